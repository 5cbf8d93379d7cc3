/*
 * Runs the app's older screens end to end under Robolectric against a stub server whose Store the
 * tests seed beforehand and read afterwards. Before each test, the host is given wall-clock time,
 * automatic time settings, high-accuracy location, both location permissions and an installed maps
 * package. Static helpers reach the older dashboard through the Feeds tab, tap drawer entries,
 * hand GPS fixes to LocationHandler and wait for loading dialogs to close. Each test acts through
 * real views. It then checks what the screen shows and what the server's store now holds, such as
 * start_stop rows, users and quiz answers.
 */
package com.cyvelix.asd.asd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.cyvelix.asd.AppTest;
import com.cyvelix.asd.R;
import com.cyvelix.asd.dao.QuestionsAlertDAO.TimelineQuestionsDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CardDto;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.fragments.ActivityDashboardNewFragment;
import com.cyvelix.asd.fragments.CompletedCardsDetailsFragmenttt;
import com.cyvelix.asd.fragments.CompletedCardsFragment;
import com.cyvelix.asd.fragments.ProfileFragment;
import com.cyvelix.asd.fragments.SettingsFragment;
import com.cyvelix.asd.fragments.TimelineFragment;
import com.cyvelix.asd.fragments.TravelFragment;
import com.cyvelix.asd.utils.locationutils.LocationHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;

import stubserver.Store;

/**
 * The older shell. The feed details' home icon opens DashboardActivity (its home pages
 * DashBoardFragment and PendingCardsFragment, and its drawer); the older sign-in LoginActivity,
 * which nothing opens, signs up and signs in to DashboardActivity or ManagerNDashboardActivity.
 */
public class LegacyShellTest extends AppTest {

