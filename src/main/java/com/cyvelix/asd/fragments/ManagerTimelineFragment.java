/*
 * Shows a manager's daily records timeline: a collapsible calendar header for picking a day,
 * summary counters for active users, submissions and total users, and a list of record cards. On
 * first display while online it posts a records-log request for today. Each JSON reply comes back
 * through jsonObjectResponse, which also posts any stored offline data to the sync service. Both
 * the reply path and the error path then rebuild the list from the local database through
 * offlineData. The syncInFlight flag tells the shared callbacks which of the two requests
 * answered, and a one-second handler loop keeps the notification dot in step with a stored
 * preference.
 */
package com.cyvelix.asd.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.TimelineAdapter;
import com.cyvelix.asd.asd.ManagerFieldForceListActivity;
import com.cyvelix.asd.asd.ManagerMainActivityNew;
import com.cyvelix.asd.asd.Manager_History_Steps_Activity;
import com.cyvelix.asd.asd.Manager_Notifications_Activity;
import com.cyvelix.asd.dao.RecordsLogDAO;
import com.cyvelix.asd.db.DBHandler;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.RecordsLogDTO;
import com.cyvelix.asd.jsonbuilders.DashBoardJsonBuilder;
import com.cyvelix.asd.jsonbuilders.RecordsLogJsonBuilder;
import com.cyvelix.asd.jsonparsers.DashBoardJsonParser;
import com.cyvelix.asd.jsonparsers.RecordsLogJsonParser;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.Constants;
import com.cyvelix.asd.utils.ImagesSyncServiceRequestUtil;
import com.cyvelix.asd.utils.LoadingIndicator;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.JsonResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public class ManagerTimelineFragment extends BaseFragment
        implements AdapterView.OnItemClickListener, JsonResponse, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Filled from the tapped record in onItemClick just before the field-force list screen starts,
     * so they hold the values of the most recently opened card.
     */
    public static String plan_card_count = "";
    public static String updated_date = "";
    public static String distance_travelled = "";
    public static String access_token = "";
    public static String first_name = "";
    public static String assign_to = "";

    /**
     * Set only when the user drags the list, so reaching the bottom without a drag never triggers
     * another page request.
     */
    boolean userScrolled = false;
    LinearLayout no_internet_LL, compactcalendar_view_container;
    private static RelativeLayout bottomLayout;
    RelativeLayout date_picker_RL, datePickerButton, header, notification_RL, main_RL;
    Button retry_BT;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView travelLogListView;
    private TimelineAdapter travelLogAdapter;
    public static String start_count = "0";
    private ArrayList<RecordsLogDTO> travelLogDtoArrayList = new ArrayList<>();
    int StartCount = 0;
    int endCount = 0;

    TextView active_users_count_TV, submission_count_TV, total_users_count_TV;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    Calendar c;
    TextView titleTV;
    String currentDate_today;
    String SelectedDate = null;
    FloatingActionButton history_plan_FB;
    private LinearLayout noTravelLogTV;
    DatePickerDialog datePickerDialog;
    TextView date_picker_text_view;
    ImageView arrow,date_picker_arrow,norecords_image, noti_round_IV, menu_noti_IV;
    CoordinatorLayout coordinator_layout_CO;
    ProgressBar active_users_pbar;
    private int mYear, mMonth, mDay, mHour, mMinute;
    /**
     * True from onCreate until the first online request in onActivityCreated, so today's records
     * are fetched once per fragment instance and not on every view rebuild.
     */
    private boolean serviceHitStatus;
    /**
     * Kept so onDestroyView can cancel the notification polling loop started in onCreateView.
     */
    private Handler notiHandler;
    /**
     * Set after the offline sync request is queued and cleared when its reply or error arrives,
     * letting the shared callbacks tell a sync reply from a records-log reply.
     */
    private boolean syncInFlight = false;

    /**
     * Matches the pattern setSubtitle uses for "today", so strings from this formatter can be
     * compared directly against it to pick the Today or Yesterday label.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH);
    private AppBarLayout appBarLayout;
    private CompactCalendarView compactCalendarView;
    /**
     * Whether the calendar header is open; the date button and a day click both flip it and rotate
     * the arrow to match (180 degrees when open, 0 when closed).
     */
    private boolean isExpanded = false;


    public static ManagerTimelineFragment newInstance() {
        return new ManagerTimelineFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialzeAnalytics(getString(R.string.records_screen));
        // Arms the one-time initial fetch in onActivityCreated.
        serviceHitStatus = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = getLayoutView(inflater, container);
        System.out.println("=======> firstDayOdkvhdsfugvdsfgvdssgvdfgdddddddddddddddddddddddddsffNewMonth <====== : ");
        DBHandler.getInstance(activity);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        arrow = (ImageView)rootView.findViewById(R.id.date_picker_arrow);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenWidh = (int) (screenWidth / (1.5));
        int myPadding = ((screenWidth - screenWidh) / 2);
        compactCalendarView = rootView.findViewById(R.id.compactcalendar_view);
        date_picker_arrow = (ImageView)rootView.findViewById(R.id.date_picker_arrow);
        compactcalendar_view_container = (LinearLayout) rootView.findViewById(R.id.compactcalendar_view_container);
        date_picker_text_view = (TextView)rootView.findViewById(R.id.date_picker_text_view);
        main_RL = (RelativeLayout) rootView.findViewById(R.id.main_RL);
        retry_BT = (Button) rootView.findViewById(R.id.retry_BT);
        noti_round_IV = (ImageView) rootView.findViewById(R.id.noti_round_IV);
        no_internet_LL = (LinearLayout) rootView.findViewById(R.id.no_internet_LL);
        datePickerButton = (RelativeLayout) rootView.findViewById(R.id.date_picker_button);
        notification_RL = (RelativeLayout) rootView.findViewById(R.id.notification_RL);
        menu_noti_IV = (ImageView)rootView.findViewById(R.id.menu_noti_IV);
        history_plan_FB = (FloatingActionButton)rootView.findViewById(R.id.history_plan_FB);
        coordinator_layout_CO = (CoordinatorLayout)rootView.findViewById(R.id.coordinator_layout_CO);
        active_users_count_TV = (TextView)rootView.findViewById(R.id.active_users_count_TV);
        submission_count_TV = (TextView)rootView.findViewById(R.id.submission_count_TV);
        total_users_count_TV = (TextView)rootView.findViewById(R.id.total_users_count_TV);
        active_users_pbar = (ProgressBar)rootView.findViewById(R.id.active_users_pbar);


        // The stored company_id decides whether the history button is shown; the three listed ids
        // hide it and any other value, including the default 0, shows it.
        int assign_role_id = PreferenceConnector.readInteger(getContext(), "company_id", 0);
        if (assign_role_id == 210 || assign_role_id == 232 || assign_role_id == 219) {
            history_plan_FB.setVisibility(View.GONE);
        }
        else {
            history_plan_FB.setVisibility(View.VISIBLE);
        }

        history_plan_FB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The history screen needs the network, so offline taps only show a snackbar.
                if (CommonMethods.isNetworkAvailable(activity)) {
                    Intent history_intent = new Intent(activity, Manager_History_Steps_Activity.class);
                    startActivity(history_intent);
                } else {
                    CommonMethods.getSnackMessage(coordinator_layout_CO, getResources().getString(R.string.no_internt_connection));
                }
            }
        });
        //check notification receive based on animated view
        try {
            // Polls every second instead of listening for changes: each run reads the noti_header
            // flag and shows or hides the dot, then schedules itself again, so the loop runs until
            // onDestroyView removes its callbacks.
            final Handler notiPollHandler = new Handler();
            notiHandler = notiPollHandler;
            notiPollHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean noti_status = PreferenceConnector.readBoolean(activity, "noti_header", false);
                    if (noti_status) {
                        noti_round_IV.setVisibility(View.VISIBLE);
                    } else {
                        noti_round_IV.setVisibility(View.GONE);
                    }
                    notiPollHandler.postDelayed(this, 1000);
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }



        // Offline, only the no-internet panel is shown and timelineToolbar is skipped, so the
        // calendar and header listeners stay unset until the activity is restarted.
        if (CommonMethods.isNetworkAvailable(activity)) {
            no_internet_LL.setVisibility(View.GONE);
            main_RL.setVisibility(View.VISIBLE);

            timelineToolbar();
        } else {
            no_internet_LL.setVisibility(View.VISIBLE);
            main_RL.setVisibility(View.GONE);
        }
        try {
            retry_BT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Retry restarts the manager main activity as a fresh task and finishes this
                    // one, so the whole screen, including this fragment, is rebuilt with the new
                    // connectivity state.
                    if (CommonMethods.isNetworkAvailable(activity)) {
                        Intent intent = new Intent(activity, ManagerMainActivityNew.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        activity.finish();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Sets the header label and the calendar's shown month to today; setSubtitle turns
            // this into "Today".
            setCurrentDate(new Date());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return rootView;
    }


    //Sends the stored offline data to the syncDB service
    public void syncDB_offline() {
        // Does nothing offline, so syncInFlight stays false and a later error is treated as a
        // records-log failure.
        if (CommonMethods.isNetworkAvailable(activity)) {
            try {
                // The request body is built from the offline data file; after a successful reply
                // that file is deleted in jsonObjectResponse.
                JSONObject jsonObject = DashBoardJsonBuilder.dateJsonBuilder_History(activity, "offLineData_asd.dat");
                String token = PreferenceConnector.readString(activity,
                        getResources().getString(R.string.access_token), "");
                System.out.println("_____jsonObject______ : " + jsonObject);
                VolleyInstance.getInstance(activity)
                        .addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity,
                                jsonObject, this, getResources().getString(R.string.common_url)
                                        + getResources().getString(R.string.syncdb_offline) + token,
                                getResources().getString(R.string.loading_text)));
                // Set only after the request is queued; if building or queuing throws, the flag
                // stays false.
                syncInFlight = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wires the calendar header: day clicks load that day's records, month scrolls update the
     * label, the date button opens or closes the header, and both notification views clear the
     * badge flag before opening the notifications screen.
     */
    public void timelineToolbar(){
        if (CommonMethods.isNetworkAvailable(activity)) {
            no_internet_LL.setVisibility(View.GONE);
            main_RL.setVisibility(View.VISIBLE);

            // Each header element gets a minimum width of a sixth of the screen: for a 1080 px
            // screen, 1080 / 1.5 = 720 and (1080 - 720) / 2 = 180 px.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;
            int screenWidh = (int) (screenWidth / (1.5));
            int myPadding = ((screenWidth - screenWidh) / 2);

            // Forces English day and month names so the calendar matches the English dateFormat
            // used for the label.
            compactCalendarView.setLocale(TimeZone.getDefault(), Locale.ENGLISH);
            compactCalendarView.setShouldDrawDaysHeader(true);

            date_picker_arrow.setMinimumWidth(myPadding);
            date_picker_text_view.setMinimumWidth(myPadding);

            compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
                @Override
                public void onDayClick(Date dateClicked) {
                    try {
                        setSubtitle(dateFormat.format(dateClicked));
                        System.out.println("=============== : " + new SimpleDateFormat("yyyy/MM/dd").format(dateClicked));

                        String selected_date = new SimpleDateFormat("yyyy/MM/dd").format(dateClicked);

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                        String currentDateandTime = sdf.format(new Date());

                        System.out.println("_______Current Date in SubTitle________ :   " + currentDateandTime);

                        Date dateSelected = (sdf.parse(selected_date));

                        System.out.println("_______Selected_date________ :   " + selected_date);
                        // The clicked date is parsed back as midnight, so today still passes (now
                        // is after today's midnight) while any future day fails and only shows a
                        // snackbar.
                        if (new Date().after(dateSelected)) {

                            // Resets the shared page counter in TimelineFragment before loading a
                            // new day, so paging restarts at the first record.
                            TimelineFragment.start_count = "0";
                            webServiceCall(true, selected_date,
                                    TimelineFragment.start_count);

                        } else {
                            CommonMethods.getSnackMessage(main_RL, getString(R.string.selet_current_or_previous_date));

                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Runs whether or not the date was accepted, so any day click closes an open
                    // header (or opens a closed one) and turns the arrow to match.
                    isExpanded = !isExpanded;
                    ViewCompat.animate(arrow).rotation(isExpanded ? 180F : 0F).start();

                    appBarLayout.setExpanded(isExpanded, true);
                }

                @Override
                public void onMonthScroll(Date firstDayOfNewMonth) {
                    try {
                        // Scrolling months only changes the label to the first day of the new
                        // month; no records are requested until a day is clicked.
                        setSubtitle(dateFormat.format(firstDayOfNewMonth));
                        System.out.println("=======> firstDayOfNewMonth <====== : " + firstDayOfNewMonth);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            notification_RL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing the flag makes the polling loop hide the dot within about a second,
                    // even before the user returns.
                    PreferenceConnector.writeBoolean(activity, "noti_header", false);
                    Intent notification = new Intent(activity, Manager_Notifications_Activity.class);
                    startActivity(notification);

                }
            });
            menu_noti_IV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PreferenceConnector.writeBoolean(activity, "noti_header", false);
                    Intent notification = new Intent(activity, Manager_Notifications_Activity.class);
                    startActivity(notification);
                }
            });
            datePickerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The target angle is chosen before isExpanded flips: when closed (false) the
                    // arrow goes to 180 and the header opens.
                    float arrowRotation = isExpanded ? 0F : 180F;
                    ViewCompat.animate(arrow)
                            .rotation(arrowRotation)
                            .start();

                    isExpanded = !isExpanded;

                    appBarLayout.setExpanded(isExpanded, true);
                }
            });

        } else {
            no_internet_LL.setVisibility(View.VISIBLE);
            main_RL.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looked up through the activity rather than the fragment's root view, so it needs the
        // fragment's view to be attached, which holds by the time onActivityCreated runs.
        travelLogListView = (ListView) activity.findViewById(R.id.travelLogListView);
        noTravelLogTV = (LinearLayout) activity.findViewById(R.id.noTravelLogTV);

        norecords_image = (ImageView) activity.findViewById(R.id.norecords_image);
        // The first call while online asks the server for today; later calls, or any call while
        // offline, show only what is stored locally.
        if (serviceHitStatus && CommonMethods.isNetworkAvailable(activity)) {
            serviceHitStatus = false;

            Calendar now = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            // The yyyy/MM/dd form is the date format the records-log request is built with here
            // and in the calendar and picker paths.
            currentDate_today = sdf.format(now.getTime());
            webServiceCall(true, currentDate_today, TimelineFragment.start_count);

        } else {
            offlineData();
        }
    }




    @Override
    public void onDestroyView() {
        // Removing every pending callback stops the polling runnable from touching noti_round_IV
        // after the view is gone; clearing the reference marks the loop as stopped.
        if (notiHandler != null) {
            notiHandler.removeCallbacksAndMessages(null);
            notiHandler = null;
        }
        super.onDestroyView();
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.manager_timeline_fragment, container, false);
        return view;
    }

    /**
     * The label is set first and the calendar is moved only if it has been bound, so a call before
     * onCreateView has run still only updates the label.
     */
    private void setCurrentDate(Date date) throws ParseException {
        System.out.println("_____current date _____ : " + date);
        setSubtitle(dateFormat.format(date));

        if (compactCalendarView != null) {
            compactCalendarView.setCurrentDate(date);
        }
    }

    /**
     * Opens a date dialog starting on today; a chosen date is turned into yyyy/MM/dd, stored in
     * SelectedDate and used to load that day from the first record.
     */
    private void openDatepicker() {
        // Get Current Date
        c = Calendar.getInstance();
        SimpleDateFormat newDateFormat = new SimpleDateFormat("dd MMM yyyy");
        int currentYear = c.get(Calendar.YEAR);
        int currentMonth = c.get(Calendar.MONTH);
        int currentDay = c.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog pickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, monthOfYear);
                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);


                        // monthOfYear is zero-based, so one is added and single digits get a
                        // leading zero: year y, monthOfYear 2 and day 7 become y/03/07, matching
                        // the yyyy/MM/dd form used elsewhere.
                        if (monthOfYear + 1 < 10) {

                            if (dayOfMonth < 10) {
                                SelectedDate = (year + "/" + "0" + (monthOfYear + 1) + "/" + "0" + dayOfMonth);
                            } else {
                                SelectedDate = (year + "/" + "0" + (monthOfYear + 1) + "/" + dayOfMonth);
                            }
                        } else {
                            if (dayOfMonth < 10) {
                                SelectedDate = (year + "/" + (monthOfYear + 1) + "/" + "0" + dayOfMonth);
                            } else {
                                SelectedDate = (year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
                            }
                        }

                        // A new date always starts paging again from the first record.
                        TimelineFragment.start_count = "0";
                        webServiceCall(true, SelectedDate, TimelineFragment.start_count);

                    }
                }, currentYear, currentMonth, currentDay);

        // Days after today cannot be picked, matching the calendar's rule of current or previous
        // days only.
        pickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        pickerDialog.show();
    }

