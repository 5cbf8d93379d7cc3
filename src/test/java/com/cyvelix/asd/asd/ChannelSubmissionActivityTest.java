package com.cyvelix.asd.asd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cyvelix.asd.R;

import org.json.JSONObject;
import org.junit.Test;

/** Submitting a partner visit from the pending cards. */
public class ChannelSubmissionActivityTest extends PlanSteps {

    /** Starts the day, opens card 503, adds Maize MH-101 from the FQR's products and taps it. */
    private ChannelSubmissionActivity openFirstProduct() {
        FFMainActivityNew home = home("ff@example.com", "field123");
        startDay(home);
        ChannelSubmissionActivity form = openCard(home, 503);
        click(form, R.id.chooseBT);
        pick("Maize MH-101");
        ListView products = form.findViewById(R.id.listView);
        assertEquals(1, products.getAdapter().getCount());
        products.performItemClick(products.getAdapter().getView(0, null, products), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    /** Records the product's values, the feedback and a photo, and submits with a GPS fix. */
    private static void fillAndSubmit(ChannelSubmissionActivity form) throws Exception {
        answer(form, "Liquidation status", "25% to 50%");
        answer(form, "Demand volume (kg)", "120");
        answer(form, "Season progress", "Mid");
        click(form, R.id.nextBT);
        answer(form, "Feedback", "Stock moving well");
        click(form, R.id.nextBT);
        ViewGroup photos = (ViewGroup) ((ViewGroup) form.findViewById(R.id.container)).getChildAt(0);
        photos.getChildAt(0).performClick();
        takePhoto(form, () -> photos.getChildCount() == 2);
        click(form, R.id.nextBT);
        click(form, R.id.nextBT);
        gpsFix(form, 16.43, 80.56);
    }

    @Test
    public void aPartnerVisitIsSubmittedWithItsProductValuesFeedbackAndPhoto() throws Exception {
        ChannelSubmissionActivity form = openFirstProduct();
        fillAndSubmit(form);
        nextScreen(form);

        JSONObject card = serverCard(503);
        JSONObject sent = card.optJSONObject("submission");
        JSONObject product = sent.optJSONArray("products").optJSONObject(0);
        assertEquals("submitted", card.optString("status"));
        assertEquals("21|25% to 50%|120|Mid", product.optString("product_id") + "|"
                + product.optString("liquidation_status") + "|" + product.optString("demand_volume") + "|"
                + product.optString("season_progress"));
        assertEquals("Stock moving well|16.43|false|1", sent.optString("feedback") + "|" + sent.optString("lat_position")
                + "|" + sent.optString("profiling") + "|" + sent.optJSONArray("images").length());
    }

    @Test
    public void anEmptyProductValueIsRefusedAndTheServersRefusalIsShown() throws Exception {
        ChannelSubmissionActivity form = openFirstProduct();
        click(form, R.id.nextBT);
        assertEquals("Liquidation status " + form.getString(R.string.isMandatory), errorUnder(form, "Liquidation status"));

        serverCard(503).put("status", "rejected");
        fillAndSubmit(form);
        waitFor("the server's answer", () -> "This plan card is rejected".equals(latestToast()));
    }
}
