/*
 * Robolectric tests of the day on the field-force home: starting and stopping it with location
 * fixes, an unstopped day from an earlier date, giving up when no fix comes, the airplane-mode
 * guard screen, the coins popup after a submission, and the quiz that a start or stop reply
 * brings. The day's state is read through the start_status and startTime preferences, while
 * started and stopped days are checked as records in the server's start_stop list. The helper
 * stopDay drives the stop button and its confirmation, and choose answers one quiz question at a
 * time.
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
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cyvelix.asd.R;
import com.cyvelix.asd.utils.PreferenceConnector;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

/**
 * Start and stop my day (offline: FFHomeCardsTest), the location, the airplane-mode guard, the quiz a reply
 * brings and the coins popup on the field-force home.
 */
public class FFHomeDayTest extends HomeTest {

    /** Taps stop, lets the location fix come, and confirms. */
    private static void stopDay(FFMainActivityNew home) {
        click(home, R.id.stop_fab);
        // One second of main-looper time lets the stop's pending work bring up its confirmation.
        // Without it, the latest dialog could still be an earlier one and the cast or click would
        // miss.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void startAndStopTheDayAreRecordedWithTheirLocationFixes() {
        FFMainActivityNew home = home();
        autoTime(home);
        startDay(home, 16.3067, 80.4365);
        waitFor("the started snackbar", () -> screenText(home).contains(home.getString(R.string.your_day_started_now)));
        assertDayNotification(home, true);
        assertTrue(home.findViewById(R.id.stop_fab).isShown());

        stopDay(home);
        waitFor("the stopped snackbar", () -> screenText(home).contains(home.getString(R.string.day_stopped)));
        assertDayNotification(home, false);
        assertTrue(home.findViewById(R.id.start_fab).isShown());
        // The first record is the start, with its latitude. The second is the stop, which carries
        // the start's latitude as prev_latitude. Both are sent with mode "online".
        JSONArray days = server.store().list("start_stop");
        assertEquals("start 16.3067 online", days.optJSONObject(0).optString("type") + " " + days.optJSONObject(0).optString("latitude")
                + " " + days.optJSONObject(0).optString("mode"));
        assertEquals("stop 16.3067 online", days.optJSONObject(1).optString("type") + " " + days.optJSONObject(1).optString("prev_latitude")
                + " " + days.optJSONObject(1).optString("mode"));
    }

    @Test
    public void theDayStartsWithItsFixAfterAnotherScreenWasOpenedAndClosed() {
        FFMainActivityNew home = home();
        autoTime(home);
        click(home, R.id.build_plan_fab);
        // Runs the build-plan screen through its whole lifecycle, create to destroy. The start
        // that follows must still get its fix and start the day.
        Robolectric.buildActivity(FFBuildPlanActivity.class, nextStarted(home)).setup().pause().stop().destroy();
        startDay(home, 16.3067, 80.4365);
        waitFor("the started snackbar", () -> screenText(home).contains(home.getString(R.string.your_day_started_now)));
    }

    @Test
    public void stopOnALaterDayResetsTheDayWithoutSendingAStop() {
        FFMainActivityNew home = home();
        autoTime(home);
        // A start time 86_400_000 ms (24 hours) ago makes the stop find a day begun on an earlier
        // date. The app must then reset it locally, show the "not stopped yesterday" prompt and
        // send nothing to start_stop.
        PreferenceConnector.writeBoolean(home, home.getString(R.string.start_status), true);
        PreferenceConnector.writeString(home, home.getString(R.string.startTime),
                String.valueOf(System.currentTimeMillis() - 86_400_000L));
        click(home, R.id.stop_fab);
        assertTrue(screenText(ShadowDialog.getLatestDialog()).contains("not stopped yesterday"));
        // The flag is read with a default of true, so the check fails both when the flag is still
        // true and when the key is missing.
        assertFalse(PreferenceConnector.readBoolean(home, home.getString(R.string.start_status), true));
        assertTrue(home.findViewById(R.id.start_fab).isShown());
        assertEquals(0, server.store().list("start_stop").length());
    }

