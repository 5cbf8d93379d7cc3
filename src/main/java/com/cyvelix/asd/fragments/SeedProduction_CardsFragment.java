/*
 * Shows the seed-production dashboard, with a hybrid list and a village list drawn from the local
 * database, plus toolbar actions for search, notifications, profile, sync and sign-out. When a
 * network is available, creation posts the dashboard request, and jsonObjectResponse stores the
 * reply through the parser before hybrid_data_Offline redraws from the database; offline, the
 * stored rows are drawn at once. The same callback also handles start-of-day, sync and sign-out
 * replies, telling them apart by which keys the JSON carries. Starting the day runs as a chain:
 * permission check, getLocation, onLocationReceived, runHandler polling the stored location, then
 * startTheDay posting or storing the record. A one-second self-reposting runnable mirrors a stored
 * flag onto the notification badge until onDestroyView removes it.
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
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.CardListAdapter;
import com.cyvelix.asd.adapters.SeedprodVillageAdapter;
import com.cyvelix.asd.adapters.SeedprodhybridAdapter;
import com.cyvelix.asd.asd.AboutActivity;
import com.cyvelix.asd.asd.BaseActivity;
import com.cyvelix.asd.asd.ChangePasswordActivityt;
import com.cyvelix.asd.asd.FFBuildPlanActivity;
import com.cyvelix.asd.asd.FFMainActivityNew;
import com.cyvelix.asd.asd.LoginActivity_New;
import com.cyvelix.asd.asd.Notifications_Activity;
import com.cyvelix.asd.asd.ProfileDetailsActivity;
import com.cyvelix.asd.dao.LoggedinCompanyIdDAO;
import com.cyvelix.asd.dao.PendingCardDAO;
import com.cyvelix.asd.dao.SeedProd_Hybrid_DAO;
import com.cyvelix.asd.dao.SeedProd_Village_DAO;
import com.cyvelix.asd.dao.StartStopDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CardDto;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.SeedproHybridResponseDTO;
import com.cyvelix.asd.dto.SeedprodVillageResponseDTO;
import com.cyvelix.asd.dto.StartStopDto;
import com.cyvelix.asd.dto.ServiceDetailsDTO;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.enums.DashboardButtonEnum;
import com.cyvelix.asd.jsonbuilders.DashBoardJsonBuilder;
import com.cyvelix.asd.jsonbuilders.UserJsonBuilder;
import com.cyvelix.asd.jsonparsers.DashBoardJsonParser;
import com.cyvelix.asd.jsonparsers.SeedProd_db_topwidget_Parser;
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
 * The class implements several listener interfaces so views, the location responder and Volley
 * requests can all report back to this one instance. Every network request started here passes
 * this fragment as its callback.
 */
