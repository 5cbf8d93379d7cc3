/*
 * Stores and loads rows of interface label texts in a SQLite table that has one text column per
 * label, converting each row to and from a LanguageLabelsDTO. The COLUMNS string, LABEL_COUNT and
 * the two private mappers getValues and getLanguageLabels must agree position by position: insert
 * binds the i-th value to the i-th column, and the read selects COLUMNS and reads cursor index i
 * back into the same label. Callers get the one shared instance from getInstance and pass in an
 * open SQLiteDatabase on each call, because the DAO holds no connection of its own. Insert writes
 * a whole list in one transaction, the read returns every row ordered by rowid, and delete empties
 * the table. Failures are printed and reported through a false return or a shorter list rather
 * than thrown to the caller.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.LanguageLabelsDTO;

import java.util.ArrayList;

/**
 * The interface labels in the user's language (table language_labels_table, one column per label),
 * as LanguageLabelsParser reads them from the "language_labels" reply. Each DTO is one row.
 */
public class LanguageLabelsDAO
{
    /**
     * The single instance handed out by getInstance. It is created on the first call and kept in
     * this static field for as long as the class stays loaded.
     */
    private static LanguageLabelsDAO languageLabelsDAO;

    /**
     * The table's columns, in the order getValues and getLanguageLabels use. Each column has the
     * name of its DTO field, except: plan - submitt, build - please_enter_valid_email_passwordd, select -
     * selectt, insert - insertt, no - noo, update - updatee, create - Create_create,
     * swipe_left_toread_morefeeds - Swipe_left_to_read_more_feeds, hundred_data_sync_completed -
     * hundred_percent_data_sync_completed.
     */
    private static final String COLUMNS =
            "sign_in, email, password, feeds, performance, next, no_network_available, " +
            "hi_data_is_stored_offline_connect_internet_to_sync_data, loading_please_wait, " +
            "no_response_from_server, sign_out, plans, already_profiled_user, " +
            "new_user_to_proceed_go_to_home_and_profile_the_user, submitt, " +
            "please_enter_valid_email_passwordd, distance, plan_submission, select_date, select_activity, " +
            "select_partner, date, activity, product_01, product_02, product_03, others, " +
            "you_are_not_allowed_to_submit_this_card_since_it_was_rejected, travel, corn_seed_dashboard, " +
            "activity_dashboard, dashboard, settings, i5_feeds, kokarako_feeds, something_went_wrong, " +
            "rejected, take_photo, choose_from_library, remove, cancel, ok, selectt, select_village, " +
            "choose_a_village, select_activity_please, select_crop_please, select_product_please, " +
            "select_hybrid_please, choose_a_hybrid, choose_purpose, select_purpose, select_fqr_please, " +
            "choose_fqr, select_grower, choose_a_grower, insertt, submitted, pending, built, assigned, " +
            "planned, total, your_password_changed_successfully, phone, employee_id, headquarters, reporting, " +
            "my_profile, pando, choose_plan, km, travel_details, area_calculator, add_new_village, " +
            "add_new_crop, add_new_partner, add_new_product, Knowledge, summary, do_you_want_to_see_the, " +
            "forgot_password, no_records_available, no_data_available, history_details, please_select_date, " +
            "you_are_not_allowed_to_select_the_privous_date, choose_a, no_village_available, " +
            "no_activity_available, no_crop_available, no_product_available, no_hybrid_available, " +
            "no_purpose_available, no_fqr_available, grower, no_grower_available, please_enter_old_password, " +
            "please_select_from, old_password, new_password, confirm_password, " +
            "mnimum_of_one_upper_case_lower_case_special_character_and_number_is_required, history, " +
            "choose_crops, please_enter_correct_old_password, old_password_must_be_not_equal_to_new_password, " +
            "new_assword_must_be_equal_to_confirm_password, please_select_from_crops, purpose, you_can_add, " +
            "more, do_you_want_to_add_one_more, with_this_product_you_added, created_plan, submitted_plan, " +
            "do_you_want_to_remove_this_from, year, month, search, please_wait_your_offline_data_is_syncing, " +
            "sync_data, you_cannot_add_more_than, do_you_want_to_start_the_field_activity, " +
            "want_to_stop_your_activity_for_the_day, start, stop, add_photo, " +
            "password_should_contain_6_25_characters, " +
            "currently_device_unable_to_capture_location_in_offline_please_connect_to_internet_and_try_again, " +
            "please_install_google_maps_or_update_google_play_services, " +
            "you_are_not_having_much_memory_to_store_data, " +
            "field_activity_not_started_do_you_want_to_start_it, " +
            "your_day_activity_started_now_have_a_great_day, distance_travelled, monthly_average, " +
            "daily_average, activities, flag, monthly, yearly, products, load, " +
            "please_stop_your_day_activity_to_sign_out, retrieving_location_please_wait, choose, " +
            "do_you_want_to_remove_from_favourite, no_data_for_syncing, " +
            "sync_your_offline_data_before_submitting_this_card, please_select_from_purpose, " +
            "do_you_want_to_exit_from_the_app, profile, completed_cards, " +
            "please_turn_off_airplane_mode_to_use_this_application, please, yes, noo, available, " +
            "field_details_are_not_configured_please_contact_your_manager, is_mandatory, " +
            "fields_are_not_configured_for_this, poor, below_average, average, good, excellent, updatee, " +
            "sub_activities_are_not_configured_please_contact_your_manager, batch, " +
            "batch_yet_to_be_started_please_contact_your_manager, " +
            "plan_date_to_be_greater_than_batch_start_date, " +
            "not_allowed_to_submit_since_batch_yet_to_be_started, network_seems_to_be_slow_try_again, " +
            "please_enable_automatic_date_and_time_Automatic_time_zone, " +
            "please_enable_automatic_date_and_time, please_enable_automatic_time_zone, " +
            "please_change_timezone_to_kolkata, " +
            "field_activity_switched_to_stop_mode_since_the_day_has_changed_click_on_start_to_submit_plans, " +
            "share, added, purpose_stage, choose_product, whats_app, telegram, sms, language, krishak, " +
            "testimonial, mobile_number, Create_create, Your_Day_started, Submitted_Successfully, " +
            "Plan_submitted, Activity_for_the_day_stopped, Swipe_left_to_read_more_feeds, Modules, " +
            "hundred_percent_data_sync_completed, invalid_email_id, submit, " +
            "please_enter_valid_email_password, password_should_have_at_least_8_characters, " +
            "phone_number_should_have_at_least_10_characters, today, week, save, " +
            "please_enter_valid_phonenumber, profile_edited_successfully, app_version, change_password";

