/*
 * Shows a manager one field worker's travel log for a single day, as a list of activities with map
 * markers. onCreate takes the day, the user and the access token from static fields of
 * ManagerTimelineFragment and posts a details request. jsonObjectResponse stores the reply through
 * the parser, and displayList then reads the rows back from the local database, so the list is
 * always drawn from the database rather than straight from the reply. When offline, onCreate goes
 * straight to displayList with whatever rows are already stored. The map arrives separately
 * through onMapReady, which reruns displayList if rows were loaded first, so markers appear
 * whichever comes first.
 */
package com.cyvelix.asd.asd;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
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
import com.cyvelix.asd.adapters.TimelineTravelLogDetailsAdapter;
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
import com.cyvelix.asd.fragments.ManagerTimelineFragment;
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

public class ManagerFieldForceListActivity extends BaseActivity implements View.OnClickListener, JsonResponse,OnMapReadyCallback {
    private LinearLayout noRecordsTV;
    private ListView travelLogListViewDetails;
    private MapView mapView;
    private GoogleMap map;
    String UpdatedDate;
    private boolean isFromDashboard;
    private String date;
    private RecordsLogDTO travelLogDto;
    SupportMapFragment mapFragment;
    /**
     * Rows shown in the list and on the map, and null until displayList first runs. The item click
     * handler indexes it by list position, and onMapReady uses its null state to tell whether rows
     * have already been loaded.
     */
    private ArrayList<RecordsTravelLogDetailsDto> recordstravelLogDetailsArrayList = null;
    private ArrayList<RecordsTravelLogDetailsDto> recordstravelLogDetailsArrayList1 = null;
    private ArrayList<RecordsLogDTO> recordsLogDTOArrayList = null;
    public ArrayList<String> recordsStringArray = new ArrayList<>();

