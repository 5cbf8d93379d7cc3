/*
 * Exercises the app's push handling by resolving the single MESSAGING_EVENT service from the
 * manifest, building it with Robolectric and handing it data messages whose type, title and
 * message are all made from one type word. Most tests sign in first and then check shared effects
 * through helpers: the item and group-summary notifications (ids 0 and 100) and where a tap leads,
 * the noti and noti_header flags, the role's inbox listing, and one successful MyWorker run. The
 * static feed_noti_boolean is reset before each test because it outlives a test. Other tests cover
 * a message without a type, one before sign-in, a new push token and the activity that handles a
 * notification tap.
 */
package com.cyvelix.asd.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.cyvelix.asd.AppTest;
import com.cyvelix.asd.R;
import com.cyvelix.asd.asd.DashboardActivity;
import com.cyvelix.asd.asd.FFMainActivityNew;
import com.cyvelix.asd.asd.ManagerMainActivityNew;
import com.cyvelix.asd.asd.Manager_Notifications_Activity;
import com.cyvelix.asd.asd.Notifications_Activity;
import com.cyvelix.asd.asd.PushNotificationHandlerActivity;
import com.cyvelix.asd.dao.NotificationsDAO;
import com.cyvelix.asd.dao.iFive.NotificationData;
import com.cyvelix.asd.db.DBHandler;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Push messages, as the host hands them to the messaging service the manifest registers,
 * and the push token that sign-in sends.
 */
public class MyFirebaseMessagingServiceTest extends AppTest {

    @Before
    public void clearFeedFlag() {
        // A feed message sets this static flag, so without the reset an earlier test's value would
        // still be there.
        FFMainActivityNew.feed_noti_boolean = false;
    }

    @Test
    public void feedMessageShowsFixedWordingAndSetsTheFeedBadge() throws Exception {
        // A feed ignores the sent title and text and shows fixed wording; it sets the badge but
        // not the bell.
        deliverAfterSignIn("ff@example.com", "field123", "feed");
        assertShown("New insight received!", "Tap to explore", FFMainActivityNew.class);
        assertTrue(FFMainActivityNew.feed_noti_boolean);
        assertFlags(true, false);
        assertInInbox(Notifications_Activity.class, "feed");
        assertWorkerRan();
    }

    @Test
    public void startMessageReachesTheManagerWithTheBell() throws Exception {
        // Seeds the counter with 7 so that the assert below shows the start message resets it to
        // 0.
        PreferenceConnector.writeInteger(context(), "feeds_count_notification", 7);
        deliverAfterSignIn("manager@example.com", "manager123", "start");
        // A manager's tap opens ManagerMainActivityNew and its inbox is
        // Manager_Notifications_Activity; the field-force roles use FFMainActivityNew and
        // Notifications_Activity.
        assertShown("Title start", "Message start", ManagerMainActivityNew.class);
        assertEquals(0, PreferenceConnector.readInteger(context(), "feeds_count_notification", -1));
        assertFlags(false, true);
        assertInInbox(Manager_Notifications_Activity.class, "start");
        assertWorkerRan();
    }

    @Test
    public void stopMessageReachesTheFieldForceManager() throws Exception {
        deliverAfterSignIn("ffm@example.com", "lead1234", "stop");
        assertShown("Title stop", "Message stop", FFMainActivityNew.class);
        assertFlags(false, true);
        assertInInbox(Notifications_Activity.class, "stop");
        assertWorkerRan();
    }

    @Test
    public void submitMessageReachesTheManager() throws Exception {
        deliverAfterSignIn("manager@example.com", "manager123", "submit");
        assertShown("Title submit", "Message submit", ManagerMainActivityNew.class);
        assertFlags(false, true);
        assertInInbox(Manager_Notifications_Activity.class, "submit");
        assertWorkerRan();
    }

    @Test
    public void syncMessageReachesTheFieldForceUser() throws Exception {
        deliverAfterSignIn("team@example.com", "team1234", "sync");
        assertShown("Title sync", "Message sync", FFMainActivityNew.class);
        assertFlags(false, true);
        assertInInbox(Notifications_Activity.class, "sync");
        assertWorkerRan();
    }

    @Test
    public void managerReviewMessageReachesTheFieldForceUser() throws Exception {
        deliverAfterSignIn("ff@example.com", "field123", "manager_review");
        assertShown("Title manager_review", "Message manager_review", FFMainActivityNew.class);
        assertFlags(false, true);
        assertInInbox(Notifications_Activity.class, "manager_review");
        assertWorkerRan();
    }

