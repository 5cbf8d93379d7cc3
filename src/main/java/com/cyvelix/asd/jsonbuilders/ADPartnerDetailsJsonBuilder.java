/*
 * Builds the request body {"product_id": id}; if put fails the error is printed and the object is
 * still returned.
 */
package com.cyvelix.asd.jsonbuilders;

import org.json.JSONException;
import org.json.JSONObject;

public class ADPartnerDetailsJsonBuilder {

    public static JSONObject adPartnerDetailsJsonBuilder(String id) {
        JSONObject jsonBuilder = new JSONObject();

        try {
            jsonBuilder.put("product_id", id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonBuilder;
    }
}
