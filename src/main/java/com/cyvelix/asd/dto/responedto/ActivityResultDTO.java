/*
 * Pairs two strings, an activity names value and an activity show value, behind plain getters and
 * setters; both stay null until set, and neither is parsed or checked.
 */
package com.cyvelix.asd.dto.responedto;

public class ActivityResultDTO {

    private String activityNames;

    private String activityShow;

    public String getActivityNames() {
        return activityNames;
    }

    public void setActivityNames(String activityNames) {
        this.activityNames = activityNames;
    }

    public String getActivityShow() {
        return activityShow;
    }

    public void setActivityShow(String activityShow) {
        this.activityShow = activityShow;
    }
}