    private RecordsLogDTO recordsLogDto = new RecordsLogDTO();
    private ArrayList<RecordsTravelLogDetailsDto> recordsTravelLogDetailsDtos = new ArrayList<>();
    String plan_card_count;
    LinearLayout layout;
    AllAngleExpandableButton button;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    String access_token, accessToken, first_name, assign_to, distance_travelled;
    public static String currentDate_today;
    public static String Selected_date;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.fragment_records_travel_log_details);
        try {
            layout = (LinearLayout) findViewById(R.id.layout);

            // The returned extras are not used; every input comes from the static fields read
            // below.
            getIntent().getExtras();
            recordsLogDTOArrayList = new ArrayList<>();

            // updated_date must be non-null when this runs, since the split below would throw a
            // NullPointerException that the catch for Resources.NotFoundException does not handle.
            UpdatedDate = ManagerTimelineFragment.updated_date;
            plan_card_count = ManagerTimelineFragment.plan_card_count;
            System.out.println(plan_card_count);
            UpdatedDate = ManagerTimelineFragment.updated_date;
            distance_travelled = ManagerTimelineFragment.distance_travelled;
            first_name = ManagerTimelineFragment.first_name;
            assign_to = ManagerTimelineFragment.assign_to;
            accessToken = ManagerTimelineFragment.access_token;

            // keep only the date part before the first space
            String[] parts = UpdatedDate.split(" ");
            UpdatedDate = parts[0];

            // Dashes become slashes before the value goes to the request builder; a value with no
            // space is kept whole by the split above.
            UpdatedDate = UpdatedDate.replace("-", "/");
            System.out.println("______Date_____ : " + UpdatedDate);
            System.out.println("_________UserID_________ : " + ManagerFieldForceListActivity.this.recordsLogDto.getAssign_to());

            if (CommonMethods.isNetworkAvailable(this)) {
                // This object is only printed; the request below builds the same body again from
                // the same arguments.
                JSONObject postObject = TravelJsonBuilder.recordstraveldetailsJsonBuilder(this, UpdatedDate, ManagerTimelineFragment.assign_to);
                System.out.println("______Json Request postObject______: " + postObject);

                // The URL is common_url followed by records_log_details with the access token
                // appended directly. The reply or failure comes back to jsonObjectResponse or
                // errorResponse on this activity, and both receive a dialog that they dismiss.
                VolleyInstance.getInstance((Context) this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, (Context) this, TravelJsonBuilder.recordstraveldetailsJsonBuilder(this, UpdatedDate, ManagerTimelineFragment.assign_to), this, (((this.getResources().getString(R.string.common_url)) + this.getResources().getString(R.string.records_log_details))) + ManagerTimelineFragment.access_token, this.getResources().getString(R.string.loading_text)));
            } else {
                CommonMethods.getSnackMessage(layout, getString(R.string.no_internt_connection));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        travelLogListViewDetails = (ListView) findViewById(R.id.travelLogListViewDetails);
        button = findViewById(R.id.button_expandable_90_90);

        // Reuses the map fragment already in the layout; if none is found by that id, a new
        // SupportMapFragment is put into the R.id.map container. getMapAsync then calls onMapReady
        // once the map is available, which may be after or before the network reply.
        mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
        if (mapFragment == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            mapFragment = SupportMapFragment.newInstance();
            fragmentTransaction.replace(R.id.map, mapFragment).commit();
        }
        mapFragment.getMapAsync(this);
        noRecordsTV = (LinearLayout) findViewById(R.id.noTravelLogTV);
        // The list and the no-records view both start hidden; displayList decides which one to
        // show.
        travelLogListViewDetails.setVisibility(View.GONE);
        noRecordsTV.setVisibility(View.GONE);
        List<ButtonData> buttonDatas = new ArrayList<>();
        // The two arrays must stay the same length, because the loop walks the drawable array and
        // indexes the colour array with the same i.
        int[] expandable_drawableIds = {R.drawable.score_star_vector, R.drawable.two_filled_final, R.drawable.four_filled_final, R.drawable.six_filled_final};
        int[] expandable_colorIds = {R.color.ikea_blue, R.color.ikea_blue, R.color.ikea_blue, R.color.ikea_blue};
        for (int i = 0; i < expandable_drawableIds.length; i++) {
            ButtonData buttonData;
            if (i == 0) {
                buttonData = ButtonData.buildIconButton(ManagerFieldForceListActivity.this, expandable_drawableIds[i], 10f);
            } else {
                buttonData = ButtonData.buildIconButton(ManagerFieldForceListActivity.this, expandable_drawableIds[i], 0f);
            }
            buttonData.setBackgroundColorId(ManagerFieldForceListActivity.this, expandable_colorIds[i]);
            buttonDatas.add(buttonData);
        }

        button.setButtonDatas(buttonDatas);
        setListener(button);

        travelLogListViewDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i;
                RecordsTravelLogDetailsDto item = new RecordsTravelLogDetailsDto();
                // The position indexes recordstravelLogDetailsArrayList directly, which works
                // because displayList gives the adapter that same list in the same order.
                item = recordstravelLogDetailsArrayList.get(position);

                try {
                    boolean isNetworkAvailable = CommonMethods.isNetworkAvailable(ManagerFieldForceListActivity.this);

                    if (isNetworkAvailable) {
                        // Rows whose activity name is empty or the literal text "null" do nothing
                        // on click. getActivity_name must not return null, or the outer catch
                        // prints the exception and nothing opens.
                        if (!item.getActivity_name().equalsIgnoreCase("null") && !item.getActivity_name().equalsIgnoreCase("")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("user_id", item.getFf_user_id());
                            bundle.putString("plancard_id", item.getPlan_card_id());

                            System.out.println("_________userId in onitemclick in details page_____ : " + item.getFf_user_id());
                            System.out.println("_________plancard_id in onitemclick in details page_____ : " + item.getPlan_card_id());

                            try {
                                // PARTNER_VISIT rows, compared ignoring case, open the channel
                                // details screen; every other key opens the completed cards
                                // screen, both with the same user_id and plancard_id extras.
                                if (item.getActivitykey_value().equalsIgnoreCase("PARTNER_VISIT")) {
                                    i = new Intent(ManagerFieldForceListActivity.this, ManagerTimelineChannelCompletedCardsDetailsActivity.class);
                                    i.putExtras(bundle);
                                    startActivity(i);
                                } else {
                                    i = new Intent(ManagerFieldForceListActivity.this, ManagerTimelineCompletedCardsDetailsActivity.class);
                                    i.putExtras(bundle);
                                    startActivity(i);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } else {
                        CommonMethods.getSnackMessage(ManagerFieldForceListActivity.this.layout, getString(R.string.no_internt_connection));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Offline, rows stored from an earlier reply are shown at once; online, the list waits for
        // jsonObjectResponse.
        boolean isNetworkAvailable = CommonMethods.isNetworkAvailable(this);
        if (!isNetworkAvailable) {
            displayList();
        }
    }

    /**
     * Sends pending offline work, or else asks for the full history, and does nothing when there
     * is no network. Any exception from the DAOs or from building the JSON is printed and no
     * request is sent.
     */
    public void currentDateWebSevice(String user_id, String access_token, String serverCurrenttimeMlis) {
        boolean isNetworkAvailable = CommonMethods.isNetworkAvailable(this);
        if (isNetworkAvailable) {
            try {
                ArrayList<CardDto> offlineCompletdCards = null;
                ArrayList<HistoryCardsDto> offLineRescheduleCards = null;
                ArrayList<StartStopDto> offlineStartStopList = null;
                offlineCompletdCards = PendingCardDAO.getInstance().getOffLineList(DatabaseContext.getDBObject(1));
                offLineRescheduleCards = getOfflineData("offLineData_asd.dat");

                offlineStartStopList = StartStopDAO.getInstance().startStopDtoList(DatabaseContext.getDBObject(1));
                boolean isHavingOfflineFev = FavouritesManager.isHavingOfflineFev(this);
                JSONObject postJson = new JSONObject();
                // A history request is built only when nothing at all is pending: no completed
                // cards, no reschedule data from the file, no start/stop rows and no offline
                // favourites. Otherwise the offline data goes under "offline" with an empty
                // "date_time". The size calls need both DAOs to return non-null lists.
                if (offlineCompletdCards.size() == 0 && offLineRescheduleCards == null && offlineStartStopList.size() == 0 && !isHavingOfflineFev) {
                    // accessToken is reread from preferences only in this branch; in the offline
                    // branch it keeps the value set from ManagerTimelineFragment in onCreate, and
                    // that is the value appended to the URL below.
                    accessToken = PreferenceConnector.readString(this, this.getResources().getString(R.string.access_token), "");
                    postJson = HistoryJsonBuilder.completehistoryJsonBuilder(this, user_id, accessToken, serverCurrenttimeMlis);
                    System.out.println("+++++ history complete history requets : " + postJson);
                } else {
                    postJson.put("offline", OfflineJsonBuilder.serviceDataJsonBuilder(this, offlineCompletdCards, offLineRescheduleCards, offlineStartStopList));
                    postJson.put("date_time", "");
                }
                String completedCardsURL = this.getResources().getString(R.string.common_url) + this.getResources().getString(R.string.completed_cards_url) + accessToken;

                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                String strTime = sdf.format(new Date());
                System.out.println("_____Service hitting time in Mobile______ : " + strTime);

                Long timeInMiles = System.currentTimeMillis();
                System.out.println("_____Service hiiting TIme in MS______ : " + timeInMiles);
                // The reply reaches the same jsonObjectResponse as the travel details request, so
                // it also goes through the travel details parser and displayList.
                VolleyInstance.getInstance((Context) this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, (Context) this, postJson, this, completedCardsURL, this.getResources().getString(R.string.loading_text)));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Index 1 shows the two message and index 2 the four message; any other index, including 0 and
     * 3, shows the six message.
     */
    private void setListener(AllAngleExpandableButton button) {
        button.setButtonEventListener(new ButtonEventListener() {
            public void onButtonClicked(int index) {
                if (index == 1) {
                    CommonMethods.getToastMessage(ManagerFieldForceListActivity.this, "Today score is 2");
                } else if (index == 2) {
                    CommonMethods.getToastMessage(ManagerFieldForceListActivity.this, "Today score is 4");
                } else {
                    CommonMethods.getToastMessage(ManagerFieldForceListActivity.this, "Today score is 6");
                }
            }

            public void onExpand() {
            }

            public void onCollapse() {
            }
        });
    }

    /**
     * Rebuilds the screen from the rows in the local database and replaces
     * recordstravelLogDetailsArrayList with them. A null or empty result hides the list and the
     * header layout and shows the no-records view.
     */
    private void displayList() {
        recordstravelLogDetailsArrayList = RecordsTravelLogDetailsDAO.getInstance().getRecordsTravelLogDetails(DatabaseContext.getDBObject(1));
        // This local variable shadows the field of the same name but looks up the same view id.
        LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
        if (recordstravelLogDetailsArrayList != null && recordstravelLogDetailsArrayList.size() != 0) {
            try {
                layout.setVisibility(View.VISIBLE);
                for (int i = 0; i < recordstravelLogDetailsArrayList.size(); i++) {
                    // The header views are written on every pass, so after the loop they hold the
                    // last row's name and plan count.
                    RecordsTravelLogDetailsDto obj = recordstravelLogDetailsArrayList.get(i);
                    ((TextView)
                            findViewById(R.id.distanceTV)).setText(obj.getFf_name());
                    TextView plan_count = (TextView)
                            findViewById(R.id.plansTV);
                    TextView activty_tv = (TextView)
                            findViewById(R.id.activity_TV);
                    // A count of exactly "1" gets the singular label; any other text, including
                    // "0", gets the plural. getPlancount must not return null, or the catch below
                    // skips the remaining rows and the adapter.
                    if (obj.getPlancount().equalsIgnoreCase("1")) {
                        plan_count.setText(obj.getPlancount());
                        activty_tv.setText("Activity");
                    } else {
                        plan_count.setText(obj.getPlancount());
                        activty_tv.setText("Activities");
                    }
                    LatLng latLng = new LatLng(obj.getLatposition(), obj.getLongposition());
                    // Markers are drawn only if the map is already ready when this runs.
                    // onMapReady calls this method again when rows were already shown, so they
                    // get their markers then. The camera finishes on the last row at zoom level 10.
                    if (map != null) {
                        map.addMarker(new MarkerOptions().position(latLng).title(obj.getLocationName()));
                        map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                        map.animateCamera(CameraUpdateFactory.zoomTo(10));
                    }
                }
                // A new adapter is set on each call, so a rerun from onMapReady rebuilds the list
                // from the same rows.
                TimelineTravelLogDetailsAdapter adapter = new TimelineTravelLogDetailsAdapter(ManagerFieldForceListActivity.this, R.id.travelLogListViewDetails, recordstravelLogDetailsArrayList);
                travelLogListViewDetails.setVisibility(View.VISIBLE);
                travelLogListViewDetails.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            travelLogListViewDetails.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            noRecordsTV.setVisibility(View.VISIBLE);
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
            // Passes the low-memory signal on to the map fragment when there is one.
            if (mapFragment != null) {
                mapFragment.onLowMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBackPressed() {
        Intent intent = new Intent(ManagerFieldForceListActivity.this, ManagerMainActivityNew.class);
        // All three flags are set together, so the existing task is cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Any view that uses this activity as its click listener acts like Back.
     */
    public void onClick(View v) {
        onBackPressed();
    }

    /**
     * Handles each successful reply sent from this activity: the parser writes it to the local
     * database, and displayList then reads it back. The dialog is dismissed only after the list is
     * drawn.
     */
    public void jsonObjectResponse(JSONObject jsonObject, Dialog dialog) {
        System.out.println("______Response_______ : " + jsonObject);
        RecordsTravelDetailsJsonParser.insertrecordstraveldetailsJsonParser(jsonObject, ManagerFieldForceListActivity.this);
        displayList();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The dialog is dismissed before the error toast; the list keeps whatever state it had, which
     * is hidden if nothing was loaded yet.
     */
    public void errorResponse(VolleyError error, Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        CommonMethods.displayErrorToast(error, (Context) this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Once the map is stored in the field, later displayList calls add markers.
        this.map = googleMap;
        MapsInitializer.initialize(this);
        // Type 1 is GoogleMap.MAP_TYPE_NORMAL.
        map.setMapType(1);
        // A non-null list means displayList ran before the map was ready, so it runs again to add
        // the markers it skipped; an empty list also reruns it, which only shows the no-records
        // view again.
        if (recordstravelLogDetailsArrayList != null) {
            displayList();
        }
        // The my-location layer is enabled when either fine or coarse location is granted; with
        // neither, the method returns and the map works without it. No permission is requested
        // here.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        map.setMyLocationEnabled(true);

    }

}
