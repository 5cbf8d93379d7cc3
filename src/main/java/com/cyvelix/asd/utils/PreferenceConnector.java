/*
 * Static helpers that read and write typed values in one app-private SharedPreferences file named
 * PREF_NAME. Every write fetches a fresh editor, applies one change and commits it synchronously,
 * so each call is a separate disk write. Reads return the given default when the key is absent.
 */
package com.cyvelix.asd.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceConnector {

    public static final String PREF_NAME = "PandoRasi_Preferences";
    public static final int MODE = Context.MODE_PRIVATE;
    public static final String ID = "id";

    public static void writeBoolean(Context context, String key, boolean value) {
        // commit writes synchronously and returns whether it succeeded; that result is dropped
        // here and in every other writer.
        getEditor(context).putBoolean(key, value).commit();
    }

    /**
     * Reading a key stored under another type throws ClassCastException, as SharedPreferences
     * does.
     */
    public static boolean readBoolean(Context context, String key,
                                      boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void writeInteger(Context context, String key, int value) {
        getEditor(context).putInt(key, value).commit();

    }

    public static int readInteger(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void writeString(Context context, String key, String value) {
        getEditor(context).putString(key, value).commit();
    }

    public static String readString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void writeFloat(Context context, String key, float value) {
        getEditor(context).putFloat(key, value).commit();
    }

    public static float readFloat(Context context, String key, float defValue) {
        return getPreferences(context).getFloat(key, defValue);
    }

    public static void writeLong(Context context, String key, long value) {
        getEditor(context).putLong(key, value).commit();
    }

    public static long readLong(Context context, String key, long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, MODE);
    }

    /**
     * A new editor per call; changes made on it are lost unless commit or apply is called.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

    /**
     * Removing a key that is not present changes nothing.
     */
    public static void remove(Context context, String key){
        getEditor(context).remove(key).commit();
    }

    /**
     * Removes every key in this file, not only the ones written through this class.
     */
    public static void clearData(Context context) {
        getEditor(context).clear().commit();
    }
}
