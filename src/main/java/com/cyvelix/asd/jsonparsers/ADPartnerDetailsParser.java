/*
 * Reads the "partner_activity" array of a server response into channel-detail DTOs, one per row,
 * and replaces the stored partner details with them. The DAO's delete runs first, then the whole
 * list is inserted in one call. Nothing is stored when the key is absent. Nothing is stored either
 * when any row lacks one of the five keys read, because the exception jumps to the catch before
 * the delete runs.
 */
package com.cyvelix.asd.jsonparsers;

import com.cyvelix.asd.dao.ActivityDashboardChannelDetailsDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.ActivityDashBoardDTO;
import com.cyvelix.asd.dto.ActivityDashboardChannelDetailsDTO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ADPartnerDetailsParser {

    /**
     * Returns the last DTO built from the array, or an empty one when the key is missing or the
     * array is empty. The full list reaches only the database, passed through the wrapper DTO.
     */
    public static ActivityDashboardChannelDetailsDTO activityDashboardChannelDetailsDTO(JSONObject jsonObject) {
        ActivityDashboardChannelDetailsDTO activityDashboardChannelDetailsDTO = new ActivityDashboardChannelDetailsDTO();
        try {
            ActivityDashBoardDTO activityDashBoardDTO = new ActivityDashBoardDTO();
            if (jsonObject.has("partner_activity")) {
                JSONArray activityArray = jsonObject.getJSONArray("partner_activity");
                ArrayList<ActivityDashboardChannelDetailsDTO> activityList = new ArrayList<>();
                for (int j = 0; j < activityArray.length(); j++) {
                    JSONObject activity = activityArray.getJSONObject(j);
                    // one DTO per partner row, so each list entry keeps its own values
                    activityDashboardChannelDetailsDTO = new ActivityDashboardChannelDetailsDTO();
                    // Each getString throws when its key is missing, which goes to the catch below
                    // with no database change. The JSON keys and setters pair as written here, so
                    // "demand_volume", for example, fills the liquidation value.
                    activityDashboardChannelDetailsDTO.setPartner_value(activity.getString("farmer_name"));
                    activityDashboardChannelDetailsDTO.setPlacement_value(activity.getString("liquidation_status"));
                    activityDashboardChannelDetailsDTO.setLiquidation_value(activity.getString("demand_volume"));
                    activityDashboardChannelDetailsDTO.setStockinhand_value(activity.getString("collection_value_four"));
                    activityDashboardChannelDetailsDTO.setAdditional_value(activity.getString("collection_value_five"));

                    System.out.println("_______activityDashboardChannelDetailsDTO.setPartner_value _ : " + activityDashboardChannelDetailsDTO.getPartner_value());
                    activityList.add(activityDashboardChannelDetailsDTO);
                }
                activityDashBoardDTO.setActivityDashboardChannelDetailsDTOS(activityList);
                // Clearing the table before the insert keeps it from holding rows of an earlier
                // sync next to these.
                ActivityDashboardChannelDetailsDAO.getInstance().deleteADchannelDeatilsData(DatabaseContext.getDBObject(1));
                ActivityDashboardChannelDetailsDAO.getInstance().insertRecordsADPartnerDetails(DatabaseContext.getDBObject(1), activityDashBoardDTO.getActivityDashboardChannelDetailsDTOS());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activityDashboardChannelDetailsDTO;
    }
}
