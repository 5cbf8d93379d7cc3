/*
 * Holds the figures for the seed production top widget in Seedproduction_db_topwidget_table. Each
 * row stores four labels (sown, harvest, transplanting, yield) and the four matching totals, all
 * as strings. The insert writes one row from eight separate arguments, and the read returns every
 * row as a DTO list. A single lazily built instance is shared, and the caller owns the database
 * handle.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.Seedprod_db_topwidgetDTO;

import java.util.ArrayList;

public class Seedprod_db_topwidget_DAO 
{
	/**
	 * The instance is created by getInstance on first use and kept for the life of the class.
	 */
	private static Seedprod_db_topwidget_DAO seedprod_db_topwidget_dao;
	
	private Seedprod_db_topwidget_DAO() 
	{ }
	
	public static Seedprod_db_topwidget_DAO getInstance()
	{
		if(seedprod_db_topwidget_dao  == null)
			seedprod_db_topwidget_dao = new Seedprod_db_topwidget_DAO();
		return seedprod_db_topwidget_dao;
	}

	/********* To insert the records into the Seedproduction Top Widget table **********************/
	public boolean insertvalues_seedprod_topwidget(SQLiteDatabase db,String sownwid, String harvestwid, String trpwid, String yieldwid, 
			String Sownwid, String Havestwid, String Tranwid, String Ylwid)
	{
		SQLiteStatement insert = null;
		try
		{
			// A transaction around a single statement still means a failed bind or execute leaves
			// nothing behind. A null argument makes bindString throw, so the call returns false.
			db.beginTransaction();
			// With no key declared, each call adds a row. If the table declares a unique key, a
			// matching row is replaced instead.
			insert = db.compileStatement("INSERT OR REPLACE  INTO Seedproduction_db_topwidget_table(sown_name,harvest_name,transplanting_name,yield_name,total_sownvalue,total_Harvestedvalue,total_Transvalue,total_Yieldvalue)" +
					" values (?,?,?,?,?,?,?,?)");
			
			insert.bindString(1, sownwid);
			insert.bindString(2, harvestwid);
			insert.bindString(3, trpwid);
			insert.bindString(4, yieldwid);			
			insert.bindString(5, Sownwid);
			insert.bindString(6, Havestwid);
			insert.bindString(7, Tranwid);
			insert.bindString(8, Ylwid);
			
			insert.execute();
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
			// This also runs after the catch's return false, so the transaction is always closed.
			db.endTransaction();
		}
		return true;
	}
	public ArrayList <Seedprod_db_topwidgetDTO> getSeedProd_topwidget(SQLiteDatabase db)
	{
		ArrayList <Seedprod_db_topwidgetDTO> topWidgetList = new ArrayList <Seedprod_db_topwidgetDTO>();
		Cursor cursor = null;
		try
		{
			// This can return several rows if inserts accumulate. Callers that show one widget
			// need to pick a row or clear the table first.
			cursor = db.rawQuery("SELECT * from Seedproduction_db_topwidget_table", null);
			if(cursor.moveToFirst())
			{
				do
				{
					Seedprod_db_topwidgetDTO topWidgetDTO = new Seedprod_db_topwidgetDTO();
					
					// Indexes 0 to 3 are the labels and 4 to 7 are the totals, matching the
					// insert's column list.
					topWidgetDTO.setSown_name(cursor.getString(0));
					topWidgetDTO.setHarvest_name(cursor.getString(1));
					topWidgetDTO.setTransplanting_name(cursor.getString(2));
					topWidgetDTO.setYield_name(cursor.getString(3));
					
					topWidgetDTO.setTotal_sownvalue(cursor.getString(4));
					topWidgetDTO.setTotal_Harvestedvalue(cursor.getString(5));
					topWidgetDTO.setTotal_Transvalue(cursor.getString(6));
					topWidgetDTO.setTotal_Yieldvalue(cursor.getString(7));
					topWidgetList.add(topWidgetDTO);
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
		return topWidgetList;
	}
	
	public boolean  deleteSeedprod_db_Topwidget(SQLiteDatabase db)
	{
		try
		{
			// This deletes every row without a transaction. It is the way to keep the read
			// returning a single widget row before a new insert.
			db.execSQL("delete from Seedproduction_db_topwidget_table");
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			return false;
		}
		return true;	
	}
}
