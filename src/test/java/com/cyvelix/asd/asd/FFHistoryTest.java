/*
 * Checks the history and dashboard screens against a server store that each test edits before
 * signing in. submit marks a seed card submitted at 09:00 with the given form values, started adds
 * an 08:00 day start, and card finds a stored card by id. Screens are reached through the home's
 * bottom navigation, and tap starts a list row's screen and returns the intent the test then
 * launches. waitFor polls until the asynchronous replies fill the lists, and past days are chosen
 * through the calendar's listener once today's first reply has arrived. A field user and a team
 * lead are both covered, the lead seeing a member's day and starring a card.
 */
package com.cyvelix.asd.asd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.cyvelix.asd.AppTest;
import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.utils.FileUtils;
import com.cyvelix.asd.utils.SerializeObject;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The field force's day timeline, card details, team timeline and dashboard, from the
 * FF home's History and Dashboard tabs. The seed's plan cards are marked submitted in the store, as
 * a submission leaves them.
 */
public class FFHistoryTest extends AppTest {

    /**
     * Both dates are computed once, at class load, in ISO yyyy-MM-dd form, which submit and
     * started prefix to their times.
     */
    private static final String TODAY = LocalDate.now().toString();
    private static final String YESTERDAY = LocalDate.now().minusDays(1).toString();

