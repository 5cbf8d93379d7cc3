/*
 * Persists label requests in feeds_label_table and reads them all back as FeedLabelRequestModel
 * objects, through one lazily created instance. The read maps columns by index 0 to 6, so it
 * assumes the table declares its columns in the insert's order. None of its methods closes the
 * database passed in; the caller stays responsible for closing it.
 */
package com.cyvelix.asd.db_iFive.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dao.iFive.FeedLabelRequestModel;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class FeedLabelDAO {

    /**
     * Public and non-final, so any code can replace the shared instance that getInstance returns.
     */
    public static FeedLabelDAO feedLabelDAO;
    /**
     * Working field for getFeedsLabelRecords. Each row gets a new object and the field is set to
     * null after the add, so the list holds distinct instances.
     */
    private FeedLabelRequestModel feedLabelRequestModel;

    private FeedLabelDAO() {

    }

    public static FeedLabelDAO getInstance() {
        if (feedLabelDAO == null) {
            feedLabelDAO = new FeedLabelDAO();
        }
        return feedLabelDAO;
    }

    public boolean insertFeedLabelDetails(FeedLabelRequestModel feedLabelRequestModel,
                                          SQLiteDatabase sqLiteDatabase) {

        SQLiteStatement sqLiteStatement = null;
        try {
            sqLiteStatement = sqLiteDatabase.compileStatement(
                    "INSERT OR REPLACE INTO feeds_label_table (company_feed_share_id, feed_id, user_id, auth_key, responded_time, function, label_id) VALUES (?, ?, ?, ?, ?, ?, ?)");
            // bindLong widens the int ids. Null strings are bound as empty strings because
            // bindString rejects null.
            sqLiteStatement.bindLong(1, feedLabelRequestModel.companyFeedShareId);
            sqLiteStatement.bindLong(2, feedLabelRequestModel.feedId);
            sqLiteStatement.bindLong(3, feedLabelRequestModel.userId);
            sqLiteStatement.bindString(4, feedLabelRequestModel.authKey != null ? feedLabelRequestModel.authKey : "");
            sqLiteStatement.bindString(5, feedLabelRequestModel.respondedTime != null ? feedLabelRequestModel.respondedTime : "");
            sqLiteStatement.bindString(6, feedLabelRequestModel.function != null ? feedLabelRequestModel.function : "");
            sqLiteStatement.bindLong(7, feedLabelRequestModel.labelId);

            // INSERT OR REPLACE overwrites a row that conflicts on a unique key instead of
            // failing; which columns form that key depends on the table definition.
            sqLiteStatement.execute();
            return true;
        } catch (Exception e) {
            // Any failure, including a null model, is logged and reported as false.
            Logger.getLogger(FeedSaveDAO.class.getName()).log(Level.SEVERE, null, e);
        } finally {
            if (sqLiteStatement != null)
                sqLiteStatement.close();
        }
        return false;
    }

    public ArrayList<FeedLabelRequestModel> getFeedsLabelRecords(SQLiteDatabase sqLiteDatabase) {
        ArrayList<FeedLabelRequestModel> feedLabelRequestModelArrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.rawQuery(
                    "select * from feeds_label_table", null);
            // An empty table leaves moveToFirst false, and an empty list is returned.
            if (cursor.moveToFirst()) {
                do {
                    feedLabelRequestModel = new FeedLabelRequestModel();
                    feedLabelRequestModel.companyFeedShareId = cursor.getInt(0);
                    feedLabelRequestModel.feedId = cursor.getInt(1);
                    feedLabelRequestModel.userId = cursor.getInt(2);
                    feedLabelRequestModel.authKey = cursor.getString(3);
                    feedLabelRequestModel.respondedTime = cursor.getString(4);
                    feedLabelRequestModel.function = cursor.getString(5);
                    feedLabelRequestModel.labelId = cursor.getInt(6);

                    feedLabelRequestModelArrayList.add(feedLabelRequestModel);
                    feedLabelRequestModel = null;
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // If a read fails partway, the rows already added are still returned.
            Logger.getLogger(FeedsDAO.class.getName()).log(Level.SEVERE, null, e);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return feedLabelRequestModelArrayList;
    }

    /**
     * Always returns true; a failed delete throws instead.
     */
    public boolean clearFeedsLableTable(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.compileStatement(
                "delete from feeds_label_table").execute();
        return true;
    }
}
