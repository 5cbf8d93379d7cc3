/*
 * Holds one village's figures as four public String fields; each getter and setter reads or writes
 * its field directly, with no checks or conversion.
 */
package com.cyvelix.asd.dto.CornSeedDTO;

public class CornSeedDetasseledVillageDTO {
    public String VillageId;
    public String VillageName;
    /**
     * Acres and percentage stay as text, so callers must parse them before any arithmetic.
     */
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
