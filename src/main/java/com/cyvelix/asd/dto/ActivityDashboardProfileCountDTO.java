/*
 * One profile label with its count and target value, all as text.
 */
package com.cyvelix.asd.dto;

public class ActivityDashboardProfileCountDTO {
    /**
     * Capitalised fields are assigned without this. because the lowercase setter parameters do not
     * shadow them.
     */
    private String Profile;
    private String profile_count;
    private String Profile_target_value;

    public String getProfile() {
        return Profile;
    }

    public void setProfile(String profile) {
        Profile = profile;
    }

    public String getProfile_count() {
        return profile_count;
    }

    public void setProfile_count(String profile_count) {
        this.profile_count = profile_count;
    }

    public String getProfile_target_value() {
        return Profile_target_value;
    }

    public void setProfile_target_value(String profile_target_value) {
        Profile_target_value = profile_target_value;
    }
}
