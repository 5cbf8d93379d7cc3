/*
 * Holds five string totals for the channel section of the dashboard. Each has a getter and setter
 * that keep the underscore field name.
 */
package com.cyvelix.asd.dto;

public class ActivityDashboardChannelDetailsDTO {
    /**
     * Each value, counts included, is kept as text, and a null means its setter was never called.
     */
    private String partner_value;
    private String placement_value;
    private String liquidation_value;
    /**
     * The accessor is getStockinhand_value, so name-based mapping must use that exact spelling.
     */
    private String stockinhand_value;
    private String additional_value;


    public String getPartner_value() {
        return partner_value;
    }

    public void setPartner_value(String partner_value) {
        this.partner_value = partner_value;
    }

    public String getPlacement_value() {
        return placement_value;
    }

    public void setPlacement_value(String placement_value) {
        this.placement_value = placement_value;
    }

    public String getLiquidation_value() {
        return liquidation_value;
    }

    public void setLiquidation_value(String liquidation_value) {
        this.liquidation_value = liquidation_value;
    }

    public String getStockinhand_value() {
        return stockinhand_value;
    }

    public void setStockinhand_value(String stockinhand_value) {
        this.stockinhand_value = stockinhand_value;
    }

    public String getAdditional_value() {
        return additional_value;
    }

    public void setAdditional_value(String additional_value) {
        this.additional_value = additional_value;
    }
}
