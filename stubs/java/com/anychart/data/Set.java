/*
 * Stand-in for AnyChart Android (com.anychart), which no registry here serves.
 * Only the members the app calls, plus getters that read back what it was given; written for
 * this project, not the library's code.
 */
package com.anychart.data;

import com.anychart.chart.common.dataentry.DataEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of data points that series read through mappings.
 */
public class Set {

    private List<DataEntry> data = new ArrayList<>();

    private Set() {
    }

    public static Set instantiate() {
        return new Set();
    }

    public void data(List<DataEntry> data) {
        this.data = data;
    }

    public List<DataEntry> getData() {
        return data;
    }

    /**
     * A view of this set's points with the given field mapping, e.g. "{value: 'value' }".
     */
    public Mapping mapAs(String mapping) {
        return new Mapping(this, mapping);
    }
}
