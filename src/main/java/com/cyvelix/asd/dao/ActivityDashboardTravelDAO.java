/*
 * Stores travel entries, each a date string and a distance string, in adashboard_travel_table and
 * reads them back. insertRecordsDashboardTravel writes a list in one transaction;
 * getActivityDashboardTravel returns every row as a DTO, and totalDistance returns the same rows
 * with only the distance set. Neither read adds distances up, so any total is left to the caller.
 * The delete method clears the table.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.DashBoardTravelDTO;

import java.util.ArrayList;

public class ActivityDashboardTravelDAO {

    /**
     * Shared instance, set on the first getInstance call.
     */
    private static ActivityDashboardTravelDAO activityDashboardTravelDAO;

    private ActivityDashboardTravelDAO() {

    }

    public static ActivityDashboardTravelDAO getInstance() {
        if (activityDashboardTravelDAO == null)
            activityDashboardTravelDAO = new ActivityDashboardTravelDAO();
        return activityDashboardTravelDAO;
    }

    /**
     * Returns true after committing all rows, including the empty-list case where nothing is
     * inserted.
     */
    public boolean insertRecordsDashboardTravel(SQLiteDatabase db, ArrayList<DashBoardTravelDTO> dashBoardTravelDTOS) {
        SQLiteStatement insertSQL = null;
        try {

            db.beginTransaction();
            // A row replaces an older one only if it clashes with a unique or primary key of the
            // table; otherwise each call appends.
            insertSQL = db.compileStatement("INSERT OR REPLACE  INTO adashboard_travel_table(traveldate,TravelDistance) values (?,?)");
            for (DashBoardTravelDTO dashBoardTravelDTO : dashBoardTravelDTOS) {
                // A null date or distance makes bindString throw; the whole list is then rolled
                // back and false returned.
                insertSQL.bindString(1, dashBoardTravelDTO.getTraveldate());
                insertSQL.bindString(2, dashBoardTravelDTO.getTravelDistance());
                insertSQL.execute();
            }
            // Commits every row executed above once endTransaction runs in finally.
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
     * Builds one new DTO per row, in the order SQLite returns them since the query has no ORDER
     * BY; an empty table gives an empty list.
     */
    public ArrayList<DashBoardTravelDTO> getActivityDashboardTravel(SQLiteDatabase db) {
        Cursor cursor = null;
        ArrayList<DashBoardTravelDTO> dashBoardTravelDTOArrayList = new ArrayList<>();
        try {
            // Column 0 is read as the date and column 1 as the distance, matching the insert's
            // column order.
            cursor = db.rawQuery("SELECT * from adashboard_travel_table", null);
            if (cursor.moveToFirst()) {
                do {
                    DashBoardTravelDTO dashBoardTravelDTO = new DashBoardTravelDTO();
                    dashBoardTravelDTO.setTraveldate(cursor.getString(0));
                    dashBoardTravelDTO.setTravelDistance(cursor.getString(1));
                    dashBoardTravelDTOArrayList.add(dashBoardTravelDTO);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return dashBoardTravelDTOArrayList;
    }

    /**
     * Does no arithmetic: it yields one DTO per row carrying only the distance string from column
     * 1, and the date field is never set.
     */
    public ArrayList<DashBoardTravelDTO> totalDistance(SQLiteDatabase db){
        Cursor cursor = null;

        ArrayList<DashBoardTravelDTO> dashBoardTravelDTOArrayList = new ArrayList<>();
        try {
            cursor = db.rawQuery("SELECT * from adashboard_travel_table", null);
            if (cursor.moveToFirst()) {
                do {
                    DashBoardTravelDTO dashBoardTravelDTO = new DashBoardTravelDTO();
                    dashBoardTravelDTO.setTravelDistance(cursor.getString(1));
                    dashBoardTravelDTOArrayList.add(dashBoardTravelDTO);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Printed only; rows read before the error are still returned.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return dashBoardTravelDTOArrayList;
    }

    /**
     * Deletes all travel rows; false only if execSQL throws.
     */
    public boolean deleteActivityDashboardDashboardRecords(SQLiteDatabase db) {
        try {
            db.execSQL("delete from adashboard_travel_table");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
