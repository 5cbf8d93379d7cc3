/*
 * Shows one day's travel log. It fills a summary with the distance, the number of cards, and the
 * day and date, lists the day's recorded locations from the local database, and steps a map camera
 * through those locations. The day comes in one of two ways: as a serialized TravelLogDto in the
 * arguments, or, when an "updated_date" argument is present and the device is online, from a POST
 * to the travel log endpoint. That reply goes to TravelJsonParser before the day is read back
 * through TravelLogDAO. displayList is the single rendering step, called from onActivityCreated or
 * from either network callback. The map arrives asynchronously, so onMapReady replays the camera
 * moves that displayList could not make, and tapping a location row opens a completed-card details
 * screen.
 */
package com.cyvelix.asd.fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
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
import com.cyvelix.asd.dto.LanguageLabelsDTO;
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
public class TravelLogDetailsFragment extends BaseFragment implements
        View.OnClickListener, JsonResponse, OnMapReadyCallback {

    private ListView travelLogListViewDetails;

    private TravelLogDto travelLogDto;

    /**
     * Null until displayList loads the day's rows; onMapReady checks it for null, and the row
     * click handler indexes into it by list position.
     */
    private ArrayList<TravelLogDetailsDto> travelLogDetailsArrayList = null;
    /**
     * Set only when the arguments carry "updated_date"; together with network availability it
     * decides whether onActivityCreated renders at once or leaves rendering to the network
     * callbacks.
     */
    private boolean isFromDashboard;
    /**
     * Day key built from the first ten characters of the "updated_date" argument plus " 00:00:00";
     * used for the offline lookup and the lookup after a network reply.
     */
    private String date;

    private TextView noRecordsTV;
    SupportMapFragment mapFragment;
    private GoogleMap map;
    private MapView mapView;

    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    /**
     * Shared state: displayList leaves it on the last row its loop walked, and the row click
     * handler sets it to the tapped row before reading it.
     */
    TravelLogDetailsDto travelLogDetailsDto = new TravelLogDetailsDto();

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

        // Like the title and menu button set just above, these views belong to the host activity
        // rather than this fragment's layout; the back arrow is shown and routed to onClick.
        ImageButton back_btn = activity.findViewById(R.id.back_arrow);
        back_btn.setVisibility(View.VISIBLE);
        back_btn.setOnClickListener(this);

        // The activity's footer is hidden while this screen is shown.
        Footer footer = activity
                .findViewById(R.id.footer);
        footer.setVisibility(View.GONE);

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Unlocked so the navigation drawer can still be opened by swipe even though the menu
        // button is hidden.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        //Todo code for Displaying map
        mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        // A map fragment is first looked up in the child fragment manager; only when none is found
        // is a new SupportMapFragment created and committed into the R.id.map container through
        // getFragmentManager.
        if (mapFragment == null) {

            FragmentTransaction fragmentTransaction = getFragmentManager()
                    .beginTransaction();
            mapFragment = SupportMapFragment.newInstance();
            fragmentTransaction.replace(R.id.map, mapFragment).commit();
        }
        // The map is delivered later to onMapReady; until then map stays null and displayList
        // skips its camera moves.
        mapFragment.getMapAsync(this);

        noRecordsTV = (TextView) view.findViewById(R.id.noTravelLogTV);

        // Opens a details screen only when online, the row is neither "start" nor "stop", and its
        // activity key is neither the text "null" nor empty; when offline a toast is shown
        // instead.
        travelLogListViewDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                travelLogDetailsDto = travelLogDetailsArrayList.get(position);

                try {
                    if (CommonMethods.isNetworkAvailable(activity)) {
                        if (!travelLogDetailsDto.getActivity().equalsIgnoreCase("stop") && !travelLogDetailsDto.getActivity().equalsIgnoreCase("start")) {
                            // Empty branch: a key equal to the text "null" or to "" leaves the tap
                            // without effect.
                            if (travelLogDetailsDto.getActivitykey_value().equalsIgnoreCase("null") || travelLogDetailsDto.getActivitykey_value().equalsIgnoreCase("")) {
                            } else {
                                // The tapped row gets the pending_card_reject_bg background before
                                // navigation.
                                view.setBackground(getResources().getDrawable(R.drawable.pending_card_reject_bg));
                                Fragment f = new Fragment();
                                try {
                                    // Key "PARTNER_VISIT" in any letter case selects the channel
                                    // details screen; every other usable key selects the regular
                                    // completed-card details screen.
                                    if (travelLogDetailsDto.getActivitykey_value().equalsIgnoreCase("PARTNER_VISIT")) {
                                        f = new TimelineChannelCompletedCardsDetailsFragment();
                                    } else {
                                        f = new TimelineCompletedCardsDetailsFragment();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Bundle bundle = new Bundle();
                                // The stored integer "id" is passed as text, so with nothing
                                // stored the argument is "0".
                                String userId = String.valueOf(PreferenceConnector.readInteger(activity, "id", 0));
                                bundle.putString("user_id", userId);
                                bundle.putString("plancard_id", travelLogDetailsDto.getPlan_id());
                                System.out.println("_________userId in onitemclick in details page_____ : " + userId);
                                System.out.println("_________plancard_id in onitemclick in details page_____ : " + travelLogDetailsDto.getPlan_id());
                                f.setArguments(bundle);
                                // Replaces the activity's main container and adds the change to
                                // the back stack under the same tag, so Back returns to this
                                // travel log.
                                fragmentManager = getActivity().getSupportFragmentManager();
                                fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.replace(R.id.frame_container, f, getString(R.string.ff_or_ffm_travel_log_details)).addToBackStack(getString(R.string.ff_or_ffm_travel_log_details)).commit();
                            }
                        }

                    } else {
                        CommonMethods.getToastMessage(activity, getResources()
                                .getString(R.string.connect_your_internet));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            Bundle bundle = getArguments();
            // Two argument shapes: "updated_date" means fetch or look up by day; otherwise a ready
            // TravelLogDto is expected under "details".
            if (bundle != null && bundle.containsKey("updated_date")) {
                isFromDashboard = true;
                // A null argument, or one shorter than ten characters, throws here; the outer
                // catch absorbs it, leaving date null and travelLogDto unset.
                date = bundle.getString("updated_date").substring(0, 10) + " 00:00:00";
                if (!date.equalsIgnoreCase("")) {
                    if (CommonMethods.isNetworkAvailable(activity)) {
                        String access_token = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
                        // The POST body comes from TravelJsonBuilder, and the URL is common_url
                        // plus travel_log_url with the stored access token appended, which is
                        // empty if none is stored; the callbacks dismiss the Dialog they receive.
                        VolleyInstance.getInstance(activity).addToRequestQueue(
                                JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity, TravelJsonBuilder.travelJsonBuilder(), this,
                                        getResources().getString(R.string.common_url) + getResources().getString(R.string.travel_log_url) + access_token,
                                        getResources().getString(R.string.loading_text)));
                    } else {
                        // Offline: the day's summary is read straight from the local database by
                        // the day key.
                        travelLogDto = TravelLogDAO.getInstance().getTravelLog(DatabaseContext.getDBObject(1), date);
                    }
                }
            } else {
                // Expects a serialized TravelLogDto under "details"; when that is absent,
                // travelLogDto stays null and displayList shows the no-records view.
                if (bundle.getSerializable("details") != null) {
                    travelLogDto = (TravelLogDto) bundle.getSerializable("details");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Renders now for the "details" path or when offline; on the online "updated_date" path,
        // rendering waits for jsonObjectResponse or errorResponse.
        if (!isFromDashboard || !CommonMethods.isNetworkAvailable(activity))
            displayList();
    }


    //***Display record in listView
    private void displayList() {
        // R.id.layout is looked up on the host activity and is shown or hidden depending on
        // whether a TravelLogDto exists.
        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.layout);

        int i = 0;


        if (travelLogDto != null) {
            layout.setVisibility(View.VISIBLE);

            // Distance is rounded to the nearest whole number, e.g. 12.5 becomes 13 and is shown
            // as 13 followed by the kms label.
            int distance = (int) Math.round(travelLogDto.getDistanceTravelled());

            ((TextView) activity.findViewById(R.id.distanceTV))
                    .setText(distance + " " + getResources().getString(R.string.kms));

            ((TextView) activity.findViewById(R.id.plansTV)).setText(travelLogDto
                    .getNumberOfCards() + "");

            TextView dayTV = (TextView) activity.findViewById(R.id.dayTV);
            TextView dateTV = (TextView) activity.findViewById(R.id.dateTV);

            if (travelLogDto.getUpdatedDate() != null
                    && !travelLogDto.getUpdatedDate().equalsIgnoreCase("")) {
                // CommonMethods.getDate returns parts of the updated date: element 0 is shown
                // upper-cased in dayTV, and elements 1 and 2 are joined by a space in dateTV; a
                // null or empty updated date leaves both views untouched.
                String[] date = CommonMethods.getDate(activity,
                        travelLogDto.getUpdatedDate());

                dayTV.setText(date[0].toUpperCase() + " ");
                dateTV.setText(date[1] + " " + date[2]);
            }

            // Rows are fetched by the summary's own updated date rather than the date field, so
            // the "details" path works without date being set.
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

                        // Skipped while the map is not ready; onMapReady repeats this walk once it
                        // is.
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
                travelLogListViewDetails.setAdapter(adapter);

            }

        } else {
            // No summary at all: the summary block is hidden and the no-records message is shown.
            layout.setVisibility(View.GONE);
            noRecordsTV.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onResume() {
        // Any exception from the superclass resume is printed and swallowed rather than
        // propagated.
        try {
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

        // Only the back arrow registers this listener in the code shown, so any click here goes
        // back.
        activity.onBackPressed();
    }

    @Override
    public void jsonObjectResponse(JSONObject object, Dialog dialog) {
        // The reply goes to TravelJsonParser first, and the day is then looked up in TravelLogDAO
        // by date, so the screen shows what the local database returns after parsing.
        TravelJsonParser.travelJsonParser(object);

        travelLogDto = TravelLogDAO.getInstance().getTravelLog(DatabaseContext.getDBObject(1), date);
        displayList();

        // The dialog may be null and is dismissed only after rendering.
        if (dialog != null)
            dialog.dismiss();

    }

    @Override
    public void errorResponse(VolleyError error, Dialog dialog) {

        // On the online "updated_date" path, travelLogDto was not assigned before the request, so
        // this render shows the no-records view; the error toast follows.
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

        // Redo the camera moves that displayList skipped while the map was not ready yet.
        if (travelLogDetailsArrayList != null) {
            // Follows the same rule and reaches the same end state as displayList: the camera
            // finishes on the last non-start/stop location at zoom 15. If displayList has not run
            // yet, the list is null and nothing moves.
            for (TravelLogDetailsDto dto : travelLogDetailsArrayList) {
                if (!dto.getActivity().equalsIgnoreCase("start") && !dto.getActivity().equalsIgnoreCase("stop")) {
                    this.map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(dto.getLatposition(), dto.getLongposition())));
                    this.map.animateCamera(CameraUpdateFactory.zoomTo(15.0f));
                }
            }
        }

        // Returns early only when both fine and coarse location are denied; either grant enables
        // the my-location layer.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // No location permission: leave the my-location layer off
            return;
        }
        this.map.setMyLocationEnabled(true);

    }
}
