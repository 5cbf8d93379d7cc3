/*
 * Stores and reads the rows behind the dashboard's first layout in the SQLite table
 * activity_d_first_layout_table. Each row is an ActivityDashboardNewFirstLayoutDTO holding
 * eighteen text values. Callers get the one shared instance from getInstance and pass an open
 * SQLiteDatabase to each call; the object keeps no other state. Inserting writes a whole list in
 * one transaction, reading rebuilds every row as a new DTO by column position, and deleting
 * empties the table. The three table methods print and swallow exceptions, reporting failure as
 * false or as a shorter list.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.ActivityDashboardNewFirstLayoutDTO;

import java.util.ArrayList;

public class ActvityDashboardNewFirstLayoutDAO {

	/**
	 * Holds the single shared instance; it stays null until the first getInstance call creates it.
	 */
	private static ActvityDashboardNewFirstLayoutDAO actvityDashboardNewFirstLayoutDAO;

	private ActvityDashboardNewFirstLayoutDAO() {

	}

	/**
	 * Creates the instance on the first call and hands back that same object on every later call.
	 */
	public static ActvityDashboardNewFirstLayoutDAO getInstance() {

		if (null == actvityDashboardNewFirstLayoutDAO) {
			actvityDashboardNewFirstLayoutDAO = new ActvityDashboardNewFirstLayoutDAO();
		}

		return actvityDashboardNewFirstLayoutDAO;

	}

	/**
	 * Writes every DTO in the list inside one transaction and returns true only if all rows were
	 * written; an empty list commits nothing and still returns true.
	 */
	public boolean insertRecordsADashboardNewFirstLayout(SQLiteDatabase database, ArrayList<ActivityDashboardNewFirstLayoutDTO> activity_d_first_layout_table) {
		SQLiteStatement replaceStatement = null;
		try {
			database.beginTransaction();

			// With INSERT OR REPLACE, a row that clashes with an existing row on a unique or
			// primary key replaces it instead of failing; the column order here fixes bind
			// positions 1 to 18.
			String query = "INSERT OR REPLACE  INTO activity_d_first_layout_table(attandence_count,active_user_name," +
					"percentage_active_users,active_product,product_count,percentage_active_product," +
					"active_villages,village_count,percentage_active_villages,sum_of_campaign_activities," +
					"activities,percentage_activity,target_sum_of_campaign_activities,campaign_activities_percentage," +
					"total_farmer_outreach,outreach,outreach_percentage,target_total_farmer_outreach)" +
					" values (?,?,?,?,?,?," +
					"?,?,?,?,?,?," +
					"?,?,?,?,?,?" +
					")";
			// Compiled once and reused for each row, with new values bound over the old ones
			// before each execute.
			replaceStatement = database.compileStatement(query);

			for (ActivityDashboardNewFirstLayoutDTO first_layout : activity_d_first_layout_table) {
				// bindString throws on a null value, so one DTO with any null field sends control
				// to the catch and rolls back all rows of this call.
				replaceStatement.bindString(1, first_layout.getAttandence_count());
				replaceStatement.bindString(2, first_layout.getActive_user_name());
				replaceStatement.bindString(3, first_layout.getPercentage_active_users());
				replaceStatement.bindString(4, first_layout.getActive_product());
				replaceStatement.bindString(5, first_layout.getProduct_count());
				replaceStatement.bindString(6, first_layout.getPercentage_active_product());
				replaceStatement.bindString(7, first_layout.getActive_villages());
				replaceStatement.bindString(8, first_layout.getVillage_count());
				replaceStatement.bindString(9, first_layout.getPercentage_active_villages());
				replaceStatement.bindString(10, first_layout.getSum_of_campaign_activities());

				replaceStatement.bindString(11, first_layout.getActivities());
				replaceStatement.bindString(12, first_layout.getPercentage_activity());
				replaceStatement.bindString(13, first_layout.getTarget_sum_of_campaign_activities());
				replaceStatement.bindString(14, first_layout.getCampaign_activities_percentage());
				replaceStatement.bindString(15, first_layout.getTotal_farmer_outreach());
				replaceStatement.bindString(16, first_layout.getOutreach());
				replaceStatement.bindString(17, first_layout.getOutreach_percentage());
				replaceStatement.bindString(18, first_layout.getTarget_total_farmer_outreach());


				System.out.println("=========Insert First Layout DAO  getOutreach========== : " + first_layout.getOutreach_percentage());
				System.out.println("========= getTarget_sum_of_campaign_activities Insert First Layout DAO========== : " + first_layout.getTarget_sum_of_campaign_activities());
				replaceStatement.execute();
			}
			// Marks the transaction for commit only after the loop finishes; if any execute throws
			// first, endTransaction in the finally rolls every row back.
			database.setTransactionSuccessful();

		} catch (Exception e) {
			e.printStackTrace();
			// The finally block still runs before this false reaches the caller, closing the
			// statement and ending the transaction.
			return false;
		} finally {
			if (replaceStatement != null) {
				replaceStatement.close();
			}
			database.endTransaction();
		}
		return true;
	}


	/**
	 * Reads every row into a new DTO and returns them in cursor order; an empty table gives an
	 * empty list.
	 */
	public ArrayList<ActivityDashboardNewFirstLayoutDTO> getADashboardNewFirstLayoutData(SQLiteDatabase database) {


		ArrayList<ActivityDashboardNewFirstLayoutDTO> master_FIRST_Layout = new ArrayList<ActivityDashboardNewFirstLayoutDTO>();
		Cursor cursor = null;
		try {
			String addRecordsQuery = "SELECT * from activity_d_first_layout_table";

			cursor = database.rawQuery(addRecordsQuery, null);
			if (cursor.moveToFirst()) {
				do {

					ActivityDashboardNewFirstLayoutDTO masterFirstLayout = new ActivityDashboardNewFirstLayoutDTO();

					// Columns are read by position 0 to 17 from SELECT *, so this relies on the
					// table's column order matching the insert's column list; any other order
					// would put values into the wrong fields.
					masterFirstLayout.setAttandence_count(cursor.getString(0));
					masterFirstLayout.setActive_user_name(cursor.getString(1));
					masterFirstLayout.setPercentage_active_users(cursor.getString(2));
					masterFirstLayout.setActive_product(cursor.getString(3));
					masterFirstLayout.setProduct_count(cursor.getString(4));
					masterFirstLayout.setPercentage_active_product(cursor.getString(5));
					masterFirstLayout.setActive_villages(cursor.getString(6));
					masterFirstLayout.setVillage_count(cursor.getString(7));
					masterFirstLayout.setPercentage_active_villages(cursor.getString(8));
					masterFirstLayout.setSum_of_campaign_activities(cursor.getString(9));

					masterFirstLayout.setActivities(cursor.getString(10));
					masterFirstLayout.setPercentage_activity(cursor.getString(11));

					masterFirstLayout.setTarget_sum_of_campaign_activities(cursor.getString(12));
					masterFirstLayout.setCampaign_activities_percentage(cursor.getString(13));
					System.out.println("=========Insert First Layout DAO========== : "+masterFirstLayout.getCampaign_activities_percentage());
					masterFirstLayout.setTotal_farmer_outreach(cursor.getString(14));
					masterFirstLayout.setOutreach(cursor.getString(15));
					masterFirstLayout.setOutreach_percentage(cursor.getString(16));
					masterFirstLayout.setTarget_total_farmer_outreach(cursor.getString(17));


					System.out.println("=========Insert First Layout DAO setOutreach in Get========== : " + masterFirstLayout.getOutreach());
					master_FIRST_Layout.add(masterFirstLayout);

				} while (cursor.moveToNext());


			}
		} catch (Exception e) {
			// An error mid-read is only printed, so the caller gets the rows built before it
			// rather than an error.
			e.printStackTrace();
		}

		finally {

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}


		}

		return master_FIRST_Layout;

	}


	/**
	 * Removes all rows of the table and returns false if execSQL throws.
	 */
	public boolean deleteADashboardNewFirstLayoutDATA(SQLiteDatabase database) {
		try {
			database.execSQL("delete from activity_d_first_layout_table");
		} catch (Exception e) {

			e.printStackTrace();
			return false;
		}
		return true;
	}


}
