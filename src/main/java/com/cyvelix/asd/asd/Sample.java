/*
 * Shows a list of feeds under a looping banner carousel, fetching both from a web service and
 * keeping them in local tables. onResume first posts any locally stored read-feed ids, then
 * requests the user's feeds; the reply reaches jsonObjectResponse, which rewrites the banner and
 * feed tables and then rebuilds the carousel and list from those tables through loadBanners and
 * loadFeeds. On a request error, errorResponse lets FeedsUtils handle any pending share and
 * otherwise falls back to the stored tables. The carousel pads its list with wrap-around copies so
 * that autoScrollBanners, onPageSelected and onPageScrollStateChanged can jump silently between
 * ends, sharing viewPagerPosition, handler and runnable. Sharing runs through
 * getStoragePermissionsResponse, an optional storage permission request and shareApiCall, whose
 * saved fields feed the error fallback.
 */
package com.cyvelix.asd.asd;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.BannersPagerAdapter_ifive;
import com.cyvelix.asd.adapters.FeedsListViewAdapter;
import com.cyvelix.asd.customviews.CustomViewPager_ifive;
import com.cyvelix.asd.dao.LoggedinMobileNumberDAO;
import com.cyvelix.asd.dao.iFive.FeedsModel;
import com.cyvelix.asd.dao.iFive.NotificationData;
import com.cyvelix.asd.db.DBHandler;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.db_iFive.dao.BannersDAO;
import com.cyvelix.asd.db_iFive.dao.FeedsDAO;
import com.cyvelix.asd.db_iFive.dao.LanguageLabelsResponseModel;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.ReadFeedIDDTO;
import com.cyvelix.asd.fragments.BaseFragment;
import com.cyvelix.asd.fragments.CategoryFragment;
import com.cyvelix.asd.fragments.DashboardFragment_iFive;
import com.cyvelix.asd.helpers.JsonHelper;
import com.cyvelix.asd.jsonbuilders.ActivityDashBoardJsonBuilder;
import com.cyvelix.asd.jsonbuilders.HistoryJsonBuilder;
import com.cyvelix.asd.servicerequests.ServiceJsonRequest;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.CommonMethods_ifive;
import com.cyvelix.asd.utils.FeedsUtils;
import com.cyvelix.asd.utils.Footer;
import com.cyvelix.asd.utils.LoadingIndicator;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.ISaveClickServiceCall;
import interfaces.IShareClickServiceCall;
import interfaces.JsonResponse;
import interfaces.ServiceJsonResponse;
import interfaces.StoragePermissionsResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;

/**
 * Fragment that holds the list of feeds and banners.
 */

