/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry here serves.
 * Only the members the app calls, plus getters that read back what it was given; written for
 * this project, not the library's code.
 */
package com.github.mikephil.charting.interfaces.datasets;

/**
 * A line of a line chart, as LineData holds it.
 */
public interface ILineDataSet {

    String getLabel();

    float getYMin();

    float getYMax();
}
