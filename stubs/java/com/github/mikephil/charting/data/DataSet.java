/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry here serves.
 * Only the members the app calls, plus getters that read back what it was given; written for
 * this project, not the library's code.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A labelled series of entries with the colours to draw them in. Keeps what it is given so the
 * values can be read back; drawing options are accepted and ignored, as the charts draw nothing.
 */
public abstract class DataSet<T extends Entry> {

    private final List<T> yVals;
    private final String label;
    private int[] colors = new int[0];

    public DataSet(List<T> yVals, String label) {
        this.yVals = yVals == null ? new ArrayList<T>() : yVals;
        this.label = label;
    }

    public List<T> getYVals() {
        return yVals;
    }

    public String getLabel() {
        return label;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public int[] getColors() {
        return colors;
    }

    /**
     * Smallest value in the set, 0 when it is empty.
     */
    public float getYMin() {
        if (yVals.isEmpty()) {
            return 0f;
        }
        float min = Float.MAX_VALUE;
        for (T entry : yVals) {
            min = Math.min(min, entry.getVal());
        }
        return min;
    }

    /**
     * Largest value in the set, 0 when it is empty.
     */
    public float getYMax() {
        if (yVals.isEmpty()) {
            return 0f;
        }
        float max = -Float.MAX_VALUE;
        for (T entry : yVals) {
            max = Math.max(max, entry.getVal());
        }
        return max;
    }

    /**
     * Text size of the value labels; ignored (nothing is drawn).
     */
    public void setValueTextSize(float size) {
    }
}
