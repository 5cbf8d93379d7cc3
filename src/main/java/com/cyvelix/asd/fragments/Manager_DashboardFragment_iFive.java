/*
 * Shows a dashboard made of a looping, auto-scrolling banner carousel above a list of feeds, and
 * handles feed-related network requests. On each resume it reads locally stored read-feed ids from
 * FeedsDAO, reports them to the server when there are any, and always requests the user's feeds.
 * Every successful response arrives in jsonObjectResponse, which branches on the response's
 * "function" field. A feeds response replaces the banner and feed tables and reloads the screen
 * from the database; like and share responses update the list adapter. On error, errorResponse
 * first lets FeedsUtils.offlineDataOperation act on the share stored by shareApiCall, and
 * otherwise reloads everything from local storage.
 */
package com.cyvelix.asd.fragments;

import android.Manifest;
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

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.BannersPagerAdapter_ifive;
import com.cyvelix.asd.adapters.FeedsListViewAdapter;
import com.cyvelix.asd.asd.FeedDetailsActivity_iFive;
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

public class Manager_DashboardFragment_iFive extends BaseFragment implements ServiceJsonResponse,
        JsonResponse, AdapterView.OnItemClickListener, ISaveClickServiceCall, IShareClickServiceCall, ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener,StoragePermissionsResponse {

    RelativeLayout main_RL;
    public CustomViewPager_ifive companyBannersVP;
    public LinearLayout paginationLayoutLL;
    public RelativeLayout viewPagerRL;
    public ListView feedsLV;
    private FeedsListViewAdapter feedsListViewAdapter;
    private Footer footer;
    private NotificationData notificationData;
    /**
     * One Handler is shared by all auto-scroll tasks, so removeCallbacks(runnable) on it cancels
     * whichever banner advance is pending.
     */
    private final Handler handler = new Handler();
    /**
     * The currently scheduled banner advance; it is replaced on every page selection and removed
     * before the banners reload and when the view is destroyed.
     */
    private Runnable runnable;
    public TextView noFeedsAvailableTV;
    /**
     * Last page index reported by onPageSelected, in padded-list coordinates; the scroll-state and
     * auto-scroll logic read it to detect the edge copies.
     */
    private int viewPagerPosition;
    /**
     * Banners sorted by order, padded with a copy of the last one at the front and of the first
     * one at the end whenever there are two or more, so indices 1 to size-2 are the real banners.
     */
    private ArrayList<FeedsModel.BannerDetails> autoscrollBannerArrayList = new ArrayList<>();
    private LanguageLabelsResponseModel.LanguageLabels languageLabelsList;
    private int userId = 0;
    private String authKey = null;
    private int companyFeedShareId;
    private FeedsModel feedsModel;
    /**
     * Backing list handed to FeedsListViewAdapter; it is cleared and refilled in place so the
     * adapter keeps seeing the same list object.
     */
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList = new ArrayList<>();
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList_save = new ArrayList<>();
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList_save_share = new ArrayList<>();

    /**
     * Feed from the last shareApiCall, handed to FeedsUtils.offlineDataOperation if that request
     * fails, then reset to null in errorResponse.
     */
    private FeedsModel.FeedsDetails offlineFeedDetailsDto;
    /**
     * Request kind set by shareApiCall and passed to offlineDataOperation so the failure handler
     * knows what was being sent.
     */
    private String type = "";
    private String offlineShareType = "";
    public SwipeRefreshLayout swipeRefreshLayout;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();

    FloatingActionButton knowledge_fab;

    ArrayList<ReadFeedIDDTO> readFeedIDDTOS = new ArrayList<>();

    String Knowledge_Module;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gets the database helper before any DAO call later in the lifecycle reads through
        // DatabaseContext.
        DBHandler.getInstance(activity);
        // Clears the stored notification preference each time the fragment is created.
        PreferenceConnector.writeString(activity, getString(R.string.notification), "");
    }

    @Override
    public void onResume() {
        super.onResume();

        String notification = PreferenceConnector.readString(activity, getString(R.string.notification), "");
        notification.equalsIgnoreCase(getString(R.string.notification));
        // Rebuilds readFeedsIdsArrayList from the stored read-feed rows on every resume, so ids
        // are not carried over from a previous visit.
        try {

            readFeedIDDTOS = FeedsDAO.getInstance().getReadFeed_ids(DatabaseContext.getDBObject(1));
            readFeedsIdsArrayList.clear();
            for (int i = 0; i < readFeedIDDTOS.size(); i++) {
                ReadFeedIDDTO readFeedIDDTO = readFeedIDDTOS.get(i);
                String function_name = readFeedIDDTO.getFunction_name();
                String feed_id = readFeedIDDTO.getFeed_id();
                readFeedsIdsArrayList.add(feed_id);
            }
            // Both branches fetch the feeds; when read ids exist they are queued to the server
            // first, and each response comes back through jsonObjectResponse.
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
     * Feed ids, as strings, taken from the stored read-feed rows in onResume and sent by
     * readFeedsIds.
     */
    ArrayList<String> readFeedsIdsArrayList = new ArrayList<>();

    /**
     * Posts the given feed ids, with the user id stored under "id" (0 if absent), to the feed
     * details endpoint, with the access token appended to the URL. Nothing is sent without a
     * network connection, and the ids stay stored until a response deletes them.
     */
    public void readFeedsIds(ArrayList feedsIDSStatusBuilderArrayList) {
        String custom_id = String.valueOf(PreferenceConnector.readInteger(activity, "id", 0));
        int useridd = Integer.parseInt(custom_id);
        String accessToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
        JSONObject readFeedIDSStatusBuilder = HistoryJsonBuilder.readFeedIDSStatusBuilder(custom_id, feedsIDSStatusBuilderArrayList);
        System.out.println("____readUnreadStatus request____ : " + readFeedIDSStatusBuilder);
        if (CommonMethods.isNetworkAvailable(activity)) {
            VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity, HistoryJsonBuilder.readFeedIDSStatusBuilder(custom_id, feedsIDSStatusBuilderArrayList), this,
                    getResources().getString(R.string.common_url) + getResources().getString(R.string.feed_details_api) + accessToken, getResources().getString(R.string.loading_text)));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.manager_feeds_main_ifive, container, false);
        feedsLV = (ListView) mainView.findViewById(R.id.feedsLV);
        knowledge_fab = (FloatingActionButton) mainView.findViewById(R.id.knowledge_fab);
        try {
            Knowledge_Module = PreferenceConnector.readString(activity, "knowledge_tab", "");
            // The knowledge button appears only when the "knowledge_tab" preference equals
            // "Enable", ignoring case; any other value or a missing one hides it.
            if (Knowledge_Module.equalsIgnoreCase("Enable"))
                knowledge_fab.setVisibility(View.VISIBLE);
            else
                knowledge_fab.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        companyBannersVP = (CustomViewPager_ifive) mainView.findViewById(R.id.companyBannersVP);
        paginationLayoutLL = (LinearLayout) mainView.findViewById(R.id.paginationLayoutLL);
        viewPagerRL = (RelativeLayout) mainView.findViewById(R.id.viewPagerRL);
        main_RL = (RelativeLayout) mainView.findViewById(R.id.main_RL);
        noFeedsAvailableTV = (TextView) mainView.findViewById(R.id.noFeedsAvailableTV);
        swipeRefreshLayout = (SwipeRefreshLayout) mainView.findViewById(R.id.swipeRefreshLayout);


        // Sizes the banner area to the full screen width with a 5:2 ratio; integer division
        // happens first, so a 1080 px width gives 1080 / 5 * 2 = 432 px of height.
        viewPagerRL.getLayoutParams().width = displaymetrics.widthPixels;
        viewPagerRL.getLayoutParams().height = (viewPagerRL.getLayoutParams().width / 5) * 2;
        feedsLV.setOnItemClickListener(this);
        feedsLV.setFocusable(false);
        initialzeAnalytics(getString(R.string.dashboard_fragment_screen));


        // Replaces the fragment in frame_container with CategoryFragment and adds the change to
        // the back stack under manager_dashboard_ifive, so Back returns to this dashboard.
        knowledge_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    CategoryFragment fragment = new CategoryFragment();
                    fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.frame_container, fragment, getString(R.string.manager_dashboard_ifive))
                            .addToBackStack(getString(R.string.manager_dashboard_ifive)).commit();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Placeholder text shown while the first feed response is awaited; loadFeeds and
        // jsonObjectResponse decide later whether it stays visible.
        noFeedsAvailableTV.setText("Your feeds will arrive shortly");
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.ikea_blue);
    }

    /**
     * Shows the shared loading dialog and dismisses it 10 ms later, on the main thread through a
     * local Handler.
     */
    private void loadingDashboard() {

        final Dialog progressDialog = LoadingIndicator.getLoadingInstance().getLoadingDialog(activity);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingIndicator.getLoadingInstance().dismissDialog(progressDialog);
            }
        }, 10);
    }


    /**
     * Requests the user's feeds for the id stored under "id", with the access token appended to
     * the URL. The pull-to-refresh spinner is stopped first so it never overlaps the loading
     * dialog. Without a network only a snackbar is shown; the feed list is then left as it was.
     */
    private void webServiceCall(boolean progressAlert) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }
        loadingDashboard();

        String loggedinMobileNumber = LoggedinMobileNumberDAO.getInstance().getLoggedinMobileNumber(DatabaseContext.getDBObject(1));

        String custom_id = String.valueOf(PreferenceConnector.readInteger(activity, "id", 0));
        JSONObject requestObject = ActivityDashBoardJsonBuilder.feeds_request(custom_id);
                /*
                 * Generic Json Request Call
                 */
        String accessToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
        if (CommonMethods.isNetworkAvailable(activity)) {
            VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity, ActivityDashBoardJsonBuilder.feeds_request(custom_id), this,
                    getResources().getString(R.string.common_url) + getResources().getString(R.string.feeds_url) + accessToken, getResources().getString(R.string.loading_text)));
        } else {
            CommonMethods.getSnackMessage(main_RL, getString(R.string.no_internt_connection));
        }

    }

    /**
     * Rebuilds the carousel from the banners stored in the database. The pending auto-scroll is
     * cancelled first so the old task cannot move the pager while the adapter is being replaced.
     */
    private void loadBanners() {

        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }

        if (autoscrollBannerArrayList != null && autoscrollBannerArrayList.size() > 0) {
            autoscrollBannerArrayList.clear();
        }

        autoscrollBannerArrayList = BannersDAO.getInstance().getBannerDetails(DatabaseContext.getDBObject(0));
        if (autoscrollBannerArrayList.size() > 0) {
            // Sorts by the numeric order field, ascending, so the database order of rows does not
            // matter.
            Collections.sort(autoscrollBannerArrayList, new Comparator<FeedsModel.BannerDetails>() {
                @Override
                public int compare(FeedsModel.BannerDetails bannerDetails1, FeedsModel.BannerDetails bannerDetails2) {
                    return Integer.valueOf(bannerDetails1.order).compareTo(Integer.valueOf(bannerDetails2.order));
                }
            });
            viewPagerRL.setVisibility(View.VISIBLE);

            // Pad both ends with copies of the opposite end for wrap-around scrolling
            if (autoscrollBannerArrayList.size() > 1) {
                int lastIndex = autoscrollBannerArrayList.size() - 1;
                // For stored banners A, B, C: after inserting C at index 0 the list is C, A, B, C,
                // and get(1) is the original first item A, giving C, A, B, C, A; size 5, real
                // pages at 1 to 3.
                autoscrollBannerArrayList.add(0, autoscrollBannerArrayList.get(lastIndex));
                autoscrollBannerArrayList.add(autoscrollBannerArrayList.get(1));
            }

            BannersPagerAdapter_ifive adapter = new BannersPagerAdapter_ifive(activity, autoscrollBannerArrayList);
            companyBannersVP.setAdapter(adapter);
            // Removing before adding keeps this fragment registered once, since loadBanners runs
            // on every feeds response and every offline reload.
            companyBannersVP.removeOnPageChangeListener(this);
            companyBannersVP.addOnPageChangeListener(this);
            // Scroll-duration factor 2 is applied to page changes in CustomViewPager_ifive.
            companyBannersVP.setScrollDurationFactor(2);
            loadViewPagerUI(autoscrollBannerArrayList.size());
        } else {
            viewPagerRL.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the list from the locally stored feeds and shows either the list or the empty message.
     * If notificationData holds a feed notification, its details screen opens once and the field
     * is cleared so later reloads do not open it again.
     */
    private void loadFeeds() {
        feedsDetailsArrayList.clear();
        feedsDetailsArrayList_save_share.clear();
        feedsDetailsArrayList.addAll(FeedsDAO.getInstance().getRecords_save_share(DatabaseContext.getDBObject(0)));
        if (feedsDetailsArrayList != null && feedsDetailsArrayList.size() > 0) {
            feedsListViewAdapter = new FeedsListViewAdapter(activity, feedsDetailsArrayList, this, this, this);
            feedsLV.setAdapter(feedsListViewAdapter);
            feedsLV.setVisibility(View.VISIBLE);
            noFeedsAvailableTV.setVisibility(View.GONE);
            if (notificationData != null && notificationData.getNotificationType().equalsIgnoreCase(getString(R.string.feed))) {
                Intent feedDetails = new Intent(activity, FeedDetailsActivity_iFive.class);
                feedDetails.putExtra(getString(R.string.coming_from), getString(R.string.notification_data));
                feedDetails.putExtra(getString(R.string.company_feed_share_id), notificationData.getCompanyFeedShareId());
                feedDetails.putExtra(getString(R.string.from), getString(R.string.dashboard_list));
                startActivity(feedDetails);
                notificationData = null;
            }
            // Gives the ListView the full height of its rows.
            CommonMethods_ifive.setListViewHeightBasedOnChildren(feedsLV);
        } else {
            noFeedsAvailableTV.setVisibility(View.VISIBLE);
            feedsLV.setVisibility(View.GONE);
            if (feedsListViewAdapter != null) {
                feedsListViewAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds one dot per padded page so dot indices match pager indices; the first and last dots,
     * which belong to the edge copies, are made invisible. With the padded count of 5 from three
     * banners, dots 0 and 4 are hidden and dot 1 starts active.
     */
    private void loadViewPagerUI(int bannerCount) {
        try {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            paginationLayoutLL.removeAllViews();
            layoutParams.setMargins(0, 0, 20, 0);

            // Dots are only built for a padded count above 3, that is two or more real banners; a
            // single banner has no padding and gets no dots.
            if (bannerCount > 3) {
                for (int i = 0; i < bannerCount; i++) {
                    ImageView iv = new ImageView(activity);
                    iv.setImageResource(R.drawable.dot_inactive);
                    iv.setLayoutParams(layoutParams);
                    paginationLayoutLL.addView(iv);
                    if (i == 0 || i == (bannerCount - 1))
                        iv.setVisibility(View.INVISIBLE);
                }
                ImageView iv = (ImageView) paginationLayoutLL.getChildAt(1);
                iv.setImageResource(R.drawable.dot_active);
            }

            // Starts on index 1, the first real banner, not on the leading copy at index 0.
            companyBannersVP.setCurrentItem(1, true);

            autoScrollBanners(bannerCount);

        } catch (Exception ex) {
            Logger.getLogger(Manager_DashboardFragment_iFive.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Schedules one advance after 5 seconds; the task does not repost itself. The cycle continues
     * because each resulting page change calls onPageSelected, which cancels and schedules a fresh
     * task.
     */
    private void autoScrollBanners(final int bannerCount) {
        runnable = new Runnable() {
            int currentItem = companyBannersVP.getCurrentItem();

            @Override
            public void run() {
                currentItem = companyBannersVP.getCurrentItem();
                currentItem++;
                // With a padded count of 5, the task moves 1 to 2 to 3; the next step, 4, hits
                // bannerCount - 1 and wraps to 1, so the automatic scroll never lands on the
                // trailing copy.
                if (currentItem >= (bannerCount - 1)) {
                    currentItem = 1;
                }
                // When the last real banner is showing, the wrap back to index 1 jumps without
                // animation, so the pager does not visibly scroll backwards across every page.
                if (viewPagerPosition == (bannerCount - 2)) {
                    companyBannersVP.setCurrentItem(currentItem, false);
                } else {
                    companyBannersVP.setCurrentItem(currentItem, true);
                }
            }
        };
        handler.postDelayed(runnable, 5000);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Restarts the 5-second timer on every selection, manual or automatic, so a user swipe delays
     * the next automatic advance. Landing on a copy jumps without animation to its real
     * counterpart: with a padded count of 5, index 0 goes to 3 and index 4 goes to 1. The matching
     * dot becomes active, and all other dots are reset to inactive first.
     */
    @Override
    public void onPageSelected(int position) {

        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            runnable = null;
        }

        this.viewPagerPosition = position;
        int bannerCount = autoscrollBannerArrayList.size();
        autoScrollBanners(bannerCount);
        try {
            for (int i = 0; i < bannerCount; i++) {
                ImageView iv = (ImageView) paginationLayoutLL.getChildAt(i);
                iv.setImageResource(R.drawable.dot_inactive);
            }
            if (position == 0) {
                companyBannersVP.setCurrentItem((bannerCount - 2), false);
                ImageView iv = (ImageView) paginationLayoutLL.getChildAt((bannerCount - 2));
                iv.setImageResource(R.drawable.dot_active);
            } else if (position == (bannerCount - 1)) {
                companyBannersVP.setCurrentItem(1, false);
                ImageView iv = (ImageView) paginationLayoutLL.getChildAt(1);
                iv.setImageResource(R.drawable.dot_active);
            } else {
                companyBannersVP.setCurrentItem(position, false);
                ImageView iv = (ImageView) paginationLayoutLL.getChildAt(position);
                iv.setImageResource(R.drawable.dot_active);
            }
        } catch (Exception ex) {
            Logger.getLogger(Manager_DashboardFragment_iFive.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * State 0 is the idle scroll state. Once a swipe settles on an edge copy, the pager is moved
     * to the real page again, covering selections that finished while a scroll was still in
     * progress.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == 0) {
            if (viewPagerPosition == (autoscrollBannerArrayList.size() - 1)) {
                companyBannersVP.setCurrentItem(1, false);
            } else if (viewPagerPosition == 0) {
                companyBannersVP.setCurrentItem((autoscrollBannerArrayList.size() - 2), false);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position sent to the details screen is the Integer tag on the row's feedTitleTV, not
        // the ListView position.
        TextView tv = (TextView) view.findViewById(R.id.feedTitleTV);
        int feedDetailsPosition = (Integer) tv.getTag();
        System.out.println("***********feedDetailsPosition*ddffdbvdfd******* :  " + (Integer) tv.getTag());
        int company_feed_share_id = feedsDetailsArrayList.get(position).feedId;
        Intent feedDetails = new Intent(activity, FeedDetailsActivity_iFive.class);
        feedDetails.putExtra(getString(R.string.coming_from), getString(R.string.feed_details));
        feedDetails.putExtra(getString(R.string.position), feedDetailsPosition);
        feedDetails.putExtra(getString(R.string.from), getString(R.string.dashboard_list));
        // Request code 1000 is started here, but onActivityResult reloads the list for any result
        // that carries data, whatever the code.
        startActivityForResult(feedDetails, 1000);
    }


    /**
     * Like readFeedsIds but for a single id string built by readUnreadFeedStatusBuilder; it goes
     * to the same endpoint, and its response also comes through jsonObjectResponse.
     */
    public void readUnreadStatus(String feedIds) {
        String custom_id = String.valueOf(PreferenceConnector.readInteger(activity, "id", 0));
        int useridd = Integer.parseInt(custom_id);
        String accessToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
        JSONObject readFeedIDSStatusBuilder = HistoryJsonBuilder.readUnreadFeedStatusBuilder(custom_id, feedIds);
        System.out.println("____readUnreadStatus request____ : " + readFeedIDSStatusBuilder);
        if (CommonMethods.isNetworkAvailable(activity)) {
            VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity, HistoryJsonBuilder.readUnreadFeedStatusBuilder(custom_id, feedIds), this,
                    getResources().getString(R.string.common_url) + getResources().getString(R.string.feed_details_api) + accessToken, getResources().getString(R.string.loading_text)));
        }
    }

    @Override
    public void shareApiCall(FeedsModel.FeedsDetails feedsDetails, String shareType) {
        // These three fields record the share in progress so errorResponse can hand it to
        // FeedsUtils.offlineDataOperation if the request fails.
        type = getString(R.string.feed_share);
        offlineShareType = shareType;
        this.offlineFeedDetailsDto = feedsDetails;

        String loggedInMobileNumber = LoggedinMobileNumberDAO.getInstance().getLoggedinMobileNumber(DatabaseContext.getDBObject(1));
        String userId = String.valueOf(PreferenceConnector.readInteger(activity, "id", 0));
        int parsedUserId = Integer.parseInt(userId);
        this.userId = parsedUserId;
        String accessToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");

        // The request also carries the companyFeedShareId and authKey fields as they currently
        // stand, with the feed's id and shared date.
        JSONObject jsonObject = JsonHelper.buildJson(FeedsUtils.feedsShareRequestModel(activity, parsedUserId, loggedInMobileNumber, companyFeedShareId, authKey, feedsDetails.feedId, shareType, feedsDetails.sharedDate));
        JsonObjectRequest request = ServiceJsonRequest.getInstance().initiateRequest(activity, this, getString(R.string.common_url) + getString(R.string.feed_details_api) + accessToken, jsonObject, Request.Method.POST, true);
        VolleyInstance.getInstance(activity).addToRequestQueue(request);
    }

    @Override
    public void saveClickApiCall(FeedsModel.FeedsDetails feedsDetail) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from the local feed table in place and notifies the adapter, because the details
        // screen can change stored feeds. No network request is made here.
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
    public void onRefresh() {
        // Defers the reload through a new Handler and checks isAdded, because webServiceCall reads
        // resources, which throws for a fragment that is no longer attached.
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
        // A feed with no image, audio or video URL is shared as text without any storage access,
        // and the share is then reported to the server. Only the WhatsApp type triggers a share
        // action here.
        if (TextUtils.isEmpty(feedsDetails.originalImage) && TextUtils.isEmpty(feedsDetails.audioUrl) && TextUtils.isEmpty(feedsDetails.videoUrl)) {
            if (shareType.equalsIgnoreCase(getString(R.string.whats_app_share))) {
                CommonMethods_ifive.whatsAppShare(activity, "", feedsDetails.feedTitleName, feedsDetails.feedDescription, false, "");
            } else if (shareType.equalsIgnoreCase(getString(R.string.telegram_share))) {

            }
            shareApiCall(feedsDetails, shareType);
        } else {
            try {
                // Media shares need write access to external storage. When it is missing, request
                // code 888 asks for it, and the download happens later in
                // requestedPermissionResult. When it is granted, the adapter downloads the file at
                // once.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Runtime permission requests exist only from API 23; below that the
                    // permission is granted at install time, so this branch is not reached there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 888);

                        } else {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 888);
                        }

                    }
                } else {
                    if (feedsListViewAdapter != null) {
                        feedsListViewAdapter.downloadFileToShare();
                    }
                }
            } catch (Exception ex) {
                Logger.getLogger(FeedsListViewAdapter.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 888) {
            requestedPermissionResult(grantResults, 888);

        }
    }

    /**
     * Re-enables list clicks whether or not the permission was given, and downloads the file only
     * when the first result is a grant for request 888. It always returns null.
     */
    public Dialog requestedPermissionResult(int[] grantResults, int requestCode) {
        feedsListViewAdapter.enableClick();
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 888) {
            if (feedsListViewAdapter != null) {
                feedsListViewAdapter.downloadFileToShare();
            }
        }
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the pull-to-refresh spinner so it is not left spinning when the fragment comes
        // back.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending banner advance so it cannot drive the pager after its view is gone.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroyView();
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        // Returns null; the layout is inflated in onCreateView instead.
        return null;
    }

    @Override
    public void errorResponse(VolleyError error, Dialog progressalert) {
        if (progressalert != null) {
            progressalert.dismiss();
        }
        if (isAdded()) {
            CommonMethods.getSnackMessage(main_RL, getString(R.string.no_internt_connection));
            boolean offlineFeedDetail = FeedsUtils.offlineDataOperation(activity, type, feedsListViewAdapter, offlineFeedDetailsDto, userId, offlineShareType);
            if (!offlineFeedDetail) {
                loadFeeds();
                loadBanners();
            }
            offlineFeedDetailsDto = null;
        }
    }

    @Override
    public void jsonObjectResponse(JSONObject response) {

    }

    /**
     * Handles every successful request from this fragment. When a dialog comes with the response,
     * the stored read-feed ids are deleted, whichever request it answers. The isAdded check keeps
     * getString and view access away from a detached fragment.
     */
    @Override
    public void jsonObjectResponse(JSONObject response, Dialog progressDialog) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            FeedsDAO.getInstance().deleteReadFeedIDS(DatabaseContext.getDBObject(1));
        }
        if (isAdded()) {

            String function = response.optString(getString(R.string.function));

            if (!TextUtils.isEmpty(function)) {
                switch (function) {
                    case "feedsByUser":
                        feedsModel = JsonHelper.parseJson(response, FeedsModel.class);
                        // The banner table is always cleared. When the response has banners, they
                        // are stored and the carousel is rebuilt from the database; when it has
                        // none, the timer is cancelled and the carousel hidden.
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

                        feedsDetailsArrayList.clear();
                        feedsDetailsArrayList_save_share.clear();
                        // The feed table is replaced as well, but rows are inserted only when
                        // status is true and the list is non-empty. loadFeeds then reads the
                        // table, so the screen shows stored rows rather than the parsed response
                        // directly.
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

                        feedsModel = JsonHelper.parseJson(response, FeedsModel.class);
                        // Assumes the adapter already exists from loadFeeds. Clicks are re-enabled
                        // before the result is checked, so a failure message does not leave the
                        // list locked.
                        feedsListViewAdapter.enableClick();
                        if (feedsModel.status) {
                            feedsListViewAdapter.updateLikeStatus();
                        } else {
                            CommonMethods_ifive.getToast(activity, feedsModel.message);
                        }
                        break;

                    case "feedShare":

                        feedsModel = JsonHelper.parseJson(response, FeedsModel.class);
                        feedsListViewAdapter.enableClick();
                        if (feedsModel.status) {
                            feedsListViewAdapter.updateShareCount();
                        } else {
                            CommonMethods_ifive.getToast(activity, feedsModel.message);
                        }
                        break;
                }
            }
            // Runs after every handled response to stop a spinner started by pull-to-refresh.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

}
