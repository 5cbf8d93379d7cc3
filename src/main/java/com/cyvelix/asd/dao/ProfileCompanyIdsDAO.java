/*
 * Stores company ids in the profile_company_ids table through one shared instance.
 * insertRecordsCompanyIds adds one id per call in its own transaction. getCompanyIdsListForProfile
 * scans every stored row but returns only the id from the last row visited, and
 * deleteCompanyIdsForProfile empties the table.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.ProfileCompanyIdsDTO;

import java.util.ArrayList;

public class ProfileCompanyIdsDAO {
    private static ProfileCompanyIdsDAO profileCompanyIdsDAO;
    public  static String MobileNumber_str;
    private ProfileCompanyIdsDAO() {

    }

    /**
     * Creates the instance on the first call and returns it on every later call.
     */
    public static ProfileCompanyIdsDAO getInstance() {
        if (profileCompanyIdsDAO == null) {
            profileCompanyIdsDAO = new ProfileCompanyIdsDAO();
        }
        return profileCompanyIdsDAO;
    }


    /**
     * Inserts one id. Under INSERT OR REPLACE, a row that conflicts with a uniqueness constraint
     * is replaced instead of the insert failing. Returns false on any error, with the transaction
     * rolled back.
     */
    public boolean insertRecordsCompanyIds(SQLiteDatabase sqLiteDatabase, String company_id) {
        SQLiteStatement sqLiteStatement = null;
        try {
            sqLiteDatabase.beginTransaction();
            sqLiteStatement = sqLiteDatabase.compileStatement("INSERT OR REPLACE  INTO profile_company_ids(company_id) values (?)");
            sqLiteStatement.bindString(1, company_id);
            System.out.println("Company_ID insert PROFILECOMAPNYIDSDAO : " +company_id);
            sqLiteStatement.execute();

            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (sqLiteStatement != null) {
                sqLiteStatement.close();
            }
            sqLiteDatabase.endTransaction();
        }
        return true;
    }

    /**
     * Walks all rows and returns the company_id of the last one, so rows "A" then "B" give "B".
     * Returns null when the table is empty or the query fails. The DTO list is filled but not
     * returned.
     */
    public String getCompanyIdsListForProfile(SQLiteDatabase sqLiteDatabase) {
        ArrayList<ProfileCompanyIdsDTO> profileCompanyIdsDTOList = new ArrayList<>();
        Cursor cursor = null;
        String company_id = null;
        try {
            cursor = sqLiteDatabase.rawQuery("SELECT * from profile_company_ids", null);

            if (cursor.moveToFirst()) {
                do {
                    ProfileCompanyIdsDTO dto = new ProfileCompanyIdsDTO();
                    dto.setCompany_Id(cursor.getString(0));

                    System.out.println("Company_id getting getList : " +cursor.getString(0));
                    company_id = dto.getCompany_Id();
                    profileCompanyIdsDTOList.add(dto);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return company_id;
    }
    public boolean deleteCompanyIdsForProfile(SQLiteDatabase sqLiteDatabase) {
        try {
            sqLiteDatabase.execSQL("delete from profile_company_ids");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
