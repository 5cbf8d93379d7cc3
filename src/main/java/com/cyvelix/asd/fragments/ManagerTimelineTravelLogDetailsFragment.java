/*
 * Shows one user's travel log for a single day as a list, and centers an embedded Google map on a
 * logged location. onActivityCreated reads the arguments: a "details" record clears the local
 * travel-log table and posts a request for that user and day. jsonObjectResponse stores the reply
 * through the parser and calls displayList, which reads the table back. The map arrives later in
 * onMapReady, so displayList and onMapReady share pendingLatLng, and whichever runs last moves the
 * camera. Tapping a row that has an activity name opens a completed-card details screen for that
 * row's plan card.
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
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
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

@SuppressWarnings("ALL")
public class ManagerTimelineTravelLogDetailsFragment extends BaseFragment implements View.OnClickListener,JsonResponse,OnMapReadyCallback {

    private ListView travelLogListViewDetails;
    /**
     * recordstravelLogDetailsArrayList holds the rows last read by displayList. The item click
     * listener indexes it by list position, which lines up because the adapter is built from this
     * same list.
     */
    private ArrayList<RecordsTravelLogDetailsDto> recordstravelLogDetailsArrayList = null, recordstravelLogDetailsArrayList1 = null;
    private ArrayList<RecordsTravelLogDetailsDto> recordsTravelLogDetailsDtos = new ArrayList<RecordsTravelLogDetailsDto>();
    /**
     * recordsLogDto is set only from the "details" argument, and its getAssign_to value is the
     * user id for both the request and the screen opened on a tap.
     */
    private RecordsLogDTO recordsLogDto, travelLogDto;
    private View noRecordsTV;
    private GoogleMap map;
    /**
     * Holds the last non-start/stop location seen by displayList, so onMapReady can still center
     * on it if the map was not ready then.
     */
    private LatLng pendingLatLng;
    private MapView mapView;
    SupportMapFragment mapFragment;
    /**
     * Set when the arguments contain "updated_date"; while the network is available, that skips
     * the displayList call at the end of onActivityCreated.
     */
    private boolean isFromDashboard;
    private String date;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    AllAngleExpandableButton button;
    /**
     * The part of the record's updated date before the first space, with every "-" replaced by
     * "/"; it is the date sent in the request.
     */
    String UpdatedDate;
    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_records_travel_log_details, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = getLayoutView(inflater, container);
        travelLogListViewDetails = (ListView) v.findViewById(R.id.travelLogListViewDetails);
        // These header views belong to the host activity, not to this layout, so they are looked
        // up on activity. The back arrow routes to onClick, and the menu, date button and footer
        // are hidden for this screen.
        TextView mainTitle = (TextView) activity.findViewById(R.id.titleTV);
        mainTitle.setText("Day Log");
        button = (AllAngleExpandableButton) v.findViewById(R.id.button_expandable_90_90);

        ImageButton btnShowMenu = (ImageButton) activity.findViewById(R.id.menuIB);
        btnShowMenu.setVisibility(View.GONE);

        ImageButton imgBtnHome = (ImageButton) activity.findViewById(R.id.back_arrow);
        imgBtnHome.setVisibility(View.VISIBLE);
        imgBtnHome.setOnClickListener(this);

        ImageButton dateButton = (ImageButton)activity.findViewById(R.id.date_IB);
        dateButton.setVisibility(View.GONE);


        Footer footer = (Footer)activity.findViewById(R.id.footer);
        footer.setVisibility(View.GONE);

        DrawerLayout drawerLayout = (DrawerLayout)(activity.findViewById(R.id.drawer_layout));
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        // Reuses a map fragment already held by the child fragment manager, so a re-created view
        // does not add a second one. getMapAsync later calls onMapReady on this fragment.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment == null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            mapFragment = SupportMapFragment.newInstance();
            fragmentTransaction.replace(R.id.map, mapFragment).commit();
        }
        mapFragment.getMapAsync(this);


        noRecordsTV = v.findViewById(R.id.noTravelLogTV);
        // The list and the no-records text both start hidden, and displayList decides which of
        // them to show.
        travelLogListViewDetails.setVisibility(View.GONE);
        noRecordsTV.setVisibility(View.GONE);

        List<ButtonData> buttonDatas;
        // The four drawables pair with the four colors by index. Only the first button is built
        // with 10 as the last argument; the other three use 0.
        int[] drawable = {R.drawable.score_star_vector, R.drawable.two_filled_final, R.drawable.four_filled_final,
                R.drawable.six_filled_final};
        int[] color = {R.color.ikea_blue, R.color.ikea_blue, R.color.ikea_blue, R.color.ikea_blue,};
        buttonDatas = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ButtonData buttonData;
            if (i == 0) {
                buttonData = ButtonData.buildIconButton(activity, drawable[i], 10);
            } else {
                buttonData = ButtonData.buildIconButton(activity, drawable[i], 0);
            }
            buttonData.setBackgroundColorId(activity, color[i]);
            buttonDatas.add(buttonData);
        }
        button.setButtonDatas(buttonDatas);
        setListener(button);


        travelLogListViewDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                RecordsTravelLogDetailsDto recordsTravelLogDetailsDto = new RecordsTravelLogDetailsDto();
                // The row is taken from recordstravelLogDetailsArrayList at the tapped position,
                // the same list the adapter shows.
                recordsTravelLogDetailsDto = recordstravelLogDetailsArrayList.get(position);
                try {
                    // Offline taps only show a toast. Rows whose activity name is empty or the
                    // literal text "null" do nothing when tapped.
                    if (CommonMethods.isNetworkAvailable(activity)) {
                        if (!recordsTravelLogDetailsDto.getActivity_name().equalsIgnoreCase("null")
                                && !recordsTravelLogDetailsDto.getActivity_name().equalsIgnoreCase("")) {

                            // Changes the tapped row's background before the screen is replaced.
                            view.setBackground(getResources().getDrawable(R.drawable.pending_card_reject_bg));

                            // Partner visits open the channel details screen, all others the regular one
                            Fragment fragment = new Fragment();
                            try
                            {
                                // The comparison is called on the literal, so a null key picks the
                                // regular details screen instead of throwing.
                                if("PARTNER_VISIT".equalsIgnoreCase(recordsTravelLogDetailsDto.getActivitykey_value())) {
                                    fragment = new TimelineChannelCompletedCardsDetailsFragment();
                                }
                                else {
                                    fragment = new TimelineCompletedCardsDetailsFragment();
                                }
                            }
                            catch(Exception e)
                            {
                                e.printStackTrace();
                            }


                            Bundle bundle = new Bundle();
                            // The opened screen gets the user id from the record passed as
                            // "details" and the plan card id of the tapped row.
                            bundle.putString("user_id", recordsLogDto.getAssign_to());
                            bundle.putString("plancard_id", recordsTravelLogDetailsDto.getPlan_card_id());
                            System.out.println("_________userId in onitemclick in details page_____ : " + recordsLogDto.getAssign_to());
                            System.out.println("_________plancard_id in onitemclick in details page_____ : " + recordsTravelLogDetailsDto.getPlan_card_id());
                            fragment.setArguments(bundle);


                            fragmentManager = getActivity().getSupportFragmentManager();
                            fragmentTransaction = fragmentManager.beginTransaction();
                            // Replaces the whole content container and adds the step to the back
                            // stack under the same tag, so pressing back returns to this log.
                            fragmentTransaction.replace(R.id.frame_container, fragment, getString(R.string.records_completed_travel_log_details)).addToBackStack(getString(R.string.records_completed_travel_log_details)).commit();

                        }
                    } else {
                        CommonMethods.getToastMessage(activity, getResources().getString(R.string.connect_your_internet));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        return v;
    }


    /**
     * The toast depends on the tapped index: 1 gives the score-2 text, 2 gives the score-4 text,
     * and any other index, such as 0 or 3, gives the score-6 text.
     */
    private void setListener(AllAngleExpandableButton button) {
        button.setButtonEventListener(new ButtonEventListener() {
            @Override
            public void onButtonClicked(int index) {
                if(index ==1)
                    CommonMethods.getToastMessage(activity,"Today score is 2");
                else if(index ==2)
                    CommonMethods.getToastMessage(activity,"Today score is 4");
                else
                    CommonMethods.getToastMessage(activity,"Today score is 6");
            }

            // Expanding and collapsing need no action here.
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
            Bundle bundle = getArguments();
            if (bundle != null && bundle.containsKey("updated_date")) {
                isFromDashboard = true;
                // Keeps the first ten characters of "updated_date" and appends a midnight time. A
                // value shorter than ten characters makes substring throw, and the catch below
                // handles it.
                date = bundle.getString("updated_date").substring(0, 10) + " 00:00:00";
                System.out.println("______updated_date______ : " + date);
                if (!date.equalsIgnoreCase("") && CommonMethods.isNetworkAvailable(activity)) {
                    String accessToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
                }
            } else {
                if (bundle.getSerializable("details") != null) {
                    recordsLogDto = (RecordsLogDTO) bundle.getSerializable("details");
                    // split(" ")[0] keeps the whole string when it has no space, so the value is
                    // still sent, just unchanged apart from the dash replacement.
                    UpdatedDate = recordsLogDto.getUpdated_date().split(" ")[0];
                    UpdatedDate = UpdatedDate.replace("-","/");
                    System.out.println("______Date_____ : " + UpdatedDate);
                    System.out.println("_________UserID_________ : " + recordsLogDto.getAssign_to());
                    // The stored rows may be another user's or day's log, so they are cleared
                    // before this day is requested; offline, no log is shown.
                    RecordsTravelLogDetailsDAO.getInstance().deleteRecordRecordsTravelLogdetails(DatabaseContext.getDBObject(1));
                    if (CommonMethods.isNetworkAvailable(activity)) {
                        String accessToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
                        JSONObject jsonObject = TravelJsonBuilder.recordstraveldetailsJsonBuilder(activity, UpdatedDate, recordsLogDto.getAssign_to());
                        System.out.println("______Json Request postObject______: " + jsonObject);
                        // The request is queued with this fragment as its JsonResponse, so the
                        // reply comes back to jsonObjectResponse or errorResponse. The URL is
                        // common_url, then records_log_details, then the stored access token
                        // appended at the end.
                        VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance().initiateRequest(1, activity,
                                TravelJsonBuilder.recordstraveldetailsJsonBuilder(activity, UpdatedDate, recordsLogDto.getAssign_to()), this,
                                getResources().getString(R.string.common_url) + getResources().getString(R.string.records_log_details) + accessToken,
                                getResources().getString(R.string.loading_text)));
                    } else {
                        CommonMethods.getToastMessage(activity, "Please connect your internet");
                    }
                }
            }


        } catch (Exception ex) {
            // Exceptions are printed, and execution still goes on to the display step below.
            ex.printStackTrace();
        }

        // Show the stored log unless a dashboard request is expected to refresh it
        if (!isFromDashboard || (isFromDashboard && !CommonMethods.isNetworkAvailable(activity))) {
            // On the details path the stored rows were cleared above, so this shows the no-records
            // text until jsonObjectResponse calls it again once this day's rows arrive.
            displayList();
        }
    }

    /**
     * Sets a list's height to the sum of its rows' measured heights plus the dividers between
     * them. For example, three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304. Returns
     * early when the list has no adapter.
     */
    public static void justifyListViewHeightBasedOnChildren(ListView listView) {

        ListAdapter adapter = listView.getAdapter();

        if (adapter == null) {
            return;
        }
        System.out.println("========= adapter.getCount() ========= : "+adapter.getCount());
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {

            // Each row is built fresh, without a recycled view, and measured with unspecified
            // specs (0, 0), so its natural height is used.
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();

        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n rows have n − 1 dividers between them; with one row no divider height is added.
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    private void displayList() {
        // Reads every stored row of this database: on the details path only this user's day, as
        // stored by the parser from this screen's reply.
        recordstravelLogDetailsArrayList = RecordsTravelLogDetailsDAO.getInstance().getRecordsTravelLogDetails(DatabaseContext.getDBObject(1));
        // layout and the two summary text views are looked up on the activity, not on this
        // fragment's view.
        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.layout);

        if (recordstravelLogDetailsArrayList != null && recordstravelLogDetailsArrayList.size() != 0) {
            try {

                layout.setVisibility(View.VISIBLE);
                // Each row rewrites the same two text views, so after the loop they show the last
                // row's name and updated date.
                for (int i = 0; i < recordstravelLogDetailsArrayList.size(); i++) {

                    RecordsTravelLogDetailsDto curRecord = recordstravelLogDetailsArrayList.get(i);
                    TextView distanceTV = (TextView) activity.findViewById(R.id.distanceTV);
                    distanceTV.setText(curRecord.getFf_name());
                    TextView plansTV = (TextView) activity.findViewById(R.id.plansTV);
                    plansTV.setText(curRecord.getUser_updateddate());
                    // Start and stop rows never move the camera. Every other row overwrites
                    // pendingLatLng, so the last such row decides where the map ends up.
                    if (!curRecord.getActivity().equalsIgnoreCase("start") && !curRecord.getActivity().equalsIgnoreCase("stop")) {

                        LatLng latLng = new LatLng(curRecord.getLatposition(), curRecord.getLongposition());
                        // If the map is not ready yet, onMapReady moves the camera to the last
                        // such location.
                        pendingLatLng = latLng;
                        if (map != null) {
                            map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                            // The camera centers first and then zooms to level 15.
                            map.animateCamera(CameraUpdateFactory.zoomTo(15));

                        }

                    }
                }
                // The adapter wraps the same list the click listener reads, which keeps positions
                // consistent between them.
                TimelineTravelLogDetailsAdapter adapter = new TimelineTravelLogDetailsAdapter(activity, R.id.travelLogListViewDetails, recordstravelLogDetailsArrayList);
                travelLogListViewDetails.setVisibility(View.VISIBLE);
                travelLogListViewDetails.setAdapter(adapter);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // Covers both a null result and an empty table: the list and summary layout are hidden
            // and the no-records text is shown.
            travelLogListViewDetails.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            noRecordsTV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // The map fragment follows this fragment's lifecycle through the child fragment
            // manager.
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
     * Passes low-memory calls on to the map fragment when one exists.
     */
    @Override
    public void onLowMemory() {
        try {
            super.onLowMemory();
            if (mapFragment != null) {
                mapFragment.onLowMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow registers this listener, so any click here goes back.
        activity.onBackPressed();
    }

    @Override
    public void jsonObjectResponse(JSONObject jsonObject, Dialog pd) {
        System.out.println("______Response_______ : "+jsonObject);
        RecordsTravelDetailsJsonParser.insertrecordstraveldetailsJsonParser(jsonObject, activity);
        displayList();
        if (pd != null) {
            pd.dismiss();
        }
    }

    @Override
    public void errorResponse(VolleyError error, Dialog pd) {
        if (pd != null) {
            pd.dismiss();
        }
        CommonMethods.displayErrorToast(error, activity);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        MapsInitializer.initialize(getActivity());
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Applies a location that displayList saved before the map was ready.
        if (pendingLatLng != null) {
            map.moveCamera(CameraUpdateFactory.newLatLng(pendingLatLng));
            map.animateCamera(CameraUpdateFactory.zoomTo(15));
        }
        // The my-location layer is enabled only when fine or coarse location permission is already
        // granted; otherwise the method returns without asking for permission.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        map.setMyLocationEnabled(true);

    }

}
