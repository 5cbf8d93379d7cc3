/*
 * Shows one day's records as a list under a collapsible calendar header, with a subtitle that
 * reads Today, Yesterday or the full date. The first time the view appears with a network
 * connection, it queues a server request for today's records. Picking a current or past day queues
 * a new request with start_count reset to "0". Both reply callbacks finish by rebuilding the list
 * from the local database through offlineData, which is also used when there is no network.
 * isExpanded is shared by the calendar's day tap and the header button, so the arrow rotation and
 * the app bar state change together.
 */
package com.cyvelix.asd.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.material.appbar.AppBarLayout;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.TimelineAdapter;
import com.cyvelix.asd.dao.RecordsLogDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.RecordsLogDTO;
import com.cyvelix.asd.jsonbuilders.RecordsLogJsonBuilder;
import com.cyvelix.asd.jsonparsers.RecordsLogJsonParser;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.Constants;
import com.cyvelix.asd.utils.Footer;
import com.cyvelix.asd.utils.LoadingIndicator;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;
import com.cyvelix.asd.volleyrequests.VolleyServiceRequest;

import interfaces.JsonResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Handles three kinds of callbacks: row taps, replies to the Volley requests it queues (it passes
 * itself as the JsonResponse receiver), and pull-to-refresh.
 */
