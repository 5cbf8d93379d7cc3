/*
 * Stores the activity dashboard's active-user average count in one SQLite table and reads it back.
 * A single shared instance from getInstance works on a database that the caller opens and passes
 * in. It can insert a list of DTOs in one transaction, read the first column of every row back as
 * strings, or delete every row. The insert fills only the activeUserAverageCount column and never
 * clears the table. Older rows therefore stay unless the delete runs first or INSERT OR REPLACE
 * overwrites them.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.DashBoardActiveUsersDTO;

import java.util.ArrayList;

public class ActivityDashboardActiveUsersDAO
{
    /**
     * Created on the first getInstance call and handed back unchanged on every later call.
     */
    private static ActivityDashboardActiveUsersDAO activityDashboardActiveUsersDAO;
    /**
     * For DAO instance creation
     */
    private ActivityDashboardActiveUsersDAO()
    {

    }

    /**
     * For DAO instance creation
     * @return
     */
    public static ActivityDashboardActiveUsersDAO getInstance()
    {
        if(activityDashboardActiveUsersDAO==null)
        {
            activityDashboardActiveUsersDAO = new ActivityDashboardActiveUsersDAO();

        }
        return activityDashboardActiveUsersDAO;
    }

    /**
     * Insert Record Active Users Activity Dashboard
     *
     * @param sqLiteDatabase
     * @param adashboardActiveUsers
     * @return
     */
    public boolean insertRecordsActiveUsers(SQLiteDatabase sqLiteDatabase, ArrayList<DashBoardActiveUsersDTO> adashboardActiveUsers)
    {
        SQLiteStatement stmt = null;
        try
        {
            // Every execute below belongs to this one transaction. A batch of three DTOs either
            // commits all three rows or none of them.
            sqLiteDatabase.beginTransaction();
            // With INSERT OR REPLACE, a row that clashes with an existing row on a unique or
            // primary key overwrites that row instead of failing.
            String query = "INSERT OR REPLACE  INTO adashboard_dashboard_activeusers_table(activeUserAverageCount) values (?)";
            // The statement is compiled once and reused. Each loop pass rebinds index 1, which
            // overwrites the previous value, and then executes.
            stmt = sqLiteDatabase.compileStatement(query);
            for (DashBoardActiveUsersDTO adaActiveUsers : adashboardActiveUsers)
            {
                // bindString throws IllegalArgumentException when the count is null. The catch
                // then returns false without the transaction ever being marked successful.
                stmt.bindString(1,adaActiveUsers.getActiveUserAverageCount());
                stmt.execute();
            }
            // Without this mark, the endTransaction call in finally rolls back every row executed
            // above.
            sqLiteDatabase.setTransactionSuccessful();
        } catch(Exception e)
        {
            e.printStackTrace();
            return false;
        } finally
        {
            // Runs on both the success and the failure path. After an exception it rolls back,
            // because the success mark was never set.
            sqLiteDatabase.endTransaction();
            if (stmt != null)
            {
                stmt.close();
            }
        }
        return true;
    }


    /**
     * Get Activity Dashboard active users
     * @param sqLiteDatabase
     * @return
     */
    public ArrayList<String> getActivityDashboardActiveusers(SQLiteDatabase sqLiteDatabase)
    {
        ArrayList<String> activityDashboardActiveUsers = new ArrayList<>();
        Cursor cursor = null;
        String sqlQuery;
        try
        {
            sqlQuery = "SELECT * from adashboard_dashboard_activeusers_table";
           cursor = sqLiteDatabase.rawQuery(sqlQuery, null);
            // On an empty table moveToFirst is false, so the method returns an empty list rather
            // than null.
            if (cursor.moveToFirst())
            {
                do
                {
                    // Reads only column 0 of each row, by position in the table's declared column
                    // order that SELECT * returns.
                    activityDashboardActiveUsers.add(cursor.getString(0));

                }
                while (cursor.moveToNext());
            }
        } catch (Exception ex)
        {
            // The error is only printed. Any strings already added are still returned, so a
            // failure partway yields a partial list.
            ex.printStackTrace();
        } finally
        {
            if (cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
        }
        return activityDashboardActiveUsers;
    }


    /**
     * Delete Activity Dashboard Active user Data
     * @param sqLiteDatabase
     * @return
     */
    public boolean deleteActivityDashboardActiveusersRecords(SQLiteDatabase sqLiteDatabase)
    {
        try
        {
            // There is no WHERE clause, so every row is removed outside any transaction. The
            // method returns true whenever this statement does not throw.
            sqLiteDatabase.execSQL("delete from adashboard_dashboard_activeusers_table");

        } catch(Exception e)
        {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
