/*
 * Stores the per-activity detail rows of a travel log in travelLogDetails, grouping them by an
 * updated_date string that the caller supplies. insertTravelLogDetails writes a list in one
 * transaction and stamps every row with the same updatedDate argument. getTravelLog reads back all
 * rows carrying a given date. deleteRecord empties the whole table. All methods work through one
 * shared instance on a database the caller opens. Errors are printed rather than thrown.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.TravelLogDetailsDto;

import java.util.ArrayList;

public class TravelLogDetailsDAO {

    /**
     * Public and created on the first getInstance call; the same object is returned afterwards.
     */
    public static TravelLogDetailsDAO travelLogDetailsDAO;

    private TravelLogDetailsDAO()
    {
    }

    public static TravelLogDetailsDAO getInstance()
    {
        if(travelLogDetailsDAO == null)
            travelLogDetailsDAO = new TravelLogDetailsDAO();

        return travelLogDetailsDAO;
    }

    /**
     * Returns true when every DTO is inserted and committed, and false on any exception, in which
     * case none of this call's rows remain.
     */
    public boolean insertTravelLogDetails(SQLiteDatabase sqLiteDatabase, ArrayList<TravelLogDetailsDto> travelLogDetailsDtoList,String updatedDate)
    {
        SQLiteStatement stmt = null;
        try
        {
            sqLiteDatabase.beginTransaction();
            // There are twelve placeholders, filled in the order of this column list. The reader
            // below depends on that same order by index.
            stmt = sqLiteDatabase.compileStatement("INSERT OR REPLACE INTO travelLogDetails(distance_travelled, location_name, activity, lat_position, long_position, start_time, end_time,updated_date,activity_card_type,activity_key_value,plan_id, mode) values(?,?,?,?,?,?,?,?,?,?,?,?)");
            for(TravelLogDetailsDto dto : travelLogDetailsDtoList)
            {
                // Distance, latitude and longitude are bound as doubles. The remaining fields are
                // bound as strings, and each of those throws if null, which rolls back the batch.
                stmt.bindDouble(1,dto.getDistanceTravelled());
                stmt.bindString(2,dto.getLocationName());
                stmt.bindString(3,dto.getActivity());
                stmt.bindDouble(4,dto.getLatposition());
                stmt.bindDouble(5,dto.getLongposition());
                stmt.bindString(6,dto.getStartTime());
                stmt.bindString(7,dto.getEndTime());
                // Every row in the list receives the same date from the argument, not from the
                // DTO. For example, inserting five DTOs with one date string stores five rows that
                // getTravelLog returns together for that string.
                stmt.bindString(8,updatedDate);
                stmt.bindString(9,dto.getActivitycard_type());
                stmt.bindString(10,dto.getActivitykey_value());
                stmt.bindString(11,dto.getPlan_id());
                stmt.bindString(12,dto.getMode());
                stmt.execute();
            }
            sqLiteDatabase.setTransactionSuccessful();
            // The commit happens in the finally block, which still runs after this return.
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
            // Rolls back when the catch path skipped setTransactionSuccessful.
            sqLiteDatabase.endTransaction();
        }
    }

    /**
     * Returns every row whose updated_date equals the argument exactly, or an empty list when none
     * match or the query fails.
     */
    public ArrayList<TravelLogDetailsDto> getTravelLog(SQLiteDatabase sqLiteDatabase,String updatedDate)
    {
        ArrayList<TravelLogDetailsDto> travelLogDetailsDtoArrayList = new ArrayList<>();
        String query = "SELECT * FROM travelLogDetails WHERE updated_date = ?";
        Cursor cursor = null;
        try
        {
            cursor = sqLiteDatabase.rawQuery(query,new String[]{updatedDate});
            if(cursor.moveToFirst())
            {
                do
                {
                    TravelLogDetailsDto travelLogDetailsDto = new TravelLogDetailsDto();
                    travelLogDetailsDto.setDistanceTravelled(cursor.getDouble(0));
                    travelLogDetailsDto.setLocationName(cursor.getString(1));
                    travelLogDetailsDto.setActivity(cursor.getString(2));
                    travelLogDetailsDto.setLatPosition(cursor.getDouble(3));
                    travelLogDetailsDto.setLongposition(cursor.getDouble(4));
                    travelLogDetailsDto.setStartTime(cursor.getString(5));
                    travelLogDetailsDto.setEndTime(cursor.getString(6));
                    // Index 7 (updated_date) is skipped because it always equals the argument.
                    // Reading therefore resumes at 8, and indices 8 to 11 hold card type, key
                    // value, plan id and mode.
                    travelLogDetailsDto.setActivitycard_type(cursor.getString(8));
                    travelLogDetailsDto.setActivitykey_value(cursor.getString(9));
                    travelLogDetailsDto.setPlan_id(cursor.getString(10));
                    travelLogDetailsDto.setMode(cursor.getString(11));
                    travelLogDetailsDtoArrayList.add(travelLogDetailsDto);
                }while (cursor.moveToNext());
            }

        }catch (Exception ex)
        {
            // Printed only; rows read before the failure are still returned.
            ex.printStackTrace();
        }
        finally
        {
            // Closes any cursor that was opened, whether or not reading succeeded.
            if(cursor != null)
                cursor.close();
        }
        return travelLogDetailsDtoArrayList;
    }

    /**
     * Clears detail rows for all dates in one statement, returning false only if it throws.
     */
    public boolean deleteRecord(SQLiteDatabase sqLiteDatabase)
    {
        try
        {
            String query = "delete from travelLogDetails";
            sqLiteDatabase.execSQL(query);
            return true;
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return false;
    }
}
