/*
 * Persists and reloads the rows behind cdashboard_activity_table, each holding five text values,
 * through a single shared instance. Every method takes an already open SQLiteDatabase from the
 * caller. insertRecordsCornSeedActivity writes a whole list inside one transaction.
 * getCornSeedActivityList rebuilds DTOs from every row by column position. deleteCornSeedActivity
 * empties the table, so running it before an insert leaves exactly the new list stored. Errors are
 * printed and signalled by the return value, never thrown to the caller.
 */
package com.cyvelix.asd.dao.CornSeedDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.CornSeedDTO.CornSeedActivityDTO;

import java.util.ArrayList;

public class CornSeedActivityDAO {

    /**
     * Created on the first getInstance call and reused afterwards; the class keeps no other state.
     */
    private static CornSeedActivityDAO cornSeedActivityDAO;

    private CornSeedActivityDAO(){}

    public static CornSeedActivityDAO getInstance()
    {
        if(cornSeedActivityDAO == null)
            cornSeedActivityDAO = new CornSeedActivityDAO();

        return cornSeedActivityDAO;
    }

    /**
     * Returns true only when every DTO was executed and the transaction was marked successful; an
     * empty list commits nothing and still returns true.
     */
    public boolean insertRecordsCornSeedActivity(SQLiteDatabase sqLiteDatabase, ArrayList<CornSeedActivityDTO> cornSeedActivityDTOList)
    {
        SQLiteStatement stmt = null;
        try
        {
            sqLiteDatabase.beginTransaction();
            // Whether a row overwrites an existing one depends on the table's unique or primary
            // key, which this statement does not itself define.
            stmt = sqLiteDatabase.compileStatement("INSERT OR REPLACE  INTO cdashboard_activity_table(label,MainValue,Progressbar,leftbottom,RightBottom) values (?,?,?,?,?)");
            for(CornSeedActivityDTO dto: cornSeedActivityDTOList)
            {
                // bindString rejects null, so a null getter value throws here. For example, with
                // three DTOs whose second has a null label, the first row is written, the second
                // throws, and the table ends as it was before the call.
                stmt.bindString(1,dto.getLabel());
                stmt.bindString(2,dto.getMainValue());
                stmt.bindString(3,dto.getProgressbar());
                stmt.bindString(4,dto.getLeftbottom());
                stmt.bindString(5,dto.getRightBottom());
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
            // If setTransactionSuccessful was not reached, ending the transaction rolls back every
            // row this call inserted.
            sqLiteDatabase.endTransaction();
        }
        return true;
    }

    /**
     * Indices 0 to 4 assume SELECT * returns the columns in the same order as the insert list.
     */
    public ArrayList<CornSeedActivityDTO> getCornSeedActivityList(SQLiteDatabase sqLiteDatabase)
    {
        ArrayList<CornSeedActivityDTO> cornSeedActivityList = new ArrayList<>();
        String query = "SELECT * from cdashboard_activity_table";
        Cursor cursor = null;
        try
        {
            cursor = sqLiteDatabase.rawQuery(query,null);
            // On an empty table moveToFirst is false and an empty list is returned, never null.
            if(cursor.moveToFirst())
            {
                do
                {
                    CornSeedActivityDTO dto = new CornSeedActivityDTO();
                    dto.setLabel(cursor.getString(0));
                    dto.setMainValue(cursor.getString(1));
                    dto.setProgressbar(cursor.getString(2));
                    dto.setLeftbottom(cursor.getString(3));
                    dto.setRightBottom(cursor.getString(4));
                    cornSeedActivityList.add(dto);
                }while (cursor.moveToNext());
            }
        }catch (Exception ex)
        {
            // An error part way through is only printed, so the caller may receive just the rows
            // read before it.
            ex.printStackTrace();
        }
        finally
        {
            if(cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return cornSeedActivityList;
    }

    /**
     * Removes all rows; true means the statement ran, including when the table was already empty.
     */
    public boolean deleteCornSeedActivity(SQLiteDatabase sqLiteDatabase)
    {
        try
        {
            String query = "delete from cdashboard_activity_table";
            sqLiteDatabase.execSQL(query);
            return true;
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return false;
    }
}