//    this method is used to set subtitle as Today, yesterday and the rest of the days in between as per the data
    private void setSubtitle(String subtitle) throws ParseException {
        // Does nothing until the label view is bound, so early calls are harmless.
        if (date_picker_text_view != null) {

            System.out.println("_______Selected Date________ :   " + subtitle);

            String date_selected = subtitle;
            SimpleDateFormat sdf = new SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH);
            String date_in_string2 = sdf.format(new Date());
            System.out.println("_______Current Date in SubTitle________ :   " + date_in_string2);
            // Formatting today and parsing it back drops the time of day, so stepping back one
            // calendar day lands on yesterday's midnight.
            Date dateCurrent = sdf.parse(date_in_string2);
            Calendar c = Calendar.getInstance();
            c.setTime(dateCurrent);
            c.add(Calendar.DATE, -1);
            Date dateBefore = c.getTime();
            String yesterdayAsString = dateFormat.format(dateBefore);
            System.out.println("_______yesterdayAsString________ :   " + yesterdayAsString);

            // Compares formatted strings, so the input must use the d MMMM yyyy pattern; any date
            // other than today or yesterday is shown unchanged.
            if (date_selected.equalsIgnoreCase(date_in_string2)){
                date_picker_text_view.setText("Today");
            }else if (date_selected.equalsIgnoreCase(yesterdayAsString)) {
                date_picker_text_view.setText("Yesterday");
            }else {
                date_picker_text_view.setText(date_selected);
            }
        }
    }


    //Method to call Service
    private void webServiceCall(boolean isProgressShow, String date, String sc) {
        // Offline, no request is sent and no callback runs, so the list and counters keep their
        // current state.
        if (CommonMethods.isNetworkAvailable(activity)) {
            String token = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token),
                    "");

            // The access token is appended to the URL; the body carries the date plus the fixed
            // values "0" and "200" given to the builder.
            String url = getResources().getString(R.string.common_url)
                    + getResources().getString(R.string.records_log_url) + token;
            System.out.println("____TRavel JSon ____ : " +
                    RecordsLogJsonBuilder.travelJsonBuilder(activity, "0", "200", date));
            String timeInMobileString = new SimpleDateFormat("HH:mm:ss").format(new Date());
            System.out.println("_____Service hitting time in Mobile______ : " + timeInMobileString);
            long timeInMiliSeconds = System.currentTimeMillis();
            System.out.println("_____Service hiiting TIme in MS______ : " + timeInMiliSeconds);
            // Queued with this fragment as the listener, so the reply reaches jsonObjectResponse
            // or errorResponse together with the loading dialog built from loading_text.
            VolleyInstance.getInstance(activity)
                    .addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity,
                            RecordsLogJsonBuilder.travelJsonBuilder(activity, "0", "200", date), ManagerTimelineFragment.this,
                            url, getResources().getString(R.string.loading_text)));
        }

    }

    /**
     * Rebuilds the list from travelLogDtoArrayList: an empty or null list drops the adapter and
     * shows the no-records panel and image; otherwise a new adapter is attached and item taps are
     * routed to onItemClick.
     */
    private void setAdapter() {
        // offlineData sets the list to null on entry, so a failed database read arrives here as
        // null and shows the no-records state.
        if (travelLogDtoArrayList == null || travelLogDtoArrayList.size() == 0) {
            if (travelLogAdapter != null) {
                travelLogAdapter.clear();
                travelLogAdapter = null;
            }
            noTravelLogTV.setVisibility(View.VISIBLE);
            norecords_image.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.pending_plans_image)
                    .fitCenter()
                    .override(600, 500)
                    .into(norecords_image);

        } else {
            noTravelLogTV.setVisibility(View.GONE);
            norecords_image.setVisibility(View.GONE);
            travelLogListView.setVisibility(View.VISIBLE);
            // A new adapter is created on every call and the list is first detached, so the view
            // is rebuilt from the new data and not from the previous adapter.
            travelLogAdapter = new TimelineAdapter(activity, R.id.travelLogListView, travelLogDtoArrayList);
            travelLogListView.setAdapter(null);
            travelLogAdapter.notifyDataSetChanged();
            travelLogListView.setAdapter(travelLogAdapter);
            travelLogAdapter.notifyDataSetChanged();
            travelLogListView.setOnItemClickListener(this);

        }
    }

    private void implementScrollListener() {
        // Infinite-scroll paging: once a user drag reaches the last row, one more page is
        // requested.
        travelLogListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a finger drag counts; fling or programmatic scrolling alone never marks the
                // list as scrolled.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    userScrolled = true;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // The flag is cleared before the request, so staying at the bottom fires once
                // until the user drags again.
                if (userScrolled && (firstVisibleItem + visibleItemCount == totalItemCount)) {

                    userScrolled = false;
                    try {
                        // Pages advance five records past the shared counter, for example "0"
                        // becomes "5"; a non-numeric counter is caught and no request is made.
                        String str = String.valueOf(Integer.parseInt(TimelineFragment.start_count) + 5);
                        webServiceCall(true, SelectedDate, str);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

        });
    }


    //    Method to load the stored records and show them
    private void offlineData() {
        // Cleared first so that, if the read throws, setAdapter sees null and shows the empty
        // state instead of stale rows.
        travelLogDtoArrayList = null;
        try {
            travelLogDtoArrayList = RecordsLogDAO.getInstance().getRecrodsLogList(DatabaseContext.getDBObject(1));
            System.out.println("==== Offline TImeline Data==== : " + travelLogDtoArrayList);
            System.out.println("==== Offline TImeline Data Size==== : " + travelLogDtoArrayList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called from both success and error callbacks, so the screen always ends up showing what
        // the local database holds.
        setAdapter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (CommonMethods.isNetworkAvailable(activity)) {
                Bundle mBundle = new Bundle();
                // The whole record goes to the next screen as a Serializable under "details", and
                // its main fields are also copied into the static strings above.
                mBundle.putSerializable("details", travelLogDtoArrayList.get(position));
                RecordsLogDTO travelLogDTO = travelLogDtoArrayList.get(position);

                //activity created from fragment
                final Intent intent = new Intent(getActivity(), ManagerFieldForceListActivity.class);
                plan_card_count = travelLogDTO.getPlan_card_count();
                System.out.println(plan_card_count);
                updated_date = travelLogDTO.getUpdated_date();
                distance_travelled = travelLogDTO.getDistance_travelled();
                first_name = travelLogDTO.getFirst_name();
                assign_to = travelLogDTO.getAssign_to();
                access_token = travelLogDTO.getAccess_token();
                intent.putExtras(mBundle);
                startActivity(intent);

            } else {
                CommonMethods.getToastMessage(activity, getResources().getString(R.string.connect_your_internet));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void jsonObjectResponse(JSONObject jsonResponse, Dialog dialog) {
        // If the fragment was detached while the request ran, only the dialog is closed, because
        // the views below may no longer exist.
        if (!isAdded()) {
            LoadingIndicator.getLoadingInstance().dismissDialog(dialog);
            return;
        }
        try {

            // Only the offline sync reply carries "cards"; anything else is handled as a
            // records-log reply.
            if (jsonResponse.has("cards")) {
                syncInFlight = false;
                // The sync reply is parsed against the same offline file name that syncDB_offline
                // read from.
                ArrayList serviceDtoList = DashBoardJsonParser.dashboardResponseParser(jsonResponse, activity, "offLineData_asd.dat");
                System.out.println("============serviceDtoList======= : " + serviceDtoList.size());
                // Images for the returned items are uploaded and the offline file is deleted only
                // when the reply lists at least one item; an empty reply leaves the file for the
                // next sync.
                if (serviceDtoList != null && serviceDtoList.size() > 0) {
                    new ImagesSyncServiceRequestUtil().imageServiceRequest(serviceDtoList, activity);
                    CommonMethods.deleteData(activity, "offLineData_asd.dat");
                }
                if (dialog != null)
                    dialog.dismiss();
            } else {

                System.out.println(jsonResponse);

                // The counters show the raw strings, and missing keys show as empty text because
                // optString returns an empty string.
                active_users_count_TV.setText(jsonResponse.optString("active_users"));
                submission_count_TV.setText(jsonResponse.optString("active_users_submission"));
                total_users_count_TV.setText("/" + jsonResponse.optString("total_users"));

                int activeusers = jsonResponse.optInt("active_users");
                int totalusers = jsonResponse.optInt("total_users");
                try {
                    // A total of zero leaves the bar empty instead of dividing by zero; otherwise
                    // integer maths rounds down, so 7 of 20 active users gives 35 and 1 of 3 gives
                    // 33.
                    if (totalusers == 0) {
                        active_users_pbar.setProgress(0);
                    } else {
                        //set percentage based on calculation
                        int active_users_percentage = activeusers * 100 / totalusers;
                        System.out.println("====active_users_percentage fdfb===: " + active_users_percentage);
                        active_users_pbar.setProgress(active_users_percentage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Each records-log reply also starts the offline sync, so its reply or error
                // arrives later through these same callbacks.
                syncDB_offline();
                // Runs after the sync request is queued; the list is then rebuilt from the
                // database by offlineData in the dialog branch below.
                RecordsLogJsonParser.travelJsonParser(jsonResponse);
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The list is reloaded only when a dialog came with the reply; in the sync branch the
        // dialog was already dismissed above and is dismissed again here before the reload.
        if (dialog != null) {
            dialog.dismiss();
            offlineData();
        }
    }

    @Override
    public void errorResponse(final VolleyError error, Dialog dialog) {
        // A detached fragment only closes the dialog, so no view is touched after the fragment has
        // left its activity.
        if (!isAdded()) {
            LoadingIndicator.getLoadingInstance().dismissDialog(dialog);
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        // On a records-log failure the counters show zero; the stored records are displayed in
        // either case.
        if (syncInFlight) {
            // A failed sync keeps the counters from the records-log reply that came before it.
            syncInFlight = false;
        } else {
            active_users_count_TV.setText("0");
            submission_count_TV.setText("0");
            total_users_count_TV.setText("/0");
            active_users_pbar.setProgress(0);
        }

        // Both failure kinds end by showing the error and falling back to the stored records.
        CommonMethods.displayErrorToast(error, activity);
        offlineData();
    }

    @Override
    public void onRefresh() {
//        get current date like below
        Calendar now = Calendar.getInstance();
        // Builds today's yyyy/MM/dd string the same way the initial fetch does, though nothing
        // here sends it.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        String date_in_string = sdf.format(now.getTime());

        // After Constants.PULL_TO_REFRESH_TIME_OUT the posted runnable only checks whether the
        // fragment is still attached; no request is sent and the refresh indicator is not changed
        // here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isAdded();
            }
        }, Constants.PULL_TO_REFRESH_TIME_OUT);

    }

}
