/*
 * A lazily created single instance whose only operation hands a JSON object and a file name to
 * FileUtils for storage; the dashboard parser uses it for "dynamic_form".
 */
package com.cyvelix.asd.jsonparsers;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvelix.asd.utils.FileUtils;

import org.json.JSONObject;

public class DynamicBuilderParser {
    public static DynamicBuilderParser dynamicBuilderParser;

    private DynamicBuilderParser() {
    }

    public static DynamicBuilderParser getInstance() {
        if (dynamicBuilderParser == null) {
            dynamicBuilderParser = new DynamicBuilderParser();
        }
        return dynamicBuilderParser;
    }

    public void builderJsonParser(AppCompatActivity ctx, String filename, JSONObject jsonObject) {

        FileUtils.getInstance().storeData(ctx, filename, jsonObject);
    }
}
