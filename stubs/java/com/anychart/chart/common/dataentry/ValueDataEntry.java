/*
 * Stand-in for AnyChart Android (com.anychart), which no registry here serves.
 * Only the members the app calls, plus getters that read back what it was given; written for
 * this project, not the library's code.
 */
package com.anychart.chart.common.dataentry;

/**
 * A data point with an x label and a value.
 */
public class ValueDataEntry extends DataEntry {

    public ValueDataEntry(String x, Number value) {
        setValue("x", x);
        setValue("value", value);
    }
}
