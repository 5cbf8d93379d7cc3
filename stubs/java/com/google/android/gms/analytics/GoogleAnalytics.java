/*
 * Stand-in for Google Analytics v4 (com.google.android.gms.analytics), which no registry here
 * serves in a working version. Analytics is not rebuilt: this sends nothing anywhere.
 */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

/**
 * The app's analytics entry point: one per process, handing out trackers. Activity start and
 * stop reports are accepted and dropped.
 */
public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final Logger logger = new Logger();

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void reportActivityStart(Activity activity) {
    }

    public void reportActivityStop(Activity activity) {
    }

    public Logger getLogger() {
        return logger;
    }

    /**
     * A tracker for the given property id (e.g. "UA-...").
     */
    public Tracker newTracker(String trackingId) {
        Tracker tracker = new Tracker();
        tracker.set("&tid", trackingId);
        return tracker;
    }

    /**
     * A tracker configured by an XML resource; the stand-in does not read the file.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
