/*
 * Writes, reads and clears banner rows in banners_table through one lazily created shared
 * instance. Each method takes an open SQLiteDatabase from the caller. Insert and read close it
 * when done, while clearing leaves it open. Only a banner's order and file name are stored, so
 * titles are not kept locally.
 */
package com.cyvelix.asd.db_iFive.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dao.iFive.FeedsModel;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class BannersDAO {

    private static BannersDAO bannersDAO;

    private BannersDAO() {}

    public static BannersDAO getInstance() {
        if (bannersDAO == null) {
            bannersDAO = new BannersDAO();
        }
        return bannersDAO;
    }

    public boolean insertBannerDetails(ArrayList<FeedsModel.BannerDetails> bannerArrayList,
                                       SQLiteDatabase sqLiteDatabase) {

        SQLiteStatement sqLiteStatement = null;
        try {
            sqLiteStatement = sqLiteDatabase.compileStatement(
                    "INSERT OR REPLACE INTO banners_table (order_id, file_name) VALUES (?, ?)");
            // A null list throws inside the try and returns false, and an empty list returns true
            // with nothing written. Rows executed before a failure stay written, since no
            // transaction wraps the loop.
            for (FeedsModel.BannerDetails banner : bannerArrayList) {
                sqLiteStatement.bindLong(1, banner.order);
                // A null URL is stored as an empty string because bindString rejects null.
                sqLiteStatement.bindString(2, banner.bannerUrl != null ? banner.bannerUrl : "");
                sqLiteStatement.execute();
            }
            return true;
        } catch (Exception e) {
            Logger.getLogger(BannersDAO.class.getName()).log(Level.SEVERE, null, e);
        } finally {
            if (sqLiteStatement != null)
                sqLiteStatement.close();
            // The caller's database handle is closed even on success, so it cannot be reused after
            // this call.
            sqLiteDatabase.close();
        }
        return false;
    }

    public ArrayList<FeedsModel.BannerDetails> getBannerDetails(SQLiteDatabase sqLiteDatabase) {
        ArrayList<FeedsModel.BannerDetails> bannerArrayList = new ArrayList<>();
        // The query runs before the try, so a failure here propagates and skips closing the
        // database.
        Cursor cursor = sqLiteDatabase.rawQuery(
                "select * from banners_table", null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    FeedsModel.BannerDetails bannerDetails = new FeedsModel.BannerDetails();
                    // Columns are read by position, which assumes order_id and file_name are the
                    // table's first two columns under select *.
                    bannerDetails.order = cursor.getInt(0);
                    bannerDetails.bannerUrl = cursor.getString(1);
                    bannerArrayList.add(bannerDetails);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Logger.getLogger(BannersDAO.class.getName()).log(Level.SEVERE, null, e);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
            sqLiteDatabase.close();
        }
        return bannerArrayList;
    }

    /**
     * Returns true whenever the delete runs; any SQL error propagates instead of returning false,
     * and the database stays open.
     */
    public boolean clearBannersTable(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.compileStatement(
                "delete from banners_table").execute();
        return true;
    }
}
