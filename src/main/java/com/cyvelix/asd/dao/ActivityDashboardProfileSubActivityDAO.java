/*
 * Saves a sub-activity breakdown in adashboard_profile_subactivity_table and reads it back as a
 * list with one DTO per row. Writes bind four strings per DTO through one compiled statement
 * inside a single transaction, so a batch is stored whole or not at all. Reads keep every row in
 * the order SQLite returns them, and the delete method clears the table.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.ActivityDashboardProfileSubActivityDTO;

import java.util.ArrayList;

public class ActivityDashboardProfileSubActivityDAO {

    /**
     * Lazily set shared instance; getInstance fills it on the first call.
     */
    private static ActivityDashboardProfileSubActivityDAO activityDashboardProfileSubActivityDAO;
    private ActivityDashboardProfileSubActivityDAO() {

    }

    public static ActivityDashboardProfileSubActivityDAO getInstance(){
        if (activityDashboardProfileSubActivityDAO == null)
            activityDashboardProfileSubActivityDAO = new ActivityDashboardProfileSubActivityDAO();
        return activityDashboardProfileSubActivityDAO;
    }

    /* ------------- Function To Insert local DB -------------- */
    public boolean insertRecordsDashboardProfileSubActivity(SQLiteDatabase db, ArrayList<ActivityDashboardProfileSubActivityDTO>activityDashboardProfileSubActivityDTO) {

        // Kept outside the try so finally can close it even when executing fails.
        SQLiteStatement insertSQL = null;
        try {

            db.beginTransaction();

            // INSERT OR REPLACE only replaces when a row clashes with a unique or primary key of
            // the table; otherwise rows accumulate across calls unless the table is deleted first.
            insertSQL = db.compileStatement("INSERT OR REPLACE  INTO adashboard_profile_subactivity_table(sub_activity_id,sub_activity_name,count_subactivity,target) values (?,?,?,?)");

          // Each element reuses the compiled statement; all four parameters are rebound every
          // pass, so no value carries over from the previous element.
          for(ActivityDashboardProfileSubActivityDTO activityDashboardProfileSubActivityDTO1 :activityDashboardProfileSubActivityDTO) {
                // bindString refuses null, so a DTO with any null field throws here, the method
                // returns false and the whole batch is rolled back.
                insertSQL.bindString(1, activityDashboardProfileSubActivityDTO1.getSub_activity_id());
              insertSQL.bindString(2, activityDashboardProfileSubActivityDTO1.getSub_activity_name());
              insertSQL.bindString(3, activityDashboardProfileSubActivityDTO1.getCount_subactivity());
              insertSQL.bindString(4, activityDashboardProfileSubActivityDTO1.getTarget());
              System.out.println("activityDashboardProfileSubActivityDTO _ : " + activityDashboardProfileSubActivityDTO1.getSub_activity_name());
                insertSQL.execute();
            }
            // Reached only after every element executed; endTransaction then commits the batch.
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


    /**
     * Returns an empty list, never null, when the table has no rows or the query fails at once.
     */
    public ArrayList<ActivityDashboardProfileSubActivityDTO> getActivityDashboardProfileSubActivity(SQLiteDatabase db) {

        Cursor cursor = null;
        ArrayList<ActivityDashboardProfileSubActivityDTO>ActivityDashboardProfileSubActivityDTOArry = new ArrayList<>();

        try {

            cursor = db.rawQuery("SELECT * from adashboard_profile_subactivity_table", null);
            if (cursor.moveToFirst()) {
                do {
                    // A fresh DTO per row is required because the list keeps references; reusing
                    // one object would leave every element showing the last row.
                    ActivityDashboardProfileSubActivityDTO activityDashboardProfileSubActivityDTO = new ActivityDashboardProfileSubActivityDTO();

                    // Positions 0 to 3 must follow the table's column order, which matches the
                    // insert's column list.
                    activityDashboardProfileSubActivityDTO.setSub_activity_id(cursor.getString(0));
                    activityDashboardProfileSubActivityDTO.setSub_activity_name(cursor.getString(1));
                    activityDashboardProfileSubActivityDTO.setCount_subactivity(cursor.getString(2));
                    activityDashboardProfileSubActivityDTO.setTarget(cursor.getString(3));
                    System.out.println("getProfileSubActivity _ : " + activityDashboardProfileSubActivityDTO.getSub_activity_name());
                    ActivityDashboardProfileSubActivityDTOArry.add(activityDashboardProfileSubActivityDTO);

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Only printed; the returned list keeps the rows read before the failure, so if the
            // third of five rows fails, two DTOs come back.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }
        return ActivityDashboardProfileSubActivityDTOArry;
    }

    /**
     * Removes every sub-activity row; returns false only if execSQL throws.
     */
    public boolean deleteActivityDashboardProfileSubActivity(SQLiteDatabase db) {
        try {
            db.execSQL("delete from adashboard_profile_subactivity_table");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
