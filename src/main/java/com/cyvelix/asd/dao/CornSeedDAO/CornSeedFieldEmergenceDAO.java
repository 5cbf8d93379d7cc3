/*
 * Stores field emergence rows, each a germination percentage, a sown area and an area, in the
 * SQLite table cdashboard_field_emergence_table and rebuilds CornSeedFieldEmergenceDTO objects
 * from it. A single lazily created instance serves three calls on the caller's open database: a
 * transactional batch insert, a full read, and a delete of every row. None of them throws; each
 * prints the stack trace and returns false or the list built so far.
 */
package com.cyvelix.asd.dao.CornSeedDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.CornSeedDTO.CornSeedFieldEmergenceDTO;

import java.util.ArrayList;

public class CornSeedFieldEmergenceDAO {

    private static CornSeedFieldEmergenceDAO cornSeedFieldEmergenceDAO;

    private CornSeedFieldEmergenceDAO() {

    }

    public static CornSeedFieldEmergenceDAO getInstance() {
        if (cornSeedFieldEmergenceDAO == null) {
            cornSeedFieldEmergenceDAO = new CornSeedFieldEmergenceDAO();
        }
        return cornSeedFieldEmergenceDAO;
    }

    public boolean insertRecordsCornSeedFieldEmergence(SQLiteDatabase db, ArrayList<CornSeedFieldEmergenceDTO> cornSeedFieldEmergenceDTOS) {
        SQLiteStatement stmt = null;
        try {
            db.beginTransaction();
            // The statement is compiled once and reused for every DTO, with only its three
            // bindings changing per row.
            stmt = db.compileStatement("INSERT OR REPLACE  INTO cdashboard_field_emergence_table(GerminationPercentage,sownarea,area) values (?,?,?)");
            for (CornSeedFieldEmergenceDTO cornSeedFieldEmergenceDTO : cornSeedFieldEmergenceDTOS) {
                // All values go in as text. A null from any getter makes bindString throw, which
                // rolls back the whole batch in finally.
                stmt.bindString(1, cornSeedFieldEmergenceDTO.getGerminationPercentage());
                stmt.bindString(2, cornSeedFieldEmergenceDTO.getSownarea());
                stmt.bindString(3, cornSeedFieldEmergenceDTO.getArea());
                stmt.execute();
            }
            db.setTransactionSuccessful();

            // The finally block still runs before this returns, so the transaction is committed by
            // the time the caller sees true. An empty list commits nothing and also returns true.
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

    public ArrayList<CornSeedFieldEmergenceDTO> getCornSeedFieldEmergenceList(SQLiteDatabase db) {
        ArrayList<CornSeedFieldEmergenceDTO> cornSeedFieldEmergenceList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "SELECT * from cdashboard_field_emergence_table";

            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    CornSeedFieldEmergenceDTO cornSeedFieldEmergenceDTO = new CornSeedFieldEmergenceDTO();

                    // Positional reads off SELECT * rely on the table listing
                    // GerminationPercentage, sownarea, area first and in that order.
                    cornSeedFieldEmergenceDTO.setGerminationPercentage(cursor.getString(0));
                    cornSeedFieldEmergenceDTO.setSownarea(cursor.getString(1));
                    cornSeedFieldEmergenceDTO.setArea(cursor.getString(2));

                    cornSeedFieldEmergenceList.add(cornSeedFieldEmergenceDTO);

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cornSeedFieldEmergenceList;
    }

    public boolean deleteCornSeedFieldEmergence(SQLiteDatabase db) {
        try {
            String query = "delete from cdashboard_field_emergence_table";
            db.execSQL(query);
            return true;

        } catch (Exception exception) {
            exception.printStackTrace();

        }
        return false;
    }


}
