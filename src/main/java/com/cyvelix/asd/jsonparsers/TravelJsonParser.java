/*
 * Loads a travel-log response into two tables. One holds a log entry per element of data; the
 * other holds detail rows with positions, times and activities for each log that has a results
 * array. Work happens only when status is true and data is a non-empty array. Parsed entries are
 * held in memory. The detail table is then cleared, each detail list is inserted with its log's
 * updated date, and finally the log table is cleared and refilled. Only JSONException is caught,
 * so other runtime errors reach the caller.
 */
package com.cyvelix.asd.jsonparsers;

import com.cyvelix.asd.dao.TravelLogDAO;
import com.cyvelix.asd.dao.TravelLogDetailsDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.TravelLogDetailsDto;
import com.cyvelix.asd.dto.TravelLogDto;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TravelJsonParser {



    /**
     * Returns nothing; callers see the result only in the two tables.
     */
    public static void travelJsonParser(JSONObject jsonObject) {
        try {
            boolean status = jsonObject.optBoolean("status");
            if (status) {
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                ArrayList<TravelLogDto> dtoArrayList = new ArrayList<>();
                // detailsLists and detailsOwners are filled together, so index i of one always
                // belongs to index i of the other. A log without results adds to neither.
                ArrayList<ArrayList<TravelLogDetailsDto>> detailsLists = new ArrayList<>();
                ArrayList<TravelLogDto> detailsOwners = new ArrayList<>();
                TravelLogDto travelLogDto = null;
                // A missing or empty data array leaves both tables unchanged.
                if (jsonArray != null && jsonArray.length() != 0) {

                    for (int index = 0; index < jsonArray.length(); index++) {
                        travelLogDto = new TravelLogDto();
                        JSONObject object = jsonArray.getJSONObject(index);

                        // The count is set only when its text is non-empty and not "null";
                        // otherwise the DTO keeps its default. optInt then gives 0 for non-numeric
                        // text: "12" sets 12, "abc" sets 0.
                        if(!object.optString("number_of_cards").equalsIgnoreCase("") && !object.optString("number_of_cards").equalsIgnoreCase(null) && !object.optString("number_of_cards").equalsIgnoreCase("null"))
                            travelLogDto.setNumberOfCards(object.optInt("number_of_cards"));
                        // The distance uses the same check, and optDouble gives NaN for
                        // non-numeric text.
                        if(!object.optString("distance_travelled").equalsIgnoreCase("") && !object.optString("distance_travelled").equalsIgnoreCase(null) && !object.optString("distance_travelled").equalsIgnoreCase("null"))
                        travelLogDto.setDistanceTravelled(object.optDouble("distance_travelled"));
                        if(CommonMethods.stringValidation(object.optString("updated_date")))
                        travelLogDto.setUpdatedDate(object.optString("updated_date"));
                        // Detail rows are collected per log while parsing and written together
                        // with the logs after the loop.
                        if (object.optJSONArray("results") != null) {

                            // An empty results array still adds an empty list and its owner, so
                            // the insert loop later runs once for it with no rows.
                            JSONArray array = object.optJSONArray("results");
                            ArrayList<TravelLogDetailsDto> arrayList = new ArrayList<>();
                            TravelLogDetailsDto travelLogDetailsDto = null;
                            for (int subIndex = 0; subIndex < array.length(); subIndex++) {
                                travelLogDetailsDto = new TravelLogDetailsDto();
                                JSONObject jObject = array.getJSONObject(subIndex);
                                // Distance and coordinates go through TextUtils.parseDouble on the
                                // raw text every time. The other fields are set only when
                                // stringValidation accepts them.
                                travelLogDetailsDto.setDistanceTravelled(TextUtils.parseDouble(jObject.optString("distance_travelled")));
                                if(CommonMethods.stringValidation(jObject.optString("plan_id")))
                                travelLogDetailsDto.setPlan_id(jObject.optString("plan_id"));
                                if(CommonMethods.stringValidation(jObject.optString("location_name")))
                                travelLogDetailsDto.setLocationName(jObject.optString("location_name"));
                                if(CommonMethods.stringValidation(jObject.optString("activity")))
                                travelLogDetailsDto.setActivity(jObject.optString("activity"));
                                if(CommonMethods.stringValidation(jObject.optString("activity_card_type")))
                                travelLogDetailsDto.setActivitycard_type(jObject.optString("activity_card_type"));
                                if(CommonMethods.stringValidation(jObject.optString("activity_key_value")))
                                travelLogDetailsDto.setActivitykey_value(jObject.optString("activity_key_value"));
                                travelLogDetailsDto.setLatPosition(TextUtils.parseDouble(jObject.optString("lat_position")));
                                travelLogDetailsDto.setLongposition(TextUtils.parseDouble(jObject.optString("long_position")));
                                if(CommonMethods.stringValidation(jObject.optString("start_time")))
                                travelLogDetailsDto.setStartTime(jObject.optString("start_time"));
                                if(CommonMethods.stringValidation(jObject.optString("end_time")))
                                travelLogDetailsDto.setEndTime(jObject.optString("end_time"));
                                if(CommonMethods.stringValidation(jObject.optString("mode")))
                                travelLogDetailsDto.setMode(jObject.optString("mode"));
                                arrayList.add(travelLogDetailsDto);
                            }

                            detailsLists.add(arrayList);
                            detailsOwners.add(travelLogDto);
                        }

                        dtoArrayList.add(travelLogDto);

                    }

                    // The detail and log tables are replaced only once every entry has parsed.
                    TravelLogDetailsDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1));
                    for (int i = 0; i < detailsLists.size(); i++) {
                        // Each detail list is stored with its owner's updated date as the link to
                        // its log. If updated_date was rejected earlier, the DTO's default value
                        // is passed.
                        TravelLogDetailsDAO.getInstance().insertTravelLogDetails(DatabaseContext.getDBObject(1), detailsLists.get(i), detailsOwners.get(i).getUpdatedDate());
                    }
                    // The log table is replaced only after all details are written. A non-JSON
                    // exception from a detail insert propagates and leaves the log table as it
                    // was.
                    TravelLogDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1));
                    TravelLogDAO.getInstance().insertTravelLog(DatabaseContext.getDBObject(1), dtoArrayList);
                }



            }
        } catch (JSONException e) {
            // A JSONException from parsing lands here before any table has changed. Other
            // exception types propagate to the caller.
            e.printStackTrace();
        }
    }
}
