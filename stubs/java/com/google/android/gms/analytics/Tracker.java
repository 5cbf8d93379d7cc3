/*
 * Stand-in for Google Analytics v4 (com.google.android.gms.analytics), which no registry here
 * serves in a working version. Analytics is not rebuilt: this sends nothing anywhere.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the fields sent with every hit (screen name "&cd", custom dimensions such as "&cd1").
 * send() sends nothing.
 */
public class Tracker {

    private final Map<String, String> fields = new HashMap<>();

    Tracker() {
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public String get(String key) {
        return fields.get(key);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void send(Map<String, String> hit) {
    }
}
