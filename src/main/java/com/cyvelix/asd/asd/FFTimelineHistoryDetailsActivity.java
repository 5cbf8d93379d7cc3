/*
 * Shows one day's travel log: a header with distance, plan-card count and date, a list of that
 * day's entries, and a map marker for every entry other than start and stop. With an
 * "updated_date" extra the day is reloaded. Online, a network request runs and jsonObjectResponse
 * reads the day back from the local database after parsing the reply. Offline, the day is read
 * straight from the database. Without that extra, a serialized TravelLogDto comes in "details".
 * displayList and onMapReady share the row list and the map, so markers appear whichever of them
 * runs second.
 */
package com.cyvelix.asd.asd;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.cyvelix.asd.adapters.TravelLogDetailsAdapter;
import com.cyvelix.asd.dao.TravelLogDAO;
import com.cyvelix.asd.dao.TravelLogDetailsDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.TravelLogDetailsDto;
import com.cyvelix.asd.dto.TravelLogDto;
import com.cyvelix.asd.jsonbuilders.TravelJsonBuilder;
import com.cyvelix.asd.jsonparsers.TravelJsonParser;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.JsonResponse;

import java.util.ArrayList;

import org.json.JSONObject;

public class FFTimelineHistoryDetailsActivity extends BaseActivity implements View.OnClickListener, JsonResponse, OnMapReadyCallback {

    /**
     * Null until onMapReady runs; while it is null, displayList adds no markers and onMapReady
     * adds them later.
     */
    private GoogleMap map;
    SupportMapFragment mapFragment;
    private MapView mapView;

    private TravelLogDto travelLogDto;
    /**
     * Set only by displayList, then read by the row click listener and onMapReady; stays null
     * until displayList finds a TravelLogDto.
     */
    private ArrayList<TravelLogDetailsDto> travelLogDetailsArrayList = null;
    private ListView travelLogListViewDetails;
    private TextView noRecordsTV;

