/*
 * Shows the details of one completed channel history card. The user id and plan card id come from
 * the launching intent, the record details are requested from the server, and the card passed as
 * the "details" extra (or restored from saved state) is drawn into header views, one row per
 * product, a feedback section, an image strip and a map marker. onCreate sets up the review
 * buttons and the map, then calls populateViews for the header sections before the product loop
 * adds rows. Server replies from both the history request and the review request arrive in
 * jsonObjectResponse, which tells them apart by the feedback_coins key. onMapReady runs later,
 * once the map is ready, and reads the same card.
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
import com.cyvelix.asd.R;
import com.cyvelix.asd.customviews.PdTextView;
import com.cyvelix.asd.dao.DashboardsVisibilitiesDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.DashboardsStatusDTO;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.ProductDto;
import com.cyvelix.asd.dto.ServiceDetailsDTO;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.jsonbuilders.HistoryJsonBuilder;
import com.cyvelix.asd.jsonparsers.HistoryJsonParser;
import com.cyvelix.asd.utils.CommonMethods;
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
 * The activity is the JsonResponse listener for both Volley requests it sends, so one pair of
 * callbacks has to handle history replies and review replies. As the OnMapReadyCallback, it
 * receives the map asynchronously after getMapAsync.
 */
public class FFChannelHistoryDetailsCards extends BaseActivity implements JsonResponse, View.OnClickListener, OnMapReadyCallback {
    /**
     * Parent layout that gets one inflated row for each product of the card, in list order.
     */
    private LinearLayout container;
    private LayoutInflater inflater;
    TextView profile_name_TV;
    /**
     * Map lifecycle calls in onResume, onDestroy and onLowMemory reach this view only when it is
     * non-null.
     */
    private MapView mapView;
    /**
     * Set in onMapReady; the marker and camera calls check it for null before using it.
     */
    private GoogleMap map;
    ImageView imageView;
    /**
     * Either found in the layout under R.id.map or created and committed into that container in
     * onCreate.
     */
    SupportMapFragment mapFragment;
    ImageView like_fab, like_dislike_fab, dislike_fab;
    /**
     * Read from the intent extras in onCreate and sent in both the history request and the review
     * request.
     */
    String userid, plan_card_id;
    private ImageButton backArrowIB;
    FrameLayout main_layout_FL;
    RelativeLayout relative_include;
    /**
     * Replaced by the DAO result in populateViews; the loop there leaves the last entry in
     * dashboardsStatusDTO.
     */
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    ArrayList<DashboardsStatusDTO> dashboardsStatusDTOArrayList = new ArrayList<>();
    /**
     * Starts as an empty DTO, so if the DAO returns no entries, the profile label check runs
     * against this default object.
     */
    DashboardsStatusDTO dashboardsStatusDTO = new DashboardsStatusDTO();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen name string used for analytics is also the key under which the card is saved
        // and restored.
        initialzeAnalytics(getString(R.string.channel_history_details_screen));
        Intent intent = getIntent();
        setContentView(R.layout.fragment_channel_completed_cards_details);

        // The extras must contain the ids; the detail request below runs only when a network is
        // available, and nothing is shown when offline.
        Bundle args = getIntent().getExtras();
        userid = args.getString("user_id");
        plan_card_id = args.getString("plancard_id");
        System.out.println("_________userId in records history detials page_____ : " + userid);
        System.out.println("_________plancard_id in records history detials page_____ : " + plan_card_id);
        if (CommonMethods.isNetworkAvailable(FFChannelHistoryDetailsCards.this)) {
            hittingWebService(userid, plan_card_id);

        }
        // A card passed in the extras takes priority; the saved-state lookup further down is used
        // only when this extra is missing.
        if (args.getSerializable("details") != null) {
            historyCardsDto = (HistoryCardsDto) args.getSerializable("details");

        }

