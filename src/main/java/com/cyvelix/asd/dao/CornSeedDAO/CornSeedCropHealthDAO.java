/*
 * Keeps the cdashboard_crop_health_table rows, three text values each, in step with lists of
 * CornSeedCropHealthDTO through one shared instance. The caller supplies the open database to
 * every call. Inserting runs as one all-or-nothing transaction. Reading maps every stored row back
 * into a DTO by column position. Deleting clears the whole table. Each method prints any exception
 * and reports it through its result: false, or a possibly shorter list.
 */
package com.cyvelix.asd.dao.CornSeedDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.CornSeedDTO.CornSeedCropHealthDTO;

import java.util.ArrayList;

public class CornSeedCropHealthDAO {

    /**
     * Built lazily by getInstance and returned unchanged on every later call.
     */
    private static CornSeedCropHealthDAO cornSeedCropHealthDAO;

    private CornSeedCropHealthDAO(){}

    public static CornSeedCropHealthDAO getInstance()
    {
        if(cornSeedCropHealthDAO == null)
            cornSeedCropHealthDAO = new CornSeedCropHealthDAO();

        return cornSeedCropHealthDAO;
    }

    /**
     * A true result means all rows in the list were written and committed together.
     */
    public boolean insertRecordsCornSeedCropHealth(SQLiteDatabase sqLiteDatabase, ArrayList<CornSeedCropHealthDTO> cornSeedCropHealthDtoList)
    {
        SQLiteStatement stmt = null;
        try
        {
            sqLiteDatabase.beginTransaction();
            stmt = sqLiteDatabase.compileStatement("INSERT OR REPLACE  INTO cdashboard_crop_health_table(Crophealth,sownarea,area) values (?,?,?)");
            for(CornSeedCropHealthDTO dto: cornSeedCropHealthDtoList)
            {
                // A null crop health, sown area or area value makes bindString throw. The method
                // then returns false and no row from this call survives.
                stmt.bindString(1,dto.getCrophealth());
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
            // Commits only if setTransactionSuccessful ran above; otherwise every insert of this
            // call is undone.
            sqLiteDatabase.endTransaction();
        }
        return true;
    }

    /**
     * Positions 0, 1 and 2 follow the insert order Crophealth, sownarea, area, so the table's
     * columns must be declared in that order.
     */
    public ArrayList<CornSeedCropHealthDTO> getCornSeedCropHealthList(SQLiteDatabase sqLiteDatabase)
    {
        ArrayList<CornSeedCropHealthDTO> cornSeedCropHealthList = new ArrayList<>();
        String query = "SELECT * from cdashboard_crop_health_table";
        Cursor cursor = null;
        try
        {
            cursor = sqLiteDatabase.rawQuery(query,null);
            // An empty table yields an empty list rather than null.
            if(cursor.moveToFirst())
            {
                do
                {
                    CornSeedCropHealthDTO dto = new CornSeedCropHealthDTO();
                    dto.setCrophealth(cursor.getString(0));
                    dto.setSownarea(cursor.getString(1));
                    dto.setArea(cursor.getString(2));
                    cornSeedCropHealthList.add(dto);
                }while (cursor.moveToNext());
            }
        }catch (Exception ex)
        {
            // The exception is swallowed, so rows added before the failure are still returned.
            ex.printStackTrace();
        }
        finally
        {
            if(cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return cornSeedCropHealthList;
    }

    /**
     * Clears every row in one statement and returns false only if execSQL throws.
     */
    public boolean deleteCornSeedCropHealth(SQLiteDatabase sqLiteDatabase)
    {
        try
        {
            String query = "delete from cdashboard_crop_health_table";
            sqLiteDatabase.execSQL(query);
            return true;
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return false;
    }
}
