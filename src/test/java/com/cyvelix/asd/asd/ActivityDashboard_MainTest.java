/*
 * Opens the dashboard screen directly and reads back the data set of its polar chart's first
 * series, checking its length, its first label and one value.
 */
package com.cyvelix.asd.asd;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.anychart.AnyChartView;
import com.anychart.chart.common.dataentry.DataEntry;
import com.cyvelix.asd.AppTest;
import com.cyvelix.asd.R;

import org.junit.Test;

import java.util.List;

/** ActivityDashboard_Main: nothing in the code starts it; it is registered and opened directly. */
public class ActivityDashboard_MainTest extends AppTest {

    @Test
    public void polarChartPlotsTwelveMonths() {
        ActivityDashboard_Main screen = launch(ActivityDashboard_Main.class, new Intent(context(), ActivityDashboard_Main.class));
        // The data entries are those of the first column series; each entry carries an "x" label
        // and a "value".
        List<DataEntry> months = ((AnyChartView) screen.findViewById(R.id.polarChart)).getChart().getColumns().get(0).getSet().getData();
        assertEquals(12, months.size());
        assertEquals("January", months.get(0).getValue("x"));
        // Index 7 is the eighth entry of the twelve.
        assertEquals(22998, months.get(7).getValue("value"));
    }
}
