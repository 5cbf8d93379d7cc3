/*
 * Opens screens that no navigation path reaches, each given what its code reads. Fragments go into
 * DashboardActivity or ManagerNDashboardActivity, through setFragment or a transaction into
 * frame_container, and activities get hand-built intents with the extras they need. Most tests
 * seed server.store() lists before signing in: "start_stop" days, cards through
 * LegacyShellTest.submittedToday, quiz scores or dynamic_form fields. They then launch the screen
 * and poll with waitFor until the server's reply shows on screen. shell and dayOnServer give a
 * common starting point, and card finds a seeded card by id. Writes to the store happen inside
 * synchronized blocks on the store object.
 */
package com.cyvelix.asd.asd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.cyvelix.asd.AppTest;
import com.cyvelix.asd.R;
import com.cyvelix.asd.dao.PerformanceDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.RecordsLogDTO;
import com.cyvelix.asd.dto.TravelLogDetailsDto;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.fragments.CompletedCardsDetailsFragment;
import com.cyvelix.asd.fragments.CompletedCardsDetailsFragmenttt;
import com.cyvelix.asd.fragments.ManagerProfileFragment;
import com.cyvelix.asd.fragments.ManagerTimelineTravelLogDetailsFragment;
import com.cyvelix.asd.fragments.PerformanceFragment;
import com.cyvelix.asd.fragments.ScoreBoardFragment;
import com.cyvelix.asd.fragments.TimelineTravelLogDetailsFragment;
import com.cyvelix.asd.fragments.TravelLogDetailsFragment;
import com.cyvelix.asd.fragments.TravelLogDetailsFragment11;
import com.cyvelix.asd.servicerequests.ServiceJsonArrayRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

import interfaces.ServiceJsonArrayResponse;

import java.time.Duration;
import java.time.LocalDate;

/**
 * The screens nothing opens, each opened the way its code expects: the fragments in the
 * older shell DashboardActivity (they look up its title, footer and drawer), the activities with
 * the extras they read.
 */
public class LegacyOrphansTest extends AppTest {

    /** Signs in as the seeded FF user and opens the older shell with its home page. */
    static DashboardActivity shell() {
        // Signs in first, so the shell opens with the user's data already in place.
        signIn("ff@example.com", "field123");
        // The shell is launched directly with an explicit intent, because nothing in the app opens
        // it.
        DashboardActivity shell = launch(DashboardActivity.class, new Intent(context(), DashboardActivity.class));
        // Once startIB exists, the shell's home page fragment is attached, and the fragments set
        // later find the views they look up.
        waitFor("the shell's home page", () -> shell.findViewById(R.id.startIB) != null);
        return shell;
    }

    /**
     * Today on the server: the FF user started his day at Guntur at 09:00 and submitted his farm
     * visit card 501 (Guntur Rural, Maize) at 10:00 at Vijayawada, 31.64 km away.
     */
    void dayOnServer() throws JSONException {
        // LocalDate.toString gives the ISO year-month-day form, used both as the date and as the
        // prefix of the time.
        String today = LocalDate.now().toString();
        // Appends under the store's lock, the same lock the back-press test holds to keep the
        // server from answering.
        synchronized (server.store()) {
            server.store().list("start_stop").put(new JSONObject().put("user_id", 102).put("type", "start")
                    .put("date", today).put("time", today + " 09:00:00").put("latitude", "16.3067")
                    .put("longitude", "80.4365").put("mode", "online"));
        }
        // Card 501's position comes after the start at Guntur, and the two points give the 31.64
        // km the tests expect.
        LegacyShellTest.submittedToday(server.store(), 501, "10:00:00", "16.5062", "80.6480");
    }

    @Test
    public void performanceShowsTheServersDistanceAndVillages() throws Exception {
        dayOnServer();
        DashboardActivity shell = shell();
        // Index 0 and the performance title are what setFragment passes on to the shell.
        shell.setFragment(0, PerformanceFragment.class, shell.getString(R.string.performance));
        // The null check matters because the view exists only once the fragment's layout is
        // attached; 31.64 is the start-to-card distance of dayOnServer.
        waitFor("the year's distance", () -> shell.findViewById(R.id.totalDistanceYear) != null
                && "31.64".equals(((TextView) shell.findViewById(R.id.totalDistanceYear)).getText().toString()));
        // The month shows the same 31.64 as the year, because the only travel day on the server is
        // today, which falls in both periods.
        click(shell, R.id.monthBT);
        assertEquals("31.64", ((TextView) shell.findViewById(R.id.totalDistanceYear)).getText().toString());

        // The village tab lists Guntur Rural, the village of card 501.
        click(shell, R.id.villageBT);
        waitFor("the village", () -> screenText(shell).contains("Guntur Rural"));
    }

