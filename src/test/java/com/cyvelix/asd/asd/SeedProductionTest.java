package com.cyvelix.asd.asd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cyvelix.asd.AppTest;
import com.cyvelix.asd.R;
import com.cyvelix.asd.utils.ApplicationLevelStorage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The seed-production home of seed@example.com (seed_prod_status "Enable"), its
 * pending seed plans with plan creation and FQR history, and the seed channel submission.
 */
public class SeedProductionTest extends AppTest {

    /**
     * The device clock as the app reads it (DateUtils.isToday compares the day's start time with
     * Robolectric's clock), automatic date and time, location on and granted.
     */
    @Before
    public void deviceSettings() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Settings.Global.putInt(context().getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.Global.putInt(context().getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        // 3 is LOCATION_MODE_HIGH_ACCURACY, so the location providers read as switched on.
        Settings.Secure.putInt(context().getContentResolver(), Settings.Secure.LOCATION_MODE, 3);
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void seedHomeCountsPendingPlansAsPassAndFailPerPartnerAndPerVillage() {
        Activity home = seedHome();
        String text = screenText(home);
        // The user's name and Guntur must appear as consecutive lines of the screen text.
        assertTrue(text, text.contains("Sita Seed\nGuntur\n"));
        // Each row reads "partner pass fail": Sri Sai Agro and Green Fields Seeds have one passed
        // plan each, and Lakshmi Traders has one failed plan.
        assertEquals("Sri Sai Agro 1 0|Lakshmi Traders 0 1|Green Fields Seeds 1 0|", rows(home, R.id.listview_hybrid));

        // Switches the dashboard to per-village counts, which fill a separate list.
        click(home, R.id.txt_village);
        assertEquals("Mangalagiri 1 0|Hanamkonda 0 1|Narasaraopet 1 0|", rows(home, R.id.samplelistlistview_village));
    }

    @Test
    public void aPendingPlanIsCreatedFromItsSummary() {
        Activity home = seedHome();
        // The pass count of row 0, Sri Sai Agro, leads to its first pending plan.
        DirectPlanCeationSummaryActivity summary = summary(home, R.id.listview_hybrid, 0, R.id.pass_count_TV);
        String text = screenText(summary);
        assertTrue(text, text.contains("Partner Visit\nVillage\nMangalagiri\n"));
        assertTrue(text, text.contains("Sri Sai Agro\nHybrid\nMH-101 seed plot\nFQR\nRamaiah K\n"));

        // Creating the plan returns to a new home, whose intent carries the toast text checked
        // below.
        click(summary, R.id.CreateBT);
        Activity again = open(summary, FFMainActivityNew.class);
        assertEquals("Activity Planned", again.getIntent().getStringExtra("toastSting"));
        ListView plans = again.findViewById(R.id.cardsListViewId);
        // The new home loads its cards asynchronously, so the test waits until exactly one planned
        // card is listed.
        waitFor("the plan", () -> plans.getAdapter() != null && plans.getAdapter().getCount() == 1);
        JSONObject card = lastCard();
        // The server's newest card must be the plan just created: user 105, still pending,
        // activity 5, with the summary's FQR, partner, hybrid and village.
        assertEquals("105 pending 5 61 Ramaiah K 51 Sri Sai Agro MH-101 seed plot 34",
                card.optInt("user_id") + " " + card.optString("status") + " " + card.optInt("activity_id") + " "
                        + card.optInt("fqr_id") + " " + card.optString("fqr_value") + " " + card.optInt("channel_partner_id")
                        + " " + card.optString("channel_partner") + " " + card.optString("hybrid_name") + " "
                        + card.optInt("village_id"));
    }

    @Test
    public void theFqrHistoryOfAVillagesPendingPlanShowsItsLastVisit() {
        Activity home = seedHome();
        click(home, R.id.txt_village);
        DirectPlanCeationSummaryActivity summary = summary(home, R.id.samplelistlistview_village, 0, R.id.pass_count_TV);
        click(summary, R.id.view_history_IV);

        String text = screenText(open(summary, SeedProd_ChannelHistoryDetails.class));
        assertTrue(text, text.contains("Partner Visit\nMangalagiri\n"));
        assertTrue(text, text.contains("Isolation distance kept; detasseling on time"));
        assertTrue(text, text.contains("Maize MH-101\n"));
        // The history screen lists each answer with its label, and the expected text keeps the two
        // trailing spaces that follow each value.
        assertTrue(text, text.contains("Liquidation status\n25% to 50%  \nDemand volume (kg)\n300  \n"));
    }

    @Test
    public void startingTheDayAndSubmittingTheSeedChannelFormTakesThePlanOffThePendingList() {
        Activity home = seedHome();
        // Row 1's fail count opens Lakshmi Traders' one failed plan.
        DirectPlanCeationSummaryActivity summary = summary(home, R.id.listview_hybrid, 1, R.id.fail_count_TV);
        click(summary, R.id.build_plan_submit_BT);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Answers the location request that follows accepting the dialog.
        locate();

        SeedProd_ChannelSubmissionActivity form = open(summary, SeedProd_ChannelSubmissionActivity.class);
        click(form, R.id.chooseBT);
        // Called through PlanSteps because this class extends AppTest directly.
        PlanSteps.pick("Maize MH-202");
        ListView products = form.findViewById(R.id.listView);
        products.performItemClick(products.getAdapter().getView(0, null, products), 0, 0);
        // Sets every drop-down to position 1 and types "250" into every text field of the
        // product's form.
        fill(form.findViewById(R.id.container), "250");
        click(form, R.id.nextBT);
        // "ok" has two characters, so the next click stays on this step and shows the 5-character
        // minimum error.
        fill(form.findViewById(R.id.container), "ok");
        click(form, R.id.nextBT);
        assertTrue(screenText(form).contains("Enter minimum 5 characters"));
        fill(form.findViewById(R.id.container), "Female rows detasseled on time");
        click(form, R.id.nextBT);
        click(form, R.id.nextBT);
        // The summary step lists the chosen product.
        assertTrue(screenText(form).contains("Summary\nMaize MH-202\n"));
        click(form, R.id.nextBT);
        // The submission also asks for a fix, answered here with latitude 16.3.
        locate();

        FFMainActivityNew again = open(form, FFMainActivityNew.class);
        JSONObject card = lastCard();
        assertEquals("submitted 62", card.optString("status") + " " + card.optInt("fqr_id"));
        JSONObject sent = card.optJSONObject("submission");
        JSONObject product = sent.optJSONArray("products").optJSONObject(0);
        // "Below 25%" and "Early" are the values at spinner position 1, which `fill` picked; 16.3
        // is the latitude from `locate`.
        assertEquals("22 Below 25% 250 Early Female rows detasseled on time 16.3",
                product.optInt("product_id") + " " + product.optString("liquidation_status") + " "
                        + product.optString("demand_volume") + " " + product.optString("season_progress") + " "
                        + sent.optString("feedback") + " " + sent.optString("lat_position"));
        // Lakshmi Traders' fail count drops from 1 to 0 because the submitted plan leaves the
        // pending list.
        assertEquals("Sri Sai Agro 1 0|Lakshmi Traders 0 0|Green Fields Seeds 1 0|", rows(again, R.id.listview_hybrid));
    }

    @Test
    public void startingTheDayAfterViewingTheFqrHistoryOpensOnlyTheForm() {
        Activity home = seedHome();
        click(home, R.id.txt_village);
        DirectPlanCeationSummaryActivity summary = summary(home, R.id.samplelistlistview_village, 0, R.id.pass_count_TV);
        click(summary, R.id.view_history_IV);
        open(summary, SeedProd_ChannelHistoryDetails.class);

        click(summary, R.id.build_plan_submit_BT);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        locate();
        // Every started intent is recorded, not just the wanted one, so the check below can see
        // whether the history screen was started again.
        StringBuilder opened = new StringBuilder();
        waitFor("the form", () -> {
            for (Intent started; (started = shadowOf(summary).getNextStartedActivity()) != null; ) {
                opened.append(started.getComponent()).append('|');
            }
            return opened.toString().contains(SeedProd_ChannelSubmissionActivity.class.getName());
        });
        // The history was viewed earlier, so starting the day must open only the form.
        assertFalse(opened.toString(), opened.toString().contains(SeedProd_ChannelHistoryDetails.class.getName()));
    }

    @Test
    public void aHistoryRequestThatFailsClosesItsLoadingDialog() {
        Activity home = seedHome();
        DirectPlanCeationSummaryActivity summary = summary(home, R.id.listview_hybrid, 0, R.id.pass_count_TV);
        // With the server stopped the history request fails, and the loading dialog must still
        // close.
        server.stop();
        click(summary, R.id.view_history_IV);
        waitFor("the failure", () -> !loading(summary));
    }

    @Test
    public void aCountWithoutPendingPlansShowsNoRecordsAndAnFqrWithoutVisitsNoHistory() {
        Activity home = seedHome();
        // Row 0 has no failed plans, so its pending list must be empty.
        tap(home, R.id.listview_hybrid, 0, R.id.fail_count_TV);
        SeedProdPendingPlansActivity empty = open(home, SeedProdPendingPlansActivity.class);
        waitFor("no records", () -> empty.findViewById(R.id.no_records_LL).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.listview_pending).getVisibility());

        // Row 1's failed plan has an FQR with no recorded visits.
        DirectPlanCeationSummaryActivity summary = summary(home, R.id.listview_hybrid, 1, R.id.fail_count_TV);
        click(summary, R.id.view_history_IV);
        waitFor("no history", () -> screenText(summary).contains("No history available"));
    }

    @Test
    public void offlineTheHomeShowsTheLastDashboardAndItsCountsOpenNothing() {
        Activity online = seedHome();
        // Removing the active network makes the relaunched home offline; it reuses the signed-in
        // home's intent.
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity home = launch(FFMainActivityNew.class, online.getIntent());
        // The counts match the online ones, so the dashboard comes from what was stored while
        // online.
        assertEquals("Sri Sai Agro 1 0|Lakshmi Traders 0 1|Green Fields Seeds 1 0|", rows(home, R.id.listview_hybrid));

        tap(home, R.id.listview_hybrid, 1, R.id.fail_count_TV);
        assertTrue(screenText(home).contains("No internet connection"));
        // Drains every started intent; none may be the pending-plans screen.
        for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertFalse(started.toString(), String.valueOf(started.getComponent()).contains("SeedProdPendingPlansActivity"));
        }
    }

