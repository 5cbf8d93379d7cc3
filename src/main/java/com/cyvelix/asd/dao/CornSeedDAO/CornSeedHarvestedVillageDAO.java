/*
 * Persists harvested village rows, each with id, name, acres and percentage, in the SQLite table
 * cdashboard_harvested_village_table, and turns them back into CornSeedHarvestedVillageDTO
 * objects. One shared instance from getInstance offers a batched insert under a single
 * transaction, a read of every row, and a delete of every row. All three run against a database
 * passed in by the caller. Exceptions are caught in each method, printed, and surface only as
 * false or a shortened list.
 */
package com.cyvelix.asd.dao.CornSeedDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.CornSeedDTO.CornSeedHarvestedVillageDTO;

import java.util.ArrayList;

public class CornSeedHarvestedVillageDAO {
    private static CornSeedHarvestedVillageDAO cornSeedHarvestedVillageDAO;

    private CornSeedHarvestedVillageDAO() {

    }

    public static CornSeedHarvestedVillageDAO getInstance() {
        if (cornSeedHarvestedVillageDAO == null) {
            cornSeedHarvestedVillageDAO = new CornSeedHarvestedVillageDAO();
        }
        return cornSeedHarvestedVillageDAO;
    }

    public  boolean insertRecordsCornSeedHarvestedVillage(SQLiteDatabase db, ArrayList<CornSeedHarvestedVillageDTO> cornSeedHarvestedVillageDTOS) {
        SQLiteStatement stmt = null;
        try {
            // The transaction spans the whole list. One failing row leaves it unmarked, so
            // endTransaction in finally undoes the rows already executed and the method returns
            // false.
            db.beginTransaction();
            stmt = db.compileStatement("INSERT OR REPLACE  INTO cdashboard_harvested_village_table(VillageId,VillageName,Acres,percentage) values (?,?,?,?)");
            for (CornSeedHarvestedVillageDTO cornSeedHarvestedVillageDTO : cornSeedHarvestedVillageDTOS) {
                // bindString does not accept null field values and throws here, failing the entire
                // batch.
                stmt.bindString(1, cornSeedHarvestedVillageDTO.getVillageId());
                stmt.bindString(2, cornSeedHarvestedVillageDTO.getVillageName());
                stmt.bindString(3, cornSeedHarvestedVillageDTO.getAcres());
                stmt.bindString(4, cornSeedHarvestedVillageDTO.getPercentage());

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


    public ArrayList<CornSeedHarvestedVillageDTO> getCornSeedHarvestedVillageList(SQLiteDatabase db) {
        ArrayList<CornSeedHarvestedVillageDTO> cornSeedHarvestedVillageList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "SELECT * from cdashboard_harvested_village_table";

            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    CornSeedHarvestedVillageDTO cornSeedHarvestedVillageDTO = new CornSeedHarvestedVillageDTO();

                    // The index mapping follows the insert column order VillageId, VillageName,
                    // Acres, percentage. Because the query is SELECT *, it relies on the table
                    // declaring its columns that way.
                    cornSeedHarvestedVillageDTO.setVillageId(cursor.getString(0));
                    cornSeedHarvestedVillageDTO.setVillageName(cursor.getString(1));
                    cornSeedHarvestedVillageDTO.setAcres(cursor.getString(2));
                    cornSeedHarvestedVillageDTO.setPercentage(cursor.getString(3));

                    cornSeedHarvestedVillageList.add(cornSeedHarvestedVillageDTO);

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cornSeedHarvestedVillageList;
    }

    public boolean deleteCornSeeHarvestedVillage (SQLiteDatabase db) {
        try {
            String query = "delete from cdashboard_harvested_village_table";
            // Removes all rows but keeps the table; true means execSQL completed without throwing.
            db.execSQL(query);
            return true;

        } catch (Exception exception) {
            exception.printStackTrace();

        }
        return false;
    }

}
