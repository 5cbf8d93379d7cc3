/*
 * Holds one contact person, by name and phone, linked to a plan card id. All three strings default
 * to "", so the getters never return null unless a setter is given null.
 */
package com.cyvelix.asd.dto;

public class ProfileMobileNumbersDTO {

    private  String plan_card_id= "";
    private  String contacted_person_name= "";
    private  String contacted_person_phone= "";

    public String getPlan_card_id() {
        return plan_card_id;
    }

    public void setPlan_card_id(String plan_card_id) {
        this.plan_card_id = plan_card_id;
    }

    public String getContacted_person_name() {
        return contacted_person_name;
    }

    public void setContacted_person_name(String contacted_person_name) {
        this.contacted_person_name = contacted_person_name;
    }

    public String getContacted_person_phone() {
        return contacted_person_phone;
    }

    public void setContacted_person_phone(String contacted_person_phone) {
        this.contacted_person_phone = contacted_person_phone;
    }
}
