/*
 * Shows a scrollable list of feeds for one category and module, topped by an auto-scrolling banner
 * carousel, and keeps both in step with the server and a local database. Feeds are fetched over
 * the network, and the whole reply (banners and feeds) replaces the local tables. The list is then
 * read back from the database, filtered by the category and module ids received in the launch
 * extras. When a request fails, the same tables serve as an offline fallback, unless a pending
 * share action is handled offline instead. The banner list is padded with a copy at each end so
 * the pager can loop. A five-second runnable advances it, and every page change re-arms that
 * runnable until onPause removes it.
 */
package com.cyvelix.asd.asd;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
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
import com.cyvelix.asd.dto.FeedCategoryDTO;
import com.cyvelix.asd.dto.FeedCategoryModuleDTO;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.ReadFeedIDDTO;
import com.cyvelix.asd.fragments.FilterFragment_iFive;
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
 * The activity is its own listener for network replies and errors, list row clicks, the adapter's
 * save and share callbacks, banner page changes and the storage permission flow, so most state is
 * shared through the fields below.
 */
public class KnowledgeFeedsActivity extends BaseActivity implements ServiceJsonResponse, AdapterView.OnItemClickListener, JsonResponse, ISaveClickServiceCall, IShareClickServiceCall, ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener, StoragePermissionsResponse {

    public ListView feedsLV;
    public CustomViewPager_ifive companyBannersVP;
    public TextView noFeedsAvailableTV;
    public LinearLayout paginationLayoutLL;
    public RelativeLayout viewPagerRL;
    /**
     * Main-thread handler that holds the pending banner auto-scroll runnable, so that runnable can
     * be cancelled and posted again from the lifecycle and page callbacks.
     */
    private final android.os.Handler handler = new android.os.Handler();
    /**
     * After loadBanners runs with n > 1 banners, this holds n + 2 entries because of the
     * wrap-around copies, and the pager and dot logic index into that padded size.
     */
    private ArrayList<FeedsModel.BannerDetails> autoscrollBannerArrayList = new ArrayList<>();
    private FeedsListViewAdapter feedsListViewAdapter;
    private int userId=0;
    private String authKey=null;
    String category_id,category_name;
    /**
     * The same list object is handed to the list adapter, so it is cleared and refilled in place
     * and the adapter is notified rather than given a new list.
     */
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList = new ArrayList<>();
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList_save_share = new ArrayList<>();
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList_save = new ArrayList<>();
    private NotificationData notificationData;
    /**
     * Last page reported by onPageSelected; the idle-scroll handler and the auto-scroll runnable
     * compare it with the padded list bounds.
     */
    private int viewPagerPosition;
    private Footer footer;
    private int companyFeedShareId;

    private FeedsModel feedsModel;
    /**
     * Set to the feed-share label by shareApiCall and handed to FeedsUtils.offlineDataOperation on
     * network errors, which decides from it whether the failed call is stored offline.
     */
    private String type = "";
    private String offlineShareType = "";
    private FeedsModel.FeedsDetails offlineFeedDetailsDto;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    ArrayList<ReadFeedIDDTO> readFeedIDDTOS = new ArrayList<>();
    ArrayList<String> readFeedsIdsArrayList = new ArrayList<>();
    int filtered_cat_id,filtered_module_id;
    public static boolean loadBack, loadBackBack;
    /**
     * Replaced by the "filtered_details" extra when one is passed; its category and module id
     * strings are parsed to ints to select feeds from the local database and are forwarded to the
     * details screen.
     */
    FeedCategoryModuleDTO feedCategoryModuleDTO = new FeedCategoryModuleDTO();
    FeedCategoryDTO feedCategoryDTO = new FeedCategoryDTO();
    /**
     * Current auto-scroll task; null until autoScrollBanners first runs, and nulled by
     * onPageSelected before a fresh one is built.
     */
    private Runnable runnable;
    private LanguageLabelsResponseModel.LanguageLabels languageLabelsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras can be absent, so category fields stay null in that case and only the layout
        // and the fetch below still run.
        setContentView(R.layout.filter_fragment_dashboard_ifive);

