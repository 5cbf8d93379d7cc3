/*
 * Stores and reads pairs of plan card id and contacted person phone in the SQLite table
 * profile_mobile_numbers, through one lazily created shared instance. Callers pass an open
 * SQLiteDatabase into every method, and the class keeps no connection of its own. Batch writes run
 * in a single transaction, and reads map cursor rows into ProfileMobileNumbersDTO objects by
 * column position. The phone lookup also leaves its result in the public static MobileNumber_str.
 * Each method catches its own exceptions and reports failure through its return value instead of
 * throwing.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.ProfileMobileNumbersDTO;

import java.util.ArrayList;

public class ProfileMobileNumbersDAO {
	
	/**
	 * Created on the first getInstance call and handed back unchanged on every later call.
	 */
	private static ProfileMobileNumbersDAO profileMobileNumbersDAO;
	/**
	 * Holds the phone found by the latest getMobileNumbersList call. It is reset to null when that
	 * call starts, so any caller reading it sees only the most recent lookup.
	 */
	public static String MobileNumber_str;
	/**
	 * Private so that instances come only from getInstance.
	 */
	private ProfileMobileNumbersDAO() {
	}
	
	public static ProfileMobileNumbersDAO getInstance()
	{
		if(profileMobileNumbersDAO == null)
		{
			profileMobileNumbersDAO = new ProfileMobileNumbersDAO();
		}
		return profileMobileNumbersDAO;
	}
	
		/**
		 * Writes every DTO in the list within one transaction. If any row throws, the transaction
		 * is never marked successful and no row of the batch is kept. Android's bindString rejects
		 * a null value, so one DTO with a null id or phone rolls back the whole batch and returns
		 * false. An empty list commits nothing and returns true. With OR REPLACE, a row that
		 * breaks a uniqueness constraint of the table replaces the old row instead of failing.
		 */
		public boolean insertRecordsMobileNumbers(SQLiteDatabase database, ArrayList<ProfileMobileNumbersDTO> profileMobileNumbersDTO)
		{
			boolean insertResult = false;
			SQLiteStatement insertQueryStatement = null;
			try {
				database.beginTransaction();

				insertQueryStatement = database
						.compileStatement("INSERT OR REPLACE  INTO profile_mobile_numbers(plan_card_id,contacted_person_phone) values (?,?)");
				// The one compiled statement is reused for each row, and the new bindings
				// overwrite the previous ones before each execute.
				for (ProfileMobileNumbersDTO profileMobileNumbersDTOobject : profileMobileNumbersDTO) {
					insertQueryStatement.bindString(1, profileMobileNumbersDTOobject.getPlan_card_id());
					insertQueryStatement.bindString(2, profileMobileNumbersDTOobject.getContacted_person_phone());
					System.out.println("Mobile number insert getContacted_person_phone : "+profileMobileNumbersDTOobject.getContacted_person_phone());

					insertQueryStatement.execute();
				}
				// Comes after the loop so that a failure partway through leaves the transaction
				// unmarked.
				database.setTransactionSuccessful();

				insertResult = true;
			} catch (Exception e) {
				e.printStackTrace();
				insertResult = false;
			}
			finally {
				if (insertQueryStatement != null) {
					insertQueryStatement.close();
				}
				// Runs on both the success and failure paths. It commits only if
				// setTransactionSuccessful was reached and otherwise rolls back.
				database.endTransaction();
			}
			return insertResult;
		}
	
	/**
	 * Reads every row, taking column 0 as the plan card id and column 1 as the phone. This relies
	 * on the table's column order. An empty table gives an empty list, and a failure partway
	 * through returns the rows read so far.
	 */
	public ArrayList<ProfileMobileNumbersDTO> getALLMobileNumbersList(SQLiteDatabase database){
		ArrayList<ProfileMobileNumbersDTO> mobileNumArrayList = new ArrayList<ProfileMobileNumbersDTO>();
		
		Cursor cursor = null;
		try {
			cursor = database.rawQuery("SELECT * from profile_mobile_numbers", null);
			if (cursor.moveToFirst()) {
				do {
					ProfileMobileNumbersDTO profileMobileNumbersDTO = new ProfileMobileNumbersDTO();
					profileMobileNumbersDTO.setPlan_card_id(cursor.getString(0));
					profileMobileNumbersDTO.setContacted_person_phone(cursor.getString(1));
					System.out.println("====setContacted_person_phone in ALL DAO : " +cursor.getString(1));

					mobileNumArrayList.add(profileMobileNumbersDTO);

				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return mobileNumArrayList;
		
	}
	
	
	// Returns the last matching number found; null when nothing matches
	public String getMobileNumbersList(SQLiteDatabase database, String mobileNumber){
		ArrayList<ProfileMobileNumbersDTO> mobileNumArrayList = new ArrayList<ProfileMobileNumbersDTO>();
		
		Cursor cursor = null;
		// Reset first so that a call with no match returns null rather than the value left by an
		// earlier lookup.
		MobileNumber_str = null;
		try {
			// Matches the stored text exactly. A call with "12345" returns "12345" only if some
			// row holds exactly that string. A null argument makes the bind throw, which is
			// caught, and null is returned.
			cursor = database.rawQuery("SELECT contacted_person_phone from  profile_mobile_numbers WHERE contacted_person_phone = ?", new String[]{mobileNumber});
			System.out.println("cursor Indivitual in DAO : " +cursor);
			if (cursor.moveToFirst()) {
				do {
					ProfileMobileNumbersDTO profileMobileNumbersDTO = new ProfileMobileNumbersDTO();
					profileMobileNumbersDTO.setContacted_person_phone(cursor.getString(0));
					// Each matching row overwrites the value. All matches hold the same text, so
					// the result equals the argument whenever at least one row matches.
					MobileNumber_str = cursor.getString(0);
					System.out.println("Mobile number Indivitual in DAO : " +MobileNumber_str);
					mobileNumArrayList.add(profileMobileNumbersDTO);

				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return MobileNumber_str;
		
	}
	
	//Delete the Table 
		public boolean deleteMobileNumbers(SQLiteDatabase database){
			boolean deleteResult = false;
			try {
				// Removes all rows but keeps the table. False is returned only if execSQL throws.
				database.execSQL("delete from profile_mobile_numbers");
				deleteResult = true;
			} catch (Exception e) {
				e.printStackTrace();
				deleteResult = false;
			}
			return deleteResult;
			
		}


}
