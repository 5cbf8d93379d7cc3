/*
 * Launches the one activity that the manifest's MAIN/LAUNCHER filter resolves to, checks that its
 * log-in button is shown, prints the screen's visible text and saves a PNG of its window.
 * AppTest's launch sets the activity up, and native graphics mode lets drawing the decor view
 * produce real pixels for the screenshot.
 */
package com.cyvelix.asd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The start: launches the activity that the manifest's MAIN/LAUNCHER filter names, prints the
 * text it shows and writes target/screenshots/start.png (README: "Start the app").
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends AppTest {

    @Test
    public void launcherShowsTheSignInScreen() throws Exception {
        // Setting the package limits the query to this app, so launcher activities of other
        // installed packages are never counted.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context().getPackageName());
        List<ResolveInfo> launchers = context().getPackageManager().queryIntentActivities(main, 0);
        // Exactly one launcher is required; with none or several, the test could not tell which
        // activity is the start screen.
        assertEquals(1, launchers.size());
        String name = launchers.get(0).activityInfo.name;
        main.setComponent(new ComponentName(context(), name));
        // The class is loaded by its manifest name, so the compiler cannot check the cast.
        @SuppressWarnings("unchecked")
        Activity activity = launch((Class<? extends Activity>) Class.forName(name), main);
        // Runs the work posted to the main looper so the screen has settled before its text and
        // pixels are read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("=== " + name + " shows:\n" + screenText(activity));
        assertTrue(activity.findViewById(R.id.loginBT).isShown());

        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size, which AppTest's qualifiers fix at 360 by 640
        // dp on xhdpi, twice that in pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/start.png");
        // Creates target/screenshots on a first run, relative to the directory the tests run in.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: " + file.getAbsolutePath());
    }
}
