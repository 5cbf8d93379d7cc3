/*
 * Holds four label and total pairs (sown, harvest, transplanting and yield), all as strings, with
 * no logic beyond direct get and set.
 */
package com.cyvelix.asd.dto;

public class Seedprod_db_topwidgetDTO {
    /**
     * The four *_name fields hold labels; the matching totals are declared below in the same
     * order: sown, harvested, trans, yield.
     */
    private String sown_name;
    private String harvest_name;
    private String transplanting_name;
    private String yield_name;
    /**
     * Totals are text, so a caller that sums or compares them must parse them first. No field has
     * an initializer, so an unset total reads as null, not "" or "0".
     */
    private String total_sownvalue;
    private String total_Harvestedvalue;
    private String total_Transvalue;
    private String total_Yieldvalue;

    public String getSown_name() {
        return sown_name;
    }

    public void setSown_name(String sown_name) {
        this.sown_name = sown_name;
    }

    public String getHarvest_name() {
        return harvest_name;
    }

    public void setHarvest_name(String harvest_name) {
        this.harvest_name = harvest_name;
    }

    public String getTransplanting_name() {
        return transplanting_name;
    }

    public void setTransplanting_name(String transplanting_name) {
        this.transplanting_name = transplanting_name;
    }

    public String getYield_name() {
        return yield_name;
    }

    public void setYield_name(String yield_name) {
        this.yield_name = yield_name;
    }

    public String getTotal_sownvalue() {
        return total_sownvalue;
    }

    public void setTotal_sownvalue(String total_sownvalue) {
        this.total_sownvalue = total_sownvalue;
    }

    /**
     * Capitalisation differs between the totals, as in total_sownvalue against
     * total_Harvestedvalue; each accessor name follows its field's spelling exactly.
     */
    public String getTotal_Harvestedvalue() {
        return total_Harvestedvalue;
    }

    public void setTotal_Harvestedvalue(String total_Harvestedvalue) {
        this.total_Harvestedvalue = total_Harvestedvalue;
    }

    public String getTotal_Transvalue() {
        return total_Transvalue;
    }

    public void setTotal_Transvalue(String total_Transvalue) {
        this.total_Transvalue = total_Transvalue;
    }

    public String getTotal_Yieldvalue() {
        return total_Yieldvalue;
    }

    public void setTotal_Yieldvalue(String total_Yieldvalue) {
        this.total_Yieldvalue = total_Yieldvalue;
    }
}