    /**
     * Key for the DAO lookups: the first ten characters of the extra followed by " 00:00:00", so a
     * timestamp extra becomes that day at midnight.
     */
    private String date;
    /**
     * True only when the "updated_date" extra exists; together with a network connection it delays
     * displayList until one of the network callbacks.
     */
    private boolean isFromDashboard;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    /**
     * Shared scratch value: the displayList loop overwrites it with each row in turn, and the
     * click listener sets it to the tapped row.
     */
    TravelLogDetailsDto travelLogDetailsDto = new TravelLogDetailsDto();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialzeAnalytics(this.getString(R.string.travel_log_details_screen));
        setContentView(R.layout.fragment_travel_log_details);
        travelLogListViewDetails = (ListView) findViewById(R.id.travelLogListViewDetails);
        noRecordsTV = (TextView) findViewById(R.id.noTravelLogTV);
        Bundle bundle;
        try {
            bundle = getIntent().getExtras();
            if (bundle != null && bundle.containsKey("updated_date")) {
                isFromDashboard = true;

                // A null extra or one shorter than ten characters throws here and lands in the
                // catch below, leaving travelLogDto null.
                date = bundle.getString("updated_date").substring(0, 10);
                date = date + " 00:00:00";

                if (!date.equalsIgnoreCase("")) {
                    // Online, the travel log is fetched as on the timeline; its reply is stored and
                    // the day is read back in jsonObjectResponse.
                    if (CommonMethods.isNetworkAvailable(this))
                        VolleyInstance.getInstance(this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, this,
                                TravelJsonBuilder.travelJsonBuilder(), this, getResources().getString(R.string.common_url) + getResources().getString(R.string.travel_log_url)
                                        + PreferenceConnector.readString(FFTimelineHistoryDetailsActivity.this, getResources().getString(R.string.access_token), ""),
                                getResources().getString(R.string.loading_text)));
                    else {
                        // Offline path: the day's summary comes straight from the local database,
                        // with no request sent.
                        travelLogDto = TravelLogDAO.getInstance().getTravelLog(DatabaseContext.getDBObject(1), date);
                    }
                }
            } else {
                // If no extras were passed at all, bundle is null and this call throws into the
                // catch, so displayList later shows the no-records text.
                if (bundle.getSerializable("details") != null) {
                    travelLogDto = (TravelLogDto) bundle.getSerializable("details");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Online dashboard launches wait for jsonObjectResponse or errorResponse to fill the
        // screen; every other path shows data now.
        if (isFromDashboard && CommonMethods.isNetworkAvailable(this)) {
        } else {
            displayList();
        }

        // Reuses the map fragment from the layout if one exists; otherwise a new one is created
        // and placed in the map container.
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        if (mapFragment == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            mapFragment = SupportMapFragment.newInstance();
            ft.replace(R.id.map, mapFragment).commit();
        }
        // onMapReady is called later, possibly after displayList has already run.
        mapFragment.getMapAsync(this);

        travelLogListViewDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes the same list that displayList passed to the adapter, so the
                // row and the entry line up.
                travelLogDetailsDto = travelLogDetailsArrayList.get(position);
                try {
                    // Without a connection a tap only shows a toast, because the card screens it
                    // opens need the network.
                    if (!CommonMethods.isNetworkAvailable(FFTimelineHistoryDetailsActivity.this)) {
                        CommonMethods.getToastMessage(FFTimelineHistoryDetailsActivity.this, getResources().getString(R.string.connect_your_internet));
                        return;
                    } else {
                        try {
                            // Start and stop rows, and rows whose activity key is the text "null"
                            // or empty, have no card behind them, so tapping them does nothing.
                            if(travelLogDetailsDto.getActivity().equalsIgnoreCase("stop") ||
                                    travelLogDetailsDto.getActivity().equalsIgnoreCase("start")||
                                    travelLogDetailsDto.getActivitykey_value().equalsIgnoreCase("null")||
                                    travelLogDetailsDto.getActivitykey_value().equalsIgnoreCase(""))

                            {
                                return;
                            }
                             else {
                                // Marks the tapped row before leaving the screen.
                                view.setBackground(getResources().getDrawable(R.drawable.pending_card_reject_bg));
                                Fragment newFragment = new Fragment();

                                // A PARTNER_VISIT key opens the channel card screen and any other
                                // key opens the campaign card screen. Both get the same two
                                // extras: the stored user id and the row's plan id.
                                if (travelLogDetailsDto.getActivitykey_value().equalsIgnoreCase("PARTNER_VISIT")) {
                                    Intent intent = new Intent(FFTimelineHistoryDetailsActivity.this, FFTimelineChannelCardDetailsActivity.class);
                                    Bundle extras_birth = new Bundle();
                                    // The id preference is read as an int (0 when absent) and
                                    // passed on as a string.
                                    String userId = String.valueOf(PreferenceConnector.readInteger(FFTimelineHistoryDetailsActivity.this, "id", 0));
                                    extras_birth.putString("user_id", userId);
                                    extras_birth.putString("plancard_id", travelLogDetailsDto.getPlan_id());
                                    System.out.println("_________userId in onitemclick in details page_____ : " + userId);
                                    System.out.println("_________plancard_id in onitemclick in details page_____ : " + travelLogDetailsDto.getPlan_id());

                                    intent.putExtras(extras_birth);
                                    startActivity(intent);
                                }
                                else
                                {
                                    Intent intent = new Intent(FFTimelineHistoryDetailsActivity.this, FFTimelineCampaignCardDetailsActivity.class);
                                    Bundle extras_campaign = new Bundle();
                                    String userId = String.valueOf(PreferenceConnector.readInteger(FFTimelineHistoryDetailsActivity.this, "id", 0));
                                    extras_campaign.putString("user_id", userId);
                                    extras_campaign.putString("plancard_id", travelLogDetailsDto.getPlan_id());
                                    System.out.println("_________userId in onitemclick in details page_____ : " + userId);
                                    System.out.println("_________plancard_id in onitemclick in details page_____ : " + travelLogDetailsDto.getPlan_id());
                                    intent.putExtras(extras_campaign);
                                    startActivity(intent);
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
        });
    }

    /**
     * Fills the header, loads the detail rows for travelLogDto's updated date, adds map markers,
     * and binds the list; with no TravelLogDto it shows the no-records text instead.
     */
    private void displayList() {
        // This local shadows the field; the copy at the assignment below is what the click
        // listener and onMapReady see.
        ArrayList<TravelLogDetailsDto> travelLogDetailsArrayList;
        LinearLayout headerView = (LinearLayout) findViewById(R.id.layout);
        if (travelLogDto != null) {
            headerView.setVisibility(View.VISIBLE);
            // Rounded to a whole number for display, e.g. 12.6 becomes 13 followed by the kms
            // label.
            int distanceTravelled = (int) Math.round(travelLogDto.getDistanceTravelled());
            ((TextView) findViewById(R.id.distanceTV)).setText(distanceTravelled + " " + getResources().getString(R.string.kms));
            ((TextView) findViewById(R.id.plansTV)).setText(travelLogDto.getNumberOfCards() + "");

            TextView dayTV = (TextView) findViewById(R.id.dayTV);
            TextView dateTV = (TextView) findViewById(R.id.dateTV);
            if (travelLogDto.getUpdatedDate() != null && !travelLogDto.getUpdatedDate().equalsIgnoreCase("")) {
                // Element 0 of the returned array fills the day label (upper-cased), and elements
                // 1 and 2 fill the date label.
                String[] date = CommonMethods.getDate(this, travelLogDto.getUpdatedDate());
                dayTV.setText(date[0].toUpperCase() + " ");
                dateTV.setText(date[1] + " " + date[2]);
            }

            // Detail rows are keyed by the summary's own updated date, not by the date field.
            travelLogDetailsArrayList = TravelLogDetailsDAO.getInstance().getTravelLog(DatabaseContext.getDBObject(1), travelLogDto.getUpdatedDate());
            this.travelLogDetailsArrayList = travelLogDetailsArrayList;
            // With a null or empty row list no adapter is set, so the list stays blank and the
            // no-records text stays as the layout left it.
            if (travelLogDetailsArrayList != null && travelLogDetailsArrayList.size() != 0) {
                for (int i = 0; i < travelLogDetailsArrayList.size(); i++) {
                    travelLogDetailsDto = travelLogDetailsArrayList.get(i);
                    if (travelLogDetailsDto.getActivity().equalsIgnoreCase("start") || travelLogDetailsDto.getActivity().equalsIgnoreCase("stop")) {

                    } else {
                        // The camera moves to each marker in turn, so it ends up on the last non
                        // start/stop row, at zoom 13.
                        LatLng latLng = new LatLng(travelLogDetailsDto.getLatposition(), travelLogDetailsDto.getLongposition());
                        if (map != null) {
                            map.addMarker(new MarkerOptions()
                                    .position(latLng)
                                    .title(travelLogDetailsDto.getLocationName()));
                            map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                            map.animateCamera(CameraUpdateFactory.zoomTo(13f));
                        }
                    }

                }


                TravelLogDetailsAdapter adapter = new TravelLogDetailsAdapter(FFTimelineHistoryDetailsActivity.this, R.id.travelLogListViewDetails, travelLogDetailsArrayList);
                travelLogListViewDetails.setAdapter(adapter);
            }
        } else {
            // No summary for the day: hide the header and show the no-records text.
            headerView.setVisibility(View.GONE);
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

    /**
     * Forwards the low-memory signal to the map fragment when one exists.
     */
    @Override
    public void onLowMemory() {
        try {
            super.onLowMemory();
            if (mapFragment != null)
                mapFragment.onLowMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any click routed to this listener acts as back.
     */
    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    public void jsonObjectResponse(JSONObject jsonObject, Dialog pDialog) {
        // The parser runs first so that the database lookup on the next line sees the fetched day.
        TravelJsonParser.travelJsonParser(jsonObject);
        travelLogDto = TravelLogDAO.getInstance().getTravelLog(DatabaseContext.getDBObject(1), date);
        displayList();
        if (pDialog != null)
            pDialog.dismiss();
    }

    /**
     * On failure the screen is still filled. On the online dashboard path travelLogDto is still
     * null here, so the no-records text is shown, and then the error toast.
     */
    @Override
    public void errorResponse(VolleyError volleyError, Dialog pDialog) {
        displayList();
        if (pDialog != null)
            pDialog.dismiss();
        CommonMethods.displayErrorToast(volleyError, this);
    }


    /**
     * Keeps the map and adds markers for any rows that displayList loaded before the map was
     * ready; rows loaded afterwards get their markers in displayList.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        MapsInitializer.initialize(this);
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Adds markers for rows already loaded while the map was not yet ready.
        if (travelLogDetailsArrayList != null) {
            for (TravelLogDetailsDto dto : travelLogDetailsArrayList) {
                // Same filter as displayList: start and stop rows get no marker, and the camera
                // ends on the last remaining row at zoom 13.
                if (!dto.getActivity().equalsIgnoreCase("start") && !dto.getActivity().equalsIgnoreCase("stop")) {
                    LatLng latLng = new LatLng(dto.getLatposition(), dto.getLongposition());
                    map.addMarker(new MarkerOptions()
                            .position(latLng)
                            .title(dto.getLocationName()));
                    map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                    map.animateCamera(CameraUpdateFactory.zoomTo(13f));
                }
            }
        }
        // If neither location permission is granted, it returns early; the markers are already
        // placed, and only the my-location layer is skipped.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        map.setMyLocationEnabled(true);
    }
}
