/*
 * Wrapper around one list of first-layout rows. The setter keeps the caller's list reference, so
 * the field stays null until the setter is called.
 */
package com.cyvelix.asd.dto;

import java.util.ArrayList;

public class ActivityDashboardNewDTO {
    public ArrayList<ActivityDashboardNewFirstLayoutDTO> getActivityDashboardNewFirstLayoutDTOS() {
        return activityDashboardNewFirstLayoutDTOS;
    }

    public void setActivityDashboardNewFirstLayoutDTOS(ArrayList<ActivityDashboardNewFirstLayoutDTO> activityDashboardNewFirstLayoutDTOS) {
        this.activityDashboardNewFirstLayoutDTOS = activityDashboardNewFirstLayoutDTOS;
    }

    /**
     * Declared after its accessors, which Java allows, since method bodies may use fields declared
     * later.
     */
    private ArrayList<ActivityDashboardNewFirstLayoutDTO> activityDashboardNewFirstLayoutDTOS;
}
