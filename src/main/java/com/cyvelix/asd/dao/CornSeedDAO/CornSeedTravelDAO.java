/*
 * Saves and reads travel rows in cdashboard_travel_table, each holding just a
 * PurposeValuesSubmittedDate string and an area string. getInstance returns a single shared
 * instance, and callers pass the SQLiteDatabase to each method. A CornSeedTravelDTO list goes in
 * through the insert in one transaction, is read back in full by the getter, and is cleared by the
 * delete. The insert never clears earlier rows.
 */
package com.cyvelix.asd.dao.CornSeedDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.CornSeedDTO.CornSeedTravelDTO;

import java.util.ArrayList;

public class CornSeedTravelDAO {
    /**
     * Assigned on the first getInstance call and reused afterward.
     */
    private static CornSeedTravelDAO cornSeedTravelDAO = null;

    private CornSeedTravelDAO() {
    }

    public static CornSeedTravelDAO getInstance() {
        if (cornSeedTravelDAO == null) {
            cornSeedTravelDAO = new CornSeedTravelDAO();
        }
        return cornSeedTravelDAO;
    }

    /**
     * Inserting data for CornSeed Travel details
     *
     * @param sqLiteDatabase
     * @param cornSeedTravelDTOArrayList
     * @return
     */
    public boolean insertRecordsCornSeedTravel(SQLiteDatabase sqLiteDatabase, ArrayList<CornSeedTravelDTO> cornSeedTravelDTOArrayList) {
        SQLiteStatement sqLiteStatement = null;
        try {
            // One transaction covers all rows, so if any DTO has a null date or area, bindString
            // throws and every row executed in this call is rolled back before false is returned.
            sqLiteDatabase.beginTransaction();
            // The date is stored as text exactly as the DTO gives it; nothing here parses or
            // checks it. OR REPLACE takes effect only when a new row collides with a unique or
            // primary key.
            String INSERT_INTO_Travel_table = "INSERT OR REPLACE  INTO cdashboard_travel_table(PurposeValuesSubmittedDate,area) values (?,?)";
            sqLiteStatement = sqLiteDatabase.compileStatement(INSERT_INTO_Travel_table);
            for (CornSeedTravelDTO cornSeedTravelDTO : cornSeedTravelDTOArrayList) {
                sqLiteStatement.bindString(1, cornSeedTravelDTO.getPurposeValuesSubmittedDate());
                sqLiteStatement.bindString(2, cornSeedTravelDTO.getArea());

                sqLiteStatement.execute();
            }
            // An empty list reaches this point unchanged and returns true.
            sqLiteDatabase.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (sqLiteStatement != null) {
                sqLiteStatement.close();
            }
            // Commits when the success flag is set, rolls back otherwise; it runs on both return
            // paths.
            sqLiteDatabase.endTransaction();
        }
    }

    /**
     * Getting list of CornSeed TravelList  from db
     *
     * @param sqLiteDatabase
     * @return
     */
    public ArrayList<CornSeedTravelDTO> getCornSeedTravelList(SQLiteDatabase sqLiteDatabase) {
        Cursor cursor = null;

        ArrayList<CornSeedTravelDTO> cornSeedTravelDTOArrayList = new ArrayList<CornSeedTravelDTO>();

        try {
            String query = "SELECT * from cdashboard_travel_table";
            cursor = sqLiteDatabase.rawQuery(query, null);
            // Returns an empty list for an empty table. Columns 0 and 1 are assumed to be the date
            // and area, in that order.
            if (cursor.moveToFirst()) {
                do {
                    CornSeedTravelDTO cornSeedTravelDTO = new CornSeedTravelDTO();
                    cornSeedTravelDTO.setPurposeValuesSubmittedDate(cursor.getString(0));
                    cornSeedTravelDTO.setArea(cursor.getString(1));
                    cornSeedTravelDTOArrayList.add(cornSeedTravelDTO);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            // Errors are printed and swallowed, so callers get the rows read before the failure.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cornSeedTravelDTOArrayList;
    }

    /**
     * Delete CornSeed querys
     *
     * @param sqLiteDatabase
     * @return
     */
    public boolean deleteCornSeedTravel(SQLiteDatabase sqLiteDatabase) {
        try {
            String deleteQuery = "delete from cdashboard_travel_table";

            // Removes every travel row; false means execSQL threw.
            sqLiteDatabase.execSQL(deleteQuery);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
