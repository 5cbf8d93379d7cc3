/*
 * Shows the locally stored plan cards in a searchable list, with a custom toolbar that switches
 * between a profile header and a search bar, a notification dot polled from preferences, and a
 * popup menu for password, about, sign out and sync. Lists come from PendingCardDAO queries and
 * are pushed into a CardListAdapter built over the shared cardDtoDBArrayList; updateList picks the
 * query from the ViewPager's content description. Network work goes through Volley with this
 * fragment as the callback, and jsonObjectResponse branches on the reply to confirm a day start,
 * log out, or store synced cards. Opening a card needs the start_status preference set; otherwise
 * a dialog leads through the location permission and a location lookup to startTheDay, which
 * records a start entry, posts an ongoing notification and sends or stores it.
 */
package com.cyvelix.asd.fragments;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.CardListAdapter;
import com.cyvelix.asd.asd.AboutActivity;
import com.cyvelix.asd.asd.BaseActivity;
import com.cyvelix.asd.asd.CampaignSubmissionActivity;
import com.cyvelix.asd.asd.ChangePasswordActivityt;
import com.cyvelix.asd.asd.ChannelSubmissionActivity;
import com.cyvelix.asd.asd.FFBuildPlanActivity;
import com.cyvelix.asd.asd.FFMainActivityNew;
import com.cyvelix.asd.asd.LoginActivity_New;
import com.cyvelix.asd.asd.Notifications_Activity;
import com.cyvelix.asd.asd.ProfileDetailsActivity;
import com.cyvelix.asd.asd.ProfileSubmissionActivity;
import com.cyvelix.asd.dao.LoggedinCompanyIdDAO;
import com.cyvelix.asd.dao.PendingCardDAO;
import com.cyvelix.asd.dao.StartStopDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CardDto;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.StartStopDto;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.enums.DashboardButtonEnum;
import com.cyvelix.asd.jsonbuilders.DashBoardJsonBuilder;
import com.cyvelix.asd.jsonbuilders.UserJsonBuilder;
import com.cyvelix.asd.jsonparsers.DashBoardJsonParser;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.Constants;
import com.cyvelix.asd.utils.FavouritesManager;
import com.cyvelix.asd.utils.Footer;
import com.cyvelix.asd.utils.ImagesSyncServiceRequestUtil;
import com.cyvelix.asd.utils.LoadingIndicator;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.utils.locationutils.IOnLocationChangeListener;
import com.cyvelix.asd.utils.locationutils.LocationResponder;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;
import com.cyvelix.asd.volleyrequests.VolleyServiceRequest;

import interfaces.JsonResponse;
import interfaces.ServiceJsonResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * The fragment is its own listener for search text, list touches, row and view clicks,
 * pull-to-refresh, Volley replies and location callbacks, so each of those events lands in a
 * method of this class rather than in separate listener objects.
 */
public class FFPendingCardsFragment extends BaseFragment implements TextWatcher, IOnLocationChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener, View.OnClickListener, JsonResponse, SwipeRefreshLayout.OnRefreshListener, ServiceJsonResponse {
    public boolean TEST = true;
    /**
     * Views of the custom toolbar: the dots icon opens the popup menu, the search icon swaps in
     * the search bar, and noti_round_IV is the dot driven by the one-second poll in onCreateView.
     */
    ImageView menu_dots_vertical_IV, menu_search_IV, menu_noti_IV, noti_round_IV, back_arrow_IV;
    TextView profile_name_TV, profile_headquarter_name_TV;
    LinearLayout profile_toolbar_LL;
    AlertDialog.Builder builder;
    SearchView searchView;
    SearchView.OnQueryTextListener queryTextListener;
    LinearLayout search_layout_LL;
    RelativeLayout notification_RL;
    EditText searchtext_ET;
    /**
     * Created in onCreate, then replaced by runHandler and set back to null once a location has
     * been handled; the polling runnable checks it for null before rescheduling.
     */
    public Handler handler;
    private CardListAdapter cardListAdapter;
    /**
     * The one list instance that adapters are built over; getList, offlineData and setAdapter
     * clear and refill it in place instead of assigning a new list, so the adapter keeps pointing
     * at current data.
     */
    private ArrayList<CardDto> cardDtoDBArrayList = new ArrayList<>();
    private ListView cardsList;
    private TextView noRecordsTV, no_records_found_TV;
    private EditText searchET;
    private Footer footer;
    Toolbar toolbar;
    ImageView img_pending_planes;
    private Intent intent;
    private SwipeRefreshLayout swipeRefreshLayout;
    private boolean serviceHitStatus;
    /**
     * Kept in a field so the runnable can remove its own pending posts from handler once a
     * location has been found.
     */
    private Runnable checkLocationRunnable;
    /**
     * Dismissed by the yesBT and NoBT click cases in onClick.
     */
    private Dialog dialog;
    /**
     * Size of the offline data file read when sign out is chosen; a non-zero value blocks sign out
     * until the data is synced.
     */
    int offline_size = 0;
    RelativeLayout pendingRL;
    private RelativeLayout searchRL;
    private String fragmentName = "";
    /**
     * Holds the handler of the notification-dot poll so onDestroyView can cancel it; otherwise the
     * runnable would keep rescheduling and touching noti_round_IV after the view is gone.
     */
    private Handler notiHandler;

