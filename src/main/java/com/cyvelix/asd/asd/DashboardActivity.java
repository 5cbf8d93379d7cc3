/*
 * Builds the main screen: a header, a footer, a left drawer menu and a frame that holds one
 * fragment at a time. It also runs a quiz dialog fed from questions stored in the local database.
 * onCreate sets up the views and, when the network is up, posts a question request. Every request
 * made here sends its reply back to jsonObjectResponse, which routes it by key: "questions"
 * refreshes the stored quiz and opens the dialog, "dashboard_status" stores dashboard visibility
 * and rebuilds the views, and "cards" parses card data for offline use. A drawer pick is recorded
 * in onItemClick and acted on only once onDrawerClosed fires. Back presses are decided by the
 * names on the fragment back stack, and leaving the screen takes two presses within two seconds.
 */
package com.cyvelix.asd.asd;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.DrawerMenuItemAdapter;
import com.cyvelix.asd.dao.DashboardsVisibilitiesDAO;
import com.cyvelix.asd.dao.FeedsCompanyIdsDAO;
import com.cyvelix.asd.dao.LoggedinCompanyIdDAO;
import com.cyvelix.asd.dao.PendingCardDAO;
import com.cyvelix.asd.dao.QuestionsAlertDAO.TimelineQuestionsAnswersDAO;
import com.cyvelix.asd.dao.QuestionsAlertDAO.TimelineQuestionsDAO;
import com.cyvelix.asd.dao.StartStopDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CardDto;
import com.cyvelix.asd.dto.DashboardsStatusDTO;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.QuestionsAlertDTO.QuestionsAnswersDTO;
import com.cyvelix.asd.dto.QuestionsAlertDTO.QuestionsDTO;
import com.cyvelix.asd.dto.ServiceDetailsDTO;
import com.cyvelix.asd.dto.StartStopDto;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.fragments.ActivityDashboardFragment;
import com.cyvelix.asd.fragments.CompletedCardsFragment;
import com.cyvelix.asd.fragments.CornSeedDashboardFragment;
import com.cyvelix.asd.fragments.DashboardViewPagerFragment;
import com.cyvelix.asd.fragments.MyBroadcastReceiver;
import com.cyvelix.asd.fragments.ProfileFragment;
import com.cyvelix.asd.fragments.SettingsFragment;
import com.cyvelix.asd.fragments.TimelineFragment;
import com.cyvelix.asd.fragments.TravelFragment;
import com.cyvelix.asd.jsonbuilders.DashBoardJsonBuilder;
import com.cyvelix.asd.jsonbuilders.HistoryJsonBuilder;
import com.cyvelix.asd.jsonbuilders.QuizJsonBuilder;
import com.cyvelix.asd.jsonparsers.DashBoardJsonParser;
import com.cyvelix.asd.jsonparsers.TimelineQuestionsParser;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.FavouritesManager;
import com.cyvelix.asd.utils.Footer;
import com.cyvelix.asd.utils.Header;
import com.cyvelix.asd.utils.ImagesSyncServiceRequestUtil;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.JsonResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * This Dashboard Activity consists  of
 * --Left nav menu with  the menu items
 * --View pager with Pending  and map  items.
 */
public class DashboardActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, JsonResponse{
    /*Object for Fragment Manager to handle the fragments*/
    private FragmentManager fragmentManager;
    /*object for FragmentTransaction to initiate the transaction of fragments*/
    private FragmentTransaction fragmentTransaction;
    private ListView leftDrawerMenu;
    /*object for drawerLayout*/
    private DrawerLayout drawerLayout;
    /*object for DrawerMenuAdapter extended by BaseAdapter class for displaying the Left Nav Items*/
    private DrawerMenuItemAdapter drawerMenuAdapter;
    /*object for ActionBarDrawerToggle*/
    private ActionBarDrawerToggle drawerToggle;
    /*Object for RelativeLayout to place the list view for the drawer*/
    private RelativeLayout leftDrawerRL;
    /*Object for imageButton to open the left menu*/
    private ImageButton menuBT;
    /*Object for imageButton  to get the Image for the MapIcon*/
    private ImageButton mapIB;
    /*Object for framelayout to place the fragments*/
    private FrameLayout frameLayout;
    /**
     * Placeholder frame shown in place of frameLayout from the moment a drawer item is tapped
     * until onDrawerClosed has swapped in the chosen fragment.
     */
    private FrameLayout dummyFrame;
    /**
     * Only dismissed, by the yesBT and NoBT branches of onClick.
     */
    private Dialog dialog;
    /*name of the Shared preferences*/
    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * Static, so it outlives this instance. It holds the time in milliseconds of the last back
     * press that showed the exit toast and starts at 0, so the first such press always shows the
     * toast.
     */
    private static long back_pressed;/*variable for back button click*/
    /**
     * Set in onItemClick and cleared after each drawer close. A close that follows no item tap,
     * such as the menu button or a swipe, therefore switches no fragment.
     */
    private boolean isOnItemClicked;
    private RelativeLayout pendingRL;
    private RelativeLayout buildRL;
    private TextView headerTitle;
    /*Object for Arraylist of String which consists of the Menu items of the Left Nav*/
    private List<String> navMenuTitleList;
    /*object for voice recognition with integer constant*/
    public static final int VOICE_RECOGNITION_REQUEST_CODE = 1234;

    /**
     * Created in QuestionsAlert as a non-cancelable dialog, so it closes only through ok_BTN or
     * no_quiz_ok_BTN.
     */
    AlertDialog quizDialog;
    /*Object for TextView to display the username and the quiz texts*/
    TextView user_name_TV, question_TV, ques_number_TV, score_TV, hint_text_TV, error_msg_TV;
    Button submit_BTN;
    String feeds_company_id, Loggedin_company_id, Designation_id, Knowledge_Module;
    ImageView hint_icon;
    Typeface font;
    LinearLayout radiobuttons_layout, summary_layout, score_layout, add_ques_layout_summary, Questions_layout, Welcome_layout, no_quiz_LL;
    FloatingActionButton proceed_fab;
    TextView ok_BTN, no_quiz_ok_BTN;
    SharedPreferences sharedpreferences, pref;
    RadioGroup rg;
    RadioButton rb, rb_selected;
    boolean Submit_btn = false;
    /**
     * Reset to false in QuestionsAlert and set true by quizSubmitAPIcall as soon as a request is
     * queued. ok_BTN uses it to decide whether to retry and whether to clear the stored quiz.
     */
    boolean quizSent = false;
    public static int Company_id;
    public static boolean quiz_popup;
    int input_company_id;
    /**
     * This list and the next five are filled in one loop in the proceed handler, in database
     * order, so index i names the same question in every list.
     */
    ArrayList<String> quesArrList = new ArrayList<>();
    ArrayList<String> ques_id_ArrList = new ArrayList<>();
    ArrayList<String> quiz_set_id_ArrList = new ArrayList<>();
    ArrayList<String> quiz_category_id_ArrList = new ArrayList<>();
    ArrayList<String> quiz_module_id_ArrList = new ArrayList<>();
    ArrayList<String> ques_hint_ArrList = new ArrayList<>();
    ArrayList<String> ques_correct_answer_ArrList = new ArrayList<>();
    /**
     * One entry per answered question, appended in question order as Next is pressed. The summary
     * reads it by question index, so it must hold one entry per question by the time the last one
     * is answered.
     */
    ArrayList<String> answers_ArrList = new ArrayList<>();
    /**
     * Answer ids, kept in step with answers_ArrList and resolved through selectedAnswerId.
     */
    ArrayList<String> selected_answers_id_ArrList = new ArrayList<>();
    ArrayList<String> ques_answers_ArrList = new ArrayList<>();
    ArrayList<String> ques_answers_id_ArrList = new ArrayList<>();