    /** Left (back) before the year's figures arrive: both periods are still stored, and nothing crashes. */
    @Test
    public void performanceLeftBeforeTheYearsFiguresArriveStillStoresThem() throws Exception {
        dayOnServer();
        DashboardActivity shell = shell();
        // The server answers once the store is let go, so the back press comes first.
        synchronized (server.store()) {
            // setFragment and the back press both run while the store is locked, so the fragment's
            // requests are sent but cannot be answered yet.
            shell.setFragment(0, PerformanceFragment.class, shell.getString(R.string.performance));
            // Runs the transaction now, so the fragment really attaches and sends its requests
            // before it is popped.
            shell.getSupportFragmentManager().executePendingTransactions();
            shell.onBackPressed();
            shell.getSupportFragmentManager().executePendingTransactions();
        }
        // The month period stores one record per day of the month, so a 30-day month gives 30
        // records.
        waitFor("both periods stored", () -> PerformanceDAO.getInstance().getDistanceRecords(DatabaseContext.getDBObject(1),
                shell.getString(R.string.month_type), "distance").length == LocalDate.now().lengthOfMonth());
        // The year period stores 12 records, one per month, although the fragment was gone when
        // they arrived.
        assertEquals(12, PerformanceDAO.getInstance().getDistanceRecords(DatabaseContext.getDBObject(1),
                shell.getString(R.string.year_type), "distance").length);
    }

    @Test
    public void travelLogDetailsOpenedWithADateShowThatDaysLogFromTheServer() throws Exception {
        String today = LocalDate.now().toString();
        synchronized (server.store()) {
            // Only a start at midnight today is seeded, with no card, so the log has a single
            // point.
            server.store().list("start_stop").put(new JSONObject().put("user_id", 102).put("type", "start")
                    .put("date", today).put("time", today + " 00:00:00").put("latitude", "16.3067")
                    .put("longitude", "80.4365").put("mode", "online"));
        }
        DashboardActivity shell = shell();
        // Both fragment classes are placed in turn into the same shell, each replacing the one
        // before.
        for (Fragment fragment : new Fragment[] {new TravelLogDetailsFragment11(), new TravelLogDetailsFragment()}) {
            Bundle args = new Bundle();
            // TravelLogDetailsFragment11 reads the "date" argument and the other reads
            // "updated_date"; both get 09:30 today, after the midnight start.
            args.putString(fragment instanceof TravelLogDetailsFragment11 ? "date" : "updated_date", today + " 09:30:00");
            fragment.setArguments(args);
            shell.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commitNow();
            // The log holds only the start, so the distance shows 0 with the kms label.
            waitFor("the day's log", () -> screenText(shell).contains("Day started")
                    && screenText(shell).contains("0 " + shell.getString(R.string.kms)));
        }
    }

    @Test
    public void completedCardDetailsWithoutPurposeOrActivityKeyStillShowTheBackArrow() {
        // Each fragment class gets a fresh shell, so the second check does not depend on the first
        // one's footer or arrow state.
        for (Fragment fragment : new Fragment[] {new CompletedCardsDetailsFragment(), new CompletedCardsDetailsFragmenttt()}) {
            DashboardActivity shell = shell();
            HistoryCardsDto record = new HistoryCardsDto();
            record.setActivity("Farm visit");
            record.setLatPosition("16.3067");
            record.setLongPosition("80.4365");
            // The purpose is set to null on purpose, to check that the fragment still sets up its
            // header.
            record.setPurpose(null);
            Bundle args = new Bundle();
            args.putSerializable("details", record);
            fragment.setArguments(args);
            shell.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commitNow();
            // Placed in the shell, the fragment shows the shell's back arrow and hides the footer.
            assertEquals(View.VISIBLE, shell.findViewById(R.id.back_arrow).getVisibility());
            assertEquals(View.GONE, shell.findViewById(R.id.footer).getVisibility());
        }
    }

