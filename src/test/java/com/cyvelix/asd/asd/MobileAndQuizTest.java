package com.cyvelix.asd.asd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cyvelix.asd.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Job 4, verifying the mobile number the sync asks for, and job 18, the quiz a reply brings. */
public class MobileAndQuizTest extends HomeTest {

    /** Signs in a user whose number is not verified and returns the dialog the home's sync opens. */
    private Dialog mobileDialog() throws Exception {
        server.store().userById(102).put("mobile_verified", false);
        shadowOf((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("in");
        home();
        waitFor("the mobile number dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.mn_submitBTN) != null);
        return ShadowDialog.getLatestDialog();
    }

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
        enter(dialog, R.id.mobile_number_ET, "900000007", R.id.mn_submitBTN);
        assertEquals(context().getString(R.string.enter_valid_mobile_number), error.getText().toString());
        enter(dialog, R.id.mobile_number_ET, "9000000005", R.id.mn_submitBTN);
        waitFor("the server's refusal", () -> error.getText().toString().contains("another user"));

        enter(dialog, R.id.mobile_number_ET, "9000000077", R.id.mn_submitBTN);
        waitFor("the OTP step", () -> dialog.findViewById(R.id.otp_ET).isShown());
        enter(dialog, R.id.otp_ET, "000000", R.id.submit_otp_BTN);
        waitFor("the wrong OTP note", () -> dialog.findViewById(R.id.invalid_otp_TV).getVisibility() == View.VISIBLE);
        assertEquals(false, server.store().userById(102).optBoolean("mobile_verified"));
    }

    private static void choose(Dialog quiz, String option) {
        RadioGroup group = quiz.findViewById(R.id.radio_group_TV);
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((RadioButton) group.getChildAt(i)).getText().toString().equals(option)) {
                group.getChildAt(i).performClick();
            }
        }
        quiz.findViewById(R.id.next_BTN).performClick();
    }

    @Test
    public void quizOfTheDayIsAnsweredAndScoredByTheServer() {
        FFMainActivityNew home = home();
        autoTime(home);
        startDay(home, 16.3067, 80.4365);
        waitFor("the started day", () -> screenText(home).contains(home.getString(R.string.your_day_started_now)));
        click(home, R.id.stop_fab);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the quiz", () -> ShadowDialog.getLatestDialog().findViewById(R.id.proceed_fab) != null);
        Dialog quiz = ShadowDialog.getLatestDialog();

        quiz.findViewById(R.id.proceed_fab).performClick();
        assertEquals("Which season is maize sown in?", ((TextView) quiz.findViewById(R.id.question_TV)).getText().toString());
        choose(quiz, "Kharif");
        choose(quiz, "10");
        quiz.findViewById(R.id.submit_BTN).performClick();
        assertEquals("Your Total Score is : 1/2", ((TextView) quiz.findViewById(R.id.score_TV)).getText().toString());
        JSONArray answers = server.store().list("timeline_quiz_answers");
        waitFor("the stored answers", () -> answers.length() == 2);
        assertEquals(1, answers.optJSONObject(0).optInt("score") + answers.optJSONObject(1).optInt("score"));
    }
}
