/*
 * Turns one server response object into an ActivityDashBoardDTO and mirrors each recognised
 * section into local tables through its DAO. Each top-level key gets its own if-block that works
 * in three steps: build DTOs from the JSON, attach them to the result, then clear that section's
 * stored rows and insert the new ones, always through DatabaseContext.getDBObject(1). The sections
 * do not depend on each other, so an absent key leaves both its result field and its table
 * untouched. Most sections catch their own exceptions, so one malformed section does not stop the
 * others, and a partly filled DTO is returned.
 */
package com.cyvelix.asd.jsonparsers;

import com.cyvelix.asd.dao.ActivityDashboardActiveUsersDAO;
import com.cyvelix.asd.dao.ActivityDashboardChannelDAO;
import com.cyvelix.asd.dao.ActivityDashboardChannelDetailsDAO;
import com.cyvelix.asd.dao.ActivityDashboardDashboardDAO;
import com.cyvelix.asd.dao.ActivityDashboardDefaultTitlesDAO;
import com.cyvelix.asd.dao.ActivityDashboardPlansTargetValuesDAO;
import com.cyvelix.asd.dao.ActivityDashboardProfileCountDAO;
import com.cyvelix.asd.dao.ActivityDashboardProfileSubActivityDAO;
import com.cyvelix.asd.dao.ActivityDashboardTargetValuesDAO;
import com.cyvelix.asd.dao.ActivityDashboardTravelDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.ActivityDashBoardDTO;
import com.cyvelix.asd.dto.ActivityDashBoardItemsDTO;
import com.cyvelix.asd.dto.ActivityDashboardChannelDTO;
import com.cyvelix.asd.dto.ActivityDashboardChannelDetailsDTO;
import com.cyvelix.asd.dto.ActivityDashboardPlansTargetDTO;
import com.cyvelix.asd.dto.ActivityDashboardProfileCountDTO;
import com.cyvelix.asd.dto.ActivityDashboardProfileSubActivityDTO;
import com.cyvelix.asd.dto.ActivityDashboardTargetDTO;
import com.cyvelix.asd.dto.DashBoardActiveUsersDTO;
import com.cyvelix.asd.dto.DashBoardTravelDTO;
import com.cyvelix.asd.dto.DefaultTitlesDTO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state; its single static method is the whole entry point, so callers never need an
 * instance.
 */
