/*
 * Drives the manager screens under Robolectric, signed in as seeded manager 101: team timeline and
 * card review, purpose review, dashboard, settings, profile, password change, sign-out,
 * notification inbox and mobile-number verification. Tests prepare data by writing straight into
 * the server store's JSON (userById, serverCard, list) before signing in. started and submit
 * record a start of day and a submitted plan card. Most screen changes follow server replies or
 * timed work, so conditions are polled with waitFor, and afterASecond advances the main looper
 * inside a poll when delayed work must run. Some screens are opened with their static fields set
 * directly instead of through the preceding screens.
 */
package com.cyvelix.asd.asd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dao.CropProductDAO;
import com.cyvelix.asd.dao.DashboardsVisibilitiesDAO;
import com.cyvelix.asd.dao.NotificationsDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.DashboardsStatusDTO;
import com.cyvelix.asd.enums.CropProductEnum;
import com.cyvelix.asd.fcm.MyFirebaseMessagingService;
import com.cyvelix.asd.utils.FileUtils;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The manager home (Timeline | Feeds | Dashboard | Profile) against the
 * stand-in server, signed in as the seeded manager, whose team is users 102, 103 (with 104) and
 * 105. The seed's plan cards are marked submitted in the store, as a submission leaves them.
 */
public class ManagerTest extends PlanSteps {

    /**
     * ISO date of the run (yyyy-MM-dd). submit and started append times to it, so the records fall
     * on the day the screens ask for.
     */
    private static final String TODAY = LocalDate.now().toString();

    @Test
    public void teamTimelineOpensAMembersDayAndCardAndTheStarReachesHisCard() throws Exception {
        // One start record and one submission give the summary of one active user and one
        // submission asserted below.
        started(102, TODAY);
        submit(501, campaignValues());
        Activity home = signIn("manager@example.com", "manager123");
        ListView team = home.findViewById(R.id.travelLogListView);
        // The team list holds one row, the member who started his day.
        waitFor("the team", () -> team.getAdapter() != null && team.getAdapter().getCount() == 1);
        assertTrue(screenText(home).contains("Active users \n1\n/5\nSubmissions \n1\n"));
        assertTrue(screenText(home).contains("Farid Field\nGuntur\n1 \n"));

        // tap only returns the intent Robolectric recorded; the next screen is launched from it by
        // hand.
        Activity day = launch(ManagerFieldForceListActivity.class, tap(home, team, 0));
        ListView cards = day.findViewById(R.id.travelLogListViewDetails);
        // The member's day has two cards. Row 1 is the submitted card, which the detail screen can
        // review.
        waitFor("the member's day", () -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2);
        assertTrue(screenText(day).contains("Farm & Home Visit\nGuntur Rural\nby Farid Field\nPending for review\n"));
        Activity card = launch(ManagerTimelineCompletedCardsDetailsActivity.class, tap(day, cards, 1));
        waitFor("the review bar", () -> card.findViewById(R.id.relative_include).getVisibility() == View.VISIBLE);
        // Tapping like_fab stores the review "Star" on the card in the server store.
        click(card, R.id.like_fab);
        waitFor("the review", () -> "Star".equals(serverCard(501).optString("manager_review")));

        // Signing in as the field user afterwards checks that the review reached his history as 10
        // coins.
        Activity own = signIn("ff@example.com", "field123");
        ((BottomNavigationView) own.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.history_icon);
        Activity timeline = follow(own);
        waitFor("his card's coins", () -> screenText(timeline).contains("Farm & Home Visit\nGuntur Rural\n")
                && screenText(timeline).contains("Coins 10"));
    }

    @Test
    public void company217SeesTheCoinsOfAMembersReviewedCard() throws Exception {
        // Company id is changed on the manager before sign-in. The review and coins are put on the
        // card directly, so the day list shows them without going through the review screen.
        server.store().userById(101).put("company_id", "217");
        started(102, TODAY);
        submit(501, campaignValues());
        serverCard(501).put("manager_review", "Star").put("total_coins", "10");
        Activity home = signIn("manager@example.com", "manager123");
        ListView team = home.findViewById(R.id.travelLogListView);
        waitFor("the team", () -> team.getAdapter() != null && team.getAdapter().getCount() == 1);
        Activity day = launch(ManagerFieldForceListActivity.class, tap(home, team, 0));
        ListView cards = day.findViewById(R.id.travelLogListViewDetails);
        waitFor("the member's day", () -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2);
        // The screen text is passed as the failure message, so a miss prints what was shown.
        assertTrue(screenText(day), screenText(day).contains("Coins 10"));
    }

