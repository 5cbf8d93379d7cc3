/*
 * Shows one day's travel log. It fills a summary with the rounded distance, the number of cards,
 * and the day and date, lists the day's location rows from the local database, and steps a map
 * camera through those locations. With a "date" argument and network, it POSTs to the travel log
 * endpoint and hands the reply to TravelJsonParser before reading the day from TravelLogDAO;
 * offline it reads the database directly. Without a "date" argument, a TravelLogDto is taken from
 * the "details" argument. displayList renders from onActivityCreated or from either network
 * callback, and because onMapReady only configures the map, camera moves happen only if the map is
 * ready when displayList runs.
 */
package com.cyvelix.asd.fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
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
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.TravelLogDetailsAdapter;
import com.cyvelix.asd.dao.TravelLogDAO;
import com.cyvelix.asd.dao.TravelLogDetailsDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.TravelLogDetailsDto;
import com.cyvelix.asd.dto.TravelLogDto;
import com.cyvelix.asd.jsonbuilders.TravelJsonBuilder;
import com.cyvelix.asd.jsonparsers.TravelJsonParser;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.Footer;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.JsonResponse;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Acts as its own back-button listener, Volley response callback and map-ready callback.
 */
public class TravelLogDetailsFragment11 extends BaseFragment implements
        View.OnClickListener, JsonResponse, OnMapReadyCallback {

    private ListView travelLogListViewDetails;

    private TravelLogDto travelLogDto;

    /**
     * Null until displayList loads rows for the summary's updated date.
     */
    private ArrayList<TravelLogDetailsDto> travelLogDetailsArrayList = null;
    /**
     * True only when a "date" argument is present; with network available, it leaves rendering to
     * jsonObjectResponse or errorResponse.
     */
    private boolean isFromDashboard;
    /**
     * First ten characters of the "date" argument plus " 00:00:00"; the key for the DAO lookup
     * offline and after a reply.
     */
    private String date;

    private TextView noRecordsTV;
    SupportMapFragment mapFragment;
    private GoogleMap map;
    private MapView mapView;

    // **Life Cycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the screen name for analytics before any view exists.
        initialzeAnalytics(getString(R.string.travel_log_details_screen));
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_travel_log_details,
                container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = getLayoutView(inflater, container);
        travelLogListViewDetails = (ListView) view
                .findViewById(R.id.travelLogListViewDetails);

        ((TextView) activity.findViewById(R.id.titleTV))
                .setText(getResources().getString(R.string.travel_log_details));
        ((ImageButton) activity.findViewById(R.id.menuIB))
                .setVisibility(View.GONE);

        // The title, menu button, back arrow, footer and drawer all belong to the host activity;
        // here the back arrow is shown and routed to onClick.
        ImageButton back_btn = activity.findViewById(R.id.back_arrow);
        back_btn.setVisibility(View.VISIBLE);
        back_btn.setOnClickListener(this);

        Footer footer = activity
                .findViewById(R.id.footer);
        // The activity's footer is hidden while this screen is shown.
        footer.setVisibility(View.GONE);

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Unlocked so the drawer can still be opened by swipe while the menu button is hidden.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        //Todo code for Displaying map
        mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        // Reuses a map fragment already held by the child fragment manager; otherwise a new one is
        // committed into R.id.map through that same manager.
        if (mapFragment == null) {

            FragmentTransaction fragmentTransaction = getChildFragmentManager()
                    .beginTransaction();
            mapFragment = SupportMapFragment.newInstance();
            fragmentTransaction.replace(R.id.map, mapFragment).commit();
        }
        // The map arrives later in onMapReady, and map is null until then.
        mapFragment.getMapAsync(this);

        noRecordsTV = (TextView) view.findViewById(R.id.noTravelLogTV);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            Bundle bundle = getArguments();
            // With "date", the day is loaded by its key; without it, a TravelLogDto is expected
            // under "details".
            if (bundle != null && bundle.containsKey("date")) {
                isFromDashboard = true;
                // A null argument, or one shorter than ten characters, throws here and is absorbed
                // by the outer catch, leaving date null.
                date = bundle.getString("date").substring(0, 10) + " 00:00:00";
                if (!date.equalsIgnoreCase("")) {
                    if (CommonMethods.isNetworkAvailable(activity)) {
                        String access_token = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
                        // The POST body comes from TravelJsonBuilder, and the URL is common_url
                        // plus travel_log_url with the stored access token appended, which is
                        // empty if none is stored.
                        VolleyInstance.getInstance(activity).addToRequestQueue(
                                JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity, TravelJsonBuilder.travelJsonBuilder(), this,
                                        getResources().getString(R.string.common_url) + getResources().getString(R.string.travel_log_url) + access_token,
                                        getResources().getString(R.string.loading_text)));
                    } else {
                        // Offline: the summary is read from the local database by the day key.
                        travelLogDto = TravelLogDAO.getInstance().getTravelLog(DatabaseContext.getDBObject(1), date);
                    }
                }
            } else {
                // When "details" is absent, travelLogDto stays null and displayList shows the
                // no-records view.
                if (bundle.getSerializable("details") != null) {
                    travelLogDto = (TravelLogDto) bundle.getSerializable("details");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Renders now for the "details" path or when offline; otherwise a network callback
        // renders.
        if (!isFromDashboard || !CommonMethods.isNetworkAvailable(activity))
            displayList();
    }

    //***Display record in listView
    private void displayList() {
        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.layout);

        int i = 0;
        // Loop cursor, left on the last row walked.
        TravelLogDetailsDto travelLogDetailsDto = new TravelLogDetailsDto();


        if (travelLogDto != null) {
            layout.setVisibility(View.VISIBLE);

            // Distance is rounded to the nearest whole number, e.g. 2.4 becomes 2 and is shown as
            // 2 followed by the kms label.
            int distance = (int) Math.round(travelLogDto.getDistanceTravelled());

            ((TextView) activity.findViewById(R.id.distanceTV))
                    .setText(distance + " " + getResources().getString(R.string.kms));

            ((TextView) activity.findViewById(R.id.plansTV)).setText(travelLogDto
                    .getNumberOfCards() + "");

            TextView dayTV = (TextView) activity.findViewById(R.id.dayTV);
            TextView dateTV = (TextView) activity.findViewById(R.id.dateTV);

            if (travelLogDto.getUpdatedDate() != null
                    && !travelLogDto.getUpdatedDate().equalsIgnoreCase("")) {
                // Element 0 of the parts returned by CommonMethods.getDate goes upper-cased into
                // dayTV, and elements 1 and 2 are joined by a space in dateTV; a null or empty
                // updated date skips both.
                String[] date = CommonMethods.getDate(activity,
                        travelLogDto.getUpdatedDate());

                dayTV.setText(date[0].toUpperCase() + " ");
                dateTV.setText(date[1] + " " + date[2]);
            }

            // Rows are keyed by the summary's updated date, not the date field, so the "details"
            // path needs no date.
            travelLogDetailsArrayList = TravelLogDetailsDAO.getInstance()
                    .getTravelLog(
                            DatabaseContext
                                    .getDBObject(1),
                            travelLogDto.getUpdatedDate());

            if (travelLogDetailsArrayList != null && travelLogDetailsArrayList.size() != 0) {

                //Todo Traversing the list of travel locations
                for (i = 0; i < travelLogDetailsArrayList.size(); i++) {

                    travelLogDetailsDto = travelLogDetailsArrayList.get(i);


                    if (!travelLogDetailsDto.getActivity().equalsIgnoreCase("start") && !travelLogDetailsDto.getActivity().equalsIgnoreCase("stop")) {
                        //Todo moving camera to every travel location marker one by one
                        LatLng latLng = new LatLng(travelLogDetailsDto.getLatposition(), travelLogDetailsDto.getLongposition());

                        // Skipped if the map is not ready yet; no other method in this class
                        // repeats these moves.
                        if (map != null) {

                            map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                            //Todo setting zoom level
                            map.animateCamera(CameraUpdateFactory.zoomTo(15.0f));

                        }
                    }

                }

                // Todo Displaying list of travel locations
                TravelLogDetailsAdapter adapter = new TravelLogDetailsAdapter(
                        activity, R.id.travelLogListViewDetails,
                        travelLogDetailsArrayList);
                // The adapter is set only for a non-empty list, so an empty list shows the summary
                // with no rows.
                travelLogListViewDetails.setAdapter(adapter);

            }

        } else {
            // No summary: the summary block is hidden and the no-records message is shown.
            layout.setVisibility(View.GONE);
            noRecordsTV.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onResume() {
        try {
            // Any exception from the superclass resume is printed and swallowed rather than
            // propagated.
            super.onResume();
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
            // The low-memory signal is forwarded to the map fragment when one exists.
            if (mapFragment != null) {
                mapFragment.onLowMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //**********On click method
    @Override
    public void onClick(View v) {

        // Only the back arrow registers this listener, so any click goes back.
        activity.onBackPressed();
    }

    @Override
    public void jsonObjectResponse(JSONObject object, Dialog dialog) {
        // The reply goes to TravelJsonParser, and the day is then read from TravelLogDAO by date,
        // so the screen shows the database's result.
        TravelJsonParser.travelJsonParser(object);

        travelLogDto = TravelLogDAO.getInstance().getTravelLog(DatabaseContext.getDBObject(1), date);
        displayList();

        if (dialog != null)
            dialog.dismiss();

    }

    @Override
    public void errorResponse(VolleyError error, Dialog dialog) {

        // On the online "date" path, travelLogDto is still null here, so this shows the no-records
        // view before the toast.
        displayList();

        if (dialog != null)
            dialog.dismiss();

        CommonMethods.displayErrorToast(error, activity);

    }

    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;

        // Initialises the Maps SDK with the host activity before the map type is set.
        MapsInitializer.initialize(getActivity());
        this.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // Returns early only when both fine and coarse location are denied; either grant enables
        // the my-location layer.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // No location permission: leave the my-location layer off
            return;
        }
        this.map.setMyLocationEnabled(true);
    }
}
