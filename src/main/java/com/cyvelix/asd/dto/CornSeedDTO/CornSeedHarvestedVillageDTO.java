/*
 * Holds one village's id, name, Acres and percentage as public Strings; each field and its
 * accessor pair touch the same storage, so a write either way is seen by both.
 */
package com.cyvelix.asd.dto.CornSeedDTO;

public class CornSeedHarvestedVillageDTO {
    /**
     * Id is kept as text exactly as given.
     */
    public String VillageId;
    public String VillageName;
    public String Acres;
    public String percentage;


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

    public void setAcres(String acres) {
        Acres = acres;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }
}
