/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry here serves.
 * Only the members the app calls, plus getters that read back what it was given; written for
 * this project, not the library's code.
 */
package com.github.mikephil.charting.components;

/**
 * One of a chart's value axes. The stand-in keeps no limit lines, so there are none to remove.
 */
public class YAxis {

    private boolean enabled = true;
    private float axisMinValue = Float.NaN;

    public void removeAllLimitLines() {
    }

    /**
     * Fixes the axis' lowest value; NaN (the default) lets the data decide.
     */
    public void setAxisMinValue(float min) {
        this.axisMinValue = min;
    }

    public float getAxisMinValue() {
        return axisMinValue;
    }

    /**
     * Whether limit lines go behind the values; ignored, as there are none.
     */
    public void setDrawLimitLinesBehindData(boolean behind) {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
