/*
 * Describes one purpose-list entry by pairing ids with display names for an activity, village,
 * grower, hybrid and FQR value, plus a user id and an icon URL, all as Strings. None of the fields
 * has an initializer, so each getter returns null until its setter runs. Callers that compare or
 * display these values must check for null first.
 */
package com.cyvelix.asd.dto;

public class Purpose_list_DTO {

    /**
     * The field is named plan_card_id_d rather than plan_card_id, so name-based JSON mapping reads
     * and writes it under "plan_card_id_d".
     */
    private String plan_card_id_d;
    private String activity_name;
    private String village_name;

    public String getVillage_id() {
        return village_id;
    }

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    /**
     * The ids here are Strings, so matching two entries by id needs equals(), not ==.
     */
    private String village_id;
    private String grower_name;
    private String hybrid_name;
    private String fqr_value;
    private String user_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPlan_card_id_d() {
        return plan_card_id_d;
    }

    public void setPlan_card_id_d(String plan_card_id_d) {
        this.plan_card_id_d = plan_card_id_d;
    }

    public String getFqr_value() {
        return fqr_value;
    }

    public void setFqr_value(String fqr_value) {
        this.fqr_value = fqr_value;
    }

    public String getFqr_id() {
        return fqr_id;
    }

    public void setFqr_id(String fqr_id) {
        this.fqr_id = fqr_id;
    }

    /**
     * fqr_id and fqr_value are set separately, and the class does not check that they belong
     * together.
     */
    private String fqr_id;

    public String getVillage_name() {
        return village_name;
    }

    public void setVillage_name(String village_name) {
        this.village_name = village_name;
    }


    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }



    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    private String activity_id;


    public String getGrower_id() {
        return grower_id;
    }

    public void setGrower_id(String grower_id) {
        this.grower_id = grower_id;
    }

    private String grower_id;

    public String getGrower_name() {
        return grower_name;
    }

    public void setGrower_name(String grower_name) {
        this.grower_name = grower_name;
    }

    public String getHybrid_name() {
        return hybrid_name;
    }

    public void setHybrid_name(String hybrid_name) {
        this.hybrid_name = hybrid_name;
    }

    public String getHybrid_id() {
        return hybrid_id;
    }

    public void setHybrid_id(String hybrid_id) {
        this.hybrid_id = hybrid_id;
    }

    private String hybrid_id;

    private String icon_url;

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }
}