public class TimelineFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        JsonResponse, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Null after any load that produced no records; setAdapter builds a new one for every
     * non-empty load.
     */
    private TimelineAdapter travelLogAdapter;

    private ListView travelLogListView;
    private TextView noTravelLogTV;
    private SwipeRefreshLayout swipeRefreshLayout;
    private static RelativeLayout bottomLayout;
    /**
     * Paging offset held as a decimal string. Because it is static, it is shared by every instance
     * and outlives a recreated fragment. Each new day choice sets it back to "0".
     */
    public static String start_count="0";

    TextView titleTV;
    ProgressBar active_users_pbar;

    /**
     * Set to true in onCreate and cleared once the first request is queued. onActivityCreated
     * therefore asks the server only once per fragment instance and reads the database on later
     * passes, such as after returning from the back stack.
     */
    private boolean serviceHitStatus;

    /**
     * Set only by a touch scroll and cleared as soon as a page is requested. Programmatic scrolls,
     * and repeated onScroll calls while the bottom stays visible, therefore queue no extra
     * requests.
     */
    boolean userScrolled = false;

    /**
     * Replaced by the DAO's list on every offlineData call, and may become null. onItemClick looks
     * up rows by position in this list, so it has to be the same list the adapter is showing.
     */
    private ArrayList<RecordsLogDTO> travelLogDtoArrayList=new ArrayList<RecordsLogDTO>();


    int StartCount = 0;
    int endCount = 0;

    ArrayList<LanguageLabelsDTO> languageLabelsDTOS=new ArrayList<>();

    /**
     * Day in yyyy/MM/dd form, written by the date picker dialog and read by the paging listener.
     * It stays null until a day is picked in that dialog.
     */
    String SelectedDate=null;
    /**
     * English month names keep the subtitle text independent of the device locale. setSubtitle
     * compares strings in this exact pattern.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH);

    private CompactCalendarView compactCalendarView;
    RelativeLayout date_picker_RL;

    LinearLayout compactcalendar_view_container;
    ImageView date_picker_arrow;
    /**
     * Tracks whether the app bar is expanded. Both the day tap and the header button flip it and
     * then apply it to the arrow and the app bar.
     */
    private boolean isExpanded = false;

    RelativeLayout header;
    private AppBarLayout appBarLayout;

    TextView date_picker_text_view;

    private int mYear, mMonth, mDay, mHour, mMinute;

    DatePickerDialog datePickerDialog;
    /**
     * Kept as a field so the date picker listener can write the chosen year, month and day into
     * it.
     */
    Calendar c;

    String currentDate_today;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialzeAnalytics(getString(R.string.records_screen));
        serviceHitStatus=true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_records, container, false);

        Toolbar toolbar = (Toolbar)view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        final ImageView arrow = (ImageView)view.findViewById(R.id.date_picker_arrow);



        appBarLayout = (AppBarLayout) view.findViewById(R.id.app_bar_layout);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        ( activity).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenwidth = displaymetrics.widthPixels;

        // The arrow and the date text each get a minimum width of half of what is left after two
        // thirds of the screen. For a 1080 px screen: 1080/1.5 = 720, remain = 360, finalWidth =
        // 180.
        double value=screenwidth/1.5;
        int maxWidth=(int)value;
        int remain = screenwidth-maxWidth;
        int finalWidth=remain/2;


        active_users_pbar = (ProgressBar)view.findViewById(R.id.active_users_pbar);
        active_users_pbar.setProgress(70);
        compactCalendarView = (CompactCalendarView) view.findViewById(R.id.compactcalendar_view);
        date_picker_arrow = (ImageView)view.findViewById(R.id.date_picker_arrow);
        compactcalendar_view_container = (LinearLayout)view.findViewById(R.id.compactcalendar_view_container);
        date_picker_text_view = (TextView)view.findViewById(R.id.date_picker_text_view);

        // Uses the device time zone with English day names, matching the English dateFormat used
        // for the subtitle.
        compactCalendarView.setLocale(TimeZone.getDefault(), Locale.ENGLISH);
        compactCalendarView.setShouldDrawDaysHeader(true);

        date_picker_arrow.setMinimumWidth(finalWidth);
        date_picker_text_view.setMinimumWidth(finalWidth);

        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                try {
                    setSubtitle(dateFormat.format(dateClicked));
                    String selectedDateInYearFormat="";
                    System.out.println("=============== : "+new SimpleDateFormat("yyyy/MM/dd").format(dateClicked));
                    selectedDateInYearFormat = new SimpleDateFormat("yyyy/MM/dd").format(dateClicked);

                    String patternYMD = "yyyy/MM/dd";
                    SimpleDateFormat simpleDateFormatDMY = new SimpleDateFormat(patternYMD);
                    String currentDateYMD = simpleDateFormatDMY.format(new Date());

                    System.out.println("_______Current Date in SubTitle________ :   "+currentDateYMD);

                    // Parsing the yyyy/MM/dd string gives midnight of the tapped day in the
                    // default time zone. Any moment of today is after that midnight, so today
                    // passes the check below, while any future day fails it.
                    Date date_current = simpleDateFormatDMY.parse(selectedDateInYearFormat);
                    System.out.println("_______Selected_date________ :   "+selectedDateInYearFormat);

                    Date currentDate = new Date();
                    if (currentDate.after(date_current) ){

                        // A new day starts from the first page.
                        start_count="0";
                        webServiceCall(true, selectedDateInYearFormat,start_count);


                    }else {
                        CommonMethods.getToastMessage(activity, "Please select Current or Previous date");

                    }


                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Runs after every tap, whether or not a request was sent. The arrow is turned to
                // match the new state.
                isExpanded = !isExpanded;
                ViewCompat.animate(arrow).rotation(isExpanded ? 180F : 0F).start();
                appBarLayout.setExpanded(isExpanded, true);


            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {

                try {
                    // Scrolling to another month only relabels the subtitle with that month's
                    // first day; no request is queued.
                    setSubtitle(dateFormat.format(firstDayOfNewMonth));
                    System.out.println("=======> firstDayOfNewMonth <====== : "+firstDayOfNewMonth);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });




        try {
            // Marks today in the calendar and sets the subtitle, which setSubtitle then shows as
            // Today.
            setCurrentDate(new Date());
        } catch (ParseException e) {
            e.printStackTrace();
        }


        RelativeLayout date_picker_button = (RelativeLayout) view.findViewById(R.id.date_picker_button);



        date_picker_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The rotation is taken from the state before it is toggled. When collapsed
                // (false), the arrow turns to 180 and the app bar expands.
                float deg = isExpanded ? 0F : 180F;
                ViewCompat.animate(arrow).rotation(deg).start();
                isExpanded = !isExpanded;
                appBarLayout.setExpanded(isExpanded, true);

            }
        });



        return view;
    }

    private void setCurrentDate(Date date) throws ParseException {
        System.out.println("_____current date _____ : "+date);

        setSubtitle(dateFormat.format(date));
        if (compactCalendarView != null) {
            compactCalendarView.setCurrentDate(date);
        }
    }

    private void openDatepicker() {

        // Starts the dialog on the current day.
        c = Calendar.getInstance();
        SimpleDateFormat formattedDate = new SimpleDateFormat("dd MMM yyyy");
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dpd = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayofmonth) {

                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month);
                c.set(Calendar.DAY_OF_MONTH, dayofmonth);

                // DatePicker months are zero-based, so one is added. After zero padding, month
                // index 2 and day 7 become "03" and "07", which gives the same yyyy/MM/dd form as
                // the calendar path.
                month += 1;

                String mm= 10 > month ? "0" + month : ""+month;
                String dd= 10 > dayofmonth ? "0" + dayofmonth : ""+dayofmonth;

                SelectedDate = year + "/" + mm + "/" + dd;
                start_count="0";
                webServiceCall(true,SelectedDate,start_count);

            }
        }, year, month, day);
        // Days after the current moment cannot be picked, which matches the future-day check in
        // onDayClick.
        dpd.getDatePicker().setMaxDate(new Date().getTime());
        dpd.show();
    }
    private void setSubtitle(String subtitle) throws ParseException {
        if (date_picker_text_view != null){
            System.out.println("_______Selected Date________ :   "+subtitle);

            // Same pattern and locale as dateFormat, so that the subtitle can be compared with today
            String patternDMY = "d MMMM yyyy";
            SimpleDateFormat simpleDateFormatDMY = new SimpleDateFormat(patternDMY, Locale.ENGLISH);
            String currentDateDMY = simpleDateFormatDMY.format(new Date());

            System.out.println("_______Current Date in SubTitle________ :   "+currentDateDMY);
            // Parsing the formatted string gives today at midnight, so subtracting one day below
            // lands on yesterday's date whatever the current time is.
            Date date_current = simpleDateFormatDMY.parse(currentDateDMY);


            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(date_current);

            calendar.add(Calendar.DATE, -1);
            String yesterdayAsString = dateFormat.format(calendar.getTime());
            System.out.println("_______yesterdayAsString________ :   "+yesterdayAsString);


            // Plain case-insensitive string equality. Any subtitle that does not match today or
            // yesterday exactly is shown as passed, for example the first day of a scrolled-to
            // month.
            if (subtitle.equalsIgnoreCase(currentDateDMY)){
                date_picker_text_view.setText("Today");
            }else if(subtitle.equalsIgnoreCase(yesterdayAsString)){
                date_picker_text_view.setText("Yesterday");
            }else {
                date_picker_text_view.setText(subtitle);

            }


        }


    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These lookups go through the activity's view tree, which by this point includes the view
        // returned by onCreateView.
        travelLogListView = (ListView)activity.findViewById(R.id.travelLogListView);
        noTravelLogTV = (TextView)activity.findViewById(R.id.noTravelLogTV);
        titleTV = (TextView)activity.findViewById(R.id.titleTV);
        titleTV.setText("Timeline");

        ImageButton menuIB = (ImageButton)activity.findViewById(R.id.menuIB);
        menuIB.setVisibility(View.VISIBLE);

        ImageButton date_IB = (ImageButton)activity.findViewById(R.id.date_IB);
        header = (RelativeLayout) activity.findViewById(R.id.header);

        date_IB.setVisibility(View.GONE);

        ImageButton backArrowIB = (ImageButton)activity.findViewById(R.id.back_arrow);
        backArrowIB.setVisibility(View.GONE);


        // Hides the shared footer and header controls that this screen does not use, and lets the
        // navigation drawer open.
        Footer footer = (Footer)activity.findViewById(R.id.footer);
        footer.setVisibility(View.GONE);

        DrawerLayout drawer = (DrawerLayout)activity.findViewById(R.id.drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        // Goes to the server only on the first pass after onCreate and only with a network
        // connection; otherwise it shows whatever is stored locally.
        if(serviceHitStatus){
            if((CommonMethods.isNetworkAvailable(activity))) {
                serviceHitStatus=false;

                Calendar cal = Calendar.getInstance();
                SimpleDateFormat formattedDate = new SimpleDateFormat("yyyy/MM/dd");
                 currentDate_today = formattedDate.format(cal.getTime());
                // Sends today's date with the shared start_count.
                webServiceCall(true, currentDate_today,start_count);

            } else {
                offlineData();
            }
        }
        else {
            offlineData();
        }
        normalFooter();
    }

    private void webServiceCall(boolean isJsonRequest, String SelectedDate, String start_count) {
        if ((CommonMethods.isNetworkAvailable(activity))) {
            // Reads the stored access token, using an empty string when none is saved. The token
            // is appended to the end of the request URL.
            String tokenKey = PreferenceConnector.readString(activity,getResources().getString(R.string.access_token), "");
            String strGetRecordsLog = getResources().getString(R.string.common_url) + getResources().getString(R.string.records_log_url)+tokenKey;
            // Chooses between the two request helpers; every call made in this class passes true.
            // Either way, the body comes from travelJsonBuilder with the values "0" and "200" and
            // the given day.
            if (isJsonRequest){
                System.out.println("____TRavel JSon ____ : "+RecordsLogJsonBuilder.travelJsonBuilder(activity,"0","200",SelectedDate));

                String timeService = new SimpleDateFormat("HH:mm:ss").format(new Date());
                System.out.println("_____Service hitting time in Mobile______ : "+timeService);
                long Service_calculatingTIme3 = System.currentTimeMillis();
                System.out.println("_____Service hiiting TIme in MS______ : "+Service_calculatingTIme3);

                // The helper gets this fragment as the receiver and a loading text. The Dialog
                // that the callbacks below receive is dismissed there.
                VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance().initiateRequest(1, activity, RecordsLogJsonBuilder.travelJsonBuilder(activity,"0","200",SelectedDate),this, strGetRecordsLog ,getResources().getString(R.string.loading_text)));

            }else{
                String timeService = new SimpleDateFormat("HH:mm:ss").format(new Date());
                System.out.println("_____Service hitting time in Mobile______ : "+timeService);
                long Service_calculatingTIme3 = System.currentTimeMillis();
                System.out.println("_____Service hiiting TIme in MS______ : "+Service_calculatingTIme3);

                VolleyInstance.getInstance(activity).addToRequestQueue(VolleyServiceRequest.getInstance().initiateRequest( activity, 1,RecordsLogJsonBuilder.travelJsonBuilder(activity,"0","200",SelectedDate),this, strGetRecordsLog));
            }

        } else {
            // With no network nothing is queued and the list is left as it is.
            CommonMethods.getToastMessage( activity, getResources().getString(R.string.connect_your_internet));
        }
    }
    private void setAdapter() {
        // A null list and an empty list are treated the same way: the adapter is cleared and
        // dropped, and the empty-state text is shown.
        if (travelLogDtoArrayList == null || travelLogDtoArrayList.size() == 0) {
            if (travelLogAdapter != null) {
                travelLogAdapter.clear();
                travelLogAdapter = null;
            }
            noTravelLogTV.setVisibility(View.VISIBLE);
        } else {
            noTravelLogTV.setVisibility(View.GONE);
            travelLogListView.setVisibility(View.VISIBLE);
            travelLogAdapter = new TimelineAdapter(activity,R.id.travelLogListView,travelLogDtoArrayList);
            // Detaching the list first and then attaching the new adapter makes the list rebuild
            // every row from the fresh data. The click listener is set again on each load.
            travelLogListView.setAdapter(null);
            travelLogAdapter.notifyDataSetChanged();

            travelLogListView.setAdapter(travelLogAdapter);
            travelLogAdapter.notifyDataSetChanged();
            travelLogListView.setOnItemClickListener(this);

        }

    }

    private void implementScrollListener() {

        // Infinite scrolling: a touch scroll that reaches the bottom requests the next page.
        travelLogListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // If scroll state is touch scroll then set userScrolled
                // true
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    userScrolled = true;

                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                // When the user has scrolled to the last item, request the next page
                // and set userScrolled to false
                if (userScrolled
                        && firstVisibleItem + visibleItemCount == totalItemCount) {
                    userScrolled = false;

                    try {
                        // The next offset is start_count plus five, so "0" gives "5"; start_count
                        // itself is not changed here. A bad number is caught below, and in that
                        // case no request is made.
                        int initial_count=Integer.parseInt(start_count);
                        int result = initial_count+5;
                        String dev_result = String.valueOf(result);
                        webServiceCall(true,SelectedDate,dev_result);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }


        });


    }



    @Override
    public View getLayoutView(LayoutInflater layoutInflater, ViewGroup container) {
        // Returns null; this fragment builds its view in onCreateView instead.
        return null;
    }
    private void offlineData(){
        travelLogDtoArrayList = null;
        // Fills the list from the local records table. setAdapter handles a null or empty result.
        travelLogDtoArrayList = RecordsLogDAO.getInstance().getRecrodsLogList(DatabaseContext.getDBObject(1));
        setAdapter();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Opening the details requires a network connection; without one only a toast is
            // shown.
            if ((CommonMethods.isNetworkAvailable(activity))) {
                Fragment timelineTravelLogDetailsFragment = new TimelineTravelLogDetailsFragment();
                Bundle bundle = new Bundle();
                // Passes the tapped row's record to the detail fragment under the key "details".
                bundle.putSerializable("details", travelLogDtoArrayList.get(position));
                timelineTravelLogDetailsFragment.setArguments(bundle);

                fragmentManager = getActivity().getSupportFragmentManager();
                fragmentTransaction = fragmentManager
                        .beginTransaction();
                // The transaction is added to the back stack, so pressing back returns here.
                // onActivityCreated then runs again with serviceHitStatus false and reloads from
                // the database.
                fragmentTransaction.replace(R.id.frame_container,timelineTravelLogDetailsFragment,
                        getString(R.string.records_travel_log_details));
                fragmentTransaction.addToBackStack(getString(R.string.records_travel_log_details)).commit();
            } else {
                CommonMethods.getToastMessage( activity, getResources().getString(R.string.connect_your_internet));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void jsonObjectResponse(JSONObject response, Dialog mDialog) {

        // A fragment that is no longer attached only closes the dialog through LoadingIndicator
        // and touches no views.
        if (!isAdded()) {
            LoadingIndicator.getLoadingInstance().dismissDialog(mDialog);
        }
        if (isAdded()) {
            try {
                // Parses the response first and then rebuilds the list from the database. If
                // parsing throws, offlineData is skipped and the list keeps its old rows, but the
                // dialog is still dismissed below.
                RecordsLogJsonParser.travelJsonParser(response);
                offlineData();

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mDialog != null)
                mDialog.dismiss();

        }

    }

    @Override
    public void errorResponse(VolleyError error, Dialog mDialog) {
        if (!isAdded()) {
            LoadingIndicator.getLoadingInstance().dismissDialog(mDialog);
        }
        if (isAdded()) {
            if (mDialog != null)
                mDialog.dismiss();
            // After the error toast, the list falls back to the records already stored locally.
            CommonMethods.displayErrorToast(error, activity);

            offlineData();

        }

    }

    @Override
    public void onRefresh() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat formattedDate = new SimpleDateFormat("yyyy/MM/dd");
        String currentDate = formattedDate.format(cal.getTime());

        // The runnable runs after Constants.PULL_TO_REFRESH_TIME_OUT, on the looper of the thread
        // that called onRefresh.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isAdded();
            }
        }, Constants.PULL_TO_REFRESH_TIME_OUT);
    }

}
