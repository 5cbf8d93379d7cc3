/*
 * Shows a manager's daily records timeline. With a network, onCreate sends a Volley JSON request
 * for today's record log. jsonObjectResponse or errorResponse fills the user counters and progress
 * bar, then calls offlineData, which reads the record list through RecordsLogDAO and binds it with
 * setAdapter. Without a network, offlineData builds a single summary row from the entries of a
 * stored offline file instead. A calendar in the collapsible app bar lets the user pick today or
 * an earlier day, which sends a new request. Tapping a row opens a detail or list screen, with the
 * tapped record passed through static fields and a Bundle.
 */
package com.cyvelix.asd.asd;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.material.appbar.AppBarLayout;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.FFMTimelineAdapter;
import com.cyvelix.asd.adapters.TimelineAdapter;
import com.cyvelix.asd.dao.RecordsLogDAO;
import com.cyvelix.asd.db.DBHandler;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.RecordsLogDTO;
import com.cyvelix.asd.jsonbuilders.RecordsLogJsonBuilder;
import com.cyvelix.asd.jsonparsers.RecordsLogJsonParser;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.Constants;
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

public class FFMTimelineActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, JsonResponse, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Counter views filled from the "active_users", "active_users_submission" and "total_users"
     * fields of the server response, and reset to "0" on error.
     */
    TextView active_users_count_TV, total_users_count_TV, submission_count_TV;
    ProgressBar active_users_pbar;
    private CompactCalendarView compactCalendarView;
    RelativeLayout main_RL;
    private LinearLayout noTravelLogTV;
    /**
     * Static, so the values outlive this instance; onItemClick overwrites them from the tapped
     * record before starting the next screen.
     */
    public static String ff_access_token = "", accessToken = "", access_token = "";
    private ListView travelLogListView;
    private TimelineAdapter travelLogAdapter;
    /**
     * The first list holds records read from the database and backs TimelineAdapter when online;
     * the offline list holds at most one summary row built in offlineData and backs
     * FFMTimelineAdapter.
     */
    private ArrayList<RecordsLogDTO> travelLogDtoArrayList = new ArrayList<RecordsLogDTO>(), travelLogDtoArrayList_offline = new ArrayList<RecordsLogDTO>();
    /**
     * Static copies of the tapped record's fields, assigned in onItemClick just before
     * FF_Manager_FFListActivity is started.
     */
    public static String plan_card_count = "", updated_date = "", distance_travelled = "", first_name = "", assign_to = "", start_count = "0";
    private static RelativeLayout bottomLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set true and then false within onCreate, so only the network check decides between the
     * request and offlineData there.
     */
    private boolean serviceHitStatus;
    RelativeLayout header, date_picker_RL;
    Calendar c;
    DatePickerDialog datePickerDialog;
    private int mYear, mMonth, mDay, mHour, mMinute;
    public FFMTimelineAdapter FFMtravelLogAdapter = null;
    LinearLayout compactcalendar_view_container;
    ImageView date_picker_arrow;
    TextView date_picker_text_view;
    CoordinatorLayout coordinator_layout_CO;
    /**
     * Both hold "yyyy/MM/dd" strings on the online path; onItemClick compares them to tell whether
     * today is selected. offlineData overwrites currentDate_today in an "EEE-dd-MMM" form.
     */
    String Selected_date,currentDate_today;

    int StartCount = 0, endCount = 0;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    TextView titleTV;

    /**
     * Written only by the date picker dialog; it stays null until a date is picked there, and the
     * scroll listener sends it as the request date.
     */
    String SelectedDate = null;
    /**
     * Pattern shared by the calendar callbacks and setSubtitle: day without leading zero, full
     * English month name, four-digit year. setSubtitle's Today/Yesterday comparison works only on
     * strings in this form.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH);
    /**
     * Tracks whether the calendar app bar is open; each toggle rotates the arrow to 180 when
     * opening and back to 0 when closing, then flips this flag.
     */
    private boolean isExpanded = false;
    private AppBarLayout appBarLayout;
    String Date = "";
    String Current_date_for_offline = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The analytics screen name is registered before the layout is inflated; every
        // findViewById below needs setContentView to have run first.
        super.onCreate(savedInstanceState);
        initialzeAnalytics(getString(R.string.records_screen));
        serviceHitStatus = true;
        setContentView(R.layout.ffm_timeline_activity);
        coordinator_layout_CO = (CoordinatorLayout) findViewById(R.id.coordinator_layout_CO);
        // Called before any DAO read on this screen; the returned handler is not kept.
        DBHandler.getInstance(this);
        main_RL = (RelativeLayout) findViewById(R.id.main_RL);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ImageView arrow = (ImageView) findViewById(R.id.date_picker_arrow_ffm);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);

        // Width math: screenWidthDp is two thirds of the screen width and mDrawableWidth is half
        // of the rest, one sixth of the screen. For 1080 px: 1080 / 1.5 = 720, then (1080 - 720) /
        // 2 = 180 px.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidthPixels = displayMetrics.widthPixels;
        int screenWidthDp = (int) (screenWidthPixels / 1.5);
        int mDrawableWidth = (screenWidthPixels - screenWidthDp) / 2;

        compactCalendarView = (CompactCalendarView) findViewById(R.id.compactcalendar_view_ffm);
        date_picker_arrow = (ImageView) findViewById(R.id.date_picker_arrow_ffm);
        compactcalendar_view_container = (LinearLayout) findViewById(R.id.compactcalendar_view_container);
        date_picker_text_view = (TextView) findViewById(R.id.date_picker_text_view);

        travelLogListView = (ListView) findViewById(R.id.travelLogListView);
        noTravelLogTV = (LinearLayout) findViewById(R.id.noTravelLogTV);

        active_users_count_TV = (TextView) findViewById(R.id.active_users_count_TV);
        total_users_count_TV = (TextView) findViewById(R.id.total_users_count_TV);
        submission_count_TV = (TextView) findViewById(R.id.submission_count_TV);
        active_users_pbar = (ProgressBar) findViewById(R.id.active_users_pbar);

        // Online, today's date is stored as both currentDate_today and Selected_date in
        // "yyyy/MM/dd" form and requested with start count "0". Offline, the screen fills from
        // offlineData without contacting the server.
        if (serviceHitStatus && CommonMethods.isNetworkAvailable(FFMTimelineActivity.this)) {
            serviceHitStatus = false;
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
            currentDate_today = df.format(c.getTime());
            Selected_date = currentDate_today;
            webServiceCall(true,currentDate_today,"0");
        } else {
            offlineData();
        }
        // English locale keeps the calendar's day and month names consistent with the English
        // dateFormat used for the subtitle.
        compactCalendarView.setLocale(TimeZone.getDefault(), Locale.ENGLISH);
        compactCalendarView.setShouldDrawDaysHeader(true);

        date_picker_arrow.setMinimumWidth(mDrawableWidth);
        date_picker_text_view.setMinimumWidth(mDrawableWidth);
        // The calendar and header listeners are registered only when a network is present.
        // Offline, a snackbar is shown and tapping the header or a day does nothing.
        if (CommonMethods.isNetworkAvailable(FFMTimelineActivity.this)) {
            compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
                @Override
                public void onDayClick(Date dateClicked) {
                    // Formatting and then parsing with "yyyy/MM/dd" truncates the picked day to
                    // local midnight. Today therefore passes the cd.after(d) check, because now is
                    // later than today's midnight, while any future day fails and shows a snackbar
                    // instead.
                    try {
                        setSubtitle(dateFormat.format(dateClicked));
                        Current_date_for_offline = dateFormat.format(dateClicked);
                        System.out.println("=============== : " + new SimpleDateFormat("yyyy/MM/dd").format(dateClicked));
                        Selected_date = new SimpleDateFormat("yyyy/MM/dd").format(dateClicked);
                        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
                        String Current_date = df.format(new Date());
                        System.out.println("_______Current Date in SubTitle________ :   " + Current_date);

                        Date d = df.parse(Selected_date);

                        System.out.println("_______Selected_date________ :   " + Selected_date);
                        Date cd = new Date();
                        if (cd.after(d)) {
                            webServiceCall(true,Selected_date,"0");
                        } else {
                            CommonMethods.getSnackMessage(coordinator_layout_CO, "Select current or previous date");
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Runs after the request attempt whatever its outcome, so picking a day always
                    // closes the calendar and turns the arrow back.
                    ViewCompat.animate(arrow).rotation(isExpanded ? 0 : 180).start();
                    isExpanded = !isExpanded;
                    appBarLayout.setExpanded(isExpanded, true);
                }

                @Override
                public void onMonthScroll(Date firstDayOfNewMonth) {
                    try {
                        setSubtitle(dateFormat.format(firstDayOfNewMonth));
                        System.out.println("=======> firstDayOfNewMonth <====== : " + firstDayOfNewMonth);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Toggles the calendar view when the date header is tapped
            RelativeLayout date_picker_button = (RelativeLayout) findViewById(R.id.date_picker_button);

            // Tapping the date header opens or closes the app bar that holds the calendar.
            date_picker_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    float rotation = isExpanded ? 0 : 180;
                    ViewCompat.animate(arrow).rotation(rotation).start();
                    isExpanded = !isExpanded;
                    appBarLayout.setExpanded(isExpanded, true);
                }
            });
        } else {
            CommonMethods.getSnackMessage(main_RL, getResources().getString(R.string.no_internt_connection));
        }

        try {
            // Puts "Today" in the header and moves the calendar highlight to the current day; this
            // happens whether or not the listeners were registered.
            setCurrentDate(new Date());
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Relabels the header through setSubtitle and moves the calendar to the given date when the
     * calendar view exists.
     */
    private void setCurrentDate(Date date) throws ParseException {
        System.out.println("_____current date _____ : " + date);
        setSubtitle(dateFormat.format(date));
        if (compactCalendarView != null) {
            compactCalendarView.setCurrentDate(date);
        }
    }

    
    /**
     * Builds a "yyyy/MM/dd" string from the picked date with zero-padded month and day, stores it
     * in SelectedDate and requests that day. For example, month index 2 and day 7 become "03" and
     * "07". setMaxDate keeps future days out of the picker.
     */
    private void openDatepicker() {
        c = Calendar.getInstance();
        SimpleDateFormat dbDateFormat = new SimpleDateFormat("dd MMM yyyy");
        int currentYear = c.get(Calendar.YEAR);
        int currentMonth = c.get(Calendar.MONTH);
        int currentDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(FFMTimelineActivity.this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, monthOfYear);
                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String Mon = "", Days = "";
                        // DatePicker months are zero-based, so one is added before padding.
                        int month = monthOfYear + 1;
                        if (month < 10) {
                            Mon = "0" + month;
                        } else {
                            Mon = String.valueOf(month);
                        }

                        if (dayOfMonth < 10) {
                            Days = "0" + dayOfMonth;
                        } else {
                            Days = String.valueOf(dayOfMonth);
                        }

                        SelectedDate = year + "/" + Mon + "/" + Days;
                        webServiceCall(true,SelectedDate,"0");
                    }
                }, currentYear, currentMonth, currentDay);
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        dialog.show();

    }
    


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent FFMIntent = new Intent(FFMTimelineActivity.this, FFMainActivityNew.class);
        FFMIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(FFMIntent);
        finish();
        callDashboard("", true);
    }


    /**
     * Takes a date string in dateFormat's pattern and shows "Today", "Yesterday" or the string
     * itself. Today is formatted and parsed back to get midnight, so subtracting one calendar day
     * yields yesterday in the same pattern. The comparison ignores case.
     */
    private void setSubtitle(String firstDayOfNewMonth) throws ParseException {
        if (date_picker_text_view != null) {
            System.out.println("_______Selected Date________ :   " + firstDayOfNewMonth);

            SimpleDateFormat df = new SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH);
            String currentDate = df.format(new Date());
            System.out.println("_______Current Date in SubTitle________ :   " + currentDate);
            Date date = df.parse(currentDate);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DATE, -1);
            String yesterdayAsString = dateFormat.format(calendar.getTime());
            System.out.println("_______yesterdayAsString________ :   " + yesterdayAsString);
            if (firstDayOfNewMonth.equalsIgnoreCase(currentDate)) {
                date_picker_text_view.setText("Today");
            } else if (firstDayOfNewMonth.equalsIgnoreCase(yesterdayAsString)) {
                date_picker_text_view.setText("Yesterday");
            } else {
                date_picker_text_view.setText(firstDayOfNewMonth);
            }
        }
    }

    /**
     * Sends one POST-style Volley request with the access token from preferences appended to the
     * records URL and a body built for the given date with "0" and "200". The result returns
     * through jsonObjectResponse or errorResponse because this activity is passed as the
     * JsonResponse. Nothing happens without a network.
     */
    private void webServiceCall(boolean progress_bar_show, String getDate, String Start_count) {
        if (CommonMethods.isNetworkAvailable(this)) {
            String access_token = "";
            access_token = PreferenceConnector.readString(this, getResources().getString(R.string.access_token), "");
            String travel_log = this.getResources().getString(R.string.common_url) + this.getResources().getString(R.string.records_log_url) + access_token;
            // The object logged here is built separately from the identical one built inside the
            // request call below.
            JSONObject travelJsonObj = RecordsLogJsonBuilder.travelJsonBuilder(this, "0", "200", getDate);
            System.out.println("____TRavel JSon ____ : " + travelJsonObj);
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
            Date date = new Date();
            System.out.println("_____Service hitting time in Mobile______ : " + dateFormat.format(date));
            long time = System.currentTimeMillis();
            System.out.println("_____Service hiiting TIme in MS______ : " + time);
            VolleyInstance.getInstance(this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(1, this, RecordsLogJsonBuilder.travelJsonBuilder(this, "0", "200", getDate), this, travel_log, getResources().getString(R.string.loading_text)));
        }
    }


    /**
     * Chooses the adapter by current connectivity: TimelineAdapter over the database list when
     * online, FFMTimelineAdapter over the offline summary list otherwise. An empty or null list
     * clears and drops that adapter and shows the empty-state layout.
     */
    private void setAdapter() {
        if (CommonMethods.isNetworkAvailable(this)) {
            if (travelLogDtoArrayList != null && travelLogDtoArrayList.size() != 0) {
                noTravelLogTV.setVisibility(View.GONE);
                travelLogListView.setVisibility(View.VISIBLE);
                travelLogAdapter = new TimelineAdapter(this, R.id.travelLogListView, travelLogDtoArrayList);
                // Detaching first makes the ListView rebuild its rows from the newly created
                // adapter.
                travelLogListView.setAdapter(null);
                travelLogAdapter.notifyDataSetChanged();
                travelLogListView.setAdapter(travelLogAdapter);
                travelLogAdapter.notifyDataSetChanged();
                travelLogListView.setOnItemClickListener(this);
            } else {
                if (this.travelLogAdapter != null) {
                    this.travelLogAdapter.clear();
                    this.travelLogAdapter = null;
                }
                noTravelLogTV.setVisibility(View.VISIBLE);
            }
        } else {
            if (travelLogDtoArrayList_offline != null && travelLogDtoArrayList_offline.size() != 0) {
                noTravelLogTV.setVisibility(View.GONE);
                travelLogListView.setVisibility(View.VISIBLE);
                FFMtravelLogAdapter = new FFMTimelineAdapter(this, R.id.travelLogListView, travelLogDtoArrayList_offline);
                travelLogListView.setAdapter(null);
                FFMtravelLogAdapter.notifyDataSetChanged();
                travelLogListView.setAdapter(FFMtravelLogAdapter);
                FFMtravelLogAdapter.notifyDataSetChanged();
                travelLogListView.setOnItemClickListener(this);
            } else {
                if (this.FFMtravelLogAdapter != null) {
                    this.FFMtravelLogAdapter.clear();
                    this.FFMtravelLogAdapter = null;
                }
                noTravelLogTV.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Set only by a finger-driven scroll, so layout passes that call onScroll do not trigger
     * loading.
     */
    boolean userScrolled = false;

    /**
     * When a touch scroll reaches the last row, this resets userScrolled and requests SelectedDate
     * again, so each gesture triggers at most one request.
     */
    private void implementScrollListener() {
        travelLogListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // If scroll state is touch scroll then set userScrolled
                // true
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    userScrolled = true;
                }

            }

            @Override
            public void onScroll(AbsListView view,
                                 int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

                // Now check if userScrolled is true and also check if
                // the terminating position of last visible item is
                // equals to totalItemCount then start loading more
                if (userScrolled
                        && (firstVisibleItem + visibleItemCount == totalItemCount)) {
                    userScrolled = false;

                    try {
                        webServiceCall(true, SelectedDate, "0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Online, it replaces travelLogDtoArrayList with the full list from the database and binds it.
     * Offline, it reads "offLineData_asd.dat" through getOfflineData. An empty file result shows
     * the empty state. Otherwise one summary record is created with the stored first name, today's
     * date, the file's entry count as plan_card_count, and "0" for assignee and distance. Any
     * exception is only printed, which can leave the list unbound.
     */
    private void offlineData() {
        // Cleared first so a failed DAO call does not leave the previous result in place.
        travelLogDtoArrayList = null;
        try {
            if (CommonMethods.isNetworkAvailable(this)) {
                travelLogDtoArrayList = RecordsLogDAO.getInstance().getRecrodsLogList(DatabaseContext.getDBObject(1));
                System.out.println("==== Offline TImeline Data==== : " + travelLogDtoArrayList);
                System.out.println("==== Offline TImeline Data Size==== : " + travelLogDtoArrayList.size());
                setAdapter();
            } else {
                travelLogDtoArrayList_offline.clear();
                String Firstname = PreferenceConnector.readString(this, "first_name", "");

                try {
                    travelLogDtoArrayList_offline.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ArrayList list = getOfflineData("offLineData_asd.dat");
                if (list.size() == 0) {
                    setAdapter();
                } else {
                    RecordsLogDAO.getInstance().getRecrodsLogList(DatabaseContext.getDBObject(1));
                    System.out.println("======list.size()====== : " + list.size());
                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat df1 = new SimpleDateFormat("EEE/dd/MMM");
                    currentDate_today="";
                    currentDate_today = df1.format(c.getTime());
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd");
                    String Current_date = sdf1.format(new Date());
                    // Slashes become dashes, so the summary row's date reads like a weekday, a
                    // two-digit day and a short month name joined by dashes.
                    String getTodayDate = currentDate_today.replace("/", "-");
                    // The summary's card count is the number of stored offline entries, e.g. 4
                    // entries give "4".
                    String Travel_count = String.valueOf(list.size());
                    RecordsLogDTO recordsLogDTO = new RecordsLogDTO();
                    recordsLogDTO.setFirst_name(Firstname);
                    recordsLogDTO.setUpdated_date(getTodayDate);
                    recordsLogDTO.setPlan_card_count(Travel_count);
                    recordsLogDTO.setAssign_to("0");
                    recordsLogDTO.setDistance_travelled("0");
                    System.out.println("********Travel Offline********* : " + Travel_count + " " + getTodayDate + "    " + Firstname);

                    travelLogDtoArrayList_offline.add(recordsLogDTO);
                    System.out.println("======travelLogDtoArrayList_offline.size()====== : " + travelLogDtoArrayList_offline.size());
                    setAdapter();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Online, the record at the tapped position is checked against the logged-in token, ignoring
     * case. If it is the user's own record and the selected date equals today's "yyyy/MM/dd"
     * string, the detail screen opens. Any other case copies the record's fields into the static
     * fields and the "details" bundle and opens FF_Manager_FFListActivity. Offline, the detail
     * screen always opens.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long pos) {
        try {
            if (CommonMethods.isNetworkAvailable(this)) {
                Bundle data = new Bundle();
                // Indexes travelLogDtoArrayList, which online is the same list the TimelineAdapter
                // shows, so positions line up.
                data.putSerializable("details", travelLogDtoArrayList.get(position));
                RecordsLogDTO recordsLogDTO = travelLogDtoArrayList.get(position);
                accessToken = "";
                accessToken = PreferenceConnector.readString(FFMTimelineActivity.this, getResources().getString(R.string.access_token), "");
                ff_access_token = "";
                ff_access_token = recordsLogDTO.getAccess_token();
                if (accessToken.equalsIgnoreCase(ff_access_token)) {
                    if (currentDate_today.equalsIgnoreCase(Selected_date)) {
                        startActivity(new Intent(FFMTimelineActivity.this, FFTimelineLogDetailsActivity.class));
                    } else {
                        Intent serviceIntent = new Intent(FFMTimelineActivity.this, FF_Manager_FFListActivity.class);
                        plan_card_count = recordsLogDTO.getPlan_card_count();
                        System.out.println(plan_card_count);
                        updated_date = recordsLogDTO.getUpdated_date();
                        distance_travelled = recordsLogDTO.getDistance_travelled();
                        first_name = recordsLogDTO.getFirst_name();
                        assign_to = recordsLogDTO.getAssign_to();
                        access_token = recordsLogDTO.getAccess_token();
                        serviceIntent.putExtras(data);
                        startActivity(serviceIntent);
                    }

                } else {
                    Intent serviceIntent = new Intent(FFMTimelineActivity.this, FF_Manager_FFListActivity.class);
                    plan_card_count = recordsLogDTO.getPlan_card_count();
                    System.out.println(plan_card_count);
                    updated_date = recordsLogDTO.getUpdated_date();
                    distance_travelled = recordsLogDTO.getDistance_travelled();
                    first_name = recordsLogDTO.getFirst_name();
                    assign_to = recordsLogDTO.getAssign_to();
                    access_token = recordsLogDTO.getAccess_token();
                    serviceIntent.putExtras(data);
                    startActivity(serviceIntent);
                }

            } else {
                startActivity(new Intent(FFMTimelineActivity.this, FFTimelineLogDetailsActivity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void jsonObjectResponse(JSONObject jsonObj, Dialog dialog) {
        try {
            System.out.println(jsonObj);
            active_users_count_TV.setText(jsonObj.optString("active_users"));
            submission_count_TV.setText(jsonObj.optString("active_users_submission"));
            total_users_count_TV.setText("/" + jsonObj.optString("total_users"));
            int active_users = jsonObj.optInt("active_users");
            int total = jsonObj.optInt("total_users");

            try {
                int active_users_percentage = 0;
                if (total == 0) {
                    active_users_pbar.setProgress(0);
                } else {
                    active_users_percentage = (active_users * 100) / total;
                    System.out.println("====active_users_percentage fdfb===: " + active_users_percentage);
                    active_users_pbar.setProgress(active_users_percentage);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            RecordsLogJsonParser.travelJsonParser(jsonObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The list is refreshed through offlineData only when a progress dialog came back, and it
        // runs after the parser call above.
        if (dialog != null) {
            dialog.dismiss();
            offlineData();

        }

    }

    @Override
    public void errorResponse(VolleyError volleyError, Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        active_users_count_TV.setText("0");
        submission_count_TV.setText("0");
        total_users_count_TV.setText("0");
        active_users_pbar.setProgress(0);
        CommonMethods.displayErrorToast(volleyError, this);
        offlineData();

    }


    @Override
    public void onRefresh() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        String formattedDate = df.format(c.getTime());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, Constants.PULL_TO_REFRESH_TIME_OUT);
    }
}
