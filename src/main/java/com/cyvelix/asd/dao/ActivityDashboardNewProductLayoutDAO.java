/*
 * Saves and reloads the crop and product layout rows of the activity dashboard in one SQLite
 * table. Each row holds a crop id and name, a product id and name, and a plan count. It fills only
 * these crop and product fields of a DTO type that the campaign layout DAO also uses for other
 * fields. A single instance from getInstance inserts a list in one transaction, reads the rows
 * back by column position, or deletes them all. The plan count is printed to standard output both
 * when inserting and when reading.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.ActivityDashboardNewFirstLayoutDTO;

import java.util.ArrayList;

public class ActivityDashboardNewProductLayoutDAO
{
    /**
     * The shared instance, built on the first getInstance call and reused on every later call.
     */
    private static ActivityDashboardNewProductLayoutDAO activityDashboardNewProductLayoutDAO;
    /**
     * For DAO instance creation
     */
    private ActivityDashboardNewProductLayoutDAO()
    {

    }

    /**
     * For DAO instance creation
     * @return
     */
    public static ActivityDashboardNewProductLayoutDAO getInstance()
    {
        if(activityDashboardNewProductLayoutDAO==null)
        {
            activityDashboardNewProductLayoutDAO = new ActivityDashboardNewProductLayoutDAO();

        }
        return activityDashboardNewProductLayoutDAO;
    }

    /**
     * Insert Product Layout Record Activity Dashboard
     *
     * @param sqLiteDatabase
     * @param adashboardProductLayout
     * @return
     */
    public boolean insertRecordsADashboardProductLayout(SQLiteDatabase sqLiteDatabase, ArrayList<ActivityDashboardNewFirstLayoutDTO> adashboardProductLayout)
    {
        SQLiteStatement stmt = null;
        try
        {
            // Wraps every insert of this call in one transaction, so a failing row rolls back the
            // rows inserted before it.
            sqLiteDatabase.beginTransaction();
            // Five placeholders map in order to crop_id through plan_count. A row that clashes on
            // a unique or primary key replaces the stored one.
            String query = "INSERT OR REPLACE  INTO activity_d_crop_layout_table(crop_id,crop_name,product_id,product_name,plan_count) values (?,?,?,?,?)";

            stmt = sqLiteDatabase.compileStatement(query);
            // An empty list runs no inserts and still commits and returns true. A null list
            // throws, is caught, and returns false.
            for (ActivityDashboardNewFirstLayoutDTO adaProductLayout : adashboardProductLayout)
            {
                // Indexes 1 to 5 are rebound on the reused statement for each DTO. A null value
                // makes bindString throw.
                stmt.bindString(1, adaProductLayout.getCrop_id());
                stmt.bindString(2, adaProductLayout.getCrop_name());
                stmt.bindString(3, adaProductLayout.getProduct_id());
                stmt.bindString(4, adaProductLayout.getProduct_name());
                stmt.bindString(5, adaProductLayout.getPlan_count());
                // Prints each row's plan count before it is executed.
                System.out.println("=========Insert First Layout DAO  getPlan_count========== : "+ adaProductLayout.getPlan_count());

                stmt.execute();
            }
            // Marks success only after every row has executed, which lets endTransaction commit.
            sqLiteDatabase.setTransactionSuccessful();
        } catch(Exception e)
        {
            e.printStackTrace();
            return false;
        } finally
        {
            // Runs on both paths: the statement is closed first, then the transaction is ended,
            // committing or rolling back.
            if (stmt != null)
            {
                stmt.close();
            }
            sqLiteDatabase.endTransaction();
        }
        return true;
    }


    /**
     * Builds one DTO per stored row, with only the crop and product fields set. An empty table
     * gives an empty list. A failure midway returns the DTOs read so far.
     */
    public ArrayList<ActivityDashboardNewFirstLayoutDTO> getADashboardNewProductLayoutData(SQLiteDatabase sqLiteDatabase) {
        ArrayList<ActivityDashboardNewFirstLayoutDTO> activityProductLayoutList = new ArrayList<>();
        Cursor cursor = null;
        String sqlQuery;
        try {
            sqlQuery = "SELECT * from activity_d_crop_layout_table";

            cursor = sqLiteDatabase.rawQuery(sqlQuery, null);
            // moveToFirst is false when there are no rows, so the empty list is returned as is.
            if (cursor.moveToFirst()) {
                do {
                  ActivityDashboardNewFirstLayoutDTO activityDashboardProductLayoutDTO = new ActivityDashboardNewFirstLayoutDTO();
                    // Positions 0 to 4 are read in the table's declared column order, the order
                    // SELECT * returns.
                    activityDashboardProductLayoutDTO.setCrop_id(cursor.getString(0));
                    activityDashboardProductLayoutDTO.setCrop_name(cursor.getString(1));
                    activityDashboardProductLayoutDTO.setProduct_id(cursor.getString(2));
                    activityDashboardProductLayoutDTO.setProduct_name(cursor.getString(3));
                    activityDashboardProductLayoutDTO.setPlan_count(cursor.getString(4));
                    // Prints the plan count read back for each row.
                    System.out.println("=========Insert First Layout DAO getPlan_count in Get========== : "+ activityDashboardProductLayoutDTO.getPlan_count());

                    activityProductLayoutList.add(activityDashboardProductLayoutDTO);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return activityProductLayoutList;
    }

    /**
     * Delete Activity Dashboard New Product Layout Data
     * @param sqLiteDatabase
     * @return
     */
    public boolean deleteADashboardNewProductLayoutDATA(SQLiteDatabase sqLiteDatabase) {
        try {
            // Removes every row, with no WHERE clause and no transaction. The method returns false
            // only if execSQL throws.
            sqLiteDatabase.execSQL("delete from activity_d_crop_layout_table");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
