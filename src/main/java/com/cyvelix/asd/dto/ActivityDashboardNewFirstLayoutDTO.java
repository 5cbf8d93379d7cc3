/*
 * Flat row type for the new dashboard's first layout, with 37 string fields. They cover menu and
 * tab labels, outreach and campaign targets, crop and product identity, plan progress, and active
 * user, product and village figures. Fields sit in scattered blocks after their accessors, which
 * Java resolves regardless of order. Every accessor is a plain pass-through, so numbers and
 * percentages stay text and nothing is computed here. Fields left unset stay null, so a reader
 * must treat each value as optional.
 */
package com.cyvelix.asd.dto;

public class ActivityDashboardNewFirstLayoutDTO {
    /**
     * Menu labels 1 to 4 are separate fields rather than a list, so a fifth label needs a new
     * field plus its accessor pair.
     */
    private String menu1;

    public String getMenu1() {
        return menu1;
    }

    public void setMenu1(String menu1) {
        this.menu1 = menu1;
    }

    public String getMenu2() {
        return menu2;
    }

    public void setMenu2(String menu2) {
        this.menu2 = menu2;
    }

    public String getMenu3() {
        return menu3;
    }

    public void setMenu3(String menu3) {
        this.menu3 = menu3;
    }

    public String getMenu4() {
        return menu4;
    }

    public void setMenu4(String menu4) {
        this.menu4 = menu4;
    }

    /**
     * These are declared below the accessors that use them; moving the declarations changes no
     * behaviour.
     */
    private String menu2;
    private String menu3;
    private String menu4;

    public String getTab1() {
        return tab1;
    }

    public void setTab1(String tab1) {
        this.tab1 = tab1;
    }

    public String getTab2() {
        return tab2;
    }

    public void setTab2(String tab2) {
        this.tab2 = tab2;
    }

    public String getTab3() {
        return tab3;
    }

    public void setTab3(String tab3) {
        this.tab3 = tab3;
    }

    /**
     * Three independent tab labels; nothing ties a tab to a menu field.
     */
    private String tab1;
    private String tab2;
    private String tab3;

    /**
     * A percentage is held as text, so a value such as "45" or "45%" passes through untouched.
     * Producer and consumer must agree on the format.
     */
    public String getOutreach_percentage() {
        return outreach_percentage;
    }

    public void setOutreach_percentage(String outreach_percentage) {
        this.outreach_percentage = outreach_percentage;
    }

    /**
     * Target figures pair with actual figures elsewhere in the class, such as
     * target_total_farmer_outreach with total_farmer_outreach. The class does not compare them or
     * keep one within the other.
     */
    public String getTarget_total_farmer_outreach() {
        return target_total_farmer_outreach;
    }

    public void setTarget_total_farmer_outreach(String target_total_farmer_outreach) {
        this.target_total_farmer_outreach = target_total_farmer_outreach;
    }

    public String getTarget_sum_of_campaign_activities() {
        return target_sum_of_campaign_activities;
    }

    public void setTarget_sum_of_campaign_activities(String target_sum_of_campaign_activities) {
        this.target_sum_of_campaign_activities = target_sum_of_campaign_activities;
    }

    /**
     * outreach_percentage is stored, not derived. Setting outreach or target_total_farmer_outreach
     * leaves it unchanged, so a writer must update all three together.
     */
    private String outreach_percentage;
    private String target_total_farmer_outreach;
    private String target_sum_of_campaign_activities;

    /**
     * Crop and product ids are strings, so equality checks on them compare text and not numbers.
     */
    public String getCrop_id() {
        return crop_id;
    }

    public void setCrop_id(String crop_id) {
        this.crop_id = crop_id;
    }

    public String getCrop_name() {
        return crop_name;
    }

