/*
 * Runs the dashboard screen. It shows a map centred on the device, start and stop buttons that
 * record a working day, a notification badge, and tiles that open other screens depending on
 * stored company and visibility settings. A start or stop tap first checks the device date and the
 * location permission, then asks for a location fix. onLocationReceived turns the stored tap id
 * into a StartStopDto, saves it through StartStopDAO and, when a network is available, posts it
 * with Volley; jsonObjectResponse handles the reply. Whether a day is running is kept in
 * preferences under start_status, which startStopStatus reads to pick the visible button and which
 * is paired with an ongoing notification. Two handlers run repeating polls, one for the badge and
 * one for the map position, and both are stopped in onDestroyView.
 */
package com.cyvelix.asd.fragments;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.cyvelix.asd.R;
import com.cyvelix.asd.asd.DashboardActivity;
import com.cyvelix.asd.asd.ProfileSubmissionActivity;
import com.cyvelix.asd.dao.DashboardsVisibilitiesDAO;
import com.cyvelix.asd.dao.FeedsCompanyIdsDAO;
import com.cyvelix.asd.dao.LatLongDAO;
import com.cyvelix.asd.dao.LoggedinCompanyIdDAO;
import com.cyvelix.asd.dao.ProfileCompanyIdsDAO;
import com.cyvelix.asd.dao.ProfileMobileNumbersDAO;
import com.cyvelix.asd.dao.QuestionsAlertDAO.TimelineQuestionsAnswersDAO;
import com.cyvelix.asd.dao.QuestionsAlertDAO.TimelineQuestionsDAO;
import com.cyvelix.asd.dao.StartStopDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.DashboardsStatusDTO;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.LatlongDto;
import com.cyvelix.asd.dto.ProfileMobileNumbersDTO;
import com.cyvelix.asd.dto.QuestionsAlertDTO.QuestionsDTO;
import com.cyvelix.asd.dto.StartStopDto;
import com.cyvelix.asd.enums.DashboardButtonEnum;
import com.cyvelix.asd.jsonbuilders.DashBoardJsonBuilder;
import com.cyvelix.asd.jsonbuilders.HistoryJsonBuilder;
import com.cyvelix.asd.jsonparsers.DashBoardJsonParser;
import com.cyvelix.asd.jsonparsers.TimelineQuestionsParser;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.Constants;
import com.cyvelix.asd.utils.PreferenceConnector;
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
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Implements four callbacks: view clicks, location fixes handed back by LocationResponder, Volley
 * JSON replies and map readiness. activity, appStorage, location, fragmentManager and
 * fragmentTransaction are used without being declared here, so they are inherited from
 * BaseFragment or its ancestors.
 */
