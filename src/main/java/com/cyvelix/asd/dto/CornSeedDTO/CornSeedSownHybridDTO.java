/*
 * Keeps a hybrid's name, Acres and percentage as public Strings that the getters and setters pass
 * through untouched.
 */
package com.cyvelix.asd.dto.CornSeedDTO;

public class CornSeedSownHybridDTO {
    public String HybridName;
    /**
     * Text only; a value like 40 must be parsed to add it up.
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
