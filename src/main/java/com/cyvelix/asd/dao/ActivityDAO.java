package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.ActivityDTO;

import java.util.ArrayList;

/**
 * The activities the user may plan (table activities), as the sync reply's "activites" array
 * delivers them. Every list method reads one column, ordered by activity_id, so the lists are
 * parallel: entry i of each describes the same activity.
 */
public class ActivityDAO
{
	private static ActivityDAO activityDAO;

	/**
	 * The card type of the partner (channel) activities.
	 */
	private static final String CHANNEL_CARD_TYPE = "Channel";

	private ActivityDAO()
	{
	}

	public static ActivityDAO getInstance()
	{
		if(activityDAO == null)
			activityDAO = new ActivityDAO();
		return activityDAO;
	}

	/**
	 * Replaces or adds activities in one transaction. A failure on any row discards the whole list
	 * and returns false.
	 */
	public boolean insertRecords(SQLiteDatabase db, ArrayList<ActivityDTO> activityList)
	{
		SQLiteStatement insert = null;
		try
		{
			db.beginTransaction();

			insert = db.compileStatement("INSERT OR REPLACE INTO activities(activity_id, activity_name, activity_cardtype, activity_keyvalue, channel_value, channel_key, icon_url, activity_coins, coins_name) values (?,?,?,?,?,?,?,?,?)");

			for(ActivityDTO activityDTO : activityList)
			{
				insert.clearBindings();
				insert.bindLong(1, activityDTO.getActivityId());
				bindText(insert, 2, activityDTO.getActivityName());
				bindText(insert, 3, activityDTO.getActivitycard_type());
				bindText(insert, 4, activityDTO.getActivitykey_value());
				bindText(insert, 5, activityDTO.getChannel_value());
				bindText(insert, 6, activityDTO.getChannel_key());
				bindText(insert, 7, activityDTO.getIcon_url());
				bindText(insert, 8, activityDTO.getActivity_coins());
				bindText(insert, 9, activityDTO.getCoins_name());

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
			if(insert != null)
				insert.close();
			db.endTransaction();
		}

		return true;
	}

	/**
	 * A null value is stored as "", which the readers return as "" too.
	 */
	private void bindText(SQLiteStatement statement, int index, String value)
	{
		statement.bindString(index, value != null ? value : "");
	}

	/**
	 * Every activity row with all its columns.
	 */
	public ArrayList<ActivityDTO> getActivitiessList(SQLiteDatabase db)
	{
		ArrayList<ActivityDTO> activityList = new ArrayList<ActivityDTO>();
		Cursor cursor = null;

		try
		{
			cursor = db.rawQuery("SELECT activity_id, activity_name, activity_cardtype, activity_keyvalue, channel_value, channel_key, icon_url, activity_coins, coins_name FROM activities ORDER BY activity_id ASC", null);
			if(cursor.moveToFirst())
			{
				do
				{
					ActivityDTO activityDTO = new ActivityDTO();
					activityDTO.setActivityId(cursor.getInt(0));
					activityDTO.setActivityName(cursor.getString(1));
					activityDTO.setActivitycard_type(cursor.getString(2));
					activityDTO.setActivitykey_value(cursor.getString(3));
					activityDTO.setChannel_value(cursor.getString(4));
					activityDTO.setChannel_key(cursor.getString(5));
					activityDTO.setIcon_url(cursor.getString(6));
					activityDTO.setActivity_coins(cursor.getString(7));
					activityDTO.setCoins_name(cursor.getString(8));

					activityList.add(activityDTO);
				}while(cursor.moveToNext());
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if(cursor != null && !cursor.isClosed())
				cursor.close();
		}
		return activityList;
	}

	/**
	 * Reads one column of every activity, or of the activities of one card type when cardType is
	 * not null. A null value reads as "".
	 */
	private ArrayList<String> getColumnList(SQLiteDatabase db, String column, String cardType)
	{
		ArrayList<String> valuesList = new ArrayList<String>();
		Cursor cursor = null;

		try
		{
			// column is always one of this class's constant column names, never user input.
			if(cardType == null)
				cursor = db.rawQuery("SELECT " + column + " FROM activities ORDER BY activity_id ASC", null);
			else
				cursor = db.rawQuery("SELECT " + column + " FROM activities WHERE activity_cardtype = ? COLLATE NOCASE ORDER BY activity_id ASC", new String[] {cardType});
			if(cursor.moveToFirst())
			{
				do
				{
					String value = cursor.getString(0);
					valuesList.add(value != null ? value : "");
				}while(cursor.moveToNext());
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if(cursor != null && !cursor.isClosed())
				cursor.close();
		}
		return valuesList;
	}

	/**
	 * Activity names, as shown in the choose-activity picker.
	 */
	public ArrayList<String> getActivitiesNamesList(SQLiteDatabase db)
	{
		return getColumnList(db, "activity_name", null);
	}

	/**
	 * Activity ids as text, e.g. "12".
	 */
	public ArrayList<String> getActivitiesID(SQLiteDatabase db)
	{
		return getColumnList(db, "activity_id", null);
	}

	/**
	 * Ids of the channel (partner) activities only, those whose card type is "Channel".
	 */
	public ArrayList<String> getChannelActivitiesID(SQLiteDatabase db)
	{
		return getColumnList(db, "activity_id", CHANNEL_CARD_TYPE);
	}

	/**
	 * Channel keys, such as PROFILE.
	 */
	public ArrayList<String> getActivitiesChannelKEYList(SQLiteDatabase db)
	{
		return getColumnList(db, "channel_key", null);
	}

	/**
	 * Channel values, which pick the build-plan pages (Profile, PV_1 to PV_4, or "" for the general
	 * pages).
	 */
	public ArrayList<String> getActivities_ChannelValueList(SQLiteDatabase db)
	{
		return getColumnList(db, "channel_value", null);
	}

	/**
	 * Channel values of the channel (partner) activities only, in the order of
	 * getChannelActivitiesID.
	 */
	public ArrayList<String> getActivities_timelineChannelValueList(SQLiteDatabase db)
	{
		return getColumnList(db, "channel_value", CHANNEL_CARD_TYPE);
	}

	/**
	 * Activity key values, such as FARM_AND_HOME_VISIT or PARTNER_VISIT.
	 */
	public ArrayList<String> getActivitiesKeyValuesList(SQLiteDatabase db)
	{
		return getColumnList(db, "activity_keyvalue", null);
	}

	/**
	 * Activity card types, such as "Campaign" or "Channel".
	 */
	public ArrayList<String> getActivitiesCardTypeList(SQLiteDatabase db)
	{
		return getColumnList(db, "activity_cardtype", null);
	}

	/**
	 * The coins each activity earns, as text.
	 */
	public ArrayList<String> getActivitycoins(SQLiteDatabase db)
	{
		return getColumnList(db, "activity_coins", null);
	}

	/**
	 * The name of the coins of each activity.
	 */
	public ArrayList<String> getActivitycoins_NAME(SQLiteDatabase db)
	{
		return getColumnList(db, "coins_name", null);
	}

	/**
	 * The icon URL of each activity.
	 */
	public ArrayList<String> getActivityIconURL(SQLiteDatabase db)
	{
		return getColumnList(db, "icon_url", null);
	}

	public boolean deleteRecord(SQLiteDatabase db)
	{
		try
		{
			db.execSQL("delete from activities");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