    /**
     * Must equal the number of names in COLUMNS and the number of slots that getValues fills and
     * getLanguageLabels reads (indexes 0 through 208). If it differs from the column count,
     * compiling the insert fails because SQLite rejects a VALUES list whose size does not match
     * the column list, and insertRecordsLanguageLabels then returns false on every call. Adding a
     * label means appending its name to COLUMNS, raising this count, and adding a line at the same
     * new index in both mappers.
     */
    private static final int LABEL_COUNT = 209;

    /**
     * Private, so the only way to get an instance is through getInstance.
     */
    private LanguageLabelsDAO()
    {
    }

    /**
     * Returns the shared instance. The DAO keeps no database reference, so every public method
     * takes the SQLiteDatabase as a parameter, and the caller owns opening and closing it.
     */
    public static LanguageLabelsDAO getInstance()
    {
        // The first call creates the instance. Every later call skips this branch and returns the
        // same object.
        if (languageLabelsDAO == null)
            languageLabelsDAO = new LanguageLabelsDAO();
        return languageLabelsDAO;
    }

    /**
     * Adds one row per DTO in one transaction. A label left null is stored as NULL. A failure on any
     * row discards the whole list and returns false.
     */
    public boolean insertRecordsLanguageLabels(SQLiteDatabase db, ArrayList<LanguageLabelsDTO> languageLabelsList)
    {
        // Declared outside the try so that finally can close it. It stays null if an exception
        // occurs before compileStatement returns, which is why finally checks for null before
        // closing.
        SQLiteStatement insert = null;
        try
        {
            // Every insert below runs inside this transaction, so the rows of one list are
            // committed together. endTransaction in finally commits only if
            // setTransactionSuccessful was reached; otherwise it rolls back every row inserted so
            // far.
            db.beginTransaction();

            // Builds LABEL_COUNT parameter markers separated by commas. The first marker has no
            // comma and each later one gets a leading comma, so a count of 3 would give "?,?,?".
            StringBuilder placeholders = new StringBuilder();
            // One marker per label, so the VALUES list has exactly as many entries as COLUMNS has
            // names when LABEL_COUNT is correct.
            for (int i = 0; i < LABEL_COUNT; i++)
                placeholders.append(i == 0 ? "?" : ",?");
            // The statement is compiled once and reused for every row, so the SQL is parsed only
            // once per list. Only constant column names go into the SQL text; all label values
            // reach the database as bound parameters.
            insert = db.compileStatement("INSERT INTO language_labels_table(" + COLUMNS + ") values (" + placeholders + ")");

            // An empty list runs no inserts, commits an empty transaction and returns true. A null
            // list throws at this loop, and a null element throws inside getValues; either way the
            // exception is caught, the transaction rolls back, and the method returns false.
            for (LanguageLabelsDTO languageLabelsDTO : languageLabelsList)
            {
                // values[i] belongs to the i-th name in COLUMNS. For example, values[14] comes
                // from getPlan and is stored in the column submitt.
                String[] values = getValues(languageLabelsDTO);
                // SQLiteStatement parameter indexes start at 1, so array slot i binds to marker i
                // + 1. Slot 0 (sign_in) goes to marker 1, and slot 208 goes to marker 209.
                for (int i = 0; i < LABEL_COUNT; i++)
                {
                    // bindString throws IllegalArgumentException for a null value, so null labels
                    // go through bindNull instead. Every marker is rebound on each row, so no
                    // binding from the previous row can leak into this one.
                    if (values[i] == null)
                        insert.bindNull(i + 1);
                    else
                        insert.bindString(i + 1, values[i]);
                }
                // Runs the insert with the current bindings. A constraint or SQL error throws here
                // and abandons the remaining rows; the rows already executed are then rolled back.
                insert.execute();
            }
            // Reached only after every row has executed, so a partial list is never committed.
            db.setTransactionSuccessful();
        }
        catch (Exception ex)
        {
            // The error is only printed, and the caller learns of it only through the false
            // return.
            ex.printStackTrace();
            // finally still runs after this return. It closes the statement and ends the
            // transaction without the success mark, so no row from this list stays in the table.
            return false;
        }
        finally
        {
            // Skipped when compileStatement never returned, for example when the column and value
            // counts disagree.
            if (insert != null)
            {
                insert.close();
            }
            // Runs on both the success and failure paths. It commits when the success mark was set
            // and rolls back otherwise, and it ends the transaction that beginTransaction opened.
            db.endTransaction();
        }
        // Reached only when no exception occurred, after the commit in finally.
        return true;
    }

