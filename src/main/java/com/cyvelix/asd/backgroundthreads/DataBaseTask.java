/*
 * Copies the performance data between the in-memory singletons and SQLite on an AsyncTask worker
 * thread, then reports back on the main thread. The constructor fixes every collaborator, and
 * AsyncTask lets an instance execute only once, so each task serves a single run. In the insert
 * path the tables are emptied first, then year rows and month rows are written; the load path
 * reads the same nineteen sections back into the matching setters. The listener is never told of a
 * failure; it learns only that the task ended.
 */
package com.cyvelix.asd.backgroundthreads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dao.PerformanceDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.utils.MonthSingleton;
import com.cyvelix.asd.utils.YearSingleton;

/**
 * Moves the performance data (distance, campaigns, crops, products, villages and plan summary)
 * between the year and month singletons and the performance tables, off the main thread. The
 * "type" column of every table tells the year rows (yearType) from the month rows (monthType).
 * execute(R.string.insert) replaces the stored rows with what the singletons hold;
 * execute(R.string.load) fills the singletons from the stored rows. Either way the listener's
 * onDataBase follows.
 */
public class DataBaseTask extends AsyncTask<String, Void, Void> {

    /**
     * Used only to resolve R.string.insert and R.string.load, so the command matches whatever text
     * those resources hold.
     */
    private final Context context;
    private final OnDataBaseListener onDataBaseListener;
    private final PerformanceDAO performanceDAO;
    /**
     * Shared holders: the insert path only reads them, while the load path overwrites each of
     * their nineteen sections with what the DAO returns.
     */
    private final YearSingleton yearSingleton;
    private final MonthSingleton monthSingleton;
    /**
     * Tag written into and filtered on by every DAO call; yearType and monthType must differ, or a
     * load would read the month rows into the year singleton as well.
     */
    private final String monthType;
    private final String yearType;

    /**
     * Arguments are stored as given, with no null checks; a null DAO or singleton shows up as an
     * exception caught in doInBackground.
     */
    public DataBaseTask(Context context, OnDataBaseListener onDataBaseListener, PerformanceDAO performanceDAO,
                        YearSingleton yearSingleton, MonthSingleton monthSingleton, String monthType, String yearType) {
        this.context = context;
        this.onDataBaseListener = onDataBaseListener;
        this.performanceDAO = performanceDAO;
        this.yearSingleton = yearSingleton;
        this.monthSingleton = monthSingleton;
        this.monthType = monthType;
        this.yearType = yearType;
    }

