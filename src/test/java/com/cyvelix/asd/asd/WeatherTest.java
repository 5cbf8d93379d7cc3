package com.cyvelix.asd.asd;

import static com.cyvelix.asd.asd.FeedsTest.feedsTab;
import static com.cyvelix.asd.asd.FeedsTest.openNext;
import static com.cyvelix.asd.asd.FeedsTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.cyvelix.asd.AppTest;
import com.cyvelix.asd.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The weather forecast of the field-force feeds screen. */
public class WeatherTest extends AppTest {

    @Test
    public void fieldForceSeesTheForecastOfHisHeadQuartersWithoutAFix() {
        Activity feeds = feedsTab("ff@example.com", "field123").get();
        // The feed list's reply first, so that it does not come after the test.
        waitForText(feeds, "Demo plot walkthrough");
        feeds.findViewById(R.id.weather_TV).performClick();
        Activity weather = openNext(feeds);
        assertEquals(Weather_main_activity.class, weather.getClass());
        // Guntur's first day, named after today.
        waitForText(weather, new SimpleDateFormat("EEEE", Locale.US).format(new Date()));
        waitForText(weather, "Partly cloudy");
        waitForText(weather, "97\u2109");
        // Rows 8 to 11 show the icons of their own days: codes 32, 4, 30 and 28.
        int[] rows = {R.id.weather_icon8, R.id.weather_icon9, R.id.weather_icon10, R.id.weather_icon11};
        int[] art = {R.drawable.thirty_two, R.drawable.four, R.drawable.thirty, R.drawable.twenty_eight};
        for (int i = 0; i < rows.length; i++) {
            ImageView icon = weather.findViewById(rows[i]);
            waitFor("the icon of row " + (i + 8), () -> icon.getDrawable() != null);
            assertTrue("row " + (i + 8), art(icon, art[i]).sameAs(((BitmapDrawable) icon.getDrawable()).getBitmap()));
        }
    }

    /** The drawable's art as an icon of the forecast shows it, scaled up from 32 px to the icon's size. */
    static Bitmap art(ImageView icon, int drawable) {
        BitmapFactory.Options scaled = new BitmapFactory.Options();
        scaled.inDensity = 32;
        scaled.inTargetDensity = icon.getWidth();
        return BitmapFactory.decodeResource(icon.getResources(), drawable, scaled);
    }
}
