/*
 * Names dashboard buttons, each with a lowercase label returned by toSting.
 */
package com.cyvelix.asd.enums;

public enum DashboardButtonEnum{
    TODAY("today"),WEEK("week"),DISTANCE("distance"),PLANS("plans"),DASHBOARD("dashboard");
    private String type;
    private DashboardButtonEnum(String text){
        type=text;
    }
    /**
     * toString() is not overridden, so it still returns the constant name, such as TODAY.
     */
    public String toSting(){
        return type;
    }
}
