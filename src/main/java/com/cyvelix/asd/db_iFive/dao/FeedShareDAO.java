/*
 * Records share actions in feed_share_table and returns them as FeedShareDTO objects through one
 * lazily created instance. Insert and read both close the database passed in, so that handle must
 * not be reused afterwards; clearing leaves it open. Null text fields are written as empty
 * strings.
 */
package com.cyvelix.asd.db_iFive.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.db_iFive.dto.FeedShareDTO;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class FeedShareDAO {

    private static FeedShareDAO feedShareDAO;
    /**
     * Working object for getSharedRecords. A new one is made per row and the field is cleared
     * after it is listed.
     */
    private FeedShareDTO feedShareDTO = null;

    private FeedShareDAO() {
    }

    public static FeedShareDAO getInstance() {
        if (feedShareDAO == null) {
            feedShareDAO = new FeedShareDAO();
        }
        return feedShareDAO;
    }

    public boolean insertFeedShareDetails(FeedShareDTO feedShareDTO, SQLiteDatabase sqLiteDatabase) {
        SQLiteStatement sqLiteStatement = null;
        try {
            sqLiteStatement = sqLiteDatabase.compileStatement(
                    "INSERT OR REPLACE INTO feed_share_table (user_id, company_feed_share_id, feed_id, shared_by, time_stamp, function, shared_date) VALUES (?, ?, ?, ?, ?, ?, ?)");
            sqLiteStatement.bindLong(1, feedShareDTO.userId);
            sqLiteStatement.bindLong(2, feedShareDTO.companyFeedShareId);
            sqLiteStatement.bindLong(3, feedShareDTO.feedId);
            // Null strings are bound as empty strings because bindString rejects null.
            sqLiteStatement.bindString(4, feedShareDTO.sharedBy != null ? feedShareDTO.sharedBy : "");
            sqLiteStatement.bindString(5, feedShareDTO.timeStamp != null ? feedShareDTO.timeStamp : "");
            sqLiteStatement.bindString(6, feedShareDTO.function != null ? feedShareDTO.function : "");
            sqLiteStatement.bindString(7, feedShareDTO.sharedDate != null ? feedShareDTO.sharedDate : "");

            sqLiteStatement.execute();

            return true;
        } catch (Exception e) {
            Logger.getLogger(FeedShareDAO.class.getName()).log(Level.SEVERE, null, e);
        } finally {
            if (sqLiteStatement != null)
                sqLiteStatement.close();
            // Closing happens on both success and failure paths.
            sqLiteDatabase.close();
        }
        return false;
    }

    public ArrayList<FeedShareDTO> getSharedRecords(SQLiteDatabase sqLiteDatabase) {
        ArrayList<FeedShareDTO> feedShareDTOArrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.rawQuery(
                    "select * from feed_share_table", null);
            // An empty table returns an empty list.
            if (cursor.moveToFirst()) {
                do {
                    feedShareDTO = new FeedShareDTO();
                    // Reading starts at column index 1, so the read assumes one column precedes
                    // user_id in the table. Indices 1 to 7 map to the seven inserted columns in
                    // their insert order.
                    feedShareDTO.userId = cursor.getInt(1);
                    feedShareDTO.companyFeedShareId = cursor.getInt(2);
                    feedShareDTO.feedId = cursor.getInt(3);
                    feedShareDTO.sharedBy = cursor.getString(4);
                    feedShareDTO.timeStamp = cursor.getString(5);
                    feedShareDTO.function = cursor.getString(6);
                    feedShareDTO.sharedDate = cursor.getString(7);

                    feedShareDTOArrayList.add(feedShareDTO);
                    feedShareDTO = null;
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Rows gathered before a failure are still returned.
            Logger.getLogger(FeedShareDAO.class.getName()).log(Level.SEVERE, null, e);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
            sqLiteDatabase.close();
        }
        return feedShareDTOArrayList;
    }

    /**
     * Returns true whenever the delete runs; errors propagate, and the database stays open.
     */
    public boolean clearFeedShareTable(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.compileStatement(
                "delete from feed_share_table").execute();
        return true;
    }
}
