package com.cyvelix.asd.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.cyvelix.asd.R;
import com.cyvelix.asd.asd.CampaignSubmissionActivity;
import com.cyvelix.asd.asd.ChannelSubmissionActivity;
import com.cyvelix.asd.asd.FFMainActivityNew;
import com.cyvelix.asd.asd.HomeTest;
import com.cyvelix.asd.dto.CardDto;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Job 10: the home's pending plan cards: list, search, refresh, a tapped card. */
public class FFPendingCardsFragmentTest extends HomeTest {

    private static ListView list(FFMainActivityNew home) {
        return home.findViewById(R.id.cardsListViewId);
    }

    private static int count(FFMainActivityNew home) {
        ListAdapter adapter = list(home).getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /** The home once its sync has listed the user's four seeded cards. */
    private static FFMainActivityNew synced() {
        FFMainActivityNew home = home();
        waitFor("the synced cards", () -> count(home) == 4);
        return home;
    }

    /** Taps the row of that card, as the list would on a touch. */
    private static void tap(FFMainActivityNew home, long cardId) {
        ListView list = list(home);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((CardDto) list.getAdapter().getItem(i)).getCard_id() == cardId) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no card " + cardId);
    }

    @Test
    public void listSearchAndPullToRefreshFollowTheServer() throws Exception {
        FFMainActivityNew home = synced();
        click(home, R.id.menu_search_IV);
        type(home, R.id.searchtext_ET, "Tenali");
        assertEquals(1, count(home));
        assertEquals(502, ((CardDto) list(home).getAdapter().getItem(0)).getCard_id());
        click(home, R.id.back_arrow_IV);
        assertEquals(4, count(home));

        JSONObject assigned = new JSONObject(server.store().list("cards").optJSONObject(0).toString());
        assigned.put("id", 601).put("village_name", "Bapatla");
        server.store().list("cards").put(assigned);
        cards(home).onRefresh(); // what the layout calls once a pull's spinner settles
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor("the refreshed list", () -> count(home) == 5);
    }

    @Test
    public void tappedCardOpensItsSubmissionOnceTheDayIsStarted() {
        FFMainActivityNew home = synced();
        tap(home, 501);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(screenText(prompt).contains(home.getString(R.string.field_activity_not_started)));
        assertNull(shadowOf(home).getNextStartedActivity());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        home.locationHandler.onLocationChanged(fix(16.3067, 80.4365));
        waitFor("the started day", () -> screenText(home).contains(home.getString(R.string.day_started)));
        assertEquals("16.3067", server.store().list("start_stop").optJSONObject(0).optString("latitude"));
        tap(home, 501);
        Intent campaign = nextStarted(home);
        assertEquals(CampaignSubmissionActivity.class.getName(), campaign.getComponent().getClassName());
        Bundle details = campaign.getBundleExtra("SubmissionDetails");
        assertEquals(501, ((CardDto) details.getSerializable("details")).getCard_id());
        tap(home, 503);
        assertEquals(ChannelSubmissionActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        tap(home, 504);
        waitFor("the rejected note", () -> screenText(home).contains(home.getString(R.string.rejected)));
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
