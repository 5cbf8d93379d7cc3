package com.cyvelix.asd.asd;

import static com.cyvelix.asd.asd.FeedsTest.feedsTab;
import static com.cyvelix.asd.asd.FeedsTest.openNext;
import static com.cyvelix.asd.asd.FeedsTest.waitForText;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.cyvelix.asd.AppTest;
import com.cyvelix.asd.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Job 32: the weather forecast of the field-force feeds screen. */
public class WeatherTest extends AppTest {

    @Test
    public void fieldForceSeesTheForecastOfHisHeadQuartersWithoutAFix() {
        Activity feeds = feedsTab("ff@example.com", "field123").get();
        feeds.findViewById(R.id.weather_TV).performClick();
        Activity weather = openNext(feeds);
        assertEquals(Weather_main_activity.class, weather.getClass());
        // Guntur's first day, named after today.
        waitForText(weather, new SimpleDateFormat("EEEE", Locale.US).format(new Date()));
        waitForText(weather, "Partly cloudy");
        waitForText(weather, "97\u2109");
    }
}
