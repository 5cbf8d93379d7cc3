/*
 * Checks the status flag of a build-plan response. On success it stores the response's
 * "hit_timestamp" in preferences under the dashboard timestamp key. On failure it shows the server
 * message as a toast. The boolean result tells the caller which branch ran.
 */
package com.cyvelix.asd.jsonparsers;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvelix.asd.R;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.PreferenceConnector;

import org.json.JSONException;
import org.json.JSONObject;

public class BuildPlanJsonParser {

    public BuildPlanJsonParser() {

    }

    public static boolean buildPlanJsonParser(JSONObject jsonResponse, AppCompatActivity activity) {
        boolean flag = true;

        try {
            // optBoolean gives false for a missing "status", so such a response counts as failed.
            boolean status = jsonResponse.optBoolean("status");
            if (status) {
                // An empty or missing timestamp leaves the stored one unchanged. The check also
                // keeps getString from throwing on a missing key.
                if (!jsonResponse.optString("hit_timestamp").equalsIgnoreCase("")) {
                    PreferenceConnector.writeString(activity, activity.getString(R.string.dashboard_timestamp), jsonResponse.getString("hit_timestamp"));
                }
            } else {
                flag = false;
                String error = jsonResponse.optString("message");
                // The check is on "message", and the toast shows "message".
                if (!error.equalsIgnoreCase("")) {
                    CommonMethods.getToastMessage(activity, error);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return flag;
    }
}
