/*
 * Keeps activity cards in the pendingCards table of an SQLite database that the caller passes in,
 * and serves them both to dashboard screens and to an offline upload path. Cards are written in
 * batches with INSERT OR REPLACE. They are read back either as the unsynced rows (syncStatus
 * 'false') or as pending rows (status 'pending'), filtered by the DashboardButtonEnum mode and a
 * date range. updateStatus sets a card's status to 'completed', which removes it from every
 * dashboard query, and the delete methods clear all rows, only the synced rows or only the
 * unsynced rows. status and syncStatus are plain text values, so writers and readers must use the
 * same strings.
 */
package com.cyvelix.asd.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.CardDto;
import com.cyvelix.asd.enums.DashboardButtonEnum;
import com.cyvelix.asd.utils.CommonMethods;

import java.util.ArrayList;
import java.util.List;

public class PendingCardDAO {

	public static PendingCardDAO pendingCardDAO;
	private PendingCardDAO() {
	}
	
	/**
	 * Lazily creates the single instance on first use and returns that same instance afterwards.
	 */
	public static PendingCardDAO getInstance()
	{
		if(pendingCardDAO == null)
		{
			pendingCardDAO = new PendingCardDAO();
		}
		return pendingCardDAO;
	}
	
	//For Insertion in database
	public boolean insertRecords(SQLiteDatabase db,List<CardDto> list)
	{
		SQLiteStatement insert = null;
		try
		{
			db.beginTransaction();
			int size = list.size();
			System.out.println("*************size : "+size);
			// The 26 column names here and the 26 placeholders bound below must stay in the same
			// order, and the readers fetch the same columns by index in this order too.
			insert = db.compileStatement("INSERT OR REPLACE INTO " +
					" pendingCards(card_id,date, activityType,village,product_id," +
					"crop_id,product_name,crop_name,card_status,status,createdBy,cardType," +
					"channelPartnerName,fqr_name,hybrid_name,syncStatus,location_timestamp," +
					"village_id,channelPartner_id,activity_cardtype,activity_keyvalue,fqr_id,activity_id," +
					" channel_key, icon_url, activity_coins) " +
					"values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			
			
			// Every card reuses the compiled statement. All rows share one transaction, so a throw
			// on any card, such as bindString receiving a null string field, rolls back the whole
			// batch and returns false.
			for(CardDto cardDto:list)
			{
				// card_id is bound first; if it is a unique key of the table, INSERT OR REPLACE
				// overwrites an existing card with the same id instead of failing.
				insert.bindLong(1,cardDto.getCard_id());
				insert.bindString(2,cardDto.getDate());
				insert.bindString(3,cardDto.getActivityType());
				insert.bindString(4,cardDto.getVillage());
				
				insert.bindLong(5,cardDto.getProductId());
				insert.bindLong(6,cardDto.getCropId());
				insert.bindString(7,cardDto.getProduct());
				insert.bindString(8,cardDto.getCrop());
				
				insert.bindString(9,cardDto.getCardStatus());
				insert.bindString(10,cardDto.getStatus());
				insert.bindString(11, cardDto.getCreated_by());
				insert.bindString(12, cardDto.getCard_type());
				
				insert.bindString(13,cardDto.getChannelPartnerName());
				insert.bindString(14,cardDto.getFaqName());
				insert.bindString(15,cardDto.getHybridName());
				insert.bindString(16, cardDto.getSyncStatus());
				
				insert.bindString(17, cardDto.getLocationTimeStamp());
				insert.bindLong(18,cardDto.getVillageId());
				insert.bindLong(19,cardDto.getChannelPartnerId());
				insert.bindString(20, cardDto.getActivityCardtype());
				
				insert.bindString(21, cardDto.getActivitykeyvalue());
				insert.bindLong(22, cardDto.getFaqId());
				insert.bindLong(23, cardDto.getActivity_id());
				insert.bindString(24, cardDto.getChannel_key_Profile());
				
				insert.bindString(25, cardDto.getIcon_url());
				
				insert.bindString(26, cardDto.getActivity_coins());
				System.out.println("======cardDto.getActivity_coins() : "+cardDto.getActivity_coins());
				

				insert.execute();
			}
			// Reached only after every card has executed; an empty list commits nothing and still
			// returns true.
			db.setTransactionSuccessful();
		}
		catch (Exception e)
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
			db.endTransaction();
		}
		return true;
	}
	
