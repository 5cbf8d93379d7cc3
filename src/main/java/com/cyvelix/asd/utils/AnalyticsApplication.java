/*
 * Application class that caches one Google Analytics Tracker per TrackerName and installs MultiDex
 * before the app's classes load. It also holds app-wide state: the last Location set and the
 * language labels parsed from a JSON string. A tracker is built on its first request and stamped
 * with the stored user id, so a later id change reaches it only after removeTracker empties the
 * cache.
 */
package com.cyvelix.asd.utils;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.cyvelix.asd.R;
import com.cyvelix.asd.db_iFive.dao.LanguageLabelsResponseModel;
import com.cyvelix.asd.helpers.JsonHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsApplication extends Application {

  /**
   * Analytics property ID used for the app {@link Tracker}.
   */
  private static final String PROPERTY_ID = "UA-00000000-1";

  /**
   * Accessed only inside the synchronized tracker methods, because HashMap is not thread-safe.
   */
  private HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
  private Location location;
  private LanguageLabelsResponseModel languageLabelsResponseModel;

  @Override
  public void onCreate() {

    super.onCreate();

  }

  public enum TrackerName {
    APP_TRACKER,
    GLOBAL_TRACKER,
  }

  /**
   * The first call for an id builds and stores its tracker; later calls return the cached one.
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
      // Custom dimension 1 is set to the stored user id as text, or "0" when none is saved; it is
      // set only when the tracker is created.
      tracker.set("&cd1",
              "" + PreferenceConnector.readInteger(this, getString(R.string.user_id),
                      0));
      mTrackers.put(trackerId, tracker);
    }
    return mTrackers.get(trackerId);
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Must run in attachBaseContext so the secondary dex files are available before onCreate and
    // before any class they hold is loaded.
    MultiDex.install(this);
  }

  synchronized public void removeTracker() {
    mTrackers.clear();
    mTrackers.remove(TrackerName.APP_TRACKER);
  }

  public Location getLocation() {
    return location;
  }

  public void setLocation(Location location) {
    this.location = location;
  }

  /**
   * Returns the first labels entry, or null when nothing has been parsed or the model has no list;
   * the list must hold at least one entry, since get(0) on an empty list throws.
   */
  public LanguageLabelsResponseModel.LanguageLabels getLanguageLabels() {
    return languageLabelsResponseModel
            != null && languageLabelsResponseModel.languageLabels != null
            ? languageLabelsResponseModel.languageLabels.get(0) : null;
  }

  /**
   * Null or empty input keeps the current model; a JSONException is printed and also leaves the
   * model unchanged.
   */
  public void setLanguageLabels(String languageLabelsResponseModel) {
    try {
      if (!TextUtils.isEmpty(languageLabelsResponseModel)) {
        this.languageLabelsResponseModel =
                JsonHelper.parseJson(new JSONObject(languageLabelsResponseModel),
                        LanguageLabelsResponseModel.class);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

}
