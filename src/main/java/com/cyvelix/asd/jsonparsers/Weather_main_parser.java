/*
 * Reads five forecast arrays from a weather response and prints every element to standard output:
 * temperatureMax, dayOfWeek, narrative, temperatureMin and iconCode. Each array is handled
 * independently, and a missing one is skipped. The method returns false on every path.
 */
package com.cyvelix.asd.jsonparsers;

import android.content.Context;

import com.cyvelix.asd.dto.Weather_main_Dto;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Weather_main_parser {

    /**
     * weather_dto and context are accepted but not written to or read within this method's body.
     */
    public static boolean weatherJsonParser(JSONObject request, Weather_main_Dto weather_dto, Context context) {
              try{
               // optJSONArray returns null when the key is absent or holds a non-array, so the
               // null check skips that block instead of throwing.
               JSONArray names = request.optJSONArray("temperatureMax");
				if (names != null) {
					if (names.length() > 0) {
						for (int i = 0; i < names.length(); i++) {
							// The loop bounds keep get(i) within range; a JSONException from any
							// element jumps to the catch and skips the remaining arrays.
							System.out.println("_____JSONARRAY_____"+ names.get(i));
						}
					}
				}
                  JSONArray names1 = request.optJSONArray("dayOfWeek");
                  if (names1 != null) {
                      if (names1.length() > 0) {
                          for (int i = 0; i < names1.length(); i++) {
                              System.out.println("_____JSONARRAY11_____"+ names1.get(i));
                          }
                      }
                  }
                  JSONArray names2 = request.optJSONArray("narrative");
                  if (names2 != null) {
                      if (names2.length() > 0) {
                          for (int i = 0; i < names2.length(); i++) {
                              System.out.println("_____JSONARRAY111_____"+ names2.get(i));
                          }
                      }
                  }

                  JSONArray names3 = request.optJSONArray("temperatureMin");
                  if (names3 != null) {
                      if (names3.length() > 0) {
                          for (int i = 0; i < names3.length(); i++) {
                              System.out.println("_____JSONARRAY111_____"+ names3.get(i));
                          }
                      }
                  }

                  JSONArray names4 = request.optJSONArray("iconCode");
                  if (names4 != null) {
                      if (names4.length() > 0) {
                          for (int i = 0; i < names4.length(); i++) {
                              System.out.println("_____JSONARRAY111_____"+ names4.get(i));
                          }
                      }
                  }
			}
               catch(JSONException e){
                   e.printStackTrace();
               }
        // Callers receive false whether every array printed or parsing stopped early, so the
        // return value carries no outcome.
        return false;
    }
}