    @Test
    public void startWithoutAnyLocationFixGivesUpWithTheNoGpsMessage() {
        FFMainActivityNew home = home();
        autoTime(home);
        click(home, R.id.start_fab);
        // With no fix supplied, 11 seconds of looper time must end the wait for a fix with the
        // no-GPS toast. The day stays unstarted; the flag is read with a default of false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(home.getString(R.string.no_gps_no_interenet), latestToast());
        assertFalse(PreferenceConnector.readBoolean(home, home.getString(R.string.start_status), false));
    }

    @Test
    public void airplaneModeSwapsTheHomeForTheGuardUntilItIsOff() {
        FFMainActivityNew home = home();
        // Airplane mode on, followed by its broadcast, replaces the home with FlightModeActivity
        // and finishes the home. Turning it off and sending the broadcast to the guard reverses
        // this.
        ShadowSettings.setAirplaneMode(true);
        home.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        FlightModeActivity guard = follow(home, FlightModeActivity.class);
        assertTrue(home.isFinishing());

        ShadowSettings.setAirplaneMode(false);
        guard.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        follow(guard, FFMainActivityNew.class);
        assertTrue(guard.isFinishing());
    }

    @Test
    public void submissionOpensTheHomeWithItsCoinsPopup() {
        FFMainActivityNew home = home();
        // The submitted message, the true flag and "25" coins reopen the home with a popup showing
        // that count.
        home.callDashboard_Submitted(home.getString(R.string.submitted_successfully), true, "25");
        FFMainActivityNew after = follow(home, FFMainActivityNew.class);
        TextView coins = after.findViewById(R.id.coins_value_TV);
        // The popup closes on a click on the coins text's grandparent view. After that, the coins
        // text can no longer be found in the home.
        assertEquals("25", coins.getText().toString());
        assertTrue(screenText(after).contains(home.getString(R.string.submitted_successfully)));
        ((View) coins.getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(after.findViewById(R.id.coins_value_TV));
    }

    /** Checks that option of the quiz's current question and goes on. */
    private static void choose(Dialog quiz, String option) {
        // Clicks every radio button whose text equals the option. If none matches, next is still
        // pressed with nothing checked.
        RadioGroup group = quiz.findViewById(R.id.radio_group_TV);
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((RadioButton) group.getChildAt(i)).getText().toString().equals(option)) {
                group.getChildAt(i).performClick();
            }
        }
        quiz.findViewById(R.id.next_BTN).performClick();
    }

    @Test
    public void quizOfTheDayOpensWithTheFirstReplyThatBringsIt() {
        FFMainActivityNew home = home();
        autoTime(home);
        startDay(home, 16.3067, 80.4365);
        // The null check is needed because no dialog may exist yet when the condition is first
        // tried.
        waitFor("the quiz", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.proceed_fab) != null);
    }

    @Test
    public void quizOfTheDayIsAnsweredAndScoredByTheServer() {
        FFMainActivityNew home = home();
        autoTime(home);
        startDay(home, 16.3067, 80.4365);
        waitFor("the started day", () -> screenText(home).contains(home.getString(R.string.your_day_started_now)));
        stopDay(home);
        // The quiz is expected after the stop as well. Its first question is checked before
        // answering.
        waitFor("the quiz", () -> ShadowDialog.getLatestDialog().findViewById(R.id.proceed_fab) != null);
        Dialog quiz = ShadowDialog.getLatestDialog();

        quiz.findViewById(R.id.proceed_fab).performClick();
        assertEquals("Which season is maize sown in?", ((TextView) quiz.findViewById(R.id.question_TV)).getText().toString());
        // Two answers are given, "Kharif" and "10", and the server scores them as 1 of 2. The two
        // stored answers' scores must add up to that 1.
        choose(quiz, "Kharif");
        choose(quiz, "10");
        quiz.findViewById(R.id.submit_BTN).performClick();
        assertEquals("Your Total Score is : 1/2", ((TextView) quiz.findViewById(R.id.score_TV)).getText().toString());
        JSONArray answers = server.store().list("timeline_quiz_answers");
        // The array is taken once, before the wait, so the check depends on the store appending to
        // that same JSONArray.
        waitFor("the stored answers", () -> answers.length() == 2);
        assertEquals(1, answers.optJSONObject(0).optInt("score") + answers.optJSONObject(1).optInt("score"));
    }
}
