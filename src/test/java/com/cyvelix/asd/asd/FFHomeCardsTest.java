/*
 * Robolectric tests of the field-force home, FFMainActivityNew, against the fake server reached
 * through server.store(). They cover the card list and its search, the offline start of the day,
 * the sync from the menu, the upload of photos left by an offline submission, and the
 * mobile-number dialog that a sync opens for an unverified user. Each test seeds the server's JSON
 * lists, the local DAOs or the offline data file, drives the screen with clicks, typing and
 * location fixes, then compares the screen, the local database and the server's records. The
 * helpers count and tap read the ListView through its adapter, and synced signs in and waits for
 * the four seeded cards. User 102 is the signed-in field user in every test.
 */
package com.cyvelix.asd.asd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dao.ImagesDAO;
import com.cyvelix.asd.dao.StartStopDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CardDto;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.utils.SerializeObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Pending plan cards, the day offline, sync from the menu, photo upload after a sync and verifying
 * the mobile number a sync asks for on the field-force home.
 */
public class FFHomeCardsTest extends HomeTest {

    /**
     * Counts the rows the card list shows through its adapter. A list with no adapter yet counts
     * as 0, so a waitFor check can call this before the first sync has filled the list.
     */
    private static int count(FFMainActivityNew home) {
        ListAdapter adapter = ((ListView) home.findViewById(R.id.cardsListViewId)).getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /** The home once its sync has listed the user's four seeded cards and the sign-in's snackbar has ended. */
    private static FFMainActivityNew synced() {
        // The login activity is kept so that its snackbar can be ended after the home opens. The
        // home is built from the intent that the login started.
        LoginActivity_New login = submitSignIn("ff@example.com", "field123");
        FFMainActivityNew home = open(nextStarted(login));
        // Four is the number of cards seeded for this user. Tests that add a card with assignCard
        // then expect 5.
        waitFor("the synced cards", () -> count(home) == 4);
        snackbarEnded(login);
        return home;
    }

    /** Taps the row of that card, as the list would on a touch. */
    private static void tap(FFMainActivityNew home, long cardId) {
        ListView list = home.findViewById(R.id.cardsListViewId);
        // Walks every row and compares the CardDto's id. getView(i, null, list) builds a fresh row
        // view to pass to the click, with position and id both set to i. If no row matches,
        // nothing is clicked. If several rows share the id, each of them is clicked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((CardDto) list.getAdapter().getItem(i)).getCard_id() == cardId) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
    }

    /** Another pending card of the user, as if his manager planned it for him. */
    private void assignCard(int id) throws Exception {
        // Copies the first seeded card by a toString round trip, so the added entry is a separate
        // JSONObject. Every other field is kept, so the copy belongs to the same user and is still
        // pending; only the id and the village change.
        JSONObject card = new JSONObject(server.store().list("cards").optJSONObject(0).toString());
        server.store().list("cards").put(card.put("id", id).put("village_name", "Bapatla"));
    }

    @Test
    public void listSearchAndPullToRefreshFollowTheServer() throws Exception {
        FFMainActivityNew home = synced();
        click(home, R.id.menu_search_IV);
        // "tenali" matches one of the four seeded cards. The back arrow then clears the search and
        // brings back all four.
        type(home, R.id.searchtext_ET, "tenali");
        assertEquals(1, count(home));
        click(home, R.id.back_arrow_IV);
        assertEquals(4, count(home));

        assignCard(601);
        cards(home).onRefresh(); // what the layout calls once a pull's spinner settles
        // 200 ms of main-looper time lets the work posted by onRefresh run before the wait for 5
        // rows, which are the four seeded cards plus card 601.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor("the refreshed list", () -> count(home) == 5);
    }

    @Test
    public void tappedCardOpensItsSubmissionOnceTheDayIsStarted() {
        FFMainActivityNew home = synced();
        // While no day is started, the tap only brings up the not-started prompt and starts no
        // activity. Its positive button, followed by a location fix, starts the day.
        tap(home, 501);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(screenText(prompt).contains(home.getString(R.string.field_activity_not_started)));
        assertNull(shadowOf(home).getNextStartedActivity());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        home.locationHandler.onLocationChanged(fix(16.3067, 80.4365));
        waitFor("the started day", () -> screenText(home).contains(home.getString(R.string.day_started)));

        // With the day started, the card type picks the screen. Card 501 opens
        // CampaignSubmissionActivity and carries its CardDto under "details" in the
        // "SubmissionDetails" bundle. Card 503 opens ChannelSubmissionActivity. Card 504 opens
        // nothing and shows the rejected note.
        tap(home, 501);
        Intent campaign = nextStarted(home);
        assertEquals(CampaignSubmissionActivity.class.getName(), campaign.getComponent().getClassName());
        assertEquals(501, ((CardDto) campaign.getBundleExtra("SubmissionDetails").getSerializable("details")).getCard_id());
        tap(home, 503);
        assertEquals(ChannelSubmissionActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        // Ends the current snackbar, so the rejected check can only match text shown after the tap
        // on 504.
        snackbarEnded(home);
        tap(home, 504);
        waitFor("the rejected note", () -> screenText(home).contains(home.getString(R.string.rejected)));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void dayStartedOfflineIsKeptAndSentWithSyncDataWhichListsTheServersNewCard() throws Exception {
        FFMainActivityNew home = synced();
        autoTime(home);
        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active NetworkInfo is saved so it can be restored later. Setting it to null is what
        // makes the home see no connection.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        startDay(home, 17.385, 78.4867);
        waitFor("the started snackbar", () -> screenText(home).contains(home.getString(R.string.day_started)));
        // While offline, the start is kept only in the local StartStopDAO with its latitude as the
        // string "17.385". The server's start_stop list stays empty.
        assertEquals("17.385", StartStopDAO.getInstance().startStopDtoList(DatabaseContext.getDBObject(1)).get(0).getLatPosition());
        assertDayNotification(home, true);
        assertEquals(0, server.store().list("start_stop").length());

        shadowOf(network).setActiveNetworkInfo(online);
        assignCard(602);
        // With the network back and card 602 added, the menu's sync must send the kept start,
        // marked mode "offline", and relist the cards. The list then shows 5: the four seeded
        // cards plus card 602.
        menu(home, R.id.sync_data_options_menu);
        waitFor("the synced popup", () -> screenText(ShadowDialog.getLatestDialog()).contains(home.getString(R.string.data_synced)));
        JSONObject kept = server.store().list("start_stop").optJSONObject(0);
        assertEquals("offline 17.385", kept.optString("mode") + " " + kept.optString("latitude"));
        assertEquals(5, count(home));
    }

    @Test
    public void photosOfAnOfflineSubmissionUploadOnceAfterTheHomesSync() throws Exception {
        // The home is opened only after the offline visit is seeded, so the home's first sync
        // finds it. The sign-in's intent is taken first, and the home is built from it at the
        // later step.
        Intent opening = nextStarted(submitSignIn("ff@example.com", "field123"));
        File photo = new File(context().getFilesDir(), "visit.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 30x30 JPEG, so the upload has a readable file at the stored path.
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        HistoryCardsDto visit = new HistoryCardsDto();
        visit.setPlanCardIdD("501");
        visit.setActivity_keyvalue("FARM_AND_HOME_VISIT");
        visit.setMobileTimeStamp(String.valueOf(System.currentTimeMillis()));
        visit.setImages(new ArrayList<>(Arrays.asList(photo.getPath())));
        // The visit is stored twice: its image path goes into ImagesDAO, and the visit itself is
        // serialized into offLineData_asd.dat, the file the home reads as unsynced data.
        ImagesDAO.getInstance().insertImages(DatabaseContext.getDBObject(1), Arrays.asList(visit));
        SerializeObject.WriteSettings(context(), SerializeObject.objectToString(new ArrayList<>(Arrays.asList(visit))),
                "offLineData_asd.dat");

        FFMainActivityNew home = open(opening);
        JSONObject card = server.store().list("cards").optJSONObject(0);
        // An empty image table is taken as the sign that the upload has finished.
        waitFor("the uploaded photo", () -> ImagesDAO.getInstance().getImagesList(DatabaseContext.getDBObject(1)).isEmpty());
        Thread.sleep(300); // room for a second upload of the same photo, which must not come
        assertEquals("submitted", card.optString("status"));
        JSONArray names = card.optJSONObject("submission").optJSONArray("images");
        // Exactly one image name on the submission shows that the photo was sent once. The null
        // from getOfflineData shows that the offline file was cleared after the sync.
        assertEquals(1, names.length());
        assertNotNull(server.store().image(names.optString(0)));
        assertNull(home.getOfflineData("offLineData_asd.dat"));
    }

    /** Signs in a user whose number is not verified and returns the dialog the home's sync opens. */
    private Dialog mobileDialog() throws Exception {
        // Marking user 102 unverified makes the home's sync ask for a number. The SIM country "in"
        // gives the dialog a country to work with.
        server.store().userById(102).put("mobile_verified", false);
        shadowOf((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("in");
        home();
        // The latest dialog may be a different one, so the check waits until that dialog holds the
        // number's submit button.
        waitFor("the mobile number dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.mn_submitBTN) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Sets the field, presses the button, then idles the main looper so the click's posted work
     * runs before the caller's next check.
     */
    private static void enter(Dialog dialog, int field, String text, int button) {
        ((TextView) dialog.findViewById(field)).setText(text);
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unverifiedNumberIsVerifiedWithTheOtp() throws Exception {
        Dialog dialog = mobileDialog();
        enter(dialog, R.id.mobile_number_ET, "9000000077", R.id.mn_submitBTN);
        waitFor("the OTP step", () -> dialog.findViewById(R.id.otp_ET).isShown());
        // The OTP comes from lastOtp, the server's most recent code for this user. A correct code
        // switches the dialog to its success step and saves the number as verified.
        enter(dialog, R.id.otp_ET, server.store().lastOtp("ff@example.com"), R.id.submit_otp_BTN);
        waitFor("the success step", () -> dialog.findViewById(R.id.success_layout_LL).isShown());
        assertEquals("Verified!", ((TextView) dialog.findViewById(R.id.header_text_TV)).getText().toString());
        JSONObject user = server.store().userById(102);
        assertEquals("9000000077", user.optString("phone_number"));
        assertTrue(user.optBoolean("mobile_verified"));
    }

    @Test
    public void shortOrTakenNumberAndWrongOtpAreRefused() throws Exception {
        Dialog dialog = mobileDialog();
        TextView error = dialog.findViewById(R.id.mn_error_msg_TV);
        // A 9-digit number is refused on the device, so the error is checked at once with no wait.
        // The 10-digit "9000000005" passes that check but is refused by the server, whose reply
        // contains "another user".
        enter(dialog, R.id.mobile_number_ET, "900000007", R.id.mn_submitBTN);
        assertEquals(context().getString(R.string.enter_valid_mobile_number), error.getText().toString());
        enter(dialog, R.id.mobile_number_ET, "9000000005", R.id.mn_submitBTN);
        waitFor("the server's refusal", () -> error.getText().toString().contains("another user"));

        enter(dialog, R.id.mobile_number_ET, "9000000077", R.id.mn_submitBTN);
        waitFor("the OTP step", () -> dialog.findViewById(R.id.otp_ET).isShown());
        // The wrong code "000000" shows the invalid-OTP note and leaves mobile_verified false on
        // the server.
        enter(dialog, R.id.otp_ET, "000000", R.id.submit_otp_BTN);
        waitFor("the wrong OTP note", () -> dialog.findViewById(R.id.invalid_otp_TV).getVisibility() == View.VISIBLE);
        assertFalse(server.store().userById(102).optBoolean("mobile_verified"));
    }

    @Test
    public void withoutASimCountryTheNumberDialogStillSendsTheNumber() throws Exception {
        // Same setup as mobileDialog but with no SIM country set. The number must still be sent
        // and the OTP step must still appear.
        server.store().userById(102).put("mobile_verified", false);
        home();
        waitFor("the mobile number dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.mn_submitBTN) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        enter(dialog, R.id.mobile_number_ET, "9000000077", R.id.mn_submitBTN);
        waitFor("the OTP step", () -> dialog.findViewById(R.id.otp_ET).isShown());
    }
}
