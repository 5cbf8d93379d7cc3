/*
 * Shows one person's travel log for a single day, with a header, markers on a Google map and a
 * tappable list. onCreate reads the date, user and token from public static fields of
 * FFMTimelineActivity. When online, it posts a request, and jsonObjectResponse stores the reply in
 * the local database through RecordsTravelDetailsJsonParser. displayList then rebuilds the screen
 * from those stored rows. When offline, displayList runs at once on whatever rows are already
 * stored. The map arrives later through onMapReady, which redraws when rows are already loaded.
 * Tapping a row with an activity name opens one of two completed-card detail screens.
 */
package com.cyvelix.asd.asd;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.FF_Manager_FFListTimelineTravelLogDetailsAdapter;
import com.cyvelix.asd.dao.PendingCardDAO;
import com.cyvelix.asd.dao.RecordsTravelLogDetailsDAO;
import com.cyvelix.asd.dao.StartStopDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CardDto;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.RecordsLogDTO;
import com.cyvelix.asd.dto.RecordsTravelLogDetailsDto;
import com.cyvelix.asd.dto.StartStopDto;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.jsonbuilders.HistoryJsonBuilder;
import com.cyvelix.asd.jsonbuilders.OfflineJsonBuilder;
import com.cyvelix.asd.jsonbuilders.TravelJsonBuilder;
import com.cyvelix.asd.jsonparsers.RecordsTravelDetailsJsonParser;
import com.cyvelix.asd.scorelibrary.AllAngleExpandableButton;
import com.cyvelix.asd.scorelibrary.ButtonData;
import com.cyvelix.asd.scorelibrary.ButtonEventListener;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.FavouritesManager;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.JsonResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class FF_Manager_FFListActivity extends BaseActivity implements View.OnClickListener, JsonResponse, OnMapReadyCallback {

    private RecordsLogDTO recordsLogDto = new RecordsLogDTO();
    private ListView travelLogListViewDetails;
    /**
     * Rows last read by displayList; null until displayList first runs. onMapReady and the item
     * click listener both depend on it.
     */
    private ArrayList<RecordsTravelLogDetailsDto> recordstravelLogDetailsArrayList = null;
    private ArrayList<RecordsTravelLogDetailsDto> recordstravelLogDetailsArrayList1 = null;
    private RecordsLogDTO travelLogDto;
    private ArrayList<RecordsLogDTO> recordsLogDTOArrayList = null;

    private LinearLayout noRecordsTV;

    public ArrayList<String> recordsStringArray = new ArrayList<>();
    private ArrayList<RecordsTravelLogDetailsDto> recordsTravelLogDetailsDtos = new ArrayList<>();
    LinearLayout layout;
    public static String Selected_date;
    private String date;
    public static String currentDate_today;
    String first_name;
    String distance_travelled;
    String plan_card_count;
    String UpdatedDate, assign_to;
    String accessToken;
    /**
     * Set only in onMapReady, so it is null until the asynchronous map callback fires.
     */
    private GoogleMap map;
    SupportMapFragment mapFragment;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<LanguageLabelsDTO>();
    private MapView mapView;
    private boolean isFromDashboard;
    AllAngleExpandableButton button;
    String access_token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_records_travel_log_details);


        try {
            layout = (LinearLayout) findViewById(R.id.layout);

            Bundle bundle = getIntent().getExtras();
            recordsLogDTOArrayList = new ArrayList<RecordsLogDTO>();
            // These static fields must already be set by FFMTimelineActivity. A null updated_date
            // throws at the split below, and the catch here handles only
            // Resources.NotFoundException.
            UpdatedDate = FFMTimelineActivity.updated_date;
            plan_card_count = FFMTimelineActivity.plan_card_count;
            System.out.println(plan_card_count);
            UpdatedDate = FFMTimelineActivity.updated_date;
            distance_travelled = FFMTimelineActivity.distance_travelled;
            first_name = FFMTimelineActivity.first_name;
            assign_to = FFMTimelineActivity.assign_to;
            accessToken = FFMTimelineActivity.access_token;
            // Keeps the text before the first space and turns dashes into slashes, so a
            // "yyyy-MM-dd HH:mm:ss" value becomes "yyyy/MM/dd" for the request body.
            UpdatedDate = UpdatedDate.split(" ")[0];
            UpdatedDate = UpdatedDate.replace("-", "/");
            System.out.println("______Date_____ : " + UpdatedDate);
            System.out.println("_________UserID_________ : " + recordsLogDto.getAssign_to());


            // Online, the reply arrives later in jsonObjectResponse or errorResponse. Offline,
            // only a snack message appears here, and the stored rows are shown by the check at the
            // end of onCreate.
            if (CommonMethods.isNetworkAvailable(this)) {
                JSONObject postObject = TravelJsonBuilder.recordstraveldetailsJsonBuilder(FF_Manager_FFListActivity.this, UpdatedDate, FFMTimelineActivity.assign_to);
                System.out.println("______Json Request postObject______: " + postObject);
                // The URL is common_url plus the records_log_details path, with the access token
                // appended straight onto its end.
                VolleyInstance.getInstance(FF_Manager_FFListActivity.this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(1, FF_Manager_FFListActivity.this, TravelJsonBuilder.recordstraveldetailsJsonBuilder(FF_Manager_FFListActivity.this, UpdatedDate, FFMTimelineActivity.assign_to), FF_Manager_FFListActivity.this, getResources().getString(R.string.common_url) + getResources().getString(R.string.records_log_details) + FFMTimelineActivity.access_token, getResources().getString(R.string.loading_text)));
            } else {
                CommonMethods.getSnackMessage(layout, getString(R.string.no_internt_connection));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // Volley delivers replies on the main thread, so the callbacks cannot run before onCreate
        // has assigned these views.
        travelLogListViewDetails = (ListView) findViewById(R.id.travelLogListViewDetails);

        button = (AllAngleExpandableButton) findViewById(R.id.button_expandable_90_90);
        // Reuse the map fragment from the layout, or add a new one into the R.id.map container.
        // getMapAsync delivers the map later in onMapReady, so `map` can still be null when
        // displayList runs, and markers are then drawn again from onMapReady.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // On a fresh create the layout may not hold the fragment yet. A new one is then placed
        // into the R.id.map container, and the commit runs asynchronously.
        if (mapFragment == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            mapFragment = SupportMapFragment.newInstance();
            ft.replace(R.id.map, mapFragment).commit();
        }
        mapFragment.getMapAsync(FF_Manager_FFListActivity.this);
        noRecordsTV = (LinearLayout) findViewById(R.id.noTravelLogTV);
        // Both stay hidden until displayList decides between the list and the empty-state view.
        travelLogListViewDetails.setVisibility(View.GONE);
        noRecordsTV.setVisibility(View.GONE);


        List<ButtonData> buttonDatas = new ArrayList<ButtonData>();


        // The loop below reads exactly four entries, so drawable and colors must each hold at
        // least four. Entry 0 is built with 10f and the others with 0f.
        int[] drawable = {R.drawable.score_star_vector, R.drawable.two_filled_final, R.drawable.four_filled_final, R.drawable.six_filled_final};
        int[] colors = {R.color.ikea_blue, R.color.ikea_blue, R.color.ikea_blue, R.color.ikea_blue};


        for (int i = 0; i < 4; i++) {
            buttonDatas.add(i == 0 ? ButtonData.buildIconButton(this, drawable[i], 10f) : ButtonData.buildIconButton(this, drawable[i], 0f));
            buttonDatas.get(i).setBackgroundColorId(this, colors[i]);
        }

        button.setButtonDatas(buttonDatas);
        // Clicks on the expandable button's items only show toast messages, and no data changes.
        setListener(button);


        // position indexes recordstravelLogDetailsArrayList, the same list displayList hands to
        // the adapter, so positions line up with the rows shown.
        travelLogListViewDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RecordsTravelLogDetailsDto recordstravelLogDetailsDTO = new RecordsTravelLogDetailsDto();
                recordstravelLogDetailsDTO = recordstravelLogDetailsArrayList.get(position);
                try {
                    if (CommonMethods.isNetworkAvailable(FF_Manager_FFListActivity.this)) {
                        // Rows whose activity name is the text "null" or empty do nothing when
                        // tapped. A null name throws, and the outer catch swallows it.
                        if (recordstravelLogDetailsDTO.getActivity_name().equalsIgnoreCase("null") || recordstravelLogDetailsDTO.getActivity_name().equalsIgnoreCase("")) {


                        } else {
                            Fragment fragment = new Fragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("user_id", recordstravelLogDetailsDTO.getFf_user_id());
                            bundle.putString("plancard_id", recordstravelLogDetailsDTO.getPlan_card_id());
                            System.out.println("_________userId in onitemclick in details page_____ : " + recordstravelLogDetailsDTO.getFf_user_id());
                            System.out.println("_________plancard_id in onitemclick in details page_____ : " + recordstravelLogDetailsDTO.getPlan_card_id());
                            try {
                                // PARTNER_VISIT rows open the channel details screen, and every
                                // other key opens the general completed-card details. Both receive
                                // the user_id and plancard_id extras.
                                if (recordstravelLogDetailsDTO.getActivitykey_value().equalsIgnoreCase("PARTNER_VISIT")) {
                                    Intent intent = new Intent(FF_Manager_FFListActivity.this, ManagerTimelineChannelCompletedCardsDetailsActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);

                                } else {
                                    Intent intent = new Intent(FF_Manager_FFListActivity.this, ManagerTimelineCompletedCardsDetailsActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        CommonMethods.getSnackMessage(layout, getString(R.string.no_internt_connection));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Offline start-up path, which shows rows stored by an earlier successful request.
        if (!CommonMethods.isNetworkAvailable(this)) {

            displayList();
        }


    }

    /**
     * When the device is online, sends pending offline data if there is any, and the
     * completed-history request if there is none. Offline it does nothing. Pending data means
     * offline cards, a non-null history file, start/stop rows or offline favourites. In that case
     * the body holds only "offline" and an empty "date_time". Only the history branch reloads
     * accessToken from preferences. Otherwise the URL uses the value copied from
     * FFMTimelineActivity in onCreate.
     */
    public void currentDateWebSevice(String date, String updated_date, String assignto) {
        if (CommonMethods.isNetworkAvailable(this)) {
            try {
                ArrayList<CardDto> offlineList = PendingCardDAO.getInstance().getOffLineList(DatabaseContext.getDBObject(1));
                ArrayList<HistoryCardsDto> productsDatas = getOfflineData("offLineData_asd.dat");
                ArrayList<StartStopDto> startStopDtos = StartStopDAO.getInstance().startStopDtoList(DatabaseContext.getDBObject(1));
                boolean isHavingOffLineFav = FavouritesManager.isHavingOfflineFev(this);

                JSONObject postObject = new JSONObject();

                // An empty but non-null history file list still counts as pending data here,
                // because only null counts as none.
                if (offlineList.size() == 0 && productsDatas == null && startStopDtos.size() == 0 && isHavingOffLineFav == false) {


                    accessToken = PreferenceConnector.readString(this, getResources().getString(R.string.access_token), "");

                    postObject = HistoryJsonBuilder.completehistoryJsonBuilder(this,
                            date, accessToken, assignto);

                    System.out.println("+++++ history complete history requets : " + postObject);
                } else {

                    postObject.put("offline", OfflineJsonBuilder.serviceDataJsonBuilder(this, offlineList, productsDatas, startStopDtos));


                    postObject.put("date_time", "");
                }


                String url = getResources().getString(R.string.common_url) + getResources().getString(R.string.completed_cards_url) + accessToken;


                // Both timings are only logged and do not affect the request.
                String timeHittingService = new SimpleDateFormat("HH:mm:ss").format(new Date());
                System.out.println("_____Service hitting time in Mobile______ : " + timeHittingService);

                long servicehittingTime = System.currentTimeMillis();
                System.out.println("_____Service hiiting TIme in MS______ : " + servicehittingTime);

                VolleyInstance.getInstance(this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(1, this, postObject, this, url, getResources().getString(R.string.loading_text)));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setListener(AllAngleExpandableButton button) {
        button.setButtonEventListener(new ButtonEventListener() {
            @Override
            public void onExpand() {
            }

            @Override
            public void onCollapse() {
            }

            @Override
            public void onButtonClicked(int index) {
                // Index 1 shows the 2 message and index 2 the 4 message. Every other index
                // reported by the library falls through to the 6 message.
                if (index == 1) {
                    CommonMethods.getToastMessage(FF_Manager_FFListActivity.this, "Today score is 2");

                } else if (index == 2) {
                    CommonMethods.getToastMessage(FF_Manager_FFListActivity.this, "Today score is 4");
                } else {
                    CommonMethods.getToastMessage(FF_Manager_FFListActivity.this, "Today score is 6");
                }
            }
        });
    }


    /**
     * Reads every stored travel-log row, with only the database passed and no date filter. It
     * fills the header, drops a map marker per row and binds the list. Called from the network
     * reply, from offline start-up and from onMapReady.
     */
    private void displayList() {
        recordstravelLogDetailsArrayList = RecordsTravelLogDetailsDAO.getInstance().getRecordsTravelLogDetails(DatabaseContext.getDBObject(1));
        LinearLayout finalLay = (LinearLayout) findViewById(R.id.layout);
        // With no rows, the whole header layout is hidden along with the list, and only the
        // empty-state view shows.
        if (recordstravelLogDetailsArrayList == null || recordstravelLogDetailsArrayList.size() == 0) {
            travelLogListViewDetails.setVisibility(View.GONE);
            finalLay.setVisibility(View.GONE);
            noRecordsTV.setVisibility(View.VISIBLE);
        } else {
            try {
                finalLay.setVisibility(View.VISIBLE);
                for (int j = 0; j < recordstravelLogDetailsArrayList.size(); j++) {

                    RecordsTravelLogDetailsDto recordsTravelLogDetailsDto = recordstravelLogDetailsArrayList.get(j);

                    // The header views are shared by every row, so after the loop they show the
                    // last row's name and plan count.
                    TextView fullname = (TextView) findViewById(R.id.distanceTV);
                    fullname.setText(recordsTravelLogDetailsDto.getFf_name());
                    TextView plansTV = (TextView) findViewById(R.id.plansTV);
                    TextView activtiy_count_TV = (TextView) findViewById(R.id.activity_TV);

                    // Only the exact text "1" gets the singular label, so "0" and every other
                    // count read "Activities". A null count throws, and the catch below leaves the
                    // list hidden.
                    if (recordsTravelLogDetailsDto.getPlancount().equalsIgnoreCase("1")) {
                        plansTV.setText(recordsTravelLogDetailsDto.getPlancount());
                        activtiy_count_TV.setText("Activity");
                    } else {
                        plansTV.setText(recordsTravelLogDetailsDto.getPlancount());
                        activtiy_count_TV.setText("Activities");
                    }
                    LatLng latLng = new LatLng(recordsTravelLogDetailsDto.getLatposition(),
                            recordsTravelLogDetailsDto.getLongposition());

                    // Before onMapReady, map is null and only the text and list are filled.
                    // onMapReady calls displayList again to add the markers.
                    if (map != null) {
                        map.addMarker(new
                                MarkerOptions()
                                .position(latLng)
                                .title(recordsTravelLogDetailsDto.getLocationName()));
                        // The camera is moved once per row, so it ends centred on the last row at
                        // zoom level 10.
                        map.moveCamera(CameraUpdateFactory.newLatLng(latLng)); // For Setting the Center the Map
                        map.animateCamera(CameraUpdateFactory.zoomTo(10)); // For Zooming to the Map

                    }

                }

                // The adapter gets the same list that the click listener indexes, which keeps tap
                // positions in step.
                FF_Manager_FFListTimelineTravelLogDetailsAdapter recordsTravelLogDetailsAdapter = new FF_Manager_FFListTimelineTravelLogDetailsAdapter(FF_Manager_FFListActivity.this, R.id.travelLogListViewDetails, recordstravelLogDetailsArrayList);
                travelLogListViewDetails.setVisibility(View.VISIBLE);
                travelLogListViewDetails.setAdapter(recordsTravelLogDetailsAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }

    @Override
    public void onResume() {
        try {

            super.onResume();

            // The map fragment follows the activity lifecycle through the fragment manager.

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLowMemory() {
        try {
            super.onLowMemory();
            // Passes the low-memory signal on to the map fragment when one exists.
            if (mapFragment != null) {
                mapFragment.onLowMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After the default back handling, starts FFMTimelineActivity with CLEAR_TASK and NEW_TASK so
     * it becomes the only activity in a new task, then finishes this one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();


        Intent i = null;

        i = new Intent(this, FFMTimelineActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(i);
        finish();


    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    /**
     * The parser writes the reply into the database first, and displayList then rereads it. The
     * loading dialog is dismissed only after the screen is rebuilt.
     */
    @Override
    public void jsonObjectResponse(JSONObject responseObject, Dialog alertDialog) {
        System.out.println("______Response_______ : " + responseObject);

        RecordsTravelDetailsJsonParser.insertrecordstraveldetailsJsonParser(responseObject, FF_Manager_FFListActivity.this);

        displayList();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void errorResponse(VolleyError volleyError, Dialog alertDialog) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        CommonMethods.displayErrorToast(volleyError, this);

    }


    /**
     * Draws markers only if rows were already loaded; otherwise displayList adds them when the
     * reply arrives. If neither fine nor coarse location permission is granted, it returns before
     * enabling the my-location layer and does not ask for permission.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        MapsInitializer.initialize(this);
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        if (recordstravelLogDetailsArrayList != null) {
            displayList();
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        map.setMyLocationEnabled(true);
    }
}
