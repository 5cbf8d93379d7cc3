/*
 * Builds the JSON bodies for login, forgot password and sign-up requests.
 */
package com.cyvelix.asd.jsonbuilders;

import org.json.JSONException;
import org.json.JSONObject;

public class UserJsonBuilder {

    /**
     * The user name is sent under "email", together with the device identifier and login status as
     * given.
     */
    public static JSONObject loginJsonBuilder(
            String userName, String password, String deviceId, String login_status) {
        JSONObject jsonsus = new JSONObject();
        try {

            jsonsus.put("email", userName);
            jsonsus.put("password", password);
            jsonsus.put("device_identifier", deviceId);
            jsonsus.put("login_status", login_status);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonsus;
    }

    /**
     * One value, mobile or email, is sent under "email_mobile" along with the hash key.
     */
    public static JSONObject forgotPasswordJsonBuilder(String mobile,String hashKey){
        JSONObject jsonsus = new JSONObject();
        try {

            jsonsus.put("email_mobile",mobile);
            jsonsus.put("hashkey",hashKey);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonsus;
    }


    /**
     * Sends email, phone and password under the sign-up field names, with no validation done here.
     */
    public static JSONObject signupJsonBuilder(String email, String phoneno, String password) {
        JSONObject jsonsus = new JSONObject();
        try {
            jsonsus.put("email_address", email);
            jsonsus.put("phone_number", phoneno);
            jsonsus.put("password", password);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonsus;
    }

}
