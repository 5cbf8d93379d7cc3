/*
 * Renders an activity dashboard screen: on view creation it builds a four-row month filter
 * spinner, two pie rings drawn from fixed sample numbers and a bar chart, zeroes the score widgets
 * and asks for "This Month" data. With a network it sends the filter JSON through Volley; a
 * response goes to the JSON parser, and then rows are read back through five DAOs to fill the
 * score bars, campaign rows, bar chart and tab labels. Without a network it runs the same DAO
 * reads against whatever the local database already holds. Score bars are animated by background
 * threads that count up and post each step to Handlers created on the main thread, and the four
 * top bars carry generation counters so that a newer animation stops an older one. Both calls to
 * hitService are preceded by emptyAllWidgets, while tab clicks only change visibility and colors.
 */
package com.cyvelix.asd.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.ActivityDashboardCustomSpinnerAdapter;
import com.cyvelix.asd.dao.ActivityDashboardNewCampaignLayoutDAO;
import com.cyvelix.asd.dao.ActivityDashboardNewProductLayoutDAO;
import com.cyvelix.asd.dao.ActvityDashboardNewDashboardMenuDAO;
import com.cyvelix.asd.dao.ActvityDashboardNewFirstLayoutDAO;
import com.cyvelix.asd.dao.ActvityDashboardNewMiddleMenuDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.ActivityDashboardNewFirstLayoutDTO;
import com.cyvelix.asd.jsonbuilders.ActivityDashBoardJsonBuilder;
import com.cyvelix.asd.jsonparsers.ActivityDashboardNewJsonParser;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.Footer;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.JsonResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contains all the business logic related to the Activity Dashboard.
 */
public class ActivityDashboardNewFragment extends BaseFragment_Dashboard implements OnChartValueSelectedListener, View.OnClickListener, AdapterView.OnItemSelectedListener, JsonResponse {

    /**
     * The four top score bars. Bar 1 is animated by activeUsers_progressScore, bar 2 by
     * progressScoreTwo, bar 3 by progressScoreThree and bar 4 by progressScoreFour, and each moves
     * together with the score TextView of the same name.
     */
    ProgressBar progressbar1_active_users_PB;
    ProgressBar progressbar2_active_villages_PB;
    ProgressBar progressbar3_active_products_PB;
    ProgressBar progressbar4_activities_PB;
    /**
     * Step values written by the top-bar animation threads as they count up. Each thread resets
     * its own value to 0 before its loop starts.
     */
    int progressbar1_active_users_PB_pStatus = 0;
    int progressbar2_active_villages_PB_pStatus = 0;
    int progressbar3_active_products_PB_pStatus = 0;
    int progressbar4_activities_PB_pStatus = 0;
    /**
     * Generation counters, one per top bar. Each progressScore call increments its counter and
     * remembers the new value, and both its loop and its posted steps stop once the counter has
     * moved on. They are volatile so that worker threads see increments made on the main thread.
     */
    private volatile int progressbar1_active_users_PB_run = 0, progressbar2_active_villages_PB_run = 0;
    private volatile int progressbar3_active_products_PB_run = 0, progressbar4_activities_PB_run = 0;
    /**
     * Both Handlers are created in onCreateView with the no-argument constructor, so they bind to
     * that thread's Looper and the Runnables posted from worker threads run on the main thread.
     */
    private Handler handler;
    private Handler progressHandler;
    /**
     * Counters for the 75 ms animations. The posted Runnables read these fields when they run, not
     * when they were posted, so a step can show a later count than the one that queued it.
     * activities_progressCount is shared by activities_ProgressBar and activeUsers_ProgressBar,
     * and a second call resets it to 0.
     */
    private int activities_progressCount = 0;
    private int fhv_progressCount = 0;
    private int fgm_progressCount = 0;
    private int mc_progressCount = 0;
    private int demo_progressCount = 0;
    private int outreach_progressCount = 0;
    TextView activeUsers_score_TV;
    TextView active_villages_score_TV;
    TextView active_products_score_TV;
    TextView activities_score_TV;
    TextView activeUsers_value_TV;
    TextView activeUsers_text_TV;
    TextView active_villages_text_TV;
    TextView active_villages_value_TV;
    TextView active_products_text_TV;
    TextView active_products_value_TV;
    TextView activities_text_TV;
    TextView activities_value_TV;
    TextView activities_text_TVV;
    TextView activities_value_TVV;
    TextView outreach_text_TV;
    TextView FHV_activity1_text_TV;
    TextView FHV_activity1_score_TV;
    TextView FHV_activity1_score_target_TV;
    TextView FGM_activity2_text_TV;
    TextView FGM_activity2_score_TV;
    TextView FGM_activity2_score_target_TV;
    TextView MASS_CAMPAIGN_activity3_text_TV;
    TextView MASS_CAMPAIGN_activity3_score_TV;
    TextView MASS_CAMPAIGN_activity3_score_target_TV;
    TextView DEMONSTRATION_activity4_text_TV;
    TextView DEMONSTRATION_activity4_score_TV;
    TextView DEMONSTRATION_activity4_score_target_TV;
    /**
     * Progress views for the activities and outreach summaries and for the four campaign rows. The
     * outreach bar and the four campaign bars are driven by the 75 ms threads further down, and
     * activities_progress_view by activeUsers_ProgressBar.
     */
    ProgressBar activities_progress_view;
    ProgressBar FHV_progressbar1_view;
    ProgressBar FGM_progressbar2_view;
    ProgressBar MASS_CAMPAIGN_progressbar3_view;
    ProgressBar DEMONSTRATION_progressbar4_view;
    ProgressBar outreach_progress_view;
    TextView activies_value_TV;
    TextView activities_actual_target_value_TVV;
    TextView outreach_actual_target_value_TVV;
    TextView outreach_value_TV;
    /**
     * Two sub-tabs: each has a label, an underline view and a content layout, and onClick shows
     * the pair that was tapped.
     */
    TextView campaign_text_TV, crop_text_TV;
    View campaign_view, crop_view;
    LinearLayout FHV_CAMPAIGN_LL, FGM_CAMPAIGN_LL, MASS_CAMPAIGN_CAMPAIGN_LL, DEMONSTRATION_CAMPAIGN_LL;
    LinearLayout campaign_text_LL, crop_text_LL, dashboard_campaign_LL, dashboard_crop_LL;
    private ImageButton backArrowIB;
    private ImageButton mapIB;
    private ImageButton menuIB;
    private Footer footer;
    /**
     * Bar chart filled after every render from barEntry and xAxis.
     */
    public BarChart Barchart;
    /**
     * Row lists filled by the DAOs: DTOS holds first-layout rows, DTOS1 campaign rows, DTOS2 and
     * DTOS3 product rows, DTOS4 menu rows and DTOS5 middle-menu rows. Each one is replaced by the
     * DAO result on every render.
     */
    ArrayList<ActivityDashboardNewFirstLayoutDTO> activityDashboardNewFirstLayoutDTOS = new ArrayList<>();
    ArrayList<ActivityDashboardNewFirstLayoutDTO> activityDashboardNewFirstLayoutDTOS1 = new ArrayList<>();
    ArrayList<ActivityDashboardNewFirstLayoutDTO> activityDashboardNewFirstLayoutDTOS2 = new ArrayList<>();
    ArrayList<ActivityDashboardNewFirstLayoutDTO> activityDashboardNewFirstLayoutDTOS4 = new ArrayList<>();
    ArrayList<ActivityDashboardNewFirstLayoutDTO> activityDashboardNewFirstLayoutDTOS5 = new ArrayList<>();
    ArrayList<ActivityDashboardNewFirstLayoutDTO> activityDashboardNewFirstLayoutDTOS3 = new ArrayList<>();
    ArrayList<ActivityDashboardNewFirstLayoutDTO> activityDashboardNewFirstLayoutDTOArrayList = new ArrayList<>();
    ArrayList<ActivityDashboardNewFirstLayoutDTO> activityDashboardNewFirstLayoutDTOArrayList1 = new ArrayList<>();
    ArrayList<ActivityDashboardNewFirstLayoutDTO> activityDashboardNewFirstLayoutDTOArrayList2 = new ArrayList<>();
    ArrayList<ActivityDashboardNewFirstLayoutDTO> activityDashboardNewFirstLayoutDTOArrayList3 = new ArrayList<>();
    /**
     * Bar chart pieces rebuilt on every render. barEntry holds the bar heights and xAxis the
     * product names, and the two are paired by list position.
     */
    BarData BARDATA;
    ArrayList<BarEntry> barEntry;
    ArrayList<String> xAxis;
    BarDataSet Bardataset;
    /**
     * Tab headers, their content roots, labels and underline views. Tab switching in onClick works
     * on these.
     */
    LinearLayout activity_tab_LL, grower_tab_LL, channel_tab_LL;
    LinearLayout activity_tab_root_layout_LL, grower_tab_root_layout_LL, channel_tab_root_layout_LL;
    TextView activity_TV, grower_TV, channel_TV;
    View view1_activity, view2_grower, view3_channel, view4_profile;
    /**
     * dataSet and data are shared by both pie builders. After crop_Circular_Progressbar runs they
     * refer to the crop chart's objects, and these are the objects the chart selection callbacks
     * change.
     */
    PieChart campaign_piechart, crop_piechart;
    PieDataSet dataSet;
    PieData data;
    BarData data1;
    LinearLayout profile_tab_LL;
    TextView profile_TV;
    // Icons of the spinner rows
    int[] flags = {
            R.drawable.six_filled_final,
            R.drawable.six_filled_final,
            R.drawable.six_filled_final,
            R.drawable.six_filled_final};
    String thismonth_str = "";
    String lastmonth_str = "";
    String twomonths_str = "";
    String threemonths_str = "";
    /**
     * Scratch field for monthName, which stores each result here before returning it.
     */
    String monthname_str = "";
    // Month filter labels of the spinner rows
    String[] country = {};