public class SeedProduction_CardsFragment extends BaseFragment implements TextWatcher,
        IOnLocationChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener,
        View.OnClickListener, JsonResponse,SwipeRefreshLayout.OnRefreshListener,ServiceJsonResponse{
    private ListView cardsList;
    public boolean TEST = true;
    /**
     * This is the adapter over cardDtoDBArrayList for the plan cards. It is null after noRecords
     * has run, so both search watchers check it before filtering.
     */
    private CardListAdapter cardListAdapter;
    private EditText searchET;
    RelativeLayout pendingRL;
    private RelativeLayout searchRL;
    private Dialog dialog;
    private TextView noRecordsTV;
    private TextView no_records_found_TV;
    /**
     * This is the backing list of cardListAdapter. setAdapter appends to it and getList replaces
     * its contents in place, so the adapter sees changes through notifyDataSetChanged rather than
     * through a new list object.
     */
    private ArrayList<CardDto> cardDtoDBArrayList = new ArrayList<>();
    /**
     * The pager is set from outside through setViewPagerAdapter. updateList reads its content
     * description as the tab tag, so that method needs this set first.
     */
    private ViewPager viewPager;
    private String fragmentName = "";
    private Footer footer;
    private SwipeRefreshLayout swipeRefreshLayout;
    private boolean serviceHitStatus;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    ActionBar actionBar = null;
    Toolbar toolbar;
    ImageView menu_dots_vertical_IV,menu_search_IV,menu_noti_IV,noti_round_IV,back_arrow_IV;
    private Intent intent;
    private NotificationCompat.Builder notificationBuilder;
    private PendingIntent contentIntent;
    private NotificationManager notificationManager;
    private Runnable checkLocationRunnable;
    EditText searchtext_ET;
    LinearLayout search_layout_LL,main_LL,no_records_LL;
    RelativeLayout notification_RL;
    FloatingActionButton build_plan_fab;
    /**
     * Holds the number of offline history records read at the last sign-out attempt. A non-zero
     * value blocks sign-out until the data is synced.
     */
    int offline_size = 0;
    AlertDialog.Builder builder;
    TextView profile_name_TV,profile_headquarter_name_TV,txt_hybrid,txt_village;
    View txt_hybrid_view,txt_village_view;
    ListView listview_hybrid;
    ListView samplelistlistview_village;
    /**
     * The handler is created in onCreate and replaced in runHandler. The location poll sets it to
     * null when it finishes, and the poll only re-posts while it is non-null, so nulling it also
     * ends polling.
     */
    public Handler handler = null;
    /**
     * This handler is kept separate from handler so the badge poll can be cancelled in
     * onDestroyView without touching the location poll.
     */
    private final Handler notiBadgeHandler = new Handler();
    LinearLayout profile_toolbar_LL;

    /**
     * Both lists are replaced wholesale on each database read in hybrid_data_Offline and
     * Village_data_offline, never appended to.
     */
    ArrayList<SeedproHybridResponseDTO> seedproHybridResponseDTOArrayList=new ArrayList<>();
    ArrayList<SeedprodVillageResponseDTO> seedproVillageResponseDTOArrayList=new ArrayList<>();
    SearchView.OnQueryTextListener queryTextListener;
    SearchView searchView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialzeAnalytics(getString(R.string.plans_screen));
        setHasOptionsMenu(true);
        // A no-argument Handler binds to the current thread's looper, and onCreate runs on the
        // main thread, so runnables posted here update views safely on the UI thread.
        handler = new Handler();
    }
    @Override
    public View getLayoutView(final LayoutInflater inflater, final ViewGroup container) {
        return inflater.inflate(R.layout.seedprod_dashboard_layout, container, false);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutView(inflater,container);

        // The toolbar is installed as the support action bar before actionBar is read, because
        // getSupportActionBar returns the bar set here.
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        actionBar = activity.getSupportActionBar();
        setHasOptionsMenu(true);
        profile_toolbar_LL=view.findViewById(R.id.profile_toolbar_LL);
        // Both values default to an empty string when nothing is stored. If
        // CommonMethods.stringValidation rejects the headquarters value, that line is hidden
        // rather than shown blank.
        String first_name = PreferenceConnector.readString(activity, "first_name", "");
        String headquater = PreferenceConnector.readString(activity, "head_quarters", "");

        profile_toolbar_LL.setOnClickListener(this);
        profile_name_TV=view.findViewById(R.id.profile_name_TV);
        pendingRL=view.findViewById(R.id.pendingRL);
        build_plan_fab=view.findViewById(R.id.build_plan_fab);
        build_plan_fab.setOnClickListener(this);
        profile_headquarter_name_TV=view.findViewById(R.id.profile_headquarter_name_TV);
        profile_name_TV.setText(first_name);
        if (!CommonMethods.stringValidation(headquater)){
            profile_headquarter_name_TV.setVisibility(View.GONE);
        }else {
            profile_headquarter_name_TV.setText(headquater);
        }
        main_LL = (LinearLayout) view.findViewById(R.id.main_LL);

        cardsList = (ListView) view.findViewById(R.id.cardsListViewId);
        noRecordsTV = (TextView) view.findViewById(R.id.noRecordsTVId);
        no_records_found_TV = (TextView) view.findViewById(R.id.no_records_found_TV);
        // searchET reports typing to this fragment's onTextChanged, which filters the plan-card
        // adapter.
        searchET = (EditText) view.findViewById(R.id.search_listview);
        searchET.setHint("Search");
        searchET.addTextChangedListener(this);

        menu_dots_vertical_IV=(ImageView)view.findViewById(R.id.menu_dots_vertical_IV);
        menu_search_IV=(ImageView)view.findViewById(R.id.menu_search_IV);
        menu_noti_IV=(ImageView)view.findViewById(R.id.menu_noti_IV);
        noti_round_IV=(ImageView)view.findViewById(R.id.noti_round_IV);
        back_arrow_IV=(ImageView)view.findViewById(R.id.back_arrow_IV);
        search_layout_LL=(LinearLayout)view.findViewById(R.id.search_layout_LL);
        notification_RL=(RelativeLayout)view.findViewById(R.id.notification_RL);
        searchtext_ET = (EditText) view.findViewById(R.id.searchtext_ET);
        searchRL = (RelativeLayout) view.findViewById(R.id.searchRL);
        notification_RL.setOnClickListener(this);
        // Panning keeps the window size fixed when the soft keyboard opens, so the content is
        // shifted rather than resized.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        menu_dots_vertical_IV.setOnClickListener(this);
        menu_search_IV.setVisibility(View.VISIBLE);
        menu_search_IV.setOnClickListener(this);
        menu_noti_IV.setOnClickListener(this);
        back_arrow_IV.setOnClickListener(this);

        listview_hybrid=(ListView)view.findViewById(R.id.listview_hybrid);
        samplelistlistview_village=(ListView)view.findViewById(R.id.samplelistlistview_village);
        txt_hybrid=(TextView)view.findViewById(R.id.txt_hybrid);
        txt_village=(TextView)view.findViewById(R.id.txt_village);
        no_records_LL=(LinearLayout)view.findViewById(R.id.no_records_LL);
        txt_hybrid_view=view.findViewById(R.id.txt_hybrid_view);
        txt_village_view=view.findViewById(R.id.txt_village_view);

        // Both seed lists send item clicks to onItemClick, which takes no action.
        listview_hybrid.setOnItemClickListener(this);
        samplelistlistview_village.setOnItemClickListener(this);

        // Each tab shows its own list and underline, then reloads that list from the database. The
        // reload can still hide both lists and show no_records_LL when the table is empty.
        txt_hybrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listview_hybrid.setVisibility(View.VISIBLE);
                samplelistlistview_village.setVisibility(View.GONE);
                txt_village_view.setVisibility(View.GONE);
                txt_hybrid_view.setVisibility(View.VISIBLE);
                hybrid_data_Offline();
            }
        });

        txt_village.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listview_hybrid.setVisibility(View.GONE);
                samplelistlistview_village.setVisibility(View.VISIBLE);
                txt_village_view.setVisibility(View.VISIBLE);
                txt_hybrid_view.setVisibility(View.GONE);
                Village_data_offline();
            }
        });

        // Online, the hybrid list is drawn only after the server reply has been parsed into the
        // database in jsonObjectResponse. Offline, the last stored hybrid rows are shown at once.
        if (CommonMethods.isNetworkAvailable(getActivity())){
            seedprodList();
        }else {
            hybrid_data_Offline();
        }

        try {
            final int delay = 1000; //milliseconds

            // Polls the notification flag every second to show or hide the badge dot
            notiBadgeHandler.postDelayed(new Runnable() {
                public void run() {
                    // The flag is cleared in onClick when the user opens notifications, so the dot
                    // disappears on the next one-second run after that.
                    boolean notifications = PreferenceConnector.readBoolean(activity, "noti_header", false);
                    if (notifications) {
                        noti_round_IV.setVisibility(View.VISIBLE);
                    } else {
                        noti_round_IV.setVisibility(View.GONE);
                    }
                    // Posting itself again is what repeats the check; onDestroyView removes it.
                    notiBadgeHandler.postDelayed(this, delay);
                }
            }, delay);
        }catch (Exception e){
            e.printStackTrace();
        }

        // The toolbar search box filters the same plan-card adapter as searchET, lowercasing the
        // query first. Nothing happens while no adapter is bound.
        searchtext_ET.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (cardListAdapter != null) {
                    cardListAdapter.getFilter(s.toString().toLowerCase(),no_records_found_TV);
                }
            }
        });


        return view;
    }
    /**
     * Posts a payload built by DashBoardJsonBuilder.seedprolist from the stored user id (0 if
     * absent) and the offline file name. It goes to the seed-production dashboard URL with the
     * access token appended. The reply reaches jsonObjectResponse, which recognises it by its
     * village_unique_details key.
     */
    private void seedprodList(){
        if (CommonMethods.isNetworkAvailable(getActivity())){
            int userId = PreferenceConnector.readInteger(activity, "id", 0);
            JSONObject jsonObject = DashBoardJsonBuilder.seedprolist(String.valueOf(userId), activity, "offLineData_asd.dat");
            // The access token defaults to an empty string, in which case the URL ends right after
            // the endpoint path.
            String access_token = PreferenceConnector.readString(getActivity(), getResources().getString(R.string.access_token), "");
            System.out.println("_____jsonObject______ : " + jsonObject);
            VolleyInstance.getInstance(getActivity()).
                    addToRequestQueue(JsonRequest.getInstance().initiateRequest
                            (Request.Method.POST, getActivity(), jsonObject, this,
                                    getResources().getString(R.string.common_url) + getResources().getString(R.string.seedproductiondashboard)
                                            +access_token,getResources().getString(R.string.loading_text)));
        }
    }

    //region Offline Data
    public void hybrid_data_Offline() {
        // Reads every stored hybrid row through database object 1 and binds a new adapter. The
        // village list is hidden on both branches, so this call always leaves the hybrid view in
        // front.
        seedproHybridResponseDTOArrayList = SeedProd_Hybrid_DAO.getInstance().getseedprod_hybrid(DatabaseContext.getDBObject(1));
        // An empty result shows no_records_LL and hides both lists instead of binding an empty
        // adapter.
        if (seedproHybridResponseDTOArrayList.size() <= 0) {
            no_records_LL.setVisibility(View.VISIBLE);
            listview_hybrid.setVisibility(View.GONE);
            samplelistlistview_village.setVisibility(View.GONE);
        } else {
            no_records_LL.setVisibility(View.GONE);
            listview_hybrid.setVisibility(View.VISIBLE);
            samplelistlistview_village.setVisibility(View.GONE);
            // A new adapter is built on each call instead of updating the old one, so the method
            // can be called again after every parse or tab switch.
            SeedprodhybridAdapter seedprodhybridAdapter=new SeedprodhybridAdapter(seedproHybridResponseDTOArrayList,getActivity());
            listview_hybrid.setAdapter(seedprodhybridAdapter);
        }

    }

    public void Village_data_offline() {
        // This mirrors hybrid_data_Offline for the village table. Here the hybrid list is hidden
        // on both branches.
        seedproVillageResponseDTOArrayList = SeedProd_Village_DAO.getInstance().getseedprod_village(DatabaseContext.getDBObject(1));
        if (seedproVillageResponseDTOArrayList.size() <= 0) {
            no_records_LL.setVisibility(View.VISIBLE);
            listview_hybrid.setVisibility(View.GONE);
            samplelistlistview_village.setVisibility(View.GONE);
        } else {
            no_records_LL.setVisibility(View.GONE);
            listview_hybrid.setVisibility(View.GONE);
            samplelistlistview_village.setVisibility(View.VISIBLE);
            SeedprodVillageAdapter seedprodVillageAdapter=new SeedprodVillageAdapter(seedproVillageResponseDTOArrayList,getActivity());
            samplelistlistview_village.setAdapter(seedprodVillageAdapter);
        }
    }

    /**
     * Removes any existing badge first, so repeated calls with new values leave a single badge on
     * the item. The badge is inflated without attaching it and then appended as the item view's
     * last child.
     */
    public static void showBadge(Context context, BottomNavigationView
            bottomNavigationView, int itemId, String value) {
        removeBadge(bottomNavigationView, itemId);
        BottomNavigationItemView itemView = bottomNavigationView.findViewById(itemId);
        View badge = LayoutInflater.from(context).inflate(R.layout.badge_layout, bottomNavigationView, false);
        TextView text = badge.findViewById(R.id.badge_text_view);
        text.setText(value);
        itemView.addView(badge);
    }

    /**
     * Treats a third child of the item view as the badge added by showBadge and removes it at
     * index 2. With any other child count nothing is removed, so calling this on an item without a
     * badge does nothing.
     */
    public static void removeBadge(BottomNavigationView bottomNavigationView, int itemId) {
        BottomNavigationItemView itemView = bottomNavigationView.findViewById(itemId);
        if (itemView.getChildCount() == 3)
            itemView.removeViewAt(2);
    }

    /**
     * Shows the overflow menu anchored to the three-dot icon. Every branch, including the default,
     * returns true, so the popup consumes each click.
     */
    private void popupMenuExample() {
        PopupMenu popupMenu = new PopupMenu(activity, menu_dots_vertical_IV);
        popupMenu.getMenuInflater().inflate(R.menu.menu_search, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.sync_data_options_menu:
                        // Sync runs the online or offline path of syncDB_offline, depending on
                        // connectivity.
                        syncDB_offline();
                        return true;
                    case R.id.about_options_menu:
                        Intent i3 = new Intent(activity, AboutActivity.class);
                        startActivity(i3);
                        return true;
                    case R.id.change_password_options_menu:
                        Intent i2 = new Intent(activity, ChangePasswordActivityt.class);
                        startActivity(i2);
                        return true;
                    // Sign-out is checked in order: a started day, then no network, then unsynced
                    // offline history. Only when all three pass is the confirmation dialog shown.
                    case R.id.sign_out_options_menu:
                        try {
                            // If reading the offline file throws, offline_size keeps the value
                            // from an earlier attempt (0 on the first), and the check below uses
                            // that older count.
                            ArrayList<HistoryCardsDto> historyCardsDtos = ((BaseActivity) activity).getOfflineData("offLineData_asd.dat");
                            offline_size = historyCardsDtos.size();
                            System.out.println("offline_data_size() +++++ : " + offline_size);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // startTheDay sets start_status to true, so sign-out stays blocked until
                        // the day is stopped elsewhere.
                        if (PreferenceConnector.readBoolean(getContext(), getString(R.string.start_status), false)) {
                            try {
                                Thread.sleep(300);
                            } catch (InterruptedException e1) {
                                e1.printStackTrace();
                            }
                            CommonMethods.getSnackMessage_withRETRY(pendingRL, getString(R.string.please_stop_day_activity), "OK");
                        } else if (!CommonMethods.isNetworkAvailable(getActivity())) {
                            CommonMethods.getSnackMessage_withRETRY(pendingRL, getString(R.string.no_network_available_signout), "");
                        } else if (offline_size != 0) {
                            CommonMethods.getSnackMessage_withRETRY(pendingRL, "Sync your data for signout", "");
                        } else {
                            // The dialog is not cancelable, so only Yes or No closes it; Yes goes
                            // on to signout.
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setMessage("Do you want to sign out ?").setCancelable(
                                    false);

                            builder.setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            signout();
                                        }
                                    }).setNegativeButton("No",

                                    new DialogInterface.OnClickListener() {


                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();

                                        }
                                    });

                            AlertDialog alert = builder.create();
                            alert.setTitle("Sign out");
                            alert.show();
                            alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                        }
                        return true;

                    default:
                        return true;
                }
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
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the stored login user name, password and device identifier to the sign-in URL, built
     * by the login JSON builder with a fourth argument of "0". The noti preference is cleared
     * before sending. The reply reaches jsonObjectResponse, where a non-empty details field clears
     * local data and returns to the login screen.
     */
    public void signout() {
        if (CommonMethods.isNetworkAvailable(getActivity())){
            String deviceToken = PreferenceConnector.readString(activity, getString(R.string.device_identifier), "");
            String logInUsername = PreferenceConnector.readString(activity, activity.getResources().getString(R.string.login_user_name), "");
            String logInPassword = PreferenceConnector.readString(activity, activity.getResources().getString(R.string.login_password), "");
            PreferenceConnector.writeBoolean(activity, "noti", false);
            JSONObject jsonObject = UserJsonBuilder.loginJsonBuilder(logInUsername, logInPassword, deviceToken, "0");
            VolleyInstance.getInstance(activity).
                    addToRequestQueue(JsonRequest.getInstance().initiateRequest
                            (Request.Method.POST, getActivity(), jsonObject, this,
                                    getResources().getString(R.string.common_url) + getResources().getString(R.string.singin_url)
                                    , getResources().getString(R.string.loading_text)));
        }else {
            CommonMethods.getSnackMessage_withRETRY(pendingRL, getString(R.string.no_network_available_signout),"");
        }

    }

    /**
     * Online, posts the date payload built from the offline file to the sync URL with the access
     * token; a reply that carries cards is parsed in jsonObjectResponse. Offline, it recomputes
     * today's and this week's card counts from the local database, stores them as preference
     * strings, and tells the user there is no network.
     */
    public void syncDB_offline() {

        if (CommonMethods.isNetworkAvailable(activity)) {
            PendingCardDAO.getInstance().getOffLineList(DatabaseContext.getDBObject(1));
            JSONObject jsonObject;
            if (activity != null) {
                ((BaseActivity) activity).getOfflineData("offLineData_asd.dat");
            }
            StartStopDAO.getInstance().startStopDtoList(DatabaseContext.getDBObject(1));
            FavouritesManager.isHavingOfflineFev(activity);
            jsonObject = DashBoardJsonBuilder.dateJsonBuilder(activity, "offLineData_asd.dat");
            String access_token = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
            System.out.println("_____jsonObject______ : " + jsonObject);
            VolleyInstance.getInstance(activity).
                    addToRequestQueue(JsonRequest.getInstance().initiateRequest
                            (Request.Method.POST, activity, jsonObject, this,
                                    getResources().getString(R.string.common_url) + getResources().getString(R.string.syncdb_offline)
                                            + access_token, getResources().getString(R.string.loading_text)));

        } else {
            try {
                String currentDate = CommonMethods.getCurrentDate(activity);
                // Keeps the first ten characters of the current date string as the day key for the
                // TODAY count. A shorter string throws, which is caught below and leaves both
                // stored counts unchanged.
                String todayDate = currentDate.substring(0, 10);
                // Todays Cards Count
                int todayCardsCount = PendingCardDAO.getInstance().
                        getCardsListCount(activity, DatabaseContext.getDBObject(1), todayDate, "", DashboardButtonEnum.TODAY);

                long currentTimeInMillsec = CommonMethods.networkTime(activity);
                Date dateObj = new Date(currentTimeInMillsec);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(dateObj);
                // Moves back to the first day of the week. On a Wednesday, DAY_OF_WEEK is 4, so 3
                // days are subtracted to reach Sunday, and the range then runs from that Sunday to
                // the Sunday seven days later.
                calendar.add(Calendar.DAY_OF_WEEK,-(calendar.get(Calendar.DAY_OF_WEEK) - 1));
                String fromDate = CommonMethods.getDate(calendar.getTimeInMillis(), getString(R.string.reverse_date_format));
                // Calendar is lenient by default, so adding 7 to DATE past the end of the month
                // rolls into the next month.
                calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 7);
                String endDate = CommonMethods.getDate(calendar.getTimeInMillis(), getString(R.string.reverse_date_format));
                // Weeks Cards Count
                int weeksCardsCount = PendingCardDAO.getInstance().
                        getCardsListCount(activity, DatabaseContext.getDBObject(1)
                                , fromDate, endDate, DashboardButtonEnum.WEEK);

                // A count of -1 is not written, so the previously stored value stays in place.
                if (todayCardsCount != -1) {
                    PreferenceConnector.writeString(activity, "p_count", todayCardsCount + "");
                }
                if (weeksCardsCount != -1) {
                    PreferenceConnector.writeString(activity, "w_count", weeksCardsCount + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            CommonMethods.getSnackMessage_withRETRY(pendingRL, getString(R.string.no_network_available),"");
        }

    }
    /**
     * Posts the date payload built from the offline file to the map-locations URL with the access
     * token, through VolleyServiceRequest rather than JsonRequest. Only onRefresh calls it.
     */
    private void webServiceCall(boolean dialogStatus) {
        if (CommonMethods.isNetworkAvailable(activity)) {
            JSONObject jsonObject;
            jsonObject = DashBoardJsonBuilder.dateJsonBuilder(activity, "offLineData_asd.dat");
            String access_token = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
            System.out.println("======== Syncdb/offline calling in sync Data ======= : " + jsonObject);
            VolleyInstance.getInstance(activity).
                    addToRequestQueue(VolleyServiceRequest.getInstance().
                            initiateRequest
                                    (activity, Request.Method.POST, jsonObject,
                                            this, getResources().getString(R.string.common_url) +
                                                    getResources().getString(R.string.map_locations_url) +
                                                    access_token
                                    ));
        }
    }
    /**
     * Stores the pager whose content description updateList later uses as the tab tag.
     */
    public void setViewPagerAdapter(ViewPager viewPager) {
        this.viewPager = viewPager;
    }
    /**
     * The backing list is cleared before setAdapter refills it, because setAdapter only appends.
     * Without the clear, every card would appear once more on each refresh.
     */
    private void offlineData() {
        cardDtoDBArrayList.clear();
        setAdapter();
    }
    /**
     * Loads all PLANS cards with empty date bounds and binds a new CardListAdapter over the shared
     * list. With no cards it calls noRecords, which drops the adapter so later filter calls are
     * skipped.
     */
    public void setAdapter() {
        this.cardDtoDBArrayList.addAll(PendingCardDAO.getInstance().
                getCardsList(activity, DatabaseContext.getDBObject(1),
                        "", "", DashboardButtonEnum.PLANS));
        if (cardDtoDBArrayList != null && cardDtoDBArrayList.size() != 0) {
            havingRecords();
            if (cardListAdapter != null) {
                cardListAdapter = null;
            }
            // A fresh adapter wraps the same cardDtoDBArrayList, so getList can later refresh it
            // in place.
            this.cardListAdapter = new CardListAdapter(getActivity(), R.id.cardsListViewId, cardDtoDBArrayList);
            if (cardListAdapter != null) {
                cardsList.setAdapter(this.cardListAdapter);
            }
        } else {
            noRecords();
        }
    }
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }
    @Override
    public void afterTextChanged(Editable s) {
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    /**
     * Posts to a Handler on the calling thread's looper, so the refresh runs after the current
     * message. The pager's content description selects TODAY, WEEK or TOTAL, and a missing or
     * empty tag falls back to TOTAL. Any exception inside is caught and printed.
     */
    public void updateList() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    String currentDate = CommonMethods.getCurrentDate(activity);
                    String todayDate = currentDate.substring(0, 10);
                    if (viewPager.getContentDescription() != null &&
                            viewPager.getContentDescription().toString() != null &&
                            !viewPager.getContentDescription().toString().equalsIgnoreCase("")) {
                        String tag = viewPager.getContentDescription().toString();
                        ArrayList<CardDto> cardDtos;
                        // A tag other than the three cases matches nothing, so no list is loaded,
                        // but the tag is still reset below.
                        switch (tag) {

                            case "TODAY":
                                cardDtos = PendingCardDAO.getInstance().
                                        getCardsList(activity, DatabaseContext.getDBObject(1),
                                                todayDate, "", DashboardButtonEnum.TODAY);
                                getList(cardDtos);

                                break;

                            case "WEEK":
                                // This uses the same week range as the offline branch of
                                // syncDB_offline: from the Sunday of the current week to seven
                                // days later, in the reverse date format.
                                long currentTimeInMillsec = CommonMethods.networkTime(activity);
                                Date dateObj = new Date(currentTimeInMillsec);
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(dateObj);
                                calendar.add(Calendar.DAY_OF_WEEK,-(calendar.get(Calendar.DAY_OF_WEEK) - 1));
                                String fromDate = CommonMethods.getDate(calendar.getTimeInMillis(), getString(R.string.reverse_date_format));
                                calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 7);
                                String endDate = CommonMethods.getDate(calendar.getTimeInMillis(), getString(R.string.reverse_date_format));

                                cardDtos = PendingCardDAO.getInstance().
                                        getCardsList(activity, DatabaseContext.getDBObject(1),
                                                fromDate, endDate, DashboardButtonEnum.WEEK);

                                getList(cardDtos);

                                break;

                            case "TOTAL":

                                offlineData();
                                break;
                        }
                    } else {

                        offlineData();
                    }
                    // The tag is reset after every run, so the next call shows all plans unless
                    // the pager's description is set again.
                    viewPager.setContentDescription("TOTAL");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Replaces the contents of the list the adapter already wraps, so it expects setAdapter to
     * have bound cardListAdapter first. A null or empty result goes to noRecords instead.
     */
    private void getList(List cardDtos) {
        if (cardDtos != null && cardDtos.size() > 0) {
            havingRecords();
            cardDtoDBArrayList.clear();
            cardDtoDBArrayList.addAll(cardDtos);
            cardListAdapter.notifyDataSetChanged();
        } else
            noRecords();
    }
    /**
     * Clears and drops the adapter so both search watchers stop filtering, and hides the search
     * row. The visibility of cardsList and noRecordsTV is not changed here.
     */
    private void noRecords() {
        if (cardListAdapter != null) {
            cardListAdapter.clear();
            cardListAdapter = null;
        }
        searchRL.setVisibility(View.GONE);
    }
    /**
     * Shows the card list and hides the no-records text and the search row.
     */
    private void havingRecords() {
        cardsList.setVisibility(View.VISIBLE);
        noRecordsTV.setVisibility(View.GONE);
        noRecordsTV.setVisibility(View.GONE);
        searchRL.setVisibility(View.GONE);
    }
    /**
     * Returns true when any offline source holds data: pending cards, an offline history list from
     * the host activity, start/stop rows, or offline favourites.
     */
    private boolean checkOfflineData() {
        ArrayList<CardDto> cardDtos = PendingCardDAO.getInstance().
                getOffLineList(DatabaseContext.getDBObject(1));
        ArrayList<HistoryCardsDto> historyCardsDtos = null;
        if (activity != null) {
            historyCardsDtos = ((BaseActivity) activity).getOfflineData("offLineData_asd.dat");
        }
        ArrayList<StartStopDto> startStopDtos = StartStopDAO.getInstance().startStopDtoList(DatabaseContext.getDBObject(1));
        boolean havingOfflineFev = FavouritesManager.isHavingOfflineFev(activity);
        return cardDtos.size() != 0 || historyCardsDtos != null || startStopDtos.size() != 0 || havingOfflineFev ? true : false;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (cardListAdapter != null) {
            cardListAdapter.getFilter(s.toString().toLowerCase(),no_records_found_TV);
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
    /**
     * Hides the keyboard on any touch and returns false, so the touched view still handles the
     * event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        CommonMethods.hideSoftKeyboard(activity);
        return false;
    }

    /**
     * A single dispatcher for every view registered with this fragment. The search icon and back
     * arrow switch between the profile header and the search bar.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.NoBT:
                dialog.dismiss();
                break;
            case R.id.back_arrow_IV:
                try {
                    // Clearing the text makes the watcher re-run the filter with an empty query
                    // before the search bar is hidden.
                    searchtext_ET.setText("");
                    menu_search_IV.setVisibility(View.VISIBLE);
                    profile_toolbar_LL.setVisibility(View.VISIBLE);
                    search_layout_LL.setVisibility(View.GONE);
                    CommonMethods.hideSoftKeyboard(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.build_plan_fab:
                startActivity(new Intent(activity,FFBuildPlanActivity.class));
                break;

            case R.id.menu_dots_vertical_IV:
                try {

                    popupMenuExample();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.menu_noti_IV:
            case R.id.notification_RL:
                try {
                    // Clearing the flag first makes the badge poll hide the dot on its next run.
                    PreferenceConnector.writeBoolean(activity, "noti_header", false);
                    Intent intent = new Intent(activity, Notifications_Activity.class);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.menu_search_IV:
                try {
                    profile_toolbar_LL.setVisibility(View.GONE);
                    search_layout_LL.setVisibility(View.VISIBLE);
                    menu_search_IV.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.profile_toolbar_LL:
                startActivity(new Intent(activity, ProfileDetailsActivity.class));
                break;
            // The Yes button dismisses the dialog, then either asks for location permission or
            // starts the location request that leads to startTheDay.
            case R.id.yesBT:
                try {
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
        }
    }

    /**
     * Runs the same permission-then-location step as the yesBT click, without dismissing a dialog.
     * checkLocationPermissions receives this fragment.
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
    //region Notification
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("Notification Channel", name, importance);
            channel.setDescription(description);
            // Register the channel with the system
            NotificationManager notificationManager = getActivity().getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Posts an ongoing notification that opens FFMainActivityNew in a fresh task and stays until
     * it is removed in code. Id 1 is shared with showNotifications, so each replaces the other's
     * notification.
     */
    public void showNotification_All_devices() {
        Intent intent = new Intent(getActivity(), FFMainActivityNew.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), 0, intent, 0);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(getActivity(), "Notification Channel")
                        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                        .setSmallIcon(R.drawable.pando_noti_small)
                        .setTicker(getResources().getString(R.string.app_name))
                        .setContentTitle("New notification")
                        .setContentText("Your day activity started")
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(false)
                        .setOngoing(true);
        mBuilder.setColor(getResources().getColor(R.color.ikea_blue));
        notificationManager =
                (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        // The id allows the notification to be updated later on.
        notificationManager.notify(1, mBuilder.build());
    }
    /**
     * Builds the notification without a channel id and uses a FLAG_UPDATE_CURRENT content intent.
     * It also stores noti_id 1 and the built notification's string form in preferences.
     */
    public void showNotifications() {
        try {
            Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.pando_noti_small);
            intent = new Intent(activity, FFMainActivityNew.class);
            contentIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PreferenceConnector.writeInteger(activity, "noti_id", 1);

            notificationBuilder = new NotificationCompat.Builder(activity);
            notificationBuilder.setOngoing(true);
            notificationBuilder.setAutoCancel(false)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.slide_filled_new)
                    .setLargeIcon(icon)
                    .setTicker("Agrotrack")
                    .setContentTitle("Agrotrack Notification")
                    .setContentText("Your day activity started")
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                    .setContentIntent(contentIntent)
                    .setContentInfo("Info");

            // The small icon set in the chain above is overwritten with the same drawable on both
            // branches. Only Lollipop and later also get the accent color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setSmallIcon(R.drawable.pando_noti_small);
                int color = getResources().getColor(R.color.ikea_blue);
                notificationBuilder.setColor(color);
            } else {
                notificationBuilder.setSmallIcon(R.drawable.pando_noti_small);
            }

            notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.notify(1, notificationBuilder.build());
            PreferenceConnector.writeString(activity, "data", notificationBuilder.build().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion
    public void getLocation(Context context) {
        if (CommonMethods.getLocationMode(context) == 0) {
            try {
                appStorage.setLocation(null);
                ((FFMainActivityNew) activity).locationHandler.startLocationRequest();
                ((FFMainActivityNew) activity).locationHandler.onStart();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ((FFMainActivityNew) activity).locationHandler.startLocationRequest();
            ((FFMainActivityNew) activity).locationHandler.onStart();
            LocationResponder locationResponder = new LocationResponder(activity, this);
            locationResponder.post(locationResponder.getLocationRunnable());
            System.out.println("**********Calling LocationResponser in getLocation**********");
        }
    }
    /**
     * Builds a start record from the current location, with a unique id taken from the incremented
     * orderId preference. It marks the day started, shows the ongoing notification and stores the
     * coordinates and timestamp as the previous position. Online, the record is posted to the
     * start/stop URL; offline, it is inserted into StartStopDAO.
     */
    public void startTheDay() {
        try {
            StartStopDto startStopDto = new StartStopDto();
            startStopDto = new StartStopDto();
            startStopDto.setLocationTimeStamp(Calendar.getInstance().getTimeInMillis() + "");
            System.out.println("****************Location Timestamp in Start**************");

            try {
                startStopDto.setActionType(getString(R.string.start));
                // If location is null, this throws. The catch below skips the rest of this block,
                // but the code after it still toggles the buttons and sends or stores the partly
                // filled record.
                startStopDto.setLatPosition(location.getLatitude() + "");
                startStopDto.setLongPosition(location.getLongitude() + "");
                startStopDto.setPreviousLatPosition("0");
                startStopDto.setPreviousLongPosition("0");
                startStopDto.setLocationTimeStamp(Calendar.getInstance().getTimeInMillis() + "");
                // With orderId 41 stored, this record gets id "42" and 42 is written back, so ids
                // rise by one per start and persist across sessions.
                int orderId = PreferenceConnector.readInteger(activity, "orderId", 0);
                orderId = orderId + 1;
                startStopDto.setUniqueId(orderId + "");
                PreferenceConnector.writeInteger(activity, "orderId", orderId);
                startStopDto.setSyncStatus(getString(R.string.false_status));
                startStopDto.setStartTime("");
                // start_status is the flag the sign-out menu checks and the one
                // startStopStatusFragment reads to swap the start and stop buttons.
                PreferenceConnector.writeBoolean(activity, getString(R.string.start_status), true);
                createNotificationChannel();
                showNotification_All_devices();
                PreferenceConnector.writeString(activity, getString(R.string.previousLatPosition), startStopDto.getLatPosition());
                PreferenceConnector.writeString(activity, getString(R.string.previousLongPosition), startStopDto.getLongPosition());
                PreferenceConnector.writeString(activity, getString(R.string.previousStartTime), startStopDto.getLocationTimeStamp());
                PreferenceConnector.writeString(activity, getString(R.string.startTime), startStopDto.getLocationTimeStamp());
                LoggedinCompanyIdDAO.getInstance().getCompanyIdsListForLoggedin(DatabaseContext.getDBObject(1));
                try {

                    Calendar calendar = Calendar.getInstance();

                    // Start and end are formatted as HH:mm:ss and parsed back, so the date is
                    // dropped. Normally the difference is 60000 ms (60 seconds, 1 minute, 0
                    // hours). At 23:59:30, however, the end parses as 00:00:30, giving 60000 minus
                    // 86400000, which is -86340000 ms.
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                    String start_time = sdf.format(calendar.getTime());
                    calendar.add(Calendar.SECOND, 60);
                    String end_time = sdf.format(calendar.getTime());
                    time1 = sdf.parse(start_time);
                    time2 = sdf.parse(end_time);
                    milliSeconds = time2.getTime() - time1.getTime();

                    seconds = TimeUnit.MILLISECONDS.toSeconds(milliSeconds);
                    minutes = TimeUnit.MILLISECONDS.toMinutes(milliSeconds);
                    hours = TimeUnit.MILLISECONDS.toHours(milliSeconds);
                    days = TimeUnit.MILLISECONDS.toDays(milliSeconds);
                    System.out.println("*********--MilliSeconds--********** : " + milliSeconds);
                    System.out.println("**********--Seconds--************** : " + seconds);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The buttons are static fields of FFMainActivityNew, so this reaches the host's views
            // directly.
            FFMainActivityNew.start_fab.setClickable(true);
            FFMainActivityNew.stop_fab.setClickable(true);

            startStopStatusFragment();

            if (CommonMethods.isNetworkAvailable(activity)) {
                String access_token = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
                JSONObject startStopJsonBuilder = DashBoardJsonBuilder.geoLocationJsonBuilder(startStopDto, activity);
                System.out.println("+++++++++++jsonObject++++++++++++ : " + startStopJsonBuilder);
                VolleyInstance.getInstance(activity).
                        addToRequestQueue(JsonRequest.getInstance().initiateRequest
                                (Request.Method.POST, activity, DashBoardJsonBuilder.geoLocationJsonBuilder(startStopDto, activity), this,
                                        getResources().getString(R.string.common_url) + getResources().getString(R.string.start_stop_url)
                                                + access_token, getResources().getString(R.string.loading_text)));
            } else {
                // Offline start records are stored with sync status false, so a later sync can
                // send them.
                StartStopDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), startStopDto);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Polls the stored location every 400 ms until it is non-null. If fine or coarse permission is
     * granted, it then calls startTheDay once and stops polling by removing callbacks and nulling
     * handler. If both permissions are missing, it returns without starting the day and without
     * re-posting.
     */
    private void runHandler() {
        checkLocationRunnable = new Runnable() {
            public void run() {
                location = appStorage.getLocation();
                if (location == null && handler != null) {
                    // The re-post happens only while handler is non-null, so nulling handler
                    // elsewhere ends the poll.
                    handler.postDelayed(this, 400);
                } else {
                    try {
                         location = appStorage.getLocation();
                        if (location != null) {
                            LatLng originLatLng = new LatLng(location.getLatitude(), location.getLongitude());

                            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                                    != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission
                                    (activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                                    != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            startTheDay();
                        }
                        if (handler != null) {
                            handler.removeCallbacks(this);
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
     * Removing the badge runnable keeps it from touching noti_round_IV after the view is
     * destroyed.
     */
    @Override
    public void onDestroyView() {
        notiBadgeHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
    @Override
    public void onResume() {
        // An exception thrown by the superclass's onResume is caught and printed instead of
        // propagating.
        try {
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Shows the stop button when the day is marked started, and the start button otherwise. Errors
     * from the host's static buttons are caught so the fragment keeps running.
     */
    public void startStopStatusFragment() {
        if (PreferenceConnector.readBoolean(activity, getString(R.string.start_status), false)) {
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
    /**
     * Handles replies to every JsonRequest started here by checking keys. village_unique_details
     * marks the dashboard reply, start_stop "start" confirms a started day, a non-empty details
     * field logs out locally, and cards marks the sync reply. If dismissing the dialog throws, the
     * method returns at once; otherwise offlineData always runs at the end.
     */
    @Override
    public void jsonObjectResponse(JSONObject jsonObject, Dialog dialog) {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            if(jsonObject.has("village_unique_details")){
                // The parser writes the reply into the database, and hybrid_data_Offline reads it
                // back, so the hybrid list is shown even if the village tab was selected.
                SeedProd_db_topwidget_Parser.SeedProd_db_topwidget_Parser(jsonObject);
                hybrid_data_Offline();
            }
            else {
                if (jsonObject.optString("start_stop").equalsIgnoreCase("start")) {
                    CommonMethods.getSnackMessage(pendingRL, getString(R.string.day_started));
                } else {
                    String details = jsonObject.optString("details");
                    if (!details.equalsIgnoreCase("")) {
                        try {
                            // Local logout: starts the login screen in a cleared task, deletes the
                            // three cached files, marks the user logged out, clears preferences
                            // and finishes the host activity.
                            Intent intent = new Intent(activity, LoginActivity_New.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            activity.startActivity(intent);
                            CommonMethods.deleteData(activity, "HistoryResponse_asd.txt");
                            CommonMethods.deleteData(activity, "offLineData_asd.dat");
                            CommonMethods.deleteData(activity, "BuilderResponse_asd.txt");
                            PreferenceConnector.writeBoolean(activity, activity.getResources().getString(R.string.login_status), false);
                            PreferenceConnector.clearData(activity);
                            activity.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            if (jsonObject.has("cards")) {
                                // When the parser returns service entries, they are handed to the
                                // image sync request and the offline file is deleted. The synced
                                // popup is shown whenever the reply carried cards.
                                ArrayList<ServiceDetailsDTO> serviceDtoList = DashBoardJsonParser.dashboardResponseParser(jsonObject, activity, "offLineData_asd.dat");
                                System.out.println("============serviceDtoList======= : " + serviceDtoList.size());
                                if (serviceDtoList != null && serviceDtoList.size() > 0) {
                                    ImagesSyncServiceRequestUtil imagesSyncServiceRequestUtil = new ImagesSyncServiceRequestUtil();
                                    imagesSyncServiceRequestUtil.imageServiceRequest(serviceDtoList, activity);
                                    CommonMethods.deleteData(activity, "offLineData_asd.dat");
                                }
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                CommonMethods.fullPopUp(activity, "", getResources().getString(R.string.data_synced), "synced");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The plan cards are reloaded after every reply, whichever branch ran, and errors
            // there are caught separately.
            offlineData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void errorResponse(VolleyError error, Dialog customProgressBarDialog) {
        // Once the fragment is detached only the dialog is closed (errors on a gone window are
        // caught); the toast is skipped.
        if (!isAdded()) {
            LoadingIndicator.getLoadingInstance().dismissDialog(customProgressBarDialog);
        }
        // While the fragment is attached, the dialog is dismissed directly and the error is shown
        // as a toast through the host activity.
        if (isAdded()) {
            if (customProgressBarDialog != null) {
                customProgressBarDialog.dismiss();
            }
            CommonMethods.displayErrorToast(error, activity);
        }

    }
    @Override
    public void onRefresh() {
        /**
         * start the refreshing of the page after that the service call
         */
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // The isAdded check covers detachment during the delay, because webServiceCall
                // reads resources and the activity.
                if (isAdded()) {
                    webServiceCall(false);

                }
            }

        }, Constants.PULL_TO_REFRESH_TIME_OUT);
    }

    /**
     * The delivered Location is not read here. runHandler polls the stored location instead and
     * starts the day once it is set.
     */
    @Override
    public void onLocationReceived(Location location) {
        runHandler();
    }

    /**
     * Nothing is retried on failure, so the start-of-day chain ends here without a record.
     */
    @Override
    public void onLocationRetrievalFailed() {

    }

    /**
     * The single-argument reply variant takes no action; replies handled here arrive through the
     * two-argument jsonObjectResponse.
     */
    @Override
    public void jsonObjectResponse(JSONObject jsonObject) {

    }
}
