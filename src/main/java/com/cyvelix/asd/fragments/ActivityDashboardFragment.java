/*
 * Builds a dashboard of field activities with four parts: counts and percentage bars against
 * targets, a line chart of travel distance with its total, and a list of channel rows that opens a
 * detail fragment. onCreateView binds the views and sets visibility from the stored role and
 * company id. When online it starts a Volley request through hitService; when offline it calls
 * loadDefaultData, setChartData and loadChannelData directly, and a successful response runs the
 * same three calls after the JSON parser. All three loaders read their data through DAOs from
 * DatabaseContext.getDBObject(1), not from the response object. loadDefaultData writes the
 * percentage texts first, then reads them back from those TextViews to drive bar animations that
 * run on worker threads and share the int counter fields with the UI updates.
 */
package com.cyvelix.asd.fragments;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.ActivityDashboardChannelAdapter;
import com.cyvelix.asd.dao.ActivityDashboardActiveUsersDAO;
import com.cyvelix.asd.dao.ActivityDashboardChannelDAO;
import com.cyvelix.asd.dao.ActivityDashboardDashboardDAO;
import com.cyvelix.asd.dao.ActivityDashboardDefaultTitlesDAO;
import com.cyvelix.asd.dao.ActivityDashboardPlansTargetValuesDAO;
import com.cyvelix.asd.dao.ActivityDashboardProfileCountDAO;
import com.cyvelix.asd.dao.ActivityDashboardProfileSubActivityDAO;
import com.cyvelix.asd.dao.ActivityDashboardTargetValuesDAO;
import com.cyvelix.asd.dao.ActivityDashboardTravelDAO;
import com.cyvelix.asd.dao.LanguageLabelsDAO;
import com.cyvelix.asd.dao.LoggedinCompanyIdDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.ActivityDashBoardItemsDTO;
import com.cyvelix.asd.dto.ActivityDashboardChannelDTO;
import com.cyvelix.asd.dto.ActivityDashboardPlansTargetDTO;
import com.cyvelix.asd.dto.ActivityDashboardProfileCountDTO;
import com.cyvelix.asd.dto.ActivityDashboardProfileSubActivityDTO;
import com.cyvelix.asd.dto.ActivityDashboardTargetDTO;
import com.cyvelix.asd.dto.DashBoardTravelDTO;
import com.cyvelix.asd.dto.DefaultTitlesDTO;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.jsonbuilders.ActivityDashBoardJsonBuilder;
import com.cyvelix.asd.jsonparsers.ActivityDashBoardJsonParser;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.Footer;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.JsonResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Serves as its own Volley callback through JsonResponse and as the chart's selection listener.
 * The channel list is wired to a separate anonymous item listener in onCreateView, not to this
 * class's onItemClick.
 */
public class ActivityDashboardFragment extends BaseFragment implements View.OnClickListener, JsonResponse, OnChartValueSelectedListener, AdapterView.OnItemClickListener {

    /**
     * backArrowIB, menuIB, footer and titleTV are looked up on the host activity's layout, not on
     * this fragment's view, so the visibility and text set here apply to the shared toolbar and
     * footer.
     */
    private ImageButton backArrowIB;
    private ImageButton menuIB;
    private Footer footer;
    private TextView titleTV;
    /**
     * Configured in onCreateView; its data comes only from setChartData, which may run inside
     * onCreateView or later when the network response arrives.
     */
    private LineChart mChart;
    /**
     * Section containers whose visibility loadDefaultData changes from the stored activity titles;
     * the two active-user containers are shown or hidden by role in onCreateView instead.
     */
    LinearLayout demonstration_layout, masscampaign_layout, group_meeting_layout, partner_visit_layout,profile_layout,active_users_LL,active_users_Progressbar_LL;
    /**
     * channel_card_view is made visible only for two company ids; farmer_visit_layout is a
     * CardView although it plays the same role as the LinearLayout sections above.
     */
    CardView channel_card_view,farmer_visit_layout,quiz_layout;
    /**
     * Per activity, the *_text_TV views hold the activity name, *_value_TV the reach count and
     * *_score_performance_TV the reach percentage. On the plans side, farmerVisitPlans_TV and its
     * siblings hold the plan count and farmervisit_TV and its siblings hold the plan percentage.
     */
    TextView farmervisit_TV,groupmeeting_TV,masscampaign_TV, demonstration_TV , farmervisit_text_TV , groupmeeting_text_TV , masscampaign_text_TV,
            demmonstration_text_TV ,jaanifarmrecord_text_TV,profile_text_TV,no_data_found,plans_activeuesrs_text_TV,plans_farmervisit_name_TV,
            plans_groupmeeting_text_TV,plans_masscampaign_text_TV, plans_demonstartions_text_TV,demonstration_score_performance_TV,
            masscampaign_score_performance_TV,
            farmervisit_value_TV,groupmeeting_value_TV , masscampaign_value_TV, demonstration_value_TV,
            jaanifarmrecord_value_TV,profile_value_TV,farmerVisitPlans_TV,groupMeetingPlan_TV,massCampaignPlan_TV,
            demonstrationPlan_TV,activeUsersPlans_TV,total_travel_value_TV;
    /**
     * The first five bars show performance and are driven by progressBarRun; activeusers and the
     * four *_plans bars are driven by plansProgressbarRun, each from the matching percentage text.
     */
    ProgressBar demonstration_progressBar,masscampaign_progressBar,groupmeeting_progressBar,farmervisit_progressBar,
    jaanifarmrecord_progressBar,activeusers_progressBar,farmervisit_plans_progressBar,groupmeeting_plans_progressBar,
    masscampaign_plans_progressBar,demonstration_plans_progressBar;
    /**
     * These score texts are read back, minus the "%" sign, as the targets for the performance bar
     * animations, so whatever text they hold when loadDefaultData ends decides how far each bar
     * runs.
     */
    TextView farmervisit_score_performance_TV,groupmeeting_score_performance_TV,jaanifarmrecord_score_performance_TV,
            profile_score_performance_TV,activeusers_TV;
    //==Thread Implementation Variables Start==
    Handler handler = new Handler();
    /**
     * The worker threads write these counters and the posted UI runnables read them. They are set
     * to 0 whenever the view is created and nothing else resets them, so a later load on the same
     * view only animates upward from the last value
     * reached. After 40, a new value of 60 counts from 41 to 60, while a new value of 30 leaves
     * the bar at 40.
     */
    int farmervisit_progressBarStatus = 0;
    int groupmeeting_progressBarStatus = 0;
    int masscampaign_progressBarStatus = 0;
    int demonstration_progressBarStatus = 0;
    int jaanifarmrecord_progressBarStatus = 0;
    int activeusers_progressBarStatus = 0;
    int farmervisit_plans_progressBarStatus = 0;
    int groupmeeting_plans_progressBarStatus = 0;
    int masscampaign_plans_progressBarStatus = 0;
    int demonstration_plans_progressBarStatus = 0;
    //==Thread Implementation Variables End==

