/*
 * Keeps dashboard title entries in cdashboard_fqr_dashboard_titlelist_table, each with Title,
 * No_of_Days, colourcode and List_of_values stored as text. The entries travel in
 * CornSeedFQRDashboardTITLELISTDTO, and this class uses only those four of its fields. getInstance
 * returns a single shared instance, and every method runs against the SQLiteDatabase the caller
 * supplies. The insert appends rows, or replaces rows that collide on a key, but never clears the
 * table, so replacing the list means calling deleteCornSeedFQRTITLELIST first.
 */
package com.cyvelix.asd.dao.CornSeedDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.CornSeedDTO.CornSeedFQRDashboardTITLELISTDTO;

import java.util.ArrayList;

public class CornSeedSownFQRDashboardTITLELISTDAO {

    /**
     * Created lazily by getInstance and reused after that.
     */
    private static CornSeedSownFQRDashboardTITLELISTDAO cornSeedSownFQRDashboardTITLELISTDAO = null;

    private CornSeedSownFQRDashboardTITLELISTDAO() {
    }

    public static CornSeedSownFQRDashboardTITLELISTDAO getInstance() {
        if (cornSeedSownFQRDashboardTITLELISTDAO == null) {
            cornSeedSownFQRDashboardTITLELISTDAO = new CornSeedSownFQRDashboardTITLELISTDAO();
        }
        return cornSeedSownFQRDashboardTITLELISTDAO;
    }

    /**
     * Inserting data for CornSeed FQRDashboard title list
     * @param sqLiteDatabase
     * @param cornSeedFQRDashboardDTOArrayList
     * @return
     */
    public boolean insertRecordsFQRtilelist(SQLiteDatabase sqLiteDatabase, ArrayList<CornSeedFQRDashboardTITLELISTDTO> cornSeedFQRDashboardDTOArrayList) {
        SQLiteStatement sqLiteStatement = null;
        try {
            // The loop runs inside one transaction: a throw from any bind or execute skips
            // setTransactionSuccessful, so endTransaction discards every row of this call. For two
            // entries where the first has a null colourcode, nothing is written and false is
            // returned.
            sqLiteDatabase.beginTransaction();
            // List_of_values is bound as one string, so whatever list it holds is stored in a
            // single column and read back the same way.
            String INSERT_INTO_RECORDS = "INSERT OR REPLACE  INTO cdashboard_fqr_dashboard_titlelist_table(Title,No_of_Days,colourcode,List_of_values) values (?,?,?,?)";
            sqLiteStatement = sqLiteDatabase.compileStatement(INSERT_INTO_RECORDS);
            for (CornSeedFQRDashboardTITLELISTDTO cornSeedFQRDashboardDTO : cornSeedFQRDashboardDTOArrayList) {
                sqLiteStatement.bindString(1, cornSeedFQRDashboardDTO.getTitle());
                // Writes each title to standard output while the rows are inserted.
                System.out.println("*********cornSeedFQRDashboardTITLELISTDTO.getTitle()*** : "+cornSeedFQRDashboardDTO.getTitle() );
                sqLiteStatement.bindString(2, cornSeedFQRDashboardDTO.getNo_of_Days());
                sqLiteStatement.bindString(3, cornSeedFQRDashboardDTO.getColourcode());
                sqLiteStatement.bindString(4, cornSeedFQRDashboardDTO.getList_of_values());

                sqLiteStatement.execute();
            }
            // Marks the batch for commit; endTransaction in the finally block performs it. With an
            // empty list the loop is skipped and true is still returned.
            sqLiteDatabase.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (sqLiteStatement != null) {
                sqLiteStatement.close();
            }
            // Always reached, whether the method is returning true or false, so the transaction
            // never stays open after this call.
            sqLiteDatabase.endTransaction();
        }
    }
    /**
     * Returns a fresh list on every call: empty when the table has no rows, and partly filled if
     * reading fails partway, since the exception is only printed.
     */
    public ArrayList<CornSeedFQRDashboardTITLELISTDTO> getCornSeedFQRTITLELIST(SQLiteDatabase sqLiteDatabase) {
        Cursor cursor = null;

        ArrayList<CornSeedFQRDashboardTITLELISTDTO> cornSeedFQRDashboardTITLELISTDTOArrayList = new ArrayList<CornSeedFQRDashboardTITLELISTDTO>();

        try {
            String query = "SELECT * from cdashboard_fqr_dashboard_titlelist_table";
            cursor = sqLiteDatabase.rawQuery(query, null);
            // Fields are read by column position 0 to 3, which assumes the table's columns are in
            // the same order as the insert's column list.
            if (cursor.moveToFirst()) {
                do {
                    CornSeedFQRDashboardTITLELISTDTO cornSeedFQRDashboardTITLELISTDTO = new CornSeedFQRDashboardTITLELISTDTO();

                    cornSeedFQRDashboardTITLELISTDTO.setTitle(cursor.getString(0));
                    cornSeedFQRDashboardTITLELISTDTO.setNo_of_Days(cursor.getString(1));
                    cornSeedFQRDashboardTITLELISTDTO.setColourcode(cursor.getString(2));
                    cornSeedFQRDashboardTITLELISTDTO.setList_of_values(cursor.getString(3));


                    cornSeedFQRDashboardTITLELISTDTOArrayList.add(cornSeedFQRDashboardTITLELISTDTO);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cornSeedFQRDashboardTITLELISTDTOArrayList;
    }

    /**
     * Delete CornSeed querys
     * @param sqLiteDatabase
     * @return
     */
    public boolean deleteCornSeedFQRTITLELIST(SQLiteDatabase sqLiteDatabase) {
        try {
            String deleteQuery = "delete from cdashboard_fqr_dashboard_titlelist_table";

            // Removes all title rows; returns false only when execSQL throws.
            sqLiteDatabase.execSQL(deleteQuery);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