    public void setCrop_name(String crop_name) {
        this.crop_name = crop_name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    /**
     * plan_count, plan_submitted and plan_pending are set separately. The class does not keep
     * submitted plus pending equal to the count; for example, 10, 6 and 3 would be stored as
     * given.
     */
    public String getPlan_count() {
        return plan_count;
    }

    public void setPlan_count(String plan_count) {
        this.plan_count = plan_count;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getPlan_submitted() {
        return plan_submitted;
    }

    public void setPlan_submitted(String plan_submitted) {
        this.plan_submitted = plan_submitted;
    }

    /**
     * The generic target and percentage sit beside the named target_ and percentage_ fields; each
     * setter writes only its own field.
     */
    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getPlan_pending() {
        return plan_pending;
    }

    public void setPlan_pending(String plan_pending) {
        this.plan_pending = plan_pending;
    }

    /**
     * activity, activity_name and activities are three separate fields, so setting one leaves the
     * others null.
     */
    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getKey_value() {
        return key_value;
    }

    public void setKey_value(String key_value) {
        this.key_value = key_value;
    }

    public String getTotal_farmer_outreach() {
        return total_farmer_outreach;
    }

    public void setTotal_farmer_outreach(String total_farmer_outreach) {
        this.total_farmer_outreach = total_farmer_outreach;
    }

    public String getOutreach() {
        return outreach;
    }

    public void setOutreach(String outreach) {
        this.outreach = outreach;
    }

    /**
     * The accessors keep the field's attandence spelling, so any name-based mapping must use it
     * too.
     */
    public String getAttandence_count() {
        return attandence_count;
    }

    public void setAttandence_count(String attandence_count) {
        this.attandence_count = attandence_count;
    }

    /**
     * Each active figure is stored beside its count and its percentage, for example
     * active_product, product_count and percentage_active_product. The percentage is never
     * recomputed when the counts change.
     */
    public String getPercentage_active_users() {
        return percentage_active_users;
    }

    public void setPercentage_active_users(String percentage_active_users) {
        this.percentage_active_users = percentage_active_users;
    }

    public String getActive_product() {
        return active_product;
    }

    public void setActive_product(String active_product) {
        this.active_product = active_product;
    }

    public String getActive_user_name() {
        return active_user_name;
    }

    public void setActive_user_name(String active_user_name) {
        this.active_user_name = active_user_name;
    }

    public String getProduct_count() {
        return product_count;
    }

    public void setProduct_count(String product_count) {
        this.product_count = product_count;
    }

    public String getPercentage_active_product() {
        return percentage_active_product;
    }

    public void setPercentage_active_product(String percentage_active_product) {
        this.percentage_active_product = percentage_active_product;
    }

    public String getActive_villages() {
        return active_villages;
    }

    public void setActive_villages(String active_villages) {
        this.active_villages = active_villages;
    }

    public String getVillage_count() {
        return village_count;
    }

    public void setVillage_count(String village_count) {
        this.village_count = village_count;
    }

    public String getPercentage_active_villages() {
        return percentage_active_villages;
    }

    public void setPercentage_active_villages(String percentage_active_villages) {
        this.percentage_active_villages = percentage_active_villages;
    }

    /**
     * sum_of_campaign_activities is the actual total, and target_sum_of_campaign_activities is
     * stored on its own. The class never relates the two.
     */
    public String getSum_of_campaign_activities() {
        return sum_of_campaign_activities;
    }

    public void setSum_of_campaign_activities(String sum_of_campaign_activities) {
        this.sum_of_campaign_activities = sum_of_campaign_activities;
    }

    public String getActivities() {
        return activities;
    }

    public void setActivities(String activities) {
        this.activities = activities;
    }

    public String getPercentage_activity() {
        return percentage_activity;
    }

    public void setPercentage_activity(String percentage_activity) {
        this.percentage_activity = percentage_activity;
    }

    private String outreach;
    private String total_farmer_outreach;

    private String percentage_active_users;
    private String active_product;
    private String active_user_name;
    private String product_count;
    private String percentage_active_product;
    private String active_villages;
    private String village_count;
    private String percentage_active_villages;
    private String sum_of_campaign_activities;
    private String activities;
    private String percentage_activity;

    /**
     * campaign_activities_percentage and percentage_activity are distinct fields, and neither is
     * derived from the campaign sums.
     */
    public String getCampaign_activities_percentage() {
        return campaign_activities_percentage;
    }

    public void setCampaign_activities_percentage(String campaign_activities_percentage) {
        this.campaign_activities_percentage = campaign_activities_percentage;
    }

    /**
     * These fields back most of the accessors above. A field whose setter is never called keeps
     * its default of null.
     */
    private String campaign_activities_percentage;
    private String plan_submitted;
    private String plan_pending;
    private String target;
    private String percentage;
    private String plan_count;
    private String activity_name;
    private String key_value;
    private String activity;
    private String attandence_count;
    private String crop_id;
    private String crop_name;
    private String product_id;
    private String product_name;
}