    /**
     * Host state: automatic date, time and zone, location on and permitted, Google Maps installed
     * (start/stop need them); the framework's clock set to the app's (it tells a later day's stop).
     */
    @Before
    public void hostSettings() {
        // SystemClock.currentTimeMillis then starts from the same instant that
        // System.currentTimeMillis reports.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // A value of 1 switches the setting on; this line and the next make both time and zone
        // automatic.
        Settings.Global.putInt(context().getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.Global.putInt(context().getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        // High accuracy turns on both the GPS and the network location providers.
        Settings.Secure.putInt(context().getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        // Both permissions are granted, so a check for either one passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // A PackageInfo holding only its package name is enough for the shadow package manager to
        // report the package as installed.
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        shadowOf(context().getPackageManager()).installPackage(maps);
    }

    /** Signs in, opens the Feeds tab's first feed and taps its home icon: DashboardActivity. */
    static DashboardActivity olderDashboard(String login, String password) {
        // The Feeds tab is the route these tests use to reach DashboardActivity, because the
        // details screen of its first feed carries the home icon.
        Activity feeds = FeedsTest.feedsTab(login, password).get();
        FeedsTest.waitForText(feeds, "Demo plot walkthrough");
        // Row 0 is the first feed; openNext launches the activity that the tap started.
        FeedsTest.tapFeed(feeds, 0);
        Activity details = FeedsTest.openNext(feeds);
        FeedsTest.waitForText(details, "Demo plot walkthrough");
        // Under Robolectric the click only records the started intent. The code below reads that
        // intent and launches it by hand.
        details.findViewById(R.id.homeIV).performClick();
        Intent next = FeedsTest.next(details);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        DashboardActivity dashboard = launch(DashboardActivity.class, next);
        // startIB exists only once the home page is inflated, so finding it shows the page is up.
        waitFor("the dashboard's home page", () -> dashboard.findViewById(R.id.startIB) != null);
        // Its first replies (the day's quiz among them) are in before the user acts.
        waitForReplies();
        return dashboard;
    }

    /** Waits until no loading dialog (CommonMethods.getProgressDialog, up until its reply is in) shows. */
    static void waitForReplies() {
        // A shown dialog counts as loading when its content's first child is a ViewGroup whose own
        // first child is a ProgressBar. The wait ends when no shown dialog matches.
        waitFor("the replies", () -> ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> {
            // Dialogs that are no longer showing give null here, so dismissed dialogs left in the
            // shown list never hold up the wait.
            View content = dialog.isShowing() ? ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0) : null;
            return content instanceof ViewGroup && ((ViewGroup) content).getChildAt(0) instanceof ProgressBar;
        }));
    }

    /** Taps the drawer's entry at that position; the drawer closing shows the entry's fragment. */
    static Fragment drawerEntry(AppCompatActivity shell, int position) {
        DrawerLayout drawer = shell.findViewById(R.id.drawer_layout);
        View menu = shell.findViewById(R.id.leftNavigationRL);
        // Passing false opens the drawer without animation, so its state changes at once.
        drawer.openDrawer(menu, false);
        ((ListView) shell.findViewById(R.id.lv_drawer_menu)).performItemClick(null, position, position);
        // Idling runs the work that the click queued before the drawer closes.
        shadowOf(Looper.getMainLooper()).idle();
        drawer.closeDrawer(menu, false);
        // The extra 100 ms lets any fragment transaction posted on close run. If the entry changed
        // nothing, the previous fragment is returned, which is why callers assert its type.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return shell.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** A GPS fix, as the fused location client hands it to the app's LocationHandler. */
    static void gpsFix(DashboardActivity dashboard, double latitude, double longitude) {
        // The fix is named for the GPS provider and carries only latitude and longitude.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // A fresh LocationHandler bound to the dashboard takes the fix directly, in place of a
        // callback from the location client.
        new LocationHandler(dashboard).onLocationChanged(fix);
        // The 400 ms lets what the fix posts to the main thread run, such as the start request it
        // sends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Marks the seeded card submitted today at that time and place, as a submission does. */
    static void submittedToday(Store store, int cardId, String time, String latitude, String longitude) throws JSONException {
        // The JSON is edited in place while the stub server may be serving. The lock excludes only
        // code that also synchronizes on this store.
        synchronized (store) {
            JSONArray cards = store.list("cards");
            for (int i = 0; i < cards.length(); i++) {
                if (cards.getJSONObject(i).getInt("id") == cardId) {
                    // LocalDate prints yyyy-MM-dd, so a time of "10:00:00" yields today's date, a
                    // space, then 10:00:00. An id that no card has changes nothing, and duplicate
                    // ids are all updated.
                    cards.getJSONObject(i).put("status", "submitted").put("submitted_at", LocalDate.now() + " " + time)
                            .put("submission", new JSONObject().put("lat_position", latitude)
                                    .put("long_position", longitude).put("mode", "online"));
                }
            }
        }
    }

    /** The row of the list's pending or history card with that id, -1 when it has none. */
    static int rowOf(ListView list, String cardId) {
        for (int row = 0; row < list.getAdapter().getCount(); row++) {
            Object card = list.getAdapter().getItem(row);
            // Pending rows are CardDto, compared through String.valueOf of the card id; history
            // rows are HistoryCardsDto, compared on getPlanCardIdD. Other item types never match.
            // An id of "" finds a history row whose plan card id is empty.
            if (card instanceof CardDto ? cardId.equals(String.valueOf(((CardDto) card).getCard_id()))
                    : card instanceof HistoryCardsDto && cardId.equals(((HistoryCardsDto) card).getPlanCardIdD())) {
                return row;
            }
        }
        return -1;
    }

    /** Fills the older sign-in's steps (email, then password, then for a sign-up the mobile number). */
    static void olderSignInSteps(LoginActivity login, String... steps) {
        // Steps are matched to fields by index, so passing more than three steps would run past
        // the array.
        int[] fields = {R.id.email_edittext, R.id.password_edittext, R.id.mobile_number_edittext};
        for (int i = 0; i < steps.length; i++) {
            type(login, fields[i], steps[i]);
            // Submit is tapped after every step because the form asks for one field at a time.
            click(login, R.id.submitBT);
        }
    }

    /** Opens the older shell the older sign-in starts (after the home its parser starts). */
    @SuppressWarnings("unchecked")
    static AppCompatActivity olderShell(LoginActivity login) {
        // A one-element array lets the lambda below keep the intent it found.
        final Intent[] shell = new Intent[1];
        waitFor("the older shell", () -> {
            // Each poll drains every queued started intent. It keeps the last one whose class name
            // contains "Dashboard", which skips the home screen started first.
            for (Intent next; (next = shadowOf(login).getNextStartedActivity()) != null; ) {
                // An intent with no component is passed over and keeps the earlier choice.
                shell[0] = next.getComponent() != null && next.getComponent().getClassName().contains("Dashboard") ? next : shell[0];
            }
            return shell[0] != null;
        });
        try {
            // The class is loaded from the intent's name, so either DashboardActivity or
            // ManagerNDashboardActivity is launched through the same call.
            return launch((Class<AppCompatActivity>) Class.forName(shell[0].getComponent().getClassName()), shell[0]);
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded turns into a test failure.
            throw new AssertionError(e);
        }
    }

    @Test
    public void olderSignUpStoresTheUserWhoThenSignsInToTheOlderDashboard() {
        LoginActivity login = launch(LoginActivity.class, new Intent(context(), LoginActivity.class));
        // Sign-up mode makes the form ask for the mobile number as a third step.
        click(login, R.id.sign_up);
        olderSignInSteps(login, "new.user@example.com", "fresh1234", "9000000099");
        TextView title = login.findViewById(R.id.signinTV);
        // The title changing back to the sign-in text shows that the sign-up reply has been
        // handled.
        waitFor("the sign-in form", () -> title.getText().toString().equals(login.getString(R.string.sign_in)));
        JSONObject user = server.store().userByLogin("new.user@example.com");
        assertEquals("9000000099", user.optString("phone_number"));
        assertEquals("4", user.optString("roleid"));

        // Signing in takes only two steps, email and password.
        olderSignInSteps(login, "new.user@example.com", "fresh1234");
        assertEquals(DashboardActivity.class, olderShell(login).getClass());
    }

    @Test
    public void olderSignUpWithARegisteredEmailStaysOnTheForm() {
        LoginActivity login = launch(LoginActivity.class, new Intent(context(), LoginActivity.class));
        click(login, R.id.sign_up);
        // The user count is taken before the attempt, so the check at the end can show that
        // nothing was added.
        int users = server.store().list("users").length();
        olderSignInSteps(login, "ff@example.com", "fresh1234", "9000000099");
        // One second of looper time lets the request go out and its dialog appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The wait ends once the latest dialog is absent or no longer showing.
        waitFor("the reply", () -> !(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // The title still reads sign-up, so the form did not move on to sign-in.
        assertEquals(login.getString(R.string.sign_up), ((TextView) login.findViewById(R.id.signinTV)).getText().toString());
        assertEquals(users, server.store().list("users").length());
    }

    @Test
    public void managerSignsInOnTheOlderScreenToTheManagerShellWithItsDashboardEntry() {
        LoginActivity login = launch(LoginActivity.class, new Intent(context(), LoginActivity.class));
        olderSignInSteps(login, "manager@example.com", "manager123");
        AppCompatActivity shell = olderShell(login);
        assertEquals(ManagerNDashboardActivity.class, shell.getClass());
        // The manager shell's drawer lists exactly four entries; the asserts below open those at
        // positions 2 and 3.
        assertEquals(4, ((ListView) shell.findViewById(R.id.lv_drawer_menu)).getAdapter().getCount());
        assertTrue(drawerEntry(shell, 2) instanceof TimelineFragment);
        assertTrue(drawerEntry(shell, 3) instanceof ActivityDashboardNewFragment);
    }

    @Test
    public void feedDetailsHomeOpensTheOlderDashboardWhoseDrawerOpensProfileHistoryTravelAndSettings() throws JSONException {
        // Card 501 is marked submitted today before sign-in, so the history list has it when it
        // loads.
        submittedToday(server.store(), 501, "10:00:00", "16.5062", "80.6480");
        DashboardActivity dashboard = olderDashboard("ff@example.com", "field123");
        // The wait ends when the seeded pending cards show on the home page.
        waitFor("the pending cards", () -> screenText(dashboard).contains("Tenali"));
        assertEquals("Feeds", ((TextView) dashboard.findViewById(R.id.feeds_value_TV)).getText().toString());
        // Starting needs a fix after the tap, so a start_stop row appears on the server only once
        // gpsFix has run.
        click(dashboard, R.id.startIB);
        gpsFix(dashboard, 16.3067, 80.4365);
        waitFor("the start on the server", () -> server.store().list("start_stop").length() == 1);
        assertTrue(drawerEntry(dashboard, 0) instanceof ProfileFragment);
        waitFor("the profile", () -> screenText(dashboard).contains("EMP102"));
        assertTrue(drawerEntry(dashboard, 2) instanceof TravelFragment);
        assertTrue(drawerEntry(dashboard, 3) instanceof SettingsFragment);
        // History is opened last, after the start, so the list also holds the day-start row
        // checked below.
        assertTrue(drawerEntry(dashboard, 1) instanceof CompletedCardsFragment);
        ListView cards = dashboard.findViewById(R.id.completedListView);
        waitFor("today's card", () -> cards.getAdapter() != null && rowOf(cards, "501") >= 0);
        int row = rowOf(cards, "501");
        // The day's start, the row without a card: made by the user himself, as his own cards are.
        int start = rowOf(cards, "");
        assertEquals("self", ((TextView) cards.getAdapter().getView(start, null, cards).findViewById(R.id.managerTV)).getText().toString());
        // Tapping the row with the card's own view opens the details fragment for that card.
        cards.performItemClick(cards.getAdapter().getView(row, null, cards), row, row);
        waitFor("its details", () -> dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container)
                instanceof CompletedCardsDetailsFragmenttt && screenText(dashboard).contains("Maize MH-101"));
    }

    @Test
    public void fieldForceManagersOlderDrawerOpensTheTeamTimelineAndAMembersDay() throws JSONException {
        // Card 507 is marked submitted today for this role's team member, whose day log the test
        // opens.
        submittedToday(server.store(), 507, "11:00:00", "17.9689", "79.5941");
        DashboardActivity dashboard = olderDashboard("ffm@example.com", "lead1234");
        // For this role, position 2 of the drawer is the team timeline; for the field user it is
        // Travel.
        assertTrue(drawerEntry(dashboard, 2) instanceof TimelineFragment);
        // The team list is shown in the view with the travel log's id.
        ListView team = dashboard.findViewById(R.id.travelLogListView);
        waitFor("the team", () -> screenText(dashboard).contains("Tarun Team"));
        // Row 0 is the first team member; tapping it opens that member's day.
        team.performItemClick(team.getAdapter().getView(0, null, team), 0, 0);
        waitFor("his day log", () -> screenText(dashboard).contains("Warangal East"));
    }

    @Test
    public void dayStartedAndStoppedOnTheOlderDashboardIsTheTravelLogsDay() {
        DashboardActivity dashboard = olderDashboard("ff@example.com", "field123");
        click(dashboard, R.id.startIB);
        gpsFix(dashboard, 16.3067, 80.4365);
        waitFor("the start on the server", () -> server.store().list("start_stop").length() == 1);
        // The network is up, so the start is sent at once and marked online.
        assertEquals("online", server.store().list("start_stop").optJSONObject(0).optString("mode"));
        // After the start, the stop button shows.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.stopIB).getVisibility());
        NotificationManager notifications = (NotificationManager) dashboard.getSystemService(Context.NOTIFICATION_SERVICE);
        // The start notification is posted under id 1.
        Notification started = shadowOf(notifications).getNotification(1);
        assertEquals("Your day activity started", shadowOf(started).getContentText().toString());
        // Android 8 and later drop a notification whose channel does not exist.
        assertNotNull(started.getChannelId());
        assertNotNull(notifications.getNotificationChannel(started.getChannelId()));
        // A second fix at another place comes before the stop; the day's distance is measured
        // between the two.
        gpsFix(dashboard, 16.5062, 80.6480);
        click(dashboard, R.id.stopIB);
        // A second start_stop row is the stop.
        waitFor("the stop on the server", () -> server.store().list("start_stop").length() == 2);
        assertEquals(dashboard.getString(R.string.your_day_stopped_now), latestToast());

        assertTrue(drawerEntry(dashboard, 2) instanceof TravelFragment);
        ListView days = dashboard.findViewById(R.id.travelLogListView);
        waitFor("the days", () -> days.getAdapter() != null && days.getAdapter().getCount() > 0);
        TextView km = days.getAdapter().getView(0, null, days).findViewById(R.id.travelDistance);
        // The first day's distance text must match exactly, trailing space included.
        assertEquals("32 ", km.getText().toString());
        // Tapping the day opens its log, which must list both the start and the stop.
        days.performItemClick(days.getAdapter().getView(0, null, days), 0, 0);
        waitFor("the day's log", () -> screenText(dashboard).contains("Day started") && screenText(dashboard).contains("Day stopped"));
    }

    @Test
    public void dayStartedOfflineIsSentBySettingsSync() {
        DashboardActivity dashboard = olderDashboard("ff@example.com", "field123");
        ConnectivityManager connectivity = (ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(connectivity);
        // The active network is kept so it can be restored after the offline part.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the app treat the device as offline.
        network.setActiveNetworkInfo(null);
        click(dashboard, R.id.startIB);
        gpsFix(dashboard, 16.3067, 80.4365);
        // While offline, the start reaches the server not at all.
        assertEquals(0, server.store().list("start_stop").length());

        network.setActiveNetworkInfo(online);
        assertTrue(drawerEntry(dashboard, 3) instanceof SettingsFragment);
        // The sync button in Settings sends what was kept offline, and the start arrives marked
        // offline.
        click(dashboard, R.id.syncBT);
        waitFor("the synced start", () -> server.store().list("start_stop").length() == 1);
        assertEquals("offline", server.store().list("start_stop").optJSONObject(0).optString("mode"));
        waitFor("the sync's toast", () -> dashboard.getString(R.string.offline_data_successfully_synced_please_wait_few_seconds)
                .equals(latestToast()));
    }

    @Test
    public void pendingProfileCardOpensItsSubmissionOnlyOnceTheDayIsStarted() {
        DashboardActivity dashboard = olderDashboard("ffm@example.com", "lead1234");
        // The pending button opens the pager of pending cards.
        click(dashboard, R.id.pendingBT);
        // The pager sets its pages in an AsyncTask's onPostExecute, so the list comes a little later.
        waitFor("the profile card", () -> {
            ListView list = dashboard.findViewById(R.id.cardsListViewId);
            return list != null && list.getAdapter() != null && rowOf(list, "506") >= 0;
        });
        ListView cards = dashboard.findViewById(R.id.cardsListViewId);
        int row = rowOf(cards, "506");
        // The first tap comes before the day is started, so a prompt shows instead of the
        // submission screen.
        cards.performItemClick(cards.getAdapter().getView(row, null, cards), row, row);
        waitFor("the start-your-day prompt", () -> ShadowDialog.getLatestDialog() != null && ((TextView) ShadowDialog
                .getLatestDialog().findViewById(R.id.text)).getText().toString().equals(dashboard.getString(R.string.field_activity_not_started)));

        click(dashboard, R.id.startIB);
        gpsFix(dashboard, 16.3067, 80.4365);
        // Once the day is started, the same row starts ProfileSubmissionActivity.
        cards.performItemClick(cards.getAdapter().getView(row, null, cards), row, row);
        Intent submission = FeedsTest.next(dashboard);
        assertEquals(ProfileSubmissionActivity.class.getName(), submission.getComponent().getClassName());
        // The card travels inside the bundle "SubmissionDetails" under the key "details".
        CardDto card = (CardDto) submission.getBundleExtra("SubmissionDetails").getSerializable("details");
        assertEquals("Narasaraopet", card.getVillage());
    }

    /** Ticks the quiz option with that text and taps Next. */
    static void answer(Dialog quiz, String option) {
        // Every button whose text matches is ticked; if none matches, the selection is left as it
        // was.
        RadioGroup options = quiz.findViewById(R.id.radio_group_TV);
        for (int i = 0; i < options.getChildCount(); i++) {
            if (((RadioButton) options.getChildAt(i)).getText().toString().equals(option)) {
                ((RadioButton) options.getChildAt(i)).setChecked(true);
            }
        }
        // Next is tapped even when nothing was ticked, which is how the error message is reached.
        quiz.findViewById(R.id.next_BTN).performClick();
    }

    /** Starts the day on the older dashboard and opens the quiz its reminder brings a minute on. */
    private DashboardActivity startedDayWithItsQuiz() {
        DashboardActivity dashboard = olderDashboard("ff@example.com", "field123");
        click(dashboard, R.id.startIB);
        gpsFix(dashboard, 16.3067, 80.4365);
        waitFor("the start on the server", () -> server.store().list("start_stop").length() == 1);
        // The quiz the start asked for has come, so its reminder is due a minute on.
        waitForReplies();

        // Looper time is run 61 seconds ahead, one second past the reminder's minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The reminder starts DashboardActivity again; launching that intent brings up the quiz
        // dialog.
        Intent reminder = FeedsTest.next(dashboard);
        assertEquals(DashboardActivity.class.getName(), reminder.getComponent().getClassName());
        launch(DashboardActivity.class, reminder);
        // proceed_fab exists only in the quiz dialog, so finding it marks the quiz as open.
        waitFor("the quiz", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.proceed_fab) != null);
        return dashboard;
    }

    @Test
    public void startingTheDayBringsUpTheDaysQuizWhoseAnswersTheServerScores() {
        startedDayWithItsQuiz();
        Dialog quiz = ShadowDialog.getLatestDialog();
        // Proceed shows the first question.
        quiz.findViewById(R.id.proceed_fab).performClick();
        assertEquals("Which season is maize sown in?", ((TextView) quiz.findViewById(R.id.question_TV)).getText().toString());
        // Next with no option ticked shows the error message and stays on the question.
        quiz.findViewById(R.id.next_BTN).performClick();
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.error_msg_TV).getVisibility());
        answer(quiz, "Kharif");
        // Two answers are given, and the score of 1/2 below means exactly one of them is right.
        answer(quiz, "10");
        quiz.findViewById(R.id.submit_BTN).performClick();
        assertEquals("Your Total Score is : 1/2", ((TextView) quiz.findViewById(R.id.score_TV)).getText().toString());
        waitFor("the answers on the server", () -> server.store().list("timeline_quiz_answers").length() == 2);
        JSONArray answers = server.store().list("timeline_quiz_answers");
        // The server stores one row per answer; their scores add up to the same 1.
        assertEquals(1, answers.optJSONObject(0).optInt("score") + answers.optJSONObject(1).optInt("score"));
    }

    @Test
    public void aQuizAnsweredOfflineIsKeptWhenItsScoreIsClosed() {
        answerOfflineAndCloseTheScore(startedDayWithItsQuiz());
    }

    @Test
    public void theManagerShellsQuizAnsweredOfflineIsKeptWhenItsScoreIsClosed() {
        LoginActivity login = launch(LoginActivity.class, new Intent(context(), LoginActivity.class));
        olderSignInSteps(login, "manager@example.com", "manager123");
        AppCompatActivity shell = olderShell(login);
        assertEquals(ManagerNDashboardActivity.class, shell.getClass());
        // The manager shell brings up its quiz right after sign-in, without a day start.
        waitFor("the quiz", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.proceed_fab) != null);
        waitForReplies();
        answerOfflineAndCloseTheScore(shell);
    }

    /** Answers the open quiz, submits it offline and closes its score: the quiz stays, unsent. */
    private void answerOfflineAndCloseTheScore(Activity screen) {
        Dialog quiz = ShadowDialog.getLatestDialog();
        quiz.findViewById(R.id.proceed_fab).performClick();
        answer(quiz, "Kharif");
        answer(quiz, "10");

        // The network is dropped only now, so the quiz itself loaded online.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        quiz.findViewById(R.id.submit_BTN).performClick();
        // Closing the score is the step after which the offline toast shows and the quiz is kept.
        quiz.findViewById(R.id.ok_BTN).performClick();
        assertEquals("Quiz not submitted, please check your network connection", latestToast());
        // Both questions are still in the local database, ready to be answered again.
        assertEquals(2, TimelineQuestionsDAO.getInstance().getQuestonsList(DatabaseContext.getDBObject(1)).size());
        // No answer reached the server.
        assertEquals(0, server.store().list("timeline_quiz_answers").length());
    }
}
