/*
 * Exercises the sign-in screen under Robolectric against the test server held by AppTest. Most
 * tests either change the server store first or type credentials through submitSignIn, then check
 * what follows: the next started activity, the saved preferences, or the error views and toasts.
 * The update and deactivation cases set flags on the stored user before signing in, so the
 * server's reply takes that path. The forgot-password test runs the whole OTP flow and then signs
 * in with the new password to show the server kept it.
 */
package com.cyvelix.asd.asd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cyvelix.asd.AppTest;
import com.cyvelix.asd.R;
import com.cyvelix.asd.utils.PreferenceConnector;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Sign in, forgot password with OTP, forced update and deactivation. */
public class LoginActivity_NewTest extends AppTest {

    @Test
    public void fieldForceUserLandsOnTheFieldForceHomeWithTokenIdAndRoleSaved() {
        // Field-force credentials from the seed; the assertions show that this user has role id
        // "4" and id 102.
        LoginActivity_New screen = submitSignIn("ff@example.com", "field123");
        assertEquals(FFMainActivityNew.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertEquals("4", PreferenceConnector.readString(screen, "roleid", ""));
        assertEquals(102, PreferenceConnector.readInteger(screen, "id", 0));
        // The token's preference key is a string resource, not a literal. The store lookup proves
        // the saved token is one the server issued to user 102.
        String token = PreferenceConnector.readString(screen, screen.getString(R.string.access_token), "");
        assertEquals(102, server.store().userByToken(token).optInt("id"));
    }

    @Test
    public void managerSignsInWithMobileNumberAndLandsOnTheManagerHome() {
        // The identifier is a ten-digit mobile number instead of an email, so the screen accepts
        // both forms.
        LoginActivity_New screen = submitSignIn("9000000003", "manager123");
        assertEquals(ManagerMainActivityNew.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertEquals("3", PreferenceConnector.readString(screen, "roleid", ""));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity_New screen = submitSignIn("ff@example.com", "wrong-password");
        // The refusal comes from the server reply, so it is polled for; no next screen may be
        // started.
        waitFor("the refusal", () -> screenText(screen).contains("Invalid password"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void emptyPasswordIsRefusedByTheScreen() {
        // The empty password is caught before any request, so the error view and message can be
        // checked at once without waitFor.
        LoginActivity_New screen = submitSignIn("ff@example.com", "");
        TextView error = screen.findViewById(R.id.password_invalid_textview);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(screen.getString(R.string.please_enter_password), error.getText().toString());
        assertTrue(screenText(screen).contains(screen.getString(R.string.enter_valid_details)));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void identifierThatIsNeitherEmailNorMobileIsRefusedByTheScreen() {
        // The identifier has no "@" and is not digits, so only the email error shows. loading
        // false shows that no request was started.
        LoginActivity_New screen = submitSignIn("ff.example.com", "field123");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.email_invalid_textview).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.password_invalid_textview).getVisibility());
        assertFalse(loading(screen));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordWithOtpSavesTheNewPassword() {
        // Launched directly rather than through submitSignIn, because the identifier must be typed
        // before tapping forgot password and no sign-in is submitted.
        LoginActivity_New screen = launch(LoginActivity_New.class, new Intent(context(), LoginActivity_New.class));
        type(screen, R.id.email_edittext, "ff@example.com");
        click(screen, R.id.forgot_password_TV);
        waitFor("the OTP dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog otpDialog = ShadowDialog.getLatestDialog();

        ((TextView) otpDialog.findViewById(R.id.otp_ET)).setText(server.store().lastOtp("ff@example.com"));
        otpDialog.findViewById(R.id.submit_otp_BTN).performClick();
        View verified = otpDialog.findViewById(R.id.success_layout_LL);
        // The success layout appears only after the server accepts the OTP.
        waitFor("the OTP check", () -> verified.getVisibility() == View.VISIBLE);

        otpDialog.findViewById(R.id.okBTN).performClick();
        // The two entries differ only in the first letter's case, so this shows the match is
        // case-sensitive and nothing is sent.
        type(screen, R.id.password_edittext, "Fresh1234");
        type(screen, R.id.confirm_password_edittext, "fresh1234");
        click(screen, R.id.newpassword_BTN);
        TextView error = screen.findViewById(R.id.password_invalid_textview);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("Password and Confirm passwords are not same.", error.getText().toString());
        assertFalse(loading(screen));

        type(screen, R.id.password_edittext, "fresh1234");
        type(screen, R.id.confirm_password_edittext, "fresh1234");
        click(screen, R.id.newpassword_BTN);
        // Success is seen as the form returning to sign-in mode: the login button is back and the
        // new-password button is hidden.
        waitFor("the sign-in form", () -> screen.findViewById(R.id.loginBT).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.newpassword_BTN).getVisibility() != View.VISIBLE);

        LoginActivity_New again = submitSignIn("ff@example.com", "fresh1234");
        assertEquals(FFMainActivityNew.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void updateCodeAsksForTheUpdateAndOpensTheStore() throws Exception {
        // The flag on the stored user makes the server answer sign-in with the update case.
        server.store().userById(102).put("needs_update", true);
        LoginActivity_New screen = submitSignIn("ff@example.com", "field123");
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        ((AlertDialog) update).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The positive button first restarts the sign-in screen; that relaunched instance is what
        // opens the store page with an ACTION_VIEW intent.
        Intent login = nextStarted(screen);
        assertEquals(LoginActivity_New.class.getName(), login.getComponent().getClassName());
        LoginActivity_New relaunched = launch(LoginActivity_New.class, login);
        Intent store = nextStarted(relaunched);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("play.google.com"));
    }

    @Test
    public void deactivatedUserIsSentBackToSignIn() throws Exception {
        // A deactivated user is sent to sign-in with the task cleared, and shown a toast. The
        // stored user name is read with default "x", so "" proves it was written empty rather than
        // left absent.
        server.store().userById(102).put("deactivated", true);
        LoginActivity_New screen = submitSignIn("ff@example.com", "field123");
        Intent login = nextStarted(screen);
        assertEquals(LoginActivity_New.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("Your account has been deactivated", latestToast());
        assertEquals("", PreferenceConnector.readString(screen, screen.getString(R.string.login_user_name), "x"));
    }
}