public class Sample extends BaseFragment implements ServiceJsonResponse, JsonResponse, AdapterView.OnItemClickListener, ISaveClickServiceCall, IShareClickServiceCall, ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener, StoragePermissionsResponse {
    public TextView noFeedsAvailableTV;
    public LinearLayout paginationLayoutLL;
    public ListView feedsLV;
    public CustomViewPager_ifive companyBannersVP;
    public RelativeLayout viewPagerRL;
    public SwipeRefreshLayout swipeRefreshLayout;
    String Knowledge_Module;
    FloatingActionButton knowledge_fab;
    private Footer footer;
    /**
     * One handler, bound to the looper of the thread that builds the fragment, carries the pending
     * auto-scroll step, so every place that reschedules or stops the carousel can remove it by
     * reference.
     */
    private final Handler handler = new Handler();
    private int companyFeedShareId;
    /**
     * Last page reported to onPageSelected; autoScrollBanners and onPageScrollStateChanged compare
     * it with the ends of the padded banner list.
     */
    private int viewPagerPosition;
    /**
     * The single scheduled auto-scroll step; it is replaced on every page change and set to null
     * once onPageSelected has cancelled it.
     */
    private Runnable runnable;
    private NotificationData notificationData;
    /**
     * Banners sorted by order and, when there are at least two, padded with a copy of the last in
     * front and a copy of the first at the end, so indices 0 and size-1 are duplicates.
     */
    private ArrayList<FeedsModel.BannerDetails> autoscrollBannerArrayList = new ArrayList<>();
    /**
     * User id captured by shareApiCall and handed to FeedsUtils.offlineDataOperation when a
     * request fails; 0 until a share is made.
     */
    private int userId = 0;
    private String authKey = null;
    /**
     * Feed of the latest share request; errorResponse passes it to the offline handling and then
     * resets it to null.
     */
    private FeedsModel.FeedsDetails offlineFeedDetailsDto;
    private FeedsModel feedsModel;
    /**
     * Rows shown by the list and the list handed to FeedsListViewAdapter; it is refilled in place
     * from the feeds table rather than replaced.
     */
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList = new ArrayList<>();
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList_save = new ArrayList<>();
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList_save_share = new ArrayList<>();
    private FeedsListViewAdapter feedsListViewAdapter;
    /**
     * Set to the feed_share label by shareApiCall so the offline handling can tell what the failed
     * request was; empty until then.
     */
    private String type = "";
    private String offlineShareType = "";
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    private LanguageLabelsResponseModel.LanguageLabels languageLabelsList;
    ArrayList<ReadFeedIDDTO> readFeedIDDTOS = new ArrayList<>();
    /**
     * Holds just the feed ids taken from readFeedIDDTOS, the form readFeedsIds sends to the
     * server.
     */
    ArrayList<String> readFeedsIdsArrayList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls DBHandler.getInstance with the activity ahead of the DAO reads in onResume, then
        // resets the notification preference to an empty string.
        DBHandler.getInstance(activity);
        PreferenceConnector.writeString(activity, getString(R.string.notification), "");
    }

    @Override
    public void onResume() {
        super.onResume();
        String notification = PreferenceConnector.readString(activity, getString(R.string.notification), "");
        notification.equalsIgnoreCase(getString(R.string.notification));
        try {
            // Copies the feed ids stored as read into readFeedsIdsArrayList; when any exist they
            // are posted before the feed list is requested, so both requests join the queue in
            // that order.
            readFeedIDDTOS = FeedsDAO.getInstance().getReadFeed_ids(DatabaseContext.getDBObject(1));
            readFeedsIdsArrayList.clear();
            for (int i = 0; i < readFeedIDDTOS.size(); i++) {
                ReadFeedIDDTO readFeedIDDTO = readFeedIDDTOS.get(i);
                readFeedIDDTO.getFunction_name();
                readFeedsIdsArrayList.add(readFeedIDDTO.getFeed_id());

            }
            if (readFeedIDDTOS.size() == 0) {
                webServiceCall(true);
            } else {
                readFeedsIds(readFeedsIdsArrayList);
                webServiceCall(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts the given feed ids with the stored user id (0 when none is saved) to the feed details
     * endpoint, with the access token appended to the URL; nothing is sent without a network. The
     * reply comes back to this fragment's response callbacks.
     */
    public void readFeedsIds(ArrayList test) {

        String userId = String.valueOf(PreferenceConnector.readInteger(activity, "id", 0));
        Integer.parseInt(userId);
        String accessToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");

        JSONObject jsonObject = HistoryJsonBuilder.readFeedIDSStatusBuilder(userId, test);
        System.out.println("____readUnreadStatus request____ : " + jsonObject);

        if (CommonMethods.isNetworkAvailable(activity)) {
            VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance()
                    .initiateRequest(1, activity,
                            HistoryJsonBuilder.readFeedIDSStatusBuilder(userId, test),
                            Sample.this, getResources().getString(R.string.common_url)
                                    + getResources().getString(R.string.feed_details_api) + accessToken
                            , getResources().getString(R.string.loading_text)));
        }
    }
    /**
     * Inflating the created Layout and initializing the views.
     *
     * @param inflater           Used to inflate layout views
     * @param container          ViewGroup
     * @param savedInstanceState Bundle
     * @return It returns created view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Footer and title views belong to the host activity, so they are looked up on activity
        // rather than on the inflated view; the footer stays hidden while this screen shows.
        View view = inflater.inflate(R.layout.manager_main_activity, container, false);

        footer = (Footer) activity.findViewById(R.id.footer);
        footer.setVisibility(View.GONE);
        titleTV = (TextView) activity.findViewById(R.id.titleTV);
        titleTV.setText(getResources().getString(R.string.ifive_feeds));
        feedsLV = (ListView) view.findViewById(R.id.feedsLV);
        knowledge_fab = (FloatingActionButton) view.findViewById(R.id.knowledge_fab);
        try {
            // The knowledge_tab preference decides the floating button: only the value Enable, in
            // any letter case, shows it, and any exception here is printed and leaves the button
            // as inflated.
            Knowledge_Module = PreferenceConnector.readString(activity, "knowledge_tab", "");

            if (Knowledge_Module.equalsIgnoreCase("Enable")) {
                knowledge_fab.setVisibility(View.VISIBLE);
            } else {
                knowledge_fab.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        companyBannersVP = (CustomViewPager_ifive) view.findViewById(R.id.companyBannersVP);
        paginationLayoutLL = (LinearLayout) view.findViewById(R.id.paginationLayoutLL);
        viewPagerRL = (RelativeLayout) view.findViewById(R.id.viewPagerRL);
        noFeedsAvailableTV = (TextView) view.findViewById(R.id.noFeedsAvailableTV);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        // The banner area spans the screen width with a 2:5 height; integer division runs first,
        // so a width of 1080 gives 1080/5*2 = 432 pixels, and a width of 1084 also gives 432.
        viewPagerRL.getLayoutParams().width = displaymetrics.widthPixels;
        viewPagerRL.getLayoutParams().height = viewPagerRL.getLayoutParams().width / 5 * 2;
        feedsLV.setOnItemClickListener(this);
        feedsLV.setFocusable(false);
        // initializing Google Analytics
        initialzeAnalytics(getString(R.string.dashboard_fragment_screen));


        // Opens CategoryFragment in frame_container and puts the transaction on the back stack, so
        // Back returns to this list.
        knowledge_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                try {
                    CategoryFragment categoryFragment = new CategoryFragment();
                    fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.frame_container, categoryFragment, getString(R.string.manager_dashboard_ifive)).addToBackStack(getString(R.string.manager_dashboard_ifive)).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    /**
     * <p>It get called only when activity is created.</p>
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Placeholder text shown whenever the feeds table is empty; the refresh listener set here
        // routes pull-to-refresh into onRefresh.
        noFeedsAvailableTV.setText("Your feeds will arrive shortly");
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.ikea_blue);
    }

    /**
     * <p>To show the loading dialog.</p>
     */
    private void loadingDashboard() {
        // Shows the shared loading dialog and dismisses it about 10 ms later through a new
        // handler, so it only flashes while the request is queued.
        final Dialog dialog = LoadingIndicator.getLoadingInstance().getLoadingDialog(activity);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingIndicator.getLoadingInstance().dismissDialog(dialog);
            }
        }, 10);

    }

    /**
     * <p>For Background Api Call.</p>
     *
     * @param isLoadingDialog boolean
     */
    private void webServiceCall(boolean isLoadingDialog) {

        // The refresh indicator is reset first so a pull-to-refresh that led to this call does not
        // keep spinning while the request is pending.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }

        loadingDashboard();

        LoggedinMobileNumberDAO.getInstance().getLoggedinMobileNumber(DatabaseContext.getDBObject(1));
        String userId = String.valueOf(PreferenceConnector.readInteger(activity, "id", 0));

        ActivityDashBoardJsonBuilder.feeds_request(userId);
        String accessToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");

        // Queues the feeds request for the stored user id, with the access token appended to the
        // feeds URL; the reply is handled by jsonObjectResponse or, on failure, errorResponse.
        VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance()
                .initiateRequest(1, activity,
                        ActivityDashBoardJsonBuilder.feeds_request(userId),
                        Sample.this, getResources().getString(R.string.common_url)
                                + getResources().getString(R.string.feeds_url) + accessToken
                        , getResources().getString(R.string.loading_text)));
    }

    /**
     * <p>To load the Banners in ViewPager.</p>
     */
    private void loadBanners() {

        // Cancels the pending auto-scroll step so the old step does not run alongside the one
        // loadViewPagerUI schedules below.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }

        if (autoscrollBannerArrayList != null && autoscrollBannerArrayList.size() > 0) {
            autoscrollBannerArrayList.clear();
        }
        // Banners always come from the local table here, so the same method serves the fresh
        // server reply once stored and the offline fallback.
        autoscrollBannerArrayList = BannersDAO.getInstance().getBannerDetails(DatabaseContext.getDBObject(0));

        if (autoscrollBannerArrayList.size() > 0) {
            // To sort the data in ascending based on order
            Collections.sort(autoscrollBannerArrayList, new Comparator<FeedsModel.BannerDetails>() {
                @Override
                public int compare(FeedsModel.BannerDetails bannerDetails, FeedsModel.BannerDetails bannerDetails2) {
                    return Integer.valueOf(bannerDetails.order).compareTo(Integer.valueOf(bannerDetails2.order));
                }
            });

            viewPagerRL.setVisibility(View.VISIBLE);

            // With at least two banners, a copy of the last goes in front and a copy of the first
            // (now at index 1) at the end: sorted A, B, C becomes C, A, B, C, A, size 5, where
            // items 1 to 3 are the real pages. A single banner is left unpadded.
            if (autoscrollBannerArrayList.size() > 1) {
                int lastPosition = autoscrollBannerArrayList.size() - 1;
                autoscrollBannerArrayList.add(0, autoscrollBannerArrayList.get(lastPosition));
                autoscrollBannerArrayList.add(autoscrollBannerArrayList.get(1));
            }

            BannersPagerAdapter_ifive bannersPagerAdapter_ifive = new BannersPagerAdapter_ifive(activity, autoscrollBannerArrayList);
            companyBannersVP.setAdapter(bannersPagerAdapter_ifive);
            // Removing before adding keeps this fragment registered only once as page listener
            // across repeated loads.
            companyBannersVP.removeOnPageChangeListener(this);
            companyBannersVP.addOnPageChangeListener(this);
            companyBannersVP.setScrollDurationFactor(2.0);
            loadViewPagerUI(autoscrollBannerArrayList.size());
        } else {
            // With no stored banners the whole carousel area is hidden.
            viewPagerRL.setVisibility(View.GONE);
        }
    }

    /**
     * <p>To show listview data of all fields.</p>
     */
    private void loadFeeds() {

        // Rebuilds the list purely from the local feeds table, so it serves both the server reply
        // after it has been stored and the offline fallback in errorResponse; a new adapter is
        // built on each load.
        feedsDetailsArrayList.clear();
        feedsDetailsArrayList_save_share.clear();
        feedsDetailsArrayList.addAll(FeedsDAO.getInstance().getRecords_save_share(DatabaseContext.getDBObject(0)));
        if (feedsDetailsArrayList != null && feedsDetailsArrayList.size() > 0) {

            feedsListViewAdapter = new FeedsListViewAdapter(activity, feedsDetailsArrayList, this, this,this);
            feedsLV.setAdapter(feedsListViewAdapter);
            feedsLV.setVisibility(View.VISIBLE);
            noFeedsAvailableTV.setVisibility(View.GONE);

            // A pending feed notification opens its detail screen once the list is loaded, and
            // notificationData is then cleared so later loads do not reopen it.
            if (notificationData != null && notificationData.getNotificationType().equalsIgnoreCase(getString(R.string.feed))) {
                Intent intent = new Intent(activity, FeedDetailsActivity_iFive.class);
                intent.putExtra(getString(R.string.coming_from), getString(R.string.notification_data));
                intent.putExtra(getString(R.string.company_feed_share_id), notificationData.getCompanyFeedShareId());
                intent.putExtra(getString(R.string.from), getString(R.string.dashboard_list));
                startActivity(intent);
                notificationData = null;
            }

            CommonMethods_ifive.setListViewHeightBasedOnChildren(feedsLV);
        } else {
            // With an empty table the placeholder shows and the list is hidden; an existing
            // adapter is notified since its backing list was just cleared.
            noFeedsAvailableTV.setVisibility(View.VISIBLE);
            feedsLV.setVisibility(View.GONE);
            if (feedsListViewAdapter != null) {
                feedsListViewAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * <p>To show pagination indicator for ViewPager.</p>
     *
     * @param size int
     */
    private void loadViewPagerUI(int size) {
        try {
            // Builds one indicator dot per padded page with the two duplicate ends invisible, so
            // dot i matches pager item i; for C, A, B, C, A that is five dots of which 1 to 3
            // show. Dots appear only when size exceeds 3, that is with at least two real banners.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            paginationLayoutLL.removeAllViews();
            layoutParams.setMargins(0, 0, 20, 0);

            if (size > 3) {

                for (int i = 0; i < size; i++) {
                    ImageView plot = new ImageView(activity);
                    plot.setImageResource(R.drawable.dot_inactive);
                    plot.setLayoutParams(layoutParams);
                    paginationLayoutLL.addView(plot);
                    if (i == 0 || i == size - 1) {
                        plot.setVisibility(View.INVISIBLE);
                    }
                }
                ((ImageView) paginationLayoutLL.getChildAt(1)).setImageResource(R.drawable.dot_active);
            }

            companyBannersVP.setCurrentItem(1, true);
            autoScrollBanners(size);


        } catch (Exception exception) {
            Logger.getLogger(DashboardFragment_iFive.class.getName()).log(Level.SEVERE, null, exception);
        }

    }

    /**
     * <p>To Auto Scroll the ViewPager.</p>
     *
     * @param length int
     */
    private void autoScrollBanners(final int length) {

        // Schedules a single step 5 seconds ahead; the step does not repost itself, and the next
        // one is scheduled by onPageSelected when the step changes the page.
        runnable = new Runnable() {
            int currentItemValue = companyBannersVP.getCurrentItem();

            @Override
            public void run() {
                currentItemValue = companyBannersVP.getCurrentItem();
                currentItemValue = currentItemValue + 1;
                // Wraps before the trailing duplicate: with length 5, moving on from item 3 gives
                // 4, which resets to 1.
                if (currentItemValue >= length - 1) {
                    currentItemValue = 1;
                }

                // When the last real page (length-2, item 3 of 5) is showing, the jump back to
                // item 1 would sweep across the strip, so it is made without animation.
                if (viewPagerPosition == length - 2) {
                    companyBannersVP.setCurrentItem(currentItemValue, false);
                } else {
                    companyBannersVP.setCurrentItem(currentItemValue, true);
                }
            }
        };

        handler.postDelayed(runnable, 5000);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Passes the position stored as the integer tag of the row's title view, not the ListView
        // position; the tag must hold an Integer for the cast to unbox. The detail screen's result
        // returns through onActivityResult under request code 1000.
        TextView feedTitleTV = (TextView) view.findViewById(R.id.feedTitleTV);
        int feedDetailsPosition = (int) feedTitleTV.getTag();
        System.out.println("***********feedDetailsPosition*ddffdbvdfd******* :  " + ((int) feedTitleTV.getTag()));
        int feedId = feedsDetailsArrayList.get(position).feedId;

        // Load Feed Details Screen
        Intent feedsDetailsIntent = new Intent(activity, FeedDetailsActivity_iFive.class);
        feedsDetailsIntent.putExtra(getString(R.string.coming_from), getString(R.string.feed_details));
        feedsDetailsIntent.putExtra(getString(R.string.position), feedDetailsPosition);
        feedsDetailsIntent.putExtra(getString(R.string.from), getString(R.string.dashboard_list));
        startActivityForResult(feedsDetailsIntent, 1000);
    }

    public void readUnreadStatus(String feedId_unread) {

        // Posts one feed id with the stored user id to the feed details endpoint, using the same
        // URL and token scheme as readFeedsIds, and only when a network is available.
        String userId = String.valueOf(PreferenceConnector.readInteger(activity, "id", 0));
        Integer.parseInt(userId);
        String accessToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");

        JSONObject jsonObject = HistoryJsonBuilder.readUnreadFeedStatusBuilder(userId, feedId_unread);
        System.out.println("____readUnreadStatus request____ : " + jsonObject);

        if (CommonMethods.isNetworkAvailable(activity)) {
            VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance()
                    .initiateRequest(1, activity,
                            HistoryJsonBuilder.readUnreadFeedStatusBuilder(userId, feedId_unread),
                            Sample.this, getResources().getString(R.string.common_url)
                                    + getResources().getString(R.string.feed_details_api) + accessToken
                            , getResources().getString(R.string.loading_text)));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying data, whatever its request code, reloads the list in place from the
        // feeds table and notifies the adapter, so the list matches the table without a new
        // request.
        if (data != null) {
            if (feedsDetailsArrayList != null) {
                feedsDetailsArrayList.clear();
                feedsDetailsArrayList_save_share.clear();
                feedsDetailsArrayList.addAll(FeedsDAO.getInstance().getRecords_save_share(DatabaseContext.getDBObject(0)));
                if (feedsListViewAdapter != null) {
                    feedsListViewAdapter.notifyDataSetChanged();
                }

            }
        }
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        // Returns null; the view is built in onCreateView.
        return null;
    }

    @Override
    public void saveClickApiCall(FeedsModel.FeedsDetails feedsDetails) {

    }

    @Override
    public void shareApiCall(FeedsModel.FeedsDetails feedsDetails, String shareType) {
        // The share type, feed and user id are recorded before the request so that, if it fails,
        // errorResponse can pass them to FeedsUtils.offlineDataOperation.
        this.type = getString(R.string.feed_share);
        this.offlineShareType = shareType;
        this.offlineFeedDetailsDto = feedsDetails;
        this.userId = PreferenceConnector.readInteger(activity, "id", 0);

        String mobileNumber = LoggedinMobileNumberDAO.getInstance().getLoggedinMobileNumber(DatabaseContext.getDBObject(1));
        String userId = String.valueOf(PreferenceConnector.readInteger(activity, "id", 0));
        String accessToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");

        // The share body combines the user id, the logged-in mobile number, the feed id, the share
        // type and the shared date, and is posted to the feed details endpoint with the access
        // token appended.
        JSONObject shareJsonRequest = JsonHelper.buildJson(FeedsUtils.feedsShareRequestModel(activity, Integer.parseInt(String.valueOf(userId)), mobileNumber,
                companyFeedShareId, authKey, feedsDetails.feedId, shareType, feedsDetails.sharedDate));
        JsonObjectRequest shareRequest = ServiceJsonRequest.getInstance().initiateRequest(activity, Sample.this, getString(R.string.common_url)
                + getString(R.string.feed_details_api) + accessToken, shareJsonRequest, 1, true);
        VolleyInstance.getInstance(activity).addToRequestQueue(shareRequest);

    }

    @Override
    public void onPageSelected(int position) {

        // Every page change cancels the pending auto-scroll and schedules a fresh one 5 seconds
        // out, so a manual swipe restarts the timer and each automatic step chains the next.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            runnable = null;
        }
        viewPagerPosition = position;
        int length = autoscrollBannerArrayList.size();

        autoScrollBanners(length);

        try {

            // All dots are reset before one is set active; with a single banner no dots exist,
            // getChildAt returns null and the resulting exception is caught and logged.
            for (int i = 0; i < length; i++) {
                ((ImageView) paginationLayoutLL.getChildAt(i)).setImageResource(R.drawable.dot_inactive);
            }

            // Landing on a duplicate end jumps without animation to its real twin: with length 5,
            // item 0 goes to 3 and item 4 goes to 1, and that twin's dot is lit.
            if (position == 0) {
                companyBannersVP.setCurrentItem(length - 2, false);
                ((ImageView) paginationLayoutLL.getChildAt(length - 2)).setImageResource(R.drawable.dot_active);
            } else if (position == length - 1) {
                companyBannersVP.setCurrentItem(1, false);
                ((ImageView) paginationLayoutLL.getChildAt(1)).setImageResource(R.drawable.dot_active);
            } else {
                companyBannersVP.setCurrentItem(position, false);
                ((ImageView) paginationLayoutLL.getChildAt(position)).setImageResource(R.drawable.dot_active);
            }
        } catch (Exception exception) {
            Logger.getLogger(DashboardFragment_iFive.class.getName()).log(Level.SEVERE, null, exception);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Once scrolling settles, a pager still resting on a duplicate end is moved to the real
        // page with the same content, covering a swipe that finishes there.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (viewPagerPosition == autoscrollBannerArrayList.size() - 1) {
                companyBannersVP.setCurrentItem(1, false);
            } else if (viewPagerPosition == 0) {
                companyBannersVP.setCurrentItem(autoscrollBannerArrayList.size() - 2, false);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onRefresh() {
        // Defers the reload by 1 ms and checks isAdded, since webServiceCall reads resources and
        // preferences that need the fragment to be attached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    webServiceCall(false);
                }
            }
        }, 1);
    }

    @Override
    public void getStoragePermissionsResponse(FeedsModel.FeedsDetails feedsDetails, String shareType) {
        // Feeds with no image, audio or video are shared as text at once, WhatsApp through
        // CommonMethods_ifive, and the share is then reported through shareApiCall.
        if (TextUtils.isEmpty(feedsDetails.originalImage) && TextUtils.isEmpty(feedsDetails.audioUrl) && TextUtils.isEmpty(feedsDetails.videoUrl)) {

            if (shareType.equalsIgnoreCase(getString(R.string.whats_app_share))) {
                CommonMethods_ifive.whatsAppShare(activity, "", feedsDetails.feedTitleName, feedsDetails.feedDescription, false, "");
            } else if (shareType.equalsIgnoreCase(getString(R.string.telegram_share))) {

            }
            shareApiCall(feedsDetails, shareType);

        } else {
            try {
                // Feeds with media need WRITE_EXTERNAL_STORAGE before the adapter downloads the
                // file; without it the permission is requested under code 888 and the download
                // resumes in requestedPermissionResult. Runtime requests exist only from Android
                // M, so below it nothing is requested here.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 888);
                        } else {
                            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 888);
                        }
                    }
                } else {
                    if (feedsListViewAdapter != null) {
                        feedsListViewAdapter.downloadFileToShare();
                    }
                }

            } catch (Exception exception) {
                Logger.getLogger(FeedsListViewAdapter.class.getName()).log(Level.SEVERE, null, exception);
            }
        }
    }

    /**
     * Callback for the result from requesting permissions. This method
     * is invoked for every call on {@link #requestPermissions(String[], int)}.
     * <p>
     * <strong>Note:</strong> It is possible that the permissions request interaction
     * with the user is interrupted. In this case you will receive empty permissions
     * and results arrays which should be treated as a cancellation.
     * </p>
     *
     * @param requestCode  The request code passed in {@link #requestPermissions(String[], int)}.
     * @param permissions  The requested permissions. Never null.
     * @param grantResults The grant results for the corresponding permissions
     *                     which is either {@link PackageManager#PERMISSION_GRANTED}
     *                     or {@link PackageManager#PERMISSION_DENIED}. Never null.
     * @see #requestPermissions(String[], int)
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 888, the storage request from getStoragePermissionsResponse, is forwarded;
        // other codes are ignored.
        switch (requestCode) {
            case 888:
                requestedPermissionResult(grantResults, requestCode);
                break;
            default:
                break;
        }
    }

    /**
     * This method has requested permissions data and call methods for requested permission result method
     *
     * @param grantResults int[]
     * @param requestCode  int
     * @return alert Dialog
     */
    public Dialog requestedPermissionResult(int[] grantResults, int requestCode) {
        // Re-enables the adapter's clicks whatever the outcome, then starts the download only if
        // the first result is a grant; an empty result array, as after an interrupted request,
        // counts as no grant. The method always returns null.
        feedsListViewAdapter.enableClick();
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            switch (requestCode) {

                case 888:
                    if (feedsListViewAdapter != null) {
                        feedsListViewAdapter.downloadFileToShare();
                    }
                    break;
                default:
                    break;

            }

        }
        return null;
    }
    /**
     * <p>To disable swipe refresh layout loading.</p>
     */
    @Override
    public void onPause() {
        super.onPause();
        // Stops the refresh spinner and its animation so it is not left running while the screen
        // is paused.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the pending auto-scroll step before the view goes, since the step calls
        // companyBannersVP, which belongs to the view being destroyed.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroyView();
    }

    /**
     * Left empty; replies are handled in the overload that also receives the loading dialog.
     */
    @Override
    public void jsonObjectResponse(JSONObject responseObject) {

    }

    @Override
    public void errorResponse(VolleyError error, Dialog loadingDialog) {
        // After the dialog is dismissed and the network error shown,
        // FeedsUtils.offlineDataOperation gets the pending share state; when it returns false, the
        // list and carousel are rebuilt from the stored tables.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // isAdded keeps the handling away from activity and views once the fragment is detached.
        if (isAdded()) {

            CommonMethods_ifive.networkError(activity, error);

            if (!FeedsUtils.offlineDataOperation(activity, type, feedsListViewAdapter, offlineFeedDetailsDto, userId, offlineShareType)) {
                loadFeeds();
                loadBanners();
            }
            // The pending feed is cleared in either case so a later failure does not hand it over
            // again.
            offlineFeedDetailsDto = null;
        }
    }

    @Override
    public void jsonObjectResponse(JSONObject responseObject, Dialog loadingDialog) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Deleting the stored read-feed ids depends on the dialog being non-null, not on the
            // reply's function.
            FeedsDAO.getInstance().deleteReadFeedIDS(DatabaseContext.getDBObject(1));
        }
        if (isAdded()) {

            // The reply's function field selects the branch; an empty or unknown value does
            // nothing except stop the refresh spinner below.
            String function = responseObject.optString(getString(R.string.function));

            if (!TextUtils.isEmpty(function)) {
                switch (function) {
                    case "feedsByUser":
                        // feedsByUser replaces both local tables with the server copy. Banners are
                        // inserted before loadBanners because loadBanners clears the list it is
                        // given and reloads it from the table; reversing the order would store
                        // nothing.
                        feedsModel = JsonHelper.parseJson(responseObject, FeedsModel.class);
                        autoscrollBannerArrayList = feedsModel.bannerDetails;

                        BannersDAO.getInstance().clearBannersTable(DatabaseContext.getDBObject(1));

                        if (autoscrollBannerArrayList != null && autoscrollBannerArrayList.size() > 0) {

                            BannersDAO.getInstance().insertBannerDetails(autoscrollBannerArrayList, DatabaseContext.getDBObject(1));
                            loadBanners();
                        } else {
                            if (runnable != null) {
                                handler.removeCallbacks(runnable);
                            }
                            viewPagerRL.setVisibility(View.GONE);
                        }

                        // Feeds follow the same pattern: the table is cleared, filled from a reply
                        // with a true status and then read back by loadFeeds; a false status
                        // leaves the table empty and shows the placeholder.
                        feedsDetailsArrayList.clear();

                        feedsDetailsArrayList_save_share.clear();
                        FeedsDAO.getInstance().clearFeedsTable(DatabaseContext.getDBObject(1));
                        if (feedsModel.status) {
                            feedsDetailsArrayList.addAll(feedsModel.feedsDetails);

                            if (feedsDetailsArrayList.size() > 0) {

                                noFeedsAvailableTV.setVisibility(View.GONE);
                                FeedsDAO.getInstance().insertFeedDetails(feedsDetailsArrayList, DatabaseContext.getDBObject(1));

                            }
                        } else {
                            noFeedsAvailableTV.setVisibility(View.VISIBLE);
                        }
                        loadFeeds();

                        break;

                    case "feedLike":
                        // Like and share replies first re-enable the adapter's clicks, then either
                        // update the adapter's count or show the server message as a toast.
                        feedsModel = JsonHelper.parseJson(responseObject, FeedsModel.class);
                        feedsListViewAdapter.enableClick();
                        if (feedsModel.status) {
                            feedsListViewAdapter.updateLikeStatus();
                        } else {
                            CommonMethods_ifive.getToast(activity, feedsModel.message);
                        }

                        break;

                    case "feedShare":
                        feedsModel = JsonHelper.parseJson(responseObject, FeedsModel.class);
                        feedsListViewAdapter.enableClick();
                        if (feedsModel.status) {
                            feedsListViewAdapter.updateShareCount();
                        } else {
                            CommonMethods_ifive.getToast(activity, feedsModel.message);
                        }

                        break;

                    default:
                        break;
                }
            }
            // Stops the spinner for every reply handled while attached.
            swipeRefreshLayout.setRefreshing(false);

        }
    }

}
