/*
 * Caches the activity dashboard's default tiles in one SQLite table. Each tile holds an activity
 * id and name, a company id, a card type, a key value, an icon URL and a status, all stored as
 * strings. A single instance from getInstance inserts a list of DTOs in one transaction, reads all
 * rows back as new DTOs by column position, or deletes everything. Both the insert and the read
 * print one line per tile to standard output.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.DefaultTitlesDTO;

import java.util.ArrayList;

public class ActivityDashboardDefaultTitlesDAO
{
    /**
     * Lazily created by the first getInstance call and shared by every caller after that.
     */
    private static ActivityDashboardDefaultTitlesDAO activityDashboardDefaultTitlesDAO;
/**
* For DAO instance creation
*/
    private ActivityDashboardDefaultTitlesDAO()
    {

    }

/**
* For DAO instance creation
* @return
*/
public static ActivityDashboardDefaultTitlesDAO getInstance()
    {
        if(activityDashboardDefaultTitlesDAO==null)
        {
            activityDashboardDefaultTitlesDAO = new ActivityDashboardDefaultTitlesDAO();

        }
        return activityDashboardDefaultTitlesDAO;
    }

/**
* Insert Record Default Activity Dashboard
* @param sqLiteDatabase
* @param activityDashboardDefaultTitles
* @return
*/
public boolean insertRecordsActivityDashboardDefaultTiles(SQLiteDatabase sqLiteDatabase, ArrayList<DefaultTitlesDTO> activityDashboardDefaultTitles)
    {
        SQLiteStatement stmt = null;
        try
        {
            // Every tile in the list is inserted under this transaction, so a failing tile rolls
            // back the tiles before it.
            sqLiteDatabase.beginTransaction();
            // The seven placeholders follow the column list: activity_id is bind index 1 and
            // status is index 7. A unique or primary key clash replaces the stored row.
            String query = "INSERT OR REPLACE  INTO adashboard_default_tiles_table(activity_id,activity_name,company_id,card_type,key_value,icon_url,status) values (?,?,?,?,?,?,?)";
            stmt = sqLiteDatabase.compileStatement(query);
            for (DefaultTitlesDTO adactivityDefaultTitles : activityDashboardDefaultTitles)
            {
                // The reused statement gets all seven indexes rebound on each pass. bindString
                // throws on a null value, which makes the method return false.
                stmt.bindString(1, adactivityDefaultTitles.getActivityId());
                stmt.bindString(2, adactivityDefaultTitles.getActivityName());
                // Prints the tile's key value once per tile.
                System.out.println("=======****** ActivityName Default Titles in Dashboard Insertin DB : "+ adactivityDefaultTitles.getKeyValue());
                stmt.bindString(3, adactivityDefaultTitles.getCompanyId());
                stmt.bindString(4, adactivityDefaultTitles.getCardType());
                stmt.bindString(5, adactivityDefaultTitles.getKeyValue());
                stmt.bindString(6, adactivityDefaultTitles.getIconUrl());
                stmt.bindString(7, adactivityDefaultTitles.getStatus());
                stmt.execute();
            }
            // Reached only after every tile has executed. endTransaction in finally commits only
            // after this mark.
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
     * Get Default Tiles in Dashboard
     * @param sqLiteDatabase
     * @return
     */
    public ArrayList<DefaultTitlesDTO> getActivityDashboardDefaultTiles(SQLiteDatabase sqLiteDatabase)
    {
        // Collects one DTO per stored tile. An empty table returns an empty list. An exception is
        // printed, and the tiles read so far are still returned.
        ArrayList<DefaultTitlesDTO> activityDDefaultTitles = new ArrayList<>();
        Cursor cursor =null;
        String sql;
        try {
            sql="SELECT * from adashboard_default_tiles_table";

            cursor = sqLiteDatabase.rawQuery(sql, null);
            // On an empty result moveToFirst returns false, so the do-while body never runs.
            if (cursor.moveToFirst()) {
                do {
                    DefaultTitlesDTO defaultTitlesDTO = new DefaultTitlesDTO();
                    // Positions 0 to 6 are read in the table's declared column order, which SELECT
                    // * produces.
                    defaultTitlesDTO.setActivityId(cursor.getString(0));
                    defaultTitlesDTO.setActivityName(cursor.getString(1));
                    // Prints each tile's activity name as it is read.
                    System.out.println("====default Activity Name : "+cursor.getString(1));
                    defaultTitlesDTO.setCompanyId(cursor.getString(2));
                    defaultTitlesDTO.setCardType(cursor.getString(3));
                    defaultTitlesDTO.setKeyValue(cursor.getString(4));
                    defaultTitlesDTO.setIconUrl(cursor.getString(5));
                    defaultTitlesDTO.setStatus(cursor.getString(6));
                    activityDDefaultTitles.add(defaultTitlesDTO);
                } while (cursor.moveToNext());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Closes the cursor on both the normal path and the exception path.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return activityDDefaultTitles;
    }

/**
* Delete Activity Dashboard Default Tiles Dashboard Data
* @param sqLiteDatabase
* @return
*/
public boolean deleteActivityDashboardDefaultTilesRecords(SQLiteDatabase sqLiteDatabase)
    {
        try
        {
            // Deletes every tile row without a WHERE clause or a transaction. The method returns
            // true unless execSQL throws.
            sqLiteDatabase.execSQL("delete from adashboard_default_tiles_table");

        } catch(Exception e)
        {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
