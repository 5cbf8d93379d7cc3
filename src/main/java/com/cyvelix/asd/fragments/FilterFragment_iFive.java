/*
 * Shows a scrolling list of feeds narrowed to one category and module, with an auto-advancing
 * banner carousel above it. Each resume first reports stored read-feed IDs, then posts the feeds
 * request. Responses and errors come back through the JSON callbacks, which dispatch on the
 * response's "function" field. A feeds reply replaces the local banner and feed tables, and the
 * screen is then rebuilt from those tables, filtered by the category and module IDs. When the
 * request fails, the same tables are read so the last stored data still shows. Like, share and
 * storage-permission callbacks from the list adapter also route back here, so all network results
 * for this screen pass through one response handler.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.BannersPagerAdapter_ifive;
import com.cyvelix.asd.adapters.FeedsListViewAdapter;
import com.cyvelix.asd.asd.CatModFeedDetailsActivity_iFive;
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
import com.cyvelix.asd.dto.FeedCategoryDTO;
import com.cyvelix.asd.dto.FeedCategoryModuleDTO;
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

/**
 * One Volley callback object receives every response, including feeds, read-ID, like and share, so
 * jsonObjectResponse tells them apart only by the "function" string in the reply. It is also the
 * ViewPager page listener that drives the wrapping banner carousel.
 */
