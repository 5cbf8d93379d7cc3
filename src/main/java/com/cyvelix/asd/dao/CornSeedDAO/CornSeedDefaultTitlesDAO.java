/*
 * Saves and loads the rows of cdashboard_default_titles_table, each with six text values: four
 * counts and two unit labels. A single shared instance serves all callers, who provide the open
 * database on each call. The insert writes a list as one transaction. The read builds a DTO for
 * every row using fixed column positions. The delete empties the table. None of the methods throw;
 * problems show up as a false result or a shorter list.
 */
package com.cyvelix.asd.dao.CornSeedDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDefaultTitlesDTO;

import java.util.ArrayList;

public class CornSeedDefaultTitlesDAO {

    /**
     * Lazily assigned by getInstance and kept for the life of the process.
     */
    private static CornSeedDefaultTitlesDAO cornSeedDefaultTitlesDAO;

    private CornSeedDefaultTitlesDAO(){}

    public static CornSeedDefaultTitlesDAO getInstance()
    {
        if(cornSeedDefaultTitlesDAO == null)
            cornSeedDefaultTitlesDAO = new CornSeedDefaultTitlesDAO();

        return cornSeedDefaultTitlesDAO;
    }

    /**
     * True only when all six values of every DTO were bound and executed and the transaction was
     * committed.
     */
    public boolean insertRecordsCornSeedDefaultTitles(SQLiteDatabase sqLiteDatabase, ArrayList<CornSeedDefaultTitlesDTO> cornSeedDefaultTitlesDTOList)
    {
        SQLiteStatement stmt = null;
        try
        {
            sqLiteDatabase.beginTransaction();
            // The six placeholders are filled in the same order as this column list, and the
            // reader below depends on that same order.
            stmt = sqLiteDatabase.compileStatement("INSERT OR REPLACE  INTO cdashboard_default_titles_table(VillageCount,GrowerCount,HybridCount,FQRCount,AreaUnit,WeightUnit) values (?,?,?,?,?,?)");
            for(CornSeedDefaultTitlesDTO dto: cornSeedDefaultTitlesDTOList)
            {
                // The counts are bound as text, so a count stored here comes back as a string and
                // is not converted. A null in any of the six fields makes bindString throw, which
                // discards the whole batch.
                stmt.bindString(1,dto.getVillageCount());
                stmt.bindString(2,dto.getGrowerCount());
                stmt.bindString(3,dto.getHybridCount());
                stmt.bindString(4,dto.getFQRCount());
                stmt.bindString(5,dto.getAreaUnit());
                stmt.bindString(6,dto.getWeightUnit());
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
            // Ending a transaction that was never marked successful undoes every row this call
            // inserted.
            sqLiteDatabase.endTransaction();
        }
        return true;
    }

    /**
     * Indices 0 to 5 map to VillageCount, GrowerCount, HybridCount, FQRCount, AreaUnit and
     * WeightUnit. This holds only if the table declares the columns in that order.
     */
    public ArrayList<CornSeedDefaultTitlesDTO> getCornSeedDefaultTitles(SQLiteDatabase sqLiteDatabase)
    {
        ArrayList<CornSeedDefaultTitlesDTO> cornSeedDefaultTitlesList = new ArrayList<>();
        String query = "SELECT * from cdashboard_default_titles_table";
        Cursor cursor = null;
        try
        {
            cursor = sqLiteDatabase.rawQuery(query,null);
            // With no stored rows the method returns an empty list, not null.
            if(cursor.moveToFirst())
            {
                do
                {
                    CornSeedDefaultTitlesDTO dto = new CornSeedDefaultTitlesDTO();
                    dto.setVillageCount(cursor.getString(0));
                    dto.setGrowerCount(cursor.getString(1));
                    dto.setHybridCount(cursor.getString(2));
                    dto.setFQRCount(cursor.getString(3));
                    dto.setAreaUnit(cursor.getString(4));
                    dto.setWeightUnit(cursor.getString(5));
                    cornSeedDefaultTitlesList.add(dto);
                }while (cursor.moveToNext());
            }
        }catch (Exception ex)
        {
            // Errors are printed; rows already copied stay in the returned list.
            ex.printStackTrace();
        }
        finally
        {
            if(cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return cornSeedDefaultTitlesList;
    }

    /**
     * Wipes all rows and reports whether execSQL completed without an exception.
     */
    public boolean deleteCornSeedDefaultTitles(SQLiteDatabase sqLiteDatabase)
    {
        try
        {
            String query = "delete from cdashboard_default_titles_table";
            sqLiteDatabase.execSQL(query);
            return true;
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return false;
    }
}
