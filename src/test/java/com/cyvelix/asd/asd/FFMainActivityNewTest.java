package com.cyvelix.asd.asd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dao.StartStopDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.StartStopDto;
import com.cyvelix.asd.utils.PreferenceConnector;

import org.junit.Test;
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
