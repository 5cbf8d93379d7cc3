/*
 * Application class that starts Firebase and WorkManager when the process starts and keeps the
 * last Location set by the app. It also caches one Google Analytics Tracker per TrackerName. Each
 * tracker is built on its first request and stamped with the saved login user name, which it keeps
 * until removeTracker empties the cache.
 */
package com.cyvelix.asd.utils;

import android.app.Application;
import android.location.Location;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;
import com.cyvelix.asd.R;

import java.util.HashMap;

public class ApplicationLevelStorage extends Application {
    /**
     * Analytics property ID used for the app {@link Tracker}.
     */

    private static final String PROPERTY_ID = "UA-00000000-2";

    private Location location;

    /**
     * Filled lazily by getTracker, one entry per TrackerName.
     */
    private HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    /**
     * Firebase is started here from the app's own string resources (google_app_id, google_api_key,
     * gcm_defaultSenderId, project_id), as no merged manifest brings its init provider. WorkManager
     * (MyFirebaseMessagingService enqueues MyWorker) is started here for the same reason, in this
     * package's process.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        // WorkManager.initialize throws if WorkManager is already set up, so this check prevents a
        // second call; the configuration names the package's own process as WorkManager's default
        // process.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(this, new Configuration.Builder().setDefaultProcessName(getPackageName()).build());
        }
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
    }

    /**
     * The first call for an id builds and stores its tracker; later calls return the cached
     * instance.
     */
    synchronized public Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            analytics.getLogger().setLogLevel(0);

            Tracker tracker;
            if (trackerId == TrackerName.APP_TRACKER) {
                tracker = analytics.newTracker(PROPERTY_ID);
            } else if (trackerId == TrackerName.GLOBAL_TRACKER) {
                tracker = analytics.newTracker(R.xml.global_tracker);
            } else {
                tracker = analytics.newTracker(R.xml.ecommerce_tracker);
            }
            tracker.enableAdvertisingIdCollection(true);
            // Dimension 1 holds the saved login user name, or the fixed fallback when none is
            // saved; it is set only when the tracker is created.
            tracker.set("&cd1", PreferenceConnector.readString(this, getString(R.string.login_user_name), "242424"));
            mTrackers.put(trackerId, tracker);
        }
        return mTrackers.get(trackerId);
    }

    public void removeTracker() {
        mTrackers.clear();
        mTrackers.remove(TrackerName.APP_TRACKER);
    }
}
