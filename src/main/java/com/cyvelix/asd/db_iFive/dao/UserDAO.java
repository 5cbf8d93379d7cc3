/*
 * Reads and writes user rows in the SQLite table user_table through an Android SQLiteDatabase that
 * the caller opens and passes in. A single shared instance comes from getInstance. Every write
 * method except clearUserTable closes the passed database in its finally block, so after such a
 * call that database object cannot be reused. Booleans are stored as the text "true" or "false"
 * and read back with Boolean.parseBoolean. Most methods log failures and report them as false or
 * null instead of throwing.
 */
package com.cyvelix.asd.db_iFive.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.db_iFive.dto.UserDTO;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class UserDAO {
    /**
     * Shared instance, created on the first getInstance call and returned unchanged after that.
     */
    private static UserDAO userDAO;

    /**
     * Private so that instances come only from getInstance.
     */
    private UserDAO() {

    }

    public static UserDAO getInstance() {
        if (userDAO == null)
            userDAO = new UserDAO();
        return userDAO;
    }

    /**
     * Writes every column of one user row. With INSERT OR REPLACE, a row that breaks a uniqueness
     * constraint on the table is deleted and this one stored in its place, instead of the insert
     * failing. Android's bindString rejects null with an IllegalArgumentException, so any null
     * string field in userDTO makes this return false after logging.
     */
    public boolean insert(UserDTO userDTO, SQLiteDatabase myDatabase) {
        SQLiteStatement statement = null;
        try {
            statement = myDatabase
                    .compileStatement("INSERT or REPLACE INTO user_table (user_id, name, phone, user_type, auth_key, notification_token, notifcation_status, profile_path, created_date, address, shop_name, company_association, profile_image_url, function, otp_status, signed_in, password) " +
                            "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

            // Bind positions 1 to 17 follow the column list above one by one, so adding or
            // reordering a column means shifting every later index.
            statement.bindLong(1, userDTO.userId);
            statement.bindString(2, userDTO.name);
            statement.bindString(3, userDTO.phone);
            statement.bindString(4, userDTO.userType);
            statement.bindString(5, userDTO.authKey);
            statement.bindString(6, userDTO.notificationToken);
            // Stored as text, so true becomes "true"; getRecords turns it back with
            // Boolean.parseBoolean.
            statement.bindString(7, String.valueOf(userDTO.notificationStatus));
            statement.bindString(8, userDTO.profilePath);
            statement.bindString(9, userDTO.createdDate);
            statement.bindString(10, userDTO.address);
            statement.bindString(11, "");
            statement.bindString(12, userDTO.companyAssociation);
            statement.bindString(13, userDTO.profileImageUrl);
            statement.bindString(14, userDTO.function);
            statement.bindString(15, String.valueOf(userDTO.otpStatus));
            statement.bindString(16, String.valueOf(userDTO.signedIn));
            statement.bindString(17, userDTO.password);
            statement.executeInsert();
        } catch (Exception e) {
            Logger.getLogger(UserDAO.class.getName()).log(Level.SEVERE, null, e);
            return false;
        } finally {
            if (statement != null)
                statement.close();
            // Runs on both success and failure, so the caller's database is closed whatever the
            // outcome.
            myDatabase.close();
        }
        return true;
    }

    /**
     * Updates only the profile columns of the row whose user_id matches userDTO.userId and leaves
     * the other columns as they are. execute() does not report how many rows changed, so a user_id
     * with no row still returns true.
     */
    public boolean updateUserTableMyProfile(SQLiteDatabase myDatabase, UserDTO userDTO) {
        try {
            SQLiteStatement statement = myDatabase
                    .compileStatement("update user_table set name=?, phone=?, address=?, shop_name=?, company_association=?, profile_image_url=? where user_id=?");

            statement.bindString(1, userDTO.name);
            statement.bindString(2, userDTO.phone);
            statement.bindString(3, userDTO.address);
            statement.bindString(4, "");
            statement.bindString(5, userDTO.companyAssociation);
            statement.bindString(6, userDTO.profileImageUrl);
            statement.bindLong(7, userDTO.userId);
            statement.execute();
        } catch (Exception e) {
            Logger.getLogger(UserDAO.class.getName()).log(Level.SEVERE, null, e);
            return false;
        } finally {
            myDatabase.close();
        }
        return true;
    }

    /**
     * Runs select * and reads only the first row, returning null when the table is empty or the
     * query throws. Columns are read by position, so it depends on the table's column order
     * matching the order insert uses, with user_id at 0 through password at 16. Unlike the write
     * methods it closes only its cursor and leaves the database open.
     */
    public UserDTO getRecords(SQLiteDatabase myDatabase) {
        UserDTO userDTO = null;
        Cursor cursor = null;
        try {
            String query = "select * from user_table";
            cursor = myDatabase.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                userDTO = new UserDTO();
                userDTO.userId = cursor.getInt(0);
                userDTO.name = cursor.getString(1);
                userDTO.phone = cursor.getString(2);
                userDTO.userType = cursor.getString(3);
                userDTO.authKey = cursor.getString(4);
                userDTO.notificationToken = cursor.getString(5);
                // parseBoolean gives true only for "true" in any letter case; null or any other
                // text gives false, so a missing value reads as false.
                userDTO.notificationStatus = (Boolean.parseBoolean(cursor.getString(6)));
                userDTO.profilePath = cursor.getString(7);
                userDTO.createdDate = cursor.getString(8);
                userDTO.address = cursor.getString(9);
                userDTO.shopName = cursor.getString(10);
                userDTO.companyAssociation = cursor.getString(11);
                userDTO.profileImageUrl = cursor.getString(12);
                userDTO.function = cursor.getString(13);
                userDTO.otpStatus = (Boolean.parseBoolean(cursor.getString(14)));
                userDTO.signedIn = (Boolean.parseBoolean(cursor.getString(15)));
                userDTO.password = cursor.getString(16);
            }
        } catch (Exception e) {
            Logger.getLogger(UserDAO.class.getName()).log(Level.SEVERE, null, e);
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }
        return userDTO;
    }

    /**
     * Both values are written into the SQL text: otpStatus becomes 'true' or 'false', the same
     * text form insert stores, and an id of 42 gives where user_id='42'. Returns true even when no
     * row matches.
     */
    public boolean otpStatusUpdate(SQLiteDatabase myDatabase, int id, boolean otpStatus) {
        try {
            SQLiteStatement statement = myDatabase.compileStatement("update user_table set otp_status='" + otpStatus +
                    "' where user_id='" + id + "'");
            statement.execute();
        } catch (Exception e) {
            Logger.getLogger(UserDAO.class.getName()).log(Level.SEVERE, null, e);
            return false;
        } finally {
            myDatabase.close();
        }
        return true;
    }

    /**
     * Same pattern as otpStatusUpdate, but for the signed_in column.
     */
    public boolean signedInStatusUpdate(SQLiteDatabase myDatabase, int id, boolean signedIn) {
        try {
            SQLiteStatement statement = myDatabase.compileStatement("update user_table set signed_in='" + signedIn +
                    "' where user_id='" + id + "'");
            statement.execute();
        } catch (Exception e) {
            Logger.getLogger(UserDAO.class.getName()).log(Level.SEVERE, null, e);
            return false;
        } finally {
            myDatabase.close();
        }
        return true;
    }

    /**
     * String.valueOf turns a null password into the four-character text "null", so a null argument
     * is stored rather than rejected, unlike insert, where a null password makes the call fail.
     */
    public boolean passwordUpdate(SQLiteDatabase myDatabase, int id, String password) {
        try {
            SQLiteStatement statement = myDatabase.compileStatement("update user_table set password=?" +
                    " where user_id='" + id + "'");
            // bound as a parameter so quotes in the password cannot alter the statement
            statement.bindString(1, String.valueOf(password));
            statement.execute();
        } catch (Exception e) {
            Logger.getLogger(UserDAO.class.getName()).log(Level.SEVERE, null, e);
            return false;
        } finally {
            myDatabase.close();
        }
        return true;
    }

    /**
     * The column name notifcation_status is spelled exactly as in insert, and every use has to
     * match the table's real column name.
     */
    public boolean notificationStatusUpdate(SQLiteDatabase myDatabase, int id, boolean notificationStatus) {
        try {
            SQLiteStatement statement = myDatabase.compileStatement("update user_table set notifcation_status='" + notificationStatus +
                    "' where user_id='" + id + "'");
            statement.execute();
        } catch (Exception e) {
            Logger.getLogger(UserDAO.class.getName()).log(Level.SEVERE, null, e);
            return false;
        } finally {
            myDatabase.close();
        }
        return true;
    }

    /**
     * Deletes every row in user_table. It has no try block, so any SQLite exception reaches the
     * caller, and it leaves the database open; when it returns at all, it returns true.
     */
    public boolean clearUserTable(SQLiteDatabase myDatabase) {
        SQLiteStatement statement = myDatabase.compileStatement("delete from user_table");
        statement.execute();
        return true;
    }

}
