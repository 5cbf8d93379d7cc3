package com.cyvelix.asd.dto;

/**
 * One purpose (product) of a plan card in the purpose history (the "Products" array).
 * purpose_id is public because Purpose_list_Activity reads the field directly.
 */
public class Purposes_list_DTO {

    public String purpose_id;
    private String purpose_name;
    private String purpose_plan_card_id;

    public String getPurpose_id() {
        return purpose_id;
    }

    public void setPurpose_id(String purpose_id) {
        this.purpose_id = purpose_id;
    }

    public String getPurpose_name() {
        return purpose_name;
    }

    public void setPurpose_name(String purpose_name) {
        this.purpose_name = purpose_name;
    }

    public String getPurpose_plan_card_id() {
        return purpose_plan_card_id;
    }

    public void setPurpose_plan_card_id(String purpose_plan_card_id) {
        this.purpose_plan_card_id = purpose_plan_card_id;
    }
}
