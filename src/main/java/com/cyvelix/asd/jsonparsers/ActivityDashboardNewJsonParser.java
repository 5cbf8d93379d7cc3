/*
 * Splits one dashboard response into five local tables: the summary counts at the top level, the
 * "campaign_result" and "product_result" arrays, and the "dashboard_top_menu" and
 * "dahboard_middle_menu" objects. Each section is parsed into ActivityDashboardNewFirstLayoutDTO
 * objects and stored by its own DAO as a delete followed by an insert, so a table ends up holding
 * only the latest response. A missing section leaves its table untouched. A failure while filling
 * or storing one array entry or menu is caught right there, so the later sections still run. The
 * returned wrapper DTO carries whichever list was set on it last.
 */
package com.cyvelix.asd.jsonparsers;

import com.cyvelix.asd.dao.ActivityDashboardNewCampaignLayoutDAO;
import com.cyvelix.asd.dao.ActivityDashboardNewProductLayoutDAO;
import com.cyvelix.asd.dao.ActvityDashboardNewDashboardMenuDAO;
import com.cyvelix.asd.dao.ActvityDashboardNewFirstLayoutDAO;
import com.cyvelix.asd.dao.ActvityDashboardNewMiddleMenuDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.ActivityDashboardNewDTO;
import com.cyvelix.asd.dto.ActivityDashboardNewFirstLayoutDTO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityDashboardNewJsonParser {

    /**
     * Always returns a non-null wrapper. When no section fails, its list is the product rows if
     * "product_result" is a non-empty array, else the campaign rows if "campaign_result" is, else
     * the single summary row. This is because each section replaces the list instead of adding to
     * it.
     */
    public static ActivityDashboardNewDTO activityDashBoardNewParser(JSONObject jsonObject) {
        ActivityDashboardNewDTO activityDashboardNewDTO=new ActivityDashboardNewDTO();
        try {
            ArrayList<ActivityDashboardNewFirstLayoutDTO> activityDashboardNewFirstLayoutDTOArrayList = new ArrayList<>();
            // The loop body runs exactly once, for i = 0. It only gives scope to the summary row,
            // which is read from the top level of the response and not from an array.
            for (int i = 0; i < 1; i++) {
                ActivityDashboardNewFirstLayoutDTO activityDashboardNewFirstLayoutDTO = new ActivityDashboardNewFirstLayoutDTO();
                // Like the fields below, optString yields "" when "attandence_count" is absent.
                activityDashboardNewFirstLayoutDTO.setAttandence_count(jsonObject.optString("attandence_count"));

                activityDashboardNewFirstLayoutDTO.setActive_user_name(jsonObject.optString("active_user_name"));
                activityDashboardNewFirstLayoutDTO.setPercentage_active_users(jsonObject.optString("percentage_active_users"));

                activityDashboardNewFirstLayoutDTO.setActive_product(jsonObject.optString("active_product"));
                activityDashboardNewFirstLayoutDTO.setProduct_count(jsonObject.optString("product_count"));
                activityDashboardNewFirstLayoutDTO.setPercentage_active_product(jsonObject.optString("percentage_active_product"));

                activityDashboardNewFirstLayoutDTO.setActive_villages(jsonObject.optString("active_villages"));
                activityDashboardNewFirstLayoutDTO.setVillage_count(jsonObject.optString("village_count"));
                activityDashboardNewFirstLayoutDTO.setPercentage_active_villages(jsonObject.optString("percentage_active_villages"));

                activityDashboardNewFirstLayoutDTO.setSum_of_campaign_activities(jsonObject.optString("sum_of_campaign_activities"));
                activityDashboardNewFirstLayoutDTO.setActivities(jsonObject.optString("activities"));
                activityDashboardNewFirstLayoutDTO.setPercentage_activity(jsonObject.optString("percentage_activity"));
                activityDashboardNewFirstLayoutDTO.setTarget_sum_of_campaign_activities(jsonObject.optString("target_sum_of_campaign_activities"));
                activityDashboardNewFirstLayoutDTO.setCampaign_activities_percentage(jsonObject.optString("campaign_activities_percentage"));

                activityDashboardNewFirstLayoutDTO.setTotal_farmer_outreach(jsonObject.optString("total_farmer_outreach"));
                activityDashboardNewFirstLayoutDTO.setOutreach(jsonObject.optString("outreach"));
                activityDashboardNewFirstLayoutDTO.setOutreach_percentage(jsonObject.optString("outreach_percentage"));
                activityDashboardNewFirstLayoutDTO.setTarget_total_farmer_outreach(jsonObject.optString("target_total_farmer_outreach"));

                System.out.println("========setTarget_sum_of_campaign_activities in New Activity Dashboard========= : " + activityDashboardNewFirstLayoutDTO.getCampaign_activities_percentage());

                activityDashboardNewFirstLayoutDTOArrayList.add(activityDashboardNewFirstLayoutDTO);
                activityDashboardNewDTO.setActivityDashboardNewFirstLayoutDTOS(activityDashboardNewFirstLayoutDTOArrayList);

                //insert data into local database
                ActvityDashboardNewFirstLayoutDAO.getInstance().deleteADashboardNewFirstLayoutDATA(DatabaseContext.getDBObject(1));
                ActvityDashboardNewFirstLayoutDAO.getInstance().insertRecordsADashboardNewFirstLayout(DatabaseContext.getDBObject(1),activityDashboardNewDTO.getActivityDashboardNewFirstLayoutDTOS());


            }
            // A key holding a non-array is skipped like a missing one.
            if(jsonObject.optJSONArray("campaign_result") != null) {
                JSONArray jsonArrayCampaign = jsonObject.getJSONArray("campaign_result");
                ArrayList<ActivityDashboardNewFirstLayoutDTO> activityDashboardNewCampaignLayoutDTOArrayList = new ArrayList<>();
                for (int i = 0; i < jsonArrayCampaign.length(); i++) {
                    // getJSONObject sits outside the per-entry try. A non-object element is
                    // therefore handled by the outer catch, which skips every later section.
                    JSONObject jsonObjectCampaign = jsonArrayCampaign.getJSONObject(i);
                    ActivityDashboardNewFirstLayoutDTO activityDashboardNewCampaignLayoutDTO = new ActivityDashboardNewFirstLayoutDTO();
                    try {
                        activityDashboardNewCampaignLayoutDTO.setActivity_name(jsonObjectCampaign.optString("activity_name"));
                        System.out.println("========activity_name Count in New Activity Dashboard========= : " + activityDashboardNewCampaignLayoutDTO.getActivity_name());

                        activityDashboardNewCampaignLayoutDTO.setPlan_submitted(jsonObjectCampaign.optString("plan_submitted"));
                        activityDashboardNewCampaignLayoutDTO.setTarget(jsonObjectCampaign.optString("target"));
                        activityDashboardNewCampaignLayoutDTO.setPercentage(jsonObjectCampaign.optString("percentage"));
                        activityDashboardNewCampaignLayoutDTO.setPlan_pending(jsonObjectCampaign.optString("plan_pending"));
                        activityDashboardNewCampaignLayoutDTO.setActivity(jsonObjectCampaign.optString("activity"));
                        activityDashboardNewCampaignLayoutDTO.setKey_value(jsonObjectCampaign.optString("key_value"));

                        activityDashboardNewCampaignLayoutDTOArrayList.add(activityDashboardNewCampaignLayoutDTO);
                        // The wrapper is pointed at the campaign list again on each pass. It is
                        // the same list object, so it also shows rows added later.
                        activityDashboardNewDTO.setActivityDashboardNewFirstLayoutDTOS(activityDashboardNewCampaignLayoutDTOArrayList);

                        //insert data into local database
                        ActivityDashboardNewCampaignLayoutDAO.getInstance().deleteADashboardNewCampaignLayoutDATA(DatabaseContext.getDBObject(1));
                        ActivityDashboardNewCampaignLayoutDAO.getInstance().insertRecordsADashboardCampaignLayout(DatabaseContext.getDBObject(1),activityDashboardNewCampaignLayoutDTOArrayList);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // An empty array neither clears nor rewrites the product table, because the delete
            // happens only inside the loop; the same holds for campaigns.
            if(jsonObject.optJSONArray("product_result") != null) {
                JSONArray jsonArrayProduct = jsonObject.getJSONArray("product_result");
                ArrayList<ActivityDashboardNewFirstLayoutDTO> activityDashboardNewProductLayoutDTOArrayList = new ArrayList<>();
                for (int i = 0; i < jsonArrayProduct.length(); i++) {
                    JSONObject jsonObjectProduct = jsonArrayProduct.getJSONObject(i);
                    ActivityDashboardNewFirstLayoutDTO activityDashboardNewProductLayoutDTO = new ActivityDashboardNewFirstLayoutDTO();
                    try {
                        activityDashboardNewProductLayoutDTO.setCrop_id(jsonObjectProduct.optString("crop_id"));
                        System.out.println("========activity_name Count in New Activity Dashboard========= : " + activityDashboardNewProductLayoutDTO.getActivity_name());

                        activityDashboardNewProductLayoutDTO.setCrop_name(jsonObjectProduct.optString("crop_name"));
                        activityDashboardNewProductLayoutDTO.setProduct_id(jsonObjectProduct.optString("product_id"));
                        activityDashboardNewProductLayoutDTO.setProduct_name(jsonObjectProduct.optString("product_name"));
                        activityDashboardNewProductLayoutDTO.setPlan_count(jsonObjectProduct.optString("plan_count"));
                        activityDashboardNewProductLayoutDTOArrayList.add(activityDashboardNewProductLayoutDTO);
                        activityDashboardNewDTO.setActivityDashboardNewFirstLayoutDTOS(activityDashboardNewProductLayoutDTOArrayList);

                        // As with campaigns, the product table is cleared and refilled with the
                        // growing list on every entry.
                        ActivityDashboardNewProductLayoutDAO.getInstance().deleteADashboardNewProductLayoutDATA(DatabaseContext.getDBObject(1));
                        ActivityDashboardNewProductLayoutDAO.getInstance().insertRecordsADashboardProductLayout(DatabaseContext.getDBObject(1),activityDashboardNewProductLayoutDTOArrayList);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // optJSONObject returns null for a missing key or a non-object value. Either case
            // skips the top menu and keeps its stored row.
            if(jsonObject.optJSONObject("dashboard_top_menu") != null) {
                JSONObject jsonObjectMenu = jsonObject.getJSONObject("dashboard_top_menu");
                ArrayList<ActivityDashboardNewFirstLayoutDTO> activityNewDashboardMenuDTOArrayList = new ArrayList<>();

                // The four menu labels go into one DTO, stored as a one-row list. This list is
                // never placed in the returned wrapper.
                ActivityDashboardNewFirstLayoutDTO activityDashboardNewDashboardMenuDTO = new ActivityDashboardNewFirstLayoutDTO();
                try {
                    activityDashboardNewDashboardMenuDTO.setMenu1(jsonObjectMenu.optString("menu1"));
                    activityDashboardNewDashboardMenuDTO.setMenu2(jsonObjectMenu.optString("menu2"));
                    activityDashboardNewDashboardMenuDTO.setMenu3(jsonObjectMenu.optString("menu3"));
                    activityDashboardNewDashboardMenuDTO.setMenu4(jsonObjectMenu.optString("menu4"));

                    activityNewDashboardMenuDTOArrayList.add(activityDashboardNewDashboardMenuDTO);

                    ActvityDashboardNewDashboardMenuDAO.getInstance().deleteADashboardNewMenuDATA(DatabaseContext.getDBObject(1));
                    ActvityDashboardNewDashboardMenuDAO.getInstance().insertRecordsADashboardNewMenu(DatabaseContext.getDBObject(1),activityNewDashboardMenuDTOArrayList);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The key must match "dahboard_middle_menu" exactly. Any other spelling in the
            // response leaves the middle menu table as it was.
            if(jsonObject.optJSONObject("dahboard_middle_menu") != null) {
                JSONObject jsonObjectMiddleMenu = jsonObject.getJSONObject("dahboard_middle_menu");
                ArrayList<ActivityDashboardNewFirstLayoutDTO> activityNewDashboardMiddleMenuDTOArrayList = new ArrayList<>();

                ActivityDashboardNewFirstLayoutDTO activityDashboardNewDashboardMiddleMenuDTO = new ActivityDashboardNewFirstLayoutDTO();
                try {
                    activityDashboardNewDashboardMiddleMenuDTO.setTab1(jsonObjectMiddleMenu.optString("tab1"));
                    activityDashboardNewDashboardMiddleMenuDTO.setTab2(jsonObjectMiddleMenu.optString("tab2"));
                    // Only two tabs come from the response; the third is always stored as an empty
                    // string.
                    activityDashboardNewDashboardMiddleMenuDTO.setTab3("");
                    activityNewDashboardMiddleMenuDTOArrayList.add(activityDashboardNewDashboardMiddleMenuDTO);

                    ActvityDashboardNewMiddleMenuDAO.getInstance().deleteADashboardNewMiddleMenuDATA(DatabaseContext.getDBObject(1));
                    ActvityDashboardNewMiddleMenuDAO.getInstance().insertRecordsADashboardNewMiddleMenu(DatabaseContext.getDBObject(1),activityNewDashboardMiddleMenuDTOArrayList);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Reaching this catch stops the remaining sections, whose tables keep their earlier
            // rows.
            e.printStackTrace();
        }
        return activityDashboardNewDTO;
    }
}
