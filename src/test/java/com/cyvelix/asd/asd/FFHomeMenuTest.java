/*
 * Robolectric tests of the home's ⋮ menu, notification bell and name header. They cover the about
 * screen, change password, sign out and its refusals, the notifications inbox with swipe-to-delete
 * and undo, and the profile screen with phone edits, the OTP step and the camera photo. Each test
 * first waits for a synced home, then follows the started activity and checks its views, the local
 * DAOs, the preferences or user 102's record on the server. Refusals are checked in order on the
 * same screen, so each step depends on the state the previous step left behind.
 */
package com.cyvelix.asd.asd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dao.NotificationsDAO;
import com.cyvelix.asd.dao.ProfileDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.NotificationsDTO;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.utils.SerializeObject;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Sign out, change password and about from the home's ⋮ menu, the notifications inbox from its
 * bell and my profile from its name header.
 */
public class FFHomeMenuTest extends HomeTest {

    /**
     * The home once its sync has listed the user's cards: the reply puts in a new card list, whose
     * toolbar holds the ⋮ menu, the bell and the name header.
     */
    private static FFMainActivityNew synced() {
        FFMainActivityNew home = home();
        // Waits for any card at all rather than an exact count. Reading the ListView's own
        // getCount avoids the cast to the adapter.
        waitFor("the synced cards", () -> ((ListView) home.findViewById(R.id.cardsListViewId)).getCount() > 0);
        return home;
    }

