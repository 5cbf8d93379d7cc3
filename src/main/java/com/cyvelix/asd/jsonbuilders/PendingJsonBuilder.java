/*
 * Builds the fixed pending-cards request: status is always "pending" and date_time is blank. A
 * JSONException is printed, and the object is returned as built so far.
 */
package com.cyvelix.asd.jsonbuilders;

import org.json.JSONException;
import org.json.JSONObject;

public class PendingJsonBuilder {

    public static JSONObject pendingCardsJsonBuilder() {
        JSONObject objPendingCards = new JSONObject();
        try {
            objPendingCards.put("status", "pending");
            objPendingCards.put("date_time", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objPendingCards;
    }
}
