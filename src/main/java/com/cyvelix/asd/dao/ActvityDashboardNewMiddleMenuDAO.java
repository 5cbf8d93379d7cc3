/*
 * Keeps the three tab values of the dashboard's middle menu in the SQLite table
 * activity_d_middle_menu, reusing ActivityDashboardNewFirstLayoutDTO but only its tab1 to tab3
 * fields. The shared instance from getInstance writes a list in one transaction, reads all rows
 * back by column position and empties the table, with each method taking an open SQLiteDatabase
 * from the caller.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.ActivityDashboardNewFirstLayoutDTO;

import java.util.ArrayList;

public class ActvityDashboardNewMiddleMenuDAO {

	private static ActvityDashboardNewMiddleMenuDAO actvityDashboardNewMiddleMenuDAO;

	private ActvityDashboardNewMiddleMenuDAO() {

	}

	public static ActvityDashboardNewMiddleMenuDAO getInstance() {

		if (null == actvityDashboardNewMiddleMenuDAO) {
			actvityDashboardNewMiddleMenuDAO = new ActvityDashboardNewMiddleMenuDAO();
		}

		return actvityDashboardNewMiddleMenuDAO;

	}

	/**
	 * Binds tab1 to tab3 of each DTO to one reused statement, and the transaction commits only if
	 * every row executes. A null tab value makes bindString throw, which rolls back the batch and
	 * returns false.
	 */
	public boolean insertRecordsADashboardNewMiddleMenu(SQLiteDatabase database, ArrayList<ActivityDashboardNewFirstLayoutDTO> activity_d_first_layout_table) {
		SQLiteStatement replaceStatement = null;
		try {
			database.beginTransaction();


			String query = "INSERT OR REPLACE  INTO activity_d_middle_menu(tab1,tab2,tab3)" +
					" values (?,?,?)";
			replaceStatement = database.compileStatement(query);

			for (ActivityDashboardNewFirstLayoutDTO first_layout : activity_d_first_layout_table) {
				replaceStatement.bindString(1, first_layout.getTab1());
				replaceStatement.bindString(2, first_layout.getTab2());
				replaceStatement.bindString(3, first_layout.getTab3());


				System.out.println("========= getTab1 Insert First Layout DAO========== : " + first_layout.getTab1());
				replaceStatement.execute();
			}
			database.setTransactionSuccessful();

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (replaceStatement != null) {
				replaceStatement.close();
			}
			database.endTransaction();
		}
		return true;
	}


	public ArrayList<ActivityDashboardNewFirstLayoutDTO> getADashboardNewMiddleMenudata(SQLiteDatabase database) {


		ArrayList<ActivityDashboardNewFirstLayoutDTO> activity_d_middle_menu = new ArrayList<ActivityDashboardNewFirstLayoutDTO>();
		Cursor cursor = null;
		try {
			String addRecordsQuery = "SELECT * from activity_d_middle_menu";

			cursor = database.rawQuery(addRecordsQuery, null);
			if (cursor.moveToFirst()) {
				do {

					ActivityDashboardNewFirstLayoutDTO activityFirstLayoutDTO = new ActivityDashboardNewFirstLayoutDTO();

					// Indexes 0 to 2 assume tab1, tab2 and tab3 are the first three columns of the
					// table, in that order.
					activityFirstLayoutDTO.setTab1(cursor.getString(0));
					activityFirstLayoutDTO.setTab2(cursor.getString(1));
					System.out.println("===============setTab1============:   "+activityFirstLayoutDTO.getTab2());
					activityFirstLayoutDTO.setTab3(cursor.getString(2));

					activity_d_middle_menu.add(activityFirstLayoutDTO);

				} while (cursor.moveToNext());


			}
		} catch (Exception e) {
			// Errors are printed and the rows read so far are returned.
			e.printStackTrace();
		}

		finally {

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}


		}

		return activity_d_middle_menu;

	}


	/**
	 * Clears every row of the menu table, returning false if execSQL throws.
	 */
	public boolean deleteADashboardNewMiddleMenuDATA(SQLiteDatabase database) {
		try {
			database.execSQL("delete from activity_d_middle_menu");
		} catch (Exception e) {

			e.printStackTrace();
			return false;
		}
		return true;
	}


}
