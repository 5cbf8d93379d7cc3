/*
 * Bean for one activity entry, holding an integer id plus eight string attributes. Each attribute
 * is reached only through its own getter and setter, which copy the value straight in or out.
 * Nothing is checked or converted, so a field that is never set reads back as null.
 */
package com.cyvelix.asd.dto;

public class ActivityDTO {
    /**
     * This is the only numeric field. Every other attribute, activity_coins included, is held as
     * text, so callers parse any number themselves.
     */
    private int activityId;
    private String activityName;
    private String activitycard_type;
    private String coins_name;
    private String activity_coins;
    private String icon_url;
    private String channel_key;
    private String activitykey_value;
    private String channel_value;

    /**
     * Accessor names keep the fields' underscores, as in getCoins_name, so JavaBeans introspection
     * reports properties such as coins_name rather than camelCase names.
     */
    public String getCoins_name() {
        return coins_name;
    }

    public void setCoins_name(String coins_name) {
        this.coins_name = coins_name;
    }

    public String getActivity_coins() {
        return activity_coins;
    }

    public void setActivity_coins(String activity_coins) {
        this.activity_coins = activity_coins;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getChannel_key() {
        return channel_key;
    }

    public void setChannel_key(String channel_key) {
        this.channel_key = channel_key;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivitycard_type() {
        return activitycard_type;
    }

    public void setActivitycard_type(String activitycard_type) {
        this.activitycard_type = activitycard_type;
    }

    public String getActivitykey_value() {
        return activitykey_value;
    }

    public void setActivitykey_value(String activitykey_value) {
        this.activitykey_value = activitykey_value;
    }

    public String getChannel_value() {
        return channel_value;
    }

    public void setChannel_value(String channel_value) {
        this.channel_value = channel_value;
    }
}
