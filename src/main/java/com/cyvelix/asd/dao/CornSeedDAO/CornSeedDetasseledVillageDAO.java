/*
 * Moves village rows (id, name, acres, percentage) between CornSeedDetasseledVillageDTO lists and
 * the SQLite table cdashboard_detasseled_village_table. Callers get the single shared instance
 * from getInstance and pass in an open database. The instance can write a list in one transaction,
 * load all rows, or clear the table. A failure prints a stack trace and comes back as false or a
 * partly filled list, never as an exception.
 */
package com.cyvelix.asd.dao.CornSeedDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDetasseledVillageDTO;

import java.util.ArrayList;

public class CornSeedDetasseledVillageDAO {
    /**
     * Created on the first getInstance call and handed out afterwards. The DAO holds no
     * per-database state, so one instance serves any database passed in.
     */
    private static CornSeedDetasseledVillageDAO cornSeedDetasseledVillageDAO;

    private CornSeedDetasseledVillageDAO() {
    }

    public static CornSeedDetasseledVillageDAO getInstance() {
        if (cornSeedDetasseledVillageDAO == null) {
            cornSeedDetasseledVillageDAO = new CornSeedDetasseledVillageDAO();
        }
        return cornSeedDetasseledVillageDAO;
    }

    public boolean insertRecordsCornSeedDetasseledVillage(SQLiteDatabase db, ArrayList<CornSeedDetasseledVillageDTO> cornSeedDetasseledVillageDTOS) {
        SQLiteStatement stmt = null;
        try {
            db.beginTransaction();
            // With INSERT OR REPLACE, a row that clashes with an existing one on a unique or
            // primary key replaces it instead of failing the batch.
            stmt = db.compileStatement("INSERT OR REPLACE  INTO cdashboard_detasseled_village_table(VillageId,VillageName,Acres,percentage) values (?,?,?,?)");
            for (CornSeedDetasseledVillageDTO cornSeedDetasseledVillageDTO : cornSeedDetasseledVillageDTOS) {
                // A null getter value makes bindString throw. That skips setTransactionSuccessful,
                // so endTransaction rolls back every row already executed in this call.
                stmt.bindString(1, cornSeedDetasseledVillageDTO.getVillageId());
                stmt.bindString(2, cornSeedDetasseledVillageDTO.getVillageName());
                stmt.bindString(3, cornSeedDetasseledVillageDTO.getAcres());
                stmt.bindString(4, cornSeedDetasseledVillageDTO.getPercentage());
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


    public ArrayList<CornSeedDetasseledVillageDTO> getCornSeedDetasseledVillageList(SQLiteDatabase db) {
        ArrayList<CornSeedDetasseledVillageDTO> cornSeedDetasseledVillageList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "SELECT * from cdashboard_detasseled_village_table";

            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    CornSeedDetasseledVillageDTO cornSeedDetasseledVillageDTO = new CornSeedDetasseledVillageDTO();

                    // Columns are taken by index from SELECT *, so they match VillageId,
                    // VillageName, Acres, percentage only while the table keeps that column order.
                    cornSeedDetasseledVillageDTO.setVillageId(cursor.getString(0));
                    cornSeedDetasseledVillageDTO.setVillageName(cursor.getString(1));
                    cornSeedDetasseledVillageDTO.setAcres(cursor.getString(2));
                    cornSeedDetasseledVillageDTO.setPercentage(cursor.getString(3));

                    cornSeedDetasseledVillageList.add(cornSeedDetasseledVillageDTO);

                } while (cursor.moveToNext());

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cornSeedDetasseledVillageList;
    }

    public boolean deleteCornSeeDetasseledVillage(SQLiteDatabase db) {
        try {
            String query = "delete from cdashboard_detasseled_village_table";
            // Empties the table and returns true unless execSQL throws.
            db.execSQL(query);
            return true;

        } catch (Exception exception) {
            exception.printStackTrace();

        }
        return false;
    }

}
