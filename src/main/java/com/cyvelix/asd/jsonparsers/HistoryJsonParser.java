/*
 * Checks a response's boolean status, passes the whole response and the status string to
 * FileUtils.storeData, then parses any "offline_response" object into ServiceDetailsDTO entries
 * through OfflineResponseParser.
 */
package com.cyvelix.asd.jsonparsers;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvelix.asd.dto.ServiceDetailsDTO;
import com.cyvelix.asd.utils.FileUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class HistoryJsonParser {
	

	public static ArrayList<ServiceDetailsDTO> historyJsonParser(
			JSONObject responseJsonObject, AppCompatActivity activity,String status , String url) {
		// Stays null, and is returned as null, when status is false or absent, when there is no
		// "offline_response" key, or when parsing throws.
		ArrayList<ServiceDetailsDTO> serviceRequestDetails = null;

		boolean responsestatus = responseJsonObject.optBoolean("status");
		if (responsestatus) {
			
			FileUtils.getInstance().storeData(activity, status,
					responseJsonObject);
			

			try {
				if(responseJsonObject.has("offline_response")){
					serviceRequestDetails = OfflineResponseParser
						.getImagesDtoList(activity, responseJsonObject
								.optJSONObject("offline_response"), url);
				}

			} catch (Exception e) {
				
				e.printStackTrace();
			}
		}


		return serviceRequestDetails;
	}
	

	

}