    @Test
    public void messagesStackUnderOneSummaryThatShowsTheLatest() throws Exception {
        // Two messages give three notifications: items 0 and 1 and a single summary at id 100,
        // which is replaced rather than added, so it shows the latest title, Title sync.
        deliverAfterSignIn("ff@example.com", "field123", "submit");
        messagingService().onMessageReceived(message("sync"));
        List<Notification> posted = shadowOf(notifications()).getAllNotifications();
        assertEquals(3, posted.size());
        assertEquals("Title submit", title(shadowOf(notifications()).getNotification(0)));
        assertEquals("Title sync", title(shadowOf(notifications()).getNotification(1)));
        assertEquals("Title sync", title(shadowOf(notifications()).getNotification(100)));
        // noti_value reads 2 after the two messages, the same as the number of items posted.
        assertEquals(2, PreferenceConnector.readInteger(context(), "noti_value", 0));
        Activity inbox = launch(Notifications_Activity.class, new Intent(context(), Notifications_Activity.class));
        assertTrue(screenText(inbox).contains("Title submit"));
        assertTrue(screenText(inbox).contains("Title sync"));
    }

    @Test
    public void unknownTypeGivesAnItemWithoutBadgeOrBell() throws Exception {
        // weather is not a named type: item 0 is still posted, but no summary is posted and
        // neither flag is set.
        deliverAfterSignIn("ff@example.com", "field123", "weather");
        assertEquals("Title weather", title(shadowOf(notifications()).getNotification(0)));
        assertNull(title(shadowOf(notifications()).getNotification(100)));
        assertFlags(false, false);
        assertInInbox(Notifications_Activity.class, "weather");
    }

    @Test
    public void messageWithoutATypeIsShownAndStoredLikeAnUnknownOne() throws Exception {
        nextStarted(submitSignIn("ff@example.com", "field123"));
        // No type entry is added; the inbox check for none matches only the Title none and Message
        // none given here.
        messagingService().onMessageReceived(new RemoteMessage.Builder("123456789@gcm.googleapis.com")
                .addData("title", "Title none").addData("message", "Message none").build());
        assertEquals("Title none", title(shadowOf(notifications()).getNotification(0)));
        assertInInbox(Notifications_Activity.class, "none");
    }

    @Test
    public void messageBeforeAnyoneSignedInIsNeitherShownNorStored() throws Exception {
        // With no sign-in nothing is posted or stored, yet MyWorker still runs.
        messagingService().onMessageReceived(message("start"));
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        assertFlags(false, false);
        // Opens the database through DBHandler before DatabaseContext.getDBObject(1) is used to
        // read the stored list.
        DBHandler.getInstance(context());
        assertTrue(NotificationsDAO.getInstance().getNotificationsList(DatabaseContext.getDBObject(1)).isEmpty());
        assertWorkerRan();
    }

    @Test
    public void messageThatStartsTheProcessOfASignedInUserIsShownAndStored() throws Exception {
        // Only roleid 4 is saved, without a sign-in flow; that is enough for the message to be
        // shown with the field-force home and stored.
        PreferenceConnector.writeString(context(), "roleid", "4");
        messagingService().onMessageReceived(message("submit"));
        assertShown("Title submit", "Message submit", FFMainActivityNew.class);
        assertInInbox(Notifications_Activity.class, "submit");
    }

