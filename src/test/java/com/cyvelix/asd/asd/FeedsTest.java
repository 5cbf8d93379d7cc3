package com.cyvelix.asd.asd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.cyvelix.asd.AppTest;
import com.cyvelix.asd.R;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.db_iFive.dao.FeedsDAO;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The feeds of both homes' Feeds tab, feed details, media and sharing. */
public class FeedsTest extends AppTest {

    /** Signs in, taps the home's Feeds tab and opens the feeds screen it starts. */
    static ActivityController<? extends Activity> feedsTab(String login, String password) {
        Activity home = signIn(login, password);
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.feeds_icon);
        return open(next(home));
    }

    /**
     * The next activity or share the app starts, as nextStarted, but past the runtime permission
     * requests (the homes ask for theirs at any time).
     */
    static Intent next(Activity activity) {
        final Intent[] next = new Intent[1];
        waitFor("a started activity", () -> {
            next[0] = shadowOf(activity).getNextStartedActivity();
            return next[0] != null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next[0].getAction());
        });
        return next[0];
    }

    /** Creates, starts and resumes the activity the intent names, keeping its controller. */
    @SuppressWarnings("unchecked")
    static ActivityController<? extends Activity> open(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen the activity starts next. */
    static Activity openNext(Activity from) {
        return open(next(from)).get();
    }

    /** Waits until the window, laid out, shows the text. */
    static void waitForText(Activity activity, String text) {
        waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return screenText(activity).contains(text);
        });
    }

    /** Waits for the latest dialog to be the one that holds the view (loading dialogs come and go). */
    static Dialog dialogWith(int id) {
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps row i of the activity's feed list. */
    static void tapFeed(Activity activity, int i) {
        ListView list = activity.findViewById(R.id.feedsLV);
        list.performItemClick(list.getChildAt(i), i, i);
    }

    /** Whether the server has stored a read mark of the user for the feed. */
    boolean readOnServer(int userId, int feedId) {
        JSONArray reads = server.store().list("feed_reads");
        for (int i = 0; i < reads.length(); i++) {
            if (reads.optJSONObject(i).optInt("user_id") == userId && reads.optJSONObject(i).optInt("feed_id") == feedId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void fieldForceOpensAFeedWhichTheServerMarksReadAndPlaysItsVideo() {
        ActivityController<? extends Activity> feeds = feedsTab("ff@example.com", "field123");
        assertEquals(FFFeedsActivity.class, feeds.get().getClass());
        waitForText(feeds.get(), "Demo plot walkthrough");

        tapFeed(feeds.get(), 0);
        Activity details = openNext(feeds.get());
        assertEquals(FeedDetailsActivity_iFive.class, details.getClass());
        waitForText(details, "Demo plot walkthrough");
        // The feed lists read the opened feed back as read.
        assertTrue(FeedsDAO.getInstance().getRecords_save_share(DatabaseContext.getDBObject(0)).stream()
                .anyMatch(feed -> feed.feedId == 14 && feed.isRead));

        shadowOf(details.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        details.findViewById(R.id.videoPlayIV).performClick();
        Intent video = next(details);
        assertEquals(VideoPlayActivity_iFive.class.getName(), video.getComponent().getClassName());
        assertEquals(details.getString(R.string.common_image_url) + "demo_plot_walkthrough.mp4", video.getStringExtra("videoUrl"));
        open(video);

        // Back on the list, the feeds screen sends the read marks before it reloads.
        assertFalse(readOnServer(102, 14));
        feeds.pause().resume();
        waitFor("the read mark on the server", () -> readOnServer(102, 14));
    }

    @Test
    public void managerSharesAVideoFeedOnWhatsAppAsTheDownloadedFile() throws Exception {
        ActivityController<? extends Activity> feeds = feedsTab("manager@example.com", "manager123");
        assertEquals(ManagerFeedsActivity.class, feeds.get().getClass());
        waitForText(feeds.get(), "Demo plot walkthrough");
        tapFeed(feeds.get(), 0);
        Activity details = openNext(feeds.get());
        waitForText(details, "Demo plot walkthrough");

        shadowOf(details.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        details.findViewById(R.id.share_layout_RL).performClick();
        dialogWith(R.id.dialogFirstRow).findViewById(R.id.dialogFirstRow).performClick();
        Intent share = next(details);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(details.getString(R.string.whatsapp_package), share.getPackage());
        File file = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertArrayEquals(server.store().image("demo_plot_walkthrough.mp4"), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void withoutTheServerTheFeedsScreenSaysSoAndKeepsTheLastFeeds() {
        ActivityController<? extends Activity> feeds = feedsTab("ff@example.com", "field123");
        waitForText(feeds.get(), "Demo plot walkthrough");
        server.stop();
        feeds.pause().resume();
        waitFor("the network error", () -> feeds.get().getString(R.string.network_error).equals(latestToast()));
        waitForText(feeds.get(), "Demo plot walkthrough");
    }
}
