/*
 * Keeps five activity targets in adashboard_target_values_table and reads them back as one
 * ActivityDashboardTargetDTO. The write binds the five DTO strings in one transaction, the read
 * copies columns by position into a single DTO, and the delete method empties the table. Because
 * the read keeps only the last row it visits, clearing the table before writing keeps reads in
 * step with the latest write.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.ActivityDashboardTargetDTO;

public class ActivityDashboardTargetValuesDAO {

    private static ActivityDashboardTargetValuesDAO activityDashboardTargetValuesDAO;
    private ActivityDashboardTargetValuesDAO() {

    }

    /**
     * Creates the single instance on the first call and hands back the same object from then on.
     */
    public static ActivityDashboardTargetValuesDAO getInstance(){
        if (activityDashboardTargetValuesDAO == null)
            activityDashboardTargetValuesDAO = new ActivityDashboardTargetValuesDAO();
        return activityDashboardTargetValuesDAO;
    }

    /* ------------- Function To Insert local DB -------------- */
    public boolean insertRecordsDashboardTargetValues(SQLiteDatabase db, ActivityDashboardTargetDTO activityDashboardTargetDTO) {

        // Null until compileStatement succeeds, which is why the finally block checks it before
        // closing.
        SQLiteStatement insertSQL = null;
        try {

            db.beginTransaction();

            // The column order here fixes the positions used by the read below.
            insertSQL = db.compileStatement("INSERT OR REPLACE  INTO adashboard_target_values_table(farmer_visit_target,group_meeting_target,mass_campaign_target,demonstartion_target,partner_visit_target) values (?,?,?,?,?)");


            // A null target string makes bindString throw, so the method returns false and nothing
            // is committed.
            insertSQL.bindString(1, activityDashboardTargetDTO.getFarmer_visit_target());
            insertSQL.bindString(2, activityDashboardTargetDTO.getGroup_meeting_target());
            insertSQL.bindString(3, activityDashboardTargetDTO.getMass_campaign_target());
            insertSQL.bindString(4, activityDashboardTargetDTO.getDemonstartion_target());
            insertSQL.bindString(5, activityDashboardTargetDTO.getPartner_visit_target());
            insertSQL.execute();

            // Without this mark, endTransaction in the finally block rolls the insert back.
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


    public ActivityDashboardTargetDTO getActivityDashboardTargetValues(SQLiteDatabase db) {

        Cursor cursor = null;
        // Returned even if the table is empty, with every field left unset.
        ActivityDashboardTargetDTO activityDashboardTargetDTO = new ActivityDashboardTargetDTO();

        try {

            // SELECT * is read by index, so indexes 0 to 4 must line up with the table's column
            // order.
            cursor = db.rawQuery("SELECT * from adashboard_target_values_table", null);
            if (cursor.moveToFirst()) {
                // If several rows exist, each pass overwrites the fields; two stored rows yield
                // the values of the second one visited.
                do {

                    activityDashboardTargetDTO.setFarmer_visit_target(cursor.getString(0));
                    activityDashboardTargetDTO.setGroup_meeting_target(cursor.getString(1));
                    activityDashboardTargetDTO.setMass_campaign_target(cursor.getString(2));
                    activityDashboardTargetDTO.setDemonstartion_target(cursor.getString(3));
                    activityDashboardTargetDTO.setPartner_visit_target(cursor.getString(4));

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Failure is printed and swallowed; callers get the DTO as filled so far.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }
        return activityDashboardTargetDTO;
    }

    /**
     * Deletes all target rows; false only when execSQL throws.
     */
    public boolean deleteActivityDashboardTargetRecords(SQLiteDatabase db) {
        try {
            db.execSQL("delete from adashboard_target_values_table");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
