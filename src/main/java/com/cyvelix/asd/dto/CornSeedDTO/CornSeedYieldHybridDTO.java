/*
 * Keeps a hybrid's name with Acres and percentage as public Strings; the accessors pass values
 * straight through.
 */
package com.cyvelix.asd.dto.CornSeedDTO;

public class CornSeedYieldHybridDTO {
    public String HybridName;
    /**
     * Named Acres, unlike the Tons fields of CornSeedYieldFQRDTO and CornSeedYieldVillageDTO.
     */
    public String Acres;
    public String percentage;


    public String getHybridName() {
        return HybridName;
    }

    public void setHybridName(String hybridName) {
        HybridName = hybridName;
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