	//For Getting offline data
	public ArrayList<CardDto> getOffLineList(SQLiteDatabase db)
	{
		ArrayList<CardDto> list = new ArrayList<CardDto>();
		Cursor mCursor=null;
		try
		{
			// Only unsynced rows are returned, in ascending location_timestamp order. The column
			// order matches the insert, so the indices below line up with it.
			mCursor = db.rawQuery("SELECT card_id,date, activityType,village,product_id," +
					"crop_id,product_name,crop_name,card_status,status,createdBy,cardType" +
					",channelPartnerName,fqr_name,hybrid_name,syncStatus,location_timestamp" +
					",village_id,channelPartner_id,activity_cardtype,activity_keyvalue,fqr_id," +
					"activity_id,channel_key, icon_url, activity_coins from pendingCards WHERE syncStatus='false' ORDER BY location_timestamp ASC", null);
			if(mCursor.moveToFirst())
			{
				do
				{
					CardDto cardDto = new CardDto();
					cardDto.setCard_id(mCursor.getInt(0));
					cardDto.setDate(mCursor.getString(1));
					cardDto.setActivityType(mCursor.getString(2));
					cardDto.setVillage(mCursor.getString(3));
					
					cardDto.setProductId(mCursor.getInt(4));
					cardDto.setCropId(mCursor.getInt(5));
					
					cardDto.setProduct(mCursor.getString(6));
					cardDto.setCrop(mCursor.getString(7));
					
					cardDto.setCardStatus(mCursor.getString(8));
					cardDto.setStatus(mCursor.getString(9));
					cardDto.setCreated_by(mCursor.getString(10));
					cardDto.setCard_type(mCursor.getString(11));
					
					cardDto.setChannelPartnerName(mCursor.getString(12));
					cardDto.setFaqName(mCursor.getString(13));
					cardDto.setHybridName(mCursor.getString(14));
					cardDto.setSyncStatus(mCursor.getString(15));
					cardDto.setLocationTimeStamp(mCursor.getString(16));
					
					cardDto.setVillageId(mCursor.getInt(17));
					cardDto.setChannelPartnerId(mCursor.getInt(18));
					
					cardDto.setActivityCardtype(mCursor.getString(19));
					cardDto.setActivitykeyvalue(mCursor.getString(20));
					cardDto.setFaqId(mCursor.getInt(21));
					cardDto.setActivity_id(mCursor.getInt(22));
					
					cardDto.setChannel_key_Profile(mCursor.getString(23));
					cardDto.setIcon_url(mCursor.getString(24));
					
					cardDto.setActivity_coins(mCursor.getString(25));
					System.out.println("======cardDto.setActivity_coins() : "+cardDto.getActivity_coins());
					
					
					
					list.add(cardDto);
				}
				while(mCursor.moveToNext());
			}
			
		}
		catch (Exception e)
		{
			// A failure in the middle of the read returns the cards collected so far instead of
			// throwing.
			e.printStackTrace();
		}
		finally
		{
			if(mCursor !=null && !mCursor.isClosed())
			{
				mCursor.close();
			}
		}
		return list;
	}

