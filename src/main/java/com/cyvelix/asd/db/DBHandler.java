/*
 * Defines and versions the app's local SQLite file, PandoLatest.db, through one SQLiteOpenHelper
 * subclass. Constants pair table names with their CREATE TABLE text, and more statement strings
 * sit in instance fields below onCreate. On a fresh file, onCreate runs the whole set. On a file
 * stamped 1 to 15, onUpgrade falls through its cases to add what that version lacks, ending at 16.
 * getInstance hands out one shared helper and getDBObject opens a database from it; that first
 * open is what makes the platform call onCreate or onUpgrade. No table declares a foreign key, and
 * many declare no key at all.
 */
package com.cyvelix.asd.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The only state here is the static instance and the statement strings; rows live in the file.
 * Each table's final shape is written twice: once in the string onCreate runs, and once as the
 * series of upgrade steps. The two must describe the same table. A column added to a CREATE string
 * without a matching ALTER in a new upgrade case reaches fresh installs only.
 */
public class DBHandler extends SQLiteOpenHelper {

    public static final String VILLAGES_TABLE = "villages";
    public static final String CROP_TABLE = "crop";
    public static final String PRODUCT_TABLE = "product";
    public static final String PRODUCT_LIST_TABLE = "productList";
    public static final String FEEDS_TABLE = "feeds_table";
    public static final String FQR = "fqr";
    public static final String HYBRID = "hydrid";
    /**
     * SQLiteOpenHelper opens or creates a file of this name in the app's database directory.
     * Renaming it starts a new empty file that goes through onCreate. The file under the old name
     * is left as it was, and its data is no longer read.
     */
    public static final String DATABASE_NAME = "PandoLatest.db";
    public static final String SEEDPRODUCTION_DB_TOPWIDGET_TABLE = "Seedproduction_db_topwidget_table";
    /**
     * Both onCreate and upgrade case 14 run this string, so fresh and upgraded files get the same
     * eight TEXT columns. With no key, each insert adds another row whatever its values.
     */
    private static final String SEEDPRODUCTION_DB_TOPWIDGET_TABLE_QUERY = "CREATE TABLE Seedproduction_db_topwidget_table" + "(sown_name TEXT, harvest_name TEXT, transplanting_name TEXT, yield_name TEXT, total_sownvalue TEXT, total_Harvestedvalue TEXT, total_Transvalue TEXT, total_Yieldvalue TEXT)";
    public static final String SEEDPRODUCTION_DB_VILLAGE_TABLE = "Seedproduction_db_village_table";
    private static final String SEEDPRODUCTION_DB_VILLAGE_TABLE_QUERY = "CREATE TABLE Seedproduction_db_village_table" + "(village_name TEXT, village_id TEXT, Fail_Count TEXT, pass_Count TEXT)";
    public static final String SEEDPRODUCTION_DB_HYBRID_TABLE = "Seedproduction_db_hybrid_table";
    private static final String SEEDPRODUCTION_DB_HYBRID_TABLE_QUERY = "CREATE TABLE Seedproduction_db_hybrid_table" + "(channel_partner_name TEXT, village_name TEXT, village_id TEXT, Fail_Count TEXT, pass_Count TEXT)";
    /**
     * All columns of these summary tables, from plan_summary through village_products, are REAL,
     * INTEGER or TEXT, and none is a key, so each insert appends a row. A REAL column keeps 2.5 as
     * 2.5. An INTEGER column turns 3.0 into the integer 3 and keeps 2.5 as a real.
     */
    private static final String CREATE_PLAN_SUMMARY_TABLE_QUERY = "CREATE TABLE plan_summary(value1 REAL,value2 REAL,size REAL,max REAL,selected INTEGER,rejected INTEGER,type TEXT)";
    private static final String CREATE_DISTANCE_TABLE_QUERY = "CREATE TABLE distance(value REAL,type TEXT)";
    private static final String CREATE_TOTAL_CAMPAIGNS_QUERY = "CREATE TABLE total_campaigns(value REAL,type TEXT)";
    private static final String CREATE_ALL_CROPS_QUERY = "CREATE TABLE all_crops(name TEXT,fgm INTEGER,fhv INTEGER,mc INTEGER,demo INTEGER,total INTEGER,type TEXT)";
    private static final String CREATE_FGM_CAMPAIGNS_QUERY = "CREATE TABLE fgm_campaigns(value REAL,type TEXT)";
    private static final String CREATE_FHV_CAMPAIGNS_QUERY = "CREATE TABLE fhv_campaigns(value REAL,type TEXT)";
    private static final String CREATE_MC_CAMPAIGNS_QUERY = "CREATE TABLE mc_campaigns(value REAL,type TEXT)";
    private static final String CREATE_DEMO_CAMPAIGNS_QUERY = "CREATE TABLE demo_campaigns(value REAL,type TEXT)";
    private static final String CREATE_FGM_CROPS_QUERY = "CREATE TABLE fgm_crops(name TEXT,value INTEGER,type TEXT)";
    private static final String CREATE_FHV_CROPS_QUERY = "CREATE TABLE fhv_crops(name TEXT,value INTEGER,type TEXT)";
    private static final String CREATE_MC_CROPS_QUERY = "CREATE TABLE mc_crops(name TEXT,value INTEGER,type TEXT)";
    private static final String CREATE_DEMO_CROPS_QUERY = "CREATE TABLE demo_crops(name TEXT,value INTEGER,type TEXT)";
    private static final String CREATE_FGM_PRODUCTS_QUERY = "CREATE TABLE fgm_products(name TEXT,value INTEGER,type TEXT)";
    private static final String CREATE_FHV_PRODUCTS_QUERY = "CREATE TABLE fhv_products(name TEXT,value INTEGER,type TEXT)";
    private static final String CREATE_MC_PRODUCTS_QUERY = "CREATE TABLE mc_products(name TEXT,value INTEGER,type TEXT)";
    private static final String CREATE_DEMO_PRODUCTS_QUERY = "CREATE TABLE demo_products(name TEXT,value INTEGER,type TEXT)";
    private static final String CREATE_ACTIVITY_VILLAGES_QUERY = "CREATE TABLE activity_villages(name TEXT,fgm INTEGER,fhv INTEGER,mc INTEGER,demo INTEGER,total INTEGER,type TEXT)";
    private static final String CREATE_VILLAGE_CROPS_QUERY = "CREATE TABLE village_crops(name TEXT,one_value INTEGER,two_value INTEGER,three_value INTEGER,four_value INTEGER,one TEXT,two TEXT,three TEXT,four TEXT,total INTEGER,type TEXT)";
    private static final String CREATE_VILLAGE_PRODUCTS_QUERY = "CREATE TABLE village_products(name TEXT,one_value INTEGER,two_value INTEGER,three_value INTEGER,four_value INTEGER,one TEXT,two TEXT,three TEXT,four TEXT,total INTEGER,type TEXT)";
    public static final String START_STOP_TABLE = "startStopDetails";
    /**
     * Every column is TEXT, coordinates and timestamps included, so values come back as the
     * strings written and compare as text. For example, ordering '9.5' against '10.2' puts '10.2'
     * first. No case in onUpgrade creates or alters this table.
     */
    private static final String START_STOP_DETAILS_QUERY = "CREATE TABLE startStopDetails" + "(action_type TEXT, lat_position TEXT, long_position TEXT, location_timestamp TEXT, unique_id TEXT, sync_status TEXT," + "previous_latPosition TEXT, previous_longPosition TEXT,start_time TEXT )";
    public static final String PENDING_CARDS_TABLE = "pendingCards";
    /**
     * card_id is declared LONG, which gives NUMERIC affinity rather than INTEGER, so it is not an
     * alias of the rowid; the table keeps its own rowid plus an index on card_id. Text such as
     * '42' bound to card_id is stored as the integer 42, and a second row with the same card_id
     * breaks the key. channel_key, icon_url and activity_coins come last, in the order upgrade
     * cases 11 and 14 append them.
     */
    private static final String CREATE_PENDING_CARDS_TABLE_QUERY = "CREATE TABLE " + PENDING_CARDS_TABLE + "(card_id LONG PRIMARY KEY NOT NULL UNIQUE,date TEXT,"
            + "activityType TEXT,village TEXT,card_status TEXT,status TEXT,product_id INTEGER,crop_id INTEGER,product_name TEXT,crop_name TEXT,createdBy TEXT,"
            + "cardType TEXT,channelPartnerName TEXT,fqr_name TEXT,hybrid_name TEXT,syncStatus TEXT,"
            + "location_timestamp TEXT,village_id INTEGER,channelPartner_id INTEGER,activity_cardtype TEXT,activity_keyvalue TEXT, fqr_id INTEGER, activity_id INTEGER, channel_key TEXT, icon_url TEXT, activity_coins TEXT)";
    public static final String COMPLETED_CARDS_TABLE = "completedCards";
    /**
     * Like pendingCards, this table is keyed by a NUMERIC card_id, so there is one completed row
     * per card. mobileNumber and the count columns are LONG, also NUMERIC, so a digit string such
     * as '9876543210' is stored as an integer. latPosition, longPosition and the collection
     * columns are REAL. No upgrade case touches this table.
     */
    private static final String CREATE_PENDING_CARDS_SUBMIT_TABLE_QUERY = "CREATE TABLE " + COMPLETED_CARDS_TABLE + "(card_id LONG PRIMARY KEY NOT NULL UNIQUE,purpose TEXT,"
            + "farmerName TEXT,mobileNumber LONG,numberOfVillages LONG,numberOfFarmers LONG,numberOfFemaleFarmers LONG,numberOfRetailers LONG,numberOfDealers LONG,"
            + "feedback TEXT,image1 TEXT,image2 TEXT,image3 TEXT,image1Path TEXT,image2Path TEXT,image3Path TEXT,activityType TEXT,creationDate TEXT,crop_id INTEGER,product_id INTEGER,"
            + "villageName TEXT,latPosition REAL,longPosition REAL,created_by TEXT,channel_partner TEXT,collection_target REAL,"
            + "collection_status REAL,updatedDate TEXT,syncStatus TEXT,cardType TEXT,location_timestamp TEXT,unique_id TEXT,previous_latPosition REAL, previous_longPosition REAL,sub_activity_id LONG,sub_activity_name TEXT,product_name TEXT,crop_name TEXT)";
    public static final String CROP_PRODUCT_TABLE = "crop_product";
    /**
     * UNIQUE(id, module_name) ON CONFLICT REPLACE makes a repeated pair overwrite instead of fail.
     * Inserting id 5 with module_name 'crop' twice deletes the first row and keeps the second,
     * while id 5 with 'product' is a separate row. The REPLACE applies to plain inserts too, so
     * callers need no conflict flag to refresh this list.
     */
    private static final String CREATE_CROP_PRODUCT_TABLE_QUERY = "CREATE TABLE " + CROP_PRODUCT_TABLE + "(id LONG, company_id LONG, name TEXT,"
            + "product_count TEXT,module_name TEXT, cropIdForProduct INTEGER, villageIdForPartner INTEGER,fqr_id INTEGER,fqr_value TEXT,fqr TEXT," + "UNIQUE(id, module_name) ON CONFLICT REPLACE )";
    public static final String CROP_PRODUCT_TABLE1 = "crop_product1";
    /**
     * Same columns as crop_product but without the UNIQUE clause. Inserting id 5 with module_name
     * 'crop' twice leaves two rows, so rows read back from here can repeat unless the table is
     * cleared first.
     */
    private static final String CREATE_CROP_PRODUCT_TABLE_QUERY1 = "CREATE TABLE " + CROP_PRODUCT_TABLE1 + "(id LONG, company_id LONG, name TEXT,"
            + "product_count TEXT,module_name TEXT, cropIdForProduct INTEGER, villageIdForPartner INTEGER,fqr_id INTEGER,fqr_value TEXT,fqr TEXT)";
    public static final String PARTNER_TABLE = "partner";
    /**
     * partner has the id, name and module columns of crop_product but no unique pair, so each
     * insert adds a row even for an id already stored.
     */
    private static final String CREATE_PARTNER_TABLE_QUERY = "CREATE TABLE " + PARTNER_TABLE + "(id LONG, company_id LONG, name TEXT,"
            + "module_name TEXT, cropIdForProduct INTEGER, villageIdForPartner INTEGER )";
    public static final String CROP_FEV_TABLE = "crop_fev";
    /**
     * fev_id is an AUTOINCREMENT rowid, so ids only grow and a deleted id is not handed out again.
     * The UNIQUE constraint is on crop_id alone, not on crop_id with user_id: once crop 7 is
     * stored for user 1, inserting crop 7 for user 2 breaks it. product_fev, villages_fev,
     * partners_fev, hybrid_fev and fqr_fev follow the same pattern with their own id column.
     */
    private static final String CREATE_CROP_FEV_TABLE_QUERY = "CREATE TABLE " + CROP_FEV_TABLE + "(fev_id         INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE," +
            "crop_id        LONG UNIQUE, user_id        LONG )";
    public static final String PRODUCT_FEV_TABLE = "product_fev";
    private static final String CREATE_PRODUCT_FEV_TABLE_QUERY = "CREATE TABLE " + PRODUCT_FEV_TABLE + "(fev_id             INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE," +
            "product_id         LONG UNIQUE, user_id            LONG )";
    public static final String ACTIVITIES_TABLE = "activities";
    /**
     * activity_id is INTEGER PRIMARY KEY, so it is the rowid itself: it accepts only integers, and
     * a second row with the same activity_id breaks the key. The runs of spaces inside the column
     * text are plain whitespace to SQLite. The last five columns reach upgraded files through
     * cases 11, 14 and 15, in this same order.
     */
    private static final String CREATE_ACTIVITY_TABLE_QUERY = "CREATE TABLE " + ACTIVITIES_TABLE + "(activity_id             INTEGER PRIMARY KEY NOT NULL UNIQUE," +
            "activity_name           TEXT, activity_cardtype           TEXT, activity_keyvalue           TEXT,  channel_value          TEXT, channel_key          TEXT,  icon_url          TEXT,  activity_coins TEXT,  coins_name TEXT )";
    public static final String SUB_ACTIVITIES_TABLE = "sub_activities";
    /**
     * sub_activity_id is the rowid. activity_id here is an ordinary LONG column with no foreign
     * key, so nothing ties a sub-activity to a row in activities or removes it when that activity
     * is deleted.
     */
    private static final String CREATE_SUB_ACTIVITY_TABLE_QUERY = "CREATE TABLE " + SUB_ACTIVITIES_TABLE + "(sub_activity_id             INTEGER PRIMARY KEY NOT NULL UNIQUE," +
            "activity_id                 LONG, sub_activity_name           TEXT, company_id                  LONG )";
    public static final String MASTER_PRODUCTS_TABLE = "master_products";
    private static final String CREATE_MASTER_PRODUCTS_TABLE_QUERY = "CREATE TABLE " + MASTER_PRODUCTS_TABLE + "(product_id             INTEGER PRIMARY KEY NOT NULL UNIQUE," +
            "product_name           TEXT )";
    public static final String PROFILE_TABLE = "profile";
    /**
     * id is LONG, so NUMERIC and not a rowid alias. On a fresh file, active_days through
     * knowledge_value are plain TEXT with no default, so a row inserted without them reads NULL
     * there. On a file that went through cases 14 and 15, the same columns carry DEFAULT '', so
     * the same insert reads ''.
     */
    private static final String PROFILE_TABLE_QUERY = "CREATE TABLE " + PROFILE_TABLE + "(id LONG PRIMARY KEY NOT NULL UNIQUE,first_name TEXT,phone_number TEXT," +
            "employee_number TEXT,head_quarters TEXT,email_address TEXT,photo TEXT," +
            "photo_path TEXT,reporting_manager TEXT,active_days TEXT,activiy_count TEXT,coins_name TEXT,total_coins TEXT,timeline_name TEXT,timeline_value TEXT,knowledge_name TEXT,knowledge_value TEXT)";
    public static final String BUILD_PLAN_CREATE_PENDING_TABLE = "buildPlanCreatePending";
    /**
     * Every column is TEXT and there is no key, so the same plan entered twice yields two
     * identical rows.
     */
    private static final String BUILD_PLAN_CREATE_PENDING_TABLE_QUERY = "CREATE TABLE " + BUILD_PLAN_CREATE_PENDING_TABLE + "(date TEXT, village TEXT, activity TEXT,crop TEXT, product TEXT, location_timestamp TEXT)";
    public static final String LAT_LONG_TABLE = "latLong";
    /**
     * There is no key and card_id is not unique, so one card can have many coordinate rows, one
     * per insert. lat and long are TEXT and keep the exact string given.
     */
    private static final String Lat_Long_Table_QUERY = "CREATE TABLE " + LAT_LONG_TABLE + "(latPosition TEXT, longPosition TEXT, card_id LONG, updatedDate TEXT)";
    public static final String CHANNEL_CARD_PRODUCT_COMPLETED_LIST_TABLE = "channelCardProductDetails";
    /**
     * Rows are neither keyed nor unique on card_id and product_id, so the same product listed
     * twice for a card gives two rows. The volume and progress columns are LONG, which is NUMERIC
     * affinity: 12.5 is stored as a real, and 12.0 as the integer 12.
     */
    private static final String CHANNEL_CARD_PRODUCT_COMPLETED_LIST_TABLE_QUERY = "CREATE TABLE " + CHANNEL_CARD_PRODUCT_COMPLETED_LIST_TABLE + "(card_id LONG, product_id LONG, product_name TEXT," +
            " product_units TEXT, liquidationVolume LONG, demandVolume LONG,seasonProgress LONG,syncStatus TEXT)";
    public static final String TRAVEL_LOG_TABLE = "travelLog";
    private static final String TRAVEL_LOG_QUERY = "CREATE TABLE " + TRAVEL_LOG_TABLE + "(number_of_cards LONG, distance_travelled LONG, updated_date TEXT)";
    public static final String RECORDS_LOG_TABLE = "recordsLog";
    /**
     * access_token and area_of_operatoin are the columns that the case 12/13 step and case 15
     * append. They sit last here in that same order, so column positions agree between fresh and
     * upgraded files. distance_travelled is LONG, so a fractional distance stays a real while a
     * whole one such as 4.0 becomes 4.
     */
    private static final String RECORDS_LOG_QUERY = "CREATE TABLE " + RECORDS_LOG_TABLE + "(plan_card_count LONG, updated_date TEXT, distance_travelled LONG, assign_to TEXT, first_name TEXT, access_token TEXT, area_of_operatoin TEXT)";
    public static final String NOTIFICATIONS_TABLE = "notifications_table";
    /**
     * Date, time and timestamp are three separate TEXT columns. Fresh files and files upgraded
     * through case 14 get identical tables, since both paths run this string.
     */
    private static final String NOTIFICATIONS_TABLE_QUERY = "CREATE TABLE " + NOTIFICATIONS_TABLE + "(todays_date TEXT, current_time_today TEXT, mobiletimestamp TEXT, title TEXT, description TEXT)";
    public static final String TRAVEL_LOG_DETAILS_TABLE = "travelLogDetails";
    /**
     * lat_position and long_position are LONG here, giving NUMERIC affinity, unlike the TEXT
     * coordinates in startStopDetails and recordsLogDetails. A value of 12.97 stays a real, and
     * text such as '12.97' is turned into that real. plan_id and mode are last, matching the order
     * in which case 9 appends them.
     */
    private static final String TRAVEL_LOG_DETAILS_QUERY = "CREATE TABLE " + TRAVEL_LOG_DETAILS_TABLE + "(distance_travelled LONG, location_name TEXT, activity TEXT, lat_position LONG, long_position LONG, start_time TEXT, end_time TEXT, updated_date TEXT, activity_card_type TEXT, activity_key_value TEXT, plan_id TEXT, mode TEXT)";
    public static final String RECORDS_LOG_DETAILS_TABLE = "recordsLogDetails";
    /**
     * activity_icon_url has no declared type, so it has BLOB affinity and keeps values exactly as
     * bound. On files upgraded from version 14 or earlier, the column is declared TEXT instead.
     * distance_travelled is declared DOUBLE and gets REAL affinity.
     */
    private static final String RECORDS_LOG_DETAILS_QUERY = "CREATE TABLE " + RECORDS_LOG_DETAILS_TABLE + "(plan_card_id TEXT, location_name TEXT, activity TEXT, activity_card_type TEXT, ff_name TEXT, user_distance_travelled TEXT, plancount TEXT, user_updateddate TEXT, distance_travelled DOUBLE, activity_key_value TEXT, start_time TEXT, end_time TEXT, lat_position TEXT, long_position TEXT, mode TEXT, activity_name TEXT, ff_userid TEXT, activity_icon_url  , submitted_by TEXT, total_coins TEXT, coins_mgr_status TEXT, actual_coins TEXT, manager_review TEXT, coins_name TEXT)";
    public static final String RECORDS_LOG_DETAILS_TABLE_TODAY = "recordsLogDetails_today";
    /**
     * Same column list as RECORDS_LOG_DETAILS_QUERY, including the untyped activity_icon_url. The
     * upgrade cases alter both tables with the same columns, so a change to one of the two strings
     * belongs in the other as well.
     */
    private static final String RECORDS_LOG_DETAILS_QUERY_TODAY = "CREATE TABLE " + RECORDS_LOG_DETAILS_TABLE_TODAY + "(plan_card_id TEXT, location_name TEXT, activity TEXT, activity_card_type TEXT, ff_name TEXT, user_distance_travelled TEXT, plancount TEXT, user_updateddate TEXT, distance_travelled DOUBLE, activity_key_value TEXT, start_time TEXT, end_time TEXT, lat_position TEXT, long_position TEXT, mode TEXT, activity_name TEXT, ff_userid TEXT, activity_icon_url  , submitted_by TEXT, total_coins TEXT, coins_mgr_status TEXT, actual_coins TEXT, manager_review TEXT, coins_name TEXT)";
    public static final String IMAGES_TABLE = "images";
    /**
     * id is an AUTOINCREMENT rowid while card_id is a plain LONG, so a card can have several image
     * rows, each holding up to three image values.
     */
    private static final String IMAGES_TABLE_QUERY = "CREATE TABLE " + IMAGES_TABLE + "(id         INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE," +
            "card_id    LONG, image1 TEXT, image2 TEXT, image3 TEXT)";
    public static final String VILLAGES_FEV_TABLE = "villages_fev";
    private static final String CREATE_VILLAGES_FEV_TABLE_QUERY = "CREATE TABLE " + VILLAGES_FEV_TABLE + "(fev_id         INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE," +
            "village_id     LONG UNIQUE, user_id        LONG )";
    public static final String PARTNERS_FEV_TABLE = "partners_fev";
    private static final String CREATE_PARTNERS_FEV_TABLE_QUERY = "CREATE TABLE " + PARTNERS_FEV_TABLE + "(fev_id         INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE," +
            "partner_id     LONG UNIQUE, user_id        LONG )";
    public static final String CHANNEL_PRODUCT_FEV_TABLE = "channel_product_fev";
    /**
     * Unlike the other fev tables, product_id here has no UNIQUE, so the same product can be
     * stored many times, for instance once per fqr_value.
     */
    private static final String CREATE_CHANNEL_PRODUCT_FEV_TABLE = "CREATE TABLE " + CHANNEL_PRODUCT_FEV_TABLE + "(fev_id         INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE," +
            "product_id     LONG, user_id        LONG, fqr_value TEXT )";
    public static final String HYBRID_FEV_TABLE = "hybrid_fev";
    private static final String CREATE_HYBRID_FEV_TABLE_QUERY = "CREATE TABLE " + HYBRID_FEV_TABLE + "(fev_id         INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE," +
            "hyd_id     LONG UNIQUE, user_id        LONG )";
    public static final String FQR_FEV_TABLE = "fqr_fev";
    private static final String CREATE_FQR_FEV_TABLE_QUERY = "CREATE TABLE " + FQR_FEV_TABLE + "(fev_id         INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE," +
            "fqr_id     LONG UNIQUE, user_id        LONG )";
    public static final String ALL_CROPS_TABLE = "all_crops";
    public static final String TOTAL_CAMPAIGNS_TABLE = "total_campaigns";
    public static final String DISTANCE_TABLE = "distance";
    public static final String FGM_CAMPAIGNS_TABLE = "fgm_campaigns";
    public static final String FHV_CAMPAIGNS_TABLE = "fhv_campaigns";
    public static final String MC_CAMPAIGNS_TABLE = "mc_campaigns";
    public static final String DEMO_CAMPAIGNS_TABLE = "demo_campaigns";
    public static final String FGM_CROPS_TABLE = "fgm_crops";
    public static final String FHV_CROPS_TABLE = "fhv_crops";
    public static final String MC_CROPS_TABLE = "mc_crops";
    public static final String DEMO_CROPS_TABLE = "demo_crops";
    public static final String FGM_PRODUCTS_TABLE = "fgm_products";
    public static final String FHV_PRODUCTS_TABLE = "fhv_products";
    public static final String MC_PRODUCTS_TABLE = "mc_products";
    public static final String DEMO_PRODUCTS_TABLE = "demo_products";
    public static final String ACTIVITY_VILLAGES_TABLE = "activity_villages";
    public static final String VILLAGE_CROPS_TABLE = "village_crops";
    public static final String VILLAGE_PRODUCTS_TABLE = "village_products";
    public static final String PLAN_SUMMARY_TABLE = "plan_summary";
    public static final String CHANNEL_PRODUCTS = "channelProducts";
    /**
     * Same layout as crop_product1, with fqr_text in place of fqr and without fqr_id. There is no
     * unique pair, so repeated inserts add rows.
     */
    private static final String CREATE_CHANNEL_PRODUCTS_TABLE_QUERY = "CREATE TABLE " + CHANNEL_PRODUCTS + "(id LONG, company_id LONG, name TEXT,"
            + "product_count TEXT,module_name TEXT, cropIdForProduct INTEGER, villageIdForPartner INTEGER,fqr_text TEXT,fqr_value TEXT)";
    public static final String ADASHBOARD_LOCATIONS_TABLE = "adashboard_locations_table";
    /**
     * This table and the adashboard tables after it store every figure as TEXT and have no key.
     * Numbers therefore sort and compare as strings: ordering by a count column puts '10' before
     * '9'. Numeric ordering or arithmetic needs a CAST in the query or a parse after reading.
     */
    private static final String CREATE_ADASHBOARD_LOCATIONS_TABLE_QUERY = "CREATE TABLE " + ADASHBOARD_LOCATIONS_TABLE + "(area_of_operatoin TEXT)";
    public static final String ADASHBOARD_CROP_PRODUCT_TABLE = "adashboard_crop_product_table";
    private static final String CREATE_ADASHBOARD_CROP_PRODUCT_TABLE_QUERY = "CREATE TABLE " + ADASHBOARD_CROP_PRODUCT_TABLE + "(crop_id LONG , crop_name TEXT, product_id LONG, product_name TEXT)";
    public static final String ADASHBOARD_DEFAULT_TILES_TABLE = "adashboard_default_tiles_table";
    private static final String CREATE_ADASHBOARD_DEFAULT_TILES_TABLE_QUERY = "CREATE TABLE " + ADASHBOARD_DEFAULT_TILES_TABLE + "(activity_id TEXT, activity_name TEXT, company_id TEXT, card_type TEXT, key_value TEXT, icon_url TEXT, status TEXT)";
    public static final String ADASHBOARD_DASHBOARD_TABLE = "adashboard_dashboard_table";
    private static final String CREATE_ADASHBOARD_DASHBOARD_TABLE_QUERY = "CREATE TABLE " + ADASHBOARD_DASHBOARD_TABLE + "(activity_name TEXT, key_value TEXT, activityid TEXT, farmerReach TEXT, plans TEXT)";
    public static final String ADASHBOARD_DASHBOARD_ACTIVEUSERS_TABLE = "adashboard_dashboard_activeusers_table";
    private static final String CREATE_ADASHBOARD_DASHBOARD_ACTIVEUSERS_TABLE_QUERY = "CREATE TABLE " + ADASHBOARD_DASHBOARD_ACTIVEUSERS_TABLE + "(activeUserAverageCount TEXT)";
    public static final String ADASHBOARD_TRAVEL_TABLE = "adashboard_travel_table";
    private static final String CREATE_ADASHBOARD_TRAVEL_TABLE_QUERY = "CREATE TABLE " + ADASHBOARD_TRAVEL_TABLE + "(traveldate TEXT, TravelDistance TEXT)";
    public static final String ADASHBOARD_TARGET_VALUES_TABLE = "adashboard_target_values_table";
    private static final String CREATE_ADASHBOARD_TARGET_VALUES_TABLE_QUERY = "CREATE TABLE " + ADASHBOARD_TARGET_VALUES_TABLE + "(farmer_visit_target TEXT, group_meeting_target TEXT, mass_campaign_target TEXT, " +
            "demonstartion_target TEXT, partner_visit_target TEXT)";
    public static final String ADASHBOARD_PLANS_TARGET_VALUES_TABLE = "adashboard_plans_target_values_table";
    private static final String CREATE_ADASHBOARD_PLANS_TARGET_VALUES_TABLE_QUERY = "CREATE TABLE " + ADASHBOARD_PLANS_TARGET_VALUES_TABLE + "(farmer_visit_plans_target TEXT, group_meeting_plans_target TEXT, mass_campaign_plans_target TEXT, " +
            "demonstartion_plans_target TEXT, partner_visit_plans_target TEXT, active_user TEXT)";
    public static final String ADAHSBOARD_PROFILE_COUNT_TABLE = "adashboard_profile_count_table";
    private static final String CREATE_ADAHSBOARD_PROFILE_COUNT_TABLE_QUERY = "CREATE TABLE " + ADAHSBOARD_PROFILE_COUNT_TABLE + "(Profile TEXT, profile_count TEXT, Profile_target_value TEXT)";
    public static final String ADAHSBOARD_PROFILE_SUBACTIVITY_TABLE = "adashboard_profile_subactivity_table";
    private static final String CREATE_ADAHSBOARD_PROFILE_SUBACTIVITY_TABLE_QUERY = "CREATE TABLE " + ADAHSBOARD_PROFILE_SUBACTIVITY_TABLE + "(sub_activity_id TEXT, sub_activity_name TEXT, count_subactivity TEXT, target TEXT)";
    public static final String LOGGEDIN_MOBILE_NUMBER = "loggedin_mobile_number";
    /**
     * A single TEXT column with no key. Nothing in the schema limits it to one row, so each insert
     * adds another number unless the table is cleared first.
     */
    private static final String CREATE_LOGGEDIN_MOBILE_NUMBER_QUERY = "CREATE TABLE loggedin_mobile_number(loggedin_mobile_number TEXT)";
    public static final String CDASHBOARD_DEFAULT_TITLES_TABLE = "cdashboard_default_titles_table";
    /**
     * Like the adashboard tables, the cdashboard tables keep counts, units, acreage and
     * percentages as TEXT with no key. The sown, detasseled and harvested breakdowns each come in
     * village, hybrid and fqr forms with the same Acres and percentage pair. Of those, only the
     * detasseled fqr table adds a color column.
     */
    private static final String CREATE_CDASHBOARD_DEFAULT_TITLES_TABLE_QUERY = "CREATE TABLE " + CDASHBOARD_DEFAULT_TITLES_TABLE + "(VillageCount TEXT, GrowerCount TEXT, HybridCount TEXT, FQRCount TEXT, AreaUnit TEXT, WeightUnit TEXT)";
    public static final String CDASHBOARD_ACTIVITY_TABLE = "cdashboard_activity_table";
    private static final String CREATE_CDASHBOARD_ACTIVITY_TABLE_QUERY = "CREATE TABLE " + CDASHBOARD_ACTIVITY_TABLE + "(label TEXT, MainValue TEXT, Progressbar TEXT, leftbottom TEXT, RightBottom TEXT)";
    public static final String CDASHBOARD_FIELD_EMERGENCE_TABLE = "cdashboard_field_emergence_table";
    private static final String CREATE_CDASHBOARD_FIELD_EMERGENCE_TABLE_QUERY = "CREATE TABLE " + CDASHBOARD_FIELD_EMERGENCE_TABLE + "(GerminationPercentage TEXT, sownarea TEXT, area TEXT)";
    public static final String CDASHBOARD_CROP_HEALTH_TABLE = "cdashboard_crop_health_table";
    private static final String CREATE_CDASHBOARD_CROP_HEALTH_TABLE_QUERY = "CREATE TABLE " + CDASHBOARD_CROP_HEALTH_TABLE + "(Crophealth TEXT, sownarea TEXT, area TEXT)";
    public static final String CDASHBOARD_CROP_UNIFORMITY_TABLE = "cdashboard_crop_uniformity_table";
    private static final String CREATE_CDASHBOARD_CROP_UNIFORMITY_TABLE_QUERY = "CREATE TABLE " + CDASHBOARD_CROP_UNIFORMITY_TABLE + "(Cropuniformity TEXT, sownarea TEXT, area TEXT)";
    public static final String CDASHBOARD_EARTHING_UP_TABLE = "cdashboard_earthing_up_table";
    private static final String CREATE_CDASHBOARD_EARTHING_UP_TABLE_QUERY = "CREATE TABLE " + CDASHBOARD_EARTHING_UP_TABLE + "(label TEXT, Percentage TEXT)";
    public static final String CDASHBOARD_TRAVEL_TABLE = "cdashboard_travel_table";
    private static final String CREATE_CDASHBOARD_TRAVEL_TABLE_QUERY = "CREATE TABLE " + CDASHBOARD_TRAVEL_TABLE + "(PurposeValuesSubmittedDate TEXT, area TEXT)";
    public static final String CDASHBOARD_SOWN_VILLAGE_TABLE = "cdashboard_sown_village_table";
    private static final String CREATE_CDASHBOARD_SOWN_VILLAGE_TABLE_QUERY = "CREATE TABLE " + CDASHBOARD_SOWN_VILLAGE_TABLE + "(VillageId TEXT, VillageName TEXT, Acres TEXT, percentage TEXT)";
    public static final String CDASHBOARD_SOWN_HYBRID_TABLE = "cdashboard_sown_hybrid_table";
    private static final String CREATE_CDASHBOARD_SOWN_HYBRID_TABLE_QUERY = "CREATE TABLE " + CDASHBOARD_SOWN_HYBRID_TABLE + "(HybridName TEXT, Acres TEXT, percentage TEXT)";
    public static final String CDASHBOARD_SOWN_FQR_TABLE = "cdashboard_sown_fqr_table";
    private static final String CREATE_CDASHBOARD_SOWN_FQR_TABLE_QUERY = "CREATE TABLE " + CDASHBOARD_SOWN_FQR_TABLE + "(fqrid TEXT, fqrname TEXT, Acres TEXT, percentage TEXT)";
    public static final String CDASHBOARD_DETASSELED_VILLAGE_TABLE = "cdashboard_detasseled_village_table";
    private static final String CREATE_CDASHBOARD_DETASSELED_VILLAGE_TABLE_QUERY = "CREATE TABLE " + CDASHBOARD_DETASSELED_VILLAGE_TABLE + "(VillageId TEXT, VillageName TEXT, Acres TEXT, percentage TEXT)";
    public static final String CDASHBOARD_DETASSELED_HYBRID_TABLE = "cdashboard_detasseled_hybrid_table";
    private static final String CREATE_CDASHBOARD_DETASSELED_HYBRID_TABLE_QUERY = "CREATE TABLE " + CDASHBOARD_DETASSELED_HYBRID_TABLE + "(HybridName TEXT, Acres TEXT, percentage TEXT)";
    public static final String CDASHBOARD_DETASSELED_FQR_TABLE = "cdashboard_detasseled_fqr_table";
    private static final String CREATE_CDASHBOARD_DETASSELED_FQR_TABLE_QUERY = "CREATE TABLE " + CDASHBOARD_DETASSELED_FQR_TABLE + "(fqrid TEXT, fqrname TEXT, Acres TEXT, percentage TEXT, color TEXT)";
    public static final String CDASHBOARD_HARVESTED_VILLAGE_TABLE = "cdashboard_harvested_village_table";
    private static final String CREATE_CDASHBOARD_HARVESTED_VILLAGE_TABLE_QUERY = "CREATE TABLE " + CDASHBOARD_HARVESTED_VILLAGE_TABLE + "(VillageId TEXT, VillageName TEXT, Acres TEXT, percentage TEXT)";
    public static final String CDASHBOARD_HARVESTED_HYBRID_TABLE = "cdashboard_harvested_hybrid_table";
    private static final String CREATE_CDASHBOARD_HARVESTED_HYBRID_TABLE_QUERY = "CREATE TABLE " + CDASHBOARD_HARVESTED_HYBRID_TABLE + "(HybridName TEXT, Acres TEXT, percentage TEXT)";
    public static final String CDASHBOARD_HARVESTED_FQR_TABLE = "cdashboard_harvested_fqr_table";
    private static final String CREATE_CDASHBOARD_HARVESTED_FQR_TABLE_QUERY = "CREATE TABLE " + CDASHBOARD_HARVESTED_FQR_TABLE + "(fqrid TEXT, fqrname TEXT, Acres TEXT, percentage TEXT)";
    public static final String CDASHBOARD_YIELD_VILLAGE_TABLE = "cdashboard_yield_village_table";
    /**
     * The yield village and fqr tables hold Tons where the other breakdowns hold Acres, yet the
     * yield hybrid table keeps Acres.
     */
    private static final String CREATE_CDASHBOARD_YIELD_VILLAGE_TABLE_QUERY = "CREATE TABLE " + CDASHBOARD_YIELD_VILLAGE_TABLE + "(VillageId TEXT, VillageName TEXT, Tons TEXT, percentage TEXT)";
    public static final String CDASHBOARD_YIELD_HYBRID_TABLE = "cdashboard_yield_hybrid_table";
    private static final String CREATE_CDASHBOARD_YIELD_HYBRID_TABLE_QUERY = "CREATE TABLE " + CDASHBOARD_YIELD_HYBRID_TABLE + "(HybridName TEXT, Acres TEXT, percentage TEXT)";
    public static final String CDASHBOARD_YIELD_FQR_TABLE = "cdashboard_yield_fqr_table";
    private static final String CREATE_CDASHBOARD_YIELD_FQR_TABLE_QUERY = "CREATE TABLE " + CDASHBOARD_YIELD_FQR_TABLE + "(fqrid TEXT, fqrname TEXT, Tons TEXT, percentage TEXT)";
    public static final String CDASHBOARD_FQR_DASHBOARD_TITLELIST_TABLE = "cdashboard_fqr_dashboard_titlelist_table";
    private static final String CREATE_CDASHBOARD_FQR_DASHBOARD_TITLELIST_TABLE_QUERY = "CREATE TABLE " + CDASHBOARD_FQR_DASHBOARD_TITLELIST_TABLE + "(Title TEXT, No_of_Days TEXT, colourcode TEXT, List_of_values TEXT)";
    public static final String CDASHBOARD_FQR_DASHBOARD_FQRDETAILS_TABLE = "cdashboard_fqr_dashboard_fqrdetails_table";
    private static final String CREATE_CDASHBOARD_FQR_DASHBOARD_FQRDETAILS_TABLE_QUERY = "CREATE TABLE " + CDASHBOARD_FQR_DASHBOARD_FQRDETAILS_TABLE + "(SeasonProgressPercentage TEXT, VillageName TEXT, HybridName TEXT, FQRName TEXT, PartnerName TEXT, area TEXT)";
    public static final String PROFILE_MOBILE_NUMBERS = "profile_mobile_numbers";
    /**
     * profile_mobile_numbers and the company id tables after it hold one or two TEXT columns each
     * with no key, so an id or phone number inserted twice is stored twice.
     */
    private static final String CREATE_PROFILE_MOBILE_NUMBERS_QUERY = "CREATE TABLE " + PROFILE_MOBILE_NUMBERS + "(plan_card_id TEXT, contacted_person_phone TEXT)";
    public static final String PROFILE_COMAPNY_IDS = "profile_company_ids";
    private static final String CREATE_PROFILE_COMAPNY_IDS_QUERY = "CREATE TABLE " + PROFILE_COMAPNY_IDS + "(company_id TEXT)";
    public static final String FEEDS_COMAPNY_IDS = "feeds_company_ids";
    private static final String CREATE_FEEDS_COMAPNY_IDS_QUERY = "CREATE TABLE " + FEEDS_COMAPNY_IDS + "(feeds_company_id TEXT)";
    public static final String LOGGEDIN_COMAPNY_ID = "loggedin_company_id";
    private static final String CREATE_LOGGEDIN_COMAPNY_ID_QUERY = "CREATE TABLE " + LOGGEDIN_COMAPNY_ID + "(company_id TEXT)";
    public static final String ADAHSBOARD_CHANNEL_TABLE = "adashboard_channel_table";
    private static final String CREATE_ADAHSBOARD_CHANNEL_TABLE_QUERY = "CREATE TABLE " + ADAHSBOARD_CHANNEL_TABLE + "(productId TEXT, productName TEXT, dealerCount TEXT, Placement TEXT, Liquidation TEXT, Stock TEXT, SeasonProgress TEXT, Additional TEXT)";
    public static final String ADAHSBOARD_CHANNEL_DETAILS_TABLE = "adashboard_channel_details_table";
    private static final String CREATE_ADAHSBOARD_CHANNEL_DETAILS_TABLE_QUERY = "CREATE TABLE " + ADAHSBOARD_CHANNEL_DETAILS_TABLE + "(partner_value TEXT, placement_value TEXT, liquidation_value TEXT, stockinhand_value TEXT, additional_value TEXT)";
    public static final String DASHBOARD_VISIBILITIES_TABLE = "dashboard_visibilities_table";
    /**
     * Both visibility settings are TEXT beside login_company_id, with no key tying one row to one
     * company.
     */
    private static final String CREATE_DASHBOARD_VISIBILITIES_TABLE_QUERY = "CREATE TABLE " + DASHBOARD_VISIBILITIES_TABLE + "(login_company_id TEXT, activity_dashboard_visibility TEXT, cornseed_dashboard_visibility TEXT)";
    public static final String CDASHBOARD_SOWN_FQR_VILLAGE_FILTER_TABLE = "cdashboard_sown_fqr_village_filter_table";
    private static final String CREATE_CDASHBOARD_SOWN_FQR_VILLAGE_FILTER_TABLE_QUERY = "CREATE TABLE " + CDASHBOARD_SOWN_FQR_VILLAGE_FILTER_TABLE + "(fqrid TEXT, fqrname TEXT, Acres TEXT, percentage TEXT)";
    public static final String QUESTIONS_ALERT_TABLE = "questions_alert_table";
    /**
     * quiz_set_id, category_id and module_id are the three columns that upgrade case 1 appends for
     * a file on version 1. Every column, ids and dates included, is TEXT. The timeline question
     * and answer tables repeat these two shapes under their own names.
     */
    private static final String CREATE_QUESTIONS_ALERT_TABLE_TABLE_QUERY = "CREATE TABLE " + QUESTIONS_ALERT_TABLE + "(id TEXT, quiztype TEXT, question TEXT, " +
            "correctanswer TEXT, correctanswerid TEXT, hint TEXT, comp_id TEXT, createddate TEXT,quiz_set_id  TEXT,category_id  TEXT, module_id  TEXT)";
    public static final String QUESTIONS_ANSWERS_ALERT_TABLE = "questions_answers_alert_table";
    private static final String CREATE_QUESTIONS_ANSWERS_ALERT_TABLE_QUERY = "CREATE TABLE " + QUESTIONS_ANSWERS_ALERT_TABLE + "(id TEXT, question_id TEXT, value TEXT, comp_id TEXT, created_date TEXT)";
    public static final String TIMELINE_QUESTIONS_ALERT_TABLE = "timeline_questions_alert_table";
    private static final String CREATE_TIMELINE_QUESTIONS_ALERT_TABLE_TABLE_QUERY = "CREATE TABLE " + TIMELINE_QUESTIONS_ALERT_TABLE + "(id TEXT, quiztype TEXT, question TEXT, " +
            "correctanswer TEXT, correctanswerid TEXT, hint TEXT, comp_id TEXT, createddate TEXT,quiz_set_id  TEXT,category_id  TEXT, module_id  TEXT)";
    public static final String TIMELINE_QUESTIONS_ANSWERS_ALERT_TABLE = "timeline_questions_answers_alert_table";
    private static final String CREATE_TIMELINE_QUESTIONS_ANSWERS_ALERT_TABLE_QUERY = "CREATE TABLE " + TIMELINE_QUESTIONS_ANSWERS_ALERT_TABLE + "(id TEXT, question_id TEXT, value TEXT, comp_id TEXT, created_date TEXT)";
    public static final String ACTIVITY_D_FIRST_LAYOUT_TABLE = "activity_d_first_layout_table";
    /**
     * One wide TEXT row of dashboard figures: counts, percentages, targets and outreach are all
     * stored as strings. There is no key, so nothing limits the table to one row.
     */
    private static final String CREATE_ACTIVITY_D_FIRST_LAYOUT_TABLE_QUERY = "CREATE TABLE " + ACTIVITY_D_FIRST_LAYOUT_TABLE + "(attandence_count TEXT, active_user_name TEXT, percentage_active_users TEXT, active_product TEXT, product_count TEXT, percentage_active_product TEXT," +
            " active_villages TEXT, village_count TEXT, percentage_active_villages TEXT, sum_of_campaign_activities TEXT, activities TEXT, percentage_activity TEXT, " +
            "target_sum_of_campaign_activities TEXT, campaign_activities_percentage TEXT, total_farmer_outreach TEXT, outreach TEXT, outreach_percentage TEXT, target_total_farmer_outreach TEXT)";
    public static final String ACTIVITY_D_CROP_LAYOUT_TABLE = "activity_d_crop_layout_table";
    private static final String CREATE_ACTIVITY_D_CROP_LAYOUT_TABLE_QUERY = "CREATE TABLE " + ACTIVITY_D_CROP_LAYOUT_TABLE + "(crop_id TEXT, crop_name TEXT, product_id TEXT, product_name TEXT, plan_count TEXT)";
    public static final String ACTIVITY_D_CAMPAIGN_LAYOUT_TABLE = "activity_d_campaign_layout_table";
    private static final String CREATE_ACTIVITY_D_CAMPAIGN_LAYOUT_TABLE_QUERY = "CREATE TABLE " + ACTIVITY_D_CAMPAIGN_LAYOUT_TABLE + "(activity_name TEXT, plan_submitted TEXT, target TEXT, percentage TEXT, plan_pending TEXT, activity TEXT, key_value TEXT)";
    public static final String ACTIVITY_D_MENU_TABLE = "activity_d_menu";
    private static final String CREATE_ACTIVITY_D_MENU_TABLE_QUERY = "CREATE TABLE " + ACTIVITY_D_MENU_TABLE + "(menu1 TEXT, menu2 TEXT, menu3 TEXT, menu4 TEXT)";
    public static final String ACTIVITY_D_MIDDLE_MENU_TABLE = "activity_d_middle_menu";
    private static final String CREATE_ACTIVITY_D_MIDDLE_MENU_TABLE_QUERY = "CREATE TABLE " + ACTIVITY_D_MIDDLE_MENU_TABLE + "(tab1 TEXT, tab2 TEXT, tab3 TEXT)";
    public static final String FEED_CATEGORY_MODULE_TABLE = "feed_category_module_table";
    private static final String CREATE_FEED_CATEGORY_MODULE_TABLE_QUERY = "CREATE TABLE " + FEED_CATEGORY_MODULE_TABLE + "(category_id TEXT, category_name TEXT," +
            " module_id TEXT, module_name TEXT, module_image TEXT, company_id TEXT, created_date  TEXT, mod_total_score  TEXT, mod_ques_count  TEXT," +
            " total_module_feeds  TEXT, unread_module_feeds  TEXT, quest_submit_status   TEXT, questionstatus   TEXT)";
    public static final String FEED_CATEGORY_TABLE = "feed_category_table";
    private static final String CREATE_FEED_CATEGORY_TABLE_QUERY = "CREATE TABLE " + FEED_CATEGORY_TABLE + "(category_id TEXT, category_name TEXT," +
            " category_image TEXT, category_certificate_path TEXT, category_total_score TEXT )";
    public static final String SCORE_BOARD = "score_board";
    private static final String CREATE_SCORE_BOARD_TABLE_QUERY = "CREATE TABLE " + SCORE_BOARD + "(timeline_score TEXT, timeline_name TEXT," +
            " orientation_score TEXT, orientation_name TEXT )";
    public static final String FEED_READ_TABLE_SWIPE = "feed_read_table_swipe";
    private static final String CREATE_FEED_READ_TABLE_SWIPE_QUERY = "CREATE TABLE " + FEED_READ_TABLE_SWIPE + "(function TEXT, user_id TEXT, feed_id TEXT, read_status TEXT )";
    public static final String LANGUAGE_LABELS_TABLE = "language_labels_table";
    /**
     * One TEXT column per interface label, so a row holds a whole set of labels and a new label
     * means a new column. onUpgrade rebuilds this table only for files on version 1. A file on any
     * later version keeps the columns it already had, so a label column added here reaches those
     * files only through a new upgrade step.
     */
    private static final String CREATE_LANGUAGE_LABELS_TABLE_QUERY = "CREATE TABLE " + LANGUAGE_LABELS_TABLE +
            "(pando TEXT, invalid_email_id TEXT, submit TEXT, please_enter_valid_email_password TEXT, password_should_have_at_least_8_characters TEXT, phone_number_should_have_at_least_10_characters TEXT," +
            " forgot_password TEXT, sign_out TEXT, sign_in TEXT, email TEXT, password TEXT, mobile_number TEXT, do_you_want_to_exit_from_the_app TEXT, profile TEXT, feeds TEXT, completed_cards TEXT, history TEXT, performance TEXT, " +
            "next TEXT, no_network_available TEXT, hi_data_is_stored_offline_connect_internet_to_sync_data TEXT, loading_please_wait TEXT, no_response_from_server TEXT, plans TEXT, already_profiled_user TEXT, " +
            "new_user_to_proceed_go_to_home_and_profile_the_user TEXT, submitt TEXT, please_enter_valid_email_passwordd TEXT, today TEXT, week TEXT, distance TEXT, plan_submission TEXT, select_date TEXT, " +
            "select_activity TEXT, select_partner TEXT, date TEXT, activity TEXT, product_01 TEXT, product_02 TEXT, product_03 TEXT, others TEXT, you_are_not_allowed_to_submit_this_card_since_it_was_rejected TEXT, " +
            "travel TEXT, corn_seed_dashboard TEXT, activity_dashboard TEXT, dashboard TEXT, settings TEXT, i5_feeds TEXT, kokarako_feeds TEXT, something_went_wrong TEXT, rejected TEXT, take_photo TEXT, " +
            "choose_from_library TEXT, remove TEXT, cancel TEXT, ok TEXT, add_new_village TEXT, add_new_crop TEXT, add_new_partner TEXT, add_new_product TEXT, choose_plan TEXT, no_records_available TEXT," +
            " no_data_available TEXT, history_details TEXT, summary TEXT, please_select_date TEXT, you_are_not_allowed_to_select_the_privous_date TEXT, selectt TEXT, select_village TEXT, choose_a_village TEXT," +
            " no_village_available TEXT, select_activity_please TEXT, no_activity_available TEXT, select_crop_please TEXT, no_crop_available TEXT, select_product_please TEXT, no_product_available TEXT, " +
            "select_hybrid_please TEXT, choose_a_hybrid TEXT, no_hybrid_available TEXT, please_select_from_purpose TEXT, no_purpose_available TEXT, choose_purpose TEXT, select_purpose TEXT, select_fqr_please TEXT, " +
            "choose_fqr TEXT, no_fqr_available TEXT, grower TEXT, select_grower TEXT, choose_a_grower TEXT, no_grower_available TEXT, my_profile TEXT, employee_id TEXT, headquarters TEXT, reporting TEXT, " +
            "phone TEXT, save TEXT, please_enter_valid_phonenumber TEXT, profile_edited_successfully TEXT, app_version TEXT, change_password TEXT, old_password TEXT, new_password TEXT, confirm_password TEXT, " +
            "please_enter_old_password TEXT, mnimum_of_one_upper_case_lower_case_special_character_and_number_is_required TEXT, your_password_changed_successfully TEXT, " +
            "please_enter_correct_old_password TEXT, old_password_must_be_not_equal_to_new_password TEXT, new_assword_must_be_equal_to_confirm_password TEXT, area_calculator TEXT, " +
            "travel_details TEXT, km TEXT, purpose TEXT, you_can_add TEXT, more TEXT, do_you_want_to_add_one_more TEXT, with_this_product_you_added TEXT, do_you_want_to_see_the TEXT, created_plan TEXT, submitted_plan TEXT, do_you_want_to_remove_this_from TEXT, " +
            "year TEXT, month TEXT, search TEXT, please_wait_your_offline_data_is_syncing TEXT, sync_data TEXT, you_cannot_add_more_than TEXT, do_you_want_to_start_the_field_activity TEXT, want_to_stop_your_activity_for_the_day TEXT, " +
            "start TEXT, stop TEXT, add_photo TEXT, password_should_contain_6_25_characters TEXT, currently_device_unable_to_capture_location_in_offline_please_connect_to_internet_and_try_again TEXT, please_install_google_maps_or_update_google_play_services TEXT, " +
            "you_are_not_having_much_memory_to_store_data TEXT, field_activity_not_started_do_you_want_to_start_it TEXT, your_day_activity_started_now_have_a_great_day TEXT, distance_travelled TEXT, monthly_average TEXT, daily_average TEXT, activities TEXT," +
            " flag TEXT, monthly TEXT, yearly TEXT, products TEXT, load TEXT, insertt TEXT, submitted TEXT, pending TEXT, built TEXT, assigned TEXT, planned TEXT, total TEXT, please_stop_your_day_activity_to_sign_out TEXT, retrieving_location_please_wait TEXT, " +
            "choose_crops TEXT, choose TEXT, do_you_want_to_remove_from_favourite TEXT, no_data_for_syncing TEXT, sync_your_offline_data_before_submitting_this_card TEXT, please_select_from_crops TEXT, please_select_from TEXT, " +
            "please_turn_off_airplane_mode_to_use_this_application TEXT, choose_a TEXT, please TEXT, yes TEXT, noo TEXT, available TEXT, field_details_are_not_configured_please_contact_your_manager TEXT, is_mandatory TEXT, fields_are_not_configured_for_this TEXT, " +
            "poor TEXT, below_average TEXT, average TEXT, good TEXT, excellent TEXT, updatee TEXT, sub_activities_are_not_configured_please_contact_your_manager TEXT, batch TEXT, batch_yet_to_be_started_please_contact_your_manager TEXT, " +
            "plan_date_to_be_greater_than_batch_start_date TEXT, not_allowed_to_submit_since_batch_yet_to_be_started TEXT, network_seems_to_be_slow_try_again TEXT, please_enable_automatic_date_and_time_Automatic_time_zone TEXT, " +
            "please_enable_automatic_date_and_time TEXT, please_enable_automatic_time_zone TEXT, please_change_timezone_to_kolkata TEXT, field_activity_switched_to_stop_mode_since_the_day_has_changed_click_on_start_to_submit_plans TEXT, " +
            "share TEXT, added TEXT, purpose_stage TEXT, choose_product TEXT, whats_app TEXT, telegram TEXT, sms TEXT, language TEXT, krishak TEXT, testimonial TEXT, Create_create TEXT, Your_Day_started TEXT, Submitted_Successfully TEXT," +
            " Plan_submitted TEXT, Activity_for_the_day_stopped TEXT, Knowledge TEXT, Modules TEXT, Swipe_left_to_read_more_feeds TEXT, hundred_percent_data_sync_completed TEXT)";

