/*
 * Builds a request for a page of the user's travel records on a given date.
 */
package com.cyvelix.asd.jsonbuilders;

import android.content.Context;

import com.cyvelix.asd.utils.PreferenceConnector;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordsLogJsonBuilder {
	
	public static JSONObject travelJsonBuilder(Context activity,String start,String end
	,String current_date){
		JSONObject jsonsus = new JSONObject();
		try {
			
			// User id is read from preferences under "id" and sent as text, e.g. "0" when none is
			// stored.
			jsonsus.put("user_id", String.valueOf(PreferenceConnector.readInteger(activity, "id", 0)));
			jsonsus.put("current_date", current_date);
			jsonsus.put("start", start);
			jsonsus.put("end", end);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonsus;
		
	}
	 

}
