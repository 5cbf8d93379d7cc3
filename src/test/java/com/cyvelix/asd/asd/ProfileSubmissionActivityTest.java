/*
 * Drives a whole profiling submission from pending card 506 through the app's screens against the
 * test server, then checks what the server stored for that card. The test seeds one favourite
 * product for user 103, then uses PlanSteps to sign in, start the day and open the card. It adds
 * two products through the chooser dialog and answers each of the three product rows' forms,
 * confirming each in a dialog. Feedback, one photo and a GPS fix complete the submission.
 */
package com.cyvelix.asd.asd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.cyvelix.asd.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Profiling a partner from a PROFILE card of the pending cards. */
public class ProfileSubmissionActivityTest extends PlanSteps {

    @Test
    public void aPartnerIsProfiledWithThreeProducts() throws Exception {
        // The user has the grower's Paddy PR-126 among his favourites for the card's FQR.
        server.store().list("favourites").put(new JSONObject().put("user_id", 103).put("products", new JSONObject()
                .put("channel_favourites", new JSONArray().put(new JSONObject().put("id", 23).put("fqr_id", "63")))));
        FFMainActivityNew home = home("ffm@example.com", "lead1234");
        startDay(home);
        ProfileSubmissionActivity form = openCard(home, 506);
        // The favourite is listed; two more come from the profile products.
        click(form, R.id.chooseBT);
        pick("Paddy Sona");
        click(form, R.id.chooseBT);
        pick("Cotton BG-II");
        // Each pass opens product row `row` and answers its form. The demand volume is 40 + row,
        // so row 0 sends 40, row 1 sends 41 and row 2 sends 42.
        for (int row = 0; row < 3; row++) {
            ListView products = form.findViewById(R.id.listView);
            products.performItemClick(products.getAdapter().getView(row, null, products), row, row);
            shadowOf(Looper.getMainLooper()).idle();
            answer(form, "Liquidation status", "Below 25%");
            answer(form, "Demand volume (kg)", String.valueOf(40 + row));
            answer(form, "Season progress", "Early");
            click(form, R.id.nextBT);
            // Saving a product's answers asks for confirmation, and the latest dialog's yes button
            // accepts it.
            ShadowDialog.getLatestDialog().findViewById(R.id.yesBT).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        click(form, R.id.nextBtn);
        answer(form, "Feedback", "Deals in paddy and cotton");
        click(form, R.id.nextBT);
        click(form, 0);
        // The photo counts as shown once a view with id 1 exists in the form.
        takePhoto(form, () -> form.findViewById(1) != null);
        click(form, R.id.nextBT);
        click(form, R.id.nextBT);
        gpsFix(form, 16.2, 80.1);
        // Blocks until the form starts its next screen, past any permission requests, after the
        // submission.
        nextScreen(form);

        JSONObject card = serverCard(506);
        JSONObject sent = card.optJSONObject("submission");
        JSONArray products = sent.optJSONArray("products");
        // Status, profiling flag, feedback, product count (3) and image count (1) are joined into
        // one string, so a failure shows every value at once.
        assertEquals("submitted|true|Deals in paddy and cotton|3|1", card.optString("status") + "|"
                + sent.optString("profiling") + "|" + sent.optString("feedback") + "|" + products.length() + "|"
                + sent.optJSONArray("images").length());
        // The product sent second must have the favourite's id 23 and the volume typed on row 1
        // (40 + 1 = 41).
        assertEquals("23|41", products.optJSONObject(1).optString("product_id") + "|"
                + products.optJSONObject(1).optString("demand_volume"));
    }
}
