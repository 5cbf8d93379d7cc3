package com.cyvelix.asd.asd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dao.StartStopDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.StartStopDto;
import com.cyvelix.asd.utils.PreferenceConnector;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.ArrayList;

/** Jobs 9, 34, 35 and the coins popup on the field-force home. */
public class FFMainActivityNewTest extends HomeTest {

    @Test
    public void submissionOpensTheHomeWithItsCoinsPopup() {
        FFMainActivityNew home = home();
        home.callDashboard_Submitted(home.getString(R.string.submitted_successfully), true, "25");
        FFMainActivityNew after = follow(home, FFMainActivityNew.class);
        TextView coins = after.findViewById(R.id.coins_value_TV);
        assertEquals("25", coins.getText().toString());
        assertTrue(screenText(after).contains(home.getString(R.string.submitted_successfully)));
        ((View) coins.getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(after.findViewById(R.id.coins_value_TV) == null);
    }

    @Test
    public void airplaneModeSwapsTheHomeForTheGuardUntilItIsOff() {
        FFMainActivityNew home = home();
        ShadowSettings.setAirplaneMode(true);
        home.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        FlightModeActivity guard = follow(home, FlightModeActivity.class);
        assertTrue(home.isFinishing());

        ShadowSettings.setAirplaneMode(false);
        guard.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        follow(guard, FFMainActivityNew.class);
        assertTrue(guard.isFinishing());
    }

    @Test
    public void startAndStopTheDayAreRecordedWithTheirLocationFixes() {
        FFMainActivityNew home = home();
        autoTime(home);
        startDay(home, 16.3067, 80.4365);
        waitFor("the started snackbar", () -> screenText(home).contains(home.getString(R.string.your_day_started_now)));
        assertDayNotification(home, true);
        assertTrue(shown(home, R.id.stop_fab));

        click(home, R.id.stop_fab);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the stopped snackbar", () -> screenText(home).contains(home.getString(R.string.day_stopped)));
        assertDayNotification(home, false);
        assertTrue(shown(home, R.id.start_fab));
        JSONArray days = server.store().list("start_stop");
        assertEquals(2, days.length());
        assertEquals("start", days.optJSONObject(0).optString("type"));
        assertEquals("16.3067", days.optJSONObject(0).optString("latitude"));
        assertEquals("stop", days.optJSONObject(1).optString("type"));
        assertEquals("16.3067", days.optJSONObject(1).optString("prev_latitude"));
    }

    @Test
    public void stopOnALaterDayResetsTheDayWithoutSendingAStop() {
        FFMainActivityNew home = home();
        autoTime(home);
        PreferenceConnector.writeBoolean(home, home.getString(R.string.start_status), true);
        PreferenceConnector.writeString(home, home.getString(R.string.startTime),
                String.valueOf(System.currentTimeMillis() - 86_400_000L));
        click(home, R.id.stop_fab);
        assertTrue(screenText(ShadowDialog.getLatestDialog()).contains("not stopped yesterday"));
        assertFalse(PreferenceConnector.readBoolean(home, home.getString(R.string.start_status), true));
        assertTrue(shown(home, R.id.start_fab));
        assertEquals(0, server.store().list("start_stop").length());
    }

    @Test
    public void startWithoutAnyLocationFixGivesUpWithTheNoGpsMessage() {
        FFMainActivityNew home = home();
        autoTime(home);
        click(home, R.id.start_fab);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(home.getString(R.string.no_gps_no_interenet), latestToast());
        assertFalse(PreferenceConnector.readBoolean(home, home.getString(R.string.start_status), false));
    }

    @Test
    public void startOfflineKeepsTheRecordInTheStartStopTable() {
        FFMainActivityNew home = home();
        autoTime(home);
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        startDay(home, 17.385, 78.4867);
        waitFor("the started snackbar", () -> screenText(home).contains(home.getString(R.string.day_started)));
        ArrayList<StartStopDto> kept = StartStopDAO.getInstance().startStopDtoList(DatabaseContext.getDBObject(1));
        assertEquals(1, kept.size());
        assertEquals("start", kept.get(0).getActionType());
        assertEquals("17.385", kept.get(0).getLatPosition());
        assertTrue(shown(home, R.id.stop_fab));
        assertDayNotification(home, true);
    }
}
