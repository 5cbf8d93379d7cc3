/*
 * Turns a plan-submission server reply into actions on one of four submission screens and, for
 * offline replies, into a list of service details. Every method follows the same path. A reply
 * with "status" true has its "locations" array copied into LatlongDto rows that replace the stored
 * location table, and then the given screen's callDashboard is called with the success string. A
 * "status" of false shows the reply's "message" as a toast. A reply with no "status" but with
 * "offline_response" is handed to OfflineResponseParser with a fixed data file name. The methods
 * differ in the screen type they notify, how they read the flag and which exceptions they catch.
 */
package com.cyvelix.asd.jsonparsers;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvelix.asd.R;
import com.cyvelix.asd.asd.CampaignSubmissionActivity;
import com.cyvelix.asd.asd.ChannelSubmissionActivity;
import com.cyvelix.asd.asd.ProfileSubmissionActivity;
import com.cyvelix.asd.asd.SeedProd_ChannelSubmissionActivity;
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

public class PlanSubmissionJsonParser
{

    /**
     * Returns null for every "status" reply; only the offline branch can return a list. Unlike the
     * three methods below, it reads the flag with getBoolean and catches any Exception. A status
     * that cannot be read as a boolean therefore ends in the catch with neither the dashboard call
     * nor the toast, and runtime errors from the DAO or the screen are absorbed as well.
     */
    public static ArrayList<ServiceDetailsDTO> planSubmissionParser(JSONObject jsonObject, HistoryCardsDto historyCardsDto, AppCompatActivity activity, CampaignSubmissionActivity campaignSubmissionActivity)
    {

        ArrayList<ServiceDetailsDTO> imagesDtoArrayList=null;
        try
        {
            // "status" is checked first, so a reply carrying both "status" and "offline_response"
            // never reaches the offline branch.
            if(jsonObject.has("status")) {
                if (jsonObject.getBoolean("status")) {
                    // optJSONArray gives null when "locations" is missing or is not an array; the
                    // stored locations are then left as they are, and the dashboard is still
                    // called.
                    JSONArray locationsArray = jsonObject.optJSONArray("locations");
                    if (locationsArray!=null) {
                        ArrayList<LatlongDto> latlongDtoArrayList = new ArrayList<>();
                        for (int j = 0; j < locationsArray.length(); j++) {
                            // getJSONObject throws if an element is not an object, which ends the
                            // method before the delete, so the old rows survive.
                            JSONObject locationsObject = locationsArray.getJSONObject(j);
                            LatlongDto latlongDto = new LatlongDto();
                            // optDouble yields NaN for a missing or non-numeric value, so the
                            // stored string becomes "NaN", while 17.385 becomes "17.385". A
                            // missing updated_date becomes "" and a missing plan_card_id becomes
                            // 0.
                            latlongDto.setLatPosition(""+locationsObject.optDouble("lat_position"));
                            latlongDto.setLongPosition(""+locationsObject.optDouble("long_position"));
                            latlongDto.setUpdatedDate(locationsObject.optString("updated_date"));
                            latlongDto.setCard_id(locationsObject.optLong("plan_card_id") );
                            latlongDtoArrayList.add(latlongDto);
                        }
                        // Clearing before inserting makes the table hold exactly this reply's
                        // locations. If the delete reports false, the new rows are not inserted.
                        // An empty "locations" array still clears the table and inserts nothing.
                        if (LatLongDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1))) {
                            LatLongDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), latlongDtoArrayList);
                        }
                    }
                    // The success text comes from the app's resources, not from the reply, and
                    // this runs whether or not "locations" was present.
                    campaignSubmissionActivity.callDashboard(activity.getResources().getString(R.string.plan_submit_successfully),true);

                } else {
                    // optString passes "" when the reply has no "message".
                    CommonMethods.getToastMessage(activity, jsonObject.optString("message"));
                }
            }else if(jsonObject.has("offline_response"))
            {
                // optJSONObject returns null if "offline_response" is not an object, and that null
                // is passed straight to OfflineResponseParser.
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
     * Same flow as planSubmissionParser but notifies a ChannelSubmissionActivity. The flag is read
     * with optBoolean, so a missing or non-boolean status counts as false and shows the message
     * toast. Only JSONException is caught, so a runtime exception from the DAO or the screen
     * reaches the caller.
     */
    public static ArrayList<ServiceDetailsDTO> channelSubmissionParser(JSONObject jsonObject,
                                                                       AppCompatActivity activity,
                                                                       ChannelSubmissionActivity channelSubmissionActivity)
    {

        ArrayList<ServiceDetailsDTO> imagesDtoArrayList=null;
        try
        {
            if(jsonObject.has("status")) {
                if (jsonObject.optBoolean("status")) {
                    JSONArray locationsArray = jsonObject.optJSONArray("locations");
                    // The list is built before the null check, but it is used only inside it, so a
                    // missing "locations" still leaves the table unchanged.
                    ArrayList<LatlongDto> latlongDtoArrayList = new ArrayList<>();
                    if(locationsArray!=null)
                    {
                        for (int j=0;j<locationsArray.length();j++) {
                            JSONObject locationsObject = locationsArray.getJSONObject(j);
                            LatlongDto latlongDto = new LatlongDto();
                            latlongDto.setLatPosition("" + locationsObject.optDouble("lat_position"));
                            latlongDto.setLongPosition("" + locationsObject.optDouble("long_position"));
                            latlongDto.setUpdatedDate(locationsObject.optString("updated_date"));
                            latlongDto.setCard_id(locationsObject.optLong("plan_card_id"));
                            latlongDtoArrayList.add(latlongDto);
                        }
                        // Same replace rule: the insert runs only when the delete reports true.
                        if( LatLongDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1)))
                        {
                            LatLongDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), latlongDtoArrayList);
                        }
                    }

                    // Reached after the location write, or directly when "locations" is absent.
                    channelSubmissionActivity.callDashboard(activity.getResources().getString(R.string.plan_submit_successfully), true);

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
        // Null unless the offline branch produced a list.
        return imagesDtoArrayList;
    }
    /**
     * Identical steps to channelSubmissionParser, notifying a SeedProd_ChannelSubmissionActivity
     * instead.
     */
    public static ArrayList<ServiceDetailsDTO> seedprod_channelSubmissionParser(JSONObject jsonObject,
                                                                       AppCompatActivity activity,
                                                                       SeedProd_ChannelSubmissionActivity seedprod_channelSubmissionActivity)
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
                            JSONObject locationsObject = locationsArray.getJSONObject(j);
                            LatlongDto latlongDto = new LatlongDto();
                            latlongDto.setLatPosition("" + locationsObject.optDouble("lat_position"));
                            latlongDto.setLongPosition("" + locationsObject.optDouble("long_position"));
                            latlongDto.setUpdatedDate(locationsObject.optString("updated_date"));
                            latlongDto.setCard_id(locationsObject.optLong("plan_card_id"));
                            latlongDtoArrayList.add(latlongDto);
                        }
                        // The insert depends on the delete succeeding, as in the methods above.
                        if( LatLongDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1)))
                        {
                            LatLongDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), latlongDtoArrayList);
                        }
                    }

                    seedprod_channelSubmissionActivity.callDashboard(activity.getResources().getString(R.string.plan_submit_successfully), true);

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
        return imagesDtoArrayList;
    }

    /**
     * Identical steps to channelSubmissionParser, notifying a ProfileSubmissionActivity instead.
     */
    public static ArrayList<ServiceDetailsDTO> profileSubmissionParser(JSONObject jsonObject,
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
                            JSONObject locationsObject = locationsArray.getJSONObject(j);
                            LatlongDto latlongDto = new LatlongDto();
                            latlongDto.setLatPosition("" + locationsObject.optDouble("lat_position"));
                            latlongDto.setLongPosition("" + locationsObject.optDouble("long_position"));
                            latlongDto.setUpdatedDate(locationsObject.optString("updated_date"));
                            latlongDto.setCard_id(locationsObject.optLong("plan_card_id"));
                            latlongDtoArrayList.add(latlongDto);
                        }
                        // The insert depends on the delete succeeding, so a failed delete leaves
                        // the old rows and adds nothing.
                        if( LatLongDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1)))
                        {
                            LatLongDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), latlongDtoArrayList);
                        }
                    }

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
        return imagesDtoArrayList;
    }
}
