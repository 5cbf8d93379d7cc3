/*
 * Converts between objects and org.json values using Gson. buildJson serializes an object to text
 * and parses it into a JSONObject. It returns null for a null source or when the text is not a
 * JSON object, such as an array. parseJson feeds data.toString() to Gson through a byte-backed
 * reader.
 */
package com.cyvelix.asd.helpers;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

    public static JSONObject buildJson(Object src) {
        JSONObject jsonObject = null;
        if (src != null) {
            Gson gson = new Gson();
            try {
                jsonObject = new JSONObject(gson.toJson(src));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;

    }

    /**
     * A null data argument throws inside the try and is caught, so reader stays null and null is
     * returned. Gson parse failures also give null.
     */
    public static <T> T parseJson(Object data, Class<T> type) {
        Gson gson = new Gson();
        Reader reader = null;
        try {
            reader = getInputStream(data.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (reader == null)
            return null;
        T obj = null;
        try {
            obj = gson.fromJson(reader, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Encodes the string as UTF-8 bytes and wraps them in a reader for Gson's streaming parser.
     */
    private static Reader getInputStream(String json) {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
        return new InputStreamReader(inputStream);
    }
}
