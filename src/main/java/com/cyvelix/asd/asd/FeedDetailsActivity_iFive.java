/*
 * Shows stored feed items in a swipeable ViewPager. The intent's "from" extra picks which stored
 * set to load: the dashboard list, saved items or shared items. Each source also writes its own
 * marker string to preferences. An optional position extra picks the starting page. Each opening
 * increments a preference counter, and the first three openings with more than one item show a
 * delayed swipe hint. webServiceCall posts a feeds request, and its reply callback leaves the
 * result unused.
 */
package com.cyvelix.asd.asd;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.FeedsViewPagerAdapter_ifive;
import com.cyvelix.asd.dao.LoggedinMobileNumberDAO;
import com.cyvelix.asd.dao.iFive.FeedsModel;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.db_iFive.dao.FeedsDAO;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.jsonbuilders.ActivityDashBoardJsonBuilder;
import com.cyvelix.asd.servicerequests.ServiceJsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.PreferenceConnector;

import interfaces.ServiceJsonResponse;

import java.util.ArrayList;

import org.json.JSONObject;

public class FeedDetailsActivity_iFive extends AppCompatActivity implements ServiceJsonResponse {
    public ViewPager viewPager;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * Filled from the local database according to the "from" extra. It stays null when the value
     * matches no case or the DAO call throws.
     */
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList;
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList_save_share;
    /**
     * Starting page; stays 0 unless coming_from is a non-empty extra.
     */
    private int feedDetailsPosition;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<LanguageLabelsDTO>();
    RelativeLayout feeds_details;
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_details_ifive);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        feeds_details = (RelativeLayout) findViewById(R.id.feeds_details);


        // Makes the status bar visible and gives it the feeds-details colour on API 21 and higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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

            // With no "from" extra, no adapter is set, but the swipe counter below is still
            // incremented.
            if (bundle.getString(getString(R.string.from)) != null) {
                // Any value other than the three cases leaves the list null, and the adapter is
                // then built with null.
                switch (bundle.getString(getString(R.string.from))) {
                    case "dashboardList":
                        try {
                            feedsDetailsArrayList = FeedsDAO.getInstance().getRecords_save_share(DatabaseContext.getDBObject(0));
                            // Stores the notification string under a key of that same string,
                            // marking that the pager was opened from the dashboard list.
                            PreferenceConnector.writeString(FeedDetailsActivity_iFive.this, getString(R.string.notification), getString(R.string.notification));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case "savedList":
                        try {
                            feedsDetailsArrayList = FeedsDAO.getInstance().getSavedRecords(DatabaseContext.getDBObject(0));
                            PreferenceConnector.writeString(FeedDetailsActivity_iFive.this, getString(R.string.saved_list), getString(R.string.saved_list));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case "sharedList":
                        try {
                            feedsDetailsArrayList = FeedsDAO.getInstance().getSharedRecords(DatabaseContext.getDBObject(0));
                            PreferenceConnector.writeString(FeedDetailsActivity_iFive.this, getString(R.string.shared_list), getString(R.string.shared_list));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;


                }
                FeedsViewPagerAdapter_ifive viewPagerAdapter = new FeedsViewPagerAdapter_ifive(FeedDetailsActivity_iFive.this, getSupportFragmentManager(), feedsDetailsArrayList);
                viewPager.setAdapter(viewPagerAdapter);

                // Bundle.getInt returns 0 when the position key is absent, so a missing position
                // still opens the first page.
                if (!TextUtils.isEmpty(bundle.getString(getString(R.string.coming_from)))) {
                    feedDetailsPosition = bundle.getInt(getString(R.string.position));
                }
            }
            viewPager.setCurrentItem(feedDetailsPosition);
            // Counts openings across launches. After three openings the hint below is never shown
            // again; for example, the fourth opening stores 4 and skips it.
            int swipeCount = PreferenceConnector.readInteger(this, getString(R.string.swipe_count), 0);
            swipeCount = swipeCount + 1;
            PreferenceConnector.writeInteger(this, getString(R.string.swipe_count), swipeCount);
            int finalSwipeCount = PreferenceConnector.readInteger(this, getString(R.string.swipe_count), 0);


            // Show the swipe hint only for the first few openings
            if (feedsDetailsArrayList != null && feedsDetailsArrayList.size() > 1) {
                if (finalSwipeCount <= 3) {
                    try {
                        // After 250 ms, a pager started on its last page tilts to -30 degrees and
                        // animates back, then suggests swiping right. Any other start page
                        // suggests swiping left.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (feedDetailsPosition == feedsDetailsArrayList.size() - 1) {
                                    viewPager.setRotationY(-30);
                                    viewPager.animate().rotationY(0);

                                    try {
                                        CommonMethods.getSnackMessage(viewPager, getString(R.string.swipe_right));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {

                                    try {
                                        CommonMethods.getSnackMessage(viewPager, getString(R.string.swipe_left));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, 250);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

    /**
     * Builds a feeds request with the "id" preference, which defaults to 0, and appends the access
     * token to the URL. The logged-in mobile number is only printed. Replies go to
     * jsonObjectResponse or errorResponse.
     */
    private void webServiceCall(boolean showProgress) {
        String userMobileNumber = LoggedinMobileNumberDAO.getInstance().getLoggedinMobileNumber(DatabaseContext.getDBObject(1));
        System.out.println("_____________Loggedin_mobijjle_number______ : " + userMobileNumber);

        JSONObject postObject = ActivityDashBoardJsonBuilder.feeds_request(String.valueOf(PreferenceConnector.readInteger(FeedDetailsActivity_iFive.this, "id", 0)));
        String mAcessToken = PreferenceConnector.readString(this, getResources().getString(R.string.access_token), "");

        JsonObjectRequest mRequest = ServiceJsonRequest.getInstance().initiateRequest(FeedDetailsActivity_iFive.this, FeedDetailsActivity_iFive.this, getString(R.string.common_url) + getString(R.string.feeds_url) + mAcessToken, postObject, 1, showProgress);
        VolleyInstance.getInstance(FeedDetailsActivity_iFive.this).addToRequestQueue(mRequest);
        type = "";
    }

    /**
     * The reply is ignored, so the pager keeps the stored data it was built with.
     */
    @Override
    public void jsonObjectResponse(JSONObject responseObject) {
    }


    /**
     * Only closes the progress dialog, and the user sees no error message.
     */
    @Override
    public void errorResponse(VolleyError volleyError, Dialog alertDialog) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

}
