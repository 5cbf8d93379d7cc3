/*
 * Shows an activity dashboard built from rows read through several DAOs. It has animated score
 * bars, per-activity campaign bars, two pie charts, a product bar chart and tab labels.
 * onCreateView binds the widgets, zeroes them with emptyAllWidgets and calls hitService with a
 * filter body taken from the fragment arguments or defaulting to "This Month". When the network is
 * available, hitService posts that body with Volley and jsonObjectResponse handles the reply; when
 * it is not, the same redraw runs straight from the local database. Each redraw calls
 * getTheDataFirstLayout, getTheCampaignData, barChartXValues, barChartYValues, dashboardMenus and
 * dashboardMiddleMenu in that order, then builds the bar chart from the shared barEntry and xAxis
 * lists. The progress animations run on background threads that raise counter fields and post view
 * updates to the two Handlers created in onCreateView.
 */
package com.cyvelix.asd.fragments;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import com.android.volley.Request;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvelix.asd.R;
import com.cyvelix.asd.dao.ActivityDashboardNewCampaignLayoutDAO;
import com.cyvelix.asd.dao.ActivityDashboardNewProductLayoutDAO;
import com.cyvelix.asd.dao.ActvityDashboardNewDashboardMenuDAO;
import com.cyvelix.asd.dao.ActvityDashboardNewFirstLayoutDAO;
import com.cyvelix.asd.dao.ActvityDashboardNewMiddleMenuDAO;
import com.cyvelix.asd.db.DBHandler;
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
 * The fragment is its own listener in four roles: chart listener for both pie charts, click
 * listener for six views, item listener whose positions 0 to 3 map to filter strings, and the
 * JsonResponse callback that hitService hands to JsonRequest.
 */
public class ManagerActivityDashboardNewFragment extends BaseFragment_Dashboard implements OnChartValueSelectedListener, View.OnClickListener, AdapterView.OnItemSelectedListener, JsonResponse {
    /**
     * Counters for the four 30 ms score animations. Each is reset and raised by the background
     * thread of its progressScore method and read by the runnable that thread posts to handler.
     */
    int progressbar1_active_users_PB_pStatus = 0;
    int progressbar2_active_villages_PB_pStatus = 0;
    int progressbar3_active_products_PB_pStatus = 0;
    int progressbar4_activities_PB_pStatus = 0;
    /**
     * Both Handlers are created in onCreateView, which runs on the main thread, so runnables
     * posted from the animation threads update views there. handler serves the four score
     * animations and progressHandler serves all the 75 ms ones.
     */
    private Handler handler;
    private Handler progressHandler;
    /**
     * Counters for the 75 ms animations. activities_progressCount is written by both
     * activities_ProgressBar and activeUsers_ProgressBar, so runs of those two share one count.
     */
    private int activities_progressCount = 0;
    private int fhv_progressCount = 0;
    private int fgm_progressCount = 0;
    private int mc_progressCount = 0;
    private int demo_progressCount = 0;
    private int outreach_progressCount = 0;
    FloatingActionButton filter_icon_fab;
    LinearLayout dashboard_crop_LL;
    LinearLayout dashboard_campaign_LL;
    TextView activity_TV, grower_TV, channel_TV, profile_TV;
    private ImageButton menuIB;
    LinearLayout crop_text_LL;
    LinearLayout campaign_text_LL;
    /**
     * Indicator strips under the three tab labels; onClick gives the selected tab's strip the
     * gradient drawable and the other two the light colour.
     */
    View view1_activity, view2_grower, view3_channel, view4_profile;
    LinearLayout LL_main;
    TextView month_name_TV;
    LinearLayout profile_tab_LL;
    /**
     * Only one of these three root layouts is visible at a time, chosen by the tab clicked in
     * onClick.
     */
    LinearLayout activity_tab_root_layout_LL, grower_tab_root_layout_LL, channel_tab_root_layout_LL;
    TextView activies_value_TV;
    TextView activities_value_TVV, activities_text_TVV, activities_actual_target_value_TVV, outreach_actual_target_value_TVV;
    /**
     * Campaign blocks that getTheCampaignData makes visible when a row with the matching key_value
     * arrives.
     */
    LinearLayout FHV_CAMPAIGN_LL, FGM_CAMPAIGN_LL, MASS_CAMPAIGN_CAMPAIGN_LL, DEMONSTRATION_CAMPAIGN_LL;
    TextView FHV_activity1_text_TV, FHV_activity1_score_TV, FHV_activity1_score_target_TV;
    TextView
            FGM_activity2_text_TV, FGM_activity2_score_TV, FGM_activity2_score_target_TV,
            MASS_CAMPAIGN_activity3_text_TV, MASS_CAMPAIGN_activity3_score_TV, MASS_CAMPAIGN_activity3_score_target_TV,
            DEMONSTRATION_activity4_text_TV, DEMONSTRATION_activity4_score_TV, DEMONSTRATION_activity4_score_target_TV;

    int[] flags = {R.drawable.six_filled_final, R.drawable.six_filled_final, R.drawable.six_filled_final, R.drawable.six_filled_final};
    /**
     * All of these bars are set to 0 by emptyAllWidgets and then counted up from 0 by the
     * animation methods, one step per post.
     */
    ProgressBar
            progressbar1_active_users_PB,
            progressbar2_active_villages_PB,
            progressbar3_active_products_PB,
            progressbar4_activities_PB, activities_progress_view, outreach_progress_view, FHV_progressbar1_view, FGM_progressbar2_view, MASS_CAMPAIGN_progressbar3_view, DEMONSTRATION_progressbar4_view;
    TextView
            activeUsers_score_TV,
            activeUsers_text_TV, activeUsers_value_TV,
            active_villages_score_TV, active_villages_text_TV, active_villages_value_TV,
            active_products_score_TV, active_products_text_TV, active_products_value_TV,
            activities_score_TV, activities_text_TV, activities_value_TV,
            outreach_text_TV, outreach_value_TV;
    private Footer footer;
    /**
     * Bar heights filled by barChartXValues; after each redraw hitService or jsonObjectResponse
     * wraps this list in Bardataset.
     */
    ArrayList<BarEntry> barEntry = new ArrayList<>();
    PieChart campaign_piechart;
    PieChart crop_piechart;
    /**
     * Both pie setup methods reassign dataSet and data, and crop_Circular_Progressbar runs second,
     * so after onCreateView these hold the crop chart's objects.
     */
    PieDataSet dataSet;
    PieData data;
    TextView campaign_text_TV;
    TextView crop_text_TV;
    /**
     * Underline views under the campaign and crop headers; onClick shows only the one under the
     * selected header.
     */
    View campaign_view, crop_view;
    /**
     * Row lists filled by the redraw methods: DTOS by the first-layout DAO, DTOS1 by the campaign
     * DAO, DTOS2 and DTOS3 by the product DAO, DTOS4 by the menu DAO and DTOS5 by the middle-menu
     * DAO. Each method clears the old list and then replaces it with the one the DAO returns.
     */
    ArrayList<ActivityDashboardNewFirstLayoutDTO> activityDashboardNewFirstLayoutDTOS = new ArrayList<>();
    ArrayList<ActivityDashboardNewFirstLayoutDTO> activityDashboardNewFirstLayoutDTOS1 = new ArrayList<>();
    ArrayList<ActivityDashboardNewFirstLayoutDTO> activityDashboardNewFirstLayoutDTOS2 = new ArrayList<>();
    ArrayList<ActivityDashboardNewFirstLayoutDTO> activityDashboardNewFirstLayoutDTOS4 = new ArrayList<>();
    ArrayList<ActivityDashboardNewFirstLayoutDTO> activityDashboardNewFirstLayoutDTOS5 = new ArrayList<>();

