/*
 * Drives the partner-visit form of pending card 503 through Robolectric. Each test starts the day,
 * opens the card, adds and taps one product, then fills the pages through shared helpers. It then
 * checks either the card kept in the server store or the toast the form shows. openFirstProduct
 * always runs first, and openPhotoSlot fills the product and feedback pages and taps the photo
 * slot. fillAndSubmit answers that slot with the camera, and chooseFromLibrary answers it with a
 * library pick.
 */
package com.cyvelix.asd.asd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cyvelix.asd.R;

import org.json.JSONObject;
import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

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
        // Exactly one row must exist, so the tap at position 0 below lands on the product just
        // picked.
        assertEquals(1, products.getAdapter().getCount());
        products.performItemClick(products.getAdapter().getView(0, null, products), 0, 0);
        // Runs the work that the item click posted to the main looper, so the product's page is
        // showing before the caller answers its fields.
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    /** Records the product's values, the feedback and a photo, and submits with a GPS fix. */
    private static void fillAndSubmit(ChannelSubmissionActivity form) throws Exception {
        ViewGroup photos = openPhotoSlot(form);
        // The wait ends only once the photo group holds two children, which is how these tests
        // tell that the taken photo is shown.
        takePhoto(form, () -> photos.getChildCount() == 2);
        click(form, R.id.nextBT);
        click(form, R.id.nextBT);
        // The latitude 16.43 given here is the value the first test expects back in the sent
        // lat_position.
        gpsFix(form, 16.43, 80.56);
    }

    @Test
    public void aPartnerVisitIsSubmittedWithItsProductValuesFeedbackAndPhoto() throws Exception {
        ChannelSubmissionActivity form = openFirstProduct();
        fillAndSubmit(form);
        nextScreen(form);

        // The server card keeps the sent form under submission, and the product picked as Maize
        // MH-101 is sent with id 21.
        JSONObject card = serverCard(503);
        JSONObject sent = card.optJSONObject("submission");
        JSONObject product = sent.optJSONArray("products").optJSONObject(0);
        assertEquals("submitted", card.optString("status"));
        // Joining the fields with | lets one assertion report every mismatched value at once.
        assertEquals("21|25% to 50%|120|Mid", product.optString("product_id") + "|"
                + product.optString("liquidation_status") + "|" + product.optString("demand_volume") + "|"
                + product.optString("season_progress"));
        // profiling must be false, and images must hold exactly the one photo taken in
        // fillAndSubmit.
        assertEquals("Stock moving well|16.43|false|1", sent.optString("feedback") + "|" + sent.optString("lat_position")
                + "|" + sent.optString("profiling") + "|" + sent.optJSONArray("images").length());
    }

    @Test
    public void anEmptyProductValueIsRefusedAndTheServersRefusalIsShown() throws Exception {
        ChannelSubmissionActivity form = openFirstProduct();
        // Tapping next with no product values answered puts the isMandatory message under the
        // first field, Liquidation status.
        click(form, R.id.nextBT);
        assertEquals("Liquidation status " + form.getString(R.string.isMandatory), errorUnder(form, "Liquidation status"));

        // Setting the stored card to rejected before submitting makes the server refuse, and its
        // message must reach a toast.
        serverCard(503).put("status", "rejected");
        fillAndSubmit(form);
        waitFor("the server's answer", () -> "This plan card is rejected".equals(latestToast()));
    }

    @Test
    public void aPhotoChosenFromADocumentsProviderIsShown() throws Exception {
        ChannelSubmissionActivity form = openFirstProduct();
        // A picked document has no file path; only its content can be read.
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Encodes a real 32 by 24 JPEG with ImageIO, so the registered stream decodes to an image.
        ImageIO.write(new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        // Once registered with the shadow content resolver, the Uri can be opened as a stream even
        // though no file backs it.
        shadowOf(form.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));
        ViewGroup photos = chooseFromLibrary(form, picked);
        waitFor("the photo", () -> photos.getChildCount() == 2);
    }

    @Test
    public void aChosenPhotoThatIsGoneShowsTheMessage() {
        ChannelSubmissionActivity form = openFirstProduct();
        // A file Uri in the cache directory for a file that was never written, so reading it must
        // fail and show the message.
        chooseFromLibrary(form, Uri.fromFile(new File(form.getCacheDir(), "gone.jpg")));
        waitFor("the message", () -> form.getString(R.string.no_memory_available).equals(latestToast()));
    }

    /** Records the product and the feedback, and answers the photo slot's library pick with this Uri. */
    private static ViewGroup chooseFromLibrary(ChannelSubmissionActivity form, Uri picked) {
        ViewGroup photos = openPhotoSlot(form);
        chooseInDialog(form.getString(R.string.choose_from_library));
        // The library choice must start an ACTION_PICK for a result, and its intent is reused
        // below to deliver the answer.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // RESULT_OK with the Uri as data plays the picker's reply to that request.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        return photos;
    }

    /** Records the product's values and the feedback, and taps the first photo slot. */
    private static ViewGroup openPhotoSlot(ChannelSubmissionActivity form) {
        answer(form, "Liquidation status", "25% to 50%");
        answer(form, "Demand volume (kg)", "120");
        answer(form, "Season progress", "Mid");
        click(form, R.id.nextBT);
        answer(form, "Feedback", "Stock moving well");
        click(form, R.id.nextBT);
        // The photo group is the first child of the container on the photo page, and its first
        // child is the slot that gets tapped.
        ViewGroup photos = (ViewGroup) ((ViewGroup) form.findViewById(R.id.container)).getChildAt(0);
        photos.getChildAt(0).performClick();
        return photos;
    }
}
