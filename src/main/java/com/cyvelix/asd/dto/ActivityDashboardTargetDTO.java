/*
 * Targets for five activity kinds, one string each, with plain pass-through accessors;
 * ActivityDashBoardDTO holds a single instance of this class.
 */
package com.cyvelix.asd.dto;

public class ActivityDashboardTargetDTO {
    /**
     * The values are text, so "0" or an empty string is stored as given; parsing and range checks
     * fall to the reader.
     */
    private String farmer_visit_target;
    private String group_meeting_target;
    private String mass_campaign_target;
    private String demonstartion_target;
    private String partner_visit_target;

    public String getFarmer_visit_target() {
        return farmer_visit_target;
    }

    public void setFarmer_visit_target(String farmer_visit_target) {
        this.farmer_visit_target = farmer_visit_target;
    }

    public String getGroup_meeting_target() {
        return group_meeting_target;
    }

    public void setGroup_meeting_target(String group_meeting_target) {
        this.group_meeting_target = group_meeting_target;
    }

    public String getMass_campaign_target() {
        return mass_campaign_target;
    }

    public void setMass_campaign_target(String mass_campaign_target) {
        this.mass_campaign_target = mass_campaign_target;
    }

    /**
     * The accessor names keep the field's demonstartion spelling, so name-based mapping must match
     * it.
     */
    public String getDemonstartion_target() {
        return demonstartion_target;
    }

    public void setDemonstartion_target(String demonstartion_target) {
        this.demonstartion_target = demonstartion_target;
    }

    public String getPartner_visit_target() {
        return partner_visit_target;
    }

    public void setPartner_visit_target(String partner_visit_target) {
        this.partner_visit_target = partner_visit_target;
    }
}