    ArrayList<ActivityDashboardNewFirstLayoutDTO> activityDashboardNewFirstLayoutDTOS3 = new ArrayList<>();
    BarDataSet Bardataset;
    BarData data1;
    LinearLayout grower_tab_LL;
    LinearLayout channel_tab_LL;
    LinearLayout activity_tab_LL;
    public BarChart Barchart;
    /**
     * Bar labels, one product name per entry in barEntry at the same index. barChartYValues only
     * appends, so each redraw first replaces this with a new list.
     */
    ArrayList<String> xAxis;
    ArrayList<BarEntry> valueSet1;
    BarData BARDATA;
    ArrayList<ActivityDashboardNewFirstLayoutDTO> activityDashboardNewFirstLayoutDTOArrayList = new ArrayList<>();
    ArrayList<ActivityDashboardNewFirstLayoutDTO> activityDashboardNewFirstLayoutDTOArrayList1 = new ArrayList<>();
    ArrayList<ActivityDashboardNewFirstLayoutDTO> activityDashboardNewFirstLayoutDTOArrayList2 = new ArrayList<>();
    ArrayList<ActivityDashboardNewFirstLayoutDTO> activityDashboardNewFirstLayoutDTOArrayList3 = new ArrayList<>();

    String thismonth_str = "";
    String lastmonth_str = "";
    String twomonths_str = "";
    String threemonths_str = "";
    /**
     * Holds the last result of monthName, which overwrites it whenever the month number is between
     * 1 and 12.
     */
    String monthname_str = "";

    private ImageButton backArrowIB;
    private ImageButton mapIB;
    /**
     * Period labels built in onCreateView; its four entries follow the order of the filters in
     * onItemSelected: this month, last month, last-to-this month, and three-months-back to this
     * month.
     */
    String country[] = {};

