/*
 * Stores and reads per-village seed production hybrid results in the table
 * Seedproduction_db_hybrid_table, one row per response DTO. A shared instance, created on first
 * use, is the entry point. Callers typically clear the table, bulk insert a new list, then read it
 * back as DTOs. Every method uses the database handle it is given and does not close it.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.SeedproHybridResponseDTO;

import java.util.ArrayList;

public class SeedProd_Hybrid_DAO 
{
	/**
	 * The field is public and static, so other code can read it directly. getInstance fills it
	 * only when it is still null.
	 */
	public static SeedProd_Hybrid_DAO seedProd_hybrid_dao;

	private SeedProd_Hybrid_DAO()
	{
	}

	// to get the instance of SeedProd_Hybrid_DAO
	public static SeedProd_Hybrid_DAO getInstance() 
	{
		if (seedProd_hybrid_dao == null)
			seedProd_hybrid_dao = new SeedProd_Hybrid_DAO();

		return seedProd_hybrid_dao;
	}

	/** Insert the records into the Seedproduction hybrid table */
	public boolean insert_seedprod_hybrid(SQLiteDatabase db, ArrayList<SeedproHybridResponseDTO> seedDTOlist) 
	{
		SQLiteStatement insert = null;
		try
		{
			// Batching the rows in one transaction makes the insert all or nothing. A null field,
			// which bindString refuses, or any failed execute leaves the table as it was before
			// the call.
			db.beginTransaction();

			// OR REPLACE only has an effect if the table declares a unique or primary key. In that
			// case a row with a matching key replaces the stored one instead of failing the batch.
			insert = db.compileStatement("INSERT OR REPLACE INTO Seedproduction_db_hybrid_table(channel_partner_name, village_name, village_id, Fail_Count, pass_Count) values(?,?,?,?,?)");

			for (SeedproHybridResponseDTO hybridResponse : seedDTOlist) 
			{
				insert.bindString(1, hybridResponse.getChannel_partner_name());
				insert.bindString(2, hybridResponse.getVillage_name());
				insert.bindString(3, hybridResponse.getVillage_id());
				insert.bindString(4, hybridResponse.getFail_Count());
				insert.bindString(5, hybridResponse.getPass_Count());

				insert.execute();
			}
			// This is reached only when every row executed, so an empty list still commits and
			// returns true.
			db.setTransactionSuccessful();

		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
			return false;
		}

		finally 
		{
			if (insert != null)
			{
				insert.close();
			}
			// This runs on both the success path and the early return false, ending the
			// transaction either way.
			db.endTransaction();
		}

		return true;
	}

	/** Get the records from the Seedproduction hybrid table */
	public ArrayList<SeedproHybridResponseDTO> getseedprod_hybrid(SQLiteDatabase db) 
	{
		ArrayList<SeedproHybridResponseDTO> seedproHybrid_List = new ArrayList<SeedproHybridResponseDTO>();
		Cursor cursor = null;
		try 
		{
			// Values are taken by column position 0 to 4 in the same order as the insert's column
			// list. If the schema's column order differs, fields will land in the wrong setters.
			cursor = db.rawQuery("SELECT * FROM Seedproduction_db_hybrid_table",null);
			if (cursor.moveToFirst())
			{
				do 
				{
					SeedproHybridResponseDTO hybridResponse = new SeedproHybridResponseDTO();
					hybridResponse.setChannel_partner_name(cursor.getString(0));
					hybridResponse.setVillage_name(cursor.getString(1));
					hybridResponse.setVillage_id(cursor.getString(2));
					hybridResponse.setFail_Count(cursor.getString(3));
					hybridResponse.setPass_Count(cursor.getString(4));

					seedproHybrid_List.add(hybridResponse);

				} while (cursor.moveToNext());
			}
		} 
		catch (Exception ex) 
		{
			// An error partway through is swallowed, and the caller gets the rows read so far with
			// no sign that anything failed.
			ex.printStackTrace();
		}

		finally 
		{
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		}
		return seedproHybrid_List;
	}

	/** Delete the records from the Seedprod_Hybrid table */
	public boolean deleteseedproducHybridTable(SQLiteDatabase db)
	{
		try
		{
			db.execSQL("delete from Seedproduction_db_hybrid_table");
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}

}