    @Test
    public void aCardOpenedOfflineSaysThereIsNoConnection() {
        quietHome();
        // With no active network, the card screen launched from extras alone must report no
        // connection instead of loading.
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity card = launch(ManagerTimelineCompletedCardsDetailsActivity.class, new Intent(context(),
                ManagerTimelineCompletedCardsDetailsActivity.class).putExtra("user_id", "102").putExtra("plancard_id", "501"));
        waitFor("the message", () -> screenText(card).contains(card.getString(R.string.no_internt_connection)));
    }

    @Test
    public void purposeReviewRatesAndCommentsAPurposeOfAMembersPartnerVisit() throws Exception {
        submit(503, partnerValues());
        server.store().userById(101).put("company_id", "217");
        Activity home = signIn("manager@example.com", "manager123");
        // The steps screen builds its pages from the form file, which the team list's sync writes.
        waitFor("the home's sync", () -> FileUtils.getInstance().readFromFile(home, "BuilderResponse_asd.txt") != null);
        // Opens the history steps screen. Each step call picks one list row on the current page
        // and moves to the next page.
        click(home, R.id.history_plan_FB);
        Manager_History_Steps_Activity steps = follow(home);
        step(steps, "Farid Field");
        // Later pages read the member's villages from the local database, which is filled after
        // the member is picked, so the test waits for it.
        waitFor("the member's lists", () -> !CropProductDAO.getInstance()
                .getNonFevCropsOrProducts(DatabaseContext.getDBObject(1), CropProductEnum.VILLAGES, 5).isEmpty());
        for (String row : new String[] {"Partner Visit", "Mangalagiri", "MH-101 seed plot", "Sri Sai Agro", "Ramaiah K"}) {
            step(steps, row);
        }
        assertTrue(screenText(steps).contains("Name\nFarid Field\nActivity\nPartner Visit\nPartner village\nMangalagiri\n"));
        // Submitting the chosen steps opens the purpose list for that visit.
        page(steps).findViewById(R.id.build_plan_submit_BT).performClick();

        Purpose_list_Activity purposes = follow(steps);
        ListView list = purposes.findViewById(R.id.purpose_listview);
        // Two purposes, one for each product in partnerValues.
        waitFor("the purposes", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertTrue(screenText(purposes).contains("Sri Sai Agro\nRamaiah K\n"));
        ManagerPurposeReviewActivity review = launch(ManagerPurposeReviewActivity.class, tap(purposes, list, 0));
        waitFor("the purpose", () -> screenText(review).contains("Maize MH-101\nLiquidation status\n25% to 50%  kg\n"));
        click(review, R.id.like_fab);
        waitFor("the comment box", () -> ShadowDialog.getLatestDialog().findViewById(R.id.comments_TV) != null);
        Dialog box = ShadowDialog.getLatestDialog();
        // An empty comment shows the error view and sends nothing.
        box.findViewById(R.id.submit_IV).performClick();
        assertEquals(View.VISIBLE, box.findViewById(R.id.error_TV).getVisibility());
        ((TextView) box.findViewById(R.id.comments_TV)).setText("Good stock movement");
        box.findViewById(R.id.submit_IV).performClick();
        waitFor("the comment", () -> "Comments submitted successfully".equals(latestToast()));
        // The review is stored under purpose key "21", the first product's id, with the rating,
        // its coins and the comment.
        JSONObject rated = serverCard(503).getJSONObject("purpose_reviews").getJSONObject("21");
        assertEquals("Star 15 Good stock movement", rated.get("feedback") + " " + rated.get("coins") + " " + rated.get("comments"));

        // After submitting, the review screen goes back to the purpose list. Reopening the row
        // shows the comment and hides the review bar, so it cannot be reviewed twice.
        Purpose_list_Activity again = follow(review);
        ListView rows = again.findViewById(R.id.purpose_listview);
        waitFor("the purposes", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        ManagerPurposeReviewActivity reviewed = launch(ManagerPurposeReviewActivity.class, tap(again, rows, 0));
        waitFor("the comment", () -> screenText(reviewed).contains("Good stock movement"));
        assertEquals(View.GONE, reviewed.findViewById(R.id.relative_include).getVisibility());
    }

    @Test
    public void aPurposeOfAVisitWithoutAVillageNamesTheProfileHeaderAfterTheCompany() throws Exception {
        submit(503, partnerValues());
        // The village name is emptied so the header falls back to another source. A dashboard
        // status row for company "210" is written to the local database, and the list screen's
        // static fields are set so the review screen opens without that flow.
        serverCard(503).put("village_name", "");
        signIn("manager@example.com", "manager123");
        DashboardsStatusDTO status = new DashboardsStatusDTO();
        status.setLogin_company_id("210");
        status.setActivity_dahsboard_visibilty("Enable");
        status.setCornseed_dahsboard_visibilty("Disable");
        DashboardsVisibilitiesDAO.getInstance().insertRecordsDashboardStatus(DatabaseContext.getDBObject(1), new ArrayList<>(List.of(status)));
        Purpose_list_Activity.user_id = "102";
        Purpose_list_Activity.plancard_id = "503";
        Purpose_list_Activity.fqr_id = "61";
        Purpose_list_Activity.purpose_id = "21";
        Activity review = launch(ManagerPurposeReviewActivity.class, new Intent(context(), ManagerPurposeReviewActivity.class));
        waitFor("the purpose", () -> screenText(review).contains("Maize MH-101"));
        assertTrue(screenText(review), screenText(review).contains("Krishak 2.0"));
    }

    @Test
    public void anFqrWithoutVisitsShowsNoPurposes() {
        signIn("manager@example.com", "manager123");
        // FQR "63" has no visits in the store, so the list shows the no-records layout and hides
        // the main one.
        Manager_History_Steps_Activity.Userid = "102";
        Manager_History_Steps_Activity.fqrId = "63";
        Activity purposes = launch(Purpose_list_Activity.class, new Intent(context(), Purpose_list_Activity.class));
        waitFor("no records", () -> purposes.findViewById(R.id.norecords_LL).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, purposes.findViewById(R.id.main_layout_FL).getVisibility());
    }

    @Test
    public void purposesWithoutTheServerShowNoRecords() {
        signIn("manager@example.com", "manager123");
        Manager_History_Steps_Activity.Userid = "102";
        Manager_History_Steps_Activity.fqrId = "61";
        // The server is stopped before launch so the request fails. The test waits for loading to
        // end and expects no records rather than a crash.
        server.stop();
        Activity purposes = launch(Purpose_list_Activity.class, new Intent(context(), Purpose_list_Activity.class));
        waitFor("the reply", () -> !loading(purposes));
        assertEquals(View.VISIBLE, purposes.findViewById(R.id.norecords_LL).getVisibility());
    }

    @Test
    public void dashboardCountsTheTeamsMonthAgainstTargets() throws Exception {
        started(102, TODAY);
        // Two submissions today make the visit count 2 of 100. Only 501 carries a farmer count
        // (30), so outreach is 30/1500.
        submit(501, campaignValues().put("no_of_farmers", "30"));
        submit(507, campaignValues());
        Activity home = signIn("manager@example.com", "manager123");
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.dashboard_icon);
        Activity dashboard = follow(home);
        TextView fhv = dashboard.findViewById(R.id.FHV_activity1_score_target_TV);
        waitFor("this month", () -> fhv.getText().toString().equals("2/100"));
        assertEquals("1", ((TextView) dashboard.findViewById(R.id.activeUsers_value_TV)).getText().toString());
        assertEquals("30/1500", ((TextView) dashboard.findViewById(R.id.outreach_actual_target_value_TVV)).getText().toString());

        click(dashboard, R.id.filter_icon_fab);
        // The filter sheet is found by its fragment tag "Dialog". second_month restarts the
        // dashboard for the other month, where today's submissions count 0.
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) dashboard).getSupportFragmentManager().findFragmentByTag("Dialog");
        sheet.getView().findViewById(R.id.second_month).performClick();
        Activity lastMonth = follow(dashboard);
        TextView lastFhv = lastMonth.findViewById(R.id.FHV_activity1_score_target_TV);
        waitFor("last month", () -> lastFhv.getText().toString().equals("0/100"));
    }

    @Test
    public void company217HasNoDashboardYet() throws Exception {
        server.store().userById(101).put("company_id", "217");
        Activity home = quietHome();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.dashboard_icon);
        // afterASecond advances the clock inside the poll so the delayed message appears. No
        // dashboard screen is started.
        waitFor("the message", () -> afterASecond() && screenText(home).contains("Yet to be activated"));
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void settingsShowTheVersionAndChangeTheLanguage() {
        Activity settings = settings();
        click(settings, R.id.language_change_TV);
        // Choosing Telugu updates the manager's language and feeds language on the server; the
        // sync button stays hidden for this role.
        ShadowDialog.getLatestDialog().findViewById(R.id.telugu_TV).performClick();
        waitFor("the language", () -> "Telugu".equals(server.store().userById(101).optString("language"))
                && server.store().userById(101).has("feeds_language"));
        assertEquals(View.GONE, settings.findViewById(R.id.syncBT).getVisibility());

        click(settings, R.id.versionid);
        Activity about = follow(settings);
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.version_TV)).getText().toString());
        click(about, R.id.back_arrow);
        // The about screen's back arrow returns to the manager home.
        assertEquals(ManagerMainActivityNew.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileShowsTheManagerAndSavesANewNumberAndCameraPhotoAfterTheOtp() throws Exception {
        // Storage permission is granted first so the camera option starts the camera directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = signIn("manager@example.com", "manager123");
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.profile_icon);
        Activity profile = follow(home);
        waitFor("the profile", () -> screenText(profile).contains("Hyderabad") && screenText(profile).contains("EMP101"));
        assertEquals("9000000003", ((TextView) profile.findViewById(R.id.phoneET)).getText().toString());
        click(profile, R.id.editBT);
        click(profile, R.id.profilePhoto);
        // Item 0 of the picker list is the camera option; the camera intent is read back from the
        // startActivityForResult record.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        Intent camera = shadowOf(profile).getNextStartedActivityForResult().intent;
        // A small JPEG is written to the EXTRA_OUTPUT uri, as a camera would, so the result
        // handler finds an image there.
        try (OutputStream out = profile.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        Dialog picking = ShadowDialog.getLatestDialog();
        // The picking dialog closes once the photo is handled.
        waitFor("the photo", () -> !picking.isShowing());
        type(profile, R.id.phoneET, "9000000088");
        // Saving a changed number asks for an OTP first. The photo and number reach the server
        // only after the OTP is submitted.
        click(profile, R.id.saveBT);
        waitFor("the OTP dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.otp_ET) != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        ((TextView) otp.findViewById(R.id.otp_ET)).setText(server.store().lastOtp("manager@example.com"));
        otp.findViewById(R.id.submit_otp_BTN).performClick();
        JSONObject user = server.store().userById(101);
        waitFor("the saved photo", () -> !user.optString("photo").isEmpty());
        assertEquals("9000000088", user.optString("phone_number"));
    }

    @Test
    public void profileOpensTheCameraOnceStorageIsGrantedAndRefusesANumberWithASpace() {
        Activity home = signIn("manager@example.com", "manager123");
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.profile_icon);
        Activity profile = follow(home);
        waitFor("the profile", () -> screenText(profile).contains("EMP101"));
        assertCameraOnceStorageIsGranted(profile);

        // A space in the number is refused with a toast, and the stored number is unchanged.
        type(profile, R.id.phoneET, "90000 00088");
        click(profile, R.id.saveBT);
        assertEquals(profile.getString(R.string.valid_phone), latestToast());
        assertEquals("9000000003", server.store().userById(101).optString("phone_number"));
    }

    @Test
    public void changePasswordRefusesAWrongOldPasswordAndSavesTheNewOne() {
        Activity settings = settings();
        click(settings, R.id.changepwd);
        Activity change = follow(settings);
        // First attempt: the old password is right but "freshpass" fails the new-password rule, so
        // nothing is saved.
        type(change, R.id.oldPwdET, "manager123");
        type(change, R.id.newPwdET, "freshpass");
        type(change, R.id.confirmPwdET, "freshpass");
        click(change, R.id.submitBT);
        assertEquals(View.VISIBLE, change.findViewById(R.id.valid_new_password).getVisibility());
        assertEquals("manager123", server.store().userById(101).optString("password"));

        // Second attempt: the new password passes, but the server refuses the wrong old one.
        type(change, R.id.oldPwdET, "wrong12");
        type(change, R.id.newPwdET, "Fresh@123");
        type(change, R.id.confirmPwdET, "Fresh@123");
        click(change, R.id.submitBT);
        waitFor("the refusal", () -> change.findViewById(R.id.valid_old_password).getVisibility() == View.VISIBLE);
        assertEquals(change.getString(R.string.incorrect_password), ((TextView) change.findViewById(R.id.valid_old_password)).getText().toString());

        // Third attempt keeps the valid new fields and fixes only the old password.
        type(change, R.id.oldPwdET, "manager123");
        click(change, R.id.submitBT);
        waitFor("the new password", () -> change.getString(R.string.password_changed).equals(latestToast()));
        assertEquals("Fresh@123", server.store().userById(101).optString("password"));
        assertEquals(ManagerMainActivityNew.class.getName(), nextScreen(change).getComponent().getClassName());
    }

    @Test
    public void signOutIsRefusedWhileTheDayRunsAndOtherwiseReturnsToSignIn() {
        Activity settings = settings();
        // start_status true means the day is running, so sign-out is refused with a toast before
        // any dialog.
        PreferenceConnector.writeBoolean(settings, settings.getString(R.string.start_status), true);
        click(settings, R.id.signOut);
        assertEquals(settings.getString(R.string.please_stop_day_activity), latestToast());

        PreferenceConnector.writeBoolean(settings, settings.getString(R.string.start_status), false);
        // The token is read before signing out so the test can check that the server dropped it
        // and the preference was cleared.
        String token = PreferenceConnector.readString(settings, settings.getString(R.string.access_token), "");
        click(settings, R.id.signOut);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity_New.class.getName(), nextScreen(settings).getComponent().getClassName());
        assertEquals("", PreferenceConnector.readString(settings, settings.getString(R.string.access_token), ""));
        assertEquals(null, server.store().userByToken(token));
    }

    @Test
    public void inboxListsAPushAndUndoBringsBackASwipedOne() {
        Activity home = quietHome();
        // The messaging service is built and handed a data-only push directly. The inbox dot
        // appears after the delayed refresh, so the clock is advanced while polling.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("1@gcm.googleapis.com").addData("type", "manager_review")
                        .addData("title", "Review pending").addData("message", "Farid submitted a visit").build());
        waitFor("the dot", () -> afterASecond() && home.findViewById(R.id.noti_round_IV).getVisibility() == View.VISIBLE);
        click(home, R.id.notification_RL);
        Manager_Notifications_Activity inbox = follow(home);
        assertTrue(screenText(inbox).contains("Review pending\nFarid submitted a visit\n"));

        RecyclerView rows = inbox.findViewById(R.id.recycler_view);
        // onSwiped is called directly instead of through a gesture. The row is deleted from the
        // database at once, and the snackbar's undo restores it in both the adapter and the
        // database.
        inbox.onSwiped(rows.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT, 0);
        assertEquals(0, NotificationsDAO.getInstance().getNotificationsList(DatabaseContext.getDBObject(1)).size());
        waitFor("the snackbar", () -> afterASecond() && screenText(inbox).contains("One notification removed"));
        click(inbox, com.google.android.material.R.id.snackbar_action);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(1, NotificationsDAO.getInstance().getNotificationsList(DatabaseContext.getDBObject(1)).size());
    }

    @Test
    public void swipingAwayTheLastNotificationShowsTheEmptyNotice() {
        Activity home = quietHome();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("1@gcm.googleapis.com").addData("type", "manager_review")
                        .addData("title", "Review pending").addData("message", "Farid submitted a visit").build());
        waitFor("the dot", () -> afterASecond() && home.findViewById(R.id.noti_round_IV).getVisibility() == View.VISIBLE);
        click(home, R.id.notification_RL);
        Manager_Notifications_Activity inbox = follow(home);
        RecyclerView rows = inbox.findViewById(R.id.recycler_view);
        // Removing the only notification shows the empty notice and hides the list.
        inbox.onSwiped(rows.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT, 0);
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.no_notifications_LL).getVisibility());
        assertEquals(View.GONE, rows.getVisibility());
    }

    @Test
    public void anUnverifiedManagerIsAskedForAValidMobileNumber() throws Exception {
        // SIM country "in" takes the path where the OTP SMS is read automatically. A five-digit
        // number is refused locally; a ten-digit one is sent and the OTP step appears.
        shadowOf((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("in");
        server.store().userById(101).put("mobile_verified", false);
        signIn("manager@example.com", "manager123");
        waitFor("the number dialog", () -> verificationDialog() != null);
        Dialog dialog = verificationDialog();
        ((TextView) dialog.findViewById(R.id.mobile_number_ET)).setText("98765");
        dialog.findViewById(R.id.mn_submitBTN).performClick();
        assertEquals(context().getString(R.string.enter_valid_mobile_number),
                ((TextView) dialog.findViewById(R.id.mn_error_msg_TV)).getText().toString());

        ((TextView) dialog.findViewById(R.id.mobile_number_ET)).setText("9876543210");
        dialog.findViewById(R.id.mn_submitBTN).performClick();
        waitFor("the OTP step", () -> dialog.findViewById(R.id.otp_layout_LL).getVisibility() == View.VISIBLE);
        // The SMS Retriever's broadcast, as Play services delivers it: the OTP is its seventh word.
        context().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(context().getPackageName())
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your ASD verification code is "
                        + server.store().lastOtp("manager@example.com") + " zsxLEHfmu41"));
        // The broadcast alone completes verification, with no OTP typed, and the server saves the
        // number.
        waitFor("the success", () -> dialog.findViewById(R.id.success_layout_LL).getVisibility() == View.VISIBLE);
        assertTrue(server.store().userById(101).optBoolean("mobile_verified"));
        assertEquals("9876543210", server.store().userById(101).optString("phone_number"));
    }

    @Test
    public void anUnverifiedManagerOutsideIndiaOrWithoutASimVerifiesHisNumberWithTheSubmitButton() throws Exception {
        // SIM country "gb" and no SIM both take the manual path, where the OTP is typed and
        // submitted. Each pass resets mobile_verified and signs in again; okBTN closes the dialog
        // so the next pass finds the new one.
        for (String sim : new String[] {"gb", ""}) {
            shadowOf((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso(sim);
            server.store().userById(101).put("mobile_verified", false);
            signIn("manager@example.com", "manager123");
            waitFor("the number dialog", () -> verificationDialog() != null);
            Dialog dialog = verificationDialog();
            ((TextView) dialog.findViewById(R.id.mobile_number_ET)).setText("7912345678");
            dialog.findViewById(R.id.mn_submitBTN).performClick();
            waitFor("the OTP step", () -> dialog.findViewById(R.id.otp_layout_LL).getVisibility() == View.VISIBLE);
            ((TextView) dialog.findViewById(R.id.otp_ET)).setText(server.store().lastOtp("manager@example.com"));
            dialog.findViewById(R.id.submit_otp_BTN).performClick();
            waitFor("the success", () -> dialog.findViewById(R.id.success_layout_LL).getVisibility() == View.VISIBLE);
            assertTrue(server.store().userById(101).optBoolean("mobile_verified"));
            dialog.findViewById(R.id.okBTN).performClick();
        }
    }

    /** The mobile number dialog among those shown, or null. */
    private static Dialog verificationDialog() {
        // getShownDialogs keeps dialogs already closed, so isShowing and the submit button pick
        // out the current verification dialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.mn_submitBTN) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Signs in as the manager and opens his home once the sign-in's snackbar has ended. */
    private static Activity quietHome() {
        LoginActivity_New login = submitSignIn("manager@example.com", "manager123");
        // The home is launched from the intent sign-in started, rather than through signIn.
        Activity home = launch(ManagerMainActivityNew.class, nextStarted(login));
        snackbarEnded(login);
        return home;
    }

    /** Signs in as the manager and opens Profile, then its settings icon. */
    private static Activity settings() {
        Activity home = signIn("manager@example.com", "manager123");
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.profile_icon);
        Activity profile = follow(home);
        click(profile, R.id.settings_IV);
        return follow(profile);
    }

    /** Lets the main looper's clock run on by a second: the screens' polls and snackbars move on. */
    private static boolean afterASecond() {
        // Returns true so it can lead an && in a waitFor condition and advance the clock on each
        // poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return true;
    }

    /**
     * The steps screen's current page, once it is there and no request of the screen is out: its
     * lists come with the replies (the first page's names with the first reply).
     */
    private static View page(Activity steps) {
        ViewPager pager = steps.findViewById(R.id.viewPagerBuildPlan);
        // Pages carry their position as the view tag, so the current one is found by
        // getCurrentItem.
        waitFor("the page", () -> pager.findViewWithTag(pager.getCurrentItem()) != null && !loading(steps));
        return pager.findViewWithTag(pager.getCurrentItem());
    }

    /** Taps the current page's field, picks the row with this text in its list, taps next. */
    private static void step(Activity steps, String row) {
        View page = page(steps);
        // The field opens the page's list; idling lets it show before pick looks for the row.
        page.findViewById(R.id.dateTV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(row);
        page.findViewById(R.id.nextBT).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A partner visit's submission: two products with the partner form's values, and feedback. */
    private static JSONObject partnerValues() throws Exception {
        // Product ids 21 and 22. Id 21 is the purpose the review tests open and rate.
        JSONObject first = new JSONObject().put("product_id", "21").put("product_unit", "kg")
                .put("liquidation_status", "25% to 50%").put("demand_volume", "120").put("season_progress", "Mid");
        JSONObject second = new JSONObject().put("product_id", "22").put("product_unit", "kg")
                .put("liquidation_status", "Below 25%").put("demand_volume", "40").put("season_progress", "Early");
        return new JSONObject().put("feedback", "Stock moving").put("lat_position", "16.3").put("long_position", "80.4")
                .put("mode", "online").put("products", new JSONArray().put(first).put(second));
    }

    /** A farm visit's submission values. */
    private static JSONObject campaignValues() throws Exception {
        return new JSONObject().put("sub_activity_id", "101").put("purpose", "Product awareness")
                .put("feedback", "Good response").put("lat_position", "16.31").put("long_position", "80.44")
                .put("mode", "online");
    }

    /** Taps the list's row and returns the intent of the screen that opens. */
    private static Intent tap(Activity activity, ListView list, int row) {
        // getView builds a row view to pass as the clicked view; row is also used as the position
        // and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Marks the seed's plan card submitted today at 09:00 with these values. */
    private void submit(int id, JSONObject values) throws Exception {
        // The card is marked submitted today at 09:00. The passed values get an empty images array
        // and become the card's submission.
        serverCard(id).put("status", "submitted").put("submitted_at", TODAY + " 09:00:00")
                .put("submission", values.put("images", new JSONArray()));
    }

    /** The user started his day at 08:00 of that day. */
    private void started(int userId, String day) throws Exception {
        // Appends a start record for that user and day to the store's start_stop list.
        server.store().list("start_stop").put(new JSONObject().put("user_id", userId).put("type", "start")
                .put("date", day).put("time", day + " 08:00:00").put("latitude", "16.30")
                .put("longitude", "80.43").put("mode", "online"));
    }
}
