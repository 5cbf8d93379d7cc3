/*
 * Carries a user's profile: name, contact details, role and designation ids, company ids, photo
 * data, coin totals, activity counts and texts for timeline and knowledge entries. It is a plain
 * holder with no logic and no annotations, and it does not implement Serializable. Every String
 * field starts as "" and the int id starts at 0, so getters return "" rather than null unless a
 * setter is passed null. Under name-based JSON mapping the keys are the field names exactly as
 * written, underscores included.
 */
package com.cyvelix.asd.dto;

public class ProfileDto {


    /**
     * total_coins is text, not a number. Integer.parseInt on the default "" throws
     * NumberFormatException, so check for empty before converting.
     */
    private String total_coins= "";

    public String getCoins_name() {
        return coins_name;
    }

    public void setCoins_name(String coins_name) {
        this.coins_name = coins_name;
    }

    private String coins_name= "";
    private String seed_prod_status= "";
    /**
     * activity_count and activiedays_count are also Strings, so the same empty check applies
     * before any numeric use. Renaming either field changes the key that name-based mapping reads
     * and writes.
     */
    private String activity_count= "";
    private String activiedays_count= "";
    private String verify_mobile="";

    public String getInput_company_id() {
        return input_company_id;
    }

    public void setInput_company_id(String input_company_id) {
        this.input_company_id = input_company_id;
    }

    /**
     * input_company_id and comp_id are two separate strings, and nothing in the class keeps them
     * in step.
     */
    private String input_company_id="";

    private String comp_id =  "";
    public String getComp_id() {
        return comp_id;
    }

    public void setComp_id(String comp_id) {
        this.comp_id = comp_id;
    }
    public String getEmployee_number() {
        return employee_number;
    }

    public void setEmployee_number(String employee_number) {
        this.employee_number = employee_number;
    }


    private String employee_number =  "";


    public String getSeed_prod_status() {
        return seed_prod_status;
    }

    public void setSeed_prod_status(String seed_prod_status) {
        this.seed_prod_status = seed_prod_status;
    }

    public String getActivity_count() {
        return activity_count;
    }

    public void setActivity_count(String activity_count) {
        this.activity_count = activity_count;
    }

    public String getActiviedays_count() {
        return activiedays_count;
    }

    public void setActiviedays_count(String activiedays_count) {
        this.activiedays_count = activiedays_count;
    }

    public String getVerify_mobile() {
        return verify_mobile;
    }

    public void setVerify_mobile(String verify_mobile) {
        this.verify_mobile = verify_mobile;
    }

    private String first_name = "";

    /**
     * photo_base64, photo and photo_path are three independent fields, and setting one leaves the
     * other two as they were.
     */
    private String photo_base64 = "";

    public String getPhoto_base64() {
        return photo_base64;
    }

    public void setPhoto_base64(String photo_base64) {
        this.photo_base64 = photo_base64;
    }



    private String head_quarters = "";
    private String reporting_manager = "";
    private String email_address = "";
    private String phone_number = "";
    private String photo = "";
    private String photo_path = "";
    private String role_id = "";
    private String designation_id = "";
    private String knowledge_tab = "";
    /**
     * This is the only non-String field, and it stays 0 until setId is called.
     */
    private int id;


    public String getTimeline_text_TV() {
        return timeline_text_TV;
    }

    public void setTimeline_text_TV(String timeline_text_TV) {
        this.timeline_text_TV = timeline_text_TV;
    }

    public String getTimeline_value_TV() {
        return timeline_value_TV;
    }

    public void setTimeline_value_TV(String timeline_value_TV) {
        this.timeline_value_TV = timeline_value_TV;
    }

    public String getKnowledge_name_TV() {
        return knowledge_name_TV;
    }

    public void setKnowledge_name_TV(String knowledge_name_TV) {
        this.knowledge_name_TV = knowledge_name_TV;
    }

    public String getKnowledge_value_TV() {
        return knowledge_value_TV;
    }

    public void setKnowledge_value_TV(String knowledge_value_TV) {
        this.knowledge_value_TV = knowledge_value_TV;
    }

    /**
     * These four strings default to "", so their getters return "" before any setter runs.
     */
    private String timeline_text_TV= "";
    private String timeline_value_TV= "";
    private String knowledge_name_TV= "";
    private String knowledge_value_TV= "";

    public String getTotal_coins() {
        return total_coins;
    }

    public void setTotal_coins(String total_coins) {
        this.total_coins = total_coins;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getHead_quarters() {
        return head_quarters;
    }

    public void setHead_quarters(String head_quarters) {
        this.head_quarters = head_quarters;
    }

    public String getReporting_manager() {
        return reporting_manager;
    }

    public void setReporting_manager(String reporting_manager) {
        this.reporting_manager = reporting_manager;
    }

    public String getEmail_address() {
        return email_address;
    }

    public void setEmail_address(String email_address) {
        this.email_address = email_address;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhoto_path() {
        return photo_path;
    }

    public void setPhoto_path(String photo_path) {
        this.photo_path = photo_path;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getDesignation_id() {
        return designation_id;
    }

    public void setDesignation_id(String designation_id) {
        this.designation_id = designation_id;
    }

    public String getKnowledge_tab() {
        return knowledge_tab;
    }

    public void setKnowledge_tab(String knowledge_tab) {
        this.knowledge_tab = knowledge_tab;
    }
}