public class FilterFragment_iFive extends FilterBaseFragment implements ServiceJsonResponse, AdapterView.OnItemClickListener,
        JsonResponse, ISaveClickServiceCall, IShareClickServiceCall, ViewPager.OnPageChangeListener,
        SwipeRefreshLayout.OnRefreshListener, StoragePermissionsResponse {

    public ListView feedsLV;
    public CustomViewPager_ifive companyBannersVP;
    public TextView noFeedsAvailableTV;
    public RelativeLayout viewPagerRL;
    public LinearLayout paginationLayoutLL;
    /**
     * Set to true and false each time the view is created; they are static, so the values are
     * shared by every instance of this fragment.
     */
    public static boolean loadBack, loadBackBack;
    public SwipeRefreshLayout swipeRefreshLayout;
    private Footer footer;
    private NotificationData notificationData;
    private LanguageLabelsResponseModel.LanguageLabels languageLabelsList;
    /**
     * viewPagerPosition holds the last page passed to onPageSelected and is read by the
     * auto-scroll runnable and the idle-scroll handler to detect the padded edge pages.
     */
    private int companyFeedShareId, viewPagerPosition;
    /**
     * Both lists are cleared together with feedsDetailsArrayList whenever feeds are reloaded.
     */
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList_save_share, feedsDetailsArrayList_save;
    private Runnable runnable;
    /**
     * Runs the banner auto-scroll runnable; it is bound to the looper of the thread that
     * constructs the fragment, and pending posts must be removed before the view is destroyed.
     */
    private final Handler handler = new Handler();
    private FeedsListViewAdapter feedsListViewAdapter;
    /**
     * After loadBanners this list holds the sorted banners padded with one copy at each end, so
     * its size is the real banner count plus two whenever there is more than one banner.
     */
    private ArrayList<FeedsModel.BannerDetails> autoscrollBannerArrayList = new ArrayList<>();
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList;
    private String authKey = null;
    private FeedsModel feedsModel;
    private int userId = 0;
    /**
     * Remembers the feed and share type of the last share request, so that errorResponse can hand
     * them to the offline handler if that request fails; it is reset to null after each error.
     */
    private FeedsModel.FeedsDetails offlineFeedDetailsDto;
    private String type = "";
    private String offlineShareType = "";
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();

    /**
     * Refilled on every resume from the local read-feed table; the second list holds only the feed
     * ID strings sent to the server.
     */
    ArrayList<ReadFeedIDDTO> readFeedIDDTOS = new ArrayList<>();
    ArrayList<String> readFeedsIdsArrayList = new ArrayList<>();

    /**
     * Creates the three feed lists up front so that the clear calls in the load and response paths
     * never meet a null list.
     */
    public FilterFragment_iFive() {
        feedsDetailsArrayList = new ArrayList<>();
        feedsDetailsArrayList_save_share = new ArrayList<>();
        feedsDetailsArrayList_save = new ArrayList<>();
    }

    /**
     * Taken from the fragment arguments in onCreateView and passed back unchanged when the back
     * arrow rebuilds ModuleFragment.
     */
    String category_id,category_name;
    int filtered_module_id;
    int filtered_cat_id;

    /**
     * Replaced by the "filtered_details" argument in onActivityCreated when one is present; its
     * category and module IDs choose which stored feeds are shown and are passed to the details
     * screen.
     */
    FeedCategoryModuleDTO feedCategoryModuleDTO = new FeedCategoryModuleDTO();
    FeedCategoryDTO feedCategoryDTO = new FeedCategoryDTO();

    /**
     * Prepares the database handler before any DAO call and clears the stored notification
     * preference each time the fragment is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DBHandler.getInstance(activity);

        PreferenceConnector.writeString(activity, getString(R.string.notification), "");
    }

    @Override
    public void onResume() {
        super.onResume();
        String notification = PreferenceConnector.readString(activity, getString(R.string.notification), "");
        notification.equalsIgnoreCase(getString(R.string.notification));

        try
        {
            // Read feed IDs collected earlier are loaded so they can be reported before the feed
            // list is fetched again.
            readFeedIDDTOS = FeedsDAO.getInstance().getReadFeed_ids(DatabaseContext.getDBObject(1));
            readFeedsIdsArrayList.clear();

            for (int i = 0; i < readFeedIDDTOS.size(); i++) {
                ReadFeedIDDTO readFeedIDDTO = readFeedIDDTOS.get(i);
                readFeedIDDTO.getFunction_name();
                String feed_id = readFeedIDDTO.getFeed_id();

                readFeedsIdsArrayList.add(feed_id);
            }

            // Both branches fetch feeds; the only difference is that stored read IDs are posted
            // first when there are any, and both requests answer into jsonObjectResponse.
            if (readFeedIDDTOS.size() == 0)
            {
                webServiceCall(true);
            }
            else
            {
                readFeedsIds(readFeedsIdsArrayList);

                webServiceCall(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the list layout, keeps the category arguments for the back arrow, and turns the
     * shared activity toolbar into a back-arrow header by hiding the footer and menu button.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.filter_fragment_dashboard_ifive, container, false);


        // The arguments can be absent, in which case category_id and category_name stay null and
        // are passed on as null.
        Bundle args = getArguments();
        if (args != null) {
            category_id = args.getString("category_id");
            category_name = args.getString("category_name");

            System.out.println("_____Category_is in FilterFragment_____ : "+ category_id);

        }


        footer = activity.findViewById(R.id.footer);
        footer.setVisibility(View.GONE);

        titleTV = activity.findViewById(R.id.titleTV);

        loadBack = true;
        loadBackBack = false;

        ImageButton menuIB = activity.findViewById(R.id.menuIB);

        menuIB.setVisibility(View.GONE);

        ImageButton back_arrow = activity.findViewById(R.id.back_arrow);

        back_arrow.setVisibility(View.VISIBLE);



        // Going back is done by building a fresh ModuleFragment with the same category rather than
        // popping the stack; the new transaction is itself added to the back stack under the
        // filter-list tag.
        back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fr;
                fr = new ModuleFragment();
                Bundle args = new Bundle();
                args.putSerializable("filtered_details","");
                args.putSerializable("category_id",category_id);
                args.putSerializable("category_name",category_name);

                System.out.println("_____Category_is in FilterFragment_____ : "+ category_id);

                fr.setArguments(args);

                fragmentManager = getActivity().getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frame_container, fr,
                        getString(R.string.feeds_filter_listview))
                        .addToBackStack(getString(R.string.feeds_filter_listview)).commit();
            }
        });

        titleTV.setText(getResources().getString(R.string.ifive_feeds));

        feedsLV = view.findViewById(R.id.feedsLV);
        companyBannersVP = view.findViewById(R.id.companyBannersVP);
        paginationLayoutLL = view.findViewById(R.id.paginationLayoutLL);
        viewPagerRL = view.findViewById(R.id.viewPagerRL);
        noFeedsAvailableTV = view.findViewById(R.id.noFeedsAvailableTV);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        // Banner area is full screen width with a 5:2 aspect ratio; integer division comes first,
        // so a width of 1080 gives 1080 / 5 = 216, then 216 * 2 = 432 pixels high.
        viewPagerRL.getLayoutParams().width = displaymetrics.widthPixels;
        viewPagerRL.getLayoutParams().height = (viewPagerRL.getLayoutParams().width / 5) * 2;


        feedsLV.setOnItemClickListener(this);
        feedsLV.setFocusable(false); //for scrollview scrolling work good


        initialzeAnalytics(getString(R.string.dashboard_fragment_screen));

        return view;
    }

    /**
     * The filter DTO is read here, after the view exists, and the refresh listener is attached;
     * loadFeeds and onItemClick both depend on the DTO set here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        noFeedsAvailableTV.setText("No feeds are available");

        Bundle args = getArguments();

        // Without a "filtered_details" argument the empty default DTO is kept, and its IDs are
        // then what loadFeeds passes to Integer.parseInt.
        if (args.getSerializable("filtered_details") != null)
        {
            feedCategoryModuleDTO = (FeedCategoryModuleDTO)args.getSerializable("filtered_details");
        }

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.ikea_blue);
    }

    /**
     * Shows the shared loading dialog and dismisses it 10 ms later, so it only flashes briefly
     * when a request starts.
     */
    private void loadingDashboard() {
        final Dialog loadingDialog = LoadingIndicator.getLoadingInstance().getLoadingDialog(activity);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                LoadingIndicator.getLoadingInstance().dismissDialog(loadingDialog);

            }
        }, 10);
    }

    /**
     * Stops any refresh spinner, then posts the feeds request for the user ID stored in
     * preferences (0 when none is stored). The access token is appended straight onto the URL, and
     * this fragment is passed as the response listener.
     */
    private void webServiceCall(boolean isLoadDialog) {

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }
    loadingDashboard();

        String id = LoggedinMobileNumberDAO.getInstance().getLoggedinMobileNumber(DatabaseContext.getDBObject(1));
        String user_ID = String.valueOf(PreferenceConnector.readInteger(activity, "id", 0));

        JSONObject feeds_jObject = ActivityDashBoardJsonBuilder.feeds_request(user_ID);


        String loadingText = getResources().getString(R.string.loading_text);
        String access_token = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");

        // URL is the common base plus the feeds path, with the access token appended as the last
        // part.
        String dashboard_url = getResources().getString(R.string.common_url) + getResources().getString(R.string.feeds_url) + access_token;

        VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity, feeds_jObject, this, dashboard_url, loadingText));
    }

    /**
     * The fetch is posted 1 ms later and only runs if the fragment is still attached, because a
     * refresh gesture can outlive the fragment.
     */
    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    webServiceCall(false);
                }
            }
        }, 1);
    }

    /**
     * Rebuilds the carousel from the locally stored banners: cancels the pending auto-scroll,
     * sorts the banners by their order field and pads both ends for wrap-around. It then resets
     * the adapter, the dots and the auto-scroll timer. With no stored banners the whole banner
     * area is hidden.
     */
    private void loadBanners() {

        // The old runnable must be cancelled first, or it would keep advancing pages against the
        // adapter that is about to be replaced.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }

        if (autoscrollBannerArrayList != null && autoscrollBannerArrayList.size() > 0) {
            autoscrollBannerArrayList.clear();
        }

        autoscrollBannerArrayList = BannersDAO.getInstance().getBannerDetails(DatabaseContext.getDBObject(0));
        if (autoscrollBannerArrayList.size() > 0) {

            // Sorted in ascending order field, so the banner with the lowest order is shown first.
            Collections.sort(autoscrollBannerArrayList, new Comparator<FeedsModel.BannerDetails>() {
                @Override
                public int compare(FeedsModel.BannerDetails lhs, FeedsModel.BannerDetails rhs) {
                    return Integer.valueOf(lhs.order).compareTo(Integer.valueOf(rhs.order));
                }
            });

            viewPagerRL.setVisibility(View.VISIBLE);

            // Wrap-around padding: a copy of the last banner goes in front and a copy of the
            // original first banner, now at index 1, goes at the end. For [A, B, C] the list
            // becomes [C, A, B, C, A]. A single banner is left unpadded.
            if (autoscrollBannerArrayList.size() > 1) {

                int lastIndex = autoscrollBannerArrayList.size() - 1;

                autoscrollBannerArrayList.add(0, autoscrollBannerArrayList.get(lastIndex));
                autoscrollBannerArrayList.add(autoscrollBannerArrayList.get(1));
            }

            BannersPagerAdapter_ifive adapter = new BannersPagerAdapter_ifive(activity, autoscrollBannerArrayList);
            companyBannersVP.setAdapter(adapter);
            // Removed before being added so that repeated loads do not register this listener more
            // than once.
            companyBannersVP.removeOnPageChangeListener(this);
            companyBannersVP.addOnPageChangeListener(this);
//------Scroll Speed------

            companyBannersVP.setScrollDurationFactor(2.0d);

            // Receives the padded size, so with three banners the dot and scroll code works with a
            // count of 5.
            loadViewPagerUI(autoscrollBannerArrayList.size());

        } else {
            viewPagerRL.setVisibility(View.GONE);
        }
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public boolean onBackPressed() {

        return false;
    }


    /*
     * Function:This is the method that loads the local feeds or feeds stored in our local database.
     * */
    private void loadFeeds() {
        // Always reads from the local table, not from the last response, so the list shows only
        // stored feeds that match the selected category and module. Both IDs must be numeric
        // strings, or Integer.parseInt throws.
        feedsDetailsArrayList.clear();
        feedsDetailsArrayList_save_share.clear();
        feedsDetailsArrayList_save.clear();

        feedsDetailsArrayList.addAll(FeedsDAO.getInstance().getRecordsFilteredFeeds(
                DatabaseContext.getDBObject(0), Integer.parseInt(feedCategoryModuleDTO.getCategory_id()), Integer.parseInt(feedCategoryModuleDTO.getModule_id())));

        if (feedsDetailsArrayList != null && feedsDetailsArrayList.size() > 0) {
            /*
             * feedsListViewAdapter is the adapter that displays the feeds received from the api call or
             * feeds/records stored in our database.
             * */
            feedsListViewAdapter = new FeedsListViewAdapter(activity, feedsDetailsArrayList,
                    this, this, this);
            feedsLV.setAdapter(feedsListViewAdapter);
            feedsLV.setVisibility(View.VISIBLE);
            noFeedsAvailableTV.setVisibility(View.GONE);

            // A pending feed notification opens its details screen once, after the list has been
            // shown; notificationData is then set to null so the next reload does not open it
            // again.
            if (notificationData != null &&
                    notificationData.getNotificationType().equalsIgnoreCase(getString(R.string.feed))) {
                Intent intent = new Intent(activity, FeedDetailsActivity_iFive.class);
                intent.putExtra(getString(R.string.coming_from), getString(R.string.notification_data));
                intent.putExtra(getString(R.string.company_feed_share_id), notificationData.getCompanyFeedShareId());
                intent.putExtra(getString(R.string.from), getString(R.string.dashboard_list));
                startActivity(intent);

                notificationData = null;
            }

            // The list height is set to fit all of its rows because it sits inside a scrolling
            // parent, as the focus comment in onCreateView also notes.
            CommonMethods_ifive.setListViewHeightBasedOnChildren(feedsLV);
        } else {
            noFeedsAvailableTV.setVisibility(View.VISIBLE);
            feedsLV.setVisibility(View.GONE);

            // On an empty result the existing adapter is only notified; it still holds
            // feedsDetailsArrayList, which was cleared above.
            if (feedsListViewAdapter != null)
                feedsListViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds one dot per padded page and shows the first real banner. The dots at both ends belong
     * to the padding copies and are made invisible. Dots are drawn only when count is above 3, so
     * two real banners (count 4) get dots while a single unpadded banner gets none.
     */
    private void loadViewPagerUI(int count) {

        try {
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            paginationLayoutLL.removeAllViews();
            imageParams.setMargins(0, 0, 20, 0);
            // With count 5 the loop adds dots 0 to 4, hides dots 0 and 4, and the line after the
            // loop marks dot 1, the first real banner, as active.
            if (count > 3) {
                for (int k = 0; k < count; k++) {
                    ImageView imageView = new ImageView(activity);
                    imageView.setImageResource(R.drawable.dot_inactive);
                    imageView.setLayoutParams(imageParams);
                    paginationLayoutLL.addView(imageView);

                    if (k == 0 || k == count - 1)
                        imageView.setVisibility(View.INVISIBLE);
                }

                ((ImageView) paginationLayoutLL.getChildAt(1)).setImageResource(R.drawable.dot_active);
            }

            //If autoscroll not done , then need to called below 1 lines
            companyBannersVP.setCurrentItem(1, true);
            autoScrollBanners(count);
        } catch (Exception e) {
            Logger.getLogger(FilterFragment_iFive.class.getName()).log(Level.SEVERE, null, e);
        }
    }


    /**
     * Schedules one advance 5 seconds later. The runnable does not re-post itself; each page
     * change calls onPageSelected, which cancels it and schedules a fresh one, so the carousel
     * keeps moving as long as pages keep changing.
     */
    private void autoScrollBanners(final int length) {

        runnable = new Runnable() {
            int currentItemValue = companyBannersVP.getCurrentItem();

            @Override
            public void run() {

                currentItemValue = companyBannersVP.getCurrentItem();
                ++currentItemValue;

                // Advancing never lands on the trailing padding page: with length 5, moving from
                // page 3 gives 4, which is >= 4, so the next page becomes 1.
                if (currentItemValue >= length - 1)
                    currentItemValue = 1;

                // From the last real page (length - 2) the jump back to page 1 is made without
                // animation so that it does not visibly rewind across every banner.
                if (viewPagerPosition == length - 2)
                    companyBannersVP.setCurrentItem(currentItemValue, false);
                else
                    companyBannersVP.setCurrentItem(currentItemValue, true);
            }
        };
        handler.postDelayed(runnable, 5000);
    }

    /**
     * The feed position is read from the tag on the row's title view, not from the ListView index
     * argument. The details screen is started for a result so that onActivityResult can reload the
     * list when it returns.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        TextView et = view.findViewById(R.id.feedTitleTV);
        int position = (int) et.getTag();
        int feedServerId = feedsDetailsArrayList.get(position).feedId;

        Intent intent = new Intent(activity, CatModFeedDetailsActivity_iFive.class);
        intent.putExtra(getString(R.string.coming_from), getString(R.string.feed_details));
        intent.putExtra(getString(R.string.position), position);
        // The details screen gets the category and module IDs together with the position, so it
        // can load the same filtered list and index into it.
        intent.putExtra("cat_id", feedCategoryModuleDTO.getCategory_id());
        intent.putExtra("mod_id", feedCategoryModuleDTO.getModule_id());
        intent.putExtra(getString(R.string.from), getString(R.string.dashboard_list));
        startActivityForResult(intent, 1000);
    }

    /**
     * Reports one feed as read to the feed-details endpoint; the reply also goes to
     * jsonObjectResponse. Nothing is sent when no network is available.
     */
    public void readUnreadStatus(String feed_id) {
        String user_ID = String.valueOf(PreferenceConnector.readInteger(activity, "id", 0));
        int userId = Integer.parseInt(user_ID);

        String access_token = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
        JSONObject loginJsonRequest = HistoryJsonBuilder.readUnreadFeedStatusBuilder(user_ID, feed_id);

        System.out.println("____readUnreadStatus request____ : "+loginJsonRequest);

        if (CommonMethods.isNetworkAvailable(activity)) {
            VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity, HistoryJsonBuilder.readUnreadFeedStatusBuilder(user_ID, feed_id), this, getResources().getString(R.string.common_url) + getResources().getString(R.string.feed_details_api) + access_token, getResources().getString(R.string.loading_text)));
        }
    }

    /**
     * Sends the whole list of stored read feed IDs in one request, skipped when offline. The
     * stored IDs are deleted in jsonObjectResponse only when a reply arrives with a non-null
     * loading dialog.
     */
    public void readFeedsIds(ArrayList feed_id) {
        String user_ID = String.valueOf(PreferenceConnector.readInteger(activity, "id", 0));
        int userId = Integer.parseInt(user_ID);

        String access_token = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
        JSONObject loginJsonRequest = HistoryJsonBuilder.readFeedIDSStatusBuilder(user_ID, feed_id);

        System.out.println("____readUnreadStatus request____ : "+loginJsonRequest);

        if (CommonMethods.isNetworkAvailable(activity)) {
            VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity, HistoryJsonBuilder.readFeedIDSStatusBuilder(user_ID, feed_id), this, getResources().getString(R.string.common_url) + getResources().getString(R.string.feed_details_api) + access_token, getResources().getString(R.string.loading_text)));
        }
    }

    /**
     * Any returning screen that hands back result data causes a reload of the filtered feeds from
     * the local table. The request code is not checked, and a null data intent leaves the list as
     * it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The adapter was built on feedsDetailsArrayList, so refilling that same list and
        // notifying the adapter refreshes the rows without creating a new adapter.
        if (data != null) {

            if (feedsDetailsArrayList != null) {
                feedsDetailsArrayList.clear();
                feedsDetailsArrayList_save_share.clear();
                feedsDetailsArrayList_save.clear();

                feedsDetailsArrayList.addAll(FeedsDAO.getInstance().getRecordsFilteredFeeds(
                        DatabaseContext.getDBObject(0), Integer.parseInt(feedCategoryModuleDTO.getCategory_id()), Integer.parseInt(feedCategoryModuleDTO.getModule_id())));

                if (feedsListViewAdapter != null)
                    feedsListViewAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void saveClickApiCall(FeedsModel.FeedsDetails feedsDetails) {

    }

    /**
     * Posts a share-count update for the feed. The share type, feed and request kind are stored
     * first so that errorResponse can pass them to the offline handler if the request fails.
     */
    @Override
    public void shareApiCall(FeedsModel.FeedsDetails feedsDetails, String typeOfShare) {
        type = getString(R.string.feed_share);
        offlineShareType = typeOfShare;
        offlineFeedDetailsDto = feedsDetails;
        String userName = LoggedinMobileNumberDAO.getInstance().getLoggedinMobileNumber(DatabaseContext.getDBObject(1));
        userId = Integer.parseInt(String.valueOf(PreferenceConnector.readInteger(activity, "id", 0)));
        String access_token = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");

        JSONObject shareJsonRequest = JsonHelper.buildJson(FeedsUtils.feedsShareRequestModel(activity, userId, userName, companyFeedShareId, authKey, feedsDetails.feedId, typeOfShare, feedsDetails.sharedDate));

        // This request goes through ServiceJsonRequest rather than JsonRequest, but it still
        // answers into this fragment's callbacks, where the "feedShare" case handles the reply.
        JsonObjectRequest jsonObjectRequest = ServiceJsonRequest.getInstance().initiateRequest(activity, this, getString(R.string.common_url) + getString(R.string.feed_details_api) + access_token, shareJsonRequest, Request.Method.POST, true);
        VolleyInstance.getInstance(activity).addToRequestQueue(jsonObjectRequest);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Resets the auto-scroll timer on every page change, marks the matching dot, and turns
     * landings on a padding page into jumps to the real copy. With count 5, page 0 jumps to 3 and
     * page 4 jumps to 1.
     */
    @Override
    public void onPageSelected(int position) {

        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            runnable = null;
        }

        // Saved before autoScrollBanners runs, because the new runnable compares this position
        // against length - 2.
        viewPagerPosition = position;
        final int count = autoscrollBannerArrayList.size();
        autoScrollBanners(count);
        try {
            for (int i = 0; i < count; i++) {
                ((ImageView) paginationLayoutLL.getChildAt(i)).setImageResource(R.drawable.dot_inactive);
            }

            if (position == 0) {
                // The leading padding page shows the last banner, so the pager moves to its real
                // copy at count - 2 and that dot is marked active.
                companyBannersVP.setCurrentItem(count - 2, false);
                ((ImageView) paginationLayoutLL.getChildAt(count - 2)).setImageResource(R.drawable.dot_active);
            } else if (position == count - 1) { // Go to first page
                // The trailing padding page shows the first banner, so the pager moves to page 1.
                companyBannersVP.setCurrentItem(1, false);
                ((ImageView) paginationLayoutLL.getChildAt(1)).setImageResource(R.drawable.dot_active);
            } else {
                // Setting the page it is already on does not change the page, but it keeps the
                // three branches alike; the dot index equals the page index because the dots are
                // built one per padded page.
                companyBannersVP.setCurrentItem(position, false);
                ((ImageView) paginationLayoutLL.getChildAt(position)).setImageResource(R.drawable.dot_active);
            }
        } catch (Exception e) {
            Logger.getLogger(FilterFragment_iFive.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    /**
     * Repeats the edge jumps once a swipe has come to rest, covering the case where the user drags
     * onto a padding page; viewPagerPosition holds the last selected page.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

        if (state == ViewPager.SCROLL_STATE_IDLE) // scroll stop
        {
            if (viewPagerPosition == autoscrollBannerArrayList.size() - 1) // last page
                companyBannersVP.setCurrentItem(1, false);
            else if (viewPagerPosition == 0)
                companyBannersVP.setCurrentItem(autoscrollBannerArrayList.size() - 2, false);
        }
    }

    /**
     * Called by the list adapter when a feed is shared. A feed with no image, audio or video is
     * shared as text and counted right away. A feed with media needs write-storage permission
     * before the adapter downloads the file to share.
     */
    @Override
    public void getStoragePermissionsResponse(FeedsModel.FeedsDetails feedsDetails, String from) {
        if (TextUtils.isEmpty(feedsDetails.originalImage) && TextUtils.isEmpty(feedsDetails.audioUrl) &&
                TextUtils.isEmpty(feedsDetails.videoUrl)) {
            if (from.equalsIgnoreCase(getString(R.string.whats_app_share))) {
                CommonMethods_ifive.whatsAppShare(activity, "", feedsDetails.feedTitleName, feedsDetails.feedDescription, false, "");
            } else if (from.equalsIgnoreCase(getString(R.string.telegram_share))) {
            }

            // Text-only shares post the share-count update directly, because no download or
            // permission step comes first.
            shareApiCall(feedsDetails, from);
        } else {
            try {
                // Check for the runtime permission
                if ((ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED)) {

                    // Runtime permission requests exist only from Android M; the result arrives in
                    // onRequestPermissionsResult under request code 888.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                            this.requestPermissions(
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    888);
                        } else {
                            this.requestPermissions(
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    888);
                        }
                    }
                } else {
                    // With permission already granted, the adapter downloads the media straight
                    // away.
                    if (feedsListViewAdapter != null)
                        feedsListViewAdapter.downloadFileToShare();
                }
            } catch (Exception e) {
                Logger.getLogger(FeedsListViewAdapter.class.getName()).log(Level.SEVERE, null, e);
            }
        }
    }

    /**
     * Only request code 888, the storage request made in getStoragePermissionsResponse, is
     * handled; other codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 888:
                Dialog dialog = requestedPermissionResult(grantResults, 888);

                break;
        }
    }

    /**
     * Re-enables taps on the list adapter and starts the pending download only when the first
     * permission was granted under code 888. It returns null in every case.
     */
    public Dialog requestedPermissionResult(int[] grantResults, int requestCode) {

        feedsListViewAdapter.enableClick();
        // An empty grantResults array means the request was interrupted and is treated as denied.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 888) {

            if (feedsListViewAdapter != null)
                feedsListViewAdapter.downloadFileToShare();
        }

        return null;
    }

    /**
     * Stops the refresh spinner and its animation so it is not left running while the fragment is
     * paused.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }
    }

    /**
     * The pending banner runnable is removed here, or it could fire after the view pager is gone.
     */
    @Override
    public void onDestroyView() {
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroyView();
    }

    /**
     * Dismisses the dialog and, if the fragment is still attached, shows a network error and
     * offers the failed call to the offline handler along with the stored share details.
     */
    @Override
    public void errorResponse(VolleyError error, Dialog loadingDialog) {
        if (loadingDialog != null)
            loadingDialog.dismiss();
        if (isAdded()) {
            CommonMethods_ifive.networkError(activity, error);
            boolean isDataSaved = FeedsUtils.offlineDataOperation(activity, type, feedsListViewAdapter, offlineFeedDetailsDto, userId,
                    offlineShareType);

            // When the offline handler reports nothing saved, the screen falls back to the last
            // feeds and banners stored in the local tables, so stale data is shown instead of an
            // empty screen.
            if (!isDataSaved) {
                loadFeeds();
                loadBanners();
            }

            // Cleared so that a later unrelated error is not taken for this share.
            offlineFeedDetailsDto = null;
        }

    }

    @Override
    public void jsonObjectResponse(JSONObject jsonObject) {

    }

    /**
     * Every Volley reply for this screen arrives here. A non-null dialog both ends the loading
     * indicator and deletes the stored read feed IDs. The body is then dispatched on the
     * "function" string, and the refresh spinner is always stopped at the end.
     */
    @Override
    public void jsonObjectResponse(JSONObject jsonObject, Dialog loadingDialog) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();

            FeedsDAO.getInstance().deleteReadFeedIDS(DatabaseContext.getDBObject(1));

        }

        // Skipped when the fragment is detached, because every branch touches views or resources.
        if (isAdded()) {
            String function = jsonObject.optString(getString(R.string.function));
            if (!TextUtils.isEmpty(function)) {
                switch (function) {
                    // Feeds reply: replaces the banner table and rebuilds the carousel, then
                    // replaces the feed table with the returned feeds and redraws the list from
                    // it.
                    case "feedsByUser":

                        feedsModel = JsonHelper.parseJson(jsonObject, FeedsModel.class);

                        autoscrollBannerArrayList = feedsModel.bannerDetails;

                        // The banner table is cleared before the new banners are checked, so an
                        // empty banner list in the reply leaves no stored banners and hides the
                        // carousel.
                        BannersDAO.getInstance().clearBannersTable(DatabaseContext.getDBObject(1));

                        if (autoscrollBannerArrayList != null && autoscrollBannerArrayList.size() > 0) {
                            /**
                             * Inserting fresh banners into the database
                             * */
                            BannersDAO.getInstance().insertBannerDetails(autoscrollBannerArrayList, DatabaseContext.getDBObject(1));

                            loadBanners();
                        } else {
                            // With no banners the old auto-scroll runnable is cancelled before the
                            // banner area is hidden.
                            if (runnable != null) {
                                handler.removeCallbacks(runnable);
                            }
                            viewPagerRL.setVisibility(View.GONE);
                        }

                        /* Delete the old records from local database */
                        feedsDetailsArrayList.clear();
                        feedsDetailsArrayList_save_share.clear();
                        feedsDetailsArrayList_save.clear();

                        // The feed table is cleared even when status is false, so a failed reply
                        // leaves no stored feeds and loadFeeds then shows the empty message.
                        FeedsDAO.getInstance().clearFeedsTable(DatabaseContext.getDBObject(1));

                        // Feeds are inserted unfiltered, while loadFeeds reads back only the rows
                        // matching the selected category and module, so the list can be shorter
                        // than the server reply.
                        if (feedsModel.status) {
                            feedsDetailsArrayList.addAll(feedsModel.feedsDetails);
                            if (feedsDetailsArrayList.size() > 0) {
                                noFeedsAvailableTV.setVisibility(View.GONE);

                                /*
                                 * Inserting fresh feeds into the local database
                                 * */
                                FeedsDAO.getInstance().insertFeedDetails(feedsDetailsArrayList, DatabaseContext.getDBObject(1));

                            }
                        } else {
                            noFeedsAvailableTV.setVisibility(View.VISIBLE);
                        }
              /*
              * Function:Load feeds from local database.
              * */
                        loadFeeds();

                        break;


                    /* Feed like status update function. */
                    case "feedLike":
                        // Like reply: re-enables taps on the adapter and either updates the like
                        // state or shows the server message as a toast.
                        feedsModel = JsonHelper.parseJson(jsonObject, FeedsModel.class);
                        feedsListViewAdapter.enableClick();
                        if (feedsModel.status) {
                            feedsListViewAdapter.updateLikeStatus();
                        } else {
                            CommonMethods_ifive.getToast(activity, feedsModel.message);
                        }
                        break;

                    /* Feed share quantity update function. */
                    case "feedShare":
                        // Share reply: handled the same way as a like, updating the share count
                        // when status is true.
                        feedsModel = JsonHelper.parseJson(jsonObject, FeedsModel.class);

                        feedsListViewAdapter.enableClick();

                        if (feedsModel.status) {
                            feedsListViewAdapter.updateShareCount();
                        } else {
                            CommonMethods_ifive.getToast(activity, feedsModel.message);
                        }
                        break;
                }
            }

            // Reached for every function value, including unknown ones and the read-ID replies, so
            // the pull-to-refresh spinner is always stopped.
            swipeRefreshLayout.setRefreshing(false);
        }

    }


}
