/*
 * Shows a summary of one plan picked on SeedProdPendingPlansActivity and lets the user create it,
 * submit it, or view the FQR history behind it. onCreate fills one shared CardDto from that
 * screen's static fields, and every button then works on that same object. Create and submit post
 * the card to the server when online; offline, the card is stored as a pending row through
 * PendingCardDAO and the user is routed on at once. Submitting requires the start_status
 * preference to be true; when it is not, a dialog either starts the day (location, then a start
 * record) or saves the card for later. Every server reply comes back through jsonObjectResponse,
 * where the flags build_plan, build_plan_submit and fqr_history decide the follow-up step.
 */
package com.cyvelix.asd.asd;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvelix.asd.R;
import com.cyvelix.asd.dao.LoggedinCompanyIdDAO;
import com.cyvelix.asd.dao.PendingCardDAO;
import com.cyvelix.asd.dao.StartStopDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CardDto;
import com.cyvelix.asd.dto.ServiceDetailsDTO;
import com.cyvelix.asd.dto.StartStopDto;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.dto.responedto.HistoryDto;
import com.cyvelix.asd.helpers.JsonHelper;
import com.cyvelix.asd.jsonbuilders.BuildPlanJsonBuilder;
import com.cyvelix.asd.jsonbuilders.DashBoardJsonBuilder;
import com.cyvelix.asd.jsonparsers.BuildPlanJsonParser;
import com.cyvelix.asd.jsonparsers.DashBoardJsonParser;
import com.cyvelix.asd.jsonparsers.HistoryJsonParser;
import com.cyvelix.asd.jsonparsers.PendingJsonParser;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.FileUtils;
import com.cyvelix.asd.utils.ImagesSyncServiceRequestUtil;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.utils.locationutils.IOnLocationChangeListener;
import com.cyvelix.asd.utils.locationutils.LocationResponder;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.JsonResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * The screen receives its own Volley replies through JsonResponse, and the location fix used to
 * start the day through IOnLocationChangeListener. Each request below passes this activity as the
 * callback, so all replies come back through the same pair of methods, jsonObjectResponse and
 * errorResponse.
 */
public class DirectPlanCeationSummaryActivity extends BaseActivity implements JsonResponse, IOnLocationChangeListener {
    /**
     * The one card every path works on. onCreate fills its identity fields, and later steps
     * overwrite the timestamp, date, id and status fields on this same object before it is sent,
     * stored or put in a Bundle.
     */
    CardDto cardDto = new CardDto();
    private Dialog dialog;
    FloatingActionButton CreateBT;
    FloatingActionButton build_plan_submit_BT;
    LinearLayout detailsRL;
    ImageView view_history_IV, back_arrow_IV;
    String dateString;
    /**
     * Set by the submit button, or by a start-of-day reply, before hittingWebService or hitService
     * runs. It makes the offline path and the reply handler open a submission screen. Nothing in
     * this class sets it back to false.
     */
    boolean build_plan_submit = false;
    /**
     * Drives the location polling in runHandler. Setting it to null is also the runnable's signal
     * to stop reposting itself; see onDestroy and runHandler.
     */
    Handler handler = new Handler();
    private Runnable checkLocationRunnable;
    /**
     * Copied in onCreate from the static fields of SeedProdPendingPlansActivity. The id strings
     * are then parsed into the card as integers.
     */
    String user_id,fqr_id,fqr_name,village_id,activity_id,card_type,key_value,first_name;
    String village_name;
    /**
     * Set only by the create button. It makes both the offline path and a successful build-plan
     * reply return to the dashboard with the "Activity Planned" message. It is never cleared here.
     */
    boolean build_plan = false;
    /** Set while the FQR history request is out, so that only its reply is read as history. */
    boolean fqr_history = false;
    /**
     * Rebuilt on each offlineData call: it is cleared, then filled first with offline cards and
     * then with the cards from the saved history file. Only its first entry is passed on to the
     * history details screen.
     */
    private ArrayList<HistoryCardsDto> completedCardsDtoDBArrayList = new ArrayList<>();
    String activity_name,channel_partner_id, hybrid_id, channel_partner_name,hybrid_name;
    /**
     * The same id registers the channel in createNotificationChannel and builds the notification
     * in showNotification_All_devices. On API 26 and later the notification belongs to that
     * channel, so the two uses must stay equal.
     */
    public static final String CHANNEL_ID_start_day = "Notification Channel";
    private PendingIntent contentIntent;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;

