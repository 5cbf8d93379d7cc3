/*
 * Handles the server's JSON reply to a login, forgot-password or signup request. When "status" is
 * true and "details" carries a non-empty access_token, it saves the credentials and profile fields
 * to preferences and writes one ProfileDto row through ProfileDAO. If the user id differs from the
 * last stored one, it first clears the cached tables, singletons and the offline data file. It
 * then starts the main screen chosen by the stored role id. Other replies are routed by their
 * forgot and signup flags to a snackbar, to a programmatic click on one of the passed TextViews,
 * or to nothing. A JSONException from any getter is caught and printed.
 */
package com.cyvelix.asd.jsonparsers;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvelix.asd.R;
import com.cyvelix.asd.asd.FFMainActivityNew;
import com.cyvelix.asd.asd.ManagerMainActivityNew;
import com.cyvelix.asd.dao.ActivityDAO;
import com.cyvelix.asd.dao.ActivityDashboardActiveUsersDAO;
import com.cyvelix.asd.dao.ActivityDashboardChannelDAO;
import com.cyvelix.asd.dao.ActivityDashboardChannelDetailsDAO;
import com.cyvelix.asd.dao.ActivityDashboardDashboardDAO;
import com.cyvelix.asd.dao.ActivityDashboardDefaultTitlesDAO;
import com.cyvelix.asd.dao.ActivityDashboardNewCampaignLayoutDAO;
import com.cyvelix.asd.dao.ActivityDashboardNewProductLayoutDAO;
import com.cyvelix.asd.dao.ActivityDashboardPlansTargetValuesDAO;
import com.cyvelix.asd.dao.ActivityDashboardTargetValuesDAO;
import com.cyvelix.asd.dao.ActivityDashboardTravelDAO;
import com.cyvelix.asd.dao.ActvityDashboardNewDashboardMenuDAO;
import com.cyvelix.asd.dao.ActvityDashboardNewFirstLayoutDAO;
import com.cyvelix.asd.dao.ActvityDashboardNewMiddleMenuDAO;
import com.cyvelix.asd.dao.ChannelProductsDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedActivityDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedCropHealthDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedCropUniformityDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedDefaultTitlesDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedDetasseledFQRDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedDetasseledHybridDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedDetasseledVillageDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedEarthingUpDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedFieldEmergenceDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedHarvestedFQRDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedHarvestedHybridDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedHarvestedVillageDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedSownFQRDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedSownFQRDashboardFQRDETAILSDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedSownFQRDashboardTITLELISTDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedSownHybridDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedSownVillageDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedTravelDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedYieldFQRDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedYieldHybridDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedYieldVillageDAO;
import com.cyvelix.asd.dao.CropProductDAO;
import com.cyvelix.asd.dao.DashboardsVisibilitiesDAO;
import com.cyvelix.asd.dao.FeedCategoryDAO;
import com.cyvelix.asd.dao.FeedCategoryModuleDAO;
import com.cyvelix.asd.dao.FeedsCompanyIdsDAO;
import com.cyvelix.asd.dao.ImagesDAO;
import com.cyvelix.asd.dao.LanguageLabelsDAO;
import com.cyvelix.asd.dao.LatLongDAO;
import com.cyvelix.asd.dao.LoggedinCompanyIdDAO;
import com.cyvelix.asd.dao.LoggedinMobileNumberDAO;
import com.cyvelix.asd.dao.PendingCardDAO;
import com.cyvelix.asd.dao.PerformanceDAO;
import com.cyvelix.asd.dao.ProfileCompanyIdsDAO;
import com.cyvelix.asd.dao.ProfileDAO;
import com.cyvelix.asd.dao.ProfileMobileNumbersDAO;
import com.cyvelix.asd.dao.QuestionsAlertDAO.QuestionsAnswersDAO;
import com.cyvelix.asd.dao.QuestionsAlertDAO.QuestionsDAO;
import com.cyvelix.asd.dao.QuestionsAlertDAO.TimelineQuestionsAnswersDAO;
import com.cyvelix.asd.dao.QuestionsAlertDAO.TimelineQuestionsDAO;
import com.cyvelix.asd.dao.RecordsLogDAO;
import com.cyvelix.asd.dao.RecordsTravelLogDetailsDAO;
import com.cyvelix.asd.dao.ScoreBoardDAO;
import com.cyvelix.asd.dao.SeedProd_Hybrid_DAO;
import com.cyvelix.asd.dao.SeedProd_Village_DAO;
import com.cyvelix.asd.dao.StartStopDAO;
import com.cyvelix.asd.dao.SubActivityDAO;
import com.cyvelix.asd.dao.TravelLogDAO;
import com.cyvelix.asd.dao.TravelLogDetailsDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.ProfileDto;
import com.cyvelix.asd.enums.CropProductEnum;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.FavouritesManager;
import com.cyvelix.asd.utils.MonthSingleton;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.utils.YearSingleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no instance state; the only shared state is the two public static fields, which a parse
 * overwrites only when the matching detail passes validation.
 */