    /**
     * Registers the analytics screen with the settings_screen string and calls
     * DBHandler.getInstance with the host activity. This runs before any view exists and before
     * any redraw reads through the DAOs.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialzeAnalytics(getString(R.string.settings_screen));
        DBHandler.getInstance(activity);
    }

    /**
     * onCreateView takes its root view from here, so every findViewById in it searches this
     * layout.
     */
    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        // The dashboard's layout, as in MActivityDashboardNewActivity; manager_activity_dashboard
        // is the manager shell's own layout.
        View rootView = inflater.inflate(R.layout.new_activity_dashboard, container, false);
        return rootView;
    }

    /**
     * Binds every widget, sets up both pie charts and issues the first dashboard request. The
     * order matters. The Handlers come first for the animation threads. emptyAllWidgets runs only
     * after the widgets it touches are bound. Barchart is looked up before hitService because the
     * offline path draws on it at once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = getLayoutView(inflater, container);

        handler = new Handler();
        progressHandler = new Handler();

        // header is a field of the base class, found in the host activity's layout rather than in
        // rootView.
        header = (RelativeLayout) activity.findViewById(R.id.header);
        Calendar c1 = Calendar.getInstance();
        // "MMMM" gives the full month name in the default locale, for example "March"; this is the
        // current month used at both ends of the period labels below.
        SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
        String month_name = month_date.format(c1.getTime());
        System.out.println("======> Current Month <======" + month_name);

        Calendar cal1 = Calendar.getInstance();
        // step back to the previous month
        cal1.add(Calendar.MONTH, -1);
        System.out.println("Current date : " + (cal1.get(Calendar.MONTH) + 2) + "-" + cal1.get(cal1.DATE) + "-" + cal1.get(cal1.YEAR));
        // Adding 1 turns last month's zero-based index into its 1-based number. In January, cal1
        // is December of the previous year with MONTH 11, so lastmonth_number is 12 and monthName
        // returns "Dec".
        int lastmonth_number = cal1.get(cal1.MONTH);
        lastmonth_number = lastmonth_number + 1;

        // Calendar.MONTH is zero-based, so the zero-based month of last month equals the 1-based
        // number of the month before it, with 0 wrapping to 12. Example: in March, cal1 is
        // February (MONTH 1), so threemonths_number is 1 and monthName gives "Jan".
        int threemonths_number = cal1.get(cal1.MONTH) == 0 ? 12 : cal1.get(cal1.MONTH) ;
        System.out.println("======> threemonths_number Month Name <======" + threemonths_number);
        String lastmonth = monthName(lastmonth_number);
        String threemonths = monthName(threemonths_number);
        // In March with an English locale this yields "March", "Feb", "Feb - March" and "Jan -
        // March".
        country = new String[]{month_name, lastmonth,  lastmonth+" - "+month_name,threemonths+" - "+month_name};

        activity_tab_LL = (LinearLayout) rootView.findViewById(R.id.activity_tab_LL);
        grower_tab_LL = (LinearLayout) rootView.findViewById(R.id.grower_tab_LL);
        channel_tab_LL = (LinearLayout) rootView.findViewById(R.id.channel_tab_LL);
        activity_tab_root_layout_LL = (LinearLayout) rootView.findViewById(R.id.activity_tab_root_layout_LL);
        grower_tab_root_layout_LL = (LinearLayout) rootView.findViewById(R.id.grower_tab_root_layout_LL);
        channel_tab_root_layout_LL = (LinearLayout) rootView.findViewById(R.id.channel_tab_root_layout_LL);
        profile_tab_LL = (LinearLayout) rootView.findViewById(R.id.profile_tab_LL);
        filter_icon_fab = (FloatingActionButton) rootView.findViewById(R.id.filter_icon_fab);
        month_name_TV = (TextView) rootView.findViewById(R.id.month_name_TV);
        LL_main = (LinearLayout) rootView.findViewById(R.id.LL_main);
        view1_activity = rootView.findViewById(R.id.view1_activity);
        view2_grower = rootView.findViewById(R.id.view2_grower);
        view3_channel = rootView.findViewById(R.id.view3_channel);
        view4_profile = rootView.findViewById(R.id.view4_profile);
        activity_TV = (TextView) rootView.findViewById(R.id.activity_TV);
        grower_TV = (TextView) rootView.findViewById(R.id.grower_TV);
        channel_TV = (TextView) rootView.findViewById(R.id.channel_TV);
        RelativeLayout progressbar1_active_users_RL = (RelativeLayout) rootView.findViewById(R.id.progressbar1_active_users_RL);

        // user interface components
        activeUsers_score_TV = (TextView) rootView.findViewById(R.id.activeUsers_score_TV);// success score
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
        //===================================FHV================================//
        FHV_activity1_text_TV = (TextView) rootView.findViewById(R.id.FHV_activity1_text_TV);
        FHV_activity1_score_TV = (TextView) rootView.findViewById(R.id.FHV_activity1_score_TV);
        FHV_activity1_score_target_TV = (TextView) rootView.findViewById(R.id.FHV_activity1_score_target_TV);
        //===================================FGM================================//
        FGM_activity2_text_TV = (TextView) rootView.findViewById(R.id.FGM_activity2_text_TV);
        FGM_activity2_score_TV = (TextView) rootView.findViewById(R.id.FGM_activity2_score_TV);
        FGM_activity2_score_target_TV = (TextView) rootView.findViewById(R.id.FGM_activity2_score_target_TV);
        //===================================MC================================//
        MASS_CAMPAIGN_activity3_text_TV = (TextView) rootView.findViewById(R.id.MASS_CAMPAIGN_activity3_text_TV);
        MASS_CAMPAIGN_activity3_score_TV = (TextView) rootView.findViewById(R.id.MASS_CAMPAIGN_activity3_score_TV);
        MASS_CAMPAIGN_activity3_score_target_TV = (TextView) rootView.findViewById(R.id.MASS_CAMPAIGN_activity3_score_target_TV);
        //===================================Demostration================================//
        DEMONSTRATION_activity4_text_TV = (TextView) rootView.findViewById(R.id.DEMONSTRATION_activity4_text_TV);
        DEMONSTRATION_activity4_score_TV = (TextView) rootView.findViewById(R.id.DEMONSTRATION_activity4_score_TV);
        DEMONSTRATION_activity4_score_target_TV = (TextView) rootView.findViewById(R.id.DEMONSTRATION_activity4_score_target_TV);
        // Progress Bars
        progressbar1_active_users_PB = (ProgressBar) rootView.findViewById(R.id.progressbar1_active_users_PB);
        progressbar2_active_villages_PB = (ProgressBar) rootView.findViewById(R.id.progressbar2_active_villages_PB);
        progressbar3_active_products_PB = (ProgressBar) rootView.findViewById(R.id.progressbar3_active_products_PB);
        progressbar4_activities_PB = (ProgressBar) rootView.findViewById(R.id.progressbar4_activities_PB);
        activities_progress_view = (ProgressBar) rootView.findViewById(R.id.activities_progress_view);
        outreach_progress_view = (ProgressBar) rootView.findViewById(R.id.outreach_progress_view);
        activies_value_TV = (TextView) rootView.findViewById(R.id.activies_value_TV);
        outreach_value_TV = (TextView) rootView.findViewById(R.id.outreach_value_TV);
        //===================================FHV================================//
        FHV_progressbar1_view = (ProgressBar) rootView.findViewById(R.id.FHV_progressbar1_view);
        //===================================FGM================================//
        FGM_progressbar2_view = (ProgressBar) rootView.findViewById(R.id.FGM_progressbar2_view);
        //===================================MC================================//
        MASS_CAMPAIGN_progressbar3_view = (ProgressBar) rootView.findViewById(R.id.MASS_CAMPAIGN_progressbar3_view);
        //===================================Demonstration================================//
        DEMONSTRATION_progressbar4_view = (ProgressBar) rootView.findViewById(R.id.DEMONSTRATION_progressbar4_view);
        //===================================FHV================================//
        FHV_CAMPAIGN_LL = (LinearLayout) rootView.findViewById(R.id.FHV_CAMPAIGN_LL);
        //===================================FGM================================//
        FGM_CAMPAIGN_LL = (LinearLayout) rootView.findViewById(R.id.FGM_CAMPAIGN_LL);
        //===================================MC================================//
        MASS_CAMPAIGN_CAMPAIGN_LL = (LinearLayout) rootView.findViewById(R.id.MASS_CAMPAIGN_CAMPAIGN_LL);
        //===================================Demonstration================================//
        DEMONSTRATION_CAMPAIGN_LL = (LinearLayout) rootView.findViewById(R.id.DEMONSTRATION_CAMPAIGN_LL);
        //PIE CHARTS
        campaign_piechart = (PieChart) rootView.findViewById(R.id.campaign_piechart);
        crop_piechart = (PieChart) rootView.findViewById(R.id.crop_piechart);
        //dashboard campaign or crop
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


        // Only these six views report clicks to onClick; profile_tab_LL and the four campaign
        // blocks get no listener here.
        filter_icon_fab.setOnClickListener(this);
        campaign_text_LL.setOnClickListener(this);
        crop_text_LL.setOnClickListener(this);
        activity_tab_LL.setOnClickListener(this);
        grower_tab_LL.setOnClickListener(this);
        channel_tab_LL.setOnClickListener(this);

        // Both pie charts are filled with fixed entries here, not with DAO rows, and no later
        // redraw replaces them.
        campaign_Circular_Progressbar();
        crop_Circular_Progressbar();
        // Found before any hitService call, because the offline branch of hitService calls
        // Barchart.setData synchronously.
        Barchart = (BarChart) rootView.findViewById(R.id.Barchart);

        JSONObject jsonObject = new JSONObject();
        try {
            // The default request body is {"filter":"This Month"}, the same string onItemSelected
            // uses for position 0.
            jsonObject.put("filter", "This Month");
        } catch (JSONException jex) {
            jex.printStackTrace();
        }
        // Starts every score and progress bar at zero, so the count-up animations of the first
        // redraw rise from 0.
        emptyAllWidgets();

        try {
            // The argument "filter" defaults to "This Month" and "month_name" to "" when missing.
            // The month label then comes from "month_name" instead of the current date.
            Bundle b = getArguments();
            if (b != null) {
                String date_str = b.getString("filter", "This Month");
                JSONObject jsonObject_date_click = new JSONObject();
                try {
                    jsonObject_date_click.put("filter", date_str);
                } catch (JSONException jex) {
                    jex.printStackTrace();
                }
                emptyAllWidgets();
                String month_name_str = b.getString("month_name", "");
                month_name_TV.setText(month_name_str);
                // jsonObject is replaced, so the later uses of it in this method carry the
                // argument filter instead of the default.
                jsonObject = jsonObject_date_click;
                hitService(jsonObject);

            } else {
                JSONObject jsonObject_date_click = new JSONObject();
                try {
                    jsonObject_date_click.put("filter", "This Month");
                } catch (JSONException jex) {
                    jex.printStackTrace();
                }
                // Without arguments the month label is the current month's full name, as at the
                // top of this method.
                Calendar c = Calendar.getInstance();
                SimpleDateFormat dataformat = new SimpleDateFormat("MMMM");
                String monthName = dataformat.format(c.getTime());
                month_name_TV.setText(monthName);
                emptyAllWidgets();
                // In this branch the body sent is the default built before the try block, which
                // also carries "This Month".
                hitService(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sends jsonObject as it stands after the branch above: the argument filter when arguments
        // exist, otherwise the default body.
        hitService(jsonObject);
        barEntry = new ArrayList<>();
        xAxis = new ArrayList<>();
        Barchart.setDescription("Leaderboard");
        return rootView;
    }

    /**
     * Maps a 1-based month number to a three-letter English label, stored in monthname_str and
     * then returned. A number outside 1 to 12 matches no case and returns whatever the field held
     * from the previous call, for example 0 after a call with 5 still gives "May".
     */
    public String monthName(int lastmonth_number) {
        switch (lastmonth_number) {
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

    /**
     * Uses the middle-menu rows to set the campaign tab from tab1 and the crop tab from tab2. An
     * empty value or the text "null", in any case, hides the tab; anything else shows it with that
     * label. With several rows the last one decides. Each tab check has its own try, so a null
     * tab1, which makes equalsIgnoreCase throw, still lets tab2 be applied.
     */
    public void dashboardMiddleMenu(){
        try{
            activityDashboardNewFirstLayoutDTOS5.clear();
            activityDashboardNewFirstLayoutDTOS5 = ActvityDashboardNewMiddleMenuDAO
                    .getInstance().getADashboardNewMiddleMenudata
                            (DatabaseContext.getDBObject((1)));
            ActivityDashboardNewFirstLayoutDTO otherDTO;
            for (int j_ = 0; j_ < activityDashboardNewFirstLayoutDTOS5.size(); j_++) {
                otherDTO = activityDashboardNewFirstLayoutDTOS5.get(j_);
                try{
                    System.out.println("===============getTab1============:   "+otherDTO.getTab1());
                    if (otherDTO.getTab1().equalsIgnoreCase("") || otherDTO.getTab1().equalsIgnoreCase("null")) {
                        try{
                            campaign_text_LL.setVisibility(View.GONE);
                        }catch(Exception e){
                            e.printStackTrace();
                        }

                    } else {
                        try{
                            campaign_text_LL.setVisibility(View.VISIBLE);
                            campaign_text_TV.setText(otherDTO.getTab1());

                        }catch(Exception e){
                            e.printStackTrace();
                        }

                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                System.out.println("===============getTab2============:   "+otherDTO.getTab2());
                try{
                    if (otherDTO.getTab2().equalsIgnoreCase("") || otherDTO.getTab2().equalsIgnoreCase("null")) {
                        try{
                            // Only a VISIBLE crop tab is set to GONE; one that is INVISIBLE stays
                            // INVISIBLE.
                            if(crop_text_LL.getVisibility()==View.VISIBLE) {
                                crop_text_LL.setVisibility(View.GONE);
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }

                    } else {
                        try{
                            crop_text_LL.setVisibility(View.VISIBLE);
                            crop_text_TV.setText(otherDTO.getTab2());
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }

            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Applies the same empty-or-"null" rule as dashboardMiddleMenu to menu1 through menu4, for the
     * activity, grower, channel and profile tabs. Here only setVisibility and setText sit inside
     * the inner tries. A null menu value therefore throws outside them, and the outer catch ends
     * the whole loop. The tabs after it keep their previous state.
     */
    public void dashboardMenus() {
        try {
            activityDashboardNewFirstLayoutDTOS4.clear();
            activityDashboardNewFirstLayoutDTOS4 = ActvityDashboardNewDashboardMenuDAO.getInstance()
                    .getADashboardNewMenudata
                            (DatabaseContext.getDBObject((1)));
            ActivityDashboardNewFirstLayoutDTO otherDTO;
            for (int j_ = 0; j_ < activityDashboardNewFirstLayoutDTOS4.size(); j_++) {
                otherDTO = activityDashboardNewFirstLayoutDTOS4.get(j_);
                if (otherDTO.getMenu1().equalsIgnoreCase("") || otherDTO.getMenu1().equalsIgnoreCase("null")) {

                    try {
                        activity_tab_LL.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    try {
                        activity_tab_LL.setVisibility(View.VISIBLE);
                        activity_TV.setText(otherDTO.getMenu1());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (otherDTO.getMenu2().equalsIgnoreCase("") || otherDTO.getMenu2().equalsIgnoreCase("null")) {
                    try {
                        grower_tab_LL.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        grower_tab_LL.setVisibility(View.VISIBLE);
                        grower_TV.setText(otherDTO.getMenu2());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                if (otherDTO.getMenu3().equalsIgnoreCase("") || otherDTO.getMenu3().equalsIgnoreCase("null")) {
                    try {
                        channel_tab_LL.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        channel_tab_LL.setVisibility(View.VISIBLE);
                        channel_TV.setText(otherDTO.getMenu3());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (otherDTO.getMenu4().equalsIgnoreCase("") || otherDTO.getMenu4().equalsIgnoreCase("null")) {
                    try {
                        profile_tab_LL.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        profile_tab_LL.setVisibility(View.VISIBLE);
                        profile_TV.setText(otherDTO.getMenu4());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //This method used for Bar Chart X values
    public void barChartXValues() {
        // Builds one bar per product row. The height is plan_count parsed as a float and the x
        // index is the row position; rows with plan counts "12" and "7.5" give BarEntry(12, 0) and
        // BarEntry(7.5, 1). A plan_count that is null or not a number makes parseFloat throw, and
        // the catch ends the loop. Bars added before that row are kept.
        try {
            activityDashboardNewFirstLayoutDTOS2.clear();
            // barEntry is created with the field, so this clear works even before onCreateView
            // has finished.
            barEntry.clear();
            activityDashboardNewFirstLayoutDTOS2 = ActivityDashboardNewProductLayoutDAO.getInstance()
                    .getADashboardNewProductLayoutData
                            (DatabaseContext.getDBObject((1)));
            activityDashboardNewFirstLayoutDTOArrayList2.clear();

            ActivityDashboardNewFirstLayoutDTO otherDTO;
            for (int j_ = 0; j_ < activityDashboardNewFirstLayoutDTOS2.size(); j_++) {
                otherDTO = activityDashboardNewFirstLayoutDTOS2.get(j_);
                barEntry.add(new BarEntry(Float.parseFloat(otherDTO.getPlan_count()), j_));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //This method used for Bar Chart Y Values
    public void barChartYValues() {
        // Reads the product rows a second time and appends each product_name to xAxis. Label i
        // therefore sits under the bar that barChartXValues built from row i, as long as both
        // reads return the rows in the same order. xAxis must already be a list; both callers
        // create a new one just before.
        try {
            activityDashboardNewFirstLayoutDTOS3.clear();
            activityDashboardNewFirstLayoutDTOS3 = ActivityDashboardNewProductLayoutDAO.getInstance()
                    .getADashboardNewProductLayoutData
                            (DatabaseContext.getDBObject((1)));
            activityDashboardNewFirstLayoutDTOArrayList3.clear();

            ActivityDashboardNewFirstLayoutDTO otherDTO;
            for (int j_ = 0; j_ < activityDashboardNewFirstLayoutDTOS3.size(); j_++) {
                otherDTO = activityDashboardNewFirstLayoutDTOS3.get(j_);
                xAxis.add(otherDTO.getProduct_name());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the network is available, it posts jsonObject to common_url plus
     * activity_dashboard_new_url with the stored access token appended. This fragment is the
     * callback, so the reply reaches jsonObjectResponse or errorResponse. When offline, it sends
     * nothing and redraws at once from what the local database holds, in the same order as
     * jsonObjectResponse.
     */
    public void hitService(JSONObject jsonObject) {
        if (CommonMethods.isNetworkAvailable(activity)) {
            // The token is read from preferences under the key named by the access_token string
            // resource and appended to the URL unchanged.
            String access_token = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
            System.out.println("=======JsonObject of Activity dashboard======= : " + jsonObject);
            VolleyInstance.getInstance(activity).addToRequestQueue(
                    JsonRequest.getInstance().initiateRequest(
                            Request.Method.POST,
                            activity,
                            jsonObject,
                            ManagerActivityDashboardNewFragment.this,
                            getResources().getString(R.string.common_url) + getResources().getString(R.string.activity_dashboard_new_url) + access_token,
                            getResources().getString(R.string.loading_text)
                    )
            );
        } else {
            try {
                // A fresh xAxis list is needed here because barChartYValues only appends to it.
                xAxis = new ArrayList<String>();
                xAxis.clear();
                getTheDataFirstLayout();  //This method used for Success Outreach Layout
                getTheCampaignData();  // This method used For Campaign and Crop layout
                barChartXValues();//This methods for bar chart x values;
                barChartYValues();// This methods for bar chart y values;
                dashboardMenus();
                dashboardMiddleMenu();

                try {
                    // The bar set is built only after both fill methods have run, so barEntry and
                    // xAxis hold this redraw's rows. BarData pairs label i of xAxis with the entry
                    // whose x index is i. This has its own try, so a chart failure leaves the
                    // section updates above in place.
                    Bardataset = new BarDataSet(barEntry, "");
                    BARDATA = new BarData(xAxis, Bardataset);
                    Bardataset.setColors(ColorTemplate.COLORFUL_COLORS);
                    Barchart.setData(BARDATA);
                    Barchart.animateY(3000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resets the score numbers to "0" and every progress bar to 0. Labels, actual/target texts and
     * section visibility are left as they are. It dereferences view fields bound in onCreateView,
     * so it can run only after those lookups.
     */
    public void emptyAllWidgets() {
        //Success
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

        //Campaign
        //===================================Demonstration================================//
        DEMONSTRATION_progressbar4_view.setProgress(0);
        //===================================FHV================================//
        FHV_progressbar1_view.setProgress(0);
        //===================================FGM================================//
        FGM_progressbar2_view.setProgress(0);
        //===================================MC================================//
        MASS_CAMPAIGN_progressbar3_view.setProgress(0);
    }

    /**
     * Fills the score and outreach widgets from the first-layout rows. Every pass of the loop
     * reads row 0, so the widgets show the first row's values; with no rows the loop never runs
     * and the zeros from emptyAllWidgets stay. Percentages go to the animation methods as strings.
     * A value that is not a whole number stops only that animation, inside its own thread, and
     * leaves the rest of this method running.
     */
    public void getTheDataFirstLayout() {
        try {
            activityDashboardNewFirstLayoutDTOS.clear();
            activityDashboardNewFirstLayoutDTOS = ActvityDashboardNewFirstLayoutDAO
                    .getInstance().getADashboardNewFirstLayoutData
                            (DatabaseContext.getDBObject((1)));
            try {
                activityDashboardNewFirstLayoutDTOArrayList.clear();

                for (int j_ = 0; j_ < activityDashboardNewFirstLayoutDTOS.size(); j_++) {
                    ActivityDashboardNewFirstLayoutDTO campaignDTO;
                    campaignDTO = activityDashboardNewFirstLayoutDTOS.get(0);
                    //===========Active USERS======//
                    activeUsers_progressScore(campaignDTO.getPercentage_active_users());
                    activeUsers_text_TV.setText(campaignDTO.getActive_user_name());
                    activeUsers_value_TV.setText(campaignDTO.getAttandence_count());
                    System.out.println("**********Active_user_name************ : " + campaignDTO.getActive_user_name());

                    //================================== ACTIVE VILLAGES================//
                    progressScoreTwo(campaignDTO.getPercentage_active_villages());
                    System.out.println("**********getPercentage_active_villages************ : " + campaignDTO.getPercentage_active_villages());
                    active_villages_text_TV.setText(campaignDTO.getActive_villages());
                    active_villages_value_TV.setText(campaignDTO.getVillage_count());

                    //=================================ACTIVE PRODUCTS========================//
                    progressScoreThree(campaignDTO.getPercentage_active_product());
                    System.out.println("**********getPercentage_active_product************ : " + campaignDTO.getPercentage_active_product());
                    // The outreach bar animates only when the percentage is not "0", empty or the
                    // text "null"; otherwise it keeps the 0 from emptyAllWidgets. A null
                    // percentage makes equalsIgnoreCase throw here, and the inner catch then skips
                    // every widget below.
                    if (!campaignDTO.getOutreach_percentage().equalsIgnoreCase("0") && !campaignDTO.getOutreach_percentage().equalsIgnoreCase("") &&
                            !campaignDTO.getOutreach_percentage().equalsIgnoreCase("null")) {
                        outreach_ProgressBar(campaignDTO.getOutreach_percentage());
                    }
                    active_products_text_TV.setText(campaignDTO.getActive_product());
                    active_products_value_TV.setText(campaignDTO.getProduct_count());
                    //================================ACTIVITY===============================//
                    progressScoreFour(campaignDTO.getPercentage_activity());
                    activities_text_TV.setText(campaignDTO.getActivities());
                    activities_value_TV.setText(campaignDTO.getSum_of_campaign_activities());
                    activities_text_TVV.setText(campaignDTO.getActivities());
                    // activeUsers_ProgressBar animates activities_progress_view and
                    // activities_value_TVV; here it gets the campaign activities percentage.
                    activeUsers_ProgressBar(campaignDTO.getCampaign_activities_percentage());
                    System.out.println("OUTREACH VALUES : " + campaignDTO.getCampaign_activities_percentage());
                    // Written as actual/target: a sum of 18 against a target of 25 reads "18/25".
                    // The outreach line below uses the same form.
                    activities_actual_target_value_TVV.setText(campaignDTO.getSum_of_campaign_activities() + "/" + campaignDTO.getTarget_sum_of_campaign_activities());
                    //===========FARMER OUT REACH====//
                    outreach_text_TV.setText(campaignDTO.getOutreach());
                    outreach_actual_target_value_TVV.setText(campaignDTO.getTotal_farmer_outreach() + "/" + campaignDTO.getTarget_total_farmer_outreach());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is for getting the data for Activity dashboard.
     */
    public void getTheCampaignData() {
        // Shows one campaign block per recognised key_value. Each matching row makes its block and
        // bar visible, sets the activity name, writes plan_submitted/target such as "3/10" and
        // animates the block's bar to the row's percentage. Rows with other keys change nothing,
        // and blocks with no matching row keep their earlier visibility. A null key_value makes
        // the String switch throw, and the catch ends the loop for the remaining rows.
        try {
            activityDashboardNewFirstLayoutDTOS1.clear();
            activityDashboardNewFirstLayoutDTOS1 = ActivityDashboardNewCampaignLayoutDAO
                    .getInstance().getADashboardNewCampaignLayoutData
                            (DatabaseContext.getDBObject((1)));
            activityDashboardNewFirstLayoutDTOArrayList1.clear();
            ActivityDashboardNewFirstLayoutDTO campaignDTO;
            for (int j_ = 0; j_ < activityDashboardNewFirstLayoutDTOS1.size(); j_++) {
                campaignDTO = activityDashboardNewFirstLayoutDTOS1.get(j_);
                // FARM_AND_HOME_VISIT drives the FHV widgets, FARMER_GROUP_MEETING the FGM ones,
                // MASS_CAMPAIGN the MASS_CAMPAIGN ones and DEMONSTRATIONS the DEMONSTRATION ones.
                // If two rows share a key, the later row's values win.
                switch (campaignDTO.getKey_value()) {
                    case "FARM_AND_HOME_VISIT":
                        FHV_CAMPAIGN_LL.setVisibility(View.VISIBLE);
                        FHV_progressbar1_view.setVisibility(View.VISIBLE);
                        FHV_activity1_text_TV.setText(campaignDTO.getActivity_name());
                        FHV_activity1_score_target_TV.setVisibility(View.VISIBLE);
                        FHV_activity1_score_target_TV.setText("0/0");
                        FHV_activity1_score_target_TV.setText(campaignDTO.getPlan_submitted() + "/" + campaignDTO.getTarget());
                        fhv_ProgressBar(campaignDTO.getPercentage());
                        break;
                    case "FARMER_GROUP_MEETING":
                        FGM_CAMPAIGN_LL.setVisibility(View.VISIBLE);
                        FGM_progressbar2_view.setVisibility(View.VISIBLE);
                        FGM_activity2_text_TV.setText(campaignDTO.getActivity_name());
                        FGM_activity2_score_target_TV.setVisibility(View.VISIBLE);
                        FGM_activity2_score_target_TV.setText("0/0");
                        FGM_activity2_score_target_TV.setText(campaignDTO.getPlan_submitted() + "/" + campaignDTO.getTarget());
                        System.out.println("***********Farmer Group Meeting Pernetage************ : " + campaignDTO.getPercentage());
                        fgm_ProgressBar(campaignDTO.getPercentage());
                        break;
                    case "MASS_CAMPAIGN":
                        MASS_CAMPAIGN_CAMPAIGN_LL.setVisibility(View.VISIBLE);
                        MASS_CAMPAIGN_progressbar3_view.setVisibility(View.VISIBLE);
                        MASS_CAMPAIGN_activity3_text_TV.setText(campaignDTO.getActivity_name());
                        MASS_CAMPAIGN_activity3_score_target_TV.setVisibility(View.VISIBLE);
                        MASS_CAMPAIGN_activity3_score_target_TV.setText("0/0");
                        MASS_CAMPAIGN_activity3_score_target_TV.setText(campaignDTO.getPlan_submitted() + "/" + campaignDTO.getTarget());
                        System.out.println("***********Mass Campaign Pernetage************ : " + campaignDTO.getPercentage());
                        mc_ProgressBar(campaignDTO.getPercentage());
                        break;
                    case "DEMONSTRATIONS":
                        DEMONSTRATION_CAMPAIGN_LL.setVisibility(View.VISIBLE);
                        DEMONSTRATION_progressbar4_view.setVisibility(View.VISIBLE);
                        DEMONSTRATION_activity4_text_TV.setText(campaignDTO.getActivity_name());
                        DEMONSTRATION_activity4_score_target_TV.setVisibility(View.VISIBLE);
                        DEMONSTRATION_activity4_score_target_TV.setText("0/0");
                        DEMONSTRATION_activity4_score_target_TV.setText(campaignDTO.getPlan_submitted() + "/" + campaignDTO.getTarget());
                        System.out.println("***********Demonstartion Pernetage************ : " + campaignDTO.getPercentage());
                        demo_ProgressBar(campaignDTO.getPercentage());
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This Method is used for activities of prograss bar and Text
     */
    @SuppressLint("SetTextI18n")
    public void activities_ProgressBar(final String percentage, final TextView textview, final ProgressBar progressbar) {
        // Runs the 75 ms animation for any given text view and bar. It clears both on the calling
        // thread, so it must be called on the main thread. A background thread then raises
        // activities_progressCount by one every 75 ms up to the parsed percentage and posts each
        // step to progressHandler. "40" takes about 3 seconds. A percentage that is not a whole
        // number ends the thread at once, leaving the bar at 0.
        activities_progressCount = 0;
        textview.setText("");
        progressbar.setProgress(0);
        System.out.println("************activities_ProgressBar Percentage************ : " + percentage);
        final Runnable r = new Runnable() {
            public void run() {
                try {
                    while (activities_progressCount < Integer.parseInt(percentage)) {
                        activities_progressCount += 1;
                        // Update the progress bar and display the
                        //current value in the text view
                        progressHandler.post(new Runnable() {
                            @SuppressLint("SetTextI18n")
                            public void run() {
                                try {
                                    progressbar.setProgress(activities_progressCount);
                                    // The text is set to the full percentage on every step, so it
                                    // shows the final number from the first post while the bar is
                                    // still climbing.
                                    textview.setText(percentage);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        try {
                            Thread.sleep(75);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Start lengthy operation in a background thread
        new Thread(r).start();
    }

    /**
     * This Method is used for Farmer Count prograssbar and Text Values
     */

    public void outreach_ProgressBar(final String percentage) {
        // Animates outreach_progress_view from 0 to the parsed percentage in 75 ms steps, while
        // outreach_value_TV shows the full percentage from the first step. For "60" that is 60
        // posts over about 4.5 seconds. The counter is reset inside the thread rather than on the
        // caller's thread.
        final Runnable rb = new Runnable() {
            @SuppressLint("SetTextI18n")
            public void run() {
                try {
                    outreach_progressCount = 0;
                    while (outreach_progressCount < Integer.parseInt(percentage)) {
                        outreach_progressCount += 1;
                        // Update the progress bar and display the
                        //current value in the text view
                        progressHandler.post(new Runnable() {
                            public void run() {
                                try {
                                    outreach_progress_view.setProgress(outreach_progressCount);
                                    outreach_value_TV.setText(percentage);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        });
                        try {
                            // Sleep for 75 milliseconds.
                            //Just to display the progress slowly
                            Thread.sleep(75);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        // Start lengthy operation in a background thread
        new Thread(rb).start();
    }

    /**
     * This Method is used for Activities Count prograssbar and Value
     */

    public void activeUsers_ProgressBar(final String Percentage) {
        // Runs the same 75 ms animation on activities_progress_view and activities_value_TVV. It
        // parses the percentage once before the loop, where the other animations reparse it on
        // every pass, and it shares activities_progressCount with activities_ProgressBar.
        final Runnable rc = new Runnable() {
            @SuppressLint("SetTextI18n")
            public void run() {
                try {
                    activities_progressCount = 0;
                    final int compareINT = Integer.parseInt(Percentage);
                    while (activities_progressCount < compareINT) {

                        activities_progressCount += 1;
                        // Update the progress bar and display the

                        //current value in the text view
                        progressHandler.post(new Runnable() {
                            public void run() {
                                try {
                                    activities_progress_view.setProgress(activities_progressCount);
                                    activities_value_TVV.setText(Percentage);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        try {
                            // Sleep for 75 milliseconds.
                            //Just to display the progress slowly
                            Thread.sleep(75);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Start lengthy operation in a background thread
        new Thread(rc).start();
    }

    //These methods is used for draw pie charts
    public void campaign_Circular_Progressbar() {
        // Draws the campaign pie from three fixed entries, 512, 15 and 100, labelled Activity 1 to
        // 3. With percent values on, these become shares of 627: about 81.7%, 2.4% and 16.0%. The
        // slices alone show those shares, because the value text below is made transparent. The
        // 95% hole and transparent circle leave only a thin ring of colour.
        campaign_piechart.setUsePercentValues(true);
        ArrayList<Entry> yvalues = new ArrayList<Entry>();
        yvalues.add(new Entry(512, 0));
        yvalues.add(new Entry(15, 1));
        yvalues.add(new Entry(100, 2));
        dataSet = new PieDataSet(yvalues, "");
        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add("Activity 1");
        xVals.add("Activity 2");
        xVals.add("Activity 3");
        data = new PieData(xVals, dataSet);

        // In percentage Terms
        data.setValueFormatter(new PercentFormatter());
        // Set Values
        campaign_piechart.setData(data);
        campaign_piechart.setDrawHoleEnabled(false);
        // Set the percentage of the data hole
        campaign_piechart.setTransparentCircleRadius(95f);
        // Set the the raduis of the hole
        campaign_piechart.setHoleRadius(95f);
        campaign_piechart.setDrawHoleEnabled(true);
        // Sets the hole to be see-through
        campaign_piechart.setHoleColor(Color.TRANSPARENT);

        // Set the slices to .. higher the slices-spacing the smaller the slices
        dataSet.setSliceSpace(3f);

        // The pie palettes come from the app's own ColorTemplate class, written with its full name
        // because the chart library's ColorTemplate is the one imported for the bar chart.
        dataSet.setColors(com.cyvelix.asd.utils.ColorTemplate.VORDIPLOM_COLORS);

        //changeing color
        dataSet.setValueTextSize(13f);
        // Transparent value text keeps the slice numbers hidden; onValueSelected and
        // onNothingSelected apply the same style again.
        dataSet.setValueTextColor(Color.TRANSPARENT);
        // Registers this fragment, so slice selection on this chart reaches onValueSelected and
        // onNothingSelected.
        campaign_piechart.setOnChartValueSelectedListener(this);
        // Animate ...
        campaign_piechart.animateXY(1400, 1400);

        campaign_piechart.setExtraOffsets(5, 10, 5, 5);
        // Set the friction/adjustment Constant
        campaign_piechart.setDragDecelerationFrictionCoef(0.95f);
    }

    //These methods is used for draw pie charts
    public void crop_Circular_Progressbar() {
        // Uses the same setup for the crop pie, with entries 8, 15 and 12 (shares of 35: about
        // 22.9%, 42.9% and 34.3%) and the COLORFUL_COLORS palette. Because it runs after the
        // campaign setup, it leaves dataSet and data pointing at the crop chart's objects.
        crop_piechart.setUsePercentValues(true);
        ArrayList<Entry> yvalues = new ArrayList<Entry>();

        yvalues.add(new Entry(8, 0));
        yvalues.add(new Entry(15, 1));
        yvalues.add(new Entry(12, 2));
        dataSet = new PieDataSet(yvalues, "");
        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add("Activity 1");
        xVals.add("Activity 2");
        xVals.add("Activity 3");
        data = new PieData(xVals, dataSet);

        // In percentage Terms
        data.setValueFormatter(new PercentFormatter());
        // Set Values
        crop_piechart.setData(data);
        crop_piechart.setDrawHoleEnabled(false);
        // Set the percentage of the data hole
        crop_piechart.setTransparentCircleRadius(95f);
        // Set the the raduis of the hole
        crop_piechart.setHoleRadius(95f);
        crop_piechart.setDrawHoleEnabled(true);
        // Sets the hole to be see-through
        crop_piechart.setHoleColor(Color.TRANSPARENT);

        // Set the slices to .. higher the slices-spacing the smaller the slices
        dataSet.setSliceSpace(3f);

        dataSet.setColors(com.cyvelix.asd.utils.ColorTemplate.COLORFUL_COLORS);

        //changeing color
        dataSet.setValueTextSize(13f);
        dataSet.setValueTextColor(Color.TRANSPARENT);
        crop_piechart.setOnChartValueSelectedListener(this);
        // Animate ...
        crop_piechart.animateXY(1400, 1400);

        crop_piechart.setExtraOffsets(5, 10, 5, 5);
        // Set the friction/adjustment Constant
        crop_piechart.setDragDecelerationFrictionCoef(0.95f);
    }

    // These methods is used for Success Prograssbar and Text Value
    public void progressScoreFour(final String value) {
        // Start long-running operation in a background thread
        new Thread(new Runnable() {
            // Starts a thread that raises progressbar4_activities_PB_pStatus by one every 30 ms up
            // to the parsed value and posts each step to handler. For "60" that is 60 posts over
            // about 1.8 seconds. A null or non-numeric value makes parseInt throw, and the catch
            // ends the thread before any step.
            public void run() {
                try {
                    progressbar4_activities_PB_pStatus = 0;
                    while (progressbar4_activities_PB_pStatus < Integer.parseInt(value)) {
                        progressbar4_activities_PB_pStatus++;
                        // Update the progress bar and display the
                        //current value in the text view
                        handler.post(new Runnable() {
                            public void run() {
                                progressbar4_activities_PB.setProgress(progressbar4_activities_PB_pStatus);
                                // The score text climbs with the bar, unlike the 75 ms animations,
                                // which show the final percentage throughout.
                                activities_score_TV.setText(String.valueOf(progressbar4_activities_PB_pStatus));
                            }
                        });
                        try {
                            // Sleep for 30 milliseconds.
                            //Just to display the progress slowly
                            Thread.sleep(30);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start(); // Start the operation
    }

    // These methods is used for Success Prograssbar and Text Value
    public void progressScoreThree(final String value) {
        // Start long-running operation in a background thread
        new Thread(new Runnable() {
            // Runs the same 30 ms count-up for progressbar3_active_products_PB and
            // active_products_score_TV, using progressbar3_active_products_PB_pStatus as the
            // shared counter.
            public void run() {
                try {
                    progressbar3_active_products_PB_pStatus = 0;
                    while (progressbar3_active_products_PB_pStatus < Integer.parseInt(value)) {
                        progressbar3_active_products_PB_pStatus++;
                        // Update the progress bar and display the
                        //current value in the text view
                        handler.post(new Runnable() {
                            public void run() {
                                progressbar3_active_products_PB.setProgress(progressbar3_active_products_PB_pStatus);
                                active_products_score_TV.setText(String.valueOf(progressbar3_active_products_PB_pStatus));
                            }
                        });
                        try {
                            // Sleep for 30 milliseconds.
                            //Just to display the progress slowly
                            Thread.sleep(30);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start(); // Start the operation
    }

    // These methods is used for Success Prograssbar and Text Value
    public void progressScoreTwo(final String value) {
        // Start long-running operation in a background thread
        new Thread(new Runnable() {
            // Runs the same 30 ms count-up for progressbar2_active_villages_PB and
            // active_villages_score_TV, using progressbar2_active_villages_PB_pStatus as the
            // shared counter.
            public void run() {
                try {
                    progressbar2_active_villages_PB_pStatus = 0;
                    while (progressbar2_active_villages_PB_pStatus < Integer.parseInt(value)) {
                        progressbar2_active_villages_PB_pStatus++;
                        // Update the progress bar and display the
                        //current value in the text view
                        handler.post(new Runnable() {
                            public void run() {
                                progressbar2_active_villages_PB.setProgress(progressbar2_active_villages_PB_pStatus);
                                active_villages_score_TV.setText(String.valueOf(progressbar2_active_villages_PB_pStatus));
                            }
                        });
                        try {
                            // Sleep for 30 milliseconds.
                            //Just to display the progress slowly
                            Thread.sleep(30);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start(); // Start the operation
    }

    // These methods is used for Success Prograssbar and Text Value
    public void activeUsers_progressScore(final String value) {
        // Start long-running operation in a background thread
        new Thread(new Runnable() {
            // Runs the same 30 ms count-up for progressbar1_active_users_PB and
            // activeUsers_score_TV. getTheDataFirstLayout feeds it the active users percentage.
            public void run() {
                try {
                    progressbar1_active_users_PB_pStatus = 0;
                    while (progressbar1_active_users_PB_pStatus < Integer.parseInt(value)) {
                        progressbar1_active_users_PB_pStatus++;
                        // Update the progress bar and display the
                        //current value in the text view
                        handler.post(new Runnable() {
                            public void run() {
                                progressbar1_active_users_PB.setProgress(progressbar1_active_users_PB_pStatus);
                                activeUsers_score_TV.setText(String.valueOf(progressbar1_active_users_PB_pStatus));
                            }
                        });
                        try {
                            // Sleep for 30 milliseconds.
                            //Just to display the progress slowly
                            Thread.sleep(30);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start(); // Start the operation
    }

    // These methods is used for Piechart Selecting
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        // A null entry returns before logging. Otherwise the method logs the value and indices and
        // reapplies the 13-point transparent value text, so selecting a slice does not reveal its
        // number. The style goes to dataSet, which after onCreateView is the crop chart's set even
        // when the campaign chart reports the selection.
        if (e == null)
            return;
        Log.i("VAL SELECTED",
                "Value: " + e.getVal() + ", xIndex: " + e.getXIndex()
                        + ", DataSet index: " + dataSetIndex);
        dataSet.setValueTextSize(13f);
        dataSet.setValueTextColor(Color.TRANSPARENT);
    }

    // These methods is used for Piechart Selecting
    @Override
    public void onNothingSelected() {
        // Reapplies the same hidden value text to dataSet when a pie selection is cleared.
        dataSet.setValueTextSize(13f);
        dataSet.setValueTextColor(Color.TRANSPARENT);
        Log.i("PieChart", "nothing selected");
    }

    /**
     * The filter button opens ManagerBottomSheetDialogFragment only when the network is available,
     * and otherwise shows the no-connection snackbar on LL_main. The campaign and crop headers
     * swap the panel, underline and highlighted text shown. Each of the three tab headers makes
     * its own root layout the only visible one, gives its strip the gradient drawable and
     * highlights its own label.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_icon_fab:
                if (CommonMethods.isNetworkAvailable(activity)) {
                    ManagerBottomSheetDialogFragment bottomSheetDialogFragment = new ManagerBottomSheetDialogFragment();
                    bottomSheetDialogFragment.show(getFragmentManager(), "Dialog");
                } else {
                    CommonMethods.getSnackMessage(LL_main, getResources().getString(R.string.no_internt_connection));
                }
                break;

            case R.id.crop_text_LL:
                campaign_text_TV.setTextColor(getResources().getColor(R.color.gray_text_color));
                crop_text_TV.setTextColor(getResources().getColor(R.color.ikea_blue));
                campaign_view.setVisibility(View.GONE);
                crop_view.setVisibility(View.VISIBLE);
                dashboard_campaign_LL.setVisibility(View.GONE);
                dashboard_crop_LL.setVisibility(View.VISIBLE);
                break;

            case R.id.campaign_text_LL:
                campaign_text_TV.setTextColor(getResources().getColor(R.color.ikea_blue));
                crop_text_TV.setTextColor(getResources().getColor(R.color.gray_text_color));
                campaign_view.setVisibility(View.VISIBLE);
                crop_view.setVisibility(View.GONE);
                dashboard_campaign_LL.setVisibility(View.VISIBLE);
                dashboard_crop_LL.setVisibility(View.GONE);
                break;

            case R.id.activity_tab_LL:
                try {
                    activity_tab_root_layout_LL.setVisibility(View.VISIBLE);
                    grower_tab_root_layout_LL.setVisibility(View.GONE);
                    channel_tab_root_layout_LL.setVisibility(View.GONE);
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

    /**
     * Maps positions 0 to 3 to "This Month", "Last Month", "Two Months" and "Three Months"; any
     * other position passes FILTER at its initial value. The widgets are zeroed before the
     * request, so every bar counts up from 0 again once the new rows are drawn.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        String FILTER = "";
        switch (i) {
            case 0:
                FILTER = "This Month";
                break;
            case 1:
                FILTER = "Last Month";
                break;
            case 2:
                FILTER = "Two Months";
                break;
            case 3:
                FILTER = "Three Months";
                break;
        }
        JSONObject jsonObject = ActivityDashBoardJsonBuilder.activityDashboardNewJsonBuilder(FILTER);
        emptyAllWidgets();
        hitService(jsonObject);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Receives the reply to the request started in hitService. It closes the progress dialog when
     * one is given, hands the reply to ActivityDashboardNewJsonParser, then redraws every section
     * from DAO reads in the same order as the offline path. xAxis is replaced with a new list
     * first because barChartYValues only appends.
     */
    @Override
    public void jsonObjectResponse(JSONObject response, Dialog progressDialog) {
        System.out.println("=========Activity Dashboad New Response======== : " + response);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ActivityDashboardNewJsonParser.activityDashBoardNewParser(response);
        xAxis = new ArrayList<String>();
        xAxis.clear();
        getTheDataFirstLayout();  //This method used for Success Outreach Layout
        getTheCampaignData();  // This method used For Campaign and Crop layout
        barChartXValues();//This methods for bar chart x values;
        barChartYValues();// This methods for bar chart y values;
        dashboardMenus();
        dashboardMiddleMenu();

        try {
            Bardataset = new BarDataSet(barEntry, "");
            BARDATA = new BarData(xAxis, Bardataset);
            Bardataset.setColors(ColorTemplate.COLORFUL_COLORS);
            Barchart.setData(BARDATA);
            // animateY replays the bars rising over 3000 ms each time new data is set.
            Barchart.animateY(3000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only closes the progress dialog; there is no offline redraw here. The widgets keep what they
     * showed when the request went out, which is zeros when the caller ran emptyAllWidgets first,
     * as onCreateView and onItemSelected do.
     */
    @Override
    public void errorResponse(VolleyError error, Dialog progressDialog) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Resets FHV_progressbar1_view and fhv_progressCount inside a new thread. The thread then
     * raises the count by one every 75 ms up to the parsed percentage and posts each step to
     * progressHandler. Only the bar changes; the text beside it comes from getTheCampaignData. For
     * "25" that is 25 posts over about 1.9 seconds.
     */
    public void fhv_ProgressBar(final String percentage) {
        final Runnable re = new Runnable() {
            @SuppressLint("SetTextI18n")
            public void run() {
                try {
                    FHV_progressbar1_view.setProgress(0);
                    fhv_progressCount = 0;
                    while (fhv_progressCount < Integer.parseInt(percentage)) {
                        fhv_progressCount += 1;
                        // Update the progress bar
                        progressHandler.post(new Runnable() {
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
                            //Just to display the progress slowly
                            Thread.sleep(75);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        // Start lengthy operation in a background thread
        new Thread(re).start();
    }

    /**
     * This Method is used for FGM prograssbar
     */
    public void fgm_ProgressBar(final String percentage) {
        // Runs the same 75 ms bar-only animation for FGM_progressbar2_view, counting with
        // fgm_progressCount from 0 up to the parsed percentage.
        System.out.println("************activities_ProgressBar Percentage************ : " + percentage);
        final Runnable rf = new Runnable() {
            @SuppressLint("SetTextI18n")
            public void run() {
                try {
                    FGM_progressbar2_view.setProgress(0);
                    fgm_progressCount = 0;
                    while (fgm_progressCount < Integer.parseInt(percentage)) {
                        fgm_progressCount += 1;
                        // Update the progress bar
                        progressHandler.post(new Runnable() {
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
                            //Just to display the progress slowly
                            Thread.sleep(75);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        // Start lengthy operation in a background thread
        new Thread(rf).start();
    }

    /**
     * This Method is used for MC prograssbar
     */
    public void mc_ProgressBar(final String percentage) {
        // Runs the same 75 ms bar-only animation for MASS_CAMPAIGN_progressbar3_view, counting
        // with mc_progressCount. A null or fractional percentage stops the thread after the reset
        // to 0.
        System.out.println("************activities_ProgressBar Percentage************ : " + percentage);
        final Runnable rg = new Runnable() {
            @SuppressLint("SetTextI18n")
            public void run() {
                try {
                    MASS_CAMPAIGN_progressbar3_view.setProgress(0);
                    mc_progressCount = 0;
                    while (mc_progressCount < Integer.parseInt(percentage)) {
                        mc_progressCount += 1;
                        // Update the progress bar
                        progressHandler.post(new Runnable() {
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
                            //Just to display the progress slowly
                            Thread.sleep(75);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Start lengthy operation in a background thread
        new Thread(rg).start();
    }

    /**
     * This Method is used for Demonstration prograssbar
     */
    public void demo_ProgressBar(final String percentage) {
        // Runs the same 75 ms bar-only animation for DEMONSTRATION_progressbar4_view, counting
        // with demo_progressCount. The bar is first reset to 0 from inside the new thread.
        System.out.println("************activities_ProgressBar Percentage************ : " + percentage);
        final Runnable rh = new Runnable() {
            @SuppressLint("SetTextI18n")
            public void run() {
                try {
                    DEMONSTRATION_progressbar4_view.setProgress(0);
                    demo_progressCount = 0;
                    while (demo_progressCount < Integer.parseInt(percentage)) {
                        demo_progressCount += 1;
                        // Update the progress bar
                        progressHandler.post(new Runnable() {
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
                            //Just to display the progress slowly
                            Thread.sleep(75);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        // Start lengthy operation in a background thread
        new Thread(rh).start();
    }

}
