/*
 * Stores the plan details of a server response in one of two travel log tables. Both tables are
 * cleared first. Each element of the "plandetails" array then becomes a RecordsTravelLogDetailsDto
 * that mixes per-element fields with user-level fields (name, user id, distance, plan count,
 * updated date) copied from the top-level object into every DTO. Where each DTO goes depends on
 * the "roleid" preference and, for other roles, on whether FFTimelineLogDetailsActivity's current
 * date equals its selected date, so those activity fields must be set before this runs. After each
 * element the chosen table is cleared and rewritten with every DTO collected for it so far.
 */
package com.cyvelix.asd.jsonparsers;

import android.content.Context;

import com.cyvelix.asd.asd.FFTimelineLogDetailsActivity;
import com.cyvelix.asd.dao.RecordsTravelLogDetailsDAO;
import com.cyvelix.asd.dao.RecordsTravelLogDetails_Today_DAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.RecordsTravelLogDetailsDto;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.PreferenceConnector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordsTravelDetailsJsonParser {

	public static String currentDate_today = "";
	public static String parser_date= "";

	/**
	 * Only JSONException is caught at this level, so a null object, or any other exception from
	 * the opening deletes, throws out of the method. Errors while storing a single element are
	 * caught inside the loop, so later elements are still processed.
	 */
	public static void insertrecordstraveldetailsJsonParser(JSONObject object,Context context) {
		try {

			RecordsTravelLogDetailsDAO.getInstance().deleteRecordRecordsTravelLogdetails(
					DatabaseContext.getDBObject(1));
			RecordsTravelLogDetails_Today_DAO.getInstance().deleteRecordRecordsTravelLogdetails_TODAY(
					DatabaseContext.getDBObject(1));

			JSONArray parseArray = object.optJSONArray("plandetails");
			// With no "plandetails" array, or an empty one, both tables stay empty because they
			// were cleared above.
			if (parseArray==null) {
				return;
			}
			if (parseArray.length() == 0) {
				return;
			}


			ArrayList<RecordsTravelLogDetailsDto> travelLogDetailsDTO = new ArrayList<RecordsTravelLogDetailsDto>();
			// There is one list per target table, so each table is rewritten only with the DTOs
			// routed to it.
			ArrayList<RecordsTravelLogDetailsDto> travelLogDetailsDTO_today = new ArrayList<RecordsTravelLogDetailsDto>(); //todays
			for (int i = 0; i < parseArray.length(); i++) {

				RecordsTravelLogDetailsDto recordsTravelDetailsDto = new RecordsTravelLogDetailsDto();
				// getJSONObject throws JSONException for an element that is not an object, which
				// ends the whole loop in the outer catch; DTOs already written stay in their
				// tables.
				JSONObject jObject = parseArray.getJSONObject(i);


				if(!jObject.optString("id").equalsIgnoreCase("")&&(!jObject.optString("id").equalsIgnoreCase(null)&&!jObject.optString("id").equalsIgnoreCase("null"))){

					recordsTravelDetailsDto.setPlan_card_id(jObject.optString("id"));
				}

				if(!jObject.optString("location_name").equalsIgnoreCase("")&&(!jObject.optString("location_name").equalsIgnoreCase(null)&&!jObject.optString("location_name").equalsIgnoreCase("null"))){

					recordsTravelDetailsDto.setLocationName(jObject.optString("location_name"));
				}

				if (CommonMethods.stringValidation(jObject.optString("activity"))) {

					recordsTravelDetailsDto.setActivity(jObject.optString("activity"));
					System.out.println("_______Activity________: "+recordsTravelDetailsDto.getActivity());
				}

				if (CommonMethods.stringValidation(jObject.optString("coins_name"))) {

					recordsTravelDetailsDto.setCoins_name(jObject.optString("coins_name"));
					System.out.println("_______coins_name________: "+recordsTravelDetailsDto.getCoins_name());
				}


				if (CommonMethods.stringValidation(jObject.optString("activity_card_type"))) {

					recordsTravelDetailsDto.setActivitycard_type(jObject.optString("activity_card_type"));							// activity_card_type
				}
				// These top-level fields are the same for every element and are copied into each
				// DTO.
				if (CommonMethods.stringValidation(object.optString("ff_name"))) {

					recordsTravelDetailsDto.setFf_name(object.optString("ff_name"));
					System.out.println("========FFName in Records Travel Details Parser======== : "+recordsTravelDetailsDto.getFf_name());
				}
				if (CommonMethods.stringValidation(object.optString("distance_travelled"))) {

					recordsTravelDetailsDto.setUser_distance_travelled(object.optString("distance_travelled"));
				}
				if (CommonMethods.stringValidation(object.optString("plancount"))) {

					recordsTravelDetailsDto.setPlancount(object.optString("plancount"));
				}
				if (CommonMethods.stringValidation(object.optString("updateddate"))) {

					recordsTravelDetailsDto.setUser_updateddate(object.optString("updateddate"));
				}
				if (CommonMethods.stringValidation(jObject.optString("distance_travelled"))) {

					// The text check runs on optString, but the stored value comes from optDouble,
					// which yields NaN for text that is not a number.
					recordsTravelDetailsDto.setDistanceTravelled(jObject.optDouble("distance_travelled"));
				}
				if (CommonMethods.stringValidation(jObject.optString("key_value"))) {

					recordsTravelDetailsDto.setActivitykey_value(jObject.optString("key_value"));
				}
				if (CommonMethods.stringValidation(jObject.optString("start_time"))) {

					recordsTravelDetailsDto.setStartTime(jObject.optString("start_time"));
				}
				if (CommonMethods.stringValidation(jObject.optString("end_time"))) {

					recordsTravelDetailsDto.setEndTime(jObject.optString("end_time"));
				}
				if (CommonMethods.stringValidation(jObject.optString("lat_position"))) {

					recordsTravelDetailsDto.setLatPosition(jObject.optDouble("lat_position"));
				}

				if (CommonMethods.stringValidation(jObject.optString("long_position"))) {

					recordsTravelDetailsDto.setLongposition(jObject.optDouble("long_position"));
				}
				if (CommonMethods.stringValidation(jObject.optString("mode"))) {

					recordsTravelDetailsDto.setMode(jObject.optString("mode"));
				}
				if (CommonMethods.stringValidation(jObject.optString("activity_name"))) {

					recordsTravelDetailsDto.setActivity_name(jObject.optString("activity_name"));
				}

				if (CommonMethods.stringValidation(object.optString("ff_userid"))) {

					recordsTravelDetailsDto.setFf_user_id(object.optString("ff_userid"));
					System.out.println("========FFName in Records Travel Details Parser======== : "+recordsTravelDetailsDto.getFf_user_id());
				}

				if (CommonMethods.stringValidation(jObject.optString("icon_url"))) {

					recordsTravelDetailsDto.setActivity_icon_url(jObject.optString("icon_url"));
				}

				if (CommonMethods.stringValidation(jObject.optString("submitted_by"))) {

					recordsTravelDetailsDto.setSubmitted_by(jObject.optString("submitted_by"));
				}

				if (CommonMethods.stringValidation(jObject.optString("total_coins"))) {

					recordsTravelDetailsDto.setTotal_coins(jObject.optString("total_coins"));
				}
				if (CommonMethods.stringValidation(jObject.optString("coins_mgr_status"))) {

					recordsTravelDetailsDto.setCoins_mgr_status(jObject.optString("coins_mgr_status"));
				}
				if (CommonMethods.stringValidation(jObject.optString("actual_coins"))) {

					recordsTravelDetailsDto.setActual_coins(jObject.optString("actual_coins"));
				}

				if (CommonMethods.stringValidation(jObject.optString("manager_review"))) {

					recordsTravelDetailsDto.setManager_review(jObject.optString("manager_review"));
				}
				System.out.println("========activity_icon_url in Records Travel Details Parser======== : "+recordsTravelDetailsDto.getActivity_icon_url());
				Calendar c = Calendar.getInstance();

				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				// This class's currentDate_today is set to the device date as yyyy-MM-dd on every
				// element; the routing below compares the activity's fields, not this one.
				currentDate_today = df.format(c.getTime());

				System.out.println("======currentDate_today===== : "+FFTimelineLogDetailsActivity.currentDate_today);
				System.out.println("======Selected_date===== : "+FFTimelineLogDetailsActivity.Selected_date);
				try {

					// A missing role preference reads as "", which takes the date-based branch.
					String roleid = PreferenceConnector.readString(context, "roleid", "");
					if (roleid.equalsIgnoreCase("3")||roleid.equalsIgnoreCase("5")) {
						// Example with role "3" or "5" and three elements: after the first the
						// table holds one row, after the second it is cleared and holds two, and
						// after the third it holds three, so the end state is the full list.
						travelLogDetailsDTO.add(recordsTravelDetailsDto);
						RecordsTravelLogDetailsDAO.getInstance().deleteRecordRecordsTravelLogdetails(						//Deletes the TravelLogDetails table
								DatabaseContext.getDBObject(1));

						RecordsTravelLogDetailsDAO.getInstance().insertRecordsTravelLogDetails(DatabaseContext.getDBObject(1),travelLogDetailsDTO);			// inserts the TravelLogDetails table
					}else{
						// When the activity's current date equals its selected date, ignoring
						// case, the DTO joins the main details list; otherwise, including when the
						// selected date is null, it goes to the Today table.
						if(FFTimelineLogDetailsActivity.currentDate_today.equalsIgnoreCase(FFTimelineLogDetailsActivity.Selected_date)){			//Parsing the service for current date
							travelLogDetailsDTO.add(recordsTravelDetailsDto);
							RecordsTravelLogDetailsDAO.getInstance().deleteRecordRecordsTravelLogdetails(						//Deletes the TravelLogDetails table
									DatabaseContext.getDBObject(1));
							RecordsTravelLogDetailsDAO.getInstance().insertRecordsTravelLogDetails(DatabaseContext.getDBObject(1),travelLogDetailsDTO);			// inserts the TravelLogDetails table
						}else {																									//Parsing the service for not current date
							travelLogDetailsDTO_today.add(recordsTravelDetailsDto);
							RecordsTravelLogDetails_Today_DAO.getInstance().deleteRecordRecordsTravelLogdetails_TODAY(								// deletes the TravelLogDetails Today table
									DatabaseContext.getDBObject(1));
							RecordsTravelLogDetails_Today_DAO.getInstance().insertRecordsTravelLogDetails_TODAY(DatabaseContext.getDBObject(1),travelLogDetailsDTO_today);				// inserts the TravelLogDetails Today table
						}
					}
				}catch (Exception e){
					// The DTO may already be in its list when a failure occurs here, so the next
					// successful rewrite of that table still includes it; the loop continues with
					// the next element.
					e.printStackTrace();
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