    /** Signs in the seed-production user and waits for the dashboard's partner rows. */
    private static Activity seedHome() {
        Activity home = signIn("seed@example.com", "seed1234");
        // Waits for laid-out child rows, not the adapter's count, because `rows` and `tap` read
        // the children.
        waitFor("the dashboard", () -> ((ListView) home.findViewById(R.id.listview_hybrid)).getChildCount() > 0);
        return home;
    }

    /** Each row of the list as "name pass fail|". */
    private static String rows(Activity activity, int listId) {
        ListView list = activity.findViewById(listId);
        // Only rows attached as children are read, so rows scrolled out of view would be missing.
        waitFor("rows", () -> list.getChildCount() > 0);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.append(text(row, R.id.activity_type_TV)).append(' ').append(text(row, R.id.pass_count_TV)).append(' ')
                    .append(text(row, R.id.fail_count_TV)).append('|');
        }
        return rows.toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a count of a dashboard row. */
    private static void tap(Activity home, int listId, int position, int countId) {
        ListView list = home.findViewById(listId);
        // A row can be tapped only once its view is laid out.
        waitFor("row " + position, () -> list.getChildCount() > position);
        list.getChildAt(position).findViewById(countId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a count of the home and the first pending plan it lists: its summary. */
    private static DirectPlanCeationSummaryActivity summary(Activity home, int listId, int position, int countId) {
        tap(home, listId, position, countId);
        SeedProdPendingPlansActivity pending = open(home, SeedProdPendingPlansActivity.class);
        ListView plans = pending.findViewById(R.id.listview_pending);
        waitFor("the pending plans", () -> plans.getChildCount() > 0);
        // The first pending plan is tapped through its laid-out child view.
        plans.performItemClick(plans.getChildAt(0), 0, 0);
        return open(pending, DirectPlanCeationSummaryActivity.class);
    }

    /**
     * Opens the next activity of that type the app started (other starts, such as permission
     * requests, are passed over), as the system would.
     */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // A one-element array lets the polling lambda keep the found intent between polls.
        Intent[] next = new Intent[1];
        waitFor(type.getSimpleName(), () -> {
            Intent intent;
            // Intents of other classes are dropped; the loop ends once the wanted one is held or
            // none are left, and later polls keep draining.
            while (next[0] == null && (intent = shadowOf(from).getNextStartedActivity()) != null) {
                boolean wanted = intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName());
                next[0] = wanted ? intent : null;
            }
            return next[0] != null;
        });
        return launch(type, next[0]);
    }

    /** The GPS fix the app polls for (LocationResponder) after it asked for one. */
    private static void locate() {
        Location location = new Location("gps");
        location.setLatitude(16.3);
        location.setLongitude(80.4);
        ((ApplicationLevelStorage) context()).setLocation(location);
        // 250 ms gives the app's location polling time to pick up the fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    /** Picks the first choice of every drop-down and types the text into every text field. */
    private static void fill(View view, String text) {
        if (view instanceof Spinner) {
            ((Spinner) view).setSelection(1);
        } else if (view instanceof EditText) {
            ((EditText) view).setText(text);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fill(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * Relies on new cards being appended last; on an empty list, index -1 makes optJSONObject
     * return null.
     */
    private JSONObject lastCard() {
        JSONArray cards = server.store().list("cards");
        return cards.optJSONObject(cards.length() - 1);
    }
}