    /**
     * params[0] is the text of R.string.insert or R.string.load; any other value does nothing.
     */
    @Override
    protected Void doInBackground(String... params) {
        try {
            // The match ignores case. Calling execute with no argument throws inside the try and
            // is caught, so nothing is read or written but the listener is still called.
            if (params[0].equalsIgnoreCase(context.getString(R.string.insert))) {
                // The insert path asks DatabaseContext for handle 0 and the load path for handle
                // 1; that one handle is passed to every DAO call of the path.
                SQLiteDatabase db = DatabaseContext.getDBObject(0);
                // The delete runs first and the year inserts come before the month ones; an
                // exception thrown by any call skips every call after it in this path.
                deleteRecords(db);
                insertYearRecords(db);
                insertMonthRecords(db);
            } else if (params[0].equalsIgnoreCase(context.getString(R.string.load))) {
                SQLiteDatabase db = DatabaseContext.getDBObject(1);
                loadYearRecords(db);
                loadMonthRecords(db);
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, so the task always completes normally and
            // onPostExecute still runs.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Runs on the main thread after doInBackground returns, whether the command was insert,
        // load, unknown or failed, so the listener cannot tell these cases apart.
        onDataBaseListener.onDataBase();
    }

    /**
     * Every performance table is emptied, year and month rows alike. A section a singleton does
     * not hold (null) is then left out by the DAO's insert, which fails on it alone.
     */
    private void deleteRecords(SQLiteDatabase db) {
        // The six distance and campaign tables share one delete method, which takes the table
        // name.
        performanceDAO.deleteDistanceRecord(db, "distance");
        performanceDAO.deleteDistanceRecord(db, "total_campaigns");
        performanceDAO.deleteDistanceRecord(db, "fgm_campaigns");
        performanceDAO.deleteDistanceRecord(db, "fhv_campaigns");
        performanceDAO.deleteDistanceRecord(db, "mc_campaigns");
        performanceDAO.deleteDistanceRecord(db, "demo_campaigns");
        // This call, like deleteActivityVillageRecords and deletePlanSummaryRecords, takes no
        // table name and works on the DAO's own fixed table.
        performanceDAO.deleteAllRecords(db);
        // Eight crop and product tables, one for each pairing of campaign kind with crops or
        // products.
        performanceDAO.deleteCropsProductsRecords(db, "fgm_crops");
        performanceDAO.deleteCropsProductsRecords(db, "fhv_crops");
        performanceDAO.deleteCropsProductsRecords(db, "mc_crops");
        performanceDAO.deleteCropsProductsRecords(db, "demo_crops");
        performanceDAO.deleteCropsProductsRecords(db, "fgm_products");
        performanceDAO.deleteCropsProductsRecords(db, "fhv_products");
        performanceDAO.deleteCropsProductsRecords(db, "mc_products");
        performanceDAO.deleteCropsProductsRecords(db, "demo_products");
        performanceDAO.deleteActivityVillageRecords(db);
        performanceDAO.deleteVillagesRecords(db, "village_crops");
        performanceDAO.deleteVillagesRecords(db, "village_products");
        performanceDAO.deletePlanSummaryRecords(db);
    }

    /**
     * Each call passes a year singleton section, yearType and, where the DAO method serves several
     * tables, the table name. These names must match those in deleteRecords and loadYearRecords,
     * or a round trip will not bring the same data back.
     */
    private void insertYearRecords(SQLiteDatabase db) {
        performanceDAO.insertDistanceRecords(db, yearSingleton.getDistanceArray(), yearType, "distance");
        performanceDAO.insertDistanceRecords(db, yearSingleton.getTotalCampaigns(), yearType, "total_campaigns");
        performanceDAO.insertDistanceRecords(db, yearSingleton.getFgmCampaigns(), yearType, "fgm_campaigns");
        performanceDAO.insertDistanceRecords(db, yearSingleton.getFhvCampaigns(), yearType, "fhv_campaigns");
        performanceDAO.insertDistanceRecords(db, yearSingleton.getMcCampaigns(), yearType, "mc_campaigns");
        performanceDAO.insertDistanceRecords(db, yearSingleton.getDemoCampaigns(), yearType, "demo_campaigns");
        performanceDAO.insertAllRecords(db, yearSingleton.getAllCrops(), yearType);
        performanceDAO.insertCropsProductsRecords(db, yearSingleton.getFgmCropsList(), yearType, "fgm_crops");
        performanceDAO.insertCropsProductsRecords(db, yearSingleton.getFhvCropsList(), yearType, "fhv_crops");
        performanceDAO.insertCropsProductsRecords(db, yearSingleton.getMcCropsList(), yearType, "mc_crops");
        performanceDAO.insertCropsProductsRecords(db, yearSingleton.getDemoCropsList(), yearType, "demo_crops");
        performanceDAO.insertCropsProductsRecords(db, yearSingleton.getFgmProductsList(), yearType, "fgm_products");
        performanceDAO.insertCropsProductsRecords(db, yearSingleton.getFhvProductsList(), yearType, "fhv_products");
        performanceDAO.insertCropsProductsRecords(db, yearSingleton.getMcProductsList(), yearType, "mc_products");
        performanceDAO.insertCropsProductsRecords(db, yearSingleton.getDemoProductsList(), yearType, "demo_products");
        // Activity villages, like the all-crops section and the plan summary, have dedicated DAO
        // methods and no table-name argument.
        performanceDAO.insertActivityVillagesRecords(db, yearSingleton.getActivityVillages(), yearType);
        performanceDAO.insertVillageRecords(db, yearSingleton.getVillageCropList(), yearType, "village_crops");
        performanceDAO.insertVillageRecords(db, yearSingleton.getVillageProductList(), yearType, "village_products");
        performanceDAO.insertPlanSummaryRecords(db, yearSingleton.getPlanList(), yearType);
    }

    /**
     * Mirrors insertYearRecords with the month singleton and monthType; the section list stays in
     * step with insertYearRecords, both load methods and deleteRecords.
     */
    private void insertMonthRecords(SQLiteDatabase db) {
        performanceDAO.insertDistanceRecords(db, monthSingleton.getDistanceArray(), monthType, "distance");
        performanceDAO.insertDistanceRecords(db, monthSingleton.getTotalCampaigns(), monthType, "total_campaigns");
        performanceDAO.insertDistanceRecords(db, monthSingleton.getFgmCampaigns(), monthType, "fgm_campaigns");
        performanceDAO.insertDistanceRecords(db, monthSingleton.getFhvCampaigns(), monthType, "fhv_campaigns");
        performanceDAO.insertDistanceRecords(db, monthSingleton.getMcCampaigns(), monthType, "mc_campaigns");
        performanceDAO.insertDistanceRecords(db, monthSingleton.getDemoCampaigns(), monthType, "demo_campaigns");
        performanceDAO.insertAllRecords(db, monthSingleton.getAllCrops(), monthType);
        performanceDAO.insertCropsProductsRecords(db, monthSingleton.getFgmCropsList(), monthType, "fgm_crops");
        performanceDAO.insertCropsProductsRecords(db, monthSingleton.getFhvCropsList(), monthType, "fhv_crops");
        performanceDAO.insertCropsProductsRecords(db, monthSingleton.getMcCropsList(), monthType, "mc_crops");
        performanceDAO.insertCropsProductsRecords(db, monthSingleton.getDemoCropsList(), monthType, "demo_crops");
        performanceDAO.insertCropsProductsRecords(db, monthSingleton.getFgmProductsList(), monthType, "fgm_products");
        performanceDAO.insertCropsProductsRecords(db, monthSingleton.getFhvProductsList(), monthType, "fhv_products");
        performanceDAO.insertCropsProductsRecords(db, monthSingleton.getMcProductsList(), monthType, "mc_products");
        performanceDAO.insertCropsProductsRecords(db, monthSingleton.getDemoProductsList(), monthType, "demo_products");
        performanceDAO.insertActivityVillagesRecords(db, monthSingleton.getActivityVillages(), monthType);
        performanceDAO.insertVillageRecords(db, monthSingleton.getVillageCropList(), monthType, "village_crops");
        performanceDAO.insertVillageRecords(db, monthSingleton.getVillageProductList(), monthType, "village_products");
        performanceDAO.insertPlanSummaryRecords(db, monthSingleton.getPlanList(), monthType);
    }

    /**
     * Reads each section filtered by yearType and passes the result straight to its setter,
     * replacing whatever the singleton held; a section with no stored rows receives whatever the
     * DAO returns for an empty result.
     */
    private void loadYearRecords(SQLiteDatabase db) {
        yearSingleton.setDistanceArray(performanceDAO.getDistanceRecords(db, yearType, "distance"));
        yearSingleton.setTotalCampaigns(performanceDAO.getDistanceRecords(db, yearType, "total_campaigns"));
        yearSingleton.setFgmCampaigns(performanceDAO.getDistanceRecords(db, yearType, "fgm_campaigns"));
        yearSingleton.setFhvCampaigns(performanceDAO.getDistanceRecords(db, yearType, "fhv_campaigns"));
        yearSingleton.setMcCampaigns(performanceDAO.getDistanceRecords(db, yearType, "mc_campaigns"));
        yearSingleton.setDemoCampaigns(performanceDAO.getDistanceRecords(db, yearType, "demo_campaigns"));
        yearSingleton.setAllCrops(performanceDAO.getAllRecords(db, yearType));
        yearSingleton.setFgmCropsList(performanceDAO.getCropsProductsRecords(db, yearType, "fgm_crops"));
        yearSingleton.setFhvCropsList(performanceDAO.getCropsProductsRecords(db, yearType, "fhv_crops"));
        yearSingleton.setMcCropsList(performanceDAO.getCropsProductsRecords(db, yearType, "mc_crops"));
        yearSingleton.setDemoCropsList(performanceDAO.getCropsProductsRecords(db, yearType, "demo_crops"));
        yearSingleton.setFgmProductsList(performanceDAO.getCropsProductsRecords(db, yearType, "fgm_products"));
        yearSingleton.setFhvProductsList(performanceDAO.getCropsProductsRecords(db, yearType, "fhv_products"));
        yearSingleton.setMcProductsList(performanceDAO.getCropsProductsRecords(db, yearType, "mc_products"));
        yearSingleton.setDemoProductsList(performanceDAO.getCropsProductsRecords(db, yearType, "demo_products"));
        yearSingleton.setActivityVillages(performanceDAO.getActivityVillagesRecords(db, yearType));
        yearSingleton.setVillageCropList(performanceDAO.getVillagesRecords(db, yearType, "village_crops"));
        yearSingleton.setVillageProductList(performanceDAO.getVillagesRecords(db, yearType, "village_products"));
        yearSingleton.setPlanList(performanceDAO.getPlanSummaryRecords(db, yearType));
    }

    /**
     * Same sections and table names as loadYearRecords, filtered by monthType into the month
     * singleton.
     */
    private void loadMonthRecords(SQLiteDatabase db) {
        monthSingleton.setDistanceArray(performanceDAO.getDistanceRecords(db, monthType, "distance"));
        monthSingleton.setTotalCampaigns(performanceDAO.getDistanceRecords(db, monthType, "total_campaigns"));
        monthSingleton.setFgmCampaigns(performanceDAO.getDistanceRecords(db, monthType, "fgm_campaigns"));
        monthSingleton.setFhvCampaigns(performanceDAO.getDistanceRecords(db, monthType, "fhv_campaigns"));
        monthSingleton.setMcCampaigns(performanceDAO.getDistanceRecords(db, monthType, "mc_campaigns"));
        monthSingleton.setDemoCampaigns(performanceDAO.getDistanceRecords(db, monthType, "demo_campaigns"));
        monthSingleton.setAllCrops(performanceDAO.getAllRecords(db, monthType));
        monthSingleton.setFgmCropsList(performanceDAO.getCropsProductsRecords(db, monthType, "fgm_crops"));
        monthSingleton.setFhvCropsList(performanceDAO.getCropsProductsRecords(db, monthType, "fhv_crops"));
        monthSingleton.setMcCropsList(performanceDAO.getCropsProductsRecords(db, monthType, "mc_crops"));
        monthSingleton.setDemoCropsList(performanceDAO.getCropsProductsRecords(db, monthType, "demo_crops"));
        monthSingleton.setFgmProductsList(performanceDAO.getCropsProductsRecords(db, monthType, "fgm_products"));
        monthSingleton.setFhvProductsList(performanceDAO.getCropsProductsRecords(db, monthType, "fhv_products"));
        monthSingleton.setMcProductsList(performanceDAO.getCropsProductsRecords(db, monthType, "mc_products"));
        monthSingleton.setDemoProductsList(performanceDAO.getCropsProductsRecords(db, monthType, "demo_products"));
        monthSingleton.setActivityVillages(performanceDAO.getActivityVillagesRecords(db, monthType));
        monthSingleton.setVillageCropList(performanceDAO.getVillagesRecords(db, monthType, "village_crops"));
        monthSingleton.setVillageProductList(performanceDAO.getVillagesRecords(db, monthType, "village_products"));
        monthSingleton.setPlanList(performanceDAO.getPlanSummaryRecords(db, monthType));
    }
}
