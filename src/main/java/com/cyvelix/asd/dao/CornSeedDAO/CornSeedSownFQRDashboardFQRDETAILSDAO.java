/*
 * Keeps per-row detail records for a dashboard in cdashboard_fqr_dashboard_fqrdetails_table, with
 * six text columns: SeasonProgressPercentage, VillageName, HybridName, FQRName, PartnerName and
 * area. The rows are carried in CornSeedFQRDashboardTITLELISTDTO, the same type the title-list DAO
 * uses. This class reads and writes only those six fields of that type and leaves its other fields
 * unset. getInstance returns one shared instance, and each method works on the SQLiteDatabase the
 * caller passes in. Inserting a list adds to whatever is already stored, so a full refresh calls
 * deleteCornSeedFQRDETAILS before insertRecordsFQRDETAILS.
 */
package com.cyvelix.asd.dao.CornSeedDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.CornSeedDTO.CornSeedFQRDashboardTITLELISTDTO;

import java.util.ArrayList;

public class CornSeedSownFQRDashboardFQRDETAILSDAO {

    /**
     * Filled on the first getInstance call and returned by every later call.
     */
    private static CornSeedSownFQRDashboardFQRDETAILSDAO cornSeedSownFQRDashboardFQRDETAILSDAO = null;

    private CornSeedSownFQRDashboardFQRDETAILSDAO() {
    }

    public static CornSeedSownFQRDashboardFQRDETAILSDAO getInstance() {
        if (cornSeedSownFQRDashboardFQRDETAILSDAO == null) {
            cornSeedSownFQRDashboardFQRDETAILSDAO = new CornSeedSownFQRDashboardFQRDETAILSDAO();
        }
        return cornSeedSownFQRDashboardFQRDETAILSDAO;
    }
    /**
     * Inserting data for CornSeed FQRDashboard details
     *
     * @param sqLiteDatabase
     * @param cornSeedFQRDashboardDTOArrayList
     * @return
     */
    public boolean insertRecordsFQRDETAILS(SQLiteDatabase sqLiteDatabase, ArrayList<CornSeedFQRDashboardTITLELISTDTO> cornSeedFQRDashboardDTOArrayList) {
        SQLiteStatement sqLiteStatement = null;
        try {
            // One transaction covers the whole list. If any DTO has a null field, bindString
            // throws, and the rows already executed in this call are rolled back by
            // endTransaction. For a list of four where the fourth has a null area, nothing is kept
            // and false is returned.
            sqLiteDatabase.beginTransaction();
            // The statement is compiled once and rebound for each DTO. OR REPLACE only matters
            // when a row collides with a unique key of the table; otherwise rows are appended.
            String INSERT_INTO_RECORDS = "INSERT OR REPLACE  INTO cdashboard_fqr_dashboard_fqrdetails_table(SeasonProgressPercentage,VillageName,HybridName,FQRName,PartnerName,area) values (?,?,?,?,?,?)";
            sqLiteStatement = sqLiteDatabase.compileStatement(INSERT_INTO_RECORDS);
            for (CornSeedFQRDashboardTITLELISTDTO cornSeedFQRDashboardDTO : cornSeedFQRDashboardDTOArrayList) {
                sqLiteStatement.bindString(1, cornSeedFQRDashboardDTO.getSeasonProgressPercentage());
                // Writes each row's progress value to standard output while the batch runs.
                System.out.println("*********cornSeedFQRDashboardDTO.getSeasonProgressPercentage ()*** : "+cornSeedFQRDashboardDTO.getSeasonProgressPercentage() );
                sqLiteStatement.bindString(2, cornSeedFQRDashboardDTO.getVillageName());
                sqLiteStatement.bindString(3, cornSeedFQRDashboardDTO.getHybridName());
                sqLiteStatement.bindString(4, cornSeedFQRDashboardDTO.getFQRName());
                sqLiteStatement.bindString(5, cornSeedFQRDashboardDTO.getPartnerName());
                sqLiteStatement.bindString(6, cornSeedFQRDashboardDTO.getArea());

                sqLiteStatement.execute();
            }
            // Reached only when every row executed; the commit itself happens in endTransaction in
            // the finally block. An empty list commits nothing and still returns true.
            sqLiteDatabase.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (sqLiteStatement != null) {
                sqLiteStatement.close();
            }
            sqLiteDatabase.endTransaction();
        }
    }

    /**
     * Reads every stored detail row into a new list. The list is empty when the table is empty,
     * and it holds only the rows read so far if an error occurs partway.
     */
    public ArrayList<CornSeedFQRDashboardTITLELISTDTO> getCornSeedFQRDETAILS(SQLiteDatabase sqLiteDatabase) {
        Cursor cursor = null;

        ArrayList<CornSeedFQRDashboardTITLELISTDTO> cornSeedFQRDashboardDTOArrayList = new ArrayList<CornSeedFQRDashboardTITLELISTDTO>();

        try {
            String query = "SELECT * from cdashboard_fqr_dashboard_fqrdetails_table";
            cursor = sqLiteDatabase.rawQuery(query, null);
            // Columns are taken by index 0 to 5, so the table's physical column order must match
            // the order of the insert's column list for fields to land in the right setters.
            if (cursor.moveToFirst()) {
                do {
                    CornSeedFQRDashboardTITLELISTDTO cornSeedFQRDashboardDTO = new CornSeedFQRDashboardTITLELISTDTO();

                    cornSeedFQRDashboardDTO.setSeasonProgressPercentage(cursor.getString(0));
                    cornSeedFQRDashboardDTO.setVillageName(cursor.getString(1));
                    // Writes each village name read to standard output.
                    System.out.println("====setFqrname CornSeed setVillageName : "+cursor.getString(1));
                    cornSeedFQRDashboardDTO.setHybridName(cursor.getString(2));
                    cornSeedFQRDashboardDTO.setFQRName(cursor.getString(3));
                    cornSeedFQRDashboardDTO.setPartnerName(cursor.getString(4));
                    cornSeedFQRDashboardDTO.setArea(cursor.getString(5));

                    cornSeedFQRDashboardDTOArrayList.add(cornSeedFQRDashboardDTO);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cornSeedFQRDashboardDTOArrayList;
    }

    /**
     * Delete CornSeed querys
     *
     * @param sqLiteDatabase
     * @return
     */
    public boolean deleteCornSeedFQRDETAILS(SQLiteDatabase sqLiteDatabase) {
        try {
            String deleteQuery = "delete from cdashboard_fqr_dashboard_fqrdetails_table";

            // Clears all rows without a transaction; false means execSQL threw.
            sqLiteDatabase.execSQL(deleteQuery);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