public class UserJsonParser {
    /**
     * Holds 0 until a reply carries a valid input_company_id. After that it keeps the last parsed
     * value across calls, so a later login without that key leaves the earlier value in place.
     */
    public static int Company_id;
    /**
     * Stays null until a reply carries a first_name that CommonMethods.stringValidation accepts;
     * it is mirrored into the "first_name" preference at the same time.
     */
    public static String FirstNameStr;

    /**
     * The activity supplies string resources and some preference writes, and context supplies
     * navigation and the rest. The three TextViews are touched only when "status" is not true, and
     * userName and password are stored only when a token arrives.
     */
    public static void parseUserJsonResponse(JSONObject response, AppCompatActivity activity, String userName,
                                             String password, TextView loginTextView,
                                             TextView forgotPasswordTextView, TextView signupTextView,
                                             Context context) {
        // Only JSONException is caught here. Any other runtime exception, such as a
        // NumberFormatException from the company id parse, propagates to the caller.
        try {
            // optBoolean yields false when the key is missing or not a boolean, so a reply without
            // "status" falls through to the forgot and signup branches below.
            if (response.optBoolean("status")) {
                // getJSONObject never returns null. A missing or non-object "details" throws
                // JSONException, which jumps to the catch with nothing stored and no screen
                // started.
                JSONObject details = response.getJSONObject("details");
                if (details != null) {
                    // The DTO gathers every accepted field before the single insert at 277, so
                    // that insert has to stay after all the setters below.
                    ProfileDto tempProfileDto = new ProfileDto();
                    // optString yields "" for a missing key. Without a token, the whole block
                    // below is skipped, including navigation, and no message is shown.
                    if (!details.optString("access_token").equalsIgnoreCase("")) {
                        PreferenceConnector.writeString(activity, "accessToken", details.optString("access_token"));
                        // login_status becomes true before any later step runs, so it stays true
                        // even if a later getter throws and the method exits through the catch.
                        PreferenceConnector.writeBoolean(activity, activity.getResources().getString(
                                R.string.login_status), true);
                        PreferenceConnector.writeString(activity, activity.getResources().getString(
                                R.string.login_user_name), userName);
                        PreferenceConnector.writeString(activity, activity.getResources().getString(
                                R.string.login_password), password);

                        // optInt yields 0 for a missing or non-numeric id. Then setId is skipped
                        // and so is the wipe, which leaves the previous user's cached data in
                        // place.
                        if (details.optInt("id") != 0) {
                            tempProfileDto.setId(details.optInt("id"));
                            /**
                             * Based on user_id removing previous data from tables
                             * when a different user logs in
                             */
                            if (details.optInt("id") != (PreferenceConnector.readInteger(activity, "id", 0))) {
                                // The stored "id" defaults to 0, so the first login on a fresh
                                // install also runs this wipe. For example, with 42 stored and 57
                                // in the reply, 57 is written and every table below is cleared. A
                                // repeat login as 42 keeps everything. The new id is saved before
                                // the deletes start.
                                PreferenceConnector.writeInteger(activity, "id", details.optInt("id"));
                                // These three sync timestamps are reset to empty strings so that
                                // no stamp saved under the previous user survives the switch.
                                PreferenceConnector.writeString(activity, "completedCardTimeStamp", "");
                                PreferenceConnector.writeString(activity, "dashboardTimeStamp", "");
                                PreferenceConnector.writeString(activity, "productListTimeStamp", "");
                                // The offline file is removed by name, and the year and month
                                // singletons are cleared next, so no in-memory selection from the
                                // last user carries over.
                                CommonMethods.deleteData(activity, "offLineData_asd.dat");
                                YearSingleton.getInstance().clearYearSingleton();
                                MonthSingleton.getInstance().clearMonthSingleton();
                                // Every DAO call in this wipe gets its own
                                // DatabaseContext.getDBObject(1) handle, and the calls run one by
                                // one with no shared transaction in this method. An exception from
                                // one of them leaves the tables after it untouched.
                                PendingCardDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1));
                                LatLongDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1));
                                TravelLogDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1));
                                TravelLogDetailsDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1));
                                /**Profile Screen **/
                                CropProductDAO.getInstance().deleteAllCropProducts(DatabaseContext.getDBObject(1));
                                CropProductDAO.getInstance().deleteCropsFevRecord(DatabaseContext.getDBObject(1));
                                CropProductDAO.getInstance().deleteProductsFevRecord(DatabaseContext.getDBObject(1));
                                SeedProd_Hybrid_DAO.getInstance().deleteseedproducHybridTable(DatabaseContext.getDBObject(1));
                                SeedProd_Village_DAO.getInstance().deleteseedproducVillageTable(DatabaseContext.getDBObject(1));
                                CropProductDAO.getInstance().deleteVillagesFevRecord(DatabaseContext.getDBObject(1));
                                CropProductDAO.getInstance().deletePartnersFevRecord(DatabaseContext.getDBObject(1));
                                CropProductDAO.getInstance().deleteChannelFavourites(DatabaseContext.getDBObject(1));
                                CropProductDAO.getInstance().deleteHybridFevRecord(DatabaseContext.getDBObject(1));
                                CropProductDAO.getInstance().deleteFQRFevRecord(DatabaseContext.getDBObject(1));
                                ProfileCompanyIdsDAO.getInstance().deleteCompanyIdsForProfile(DatabaseContext.getDBObject(1));
                                // The profile row is removed here, and again at 276 right before
                                // the new profile is inserted.
                                ProfileDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1));
                                PendingCardDAO.getInstance().deleteSyncedRecord(DatabaseContext.getDBObject(1));
                                // The logged-in company id is cleared here and refilled at 254-255
                                // only when the reply has a valid input_company_id.
                                LoggedinCompanyIdDAO.getInstance().deleteCompanyIdsForLoggedin(DatabaseContext.getDBObject(1));
                                LanguageLabelsDAO.getInstance().deleteLanguageLabels(DatabaseContext.getDBObject(1));
                                DashboardsVisibilitiesDAO.getInstance().deleteDashboardStatusRecords(DatabaseContext.getDBObject(1));
                                QuestionsAnswersDAO.getInstance().deleteQuestionsAnswersList(DatabaseContext.getDBObject(1));
                                QuestionsDAO.getInstance().deleteQuestionsList(DatabaseContext.getDBObject(1));
                                /**Corn Seed Reporting**/
                                CornSeedYieldVillageDAO.getInstance().deleteCornSeeYieldVillage(DatabaseContext.getDBObject(1));
                                CornSeedYieldHybridDAO.getInstance().deleteCornSeedYieldHybrid(DatabaseContext.getDBObject(1));
                                CornSeedYieldFQRDAO.getInstance().deleteCornSeedYieldFQR(DatabaseContext.getDBObject(1));
                                CornSeedTravelDAO.getInstance().deleteCornSeedTravel(DatabaseContext.getDBObject(1));
                                CornSeedSownVillageDAO.getInstance().deleteCornSeedSownVillage(DatabaseContext.getDBObject(1));
                                CornSeedSownHybridDAO.getInstance().deleteCornSeedSownHybrid(DatabaseContext.getDBObject(1));
                                CornSeedSownFQRDashboardTITLELISTDAO.getInstance().deleteCornSeedFQRTITLELIST(DatabaseContext.getDBObject(1));
                                CornSeedSownFQRDashboardFQRDETAILSDAO.getInstance().deleteCornSeedFQRDETAILS(DatabaseContext.getDBObject(1));
                                CornSeedSownFQRDAO.getInstance().deleteCornSeedSownFQR(DatabaseContext.getDBObject(1));
                                CornSeedHarvestedVillageDAO.getInstance().deleteCornSeeHarvestedVillage(DatabaseContext.getDBObject(1));
                                CornSeedHarvestedHybridDAO.getInstance().deleteCornSeedHarvestedHybrid(DatabaseContext.getDBObject(1));
                                CornSeedFieldEmergenceDAO.getInstance().deleteCornSeedFieldEmergence(DatabaseContext.getDBObject(1));
                                CornSeedHarvestedFQRDAO.getInstance().deleteCornSeedHarvestedFQR(DatabaseContext.getDBObject(1));
                                CornSeedEarthingUpDAO.getInstance().deleteCornSeedEarthingUp(DatabaseContext.getDBObject(1));
                                CornSeedDetasseledVillageDAO.getInstance().deleteCornSeeDetasseledVillage(DatabaseContext.getDBObject(1));
                                CornSeedDetasseledHybridDAO.getInstance().deleteCornSeedDetasseledHybrid(DatabaseContext.getDBObject(1));
                                CornSeedDetasseledFQRDAO.getInstance().deleteCornSeedDetasseledFQR(DatabaseContext.getDBObject(1));
                                CornSeedDefaultTitlesDAO.getInstance().deleteCornSeedDefaultTitles(DatabaseContext.getDBObject(1));
                                CornSeedCropUniformityDAO.getInstance().deleteCornSeedCropUniformity(DatabaseContext.getDBObject(1));
                                CornSeedCropHealthDAO.getInstance().deleteCornSeedCropHealth(DatabaseContext.getDBObject(1));
                                CornSeedActivityDAO.getInstance().deleteCornSeedActivity(DatabaseContext.getDBObject(1));

                                /** DASHBOARD **/
                                ActvityDashboardNewFirstLayoutDAO.getInstance().deleteADashboardNewFirstLayoutDATA(DatabaseContext.getDBObject(1));
                                ActvityDashboardNewDashboardMenuDAO.getInstance().deleteADashboardNewMenuDATA(DatabaseContext.getDBObject(1));
                                ActvityDashboardNewMiddleMenuDAO.getInstance().deleteADashboardNewMiddleMenuDATA(DatabaseContext.getDBObject(1));
                                ActivityDashboardNewCampaignLayoutDAO.getInstance().deleteADashboardNewCampaignLayoutDATA(DatabaseContext.getDBObject(1));
                                ActivityDashboardNewProductLayoutDAO.getInstance().deleteADashboardNewProductLayoutDATA(DatabaseContext.getDBObject(1));
                                // The logged-in mobile number is cleared here and written again at
                                // 246 only if this reply carries phone_number.
                                LoggedinMobileNumberDAO.getInstance().deleteLoggedinMobileNumber(DatabaseContext.getDBObject(1));
                                FeedCategoryModuleDAO.getInstance().deleteFeedCategoryModule(DatabaseContext.getDBObject(1));
                                FeedCategoryDAO.getInstance().deleteFeedCategory(DatabaseContext.getDBObject(1));
                                /** PRODUCT HEALTH **/
                                TimelineQuestionsDAO.getInstance().deleteQuestionsList(DatabaseContext.getDBObject(1));
                                TimelineQuestionsAnswersDAO.getInstance().deleteQuestionsAnswersList(DatabaseContext.getDBObject(1));

                                //Profile
                                ProfileMobileNumbersDAO.getInstance().deleteMobileNumbers(DatabaseContext.getDBObject(1));
                                FeedsCompanyIdsDAO.getInstance().deleteCompanyIdsForFeeds(DatabaseContext.getDBObject(1));

                                ActivityDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1));
                                SubActivityDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1));
                                // Favourites are reset through the activity rather than a database
                                // handle, and performance records are cleared by passing the DAO
                                // instance to CommonMethods.deleteRecords instead of calling it
                                // directly.
                                FavouritesManager.resetFavourites(activity);
                                StartStopDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1));
                                ImagesDAO.getInstance().deleteAllImages(DatabaseContext.getDBObject(1));
                                CommonMethods.deleteRecords(PerformanceDAO.getInstance());

                                // ACTIVITY DASHBOARD DATA
                                ActivityDashboardDefaultTitlesDAO.getInstance().deleteActivityDashboardDefaultTilesRecords(DatabaseContext.getDBObject(1));
                                ActivityDashboardChannelDAO.getInstance().deleteADchannelData(DatabaseContext.getDBObject(1));
                                // Unlike its neighbours, this delete takes
                                // CropProductEnum.CHANNEL_PRODUCTS alongside the database handle.
                                ChannelProductsDAO.getInstance().deleteChannelProducts(DatabaseContext.getDBObject(1), CropProductEnum.CHANNEL_PRODUCTS);
                                ActivityDashboardDashboardDAO.getInstance().deleteActivityDashboardDashboardRecords(DatabaseContext.getDBObject(1));
                                ActivityDashboardChannelDetailsDAO.getInstance().deleteADchannelDeatilsData(DatabaseContext.getDBObject(1));
                                ActivityDashboardActiveUsersDAO.getInstance().deleteActivityDashboardActiveusersRecords(DatabaseContext.getDBObject(1));
                                ActivityDashboardPlansTargetValuesDAO.getInstance().deleteActivityDashboardPlansTargetRecords(DatabaseContext.getDBObject(1));
                                ActivityDashboardTargetValuesDAO.getInstance().deleteActivityDashboardTargetRecords(DatabaseContext.getDBObject(1));
                                ActivityDashboardTravelDAO.getInstance().deleteActivityDashboardDashboardRecords(DatabaseContext.getDBObject(1));

                                FeedCategoryModuleDAO.getInstance().deleteFeedCategoryModule(DatabaseContext.getDBObject(1));
                                FeedCategoryDAO.getInstance().deleteFeedCategory(DatabaseContext.getDBObject(1));

                                // The scoreboard and the records timeline tables are the last ones
                                // cleared before the per-field profile handling resumes.
                                ScoreBoardDAO.getInstance().deleteScoreBoardAll(DatabaseContext.getDBObject(1));

                                //*** Records timeline ***//
                                RecordsLogDAO.getInstance().deleteRecordsTable(DatabaseContext.getDBObject(1));
                                RecordsTravelLogDetailsDAO.getInstance().deleteRecordRecordsTravelLogdetails(DatabaseContext.getDBObject(1));
                                //*** Records timeline ***//
                            }
                        }
                        // From here on, the code runs for every token-bearing reply, for the same
                        // user or a new one. Each accepted field overwrites its preference, and a
                        // field rejected by stringValidation leaves the earlier preference
                        // untouched.
                        if (CommonMethods.stringValidation(details.optString("first_name"))) {
                            tempProfileDto.setFirst_name(details.optString("first_name"));
                            // The first name is written to the static field and to the preference
                            // from the same optString value, so the two stay equal after this
                            // line.
                            FirstNameStr = details.optString("first_name");
                            PreferenceConnector.writeString(context, "first_name", FirstNameStr);
                        }
                        // The "roleid" preference written here is what navigation reads at 284. If
                        // this step is skipped, a role stored by an earlier login decides which
                        // screen opens.
                        if (CommonMethods.stringValidation(details.optString("roleid"))) {
                            tempProfileDto.setRole_id(details.optString("roleid"));
                            PreferenceConnector.writeString(context, "roleid", tempProfileDto.getRole_id());
                        }
                        // The preference key is "designationid", without the underscore used by
                        // the JSON key, so readers must use that spelling.
                        if (CommonMethods.stringValidation(details.optString("designation_id"))) {
                            tempProfileDto.setDesignation_id(details.optString("designation_id"));
                            PreferenceConnector.writeString(context, "designationid", tempProfileDto.getDesignation_id());
                        }
                        if (CommonMethods.stringValidation(details.optString("knowledge_tab"))) {
                            tempProfileDto.setKnowledge_tab(details.optString("knowledge_tab"));
                            PreferenceConnector.writeString(context, "knowledge_tab", tempProfileDto.getKnowledge_tab());
                        }
                        if (CommonMethods.stringValidation(details.optString("seed_prod_status"))) {
                            tempProfileDto.setSeed_prod_status(details.optString("seed_prod_status"));
                            PreferenceConnector.writeString(context, "seed_prod_status", tempProfileDto.getSeed_prod_status());
                        }
                        //MobileNumber Validation
                        PreferenceConnector.writeString(context, "mn_validation", "yes");

                        if (CommonMethods.stringValidation(details.optString("phone_number"))) {
                            tempProfileDto.setPhone_number(details.optString("phone_number"));

                            String mobNo = tempProfileDto.getPhone_number();
                            // The table is cleared just before the insert so that the new number
                            // is not stored alongside an earlier one.
                            LoggedinMobileNumberDAO.getInstance().deleteLoggedinMobileNumber(DatabaseContext.getDBObject(1));
                            LoggedinMobileNumberDAO.getInstance().insertRecordsLoggedinMobileNumber(DatabaseContext.getDBObject(1), mobNo);

                            System.out.println("Loggedin Mobilenumber : " + mobNo);
                        }
                        if (CommonMethods.stringValidation(details.optString("input_company_id"))) {
                            tempProfileDto.setComp_id(details.optString("input_company_id"));
                            // The text is parsed with Integer.parseInt. For example, "12" becomes
                            // 12, is saved as an int preference, and is stored back as the string
                            // "12" in the logged-in company table. A value such as "12a" throws
                            // NumberFormatException, which the catch does not handle.
                            Company_id = Integer.parseInt(tempProfileDto.getComp_id());
                            PreferenceConnector.writeInteger(activity, "company_id", Company_id);
                            LoggedinCompanyIdDAO.getInstance().deleteCompanyIdsForLoggedin(DatabaseContext.getDBObject(1));
                            LoggedinCompanyIdDAO.getInstance().insertRecordsLoggedinCompanyId(DatabaseContext.getDBObject(1), String.valueOf(Company_id));
                            System.out.println("====Company ID from Login : " + tempProfileDto.getComp_id());
                        }
                        // The employee number, email address and reporting manager go only into
                        // the DTO and reach storage through insertProfile.
                        if (CommonMethods.stringValidation(details.optString("employee_number"))) {
                            tempProfileDto.setEmployee_number(details.optString("employee_number"));
                        }

                        if (CommonMethods.stringValidation(details.optString("head_quarters"))) {
                            tempProfileDto.setHead_quarters(details.optString("head_quarters"));
                            // Unlike most profile fields, head_quarters is written through the
                            // activity rather than context.
                            PreferenceConnector.writeString(activity, "head_quarters", tempProfileDto.getHead_quarters());
                        }
                        if (CommonMethods.stringValidation(details.optString("email_address"))) {
                            tempProfileDto.setEmail_address(details.optString("email_address"));
                        }
                        // Only "photo" is checked. A missing photo_path becomes "", giving base
                        // URL plus photo name. The three parts are joined with no separator: base
                        // "B", path "p/" and photo "x.jpg" give "Bp/x.jpg", so the server values
                        // must carry their own slashes.
                        if (CommonMethods.stringValidation(details.optString("photo"))) {
                            tempProfileDto.setPhoto(activity.getResources().getString(R.string.common_image_url)
                                    + details.optString("photo_path") + details.optString("photo"));
                        }
                        if (CommonMethods.stringValidation(details.optString("reporting_manager"))) {
                            tempProfileDto.setReporting_manager(details.optString("reporting_manager"));
                        }
                        // The insert runs only when deleteRecord reports true. If it reports
                        // false, this login writes no profile row.
                        if (ProfileDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1))) {
                            ProfileDAO.getInstance().insertProfile(DatabaseContext.getDBObject(1), tempProfileDto);
                        }
