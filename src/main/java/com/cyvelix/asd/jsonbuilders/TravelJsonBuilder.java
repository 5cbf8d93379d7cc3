/*
 * Builds the request bodies for fetching travel data and a day's travel records.
 */
package com.cyvelix.asd.jsonbuilders;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class TravelJsonBuilder {
	
	public static JSONObject travelJsonBuilder(){
		JSONObject jsonsus = new JSONObject();
		try {
			
			// The updated date is sent as an empty string.
			jsonsus.put("updated_date", "");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonsus;
		
	}
	public static JSONObject recordstraveldetailsJsonBuilder(Context activity,String current_date,String userID){
		JSONObject jsonsus = new JSONObject();
		try {
			
			jsonsus.put("user_id",userID);
			jsonsus.put("current_date",current_date);
			jsonsus.put("start", "0");
			// Always asks for records 0 to 400 of the given date; the context argument is not
			// used.
			jsonsus.put("end", "400");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonsus;
		
	}

}