public class DashBoardFragment extends BaseFragment implements View.OnClickListener, IOnLocationChangeListener,
        JsonResponse, OnMapReadyCallback
{
    private ImageButton startIB;
    private ImageButton stopIB;
    /**
     * Holds the most recent start or stop record. It is rebuilt for each action and is also the
     * object the start/stop reply parser fills, so a reply is read into whichever action was built
     * last.
     */
    private StartStopDto startStopDto;
    /**
     * Confirmation dialog built by getDialog. onClick compares the tags of its yes and no buttons
     * with startIB and stopIB to decide which action a press confirms or declines.
     */
    private Dialog dialog;
    private TextView dialogText;
    private Button yesButton;
    private Button noButton;
    /**
     * Builder for the ongoing day-started notification. showNotifications creates it, and
     * clearNotification creates a bare one only when no manager has been cached yet.
     */
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Cached by showNotifications. clearNotification fetches and caches a manager itself when this
     * is still null.
     */
    private NotificationManager notificationManager;
    private PendingIntent contentIntent;
    private Intent intent;
    /**
     * Id of the start or stop button last tapped. onClick stores it before a fix is requested;
     * onLocationReceived reads it and resets it to 0, and 0 matches no case there.
     */
    private int id;
    private MapView mapView;
    /**
     * Assigned in onMapReady and null until then, which is why runHandler checks it before moving
     * the camera.
     */
    private GoogleMap map;
    private TextView titleTV;
    /**
     * Supplied by the host through setViewPagerAdapter and null until that call is made.
     */
    private ViewPager viewPager;
    private TextView plans1, plans2;
    private TextView feeds_plans2;
    /**
     * Ends up holding the last row read from DashboardsVisibilitiesDAO. If the table is empty it
     * stays the blank object created here, and the company and visibility checks then see that
     * object's values.
     */
    DashboardsStatusDTO dashboardsStatusDTO = new DashboardsStatusDTO();
    ArrayList<DashboardsStatusDTO> dashboardsStatusDTOArrayList = new ArrayList<>();
    ArrayList<String> MobileNumbersArrayList = new ArrayList<>();
    SharedPreferences pref;

    ProfileMobileNumbersDTO profileMobileNumbersDTO;
    ArrayList<ProfileMobileNumbersDTO> profileMobileNumbersDTOArrayList1;
    /**
     * Built by runHandler and kept in a field so onDestroy and onDestroyView can remove it from
     * handler.
     */
    private Runnable checkLocationRunnable;
    /**
     * Handler for the map-position poll. It is null when no poll is running and is reset to null
     * when the poll finishes or the fragment is torn down; the runnable checks it before posting
     * itself again.
     */
    private Handler handler = null;
    private Dialog dayChangedialog;
    /**
     * Bound to the looper of the thread that constructs the fragment. It runs the badge poll, and
     * onDestroyView removes all of its callbacks.
     */
    final Handler handler_noti = new Handler();


    ArrayList<LanguageLabelsDTO> languageLabelsDTOS=new ArrayList<>();
    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        PermissionCheck();
        return inflater.inflate(R.layout.fragment_dash_board, container, false);
    }

    /**
     * Returns true when fine location is already granted, or on platforms before Marshmallow,
     * which have no runtime permissions. Otherwise it starts the system request with request code
     * 1 and returns false right away, before the user answers, so false only means a request was
     * made.
     */
    public boolean PermissionCheck()
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return false;
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the screen-name string to the inherited initialzeAnalytics once for each creation
        // of the fragment.
        initialzeAnalytics(getString(R.string.pando_screen));
    }

    private TextView today,week;
    private TextView distance;
    private TextView distanceTV, todayTV, weekTV;
    private TextView km;
    private ImageView testimonial_IV_BG;
    private TextView testimonial_text_TV;
    RelativeLayout week_layout_RR,  feeds_layout_RR;
    ImageView notification_alert_IV;
    TextView notification_count_TV;
    int notification_count;
    private ImageView distance_icon,today_icon_IV;
    private TextView feeds_value_TV;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = getLayoutView(inflater, container);
        titleTV = (TextView) activity.findViewById(R.id.titleTV);
        titleTV.setText(getString(R.string.dashboard));
         distance_icon = (ImageView) v.findViewById(R.id.distance_icon);

        week_layout_RR=(RelativeLayout)v.findViewById(R.id.week_layout_RR);

        feeds_layout_RR=(RelativeLayout)v.findViewById(R.id.feeds_layout_RR);
        notification_alert_IV=(ImageView)v.findViewById(R.id.notification_alert_IV);
        notification_count_TV=(TextView)v.findViewById(R.id.notification_count_TV);

        today_icon_IV=(ImageView)v.findViewById(R.id.today_icon_IV);
        feeds_value_TV=(TextView)v.findViewById(R.id.feeds_value_TV);
        today = (TextView) v.findViewById(R.id.today);
        week = (TextView) v.findViewById(R.id.week);
        testimonial_IV_BG = (ImageView) v.findViewById(R.id.testimonial_IV_BG);
        testimonial_text_TV = (TextView) v.findViewById(R.id.testimonial_text_TV);

        // Polls the stored notification state and refreshes the badge every 500 ms
        handler_noti.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                // With no stored flag this defaults to true, so the badge then depends only on the
                // stored count. The count falls back to notification_count, which is 0 unless set:
                // a stored 3 shows the icon with the text 3, and a stored 0 hides both.
                boolean newNotification = PreferenceConnector.readBoolean(activity, "got_notification", true);
                if (newNotification)
                {
                    int count = PreferenceConnector.readInteger(activity, "notification_count", notification_count);
                    if (count == 0) {
                        notification_alert_IV.setVisibility(View.GONE);
                        notification_count_TV.setVisibility(View.GONE);
                    } else {
                        notification_alert_IV.setVisibility(View.VISIBLE);
                        notification_count_TV.setVisibility(View.VISIBLE);
                        notification_count_TV.setText(String.valueOf(count));

                    }
                } else {
                    notification_alert_IV.setVisibility(View.GONE);
                    notification_count_TV.setVisibility(View.GONE);

                }
                // Reposts itself every 500 ms. The poll keeps running until onDestroyView removes
                // all callbacks from handler_noti.
                handler_noti.postDelayed(this, 500);

            }
        }, 500);


        testimonial_text_TV.setText("Testimonial");
        testimonial_IV_BG.setOnClickListener(this);
        today.setText("Dashboard");


        // Reads the dashboard visibility rows. The loop leaves only the last row in
        // dashboardsStatusDTO, and the same read below supplies the row used for the company
        // check.
        dashboardsStatusDTOArrayList = DashboardsVisibilitiesDAO.getInstance().getDashboardStatus(DatabaseContext.getDBObject(1));
        for (int i = 0; i < dashboardsStatusDTOArrayList.size(); i++) {
            dashboardsStatusDTO = dashboardsStatusDTOArrayList.get(i);
        }
        distance = (TextView) v.findViewById(R.id.distance);

        dashboardsStatusDTOArrayList = DashboardsVisibilitiesDAO.getInstance().getDashboardStatus(DatabaseContext.getDBObject(1));
        for (int i = 0; i < dashboardsStatusDTOArrayList.size(); i++) {
            dashboardsStatusDTO = dashboardsStatusDTOArrayList.get(i);
        }
        // Company id 210 gets its own icon and label on the distance tile. The literal comes first
        // so that a null id gives false instead of throwing.
        if("210".equalsIgnoreCase(dashboardsStatusDTO.getLogin_company_id()))
        {
            // The resource lookups are wrapped, so a missing resource only prints a trace and
            // leaves the tile as laid out.
            try {
                distance_icon.setImageDrawable(getResources().getDrawable(R.drawable.profile_homepage_new));
                distance.setText(getResources().getString(R.string.krishak));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        else
            {
        distance.setText(getResources().getString(R.string.survey));
        }
        pref = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);

        //Profile Mobile Numbers Array List
        profileMobileNumbersDTOArrayList1 = ProfileMobileNumbersDAO.getInstance().getALLMobileNumbersList(DatabaseContext.getDBObject(1));
      ArrayList<String>  MobileNumbersArrayList=new ArrayList<>();
        // Copies each profile row's contacted-person phone into the local list, in the order the
        // DAO returns the rows.
        for (int i = 0; i < profileMobileNumbersDTOArrayList1.size(); i++) {
            profileMobileNumbersDTO = profileMobileNumbersDTOArrayList1.get(i);
            MobileNumbersArrayList.add(profileMobileNumbersDTO.getContacted_person_phone());
        }
        try {

            week.setText(getResources().getString(R.string.feeds));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Start and stop share this fragment as their listener, and onClick tells them apart by
        // view id. startStopDto state does not decide which of the two is visible; startStopStatus
        // does that from start_status.
        startIB = (ImageButton) v.findViewById(R.id.startIB);
        stopIB = (ImageButton) v.findViewById(R.id.stopIB);

        startIB.setOnClickListener(this);
        stopIB.setOnClickListener(this);
        ((ImageView) v.findViewById(R.id.todayIV)).setOnClickListener(this);
        ((ImageView) v.findViewById(R.id.weekIV)).setOnClickListener(this);
        feeds_layout_RR.setOnClickListener(this);
        ((ImageView) v.findViewById(R.id.distanceIV)).setOnClickListener(this);

        try {
            // The map is attached only when the maps app is installed. Otherwise a toast is shown
            // and mapFragment stays null, which onActivityCreated, onResume and onLowMemory check
            // before touching the map.
            if (CommonMethods.isGoogleMapsInstalled(activity)) {

                // An existing map fragment is looked up among the child fragments first, so a
                // re-created view reuses it instead of stacking another.
                mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
                if (mapFragment == null) {
                    // When none is found, a new one is placed in the map container through
                    // getFragmentManager, not the child manager used for the lookup.
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    mapFragment = SupportMapFragment.newInstance();
                    ft.replace(R.id.map, mapFragment).commit();
                }

                // onMapReady is called once the map has loaded; until then map is null.
                mapFragment.getMapAsync(this);
            } else {
                CommonMethods.getToastMessage(activity, getString(R.string.please_install_googleMaps));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((ImageButton) activity.findViewById(R.id.back_arrow)).setVisibility(View.GONE);
        ((ImageButton) activity.findViewById(R.id.menuIB)).setVisibility(View.VISIBLE);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // The return value is not used here. In onClick, a null return from the same call is
            // what allows a start or stop to be recorded.
            CommonMethods.dateErrorDialog(activity);
            // Runs after onCreateView, so startIB and stopIB already exist when the saved day
            // state decides which one is visible.
            startStopStatus();
            normalFooter();
            if (mapFragment != null) {
                // Saved positions from LatLongDAO move the camera only when a map fragment exists
                // and at least one position is stored. map can still be null if onMapReady has not
                // run yet, and addMarker catches whatever the camera calls throw.
                ArrayList<LatlongDto> latlongDtos = LatLongDAO.getInstance().latLongDtoList(DatabaseContext.getDBObject(1));
                if (latlongDtos != null && latlongDtos.size() != 0) {
                    addMarker(latlongDtos);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Polls appStorage every 400 ms until a location is available. It then centres the map on that
     * location at zoom 12, turns on the my-location layer if a location permission is granted, and
     * clears handler so the poll stops. If handler is nulled from outside while waiting, the null
     * check ends the poll without moving the camera.
     */
    private void runHandler() {

        checkLocationRunnable = new Runnable() {
            @Override
            public void run() {
                location = appStorage.getLocation();
                if (location == null && handler != null) {
                    handler.postDelayed(this, 400);
                } else {
                    try {
                        location = appStorage.getLocation();
                        if (location != null && map != null) {
                            LatLng startingLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                            map.moveCamera(CameraUpdateFactory.newLatLng(startingLatLng));
                            map.animateCamera(CameraUpdateFactory.zoomTo(12));
                            // Returning here skips setMyLocationEnabled and also the handler
                            // cleanup below. handler keeps its value, but the runnable does not
                            // post itself again on this path.
                            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            map.setMyLocationEnabled(true);
                        }
                        if (handler != null) {
                            handler.removeCallbacks(this);
                            handler = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Each call, made from onResume, creates a new Handler and posts the runnable at once, so
        // the first check runs without any delay.
        handler = new Handler();
        handler.post(checkLocationRunnable);

    }

    @Override
    public void onResume() {
        try {
            if (mapFragment != null) {
                // The position poll is started only when a map fragment was attached in
                // onCreateView.
                runHandler();
                // Low-memory calls are forwarded to the map fragment from this fragment's own
                // callback; resume and destroy reach it through the child fragment manager.
            }
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Stops the position poll if it is still pending. onDestroyView does the same, and the
            // null check turns the second call into a no-op.
            if (handler != null) {
                handler.removeCallbacks(checkLocationRunnable);
                handler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        try {
            // Passing null removes every pending callback and message of handler_noti. That ends
            // the badge poll, because its runnable only reposts itself while it is running.
            handler_noti.removeCallbacksAndMessages(null);
            if (handler != null) {
                handler.removeCallbacks(checkLocationRunnable);
                handler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        try {
            // Exceptions from the map fragment are caught here so that super.onLowMemory still
            // runs.
            if (mapFragment != null) {
                mapFragment.onLowMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onLowMemory();
    }

    private void startStopStatus() {
        // A true start_status shows stop, and false or unset shows start. Each call leaves exactly
        // one of the two buttons visible.
        if ((PreferenceConnector.readBoolean(activity, getString(R.string.start_status), false))) {
            System.out.println("********** Start  Status is false**********  :  ");
            startIB.setVisibility(View.GONE);
            stopIB.setVisibility(View.VISIBLE);
        } else {
            System.out.println("********** Start  Status is true in startStopStatus method**********  :  ");
            startIB.setVisibility(View.VISIBLE);
            stopIB.setVisibility(View.GONE);
        }
    }

    /**
     * Moves the camera to each saved point in turn at zoom 12, so with several points it ends on
     * the last one. Coordinates are stored as strings, and one that cannot be parsed stops the
     * loop at that entry.
     */
    private void addMarker(ArrayList<LatlongDto> latlongDtos) {
        try {
            for (LatlongDto latlongDto : latlongDtos) {
                LatLng startingLatLng = new LatLng(Double.parseDouble(latlongDto.getLatPosition()), Double.parseDouble(latlongDto.getLongPosition()));
                map.moveCamera(CameraUpdateFactory.newLatLng(startingLatLng));
                map.animateCamera(CameraUpdateFactory.zoomTo(12));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getLocation() {
        // Both branches start the location handler of the host, which is cast to
        // DashboardActivity. Only mode 0 clears the stored location first and wraps the calls in a
        // try; any other mode also posts a LocationResponder that was given this fragment as its
        // IOnLocationChangeListener.
        int locationMode = CommonMethods.getLocationMode(activity);
        if (locationMode == 0) {
            try {
                appStorage.setLocation(null);
                ((DashboardActivity) activity).locationHandler.startLocationRequest();
                ((DashboardActivity) activity).locationHandler.onStart();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ((DashboardActivity) activity).locationHandler.startLocationRequest();
            ((DashboardActivity) activity).locationHandler.onStart();
            LocationResponder locationResponder = new LocationResponder(activity, this);
            locationResponder.post(locationResponder.getLocationRunnable());
        }
    }



    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.startIB:
            case R.id.stopIB:

                // A start or stop is only handled when dateErrorDialog returns null; any other
                // result makes the tap do nothing further.
                if (CommonMethods.dateErrorDialog(activity) == null)
                {
                    if (v.getId() == R.id.stopIB)
                    {
                        // startTime is the epoch-millisecond text saved at the last start. A stop
                        // tapped on a later day than that start, for example a day begun
                        // yesterday, fails DateUtils.isToday and is handled here without recording
                        // a stop.
                        String startTime = PreferenceConnector.readString(activity, getString(R.string.startTime), "");
                        if (CommonMethods.stringValidation(startTime)) {
                            if (!DateUtils.isToday(Long.parseLong(startTime))) {
                                boolean startStatus = PreferenceConnector.readBoolean(activity, getString(R.string.start_status), false);
                                // The stale day is ended locally: start_status is cleared, the
                                // date-change dialog is shown, notifications are removed and the
                                // buttons are reset. The break then leaves the switch without
                                // requesting a location.
                                if (startStatus) {
                                    PreferenceConnector.writeBoolean(activity, getString(R.string.start_status), false);
                                    CustomDialog.dateChangeDialog(activity, null);
                                    clearNotification();
                                    enableButtons();
                                    startStopStatus();
                                }
                                break;
                            }
                        }

                    }
                    // The tapped id is saved before the permission check, so that once a fix
                    // arrives through getLocation, onLocationReceived knows which action it
                    // belongs to.
                    id = v.getId();
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        checkLocationPermissions(this);
                    } else {
                        getLocation();
                    }
                }
                break;

            case R.id.yesBT:
                // The yes button's tag decides whether a start or a stop is recorded, using the
                // location field as it currently stands. Unlike onLocationReceived, this path
                // requests no timeline questions and moves the pager to page 1.
                startStopDto = new StartStopDto();
                startStopDto.setLocationTimeStamp(Calendar.getInstance().getTimeInMillis() + "");
                try {
                    if (yesButton.getTag() == startIB) {
                        try {
                            startStopDto.setActionType(getString(R.string.start));
                            // If location is null, the exception is caught here and the record
                            // keeps only the fields set before it; the dialog then stays open.
                            startStopDto.setLatPosition("" + location.getLatitude());
                            startStopDto.setLongPosition("" + location.getLongitude());
                            startStopDto.setPreviousLatPosition("0");
                            startStopDto.setPreviousLongPosition("0");
                            startStopDto.setLocationTimeStamp(Calendar.getInstance().getTimeInMillis() + "");
                            int orderId = PreferenceConnector.readInteger(activity, "orderId", 0);
                            orderId = orderId + 1;
                            startStopDto.setUniqueId(orderId + "");
                            PreferenceConnector.writeInteger(activity, "orderId", orderId);
                            startStopDto.setSyncStatus(getString(R.string.false_status));
                            startStopDto.setStartTime("");
                            PreferenceConnector.writeBoolean(activity, getString(R.string.start_status), true);
                            System.out.println("********** Start  Status is true**********  :  ");
                            showNotifications();
                            // The start position and time are stored so that the matching stop can
                            // copy them as its previous position and start time.
                            PreferenceConnector.writeString(activity, getString(R.string.previousLatPosition), startStopDto.getLatPosition());
                            PreferenceConnector.writeString(activity, getString(R.string.previousLongPosition), startStopDto.getLongPosition());
                            PreferenceConnector.writeString(activity, getString(R.string.previousStartTime), startStopDto.getLocationTimeStamp());
                            PreferenceConnector.writeString(activity, getString(R.string.startTime), startStopDto.getLocationTimeStamp());
                            CommonMethods.getToastMessage(activity, getString(R.string.your_day_started_now));
                            if (viewPager != null) {
                                viewPager.setCurrentItem(1);
                            }
                            dialog.cancel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (yesButton.getTag() == stopIB) {
                        try {
                            startStopDto.setActionType(getString(R.string.stop));
                            startStopDto.setLatPosition("" + location.getLatitude());
                            startStopDto.setLongPosition("" + location.getLongitude());
                            startStopDto.setSyncStatus(getString(R.string.false_status));
                            PreferenceConnector.writeBoolean(activity, getString(R.string.start_status), false);
                            startStopDto.setLocationTimeStamp(Calendar.getInstance().getTimeInMillis() + "");
                            int orderId = PreferenceConnector.readInteger(activity, "orderId", 0);
                            orderId = orderId + 1;
                            startStopDto.setUniqueId(orderId + "");
                            PreferenceConnector.writeInteger(activity, "orderId", orderId);
                            startStopDto.setPreviousLatPosition(PreferenceConnector.readString(activity, activity.getString(R.string.previousLatPosition), "0"));
                            startStopDto.setPreviousLongPosition(PreferenceConnector.readString(activity, activity.getString(R.string.previousLongPosition), "0"));
                            startStopDto.setStartTime(PreferenceConnector.readString(activity, activity.getString(R.string.previousStartTime), ""));
                            dialog.dismiss();
                        } catch (Exception e) {
                            dialog.dismiss();
                            e.printStackTrace();
                        }
                        clearNotification();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // These steps run after every branch. The record is saved locally with the
                // false_status sync value first, and it is only sent when a network is available.
                enableButtons();
                startStopStatus();
                StartStopDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), startStopDto);

                if (CommonMethods.isNetworkAvailable(activity)) {
                    String accessToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
                    JSONObject startStopJson = DashBoardJsonBuilder.geoLocationJsonBuilder(startStopDto, activity);
                    // The access token from preferences is appended to the start/stop endpoint
                    // path. The reply comes back to jsonObjectResponse, which parses it into
                    // startStopDto.
                    Request startStopRequest = (Request)JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity, startStopJson, DashBoardFragment.this, (getResources().getString(R.string.common_url) + getResources().getString(R.string.start_stop_url) + accessToken), getResources().getString(R.string.loading_text));
                    VolleyInstance.getInstance(activity).addToRequestQueue(startStopRequest);
                }
                break;
            case R.id.NoBT:
                try {
                    // Declining restores start_status to what it was before the tap: false when a
                    // start is declined, true when a stop is declined.
                    if (noButton.getTag() == startIB) {
                        PreferenceConnector.writeBoolean(activity, getString(R.string.start_status), false);
                        dialog.dismiss();
                    } else if (noButton.getTag() == stopIB) {
                        PreferenceConnector.writeBoolean(activity, getString(R.string.start_status), true);
                        dialog.dismiss();
                    }
                    enableButtons();
                    startStopStatus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.todayIV:
                // The two dashboard flags pick the target. Both Disable shows a toast; only
                // activity Enable opens ActivityDashboardNewFragment; only corn-seed Enable opens
                // CornSeedDashboardFragment; any other pair, including both Enable or unexpected
                // values, switches the pager to page 1.
                if ("Disable".equalsIgnoreCase(dashboardsStatusDTO.getActivity_dahsboard_visibilty()) && "Disable".equalsIgnoreCase(dashboardsStatusDTO.getCornseed_dahsboard_visibilty()))
                {
                    CommonMethods.getToastMessage(activity, "Yet to be activated");
                }
                else if ("Enable".equalsIgnoreCase(dashboardsStatusDTO.getActivity_dahsboard_visibilty())&& "Disable".equalsIgnoreCase(dashboardsStatusDTO.getCornseed_dahsboard_visibilty()))
                {
                    try {
                        ActivityDashboardNewFragment loginDiaryWeeklyFragment = new ActivityDashboardNewFragment();
                        fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentTransaction = fragmentManager.beginTransaction();
                        // The transaction replaces the frame_container content and is added to the
                        // back stack, so Back returns to the dashboard.
                        fragmentTransaction.replace(R.id.frame_container, loginDiaryWeeklyFragment, getString(R.string.activity_dashboard)).addToBackStack(getString(R.string.travel_log_details)).commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else if ("Disable".equalsIgnoreCase(dashboardsStatusDTO.getActivity_dahsboard_visibilty())&& "Enable".equalsIgnoreCase(dashboardsStatusDTO.getCornseed_dahsboard_visibilty()))
                {
                    try {
                        CornSeedDashboardFragment loginDiaryWeeklyFragment = new CornSeedDashboardFragment();
                        fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.frame_container, loginDiaryWeeklyFragment, getString(R.string.activity_dashboard)).addToBackStack(getString(R.string.travel_log_details)).commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {

                        // The pager's content description is set to the button used, TODAY here
                        // and WEEK in the weekIV case, before page 1 is shown.
                        viewPager.setContentDescription(DashboardButtonEnum.TODAY.toString());
                        viewPager.setCurrentItem(1);
                    }
                break;
            case R.id.weekIV:
                viewPager.setContentDescription(DashboardButtonEnum.WEEK.toString());
                viewPager.setCurrentItem(1);
                break;
            case R.id.feeds_layout_RR:
                try {
                    // Opening feeds resets the stored badge flag and count, so the next poll keeps
                    // the badge hidden. clearNotification also removes the ongoing day-started
                    // notification.
                    PreferenceConnector.writeBoolean(activity, "got_notification", false);
                    PreferenceConnector.writeInteger(activity, "notification_count", 0);
                    clearNotification();
                    notification_alert_IV.setVisibility(View.GONE);
                    notification_count_TV.setVisibility(View.GONE);
                }catch (Exception e)

                {
                    e.printStackTrace();
                }

                FeedsCompanyIdsDAO feedsCompanyIdsDAO = FeedsCompanyIdsDAO.getInstance();
                String feeds_companyids = feedsCompanyIdsDAO.getCompanyIdsListForFeeds(DatabaseContext.getDBObject(1));
                LoggedinCompanyIdDAO loggedinCompanyIdDAO = LoggedinCompanyIdDAO.getInstance();
                String loggedin_companyids = loggedinCompanyIdDAO.getCompanyIdsListForLoggedin(DatabaseContext.getDBObject(1));
                try {
                    // Feeds open only when the logged-in company ids string equals the feeds ids
                    // string, ignoring case. A null logged-in value falls through to the
                    // not-activated toast.
                    if (loggedin_companyids != null && loggedin_companyids.equalsIgnoreCase(feeds_companyids)) {
                        try {
                            DashboardFragment_iFive loginDiaryWeeklyFragment = new DashboardFragment_iFive();
                            fragmentManager = getActivity().getSupportFragmentManager();
                            fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.frame_container, loginDiaryWeeklyFragment, getString(R.string.travel_log_details)).addToBackStack(getString(R.string.travel_log_details)).commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        CommonMethods.getToastMessage(activity, "To be activated");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.distanceIV:
                try {
                    // The visibility rows are read again so the check uses the current last row
                    // rather than the one loaded when the view was created.
                    dashboardsStatusDTOArrayList = DashboardsVisibilitiesDAO.getInstance().getDashboardStatus(DatabaseContext.getDBObject(1));
                    for (int i = 0; i < dashboardsStatusDTOArrayList.size(); i++) {
                        dashboardsStatusDTO = dashboardsStatusDTOArrayList.get(i);
                    }
                    ProfileCompanyIdsDAO profileCompanyIdsDAO = ProfileCompanyIdsDAO.getInstance();
                    //Profile Company Ids
                    String profile_companyids = profileCompanyIdsDAO.getCompanyIdsListForProfile(DatabaseContext.getDBObject(1));
                    try {


                        // Profile submission needs the logged-in company to equal the profile
                        // company ids string and a day to be running. A null login id throws
                        // inside the try, so nothing opens and no toast appears.
                        if (dashboardsStatusDTO.getLogin_company_id().equalsIgnoreCase(profile_companyids)) {
                            try {
                                boolean startStatus = PreferenceConnector.readBoolean(activity, getString(R.string.start_status), false);
                                if (startStatus) {
                                    CommonMethods.hideSoftKeyboard(activity);
                                    fragmentManager = getActivity().getSupportFragmentManager();
                                    fragmentTransaction = fragmentManager.beginTransaction();
                                    Bundle bundle = new Bundle();
                                    // Starts ProfileSubmissionActivity with an empty bundle extra
                                    // and finishes the host activity, so Back does not return to
                                    // this dashboard.
                                    Intent srDetailsIntent = new Intent(activity, ProfileSubmissionActivity.class);
                                    srDetailsIntent.putExtra("SubmissionDetails", bundle);
                                    startActivity(srDetailsIntent);
                                    activity.finish();

                                } else {
                                    CommonMethods.getToastMessage(activity, "Please start your day");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            CommonMethods.getToastMessage(activity, "To be activated");

                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case  R.id.testimonial_IV_BG:
                CommonMethods.getToastMessage (activity, "Launching soon!");
                break;

        }
    }
    /**
     * Filled from TimelineQuestionsDAO each time a reply that carries questions arrives.
     */
    ArrayList<QuestionsDTO> questionsDTOS = new ArrayList<>();
    /**
     * Posts the timeline request from HistoryJsonBuilder to the questions endpoint with the access
     * token appended, and does nothing when offline. The reply reaches jsonObjectResponse, which
     * tells it apart from a start/stop reply by its questions key.
     */
    public void hitService_Questions() {

        if (CommonMethods.isNetworkAvailable(activity)) {
            String accessToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
            System.out.println("_____TimeLine QUIZ REQUEST  _____ : "+HistoryJsonBuilder.timeLineRequestBuilder(activity) );
            Request timeLineRequest = JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity, HistoryJsonBuilder.timeLineRequestBuilder(activity), this, (getResources().getString(R.string.common_url) + getResources().getString(R.string.timeline_questions_url)+accessToken), getResources().getString(R.string.loading_text));
            VolleyInstance.getInstance(activity).addToRequestQueue(timeLineRequest);
        }
    }

    /**
     * Set in onLocationReceived when a day starts. milliSeconds is the delay jsonObjectResponse
     * later gives to the broadcast, and seconds is logged again when that broadcast runs.
     */
    Date time1 = null;
    Date time2 = null;
    long milliSeconds,seconds,minutes,hours,days;

    /**
     * Cancels every notification this app has shown, using the cached manager, or, when none is
     * cached yet, a manager fetched from the system and kept for later calls.
     */
    private void clearNotification() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
        else{

            try {
                PreferenceConnector.readInteger(activity, "noti_id", 0);
                PreferenceConnector.readString(activity, "data", "");

                if (notificationBuilder == null) {
                    notificationBuilder = new NotificationCompat.Builder(activity, "");
                }

                notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    notificationManager.cancelAll();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }



        }
    }

    /**
     * Builds a title-less dialog from custom_product_dialog and keeps its text view and yes/no
     * buttons in fields. setCancelable(false) keeps Back from dismissing it.
     */
    private void getDialog() {
        try {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_product_dialog);
            dialog.setCancelable(false);
            dialogText = (TextView) dialog.findViewById(R.id.text);

            yesButton = (Button) dialog.findViewById(R.id.yesBT);
            noButton = (Button) dialog.findViewById(R.id.NoBT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set view pager
     *
     * @param viewPager the dashboard view pager
     */
    public void setViewPagerAdapter(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onLocationRetrievalFailed() {
    }

    @Override
    public void onLocationReceived(Location location) {
        // When the maps app is missing, nothing is recorded and id is left as it was.
        if (CommonMethods.isGoogleMapsInstalled(activity)) {
            // The tap's id is used once, so a later fix with no new tap records nothing.
            int actionId = id;
            id = 0;
            switch (actionId) {
                case R.id.startIB:
                    // Both buttons are disabled while the record is built, and enableButtons below
                    // re-enables them.
                    startIB.setClickable(false);
                    stopIB.setClickable(false);
                    startStopDto = new StartStopDto();
                    startStopDto.setLocationTimeStamp(Calendar.getInstance().getTimeInMillis() + "");
                    try {
                        startStopDto.setActionType(getString(R.string.start));
                        startStopDto.setLatPosition("" + location.getLatitude());
                        startStopDto.setLongPosition("" + location.getLongitude());
                        startStopDto.setPreviousLatPosition("0");
                        startStopDto.setPreviousLongPosition("0");
                        startStopDto.setLocationTimeStamp(Calendar.getInstance().getTimeInMillis() + "");
                        // orderId is a counter in preferences shared by starts and stops: it is
                        // read with 0 as default, incremented and written back. The first action
                        // ever gets unique id 1, a following stop gets 2, and so on.
                        int orderId = PreferenceConnector.readInteger(activity, "orderId", 0);
                        orderId = orderId + 1;
                        startStopDto.setUniqueId(orderId + "");
                        PreferenceConnector.writeInteger(activity, "orderId", orderId);
                        startStopDto.setSyncStatus(getString(R.string.false_status));
                        startStopDto.setStartTime("");
                        PreferenceConnector.writeBoolean(activity, getString(R.string.start_status), true);
                        showNotifications();
                        PreferenceConnector.writeString(activity, getString(R.string.previousLatPosition), startStopDto.getLatPosition());
                        PreferenceConnector.writeString(activity, getString(R.string.previousLongPosition), startStopDto.getLongPosition());
                        PreferenceConnector.writeString(activity, getString(R.string.previousStartTime), startStopDto.getLocationTimeStamp());
                        PreferenceConnector.writeString(activity, getString(R.string.startTime), startStopDto.getLocationTimeStamp());

                        // Reads the logged-in company ids; the returned string is not kept.
                        LoggedinCompanyIdDAO.getInstance().getCompanyIdsListForLoggedin(DatabaseContext.getDBObject(1));
                        try
                        {
                            // Delay before the quiz broadcast: one minute from now
                            Calendar cal = Calendar.getInstance();
                            // Now and now plus 60 seconds are formatted as HH:mm:ss and parsed
                            // back. For example, 10:15:30 and 10:16:30 parse to times 60000 ms
                            // apart, giving seconds 60 and minutes 1.
                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                            String dateobj1 =sdf.format(cal.getTime());
                            cal.add(Calendar.SECOND, 60);
                            String dateobj2 =sdf.format(cal.getTime());
                            try {
                                time1 = sdf.parse(dateobj1);
                                time2 = sdf.parse(dateobj2);
                                milliSeconds = (time2.getTime() - time1.getTime());
                                seconds = TimeUnit.MILLISECONDS.toSeconds(milliSeconds);
                                minutes = TimeUnit.MILLISECONDS.toMinutes(milliSeconds);
                                hours = TimeUnit.MILLISECONDS.toHours(milliSeconds);
                                days = TimeUnit.MILLISECONDS.toDays(milliSeconds);
                                System.out.println("*********--MilliSeconds--********** : "+milliSeconds);
                                System.out.println("**********--Seconds--************** : "+seconds);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            // Questions are requested only when online. milliSeconds is already
                            // set at this point, so the reply handler can use it as its delay.
                            if (CommonMethods.isNetworkAvailable(activity))
                            {
                                hitService_Questions();
                            }


                        }
                        catch (Exception exception)
                        {
                            exception.printStackTrace();
                        }
                        CommonMethods.getToastMessage(activity, getString(R.string.your_day_started_now));
                        if (viewPager != null) {
                            // After a start by a tap with a fix the pager shows page 0, unlike the
                            // dialog path, which shows page 1.
                            viewPager.setCurrentItem(0);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // These run after the try, so the buttons come back and the record is saved
                    // and sent even when building it threw part way.
                    enableButtons();
                    startStopStatus();
                    StartStopDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), startStopDto);

                    if (CommonMethods.isNetworkAvailable(activity)) {
                        String accessToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
                        JSONObject startStopJson = DashBoardJsonBuilder.geoLocationJsonBuilder(startStopDto, activity);
                        Request startStopRequest = (Request)JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity, startStopJson, DashBoardFragment.this, (getResources().getString(R.string.common_url) + getResources().getString(R.string.start_stop_url) + accessToken), getResources().getString(R.string.loading_text));
                        VolleyInstance.getInstance(activity).addToRequestQueue(startStopRequest);
                    }
                    break;
                case R.id.stopIB:
                    stopIB.setClickable(false);
                    startIB.setClickable(false);
                    startStopDto = new StartStopDto();
                    startStopDto.setLocationTimeStamp(Calendar.getInstance().getTimeInMillis() + "");
                    try {
                        startStopDto.setActionType(getString(R.string.stop));
                        startStopDto.setLatPosition("" + location.getLatitude());
                        startStopDto.setLongPosition("" + location.getLongitude());
                        startStopDto.setSyncStatus(getString(R.string.false_status));
                        // start_status is cleared here, so the startStopStatus call below shows
                        // the start button again.
                        PreferenceConnector.writeBoolean(activity, getString(R.string.start_status), false);
                        startStopDto.setLocationTimeStamp(Calendar.getInstance().getTimeInMillis() + "");
                        int orderId = PreferenceConnector.readInteger(activity, "orderId", 0);
                        orderId = orderId + 1;
                        startStopDto.setUniqueId(orderId + "");
                        PreferenceConnector.writeInteger(activity, "orderId", orderId);
                        // The stop copies the position and time saved at the last start, falling
                        // back to 0 for the coordinates and an empty start time when no start was
                        // stored.
                        startStopDto.setPreviousLatPosition(PreferenceConnector.readString(activity, activity.getString(R.string.previousLatPosition), "0"));
                        startStopDto.setPreviousLongPosition(PreferenceConnector.readString(activity, activity.getString(R.string.previousLongPosition), "0"));
                        startStopDto.setStartTime(PreferenceConnector.readString(activity, activity.getString(R.string.previousStartTime), ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Removes the ongoing day-started notification, along with any other
                    // notification from this app.
                    clearNotification();
                    enableButtons();
                    startStopStatus();
                    StartStopDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), startStopDto);
                    if (CommonMethods.isNetworkAvailable(activity)) {
                        String accessToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
                        JSONObject startStopJson = DashBoardJsonBuilder.geoLocationJsonBuilder(startStopDto, activity);
                        Request startStopRequest = (Request)JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity, startStopJson, DashBoardFragment.this, (getResources().getString(R.string.common_url) + getResources().getString(R.string.start_stop_url) + accessToken), getResources().getString(R.string.loading_text));
                        VolleyInstance.getInstance(activity).addToRequestQueue(startStopRequest);
                    }
                    CommonMethods.getToastMessage(activity, getString(R.string.your_day_stopped_now));
                    break;
            }
        }
    }

    private void enableButtons() {
        // Undoes the setClickable(false) calls made in onLocationReceived.
        stopIB.setClickable(true);
        startIB.setClickable(true);
    }

    /** *************************** Json Response *************************** */

    @Override
    public void jsonObjectResponse(JSONObject response, Dialog dialog) {
        try {
            if (response.has("questions"))
            {
                // Both question tables are cleared before parsing, so rows from an older reply do
                // not mix with the new ones. The list is then read back from the DAO after the
                // parser has run.
                TimelineQuestionsDAO.getInstance().deleteQuestionsList(DatabaseContext.getDBObject(1));
                TimelineQuestionsAnswersDAO.getInstance().deleteQuestionsAnswersList(DatabaseContext.getDBObject(1));
                TimelineQuestionsParser.questionsDTO(response);
                questionsDTOS = TimelineQuestionsDAO.getInstance().getQuestonsList(DatabaseContext.getDBObject(1));
                System.out.println("____TimelinequestionsDTOS Fragment_____ : "+questionsDTOS.size());
                if (questionsDTOS.size()!=0)
                {
                    if (questionsDTOS.size() >= 1)
                    {
                        Handler handler1 = new Handler();
                        handler1.postDelayed(new Runnable()
                        {
                            @Override public void run()
                            {
                                // The broadcast to MyBroadcastReceiver uses request code 1 and is
                                // sent directly. The Quiz_Enable and quiz_popup preferences are
                                // written only when sending succeeds.
                                Intent alarmIntent = new Intent(activity, MyBroadcastReceiver.class);
                                PendingIntent contextIntent = PendingIntent.getBroadcast(activity, 1, alarmIntent, PendingIntent.FLAG_IMMUTABLE);
                                System.out.println("**********-- Seconds in Broadcastr --************** : "+seconds);
                                try {
                                    contextIntent.send();
                                    PreferenceConnector.writeBoolean(activity,"Quiz_Enable",true);
                                    PreferenceConnector.writeString(activity,"quiz_popup","quiz_popup_enable");
                                } catch (PendingIntent.CanceledException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, milliSeconds);
                    }
                }
            } else  {
                // Any reply without a questions key is treated as a start/stop reply and parsed
                // into the latest startStopDto.
                DashBoardJsonParser.dashboardStartStopParser(response, startStopDto);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    @Override
    public void errorResponse(VolleyError error, Dialog dialog) {
        // The loading dialog is closed before the error toast, so the toast is not hidden behind
        // it.
        if (dialog != null) {
            dialog.dismiss();
        }
        CommonMethods.displayErrorToast(error, activity);
    }

    /**
     * Posts an ongoing notification with id 1 that opens DashboardActivity when tapped. On Android
     * O and later the channel is created first, because a notification on an unregistered channel
     * is not shown. Being ongoing and not auto-cancelling, it stays until clearNotification
     * cancels all.
     */
    public void showNotifications() {
        try {

            Bitmap largeIcon = BitmapFactory.decodeResource(activity.getResources(),R.drawable.ic_launcher_icon_new);
            intent = new Intent(activity, DashboardActivity.class);
            contentIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PreferenceConnector.writeInteger(activity, "noti_id", 1);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                        new NotificationChannel(Constants.CHANNEL_ID_start_day, getString(R.string.channel_name), NotificationManager.IMPORTANCE_DEFAULT));
            }
            notificationBuilder = new NotificationCompat.Builder(activity, Constants.CHANNEL_ID_start_day);

            notificationBuilder.setOngoing(true);
            // The second setDefaults call in this chain replaces the first, so only sound and
            // lights defaults apply.
            notificationBuilder.setAutoCancel(false)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.slide_filled_new)
                    .setLargeIcon(largeIcon)
                    .setTicker("Pando")
                    .setContentTitle("Pando Notification")
                    .setContentText("Your day activity started")
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                    .setContentIntent(contentIntent)
                    .setContentInfo("Info");
            // Both branches set the same small icon; only Lollipop and later also get the accent
            // colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setSmallIcon(R.drawable.pando_noti_small);
                notificationBuilder.setColor(getResources().getColor(R.color.ikea_blue));
            } else {
                notificationBuilder.setSmallIcon(R.drawable.pando_noti_small);
            }

            notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(1, notificationBuilder.build());
            PreferenceConnector.writeString(activity, "data", notificationBuilder.build().toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Null when the maps app is missing, which is what onActivityCreated, onResume and onLowMemory
     * test before touching the map.
     */
    SupportMapFragment mapFragment;

    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;
        MapsInitializer.initialize(getActivity());
        this.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        getLocation();
        this.map.setMyLocationEnabled(true);
    }

    /**
     * Dismisses dayChangedialog if one is set, then ends the day locally by clearing start_status
     * and all notifications and resetting the buttons. Unlike the stop path, it saves and sends no
     * StartStopDto.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                if (dayChangedialog != null) {
                    dayChangedialog.dismiss();
                }
                PreferenceConnector.writeBoolean(activity, getString(R.string.start_status), false);
                clearNotification();
                enableButtons();
                startStopStatus();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


}