//                        Session_timedOut
                        PreferenceConnector.writeBoolean(context, "Session_timedOut", false);
                        boolean Session_timedOut = PreferenceConnector.readBoolean(context, "Session_timedOut", true);
                        System.out.println("====== Session_timeOut ===== : " + Session_timedOut);
                        /**** Main Activity Starts ****/
                        String roleId = PreferenceConnector.readString(context, "roleid", "");

                        // Both the empty string and the literal text "null" are rejected, ignoring
                        // case.
                        if (!"".equalsIgnoreCase(roleId) && !"null".equalsIgnoreCase(roleId)) {

                            // Role "3" opens the manager screen, and "4" and "5" both open the FF
                            // screen. Any other role starts nothing and leaves the user where they
                            // are. FLAG_ACTIVITY_NEW_TASK lets context start an activity even when
                            // it is not an Activity, and FLAG_ACTIVITY_CLEAR_TASK removes the
                            // existing task's activities so that Back does not return to the login
                            // screen.
                            if (roleId.equalsIgnoreCase("3")) {
                                Intent push = new Intent(context, ManagerMainActivityNew.class);
                                push.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                context.startActivity(push);
                            } else if (roleId.equalsIgnoreCase("4")) {
                                Intent push = new Intent(context, FFMainActivityNew.class);
                                push.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                context.startActivity(push);
                            } else if (roleId.equalsIgnoreCase("5")) {
                                Intent push = new Intent(context, FFMainActivityNew.class);
                                push.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                context.startActivity(push);
                            }
                        }
                        /**** Main Activity Ends ****/
                    }
                }
            } else if (response.optBoolean("forgotstatus")) {
                // This branch is reached when "status" is not true and "forgotstatus" is true.
                // Both outcomes of this check are empty, so such a reply changes nothing.
                if (response.optString("details").equalsIgnoreCase("")) {

                } else {

                }
            } else {
                // "forgot_status" is compared as text and matches only when optString yields
                // "false". A missing "message" makes getString throw, so no snackbar is shown and
                // control goes to the catch.
                if (response.optString("forgot_status").equalsIgnoreCase("false")) {
                    CommonMethods.getSnackMessage(forgotPasswordTextView, response.getString("message"));
                } else {
                    // When "signupstatus" is true, a non-empty "details" triggers a simulated tap
                    // on the login view, and an empty one does nothing.
                    if (response.optBoolean("signupstatus")) {
                        if (!response.optString("details").equalsIgnoreCase("")) {
                            loginTextView.performClick();
                        }
                    } else {
                        // When signup is not flagged, an empty "details" ends handling silently.
                        if (response.optString("details").equalsIgnoreCase("")) {
                        } else {
                            // This branch is reached only when "forgotstatus" was false at 305 and
                            // "signupstatus" was false at 315. Both checks here therefore fail,
                            // and control always reaches the login view click at 328.
                            if (response.optBoolean("forgotstatus")) {
                                forgotPasswordTextView.performClick();
                            } else {
                                if (response.optBoolean("signupstatus")) {
                                    signupTextView.performClick();
                                } else {
                                    loginTextView.performClick();
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // The failure is only printed, and the caller gets no signal. Preferences and tables
            // written before the failing getter stay as they were written.
            e.printStackTrace();
        }
    }
}
