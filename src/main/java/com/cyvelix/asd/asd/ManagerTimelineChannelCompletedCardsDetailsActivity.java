/*
 * Shows one completed plan card to a manager and lets them send a star, thumbs-up or thumbs-down
 * review for it. onCreate wires the review buttons and the map fragment, then posts a details
 * request for the user and plan card ids taken from the intent. jsonObjectResponse hands that
 * reply to HistoryJsonParser along with a cache file name, and UI reads the card back from that
 * file, places the map marker and fills the header, feedback, images and per-product rows through
 * populateViews. map, cardLatLng and historyCardsDto are shared between UI and onMapReady because
 * the data and the map can arrive in either order. A review reply, recognised by its
 * feedback_coins key, instead opens a field-force list screen and closes this one.
 */
package com.cyvelix.asd.asd;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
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
 * Manager Timeline Channel Completed Cards Details Activity
 */

public class ManagerTimelineChannelCompletedCardsDetailsActivity extends BaseActivity implements JsonResponse,
        View.OnClickListener, OnMapReadyCallback {

    /**
     * Review buttons; each sends a fixed string resource value to reviewAPI, and only their icons
     * depend on the stored company id.
     */
    FloatingActionButton like_fab, like_dislike_fab, dislike_fab;
    private ImageButton backArrowIB;
    /**
     * Null until onMapReady runs; UI checks it before drawing so that UI can safely run first.
     */
    private GoogleMap map;
    private MapView mapView;
    /**
     * Repointed at each inflated product row in UI, and at the activity's own view in
     * populateViews when the profile header is used.
     */
    TextView profile_name_TV;
    /**
     * Card position parsed in UI and kept so onMapReady can place the marker later; reset to null
     * at the start of every UI call and left null when the coordinates don't parse.
     */
    private LatLng cardLatLng;
    /**
     * Shown only for the role, status and company combinations checked in UI, and hidden again
     * after a review reply.
     */
    RelativeLayout relative_include;
    TextView review_status;
    private LinearLayout container;
    TextView submitted_by_TV;
    private LayoutInflater inflater;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    ArrayList<DashboardsStatusDTO> dashboardsStatusDTOArrayList = new ArrayList<>();
    /**
     * Holds the last row read from DashboardsVisibilitiesDAO in populateViews; when that list is
     * empty it keeps this initially built instance.
     */
    DashboardsStatusDTO dashboardsStatusDTO = new DashboardsStatusDTO();
    /**
     * Both come from the launching intent extras; plan_card_id is reused by reviewAPI, so a review
     * targets the same card whose details were requested.
     */
    String plan_card_id, userid;
    /**
     * Anchor for snackbar messages; assigned in onCreate before any request can be sent from this
     * screen.
     */
    FrameLayout main_layout_FL;
    /**
     * Found by id or created and committed in onCreate; onLowMemory forwards to it when it is set.
     */
    SupportMapFragment mapFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialzeAnalytics(getString(R.string.records_channel_history_details_screen));

        setContentView(R.layout.records_fragment_channel_completed_cards_details);

        like_fab = findViewById(R.id.like_fab);
        like_dislike_fab = findViewById(R.id.like_dislike_fab);
        dislike_fab = findViewById(R.id.dislike_fab);
        relative_include = findViewById(R.id.relative_include);
        submitted_by_TV = findViewById(R.id.submitted_by_TV);
        review_status = findViewById(R.id.review_status);

        // Defaults to 0 when unset, which falls into the star, like and dislike icons; company id
        // 217 gets the same flag icon on all three buttons.
        int notifyCompanyId = PreferenceConnector.readInteger(this, "company_id", 0);

        try {
            if (notifyCompanyId == 217) {
                like_fab.setImageResource(R.drawable.vector_white_flag_icon);
                like_dislike_fab.setImageResource(R.drawable.vector_white_flag_icon);
                dislike_fab.setImageResource(R.drawable.vector_white_flag_icon);
            } else {
                like_fab.setImageResource(R.drawable.star_new);
                like_dislike_fab.setImageResource(R.drawable.like_new);
                dislike_fab.setImageResource(R.drawable.dislike_new);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Passes the resource text, as resolved for the current configuration, to reviewAPI, so
        // the review value depends on that string resource rather than on a constant.
        like_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String star_val;
                star_val = getResources().getString(R.string.Star);

                reviewAPI(star_val);
            }
        });

        like_dislike_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String thumpsup_val;
                thumpsup_val = getResources().getString(R.string.Thumbsup);

                reviewAPI(thumpsup_val);
            }
        });

        dislike_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String thumpsdown_val;
                thumpsdown_val = getResources().getString(R.string.Thumbsdown);
                reviewAPI(thumpsdown_val);
            }
        });

        try {
            // Reuses a fragment already in the container, such as one restored after recreation,
            // and only creates and commits a new one when none is found, so two map fragments are
            // not stacked in the same container.
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

            if (mapFragment == null) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                mapFragment = SupportMapFragment.newInstance();
                fragmentTransaction.replace(R.id.map, mapFragment).commit();
            }

            // onMapReady can run before or after UI(). UI() adds the marker only if map is already
            // set; otherwise onMapReady draws it once the map is ready.
            mapFragment.getMapAsync(this);
            main_layout_FL = findViewById(R.id.main_layout_FL);

            // If the activity was started without extras, b is null, the next line throws, the
            // catch below prints it and no details request is sent.
            Bundle b = getIntent().getExtras();
            userid = b.getString("user_id");
            plan_card_id = b.getString("plancard_id");

            System.out.println("_________userId in records history detials page_____ : " + userid);
            System.out.println("_________plancard_id in records history detials page_____ : " + plan_card_id);

            // The reply arrives asynchronously in jsonObjectResponse or errorResponse; the details
            // stay empty until then.
            hittingWebService(userid, plan_card_id);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Keyed by the screen-name string; historyCardsDto is stored as Serializable and may still
        // be null if no reply has arrived yet.
        savedInstanceState.putSerializable(getString(R.string.records_channel_history_details_screen), historyCardsDto);
    }

    /**
     * Cards parsed from the cache file; UI refills it and reads only its last element.
     */
    private ArrayList<HistoryCardsDto> completedCardsDtoDBArrayList = new ArrayList<>();


    /**
     * Constructing the UI
     */
    public void UI() {

        // Both are reset so that an empty cache or a failed parse leaves no stale card or marker
        // position from an earlier call.
        historyCardsDto = null;
        cardLatLng = null;

        JSONObject jsonObject = null;
        // Same file name that jsonObjectResponse passes to HistoryJsonParser, so the card is read
        // from that cache rather than from the reply object itself.
        jsonObject = FileUtils.getInstance().readFromFile(this, "HistoryResponse_asd.txt");

        System.out.println("*******Offline json History Response : " + jsonObject);
        if (jsonObject != null) {
            HistoryDto historyDto = null;
            historyDto = JsonHelper.parseJson(jsonObject, HistoryDto.class);

            // The list is cleared only when parsing succeeds; with no file or an unparsable one it
            // keeps whatever an earlier call loaded.
            if (historyDto != null) {
                completedCardsDtoDBArrayList.clear();
                System.out.println("*******historyDto json History Response : " + historyDto);
                completedCardsDtoDBArrayList.addAll(historyDto.data);
            }
        }

        // Leaves historyCardsDto as the last card in the list, for example the third of three;
        // only that card is shown.
        for (int c = 0; c < completedCardsDtoDBArrayList.size(); c++) {
            historyCardsDto = completedCardsDtoDBArrayList.get(c);
        }
        // With an empty list nothing else is drawn, and onMapReady also skips its marker because
        // both shared fields are still null.
        if (historyCardsDto == null) {
            return;
        }

        // Coordinates arrive as strings. An empty or non-numeric value leaves the card without a
        // marker.
        LatLng latLng = null;
        try {
            // Example: "17.38" and "78.48" give a valid LatLng; "" throws NumberFormatException, a
            // null string throws NullPointerException, and latLng stays null in both cases.
            latLng = new LatLng(Double.parseDouble(historyCardsDto.getLatPosition()), Double.parseDouble(historyCardsDto.getLongPosition()));
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        cardLatLng = latLng;

        // If the map is not ready yet, onMapReady places the marker.
        if (map != null && latLng != null) {
            System.out.println("______LatLng start _________ : " + latLng);
            System.out.println("______historyCardsDto.getLatPosition_________ : " + historyCardsDto.getLatPosition());
            System.out.println("______ historyCardsDto.getLongPosition _________ : " + historyCardsDto.getLongPosition());

            //Adding a source marker to map
            map.addMarker(new MarkerOptions()
                    .position(latLng).title(historyCardsDto.getLocationName()));

            //Initializing camera
            map.moveCamera(CameraUpdateFactory.newLatLng(latLng));

            //animating camera zoom
            map.animateCamera(CameraUpdateFactory.zoomTo(10));
        }

        //populating all views
        populateViews();

        // An exception from populateViews, such as a null image list, leaves UI before this point
        // and is printed by the catch in jsonObjectResponse, so product rows and review controls
        // are not built.
        container = findViewById(R.id.container);
        inflater = LayoutInflater.from(this);
        System.out.println("=====historyCardsDto.getCoins_mgr_status==== : " + historyCardsDto.getCoins_mgr_status());
        System.out.println("=====historyCardsDto.getsubmitted_by==== : " + historyCardsDto.getSubmitted_by());
        System.out.println("=====historyCardsDto.gettotal_coins==== : " + historyCardsDto.getTotal_coins());

        final int company_id = PreferenceConnector.readInteger(this, "company_id", 0);

        // An unset role reads as "", which fails both role checks and hides the review controls.
        final String role_id = PreferenceConnector.readString(this, "roleid", "");
        // Traced: role "3", coins_mgr_status "false", company 100 makes them visible; role "5"
        // whose FFMTimelineActivity.accessToken equals ff_access_token hides them; companies 210,
        // 232, 219 and 217 hide them; any other role or any status other than "false" hides them.
        if (role_id.equalsIgnoreCase("3") || role_id.equalsIgnoreCase("5")) {
            // A null status throws here, and the exception propagates to the catch in
            // jsonObjectResponse.
            if (historyCardsDto.getCoins_mgr_status().equalsIgnoreCase("false")) {
                if (role_id.equalsIgnoreCase("5")
                        && FFMTimelineActivity.accessToken.equalsIgnoreCase(FFMTimelineActivity.ff_access_token)) {
                    relative_include.setVisibility(View.GONE);
                } else {
                    if (company_id == 210 || company_id == 232 || company_id == 219 || company_id == 217) {
                        relative_include.setVisibility(View.GONE);
                    } else {
                        relative_include.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                relative_include.setVisibility(View.GONE);
            }
        } else {
            relative_include.setVisibility(View.GONE);
        }

        submitted_by_TV.setText("Submitted by: " + historyCardsDto.getSubmitted_by());
        // A total of exactly "0" shows the rejected text; otherwise the coin count is appended
        // directly, so "12" gives "Score12".
        if (historyCardsDto.getTotal_coins().equalsIgnoreCase("0")) {
            review_status.setText(getResources().getString(R.string.rejected_the_plan));
        } else {
            review_status.setText("Score" + historyCardsDto.getTotal_coins());
        }

        // Each product inflates one row that is appended to container; rows already there are
        // kept, so a second UI call adds a second set after the first.
        if ((historyCardsDto.getProductsList() != null) && (historyCardsDto.getProductsList().size() > 0)) {
            for (ProductDto product : historyCardsDto.getProductsList()) {
                View view = inflater.inflate(R.layout.completed_product_list_item, null);
                container.addView(view);

                TextView liquidationVolume, demandVolume, seasonProgress, productNameTV, liquidationVolumeTV, demandVolumeTV,
                        field4TV, field5TV, field6TV, field7TV, field8TV, field9TV, field10TV, seasonProgressTV, field4, field5, field6, field7, field8, field9, field10;
                liquidationVolume = view.findViewById(R.id.liquidationVolume);
                demandVolume = view.findViewById(R.id.demandVolume);
                seasonProgress = view.findViewById(R.id.seasonProgress);
                productNameTV = (PdTextView) view.findViewById(R.id.productNameTV);
                liquidationVolumeTV = view.findViewById(R.id.liquidationVolumeTV);
                demandVolumeTV = view.findViewById(R.id.demandVolumeTV);
                seasonProgressTV = view.findViewById(R.id.seasonProgressTV);
                profile_name_TV = view.findViewById(R.id.profile_name_TV);
                field4 = view.findViewById(R.id.field4);
                field4TV = view.findViewById(R.id.field4TV);
                field5 = view.findViewById(R.id.field5);
                field5TV = view.findViewById(R.id.field5TV);
                field6 = view.findViewById(R.id.field6);
                field6TV = view.findViewById(R.id.field6TV);
                field7 = view.findViewById(R.id.field7);
                field7TV = view.findViewById(R.id.field7TV);
                field8 = view.findViewById(R.id.field8);
                field8TV = view.findViewById(R.id.field8TV);
                field9 = view.findViewById(R.id.field9);
                field9TV = view.findViewById(R.id.field9TV);
                field10 = view.findViewById(R.id.field10);
                field10TV = view.findViewById(R.id.field10TV);

                // Two spaces separate value and unit, so "40" and "kg" give "40  kg"; a null unit
                // yields "  null" through string concatenation.
                String unit = "  " + product.getProductUnits();

                // Same pattern for every label and value pair below: a valid label is shown, and
                // its value only when that value is valid too, otherwise the value view keeps its
                // layout text; an invalid label hides both views.
                if (CommonMethods.stringValidation(product.getLiquidationStatusLabel())) {
                    liquidationVolume.setText(product.getLiquidationStatusLabel());
                    if (CommonMethods.stringValidation(product.getLiquidationVolume())) {
                        liquidationVolumeTV.setText(product.getLiquidationVolume() + unit);
                    }
                } else {
                    liquidationVolume.setVisibility(View.GONE);
                    liquidationVolumeTV.setVisibility(View.GONE);
                }
                if (CommonMethods.stringValidation(product.getDemandVolumeLabel())) {
                    demandVolume.setText(product.getDemandVolumeLabel());
                    if (CommonMethods.stringValidation(product.getDemandVolume())) {
                        demandVolumeTV.setText(product.getDemandVolume() + unit);
                    }
                } else {
                    demandVolume.setVisibility(View.GONE);
                    demandVolumeTV.setVisibility(View.GONE);
                }
                if (CommonMethods.stringValidation(product.getSeasonProgressLabel())) {
                    seasonProgress.setText(product.getSeasonProgressLabel());
                    if (CommonMethods.stringValidation(product.getSeasonProgress())) {
                        // Season progress, target and the numbered fields show their value without
                        // the unit suffix.
                        seasonProgressTV.setText(product.getSeasonProgress());
                    }
                } else {
                    seasonProgress.setVisibility(View.GONE);
                    seasonProgressTV.setVisibility(View.GONE);
                }
                if (CommonMethods.stringValidation(product.getTargetValueLabel())) {
                    field4.setText(product.getTargetValueLabel());
                    if (CommonMethods.stringValidation(product.getTargetValue())) {
                        field4TV.setText(product.getTargetValue());
                    }
                } else {
                    field4.setVisibility(View.GONE);
                    field4TV.setVisibility(View.GONE);
                }

                System.out.println("****_________products.getActualValueLabel() : " + product.getActualValueLabel());
                if (CommonMethods.stringValidation(product.getActualValueLabel())) {
                    field5.setText(product.getActualValueLabel());
                    System.out.println("****_________products.getActualValue() : " + product.getActualValue());
                    if (CommonMethods.stringValidation(product.getActualValue())) {
                        field5TV.setText(product.getActualValue());
                    }
                } else {
                    field5.setVisibility(View.GONE);
                    field5TV.setVisibility(View.GONE);
                }


                System.out.println("****_________products.getField6_label() : " + product.getField6_label());
                if (CommonMethods.stringValidation(product.getField6_label())) {
                    field6.setText(product.getField6_label());
                    System.out.println("****_________products.getField6_value() : " + product.getField6_value());
                    if (CommonMethods.stringValidation(product.getField6_value())) {
                        field6TV.setText(product.getField6_value());
                    }
                } else {
                    field6.setVisibility(View.GONE);
                    field6TV.setVisibility(View.GONE);
                }

                if (CommonMethods.stringValidation(product.getField7_label())) {
                    field7.setText(product.getField7_label());
                    if (CommonMethods.stringValidation(product.getField7_value())) {
                        field7TV.setText(product.getField7_value());
                    }
                } else {
                    field7.setVisibility(View.GONE);
                    field7TV.setVisibility(View.GONE);
                }

                if (CommonMethods.stringValidation(product.getField8_label())) {
                    field8.setText(product.getField8_label());
                    if (CommonMethods.stringValidation(product.getField8_value())) {
                        field8TV.setText(product.getField8_value());
                    }
                } else {
                    field8.setVisibility(View.GONE);
                    field8TV.setVisibility(View.GONE);
                }

                if (CommonMethods.stringValidation(product.getField9_label())) {
                    field9.setText(product.getField9_label());
                    if (CommonMethods.stringValidation(product.getField9_value())) {
                        field9TV.setText(product.getField9_value());
                    }
                } else {
                    field9.setVisibility(View.GONE);
                    field9TV.setVisibility(View.GONE);
                }

                if (CommonMethods.stringValidation(product.getField10_label())) {
                    field10.setText(product.getField10_label());
                    if (CommonMethods.stringValidation(product.getField10_value())) {
                        field10TV.setText(product.getField10_value());
                    }
                } else {
                    field10.setVisibility(View.GONE);
                    field10TV.setVisibility(View.GONE);
                }

                // The product name is set after all pairs, so it is filled even when every pair is
                // hidden.
                productNameTV.setText(product.getProductName());
                System.out.println("=====products.getProductName() in else : " + product.getProductName());
            }
        }
    }

    /**
     * Constructing history details json and making API request
     *
     * @param userId
     * @param planCardId
     */
    public void hittingWebService(String userId, String planCardId) {
        JSONObject jsonObject = HistoryJsonBuilder.recordshistorydetailsjsonBilder(userId, planCardId);

        //Checking network availability
        if (CommonMethods.isNetworkAvailable(this)) {
            // The stored access token, or "" when unset, is appended to the end of the URL, giving
            // common_url plus the endpoint path plus the token.
            String login_response = PreferenceConnector.readString(this, getResources().getString(R.string.access_token), "");

            System.out.println("____Json Builder records history details ______ : " + HistoryJsonBuilder.recordshistorydetailsjsonBilder(userId, planCardId));
            // The activity, which implements JsonResponse, is handed to the request together with
            // the loading_text string, so the reply comes back through jsonObjectResponse or
            // errorResponse.
            VolleyInstance.getInstance(this).addToRequestQueue(
                    JsonRequest.getInstance().initiateRequest(Request.Method.POST,
                            this,
                            HistoryJsonBuilder.recordshistorydetailsjsonBilder(userId, planCardId),
                            this,
                            getResources().getString(R.string.common_url) + getResources().getString(R.string.records_completed_cards_url) + login_response,
                            getResources().getString(R.string.loading_text)
                    ));
        } else {
            // Without a network no request is queued, and the card stays unloaded until the screen
            // is opened again.
            CommonMethods.getSnackMessage(main_layout_FL,
                    getString(R.string.no_internt_connection));
        }
    }

    /**
     * Setting history details data to view items
     */
    private void populateViews() {
        RelativeLayout topRL, profileTopRL;
        TextView activityType, day, month, images, village, growerName1, date, retailerTV, growerNameTV, feedbackTV, feedback;
        ImageView image;
        LinearLayout feedbackLL, imageViewLL, imagesContainer;

        topRL = findViewById(R.id.topRL);
        profileTopRL = findViewById(R.id.profile_topRL);
        activityType = findViewById(R.id.activity_type);
        village = findViewById(R.id.village);
        growerName1 = findViewById(R.id.growerName1);
        date = findViewById(R.id.date);
        day = findViewById(R.id.day);
        month = findViewById(R.id.month);
        retailerTV = findViewById(R.id.retailerTV);
        growerNameTV = findViewById(R.id.growerNameTV);
        image = findViewById(R.id.image);
        // Icon URL is the base string plus the card's icon path; Glide shows the placeholder
        // drawable until the image loads.
        String url = getResources().getString(R.string.activity_common_image_url) + historyCardsDto.getIcon_url();

        Glide.with(this)
                .load(url)
                .centerCrop()
                .placeholder(R.drawable.vector_no_wifi_icon)
                .into(image);
        feedbackTV = findViewById(R.id.feedbackTV);
        feedback = findViewById(R.id.feedback);
        feedbackLL = findViewById(R.id.feedbackLL);

        activityType.setText(historyCardsDto.getActivity());
        village.setText(historyCardsDto.getVillageName());
        retailerTV.setText(historyCardsDto.getFqrName());
        growerNameTV.setText(historyCardsDto.getChannelPartner());
        growerName1.setText(historyCardsDto.getHybrid_name());
        day.setText(historyCardsDto.getDay());
        date.setText(historyCardsDto.getDate());
        month.setText(historyCardsDto.getMonth());

        images = findViewById(R.id.images);
        imageViewLL = findViewById(R.id.imageViewLL);
        imagesContainer = findViewById(R.id.imagesContainer);

        try {
            System.out.println("________Village________ : " + historyCardsDto.getVillageName());
            // A village or fqr name that is empty or the literal text "null" switches to the
            // profile header and hides the place header.
            if ("null".equalsIgnoreCase(historyCardsDto.getVillageName()) || "".equalsIgnoreCase(historyCardsDto.getVillageName())
                    || "null".equalsIgnoreCase(historyCardsDto.getFqrName()) || "".equalsIgnoreCase(historyCardsDto.getFqrName())) {
                profileTopRL.setVisibility(View.VISIBLE);
                topRL.setVisibility(View.GONE);

                // Uses the last dashboard status row; a login company id of "210" gets its own
                // title and any other gets "Profile". Any exception in this block is printed and
                // the rest of the method still runs.
                dashboardsStatusDTOArrayList = DashboardsVisibilitiesDAO.getInstance().getDashboardStatus(DatabaseContext.getDBObject(1));
                for (int i = 0; i < dashboardsStatusDTOArrayList.size(); i++) {
                    dashboardsStatusDTO = dashboardsStatusDTOArrayList.get(i);
                }

                profile_name_TV = (TextView) findViewById(R.id.profile_name_TV);
                if(dashboardsStatusDTO.getLogin_company_id().equalsIgnoreCase("210")){
                    profile_name_TV.setText("Krishak 2.0");
                }else{
                    profile_name_TV.setText("Profile");
                }

            } else {
                profileTopRL.setVisibility(View.GONE);
                topRL.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The first step3 entry becomes the feedback heading, and the cfeedback text is set
            // only when it is valid; with no step3 entries the whole feedback block is hidden.
            if (historyCardsDto.getStep3() != null
                    && historyCardsDto.getStep3().size() >= 1) {
                feedback.setText(historyCardsDto.getStep3().get(0));
                if (CommonMethods.stringValidation(historyCardsDto.getCfeedback())) {
                    feedbackTV.setText(historyCardsDto.getCfeedback());
                }
            } else {
                //Hiding revert back message if not exists
                feedbackLL.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The images heading needs both a valid first step4 entry and at least one image; a
            // null or empty step4 throws before either branch, so the catch leaves both views as
            // they were.
            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(0))
                    && historyCardsDto.getImages().size() > 0) {
                images.setText(historyCardsDto.getStep4().get(0));
            } else {
                imageViewLL.setVisibility(View.GONE);
                images.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageView imagePic = null;

        //Adding images to view
        for (int c = 0; c < historyCardsDto.getImages().size(); c++) {

            // A new image widget is created for each entry, but it is added to the container only
            // when its path is valid.
            imagePic = (ImageView) WidgetSubmissionHelper.gettingWidjetView(this, WidgetTypes.image, null);
            String imagePath = historyCardsDto.getImages().get(c);

            if (CommonMethods.stringValidation(imagePath)) {
                // Cards whose status differs from the submitted string load their image from a
                // local path as a bitmap; submitted cards load common_image_url plus the path
                // through Picasso, only when that URL contains "http", and the view is still added
                // when it does not.
                if (!historyCardsDto.getStatus().equalsIgnoreCase(getString(R.string.submitted))) {
                    imagePic.setImageBitmap(CommonMethods.imagePathTOBitmapConverstion(imagePath));
                } else {
                    String commonImageUrl = getResources().getString(R.string.common_image_url) + imagePath;

                    if (commonImageUrl.contains("http")) {
                        Picasso.with(this).load(commonImageUrl)
                                .into(imagePic);
                    }
                }
                imagesContainer.addView(imagePic);
            }
        }
    }

    @Override
    public void onResume() {
        // Exceptions from the superclass are printed instead of ending the activity.
        try {
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Exceptions from the superclass teardown are printed rather than rethrown.
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLowMemory() {
        // Forwards the low-memory signal to the map fragment when one exists.
        try {
            super.onLowMemory();
            if (mapFragment != null)
                mapFragment.onLowMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the manager's review value for plan_card_id; the manager id is the stored integer
     * "id", sent as "0" when unset. jsonObjectResponse tells this reply apart from a details reply
     * by its feedback_coins key.
     */
    public void reviewAPI(String review_val) {
        int id = PreferenceConnector.readInteger(this, "id", 0);
        String manager_id = String.valueOf(id);

        JSONObject jsonObject = HistoryJsonBuilder.manager_review_jsonBilder(manager_id, plan_card_id, review_val);

        //Checking network availability
        if (CommonMethods.isNetworkAvailable(this)) {
            // Same token handling as hittingWebService: an empty token is appended when none is
            // stored.
            String login_response = PreferenceConnector.readString(this, getResources().getString(R.string.access_token), "");

            System.out.println("____Json Builder Manager Review details ______ : " + jsonObject);
            VolleyInstance.getInstance(this).addToRequestQueue(
                    JsonRequest.getInstance().initiateRequest(Request.Method.POST,
                            this,
                            jsonObject,
                            this,
                            getResources().getString(R.string.common_url) + getResources().getString(R.string.manager_review) + login_response,
                            getResources().getString(R.string.loading_text)
                    ));
        } else {
            // Without a network the review is not sent and the buttons stay as they were.
            CommonMethods.getSnackMessage(main_layout_FL,
                    getString(R.string.no_internt_connection));
        }
    }

    /**
     * Any view registered with this activity as its click listener closes the screen through back
     * navigation; the review buttons use their own listeners instead.
     */
    @Override
    public void onClick(View v) {
        try {
            onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored so that a later UI call can draw the marker directly.
        map = googleMap;
        MapsInitializer.initialize(this);
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Draws the marker here only when UI has already run with coordinates that parsed.
        if (cardLatLng != null && historyCardsDto != null) {
            map.addMarker(new MarkerOptions().position(cardLatLng).title(historyCardsDto.getLocationName()));
            map.moveCamera(CameraUpdateFactory.newLatLng(cardLatLng));
            map.animateCamera(CameraUpdateFactory.zoomTo(10));
        }
        // My-location is enabled when either fine or coarse location is granted; with both denied
        // the method returns and the map works without it. No permission is requested here.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        } else {
            map.setMyLocationEnabled(true);
        }
    }

    @Override
    public void jsonObjectResponse(JSONObject jsonObject, Dialog dialog) {
        try {
            // Any status other than "true" only shows the server's message and changes nothing on
            // screen.
            if (jsonObject.optString("status").equalsIgnoreCase("true")) {
                // The feedback_coins key marks a reply to reviewAPI; its absence means the details
                // reply from hittingWebService.
                if (jsonObject.has("feedback_coins")) {
                    CommonMethods.getSnackMessage(main_layout_FL, jsonObject.optString("message"));
                    String roleId = PreferenceConnector.readString(this, "roleid", "");

                    // Role "3" goes to ManagerFieldForceListActivity and any other role to
                    // FF_Manager_FFListActivity; the clear-task flags start it as a fresh task, so
                    // back navigation does not return to this screen.
                    if (roleId.equalsIgnoreCase("3")) {
                        Intent mFF_list = new Intent(ManagerTimelineChannelCompletedCardsDetailsActivity.this, ManagerFieldForceListActivity.class);
                        mFF_list.
                                setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(mFF_list);
                        finish();
                    } else {
                        Intent mFF_list = new Intent(ManagerTimelineChannelCompletedCardsDetailsActivity.this, FF_Manager_FFListActivity.class);
                        mFF_list.
                                setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(mFF_list);
                        finish();
                    }
                    // Runs after finish(), while the activity is already closing.
                    relative_include.setVisibility(View.GONE);

                } else {
                    System.out.println("______Response_______ : " + jsonObject);
                    // The parser receives the cache and offline file names; UI below reads the
                    // card from that cache file rather than from this reply.
                    ArrayList<ServiceDetailsDTO> servicesDTOs = HistoryJsonParser.historyJsonParser(jsonObject, ManagerTimelineChannelCompletedCardsDetailsActivity.this,
                            "HistoryResponse_asd.txt", "offLineData_asd.dat");

                    // Image sync starts only for a non-null, non-empty list.
                    if (servicesDTOs != null) {
                        if (servicesDTOs.size() > 0) {
                            ImagesSyncServiceRequestUtil imagesSyncServiceRequestUtil = new ImagesSyncServiceRequestUtil();
                            imagesSyncServiceRequestUtil.imageServiceRequest(servicesDTOs, ManagerTimelineChannelCompletedCardsDetailsActivity.this);
                        }
                    }
                    //constructing UI
                    UI();
                }
            } else {
                CommonMethods.getSnackMessage(main_layout_FL, jsonObject.optString("message"));
            }
        } catch (Exception e) {
            // Any exception from parsing, the image sync or UI is printed, and the screen stays as
            // far as it got.
            e.printStackTrace();
        }
    }

    @Override
    public void errorResponse(VolleyError error, Dialog dialog) {
        // The dialog may be null; it is dismissed before the error toast is shown.
        if (dialog != null)
            dialog.dismiss();
        System.out.println("______error_______ : " + error);
        //Displaying error message
        CommonMethods.displayErrorToast(error, this);
    }
}
