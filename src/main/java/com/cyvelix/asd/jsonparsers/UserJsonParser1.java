/*
 * Handles the server's reply to a login, forgot-password or sign-up request. On a successful login
 * it stores the access token and credentials in preferences. If the returned user id differs from
 * the stored one, it wipes the locally cached data. It then builds a ProfileDto from the "details"
 * object, saves it, and opens a dashboard chosen by the stored role id. For the other replies it
 * shows the "details" text as a toast and clicks one of the passed views. The static Company_id
 * and FirstNameStr fields keep values from the latest login for other code to read.
 */
package com.cyvelix.asd.jsonparsers;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvelix.asd.R;
import com.cyvelix.asd.asd.DashboardActivity;
import com.cyvelix.asd.asd.ManagerNDashboardActivity;
import com.cyvelix.asd.dao.ActivityDAO;
import com.cyvelix.asd.dao.ActivityDashboardActiveUsersDAO;
import com.cyvelix.asd.dao.ActivityDashboardChannelDAO;
import com.cyvelix.asd.dao.ActivityDashboardChannelDetailsDAO;
import com.cyvelix.asd.dao.ActivityDashboardDashboardDAO;
import com.cyvelix.asd.dao.ActivityDashboardDefaultTitlesDAO;
import com.cyvelix.asd.dao.ActivityDashboardPlansTargetValuesDAO;
import com.cyvelix.asd.dao.ActivityDashboardTargetValuesDAO;
import com.cyvelix.asd.dao.ActivityDashboardTravelDAO;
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
import com.cyvelix.asd.dao.ImagesDAO;
import com.cyvelix.asd.dao.LanguageLabelsDAO;
import com.cyvelix.asd.dao.LatLongDAO;
import com.cyvelix.asd.dao.LoggedinCompanyIdDAO;
import com.cyvelix.asd.dao.LoggedinMobileNumberDAO;
import com.cyvelix.asd.dao.PendingCardDAO;
import com.cyvelix.asd.dao.PerformanceDAO;
import com.cyvelix.asd.dao.ProfileCompanyIdsDAO;
import com.cyvelix.asd.dao.ProfileDAO;
import com.cyvelix.asd.dao.QuestionsAlertDAO.QuestionsAnswersDAO;
import com.cyvelix.asd.dao.QuestionsAlertDAO.QuestionsDAO;
import com.cyvelix.asd.dao.StartStopDAO;
import com.cyvelix.asd.dao.SubActivityDAO;
import com.cyvelix.asd.dao.TravelLogDAO;
import com.cyvelix.asd.dao.TravelLogDetailsDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.ProfileDto;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.FavouritesManager;
import com.cyvelix.asd.utils.MonthSingleton;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.utils.YearSingleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static-only holder: the parse method and both fields are static, so state lives on the class
 * rather than on an instance.
 */
public class UserJsonParser1 {
	/**
	 * Parsed from "input_company_id". It is 0 until a login supplies that field, and a later
	 * response without it leaves the old value in place.
	 */
	public static int Company_id;
	/**
	 * Set only when "first_name" passes CommonMethods.stringValidation; null until the first such
	 * response.
	 */
	public static String FirstNameStr;
	
