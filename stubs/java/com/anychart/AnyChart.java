/*
 * Stand-in for AnyChart Android (com.anychart), which no registry here serves.
 * Only the members the app calls, plus getters that read back what it was given; written for
 * this project, not the library's code.
 */
package com.anychart;

import com.anychart.charts.Polar;

/**
 * Creates charts.
 */
public class AnyChart {

    private AnyChart() {
    }

    public static Polar polar() {
        return new Polar();
    }
}
