/*
 * Stand-in for AnyChart Android (com.anychart), which no registry here serves.
 * Only the members the app calls, plus getters that read back what it was given; written for
 * this project, not the library's code.
 */
package com.anychart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.anychart.charts.Polar;

/**
 * A plain View that keeps the chart it is given (read it back with getChart()) and draws nothing.
 * The library shows its progress bar while its web view renders; the stand-in renders nothing,
 * so setting the chart hides the progress bar at once.
 */
public class AnyChartView extends View {

    private View progressBar;
    private Polar chart;

    public AnyChartView(Context context) {
        super(context);
    }

    public AnyChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressBar(View progressBar) {
        this.progressBar = progressBar;
    }

    public void setChart(Polar chart) {
        this.chart = chart;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        invalidate();
    }

    public Polar getChart() {
        return chart;
    }
}
