/*
 * Builds a field-activity dashboard screen from a JSON service reply and local DAO tables. It
 * shows animated progress bars, two fixed sample pie charts, a product bar chart and a stock
 * summary tab. onCreate computes month labels and calls intializeComponents, which binds the
 * views, zeroes them with emptyAllWidgets and, when online, sends a filter request through
 * hitService; when offline, hitService instead redraws the screen from what the DAOs already hold.
 * Both network requests answer into jsonObjectResponse, which uses the stockdata key to choose
 * between filling the stock tab and re-reading every dashboard DAO. Each progress animation runs
 * on its own worker thread, steps a shared counter field and posts the drawing to the main thread
 * through a Handler.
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
import com.cyvelix.asd.dto.Sea6DTO;
import com.cyvelix.asd.fragments.CustomBottomSheetDialogFragment;
import com.cyvelix.asd.jsonbuilders.ActivityDashBoardJsonBuilder;
import com.cyvelix.asd.jsonparsers.ActivityDashboardNewJsonParser;
import com.cyvelix.asd.jsonparsers.Sea6JsonParser;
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
 * Acts as its own listener for chart selections, clicks, spinner selections and JSON replies, so
 * every callback below works on the same widget and counter fields of one instance.
 */
public class FFActivityDashboardNewActivity extends BaseActivity implements OnChartValueSelectedListener, View.OnClickListener, AdapterView.OnItemSelectedListener, JsonResponse {
    /**
     * Filled only by jsonObjectResponse or the offline path in hitService: the product DAO rows
     * give its bar heights and labels.
     */
    public BarChart Barchart;
    FrameLayout main_FL;
    PieChart campaign_piechart, crop_piechart;
    ProgressBar progressbar1_active_users_PB, progressbar4_activities_PB, progressbar3_active_products_PB, progressbar2_active_villages_PB;
    /**
     * Current step of each top-row score animation. A worker thread writes it, and the Runnable
     * that thread posts reads it, showing whatever value the field holds when the Runnable runs
     * rather than the value at posting time.
     */
    int progressbar1_active_users_PB_pStatus = 0, progressbar2_active_villages_PB_pStatus = 0, progressbar3_active_products_PB_pStatus = 0, progressbar4_activities_PB_pStatus = 0;
    /**
     * handler drives the four top-row score animations in 30 ms steps, and progressHandler drives
     * the activity, outreach and campaign bars in 75 ms steps. Both are created in onCreate, so
     * their Runnables run on the thread that ran onCreate.
     */
    private Handler handler;
    private Handler progressHandler;
    /**
     * Shared by both pie-chart builders. crop_Circular_Progressbar runs second, so afterwards
     * these fields point at the crop chart's set, which is the one the selection callbacks
     * restyle.
     */
    PieDataSet dataSet;
    PieData data;
    LinearLayout activity_tab_LL, grower_tab_LL, channel_tab_LL, main_LL, campaign_text_LL, crop_text_LL, dashboard_campaign_LL, dashboard_crop_LL, activity_tab_root_layout_LL, grower_tab_root_layout_LL, channel_tab_root_layout_LL, profile_tab_LL;
    /**
     * Step counters for the 75 ms animations. activities_progressCount is stepped by both
     * activities_ProgressBar and activeUsers_ProgressBar; each of the others belongs to one
     * method.
     */
    private int activities_progressCount = 0;
    private int fhv_progressCount = 0;
    private int fgm_progressCount = 0;
    private int mc_progressCount = 0;
    private int demo_progressCount = 0;
    private int outreach_progressCount = 0;
    TextView activeUsers_score_TV, active_villages_score_TV, active_products_score_TV, activities_score_TV, activeUsers_value_TV, active_villages_value_TV, active_products_value_TV, activities_value_TV;
    TextView activeUsers_text_TV, active_villages_text_TV, active_products_text_TV, activities_text_TV, campaign_text_TV, crop_text_TV, month_name_TV;
    TextView activity_TV, grower_TV, channel_TV, profile_TV, activities_text_TVV, activities_value_TVV, outreach_text_TV, outreach_value_TV, activies_value_TV;
    TextView FHV_activity1_text_TV, FHV_activity1_score_TV, FHV_activity1_score_target_TV, FGM_activity2_text_TV, FGM_activity2_score_TV, FGM_activity2_score_target_TV;
    TextView MASS_CAMPAIGN_activity3_text_TV, MASS_CAMPAIGN_activity3_score_TV, MASS_CAMPAIGN_activity3_score_target_TV, DEMONSTRATION_activity4_text_TV, DEMONSTRATION_activity4_score_TV, DEMONSTRATION_activity4_score_target_TV, activities_actual_target_value_TVV, outreach_actual_target_value_TVV;
    ProgressBar FHV_progressbar1_view, FGM_progressbar2_view, MASS_CAMPAIGN_progressbar3_view, DEMONSTRATION_progressbar4_view, activities_progress_view, outreach_progress_view;
    LinearLayout FHV_CAMPAIGN_LL, FGM_CAMPAIGN_LL, MASS_CAMPAIGN_CAMPAIGN_LL, DEMONSTRATION_CAMPAIGN_LL;
    View view1_activity, view2_grower, view3_channel, view4_profile, campaign_view, crop_view;
    int[] flags
            =
            {R.drawable.six_filled_final,
                    R.drawable.six_filled_final,
                    R.drawable.six_filled_final,
                    R.drawable.six_filled_final};
    BarDataSet Bardataset;
    BarData BARDATA;
    JSONObject jsonObject;
    ArrayList<BarEntry> barEntry;
    ArrayList<String> xAxis;
    ArrayList<BarEntry> valueSet1;
    BarData data1;
    /**
     * Each of these lists is replaced wholesale by a DAO result in its loader method. The clear()
     * that runs before the replacement empties the old list object, not the new one.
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
    public BottomSheetBehavior bottomSheetBehavior;
    String thismonth_str = "", lastmonth_str = "", twomonths_str = "", threemonths_str = "", monthname_str = "";
    private ImageButton backArrowIB, menuIB, mapIB;
    private Footer footer;
    /**
     * Filter labels built in onCreate: the current month's full name, last month's short name, and
     * two ranges that end at the current month.
     */
    String[] country = {};
    TextView txt_agfort, txt_dealer_value, txt_dealer, txt_stock_in_hands_value, txt_stock_in_hands, txt_cumulative_billing_value, txt_cumulative_billing, txt_liquidation_value;
    TextView txt_liquidation, txt_target_value, txt_target, txt_achievement_value, txt_achievement, txt_agro_gain, txt_agrogain_dealer_value;
    TextView txt_agrogain_dealer, txt_agrogain_stockinhands_value, txt_agrogain_stockinhands, txt_agrogain_cumulative_value, txt_agrogain_cumulative, txt_agrogain_liquidation_value;
    TextView txt_agrogain_liquidation, txt_agrogain_target_value, txt_agrogain_target, txt_agrogain_achievement_value, txt_agrogain_achievement, txt_agrogaingr, txt_agrogaingr_dealer_value;
    TextView txt_agrogaingr_dealer, txt_agrogaingr_stockinhands_value, txt_agrogaingr_stockinhands, txt_agrogaingr_cumulative_value, txt_agrogaingr_cumulative, txt_agrogaingr_liquidation_value;
    TextView txt_agrogaingr_liquidation, txt_agrogaingr_target_value, txt_agrogaingr_target, txt_agrogaingr_achievement_value, txt_agrogaingr_achievement;
    /**
     * Latest stock reply as parsed by Sea6JsonParser. stockData_Values shows only its last
     * element.
     */
    ArrayList<Sea6DTO> sea6DTOS = new ArrayList<>();
    FloatingActionButton filter_icon_fab;

