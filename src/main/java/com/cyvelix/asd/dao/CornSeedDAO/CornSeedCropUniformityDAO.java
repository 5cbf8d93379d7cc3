/*
 * Mirrors cdashboard_crop_uniformity_table, three text columns per row, to and from
 * CornSeedCropUniformityDTO lists using a single shared instance. Callers pass the open database
 * each time. They typically delete the old rows, then insert a fresh list, and later read it back.
 * A batch insert either commits every row or none. A read copies every stored row, in cursor
 * order, into a new list. Failures are printed, then reported as false or as a partial list.
 */
package com.cyvelix.asd.dao.CornSeedDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.CornSeedDTO.CornSeedCropUniformityDTO;

import java.util.ArrayList;

public class CornSeedCropUniformityDAO {

    /**
     * The one instance, created on the first getInstance call; later calls return the same object.
     */
    private static CornSeedCropUniformityDAO cornSeedCropUniformityDAO;

    private CornSeedCropUniformityDAO(){}

    public static CornSeedCropUniformityDAO getInstance()
    {
        if(cornSeedCropUniformityDAO == null)
            cornSeedCropUniformityDAO = new CornSeedCropUniformityDAO();

        return cornSeedCropUniformityDAO;
    }

    /**
     * Returns false if any row fails, true otherwise, including for an empty list, where the
     * committed transaction contains no rows.
     */
    public boolean insertRecordsCornSeedCropUniformity(SQLiteDatabase sqLiteDatabase, ArrayList<CornSeedCropUniformityDTO> cornSeedCropUniformityDTOList)
    {
        SQLiteStatement stmt = null;
        try
        {
            sqLiteDatabase.beginTransaction();
            // One compiled statement is reused for every row. Only the bound values change per
            // iteration, so the SQL is parsed once.
            stmt = sqLiteDatabase.compileStatement("INSERT OR REPLACE  INTO cdashboard_crop_uniformity_table(Cropuniformity,sownarea,area) values (?,?,?)");
            for(CornSeedCropUniformityDTO dto: cornSeedCropUniformityDTOList)
            {
                // bindString throws on null. For example, if the last of four DTOs has a null
                // area, the first three are rolled back as well.
                stmt.bindString(1,dto.getCropuniformity());
                stmt.bindString(2,dto.getSownarea());
                stmt.bindString(3,dto.getArea());
                stmt.execute();
            }
            sqLiteDatabase.setTransactionSuccessful();
        }catch (Exception ex)
        {
            ex.printStackTrace();
            return false;
        }
        finally
        {
            if (stmt != null)
            {
                stmt.close();
            }
            // Rolls back unless setTransactionSuccessful was reached, so a failed batch leaves no
            // partial data.
            sqLiteDatabase.endTransaction();
        }
        return true;
    }

    /**
     * Columns are read by index 0 to 2, matching the insert order Cropuniformity, sownarea, area.
     */
    public ArrayList<CornSeedCropUniformityDTO> getCornSeedCropUniformityList(SQLiteDatabase sqLiteDatabase)
    {
        ArrayList<CornSeedCropUniformityDTO> cornSeedCropUniformityList = new ArrayList<>();
        String query = "SELECT * from cdashboard_crop_uniformity_table";
        Cursor cursor = null;
        try
        {
            cursor = sqLiteDatabase.rawQuery(query,null);
            // Skips the loop entirely when the table has no rows, returning an empty list.
            if(cursor.moveToFirst())
            {
                do
                {
                    CornSeedCropUniformityDTO dto = new CornSeedCropUniformityDTO();
                    dto.setCropuniformity(cursor.getString(0));
                    dto.setSownarea(cursor.getString(1));
                    dto.setArea(cursor.getString(2));
                    cornSeedCropUniformityList.add(dto);
                }while (cursor.moveToNext());
            }
        }catch (Exception ex)
        {
            // Printed only; the list built so far is still returned to the caller.
            ex.printStackTrace();
        }
        finally
        {
            if(cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return cornSeedCropUniformityList;
    }

    /**
     * Deletes every row of the table. It returns true even when nothing was there to delete.
     */
    public boolean deleteCornSeedCropUniformity(SQLiteDatabase sqLiteDatabase)
    {
        try
        {
            String query = "delete from cdashboard_crop_uniformity_table";
            sqLiteDatabase.execSQL(query);
            return true;
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return false;
    }
}
