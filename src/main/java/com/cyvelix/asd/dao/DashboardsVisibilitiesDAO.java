/*
 * Saves and reads per-company dashboard visibility flags in dashboard_visibilities_table, keeping
 * every value as a string. Writes go through one compiled INSERT OR REPLACE statement inside a
 * single transaction, reads return all rows as DTOs, and a delete clears the whole table. All
 * three take the open database from the caller, and failures print the exception and return false
 * or a partial list.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.DashboardsStatusDTO;

import java.util.ArrayList;

/**
 * Holds no per-call state; every method works only on the database passed in.
 */
public class DashboardsVisibilitiesDAO {
    private static DashboardsVisibilitiesDAO dashboardsVisibilitiesDAO = null;

    private DashboardsVisibilitiesDAO() {
        // Intentional
    }

    /**
     * Creates the shared instance on the first call and returns it afterwards, without locking.
     */
    public static DashboardsVisibilitiesDAO getInstance() {
        if (dashboardsVisibilitiesDAO == null) {
            dashboardsVisibilitiesDAO = new DashboardsVisibilitiesDAO();
        }
        return dashboardsVisibilitiesDAO;
    }

    /**
     * If any row throws, for example because Android's bindString rejects a null value,
     * setTransactionSuccessful is skipped and the whole batch rolls back with false returned. A
     * row that clashes on a uniqueness constraint replaces the stored one.
     */
    public boolean insertRecordsDashboardStatus(SQLiteDatabase database, ArrayList<DashboardsStatusDTO> dashboardsStatusDTOS) {
        SQLiteStatement stmt = null;
        try {
            database.beginTransaction();
            String INSERT_QUERY = "INSERT OR REPLACE  INTO dashboard_visibilities_table(login_company_id, activity_dashboard_visibility,cornseed_dashboard_visibility) values (?,?,?)";
            stmt = database.compileStatement(INSERT_QUERY);
            for (DashboardsStatusDTO dashboardsStatusDTO : dashboardsStatusDTOS) {
                stmt.bindString(1, dashboardsStatusDTO.getLogin_company_id());
                stmt.bindString(2, dashboardsStatusDTO.getActivity_dahsboard_visibilty());
                stmt.bindString(3, dashboardsStatusDTO.getCornseed_dahsboard_visibilty());
                // Each row's company id and corn seed flag are printed to standard output before
                // the insert.
                System.out.println("============ dashboardsStatugdfgdfsDTO.getLogin_company_id()=====" + dashboardsStatusDTO.getLogin_company_id());
                System.out.println("============ dashboardsStatusDdfgdssfgdfgfTO.getCornseed_dahsboard_visibilty()=====" + dashboardsStatusDTO.getCornseed_dahsboard_visibilty());

                stmt.execute();
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (stmt != null) {
                stmt.close();
            }
            database.endTransaction();
        }
        return true;
    }

    /**
     * SELECT * is read by position, so columns 0 to 2 map to company id, activity flag and corn
     * seed flag only while the table keeps that column order. Rows read before an exception are
     * still returned.
     */
    public ArrayList<DashboardsStatusDTO> getDashboardStatus(SQLiteDatabase database) {
        Cursor cursor = null;
        ArrayList<DashboardsStatusDTO> dashboardsStatusDTOArrayList = new ArrayList<>();
        String select_query = "SELECT * from dashboard_visibilities_table";
        try {
            cursor = database.rawQuery(select_query, null);
            if (cursor.moveToFirst()) {
                do {
                    DashboardsStatusDTO dashboardsStatusDTO = new DashboardsStatusDTO();
                    dashboardsStatusDTO.setLogin_company_id(cursor.getString(0));
                    dashboardsStatusDTO.setActivity_dahsboard_visibilty(cursor.getString(1));
                    dashboardsStatusDTO.setCornseed_dahsboard_visibilty(cursor.getString(2));
                    System.out.println("============ getLogin_company_id()=====" + dashboardsStatusDTO.getLogin_company_id());
                    System.out.println("============ dashboardsStfbdfd_visibilty()=====" + dashboardsStatusDTO.getCornseed_dahsboard_visibilty());

                    dashboardsStatusDTOArrayList.add(dashboardsStatusDTO);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return dashboardsStatusDTOArrayList;
    }

    /**
     * Removes every company's visibility row in one statement; returns false if it throws.
     */
    public boolean deleteDashboardStatusRecords(SQLiteDatabase database) {
        try {
            String DELETE_QUERY = "delete from dashboard_visibilities_table";
            database.execSQL(DELETE_QUERY);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


}
