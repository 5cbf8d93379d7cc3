/*
 * Logs start/stop location events in startStopDetails and tracks which ones have been synced,
 * using a sync_status text column that holds 'false' or 'true'. Rows are added one at a time by
 * insertRecords. startStopDtoList returns only rows still marked 'false', and updateSyncStatus
 * flips a row to 'true' by unique id and action type. updateSyncStatus always closes the database
 * it is given, and getLastRecord does so whenever its query returned a cursor, so callers must
 * reopen the database after calling either one.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.StartStopDto;

import java.util.ArrayList;

public class StartStopDAO 
{
	/**
	 * The field is public and static, and getInstance fills it lazily on the first call.
	 */
	public static StartStopDAO startStopDAO;

	private StartStopDAO()
	{

	}
	public static StartStopDAO getInstance()
	{
		if(startStopDAO == null)
			startStopDAO = new StartStopDAO();
		return startStopDAO;
	}


	public boolean insertRecords(SQLiteDatabase db, StartStopDto startStopDto)
	{
		SQLiteStatement insert = null;
		try
		{
			// This is a plain INSERT with no transaction and no OR REPLACE. A row that breaks a
			// table constraint makes execute throw, and the method then returns false.
			insert = db.compileStatement("INSERT INTO startStopDetails(action_type,lat_position,long_position,location_timestamp,unique_id,sync_status,previous_latPosition,previous_longPosition,start_time) values (?,?,?,?,?,?,?,?,?)");

			// All nine values are bound as strings, including coordinates and times. A null from
			// any getter makes bindString throw, so nothing is inserted and the method returns
			// false.
			insert.bindString(1, startStopDto.getActionType());

			insert.bindString(2, startStopDto.getLatPosition());

			insert.bindString(3, startStopDto.getLongPosition());

			insert.bindString(4, startStopDto.getLocationTimeStamp());

			insert.bindString(5, startStopDto.getUniqueId());		

			insert.bindString(6, startStopDto.getSyncStatus());

			insert.bindString(7, startStopDto.getPreviousLatPosition());

			insert.bindString(8, startStopDto.getPreviousLongPosition());
			
			insert.bindString(9, startStopDto.getStartTime());
			
			insert.execute();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
		finally
		{
			if (insert != null)
			{
				insert.close();
			}
		}
		return true;
	}

	public ArrayList<StartStopDto> startStopDtoList(SQLiteDatabase db)
	{
		ArrayList<StartStopDto> startStop_List = new ArrayList<StartStopDto>();
		Cursor cursor = null;
		try
		{
			// The filter compares text, so only rows whose sync_status is exactly the string
			// 'false' are returned. A row stored with any other value, such as 'FALSE', is never
			// listed and never marked synced.
			cursor = db.rawQuery("SELECT * from startStopDetails WHERE sync_status='false' ", null);
			if(cursor.moveToFirst())
			{
				do
				{
					StartStopDto startStopDto = new StartStopDto();

					// Positions 0 to 8 follow the insert's column order, from action_type through
					// start_time.
					startStopDto.setActionType(cursor.getString(0));

					startStopDto.setLatPosition(cursor.getString(1));

					startStopDto.setLongPosition(cursor.getString(2));

					startStopDto.setLocationTimeStamp(cursor.getString(3));

					startStopDto.setUniqueId(cursor.getString(4));

					startStopDto.setSyncStatus(cursor.getString(5));

					startStopDto.setPreviousLatPosition(cursor.getString(6));

					startStopDto.setPreviousLongPosition(cursor.getString(7));
					
					startStopDto.setStartTime(cursor.getString(8));

					startStop_List.add(startStopDto);

				}while(cursor.moveToNext());
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}

		finally
		{
			if(cursor != null && !cursor.isClosed())
				cursor.close();
		}
		return startStop_List;
	}
	
	public void  updateSyncStatus(SQLiteDatabase db,String uniqueId,String actionType)
	{
		SQLiteStatement statement = null;
		try
		{
			// Matching on both unique_id and action_type lets the start and stop rows that share
			// one id be marked separately. A pair that matches nothing changes no rows and is not
			// reported.
			statement = db.compileStatement("UPDATE startStopDetails SET sync_status ='true' WHERE unique_id =? AND action_type = ?");
			statement.bindString(1, uniqueId);
			statement.bindString(2, actionType);
			statement.executeUpdateDelete();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (statement != null)
			{
				statement.close();
			}
			// The database is closed in finally on every path, including failure, so the caller's
			// handle cannot be used again after this call.
			db.close();
		}
	}
	
	public boolean deleteRecord(SQLiteDatabase db)
	{
		try
		{
			db.execSQL("delete from startStopDetails");
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	public StartStopDto getLastRecord(SQLiteDatabase db)
	{
		StartStopDto startStopDto = null;
		Cursor cursor = null;
		try
		{
			// With no ORDER BY, the row chosen by moveToLast is the last one in the order SQLite
			// returns. The result is null when the table is empty or the query fails.
			cursor = db.rawQuery("SELECT * from startStopDetails", null);
			if(cursor.moveToLast())
			{
					startStopDto = new StartStopDto();

					startStopDto.setActionType(cursor.getString(0));

					startStopDto.setLatPosition(cursor.getString(1));

					startStopDto.setLongPosition(cursor.getString(2));

					startStopDto.setLocationTimeStamp(cursor.getString(3));

					startStopDto.setUniqueId(cursor.getString(4));

					startStopDto.setSyncStatus(cursor.getString(5));

					startStopDto.setPreviousLatPosition(cursor.getString(6));

					startStopDto.setPreviousLongPosition(cursor.getString(7));

					startStopDto.setStartTime(cursor.getString(8));

			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// The database is closed together with the cursor, even for an empty table. It stays
			// open only if rawQuery threw before a cursor existed.
			if(cursor != null && !cursor.isClosed())
			{
				cursor.close();
				db.close();
			}
		}
		return startStopDto;
	}
	
}
