/*
 * Stores save actions in feed_save_table and reads them back as FeedSaveDTO objects through one
 * lazily created instance. Insert and read close the caller's database handle in finally, so each
 * call needs a freshly opened handle; clearing leaves it open. The boolean save type is stored as
 * text and parsed back on read.
 */
package com.cyvelix.asd.db_iFive.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.db_iFive.dto.FeedSaveDTO;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class FeedSaveDAO {

    private static FeedSaveDAO feedSaveDAO;
    /**
     * Working object for getSaveRecords. It is replaced for every row and reset to null once
     * listed.
     */
    private FeedSaveDTO feedSaveDTO = null;

    private FeedSaveDAO() {
    }

    public static FeedSaveDAO getInstance() {
        if (feedSaveDAO == null) {
            feedSaveDAO = new FeedSaveDAO();
        }
        return feedSaveDAO;
    }

    public boolean insertFeedSaveDetails(FeedSaveDTO feedSaveDTO, SQLiteDatabase sqLiteDatabase) {
        SQLiteStatement sqLiteStatement = null;
        try {
            sqLiteStatement = sqLiteDatabase.compileStatement(
                    "INSERT OR REPLACE INTO feed_save_table (company_feed_share_id, feed_id, user_id, time_stamp, save_type, function, shared_date) VALUES (?, ?, ?, ?, ?, ?, ?)");
            sqLiteStatement.bindLong(1, feedSaveDTO.companyFeedShareId);
            sqLiteStatement.bindLong(2, feedSaveDTO.feedId);
            sqLiteStatement.bindLong(3, feedSaveDTO.userId);
            sqLiteStatement.bindString(4, feedSaveDTO.timeStamp != null ? feedSaveDTO.timeStamp : "");
            // The boolean is stored as the text "true" or "false".
            sqLiteStatement.bindString(5, String.valueOf(feedSaveDTO.saveType));
            sqLiteStatement.bindString(6, feedSaveDTO.function != null ? feedSaveDTO.function : "");
            sqLiteStatement.bindString(7, feedSaveDTO.sharedDate != null ? feedSaveDTO.sharedDate : "");
            sqLiteStatement.execute();

            return true;
        } catch (Exception e) {
            Logger.getLogger(FeedSaveDAO.class.getName()).log(Level.SEVERE, null, e);
        } finally {
            if (sqLiteStatement != null)
                sqLiteStatement.close();
            // Closing here runs on success and on failure alike.
            sqLiteDatabase.close();
        }
        return false;
    }

    public ArrayList<FeedSaveDTO> getSaveRecords(SQLiteDatabase sqLiteDatabase) {
        ArrayList<FeedSaveDTO> feedSaveDTOArrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.rawQuery(
                    "select * from feed_save_table", null);
            // An empty table returns an empty list.
            if (cursor.moveToFirst()) {
                do {
                    feedSaveDTO = new FeedSaveDTO();
                    feedSaveDTO.companyFeedShareId = cursor.getInt(0);
                    feedSaveDTO.feedId = cursor.getInt(1);
                    feedSaveDTO.userId = cursor.getInt(2);
                    feedSaveDTO.timeStamp = cursor.getString(3);
                    // parseBoolean returns true only for the text "true" (case ignored). A row
                    // stored with saveType true reads back as true, while an empty or null column
                    // reads as false.
                    feedSaveDTO.saveType = Boolean.parseBoolean(cursor.getString(4));
                    feedSaveDTO.function = cursor.getString(5);
                    feedSaveDTO.sharedDate = cursor.getString(6);

                    feedSaveDTOArrayList.add(feedSaveDTO);
                    feedSaveDTO = null;
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Rows read before a failure are still returned.
            Logger.getLogger(FeedsDAO.class.getName()).log(Level.SEVERE, null, e);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
            sqLiteDatabase.close();
        }
        return feedSaveDTOArrayList;
    }

    /**
     * Returns true whenever the delete runs; errors propagate to the caller.
     */
    public boolean clearFeedSaveTable(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.compileStatement(
                "delete from feed_save_table").execute();
        return true;
    }
}