    ArrayList<ActivityDashboardChannelDTO> activityDashboardChannelDTOS ;
    /**
     * Holds the same elements, in the same order, as activityDashboardChannelDTOS, and is the list
     * handed to the adapter. The click listener indexes the other list, so a list position names
     * the same channel row in both.
     */
    ArrayList<ActivityDashboardChannelDTO> activityDashboardChannelDTOArrayList = new ArrayList<>();
    public ListView product_liquidation_listview;
    /**
     * Filled from the local database when the view is created.
     */
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    /**
     * Assigned only in loadDefaultData, which then checks it twice: for the profile row and for
     * the sub-activity override of the plan rows.
     */
    String Loggedin_company_id=null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialzeAnalytics(getString(R.string.activity_dashboard_screen));
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.performance_activity_dashboard, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates through getLayoutView, so the layout choice lives in one method.
        View v = getLayoutView(inflater, container);
        farmervisit_progressBarStatus = groupmeeting_progressBarStatus = masscampaign_progressBarStatus = 0;
        demonstration_progressBarStatus = jaanifarmrecord_progressBarStatus = activeusers_progressBarStatus = 0;
        farmervisit_plans_progressBarStatus = groupmeeting_plans_progressBarStatus = 0;
        masscampaign_plans_progressBarStatus = demonstration_plans_progressBarStatus = 0;
        // This screen hides the shared footer and date button; other screens are responsible for
        // showing them again.
        footer = (Footer) activity.findViewById(R.id.footer);
        footer.setVisibility(View.GONE);
        titleTV = (TextView) activity.findViewById(R.id.titleTV);
        ImageButton dateIB = (ImageButton) activity.findViewById(R.id.date_IB);
        dateIB.setVisibility(View.GONE);

        // Reads the language label rows from the database object used by every DAO in this class.
        languageLabelsDTOS = LanguageLabelsDAO.getInstance().getLanguageLabelsList(DatabaseContext.getDBObject(1));
        titleTV.setText(getResources().getString(R.string.activity_dashboard));
        // The back arrow is hidden here but still gets this fragment as its click listener.
        backArrowIB = (ImageButton) activity.findViewById(R.id.back_arrow);
        backArrowIB.setVisibility(View.GONE);
        backArrowIB.setOnClickListener(this);

        // The menu button is shown and, further down, the drawer is unlocked, so the navigation
        // drawer can be opened from this screen.
        menuIB = (ImageButton) activity.findViewById(R.id.menuIB);
        menuIB.setVisibility(View.VISIBLE);

        channel_card_view = (CardView) v.findViewById(R.id.channel_card_view);
        no_data_found = (TextView) v.findViewById(R.id.no_data_found);

