package com.cyvelix.asd.asd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cyvelix.asd.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;

/** Job 17: my profile from the home's name header; a new phone number and photo after its OTP. */
public class ProfileDetailsActivityTest extends HomeTest {

    private ProfileDetailsActivity openProfile() {
        FFMainActivityNew home = home();
        click(home, R.id.profile_toolbar_LL);
        ProfileDetailsActivity profile = follow(home, ProfileDetailsActivity.class);
        waitFor("the profile", () -> screenText(profile).contains("Guntur"));
        return profile;
    }

    /** Types the number, saves, and waits for the OTP dialog. */
    private static Dialog saveNumber(ProfileDetailsActivity profile, String number) {
        click(profile, R.id.editBT);
        type(profile, R.id.phoneET, number);
        Dialog before = ShadowDialog.getLatestDialog();
        click(profile, R.id.saveBT);
        waitFor("the OTP dialog", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.otp_ET) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsTheProfileTheServerKeeps() {
        ProfileDetailsActivity profile = openProfile();
        String text = screenText(profile);
        assertTrue(text, text.contains("Farid Field") && text.contains("ff@example.com") && text.contains("EMP102"));
        assertEquals("9000000004", ((TextView) profile.findViewById(R.id.phoneET)).getText().toString());
    }

    @Test
    public void newNumberAndCameraPhotoAreSavedAfterTheOtp() throws Exception {
        ProfileDetailsActivity profile = openProfile();
        click(profile, R.id.editBT);
        click(profile, R.id.profilePhoto);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choice.getListView()).performItemClick(0);
        Intent camera = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        try (OutputStream out = profile.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor("the photo", () -> ShadowDialog.getLatestDialog() == choice || !ShadowDialog.getLatestDialog().isShowing());

        Dialog otp = saveNumber(profile, "9000000099");
        ((TextView) otp.findViewById(R.id.otp_ET)).setText(server.store().lastOtp("ff@example.com"));
        otp.findViewById(R.id.submit_otp_BTN).performClick();
        JSONObject user = server.store().userById(102);
        waitFor("the saved photo", () -> !user.optString("photo").isEmpty());
        assertEquals("9000000099", user.optString("phone_number"));
        assertNotNull(server.store().image(user.optString("photo")));
    }

    @Test
    public void wrongOtpOrShortNumberChangesNothing() {
        ProfileDetailsActivity profile = openProfile();
        click(profile, R.id.editBT);
        type(profile, R.id.phoneET, "90000");
        click(profile, R.id.saveBT);
        assertEquals(profile.getString(R.string.valid_phone), latestToast());

        Dialog otp = saveNumber(profile, "9000000099");
        ((TextView) otp.findViewById(R.id.otp_ET)).setText("000000");
        otp.findViewById(R.id.submit_otp_BTN).performClick();
        waitFor("the refusal", () -> screenText(profile).contains("Please enter correct OTP"));
        assertEquals("9000000004", server.store().userById(102).optString("phone_number"));
    }
}
