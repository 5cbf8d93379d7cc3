/*
 * Stand-in for Google Analytics v4 (com.google.android.gms.analytics), which no registry here
 * serves in a working version. Analytics is not rebuilt: this sends nothing anywhere.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Builders of the hits a Tracker sends.
 */
public class HitBuilders {

    private HitBuilders() {
    }

    /**
     * A screen-view hit.
     */
    public static class AppViewBuilder {

        public AppViewBuilder() {
        }

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>();
            hit.put("&t", "screenview");
            return hit;
        }
    }
}
