package com.cyvelix.asd.asd;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvelix.asd.AppTest;
import com.cyvelix.asd.R;
import com.cyvelix.asd.fragments.FFPendingCardsFragment;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.time.Instant;

/** Helpers of the field-force home's tests: the home of a signed-in user, its ⋮ menu. */
public abstract class HomeTest extends AppTest {

    /** Signs in as the seeded field-force user (role 4) and opens his home. */
    protected static FFMainActivityNew home() {
        return open(nextStarted(submitSignIn("ff@example.com", "field123")));
    }

    /**
     * Opens the home that sign-in started, with the permissions it asks for already granted, as
     * the user would. The host's clock shows today's date (Robolectric's starts decades back), as
     * the app compares it with java.util's dates.
     */
    protected static FFMainActivityNew open(Intent home) {
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.RECEIVE_BOOT_COMPLETED, Manifest.permission.READ_SMS);
        return launch(FFMainActivityNew.class, home);
    }

    /** The home's current tab fragment, the pending cards. */
    protected static FFPendingCardsFragment cards(FFMainActivityNew home) {
        return (FFPendingCardsFragment) home.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** Opens the ⋮ menu of the home's toolbar and taps the item. */
    protected static void menu(FFMainActivityNew home, int item) {
        click(home, R.id.menu_dots_vertical_IV);
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches, as the system would, the screen that the activity started last. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    /** Automatic date, time and zone on, as start and stop require (CommonMethods.dateErrorDialog). */
    protected static void autoTime(Activity activity) {
        Settings.Global.putInt(activity.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.Global.putInt(activity.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
    }

    /**
     * Taps the start FAB and hands the home's LocationHandler a fix, as the fused location
     * provider calls it back with one.
     */
    protected static void startDay(FFMainActivityNew home, double latitude, double longitude) {
        click(home, R.id.start_fab);
        home.locationHandler.onLocationChanged(fix(latitude, longitude));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    protected static Location fix(double latitude, double longitude) {
        Location fix = new Location("fused");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        return fix;
    }

    /** Whether the ongoing "day started" notification is posted. */
    protected static void assertDayNotification(Activity activity, boolean posted) {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean ongoing = false;
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            ongoing |= (n.flags & Notification.FLAG_ONGOING_EVENT) != 0;
        }
        org.junit.Assert.assertEquals(posted, ongoing);
    }

    /** The text of a dialog's window. */
    protected static String screenText(Dialog dialog) {
        return text(dialog.getWindow().getDecorView());
    }

    private static String text(View view) {
        String text = view instanceof TextView ? ((TextView) view).getText() + "\n" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text += text(((ViewGroup) view).getChildAt(i));
        }
        return text;
    }
}
