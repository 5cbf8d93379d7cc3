/*
 * Keeps per-village yield rows (village id, village name, tons and percentage, all as text) in
 * cdashboard_yield_village_table, through one shared instance from getInstance. Callers supply an
 * open SQLiteDatabase for every call. Inserting writes a list in one transaction. Listing reads
 * all rows back into DTOs. deleteCornSeeYieldVillage clears the table, so a refresh deletes first
 * and then inserts.
 */
package com.cyvelix.asd.dao.CornSeedDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.CornSeedDTO.CornSeedYieldVillageDTO;

import java.util.ArrayList;

public class CornSeedYieldVillageDAO {

    private static CornSeedYieldVillageDAO cornSeedYieldVillageDAO;

    private CornSeedYieldVillageDAO() {

    }

    /**
     * Creates the instance lazily on first use and hands back the same object afterwards.
     */
    public static CornSeedYieldVillageDAO getInstance() {
        if (cornSeedYieldVillageDAO == null) {
            cornSeedYieldVillageDAO = new CornSeedYieldVillageDAO();
        }
        return cornSeedYieldVillageDAO;
    }


    public boolean insertRecordsCornSeedYieldVillage(SQLiteDatabase database, ArrayList<CornSeedYieldVillageDTO> yieldVillageDTOS) {
        SQLiteStatement statement = null;
        try {
            // One transaction covers the whole list. A failure on any row skips
            // setTransactionSuccessful, so endTransaction rolls the batch back and the method
            // returns false. An empty list commits nothing and still returns true.
            database.beginTransaction();
            // INSERT OR REPLACE lets a row that collides with a unique or primary key of the table
            // overwrite the stored row rather than abort.
            statement = database.compileStatement("INSERT OR REPLACE  INTO cdashboard_yield_village_table(VillageId,VillageName,Tons,percentage) values (?,?,?,?)");
            for (CornSeedYieldVillageDTO dto : yieldVillageDTOS) {
                // bindString throws on null, so every one of the four getters must return a
                // non-null string.
                statement.bindString(1, dto.getVillageId());
                statement.bindString(2, dto.getVillageName());
                statement.bindString(3, dto.getTons());
                statement.bindString(4, dto.getPercentage());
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


    public ArrayList<CornSeedYieldVillageDTO> getCornSeedYieldVillageList(SQLiteDatabase database) {
        ArrayList<CornSeedYieldVillageDTO> yieldVillageDTOS = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Values are read by column position, 0 to 3, which assumes the table order VillageId,
            // VillageName, Tons, percentage. No rows gives an empty list. An exception returns
            // whatever rows were already added.
            cursor = database.rawQuery("SELECT * from cdashboard_yield_village_table", null);
            if (cursor.moveToFirst()) {
                do {
                    CornSeedYieldVillageDTO yieldVillageDTO = new CornSeedYieldVillageDTO();
                    yieldVillageDTO.setVillageId(cursor.getString(0));
                    yieldVillageDTO.setVillageName(cursor.getString(1));
                    yieldVillageDTO.setTons(cursor.getString(2));
                    yieldVillageDTO.setPercentage(cursor.getString(3));
                    yieldVillageDTOS.add(yieldVillageDTO);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if ((cursor != null) && (!cursor.isClosed())) {
                cursor.close();
            }
        }
        return yieldVillageDTOS;
    }

    public boolean deleteCornSeeYieldVillage(SQLiteDatabase database) {
        try {
            // Runs outside any transaction. It returns false only when execSQL throws, for example
            // if the table does not exist.
            database.execSQL("delete from cdashboard_yield_village_table");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


}
