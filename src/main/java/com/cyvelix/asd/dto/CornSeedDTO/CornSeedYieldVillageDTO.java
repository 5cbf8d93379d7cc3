/*
 * Holds one village's id, name, Tons and percentage as public Strings, read and written straight
 * through getters and setters.
 */
package com.cyvelix.asd.dto.CornSeedDTO;

public class CornSeedYieldVillageDTO {
    public String VillageId;
    public String VillageName;
    /**
     * Tonnage as text; a value such as 3.5 must be parsed before any sum or ratio.
     */
    public String Tons;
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

    public String getTons() {
        return Tons;
    }

    public void setTons(String tons) {
        Tons = tons;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }
}
