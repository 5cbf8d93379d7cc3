/*
 * Manages two lookup tables: master_products, keyed by product id, and sub_activities, linked to
 * activities by activity_id. Each table has its own transactional bulk insert and its own full
 * delete. The one read joins sub_activities to activities so the caller can list sub-activities
 * for an activity chosen by name. A single lazily created instance serves every call, and the
 * caller keeps ownership of the database handle.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.SubActivityDTO;

import java.util.ArrayList;

public class SubActivityDAO 
{
	/**
	 * This is built on the first getInstance call and reused afterward.
	 */
	private static SubActivityDAO subActivityDAO;

	private SubActivityDAO()
	{
	}

	public static SubActivityDAO getInstance()
	{
		if(subActivityDAO == null)
			subActivityDAO = new SubActivityDAO();
		return subActivityDAO;
	}

	public boolean insertMasterRecords(SQLiteDatabase db, ArrayList <SubActivityDTO> subActivityList)
	{
		SQLiteStatement insert = null;
		try 
		{
			// All products are written in one transaction. One failing row rolls back the whole
			// list, and the method returns false.
			db.beginTransaction();

			// OR REPLACE lets a product id that is already stored be overwritten when the table
			// keys on product_id, so loading a refreshed list does not fail on repeats.
			insert = db.compileStatement("INSERT OR REPLACE INTO master_products(product_id, product_name) values (?,?)");
			for (SubActivityDTO master_DTO : subActivityList) 
			{
				// Ids are bound with bindLong so they are stored as integers. Only the name goes
				// through bindString, which throws on null and so aborts the batch.
				insert.bindLong(1, master_DTO.getMasterProductId());
				insert.bindString(2, master_DTO.getMasterProductName());

				insert.execute();
			}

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
			db.endTransaction();
		}

		return true;
	}

	public boolean insertRecords(SQLiteDatabase db, ArrayList <SubActivityDTO> subActivityList)
	{
		SQLiteStatement insert = null;
		try
		{
			// The transaction makes the sub-activity batch all or nothing. An empty list commits
			// nothing and returns true.
			db.beginTransaction();

			insert = db.compileStatement("INSERT OR REPLACE INTO sub_activities(sub_activity_id, activity_id, sub_activity_name,company_id) values (?,?,?,?)");

			for(SubActivityDTO subActivityDTO : subActivityList)
			{
				// Three of the four values are numeric ids bound as longs. The read later takes
				// them back with getInt.
				insert.bindLong(1, subActivityDTO.getSubActivityId());
				insert.bindLong(2, subActivityDTO.getActvityId());
				insert.bindString(3, subActivityDTO.getSubActivityName());
				insert.bindLong(4, subActivityDTO.getCompanyId());

				insert.execute();
			}
			db.setTransactionSuccessful();
		}
		catch(Exception ex)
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
			db.endTransaction();
		}

		return true;
	}

	public ArrayList<SubActivityDTO> getSubActivitiesListByActvityId(SQLiteDatabase db, String actvityId)
	{
		ArrayList<SubActivityDTO> subActivityList = new ArrayList<SubActivityDTO>();
		Cursor cursor = null;

		try 
		{
			// The argument is compared with activities.activity_name, not an id. For example,
			// passing "Sowing" returns every sub-activity whose activity_id matches an activities
			// row named "Sowing", sorted by sub_activity_name. The inner join drops sub-activities
			// that have no matching activity row.
			cursor = db.rawQuery("SELECT sa.sub_activity_id , sa.activity_id, sa.sub_activity_name, sa.company_id from sub_activities sa JOIN activities a on a.activity_id=sa.activity_id WHERE a.activity_name = ? ORDER BY sa.sub_activity_name ASC", new String [] {actvityId});
			if(cursor.moveToFirst())
			{
				do
				{
					SubActivityDTO subActivityDTO = new SubActivityDTO();
					// Positions 0 to 3 here are fixed by the explicit select list rather than by
					// the table layout, so schema column order does not affect this read.
					subActivityDTO.setSubActivityId(cursor.getInt(0));
					subActivityDTO.setActvityId(cursor.getInt(1));
					subActivityDTO.setSubActivityName(cursor.getString(2));
					subActivityDTO.setCompanyId(cursor.getInt(3));

					subActivityList.add(subActivityDTO);
				}while(cursor.moveToNext());
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}

		finally 
		{
			if(cursor !=null && !cursor.isClosed())
				cursor.close();
		}
		return subActivityList;
	}

	public boolean deleteRecord(SQLiteDatabase db)
	{
		try
		{
			// This clears only sub_activities. master_products is cleared separately by
			// masterRecorddeleteRecord, so callers that want both tables emptied must call both.
			db.execSQL("delete from sub_activities");
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			return false;
		}
		return true;	
	}

	public boolean masterRecorddeleteRecord(SQLiteDatabase db)
	{
		try
		{
			db.execSQL("delete from master_products");
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
