/*
 * Persists the dashboard's plan targets in adashboard_plans_target_values_table and reads them
 * back as one ActivityDashboardPlansTargetDTO of six strings. Callers take the shared instance
 * from getInstance and pass their own open SQLiteDatabase to each method. The write commits only
 * if every bind and the execute succeed. The read folds all rows into one DTO, so emptying the
 * table with the delete method before writing keeps the read equal to the last write.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.ActivityDashboardPlansTargetDTO;

public class ActivityDashboardPlansTargetValuesDAO {

    /**
     * Single shared instance, created on first use; the class holds no other state.
     */
    private static ActivityDashboardPlansTargetValuesDAO activityDashboardPlansTargetValuesDAO;
    private ActivityDashboardPlansTargetValuesDAO() {

    }

    public static ActivityDashboardPlansTargetValuesDAO getInstance(){
        if (activityDashboardPlansTargetValuesDAO == null)
            activityDashboardPlansTargetValuesDAO = new ActivityDashboardPlansTargetValuesDAO();
        return activityDashboardPlansTargetValuesDAO;
    }

    public boolean insertRecordsDashboardPlansTargetValues(SQLiteDatabase db, ActivityDashboardPlansTargetDTO activityDashboardPlansTargetDTO) {

        SQLiteStatement insertSQL = null;
        try {

            db.beginTransaction();

            // INSERT OR REPLACE deletes a row that clashes with a unique or primary key of the
            // table before inserting; if the table has no such key, each call adds another row.
            insertSQL = db.compileStatement("INSERT OR REPLACE  INTO adashboard_plans_target_values_table(farmer_visit_plans_target,group_meeting_plans_target,mass_campaign_plans_target,demonstartion_plans_target,partner_visit_plans_target,active_user) values (?,?,?,?,?,?)");


                // Android rejects a null value in bindString with an exception, so a null getter
                // result here sends control to the catch, which returns false; the transaction
                // then ends without commit and no partial row is kept.
                insertSQL.bindString(1, activityDashboardPlansTargetDTO.getFarmer_visit_plans_target());
                insertSQL.bindString(2, activityDashboardPlansTargetDTO.getGroup_meeting_plans_target());
                insertSQL.bindString(3, activityDashboardPlansTargetDTO.getMass_campaign_plans_target());
                insertSQL.bindString(4, activityDashboardPlansTargetDTO.getDemonstartion_plans_target());
                insertSQL.bindString(5, activityDashboardPlansTargetDTO.getPartner_visit_plans_target());
                insertSQL.bindString(6, activityDashboardPlansTargetDTO.getActive_user_percentage());
                insertSQL.execute();

            // Only after this call does endTransaction commit; an exception skips it and the
            // insert is rolled back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (insertSQL != null) {
                insertSQL.close();
            }
            db.endTransaction();
        }
        return true;

    }


    public ActivityDashboardPlansTargetDTO getActivityDashboardPlansTargetValues(SQLiteDatabase db) {

        Cursor cursor = null;
        // Created before the query, so an empty table or a failed read still returns a non-null
        // DTO whose fields were never set.
        ActivityDashboardPlansTargetDTO activityDashboardPlansTargetDTO = new ActivityDashboardPlansTargetDTO();

        try {

            // Columns are read by position 0 to 5, so the table's column order must match the
            // insert's column list.
            cursor = db.rawQuery("SELECT * from adashboard_plans_target_values_table", null);
            if (cursor.moveToFirst()) {
                // Every row overwrites the same DTO; with two rows stored, the values of the
                // second one visited are returned.
                do {

                    activityDashboardPlansTargetDTO.setFarmer_visit_plans_target(cursor.getString(0));
                    activityDashboardPlansTargetDTO.setGroup_meeting_plans_target(cursor.getString(1));
                    activityDashboardPlansTargetDTO.setMass_campaign_plans_target(cursor.getString(2));
                    activityDashboardPlansTargetDTO.setDemonstartion_plans_target(cursor.getString(3));
                    activityDashboardPlansTargetDTO.setPartner_visit_plans_target(cursor.getString(4));
                    activityDashboardPlansTargetDTO.setActive_user_percentage(cursor.getString(5));

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // The error is only printed; the DTO may come back holding just the fields set before
            // the failure.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }
        return activityDashboardPlansTargetDTO;
    }

    /**
     * Empties the table; returns false only when the statement throws.
     */
    public boolean deleteActivityDashboardPlansTargetRecords(SQLiteDatabase db) {
        try {
            db.execSQL("delete from adashboard_plans_target_values_table");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
