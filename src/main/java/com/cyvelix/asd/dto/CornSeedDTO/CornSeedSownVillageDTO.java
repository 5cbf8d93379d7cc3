/*
 * Holds one village's id, name, Acres and percentage as public Strings and implements
 * Serializable, which holds up because each field is a String.
 */
package com.cyvelix.asd.dto.CornSeedDTO;

import java.io.Serializable;

public class CornSeedSownVillageDTO implements Serializable {
    public String VillageId;
    public String VillageName;
    public String Acres;
    /**
     * Accepted as any text or null; nothing limits it to a 0 to 100 range.
     */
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