    @Test
    public void aboutShowsTheVersion() {
        FFMainActivityNew home = synced();
        menu(home, R.id.about_options_menu);
        AboutActivity about = follow(home, AboutActivity.class);
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.version_TV)).getText().toString());
    }

    @Test
    public void wrongOldPasswordIsRefusedAndTheRightOneChangesIt() {
        FFMainActivityNew home = synced();
        menu(home, R.id.change_password_options_menu);
        ChangePasswordActivityt screen = follow(home, ChangePasswordActivityt.class);
        // The first attempt has the right old password, yet it is refused on the device. The
        // new-password hint shows, no loading starts and the server keeps "field123", so the
        // new-password rule is checked before any request.
        type(screen, R.id.oldPwdET, "field123");
        type(screen, R.id.newPwdET, "fresh1234");
        type(screen, R.id.confirmPwdET, "fresh1234");
        click(screen, R.id.submitBT);
        assertTrue(screen.findViewById(R.id.valid_new_password).isShown());
        assertFalse(loading(screen));
        assertEquals("field123", server.store().userById(102).optString("password"));

        // The stronger new password passes that rule. The wrong old password is then refused by
        // the server with incorrect_password.
        type(screen, R.id.newPwdET, "Fresh@1234");
        type(screen, R.id.confirmPwdET, "Fresh@1234");
        type(screen, R.id.oldPwdET, "wrong999");
        click(screen, R.id.submitBT);
        TextView error = screen.findViewById(R.id.valid_old_password);
        waitFor("the refusal", () -> error.isShown()
                && error.getText().toString().equals(screen.getString(R.string.incorrect_password)));

        // Only the right old password together with a valid new one returns to the home, shows the
        // changed toast and stores "Fresh@1234" on the server.
        type(screen, R.id.oldPwdET, "field123");
        click(screen, R.id.submitBT);
        assertEquals(FFMainActivityNew.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertEquals(screen.getString(R.string.password_changed), latestToast());
        assertEquals("Fresh@1234", server.store().userById(102).optString("password"));
    }

    @Test
    public void signOutAfterConfirmingReturnsToSignInAndEndsTheToken() {
        FFMainActivityNew home = synced();
        // The token is read before signing out, so the test can then check that the server no
        // longer knows it and that the stored preference is empty.
        String token = PreferenceConnector.readString(home, home.getString(R.string.access_token), "");
        menu(home, R.id.sign_out_options_menu);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity_New.class.getName(), nextStarted(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertNull(server.store().userByToken(token));
        assertEquals("", PreferenceConnector.readString(home, home.getString(R.string.access_token), ""));
    }

    @Test
    public void signOutIsRefusedWhileTheDayIsStartedDataIsUnsyncedOrOffline() {
        FFMainActivityNew home = synced();
        // Three refusals are checked in turn. A started day gives the stop-first message. Then,
        // with one unsynced visit in offLineData_asd.dat, the sync-first message appears. Finally,
        // with no network, the offline message appears.
        PreferenceConnector.writeBoolean(home, home.getString(R.string.start_status), true);
        menu(home, R.id.sign_out_options_menu);
        waitFor("the stop-first refusal", () -> screenText(home).contains(home.getString(R.string.please_stop_day_activity)));
        // Ending each snackbar makes the next wait match only the message of the next attempt.
        snackbarEnded(home);

        PreferenceConnector.writeBoolean(home, home.getString(R.string.start_status), false);
        HistoryCardsDto unsynced = new HistoryCardsDto();
        unsynced.setPlanCardIdD("7");
        SerializeObject.WriteSettings(home, SerializeObject.objectToString(new ArrayList<>(Arrays.asList(unsynced))),
                "offLineData_asd.dat");
        menu(home, R.id.sign_out_options_menu);
        waitFor("the sync-first refusal", () -> screenText(home).contains("Sync your data for signout"));
        snackbarEnded(home);

        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        menu(home, R.id.sign_out_options_menu);
        // The offline message is expected while the unsynced file is still there, so no network
        // takes precedence over unsynced data. No activity may start.
        waitFor("the offline refusal", () -> screenText(home).contains(home.getString(R.string.no_network_available_signout)));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void bellShowsStoredNotificationsAndASwipeDeletesOneWithUndo() {
        FFMainActivityNew home = synced();
        ArrayList<NotificationsDTO> rows = new ArrayList<>();
        // Two rows are stored. Their timestamps differ because rows.size() is appended: "170000"
        // for the first and "170001" for the second.
        for (String title : new String[] {"Plan approved", "Feed posted"}) {
            NotificationsDTO row = new NotificationsDTO();
            row.setTodays_date("2026-12-17");
            row.setCurrent_time("09:00");
            row.setMobiletimestamp("17000" + rows.size());
            row.setTitle(title);
            row.setDescription("About " + title);
            rows.add(row);
        }
        NotificationsDAO.getInstance().insertNotifications(DatabaseContext.getDBObject(1), rows);
        click(home, R.id.notification_RL);
        Notifications_Activity inbox = follow(home, Notifications_Activity.class);
        RecyclerView list = inbox.findViewById(R.id.recycler_view);
        assertTrue(screenText(inbox).contains("About Feed posted"));

        // a finger's swipe across the first row
        long down = SystemClock.uptimeMillis();
        // The touch stays at half the first row's height. Moves go from x = 30 in 40-pixel steps
        // across the list's width, and the up event lands at the far edge.
        float y = list.getChildAt(0).getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int x = 30; x < list.getWidth(); x += 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 999, MotionEvent.ACTION_UP, list.getWidth(), y, 0));
        // Two seconds of looper time let the swipe finish. It must then remove the row from both
        // the adapter and the NotificationsDAO table.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, NotificationsDAO.getInstance().getNotificationsList(DatabaseContext.getDBObject(1)).size());

        // The snackbar's undo action must put the row back both in the list and in the database.
        click(inbox, com.google.android.material.R.id.snackbar_action);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, NotificationsDAO.getInstance().getNotificationsList(DatabaseContext.getDBObject(1)).size());
    }

    @Test
    public void profileRefusesANumberWithALetterAndCancelRestoresTheStoredNumber() {
        FFMainActivityNew home = synced();
        click(home, R.id.profile_toolbar_LL);
        ProfileDetailsActivity profile = follow(home, ProfileDetailsActivity.class);
        TextView phone = profile.findViewById(R.id.phoneET);
        // The stored number "9000000004" is loaded into the field before editing.
        waitFor("the profile", () -> "9000000004".equals(phone.getText().toString()));
        click(profile, R.id.editBT);
        // A number containing a letter gets the valid_phone toast and starts no loading. Cancel
        // then puts back the stored number over the typed one.
        type(profile, R.id.phoneET, "900000000a");
        click(profile, R.id.saveBT);
        assertEquals(profile.getString(R.string.valid_phone), latestToast());
        assertFalse(loading(profile));

        type(profile, R.id.phoneET, "9000000077");
        click(profile, R.id.cancelBT);
        assertEquals("9000000004", phone.getText().toString());
    }

    @Test
    public void profileOpensTheCameraOnceStorageIsGranted() {
        FFMainActivityNew home = synced();
        click(home, R.id.profile_toolbar_LL);
        ProfileDetailsActivity profile = follow(home, ProfileDetailsActivity.class);
        waitFor("the profile", () -> screenText(profile).contains("ff@example.com"));
        assertCameraOnceStorageIsGranted(profile);
    }

    @Test
    public void profileIsRebuiltOnlyOnceTheNewNumberIsSaved() {
        FFMainActivityNew home = synced();
        click(home, R.id.profile_toolbar_LL);
        ProfileDetailsActivity profile = follow(home, ProfileDetailsActivity.class);
        waitFor("the profile", () -> screenText(profile).contains("ff@example.com"));
        click(profile, R.id.editBT);
        type(profile, R.id.phoneET, "9000000099");
        click(profile, R.id.saveBT);
        waitFor("the OTP dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.otp_ET) != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        ((TextView) otp.findViewById(R.id.otp_ET)).setText(server.store().lastOtp("ff@example.com"));
        // Records the stored phone number each time an activity is created. After the right OTP,
        // the first rebuilt screen must already see "9000000099", so the profile is saved before
        // the screen is rebuilt.
        StringBuilder storedWhenRebuilt = new StringBuilder();
        ((Application) context()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) {
                storedWhenRebuilt.append(ProfileDAO.getInstance().getProfile(DatabaseContext.getDBObject(1)).getPhone_number());
            }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
        otp.findViewById(R.id.submit_otp_BTN).performClick();
        waitFor("the rebuilt screen", () -> storedWhenRebuilt.length() > 0);
        assertEquals("9000000099", storedWhenRebuilt.toString());
    }

    @Test
    public void profileShowsTheUserRefusesBadInputAndSavesANewNumberAndCameraPhotoAfterTheOtp() throws Exception {
        FFMainActivityNew home = synced();
        click(home, R.id.profile_toolbar_LL);
        ProfileDetailsActivity profile = follow(home, ProfileDetailsActivity.class);
        waitFor("the profile", () -> screenText(profile).contains("Guntur") && screenText(profile).contains("ff@example.com"));
        assertEquals("9000000004", ((TextView) profile.findViewById(R.id.phoneET)).getText().toString());
        assertEquals("Maya Manager", ((TextView) profile.findViewById(R.id.reportingmanagerTV)).getText().toString());
        click(profile, R.id.editBT);
        // "90000" is too short and gets the same valid_phone toast.
        type(profile, R.id.phoneET, "90000");
        click(profile, R.id.saveBT);
        assertEquals(profile.getString(R.string.valid_phone), latestToast());

        click(profile, R.id.editBT);
        click(profile, R.id.profilePhoto);
        // Item 0 of the photo choice opens the camera. The test writes a 40x40 JPEG to the camera
        // intent's EXTRA_OUTPUT uri, then returns RESULT_OK.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        Intent camera = shadowOf(profile).getNextStartedActivityForResult().intent;
        try (OutputStream out = profile.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        Dialog picking = ShadowDialog.getLatestDialog();
        // The dialog that is latest when the result arrives must close once the photo has been
        // taken in.
        waitFor("the photo", () -> !picking.isShowing());

        type(profile, R.id.phoneET, "9000000099");
        click(profile, R.id.saveBT);
        waitFor("the OTP dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.otp_ET) != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        ((TextView) otp.findViewById(R.id.otp_ET)).setText("000000");
        // A wrong code shows "Please enter correct OTP" and leaves the server's number unchanged.
        otp.findViewById(R.id.submit_otp_BTN).performClick();
        waitFor("the refusal", () -> screenText(profile).contains("Please enter correct OTP"));
        assertEquals("9000000004", server.store().userById(102).optString("phone_number"));

        ((TextView) otp.findViewById(R.id.otp_ET)).setText(server.store().lastOtp("ff@example.com"));
        // The right code saves the new number and the photo. The wait is on the photo name, and
        // the named image must exist on the server.
        otp.findViewById(R.id.submit_otp_BTN).performClick();
        JSONObject user = server.store().userById(102);
        waitFor("the saved photo", () -> !user.optString("photo").isEmpty());
        assertEquals("9000000099", user.optString("phone_number"));
        assertNotNull(server.store().image(user.optString("photo")));
    }
}