        like_fab = findViewById(R.id.like_fab);
        like_dislike_fab = findViewById(R.id.like_dislike_fab);
        dislike_fab = findViewById(R.id.dislike_fab);
        relative_include = findViewById(R.id.relative_include);

        // Each of the three buttons sends a different review type string to reviewAPI. A
        // successful review reply carries feedback_coins and leads jsonObjectResponse to the
        // timeline screen.
        like_fab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String review_type = getResources().getString(R.string.Star);
                reviewAPI(review_type);
            }
        });

        like_dislike_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String review_type = getResources().getString(R.string.Thumbsup);
                reviewAPI(review_type);
            }
        });

        dislike_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String review_type = getResources().getString(R.string.Thumbsdown);
                reviewAPI(review_type);
            }
        });


        // Fallback for a recreated activity: onSaveInstanceState stores the card under this same
        // screen-name key.
        if (historyCardsDto == null) {
            historyCardsDto = (HistoryCardsDto) savedInstanceState.getSerializable(getString(R.string.channel_history_details_screen));
        }
        main_layout_FL = findViewById(R.id.main_layout_FL);
        container = (LinearLayout) findViewById(R.id.container);

        inflater = LayoutInflater.from(this);

        // An existing map fragment is reused so that recreation does not add a second one.
        // getMapAsync only schedules onMapReady, so historyCardsDto must already be set by this
        // point, and it is, from the extras or the saved state.
        try {
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            if (mapFragment == null) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                mapFragment = SupportMapFragment.newInstance();
                fragmentTransaction.replace(R.id.map, mapFragment).commit();
            }
            mapFragment.getMapAsync(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must run after historyCardsDto is resolved, because every header view reads from it.
        populateViews(savedInstanceState);


        // A null or empty product list adds no rows, and the comments view keeps its layout text.
        if (historyCardsDto.getProductsList() != null && historyCardsDto.getProductsList().size() > 0) {


            for (ProductDto products : historyCardsDto.getProductsList()) {
                // Inflated without a parent and then added to the container, so each product gets
                // its own copy of the row layout.
                View productslistitem = inflater.inflate(R.layout.completed_product_list_item, null);
                container.addView(productslistitem);
                TextView liquidationVolume = (TextView) productslistitem.findViewById(R.id.liquidationVolume);
                TextView demandVolume = (TextView) productslistitem.findViewById(R.id.demandVolume);
                TextView seasonProgress = (TextView) productslistitem.findViewById(R.id.seasonProgress);
                TextView productTV = (PdTextView) productslistitem.findViewById(R.id.productNameTV);
                TextView liquidationVolumeTV = (TextView) productslistitem.findViewById(R.id.liquidationVolumeTV);
                TextView demandVolumeTV = (TextView) productslistitem.findViewById(R.id.demandVolumeTV);
                TextView seasonProgressTV = (TextView) productslistitem.findViewById(R.id.seasonProgressTV);
                // The field is reassigned on each pass, so after the loop it refers to the last
                // row's view.
                profile_name_TV = (TextView) productslistitem.findViewById(R.id.profile_name_TV);
                // The row's image view, stored in a field, is the target of the Glide load below.
                imageView = (ImageView) productslistitem.findViewById(R.id.image);

                TextView field4 = (TextView) productslistitem.findViewById(R.id.field4);
                TextView field4TV = (TextView) productslistitem.findViewById(R.id.field4TV);
                TextView field5 = (TextView) productslistitem.findViewById(R.id.field5);
                TextView field5TV = (TextView) productslistitem.findViewById(R.id.field5TV);

                TextView field6 = (TextView) productslistitem.findViewById(R.id.field6);
                TextView field6TV = (TextView) productslistitem.findViewById(R.id.field6TV);

                TextView field7 = (TextView) productslistitem.findViewById(R.id.field7);
                TextView field7TV = (TextView) productslistitem.findViewById(R.id.field7TV);

                TextView field8 = (TextView) productslistitem.findViewById(R.id.field8);
                TextView field8TV = (TextView) productslistitem.findViewById(R.id.field8TV);

                TextView field9 = (TextView) productslistitem.findViewById(R.id.field9);
                TextView field9TV = (TextView) productslistitem.findViewById(R.id.field9TV);

                TextView field10 = (TextView) productslistitem.findViewById(R.id.field10);
                TextView field10TV = (TextView) productslistitem.findViewById(R.id.field10TV);

                // Two spaces separate value and unit. For example, volume "50" with units "kg"
                // shows "50  kg".
                String units = "  " + products.getProductUnits();

                // This view is looked up in the activity layout, not in the row. Each product
                // therefore overwrites it, and the last product's comments are the ones that stay
                // visible.
                TextView commentsTV = findViewById(R.id.comments_TV_purpose);

                if (CommonMethods.stringValidation(products.getComments())) {
                    commentsTV.setText(products.getComments());
                } else {
                    commentsTV.setText("");
                }

                // Every label/value pair below follows the same rule. If a label is present, the
                // label is shown, and the value is written only when it is also valid; otherwise
                // the value view keeps its layout text. If the label is absent, both views are
                // hidden.
                if (CommonMethods.stringValidation(products.getLiquidationStatusLabel())) {
                    liquidationVolume.setText(products.getLiquidationStatusLabel());
                    if (CommonMethods.stringValidation(products.getLiquidationVolume())) {
                        liquidationVolumeTV.setText(products.getLiquidationVolume() + units);
                    }
                } else {
                    liquidationVolume.setVisibility(View.GONE);
                    liquidationVolumeTV.setVisibility(View.GONE);
                }

                if (CommonMethods.stringValidation(products.getDemandVolumeLabel())) {
                    demandVolume.setText(products.getDemandVolumeLabel());
                    if (CommonMethods.stringValidation(products.getDemandVolume())) {
                        demandVolumeTV.setText(products.getDemandVolume() + units);
                    }
                } else {
                    demandVolume.setVisibility(View.GONE);
                    demandVolumeTV.setVisibility(View.GONE);
                }
                System.out.println("______historyCardsDto.getIcon_url : " + historyCardsDto.getIcon_url());


                System.out.println("______historyCardsDto.getActivity_icon_url : " + historyCardsDto.getIcon_url());
                try {
                    // The icon URL is a base URL string followed by the card's icon path, not a
                    // product field, so every row shows the same icon. Load failures are only
                    // printed.
                    Glide.with(this).load(FFChannelHistoryDetailsCards.this)
                            .load((getResources().getString(R.string.activity_common_image_url)) + historyCardsDto.getIcon_url())
                            .centerCrop()
                            .placeholder(R.drawable.vector_no_wifi_icon)
                            .into(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (CommonMethods.stringValidation(products.getSeasonProgressLabel())) {
                    seasonProgress.setText(products.getSeasonProgressLabel());
                    // Unlike the volumes, season progress is shown without units.
                    if (CommonMethods.stringValidation(products.getSeasonProgress())) {
                        seasonProgressTV.setText(products.getSeasonProgress());
                    }
                } else {
                    seasonProgress.setVisibility(View.GONE);
                    seasonProgressTV.setVisibility(View.GONE);
                }


                // field4 and field5 show target and actual values; from field6 on, the label/value
                // pairs come straight from the numbered product fields.
                if (CommonMethods.stringValidation(products.getTargetValueLabel())) {
                    field4.setText(products.getTargetValueLabel());
                    if (CommonMethods.stringValidation(products.getTargetValue())) {
                        field4TV.setText(products.getTargetValue());
                    }
                } else {
                    field4.setVisibility(View.GONE);
                    field4TV.setVisibility(View.GONE);
                }

                System.out.println("****_________products.getActualValueLabel() : " + products.getActualValueLabel());
                if (CommonMethods.stringValidation(products.getActualValueLabel())) {
                    field5.setText(products.getActualValueLabel());
                    System.out.println("****_________products.getActualValue() : " + products.getActualValue());
                    if (CommonMethods.stringValidation(products.getActualValue())) {
                        field5TV.setText(products.getActualValue());
                    }
                } else {
                    field5.setVisibility(View.GONE);
                    field5TV.setVisibility(View.GONE);
                }

                System.out.println("****_________products.getField6_label() : " + products.getField6_label());
                if (CommonMethods.stringValidation(products.getField6_label())) {
                    field6.setText(products.getField6_label());
                    System.out.println("****_________products.getField6_value() : " + products.getField6_value());
                    if (CommonMethods.stringValidation(products.getField6_value())) {
                        field6TV.setText(products.getField6_value());
                    }
                } else {
                    field6.setVisibility(View.GONE);
                    field6TV.setVisibility(View.GONE);
                }

                if (CommonMethods.stringValidation(products.getField7_label())) {
                    field7.setText(products.getField7_label());
                    if (CommonMethods.stringValidation(products.getField7_value())) {
                        field7TV.setText(products.getField7_value());
                    }
                } else {
                    field7.setVisibility(View.GONE);
                    field7TV.setVisibility(View.GONE);
                }

                if (CommonMethods.stringValidation(products.getField8_label())) {
                    field8.setText(products.getField8_label());
                    if (CommonMethods.stringValidation(products.getField8_value())) {
                        field8TV.setText(products.getField8_value());
                    }
                } else {
                    field8.setVisibility(View.GONE);
                    field8TV.setVisibility(View.GONE);
                }

                if (CommonMethods.stringValidation(products.getField9_label())) {
                    field9.setText(products.getField9_label());
                    if (CommonMethods.stringValidation(products.getField9_value())) {
                        field9TV.setText(products.getField9_value());
                    }
                } else {
                    field9.setVisibility(View.GONE);
                    field9TV.setVisibility(View.GONE);
                }

                if (CommonMethods.stringValidation(products.getField10_label())) {
                    field10.setText(products.getField10_label());
                    if (CommonMethods.stringValidation(products.getField10_value())) {
                        field10TV.setText(products.getField10_value());
                    }
                } else {
                    field10.setVisibility(View.GONE);
                    field10TV.setVisibility(View.GONE);
                }

                // The product name is set without validation, so an empty name leaves the title
                // blank.
                productTV.setText(products.getProductName());
                System.out.println("=====products.getProductName() in else : " + products.getProductName());
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the whole card under the screen-name key so that onCreate can restore it when the
        // extras have no details.
        outState.putSerializable(getString(R.string.channel_history_details_screen), historyCardsDto);

    }

    /**
     * Fills the header, profile, feedback and image sections from historyCardsDto. All views are
     * looked up in the activity layout, and each optional section is hidden when its data is
     * missing.
     */
    public void populateViews(Bundle savedInstanceState) {
        RelativeLayout topRL = (RelativeLayout) findViewById(R.id.topRL);
        RelativeLayout profileTopRL = (RelativeLayout) findViewById(R.id.profile_topRL);
        TextView activity_type = (TextView) findViewById(R.id.activity_type);
        TextView village = (TextView) findViewById(R.id.village);
        TextView growerName1 = (TextView) findViewById(R.id.growerName1);
        TextView date = (TextView) findViewById(R.id.date);
        TextView day = (TextView) findViewById(R.id.day);
        TextView month = (TextView) findViewById(R.id.month);

        TextView retailerTV = (TextView) findViewById(R.id.retailerTV);
        TextView growerNameTV = (TextView) findViewById(R.id.growerNameTV);
        ImageView imageView = (ImageView) findViewById(R.id.image);
        TextView cfeedback_body = (TextView) findViewById(R.id.feedbackTV);
        TextView cfeedback_header = (TextView) findViewById(R.id.feedback);
        LinearLayout cfeedbackLL = findViewById(R.id.feedbackLL);
        TextView sbumitted_name = findViewById(R.id.submitted_by_TV);


        activity_type.setText(historyCardsDto.getActivity());
        village.setText(historyCardsDto.getVillageName());
        growerName1.setText(historyCardsDto.getHybrid_name());
        retailerTV.setText(historyCardsDto.getChannelPartner());
        growerNameTV.setText(historyCardsDto.getFqrName());
        day.setText(historyCardsDto.getDay());
        date.setText(historyCardsDto.getDate());
        month.setText(historyCardsDto.getMonth());
        // The submitter is shown with a fixed English prefix, for example "Submitted by: "
        // followed by the name.
        sbumitted_name.setText("Submitted by: " + historyCardsDto.getSubmitted_by());


        TextView images = (TextView) findViewById(R.id.images);
        LinearLayout imageViewLL = (LinearLayout) findViewById(R.id.imageViewLL);
        LinearLayout imagesContainer = (LinearLayout) findViewById(R.id.imagesContainer);

        try {
            System.out.println("________Village________ : " + historyCardsDto.getVillageName());
            // The profile header replaces the top header when the village or FQR name is the
            // literal text "null" or empty. A real null does not match, because equalsIgnoreCase
            // returns false for a null argument.
            if ("null".equalsIgnoreCase(historyCardsDto.getVillageName()) || "".equalsIgnoreCase(historyCardsDto.getVillageName())
                    || "null".equalsIgnoreCase(historyCardsDto.getFqrName()) || "".equalsIgnoreCase(historyCardsDto.getFqrName())) {

                profileTopRL.setVisibility(View.VISIBLE);
                topRL.setVisibility(View.GONE);

                // The last dashboard status entry decides the profile label
                dashboardsStatusDTOArrayList = DashboardsVisibilitiesDAO.getInstance().getDashboardStatus(DatabaseContext.getDBObject(1));
                for (int i = 0; i < dashboardsStatusDTOArrayList.size(); i++) {
                    dashboardsStatusDTO = dashboardsStatusDTOArrayList.get(i);
                }

                profile_name_TV = (TextView) findViewById(R.id.profile_name_TV);
                // The label text is chosen by comparing the stored login company id with a fixed
                // id literal. Any other id, or a missing one, gets the default label.
                if ("210".equalsIgnoreCase(dashboardsStatusDTO.getLogin_company_id())) {
                    profile_name_TV.setText("Krishak 2.0");
                } else {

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
            // The feedback heading is the first step3 entry, and the body is filled only when the
            // feedback text is valid. Without step3 data the whole feedback section is hidden.
            if (historyCardsDto.getStep3() != null && historyCardsDto.getStep3().size() >= 1) {
                cfeedback_header.setText(historyCardsDto.getStep3().get(0));

                if (CommonMethods.stringValidation(historyCardsDto.getCfeedback())) {
                    cfeedback_body.setText(historyCardsDto.getCfeedback());
                }
            } else {
                cfeedbackLL.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // The images heading needs a valid first step4 entry and at least one image name. If
            // any condition fails, the heading and its layout are hidden.
            if (historyCardsDto.getStep4() != null && historyCardsDto.getStep4().size() > 0
                    && CommonMethods.stringValidation(historyCardsDto.getStep4().get(0)) && historyCardsDto.getImages().size() > 0) {
                images.setText(historyCardsDto.getStep4().get(0));
            } else {
                imageViewLL.setVisibility(View.GONE);
                images.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One image view is made for each valid image name; invalid names are skipped. A card
        // whose status is not the submitted string is treated as local, and the name is decoded as
        // a file path. A submitted card prefixes the name with the common image URL and loads it
        // through Picasso.
        for (int i = 0; i < historyCardsDto.getImages().size(); i++) {

            ImageView imageView1 = (ImageView) WidgetSubmissionHelper.gettingWidjetView(FFChannelHistoryDetailsCards.this, WidgetTypes.image, null);

            String imagename = historyCardsDto.getImages().get(i);

            if (CommonMethods.stringValidation(imagename)) {

                if (!historyCardsDto.getStatus().equalsIgnoreCase(getString(R.string.submitted))) {
                    imageView1.setImageBitmap(CommonMethods.imagePathTOBitmapConverstion(imagename));

                } else {
                    String imagepath = getResources().getString(R.string.common_image_url) + imagename;
                    // Picasso is called only when the combined path contains "http"; otherwise the
                    // view is still added but stays empty.
                    if (imagepath.contains("http")) {
                        Picasso.with(FFChannelHistoryDetailsCards.this).load(imagepath).into(imageView1);

                    }

                }

                imagesContainer.addView(imageView1);

            }
        }

    }

    /**
     * Calls super first and then forwards to the map view when one exists; exceptions are only
     * printed.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
            if (mapView != null)
                mapView.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as onResume, forwarding destruction to the map view when present.
     */
    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            if (mapView != null)
                mapView.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards low-memory notices to the map view when present, after the superclass handles them.
     */
    @Override
    public void onLowMemory() {
        try {
            super.onLowMemory();
            if (mapView != null)
                mapView.onLowMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any view that uses the activity itself as its click listener goes back. The three review
     * buttons have their own listeners and do not come here.
     */
    @Override
    public void onClick(View view) {
        try {
            onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called once the map fragment is ready. It sets the normal map type, optionally turns on the
     * my-location layer, and then places the card's location.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;
        MapsInitializer.initialize(FFChannelHistoryDetailsCards.this);
        this.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // The my-location layer is enabled only when fine or coarse location is granted. Either
        // permission alone is enough. The marker and camera move below need no permission.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            this.map.setMyLocationEnabled(true);
        }

        try {
            MapsInitializer.initialize(FFChannelHistoryDetailsCards.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            System.out.println("=====historyCardsDto.getLatposition() in Channel Page===== : " + historyCardsDto.getLatPosition());
            System.out.println("=====historyCardsDto.getLongposition()===== : " + historyCardsDto.getLongPosition());
            try {
                // The card stores coordinates as strings. A null or non-numeric value makes
                // parseDouble throw, the inner catch prints it, and no marker is added. For
                // example, "17.38" and "78.48" give a marker titled with the location name.
                double latitude = Double.parseDouble(historyCardsDto.getLatPosition());
                double longitude = Double.parseDouble(historyCardsDto.getLongPosition());
                LatLng ll = new LatLng(latitude, longitude);
                if (FFChannelHistoryDetailsCards.this.map != null) {
                    FFChannelHistoryDetailsCards.this.map.addMarker(new MarkerOptions().position(ll).title(historyCardsDto.getLocationName()));
                    // The camera first jumps to the marker and then animates to zoom level 9
                    // around it.
                    FFChannelHistoryDetailsCards.this.map.moveCamera(CameraUpdateFactory.newLatLng(ll));
                    FFChannelHistoryDetailsCards.this.map.animateCamera(CameraUpdateFactory.zoomTo(9.0f));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Builds the review body from the user id, the plan card id and the chosen review type. It
     * posts the body only when a network is available; otherwise a no-connection snackbar is
     * shown.
     */
    public void reviewAPI(String reviewtype) {
        JSONObject reviewjson = HistoryJsonBuilder.manager_review_jsonBilder(userid, plan_card_id, reviewtype);
        if (CommonMethods.isNetworkAvailable(FFChannelHistoryDetailsCards.this)) {
            // The access token is read from preferences with an empty default and appended to the
            // URL, so a missing token still sends a request, just with no token in the URL.
            String token = PreferenceConnector.readString(FFChannelHistoryDetailsCards.this, getResources().getString(R.string.access_token), "");
            String url = getResources().getString(R.string.common_url) + getResources().getString(R.string.manager_review) + token;
            System.out.println("____Json Builder Manager Review details ______ : " + reviewjson);
            // The reply goes to jsonObjectResponse. There, the feedback_coins key marks it as a
            // review reply rather than history data.
            VolleyInstance.getInstance(FFChannelHistoryDetailsCards.this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, FFChannelHistoryDetailsCards.this, reviewjson, FFChannelHistoryDetailsCards.this, url,
                    getResources().getString(R.string.loading_text)));
        } else {
            CommonMethods.getSnackMessage(main_layout_FL, getString(R.string.no_internt_connection));
        }
    }

    /**
     * Posts the detail request for the given user and plan card. Offline, it does nothing, because
     * onCreate already checks the network before calling it.
     */
    public void hittingWebService(String userId, String plancard) {
        JSONObject historyJson = HistoryJsonBuilder.recordshistorydetailsjsonBilder(userId, plancard);
        if (CommonMethods.isNetworkAvailable(FFChannelHistoryDetailsCards.this)) {
            String token = PreferenceConnector.readString(FFChannelHistoryDetailsCards.this, getResources().getString(R.string.access_token), "");
            String url = getResources().getString(R.string.common_url) + getResources().getString(R.string.records_completed_cards_url) + token;
            System.out.println("____Json Builder records history details ______ : " + HistoryJsonBuilder.recordshistorydetailsjsonBilder(userId, plancard));
            // The body is rebuilt for the request instead of reusing historyJson, so the logged
            // and sent bodies come from separate builder calls with the same arguments.
            VolleyInstance.getInstance(FFChannelHistoryDetailsCards.this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, FFChannelHistoryDetailsCards.this, HistoryJsonBuilder.recordshistorydetailsjsonBilder(userId, plancard), FFChannelHistoryDetailsCards.this, url,
                    getResources().getString(R.string.loading_text)));
        }

    }

    /**
     * Handles replies to both requests. A status other than "true" (case-insensitive), including a
     * missing status that optString turns into an empty string, shows the server message.
     */
    @Override
    public void jsonObjectResponse(JSONObject response, Dialog progressDialog) {

        try {
            String status = response.optString("status");
            if (status.equalsIgnoreCase("true")) {
                // Only the review reply carries feedback_coins. It shows the message, opens the
                // timeline log as the root of a cleared task, and finishes this screen.
                if (response.has("feedback_coins")) {
                    CommonMethods.getSnackMessage(main_layout_FL, response.optString("message"));

                    Intent in = new Intent(FFChannelHistoryDetailsCards.this, FFTimelineLogDetailsActivity.class);
                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(in);
                    finish();

                } else {

                    System.out.println("______Response_______ : " + response);

                    // Otherwise the reply is parsed as history data, with the two file names
                    // passed to the parser. A non-empty result starts an image sync request for
                    // the returned service details.
                    ArrayList<ServiceDetailsDTO> serviceDetailsDTOs = HistoryJsonParser.historyJsonParser(response, FFChannelHistoryDetailsCards.this, "HistoryResponse_asd.txt", "offLineData_asd.dat");
                    if (serviceDetailsDTOs != null && serviceDetailsDTOs.size() > 0) {
                        new ImagesSyncServiceRequestUtil().imageServiceRequest(serviceDetailsDTOs, FFChannelHistoryDetailsCards.this);

                    }

                }

            } else {
                CommonMethods.getSnackMessage(main_layout_FL, response.optString("message"));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Dismisses the progress dialog when one exists, logs the error, and shows an error toast
     * built from the Volley error.
     */
    @Override
    public void errorResponse(VolleyError volleyError, Dialog progressDialog) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        System.out.println("______error_______ : " + volleyError);
        CommonMethods.displayErrorToast(volleyError, FFChannelHistoryDetailsCards.this);
    }
}
