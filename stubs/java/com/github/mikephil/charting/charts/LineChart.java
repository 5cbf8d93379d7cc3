/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry here serves.
 * Only the members the app calls, plus getters that read back what it was given; written for
 * this project, not the library's code.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * A line chart that keeps its LineData, legend and axes and draws nothing. It is never zoomed or
 * scrolled, so every x index is visible, and its value range is the data's. Grid, touch, no-data
 * text and animation settings only affect drawing and are ignored; no point is drawn, so none can
 * be tapped and the selection listener is never called.
 */
public class LineChart extends Chart<LineData> {

    private final Legend legend = new Legend();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Legend getLegend() {
        return legend;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setNoDataTextDescription(String text) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void animateX(int durationMillis, Easing.EasingOption easing) {
    }

    public int getLowestVisibleXIndex() {
        return 0;
    }

    public int getHighestVisibleXIndex() {
        return (int) getXChartMax();
    }

    public float getXChartMin() {
        return 0f;
    }

    /**
     * The last x index, 0 without data.
     */
    public float getXChartMax() {
        LineData data = getData();
        return data == null ? 0f : Math.max(0, data.getXVals().size() - 1);
    }

    /**
     * The lowest value of all lines, 0 without data.
     */
    public float getYChartMin() {
        LineData data = getData();
        if (data == null || data.getDataSets().isEmpty()) {
            return 0f;
        }
        float min = Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            min = Math.min(min, set.getYMin());
        }
        return min;
    }

    /**
     * The highest value of all lines, 0 without data.
     */
    public float getYChartMax() {
        LineData data = getData();
        if (data == null || data.getDataSets().isEmpty()) {
            return 0f;
        }
        float max = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            max = Math.max(max, set.getYMax());
        }
        return max;
    }
}
