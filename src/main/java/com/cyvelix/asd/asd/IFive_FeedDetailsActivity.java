/*
 * Shows a swipeable pager of feed details, picking which stored list to show from the launching
 * intent's extras. onCreate calls the database handler, colours the status bar and then builds the
 * pager. The "from" extra selects the dashboard, saved or shared list from the DAO and writes a
 * matching preference flag. The starting page comes either from a push-notification lookup or from
 * a passed position. A stored counter of openings limits a delayed swipe-hint toast to the first
 * three openings, and only when there is more than one feed.
 */
package com.cyvelix.asd.asd;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.FeedsViewPagerAdapter_ifive;
import com.cyvelix.asd.dao.iFive.FeedsModel;
import com.cyvelix.asd.db.DBHandler;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.db_iFive.dao.FeedsDAO;
import com.cyvelix.asd.utils.CommonMethods_ifive;
import com.cyvelix.asd.utils.PreferenceConnector;

import java.util.ArrayList;

public class IFive_FeedDetailsActivity extends AppCompatActivity {

    public ViewPager viewPager;
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList;
    /**
     * Starting page index; it stays 0 unless a coming_from extra is present, so the pager opens on
     * the first feed by default.
     */
    private int feedDetailsPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_details_ifive);
        // Called with its result discarded, before the DAO reads in settingViewPagerAdapter.
        DBHandler.getInstance(this);
        viewPager = findViewById(R.id.viewPager);

        // Status bar colouring needs API 21; the window is made non-translucent and told to draw
        // system bar backgrounds first, otherwise setStatusBarColor has no visible effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window w = getWindow();
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                w.setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_color_feeds_details_page));
            }
        }

        settingViewPagerAdapter();
    }

    private void settingViewPagerAdapter() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without a "from" extra no list is loaded and no adapter is set, though the counter
            // and position steps below still run.
            if (bundle.getString(getString(R.string.from)) != null) {

                // A value matching none of the three cases leaves feedsDetailsArrayList null when
                // the adapter is built.
                switch (bundle.getString(getString(R.string.from))) {

                    case "dashboardList":
                        feedsDetailsArrayList = FeedsDAO.getInstance().getRecords(DatabaseContext.getDBObject(0));
                        // Each case writes a preference whose key and value are the same string,
                        // marking which list was opened.
                        PreferenceConnector.writeString(IFive_FeedDetailsActivity.this, getString(R.string.notification), getString(R.string.notification));
                        break;

                    case "savedList":
                        feedsDetailsArrayList = FeedsDAO.getInstance().getSavedRecords(DatabaseContext.getDBObject(0));
                        PreferenceConnector.writeString(IFive_FeedDetailsActivity.this, getString(R.string.saved_list), getString(R.string.saved_list));
                        break;

                    case "sharedList":
                        feedsDetailsArrayList = FeedsDAO.getInstance().getSharedRecords(DatabaseContext.getDBObject(0));
                        PreferenceConnector.writeString(IFive_FeedDetailsActivity.this, getString(R.string.shared_list), getString(R.string.shared_list));
                        break;
                }

                FeedsViewPagerAdapter_ifive viewPagerAdapter = new FeedsViewPagerAdapter_ifive(IFive_FeedDetailsActivity.this, getSupportFragmentManager(), feedsDetailsArrayList);
                viewPager.setAdapter(viewPagerAdapter);


                // The position is set only when coming_from is non-empty; a notification source
                // looks up the page by the company feed share id, and any other source uses the
                // passed position.
                if (!TextUtils.isEmpty(bundle.getString(getString(R.string.coming_from)))) {

                    if (bundle.getString(getString(R.string.coming_from)).equalsIgnoreCase(getString(R.string.notification_data))) {
                        feedDetailsPosition = FeedsDAO.getInstance().getPushNotificationPosition(DatabaseContext.getDBObject(0), bundle.getInt(getString(R.string.company_feed_share_id)));
                    } else {
                        feedDetailsPosition = bundle.getInt(getString(R.string.position));
                    }
                }
            }

            /**
             * This is for setting default position of feeds details page.
             */
            viewPager.setCurrentItem(feedDetailsPosition);

            // Counts openings of this screen across launches, e.g. a stored 2 becomes 3, still
            // within the limit so the hint shows, while the next opening stores 4 and the hint
            // stops.
            int count = PreferenceConnector.readInteger(IFive_FeedDetailsActivity.this, getString(R.string.swipe_count), 0);
            count++;

            PreferenceConnector.writeInteger(this, getString(R.string.swipe_count), count);
            int swipeCount = PreferenceConnector.readInteger(IFive_FeedDetailsActivity.this, getString(R.string.swipe_count), 0);

            // A hint needs at least two feeds to swipe between, and the null check covers the case
            // where no list was loaded.
            if (feedsDetailsArrayList != null && feedsDetailsArrayList.size() > 1 && swipeCount <= 3)
                try {
                    Handler handler = new Handler();
                    // The 250 ms delay lets the pager settle on its current item before the hint
                    // appears.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // On the last page there is no next page, so the hint says swipe right
                            // with a tilt animation; on any other page, e.g. page 0 of two feeds,
                            // it says swipe left.
                            if (feedDetailsPosition == feedsDetailsArrayList.size() - 1) {
                                // Tilts the pager by -30 degrees, then turns it back flat.
                                viewPager.setRotationY(-30);
                                viewPager.animate().rotationY(0);
                                CommonMethods_ifive.getToast(IFive_FeedDetailsActivity.this, getString(R.string.swipe_right));
                            } else {
                                CommonMethods_ifive.getToast(IFive_FeedDetailsActivity.this, getString(R.string.swipe_left));
                            }
                        }
                    }, 250);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