	//For Getting data from db   
	public ArrayList<CardDto> getCardsList(Context context,SQLiteDatabase db,String currentDate,String nextMonthDate,DashboardButtonEnum mCurrentDashboardEnum)
	{
		ArrayList<CardDto> list = new ArrayList<CardDto>();
		Cursor cursor =null;
		// The rejected marker comes from a string resource, so stored card_status values must
		// equal that exact text for TODAY and WEEK to exclude those cards.
		String rejectedStatus = context.getResources().getString(R.string.rejected_status);
		try
		{

			// PLANS lists every pending card, newest date first, and TODAY lists pending,
			// non-rejected cards dated exactly currentDate. DASHBOARD and any unlisted value run
			// no query, so cursor stays null, moveToFirst throws into the catch below, and an
			// empty list is returned.
			switch(mCurrentDashboardEnum)
			{
			case DASHBOARD:
				break;
			case PLANS:
				cursor = db.rawQuery("SELECT card_id,date, activityType,village,product_id," +
						"crop_id,product_name,crop_name,card_status,status,createdBy,cardType" +
						",channelPartnerName,fqr_name,hybrid_name,syncStatus,location_timestamp" +
						",village_id,channelPartner_id,activity_cardtype,activity_keyvalue,fqr_id," +
						"activity_id, channel_key, icon_url, activity_coins from pendingCards WHERE " +
						"status='pending' ORDER BY date  desc", null);
				break;
			case TODAY:
				// The date is compared as text inside the SQL, so currentDate must use exactly the
				// same format as the stored date column.
				cursor = db.rawQuery("SELECT card_id,date, activityType,village,product_id," +
						"crop_id,product_name,crop_name,card_status,status,createdBy,cardType" +
						",channelPartnerName,fqr_name,hybrid_name,syncStatus,location_timestamp" +
						",village_id,channelPartner_id,activity_cardtype,activity_keyvalue,fqr_id," +
						"activity_id, channel_key, icon_url, activity_coins from pendingCards " +
						"WHERE status='pending' AND date ='"+currentDate+"' AND " +
								"card_status!='"+rejectedStatus+"' ORDER BY date  asc", null);
				break;
			case WEEK:
				// WEEK lists pending, non-rejected cards whose date lies between currentDate and
				// nextMonthDate, newest first. BETWEEN includes both bounds and compares text, so
				// both arguments must share the stored date format.
				cursor = db.rawQuery("SELECT card_id,date, activityType,village,product_id," +
						"crop_id,product_name,crop_name,card_status,status,createdBy,cardType" +
						",channelPartnerName,fqr_name,hybrid_name,syncStatus,location_timestamp" +
						",village_id,channelPartner_id,activity_cardtype,activity_keyvalue,fqr_id," +
						"activity_id,channel_key, icon_url, activity_coins from pendingCards WHERE " +
						"status='pending' AND date between +'"+currentDate+"'AND '"+nextMonthDate+"'" +
								" AND  card_status!='"+rejectedStatus+"' ORDER BY date  desc", null);				
				break;
			default:
				break;
			}
			

			// Rows become CardDto objects in the column order of the SELECT, which all three
			// queries share.
			if(cursor.moveToFirst())
			{
				do
				{
					CardDto cardDto = new CardDto();

					cardDto.setCard_id(cursor.getInt(0));
					
					// The raw date is kept in a local so the day, month and weekday split below
					// can reuse it.
					String date = cursor.getString(1);
					cardDto.setDate(date);
					
					cardDto.setActivityType(cursor.getString(2));
					System.out.println("setActivityType : "+cursor.getString(2));

					cardDto.setVillage(cursor.getString(3));

					cardDto.setProductId(cursor.getInt(4));
					cardDto.setCropId(cursor.getInt(5));

					cardDto.setProduct(cursor.getString(6));
					cardDto.setCrop(cursor.getString(7));

					cardDto.setCardStatus(cursor.getString(8));
					cardDto.setStatus(cursor.getString(9));
					cardDto.setCreated_by(cursor.getString(10));
					
					cardDto.setCard_type(cursor.getString(11));
					cardDto.setChannelPartnerName(cursor.getString(12));
					cardDto.setFaqName(cursor.getString(13));
					cardDto.setHybridName(cursor.getString(14));
					cardDto.setSyncStatus(cursor.getString(15));
					
					cardDto.setLocationTimeStamp(cursor.getString(16));
					
					cardDto.setVillageId(cursor.getInt(17));
					cardDto.setChannelPartnerId(cursor.getInt(18));
					
					cardDto.setActivityCardtype(cursor.getString(19));
					cardDto.setActivitykeyvalue(cursor.getString(20));
					cardDto.setFaqId(cursor.getInt(21));
					cardDto.setActivity_id(cursor.getInt(22));
					
					cardDto.setChannel_key_Profile(cursor.getString(23));
					cardDto.setIcon_url(cursor.getString(24));
					
					cardDto.setActivity_coins(cursor.getString(25));
					System.out.println("*********ActivityCoins  :"+cursor.getString(25));

					// Only a non-empty date is split. The array from CommonMethods.getDate is read
					// as index 0 for the weekday (upper-cased), 1 for the day and 2 for the month,
					// so it needs at least three entries.
					if(date != null && !date.equalsIgnoreCase(""))
					{
						String[] dateSeperation = CommonMethods.getDate(context, date);

						cardDto.setDay(dateSeperation[1]);
						cardDto.setMonth(dateSeperation[2]);
						cardDto.setWeek(dateSeperation[0].toUpperCase());
					}

					list.add(cardDto);
				}
				while(cursor.moveToNext());
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(cursor !=null && !cursor.isClosed())
			{
				cursor.close();
			}
		}

		return list;
	}
	/**
	 * Counts the same pending, non-rejected cards that getCardsList returns for TODAY and WEEK,
	 * fetching only card_id and taking the cursor's row count.
	 */
	public int getCardsListCount(Context context,SQLiteDatabase db,String currentDate,String nextMonthDate,DashboardButtonEnum mCurrentDashboardEnum)
	{
		Cursor cursor = null;
		// -1 remains the result when no query runs, as for DASHBOARD and PLANS, where cursor is
		// null and getCount throws, or when the query fails. This keeps it apart from a real count
		// of zero.
		int count = -1;

		String rejectedStatus = context.getResources().getString(R.string.rejected_status);
		try
		{
			switch(mCurrentDashboardEnum)
			{
			case DASHBOARD:
				break;
			case PLANS:
				break;
			case TODAY:
				cursor = db.rawQuery("SELECT card_id from pendingCards WHERE " +
						"status='pending' AND date ='"+currentDate+"' AND " +
						"card_status!='"+rejectedStatus+"' ORDER BY date  asc", null);
				break;
			case WEEK:
				cursor = db.rawQuery("SELECT card_id from pendingCards WHERE " +
						"status='pending' AND date between +'"+currentDate+"'AND '"+nextMonthDate+"'" +
						" AND  card_status!='"+rejectedStatus+"' ORDER BY date  asc", null);				
				break;
			default:
				break;
			}
			
			count = cursor.getCount();
			cursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return count;
	}
	
	//To Delete All Records
	public boolean deleteRecord(SQLiteDatabase db)
	{
		boolean flag = false;
		try
		{
			// Removes every card, whatever its status or syncStatus.
			db.execSQL("delete from pendingCards");
			flag= true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			flag =false;
		}
		return flag;
	}
	
	//To Delete Synced Records
	public boolean deleteOldRecords(SQLiteDatabase db)
	{
		boolean flag = false;
		try
		{
			// Removes only the cards already marked synced and leaves the unsynced ones for
			// getOffLineList.
			db.execSQL("delete from pendingCards where syncStatus='true'");
			flag= true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return flag;
	}
	
	//To Delete records whose syncStatus is 'false'
	public boolean deleteSyncedRecord(SQLiteDatabase db) {
		boolean flag = false;
		try {
			// Removes exactly the rows that getOffLineList would return and keeps those whose
			// syncStatus is 'true'.
			db.execSQL("delete from pendingCards where syncStatus='false'");
			flag = true;
		} catch (Exception e) {
			flag = false;
			e.printStackTrace();
		}
		return flag;
	}
	public boolean updateStatus(SQLiteDatabase db, long cardId) {
		boolean flag = false;
		// 'completed' is written into the SQL as a literal, while the card id is bound. Once it is
		// set, the card no longer matches status='pending', so it drops out of PLANS, TODAY and
		// WEEK.
		String CARD_STATUS = "completed";
		SQLiteStatement mStatement = null;
		try {
			// If the update throws, flag stays false and endTransaction in finally rolls the
			// change back.
			db.beginTransaction();
			mStatement = db
					.compileStatement("UPDATE pendingCards SET status ='"
					+ CARD_STATUS + "' WHERE card_id =?");
			mStatement.bindLong(1, cardId);
			// The number of affected rows is not checked, so an unknown cardId still commits and
			// returns true.
			mStatement.executeUpdateDelete();
			db.setTransactionSuccessful();
			flag = true;
		} catch (Exception e) {
			flag = false;
			e.printStackTrace();
		} finally {
			if (mStatement != null) {
				mStatement.close();
			}
			db.endTransaction();
		}
		return flag;
	}

}