    /*
     onCreate Method of Android life cycle
     * */
    public void onCreate(Bundle savedInstanceState) {
        // The base-class analytics hook is given the text of the settings_screen string resource.
        super.onCreate(savedInstanceState);
        initialzeAnalytics(getString(R.string.settings_screen));
    }


    /*
   This is the overridden method called by the super class to set the layout of the Activity Dashboard.
   */
    @Override
    public View getLayoutView(LayoutInflater layoutInflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.new_activity_dashboard, container, false);
    }

    /*
     onCreateView Method of Android life cycle
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from getLayoutView rather than from the superclass, so every findViewById
        // below searches this inflated tree.
        View rootView = getLayoutView(layoutInflater, container);
        // Created here on the main thread, so the animation threads can post UI updates through
        // them.
        handler = new Handler();
        progressHandler = new Handler();
        // The header belongs to the host activity's layout, not to rootView, so it is looked up
        // through activity.
        header = (RelativeLayout) activity.findViewById(R.id.header);
        Calendar now = Calendar.getInstance();

        // "MMMM" gives the full month name in the default locale, while monthName returns fixed
        // English abbreviations, so the labels can mix two styles.
        SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
        String month_name = month_date.format(now.getTime());
        System.out.println("======> Current Month <======" + month_name);


        // c is moved one month back and is the base for both the last-month and the
        // month-before-last numbers.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        // Log only. It prints the 0-based month field of the shifted calendar plus 2.
        System.out.println("Current date : " + (c.get(Calendar.MONTH) + 2) + "-" + c.get(Calendar.DATE) + "-" + c.get(Calendar.YEAR));


        // Calendar.MONTH is 0-based, so adding 1 to the shifted calendar gives last month's
        // 1-based number. In March, c holds February, the field is 1, and the result is 2 ("Feb").
        int lastmonth_number = c.get(Calendar.MONTH) + 1;
        // Without the +1 this is the number of the month before last. In March that is 1 ("Jan").
        // When last month is January it wraps to 12 ("Dec").
        int twomonths_number = (c.get(Calendar.MONTH) + 11) % 12 + 1;
        System.out.println("======> threemonths_number Month Name <======" + twomonths_number);
        // These locals shadow the fields of the same name, so the fields keep their empty initial
        // values and only the spinner labels below receive these names.
        String lastmonth_str = monthName(lastmonth_number);
        String twomonths_str = monthName(twomonths_number);

        // Four labels that match the four cases of onItemSelected by position. In March with an
        // English locale they read "March", "Feb", "Feb - March" and "Jan - March".
        country = new String[]{month_date.format(now.getTime()), lastmonth_str, lastmonth_str + " - " + month_date.format(now.getTime()), twomonths_str + " - " + month_date.format(now.getTime())};

        // Every widget is looked up before the adapters, listeners, chart builders and
        // emptyAllWidgets below use these fields.
        activity_tab_LL = (LinearLayout) rootView.findViewById(R.id.activity_tab_LL);
        grower_tab_LL = (LinearLayout) rootView.findViewById(R.id.grower_tab_LL);
        channel_tab_LL = (LinearLayout) rootView.findViewById(R.id.channel_tab_LL);
        activity_tab_root_layout_LL = (LinearLayout) rootView.findViewById(R.id.activity_tab_root_layout_LL);
        grower_tab_root_layout_LL = (LinearLayout) rootView.findViewById(R.id.grower_tab_root_layout_LL);
        channel_tab_root_layout_LL = (LinearLayout) rootView.findViewById(R.id.channel_tab_root_layout_LL);
        profile_tab_LL = (LinearLayout) rootView.findViewById(R.id.profile_tab_LL);
        view1_activity = rootView.findViewById(R.id.view1_activity);
        view2_grower = rootView.findViewById(R.id.view2_grower);
        view3_channel = rootView.findViewById(R.id.view3_channel);
        view4_profile = rootView.findViewById(R.id.view4_profile);
        activity_TV = (TextView) rootView.findViewById(R.id.activity_TV);
        grower_TV = (TextView) rootView.findViewById(R.id.grower_TV);
        channel_TV = (TextView) rootView.findViewById(R.id.channel_TV);
        RelativeLayout progressbar1_active_users_RL = (RelativeLayout) rootView.findViewById(R.id.progressbar1_active_users_RL);
        activeUsers_score_TV = (TextView) rootView.findViewById(R.id.activeUsers_score_TV);
        active_villages_score_TV = (TextView) rootView.findViewById(R.id.active_villages_score_TV);
        active_products_score_TV = (TextView) rootView.findViewById(R.id.active_products_score_TV);
        activities_score_TV = (TextView) rootView.findViewById(R.id.activities_score_TV);
        activeUsers_value_TV = (TextView) rootView.findViewById(R.id.activeUsers_value_TV);
        activeUsers_text_TV = (TextView) rootView.findViewById(R.id.activeUsers_text_TV);
        active_villages_text_TV = (TextView) rootView.findViewById(R.id.active_villages_text_TV);
        active_villages_value_TV = (TextView) rootView.findViewById(R.id.active_villages_value_TV);
        active_products_text_TV = (TextView) rootView.findViewById(R.id.active_products_text_TV);
        active_products_value_TV = (TextView) rootView.findViewById(R.id.active_products_value_TV);
        activities_text_TV = (TextView) rootView.findViewById(R.id.activities_text_TV);
        activities_value_TV = (TextView) rootView.findViewById(R.id.activities_value_TV);
        outreach_text_TV = (TextView) rootView.findViewById(R.id.outreach_text_TV);
        activities_value_TVV = (TextView) rootView.findViewById(R.id.activities_value_TVV);
        activities_text_TVV = (TextView) rootView.findViewById(R.id.activities_text_TVV);
        FHV_activity1_text_TV = (TextView) rootView.findViewById(R.id.FHV_activity1_text_TV);
        FHV_activity1_score_TV = (TextView) rootView.findViewById(R.id.FHV_activity1_score_TV);
        FHV_activity1_score_target_TV = (TextView) rootView.findViewById(R.id.FHV_activity1_score_target_TV);
        FGM_activity2_text_TV = (TextView) rootView.findViewById(R.id.FGM_activity2_text_TV);
        FGM_activity2_score_TV = (TextView) rootView.findViewById(R.id.FGM_activity2_score_TV);
        FGM_activity2_score_target_TV = (TextView) rootView.findViewById(R.id.FGM_activity2_score_target_TV);
        MASS_CAMPAIGN_activity3_text_TV = (TextView) rootView.findViewById(R.id.MASS_CAMPAIGN_activity3_text_TV);
        MASS_CAMPAIGN_activity3_score_TV = (TextView) rootView.findViewById(R.id.MASS_CAMPAIGN_activity3_score_TV);
        MASS_CAMPAIGN_activity3_score_target_TV = (TextView) rootView.findViewById(R.id.MASS_CAMPAIGN_activity3_score_target_TV);
        DEMONSTRATION_activity4_text_TV = (TextView) rootView.findViewById(R.id.DEMONSTRATION_activity4_text_TV);
        DEMONSTRATION_activity4_score_TV = (TextView) rootView.findViewById(R.id.DEMONSTRATION_activity4_score_TV);
        DEMONSTRATION_activity4_score_target_TV = (TextView) rootView.findViewById(R.id.DEMONSTRATION_activity4_score_target_TV);
        progressbar1_active_users_PB = (ProgressBar) rootView.findViewById(R.id.progressbar1_active_users_PB);
        progressbar2_active_villages_PB = (ProgressBar) rootView.findViewById(R.id.progressbar2_active_villages_PB);
        progressbar3_active_products_PB = (ProgressBar) rootView.findViewById(R.id.progressbar3_active_products_PB);
        progressbar4_activities_PB = (ProgressBar) rootView.findViewById(R.id.progressbar4_activities_PB);
        activities_progress_view = (ProgressBar) rootView.findViewById(R.id.activities_progress_view);
        outreach_progress_view = (ProgressBar) rootView.findViewById(R.id.outreach_progress_view);
        activies_value_TV = (TextView) rootView.findViewById(R.id.activies_value_TV);
        outreach_value_TV = (TextView) rootView.findViewById(R.id.outreach_value_TV);
        FHV_progressbar1_view = (ProgressBar) rootView.findViewById(R.id.FHV_progressbar1_view);
        FGM_progressbar2_view = (ProgressBar) rootView.findViewById(R.id.FGM_progressbar2_view);
        MASS_CAMPAIGN_progressbar3_view = (ProgressBar) rootView.findViewById(R.id.MASS_CAMPAIGN_progressbar3_view);
        DEMONSTRATION_progressbar4_view = (ProgressBar) rootView.findViewById(R.id.DEMONSTRATION_progressbar4_view);
        FHV_CAMPAIGN_LL = (LinearLayout) rootView.findViewById(R.id.FHV_CAMPAIGN_LL);
        FGM_CAMPAIGN_LL = (LinearLayout) rootView.findViewById(R.id.FGM_CAMPAIGN_LL);
        MASS_CAMPAIGN_CAMPAIGN_LL = (LinearLayout) rootView.findViewById(R.id.MASS_CAMPAIGN_CAMPAIGN_LL);
        DEMONSTRATION_CAMPAIGN_LL = (LinearLayout) rootView.findViewById(R.id.DEMONSTRATION_CAMPAIGN_LL);
        campaign_piechart = (PieChart) rootView.findViewById(R.id.campaign_piechart);
        crop_piechart = (PieChart) rootView.findViewById(R.id.crop_piechart);
        campaign_text_LL = (LinearLayout) rootView.findViewById(R.id.campaign_text_LL);
        crop_text_LL = (LinearLayout) rootView.findViewById(R.id.crop_text_LL);
        campaign_text_TV = (TextView) rootView.findViewById(R.id.campaign_text_TV);
        crop_text_TV = (TextView) rootView.findViewById(R.id.crop_text_TV);
        campaign_view = rootView.findViewById(R.id.campaign_view);
        crop_view = rootView.findViewById(R.id.crop_view);
        dashboard_campaign_LL = (LinearLayout) rootView.findViewById(R.id.dashboard_campaign_LL);
        dashboard_crop_LL = (LinearLayout) rootView.findViewById(R.id.dashboard_crop_LL);
        activities_actual_target_value_TVV = (TextView) rootView.findViewById(R.id.activities_actual_target_value_TVV);
        outreach_actual_target_value_TVV = (TextView) rootView.findViewById(R.id.outreach_actual_target_value_TVV);
        profile_TV = (TextView) rootView.findViewById(R.id.profile_TV);
        // Spinner reports its initial selection (position 0) through onItemSelected once it is
        // laid out, and that call also runs emptyAllWidgets and hitService with the "This Month"
        // filter.
        Spinner simpleSpinner = (Spinner) rootView.findViewById(R.id.spinner); // initiate the Spinner
        simpleSpinner.setOnItemSelectedListener(this);
        // flags and country both have four entries and are matched by row; country must already be
        // built at this point or the spinner gets the empty initial array.
        ActivityDashboardCustomSpinnerAdapter custom = new ActivityDashboardCustomSpinnerAdapter(activity, flags, country);
        simpleSpinner.setAdapter(custom); // set the adapter to provide the layout of rows and content
        // Only these five views reach onClick, so profile_tab_LL has no click handling.
        campaign_text_LL.setOnClickListener(this);
        crop_text_LL.setOnClickListener(this);
        activity_tab_LL.setOnClickListener(this);
        grower_tab_LL.setOnClickListener(this);
        channel_tab_LL.setOnClickListener(this);
        // Both pie builders read campaign_piechart and crop_piechart, which were assigned above.
        // They use fixed sample values, not dashboard data.
        campaign_Circular_Progressbar();
        crop_Circular_Progressbar();
        // Barchart must be assigned before hitService, because the offline branch sets its data at
        // once.
        Barchart = (BarChart) rootView.findViewById(R.id.Barchart);
        // Builds the first filter by hand as {"filter":"This Month"}; spinner selections build
        // theirs through ActivityDashBoardJsonBuilder instead.
        JSONObject monthjsonObject = new JSONObject();
        try {
            monthjsonObject.put("filter", "This Month");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Created before hitService because barChartXValues calls barEntry.clear() and the bar
        // chart is built from these lists.
        barEntry = new ArrayList<>();
        xAxis = new ArrayList<>();
        // Zeroes the score widgets so the screen shows 0 until data arrives.
        emptyAllWidgets();
        // With a network this only queues the request and returns; without one, the dashboard is
        // filled from the database before this method returns.
        hitService(monthjsonObject);

        // The description is set after loading, so it applies whether or not data has been set
        // yet.
        Barchart.setDescription("Leaderboard");

        return rootView;
    }

    /**
     * Maps 1 to 12 onto English three-letter names, for example 2 to "Feb". Any other value
     * matches no case and returns whatever monthname_str last held, which is "" before the first
     * valid call.
     */
    public String monthName(int a) {
        switch (a) {
            case 1:
                monthname_str = "";
                monthname_str = "Jan";
                break;

            case 2:
                monthname_str = "";
                monthname_str = "Feb";
                break;
            case 3:
                monthname_str = "";
                monthname_str = "Mar";
                break;
            case 4:
                monthname_str = "";
                monthname_str = "Apr";
                break;
            case 5:
                monthname_str = "";
                monthname_str = "May";
                break;
            case 6:
                monthname_str = "";
                monthname_str = "Jun";
                break;
            case 7:
                monthname_str = "";
                monthname_str = "Jul";
                break;
            case 8:
                monthname_str = "";
                monthname_str = "Aug";
                break;
            case 9:
                monthname_str = "";
                monthname_str = "Sep";
                break;
            case 10:
                monthname_str = "";
                monthname_str = "Oct";
                break;
            case 11:
                monthname_str = "";
                monthname_str = "Nov";
                break;
            case 12:
                monthname_str = "";
                monthname_str = "Dec";
                break;
        }
        return monthname_str;
    }

    /*
    This method fetches the data from the DAOs and displays the data in the Dashboard Middle Menu Section based on
    condition.
     */
    public void dashboardMiddleMenu() {
        // Sets the two sub-tab labels from the middle-menu rows. Every row is applied in turn, so
        // the last row decides the final text and visibility.
        try {
            activityDashboardNewFirstLayoutDTOS5.clear();
            // The list cleared above is then replaced by the DAO result, so the clear acts only on
            // the previous list object.
            activityDashboardNewFirstLayoutDTOS5 = ActvityDashboardNewMiddleMenuDAO.getInstance().getADashboardNewMiddleMenudata(DatabaseContext.getDBObject(1));
            ActivityDashboardNewFirstLayoutDTO middlemenuDTO = new ActivityDashboardNewFirstLayoutDTO();
            for (int i = 0; i < activityDashboardNewFirstLayoutDTOS5.size(); i++) {
                middlemenuDTO = activityDashboardNewFirstLayoutDTOS5.get(i);
                // The inner try means a row whose getTab1 is null only logs a stack trace and
                // still goes on to tab 2.
                try {
                    System.out.println("===============getTab1============:   " + middlemenuDTO.getTab1());
                    // An empty value or the text "null" in any letter case counts as absent and
                    // hides the sub-tab; anything else is shown as the label.
                    if (!middlemenuDTO.getTab1().equalsIgnoreCase("") && !middlemenuDTO.getTab1().equalsIgnoreCase("null")) {
                        try {
                            campaign_text_LL.setVisibility(View.VISIBLE);
                            campaign_text_TV.setText(middlemenuDTO.getTab1());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            campaign_text_LL.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                System.out.println("===============getTab2============:   " + middlemenuDTO.getTab2());
                try {
                    // Tab 2 uses the same empty or "null" rule as tab 1.
                    if (!middlemenuDTO.getTab2().equalsIgnoreCase("") && !middlemenuDTO.getTab2().equalsIgnoreCase("null")) {
                        try {
                            crop_text_LL.setVisibility(View.VISIBLE);
                            crop_text_TV.setText(middlemenuDTO.getTab2());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            // Hides the tab only when it is VISIBLE, so a tab that is already
                            // INVISIBLE or GONE stays as it is.
                            if (crop_text_LL.getVisibility() == View.VISIBLE)
                                crop_text_LL.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     This method fetches the data from the DAOs and displays the data in the Dashboard Menu Section based on
     condition.
      */
    public void dashboardMenus() {
        // Sets the four main tab labels from the menu rows, and the last row wins. Unlike the
        // middle menu, there is no try around each getMenu call, so a null value jumps to the
        // outer catch and the remaining tabs and rows are skipped.
        try {
            activityDashboardNewFirstLayoutDTOS4.clear();
            activityDashboardNewFirstLayoutDTOS4 = ActvityDashboardNewDashboardMenuDAO.getInstance().getADashboardNewMenudata(DatabaseContext.getDBObject(1));
            ActivityDashboardNewFirstLayoutDTO firstLayoutDTO4 = new ActivityDashboardNewFirstLayoutDTO();
            for (int i = 0; i < activityDashboardNewFirstLayoutDTOS4.size(); i++) {
                firstLayoutDTO4 = activityDashboardNewFirstLayoutDTOS4.get(i);

                // An empty value or the text "null" in any letter case hides the tab; any other
                // value shows it with that text.
                if (!firstLayoutDTO4.getMenu1().equalsIgnoreCase("") && !firstLayoutDTO4.getMenu1().equalsIgnoreCase("null")) {
                    try {
                        activity_tab_LL.setVisibility(View.VISIBLE);
                        activity_TV.setText(firstLayoutDTO4.getMenu1());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        activity_tab_LL.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (!firstLayoutDTO4.getMenu2().equalsIgnoreCase("") && !firstLayoutDTO4.getMenu2().equalsIgnoreCase("null")) {
                    try {
                        grower_tab_LL.setVisibility(View.VISIBLE);
                        grower_TV.setText(firstLayoutDTO4.getMenu2());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        grower_tab_LL.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!firstLayoutDTO4.getMenu3().equalsIgnoreCase("") && !firstLayoutDTO4.getMenu3().equalsIgnoreCase("null")) {
                    try {
                        channel_tab_LL.setVisibility(View.VISIBLE);
                        channel_TV.setText(firstLayoutDTO4.getMenu3());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        channel_tab_LL.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The profile tab is shown or hidden here, but its header has no click listener,
                // so it cannot switch the content.
                if (!firstLayoutDTO4.getMenu4().equalsIgnoreCase("") && !firstLayoutDTO4.getMenu4().equalsIgnoreCase("null")) {
                    try {
                        profile_tab_LL.setVisibility(View.VISIBLE);
                        profile_TV.setText(firstLayoutDTO4.getMenu4());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        profile_tab_LL.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     This method fetches the planned counts for the bar entries of the bar chart.
      */
    public void barChartXValues() {
        // Fills barEntry with one bar per product row: the height is the parsed plan count and the
        // x index is the row position. Rows with plan counts "4" and "7" give entries (4, 0) and
        // (7, 1).
        try {
            activityDashboardNewFirstLayoutDTOS2.clear();
            // barEntry is cleared here, so each render starts with no bars, while xAxis is
            // replaced by its callers instead.
            barEntry.clear();
            activityDashboardNewFirstLayoutDTOS2 = ActivityDashboardNewProductLayoutDAO.getInstance().getADashboardNewProductLayoutData(DatabaseContext.getDBObject(1));
            activityDashboardNewFirstLayoutDTOArrayList2.clear();
            ActivityDashboardNewFirstLayoutDTO middlemenuDTO = new ActivityDashboardNewFirstLayoutDTO();
            for (int i = 0; i < activityDashboardNewFirstLayoutDTOS2.size(); i++) {
                middlemenuDTO = activityDashboardNewFirstLayoutDTOS2.get(i);
                // A plan count that is not a number, or is null, throws into the outer catch; the
                // bars added so far stay and later rows are dropped.
                barEntry.add(new BarEntry(Float.parseFloat(middlemenuDTO.getPlan_count()), i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    This method fetches the product names for the x axis of the bar chart.
     */
    public void barChartYValues() {
        // Appends each product name to xAxis as a bar label, in the order the DAO returns the
        // rows. Label i goes with the bar at index i that barChartXValues built from its own read
        // of the same DAO.
        try {
            activityDashboardNewFirstLayoutDTOS3.clear();
            activityDashboardNewFirstLayoutDTOS3 = ActivityDashboardNewProductLayoutDAO.getInstance().getADashboardNewProductLayoutData(DatabaseContext.getDBObject(1));
            activityDashboardNewFirstLayoutDTOArrayList3.clear();
            ActivityDashboardNewFirstLayoutDTO middlemenuDTO;
            for (int i = 0; i < activityDashboardNewFirstLayoutDTOS3.size(); i++) {
                middlemenuDTO = activityDashboardNewFirstLayoutDTOS3.get(i);
                // Appends without clearing, so callers must give xAxis a fresh list first, as both
                // render paths do.
                xAxis.add(middlemenuDTO.getProduct_name());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    This method is used to hit the service to get the data from the service.
     */
    public void hitService(JSONObject jsonObject) {
        // With a network it sends the filter to the server and leaves the rendering to the
        // response callbacks. Without one it renders from the database at once, and the filter is
        // not used on that path.
        if (CommonMethods.isNetworkAvailable(activity)) {
            String mCustomersBasicDataURL;
            // Reads the stored access token, with "" when none is saved.
            String accessToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
            System.out.println("=======JsonObject of Activity dashboard======= : " + jsonObject);
            // The URL is the common base, then the dashboard path, with the access token added at
            // the end.
            mCustomersBasicDataURL = getResources().getString(R.string.common_url) + getResources().getString(R.string.activity_dashboard_new_url) + accessToken;
            // This fragment is passed as the JsonResponse callback, so jsonObjectResponse or
            // errorResponse below handles the outcome, and the loading text is given to the
            // request.
            VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance().initiateRequest(1, activity, jsonObject, ActivityDashboardNewFragment.this, mCustomersBasicDataURL, getResources().getString(R.string.loading_text)));

        } else {
            try {
                // A fresh list, because barChartYValues appends to xAxis without clearing it.
                xAxis = new ArrayList<String>();
                xAxis.clear();
                // Same read order as jsonObjectResponse without the parser step: first layout,
                // campaign rows, bar heights, bar labels, then the two menus.
                getTheDataFirstLayout();
                getTheCampaignData();
                barChartXValues();
                barChartYValues();
                dashboardMenus();
                dashboardMiddleMenu();
                try {
                    // Pairs the bar heights with the product names by index and colors the bars
                    // with the library's COLORFUL_COLORS palette. A failure here is logged and
                    // leaves the chart as it was.
                    Bardataset = new BarDataSet(barEntry, "");
                    BARDATA = new BarData(xAxis, Bardataset);
                    Bardataset.setColors(ColorTemplate.COLORFUL_COLORS);
                    Barchart.setData(BARDATA);
                    // Runs a 3000 ms vertical animation of the new bars.
                    Barchart.animateY(3000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /*
    This method used to empty all the TextViews, progressbar, and all those widgets which are used in first layout.
     */
    public void emptyAllWidgets() {
        // Sets the top score texts and bars, the activities and outreach summaries, and the four
        // campaign bars back to 0. It does not touch the generation counters, so a top-bar
        // animation still running from the last load keeps posting until the next call of its
        // progressScore method.
        activeUsers_score_TV.setText("0");
        progressbar1_active_users_PB.setProgress(0);
        active_villages_score_TV.setText("0");
        progressbar2_active_villages_PB.setProgress(0);
        progressbar3_active_products_PB.setProgress(0);
        active_products_score_TV.setText("0");
        progressbar4_activities_PB.setProgress(0);
        activities_score_TV.setText("0");
        outreach_value_TV.setText("0");
        outreach_progress_view.setProgress(0);
        activities_value_TVV.setText("0");
        activities_progress_view.setProgress(0);
        outreach_value_TV.setText("0");
        DEMONSTRATION_progressbar4_view.setProgress(0);
        FHV_progressbar1_view.setProgress(0);
        FGM_progressbar2_view.setProgress(0);
        MASS_CAMPAIGN_progressbar3_view.setProgress(0);
    }

    /*
   This method is used to get the data from the Dao flow and set the value on first layout.
    */
    public void getTheDataFirstLayout() {
        // Shows the first-layout row: labels, counts, "actual/target" texts and the animated
        // scores. Exceptions go to the inner catch, which stops the remaining updates for that
        // render.
        try {
            activityDashboardNewFirstLayoutDTOS.clear();
            activityDashboardNewFirstLayoutDTOS = ActvityDashboardNewFirstLayoutDAO.getInstance().getADashboardNewFirstLayoutData(DatabaseContext.getDBObject(1));
            try {
                activityDashboardNewFirstLayoutDTOArrayList.clear();
                ActivityDashboardNewFirstLayoutDTO activityDashboardNewFirstLayoutDTO;
                for (int i = 0; i < activityDashboardNewFirstLayoutDTOS.size(); i++) {
                    // Every pass reads row 0, so only the first row is ever shown, and a list with
                    // n rows starts each animation n times. With an empty list, the widgets keep
                    // the zeros from emptyAllWidgets.
                    activityDashboardNewFirstLayoutDTO = activityDashboardNewFirstLayoutDTOS.get(0);
                    // Each top score starts its own animation thread and returns at once, so the
                    // text updates below run while the bars are still climbing.
                    activeUsers_progressScore(activityDashboardNewFirstLayoutDTO.getPercentage_active_users());
                    activeUsers_text_TV.setText(activityDashboardNewFirstLayoutDTO.getActive_user_name());
                    activeUsers_value_TV.setText(activityDashboardNewFirstLayoutDTO.getAttandence_count());
                    System.out.println("**********Active_user_name************ : " + activityDashboardNewFirstLayoutDTO.getActive_user_name());

                    progressScoreTwo(activityDashboardNewFirstLayoutDTO.getPercentage_active_villages());
                    System.out.println("**********getPercentage_active_villages************ : " + activityDashboardNewFirstLayoutDTO.getPercentage_active_villages());
                    active_villages_text_TV.setText(activityDashboardNewFirstLayoutDTO.getActive_villages());
                    active_villages_value_TV.setText(activityDashboardNewFirstLayoutDTO.getVillage_count());

                    progressScoreThree(activityDashboardNewFirstLayoutDTO.getPercentage_active_product());
                    System.out.println("**********getPercentage_active_product************ : " + activityDashboardNewFirstLayoutDTO.getPercentage_active_product());
                    // The outreach bar is animated only for a value other than "0", "" or "null".
                    // In those cases it keeps the 0 set by emptyAllWidgets, and a null value
                    // throws into the catch, skipping every line below.
                    if (!activityDashboardNewFirstLayoutDTO.getOutreach_percentage().equalsIgnoreCase("0") && !activityDashboardNewFirstLayoutDTO.getOutreach_percentage().equalsIgnoreCase("") && !activityDashboardNewFirstLayoutDTO.getOutreach_percentage().equalsIgnoreCase("null")) {
                        outreach_ProgressBar(activityDashboardNewFirstLayoutDTO.getOutreach_percentage());
                    }
                    active_products_text_TV.setText(activityDashboardNewFirstLayoutDTO.getActive_product());
                    active_products_value_TV.setText(activityDashboardNewFirstLayoutDTO.getProduct_count());

                    progressScoreFour(activityDashboardNewFirstLayoutDTO.getPercentage_activity());

                    activities_text_TV.setText(activityDashboardNewFirstLayoutDTO.getActivities());
                    // activities_value_TV shows the raw sum, while activities_text_TVV repeats the
                    // same label for the second summary block.
                    activities_value_TV.setText(activityDashboardNewFirstLayoutDTO.getSum_of_campaign_activities());

                    activities_text_TVV.setText(activityDashboardNewFirstLayoutDTO.getActivities());
                    // The campaign activities percentage drives activities_progress_view and
                    // activities_value_TVV through activeUsers_ProgressBar.
                    activeUsers_ProgressBar(activityDashboardNewFirstLayoutDTO.getCampaign_activities_percentage());
                    System.out.println("OUTREACH VALUES : " + activityDashboardNewFirstLayoutDTO.getCampaign_activities_percentage());
                    // Shows achieved over target; a sum of 12 against a target of 40 reads
                    // "12/40".
                    activities_actual_target_value_TVV.setText(activityDashboardNewFirstLayoutDTO.getSum_of_campaign_activities() + "/" + activityDashboardNewFirstLayoutDTO.getTarget_sum_of_campaign_activities());

                    outreach_text_TV.setText(activityDashboardNewFirstLayoutDTO.getOutreach());
                    // The same "actual/target" form, here for farmer outreach.
                    outreach_actual_target_value_TVV.setText(activityDashboardNewFirstLayoutDTO.getTotal_farmer_outreach() + "/" + activityDashboardNewFirstLayoutDTO.getTarget_total_farmer_outreach());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    This method is used to get the data from the Dao flow and set the value on campaign layout.
     */
    public void getTheCampaignData() {
        // Shows one row of the campaign section for each known activity key, with its name,
        // "submitted/target" text and an animated bar. Unknown keys match no case and are skipped.
        // Rows for keys that are absent are not hidden here.
        try {
            activityDashboardNewFirstLayoutDTOS1.clear();
            activityDashboardNewFirstLayoutDTOS1 = ActivityDashboardNewCampaignLayoutDAO.getInstance().getADashboardNewCampaignLayoutData(DatabaseContext.getDBObject(1));
            activityDashboardNewFirstLayoutDTOArrayList1.clear();
            ActivityDashboardNewFirstLayoutDTO activityDashboardNewFirstLayoutDTO1;
            for (int i = 0; i < activityDashboardNewFirstLayoutDTOS1.size(); i++) {
                activityDashboardNewFirstLayoutDTO1 = activityDashboardNewFirstLayoutDTOS1.get(i);
                // A switch on a null key throws NullPointerException into the catch, and the
                // remaining rows are skipped.
                switch (activityDashboardNewFirstLayoutDTO1.getKey_value()) {
                    case "MASS_CAMPAIGN":
                        MASS_CAMPAIGN_CAMPAIGN_LL.setVisibility(View.VISIBLE);
                        MASS_CAMPAIGN_progressbar3_view.setVisibility(View.VISIBLE);
                        MASS_CAMPAIGN_activity3_text_TV.setText(activityDashboardNewFirstLayoutDTO1.getActivity_name());
                        MASS_CAMPAIGN_activity3_score_target_TV.setVisibility(View.VISIBLE);
                        // The "0/0" placeholder is overwritten by the next line straight away; 3
                        // plans submitted against a target of 10 ends as "3/10".
                        MASS_CAMPAIGN_activity3_score_target_TV.setText("0/0");
                        MASS_CAMPAIGN_activity3_score_target_TV.setText(activityDashboardNewFirstLayoutDTO1.getPlan_submitted() + "/" + activityDashboardNewFirstLayoutDTO1.getTarget());
                        System.out.println("***********Mass Campaign Pernetage************ : " + activityDashboardNewFirstLayoutDTO1.getPercentage());
                        mc_ProgressBar(activityDashboardNewFirstLayoutDTO1.getPercentage());
                        break;
                    case "FARMER_GROUP_MEETING":
                        FGM_CAMPAIGN_LL.setVisibility(View.VISIBLE);
                        FGM_progressbar2_view.setVisibility(View.VISIBLE);
                        FGM_activity2_text_TV.setText(activityDashboardNewFirstLayoutDTO1.getActivity_name());
                        FGM_activity2_score_target_TV.setVisibility(View.VISIBLE);
                        FGM_activity2_score_target_TV.setText("0/0");
                        FGM_activity2_score_target_TV.setText(activityDashboardNewFirstLayoutDTO1.getPlan_submitted() + "/" + activityDashboardNewFirstLayoutDTO1.getTarget());
                        System.out.println("***********Farmer Group Meeting Pernetage************ : " + activityDashboardNewFirstLayoutDTO1.getPercentage());
                        fgm_ProgressBar(activityDashboardNewFirstLayoutDTO1.getPercentage());
                        break;
                    case "DEMONSTRATIONS":
                        DEMONSTRATION_CAMPAIGN_LL.setVisibility(View.VISIBLE);
                        DEMONSTRATION_progressbar4_view.setVisibility(View.VISIBLE);
                        DEMONSTRATION_activity4_text_TV.setText(activityDashboardNewFirstLayoutDTO1.getActivity_name());
                        DEMONSTRATION_activity4_score_target_TV.setVisibility(View.VISIBLE);
                        DEMONSTRATION_activity4_score_target_TV.setText("0/0");
                        DEMONSTRATION_activity4_score_target_TV.setText(activityDashboardNewFirstLayoutDTO1.getPlan_submitted() + "/" + activityDashboardNewFirstLayoutDTO1.getTarget());
                        System.out.println("***********Demonstartion Pernetage************ : " + activityDashboardNewFirstLayoutDTO1.getPercentage());
                        demo_ProgressBar(activityDashboardNewFirstLayoutDTO1.getPercentage());
                        break;
                    case "FARM_AND_HOME_VISIT":
                        FHV_CAMPAIGN_LL.setVisibility(View.VISIBLE);
                        FHV_progressbar1_view.setVisibility(View.VISIBLE);
                        FHV_activity1_text_TV.setText(activityDashboardNewFirstLayoutDTO1.getActivity_name());
                        FHV_activity1_score_target_TV.setVisibility(View.VISIBLE);
                        FHV_activity1_score_target_TV.setText("0/0");
                        FHV_activity1_score_target_TV.setText(activityDashboardNewFirstLayoutDTO1.getPlan_submitted() + "/" + activityDashboardNewFirstLayoutDTO1.getTarget());
                        // Unlike the other three cases, this one does not log the percentage
                        // before animating.
                        fhv_ProgressBar(activityDashboardNewFirstLayoutDTO1.getPercentage());
                        break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    This is method is used to set the progressbar on activity. Based on the Thread.
     */
    public void activities_ProgressBar(final String percentage, final TextView textview, final ProgressBar progressbar) {
        // Animates the given bar up to the percentage, one step every 75 ms. A value of "40" takes
        // 40 steps, about 3 seconds. The counter and views are reset on the calling thread before
        // the worker starts.
        activities_progressCount = 0;
        textview.setText("");
        progressbar.setProgress(0);
        System.out.println("************activities_ProgressBar Percentage************ : " + percentage);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The percentage is parsed on every loop check; a non-numeric value throws
                    // into the outer catch, leaving the bar at 0 and the text empty.
                    while (activities_progressCount < Integer.parseInt(percentage)) {
                        activities_progressCount += 1;
                        // Each step is posted to the main thread. The text is set to the full
                        // percentage, not to the current count.
                        progressHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Reads the shared counter when the step runs, so it may
                                    // already be higher than when the step was posted.
                                    progressbar.setProgress(activities_progressCount);
                                    textview.setText(percentage);


                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        });
                        try {
                            // Sleep for 75 milliseconds.
                            Thread.sleep(75);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /*
    This is method is used to set the progressbar on Outreach. Based on the Thread.
     */
    public void outreach_ProgressBar(final String percentage) {
        // Counts the outreach bar up to the percentage in 75 ms steps; "60" takes 60 steps, about
        // 4.5 seconds. This method has no generation check, so two overlapping calls both write
        // the shared outreach_progressCount.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reset inside the worker thread, not on the caller, unlike
                    // activities_ProgressBar.
                    outreach_progressCount = 0;
                    while (outreach_progressCount < Integer.parseInt(percentage)) {
                        outreach_progressCount += 1;
                        progressHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    outreach_progress_view.setProgress(outreach_progressCount);
                                    // The text jumps to the final percentage on the first step
                                    // while the bar keeps climbing. ProgressBar clamps values
                                    // above its maximum.
                                    outreach_value_TV.setText(percentage);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        });
                        try {
                            // Sleep for 75 milliseconds.
                            Thread.sleep(75);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /*
    This is method is used to set the progressbar on active users. Based on the Thread.
     */
    public void activeUsers_ProgressBar(final String Percentage) {
        // Animates activities_progress_view and activities_value_TVV up to the percentage in 75 ms
        // steps, using the activities_progressCount counter that activities_ProgressBar also uses.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    activities_progressCount = 0;
                    // Parsed once before the loop; a non-numeric value throws straight into the
                    // catch and no step is posted.
                    int Active_User_Percentage = Integer.parseInt(Percentage);
                    while (activities_progressCount < Active_User_Percentage) {
                        activities_progressCount += 1;
                        progressHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    activities_progress_view.setProgress(activities_progressCount);
                                    activities_value_TVV.setText(Percentage);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        });
                        try {
                            // Sleep for 75 milliseconds.
                            Thread.sleep(75);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /*
    This is method is used to set the progressbar on camapign circular progress bar
     */
    public void campaign_Circular_Progressbar() {
        // Draws the campaign ring from three fixed sample entries. With percent values on, each
        // slice shows its share of the total: 512, 15 and 100 sum to 627, giving about 81.7%, 2.4%
        // and 15.9%.
        campaign_piechart.setUsePercentValues(true);

        ArrayList<Entry> yvalues = new ArrayList<Entry>();
        // Each Entry is (value, x index), and the index matches the position of its label in
        // xVals.
        yvalues.add(new Entry(512, 0));
        yvalues.add(new Entry(15, 1));
        yvalues.add(new Entry(100, 2));

        // Assigns the shared dataSet field; crop_Circular_Progressbar replaces it later.
        dataSet = new PieDataSet(yvalues, "");
        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add("Activity 1");
        xVals.add("Activity 2");
        xVals.add("Activity 3");

        data = new PieData(xVals, dataSet);

        // In Percentage
        data.setValueFormatter(new PercentFormatter());
        // With usePercentValues on, PercentFormatter adds a percent sign to the already-converted
        // share.
        campaign_piechart.setData(data);

        campaign_piechart.setDrawHoleEnabled(false);
        // The radius values are percentages of the chart radius, so with the hole at 95 only an
        // outer band of 5% shows, which gives the ring look. Hole drawing is switched off above
        // and on again below, so it ends enabled.
        campaign_piechart.setTransparentCircleRadius(95f);


        // the hole in the middle of the color
        campaign_piechart.setHoleRadius(95f);

        // Enable the hole
        campaign_piechart.setDrawHoleEnabled(true);

        // Set hole color to transparent
        campaign_piechart.setHoleColor(Color.TRANSPARENT);

        // white distance between each color
        dataSet.setSliceSpace(3f);

        // Set the colors of circular progress bar
        dataSet.setColors(com.cyvelix.asd.utils.ColorTemplate.VORDIPLOM_COLORS);

        //Set the size and color of percentage value inside the chart
        dataSet.setValueTextSize(13);
        // Transparent value text keeps the percentages from being drawn on the thin ring.
        dataSet.setValueTextColor(Color.TRANSPARENT);

        // Selections on this chart go to onValueSelected and onNothingSelected further down.
        campaign_piechart.setOnChartValueSelectedListener(this);

        //Set animation time in the chart loading
        campaign_piechart.animateXY(1400, 1400);

        // Extra space around the chart, in dp, for left, top, right and bottom.
        campaign_piechart.setExtraOffsets(5, 10, 5, 5);

        //This set the friction of the plane of the chart, so that it moves slowly
        campaign_piechart.setDragDecelerationFrictionCoef(0.95f);


    }

    /*
    This is method is used to set the progressbar on crop circular progress bar
     */
    public void crop_Circular_Progressbar() {
        // Same ring setup as the campaign chart with other sample numbers: 8, 15 and 12 sum to 35,
        // giving about 22.9%, 42.9% and 34.3%, drawn with the app's own COLORFUL_COLORS palette.
        crop_piechart.setUsePercentValues(true);

        ArrayList<Entry> yvalues = new ArrayList<Entry>();
        yvalues.add(new Entry(8, 0));
        yvalues.add(new Entry(15, 1));
        yvalues.add(new Entry(12, 2));

        // Replaces the shared dataSet and data fields, so after this call they refer to the crop
        // chart's objects.
        dataSet = new PieDataSet(yvalues, "");
        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add("Activity 1");
        xVals.add("Activity 2");
        xVals.add("Activity 3");

        data = new PieData(xVals, dataSet);

        //In Percentage
        data.setValueFormatter(new PercentFormatter());
        crop_piechart.setData(data);

        crop_piechart.setDrawHoleEnabled(false);
        crop_piechart.setTransparentCircleRadius(95f);

        // the hole in the middle of the color
        crop_piechart.setHoleRadius(95f);

        // Enable the hole
        crop_piechart.setDrawHoleEnabled(true);

        // Set hole color to transparent
        crop_piechart.setHoleColor(Color.TRANSPARENT);

        // white distance between each color
        dataSet.setSliceSpace(3f);

        // Set the colors of circular progress bar
        dataSet.setColors(com.cyvelix.asd.utils.ColorTemplate.COLORFUL_COLORS);

        //Set the size and color of percentage value inside the chart
        dataSet.setValueTextSize(13);
        dataSet.setValueTextColor(Color.TRANSPARENT);

        crop_piechart.setOnChartValueSelectedListener(this);

        //Set animation time in the chart loading
        crop_piechart.animateXY(1400, 1400);


        crop_piechart.setExtraOffsets(5, 10, 5, 5);
        //This set the friction of the plane of the chart, so that it moves slowly
        crop_piechart.setDragDecelerationFrictionCoef(0.95f);

    }

    /*
    This is method is used to set the progressbar on activity counts based on the Thread.
     */
    public void progressScoreFour(final String value) {
        // Animates bar 4 and its score up to the value, one step every 30 ms; "70" takes 70 steps,
        // about 2.1 seconds. Incrementing the counter marks this call as the newest, so a call for
        // "70" followed soon by one for "40" stops the first thread and its queued steps, and the
        // bar ends at 40.
        final int generation = ++progressbar4_activities_PB_run;
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    int status = 0;
                    progressbar4_activities_PB_pStatus = 0;
                    // The loop ends when a newer call has taken over or the target is reached. The
                    // value is parsed on every check, so a non-numeric value throws into the catch
                    // before any step.
                    while (generation == progressbar4_activities_PB_run && status < Integer.parseInt(value)) {
                        status++;
                        progressbar4_activities_PB_pStatus = status;
                        // The step value is copied into a final local, so each posted Runnable
                        // shows its own step, not a later one.
                        final int shown = status;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Steps already queued by an older call are dropped, so they
                                // cannot draw over the newer animation.
                                if (generation != progressbar4_activities_PB_run)
                                    return;
                                progressbar4_activities_PB.setProgress(shown);
                                activities_score_TV.setText(String.valueOf(shown));
                            }
                        });
                        try {
                            // Sleep for 30 milliseconds.
                            Thread.sleep(30);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /*
    This is method is used to set the progressbar on active products counts based on the Thread.
     */
    public void progressScoreThree(final String value) {
        // Same generation-guarded 30 ms animation as progressScoreFour, for bar 3 and the active
        // products score.
        final int generation = ++progressbar3_active_products_PB_run;
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    int status = 0;
                    progressbar3_active_products_PB_pStatus = 0;
                    while (generation == progressbar3_active_products_PB_run && status < Integer.parseInt(value)) {
                        status++;
                        progressbar3_active_products_PB_pStatus = status;
                        final int shown = status;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (generation != progressbar3_active_products_PB_run)
                                    return;
                                progressbar3_active_products_PB.setProgress(shown);
                                active_products_score_TV.setText(String.valueOf(shown));
                            }
                        });
                        try {
                            // Sleep for 30 milliseconds.
                            Thread.sleep(30);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /*
    This is method is used to set the progressbar on active villages counts based on the Thread.
     */
    public void progressScoreTwo(final String value) {
        // Same generation-guarded 30 ms animation as progressScoreFour, for bar 2 and the active
        // villages score.
        final int generation = ++progressbar2_active_villages_PB_run;
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    int status = 0;
                    progressbar2_active_villages_PB_pStatus = 0;
                    while (generation == progressbar2_active_villages_PB_run && status < Integer.parseInt(value)) {
                        status++;
                        progressbar2_active_villages_PB_pStatus = status;
                        final int shown = status;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (generation != progressbar2_active_villages_PB_run)
                                    return;
                                progressbar2_active_villages_PB.setProgress(shown);
                                active_villages_score_TV.setText(String.valueOf(shown));
                            }
                        });

                        try {
                            // Sleep for 30 milliseconds.
                            Thread.sleep(30);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /*
    This is method is used to set the progressbar on active users counts based on the Thread.
    */
    public void activeUsers_progressScore(final String value) {
        // Same generation-guarded 30 ms animation as progressScoreFour, for bar 1 and the active
        // users score.
        final int generation = ++progressbar1_active_users_PB_run;
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    int status = 0;
                    progressbar1_active_users_PB_pStatus = 0;
                    while (generation == progressbar1_active_users_PB_run && status < Integer.parseInt(value)) {
                        status++;
                        progressbar1_active_users_PB_pStatus = status;
                        final int shown = status;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (generation != progressbar1_active_users_PB_run)
                                    return;
                                progressbar1_active_users_PB.setProgress(shown);
                                activeUsers_score_TV.setText(String.valueOf(shown));
                            }
                        });
                        try {
                            // Sleep for 30 milliseconds.
                            Thread.sleep(30);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /*
   This callback method gets called on selection any PieChart values
    */
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        // A null entry returns before the log line would dereference it.
        if (e == null)
            return;
        Log.i("VAL SELECTED", "Value: " + e.getVal() + ", xIndex: " + e.getXIndex()
                + ", DataSet index: " + dataSetIndex);
        // Acts on the shared dataSet, which after setup is the crop chart's set whichever chart
        // was tapped, and reapplies the hidden-value style.
        dataSet.setValueTextSize(13);
        dataSet.setValueTextColor(Color.TRANSPARENT);

    }

    /*
 This callback method gets called on nothing selected on PieChart
  */
    @Override
    public void onNothingSelected() {
        // This overload belongs to the chart listener; the spinner's variant with an AdapterView
        // parameter is a separate method below.
        dataSet.setValueTextSize(13);
        dataSet.setValueTextColor(Color.TRANSPARENT);
        Log.i("PieChart", "nothing selected");
    }

    /*
 Implementation of OnClickListener
  */
    @Override
    public void onClick(View v) {
        // Branches on the id of the tapped view; only the five views registered in onCreateView
        // arrive here.
        switch (v.getId()) {
            // Campaign and crop act as a two-way switch: the tapped one gets the highlight color,
            // its underline and its content, and the other is greyed and hidden.
            case R.id.campaign_text_LL:
                campaign_text_TV.setTextColor(getResources().getColor(R.color.ikea_blue));
                crop_text_TV.setTextColor(getResources().getColor(R.color.gray_text_color));
                campaign_view.setVisibility(View.VISIBLE);
                crop_view.setVisibility(View.GONE);
                dashboard_campaign_LL.setVisibility(View.VISIBLE);
                dashboard_crop_LL.setVisibility(View.GONE);
                break;
            case R.id.crop_text_LL:
                campaign_text_TV.setTextColor(getResources().getColor(R.color.gray_text_color));
                crop_text_TV.setTextColor(getResources().getColor(R.color.ikea_blue));
                campaign_view.setVisibility(View.GONE);
                crop_view.setVisibility(View.VISIBLE);
                dashboard_campaign_LL.setVisibility(View.GONE);
                dashboard_crop_LL.setVisibility(View.VISIBLE);
                break;
            // Each main tab shows its own content root and hides the other two, then moves the
            // highlight and the gradient underline to itself.
            case R.id.activity_tab_LL:
                try {
                    activity_tab_root_layout_LL.setVisibility(View.VISIBLE);
                    grower_tab_root_layout_LL.setVisibility(View.GONE);
                    channel_tab_root_layout_LL.setVisibility(View.GONE);
                    // The selected underline gets the gradient drawable; the other two get the
                    // plain color resource, which getDrawable returns as a color drawable.
                    view1_activity.setBackgroundDrawable(getResources().getDrawable(R.drawable.pink_gradient_bg));
                    view2_grower.setBackground(getResources().getDrawable(R.color.light_hash_color));
                    view3_channel.setBackground(getResources().getDrawable(R.color.light_hash_color));
                    activity_TV.setTextColor(getResources().getColor(R.color.ikea_blue));
                    grower_TV.setTextColor(getResources().getColor(R.color.gray_text_color));
                    channel_TV.setTextColor(getResources().getColor(R.color.gray_text_color));


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.grower_tab_LL:
                try {
                    activity_tab_root_layout_LL.setVisibility(View.GONE);
                    grower_tab_root_layout_LL.setVisibility(View.VISIBLE);
                    channel_tab_root_layout_LL.setVisibility(View.GONE);
                    view2_grower.setBackgroundDrawable(getResources().getDrawable(R.drawable.pink_gradient_bg));
                    view1_activity.setBackground(getResources().getDrawable(R.color.light_hash_color));
                    view3_channel.setBackground(getResources().getDrawable(R.color.light_hash_color));
                    activity_TV.setTextColor(getResources().getColor(R.color.gray_text_color));
                    grower_TV.setTextColor(getResources().getColor(R.color.ikea_blue));
                    channel_TV.setTextColor(getResources().getColor(R.color.gray_text_color));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.channel_tab_LL:
                try {
                    activity_tab_root_layout_LL.setVisibility(View.GONE);
                    grower_tab_root_layout_LL.setVisibility(View.GONE);
                    channel_tab_root_layout_LL.setVisibility(View.VISIBLE);
                    view3_channel.setBackgroundDrawable(getResources().getDrawable(R.drawable.pink_gradient_bg));
                    view1_activity.setBackground(getResources().getDrawable(R.color.light_hash_color));
                    view2_grower.setBackground(getResources().getDrawable(R.color.light_hash_color));
                    activity_TV.setTextColor(getResources().getColor(R.color.gray_text_color));
                    grower_TV.setTextColor(getResources().getColor(R.color.gray_text_color));
                    channel_TV.setTextColor(getResources().getColor(R.color.ikea_blue));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /*
 This is the implementation method of OnItemSelectedListener
  */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The month stays "" for any position past 3, but the adapter holds only four rows, so
        // positions run from 0 to 3.
        String month = "";
        // Positions follow the label order built in onCreateView: 0 is the current month, 1 last
        // month, 2 the last-month range label and 3 the two-months-back range label.
        switch (position) {
            case 0:

                month = "This Month";
                break;

            case 1:

                month = "Last Month";
                break;

            case 2:

                month = "Two Months";
                break;

            case 3:
                month = "Three Months";
                break;


        }
        // The builder turns the filter text into the request JSON, the same shape the first load
        // builds by hand.
        JSONObject monthjsonObject = ActivityDashBoardJsonBuilder.activityDashboardNewJsonBuilder(month);
        // Zeroes the widgets before the request, so the screen shows 0 until the new data is
        // drawn.
        emptyAllWidgets();
        hitService(monthjsonObject);
    }

    /*
 This is the implementation method of OnItemSelectedListener
  */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /*
  JSON Response callback method to parse the response to show on the UI
   */
    @Override
    public void jsonObjectResponse(JSONObject response, Dialog dialog) {
        // Handles a successful response: it closes the loading dialog, hands the JSON to the
        // parser and then redraws the whole dashboard from the DAO reads.
        System.out.println("=========Activity Dashboad New Response======== : " + response);
        // The dialog may be null, so it is checked before dismissing.
        if (dialog != null) {
            dialog.dismiss();
        }
        // The parser runs before every DAO read below, so the reads follow it.
        ActivityDashboardNewJsonParser.activityDashBoardNewParser(response);
        // A fresh label list, because barChartYValues appends to xAxis without clearing it.
        xAxis = new ArrayList<String>();
        xAxis.clear();
        // Same order as the offline branch of hitService: first layout, campaign rows, bar
        // heights, bar labels, main menu, middle menu.
        getTheDataFirstLayout();
        getTheCampaignData();
        barChartXValues();
        barChartYValues();
        dashboardMenus();
        dashboardMiddleMenu();
        // Builds and animates the bar chart just as the offline path does; a failure is logged and
        // leaves the old chart data in place.
        try {
            Bardataset = new BarDataSet(barEntry, "");
            BARDATA = new BarData(xAxis, Bardataset);
            Bardataset.setColors(ColorTemplate.COLORFUL_COLORS);
            Barchart.setData(BARDATA);
            Barchart.animateY(3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
 This is the implementation method of JsonResponse Interface handles the error response while hitting the webservice
 with respect to the arguments we give.
  */
    @Override
    public void errorResponse(VolleyError error, Dialog dialog) {
        // Only closes the dialog. The widgets keep the zeros set before the request, and nothing
        // is read from the database on this path.
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /*
          This is method is used to set the progressbar on farm and home visit based on the Thread.
           */
    public void fhv_ProgressBar(final String percentage) {
        // Animates the farm and home visit bar up to the percentage in 75 ms steps, with the same
        // shared-counter scheme as the other 75 ms bars and no text update.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The reset and counter start run on the worker thread before the loop.
                    FHV_progressbar1_view.setProgress(0);
                    fhv_progressCount = 0;
                    // Parsed on each check; a non-numeric value throws into the catch, leaving the
                    // bar at 0.
                    while (fhv_progressCount < Integer.parseInt(percentage)) {
                        fhv_progressCount += 1;
                        // Each step reads fhv_progressCount when it runs on the main thread, not
                        // the value it was posted for.
                        progressHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    FHV_progressbar1_view.setProgress(fhv_progressCount);


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        try {
                            // Sleep for 75 milliseconds.
                            Thread.sleep(75);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /*
    This is method is used to set the progressbar on farmer group meeting based on the Thread.
     */
    public void fgm_ProgressBar(final String percentage) {
        // Same 75 ms animation for the farmer group meeting bar, driven by fgm_progressCount; the
        // log line uses the activities label.
        System.out.println("************activities_ProgressBar Percentage************ : " + percentage);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FGM_progressbar2_view.setProgress(0);
                    fgm_progressCount = 0;
                    while (fgm_progressCount < Integer.parseInt(percentage)) {
                        fgm_progressCount += 1;
                        progressHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    FGM_progressbar2_view.setProgress(fgm_progressCount);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        try {
                            // Sleep for 75 milliseconds.
                            Thread.sleep(75);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /*
    This is method is used to set the progressbar on Mass Campaign based on the Thread.
     */
    public void mc_ProgressBar(final String percentage) {
        // Same 75 ms animation for the mass campaign bar, driven by mc_progressCount.
        System.out.println("************activities_ProgressBar Percentage************ : " + percentage);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MASS_CAMPAIGN_progressbar3_view.setProgress(0);
                    mc_progressCount = 0;
                    while (mc_progressCount < Integer.parseInt(percentage)) {
                        mc_progressCount += 1;
                        progressHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    MASS_CAMPAIGN_progressbar3_view.setProgress(mc_progressCount);


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        try {
                            // Sleep for 75 milliseconds.
                            Thread.sleep(75);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /*
    This is method is used to set the progressbar on demonstration campaign based on the Thread.
     */
    public void demo_ProgressBar(final String percentage) {
        // Same 75 ms animation for the demonstration bar, driven by demo_progressCount.
        System.out.println("************activities_ProgressBar Percentage************ : " + percentage);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DEMONSTRATION_progressbar4_view.setProgress(0);
                    demo_progressCount = 0;
                    while (demo_progressCount < Integer.parseInt(percentage)) {
                        demo_progressCount += 1;
                        progressHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    DEMONSTRATION_progressbar4_view.setProgress(demo_progressCount);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        try {
                            // Sleep for 75 milliseconds.
                            Thread.sleep(75);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }


}
