package com.cyvelix.asd.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Singleton pattern applied. Keeps server replies as JSON text files in the app's internal files
 * directory (BuilderResponse_asd.txt, HistoryResponse_asd.txt and the like), so screens can read
 * them back without the network.
 */
public class FileUtils {

    //FileUtils instance declaration
    private static FileUtils fileUtils;

    /**
     * Constructor should be a private to avoid instantiation of class from outside
     */
    private FileUtils() {
    }

    public static FileUtils getInstance() {
        if (fileUtils == null) {
            fileUtils = new FileUtils();
        }
        return fileUtils;
    }

    /**
     * Reads the named file of the app's files directory as one JSON object. Returns null when the
     * file is missing, empty or does not hold a JSON object.
     */
    public JSONObject readFromFile(Context context, String fileName) {
        JSONObject jsonObject = null;
        File file = new File(context.getFilesDir(), fileName);
        if (file.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
                StringBuilder content = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    content.append(line);
                }
                if (content.length() > 0) {
                    jsonObject = new JSONObject(content.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (reader != null)
                        reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject;
    }

    /**
     * Writes the JSON object as text into the named file of the app's files directory, replacing
     * what the file held. Failures, such as a null object, are only printed.
     */
    public void storeData(Context context, String fileName, JSONObject jsonObject) {
        Writer writer = null;
        try {
            String data = jsonObject.toString();
            writer = new OutputStreamWriter(new FileOutputStream(new File(context.getFilesDir(), fileName)), StandardCharsets.UTF_8);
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
     * The current device time as "yyyy-MM-dd HH:mm:ss", for example "2024-05-31 14:05:09". Stamps
     * the feed likes and shares stored while offline.
     */
    public static String getCurrentTimeStamp() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    /**
     * Free space in kilobytes on the external storage that downloads are saved to; 0 when that
     * storage is not available.
     */
    public static long getFreeSpace(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            return 0;
        }
        return dir.getFreeSpace() / 1024;
    }
}
