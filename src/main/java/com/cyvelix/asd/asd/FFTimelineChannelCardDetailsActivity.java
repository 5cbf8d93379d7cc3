/*
 * Shows the details of one completed history card, with its location on a map, its header,
 * feedback, photos and one row per product. onCreate reads the user and plan card ids, posts a
 * request through Volley and asks the map fragment for its map asynchronously. On a response,
 * jsonObjectResponse passes the data to HistoryJsonParser along with the history file name, and UI
 * then reads that same file back and builds the screen from its last card. UI and onMapReady share
 * historyCardsDto, cardLatLng and map, so whichever of the two runs second places the marker.
 */
package com.cyvelix.asd.asd;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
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
import com.cyvelix.asd.customviews.PdTextView;
import com.cyvelix.asd.dao.DashboardsVisibilitiesDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.DashboardsStatusDTO;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.ProductDto;
import com.cyvelix.asd.dto.ServiceDetailsDTO;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.dto.responedto.HistoryDto;
import com.cyvelix.asd.helpers.JsonHelper;
import com.cyvelix.asd.jsonbuilders.HistoryJsonBuilder;
import com.cyvelix.asd.jsonparsers.HistoryJsonParser;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.FileUtils;
import com.cyvelix.asd.utils.ImagesSyncServiceRequestUtil;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.utils.WidgetSubmissionHelper;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;
import com.cyvelix.asd.widgets.WidgetTypes;
import com.squareup.picasso.Picasso;

import interfaces.JsonResponse;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Acts as its own Volley response listener, click listener and map-ready callback. Any click
 * routes to onBackPressed.
 */
public class FFTimelineChannelCardDetailsActivity extends BaseActivity implements JsonResponse, View.OnClickListener, OnMapReadyCallback
{
    private ImageButton backArrowIB;
    private MapView mapView;
    /**
     * Stays null until onMapReady runs. UI checks it so it never draws on a map that is not ready.
     */
    private GoogleMap map;
    /**
     * Either taken from the layout or created in onCreate. onLowMemory forwards to it when it is
     * set.
     */
    SupportMapFragment mapFragment;
    /**
     * Read from the intent extras. A missing key becomes an empty string, which is still sent in
     * the request body.
     */
    String plan_card_id,userid;
    private LinearLayout container;
    private LayoutInflater inflater;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    ArrayList<DashboardsStatusDTO> dashboardsStatusDTOArrayList = new ArrayList<>();
    DashboardsStatusDTO dashboardsStatusDTO = new DashboardsStatusDTO();
    /**
     * Cleared and refilled from the cached history file on each UI call, but only when the file
     * parses into a HistoryDto. Otherwise it keeps its previous entries.
     */
    private ArrayList<HistoryCardsDto> completedCardsDtoDBArrayList = new ArrayList<>();
    TextView profile_name_TV;
    /**
     * Hands the parsed card position from UI to onMapReady when the response arrives before the
     * map is ready.
     */
    private LatLng cardLatLng;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same screen-name string is reused as the key in onSaveInstanceState.
        initialzeAnalytics(getString(R.string.records_channel_history_details_screen));
        setContentView(R.layout.records_fragment_channel_completed_cards_details);

        // The launching intent must carry extras. The two ids below are read from them.
        Bundle bundle = getIntent().getExtras();
        userid = bundle.getString("user_id", "");
        plan_card_id = bundle.getString("plancard_id", "");
        System.out.println("_________userId in records history detials page_____ : " + userid);
        System.out.println("_________plancard_id in records history detials page_____ : " + plan_card_id);
        // The request is queued before the map is set up. Its result comes back through
        // jsonObjectResponse or errorResponse.
        hittingWebService(userid, plan_card_id);
        try {
            // Reuses a map fragment the fragment manager already holds under R.id.map. Otherwise
            // it creates one and commits it into that container.
            mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            if (mapFragment == null) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                mapFragment = SupportMapFragment.newInstance();
                fragmentTransaction.replace(R.id.map, mapFragment).commit();
            }
            // Returns at once. onMapReady is called later with the map.
            mapFragment.getMapAsync(FFTimelineChannelCardDetailsActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current card, which may be null, as a Serializable under the screen-name key.
        outState.putSerializable(getString(R.string.records_channel_history_details_screen), historyCardsDto);
    }

