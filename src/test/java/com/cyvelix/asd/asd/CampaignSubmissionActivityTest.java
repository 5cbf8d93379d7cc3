/*
 * Drives campaign card 501 from the pending cards through its steps, summary and submission, then
 * checks what the server holds for the card and what the home shows afterwards. Other tests cover
 * offline queueing and later sync, input filtering, back navigation and validation messages.
 * openForm, fill and feedbackAndPhoto build on each other in that order, so each test can stop at
 * a known step of the form.
 */
package com.cyvelix.asd.asd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.utils.SerializeObject;

import org.json.JSONObject;
import org.junit.Test;

/** Submitting a campaign card (here a farm and home visit) from the pending cards. */
public class CampaignSubmissionActivityTest extends PlanSteps {

    /** Starts the day and opens card 501 from the pending cards. */
    private CampaignSubmissionActivity openForm() {
        FFMainActivityNew home = home("ff@example.com", "field123");
        startDay(home);
        return openCard(home, 501);
    }

    /** Fills the form's first three steps. */
    private static CampaignSubmissionActivity fill(CampaignSubmissionActivity form, String mobile) {
        // Each answer is found by the field's label, so these labels have to match the form given
        // for card 501.
        answer(form, "Sub activity", "Home visit with family");
        click(form, R.id.nextBt);
        answer(form, "Purpose of visit", "Crop advisory");
        answer(form, "Crop stage", "Flowering");
        click(form, R.id.nextBt);
        answer(form, "Contact person name", "Ravi Kumar");
        // The mobile is passed in so that a test can use a number the server does not know.
        answer(form, "Contact person mobile", mobile);
        answer(form, "Acres under the crop", "4");
        click(form, R.id.nextBt);
        return form;
    }

    /** Fills the feedback step, adds a photo and goes to the summary. */
    private static CampaignSubmissionActivity feedbackAndPhoto(CampaignSubmissionActivity form) throws Exception {
        answer(form, "Feedback", "Good stand, asked about spacing");
        answer(form, "Farmer satisfaction", "4");
        click(form, R.id.nextBt);
        // Ids 0 and 1 are plain ids the form gives its own views, not resource ids; the wait ends
        // once a view with id 1 exists after the photo.
        click(form, 0);
        takePhoto(form, () -> form.findViewById(1) != null);
        click(form, R.id.nextBt);
        return form;
    }

    /** Fills the feedback step, adds a photo, goes to the summary and submits with a GPS fix. */
    private static void feedbackPhotoAndSubmit(CampaignSubmissionActivity form) throws Exception {
        feedbackAndPhoto(form);
        // On the summary, next is the submit, which then waits for a location that gpsFix
        // supplies.
        click(form, R.id.nextBt);
        gpsFix(form, 16.31, 80.44);
    }

    @Test
    public void aFarmVisitIsSubmittedWithItsPhotoAndPositionAndTheHomeShowsTheCoins() throws Exception {
        CampaignSubmissionActivity form = fill(openForm(), "9876543210");
        feedbackPhotoAndSubmit(form);

        FFMainActivityNew home = follow(form);
        JSONObject card = serverCard(501);
        JSONObject sent = card.optJSONObject("submission");
        assertEquals("submitted", card.optString("status"));
        // The fields are joined so that one assertion shows every mismatch at once. Sub activity
        // goes out as its id 102, the acres as step3_FHV_value6 "4", and the satisfaction 4 as the
        // float "4.0".
        assertEquals("102|Crop advisory|Flowering|9876543210|4|4.0|16.31|online", sent.optString("sub_activity_id")
                + "|" + sent.optString("purpose") + "|" + sent.optString("purpose1") + "|"
                + sent.optString("contacted_person_phone") + "|" + sent.optString("step3_FHV_value6") + "|"
                + sent.optString("feedback1") + "|" + sent.optString("lat_position") + "|" + sent.optString("mode"));
        assertEquals(1, sent.optJSONArray("images").length());
        // After the submission, the home shows 10 coins and the success message.
        assertEquals("10", ((TextView) home.findViewById(R.id.coins_value_TV)).getText().toString());
        assertEquals(form.getString(R.string.submitted_successfully),
                ((TextView) home.findViewById(R.id.coins_message_TV)).getText().toString());
    }

    @Test
    public void submitCannotBeTappedAgainWhileTheLocationIsAwaited() throws Exception {
        CampaignSubmissionActivity form = feedbackAndPhoto(fill(openForm(), "9876543210"));
        click(form, R.id.nextBt);
        // While the fix is awaited the button takes no taps, so a second tap cannot send the card
        // twice.
        assertFalse(form.findViewById(R.id.nextBt).isClickable());
        gpsFix(form, 16.31, 80.44);
        nextScreen(form);
        assertEquals("submitted", serverCard(501).optString("status"));
    }

    @Test
    public void offlineTheCardIsKeptAndSentAtTheNextSync() throws Exception {
        CampaignSubmissionActivity form = fill(openForm(), "9876543210");
        // With the network off, the submission is written to offLineData_asd.dat and the card
        // stays pending on the server.
        online(false);
        feedbackPhotoAndSubmit(form);
        Intent home = nextScreen(form);
        assertTrue(SerializeObject.ReadSettings(form, "offLineData_asd.dat").length() > 0);
        assertEquals("pending", serverCard(501).optString("status"));

        online(true);
        // Relaunching the home with the intent the form started begins the sync; the card and its
        // photo arrive separately, so each one is awaited.
        launch(FFMainActivityNew.class, home);
        waitFor("the offline card on the server", () -> serverCard(501).optString("status").equals("submitted"));
        assertEquals("9876543210", serverCard(501).optJSONObject("submission").optString("contacted_person_phone"));
        waitFor("the photo uploaded", () -> serverCard(501).optJSONObject("submission").optJSONArray("images").length() == 1);
        // The empty file shows that the queued data was removed once it had been sent.
        assertEquals("", SerializeObject.ReadSettings(form, "offLineData_asd.dat"));
    }

    @Test
    public void theContactNameTakesLettersAndSpacesOnly() {
        CampaignSubmissionActivity form = openForm();
        answer(form, "Sub activity", "Home visit with family");
        click(form, R.id.nextBt);
        answer(form, "Purpose of visit", "Crop advisory");
        answer(form, "Crop stage", "Flowering");
        click(form, R.id.nextBt);
        EditText name = (EditText) field(form.findViewById(R.id.container), "Contact person name");
        // The field's input filter drops the trailing digit and keeps the letters and the space.
        name.getText().append("Ravi Kumar7");
        assertEquals("Ravi Kumar", name.getText().toString());
    }

    @Test
    public void backOnTheFirstStepReturnsToTheHome() {
        CampaignSubmissionActivity form = openForm();
        // Back on the first step leaves the form for the home instead of going to a previous step.
        form.onBackPressed();
        assertEquals(FFMainActivityNew.class.getName(), nextScreen(form).getComponent().getClassName());
    }

    @Test
    public void anEmptyFieldOrAnUnknownContactIsRefused() {
        CampaignSubmissionActivity form = openForm();
        // Next with nothing chosen puts the sub-activity error, a space and the field's label
        // under the field.
        click(form, R.id.nextBt);
        assertEquals(form.getString(R.string.selcet_sub_activity_error) + " Sub activity", errorUnder(form, "Sub activity"));

        // 9000011111 is a mobile the server does not know, so the error appears under the mobile
        // field once the third step is submitted.
        fill(form, "9000011111");
        assertEquals(form.getString(R.string.this_mobile_number_does_not_exist), errorUnder(form, "Contact person mobile"));
    }
}
