/*
 * Writes and reads harvested hybrid rows (hybrid name, acres, percentage) for the SQLite table
 * cdashboard_harvested_hybrid_table, converting them to and from CornSeedHarvestedHybridDTO. The
 * single instance from getInstance takes the caller's open database on each call. Insert runs a
 * whole list in one transaction, the list read returns every row, and delete empties the table.
 * Errors are printed and reported as false or a partial list.
 */
package com.cyvelix.asd.dao.CornSeedDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.CornSeedDTO.CornSeedHarvestedHybridDTO;

import java.util.ArrayList;

public class CornSeedHarvestedHybridDAO {

    /**
     * Assigned on the first getInstance call and reused after that; the instance keeps no other
     * fields.
     */
    private static CornSeedHarvestedHybridDAO cornSeedHarvestedHybridDAO;

    private CornSeedHarvestedHybridDAO() {

    }

    public static CornSeedHarvestedHybridDAO getInstance() {
        if (cornSeedHarvestedHybridDAO == null) {
            cornSeedHarvestedHybridDAO = new CornSeedHarvestedHybridDAO();
        }
        return cornSeedHarvestedHybridDAO;
    }

    public  boolean insertRecordsCornSeedHarvestedHybrid(SQLiteDatabase db, ArrayList<CornSeedHarvestedHybridDTO> cornSeedHarvestedHybridDTOS) {
        SQLiteStatement stmt = null;
        try {
            // A throw anywhere in the loop skips setTransactionSuccessful, so endTransaction rolls
            // back every row of this call. bindString throwing on a null field is one such case.
            db.beginTransaction();
            stmt = db.compileStatement("INSERT OR REPLACE  INTO cdashboard_harvested_hybrid_table(HybridName,Acres,percentage) values (?,?,?)");
            for (CornSeedHarvestedHybridDTO cornSeedHarvestedHybridDTO : cornSeedHarvestedHybridDTOS) {
                stmt.bindString(1, cornSeedHarvestedHybridDTO.getHybridName());
                stmt.bindString(2, cornSeedHarvestedHybridDTO.getAcres());
                stmt.bindString(3, cornSeedHarvestedHybridDTO.getPercentage());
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


    public ArrayList<CornSeedHarvestedHybridDTO> getCornSeedHarvestedHybridList(SQLiteDatabase db) {
        ArrayList<CornSeedHarvestedHybridDTO> cornSeedHarvestedHybridList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "SELECT * from cdashboard_harvested_hybrid_table";

            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    CornSeedHarvestedHybridDTO cornSeedHarvestedHybridDTO = new CornSeedHarvestedHybridDTO();

                    // SELECT * is mapped by column index, so this holds only while HybridName,
                    // Acres, percentage are the first three columns.
                    cornSeedHarvestedHybridDTO.setHybridName(cursor.getString(0));
                    cornSeedHarvestedHybridDTO.setAcres(cursor.getString(1));
                    cornSeedHarvestedHybridDTO.setPercentage(cursor.getString(2));

                    cornSeedHarvestedHybridList.add(cornSeedHarvestedHybridDTO);

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on both the normal and the failing path. The cursor is still null if rawQuery
            // itself threw.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cornSeedHarvestedHybridList;
    }

    public boolean deleteCornSeedHarvestedHybrid(SQLiteDatabase db) {
        try {
            String query = "delete from cdashboard_harvested_hybrid_table";
            db.execSQL(query);
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

}
