/*
 * Holds sown acreage per village in cdashboard_sown_village_table, with VillageId, VillageName,
 * Acres and percentage all stored as text. One shared instance comes from getInstance, and each
 * method works on the SQLiteDatabase passed in, so the class keeps no connection.
 * insertRecordsCornSeedSownVillage writes a list of CornSeedSownVillageDTO in one transaction,
 * getCornSeedSownVillageList rebuilds DTOs from every row, and deleteCornSeedSownVillage empties
 * the table. Because the insert keeps existing rows, replacing the data means deleting first.
 */
package com.cyvelix.asd.dao.CornSeedDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.CornSeedDTO.CornSeedSownVillageDTO;

import java.util.ArrayList;

public class CornSeedSownVillageDAO {
    /**
     * Created on the first getInstance call and shared by all later callers.
     */
    private static CornSeedSownVillageDAO cornSeedSownVillageDAO = null;

    private CornSeedSownVillageDAO() {
    }

    public static CornSeedSownVillageDAO getInstance() {
        if (cornSeedSownVillageDAO == null) {
            cornSeedSownVillageDAO = new CornSeedSownVillageDAO();
        }
        return cornSeedSownVillageDAO;
    }

    /**
     * Inserting data for CornSeed  Village details
     *
     * @param sqLiteDatabase
     * @param cornSeedSownVillageDTOArrayList
     * @return
     */
    public boolean insertRecordsCornSeedSownVillage(SQLiteDatabase sqLiteDatabase, ArrayList<CornSeedSownVillageDTO> cornSeedSownVillageDTOArrayList) {
        SQLiteStatement sqLiteStatement_Dashdoard_sown_village = null;
        try {
            // Every row of the list is written in a single transaction, so a failure leaves the
            // table as it was before the call. For example, with a null VillageId on the second of
            // two DTOs, bindString throws after the first row executed, and that row is rolled
            // back when the finally block ends the transaction.
            sqLiteDatabase.beginTransaction();
            // OR REPLACE overwrites an existing row only if the table defines a unique or primary
            // key the new row collides with; without one, repeated inserts duplicate rows.
            String INSERT_INTO_Dashboard_sown_village = "INSERT OR REPLACE  INTO cdashboard_sown_village_table(VillageId,VillageName,Acres,percentage) values (?,?,?,?)";
            sqLiteStatement_Dashdoard_sown_village = sqLiteDatabase.compileStatement(INSERT_INTO_Dashboard_sown_village);
            for (CornSeedSownVillageDTO cornSeedSownVillageDTO : cornSeedSownVillageDTOArrayList) {
                sqLiteStatement_Dashdoard_sown_village.bindString(1, cornSeedSownVillageDTO.getVillageId());
                sqLiteStatement_Dashdoard_sown_village.bindString(2, cornSeedSownVillageDTO.getVillageName());
                sqLiteStatement_Dashdoard_sown_village.bindString(3, cornSeedSownVillageDTO.getAcres());
                sqLiteStatement_Dashdoard_sown_village.bindString(4, cornSeedSownVillageDTO.getPercentage());

                sqLiteStatement_Dashdoard_sown_village.execute();
            }
            // With an empty list the loop does nothing and the method still commits and returns
            // true.
            sqLiteDatabase.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (sqLiteStatement_Dashdoard_sown_village != null) {
                sqLiteStatement_Dashdoard_sown_village.close();
            }
            // Runs on both the true and false paths, committing only when setTransactionSuccessful
            // was reached.
            sqLiteDatabase.endTransaction();
        }
    }

    /**
     * Getting list of CornSeed VillageList  from db
     *
     * @param sqLiteDatabase
     * @return
     */
    public ArrayList<CornSeedSownVillageDTO> getCornSeedSownVillageList(SQLiteDatabase sqLiteDatabase) {
        Cursor cursor = null;

        ArrayList<CornSeedSownVillageDTO> cornSeedSownVillageDTOArrayList = new ArrayList<CornSeedSownVillageDTO>();

        try {
            String query = "SELECT * from cdashboard_sown_village_table";
            cursor = sqLiteDatabase.rawQuery(query, null);
            // moveToFirst returns false on an empty table, leaving an empty list. Each row becomes
            // a new DTO.
            if (cursor.moveToFirst()) {
                do {
                    CornSeedSownVillageDTO cornSeedSownVillageDTO = new CornSeedSownVillageDTO();

                    // Values are read by position, so VillageId, VillageName, Acres and percentage
                    // must be the table's first four columns in that order.
                    cornSeedSownVillageDTO.setVillageId(cursor.getString(0));
                    cornSeedSownVillageDTO.setVillageName(cursor.getString(1));
                    cornSeedSownVillageDTO.setAcres(cursor.getString(2));
                    cornSeedSownVillageDTO.setPercentage(cursor.getString(3));

                    cornSeedSownVillageDTOArrayList.add(cornSeedSownVillageDTO);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            // The error is only printed, so a failure partway returns the rows read up to that
            // point.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cornSeedSownVillageDTOArrayList;
    }

    /**
     * Delete CornSeed querys
     *
     * @param sqLiteDatabase
     * @return
     */
    public boolean deleteCornSeedSownVillage(SQLiteDatabase sqLiteDatabase) {
        try {
            String deleteQuery = "delete from cdashboard_sown_village_table";

            // Deletes all village rows outside a transaction; returns false only if execSQL
            // throws.
            sqLiteDatabase.execSQL(deleteQuery);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
