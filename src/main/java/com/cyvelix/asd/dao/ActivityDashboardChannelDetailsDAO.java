/*
 * Persists the activity dashboard's channel detail rows in one SQLite table. Each row holds a
 * partner value, placement, liquidation, stock in hand and an additional value. A single instance
 * from getInstance handles three jobs. It inserts a whole list of DTOs inside one transaction,
 * reads every row back into new DTOs by column position, and wipes the table. Both the insert and
 * the read print the partner value to standard output once per row.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.ActivityDashboardChannelDetailsDTO;

import java.util.ArrayList;

public class ActivityDashboardChannelDetailsDAO
{
    /**
     * The one shared instance, created on the first getInstance call and returned on every call
     * after that.
     */
    private static ActivityDashboardChannelDetailsDAO activityDashboardPartnerDetailsDAO;
    /**
     * For DAO instance creation
     */
    private ActivityDashboardChannelDetailsDAO()
    {

    }

    /**
     * For DAO instance creation
     * @return
     */
    public static ActivityDashboardChannelDetailsDAO getInstance()
    {
        if(activityDashboardPartnerDetailsDAO==null)
        {
            activityDashboardPartnerDetailsDAO = new ActivityDashboardChannelDetailsDAO();

        }
        return activityDashboardPartnerDetailsDAO;
    }

    /**
     * Insert Record Partner Activity Dashboard
     *
     * @param sqLiteDatabase
     * @param adashboardPartnerDetails
     * @return
     */
    public boolean insertRecordsADPartnerDetails(SQLiteDatabase sqLiteDatabase, ArrayList<ActivityDashboardChannelDetailsDTO> adashboardPartnerDetails)
    {
        SQLiteStatement stmt = null;
        try
        {
            // All five-column inserts for the list run inside this transaction. A failure on any
            // row undoes the rows inserted before it.
            sqLiteDatabase.beginTransaction();
            // The five placeholders follow the listed column order: partner_value first,
            // additional_value fifth. INSERT OR REPLACE overwrites a row that clashes on a unique
            // or primary key.
            String query = "INSERT OR REPLACE  INTO adashboard_channel_details_table(partner_value,placement_value,liquidation_value,stockinhand_value,additional_value) values (?,?,?,?,?)";

            stmt = sqLiteDatabase.compileStatement(query);
            for (ActivityDashboardChannelDetailsDTO adaChannelDetails : adashboardPartnerDetails)
            {
                // The compiled statement is reused, so each pass overwrites all five bindings.
                // bindString throws on a null value, and the catch then returns false with nothing
                // committed.
                stmt.bindString(1, adaChannelDetails.getPartner_value());
                stmt.bindString(2,adaChannelDetails.getPlacement_value());
                stmt.bindString(3, adaChannelDetails.getLiquidation_value());
                stmt.bindString(4, adaChannelDetails.getStockinhand_value());
                stmt.bindString(5, adaChannelDetails.getAdditional_value());

                // Prints the partner value before each execute.
                System.out.println("_______activityDashboardChdfhgfhtner_value _ : "+ adaChannelDetails.getPartner_value());
                stmt.execute();
            }
            // Marks the batch as successful. This is reached only after every DTO has been
            // executed.
            sqLiteDatabase.setTransactionSuccessful();
        } catch(Exception e)
        {
            e.printStackTrace();
            return false;
        } finally
        {
            // The statement is always closed. endTransaction then commits when the mark was set
            // and rolls back otherwise.
            if (stmt != null) {
                stmt.close();
            }
            sqLiteDatabase.endTransaction();
        }
        return true;
    }


    /**
     * Returns a list with one DTO per row. When the table is empty, moveToFirst is false and the
     * list stays empty. An exception midway returns the DTOs already collected.
     */
    public ArrayList<ActivityDashboardChannelDetailsDTO> getADPartnerDeatilsData(SQLiteDatabase sqLiteDatabase)
    {
        ArrayList<ActivityDashboardChannelDetailsDTO> activityDChannelDetailsList = new ArrayList<>();
        Cursor cursor = null;
        String sqlQuery;
        try {


            sqlQuery = "SELECT * from adashboard_channel_details_table";

            cursor = sqLiteDatabase.rawQuery(sqlQuery, null);
            if (cursor.moveToFirst()) {
                do {
                  // A new DTO is created for each row, so the list entries are independent of one
                  // another.
                  ActivityDashboardChannelDetailsDTO activityDChannelDetailsDTO = new ActivityDashboardChannelDetailsDTO();
                    // Fields are taken by position 0 to 4. This relies on the table declaring its
                    // columns in the same order the setters expect.
                    activityDChannelDetailsDTO.setPartner_value(cursor.getString(0));
                    activityDChannelDetailsDTO.setPlacement_value(cursor.getString(1));
                    activityDChannelDetailsDTO.setLiquidation_value(cursor.getString(2));
                    activityDChannelDetailsDTO.setStockinhand_value(cursor.getString(3));
                    activityDChannelDetailsDTO.setAdditional_value(cursor.getString(4));
                    // Prints the partner value read back for each row.
                    System.out.println("_______acksjfhdkvalue _ : "+activityDChannelDetailsDTO.getPartner_value());
                    activityDChannelDetailsList.add(activityDChannelDetailsDTO);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Closes the cursor if one was opened, whether the loop finished or an exception
            // occurred.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return activityDChannelDetailsList;
    }


    /**
     * Delete Activity Dashboard Channel Details Data
     * @param sqLiteDatabase
     * @return
     */
    public boolean deleteADchannelDeatilsData(SQLiteDatabase sqLiteDatabase)
    {
        try
        {
            // Deletes every row, with no WHERE clause and no transaction. The method returns true
            // unless execSQL throws.
            sqLiteDatabase.execSQL("delete from adashboard_channel_details_table");

        } catch(Exception e)
        {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
