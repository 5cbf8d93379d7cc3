/*
 * Stores per-profile counts and target values in adashboard_profile_count_table and reads them
 * back. A list of DTOs is written as rows inside one transaction, while the read collapses
 * whatever rows exist into a single DTO holding the last one visited. Methods take the caller's
 * open SQLiteDatabase and report failure through a false result or an unfilled DTO rather than an
 * exception.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.ActivityDashboardProfileCountDTO;

import java.util.ArrayList;

public class ActivityDashboardProfileCountDAO {

    /**
     * Shared instance returned by getInstance; null until the first call.
     */
    private static ActivityDashboardProfileCountDAO activityDashboardProfileCountDAO;
    private ActivityDashboardProfileCountDAO() {

    }

    public static ActivityDashboardProfileCountDAO getInstance(){
        if (activityDashboardProfileCountDAO == null)
            activityDashboardProfileCountDAO = new ActivityDashboardProfileCountDAO();
        return activityDashboardProfileCountDAO;
    }

    /* ------------- Function To Insert local DB -------------- */
    public boolean insertRecordsDashboardProfileCount(SQLiteDatabase db, ArrayList<ActivityDashboardProfileCountDTO>activityDashboardProfileCountDTO) {

        // Declared outside the try so the finally block can close it after success or failure.
        SQLiteStatement insertSQL = null;
        try {

            db.beginTransaction();

            // Compiled once and reused for every element; each pass rebinds all three parameters
            // before executing.
            insertSQL = db.compileStatement("INSERT OR REPLACE  INTO adashboard_profile_count_table(Profile,profile_count,Profile_target_value) values (?,?,?)");

           // An empty list inserts nothing, yet the transaction still commits and the method
           // returns true.
           for(ActivityDashboardProfileCountDTO profileCountDTO :activityDashboardProfileCountDTO) {
                // A null profile, count or target makes bindString throw, and rows already
                // executed in this call are rolled back too: with three DTOs where the second has
                // a null count, nothing is stored and false is returned.
                insertSQL.bindString(1, profileCountDTO.getProfile());
               insertSQL.bindString(2,profileCountDTO.getProfile_count());
               insertSQL.bindString(3,profileCountDTO.getProfile_target_value());
               System.out.println("_______activityDashboardChdfhgfhtner_value _ : " + profileCountDTO.getProfile());
                insertSQL.execute();
            }
            // Commit marker for endTransaction in the finally block.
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


    public ActivityDashboardProfileCountDTO getActivityDashboardProfileCount(SQLiteDatabase db) {

        Cursor cursor = null;
        // One DTO for the whole table: a list written as three rows reads back as the third row's
        // profile, count and target, since each loop pass overwrites the same fields.
        ActivityDashboardProfileCountDTO activityDashboardProfileCountDTO = new ActivityDashboardProfileCountDTO();

        try {

            cursor = db.rawQuery("SELECT * from adashboard_profile_count_table", null);
            if (cursor.moveToFirst()) {
                do {

                    activityDashboardProfileCountDTO.setProfile(cursor.getString(0));
                    activityDashboardProfileCountDTO.setProfile_count(cursor.getString(1));
                    activityDashboardProfileCountDTO.setProfile_target_value(cursor.getString(2));
                    System.out.println("______ getProfile() _____ : " + activityDashboardProfileCountDTO.getProfile());
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Printed only; the caller cannot tell a failed read from an empty table.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }
        return activityDashboardProfileCountDTO;
    }

    /**
     * Deletes all profile rows; false only if the SQL throws.
     */
    public boolean deleteActivityDashboardProfileCount(SQLiteDatabase db) {
        try {
            db.execSQL("delete from adashboard_profile_count_table");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
