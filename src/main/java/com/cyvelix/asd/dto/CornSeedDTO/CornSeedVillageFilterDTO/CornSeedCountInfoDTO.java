/*
 * Holds four counts and two unit labels, all as plain strings. Each field is public and also has a
 * getter and setter that read and write that same field, so both paths see one value. Nothing is
 * computed or checked here, and every field stays null until it is set.
 */
package com.cyvelix.asd.dto.CornSeedDTO.CornSeedVillageFilterDTO;

public class CornSeedCountInfoDTO {
    /**
     * Counts are strings, so no numeric format or range is enforced; any formatting has to happen
     * before the setter is called.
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