public class ActivityDashBoardJsonParser {
    /**
     * Expects a non-null jsonObject: the first has() call dereferences it, and the resulting
     * NullPointerException is not caught. A new DTO is built on every call. Fields for sections
     * that are absent or fail to parse keep whatever default the DTO gives them, so callers must
     * not assume every section was filled.
     */
    public static ActivityDashBoardDTO activityDashBoardParser(JSONObject jsonObject) {
        ActivityDashBoardDTO activityDashBoardDTO = new ActivityDashBoardDTO();
        // Only JSONException is caught at this outer level. It guards code that sits outside any
        // section try: the whole default_tiles block and the dash_board_travel array lookup. A
        // JSONException there skips every later section, and any other exception type from that
        // code leaves the method.
        try {

            // The tiles come from an array of objects. An empty array still clears the stored
            // tiles and inserts nothing.
            if (jsonObject.has("default_tiles")) {
                JSONArray jsonArray = jsonObject.getJSONArray("default_tiles");
                ArrayList<DefaultTitlesDTO> defaultTilesOptionsDTOArrayList = new ArrayList<>();
                for (int r = 0; r < jsonArray.length(); r++) {

                    JSONObject vActObj = jsonArray.getJSONObject(r);
                    DefaultTitlesDTO defaultTilesOptionsDTO = new DefaultTitlesDTO();

                    // A missing key stops the setters at that point, and the tile keeps the fields
                    // set before it. For example, a tile lacking card_type keeps its company id,
                    // activity id and activity name, but gets no card type, key value, icon or
                    // status.
                    try {


                        defaultTilesOptionsDTO.setCompanyId(vActObj.getString("company_id"));
                        defaultTilesOptionsDTO.setActivityId(vActObj.getString("activity_id"));
                        defaultTilesOptionsDTO.setActivityName(vActObj.getString("activity_name"));
                        defaultTilesOptionsDTO.setCardType(vActObj.getString("card_type"));
                        defaultTilesOptionsDTO.setKeyValue(vActObj.getString("key_value"));
                        defaultTilesOptionsDTO.setIconUrl(vActObj.getString("icon_url"));
                        defaultTilesOptionsDTO.setStatus(vActObj.getString("status"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The add sits outside the inner try, so a partly filled tile is still kept
                    // and stored. Whenever the loop completes, the list holds exactly one DTO per
                    // array element.
                    defaultTilesOptionsDTOArrayList.add(defaultTilesOptionsDTO);
                }
                activityDashBoardDTO.setDefaultTiles(defaultTilesOptionsDTOArrayList);

                // Stored tiles are replaced wholesale: first the delete, then the insert of the
                // list just built. Neither call is in a local try, so a failure here reaches the
                // outer handler, or leaves the method if it is not a JSONException.
                ActivityDashboardDefaultTitlesDAO.getInstance().deleteActivityDashboardDefaultTilesRecords(DatabaseContext.getDBObject(1));
                ActivityDashboardDefaultTitlesDAO.getInstance().insertRecordsActivityDashboardDefaultTiles(DatabaseContext.getDBObject(1), activityDashBoardDTO.getDefaultTiles());


            }

            // The whole section sits in its own try, unlike the tiles, so any failure here skips
            // only the dashboard items and the later keys still run.
            if (jsonObject.has("dash_board")) {
                try {
                    JSONArray jsonArray = jsonObject.getJSONArray("dash_board");

                    ArrayList<ActivityDashBoardItemsDTO> activityDashBoardDTOArrayList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        ActivityDashBoardItemsDTO activityDashBoardDTO1 = new ActivityDashBoardItemsDTO();


                        // Partial items follow the same rule as tiles: a missing key ends the
                        // setters early, but the item is still added below.
                        try {
                            activityDashBoardDTO1.setActivityName(jsonObject1.getString("activity_name"));
                            activityDashBoardDTO1.setKeyValue(jsonObject1.getString("key_value"));
                            activityDashBoardDTO1.setActivityid(jsonObject1.getString("activityid"));
                            activityDashBoardDTO1.setFarmerReach(jsonObject1.getString("farmerReach"));

                            System.out.println("=======****** FarmerReach in Parser: " + activityDashBoardDTO1.getFarmerReach());

                            activityDashBoardDTO1.setPlans(jsonObject1.getString("plans"));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        activityDashBoardDTOArrayList.add(activityDashBoardDTO1);
                        System.out.println("***** size parser " + activityDashBoardDTOArrayList.size());
                    }

                    activityDashBoardDTO.setDashBoard(activityDashBoardDTOArrayList);
                    // The table is replaced only after the whole array has been read. An element
                    // that is not an object therefore throws before this point and leaves the
                    // stored dashboard rows as they were.
                    ActivityDashboardDashboardDAO.getInstance().deleteActivityDashboardDashboardRecords(DatabaseContext.getDBObject(1));
                    ActivityDashboardDashboardDAO.getInstance().insertRecordsDashboard(DatabaseContext.getDBObject(1), activityDashBoardDTO.getDashBoard());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // The value is read as one string, not an array, and ends up as a one-element list.
            if (jsonObject.has("dash_board_active_users")) {
                try {
                    String avgCount = jsonObject.getString("dash_board_active_users");
                    DashBoardActiveUsersDTO dashBoardActiveUsersDTO = new DashBoardActiveUsersDTO();
                    // The literal text null in any case, and the empty string, both become "0".
                    // For example, "NULL" is stored as "0", while "12" is stored unchanged.
                    if (avgCount.equalsIgnoreCase("null") || avgCount.equalsIgnoreCase("")) {
                        avgCount = "0";
                        dashBoardActiveUsersDTO.setActiveUserAverageCount(avgCount);
                    } else {
                        dashBoardActiveUsersDTO.setActiveUserAverageCount(avgCount);
                    }

                    // The list always holds exactly one DTO, and that single-entry list is what
                    // the DAO insert receives.
                    ArrayList<DashBoardActiveUsersDTO> dashBoardActiveUsersDTOArrayList = new ArrayList<>();
                    dashBoardActiveUsersDTOArrayList.add(dashBoardActiveUsersDTO);
                    activityDashBoardDTO.setDashBoardActiveUsers(dashBoardActiveUsersDTOArrayList);


                    ActivityDashboardActiveUsersDAO.getInstance().deleteActivityDashboardActiveusersRecords(DatabaseContext.getDBObject(1));
                    ActivityDashboardActiveUsersDAO.getInstance().insertRecordsActiveUsers(DatabaseContext.getDBObject(1), activityDashBoardDTO.getDashBoardActiveUsers());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The array lookup below sits outside this section's try. If dash_board_travel is not
            // an array, the JSONException goes to the outer catch and every later section is
            // skipped.
            if (jsonObject.has("dash_board_travel")) {

                JSONArray jsonArray = jsonObject.getJSONArray("dash_board_travel");
                ArrayList<DashBoardTravelDTO> dashBoardTravelDTOArrayList = new ArrayList<>();
                // There is no per-item try here, unlike dash_board. A missing traveldate or
                // TravelDistance in any item aborts the whole section, so no travel list is set on
                // the result and the table is neither cleared nor refilled.
                try {
                    for (int p = 0; p < jsonArray.length(); p++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(p);
                        DashBoardTravelDTO travelDTO = new DashBoardTravelDTO();
                        travelDTO.setTraveldate(jsonObject1.getString("traveldate"));
                        travelDTO.setTravelDistance(jsonObject1.getString("TravelDistance"));
                        dashBoardTravelDTOArrayList.add(travelDTO);
                    }

                    // The list is attached only after every item has parsed, so the result never
                    // holds a partial travel list.
                    activityDashBoardDTO.setDashBoardTravel(dashBoardTravelDTOArrayList);
                    ActivityDashboardTravelDAO.getInstance().deleteActivityDashboardDashboardRecords(DatabaseContext.getDBObject(1));
                    ActivityDashboardTravelDAO.getInstance().insertRecordsDashboardTravel(DatabaseContext.getDBObject(1), activityDashBoardDTO.getDashBoardTravel());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // target_values is one object, not an array. All five keys must be readable, because
            // no setter failure is caught per field; one missing key drops the whole section.
            if (jsonObject.has("target_values")) {
                try {
                    ActivityDashboardTargetDTO activityDashboardTargetDTO = new ActivityDashboardTargetDTO();
                    JSONObject targetValues = jsonObject.getJSONObject("target_values");
                    activityDashboardTargetDTO.setFarmer_visit_target(targetValues.getString("Farmer_Visit"));
                    activityDashboardTargetDTO.setGroup_meeting_target(targetValues.getString("Group_Meeting"));
                    activityDashboardTargetDTO.setMass_campaign_target(targetValues.getString("Mass_Campaign"));
                    activityDashboardTargetDTO.setDemonstartion_target(targetValues.getString("Demonstration"));
                    activityDashboardTargetDTO.setPartner_visit_target(targetValues.getString("Partner_Visit"));

                    activityDashBoardDTO.setActivityDashboardTargetDTO(activityDashboardTargetDTO);

                    // This point is reached only when every key was read, so a partial target
                    // object is never stored. The DTO is passed as a single object, not inside a
                    // list.
                    ActivityDashboardTargetValuesDAO.getInstance().deleteActivityDashboardTargetRecords(DatabaseContext.getDBObject(1));
                    ActivityDashboardTargetValuesDAO.getInstance().insertRecordsDashboardTargetValues(DatabaseContext.getDBObject(1), activityDashboardTargetDTO);


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Six keys, including active_user, fill a single plans DTO; any missing key drops the
            // section.
            if (jsonObject.has("target_values_plan")) {
                try {
                    ActivityDashboardPlansTargetDTO activityDashboardPlansTargetDTO = new ActivityDashboardPlansTargetDTO();
                    JSONObject targetValuesPlansObj = jsonObject.getJSONObject("target_values_plan");

                    activityDashboardPlansTargetDTO.setFarmer_visit_plans_target(targetValuesPlansObj.getString("Farmer_Visit_plan"));
                    activityDashboardPlansTargetDTO.setGroup_meeting_plans_target(targetValuesPlansObj.getString("Group_Meeting_plan"));
                    activityDashboardPlansTargetDTO.setMass_campaign_plans_target(targetValuesPlansObj.getString("Mass_Campaign_plan"));
                    activityDashboardPlansTargetDTO.setDemonstartion_plans_target(targetValuesPlansObj.getString("Demonstration_plan"));
                    activityDashboardPlansTargetDTO.setPartner_visit_plans_target(targetValuesPlansObj.getString("Partner_Visit_plan"));
                    activityDashboardPlansTargetDTO.setActive_user_percentage(targetValuesPlansObj.getString("active_user"));

                    // The plans DTO is only persisted. It is never attached to
                    // activityDashBoardDTO, so the returned object carries no plan targets from
                    // this call.
                    ActivityDashboardPlansTargetValuesDAO.getInstance().deleteActivityDashboardPlansTargetRecords(DatabaseContext.getDBObject(1));
                    ActivityDashboardPlansTargetValuesDAO.getInstance().insertRecordsDashboardPlansTargetValues(DatabaseContext.getDBObject(1), activityDashboardPlansTargetDTO);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // Each channel item needs all eight keys. One missing key aborts the whole section
            // before the stored channel rows are touched.
            if (jsonObject.has("channeldata")) {

                try {
                    ArrayList<ActivityDashboardChannelDTO> activityDashboardChannelDTOArrayList = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.getJSONArray("channeldata");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        ActivityDashboardChannelDTO activityDashboardChannelDTO = new ActivityDashboardChannelDTO();
                        activityDashboardChannelDTO.setProductId(jsonObject1.getString("productId"));
                        activityDashboardChannelDTO.setProductName(jsonObject1.getString("productName"));
                        activityDashboardChannelDTO.setDealerCount(jsonObject1.getString("dealerCount"));
                        activityDashboardChannelDTO.setPlacement(jsonObject1.getString("Placement"));
                        activityDashboardChannelDTO.setLiquidation(jsonObject1.getString("Liquidation"));
                        activityDashboardChannelDTO.setStock(jsonObject1.getString("Stock"));
                        activityDashboardChannelDTO.setSeasonProgress(jsonObject1.getString("SeasonProgress"));
                        activityDashboardChannelDTO.setAdditional(jsonObject1.getString("Additional"));

                        activityDashboardChannelDTOArrayList.add(activityDashboardChannelDTO);
                    }

                    // The list is set on the result only after every channel item parsed, in the
                    // same step as the table replacement below.
                    activityDashBoardDTO.setActivityDashboardChannelDTO(activityDashboardChannelDTOArrayList);
                    ActivityDashboardChannelDAO.getInstance().deleteADchannelData(DatabaseContext.getDBObject(1));
                    ActivityDashboardChannelDAO.getInstance().insertRecordsADashboardChannel(DatabaseContext.getDBObject(1), activityDashBoardDTO.getActivityDashboardChannelDTO());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                // Here the try also wraps the has() check, but the effect matches the other
                // sections: a failure skips only the partner data.
                if (jsonObject.has("partner_activity")) {
                    ArrayList<ActivityDashboardChannelDetailsDTO> activityDashboardChannelDTOS = new ArrayList<>();

                    JSONArray jsonArray = jsonObject.getJSONArray("partner_activity");
                    for (int r = 0; r < jsonArray.length(); r++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(r);
                        ActivityDashboardChannelDetailsDTO activityDashboardChannelDetailsDTO = new ActivityDashboardChannelDetailsDTO();
                        // JSON keys feed differently named setters, exactly as written:
                        // farmer_name goes to the partner value, liquidation_status to placement,
                        // demand_volume to liquidation, collection_value_four to stock in hand and
                        // collection_value_five to additional. Renaming a key means changing this
                        // pairing.
                        activityDashboardChannelDetailsDTO.setPartner_value(jsonObject1.getString("farmer_name"));
                        activityDashboardChannelDetailsDTO.setPlacement_value(jsonObject1.getString("liquidation_status"));
                        activityDashboardChannelDetailsDTO.setLiquidation_value(jsonObject1.getString("demand_volume"));
                        activityDashboardChannelDetailsDTO.setStockinhand_value(jsonObject1.getString("collection_value_four"));
                        activityDashboardChannelDetailsDTO.setAdditional_value(jsonObject1.getString("collection_value_five"));

                        System.out.println("_______activityDashboardChannelDetailsDTO.setPartner_value _ : " + activityDashboardChannelDetailsDTO.getPartner_value());

                        activityDashboardChannelDTOS.add(activityDashboardChannelDetailsDTO);
                    }

                    activityDashBoardDTO.setActivityDashboardChannelDetailsDTOS(activityDashboardChannelDTOS);
                    ActivityDashboardChannelDetailsDAO.getInstance().deleteADchannelDeatilsData(DatabaseContext.getDBObject(1));
                    ActivityDashboardChannelDetailsDAO.getInstance().insertRecordsADPartnerDetails(DatabaseContext.getDBObject(1), activityDashBoardDTO.getActivityDashboardChannelDetailsDTOS());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // Each profile entry needs Profile, profile_count and Profile_target_value. Any
                // missing key drops the whole section, including the table replacement.
                if (jsonObject.has("profiling_count")) {
                    ArrayList<ActivityDashboardProfileCountDTO> activityDashboardProfileCountDTOS = new ArrayList<>();

                    JSONArray jsonArray = jsonObject.getJSONArray("profiling_count");
                    for (int r = 0; r < jsonArray.length(); r++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(r);
                        ActivityDashboardProfileCountDTO activityDashboardProfileCountDTO = new ActivityDashboardProfileCountDTO();
                        activityDashboardProfileCountDTO.setProfile(jsonObject1.getString("Profile"));
                        activityDashboardProfileCountDTO.setProfile_count(jsonObject1.getString("profile_count"));
                        activityDashboardProfileCountDTO.setProfile_target_value(jsonObject1.getString("Profile_target_value"));

                        System.out.println("_______activityDashboardChannelDetailsDTO.setProfile_count _ : " + activityDashboardProfileCountDTO.getProfile_count());

                        activityDashboardProfileCountDTOS.add(activityDashboardProfileCountDTO);
                    }

                    activityDashBoardDTO.setActivityDashboardProfileCountDTOS(activityDashboardProfileCountDTOS);
                    ActivityDashboardProfileCountDAO.getInstance().deleteActivityDashboardProfileCount(DatabaseContext.getDBObject(1));
                    ActivityDashboardProfileCountDAO.getInstance().insertRecordsDashboardProfileCount(DatabaseContext.getDBObject(1), activityDashBoardDTO.getActivityDashboardProfileCountDTOS());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // subactivities is an object, not an array, and only its four fixed keys
                // subactivity_1 to subactivity_4 are read. Any other key in it is ignored.
                if (jsonObject.has("subactivities")) {
                    ArrayList<ActivityDashboardProfileSubActivityDTO> activityDashboardProfileSubActivityDTOS = new ArrayList<>();

                    JSONObject jsonObject1 = jsonObject.getJSONObject("subactivities");
                    // All four DTOs are created before any parsing, so each one exists even when
                    // its sub-object is missing.
                    ActivityDashboardProfileSubActivityDTO activityDashboardProfileSubActivityDTO1 = new ActivityDashboardProfileSubActivityDTO();
                    ActivityDashboardProfileSubActivityDTO activityDashboardProfileSubActivityDTO2 = new ActivityDashboardProfileSubActivityDTO();
                    ActivityDashboardProfileSubActivityDTO activityDashboardProfileSubActivityDTO3 = new ActivityDashboardProfileSubActivityDTO();
                    ActivityDashboardProfileSubActivityDTO activityDashboardProfileSubActivityDTO4 = new ActivityDashboardProfileSubActivityDTO();

                    // Each sub-object has its own try. If subactivity_2 is absent, its DTO stays
                    // unset while the other three still fill. If only its target key is missing,
                    // its id, name and count are set and its target is not.
                    try {
                        JSONObject jsonObject2 = jsonObject1.getJSONObject("subactivity_1");
                        activityDashboardProfileSubActivityDTO1.setSub_activity_id(jsonObject2.getString("sub_activity_id"));
                        activityDashboardProfileSubActivityDTO1.setSub_activity_name(jsonObject2.getString("sub_activity_name"));
                        activityDashboardProfileSubActivityDTO1.setCount_subactivity(jsonObject2.getString("count_subactivity"));
                        activityDashboardProfileSubActivityDTO1.setTarget(jsonObject2.getString("target"));

                        System.out.println("_______activityDashboardChannelDetailsDTO.setProfile_count _ : " + activityDashboardProfileSubActivityDTO1.getSub_activity_name());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        JSONObject jsonObject3 = jsonObject1.getJSONObject("subactivity_2");
                        activityDashboardProfileSubActivityDTO2.setSub_activity_id(jsonObject3.getString("sub_activity_id"));
                        activityDashboardProfileSubActivityDTO2.setSub_activity_name(jsonObject3.getString("sub_activity_name"));
                        activityDashboardProfileSubActivityDTO2.setCount_subactivity(jsonObject3.getString("count_subactivity"));
                        activityDashboardProfileSubActivityDTO2.setTarget(jsonObject3.getString("target"));

                        System.out.println("_______activityDashboardChannelDetailsDTO.setProfile_count _ : " + activityDashboardProfileSubActivityDTO2.getSub_activity_name());


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        JSONObject jsonObject4 = jsonObject1.getJSONObject("subactivity_3");
                        activityDashboardProfileSubActivityDTO3.setSub_activity_id(jsonObject4.getString("sub_activity_id"));
                        activityDashboardProfileSubActivityDTO3.setSub_activity_name(jsonObject4.getString("sub_activity_name"));
                        activityDashboardProfileSubActivityDTO3.setCount_subactivity(jsonObject4.getString("count_subactivity"));
                        activityDashboardProfileSubActivityDTO3.setTarget(jsonObject4.getString("target"));

                        System.out.println("_______activityDashboardChannelDetailsDTO.setProfile_count _ : " + activityDashboardProfileSubActivityDTO3.getSub_activity_name());


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        JSONObject jsonObject5 = jsonObject1.getJSONObject("subactivity_4");
                        activityDashboardProfileSubActivityDTO4.setSub_activity_id(jsonObject5.getString("sub_activity_id"));
                        activityDashboardProfileSubActivityDTO4.setSub_activity_name(jsonObject5.getString("sub_activity_name"));
                        activityDashboardProfileSubActivityDTO4.setCount_subactivity(jsonObject5.getString("count_subactivity"));
                        activityDashboardProfileSubActivityDTO4.setTarget(jsonObject5.getString("target"));

                        System.out.println("_______activityDashboardChannelDetailsDTO.setProfile_count _ : " + activityDashboardProfileSubActivityDTO4.getSub_activity_name());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The list always holds exactly four entries, in subactivity_1 to
                    // subactivity_4 order. Empty and partial entries are included, and this list
                    // is what gets stored.
                    activityDashboardProfileSubActivityDTOS.add(activityDashboardProfileSubActivityDTO1);
                    activityDashboardProfileSubActivityDTOS.add(activityDashboardProfileSubActivityDTO2);
                    activityDashboardProfileSubActivityDTOS.add(activityDashboardProfileSubActivityDTO3);
                    activityDashboardProfileSubActivityDTOS.add(activityDashboardProfileSubActivityDTO4);
                    activityDashBoardDTO.setActivityDashboardProfileSubActivityDTOS(activityDashboardProfileSubActivityDTOS);
                    ActivityDashboardProfileSubActivityDAO.getInstance().deleteActivityDashboardProfileSubActivity(DatabaseContext.getDBObject(1));
                    ActivityDashboardProfileSubActivityDAO.getInstance().insertRecordsDashboardProfileSubActivity(DatabaseContext.getDBObject(1), activityDashBoardDTO.getActivityDashboardProfileSubActivityDTOS());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This line is reached whenever no exception escapes. The result then reflects only the
        // sections that completed, while earlier sections may already have replaced their stored
        // rows.
        return activityDashBoardDTO;
    }
}
