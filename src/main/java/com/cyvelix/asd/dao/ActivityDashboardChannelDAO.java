/*
 * Keeps per-product channel figures for the activity dashboard in one SQLite table. Each row holds
 * a product id and name, a dealer count, placement, liquidation, stock, season progress and an
 * additional value. One shared instance from getInstance inserts a list of DTOs in a single
 * transaction, rebuilds a DTO from each stored row, or deletes all rows. All eight values are
 * stored and read as strings. The read maps columns by position, so it depends on the table's
 * declared column order matching the order of its setters.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.ActivityDashboardChannelDTO;

import java.util.ArrayList;

public class ActivityDashboardChannelDAO
{
    /**
     * Lazily filled by getInstance on first use. Every later call returns this same object.
     */
    private static ActivityDashboardChannelDAO activityDashboardChannelDAO;
    /**
     * For DAO instance creation
     */
    private ActivityDashboardChannelDAO()
    {

    }

    /**
     * For DAO instance creation
     * @return
     */
    public static ActivityDashboardChannelDAO getInstance()
    {
        if(activityDashboardChannelDAO==null)
        {
            activityDashboardChannelDAO = new ActivityDashboardChannelDAO();

        }
        return activityDashboardChannelDAO;
    }

    /**
     * Insert Record Channel Activity Dashboard
     *
     * @param sqLiteDatabase
     * @param adashboardChannel
     * @return
     */
    public boolean insertRecordsADashboardChannel(SQLiteDatabase sqLiteDatabase, ArrayList<ActivityDashboardChannelDTO> adashboardChannel)
    {
        SQLiteStatement stmt = null;
        try
        {
            // Groups all inserts into one transaction. If a list of ten products fails on the
            // seventh, rows one to six are rolled back as well and the method returns false.
            sqLiteDatabase.beginTransaction();
            // The eight placeholders match the listed columns in order, so bind index 1 is
            // productId and index 8 is Additional.
            String query = "INSERT OR REPLACE  INTO adashboard_channel_table(productId,productName,dealerCount,Placement,Liquidation,Stock,SeasonProgress,Additional) values (?,?,?,?,?,?,?,?)";
            stmt = sqLiteDatabase.compileStatement(query);
            for (ActivityDashboardChannelDTO adaChannel : adashboardChannel)
            {
                // Each pass rebinds all eight indexes before executing, so no value carries over
                // from the previous product. A null getter result makes bindString throw, which
                // sends control to the catch.
                stmt.bindString(1,adaChannel.getProductId());
                stmt.bindString(2, adaChannel.getProductName());
                stmt.bindString(3, adaChannel.getDealerCount());
                stmt.bindString(4, adaChannel.getPlacement());
                stmt.bindString(5, adaChannel.getLiquidation());
                stmt.bindString(6, adaChannel.getStock());
                stmt.bindString(7, adaChannel.getSeasonProgress());
                stmt.bindString(8, adaChannel.getAdditional());

                stmt.execute();
            }
            // Reached only when every row has executed. endTransaction commits only after this
            // mark.
            sqLiteDatabase.setTransactionSuccessful();
        } catch(Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on both paths. The statement is closed, and then endTransaction either commits
            // or, when the success mark is missing, rolls back.
            if (stmt != null) {
                stmt.close();
            }
            sqLiteDatabase.endTransaction();
        }
        return true;
    }


    /**
     * Returns one DTO per stored row, in the order the cursor yields them. An empty table gives an
     * empty list. An exception is printed, and the DTOs built up to that point are returned.
     */
    public ArrayList<ActivityDashboardChannelDTO> getADashboardChannelData(SQLiteDatabase sqLiteDatabase)
    {
        ArrayList<ActivityDashboardChannelDTO> activityDashBoardChannelitemsList = new ArrayList<>();
        Cursor cursor = null;
        String sql;
        try {

            sql = "SELECT * from adashboard_channel_table";

            cursor = sqLiteDatabase.rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                do {
                   // Builds a fresh DTO for each row, so the list entries share no state.
                   ActivityDashboardChannelDTO activityDashBoardChannelDTO = new ActivityDashboardChannelDTO();
                    // Column indexes 0 to 7 are read in the table's declared column order, which
                    // SELECT * returns.
                    activityDashBoardChannelDTO.setProductId(cursor.getString(0));
                    activityDashBoardChannelDTO.setProductName(cursor.getString(1));
                    activityDashBoardChannelDTO.setDealerCount(cursor.getString(2));
                    activityDashBoardChannelDTO.setPlacement(cursor.getString(3));
                    activityDashBoardChannelDTO.setLiquidation(cursor.getString(4));
                    activityDashBoardChannelDTO.setStock(cursor.getString(5));
                    activityDashBoardChannelDTO.setSeasonProgress(cursor.getString(6));
                    activityDashBoardChannelDTO.setAdditional(cursor.getString(7));
                    activityDashBoardChannelitemsList.add(activityDashBoardChannelDTO);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Closes the cursor on both the normal and the exception path, skipping a cursor that
            // was never opened.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return activityDashBoardChannelitemsList;
    }


    /**
     * Delete Activity Dashboard Channel Data
     * @param sqLiteDatabase
     * @return
     */
    public boolean deleteADchannelData(SQLiteDatabase sqLiteDatabase)
    {
        try
        {
            // Removes every row without a WHERE clause and without a transaction. The method
            // returns false only if execSQL throws.
            sqLiteDatabase.execSQL("delete from adashboard_channel_table");

        } catch(Exception e)
        {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
