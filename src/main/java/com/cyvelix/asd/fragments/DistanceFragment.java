/*
 * Shows distance statistics as a line chart with total and average, plus selected and rejected
 * plan counts. It has a year view and a month view, switched by two buttons. loadUI must run
 * before loadData, because loadData writes into the views that loadUI looks up. All totals,
 * averages and counts are computed once in loadData from yearSingleton and monthSingleton. onClick
 * only swaps which cached set is shown, so the year view is the default.
 */
package com.cyvelix.asd.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.fonts.RobotoLightTextView;
import com.cyvelix.asd.fonts.RobotoMediumButton;
import com.cyvelix.asd.utils.LineChart;
import com.cyvelix.asd.utils.MonthPlanSummary;
import com.cyvelix.asd.utils.PlanSummaryView;

import java.text.DecimalFormat;

public class DistanceFragment
        extends BaseFragment implements View.OnClickListener {
    private RobotoMediumButton yearBT;
    private RobotoMediumButton monthBT;
    private RobotoLightTextView totalDistance;
    private RobotoLightTextView avgDistance;
    private LineChart lineChart;
    private TextView distanceView;
    private TextView selected;
    private TextView rejected;

    /**
     * Always shows two decimal places; for example, 7.5 is shown as "7.50".
     */
    private DecimalFormat formatter = new DecimalFormat("0.00");
    private PlanSummaryView planView;
    private MonthPlanSummary monthPlanView;

    private float[] yearArray, monthArray;

    /**
     * These keep their default 0 when their source array or plan list is missing.
     */
    private float yearTotal, monthTotal, yearAvg, monthAvg;
    private int yearSelectedValue, yearRejectedValue, monthSelectedValue, monthRejectedValue;
    private RobotoLightTextView averageTextView;
    private TextView planSummaryTV;
    private RelativeLayout planSummaryRL;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getLayoutView(inflater, container);
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_distance, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadUI();
        loadData();
    }

    private void loadData() {
        try {
            yearArray = yearSingleton.getDistanceArray();
            monthArray = monthSingleton.getDistanceArray();

            yearTotal = getTotal(yearArray);
            monthTotal = getTotal(monthArray);
            // Each average is set only when its own array exists; otherwise it stays 0. An empty array
            // makes 0 / 0, which gives NaN. Example: 12 entries totalling 60 → 5.00.
            if (yearArray != null) {
                yearAvg = yearTotal / yearArray.length;
            }
            if (monthArray != null) {
                monthAvg = monthTotal / monthArray.length;
            }

            // The chart is looked up here rather than in loadUI, and onClick uses the reference
            // stored here.
            lineChart = activity.findViewById(R.id.lineChart);

            // The chart is drawn only for a positive total. A total of zero, including a missing
            // array, shows the distanceView placeholder instead.
            if (yearTotal > 0) {
                distanceView.setVisibility(View.GONE);
                lineChart.setVisibility(View.VISIBLE);
                lineChart.setDataValues(yearArray, getResources().getColor(R.color.year_pointer), true, 6);
            } else {
                lineChart.setVisibility(View.GONE);
                distanceView.setVisibility(View.VISIBLE);
            }

            totalDistance.setText("" + formatter.format(yearTotal));
            avgDistance.setText("" + formatter.format(yearAvg));

            // Only the first plan entry is read. If a list is null or empty, its selected and
            // rejected values stay 0.
            if (yearSingleton.getPlanList() != null && yearSingleton.getPlanList().size() > 0) {
                yearSelectedValue = yearSingleton.getPlanList().get(0).getSelected();
                yearRejectedValue = yearSingleton.getPlanList().get(0).getRejected();
            }
            if (monthSingleton.getPlanList() != null && monthSingleton.getPlanList().size() > 0) {
                monthSelectedValue = monthSingleton.getPlanList().get(0).getSelected();
                monthRejectedValue = monthSingleton.getPlanList().get(0).getRejected();
            }

            selected.setText("" + yearSelectedValue);
            rejected.setText("" + yearRejectedValue);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadUI() {
        yearBT = activity.findViewById(R.id.yearBT);
        yearBT.setOnClickListener(this);
        monthBT = activity.findViewById(R.id.monthBT);
        monthBT.setOnClickListener(this);
        totalDistance = activity.findViewById(R.id.totalDistanceYear);
        avgDistance = activity.findViewById(R.id.avgDistanceYear);
        averageTextView = activity.findViewById(R.id.averageTextView);
        distanceView = activity.findViewById(R.id.distanceView);
        planView = activity.findViewById(R.id.planView);
        monthPlanView = activity.findViewById(R.id.planMonthView);
        selected = activity.findViewById(R.id.selected);
        rejected = activity.findViewById(R.id.rejected);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.monthBT:
                planView.setVisibility(View.GONE);
                monthPlanView.setVisibility(View.VISIBLE);
                monthBT.setBackgroundColor(getResources().getColor(R.color.perform_active_color));
                monthBT.setTextColor(android.graphics.Color.WHITE);
                yearBT.setBackgroundColor(getResources().getColor(R.color.perform_inactive_color));
                yearBT.setTextColor(getResources().getColor(R.color.perform_inactive_text_color));

                // Chooses between the chart and the placeholder using the month total cached in
                // loadData, in the same way as the year view.
                if (monthTotal > 0) {
                    distanceView.setVisibility(View.GONE);
                    lineChart.setVisibility(View.VISIBLE);
                    lineChart.setDataValues(monthArray, getResources().getColor(R.color.month_pointer), false, 6);
                } else {
                    lineChart.setVisibility(View.GONE);
                    distanceView.setVisibility(View.VISIBLE);
                }

                selected.setText("" + monthSelectedValue);
                rejected.setText("" + monthRejectedValue);

                totalDistance.setText("" + formatter.format(monthTotal));
                avgDistance.setText("" + formatter.format(monthAvg));
                // The month view labels its average as daily and the year view labels it as
                // monthly.
                averageTextView.setText(getString(R.string.daily_average));
                break;
            case R.id.yearBT:
                monthPlanView.setVisibility(View.GONE);
                planView.setVisibility(View.VISIBLE);
                monthBT.setBackgroundColor(getResources().getColor(R.color.perform_inactive_color));
                monthBT.setTextColor(getResources().getColor(R.color.perform_inactive_text_color));
                yearBT.setBackgroundColor(getResources().getColor(R.color.perform_active_color));
                yearBT.setTextColor(android.graphics.Color.WHITE);

                if (yearTotal > 0) {
                    distanceView.setVisibility(View.GONE);
                    lineChart.setVisibility(View.VISIBLE);
                    // Reads yearSingleton's current distance array again, while the total and
                    // average shown below are the values cached in loadData.
                    lineChart.setDataValues(yearSingleton.getDistanceArray(), getResources().getColor(R.color.year_pointer), true, 6);
                } else {
                    lineChart.setVisibility(View.GONE);
                    distanceView.setVisibility(View.VISIBLE);
                }
                selected.setText("" + yearSelectedValue);
                rejected.setText("" + yearRejectedValue);

                totalDistance.setText("" + formatter.format(yearTotal));
                avgDistance.setText("" + formatter.format(yearAvg));
                averageTextView.setText(getString(R.string.monthly_average));
                break;
        }

    }

    /**
     * Returns 0 for a null or empty array; otherwise it is the plain sum, so {1.5, 2.5} gives 4.0.
     */
    private float getTotal(float[] exampleArray) {
        float total = 0;
        if (exampleArray != null) {
            for (float value : exampleArray)
                total += value;
        }
        return total;
    }

}
