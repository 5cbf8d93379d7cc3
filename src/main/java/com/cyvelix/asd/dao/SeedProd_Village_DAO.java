/*
 * Keeps a village-level seed production summary (name, id, fail and pass counts) in
 * Seedproduction_db_village_table. One lazily created instance does a transactional bulk insert, a
 * full read back into DTOs and a full delete. All counts are stored and returned as strings. The
 * caller opens and closes the database; these methods only use it.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.SeedprodVillageResponseDTO;

import java.util.ArrayList;

public class SeedProd_Village_DAO
{
	/**
	 * The field is public and static, and getInstance sets it only while it is still null.
	 */
	public static SeedProd_Village_DAO seedProd_village_dao;

	private SeedProd_Village_DAO() 
	{
	}

	// to get the instance of SeedProd_Village_DAO
	public static SeedProd_Village_DAO getInstance() 
	{
		if (seedProd_village_dao == null)
			seedProd_village_dao = new SeedProd_Village_DAO();

		return seedProd_village_dao;
	}

	/** Seedproduction village picker */
	public boolean insert_seedprod_village(SQLiteDatabase db,ArrayList<SeedprodVillageResponseDTO> seedproVillageDTOlist) 
	{
		SQLiteStatement insert = null;
		try
		{
			// Starting the transaction before compiling the statement means any failure, including
			// a null value passed to bindString, rolls back every row in the batch and returns
			// false.
			db.beginTransaction();

			// OR REPLACE overwrites a stored row only when the table has a unique or primary key
			// that the new row collides with. Without such a key every call appends rows.
			insert = db.compileStatement("INSERT OR REPLACE INTO Seedproduction_db_village_table(village_name, village_id, Fail_Count, pass_Count) values(?,?,?,?)");

			for (SeedprodVillageResponseDTO villageResponse : seedproVillageDTOlist) 
			{
				insert.bindString(1, villageResponse.getVillage_name());
				insert.bindString(2, villageResponse.getVillage_id());
				insert.bindString(3, villageResponse.getFail_Count());
				insert.bindString(4, villageResponse.getPass_Count());

				insert.execute();
			}
			// An empty list still reaches this point, so it commits nothing and reports true.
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
			// This is reached from the catch block's return too, so the transaction is never left
			// open.
			db.endTransaction();
		}

		return true;
	}

	/** Get the records from the SeedProdVillage table */
	public ArrayList<SeedprodVillageResponseDTO> getseedprod_village(SQLiteDatabase db) 
	{
		ArrayList<SeedprodVillageResponseDTO> seedprodVillage_List = new ArrayList<SeedprodVillageResponseDTO>();
		Cursor cursor = null;
		try 
		{
			// The four getString positions mirror the insert's column order. An empty table yields
			// an empty list. On an exception the caller gets a partial list, with the error only
			// printed.
			cursor = db.rawQuery("SELECT * FROM Seedproduction_db_village_table",null);
			if (cursor.moveToFirst()) 
			{
				do 
				{
					SeedprodVillageResponseDTO villageResponse = new SeedprodVillageResponseDTO();
					villageResponse.setVillage_name(cursor.getString(0));
					villageResponse.setVillage_id(cursor.getString(1));
					villageResponse.setFail_Count(cursor.getString(2));
					villageResponse.setPass_Count(cursor.getString(3));

					seedprodVillage_List.add(villageResponse);

				} while (cursor.moveToNext());
			}
		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
		finally 
		{
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		}
		return seedprodVillage_List;
	}

	/** Delete the records from the Seedproduction village picker */
	public boolean deleteseedproducVillageTable(SQLiteDatabase db)
	{
		try
		{
			// This runs outside any transaction and deletes every row. It returns false only if
			// execSQL throws.
			db.execSQL("delete from Seedproduction_db_village_table");
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			return false;
		}
		return true;	
	}


}
