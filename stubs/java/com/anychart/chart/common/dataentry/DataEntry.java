/*
 * Stand-in for AnyChart Android (com.anychart), which no registry here serves.
 * Only the members the app calls, plus getters that read back what it was given; written for
 * this project, not the library's code.
 */
package com.anychart.chart.common.dataentry;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One data point: named fields (such as "x" and "value") with their values.
 */
public class DataEntry {

    private final Map<String, Object> fields = new LinkedHashMap<>();

    protected void setValue(String key, Object value) {
        fields.put(key, value);
    }

    public Object getValue(String key) {
        return fields.get(key);
    }
}
