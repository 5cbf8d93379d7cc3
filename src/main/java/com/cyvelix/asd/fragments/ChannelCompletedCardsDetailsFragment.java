/*
 * Shows one completed channel card in detail: header text, feedback, captured images, a map
 * centred on the card's position, and one row per product. The card arrives as a serialized
 * HistoryCardsDto under the "details" argument in onCreate. It is saved under the screen-name
 * string in onSaveInstanceState and read back from that key in onActivityCreated when the
 * arguments gave none. onActivityCreated then calls populateViews for the header, feedback,
 * images, map and toolbar, and afterwards inflates the product rows into the activity's container.
 * The map is requested asynchronously; onMapReady stores it, centres it at zoom 15 and turns on
 * the my-location layer when a location permission is granted.
 */
package com.cyvelix.asd.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.cyvelix.asd.R;
import com.cyvelix.asd.customviews.PdTextView;
import com.cyvelix.asd.dao.DashboardsVisibilitiesDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.DashboardsStatusDTO;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.ProductDto;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.Footer;
import com.cyvelix.asd.utils.WidgetSubmissionHelper;
import com.cyvelix.asd.widgets.WidgetTypes;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Acts as its own click listener for the back arrow and as the map-ready callback for the map
 * fragment.
 */
public class ChannelCompletedCardsDetailsFragment extends BaseFragment implements View.OnClickListener, OnMapReadyCallback {
    /**
     * Null until onMapReady runs, which is why populateViews checks it before moving the camera.
     */
    private GoogleMap map;
    /**
     * Found in, or added to, the child fragment manager under R.id.map in populateViews.
     */
    SupportMapFragment mapFragment;
    /**
     * Only read by the lifecycle forwards below, each of which checks it for null first.
     */
    private MapView mapView;

