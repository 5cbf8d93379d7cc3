/*
 * Copies hybrid rows (name, acres, percentage) between CornSeedDetasseledHybridDTO lists and the
 * SQLite table cdashboard_detasseled_hybrid_table, using the one shared instance from getInstance.
 * The instance can insert a list in one transaction, read every row back, or delete every row.
 * Each method works on the caller's open database and, on failure, prints the stack trace instead
 * of throwing.
 */
package com.cyvelix.asd.dao.CornSeedDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDetasseledHybridDTO;

import java.util.ArrayList;

public class CornSeedDetasseledHybridDAO {
    private static CornSeedDetasseledHybridDAO cornSeedDetasseledHybridDAO;

    private CornSeedDetasseledHybridDAO() {

    }

    public static CornSeedDetasseledHybridDAO getInstance() {
        if (cornSeedDetasseledHybridDAO == null) {
            cornSeedDetasseledHybridDAO = new CornSeedDetasseledHybridDAO();
        }
        return cornSeedDetasseledHybridDAO;
    }

    public  boolean insertRecordsCornSeedDetasseledHybrid(SQLiteDatabase db, ArrayList<CornSeedDetasseledHybridDTO> cornSeedDetasseledHybridDTOS) {
        SQLiteStatement stmt = null;
        try {
            // One transaction covers the whole batch. If any row throws, setTransactionSuccessful
            // is skipped, endTransaction in finally rolls back every row, and false is returned.
            // An empty list commits nothing and returns true.
            db.beginTransaction();
            stmt = db.compileStatement("INSERT OR REPLACE  INTO cdashboard_detasseled_hybrid_table(HybridName,Acres,percentage) values (?,?,?)");
            for (CornSeedDetasseledHybridDTO cornSeedDetasseledHybridDTO : cornSeedDetasseledHybridDTOS) {
                // bindString rejects null, so a DTO with any null field fails the whole batch.
                stmt.bindString(1, cornSeedDetasseledHybridDTO.getHybridName());
                stmt.bindString(2, cornSeedDetasseledHybridDTO.getAcres());
                stmt.bindString(3, cornSeedDetasseledHybridDTO.getPercentage());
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


    public ArrayList<CornSeedDetasseledHybridDTO> getCornSeedDetasseledHybridList(SQLiteDatabase db) {
        ArrayList<CornSeedDetasseledHybridDTO> cornSeedDetasseledHybridList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "SELECT * from cdashboard_detasseled_hybrid_table";

            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    CornSeedDetasseledHybridDTO cornSeedDetasseledHybridDTO = new CornSeedDetasseledHybridDTO();

                    // The SELECT * result is read by position, so this mapping holds only while
                    // the table's columns stay in the order HybridName, Acres, percentage. An
                    // empty table gives an empty list, and an error midway returns the rows read
                    // so far.
                    cornSeedDetasseledHybridDTO.setHybridName(cursor.getString(0));
                    cornSeedDetasseledHybridDTO.setAcres(cursor.getString(1));
                    cornSeedDetasseledHybridDTO.setPercentage(cursor.getString(2));

                    cornSeedDetasseledHybridList.add(cornSeedDetasseledHybridDTO);

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cornSeedDetasseledHybridList;
    }

    public boolean deleteCornSeedDetasseledHybrid(SQLiteDatabase db) {
        try {
            String query = "delete from cdashboard_detasseled_hybrid_table";
            // Removes every row but keeps the table, and returns true unless execSQL throws.
            db.execSQL(query);
            return true;

        } catch (Exception exception) {
            exception.printStackTrace();

        }
        return false;
    }

}
