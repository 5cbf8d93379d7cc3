/*
 * Builds an AnyChart polar chart from twelve fixed monthly figures and shows it in an
 * AnyChartView, with a progress bar while the chart loads. onCreate fills the entries field
 * through getData, wraps the list in a data set mapped on its value field and adds it as a column
 * series. It then sets polygon as the default series type, an ordinal x scale, a hidden y axis,
 * value stacking on the y scale and single-point tooltips before handing the chart to the view.
 */
package com.cyvelix.asd.asd;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.anychart.AnyChart;
import com.anychart.AnyChartView;
import com.anychart.chart.common.dataentry.DataEntry;
import com.anychart.chart.common.dataentry.ValueDataEntry;
import com.anychart.charts.Polar;
import com.anychart.data.Mapping;
import com.anychart.data.Set;
import com.anychart.enums.PolarSeriesType;
import com.anychart.enums.ScaleStackMode;
import com.anychart.enums.ScaleTypes;
import com.anychart.enums.TooltipDisplayMode;
import com.anychart.scales.Linear;
import com.cyvelix.asd.R;

import java.util.ArrayList;

public class ActivityDashboard_Main extends AppCompatActivity {

    ArrayList <DataEntry> entries=new ArrayList<>();
    private AnyChartView polarChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_main);
        polarChart = (AnyChartView)findViewById(R.id.polarChart);
        // The view shows this progress bar until the chart has rendered.
        polarChart.setProgressBar(findViewById(R.id.progress_bar));
        Polar polar = AnyChart.polar();

        Set set = Set.instantiate();
        // getData appends to the entries field and returns that same list, so each call adds the
        // twelve months again; here it runs once per onCreate.
        set.data(getData());
        // Each entry's 'value' field becomes the plotted number; the month name passed as x labels
        // the point on the ordinal x scale.
        Mapping column1Data = set.mapAs("{value: 'value' }");
        polar.column(column1Data);

        polar.title("2018");

        polar
                .sortPointsByX(true)
                .defaultSeriesType(PolarSeriesType.POLYGON)
                .yAxis(false)
                .xScale(ScaleTypes.ORDINAL);

        // title() with no argument returns the title set above, so the margin applies to "2018".
        polar.title()
                .margin(10d);

        ((Linear)polar.yScale(Linear.class)).stackMode(ScaleStackMode.VALUE);

        // An empty prefix leaves tooltip values as bare numbers, for example 12814; SINGLE mode
        // shows only the hovered point.
        polar.tooltip()
                .valuePrefix("")
                .displayMode(TooltipDisplayMode.SINGLE);

        for (int i=0; i<entries.size(); i++){
        }
        polarChart.setChart(polar);

    }

    /**
     * Returns a raw ArrayList, which set.data accepts as the list of DataEntry items built here.
     */
    private ArrayList getData(){
        entries.add(new CustomDataEntry("January", 12814));
        entries.add(new CustomDataEntry("February", 13012));
        entries.add(new CustomDataEntry("March", 11624));
        entries.add(new CustomDataEntry("April", 8814));
        entries.add(new CustomDataEntry("May", 12998));
        entries.add(new CustomDataEntry("June", 12321));
        entries.add(new CustomDataEntry("July", 10342));
        entries.add(new CustomDataEntry("August", 22998));
        entries.add(new CustomDataEntry("September", 11261));
        entries.add(new CustomDataEntry("October", 12261));
        entries.add(new CustomDataEntry("November", 15261));
        entries.add(new CustomDataEntry("December", 10261));

        return  entries;
    }
    /**
     * Adds nothing to ValueDataEntry; it only passes the month name as x and the figure as value.
     */
    private class CustomDataEntry extends ValueDataEntry {

        CustomDataEntry(String x, Number value) {
            super(x, value);
        }

    }
}
