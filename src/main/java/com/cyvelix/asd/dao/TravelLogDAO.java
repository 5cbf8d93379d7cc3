/*
 * Records one summary row per updated_date, holding a card count and a distance, in the travelLog
 * table through a shared instance. insertTravelLog writes a list in one transaction, binding typed
 * values (long, double, string) rather than text only. getTravelLogList returns every row.
 * getTravelLog returns the first row whose updated_date equals the given string, or null when none
 * matches. deleteRecord clears the table for all dates. Each caller supplies the open database,
 * and exceptions are printed instead of propagated.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.TravelLogDto;

import java.util.ArrayList;

public class TravelLogDAO {

    /**
     * Public and lazily created by getInstance; any code can read or reassign it directly.
     */
    public static TravelLogDAO travelLogDAO;

    private TravelLogDAO()
    {
    }

    public static TravelLogDAO getInstance()
    {
        if(travelLogDAO == null)
            travelLogDAO = new TravelLogDAO();

        return travelLogDAO;
    }

    /**
     * Returns true only after the whole list is inserted and committed; an empty list commits
     * nothing and returns true.
     */
    public boolean insertTravelLog(SQLiteDatabase sqLiteDatabase, ArrayList<TravelLogDto> travelLogDtoList)
    {
        SQLiteStatement stmt = null;
        try
        {
            sqLiteDatabase.beginTransaction();
            stmt = sqLiteDatabase.compileStatement("INSERT OR REPLACE INTO travelLog(number_of_cards, distance_travelled, updated_date) values(?,?,?)");
            for(TravelLogDto dto : travelLogDtoList)
            {
                // The card count is bound as a long and read back with getInt, so both sides rely
                // on its value fitting in an int.
                stmt.bindLong(1,dto.getNumberOfCards());
                stmt.bindDouble(2,dto.getDistanceTravelled());
                // A null updated date makes bindString throw, which returns false and rolls back
                // the rows already inserted in this call.
                stmt.bindString(3,dto.getUpdatedDate());
                stmt.execute();
            }
            sqLiteDatabase.setTransactionSuccessful();
            // The finally block still runs after this return, and it is that block that actually
            // commits the transaction.
            return true;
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
            // Rolls back instead of committing when the catch path skipped
            // setTransactionSuccessful.
            sqLiteDatabase.endTransaction();
        }
    }

    /**
     * Indices 0 to 2 assume the table's columns are number_of_cards, distance_travelled and
     * updated_date in that order.
     */
    public ArrayList<TravelLogDto> getTravelLogList(SQLiteDatabase sqLiteDatabase)
    {
        String query = "SELECT * FROM travelLog";
        Cursor cursor = null;
        ArrayList<TravelLogDto> travelLogDtoArrayList = new ArrayList<>();
        try
        {
            cursor = sqLiteDatabase.rawQuery(query,null);

            if(cursor.moveToFirst())
            {
                do
                {
                    TravelLogDto travelLogDto = new TravelLogDto();
                    travelLogDto.setNumberOfCards(cursor.getInt(0));
                    travelLogDto.setDistanceTravelled(cursor.getDouble(1));
                    travelLogDto.setUpdatedDate(cursor.getString(2));
                    travelLogDtoArrayList.add(travelLogDto);
                }while (cursor.moveToNext());
            }

        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            if(cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return travelLogDtoArrayList;
    }

    /**
     * The date is passed as a bound argument, so it is matched exactly as text and cannot change
     * the query. If two rows share the date, only the first one the cursor yields is returned.
     */
    public TravelLogDto getTravelLog(SQLiteDatabase sqLiteDatabase,String updatedDate)
    {
        String query = "SELECT * FROM travelLog where updated_date =?";
        Cursor cursor = null;

        // Remains null when no row matches or the query fails, so callers must check for null.
        TravelLogDto travelLogDto = null;
        try
        {
            cursor = sqLiteDatabase.rawQuery(query,new String[]{updatedDate});

            if(cursor.moveToFirst())
            {
                travelLogDto = new TravelLogDto();
                travelLogDto.setNumberOfCards(cursor.getInt(0));
                travelLogDto.setDistanceTravelled(cursor.getDouble(1));
                travelLogDto.setUpdatedDate(cursor.getString(2));
            }

        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            if(cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return travelLogDto;
    }

    /**
     * Deletes rows for every date, not just one.
     */
    public boolean deleteRecord(SQLiteDatabase sqLiteDatabase)
    {
        try
        {
            String query = "delete from travelLog";
            sqLiteDatabase.execSQL(query);
            return true;
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return false;
    }
}
