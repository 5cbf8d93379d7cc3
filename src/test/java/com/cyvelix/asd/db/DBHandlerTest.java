package com.cyvelix.asd.db;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvelix.asd.AppTest;

import org.junit.Test;

import java.io.File;

/** The app's database file as an update of the app finds it: left at an older version. */
public class DBHandlerTest extends AppTest {

    @Test
    public void anOldFileGetsEveryLaterStepOnOpen() {
        // The version, then the tables that the steps after it change (their other columns do not matter).
        String[][] oldFiles = {
                {"1", "feeds_table", "questions_alert_table", "travelLogDetails", "recordsLogDetails_today", "activities", "pendingCards", "profile"},
                {"13", "recordsLog", "recordsLogDetails", "recordsLogDetails_today", "activities", "pendingCards", "profile"}};
        for (String[] oldFile : oldFiles) {
            File path = context().getDatabasePath(DBHandler.DATABASE_NAME);
            SQLiteDatabase.deleteDatabase(path);
            path.getParentFile().mkdirs();
            SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
            for (int i = 1; i < oldFile.length; i++) {
                old.execSQL("CREATE TABLE " + oldFile[i] + "(id TEXT)");
            }
            old.setVersion(Integer.parseInt(oldFile[0]));
            old.close();

            DBHandler helper = DBHandler.getInstance(context());
            // Columns that the last step adds, and access_token from the step before the last.
            try (Cursor c = helper.getDBObject(1).rawQuery("SELECT r.access_token, r.area_of_operatoin, t.coins_name, p.coins_name, a.coins_name"
                    + " FROM recordsLog r, recordsLogDetails_today t, profile p, activities a", null)) {
                assertEquals(5, c.getColumnCount());
            }
            helper.close();
        }
    }
}
