/*
 * Drives a manager dashboard screen that fetches activity statistics for a chosen period and
 * paints them as score rings, progress bars, two pie charts and a bar chart. onCreate prepares the
 * two handlers and the period labels. intializeComponents then binds the views, draws the sample
 * pies and sends the first POST through hitService, with a filter taken from the launch extras or
 * defaulting to "This Month". When the reply arrives, jsonObjectResponse hands it to the parser
 * and then reads each dashboard section back through the DAOs from database object 1; hitService
 * runs that same read-back sequence when there is no network. Every count-up animation runs on its
 * own background thread that bumps a shared counter field and posts each step to a main-thread
 * handler, while onClick swaps the visible tab panels and opens the filter sheet.
 */
package com.cyvelix.asd.asd;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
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
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvelix.asd.R;
import com.cyvelix.asd.dao.ActivityDashboardNewCampaignLayoutDAO;
import com.cyvelix.asd.dao.ActivityDashboardNewProductLayoutDAO;
import com.cyvelix.asd.dao.ActvityDashboardNewDashboardMenuDAO;
import com.cyvelix.asd.dao.ActvityDashboardNewFirstLayoutDAO;
import com.cyvelix.asd.dao.ActvityDashboardNewMiddleMenuDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.ActivityDashboardNewFirstLayoutDTO;
import com.cyvelix.asd.fragments.ManagerBottomSheetDialogFragment;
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
 * Acts as its own listener for four interfaces: slice selection on both pies; clicks on the tab
 * strips and the filter button; item selection, which maps a position to a period filter; and the
 * JsonResponse callbacks for the dashboard request.
 */
