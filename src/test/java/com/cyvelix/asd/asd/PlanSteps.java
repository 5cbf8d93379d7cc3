package com.cyvelix.asd.asd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.cyvelix.asd.AppTest;
import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.CardDto;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.utils.locationutils.LocationHandler;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.time.Duration;
import java.time.Instant;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Steps the plan-and-submit tests share: the host's clock, settings, network, GPS and camera, the
 * FF home's pending cards, the build-plan pager, the app's list dialogs and its dynamic forms.
 */
public abstract class PlanSteps extends AppTest {

    private NetworkInfo network;

    /**
     * The host as the jobs need it: the clock at the wall time (Robolectric's starts near 0, and
     * the app checks that the day was started today), automatic date, time and zone on (the app
     * refuses plans and submissions without them) and the permissions granted.
     */
    @Before
    public void hostSettings() {
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        Settings.Global.putInt(context().getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.Global.putInt(context().getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.RECEIVE_BOOT_COMPLETED);
        network = connectivity().getActiveNetworkInfo();
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Takes the device off the network, or puts it back. */
    protected void online(boolean online) {
        shadowOf(connectivity()).setActiveNetworkInfo(online ? network : null);
    }

    /** The server's card with this id. */
    protected JSONObject serverCard(int id) {
        for (int i = 0; i < server.store().list("cards").length(); i++) {
            if (server.store().list("cards").optJSONObject(i).optInt("id") == id) {
                return server.store().list("cards").optJSONObject(i);
            }
        }
        throw new AssertionError("no card " + id + " on the server");
    }

    /** The next screen the activity starts, past the permission requests. */
    protected static Intent nextScreen(Activity activity) {
        Intent next;
        do {
            next = nextStarted(activity);
        } while (next.getComponent() == null);
        return next;
    }

    /** Launches the screen the activity starts next. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity activity) {
        Intent next = nextScreen(activity);
        try {
            return launch((Class<T>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in and waits until the home's sync has answered. */
    protected static FFMainActivityNew home(String login, String password) {
        FFMainActivityNew home = (FFMainActivityNew) signIn(login, password);
        waitFor("the home's sync", () -> !PreferenceConnector.readString(context(), "p_count", "").isEmpty());
        return home;
    }

    /**
     * A GPS fix, delivered the way the fused location client delivers it: to the app's
     * LocationListener (LocationHandler); the app's location polls read it within 200 ms.
     */
    protected static void gpsFix(Activity activity, double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        new LocationHandler(activity).onLocationChanged(fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * Starts the day with the home's start button and waits until the server has stored it and
     * its reply (which may bring the day's quiz) is handled.
     */
    protected void startDay(FFMainActivityNew home) {
        click(home, R.id.start_fab);
        gpsFix(home, 16.3067, 80.4365);
        waitFor("the day's start", () -> server.store().list("start_stop").length() == 1);
        // The reply is handled once no dialog but the quiz's is showing on the home.
        waitFor("the start's reply", () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()
                && ((ContextWrapper) d.getContext()).getBaseContext() == home && d.findViewById(R.id.proceed_fab) == null));
    }

    /** The row of the pending card with this id in the home's list, or -1. */
    protected static int pendingRow(FFMainActivityNew home, long id) {
        ListAdapter cards = ((ListView) home.findViewById(R.id.cardsListViewId)).getAdapter();
        for (int i = 0; cards != null && i < cards.getCount(); i++) {
            if (((CardDto) cards.getItem(i)).getCard_id() == id) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the pending card with this id and opens the screen it starts. */
    protected static <T extends Activity> T openCard(FFMainActivityNew home, long id) {
        ListView list = home.findViewById(R.id.cardsListViewId);
        int row = pendingRow(home, id);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return follow(home);
    }

    /** Taps a view of the current build-plan page. */
    protected static void tapOnPage(FFBuildPlanActivity plan, int id) {
        ViewPager pager = plan.findViewById(R.id.viewPagerBuildPlan);
        View page = pager.findViewWithTag(pager.getCurrentItem());
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the row that starts with this text in the list of the dialog shown last. */
    protected static void pick(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.listView);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView name = row.findViewById(R.id.village);
            if (name != null && name.getText().toString().startsWith(text)) {
                list.performItemClick(row, i, adapter.getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in the dialog");
    }

    /** Taps the item with this text in the item dialog (AlertDialog.setItems) shown last. */
    protected static void chooseInDialog(String item) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /**
     * Takes a photo in the form's photo dialog and answers the camera as the camera app would: a
     * small JPEG written to the EXTRA_OUTPUT it was given, then RESULT_OK. Waits until the form
     * shows the photo.
     */
    protected static void takePhoto(Activity form, BooleanSupplier shown) throws Exception {
        chooseInDialog(form.getString(R.string.take_photo));
        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        BufferedImage image = new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(4, 4, 16, 12);
        try (OutputStream out = form.getContentResolver().openOutputStream(
                camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            ImageIO.write(image, "jpg", out);
        }
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitFor("the photo", shown);
    }

    /**
     * Answers the field of the dynamic form with this label: picks the value in its drop-down or
     * radio group, types it into its text field, or rates it with that many stars.
     */
    protected static void answer(Activity form, String label, String value) {
        View field = field(form.findViewById(R.id.container), label);
        assertNotNull("field " + label, field);
        if (field instanceof EditText) {
            ((EditText) field).setText(value);
        } else {
            View input = ((ViewGroup) field).getChildAt(1);
            if (input instanceof Spinner) {
                Spinner spinner = (Spinner) input;
                for (int i = 0; i < spinner.getCount(); i++) {
                    if (value.equals(spinner.getItemAtPosition(i).toString())) {
                        // As a tap in the drop-down: the selection is reported after layout.
                        spinner.setSelection(i, false);
                    }
                }
            } else if (input instanceof RadioGroup) {
                for (int i = 0; i < ((RadioGroup) input).getChildCount(); i++) {
                    RadioButton button = (RadioButton) ((RadioGroup) input).getChildAt(i);
                    button.setChecked(value.contentEquals(button.getText()));
                }
            } else {
                ((RatingBar) input).setRating(Float.parseFloat(value));
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The error text the form shows under the field with this label ("" when hidden). */
    protected static String errorUnder(Activity form, String label) {
        ViewGroup container = form.findViewById(R.id.container);
        View field = field(container, label);
        while (field.getParent() != container) {
            field = (View) field.getParent();
        }
        TextView error = (TextView) container.getChildAt(container.indexOfChild(field) + 1);
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : "";
    }

    /** The EditText hinted with the label, or the group whose first child shows the label. */
    protected static View field(View view, String label) {
        if (view instanceof EditText) {
            return label.equals(String.valueOf(((EditText) view).getHint())) ? view : null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            if (group.getChildCount() > 1 && group.getChildAt(0) instanceof TextView
                    && label.contentEquals(((TextView) group.getChildAt(0)).getText())) {
                return group;
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = field(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