    @Test
    public void myDayShowsTodaysStartAndSubmittedCardsWithTheirReview() throws Exception {
        started(102, TODAY);
        // submit returns the stored card itself, so the review and coins are added to the same
        // object the server serves.
        submit(501, TODAY, campaignValues()).put("manager_review", "Star").put("total_coins", "10");
        submit(502, YESTERDAY, campaignValues());
        submit(507, TODAY, campaignValues());
        Activity timeline = openHistory("ff@example.com", "field123");
        ListView list = timeline.findViewById(R.id.travelLogListViewDetails);
        // Two rows means the start row and card 501; card 502 is from yesterday, and card 507,
        // though submitted today, must not be listed.
        waitFor("today's list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        String text = screenText(timeline);
        assertTrue(text, text.contains("Start\n") && text.contains("Farm & Home Visit\nGuntur Rural\n"));
        assertTrue(text, text.contains("Coins 10"));
        // plansTV must read 1 with one submitted card listed beside the start row.
        assertEquals("1", ((TextView) timeline.findViewById(R.id.plansTV)).getText().toString());

        ViewGroup score = timeline.findViewById(R.id.button_expandable_90_90);
        // The last child is tapped first and the one before it second; only then is the score
        // toast expected.
        score.getChildAt(score.getChildCount() - 1).performClick();
        score.getChildAt(score.getChildCount() - 2).performClick();
        assertEquals("Today score is 2", latestToast());
    }

    @Test
    public void myDayOfCompany217ShowsTheCoinsOfAReviewedCard() throws Exception {
        // Only this user's company_id differs from the first test, and the reviewed card's coins
        // must still show.
        server.store().userById(102).put("company_id", "217");
        started(102, TODAY);
        submit(501, TODAY, campaignValues()).put("manager_review", "Star").put("total_coins", "10");
        Activity timeline = openHistory("ff@example.com", "field123");
        ListView list = timeline.findViewById(R.id.travelLogListViewDetails);
        waitFor("today's list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertTrue(screenText(timeline), screenText(timeline).contains("Coins 10"));
    }

    @Test
    @Config(qualifiers = "+fr")
    public void myDayLoadsTodaysCardsOnADeviceInAnotherLanguage() throws Exception {
        started(102, TODAY);
        submit(501, TODAY, campaignValues());
        Activity timeline = openHistory("ff@example.com", "field123");
        ListView list = timeline.findViewById(R.id.travelLogListViewDetails);
        waitFor("today's list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertTrue(screenText(timeline).contains("Farm & Home Visit\nGuntur Rural\n"));
    }

    @Test
    public void aCardSubmittedOfflineIsUploadedAndListedOnce() throws Exception {
        Activity home = signIn("ff@example.com", "field123");
        HistoryCardsDto offline = new HistoryCardsDto();
        offline.setPlanCardIdD("502");
        offline.setActivity("Demonstration");
        offline.setActivity_keyvalue("DEMONSTRATIONS");
        offline.setPurpose("Crop advisory");
        offline.setMode("offline");
        offline.setLatPosition("16.2");
        offline.setLongPosition("80.6");
        offline.setMobileTimeStamp(String.valueOf(System.currentTimeMillis()));
        offline.setUpdatedDate(TODAY + " 09:00:00");
        // The offline list is written before the history tab opens, so the screen finds it on its
        // first load.
        SerializeObject.WriteSettings(home, SerializeObject.objectToString(new ArrayList<>(List.of(offline))),
                "offLineData_asd.dat");
        Activity timeline = historyTab(home);
        ListView list = timeline.findViewById(R.id.travelLogListViewDetails);
        // A count of 1 means the uploaded card is listed once, with no start row because started
        // was not called.
        waitFor("today's list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1
                && screenText(timeline).contains("Demonstration\nTenali\n"));
        // The upload reached the server: card 502 is now submitted with the purpose set on the
        // device.
        assertEquals("submitted", card(502).optString("status"));
        assertEquals("Crop advisory", card(502).optJSONObject("submission").optString("purpose"));
    }

    @Test
    public void aPastDaysCardsOpenWithTheirPurposesFeedbackPhotosAndProducts() throws Exception {
        // The image bytes are stored under the name the submission's images array lists, so the
        // details screen has a photo to show.
        server.store().putImage("card501_1.jpg", new byte[] {1});
        submit(501, YESTERDAY, campaignValues().put("images", new JSONArray().put("card501_1.jpg")));
        submit(503, YESTERDAY, partnerValues());
        Activity timeline = openHistory("ff@example.com", "field123");
        // Yesterday's cards appear only after that day is tapped.
        tapDay(timeline, LocalDate.now().minusDays(1));
        ListView list = timeline.findViewById(R.id.travelLogListViewDetails);
        waitFor("yesterday's list", () -> screenText(timeline).contains("Guntur Rural"));
        // Row 0 opens the farm visit of card 501 in the campaign details screen.
        Activity details = launch(FFTimelineCampaignDetailsActivity.class, tap(timeline, list, 0));
        waitFor("the card", () -> screenText(details).contains("Product awareness"));
        String text = screenText(details);
        assertTrue(text, text.contains("Sub activity :\nIndividual farmer visit\n"));
        assertTrue(text, text.contains("Purpose of visit\nProduct awareness\n") && text.contains("Crop stage\nSowing\n"));
        assertTrue(text, text.contains("Contact person name\nRavi\n") && text.contains("Feedback\nGood response\n"));
        // One child in the photo container, matching the single image in card 501's submission.
        assertEquals(1, ((ViewGroup) details.findViewById(R.id.container)).getChildCount());

        Activity partner = launch(FFTimelineChannelDetailsActivity.class, tap(timeline, list, 1));
        waitFor("the partner visit", () -> screenText(partner).contains("Maize MH-101"));
        // Each value is followed by the product's unit, kg, so even the liquidation range reads
        // "25% to 50%  kg".
        assertTrue(screenText(partner).contains("Liquidation status\n25% to 50%  kg\nDemand volume (kg)\n120  kg\n"));
    }

    @Test
    public void aPastPartnerVisitWithoutALocationOpensWithItsProducts() throws Exception {
        // With both location fields removed, the partner details must still open and list the
        // product.
        JSONObject values = partnerValues();
        values.remove("lat_position");
        values.remove("long_position");
        submit(503, YESTERDAY, values);
        Activity timeline = openHistory("ff@example.com", "field123");
        tapDay(timeline, LocalDate.now().minusDays(1));
        ListView list = timeline.findViewById(R.id.travelLogListViewDetails);
        // Requiring loading to be over keeps the wait from accepting today's list before
        // yesterday's reply replaces it.
        waitFor("yesterday's list", () -> !loading(timeline) && list.getAdapter() != null && list.getAdapter().getCount() == 1);
        Activity partner = launch(FFTimelineChannelDetailsActivity.class, tap(timeline, list, 0));
        waitFor("the partner visit", () -> screenText(partner).contains("Maize MH-101"));
        assertTrue(screenText(partner).contains("Liquidation status\n25% to 50%  kg\n"));
    }

    @Test
    public void todaysCardsOpenFromTheDaysListAndAreRefreshed() throws Exception {
        started(102, TODAY);
        submit(501, TODAY, campaignValues());
        submit(503, TODAY, partnerValues());
        Activity timeline = openHistory("ff@example.com", "field123");
        ListView list = timeline.findViewById(R.id.travelLogListViewDetails);
        // Three rows: the start, then the two cards. Row 2 opens the partner card of 503 and row 1
        // the farm visit of 501.
        waitFor("today's list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        Activity details = launch(FFChannelHistoryDetailsCards.class, tap(timeline, list, 2));
        // The wait ends when HistoryResponse_asd.txt, read through the details screen, holds
        // exactly one card in data.
        waitFor("the card's refresh", () -> FileUtils.getInstance().readFromFile(details, "HistoryResponse_asd.txt")
                .optJSONArray("data").length() == 1);
        String text = screenText(details);
        assertTrue(text, text.contains("Maize MH-101") && text.contains("Liquidation status\n25% to 50%  kg\n"));
        assertTrue(text, text.contains("Feedback\nStock moving\n"));
        // The review bar stays hidden on the field user's own card, while the lead's card screen
        // below shows it.
        assertEquals(View.GONE, details.findViewById(R.id.relative_include).getVisibility());

        Activity campaign = launch(FFCampaignHistoryDeatilsActivity.class, tap(timeline, list, 1));
        assertTrue(screenText(campaign).contains("Purpose of visit\nProduct awareness\n"));
    }

    @Test
    public void teamLeadSeesHisTeamsDayAndStarsAMembersCard() throws Exception {
        // Only user 104 starts a day, yet the lead's team list shows one row and a total of /2.
        started(104, TODAY);
        submit(507, TODAY, campaignValues());
        submit(501, TODAY, campaignValues());
        Activity team = openHistory("ffm@example.com", "lead1234");
        ListView list = team.findViewById(R.id.travelLogListView);
        waitFor("the team", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        String text = screenText(team);
        assertTrue(text, text.contains("Tarun Team\nWarangal\n1 \n"));
        assertEquals("/2", ((TextView) team.findViewById(R.id.total_users_count_TV)).getText().toString());

        // Tapping the team row opens the member's day, whose second row is the card opened for
        // review.
        Activity member = launch(FF_Manager_FFListActivity.class, tap(team, list, 0));
        ListView cards = member.findViewById(R.id.travelLogListViewDetails);
        waitFor("the member's day", () -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2);
        Activity card = launch(ManagerTimelineCompletedCardsDetailsActivity.class, tap(member, cards, 1));
        waitFor("the review bar", () -> card.findViewById(R.id.relative_include).getVisibility() == View.VISIBLE);
        // The like button must store a Star review on card 507, with 10 total coins.
        click(card, R.id.like_fab);
        waitFor("the review", () -> "Star".equals(card(507).optString("manager_review")));
        assertEquals("10", card(507).optString("total_coins"));
    }

    @Test
    public void teamLeadOfCompany217SeesTheCoinsOfAMembersReviewedCard() throws Exception {
        // User 103's company_id is changed here, and the member's day must then show the reviewed
        // card's coins.
        server.store().userById(103).put("company_id", "217");
        started(104, TODAY);
        submit(507, TODAY, campaignValues()).put("manager_review", "Star").put("total_coins", "10");
        Activity team = openHistory("ffm@example.com", "lead1234");
        ListView list = team.findViewById(R.id.travelLogListView);
        waitFor("the team", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        Activity member = launch(FF_Manager_FFListActivity.class, tap(team, list, 0));
        ListView cards = member.findViewById(R.id.travelLogListViewDetails);
        waitFor("the member's day", () -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2);
        assertTrue(screenText(member), screenText(member).contains("Coins 10"));
    }

    @Test
    public void teamLeadsOwnRowOfTodayOpensHisOwnDay() throws Exception {
        // With only 103 started, the lead's single team row must open FFTimelineLogDetailsActivity
        // instead of a member list.
        started(103, TODAY);
        Activity team = openHistory("ffm@example.com", "lead1234");
        ListView list = team.findViewById(R.id.travelLogListView);
        waitFor("the team", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals(FFTimelineLogDetailsActivity.class.getName(), tap(team, list, 0).getComponent().getClassName());
    }

    @Test
    public void dashboardCountsTheMonthAgainstTargetsAndTheGrowersStock() throws Exception {
        started(102, TODAY);
        submit(501, TODAY, campaignValues().put("no_of_farmers", "30"));
        // withDayOfMonth(1).minusDays(1) steps from this month's 1st back one day into the
        // previous month, so card 502 counts only in last month's figures.
        submit(502, LocalDate.now().withDayOfMonth(1).minusDays(1).toString(), campaignValues());
        submit(503, TODAY, new JSONObject().put("products", new JSONArray().put(new JSONObject()
                .put("product_id", "21").put("liquidation_status", "25% to 50%").put("demand_volume", "120"))));
        Activity home = signIn("ff@example.com", "field123");
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.dashboard_icon);
        Activity dashboard = launch(FFActivityDashboardNewActivity.class, nextStarted(home));
        TextView fhv = dashboard.findViewById(R.id.FHV_activity1_score_target_TV);
        // Only card 501 is a farm visit submitted this month, so the farm-visit figure must read
        // 1/20.
        waitFor("this month", () -> fhv.getText().toString().equals("1/20"));
        assertEquals("0/4", text(dashboard, R.id.DEMONSTRATION_activity4_score_target_TV));
        assertEquals("1", text(dashboard, R.id.activeUsers_value_TV));
        assertEquals("1/36", text(dashboard, R.id.activities_actual_target_value_TVV));

        click(dashboard, R.id.grower_TV);
        waitFor("the stock", () -> screenText(dashboard).contains("Agfort\nDealers\n1\nStock in hand\n90\n"));
        assertTrue(screenText(dashboard).contains("Cumulative billing\n120\nLiquidation\n30\n"));

        click(dashboard, R.id.filter_icon_fab);
        // The filter sheet is the DialogFragment tagged Dialog; choosing second_month starts a new
        // dashboard, whose intent the test launches.
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) dashboard).getSupportFragmentManager().findFragmentByTag("Dialog");
        sheet.getView().findViewById(R.id.second_month).performClick();
        Activity lastMonth = launch(FFActivityDashboardNewActivity.class, shadowOf(dashboard).getNextStartedActivity());
        TextView demo = lastMonth.findViewById(R.id.DEMONSTRATION_activity4_score_target_TV);
        // Last month holds card 502, so demonstrations read 1/4 while farm visits read 0/20.
        waitFor("last month", () -> demo.getText().toString().equals("1/4"));
        assertEquals("0/20", text(lastMonth, R.id.FHV_activity1_score_target_TV));
    }

    @Test
    public void aFutureDayIsRefusedAndADayWithoutActivityShowsNoRecords() throws Exception {
        LoginActivity_New login = submitSignIn("ff@example.com", "field123");
        // The home is launched from the intent the sign-in started, and the history screen from
        // the home's tab.
        Activity timeline = historyTab(launch(FFMainActivityNew.class, nextStarted(login)));
        snackbarEnded(login);
        tapDay(timeline, LocalDate.now().plusDays(1));
        // afterAFrame runs on every poll, moving the clock on so the refusal can appear.
        waitFor("the refusal", () -> afterAFrame() && screenText(timeline).contains("Select current or previous date"));
        tapDay(timeline, LocalDate.now().minusDays(2));
        // Two days back has no submitted cards, so the no-records view must show and the list must
        // be hidden.
        waitFor("no records", () -> !loading(timeline)
                && timeline.findViewById(R.id.noTravelLogTV).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, timeline.findViewById(R.id.travelLogListViewDetails).getVisibility());
    }

    /** A farm visit's submission values (the fhv form's fields). */
    private static JSONObject campaignValues() throws Exception {
        return new JSONObject().put("sub_activity_id", "101").put("purpose", "Product awareness")
                .put("purpose1", "Sowing").put("contacted_person_name", "Ravi").put("feedback", "Good response")
                .put("lat_position", "16.31").put("long_position", "80.44").put("mode", "online");
    }

    /** A partner visit's submission: one product with the partner form's values, and feedback. */
    private static JSONObject partnerValues() throws Exception {
        JSONObject product = new JSONObject().put("product_id", "21").put("product_unit", "kg")
                .put("liquidation_status", "25% to 50%").put("demand_volume", "120").put("season_progress", "Mid");
        return new JSONObject().put("feedback", "Stock moving").put("lat_position", "16.3").put("long_position", "80.4")
                .put("mode", "online").put("products", new JSONArray().put(product));
    }

    /** Taps the list's row and returns the intent of the screen that opens. */
    private static Intent tap(Activity activity, ListView list, int row) {
        // performItemClick is given the adapter's view for that row, so the listener gets the view
        // a real tap would deliver.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // Robolectric does not start the next screen; the caller launches this intent itself.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Marks the seed's plan card submitted at 09:00 of the day with these values; returns it. */
    private JSONObject submit(int id, String day, JSONObject values) throws Exception {
        // Every stored submission carries an images array, empty when the caller supplied none.
        if (!values.has("images")) {
            values.put("images", new JSONArray());
        }
        // Edits the store's card in place and returns it, so callers can chain more fields onto
        // the card the server serves.
        return card(id).put("status", "submitted").put("submitted_at", day + " 09:00:00").put("submission", values);
    }

    private JSONObject card(int id) {
        JSONArray cards = server.store().list("cards");
        for (int i = 0; i < cards.length(); i++) {
            // Linear search by id; a missing id fails the test at once instead of returning null.
            if (cards.optJSONObject(i).optInt("id") == id) {
                return cards.optJSONObject(i);
            }
        }
        throw new AssertionError("no card " + id);
    }

    /** The user started his day at 08:00 of that day. */
    private void started(int userId, String day) throws Exception {
        // Appended to the store's start_stop list at 08:00, an hour before the 09:00 that submit
        // uses.
        server.store().list("start_stop").put(new JSONObject().put("user_id", userId).put("type", "start")
                .put("date", day).put("time", day + " 08:00:00").put("latitude", "16.30")
                .put("longitude", "80.43").put("mode", "online"));
    }

    /** Lets the main looper's clock run on by 100 ms, so snackbars time out and animations end. */
    private static boolean afterAFrame() {
        // Always returns true, so it can sit inside a waitFor condition and move the clock on at
        // each poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Signs in, taps the History tab of the home and opens the screen it starts. */
    private static Activity openHistory(String login, String password) throws Exception {
        return historyTab(signIn(login, password));
    }

    @SuppressWarnings("unchecked")
    private static Activity historyTab(Activity home) throws Exception {
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.history_icon);
        Intent next = nextStarted(home);
        // The class is read from the intent because a field user and a team lead open different
        // history screens, which is why the cast is unchecked.
        return launch((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
    }

    /**
     * Taps a day of the timeline's calendar: its listener gets that day, as from a tap on the
     * day's cell. First waits for the screen's first reply, today's (its list has an adapter, or
     * the no-records view shows): the screen reads each reply as the day last tapped.
     */
    private static void tapDay(Activity timeline, LocalDate day) throws Exception {
        ListView list = timeline.findViewById(R.id.travelLogListViewDetails);
        waitFor("today's reply", () -> list.getAdapter() != null
                || timeline.findViewById(R.id.noTravelLogTV).getVisibility() == View.VISIBLE);
        CompactCalendarView calendar = timeline.findViewById(R.id.compactcalendar_view);
        // CompactCalendarView keeps its listener inside a private controller field, so both fields
        // are read through reflection.
        Field controller = CompactCalendarView.class.getDeclaredField("compactCalendarController");
        controller.setAccessible(true);
        Object control = controller.get(calendar);
        // The listener is handed the day's start in the system time zone as a Date, the value a
        // tap on that cell would give.
        Field listener = control.getClass().getDeclaredField("listener");
        listener.setAccessible(true);
        ((CompactCalendarView.CompactCalendarViewListener) listener.get(control))
                .onDayClick(Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant()));
    }
}
