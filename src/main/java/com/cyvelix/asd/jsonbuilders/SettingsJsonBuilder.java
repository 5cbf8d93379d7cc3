/*
 * Builds small JSON bodies for settings actions: password change, language label lists, category
 * and score board requests.
 */
package com.cyvelix.asd.jsonbuilders;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsJsonBuilder {

	public static JSONObject settingJsonBuilder(String oldPassowrd,String newPassword){
		JSONObject jsonsus = new JSONObject();
		try {
			
			jsonsus.put("old_password",oldPassowrd);
			jsonsus.put("new_password", newPassword);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonsus;
		
	}
	
	/**
	 * The language id is always "3" here, whatever name is passed.
	 */
	public static JSONObject languageChangeJsonBuilder(String languageName){
		JSONObject jsonsus = new JSONObject();  
		try {
			jsonsus.put("function", "languageLabelsList");
			jsonsus.put("language_name",languageName);
			jsonsus.put("language_id","3");


		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonsus;
		
	}
	/**
	 * Category and score board requests both send only the user id.
	 */
	public static JSONObject categoryJsonBuilder(String userId){
		JSONObject jsonsus = new JSONObject();
		try {

			jsonsus.put("user_id",userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonsus;
	}

	public static JSONObject scoreBoardJsonBuilder(String userId){
		JSONObject jsonsus = new JSONObject();
		try {

			jsonsus.put("user_id",userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonsus;
	}


	/**
	 * Matches the language ignoring case. "language_id" gets a display name and "language_name" a
	 * numeric code, e.g. "Tamil" gives "3". Kannada and Hindi both send "6", and Hindi's display
	 * name is "English". Any other value, such as "Marathi", returns an empty object; a null
	 * argument throws a NullPointerException, which the catch does not handle.
	 */
	public static JSONObject i5languageChangeJsonBuilder(String lange){

		JSONObject jsonsus = new JSONObject();
		try{
			if (lange.equalsIgnoreCase("English")){
				jsonsus.put("function", "languageLabelsList");
				jsonsus.put("language_id","English");
				jsonsus.put("language_name","1");
			}else if (lange.equalsIgnoreCase("Telugu")){
				jsonsus.put("function", "languageLabelsList");
				jsonsus.put("language_id","తెలుగు");
				jsonsus.put("language_name","2");
			}else if (lange.equalsIgnoreCase("Tamil")){
				jsonsus.put("function", "languageLabelsList");
				jsonsus.put("language_id","தமிழ்");
				jsonsus.put("language_name","3");
			}else if (lange.equalsIgnoreCase("Kannada")){
				jsonsus.put("function", "languageLabelsList");
				jsonsus.put("language_id","ಕನ್ನಡ");
				jsonsus.put("language_name","6");
			}else if (lange.equalsIgnoreCase("Hindi")){
				jsonsus.put("function", "languageLabelsList");
				jsonsus.put("language_id","English");
				jsonsus.put("language_name","6");

			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonsus;
	}
}
