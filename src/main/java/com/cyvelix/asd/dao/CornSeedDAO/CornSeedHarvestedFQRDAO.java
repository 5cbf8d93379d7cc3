/*
 * Saves harvested FQR rows (fqrid, fqrname, acres, percentage) from CornSeedHarvestedFQRDTO lists
 * into the SQLite table cdashboard_harvested_fqr_table and reads them back as DTOs. The shared
 * instance from getInstance works on whatever open database the caller supplies. It offers a
 * one-transaction insert, a read of all rows and a delete of all rows, and each method catches its
 * own exceptions.
 */
package com.cyvelix.asd.dao.CornSeedDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.CornSeedDTO.CornSeedHarvestedFQRDTO;

import java.util.ArrayList;

public class CornSeedHarvestedFQRDAO {

    private static CornSeedHarvestedFQRDAO cornSeedHarvestedFQRDAO;

    private CornSeedHarvestedFQRDAO() {

    }

    public static CornSeedHarvestedFQRDAO getInstance() {
        if (cornSeedHarvestedFQRDAO == null) {
            cornSeedHarvestedFQRDAO = new CornSeedHarvestedFQRDAO();
        }
        return cornSeedHarvestedFQRDAO;
    }

    public boolean insertRecordsCornSeedHarvestedFQR(SQLiteDatabase db, ArrayList<CornSeedHarvestedFQRDTO> cornSeedHarvestedFQRDTOS) {
        SQLiteStatement stmt = null;
        try {
            // Every row of the list is written in this one transaction. If any bind or execute
            // fails, the success mark is never set and endTransaction in finally discards all of
            // them.
            db.beginTransaction();
            // OR REPLACE lets a row that collides on a unique or primary key overwrite the stored
            // row instead of aborting the batch.
            stmt = db.compileStatement("INSERT OR REPLACE  INTO cdashboard_harvested_fqr_table(fqrid,fqrname,Acres,percentage) values (?,?,?,?)");
            for (CornSeedHarvestedFQRDTO cornSeedHarvestedFQRDTO : cornSeedHarvestedFQRDTOS) {
                stmt.bindString(1, cornSeedHarvestedFQRDTO.getFqrid());
                stmt.bindString(2, cornSeedHarvestedFQRDTO.getFqrname());
                stmt.bindString(3, cornSeedHarvestedFQRDTO.getAcres());
                stmt.bindString(4, cornSeedHarvestedFQRDTO.getPercentage());
                stmt.execute();
            }
            db.setTransactionSuccessful();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stmt != null) {
                stmt.close();
            }
            db.endTransaction();
        }
        return false;
    }

    public ArrayList<CornSeedHarvestedFQRDTO> getCornSeedHarvestedFQRList(SQLiteDatabase db) {
        ArrayList<CornSeedHarvestedFQRDTO> cornSeedHarvestedFQRList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "SELECT * from cdashboard_harvested_fqr_table";

            cursor = db.rawQuery(query, null);
            // moveToFirst is false on an empty table, so the result is then an empty list. After
            // an exception midway, the rows mapped so far are still returned.
            if (cursor.moveToFirst()) {
                do {
                    CornSeedHarvestedFQRDTO cornSeedHarvestedFQRDTO = new CornSeedHarvestedFQRDTO();

                    // Reads by position, so the table's first four columns must stay fqrid,
                    // fqrname, Acres, percentage.
                    cornSeedHarvestedFQRDTO.setFqrid(cursor.getString(0));
                    cornSeedHarvestedFQRDTO.setFqrname(cursor.getString(1));
                    cornSeedHarvestedFQRDTO.setAcres(cursor.getString(2));
                    cornSeedHarvestedFQRDTO.setPercentage(cursor.getString(3));

                    cornSeedHarvestedFQRList.add(cornSeedHarvestedFQRDTO);

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cornSeedHarvestedFQRList;
    }

    public boolean deleteCornSeedHarvestedFQR(SQLiteDatabase db) {
        try {
            String query = "delete from cdashboard_harvested_fqr_table";
            db.execSQL(query);
            return true;

        } catch (Exception exception) {
            exception.printStackTrace();

        }
        return false;
    }

}
