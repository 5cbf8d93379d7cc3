/*
 * Applies a dashboard response to local storage. Pending cards go to PendingJsonParser. When
 * "status" is true, locations, sub-activities, activities, master products and their favourites
 * each replace a database table by delete-then-insert; counters and dates go to preferences; and
 * "offline_response" and "dynamic_form" are passed to OfflineResponseParser and
 * DynamicBuilderParser. After that, whatever the status, it stores the profile and feeds company
 * ids and the mobile validation flag. It refreshes profile mobile numbers only when the stored
 * profile company ids match the logged-in ones. All steps run in order inside one try, so an
 * exception stops every later step while earlier writes stay.
 */
package com.cyvelix.asd.jsonparsers;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvelix.asd.dao.ActivityDAO;
import com.cyvelix.asd.dao.ChannelProductsDAO;
import com.cyvelix.asd.dao.FeedsCompanyIdsDAO;
import com.cyvelix.asd.dao.LatLongDAO;
import com.cyvelix.asd.dao.LoggedinCompanyIdDAO;
import com.cyvelix.asd.dao.ProfileCompanyIdsDAO;
import com.cyvelix.asd.dao.ProfileMobileNumbersDAO;
import com.cyvelix.asd.dao.StartStopDAO;
import com.cyvelix.asd.dao.SubActivityDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.ActivityDTO;
import com.cyvelix.asd.dto.CropProductDTO;
import com.cyvelix.asd.dto.FeedsCompanyIdsDTO;
import com.cyvelix.asd.dto.LatlongDto;
import com.cyvelix.asd.dto.ProfileCompanyIdsDTO;
import com.cyvelix.asd.dto.ProfileMobileNumbersDTO;
import com.cyvelix.asd.dto.ServiceDetailsDTO;
import com.cyvelix.asd.dto.StartStopDto;
import com.cyvelix.asd.dto.SubActivityDTO;
import com.cyvelix.asd.enums.CropProductEnum;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.utils.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashBoardJsonParser {

    public static ArrayList<SubActivityDTO> masterproductsList;

    /**
     * Initialised at class load, so readers get an empty list rather than null before the first
     * parse reaches the activities step.
     */
    public static ArrayList<String> ActivityNames = new ArrayList<>();

    /**
     * Returns the list from "offline_response". It returns null when status is false, when that
     * key is absent, or when an exception ends the method before that step. fileName is only
     * passed on to OfflineResponseParser.
     */
    public static ArrayList<ServiceDetailsDTO> dashboardResponseParser(JSONObject response, AppCompatActivity ctx, String fileName) {

        ArrayList<ServiceDetailsDTO> imagesDtoList = null;

        try {
            // Handled before the status check, so pending cards are processed even when "status"
            // is false or missing.
            if (response.has("cards")) {
                JSONObject cardsObject = response.optJSONObject("cards");
                PendingJsonParser.pendingCardsJsonParser(cardsObject, ctx);
            }

            // optBoolean gives false for a missing "status". Such a response skips straight to the
            // company id steps below.
            if (response.optBoolean("status")) {

                ArrayList<LatlongDto> latlongDtoArrayList;
                JSONArray latlongArray;
                LatlongDto latlongDto;
                JSONObject latlongObject;

                // optJSONArray returns null for a missing key, so the location table is cleared
                // only when "locations" is present, even as an empty array.
                latlongArray = response.optJSONArray("locations");

                if (latlongArray != null) {
                    latlongDtoArrayList = new ArrayList<>();
                    if (latlongArray != null) {

                        LatLongDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1));

                        for (int index = 0; index < latlongArray.length(); index++) {

                            latlongObject = latlongArray.getJSONObject(index);
                            latlongDto = new LatlongDto();

                            // optDouble yields NaN for a missing or non-numeric value, and the
                            // concatenation stores it as text. For example, a missing
                            // "lat_position" is saved as "NaN", and a missing "plan_card_id"
                            // becomes 0 through optLong.
                            latlongDto.setLatPosition("" + latlongObject.optDouble("lat_position"));
                            latlongDto.setLongPosition("" + latlongObject.optDouble("long_position"));
                            latlongDto.setUpdatedDate(latlongObject.optString("updated_date"));
                            latlongDto.setCard_id(latlongObject.optLong("plan_card_id"));

                            latlongDtoArrayList.add(latlongDto);
                        }
                        LatLongDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), latlongDtoArrayList);
                    }
                }

                // Keys are matched exactly as spelt here ("sub_actvities", "activites"), so
                // changing a spelling makes that section read nothing.
                JSONArray jsonSubAcvityArray = response.optJSONArray("sub_actvities");

                if (jsonSubAcvityArray != null) {

                    ArrayList<SubActivityDTO> subActivityDTOArrayList = new ArrayList<>();
                    int subActicityDtoArraySizeLarge = jsonSubAcvityArray.length();
                    SubActivityDTO subActivityDTO;
                    JSONObject targetObjectLarge;

                    for (int i = 0; i < subActicityDtoArraySizeLarge; i++) {

                        targetObjectLarge = jsonSubAcvityArray.getJSONObject(i);

                        subActivityDTO = new SubActivityDTO();

                        // optString returns an empty string for a missing field, and that string
                        // is what paseInt receives.
                        subActivityDTO.setSubActivityId(TextUtils.paseInt(targetObjectLarge.optString("sub_activity_id")));
                        subActivityDTO.setActvityId(TextUtils.paseInt(targetObjectLarge.optString("activity_id")));
                        subActivityDTO.setSubActivityName(targetObjectLarge.optString("sub_activity_name"));
                        subActivityDTO.setCompanyId(TextUtils.paseInt(targetObjectLarge.optString("company_id")));
                        subActivityDTOArrayList.add(subActivityDTO);
                    }

                    // Delete then insert, so an empty "sub_actvities" array leaves the table
                    // empty.
                    SubActivityDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1));
                    SubActivityDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), subActivityDTOArrayList);

                }

                // Unlike the optJSONArray calls above, getJSONArray throws JSONException when
                // "activites" is missing. The outer catch then skips master products, preferences,
                // offline and dynamic form handling, and every company id step.
                JSONArray jsonArray = response.getJSONArray("activites");

                if (jsonArray != null) {

                    ArrayList<ActivityDTO> farmActivityList = new ArrayList<>();
                    ActivityDTO activityDTO;
                    ActivityNames.clear();

                    int jsonArrayCount = jsonArray.length();
                    for (int i = 0; i < jsonArrayCount; i++) {
                        JSONObject targetObject = jsonArray.getJSONObject(i);
                        activityDTO = new ActivityDTO();

                        // The role is read from preferences for each element. When it equals "3",
                        // only activities whose card_type is "Channel" (compared ignoring case)
                        // are stored; any other role stores every activity. For example, card
                        // types "Channel", "Farm" and "channel" under role "3" store two rows
                        // while ActivityNames gets three names.
                        if (PreferenceConnector.readString(ctx, "roleid", "").equalsIgnoreCase("3")) {

                            activityDTO.setActivityId(TextUtils.paseInt(targetObject.optString("activity_id")));
                            activityDTO.setActivityName(targetObject.optString("activity_name"));
                            // ActivityNames is cleared before the loop, so repeated calls add no
                            // duplicates. It keeps every activity, filtered out or not, because
                            // ActivityFragment reads it by index.
                            ActivityNames.add(targetObject.optString("activity_name"));
                            activityDTO.setActivitycard_type(targetObject.optString("card_type"));
                            activityDTO.setActivitykey_value(targetObject.optString("key_value"));
                            activityDTO.setChannel_value(targetObject.optString("channel_value"));
                            activityDTO.setChannel_key(targetObject.optString("channel_key"));
                            activityDTO.setIcon_url(targetObject.optString("icon_url"));
                            activityDTO.setActivity_coins(targetObject.optString("activity_coins"));
                            activityDTO.setCoins_name(targetObject.optString("coins_name"));
                            // Written for every element in both branches, so the last activity's
                            // coins_name is the one left in preferences.
                            PreferenceConnector.writeString(ctx, "coins_name", activityDTO.getCoins_name());
                            System.out.println("==========icon_url : " + targetObject.optString("icon_url"));
                            System.out.println("==========icon_url in Activity DAO : " + targetObject.optString("icon_url"));

                            if (targetObject.optString("card_type").equalsIgnoreCase("Channel")) {
                                farmActivityList.add(activityDTO);
                            }

                        } else {

                            activityDTO.setActivityId(TextUtils.paseInt(targetObject.optString("activity_id")));
                            activityDTO.setActivityName(targetObject.optString("activity_name"));
                            ActivityNames.add(targetObject.optString("activity_name"));
                            activityDTO.setActivitycard_type(targetObject.optString("card_type"));
                            activityDTO.setActivitykey_value(targetObject.optString("key_value"));
                            activityDTO.setChannel_value(targetObject.optString("channel_value"));
                            activityDTO.setChannel_key(targetObject.optString("channel_key"));
                            activityDTO.setIcon_url(targetObject.optString("icon_url"));
                            activityDTO.setActivity_coins(targetObject.optString("activity_coins"));
                            activityDTO.setCoins_name(targetObject.optString("coins_name"));
                            PreferenceConnector.writeString(ctx, "coins_name", activityDTO.getCoins_name());
                            System.out.println("==========icon_url : " + targetObject.optString("icon_url"));
                            System.out.println("==========icon_url in Activity DAO : " + targetObject.optString("icon_url"));

                            farmActivityList.add(activityDTO);
                        }

                    }
                    ActivityDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1));
                    ActivityDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), farmActivityList);

                }

                if ((response.optJSONArray("master_products")) != null) {

                    JSONArray jsonArray1;
                    jsonArray1 = response.optJSONArray("master_products");
                    // Read from the "id" preference with default 0; it is only used to stamp
                    // favourite products.
                    int mID = PreferenceConnector.readInteger(ctx, "id", 0);

                    if (jsonArray1 != null) {

                        ArrayList<CropProductDTO> products = new ArrayList<CropProductDTO>();
                        int jsonArray1Count = jsonArray1.length();

                        for (int i = 0; i < jsonArray1Count; i++) {

                            // The per-element try means a non-object entry is skipped and the
                            // remaining products still parse.
                            try {

                                JSONObject targetObject = jsonArray1.getJSONObject(i);

                                CropProductDTO purposeModel = new CropProductDTO();


                                purposeModel.setCompanyID(TextUtils.paseInt(targetObject.optString("comp_id")));
                                purposeModel.setName(targetObject.optString("product_name"));
                                purposeModel.setId(TextUtils.paseInt(targetObject.optString("purpose_id")));

                                CropProductEnum.CHANNEL_PRODUCTS.getModuleName();
                                // Every product is tagged with the CHANNEL_PRODUCTS module name,
                                // the same enum value passed to deleteChannelProducts below.
                                purposeModel.setModuleName(CropProductEnum.CHANNEL_PRODUCTS.getModuleName());
                                purposeModel.setIsFavourite(TextUtils.paseInt(targetObject.optString("is_fav")));
                                purposeModel.setIsChannelFav(TextUtils.paseInt(targetObject.optString("is_channel_fav")));
                                purposeModel.setCropIdForProduct(TextUtils.paseInt(targetObject.optString("crop_id")));
                                purposeModel.setProduct_count(targetObject.optString("product_count"));
                                purposeModel.setFqr_name(targetObject.optString("fqr"));
                                purposeModel.setFqr_value(targetObject.optString("fqr_id"));

                                products.add(purposeModel);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }


                        System.out.println("======Purposes Total Size======= : " + products.size());

                        // All parsed products are stored first; favourites go to a separate table
                        // afterwards.
                        ChannelProductsDAO.getInstance().deleteChannelProducts(DatabaseContext.getDBObject(1), CropProductEnum.CHANNEL_PRODUCTS);
                        ChannelProductsDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), products);

                        ArrayList<CropProductDTO> productListTemp = new ArrayList<CropProductDTO>();
                        productListTemp.clear();

                        ArrayList<CropProductDTO> productListTempFinal = new ArrayList<CropProductDTO>();
                        productListTempFinal.clear();

                        // Collect the products marked as favourite
                        CropProductDTO purposeModel;
                        for (int j = 0; j < products.size(); j++) {
                            purposeModel = products.get(j);
                            // A product is a favourite only when "is_fav" parses to exactly 1;
                            // "is_channel_fav" plays no part in this selection.
                            if (purposeModel.getIsFavourite() == 1) {

                                purposeModel.setUserId(mID);
                                purposeModel.setFqr_value(purposeModel.getFqr_value());
                                productListTempFinal.add(purposeModel);
                            }
                        }
                        // The favourites table is cleared even when no product is a favourite,
                        // which leaves it empty.
                        ChannelProductsDAO.getInstance().deleteMasterPurposesFAVlist(DatabaseContext.getDBObject(1));
                        ChannelProductsDAO.getInstance().insertChannelFavourites(DatabaseContext.getDBObject(1), productListTempFinal);
                    }
                }

                // Each value is written only when present and non-empty, so a missing or blank
                // field keeps the previously stored preference.
                if (!response.optString("p_count").equalsIgnoreCase("")) {
                    PreferenceConnector.writeString(ctx, "p_count", response.optString("p_count"));
                }

                if (!response.optString("w_count").equalsIgnoreCase("")) {
                    PreferenceConnector.writeString(ctx, "w_count", response.optString("w_count"));
                }

                if (!response.optString("total_distance").equalsIgnoreCase("")) {
                    PreferenceConnector.writeString(ctx, "total_distance", response.optString("total_distance"));
                }

                if (!response.optString("current_date").equalsIgnoreCase("")) {
                    // The preference key differs from the response key, as it does for
                    // "time_stamp", which is stored as "dashboardTimeStamp".
                    PreferenceConnector.writeString(ctx, "currentDate", response.optString("current_date"));
                }

                if (!response.optString("time_stamp").equalsIgnoreCase("")) {
                    PreferenceConnector.writeString(ctx, "dashboardTimeStamp", response.optString("time_stamp"));
                }

                if (response.has("order")) {
                    // has() only checks presence, so a non-numeric "order" still gets written, as
                    // 0 from optInt.
                    PreferenceConnector.writeInteger(ctx, "orderId", response.optInt("order"));
                }

                if (response.has("offline_response")) {

                    JSONObject modulesObject;
                    modulesObject = response.optJSONObject("offline_response");
                    // The only place the method's return value is set.
                    imagesDtoList = OfflineResponseParser.getImagesDtoList(ctx, modulesObject, fileName);

                }

                if (response.has("dynamic_form")) {

                    // optJSONObject yields null when the value is not an object, and that null is
                    // passed on to be stored in "BuilderResponse_asd.txt".
                    JSONObject dynamicSowObject = response.optJSONObject("dynamic_form");
                    DynamicBuilderParser.getInstance().builderJsonParser(ctx, "BuilderResponse_asd.txt", dynamicSowObject);

                }
            }

            // Runs whatever the status. getJSONArray throws if the key is missing, and
            // getString(0) throws on an empty array, both before the table is cleared. Only the
            // first element is kept: ["a","b"] stores "a".
            JSONArray prof_company_idJsonArray  = response.getJSONArray("profile_company_id");
            if (prof_company_idJsonArray != null) {
                ProfileCompanyIdsDTO profileCompanyIdsDTO;
                ArrayList<ProfileCompanyIdsDTO> ProfileCompanyIdsDTOList = new ArrayList<>();
                int jsonArrayCount = prof_company_idJsonArray.length();
                String companyids = prof_company_idJsonArray.getString(0);

                profileCompanyIdsDTO = new ProfileCompanyIdsDTO();
                profileCompanyIdsDTO.setCompany_Id(companyids);
                ProfileCompanyIdsDTOList.add(profileCompanyIdsDTO);

                ProfileCompanyIdsDAO.getInstance().deleteCompanyIdsForProfile(DatabaseContext.getDBObject(1));
                ProfileCompanyIdsDAO.getInstance().insertRecordsCompanyIds(DatabaseContext.getDBObject(1), companyids);

            }

            // Same first-element rule as the profile ids, with the same exceptions for a missing
            // key or an empty array.
            JSONArray feeds_company_idJsonArray  = response.getJSONArray("feeds_company_id");
            if (prof_company_idJsonArray != null) {
                FeedsCompanyIdsDTO feedsCompanyIdsDTO;
                ArrayList<FeedsCompanyIdsDTO> feedsCompanyIdsDTOArrayList = new ArrayList<>();
                int jsonArrayCount = feeds_company_idJsonArray.length();
                String companyids = feeds_company_idJsonArray.getString(0);

                feedsCompanyIdsDTO = new FeedsCompanyIdsDTO();
                feedsCompanyIdsDTO.setCompany_Id(companyids);
                feedsCompanyIdsDTOArrayList.add(feedsCompanyIdsDTO);

                FeedsCompanyIdsDAO.getInstance().deleteCompanyIdsForFeeds(DatabaseContext.getDBObject(1));
                FeedsCompanyIdsDAO.getInstance().insertRecordsFeedsCompanyIds(DatabaseContext.getDBObject(1), companyids);

            }

            // The first element is stored as text under "mn_validation". A missing or empty array
            // throws here and skips the mobile number refresh.
            JSONArray mobile_number_statusJsonArray  = response.getJSONArray("mobilevalidation_status");
            String mobile_number_status = mobile_number_statusJsonArray.getString(0);
            System.out.println("======mn_validation====== : "+mobile_number_status);
            PreferenceConnector.writeString(ctx,"mn_validation",mobile_number_status);

            // The profile ids are read back from the table rewritten just above and compared with
            // the logged-in company ids.
            String companyIdsList = ProfileCompanyIdsDAO.getInstance().getCompanyIdsListForProfile(DatabaseContext.getDBObject(1));
            String loginIdsList = LoggedinCompanyIdDAO.getInstance().getCompanyIdsListForLoggedin(DatabaseContext.getDBObject(1));

            // This inner try catches any exception, including a null id list, so failures here
            // never reach the outer catch; the comparison ignores case.
            try {
                if (companyIdsList.equalsIgnoreCase(loginIdsList)) {

                    JSONArray profileMobileNumbesArray;
                    ProfileMobileNumbersDTO profileMobileNumbersDTO;
                    JSONObject profileMobileNumbersObject;

                    profileMobileNumbesArray = response.getJSONArray("profile_details");

                    if (profileMobileNumbesArray != null) {

                        ArrayList<ProfileMobileNumbersDTO> profileMobileNumbersDTOArrayList = new ArrayList<>();
                        int profileMobilenumberArraySize = profileMobileNumbesArray.length();
                        for (int index = 0; index < profileMobilenumberArraySize; index++) {

                            profileMobileNumbersObject = profileMobileNumbesArray.getJSONObject(index);
                            profileMobileNumbersDTO = new ProfileMobileNumbersDTO();

                            profileMobileNumbersDTO.setPlan_card_id(profileMobileNumbersObject.optString("plan_card_id"));
                            profileMobileNumbersDTO.setContacted_person_phone(profileMobileNumbersObject.optString("contacted_person_phone"));
                            System.out.println("Mobile number pasrsing mobile_numder : "+profileMobileNumbersDTO.getContacted_person_phone());
                            profileMobileNumbersDTOArrayList.add(profileMobileNumbersDTO);
                        }
                        // Mobile numbers are replaced only when the two id lists match; otherwise
                        // the stored numbers stay as they were.
                        ProfileMobileNumbersDAO.getInstance().deleteMobileNumbers(DatabaseContext.getDBObject(1));
                        ProfileMobileNumbersDAO.getInstance().insertRecordsMobileNumbers(DatabaseContext.getDBObject(1), profileMobileNumbersDTOArrayList);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }



        } catch (JSONException e) {
            // Only JSONException is caught here. Any other runtime exception raised outside the
            // inner try reaches the caller, and in neither case are earlier database or preference
            // writes undone.
            e.printStackTrace();
        }
        return imagesDtoList;
    }


    /**
     * Marks the local start/stop row matching the DTO's unique id and action type as synced, but
     * only when "start_stop_status" is true; otherwise nothing changes.
     */
    public static void dashboardStartStopParser(JSONObject startTrack, StartStopDto startStopDto) {

        if (startTrack.optBoolean("start_stop_status")) {

            StartStopDAO.getInstance().updateSyncStatus(DatabaseContext.getDBObject(1), startStopDto.getUniqueId(), startStopDto.getActionType());
        }

    }
}