        Bundle bn = getIntent().getExtras();
        if (bn != null) {
            category_id = bn.getString("category_id");
            category_name = bn.getString("category_name");
            System.out.println("_____Category_is in KnowledgefeedsActivity_____ : "+category_id);
        }

        DBHandler.getInstance(this);
        // Writing an empty string clears any stored notification marker when this screen opens.
        PreferenceConnector.writeString(KnowledgeFeedsActivity.this, getString(R.string.notification), "");

        loadBack = true;
        loadBackBack = false;
        feedsLV = findViewById(R.id.feedsLV);
        companyBannersVP = findViewById(R.id.companyBannersVP);
        paginationLayoutLL = findViewById(R.id.paginationLayoutLL);
        viewPagerRL = findViewById(R.id.viewPagerRL);
        noFeedsAvailableTV = findViewById(R.id.noFeedsAvailableTV);



        // The banner area spans the screen width with a 5:2 ratio; the division runs first, so a
        // 1080 px width gives 1080 / 5 = 216, times 2 = 432 px high.
        viewPagerRL.getLayoutParams().width = displaymetrics.widthPixels;
        viewPagerRL.getLayoutParams().height = (viewPagerRL.getLayoutParams().width / 5) * 2;
        // Row clicks are handled by onItemClick; the list itself is made non-focusable.
        feedsLV.setOnItemClickListener(this);
        feedsLV.setFocusable(false);

        if (bn != null && bn.getSerializable("filtered_details")!= null) {

            feedCategoryModuleDTO = (FeedCategoryModuleDTO) bn.getSerializable("filtered_details");
            System.out.println("===feedCategoryModuleDTO.getModule_id in filtered_details in KNowledgeActivity=== : "+feedCategoryModuleDTO.getModule_id());
        }

