/*
 * Plan targets for five activity kinds plus an active-user percentage, all held as strings with
 * plain pass-through accessors. Nothing links these values to the per-kind targets in
 * ActivityDashboardTargetDTO.
 */
package com.cyvelix.asd.dto;

public class ActivityDashboardPlansTargetDTO {
    /**
     * Only this field is declared before the accessors; the other five come after them, which Java
     * allows.
     */
    private String farmer_visit_plans_target;

    public String getFarmer_visit_plans_target() {
        return farmer_visit_plans_target;
    }

    public void setFarmer_visit_plans_target(String farmer_visit_plans_target) {
        this.farmer_visit_plans_target = farmer_visit_plans_target;
    }

    public String getGroup_meeting_plans_target() {
        return group_meeting_plans_target;
    }

    public void setGroup_meeting_plans_target(String group_meeting_plans_target) {
        this.group_meeting_plans_target = group_meeting_plans_target;
    }

    public String getMass_campaign_plans_target() {
        return mass_campaign_plans_target;
    }

    public void setMass_campaign_plans_target(String mass_campaign_plans_target) {
        this.mass_campaign_plans_target = mass_campaign_plans_target;
    }

    /**
     * The accessors keep the field's demonstartion spelling, so bean-style mapping sees the
     * property demonstartion_plans_target.
     */
    public String getDemonstartion_plans_target() {
        return demonstartion_plans_target;
    }

    public void setDemonstartion_plans_target(String demonstartion_plans_target) {
        this.demonstartion_plans_target = demonstartion_plans_target;
    }

    public String getPartner_visit_plans_target() {
        return partner_visit_plans_target;
    }

    public void setPartner_visit_plans_target(String partner_visit_plans_target) {
        this.partner_visit_plans_target = partner_visit_plans_target;
    }

    private String group_meeting_plans_target;
    private String mass_campaign_plans_target;
    private String demonstartion_plans_target;
    private String partner_visit_plans_target;

    public String getActive_user_percentage() {
        return active_user_percentage;
    }

    public void setActive_user_percentage(String active_user_percentage) {
        this.active_user_percentage = active_user_percentage;
    }

    /**
     * Unlike its neighbours, this is a percentage rather than a plan target. It is stored as text
     * and never derived from the plan fields.
     */
    private String active_user_percentage;
}
