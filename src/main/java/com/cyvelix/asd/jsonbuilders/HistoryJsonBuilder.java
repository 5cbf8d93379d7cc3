/*
 * Builds the small org.json request bodies for history, plan-card detail, manager feedback, feed
 * read status, offline question origin and timeline calls. Each static method creates a fresh
 * JSONObject, puts values under fixed keys and returns it. A JSONException is only printed, so the
 * caller receives whatever keys were put before it. Two methods read the user id, and sometimes
 * the access token, from stored preferences and stamp the current date; the others take every
 * value from their arguments.
 */
package com.cyvelix.asd.jsonbuilders;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvelix.asd.R;
import com.cyvelix.asd.utils.PreferenceConnector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryJsonBuilder {

    /**
     * Builds today's history request. user_id is the integer stored under "id" turned into text,
     * with 0 passed as the fallback. access_token is read under the key named by the access_token
     * string resource. date_time is always blank.
     */
    public static JSONObject historyJsonBuilder(AppCompatActivity activity) {
        JSONObject historyRequestObject = new JSONObject();
        try {
            historyRequestObject.put("date_time", "");
            historyRequestObject.put("user_id", String.valueOf(PreferenceConnector.readInteger(activity, "id", 0)));
            historyRequestObject.put("access_token", PreferenceConnector.readString(activity, activity.getString(R.string.access_token), ""));
            // The date is the device's current local date, written year, month, day with slashes;
            // timeLineRequestBuilder writes day first instead.
            historyRequestObject.put("selected_date", new SimpleDateFormat("yyyy/MM/dd").format(Calendar.getInstance().getTime()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return historyRequestObject;
    }

    /**
     * Uses the same keys as historyJsonBuilder, but every value comes from the arguments, so a
     * caller can ask for a date other than today. selectedDate is put as given, without
     * reformatting.
     */
    public static JSONObject completehistoryJsonBuilder(AppCompatActivity activity, String selectedDate, String accesstoken, String userId) {
        JSONObject historyRequestObject = new JSONObject();
        try {
            historyRequestObject.put("date_time", "");
            historyRequestObject.put("user_id", userId);
            historyRequestObject.put("access_token", accesstoken);
            historyRequestObject.put("selected_date", selectedDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return historyRequestObject;
    }


    /**
     * Request for one plan card's detail; the key here is plancard_id, while the manager review
     * body below uses plan_card_id.
     */
    public static JSONObject recordshistorydetailsjsonBilder(String userId, String planCardId) {
        JSONObject historydetailsrequestobject = new JSONObject();
        try {
            historydetailsrequestobject.put("user_id", userId);
            historydetailsrequestobject.put("plancard_id", planCardId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return historydetailsrequestobject;
    }

    public static JSONObject manager_review_jsonBilder(String managerID, String cardid, String feedback) {
        JSONObject manager_review_object = new JSONObject();
        try {
            manager_review_object.put("manager_id", managerID);
            manager_review_object.put("plan_card_id", cardid);
            manager_review_object.put("feedback", feedback);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return manager_review_object;
    }

    /**
     * Marks a single feed item read: the function name is fixed to feedReadStatus and read_status
     * is always the text "True", not a boolean.
     */
    public static JSONObject readUnreadFeedStatusBuilder(String userId, String feedID) {
        JSONObject readunreadFeedObject = new JSONObject();
        try {
            readunreadFeedObject.put("function", "feedReadStatus");
            readunreadFeedObject.put("user_id", userId);
            readunreadFeedObject.put("feed_id", feedID);
            readunreadFeedObject.put("read_status", "True");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return readunreadFeedObject;
    }

    /**
     * Same request as readUnreadFeedStatusBuilder for many feeds at once; the list object itself
     * is stored under feed_id.
     */
    public static JSONObject readFeedIDSStatusBuilder(String userId, ArrayList feedID) {
        JSONObject readFeedIDSStatusBuilder = new JSONObject();
        try {
            readFeedIDSStatusBuilder.put("function", "feedReadStatus");
            readFeedIDSStatusBuilder.put("user_id", userId);
            String readFeedIDSList = null;
            for (int i = 0; i < feedID.size(); i++) {
                // The string built in this loop is only printed to standard output; it is not put
                // in the request.
                readFeedIDSList = "," + feedID.get(i);
            }
            System.out.println("______readFeedIDSList______ : " + readFeedIDSList + "");
            readFeedIDSStatusBuilder.put("feed_id", feedID);
            readFeedIDSStatusBuilder.put("read_status", "True");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return readFeedIDSStatusBuilder;
    }


    public static JSONObject questionOriginOffline(String categoryId, String moduleId, String userId) {

        JSONObject questionOriginOffline = new JSONObject();
        try {
            questionOriginOffline.put("category_id", categoryId);
            questionOriginOffline.put("module_id",moduleId);
            questionOriginOffline.put("user_id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return questionOriginOffline;
    }

    /**
     * Timeline request with the stored user id and today's date written day/month/year.
     */
    public static JSONObject timeLineRequestBuilder(AppCompatActivity activity) {
        JSONObject timeLineReqObj = new JSONObject();
        try {
            int id = PreferenceConnector.readInteger(activity, "id", 0);
            String strUserId = String.valueOf(id);
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            String strDate = df.format(c.getTime());
            timeLineReqObj.put("user_id", strUserId);
            timeLineReqObj.put("current_date", strDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return timeLineReqObj;
    }
}