    @Test
    public void refreshedTokenIsKeptAndSentWithTheNextSignInByMobile() {
        // The token is kept under the device_identifier string resource as its key, and a later
        // sign-in by mobile number sends it to the server's record for user 102.
        messagingService().onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", PreferenceConnector.readString(context(),
                context().getString(R.string.device_identifier), ""));
        nextStarted(submitSignIn("9000000004", "field123"));
        assertEquals("fcm-token-1", server.store().userById(102).optString("device_identifier"));
    }

    @Test
    public void notificationHandlerClearsTheTrayAndOpensTheFeedItPointsAt() throws Exception {
        // Signs in and posts notifications first, so the handler has a tray to clear.
        deliverAfterSignIn("ff@example.com", "field123", "feed");
        NotificationData feed = new NotificationData();
        feed.setNotificationType("feed");
        feed.setFeedId(31);
        // The tap carries a NotificationData for feed 31 under the notification_data key.
        Intent tap = new Intent(context(), PushNotificationHandlerActivity.class)
                .putExtra(context().getString(R.string.notification_data), feed);
        Activity handler = launch(PushNotificationHandlerActivity.class, tap);

        // The handler must forward to DashboardActivity with coming_from set to the notification
        // string and the same data, clear every notification and finish.
        Intent opened = nextStarted(handler);
        assertEquals(DashboardActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(context().getString(R.string.notification),
                opened.getStringExtra(context().getString(R.string.coming_from)));
        NotificationData passed = (NotificationData) opened.getSerializableExtra(context().getString(R.string.notification_data));
        assertEquals("feed", passed.getNotificationType());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        assertTrue(handler.isFinishing());
    }

    /** The one service the manifest registers for MESSAGING_EVENT, created as the host creates it. */
    static FirebaseMessagingService messagingService() {
        // The action and package narrow the query to this app's services, and exactly one must
        // match.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context().getPackageName());
        List<ResolveInfo> services = context().getPackageManager().queryIntentServices(event, 0);
        assertEquals(1, services.size());
        try {
            // The class named in the manifest is loaded and must extend FirebaseMessagingService,
            // or asSubclass throws ClassCastException.
            Class<? extends FirebaseMessagingService> type = Class.forName(services.get(0).serviceInfo.name)
                    .asSubclass(FirebaseMessagingService.class);
            // create() runs onCreate, as the system does before handing the service a message.
            return Robolectric.buildService(type, event).create().get();
        } catch (ClassNotFoundException e) {
            // A manifest entry whose class cannot be loaded fails the test.
            throw new AssertionError(e);
        }
    }

    static RemoteMessage message(String type) {
        // For type sync the data is type sync, title Title sync and message Message sync; the
        // assertions match on these derived strings.
        return new RemoteMessage.Builder("123456789@gcm.googleapis.com")
                .addData("type", type).addData("title", "Title " + type).addData("message", "Message " + type).build();
    }

    /** Signs in (the role and its home are saved) and hands the service a data message. */
    private static void deliverAfterSignIn(String login, String password, String type) {
        // Sign-in comes first because a message received before anyone has signed in is neither
        // shown nor stored.
        nextStarted(submitSignIn(login, password));
        messagingService().onMessageReceived(message(type));
    }

    private static NotificationManager notifications() {
        return context().getSystemService(NotificationManager.class);
    }

    private static String title(Notification notification) {
        // Returns null for a notification that was never posted, so a missing summary reads as a
        // null title.
        return notification == null ? null : notification.extras.getString(Notification.EXTRA_TITLE);
    }

    /** The first item (id 0) and its group summary (id 100) show this text; a tap opens the home. */
    private static void assertShown(String title, String text, Class<? extends Activity> home) throws Exception {
        // Exactly two notifications are expected for one message: the item at id 0 and its summary
        // at id 100.
        Notification item = shadowOf(notifications()).getNotification(0);
        Notification summary = shadowOf(notifications()).getNotification(100);
        assertEquals(2, shadowOf(notifications()).getAllNotifications().size());
        assertEquals(title, title(item));
        assertEquals(text, item.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(title, title(summary));
        assertEquals(item.getGroup(), summary.getGroup());
        // Both notifications share a group and only the summary carries FLAG_GROUP_SUMMARY, so the
        // item stacks under it.
        assertTrue((summary.flags & Notification.FLAG_GROUP_SUMMARY) != 0);
        assertFalse((item.flags & Notification.FLAG_GROUP_SUMMARY) != 0);
        // Sending the content intent starts an activity, and the next started one must be the
        // role's home.
        item.contentIntent.send();
        Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(home.getName(), tapped.getComponent().getClassName());
    }

    /** The badge ("noti": a feed) and the bell ("noti_header": every other named type). */
    private static void assertFlags(boolean badge, boolean bell) {
        // Both flags default to false when unset, so a message that sets neither reads as false,
        // false.
        assertEquals(badge, PreferenceConnector.readBoolean(context(), "noti", false));
        assertEquals(bell, PreferenceConnector.readBoolean(context(), "noti_header", false));
    }

    /** The inbox the role's bell opens lists the message's own title and text. */
    private static void assertInInbox(Class<? extends Activity> inbox, String type) {
        // Launches the inbox fresh so that it reads what was stored; the whole screen text becomes
        // the failure message.
        String shown = screenText(launch(inbox, new Intent(context(), inbox)));
        assertTrue(shown, shown.contains("Title " + type) && shown.contains("Message " + type));
    }

    /** MyWorker was enqueued through WorkManager and ran. */
    private static void assertWorkerRan() {
        waitFor("MyWorker", () -> {
            try {
                // Work is looked up by MyWorker's class name as its tag; exactly one run must
                // exist and must have succeeded, so a second enqueue would keep the wait from
                // passing.
                List<WorkInfo> runs = WorkManager.getInstance(context()).getWorkInfosByTag(MyWorker.class.getName()).get();
                return runs.size() == 1 && runs.get(0).getState() == WorkInfo.State.SUCCEEDED;
            } catch (Exception e) {
                // Exceptions from get() become assertion failures instead of being retried by the
                // wait.
                throw new AssertionError(e);
            }
        });
    }
}
