/*
 * Builds request bodies for the dashboard and sync calls. The date builders and
 * geoLocationJsonBuilder read pending cards and start/stop records from the local database at
 * index 1. When an activity is given they also read saved history cards through it. They pass this
 * data to OfflineJsonBuilder.serviceDataJsonBuilder and put the result under "offline".
 * geoLocationJsonBuilder attaches that data only when something is pending; the seedpro builders
 * just wrap their arguments.
 */
package com.cyvelix.asd.jsonbuilders;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvelix.asd.asd.BaseActivity;
import com.cyvelix.asd.dao.PendingCardDAO;
import com.cyvelix.asd.dao.StartStopDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CardDto;
import com.cyvelix.asd.dto.ProfileDto;
import com.cyvelix.asd.dto.StartStopDto;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.utils.FavouritesManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DashBoardJsonBuilder {

    /**
     * A non-null activity must be a BaseActivity because of the cast; with a null activity the
     * history cards stay null. date_time is always sent as an empty string.
     */
    public static JSONObject dateJsonBuilder(AppCompatActivity activity, String file_name) {
        JSONObject jsonObject = new JSONObject();
        try {
            ProfileDto profileDto = new ProfileDto();
            ArrayList<CardDto> offlineList = PendingCardDAO.getInstance().getOffLineList(DatabaseContext.getDBObject(1));
            ArrayList<HistoryCardsDto> historyCardsDtos = null;
            if (activity != null)
                historyCardsDtos = ((BaseActivity) activity).getOfflineData(file_name);
            ArrayList<StartStopDto> startStopDtos = StartStopDAO.getInstance().startStopDtoList(DatabaseContext.getDBObject(1));
            JSONObject offLineData = OfflineJsonBuilder.serviceDataJsonBuilder(activity,offlineList, historyCardsDtos, startStopDtos);
            jsonObject.put("offline", offLineData);
            jsonObject.put("date_time", "");
            System.out.println("jsonObject===== : " + jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    /**
     * Same as dateJsonBuilder, but passes null for the history cards, so no history file is read.
     */
    public static JSONObject dateJsonBuilder_History(AppCompatActivity activity, String file_name) {
        JSONObject jsonObject = new JSONObject();
        try {
            ProfileDto profileDto = new ProfileDto();
            ArrayList<CardDto> offlineList = PendingCardDAO.getInstance().getOffLineList(DatabaseContext.getDBObject(1));
            ArrayList<StartStopDto> startStopDtos = StartStopDAO.getInstance().startStopDtoList(DatabaseContext.getDBObject(1));
            JSONObject offLineData = OfflineJsonBuilder.serviceDataJsonBuilder(activity,offlineList, null, startStopDtos);
            jsonObject.put("offline", offLineData);
            jsonObject.put("date_time", "");
            System.out.println("jsonObject===== : " + jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Only user_id goes into the body; activity and file_name are not read.
     */
    public static JSONObject seedprolist(String user_id, AppCompatActivity activity, String file_name) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static JSONObject seedproPendinglist(String user_id, String channel_partner_name, String label) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", user_id);
            jsonObject.put("channel_partner_name", channel_partner_name);
            jsonObject.put("label", label);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * The crop_key argument is stored under the key "label".
     */
    public static JSONObject seedpro_Village_Pendinglist(String user_id, String villageId, String crop_key) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", user_id);
            jsonObject.put("village_id", villageId);
            jsonObject.put("label", crop_key);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Writes the location fields from the record; any exception while doing so is caught, so a
     * failure leaves only the fields written so far and the offline step still runs.
     */
    public static JSONObject geoLocationJsonBuilder(StartStopDto startStopDto, AppCompatActivity activity) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", startStopDto.getActionType());
            jsonObject.put("latitude_position", startStopDto.getLatPosition());
            jsonObject.put("longitude_position", startStopDto.getLongPosition());
            jsonObject.put("prev_latitude_position", startStopDto.getPreviousLatPosition());
            jsonObject.put("prev_longitude_position", startStopDto.getPreviousLongPosition());
            // The record's unique id is sent as "order_number".
            jsonObject.put("order_number", startStopDto.getUniqueId());
            jsonObject.put("mobile_timestamp", startStopDto.getLocationTimeStamp());
            jsonObject.put("mode", startStopDto.getMode());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The offline sources are read on every call; the history cards come from the fixed file
        // "offLineData_asd.dat". The sizes of both DAO lists are checked below without null
        // checks, so the DAOs must return lists.
        ArrayList<CardDto> offlineList = PendingCardDAO.getInstance().getOffLineList(DatabaseContext.getDBObject(1));
        ArrayList<HistoryCardsDto> historyCardsDtos = null;
        if(activity != null)
            historyCardsDtos = ((BaseActivity) activity).getOfflineData("offLineData_asd.dat");
        ArrayList<StartStopDto> startStopDtos = StartStopDAO.getInstance().startStopDtoList(DatabaseContext.getDBObject(1));
        // In the check below, history counts as pending whenever it is non-null, even when empty,
        // while the two lists count only when non-empty. For example, a single start/stop record
        // with no cards, null history and no offline favourites still attaches "offline".
        boolean isOfflineFevFilesAvailable = FavouritesManager.isHavingOfflineFev(activity);

        // Only attach offline data when there is something pending to sync
        if(offlineList.size() != 0 || historyCardsDtos != null || startStopDtos.size() != 0 || isOfflineFevFilesAvailable) {
            JSONObject offLineData = OfflineJsonBuilder.serviceDataJsonBuilder(activity,offlineList, historyCardsDtos, startStopDtos);
            try {
                jsonObject.put("offline", offLineData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jsonObject;
    }
}