    /**
     * Every stored row, in insert order; an empty list when nothing is stored.
     */
    public ArrayList<LanguageLabelsDTO> getLanguageLabelsList(SQLiteDatabase db)
    {
        // Created before the query, so an empty table or a failed read still gives the caller a
        // non-null list.
        ArrayList<LanguageLabelsDTO> languageLabelsList = new ArrayList<LanguageLabelsDTO>();
        // Declared outside the try so that finally can close it. It stays null if rawQuery itself
        // throws.
        Cursor cursor = null;
        try
        {
            // Selects the same COLUMNS string that the insert uses, so cursor index i holds the
            // i-th name. getLanguageLabels depends on this, because it reads by position and not
            // by column name.
            cursor = db.rawQuery("SELECT " + COLUMNS + " FROM language_labels_table ORDER BY rowid ASC", null);
            // moveToFirst returns false when there are no rows, so the do-while body never reads
            // from an empty cursor, and the method returns the empty list.
            if (cursor.moveToFirst())
            {
                do
                {
                    // Each pass builds one DTO from the cursor's current row before moveToNext
                    // advances to the next row.
                    languageLabelsList.add(getLanguageLabels(cursor));
                } while (cursor.moveToNext());
            }
        }
        catch (Exception ex)
        {
            // The list keeps the DTOs built before the error. A caller can therefore receive a
            // partial list, and the only sign of the failure is the printed stack trace.
            ex.printStackTrace();
        }
        finally
        {
            // Checks for null because rawQuery may have thrown before assigning the cursor.
            // Closing here releases the cursor whether the read succeeded or failed.
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        // Holds one DTO per row that was read, in rowid order.
        return languageLabelsList;
    }

    /**
     * Removes all rows in one statement and returns false only when execSQL throws.
     * insertRecordsLanguageLabels issues plain INSERTs and deletes nothing, so earlier rows remain
     * unless this method runs first; getLanguageLabelsList then returns the old and new rows
     * together.
     */
    public boolean deleteLanguageLabels(SQLiteDatabase db)
    {
        try
        {
            // Has no WHERE clause, so it clears the whole table. An already empty table is not an
            // error and still returns true. Unlike the insert, this opens no transaction of its
            // own.
            db.execSQL("delete from language_labels_table");
        }
        catch (Exception e)
        {
            // Only printed; the false return is the caller's only signal that rows may still be
            // present.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * The DTO's labels in the order of COLUMNS.
     */
    private String[] getValues(LanguageLabelsDTO dto)
    {
        // Every slot starts as null. A slot left unassigned below would be stored as NULL, because
        // the insert binds nulls through bindNull.
        String[] values = new String[LABEL_COUNT];
        // Each line fills slot i from the getter that belongs to the i-th column name. The index
        // must match that name's position in COLUMNS and the index that getLanguageLabels passes
        // to the matching setter.
        values[0] = dto.getSign_in();
        values[1] = dto.getEmail();
        values[2] = dto.getPassword();
        values[3] = dto.getFeeds();
        values[4] = dto.getPerformance();
        values[5] = dto.getNext();
        values[6] = dto.getNo_network_available();
        values[7] = dto.getHi_data_is_stored_offline_connect_internet_to_sync_data();
        values[8] = dto.getLoading_please_wait();
        values[9] = dto.getNo_response_from_server();
        values[10] = dto.getSign_out();
        values[11] = dto.getPlans();
        values[12] = dto.getAlready_profiled_user();
        values[13] = dto.getNew_user_to_proceed_go_to_home_and_profile_the_user();
        // Slots 14 and 15 are the first place where getter names and column names diverge.
        // Swapping or moving either line would pair a label with the wrong column, and it would
        // read back into a different DTO field.
        values[14] = dto.getPlan();
        values[15] = dto.getBuild();
        values[16] = dto.getDistance();
        values[17] = dto.getPlan_submission();
        values[18] = dto.getSelect_date();
        values[19] = dto.getSelect_activity();
        values[20] = dto.getSelect_partner();
        values[21] = dto.getDate();
        values[22] = dto.getActivity();
        values[23] = dto.getProduct_01();
        values[24] = dto.getProduct_02();
        values[25] = dto.getProduct_03();
        values[26] = dto.getOthers();
        values[27] = dto.getYou_are_not_allowed_to_submit_this_card_since_it_was_rejected();
        values[28] = dto.getTravel();
        values[29] = dto.getCorn_seed_dashboard();
        values[30] = dto.getActivity_dashboard();
        values[31] = dto.getDashboard();
        values[32] = dto.getSettings();
        values[33] = dto.getI5_feeds();
        values[34] = dto.getKokarako_feeds();
        values[35] = dto.getSomething_went_wrong();
        values[36] = dto.getRejected();
        values[37] = dto.getTake_photo();
        values[38] = dto.getChoose_from_library();
        values[39] = dto.getRemove();
        values[40] = dto.getCancel();
        values[41] = dto.getOk();
        // Slot 42 comes from getSelect but is stored in the column named selectt, which sits at
        // position 42 of COLUMNS.
        values[42] = dto.getSelect();
        values[43] = dto.getSelect_village();
        values[44] = dto.getChoose_a_village();
        values[45] = dto.getSelect_activity_please();
        values[46] = dto.getSelect_crop_please();
        values[47] = dto.getSelect_product_please();
        values[48] = dto.getSelect_hybrid_please();
        values[49] = dto.getChoose_a_hybrid();
        values[50] = dto.getChoose_purpose();
        values[51] = dto.getSelect_purpose();
        values[52] = dto.getSelect_fqr_please();
        values[53] = dto.getChoose_fqr();
        values[54] = dto.getSelect_grower();
        values[55] = dto.getChoose_a_grower();
        // Slot 56 comes from getInsert and is stored in the column insertt, which sits at position
        // 56.
        values[56] = dto.getInsert();
        values[57] = dto.getSubmitted();
        values[58] = dto.getPending();
        values[59] = dto.getBuilt();
        values[60] = dto.getAssigned();
        values[61] = dto.getPlanned();
        values[62] = dto.getTotal();
        values[63] = dto.getYour_password_changed_successfully();
        values[64] = dto.getPhone();
        values[65] = dto.getEmployee_id();
        values[66] = dto.getHeadquarters();
        values[67] = dto.getReporting();
        values[68] = dto.getMy_profile();
        values[69] = dto.getPando();
        values[70] = dto.getChoose_plan();
        values[71] = dto.getKm();
        values[72] = dto.getTravel_details();
        values[73] = dto.getArea_calculator();
        values[74] = dto.getAdd_new_village();
        values[75] = dto.getAdd_new_crop();
        values[76] = dto.getAdd_new_partner();
        values[77] = dto.getAdd_new_product();
        values[78] = dto.getKnowledge();
        values[79] = dto.getSummary();
        values[80] = dto.getDo_you_want_to_see_the();
        values[81] = dto.getForgot_password();
        values[82] = dto.getNo_records_available();
        values[83] = dto.getNo_data_available();
        values[84] = dto.getHistory_details();
        values[85] = dto.getPlease_select_date();
        values[86] = dto.getYou_are_not_allowed_to_select_the_privous_date();
        values[87] = dto.getChoose_a();
        values[88] = dto.getNo_village_available();
        values[89] = dto.getNo_activity_available();
        values[90] = dto.getNo_crop_available();
        values[91] = dto.getNo_product_available();
        values[92] = dto.getNo_hybrid_available();
        values[93] = dto.getNo_purpose_available();
        values[94] = dto.getNo_fqr_available();
        values[95] = dto.getGrower();
        values[96] = dto.getNo_grower_available();
        values[97] = dto.getPlease_enter_old_password();
        values[98] = dto.getPlease_select_from();
        values[99] = dto.getOld_password();
        values[100] = dto.getNew_password();
        values[101] = dto.getConfirm_password();
        values[102] = dto.getMnimum_of_one_upper_case_lower_case_special_character_and_number_is_required();
        values[103] = dto.getHistory();
        values[104] = dto.getChoose_crops();
        values[105] = dto.getPlease_enter_correct_old_password();
        values[106] = dto.getOld_password_must_be_not_equal_to_new_password();
        values[107] = dto.getNew_assword_must_be_equal_to_confirm_password();
        values[108] = dto.getPlease_select_from_crops();
        values[109] = dto.getPurpose();
        values[110] = dto.getYou_can_add();
        values[111] = dto.getMore();
        values[112] = dto.getDo_you_want_to_add_one_more();
        values[113] = dto.getWith_this_product_you_added();
        values[114] = dto.getCreated_plan();
        values[115] = dto.getSubmitted_plan();
        values[116] = dto.getDo_you_want_to_remove_this_from();
        values[117] = dto.getYear();
        values[118] = dto.getMonth();
        values[119] = dto.getSearch();
        values[120] = dto.getPlease_wait_your_offline_data_is_syncing();
        values[121] = dto.getSync_data();
        values[122] = dto.getYou_cannot_add_more_than();
        values[123] = dto.getDo_you_want_to_start_the_field_activity();
        values[124] = dto.getWant_to_stop_your_activity_for_the_day();
        values[125] = dto.getStart();
        values[126] = dto.getStop();
        values[127] = dto.getAdd_photo();
        values[128] = dto.getPassword_should_contain_6_25_characters();
        values[129] = dto.getCurrently_device_unable_to_capture_location_in_offline_please_connect_to_internet_and_try_again();
        values[130] = dto.getPlease_install_google_maps_or_update_google_play_services();
        values[131] = dto.getYou_are_not_having_much_memory_to_store_data();
        values[132] = dto.getField_activity_not_started_do_you_want_to_start_it();
        values[133] = dto.getYour_day_activity_started_now_have_a_great_day();
        values[134] = dto.getDistance_travelled();
        values[135] = dto.getMonthly_average();
        values[136] = dto.getDaily_average();
        values[137] = dto.getActivities();
        values[138] = dto.getFlag();
        values[139] = dto.getMonthly();
        values[140] = dto.getYearly();
        values[141] = dto.getProducts();
        values[142] = dto.getLoad();
        values[143] = dto.getPlease_stop_your_day_activity_to_sign_out();
        values[144] = dto.getRetrieving_location_please_wait();
        values[145] = dto.getChoose();
        values[146] = dto.getDo_you_want_to_remove_from_favourite();
        values[147] = dto.getNo_data_for_syncing();
        values[148] = dto.getSync_your_offline_data_before_submitting_this_card();
        values[149] = dto.getPlease_select_from_purpose();
        values[150] = dto.getDo_you_want_to_exit_from_the_app();
        values[151] = dto.getProfile();
        values[152] = dto.getCompleted_cards();
        values[153] = dto.getPlease_turn_off_airplane_mode_to_use_this_application();
        values[154] = dto.getPlease();
        values[155] = dto.getYes();
        // Slot 156 comes from getNo and is stored in the column noo; getLanguageLabels reads the
        // same index back through setNo.
        values[156] = dto.getNo();
        values[157] = dto.getAvailable();
        values[158] = dto.getField_details_are_not_configured_please_contact_your_manager();
        values[159] = dto.getIs_mandatory();
        values[160] = dto.getFields_are_not_configured_for_this();
        values[161] = dto.getPoor();
        values[162] = dto.getBelow_average();
        values[163] = dto.getAverage();
        values[164] = dto.getGood();
        values[165] = dto.getExcellent();
        values[166] = dto.getUpdate();
        values[167] = dto.getSub_activities_are_not_configured_please_contact_your_manager();
        values[168] = dto.getBatch();
        values[169] = dto.getBatch_yet_to_be_started_please_contact_your_manager();
        values[170] = dto.getPlan_date_to_be_greater_than_batch_start_date();
        values[171] = dto.getNot_allowed_to_submit_since_batch_yet_to_be_started();
        // Slot 166 comes from getUpdate and is stored in the column updatee.
        values[172] = dto.getNetwork_seems_to_be_slow_try_again();
        values[173] = dto.getPlease_enable_automatic_date_and_time_Automatic_time_zone();
        values[174] = dto.getPlease_enable_automatic_date_and_time();
        values[175] = dto.getPlease_enable_automatic_time_zone();
        values[176] = dto.getPlease_change_timezone_to_kolkata();
        values[177] = dto.getField_activity_switched_to_stop_mode_since_the_day_has_changed_click_on_start_to_submit_plans();
        values[178] = dto.getShare();
        values[179] = dto.getAdded();
        values[180] = dto.getPurpose_stage();
        values[181] = dto.getChoose_product();
        values[182] = dto.getWhats_app();
        values[183] = dto.getTelegram();
        values[184] = dto.getSms();
        values[185] = dto.getLanguage();
        values[186] = dto.getKrishak();
        values[187] = dto.getTestimonial();
        values[188] = dto.getMobile_number();
        // Slot 189 comes from getCreate and is stored in the column Create_create.
        values[189] = dto.getCreate();
        values[190] = dto.getYour_day_started();
        values[191] = dto.getSubmitted_successfully();
        values[192] = dto.getPlan_submitted();
        values[193] = dto.getActivity_for_the_day_stopped();
        // Slot 194 comes from getSwipe_left_toread_morefeeds and is stored in the column
        // Swipe_left_to_read_more_feeds.
        values[194] = dto.getSwipe_left_toread_morefeeds();
        values[195] = dto.getModules();
        // Slot 196 comes from getHundred_data_sync_completed and is stored in the column
        // hundred_percent_data_sync_completed.
        values[196] = dto.getHundred_data_sync_completed();
        values[197] = dto.getInvalid_email_id();
        // Slot 198 (getSubmit, column submit) is a separate label from slot 14 (getPlan, column
        // submitt). The two near-identical column names refer to distinct fields and must not be
        // merged.
        values[198] = dto.getSubmit();
        // Slot 199 (column please_enter_valid_email_password) is likewise distinct from slot 15
        // (getBuild, column please_enter_valid_email_passwordd).
        values[199] = dto.getPlease_enter_valid_email_password();
        values[200] = dto.getPassword_should_have_at_least_8_characters();
        values[201] = dto.getPhone_number_should_have_at_least_10_characters();
        values[202] = dto.getToday();
        values[203] = dto.getWeek();
        values[204] = dto.getSave();
        values[205] = dto.getPlease_enter_valid_phonenumber();
        values[206] = dto.getProfile_edited_successfully();
        values[207] = dto.getApp_version();
        // The last slot is 208, which is LABEL_COUNT minus one. A new label goes after this line
        // at index 209.
        values[208] = dto.getChange_password();
        // The array has LABEL_COUNT entries, one for each parameter marker the insert binds.
        return values;
    }

    /**
     * One DTO from the cursor's current row, read in the order of COLUMNS.
     */
    private LanguageLabelsDTO getLanguageLabels(Cursor cursor)
    {
        // A fresh DTO is made for each row, so the DTOs in the returned list share no field values
        // with each other.
        LanguageLabelsDTO dto = new LanguageLabelsDTO();
        // getString(i) reads the i-th selected column. Android returns null for a SQL NULL, so a
        // label that was stored through bindNull comes back as null rather than as text.
        dto.setSign_in(cursor.getString(0));
        dto.setEmail(cursor.getString(1));
        dto.setPassword(cursor.getString(2));
        dto.setFeeds(cursor.getString(3));
        dto.setPerformance(cursor.getString(4));
        dto.setNext(cursor.getString(5));
        dto.setNo_network_available(cursor.getString(6));
        dto.setHi_data_is_stored_offline_connect_internet_to_sync_data(cursor.getString(7));
        dto.setLoading_please_wait(cursor.getString(8));
        dto.setNo_response_from_server(cursor.getString(9));
        dto.setSign_out(cursor.getString(10));
        dto.setPlans(cursor.getString(11));
        dto.setAlready_profiled_user(cursor.getString(12));
        dto.setNew_user_to_proceed_go_to_home_and_profile_the_user(cursor.getString(13));
        // Index 14 is the submitt column, and it is read into setPlan, mirroring slot 14 in
        // getValues. Any reordering must be made in both mappers and in COLUMNS together.
        dto.setPlan(cursor.getString(14));
        // Index 15 is the please_enter_valid_email_passwordd column, and it is read into setBuild,
        // matching slot 15 in getValues.
        dto.setBuild(cursor.getString(15));
        dto.setDistance(cursor.getString(16));
        dto.setPlan_submission(cursor.getString(17));
        dto.setSelect_date(cursor.getString(18));
        dto.setSelect_activity(cursor.getString(19));
        dto.setSelect_partner(cursor.getString(20));
        dto.setDate(cursor.getString(21));
        dto.setActivity(cursor.getString(22));
        dto.setProduct_01(cursor.getString(23));
        dto.setProduct_02(cursor.getString(24));
        dto.setProduct_03(cursor.getString(25));
        dto.setOthers(cursor.getString(26));
        dto.setYou_are_not_allowed_to_submit_this_card_since_it_was_rejected(cursor.getString(27));
        dto.setTravel(cursor.getString(28));
        dto.setCorn_seed_dashboard(cursor.getString(29));
        dto.setActivity_dashboard(cursor.getString(30));
        dto.setDashboard(cursor.getString(31));
        dto.setSettings(cursor.getString(32));
        dto.setI5_feeds(cursor.getString(33));
        dto.setKokarako_feeds(cursor.getString(34));
        dto.setSomething_went_wrong(cursor.getString(35));
        dto.setRejected(cursor.getString(36));
        dto.setTake_photo(cursor.getString(37));
        dto.setChoose_from_library(cursor.getString(38));
        dto.setRemove(cursor.getString(39));
        dto.setCancel(cursor.getString(40));
        dto.setOk(cursor.getString(41));
        // Index 42 is the selectt column, and it is read back through setSelect.
        dto.setSelect(cursor.getString(42));
        dto.setSelect_village(cursor.getString(43));
        dto.setChoose_a_village(cursor.getString(44));
        dto.setSelect_activity_please(cursor.getString(45));
        dto.setSelect_crop_please(cursor.getString(46));
        dto.setSelect_product_please(cursor.getString(47));
        dto.setSelect_hybrid_please(cursor.getString(48));
        dto.setChoose_a_hybrid(cursor.getString(49));
        dto.setChoose_purpose(cursor.getString(50));
        dto.setSelect_purpose(cursor.getString(51));
        dto.setSelect_fqr_please(cursor.getString(52));
        dto.setChoose_fqr(cursor.getString(53));
        dto.setSelect_grower(cursor.getString(54));
        dto.setChoose_a_grower(cursor.getString(55));
        // Index 56 is the insertt column, and it is read back through setInsert.
        dto.setInsert(cursor.getString(56));
        dto.setSubmitted(cursor.getString(57));
        dto.setPending(cursor.getString(58));
        dto.setBuilt(cursor.getString(59));
        dto.setAssigned(cursor.getString(60));
        dto.setPlanned(cursor.getString(61));
        dto.setTotal(cursor.getString(62));
        dto.setYour_password_changed_successfully(cursor.getString(63));
        dto.setPhone(cursor.getString(64));
        dto.setEmployee_id(cursor.getString(65));
        dto.setHeadquarters(cursor.getString(66));
        dto.setReporting(cursor.getString(67));
        dto.setMy_profile(cursor.getString(68));
        dto.setPando(cursor.getString(69));
        dto.setChoose_plan(cursor.getString(70));
        dto.setKm(cursor.getString(71));
        dto.setTravel_details(cursor.getString(72));
        dto.setArea_calculator(cursor.getString(73));
        dto.setAdd_new_village(cursor.getString(74));
        dto.setAdd_new_crop(cursor.getString(75));
        dto.setAdd_new_partner(cursor.getString(76));
        dto.setAdd_new_product(cursor.getString(77));
        dto.setKnowledge(cursor.getString(78));
        dto.setSummary(cursor.getString(79));
        dto.setDo_you_want_to_see_the(cursor.getString(80));
        dto.setForgot_password(cursor.getString(81));
        dto.setNo_records_available(cursor.getString(82));
        dto.setNo_data_available(cursor.getString(83));
        dto.setHistory_details(cursor.getString(84));
        dto.setPlease_select_date(cursor.getString(85));
        dto.setYou_are_not_allowed_to_select_the_privous_date(cursor.getString(86));
        dto.setChoose_a(cursor.getString(87));
        dto.setNo_village_available(cursor.getString(88));
        dto.setNo_activity_available(cursor.getString(89));
        dto.setNo_crop_available(cursor.getString(90));
        dto.setNo_product_available(cursor.getString(91));
        dto.setNo_hybrid_available(cursor.getString(92));
        dto.setNo_purpose_available(cursor.getString(93));
        dto.setNo_fqr_available(cursor.getString(94));
        dto.setGrower(cursor.getString(95));
        dto.setNo_grower_available(cursor.getString(96));
        dto.setPlease_enter_old_password(cursor.getString(97));
        dto.setPlease_select_from(cursor.getString(98));
        dto.setOld_password(cursor.getString(99));
        dto.setNew_password(cursor.getString(100));
        dto.setConfirm_password(cursor.getString(101));
        dto.setMnimum_of_one_upper_case_lower_case_special_character_and_number_is_required(cursor.getString(102));
        dto.setHistory(cursor.getString(103));
        dto.setChoose_crops(cursor.getString(104));
        dto.setPlease_enter_correct_old_password(cursor.getString(105));
        dto.setOld_password_must_be_not_equal_to_new_password(cursor.getString(106));
        dto.setNew_assword_must_be_equal_to_confirm_password(cursor.getString(107));
        dto.setPlease_select_from_crops(cursor.getString(108));
        dto.setPurpose(cursor.getString(109));
        dto.setYou_can_add(cursor.getString(110));
        dto.setMore(cursor.getString(111));
        dto.setDo_you_want_to_add_one_more(cursor.getString(112));
        dto.setWith_this_product_you_added(cursor.getString(113));
        dto.setCreated_plan(cursor.getString(114));
        dto.setSubmitted_plan(cursor.getString(115));
        dto.setDo_you_want_to_remove_this_from(cursor.getString(116));
        dto.setYear(cursor.getString(117));
        dto.setMonth(cursor.getString(118));
        dto.setSearch(cursor.getString(119));
        dto.setPlease_wait_your_offline_data_is_syncing(cursor.getString(120));
        dto.setSync_data(cursor.getString(121));
        dto.setYou_cannot_add_more_than(cursor.getString(122));
        dto.setDo_you_want_to_start_the_field_activity(cursor.getString(123));
        dto.setWant_to_stop_your_activity_for_the_day(cursor.getString(124));
        dto.setStart(cursor.getString(125));
        dto.setStop(cursor.getString(126));
        dto.setAdd_photo(cursor.getString(127));
        dto.setPassword_should_contain_6_25_characters(cursor.getString(128));
        dto.setCurrently_device_unable_to_capture_location_in_offline_please_connect_to_internet_and_try_again(cursor.getString(129));
        dto.setPlease_install_google_maps_or_update_google_play_services(cursor.getString(130));
        dto.setYou_are_not_having_much_memory_to_store_data(cursor.getString(131));
        dto.setField_activity_not_started_do_you_want_to_start_it(cursor.getString(132));
        dto.setYour_day_activity_started_now_have_a_great_day(cursor.getString(133));
        dto.setDistance_travelled(cursor.getString(134));
        dto.setMonthly_average(cursor.getString(135));
        dto.setDaily_average(cursor.getString(136));
        dto.setActivities(cursor.getString(137));
        dto.setFlag(cursor.getString(138));
        dto.setMonthly(cursor.getString(139));
        dto.setYearly(cursor.getString(140));
        dto.setProducts(cursor.getString(141));
        dto.setLoad(cursor.getString(142));
        dto.setPlease_stop_your_day_activity_to_sign_out(cursor.getString(143));
        dto.setRetrieving_location_please_wait(cursor.getString(144));
        dto.setChoose(cursor.getString(145));
        dto.setDo_you_want_to_remove_from_favourite(cursor.getString(146));
        dto.setNo_data_for_syncing(cursor.getString(147));
        dto.setSync_your_offline_data_before_submitting_this_card(cursor.getString(148));
        dto.setPlease_select_from_purpose(cursor.getString(149));
        dto.setDo_you_want_to_exit_from_the_app(cursor.getString(150));
        dto.setProfile(cursor.getString(151));
        dto.setCompleted_cards(cursor.getString(152));
        dto.setPlease_turn_off_airplane_mode_to_use_this_application(cursor.getString(153));
        dto.setPlease(cursor.getString(154));
        dto.setYes(cursor.getString(155));
        // Index 156 is the noo column, and it is read back through setNo.
        dto.setNo(cursor.getString(156));
        dto.setAvailable(cursor.getString(157));
        dto.setField_details_are_not_configured_please_contact_your_manager(cursor.getString(158));
        dto.setIs_mandatory(cursor.getString(159));
        dto.setFields_are_not_configured_for_this(cursor.getString(160));
        dto.setPoor(cursor.getString(161));
        dto.setBelow_average(cursor.getString(162));
        dto.setAverage(cursor.getString(163));
        dto.setGood(cursor.getString(164));
        dto.setExcellent(cursor.getString(165));
        // Index 166 is the updatee column, and it is read back through setUpdate.
        dto.setUpdate(cursor.getString(166));
        dto.setSub_activities_are_not_configured_please_contact_your_manager(cursor.getString(167));
        dto.setBatch(cursor.getString(168));
        dto.setBatch_yet_to_be_started_please_contact_your_manager(cursor.getString(169));
        dto.setPlan_date_to_be_greater_than_batch_start_date(cursor.getString(170));
        dto.setNot_allowed_to_submit_since_batch_yet_to_be_started(cursor.getString(171));
        dto.setNetwork_seems_to_be_slow_try_again(cursor.getString(172));
        dto.setPlease_enable_automatic_date_and_time_Automatic_time_zone(cursor.getString(173));
        dto.setPlease_enable_automatic_date_and_time(cursor.getString(174));
        dto.setPlease_enable_automatic_time_zone(cursor.getString(175));
        dto.setPlease_change_timezone_to_kolkata(cursor.getString(176));
        dto.setField_activity_switched_to_stop_mode_since_the_day_has_changed_click_on_start_to_submit_plans(cursor.getString(177));
        dto.setShare(cursor.getString(178));
        dto.setAdded(cursor.getString(179));
        dto.setPurpose_stage(cursor.getString(180));
        dto.setChoose_product(cursor.getString(181));
        dto.setWhats_app(cursor.getString(182));
        dto.setTelegram(cursor.getString(183));
        dto.setSms(cursor.getString(184));
        dto.setLanguage(cursor.getString(185));
        dto.setKrishak(cursor.getString(186));
        dto.setTestimonial(cursor.getString(187));
        dto.setMobile_number(cursor.getString(188));
        // Index 189 is the Create_create column, and it is read back through setCreate.
        dto.setCreate(cursor.getString(189));
        dto.setYour_day_started(cursor.getString(190));
        dto.setSubmitted_successfully(cursor.getString(191));
        dto.setPlan_submitted(cursor.getString(192));
        dto.setActivity_for_the_day_stopped(cursor.getString(193));
        // Index 194 is the Swipe_left_to_read_more_feeds column, and it is read into
        // setSwipe_left_toread_morefeeds.
        dto.setSwipe_left_toread_morefeeds(cursor.getString(194));
        dto.setModules(cursor.getString(195));
        // Index 196 is the hundred_percent_data_sync_completed column, and it is read into
        // setHundred_data_sync_completed.
        dto.setHundred_data_sync_completed(cursor.getString(196));
        dto.setInvalid_email_id(cursor.getString(197));
        dto.setSubmit(cursor.getString(198));
        dto.setPlease_enter_valid_email_password(cursor.getString(199));
        dto.setPassword_should_have_at_least_8_characters(cursor.getString(200));
        dto.setPhone_number_should_have_at_least_10_characters(cursor.getString(201));
        dto.setToday(cursor.getString(202));
        dto.setWeek(cursor.getString(203));
        dto.setSave(cursor.getString(204));
        dto.setPlease_enter_valid_phonenumber(cursor.getString(205));
        dto.setProfile_edited_successfully(cursor.getString(206));
        dto.setApp_version(cursor.getString(207));
        // Index 208 is the last selected column. A higher index would fail because the query
        // selects only the names in COLUMNS, and the error would end the read loop in
        // getLanguageLabelsList.
        dto.setChange_password(cursor.getString(208));
        // The cursor position is not changed here; the loop in getLanguageLabelsList advances it
        // after each DTO is built.
        return dto;
    }
}
