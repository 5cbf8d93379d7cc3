/*
 * Keeps the earthing-up figures, each a label with a percentage, in the SQLite table
 * cdashboard_earthing_up_table and maps them to and from CornSeedEarthingupDTO objects. The one
 * instance from getInstance writes a list as a single transaction, reads all rows back, and can
 * delete all rows. Errors are printed and turned into a false result or a partial list.
 */
package com.cyvelix.asd.dao.CornSeedDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.CornSeedDTO.CornSeedEarthingupDTO;

import java.util.ArrayList;

public class CornSeedEarthingUpDAO {
    private static CornSeedEarthingUpDAO cornSeedCropEarthingUpDAO;

    private CornSeedEarthingUpDAO() {

    }

    public static CornSeedEarthingUpDAO getInstance() {
        if (cornSeedCropEarthingUpDAO == null) {
            cornSeedCropEarthingUpDAO = new CornSeedEarthingUpDAO();
        }
        return cornSeedCropEarthingUpDAO;
    }

    public  boolean insertRecordsCornSeedEarthingUp(SQLiteDatabase db, ArrayList<CornSeedEarthingupDTO> cornSeedCropEarthingupDTOS) {
        SQLiteStatement stmt = null;
        try {
            // Beginning the transaction before the loop makes the batch all-or-nothing. An
            // exception leaves it unmarked, so endTransaction in finally rolls it back and the
            // method returns false.
            db.beginTransaction();
            stmt = db.compileStatement("INSERT OR REPLACE  INTO cdashboard_earthing_up_table(label,Percentage) values (?,?)");
            for (CornSeedEarthingupDTO cornSeedCropEarthingupDTO : cornSeedCropEarthingupDTOS) {
                // bindString throws on null, so one DTO without a label or percentage sinks the
                // whole list.
                stmt.bindString(1, cornSeedCropEarthingupDTO.getLabel());
                stmt.bindString(2, cornSeedCropEarthingupDTO.getPercentage());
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


    public ArrayList<CornSeedEarthingupDTO> getCornSeedCropEarthingUpList(SQLiteDatabase db) {
        ArrayList<CornSeedEarthingupDTO> cornSeedCropEarthingUpList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "SELECT * from cdashboard_earthing_up_table";

            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    CornSeedEarthingupDTO cornSeedCropEarthingupDTO = new CornSeedEarthingupDTO();

                    // Indexes 0 and 1 assume label and then Percentage are the table's first two
                    // columns, since the query is SELECT *.
                    cornSeedCropEarthingupDTO.setLabel(cursor.getString(0));
                    cornSeedCropEarthingupDTO.setPercentage(cursor.getString(1));

                    cornSeedCropEarthingUpList.add(cornSeedCropEarthingupDTO);

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on both success and failure. The null check covers rawQuery
            // throwing before a cursor exists.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cornSeedCropEarthingUpList;
    }

    public boolean deleteCornSeedEarthingUp(SQLiteDatabase db) {
        try {
            String query = "delete from cdashboard_earthing_up_table";
            db.execSQL(query);
            return true;

        } catch (Exception exception) {
            exception.printStackTrace();

        }
        return false;
    }


}