        // The first fetch only starts when a network is available; onResume, which follows, calls
        // webServiceCall again without that check.
        if (CommonMethods.isNetworkAvailable(this)) {
            webServiceCall(true);
        }

    }
    @Override
    public void onBackPressed(){

        super.onBackPressed();
        System.out.println("_____Category_is in FilterFragment_____ : "+category_id);

        // Returning always rebuilds the module screen with the current category, and the
        // clear-task flags make it the root of a fresh task so this screen is not left behind it.
        Intent intent = new Intent(KnowledgeFeedsActivity.this, ModuleActivity.class);
        intent.putExtra("filtered_details", "");
        intent.putExtra("category_id", category_id);
        intent.putExtra("category_name", category_name);
        // Each setFlags call replaces the flags set before it, so all flags are combined in one call.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();


    }
    @Override
    public void onResume() {
        super.onResume();
        // Restarts the banner auto-scroll that onPause removed, again after five seconds.
        if (runnable != null) {
            handler.postDelayed(runnable, 5000);
        }
        try {
            // Read-feed ids recorded locally are collected into a string list so they can be
            // posted to the server in one batch.
            readFeedIDDTOS = FeedsDAO.getInstance().getReadFeed_ids(DatabaseContext.getDBObject(1));
            readFeedsIdsArrayList.clear();
            for (int i=0; i<readFeedIDDTOS.size();i++){
                ReadFeedIDDTO readFeedIDDTO = readFeedIDDTOS.get(i);
                readFeedIDDTO.getFunction_name();
                readFeedsIdsArrayList.add(readFeedIDDTO.getFeed_id());
            }
            // Both branches refresh the feeds; when read ids exist they are queued first, and a
            // later reply that arrives with a dialog deletes those stored ids. If the database
            // read throws, the exception is printed and no refresh is sent.
            if (readFeedIDDTOS.size()==0){
                webServiceCall(true);
            }else {
                readFeedsIds(readFeedsIdsArrayList);
                webServiceCall(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading dialog and posts its dismissal on a new handler 10 ms later, so the dialog
     * only appears briefly.
     */
    private void loadingDashboard() {
        final Dialog dialog = LoadingIndicator.getLoadingInstance().getLoadingDialog(this);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingIndicator.getLoadingInstance().dismissDialog(dialog);
            }
        }, 10);
    }

    /**
     * Posts the feeds request for the stored user id, which is 0 when none is saved, with the
     * access token appended to the URL. This activity is passed as the response listener, so the
     * reply is dispatched by its function field in jsonObjectResponse.
     */
    private void webServiceCall(boolean status) {

        loadingDashboard();
        String loggedinMobileNumber = LoggedinMobileNumberDAO.getInstance().getLoggedinMobileNumber(DatabaseContext.getDBObject(1));
        int userId = PreferenceConnector.readInteger(KnowledgeFeedsActivity.this, "id", 0);
        String userIdString = String.valueOf(userId);

        JSONObject jsonObject = ActivityDashBoardJsonBuilder.feeds_request(userIdString);
        String accessToken = PreferenceConnector.readString(KnowledgeFeedsActivity.this, getResources().getString(R.string.access_token), "");
        VolleyInstance.getInstance(KnowledgeFeedsActivity.this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, this, ActivityDashBoardJsonBuilder.feeds_request(userIdString), this, getResources().getString(R.string.common_url)+getResources().getString(R.string.feeds_url)+accessToken, getResources().getString(R.string.loading_text)));

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position comes from the integer tag on the row's title view, not from the
        // ListView position argument; a missing or non-Integer tag makes the cast fail.
        TextView feedIDTV = view.findViewById(R.id.feedTitleTV);
        int feedIDTVPosition = (int) feedIDTV.getTag();
        int feed_id= feedsDetailsArrayList.get(feedIDTVPosition).feedId;
        Intent intent = new Intent(KnowledgeFeedsActivity.this, CatModFeedDetailsActivity_iFive.class);
        intent.putExtra(getString(R.string.coming_from), getString(R.string.feed_details));
        intent.putExtra(getString(R.string.position), feedIDTVPosition);
        intent.putExtra("cat_id", feedCategoryModuleDTO.getCategory_id());
        intent.putExtra("mod_id", feedCategoryModuleDTO.getModule_id());
        intent.putExtra(getString(R.string.from), getString(R.string.dashboard_list));
        // Request code 1000 marks the details screen; when it returns with data, onActivityResult
        // rebuilds the list from the database.
        startActivityForResult(intent, 1000);

    }



    /**
     * Posts the read status of a single feed to the feed details endpoint, and only when a network
     * is available; nothing is queued while offline.
     */
    public void readUnreadStatus(String feedID) {
        int userId = PreferenceConnector.readInteger(KnowledgeFeedsActivity.this, "id", 0);
        String userIdString = String.valueOf(userId);
        int userID = Integer.parseInt(userIdString);
        String accessToken = PreferenceConnector.readString(KnowledgeFeedsActivity.this, getResources().getString(R.string.access_token), "");
        JSONObject jsonObject = HistoryJsonBuilder.readUnreadFeedStatusBuilder(userIdString,feedID);
        System.out.println("____readUnreadStatus request____ : " + jsonObject);
        if (CommonMethods.isNetworkAvailable(this)) {
            VolleyInstance.getInstance(KnowledgeFeedsActivity.this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, this, HistoryJsonBuilder.readUnreadFeedStatusBuilder(userIdString,feedID), this, getResources().getString(R.string.common_url) + getResources().getString(R.string.feed_details_api)+ accessToken, getResources().getString(R.string.loading_text)));
        }
    }
    /**
     * Batch form of readUnreadStatus: the whole list of ids goes to the same endpoint in one
     * request, again only when online.
     */
    public void readFeedsIds(ArrayList feedIDS) {
        int userId = PreferenceConnector.readInteger(KnowledgeFeedsActivity.this, "id", 0);
        String userIdString = String.valueOf(userId);
        int userID = Integer.parseInt(userIdString);
        String accessToken = PreferenceConnector.readString(KnowledgeFeedsActivity.this, getResources().getString(R.string.access_token), "");
        JSONObject jsonObject = HistoryJsonBuilder.readFeedIDSStatusBuilder(userIdString,feedIDS);
        System.out.println("____readUnreadStatus request____ : " + jsonObject);
        if (CommonMethods.isNetworkAvailable(this)) {
            VolleyInstance.getInstance(KnowledgeFeedsActivity.this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, this, HistoryJsonBuilder.readFeedIDSStatusBuilder(userIdString,feedIDS), this, getResources().getString(R.string.common_url) + getResources().getString(R.string.feed_details_api)+ accessToken, getResources().getString(R.string.loading_text)));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned result with data, whatever the request code, reloads the current category
        // and module from the local database into the existing list and refreshes the adapter.
        if (data != null) {
            if (feedsDetailsArrayList != null) {
                feedsDetailsArrayList.clear();
                feedsDetailsArrayList_save_share.clear();
                feedsDetailsArrayList_save.clear();
                feedsDetailsArrayList.addAll(FeedsDAO.getInstance().getRecordsFilteredFeeds(DatabaseContext.getDBObject(0),Integer.parseInt(feedCategoryModuleDTO.getCategory_id()), Integer.parseInt(feedCategoryModuleDTO.getModule_id())));
                if (feedsListViewAdapter != null) {
                    feedsListViewAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void shareApiCall(FeedsModel.FeedsDetails feedsDetails, String shareType) {
        // The share type and feed are kept so that, if this request fails, errorResponse can hand
        // them to the offline handler.
        this.type = getString(R.string.feed_share);
        this.offlineShareType = shareType;
        this.offlineFeedDetailsDto = feedsDetails;
        String mobileNumber = LoggedinMobileNumberDAO.getInstance().getLoggedinMobileNumber(DatabaseContext.getDBObject(1));
        userId = PreferenceConnector.readInteger(KnowledgeFeedsActivity.this, "id", 0);
        String accessToken = PreferenceConnector.readString(KnowledgeFeedsActivity.this, getResources().getString(R.string.access_token), "");
        JSONObject jsonObject = JsonHelper.buildJson(FeedsUtils.feedsShareRequestModel(KnowledgeFeedsActivity.this, userId, mobileNumber, companyFeedShareId, authKey, feedsDetails.feedId, shareType, feedsDetails.sharedDate));
        // The request goes to the feed details endpoint with the token in the URL; its reply is
        // expected back as the "feedShare" function in jsonObjectResponse.
        JsonObjectRequest jsonObjectRequest = ServiceJsonRequest.getInstance().initiateRequest(KnowledgeFeedsActivity.this, this, getString(R.string.common_url) + getString(R.string.feed_details_api) + accessToken, jsonObject, Request.Method.POST, true);
        VolleyInstance.getInstance(KnowledgeFeedsActivity.this).addToRequestQueue(jsonObjectRequest);
    }


    /**
     * Save clicks from the adapter are accepted but cause no request on this screen.
     */
    @Override
    public void saveClickApiCall(FeedsModel.FeedsDetails feedsDetails) {

    }


    @Override
    public void getStoragePermissionsResponse(FeedsModel.FeedsDetails feedsDetails, String from) {
        // Text-only feeds are shared directly; media feeds need the file downloaded first
        if (TextUtils.isEmpty(feedsDetails.originalImage) && TextUtils.isEmpty(feedsDetails.audioUrl) && TextUtils.isEmpty(feedsDetails.videoUrl)) {
            // For a text-only feed, the WhatsApp share is opened with the title and description
            // before the share is recorded; other share types are only recorded.
            if (from.equalsIgnoreCase(getString(R.string.whats_app_share))) {
                CommonMethods_ifive.whatsAppShare(KnowledgeFeedsActivity.this, "", feedsDetails.feedTitleName, feedsDetails.feedDescription, false, "");
            }
            shareApiCall(feedsDetails, from);
        } else {
            try {
                // Media feeds must be downloaded before sharing, which needs storage write
                // permission; both rationale branches make the same request with code 888.
                if (ContextCompat.checkSelfPermission(KnowledgeFeedsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!KnowledgeFeedsActivity.this.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    888);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    888);
                        }
                    }
                } else {
                    // With permission already held, the adapter downloads the file for the share
                    // it is tracking.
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
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 888 is acted on; other codes fall through with no effect.
        switch (requestCode) {
            case 888: {
                requestedPermissionResult(grantResults, 888);
                break;
            }
        }
    }

    /**
     * The adapter's clicks are re-enabled whether or not permission was granted, and the download
     * only starts when the first result is granted. The method always returns null.
     */
    public Dialog requestedPermissionResult(int[] grantResults, int requestCode) {
        feedsListViewAdapter.enableClick();
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 888) {
                if (feedsListViewAdapter != null) {
                    feedsListViewAdapter.downloadFileToShare();
                }
            }
        }
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (runnable != null) {
            // Removing the runnable stops the carousel while the screen is hidden; onResume posts
            // it again.
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void errorResponse(VolleyError error, Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // After the error is shown, the offline handler gets the last action type and feed. When
        // it reports nothing handled, the cached feeds are shown instead.
        CommonMethods_ifive.networkError(KnowledgeFeedsActivity.this, error);
        boolean isOfflineData = FeedsUtils.offlineDataOperation(KnowledgeFeedsActivity.this, type, feedsListViewAdapter, offlineFeedDetailsDto, userId, offlineShareType);
        if (!isOfflineData) {
            loadFeeds();
        }
        // The pending share feed is cleared so a later unrelated error does not reuse it.
        offlineFeedDetailsDto = null;
    }



    private void loadFeeds() {

        feedsDetailsArrayList.clear();
        feedsDetailsArrayList_save_share.clear();
        feedsDetailsArrayList_save.clear();
        System.out.println("===feedCategoryModuleDTO.getModule_id() in KNowledgeActivity=== : "+feedCategoryModuleDTO.getModule_id());
        System.out.println("===feedCategoryModuleDTO.getCategory_id() in KNowledgeActivity=== : "+feedCategoryModuleDTO.getCategory_id());

        try {
            // A non-numeric or null category or module id throws here; the exception is printed
            // and the list stays empty, which leads to the no-feeds state below.
            feedsDetailsArrayList.addAll(FeedsDAO.getInstance().getRecordsFilteredFeeds(DatabaseContext.getDBObject(0), Integer.parseInt(feedCategoryModuleDTO.getCategory_id()), Integer.parseInt(feedCategoryModuleDTO.getModule_id())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (feedsDetailsArrayList != null && feedsDetailsArrayList.size() > 0) {
            // A new adapter is built on every successful load, and this activity serves as its
            // save, share and permission callback.
            feedsListViewAdapter = new FeedsListViewAdapter(KnowledgeFeedsActivity.this, feedsDetailsArrayList, (ISaveClickServiceCall) this, KnowledgeFeedsActivity.this, this);
            feedsLV.setAdapter(feedsListViewAdapter);
            feedsLV.setVisibility(View.VISIBLE);
            noFeedsAvailableTV.setVisibility(View.GONE);

            // A pending feed notification opens its details screen once and is then cleared, so
            // later reloads do not open it again.
            if (notificationData != null && notificationData.getNotificationType().equalsIgnoreCase(getString(R.string.feed))) {
                Intent intent = new Intent(KnowledgeFeedsActivity.this, FeedDetailsActivity_iFive.class);
                intent.putExtra(getString(R.string.coming_from), getString(R.string.notification_data));
                intent.putExtra(getString(R.string.company_feed_share_id), notificationData.getCompanyFeedShareId());
                intent.putExtra(getString(R.string.from), getString(R.string.dashboard_list));
                startActivity(intent);
                notificationData = null;
            }
            CommonMethods_ifive.setListViewHeightBasedOnChildren(feedsLV);
        } else {
            noFeedsAvailableTV.setVisibility(View.VISIBLE);
            feedsLV.setVisibility(View.GONE);
            // The list was cleared above, so notifying the old adapter makes it show no rows.
            if (feedsListViewAdapter != null) {
                feedsListViewAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Each page change cancels the pending auto-scroll, and autoScrollBanners posts a new one,
        // so auto-advance always waits five seconds after the latest change.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            runnable = null;
        }
        viewPagerPosition = position;
        int length = autoscrollBannerArrayList.size();
        autoScrollBanners(length);
        try {
            // Every dot is reset first so only one is marked active. With no dots created (three
            // or fewer padded pages), getChildAt returns null and the resulting exception is
            // logged.
            for (int k = 0; k < length; k++) {
                ImageView dot = (ImageView) paginationLayoutLL.getChildAt(k);
                dot.setImageResource(R.drawable.dot_inactive);
            }
            // The first and last pages are copies used for circular scrolling; jump to the real page
            if (position == 0) {
                // Example with banners A, B, C padded to C, A, B, C, A (length 5): landing on
                // index 0 jumps to index 3 (the real C), and landing on index 4 jumps to index 1
                // (the real A).
                companyBannersVP.setCurrentItem(length - 2, false);
                ImageView dot = (ImageView) paginationLayoutLL.getChildAt(length - 2);
                dot.setImageResource(R.drawable.dot_active);
            } else if (position == length - 1) {
                companyBannersVP.setCurrentItem(1, false);
                ImageView dot = (ImageView) paginationLayoutLL.getChildAt(1);
                dot.setImageResource(R.drawable.dot_active);
            } else {
                companyBannersVP.setCurrentItem(position, false);
                ImageView dot = (ImageView) paginationLayoutLL.getChildAt(position);
                dot.setImageResource(R.drawable.dot_active);
            }
        } catch (Exception e) {
            Logger.getLogger(FilterFragment_iFive.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

        // When a swipe settles on a wrap-around copy, the pager jumps without animation to the
        // matching real page: the trailing copy maps to 1 and the leading copy to size - 2.
        switch (i) {
            case ViewPager.SCROLL_STATE_IDLE:
                if (viewPagerPosition == autoscrollBannerArrayList.size() - 1) {
                    companyBannersVP.setCurrentItem(1, false);
                } else if (viewPagerPosition == 0) {
                    companyBannersVP.setCurrentItem(autoscrollBannerArrayList.size() - 2, false);
                }
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                break;
            default:
                break;
        }
    }

    private void loadBanners() {
        // Any pending auto-scroll is cancelled before the banner list is rebuilt.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        if (autoscrollBannerArrayList != null && autoscrollBannerArrayList.size() > 0) {
            autoscrollBannerArrayList.clear();
        }
        // The list is replaced by the rows read back from the local database, so it reflects what
        // was just stored there.
        autoscrollBannerArrayList = BannersDAO.getInstance().getBannerDetails(DatabaseContext.getDBObject(0));
        if (autoscrollBannerArrayList.size() > 0) {
            // Banners are ordered ascending by their order value, compared as Integers.
            Collections.sort(autoscrollBannerArrayList, new Comparator<FeedsModel.BannerDetails>() {
                @Override
                public int compare(FeedsModel.BannerDetails banner, FeedsModel.BannerDetails t1) {
                    return Integer.valueOf(banner.order).compareTo(Integer.valueOf(t1.order));
                }
            });
            viewPagerRL.setVisibility(View.VISIBLE);
            // Pad with the last banner at the front and the first banner at the end for circular scrolling
            if (autoscrollBannerArrayList.size() > 1) {
                int lastPosition = autoscrollBannerArrayList.size() - 1;
                // Example: sorted A, B, C becomes C, A, B, C, and then get(1), which is A, is
                // appended, giving C, A, B, C, A. A single banner is left unpadded.
                autoscrollBannerArrayList.add(0, autoscrollBannerArrayList.get(lastPosition));
                autoscrollBannerArrayList.add(autoscrollBannerArrayList.get(1));
            }
            BannersPagerAdapter_ifive pagerAdapter = new BannersPagerAdapter_ifive(KnowledgeFeedsActivity.this, autoscrollBannerArrayList);
            companyBannersVP.setAdapter(pagerAdapter);
            // Removing before adding keeps this activity registered once even when banners are
            // loaded repeatedly.
            companyBannersVP.removeOnPageChangeListener(this);
            companyBannersVP.addOnPageChangeListener(this);
            companyBannersVP.setScrollDurationFactor(2);
            // The padded size is passed on, so the dot and scroll logic work in padded indices.
            loadViewPagerUI(autoscrollBannerArrayList.size());
        } else {
            viewPagerRL.setVisibility(View.GONE);
        }
    }

    private void loadViewPagerUI(int length) {
        try {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            paginationLayoutLL.removeAllViews();
            lp.setMargins(0, 0, 20, 0);
            // Dots are built only when the padded length is above 3, meaning two or more real
            // banners. The first and last dots stay invisible to match the copy pages, so three
            // banners give five dots with three visible.
            if (length > 3) {
                for (int k = 0; k < length; k++) {
                    ImageView dot = new ImageView(KnowledgeFeedsActivity.this);
                    dot.setImageResource(R.drawable.dot_inactive);
                    dot.setLayoutParams(lp);
                    paginationLayoutLL.addView(dot);
                    if (k == 0 || k == length - 1) {
                        dot.setVisibility(View.INVISIBLE);
                    }
                }

                // Index 1 is the first real banner, so its dot starts out active.
                ImageView dot = (ImageView) paginationLayoutLL.getChildAt(1);
                dot.setImageResource(R.drawable.dot_active);
            }
            // Starts on the first real banner; with a single unpadded banner, the ViewPager clamps
            // index 1 to the only page.
            companyBannersVP.setCurrentItem(1, true);
            autoScrollBanners(length);
        } catch (Exception e) {
            Logger.getLogger(FilterFragment_iFive.class.getName()).log(Level.SEVERE, null, e);
        }

    }

    /**
     * The runnable moves the pager once and does not repost itself; the resulting page change
     * reaches onPageSelected, which schedules the next run, and that keeps the loop going.
     */
    private void autoScrollBanners(final int length) {

        runnable = new Runnable() {
            int RunningPosition = companyBannersVP.getCurrentItem();

            @Override
            public void run() {
                // The current item is read on every run, so manual swipes in between are taken
                // into account.
                RunningPosition = companyBannersVP.getCurrentItem();
                RunningPosition++;
                // Stepping onto or past the trailing copy wraps to 1. With length 5, index 3 gives
                // 4, which is at least 4, so it becomes 1.
                if (RunningPosition >= length - 1) {
                    RunningPosition = 1;
                }
                // From the last real page the jump back to 1 is made without animation, so the
                // wrap does not visibly scroll backwards through every banner.
                if (viewPagerPosition == length - 2) {
                    companyBannersVP.setCurrentItem(RunningPosition, false);
                } else {
                    companyBannersVP.setCurrentItem(RunningPosition, true);
                }
            }
        };
        handler.postDelayed(runnable, 5000);
    }

    @Override
    public void jsonObjectResponse(JSONObject jsonObject, Dialog dialog) {
        // Any reply that arrives with a loading dialog also deletes the locally stored read-feed
        // ids, on the basis that they were sent with the earlier batch.
        if (dialog != null) {
            dialog.dismiss();
            FeedsDAO.getInstance().deleteReadFeedIDS(DatabaseContext.getDBObject(1));
        }
        // Replies are routed by their function field; a missing or empty field means the reply is
        // ignored.
        String function = jsonObject.optString(getString(R.string.function));
        if (!TextUtils.isEmpty(function)) {
            switch (function) {
                case "feedsByUser":
                    feedsModel = JsonHelper.parseJson(jsonObject, FeedsModel.class);
                    autoscrollBannerArrayList = feedsModel.bannerDetails;
                    // The banners table is always emptied, so a reply without banners hides the
                    // carousel and stops auto-scroll instead of showing stale entries.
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
                    feedsDetailsArrayList_save.clear();
                    // The feeds table is emptied before the insert, so it holds exactly the latest
                    // server list; a false status leaves it empty.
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
                    // The list is read back from the database filtered by category and module, so
                    // the screen shows only that subset of the stored reply.
                    loadFeeds();
                    break;
                case "feedLike":
                    feedsModel = JsonHelper.parseJson(jsonObject, FeedsModel.class);
                    // The like and share replies use the existing adapter, re-enabling its clicks
                    // before updating the count or showing the server message.
                    feedsListViewAdapter.enableClick();
                    if (feedsModel.status) {
                        feedsListViewAdapter.updateLikeStatus();
                    } else {
                        CommonMethods_ifive.getToast(KnowledgeFeedsActivity.this, feedsModel.message);
                    }
                    break;
                case "feedShare":
                    feedsModel = JsonHelper.parseJson(jsonObject, FeedsModel.class);
                    feedsListViewAdapter.enableClick();
                    if (feedsModel.status) {
                        feedsListViewAdapter.updateShareCount();
                    } else {
                        CommonMethods_ifive.getToast(KnowledgeFeedsActivity.this, feedsModel.message);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void jsonObjectResponse(JSONObject jsonObject) {


    }


    /**
     * Pull-to-refresh has no effect on this screen.
     */
    @Override
    public void onRefresh() {

    }
}
