/*
 * Keeps company ids for feeds in the one-column feeds_company_ids table behind a lazily created
 * singleton. insertRecordsFeedsCompanyIds adds or replaces one id in its own transaction.
 * getCompanyIdsListForFeeds scans the table and hands back a single id. deleteCompanyIdsForFeeds
 * clears it.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.FeedsCompanyIdsDTO;

import java.util.ArrayList;

public class FeedsCompanyIdsDAO {
    public static String MobileNumber_str;
    private static FeedsCompanyIdsDAO feedsCompanyIdsDAO = null;

    private FeedsCompanyIdsDAO() {
    }
    /**
     * Creates the instance on the first call and returns the same object afterwards.
     */
    public static FeedsCompanyIdsDAO getInstance() {
        if (feedsCompanyIdsDAO == null) {
            feedsCompanyIdsDAO = new FeedsCompanyIdsDAO();
        }
        return feedsCompanyIdsDAO;
    }

    /**
     * Writes one id per call. If binding or execution throws, including when company_id is null,
     * the transaction is rolled back and false is returned.
     */
    public boolean insertRecordsFeedsCompanyIds(SQLiteDatabase db, String company_id) {
        SQLiteStatement stmt = null;
        try {
            db.beginTransaction();
            stmt = db.compileStatement("INSERT OR REPLACE " +
                    " INTO feeds_company_ids(feeds_company_id) values (?)");

            stmt.bindString(1, company_id);
            System.out.println("Company_ID insert FEEDSCOMAPNYIDSDAO : " + company_id);
            stmt.execute();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (stmt != null) {
                stmt.close();
            }
            db.endTransaction();
        }
        return true;
    }

    /**
     * Every row is visited, but only the id of the last row from the unordered SELECT survives in
     * companyid. With rows "12" then "30" the result is "30". Returns null when the table is empty
     * or the query fails before any row is read.
     */
    public String getCompanyIdsListForFeeds(SQLiteDatabase db) {
        String companyid = null;
        ArrayList<FeedsCompanyIdsDTO> companyIdList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "SELECT * from feeds_company_ids";
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    FeedsCompanyIdsDTO companyIdDTO = new FeedsCompanyIdsDTO();
                    companyIdDTO.setCompany_Id(cursor.getString(0));
                    System.out.println("Company_id getting getList : " + cursor.getString(0));
                    companyid = companyIdDTO.getCompany_Id();
                    companyIdList.add(companyIdDTO);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }

        return companyid;
    }

    /**
     * Removes all stored ids and returns false only if execSQL throws.
     */
    public boolean deleteCompanyIdsForFeeds(SQLiteDatabase db) {
        try {
            db.execSQL("delete from feeds_company_ids");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


}
