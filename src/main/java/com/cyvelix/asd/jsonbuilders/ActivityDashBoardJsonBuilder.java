/*
 * Static factories that each return a new JSONObject request body with one or two fields. Any
 * JSONException is printed and the partly filled object is returned. No state is shared between
 * calls.
 */
package com.cyvelix.asd.jsonbuilders;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDashBoardJsonBuilder {

    public static JSONObject activityDashBoardJsonBuilder(String company_id, String user_id) {
        JSONObject jsonBuilder = new JSONObject();

        try {
            jsonBuilder.put("company_id", company_id);
            jsonBuilder.put("user_id", user_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonBuilder;
    }
    /**
     * Returns an empty object for requests that take no parameters.
     */
    public static JSONObject cornseedDashboardJsonBuilder() {
        return new JSONObject();
    }


    public static JSONObject activityDashboardNewJsonBuilder(String filter) {
        JSONObject jsonBuilder = new JSONObject();

        try {
            jsonBuilder.put("filter", filter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonBuilder;

    }

    /**
     * The id is stored as a JSON number, not as a string.
     */
    public static JSONObject cornseedFQRDashboardJsonBuilder(int fqrid) {
        JSONObject jsonBuilder = new JSONObject();

        try {
            jsonBuilder.put("fqrid", fqrid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonBuilder;

    }

    /**
     * The village value is stored as a JSON number under "village".
     */
    public static JSONObject cornseedVILLAGEDashboardJsonBuilder(int village) {
        JSONObject jsonBuilder = new JSONObject();

        try {
            jsonBuilder.put("village", village);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonBuilder;

    }


    /**
     * The company_id argument is stored under the key "hybrid".
     */
    public static JSONObject cornseedHYBRIDDashboardJsonBuilder(String company_id) {
        JSONObject jsonBuilder = new JSONObject();

        try {
            jsonBuilder.put("hybrid", company_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonBuilder;

    }


    /**
     * Asks for the feed of one user by naming the server function "feedsByUser".
     */
    public static JSONObject feeds_request(String user_id) {
        JSONObject jsonBuilder = new JSONObject();

        try {
            jsonBuilder.put("function", "feedsByUser");
            jsonBuilder.put("user_id", user_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonBuilder;
    }

    /**
     * Builds exactly the same body as feeds_request: function "feedsByUser" plus user_id.
     */
    public static JSONObject iFive_dashboard(String user_id) {
        JSONObject jsonBuilder = new JSONObject();

        try {
            jsonBuilder.put("function", "feedsByUser");
            jsonBuilder.put("user_id", user_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonBuilder;
    }

}
