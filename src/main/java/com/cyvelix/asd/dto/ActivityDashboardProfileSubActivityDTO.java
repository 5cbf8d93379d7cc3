/*
 * One sub-activity's id, name, achieved count and target, all stored as strings through plain
 * accessors.
 */
package com.cyvelix.asd.dto;

public class ActivityDashboardProfileSubActivityDTO {
    private String sub_activity_id;
    private String sub_activity_name;
    /**
     * count_subactivity and target are separate text values. A progress ratio is left to the
     * reader, who must parse both and handle a zero or null target.
     */
    private String count_subactivity;
    private String target;

    public String getSub_activity_id() {
        return sub_activity_id;
    }

    public void setSub_activity_id(String sub_activity_id) {
        this.sub_activity_id = sub_activity_id;
    }

    public String getSub_activity_name() {
        return sub_activity_name;
    }

    public void setSub_activity_name(String sub_activity_name) {
        this.sub_activity_name = sub_activity_name;
    }

    public String getCount_subactivity() {
        return count_subactivity;
    }

    public void setCount_subactivity(String count_subactivity) {
        this.count_subactivity = count_subactivity;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
