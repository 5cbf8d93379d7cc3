/*
 * Keeps per-hybrid yield rows (hybrid name, acres and percentage, all stored as text) in
 * cdashboard_yield_hybrid_table, through one shared instance from getInstance. Each method works
 * on the SQLiteDatabase the caller passes in, and the class holds no state besides its own
 * instance. Inserting writes a whole list in one transaction. Listing reads every row back into
 * DTOs. Deleting empties the table, so a full refresh is delete followed by insert.
 */
package com.cyvelix.asd.dao.CornSeedDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.CornSeedDTO.CornSeedYieldHybridDTO;

import java.util.ArrayList;

public class CornSeedYieldHybridDAO {

    private static CornSeedYieldHybridDAO cornSeedYieldHybridDAO;

    private CornSeedYieldHybridDAO() {

    }

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static CornSeedYieldHybridDAO getInstance() {
        if (cornSeedYieldHybridDAO == null) {
            cornSeedYieldHybridDAO = new CornSeedYieldHybridDAO();
        }
        return cornSeedYieldHybridDAO;
    }


    public boolean insertRecordsCornSeedYieldHybrid(SQLiteDatabase database, ArrayList<CornSeedYieldHybridDTO> yieldHybridDTOS) {
        SQLiteStatement statement = null;
        try {
            // The batch runs in one transaction. If any bind or execute throws,
            // setTransactionSuccessful is skipped and endTransaction in the finally block rolls
            // back every row, so the method returns false with the table unchanged. An empty list
            // commits nothing and returns true.
            database.beginTransaction();
            // With INSERT OR REPLACE, a row that clashes with a unique or primary key of the table
            // replaces the stored row instead of failing the batch.
            statement = database.compileStatement("INSERT OR REPLACE  INTO cdashboard_yield_hybrid_table(HybridName,Acres,percentage) values (?,?,?)");
            for (CornSeedYieldHybridDTO dto : yieldHybridDTOS) {
                // bindString throws on a null argument, so a DTO with any null field aborts the
                // whole batch.
                statement.bindString(1, dto.getHybridName());
                statement.bindString(2, dto.getAcres());
                statement.bindString(3, dto.getPercentage());
                statement.execute();
            }
            database.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (statement != null) {
                statement.close();
            }
            database.endTransaction();
        }
    }


    public ArrayList<CornSeedYieldHybridDTO> getCornSeedYieldHybridList(SQLiteDatabase database) {
        ArrayList<CornSeedYieldHybridDTO> yieldHybridDTOS = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Columns are read by position, 0 to 2, so the table must keep the order HybridName,
            // Acres, percentage. An empty table gives an empty list, and an exception returns the
            // rows collected so far.
            cursor = database.rawQuery("SELECT * from cdashboard_yield_hybrid_table", null);
            if (cursor.moveToFirst()) {
                do {
                    CornSeedYieldHybridDTO yieldHybridDTO = new CornSeedYieldHybridDTO();
                    yieldHybridDTO.setHybridName(cursor.getString(0));
                    yieldHybridDTO.setAcres(cursor.getString(1));
                    yieldHybridDTO.setPercentage(cursor.getString(2));
                    yieldHybridDTOS.add(yieldHybridDTO);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if ((cursor != null) && (!cursor.isClosed())) {
                cursor.close();
            }
        }
        return yieldHybridDTOS;
    }

    public boolean deleteCornSeedYieldHybrid(SQLiteDatabase database) {
        try {
            database.execSQL("delete from cdashboard_yield_hybrid_table");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


}
