/*
 * Holds a hybrid's name with its Acres and percentage as public Strings, passed through unchanged
 * by the getters and setters.
 */
package com.cyvelix.asd.dto.CornSeedDTO;

public class CornSeedHarvestedHybridDTO {
    public String HybridName;
    public String Acres;
    /**
     * No range check; any text, or null, is accepted.
     */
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
