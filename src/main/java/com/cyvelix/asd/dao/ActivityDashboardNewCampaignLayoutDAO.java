/*
 * Saves and reloads the campaign layout rows of the activity dashboard in one SQLite table. Each
 * row holds an activity name, plans submitted, target, percentage, plans pending, an activity
 * value and a key value, all as strings. The DTO type it fills is the same one the product layout
 * DAO uses, though each fills different fields. A single instance from getInstance inserts a list
 * of DTOs in one transaction, reads each row back into a new DTO by column position, or deletes
 * the whole table.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.ActivityDashboardNewFirstLayoutDTO;

import java.util.ArrayList;

public class ActivityDashboardNewCampaignLayoutDAO
{
    /**
     * Created on the first getInstance call and returned unchanged on every later call.
     */
    private static ActivityDashboardNewCampaignLayoutDAO activityDashboardNewCampaignLayoutDAO;
    /**
     * For DAO instance creation
     */
    private ActivityDashboardNewCampaignLayoutDAO()
    {

    }

    /**
     * For DAO instance creation
     * @return
     */
    public static ActivityDashboardNewCampaignLayoutDAO getInstance()
    {
        if(activityDashboardNewCampaignLayoutDAO==null)
        {
            activityDashboardNewCampaignLayoutDAO = new ActivityDashboardNewCampaignLayoutDAO();

        }
        return activityDashboardNewCampaignLayoutDAO;
    }

    /**
     * Insert Campaign Layout Record Activity Dashboard
     *
     * @param sqLiteDatabase
     * @param adashboardCampaignLayout
     * @return
     */
    public boolean insertRecordsADashboardCampaignLayout(SQLiteDatabase sqLiteDatabase, ArrayList<ActivityDashboardNewFirstLayoutDTO> adashboardCampaignLayout)
    {
        SQLiteStatement stmt = null;
        try
        {
            // All inserts for the list share this transaction. If the fourth of five rows fails,
            // the first three are rolled back too and false is returned.
            sqLiteDatabase.beginTransaction();
            // Seven placeholders map in order to activity_name through key_value. INSERT OR
            // REPLACE overwrites a row that clashes on a unique or primary key.
            String query = "INSERT OR REPLACE  INTO activity_d_campaign_layout_table(activity_name,plan_submitted, target,  percentage, plan_pending,activity,key_value) values (?,?,?,?,?,?,?)";

            stmt = sqLiteDatabase.compileStatement(query);
            for (ActivityDashboardNewFirstLayoutDTO adaCampaignLayout : adashboardCampaignLayout)
            {
                // Each pass rebinds all seven indexes on the reused statement before executing. A
                // null getter value makes bindString throw, which is caught below.
                stmt.bindString(1,adaCampaignLayout.getActivity_name());
                stmt.bindString(2, adaCampaignLayout.getPlan_submitted());
                stmt.bindString(3, adaCampaignLayout.getTarget());
                stmt.bindString(4, adaCampaignLayout.getPercentage());
                stmt.bindString(5, adaCampaignLayout.getPlan_pending());
                stmt.bindString(6, adaCampaignLayout.getActivity());
                stmt.bindString(7, adaCampaignLayout.getKey_value());

                stmt.execute();
            }
            // endTransaction commits only after this mark. It is reached only when every row has
            // executed.
            sqLiteDatabase.setTransactionSuccessful();
        } catch(Exception e)
        {
            e.printStackTrace();
            return false;
        } finally
        {
            // The statement is closed, then endTransaction commits or rolls back according to the
            // mark. This runs on both paths.
            if (stmt != null)
            {
                stmt.close();
            }
            sqLiteDatabase.endTransaction();
        }
        return true;
    }


    /**
     * Returns a new DTO for every row. An empty table yields an empty list. Errors are printed,
     * and any DTOs built before the error are returned.
     */
    public ArrayList<ActivityDashboardNewFirstLayoutDTO> getADashboardNewCampaignLayoutData(SQLiteDatabase sqLiteDatabase) {
        ArrayList<ActivityDashboardNewFirstLayoutDTO> activityFirstLayoutDTOList = new ArrayList<>();
        Cursor cursor = null;
        String sqlQuery;
        try {
            sqlQuery = "SELECT * from activity_d_campaign_layout_table";

            cursor = sqLiteDatabase.rawQuery(sqlQuery, null);
            // A false moveToFirst, meaning no rows, skips the loop entirely.
            if (cursor.moveToFirst()) {
                do {
                   ActivityDashboardNewFirstLayoutDTO activityDashboardNewFirstLayoutDTO = new ActivityDashboardNewFirstLayoutDTO();
                    // Columns 0 to 6 are read by position. This relies on the table's declared
                    // column order matching these setters.
                    activityDashboardNewFirstLayoutDTO.setActivity_name(cursor.getString(0));
                    activityDashboardNewFirstLayoutDTO.setPlan_submitted(cursor.getString(1));
                    activityDashboardNewFirstLayoutDTO.setTarget(cursor.getString(2));
                    activityDashboardNewFirstLayoutDTO.setPercentage(cursor.getString(3));
                    activityDashboardNewFirstLayoutDTO.setPlan_pending(cursor.getString(4));
                    activityDashboardNewFirstLayoutDTO.setActivity(cursor.getString(5));
                    activityDashboardNewFirstLayoutDTO.setKey_value(cursor.getString(6));

                    activityFirstLayoutDTOList.add(activityDashboardNewFirstLayoutDTO);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return activityFirstLayoutDTOList;
    }

    /**
     * Delete Activity Dashboard New Campign Layout Data
     * @param sqLiteDatabase
     * @return
     */
    public boolean deleteADashboardNewCampaignLayoutDATA(SQLiteDatabase sqLiteDatabase) {
        try {
            // Deletes every row with no WHERE clause and no transaction. The method returns true
            // directly from the try when execSQL completes.
            sqLiteDatabase.execSQL("delete from activity_d_campaign_layout_table");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
