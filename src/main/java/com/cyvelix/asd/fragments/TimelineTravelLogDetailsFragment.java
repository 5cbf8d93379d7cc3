/*
 * Shows one day's travel log for a user: a list of visits read from the local database, a map
 * centred on their positions, and a floating score button. Opened with a "details" record, it
 * clears the stored rows, posts the day and user to the server, and redraws once
 * jsonObjectResponse has stored the reply. Opened with "updated_date", it draws stored rows only
 * when offline. displayList is the one drawing routine, shared by onActivityCreated, the network
 * callback and onMapReady, since the data and the map can become ready in either order. Tapping a
 * row opens a completed-card details screen chosen by that row's activity key.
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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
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
import com.cyvelix.asd.adapters.TimelineTravelLogDetailsAdapter;
import com.cyvelix.asd.dao.RecordsTravelLogDetailsDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.RecordsLogDTO;
import com.cyvelix.asd.dto.RecordsTravelLogDetailsDto;
import com.cyvelix.asd.jsonbuilders.TravelJsonBuilder;
import com.cyvelix.asd.jsonparsers.RecordsTravelDetailsJsonParser;
import com.cyvelix.asd.scorelibrary.AllAngleExpandableButton;
import com.cyvelix.asd.scorelibrary.ButtonData;
import com.cyvelix.asd.scorelibrary.ButtonEventListener;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.Footer;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.JsonResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TimelineTravelLogDetailsFragment extends BaseFragment implements View.OnClickListener, JsonResponse, OnMapReadyCallback {

    private ListView travelLogListViewDetails;
    private View noRecordsTV;
    /**
     * Rows last read from the database by displayList, or null before the first read; onMapReady
     * uses the null to skip drawing, and item-click positions index into this same list that the
     * adapter was given.
     */
    private ArrayList<RecordsTravelLogDetailsDto> recordstravelLogDetailsArrayList = null;
    private ArrayList<RecordsTravelLogDetailsDto> recordstravelLogDetailsArrayList1 = null;
    private ArrayList<RecordsTravelLogDetailsDto> recordsTravelLogDetailsDtos = new ArrayList<>();
    /**
     * The record passed under "details"; its assign_to value is both the user in the request and
     * the user_id handed to the card details screen.
     */
    private RecordsLogDTO recordsLogDto;
    private RecordsLogDTO travelLogDto;


    /**
     * Null until onMapReady runs; displayList skips camera moves while it is null.
     */
    private GoogleMap map;
    private MapView mapView;
    /**
     * True when the arguments carry "updated_date"; at the end of onActivityCreated it decides
     * whether stored rows are drawn straight away.
     */
    private boolean isFromDashboard;

    private String date;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    AllAngleExpandableButton button;


    /**
     * Day string sent to the server, derived from the record's updated date in onActivityCreated.
     */
    String UpdatedDate;
    /**
     * Child map fragment, looked up or created in onCreateView; onLowMemory is also passed on to
     * it.
     */
    SupportMapFragment mapFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialzeAnalytics(getString(R.string.travel_log_details_screen));
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater
                .inflate(R.layout.fragment_records_travel_log_details, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = getLayoutView(inflater, container);
        travelLogListViewDetails = (ListView) view.findViewById(R.id.travelLogListViewDetails);

        ((TextView) activity.findViewById(R.id.titleTV)).setText("Day Log");
        button = (AllAngleExpandableButton) view.findViewById(R.id.button_expandable_90_90);
        ((ImageButton) activity.findViewById(R.id.menuIB)).setVisibility(View.GONE);
        // The title, menu, date button, footer and back arrow belong to the hosting activity, not
        // this layout, so each screen sets them again; here only the back arrow is shown, and it
        // routes to onClick.
        ImageButton imageButton = ((ImageButton) activity.findViewById(R.id.back_arrow));
        imageButton.setVisibility(View.VISIBLE);
        imageButton.setOnClickListener(this);
        ((ImageButton) activity.findViewById(R.id.date_IB)).setVisibility(View.GONE);
        ((Footer) activity.findViewById(R.id.footer)).setVisibility(View.GONE);
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        // Reuses a map fragment already held by the child fragment manager and only creates and
        // inserts one when none exists, so an existing map is kept rather than replaced.
        mapFragment = ((SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map));
        if (mapFragment == null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
            mapFragment = SupportMapFragment.newInstance();
            // commit() runs later, but getMapAsync only registers a callback that fires once the
            // map exists, so calling it on the new fragment before the commit runs works.
            fragmentTransaction.replace(R.id.map, mapFragment).commit();

        }
        // Setting Map
        mapFragment.getMapAsync(this);
        noRecordsTV = view.findViewById(R.id.noTravelLogTV);
        // Both the list and the empty text start hidden; displayList shows one of them once it
        // knows whether any rows are stored.
        travelLogListViewDetails.setVisibility(View.GONE);
        noRecordsTV.setVisibility(View.GONE);

        // Builds four icon entries for the expandable score button, all with the same background
        // colour; index 0 is the star icon, and indexes 1 to 3 are the entries that setListener
        // maps to score messages.
        List<ButtonData> buttonDatas = new ArrayList<>();
        int[] drawable = {R.drawable.score_star_vector, R.drawable.two_filled_final, R.drawable.four_filled_final, R.drawable.six_filled_final};
        int[] color = {R.color.ikea_blue, R.color.ikea_blue, R.color.ikea_blue, R.color.ikea_blue};
        for (int i = 0; i < 4; i++) {
            ButtonData buttonData;
            // Only the first entry gets 10 as the third argument of buildIconButton; the other
            // three get 0.
            if (0 == i) {
                buttonData = ButtonData.buildIconButton(activity, drawable[i], 10);
            } else {
                buttonData = ButtonData.buildIconButton(activity, drawable[i], 0);
            }
            buttonData.setBackgroundColorId(activity, color[i]);
            buttonDatas.add(buttonData);
        }
        button.setButtonDatas(buttonDatas);
        setListener(button);
        // Opens a card details screen for the tapped row only when online and only when the row's
        // activity name is neither empty nor the text "null" in any letter case; other rows do
        // nothing when tapped.
        travelLogListViewDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                RecordsTravelLogDetailsDto recordsTravelLogDetailsDto = new RecordsTravelLogDetailsDto();


                // position indexes the list handed to the adapter in displayList, so the tapped
                // row and this record match.
                recordsTravelLogDetailsDto = recordstravelLogDetailsArrayList.get(position);

                try {

                    if (CommonMethods.isNetworkAvailable(activity)) {
                        if (!recordsTravelLogDetailsDto.getActivity_name().equalsIgnoreCase("null")
                                && !recordsTravelLogDetailsDto.getActivity_name().equalsIgnoreCase("")) {
                            view.setBackground(getResources().getDrawable(R.drawable.pending_card_reject_bg));
                            Fragment timelineCompletedCardDetailsFragment = new Fragment();
                            try {
                                // Rows keyed PARTNER_VISIT, in any letter case, open the channel
                                // variant of the details screen; every other key opens the
                                // standard one.
                                if ("PARTNER_VISIT".equalsIgnoreCase(recordsTravelLogDetailsDto.getActivitykey_value())) {
                                    timelineCompletedCardDetailsFragment = new TimelineChannelCompletedCardsDetailsFragment();
                                } else {
                                    timelineCompletedCardDetailsFragment = new TimelineCompletedCardsDetailsFragment();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The details screen receives user_id from the day's record and
                            // plancard_id from the tapped row.
                            Bundle data = new Bundle();
                            String userId = recordsLogDto.getAssign_to();
                            String planCardId = recordsTravelLogDetailsDto.getPlan_card_id();
                            data.putString("user_id", userId);
                            data.putString("plancard_id", planCardId);
                            System.out.println("_________userId in onitemclick in details page_____ : " + recordsLogDto.getAssign_to());
                            System.out.println("_________plancard_id in onitemclick in details page_____ : " + recordsTravelLogDetailsDto.getPlan_card_id());
                            timelineCompletedCardDetailsFragment.setArguments(data);
                            fragmentManager = getActivity().getSupportFragmentManager();
                            fragmentTransaction = fragmentManager.beginTransaction();
                            // Replacing frame_container and adding to the back stack under the
                            // same tag lets going back from that screen return to this day log.
                            fragmentTransaction.replace(R.id.frame_container, timelineCompletedCardDetailsFragment,
                                    getString(R.string.records_completed_travel_log_details))
                                    .addToBackStack(getString(R.string.records_completed_travel_log_details)).commit();
                        }
                    } else {
                        CommonMethods.getToastMessage(activity, getResources().getString(R.string.connect_your_internet));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        return view;
    }

    /**
     * Maps a tapped sub-button to a score message: index 1 gives 2, index 2 gives 4, and any other
     * index, including 0 and 3, gives 6. Expand and collapse need no action.
     */
    private void setListener(AllAngleExpandableButton button) {
        button.setButtonEventListener(new ButtonEventListener() {
            @Override
            public void onButtonClicked(int index) {
                if (index == 1) {
                    CommonMethods.getToastMessage(activity, "Today score is 2");
                } else if (index == 2) {
                    CommonMethods.getToastMessage(activity, "Today score is 4");
                } else {
                    CommonMethods.getToastMessage(activity, "Today score is 6");
                }
            }

            @Override
            public void onExpand() {

            }

            @Override
            public void onCollapse() {

            }
        });

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            Bundle bundle = this.getArguments();
            // Arguments with "updated_date" mark the dashboard path; all other arguments are
            // expected to carry a "details" record.
            if (bundle != null && bundle.containsKey("updated_date")) {
                isFromDashboard = true;
                // Keeps the first ten characters and sets the time to midnight, so a value shaped
                // "YYYY-MM-DD hh:mm:ss" becomes "YYYY-MM-DD 00:00:00"; a shorter value throws and
                // lands in the catch below.
                date = bundle.getString("updated_date").substring(0, 10) + " " + "00:00:00";

                System.out.println("______updated_date______ : " + date);
                if (!date.equalsIgnoreCase("")) {
                    if (CommonMethods.isNetworkAvailable(activity)) {
                        String access_token = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");

                    }
                }
            } else {

                if (bundle.getSerializable("details") != null) {

                    recordsLogDto = (RecordsLogDTO) bundle
                            .getSerializable("details");

                    // Keeps the part before the first space and turns dashes into slashes, so
                    // "YYYY-MM-DD hh:mm:ss" becomes "YYYY/MM/DD", the form passed to the request
                    // builder.
                    UpdatedDate = recordsLogDto.getUpdated_date();
                    String[] replaceDate = UpdatedDate.split(" ");
                    UpdatedDate = replaceDate[0];
                    UpdatedDate = UpdatedDate.replace("-", "/");

                    System.out.println("______Date_____ : " + UpdatedDate);
                    System.out.println("_________UserID_________ : " + recordsLogDto.getAssign_to());

                    // The stored rows may be another user's or day's log, so they are cleared
                    // before this day is requested; offline, no log is shown.
                    RecordsTravelLogDetailsDAO.getInstance().deleteRecordRecordsTravelLogdetails(DatabaseContext.getDBObject(1));
                    if (CommonMethods.isNetworkAvailable(activity)) {
                        String access_token = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");

                        JSONObject postobject = TravelJsonBuilder.recordstraveldetailsJsonBuilder(activity, UpdatedDate, recordsLogDto.getAssign_to());
                        System.out.println("______Json Request postObject______: " + postobject);

                        // Posts the day and user to the log details URL, with the access token
                        // appended and a loading dialog; the reply reaches jsonObjectResponse or
                        // errorResponse on this fragment.
                        VolleyInstance.getInstance(activity).addToRequestQueue(
                                JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity, TravelJsonBuilder.recordstraveldetailsJsonBuilder(activity, UpdatedDate, recordsLogDto.getAssign_to()), this,
                                        getResources().getString(R.string.common_url) + getResources().getString(R.string.records_log_details) + access_token, getResources().getString(R.string.loading_text)));

                    } else {
                        CommonMethods.getToastMessage(activity, "Please connect your internet");
                    }
                }

            }
        } catch (Exception e) {
            // A failure while reading the arguments is only logged, so the drawing step below
            // still runs.
            e.printStackTrace();
        }


        // Outside the dashboard path, cached rows are drawn immediately (on the details path they
        // were cleared above, so the no-records text); jsonObjectResponse redraws them once the
        // new data is stored. From the dashboard, they are drawn only when offline.
        if (!isFromDashboard || !CommonMethods.isNetworkAvailable(activity)) {
            displayList();
        }


    }

    /**
     * Sets the list's height to the sum of all its rows. Each row is built fresh from the adapter
     * and measured with an unspecified spec (measure(0, 0)), and one divider is added between each
     * pair: three 100-pixel rows with 2-pixel dividers give 300 + 2 × 2 = 304. Returns without
     * change when no adapter is set.
     */
    public static void justifyListViewHeightBasedOnChildren(ListView listView) {

        ListAdapter adapter = listView.getAdapter();

        if (adapter == null) {
            return;
        }
        System.out.println("========= adapter.getCount() ========= : " + adapter.getCount());
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();

        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();

    }


    /**
     * Reloads the stored rows for the day and draws the summary layout, the map camera and a new
     * adapter, or the no-records text when nothing is stored. It is called from several callbacks,
     * so it always starts from the database rather than from earlier state.
     */
    private void displayList() {
        recordstravelLogDetailsArrayList = RecordsTravelLogDetailsDAO.getInstance().getRecordsTravelLogDetails(DatabaseContext.getDBObject(1));

        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.layout);
        if (recordstravelLogDetailsArrayList != null && recordstravelLogDetailsArrayList.size() != 0) {
            try {


                layout.setVisibility(View.VISIBLE);

                // Each pass overwrites the two summary texts and moves the camera, so the texts
                // end up showing the last row and the camera the last point that is not a start or
                // stop entry.
                for (int i = 0; i < recordstravelLogDetailsArrayList.size(); i++) {
                    RecordsTravelLogDetailsDto curRecord = recordstravelLogDetailsArrayList.get(i);
                    ((TextView) activity.findViewById(R.id.distanceTV)).setText(curRecord.getFf_name());
                    ((TextView) activity.findViewById(R.id.plansTV)).setText(curRecord.getUser_updateddate());

                    // Start and stop rows are skipped for the camera: rows start, A, B, stop leave
                    // the camera on B at zoom 15.
                    if (!curRecord.getActivity().equalsIgnoreCase("start") && !curRecord.getActivity().equalsIgnoreCase("stop")) {
                        LatLng latLng = new LatLng(curRecord.getLatposition(), curRecord.getLongposition());
                        // If data arrives before the map is ready, onMapReady calls displayList
                        // again so the camera still moves.
                        if (map != null) {
                            MarkerOptions markerOptions = new MarkerOptions();

                            map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                            map.animateCamera(CameraUpdateFactory.zoomTo(15));

                        }
                    }
                }

                // A new adapter is set on each call so the list shows the rows just read.
                TimelineTravelLogDetailsAdapter adapter = new TimelineTravelLogDetailsAdapter(activity, R.id.travelLogListViewDetails, recordstravelLogDetailsArrayList);
                travelLogListViewDetails.setVisibility(View.VISIBLE);
                travelLogListViewDetails.setAdapter(adapter);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // With no rows, the list and the summary layout are hidden and only the no-records
            // text remains.
            travelLogListViewDetails.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            noRecordsTV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The map fragment follows this fragment's lifecycle through the child fragment manager, and
     * exceptions here are logged rather than rethrown.
     */
    @Override
    public void onResume() {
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
            // Passes the low-memory signal on to the map fragment once one exists.
            if (mapFragment != null)
                mapFragment.onLowMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The back arrow is the only view given this listener, so any click here means going back.
     */
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

    @Override
    public void jsonObjectResponse(JSONObject jsonObjectResponse, Dialog progressDialog) {
        System.out.println("______Response_______ : " + jsonObjectResponse);

        // The reply is handed to the parser for insertion, and displayList then redraws from the
        // database, so the screen shows what was stored rather than the raw reply.
        RecordsTravelDetailsJsonParser.insertrecordstraveldetailsJsonParser(jsonObjectResponse, activity);
        displayList();

        // The dialog is closed after drawing, and only if one was shown.
        if (progressDialog != null) progressDialog.dismiss();

    }

    //  getting error response
    @Override
    public void errorResponse(VolleyError error, Dialog pDialog) {
        // On failure only the dialog is closed and an error toast shown; rows already drawn in
        // onActivityCreated stay as they are.
        if (pDialog != null) pDialog.dismiss();
        CommonMethods.displayErrorToast(error, activity);

    }


    /**
     * Stores the map, redraws the list if rows were already loaded so the camera catches up, and
     * turns on the my-location layer unless both location permissions are denied.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        MapsInitializer.initialize(getActivity());

        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        if (recordstravelLogDetailsArrayList != null) {
            displayList();
        }

        // Returns only when neither permission is granted; either fine or coarse location is
        // enough to enable the location layer.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        map.setMyLocationEnabled(true);


    }


}