    /** Member 102's day is viewed, then, offline, member 103's: 102's stored rows are not shown as his. */
    @Test
    public void aMembersDayLogOpenedOfflineShowsNoOtherMembersRows() throws Exception {
        String today = LocalDate.now().toString();
        synchronized (server.store()) {
            server.store().list("start_stop").put(new JSONObject().put("user_id", 102).put("type", "start")
                    .put("date", today).put("time", today + " 09:00:00").put("latitude", "16.3067")
                    .put("longitude", "80.4365").put("mode", "online"));
        }
        signIn("manager@example.com", "manager123");
        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the live network info, so odd passes can restore it after an even pass has gone
        // offline.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Four passes: passes 0 and 1 use ManagerTimelineTravelLogDetailsFragment and passes 2 and
        // 3 use TimelineTravelLogDetailsFragment. Even passes view member 102 online and odd
        // passes view member 103 offline, so pass 1 is 103 offline on the manager fragment.
        for (int screen = 0; screen < 4; screen++) {
            // A new shell each pass means the fragment loads with nothing already on screen from
            // the pass before.
            ManagerNDashboardActivity shell = launch(ManagerNDashboardActivity.class, new Intent(context(), ManagerNDashboardActivity.class));
            RecordsLogDTO day = new RecordsLogDTO();
            day.setAssign_to(screen % 2 == 0 ? "102" : "103");
            day.setUpdated_date(today + " 09:00:00");
            Bundle args = new Bundle();
            args.putSerializable("details", day);
            Fragment log = screen < 2 ? new ManagerTimelineTravelLogDetailsFragment() : new TimelineTravelLogDetailsFragment();
            log.setArguments(args);
            shell.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, log).commitNow();
            // After 102's day has loaded online, the device goes offline, so the next pass can
            // only use stored rows.
            if (screen % 2 == 0) {
                waitFor("102's day", () -> screenText(shell).contains("Farid Field"));
                shadowOf(connectivity).setActiveNetworkInfo(null);
            } else {
                // The screen text is passed as the failure message, so a failure shows what 103's
                // log displayed.
                assertTrue(screenText(shell), !screenText(shell).contains("Farid Field"));
                assertEquals(View.VISIBLE, shell.findViewById(R.id.noTravelLogTV).getVisibility());
                // Restores the saved network, so the next even pass loads 102's day online again.
                shadowOf(connectivity).setActiveNetworkInfo(online);
            }
        }
    }

    @Test
    public void scoreBoardCountsUpToTheServersScores() throws Exception {
        synchronized (server.store()) {
            // Timeline quiz scores of 1 and 0 give the 50% below, and the single correct
            // orientation answer gives 100%.
            server.store().list("timeline_quiz_answers").put(new JSONObject().put("user_id", 102).put("score", 1))
                    .put(new JSONObject().put("user_id", 102).put("score", 0));
            server.store().list("quiz_answers").put(new JSONObject().put("user_id", 102).put("correct", true));
        }
        DashboardActivity shell = shell();
        shell.setFragment(0, ScoreBoardFragment.class, shell.getString(R.string.score_board));
        waitFor("the scores", () -> shell.findViewById(R.id.timeline_quiz_score_TV) != null
                && "50%".equals(((TextView) shell.findViewById(R.id.timeline_quiz_score_TV)).getText().toString())
                && "100%".equals(((TextView) shell.findViewById(R.id.orientation_quiz_score_TV)).getText().toString()));
    }

    @Test
    public void timelineListsTheServersTravelDaysAndOpensADay() throws Exception {
        dayOnServer();
        signIn("ff@example.com", "field123");
        // The timeline is launched directly after sign-in, with no extras.
        FFTimelineActivity timeline = launch(FFTimelineActivity.class, new Intent(context(), FFTimelineActivity.class));
        ListView days = timeline.findViewById(R.id.travelLogListView);
        waitFor("the days", () -> days.getAdapter() != null && days.getAdapter().getCount() > 0);
        // "1 " includes a trailing space as the row formats it; the count is 1 because card 501 is
        // today's only card.
        assertEquals("1 ", ((TextView) days.getAdapter().getView(0, null, days).findViewById(R.id.numberOfPlans)).getText().toString());
        // A freshly built row view is clicked at position 0, which does not depend on the list
        // having been laid out.
        days.performItemClick(days.getAdapter().getView(0, null, days), 0, 0);
        Intent next = nextStarted(timeline);
        assertEquals(FFTimelineHistoryDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity day = launch(FFTimelineHistoryDetailsActivity.class, next);
        assertTrue(screenText(day).contains("Guntur Rural"));
        // The 31.64 km of dayOnServer shows here rounded to 32.
        assertTrue(screenText(day).contains("32 " + day.getString(R.string.kms)));
    }

    /**
     * Opened with a date (the screen looks the log up by that day at midnight) while online: the
     * day, started at midnight, is fetched from the server.
     */
    @Test
    public void aDayOpenedWithItsDateOnlineFetchesAndShowsItsLog() throws Exception {
        String yesterday = LocalDate.now().minusDays(1).toString();
        signIn("ff@example.com", "field123");
        synchronized (server.store()) {
            server.store().list("start_stop").put(new JSONObject().put("user_id", 102).put("type", "start")
                    .put("date", yesterday).put("time", yesterday + " 00:00:00").put("latitude", "16.3067")
                    .put("longitude", "80.4365").put("mode", "online"));
        }
        // Only the updated_date extra is given, 08:15 yesterday, while the seeded start is at
        // midnight yesterday.
        Activity day = launch(FFTimelineHistoryDetailsActivity.class, new Intent(context(), FFTimelineHistoryDetailsActivity.class)
                .putExtra("updated_date", yesterday + " 08:15:00"));
        ListView rows = day.findViewById(R.id.travelLogListViewDetails);
        // One row, the day's start, since yesterday has no card.
        waitFor("the day's log", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // Distance reads 0 with a single point.
        assertEquals("0 " + day.getString(R.string.kms), ((TextView) day.findViewById(R.id.distanceTV)).getText().toString());
    }

    @Test
    public void timelineNumbersItsDaysFromOneAndPulledDownListsADayStartedSinceItOpened() throws Exception {
        dayOnServer();
        signIn("ff@example.com", "field123");
        FFTimelineActivity timeline = launch(FFTimelineActivity.class, new Intent(context(), FFTimelineActivity.class));
        ListView days = timeline.findViewById(R.id.travelLogListView);
        waitFor("the days", () -> days.getAdapter() != null && days.getAdapter().getCount() > 0);
        // Drawing row 0 twice must give "01" both times, so numbering starts from one and does not
        // advance on each redraw.
        for (int drawn = 0; drawn < 2; drawn++) {
            assertEquals("01", ((TextView) days.getAdapter().getView(0, null, days).findViewById(R.id.score_text_TV)).getText().toString());
        }
        int before = days.getAdapter().getCount();
        // A start 40 days back is added after the timeline has loaded, so only a refresh can bring
        // it.
        String earlier = LocalDate.now().minusDays(40).toString();
        synchronized (server.store()) {
            server.store().list("start_stop").put(new JSONObject().put("user_id", 102).put("type", "start")
                    .put("date", earlier).put("time", earlier + " 09:00:00").put("latitude", "16.3067")
                    .put("longitude", "80.4365").put("mode", "online"));
        }
        // Calls the pull-to-refresh callback directly.
        timeline.onRefresh();
        waitFor("the new day", () -> {
            // Each poll advances the main looper 100 ms until the list has exactly one more day.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return days.getAdapter().getCount() == before + 1;
        });
    }

    @Test
    public void aDemonstrationOpenedFromTheTimelineShowsEachOfItsTenDetails() throws Exception {
        dayOnServer();
        synchronized (server.store()) {
            // Adds five required edittext fields with labels to the fields of step index 2, the
            // third step, of the demo form in the first dynamic_form entry.
            JSONArray fields = server.store().list("dynamic_form").getJSONObject(0).getJSONObject("demo")
                    .getJSONArray("steps").getJSONObject(2).getJSONArray("fields");
            for (String label : new String[] {"Plot area", "Seed rate", "Germination", "Plant stand", "Yield estimate"}) {
                fields.put(new JSONObject().put("dataType", "edittext").put("label", label).put("required", "1"));
            }
            LegacyShellTest.submittedToday(server.store(), 502, "11:00:00", "16.2387", "80.6400");
            // The submission values are keyed step3_..._value6 to value10, one per appended field
            // in order, so Germination gets 92% through value8.
            JSONObject submission = card(502).getJSONObject("submission");
            submission.put("step3_FHV_value6", "1 acre").put("step3_FHV_value7", "8 kg").put("step3_FGM_value8", "92%")
                    .put("step3_MC_value9", "Uniform").put("step3_DE_value10", "30 q");
        }
        signIn("ff@example.com", "field123");
        FFTimelineActivity timeline = launch(FFTimelineActivity.class, new Intent(context(), FFTimelineActivity.class));
        ListView days = timeline.findViewById(R.id.travelLogListView);
        waitFor("the days", () -> days.getAdapter() != null && days.getAdapter().getCount() > 0);
        days.performItemClick(days.getAdapter().getView(0, null, days), 0, 0);
        Activity day = launch(FFTimelineHistoryDetailsActivity.class, nextStarted(timeline));
        ListView rows = day.findViewById(R.id.travelLogListViewDetails);
        int row = 0;
        // Walks the adapter items until the first row whose activity is "Demonstration".
        while (!"Demonstration".equals(((TravelLogDetailsDto) rows.getAdapter().getItem(row)).getActivity())) {
            row++;
        }
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
        Activity card = launch(FFTimelineCampaignCardDetailsActivity.class, nextStarted(day));
        // Tenali on screen means the card details have loaded.
        waitFor("the card", () -> screenText(card).contains("Tenali"));
        String text = screenText(card);
        // Each label is followed by its value on the next line of the window's text, so label and
        // value are adjacent text views.
        assertTrue(text, text.contains("Germination\n92%\n") && text.contains("Plant stand\nUniform\n"));
        assertTrue(text, text.contains("Seed rate\n8 kg\n") && text.contains("Yield estimate\n30 q\n"));
    }

    @Test
    public void iFiveFeedDetailsPagesTheSharedFeedsAndItsHomeOpensTheOlderShell() {
        Activity feeds = FeedsTest.feedsTab("ff@example.com", "field123").get();
        FeedsTest.waitForText(feeds, "Demo plot walkthrough");
        // The "from" extra, keyed by a string resource, is set to "dashboardList".
        Intent open = new Intent(context(), IFive_FeedDetailsActivity.class)
                .putExtra(context().getString(R.string.from), "dashboardList");
        Activity details = launch(IFive_FeedDetailsActivity.class, open);
        // Farmer testimonial is a shared feed, shown only once the feed list has loaded first.
        FeedsTest.waitForText(details, "Farmer testimonial");
        // The home icon starts the older shell, DashboardActivity.
        details.findViewById(R.id.homeIV).performClick();
        assertEquals(DashboardActivity.class.getName(), FeedsTest.next(details).getComponent().getClassName());
    }

    @Test
    public void historyCardsListTodaysCardAndOpenItsDetails() throws Exception {
        dayOnServer();
        signIn("ff@example.com", "field123");
        FFHistoryCards history = launch(FFHistoryCards.class, new Intent(context(), FFHistoryCards.class));
        ListView cards = history.findViewById(R.id.completedListView);
        waitFor("today's card", () -> screenText(history).contains("Guntur Rural"));
        // rowOf finds the row that shows card id 501.
        int row = LegacyShellTest.rowOf(cards, "501");
        cards.performItemClick(cards.getAdapter().getView(row, null, cards), row, row);
        assertEquals(FFCampaignHistoryDeatilsActivity.class.getName(), nextStarted(history).getComponent().getClassName());
    }

    @Test
    public void historyCardsSearchOpensTheCardTappedInTheFilteredList() throws Exception {
        dayOnServer();
        // A second card, 502, is added, so the search below has two cards to filter.
        LegacyShellTest.submittedToday(server.store(), 502, "11:00:00", "16.2400", "80.6400");
        signIn("ff@example.com", "field123");
        FFHistoryCards history = launch(FFHistoryCards.class, new Intent(context(), FFHistoryCards.class));
        ListView cards = history.findViewById(R.id.completedListView);
        waitFor("today's cards", () -> screenText(history).contains("Tenali"));
        // Typing lowercase "tenali" still leaves card 502 as row 0, so the filter matches
        // regardless of case.
        type(history, R.id.search_listview, "tenali");
        assertEquals(0, LegacyShellTest.rowOf(cards, "502"));
        cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);
        // The started intent's record must be 502, the first row of the filtered list, not
        // whatever was first before filtering.
        HistoryCardsDto opened = (HistoryCardsDto) nextStarted(history).getSerializableExtra("details");
        assertEquals("502", opened.getPlanCardIdD());
    }

    @Test
    public void fieldForceManagersDayLogShowsHisDaysCards() throws Exception {
        // Card 505 is seeded for the field-force manager's day, with no start entry.
        LegacyShellTest.submittedToday(server.store(), 505, "12:00:00", "17.9689", "79.5941");
        signIn("ffm@example.com", "lead1234");
        // Launched with no extras; the log loads the signed-in manager's day.
        Activity log = launch(FFMTimelineLogDetailsActivity.class, new Intent(context(), FFMTimelineLogDetailsActivity.class));
        waitFor("the day's card", () -> screenText(log).contains("Warangal East"));
    }

    @Test
    public void seedProductionFqrHistoryListsTheVisitsAndOpensOne() {
        signIn("seed@example.com", "seed1234");
        // Both ids are passed as strings, user 105 and FQR 61.
        Intent open = new Intent(context(), SeedProdction_FQR_History_Activity.class).putExtra("user_id", "105").putExtra("fqr_id", "61");
        Activity history = launch(SeedProdction_FQR_History_Activity.class, open);
        ListView visits = history.findViewById(R.id.fqr_history_listview);
        waitFor("the visit", () -> screenText(history).contains("Mangalagiri"));
        visits.performItemClick(visits.getAdapter().getView(0, null, visits), 0, 0);
        assertEquals(FFChannelHistoryDetailsCards.class.getName(), nextStarted(history).getComponent().getClassName());
    }

    @Test
    public void managerProfileShowsTheServersProfileAndOpensSettings() {
        signIn("manager@example.com", "manager123");
        ManagerNDashboardActivity shell = launch(ManagerNDashboardActivity.class, new Intent(context(), ManagerNDashboardActivity.class));
        shell.setFragment(0, ManagerProfileFragment.class, shell.getString(R.string.profile));
        // The profile must show both the employee code and the city from the server.
        waitFor("the profile", () -> screenText(shell).contains("EMP101") && screenText(shell).contains("Hyderabad"));
        click(shell, R.id.settings_IV);
        assertEquals(ManagerSettingsActivity.class.getName(), FeedsTest.next(shell).getComponent().getClassName());
    }

    @Test
    public void managerProfileSavesTheEditedProfile() {
        signIn("manager@example.com", "manager123");
        ManagerNDashboardActivity shell = launch(ManagerNDashboardActivity.class, new Intent(context(), ManagerNDashboardActivity.class));
        shell.setFragment(0, ManagerProfileFragment.class, shell.getString(R.string.profile));
        waitFor("the profile", () -> screenText(shell).contains("EMP101"));
        // Edit then save with nothing changed, so only the save round trip and its toast are
        // checked.
        click(shell, R.id.editBT);
        click(shell, R.id.saveBT);
        waitFor("the saved profile", () -> "Profile updated".equals(latestToast()));
    }

    @Test
    public void anArrayRequestThatCannotReachTheServerReportsItsError() {
        // The server stops before the request, so the request cannot reach it.
        server.stop();
        // A one-element array lets the anonymous callback store the error for the wait below.
        VolleyError[] error = new VolleyError[1];
        // Adds a JSON array request to common_url to the Volley queue; only the error callback is
        // expected to fire.
        VolleyInstance.getInstance(context()).addToRequestQueue(ServiceJsonArrayRequest.getInstance().initiateRequest(context(),
                new ServiceJsonArrayResponse() {
                    @Override
                    public void readJsonArrayResponse(JSONArray response) {
                    }

                    @Override
                    public void errorResponse(VolleyError volleyError) {
                        error[0] = volleyError;
                    }
                }, context().getString(R.string.common_url)));
        waitFor("the request's error", () -> error[0] != null);
    }

    /**
     * Linear search of the store's "cards" for the id; an AssertionError names the id when the
     * card is missing.
     */
    private JSONObject card(int id) throws JSONException {
        JSONArray cards = server.store().list("cards");
        for (int i = 0; i < cards.length(); i++) {
            if (cards.getJSONObject(i).getInt("id") == id) {
                return cards.getJSONObject(i);
            }
        }
        throw new AssertionError("no card " + id);
    }
}
