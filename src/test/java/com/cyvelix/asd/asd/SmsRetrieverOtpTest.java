/*
 * Drives the app's OTP screens with SMS Retriever broadcasts built the way Play services sends
 * them, then checks the OTP field and which SMS receivers are still registered. Each test opens a
 * screen (the sign-in screen's forgot-password dialog or the profile's phone dialog) and calls
 * smsRetrieved, which broadcasts and then idles the main looper so the receiver has run before the
 * asserts. The expected code comes from server.store().lastOtp, so the broadcast carries the same
 * OTP the screen was issued. Tests that leave a request in flight end with waitForReplies so a
 * late reply cannot reach the next test.
 */
package com.cyvelix.asd.asd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyvelix.asd.AppTest;
import com.cyvelix.asd.R;
import com.cyvelix.asd.utils.SMSReceiver;
import com.cyvelix.asd.utils.SMSRrceiver_Profile;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The SMS Retriever broadcast, as Play services delivers it, fills the OTP into
 * the screen that waits for it (SMSReceiver, SMSRrceiver_Profile).
 */
public class SmsRetrieverOtpTest extends AppTest {

    @Test
    public void forgotPasswordDialogReadsTheOtpFromTheSmsAndChecksIt() {
        Dialog dialog = forgotPasswordDialog("9000000004");
        assertEquals("Reading OTP", text(dialog, R.id.reading_otp_text_TV));

        // The message carries the number's latest OTP as its seventh word, and the receiver must
        // copy it into otp_ET.
        smsRetrieved(CommonStatusCodes.SUCCESS, sms(server.store().lastOtp("9000000004")));
        assertEquals(server.store().lastOtp("9000000004"), text(dialog, R.id.otp_ET));
        View verified = dialog.findViewById(R.id.success_layout_LL);
        // Filling the field starts an OTP check that ends with a server reply, so the success
        // layout is polled for rather than asserted at once.
        waitFor("the OTP check", () -> verified.getVisibility() == View.VISIBLE);
        // No SMSReceiver is left registered once a code has been read, so a second SMS would not
        // be handled.
        assertEquals(0, receivers(SMSReceiver.class));
    }

    @Test
    public void aTimeoutLeavesTheDialogWaitingForTheSms() {
        Dialog dialog = forgotPasswordDialog("9000000004");
        // A TIMEOUT status without a message extra must leave the field empty and keep the one
        // receiver registered, so a later SMS can still arrive.
        smsRetrieved(CommonStatusCodes.TIMEOUT, null);
        assertEquals("", text(dialog, R.id.otp_ET));
        assertEquals(1, receivers(SMSReceiver.class));

        smsRetrieved(CommonStatusCodes.SUCCESS, sms(server.store().lastOtp("9000000004")));
        assertEquals(server.store().lastOtp("9000000004"), text(dialog, R.id.otp_ET));
        // The OTP check started by the fill is still answering.
        waitForReplies();
    }

    @Test
    public void aShortSmsIsIgnoredAndExtraSpacesDoNotShiftTheCode() {
        Dialog dialog = forgotPasswordDialog("9000000004");
        // This text has four words and so no seventh word to read, and the field must stay empty.
        smsRetrieved(CommonStatusCodes.SUCCESS, "Your code is 4821");
        assertEquals("", text(dialog, R.id.otp_ET));

        String otp = server.store().lastOtp("9000000004");
        // The double space after ASD gives an empty token if the text is split on single spaces,
        // which would move the code from the seventh to the eighth position; the field must still
        // get the OTP.
        smsRetrieved(CommonStatusCodes.SUCCESS, "<#> Your ASD  verification code is " + otp + " zsxLEHfmu41");
        assertEquals(otp, text(dialog, R.id.otp_ET));
        waitForReplies();
    }

    @Test
    public void profilePhoneChangeReadsTheOtpFromTheSms() {
        // Signs in first so that the profile screen has a user; launching it registers exactly one
        // SMSRrceiver_Profile.
        nextStarted(submitSignIn("ff@example.com", "field123"));
        ProfileDetailsActivity profile = launch(ProfileDetailsActivity.class, new Intent(context(), ProfileDetailsActivity.class));
        assertEquals(1, receivers(SMSRrceiver_Profile.class));
        waitForReplies();
        // The dialog login_otpinprofile's reply ("OTP sent to your mobile number ") opens.
        profile.showCustomDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();

        // Any six digits work here because only the fill is checked, not a server check;
        // afterwards the profile receiver must be unregistered.
        smsRetrieved(CommonStatusCodes.SUCCESS, sms("482913"));
        assertEquals("482913", text(dialog, R.id.otp_ET));
        assertEquals(0, receivers(SMSRrceiver_Profile.class));
        waitForReplies();
    }

    /** "Forgot password?", then submits this login on the sign-in screen; returns the OTP dialog. */
    private Dialog forgotPasswordDialog(String login) {
        // Types the number into the login field and submits forgot password; the OTP dialog
        // appears only after the server answers, so the method waits for it.
        LoginActivity_New screen = launch(LoginActivity_New.class, new Intent(context(), LoginActivity_New.class));
        type(screen, R.id.email_edittext, login);
        click(screen, R.id.forgot_password_TV);
        click(screen, R.id.forgotpassword_submit_BT);
        // The latest dialog can be a progress dialog while the request is out, so requiring an
        // otp_ET view picks the OTP dialog itself.
        waitFor("the OTP dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.otp_ET) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The retriever's SMS: the OTP is its seventh word, the app's hash ends it. */
    private static String sms(String otp) {
        // With otp 482913 the words are <#>, Your, ASD, verification, code, is, 482913, which puts
        // the code seventh.
        return "<#> Your ASD verification code is " + otp + " zsxLEHfmu41";
    }

    /** Broadcasts SMS_RETRIEVED_ACTION with the status and message extras, as Play services does. */
    private static void smsRetrieved(int statusCode, String message) {
        // setPackage limits delivery to this app's receivers; the status extra wraps the code in a
        // Status.
        Intent retrieved = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .setPackage(context().getPackageName())
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(statusCode));
        // A null message leaves EXTRA_SMS_MESSAGE off, as in a timeout broadcast.
        if (message != null) {
            retrieved.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
        }
        context().sendBroadcast(retrieved);
        // sendBroadcast only queues delivery; idling the main looper runs onReceive before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until every request has been answered (JsonRequest shows a progress dialog, not an
     * AlertDialog, while one is out), so that no reply reaches the next test.
     */
    private static void waitForReplies() {
        // Any dialog still showing that is not an AlertDialog counts as a pending request; result
        // AlertDialogs may stay open.
        waitFor("the replies", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && !(d instanceof androidx.appcompat.app.AlertDialog)));
    }

    private static long receivers(Class<?> type) {
        // Counts receivers registered with the application whose object is an instance of type,
        // subclasses included; 0 means the screen unregistered it.
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> type.isInstance(w.broadcastReceiver)).count();
    }

    private static String text(Dialog dialog, int id) {
        // The id must name a TextView (an EditText also qualifies) in this dialog; a missing id
        // makes the cast and getText throw.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
