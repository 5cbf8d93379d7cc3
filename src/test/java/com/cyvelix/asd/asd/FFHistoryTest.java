package com.cyvelix.asd.asd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelix.asd.AppTest;
import com.cyvelix.asd.R;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

/** Jobs 19-22: the field force's timeline, card details, team timeline and dashboard. */
public class FFHistoryTest extends AppTest {

    @Test
    public void todaysTimelineShowsTheCardSubmittedToday() throws Exception {
        String today = LocalDate.now().toString();
        startedAndSubmitted(102, today);
        Activity timeline = openHistory("ff@example.com", "field123");
        ListView list = timeline.findViewById(R.id.travelLogListViewDetails);
        waitFor("today's list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertTrue(screenText(timeline).contains("Farm & Home Visit"));
    }

    @Test
    public void pastDayOpensTheCardDetails() throws Exception {
        LocalDate yesterday = LocalDate.now().minusDays(1);
        startedAndSubmitted(102, yesterday.toString());
        Activity timeline = openHistory("ff@example.com", "field123");
        tapDay(timeline.findViewById(R.id.compactcalendar_view), yesterday);
        ListView list = timeline.findViewById(R.id.travelLogListViewDetails);
        waitFor("yesterday's list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2
                && screenText(timeline).contains("Kondapur"));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent next = shadowOf(timeline).getNextStartedActivity();
        assertEquals(FFTimelineCampaignDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity details = launch(FFTimelineCampaignDetailsActivity.class, next);
        waitFor("the card", () -> screenText(details).contains("Seed talk"));
        System.out.println("DETAILS:\n" + screenText(details));
    }

    @Test
    public void teamLeadOpensAMembersDay() throws Exception {
        String today = LocalDate.now().toString();
        startedAndSubmitted(104, today);
        Activity team = openHistory("ffm@example.com", "lead1234");
        assertEquals(FFMTimelineActivity.class, team.getClass());
        ListView list = team.findViewById(R.id.travelLogListView);
        waitFor("the team", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        System.out.println("TEAM:\n" + screenText(team));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = shadowOf(team).getNextStartedActivity();
        Activity member = launch(FF_Manager_FFListActivity.class, next);
        ListView cards = member.findViewById(R.id.travelLogListViewDetails);
        waitFor("the member's day", () -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2);
        System.out.println("MEMBER:\n" + screenText(member));
    }

    @Test
    public void dashboardCountsTheMonthsSubmissions() throws Exception {
        String today = LocalDate.now().toString();
        startedAndSubmitted(102, today);
        Activity home = signIn("ff@example.com", "field123");
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.dashboard_icon);
        Intent next = nextStarted(home);
        Activity dashboard = launch(FFActivityDashboardNewActivity.class, next);
        TextView fhv = dashboard.findViewById(R.id.FHV_activity1_score_target_TV);
        waitFor("the dashboard", () -> fhv.getText().toString().equals("1/20"));
        System.out.println("DASH:\n" + screenText(dashboard));
        click(dashboard, R.id.grower_TV);
        TextView dealers = dashboard.findViewById(R.id.txt_dealer);
        waitFor("the stock", () -> dealers.getText().toString().equals("Dealers"));
        System.out.println("DASH2:\n" + screenText(dashboard));
    }

    /** The user started his day and submitted a farm visit at 00:00 of that day. */
    private void startedAndSubmitted(int userId, String day) throws Exception {
        server.store().list("start_stop").put(new JSONObject()
                .put("user_id", userId).put("type", "start").put("date", day).put("time", day + " 00:00:01")
                .put("latitude", "16.30").put("longitude", "80.43").put("mode", "online"));
        server.store().list("cards").put(new JSONObject().put("id", server.store().nextId("cards")).put("user_id", userId)
                .put("activity", "Farm & Home Visit").put("key_value", "FARM_AND_HOME_VISIT")
                .put("village_name", "Kondapur").put("village_id", "11").put("status", "submitted")
                .put("submitted_at", day + " 00:00:02").put("activity_coins", "10")
                .put("submission", new JSONObject().put("purpose", "Seed talk").put("lat_position", "16.31")
                        .put("long_position", "80.44").put("mode", "online").put("images", new JSONArray())));
        if (server.store().list("dynamic_form").length() == 0) {
            JSONArray steps = new JSONArray();
            for (String label : new String[] {"Sub activity", "Purpose", "Farmer name", "Feedback", "Photos"}) {
                steps.put(new JSONObject().put("fields", new JSONArray().put(new JSONObject().put("label", label))));
            }
            server.store().list("dynamic_form").put(new JSONObject().put("fhv", new JSONObject().put("steps", steps)));
        }
    }

    /** Signs in, taps the History tab of the home and opens the screen it starts. */
    @SuppressWarnings("unchecked")
    static Activity openHistory(String login, String password) throws Exception {
        Activity home = signIn(login, password);
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.history_icon);
        Intent next = nextStarted(home);
        return launch((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
    }

    /** Taps a day of the calendar: its listener gets that day, as a tap on the day cell does. */
    static void tapDay(CompactCalendarView calendar, LocalDate day) throws Exception {
        Field controller = CompactCalendarView.class.getDeclaredField("compactCalendarController");
        controller.setAccessible(true);
        Object control = controller.get(calendar);
        Field listener = control.getClass().getDeclaredField("listener");
        listener.setAccessible(true);
        ((CompactCalendarView.CompactCalendarViewListener) listener.get(control))
                .onDayClick(Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant()));
    }
}
