package com.cyvelix.asd.jsonbuilders;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileJsonBuilder {
	
	public static JSONObject profileJsonBuilder(String postmobNumber,String photoStr){
		JSONObject jsonsus = new JSONObject();
		try {

			jsonsus.put("phone_number",postmobNumber);
			jsonsus.put("photo",photoStr);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonsus;
		
	}

	/**
	 * chatId is sent as "user_id". A null argument leaves its key out, because org.json drops null
	 * values.
	 */
	public static JSONObject otpinProfile(String mobileNo,String chatId,String hasskey){
		JSONObject jsonsus = new JSONObject();
		try {

			jsonsus.put("mobile", mobileNo);
			jsonsus.put("hashkey", hasskey);
			jsonsus.put("user_id",chatId);

			System.out.println("===otpinProfile jeonBuilder=== = : ");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonsus;

	}

}
