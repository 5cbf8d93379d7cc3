/*
 * Handles plan-submission replies in the same way as PlanSubmissionJsonParser. A "status" true
 * reply replaces the stored locations with the reply's "locations" and tells the given screen to
 * show the dashboard with the success string. A false status shows the reply's message, and an
 * "offline_response" reply is turned into a list by OfflineResponseParser. planSubmissionParser
 * notifies a CampaignSubmissionActivity, while channelSubmissionParser notifies a
 * ProfileSubmissionActivity. Both return null except in the offline branch.
 */
package com.cyvelix.asd.jsonparsers;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvelix.asd.R;
import com.cyvelix.asd.asd.CampaignSubmissionActivity;
import com.cyvelix.asd.asd.ProfileSubmissionActivity;
import com.cyvelix.asd.dao.LatLongDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.LatlongDto;
import com.cyvelix.asd.dto.ServiceDetailsDTO;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.utils.CommonMethods;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileSubmissionJsonParser
{

    /**
     * Reads the flag with getBoolean and catches any Exception. A status that cannot be read as a
     * boolean, or a runtime error from the DAO or the screen, ends the method quietly with a null
     * result and no dashboard call or toast.
     */
    public static ArrayList<ServiceDetailsDTO> planSubmissionParser(JSONObject jsonObject, HistoryCardsDto historyCardsDto, AppCompatActivity activity, CampaignSubmissionActivity campaignSubmissionActivity)
    {

        ArrayList<ServiceDetailsDTO> imagesDtoArrayList=null;
        try
        {
            // "status" wins over "offline_response" when both are present.
            if(jsonObject.has("status")) {
                if (jsonObject.getBoolean("status")) {
                    JSONArray locationsArray = jsonObject.optJSONArray("locations");
                    // A missing or non-array "locations" leaves the stored rows untouched, but the
                    // dashboard is still called below.
                    if (locationsArray!=null) {
                        ArrayList<LatlongDto> latlongDtoArrayList = new ArrayList<>();
                        for (int j = 0; j < locationsArray.length(); j++) {
                            JSONObject locationsObject = locationsArray.getJSONObject(j);
                            LatlongDto latlongDto = new LatlongDto();
                            // A missing or non-numeric coordinate is stored as "NaN"; a missing
                            // plan_card_id is stored as 0 and a missing updated_date as "".
                            latlongDto.setLatPosition(""+locationsObject.optDouble("lat_position"));
                            latlongDto.setLongPosition(""+locationsObject.optDouble("long_position"));
                            latlongDto.setUpdatedDate(locationsObject.optString("updated_date"));
                            latlongDto.setCard_id(locationsObject.optLong("plan_card_id") );
                            latlongDtoArrayList.add(latlongDto);
                        }
                        // The table is cleared first so it holds exactly this reply's locations.
                        // If the delete reports false, nothing is inserted.
                        if (LatLongDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1))) {
                            LatLongDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), latlongDtoArrayList);
                        }
                    }
                    campaignSubmissionActivity.callDashboard(activity.getResources().getString(R.string.plan_submit_successfully),true);

                } else {
                    // A missing "message" is passed on as "".
                    CommonMethods.getToastMessage(activity, jsonObject.optString("message"));
                }
            }else if(jsonObject.has("offline_response"))
            {
                // A non-object "offline_response" becomes null here and is still handed to
                // OfflineResponseParser.
                JSONObject offlineResponse=jsonObject.optJSONObject("offline_response");
                imagesDtoArrayList=OfflineResponseParser.getImagesDtoList(activity, offlineResponse,"offLineData_asd.dat");

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return imagesDtoArrayList;
    }
    /**
     * optBoolean turns a missing or non-boolean status into false, which shows the message toast.
     * Only JSONException is caught, so runtime failures from the DAO or ProfileSubmissionActivity
     * reach the caller.
     */
    public static ArrayList<ServiceDetailsDTO> channelSubmissionParser(JSONObject jsonObject,
                                                                       AppCompatActivity activity,
                                                                       ProfileSubmissionActivity profileSubmissionActivity)
    {

        ArrayList<ServiceDetailsDTO> imagesDtoArrayList=null;
        try
        {
            if(jsonObject.has("status")) {
                if (jsonObject.optBoolean("status")) {
                    JSONArray locationsArray = jsonObject.optJSONArray("locations");
                    ArrayList<LatlongDto> latlongDtoArrayList = new ArrayList<>();
                    if(locationsArray!=null)
                    {
                        for (int j=0;j<locationsArray.length();j++) {
                            // A non-object element throws JSONException before the delete, so the
                            // old locations stay and no dashboard call is made.
                            JSONObject locationsObject = locationsArray.getJSONObject(j);
                            LatlongDto latlongDto = new LatlongDto();
                            latlongDto.setLatPosition("" + locationsObject.optDouble("lat_position"));
                            latlongDto.setLongPosition("" + locationsObject.optDouble("long_position"));
                            latlongDto.setUpdatedDate(locationsObject.optString("updated_date"));
                            latlongDto.setCard_id(locationsObject.optLong("plan_card_id"));
                            latlongDtoArrayList.add(latlongDto);
                        }
                        // Insert only after a successful delete; an empty "locations" array just
                        // clears the table.
                        if( LatLongDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1)))
                        {
                            LatLongDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), latlongDtoArrayList);
                        }
                    }

                    // The success text comes from resources, whatever the reply says.
                    profileSubmissionActivity.callDashboard(activity.getResources().getString(R.string.plan_submit_successfully), true);

                } else {
                    CommonMethods.getToastMessage(activity, jsonObject.optString("message"));
                }
            }else if(jsonObject.has("offline_response"))
            {
                JSONObject offlineResponse=jsonObject.optJSONObject("offline_response");
                imagesDtoArrayList=OfflineResponseParser.getImagesDtoList(activity, offlineResponse,"offLineData_asd.dat");

            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Null in both "status" branches and when neither key is present.
        return imagesDtoArrayList;
    }
}
