package com.cyvelix.asd.utils;

import android.content.Context;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * Stores Java objects (the offline card list of offLineData_asd.dat) as text in private files:
 * objectToString serializes an object into Base64 text, stringToObject reads it back, and
 * WriteSettings/ReadSettings put that text into a file of the app's files directory and take it
 * out again.
 */
public class SerializeObject {

    /**
     * Reads the whole named file of the app's files directory. Returns "" when the file is missing
     * or cannot be read.
     */
    public static String ReadSettings(Context context, String fileName) {
        StringBuilder data = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.openFileInput(fileName), StandardCharsets.UTF_8));
            char[] buffer = new char[8192];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                data.append(buffer, 0, count);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                if (reader != null)
                    reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data.toString();
    }

    /**
     * Replaces the content of the named private file of the app's files directory with data. An
     * empty data leaves the file present but empty.
     */
    public static void WriteSettings(Context context, String data, String fileName) {
        OutputStreamWriter writer = null;
        try {
            writer = new OutputStreamWriter(context.openFileOutput(fileName, Context.MODE_PRIVATE), StandardCharsets.UTF_8);
            writer.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null)
                    writer.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Java-serializes the object and returns the bytes as Base64 text. Returns null when the
     * object (or anything it holds) cannot be serialized.
     */
    public static String objectToString(Serializable object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reverses objectToString. Returns null when the text is not Base64 of a serialized object
     * whose classes the app knows.
     */
    public static Object stringToObject(String encodedObject) {
        try {
            byte[] bytes = Base64.decode(encodedObject, Base64.DEFAULT);
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
            Object object = in.readObject();
            in.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
