package com.cyvelix.asd.asd;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.cyvelix.asd.R;
import com.cyvelix.asd.fragments.Manager_DashboardFragment_iFive;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.PreferenceConnector;

/**
 * Feeds tab of the manager home, the twin of FFFeedsActivity. It hosts
 * Manager_DashboardFragment_iFive in frame_container, whose knowledge button swaps in
 * CategoryFragment there, and carries the header views those fragments look up on their activity
 * (titleTV, back_arrow, menuIB, date_IB, footer, drawer_layout; there is no drawer panel). The
 * bottom navigation leads back to the manager home's other tabs.
 */
public class ManagerFeedsActivity extends BaseActivity {

    public RelativeLayout activity_main;
    private BottomNavigationView bottomNavigation;
    private TextView titleTV;
    private ImageButton backArrowIB, menuIB, dateIB;
    int companyid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_feeds);

        activity_main = findViewById(R.id.activity_main);
        titleTV = findViewById(R.id.titleTV);
        backArrowIB = findViewById(R.id.back_arrow);
        menuIB = findViewById(R.id.menuIB);
        dateIB = findViewById(R.id.date_IB);
        footer = findViewById(R.id.footer);
        bottomNavigation = findViewById(R.id.bottom_navigation);

        loadFeedsHeader();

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

        BottomNavigationViewHelper.removeShiftMode(bottomNavigation);
        // Selected before the listener is set, so it does not trigger a tab switch.
        bottomNavigation.setSelectedItemId(R.id.feeds_icon);

        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.feeds_icon:
                        return true;
                    case R.id.timeline_icon:
                        // The timeline is the manager home's own fragment.
                        callHome();
                        return true;
                    case R.id.dashboard_icon:
                        // Same rule as the manager home's dashboard tab.
                        companyid = PreferenceConnector.readInteger(ManagerFeedsActivity.this, "company_id", 0);
                        if (CommonMethods.isNetworkAvailable(ManagerFeedsActivity.this)) {
                            if (companyid == 217) {
                                CommonMethods.getSnackMessage(activity_main, "Yet to be activated");
                            } else {
                                Intent mactivity_dasboard_intent = new Intent(ManagerFeedsActivity.this, MActivityDashboardNewActivity.class);
                                startActivity(mactivity_dasboard_intent);
                            }
                        } else {
                            CommonMethods.getSnackMessage(activity_main, getString(R.string.no_internt_connection));
                        }
                        break;
                    case R.id.profile_icon:
                        Intent profile_intent = new Intent(ManagerFeedsActivity.this, Manager_ProfileDetailsActivity.class);
                        startActivity(profile_intent);
                        break;
                }
                // The tabs that open another screen leave Feeds selected here, so it is still
                // selected when the user comes back.
                return false;
            }
        });

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, new Manager_DashboardFragment_iFive())
                    .commit();
        }
    }

    /**
     * Header of the feed list: title, back arrow to the manager home, no menu or date button, no
     * footer.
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
     * Back pops a knowledge fragment first; from the feed list it goes to the manager home.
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
     * Returns to the running ManagerMainActivityNew if it is below this screen (CLEAR_TOP with
     * SINGLE_TOP keeps it), or starts it when this screen was opened with a cleared task.
     */
    private void callHome() {
        Intent intent = new Intent(ManagerFeedsActivity.this, ManagerMainActivityNew.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