    /**
     * Creates both Handlers and the month labels. intializeComponents then binds the views and,
     * when online, sends the first request, so the Handlers already exist before any animation can
     * start.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_dashboard);
        handler = new Handler();
        progressHandler = new Handler();
        Calendar calendar1 = Calendar.getInstance();
        // "MMMM" gives the full month name in the default locale, for example "April"; the same
        // pattern is used again for the heading when there are no extras.
        SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
        String month_name = month_date.format(calendar1.getTime());

        System.out.println("======> Current Month <======" + month_name);

        Calendar cal = Calendar.getInstance();
        // cal now points one month back. Both numbers below come from its 0-based MONTH field.
        cal.add(Calendar.MONTH, -1);

        System.out.println("Current date : " + (cal.get(Calendar.MONTH) + 2) + "-"
                + cal.get(Calendar.DATE) + "-" + cal.get(Calendar.YEAR));

        // MONTH is 0-based, so adding 1 gives last month's calendar number. In April cal is March
        // with MONTH 2, so this is 3 and monthName gives "Mar".
        int lastmonth_number = cal.get(Calendar.MONTH) + 1;
        // Last month's raw 0-based MONTH equals the 1-based number of the month before it: in
        // April it is 2, giving "Feb". In January cal wraps to December of the prior year with
        // MONTH 11, so lastmonth_number is 12 ("Dec") and this is 11 ("Nov").
        int threemonths_number = cal.get(Calendar.MONTH) == 0 ? 12 : cal.get(Calendar.MONTH);
        System.out.println("======> threemonths_number Month Name <======" + threemonths_number);

        String lastmonth_name = monthName(lastmonth_number);
        String threemonths_name = monthName(threemonths_number);
        month_name_TV = (TextView) findViewById(R.id.month_name_TV);

        // In April this yields {"April", "Mar", "Mar - April", "Feb - April"}, in the same order
        // as the four filter names in onItemSelected.
        country = new String[]{month_name, lastmonth_name, lastmonth_name + " - " + month_name, threemonths_name + " - " + month_name};
        // Runs after month_name_TV is bound, because the request branch inside it writes the
        // heading into that view.
        intializeComponents();
    }

    /**
     * Returns to FFMainActivityNew as the root of a fresh task, instead of to whatever activity
     * sat below this one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // These three calls combine their flags. The intent is started with FLAG_ACTIVITY_CLEAR_TOP,
        // FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TASK together.
        Intent intent = new Intent(this, FFMainActivityNew.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Initialize the components
     */
    public void intializeComponents() {
        // Every view is bound before any listener or data call below, because those calls use the
        // fields directly.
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

        main_LL = (LinearLayout) findViewById(R.id.main_LL);

        /**sea6 stock In Hand*/
        txt_agfort = (TextView) findViewById(R.id.txt_agfort);
        txt_dealer_value = (TextView) findViewById(R.id.txt_dealer_value);
        txt_dealer = (TextView) findViewById(R.id.txt_dealer);
        txt_stock_in_hands_value = (TextView) findViewById(R.id.txt_stock_in_hands_value);
        txt_stock_in_hands = (TextView) findViewById(R.id.txt_stock_in_hands);
        txt_cumulative_billing_value = (TextView) findViewById(R.id.txt_cumulative_billing_value);
        txt_cumulative_billing = (TextView) findViewById(R.id.txt_cumulative_billing);

        txt_liquidation_value = (TextView) findViewById(R.id.txt_liquidation_value);
        txt_liquidation = (TextView) findViewById(R.id.txt_liquidation);
        txt_target_value = (TextView) findViewById(R.id.txt_target_value);
        txt_target = (TextView) findViewById(R.id.txt_target);

        txt_achievement_value = (TextView) findViewById(R.id.txt_achievement_value);
        txt_achievement = (TextView) findViewById(R.id.txt_achievement);

        txt_agro_gain = (TextView) findViewById(R.id.txt_agro_gain);
        txt_agrogain_dealer_value = (TextView) findViewById(R.id.txt_agrogain_dealer_value);
        txt_agrogain_dealer = (TextView) findViewById(R.id.txt_agrogain_dealer);
        txt_agrogain_stockinhands_value = (TextView) findViewById(R.id.txt_agrogain_stockinhands_value);
        txt_agrogain_stockinhands = (TextView) findViewById(R.id.txt_agrogain_stockinhands);
        txt_agrogain_cumulative_value = (TextView) findViewById(R.id.txt_agrogain_cumulative_value);
        txt_agrogain_cumulative = (TextView) findViewById(R.id.txt_agrogain_cumulative);
        txt_agrogain_liquidation_value = (TextView) findViewById(R.id.txt_agrogain_liquidation_value);
        txt_agrogain_liquidation = (TextView) findViewById(R.id.txt_agrogain_liquidation);
        txt_agrogain_target_value = (TextView) findViewById(R.id.txt_agrogain_target_value);
        txt_agrogain_target = (TextView) findViewById(R.id.txt_agrogain_target);
        txt_agrogain_achievement_value = (TextView) findViewById(R.id.txt_agrogain_achievement_value);
        txt_agrogain_achievement = (TextView) findViewById(R.id.txt_agrogain_achievement);

        txt_agrogaingr = (TextView) findViewById(R.id.txt_agrogaingr);
        txt_agrogaingr_dealer_value = (TextView) findViewById(R.id.txt_agrogaingr_dealer_value);
        txt_agrogaingr_dealer = (TextView) findViewById(R.id.txt_agrogaingr_dealer);
        txt_agrogaingr_stockinhands_value = (TextView) findViewById(R.id.txt_agrogaingr_stockinhands_value);
        txt_agrogaingr_stockinhands = (TextView) findViewById(R.id.txt_agrogaingr_stockinhands);
        txt_agrogaingr_cumulative_value = (TextView) findViewById(R.id.txt_agrogaingr_cumulative_value);
        txt_agrogaingr_cumulative = (TextView) findViewById(R.id.txt_agrogaingr_cumulative);
        txt_agrogaingr_liquidation_value = (TextView) findViewById(R.id.txt_agrogaingr_liquidation_value);
        txt_agrogaingr_liquidation = (TextView) findViewById(R.id.txt_agrogaingr_liquidation);
        txt_agrogaingr_target_value = (TextView) findViewById(R.id.txt_agrogaingr_target_value);
        txt_agrogaingr_target = (TextView) findViewById(R.id.txt_agrogaingr_target);
        txt_agrogaingr_achievement_value = (TextView) findViewById(R.id.txt_agrogaingr_achievement_value);
        txt_agrogaingr_achievement = (TextView) findViewById(R.id.txt_agrogaingr_achievement);
        profile_TV = (TextView) findViewById(R.id.profile_TV);

        // profile_tab_LL gets no listener. activity_tab_LL and grower_tab_LL do, but onClick has
        // no case for their ids, so tabs switch only through activity_TV, grower_TV and
        // channel_tab_LL.
        campaign_text_LL.setOnClickListener(this);
        crop_text_LL.setOnClickListener(this);
        activity_tab_LL.setOnClickListener(this);
        grower_TV.setOnClickListener(this);
        activity_TV.setOnClickListener(this);
        grower_tab_LL.setOnClickListener(this);
        channel_tab_LL.setOnClickListener(this);
        filter_icon_fab.setOnClickListener(this);

        // Both pie charts are built from fixed sample entries before any data arrives, and no
        // reply changes them.
        campaign_Circular_Progressbar();
        crop_Circular_Progressbar();
        // Bound here but left empty until a dashboard reply or an offline redraw fills it.
        Barchart = (BarChart) findViewById(R.id.Barchart);

        // The first request is sent only when online. Otherwise nothing is requested or read from
        // the DAOs, and a snackbar on main_FL reports the missing connection.
        if (CommonMethods.isNetworkAvailable(FFActivityDashboardNewActivity.this)) {

            try {
                // When the screen is started with extras, the filter and the heading come from
                // them; without extras, the defaults below apply.
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {

                    // A missing "filter" extra sends an empty filter string, and a missing
                    // "month_name" leaves the heading blank.
                    String month_filter_id = bundle.getString("filter", "");
                    JSONObject js = new JSONObject();
                    try {
                        js.put("filter", month_filter_id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Widgets are zeroed before the request so that numbers from a previous load
                    // do not show while the reply is pending.
                    emptyAllWidgets();
                    String month_name_str = bundle.getString("month_name", "");
                    month_name_TV.setText(month_name_str);
                    hitService(js);
                } else {
                    // Without extras the filter is "This Month" and the heading is the current
                    // full month name.
                    JSONObject js = new JSONObject();
                    try {
                        js.put("filter", "This Month");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Calendar calendar1 = Calendar.getInstance();
                    SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
                    String month_name_calculated = month_date.format(calendar1.getTime());
                    month_name_TV.setText(month_name_calculated);

                    emptyAllWidgets();
                    hitService(js);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            // With no connection at start, the scores and charts keep their layout values, because
            // emptyAllWidgets is not called on this path.
            CommonMethods.getSnackMessage(main_FL,getResources().getString(R.string.no_internt_connection));
        }

        // Created after the request is queued. barChartXValues clears barEntry in place, so the
        // list must exist before a reply is handled.
        barEntry = new ArrayList<>();
        xAxis = new ArrayList<>();
        Barchart.setDescription("Leaderboard");
    }


    /**
     * Maps 1 to 12 onto three-letter English month names. Any other value falls to the default
     * branch and leaves monthname_str as it was. The result is then whatever the previous call
     * stored, or "" on the first call. In February threemonths_number is 12, which gives "Dec".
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
            default:
                break;
        }
        return monthname_str;
    }


    /**
     * Fills the three stock blocks (the agfort, agro gain and agrogaingr rows) from one Sea6DTO.
     * The loop leaves sea6DTO at the list's last element; an empty list leaves the blank DTO
     * created on the next line.
     */
    public void stockData_Values(ArrayList<Sea6DTO> sea6DTOS) {

        Sea6DTO sea6DTO = new Sea6DTO();
        for (int i = 0; i <= sea6DTOS.size(); i++) {
            try {
                sea6DTO = sea6DTOS.get(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Each label and value is shown exactly as the DTO holds it, without formatting.
        txt_agfort.setText(sea6DTO.getAgfort());
        txt_dealer_value.setText(sea6DTO.getDealer_value());
        txt_dealer.setText(sea6DTO.getDealer());
        txt_stock_in_hands_value.setText(sea6DTO.getStock_in_hands_value());
        txt_stock_in_hands.setText(sea6DTO.getStock_in_hands());
        txt_cumulative_billing_value.setText(sea6DTO.getCumulative_billing_value());
        txt_cumulative_billing.setText(sea6DTO.getCumulative_billing());

        txt_liquidation_value.setText(sea6DTO.getLiquidation_value());
        txt_liquidation.setText(sea6DTO.getLiquidation());
        txt_target_value.setText(sea6DTO.getTarget_value());
        txt_target.setText(sea6DTO.getTarget());

        txt_achievement_value.setText(sea6DTO.getAchievement_value());
        txt_achievement.setText(sea6DTO.getAchievement());

        txt_agro_gain.setText(sea6DTO.getAgro_gain());
        txt_agrogain_dealer_value.setText(sea6DTO.getAgrogain_dealer_value());
        txt_agrogain_dealer.setText(sea6DTO.getAgrogain_dealer());
        txt_agrogain_stockinhands_value.setText(sea6DTO.getAgrogain_stockinhands_value());
        txt_agrogain_stockinhands.setText(sea6DTO.getAgrogain_stockinhands());
        txt_agrogain_cumulative_value.setText(sea6DTO.getAgrogain_cumulative_value());
        txt_agrogain_cumulative.setText(sea6DTO.getAgrogain_cumulative());
        txt_agrogain_liquidation_value.setText(sea6DTO.getAgrogain_liquidation_value());
        txt_agrogain_liquidation.setText(sea6DTO.getAgrogain_liquidation());
        txt_agrogain_target_value.setText(sea6DTO.getAgrogain_target_value());
        txt_agrogain_target.setText(sea6DTO.getAgrogain_target());
        txt_agrogain_achievement_value.setText(sea6DTO.getAgrogain_achievement_value());
        txt_agrogain_achievement.setText(sea6DTO.getAgrogain_achievement());

        txt_agrogaingr.setText(sea6DTO.getTxt_agrogaingr());
        txt_agrogaingr_dealer_value.setText(sea6DTO.getAgrogaingr_dealer_value());
        txt_agrogaingr_dealer.setText(sea6DTO.getAgrogaingr_dealer());
        txt_agrogaingr_stockinhands_value.setText(sea6DTO.getAgrogaingr_stockinhands_value());
        txt_agrogaingr_stockinhands.setText(sea6DTO.getAgrogaingr_stockinhands());
        txt_agrogaingr_cumulative_value.setText(sea6DTO.getAgrogaingr_cumulative_value());
        txt_agrogaingr_cumulative.setText(sea6DTO.getAgrogaingr_cumulative());
        txt_agrogaingr_liquidation_value.setText(sea6DTO.getAgrogaingr_liquidation_value());
        txt_agrogaingr_liquidation.setText(sea6DTO.getAgrogaingr_liquidation());
        txt_agrogaingr_target_value.setText(sea6DTO.getAgrogaingr_target_value());
        txt_agrogaingr_target.setText(sea6DTO.getAgrogaingr_target());
        txt_agrogaingr_achievement_value.setText(sea6DTO.getAgrogaingr_achievement_value());
        txt_agrogaingr_achievement.setText(sea6DTO.getAgrogaingr_achievement());
    }

    /**
     * Shows or hides the campaign and crop sub-tabs from the middle-menu DAO rows and labels each
     * tab with its text. Rows are applied in order, so the last row decides the final state; an
     * empty list changes nothing.
     */
    public void dashboardMiddleMenu() {

        try {

            activityDashboardNewFirstLayoutDTOS5.clear();
            activityDashboardNewFirstLayoutDTOS5 = ActvityDashboardNewMiddleMenuDAO.getInstance().getADashboardNewMiddleMenudata(DatabaseContext.getDBObject(1));
            new ActivityDashboardNewFirstLayoutDTO();
            for (int i = 0; i < activityDashboardNewFirstLayoutDTOS5.size(); i++) {
                ActivityDashboardNewFirstLayoutDTO activityDashboardNewFirstLayoutDTO = activityDashboardNewFirstLayoutDTOS5.get(i);
                try {
                    System.out.println("===============getTab1============:   " + activityDashboardNewFirstLayoutDTO.getTab1());
                    // Both "" and the literal text "null" mean no tab. A real null makes getTab1
                    // throw, which the catch just below handles: the campaign tab stays as it was
                    // and tab2 is still checked.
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
                            // Hiding only when the tab is VISIBLE means an INVISIBLE crop tab
                            // stays INVISIBLE instead of becoming GONE.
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
     * Applies the four top-level tab labels from the dashboard-menu DAO rows. Each row overwrites
     * the last one, so the last row wins, and an empty list leaves the tabs untouched.
     */
    public void dashboardMenus() {

        try {

            activityDashboardNewFirstLayoutDTOS4.clear();
            activityDashboardNewFirstLayoutDTOS4 = ActvityDashboardNewDashboardMenuDAO.getInstance().getADashboardNewMenudata(DatabaseContext.getDBObject(1));
            new ActivityDashboardNewFirstLayoutDTO();
            for (int i = 0; i < activityDashboardNewFirstLayoutDTOS4.size(); i++) {
                ActivityDashboardNewFirstLayoutDTO activityDashboardNewFirstLayoutDTO = activityDashboardNewFirstLayoutDTOS4.get(i);
                // Unlike dashboardMiddleMenu, these checks have no try of their own. A null menu
                // value throws to the outer catch and ends the loop, leaving the later tabs in
                // their previous state.
                if (activityDashboardNewFirstLayoutDTO.getMenu1().equalsIgnoreCase("") || activityDashboardNewFirstLayoutDTO.getMenu1().equalsIgnoreCase("null")) {
                    try {
                        activity_tab_LL.setVisibility(View.GONE);
                        // Hiding the activity tab also hides its indicator view1_activity. Showing
                        // the tab does not bring the indicator back; onClick controls that.
                        view1_activity.setVisibility(View.GONE);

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
                        view2_grower.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        grower_tab_LL.setVisibility(View.VISIBLE);
                        // The grower indicator stays hidden even when the tab is shown. It appears
                        // only after grower_TV is tapped.
                        view2_grower.setVisibility(View.GONE);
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
     * Builds the bar values: one BarEntry per product row, with plan_count as the height and the
     * row index as the x index. For example, rows with counts "4" and "10" give entries (4, 0) and
     * (10, 1). A count that Float.parseFloat rejects, null included, ends the loop through the
     * outer catch and keeps the entries made before it.
     */
    public void barChartXValues() {

        try {

            activityDashboardNewFirstLayoutDTOS2.clear();
            // Cleared in place rather than replaced, so the BarDataSet built from it afterwards
            // wraps this same list object.
            barEntry.clear();
            activityDashboardNewFirstLayoutDTOS2 = ActivityDashboardNewProductLayoutDAO.getInstance().getADashboardNewProductLayoutData(DatabaseContext.getDBObject(1));
            activityDashboardNewFirstLayoutDTOArrayList2.clear();
            new ActivityDashboardNewFirstLayoutDTO();
            for (int i = 0; i < activityDashboardNewFirstLayoutDTOS2.size(); i++) {
                ActivityDashboardNewFirstLayoutDTO activityDashboardNewFirstLayoutDTO = activityDashboardNewFirstLayoutDTOS2.get(i);
                barEntry.add(new BarEntry(Float.parseFloat(activityDashboardNewFirstLayoutDTO.getPlan_count()), i));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the x-axis labels from the same DAO query, one product name per row. Label i matches
     * entry i only while both queries return the same rows in the same order. The method only
     * appends, so callers put a fresh xAxis list in place first.
     */
    public void barChartYValues(){

        try {
            activityDashboardNewFirstLayoutDTOS3.clear();
            activityDashboardNewFirstLayoutDTOS3 = ActivityDashboardNewProductLayoutDAO.getInstance().getADashboardNewProductLayoutData(DatabaseContext.getDBObject(1));
            activityDashboardNewFirstLayoutDTOArrayList3.clear();
            for (int i = 0; i < activityDashboardNewFirstLayoutDTOS3.size(); i++) {
                ActivityDashboardNewFirstLayoutDTO activityDashboardNewFirstLayoutDTO = activityDashboardNewFirstLayoutDTOS3.get(i);
                xAxis.add(activityDashboardNewFirstLayoutDTO.getProduct_name());
            }


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Online, it queues a request to common_url plus activity_dashboard_new_url with the access
     * token appended; this activity receives the reply, and loading_text is passed along with the
     * request. Offline, it skips the network and redraws the whole dashboard from what the DAOs
     * already hold, in the same order jsonObjectResponse uses.
     */
    public void hitService(JSONObject object) {
        if (CommonMethods.isNetworkAvailable(this)) {

            String ACCESS_TOKEN = PreferenceConnector.readString(FFActivityDashboardNewActivity.this, getResources().getString(R.string.access_token), "");
            System.out.println("=======JsonObject of Activity dashboard======= : " + object);
            VolleyInstance.getInstance(FFActivityDashboardNewActivity.this).
                    addToRequestQueue(JsonRequest.getInstance().
                            initiateRequest(1, this, object, this,
                                    getResources().getString(R.string.common_url) + "" + getResources().getString(R.string.activity_dashboard_new_url) + ACCESS_TOKEN,
                                    getResources().getString(R.string.loading_text)));
        }else{

            try{
                // A fresh list is needed because barChartYValues only appends to xAxis.
                xAxis = new ArrayList<>();
                xAxis.clear();
                // The first-layout and campaign calls start their animation threads, then the bar
                // values and labels are collected, then the menus are applied. The chart below is
                // built only after both bar lists are filled.
                getTheDataFirstLayout();
                getTheCampaignData();
                barChartXValues();
                barChartYValues();
                dashboardMenus();
                dashboardMiddleMenu();

                try {

                    // The single data set gets an empty label. BarData pairs each entry with the
                    // xAxis label at its x index.
                    Bardataset = new BarDataSet(barEntry, "");

                    BARDATA = new BarData(xAxis, Bardataset);
                    Bardataset.setColors(ColorTemplate.COLORFUL_COLORS);
                    Barchart.setData(BARDATA);

                    // The bars grow over 3000 ms each time the chart is rebuilt.
                    Barchart.animateY(3000);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Resets the four top scores, the activity and outreach bars and the four campaign bars to 0
     * before each new request. The campaign x/y texts, the campaign sections' visibility and the
     * label texts are not reset, so they keep the previous data until a reply replaces them.
     */
    public void emptyAllWidgets() {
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

    /***
     * GET THE DATA FROM DATABASE AND SHOW THE INTO UI(FIRST LAYOUT)
     */
    public void getTheDataFirstLayout() {

        try {

            activityDashboardNewFirstLayoutDTOS.clear();
            // Replaces the summary rows with a fresh DAO read. Only the first row is used, as the
            // loop comment below explains.
            activityDashboardNewFirstLayoutDTOS = ActvityDashboardNewFirstLayoutDAO.getInstance().getADashboardNewFirstLayoutData(DatabaseContext.getDBObject(1));
            try {

                activityDashboardNewFirstLayoutDTOArrayList.clear();
                // Only row 0 is ever shown. The loop runs at most once, so each response starts
                // one set of animation threads. An empty list skips the loop and leaves the
                // widgets at the zeros set by emptyAllWidgets.
                for (int i = 0; i < Math.min(1, activityDashboardNewFirstLayoutDTOS.size()); i++) {
                    ActivityDashboardNewFirstLayoutDTO activityDashboardNewFirstLayoutDTO = activityDashboardNewFirstLayoutDTOS.get(0);

                    // Each score animation receives the raw percentage string. A value that
                    // Integer.parseInt rejects, such as "45.5" or null, fails inside that
                    // animation thread and leaves its bar at the 0 from emptyAllWidgets.
                    activeUsers_progressScore(activityDashboardNewFirstLayoutDTO.getPercentage_active_users());
                    activeUsers_text_TV.setText(activityDashboardNewFirstLayoutDTO.getActive_user_name());
                    activeUsers_value_TV.setText(activityDashboardNewFirstLayoutDTO.getAttandence_count());
                    System.out.println("**********Active_user_name************ : " + activityDashboardNewFirstLayoutDTO.getActive_user_name());


                    /*active village */
                    progressScoreTwo(activityDashboardNewFirstLayoutDTO.getPercentage_active_villages());
                    System.out.println("**********getPercentage_active_villages************ : " + activityDashboardNewFirstLayoutDTO.getPercentage_active_villages());
                    active_villages_text_TV.setText(activityDashboardNewFirstLayoutDTO.getActive_villages());
                    active_villages_value_TV.setText(activityDashboardNewFirstLayoutDTO.getVillage_count());


                    /*active product */
                    progressScoreThree(activityDashboardNewFirstLayoutDTO.getPercentage_active_product());
                    System.out.println("**********getPercentage_active_product************ : " + activityDashboardNewFirstLayoutDTO.getPercentage_active_product());

                    // Outreach is animated only for a value that is not "0", not empty and not
                    // "null"; otherwise outreach_value_TV keeps its 0. A null outreach percentage
                    // throws here, and the catch below then skips every setText after this point
                    // for the row.
                    if (!activityDashboardNewFirstLayoutDTO.getOutreach_percentage().equalsIgnoreCase("0") &&
                            !activityDashboardNewFirstLayoutDTO.getOutreach_percentage().equalsIgnoreCase("") &&
                            !activityDashboardNewFirstLayoutDTO.getOutreach_percentage().equalsIgnoreCase("null")) {
                        outreach_ProgressBar(activityDashboardNewFirstLayoutDTO.getOutreach_percentage());
                    }
                    active_products_text_TV.setText(activityDashboardNewFirstLayoutDTO.getActive_product());
                    active_products_value_TV.setText(activityDashboardNewFirstLayoutDTO.getProduct_count());

                    /*activities */
                    progressScoreFour(activityDashboardNewFirstLayoutDTO.getPercentage_activity());
                    activities_text_TV.setText(activityDashboardNewFirstLayoutDTO.getActivities());
                    activities_value_TV.setText(activityDashboardNewFirstLayoutDTO.getSum_of_campaign_activities());

                    activities_text_TVV.setText(activityDashboardNewFirstLayoutDTO.getActivities());
                    // activeUsers_ProgressBar drives activities_progress_view and
                    // activities_value_TVV with the campaign activities percentage.
                    activeUsers_ProgressBar(activityDashboardNewFirstLayoutDTO.getCampaign_activities_percentage());
                    System.out.println("OUTREACH VALUES : " + activityDashboardNewFirstLayoutDTO.getCampaign_activities_percentage());
                    // Shown as "done/target": a sum of 12 and a target of 40 give "12/40". A null
                    // side appears as the text "null".
                    activities_actual_target_value_TVV.setText(activityDashboardNewFirstLayoutDTO.getSum_of_campaign_activities() + "/" + activityDashboardNewFirstLayoutDTO.getTarget_sum_of_campaign_activities());
                    outreach_text_TV.setText(activityDashboardNewFirstLayoutDTO.getOutreach());
                    outreach_actual_target_value_TVV.setText(activityDashboardNewFirstLayoutDTO.getTotal_farmer_outreach() + "/" + activityDashboardNewFirstLayoutDTO.getTarget_total_farmer_outreach());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * GET THE DATA FROM DATABASE AND SHOW THE INTO UI(THIRD LAYOUT)
     */
    public void getTheCampaignData() {

        try {
            activityDashboardNewFirstLayoutDTOS1.clear();
            // Each campaign row is matched by its key_value. Each of the four known keys reveals
            // and fills one fixed section, and any other key is ignored. Sections are only shown
            // here, never hidden, so a section shown by an earlier reply stays visible when a
            // later reply lacks its key.
            activityDashboardNewFirstLayoutDTOS1 = ActivityDashboardNewCampaignLayoutDAO.getInstance().getADashboardNewCampaignLayoutData(DatabaseContext.getDBObject(1));
            activityDashboardNewFirstLayoutDTOArrayList1.clear();
            for (int i = 0; i < activityDashboardNewFirstLayoutDTOS1.size(); i++) {
                ActivityDashboardNewFirstLayoutDTO activityDashboardNewFirstLayoutDTO = activityDashboardNewFirstLayoutDTOS1.get(i);

                // A switch on a null String throws NullPointerException, which the outer catch
                // turns into an early end of the loop; rows after it are not shown.
                switch (activityDashboardNewFirstLayoutDTO.getKey_value()) {

                    case "FARM_AND_HOME_VISIT":
                        FHV_CAMPAIGN_LL.setVisibility(View.VISIBLE);
                        FHV_progressbar1_view.setVisibility(View.VISIBLE);
                        FHV_activity1_text_TV.setText(activityDashboardNewFirstLayoutDTO.getActivity_name());
                        FHV_activity1_score_target_TV.setVisibility(View.VISIBLE);
                        FHV_activity1_score_target_TV.setText("0/0");
                        // Replaces the "0/0" just set with "planned/target", for example "3/10". A
                        // null field prints as "null".
                        FHV_activity1_score_target_TV.setText(activityDashboardNewFirstLayoutDTO.getPlan_submitted() + "/" + activityDashboardNewFirstLayoutDTO.getTarget());
                        // Starts a 75 ms-per-step thread. Each matched row starts its own thread,
                        // and two rows with the same key start two threads that step the one
                        // shared fhv_progressCount.
                        fhv_ProgressBar(activityDashboardNewFirstLayoutDTO.getPercentage());
                        break;
                    case "FARMER_GROUP_MEETING":
                        FGM_CAMPAIGN_LL.setVisibility(View.VISIBLE);
                        FGM_progressbar2_view.setVisibility(View.VISIBLE);
                        FGM_activity2_text_TV.setText(activityDashboardNewFirstLayoutDTO.getActivity_name());
                        FGM_activity2_score_target_TV.setVisibility(View.VISIBLE);
                        FGM_activity2_score_target_TV.setText("0/0");
                        FGM_activity2_score_target_TV.setText(activityDashboardNewFirstLayoutDTO.getPlan_submitted() + "/" + activityDashboardNewFirstLayoutDTO.getTarget());
                        System.out.println("***********Farmer Group Meeting Pernetage************ : " + activityDashboardNewFirstLayoutDTO.getPercentage());
                        fgm_ProgressBar(activityDashboardNewFirstLayoutDTO.getPercentage());


                        break;
                    case "MASS_CAMPAIGN":
                        MASS_CAMPAIGN_CAMPAIGN_LL.setVisibility(View.VISIBLE);
                        MASS_CAMPAIGN_progressbar3_view.setVisibility(View.VISIBLE);
                        MASS_CAMPAIGN_activity3_text_TV.setText(activityDashboardNewFirstLayoutDTO.getActivity_name());
                        MASS_CAMPAIGN_activity3_score_target_TV.setVisibility(View.VISIBLE);
                        MASS_CAMPAIGN_activity3_score_target_TV.setText("0/0");
                        MASS_CAMPAIGN_activity3_score_target_TV.setText(activityDashboardNewFirstLayoutDTO.getPlan_submitted() + "/" + activityDashboardNewFirstLayoutDTO.getTarget());
                        System.out.println("***********Mass Campaign Pernetage************ : " + activityDashboardNewFirstLayoutDTO.getPercentage());
                        mc_ProgressBar(activityDashboardNewFirstLayoutDTO.getPercentage());
                        break;
                    case "DEMONSTRATIONS":
                        DEMONSTRATION_CAMPAIGN_LL.setVisibility(View.VISIBLE);
                        DEMONSTRATION_progressbar4_view.setVisibility(View.VISIBLE);
                        DEMONSTRATION_activity4_text_TV.setText(activityDashboardNewFirstLayoutDTO.getActivity_name());
                        DEMONSTRATION_activity4_score_target_TV.setVisibility(View.VISIBLE);
                        DEMONSTRATION_activity4_score_target_TV.setText("0/0");
                        DEMONSTRATION_activity4_score_target_TV.setText(activityDashboardNewFirstLayoutDTO.getPlan_submitted() + "/" + activityDashboardNewFirstLayoutDTO.getTarget());
                        System.out.println("***********Demonstartion Pernetage************ : " + activityDashboardNewFirstLayoutDTO.getPercentage());
                        demo_ProgressBar(activityDashboardNewFirstLayoutDTO.getPercentage());
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * General 75 ms animation for any text and bar pair. It clears both on the calling thread; a
     * worker thread then counts activities_progressCount up to the parsed percentage and posts
     * each step to progressHandler. Each step sets the bar to the counter's current value and the
     * text to the final percentage string. Because activeUsers_ProgressBar also steps
     * activities_progressCount, running both at once makes them share one counter.
     */
    public void activities_ProgressBar(final String percentage, final TextView textview, final ProgressBar progressbar) {
        activities_progressCount = 0;
        textview.setText("");
        progressbar.setProgress(0);
        System.out.println("************activities_ProgressBar Percentage************ : " + percentage);
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // parseInt runs on every loop check. A non-integer string throws on the first
                    // check, so nothing is posted and the bar stays at 0. A value of 0 or less
                    // also posts nothing.
                    while (activities_progressCount < Integer.parseInt(percentage)) {
                        activities_progressCount = activities_progressCount + 1;
                        progressHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    progressbar.setProgress(activities_progressCount);
                                    textview.setText(percentage);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        try {
                            // Each step waits 75 ms, so a percentage of 40 takes about 3 seconds
                            // to reach its end.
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
     * Uses the same stepping as activities_ProgressBar, fixed to outreach_progress_view and
     * outreach_value_TV; the text shows the target percentage from the first step on. It does not
     * clear the widgets itself; emptyAllWidgets does that before each request.
     */
    public void outreach_ProgressBar(final String percentage) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    outreach_progressCount = 0;
                    while (outreach_progressCount < Integer.parseInt(percentage)) {
                        outreach_progressCount = outreach_progressCount + 1;
                        progressHandler.post(new Runnable() {
                            @Override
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
     * Parses the percentage once before the loop, so a bad value fails before any step is posted.
     * It drives activities_progress_view and activities_value_TVV through the shared
     * activities_progressCount.
     */
    public void activeUsers_ProgressBar(final String Percentage) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    activities_progressCount = 0;
                    int percentage_parser = Integer.parseInt(Percentage);
                    while (activities_progressCount < percentage_parser) {
                        activities_progressCount = activities_progressCount + 1;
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
     * Draws the campaign pie from three fixed entries, not from any reply. With percent values on,
     * each slice shows its share of 627: 512 is about 81.7%, 15 about 2.4% and 100 about 15.9%.
     */
    public void campaign_Circular_Progressbar() {
        campaign_piechart.setUsePercentValues(true);
        ArrayList<Entry> percentageList = new ArrayList<Entry>();
        percentageList.add(new Entry(512, 0));
        percentageList.add(new Entry(15, 1));
        percentageList.add(new Entry(100, 2));

        // Stored in the shared dataSet and data fields, which crop_Circular_Progressbar overwrites
        // right after this call.
        dataSet = new PieDataSet(percentageList, "");
        ArrayList<String> activityList = new ArrayList<String>();
        activityList.add("Activity 1");
        activityList.add("Activity 2");
        activityList.add("Activity 3");

        data = new PieData(activityList, dataSet);

        data.setValueFormatter(new PercentFormatter());
        campaign_piechart.setData(data);
        campaign_piechart.setDrawHoleEnabled(false);
        // The hole is switched off and then on again, so the final state is on. A 95% hole over a
        // transparent colour leaves only a thin ring visible.
        campaign_piechart.setTransparentCircleRadius(95f);

        campaign_piechart.setHoleRadius(95f);
        campaign_piechart.setDrawHoleEnabled(true);
        campaign_piechart.setHoleColor(Color.TRANSPARENT);


        dataSet.setSliceSpace(3f);
        dataSet.setColors(com.cyvelix.asd.utils.ColorTemplate.VORDIPLOM_COLORS);

        dataSet.setValueTextSize(13f);
        // Transparent value text keeps the percentages from being drawn on the slices. The
        // selection callbacks reapply the same size and colour.
        dataSet.setValueTextColor(Color.TRANSPARENT);

        // Selections on either pie go to onValueSelected and onNothingSelected on this activity.
        campaign_piechart.setOnChartValueSelectedListener(FFActivityDashboardNewActivity.this);
        campaign_piechart.animateXY(1400, 1400);

        campaign_piechart.setExtraOffsets(5, 10, 5, 5);
        campaign_piechart.setDragDecelerationFrictionCoef(0.95f);
    }

    /**
     * Uses the same styling as the campaign pie with different fixed entries and palette: 8, 15
     * and 12 out of 35 give about 22.9%, 42.9% and 34.3%.
     */
    public void crop_Circular_Progressbar() {
        crop_piechart.setUsePercentValues(true);
        ArrayList<Entry> percentageList = new ArrayList<Entry>();
        percentageList.add(new Entry(8, 0));
        percentageList.add(new Entry(15, 1));
        percentageList.add(new Entry(12, 2));

        dataSet = new PieDataSet(percentageList, "");
        ArrayList<String> activityList = new ArrayList<String>();
        activityList.add("Activity 1");
        activityList.add("Activity 2");
        activityList.add("Activity 3");

        data = new PieData(activityList, dataSet);

        data.setValueFormatter(new PercentFormatter());
        crop_piechart.setData(data);
        crop_piechart.setDrawHoleEnabled(false);
        crop_piechart.setTransparentCircleRadius(95f);

        crop_piechart.setHoleRadius(95f);
        crop_piechart.setDrawHoleEnabled(true);
        crop_piechart.setHoleColor(Color.TRANSPARENT);


        dataSet.setSliceSpace(3f);
        // Takes its colours from the app's own ColorTemplate class, while the bar chart uses the
        // chart library's ColorTemplate.
        dataSet.setColors(com.cyvelix.asd.utils.ColorTemplate.COLORFUL_COLORS);

        dataSet.setValueTextSize(13f);
        dataSet.setValueTextColor(Color.TRANSPARENT);

        crop_piechart.setOnChartValueSelectedListener(FFActivityDashboardNewActivity.this);
        crop_piechart.animateXY(1400, 1400);

        crop_piechart.setExtraOffsets(5, 10, 5, 5);
        crop_piechart.setDragDecelerationFrictionCoef(0.95f);
    }

    /**
     * To show the operation of progress bar
     *
     * @param pStatus target progress value, as a numeric string
     */
    public void progressScoreFour(final String pStatus) {
        // Counts progressbar4_activities_PB_pStatus from 0 to the parsed value on a worker thread
        // and posts each step to handler. Unlike the 75 ms bars, the score text shows the running
        // count: a value of 60 reads 1, 2, up to 60 over about 1.8 seconds.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    progressbar4_activities_PB_pStatus = 0;
                    while (progressbar4_activities_PB_pStatus < Integer.parseInt(pStatus)) {
                        progressbar4_activities_PB_pStatus += 1;
                        // The posted Runnable reads the field when it runs on the main thread, so
                        // it can show a later count than the one just reached. The last Runnable
                        // is posted after the final step, so the display ends on the final value.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressbar4_activities_PB.setProgress(progressbar4_activities_PB_pStatus);
                                activities_score_TV.setText(String.valueOf(progressbar4_activities_PB_pStatus));
                            }
                        });
                        try {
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
     * To show the operation of progress bar
     *
     * @param pStatus target progress value, as a numeric string
     */
    public void progressScoreThree(final String pStatus) {

        // Uses the same 30 ms stepping for the active-products bar and its score text; a value
        // that parseInt rejects leaves both at 0.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    progressbar3_active_products_PB_pStatus = 0;
                    while (progressbar3_active_products_PB_pStatus < Integer.parseInt(pStatus)) {
                        progressbar3_active_products_PB_pStatus += 1;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressbar3_active_products_PB.setProgress(progressbar3_active_products_PB_pStatus);
                                active_products_score_TV.setText(String.valueOf(progressbar3_active_products_PB_pStatus));
                            }
                        });
                        try {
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
     * To show the operation of progress bar
     *
     * @param pStatus target progress value, as a numeric string
     */
    public void progressScoreTwo(final String pStatus) {
        // Uses the same 30 ms stepping for the active-villages bar and its score text.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    progressbar2_active_villages_PB_pStatus = 0;
                    while (progressbar2_active_villages_PB_pStatus < Integer.parseInt(pStatus)) {
                        progressbar2_active_villages_PB_pStatus += 1;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                progressbar2_active_villages_PB.setProgress(progressbar2_active_villages_PB_pStatus);
                                active_villages_score_TV.setText(String.valueOf(progressbar2_active_villages_PB_pStatus));
                            }
                        });
                        try {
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
     * Uses the same 30 ms stepping for the active-users bar and its score text.
     * getTheDataFirstLayout starts it together with the other three, so four threads post to
     * handler at the same time.
     */
    public void activeUsers_progressScore(final String pStatus) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    progressbar1_active_users_PB_pStatus = 0;
                    while (progressbar1_active_users_PB_pStatus < Integer.parseInt(pStatus)) {
                        progressbar1_active_users_PB_pStatus += 1;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                progressbar1_active_users_PB.setProgress(progressbar1_active_users_PB_pStatus);
                                activeUsers_score_TV.setText(String.valueOf(progressbar1_active_users_PB_pStatus));
                            }
                        });
                        try {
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
     * Logs the tapped slice and reapplies size 13 and transparent text to dataSet, so the values
     * stay hidden after a selection. After setup dataSet is the crop chart's set, so a tap on the
     * campaign pie also restyles the crop set.
     */
    @Override
    public void onValueSelected(Entry e, int i, Highlight highlight) {
        // A null entry is ignored, and nothing is restyled.
        if (e == null)
            return;
        Log.i("VAL SELECTED",
                "Value: " + e.getVal() + ", xIndex: " + e.getXIndex()
                        + ", DataSet index: " + i);

        dataSet.setValueTextSize(13f);
        dataSet.setValueTextColor(Color.TRANSPARENT);
    }

    /**
     * Applies the same restyling when a selection is cleared on either pie.
     */
    @Override
    public void onNothingSelected() {
        dataSet.setValueTextSize(13f);
        dataSet.setValueTextColor(Color.TRANSPARENT);
        Log.i("PieChart", "nothing selected");
    }

    /**
     * Switches between tabs and sub-tabs by toggling root layouts, indicator views and text
     * colours. Each tab case shows its own root and hides the other two.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_TV:
                try {
                    activity_tab_root_layout_LL.setVisibility(View.VISIBLE);
                    view1_activity.setVisibility(View.VISIBLE);
                    view2_grower.setVisibility(View.GONE);
                    activity_TV.setTextColor(getResources().getColor(R.color.ikea_blue));
                    grower_tab_root_layout_LL.setVisibility(View.GONE);
                    channel_tab_root_layout_LL.setVisibility(View.GONE);
                    // Also forces the grower tab container visible, even when dashboardMenus hid
                    // it.
                    grower_tab_LL.setVisibility(View.VISIBLE);
                    grower_TV.setTextColor(getResources().getColor(R.color.gray_text_color));
                    channel_TV.setTextColor(getResources().getColor(R.color.gray_text_color));
                    System.out.println("dshsdjfadsfdfsfdsfafd");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The campaign and crop sub-tabs swap their content blocks and underline views. These
            // two cases need no network.
            case R.id.campaign_text_LL:
                campaign_text_TV.setTextColor(getResources().getColor(R.color.ikea_blue));
                crop_text_TV.setTextColor(getResources().getColor(R.color.gray_text_color));
                campaign_view.setVisibility(View.VISIBLE);
                crop_view.setVisibility(View.GONE);
                dashboard_campaign_LL.setVisibility(View.VISIBLE);
                dashboard_crop_LL.setVisibility(View.GONE);
                break;
            case R.id.channel_tab_LL:
                try {
                    activity_tab_root_layout_LL.setVisibility(View.GONE);
                    grower_tab_root_layout_LL.setVisibility(View.GONE);
                    channel_tab_root_layout_LL.setVisibility(View.VISIBLE);
                    view2_grower.setVisibility(View.GONE);
                    view1_activity.setVisibility(View.GONE);
                    activity_TV.setTextColor(getResources().getColor(R.color.gray_text_color));
                    grower_TV.setTextColor(getResources().getColor(R.color.gray_text_color));
                    channel_TV.setTextColor(getResources().getColor(R.color.ikea_blue));
                } catch (Exception e) {
                    e.printStackTrace();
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
            // Opens the filter bottom sheet only when online; otherwise a no-connection snackbar
            // appears on main_FL.
            case R.id.filter_icon_fab:
                if (CommonMethods.isNetworkAvailable(FFActivityDashboardNewActivity.this)) {
                    CustomBottomSheetDialogFragment addPhotoBottomDialogFragment =
                            new CustomBottomSheetDialogFragment();
                    addPhotoBottomDialogFragment.show(getSupportFragmentManager(),
                            "Dialog");
                    break;

                }else{
                    CommonMethods.getSnackMessage(main_FL,getResources().getString(R.string.no_internt_connection));
                }
                break;
            // Sends the stock request first and then shows the grower root; the reply fills the
            // stock views through jsonObjectResponse. When offline the tab does not switch, and a
            // snackbar appears on main_LL.
            case R.id.grower_TV:
                try {
                    if(CommonMethods.isNetworkAvailable(FFActivityDashboardNewActivity.this)){

                        demosea6request();
                        grower_tab_root_layout_LL.setVisibility(View.VISIBLE);
                        grower_TV.setTextColor(getResources().getColor(R.color.ikea_blue));
                        view2_grower.setVisibility(View.VISIBLE);
                        view1_activity.setVisibility(View.GONE);
                        activity_tab_root_layout_LL.setVisibility(View.GONE);
                        channel_tab_root_layout_LL.setVisibility(View.GONE);
                        activity_TV.setTextColor(getResources().getColor(R.color.gray_text_color));
                        channel_TV.setTextColor(getResources().getColor(R.color.gray_text_color));
                    }else {
                        CommonMethods.getSnackMessage(main_LL,getResources().getString(R.string.no_internt_connection));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Sends a request whose body is {"user_id": "<id>"}, with the id read from preferences as an
     * integer (0 when absent) and sent as a string. The reply reaches jsonObjectResponse, which
     * sends it to the stock branch when it carries a stockdata key.
     */
    private void demosea6request() {
        if(CommonMethods.isNetworkAvailable(FFActivityDashboardNewActivity.this)){
            JSONObject jsonObject = new JSONObject();
            String userId = String.valueOf(PreferenceConnector.readInteger(FFActivityDashboardNewActivity.this, "id", 0));
            String ACCESS_TOKEN = PreferenceConnector.readString(FFActivityDashboardNewActivity.this, getResources().getString(R.string.access_token), "");
            try {
                jsonObject.put("user_id", userId);
                System.out.println("_____jsonObject______ : " + jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }

            VolleyInstance.getInstance(FFActivityDashboardNewActivity.this).
                    addToRequestQueue(JsonRequest.getInstance().
                            initiateRequest(1, this, jsonObject, this,
                                    getResources().getString(R.string.common_url) + "" +
                                            getResources().getString(R.string.adashoard_stockin_hand) + ACCESS_TOKEN,
                                    getResources().getString(R.string.loading_text)));
        }else {
            CommonMethods.getSnackMessage(main_LL,getResources().getString(R.string.no_internt_connection));
        }

    }


    /**
     * Maps spinner positions 0 to 3 to filter names; any other position sends an empty filter
     * string. Each selection zeroes the widgets and requests again, or, when offline, redraws the
     * screen from the DAOs.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        String filter_id_str = "";

        // For example, position 2 sends "Two Months" and position 3 sends "Three Months".
        switch (position) {
            case 0:
                filter_id_str = "This Month";
                break;
            case 1:
                filter_id_str = "Last Month";
                break;
            case 2:
                filter_id_str = "Two Months";
                break;
            case 3:
                filter_id_str = "Three Months";
                break;
            default:
                break;
        }
        JSONObject js = ActivityDashBoardJsonBuilder.activityDashboardNewJsonBuilder(filter_id_str);
        emptyAllWidgets();
        hitService(js);
    }

    /**
     * Leaving the spinner with no selection keeps the data already shown.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Receives the replies to both requests and dismisses the loading dialog first either way. A
     * stockdata key marks the stock reply, which fills only the stock views. Any other reply goes
     * to ActivityDashboardNewJsonParser, and the screen is then rebuilt from the DAOs rather than
     * from the parsed return value.
     */
    @Override
    public void jsonObjectResponse(JSONObject jsonObject, Dialog dialog) {
        System.out.println("=========Activity Dashboad New Response======== : " + jsonObject);
        if (dialog != null) {
            dialog.dismiss();
        }
        try {
            // A null jsonObject throws here and ends in the catch below, after the dialog has
            // already been dismissed.
            if(jsonObject.has("stockdata")){
                // The sea6DTOS field is replaced with the parsed list, and stockData_Values then
                // shows its last element.
                sea6DTOS = Sea6JsonParser.sea6JsonParser(jsonObject);
                System.out.println("=====sear6DTOS.size==== :" + sea6DTOS.size());
                Sea6DTO sea6DTO = new Sea6DTO();
                for (int i = 0; i < sea6DTOS.size(); i++) {
                    try {
                        sea6DTO = sea6DTOS.get(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                stockData_Values(sea6DTOS);
            }else {
                ActivityDashboardNewJsonParser.activityDashBoardNewParser(jsonObject);
                // barChartYValues appends to xAxis, so a new list keeps labels from earlier
                // replies from piling up.
                xAxis = new ArrayList<>();
                xAxis.clear();
                // Runs in the same order as the offline path in hitService. The first-layout and
                // campaign calls start animation threads that keep running while the rest of this
                // method continues.
                getTheDataFirstLayout();
                getTheCampaignData();
                barChartXValues();
                barChartYValues();
                dashboardMenus();
                dashboardMiddleMenu();
                try {

                    // Rebuilt on every reply so the chart shows the entries and labels just
                    // collected.
                    Bardataset = new BarDataSet(barEntry, "");

                    BARDATA = new BarData(xAxis, Bardataset);
                    Bardataset.setColors(ColorTemplate.COLORFUL_COLORS);
                    Barchart.setData(BARDATA);

                    Barchart.animateY(3000);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only closes the loading dialog. The widgets keep the zeros that emptyAllWidgets set before
     * the request, and nothing is retried.
     */
    @Override
    public void errorResponse(VolleyError error, Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Uses the same 75 ms stepping as activities_ProgressBar, for the farm-and-home-visit bar
     * alone. It updates no text, because getTheCampaignData sets that section's plan/target text.
     * The reset to 0 happens on the worker thread before counting begins.
     */
    public void fhv_ProgressBar(final String percentage) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    FHV_progressbar1_view.setProgress(0);
                    fhv_progressCount = 0;
                    while (fhv_progressCount < Integer.parseInt(percentage)) {
                        fhv_progressCount = fhv_progressCount + 1;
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
     * Works like fhv_ProgressBar for the farmer-group-meeting bar, with its own counter
     * fgm_progressCount; a non-integer percentage leaves the bar at 0.
     */
    public void fgm_ProgressBar(final String percentage) {
        System.out.println("************activities_ProgressBar Percentage************ : " + percentage);
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    FGM_progressbar2_view.setProgress(0);
                    fgm_progressCount = 0;
                    while (fgm_progressCount < Integer.parseInt(percentage)) {
                        fgm_progressCount = fgm_progressCount + 1;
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
     * Works like fhv_ProgressBar for the mass-campaign bar, with its own counter mc_progressCount.
     */
    public void mc_ProgressBar(final String percentage) {
        System.out.println("************activities_ProgressBar Percentage************ : " + percentage);
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    MASS_CAMPAIGN_progressbar3_view.setProgress(0);
                    mc_progressCount = 0;
                    while (mc_progressCount < Integer.parseInt(percentage)) {
                        mc_progressCount = mc_progressCount + 1;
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
     * Works like fhv_ProgressBar for the demonstration bar, with its own counter
     * demo_progressCount. A percentage of "20" finishes after 20 steps, about 1.5 seconds.
     */
    public void demo_ProgressBar(final String percentage) {
        System.out.println("************activities_ProgressBar Percentage************ : " + percentage);
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    DEMONSTRATION_progressbar4_view.setProgress(0);
                    demo_progressCount = 0;
                    while (demo_progressCount < Integer.parseInt(percentage)) {
                        demo_progressCount = demo_progressCount + 1;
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