    /**
     * Rebuilds the screen from the cached history file. It is called only from jsonObjectResponse
     * once the loading dialog is dismissed.
     */
    public void UI() {
        // Both values are reset so the null check below and onMapReady reflect this pass only.
        historyCardsDto = null;
        cardLatLng = null;

        // Reads the file the response parser was given. A null result skips the reload, and the
        // list keeps what it held before.
        JSONObject jsonObject = FileUtils.getInstance().readFromFile(
                this, "HistoryResponse_asd.txt");
        System.out.println("*******Offline json History Response : " + jsonObject);
        if (jsonObject != null) {
            // A null parse result also leaves the list untouched.
            HistoryDto historyDto = JsonHelper.parseJson(jsonObject, HistoryDto.class);
            if (historyDto != null) {
                completedCardsDtoDBArrayList.clear();
                System.out.println("*******historyDto json History Response : " + historyDto);
                completedCardsDtoDBArrayList.addAll(historyDto.data);
            }
        }

        // Only the last card in the file is kept; earlier entries are overwritten on each pass.
        // With an empty list historyCardsDto stays null and the screen is not built.
        for (int i = 0; i < completedCardsDtoDBArrayList.size(); i++) {
            historyCardsDto = completedCardsDtoDBArrayList.get(i);
        }
        if (historyCardsDto == null) {
            return;
        }

        // Latitude and longitude arrive as strings and must parse as doubles. A missing or
        // non-numeric value leaves the card without a marker.
        LatLng LatLngstart = null;
        try {
            // Both strings must parse as doubles. For example, "17.38" and "78.48" give
            // LatLng(17.38, 78.48). Double.parseDouble throws NullPointerException on null and
            // NumberFormatException on text such as "abc", and both are caught here.
            LatLngstart = new LatLng(Double.parseDouble(historyCardsDto.getLatPosition()), Double.parseDouble(historyCardsDto.getLongPosition()));
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        // Kept even when null, so onMapReady adds no marker for an unparseable position.
        cardLatLng = LatLngstart;

        // getMapAsync is asynchronous, so the response can arrive before onMapReady. In that case
        // onMapReady places the marker and moves the camera.
        if (map != null && LatLngstart != null) {
            System.out.println("______LatLng start _________ : " + LatLngstart);
            System.out.println("______historyCardsDto.getLatPosition_________ : " + historyCardsDto.getLatPosition());
            System.out.println("______ historyCardsDto.getLongPosition _________ : " + historyCardsDto.getLongPosition());

            // The marker title is the card's location name.
            map.addMarker(new MarkerOptions().position(LatLngstart).title(historyCardsDto.getLocationName()));

            map.moveCamera(CameraUpdateFactory.newLatLng(LatLngstart));
            // The camera first jumps to the marker, then animates to zoom level 13.
            map.animateCamera(CameraUpdateFactory.zoomTo(13));
        }

        // Fills the shared header views before the per-product rows are added.
        populateViews();
        // Rows are appended to this container. Nothing here removes rows from an earlier call.
        container = (LinearLayout) findViewById(R.id.container);

        inflater = LayoutInflater.from(this);

        // A null or empty product list adds no rows. The header built by populateViews still
        // shows.
        if (historyCardsDto.getProductsList() != null && historyCardsDto.getProductsList().size() > 0) {
            for (ProductDto products : historyCardsDto.getProductsList()) {
                // Each row is inflated without a parent and then added to the container, so one
                // row is added per product.
                View v = inflater.inflate(R.layout.completed_product_list_item, null);
                container.addView(v);

                TextView liquidationV = (TextView) v
                        .findViewById(R.id.liquidationVolume);
                TextView demandV = (TextView) v
                        .findViewById(R.id.demandVolume);
                TextView seasonP = (TextView) v
                        .findViewById(R.id.seasonProgress);

                PdTextView productNameTV = (PdTextView) v
                        .findViewById(R.id.productNameTV);
                TextView liquidationVTV = (TextView) v
                        .findViewById(R.id.liquidationVolumeTV);
                TextView demandVTV = (TextView) v
                        .findViewById(R.id.demandVolumeTV);
                TextView seasonPTV = (TextView) v
                        .findViewById(R.id.seasonProgressTV);

                profile_name_TV = (TextView) v
                        .findViewById(R.id.profile_name_TV);

                TextView tempField4 = (TextView) v
                        .findViewById(R.id.field4);
                TextView tempField4TV = (TextView) v
                        .findViewById(R.id.field4TV);

                TextView tempField5 = (TextView) v
                        .findViewById(R.id.field5);
                TextView tempField5TV = (TextView) v
                        .findViewById(R.id.field5TV);
                TextView tempField6 = (TextView) v
                        .findViewById(R.id.field6);
                TextView tempField6TV = (TextView) v
                        .findViewById(R.id.field6TV);
                TextView tempField7 = (TextView) v
                        .findViewById(R.id.field7);
                TextView tempField7TV = (TextView) v
                        .findViewById(R.id.field7TV);

                TextView tempField8 = (TextView) v
                        .findViewById(R.id.field8);
                TextView tempField8TV = (TextView) v
                        .findViewById(R.id.field8TV);
                TextView tempField9 = (TextView) v
                        .findViewById(R.id.field9);
                TextView tempField9TV = (TextView) v
                        .findViewById(R.id.field9TV);

                TextView tempField10 = (TextView) v
                        .findViewById(R.id.field10);
                TextView tempField10TV = (TextView) v
                        .findViewById(R.id.field10TV);

                // Two spaces are put before the unit. For example, a volume "500" with unit "kg"
                // shows as "500  kg". Only the liquidation and demand volumes get it.
                String units = "  " + products.getProductUnits();

                // This view is looked up in the activity layout, not in the row, so each product
                // overwrites it and the last product's comment is what shows.
                TextView comments_TV_purpose = (TextView) findViewById(R.id.comments_TV_purpose);

                if (CommonMethods.stringValidation(products.getComments())) {
                    comments_TV_purpose.setText(products.getComments());
                } else {
                    comments_TV_purpose.setText("");
                }

                // Each label/value pair follows the same rule. A valid label shows the label, and
                // also the value when it is valid; with no valid value the value view keeps its
                // layout text. An invalid label hides both views.
                if (CommonMethods.stringValidation(products.getLiquidationStatusLabel())) {
                    liquidationV.setText(products.getLiquidationStatusLabel());
                    if (CommonMethods.stringValidation(products.getLiquidationVolume())) {
                        liquidationVTV.setText(products.getLiquidationVolume() + units);
                    }
                } else {
                    liquidationV.setVisibility(View.GONE);
                    liquidationVTV.setVisibility(View.GONE);
                }
                if (CommonMethods.stringValidation(products.getDemandVolumeLabel())) {
                    demandV.setText(products.getDemandVolumeLabel());
                    if (CommonMethods.stringValidation(products.getDemandVolume())) {
                        demandVTV.setText(products.getDemandVolume() + units);
                    }
                } else {
                    demandV.setVisibility(View.GONE);
                    demandVTV.setVisibility(View.GONE);
                }
                if (CommonMethods.stringValidation(products.getSeasonProgressLabel())) {
                    seasonP.setText(products.getSeasonProgressLabel());
                    if (CommonMethods.stringValidation(products.getSeasonProgress())) {
                        seasonPTV.setText(products.getSeasonProgress());
                    }
                } else {
                    seasonP.setVisibility(View.GONE);
                    seasonPTV.setVisibility(View.GONE);
                }

                // Fields 4 and 5 take the target and actual getters, while fields 6 to 10 use the
                // numbered label/value getters. None of them get units.
                if (CommonMethods.stringValidation(products.getTargetValueLabel())) {
                    tempField4.setText(products.getTargetValueLabel());
                    if (CommonMethods.stringValidation(products.getTargetValue())) {
                        tempField4TV.setText(products.getTargetValue());
                    }
                } else {
                    tempField4.setVisibility(View.GONE);
                    tempField4TV.setVisibility(View.GONE);
                }

                System.out.println("****_________products.getActualValueLabel() : " + products.getActualValueLabel());

                if (CommonMethods.stringValidation(products.getActualValueLabel())) {
                    tempField5.setText(products.getActualValueLabel());
                    System.out.println("****_________products.getActualValue() : " + products.getActualValue());
                    if (CommonMethods.stringValidation(products.getActualValue())) {
                        tempField5TV.setText(products.getActualValue());
                    }
                } else {
                    tempField5.setVisibility(View.GONE);
                    tempField5TV.setVisibility(View.GONE);
                }

                System.out.println("****_________products.getField6_label() : " + products.getField6_label());

                if (CommonMethods.stringValidation(products.getField6_label())) {
                    tempField6.setText(products.getField6_label());
                    System.out.println("****_________products.getField6_value() : " + products.getField6_value());
                    if (CommonMethods.stringValidation(products.getField6_value())) {
                        tempField6TV.setText(products.getField6_value());
                    }
                } else {
                    tempField6.setVisibility(View.GONE);
                    tempField6TV.setVisibility(View.GONE);
                }

                if (CommonMethods.stringValidation(products.getField7_label())) {
                    tempField7.setText(products.getField7_label());
                    if (CommonMethods.stringValidation(products.getField7_value())) {
                        tempField7TV.setText(products.getField7_value());
                    }
                } else {
                    tempField7.setVisibility(View.GONE);
                    tempField7TV.setVisibility(View.GONE);
                }

                if (CommonMethods.stringValidation(products.getField8_label())) {
                    tempField8.setText(products.getField8_label());
                    if (CommonMethods.stringValidation(products.getField8_value())) {
                        tempField8TV.setText(products.getField8_value());
                    }
                } else {
                    tempField8.setVisibility(View.GONE);
                    tempField8TV.setVisibility(View.GONE);
                }

                if (CommonMethods.stringValidation(products.getField9_label())) {
                    tempField9.setText(products.getField9_label());
                    if (CommonMethods.stringValidation(products.getField9_value())) {
                        tempField9TV.setText(products.getField9_value());
                    }
                } else {
                    tempField9.setVisibility(View.GONE);
                    tempField9TV.setVisibility(View.GONE);
                }

                if (CommonMethods.stringValidation(products.getField10_label())) {
                    tempField10.setText(products.getField10_label());
                    if (CommonMethods.stringValidation(products.getField10_value())) {
                        tempField10TV.setText(products.getField10_value());
                    }
                } else {
                    tempField10.setVisibility(View.GONE);
                    tempField10TV.setVisibility(View.GONE);
                }
                // The product name is set with no validation, unlike the other fields.
                productNameTV.setText(products.getProductName());
                System.out.println("=====products.getProductName() in else : " + products.getProductName());

            }
        }
    }

    /**
     * Sends the history-details request for the given user and plan card. The JSON body is built
     * from the two ids. With no network it only shows a toast, so UI never runs and the screen
     * stays unfilled.
     */
    public void hittingWebService(String userid, String plan_card_id) {
        HistoryJsonBuilder.recordshistorydetailsjsonBilder(userid, plan_card_id);
        if (CommonMethods.isNetworkAvailable(this)) {

            // The access token is read from preferences and defaults to an empty string. It is
            // appended as is to the end of the URL.
            String access_token = PreferenceConnector.readString(this, getResources()
                    .getString(R.string.access_token), "");
            System.out.println("____Json Builder records history details ______ : " + HistoryJsonBuilder.recordshistorydetailsjsonBilder(userid, plan_card_id));

            // The URL is the common base, then the completed-cards path, then the token. The
            // loading text is passed with the request, and the dialog handed back in the callbacks
            // is what those callbacks dismiss.
            VolleyInstance.getInstance(this).addToRequestQueue(
                    JsonRequest.getInstance().initiateRequest(Request.Method.POST, this, HistoryJsonBuilder.recordshistorydetailsjsonBilder(userid, plan_card_id), this,
                            getResources().getString(
                                    R.string.common_url)
                                    + getResources().getString(
                                    R.string.records_completed_cards_url)
                                    + access_token,
                            getResources().getString(R.string.loading_text)));
        } else {
            CommonMethods
                    .getToastMessage(
                            this,
                            "Please connect your Internet");
        }

    }

    // populating the card's views
    private void populateViews() {
        // Fills the card header, picks one of the two header layouts, and sets up the feedback and
        // image sections from historyCardsDto.
        RelativeLayout contantLayout = (RelativeLayout) findViewById(R.id.topRL);
        RelativeLayout contantLayout_profile = (RelativeLayout) findViewById(R.id.profile_topRL);

        TextView activityTV = (TextView) findViewById(R.id.activity_type);
        TextView villageTV = (TextView) findViewById(R.id.village);
        TextView dateTV = (TextView) findViewById(R.id.date);
        TextView dayTV = (TextView) findViewById(R.id.day);
        TextView monthTV = (TextView) findViewById(R.id.month);

        TextView retailerTV = (TextView) findViewById(R.id.retailerTV);
        TextView growerNameTV = (TextView) findViewById(R.id.growerNameTV);

        ImageView imageView = (ImageView) findViewById(R.id.image);

        TextView feedbackTitleTV = (TextView) findViewById(R.id.feedbackTV);
        TextView feedbackValueTV = (TextView) findViewById(R.id.feedback);

        LinearLayout feedbackLL = (LinearLayout) findViewById(R.id.feedbackLL);

        activityTV.setText(historyCardsDto.getActivity());
        villageTV.setText(historyCardsDto.getVillageName());
        retailerTV.setText(historyCardsDto.getFqrName());
        growerNameTV.setText(historyCardsDto.getChannelPartner());
        dayTV.setText(historyCardsDto.getDay());
        dateTV.setText(historyCardsDto.getDate());
        monthTV.setText(historyCardsDto.getMonth());
        TextView img = (TextView) findViewById(R.id.images);
        LinearLayout ImageLL = (LinearLayout) findViewById(R.id.imageViewLL);
        LinearLayout images = (LinearLayout) findViewById(R.id.imagesContainer);

        try {
            System.out.println("________Village________ : " + historyCardsDto.getVillageName());
            // The profile header is chosen when the village or the fqr name is the literal text
            // "null" (any case) or empty. A Java null in either getter matches neither test,
            // because the literal is the receiver, so that case falls to the else branch.
            if ("null".equalsIgnoreCase(historyCardsDto.getVillageName()) || "".equalsIgnoreCase(historyCardsDto.getVillageName()) || "null".equalsIgnoreCase(historyCardsDto.getFqrName()) || "".equalsIgnoreCase(historyCardsDto.getFqrName())) {
                contantLayout_profile.setVisibility(View.VISIBLE);
                contantLayout.setVisibility(View.GONE);

                // Reads the dashboard statuses from the database. The loop keeps only the last
                // one. With an empty result the field keeps the DTO it was created with.
                dashboardsStatusDTOArrayList = DashboardsVisibilitiesDAO.getInstance().getDashboardStatus(DatabaseContext.getDBObject(1));
                for (int j = 0; j < dashboardsStatusDTOArrayList.size(); j++) {
                    dashboardsStatusDTO = dashboardsStatusDTOArrayList.get(j);
                }
                profile_name_TV = (TextView) findViewById(R.id.profile_name_TV);
                // A single login company id gets a fixed label, and every other id gets "Profile".
                // Any exception in this block is printed, and the layouts keep whatever visibility
                // was already set.
                if(dashboardsStatusDTO.getLogin_company_id().equalsIgnoreCase("210")){
                    profile_name_TV.setText("Krishak 2.0");
                }else{
                    profile_name_TV.setText("Profile");
                }


            } else {
                contantLayout_profile.setVisibility(View.GONE);
                contantLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            // The first step3 entry is the feedback text. The title is replaced only when
            // cfeedback is valid; otherwise the layout's title stays.
            if (historyCardsDto.getStep3() != null && historyCardsDto.getStep3().size() >= 1) {
                feedbackValueTV.setText(historyCardsDto.getStep3().get(0));
                if (CommonMethods.stringValidation(historyCardsDto.getCfeedback())) {
                    feedbackTitleTV.setText(historyCardsDto.getCfeedback());
                }
            } else {
                feedbackLL.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The images heading shows only when the first step4 entry is valid and the card has
            // at least one image. Otherwise the heading and the image area are hidden.
            if (historyCardsDto.getStep4() != null && historyCardsDto.getStep4().size() > 0
                    && CommonMethods.stringValidation(historyCardsDto.getStep4().get(0)) && historyCardsDto.getImages().size() > 0) {
                img.setText(historyCardsDto.getStep4().get(0));
            } else {
                ImageLL.setVisibility(View.GONE);
                img.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This loop is outside any try. One widget image view is created per entry, but only
        // entries with a valid path are added to the container.
        for (int i = 0; i < historyCardsDto.getImages().size(); i++) {
            ImageView historyImageView = (ImageView) WidgetSubmissionHelper
                    .gettingWidjetView(this, WidgetTypes.image, null);

            String imagePath = historyCardsDto.getImages().get(i);
            if (CommonMethods.stringValidation(imagePath)) {

                // images not yet submitted are still local files
                if (!(historyCardsDto.getStatus().equalsIgnoreCase(getString(R.string.submitted)))) {
                    Bitmap bitmap = CommonMethods.imagePathTOBitmapConverstion(imagePath);
                    historyImageView.setImageBitmap(bitmap);
                } else {

                    String imageBaseUrl = getResources().getString(R.string.common_image_url);
                    String imageUrl = imageBaseUrl + imagePath;
                    // Picasso loads the image only when the joined URL contains "http". If the
                    // base URL contains it, every path passes.
                    if (imageUrl.contains("http")) {
                        Picasso.with(this).load(imageUrl).into(historyImageView);
                    }

                }
                // Invalid paths skip this line, so their image views are never shown.
                images.addView(historyImageView);
            }
        }

    }

    @Override
    public void onResume() {
        // Any exception from the superclass resume is printed and not rethrown.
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
            // The map fragment is told about low memory as well, but only once it exists.
            if (mapFragment != null) {
                mapFragment.onLowMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;
        // Initializes the Maps library before the map type is set.
        MapsInitializer.initialize(this);
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Covers the case where UI ran before the map was ready. When the map was ready first, UI
        // has already added the marker.
        if (cardLatLng != null && historyCardsDto != null) {
            map.addMarker(new MarkerOptions().position(cardLatLng).title(historyCardsDto.getLocationName()));
            map.moveCamera(CameraUpdateFactory.newLatLng(cardLatLng));
            map.animateCamera(CameraUpdateFactory.zoomTo(13));
        }

        // Without fine or coarse location permission, the my-location layer is skipped and no
        // permission is requested here. setMyLocationEnabled throws SecurityException when neither
        // permission is held.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        map.setMyLocationEnabled(true);
    }

    @Override
    public void jsonObjectResponse(JSONObject response, Dialog dialog) {
        try {
            System.out.println("______Response_______ : " + response);

            // The parser gets the response together with the history file name that UI reads back
            // and a second data file name. It returns the images still to be synced.
            ArrayList<ServiceDetailsDTO> imagesList = HistoryJsonParser.historyJsonParser(response, this, "HistoryResponse_asd.txt", "offLineData_asd.dat");

            if (imagesList != null && imagesList.size() > 0) {
                // An image sync request is started only when there is at least one image.
                new ImagesSyncServiceRequestUtil().imageServiceRequest(imagesList, this);
            }
            // The screen is built only when a dialog came back. With a null dialog the response is
            // parsed but UI is not called.
            if (dialog != null) {
                dialog.dismiss();
                UI();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResponse(VolleyError error, Dialog dialog) {
        // On failure the dialog is dismissed and an error toast is shown. UI is not called, so the
        // screen stays unfilled.
        if (dialog != null) {
            dialog.dismiss();
        }
        System.out.println("______error_______ : " + error);
        CommonMethods.displayErrorToast(error, this);
    }
}
