package com.cyvelix.asd.asd;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.cyvelix.asd.R;
import com.cyvelix.asd.fragments.DashboardFragment_iFive;
import com.cyvelix.asd.utils.ApplicationLevelStorage;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.JsonResponse;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feeds tab of the field-force home. It hosts DashboardFragment_iFive in frame_container, whose
 * knowledge button swaps in CategoryFragment there. The header views (titleTV, back_arrow, menuIB,
 * date_IB, footer, drawer_layout) belong to this screen because the knowledge fragments look them
 * up on their activity; there is no drawer panel, so menuIB opens nothing. The weather action
 * fetches the forecast and opens Weather_main_activity, and the bottom navigation leads back to
 * the home's other tabs.
 */
public class FFFeedsActivity extends BaseActivity implements JsonResponse {

    public RelativeLayout activity_main;
    private BottomNavigationView bottomNavigation;
    private TextView titleTV, weather_TV;
    private ImageButton backArrowIB, menuIB, dateIB;
    int companyid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ff_feeds);

        activity_main = findViewById(R.id.activity_main);
        titleTV = findViewById(R.id.titleTV);
        backArrowIB = findViewById(R.id.back_arrow);
        menuIB = findViewById(R.id.menuIB);
        dateIB = findViewById(R.id.date_IB);
        footer = findViewById(R.id.footer);
        weather_TV = findViewById(R.id.weather_TV);
        bottomNavigation = findViewById(R.id.bottom_navigation);

        loadFeedsHeader();

        weather_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weatherServiceCall();
            }
        });

        // The knowledge fragments change the header; once the back stack is empty again the feed
        // list is showing, so its header comes back.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    loadFeedsHeader();
                }
            }
        });

        /*************************************** Removing Shift Mode Bottom Navigation *******************************/
        BottomNavigationViewHelper.removeShiftMode(bottomNavigation);
        // Selected before the listener is set, so it does not trigger a tab switch.
        bottomNavigation.setSelectedItemId(R.id.feeds_icon);

        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.activity_icon:
                        callHome();
                        return true;
                    case R.id.dashboard_icon:
                        // Same rule as the home's dashboard tab.
                        companyid = PreferenceConnector.readInteger(FFFeedsActivity.this, "company_id", 0);
                        if (CommonMethods.isNetworkAvailable(FFFeedsActivity.this)) {
                            if (companyid == 217 || companyid == 232) {
                                CommonMethods.getSnackMessage(activity_main, "Yet to be activated");
                            } else {
                                Intent intent = new Intent(FFFeedsActivity.this, FFActivityDashboardNewActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            CommonMethods.getSnackMessage(activity_main, getString(R.string.no_internt_connection));
                        }
                        break;
                    case R.id.feeds_icon:
                        return true;
                    case R.id.history_icon:
                        // Same rule as the home's history tab: only roleid "5" with network opens
                        // FFMTimelineActivity.
                        String desig_name = PreferenceConnector.readString(FFFeedsActivity.this, "roleid", "");
                        if (desig_name.equalsIgnoreCase("5") && CommonMethods.isNetworkAvailable(FFFeedsActivity.this)) {
                            Intent intent = new Intent(FFFeedsActivity.this, FFMTimelineActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(FFFeedsActivity.this, FFTimelineLogDetailsActivity.class);
                            startActivity(intent);
                        }
                        break;
                }
                // The tabs that open another screen leave Feeds selected here, so it is still
                // selected when the user comes back.
                return false;
            }
        });

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, new DashboardFragment_iFive())
                    .commit();
        }
    }

    /**
     * Header of the feed list: title, back arrow to the home, no menu or date button, no footer.
     */
    private void loadFeedsHeader() {
        titleTV.setText(getString(R.string.ifive_feeds));
        backArrowIB.setVisibility(View.VISIBLE);
        backArrowIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        menuIB.setVisibility(View.GONE);
        dateIB.setVisibility(View.GONE);
        footer.setVisibility(View.GONE);
    }

    /**
     * Back pops a knowledge fragment first; from the feed list it goes to the home screen.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            callHome();
        }
    }

    /**
     * Returns to the running FFMainActivityNew if it is below this screen (CLEAR_TOP with
     * SINGLE_TOP keeps it), or starts it when this screen was opened with a cleared task.
     */
    private void callHome() {
        Intent intent = new Intent(FFFeedsActivity.this, FFMainActivityNew.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /*************************************************************** Weather API Call  **********************************************************/

    /**
     * Asks for the forecast at the last known location. The reply holds the lists that
     * Weather_main_activity reads from its extras.
     */
    public void weatherServiceCall() {
        if (CommonMethods.isNetworkAvailable(FFFeedsActivity.this)) {
            String access_token = PreferenceConnector.readString(FFFeedsActivity.this, getResources().getString(R.string.access_token), "");
            String userId = String.valueOf(PreferenceConnector.readInteger(FFFeedsActivity.this, "id", 0));
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("user_id", userId);
                // LocationHandler keeps the latest fix in the application; it is null until the
                // first fix, and then only the user is sent.
                Location location = ((ApplicationLevelStorage) getApplication()).getLocation();
                if (location != null) {
                    jsonObject.put("latitude_position", location.getLatitude());
                    jsonObject.put("longitude_position", location.getLongitude());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            VolleyInstance.getInstance(FFFeedsActivity.this).addToRequestQueue(JsonRequest.getInstance()
                    .initiateRequest(Request.Method.POST, FFFeedsActivity.this, jsonObject, this,
                            getResources().getString(R.string.common_url) + getResources().getString(R.string.weather_url) + access_token,
                            getResources().getString(R.string.loading_text)));
        } else {
            CommonMethods.getSnackMessage(activity_main, getString(R.string.no_internt_connection));
        }
    }

    /**
     * Passes the forecast lists on as Weather_main_activity expects them: each list under its own
     * key, and the day names and narratives also one per row as daynext0.. and narrative0..
     */
    @Override
    public void jsonObjectResponse(JSONObject jsonObject, Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        ArrayList<String> dayOfWeek = toStringList(jsonObject.optJSONArray("dayOfWeek"));
        ArrayList<String> narrative = toStringList(jsonObject.optJSONArray("narrative"));

        Intent weather_intent = new Intent(FFFeedsActivity.this, Weather_main_activity.class);
        weather_intent.putExtra("languagecodes", Locale.getDefault().getLanguage());
        weather_intent.putStringArrayListExtra("dayOfWeek", dayOfWeek);
        weather_intent.putStringArrayListExtra("narrative", narrative);
        weather_intent.putStringArrayListExtra("temperatureMax", toStringList(jsonObject.optJSONArray("temperatureMax")));
        weather_intent.putStringArrayListExtra("temperatureMin", toStringList(jsonObject.optJSONArray("temperatureMin")));
        weather_intent.putStringArrayListExtra("iconCode", toStringList(jsonObject.optJSONArray("iconCode")));
        for (int i = 0; i < dayOfWeek.size(); i++) {
            weather_intent.putExtra("daynext" + i, dayOfWeek.get(i));
        }
        for (int i = 0; i < narrative.size(); i++) {
            weather_intent.putExtra("narrative" + i, narrative.get(i));
        }
        startActivity(weather_intent);
    }

    /**
     * A JSON null entry becomes the text "null", which Weather_main_activity checks for. A missing
     * array gives an empty list.
     */
    private ArrayList<String> toStringList(JSONArray jsonArray) {
        ArrayList<String> list = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.optString(i));
            }
        }
        return list;
    }

    @Override
    public void errorResponse(VolleyError error, Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        CommonMethods.displayErrorToast(error, this);
    }
}
