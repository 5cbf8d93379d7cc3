/*
 * Saves and reads rows of cdashboard_sown_fqr_table, each holding an fqrid, fqrname, Acres and
 * percentage value stored as text. getInstance hands out one shared instance, and the caller
 * passes an open SQLiteDatabase to each method, so the class keeps no connection. The insert
 * writes a whole list in one transaction, the getter turns each row back into a
 * CornSeedSownFQRDTO, and the delete empties the table. The insert never removes old rows, so
 * replacing the table's contents takes a delete followed by an insert.
 */
package com.cyvelix.asd.dao.CornSeedDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.CornSeedDTO.CornSeedSownFQRDTO;

import java.util.ArrayList;

public class CornSeedSownFQRDAO {
    /**
     * Built on the first getInstance call and returned by every later call; it is the only state
     * the class keeps.
     */
    private static CornSeedSownFQRDAO cornSeedSownFQRDAO = null;

    private CornSeedSownFQRDAO() {
    }

    public static CornSeedSownFQRDAO getInstance() {
        if (cornSeedSownFQRDAO == null) {
            cornSeedSownFQRDAO = new CornSeedSownFQRDAO();
        }
        return cornSeedSownFQRDAO;
    }

    /**
     * CornSeedSownFQR saving
     *
     * @param sqLiteDatabase
     * @param cornSeedSownFQRDTOArrayList
     * @return
     */
    public boolean insertRecordsCornSeedSownFQR(SQLiteDatabase sqLiteDatabase, ArrayList<CornSeedSownFQRDTO> cornSeedSownFQRDTOArrayList) {
        SQLiteStatement sqLiteStatement_Dashboard_sown_fqr = null;
        try {
            // The whole list goes into one transaction, so it is committed entirely or not at all.
            // For three DTOs where the second has a null Acres value, bindString throws,
            // setTransactionSuccessful is skipped, and endTransaction rolls back the first row
            // before false is returned.
            sqLiteDatabase.beginTransaction();
            // OR REPLACE only overwrites an existing row when a new row collides with a unique or
            // primary key of the table; otherwise each call adds rows.
            String INSERT_INTO_Dashboard_sown_fqr = "INSERT OR REPLACE  INTO cdashboard_sown_fqr_table(fqrid,fqrname,Acres,percentage) values (?,?,?,?)";
            sqLiteStatement_Dashboard_sown_fqr = sqLiteDatabase.compileStatement(INSERT_INTO_Dashboard_sown_fqr);
            for (CornSeedSownFQRDTO cornSeedSownFQRDTO : cornSeedSownFQRDTOArrayList) {
                sqLiteStatement_Dashboard_sown_fqr.bindString(1, cornSeedSownFQRDTO.getFqrid());
                sqLiteStatement_Dashboard_sown_fqr.bindString(2, cornSeedSownFQRDTO.getFqrname());
                sqLiteStatement_Dashboard_sown_fqr.bindString(3, cornSeedSownFQRDTO.getAcres());
                sqLiteStatement_Dashboard_sown_fqr.bindString(4, cornSeedSownFQRDTO.getPercentage());

                sqLiteStatement_Dashboard_sown_fqr.execute();
            }
            // An empty list reaches this point with nothing executed and still returns true.
            sqLiteDatabase.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (sqLiteStatement_Dashboard_sown_fqr != null) {
                sqLiteStatement_Dashboard_sown_fqr.close();
            }
            // Runs after the return value is chosen: it commits if setTransactionSuccessful was
            // reached and rolls back otherwise.
            sqLiteDatabase.endTransaction();
        }
    }

    /**
     * Getting list of CornSeed sown FQR from db
     *
     * @param sqLiteDatabase
     * @return
     */
    public ArrayList<CornSeedSownFQRDTO> getCornSeedSownFQRList(SQLiteDatabase sqLiteDatabase) {
        Cursor cursor = null;

        ArrayList<CornSeedSownFQRDTO> cornSeedSownFQRDTOArrayList = new ArrayList<CornSeedSownFQRDTO>();

        try {
            String query = "SELECT * from cdashboard_sown_fqr_table";
            cursor = sqLiteDatabase.rawQuery(query, null);
            // For an empty table moveToFirst is false, so the result is an empty list, never null.
            // Columns are read by position, which depends on the table's column order matching the
            // insert's column list.
            if (cursor.moveToFirst()) {
                do {
                    CornSeedSownFQRDTO cornSeedSownFQRDTO = new CornSeedSownFQRDTO();
                    cornSeedSownFQRDTO.setFqrid(cursor.getString(0));
                    cornSeedSownFQRDTO.setFqrname(cursor.getString(1));
                    cornSeedSownFQRDTO.setAcres(cursor.getString(2));
                    cornSeedSownFQRDTO.setPercentage(cursor.getString(3));
                    cornSeedSownFQRDTOArrayList.add(cornSeedSownFQRDTO);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            // After an error the list is still returned, holding only the rows read before the
            // failure.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cornSeedSownFQRDTOArrayList;
    }

    /**
     * Delete CornSeed querys
     *
     * @param sqLiteDatabase
     * @return
     */
    public boolean deleteCornSeedSownFQR(SQLiteDatabase sqLiteDatabase) {
        try {
            String deleteQuery = "delete from cdashboard_sown_fqr_table";

            // Deletes every row outside any transaction and returns false only if execSQL throws.
            sqLiteDatabase.execSQL(deleteQuery);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
