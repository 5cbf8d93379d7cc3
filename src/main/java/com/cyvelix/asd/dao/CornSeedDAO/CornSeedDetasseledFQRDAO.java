/*
 * Copies lists of CornSeedDetasseledFQRDTO into cdashboard_detasseled_fqr_table and back, each row
 * holding five text values. A single shared instance performs the work against a database the
 * caller opens. A full list is inserted atomically in one transaction. The whole table is read
 * back positionally into new DTOs. Everything is cleared with one delete. Exceptions never reach
 * the caller; they are printed and turned into a false result or a partial list.
 */
package com.cyvelix.asd.dao.CornSeedDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDetasseledFQRDTO;

import java.util.ArrayList;

public class CornSeedDetasseledFQRDAO {

    /**
     * Set on the first getInstance call, then returned as is.
     */
    private static CornSeedDetasseledFQRDAO cornSeedDetasseledFQRDAO;

    private CornSeedDetasseledFQRDAO(){}

    public static CornSeedDetasseledFQRDAO getInstance()
    {
        if(cornSeedDetasseledFQRDAO == null)
            cornSeedDetasseledFQRDAO = new CornSeedDetasseledFQRDAO();

        return cornSeedDetasseledFQRDAO;
    }

    /**
     * Returns true once every DTO has been executed and committed. An empty list still commits and
     * returns true.
     */
    public boolean insertRecordsCornSeedDetasseledFQR(SQLiteDatabase sqLiteDatabase, ArrayList<CornSeedDetasseledFQRDTO> cornSeedDetasseledFQRDTOList)
    {
        SQLiteStatement stmt = null;
        try
        {
            sqLiteDatabase.beginTransaction();
            // The conflict behaviour of OR REPLACE relies on the table's own keys; this statement
            // declares none.
            stmt = sqLiteDatabase.compileStatement("INSERT OR REPLACE  INTO cdashboard_detasseled_fqr_table(fqrid,fqrname,Acres,percentage,color) values (?,?,?,?,?)");
            for(CornSeedDetasseledFQRDTO dto: cornSeedDetasseledFQRDTOList)
            {
                // Acres and percentage are bound as strings, not numbers. If any of the five
                // getters returns null, bindString throws, the method returns false, and all rows
                // of the batch are discarded.
                stmt.bindString(1,dto.getFqrid());
                stmt.bindString(2,dto.getFqrname());
                stmt.bindString(3,dto.getAcres());
                stmt.bindString(4,dto.getPercentage());
                stmt.bindString(5,dto.getColor());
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
            // Commits when setTransactionSuccessful ran; otherwise it rolls back everything
            // inserted since beginTransaction.
            sqLiteDatabase.endTransaction();
        }
        return true;
    }

    /**
     * Reads every row with indices 0 to 4, in the order fqrid, fqrname, Acres, percentage, color
     * used by the insert.
     */
    public ArrayList<CornSeedDetasseledFQRDTO> getCornSeedDetasseledFQRList(SQLiteDatabase sqLiteDatabase)
    {
        ArrayList<CornSeedDetasseledFQRDTO> cornSeedDetasseledFQRList = new ArrayList<>();
        String query = "SELECT * from cdashboard_detasseled_fqr_table";
        Cursor cursor = null;
        try
        {
            cursor = sqLiteDatabase.rawQuery(query,null);
            // An empty table gives back an empty list.
            if(cursor.moveToFirst())
            {
                do
                {
                    CornSeedDetasseledFQRDTO dto = new CornSeedDetasseledFQRDTO();
                    dto.setFqrid(cursor.getString(0));
                    dto.setFqrname(cursor.getString(1));
                    dto.setAcres(cursor.getString(2));
                    dto.setPercentage(cursor.getString(3));
                    dto.setColor(cursor.getString(4));
                    cornSeedDetasseledFQRList.add(dto);
                }while (cursor.moveToNext());
            }
        }catch (Exception ex)
        {
            // The failure is only printed, so the list may stop short of the table's full
            // contents.
            ex.printStackTrace();
        }
        finally
        {
            if(cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return cornSeedDetasseledFQRList;
    }

    /**
     * Removes all rows. The result is false only when execSQL throws.
     */
    public boolean deleteCornSeedDetasseledFQR(SQLiteDatabase sqLiteDatabase)
    {
        try
        {
            String query = "delete from cdashboard_detasseled_fqr_table";
            sqLiteDatabase.execSQL(query);
            return true;
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return false;
    }
}