	/**
	 * context is used for preferences, resources, the DAO wipe and starting activities, while
	 * acontext only writes "first_name" and "roleid". Routing later reads "roleid" through
	 * context, so both must reach the same preference store for a fresh role to take effect.
	 * JSONException is caught inside, so the caller gets no result either way.
	 */
	public static void parseUserJsonResponse(JSONObject mainJsonObject, AppCompatActivity context, String userName, String password, TextView textView, TextView forgotPasswordView, TextView signUpView, Context acontext) {
		try {
				// optBoolean yields false when "status" is missing or not a boolean, so such
				// replies fall through to the forgot, sign-up or fallback branches.
				if(mainJsonObject.optBoolean("status") == true) {
				// getJSONObject throws JSONException when "details" is absent or is not an object,
				// such as a plain message string; control then goes straight to the catch.
				JSONObject mObject = mainJsonObject.getJSONObject("details");
					if (mObject != null) {
						ProfileDto profileDto = new ProfileDto();
						// Without a non-empty access token nothing is stored and no screen opens,
						// even though "status" was true.
						if (!mObject.optString("access_token").equalsIgnoreCase("")) {
							
							PreferenceConnector.writeString(context, "accessToken", mObject.optString("access_token"));
							PreferenceConnector.writeBoolean(context, context.getResources().getString(R.string.login_status), true);
							PreferenceConnector.writeString(context, context.getResources().getString(R.string.login_user_name), userName);
							PreferenceConnector.writeString(context, context.getResources().getString(R.string.login_password), password);
							
							// optInt returns 0 for a missing or non-numeric id, which skips both
							// setting the profile id and the wipe below.
							if (mObject.optInt("id") != 0) {
								profileDto.setId(mObject.optInt("id"));
								// A different user logged in: clear the previous user's local data
								if(mObject.optInt("id") != PreferenceConnector.readInteger(context, "id", 0)){
									// The stored id defaults to 0, so the first login on a device
									// also runs the wipe. For example, stored 0 and response id 57
									// runs the wipe and stores 57; a later login as 57 skips it.
									PreferenceConnector.writeInteger(context, "id", mObject.optInt("id"));
									// Sync timestamps for completed cards, dashboard and product
									// list are blanked together with the local data they relate
									// to.
									PreferenceConnector.writeString(context, "completedCardTimeStamp", "");
									PreferenceConnector.writeString(context, "dashboardTimeStamp", "");
									PreferenceConnector.writeString(context, "productListTimeStamp", "");
									CommonMethods.deleteData(context, "offLineData_asd.dat");
									// Cached year and month selections belong to the previous user
									// and are cleared along with the tables.
									YearSingleton.getInstance().clearYearSingleton();MonthSingleton.getInstance().clearMonthSingleton();
									// Most clears below get their database handle from
									// DatabaseContext.getDBObject(1). Any call that throws stops
									// the rest of the sequence, so later tables would keep the old
									// user's rows.
									PendingCardDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1));
									LatLongDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1));
									TravelLogDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1));
									TravelLogDetailsDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1));
									CropProductDAO.getInstance().deleteAllCropProducts(DatabaseContext.getDBObject(1));
									CropProductDAO.getInstance().deleteCropsFevRecord(DatabaseContext.getDBObject(1));
									CropProductDAO.getInstance().deleteProductsFevRecord(DatabaseContext.getDBObject(1));
									CropProductDAO.getInstance().deleteVillagesFevRecord(DatabaseContext.getDBObject(1));
									CropProductDAO.getInstance().deletePartnersFevRecord(DatabaseContext.getDBObject(1));
									CropProductDAO.getInstance().deleteChannelFavourites(DatabaseContext.getDBObject(1));
									CropProductDAO.getInstance().deleteHybridFevRecord(DatabaseContext.getDBObject(1));
									CropProductDAO.getInstance().deleteFQRFevRecord(DatabaseContext.getDBObject(1));
									ProfileCompanyIdsDAO.getInstance().deleteCompanyIdsForProfile(DatabaseContext.getDBObject(1));
									ProfileDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1));
									PendingCardDAO.getInstance().deleteSyncedRecord(DatabaseContext.getDBObject(1));
									LoggedinCompanyIdDAO.getInstance().deleteCompanyIdsForLoggedin(DatabaseContext.getDBObject(1));
									LanguageLabelsDAO.getInstance().deleteLanguageLabels(DatabaseContext.getDBObject(1));
									DashboardsVisibilitiesDAO.getInstance().deleteDashboardStatusRecords(DatabaseContext.getDBObject(1));
									QuestionsAnswersDAO.getInstance().deleteQuestionsAnswersList(DatabaseContext.getDBObject(1));
									QuestionsDAO.getInstance().deleteQuestionsList(DatabaseContext.getDBObject(1));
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
									// This table is emptied again and refilled further down when
									// the response carries a phone number.
									LoggedinMobileNumberDAO.getInstance().deleteLoggedinMobileNumber(DatabaseContext.getDBObject(1));
									// Deleting Feed Category Module and Feed Category
									FeedCategoryModuleDAO.getInstance().deleteFeedCategoryModule(DatabaseContext.getDBObject(1));
									FeedCategoryDAO.getInstance().deleteFeedCategory(DatabaseContext.getDBObject(1));
									// Deleting activities
									ActivityDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1));
									SubActivityDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1));
									// Favourites are reset through the context rather than through
									// a database handle.
									FavouritesManager.resetFavourites(context);
									StartStopDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1));
									ImagesDAO.getInstance().deleteAllImages(DatabaseContext.getDBObject(1));
									// Deleting Activity dashboards Data
									CommonMethods.deleteRecords(PerformanceDAO.getInstance());
									ActivityDashboardDefaultTitlesDAO.getInstance().deleteActivityDashboardDefaultTilesRecords(DatabaseContext.getDBObject(1));
									ActivityDashboardChannelDAO.getInstance().deleteADchannelData(DatabaseContext.getDBObject(1));
									ActivityDashboardDashboardDAO.getInstance().deleteActivityDashboardDashboardRecords(DatabaseContext.getDBObject(1));
									ActivityDashboardChannelDetailsDAO.getInstance().deleteADchannelDeatilsData(DatabaseContext.getDBObject(1));
									ActivityDashboardActiveUsersDAO.getInstance().deleteActivityDashboardActiveusersRecords(DatabaseContext.getDBObject(1));
									ActivityDashboardPlansTargetValuesDAO.getInstance().deleteActivityDashboardPlansTargetRecords(DatabaseContext.getDBObject(1));
									ActivityDashboardTargetValuesDAO.getInstance().deleteActivityDashboardTargetRecords(DatabaseContext.getDBObject(1));
									ActivityDashboardTravelDAO.getInstance().deleteActivityDashboardDashboardRecords(DatabaseContext.getDBObject(1));
								}
							}
							
							// Each optional field below is copied only when stringValidation
							// accepts it; a rejected value leaves the DTO property unset rather
							// than storing a blank.
							if (CommonMethods.stringValidation(mObject.optString("first_name"))) {
								profileDto.setFirst_name(mObject.optString("first_name"));
								FirstNameStr = mObject.optString("first_name"); 
								PreferenceConnector.writeString(acontext, "first_name", FirstNameStr);
							}
							
							if (CommonMethods.stringValidation(mObject.optString("roleid"))) {
								profileDto.setRole_id(mObject.optString("roleid"));
								// Saved so that the routing step below can read the role back from
								// preferences.
								PreferenceConnector.writeString(acontext, "roleid", profileDto.getRole_id());
							}
							
							if (CommonMethods.stringValidation(mObject.optString("phone_number"))) {
								profileDto.setPhone_number(mObject.optString("phone_number"));
								String LoggedinmobileNumber = profileDto.getPhone_number();
								// Delete-then-insert keeps a single logged-in mobile number row.
								LoggedinMobileNumberDAO.getInstance().deleteLoggedinMobileNumber(DatabaseContext.getDBObject(1));
								LoggedinMobileNumberDAO.getInstance().insertRecordsLoggedinMobileNumber(DatabaseContext.getDBObject(1), LoggedinmobileNumber);
								System.out.println("Loggedin Mobilenumber : "+LoggedinmobileNumber);
							}
							if (CommonMethods.stringValidation(mObject.optString("input_company_id"))) {
								profileDto.setComp_id(mObject.optString("input_company_id"));
								// A non-numeric value such as "12a" throws NumberFormatException.
								// The JSONException handler does not catch it, so it leaves this
								// method, and the preferences and deletions already done stay in
								// place.
								Company_id = Integer
										.parseInt(profileDto.getComp_id());
								LoggedinCompanyIdDAO.getInstance().deleteCompanyIdsForLoggedin(DatabaseContext.getDBObject(1));
								// Stores the parsed int rather than the raw text, so "007" is
								// saved as "7".
								LoggedinCompanyIdDAO.getInstance().insertRecordsLoggedinCompanyId(DatabaseContext.getDBObject(1),String.valueOf(Company_id));
								System.out.println("====Company ID from Login : "+profileDto.getComp_id());
							}
							if (CommonMethods.stringValidation(mObject.optString("employee_number"))) {
								profileDto.setEmployee_number(mObject.optString("employee_number"));
							}
							if (CommonMethods.stringValidation(mObject.optString("head_quarters"))) {
								profileDto.setHead_quarters(mObject.optString("head_quarters"));
							}
							if (CommonMethods.stringValidation(mObject.optString("email_address"))) {
								profileDto.setEmail_address(mObject.optString("email_address"));
							}
							if (CommonMethods.stringValidation(mObject.optString("photo"))) {
								// The URL is the resource base plus "photo_path" plus "photo". A
								// missing "photo_path" gives "", so a base of "B/", path "p/" and
								// photo "a.jpg" makes "B/p/a.jpg", and with no path it makes
								// "B/a.jpg".
								profileDto.setPhoto(context.getResources().getString(
										R.string.common_image_url)
										+ mObject.optString("photo_path")+ mObject.optString("photo"));
							}
							if (CommonMethods.stringValidation(mObject.optString("reporting_manager"))) {
								profileDto.setReporting_manager(mObject.optString("reporting_manager"));
							}
							// The new profile is inserted only when deleteRecord reports true.
							if (ProfileDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1))) {
								ProfileDAO.getInstance().insertProfile(DatabaseContext.getDBObject(1), profileDto);
							}
							// The role comes from preferences, not profileDto. A response without
							// "roleid" is therefore routed by the role saved at an earlier login.
							// The literal text "null" is treated as no role.
							String roleId = PreferenceConnector.readString(context, "roleid", "");
							if (!"".equalsIgnoreCase(roleId)
									&& !"null".equalsIgnoreCase(roleId)) {
								// Role "3" opens ManagerNDashboardActivity, while "4" and "5" open
								// DashboardActivity. Any other value starts no activity, leaving
								// the user on the current screen.
								if (roleId.equalsIgnoreCase("3")) {
									Intent mmanager = new Intent(context, ManagerNDashboardActivity.class);
									context.startActivity(mmanager);
								} else if (roleId.equalsIgnoreCase("4")) {
									Intent intent = new Intent(context, DashboardActivity.class);
									context.startActivity(intent);
								} else if (roleId.equalsIgnoreCase("5")) {
									Intent executive = new Intent(context, DashboardActivity.class);
									context.startActivity(executive);
								}
							}
						}
				}
			}
			else if (mainJsonObject.optBoolean("forgotstatus") == true) {
				// This branch is reached only when "status" is not true. An empty "details" shows
				// no toast and clicks nothing.
				if (!mainJsonObject.optString("details").equalsIgnoreCase("")) {
					CommonMethods.getToastMessage(context, "" + mainJsonObject.optString("details"));
					textView.performClick();
				}
			}
			else if (mainJsonObject.optBoolean("signupstatus") == true) {
				// This branch is reached only when neither "status" nor "forgotstatus" is true. As
				// above, the toast and click need a non-empty "details".
				if (!mainJsonObject.optString("details").equalsIgnoreCase("")) {
					CommonMethods.getToastMessage(context, "" + mainJsonObject.optString("details"));
					textView.performClick();
				}
			}
			else {
				// This is the failure path for any reply without one of the three true flags. A
				// non-empty "details" is shown and a view is clicked; an empty one produces no
				// feedback at all.
				if (!mainJsonObject.optString("details").equalsIgnoreCase("")) {
					CommonMethods.getToastMessage(context, ""+ mainJsonObject.optString("details"));
					if (mainJsonObject.optBoolean("forgotstatus") == true) {
						forgotPasswordView.performClick();
					}
					else if (mainJsonObject.optBoolean("signupstatus") == true) {
						signUpView.performClick();
					}
					else {
						textView.performClick();
					}
				}
			}
		}
		catch (JSONException e) {
			// The JSON error is only printed; the user sees no message and no screen change.
			e.printStackTrace();
		}
	}
}