        //==Company Id Based Access Fetching Code==
        try {


            // This local lookup feeds only the channel card decision; loadDefaultData fetches the
            // id again for its own checks.
            String Loggedin_company_id = LoggedinCompanyIdDAO.getInstance().getCompanyIdsListForLoggedin(DatabaseContext.getDBObject(1));

            // String.equalsIgnoreCase(null) returns false, so a missing id hides the card. If the
            // lookup throws, the catch leaves the card at its layout default visibility.
            if ("188".equalsIgnoreCase(Loggedin_company_id) || "179".equalsIgnoreCase(Loggedin_company_id)){

                channel_card_view.setVisibility(View.VISIBLE);
            } else{

                channel_card_view.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        // LOCK_MODE_UNLOCKED lets the drawer open by swipe as well as by button.
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        farmervisit_progressBar = (ProgressBar) v.findViewById(R.id.farmervisit_progressBar);
        farmervisit_score_performance_TV = (TextView) v.findViewById(R.id.farmervisit_score_performance);

        groupmeeting_progressBar = (ProgressBar) v.findViewById(R.id.groupmeeting_progressBar);
        groupmeeting_score_performance_TV = (TextView) v.findViewById(R.id.groupmeeting_score_performance);

        masscampaign_progressBar = (ProgressBar) v.findViewById(R.id.masscampaign_progressBar);
        masscampaign_score_performance_TV = (TextView) v.findViewById(R.id.masscampaign_score_performance);

        demonstration_progressBar = (ProgressBar) v.findViewById(R.id.demonstration_progressBar);
        demonstration_score_performance_TV = (TextView) v.findViewById(R.id.demonstration_score_performance);

        jaanifarmrecord_progressBar = (ProgressBar) v.findViewById(R.id.jaanifarmrecord_progressBar);
        jaanifarmrecord_score_performance_TV = (TextView) v.findViewById(R.id.jaanifarmrecord_score_progressbar);

        profile_score_performance_TV = (TextView) v.findViewById(R.id.profile_score_performance_TV);

        activeusers_progressBar = (ProgressBar) v.findViewById(R.id.activeusers_progressBar);
        activeusers_TV = (TextView) v.findViewById(R.id.activeusers_TV);

        farmervisit_plans_progressBar = (ProgressBar) v.findViewById(R.id.farmervisit_plans_progressBar);
        farmervisit_TV = (TextView) v.findViewById(R.id.farmervisit_TV);

        groupmeeting_plans_progressBar = (ProgressBar) v.findViewById(R.id.groupmeeting_plans_progressBar);
        groupmeeting_TV = (TextView) v.findViewById(R.id.groupmeeting_TV);

        masscampaign_plans_progressBar = (ProgressBar) v.findViewById(R.id.masscampaign_plans_progressBar);
        masscampaign_TV = (TextView) v.findViewById(R.id.masscampaign_TV);

        demonstration_plans_progressBar = (ProgressBar) v.findViewById(R.id.demonstration_plans_progressBar);
        demonstration_TV = (TextView) v.findViewById(R.id.demonstration_TV);

        farmervisit_text_TV = (TextView) v.findViewById(R.id.farmervisit_text_TV);
        groupmeeting_text_TV = (TextView) v.findViewById(R.id.groupmeeting_text_TV);
        masscampaign_text_TV = (TextView) v.findViewById(R.id.masscampaign_text_TV);
        demmonstration_text_TV = (TextView) v.findViewById(R.id.demmonstration_text_TV);
        jaanifarmrecord_text_TV = (TextView) v.findViewById(R.id.jaanifarmrecord_text_TV);
        profile_text_TV = (TextView) v.findViewById(R.id.profile_text_TV);

        demonstration_layout = (LinearLayout) v.findViewById(R.id.demonstration_layout);
        masscampaign_layout = (LinearLayout) v.findViewById(R.id.masscampaign_layout);
        group_meeting_layout = (LinearLayout) v.findViewById(R.id.group_meeting_layout);
        farmer_visit_layout = (CardView) v.findViewById(R.id.farmer_visit_layout);
        partner_visit_layout = (LinearLayout) v.findViewById(R.id.partner_visit_layout);
        profile_layout = (LinearLayout) v.findViewById(R.id.profile_layout);

        farmervisit_value_TV = (TextView) v.findViewById(R.id.farmervisit_value_TV);
        groupmeeting_value_TV = (TextView) v.findViewById(R.id.groupmeeting_value_TV);
        masscampaign_value_TV = (TextView) v.findViewById(R.id.masscampaign_value_TV);
        demonstration_value_TV = (TextView) v.findViewById(R.id.demonstration_value_TV);
        jaanifarmrecord_value_TV = (TextView) v.findViewById(R.id.jaanifarmrecord_value_TV);
        profile_value_TV = (TextView) v.findViewById(R.id.profile_value_TV);

        farmerVisitPlans_TV = (TextView) v.findViewById(R.id.farmerVisitPlans);
        groupMeetingPlan_TV = (TextView) v.findViewById(R.id.groupMeetingPlan);
        massCampaignPlan_TV = (TextView) v.findViewById(R.id.massCampaignPlan);
        demonstrationPlan_TV = (TextView) v.findViewById(R.id.demonstrationPlan);
        activeUsersPlans_TV = (TextView) v.findViewById(R.id.activeUsersPlans);

        plans_activeuesrs_text_TV = (TextView) v.findViewById(R.id.plans_activeuesrs_text_TV);
        plans_farmervisit_name_TV = (TextView) v.findViewById(R.id.plans_farmervisit_name_TV);
        plans_groupmeeting_text_TV = (TextView) v.findViewById(R.id.plans_groupmeeting_text_TV);
        plans_masscampaign_text_TV = (TextView) v.findViewById(R.id.plans_masscampaign_text_TV);
        plans_demonstartions_text_TV = (TextView) v.findViewById(R.id.plans_demonstartions_text_TV);

        // Both active-user rows are toggled together below by role, so the label row and its
        // progress bar row are always shown or hidden as a pair.
        active_users_LL = (LinearLayout) v.findViewById(R.id.active_users_LL);
        active_users_Progressbar_LL = (LinearLayout) v.findViewById(R.id.active_users_Progressbar_LL);

        total_travel_value_TV = (TextView) v.findViewById(R.id.total_travel_value_TV);
        product_liquidation_listview = (ListView) v.findViewById(R.id.product_liquidation_listview);
        product_liquidation_listview.setFocusable(false);

        // Opens ActivityDashboardChannelDetailsFragment for the tapped row. Items exist only after
        // loadChannelData has set the adapter, and by then activityDashboardChannelDTOS holds the
        // rows in adapter order, so position i selects the matching DTO. Any failure, such as a
        // detached activity, is printed and the tap does nothing.
        product_liquidation_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                try{

                    Fragment networkFragment = null;
                    Bundle bundle = null;
                    networkFragment = new ActivityDashboardChannelDetailsFragment();
                    bundle = new Bundle();

                    // Keep this key spelled exactly as it is; whatever reads these arguments must
                    // use the same string.
                    bundle.putSerializable("channel_deatils", activityDashboardChannelDTOS.get(i));
                    System.out.println("________activityDashboardChannelDTOS.get(i) : " + activityDashboardChannelDTOS.get(i));

                    networkFragment.setArguments(bundle);
                    // The transaction is built on the activity's fragment manager because it
                    // replaces this fragment in the activity's frame_container.
                    fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    // The back-stack entry lets the back button return to this dashboard. The tag
                    // comes from R.string.dashboard and the back-stack name from
                    // R.string.activity_dashboard.
                    fragmentTransaction.replace(R.id.frame_container, networkFragment, getString(R.string.dashboard)).addToBackStack(getString(R.string.activity_dashboard)).commit();


                }catch (Exception e){
                    e.printStackTrace();
                }


            }
        });


        try {

            // The role id defaults to "" when the preference has never been written.
            String roleid = PreferenceConnector.readString(activity, "roleid", "");
            // The literal text "null" is treated like a missing role, which covers a value that
            // was stored from a null.
            if (!"".equalsIgnoreCase(roleid) && !"null".equalsIgnoreCase(roleid)){
                // Only these two role ids show the active-user rows; every other non-blank role
                // hides them, as does a blank one.
                if (roleid.equalsIgnoreCase("3") || roleid.equalsIgnoreCase("5")){

                    active_users_LL.setVisibility(View.VISIBLE);
                    active_users_Progressbar_LL.setVisibility(View.VISIBLE);
                }else {

                    active_users_LL.setVisibility(View.GONE);
                    active_users_Progressbar_LL.setVisibility(View.GONE);
                }
            }else {

                active_users_LL.setVisibility(View.GONE);
                active_users_Progressbar_LL.setVisibility(View.GONE);

            }

        }catch (Exception e){
            e.printStackTrace();
        }


        // The chart view lives in this fragment's own layout.
        mChart = (LineChart) v.findViewById(R.id.lineChart);
        // Selections on the chart are routed to onValueSelected and onNothingSelected below.
        mChart.setOnChartValueSelectedListener(this);

        mChart.setDrawGridBackground(false);

        // Online, the data loaders wait for jsonObjectResponse, so the chart setup below only
        // configures appearance and works on an empty chart. Offline, the same three loaders run
        // at once from whatever the database already holds.
        if (CommonMethods.isNetworkAvailable(getActivity()))
            hitService();
        else {
            // The calls follow the same order as the success callback, so both paths fill the
            // views the same way.
            loadDefaultData();
            setChartData();
            loadChannelData();
        }

        // Uses a line swatch in the legend, matching the single line data set.
        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        // This is the text the chart shows while it has no data, which is the online case until
        // the response arrives.
        mChart.setNoDataTextDescription("No data available");

        // enable touch gestures
        mChart.setTouchEnabled(true);

        // enable scaling and dragging
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        // Pins the left axis minimum at 0 instead of letting it follow the lowest distance.
        leftAxis.setAxisMinValue(0f);

        // limit lines are drawn behind data (and not on top)
        leftAxis.setDrawLimitLinesBehindData(true);

        // Only the left axis draws labels, so the distance scale appears once.
        mChart.getAxisRight().setEnabled(false);

        // An empty description removes the chart's default description text.
        mChart.setDescription("");

        // Plays a 2.5 second ease-in-out reveal along X. On the network path this runs before
        // setChartData has supplied any data.
        mChart.animateX(2500, Easing.EasingOption.EaseInOutQuart);

        // let the chart know it's data has changed
        mChart.invalidate();

        return v;
    }

    /**
     * Posts the dashboard request through the shared Volley queue. Passing this as the callback
     * means the reply arrives in jsonObjectResponse or errorResponse, each with the Dialog that
     * JsonRequest hands back.
     */
    public void hitService() {
        // The preference key for the token is itself a string resource; a missing token yields "",
        // which is still appended to the URL.
        String accessToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");

        // A missing user id reads as 0 and is sent as the text "0".
        String userid = String.valueOf(PreferenceConnector.readInteger(activity, "id", 0));
        System.out.println("+++++++ Activity Dashboard +++++++  : " + userid);
        // The company id is read as an int and turned into a string only for the JSON builder.
        int CompanyId = PreferenceConnector.readInteger(activity, "company_id", 0);
        System.out.println("+++++++ FavouritesJsonParser.CompanyId +++++++  : " +CompanyId );


        // The URL is the base address, then the dashboard path, then the raw access token, with
        // nothing in between. The loading text resource goes to JsonRequest along with the
        // request.
        VolleyInstance.getInstance(activity).addToRequestQueue(
                JsonRequest.getInstance().initiateRequest(
                        Request.Method.POST,
                        activity,
                        ActivityDashBoardJsonBuilder.activityDashBoardJsonBuilder(String.valueOf(CompanyId), userid),
                        this,
                        getResources().getString(R.string.common_url) + getResources().getString(R.string.activity_dashboard_url) + accessToken,
                        this.getResources().getString(R.string.loading_text)));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void jsonObjectResponse(JSONObject jsonObject, Dialog dialog) {

        // Dismisses the loading dialog first, so it does not stay on screen if a later step
        // throws.
        if (null != dialog) dialog.dismiss();
        // The parser's result, if any, is not used here; the loaders below take everything from
        // DAOs.
        ActivityDashBoardJsonParser.activityDashBoardParser(jsonObject);

        // Same order as the offline path in onCreateView. loadDefaultData also starts the bar
        // animation threads, so by the time the chart data is set those threads are already
        // running.
        loadDefaultData();
        setChartData();
        loadChannelData();

    }

    @Override
    public void errorResponse(VolleyError volleyError, Dialog dialog) {
        // The empty-state swap happens only when a dialog came back; without one, the user sees
        // only the toast.
        if (null != dialog) {
            dialog.dismiss();
            no_data_found.setVisibility(View.VISIBLE);
            product_liquidation_listview.setVisibility(View.GONE);
        }

        // The toast fires for every error, with or without a dialog.
        CommonMethods.displayErrorToast(volleyError, activity);

    }

    /**
     * Rebuilds the channel list from the database and gives it a fresh adapter on every call, so
     * repeated loads replace the rows rather than add to them.
     */
    public void loadChannelData(){

        // This reference is replaced on each call; the click listener reads whichever list this
        // call stored.
        activityDashboardChannelDTOS = ActivityDashboardChannelDAO.getInstance().getADashboardChannelData(DatabaseContext.getDBObject(1));

        try {

            // Clearing first keeps a second load from adding every row twice.
            activityDashboardChannelDTOArrayList.clear();

            // If the DAO returned null, size() throws, the catch prints it, and the adapter below
            // is still built on the now-empty list, so the list shows nothing.
            for (int i = 0 ;  i<activityDashboardChannelDTOS.size() ; i++) {


                ActivityDashboardChannelDTO activityDashboardChannelDTO = activityDashboardChannelDTOS.get(i);
                activityDashboardChannelDTO.getProductId();
                activityDashboardChannelDTO.getProductName();
                activityDashboardChannelDTO.getDealerCount();
                activityDashboardChannelDTO.getPlacement();
                activityDashboardChannelDTO.getLiquidation();
                activityDashboardChannelDTO.getStock();
                activityDashboardChannelDTO.getSeasonProgress();
                activityDashboardChannelDTO.getAdditional();

                activityDashboardChannelDTOArrayList.add(activityDashboardChannelDTO);
            }



        }catch (Exception e){
            e.printStackTrace();
        }

        // The adapter receives the field list itself, so any later change to that list reaches the
        // adapter only when it is told the data has changed; here a new adapter is made on each
        // call.
        ActivityDashboardChannelAdapter activityDashboardChannelAdapter = new ActivityDashboardChannelAdapter(activity, activityDashboardChannelDTOArrayList);

        product_liquidation_listview.setAdapter(activityDashboardChannelAdapter);
    }

    /**
     * Fills the activity rows in three stages: title placeholders, real counts and percentages,
     * and, for one company id, a sub-activity override of the plan rows. It then reads the
     * resulting percentage texts back to start both sets of bar animations. Everything after the
     * DAO reads sits in one outer try, so an exception in the middle skips every later step,
     * including the animations.
     */
    public void loadDefaultData(){

        //================Receiving Data START=========================
        ArrayList<DefaultTitlesDTO> defaultTitlesDTOArrayList = ActivityDashboardDefaultTitlesDAO.getInstance().getActivityDashboardDefaultTiles(DatabaseContext.getDBObject(1));

        // Dashboard rows, profile count, targets, plan targets and active users each come from
        // their own DAO against the same database object.
        ArrayList<ActivityDashBoardItemsDTO> activityDashBoardItemsDTOS = ActivityDashboardDashboardDAO.getInstance().getActivityDashboardDashboard(DatabaseContext.getDBObject(1));

        ActivityDashboardProfileCountDTO activityDashboardProfileCountDTO = ActivityDashboardProfileCountDAO.getInstance().getActivityDashboardProfileCount(DatabaseContext.getDBObject(1));

        try {

            // Stored in the field so the later sub-activity block can test it without a second
            // lookup.
            Loggedin_company_id = LoggedinCompanyIdDAO.getInstance().getCompanyIdsListForLoggedin(DatabaseContext.getDBObject(1));
            System.out.println("_______ Loggedin_company_id _____ : " + Loggedin_company_id);

            // The profile row is shown only for this one company id and only when the profile name
            // is neither blank nor the text "null"; otherwise it keeps its layout visibility.
            if ("210".equalsIgnoreCase(Loggedin_company_id)) {
                try {
                    // A null profile DTO throws here and is swallowed by the inner catch, so the
                    // rest of the method still runs.
                    if (!"".equalsIgnoreCase(activityDashboardProfileCountDTO.getProfile()) && !"null".equalsIgnoreCase(activityDashboardProfileCountDTO.getProfile())) {
                        profile_layout.setVisibility(View.VISIBLE);
                        System.out.println("_______ activityDashboardProfileCountDTO.getProfile() _____ : " +activityDashboardProfileCountDTO.getProfile());
                        profile_text_TV.setText(activityDashboardProfileCountDTO.getProfile());
                        profile_value_TV.setText(activityDashboardProfileCountDTO.getProfile_count());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }catch (Exception e){

            e.printStackTrace();
        }
        // A null target DTO does not fail here; it fails later, when a dashboard row asks it for a
        // target. That throw lands in the outer catch and stops the remaining rows and both
        // animations.
        ActivityDashboardTargetDTO activityDashboardTargetDTO = ActivityDashboardTargetValuesDAO.getInstance().getActivityDashboardTargetValues(DatabaseContext.getDBObject(1));

        // Supplies the plan targets and, further down, the active-user percentage text.
        ActivityDashboardPlansTargetDTO activityDashboardPlansTargetDTO =  ActivityDashboardPlansTargetValuesDAO.getInstance().getActivityDashboardPlansTargetValues(DatabaseContext.getDBObject(1));

        // Only the first element of this list is used, as the active-user value for its bar.
        ArrayList<String> activeuserList = ActivityDashboardActiveUsersDAO.getInstance().getActivityDashboardActiveusers(DatabaseContext.getDBObject(1));
        ActivityDashBoardItemsDTO activityDashboardActiveuserDTO = new ActivityDashBoardItemsDTO();
        Double aDouble = 0.0;
        // An empty list or non-numeric text leaves aDouble at 0.0, so the active-user bar stays at
        // 0.
        try {
             aDouble = Double.parseDouble(activeuserList.get(0));
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        // Rounds up to a whole step for the bar, so 42.1 becomes 43 and 42.0 stays 42.
        int valueveticleAPBar = (int)Math.ceil(aDouble);

        try {
            // Each configured title gets its name and "0" / "0%" placeholders, so an activity with
            // no data still shows a row with zero values.
            for (int i = 0; i < defaultTitlesDTOArrayList.size(); i++) {


                DefaultTitlesDTO defaultTitlesDTO = defaultTitlesDTOArrayList.get(i);


                // Keys that match no case are ignored. A null key makes the switch throw, which
                // the outer catch takes, skipping everything after it in the method.
                switch (defaultTitlesDTO.getKeyValue()) {
                    case "FARM_AND_HOME_VISIT":

                        try {
                            // A name that is blank or the text "null" leaves the row untouched, so
                            // its layout stays hidden or shown as defined in XML.
                            if (!"".equalsIgnoreCase(defaultTitlesDTO.getActivityName()) && !"null".equalsIgnoreCase(defaultTitlesDTO.getActivityName())) {
                                farmer_visit_layout.setVisibility(View.VISIBLE);
                                farmervisit_text_TV.setText(defaultTitlesDTO.getActivityName());
                                plans_farmervisit_name_TV.setText(defaultTitlesDTO.getActivityName());
                                farmervisit_value_TV.setText("0");
                                farmervisit_score_performance_TV.setText("0%");
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        break;

                    case "FARMER_GROUP_MEETING":
                        try {
                            if (!"".equalsIgnoreCase(defaultTitlesDTO.getActivityName()) && !"null".equalsIgnoreCase(defaultTitlesDTO.getActivityName())) {
                                group_meeting_layout.setVisibility(View.VISIBLE);
                                groupmeeting_text_TV.setText(defaultTitlesDTO.getActivityName());
                                plans_groupmeeting_text_TV.setText(defaultTitlesDTO.getActivityName());
                                groupmeeting_value_TV.setText("0");
                                groupmeeting_score_performance_TV.setText("0%");
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        break;
                    case "MASS_CAMPAIGN":
                        try {
                            if (!"".equalsIgnoreCase(defaultTitlesDTO.getActivityName()) && !"null".equalsIgnoreCase(defaultTitlesDTO.getActivityName())) {
                                masscampaign_layout.setVisibility(View.VISIBLE);
                                masscampaign_text_TV.setText(defaultTitlesDTO.getActivityName());
                                plans_masscampaign_text_TV.setText(defaultTitlesDTO.getActivityName());
                                masscampaign_value_TV.setText("0");
                                masscampaign_score_performance_TV.setText("0%");
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        break;
                    case "DEMONSTRATIONS":
                        try {
                            if (!"".equalsIgnoreCase(defaultTitlesDTO.getActivityName()) && !"null".equalsIgnoreCase(defaultTitlesDTO.getActivityName())) {
                                demonstration_layout.setVisibility(View.VISIBLE);
                                demmonstration_text_TV.setText(defaultTitlesDTO.getActivityName());
                                plans_demonstartions_text_TV.setText(defaultTitlesDTO.getActivityName());
                                demonstration_value_TV.setText("0");
                                demonstration_score_performance_TV.setText("0%");
                            }else {
                                // Demonstrations is the only case that actively hides its section
                                // when the name is blank; the others just skip the update.
                                demonstration_layout.setVisibility(View.GONE);
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        break;

                    case "PARTNER_VISIT":
                        try {
                            if (!"".equalsIgnoreCase(defaultTitlesDTO.getActivityName()) && !"null".equalsIgnoreCase(defaultTitlesDTO.getActivityName())) {
                                partner_visit_layout.setVisibility(View.VISIBLE);
                                jaanifarmrecord_text_TV.setText(defaultTitlesDTO.getActivityName());
                                jaanifarmrecord_value_TV.setText("0");
                                jaanifarmrecord_score_performance_TV.setText("0%");
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        break;

                }
            }


            // With no dashboard rows the values stay at the zero placeholders. Otherwise the else
            // branch overwrites them with real counts and percentages.
            if (activityDashBoardItemsDTOS.size() == 0) {

                for (int i = 0; i < defaultTitlesDTOArrayList.size(); i++) {


                    DefaultTitlesDTO defaultTitlesDTO = defaultTitlesDTOArrayList.get(i);


                    switch (defaultTitlesDTO.getKeyValue()) {
                        case "FARM_AND_HOME_VISIT":

                            try {
                                if (!"".equalsIgnoreCase(defaultTitlesDTO.getActivityName()) && !"null".equalsIgnoreCase(defaultTitlesDTO.getActivityName())) {
                                    farmer_visit_layout.setVisibility(View.VISIBLE);
                                    farmervisit_text_TV.setText(defaultTitlesDTO.getActivityName());
                                    plans_farmervisit_name_TV.setText(defaultTitlesDTO.getActivityName());
                                    farmervisit_value_TV.setText("0");
                                    farmervisit_score_performance_TV.setText("0%");

                                }

                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            break;

                        case "FARMER_GROUP_MEETING":
                            try {
                                if (!"".equalsIgnoreCase(defaultTitlesDTO.getActivityName()) && !"null".equalsIgnoreCase(defaultTitlesDTO.getActivityName())) {
                                    group_meeting_layout.setVisibility(View.VISIBLE);
                                    groupmeeting_text_TV.setText(defaultTitlesDTO.getActivityName());
                                    plans_groupmeeting_text_TV.setText(defaultTitlesDTO.getActivityName());
                                    groupmeeting_value_TV.setText("0");
                                    groupmeeting_score_performance_TV.setText("0%");
                                }

                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            break;
                        case "MASS_CAMPAIGN":
                            try {
                                if (!"".equalsIgnoreCase(defaultTitlesDTO.getActivityName()) && !"null".equalsIgnoreCase(defaultTitlesDTO.getActivityName())) {
                                    masscampaign_layout.setVisibility(View.VISIBLE);
                                    masscampaign_text_TV.setText(defaultTitlesDTO.getActivityName());
                                    plans_masscampaign_text_TV.setText(defaultTitlesDTO.getActivityName());
                                    masscampaign_value_TV.setText("0");
                                    masscampaign_score_performance_TV.setText("0%");
                                }

                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            break;
                        case "DEMONSTRATIONS":
                            try {
                                if (!"".equalsIgnoreCase(defaultTitlesDTO.getActivityName()) && !"null".equalsIgnoreCase(defaultTitlesDTO.getActivityName())) {
                                    demonstration_layout.setVisibility(View.VISIBLE);
                                    demmonstration_text_TV.setText(defaultTitlesDTO.getActivityName());
                                    plans_demonstartions_text_TV.setText(defaultTitlesDTO.getActivityName());
                                    demonstration_value_TV.setText("0");
                                    demonstration_score_performance_TV.setText("0%");
                                }

                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            break;

                        case "PARTNER_VISIT":
                            try {
                                if (!"".equalsIgnoreCase(defaultTitlesDTO.getActivityName()) && !"null".equalsIgnoreCase(defaultTitlesDTO.getActivityName())) {
                                    partner_visit_layout.setVisibility(View.VISIBLE);
                                    jaanifarmrecord_text_TV.setText(defaultTitlesDTO.getActivityName());
                                    jaanifarmrecord_value_TV.setText("0");
                                    jaanifarmrecord_score_performance_TV.setText("0%");
                                }

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            }else {

            // For each row, the reach percentage uses the activity target and the plan percentage
            // uses the plan target. If two rows share a key, the later one wins.
            for (int i = 0; i < activityDashBoardItemsDTOS.size(); i++) {

                ActivityDashBoardItemsDTO activityDashBoardItemsDTO = activityDashBoardItemsDTOS.get(i);


                // This pass does no blank check and changes no visibility, so a section hidden by
                // the title pass stays hidden even after it gets values.
                switch (activityDashBoardItemsDTO.getKeyValue()) {
                    case "FARM_AND_HOME_VISIT":
                        farmervisit_text_TV.setText(activityDashBoardItemsDTO.getActivityName());
                        plans_farmervisit_name_TV.setText(activityDashBoardItemsDTO.getActivityName());
                        farmervisit_value_TV.setText(activityDashBoardItemsDTO.getFarmerReach());
                        farmerVisitPlans_TV.setText(activityDashBoardItemsDTO.getPlans());

                        // Example: a reach of "45" against a target of "60" gives ceil(45)*100/60
                        // = 75, so the text shows "75%" and its bar later counts to 75.
                        farmervisit_score_performance_TV.setText(calculatePercentage(activityDashBoardItemsDTO.getFarmerReach(), activityDashboardTargetDTO.getFarmer_visit_target()));
                        // The plan percentage goes into farmervisit_TV, which the plans map reads
                        // back below.
                        farmervisit_TV.setText(calculatePercentage(activityDashBoardItemsDTO.getPlans(),activityDashboardPlansTargetDTO.getFarmer_visit_plans_target()));

                        break;

                    case "FARMER_GROUP_MEETING":
                        groupmeeting_text_TV.setText(activityDashBoardItemsDTO.getActivityName());
                        plans_groupmeeting_text_TV.setText(activityDashBoardItemsDTO.getActivityName());
                        groupmeeting_value_TV.setText(activityDashBoardItemsDTO.getFarmerReach());
                        groupMeetingPlan_TV.setText(activityDashBoardItemsDTO.getPlans());

                        groupmeeting_score_performance_TV.setText(calculatePercentage(activityDashBoardItemsDTO.getFarmerReach(), activityDashboardTargetDTO.getGroup_meeting_target()));
                        groupmeeting_TV.setText(calculatePercentage(activityDashBoardItemsDTO.getPlans(), activityDashboardPlansTargetDTO.getGroup_meeting_plans_target()));

                        break;
                    case "MASS_CAMPAIGN":

                        masscampaign_text_TV.setText(activityDashBoardItemsDTO.getActivityName());
                        plans_masscampaign_text_TV.setText(activityDashBoardItemsDTO.getActivityName());
                        masscampaign_value_TV.setText(activityDashBoardItemsDTO.getFarmerReach());
                        massCampaignPlan_TV.setText(activityDashBoardItemsDTO.getPlans());

                        masscampaign_score_performance_TV.setText(calculatePercentage(activityDashBoardItemsDTO.getFarmerReach(), activityDashboardTargetDTO.getMass_campaign_target()));
                        masscampaign_TV.setText(calculatePercentage(activityDashBoardItemsDTO.getPlans(), activityDashboardPlansTargetDTO.getMass_campaign_plans_target()));

                        break;
                    case "DEMONSTRATIONS":
                        demmonstration_text_TV.setText(activityDashBoardItemsDTO.getActivityName());
                        plans_demonstartions_text_TV.setText(activityDashBoardItemsDTO.getActivityName());
                        demonstration_value_TV.setText(activityDashBoardItemsDTO.getFarmerReach());
                        demonstrationPlan_TV.setText(activityDashBoardItemsDTO.getPlans());

                        demonstration_score_performance_TV.setText(calculatePercentage(activityDashBoardItemsDTO.getFarmerReach(), activityDashboardTargetDTO.getDemonstartion_target()));
                        demonstration_TV.setText(calculatePercentage(activityDashBoardItemsDTO.getPlans(), activityDashboardPlansTargetDTO.getDemonstartion_plans_target()));
                        break;

                    // Partner visits have a reach row only; there is no plan text or plan bar for
                    // them.
                    case "PARTNER_VISIT":
                        jaanifarmrecord_text_TV.setText(activityDashBoardItemsDTO.getActivityName());
                        jaanifarmrecord_value_TV.setText(activityDashBoardItemsDTO.getFarmerReach());

                        jaanifarmrecord_score_performance_TV.setText(calculatePercentage(activityDashBoardItemsDTO.getFarmerReach(), activityDashboardTargetDTO.getPartner_visit_target()));
                        break;

                }

            }
        }

            // For this company id, the plan rows show sub-activities, and each percentage uses the
            // target stored on that sub-activity row rather than the plan target DTO.
            if ("210".equalsIgnoreCase(Loggedin_company_id)) {

                try {
                    // A null list throws at size() and the catch skips the override, leaving the
                    // plan rows as the dashboard rows left them.
                    ArrayList<ActivityDashboardProfileSubActivityDTO> activityDashboardProfileSubActivityDTOS = ActivityDashboardProfileSubActivityDAO.getInstance().getActivityDashboardProfileSubActivity(DatabaseContext.getDBObject(1));
                    System.out.println("_____activityDashboardProfileSubActivityDTOS.size : "+activityDashboardProfileSubActivityDTOS.size());
                    ActivityDashboardProfileSubActivityDTO activityDashboardProfileSubActivityDTO = new ActivityDashboardProfileSubActivityDTO();

                    // Only indexes 0 to 3 have cases; a fifth or later row is logged and ignored.
                    // With fewer than four rows, the remaining plan rows keep their earlier
                    // values.
                    for(int i=0;i<activityDashboardProfileSubActivityDTOS.size();i++){

                        activityDashboardProfileSubActivityDTO = activityDashboardProfileSubActivityDTOS.get(i);
                        System.out.println("______activityDashboardProfileSubActivityDTO.getSub_activity_name : "+activityDashboardProfileSubActivityDTO.getSub_activity_name());

                        // the first four sub activities replace the plan rows in order
                        switch (i) {

                            case 0:
                                plans_farmervisit_name_TV.setText(activityDashboardProfileSubActivityDTO.getSub_activity_name());
                                farmerVisitPlans_TV.setText(activityDashboardProfileSubActivityDTO.getCount_subactivity());
                                farmervisit_TV.setText(calculatePercentage(activityDashboardProfileSubActivityDTO.getCount_subactivity(),activityDashboardProfileSubActivityDTO.getTarget()));
                                break;
                            case 1:
                                plans_groupmeeting_text_TV.setText(activityDashboardProfileSubActivityDTO.getSub_activity_name());
                                groupMeetingPlan_TV.setText(activityDashboardProfileSubActivityDTO.getCount_subactivity());
                                groupmeeting_TV.setText(calculatePercentage(activityDashboardProfileSubActivityDTO.getCount_subactivity(),activityDashboardProfileSubActivityDTO.getTarget()));
                                break;
                            case 2:
                                plans_masscampaign_text_TV.setText(activityDashboardProfileSubActivityDTO.getSub_activity_name());
                                massCampaignPlan_TV.setText(activityDashboardProfileSubActivityDTO.getCount_subactivity());
                                masscampaign_TV.setText(calculatePercentage(activityDashboardProfileSubActivityDTO.getCount_subactivity(),activityDashboardProfileSubActivityDTO.getTarget()));
                                break;
                            case 3:
                                plans_demonstartions_text_TV.setText(activityDashboardProfileSubActivityDTO.getSub_activity_name());
                                demonstrationPlan_TV.setText(activityDashboardProfileSubActivityDTO.getCount_subactivity());
                                demonstration_TV.setText(calculatePercentage(activityDashboardProfileSubActivityDTO.getCount_subactivity(),activityDashboardProfileSubActivityDTO.getTarget()));
                                break;
                        }

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }


        // The active-user label text comes from the plan target DTO, while the active-user bar is
        // driven separately by valueveticleAPBar.
        activeUsersPlans_TV.setText(String.format(activityDashboardPlansTargetDTO.getActive_user_percentage()));
        //=== Plans Progress Bar Code START ===
        Map<String, String> plansMap = new HashMap<String, String>();
        // The active-user target is already a whole number, so its bar always gets a parseable
        // value.
        plansMap.put("ActiveUsers", String.valueOf(valueveticleAPBar));
        // Each value is read back from the view after every setText above has run, with the "%"
        // removed: "75%" becomes "75". This step must stay after all the text updates. A view
        // whose text was never set keeps its layout text, and if that is not a number, its bar
        // does not move.
        plansMap.put("farmer_and_home_visit", farmervisit_TV.getText().toString().replace("%",""));
        plansMap.put("farmer_group_meeting", groupmeeting_TV.getText().toString().replace("%",""));
        plansMap.put("mass_campaign", masscampaign_TV.getText().toString().replace("%",""));
        plansMap.put("demonstrations", demonstration_TV.getText().toString().replace("%",""));
        // Starts the five plan-side animation threads; the method returns at once.
        plansProgressbarRun(plansMap);
        //=== Plans Progress Bar Code END ===

        //=== Performance Progress Bar Code START ===
        Map<String, String> scoreMap = new HashMap<String, String>();
        // The keys must match the names progressBarRun looks up; a key it cannot find leaves that
        // bar still.
        scoreMap.put("farmer_and_home_visit", farmervisit_score_performance_TV.getText().toString().replace("%",""));
        scoreMap.put("farmer_group_meeting", groupmeeting_score_performance_TV.getText().toString().replace("%",""));
        scoreMap.put("mass_campaign", masscampaign_score_performance_TV.getText().toString().replace("%",""));
        scoreMap.put("demonstrations", demonstration_score_performance_TV.getText().toString().replace("%",""));
        // Partner visits feed only this performance map, because that activity has no plan bar.
        scoreMap.put("jaani_farm_record", jaanifarmrecord_score_performance_TV.getText().toString().replace("%",""));
        progressBarRun(scoreMap);
        //=== Performance Progress Bar Code END ===

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Computes ceil(value) * 100 / target in integer arithmetic and returns it with a "%" suffix.
     */
    public String calculatePercentage(String value, String target){

        String valueToShow="0";

        try{
            // The (int) cast applies to the ceil result before the multiply, and the division
            // truncates. "7.2" of "20" gives 8*100/20 = 40, and 1 of "3" gives 33. A target of "0"
            // throws ArithmeticException, and a target like "7.5" fails Integer.parseInt. There is
            // no upper cap: 30 of 20 gives 150.
            int atvleftdistancevert = (int) Math.ceil(Float.parseFloat(value)) * 100 / Integer.parseInt(target);

            if (atvleftdistancevert < 10)
                valueToShow = String.valueOf(atvleftdistancevert);
            else
                valueToShow = String.valueOf(atvleftdistancevert);
            // The suffix is added only on success, so a failure returns the bare text "0". Callers
            // strip "%" anyway, so both forms read back as 0.
            valueToShow=valueToShow+"%";
        }catch(Exception e){
            e.printStackTrace();
        }


        return valueToShow;
    }

    //Performance ProgressBar Method START
    public void progressBarRun(Map<String, String> scoreMap){

        // Starts one thread per performance bar. Each thread raises its counter by 1, posts a view
        // update to the shared Handler and sleeps 75 ms, so a target of 40 takes about 3 seconds.
        // Every thread reads the same captured map.
        final Map<String, String> progressBarMap = scoreMap;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The target is parsed again on every pass. Text such as "" or "12.5" throws
                    // NumberFormatException into the outer catch, which ends that thread without
                    // moving its bar.
                    while (farmervisit_progressBarStatus < Integer.parseInt(progressBarMap.get("farmer_and_home_visit").toString())) {
                        farmervisit_progressBarStatus += 1;
                        // Update the progress bar
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // This runs on the Handler's thread and reads the counter when
                                    // it runs, not when it was posted, so some intermediate values
                                    // can be skipped. The bar becomes visible only if the loop ran
                                    // at least once, so a target of 0 leaves it at its layout
                                    // visibility.
                                    farmervisit_progressBar.setVisibility(View.VISIBLE);
                                    farmervisit_progressBar.setProgress(farmervisit_progressBarStatus);
                                    // SRC_IN replaces the drawable's colour with the tint and is
                                    // applied again on every step. If the fragment has detached by
                                    // then, getResources throws and the catch drops that one step.
                                    farmervisit_progressBar.getProgressDrawable()
                                            .setColorFilter(getResources().getColor(R.color.approved_bg), PorterDuff.Mode.SRC_IN);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        try {
                            // The 75 ms pause sets the pace of the count.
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
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (groupmeeting_progressBarStatus < Integer.parseInt(progressBarMap.get("farmer_group_meeting").toString())) {
                        groupmeeting_progressBarStatus += 1;
                        // Update the progress bar
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    groupmeeting_progressBar.setVisibility(View.VISIBLE);
                                    groupmeeting_progressBar.setProgress(groupmeeting_progressBarStatus);
                                    groupmeeting_progressBar.getProgressDrawable()
                                            .setColorFilter(getResources().getColor(R.color.approved_bg), PorterDuff.Mode.SRC_IN);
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
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (masscampaign_progressBarStatus < Integer.parseInt(progressBarMap.get("mass_campaign").toString())) {
                        masscampaign_progressBarStatus += 1;
                        // Update the progress bar
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    masscampaign_progressBar.setVisibility(View.VISIBLE);
                                    masscampaign_progressBar.setProgress(masscampaign_progressBarStatus);
                                    masscampaign_progressBar.getProgressDrawable()
                                            .setColorFilter(getResources().getColor(R.color.approved_bg), PorterDuff.Mode.SRC_IN);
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
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (demonstration_progressBarStatus < Integer.parseInt(progressBarMap.get("demonstrations").toString())) {
                        demonstration_progressBarStatus += 1;
                        // Update the progress bar
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    demonstration_progressBar.setVisibility(View.VISIBLE);
                                    demonstration_progressBar.setProgress(demonstration_progressBarStatus);
                                    // The demonstration performance bar uses its own colour
                                    // resource, unlike the other four, which share approved_bg.
                                    demonstration_progressBar.getProgressDrawable()
                                            .setColorFilter(getResources().getColor(R.color.activity_name_colour), PorterDuff.Mode.SRC_IN);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        try {
                            // Just to display the progress slowly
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
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (jaanifarmrecord_progressBarStatus < Integer.parseInt(progressBarMap.get("jaani_farm_record").toString())) {
                        jaanifarmrecord_progressBarStatus += 1;
                        // Update the progress bar
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    jaanifarmrecord_progressBar.setVisibility(View.VISIBLE);
                                    jaanifarmrecord_progressBar.setProgress(jaanifarmrecord_progressBarStatus);
                                    jaanifarmrecord_progressBar.getProgressDrawable()
                                            .setColorFilter(getResources().getColor(R.color.approved_bg), PorterDuff.Mode.SRC_IN);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        try {
                            // Just to display the progress slowly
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
     * Same stepping scheme as progressBarRun, for the active-user bar and the four plan bars. The
     * active-user step also writes the percentage label.
     */
    public void plansProgressbarRun(Map<String, String> plansMap){

        final Map<String, String> plansProgressBarMap = plansMap;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The key names here must match those put into plansMap in loadDefaultData.
                    while (activeusers_progressBarStatus < Integer.parseInt(plansProgressBarMap.get("ActiveUsers").toString())) {
                        activeusers_progressBarStatus += 1;
                        // Update the progress bar and display the current value in text view
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    activeusers_progressBar.setVisibility(View.VISIBLE);
                                    // Each step writes the final target value, not the current
                                    // count, so the label jumps to its end value on the first step
                                    // while the bar keeps counting.
                                    activeusers_TV.setText(String.valueOf(plansProgressBarMap.get("ActiveUsers")+"%"));
                                    activeusers_progressBar.setProgress(activeusers_progressBarStatus);
                                    activeusers_progressBar.getProgressDrawable()
                                            .setColorFilter(getResources().getColor(R.color.activeusers_color), PorterDuff.Mode.SRC_IN);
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
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reads the plan percentage that loadDefaultData copied from farmervisit_TV,
                    // or from the first sub-activity row when that override ran.
                    while (farmervisit_plans_progressBarStatus < Integer.parseInt(plansProgressBarMap.get("farmer_and_home_visit").toString())) {
                        farmervisit_plans_progressBarStatus += 1;
                        // Update the progress bar
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    farmervisit_plans_progressBar.setVisibility(View.VISIBLE);
                                    farmervisit_plans_progressBar.setProgress(farmervisit_plans_progressBarStatus);
                                    farmervisit_plans_progressBar.getProgressDrawable()
                                            .setColorFilter(getResources().getColor(R.color.farmer_visit_performance_color), PorterDuff.Mode.SRC_IN);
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
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (groupmeeting_plans_progressBarStatus < Integer.parseInt(plansProgressBarMap.get("farmer_group_meeting").toString())) {
                        groupmeeting_plans_progressBarStatus += 1;
                        // Update the progress bar
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    groupmeeting_plans_progressBar.setVisibility(View.VISIBLE);
                                    groupmeeting_plans_progressBar.setProgress(groupmeeting_plans_progressBarStatus);
                                    groupmeeting_plans_progressBar.getProgressDrawable()
                                            .setColorFilter(getResources().getColor(R.color.group_meeting_performance_color), PorterDuff.Mode.SRC_IN);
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
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (masscampaign_plans_progressBarStatus < Integer.parseInt(plansProgressBarMap.get("mass_campaign").toString())) {
                        masscampaign_plans_progressBarStatus += 1;
                        // Update the progress bar
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    masscampaign_plans_progressBar.setVisibility(View.VISIBLE);
                                    masscampaign_plans_progressBar.setProgress(masscampaign_plans_progressBarStatus);
                                    masscampaign_plans_progressBar.getProgressDrawable()
                                            .setColorFilter(getResources().getColor(R.color.mass_campaign_performance_color), PorterDuff.Mode.SRC_IN);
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
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (demonstration_plans_progressBarStatus < Integer.parseInt(plansProgressBarMap.get("demonstrations").toString())) {
                        demonstration_plans_progressBarStatus += 1;
                        // Update the progress bar
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    demonstration_plans_progressBar.setVisibility(View.VISIBLE);
                                    demonstration_plans_progressBar.setProgress(demonstration_plans_progressBarStatus);
                                    demonstration_plans_progressBar.getProgressDrawable()
                                            .setColorFilter(getResources().getColor(R.color.black_color), PorterDuff.Mode.SRC_IN);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        try {
                            // Just to display the progress slowly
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
     * Returns one label per travel row, in list order, so label i belongs to entry i; a null list
     * gives no labels.
     */
    private ArrayList<String> setXAxisValues(ArrayList<DashBoardTravelDTO> activityDashboardTravelDTOList1) {
        ArrayList<String> xvalue = new ArrayList<>();
        if(activityDashboardTravelDTOList1 != null) {
            for (int i = 0; i < activityDashboardTravelDTOList1.size(); i++) {
                xvalue.add(activityDashboardTravelDTOList1.get(i).getTraveldate());
            }
        }
        return xvalue;
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();



        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each parsed distance becomes an Entry at index i. A row that fails to parse is skipped but
     * its index is not reused, so later points stay aligned with their date labels. Distances "5",
     * "x", "8" give entries (5, 0) and (8, 2) under three labels.
     */
    private ArrayList<Entry> setYAxisValues(ArrayList<DashBoardTravelDTO> activityTravelListDTO) {
        ArrayList<Entry> yValue = new ArrayList<>();
        if(activityTravelListDTO != null) {
            for (int i = 0; i < activityTravelListDTO.size(); i++) {
                DashBoardTravelDTO activityDashboardTravelDTO = activityTravelListDTO.get(i);
                try {

                    float k = Float.parseFloat(activityDashboardTravelDTO.getTravelDistance());
                    yValue.add(new Entry(k, i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return yValue;
    }

    /**
     * Sums the distances from one DAO list into the total text, then plots a second list as the
     * single line data set, replacing any data the chart had before.
     */
    private void setChartData() {
        ArrayList<String> xValue = new ArrayList<>();
        ArrayList<Entry> yValue = new ArrayList<>();

        ArrayList<DashBoardTravelDTO> activityDashboardTravelDTOList1;
        ArrayList<DashBoardTravelDTO> activityDashboardTravelDTOList2;

        activityDashboardTravelDTOList1 = ActivityDashboardTravelDAO.getInstance().getActivityDashboardTravel(DatabaseContext.getDBObject(1));
        activityDashboardTravelDTOList2 = ActivityDashboardTravelDAO.getInstance().totalDistance(DatabaseContext.getDBObject(1));

        // The total comes from totalDistance, not from the plotted rows, so the text and the line
        // can cover different data.
        Double totalDisttance = 0.0d;

        for (int j=0;j<activityDashboardTravelDTOList2.size();j++){
            DashBoardTravelDTO activityDashboardTravelDTO = new DashBoardTravelDTO();

             activityDashboardTravelDTO = activityDashboardTravelDTOList2.get(j);

            try {
                // Blank or "null" distances add zero. Any other text that fails to parse is
                // printed and skipped, and the sum keeps its previous value.
                if (!activityDashboardTravelDTO.getTravelDistance().equalsIgnoreCase("") && !activityDashboardTravelDTO.getTravelDistance().equalsIgnoreCase("null")) {
                    totalDisttance = Double.parseDouble(activityDashboardTravelDTO.getTravelDistance()) + totalDisttance;

                }else {
                    totalDisttance = Double.parseDouble("000") + totalDisttance;

                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }


        // Prints at most two fraction digits with no grouping and no trailing zeros: 10.5 + 2.25
        // gives "12.75 kms", and 7.0 gives "7 kms".
        DecimalFormat df = new DecimalFormat("##.##");
        String dx = df.format(totalDisttance);
        total_travel_value_TV.setText(dx +" kms");

        // Both axis lists come from the same travel list, so their lengths and indexes match.
        xValue = setXAxisValues(activityDashboardTravelDTOList1);
        yValue = setYAxisValues(activityDashboardTravelDTOList1);




        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(yValue, "Travel Data");
        // A fill alpha of 110 out of 255 draws the area under the line partly transparent.
        set1.setFillAlpha(110);
        set1.setFillColor(getResources().getColor(R.color.menu_active_colour));
        set1.setColor(getResources().getColor(R.color.menu_active_colour));
        set1.setCircleColor(getResources().getColor(R.color.colorPrimaryDark));
        // setColors replaces the single line colour set just above with the library template's
        // colour list.
        set1.setColors(ColorTemplate.JOYFUL_COLORS);
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setDrawCircleHole(true);
        set1.setValueTextSize(5f);
        set1.setDrawFilled(true);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // LineData pairs the date labels with the entries by index.
        dataSets.add(set1); // add the datasets

        // create a data object with the datasets
        LineData data = new LineData(xValue, dataSets);

        // set data
        mChart.setData(data);

    }

    /**
     * Logs the selected entry together with the chart's visible index range and value bounds; it
     * changes no state.
     */
    @Override
    public void onValueSelected(final Entry e, int dataSetIndex, Highlight h) {

        Log.i("Entry selected", e.toString());
        Log.i("LOWHIGH", "low: " + mChart.getLowestVisibleXIndex() + ", high: " + mChart.getHighestVisibleXIndex());

        Log.i("MIN MAX", "xmin: " + mChart.getXChartMin() + ", xmax: " + mChart.getXChartMax() + ", ymin: " + mChart.getYChartMin() + ", ymax: " + mChart.getYChartMax());
    }

    /**
     * Only logs when a selection is cleared.
     */
    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
