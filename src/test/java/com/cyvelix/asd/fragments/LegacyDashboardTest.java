package com.cyvelix.asd.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cyvelix.asd.AppTest;
import com.cyvelix.asd.R;
import com.cyvelix.asd.asd.DashboardActivity;
import com.cyvelix.asd.asd.ManagerNDashboardActivity;
import com.cyvelix.asd.dao.DashboardsVisibilitiesDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.DashboardsStatusDTO;
import com.cyvelix.asd.utils.PreferenceConnector;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Opens the older shell the dashboards live in: DashboardActivity (roles 4 and 5) or
 * ManagerNDashboardActivity (role 3), as the legacy sign-in does once dashboard_status has stored
 * which dashboard the company has.
 */
abstract class LegacyDashboardTest extends AppTest {

    /**
     * Signs in, stores the dashboard visibilities ("Enable"/"Disable") and opens the shell of the
     * user's role with its home page shown.
     */
    static AppCompatActivity openShell(String login, String password, String activityDashboard, String cornSeedDashboard) {
        nextStarted(submitSignIn(login, password));
        DashboardsStatusDTO status = new DashboardsStatusDTO();
        status.setLogin_company_id(String.valueOf(PreferenceConnector.readInteger(context(), "company_id", 0)));
        status.setActivity_dahsboard_visibilty(activityDashboard);
        status.setCornseed_dahsboard_visibilty(cornSeedDashboard);
        DashboardsVisibilitiesDAO.getInstance().insertRecordsDashboardStatus(DatabaseContext.getDBObject(1),
                new ArrayList<>(Collections.singletonList(status)));
        boolean manager = "3".equals(PreferenceConnector.readString(context(), "roleid", ""));
        Class<? extends AppCompatActivity> shell = manager ? ManagerNDashboardActivity.class : DashboardActivity.class;
        AppCompatActivity activity = launch(shell, new Intent(context(), shell));
        waitFor("the home page", () -> manager || activity.findViewById(R.id.todayIV) != null);
        return activity;
    }

    /** Opens the drawer with the menu button and taps its entry at that position. */
    static void tapDrawerEntry(Activity activity, int position) {
        click(activity, R.id.menuIB);
        settle(activity);
        ((ListView) activity.findViewById(R.id.lv_drawer_menu)).performItemClick(null, position, position);
        settle(activity);
    }

    /** The fragment the shell shows in frame_container, once it is of that type. */
    static <T extends Fragment> T shown(AppCompatActivity activity, Class<T> type) {
        waitFor(type.getSimpleName(), () -> type.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container)));
        return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container));
    }

    /**
     * Runs the drawer's slide to its end: DrawerLayout moves the drawer while the window is drawn,
     * so frames are drawn while the clock advances.
     */
    static void settle(Activity activity) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }
}