    FloatingActionButton build_plan_fab;
    /**
     * Set through setViewPagerAdapter; its content description is the mode string that updateList
     * switches on.
     */
    private ViewPager viewPager;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    ActionBar actionBar = null;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports this screen to analytics under the plans screen name before any view exists.
        initialzeAnalytics(getString(R.string.plans_screen));
        setHasOptionsMenu(true);
        // A handler on the main looper; runHandler later replaces it with its own instance.
        handler = new Handler();
    }

    @Nullable
    @Override
    public View getLayoutView(LayoutInflater inflator, ViewGroup container) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflator.inflate(R.layout.ff_pending_plans, container, false);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {

        View view = getLayoutView(inflator, container);

        // The layout's toolbar becomes the activity's support action bar, and actionBar is read
        // back from the activity afterwards, so the order of these two lines matters.
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
                ((AppCompatActivity)  getActivity()).setSupportActionBar(toolbar);
        actionBar = activity.getSupportActionBar();
        setHasOptionsMenu(true);

        profile_toolbar_LL = (LinearLayout) view.findViewById(R.id.profile_toolbar_LL);

        build_plan_fab = (FloatingActionButton) view.findViewById(R.id.build_plan_fab);
        build_plan_fab.setOnClickListener(this);

        // Both values default to an empty string when the preference is missing.
        String user_name = PreferenceConnector.readString(activity, "first_name", "");
        String head_quarters = PreferenceConnector.readString(activity, "head_quarters", "");

        profile_toolbar_LL.setOnClickListener(this);
        profile_name_TV = (TextView) view.findViewById(R.id.profile_name_TV);

        pendingRL = (RelativeLayout) view.findViewById(R.id.pendingRL);

        profile_headquarter_name_TV = (TextView) view.findViewById(R.id.profile_headquarter_name_TV);
        profile_name_TV.setText(user_name);
        System.out.println("====Profile_headquarter in FFMain=== = = : " + head_quarters);
        // A headquarters value that fails stringValidation hides the line entirely rather than
        // leaving an empty text row.
        if (CommonMethods.stringValidation(head_quarters)) {
            profile_headquarter_name_TV.setText(head_quarters);
        } else {
            profile_headquarter_name_TV.setVisibility(View.GONE);
        }

        cardsList = (ListView) view.findViewById(R.id.cardsListViewId);
        cardsList.setOnItemClickListener(this);

        noRecordsTV = (TextView) view.findViewById(R.id.noRecordsTVId);
        no_records_found_TV = (TextView) view.findViewById(R.id.no_records_found_TV);

        // Typing here is handled by this fragment's own onTextChanged, which filters the current
        // adapter.
        searchET = (EditText) view.findViewById(R.id.search_listview);
        searchET.setHint("Search");
        searchET.addTextChangedListener(this);

        // The touch listener only hides the keyboard; onTouch returns false so scrolling and row
        // clicks still reach the list.
        cardsList.setOnTouchListener(this);

        menu_dots_vertical_IV = (ImageView) view.findViewById(R.id.menu_dots_vertical_IV);
        menu_search_IV = (ImageView) view.findViewById(R.id.menu_search_IV);
        menu_noti_IV = (ImageView) view.findViewById(R.id.menu_noti_IV);
        noti_round_IV = (ImageView) view.findViewById(R.id.noti_round_IV);
        back_arrow_IV = (ImageView) view.findViewById(R.id.back_arrow_IV);
        search_layout_LL = (LinearLayout) view.findViewById(R.id.search_layout_LL);
        notification_RL = (RelativeLayout) view.findViewById(R.id.notification_RL);
        searchtext_ET = (EditText) view.findViewById(R.id.searchtext_ET);
        searchRL= (RelativeLayout) view.findViewById(R.id.searchRL);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        img_pending_planes = view.findViewById(R.id.img_pending_planes);

        // A pull calls onRefresh, which waits PULL_TO_REFRESH_TIME_OUT and then calls
        // webServiceCall.
        swipeRefreshLayout.setOnRefreshListener(this);

        notification_RL.setOnClickListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        // Pan mode moves the window up for the keyboard instead of resizing the layout, so the
        // list and empty-state image keep their size.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        menu_dots_vertical_IV.setOnClickListener(this);
        menu_search_IV.setOnClickListener(this);
        menu_noti_IV.setOnClickListener(this);
        back_arrow_IV.setOnClickListener(this);

        //FOR Notifications
        try {
            // Polls the noti_header preference once a second, starting one second after the view
            // is created, and shows or hides the dot to match; the runnable reposts itself until
            // onDestroyView removes its callbacks.
            final Handler notiPollHandler = new Handler();
            notiHandler = notiPollHandler;
            notiPollHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean noti_header_status = PreferenceConnector.readBoolean(activity, "noti_header", false);
                    try {
                        // The dot is hidden first inside its own try so a failure there is only
                        // printed; the flag check then sets the final visibility.
                        noti_round_IV.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (noti_header_status) {
                        noti_round_IV.setVisibility(View.VISIBLE);
                    } else {
                        noti_round_IV.setVisibility(View.GONE);
                    }

                    // Reposting with this keeps the same runnable alive; for example, clearing
                    // noti_header in onClick hides the dot on the next tick, within about a
                    // second.
                    notiPollHandler.postDelayed(this, 1000);
                }
            }, 1000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The toolbar search bar filters the same adapter as searchET; text is lowercased and
        // passed to getFilter together with the label it may use for a no-match message.
        searchtext_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While the empty state is shown the adapter is null, so typing does nothing.
                if (cardListAdapter != null) {
                    String text = s.toString().toLowerCase();
                    cardListAdapter.getFilter(text, no_records_found_TV);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Loads the full plan list as soon as the view exists, before any ViewPager-driven update.
        offlineData();

        return view;
    }




    /**
     * Puts a text badge on one item of a bottom navigation bar; removeBadge runs first, so calling
     * this twice for one item leaves a single badge with the newer value.
     */
    public static void showBadge(Context context, BottomNavigationView
            bottomNavigationView, @IdRes int itemId, String value) {
        removeBadge(bottomNavigationView, itemId);
        BottomNavigationItemView itemView = (BottomNavigationItemView) bottomNavigationView.findViewById(itemId);
        // The badge is inflated without attaching and then added as the last child of the item
        // view, which is where removeBadge looks for it.
        View badge = LayoutInflater.from(context).inflate(R.layout.badge_layout, bottomNavigationView, false);
        TextView text = (TextView) badge.findViewById(R.id.badge_text_view);
        text.setText(value);
        itemView.addView(badge);
    }

    /**
     * Treats a third child of the item view as the badge added by showBadge and removes it at
     * index 2; an item with any other child count is left alone.
     */
    public static void removeBadge(BottomNavigationView bottomNavigationView, @IdRes int itemId) {
        BottomNavigationItemView itemView = (BottomNavigationItemView) bottomNavigationView.findViewById(itemId);
        if (itemView.getChildCount() == 3) {
            itemView.removeViewAt(2);
        }
    }


    /**
     * Popup anchored on the dots icon, filled from the menu_search menu; each handled item returns
     * true, and unknown ids also return true.
     */
    private void popupMenuExample() {
        PopupMenu popupMenu = new PopupMenu(activity, menu_dots_vertical_IV);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.menu_search, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.change_password_options_menu: {
                        Intent i = new Intent(activity, ChangePasswordActivityt.class);
                        startActivity(i);
                        return true;
                    }
                    case R.id.about_options_menu: {
                        Intent i = new Intent(activity, AboutActivity.class);
                        startActivity(i);
                        return true;
                    }
                    case R.id.sign_out_options_menu: {
                        try {
                            // Reads the offline data file only to count its entries; if reading
                            // throws, offline_size keeps whatever value it last held, initially 0.
                            ArrayList<HistoryCardsDto> cardsDto = ((BaseActivity) activity).getOfflineData("offLineData_asd.dat");
                            offline_size = cardsDto.size();
                            System.out.println("offline_data_size() +++++ : " + offline_size);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Sign out is checked in a fixed order: a started day blocks it first,
                        // then a missing network, then unsynced offline entries, and only then is
                        // the confirmation shown. For example, a started day with no network shows
                        // only the stop-day message.
                        boolean start_status = PreferenceConnector.readBoolean(getContext(), getString(R.string.start_status), false);
                        if (start_status) {
                            try {
                                // Pauses 300 ms on the calling thread before showing the stop-day
                                // message.
                                Thread.sleep(300);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            CommonMethods.getSnackMessage_withRETRY(pendingRL, getString(R.string.please_stop_day_activity), "OK");
                        } else if (!CommonMethods.isNetworkAvailable(getActivity())) {
                            CommonMethods.getSnackMessage_withRETRY(pendingRL, getString(R.string.no_network_available_signout), "");
                        } else if (offline_size != 0) {
                            CommonMethods.getSnackMessage_withRETRY(pendingRL, "Sync your data for signout", "");
                        } else {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                            alertDialog.setMessage("Do you want to sign out ?")
                                    .setCancelable(false);
                            alertDialog.setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog, int which) {
                                            // Yes queues the sync request and then the sign-in
                                            // request with flag "0"; both replies return to
                                            // jsonObjectResponse, where a non-empty details field
                                            // takes the logout path.
                                            syncDB_offline();
                                            signout();
                                        }

                                    }).setNegativeButton("No",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                        }

                                    });
                            AlertDialog alert = alertDialog.create();
                            alert.setTitle("Sign out");
                            alert.show();
                            alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                        }
                        return true;
                    }
                    // Runs the same sync as the sign-out path, without signing out.
                    case R.id.sync_data_options_menu:
                        syncDB_offline();
                        return true;
                }
                return true;
            }
        });
        popupMenu.show();

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }


    /**
     * Re-sends the stored user name, password and device identifier to the sign-in URL with "0" as
     * the last builder argument, after writing noti as false; the reply is handled by the
     * two-argument jsonObjectResponse.
     */
    public void signout() {
        if (CommonMethods.isNetworkAvailable(getActivity())) {
            String deviceIdentifier = PreferenceConnector.readString(activity, getString(R.string.device_identifier), "");
            String userName = PreferenceConnector.readString(activity, activity.getResources().getString(R.string.login_user_name), "");
            String password = PreferenceConnector.readString(activity, activity.getResources().getString(R.string.login_password), "");
            PreferenceConnector.writeBoolean(activity, "noti", false);
            JSONObject jsonObject = UserJsonBuilder.loginJsonBuilder(userName, password, deviceIdentifier, "0");
            VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, getActivity(), jsonObject, this, getResources().getString(R.string.common_url) + getResources().getString(R.string.singin_url), getResources().getString(R.string.loading_text)));
        } else {
            CommonMethods.getSnackMessage_withRETRY(pendingRL, getString(R.string.no_network_available_signout), "");
        }
    }

    /**
     * With a network, the request body comes from dateJsonBuilder over the offline data file and
     * is posted to the syncdb_offline URL with the access token appended; the reply arrives in
     * jsonObjectResponse. Without a network it refreshes the stored today and week counts, reloads
     * the full list and shows a no-network message.
     */
    public void syncDB_offline() {
        if (CommonMethods.isNetworkAvailable(activity)) {
            ArrayList<CardDto> cardDtoList = new ArrayList<>();
            cardDtoList = PendingCardDAO.getInstance().getOffLineList(DatabaseContext.getDBObject(1));

            ArrayList<HistoryCardsDto> cardsDto = null;

            if (activity != null)
                cardsDto = ((BaseActivity) activity).getOfflineData("offLineData_asd.dat");

            ArrayList<StartStopDto> startStopDtoArrayList = new ArrayList<>();
            startStopDtoArrayList = StartStopDAO.getInstance().startStopDtoList(DatabaseContext.getDBObject(1));

            boolean favourite = FavouritesManager.isHavingOfflineFev(activity);

            JSONObject jsonObject = DashBoardJsonBuilder.dateJsonBuilder(activity, "offLineData_asd.dat");
            String accessToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
            System.out.println("_____jsonObject______ : " + jsonObject);
            VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity, jsonObject, this, getResources().getString(R.string.common_url) + getResources().getString(R.string.syncdb_offline) + accessToken, getResources().getString(R.string.loading_text)));
        } else {

            try {
                // The first ten characters of the current date string are the day key for the
                // TODAY count; a shorter string throws, which the catch prints, leaving both
                // counts unchanged.
                String pendingCurrentDate = CommonMethods.getCurrentDate(activity).substring(0, 10);

                int todayCount = PendingCardDAO.getInstance().getCardsListCount(activity, DatabaseContext.getDBObject(1), pendingCurrentDate, "", DashboardButtonEnum.TODAY);

                long milliSeconds = CommonMethods.networkTime(activity);
                Date mDate = new Date(milliSeconds);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(mDate);
                // GET START DATE
                calendar.add(Calendar.DAY_OF_WEEK, -(calendar.get(Calendar.DAY_OF_WEEK) - 1));
                milliSeconds = calendar.getTimeInMillis();
                String startDate = CommonMethods.getDate(milliSeconds, getString(R.string.reverse_date_format));

                // GET END DATE
                calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 7);
                milliSeconds = calendar.getTimeInMillis();
                String endDate = CommonMethods.getDate(milliSeconds, getString(R.string.reverse_date_format));
                int weekCount = PendingCardDAO.getInstance().getCardsListCount(activity, DatabaseContext.getDBObject(1), startDate, endDate, DashboardButtonEnum.WEEK);
                // A count of -1 is not written, so the previously stored p_count or w_count stays
                // in place.
                if (todayCount != -1) {
                    PreferenceConnector.writeString(activity, "p_count", todayCount + "");
                }
                if (weekCount != -1) {
                    PreferenceConnector.writeString(activity, "w_count", weekCount + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            offlineData();
            CommonMethods.getSnackMessage_withRETRY(pendingRL, getString(R.string.no_network_available), "");
        }
    }


    /**
     * This overload does nothing; every reply handled by this fragment is processed in the
     * overload that also receives the loading dialog.
     */
    @Override
    public void jsonObjectResponse(JSONObject jsonObject) {


    }


    /**
     * Pull-to-refresh request: the offline-file date JSON is posted to the map locations URL with
     * the access token through VolleyServiceRequest. The loader argument is not read in this body.
     */
    private void webServiceCall(boolean loader) {

        if (CommonMethods.isNetworkAvailable(activity)) {
            JSONObject jsonObject = DashBoardJsonBuilder.dateJsonBuilder(activity, "offLineData_asd.dat");
            String accessToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
            System.out.println("======== Syncdb/offline calling in sync Data ======= : " + jsonObject);
            VolleyInstance.getInstance(activity).addToRequestQueue(VolleyServiceRequest.getInstance().initiateRequest(activity, Request.Method.POST, jsonObject, FFPendingCardsFragment.this, getResources().getString(R.string.common_url) + getResources().getString(R.string.map_locations_url) + accessToken));
        } else {
            // With no network no reply will arrive, so the spinner is stopped here; otherwise
            // jsonObjectResponse or errorResponse stops it.
            swipeRefreshLayout.setRefreshing(false);
        }


    }


    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        // Runs on every visibility change, whether the menu is being shown or hidden, so each page
        // switch reloads the list.
        updateList();


    }

    /**
     * Stores the pager whose content description drives updateList; until this is called,
     * updateList throws on the null pager inside its try and loads nothing.
     */
    public void setViewPagerAdapter(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void updateList() {
        // A new Handler on the calling thread's looper defers the update until the current message
        // finishes.
        new Handler().post(new Runnable() {
            @Override
            public void run() {

                try {
                    String pendingCurrentDate = CommonMethods.getCurrentDate(activity).substring(0, 10);
                    ArrayList<CardDto> cardDtoArrayList;
                    // A null or empty description falls through to the full plan list; any other
                    // value selects the query below.
                    if (viewPager.getContentDescription() != null && viewPager.getContentDescription().toString() != null && !viewPager.getContentDescription().toString().equalsIgnoreCase("")) {
                        switch (viewPager.getContentDescription().toString()) {
                            case "TODAY":
                                // Pull-to-refresh is turned off for the TODAY and WEEK lists and
                                // turned back on only for TOTAL.
                                swipeRefreshLayout.setEnabled(false);
                                // Same ten-character day key as the offline branch of
                                // syncDB_offline, queried as a list instead of a count.
                                cardDtoArrayList = PendingCardDAO.getInstance().getCardsList(activity, DatabaseContext.getDBObject(1), pendingCurrentDate, "", DashboardButtonEnum.TODAY);
                                getList(cardDtoArrayList);
                                break;
                            case "WEEK":
                                swipeRefreshLayout.setEnabled(false);
                                long milliSeconds = CommonMethods.networkTime(activity);
                                Date mDate = new Date(milliSeconds);
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(mDate);
                                // GET START DATE
                                calendar.add(Calendar.DAY_OF_WEEK, -(calendar.get(Calendar.DAY_OF_WEEK) - 1));
                                milliSeconds = calendar.getTimeInMillis();
                                String startDate = CommonMethods.getDate(milliSeconds, getString(R.string.reverse_date_format));

                                // GET END DATE
                                calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 7);
                                milliSeconds = calendar.getTimeInMillis();
                                String endDate = CommonMethods.getDate(milliSeconds, getString(R.string.reverse_date_format));
                                // Uses the same Sunday-to-next-Sunday range as syncDB_offline, so
                                // the shown list matches the stored w_count.
                                cardDtoArrayList = PendingCardDAO.getInstance().getCardsList(activity, DatabaseContext.getDBObject(1), startDate, endDate, DashboardButtonEnum.WEEK);
                                getList(cardDtoArrayList);
                                break;
                            case "TOTAL":
                                swipeRefreshLayout.setEnabled(true);
                                offlineData();
                                break;
                            // Any other description leaves the list as it is, but still gets reset
                            // below.
                            default:
                                break;
                        }
                    } else {
                        offlineData();
                    }
                    // The description is reset to TOTAL after every handled update, so a TODAY or
                    // WEEK choice applies to one update only; for example, setting WEEK and
                    // switching pages shows the week list, and the next switch shows the full
                    // list.
                    viewPager.setContentDescription("TOTAL");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Replaces the contents of the list the adapter was built over and notifies it. When
     * cardListAdapter is not set, a new adapter is built over that list. A null or empty result
     * shows the empty state instead.
     */
    private void getList(List<CardDto> cardDtoArrayList) {
        if (cardDtoArrayList != null && cardDtoArrayList.size() > 0) {
            havingRecords();
            // The list is refilled in place because an existing adapter was built over this same
            // instance; notifyDataSetChanged then redraws from it.
            cardDtoDBArrayList.clear();
            cardDtoDBArrayList.addAll(cardDtoArrayList);
            if (cardListAdapter == null) {
                cardListAdapter = new CardListAdapter(getActivity(), R.id.cardsListViewId, cardDtoDBArrayList);
                cardsList.setAdapter(cardListAdapter);
            } else {
                cardListAdapter.notifyDataSetChanged();
            }
        } else {
            noRecords();
        }

    }


    /**
     * Clearing first matters because setAdapter appends; without it, each reload would add the
     * full plan list again after the old entries.
     */
    private void offlineData() {
        cardDtoDBArrayList.clear();
        setAdapter();
    }

    /**
     * Appends the full plan list from the PLANS query and, when anything is found, sets a newly
     * built adapter each call, unlike getList, which reuses an existing adapter.
     */
    public void setAdapter() {
        cardDtoDBArrayList.addAll(PendingCardDAO.getInstance().getCardsList(activity, DatabaseContext.getDBObject(1), "", "", DashboardButtonEnum.PLANS));
        if (cardDtoDBArrayList == null || cardDtoDBArrayList.size() == 0) {

            noRecords();
        } else {
            havingRecords();
            if (cardListAdapter != null) {
                cardListAdapter = null;
            }

            cardListAdapter = new CardListAdapter(getActivity(), R.id.cardsListViewId, cardDtoDBArrayList);

            if (cardListAdapter != null)
                cardsList.setAdapter(cardListAdapter);

        }
    }


    /**
     * Empty state: the adapter is cleared and dropped, so the next non-empty getList or setAdapter
     * builds a new one; the image is loaded with Glide, fitted into 600 by 500, and the search row
     * is hidden.
     */
    private void noRecords() {
        if (cardListAdapter != null) {
            cardListAdapter.clear();
            cardListAdapter = null;
        }
        noRecordsTV.setVisibility(View.VISIBLE);
        noRecordsTV.setText("No activities planned");
        img_pending_planes.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.pending_plans_image).fitCenter().override(600, 500).into(img_pending_planes);
        searchRL.setVisibility(View.GONE);
    }

    /**
     * Shows the list and hides both empty-state views; searchRL stays hidden here as it does in
     * noRecords.
     */
    private void havingRecords() {
        cardsList.setVisibility(View.VISIBLE);
        noRecordsTV.setVisibility(View.GONE);
        img_pending_planes.setVisibility(View.GONE);
        noRecordsTV.setVisibility(View.GONE);
        searchRL.setVisibility(View.GONE);
    }


    /**
     * Returns true when any offline source holds something: offline cards, a start or stop record,
     * offline favourites, or any non-null history list from the data file, even an empty one. With
     * no activity the history list stays null and does not count.
     */
    private boolean checkOfflineData() {
        ArrayList<CardDto> cardDtos = new ArrayList<>();
        cardDtos = PendingCardDAO.getInstance().getOffLineList(DatabaseContext.getDBObject(1));
        ArrayList<HistoryCardsDto> historyCardsDtos = null;
        if (activity != null)
            historyCardsDtos = ((BaseActivity) activity).getOfflineData("offLineData_asd.dat");
        ArrayList<StartStopDto> startStopDtoArrayList = new ArrayList<>();
        startStopDtoArrayList = StartStopDAO.getInstance().startStopDtoList(DatabaseContext.getDBObject(1));
        boolean favourite = FavouritesManager.isHavingOfflineFev(activity);
        if (cardDtos.size() != 0 || historyCardsDtos != null || startStopDtoArrayList.size() != 0 || favourite) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Cards open only after the day is started; otherwise the start-day dialog is shown
            // and the tapped card is not opened.
            boolean start_status = PreferenceConnector.readBoolean(activity, getString(R.string.start_status), false);
            if (start_status) {

                // The watcher is removed while the search text is cleared, so clearing does not
                // run a filter pass; it is added back straight after.
                searchET.removeTextChangedListener(this);
                searchET.setText("");
                searchET.addTextChangedListener(this);
                CommonMethods.hideSoftKeyboard(activity);
                fragmentManager = getActivity().getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                Bundle bundle = new Bundle();
                // The card comes from the tag on the row's image view, not from position; a row
                // without that tag gives null, the next line throws, and the outer catch prints it
                // without opening anything.
                CardDto cardDto = (CardDto) view.findViewById(R.id.image).getTag();
                bundle.putSerializable("details", cardDto);
                // Rejected cards only show a message and open no screen.
                if (cardDto.getCardStatus().equalsIgnoreCase("rejected")) {
                    CommonMethods.getSnackMessage_withRETRY(pendingRL, getString(R.string.rejected), "");
                } else {
                    // "PARTNER_VISIT" cards open the channel submission screen, or the profile
                    // screen for the PROFILE channel key; every other key opens the campaign
                    // submission screen. The screens get the card under "details", inside a
                    // bundle passed as "SubmissionDetails".
                    if (cardDto.getActivitykeyvalue().equalsIgnoreCase("PARTNER_VISIT")) { // IF activity is channel submission
                        String channel_key = cardDto.getChannel_key_Profile();
                        System.out.println("Channel_keValue: " + channel_key);
                        Intent intent = new Intent(activity, "PROFILE".equalsIgnoreCase(channel_key)
                                ? ProfileSubmissionActivity.class : ChannelSubmissionActivity.class);
                        intent.putExtra("SubmissionDetails", bundle);
                        startActivity(intent);
                    } else { // all other activities are campaign submissions
                        Intent intent = new Intent(activity, CampaignSubmissionActivity.class);
                        intent.putExtra("SubmissionDetails", bundle);
                        startActivity(intent);
                    }
                }
            } else {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                alertDialog.setMessage(getString(R.string.field_activity_not_started))
                        .setCancelable(false);
                alertDialog.setPositiveButton("Start",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Start goes through the location permission check and location
                                // lookup; startTheDay runs later, once runHandler sees a stored
                                // location.
                                yesButton_AlertDialog();
                                                             }
                        }).setNegativeButton("Later",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alert = alertDialog.create();
                alert.setTitle("Start your day!");
                alert.show();
                alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Input is lowercased before filtering; with no adapter, such as in the empty state,
        // nothing is filtered.
        if (cardListAdapter != null) {
            String text = s.toString().toLowerCase();
            cardListAdapter.getFilter(text, no_records_found_TV);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch on the list closes the keyboard; returning false lets the list handle the same
        // touch normally.
        CommonMethods.hideSoftKeyboard(activity);
        return false;
    }


    @Override
    public void jsonObjectResponse(JSONObject jsonObject, Dialog dialog) {
        try {
            swipeRefreshLayout.setRefreshing(false);
            if (dialog != null) {
                dialog.dismiss();
            }
            try {
                // optString gives an empty string for a missing key, so a reply without start_stop
                // or details falls through to the next check.
                if (jsonObject.optString("start_stop").equalsIgnoreCase("start")) {
                    CommonMethods.getSnackMessage(pendingRL, getString(R.string.day_started));
                } else if (!jsonObject.optString("details").equalsIgnoreCase("")) {
                    // Logout path: login opens as a new task clearing the old one, the three
                    // stored response files are deleted, login_status is written false,
                    // preferences are cleared, and this activity finishes.
                    Intent i = new Intent(activity, LoginActivity_New.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(i);
                    CommonMethods.deleteData(activity, "HistoryResponse_asd.txt");
                    CommonMethods.deleteData(activity, "offLineData_asd.dat");
                    CommonMethods.deleteData(activity, "BuilderResponse_asd.txt");
                    PreferenceConnector.writeBoolean(activity, activity.getResources().getString(R.string.login_status), false);
                    PreferenceConnector.clearData(activity);
                    activity.finish();
                } else {
                    if (jsonObject.has("cards")) {
                        // The parser is given the offline file name; a non-empty result starts the
                        // image upload and then deletes the offline file, while an empty result
                        // leaves the file in place.
                        ArrayList serviceDtoList = DashBoardJsonParser.dashboardResponseParser(jsonObject, activity, "offLineData_asd.dat");
                        System.out.println("============serviceDtoList======= : " + serviceDtoList.size());
                        if (serviceDtoList != null && serviceDtoList.size() > 0) {
                            ImagesSyncServiceRequestUtil imagesSyncSericeRequestUtil = new ImagesSyncServiceRequestUtil();
                            imagesSyncSericeRequestUtil.imageServiceRequest(serviceDtoList, activity);
                            CommonMethods.deleteData(activity, "offLineData_asd.dat");
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // The synced popup is shown whenever the reply has a cards key, even when
                        // the parsed list is empty.
                        CommonMethods.fullPopUp(activity, "", getResources().getString(R.string.data_synced), "synced");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            offlineData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResponse(VolleyError error, Dialog dialog) {
        // When the fragment is no longer attached, only the dialog is dismissed through
        // LoadingIndicator, and no fragment views or resources are touched.
        if (!isAdded()) {
            LoadingIndicator.getLoadingInstance().dismissDialog(dialog);
        }
        // While attached, the spinner stops, the dialog closes and the Volley error is shown as a
        // toast.
        if (isAdded()) {
            swipeRefreshLayout.setRefreshing(false);
            if (dialog != null) {
                dialog.dismiss();
            }
            CommonMethods.displayErrorToast(error, activity);
        }
    }

    @Override
    public void onRefresh() {
        final Handler refreshHandler = new Handler();
        // The request waits PULL_TO_REFRESH_TIME_OUT first; the isAdded check skips it if the
        // fragment was detached in the meantime.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    webServiceCall(false);
                }
            }
        }, Constants.PULL_TO_REFRESH_TIME_OUT);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.build_plan_fab:
                Intent intent = new Intent(activity, FFBuildPlanActivity.class);
                startActivity(intent);
                break;
            case R.id.back_arrow_IV:
                try {
                    // Clearing the text fires the toolbar search watcher with empty text before
                    // the search bar is hidden and the profile header restored.
                    searchtext_ET.setText("");
                    menu_search_IV.setVisibility(View.VISIBLE);
                    profile_toolbar_LL.setVisibility(View.VISIBLE);
                    search_layout_LL.setVisibility(View.GONE);
                    CommonMethods.hideSoftKeyboard(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.profile_toolbar_LL:
                Intent intent1 = new Intent(activity, ProfileDetailsActivity.class);
                startActivity(intent1);
                break;
            case R.id.menu_dots_vertical_IV:
                try {
                    popupMenuExample();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.menu_search_IV:
                try {
                    // Hides the profile header and search icon and shows the search bar;
                    // back_arrow_IV reverses all three.
                    profile_toolbar_LL.setVisibility(View.GONE);
                    search_layout_LL.setVisibility(View.VISIBLE);
                    menu_search_IV.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.menu_noti_IV:
            case R.id.notification_RL:
                try {
                    // Clearing noti_header before opening notifications makes the poll hide the
                    // dot on its next tick.
                    PreferenceConnector.writeBoolean(activity, "noti_header", false);
                    Intent in = new Intent(activity, Notifications_Activity.class);
                    startActivity(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.yesBT:
                try {
                    // Same permission-then-location path as yesButton_AlertDialog, after closing
                    // the dialog held in the dialog field.
                    dialog.dismiss();
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        checkLocationPermissions(this);
                    } else {
                        getLocation(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.NoBT:
                dialog.dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * Without fine location permission it asks through checkLocationPermissions and does not fetch
     * a location here; with it, getLocation starts the lookup that leads to startTheDay.
     */
    public void yesButton_AlertDialog() {
        try {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                checkLocationPermissions(this);
            } else {
                getLocation(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PendingIntent contentIntent;
    private NotificationCompat.Builder notificationBuilder;

    /**
     * Id passed to notify in showNotification_All_devices; posting again with the same id replaces
     * the shown notification.
     */
    private static final int NOTIFICATION_ID = 1;
    private NotificationManager notificationManager;


    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The channel id must match the one given to the builder in
            // showNotification_All_devices, or the notification has no channel on those versions.
            NotificationChannel channel = new NotificationChannel("Notification Channel", name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getActivity().getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Posts an ongoing notification that is not auto-cancelled; tapping it opens FFMainActivityNew
     * in a fresh task. FLAG_IMMUTABLE is required for PendingIntents on newer Android versions.
     */
    public void showNotification_All_devices() {

        Intent intent = new Intent(getActivity(), FFMainActivityNew.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getActivity(), "Notification Channel")
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setTicker(getResources().getString(R.string.app_name))
                .setContentTitle("New notification")
                .setContentText("Your day activity started")
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(false)
                .setOngoing(true);
        // Both branches set the same small icon; only the accent colour depends on the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.drawable.pando_noti_small);
            mBuilder.setColor(getResources().getColor(R.color.ikea_blue));
        } else {
            mBuilder.setSmallIcon(R.drawable.pando_noti_small);
        }

        notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);

        // Send the notification to the system.
        notificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    /**
     * Also notifies with id 1, the same id as NOTIFICATION_ID, so on one device it replaces the
     * notification posted by showNotification_All_devices; the id is saved as noti_id.
     */
    public void showNotifications() {
        try {
            Bitmap notificationLargeIconBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.pando_noti_small);
            intent = new Intent(activity, FFMainActivityNew.class);
            contentIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            int id = 1;
            PreferenceConnector.writeInteger(activity, "noti_id", id);
            notificationBuilder = new NotificationCompat.Builder(activity);
            notificationBuilder.setOngoing(true);
            notificationBuilder.setAutoCancel(false)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.slide_filled_new)
                    .setLargeIcon(notificationLargeIconBitmap)
                    .setTicker("FieldApp")
                    .setContentTitle("FieldApp Notification")
                    .setContentText("Your day activity started")
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                    .setContentIntent(contentIntent)
                    .setContentInfo("Info");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setSmallIcon(R.drawable.pando_noti_small);
                notificationBuilder.setColor(getResources().getColor(R.color.ikea_blue));
            } else {
                notificationBuilder.setSmallIcon(R.drawable.pando_noti_small);
            }

            notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(id, notificationBuilder.build());
            // Stores the string form of the built notification under the data preference.
            PreferenceConnector.writeString(activity, "data", notificationBuilder.build().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The host activity must be FFMainActivityNew for the casts. With location on, the activity's
     * location handler starts and a LocationResponder reports back to this fragment's
     * IOnLocationChangeListener methods; with location off, the stored location is cleared and the
     * handler starts without a responder.
     */
    public void getLocation(Context context) {
        if (CommonMethods.getLocationMode(context) != Settings.Secure.LOCATION_MODE_OFF) {
            ((FFMainActivityNew) activity).locationHandler.startLocationRequest();
            ((FFMainActivityNew) activity).locationHandler.onStart();
            LocationResponder responder = new LocationResponder(activity, FFPendingCardsFragment.this);
            responder.post(responder.getLocationRunnable());
            System.out.println("**********Calling LocationResponser in getLocation**********");
        } else {
            try {
                appStorage.setLocation(null);
                ((FFMainActivityNew) activity).locationHandler.startLocationRequest();
                ((FFMainActivityNew) activity).locationHandler.onStart();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a start record from the location field, marks the day as started, posts the ongoing
     * notification and saves the start position and times, then sends the record online or stores
     * it offline. If location is null the inner catch skips the remaining setup, including
     * start_status, yet the record is still sent or stored.
     */
    public void startTheDay() {
        try {
            StartStopDto startStopDto = new StartStopDto();
            startStopDto = new StartStopDto();
            startStopDto.setLocationTimeStamp(Calendar.getInstance().getTimeInMillis() + "");
            System.out.println("****************Location Timestamp in Start**************");
            try {
                startStopDto.setActionType(getString(R.string.start));
                startStopDto.setLatPosition(location.getLatitude() + "");
                startStopDto.setLongPosition(location.getLongitude() + "");
                startStopDto.setPreviousLatPosition("0");
                startStopDto.setPreviousLongPosition("0");
                startStopDto.setLocationTimeStamp(Calendar.getInstance().getTimeInMillis() + "");
                // Each start gets the next stored order number; for example a stored 4 gives the
                // record unique id "5" and writes 5 back.
                int unique_id = PreferenceConnector.readInteger(activity, "orderId", 0);
                unique_id = unique_id + 1;
                startStopDto.setUniqueId(unique_id + "");
                PreferenceConnector.writeInteger(activity, "orderId", unique_id);
                startStopDto.setSyncStatus(getString(R.string.false_status));
                startStopDto.setStartTime("");
                // Setting start_status is what lets onItemClick open cards and makes sign out ask
                // for the day to be stopped.
                PreferenceConnector.writeBoolean(activity, getString(R.string.start_status), true);

                createNotificationChannel();
                showNotification_All_devices();

                PreferenceConnector.writeString(activity, getString(R.string.previousLatPosition), startStopDto.getLatPosition());
                PreferenceConnector.writeString(activity, getString(R.string.previousLongPosition), startStopDto.getLongPosition());
                PreferenceConnector.writeString(activity, getString(R.string.previousStartTime), startStopDto.getLocationTimeStamp());
                PreferenceConnector.writeString(activity, getString(R.string.startTime), startStopDto.getLocationTimeStamp());
                LoggedinCompanyIdDAO.getInstance().getCompanyIdsListForLoggedin(DatabaseContext.getDBObject(1));

                try {
                    // Formats now and now plus 60 s as HH:mm:ss and parses both back; for 10:15:30
                    // and 10:16:30 this gives 60000 ms, 60 s, 1 min, 0 h and 0 days. Near midnight
                    // the later string wraps: 23:59:30 and 00:00:30 give -86340000 ms.
                    Calendar cal = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                    String time = sdf.format(cal.getTime());
                    cal.add(Calendar.SECOND, 60);
                    String laterTime = sdf.format(cal.getTime());
                    time1 = sdf.parse(time);
                    time2 = sdf.parse(laterTime);
                    //gets the time difference between the 2 values in milliseconds
                    milliSeconds = time2.getTime() - time1.getTime();
                    //converts milliseconds to seconds
                    seconds = TimeUnit.MILLISECONDS.toSeconds(milliSeconds);
                    //converts milliseconds to minutes
                    minutes = TimeUnit.MILLISECONDS.toMinutes(milliSeconds);
                    //converts milliseconds to hours
                    hours = TimeUnit.MILLISECONDS.toHours(milliSeconds);
                    //converts milliseconds to Days
                    days = TimeUnit.MILLISECONDS.toDays(milliSeconds);
                    System.out.println("*********--MilliSeconds--********** : " + milliSeconds);
                    System.out.println("**********--Seconds--************** : " + seconds);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The start and stop buttons are static fields of FFMainActivityNew, so this reaches
            // them without a reference to the activity.
            FFMainActivityNew.start_fab.setClickable(true);
            FFMainActivityNew.stop_fab.setClickable(true);

            // Swaps the buttons so stop is shown, now that start_status is true.
            startStopStatusFragment();


            // Offline, the record is kept through StartStopDAO, where checkOfflineData counts it
            // as pending offline data.
            if (CommonMethods.isNetworkAvailable(activity)) {
                String accessToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
                JSONObject jsonObject = DashBoardJsonBuilder.geoLocationJsonBuilder(startStopDto, activity);
                System.out.println("+++++++++++jsonObject++++++++++++ : "+jsonObject);
                VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST,
                        activity, DashBoardJsonBuilder.geoLocationJsonBuilder(startStopDto, activity), FFPendingCardsFragment.this, getResources().getString(R.string.common_url) + getResources().getString(R.string.start_stop_url) + accessToken, getResources().getString(R.string.loading_text)));
            } else {
                StartStopDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), startStopDto);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Polls appStorage for a location every 400 ms until one exists, then calls startTheDay once
     * and removes and nulls handler so polling ends. Missing both location permissions returns
     * before that cleanup, so handler is left set.
     */
    private void runHandler() {
        checkLocationRunnable = new Runnable() {
            @Override
            public void run() {
                location = appStorage.getLocation();
                if (location == null && handler != null) {
                    // If handler has been nulled while the location is still missing, the else
                    // branch runs with no location and startTheDay is skipped.
                    handler.postDelayed(this, 400);
                } else {
                    try {
                        location = appStorage.getLocation();
                        if (location != null) {
                            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

                            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            startTheDay();

                        }
                        if (handler != null) {
                            handler.removeCallbacks(checkLocationRunnable);
                            handler = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        handler = new Handler();
        handler.post(checkLocationRunnable);
    }

    /**
     * A failed lookup does nothing, so the day stays unstarted until the user tries again.
     */
    @Override
    public void onLocationRetrievalFailed() {
    }

    @Override
    public void onLocationReceived(Location location) {
        // The passed location is not read; runHandler reads the stored location from appStorage
        // instead.
        runHandler();
    }

    @Override
    public void onDestroyView() {
        // The notification poll is cancelled before the view goes away, since it writes to
        // noti_round_IV.
        if (notiHandler != null) {
            notiHandler.removeCallbacksAndMessages(null);
            notiHandler = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        try {
            // An exception from the superclass resume is printed instead of crashing the fragment.
            super.onResume();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows stop and hides start when start_status is set, and the reverse otherwise; each pair is
     * wrapped so a missing static button is only printed.
     */
    public void startStopStatusFragment() {

        boolean start_status = PreferenceConnector.readBoolean(activity, getString(R.string.start_status), false);

        if (start_status) {
            try {
                FFMainActivityNew.start_fab.setVisibility(View.GONE);
                FFMainActivityNew.stop_fab.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            try {
                FFMainActivityNew.start_fab.setVisibility(View.VISIBLE);
                FFMainActivityNew.stop_fab.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
