/*
 * Holds one detasseled row per hybrid: hybrid name, acres and percentage as Strings. Unlike the
 * FQR counterpart, it has no id or color and does not implement Serializable.
 */
package com.cyvelix.asd.dto.CornSeedDTO;

public class CornSeedDetasseledHybridDTO {
    public String  HybridName;
    public String  Acres;
    public String   percentage;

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
