/*
 * Holds one summary row of a user's records log: distance travelled, plan card count, update date,
 * name, assignment, area and active-user counts, all as Strings. It implements Serializable and no
 * field is transient, so every field, access_token included, is written when the object is
 * serialized.
 */
package com.cyvelix.asd.dto;

import java.io.Serializable;

public class RecordsLogDTO implements Serializable{

    private String distance_travelled= "";
    /**
     * plan_card_count and updated_date have no initializer and start null, while every other field
     * here starts as "".
     */
    private String plan_card_count;
    private String updated_date;



    private String first_name= "";
    private String assign_to= "";
    private String access_token= "";
    /**
     * Under name-based JSON mapping the field name area_of_operatoin is also the key, so renaming
     * the field changes that key.
     */
    private String area_of_operatoin= "";
    private String active_users= "";
    private String active_users_submission= "";


    public String getActive_users() {
        return active_users;
    }

    public void setActive_users(String active_users) {
        this.active_users = active_users;
    }

    public String getActive_users_submission() {
        return active_users_submission;
    }

    public void setActive_users_submission(String active_users_submission) {
        this.active_users_submission = active_users_submission;
    }



    public String getArea_of_operatoin() {
        return area_of_operatoin;
    }

    public void setArea_of_operatoin(String area_of_operatoin) {
        this.area_of_operatoin = area_of_operatoin;
    }





    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }





    public String getPlan_card_count() {
        return plan_card_count;
    }

    public void setPlan_card_count(String plan_card_count) {
        this.plan_card_count = plan_card_count;
    }

    public String getUpdated_date() {
        return updated_date;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }


    public String getDistance_travelled() {
        return distance_travelled;
    }

    public void setDistance_travelled(String distance_travelled) {
        this.distance_travelled = distance_travelled;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getAssign_to() {
        return assign_to;
    }

    public void setAssign_to(String assign_to) {
        this.assign_to = assign_to;
    }
}