    /**
     * Working copies of the current question's answer texts and ids. They are rebuilt for each
     * question and used to create the radio buttons.
     */
    ArrayList<String> ques_answers_indivitual_ArrList = new ArrayList<>();
    ArrayList<String> ques_answers_id_indivitual_ArrList = new ArrayList<>();
    ArrayList<QuestionsDTO> questionsDTOS = new ArrayList<>();
    ArrayList<QuestionsAnswersDTO> questionsAnswersDTOS = new ArrayList<>();
    ArrayList<QuestionsAnswersDTO> selected_answer_id_DTOS = new ArrayList<>();
    /**
     * Zero-based index of the question on screen. next_BTN advances it and hint_icon uses it to
     * choose the hint.
     */
    int quesNumber = 0;
    String Question_id = "";
    QuestionsDTO questionsDTO = new QuestionsDTO();
    QuestionsAnswersDTO questionsAnswersDTO = new QuestionsAnswersDTO();
    /**
     * Becomes true once a radio button is checked for the current question. next_BTN refuses to
     * move on while it is false and sets it back to false when it advances.
     */
    boolean validation_bool = false;
    /**
     * Raised by one for each correct answer while the summary is built. It is sent with the
     * submission and shown as the score over the question count.
     */
    int TotalScore = 0;
    /**
     * Holds "1" or "0" for each question, in summary order, and is sent alongside TotalScore.
     */
    ArrayList<String> indivitual_score_ArrayList = new ArrayList<>();
    /*Set the  menu  icons assigned to each menu name*/
    private final int[] menuIcons = {R.drawable.profile_slide_menu,
            R.drawable.history_slide_menu,
            R.drawable.catageory_slide_menu,
            R.drawable.travel_slide_menu,
            R.drawable.settings_slide_menu,

    };

    /**
     * Four icons in the same order as the four base titles of arrayList1.
     */
    private final int[] menuIcons1 = {R.drawable.profile_slide_menu,
            R.drawable.history_slide_menu,
            R.drawable.travel_slide_menu,
            R.drawable.settings_slide_menu

    };
    /**
     * Paired with arrayList2 when roleid is not "4". Its order (profile, history, category,
     * settings, dashboard) lines up by index with My Profile, History, Timeline, Settings and an
     * optional Dashboard.
     */
    private final int[] menuIcons2 = {R.drawable.profile_slide_menu,
            R.drawable.history_slide_menu,
            R.drawable.catageory_slide_menu,
            R.drawable.settings_slide_menu,
            R.drawable.dashboard_icon_xml
    };

