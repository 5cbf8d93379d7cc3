/*
 * Parses a server response of pending activity cards into CardDto objects, replaces the stored
 * pending cards with them and saves the response time stamp in preferences. The static cardsList
 * is rebuilt on each call and holds the parsed card ids as strings, so it reflects only the latest
 * response. The result is true only when a data array was stored and the response carries no
 * message.
 */
package com.cyvelix.asd.jsonparsers;

import android.content.Context;

import com.cyvelix.asd.dao.PendingCardDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CardDto;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.utils.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PendingJsonParser {

	/**
	 * Reset to a new empty list at the start of every call, even when the response is null.
	 */
	public static ArrayList<String> cardsList;


	public static boolean pendingCardsJsonParser(JSONObject jobject,Context context) {
		boolean isValid = false;
		try {
			try{
				cardsList = new ArrayList<String>();
				cardsList.clear();
			}catch (Exception e) {
				e.printStackTrace();
			}

			if (jobject != null) {
				if(jobject.optBoolean("status")){

					JSONArray data = jobject.optJSONArray("data");

					if (data != null){
						

						ArrayList<CardDto> cardsDtoList = new ArrayList<CardDto>();

						// getJSONObject throws if an element is not an object, which ends the call
						// before any database change, leaving cardsList with only the ids read so
						// far.
						for (int i = 0; i < data.length(); i++) {
							CardDto cardsDto = new CardDto();

							JSONObject complexObj = data.getJSONObject(i);
							cardsDto.setCard_id(complexObj.optInt("id"));
							// optInt gives 0 for a missing or non-numeric id, so such cards are
							// listed as "0".
							cardsList.add(String.valueOf(cardsDto.getCard_id()));
							System.out.println("==========cardsDto.setCard_id in Panding Json Parser : "+cardsDto.getCard_id());
							cardsDto.setDate(complexObj.optString("planned_date"));
							cardsDto.setActivityType(complexObj.optString("activity"));
							cardsDto.setVillage(complexObj.optString("village_name"));
							cardsDto.setProductId(TextUtils.paseInt(complexObj.optString("product_id")));
							cardsDto.setCropId(TextUtils.paseInt(complexObj.optString("crop_id")));
							cardsDto.setProduct(complexObj.optString("product_name"));
							cardsDto.setCrop(complexObj.optString("crop_name"));
							cardsDto.setCardStatus(complexObj.optString("status"));
							// The response's own status goes to cardStatus, while the local status
							// is always "pending" and sync status "true".
							cardsDto.setStatus("pending");
							cardsDto.setCreated_by(complexObj.optString("created_by"));
							cardsDto.setActivityCardtype(complexObj.optString("card_type"));
							cardsDto.setChannelPartnerName(complexObj.optString("channel_partner"));
							cardsDto.setFaqName(complexObj.optString("fqr_value"));
							cardsDto.setHybridName(complexObj.optString("hybrid_id"));
							cardsDto.setSyncStatus("true");
							// Stamped with the parse time in milliseconds, not a value from the
							// response.
							cardsDto.setLocationTimeStamp(""+Calendar.getInstance().getTimeInMillis());	
							cardsDto.setCard_type(complexObj.optString("plan_type"));
							cardsDto.setActivityCardtype(complexObj.optString("card_type"));
							cardsDto.setActivitykeyvalue(complexObj.optString("key_value"));
							cardsDto.setFaqId(TextUtils.paseInt(complexObj.optString("fqr_id")));
							cardsDto.setChannel_key(complexObj.optString("channel_key"));
							cardsDto.setChannel_key_Profile(complexObj.optString("channel_key"));
							cardsDto.setIcon_url(complexObj.optString("icon_url"));
							cardsDto.setActivity_coins(complexObj.optString("activity_coins"));
							cardsDto.setActivity_id(0);
							System.out.println("======cardDto.getFaqId : "+ cardsDto.getFaqId());
							cardsDtoList.add(cardsDto);
						}
						isValid = false;

						// delete old records

						PendingCardDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1));

						// Deleting first leaves the table holding only this response's cards, so
						// an empty data array clears it and still counts as valid.
						PendingCardDAO.getInstance().insertRecords(
								DatabaseContext.getDBObject(1), cardsDtoList);

						isValid = true;
					}

					// optString returns "" for a missing key, so the saved stamp is only replaced
					// when one is sent, even if data was absent.
					if(!jobject.optString("time_stamp").equalsIgnoreCase("")){
						PreferenceConnector.writeString(context,"pendingCardTimeStamp", jobject.optString("time_stamp"));
					}


					// A non-empty message clears the table just filled and makes the result false.
					if(!jobject.optString("message").equalsIgnoreCase("")){
						isValid = false;
						PendingCardDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1));
					}

				}else{
					isValid=false;
					// On a false status, nothing in the database changes.
					if(!jobject.optString("details").equalsIgnoreCase("")){
						CommonMethods.getToastMessage(context, jobject.optString("details"));
					}
				}
			}
		} catch (JSONException e) {
			// only reading the card entries can throw here
			isValid = false;
			e.printStackTrace();
		}

	
		return isValid;
	}
}