    TextView profile_name_TV;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    /**
     * Filled from the dashboard-status table only when the profile header is shown.
     */
    ArrayList<DashboardsStatusDTO> dashboardsStatusDTOArrayList = new ArrayList<>();
    /**
     * Ends up holding the last row read from the table, or keeps this empty instance when the
     * table returns no rows.
     */
    DashboardsStatusDTO dashboardsStatusDTO = new DashboardsStatusDTO();
    private ImageButton backArrowIB;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialzeAnalytics(getString(R.string.channel_history_details_screen));
        Bundle bundle = getArguments();
        if(bundle.getSerializable("details")!=null) {
            historyCardsDto = (HistoryCardsDto) bundle.getSerializable("details");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState
                .putSerializable(getString(R.string.channel_history_details_screen), historyCardsDto);
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup group) {

        return inflater.inflate(R.layout.fragment_channel_completed_cards_details,
                group, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return getLayoutView(inflater, container);

    }
    /**
     * Set in onActivityCreated. It is the activity's R.id.container, which receives one inflated
     * row per product.
     */
    private LinearLayout container;
    private LayoutInflater inflater;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no card from the arguments, savedInstanceState is the only other source, so it must
        // hold one under the screen key.
        if (historyCardsDto == null) {
            historyCardsDto=(HistoryCardsDto)savedInstanceState.getSerializable(getString(R.string.channel_history_details_screen));
        }
        populateViews(savedInstanceState);

        container = (LinearLayout) activity.findViewById(R.id.container);
        inflater = LayoutInflater.from(activity);


        // A null or empty product list adds no rows.
        if (historyCardsDto.getProductsList() != null && historyCardsDto.getProductsList().size() > 0) {

            for (ProductDto products : historyCardsDto.getProductsList()) {

                // Inflated without a parent and then appended to the container, so the rows appear
                // in list order.
                View liquidationView = inflater.inflate(R.layout.
                        completed_product_list_item, null);
                container.addView(liquidationView);

                TextView liquidationStatusTV = (TextView) liquidationView.findViewById(R.id.liquidationVolume);
                TextView demandVolumeLabelTV = (TextView) liquidationView.findViewById(R.id.demandVolume);
                TextView seasonProgressLabelTV = (TextView) liquidationView.findViewById(R.id.seasonProgress);

                TextView productNameTV = (PdTextView)liquidationView.findViewById(R.id.productNameTV);
                TextView liquidationVolumeTV = (TextView)liquidationView.findViewById(R.id.liquidationVolumeTV);
                TextView demandVolumeTV = (TextView)liquidationView.findViewById(R.id.demandVolumeTV);
                TextView seasonProgressTV = (TextView)liquidationView.findViewById(R.id.seasonProgressTV);


                // Reassigns the field to this row's view; populateViews has already set the
                // header's profile name before this loop starts.
                profile_name_TV = (TextView)liquidationView.findViewById(R.id.profile_name_TV);


                TextView field4_label = (TextView)liquidationView.findViewById(R.id.field4);
                TextView field4 = (TextView)liquidationView.findViewById(R.id.field4TV);

                TextView field5_label = (TextView)liquidationView.findViewById(R.id.field5);
                TextView field5 = (TextView)liquidationView.findViewById(R.id.field5TV);
                TextView field6_label = (TextView)liquidationView.findViewById(R.id.field6);
                TextView field6 = (TextView)liquidationView.findViewById(R.id.field6TV);
                TextView field7_label = (TextView)liquidationView.findViewById(R.id.field7);
                TextView field7 = (TextView)liquidationView.findViewById(R.id.field7TV);
                TextView field8_label = (TextView)liquidationView.findViewById(R.id.field8);
                TextView field8 = (TextView)liquidationView.findViewById(R.id.field8TV);
                TextView field9_label = (TextView)liquidationView.findViewById(R.id.field9);
                TextView field9 = (TextView)liquidationView.findViewById(R.id.field9TV);
                TextView field10_label = (TextView)liquidationView.findViewById(R.id.field10);
                TextView field10 = (TextView)liquidationView.findViewById(R.id.field10TV);



                // Two spaces separate number and unit. For example, volume "120" with units "kg"
                // gives "120  kg". Only the liquidation and demand volumes get this suffix.
                String units = "  "+products.getProductUnits();


                // Every label/value pair follows one rule. A label that fails stringValidation
                // hides both label and value. A valid label is shown, and the value is set only if
                // it also passes; otherwise the value view keeps its layout text.
                if (CommonMethods.stringValidation(products.getLiquidationStatusLabel())) {
                    liquidationStatusTV.setText(products.getLiquidationStatusLabel());

                    if (CommonMethods.stringValidation(products.getLiquidationVolume()))
                        liquidationVolumeTV.setText("" + products.getLiquidationVolume() + units);

                } else {
                    liquidationStatusTV.setVisibility(View.GONE);
                    liquidationVolumeTV.setVisibility(View.GONE);
                }

                if (CommonMethods.stringValidation(products.getDemandVolumeLabel())) {
                    demandVolumeLabelTV.setText(products.getDemandVolumeLabel());

                    if (CommonMethods.stringValidation(products.getDemandVolume()))
                        demandVolumeTV.setText("" + products.getDemandVolume() + units);

                } else {
                    demandVolumeLabelTV.setVisibility(View.GONE);
                    demandVolumeTV.setVisibility(View.GONE);
                }


                if (CommonMethods.stringValidation(products.getSeasonProgressLabel())) {
                    seasonProgressLabelTV.setText(products.getSeasonProgressLabel());

                    if (CommonMethods.stringValidation(products.getSeasonProgress()))
                        seasonProgressTV.setText(products.getSeasonProgress() );

                } else {
                    seasonProgressLabelTV.setVisibility(View.GONE);
                    seasonProgressTV.setVisibility(View.GONE);
                }

               // Fields 4 and 5 take the target and actual values, and fields 6 to 10 use the
               // numbered getters, all under the same rule.
               if (CommonMethods.stringValidation(products.getTargetValueLabel())) {
                   field4_label.setText(products.getTargetValueLabel());

                    if (CommonMethods.stringValidation(products.getTargetValue()))
                        field4.setText(products.getTargetValue() );

                }else {
                   field4_label.setVisibility(View.GONE);
                   field4.setVisibility(View.GONE);
                }


               System.out.println("****_________products.getActualValueLabel() : "+products.getActualValueLabel());


                if (CommonMethods.stringValidation(products.getActualValueLabel())) {
                    field5_label.setText(products.getActualValueLabel());

                    System.out.println("****_________products.getActualValue() : "+products.getActualValue());
                    if (CommonMethods.stringValidation(products.getActualValue()))
                        field5.setText(products.getActualValue() );

                }else {
                    field5_label.setVisibility(View.GONE);
                    field5.setVisibility(View.GONE);
                }

                System.out.println("****_________products.getField6_label() : "+products.getField6_label());

                if (CommonMethods.stringValidation(products.getField6_label())) {
                    field6_label.setText(products.getField6_label());

                    System.out.println("****_________products.getField6_value() : "+products.getField6_value());

                    if (CommonMethods.stringValidation(products.getField6_value()))
                        field6.setText(products.getField6_value() );

                }else {
                    field6_label.setVisibility(View.GONE);
                    field6.setVisibility(View.GONE);
                }

                if (CommonMethods.stringValidation(products.getField7_label())) {
                    field7_label.setText(products.getField7_label());

                    if (CommonMethods.stringValidation(products.getField7_value()))
                        field7.setText(products.getField7_value() );

                }else {
                    field7_label.setVisibility(View.GONE);
                    field7.setVisibility(View.GONE);
                }

                if (CommonMethods.stringValidation(products.getField8_label())) {
                    field8_label.setText(products.getField8_label());

                    if (CommonMethods.stringValidation(products.getField8_value()))
                        field8.setText(products.getField8_value() );

                }else {
                    field8_label.setVisibility(View.GONE);
                    field8.setVisibility(View.GONE);
                }
                if (CommonMethods.stringValidation(products.getField9_label())) {
                    field9_label.setText(products.getField9_label());

                    if (CommonMethods.stringValidation(products.getField9_value()))
                        field9.setText(products.getField9_value() );

                }else {
                    field9_label.setVisibility(View.GONE);
                    field9.setVisibility(View.GONE);
                }

                if (CommonMethods.stringValidation(products.getField10_label())) {
                    field10_label.setText(products.getField10_label());

                    if (CommonMethods.stringValidation(products.getField10_value()))
                        field10.setText(products.getField10_value() );

                }else {
                    field10_label.setVisibility(View.GONE);
                    field10.setVisibility(View.GONE);
                }

                // Set unconditionally, unlike the fields above, so whatever the name holds goes
                // straight to setText.
                productNameTV.setText( products.getProductName());


                System.out.println("=====products.getProductName() in else : "+products.getProductName());


            }

        }

    }
    /**
     * Fills the views outside the product rows. Each section sits in its own try, so an exception
     * in one still lets the later ones run; the image loop is the one part outside a try.
     */
    private void populateViews(Bundle savedInstanceState) {
        RelativeLayout topRL = (RelativeLayout) activity.findViewById(R.id.topRL);
        RelativeLayout profileTopRL = (RelativeLayout) activity.findViewById(R.id.profile_topRL);
        TextView activityTypeTV = (TextView) activity.findViewById(R.id.activity_type);
        TextView villageTV = (TextView) activity.findViewById(R.id.village);
        TextView dateTV = (TextView) activity.findViewById(R.id.date);
        TextView dayTV = (TextView) activity.findViewById(R.id.day);
        TextView monthTV = (TextView) activity.findViewById(R.id.month);

        TextView retailerTV = (TextView) activity.findViewById(R.id.retailerTV);
        TextView growerNameTV = (TextView) activity.findViewById(R.id.growerNameTV);

        ImageView image = (ImageView) activity.findViewById(R.id.image);
        TextView feedbackTV = (TextView) activity.findViewById(R.id.feedbackTV);
        TextView feedbackTextView = (TextView) activity.findViewById(R.id.feedback);
        LinearLayout feedbackLL = (LinearLayout) activity.findViewById(R.id.feedbackLL);
        // Header texts are set from the card as given, without validation; growerNameTV receives
        // the channel partner and retailerTV the getFqrName value.
        activityTypeTV.setText(historyCardsDto.getActivity());
        villageTV.setText(historyCardsDto.getVillageName());
        retailerTV.setText(historyCardsDto.getFqrName());
        growerNameTV.setText(historyCardsDto.getChannelPartner());
        dayTV.setText(historyCardsDto.getDay());
        dateTV.setText(historyCardsDto.getDate());
        monthTV.setText(historyCardsDto.getMonth());

        TextView imagesTV = (TextView) activity.findViewById(R.id.images);
        LinearLayout imageViewLL = (LinearLayout) activity.findViewById(R.id.imageViewLL);
        LinearLayout imagesContainer = (LinearLayout) activity.findViewById(R.id.imagesContainer);

        try {
            System.out.println("________Village________ : "+historyCardsDto.getVillageName());
            // Without village or retailer details the profile header is shown instead of the card header
            if("null".equalsIgnoreCase(historyCardsDto.getVillageName()) || "".equalsIgnoreCase(historyCardsDto.getVillageName())
                    || "null".equalsIgnoreCase(historyCardsDto.getFqrName()) || "".equalsIgnoreCase(historyCardsDto.getFqrName())){

                profileTopRL.setVisibility(View.VISIBLE);
                topRL.setVisibility(View.GONE);

                dashboardsStatusDTOArrayList = DashboardsVisibilitiesDAO.getInstance().getDashboardStatus(DatabaseContext.getDBObject(1));
                // Only the last element survives the loop, so its login company id chooses the
                // profile title. An empty list leaves the field's initial instance, and any
                // exception is caught below.
                for (int i = 0; i < dashboardsStatusDTOArrayList.size(); i++) {

                    dashboardsStatusDTO = dashboardsStatusDTOArrayList.get(i);

                }
                profile_name_TV = (TextView) profileTopRL.findViewById(R.id.profile_name_TV);
                // A login company id of "210" gets its own fixed title; every other id shows
                // "Profile".
                if(dashboardsStatusDTO.getLogin_company_id().equalsIgnoreCase("210")){
                    profile_name_TV.setText("Krishak 2.0");
                }else{
                    profile_name_TV.setText("Profile");
                }

            }else{
                // When both the village and the retailer names are present, the card header is
                // shown and the profile header hidden.
                profileTopRL.setVisibility(View.GONE);
                topRL.setVisibility(View.VISIBLE);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            // The first step-3 entry titles the feedback section, and the customer feedback fills
            // it only if it passes stringValidation. With no step-3 entries the whole section is
            // hidden.
            if (historyCardsDto.getStep3() != null && historyCardsDto.getStep3().size() >= 1) {
                feedbackTextView.setText((CharSequence) historyCardsDto.getStep3().get(0));

                if (CommonMethods.stringValidation(historyCardsDto.getCfeedback())) {
                    feedbackTV.setText(historyCardsDto.getCfeedback());
                }
            } else {
                feedbackLL.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // The images section stays visible only when the first step-4 entry is valid and at
            // least one image exists.
            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(0)) && historyCardsDto.getImages().size() > 0) {
                imagesTV.setText((CharSequence) historyCardsDto.getStep4().get(0));
            } else {
                imageViewLL.setVisibility(View.GONE);
                imagesTV.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Each path that passes stringValidation gets a new image view appended to imagesContainer
        // in list order; invalid paths add nothing. The image view found above is replaced on each
        // pass.
        for(int imageCount=0;imageCount<historyCardsDto.getImages().size();imageCount++){
             image = (ImageView) WidgetSubmissionHelper.gettingWidjetView(
                    activity, WidgetTypes.image, null);

            String imagePath = historyCardsDto.getImages().get(imageCount);
            if(CommonMethods.stringValidation(imagePath)){

                // Images not yet submitted are local files; submitted ones are loaded from the server
                if (!historyCardsDto.getStatus().equalsIgnoreCase(activity.getString(R.string.submitted))) {
                    image.setImageBitmap(CommonMethods.imagePathTOBitmapConverstion(imagePath));
                } else {
                    // The path is appended to the common_image_url string. Picasso loads the
                    // result only if it contains "http"; otherwise the view is still added but
                    // stays empty.
                    String url = activity.getResources().getString(R.string.common_image_url)+imagePath;
                if(url.contains("http")){
                    Picasso.with(activity).load(url).into(image);
                }
                }
                imagesContainer.addView(image);
            }

        }

        try {
            // The map fragment is looked up among child fragments, where it is also added. When
            // none exists, a new SupportMapFragment replaces the R.id.map slot before getMapAsync
            // is called on it.
            mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);

            if (mapFragment == null) {
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                mapFragment = SupportMapFragment.newInstance();
                ft.replace(R.id.map, mapFragment).commit();
            }
            // Called on both the found and the newly created fragment; the map reaches this
            // fragment through onMapReady.
            mapFragment.getMapAsync(this);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // Initialises the Maps SDK before CameraUpdateFactory is used below; a failure is
            // printed and the method carries on.
            MapsInitializer.initialize(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try{
            // Uses the same zoom level 15 as onMapReady, so whichever of the two runs with a map
            // gives the same view.
            LatLng latLng = CommonMethods.getLatLng(historyCardsDto.getLatPosition(), historyCardsDto.getLongPosition());

            // map is set only in onMapReady, which getMapAsync calls later. If the callback hasn't
            // run yet, onMapReady moves the camera to the card's position instead.
            if (map != null) {
                map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                map.animateCamera(CameraUpdateFactory.zoomTo(15));
            }

            // Switches the activity chrome to a detail screen: the back arrow is shown and wired
            // to onClick, the footer and menu button are hidden, and the drawer is locked closed.
            backArrowIB = (ImageButton)activity.findViewById(R.id.back_arrow);
            backArrowIB.setVisibility(View.VISIBLE);
            backArrowIB.setOnClickListener(this);
            ((Footer) activity.findViewById(R.id.footer)).setVisibility(View.GONE);
            ((ImageButton) activity.findViewById(R.id.menuIB)).setVisibility(View.GONE);
            ((DrawerLayout) activity.findViewById(R.id.drawer_layout))
                    .setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        try {
            // super.onResume runs inside the try, so its exceptions are printed rather than
            // thrown; the same pattern holds in onDestroy and onLowMemory.
            super.onResume();

            if (mapView != null)
                mapView.onResume();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();

            if (mapView != null)
                mapView.onDestroy();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onLowMemory() {
        try {
            super.onLowMemory();

            if (mapView != null)
                mapView.onLowMemory();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try{
            activity.onBackPressed();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Stored so that populateViews can also position the map if it runs after this callback.
        this.map = map;
        MapsInitializer.initialize(getActivity());
        this.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        try {
            // Centring failures are caught here so the permission check below still runs.
            LatLng latLng = CommonMethods.getLatLng(historyCardsDto.getLatPosition(), historyCardsDto.getLongPosition());
            this.map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            this.map.animateCamera(CameraUpdateFactory.zoomTo(15));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns only when both fine and coarse location are denied, so either permission is
        // enough to enable the my-location layer. No permission is requested here.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        this.map.setMyLocationEnabled(true);
    }
}
