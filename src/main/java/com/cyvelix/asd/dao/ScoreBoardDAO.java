package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.ScoreBoardDTO;

import java.util.ArrayList;

/**
 * Data access for the score_board table. It holds no state, so one shared instance serves all
 * callers.
 */
public class ScoreBoardDAO 
{
	private static ScoreBoardDAO scoreBoardDAO;
	
	private ScoreBoardDAO() 
	{ }
	
	public static ScoreBoardDAO getInstance()
	{
		if(scoreBoardDAO  == null)
			scoreBoardDAO = new ScoreBoardDAO();
		return scoreBoardDAO;
	}

	/**
	 * Writes the whole list in one transaction, so either every row is stored or none is. An empty
	 * list commits nothing and returns true.
	 */
	public boolean insertRecordsScoreBoard(SQLiteDatabase db, ArrayList <ScoreBoardDTO> device_List)
	{
		SQLiteStatement insert = null;
		try
		{
			db.beginTransaction();
			insert = db.compileStatement("INSERT OR REPLACE  INTO score_board(timeline_score,timeline_name,orientation_score,orientation_name) values (?,?,?,?)");
			
			for(ScoreBoardDTO ds : device_List)
			{
				// A null field makes bindString throw. That skips setTransactionSuccessful, so
				// endTransaction rolls back the batch.
				insert.bindString(1, ds.getTimeline_score());
				insert.bindString(2, ds.getTimeline_name());
				
				System.out.println("_____Timeline Score______ insert Data :  " + ds.getTimeline_score());
				
				insert.bindString(3, ds.getOrientation_score());
				insert.bindString(4, ds.getOrientation_name());
				insert.execute();
			}
			db.setTransactionSuccessful();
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
			db.endTransaction();
		}
		return true;
	}
	public ArrayList <ScoreBoardDTO> getScoreBoardAll(SQLiteDatabase db)
	{
		ArrayList <ScoreBoardDTO> device_List = new ArrayList <ScoreBoardDTO>();
		Cursor cursor = null;
		try
		{
			// Columns are read by position, so the table's column order must stay timeline_score,
			// timeline_name, orientation_score, orientation_name.
			cursor = db.rawQuery("SELECT * from score_board", null);
			if(cursor.moveToFirst())
			{
				do
				{
					ScoreBoardDTO ds = new ScoreBoardDTO();
					ds.setTimeline_score(cursor.getString(0));
					ds.setTimeline_name(cursor.getString(1));
					ds.setOrientation_score(cursor.getString(2));
					ds.setOrientation_name(cursor.getString(3));
					
					device_List.add(ds);
				}while(cursor.moveToNext());
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(cursor != null && !cursor.isClosed())
				cursor.close();
		}
		return device_List;
	}
	
	public boolean  deleteScoreBoardAll(SQLiteDatabase db)
	{
		try
		{
			db.execSQL("delete from score_board");
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			return false;
		}
		return true;	
	}
}
