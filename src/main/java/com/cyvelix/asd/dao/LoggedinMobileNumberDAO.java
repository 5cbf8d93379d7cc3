/*
 * Keeps the logged-in user's mobile number in the loggedin_mobile_number table of an SQLite
 * database that the caller passes in, through one lazily created shared instance. Callers write
 * the number with the insert method, read it back with the getter and clear the table with the
 * delete method. None of the methods opens or closes the database itself.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.LoggedinMobileNumberDTO;

import java.util.ArrayList;

public class LoggedinMobileNumberDAO {
	public static String MobileNumber_str;
	private static LoggedinMobileNumberDAO loggedinMobileNumberDAO;

	private LoggedinMobileNumberDAO() {
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static LoggedinMobileNumberDAO getInstance() {
		if (loggedinMobileNumberDAO == null) {
			loggedinMobileNumberDAO = new LoggedinMobileNumberDAO();
		}
		return loggedinMobileNumberDAO;
	}

	public boolean insertRecordsLoggedinMobileNumber(SQLiteDatabase db,
			String loggedinMobileNumber) {
		SQLiteStatement insert = null;
		try {
			// The insert runs inside a transaction; if binding or executing throws,
			// setTransactionSuccessful is skipped, so endTransaction in finally rolls the write
			// back and false is returned.
			db.beginTransaction();
			insert = db
					.compileStatement("INSERT OR REPLACE  INTO loggedin_mobile_number(loggedin_mobile_number) values (?)");
			// bindString rejects a null argument, so a null number ends in the catch branch and a
			// false result.
			insert.bindString(1, loggedinMobileNumber);
			insert.execute();
			db.setTransactionSuccessful();

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (insert != null) {
				insert.close();
			}
			db.endTransaction();
		}
		return true;
	}

	// Returns the last stored logged-in mobile number
	public String getLoggedinMobileNumber(SQLiteDatabase db) {
		ArrayList<LoggedinMobileNumberDTO> list = new ArrayList<LoggedinMobileNumberDTO>();
		Cursor mCursor = null;
		String MobileNumber = null;
		try {
			mCursor = db.rawQuery("SELECT * from loggedin_mobile_number", null);
			if (mCursor.moveToFirst()) {

				// Each row overwrites MobileNumber, so the value from the last row the cursor
				// visits wins; an empty table or a query error leaves the result null.
				do {
					LoggedinMobileNumberDTO mDto = new LoggedinMobileNumberDTO();

					mDto.setMobile_number(mCursor.getString(0));
					System.out.println("mobilenumber gettinoiuh g getList : "
							+ mCursor.getString(0));

					MobileNumber = mDto.getMobile_number();
					list.add(mDto);
				} while (mCursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mCursor != null && !mCursor.isClosed()) {
				mCursor.close();
			}

		}

		return MobileNumber;

	}

	public boolean deleteLoggedinMobileNumber(SQLiteDatabase db) {
		boolean flag = false;
		try {
			// Removes every row; true only means that execSQL did not throw.
			db.execSQL("delete from loggedin_mobile_number");
			flag = true;
		} catch (Exception e) {
			flag = false;
			e.printStackTrace();
		}
		return flag;
	}
}
