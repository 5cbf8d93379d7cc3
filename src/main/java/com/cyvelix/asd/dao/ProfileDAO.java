/*
 * Keeps a user profile in the profile table through one shared instance. insertProfile writes
 * seventeen fields in a fixed column order, getProfile reads them back by the same positions into
 * a new ProfileDto, and deleteRecord empties the table.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.ProfileDto;

public class ProfileDAO {

    public static ProfileDAO profileDAO;
    private ProfileDAO() {

    }
    /**
     * Creates the instance on the first call and returns it afterwards.
     */
    public static ProfileDAO getInstance() {
        if (profileDAO == null) {
            profileDAO = new ProfileDAO();
        }
        return profileDAO;
    }
    /**
     * Writes the profile with INSERT OR REPLACE, so a conflicting row is replaced instead of the
     * insert failing. Each text field goes through bindString, which throws
     * IllegalArgumentException on null. Any null field therefore lands in the catch, rolls back,
     * and returns false.
     */
    public boolean insertProfile(SQLiteDatabase sqLiteDatabase, ProfileDto profile) {
        SQLiteStatement sqLiteStatement = null;
        try {
            sqLiteDatabase.beginTransaction();
            // This column list and the cursor indexes in getProfile must stay in the same order.
            // The activiy_count spelling is the column name as it stands.
            sqLiteStatement = sqLiteDatabase.compileStatement("INSERT OR REPLACE INTO profile(id, first_name, phone_number, employee_number, head_quarters, email_address,  photo, photo_path, reporting_manager, active_days, activiy_count, coins_name, total_coins,timeline_name, timeline_value, knowledge_name, knowledge_value) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            sqLiteStatement.bindLong(1, profile.getId());
            sqLiteStatement.bindString(2, profile.getFirst_name());
            sqLiteStatement.bindString(3, profile.getPhone_number());
            sqLiteStatement.bindString(4, profile.getEmployee_number());
            sqLiteStatement.bindString(5, profile.getHead_quarters());
            sqLiteStatement.bindString(6, profile.getEmail_address());
            sqLiteStatement.bindString(7, profile.getPhoto());
            sqLiteStatement.bindString(8, profile.getPhoto_path());
            sqLiteStatement.bindString(9, profile.getReporting_manager());
            sqLiteStatement.bindString(10, profile.getActiviedays_count());
            sqLiteStatement.bindString(11, profile.getActivity_count());
            sqLiteStatement.bindString(12, profile.getCoins_name());
            sqLiteStatement.bindString(13, profile.getTotal_coins());
            sqLiteStatement.bindString(14, profile.getTimeline_text_TV());
            sqLiteStatement.bindString(15, profile.getTimeline_value_TV());
            sqLiteStatement.bindString(16, profile.getKnowledge_name_TV());
            sqLiteStatement.bindString(17, profile.getKnowledge_value_TV());

            sqLiteStatement.execute();

            // Reached only when every binding and the execute succeeded; otherwise endTransaction
            // in finally discards the write.
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (sqLiteStatement != null) {
                sqLiteStatement.close();
            }
            sqLiteDatabase.endTransaction();
        }
        return true;
    }

    /**
     * Returns a non-null ProfileDto. With no rows its fields keep their defaults, and with several
     * rows each row overwrites the previous one, so the last row wins. Errors are printed, and the
     * partly filled object is returned.
     */
    public ProfileDto getProfile(SQLiteDatabase sqLiteDatabase) {
        ProfileDto profile = new ProfileDto();
        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.rawQuery("SELECT * from profile", null);

            if (cursor.moveToFirst()) {
                do {
                    // Positions 0 to 16 follow the column order of the insert in insertProfile.
                    // The id is read as an int although it was bound as a long.
                    profile.setId(cursor.getInt(0));
                    profile.setFirst_name(cursor.getString(1));
                    profile.setPhone_number(cursor.getString(2));
                    profile.setEmployee_number(cursor.getString(3));
                    profile.setHead_quarters(cursor.getString(4));
                    profile.setEmail_address(cursor.getString(5));
                    profile.setPhoto(cursor.getString(6));
                    profile.setPhoto_path(cursor.getString(7));
                    profile.setReporting_manager(cursor.getString(8));
                    profile.setActiviedays_count(cursor.getString(9));
                    profile.setActivity_count(cursor.getString(10));
                    profile.setCoins_name(cursor.getString(11));
                    profile.setTotal_coins(cursor.getString(12));
                    profile.setTimeline_text_TV(cursor.getString(13));
                    profile.setTimeline_value_TV(cursor.getString(14));
                    profile.setKnowledge_name_TV(cursor.getString(15));
                    profile.setKnowledge_value_TV(cursor.getString(16));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return profile;
    }

    /**
     * Removes every stored profile row.
     */
    public boolean deleteRecord(SQLiteDatabase sqLiteDatabase) {
        try {
            sqLiteDatabase.execSQL("delete from profile");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
