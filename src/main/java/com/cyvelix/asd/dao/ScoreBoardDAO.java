/*
 * Caches score board rows in the local SQLite table score_board. A single lazily created instance
 * offers a batch insert, a read of every row and a wipe of the table. Each method works on the
 * SQLiteDatabase the caller passes in and leaves it open. Every method catches any exception and
 * prints it, then signals failure with false or, for the read, with whatever rows it had
 * collected.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.ScoreBoardDTO;

import java.util.ArrayList;

public class ScoreBoardDAO 
{
	private static ScoreBoardDAO scoreBoardDAO;
	
	private ScoreBoardDAO() 
	{ }
	
	/**
	 * The instance is built on the first call and reused afterward; the private constructor makes
	 * this the only way to get one.
	 */
	public static ScoreBoardDAO getInstance()
	{
		if(scoreBoardDAO  == null)
			scoreBoardDAO = new ScoreBoardDAO();
		return scoreBoardDAO;
	}

	public boolean insertRecordsScoreBoard(SQLiteDatabase db, ArrayList <ScoreBoardDTO> scoreBoardList)
	{
		SQLiteStatement insert = null;
		try
		{
			// One transaction covers every row. If any row fails, for example because a field is
			// null and bindString rejects it, no row is committed. With a list of three rows whose
			// second is bad, nothing is saved and the method returns false.
			db.beginTransaction();
			insert = db.compileStatement("INSERT OR REPLACE  INTO score_board(timeline_score,timeline_name,orientation_score,orientation_name) values (?,?,?,?)");
			
			for(ScoreBoardDTO scoreBoardDTO : scoreBoardList)
			{
				insert.bindString(1, scoreBoardDTO.getTimeline_score());
				insert.bindString(2, scoreBoardDTO.getTimeline_name());
				
				System.out.println("_____Timeline Score______ insert Data :  " + scoreBoardDTO.getTimeline_score());
				
				insert.bindString(3, scoreBoardDTO.getOrientation_score());
				insert.bindString(4, scoreBoardDTO.getOrientation_name());
				insert.execute();
			}
			// An empty list skips the loop, commits an empty transaction and returns true.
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
			// This runs after the catch block's return false as well, so the transaction is always
			// ended and rolled back unless it was marked successful.
			db.endTransaction();
		}
		return true;
	}
	public ArrayList <ScoreBoardDTO> getScoreBoardAll(SQLiteDatabase db)
	{
		ArrayList <ScoreBoardDTO> scoreBoardList = new ArrayList <ScoreBoardDTO>();
		Cursor cursor = null;
		try
		{
			// Columns are read by position from SELECT *, so the table must keep the order
			// timeline score, timeline name, orientation score, orientation name. An empty table
			// gives an empty list, never null.
			cursor = db.rawQuery("SELECT * from score_board", null);
			if(cursor.moveToFirst())
			{
				do
				{
					ScoreBoardDTO scoreBoardDTO = new ScoreBoardDTO();
					scoreBoardDTO.setTimeline_score(cursor.getString(0));
					scoreBoardDTO.setTimeline_name(cursor.getString(1));
					scoreBoardDTO.setOrientation_score(cursor.getString(2));
					scoreBoardDTO.setOrientation_name(cursor.getString(3));
					
					scoreBoardList.add(scoreBoardDTO);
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
		return scoreBoardList;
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
