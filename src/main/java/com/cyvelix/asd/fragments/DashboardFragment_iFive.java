/*
 * Shows a feed dashboard with an auto-scrolling banner carousel, fetching both from a server and
 * caching them in a local database. On resume it reads locally stored read-feed ids, posts them
 * when there are any, then requests the feed list. Replies arrive in jsonObjectResponse, which
 * switches on the reply's "function" field, rewrites the banner and feed tables and reloads both
 * views from the database. On a network error, FeedsUtils.offlineDataOperation runs first, and
 * when it returns false the cached feeds and banners are reloaded instead. The banner list is
 * padded with edge copies so the pager can wrap, and onPageSelected, onPageScrollStateChanged and
 * one handler/runnable pair keep the page, the dots and the timer in step.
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

public class DashboardFragment_iFive extends BaseFragment implements ServiceJsonResponse, JsonResponse, AdapterView.OnItemClickListener, ISaveClickServiceCall, IShareClickServiceCall, ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener,StoragePermissionsResponse {

    public ListView feedsLV;
    public RelativeLayout viewPagerRL;
    public LinearLayout paginationLayoutLL;
    public SwipeRefreshLayout swipeRefreshLayout;
    public CustomViewPager_ifive companyBannersVP;
    public TextView noFeedsAvailableTV;
    /**
     * Posts the banner auto-scroll task; this same instance is used to cancel it in loadBanners,
     * onPageSelected and onDestroyView.
     */
    private final Handler handler = new Handler();
    /**
     * Banners shown in the pager. After loadBanners, with two or more banners it holds the sorted
     * banners plus a copy of the last at index 0 and of the first at the end, so its size is the
     * real count plus two; a single banner stays unpadded.
     */
    private ArrayList<FeedsModel.BannerDetails> autoscrollBannerArrayList = new ArrayList<>();
    private FeedsListViewAdapter feedsListViewAdapter;
    /**
     * Last parsed server reply, replaced on every feedsByUser, feedLike or feedShare response.
     */
    private FeedsModel feedsModel;
    /**
     * Feed currently being shared, kept so errorResponse can hand it to offline handling; reset to
     * null after each error.
     */
    private FeedsModel.FeedsDetails offlineFeedDetailsDto;
    /**
     * Last index passed to onPageSelected; the auto-scroll task and onPageScrollStateChanged
     * compare it with the padded edge pages.
     */
    private int viewPagerPosition;
    private int userId = 0;
    /**
     * Passed unchanged into the share request model; this class does not assign it.
     */
    private String authKey = null;
    private int companyFeedShareId;
    /**
     * Pending auto-scroll task. Each autoScrollBanners call replaces it, so the old one must be
     * removed from the handler first.
     */
    private Runnable runnable;
    /**
     * Backing list of the feed adapter. It is cleared and refilled in place so an adapter holding
     * this same instance shows the new rows after notifyDataSetChanged.
     */
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList = new ArrayList<>();
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList_save = new ArrayList<>();
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList_save_share = new ArrayList<>();
    /**
     * Set by shareApiCall to the share marker and the chosen channel so errorResponse can tell
     * offline handling which operation failed; both are empty until the first share.
     */
    private String type = "", offlineShareType = "";
    private Footer footer;
    /**
     * When non-null and of feed type, loadFeeds opens that feed's detail screen once and then
     * clears it.
     */
    private NotificationData notificationData;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    String Knowledge_Module;
    private LanguageLabelsResponseModel.LanguageLabels languageLabelsList;
    /**
     * Read-feed rows loaded from the local database on each resume; their feed ids are collected
     * into readFeedsIdsArrayList and posted to the server.
     */
    ArrayList<ReadFeedIDDTO> readFeedIDDTOS = new ArrayList<>();
    ArrayList<String> readFeedsIdsArrayList = new ArrayList<>();
    FloatingActionButton knowledge_fab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtains the database handler for this activity before any DAO call in the later
        // lifecycle steps.
        DBHandler.getInstance(activity);
        // Resets the stored notification preference to an empty string each time the fragment is
        // created.
        PreferenceConnector.writeString(activity, getString(R.string.notification), "");
    }


    @Override
    public void onResume() {
        super.onResume();


        String modifiedDate =  PreferenceConnector.readString(activity, getString(R.string.notification), "");
        modifiedDate.equalsIgnoreCase(getString(R.string.notification));
        // The id list is cleared before refilling so ids don't pile up across resumes. Any
        // exception here is printed, and the feed request is then skipped for this resume.
        try {
                readFeedIDDTOS = FeedsDAO.getInstance().getReadFeed_ids(DatabaseContext.getDBObject(1));
                readFeedsIdsArrayList.clear();
                for(int i = 0;i<readFeedIDDTOS.size();i++){
                    ReadFeedIDDTO read_feedModl = readFeedIDDTOS.get(i);
                    read_feedModl.getFunction_name();
                    String feed_id = read_feedModl.getFeed_id();
                    readFeedsIdsArrayList.add(feed_id);
                }
                // With no stored read ids only the feed list is requested; otherwise the read ids
                // are posted first and the feed request is queued right after. Both replies come
                // back through jsonObjectResponse.
                if(readFeedIDDTOS.size() == 0){
                    webServiceCall(true);
                }else{
                    readFeedsIds(readFeedsIdsArrayList);
                    webServiceCall(true);
                }



        }catch (Exception e){
            e.printStackTrace();
        }
    }
        /**
         * Posts the given read feed ids for the user id stored under the "id" preference to the
         * feed details endpoint, with the access token appended to the URL. It is sent only when
         * the network is available, and the reply goes to jsonObjectResponse.
         */
        public void readFeedsIds(ArrayList feed_ids){
        String user_id = String.valueOf(PreferenceConnector.readInteger(activity, "id", 0));
        int userId = Integer.parseInt(user_id);
        String accessToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
        JSONObject jsonObject = HistoryJsonBuilder.readFeedIDSStatusBuilder(user_id, feed_ids);
        System.out.println("____readUnreadStatus request____ : " + jsonObject);
        if (CommonMethods.isNetworkAvailable(activity))
            VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity, HistoryJsonBuilder.readFeedIDSStatusBuilder(user_id, feed_ids), this,getResources().getString(R.string.common_url) + getResources().getString(R.string.feed_details_api) + accessToken, getResources().getString(R.string.loading_text)));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard_ifive, container, false);
        feedsLV = view.findViewById(R.id.feedsLV);
        knowledge_fab = view.findViewById(R.id.knowledge_fab);
        try {
            // The floating button is shown only when the "knowledge_tab" preference equals
            // "Enable", ignoring case; any other value, including the empty default, hides it.
            Knowledge_Module = PreferenceConnector.readString(activity,"knowledge_tab", "");

            if (Knowledge_Module.equalsIgnoreCase("Enable")) {
                knowledge_fab.setVisibility(View.VISIBLE);
            }else {
                knowledge_fab.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        companyBannersVP = view.findViewById(R.id.companyBannersVP);
        paginationLayoutLL = view.findViewById(R.id.paginationLayoutLL);
        viewPagerRL = view.findViewById(R.id.viewPagerRL);
        noFeedsAvailableTV = view.findViewById(R.id.noFeedsAvailableTV);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        // The banner area spans the screen width, and its height is two fifths of that, divided
        // before multiplying: 1080 px wide gives 1080 / 5 = 216, times 2 = 432 px.
        viewPagerRL.getLayoutParams().width = displaymetrics.widthPixels;
        viewPagerRL.getLayoutParams().height = (viewPagerRL.getLayoutParams().width / 5) * 2;
        feedsLV.setOnItemClickListener(this);
        feedsLV.setFocusable(false);
        initialzeAnalytics(getString(R.string.dashboard_fragment_screen));
        // Replaces this fragment in frame_container with CategoryFragment and adds the transaction
        // to the back stack, so Back returns to the dashboard.
        knowledge_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    com.cyvelix.asd.fragments.CategoryFragment categoryFragment = new com.cyvelix.asd.fragments.CategoryFragment();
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
     * The layout is inflated in onCreateView, so this BaseFragment hook returns null.
     */
    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /**
     * Runs after onCreateView, so the views looked up there are available for the placeholder text
     * and the refresh listener.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        noFeedsAvailableTV.setText("Your feeds will arrive shortly");
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.ikea_blue);
    }

    /**
     * Show a loader dialog briefly
     */
    private void loadingDashboard() {
        // Shows the shared loading dialog and dismisses it 10 ms later from a handler on the
        // current thread.
        final Dialog dialog = LoadingIndicator.getLoadingInstance().getLoadingDialog(activity);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingIndicator.getLoadingInstance().dismissDialog(dialog);
            }
        }, 10);
    }

    /**
     * service call for loading feeds
     */
    private void webServiceCall(boolean isFromResume) {
        // Stops the swipe spinner before a new request. The null check covers calls made before
        // the layout exists.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }
        loadingDashboard();
        String mobileNumber = LoggedinMobileNumberDAO.getInstance().getLoggedinMobileNumber(DatabaseContext.getDBObject(1));
        String user_id = String.valueOf(PreferenceConnector.readInteger(activity, "id", 0));
        ActivityDashBoardJsonBuilder.feeds_request(user_id);
        String accessToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");

        // Posts the feed request built from the stored user id to the feeds endpoint, with the
        // access token appended to the URL; the reply comes back through jsonObjectResponse or
        // errorResponse.
        VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity, ActivityDashBoardJsonBuilder.feeds_request(user_id), this, getResources().getString(R.string.common_url) + getResources().getString(R.string.feeds_url) + accessToken, getResources().getString(R.string.loading_text)));
    }

    /**
     * Load the company banners
     */
    private void loadBanners() {
        // Cancels the pending auto-scroll before rebuilding, so an old task doesn't keep moving
        // the pager alongside the new one.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        // Empties the current list object before the field is pointed at a fresh database read;
        // when that object came from the last reply, it was already written to the table.
        if (autoscrollBannerArrayList != null && autoscrollBannerArrayList.size() > 0) {
            autoscrollBannerArrayList.clear();
        }
        autoscrollBannerArrayList = BannersDAO.getInstance().getBannerDetails(DatabaseContext.getDBObject(0));
        // Banners are sorted ascending by their order value before padding, so index 1 is always
        // the lowest-ordered banner.
        if (autoscrollBannerArrayList.size() > 0) {
            //sort the banners based on their order
            Collections.sort(autoscrollBannerArrayList, new Comparator<FeedsModel.BannerDetails>() {
                @Override
                public int compare(FeedsModel.BannerDetails feedsFive, FeedsModel.BannerDetails t1) {
                    return Integer.valueOf(feedsFive.order).compareTo(Integer.valueOf(t1.order));
                }
            });
            viewPagerRL.setVisibility(View.VISIBLE);
            //Add last banner at first position and first banner at last postion for looping purpose
            if (autoscrollBannerArrayList.size() > 1) {
                int pos = autoscrollBannerArrayList.size() - 1;
                autoscrollBannerArrayList.add(0, autoscrollBannerArrayList.get(pos));
                autoscrollBannerArrayList.add(autoscrollBannerArrayList.get(1));
            }
            BannersPagerAdapter_ifive adapter = new BannersPagerAdapter_ifive(activity, autoscrollBannerArrayList);
            companyBannersVP.setAdapter(adapter);
            // Removing the listener before adding it keeps repeated loads from registering this
            // fragment twice.
            companyBannersVP.removeOnPageChangeListener(this);
            companyBannersVP.addOnPageChangeListener(this);
            companyBannersVP.setScrollDurationFactor(2);
            // Receives the padded size, which matches the adapter's page count.
            loadViewPagerUI(autoscrollBannerArrayList.size());
        } else {
            viewPagerRL.setVisibility(View.GONE);
        }
    }

    /**
     * Load the adapter for feeds section
     */
    private void loadFeeds() {
        // Feeds are rebuilt from the local feed table rather than the reply, so online and offline
        // loads use the same source.
        feedsDetailsArrayList.clear();
        feedsDetailsArrayList_save_share.clear();
        feedsDetailsArrayList.addAll(FeedsDAO.getInstance().getRecords_save_share(DatabaseContext.getDBObject(0)));
        if (feedsDetailsArrayList != null && feedsDetailsArrayList.size() > 0) {
            // A new adapter is created on each load, with this fragment passed three times as its
            // callbacks.
            feedsListViewAdapter = new FeedsListViewAdapter(activity, feedsDetailsArrayList, this, this, this);
            feedsLV.setAdapter(feedsListViewAdapter);
            feedsLV.setVisibility(View.VISIBLE);
            noFeedsAvailableTV.setVisibility(View.GONE);
            // A pending feed notification opens the detail screen once; clearing it keeps later
            // reloads from opening it again.
            if (notificationData != null && notificationData.getNotificationType().equalsIgnoreCase(getString(R.string.feed))) {
                Intent intent = new Intent(activity, FeedDetailsActivity_iFive.class);
                intent.putExtra(getString(R.string.coming_from), getString(R.string.notification_data));
                intent.putExtra(getString(R.string.company_feed_share_id), notificationData.getCompanyFeedShareId());
                intent.putExtra(getString(R.string.from), getString(R.string.dashboard_list));
                startActivity(intent);
                notificationData = null;
            }
            // Expands the list's height to fit all its rows.
            CommonMethods_ifive.setListViewHeightBasedOnChildren(feedsLV);

        } else {
            // With no feeds the placeholder is shown, and any existing adapter is notified because
            // it shares the now empty list.
            noFeedsAvailableTV.setVisibility(View.VISIBLE);
            feedsLV.setVisibility(View.GONE);
            if (feedsListViewAdapter != null)
                feedsListViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * show custom view pager and load the view pager
     */
    private void loadViewPagerUI(int size) {
        try {
            // One dot per padded page, each with a 20 px right margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            paginationLayoutLL.removeAllViews();
            params.setMargins(0, 0, 20, 0);
            //Here create the pagination dots based on the list size
            if (size > 3) {
                for (int i = 0; i < size; i++) {
                    ImageView dotsPagination = new ImageView(activity);
                    dotsPagination.setImageResource(R.drawable.dot_inactive);
                    dotsPagination.setLayoutParams(params);
                    paginationLayoutLL.addView(dotsPagination);
                    //Don't show the pagination of 1st and last banner
                    if (i == 0 || i == size - 1) {
                        dotsPagination.setVisibility(View.INVISIBLE);
                    }
                }
                // Dot 1 matches page 1, the first real banner.
                ImageView dotsPagination = (ImageView) paginationLayoutLL.getChildAt(1);
                dotsPagination.setImageResource(R.drawable.dot_active);
            }
            //display the first then banner from second position
            companyBannersVP.setCurrentItem(1, true);
            autoScrollBanners(size);
        } catch (Exception e) {
            // Any failure is logged at SEVERE, and auto-scroll is not started.
            Logger.getLogger(DashboardFragment_iFive.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    /**
     * Scroll automatically with time interval
     */
    private void autoScrollBanners(final int size) {
        // The task runs once, 5000 ms after posting. The next one is scheduled by onPageSelected
        // when the page changes, which keeps the cycle going.
        runnable = new Runnable() {
            int currentItemValue = companyBannersVP.getCurrentItem();

            public void run() {
                // Example with three banners (size 5): from page 3 the next value is 4, which is
                // at least 4, so it wraps to 1. Auto-scroll therefore never lands on the trailing
                // copy.
                currentItemValue = companyBannersVP.getCurrentItem();
                currentItemValue = currentItemValue + 1;
                if (currentItemValue >= size - 1) {
                    currentItemValue = 1;
                }
                // When the last selected page is size - 2 (the last real banner), the wrap to page
                // 1 is made without animation.
                if (viewPagerPosition == size - 2) {
                    companyBannersVP.setCurrentItem(currentItemValue, false);
                } else {
                    companyBannersVP.setCurrentItem(currentItemValue, true);
                }
            }
        };
        //Here set delay between each banner
        handler.postDelayed(runnable, 5000);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The detail position comes from the tag on the row's title view, not from the list index.
        TextView feedTitleTV = view.findViewById(R.id.feedTitleTV);
        int feedDetailsPosition = (int) feedTitleTV.getTag();
        System.out.println("***********feedDetailsPosition*ddffdbvdfd******* :  " + (int) feedTitleTV.getTag());
        int feedId = feedsDetailsArrayList.get(i).feedId;
        Intent intent = new Intent(activity, FeedDetailsActivity_iFive.class);
        intent.putExtra(getString(R.string.coming_from), getString(R.string.feed_details));
        intent.putExtra(getString(R.string.position), feedDetailsPosition);
        intent.putExtra(getString(R.string.from), getString(R.string.dashboard_list));
        // Opens the detail screen with request code 1000; when it returns, onActivityResult
        // reloads the feeds.
        startActivityForResult(intent, 1000);

    }
    /**
     * Posts the read/unread status for the given feed id string to the feed details endpoint, with
     * the token appended to the URL. It is sent only when the network is available, and the reply
     * goes to jsonObjectResponse.
     */
    public void readUnreadStatus(String feed_ids){
        String user_id = String.valueOf(PreferenceConnector.readInteger(activity, "id", 0));
        int userId = Integer.parseInt(user_id);
        String accessToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
        JSONObject jsonObject = HistoryJsonBuilder.readUnreadFeedStatusBuilder(user_id, feed_ids);
        System.out.println("____readUnreadStatus request____ : " + jsonObject);
        if (CommonMethods.isNetworkAvailable(activity))
            VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity, HistoryJsonBuilder.readUnreadFeedStatusBuilder(user_id, feed_ids), this,getResources().getString(R.string.common_url) + getResources().getString(R.string.feed_details_api) + accessToken, getResources().getString(R.string.loading_text)));
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data, whatever its request code, reloads the feeds from the
        // local table into the same list and notifies the adapter, so changes made on the detail
        // screen show here.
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

    /**
     * Left empty; this class handles replies in the overload that also receives the loading
     * dialog.
     */
    @Override
    public void jsonObjectResponse(JSONObject jsonObject) {
    }

    @Override
    public void saveClickApiCall(FeedsModel.FeedsDetails offlineFeedDetailsDto) {
    }

    @Override
    public void shareApiCall(FeedsModel.FeedsDetails offlineFeedDetailsDto, String whatsappOrTelegramShare) {
        // The share type, channel and feed are recorded before sending so that errorResponse can
        // pass them to FeedsUtils.offlineDataOperation if the request fails.
        type = getString(R.string.feed_share);
        offlineShareType = whatsappOrTelegramShare;
        this.offlineFeedDetailsDto = offlineFeedDetailsDto;
        String mobileNumber = LoggedinMobileNumberDAO.getInstance().getLoggedinMobileNumber(DatabaseContext.getDBObject(1));
        userId = Integer.parseInt(String.valueOf(PreferenceConnector.readInteger(activity, "id", 0)));
        String accessToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
        // The request model combines the stored user id, the logged-in mobile number,
        // companyFeedShareId, authKey, the feed id, the channel and the feed's shared date; it is
        // posted to the feed details endpoint with the token in the URL.
        JSONObject jsonObject = JsonHelper.buildJson(FeedsUtils.feedsShareRequestModel(activity, userId, mobileNumber, companyFeedShareId, authKey, offlineFeedDetailsDto.feedId, whatsappOrTelegramShare,offlineFeedDetailsDto.sharedDate));
        JsonObjectRequest jsonObjectRequest = ServiceJsonRequest.getInstance().initiateRequest(activity, this, getString(R.string.common_url) + getString(R.string.feed_details_api) + accessToken, jsonObject, Request.Method.POST, true);
        VolleyInstance.getInstance(activity).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * setting the viewPagerPosition to 'integer i' if its clicked our scroll
     * update the pagination dots based index
     */
    @Override
    public void onPageSelected(int integer) {
        // Cancels the pending task and schedules a fresh 5 s one, so every page change, including
        // a manual swipe, restarts the countdown.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            runnable = null;
        }
        viewPagerPosition = integer;
        int size = autoscrollBannerArrayList.size();
        autoScrollBanners(size);
        try {
            // All dots are reset to inactive before exactly one is lit.
            for (int i = 0; i < size; i++) {
                ImageView dotsPagination = (ImageView) paginationLayoutLL.getChildAt(i);
                dotsPagination.setImageResource(R.drawable.dot_inactive);
            }
            // Page 0 is the copy of the last banner, so the pager jumps without animation to size
            // - 2: with size 5 it goes from page 0 to page 3 and lights dot 3. Page size - 1, the
            // copy of the first banner, jumps to page 1. A jump to a different page triggers
            // onPageSelected again, and that call takes the else branch.
            if (integer == 0) {
                companyBannersVP.setCurrentItem(size - 2, false);
                ImageView dotsPagination = (ImageView) paginationLayoutLL.getChildAt(size - 2);
                dotsPagination.setImageResource(R.drawable.dot_active);
            } else if (integer == size - 1) {
                companyBannersVP.setCurrentItem(1, false);
                ImageView dotsPagination = (ImageView) paginationLayoutLL.getChildAt(1);
                dotsPagination.setImageResource(R.drawable.dot_active);
            } else {
                companyBannersVP.setCurrentItem(integer, false);
                ImageView dotsPagination = (ImageView) paginationLayoutLL.getChildAt(integer);
                dotsPagination.setImageResource(R.drawable.dot_active);
            }
        } catch (Exception e) {
            Logger.getLogger(DashboardFragment_iFive.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // Once scrolling settles, a pager still on a padding page is moved to its real counterpart
        // without animation.
        if (i == ViewPager.SCROLL_STATE_IDLE) {
            if (viewPagerPosition == (autoscrollBannerArrayList.size() - 1)) {
                companyBannersVP.setCurrentItem(1, false);
            } else if (viewPagerPosition == 0) {
                companyBannersVP.setCurrentItem(autoscrollBannerArrayList.size() - 2, false);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Defers the reload by 1 ms and runs it only while the fragment is attached, because
        // webServiceCall reads resources and preferences through the activity.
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
    public void getStoragePermissionsResponse(FeedsModel.FeedsDetails feedsFive, String whatsappOrTelegramShare) {
        // A feed with no image, audio or video URL has nothing to download. For WhatsApp the share
        // starts directly with the title and description, and shareApiCall then reports the share
        // whichever channel was chosen.
        if (TextUtils.isEmpty(feedsFive.originalImage) && TextUtils.isEmpty(feedsFive.audioUrl) && TextUtils.isEmpty(feedsFive.videoUrl)) {
            if (whatsappOrTelegramShare.equalsIgnoreCase(getString(R.string.whats_app_share))) {
                CommonMethods_ifive.whatsAppShare(activity, "", feedsFive.feedTitleName, feedsFive.feedDescription,false,"");
            } else if (whatsappOrTelegramShare.equalsIgnoreCase(getString(R.string.telegram_share))) {
            }
            shareApiCall(feedsFive,whatsappOrTelegramShare);
        } else {
            try {
                // Feeds with media need write storage. If it isn't granted, it is requested with
                // code 888 on API 23 and later, and onRequestPermissionsResult handles the result;
                // if it is granted, the adapter downloads the file and shares it.
                int permissionCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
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
            } catch (Exception e) {
                Logger.getLogger(FeedsListViewAdapter.class.getName()).log(Level.SEVERE, null, e);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 888 is forwarded; other codes only reach the superclass.
        if (requestCode == 888) {
            requestedPermissionResult(grantResults, 888);
        }
    }

    public Dialog requestedPermissionResult(int[] grantResults, int requestCode) {
        // Re-enables the adapter's clicks whether or not permission was granted. The download
        // starts only when the first result is granted, and the method always returns null.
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

    @Override
    public void onPause() {
        super.onPause();
        // Stops the refresh spinner so it isn't left running while the fragment is paused.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the pending auto-scroll task so it no longer drives the pager once its views are
        // gone.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroyView();
    }

    @Override
    public void errorResponse(VolleyError volleyError, Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Runs only while the fragment is attached. It shows the network error and then tries
        // offline handling for the recorded operation; when that returns false, feeds and banners
        // are reloaded from the local tables, so the last saved data is shown.
        if (isAdded()) {
            CommonMethods_ifive.networkError(activity, volleyError);

            if (!FeedsUtils.offlineDataOperation(activity, type, feedsListViewAdapter, offlineFeedDetailsDto, userId, offlineShareType)) {
                loadFeeds();
                loadBanners();
            }
            // Clears the recorded feed so a later error doesn't pass it to offline handling again.
            offlineFeedDetailsDto = null;
        }
    }

    @Override
    public void jsonObjectResponse(JSONObject jsonResponce, Dialog dialog) {
        // Every reply that comes with a dialog also deletes the read feed ids stored locally.
        if (dialog != null) {
            dialog.dismiss();
            FeedsDAO.getInstance().deleteReadFeedIDS(DatabaseContext.getDBObject(1));
        }
        if (isAdded()) {
            // The reply is dispatched on its function field. A missing or empty value skips
            // straight to stopping the refresh spinner.
            String function = jsonResponce.optString(getString(R.string.function));
            if (!TextUtils.isEmpty(function)) {
                switch (function) {
                    case "feedsByUser":
                        feedsModel = JsonHelper.parseJson(jsonResponce, FeedsModel.class);
                        autoscrollBannerArrayList = feedsModel.bannerDetails;
                        // The banner table is cleared before the list is checked, so a reply with
                        // no banners leaves it empty and hides the banner area.
                        BannersDAO.getInstance().clearBannersTable(DatabaseContext.getDBObject(1));
                        if (autoscrollBannerArrayList != null && autoscrollBannerArrayList.size() > 0) {
                            BannersDAO.getInstance().insertBannerDetails(autoscrollBannerArrayList, DatabaseContext.getDBObject(1));
                            loadBanners();
                        } else {
                            viewPagerRL.setVisibility(View.GONE);
                        }

                        feedsDetailsArrayList.clear();
                        feedsDetailsArrayList_save_share.clear();
                        // The feed table is cleared whatever the status. With status true and at
                        // least one feed, the new rows are stored; otherwise the table stays
                        // empty, and loadFeeds shows the placeholder.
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
                    // For a like, clicks are re-enabled first; on success the adapter updates the
                    // like state, and otherwise the server message is shown as a toast.
                    case "feedLike":

                        feedsModel = JsonHelper.parseJson(jsonResponce, FeedsModel.class);
                        feedsListViewAdapter.enableClick();
                        if (feedsModel.status) {
                            feedsListViewAdapter.updateLikeStatus();
                        } else {
                            CommonMethods_ifive.getToast(activity, feedsModel.message);
                        }
                        break;
                    // A share reply is handled the same way: clicks are re-enabled, and on success
                    // the adapter updates the share count.
                    case "feedShare":

                        feedsModel = JsonHelper.parseJson(jsonResponce, FeedsModel.class);
                        feedsListViewAdapter.enableClick();
                        if (feedsModel.status) {
                            feedsListViewAdapter.updateShareCount();
                        } else {
                            CommonMethods_ifive.getToast(activity, feedsModel.message);
                        }
                        break;

                }
            }
            // Stops the refresh spinner after every reply received while attached.
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
