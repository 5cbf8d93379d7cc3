/*
 * Stores per-activity travel detail rows in the recordsLogDetails table. Each row has 24 columns
 * covering plan card, location, activity, distances, start and end times, latitude, longitude,
 * coin and manager review fields. A single lazily created instance offers a transactional batch
 * insert, a full read that rebuilds RecordsTravelLogDetailsDto objects by column position, and a
 * clear. Most values travel as strings. distance_travelled, lat_position and long_position are
 * bound and read as doubles. Every method takes the caller's open SQLiteDatabase and catches its
 * own exceptions.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.RecordsTravelLogDetailsDto;

import java.util.ArrayList;

public class RecordsTravelLogDetailsDAO {
/**
 * Public, so outside code can see or replace it. getInstance fills it only when it is null.
 */
public static RecordsTravelLogDetailsDAO recordsTravelLogDetailsDAO;
	
	private RecordsTravelLogDetailsDAO() {
	}

	public static RecordsTravelLogDetailsDAO getInstance() {

		if (recordsTravelLogDetailsDAO == null) {
			recordsTravelLogDetailsDAO = new RecordsTravelLogDetailsDAO();
		}
		return recordsTravelLogDetailsDAO;
	}

	/**
	 * Inserts every DTO within one transaction. The 24 placeholders must stay in step with the 24
	 * columns named in the statement and with the bind positions below. Adding a column means
	 * changing all three together.
	 */
	public boolean insertRecordsTravelLogDetails(SQLiteDatabase database,
			ArrayList<RecordsTravelLogDetailsDto> recordsTravellogDetailsDto) {

		boolean insertResult = false;
		SQLiteStatement insertQueryStatement = null;
		try {
			database.beginTransaction();

			insertQueryStatement = database
					.compileStatement("INSERT OR REPLACE INTO recordsLogDetails(plan_card_id,location_name,activity,activity_card_type,ff_name,user_distance_travelled," +
							"plancount,user_updateddate,distance_travelled,activity_key_value,start_time,end_time,lat_position,long_position," +
							"mode,activity_name,ff_userid," +" activity_icon_url," + " submitted_by," + " total_coins," + " coins_mgr_status,actual_coins," + " manager_review," + " coins_name) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			// The single compiled statement is rebound and executed once per DTO.
			for (RecordsTravelLogDetailsDto dto :recordsTravellogDetailsDto)
			{
				
				// bindString throws on null. One DTO with any null string field therefore fails
				// the whole batch, rolls it back and returns false.
				insertQueryStatement.bindString(1,dto.getPlan_card_id());
				insertQueryStatement.bindString(2,dto.getLocationName());
                insertQueryStatement.bindString(3,dto.getActivity());
                insertQueryStatement.bindString(4,dto.getActivitycard_type());
                insertQueryStatement.bindString(5,dto.getFf_name());
                insertQueryStatement.bindString(6,dto.getUser_distance_travelled());
                insertQueryStatement.bindString(7,dto.getPlancount());
                insertQueryStatement.bindString(8,dto.getUser_updateddate());
                // Bind positions are 1-based, so distance_travelled is position 9 here but cursor
                // index 8 when read. The same shift applies to latitude and longitude at positions
                // 13 and 14.
                insertQueryStatement.bindDouble(9,dto.getDistanceTravelled());
                insertQueryStatement.bindString(10,dto.getActivitykey_value());
                insertQueryStatement.bindString(11,dto.getStartTime());
                insertQueryStatement.bindString(12,dto.getEndTime());
                insertQueryStatement.bindDouble(13,dto.getLatposition());
                insertQueryStatement.bindDouble(14,dto.getLongposition());
				insertQueryStatement.bindString(15,dto.getMode());
				insertQueryStatement.bindString(16,dto.getActivity_name());
				insertQueryStatement.bindString(17,dto.getFf_user_id());

				insertQueryStatement.bindString(18, dto.getActivity_icon_url());
				insertQueryStatement.bindString(19, dto.getSubmitted_by());
				insertQueryStatement.bindString(20, dto.getTotal_coins());
				insertQueryStatement.bindString(21, dto.getCoins_mgr_status());
				insertQueryStatement.bindString(22, dto.getActual_coins());
				insertQueryStatement.bindString(23, dto.getManager_review());
				insertQueryStatement.bindString(24, dto.getCoins_name());

				System.out.println("********* getManager_review in insert Table in FF *********   : "+dto.getManager_review());
			
				insertQueryStatement.execute();
			}
			// Marking success only after the loop ensures that a mid-batch exception rolls back
			// every row of this call.
			database.setTransactionSuccessful();
			insertResult = true;
		}catch (Exception e) {
			e.printStackTrace();
			insertResult = false;
		}finally {
			if (insertQueryStatement != null) {
				insertQueryStatement.close();
			}
			// Commits the marked transaction or rolls back the unmarked one. It runs on every exit
			// path once the statement is closed.
			database.endTransaction();
		}

		return insertResult;
	}

	//Records Travel Log Details 
	public ArrayList<RecordsTravelLogDetailsDto> getRecordsTravelLogDetails(SQLiteDatabase database)
	{
		// Reads all rows, and an empty table gives an empty list. On failure partway through, the
		// rows already mapped are returned.
		ArrayList<RecordsTravelLogDetailsDto> recordsTravelLogDetailsArrayList = new ArrayList<RecordsTravelLogDetailsDto>();

		Cursor recordTravelLogcursor = null;
		try
		{
			// SELECT * relies on the table's column order matching the insert's column list,
			// because every value below is read by index.
			recordTravelLogcursor = database.rawQuery("SELECT * FROM recordsLogDetails", null);
			if (recordTravelLogcursor.moveToFirst()) {
				do {
					RecordsTravelLogDetailsDto travelLogDetailsDto = new RecordsTravelLogDetailsDto();

					travelLogDetailsDto.setPlan_card_id(recordTravelLogcursor.getString(0));
					travelLogDetailsDto.setLocationName(recordTravelLogcursor.getString(1));
					travelLogDetailsDto.setActivity(recordTravelLogcursor.getString(2));
					travelLogDetailsDto.setActivitycard_type(recordTravelLogcursor.getString(3));
					travelLogDetailsDto.setFf_name(recordTravelLogcursor.getString(4));
					travelLogDetailsDto.setUser_distance_travelled(recordTravelLogcursor.getString(5));
					travelLogDetailsDto.setPlancount(recordTravelLogcursor.getString(6));
					travelLogDetailsDto.setUser_updateddate(recordTravelLogcursor.getString(7));
					// Index 8 is distance_travelled, which was stored with bindDouble, so it is
					// read back with getDouble.
					travelLogDetailsDto.setDistanceTravelled(recordTravelLogcursor.getDouble(8));
					travelLogDetailsDto.setActivitykey_value(recordTravelLogcursor.getString(9));
					travelLogDetailsDto.setStartTime(recordTravelLogcursor.getString(10));
					travelLogDetailsDto.setEndTime(recordTravelLogcursor.getString(11));
					travelLogDetailsDto.setLatPosition(recordTravelLogcursor.getDouble(12));
					travelLogDetailsDto.setLongposition(recordTravelLogcursor.getDouble(13));
					travelLogDetailsDto.setMode(recordTravelLogcursor.getString(14));
					travelLogDetailsDto.setActivity_name(recordTravelLogcursor.getString(15));
					travelLogDetailsDto.setFf_user_id(recordTravelLogcursor.getString(16));

					travelLogDetailsDto.setActivity_icon_url(recordTravelLogcursor.getString(17));
					travelLogDetailsDto.setSubmitted_by(recordTravelLogcursor.getString(18));
					travelLogDetailsDto.setTotal_coins(recordTravelLogcursor.getString(19));
					travelLogDetailsDto.setCoins_mgr_status(recordTravelLogcursor.getString(20));
					travelLogDetailsDto.setActual_coins(recordTravelLogcursor.getString(21));
					travelLogDetailsDto.setManager_review(recordTravelLogcursor.getString(22));
					travelLogDetailsDto.setCoins_name(recordTravelLogcursor.getString(23));

					recordsTravelLogDetailsArrayList.add(travelLogDetailsDto);
				} while (recordTravelLogcursor.moveToNext());
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closes the cursor whenever the query returned one, including after an exception
			// during mapping.
			if (recordTravelLogcursor != null) {
				recordTravelLogcursor.close();
			}
		}
		return recordsTravelLogDetailsArrayList;
	}

	    //Delete the Table 
		public boolean deleteRecordRecordsTravelLogdetails(SQLiteDatabase database){
			boolean deleteResult = false;
			try {
				// Clears every row of recordsLogDetails but leaves the table. The result is false
				// only if execSQL throws.
				database.execSQL("delete from recordsLogDetails");

				deleteResult = true;
			} catch (Exception e) {
				e.printStackTrace();
				deleteResult = false;
			}
			return deleteResult;
			
		}
}
