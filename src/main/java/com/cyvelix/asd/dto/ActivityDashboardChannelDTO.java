/*
 * Serializable row of one product's channel figures, all held as strings. With no serialVersionUID
 * declared, the JVM derives one from the class shape. Adding, removing or renaming a field
 * therefore makes earlier serialized instances unreadable. The getters and setters pass values
 * straight through with no checks.
 */
package com.cyvelix.asd.dto;

import java.io.Serializable;

public class ActivityDashboardChannelDTO implements Serializable {
    /**
     * Volumes and counts are text, so a value like "1,200" is kept exactly as given and any sum
     * needs parsing by the reader.
     */
    private String demandVolume;
    private String productId;
    private String productName;
    private String dealerCount;
    /**
     * Capitalised fields are assigned without this. because the lowercase setter parameters do not
     * shadow them; for example, setStock(stock) writes Stock.
     */
    private String Placement;
    private String Liquidation;
    private String Stock;
    private String SeasonProgress;
    private String Additional;

    public String getDemandVolume() {
        return demandVolume;
    }

    public void setDemandVolume(String demandVolume) {
        this.demandVolume = demandVolume;
    }



    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDealerCount() {
        return dealerCount;
    }

    public void setDealerCount(String dealerCount) {
        this.dealerCount = dealerCount;
    }
    /**
     * Bean introspection turns getPlacement into property placement, which differs in case from
     * the field Placement.
     */
    public String getPlacement() {
        return Placement;
    }

    public void setPlacement(String placement) {
        Placement = placement;
    }

    public String getLiquidation() {
        return Liquidation;
    }

    public void setLiquidation(String liquidation) {
        Liquidation = liquidation;
    }

    public String getStock() {
        return Stock;
    }

    public void setStock(String stock) {
        Stock = stock;
    }

    public String getSeasonProgress() {
        return SeasonProgress;
    }

    public void setSeasonProgress(String seasonProgress) {
        SeasonProgress = seasonProgress;
    }
    public String getAdditional() {
        return Additional;
    }

    public void setAdditional(String additional) {
        Additional = additional;
    }
}
