/*
 * Carries one flat row that combines three sets of figures: a village with Acres and percentage, a
 * hybrid with hybrid_Acres and hybrid_percentage, and an fqr entry with fqr_Acres and
 * fqr_percentage. All eleven fields are public Strings with getters and setters that pass values
 * through unchanged.
 */
package com.cyvelix.asd.dto.CornSeedDTO;

public class CornSeedHarvestedDTO {
    public String VillageId;
    public String VillageName;
    public String HybridName;
    /**
     * Acres and percentage belong to the village; the hybrid_ and fqr_ fields keep their own
     * separate figures, so setting one group never changes another.
     */
    public String Acres;
    public String percentage;
    public String hybrid_Acres;
    public String hybrid_percentage;
    /**
     * Kept as a String, so the id is stored exactly as given without numeric parsing.
     */
    public String fqrid;
    public String fqrname;
    public String fqr_Acres;
    public String fqr_percentage;


    public String getVillageId() {
        return VillageId;
    }

    public void setVillageId(String villageId) {
        VillageId = villageId;
    }

    public String getVillageName() {
        return VillageName;
    }

    public void setVillageName(String villageName) {
        VillageName = villageName;
    }

    public String getAcres() {
        return Acres;
    }

    /**
     * Stores the text as given; a value such as 12.5 stays the String 12.5 until someone parses
     * it.
     */
    public void setAcres(String acres) {
        Acres = acres;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getHybridName() {
        return HybridName;
    }

    public void setHybridName(String hybridName) {
        HybridName = hybridName;
    }

    public String getHybrid_Acres() {
        return hybrid_Acres;
    }

    public void setHybrid_Acres(String hybrid_Acres) {
        this.hybrid_Acres = hybrid_Acres;
    }

    public String getHybrid_percentage() {
        return hybrid_percentage;
    }

    public void setHybrid_percentage(String hybrid_percentage) {
        this.hybrid_percentage = hybrid_percentage;
    }

    public String getFqrid() {
        return fqrid;
    }

    public void setFqrid(String fqrid) {
        this.fqrid = fqrid;
    }

    public String getFqrname() {
        return fqrname;
    }

    public void setFqrname(String fqrname) {
        this.fqrname = fqrname;
    }

    public String getFqr_Acres() {
        return fqr_Acres;
    }

    public void setFqr_Acres(String fqr_Acres) {
        this.fqr_Acres = fqr_Acres;
    }

    public String getFqr_percentage() {
        return fqr_percentage;
    }

    public void setFqr_percentage(String fqr_percentage) {
        this.fqr_percentage = fqr_percentage;
    }
}
