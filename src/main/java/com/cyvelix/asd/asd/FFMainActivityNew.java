/*
 * Runs the main field-work screen: bottom navigation, a card list chosen by the stored
 * "seed_prod_status" value, and start/stop buttons that record the workday. A start or stop tap
 * checks the date and the location permission, then requests a location. onLocationReceived builds
 * a StartStopDto that is posted or, offline, saved to the local start/stop table. Every Volley
 * reply (offline sync, OTP steps, start/stop, quiz) returns through jsonObjectResponse, which acts
 * on the reply's "function" value and keys and may open the OTP dialog or the quiz dialog; both
 * dialogs keep their progress in activity fields. Preference keys such as start_status, orderId
 * and startTime carry the workday across restarts.
 */
package com.cyvelix.asd.asd;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.hbb20.CountryCodePicker;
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
import com.cyvelix.asd.enums.DashboardButtonEnum;
import com.cyvelix.asd.fragments.FFPendingCardsFragment;
import com.cyvelix.asd.fragments.FullscreenDialogFragment;
import com.cyvelix.asd.fragments.SeedProduction_CardsFragment;
import com.cyvelix.asd.jsonbuilders.DashBoardJsonBuilder;
import com.cyvelix.asd.jsonbuilders.QuizJsonBuilder;
import com.cyvelix.asd.jsonparsers.DashBoardJsonParser;
import com.cyvelix.asd.jsonparsers.SettingsJsonParser;
import com.cyvelix.asd.jsonparsers.TimelineQuestionsParser;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.FavouritesManager;
import com.cyvelix.asd.utils.ImagesSyncServiceRequestUtil;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.utils.SMSReceiver;
import com.cyvelix.asd.utils.customdialogutils.CustomDialog;
import com.cyvelix.asd.utils.locationutils.IOnLocationChangeListener;
import com.cyvelix.asd.utils.locationutils.LocationResponder;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.JsonResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECEIVE_BOOT_COMPLETED;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class FFMainActivityNew extends BaseActivity implements View.OnClickListener, IOnLocationChangeListener, JsonResponse, SMSReceiver.OTPReceiveListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {


    /**
     * Set by the first back press and cleared by a delayed runnable 2000 ms later; onBackPressed
     * exits the app only when a second press finds it still true.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Drives checkLocationRunnable. runHandler replaces it with a fresh Handler, the runnable
     * nulls it once a location is found, and onDestroy removes the runnable and nulls it; the
     * runnable checks it before reposting, so a null value ends the poll.
     */
    Handler handler = new Handler();
    /**
     * Carries the badge-polling runnable started in onCreate; onDestroy clears every callback and
     * message on it with removeCallbacksAndMessages(null).
     */
    Handler handler11 = new Handler();
    int delay = 2000;
    /**
     * Static reference to the running instance, set in onCreate. onDestroy clears it only while it
     * still points to this instance, so an older activity being destroyed does not wipe the
     * reference held for a newer one.
     */
    private static FFMainActivityNew otpInstance;
    private static final String TAG1 = FFMainActivityNew.class.getSimpleName();
    /**
     * View id of the floating button last tapped. onClick stores it just before asking for a
     * location, and onLocationReceived later switches on it, so this value alone decides whether
     * the location becomes a start or a stop record.
     */
    public int id;
    public static final int VOICE_RECOGNITION_REQUEST_CODE = 1234;
    /**
     * Request code shared by requestPermission and the rationale retry; onRequestPermissionsResult
     * reads the five results under this code.
     */
    public static final int PERMISSION_REQUEST_CODE = 200;

    public static final String TAG = FFMainActivityNew.class.getSimpleName();

    public RelativeLayout activity_main;
    public LinearLayout snackbar_LL;
    FrameLayout main_layout_FL;


    Typeface font;
    /**
     * start_fab and stop_fab are shown one at a time by startStopStatus, following the stored
     * start_status flag, and both send their taps to onClick.
     */
    public static FloatingActionButton fab, start_fab, stop_fab;
    /**
     * Listener handed to checkLocationPermissions; held statically and set back to null in
     * onDestroy so the static field stops referring to a destroyed activity.
     */
    private static IOnLocationChangeListener iOnLocationChangeListener;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private RelativeLayout leftDrawerRL;
    private ListView leftDrawerMenu;
    private RelativeLayout pendingRL;
    private RelativeLayout buildRL;
    private FrameLayout frameLayout;
    private FrameLayout dummyFrame;

    public FrameLayout main_container;

    private ImageButton menuBT;
    private ImageButton mapIB;


    /**
     * Assigned in onCreate; the badge runnable and the feeds tab add or remove the badge on its
     * feeds item.
     */
    public static BottomNavigationView bottomNavigation;


    //Questions Declaration
    public static boolean quiz_popup;
    /**
     * The lists from here to ques_correct_answer_ArrList are parallel: proceed_fab fills them from
     * questionsDTOS in one loop, so index i in each list describes the same question.
     */
    ArrayList<String> quesArrList = new ArrayList<String>();
    ArrayList<String> ques_id_ArrList = new ArrayList<String>();
    ArrayList<String> quiz_set_id_ArrList = new ArrayList<String>();
    ArrayList<String> quiz_category_id_ArrList = new ArrayList<String>();
    ArrayList<String> quiz_module_id_ArrList = new ArrayList<String>();
    ArrayList<String> ques_hint_ArrList = new ArrayList<String>();
    ArrayList<String> ques_correct_answer_ArrList = new ArrayList<String>();
    /**
     * Text of the chosen option for each answered question, in question order; the summary
     * compares entry j with ques_correct_answer_ArrList entry j.
     */
    ArrayList<String> answers_ArrList = new ArrayList<String>();
    /**
     * Answer ids matching answers_ArrList entry for entry, resolved through selectedAnswerId and
     * sent with the quiz.
     */
    ArrayList<String> selected_answers_id_ArrList = new ArrayList<String>();
    /**
     * Option texts of the question now on screen; cleared and refilled each time a question is
     * shown.
     */
    ArrayList<String> ques_answers_ArrList = new ArrayList<String>();
    ArrayList<String> ques_answers_id_ArrList = new ArrayList<String>();
    ArrayList<String> ques_answers_indivitual_ArrList = new ArrayList<String>();
    ArrayList<String> ques_answers_id_indivitual_ArrList = new ArrayList<String>();

    ArrayList<QuestionsDTO> questionsDTOS = new ArrayList<>();
    ArrayList<QuestionsAnswersDTO> questionsAnswersDTOS = new ArrayList<>();
    ArrayList<QuestionsAnswersDTO> selected_answer_id_DTOS = new ArrayList<>();
    /**
     * Zero-based index of the question on screen. proceed_fab resets it to 0, next_BTN increments
     * it, and the hint icon reads the hint at this index.
     */
    int quesNumber = 0;

    String Question_id = "";
    QuestionsDTO questionsDTO = new QuestionsDTO();
    QuestionsAnswersDTO questionsAnswersDTO = new QuestionsAnswersDTO();
    private Dialog dialog;

    //UI Declaration
    TextView ques_number_TV, question_TV, score_TV, hint_text_TV;
    LinearLayout Welcome_layout, Questions_layout, no_quiz_LL;
    LinearLayout radiobuttons_layout;
    LinearLayout summary_layout, score_layout, add_ques_layout_summary;
    Button submit_BTN;
    TextView ok_BTN, no_quiz_ok_BTN;
    ImageView hint_icon;
    RadioButton rb, rb_selected;
    RadioGroup rg;
    AlertDialog quizDialog;
    String Designation_id, Knowledge_Module;
    TextView error_msg_TV;
    /**
     * Becomes true when the radio group reports a checked option for the current question;
     * next_BTN will not move on while it is false, and each advance resets it.
     */
    boolean validation_bool = false;
    /**
     * True only after quizSubmitAPIcall has queued the submit request; QuestionsAlert resets it,
     * and ok_BTN uses it to choose between the network toast and deleting the stored quiz.
     */
    boolean quizSent = false;
    FloatingActionButton proceed_fab;
    /**
     * Count of answers whose text equals the correct answer, ignoring case; built while the
     * summary is drawn and sent with the quiz.
     */
    int TotalScore = 0;
    /**
     * One "1" or "0" per question, in question order, added alongside TotalScore during the
     * summary.
     */
    ArrayList<String> indivitual_score_ArrayList = new ArrayList<String>();

    private FragmentManager fragmentManager;
    private Fragment fragment;
    private FragmentTransaction fragmentTransaction;

    /*************************************** FCM Declaration *******************************/

    String feeds_company_id, Loggedin_company_id;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private PendingIntent contentIntent;
    private Intent intent;


    LinearLayout mn_layout_LL, otp_layout_LL, success_layout_LL;
    CountryCodePicker ccp;
    TextView resend_otp_BTN, okBTN, invalid_otp_TV;
    EditText otp_ET;
    ProgressBar progBar;

    /**
     * Countdown started by reverseTimer when the OTP panel opens.
     */
    private CountDownTimer timer;
    TextView timer_TV, header_text_TV, mn_error_msg_TV;
    EditText mobile_number_ET;
    TextView mn_submitBTN, submit_otp_BTN;
    ImageView mobile_number_IV;
    String currentView_otp;
    TextView success_msg_TV;
    TextView user_name_TV;
    int companyid;
    int input_company_id;
    int counter;
    private DrawerMenuItemAdapter drawerMenuAdapter;
    private List<String> navMenuTitleList;
    private final int[] menuIcons1 = {R.drawable.profile_slide_menu, R.drawable.history_slide_menu, R.drawable.travel_slide_menu, R.drawable.settings_slide_menu};

    private final int[] menuIcons2 = {R.drawable.profile_slide_menu, R.drawable.history_slide_menu,
            R.drawable.catageory_slide_menu, R.drawable.travel_slide_menu, R.drawable.settings_slide_menu,R.drawable.dashboard_icon_xml};
    private TextView headerTitle;
    private int position = -1;
    private boolean isOnItemClicked;

    /**
     * A single instance reused for every dashboard_status reply; each reply overwrites its three
     * fields before the row is stored.
     */
    DashboardsStatusDTO dashboardsStatusDTO = new DashboardsStatusDTO();
    ArrayList<DashboardsStatusDTO> dashboardsStatusDTOArrayList = new ArrayList<DashboardsStatusDTO>();

    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();


    AlertDialog alertDialog_validate_mobi;

    SharedPreferences sharedpreferences;
    SharedPreferences pref;


    ArrayList<String> arrayList = new ArrayList<String>();
    ArrayList<String> arrayList1 = new ArrayList<String>();

    /**
     * Four-digit code taken from an SMS text by receivedSms.
     */
    String otpSTR;

    /**
     * mobi_str is the typed number with all whitespace removed, sent with both OTP requests and
     * shown in the success message; Country_Code is the "+"-prefixed dialing code worked out when
     * the dialog opens.
     */
    String mobi_str, mn_with_countrycode, Country_Code;


    ArrayList<String> arrayList2 = new ArrayList<String>();

    private StartStopDto startStopDto;

    ArrayList<String> arrayList3 = new ArrayList<String>();

    ArrayList<String> menuTitles = new ArrayList<String>();
    ArrayList<String> menuTitles2 = new ArrayList<String>();
    ArrayList<String> menuTitles3 = new ArrayList<String>();
    ArrayList<String> menuTitles1 = new ArrayList<String>();

    HistoryCardsDto historyCardsDto = new HistoryCardsDto();

    public static final String MyPREFERENCES = "MyPrefs";

    /**
     * Channel id used both when the channel is created and by the builder in
     * showNotification_All_devices; on Android 8 and later the two must match for the notification
     * to appear.
     */
    String CHANNEL_ID = "Notification Channel";

    public static boolean feed_noti_boolean = false;


    /**
     * Receiver for SMS Retriever broadcasts. startSMSListener replaces it, onOTPReceived
     * unregisters and nulls it after one code, and onDestroy unregisters it only while it is still
     * non-null.
     */
    private SMSReceiver smsReceiver;

    /**
     * Request code for the phone-number hint picker, matched in onActivityResult.
     */
    private int RESOLVE_HINT = 2;


    private static long back_pressed;

    /**
     * Read once in onCreate from the "seed_prod_status" preference. Wherever the card fragment is
     * chosen, "Enable" in any case selects SeedProduction_CardsFragment, and anything else,
     * including the empty default, selects FFPendingCardsFragment.
     */
    String seedProdStatus_Str = "";

    GoogleApiClient apiClient;

    /**
     * Location-polling runnable built by runHandler and removed in onDestroy.
     */
    private Runnable checkLocationRunnable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Wires the views, picks the first fragment, starts the sync, the badge poll and the SMS
        // listener, then asks for permissions. The start/stop button state comes from stored
        // preferences, not the server, so a started day still shows the stop button after a
        // restart.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ff_main_activity_new);

        activity_main = (RelativeLayout) findViewById(R.id.activity_main);
        main_layout_FL = (FrameLayout) findViewById(R.id.main_layout_FL);

        /*************************************** Seed Production Enable Purpose *******************************/

        seedProdStatus_Str = PreferenceConnector.readString(FFMainActivityNew.this, "seed_prod_status", "");

        //======Token generation
        Bundle extras = getIntent().getExtras();
        // createToken returns at once; device_identifier is filled in later by its listener, and
        // until that runs the field is still null.
        createToken();
        if (extras != null) {
            // A caller may pass a message under "toastSting". When it equals the
            // submitted_successfully string, ignoring case, a full-screen dialog fragment is
            // added; any other non-empty message becomes a snackbar on activity_main.
            if (extras.containsKey("toastSting")) {
                String msg = extras.getString("toastSting");
                String coins_value = extras.getString("coins_string");
                System.out.println("*********message in FFMainActivity********** :   " + msg);
                if (CommonMethods.stringValidation(msg)) {
                    if (msg.equalsIgnoreCase(getString(R.string.submitted_successfully))) {
                        System.out.println("====Fullpopup");
                        FragmentManager fragManager = getSupportFragmentManager();
                        FullscreenDialogFragment fragment = new FullscreenDialogFragment();
                        // The incoming extras bundle itself becomes the fragment's arguments, so
                        // "toastSting" and "coins_string" reach the fragment along with the added
                        // "activity_coins".
                        extras.putString("activity_coins", coins_value);
                        Fragment fragment1 = new Fragment();
                        fragment.setArguments(extras);
                        FragmentTransaction fragmentTransaction = fragManager.beginTransaction();
                        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                        // Added over android.R.id.content rather than main_container, so it covers
                        // the whole screen, with its own back-stack entry.
                        fragmentTransaction.add(android.R.id.content, fragment).addToBackStack(null).commit();
                    } else {
                        System.out.println("====Snackbar Message");
                        CommonMethods.getSnackMessage(activity_main, msg);
                    }
                }
            }
            if (extras.containsKey("serviceHitStatus")) {
                boolean aBoolean = extras.getBoolean("serviceHitStatus");
            }
        }
        otpInstance = this;
        bottomNavigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        start_fab = (FloatingActionButton) findViewById(R.id.start_fab);
        stop_fab = (FloatingActionButton) findViewById(R.id.stop_fab);
        // Both buttons share onClick, which tells them apart by view id.
        start_fab.setOnClickListener(this);
        stop_fab.setOnClickListener(this);
        main_container = (FrameLayout) findViewById(R.id.main_container);

        snackbar_LL = (LinearLayout) findViewById(R.id.snackbar_LL);


        // Shows start or stop from the stored start_status flag before any network work begins.
        startStopStatus();

        // Online, this queues the sync request whose "cards" reply later replaces the fragment;
        // offline, it computes the day and week counts and commits a fragment itself.
        syncDB_offline();


        /*************************************** Removing Shift Mode Bottom Navigation *******************************/
        BottomNavigationViewHelper.removeShiftMode(bottomNavigation);


        // The activity tab swaps the fragment; the other three tabs open activities. Every case
        // then reaches the replace after the switch, so those tabs also re-commit whatever
        // fragment the field already holds.
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.activity_icon:
                        if (seedProdStatus_Str.equalsIgnoreCase("Enable")) {
                            fragment = new SeedProduction_CardsFragment();
                        } else {
                            fragment = new FFPendingCardsFragment();
                        }
                        break;
                    case R.id.dashboard_icon:
                        // Read on each tap. For the two company ids listed, the dashboard is not
                        // opened and a "Yet to be activated" snackbar appears; offline, a
                        // no-connection snackbar appears instead.
                        companyid = PreferenceConnector.readInteger(FFMainActivityNew.this, "company_id", 0);
                        if (CommonMethods.isNetworkAvailable(FFMainActivityNew.this)) {
                            if (companyid == 217 || companyid == 232) {
                                CommonMethods.getSnackMessage(activity_main, "Yet to be activated");
                            } else {
                                Intent intent = new Intent(FFMainActivityNew.this, FFActivityDashboardNewActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            CommonMethods.getSnackMessage(activity_main, getString(R.string.no_internt_connection));
                        }
                        break;
                    case R.id.feeds_icon:
                        if (CommonMethods.isNetworkAvailable(FFMainActivityNew.this)) {
                            // Clearing "noti" stops the badge poll from putting the badge back;
                            // removeBadge then takes it off before the feeds screen opens.
                            PreferenceConnector.writeBoolean(FFMainActivityNew.this, "noti", false);
                            removeBadge(bottomNavigation, R.id.feeds_icon);
                            Intent intent1 = new Intent(FFMainActivityNew.this, FFFeedsActivity.class);
                            startActivity(intent1);
                        } else {
                            CommonMethods.getSnackMessage(activity_main, getString(R.string.no_internt_connection));
                        }
                        break;
                    case R.id.history_icon:

                        // Only role "5" with network gets FFMTimelineActivity; that role offline,
                        // and every other role, gets FFTimelineLogDetailsActivity.
                        String desig_name = PreferenceConnector.readString(FFMainActivityNew.this, "roleid", "");
                        if (desig_name.equalsIgnoreCase("5")) {
                            if (CommonMethods.isNetworkAvailable(FFMainActivityNew.this)) {
                                Intent intent4 = new Intent(FFMainActivityNew.this, FFMTimelineActivity.class);
                                startActivity(intent4);
                            } else {
                                Intent intent4 = new Intent(FFMainActivityNew.this, FFTimelineLogDetailsActivity.class);
                                startActivity(intent4);
                            }
                        } else {
                            Intent intent4 = new Intent(FFMainActivityNew.this, FFTimelineLogDetailsActivity.class);
                            startActivity(intent4);
                        }
                        break;
                }
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.main_container, fragment);
                fragmentTransaction.commit();
                // Returning true lets the navigation view mark the tapped item as selected.
                return true;
            }
        });


        // Initial fragment, chosen by the same seed-production rule as the activity tab.
        try {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (seedProdStatus_Str.equalsIgnoreCase("Enable")) {
                fragment = new SeedProduction_CardsFragment();
            } else {
                fragment = new FFPendingCardsFragment();
            }
            fragmentTransaction.replace(R.id.main_container, fragment);
            fragmentTransaction.commit();

            // Turns on automatic Firebase Messaging initialisation after the fragment commit; an
            // exception in this block is only printed.
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        } catch (Exception e) {
            e.printStackTrace();
        }

        CommonMethods.isNetworkAvailable(FFMainActivityNew.this);

        /******************************************* FCM Notification Badge On Show ********************************** */

        try {
            final Handler handler = handler11;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // showBadge removes an existing badge before adding one, so running this every
                    // second while "noti" is true keeps a single badge rather than a stack.
                    if (PreferenceConnector.readBoolean(FFMainActivityNew.this, "noti", false)) {
                        showBadge(FFMainActivityNew.this, bottomNavigation, R.id.feeds_icon, "");
                    }

                    // This runnable posts on handler11, whose callbacks onDestroy removes. It
                    // checks the "noti" flag and reposts itself every 1000 ms.
                    handler.postDelayed(this, 1000);
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }


        /******************************************* SMS Receiver Started On OPEN APP ********************************** */


        try {
            // Kept in the field so call_MobileNumber_API can send it as "hashkey" with the OTP
            // request.
            hashkey = "zsxLEHfmu41";
            System.out.println("****************HashKey***************: " + hashkey);
            // Started at launch so a code SMS can be picked up even before the number dialog
            // opens.
            startSMSListener();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When any of the five permissions is not granted, all five are requested together under
        // PERMISSION_REQUEST_CODE.
        if (!checkPermission()) {
            requestPermission();
        }
    }


    /******************************************* GoogleApiClient with HintPicker ********************************** */

    private void requestHint() {
        // Asks the Credentials API for a phone-number hint through apiClient; the chosen
        // credential comes back to onActivityResult under RESOLVE_HINT.
        HintRequest hintRequest = new HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build();

        PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(
                apiClient, hintRequest);
        try {
            startIntentSenderForResult(intent.getIntentSender(),
                    RESOLVE_HINT, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful hint pick is handled: the credential's id is shown as a toast and
        // nothing is stored.
        if (requestCode == RESOLVE_HINT) {
            if (resultCode == RESULT_OK) {
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                Toast.makeText(FFMainActivityNew.this, credential.getId(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /******************************************* OTP Receiver Started On OPEN APP ********************************** */
    String hashkey;

    /**
     * Registers a fresh SMSReceiver for SMS_RETRIEVED_ACTION and starts an SMS Retriever session.
     * It runs at launch and again after each successful OTP request, so a new session is active
     * while the code SMS is expected.
     */
    private void startSMSListener() {
        try {
            // Unregistering the old receiver first keeps a single receiver registered; otherwise
            // each call would add one more.
            if (smsReceiver != null) {
                unregisterReceiver(smsReceiver);
            }
            smsReceiver = new SMSReceiver();
            smsReceiver.setOTPListener(FFMainActivityNew.this);

            SmsRetrieverClient client = SmsRetriever.getClient(this);


            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
            registerReceiver(smsReceiver, intentFilter);

            // The task's success and failure are only logged; the code itself arrives later
            // through the receiver's callback to onOTPReceived.
            Task<Void> task = client.startSmsRetriever();

            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    System.out.println("^^^^^^^^^^^^ API CONNECTED IN StartSMSListener^^^^^^^^^^^ : ");
                }
            });

            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    System.out.println("^^^^^^^^^^^^ FAILED TO API CONNECTED IN StartSMSListener^^^^^^^^^^^ : ");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOTPReceived(String otp) {
        // Acts only while a receiver is active. otp_ET exists only after showCustomDialog has
        // inflated the dialog, and the catch absorbs any failure in this block.
        if (smsReceiver != null) {
            try {
                otp_ET.setText(otp);
                // Unregistered and nulled after one code so onDestroy does not unregister the same
                // receiver a second time.
                unregisterReceiver(smsReceiver);
                int id_user = PreferenceConnector.readInteger(FFMainActivityNew.this, "id", 0);
                String userId_str = String.valueOf(id_user);
                // Empty text, or the literal "null", shows the invalid-OTP message.
                if (otp_ET.getText().toString().equalsIgnoreCase("") || otp_ET.getText().toString().equalsIgnoreCase("null")) {
                    invalid_otp_TV.setVisibility(View.VISIBLE);
                }
                smsReceiver = null;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onOTPTimeOut() {
    }

    @Override
    public void onOTPReceivedError(String error) {
    }


    /**
     * Builds the non-cancelable mobile-number dialog with three panels that replace each other:
     * number entry, OTP entry and success. Submitting the number calls call_MobileNumber_API; a
     * "requestOtp" reply with status true switches to the OTP panel through call_OTP; submitting
     * the code calls call_checkOTP_API; an "existinguser" reply with status true shows the success
     * panel.
     */
    public void showCustomDialog() {

        final ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);

        final View dialogView = LayoutInflater.from(this).inflate(R.layout.mobile_number_validation, rootView, false);

        mobile_number_ET = dialogView.findViewById(R.id.mobile_number_ET);

        mn_submitBTN = (TextView) dialogView.findViewById(R.id.mn_submitBTN);

        timer_TV = (TextView) dialogView.findViewById(R.id.timer_TV);
        header_text_TV = (TextView) dialogView.findViewById(R.id.header_text_TV);

        mn_error_msg_TV = (TextView) dialogView.findViewById(R.id.mn_error_msg_TV);
        submit_otp_BTN = (TextView) dialogView.findViewById(R.id.submit_otp_BTN);

        mobile_number_IV = (ImageView) dialogView.findViewById(R.id.mobile_number_IV);

        mn_layout_LL = (LinearLayout) dialogView.findViewById(R.id.mn_layout_LL);
        otp_layout_LL = (LinearLayout) dialogView.findViewById(R.id.otp_layout_LL);
        success_layout_LL = (LinearLayout) dialogView.findViewById(R.id.success_layout_LL);

        resend_otp_BTN = (TextView) dialogView.findViewById(R.id.resend_otp_BTN);
        okBTN = (TextView) dialogView.findViewById(R.id.okBTN);
        invalid_otp_TV = (TextView) dialogView.findViewById(R.id.invalid_otp_TV);
        otp_ET = (EditText) dialogView.findViewById(R.id.otp_ET);

        success_msg_TV = (TextView) dialogView.findViewById(R.id.success_msg_TV);

        ccp = (CountryCodePicker) dialogView.findViewById(R.id.ccp);

        // Binds the picker to the number field so the picker can build the full number from its
        // selected country code.
        ccp.registerCarrierNumberEditText(mobile_number_ET);

        AlertDialog.Builder alertDialog_validate_mobi2 = new AlertDialog.Builder(this);
        alertDialog_validate_mobi2.setView(dialogView);

        alertDialog_validate_mobi = alertDialog_validate_mobi2.create();
        // Back and outside taps do not close it; okBTN on the success panel dismisses it.
        alertDialog_validate_mobi.setCancelable(false);
        alertDialog_validate_mobi.show();

        try {
            // The dialing code comes from the SIM country through GetCountryZipCode and gets a "+"
            // in front. If the lookup throws, Country_Code keeps its earlier value, which is null
            // on the first open.
            Country_Code = GetCountryZipCode();
            Country_Code = "+" + Country_Code;
            System.out.println("***********+Country_Code********** : " + Country_Code);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Integer.parseInt accepts a leading "+", so "+91" selects code 91. An empty lookup
            // leaves just "+", and a null code fails too; both throw NumberFormatException and
            // fall back to the picker's own selection with its plus sign.
            ccp.setCountryForPhoneCode(Integer.parseInt(Country_Code));
        } catch (NumberFormatException e) {
            Country_Code = ccp.getSelectedCountryCodeWithPlus();
        }

        System.out.println("***********ccp.getSelectedCountryCode()********** : " + ccp.getSelectedCountryCode());
        System.out.println("***********ccp.getSelectedCountryCodeWithPlus()********** : " + ccp.getSelectedCountryCodeWithPlus());

        ccp.setCcpClickable(true);

        mn_submitBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace is stripped before the length check, so "12345 67890" becomes a
                // ten-character string.
                mobi_str = mobile_number_ET.getText().toString();
                mobi_str = mobi_str.replaceAll("\\s+", "");
                System.out.println("***********mobi_str.length()********** : " + mobi_str.length());

                // With +91 selected exactly ten characters are required; with any other code five
                // or more pass. The request sends Country_Code as set when the dialog opened, not
                // the picker's current choice.
                if (ccp.getSelectedCountryCodeWithPlus().equalsIgnoreCase("+91")) {
                    mn_with_countrycode = ccp.getFullNumberWithPlus();
                    System.out.println("***********Mobile number with country code********** : " + mn_with_countrycode);
                    if (mobi_str.length() == 10) {
                        int id_user = PreferenceConnector.readInteger(FFMainActivityNew.this, "id", 0);
                        String userId_str = String.valueOf(id_user);
                        call_MobileNumber_API(mobi_str, userId_str, hashkey, Country_Code);

                    } else {
                        mn_error_msg_TV.setVisibility(View.VISIBLE);
                        mn_error_msg_TV.setText(getResources().getString(R.string.enter_valid_mobile_number));
                    }
                } else {
                    if (mobi_str.length() >= 5) {
                        int id_user = PreferenceConnector.readInteger(FFMainActivityNew.this, "id", 0);
                        String userId_str = String.valueOf(id_user);
                        call_MobileNumber_API(mobi_str, userId_str, hashkey, Country_Code);
                    } else {
                        mn_error_msg_TV.setVisibility(View.VISIBLE);
                        mn_error_msg_TV.setText(getResources().getString(R.string.enter_valid_mobile_number));
                    }
                }

            }
        });

        submit_otp_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id_user = PreferenceConnector.readInteger(FFMainActivityNew.this, "id", 0);
                String userId_str = String.valueOf(id_user);
                // Same empty-or-"null" check as for an SMS-filled code; otherwise the typed code
                // is sent with mobi_str, the user id and Country_Code.
                if (otp_ET.getText().toString().equalsIgnoreCase("") || otp_ET.getText().toString().equalsIgnoreCase("null")) {
                    invalid_otp_TV.setVisibility(View.VISIBLE);
                } else {
                    call_checkOTP_API(otp_ET.getText().toString(), mobi_str, userId_str, Country_Code);
                }
            }
        });

        okBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_validate_mobi.dismiss();
            }
        });

        resend_otp_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id_user = PreferenceConnector.readInteger(FFMainActivityNew.this, "id", 0);
                String userId_str = String.valueOf(id_user);
            }
        });

    }

    /**
     * Reads the SIM country ISO code, upper-cases it, and scans DialingCountryCode entries shaped
     * "code,ISO". The first entry whose trimmed second part equals that ISO code returns its first
     * part, untrimmed; an entry such as "91,IN" with SIM ISO "in" returns "91". With no match the
     * result is "". An entry without a comma makes g[1] throw, which reaches the caller's catch.
     */
    public String GetCountryZipCode() {
        String CountryID = "";
        String CountryZipCode = "";
        TelephonyManager manager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        CountryID = manager.getSimCountryIso().toUpperCase();
        System.out.println("***********CountryID********** : " + CountryID);


        String[] rl = this.getResources().getStringArray(R.array.DialingCountryCode);
        for (int i = 0; i < rl.length; i++) {
            String[] g = rl[i].split(",");
            System.out.println("***********g[1].trim()********** : " + g[1].trim());
            if (g[1].trim().equals(CountryID.trim())) {
                CountryZipCode = g[0];
                System.out.println("***********g[0].trim()********** : " + g[0].trim());

                break;
            }
        }
        return CountryZipCode;
    }


    /**
     * Final panel: hides the timer and the other two panels and builds the message around
     * mobi_str.
     */
    public void show_Success_Popup() {
        header_text_TV.setText("Verified!");
        timer_TV.setVisibility(View.GONE);
        success_msg_TV.setText(getResources().getString(R.string.your_mobile_number) + " " + mobi_str + " " + getResources().getString(R.string.has_been_successfully_validated));
        success_layout_LL.setVisibility(View.VISIBLE);
        otp_layout_LL.setVisibility(View.GONE);
        mn_layout_LL.setVisibility(View.GONE);
    }

    /**
     * Moves to the OTP panel, hides resend until the countdown ends, and starts the countdown.
     */
    public void call_OTP() {
        header_text_TV.setText(getResources().getString(R.string.verify_your_OTP));
        timer_TV.setVisibility(View.VISIBLE);
        mobile_number_IV.setImageResource(R.drawable.vector_mobile_otp_icon);
        mn_layout_LL.setVisibility(View.GONE);
        otp_layout_LL.setVisibility(View.VISIBLE);
        resend_otp_BTN.setVisibility(View.GONE);
        submit_otp_BTN.setVisibility(View.VISIBLE);
        currentView_otp = getString(R.string.verification_txt);

        reverseTimer();
    }

    public void reverseTimer() {

        // Runs for 91 000 ms with a tick each second. Each tick splits whole seconds into minutes
        // and seconds: 75 400 ms left gives 75 s, shown as " 01:15" with a leading space.
        timer = new CountDownTimer(91 * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;

                timer_TV.setText(String.format(" %02d", minutes) + ":" + String.format("%02d", seconds));
            }

            // At the end resend appears and submit hides, so the typed code can no longer be sent
            // from this panel.
            public void onFinish() {
                timer_TV.setText(" 00:00");
                resend_otp_BTN.setVisibility(View.VISIBLE);
                submit_otp_BTN.setVisibility(View.GONE);
                submit_otp_BTN.setAllCaps(true);

            }
        }.start();
    }


    /************************************** Token generate before login ********************************** */
    String device_identifier;

    public void createToken() {
        // Asks Firebase for the instance id token asynchronously. On failure it logs and returns,
        // leaving device_identifier as it was; on success the token is stored for the OTP check
        // request.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {

            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.w("LoginActivity_New", "getInstanceId failed", task.getException());
                    return;
                }
                // Get new Instance ID token
                device_identifier = task.getResult().getToken();
                Log.d("FFMainActivity_New", device_identifier);
            }
        });

    }


    /************************************** CallCheckOTP API ********************************** */

    public void call_checkOTP_API(String otp, String mobile_num, String userIdStr, String countryCode) {
        // Offline, only a snackbar appears and nothing is sent. Online, the body carries function
        // "existinguser", and jsonObjectResponse branches on a reply "function" of that name to
        // show success or the invalid-OTP text.
        if (CommonMethods.isNetworkAvailable(FFMainActivityNew.this)) {
            JSONObject jsonObject = null;
            jsonObject = new JSONObject();
            try {
                jsonObject.put("userid", userIdStr);
                jsonObject.put("otp", otp);
                jsonObject.put("country_code", countryCode);
                jsonObject.put("mobile_number", mobile_num);
                jsonObject.put("function", "existinguser");
                jsonObject.put("device_identifier", device_identifier);
                System.out.println("=====jsonObject checkOTP====== :  " + jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            VolleyInstance.getInstance(FFMainActivityNew.this)
                    .addToRequestQueue(JsonRequest.getInstance()
                            .initiateRequest(Request.Method.POST,
                                    FFMainActivityNew.this, jsonObject, FFMainActivityNew.this,
                                    getResources().getString(R.string.common_url) + getResources().getString(R.string.usermanagement_api), getResources().getString(R.string.loading_text)));

            // Asked after queuing the request; onRequestPermissionsResult has no case for code
            // 4000, so the answer is not acted on in this class.
            requestingReadSmsPermission();
        } else {
            CommonMethods.getSnackMessage(activity_main, getString(R.string.no_internt_connection));
        }

    }

    private void requestingReadSmsPermission() {
        try {
            // Requests READ_SMS only when it is not yet granted; both branches make the same
            // request under code 4000.
            if (ContextCompat.checkSelfPermission(FFMainActivityNew.this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(FFMainActivityNew.this,
                        Manifest.permission.READ_SMS)) {
                    ActivityCompat.requestPermissions(FFMainActivityNew.this,
                            new String[]{Manifest.permission.READ_SMS}, 4000);

                } else {
                    ActivityCompat.requestPermissions(FFMainActivityNew.this,
                            new String[]{Manifest.permission.READ_SMS}, 4000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*******************************************  receivedSms ****************************************** */

    public void receivedSms(String message) {

        // Takes the first run of four digits anywhere in the message: "Code 4821 expires" gives
        // "4821", and "123456" gives "1234". The result fills both the OTP field and otpSTR.
        Pattern pattern = Pattern.compile("(\\d{4})");
        final Matcher matcher = pattern.matcher(message);
        if (matcher.find()) {
            System.out.println("Matcher.group(0)====== : " + matcher.group(0));
            otp_ET.setText(matcher.group(0));
            otpSTR = matcher.group(0);
            int id_user = PreferenceConnector.readInteger(FFMainActivityNew.this, "id", 0);
            String userId_str = String.valueOf(id_user);
        }
    }

    /**
     * Same guard and endpoint as call_checkOTP_API, but with function "requestOtp" and the hash
     * key. A reply with that function and status true moves the dialog to the OTP panel and
     * restarts the SMS listener; status false shows the reply's message.
     */
    public void call_MobileNumber_API(String mobile_num, String userId_str, String hashkey, String countryCode) {
        if (CommonMethods.isNetworkAvailable(FFMainActivityNew.this)) {
            JSONObject jsonObject = null;
            jsonObject = new JSONObject();
            try {
                jsonObject.put("userid", userId_str);
                jsonObject.put("mobile_number", mobile_num);
                jsonObject.put("country_code", countryCode);
                jsonObject.put("function", "requestOtp");
                jsonObject.put("hashkey", hashkey);
                System.out.println("=====jsonObject requestOtp====== :  " + jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            VolleyInstance.getInstance(FFMainActivityNew.this)
                    .addToRequestQueue(JsonRequest.getInstance()
                            .initiateRequest(Request.Method.POST,
                                    FFMainActivityNew.this, jsonObject, FFMainActivityNew.this,
                                    getResources().getString(R.string.common_url) + getResources().getString(R.string.usermanagement_api), getResources().getString(R.string.loading_text)));

            requestingReadSmsPermission();
        } else {
            CommonMethods.getSnackMessage(activity_main, getString(R.string.no_internt_connection));
        }

    }


    /***************************************** Request Device Location ****************************************** */

    private boolean checkPermission() {
        // True only when all five permissions are granted; a single denial is enough for onCreate
        // to request all five again.
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), ACCESS_FINE_LOCATION);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        int result2 = ContextCompat.checkSelfPermission(getApplicationContext(), RECORD_AUDIO);
        int result3 = ContextCompat.checkSelfPermission(getApplicationContext(), READ_EXTERNAL_STORAGE);
        int result4 = ContextCompat.checkSelfPermission(getApplicationContext(), RECEIVE_BOOT_COMPLETED);


        return result == PackageManager.PERMISSION_GRANTED &&
                result1 == PackageManager.PERMISSION_GRANTED &&
                result2 == PackageManager.PERMISSION_GRANTED &&
                result3 == PackageManager.PERMISSION_GRANTED &&
                result4 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {

        ActivityCompat.requestPermissions(this, new String[]{ACCESS_FINE_LOCATION,
                WRITE_EXTERNAL_STORAGE, RECORD_AUDIO, READ_EXTERNAL_STORAGE, RECEIVE_BOOT_COMPLETED}, PERMISSION_REQUEST_CODE);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    // Results arrive in request order: index 0 ACCESS_FINE_LOCATION, 1
                    // WRITE_EXTERNAL_STORAGE, 2 RECORD_AUDIO, 3 READ_EXTERNAL_STORAGE, 4
                    // RECEIVE_BOOT_COMPLETED; the local variable names are only labels.
                    boolean locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean cameraAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean voiceAccepted = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    boolean write = grantResults[3] == PackageManager.PERMISSION_GRANTED;
                    boolean read = grantResults[4] == PackageManager.PERMISSION_GRANTED;

                    // On any denial, and only when Android says a rationale should be shown for
                    // location, a dialog offers to ask again; in every other case the denial is
                    // left as it is.
                    if (!(locationAccepted && cameraAccepted && voiceAccepted && write && read)) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (shouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION)) {
                                showMessageOKCancel("You need to allow access the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    // This repeat request asks for the same five
                                                    // permissions, in the same order.
                                                    requestPermissions(new String[]{ACCESS_FINE_LOCATION,
                                                            WRITE_EXTERNAL_STORAGE, RECORD_AUDIO, READ_EXTERNAL_STORAGE, RECEIVE_BOOT_COMPLETED}, PERMISSION_REQUEST_CODE);
                                                }
                                            }
                                        });
                                return;
                            }
                        }


                    }
                }

                break;
            // Code 22 comes from checkLocationPermissions; a granted location permission goes
            // straight on to getLocation, so the tap that caused the request still produces a
            // start or stop.
            case 22:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getLocation();
                }
                break;
        }
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        // The Cancel button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(FFMainActivityNew.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }


    /***************************************** Works Bottom Navigation Items Methods *******************************************/

    public static void showBadge(Context context, BottomNavigationView
            bottomNavigationView, @IdRes int itemId, String value) {
        // Removes any existing badge first so at most one is attached, then inflates badge_layout
        // and appends it to the item view with the given text, which the badge poll passes as
        // empty.
        removeBadge(bottomNavigationView, itemId);
        BottomNavigationItemView itemView = bottomNavigationView.findViewById(itemId);
        View badge = LayoutInflater.from(context)
                .inflate(R.layout.badge_layout, bottomNavigationView, false);
        TextView text = badge.findViewById(R.id.badge_text_view);
        text.setText(value);
        itemView.addView(badge);
    }

    public static void removeBadge(BottomNavigationView bottomNavigationView, @IdRes int itemId) {
        BottomNavigationItemView itemView = bottomNavigationView.findViewById(itemId);
        // Treats a third child of the item view as the badge: with exactly three children the one
        // at index 2 is removed; with any other count nothing happens.
        if (itemView.getChildCount() == 3) {
            itemView.removeViewAt(2);
        }
    }


    /***************************************** Create NOTICATION *******************************************/


    @TargetApi(26)
    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Uses default importance; Android keeps a single channel per id, so calling this
            // before each start does not add a second channel.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public void showNotification_All_devices() {

        Intent intent = new Intent(FFMainActivityNew.this, FFMainActivityNew.class);

        // NEW_TASK with CLEAR_TASK makes a notification tap start this activity in a fresh task,
        // clearing the existing one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // A matching PendingIntent that already exists is returned as it is; Android 12 and later
        // need the mutability flag.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        // Ongoing and not auto-cancelled, so it stays until clearNotification cancels it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND)
                .setTicker(getResources().getString(R.string.app_name))
                .setContentTitle("New notification")
                .setContentText("Your day activity started")
                .setContentIntent(pIntent)
                .setAutoCancel(false)
                .setOngoing(true);

        // Both branches set the same small icon; the accent colour is applied only from Lollipop
        // on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.pando_noti_small);
            builder.setColor(getResources().getColor(R.color.ikea_blue));
        } else {
            builder.setSmallIcon(R.drawable.pando_noti_small);
        }

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Id 1 is also the id showNotifications posts under, so either notification replaces the
        // other.
        notificationManager.notify(1, builder.build());

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        try {
            // The polling runnable starts only when the location field already holds a value.
            if (location != null) {
                runHandler();
            }
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onDestroy() {
        try {
            // Removes the location poll and nulls handler; the runnable checks handler before
            // reposting, so it cannot restart the poll afterwards.
            if (handler != null) {
                handler.removeCallbacks(checkLocationRunnable);
                handler = null;
            }
            // Drops the static listener so it no longer refers to this activity.
            iOnLocationChangeListener = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Still non-null only when no code has arrived since the last startSMSListener, since
        // onOTPReceived nulls it after unregistering.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
        // Stops the one-second badge poll, which would otherwise keep reposting itself.
        handler11.removeCallbacksAndMessages(null);
        if (otpInstance == this) {
            otpInstance = null;
        }
        super.onDestroy();
    }


    /********************************* Handler To Fetch User Location *********************** */

    private void runHandler() {
        // Polls appStorage every 400 ms until it holds a location. A run that finds one removes
        // itself and nulls handler, which ends the poll, unless neither location permission is
        // granted, in which case it returns before that step.
        checkLocationRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    location = appStorage.getLocation();
                    if (location == null && handler != null) {
                        handler.postDelayed(this, 400);
                    } else {
                        try {
                            location = appStorage.getLocation();

                            if (location != null) {

                                LatLng latLng = new LatLng(
                                        location.getLatitude(),
                                        location.getLongitude());

                                if (ActivityCompat.checkSelfPermission(FFMainActivityNew.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(FFMainActivityNew.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                            }


                            if (handler != null) {
                                handler.removeCallbacks(this);
                                handler = null;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        // A new Handler on each call; the first run is posted at once.
        handler = new Handler();
        handler.post(checkLocationRunnable);
    }

    @Override
    public void onLocationRetrievalFailed() {
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }


    @Override
    public void onClick(View v) {

        // start_fab and stop_fab share one path. A non-null dialog from dateErrorDialog means a
        // date problem has already been shown, so the tap is dropped.
        switch (v.getId()) {
            case R.id.start_fab:
            case R.id.stop_fab:
                AlertDialog dialog = CommonMethods.dateErrorDialog(this);
                if (dialog != null) {
                    return;
                }
                if (v.getId() == R.id.stop_fab) {
                    String startTime = PreferenceConnector.readString(this, getString(R.string.startTime), "");
                    // startTime holds the start moment in epoch milliseconds. If the day was
                    // started on an earlier calendar day, no stop is sent: start_status is
                    // cleared, the date-change dialog shows, the notification is removed and the
                    // start button returns. A day started yesterday evening and stopped this
                    // morning takes this path.
                    if (CommonMethods.stringValidation(startTime) && !DateUtils.isToday(Long.parseLong(startTime))) {
                        if (PreferenceConnector.readBoolean(this, getString(R.string.start_status), false)) {
                            PreferenceConnector.writeBoolean(this, getString(R.string.start_status), false);
                            CustomDialog.dateChangeDialog(this, null);
                            clearNotification();
                            enableButtons();
                            startStopStatus();
                        }
                        return;
                    }
                }
                // Stored so onLocationReceived knows which button asked; the location arrives
                // there either straight from getLocation or after a grant under code 22.
                id = v.getId();
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    checkLocationPermissions(this);
                } else {
                    getLocation();
                }
                break;

        }
    }

    /**
     * Posts the ongoing "day activity started" notification under id 1, which clearNotification
     * later cancels, and stores "noti_id" 1 plus the built notification's text form under "data".
     */
    public void showNotifications() {
        try {
            Bitmap icon = BitmapFactory.decodeResource(getResources(),
                    R.drawable.pando_noti_small);
            intent = new Intent(FFMainActivityNew.this, FFMainActivityNew.class);
            contentIntent = PendingIntent.getActivity(FFMainActivityNew.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PreferenceConnector.writeInteger(FFMainActivityNew.this, "noti_id", 1);
            notificationBuilder = new NotificationCompat.Builder(FFMainActivityNew.this);
            notificationBuilder.setOngoing(true);
            // The later setDefaults call in this chain replaces DEFAULT_ALL, leaving lights and
            // sound only.
            notificationBuilder
                    .setAutoCancel(false)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setWhen(System.currentTimeMillis())
                    .setLargeIcon(icon)
                    .setTicker(getResources().getString(R.string.app_name))
                    .setContentTitle(getResources().getString(R.string.pando_notification))
                    .setContentText(getResources().getString(R.string.your_day_activity_started))
                    .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND)
                    .setContentIntent(contentIntent)
                    .setContentInfo("Info");

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setSmallIcon(R.drawable.pando_noti_small);
                notificationBuilder.setColor(getResources().getColor(R.color.ikea_blue));
            } else {
                notificationBuilder.setSmallIcon(R.drawable.pando_noti_small);
            }

            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.notify(1, notificationBuilder.build());

            // build() runs a second time here only to store its toString form.
            PreferenceConnector.writeString(FFMainActivityNew.this, "data", notificationBuilder.build().toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A start path that takes an outside context for the location-mode check. The record uses the
     * location field as it stands when each line runs, not a result of the getLocation call above;
     * when the field is null, getLatitude throws and the inner catch skips the remaining writes,
     * while the request or offline insert below still runs.
     */
    public void startTheDay(Context context1) {
        try {
            getLocation(context1);
            //Location Service OFFLINE storage Dao
            startStopDto = new StartStopDto();
            //Generate timestamp on start the day
            startStopDto.setLocationTimeStamp(Calendar.getInstance().getTimeInMillis() + "");
            System.out.println("****************Location Timestamp in Start**************");
            try {
                //Added the details in startStopDTO for web service request
                startStopDto.setActionType(getString(R.string.start));
                startStopDto.setLatPosition(location.getLatitude() + "");
                startStopDto.setLongPosition(location.getLongitude() + "");
                startStopDto.setPreviousLatPosition("0");
                startStopDto.setPreviousLongPosition("0");
                //Generate timestamp on start the day
                startStopDto.setLocationTimeStamp(Calendar.getInstance().getTimeInMillis() + "");
                // orderId is one counter shared by start and stop records: a stored 7 gives this
                // record uniqueId "8" and stores 8, so the next record gets "9".
                int orderId = PreferenceConnector.readInteger(FFMainActivityNew.this, "orderId", 0) + 1;
                startStopDto.setUniqueId(orderId + "");

                PreferenceConnector.writeInteger(FFMainActivityNew.this, "orderId", orderId);
                startStopDto.setSyncStatus(getString(R.string.false_status));
                startStopDto.setStartTime("");
                PreferenceConnector.writeBoolean(FFMainActivityNew.this, getString(R.string.start_status), true);

                showNotifications();


                // The previous-position keys and previousStartTime are read back by stopTheDay;
                // startTime is read by onClick's same-day check.
                PreferenceConnector.writeString(FFMainActivityNew.this, getString(R.string.previousLatPosition), startStopDto.getLatPosition());
                PreferenceConnector.writeString(FFMainActivityNew.this, getString(R.string.previousLongPosition), startStopDto.getLongPosition());
                PreferenceConnector.writeString(FFMainActivityNew.this, getString(R.string.previousStartTime), startStopDto.getLocationTimeStamp());
                PreferenceConnector.writeString(FFMainActivityNew.this, getString(R.string.startTime), startStopDto.getLocationTimeStamp());

                LoggedinCompanyIdDAO.getInstance().getCompanyIdsListForLoggedin(DatabaseContext.getDBObject(1));

                try {
                    // Formats now and now plus 60 seconds as HH:mm:ss and parses both back, so
                    // milliSeconds is normally 60 000 (60 seconds, 1 minute). Across midnight,
                    // such as 23:59:30 against 00:00:30, the second value parses earlier and the
                    // difference is negative. The results are only logged here.
                    Calendar time = Calendar.getInstance();

                    SimpleDateFormat time_formatter = new SimpleDateFormat("HH:mm:ss");


                    String Current_time = time_formatter.format(time.getTime());

                    time.add(Calendar.SECOND, 60);

                    String _60minuteslatertime = time_formatter.format(time.getTime());


                    time1 = time_formatter.parse(Current_time);
                    time2 = time_formatter.parse(_60minuteslatertime);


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

                CommonMethods.isNetworkAvailable(this);

            } catch (Exception e) {
                e.printStackTrace();
            }
            enableButtons();
            startStopStatus();

            // Online, the record goes to the start/stop URL with the access token appended and the
            // reply reaches jsonObjectResponse; offline it is inserted into the local start/stop
            // table and a "day started" snackbar shows.
            if (CommonMethods.isNetworkAvailable(this)) {

                String access_token = PreferenceConnector.readString(FFMainActivityNew.this, getResources().getString(R.string.access_token), "");

                VolleyInstance.getInstance(this).addToRequestQueue(JsonRequest.getInstance()
                        .initiateRequest(Request.Method.POST, FFMainActivityNew.this, DashBoardJsonBuilder.geoLocationJsonBuilder(startStopDto, this),
                                this, getResources().getString(R.string.common_url) + getResources().getString(R.string.start_stop_url) + access_token, getResources().getString(R.string.loading_text)));

            } else {
                StartStopDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), startStopDto);
                CommonMethods.getSnackMessage(activity_main, getString(R.string.day_started));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationReceived(final Location location) {
        // id decides the action; anything other than the two button ids is ignored.
        switch (id) {

            case R.id.start_fab:
                // Both buttons stop taking taps while the record is built; enableButtons below
                // restores them.
                start_fab.setClickable(false);
                stop_fab.setClickable(false);
                //Location Service offline storage Dao
                startStopDto = new StartStopDto();
                historyCardsDto = new HistoryCardsDto();
                //Generate timestamp on start the day
                startStopDto.setLocationTimeStamp(Calendar.getInstance().getTimeInMillis() + "");
                System.out.println("****************Location Timestamp in Start**************");
                try {
                    //Added the details in startStopDTO for web service request
                    startStopDto.setActionType(getString(R.string.start));
                    // Starts as "online"; the offline branch below switches it to "offline" just
                    // before the insert, so stored records carry that mode.
                    startStopDto.setMode("online");
                    startStopDto.setLatPosition(location.getLatitude() + "");
                    startStopDto.setLongPosition(location.getLongitude() + "");
                    startStopDto.setPreviousLatPosition("0");
                    startStopDto.setPreviousLongPosition("0");
                    //Generate timestamp on start the day
                    startStopDto.setLocationTimeStamp(Calendar.getInstance().getTimeInMillis() + "");
                    int orderId = PreferenceConnector.readInteger(FFMainActivityNew.this, "orderId", 0) + 1;
                    startStopDto.setUniqueId(orderId + "");
                    PreferenceConnector.writeInteger(FFMainActivityNew.this, "orderId", orderId);
                    startStopDto.setSyncStatus(getString(R.string.false_status));
                    startStopDto.setStartTime("");
                    PreferenceConnector.writeBoolean(FFMainActivityNew.this, getString(R.string.start_status), true);

                    // On Android 8 and later a notification shows only on an existing channel, so
                    // the channel is created before the notification is posted.
                    createNotificationChannel();
                    showNotification_All_devices();


                    PreferenceConnector.writeString(FFMainActivityNew.this, getString(R.string.previousLatPosition), startStopDto.getLatPosition());
                    PreferenceConnector.writeString(FFMainActivityNew.this, getString(R.string.previousLongPosition), startStopDto.getLongPosition());
                    PreferenceConnector.writeString(FFMainActivityNew.this, getString(R.string.previousStartTime), startStopDto.getLocationTimeStamp());
                    PreferenceConnector.writeString(FFMainActivityNew.this, getString(R.string.startTime), startStopDto.getLocationTimeStamp());

                    LoggedinCompanyIdDAO.getInstance().getCompanyIdsListForLoggedin(DatabaseContext.getDBObject(1));

                    try {
                        Calendar time = Calendar.getInstance();

                        SimpleDateFormat time_formatter = new SimpleDateFormat("HH:mm:ss");


                        String Current_time = time_formatter.format(time.getTime());

                        time.add(Calendar.SECOND, 60);

                        String _60minuteslatertime = time_formatter.format(time.getTime());


                        time1 = time_formatter.parse(Current_time);
                        time2 = time_formatter.parse(_60minuteslatertime);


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

                    CommonMethods.isNetworkAvailable(this);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                enableButtons();
                startStopStatus();

                // Same send-or-store rule as startTheDay.
                if (CommonMethods.isNetworkAvailable(this)) {

                    String access_token = PreferenceConnector.readString(FFMainActivityNew.this, getResources().getString(R.string.access_token), "");

                    VolleyInstance.getInstance(this).addToRequestQueue(JsonRequest.getInstance()
                            .initiateRequest(Request.Method.POST, FFMainActivityNew.this, DashBoardJsonBuilder.geoLocationJsonBuilder(startStopDto, this),
                                    this, getResources().getString(R.string.common_url) + getResources().getString(R.string.start_stop_url) + access_token, getResources().getString(R.string.loading_text)));

                } else {
                    startStopDto.setMode("offline");
                    StartStopDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), startStopDto);
                    CommonMethods.getSnackMessage(activity_main, getString(R.string.day_started));
                }
                break;
            case R.id.stop_fab:
                // Stopping needs confirmation: "Yes" passes this callback's location to
                // stopTheDay, "No" only closes the dialog, and back or outside taps cannot cancel
                // it.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.field_activity_stopped)).setCancelable(false);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        stopTheDay(location);
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                AlertDialog stopAlertDialog = builder.create();
                stopAlertDialog.setTitle(getResources().getString(R.string.stopping_your_day));
                stopAlertDialog.show();
                // The animation style is applied to the dialog's window after show.
                stopAlertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                break;
            default:
                break;
        }
    }

    /**
     * Builds the stop record. start_status is cleared before anything is sent, so the start button
     * returns whatever the request's outcome. Previous latitude and longitude default to "0", and
     * the start time to "", when no start was stored.
     */
    public void stopTheDay(Location location) {
        stop_fab.setClickable(false);
        start_fab.setClickable(false);
        startStopDto = new StartStopDto();
        //Generate timestamp on stop the day
        startStopDto.setLocationTimeStamp(Calendar.getInstance().getTimeInMillis() + "");

        try {
            startStopDto.setActionType(getString(R.string.stop));
            startStopDto.setLatPosition(location.getLatitude() + "");
            startStopDto.setLongPosition(location.getLongitude() + "");
            startStopDto.setSyncStatus(getString(R.string.false_status));

            System.out.println("****************Stop fab will call**************");

            PreferenceConnector.writeBoolean(FFMainActivityNew.this, getString(R.string.start_status), false);
            //Generate timestamp on stop the day
            startStopDto.setLocationTimeStamp(Calendar.getInstance().getTimeInMillis() + "");

            // Takes the next value of the same orderId counter the start record used.
            int orderId = PreferenceConnector.readInteger(FFMainActivityNew.this, "orderId", 0) + 1;
            startStopDto.setUniqueId(orderId + "");
            PreferenceConnector.writeInteger(FFMainActivityNew.this, "orderId", orderId);

            startStopDto.setPreviousLatPosition(PreferenceConnector.readString(FFMainActivityNew.this, getString(R.string.previousLatPosition), "0"));
            startStopDto.setPreviousLongPosition(PreferenceConnector.readString(FFMainActivityNew.this, getString(R.string.previousLongPosition), "0"));
            startStopDto.setStartTime(PreferenceConnector.readString(FFMainActivityNew.this, getString(R.string.previousStartTime), ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The notification is removed and the buttons refreshed before the send, so the screen
        // shows a stopped day at once.
        clearNotification();
        enableButtons();
        startStopStatus();


        // Online it posts to the start/stop URL; offline it is stored locally and a "day stopped"
        // snackbar shows.
        if (CommonMethods.isNetworkAvailable(this)) {

            String access_token = PreferenceConnector.readString(FFMainActivityNew.this, getResources().getString(R.string.access_token), "");

            VolleyInstance.getInstance(this).addToRequestQueue(JsonRequest.getInstance()
                    .initiateRequest(Request.Method.POST, FFMainActivityNew.this, DashBoardJsonBuilder.geoLocationJsonBuilder(startStopDto, this),
                            this, getResources().getString(R.string.common_url) + getResources().getString(R.string.start_stop_url) + access_token, getResources().getString(R.string.loading_text)));

        } else {

            StartStopDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), startStopDto);
            CommonMethods.getSnackMessage(activity_main, getString(R.string.day_stopped));

        }
    }

    public void stopDialog() {
        // Title-less Yes/No dialog with the stop question; both buttons use this activity's
        // onClick.
        dialog = new Dialog(FFMainActivityNew.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_product_dialog);
        TextView text = (TextView) dialog.findViewById(R.id.text);
        text.setText(getString(R.string.field_activity_stopped));

        Button yesBT = (Button) dialog.findViewById(R.id.yesBT);
        yesBT.setText("Yes");
        Button nobt = (Button) dialog.findViewById(R.id.NoBT);
        nobt.setText("No");
        TextView txtviewT = (TextView) dialog.findViewById(R.id.popup_header);
        txtviewT.setText("Stopping your day?");
        txtviewT.setVisibility(View.VISIBLE);

        yesBT.setOnClickListener(this);
        nobt.setOnClickListener(this);
        dialog.show();
    }

    public void getLocation() {
        // When getLocationMode returns 0 the stored location is cleared and a location request
        // started; otherwise the request starts and a LocationResponder runnable is posted with
        // this activity as its IOnLocationChangeListener.
        int location_mode = CommonMethods.getLocationMode(FFMainActivityNew.this);
        if (location_mode == 0) {
            try {
                appStorage.setLocation(null);
                locationHandler.startLocationRequest();
                locationHandler.onStart();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            locationHandler.startLocationRequest();
            locationHandler.onStart();
            LocationResponder locationResponder = new LocationResponder(FFMainActivityNew.this, this);
            locationResponder.post(locationResponder.getLocationRunnable());
            System.out.println("**********Calling LocationResponser in getLocation**********");
        }
    }

    public void getLocation(Context context1) {
        // Same steps as getLocation(), except that the mode is read through the given context.
        int location_mode = CommonMethods.getLocationMode(context1);
        if (location_mode == 0) {
            try {
                appStorage.setLocation(null);
                locationHandler.startLocationRequest();
                locationHandler.onStart();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            locationHandler.startLocationRequest();
            locationHandler.onStart();
            LocationResponder locationResponder = new LocationResponder(FFMainActivityNew.this, this);
            locationResponder.post(locationResponder.getLocationRunnable());
            System.out.println("**********Calling LocationResponser in getLocation**********");
        }
    }

    private void startStopStatus() {
        // start_status true shows only the stop button; false or absent shows only the start
        // button.
        if (PreferenceConnector.readBoolean(FFMainActivityNew.this, getString(R.string.start_status), false)) {
            try {
                start_fab.setVisibility(View.GONE);
                stop_fab.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                start_fab.setVisibility(View.VISIBLE);
                stop_fab.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Undoes the setClickable(false) made when a start or stop begins.
     */
    public void enableButtons() {
        start_fab.setClickable(true);
        stop_fab.setClickable(true);
    }

    private void clearNotification() {
        // Both paths end in cancelAll, which removes every notification this app has posted, not
        // only id 1. When the manager field is null, as after a restart, a manager is fetched
        // first.
        if (notificationManager != null) {
            notificationManager.cancelAll();
        } else {
            try {
                int noti_id = PreferenceConnector.readInteger(this, "noti_id", 0);
                String data = PreferenceConnector.readString(FFMainActivityNew.this, "data", "");

                if (notificationBuilder == null) {
                    notificationBuilder = new NotificationCompat.Builder(FFMainActivityNew.this, "");
                }
                notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    notificationManager.cancelAll();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    protected void checkLocationPermissions(IOnLocationChangeListener listener) {
        try {
            // Stores the listener statically, then, on Marshmallow and later, asks for fine
            // location under code 22 when it is not granted.
            iOnLocationChangeListener = listener;
            int currentapiVersion = Build.VERSION.SDK_INT;

            if (ContextCompat.checkSelfPermission(FFMainActivityNew.this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                // Below Marshmallow the permissions come with the install, so nothing is
                // requested. A grant under request code 22 goes on to getLocation.
                if (currentapiVersion >= Build.VERSION_CODES.M) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 22);

                    } else {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 22);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void jsonObjectResponse(JSONObject response, Dialog pBar) {
        // Single callback for every request this class queues. It runs in order: the OTP step
        // chosen by "function", then cards, then questions and dashboard status, then dismissal
        // and the start/stop messages, so one reply can pass through several of these blocks.
        boolean status;

        try {
            String jsonFunction = response.optString("function");
            switch (jsonFunction) {
                case "requestOtp":

                    // optBoolean returns false when "status" is absent, so such a reply counts as
                    // a failure.
                    status = response.optBoolean("status");

                    if (status == true) {
                        // After switching to the OTP panel the SMS listener is restarted, so a
                        // fresh retriever session waits for the code.
                        call_OTP();

                        try {
                            startSMSListener();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        mn_error_msg_TV.setVisibility(View.VISIBLE);
                        mn_error_msg_TV.setText(response.optString("message"));
                    }
                    break;
                case "existinguser":
                    status = response.optBoolean("status");
                    if (status == true) {
                        show_Success_Popup();
                    } else {
                        invalid_otp_TV.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A cards reply is parsed here, once: parsing it again would upload its photos twice.
            if (response.has("cards")) {
                ArrayList<ServiceDetailsDTO> serviceDetailsDTOArrayList = DashBoardJsonParser.
                        dashboardResponseParser(response, this, "offLineData_asd.dat");
                // The master lists of the build-plan pickers come with the sync reply.
                SettingsJsonParser.FFSyncdataJsonParser(response, this, "offLineData_asd.dat");
                System.out.println("============serviceDtoList======= : " + serviceDetailsDTOArrayList.size());

                // The card fragment is rebuilt after parsing so it shows the synced data.
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                if (seedProdStatus_Str.equalsIgnoreCase("Enable")) {
                    fragment = new SeedProduction_CardsFragment();
                } else {
                    fragment = new FFPendingCardsFragment();
                }
                fragmentTransaction.replace(R.id.main_container, fragment);
                fragmentTransaction.commit();

                // The photo upload and the deletion of the offline file happen only when the
                // parser returned at least one service entry.
                if (serviceDetailsDTOArrayList != null && serviceDetailsDTOArrayList.size() > 0) {
                    new ImagesSyncServiceRequestUtil().imageServiceRequest(serviceDetailsDTOArrayList, this);
                    CommonMethods.deleteData(FFMainActivityNew.this, "offLineData_asd.dat");
                }

                // The number dialog opens only here, after a cards reply that came with a progress
                // dialog, and only when the stored "mn_validation" value is "not-verified".
                if (pBar != null) {
                    pBar.dismiss();

                    try {
                        String mn_validation_status = PreferenceConnector.readString(FFMainActivityNew.this, "mn_validation", "");
                        if ((mn_validation_status.equalsIgnoreCase("not-verified"))) {
                            showCustomDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            ArrayList<DashboardsStatusDTO> dashboardsStatusDTOS = new ArrayList<>();
            // The reply is copied through its string form so the dashboard_status step below can
            // reassign jsonObject without touching response.
            String responseText = String.valueOf(response);
            JSONObject jsonObject = new JSONObject(responseText);
            // The stored questions are replaced with this reply's questions before they are
            // counted. proceed_fab reloads them from the database when tapped.
            if (response.has("questions")) {
                try {
                    TimelineQuestionsDAO.getInstance().deleteQuestionsList(DatabaseContext.getDBObject(1));
                    TimelineQuestionsAnswersDAO.getInstance().deleteQuestionsAnswersList(DatabaseContext.getDBObject(1));
                    TimelineQuestionsParser.questionsDTO(response);
                    if (CommonMethods.isNetworkAvailable(FFMainActivityNew.this)) {
                        questionsDTOS = TimelineQuestionsDAO.getInstance().getQuestonsList(DatabaseContext.getDBObject(1));
                        System.out.println("____TimelinequestionsDTOS.size()  Activity____ : " + questionsDTOS.size());

                        Boolean quiz_enable_question = PreferenceConnector.readBoolean(getApplicationContext(), "Quiz_Enable", true);
                        // Both conditions reduce to "at least one question", and the quiz dialog
                        // opens only while online.
                        if (questionsDTOS.size() != 0 && questionsDTOS.size() >= 1) {
                            QuestionsAlert();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            if (response.has("dashboard_status")){
                jsonObject = jsonObject.getJSONObject("dashboard_status");
                JSONObject object = jsonObject;
                // getString throws when any of the three keys is absent; the catch below then
                // skips the rest of this block.
                String logincompanyid = object.getString("company_id");
                String activitystatus = object.getString("activity_dashboard_status");
                String cornseedstatus = object.getString("cornseed_dashboard_status");


                dashboardsStatusDTO.setLogin_company_id(logincompanyid);
                dashboardsStatusDTO.setActivity_dahsboard_visibilty(activitystatus);
                dashboardsStatusDTO.setCornseed_dahsboard_visibilty(cornseedstatus);

                dashboardsStatusDTOS.add(dashboardsStatusDTO);

                // Delete then insert, so the table holds only the latest dashboard status.
                DashboardsVisibilitiesDAO.getInstance().deleteDashboardStatusRecords(DatabaseContext.getDBObject(1));
                DashboardsVisibilitiesDAO.getInstance().insertRecordsDashboardStatus(DatabaseContext.getDBObject(1), dashboardsStatusDTOS);

                // Reloads the feeds and logged-in company ids into fields.
                registerViews(null, true);

                headerTitle.setText(getString(R.string.dashboard));

            } else if (response.has("cards")) {
                if (pBar != null) {
                    pBar.dismiss();
                }
            } else if (!response.has("questions")) {

                // A reply with none of dashboard_status, cards or questions lands here, and that
                // includes OTP, start/stop and quiz replies. Stored questions and answers are deleted
                // before the reply is parsed as questions.
                TimelineQuestionsDAO.getInstance().deleteQuestionsList(DatabaseContext.getDBObject(1));
                TimelineQuestionsAnswersDAO.getInstance().deleteQuestionsAnswersList(DatabaseContext.getDBObject(1));

                TimelineQuestionsParser.questionsDTO(response);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Dismissed in every case, including when an earlier block threw.
        if (pBar != null) {
            pBar.dismiss();
        }

        // A saved-start reply chooses its message from "start_stop": "Successfully saved start"
        // with start_stop "stop" still shows the day-stopped message.
        if (response.optString("data").equalsIgnoreCase("Successfully saved start")) {
            if (response.optString("start_stop").equalsIgnoreCase("start")) {
                CommonMethods.getSnackMessage(activity_main, getString(R.string.your_day_started_now));
            } else {
                CommonMethods.getSnackMessage(activity_main, getString(R.string.day_stopped));
            }
        } else if (response.optString("data").equalsIgnoreCase("Successfully saved stop")) {
            CommonMethods.getSnackMessage(activity_main, getString(R.string.day_stopped));
        }
    }

    @Override
    public void errorResponse(VolleyError error, Dialog pDialog) {
        // Closes the progress dialog and shows the error as a toast; none of the reply branches
        // above run on an error.
        if (pDialog != null) {
            pDialog.dismiss();
        }
        CommonMethods.displayErrorToast(error, this);
    }


    public void registerViews(Bundle savedInstancestatus, boolean calledFromDaboard) {
        feeds_company_id = FeedsCompanyIdsDAO.getInstance().getCompanyIdsListForFeeds(DatabaseContext.getDBObject(1));
        Loggedin_company_id = LoggedinCompanyIdDAO.getInstance().getCompanyIdsListForLoggedin(DatabaseContext.getDBObject(1));
    }

    private boolean checkOfflineData() {
        // True when any offline source holds something: pending cards, start/stop rows, offline
        // favourites, or any non-null list read from the offline file, even an empty one.
        ArrayList<CardDto> offLineCardsList = PendingCardDAO.getInstance().getOffLineList(DatabaseContext.getDBObject(1));
        ArrayList<HistoryCardsDto> offLineDataList = getOfflineData("offLineData_asd.dat");
        ArrayList<StartStopDto> offLineLocationList = StartStopDAO.getInstance().startStopDtoList(DatabaseContext.getDBObject(1));
        boolean offlineFev = FavouritesManager.isHavingOfflineFev(FFMainActivityNew.this);


        return offLineCardsList.size() != 0 || offLineDataList != null || offLineLocationList.size() != 0 || offlineFev;
    }

    private String selectedAnswerId(String questionId, String answerText) {
        // The first answer of this question whose text matches exactly gives the id, so duplicate
        // texts resolve to the earliest. With options "Yes" (id 11) and "No" (id 12), the text
        // "No" gives "12". Without a match it falls back to a lookup by text alone.
        for (QuestionsAnswersDTO dto : TimelineQuestionsAnswersDAO.getInstance().getQuestonsAnswersList(DatabaseContext.getDBObject(1), questionId)) {
            if (answerText.equals(dto.getValue())) {
                return String.valueOf(dto.getId());
            }
        }
        return String.valueOf(TimelineQuestionsAnswersDAO.getInstance().geselected_answer_id(DatabaseContext.getDBObject(1), answerText));
    }

    public void syncDB_offline() {
        // The request is queued only when there is network. Without it the local count path
        // runs.
        if (CommonMethods.isNetworkAvailable(FFMainActivityNew.this)) {
            // The body is built from the offline file, so pending offline data travels with the
            // sync; the "cards" reply is handled in jsonObjectResponse.
            JSONObject jsonObject = DashBoardJsonBuilder.dateJsonBuilder(this, "offLineData_asd.dat");
            String access_token = PreferenceConnector.readString(FFMainActivityNew.this, getResources().getString(R.string.access_token), "");
            System.out.println("_____jsonObject______ : " + jsonObject);
            VolleyInstance.getInstance(FFMainActivityNew.this).addToRequestQueue(JsonRequest.getInstance()
                    .initiateRequest(Request.Method.POST, FFMainActivityNew.this, jsonObject,
                            this, getResources().getString(R.string.common_url) + getResources().getString(R.string.syncdb_offline) + access_token, getResources().getString(R.string.loading_text)));
        } else {
            try {
                String view_selected_date = CommonMethods.getCurrentDate(this);
                // Keeps the first ten characters, the date part, of the current date string; a
                // shorter string throws and the catch skips the counts.
                view_selected_date = view_selected_date.substring(0, 10);
                int pending_count = PendingCardDAO.getInstance().getCardsListCount(this, DatabaseContext.getDBObject(1), view_selected_date, "", DashboardButtonEnum.TODAY);

                // Network time, not the device clock, decides which week is counted.
                long currentTime = CommonMethods.networkTime(FFMainActivityNew.this);
                Date myDate = new Date(currentTime);

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(myDate);

                int day_of_the_week = calendar.get(Calendar.DAY_OF_WEEK);
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so adding 1 minus the day
                // moves back to Sunday: a Wednesday (4) adds -3.
                int from = -day_of_the_week + 1;
                calendar.add(Calendar.DAY_OF_WEEK, from);
                String week_start_date = CommonMethods.getDate(calendar.getTimeInMillis(), getString(R.string.reverse_date_format));

                // Next Sunday
                int to = 7;
                // Seven days after that Sunday, giving the end date of the week range.
                calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + to);
                String week_end_date = CommonMethods.getDate(calendar.getTimeInMillis(), getString(R.string.reverse_date_format));
                // The week count uses both dates with the WEEK mode, while the day count above
                // passes only the date with TODAY.
                int week_count = PendingCardDAO.getInstance().getCardsListCount(this, DatabaseContext.getDBObject(1), week_start_date, week_end_date, DashboardButtonEnum.WEEK);

                // A count of -1 leaves the stored value unchanged.
                if (pending_count != -1) {
                    PreferenceConnector.writeString(FFMainActivityNew.this, "p_count", pending_count + "");
                }
                if (week_count != -1) {
                    PreferenceConnector.writeString(FFMainActivityNew.this, "w_count", week_count + "");
                }

                loadAlltheFragments();
                // Offline the fragment is committed here, since no sync reply will come to do it.
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                if (seedProdStatus_Str.equalsIgnoreCase("Enable")) {
                    fragment = new SeedProduction_CardsFragment();
                } else {
                    fragment = new FFPendingCardsFragment();
                }
                fragmentTransaction.replace(R.id.main_container, fragment);
                fragmentTransaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A second press within 2 s launches the home screen, finishes the activity and ends the
        // process with System.exit(0).
        if (doubleBackToExitPressedOnce) {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(startMain);
            finish();
            System.exit(0);
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        CommonMethods.getSnackMessage(activity_main, getString(R.string.tab_back_again_to_exit));

        // A fresh Handler, so onDestroy's cleanup of the other handlers does not cancel this
        // reset.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }


    /**
     * Builds the quiz dialog: welcome page, one question at a time, a summary, then the score. All
     * state lives in the activity's fields, and proceed_fab resets the counters and lists for each quiz.
     */
    public void QuestionsAlert() {

        // Each quiz starts unsent; the dialog opens on its welcome panel, and proceed_fab loads
        // the questions.
        quizSent = false;
        font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        final LayoutInflater factory = FFMainActivityNew.this.getLayoutInflater();
        // Inflated with no parent; the alert dialog becomes its container.
        final View textEntryView = factory.inflate(R.layout.questions_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(FFMainActivityNew.this);

        Welcome_layout = (LinearLayout) textEntryView.findViewById(R.id.Welcome_layout);
        Questions_layout = (LinearLayout) textEntryView.findViewById(R.id.Questions_layout);
        no_quiz_LL = (LinearLayout) textEntryView.findViewById(R.id.no_quiz_LL);
        radiobuttons_layout = (LinearLayout) textEntryView.findViewById(R.id.radiobuttons_layout);
        summary_layout = (LinearLayout) textEntryView.findViewById(R.id.summary_layout);
        score_layout = (LinearLayout) textEntryView.findViewById(R.id.score_layout);
        add_ques_layout_summary = (LinearLayout) textEntryView.findViewById(R.id.add_ques_layout_summary);
        proceed_fab = (FloatingActionButton) textEntryView.findViewById(R.id.proceed_fab);
        question_TV = (TextView) textEntryView.findViewById(R.id.question_TV);
        ques_number_TV = (TextView) textEntryView.findViewById(R.id.ques_number_TV);
        submit_BTN = (Button) textEntryView.findViewById(R.id.submit_BTN);
        hint_icon = (ImageView) textEntryView.findViewById(R.id.hint_icon);
        error_msg_TV = (TextView) textEntryView.findViewById(R.id.error_msg_TV);
        rg = (RadioGroup) textEntryView.findViewById(R.id.radio_group_TV);
        Button next_BTN = (Button) textEntryView.findViewById(R.id.next_BTN);
        score_TV = (TextView) textEntryView.findViewById((R.id.score_TV));
        ok_BTN = (TextView) textEntryView.findViewById(R.id.ok_BTN);
        no_quiz_ok_BTN = (TextView) textEntryView.findViewById((R.id.no_quiz_ok_BTN));
        hint_text_TV = (TextView) textEntryView.findViewById(R.id.hint_text_TV);

        builder.setView(textEntryView);
        builder.setCancelable(false);

        quizDialog = builder.create();

        proceed_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloaded from the database on each tap, so the quiz shows what the last
                // questions reply stored.
                questionsDTOS = TimelineQuestionsDAO.getInstance().getQuestonsList(DatabaseContext.getDBObject(1));
                // Switches to the question panel the first time; on later taps the panels stay as
                // they are.
                if (Questions_layout.getVisibility() == View.GONE) {

                    Questions_layout.setVisibility(View.VISIBLE);
                    no_quiz_LL.setVisibility(View.GONE);
                    Welcome_layout.setVisibility(View.GONE);

                }

                // Every per-quiz list and counter is reset before the lists are rebuilt.
                ques_id_ArrList.clear();
                ques_hint_ArrList.clear();
                answers_ArrList.clear();
                selected_answers_id_ArrList.clear();
                indivitual_score_ArrayList.clear();
                quesNumber = 0;
                TotalScore = 0;
                validation_bool = false;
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
                    // Shows question 0. With no questions get(0) throws, the catch absorbs it, and
                    // the question panel stays empty.
                    Question_id = ques_id_ArrList.get(0);
                    questionsAnswersDTOS = TimelineQuestionsAnswersDAO.getInstance().getQuestonsAnswersList(DatabaseContext.getDBObject(1), Question_id);
                    System.out.println("____________questionsAnswersDTOS.size____ : " + questionsAnswersDTOS.size());
                    question_TV.setText(quesArrList.get(0));
                    ques_number_TV.setText("1/" + quesArrList.size());
                    ques_answers_ArrList.clear();
                    ques_answers_id_ArrList.clear();
                    // Texts and ids are added together, so index i of both lists is the same
                    // answer.
                    for (int i = 0; i < questionsAnswersDTOS.size(); i++) {
                        questionsAnswersDTO = questionsAnswersDTOS.get(i);
                        ques_answers_ArrList.add(questionsAnswersDTO.getValue());
                        ques_answers_id_ArrList.add(questionsAnswersDTO.getId());
                    }

                    System.out.println("____________ques_answers_ArrList.size____ : " + ques_answers_ArrList.size());
                    // Options are copied into listOfStr, giving one radio button per text in
                    // database order.
                    List<String> listOfStr = new ArrayList<String>();
                    ques_answers_indivitual_ArrList.clear();
                    ques_answers_id_indivitual_ArrList.clear();

                    for (int i = 0; i < ques_answers_ArrList.size(); i++) {
                        try {
                            ques_answers_indivitual_ArrList.add(ques_answers_ArrList.get(i));
                            ques_answers_id_indivitual_ArrList.add(ques_answers_id_ArrList.get(i));

                            // Here we add individual String to the List
                            listOfStr.add(ques_answers_indivitual_ArrList.get(i));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    for (int i = 0; i < listOfStr.size(); i++) {

                        rb = new RadioButton(getApplicationContext());
                        rb.setText(listOfStr.get(i));
                        rb.setTextColor(getResources().getColor(R.color.ikea_blue));
                        rb.setTypeface(font);

                        // Same colour for enabled and disabled states, so the button tint never
                        // changes.
                        ColorStateList colorStateList = new ColorStateList(
                                new int[][]{

                                        new int[]{-android.R.attr.state_enabled}, //disabled
                                        new int[]{android.R.attr.state_enabled} //enabled
                                },
                                new int[]{

                                        getResources().getColor(R.color.ikea_blue)  //disabled
                                        , getResources().getColor(R.color.ikea_blue) //enabled

                                }
                        );

                        rb.setButtonTintList(colorStateList);//set the color tint list
                        rb.invalidate();

                        rg.addView(rb);
                    }


                    // Keeps rb_selected pointing at the checked button and lets next_BTN advance
                    // through validation_bool.
                    rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            //checkedId is the RadioButton selected
                            rb_selected = (RadioButton) group.findViewById(checkedId);
                            if (rb_selected != null && checkedId > -1) {
                                int rg_selected = rg.getCheckedRadioButtonId();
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
            public void onClick(View v) {

                hint_text_TV.setVisibility(View.VISIBLE);
                // Shows the hint of the question at quesNumber.
                hint_text_TV.setText(ques_hint_ArrList.get(quesNumber));
            }
        });

        submit_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the score panel, submits, then writes the score; TotalScore was counted
                // while the summary was drawn, so "2/3" means two of three answers matched.
                if (score_layout.getVisibility() == View.GONE) {
                    score_layout.setVisibility(View.VISIBLE);
                    submit_BTN.setVisibility(View.GONE);
                    summary_layout.setVisibility(View.GONE);
                }

                quizSubmitAPIcall();

                score_TV.setText("Your Total Score is : " + TotalScore + "/" + ques_id_ArrList.size());

            }
        });

        no_quiz_ok_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without submitting; the stored questions stay.
                quizDialog.dismiss();

            }
        });

        ok_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the submit when it was not yet queued. Only a queued submit leads to
                // deleting the stored questions and answers, storing the date as "dd/MM/yyyy "
                // with a trailing space, and clearing "quiz_popup"; otherwise a toast asks to
                // check the network.
                if (!quizSent) {
                    quizSubmitAPIcall();
                }
                quizDialog.dismiss();
                if (!quizSent) {
                    CommonMethods.getToastMessage(FFMainActivityNew.this, "Quiz not submitted, please check your network connection");
                    return;
                }
                CommonMethods.getToastMessage(FFMainActivityNew.this, getResources().getString(R.string.submitted_succssfully));
                TimelineQuestionsDAO.getInstance().deleteQuestionsList(DatabaseContext.getDBObject(1));
                TimelineQuestionsAnswersDAO.getInstance().deleteQuestionsAnswersList(DatabaseContext.getDBObject(1));

                Calendar calendar = Calendar.getInstance();
                @SuppressLint("SimpleDateFormat") SimpleDateFormat mdformat = new SimpleDateFormat("dd/MM/yyyy ");
                String strDate = mdformat.format(calendar.getTime());
                PreferenceConnector.writeString(getApplicationContext(), "quiz_submitted_date", strDate);

                System.out.println("_________Ok BTN Current Date______ : " + strDate);
                PreferenceConnector.writeString(getApplicationContext(), "quiz_popup", "");
            }
        });

        next_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                error_msg_TV.setVisibility(View.GONE);

                // Without a checked option only the error text appears.
                if (validation_bool == true) {

                    // On the last question the answer is recorded and the summary built; on any
                    // other the next question is loaded.
                    if (ques_id_ArrList.size() - 1 == quesNumber) {

                        // rb_selected is the button checked for this last question, so its text is
                        // recorded as the final answer.
                        answers_ArrList.add(String.valueOf(rb_selected.getText()));
                        System.out.println("___rb_selected.getText()in summary__ : " + rb_selected.getText());
                        // The answer id is looked up by the option's text among this question's answers.
                        selected_answers_id_ArrList.add(selectedAnswerId(ques_id_ArrList.get(quesNumber), String.valueOf(rb_selected.getText())));

                        for (int i = 0; i < answers_ArrList.size(); i++) {
                            System.out.println("_____ All theA Answers : " + answers_ArrList.get(i));
                        }

                        if (summary_layout.getVisibility() == View.GONE) {

                            summary_layout.setVisibility(View.VISIBLE);
                            Questions_layout.setVisibility(View.GONE);
                            Welcome_layout.setVisibility(View.GONE);

                        }

                        // One block per question: divider, numbered question, correct answer,
                        // selected answer and a right or wrong image.
                        int subLen = quesArrList.size();

                        System.out.println("_______quesArrList.size() : " + quesArrList.size());
                        LinearLayout linear = new LinearLayout(FFMainActivityNew.this);
                        linear.setOrientation(LinearLayout.VERTICAL);
                        TextView textSubscription[] = new TextView[subLen];

                        int quesNum = 1;
                        for (int j = 0; j < subLen; j++) {


                            View divider = new View(FFMainActivityNew.this);
                            LinearLayout.LayoutParams viewparam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                            divider.setLayoutParams(viewparam);
                            divider.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            linear.addView(divider);

                            LinearLayout.LayoutParams mainParam = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                            mainParam.setMargins(10, 10, 10, 10);

                            textSubscription[j] = new TextView(FFMainActivityNew.this);


                            textSubscription[j].setText(String.valueOf(quesNum) +"."+" "+ quesArrList.get(j));
                            textSubscription[j].setTypeface(robotoLightFont);
                            textSubscription[j].setTextColor(getResources().getColor(R.color.ikea_blue));

                            textSubscription[j].setLayoutParams(mainParam);

                            linear.addView(textSubscription[j]);


                            TextView textCorrect_answer = new TextView(FFMainActivityNew.this);
                            textCorrect_answer.setText("Correct Answer : " + ques_correct_answer_ArrList.get(j));
                            textCorrect_answer.setTypeface(robotoLightFont);
                            textCorrect_answer.setTextColor(getResources().getColor(R.color.green_color));

                            textCorrect_answer.setLayoutParams(mainParam);

                            linear.addView(textCorrect_answer);


                            TextView textView_answer = new TextView(FFMainActivityNew.this);
                            textView_answer.setText("Selected Answer : " + answers_ArrList.get(j));
                            textView_answer.setTypeface(robotoLightFont);

                            textView_answer.setLayoutParams(mainParam);

                            linear.addView(textView_answer);

                            ImageView imageView = new ImageView(FFMainActivityNew.this);

                            final ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(40, 40);
                            imageView.setLayoutParams(lparams);
                            imageView.setMaxHeight(10);
                            imageView.setMaxWidth(10);

                            // Compared by text, ignoring case. With three questions whose correct
                            // answers are A, C, C and selections A, B, C, the score ends at 2 and
                            // indivitual_score_ArrayList holds "1", "0", "1".
                            if (ques_correct_answer_ArrList.get(j).equalsIgnoreCase(answers_ArrList.get(j))) {

                                imageView.setImageDrawable(getResources().getDrawable(R.drawable.correct_answer));
                                textView_answer.setTextColor(getResources().getColor(R.color.green_color));
                                TotalScore++;
                                indivitual_score_ArrayList.add("1");
                            } else {

                                imageView.setImageDrawable(getResources().getDrawable(R.drawable.wrong_answer));
                                textView_answer.setTextColor(getResources().getColor(R.color.red_color));
                                TotalScore += 0;
                                indivitual_score_ArrayList.add("0");
                            }

                            linear.addView(imageView);
                            quesNum++;
                        }

                        // The summary goes under summary_layout, and the submit button appears so
                        // the quiz can be sent.
                        summary_layout.addView(linear);

                        if (submit_BTN.getVisibility() == View.GONE) {
                            submit_BTN.setVisibility(View.VISIBLE);
                        }


                        String loggedin_company_id = LoggedinCompanyIdDAO.getInstance().getCompanyIdsListForLoggedin(DatabaseContext.getDBObject(1));

                        int id_user = PreferenceConnector.readInteger(FFMainActivityNew.this, "id", 0);
                        String userId_str = String.valueOf(id_user);

                    } else {
                        // Advancing clears the old options and the validation flag, so the next
                        // question needs a new choice.
                        validation_bool = false;
                        rg.removeAllViews();
                        ques_answers_ArrList.clear();
                        ques_answers_indivitual_ArrList.clear();
                        quesNumber++;
                        System.out.println("____________quesNumber+1____ : " + quesNumber);
                        try {
                            hint_text_TV.setText("");
                            hint_text_TV.setVisibility(View.GONE);
                            // questionsDTO moves to the new index; the display is one-based, so
                            // quesNumber 1 shows "2/5" for five questions.
                            questionsDTO = questionsDTOS.get(quesNumber);
                            question_TV.setText(quesArrList.get(quesNumber));
                            String question_id = String.valueOf(ques_id_ArrList.get(quesNumber));
                            ques_number_TV.setText((quesNumber + 1) + "/" + quesArrList.size());

                            System.out.println("____________ques_id_ArrList.size____ : " + ques_id_ArrList.size());

                            // Only the texts are collected here; each answer id comes from
                            // selectedAnswerId when the choice is recorded.
                            questionsAnswersDTOS = TimelineQuestionsAnswersDAO.getInstance().getQuestonsAnswersList(DatabaseContext.getDBObject(1), question_id);

                            for (int i = 0; i < questionsAnswersDTOS.size(); i++) {
                                questionsAnswersDTO = questionsAnswersDTOS.get(i);
                                ques_answers_ArrList.add(questionsAnswersDTO.getValue());
                            }

                            List<String> listOfStr1 = new ArrayList<String>();
                            try {

                                for (int i = 0; i < ques_answers_ArrList.size(); i++) {
                                    try {

                                        ques_answers_indivitual_ArrList.add(ques_answers_ArrList.get(i));
                                        listOfStr1.add(ques_answers_indivitual_ArrList.get(i));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }


                                for (int i = 0; i < listOfStr1.size(); i++) {

                                    rb = new RadioButton(getApplicationContext());
                                    rb.setText(listOfStr1.get(i));
                                    rb.setTextColor(getResources().getColor(R.color.ikea_blue));
                                    rb.setTypeface(font);

                                    // Tint is set only from Lollipop, where setButtonTintList
                                    // exists.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        ColorStateList colorStateList = new ColorStateList(
                                                new int[][]{

                                                        new int[]{-android.R.attr.state_enabled}, //disabled
                                                        new int[]{android.R.attr.state_enabled} //enabled
                                                },
                                                new int[]{

                                                        getResources().getColor(R.color.ikea_blue)  //disabled
                                                        , getResources().getColor(R.color.ikea_blue) //enabled

                                                }
                                        );

                                        rb.setButtonTintList(colorStateList);//set the color tint list
                                        rb.invalidate();
                                    }

                                    rg.addView(rb);

                                }
                                // Replaces the listener set for the previous question's buttons.
                                rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                                        //checkedId is the RadioButton selected
                                        rb_selected = (RadioButton) group.findViewById(checkedId);
                                        if (rb_selected != null && checkedId > -1) {
                                            validation_bool = true;

                                        }
                                    }
                                });

                                // Removing the old buttons does not change rb_selected, which only
                                // the listener sets, so it still holds the previous question's
                                // choice. That is why the answer recorded here belongs to
                                // quesNumber - 1, although the new question is already on screen.
                                System.out.println("___rb_selected.getText()_ in Next Button _ : " + rb_selected.getText());
                                selected_answers_id_ArrList.add(selectedAnswerId(ques_id_ArrList.get(quesNumber - 1), String.valueOf(rb_selected.getText())));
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

        // Shown on its welcome panel.
        quizDialog.show();

    }


    /*************************************************************** Questions Submit API Call  **********************************************************/

    public void quizSubmitAPIcall() {
        // When offline nothing is sent; the stored quiz stays for a later try.
        if (CommonMethods.isNetworkAvailable(FFMainActivityNew.this)) {
            // Sends the parallel lists built during the quiz together with the score; the builder
            // runs twice, once for the log line and once for the request.
            String access_token = PreferenceConnector.readString(FFMainActivityNew.this, getResources().getString(R.string.access_token), "");
            String loggedin_company_id = LoggedinCompanyIdDAO.getInstance().getCompanyIdsListForLoggedin(DatabaseContext.getDBObject(1));
            int id_user = PreferenceConnector.readInteger(FFMainActivityNew.this, "id", 0);
            String userId_str = String.valueOf(id_user);

            System.out.println("*********** Quiz Request ********* : " + QuizJsonBuilder.quiz_ques_ans_JsonBuilder(loggedin_company_id, userId_str, ques_id_ArrList, answers_ArrList, selected_answers_id_ArrList, TotalScore, indivitual_score_ArrayList,quiz_set_id_ArrList,quiz_category_id_ArrList ,quiz_module_id_ArrList));

            VolleyInstance.getInstance(FFMainActivityNew.this).addToRequestQueue(JsonRequest.getInstance()
                    .initiateRequest(Request.Method.POST, FFMainActivityNew.this,
                            QuizJsonBuilder.quiz_ques_ans_JsonBuilder(loggedin_company_id, userId_str, ques_id_ArrList, answers_ArrList, selected_answers_id_ArrList, TotalScore, indivitual_score_ArrayList,quiz_set_id_ArrList,quiz_category_id_ArrList ,quiz_module_id_ArrList),
                            this, getResources().getString(R.string.common_url) + getResources().getString(R.string.timeline_questions_submit_url) + access_token, getResources().getString(R.string.loading_text)));
            // Set as soon as the request is queued, not when the server answers, so ok_BTN treats
            // a queued request as submitted.
            quizSent = true;

        }
    }


    public void loadAlltheFragments() {

    }


}