public class MActivityDashboardNewActivity extends BaseActivity implements OnChartValueSelectedListener, View.OnClickListener,
        AdapterView.OnItemSelectedListener, JsonResponse {


    /**
     * Tab strip, tab panels and sub-tab containers. dashboardMenus and dashboardMiddleMenu show or
     * hide the tabs by caption, and onClick switches which panel is visible.
     */
    LinearLayout activity_tab_LL, grower_tab_LL, profile_tab_LL, channel_tab_LL, activity_tab_root_layout_LL, grower_tab_root_layout_LL,
            channel_tab_root_layout_LL, campaign_text_LL, crop_text_LL, dashboard_campaign_LL, dashboard_crop_LL;
    /**
     * Campaign blocks that getTheCampaignData reveals one by one, only when a row with the
     * matching key value arrives; the code here only ever sets them visible.
     */
    LinearLayout FHV_CAMPAIGN_LL, FGM_CAMPAIGN_LL, MASS_CAMPAIGN_CAMPAIGN_LL, DEMONSTRATION_CAMPAIGN_LL;
    View view1_activity, view2_grower, view3_channel, view4_profile, campaign_view, crop_view;
    TextView activity_TV, grower_TV, channel_TV, profile_TV, activeUsers_score_TV, active_villages_score_TV,
            active_products_score_TV, activeUsers_value_TV, active_villages_text_TV, active_villages_value_TV,
            active_products_text_TV, active_products_value_TV, activities_score_TV, activities_text_TV,
            activities_value_TV, outreach_text_TV, activities_value_TVV, activities_text_TVV, activeUsers_text_TV,
            FHV_activity1_text_TV, FHV_activity1_score_TV, FHV_activity1_score_target_TV, FGM_activity2_text_TV,
            FGM_activity2_score_TV, FGM_activity2_score_target_TV, MASS_CAMPAIGN_activity3_text_TV, DEMONSTRATION_activity4_text_TV,
            MASS_CAMPAIGN_activity3_score_TV, MASS_CAMPAIGN_activity3_score_target_TV, DEMONSTRATION_activity4_score_TV,
            DEMONSTRATION_activity4_score_target_TV, activies_value_TV, outreach_value_TV, activities_actual_target_value_TVV,
            outreach_actual_target_value_TVV, month_name_TV, campaign_text_TV, crop_text_TV;
    /**
     * The first four are the score rings, the rest are horizontal bars. emptyAllWidgets sets them
     * straight to zero; otherwise each is filled by a count-up method on a worker thread rather
     * than set in one step.
     */
    ProgressBar progressbar1_active_users_PB, progressbar2_active_villages_PB, progressbar3_active_products_PB,
            progressbar4_activities_PB, activities_progress_view, outreach_progress_view,
            FHV_progressbar1_view, FGM_progressbar2_view, MASS_CAMPAIGN_progressbar3_view, DEMONSTRATION_progressbar4_view;
    private Footer footer;
    private ImageButton backArrowIB, menuIB, mapIB;
    /**
     * Step counters for the four score rings. Each is written by its progressScore worker thread
     * and read by the runnables that thread posts, so the ring and its number show whatever the
     * counter holds when the runnable runs.
     */
    int progressbar1_active_users_PB_pStatus = 0, progressbar2_active_villages_PB_pStatus = 0,
            progressbar3_active_products_PB_pStatus = 0, progressbar4_activities_PB_pStatus = 0;
    /**
     * Both are created in onCreate on the main thread, so runnables posted from the animation
     * threads run where view updates are allowed. handler serves the score rings, progressHandler
     * the bars.
     */
    private Handler handler, progressHandler;
    /**
     * Counters for the bar animations. activities_progressCount is shared by
     * activities_ProgressBar and activeUsers_ProgressBar, so running both at once makes them reset
     * and advance the same value.
     */
    private int activities_progressCount = 0, fhv_progressCount = 0,
            fgm_progressCount = 0, mc_progressCount = 0, demo_progressCount = 0, outreach_progressCount = 0;
    //Cricular progressbar
    PieChart campaign_piechart, crop_piechart;
    /**
     * Reassigned by both pie setup methods. After intializeComponents it holds the crop chart's
     * objects, because crop_Circular_Progressbar runs second, and the selection callbacks restyle
     * that data set.
     */
    PieData data;
    PieDataSet dataSet;
    //Barchart
    public BarChart Barchart;
    BarData BARDATA;
    BarDataSet Bardataset;
    ArrayList<BarEntry> valueSet1;
    ArrayList<BarEntry> barEntry;
    BarData data1;
    public BottomSheetBehavior bottomSheetBehavior;
    int[] flags = {R.drawable.six_filled_final,
            R.drawable.six_filled_final,
            R.drawable.six_filled_final,
            R.drawable.six_filled_final};

    FrameLayout main_FL;
    /**
     * Each unsuffixed or numbered list holds the rows of one DAO query and is replaced on every
     * refresh: no suffix for the summary row, 1 for campaign rows, 2 and 3 for product rows, 4 for
     * the main tab captions, 5 for the sub-tab captions.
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
    String thismonth_str = "", lastmonth_str = "", twomonths_str = "", threemonths_str = "";
    /**
     * Bar chart labels. Callers replace this with a new list before barChartYValues appends to it,
     * so labels from an earlier refresh do not pile up.
     */
    ArrayList<String> xAxis;
    FloatingActionButton filter_icon_fab;
    String monthname_str = "";
    /**
     * Period labels filled in onCreate. Position n lines up with case n in onItemSelected, which
     * maps 0 to 3 onto This Month, Last Month, Two Months and Three Months.
     */
    String[] country = {};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_dashboard);
        // The handlers must exist before intializeComponents runs, because any data load started
        // from there ends in animation threads that post to them.
        handler = new Handler();
        progressHandler = new Handler();

        // SimpleDateFormat without a locale uses the device default, so the full month name
        // follows the device language.
        Calendar cal = Calendar.getInstance();

        /**
         * today's month name
         */
        String monthName = new SimpleDateFormat("MMMM").format(cal.getTime());
        System.out.println("======> Current Month <======" + monthName);

        /**
         * go back 1 month
         */

        Calendar cal1 = Calendar.getInstance();
        // Steps back one calendar month and rolls the year when needed; for a current month of
        // January, cal1 lands on December of the previous year.
        cal1.add(Calendar.MONTH, -1);
        System.out.println("Current date : " + (cal1.get(Calendar.MONTH) + 2) + "-" +
                cal1.get(Calendar.DATE) + "-" + cal1.get(Calendar.YEAR));


        /**
         * go back 1 month name
         */
        int oneminus_monthIndex = cal1.get(Calendar.MONTH);

        // Calendar.MONTH is zero-based, so adding one gives the one-based number monthName
        // expects; in March cal1 holds February, index 1, giving 2 and "Feb".
        int oneminus_monthIndex1 = oneminus_monthIndex + 1;
        /**
         * one-based number of the month two back
         */
        int threeminus_monthIndex = (cal1.get(Calendar.MONTH) + 11) % 12 + 1;

        // Worked values of threeminus_monthIndex: in March cal1 is February (1), so (1 + 11) % 12
        // + 1 = 1, "Jan"; in January cal1 is December (11), so 22 % 12 + 1 = 11, "Nov".
        System.out.println("======> threemonths_number Month Name <======" + threeminus_monthIndex);
        /**
         * short month names for the filter labels
         */
        String montname2 = this.monthName(oneminus_monthIndex1);
        String montname4 = this.monthName(threeminus_monthIndex);
        // Looked up here because intializeComponents does not bind this view but writes the month
        // label during the first load, so the reference must already be set.
        month_name_TV = (TextView) findViewById(R.id.month_name_TV);

        // In March with an English locale this yields "March", "Feb", "Feb - March" and "Jan -
        // March": the current month, the previous one, and two ranges ending in the current month
        // that start one and two months back.
        country = new String[]{new SimpleDateFormat("MMMM").format(cal.getTime()),
                montname2, montname2 + " - " + new SimpleDateFormat("MMMM").format(cal.getTime()),
                montname4 + " - " + new SimpleDateFormat("MMMM").format(cal.getTime())};
        // Runs only after the labels and the month view are ready; it binds the other views and
        // starts the first data load.
        intializeComponents();
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes this screen. The intent then starts ManagerMainActivityNew
        // in a fresh task, because CLEAR_TASK with NEW_TASK drops every other activity in the task
        // first.
        super.onBackPressed();
        Intent i = new Intent(MActivityDashboardNewActivity.this, ManagerMainActivityNew.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    /**
     * Binds the dashboard views, wires the click listeners, draws both pies with sample values and
     * then starts the first load. Without network it only shows a snackbar, so the widgets keep
     * their layout defaults and nothing is read from the database. When any extras exist, the
     * period comes from "filter" and "month_name"; otherwise it is "This Month" with the current
     * full month name.
     */
    public void intializeComponents() {
        activity_tab_LL = (LinearLayout) findViewById(R.id.activity_tab_LL);
        grower_tab_LL = (LinearLayout) findViewById(R.id.grower_tab_LL);
        channel_tab_LL = (LinearLayout) findViewById(R.id.channel_tab_LL);
        filter_icon_fab = (FloatingActionButton) findViewById(R.id.filter_icon_fab);
        main_FL = (FrameLayout) findViewById(R.id.main_FL);
        activity_tab_root_layout_LL = (LinearLayout) findViewById(R.id.activity_tab_root_layout_LL);
        grower_tab_root_layout_LL = (LinearLayout) findViewById(R.id.grower_tab_root_layout_LL);
        channel_tab_root_layout_LL = (LinearLayout) findViewById(R.id.channel_tab_root_layout_LL);
        profile_tab_LL = (LinearLayout) findViewById(R.id.profile_tab_LL);

        view1_activity = findViewById(R.id.view1_activity);
        view2_grower = findViewById(R.id.view2_grower);
        view3_channel = findViewById(R.id.view3_channel);
        view4_profile = findViewById(R.id.view4_profile);

        activity_TV = (TextView) findViewById(R.id.activity_TV);
        grower_TV = (TextView) findViewById(R.id.grower_TV);
        channel_TV = (TextView) findViewById(R.id.channel_TV);

        RelativeLayout progressbar1_active_users_RL = (RelativeLayout) findViewById(R.id.progressbar1_active_users_RL);
        activeUsers_score_TV = (TextView) findViewById(R.id.activeUsers_score_TV);
        active_villages_score_TV = (TextView) findViewById(R.id.active_villages_score_TV);
        active_products_score_TV = (TextView) findViewById(R.id.active_products_score_TV);
        activities_score_TV = (TextView) findViewById(R.id.activities_score_TV);

        activeUsers_value_TV = (TextView) findViewById(R.id.activeUsers_value_TV);

        activeUsers_text_TV = (TextView) findViewById(R.id.activeUsers_text_TV);

        active_villages_text_TV = (TextView) findViewById(R.id.active_villages_text_TV);
        active_villages_value_TV = (TextView) findViewById(R.id.active_villages_value_TV);
        active_products_text_TV = (TextView) findViewById(R.id.active_products_text_TV);
        active_products_value_TV = (TextView) findViewById(R.id.active_products_value_TV);
        activities_text_TV = (TextView) findViewById(R.id.activities_text_TV);
        activities_value_TV = (TextView) findViewById(R.id.activities_value_TV);
        outreach_text_TV = (TextView) findViewById(R.id.outreach_text_TV);
        activities_value_TVV = (TextView) findViewById(R.id.activities_value_TVV);
        activities_text_TVV = (TextView) findViewById(R.id.activities_text_TVV);

        FHV_activity1_text_TV = (TextView) findViewById(R.id.FHV_activity1_text_TV);
        FHV_activity1_score_TV = (TextView) findViewById(R.id.FHV_activity1_score_TV);
        FHV_activity1_score_target_TV = (TextView) findViewById(R.id.FHV_activity1_score_target_TV);
        FGM_activity2_text_TV = (TextView) findViewById(R.id.FGM_activity2_text_TV);
        FGM_activity2_score_TV = (TextView) findViewById(R.id.FGM_activity2_score_TV);
        FGM_activity2_score_target_TV = (TextView) findViewById(R.id.FGM_activity2_score_target_TV);
        MASS_CAMPAIGN_activity3_text_TV = (TextView) findViewById(R.id.MASS_CAMPAIGN_activity3_text_TV);
        MASS_CAMPAIGN_activity3_score_TV = (TextView) findViewById(R.id.MASS_CAMPAIGN_activity3_score_TV);
        MASS_CAMPAIGN_activity3_score_target_TV = (TextView) findViewById(R.id.MASS_CAMPAIGN_activity3_score_target_TV);
        DEMONSTRATION_activity4_text_TV = (TextView) findViewById(R.id.DEMONSTRATION_activity4_text_TV);
        DEMONSTRATION_activity4_score_TV = (TextView) findViewById(R.id.DEMONSTRATION_activity4_score_TV);
        DEMONSTRATION_activity4_score_target_TV = (TextView) findViewById(R.id.DEMONSTRATION_activity4_score_target_TV);

        /* Dashboard score progressbars */
        progressbar1_active_users_PB = (ProgressBar) findViewById(R.id.progressbar1_active_users_PB);
        progressbar2_active_villages_PB = (ProgressBar) findViewById(R.id.progressbar2_active_villages_PB);
        progressbar3_active_products_PB = (ProgressBar) findViewById(R.id.progressbar3_active_products_PB);
        progressbar4_activities_PB = (ProgressBar) findViewById(R.id.progressbar4_activities_PB);

        activities_progress_view = (ProgressBar) findViewById(R.id.activities_progress_view);
        outreach_progress_view = (ProgressBar) findViewById(R.id.outreach_progress_view);
        activies_value_TV = (TextView) findViewById(R.id.activies_value_TV);
        outreach_value_TV = (TextView) findViewById(R.id.outreach_value_TV);
        FHV_progressbar1_view = (ProgressBar) findViewById(R.id.FHV_progressbar1_view);
        FGM_progressbar2_view = (ProgressBar) findViewById(R.id.FGM_progressbar2_view);
        MASS_CAMPAIGN_progressbar3_view = (ProgressBar) findViewById(R.id.MASS_CAMPAIGN_progressbar3_view);
        DEMONSTRATION_progressbar4_view = (ProgressBar) findViewById(R.id.DEMONSTRATION_progressbar4_view);

        FHV_CAMPAIGN_LL = (LinearLayout) findViewById(R.id.FHV_CAMPAIGN_LL);
        FGM_CAMPAIGN_LL = (LinearLayout) findViewById(R.id.FGM_CAMPAIGN_LL);
        MASS_CAMPAIGN_CAMPAIGN_LL = (LinearLayout) findViewById(R.id.MASS_CAMPAIGN_CAMPAIGN_LL);
        DEMONSTRATION_CAMPAIGN_LL = (LinearLayout) findViewById(R.id.DEMONSTRATION_CAMPAIGN_LL);

        campaign_piechart = (PieChart) findViewById(R.id.campaign_piechart);
        crop_piechart = (PieChart) findViewById(R.id.crop_piechart);

        campaign_text_LL = (LinearLayout) findViewById(R.id.campaign_text_LL);
        crop_text_LL = (LinearLayout) findViewById(R.id.crop_text_LL);

        campaign_text_TV = (TextView) findViewById(R.id.campaign_text_TV);
        crop_text_TV = (TextView) findViewById(R.id.crop_text_TV);
        campaign_view = findViewById(R.id.campaign_view);
        crop_view = findViewById(R.id.crop_view);

        dashboard_campaign_LL = (LinearLayout) findViewById(R.id.dashboard_campaign_LL);
        dashboard_crop_LL = (LinearLayout) findViewById(R.id.dashboard_crop_LL);

        activities_actual_target_value_TVV = (TextView) findViewById(R.id.activities_actual_target_value_TVV);
        outreach_actual_target_value_TVV = (TextView) findViewById(R.id.outreach_actual_target_value_TVV);

        profile_TV = (TextView) findViewById(R.id.profile_TV);

        // The activity handles these clicks itself; onClick dispatches on the view id.
        campaign_text_LL.setOnClickListener(this);
        crop_text_LL.setOnClickListener(this);

        activity_tab_LL.setOnClickListener(this);
        grower_tab_LL.setOnClickListener(this);
        channel_tab_LL.setOnClickListener(this);
        filter_icon_fab.setOnClickListener(this);

        // Pies are drawn before any data arrives and the refresh path never touches them, so they
        // keep the fixed sample values set in these two methods.
        campaign_Circular_Progressbar();
        crop_Circular_Progressbar();

        // Bound before the load starts, since both the response handler and the offline branch of
        // hitService set data on this chart.
        Barchart = (BarChart) findViewById(R.id.Barchart);
        if (CommonMethods.isNetworkAvailable(MActivityDashboardNewActivity.this)) {

            try {
                // Any extras at all select the second branch. A missing key there gives "", so the
                // request carries an empty filter and the month label is blanked.
                Bundle extras = getIntent().getExtras();
                if (extras == null) {
                    JSONObject jsonObject_filter_val = new JSONObject();
                    // With no extras the request body is {"filter":"This Month"} and the label
                    // shows the current full month name, for example "March".
                    String filter_val = "This Month";
                    try {
                        jsonObject_filter_val.put("filter", filter_val);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Calendar cal = Calendar.getInstance();
                    String monthName = new SimpleDateFormat("MMMM").format(cal.getTime());
                    month_name_TV.setText(monthName);

                    // Zeroing before the request means a slow or failed reply leaves zeros on
                    // screen rather than figures from an earlier period.
                    emptyAllWidgets();
                    hitService(jsonObject_filter_val);

                } else {
                    String filter_val = extras.getString("filter", "");
                    JSONObject jsonObject_filter_val = new JSONObject();

                    try {
                        jsonObject_filter_val.put("filter", filter_val);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String current_month_val = extras.getString("month_name", "");
                    month_name_TV.setText(current_month_val);
                    emptyAllWidgets();
                    hitService(jsonObject_filter_val);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Offline at launch only this snackbar appears; hitService is not called, so its
            // database fallback does not run here.
            CommonMethods.getSnackMessage(main_FL, (MActivityDashboardNewActivity.this.getResources().getString(R.string.no_internt_connection)));
        }

        // Created after the request is queued. Volley delivers replies on the main thread after
        // onCreate returns, so both lists exist before jsonObjectResponse uses them.
        barEntry = new ArrayList<>();
        xAxis = new ArrayList<>();
        Barchart.setDescription("Leaderboard");
    }


    /**
     * Maps a one-based month number to a three-letter English abbreviation, writing through the
     * monthname_str field. A number outside 1 to 12 matches no case and returns whatever the field
     * last held, which is "" only before any matching call.
     */
    public String monthName(int monthName) {

        switch (monthName) {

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
     * Reads the sub-tab captions and shows or hides the campaign and crop sub-tabs. Each row is
     * applied in turn, so with several rows the last one decides; with none, both tabs keep their
     * state. An empty caption or the literal text "null" hides a tab; any other caption becomes
     * its label.
     */
    public void dashboardMiddleMenu() {
        try {
            activityDashboardNewFirstLayoutDTOS5.clear();
            // If the DAO returns null, size() throws and the outer catch leaves both tabs as they
            // were.
            activityDashboardNewFirstLayoutDTOS5 = ActvityDashboardNewMiddleMenuDAO.getInstance().getADashboardNewMiddleMenudata(DatabaseContext.getDBObject(1));
            ActivityDashboardNewFirstLayoutDTO activityDashboardNewFirstLayoutDTO = new ActivityDashboardNewFirstLayoutDTO();
            for (int i = 0; i < activityDashboardNewFirstLayoutDTOS5.size(); i++) {
                activityDashboardNewFirstLayoutDTO = activityDashboardNewFirstLayoutDTOS5.get(i);
                try {
                    System.out.println("===============getTab1============:   " + activityDashboardNewFirstLayoutDTO.getTab1());

                    // A real null caption throws inside this try, so only the campaign tab update
                    // is skipped and tab2 is still handled below.
                    if (activityDashboardNewFirstLayoutDTO.getTab1().equalsIgnoreCase("") || activityDashboardNewFirstLayoutDTO.getTab1().equalsIgnoreCase("null")) {

                        try {
                            campaign_text_LL.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            campaign_text_LL.setVisibility(View.VISIBLE);
                            campaign_text_TV.setText(activityDashboardNewFirstLayoutDTO.getTab1());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                System.out.println("===============getTab2============:   " + activityDashboardNewFirstLayoutDTO.getTab2());
                try {
                    if (activityDashboardNewFirstLayoutDTO.getTab2().equalsIgnoreCase("") || activityDashboardNewFirstLayoutDTO.getTab2().equalsIgnoreCase("null")) {

                        try {
                            // Only a visible crop tab is hidden; one already GONE or INVISIBLE is
                            // left as it is.
                            if (crop_text_LL.getVisibility() == View.VISIBLE) {
                                crop_text_LL.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            crop_text_LL.setVisibility(View.VISIBLE);
                            crop_text_TV.setText(activityDashboardNewFirstLayoutDTO.getTab2());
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


    /**
     * Applies the four main tab captions: menu1 to the activity tab, menu2 to grower, menu3 to
     * channel and menu4 to profile, hiding any tab whose caption is empty or "null". There is no
     * try around these comparisons, so a null caption throws to the outer catch and the remaining
     * tabs and rows are skipped.
     */
    public void dashboardMenus() {
        try {
            activityDashboardNewFirstLayoutDTOS4.clear();
            activityDashboardNewFirstLayoutDTOS4 = ActvityDashboardNewDashboardMenuDAO.getInstance().getADashboardNewMenudata(DatabaseContext.getDBObject(1));
            ActivityDashboardNewFirstLayoutDTO activityDashboardNewFirstLayoutDTO = new ActivityDashboardNewFirstLayoutDTO();
            // With several rows the last row's captions win; with none, the tabs keep their layout
            // state.
            for (int i = 0; i < activityDashboardNewFirstLayoutDTOS4.size(); i++) {
                activityDashboardNewFirstLayoutDTO = activityDashboardNewFirstLayoutDTOS4.get(i);
                if (activityDashboardNewFirstLayoutDTO.getMenu1().equalsIgnoreCase("") || activityDashboardNewFirstLayoutDTO.getMenu1().equalsIgnoreCase("null")) {

                    try {
                        activity_tab_LL.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        activity_tab_LL.setVisibility(View.VISIBLE);
                        activity_TV.setText(activityDashboardNewFirstLayoutDTO.getMenu1());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (activityDashboardNewFirstLayoutDTO.getMenu2().equalsIgnoreCase("") || activityDashboardNewFirstLayoutDTO.getMenu2().equalsIgnoreCase("null")) {

                    try {
                        grower_tab_LL.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        grower_tab_LL.setVisibility(View.VISIBLE);
                        grower_TV.setText(activityDashboardNewFirstLayoutDTO.getMenu2());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (activityDashboardNewFirstLayoutDTO.getMenu3().equalsIgnoreCase("") || activityDashboardNewFirstLayoutDTO.getMenu3().equalsIgnoreCase("null")) {

                    try {
                        channel_tab_LL.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        channel_tab_LL.setVisibility(View.VISIBLE);
                        channel_TV.setText(activityDashboardNewFirstLayoutDTO.getMenu3());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (activityDashboardNewFirstLayoutDTO.getMenu4().equalsIgnoreCase("") || activityDashboardNewFirstLayoutDTO.getMenu4().equalsIgnoreCase("null")) {

                    try {
                        profile_tab_LL.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        profile_tab_LL.setVisibility(View.VISIBLE);
                        profile_TV.setText(activityDashboardNewFirstLayoutDTO.getMenu4());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite its name, this fills barEntry with the bar heights: one entry per product row, its
     * value parsed from plan_count and its x index the row position. "12.5" becomes 12.5f; a
     * non-numeric value throws, the catch ends the loop, and the bars parsed before it stay.
     */
    public void barChartXValues() {

        try {
            activityDashboardNewFirstLayoutDTOS2.clear();
            // barEntry is reused across refreshes, so this clear is what keeps bars from an
            // earlier period off the chart. It is created in intializeComponents and must exist
            // before this runs.
            barEntry.clear();
            activityDashboardNewFirstLayoutDTOS2 = ActivityDashboardNewProductLayoutDAO.getInstance().getADashboardNewProductLayoutData(DatabaseContext.getDBObject(1));
            activityDashboardNewFirstLayoutDTOArrayList2.clear();
            ActivityDashboardNewFirstLayoutDTO activityDashboardNewFirstLayoutDTO = new ActivityDashboardNewFirstLayoutDTO();
            for (int i = 0; i < activityDashboardNewFirstLayoutDTOS2.size(); i++) {
                activityDashboardNewFirstLayoutDTO = activityDashboardNewFirstLayoutDTOS2.get(i);
                barEntry.add(new BarEntry(Float.parseFloat(activityDashboardNewFirstLayoutDTO.getPlan_count()), i));


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Supplies the bar labels: product names from the same product query that barChartXValues
     * reads, so label i pairs with bar i as long as both reads return rows in the same order. It
     * appends without clearing, relying on the caller to have just replaced xAxis with an empty
     * list.
     */
    public void barChartYValues() {
        try {
            activityDashboardNewFirstLayoutDTOS3.clear();
            activityDashboardNewFirstLayoutDTOS3 = ActivityDashboardNewProductLayoutDAO.getInstance().getADashboardNewProductLayoutData(DatabaseContext.getDBObject(1));
            activityDashboardNewFirstLayoutDTOArrayList3.clear();
            for (int i = 0; i < activityDashboardNewFirstLayoutDTOS3.size(); i++) {
                ActivityDashboardNewFirstLayoutDTO activityDashboardNewFirstLayoutDTO = activityDashboardNewFirstLayoutDTOS3.get(i);
                xAxis.add(activityDashboardNewFirstLayoutDTO.getProduct_name());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Online, sends the dashboard request, and the reply is handled later in jsonObjectResponse.
     * Offline, renders straight from the local database in the same section order as
     * jsonObjectResponse, minus the parsing step. The offline branch is reachable from
     * onItemSelected, which calls this without checking the network first.
     */
    public void hitService(JSONObject job) {
        if (CommonMethods.isNetworkAvailable(MActivityDashboardNewActivity.this)) {
            // The token is read from preferences on each call and appended after the endpoint
            // path, giving common_url + activity_dashboard_new_url + token.
            String accessToken = PreferenceConnector.readString(MActivityDashboardNewActivity.this, this.getResources().getString(R.string.access_token), "");
            System.out.println("=======JsonObject of Activity dashboard======= : " + job);
            // POST with job as the body. This activity is passed both as the context and as the
            // JsonResponse, and loading_text goes along with the request; the Dialog handed to the
            // callbacks is dismissed there.
            VolleyInstance.getInstance(MActivityDashboardNewActivity.this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST,
                    MActivityDashboardNewActivity.this, job, MActivityDashboardNewActivity.this,
                    MActivityDashboardNewActivity.this.getResources().getString(R.string.common_url) + MActivityDashboardNewActivity.this.getResources().getString(R.string.activity_dashboard_new_url) + accessToken,
                    MActivityDashboardNewActivity.this.getResources().getString(R.string.loading_text)));


        } else {


            try {
                // A fresh label list is needed because barChartYValues only appends.
                xAxis = new ArrayList<>();
                xAxis.clear();
                getTheDataFirstLayout();
                getTheCampaignData();
                barChartXValues();
                barChartYValues();
                dashboardMenus();
                dashboardMiddleMenu();
                try {
                    // BarData pairs the xAxis labels with barEntry by index; colors cycle through
                    // COLORFUL_COLORS and the bars grow over 3000 ms.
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
     * Before each request, resets the four score rings, the activities and outreach bars and the
     * four campaign bars to zero, and their number texts to "0". Captions, counts and the x/y
     * target texts are not touched and keep the previous period's values until new data is
     * applied.
     */
    public void emptyAllWidgets() {

        activeUsers_score_TV.setText("0");
        progressbar1_active_users_PB.setProgress(Integer.parseInt("0"));
        active_villages_score_TV.setText("0");
        progressbar2_active_villages_PB.setProgress(Integer.parseInt("0"));
        progressbar3_active_products_PB.setProgress(Integer.parseInt("0"));
        active_products_score_TV.setText("0");
        progressbar4_activities_PB.setProgress(Integer.parseInt("0"));
        activities_score_TV.setText("0");
        outreach_value_TV.setText("0");
        outreach_progress_view.setProgress(Integer.parseInt("0"));
        activities_value_TVV.setText("0");
        activities_progress_view.setProgress(Integer.parseInt("0"));
        outreach_value_TV.setText("0");
        DEMONSTRATION_progressbar4_view.setProgress(Integer.parseInt("0"));
        FHV_progressbar1_view.setProgress(Integer.parseInt("0"));
        FGM_progressbar2_view.setProgress(Integer.parseInt("0"));
        MASS_CAMPAIGN_progressbar3_view.setProgress(Integer.parseInt("0"));
    }

    /**
     * Fills the summary section from the first row of the first-layout query: the four score rings
     * with their captions and counts, and the activities and outreach bars with their
     * actual/target texts. An empty result makes get(0) throw, so the inner catch leaves the whole
     * section untouched. An exception part way leaves earlier widgets updated and later ones not.
     */
    public void getTheDataFirstLayout() {
        try {
            activityDashboardNewFirstLayoutDTOS.clear();
            activityDashboardNewFirstLayoutDTOS = ActvityDashboardNewFirstLayoutDAO.getInstance().getADashboardNewFirstLayoutData(DatabaseContext.getDBObject(1));
            try {
                activityDashboardNewFirstLayoutDTOArrayList.clear();

                // Runs exactly once and always on row 0; any extra rows are ignored.
                for (int i = 0; i < 1; i++) {
                    ActivityDashboardNewFirstLayoutDTO activityDashboardNewFirstLayoutDTO = activityDashboardNewFirstLayoutDTOS.get(0);

                    // Each score method parses its string on a worker thread, so a value like
                    // "45.5" or "null" stops only that ring and never reaches this catch.
                    activeUsers_progressScore(activityDashboardNewFirstLayoutDTO.getPercentage_active_users());
                    activeUsers_text_TV.setText(activityDashboardNewFirstLayoutDTO.getActive_user_name());
                    activeUsers_value_TV.setText(activityDashboardNewFirstLayoutDTO.getAttandence_count());
                    System.out.println("**********Active_user_name************ : "+activityDashboardNewFirstLayoutDTO.getActive_user_name());

                    progressScoreTwo(activityDashboardNewFirstLayoutDTO.getPercentage_active_villages());
                    System.out.println("**********getPercentage_active_villages************ : "+activityDashboardNewFirstLayoutDTO.getPercentage_active_villages());
                    active_villages_text_TV.setText(activityDashboardNewFirstLayoutDTO.getActive_villages());
                    active_villages_value_TV.setText(activityDashboardNewFirstLayoutDTO.getVillage_count());
                    progressScoreThree(activityDashboardNewFirstLayoutDTO.getPercentage_active_product());
                    System.out.println("**********getPercentage_active_product************ : "+activityDashboardNewFirstLayoutDTO.getPercentage_active_product());

                    // Outreach is animated only for a value other than "0", "" and "null". Those
                    // leave the bar at the zero set by emptyAllWidgets and outreach_value_TV at
                    // "0", since outreach_ProgressBar is what writes that text.
                    if (!activityDashboardNewFirstLayoutDTO.getOutreach_percentage().equalsIgnoreCase("0") &&
                            !activityDashboardNewFirstLayoutDTO.getOutreach_percentage().equalsIgnoreCase("") &&
                            !activityDashboardNewFirstLayoutDTO.getOutreach_percentage().equalsIgnoreCase("null")) {
                        outreach_ProgressBar(activityDashboardNewFirstLayoutDTO.getOutreach_percentage());

                    }

                    active_products_text_TV.setText(activityDashboardNewFirstLayoutDTO.getActive_product());
                    active_products_value_TV.setText(activityDashboardNewFirstLayoutDTO.getProduct_count());

                    progressScoreFour(activityDashboardNewFirstLayoutDTO.getPercentage_activity());

                    activities_text_TV.setText(activityDashboardNewFirstLayoutDTO.getActivities());
                    activities_value_TV.setText(activityDashboardNewFirstLayoutDTO.getSum_of_campaign_activities());

                    activities_text_TVV.setText(activityDashboardNewFirstLayoutDTO.getActivities());
                    // Despite its name, activeUsers_ProgressBar animates the activities bar and
                    // writes activities_value_TVV, here from the campaign activities percentage.
                    activeUsers_ProgressBar(activityDashboardNewFirstLayoutDTO.getCampaign_activities_percentage());

                    System.out.println("OUTREACH VALUES : " + activityDashboardNewFirstLayoutDTO.getCampaign_activities_percentage());

                    // Shown as actual/target: a sum of 12 and a target of 40 give "12/40". A null
                    // on either side is concatenated as the text "null".
                    activities_actual_target_value_TVV.setText(activityDashboardNewFirstLayoutDTO.getSum_of_campaign_activities() + "/" + activityDashboardNewFirstLayoutDTO.getTarget_sum_of_campaign_activities());

                    outreach_text_TV.setText(activityDashboardNewFirstLayoutDTO.getOutreach());


                    // Same actual/target form for farmer outreach, for example "150/500".
                    outreach_actual_target_value_TVV.setText(activityDashboardNewFirstLayoutDTO.getTotal_farmer_outreach() + "/" + activityDashboardNewFirstLayoutDTO.getTarget_total_farmer_outreach());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the campaign rows. For each of the four known key values it reveals the block, sets
     * the activity name and the plan_submitted/target text, then starts that block's bar
     * animation. Unknown keys are skipped. A null key makes the string switch throw, and the outer
     * catch ends the loop, so rows after it are not shown.
     */
    public void getTheCampaignData() {

        try {
            activityDashboardNewFirstLayoutDTOS1.clear();
            activityDashboardNewFirstLayoutDTOS1 = ActivityDashboardNewCampaignLayoutDAO.getInstance().getADashboardNewCampaignLayoutData(DatabaseContext.getDBObject(1));
            activityDashboardNewFirstLayoutDTOArrayList1.clear();

            for (int i = 0; i < activityDashboardNewFirstLayoutDTOS1.size(); i++) {
                ActivityDashboardNewFirstLayoutDTO activityDashboardNewFirstLayoutDTO = activityDashboardNewFirstLayoutDTOS1.get(i);

                switch (activityDashboardNewFirstLayoutDTO.getKey_value()) {

                    case "DEMONSTRATIONS":
                        DEMONSTRATION_CAMPAIGN_LL.setVisibility(View.VISIBLE);
                        DEMONSTRATION_progressbar4_view.setVisibility(View.VISIBLE);
                        DEMONSTRATION_activity4_text_TV.setText(activityDashboardNewFirstLayoutDTO.getActivity_name());
                        DEMONSTRATION_activity4_score_target_TV.setVisibility(View.VISIBLE);
                        // Overwritten by the next line in the same main-thread pass, before the
                        // screen redraws.
                        DEMONSTRATION_activity4_score_target_TV.setText("0/0");
                        // With plan_submitted "8" and target "20" the text reads "8/20";
                        // String.valueOf returns the concatenated string unchanged.
                        DEMONSTRATION_activity4_score_target_TV.setText(String.valueOf(activityDashboardNewFirstLayoutDTO.getPlan_submitted() + "/" + activityDashboardNewFirstLayoutDTO.getTarget()));
                        System.out.println("***********Demonstartion Pernetage************ : "+activityDashboardNewFirstLayoutDTO.getPercentage());

                        // The percentage is parsed on the animation thread, so a non-integer value
                        // leaves only this bar at zero and does not affect the other blocks.
                        demo_ProgressBar(activityDashboardNewFirstLayoutDTO.getPercentage());
                        break;

                    case "FARM_AND_HOME_VISIT":

                        FHV_CAMPAIGN_LL.setVisibility(View.VISIBLE);
                        FHV_progressbar1_view.setVisibility(View.VISIBLE);
                        FHV_activity1_text_TV.setText(activityDashboardNewFirstLayoutDTO.getActivity_name());
                        FHV_activity1_score_target_TV.setVisibility(View.VISIBLE);
                        FHV_activity1_score_target_TV.setText("0/0");
                        FHV_activity1_score_target_TV.setText(String.valueOf(activityDashboardNewFirstLayoutDTO.getPlan_submitted() + "/" + activityDashboardNewFirstLayoutDTO.getTarget()));

                        fhv_ProgressBar(activityDashboardNewFirstLayoutDTO.getPercentage());
                        break;

                    case "FARMER_GROUP_MEETING":

                        FGM_CAMPAIGN_LL.setVisibility(View.VISIBLE);
                        FGM_progressbar2_view.setVisibility(View.VISIBLE);
                        FGM_activity2_text_TV.setText(activityDashboardNewFirstLayoutDTO.getActivity_name());
                        FGM_activity2_score_target_TV.setVisibility(View.VISIBLE);

                        FGM_activity2_score_target_TV.setText("0/0");
                        FGM_activity2_score_target_TV.setText(String.valueOf(activityDashboardNewFirstLayoutDTO.getPlan_submitted() + "/" + activityDashboardNewFirstLayoutDTO.getTarget()));

                        System.out.println("***********Farmer Group Meeting Pernetage************ : "+activityDashboardNewFirstLayoutDTO.getPercentage());

                        fgm_ProgressBar(activityDashboardNewFirstLayoutDTO.getPercentage());
                        break;

                    case "MASS_CAMPAIGN":

                        MASS_CAMPAIGN_CAMPAIGN_LL.setVisibility(View.VISIBLE);
                        MASS_CAMPAIGN_progressbar3_view.setVisibility(View.VISIBLE);
                        MASS_CAMPAIGN_activity3_text_TV.setText(activityDashboardNewFirstLayoutDTO.getActivity_name());
                        MASS_CAMPAIGN_activity3_score_target_TV.setVisibility(View.VISIBLE);
                        MASS_CAMPAIGN_activity3_score_target_TV.setText("0/0");
                        MASS_CAMPAIGN_activity3_score_target_TV.setText(String.valueOf(activityDashboardNewFirstLayoutDTO.getPlan_submitted() + "/" + activityDashboardNewFirstLayoutDTO.getTarget()));


                        System.out.println("***********Mass Campaign Pernetage************ : "+activityDashboardNewFirstLayoutDTO.getPercentage());

                        mc_ProgressBar(activityDashboardNewFirstLayoutDTO.getPercentage());
                        break;
                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Generic count-up for any bar and text pair. It clears the text and bar on the calling
     * thread, which must therefore be the main thread. A worker thread then steps the shared
     * activities_progressCount from 0 to the parsed percentage, posting each step. "30" takes 30
     * steps of about 75 ms, roughly 2.25 seconds, and the text shows "30" from the first step on.
     */
    public void activities_ProgressBar(String Percentage, final TextView textview, final ProgressBar progressbar) {
        // Reset here on the caller's thread before the worker starts, whereas the other bar
        // methods reset inside their worker.
        activities_progressCount = 0;
        textview.setText("");
        progressbar.setProgress(Integer.parseInt("0"));
        System.out.println("************activities_ProgressBar Percentage************ : "+Percentage);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Percentage is re-parsed on every pass; a value that is not a whole number
                    // throws on the first pass and the catch ends the animation with the bar at
                    // zero.
                    while (activities_progressCount < Integer.parseInt(Percentage)) {
                        activities_progressCount += 1;
                        // Update the progress bar and display the percentage in the text view
                        progressHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Reads the shared counter when the runnable runs, not when it
                                    // was posted, so consecutive runnables can show the same value
                                    // or skip values.
                                    progressbar.setProgress(activities_progressCount);
                                    textview.setText(Percentage);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        try {
                            // Sleep for 75 milliseconds to show the progress slowly.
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

    /**
     * Animates outreach_progress_view up to the parsed percentage in 75 ms steps while
     * outreach_value_TV shows the full percentage text. The one caller, getTheDataFirstLayout,
     * calls it only for values other than "0", "" and "null".
     */
    public void outreach_ProgressBar(final String Percentage) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reset inside the worker thread, so a second outreach animation started
                    // before the first ends makes both threads step the same counter.
                    outreach_progressCount = 0;
                    while (outreach_progressCount < Integer.parseInt(Percentage)) {
                        outreach_progressCount += 1;
                        // Update the progress bar and display the percentage in the text view
                        progressHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The full percentage is written on every step, so the number
                                    // shows its final value at once and only the bar counts up.
                                    outreach_progress_view.setProgress(outreach_progressCount);
                                    outreach_value_TV.setText(Percentage);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        try {
                            // Sleep for 75 milliseconds to show the progress slowly.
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

    /**
     * Despite the name, drives activities_progress_view and activities_value_TVV, sharing
     * activities_progressCount with activities_ProgressBar. For "25" there are 25 posted steps
     * over about 1.9 seconds.
     */
    public void activeUsers_ProgressBar(final String Percentage) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    activities_progressCount = 0;
                    // Parsed once before the loop, unlike the other bar methods that parse on
                    // every pass; a bad value throws before the first step is posted.
                    final int percentageInt = Integer.parseInt(Percentage);
                    while (activities_progressCount < percentageInt) {
                        activities_progressCount += 1;
                        // Update the progress bar and display the percentage in the text view
                        progressHandler.post(new Runnable() {
                            @Override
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
                            // Sleep for 75 milliseconds to show the progress slowly.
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

    /**
     * Draws the campaign pie once from three fixed sample values and labels. With percent values
     * on, 512, 15 and 100 out of a total of 627 become about 81.7%, 2.4% and 15.9% of the ring,
     * but the value text is transparent, so no numbers show.
     */
    public void campaign_Circular_Progressbar() {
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
        data.setValueFormatter(new PercentFormatter());
        campaign_piechart.setData(data);
        campaign_piechart.setDrawHoleEnabled(false);
        // The hole is switched off above and on again below, so it ends enabled; a 95% hole with a
        // transparent center turns the pie into a thin ring.
        campaign_piechart.setTransparentCircleRadius(95f);
        campaign_piechart.setHoleRadius(95f);
        campaign_piechart.setDrawHoleEnabled(true);
        campaign_piechart.setHoleColor(Color.TRANSPARENT);

        dataSet.setSliceSpace(3f);
        dataSet.setColors(com.cyvelix.asd.utils.ColorTemplate.VORDIPLOM_COLORS);
        dataSet.setValueTextSize(13);
        // onValueSelected and onNothingSelected set this same size and transparent color again.
        dataSet.setValueTextColor(Color.TRANSPARENT);

        // Selections on this chart go to onValueSelected in this activity.
        campaign_piechart.setOnChartValueSelectedListener(this);
        campaign_piechart.animateXY(1400, 1400);
        campaign_piechart.setExtraOffsets(5, 10, 5, 5);
        campaign_piechart.setDragDecelerationFrictionCoef(0.95f);
    }

    /**
     * Same ring setup as the campaign pie with other sample values: 8, 15 and 12 out of 35 give
     * about 22.9%, 42.9% and 34.3%. Because this runs second, the dataSet and data fields end up
     * holding this chart's objects.
     */
    public void crop_Circular_Progressbar() {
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
        data.setValueFormatter(new PercentFormatter());
        crop_piechart.setData(data);
        crop_piechart.setDrawHoleEnabled(false);
        crop_piechart.setTransparentCircleRadius(95f);
        crop_piechart.setHoleRadius(95f);
        crop_piechart.setDrawHoleEnabled(true);
        crop_piechart.setHoleColor(Color.TRANSPARENT);

        dataSet.setSliceSpace(3f);
        // Written out in full because the imported ColorTemplate is the chart library's class used
        // for the bar chart, while this palette comes from the app's own ColorTemplate.
        dataSet.setColors(com.cyvelix.asd.utils.ColorTemplate.COLORFUL_COLORS);
        dataSet.setValueTextSize(13);
        dataSet.setValueTextColor(Color.TRANSPARENT);

        crop_piechart.setOnChartValueSelectedListener(this);
        crop_piechart.animateXY(1400, 1400);
        crop_piechart.setExtraOffsets(5, 10, 5, 5);
        crop_piechart.setDragDecelerationFrictionCoef(0.95f);
    }

    /**
     * Counts the activities score ring and its number from 0 up to the parsed value, one step
     * every 30 ms on a worker thread; "65" takes 65 steps, about 1.95 seconds. A value that is not
     * a whole number stops the animation at once and leaves the ring as it was.
     */
    public void progressScoreFour(final String value) {

        // Start long running operation in a background thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    progressbar4_activities_PB_pStatus = 0;

                    // Re-parsed on each pass, so the value must be a whole-number string; zero or
                    // a negative number skips the loop and nothing is posted.
                    while (progressbar4_activities_PB_pStatus < Integer.parseInt(value)) {
                        progressbar4_activities_PB_pStatus++;
                        // Update the progress bar
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The ring and the text both read the status field when the
                                // runnable runs, so the number shown matches the ring position at
                                // that moment.
                                progressbar4_activities_PB.setProgress(progressbar4_activities_PB_pStatus);
                                activities_score_TV.setText(String.valueOf(progressbar4_activities_PB_pStatus));
                            }
                        });
                        try {
                            // Sleep for 30 milliseconds to show the progress slowly.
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

    /**
     * Same 30 ms count-up as progressScoreFour, applied to the active products ring and its score
     * text; "40" takes 40 steps, about 1.2 seconds.
     */
    public void progressScoreThree(final String value) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    progressbar3_active_products_PB_pStatus = 0;

                    while (progressbar3_active_products_PB_pStatus < Integer.parseInt(value)) {
                        progressbar3_active_products_PB_pStatus++;
                        // Update the progress bar
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressbar3_active_products_PB.setProgress(progressbar3_active_products_PB_pStatus);
                                active_products_score_TV.setText(String.valueOf(progressbar3_active_products_PB_pStatus));
                            }
                        });
                        try {
                            // Sleep for 30 milliseconds to show the progress slowly.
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

    /**
     * Same count-up for the active villages ring, driven by
     * progressbar2_active_villages_PB_pStatus; "10" takes 10 steps, about 0.3 seconds.
     */
    public void progressScoreTwo(final String value) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    progressbar2_active_villages_PB_pStatus = 0;

                    while (progressbar2_active_villages_PB_pStatus < Integer.parseInt(value)) {
                        progressbar2_active_villages_PB_pStatus++;
                        // Update the progress bar
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressbar2_active_villages_PB.setProgress(progressbar2_active_villages_PB_pStatus);
                                active_villages_score_TV.setText(String.valueOf(progressbar2_active_villages_PB_pStatus));
                            }
                        });
                        try {
                            // Sleep for 30 milliseconds to show the progress slowly.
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

    /**
     * Same count-up for the active users ring, the first one getTheDataFirstLayout starts; its
     * status field is reset to 0 inside the worker before stepping.
     */
    public void activeUsers_progressScore(final String value) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    progressbar1_active_users_PB_pStatus = 0;

                    while (progressbar1_active_users_PB_pStatus < Integer.parseInt(value)) {
                        progressbar1_active_users_PB_pStatus++;
                        // Update the progress bar
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressbar1_active_users_PB.setProgress(progressbar1_active_users_PB_pStatus);
                                activeUsers_score_TV.setText(String.valueOf(progressbar1_active_users_PB_pStatus));
                            }
                        });
                        try {
                            // Sleep for 30 milliseconds to show the progress slowly.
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

    /**
     * A null entry returns at once. Otherwise logs the slice's value, x index and data set index,
     * then reapplies the hidden value text to the dataSet field, which after setup is the crop
     * pie's data set whichever chart was tapped.
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        if (e == null)
            return;
        Log.i("VAL SELECTED",
                "Value: " + e.getVal() + ", xIndex: " + e.getXIndex()
                        + ", DataSet index: " + dataSetIndex);
        dataSet.setValueTextSize(13);
        dataSet.setValueTextColor(Color.TRANSPARENT);
    }

    /**
     * Reapplies the same hidden value text when a selection is cleared, again to the dataSet
     * field.
     */
    @Override
    public void onNothingSelected() {

        dataSet.setValueTextSize(13);
        dataSet.setValueTextColor(Color.TRANSPARENT);
        Log.i("PieChart", "nothing selected");
    }


    /**
     * Dispatches clicks by view id. Each tab case shows one panel and hides the others in its
     * group, so the pair and the trio of panels switch as units.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Campaign and crop form a two-way sub-tab: the chosen one gets the highlight text
            // color, its underline view and its panel, while the other is greyed and hidden.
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

            // The three main tabs share one pattern: show the chosen root layout, hide the other
            // two, give the chosen indicator the gradient drawable and the rest the flat color,
            // and color the captions to match. The profile tab has no case here and no click
            // listener set.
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

            // The filter sheet opens only with network; offline it shows the same snackbar as at
            // launch.
            case R.id.filter_icon_fab:
                if (CommonMethods.isNetworkAvailable(MActivityDashboardNewActivity.this)) {
                    // A new fragment is created on every press and shown under the tag "Dialog".
                    final ManagerBottomSheetDialogFragment bottomSheetDialogFragment = new ManagerBottomSheetDialogFragment();
                    bottomSheetDialogFragment.show(getSupportFragmentManager(), "Dialog");
                } else {
                    CommonMethods.getSnackMessage(main_FL, (MActivityDashboardNewActivity.this.getResources().getString(R.string.no_internt_connection)));
                }
                break;

        }


    }


    /**
     * Turns a spinner position into a period name, builds the request body with
     * ActivityDashBoardJsonBuilder, zeroes the widgets and reloads. Positions 0 to 3 map to This
     * Month, Last Month, Two Months and Three Months, matching the order of the country labels;
     * any other position leaves the period as "".
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        String selected = "";
        switch (i) {

            case 0:

                selected = "This Month";
                break;

            case 1:

                selected = "Last Month";
                break;

            case 2:

                selected = "Two Months";
                break;

            case 3:

                selected = "Three Months";
                break;
        }

        JSONObject jsonObject = ActivityDashBoardJsonBuilder.activityDashboardNewJsonBuilder(selected);
        // Zeroed before the reload so the earlier period's numbers do not linger while the request
        // runs.
        emptyAllWidgets();
        /**
         *  Service Calling
         */
        hitService(jsonObject);

    }

    /**
     * Clearing the selection does nothing; the last loaded period stays on screen.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Renders a successful reply. It dismisses the loading dialog and passes the response to the
     * parser, then reads each section back through the DAOs in a fixed order: summary, campaigns,
     * bar values and labels, the main tab captions and the sub-tab captions. Finally it rebuilds
     * the bar chart. Parsing comes first, and every DAO read runs after it on the main thread.
     */
    @Override
    public void jsonObjectResponse(JSONObject jsonObjectResponse, Dialog dialog) {

        System.out.println("=========Activity Dashboad New Response======== : " + jsonObjectResponse);

        // The dialog may be null, hence the check before dismissing.
        if (dialog != null) {
            dialog.dismiss();

        }
        ActivityDashboardNewJsonParser.activityDashBoardNewParser(jsonObjectResponse);
        // New empty label list, since barChartYValues appends rather than replacing.
        xAxis = new ArrayList<>();
        xAxis.clear();
        getTheDataFirstLayout();
        getTheCampaignData();
        barChartXValues();
        barChartYValues();
        dashboardMenus();
        dashboardMiddleMenu();
        // Bars come from barEntry, filled by barChartXValues, and labels from xAxis, filled by
        // barChartYValues. A failure here leaves the sections already filled above in place.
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

    /**
     * On a failed request only the dialog is dismissed. Both callers zero the widgets with
     * emptyAllWidgets before calling hitService, so those zeros stay and nothing is read from the
     * database.
     */
    @Override
    public void errorResponse(VolleyError error, Dialog dialog) {

        if (dialog != null) {
            dialog.dismiss();

        }
    }


    /**
     * Count-up for the farm and home visit bar: zeroes the bar, then steps fhv_progressCount to
     * the parsed percentage every 75 ms, posting each value. No text is written; the block's
     * figure comes only from its plan/target text. "20" takes 20 steps, about 1.5 seconds.
     */
    public void fhv_ProgressBar(final String Percentage) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Zeroes the bar from the worker thread before counting, so a repeated
                    // animation starts from empty.
                    FHV_progressbar1_view.setProgress(Integer.parseInt("0"));
                    fhv_progressCount = 0;
                    // Re-parsed on each pass; a decimal such as "33.3" throws on the first pass
                    // and the bar stays at zero.
                    while (fhv_progressCount < Integer.parseInt(Percentage)) {
                        fhv_progressCount += 1;
                        // Update the progress bar
                        progressHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Reads fhv_progressCount at run time, so the bar can jump
                                    // past values posted earlier.
                                    FHV_progressbar1_view.setProgress(fhv_progressCount);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        try {
                            // Sleep for 75 milliseconds to show the progress slowly.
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

    /**
     * Same count-up for the farmer group meeting bar, using fgm_progressCount. The log line
     * carries the activities_ProgressBar label but prints this method's percentage.
     */
    public void fgm_ProgressBar(final String Percentage) {
        System.out.println("************activities_ProgressBar Percentage************ : "+Percentage);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FGM_progressbar2_view.setProgress(Integer.parseInt("0"));
                    fgm_progressCount = 0;
                    while (fgm_progressCount < Integer.parseInt(Percentage)) {
                        fgm_progressCount += 1;
                        // Update the progress bar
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
                            // Sleep for 75 milliseconds to show the progress slowly.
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

    /**
     * Same count-up for the mass campaign bar, using mc_progressCount in 75 ms steps; "50" reaches
     * its end after about 3.75 seconds.
     */
    public void mc_ProgressBar(final String Percentage) {
        System.out.println("************activities_ProgressBar Percentage************ : "+Percentage);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MASS_CAMPAIGN_progressbar3_view.setProgress(Integer.parseInt("0"));
                    mc_progressCount = 0;
                    while (mc_progressCount < Integer.parseInt(Percentage)) {
                        mc_progressCount += 1;
                        // Update the progress bar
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
                            // Sleep for 75 milliseconds to show the progress slowly.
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

    /**
     * Same count-up for the demonstration bar, using demo_progressCount; zero or a negative
     * percentage skips the loop and leaves the bar empty.
     */
    public void demo_ProgressBar(final String Percentage) {
        System.out.println("************activities_ProgressBar Percentage************ : "+Percentage);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DEMONSTRATION_progressbar4_view.setProgress(Integer.parseInt("0"));

                    demo_progressCount = 0;
                    while (demo_progressCount < Integer.parseInt(Percentage)) {
                        demo_progressCount += 1;
                        // Update the progress bar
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
                            // Sleep for 75 milliseconds to show the progress slowly.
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
