/*
 * Holds the logged-in company id in the loggedin_company_id table behind a lazily created
 * singleton. An id is written with insertRecordsLoggedinCompanyId in its own transaction, read
 * back as a single string with getCompanyIdsListForLoggedin, and removed with
 * deleteCompanyIdsForLoggedin. The caller passes in and keeps the database handle.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.LoggedinCompanyIdDTO;

import java.util.ArrayList;

public class LoggedinCompanyIdDAO {
    public static String MobileNumber_str;
    private static LoggedinCompanyIdDAO loggedinCompanyIdDAO = null;

    private LoggedinCompanyIdDAO() {
    }
    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static LoggedinCompanyIdDAO getInstance() {
        if (loggedinCompanyIdDAO == null) {
            loggedinCompanyIdDAO = new LoggedinCompanyIdDAO();
        }
        return loggedinCompanyIdDAO;
    }

    /**
     * Rolls back and returns false if company_id is null or execution fails. INSERT OR REPLACE
     * lets an id that clashes with a unique constraint overwrite the stored row.
     */
    public boolean insertRecordsLoggedinCompanyId(SQLiteDatabase db, String company_id) {
        SQLiteStatement stmt = null;
        try {
            db.beginTransaction();
            stmt = db.compileStatement("INSERT OR REPLACE " +
                    " INTO loggedin_company_id(company_id) values (?)");

            stmt.bindString(1, company_id);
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
     * Each row overwrites companyid, so the id of the last row returned is the result. Null comes
     * back when the table is empty or the query throws before any row is read. If several ids are
     * stored, only the last one is returned.
     */
    public String getCompanyIdsListForLoggedin(SQLiteDatabase db) {
        String companyid = null;
        ArrayList<LoggedinCompanyIdDTO> companyIdList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "SELECT * from loggedin_company_id";
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    LoggedinCompanyIdDTO companyIdDTO = new LoggedinCompanyIdDTO();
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
     * Empties the table and returns false only when execSQL throws.
     */
    public boolean deleteCompanyIdsForLoggedin(SQLiteDatabase db) {
        try {
            db.execSQL("delete from loggedin_company_id");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


}
