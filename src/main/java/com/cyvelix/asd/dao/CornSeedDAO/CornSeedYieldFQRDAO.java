/*
 * Handles yield per FQR in cdashboard_yield_fqr_table, where each row holds fqrid, fqrname, Tons
 * and percentage as text. It has the same shape as the sown-FQR DAO, but with a Tons column in
 * place of Acres. getInstance provides one shared instance, and each method runs against the
 * SQLiteDatabase supplied by the caller. The insert writes a list of CornSeedYieldFQRDTO in one
 * transaction, the getter maps every row back into DTOs, and the delete empties the table. Old
 * rows survive an insert, so callers delete first to replace the data.
 */
package com.cyvelix.asd.dao.CornSeedDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.CornSeedDTO.CornSeedYieldFQRDTO;

import java.util.ArrayList;

public class CornSeedYieldFQRDAO {

    /**
     * Created lazily on the first getInstance call; every later call returns it.
     */
    private static CornSeedYieldFQRDAO cornSeedYieldFQRDAO = null;

    private CornSeedYieldFQRDAO() {
    }

    public static CornSeedYieldFQRDAO getInstance() {
        if (cornSeedYieldFQRDAO == null) {
            cornSeedYieldFQRDAO = new CornSeedYieldFQRDAO();
        }
        return cornSeedYieldFQRDAO;
    }

    /**
     * Inserting data for CornSeed  YieldFQR
     * @param sqLiteDatabase
     * @param cornSeedYieldFQRDTOArrayList
     * @return
     */
    public boolean insertRecordsCornSeedYieldFQR(SQLiteDatabase sqLiteDatabase, ArrayList<CornSeedYieldFQRDTO> cornSeedYieldFQRDTOArrayList) {
        SQLiteStatement sqLiteStatement_DASHBOARD_YIELDFQR = null;
        try {
            // All rows are written in one transaction. If the fourth of four DTOs has a null Tons
            // value, bindString throws, the three rows already executed are undone by
            // endTransaction, and the method returns false.
            sqLiteDatabase.beginTransaction();
            // OR REPLACE replaces an existing row only when a new row hits a unique or primary key
            // of the table; otherwise rows accumulate.
            String INSERT_INTO_DASHBOARD_YIELDFQR = "INSERT OR REPLACE  INTO cdashboard_yield_fqr_table(fqrid,fqrname,Tons,percentage) values (?,?,?,?)";
            sqLiteStatement_DASHBOARD_YIELDFQR = sqLiteDatabase.compileStatement(INSERT_INTO_DASHBOARD_YIELDFQR);
            for (CornSeedYieldFQRDTO cornSeedYieldFQRDTO : cornSeedYieldFQRDTOArrayList) {
                sqLiteStatement_DASHBOARD_YIELDFQR.bindString(1, cornSeedYieldFQRDTO.getFqrid());
                sqLiteStatement_DASHBOARD_YIELDFQR.bindString(2, cornSeedYieldFQRDTO.getFqrname());
                sqLiteStatement_DASHBOARD_YIELDFQR.bindString(3, cornSeedYieldFQRDTO.getTons());
                sqLiteStatement_DASHBOARD_YIELDFQR.bindString(4, cornSeedYieldFQRDTO.getPercentage());
                sqLiteStatement_DASHBOARD_YIELDFQR.execute();
            }
            // An empty list commits nothing and still returns true.
            sqLiteDatabase.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (sqLiteStatement_DASHBOARD_YIELDFQR != null) {
                sqLiteStatement_DASHBOARD_YIELDFQR.close();
            }
            // Always closes the transaction, committing only if setTransactionSuccessful was
            // reached.
            sqLiteDatabase.endTransaction();
        }
    }

    /**
     * Getting list of CornSeed yield FQR from db
     *
     * @param sqLiteDatabase
     * @return
     */
    public ArrayList<CornSeedYieldFQRDTO> getCornSeedYieldFQRList(SQLiteDatabase sqLiteDatabase) {
        Cursor cursor = null;

        ArrayList<CornSeedYieldFQRDTO> cornSeedYieldFQRDTOArrayList = new ArrayList<CornSeedYieldFQRDTO>();

        try {
            String query = "SELECT * from cdashboard_yield_fqr_table";
            cursor = sqLiteDatabase.rawQuery(query, null);
            // An empty table yields an empty list. Columns are read by index, so the table's order
            // must be fqrid, fqrname, Tons, percentage.
            if (cursor.moveToFirst()) {
                do {
                    CornSeedYieldFQRDTO cornSeedYieldFQRDTO = new CornSeedYieldFQRDTO();
                    cornSeedYieldFQRDTO.setFqrid(cursor.getString(0));
                    cornSeedYieldFQRDTO.setFqrname(cursor.getString(1));
                    cornSeedYieldFQRDTO.setTons(cursor.getString(2));
                    cornSeedYieldFQRDTO.setPercentage(cursor.getString(3));
                    cornSeedYieldFQRDTOArrayList.add(cornSeedYieldFQRDTO);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            // The exception is only printed, so callers get the rows read before the failure.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cornSeedYieldFQRDTOArrayList;
    }

    /**
     * Delete CornSeed querys
     * @param sqLiteDatabase
     * @return
     */
    public boolean deleteCornSeedYieldFQR(SQLiteDatabase sqLiteDatabase) {
        try {
            String deleteQuery = "delete from cdashboard_yield_fqr_table";

            // Clears the table outside a transaction; returns false only when execSQL throws.
            sqLiteDatabase.execSQL(deleteQuery);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
