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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Opens the older shell the dashboards live in: DashboardActivity (roles 4 and 5) or
 * ManagerNDashboardActivity (role 3), as the legacy sign-in does once dashboard_status has stored
 * which dashboard the company has.
 */
abstract class LegacyDashboardTest extends AppTest {

    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());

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

    /** A card of the seeded activity of that key_value, submitted today, as a submission stores it. */
    void submitted(int user, String keyValue, String time, JSONObject submission) throws JSONException {
        JSONArray activities = server.store().list("activities");
        JSONObject activity = null;
        for (int i = activities.length() - 1; i >= 0; i--) {
            activity = keyValue.equals(activities.getJSONObject(i).optString("key_value")) ? activities.getJSONObject(i) : activity;
        }
        server.store().list("cards").put(new JSONObject().put("id", server.store().nextId("cards")).put("user_id", user)
                .put("activity_id", activity.optString("activity_id")).put("activity", activity.optString("activity_name"))
                .put("key_value", keyValue).put("status", "submitted").put("planned_date", TODAY)
                .put("submitted_at", TODAY + " " + time).put("submission", submission));
    }

    /** The user's day today: started and stopped at that place. */
    void day(int user, String latitude, String longitude) throws JSONException {
        for (String[] record : new String[][] {{"start", "09:00:00"}, {"stop", "18:00:00"}}) {
            server.store().list("start_stop").put(new JSONObject().put("user_id", user).put("type", record[0]).put("date", TODAY)
                    .put("time", TODAY + " " + record[1]).put("latitude", latitude).put("longitude", longitude));
        }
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
