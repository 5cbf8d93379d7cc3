/*
 * Holds village name, village id and fail and pass counts as strings, the same fields as
 * SeedproHybridResponseDTO minus the channel partner name.
 */
package com.cyvelix.asd.dto;

public class SeedprodVillageResponseDTO {
    /**
     * Every field starts as "", so a getter yields an empty string, not null, until its setter is
     * called with another value.
     */
    private String village_name = "";
    private String village_id = "";
    private String Fail_Count = "";
    private String pass_Count = "";

    public SeedprodVillageResponseDTO() {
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
