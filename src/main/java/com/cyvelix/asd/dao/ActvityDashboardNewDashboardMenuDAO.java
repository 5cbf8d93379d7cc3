/*
 * Stores rows of four menu strings in activity_d_menu and reads them back as
 * ActivityDashboardNewFirstLayoutDTO objects. A list is written in one transaction through a
 * single compiled statement, the read turns each row into its own DTO in a list, and the delete
 * method empties the table. Each method takes the caller's open SQLiteDatabase and reports failure
 * as false or as a short or empty list rather than by throwing.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.ActivityDashboardNewFirstLayoutDTO;

import java.util.ArrayList;

public class ActvityDashboardNewDashboardMenuDAO {

    /**
     * Lazily created shared instance.
     */
    private static ActvityDashboardNewDashboardMenuDAO actvityDashboardNewDashboardMenuDAO;

    private ActvityDashboardNewDashboardMenuDAO() {

    }

    public static ActvityDashboardNewDashboardMenuDAO getInstance() {
        if (actvityDashboardNewDashboardMenuDAO == null)
            actvityDashboardNewDashboardMenuDAO = new ActvityDashboardNewDashboardMenuDAO();
        return actvityDashboardNewDashboardMenuDAO;
    }

    /**
     * True once the batch commits; an empty list commits nothing and still returns true.
     */
    public boolean insertRecordsADashboardNewMenu(SQLiteDatabase db, ArrayList<ActivityDashboardNewFirstLayoutDTO> dashboardNewMenu) {
        SQLiteStatement insertSQL = null;
        try {

            db.beginTransaction();
            // INSERT OR REPLACE overwrites a row only on a unique or primary key clash; without
            // such a key, repeated calls add duplicate menu rows.
            insertSQL = db.compileStatement("INSERT OR REPLACE  INTO activity_d_menu(menu1,menu2,menu3,menu4) values (?,?,?,?)");
            for(ActivityDashboardNewFirstLayoutDTO dashboardNewFirstLayoutDTO  :dashboardNewMenu) {
                // All four parameters are rebound for each element, so no value carries over; a
                // null menu string throws, rolling back the batch and returning false.
                insertSQL.bindString(1, dashboardNewFirstLayoutDTO.getMenu1());
                insertSQL.bindString(2, dashboardNewFirstLayoutDTO.getMenu2());
                insertSQL.bindString(3, dashboardNewFirstLayoutDTO.getMenu3());
                insertSQL.bindString(4, dashboardNewFirstLayoutDTO.getMenu4());
                System.out.println("========= getMenu1 Insert First Layout DAO========== : "+dashboardNewFirstLayoutDTO.getMenu1());
                insertSQL.execute();
            }

            // Lets endTransaction in finally commit; skipped when any element fails.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (insertSQL != null) {
                insertSQL.close();
            }
            db.endTransaction();
        }
        return true;
    }

    /**
     * An empty table or an immediate query failure gives an empty list, never null.
     */
    public ArrayList<ActivityDashboardNewFirstLayoutDTO> getADashboardNewMenudata(SQLiteDatabase db) {
        Cursor cursor = null;
        ArrayList<ActivityDashboardNewFirstLayoutDTO> firstLayoutDTOArrayList = new ArrayList<>();
        try {
            cursor = db.rawQuery("SELECT * from activity_d_menu", null);
            if (cursor.moveToFirst()) {
                do {
                    // A new DTO per row, since the list holds references and a shared object would
                    // repeat the last row.
                    ActivityDashboardNewFirstLayoutDTO firstLayoutDTO = new ActivityDashboardNewFirstLayoutDTO();
                    // Positions 0 to 3 assume the table's columns are menu1 to menu4 in that
                    // order.
                    firstLayoutDTO.setMenu1(cursor.getString(0));
                    firstLayoutDTO.setMenu2(cursor.getString(1));
                    firstLayoutDTO.setMenu3(cursor.getString(2));
                    firstLayoutDTO.setMenu4(cursor.getString(3));
                    firstLayoutDTOArrayList.add(firstLayoutDTO);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Only printed; DTOs read before the error stay in the returned list.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return firstLayoutDTOArrayList;
    }


    /**
     * Clears every menu row; returns false only when execSQL throws.
     */
    public boolean deleteADashboardNewMenuDATA(SQLiteDatabase db) {
        try {
            db.execSQL("delete from activity_d_menu");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
