/*
 * Holds one row of text fields: channel partner name, village name and id, and fail and pass
 * counts. Each field starts as an empty string, so getters return "" rather than null until set,
 * and the counts are text, not numbers.
 */
package com.cyvelix.asd.dto;

public class SeedproHybridResponseDTO {
    private String channel_partner_name = "";

    public String getChannel_partner_name() {
        return channel_partner_name;
    }

    public void setChannel_partner_name(String channel_partner_name) {
        this.channel_partner_name = channel_partner_name;
    }
    private String village_name = "";
    private String village_id = "";
    private String Fail_Count = "";
    private String pass_Count = "";
    public SeedproHybridResponseDTO() {
    }

    public String getVillage_name() {
        return village_name;
    }

    public void setVillage_name(String village_name) {
        this.village_name = village_name;
    }

    public String getVillage_id() {
        return village_id;
    }

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    public String getFail_Count() {
        return Fail_Count;
    }

    /**
     * The field is spelled Fail_Count and the parameter fail_Count, so the bare assignment reaches
     * the field without this.
     */
    public void setFail_Count(String fail_Count) {
        Fail_Count = fail_Count;
    }

    public String getPass_Count() {
        return pass_Count;
    }

    public void setPass_Count(String pass_Count) {
        this.pass_Count = pass_Count;
    }
}
