/*
 * Saves and loads the activity dashboard's main tiles. Each row holds an activity name, key value,
 * activity id, farmer reach and plans, all as strings, in one SQLite table. A single instance from
 * getInstance inserts a list of DTOs inside one transaction, reads every row back into new DTOs in
 * column order, or deletes all rows. The insert walks the list by index, and the read maps cursor
 * columns by position.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.ActivityDashBoardItemsDTO;

import java.util.ArrayList;

public class ActivityDashboardDashboardDAO
{
    /**
     * Holds the instance that getInstance builds on its first call and reuses afterward.
     */
    private static ActivityDashboardDashboardDAO activityDashboardDashboardDAO;
/**
* For DAO instance creation
*/
    private ActivityDashboardDashboardDAO()
    {

    }

/**
* For DAO instance creation
* @return
*/
public static ActivityDashboardDashboardDAO getInstance()
    {
        if(activityDashboardDashboardDAO==null)
        {
            activityDashboardDashboardDAO = new ActivityDashboardDashboardDAO();

        }
        return activityDashboardDashboardDAO;
    }

/**
* Insert Record Dashboard Activity Dashboard
* @param sqLiteDatabase
* @param dashboardItemsList
* @return
*/
public boolean insertRecordsDashboard(SQLiteDatabase sqLiteDatabase, ArrayList<ActivityDashBoardItemsDTO> dashboardItemsList)
    {
        SQLiteStatement stmt = null;
        try
        {
            // One transaction covers the whole list. A failure on any item rolls back every row
            // inserted for this call.
            sqLiteDatabase.beginTransaction();
            // The five placeholders map in order to activity_name, key_value, activityid,
            // farmerReach and plans. INSERT OR REPLACE lets a key clash overwrite the existing
            // row.
            String query = "INSERT OR REPLACE  INTO adashboard_dashboard_table(activity_name,key_value,activityid,farmerReach,plans) values (?,?,?,?,?)";
            stmt = sqLiteDatabase.compileStatement(query);
            // An empty list makes zero passes and commits an empty transaction, and the method
            // returns true. A null list throws on size(), which is caught and returns false.
            for (int i=0;i<dashboardItemsList.size();i++)
            {
              ActivityDashBoardItemsDTO dashboardItem= dashboardItemsList.get(i);

                // Each pass rebinds indexes 1 to 5 on the reused statement before executing. A
                // null getter value makes bindString throw.
                stmt.bindString(1, dashboardItem.getActivityName());
                stmt.bindString(2, dashboardItem.getKeyValue());
                stmt.bindString(3, dashboardItem.getActivityid());
                stmt.bindString(4, dashboardItem.getFarmerReach());
                stmt.bindString(5, dashboardItem.getPlans());
                stmt.execute();
            }
            // The commit happens only after every item has executed. Without this mark,
            // endTransaction rolls back.
            sqLiteDatabase.setTransactionSuccessful();
        } catch(Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (stmt != null) {
                stmt.close();
            }
            sqLiteDatabase.endTransaction();
        }
        return true;
    }


    /**
     * Rebuilds one DTO for each table row. An empty table gives an empty list. A failure midway is
     * printed, and the DTOs built so far are returned.
     */
    public ArrayList<ActivityDashBoardItemsDTO> getActivityDashboardDashboard(SQLiteDatabase sqLiteDatabase)
    {

        ArrayList<ActivityDashBoardItemsDTO> activityDashboardDashboardKPIList = new ArrayList<>();
        Cursor cursor = null;
        String sqlQuery;
        try {


            sqlQuery = "SELECT * from adashboard_dashboard_table";

            cursor = sqLiteDatabase.rawQuery(sqlQuery, null);

            // moveToFirst is false on an empty result, which skips the loop entirely.
            if (cursor.moveToFirst()) {
                do {
               ActivityDashBoardItemsDTO activityDashboardKPIDTO = new ActivityDashBoardItemsDTO();


                    // Columns 0 to 4 are read by position, following the table's declared column
                    // order that SELECT * returns.
                    activityDashboardKPIDTO.setActivityName(cursor.getString(0));
                    activityDashboardKPIDTO.setKeyValue(cursor.getString(1));
                    activityDashboardKPIDTO.setActivityid(cursor.getString(2));
                    activityDashboardKPIDTO.setFarmerReach(cursor.getString(3));
                    activityDashboardKPIDTO.setPlans(cursor.getString(4));

                    activityDashboardDashboardKPIList.add(activityDashboardKPIDTO);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return activityDashboardDashboardKPIList;
    }

/**
* Delete Activity Dashboard Dashboard Data
* @param sqLiteDatabase
* @return
*/
public boolean deleteActivityDashboardDashboardRecords(SQLiteDatabase sqLiteDatabase)
    {
        try
        {
            // Clears the whole table outside any transaction. The method returns false only when
            // execSQL throws.
            sqLiteDatabase.execSQL("delete from adashboard_dashboard_table");
        } catch(Exception e)
        {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
