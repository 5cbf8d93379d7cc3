/*
 * Stores sown acreage per hybrid in cdashboard_sown_hybrid_table as three text columns:
 * HybridName, Acres and percentage. getInstance supplies a single shared instance, and the caller
 * provides the SQLiteDatabase for each call. A batch of CornSeedSownHybridDTO objects goes in
 * through the insert in one transaction, comes back as new DTOs from the getter, and is wiped by
 * the delete. The insert does not clear earlier rows, so a refresh deletes before inserting.
 */
package com.cyvelix.asd.dao.CornSeedDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.CornSeedDTO.CornSeedSownHybridDTO;

import java.util.ArrayList;

public class CornSeedSownHybridDAO {
    /**
     * Set on the first getInstance call; later calls return the same object.
     */
    private static CornSeedSownHybridDAO cornSeedSownHybridDAO = null;

    private CornSeedSownHybridDAO() {
    }

    public static CornSeedSownHybridDAO getInstance() {
        if (cornSeedSownHybridDAO == null) {
            cornSeedSownHybridDAO = new CornSeedSownHybridDAO();
        }
        return cornSeedSownHybridDAO;
    }

    /**
     * Inserting data for CornSeed SownHybrid details
     *
     * @param sqLiteDatabase
     * @param cornSeedSownHybridDTOArrayList
     * @return
     */
    public boolean insertRecordsCornSeedSownHybrid(SQLiteDatabase sqLiteDatabase, ArrayList<CornSeedSownHybridDTO> cornSeedSownHybridDTOArrayList) {
        SQLiteStatement sqLiteStatement_Dashboard_sown_hybrid = null;
        try {
            // Wrapping the loop in one transaction makes the batch all-or-nothing. If the third of
            // five hybrids has a null percentage, bindString throws, rows one and two are rolled
            // back in the finally block, and the method returns false.
            sqLiteDatabase.beginTransaction();
            // Compiled once and reused for each DTO. OR REPLACE only overwrites when a new row
            // collides with a unique or primary key; otherwise rows are added.
            String INSERT_INTO_Dashboard_sown_hybrid = "INSERT OR REPLACE  INTO cdashboard_sown_hybrid_table(HybridName,Acres,percentage) values (?,?,?)";
            sqLiteStatement_Dashboard_sown_hybrid = sqLiteDatabase.compileStatement(INSERT_INTO_Dashboard_sown_hybrid);
            for (CornSeedSownHybridDTO cornSeedSownHybridDTO : cornSeedSownHybridDTOArrayList) {
                sqLiteStatement_Dashboard_sown_hybrid.bindString(1, cornSeedSownHybridDTO.getHybridName());
                sqLiteStatement_Dashboard_sown_hybrid.bindString(2, cornSeedSownHybridDTO.getAcres());
                sqLiteStatement_Dashboard_sown_hybrid.bindString(3, cornSeedSownHybridDTO.getPercentage());
                sqLiteStatement_Dashboard_sown_hybrid.execute();
            }
            // Only reached when every row executed; an empty list gets here directly and returns
            // true.
            sqLiteDatabase.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (sqLiteStatement_Dashboard_sown_hybrid != null) {
                sqLiteStatement_Dashboard_sown_hybrid.close();
            }
            // Commits if the success flag was set, rolls back otherwise; it runs on both return
            // paths.
            sqLiteDatabase.endTransaction();
        }
    }

    /**
     * Getting list of CornSeed sown hybrids from db
     *
     * @param sqLiteDatabase
     * @return
     */
    public ArrayList<CornSeedSownHybridDTO> getCornSeedSownHybridList(SQLiteDatabase sqLiteDatabase) {
        Cursor cursor = null;

        ArrayList<CornSeedSownHybridDTO> cornSeedSownHybridDTOArrayList = new ArrayList<CornSeedSownHybridDTO>();

        try {
            String query = "SELECT * from cdashboard_sown_hybrid_table";
            cursor = sqLiteDatabase.rawQuery(query, null);
            // An empty table skips the loop and yields an empty list, never null.
            if (cursor.moveToFirst()) {
                do {
                    CornSeedSownHybridDTO cornSeedSownHybridDTO = new CornSeedSownHybridDTO();
                    // Reads columns by index, so HybridName, Acres and percentage must be the
                    // table's first three columns in that order.
                    cornSeedSownHybridDTO.setHybridName(cursor.getString(0));
                    cornSeedSownHybridDTO.setAcres(cursor.getString(1));
                    cornSeedSownHybridDTO.setPercentage(cursor.getString(2));
                    cornSeedSownHybridDTOArrayList.add(cornSeedSownHybridDTO);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            // Failures are printed and swallowed, so callers receive the rows read so far.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cornSeedSownHybridDTOArrayList;
    }

    /**
     * Delete CornSeed querys
     *
     * @param sqLiteDatabase
     * @return
     */
    public boolean deleteCornSeedSownHybrid(SQLiteDatabase sqLiteDatabase) {
        try {
            String deleteQuery = "delete from cdashboard_sown_hybrid_table";

            // Deletes every row outside a transaction; false means execSQL threw.
            sqLiteDatabase.execSQL(deleteQuery);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
