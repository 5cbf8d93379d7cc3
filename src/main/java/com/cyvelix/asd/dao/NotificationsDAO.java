/*
 * Stores, lists and deletes notification records in notifications_table of an SQLite database that
 * the caller passes in, using one shared instance. A batch of NotificationsDTO objects is written
 * in a single transaction and read back as a list in the table's column order. Records are removed
 * either by their mobiletimestamp value or all at once. The data methods catch their own
 * exceptions and report failure by returning false or a shorter list.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.NotificationsDTO;

import java.util.ArrayList;

public class NotificationsDAO 
{
	public static NotificationsDAO notificationsDAO;
	private NotificationsDAO() {
	}
	
	public static NotificationsDAO getInstance() {
		if (notificationsDAO == null) {
			notificationsDAO = new NotificationsDAO();
		}
		return notificationsDAO;
	}
	
	//For Insertion
	public boolean insertNotifications(SQLiteDatabase db,ArrayList<NotificationsDTO> list){
		
		SQLiteStatement insert = null;
		try{
			db.beginTransaction();
			// One statement is compiled and re-bound for each DTO. Because all rows share the
			// transaction, a failure on any element rolls back the whole batch, and an empty list
			// commits nothing and still returns true.
			insert = db.compileStatement("INSERT OR REPLACE INTO notifications_table(todays_date, current_time_today, mobiletimestamp,title, description) values(?,?,?,?,?)");
			for(NotificationsDTO dto:list){
				// A null field on any DTO makes bindString throw, which ends the batch with false.
				insert.bindString(1, dto.getTodays_date());
				insert.bindString(2, dto.getCurrent_time());
				insert.bindString(3, dto.getMobiletimestamp());
				insert.bindString(4, dto.getTitle());
				System.out.println("____getTitle() in insert NotificationDAO_____"+dto.getTitle());
				insert.bindString(5, dto.getDescription());
				
				insert.execute();
			}
			db.setTransactionSuccessful();

			
		}catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		finally {
			if (insert != null) {
				insert.close();
			}
			db.endTransaction();
		}
		return true;
		
	}
	//For getting Notifications data
	public ArrayList<NotificationsDTO> getNotificationsList(SQLiteDatabase db)
	{
		ArrayList<NotificationsDTO> list = new ArrayList<NotificationsDTO>();
		Cursor mCursor = null;
		try{
			// SELECT * returns columns in their declared order, so the indices below assume the
			// table declares todays_date, current_time_today, mobiletimestamp, title and
			// description in that order, matching the insert.
			mCursor = db.rawQuery("SELECT * FROM notifications_table", null);
			if (mCursor.moveToFirst()) {
				do {
					NotificationsDTO dto = new NotificationsDTO();
					dto.setTodays_date(mCursor.getString(0));
					dto.setCurrent_time(mCursor.getString(1));
					dto.setMobiletimestamp(mCursor.getString(2));
					dto.setTitle(mCursor.getString(3));
					System.out.println("____getTitle in get DAO__"+dto.getTitle());
					dto.setDescription(mCursor.getString(4));
					
					list.add(dto);
					
				} while (mCursor.moveToNext());
				
			}
		}catch (Exception e) {
			// An error in the middle of the read returns the notifications collected so far
			// instead of throwing.
			e.printStackTrace();
		}
		finally {
			if (mCursor != null && !mCursor.isClosed()) {
				mCursor.close();
			}
		}
		
		return list;
		
	}
	
	//Delete Notification with Mobiletimestamp
	public boolean deleteNotification_Item(SQLiteDatabase db,String Mobiletimestamp) {
		boolean flag = false;
		try {
			// The timestamp is passed as a bound argument; every row with that value is removed,
			// and true is returned even when no row matched.
			db.execSQL("delete from notifications_table WHERE mobiletimestamp = ?", new Object[]{Mobiletimestamp});
			flag = true;
		} catch (Exception e) {
			flag = false;
			e.printStackTrace();
		}
		return flag;
	}
	public boolean deleteNotifications_All(SQLiteDatabase db) {
		boolean flag = false;
		try {
			// Clears the whole table; true only means that execSQL did not throw.
			db.execSQL("delete from notifications_table");
			flag = true;
		} catch (Exception e) {
			flag = false;
			e.printStackTrace();
		}
		return flag;
	}

}
