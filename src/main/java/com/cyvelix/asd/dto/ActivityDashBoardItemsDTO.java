/*
 * One dashboard row of five string values. The activity_name and key_value fields are exposed
 * through camelCase accessors, while activityid, farmerReach and plans keep their field spelling.
 */
package com.cyvelix.asd.dto;

public class ActivityDashBoardItemsDTO {

    private String activity_name;
    private String key_value;
    /**
     * An id held as text, so "7" and "07" count as different values in any string comparison.
     */
    private String activityid;
    /**
     * farmerReach and plans are counts stored as strings; a caller doing arithmetic must parse
     * them and handle null.
     */
    private String farmerReach;
    private String plans;



    public String getActivityName() {
        return activity_name;
    }

    public void setActivityName(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getKeyValue() {
        return key_value;
    }

    public void setKeyValue(String key_value) {
        this.key_value = key_value;
    }

    public String getActivityid() {
        return activityid;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }

    public String getFarmerReach() {
        return farmerReach;
    }

    public void setFarmerReach(String farmerReach) {
        this.farmerReach = farmerReach;
    }
    public String getPlans() {
        return plans;
    }

    public void setPlans(String plans) {
        this.plans = plans;
    }
}
