/*
 * Keeps summary rows in the recordsLog table. Each row holds a plan card count, an updated date,
 * distance travelled, assignee, first name, access token and area of operation. Rows are written
 * in one transaction, read back in full by two methods with the same body, looked up by exact
 * updated_date into a TravelLogDto, or all cleared. A single shared instance is created on first
 * use, and every method works on the SQLiteDatabase the caller passes in. Exceptions are caught
 * and turned into false, an empty or partial list, or null.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.RecordsLogDTO;
import com.cyvelix.asd.dto.TravelLogDto;

import java.util.ArrayList;

public class RecordsLogDAO {
	/**
	 * Public, so any code can read or replace it. getInstance creates a new instance only while
	 * this field is null.
	 */
	public static RecordsLogDAO recordsLogDAO;

	private RecordsLogDAO() {
	}

	public static RecordsLogDAO getInstance() {

		if (recordsLogDAO == null) {
			recordsLogDAO = new RecordsLogDAO();
		}
		return recordsLogDAO;
	}

	/**
	 * Binds all seven values as strings, so numeric fields are stored as text. A null getter value
	 * makes bindString throw, which rolls back the whole batch and returns false. An empty list
	 * writes nothing and returns true. OR REPLACE lets a row that clashes with a uniqueness
	 * constraint replace the existing one.
	 */
	public boolean insertRecordsLog(SQLiteDatabase database,
			ArrayList<RecordsLogDTO> recordsLogDTO) {

		boolean insertResult = false;
		SQLiteStatement insertQueryStatement = null;
		try {
			database.beginTransaction();

			insertQueryStatement = database
					.compileStatement("INSERT OR REPLACE INTO recordsLog(plan_card_count, updated_date, distance_travelled, assign_to, first_name," +
							"access_token, area_of_operatoin) values(?,?,?,?,?,?,?)");
			// The compiled statement is reused, and each row's bindings replace the previous row's
			// before execute.
			for (RecordsLogDTO dto :recordsLogDTO)
			{
				insertQueryStatement.bindString(1,dto.getPlan_card_count());
				insertQueryStatement.bindString(2,dto.getUpdated_date());
				insertQueryStatement.bindString(3,dto.getDistance_travelled());
				insertQueryStatement.bindString(4,dto.getAssign_to());
				insertQueryStatement.bindString(5,dto.getFirst_name());
				insertQueryStatement.bindString(6,dto.getAccess_token());
				insertQueryStatement.bindString(7,dto.getArea_of_operatoin());

				insertQueryStatement.execute();
			}
			// Reached only after every row has executed, so a mid-batch failure leaves the
			// transaction to roll back.
			database.setTransactionSuccessful();
			insertResult = true;
		}
		catch (Exception e) {
			e.printStackTrace();
			insertResult = false;
		}
		finally {
			if (insertQueryStatement != null) {
				insertQueryStatement.close();
			}
			// Commits if the transaction was marked successful and rolls back otherwise. It runs
			// whether or not an exception occurred.
			database.endTransaction();
		}

		return insertResult;
	}

	//Records Log 
	public ArrayList<RecordsLogDTO> getRecrodsLogList(SQLiteDatabase database)
	{
		// Maps cursor columns 0 to 6 by position. The table's column order must match the order
		// used in the insert, or values land in the wrong fields.
		ArrayList<RecordsLogDTO> recordsLogArrayList = new ArrayList<RecordsLogDTO>();

		Cursor recordLogcursor = null;
		try
		{
			recordLogcursor = database.rawQuery("SELECT * FROM recordsLog", null);
			// moveToFirst is false for an empty table, so the loop is skipped and an empty list is
			// returned.
			if (recordLogcursor.moveToFirst()) {
				do {
					RecordsLogDTO recordsLogDTO = new RecordsLogDTO();

					recordsLogDTO.setPlan_card_count(recordLogcursor.getString(0));
					recordsLogDTO.setUpdated_date(recordLogcursor.getString(1));
					System.out.println("____getUpdated_date in get DAO__"+recordsLogDTO.getUpdated_date());
					recordsLogDTO.setDistance_travelled(recordLogcursor.getString(2));
					recordsLogDTO.setAssign_to(recordLogcursor.getString(3));
					recordsLogDTO.setFirst_name(recordLogcursor.getString(4));
					recordsLogDTO.setAccess_token(recordLogcursor.getString(5));
					recordsLogDTO.setArea_of_operatoin(recordLogcursor.getString(6));

					recordsLogArrayList.add(recordsLogDTO);
				} while (recordLogcursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (recordLogcursor != null && !recordLogcursor.isClosed()) {
				recordLogcursor.close();

			}
		}
		return recordsLogArrayList;
	}

	//Records Log 
	public ArrayList<RecordsLogDTO> getRecrodsLogListTODAY(SQLiteDatabase database)
	{
		// Runs the same unfiltered query as getRecrodsLogList, so callers get every row whatever
		// the date.
		ArrayList<RecordsLogDTO> recordsLogArrayList = new ArrayList<RecordsLogDTO>();

		Cursor recordLogcursor = null;
		try
		{
			recordLogcursor = database.rawQuery("SELECT * FROM recordsLog", null);
			if (recordLogcursor.moveToFirst()) {
				do {
					RecordsLogDTO recordsLogDTO = new RecordsLogDTO();

					recordsLogDTO.setPlan_card_count(recordLogcursor.getString(0));
					recordsLogDTO.setUpdated_date(recordLogcursor.getString(1));
					System.out.println("____getUpdated_date in get DAO__"+recordsLogDTO.getUpdated_date());
					recordsLogDTO.setDistance_travelled(recordLogcursor.getString(2));
					recordsLogDTO.setAssign_to(recordLogcursor.getString(3));
					recordsLogDTO.setFirst_name(recordLogcursor.getString(4));
					recordsLogDTO.setAccess_token(recordLogcursor.getString(5));
					recordsLogDTO.setArea_of_operatoin(recordLogcursor.getString(6));

					recordsLogArrayList.add(recordsLogDTO);
				} while (recordLogcursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (recordLogcursor != null && !recordLogcursor.isClosed()) {
				recordLogcursor.close();

			}
		}
		return recordsLogArrayList;
	}

	//Travel log for the given date
	public TravelLogDto getTravelLog(SQLiteDatabase database,String date) {
					Cursor recordLogcursor = null;
					TravelLogDto travelLogDto = null;
					try
					{
						// Exact text match on updated_date, so the date must be passed in the same
						// string format that was stored.
						recordLogcursor = database.rawQuery("SELECT * FROM recordsLog where updated_date = ?", new String[]{date});

						// Only the first matching row is used and any later ones are ignored. With
						// no match, travelLogDto stays null and null is returned.
						if (recordLogcursor.moveToFirst()) {

							travelLogDto = new TravelLogDto();
							// Column 0 was stored as text. getInt lets SQLite convert it, so "3"
							// becomes 3 and non-numeric text becomes 0.
							travelLogDto.setNumberOfCards(recordLogcursor.getInt(0));
							// Reads the text distance in column 2 as a number, so "12.5" becomes
							// 12.5.
							travelLogDto.setDistanceTravelled(recordLogcursor.getDouble(2));
							travelLogDto.setUpdatedDate(recordLogcursor.getString(1));

						}
					} catch (Exception e) {e.printStackTrace();}finally {
						if (recordLogcursor != null && !recordLogcursor.isClosed()) {
							recordLogcursor.close();

						}
					}
					return travelLogDto;
				}
	
/**
 * Deletes every recordsLog row while keeping the table. It returns false only if execSQL throws.
 */
public boolean deleteRecordsTable(SQLiteDatabase db) {
		boolean deleteResult = false;
		try {
				String Query = "delete from recordsLog";
				db.execSQL(Query);
				deleteResult = true;
			}
		catch (Exception e)
			{
			e.printStackTrace();
				deleteResult = false;
			}
		return deleteResult;
	}

}
