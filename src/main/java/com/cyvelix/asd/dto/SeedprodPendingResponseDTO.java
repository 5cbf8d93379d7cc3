/*
 * Carries one pending plan as a plain bean of fourteen string fields, each with a getter and a
 * setter that store and return the value unchanged. Nothing is parsed or checked, so ids stay text
 * and any field that was never set reads null.
 */
package com.cyvelix.asd.dto;

/**
 * One pending seed-production plan (the "hybrid_village_data" array of the
 * seedproductionpending reply): user, village, hybrid, channel partner, FQR and activity, all as text.
 */
public class SeedprodPendingResponseDTO {

    /**
     * Most ids sit beside their names: village, hybrid, channel partner and activity. The two
     * halves of a pair are set separately, so nothing here keeps them consistent.
     */
    private String user_id;
    private String first_name;
    private String village_id;
    private String village_name;
    private String hybrid_id;
    private String hybrid_name;
    private String channel_partner_id;
    private String channel_partner_name;
    /**
     * fqr_id and fqr form a similar pair: the id and its text.
     */
    private String fqr_id;
    private String fqr;
    private String activity_id;
    private String activity_name;
    /**
     * card_type and key_value are stored as given, and this class puts no limit on the values they
     * take.
     */
    private String card_type;
    private String key_value;

    /**
     * Each getter returns the stored reference itself, so a caller should check for null before
     * using a value that may never have been set.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getVillage_id() {
        return village_id;
    }

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    public String getVillage_name() {
        return village_name;
    }

    public void setVillage_name(String village_name) {
        this.village_name = village_name;
    }

    public String getHybrid_id() {
        return hybrid_id;
    }

    public void setHybrid_id(String hybrid_id) {
        this.hybrid_id = hybrid_id;
    }

    public String getHybrid_name() {
        return hybrid_name;
    }

    public void setHybrid_name(String hybrid_name) {
        this.hybrid_name = hybrid_name;
    }

    public String getChannel_partner_id() {
        return channel_partner_id;
    }

    public void setChannel_partner_id(String channel_partner_id) {
        this.channel_partner_id = channel_partner_id;
    }

    public String getChannel_partner_name() {
        return channel_partner_name;
    }

    public void setChannel_partner_name(String channel_partner_name) {
        this.channel_partner_name = channel_partner_name;
    }

    public String getFqr_id() {
        return fqr_id;
    }

    public void setFqr_id(String fqr_id) {
        this.fqr_id = fqr_id;
    }

    public String getFqr() {
        return fqr;
    }

    public void setFqr(String fqr) {
        this.fqr = fqr;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getKey_value() {
        return key_value;
    }

    /**
     * Like every setter here, this overwrites any earlier value, so setting it twice keeps only
     * the second value.
     */
    public void setKey_value(String key_value) {
        this.key_value = key_value;
    }
}
