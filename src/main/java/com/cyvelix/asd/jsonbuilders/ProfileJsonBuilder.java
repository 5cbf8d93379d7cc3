/*
 * Builds the JSON bodies for a profile update and a profile OTP request.
 */
package com.cyvelix.asd.jsonbuilders;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileJsonBuilder {
	
	/**
	 * Sends the phone number with the photo string as given, with no encoding done here.
	 */
	public static JSONObject profileJsonBuilder(String postmobNumber,String photoStr){
		JSONObject jsonObject = new JSONObject();
		try {

			jsonObject.put("phone_number",postmobNumber);
			jsonObject.put("photo",photoStr);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
		
	}

	/**
	 * The chatId argument is sent as "user_id" and hasskey as "hashkey".
	 */
	public static JSONObject otpinProfile(String mobileNo,String chatId,String hasskey){
		JSONObject jsonObject = new JSONObject();
		try {

			jsonObject.put("mobile", mobileNo);
			jsonObject.put("hashkey", hasskey);
			jsonObject.put("user_id",chatId);

			System.out.println("===otpinProfile jeonBuilder=== = : ");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;

	}

}