    /**
     * Holds the one helper that getInstance hands out, for as long as the process lives; nothing
     * in this class resets it.
     */
    private static DBHandler dbHandler;
    /**
     * Passed to SQLiteOpenHelper through getInstance. Raising it to 17 without a case 16 sends
     * every file on 16 into onUpgrade with oldVersion 16, which falls to default and changes
     * nothing, yet the file is still stamped 17. Though this field is static and not final,
     * nothing in this class writes to it.
     */
    private static int DATABASE_VERSION = 16;

    /**
     * Public, so a caller can build a helper with another file name or version outside
     * getInstance. Such a helper is separate from the shared one and is not passed to
     * DatabaseContext.
     */
    public DBHandler(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Builds the shared helper on the first call. Later calls return that same object and ignore
     * their context argument, so the helper keeps the first caller's context. Building the helper
     * does not open the file; that waits until getDBObject or another get*Database call.
     */
    public static DBHandler getInstance(Context context) {
        if (dbHandler == null) {
            dbHandler = new DBHandler(context, DATABASE_NAME, null, DATABASE_VERSION);
            // Registers the helper with DatabaseContext only when it is built, so the registration
            // happens once per process.
            DatabaseContext.setDbHandler(dbHandler);
        }
        return dbHandler;
    }

    // 1 gives a readable database, any other value a writable one
    public SQLiteDatabase getDBObject(int type) {
        SQLiteDatabase database = null;
        // Either call opens the file on first use and runs onCreate or onUpgrade there, so a
        // failure in those methods surfaces from here. getReadableDatabase normally returns a
        // database that can also be written; it falls back to read-only only when the file cannot
        // be opened for writing.
        if (type == 1) {
            database = this.getReadableDatabase();
        } else {
            database = this.getWritableDatabase();
        }
        return database;
    }

    /**
     * Runs once per fresh file, when the stored version is 0, inside one transaction that
     * SQLiteOpenHelper opens. If any CREATE fails, all of them roll back, the version stays 0, and
     * the next open tries onCreate again. A table name used twice in this list would fail that
     * way, so each statement must create a distinct table. Order has no effect, since no table
     * refers to another.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_PENDING_CARDS_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_PENDING_CARDS_SUBMIT_TABLE_QUERY);
        sqLiteDatabase.execSQL(BUILD_PLAN_CREATE_PENDING_TABLE_QUERY);
        sqLiteDatabase.execSQL(Lat_Long_Table_QUERY);
        sqLiteDatabase.execSQL(PROFILE_TABLE_QUERY);
        sqLiteDatabase.execSQL(CHANNEL_CARD_PRODUCT_COMPLETED_LIST_TABLE_QUERY);
        sqLiteDatabase.execSQL(TRAVEL_LOG_QUERY);
        sqLiteDatabase.execSQL(RECORDS_LOG_QUERY);
        sqLiteDatabase.execSQL(TRAVEL_LOG_DETAILS_QUERY);
        sqLiteDatabase.execSQL(RECORDS_LOG_DETAILS_QUERY);
        sqLiteDatabase.execSQL(RECORDS_LOG_DETAILS_QUERY_TODAY);
        sqLiteDatabase.execSQL(START_STOP_DETAILS_QUERY);
        // The distance, campaign, crop, product, village and plan_summary tables are created here
        // from inline text. onUpgrade never creates them, so on an upgraded file they exist only
        // if the file had them before the upgrade.
        sqLiteDatabase.execSQL("CREATE TABLE distance(value REAL,type TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE total_campaigns(value REAL,type TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE all_crops(name TEXT,fgm INTEGER,fhv INTEGER,mc INTEGER,demo INTEGER,total INTEGER,type TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE fgm_campaigns(value REAL,type TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE fhv_campaigns(value REAL,type TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE mc_campaigns(value REAL,type TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE demo_campaigns(value REAL,type TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE fgm_crops(name TEXT,value INTEGER,type TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE fhv_crops(name TEXT,value INTEGER,type TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE mc_crops(name TEXT,value INTEGER,type TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE demo_crops(name TEXT,value INTEGER,type TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE fgm_products(name TEXT,value INTEGER,type TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE fhv_products(name TEXT,value INTEGER,type TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE mc_products(name TEXT,value INTEGER,type TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE demo_products(name TEXT,value INTEGER,type TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE activity_villages(name TEXT,fgm INTEGER,fhv INTEGER,mc INTEGER,demo INTEGER,total INTEGER,type TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE village_crops(name TEXT,one_value INTEGER,two_value INTEGER,three_value INTEGER,four_value INTEGER,one TEXT,two TEXT,three TEXT,four TEXT,total INTEGER,type TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE village_products(name TEXT,one_value INTEGER,two_value INTEGER,three_value INTEGER,four_value INTEGER,one TEXT,two TEXT,three TEXT,four TEXT,total INTEGER,type TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE plan_summary(value1 REAL,value2 REAL,size REAL,max REAL,selected INTEGER,rejected INTEGER,type TEXT)");
        sqLiteDatabase.execSQL(CREATE_CROP_PRODUCT_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_CROP_PRODUCT_TABLE_QUERY1);
        sqLiteDatabase.execSQL(CREATE_CROP_FEV_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_PRODUCT_FEV_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_ACTIVITY_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_SUB_ACTIVITY_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_MASTER_PRODUCTS_TABLE_QUERY);
        sqLiteDatabase.execSQL(IMAGES_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_VILLAGES_FEV_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_PARTNERS_FEV_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_CHANNEL_PRODUCT_FEV_TABLE);
        sqLiteDatabase.execSQL(CREATE_PARTNER_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_HYBRID_FEV_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_FQR_FEV_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_CHANNEL_PRODUCTS_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_ADASHBOARD_LOCATIONS_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_ADASHBOARD_CROP_PRODUCT_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_ADASHBOARD_DEFAULT_TILES_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_ADASHBOARD_DASHBOARD_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_ADASHBOARD_DASHBOARD_ACTIVEUSERS_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_ADASHBOARD_TRAVEL_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_ADASHBOARD_TARGET_VALUES_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_ADASHBOARD_PLANS_TARGET_VALUES_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_ADAHSBOARD_PROFILE_COUNT_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_ADAHSBOARD_PROFILE_SUBACTIVITY_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_CDASHBOARD_DEFAULT_TITLES_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_CDASHBOARD_ACTIVITY_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_CDASHBOARD_FIELD_EMERGENCE_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_CDASHBOARD_CROP_HEALTH_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_CDASHBOARD_CROP_UNIFORMITY_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_CDASHBOARD_EARTHING_UP_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_CDASHBOARD_TRAVEL_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_CDASHBOARD_SOWN_VILLAGE_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_CDASHBOARD_SOWN_HYBRID_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_CDASHBOARD_SOWN_FQR_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_CDASHBOARD_DETASSELED_VILLAGE_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_CDASHBOARD_DETASSELED_HYBRID_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_CDASHBOARD_DETASSELED_FQR_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_CDASHBOARD_HARVESTED_VILLAGE_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_CDASHBOARD_HARVESTED_HYBRID_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_CDASHBOARD_HARVESTED_FQR_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_CDASHBOARD_YIELD_VILLAGE_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_CDASHBOARD_YIELD_HYBRID_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_CDASHBOARD_YIELD_FQR_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_PROFILE_MOBILE_NUMBERS_QUERY);
        sqLiteDatabase.execSQL(CREATE_PROFILE_COMAPNY_IDS_QUERY);
        sqLiteDatabase.execSQL(CREATE_FEEDS_COMAPNY_IDS_QUERY);
        sqLiteDatabase.execSQL(CREATE_LOGGEDIN_COMAPNY_ID_QUERY);
        sqLiteDatabase.execSQL(CREATE_ADAHSBOARD_CHANNEL_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_ADAHSBOARD_CHANNEL_DETAILS_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_DASHBOARD_VISIBILITIES_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_LOGGEDIN_MOBILE_NUMBER_QUERY);
        sqLiteDatabase.execSQL(CREATE_CDASHBOARD_FQR_DASHBOARD_TITLELIST_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_CDASHBOARD_FQR_DASHBOARD_FQRDETAILS_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_CDASHBOARD_SOWN_FQR_VILLAGE_FILTER_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_LANGUAGE_LABELS_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_QUESTIONS_ALERT_TABLE_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_QUESTIONS_ANSWERS_ALERT_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_TIMELINE_QUESTIONS_ALERT_TABLE_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_TIMELINE_QUESTIONS_ANSWERS_ALERT_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_ACTIVITY_D_FIRST_LAYOUT_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_ACTIVITY_D_CAMPAIGN_LAYOUT_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_ACTIVITY_D_MENU_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_ACTIVITY_D_MIDDLE_MENU_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_ACTIVITY_D_CROP_LAYOUT_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_FEED_CATEGORY_MODULE_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_FEED_CATEGORY_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_SCORE_BOARD_TABLE_QUERY);
        sqLiteDatabase.execSQL(CREATE_FEED_READ_TABLE_SWIPE_QUERY);
        sqLiteDatabase.execSQL(NOTIFICATIONS_TABLE_QUERY);
        sqLiteDatabase.execSQL(SEEDPRODUCTION_DB_TOPWIDGET_TABLE_QUERY);
        sqLiteDatabase.execSQL(SEEDPRODUCTION_DB_VILLAGE_TABLE_QUERY);
        sqLiteDatabase.execSQL(SEEDPRODUCTION_DB_HYBRID_TABLE_QUERY);

        // These strings are instance fields rather than static constants, yet they are ready when
        // this runs. Field initializers finish inside the constructor, and SQLiteOpenHelper calls
        // onCreate only later, when a database is first opened.
        sqLiteDatabase.execSQL(userTableCreateQuery);
        sqLiteDatabase.execSQL(feedsTableCreateQuery);
        sqLiteDatabase.execSQL(testimonialTableCreateQuery);
        sqLiteDatabase.execSQL(bannersTableCreateQuery);
        sqLiteDatabase.execSQL(categoryTableCreateQuery);
        sqLiteDatabase.execSQL(feedShareTableCreateQuery);
        sqLiteDatabase.execSQL(buildTestimonialTableCreateQuery);
        sqLiteDatabase.execSQL(feedSaveTableCreateQuery);
        sqLiteDatabase.execSQL(companyListTableCreateQuery);
        sqLiteDatabase.execSQL(buildTestimonialImagesTableCreateQuery);
        sqLiteDatabase.execSQL(profileTable);
        sqLiteDatabase.execSQL(feedsReadTableCreateQuery);
        sqLiteDatabase.execSQL(commentTestimonialTableCreateQuery);
        sqLiteDatabase.execSQL(testimonialShareTable);
        sqLiteDatabase.execSQL(weatherTable);
        sqLiteDatabase.execSQL(weatherForecastTable);
        sqLiteDatabase.execSQL(feedLabelTable);
        sqLiteDatabase.execSQL(myFeedsReadTableCreateQuery);
    }

    /**
     * user_id is the rowid, and phone is NOT NULL and UNIQUE, so there is at most one row per
     * phone number and a row without one is rejected. The BOOL columns get NUMERIC affinity, as
     * SQLite has no separate boolean type.
     */
    private final String userTableCreateQuery = "CREATE TABLE user_table " +
            "(user_id              INTEGER PRIMARY KEY NOT NULL UNIQUE," +
            "name                 TEXT," +
            "phone                TEXT NOT NULL  UNIQUE," +
            "user_type            TEXT," +
            "auth_key             TEXT," +
            "notification_token   TEXT," +
            "notifcation_status   BOOL," +
            "profile_path         TEXT," +
            "created_date         TEXT," +
            "address              TEXT," +
            "shop_name            TEXT," +
            "company_association  TEXT," +
            "profile_image_url    TEXT," +
            "function             TEXT," +
            "otp_status           BOOL," +
            "signed_in            BOOL," +
            "password             TEXT);";

    /**
     * company_feed_share_id is the rowid, so there is one row per share id, while feed_id may
     * repeat across rows. Tab characters inside the column text act as whitespace. title_required,
     * author_name and share_feed sit last, matching the order in which upgrade cases 3 and 7
     * append them.
     */
    private final String feedsTableCreateQuery = "CREATE TABLE feeds_table" +
            "(company_feed_share_id            INTEGER PRIMARY KEY NOT NULL UNIQUE," +
            "feed_id              INTEGER," +
            "feed_description     TEXT," +
            "feed_title           TEXT," +
            "save                 INTEGER," +
            "share                INTEGER," +
            "is_liked             TEXT," +
            "is_shared            TEXT," +
            "company_name         TEXT," +
            "feed_logo            TEXT," +
            "feed_icon_url        TEXT," +
            "thumbnail_url        TEXT," +
            "created_date         TEXT," +
            "audio_url            TEXT," +
            "video_url            TEXT," +
            "image_url            TEXT," +
            "shared_date          TEXT," +
            "feed_type            TEXT," +
            "feed_logo_thumbnail  TEXT," +
            "feed_icon_type       TEXT," +
            "last_updated         TEXT," +
            "original_image       TEXT," +
            "label_name\t\t\tTEXT," +
            "label_id\t\t\t\tTEXT," +
            "label_selected\t\tBOOL," +
            "category_id         TEXT," +
            "module_id          TEXT, " +
            "feed_read_status  TEXT, " +
            "api_status   TEXT, " +
            "title_required   TEXT, " +
            "author_name   TEXT, " +
            "share_feed   TEXT);";

    /**
     * testimonial_id is the rowid, so each testimonial has one row holding a single comment and
     * commented_date. comment_testimonial_table has no key and can hold several comment rows per
     * testimonial_id.
     */
    private final String testimonialTableCreateQuery = "CREATE TABLE testimonial_table " +
            "(testimonial_id           INTEGER PRIMARY KEY NOT NULL UNIQUE," +
            "testimonial_description  TEXT," +
            "testimonial_title        TEXT," +
            "company_name             TEXT," +
            "comment                  TEXT," +
            "thumbnail_url            TEXT," +
            "created_date             TEXT," +
            "audio_url                TEXT," +
            "video_url                TEXT," +
            "image_url                TEXT," +
            "commented_date           TEXT," +
            "file_type                TEXT," +
            "feed_logo_thumbnail  \tTEXT);";


    /**
     * banners_table and category_table declare no key, so order_id and category_id may repeat and
     * each insert adds a row.
     */
    private final String bannersTableCreateQuery = "CREATE TABLE banners_table " +
            "(order_id                 INTEGER," +
            "file_name                TEXT);";

    private final String categoryTableCreateQuery = "CREATE TABLE category_table " +
            "(category_id                 INTEGER," +
            "category_name                TEXT," +
            "category_image                TEXT);";

    /**
     * feed_share_id is an AUTOINCREMENT rowid. The same feed can be shared any number of times,
     * and each share becomes a new row with an id that is never reused.
     */
    private final String feedShareTableCreateQuery = "CREATE TABLE feed_share_table " +
            "(feed_share_id            INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
            "user_id                  INTEGER," +
            "company_feed_share_id    INTEGER," +
            "feed_id                  INTEGER," +
            "shared_by                TEXT," +
            "time_stamp               TEXT," +
            "function                 TEXT," +
            "shared_date              TEXT);";

    /**
     * build_testimonial_id is an AUTOINCREMENT rowid, so each saved build gets a fresh id.
     * file_data and file_uri are both TEXT, so whatever file content goes here is held as a
     * string.
     */
    private final String buildTestimonialTableCreateQuery = "CREATE TABLE build_testimonial_table " +
            "(build_testimonial_id             INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
            "user_id                          INTEGER," +
            "build_testimonial_description    TEXT," +
            "file_type                        TEXT," +
            "time_stamp                       TEXT," +
            "share_type                       TEXT," +
            "company_id                       INTEGER," +
            "file_data                        TEXT," +
            "function                         TEXT," +
            "file_uri                         TEXT);";

    /**
     * Keyed by company_feed_share_id, so each shared feed has at most one save row. A second save
     * for the same id breaks the key rather than adding a row.
     */
    private final String feedSaveTableCreateQuery = "CREATE TABLE feed_save_table " +
            "(company_feed_share_id        INTEGER PRIMARY KEY NOT NULL UNIQUE," +
            "feed_id                      INTEGER," +
            "user_id                      INTEGER," +
            "time_stamp                   TEXT," +
            "save_type                    BOOL," +
            "function                     TEXT," +
            "shared_date                  TEXT);";


    private final String companyListTableCreateQuery = "CREATE TABLE company_list_table " +
            "(company_id                      INTEGER PRIMARY KEY NOT NULL," +
            "company_name                    TEXT);";

    private final String buildTestimonialImagesTableCreateQuery = "CREATE TABLE testimonial_images_table " +
            "(build_id                     INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
            "testimonial_id               INTEGER," +
            "file_type                    TEXT," +
            "time_stamp                   TEXT," +
            "file_data                    TEXT," +
            "file_uri                     TEXT," +
            "file_extension               TEXT);";

    /**
     * The only constraint is on phone_number, which is NOT NULL and UNIQUE: there is one row per
     * phone and none without one.
     */
    private final String profileTable = "CREATE TABLE profile_table " +
            "(user_name                    TEXT," +
            "phone_number                 TEXT NOT NULL  UNIQUE," +
            "address                      TEXT," +
            "shop_name                    TEXT," +
            "company_association          TEXT," +
            "profile_image_url            TEXT);";

    /**
     * One read flag per company_feed_share_id, the same key feeds_table uses. No foreign key links
     * the two, so deleting a feed leaves its read row in place.
     */
    private final String feedsReadTableCreateQuery = "CREATE TABLE feeds_read_table " +
            "(company_feed_share_id            INTEGER PRIMARY KEY NOT NULL UNIQUE," +
            "is_read                          BOOL);";


    private final String commentTestimonialTableCreateQuery = "CREATE TABLE comment_testimonial_table " +
            "(testimonial_id           INTEGER," +
            "company_name             TEXT," +
            "comment                  TEXT," +
            "commented_date           TEXT);";

    private final String testimonialShareTable = "CREATE TABLE testimonial_share_table " +
            "(testimonial_id               INTEGER," +
            "user_id                      INTEGER," +
            "share_type                   TEXT," +
            "company_id                   INTEGER," +
            "time_stamp                   TEXT," +
            "function                     TEXT);";

    /**
     * Tab characters inside the column text act as whitespace. With no key, each reading inserted
     * adds a row beside the older ones. The numeric fields have INTEGER affinity, so 21.6 is
     * stored as a real while 22.0 becomes 22.
     */
    private final String weatherTable = "CREATE TABLE weather_table " +
            "(feels_like                   INTEGER," +
            "humidity\t\t                INTEGER," +
            "visibilty                   \tINTEGER," +
            "uv_index                     INTEGER," +
            "weather_desc                 TEXT," +
            "wind_speed\t                INTEGER," +
            "precipitation\t            INTEGER);";


    /**
     * date is INTEGER PRIMARY KEY and so the rowid. There is one forecast per date value, and a
     * value that is not an integer, such as the text 'abc', is rejected with a datatype mismatch.
     */
    private final String weatherForecastTable = "CREATE TABLE weather_forecast_table " +
            "(date\t\t\t                INTEGER PRIMARY KEY NOT NULL," +
            "weather_desc                 TEXT," +
            "temperature\t\t            INTEGER," +
            "max_temp\t\t            \tINTEGER," +
            "min_temp\t\t            \tINTEGER);";

    /**
     * The key is the TEXT responded_time, so two label responses recorded with the same timestamp
     * string collide. auth_key has INTEGER affinity, so a key made only of digits is stored as a
     * number and one with letters stays text.
     */
    private final String feedLabelTable = "CREATE TABLE feeds_label_table " +
            "(company_feed_share_id        INTEGER," +
            "feed_id                      INTEGER," +
            "user_id                      INTEGER," +
            "auth_key                     INTEGER," +
            "responded_time               TEXT PRIMARY KEY NOT NULL UNIQUE," +
            "function                     TEXT," +
            "label_id\t\t                TEXT);";

    private final String languageLabelsTable = "CREATE TABLE language_labels_table " +
            "(language_labels\t\t        TEXT);";

    /**
     * Keyed by testimonial_id as the rowid, so there is one read record per testimonial, with
     * read_count kept beside the is_read flag.
     */
    private final String myFeedsReadTableCreateQuery = "CREATE TABLE myfeeds_read_table " +
            "(testimonial_id\t\t            INTEGER PRIMARY KEY NOT NULL UNIQUE," +
            "is_read                          BOOL," +
            "read_count\t\t\t\t\t    INTEGER);";

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Each case adds what a file on that version lacks and falls through to the next, so a
        // file on version 3 runs the case 3 statements and then those of cases 4 to 15. A step
        // that files on several older versions all need is written once, in the last of those
        // cases. newVersion is never read.
        switch (oldVersion) {
            // Creates the feed category, user, testimonial, sharing, weather, label and read
            // tables, replaces language_labels_table, and extends questions_alert_table.
            // feeds_table is not among the tables created, so a version-1 file must already hold
            // it for case 3 to alter it.
            case 1: {
                sqLiteDatabase.execSQL(CREATE_FEED_CATEGORY_MODULE_TABLE_QUERY);
                // Without the two columns that case 6 adds.
                sqLiteDatabase.execSQL("CREATE TABLE " + FEED_CATEGORY_TABLE + "(category_id TEXT, category_name TEXT, category_image TEXT )");
                sqLiteDatabase.execSQL(userTableCreateQuery);
                sqLiteDatabase.execSQL(testimonialTableCreateQuery);
                sqLiteDatabase.execSQL(bannersTableCreateQuery);
                sqLiteDatabase.execSQL(categoryTableCreateQuery);
                sqLiteDatabase.execSQL(feedShareTableCreateQuery);
                sqLiteDatabase.execSQL(buildTestimonialTableCreateQuery);
                sqLiteDatabase.execSQL(feedSaveTableCreateQuery);
                sqLiteDatabase.execSQL(companyListTableCreateQuery);
                sqLiteDatabase.execSQL(buildTestimonialImagesTableCreateQuery);
                sqLiteDatabase.execSQL(profileTable);
                sqLiteDatabase.execSQL(feedsReadTableCreateQuery);
                sqLiteDatabase.execSQL(commentTestimonialTableCreateQuery);
                sqLiteDatabase.execSQL(testimonialShareTable);
                sqLiteDatabase.execSQL(weatherTable);
                sqLiteDatabase.execSQL(weatherForecastTable);
                sqLiteDatabase.execSQL(feedLabelTable);
                sqLiteDatabase.execSQL(myFeedsReadTableCreateQuery);
                sqLiteDatabase.execSQL(CREATE_FEED_READ_TABLE_SWIPE_QUERY);
                // Dropping first lets this run whether or not the file already has a
                // language_labels_table, unlike the plain CREATEs around it. Whatever labels the
                // table held are discarded and must be written again.
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS language_labels_table");
                sqLiteDatabase.execSQL(CREATE_LANGUAGE_LABELS_TABLE_QUERY);
                // ALTER TABLE ... ADD COLUMN throws when the column already exists, and CREATE
                // TABLE without IF NOT EXISTS throws when the table already exists. Either one
                // aborts the whole upgrade, so each case, with the cases after it, must match
                // exactly the schema a file of that version has.
                sqLiteDatabase.execSQL("ALTER TABLE " + QUESTIONS_ALERT_TABLE + " ADD COLUMN quiz_set_id TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + QUESTIONS_ALERT_TABLE + " ADD COLUMN category_id TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + QUESTIONS_ALERT_TABLE + " ADD COLUMN module_id TEXT DEFAULT ''");
            }
            // A file on version 2 takes the same path as one on version 3, since case 2 has no
            // statements of its own. Cases 5 and 12 work the same way with the case after them.
            case 2:
            case 3: {
                // The two columns are appended in the same order as in feedsTableCreateQuery and
                // before share_feed from case 7, so column positions match fresh files. Existing
                // rows get '' in both columns.
                sqLiteDatabase.execSQL("ALTER TABLE " + FEEDS_TABLE + " ADD COLUMN title_required TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + FEEDS_TABLE + " ADD COLUMN author_name TEXT DEFAULT ''");
            }
            case 4:
                // Creates the timeline copies of the two question tables. A file on version 1 also
                // gets them here by falling through, since case 1 does not create them.
                sqLiteDatabase.execSQL(CREATE_TIMELINE_QUESTIONS_ALERT_TABLE_TABLE_QUERY);
                sqLiteDatabase.execSQL(CREATE_TIMELINE_QUESTIONS_ANSWERS_ALERT_TABLE_QUERY);
            case 5:
            case 6: {
                // These columns complete the three-column feed_category_table that case 1 builds,
                // so a version-1 file ends up with the same five columns as a fresh one.
                // score_board is created here for files on versions 1 to 6.
                sqLiteDatabase.execSQL("ALTER TABLE " + FEED_CATEGORY_TABLE + " ADD COLUMN category_certificate_path TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + FEED_CATEGORY_TABLE + " ADD COLUMN category_total_score TEXT DEFAULT ''");
                sqLiteDatabase.execSQL(CREATE_SCORE_BOARD_TABLE_QUERY);
            }
            case 7: {
                sqLiteDatabase.execSQL("ALTER TABLE " + FEEDS_TABLE + " ADD COLUMN share_feed TEXT DEFAULT ''");
            }
            case 8:
                // These tables are made without the columns that the later cases add, such as
                // ff_userid and access_token.
                sqLiteDatabase.execSQL("CREATE TABLE " + RECORDS_LOG_TABLE + "(plan_card_count LONG, updated_date TEXT, distance_travelled LONG, assign_to TEXT, first_name TEXT)");
                sqLiteDatabase.execSQL("CREATE TABLE " + RECORDS_LOG_DETAILS_TABLE + "(plan_card_id TEXT, location_name TEXT, activity TEXT, activity_card_type TEXT, ff_name TEXT, user_distance_travelled TEXT, plancount TEXT, user_updateddate TEXT, distance_travelled DOUBLE, activity_key_value TEXT, start_time TEXT, end_time TEXT, lat_position TEXT, long_position TEXT, mode TEXT, activity_name TEXT)");
            case 9:
                // travelLogDetails gets plan_id and mode appended. The five activity_d tables are
                // created whole from the same strings onCreate uses.
                sqLiteDatabase.execSQL("ALTER TABLE " + TRAVEL_LOG_DETAILS_TABLE + " ADD COLUMN plan_id TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + TRAVEL_LOG_DETAILS_TABLE + " ADD COLUMN mode TEXT DEFAULT ''");
                sqLiteDatabase.execSQL(CREATE_ACTIVITY_D_FIRST_LAYOUT_TABLE_QUERY);
                sqLiteDatabase.execSQL(CREATE_ACTIVITY_D_CAMPAIGN_LAYOUT_TABLE_QUERY);
                sqLiteDatabase.execSQL(CREATE_ACTIVITY_D_MENU_TABLE_QUERY);
                sqLiteDatabase.execSQL(CREATE_ACTIVITY_D_MIDDLE_MENU_TABLE_QUERY);
                sqLiteDatabase.execSQL(CREATE_ACTIVITY_D_CROP_LAYOUT_TABLE_QUERY);
            case 10:
                // ff_userid goes on both records tables. For a file that started below version 9,
                // recordsLogDetails is the one case 8 just made. No case creates
                // recordsLogDetails_today, so this ALTER and the later ones need it to be present
                // already.
                sqLiteDatabase.execSQL("ALTER TABLE " + RECORDS_LOG_DETAILS_TABLE + " ADD COLUMN ff_userid TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + RECORDS_LOG_DETAILS_TABLE_TODAY + " ADD COLUMN ff_userid TEXT DEFAULT ''");
            case 11:
                // The channel_key added to pendingCards runs between the two activities columns.
                // The order has no effect, because each ALTER touches only its own table, and each
                // table still gets its columns in CREATE-string order.
                sqLiteDatabase.execSQL("ALTER TABLE " + ACTIVITIES_TABLE + " ADD COLUMN channel_value TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + PENDING_CARDS_TABLE + " ADD COLUMN channel_key TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + ACTIVITIES_TABLE + " ADD COLUMN channel_key TEXT DEFAULT ''");
            case 12:
            case 13:
                // Appends access_token to recordsLog. For files below version 9, that is the
                // five-column table case 8 created.
                sqLiteDatabase.execSQL("ALTER TABLE " + RECORDS_LOG_TABLE + " ADD COLUMN access_token TEXT DEFAULT ''");
            case 14:
                // notifications_table and the three seed production tables arrive here whole,
                // while icon_url, activity_coins, active_days and activiy_count are appended to
                // existing tables.
                sqLiteDatabase.execSQL(NOTIFICATIONS_TABLE_QUERY);
                sqLiteDatabase.execSQL("ALTER TABLE " + PROFILE_TABLE + " ADD COLUMN active_days TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + PROFILE_TABLE + " ADD COLUMN activiy_count TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + ACTIVITIES_TABLE + " ADD COLUMN icon_url TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + ACTIVITIES_TABLE + " ADD COLUMN activity_coins TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + PENDING_CARDS_TABLE + " ADD COLUMN icon_url TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + PENDING_CARDS_TABLE + " ADD COLUMN activity_coins TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + RECORDS_LOG_DETAILS_TABLE + " ADD COLUMN activity_icon_url TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + RECORDS_LOG_DETAILS_TABLE_TODAY + " ADD COLUMN activity_icon_url TEXT DEFAULT ''");
                sqLiteDatabase.execSQL(SEEDPRODUCTION_DB_TOPWIDGET_TABLE_QUERY);
                sqLiteDatabase.execSQL(SEEDPRODUCTION_DB_VILLAGE_TABLE_QUERY);
                sqLiteDatabase.execSQL(SEEDPRODUCTION_DB_HYBRID_TABLE_QUERY);
            case 15:
                // The last step, reached by every file on versions 1 to 15. It appends the coin
                // and review columns to both records tables, area_of_operatoin to recordsLog,
                // coins_name to activities, and the coin, timeline and knowledge pairs to profile.
                // For both records tables, the six new columns land in the same order as in their
                // CREATE strings.
                sqLiteDatabase.execSQL("ALTER TABLE " + RECORDS_LOG_DETAILS_TABLE + " ADD COLUMN submitted_by TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + RECORDS_LOG_DETAILS_TABLE + " ADD COLUMN total_coins TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + RECORDS_LOG_DETAILS_TABLE + " ADD COLUMN coins_mgr_status TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + RECORDS_LOG_DETAILS_TABLE_TODAY + " ADD COLUMN submitted_by TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + RECORDS_LOG_DETAILS_TABLE_TODAY + " ADD COLUMN total_coins TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + RECORDS_LOG_DETAILS_TABLE_TODAY + " ADD COLUMN coins_mgr_status TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + RECORDS_LOG_TABLE + " ADD COLUMN area_of_operatoin TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + RECORDS_LOG_DETAILS_TABLE + " ADD COLUMN actual_coins TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + RECORDS_LOG_DETAILS_TABLE_TODAY + " ADD COLUMN actual_coins TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + RECORDS_LOG_DETAILS_TABLE_TODAY + " ADD COLUMN manager_review TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + RECORDS_LOG_DETAILS_TABLE + " ADD COLUMN manager_review TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + RECORDS_LOG_DETAILS_TABLE + " ADD COLUMN coins_name TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + RECORDS_LOG_DETAILS_TABLE_TODAY + " ADD COLUMN coins_name TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + ACTIVITIES_TABLE + " ADD COLUMN coins_name TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + PROFILE_TABLE + " ADD COLUMN coins_name TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + PROFILE_TABLE + " ADD COLUMN total_coins TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + PROFILE_TABLE + " ADD COLUMN timeline_name TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + PROFILE_TABLE + " ADD COLUMN timeline_value TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + PROFILE_TABLE + " ADD COLUMN knowledge_name TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + PROFILE_TABLE + " ADD COLUMN knowledge_value TEXT DEFAULT ''");
                // Stops after the version-16 step. A case 16 for a higher version would go above
                // this break, so that files on 15 and below still fall through into it.
                break;
            // Reached only by an oldVersion outside 1 to 15, which never happens through
            // getInstance. SQLiteOpenHelper calls onCreate for version 0, and onDowngrade rather
            // than this method for a version above 16. A helper built with the public constructor
            // and a higher version would reach this for files on 16 and up, and change nothing.
            default:
                break;
        }
    }
}
