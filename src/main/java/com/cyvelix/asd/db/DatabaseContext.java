/*
 * Static holder for one DBHandler. setDbHandler must run before getDBObject, which otherwise
 * throws NullPointerException on the unset handler.
 */
package com.cyvelix.asd.db;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseContext {

    private static DBHandler dbHandler;

    public static void setDbHandler(DBHandler dbHandler) {
        DatabaseContext.dbHandler = dbHandler;
    }

    public static SQLiteDatabase getDBObject(int type) {
        return dbHandler.getDBObject(type);
    }
}