    /**
     * Builds the card and wires the buttons. The ids are checked and parsed before any listener is
     * set, so no button can act on a card without ids.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.direct_buid_plan_details);
        try {
            Bundle extras = getIntent().getExtras();
            // The values come from static fields that SeedProdPendingPlansActivity filled, not
            // from the intent. This screen therefore depends on that activity having run earlier
            // in the same process.
            user_id = SeedProdPendingPlansActivity.user_id1;
            fqr_id = SeedProdPendingPlansActivity.fqr_id1;
            village_id = SeedProdPendingPlansActivity.village_id1;
            village_name = SeedProdPendingPlansActivity.village_name1;
            hybrid_id = SeedProdPendingPlansActivity.hybrid_id1;
            hybrid_name = SeedProdPendingPlansActivity.hybrid_name1;
            channel_partner_id = SeedProdPendingPlansActivity.channel_partner_id1;
            channel_partner_name = SeedProdPendingPlansActivity.channel_partner_name1;
            fqr_name = SeedProdPendingPlansActivity.fqr1;
            activity_id = SeedProdPendingPlansActivity.activity_id1;
            activity_name = SeedProdPendingPlansActivity.activity_name1;
            card_type = SeedProdPendingPlansActivity.card_type1;
            key_value = SeedProdPendingPlansActivity.key_value1;

            System.out.println("activity_name  : " + activity_name);
            System.out.println("channel_partner_name  : " + channel_partner_name);
            System.out.println("channel_partner_id  : " + channel_partner_id);
            System.out.println("village_name  : " + village_name);

        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView dateTV = (TextView)findViewById(R.id.dateTV);
        TextView villageTV = (TextView)findViewById(R.id.villageTV);
        TextView activityTV = (TextView)findViewById(R.id.activityTV);

        TextView cropTV = (TextView)findViewById(R.id.cropTV);
        TextView productTV = (TextView)findViewById(R.id.productTV1);
        TextView partnerTV = (TextView)findViewById(R.id.partnerTV1);
        TextView hybridLabelTV = (TextView)findViewById(R.id.hybrid);
        TextView hybridTV = (TextView)findViewById(R.id.hybridTV);
        TextView fqrLabelTV = (TextView)findViewById(R.id.fqr);
        TextView fqrTV = (TextView)findViewById(R.id.fqrTV);
        TableRow row4 = (TableRow)findViewById(R.id.row4);
        TableRow row5 = (TableRow)findViewById(R.id.row5);
        TableRow row6= (TableRow)findViewById(R.id.row6);
        TableRow row7 = (TableRow)findViewById(R.id.row7);
        TableRow row8 = (TableRow)findViewById(R.id.row8);

        TextView villageLabelTV = (TextView)findViewById(R.id.village);
        TextView cropLabelTV = (TextView)findViewById(R.id.crop);
        TextView productLabelTV = (TextView)findViewById(R.id.product1);
        TextView partnerLabelTV = (TextView)findViewById(R.id.partner1);
        build_plan_submit_BT = (FloatingActionButton)findViewById(R.id.build_plan_submit_BT);
        CreateBT = (FloatingActionButton)findViewById(R.id.CreateBT);
        view_history_IV = (ImageView) findViewById(R.id.view_history_IV);
        back_arrow_IV = (ImageView) findViewById(R.id.back_arrow_IV);
        detailsRL = (LinearLayout)findViewById(R.id.detailsRL);
        try {
            // The card timestamp is built from CommonMethods.networkTime, not the device clock. It
            // is refreshed again before every send or save.
            Long tsLong = CommonMethods.networkTime(this);
            cardDto.setTimeStamp(CommonMethods.getDate(tsLong, getResources().getString(R.string.simple_date_time_format)));
            try {
                // The day is formatted with simple_date_format, parsed back with the same pattern,
                // then written out with reverse_date_format. The net effect is a change of pattern
                // only. On a ParseException the date is left as it was and the rest of onCreate
                // goes on.
                String myDate = CommonMethods.getDate(tsLong, getResources().getString(R.string.simple_date_format));
                String required_date_format = getString(R.string.simple_date_format);
                SimpleDateFormat sdf = new SimpleDateFormat(required_date_format);
                Date mDate = sdf.parse(myDate);
                String reverse_date_format = getResources().getString(R.string.reverse_date_format);
                SimpleDateFormat reverse_sdf = new SimpleDateFormat(reverse_date_format);
                String sDate = reverse_sdf.format(mDate);
                System.out.println("====dateString in BuildPlanActivity : " + sDate);
                cardDto.setDate(sDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cardDto.setDate(cardDto.getDate());
        cardDto.setVillage(village_name);

        cardDto.setChannelPartnerName(channel_partner_name);
        cardDto.setHybridName(hybrid_name);
        cardDto.setFaqName(fqr_name);
        cardDto.setActivityname(activity_name);
        // If any id is missing, the user is sent to the main screen and this screen closes.
        // Without this, the Integer.parseInt calls below would throw on null.
        if (activity_id == null || village_id == null || hybrid_id == null || channel_partner_id == null || fqr_id == null) {
            startActivity(new Intent(this, FFMainActivityNew.class));
            finish();
            return;
        }
        // These fields must hold decimal integer strings. Non-numeric input throws
        // NumberFormatException outside any try, so onCreate fails.
        cardDto.setActivity_id(Integer.parseInt(activity_id));
        cardDto.setVillageId(Integer.parseInt(village_id));
        cardDto.setHybridId(Integer.parseInt(hybrid_id));
        cardDto.setChannelPartnerId(Integer.parseInt(channel_partner_id));
        cardDto.setFaqId(Integer.parseInt(fqr_id));
        cardDto.setActivitykeyvalue(key_value);
        cardDto.setActivityCardtype(card_type);
        // The location timestamp uses device milliseconds, while the card timestamp just below
        // comes from network time. The two clocks can differ.
        cardDto.setLocationTimeStamp(""+Calendar.getInstance().getTimeInMillis());
        Long tsLong = CommonMethods.networkTime(this);
        cardDto.setTimeStamp(CommonMethods.getDate(tsLong, getResources().getString(R.string.simple_date_time_format)));

        dateTV.setText(cardDto.getDate());
        villageTV.setText(village_name);
        activityTV.setText(activity_name);
        hybridTV.setText(hybrid_name);
        partnerTV.setText(channel_partner_name);
        fqrTV.setText(fqr_name);

        // History needs a connection. Offline, a snackbar is shown and no request is made.
        view_history_IV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonMethods.isNetworkAvailable(DirectPlanCeationSummaryActivity.this)) {
                    fqr_history_service_call();
                } else {
                    CommonMethods.getSnackMessage(detailsRL, getResources().getString(R.string.no_internt_connection));
                }
            }
        });

        // Back goes explicitly to the pending-plans screen and closes this one, rather than
        // relying on the back stack.
        back_arrow_IV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(DirectPlanCeationSummaryActivity.this, SeedProdPendingPlansActivity.class);
                startActivity(in);
                finish();
            }
        });

        // Create runs only when online and when CommonMethods.dateErrorDialog returns null; any
        // non-null result blocks the request. build_plan is set before the call so the reply, or
        // the offline branch, returns to the dashboard.
        CreateBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (CommonMethods.isNetworkAvailable(DirectPlanCeationSummaryActivity.this)) {
                    if (CommonMethods.dateErrorDialog(DirectPlanCeationSummaryActivity.this) == null) {
                        build_plan = true;
                        hittingWebService();
                    }else {
                        System.out.println("====date and time not correct");
                    }

                } else {
                    CommonMethods.getSnackMessage(detailsRL, getResources().getString(R.string.no_internt_connection));
                }

            }
        });
        // Submit runs only when online. It sends directly when the day has already started;
        // otherwise it asks whether to start the day now or save the card for later.
        build_plan_submit_BT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    if (CommonMethods.isNetworkAvailable(DirectPlanCeationSummaryActivity.this)) {

                            // A missing start_status preference reads as false, so on first use
                            // the start-day dialog appears.
                            boolean startStatus = PreferenceConnector.readBoolean(DirectPlanCeationSummaryActivity.this, getString(R.string.start_status), false);

                            if (startStatus) {

                                try {
                                    build_plan_submit = true;
                                    hitService();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // The dialog cannot be cancelled, so the user must pick Start or
                                // Later.
                                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(DirectPlanCeationSummaryActivity.this);
                                alertBuilder.setMessage(getString(R.string.field_activity_not_started)).setCancelable(false);
                                alertBuilder.setPositiveButton("Start",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                // Start only begins the location step. The card goes
                                                // out later, after onLocationReceived runs
                                                // startTheDay and the start reply arrives.
                                                startTheDay_Submit();

                                                dialog.dismiss();
                                            }

                                        })
                                        .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                                // Later stores the card locally without contacting
                                                // the server, even though the device is online here.
                                                laterPlanSubmit();
                                                dialog.dismiss();
                                            }
                                        });
                                AlertDialog alert = alertBuilder.create();
                                alert.setTitle("Start your day!");
                                alert.show();
                                // The animation style is set on the window attributes after show,
                                // when the dialog's window exists.
                                WindowManager.LayoutParams wmlp = alert.getWindow().getAttributes();
                                wmlp.windowAnimations = R.style.DialogAnimation_2;
                            }

                    } else {
                        CommonMethods.getSnackMessage(detailsRL, getResources().getString(R.string.no_internt_connection));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Asks the server for the history of this user and FQR. The auth token is appended to the URL,
     * and user_id and fqr_id go in the JSON body.
     */
    public void fqr_history_service_call(){

        Bundle data_bundle = new Bundle();
        data_bundle.putString("user_id",user_id);
        data_bundle.putString("fqr_id",fqr_id);
        System.out.println("*******seedprodPendingResponseDTO.getFqr_id******* : "+user_id);
        System.out.println("*******seedprodPendingResponseDTO.channel_partner_name******* : "+fqr_id);


        try {

            String auth_token = PreferenceConnector.readString(DirectPlanCeationSummaryActivity.this, getResources().getString(R.string.access_token), "");
            String url = getResources().getString(R.string.common_url) + getResources().getString(R.string.seedprod_fqrbasedhistory) + auth_token;//URL to get history
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("user_id",user_id);
            jsonObject.put("fqr_id",fqr_id);

            // Raised just before the request is queued, so the reply handler reads the next reply
            // as history. A failure clears it again in errorResponse.
            fqr_history = true;
            VolleyInstance.getInstance(DirectPlanCeationSummaryActivity.this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(1, DirectPlanCeationSummaryActivity.this, jsonObject, DirectPlanCeationSummaryActivity.this, url, getResources().getString(R.string.loading_text)));
            System.out.println("====jsonObject fqr history==== :" + jsonObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the card as a pending, unsynced row and, if the insert succeeds, returns to the
     * dashboard with the activity_planned message. It makes no network call.
     */
    public void laterPlanSubmit(){

        try {

            Long tsLong = CommonMethods.networkTime(DirectPlanCeationSummaryActivity.this);
            cardDto.setTimeStamp(CommonMethods.getDate(tsLong, getResources().getString(R.string.simple_date_time_format)));
            try {
                // The stored date is parsed with simple_date_format and rewritten with
                // reverse_date_format. A ParseException leaves the date unchanged, and the save
                // still goes ahead.
                String myDate = cardDto.getDate();
                String required_date_format = getString(R.string.simple_date_format);
                SimpleDateFormat sdf = new SimpleDateFormat(required_date_format);
                Date mDate = sdf.parse(myDate);
                String reverse_date_format = getResources().getString(R.string.reverse_date_format);
                SimpleDateFormat reverse_sdf = new SimpleDateFormat(reverse_date_format);
                String sDate = reverse_sdf.format(mDate);
                System.out.println("====dateString in BuildPlanActivity : " + sDate);
                cardDto.setDate(sDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The comparison ignores case and then writes the fixed spelling, so "CHANNEL" or
            // "channel" becomes "Channel". Any other value is left as it is.
            if (cardDto.getActivityCardtype().equalsIgnoreCase("Channel")) {
                cardDto.setActivityCardtype("Channel");
            }

            ArrayList<CardDto> cardsList = new ArrayList<>();
            // The local card id is the current time divided by 10,000, so it changes once every
            // ten seconds. For example, 1,234,567 ms gives 123. Two cards saved within the same
            // ten-second window get the same id.
            long id = (System.currentTimeMillis() / 10000);
            cardDto.setCard_id(id);
            // These status values mark a card that is created locally and waits for both
            // submission and sync.
            cardDto.setStatus("pending");
            cardDto.setSyncStatus("false");
            cardDto.setCreated_by("self");
            cardDto.setCardStatus("not_submitted");
            cardDto.setLocationTimeStamp("" + Calendar.getInstance().getTimeInMillis());
            cardsList.add(cardDto);

            System.out.println("====cardsList :  "+cardsList);
            // The card is written to database object 1. The dashboard opens only when the insert
            // reports success; on failure the user stays on this screen.
            boolean recordInserted = PendingCardDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), cardsList);
            if (recordInserted) {
                callDashboard(getResources().getString(R.string.activity_planned),true);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

        /**
         * Without fine-location permission, only the permission request is made and no location is
         * fetched in this call. With permission, getLocation starts the fix that ends in
         * onLocationReceived.
         */
        public void startTheDay_Submit() {
            try {
                int permissionState = ContextCompat.checkSelfPermission(DirectPlanCeationSummaryActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
                if (permissionState != PackageManager.PERMISSION_GRANTED) {
                    checkLocationPermissions(DirectPlanCeationSummaryActivity.this);
                } else {
                    getLocation(DirectPlanCeationSummaryActivity.this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    /**
     * Holds the listener given to checkLocationPermissions. It is static, so it is shared by all
     * instances, and onDestroy clears it.
     */
    private static IOnLocationChangeListener iOnLocationChangeListener;
    /**
     * Stops the polling runnable before the activity goes away. Setting handler to null also makes
     * a runnable already in flight take its stop branch instead of reposting.
     */
    @Override public void onDestroy() {

        try{

            if(handler!=null) {
                handler.removeCallbacks(checkLocationRunnable);
                handler = null;
            }
            iOnLocationChangeListener = null;
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();

    }
    /**
     * Location mode 0 first clears the stored location, so no old fix is reused, and then starts
     * location requests. Any other mode also starts requests and posts a LocationResponder built
     * with this activity as its listener.
     */
    public void getLocation(Context context) {

        int locationMode = CommonMethods.getLocationMode(context);
        if (locationMode == 0) {
            try {
                //If phone location settings is off, then setting the stored location to null.
                appStorage.setLocation(null);
                locationHandler.startLocationRequest();
                locationHandler.onStart();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            locationHandler.startLocationRequest();
            locationHandler.onStart();
            LocationResponder locationResponder = new LocationResponder(this, this);
            locationResponder.post(locationResponder.getLocationRunnable());
            System.out.println("**********Calling LocationResponser in getLocation**********");
        }

    }
    /**
     * The permission request uses request code 22. Both branches make the same request. Below API
     * 23 the call asks for nothing, because the permission is then granted at install time.
     */
    protected void checkLocationPermissions(IOnLocationChangeListener iOnLocationChangeListener) {
        try {
            DirectPlanCeationSummaryActivity.iOnLocationChangeListener = iOnLocationChangeListener;

            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (shouldShowRequestPermissionRationale(
                            Manifest.permission.ACCESS_FINE_LOCATION)) {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                22);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                22);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts the card, built by BuildPlanJsonBuilder.direct_build_plan_Builder, to the
     * build-creation URL. Unlike hittingWebService, it neither refreshes the date nor falls back
     * to local storage. The reply is handled in jsonObjectResponse with build_plan_submit already
     * set.
     */
    public void hitService(){

        String auth_token = PreferenceConnector.readString(DirectPlanCeationSummaryActivity.this, getResources().getString(R.string.access_token), "");
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String currentDateandTime = sdf.format(new Date());
        System.out.println("_____Service response TIme in BuildPlan Activity______ : "+currentDateandTime);
        long time1 = System.currentTimeMillis();
        System.out.println("_____Service hiiting TIme in MS______ : "+time1);
        System.out.println("_____BuildPlanJsonBuilder.buildPlanJsonBuilder(cardDto, this)______ : "+BuildPlanJsonBuilder.buildPlanJsonBuilder(cardDto, this));
        VolleyInstance.getInstance(DirectPlanCeationSummaryActivity.this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(1, DirectPlanCeationSummaryActivity.this, BuildPlanJsonBuilder.direct_build_plan_Builder(cardDto, this), DirectPlanCeationSummaryActivity.this, getResources().getString(R.string.common_url) + getResources().getString(R.string.build_creation_url) + auth_token, getResources().getString(R.string.loading_text)));

    }
    /**
     * Sends the data built from offLineData_asd.dat to the offline-sync URL, and only when online.
     * jsonObjectResponse calls it after a "card created successfully" reply.
     */
    public void syncDB_offline() {

        if (CommonMethods.isNetworkAvailable(this)) {
            JSONObject jsonObject = DashBoardJsonBuilder.dateJsonBuilder(this, "offLineData_asd.dat");
            String auth_token = PreferenceConnector.readString(DirectPlanCeationSummaryActivity.this, getResources().getString(R.string.access_token), "");
            System.out.println("_____jsonObject______ : " + jsonObject);
            VolleyInstance.getInstance(DirectPlanCeationSummaryActivity.this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(1, DirectPlanCeationSummaryActivity.this, jsonObject, DirectPlanCeationSummaryActivity.this, getResources().getString(R.string.common_url) + getResources().getString(R.string.syncdb_offline) + auth_token, getResources().getString(R.string.loading_text)));
        }
    }
    /**
     * Refreshes the card timestamp and date, then either posts the card or, offline, stores it and
     * routes the user according to build_plan and build_plan_submit. It is called from the create
     * button and from the start-of-day reply. That second caller is why connectivity is checked
     * again here.
     */
    private void hittingWebService(){
        try {
            Long tsLong = CommonMethods.networkTime(DirectPlanCeationSummaryActivity.this);
            cardDto.setTimeStamp(CommonMethods.getDate(tsLong, getResources().getString(R.string.simple_date_time_format)));
            try {
                String myDate = CommonMethods.getDate(tsLong, getResources().getString(R.string.simple_date_format));
                String required_date_format = getString(R.string.simple_date_format);
                SimpleDateFormat sdf = new SimpleDateFormat(required_date_format);
                Date mDate = sdf.parse(myDate);
                String reverse_date_format = getResources().getString(R.string.reverse_date_format);
                SimpleDateFormat reverse_sdf = new SimpleDateFormat(reverse_date_format);
                String sDate = reverse_sdf.format(mDate);
                System.out.println("====dateString in BuildPlanActivity : " + sDate);
                cardDto.setDate(sDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Online, the card built by BuildPlanJsonBuilder.buildPlanJsonBuilder goes to the
            // build-creation URL. What happens next is decided in jsonObjectResponse.
            if (CommonMethods.isNetworkAvailable(DirectPlanCeationSummaryActivity.this)) {
                String auth_token = PreferenceConnector.readString(DirectPlanCeationSummaryActivity.this, getResources().getString(R.string.access_token), "");
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                String currentDateandTime = sdf.format(new Date());
                System.out.println("_____Service response TIme in BuildPlan Activity______ : "+currentDateandTime);
                long time1 = System.currentTimeMillis();
                System.out.println("_____Service hiiting TIme in MS______ : "+time1);
                System.out.println("_____BuildPlanJsonBuilder.buildPlanJsonBuilder(cardDto, this)______ : "+BuildPlanJsonBuilder.buildPlanJsonBuilder(cardDto, this));
                VolleyInstance.getInstance(DirectPlanCeationSummaryActivity.this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(1, DirectPlanCeationSummaryActivity.this, BuildPlanJsonBuilder.buildPlanJsonBuilder(cardDto, this), DirectPlanCeationSummaryActivity.this, getResources().getString(R.string.common_url) + getResources().getString(R.string.build_creation_url) + auth_token, getResources().getString(R.string.loading_text)));

            } else {

                if (cardDto.getActivityCardtype().equalsIgnoreCase("Channel")) {
                    cardDto.setActivityCardtype("Channel");
                }

                ArrayList<CardDto> cardsList = new ArrayList<>();
                // Same ten-second id rule as in laterPlanSubmit: the current time divided by
                // 10,000.
                long id = (System.currentTimeMillis() / 10000);
                cardDto.setCard_id(id);
                cardDto.setStatus("pending");
                cardDto.setSyncStatus("false");
                cardDto.setCreated_by("self");
                cardDto.setCardStatus("not_submitted");
                cardDto.setLocationTimeStamp("" + Calendar.getInstance().getTimeInMillis());
                System.out.println("***********cardDto.getChannelKEY in Custom Dialog in Build***** : "+cardDto.getChannel_key());
                cardsList.add(cardDto);

                System.out.println("====cardsList :  "+cardsList);
                boolean recordInserted = PendingCardDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), cardsList);
                // When create and submit have both been used on this screen, both blocks below can
                // run for the same save.
                if (build_plan) {
                    if (recordInserted) {
                        callDashboard("Activity Planned",true);
                    }
                }
                // Partner visits open ChannelSubmissionActivity and every other key opens
                // CampaignSubmissionActivity. Either way the stored card is passed as "details"
                // inside the "SubmissionDetails" bundle.
                if (build_plan_submit) {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("details", cardDto);
                        if(cardDto.getActivitykeyvalue().equalsIgnoreCase("PARTNER_VISIT")) {
                            Intent myIntent = new Intent(this, ChannelSubmissionActivity.class);
                            myIntent.putExtra("SubmissionDetails", bundle);
                            // NEW_TASK with CLEAR_TASK starts the submission screen in a fresh
                            // task, so back does not lead here again.
                            myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(myIntent);
                            finish();
                        }else {
                            Intent myIntent = new Intent(this, CampaignSubmissionActivity.class);
                            myIntent.putExtra("SubmissionDetails", bundle);
                            myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(myIntent);
                            finish();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * This callback receives the reply to every request sent from this screen: history lookup,
     * plan creation, start of day and offline sync. The history block runs only for the reply to
     * the history request; the other blocks are chosen by the fields present in the reply, so a
     * single reply can pass through several of them.
     */
    @Override
    public void jsonObjectResponse(JSONObject response, Dialog root_dialog) {

        try {

            // The loading dialog that came with the request is closed first. A failure to dismiss
            // is caught and does not stop the handling below.
            if (root_dialog != null) {
                try {
                    root_dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                // In the history reply a "message" field is treated as an empty history. Any other
                // history reply is parsed as history below, and the history screen is opened.
                if (fqr_history) {
                    // The flag is cleared before parsing, so a parse failure does not leave later
                    // replies being treated as history.
                    fqr_history = false;
                    if (response.has("message")) {
                        CommonMethods.getSnackMessage(detailsRL, "No history available");
                    } else {

                        // The parser is given the history file name and the offline file name.
                        // offlineData later reads the same history file name.
                        ArrayList<ServiceDetailsDTO> list = HistoryJsonParser.historyJsonParser(response, DirectPlanCeationSummaryActivity.this, "HistoryResponse_asd_seed.txt", "offLineData_asd.dat");
                        if (list != null && list.size() > 0) {
                            ImagesSyncServiceRequestUtil imagesSyncServiceRequestUtil = new ImagesSyncServiceRequestUtil();
                            imagesSyncServiceRequestUtil.imageServiceRequest(list, DirectPlanCeationSummaryActivity.this);

                        }
                        offlineData();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // optString returns an empty string when "start_stop" is missing, so only a start
            // reply gets here. It marks the flow as a submission and sends the card.
            if (response.optString("start_stop").equalsIgnoreCase("start")) {
                try {
                    build_plan_submit = true;
                    hittingWebService();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception throwable) {
            throwable.printStackTrace();
        }
        // This runs outside the outer try, for every reply including history replies. The
        // build-plan parser's boolean result decides whether the dashboard or submission steps
        // run.
        if (BuildPlanJsonParser.buildPlanJsonParser(response, this)) {
            System.out.println("============================================>>>>>>>>>>>>  response  :" + response);
            if (build_plan) {
                callDashboard("Activity Planned",true);
            }
            if (build_plan_submit) {
                try {
                    // Only this exact details text, matched without regard to case, triggers the
                    // offline sync.
                    if(response.optString("details").equalsIgnoreCase("card created successfully")){
                        syncDB_offline();
                    }

                    try {
                        // Only a reply carrying "cards" is parsed into the dashboard list. Any
                        // non-null list, even an empty one, leads on to the submission screen.
                        if ( response.has("cards")) {

                            ArrayList<ServiceDetailsDTO> list =DashBoardJsonParser.dashboardResponseParser(response, this, "offLineData_asd.dat");
                            if (list != null && list.size() > 0) {
                                ImagesSyncServiceRequestUtil imagesSyncServiceRequestUtil = new ImagesSyncServiceRequestUtil();
                                imagesSyncServiceRequestUtil.imageServiceRequest(list, this);
                            }

                            if (list != null) {

                                Bundle bundle = new Bundle();
                                // The server card id is taken from the first entry of
                                // PendingJsonParser.cardsList and parsed as a long. It replaces
                                // the local time-based id before the card is passed on.
                                cardDto.setCard_id(Long.parseLong(PendingJsonParser.cardsList.get(0)));
                                bundle.putSerializable("details", cardDto);
                                System.out.println("*************cardDto.getChannel_value() online********** : "+cardDto.getChannel_key_Profile());
                                // Online, partner visits open SeedProd_ChannelSubmissionActivity,
                                // while the offline paths use ChannelSubmissionActivity.
                                if (!cardDto.getActivitykeyvalue().equalsIgnoreCase("PARTNER_VISIT"))
                                {
                                    Intent myIntent = new Intent(this, CampaignSubmissionActivity.class);
                                    myIntent.putExtra("SubmissionDetails", bundle);
                                    myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(myIntent);
                                    finish();
                                } else
                                {
                                    try {
                                        Intent myIntent = new Intent(this, SeedProd_ChannelSubmissionActivity.class);
                                        myIntent.putExtra("SubmissionDetails", bundle);
                                        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(myIntent);
                                        finish();
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }


    }

    /**
     * Joins the locally saved cards with the cards from the saved history response, then opens the
     * history details screen with the first card of the joined list.
     */
    private void offlineData() {
        if (completedCardsDtoDBArrayList != null) {
            completedCardsDtoDBArrayList.clear();
        }
        // Offline cards come first, so when any exist, the first one is the card passed on below.
        ArrayList<HistoryCardsDto> cardsDtoArrayList = getOfflineData("offLineData_asd.dat");
        if (cardsDtoArrayList != null && cardsDtoArrayList.size() != 0) {
            completedCardsDtoDBArrayList.addAll(cardsDtoArrayList);
        }


        // The history file is read back and mapped to HistoryDto. When it cannot be mapped, only
        // the offline cards are used.
        JSONObject value = FileUtils.getInstance().readFromFile(this, "HistoryResponse_asd_seed.txt");
        HistoryDto historyDto = JsonHelper.parseJson(value, HistoryDto.class);
        if (historyDto != null) {
            System.out.println("*******historyDto json History Response : " + historyDto);
            completedCardsDtoDBArrayList.addAll(historyDto.data);
            ArrayList<String> cardsList = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate = df.format(c.getTime());

            System.out.println("++++++completedCardsDtoDBArrayList.size+++++++ : " + completedCardsDtoDBArrayList.size());
        }

        Intent in = new Intent(DirectPlanCeationSummaryActivity.this, SeedProd_ChannelHistoryDetails.class);
        Bundle bundle = new Bundle();
        // Only the first card of the list is passed as "details".
        bundle.putSerializable("details", completedCardsDtoDBArrayList.get(0));
        in.putExtras(bundle);
        startActivity(in);
    }
    /**
     * Failed requests show nothing; their loading dialog is closed. A failed history request is no
     * longer awaited, so the next reply is not read as history.
     */
    @Override
    public void errorResponse(VolleyError error, Dialog root_dialog) {
        fqr_history = false;
        if (root_dialog != null) {
            root_dialog.dismiss();
        }
    }
    /**
     * The listener callback from the location step: the fix it delivers starts the day.
     */
    @Override
    public void onLocationReceived(Location location) {
        startTheDay(location);
    }

    /**
     * Builds a start record from the fix and marks the day as started in preferences. It then
     * shows an ongoing notification and updates the main screen's start and stop buttons. Online,
     * it posts the start record, and the reply with start_stop "start" sends the card. Offline, it
     * stores the start record and the card locally and opens a submission screen directly.
     */
    public void startTheDay(Location location) {

        try {

            new StartStopDto();
            StartStopDto startStopDto = new StartStopDto();
            startStopDto.setLocationTimeStamp("" + Calendar.getInstance().getTimeInMillis());

            try {
                startStopDto.setActionType(getString(R.string.start));
                System.out.println("****************Location Timestamp in Start************** : "+location.getLatitude());

                startStopDto.setLatPosition(location.getLatitude() + "");
                startStopDto.setLongPosition(location.getLongitude() + "");
                // The previous position is written as "0", so this start record has no earlier
                // point.
                startStopDto.setPreviousLatPosition("0");
                startStopDto.setPreviousLongPosition("0");
                startStopDto.setLocationTimeStamp("" + Calendar.getInstance().getTimeInMillis());


                // A counter in preferences that starts at 0 and is raised before use. The first
                // start gets uniqueId 1 and the next one gets 2.
                int orderId = PreferenceConnector.readInteger(this, "orderId", 0) + 1;
                startStopDto.setUniqueId(orderId + "");
                PreferenceConnector.writeInteger(this, "orderId", orderId);

                startStopDto.setSyncStatus(getString(R.string.false_status));
                startStopDto.setStartTime("");
                // From here on the submit button skips the start dialog, because start_status is
                // now true.
                PreferenceConnector.writeBoolean(this, getString(R.string.start_status), true);

                createNotificationChannel();
                showNotification_All_devices();

                // The fix and its time are kept as the previous position and start time, for the
                // records that follow.
                PreferenceConnector.writeString(this, getString(R.string.previousLatPosition), startStopDto.getLatPosition());
                PreferenceConnector.writeString(this, getString(R.string.previousLongPosition), startStopDto.getLongPosition());
                PreferenceConnector.writeString(this, getString(R.string.previousStartTime), startStopDto.getLocationTimeStamp());
                PreferenceConnector.writeString(this, getString(R.string.startTime), startStopDto.getLocationTimeStamp());
                LoggedinCompanyIdDAO.getInstance().getCompanyIdsListForLoggedin(DatabaseContext.getDBObject(1));

                try {
                    // Both times keep only HH:mm:ss, so the difference is normally 60,000 ms: 60
                    // seconds, 1 minute, 0 hours and 0 days. Near midnight the second time wraps;
                    // for example, 23:59:30 to 00:00:30 gives −86,340,000 ms.
                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
                    String Time1 = df.format(c.getTime());
                    c.add(Calendar.SECOND, 60);
                    String Time2 = df.format(c.getTime());

                    time1 = df.parse(Time1);
                    time2 = df.parse(Time2);
                    milliSeconds = time2.getTime() - time1.getTime();
                    seconds = TimeUnit.MILLISECONDS.toSeconds(milliSeconds);
                    minutes = TimeUnit.MILLISECONDS.toMinutes(milliSeconds);
                    hours = TimeUnit.MILLISECONDS.toHours(milliSeconds);
                    days = TimeUnit.MILLISECONDS.toDays(milliSeconds);

                    System.out.println("*********--MilliSeconds--********** : "+milliSeconds);
                    System.out.println("**********--Seconds--************** : "+seconds);


                }catch (Exception e){
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both calls act on the main screen's static buttons. An exception, for example when
            // those buttons do not exist, is caught inside each method.
            enableButtons();
            startStopStatus();
            if (CommonMethods.isNetworkAvailable(DirectPlanCeationSummaryActivity.this)) {

                System.out.println("*****DashBoardJsonBuilder.geoLocationJsonBuilder(startStopDto, DirectPlanCeationSummaryActivity.this)**** : "+DashBoardJsonBuilder.geoLocationJsonBuilder(startStopDto, DirectPlanCeationSummaryActivity.this));

                String auth_token = PreferenceConnector.readString(DirectPlanCeationSummaryActivity.this, getResources().getString(R.string.access_token), "");
                VolleyInstance.getInstance(DirectPlanCeationSummaryActivity.this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(1, DirectPlanCeationSummaryActivity.this, DashBoardJsonBuilder.geoLocationJsonBuilder(startStopDto, DirectPlanCeationSummaryActivity.this), DirectPlanCeationSummaryActivity.this, getResources().getString(R.string.common_url) + getResources().getString(R.string.start_stop_url) + auth_token, getResources().getString(R.string.loading_text)));
            }
            else {
                if (cardDto.getActivityCardtype().equalsIgnoreCase("Channel")) {
                    cardDto.setActivityCardtype("Channel");
                }
                // Offline, the start record is written to the local table so it can be sent later.
                StartStopDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), startStopDto);

                Long tsLong = CommonMethods.networkTime(DirectPlanCeationSummaryActivity.this);
                cardDto.setTimeStamp(CommonMethods.getDate(tsLong, getResources().getString(R.string.simple_date_time_format)));
                try {
                    String myDate = cardDto.getDate();
                    String required_date_format = getString(R.string.simple_date_format);
                    SimpleDateFormat sdf = new SimpleDateFormat(required_date_format);
                    Date mDate = sdf.parse(myDate);
                    String reverse_date_format = getResources().getString(R.string.reverse_date_format);
                    SimpleDateFormat reverse_sdf = new SimpleDateFormat(reverse_date_format);
                    String sDate = reverse_sdf.format(mDate);
                    System.out.println("====dateString in BuildPlanActivity : " + sDate);
                    cardDto.setDate(sDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                ArrayList<CardDto> cardsList = new ArrayList<>();
                long id = (System.currentTimeMillis() / 10000);
                cardDto.setCard_id(id);
                cardDto.setStatus("pending");
                cardDto.setSyncStatus("false");
                cardDto.setCreated_by("self");
                cardDto.setCardStatus("not_submitted");
                cardDto.setLocationTimeStamp("" + Calendar.getInstance().getTimeInMillis());
                System.out.println("***********cardDto.getChannelKEY in Custom Dialog in Build***** : "+cardDto.getChannel_key());
                cardsList.add(cardDto);

                System.out.println("====cardsList :  "+cardsList);
                boolean recordInserted = PendingCardDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), cardsList);


                // This holds when the write above took place. An exception before that write
                // leaves start_status as it was, and then no screen opens here.
                if (PreferenceConnector.readBoolean(this, getString(R.string.start_status), false)) {
                    CommonMethods.hideSoftKeyboard(this);

                    fragmentManager = getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("details", cardDto);

                    // The card status was set to not_submitted just above, so this check passes on
                    // this path.
                    if (!cardDto.getCardStatus().equalsIgnoreCase("rejected")) {
                        if (cardDto.getActivitykeyvalue().equalsIgnoreCase("PARTNER_VISIT")) {
                            System.out.println("Channel_keValue: "+cardDto.getChannel_key_Profile());
                            Intent myIntent = new Intent(this, ChannelSubmissionActivity.class);
                            myIntent.putExtra("SubmissionDetails", bundle);
                            myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(myIntent);

                        } else {
                            Intent myIntent = new Intent(this, CampaignSubmissionActivity.class);
                            myIntent.putExtra("SubmissionDetails", bundle);
                            myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(myIntent);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Registers the channel that the start-of-day notification uses. Creating a channel that
     * already exists is allowed, so calling this on every start does no harm.
     */
    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID_start_day, name, importance);
            channel.setDescription(description);

            // Register the channel with the system
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

    }
    /**
     * Posts an ongoing notification that stays up after a tap. Tapping it opens FFMainActivityNew
     * in a fresh task.
     */
    public void showNotification_All_devices() {
        Intent subActivity = new Intent(this, FFMainActivityNew.class);
        subActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Pending intent instance
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, subActivity, 0);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID_start_day)
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_LIGHTS)
                .setSmallIcon(R.drawable.pando_noti_small)
                .setTicker(getResources().getString(R.string.app_name))
                .setContentTitle("New notification")
                .setContentText("Your day activity started")
                .setContentIntent(pendingIntent)
                .setAutoCancel(false)
                .setOngoing(true);
        mBuilder.setColor(this.getResources().getColor(R.color.ikea_blue));


        //get and assign notification manager to NotificationManager class
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        //notify method notifies notification to user
        notificationManager.notify(1, mBuilder.build());
    }
    /**
     * Makes the main screen's start and stop buttons clickable again. The buttons are static
     * fields of FFMainActivityNew, and an exception, for example when they are not set, is caught.
     */
    public void enableButtons() {
        try {

            FFMainActivityNew.start_fab.setClickable(true);
            FFMainActivityNew.stop_fab.setClickable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Polling restarts only when location already holds a value. That value comes from the base
     * class, since this class sets it only inside the polling runnable.
     */
    @Override public void onResume() {
        try {
            if(location!=null) {
                runHandler();
            }
            super.onResume();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Each run reads the stored location. When a fix exists, or the handler has been cleared,
     * polling stops; otherwise the runnable posts itself again 400 ms later.
     */
    private void runHandler() {
        checkLocationRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    location = appStorage.getLocation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (location != null || handler == null) {
                    try {
                        location = appStorage.getLocation();
                        if (location != null) {

                            LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
                            // Without either location permission the run returns here. The handler
                            // is then not cleared, but the runnable is not posted again either, so
                            // polling still ends.
                            if (ActivityCompat.checkSelfPermission(DirectPlanCeationSummaryActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(DirectPlanCeationSummaryActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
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
                } else {
                    // Poll again until a location is available
                    handler.postDelayed(this, 400);
                }
            }
        };
        // A new handler replaces the one created with the field, and the first check runs right
        // away instead of after the delay.
        handler = new Handler();
        handler.post(checkLocationRunnable);
    }
    /**
     * Shows stop and hides start on the main screen when the day is marked as started, and the
     * other way round when it is not. Here a missing start_status counts as started.
     */
    private void startStopStatus() {

        boolean startStatus = PreferenceConnector.readBoolean(this, getString(R.string.start_status), true);
        if (startStatus) {
            try {
                FFMainActivityNew.start_fab.setVisibility(View.GONE);
                FFMainActivityNew.stop_fab.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                FFMainActivityNew.start_fab.setVisibility(View.VISIBLE);
                FFMainActivityNew.stop_fab.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Nothing happens when no fix can be had. The start flow then ends with no start record sent
     * and no card submitted.
     */
    @Override
    public void onLocationRetrievalFailed() {

    }

 }
