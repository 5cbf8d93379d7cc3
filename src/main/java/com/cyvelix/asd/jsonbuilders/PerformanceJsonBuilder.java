/*
 * Builds a one-field request whose key is the text of the flag string resource and whose value is
 * the string resource identified by content.
 */
package com.cyvelix.asd.jsonbuilders;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvelix.asd.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceJsonBuilder {

    /**
     * content must be a valid string resource id; getString throws for an unknown id, and only
     * JSONException is caught here.
     */
    public static JSONObject performanceJsonBuilder(AppCompatActivity activity, int content) {
        JSONObject performanceObject = new JSONObject();
        try {
            performanceObject.put(activity.getString(R.string.flag), activity.getString(content));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return performanceObject;
    }
}