    /**
     * Paired with arrayList1 when roleid is "4". Its order lines up by index with My Profile,
     * History, Travel, Settings and an optional Dashboard.
     */
    private final int[] menuIcons3 = {R.drawable.profile_slide_menu,
            R.drawable.history_slide_menu,
            R.drawable.travel_slide_menu,
            R.drawable.settings_slide_menu,
            R.drawable.dashboard_icon_xml
    };
    /*Integer variable to display the selected position of the Left Nav*/
    private int position = -1;
    /**
     * Holds the last visibility row read in registerViews. jsonObjectResponse writes into this
     * same object. The drawer title lists and cases 4 and 5 of onDrawerClosed read its two
     * visibility flags.
     */
    DashboardsStatusDTO dashboardsStatusDTO = new DashboardsStatusDTO();
    ArrayList<DashboardsStatusDTO> dashboardsStatusDTOArrayList = new ArrayList<>();
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    /**
     * arrayList1 and arrayList2 hold the drawer titles and are cleared on each registerViews call.
     * menuTitles1 and menuTitles2 are later pointed at these same list objects.
     */
    ArrayList<String> arrayList = new ArrayList<>();
    ArrayList<String> arrayList1 = new ArrayList<>();
    ArrayList<String> arrayList2 = new ArrayList<>();
    ArrayList<String> arrayList3 = new ArrayList<>();
    private final Handler handler = new Handler();
    ArrayList<String> menuTitles = new ArrayList<>();
    ArrayList<String> menuTitles2 = new ArrayList<>();
    ArrayList<String> menuTitles3 = new ArrayList<>();
    ArrayList<String> menuTitles1 = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Extras can carry "toastSting", which is shown as a toast only when
        // CommonMethods.stringValidation accepts it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("toastSting")) {
                String message = bundle.getString("toastSting");
                if (CommonMethods.stringValidation(message)) {
                    CommonMethods.getToastMessage(DashboardActivity.this, message);
                }

            }
            if (bundle.containsKey("serviceHitStatus")) {
                bundle.getBoolean("serviceHitStatus");
            }

        }
        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);

        // Passing null rather than savedInstanceState makes registerViews take its first-launch
        // branch on every onCreate, so the dashboard view pager is always added.
        registerViews(null, true);

        try {
            // registerViews has already set the title through setViewPagerFragment. This sets it
            // again, and any failure is only logged.
            headerTitle.setText(getString(R.string.dashboard));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Calendar c = Calendar.getInstance();
        // The pattern dd/MM/yyyy with a trailing space is the same one ok_BTN uses when it stores
        // quiz_submitted_date, so the two strings can match character for character. Here they are
        // only printed.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy ");
        String currentDate = df.format(c.getTime());
        System.out.println("__________currentDate, null); ___ : " + currentDate);

        String quizSubmittedDate = PreferenceConnector.readString(getApplicationContext(), "quiz_submitted_date", "");
        System.out.println("_______date_checking_quiz______ : " + quizSubmittedDate);

        String quiz_popup = PreferenceConnector.readString(DashboardActivity.this, "quiz_popup", "");
        System.out.println("____________quiz_popup____________ : " + quiz_popup);

        try {
            // The question request is posted only when a network is available.
            // hitService_Questions checks again itself.
            if (CommonMethods.isNetworkAvailable(DashboardActivity.this))
                hitService_Questions();
            CommonMethods.isNetworkAvailable(DashboardActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Posts the body built by HistoryJsonBuilder to common_url plus timeline_questions_url with
     * the access token appended. Passing this as the listener routes the reply to
     * jsonObjectResponse or errorResponse.
     */
    public void hitService_Questions() {
        if (CommonMethods.isNetworkAvailable(DashboardActivity.this)) {
            String accessToken = PreferenceConnector.readString(DashboardActivity.this, getResources().getString(R.string.access_token), "");
            System.out.println("_____TimeLine QUIZ REQUEST  _____ : " + HistoryJsonBuilder.timeLineRequestBuilder(DashboardActivity.this));
            // The stored access token defaults to an empty string and is glued straight onto the
            // URL. The loading text feeds the progress dialog that both callbacks dismiss.
            VolleyInstance.getInstance(this).addToRequestQueue(
                    JsonRequest.getInstance().initiateRequest(Request.Method.POST, this,
                            HistoryJsonBuilder.timeLineRequestBuilder(DashboardActivity.this), this, getResources().getString(R.string.common_url)
                                    + getResources().getString(R.string.timeline_questions_url) + accessToken,
                            getResources().getString(R.string.loading_text)));


        }
    }

    /* Enable the Broadcast receiver*/
    public void enableBroadcastReceiver() {

        // Switches the receiver component declared for MyBroadcastReceiver on at the package
        // level. The setting persists across restarts, and DONT_KILL_APP keeps the running process
        // alive through the change.
        ComponentName receiver = new ComponentName(this, MyBroadcastReceiver.class);
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        System.out.println("************-MainActivityOne Enabled broadcast receiver-**************");

    }

    /* Disable the Broadcast receiver*/
    public void disableBroadcastReceiver() {
        ComponentName receiver = new ComponentName(this, MyBroadcastReceiver.class);
        PackageManager pm = getPackageManager();
        // Same component switch as above, set to disabled.
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * @param appCompatActivity is the calling activity
     * @return this method returns an empty JSONOBJECT
     */
    public static JSONObject dashboardStatus(AppCompatActivity appCompatActivity) {
        // The activity argument is never read, and each call builds a new object.
        JSONObject jsonObject = new JSONObject();

        return jsonObject;
    }

    /**
     * This method is to register views  with it's respective id
     */
    public void registerViews(Bundle savedInstanceState, boolean serviceHitStatus) {
        // Called from onCreate and again from jsonObjectResponse when a dashboard_status reply
        // arrives. Each call finds the views again, rebuilds the drawer titles and adapter, and
        // creates a new drawer toggle.
        System.out.println("________registerViews_________ ");
        /*object creation for header*/
        header = (Header) findViewById(R.id.header);
        header.initHeader();//initilize the header

        /*object creation for footer*/
        footer = (Footer) findViewById(R.id.footer);
        footer.setVisibility(View.VISIBLE);
        footer.initfooter();
        /*initialization of drawer Layout with id*/
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        /*initialization of left drawer menu with id*/
        leftDrawerMenu = (ListView) findViewById(R.id.lv_drawer_menu);
        /*initialization of left navigation relative layout with id*/
        leftDrawerRL = (RelativeLayout) findViewById(R.id.leftNavigationRL);
        /*initialization of top title left menu with reg id*/
        user_name_TV = (TextView) findViewById(R.id.user_name_TV);
        /*initialization of top left menu with reg id*/
        menuBT = (ImageButton) findViewById(R.id.menuIB);
        /*initialization of relative layout with id*/
        RelativeLayout leftNavRL = (RelativeLayout) findViewById(R.id.leftNavigationRL);
        Button pendingBT, buildPlanBT;
        /*Pending cards Button*/
        pendingBT = (Button) findViewById(R.id.pendingBT);
        /*Initialize the mapView Button*/
        mapIB = (ImageButton) findViewById(R.id.mapIB);
        /*Initialize the built plan button*/
        buildPlanBT = (Button) findViewById(R.id.buildplanBT);
        /*++Initialize the headerTitle for the dashboard*/
        headerTitle = (TextView) findViewById(R.id.titleTV);
        /*++Initialize the header underline for the pending cards*/
        pendingRL = (RelativeLayout) findViewById(R.id.pendingRL);
        /*++Initialize the header underline for the built PLan*/
        buildRL = (RelativeLayout) findViewById(R.id.buildRL);
        // Clearing the title lists first keeps the second call, made after a dashboard_status
        // reply, from adding duplicate entries.
        menuTitles.clear();
        arrayList.clear();
        arrayList1.clear();
        arrayList2.clear();
        // Reads the stored dashboard visibility rows from database 1.
        dashboardsStatusDTOArrayList = DashboardsVisibilitiesDAO.getInstance().getDashboardStatus(DatabaseContext.getDBObject
                (1));

        // The loop leaves dashboardsStatusDTO holding the last row; with two rows it holds the
        // second. With no rows it keeps whatever object it already held.
        for (int i = 0; i < dashboardsStatusDTOArrayList.size(); i++) {
            dashboardsStatusDTO = dashboardsStatusDTOArrayList.get(i);



        }
        String username=PreferenceConnector.readString(this,"first_name","");
        user_name_TV.setText(username);
        // Both callers pass null, so this branch always runs. It sets map_button to true, clears
        // the title and pushes a new view pager entry named after the dashboard string, adding one
        // back stack entry per call.
        if (savedInstanceState == null) {
            PreferenceConnector.writeBoolean(this, getResources().getString(R.string.map_button), true);
            headerTitle.setText("");
            setViewPagerFragment(getResources().getString(R.string.dashboard), serviceHitStatus);
        }

        Designation_id = PreferenceConnector.readString(DashboardActivity.this, "designationid", "");
        input_company_id = PreferenceConnector.readInteger(DashboardActivity.this, "company_id", 0);

        try {

            // The roleid "4" list has Travel at index 2 and the other list has Timeline there.
            // Case 2 of onDrawerClosed reads roleid again to open the matching fragment.
            arrayList1.add("My Profile");
            arrayList1.add("History");
            arrayList1.add("Travel");
            arrayList1.add("Settings");
            menuTitles1 = arrayList1;

            arrayList2.add("My Profile");
            arrayList2.add("History");
            arrayList2.add("Timeline");
            arrayList2.add("Settings");
            menuTitles2 = arrayList2;
            // The dashboard entry (position 4 in onDrawerClosed) is listed when a dashboard is
            // enabled.
            if ("Enable".equalsIgnoreCase(dashboardsStatusDTO.getActivity_dahsboard_visibilty()) || "Enable".equalsIgnoreCase(dashboardsStatusDTO.getCornseed_dahsboard_visibilty())) {
                arrayList1.add("Dashboard");
                arrayList2.add("Dashboard");
            }
            /*creates the adapter object for drawer menu*/

            if (PreferenceConnector.readString(DashboardActivity.this, "roleid", "").equalsIgnoreCase("4")) {
                drawerMenuAdapter = new DrawerMenuItemAdapter(getApplicationContext(), arrayList1, menuIcons3);
            } else {
                drawerMenuAdapter = new DrawerMenuItemAdapter(getApplicationContext(), arrayList2, menuIcons2);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }



        /*get Company id list for the feeds  from feeds  table*/
        feeds_company_id = FeedsCompanyIdsDAO.getInstance().getCompanyIdsListForFeeds(DatabaseContext.getDBObject(1));
        /*get Company id list for the loggedin user from Loggedincompany table*/
        Loggedin_company_id = LoggedinCompanyIdDAO.getInstance().getCompanyIdsListForLoggedin(DatabaseContext.getDBObject(1));
      /*Set the adapter for left navigation*/
        leftDrawerMenu.setAdapter(drawerMenuAdapter);
        // Taps on drawer rows go to onItemClick, which only records the choice; the fragment
        // changes after the drawer closes.
        leftDrawerMenu.setOnItemClickListener(this);
        /*initialize the framelayout*/
        frameLayout = (FrameLayout) findViewById(R.id.frame_container);
        dummyFrame = (FrameLayout) findViewById(R.id.frame_container1);
        // No toolbar is given, and the same app_name string serves as both the open and close
        // description.
        drawerToggle = new ActionBarDrawerToggle(DashboardActivity.this, drawerLayout,/*Overall Container*/
                null,/*android.widget.Toolbar*/
                R.string.app_name,/* open drawer description*/
                R.string.app_name) {/* close drawer description*/
            /*It is called when a drawer has settled in a
                 * completely closed state.*/
            @Override
            public void onDrawerClosed(View view) {

                // Asks the framework to rebuild the options menu now that the drawer state has
                // changed.
                invalidateOptionsMenu();

                /*to differ the screen rotation from drawer rotation*/
                Handler handler = new Handler();
                // Posting moves the fragment switch out of the close callback and into a later
                // pass of the main message loop.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //to differ the screen rotation from drawer rotation
                        if (isOnItemClicked) {
                            // position comes from onItemClick and indexes the title list in use: 0
                            // profile, 1 completed cards, 2 travel or timeline, 3 settings, and 4
                            // the dashboard when that entry was added.
                            switch (position) {
                                case 0:
                                    setFragment(0, ProfileFragment.class,
                                            getResources().getString(R.string.profile));
                                    break;
                                case 1:

                                    setFragment(1, CompletedCardsFragment.class,
                                            getResources().getString(R.string.completedCards));

                                    break;
                                case 2:

                                    try {
                                        if (PreferenceConnector.readString(DashboardActivity.this, "roleid", "").equalsIgnoreCase("4")) {

                                            setFragment(2, TravelFragment.class,
                                                    getResources().getString(R.string.travel));
                                        } else {
                                            setFragment(2, TimelineFragment.class,
                                                    getResources().getString(R.string.record));
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;

                                case 3:
                                    try {
                                        setFragment(3, SettingsFragment.class,
                                                getResources().getString(R.string.settings));

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 4:


                                    try {
                                        // The check ignores case. Activity "Enable" with corn seed
                                        // "Disable" opens the activity dashboard, and the reverse
                                        // opens the corn seed one. When both are "Enable", the
                                        // entry is listed but neither branch runs, and only the
                                        // frame swap below happens.
                                        if ("Enable".equalsIgnoreCase(dashboardsStatusDTO.getActivity_dahsboard_visibilty()) &&
                                                "Disable".equalsIgnoreCase(dashboardsStatusDTO.getCornseed_dahsboard_visibilty())) {
                                            setFragment(4, ActivityDashboardFragment.class,
                                                    getResources().getString(R.string.activity_dashboard));
                                        } else if ("Disable".equalsIgnoreCase(dashboardsStatusDTO.getActivity_dahsboard_visibilty()) &&
                                                "Enable".equalsIgnoreCase(dashboardsStatusDTO.getCornseed_dahsboard_visibilty())) {
                                            setFragment(4, CornSeedDashboardFragment.class,
                                                    getResources().getString(R.string.corn_seed_dashboard));
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 5:


                                    try {
                                        if ("Enable".equalsIgnoreCase(dashboardsStatusDTO.getActivity_dahsboard_visibilty()) &&
                                                "Disable".equalsIgnoreCase(dashboardsStatusDTO.getCornseed_dahsboard_visibilty())) {
                                            setFragment(5, ActivityDashboardFragment.class,
                                                    getResources().getString(R.string.activity_dashboard));
                                        } else if ("Disable".equalsIgnoreCase(dashboardsStatusDTO.getActivity_dahsboard_visibilty()) &&
                                                "Enable".equalsIgnoreCase(dashboardsStatusDTO.getCornseed_dahsboard_visibilty())) {
                                            setFragment(5, CornSeedDashboardFragment.class,
                                                    getResources().getString(R.string.corn_seed_dashboard));
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;

                            }

                            // Posted once more so the visibility swap is queued behind the work
                            // already posted for the fragment change. Until then dummyFrame stays
                            // visible.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    frameLayout.setVisibility(View.VISIBLE);
                                    dummyFrame.setVisibility(View.GONE);
                                }
                            });


                        }
                        // Cleared after every close, so only the first close that follows a tap
                        // acts on it.
                        isOnItemClicked = false;

                    }
                });
            }

            /* Called when a drawer has settled in a completely open state. */
            @Override
            public void onDrawerOpened(View drawerView) {

                invalidateOptionsMenu();
            }

        };

        // Registering the toggle is what sends drawer open and close events to the overrides
        // above.
        drawerLayout.setDrawerListener(drawerToggle); /*setting the toggle option to the drawer*/
        // leftNavRL is found by the same id as leftDrawerRL, so a tap on the drawer panel goes
        // through onClick's toggle branch.
        leftNavRL.setOnClickListener(this);
        menuBT.setOnClickListener(this);
        pendingBT.setOnClickListener(this);
        mapIB.setOnClickListener(this);
        buildPlanBT.setOnClickListener(this);

    }

    /*This method implements the service to sync the offline data*/
    public void hitSyncdbOfflineService() {
        // Builds a body from the offline file "offLineData_asd.dat" and posts it to the map
        // locations URL. A reply carrying "cards" is parsed in jsonObjectResponse back into a file
        // of the same name.
        if (CommonMethods.isNetworkAvailable(DashboardActivity.this)) {
            JSONObject jsonObject = DashBoardJsonBuilder.dateJsonBuilder(DashboardActivity.this, "offLineData_asd.dat");
            String accessToken = PreferenceConnector.readString(DashboardActivity.this, getResources().getString(R.string.access_token), "");
            VolleyInstance.getInstance(this).addToRequestQueue(
                    JsonRequest.getInstance().initiateRequest(Request.Method.POST, this,
                            jsonObject, this, getResources().getString(R.string.common_url)
                                    + getResources().getString(R.string.map_locations_url) + accessToken,
                            getResources().getString(R.string.loading_text)));


        }
    }

    /**
     * Returns true when any offline work is present: pending offline cards, a saved offline
     * history file, start and stop rows, or offline favourites. With empty lists, a null file
     * result and no favourites, it returns false.
     */
    private boolean checkOfflineData() {
        ArrayList<CardDto> pendingCardsList;
        ArrayList<StartStopDto> startStopDtoArrayList;
        ArrayList<HistoryCardsDto> offlineData;
        pendingCardsList = PendingCardDAO.getInstance().getOffLineList
                (DatabaseContext.getDBObject(1));

        offlineData = getOfflineData("offLineData_asd.dat");

        startStopDtoArrayList = StartStopDAO.getInstance().startStopDtoList
                (DatabaseContext.getDBObject(1));

        boolean isHavingOfflineFev = FavouritesManager.isHavingOfflineFev(DashboardActivity.this);

        // A non-null result from getOfflineData counts as offline data, regardless of how many
        // entries it holds.
        if (pendingCardsList.size() != 0 || offlineData != null ||
                startStopDtoArrayList.size() != 0 || isHavingOfflineFev) {
            return true;
        } else {
            return false;
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();


    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * @param position        is the position of  item on Left Nav
     * @param target_fragment is the fragment Class to implement the the fragment Transaction
     * @param Name            is the name passed to the fragment and used for the back stack
     */
    public void setFragment(int position, Class<? extends Fragment> target_fragment, String Name) {

        Fragment fragment;
        try {
            /*When the on Item is Clicked items are passed to the respective class */
            fragment = target_fragment.newInstance();
            Bundle args = new Bundle();
            // Name is stored both as the "fragment" argument and as the back stack name.
            // onBackPressed reads that name, and getLeftNavPostion maps it to a drawer row.
            args.putString("fragment", Name);
            fragment.setArguments(args);
            /*replacing  fragment to frame layout with respective reg id */
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            // The tag is the class's simple name. Every call adds a back stack entry, so each
            // drawer pick can be undone with back.
            fragmentTransaction.replace(R.id.frame_container, fragment, target_fragment.getSimpleName()).addToBackStack(Name).commit();
            drawerLayout.closeDrawer(leftDrawerRL);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*This method is implemented for onItemClick for  Left Titile Bar Menu  item to show the Fragment in corrsponding class of the fragment*/
    @Override
    public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
        // Hides the current fragment behind the placeholder until onDrawerClosed has swapped in
        // the new one.
        frameLayout.setVisibility(View.GONE);
        dummyFrame.setVisibility(View.VISIBLE);
        // Both tab underlines go back to the gradient, so neither tab looks selected while a
        // drawer screen is open.
        buildRL.setBackground(getResources().getDrawable(R.drawable.gradient_bg_new));
        pendingRL.setBackground(getResources().getDrawable(R.drawable.gradient_bg_new));
        isOnItemClicked = true;
        this.position = position;

        // Highlights the tapped row at once, before the fragment changes.
        drawerMenuAdapter.selectedItem = position;
        drawerMenuAdapter.notifyDataSetChanged();
        leftDrawerMenu.invalidateViews();
        Handler handler = new Handler();
        // Closing is posted so the click finishes first. The close then triggers onDrawerClosed,
        // which reads position and isOnItemClicked.
        handler.post(new Runnable() {
            @Override
            public void run() {
                drawerLayout.closeDrawer(leftDrawerRL);
            }
        });


    }

    /*implementation of onBackPressed method to manage the handler logic for overprass scenario*/
    @Override
    public void onBackPressed() {

        try {

         /*to back to the landing screen*/
            if (drawerLayout.isDrawerOpen(leftDrawerRL)) {
                drawerLayout.closeDrawer(leftDrawerRL);

			/*to back from the inner view works to the corresponding view*/
            } else if (fragmentManager.getBackStackEntryCount() >= 2) {
                fragmentManager = getSupportFragmentManager();
                // Looks at the entry below the top one. If it is the dashboard or the pending
                // cards view pager, the whole stack is popped and the map button's click handler
                // rebuilds the main view.
                if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 2).getName().equalsIgnoreCase(getString(R.string.dashboard)) ||
                        fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 2).getName()
                                .equalsIgnoreCase(getString(R.string.pending_cards))) {
                    // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE. With a null name it pops
                    // every entry on the stack.
                    fragmentManager.popBackStack(null, 1);
                    mapIB.performClick();
                } else {

                    // Example: with the entries Dashboard, then "Profile", then a Settings entry
                    // on top, the tag is "Profile". The title becomes "Profile", row 0 is
                    // highlighted, and super pops the Settings entry.
                    String tag = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 2).getName();
                    headerTitle.setText(tag);
                    int position = getLeftNavPostion(tag);
                    if (position >= 0) {
                        leftDrawerMenu.invalidateViews();
                        drawerMenuAdapter.selectedItem = position;
                        drawerMenuAdapter.notifyDataSetChanged();

                    }



                    super.onBackPressed();
                }
                /*to back from the landing screen logic*/
            } else if (headerTitle.getText().toString().equalsIgnoreCase(getString(R.string.pending))) {
                fragmentManager.popBackStack(null, 1);
                mapIB.performClick();
            } else if (back_pressed + 2000 > System.currentTimeMillis()) {
                super.onBackPressed();
                finish();
            } else {
                CommonMethods.getToastMessage(DashboardActivity.this, "Press once again to exit!");
                back_pressed = System.currentTimeMillis();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps a back stack name to a drawer index. Matching is exact and case-sensitive, and any
     * other name gives -1. The second switch shifts the last three: "Travel" gives 2, "Settings"
     * gives 3 and "Area Calculator" gives 6, while the others keep their number.
     */
    private int getLeftNavPostion(String tag) {
        int position = -1;
        // tag must be non-null, because a switch on a null String throws NullPointerException,
        // which onBackPressed's try would catch.
        switch (tag) {
            case "Profile":
                position = 0;
                break;
            case "CompletedCards":
                position = 1;
                break;

            case "performance":
                position = 2;
                break;

            case "Travel":
                position = 3;
                break;

            case "Settings":
                position = 4;
                break;

            case "Area Calculator":
                position = 5;
                break;

        }

        switch (position) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 6;
            default:
                return -1;

        }

    }


    @Override
    public void onClick(View view) {
        try {

            // The soft keyboard is hidden before any click is handled.
            CommonMethods.hideSoftKeyboard(DashboardActivity.this);
            switch (view.getId()) {

                case R.id.menuIB:
                case R.id.leftNavigationRL:
                    // isDrawerVisible is also true while the drawer is only partly slid out, so a
                    // tap during the slide closes it.
                    if (drawerLayout.isDrawerVisible(leftDrawerRL)) {
                        drawerLayout.closeDrawer(leftDrawerRL);
                    } else {
                        drawerLayout.openDrawer(leftDrawerRL);
                    }
                    break;

                case R.id.pendingBT:
                    // Setting -1 removes the drawer highlight. The pending_cards name given to the
                    // view pager is one of the two names onBackPressed treats as the base of the
                    // stack.
                    drawerMenuAdapter.selectedItem = -1;
                    drawerMenuAdapter.notifyDataSetChanged();
                    setViewPagerFragment(getResources().getString(R.string.pending_cards), false);
                    pendingRL.setBackgroundColor(getResources().getColor(R.color.ikea_yellow));
                    buildRL.setBackground(getResources().getDrawable(R.drawable.gradient_bg_new));

                    break;

                case R.id.mapIB:
                    drawerMenuAdapter.selectedItem = -1;
                    drawerMenuAdapter.notifyDataSetChanged();
                    /*drawer open and closes*/
                    try {
                        drawerLayout.closeDrawer(leftDrawerRL);
                        // LOCKED_CLOSED stops the user from swiping the drawer open. openDrawer
                        // from the menu button still opens it.
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        callDashboard("", false);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;

                case R.id.buildplanBT:
                    /*Build plan button*/


                    drawerMenuAdapter.selectedItem = -1;
                    drawerMenuAdapter.notifyDataSetChanged();
                    try {
                        drawerLayout.closeDrawer(leftDrawerRL);
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        /*stop here when the date check shows an error*/
                        if (CommonMethods.dateErrorDialog(DashboardActivity.this) != null) {
                            return;
                        }
                        Intent intent = new Intent(DashboardActivity.this,
                                FFBuildPlanActivity.class);
                        // The new screen starts and this activity finishes. The two background
                        // changes after the try still run on the finishing activity.
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    buildRL.setBackgroundColor(getResources().getColor(R.color.ikea_yellow));
                    pendingRL.setBackground(getResources().getDrawable(R.drawable.gradient_bg_new));

                    break;

                case R.id.yesBT:
                    dialog.dismiss();
                    finish();


                    break;
                case R.id.NoBT:
                    dialog.dismiss();
                    break;


                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds the quiz dialog, which is opened by jsonObjectResponse when at least one question is
     * stored. Proceed loads the questions, Next walks through them and then shows a summary,
     * Submit sends the answers, and OK closes the dialog and clears the stored quiz.
     */
    public void QuestionsAlert() {

        quizSent = false;
        // Loaded from the assets on each call and used for the radio button text.
        font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
//Your layout is inflated here
        View dialogView = getLayoutInflater().inflate(R.layout.questions_dialog, null);

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);


        Welcome_layout = (LinearLayout) dialogView.findViewById(R.id.Welcome_layout);
        Questions_layout = (LinearLayout) dialogView.findViewById(R.id.Questions_layout);
        no_quiz_LL = (LinearLayout) dialogView.findViewById(R.id.no_quiz_LL);
        radiobuttons_layout = (LinearLayout) dialogView.findViewById(R.id.radiobuttons_layout);
        summary_layout = (LinearLayout) dialogView.findViewById(R.id.summary_layout);
        score_layout = (LinearLayout) dialogView.findViewById(R.id.score_layout);
        add_ques_layout_summary = (LinearLayout) dialogView.findViewById(R.id.add_ques_layout_summary);
        proceed_fab = (FloatingActionButton) dialogView.findViewById(R.id.proceed_fab);
        question_TV = (TextView) dialogView.findViewById(R.id.question_TV);
        ques_number_TV = (TextView) dialogView.findViewById(R.id.ques_number_TV);
        submit_BTN = (Button) dialogView.findViewById(R.id.submit_BTN);
        hint_icon = (ImageView) dialogView.findViewById(R.id.hint_icon);
        error_msg_TV = (TextView) dialogView.findViewById(R.id.error_msg_TV);
        rg = (RadioGroup) dialogView.findViewById(R.id.radio_group_TV);
        Button next_BTN = (Button) dialogView.findViewById(R.id.next_BTN);
        score_TV = (TextView) dialogView.findViewById(R.id.score_TV);
        ok_BTN = (TextView) dialogView.findViewById(R.id.ok_BTN);
        no_quiz_ok_BTN = (TextView) dialogView.findViewById(R.id.no_quiz_ok_BTN);

        hint_text_TV = (TextView) dialogView.findViewById(R.id.hint_text_TV);
        dialogBuilder.setView(dialogView);
        // Back presses and taps outside the dialog do not close it.
        dialogBuilder.setCancelable(false);
        quizDialog = dialogBuilder.create();


        proceed_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads the questions back from database 1, where jsonObjectResponse has just
                // stored the parsed response.
                questionsDTOS = TimelineQuestionsDAO.getInstance().getQuestonsList(DatabaseContext.getDBObject(1));


                if (Questions_layout.getVisibility() == View.GONE) {
                    Questions_layout.setVisibility(View.VISIBLE);
                    no_quiz_LL.setVisibility(View.GONE);
                    Welcome_layout.setVisibility(View.GONE);
                }

                // These six lists are cleared before the loop refills them; the hint list is only
                // appended to.
                ques_id_ArrList.clear();
                quiz_set_id_ArrList.clear();
                quiz_category_id_ArrList.clear();
                quiz_module_id_ArrList.clear();
                quesArrList.clear();
                ques_correct_answer_ArrList.clear();

                for (int i = 0; i < questionsDTOS.size(); i++) {
                    questionsDTO = questionsDTOS.get(i);

                    quesArrList.add(questionsDTO.getQuestion());
                    ques_id_ArrList.add(questionsDTO.getId());
                    quiz_set_id_ArrList.add(questionsDTO.getQuiz_set_id());
                    quiz_category_id_ArrList.add(questionsDTO.getCategory_id());
                    quiz_module_id_ArrList.add(questionsDTO.getModule_id());
                    ques_hint_ArrList.add(questionsDTO.getHint());
                    ques_correct_answer_ArrList.add(questionsDTO.getCorrectanswer());
                    System.out.println("____________quesArrList in for____ : " + ques_id_ArrList.size());
                }


                try {
                    // With no stored questions, get(0) throws. The catch below logs it and the
                    // questions layout stays empty.
                    Question_id = ques_id_ArrList.get(0);

                    questionsAnswersDTOS = TimelineQuestionsAnswersDAO.getInstance().getQuestonsAnswersList(DatabaseContext.getDBObject
                            (1), Question_id);

                    System.out.println("____________questionsAnswersDTOS.size____ : " + questionsAnswersDTOS.size());

                    question_TV.setText(quesArrList.get(0));

                    // Shows the position over the total, for example "1/5" when five questions are
                    // stored.
                    ques_number_TV.setText("1" + "/" + quesArrList.size());

                    ques_answers_ArrList.clear();
                    ques_answers_id_ArrList.clear();

                    // Answer texts and ids are appended in the same order, so index j pairs a text
                    // with its id.
                    for (int j = 0; j < questionsAnswersDTOS.size(); j++) {
                        questionsAnswersDTO = questionsAnswersDTOS.get(j);

                        ques_answers_ArrList.add(questionsAnswersDTO.getValue());
                        ques_answers_id_ArrList.add(questionsAnswersDTO.getId());

                    }

                    System.out.println("____________ques_answers_ArrList.size____ : " + ques_answers_ArrList.size());


                    List<String> list = new ArrayList<String>();
                    ques_answers_indivitual_ArrList.clear();
                    ques_answers_id_indivitual_ArrList.clear();

                    for (int i = 0; i < ques_answers_ArrList.size(); i++) {

                        try {
                            ques_answers_indivitual_ArrList.add(ques_answers_ArrList.get(i));
                            ques_answers_id_indivitual_ArrList.add(ques_answers_id_ArrList.get(i));
                            list.add(ques_answers_indivitual_ArrList.get(i));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    for (int i = 0; i < list.size(); i++) {

                        // One radio button per answer. RadioGroup gives each added child a
                        // generated id, and onCheckedChanged receives that id.
                        rb = new RadioButton(getApplicationContext());
                        rb.setText(list.get(i));
                        rb.setTextColor(getResources().getColor(R.color.ikea_blue));
                        rb.setTypeface(font);
                        // The same colour is set for the enabled and disabled states, so the
                        // button tint never changes with state.
                        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_enabled}, //disabled
                                new int[]{android.R.attr.state_enabled} //enabled
                        }, new int[]{getResources().getColor(R.color.ikea_blue) //disabled
                                , getResources().getColor(R.color.ikea_blue) //enabled
                        });

                        rb.setButtonTintList(colorStateList);//set the color tint list

                        rb.invalidate(); //could not be necessary
                        rg.addView(rb);

                    }

                    // Remembers the checked button in rb_selected and sets validation_bool, which
                    // next_BTN requires. An id of -1 (no selection) or an unknown id leaves both
                    // unchanged.
                    rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            rb_selected = (RadioButton) group.findViewById(checkedId);
                            if (null != rb_selected && checkedId >= 0) {


                                rg.getCheckedRadioButtonId();

                                validation_bool = true;
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });


        hint_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hint_text_TV.setVisibility(View.VISIBLE);
                // The hint is looked up by quesNumber, so it depends on ques_hint_ArrList lining
                // up with the question order.
                hint_text_TV.setText(ques_hint_ArrList.get(quesNumber));
            }
        });

        submit_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the summary for the score view the first time Submit is tapped.
                if (score_layout.getVisibility() == View.GONE) {


                    score_layout.setVisibility(View.VISIBLE);
                    submit_BTN.setVisibility(View.GONE);
                    summary_layout.setVisibility(View.GONE);
                }


                quizSubmitAPIcall();


                // TotalScore was fixed when the summary was built. For example, 3 correct out of 5
                // questions shows "Your Total Score is : 3/5".
                score_TV.setText("Your Total Score is : " + TotalScore + "/" + ques_id_ArrList.size());
            }
        });

        no_quiz_ok_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quizDialog.dismiss();
            }
        });

        ok_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Retries the submission when no request has been queued yet, for example when the
                // network was down at Submit.
                if (!quizSent) {
                    quizSubmitAPIcall();
                }

                quizDialog.dismiss();

                // quizSent only shows that a request was queued, so this branch decides before any
                // server reply arrives. Without a queued request, the stored quiz is kept and the
                // date is not written.
                if (!quizSent) {
                    CommonMethods.getToastMessage(DashboardActivity.this, "Quiz not submitted, please check your network connection");
                    return;
                }

                //if successuflly quiz submitted
                CommonMethods.getToastMessage(DashboardActivity.this, "Successfully Submitted");


                // Removes the stored questions and answers so the same quiz is not offered again.
                TimelineQuestionsDAO.getInstance().deleteQuestionsList(DatabaseContext.getDBObject(1));
                TimelineQuestionsAnswersDAO.getInstance().deleteQuestionsAnswersList(DatabaseContext.getDBObject(1));

                Calendar c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy ");
                String currentDate = df.format(c.getTime());

                // Uses the same trailing-space date pattern that onCreate reads back.
                PreferenceConnector.writeString(getApplicationContext(), "quiz_submitted_date", currentDate);
                System.out.println("_________Ok BTN Current Date______ : " + currentDate);

                //clear the quiz popup flag
                PreferenceConnector.writeString(getApplicationContext(), "quiz_popup", "");

            }
        });


        next_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                error_msg_TV.setVisibility(View.GONE);

                // Nothing is checked for the current question: the error text is shown and nothing
                // else changes.
                if (validation_bool == true) {

                    // True on the last question. For example, with three questions this is when
                    // quesNumber is 2.
                    if (ques_id_ArrList.size() - 1 == quesNumber) {
                        // Here rb_selected is the button checked for the last question, so its
                        // text and id complete one entry per question.
                        answers_ArrList.add(String.valueOf(rb_selected.getText()));
                        System.out.println("___rb_selected.getText()in summary__ : " + rb_selected.getText());
                        // The answer id is looked up by the chosen text among this question's answers.
                        selected_answers_id_ArrList.add(selectedAnswerId(ques_id_ArrList.get(quesNumber),
                                String.valueOf(rb_selected.getText())));

                        for (int i = 0; i < answers_ArrList.size(); i++) {

                            System.out.println("_____ All theA Answers : " + answers_ArrList.get(i));
                        }

                        if (summary_layout.getVisibility() == View.GONE) {
                            summary_layout.setVisibility(View.VISIBLE);
                            Questions_layout.setVisibility(View.GONE);
                            Welcome_layout.setVisibility(View.GONE);
                        }

                        // For each question the block holds a 1 px white divider, the numbered
                        // question, the correct answer, the selected answer and a 40 by 40 icon.
                        int size = quesArrList.size();
                        System.out.println("_______quesArrList.size() : " + quesArrList.size());
                        LinearLayout l = new LinearLayout(DashboardActivity.this);
                        l.setOrientation(LinearLayout.VERTICAL);
                        TextView[] t = new TextView[size];
                        for (int i = 0; i < size; i++) {
                            View divider = null;
                            divider = new View(DashboardActivity.this);
                            divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1));
                            divider.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            l.addView(divider);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // The same params object with 10 px margins on every side is shared by
                            // the three text views of each question.
                            lp.setMargins(10, 10, 10, 10);
                            String str = quesArrList.get(i);
                            t[i] = new TextView(DashboardActivity.this);
                            t[i].setText((i + 1) + ". " + str);
                            t[i].setTypeface(robotoLightFont);
                            t[i].setTextColor(getResources().getColor(R.color.ikea_blue));
                            t[i].setLayoutParams(lp);
                            l.addView(t[i]);
                            TextView correct_answer = new TextView(DashboardActivity.this);
                            correct_answer.setText("Correct Answer : " + ques_correct_answer_ArrList.get(i));
                            correct_answer.setTypeface(robotoLightFont);
                            correct_answer.setTextColor(getResources().getColor(R.color.green_color));
                            correct_answer.setLayoutParams(lp);
                            l.addView(correct_answer);

                            TextView answer = new TextView(DashboardActivity.this);
                            // answers_ArrList.get(i) relies on one answer per question. Two come
                            // from earlier Next presses and the last from the branch above; with
                            // three questions that is three entries.
                            answer.setText("Selected Answer : " + answers_ArrList.get(i));
                            answer.setTypeface(robotoLightFont);
                            answer.setLayoutParams(lp);
                            l.addView(answer);

                            ImageView imageView = new ImageView(DashboardActivity.this);
                            imageView.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
                            imageView.setMaxHeight(10);
                            imageView.setMaxWidth(10);

                            // The comparison ignores case. For example, a stored correct answer of
                            // "Yes" and a selected "yes" score 1.
                            if (ques_correct_answer_ArrList.get(i).equalsIgnoreCase(answers_ArrList.get(i))) {
                                imageView.setImageDrawable(getResources().getDrawable(R.drawable.correct_answer));
                                answer.setTextColor(getResources().getColor(R.color.green_color));
                                TotalScore = TotalScore + 1;
                                indivitual_score_ArrayList.add("1");

                            } else {

                                imageView.setImageDrawable(getResources().getDrawable(R.drawable.wrong_answer));
                                answer.setTextColor(getResources().getColor(R.color.red_color));
                                TotalScore = TotalScore + 0;
                                indivitual_score_ArrayList.add("0");
                            }

                            l.addView(imageView);
                        }
                        // The new block is added to the summary layout below anything already in
                        // it.
                        summary_layout.addView(l);

                        if (submit_BTN.getVisibility() == View.GONE) {
                            submit_BTN.setVisibility(View.VISIBLE);
                        }

                        LoggedinCompanyIdDAO.getInstance().getCompanyIdsListForLoggedin(DatabaseContext.getDBObject(1));
                        String.valueOf(PreferenceConnector.readInteger(DashboardActivity.this, "id", 0));




                    } else {
                        // Moves to the next question: clears the selection flag, removes the old
                        // buttons, empties the answer text lists and increments quesNumber before
                        // loading the new question.
                        validation_bool = false;
                        rg.removeAllViews();
                        ques_answers_ArrList.clear();
                        ques_answers_indivitual_ArrList.clear();
                        quesNumber++;

                        System.out.println("____________quesNumber+1____ : " + quesNumber);

                        try {
                            hint_text_TV.setText("");
                            hint_text_TV.setVisibility(View.GONE);

                            // quesNumber is below the last index here, so the lookup stays in
                            // range.
                            questionsDTO = questionsDTOS.get(quesNumber);
                            question_TV.setText(quesArrList.get(quesNumber));
                            String Question_id = String.valueOf(ques_id_ArrList.get(quesNumber));
                            ques_number_TV.setText((quesNumber + 1) + "/" + quesArrList.size());

                            System.out.println("____________ques_id_ArrList.size____ : " + ques_id_ArrList.size());
                            // Loads the next question's answers by its id into the freshly cleared
                            // text list.
                            questionsAnswersDTOS = TimelineQuestionsAnswersDAO.getInstance().getQuestonsAnswersList(DatabaseContext.getDBObject
                                    (1), Question_id);

                            for (int j = 0; j < questionsAnswersDTOS.size(); j++) {
                                questionsAnswersDTO = questionsAnswersDTOS.get(j);

                                ques_answers_ArrList.add(questionsAnswersDTO.getValue());
                            }

                            List<String> list = new ArrayList<String>();


                            try {
                                for (int i = 0; i < ques_answers_ArrList.size(); i++) {

                                    try {

                                        ques_answers_indivitual_ArrList.add(ques_answers_ArrList.get(i));
                                        list.add(ques_answers_indivitual_ArrList.get(i));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                for (int i = 0; i < list.size(); i++) {

                                    rb = new RadioButton(getApplicationContext());
                                    rb.setText(list.get(i));
                                    rb.setTextColor(getResources().getColor(R.color.ikea_blue));
                                    rb.setTypeface(font);
                                    // Button tint lists need Lollipop (API 21) or later, so older
                                    // versions keep the default tint.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_enabled}, //disabled
                                                new int[]{android.R.attr.state_enabled} //enabled
                                        }, new int[]{getResources().getColor(R.color.ikea_blue) //disabled
                                                , getResources().getColor(R.color.ikea_blue) //enabled
                                        });

                                        rb.setButtonTintList(colorStateList);//set the color tint list

                                        rb.invalidate(); //could not be necessary
                                    }
                                    rg.addView(rb);

                                }
                                // Replaced for each question, with the same rule as the first
                                // question's listener.
                                rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                                        rb_selected = (RadioButton) group.findViewById(checkedId);
                                        if (null != rb_selected && checkedId >= 0) {


                                            validation_bool = true;
                                        }
                                    }
                                });


                                /*rb_selected still holds the answer of the previous question here*/
                                System.out.println("___rb_selected.getText()_ in Next Button _ : " + rb_selected.getText());
                                // quesNumber has already been incremented, so quesNumber - 1 is
                                // the question whose answer rb_selected holds.
                                selected_answers_id_ArrList.add(selectedAnswerId(ques_id_ArrList.get(quesNumber - 1),
                                        String.valueOf(rb_selected.getText())));


                                answers_ArrList.add(String.valueOf(rb_selected.getText()));


                                for (int i = 0; i < selected_answers_id_ArrList.size(); i++) {

                                    System.out.println("_____ All theA Answers  id : " + selected_answers_id_ArrList.get(i));

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                } else {
                    error_msg_TV.setVisibility(View.VISIBLE);

                }


            }
        });


        //display dialog
        quizDialog.show();

    }


    /**
     * Returns the id of the first answer to questionId whose text equals answerText exactly, case
     * included. If none matches, it falls back to a lookup by the answer text alone.
     */
    private String selectedAnswerId(String questionId, String answerText) {
        // Searching within the question first matters when two questions share an answer text such
        // as "Yes"; each then gets its own answer id.
        for (QuestionsAnswersDTO dto : TimelineQuestionsAnswersDAO.getInstance().getQuestonsAnswersList(DatabaseContext.getDBObject(1), questionId)) {
            if (answerText.equals(dto.getValue())) {
                return String.valueOf(dto.getId());
            }
        }
        return String.valueOf(TimelineQuestionsAnswersDAO.getInstance().geselected_answer_id(DatabaseContext.getDBObject(1), answerText));
    }

    public void setViewPagerFragment(String fragmentName, boolean serviceHitStatus) {
        Fragment fragment;
        try {
            // A new view pager fragment is created on each call. It receives the "fragment" name
            // and the serviceHitStatus flag as arguments.
            fragment = new DashboardViewPagerFragment();
            Bundle args = new Bundle();
            args.putString("fragment", fragmentName);
            args.putBoolean("serviceHitStatus", serviceHitStatus);
            fragment.setArguments(args);
            /*replacing  fragment to frame layout with respective reg id */
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            // fragmentName serves as both tag and back stack name, and onBackPressed compares it
            // against the dashboard and pending cards strings.
            fragmentTransaction.replace(R.id.frame_container, fragment, fragmentName).addToBackStack(fragmentName).commit();
            headerTitle.setText(fragmentName);
            drawerLayout.closeDrawer(leftDrawerRL);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Does nothing when the network is down, which leaves quizSent false. Otherwise it sends the
     * question ids, answer texts, answer ids, total and per-question scores, and the set, category
     * and module ids.
     */
    public void quizSubmitAPIcall() {

        if (CommonMethods.isNetworkAvailable(DashboardActivity.this)) {
            String accessToken = PreferenceConnector.readString(DashboardActivity.this, getResources().getString(R.string.access_token), "");

            String Loggedin_company_id = LoggedinCompanyIdDAO.getInstance().getCompanyIdsListForLoggedin(DatabaseContext.getDBObject(1));
            // The user id is read as an integer preference, defaulting to 0, and sent as a string.
            String user_id = String.valueOf(PreferenceConnector.readInteger(DashboardActivity.this, "id", 0));
            System.out.println("*********** Quiz Request ********* : " + QuizJsonBuilder.quiz_ques_ans_JsonBuilder(Loggedin_company_id, user_id, ques_id_ArrList,
                    answers_ArrList, selected_answers_id_ArrList, TotalScore, indivitual_score_ArrayList, quiz_set_id_ArrList, quiz_category_id_ArrList, quiz_module_id_ArrList));
            VolleyInstance.getInstance(DashboardActivity.this).addToRequestQueue(
                    JsonRequest.getInstance().initiateRequest(Request.Method.POST, DashboardActivity.this,
                            QuizJsonBuilder.quiz_ques_ans_JsonBuilder(Loggedin_company_id, user_id, ques_id_ArrList, answers_ArrList,
                                    selected_answers_id_ArrList, TotalScore, indivitual_score_ArrayList, quiz_set_id_ArrList, quiz_category_id_ArrList, quiz_module_id_ArrList),
                            DashboardActivity.this, getResources().getString(R.string.common_url)
                                    + getResources().getString(R.string.timeline_questions_submit_url) + accessToken,
                            getResources().getString(R.string.loading_text)));
            // Set right after queuing, before any reply. A failed request still leaves it true.
            quizSent = true;


        }
    }

    /**
     * @param jsonObject is the response Object to get from volley
     *                   method which extends from the interfaces.JSON Response to handle the Response Object
     */
    @Override
    public void jsonObjectResponse(JSONObject jsonObject, Dialog dialog) {

        try {

            // A local list that collects only the newly received status row before it is stored.
            ArrayList<DashboardsStatusDTO> dashboardsStatusDTOArrayList = new ArrayList<>();


            String object = String.valueOf(jsonObject);

            // A second parse of the same content. The dashboard_status lookup below reads from it.
            JSONObject jsonObject1 = new JSONObject(object);

            // The stored questions are replaced with this response before they are counted. The
            // dialog itself reloads the list only when proceed is tapped, after this method has
            // returned.
            if (jsonObject.has("questions")) {


            try {
                // Old questions and answers are removed before the parser runs. The count read
                // back below decides whether the dialog opens.
                TimelineQuestionsDAO.getInstance().deleteQuestionsList(DatabaseContext.getDBObject(1));
                TimelineQuestionsAnswersDAO.getInstance().deleteQuestionsAnswersList(DatabaseContext.getDBObject(1));
                TimelineQuestionsParser.questionsDTO(jsonObject);

                if (CommonMethods.isNetworkAvailable(DashboardActivity.this)) {

                    questionsDTOS = TimelineQuestionsDAO.getInstance().getQuestonsList(DatabaseContext.getDBObject(1));
                    System.out.println("____TimelinequestionsDTOS.size()  Activity____ : " + questionsDTOS.size());


                    PreferenceConnector.readBoolean(getApplicationContext(), "Quiz_Enable", true);


                    // The dialog opens only when at least one question was read back; with none,
                    // nothing is shown.
                    if (questionsDTOS.size() != 0 && questionsDTOS.size() >= 1) {

                        QuestionsAlert();


                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            }

            // Runs after the questions block, so a reply that carries both "questions" and
            // "dashboard_status" is handled by both.
            if (jsonObject.has("dashboard_status")) {

                JSONObject object2 = jsonObject1.getJSONObject("dashboard_status");

                /*User details*/
                String company_id = object2.getString("company_id");
                String activity_dashboard_status = object2.getString("activity_dashboard_status");
                String cornseed_dashboard_status = object2.getString("cornseed_dashboard_status");

                dashboardsStatusDTO.setLogin_company_id(company_id);
                dashboardsStatusDTO.setActivity_dahsboard_visibilty(activity_dashboard_status);
                dashboardsStatusDTO.setCornseed_dahsboard_visibilty(cornseed_dashboard_status);

                dashboardsStatusDTOArrayList.add(dashboardsStatusDTO);

                // The stored rows are replaced with this single row.
                DashboardsVisibilitiesDAO.getInstance().deleteDashboardStatusRecords(DatabaseContext.getDBObject
                        (1));
                DashboardsVisibilitiesDAO.getInstance().insertRecordsDashboardStatus(DatabaseContext.getDBObject
                        (1), dashboardsStatusDTOArrayList);
                // Rebuilds the drawer from the stored row and pushes another dashboard view pager
                // entry. The title is then set to the dashboard string.
                registerViews(null, true);
                headerTitle.setText(getString(R.string.dashboard));


            } else if (jsonObject.has("cards")) {
                /*Parse DashBoard response json and store in cardDTO array list*/

                ArrayList<ServiceDetailsDTO> serviceDetailsDTOs = DashBoardJsonParser.dashboardResponseParser(jsonObject, DashboardActivity.this,/*String--->responseObject--->file name for Offline*/"offLineData_asd.dat");

                /*
                 * Image sync service to hit for the images based on service Details
                 * array list
                 */
                if (serviceDetailsDTOs != null
                        && serviceDetailsDTOs.size() > 0) {

                    // Image syncing starts only when at least one service detail was parsed.
                    new ImagesSyncServiceRequestUtil().imageServiceRequest(serviceDetailsDTOs, DashboardActivity.this);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }

            } else if (!jsonObject.has("questions")) {
                // Every request of this activity replies into this callback, including the quiz
                // submission and the offline sync. Any reply with none of dashboard_status, cards
                // or questions ends here and clears the stored questions and answers before parsing.
                TimelineQuestionsDAO.getInstance().deleteQuestionsList(DatabaseContext.getDBObject(1));
                TimelineQuestionsAnswersDAO.getInstance().deleteQuestionsAnswersList(DatabaseContext.getDBObject(1));
                TimelineQuestionsParser.questionsDTO(jsonObject);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        /*Disimiss the progress dialog */
        if (dialog != null) {
            // Runs after every branch and also after a caught exception, so the progress dialog
            // opened for the request is dismissed.
            dialog.dismiss();
        }

    }


    /**
     * @param volleyError is error from volley call
     *                    Method to dismiss progress dialog
     */
    @Override
    public void errorResponse(VolleyError volleyError, Dialog dialog) {
        /*Dismiss the progress dialog*/
        if (dialog != null) {
            // The progress dialog is dismissed before the error toast is shown.
            dialog.dismiss();
        }

        /*Display error toast*/
        CommonMethods.displayErrorToast(volleyError, DashboardActivity.this);

    }
}
