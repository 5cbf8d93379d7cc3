package com.cyvelix.asd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.cyvelix.asd.asd.LoginActivity_New;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the app's tests: a fresh stand-in server (stubs/server) on the port that common_url
 * names for each test, and waiting for Volley, which answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(Uri.parse(context().getString(R.string.common_url)).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, for thirty seconds at most (slow machines). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Signs in through the launcher screen (LoginActivity_New) and opens the home it starts, as the
     * system would.
     */
    protected static Activity signIn(String login, String password) {
        Intent home = nextStarted(submitSignIn(login, password));
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(home.getComponent().getClassName());
            return launch(type, home);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the sign-in screen, fills it in, ticks the terms and taps "log in". */
    protected static LoginActivity_New submitSignIn(String login, String password) {
        LoginActivity_New screen = launch(LoginActivity_New.class, new Intent(context(), LoginActivity_New.class));
        type(screen, R.id.email_edittext, login);
        type(screen, R.id.password_edittext, password);
        ((CheckBox) screen.findViewById(R.id.terms_and_condi_CB)).setChecked(true);
        // Screens started before, by this or an earlier screen, are no answer to this sign-in.
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // drained
        }
        click(screen, R.id.loginBT);
        return screen;
    }

    /** Creates, starts and resumes the activity an intent names, as the system would. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the activity starts another one and returns that intent. */
    protected static Intent nextStarted(Activity activity) {
        final Intent[] next = new Intent[1];
        // The started activities are one list for the whole app: permission requests are skipped.
        waitFor("a started activity", () -> {
            Intent intent;
            while ((intent = shadowOf(activity).getNextStartedActivity()) != null
                    && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                // a permission request, not a screen
            }
            return (next[0] = intent) != null;
        });
        return next[0];
    }

    /** Whether the screen shows a dialog, as it does while a request of its own is out (until the reply). */
    protected static boolean loading(Activity screen) {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && ((ContextWrapper) d.getContext()).getBaseContext() == screen);
    }

    /**
     * Lets the clock run on until the screen shows no snackbar (LENGTH_LONG ends it in 2.75 s): a
     * snackbar shown while another is on waits behind it, held only weakly, and can be lost.
     */
    protected static void snackbarEnded(Activity screen) {
        waitFor("the snackbar to end", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return screen.findViewById(com.google.android.material.R.id.snackbar_text) == null;
        });
    }

    /** The visible text of the activity's window, snackbars included. */
    protected static String screenText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collectText(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    static void collectText(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The text of the last toast, also of the app's own toasts with their custom_toast view. */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView custom = toast.getView() == null ? null : toast.getView().findViewById(R.id.toastTV);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity activity, int id, String text) {
        TextView view = activity.findViewById(id);
        assertNotNull(view);
        view.setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * On a profile screen with storage withdrawn: edit, tap the photo, pick the camera, then grant
     * storage as the system answers the request; the camera must open.
     */
    protected static void assertCameraOnceStorageIsGranted(Activity profile) {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(profile, R.id.editBT);
        click(profile, R.id.profilePhoto);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        profile.onRequestPermissionsResult(44, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent camera;
        while ((camera = shadowOf(profile).getNextStartedActivity()) != null && !MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction())) {
            // the permission request
        }
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera == null ? null : camera.getAction());
    }
}
