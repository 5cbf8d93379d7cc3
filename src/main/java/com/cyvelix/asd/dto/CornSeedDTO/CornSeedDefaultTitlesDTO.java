/*
 * Holds the dashboard header values: four counts (village, grower, hybrid, FQR) and the area and
 * weight unit labels, each kept as a String as given.
 */
package com.cyvelix.asd.dto.CornSeedDTO;

public class CornSeedDefaultTitlesDTO {
    /**
     * The counts are Strings, so a caller that needs arithmetic must parse them. A null or
     * non-numeric value passes through untouched.
     */
    public String VillageCount;
    public String GrowerCount;
    public String HybridCount;
    public String FQRCount;
    public String AreaUnit;
    public String WeightUnit;



    public String getVillageCount() {
        return VillageCount;
    }

    public void setVillageCount(String villageCount) {
        VillageCount = villageCount;
    }

    public String getGrowerCount() {
        return GrowerCount;
    }

    public void setGrowerCount(String growerCount) {
        GrowerCount = growerCount;
    }

    public String getHybridCount() {
        return HybridCount;
    }

    public void setHybridCount(String hybridCount) {
        HybridCount = hybridCount;
    }

    public String getFQRCount() {
        return FQRCount;
    }

    /**
     * Unlike the other setters, this parameter shares the field's name FQRCount, so the this
     * qualifier is what makes the assignment reach the field.
     */
    public void setFQRCount(String FQRCount) {
        this.FQRCount = FQRCount;
    }

    public String getAreaUnit() {
        return AreaUnit;
    }

    public void setAreaUnit(String areaUnit) {
        AreaUnit = areaUnit;
    }

    public String getWeightUnit() {
        return WeightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        WeightUnit = weightUnit;
    }
}
