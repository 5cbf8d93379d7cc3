/*
 * Turns the "language_labels" array of a server response into label DTOs, one per array element,
 * each filled by looking up fixed English phrases as JSON keys. The finished list replaces the
 * stored labels through LanguageLabelsDAO, deleting first and inserting second, both on
 * DatabaseContext.getDBObject(1). After storing, the role id kept in preferences picks which
 * dashboard activity the given activity starts. Failures are printed and swallowed at two levels.
 * Per element, a missing key stops that element's setters. For the whole call, a malformed
 * response skips storing and navigation.
 */
package com.cyvelix.asd.jsonparsers;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvelix.asd.asd.DashboardActivity;
import com.cyvelix.asd.asd.ManagerNDashboardActivity;
import com.cyvelix.asd.dao.LanguageLabelsDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.utils.PreferenceConnector;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This Parser is used to parse the Labels available written in English converted into local languages
 * to show to the user and to provide required Labels while navigating between activities */

public class LanguageLabelsParser {
    /**
     * Fills one DTO per element of "language_labels", replaces the stored labels with them and
     * then opens the dashboard that matches the stored role. The last element's DTO is returned.
     * A null response throws inside the try and yields an
     * unfilled DTO, so the return value is never null.
     */
    public static LanguageLabelsDTO languageLabelsDTO(JSONObject response, AppCompatActivity activity) {
        // Returned as is, with no label set, when the response has no "language_labels" key, when
        // the array is empty, or when anything fails before the loop's first pass.
        LanguageLabelsDTO languageLabelsDTO = new LanguageLabelsDTO();
        try {
            // Without the key nothing is deleted or stored and no dashboard opens, so the labels
            // already in the database stay as they were.
            if(response.has("language_labels")){
                // getJSONArray throws when the value is present but not an array, for example a
                // string or JSON null, and control goes to the outer catch with the database
                // untouched.
                JSONArray langLabels = response.getJSONArray("language_labels");

                // An empty array is handled like a missing key: the old labels are kept and no
                // activity starts, so a blank response never wipes the stored labels.
                if (langLabels.length() != 0) {
                    // Collects every element's DTO, complete or partial, for the single insert
                    // call after the loop.
                    ArrayList<LanguageLabelsDTO> languageLabelsList = new ArrayList<>();
                    // Every element writes into its own DTO and adds that reference to the list,
                    // so the list holds one distinct object per element.
                    for (int i = 0; i < langLabels.length(); i++) {
                        // Assigning to the method-level variable rather than a new local leaves
                        // the DTO of the last element reached in place for the return statement.
                        languageLabelsDTO = new LanguageLabelsDTO();
                        // Unlike the setters, this call is outside the inner try. An element that
                        // is not a JSON object ends the whole loop in the outer catch, so no
                        // labels are replaced and no dashboard opens, even if earlier elements
                        // parsed.
                        JSONObject langLabelsObject = langLabels.getJSONObject(i);
                        // getString throws when a key is absent, which ends this element at that
                        // setter. Labels set above it take this element's values, and labels below
                        // stay unset. The DTO is still added to the list after
                        // the catch.
                        try {
                            // Each lookup key is the English label text itself, matched exactly,
                            // including case, spaces and punctuation. Because a missing key stops
                            // the run at that setter, setter order decides what survives. An
                            // element holding only "Pando" yields a DTO with Pando set and every
                            // other label unset. An element lacking "Pando" yields a DTO with
                            // nothing set, and both are still stored.
                            languageLabelsDTO.setPando(langLabelsObject.getString("Pando"));
                            // Reads the same key a second time for console output; the lookup just
                            // above succeeded, so this one cannot be the call that throws.
                            System.out.println("_________Pando languageLabels _____ : "+langLabelsObject.getString("Pando"));
                            // The key mixes case as "Invalid email ID"; a server sending "Invalid
                            // Email ID" would stop this element here, leaving only Pando set.
                            languageLabelsDTO.setInvalid_email_id(langLabelsObject.getString("Invalid email ID"));
                            languageLabelsDTO.setSubmit(langLabelsObject.getString("Submit"));
                            // The slash is part of the key, so "email/password" must arrive with
                            // no spaces around it.
                            languageLabelsDTO.setPlease_enter_valid_email_password(langLabelsObject.getString("Please enter valid email/password"));
                            // The trailing full stop belongs to the key; the same phrase without
                            // it would not match.
                            languageLabelsDTO.setPassword_should_have_at_least_8_characters(langLabelsObject.getString("Password should have at least 8 characters."));
                            // The numbers in this key and the one above are only part of the
                            // phrase text; no length is checked anywhere in this parser.
                            languageLabelsDTO.setPhone_number_should_have_at_least_10_characters(langLabelsObject.getString("Phone Number should have at least 10 characters"));
                            languageLabelsDTO.setForgot_password(langLabelsObject.getString("Forgot Password"));
                            languageLabelsDTO.setSign_out(langLabelsObject.getString("Sign Out"));
                            languageLabelsDTO.setSign_in(langLabelsObject.getString("Sign In"));
                            // These three keys are all lowercase, and JSONObject key lookup is
                            // case-sensitive, so "Email" would not be found.
                            languageLabelsDTO.setEmail(langLabelsObject.getString("email"));
                            languageLabelsDTO.setPassword(langLabelsObject.getString("password"));
                            languageLabelsDTO.setMobile_number(langLabelsObject.getString("mobile number"));
                            // The question mark is part of the key, as it is in the other prompt
                            // keys below that end in "?".
                            languageLabelsDTO.setDo_you_want_to_exit_from_the_app(langLabelsObject.getString("Do you want to exit from the app?"));
                            languageLabelsDTO.setProfile(langLabelsObject.getString("Profile"));
                            languageLabelsDTO.setFeeds(langLabelsObject.getString("Feeds"));
                            // This key is written as one word, "CompletedCards", with no space
                            // between the two parts.
                            languageLabelsDTO.setCompleted_cards(langLabelsObject.getString("CompletedCards"));
                            languageLabelsDTO.setHistory(langLabelsObject.getString("History"));
                            languageLabelsDTO.setPerformance(langLabelsObject.getString("Performance"));
                            languageLabelsDTO.setNext(langLabelsObject.getString("Next"));
                            languageLabelsDTO.setNo_network_available(langLabelsObject.getString("No Network Available"));
                            // The key has a space after the comma but none after "offline.", and
                            // both must match exactly.
                            languageLabelsDTO.setHi_data_is_stored_offline_connect_internet_to_sync_data(langLabelsObject.getString("Hi, Data is stored offline.Connect internet to sync data."));
                            languageLabelsDTO.setLoading_please_wait(langLabelsObject.getString("Loading Please Wait\u2026"));
                            languageLabelsDTO.setNo_response_from_server(langLabelsObject.getString("No Response from Server"));
                            languageLabelsDTO.setPlans(langLabelsObject.getString("Plans"));
                            languageLabelsDTO.setAlready_profiled_user(langLabelsObject.getString("Already profiled user"));
                            // No spaces follow the commas in this key, so "To proceed,Go to Home"
                            // has to arrive in exactly that form.
                            languageLabelsDTO.setNew_user_to_proceed_go_to_home_and_profile_the_user(langLabelsObject.getString("New user, To proceed,Go to Home and profile the user"));
                            languageLabelsDTO.setPlan(langLabelsObject.getString("Plan"));
                            languageLabelsDTO.setBuild(langLabelsObject.getString("Build"));
                            languageLabelsDTO.setToday(langLabelsObject.getString("Today"));
                            languageLabelsDTO.setWeek(langLabelsObject.getString("Week"));
                            languageLabelsDTO.setDistance(langLabelsObject.getString("Distance"));
                            languageLabelsDTO.setPlan_submission(langLabelsObject.getString("Plan Submission"));
                            languageLabelsDTO.setSelect_date(langLabelsObject.getString("Select Date"));
                            languageLabelsDTO.setSelect_activity(langLabelsObject.getString("Select Activity"));
                            languageLabelsDTO.setSelect_partner(langLabelsObject.getString("Select Partner"));
                            // Single-word keys such as "Date" are separate from the phrases that
                            // contain them, such as "Select Date", and each needs its own entry.
                            languageLabelsDTO.setDate(langLabelsObject.getString("Date"));
                            languageLabelsDTO.setActivity(langLabelsObject.getString("Activity"));
                            // The two-digit numbers are part of the keys, so "Product 01" is not
                            // the same key as "Product 1".
                            languageLabelsDTO.setProduct_01(langLabelsObject.getString("Product 01"));
                            languageLabelsDTO.setProduct_02(langLabelsObject.getString("Product 02"));
                            languageLabelsDTO.setProduct_03(langLabelsObject.getString("Product 03"));
                            languageLabelsDTO.setOthers(langLabelsObject.getString("Others"));
                            languageLabelsDTO.setYou_are_not_allowed_to_submit_this_card_since_it_was_rejected(langLabelsObject.getString("You are not allowed to submit this card since it was rejected"));
                            languageLabelsDTO.setTravel(langLabelsObject.getString("Travel"));
                            languageLabelsDTO.setCorn_seed_dashboard(langLabelsObject.getString("Corn Seed Dashboard"));
                            languageLabelsDTO.setActivity_dashboard(langLabelsObject.getString("Activity Dashboard"));
                            languageLabelsDTO.setDashboard(langLabelsObject.getString("Dashboard"));
                            languageLabelsDTO.setSettings(langLabelsObject.getString("Settings"));
                            // The key starts with a lowercase "i" followed by the digit 5.
                            languageLabelsDTO.setI5_feeds(langLabelsObject.getString("i5 Feeds"));
                            languageLabelsDTO.setKokarako_feeds(langLabelsObject.getString("Kokarako Feeds"));
                            languageLabelsDTO.setSomething_went_wrong(langLabelsObject.getString("Something Went Wrong"));
                            languageLabelsDTO.setRejected(langLabelsObject.getString("rejected"));
                            languageLabelsDTO.setTake_photo(langLabelsObject.getString("Take Photo"));
                            languageLabelsDTO.setChoose_from_library(langLabelsObject.getString("Choose from Library"));
                            languageLabelsDTO.setRemove(langLabelsObject.getString("Remove"));
                            languageLabelsDTO.setCancel(langLabelsObject.getString("Cancel"));
                            languageLabelsDTO.setOk(langLabelsObject.getString("Ok"));
                            languageLabelsDTO.setAdd_new_village(langLabelsObject.getString("Add New Village"));
                            languageLabelsDTO.setAdd_new_crop(langLabelsObject.getString("Add New Crop"));
                            languageLabelsDTO.setAdd_new_partner(langLabelsObject.getString("Add New Partner"));
                            languageLabelsDTO.setAdd_new_product(langLabelsObject.getString("Add New Product"));
                            languageLabelsDTO.setChoose_plan(langLabelsObject.getString("Choose Plan"));
                            languageLabelsDTO.setNo_records_available(langLabelsObject.getString("No Records Available"));
                            languageLabelsDTO.setNo_data_available(langLabelsObject.getString("No Data Available"));
                            languageLabelsDTO.setHistory_details(langLabelsObject.getString("History Details"));
                            languageLabelsDTO.setSummary(langLabelsObject.getString("Summary"));
                            languageLabelsDTO.setPlease_select_date(langLabelsObject.getString("Please select date"));
                            languageLabelsDTO.setYou_are_not_allowed_to_select_the_privous_date(langLabelsObject.getString("You are not allowed to select the privous date"));
                            languageLabelsDTO.setSelect(langLabelsObject.getString("Select"));
                            languageLabelsDTO.setSelect_village(langLabelsObject.getString("Select Village"));
                            languageLabelsDTO.setChoose_a_village(langLabelsObject.getString("Choose a Village"));
                            languageLabelsDTO.setNo_village_available(langLabelsObject.getString("No Village available"));
                            languageLabelsDTO.setSelect_activity_please(langLabelsObject.getString("Select activity, please"));
                            languageLabelsDTO.setNo_activity_available(langLabelsObject.getString("No Activity available"));
                            // Repeats the "Select" lookup made earlier and writes the same value
                            // into the same field; a missing "Select" would already have stopped
                            // the element at the first call.
                            languageLabelsDTO.setSelect(langLabelsObject.getString("Select"));
                            languageLabelsDTO.setSelect_crop_please(langLabelsObject.getString("Select crop, please"));
                            languageLabelsDTO.setNo_crop_available(langLabelsObject.getString("No Crop available"));
                            languageLabelsDTO.setSelect_product_please(langLabelsObject.getString("Select product, please"));
                            languageLabelsDTO.setNo_product_available(langLabelsObject.getString("No Product available"));
                            languageLabelsDTO.setSelect_hybrid_please(langLabelsObject.getString("Select hybrid, please"));
                            languageLabelsDTO.setChoose_a_hybrid(langLabelsObject.getString("Choose a Hybrid"));
                            languageLabelsDTO.setNo_hybrid_available(langLabelsObject.getString("No Hybrid available"));
                            languageLabelsDTO.setPlease_select_from_purpose(langLabelsObject.getString("Please Select from Purpose"));
                            languageLabelsDTO.setNo_purpose_available(langLabelsObject.getString("No purpose available"));
                            languageLabelsDTO.setChoose_purpose(langLabelsObject.getString("Choose Purpose"));
                            languageLabelsDTO.setSelect_purpose(langLabelsObject.getString("Select Purpose"));
                            languageLabelsDTO.setSelect_fqr_please(langLabelsObject.getString("Select FQR, please"));
                            languageLabelsDTO.setChoose_fqr(langLabelsObject.getString("Choose FQR"));
                            languageLabelsDTO.setNo_fqr_available(langLabelsObject.getString("No FQR available"));
                            languageLabelsDTO.setGrower(langLabelsObject.getString("Grower"));
                            languageLabelsDTO.setSelect_grower(langLabelsObject.getString("Select Grower"));
                            languageLabelsDTO.setChoose_a_grower(langLabelsObject.getString("Choose a Grower"));
                            languageLabelsDTO.setNo_grower_available(langLabelsObject.getString("No Grower available"));
                            languageLabelsDTO.setMy_profile(langLabelsObject.getString("My Profile"));
                            languageLabelsDTO.setEmployee_id(langLabelsObject.getString("Employee ID"));
                            languageLabelsDTO.setHeadquarters(langLabelsObject.getString("Headquarters"));
                            languageLabelsDTO.setReporting(langLabelsObject.getString("Reporting"));
                            languageLabelsDTO.setPhone(langLabelsObject.getString("Phone"));
                            languageLabelsDTO.setSave(langLabelsObject.getString("Save"));
                            languageLabelsDTO.setPlease_enter_valid_phonenumber(langLabelsObject.getString("Please Enter Valid Phonenumber"));
                            // Two spaces separate "Profile" and "edited" in this key, and a
                            // single-space version would not match.
                            languageLabelsDTO.setProfile_edited_successfully(langLabelsObject.getString("Profile  edited successfully"));
                            languageLabelsDTO.setApp_version(langLabelsObject.getString("App version"));
                            languageLabelsDTO.setChange_password(langLabelsObject.getString("Change Password"));
                            // The asterisk belongs to each of these three password keys.
                            languageLabelsDTO.setOld_password(langLabelsObject.getString("Old password*"));
                            languageLabelsDTO.setNew_password(langLabelsObject.getString("New password*"));
                            languageLabelsDTO.setConfirm_password(langLabelsObject.getString("Confirm password*"));
                            languageLabelsDTO.setPlease_enter_old_password(langLabelsObject.getString("Please enter old password"));
                            // No spaces follow the commas inside this key; like the password rules
                            // above, the text is only stored, not applied here.
                            languageLabelsDTO.setMnimum_of_one_upper_case_lower_case_special_character_and_number_is_required(langLabelsObject.getString("Minimum of one upper case,lower case,special character and number is required"));
                            languageLabelsDTO.setYour_password_changed_successfully(langLabelsObject.getString("Your password changed successfully"));
                            languageLabelsDTO.setPlease_enter_correct_old_password(langLabelsObject.getString("Please enter correct old password"));
                            languageLabelsDTO.setOld_password_must_be_not_equal_to_new_password(langLabelsObject.getString("Old password must be not equal to New password"));
                            languageLabelsDTO.setNew_assword_must_be_equal_to_confirm_password(langLabelsObject.getString("New Password must be equal to Confirm password"));
                            languageLabelsDTO.setArea_calculator(langLabelsObject.getString("Area Calculator"));
                            languageLabelsDTO.setTravel_details(langLabelsObject.getString("Travel Details"));
                            languageLabelsDTO.setKm(langLabelsObject.getString("km"));
                            languageLabelsDTO.setPurpose(langLabelsObject.getString("Purpose"));
                            // Each fragment here, such as "You can add" and "more", is its own key
                            // and its own stored field; this method joins none of them.
                            languageLabelsDTO.setYou_can_add(langLabelsObject.getString("You can add"));
                            languageLabelsDTO.setMore(langLabelsObject.getString("more"));
                            languageLabelsDTO.setDo_you_want_to_add_one_more(langLabelsObject.getString("Do you want to add one more"));
                            languageLabelsDTO.setWith_this_product_you_added(langLabelsObject.getString("With this product you added"));
                            languageLabelsDTO.setDo_you_want_to_see_the(langLabelsObject.getString("Do you want to see the"));
                            languageLabelsDTO.setCreated_plan(langLabelsObject.getString("Created plan"));
                            languageLabelsDTO.setSubmitted_plan(langLabelsObject.getString("Submitted plan"));
                            languageLabelsDTO.setDo_you_want_to_remove_this_from(langLabelsObject.getString("Do you want to remove this from"));
                            languageLabelsDTO.setYear(langLabelsObject.getString("Year"));
                            languageLabelsDTO.setMonth(langLabelsObject.getString("Month"));
                            languageLabelsDTO.setSearch(langLabelsObject.getString("Search"));
                            languageLabelsDTO.setPlease_wait_your_offline_data_is_syncing(langLabelsObject.getString("Please wait your offline data is syncing."));
                            languageLabelsDTO.setSync_data(langLabelsObject.getString("Sync Data"));
                            languageLabelsDTO.setYou_cannot_add_more_than(langLabelsObject.getString("You cannot add more than"));
                            languageLabelsDTO.setDo_you_want_to_start_the_field_activity(langLabelsObject.getString("Do you want to start the field activity?"));
                            languageLabelsDTO.setWant_to_stop_your_activity_for_the_day(langLabelsObject.getString("Want to stop your activity for the day?"));
                            // These two keys are lowercase, so "Start" and "Stop" with capitals
                            // would not be found.
                            languageLabelsDTO.setStart(langLabelsObject.getString("start"));
                            languageLabelsDTO.setStop(langLabelsObject.getString("stop"));
                            // The exclamation mark is part of the key.
                            languageLabelsDTO.setAdd_photo(langLabelsObject.getString("Add Photo!"));
                            // Spaces surround the hyphen in "6 - 25"; the range is part of the key
                            // text, not a value checked here.
                            languageLabelsDTO.setPassword_should_contain_6_25_characters(langLabelsObject.getString("Password should contain 6 - 25 characters"));
                            languageLabelsDTO.setCurrently_device_unable_to_capture_location_in_offline_please_connect_to_internet_and_try_again(langLabelsObject.getString("Currently device unable to capture location in offline.Please Connect to internet and try again"));
                            languageLabelsDTO.setPlease_install_google_maps_or_update_google_play_services(langLabelsObject.getString("Please install Google Maps or update google play services"));
                            languageLabelsDTO.setYou_are_not_having_much_memory_to_store_data(langLabelsObject.getString("You are not having much memory to store data"));
                            // A full stop with no following space joins the two sentences in this
                            // key, as in several other two-sentence keys below.
                            languageLabelsDTO.setField_activity_not_started_do_you_want_to_start_it(langLabelsObject.getString("Field activity not started.Do you want to start it?"));
                            languageLabelsDTO.setYour_day_activity_started_now_have_a_great_day(langLabelsObject.getString("Your day activity started now.Have a Great Day."));
                            languageLabelsDTO.setDistance_travelled(langLabelsObject.getString("Distance Travelled"));
                            languageLabelsDTO.setMonthly_average(langLabelsObject.getString("Monthly Average"));
                            languageLabelsDTO.setDaily_average(langLabelsObject.getString("Daily Average"));
                            languageLabelsDTO.setActivities(langLabelsObject.getString("Activities"));
                            // Lowercase keys such as "flag", "monthly", "load" and "insert" are
                            // read and stored as plain label strings like all the others; nothing
                            // here acts on their values.
                            languageLabelsDTO.setFlag(langLabelsObject.getString("flag"));
                            languageLabelsDTO.setMonthly(langLabelsObject.getString("monthly"));
                            languageLabelsDTO.setYearly(langLabelsObject.getString("yearly"));
                            languageLabelsDTO.setProducts(langLabelsObject.getString("Products"));
                            languageLabelsDTO.setLoad(langLabelsObject.getString("load"));
                            languageLabelsDTO.setInsert(langLabelsObject.getString("insert"));
                            languageLabelsDTO.setSubmitted(langLabelsObject.getString("Submitted"));
                            languageLabelsDTO.setPending(langLabelsObject.getString("Pending"));
                            languageLabelsDTO.setBuilt(langLabelsObject.getString("Built"));
                            languageLabelsDTO.setAssigned(langLabelsObject.getString("Assigned"));
                            languageLabelsDTO.setPlanned(langLabelsObject.getString("Planned"));
                            languageLabelsDTO.setTotal(langLabelsObject.getString("Total"));
                            languageLabelsDTO.setPlease_stop_your_day_activity_to_sign_out(langLabelsObject.getString("Please stop your day activity to sign out"));
                            languageLabelsDTO.setRetrieving_location_please_wait(langLabelsObject.getString("Retrieving location, please wait"));
                            languageLabelsDTO.setChoose_crops(langLabelsObject.getString("Choose crops"));
                            languageLabelsDTO.setChoose(langLabelsObject.getString("Choose"));
                            languageLabelsDTO.setDo_you_want_to_remove_from_favourite(langLabelsObject.getString("Do You want to remove from favourite?"));
                            languageLabelsDTO.setNo_data_for_syncing(langLabelsObject.getString("No data for syncing"));
                            languageLabelsDTO.setSync_your_offline_data_before_submitting_this_card(langLabelsObject.getString("Sync your offline data before submitting this card"));
                            languageLabelsDTO.setPlease_select_from_crops(langLabelsObject.getString("Please select from crops"));
                            languageLabelsDTO.setPlease_select_from(langLabelsObject.getString("Please select from"));
                            languageLabelsDTO.setPlease_turn_off_airplane_mode_to_use_this_application(langLabelsObject.getString("Please turn off Airplane mode to use this application"));
                            // The key "Choose a " ends with a space, which must be present in the
                            // response.
                            languageLabelsDTO.setChoose_a(langLabelsObject.getString("Choose a "));
                            languageLabelsDTO.setPlease(langLabelsObject.getString("Please"));
                            languageLabelsDTO.setYes(langLabelsObject.getString("Yes"));
                            languageLabelsDTO.setNo(langLabelsObject.getString("No"));
                            languageLabelsDTO.setAvailable(langLabelsObject.getString("available"));
                            languageLabelsDTO.setField_details_are_not_configured_please_contact_your_manager(langLabelsObject.getString("Field details are not configured.Please contact your manager"));
                            languageLabelsDTO.setIs_mandatory(langLabelsObject.getString("is mandatory"));
                            languageLabelsDTO.setFields_are_not_configured_for_this(langLabelsObject.getString("Fields are not configured for this"));
                            // The five rating words are five independent keys. A response missing
                            // "Average" keeps "Poor" and "Below average" but leaves "Good",
                            // "Excellent" and every later label unset.
                            languageLabelsDTO.setPoor(langLabelsObject.getString("Poor"));
                            languageLabelsDTO.setBelow_average(langLabelsObject.getString("Below average"));
                            languageLabelsDTO.setAverage(langLabelsObject.getString("Average"));
                            languageLabelsDTO.setGood(langLabelsObject.getString("Good"));
                            languageLabelsDTO.setExcellent(langLabelsObject.getString("Excellent"));
                            languageLabelsDTO.setUpdate(langLabelsObject.getString("Update"));
                            // This key also ends with a space after "manager".
                            languageLabelsDTO.setSub_activities_are_not_configured_please_contact_your_manager(langLabelsObject.getString("Sub activities are not configured.Please contact your manager "));
                            languageLabelsDTO.setBatch(langLabelsObject.getString("Batch"));
                            languageLabelsDTO.setBatch_yet_to_be_started_please_contact_your_manager(langLabelsObject.getString("Batch yet to be started.Please contact your manager"));
                            languageLabelsDTO.setPlan_date_to_be_greater_than_batch_start_date(langLabelsObject.getString("Plan Date to be greater than Batch Start date"));
                            // Two spaces sit between "be" and "started" in this key.
                            languageLabelsDTO.setNot_allowed_to_submit_since_batch_yet_to_be_started(langLabelsObject.getString("Not allowed to submit since batch yet to be  started"));
                            languageLabelsDTO.setNetwork_seems_to_be_slow_try_again(langLabelsObject.getString("Network seems to be slow. Try again"));
                            // The combined key and the two single-setting keys below are separate
                            // entries, each needing its own value in the response.
                            languageLabelsDTO.setPlease_enable_automatic_date_and_time_Automatic_time_zone(langLabelsObject.getString("Please enable Automatic date and time,Automatic time zone"));
                            languageLabelsDTO.setPlease_enable_automatic_date_and_time(langLabelsObject.getString("Please enable Automatic date and time"));
                            languageLabelsDTO.setPlease_enable_automatic_time_zone(langLabelsObject.getString("Please enable Automatic time zone"));
                            languageLabelsDTO.setPlease_change_timezone_to_kolkata(langLabelsObject.getString("Please change timezone to Kolkata"));
                            // The longest key in the list; a one-character difference anywhere,
                            // such as a space after a full stop, stops this element here and
                            // leaves every label below it unset.
                            languageLabelsDTO.setField_activity_switched_to_stop_mode_since_the_day_has_changed_click_on_start_to_submit_plans(langLabelsObject.getString("Field activity switched to stop Mode since the day has changed.Click On Start to submit plans."));
                            languageLabelsDTO.setShare(langLabelsObject.getString("Share"));
                            languageLabelsDTO.setAdded(langLabelsObject.getString("added"));
                            // The slash is part of the key "Purpose/Stage".
                            languageLabelsDTO.setPurpose_stage(langLabelsObject.getString("Purpose/Stage"));
                            languageLabelsDTO.setChoose_product(langLabelsObject.getString("Choose Product"));
                            languageLabelsDTO.setWhats_app(langLabelsObject.getString("Whats App"));
                            languageLabelsDTO.setTelegram(langLabelsObject.getString("Telegram"));
                            languageLabelsDTO.setSms(langLabelsObject.getString("SMS"));
                            languageLabelsDTO.setLanguage(langLabelsObject.getString("Language"));
                            languageLabelsDTO.setKrishak(langLabelsObject.getString("Krishak"));
                            languageLabelsDTO.setTestimonial(langLabelsObject.getString("Testimonial"));
                            languageLabelsDTO.setCreate(langLabelsObject.getString("Create"));
                            // From here most keys join words with underscores instead of spaces,
                            // so "Your Day started" would not match "Your_Day_started".
                            languageLabelsDTO.setYour_day_started(langLabelsObject.getString("Your_Day_started"));
                            languageLabelsDTO.setSubmitted_successfully(langLabelsObject.getString("Submitted_Successfully"));
                            languageLabelsDTO.setPlan_submitted(langLabelsObject.getString("Plan_submitted"));
                            languageLabelsDTO.setActivity_for_the_day_stopped(langLabelsObject.getString("Activity_for_the_day_stopped"));
                            languageLabelsDTO.setKnowledge(langLabelsObject.getString("Knowledge"));
                            languageLabelsDTO.setModules(langLabelsObject.getString("Modules"));
                            // The setter name and the key spell the phrase differently;
                            // "Swipe_left_to_read_more_feeds" is the key the response must carry.
                            languageLabelsDTO.setSwipe_left_toread_morefeeds(langLabelsObject.getString("Swipe_left_to_read_more_feeds"));
                            languageLabelsDTO.setHundred_data_sync_completed(langLabelsObject.getString("Hundred_data_sync_completed"));
                            // Reaching this print means every key above was present, because any
                            // missing one would have jumped to the catch first.
                            System.out.println("_____Testimonial : "+ langLabelsObject.getString("Hundred_data_sync_completed"));
                        } catch (Exception e) {
                            // Only this element's setters are cut short; the loop continues with
                            // the next element and the database replace below still runs.
                            e.printStackTrace();
                        }

                        languageLabelsList.add(languageLabelsDTO);
                    }
                    // Deleting before inserting leaves the table holding only this response's
                    // rows. The delete is reached only with a non-empty list, so each stored row
                    // comes from an element of this response, even a partial one.
                    LanguageLabelsDAO.getInstance().deleteLanguageLabels(DatabaseContext.getDBObject(1));
                    // Runs after the delete, with the same getDBObject argument, and receives the
                    // whole list in one call. With a two-element response both DTOs are inserted
                    // here, even if the second stopped right after Pando.
                    LanguageLabelsDAO.getInstance().insertRecordsLanguageLabels(DatabaseContext.getDBObject(1), languageLabelsList);

                    // Open the dashboard that matches the stored role
                    String roleid = PreferenceConnector.readString(activity, "roleid", "");
                    // A role of "" or the text "null", in any letter case, starts no activity; the
                    // labels are still saved, since storing happened above.
                    if ("".equalsIgnoreCase(roleid) || "null".equalsIgnoreCase(roleid)) {
                    } else {
                        // Role "3" opens the manager dashboard, "4" and "5" below both open
                        // DashboardActivity, and any other value, such as "6", opens nothing.
                        if (roleid.equalsIgnoreCase("3")) {
                            Intent intent = new Intent(activity, ManagerNDashboardActivity.class);

                            // startActivity only launches the dashboard; the calling activity is
                            // not finished here, so it remains beneath the new one.
                            activity.startActivity(intent);
                        } else if (roleid.equalsIgnoreCase("4")) {
                            Intent intent = new Intent(activity, DashboardActivity.class);

                            activity.startActivity(intent);
                        } else if (roleid.equalsIgnoreCase("5")) {
                            Intent intent = new Intent(activity, DashboardActivity.class);

                            activity.startActivity(intent);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Reached for a null response, a non-array "language_labels", a non-object element, or
            // any exception from the DAO calls or navigation; the error is printed and the method
            // still returns a DTO instead of throwing.
            e.printStackTrace();
        }
        // Yields the DTO of the last element the loop reached, even if the outer catch fired later
        // during storing or navigation; otherwise it yields an unfilled DTO.
        return languageLabelsDTO;
    }
}
