/*
 * Shows the details of one completed channel card. onCreate attaches a map fragment and posts the
 * user and plan card ids from the intent to the completed-cards service. A successful response
 * goes to HistoryJsonParser along with two file names. When a dialog comes with the response, UI
 * reads the history back from HistoryResponse_asd.txt and renders the last card: populateViews
 * fills the header, feedback and images, then one row is inflated per product. The map and the
 * response can arrive in either order, so the card position is kept in cardLocation and the marker
 * is placed by whichever of UI and onMapReady runs second; a failed request or lack of network
 * shows a toast instead.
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
import androidx.fragment.app.FragmentManager;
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

public class FFTimelineChannelDetailsActivity extends BaseActivity implements JsonResponse,
        View.OnClickListener, OnMapReadyCallback {


    /**
     * Stays null until onMapReady runs; UI checks it before adding a marker so it works whichever
     * callback comes first.
     */
    private GoogleMap map;
    /**
     * Either found in the layout or created in onCreate; onLowMemory forwards to it when it is
     * set.
     */
    SupportMapFragment mapFragment;
    /**
     * Points first at the header view in populateViews and is then reassigned to each product
     * row's view in UI, so after UI it refers to the last row's view.
     */
    TextView profile_name_TV;

    /**
     * Read from the intent extras "user_id" and "plancard_id" in onCreate and sent to the service;
     * they are not used to pick the card shown, which is the last card in the stored history.
     */
    String userid, plan_card_id;
    private LinearLayout container;
    private LayoutInflater inflater;
    private MapView mapView;
    private ImageButton backArrowIB;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    /**
     * Filled from the database in populateViews; only its last entry is kept in
     * dashboardsStatusDTO.
     */
    ArrayList<DashboardsStatusDTO> dashboardsStatusDTOArrayList = new ArrayList<>();
    DashboardsStatusDTO dashboardsStatusDTO = new DashboardsStatusDTO();

    /**
     * Holds the cards parsed from the stored history file; UI refills it and then uses its last
     * element.
     */
    private ArrayList<HistoryCardsDto> completedCardsDtoDBArrayList = new ArrayList<>();
    /**
     * Position of the card being shown, shared between UI, which sets it, and onMapReady, which
     * reads it; null when the card's coordinates do not parse.
     */
    private LatLng cardLocation;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialzeAnalytics(getString(R.string.records_channel_history_details_screen));

        setContentView(R.layout.records_fragment_channel_completed_cards_details);
        try {
            // Reuses a map fragment already in the layout; otherwise a new one is put into the
            // R.id.map container.
            mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            if (mapFragment == null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager
                        .beginTransaction();
                mapFragment = SupportMapFragment.newInstance();
                // commit schedules the transaction; getMapAsync below still registers the
                // callback, which runs once the map is ready.
                fragmentTransaction.replace(R.id.map, mapFragment).commit();
            }
            mapFragment.getMapAsync(this);

            // Without extras, getString throws; the catch below logs it and no request is sent, so
            // the screen shows no card.
            Bundle extras = getIntent().getExtras();
            userid = extras.getString("user_id");
            plan_card_id = extras.getString("plancard_id");

            System.out.println("_________userId in records history detials page_____ : " + userid);
            System.out.println("_________plancard_id in records history detials page_____ : " + plan_card_id);
            // Starts the request whose response later drives UI; nothing card-specific is drawn
            // before that response arrives.
            hittingWebService(userid, plan_card_id);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current card under the same screen-name string used for analytics; this
        // method only writes it, and onCreate does not read it back.
        outState.putSerializable(getString(R.string.records_channel_history_details_screen), historyCardsDto);

    }

    public void UI() {
        // Reset so that the null check below returns when no card is loaded, instead of reusing a
        // card from an earlier call.
        historyCardsDto = null;
        FileUtils fileUtils = FileUtils.getInstance();
        // Reads the same file name that jsonObjectResponse passes to HistoryJsonParser, so the
        // screen is drawn from the stored response, not from the response object itself.
        JSONObject jsonObjectOffline = fileUtils.readFromFile(FFTimelineChannelDetailsActivity.this, "HistoryResponse_asd.txt");
        System.out.println("*******Offline json History Response : " + jsonObjectOffline);
        if (jsonObjectOffline != null) {
            HistoryDto historyDto = JsonHelper.parseJson(jsonObjectOffline, HistoryDto.class);
            if (historyDto != null) {
                // The list is cleared only when a HistoryDto was parsed; if the file is missing or
                // unparsable, cards from an earlier call stay in the list.
                completedCardsDtoDBArrayList.clear();
                System.out.println("*******historyDto json History Response : " + historyDto);
                completedCardsDtoDBArrayList.addAll(historyDto.data);
            }
        }

        // Leaves historyCardsDto set to the last card in the list. With no card, nothing is shown.
        for (int i = 0; i < completedCardsDtoDBArrayList.size(); i++) {
            historyCardsDto = completedCardsDtoDBArrayList.get(i);
        }
        if (historyCardsDto == null) {
            return;
        }
        // Both coordinates must be numeric strings; otherwise no marker is placed.
        LatLng cardLatLng = null;
        try {
            cardLatLng = new LatLng(Double.parseDouble(historyCardsDto.getLatPosition()), Double.parseDouble(historyCardsDto.getLongPosition()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Published for onMapReady; a null here means neither callback adds a marker.
        cardLocation = cardLatLng;
        // The marker is added here if onMapReady has already run; otherwise onMapReady adds it.
        if (map != null && cardLatLng != null) {
            map.addMarker(new MarkerOptions().position(cardLatLng)
                    .title(historyCardsDto.getLocationName()));
            map.moveCamera(CameraUpdateFactory.newLatLng(cardLatLng));
            map.animateCamera(CameraUpdateFactory.zoomTo(10));

        }

        // Must run after historyCardsDto is set, since every header field is read from it.
        populateViews();
        // Rows are appended without clearing the container, so each call to UI adds another set of
        // product rows.
        container = (LinearLayout) this.findViewById(R.id.container);
        inflater = LayoutInflater.from(this);

        if (historyCardsDto.getProductsList() != null && historyCardsDto.getProductsList().size() > 0) {
            for (ProductDto products : historyCardsDto.getProductsList()) {
                // Inflated with a null parent, so the row root's layout_ attributes from XML are
                // not applied before addView gives it default parameters.
                View rowView = inflater.inflate(R.layout.completed_product_list_item, null);
                container.addView(rowView);

                TextView liquidationVolumeTV = (TextView) rowView.findViewById(R.id.liquidationVolume);
                TextView demandVolumeTV = (TextView) rowView.findViewById(R.id.demandVolume);
                TextView seasonProgressTV = (TextView) rowView.findViewById(R.id.seasonProgress);
                PdTextView productNameTV = (PdTextView) rowView.findViewById(R.id.productNameTV);
                TextView liquidationVolumeValueTV = (TextView) rowView.findViewById(R.id.liquidationVolumeTV);
                TextView demandVolumeValueTV = (TextView) rowView.findViewById(R.id.demandVolumeTV);
                TextView seasonProgressValueTV = (TextView) rowView.findViewById(R.id.seasonProgressTV);
                profile_name_TV = (TextView) rowView.findViewById(R.id.profile_name_TV);
                TextView field4_TV = (TextView) rowView.findViewById(R.id.field4);
                TextView field4_valueTV = (TextView) rowView.findViewById(R.id.field4TV);
                TextView field5_TV = (TextView) rowView.findViewById(R.id.field5);
                TextView field5_valueTV = (TextView) rowView.findViewById(R.id.field5TV);
                TextView field6_TV = (TextView) rowView.findViewById(R.id.field6);
                TextView field6_valueTV = (TextView) rowView.findViewById(R.id.field6TV);
                TextView field7_TV = (TextView) rowView.findViewById(R.id.field7);
                TextView field7_valueTV = (TextView) rowView.findViewById(R.id.field7TV);
                TextView field8_TV = (TextView) rowView.findViewById(R.id.field8);
                TextView field8_valueTV = (TextView) rowView.findViewById(R.id.field8TV);
                TextView field9_TV = (TextView) rowView.findViewById(R.id.field9);
                TextView field9_valueTV = (TextView) rowView.findViewById(R.id.field9TV);
                TextView field10_TV = (TextView) rowView.findViewById(R.id.field10);
                TextView field10_valueTV = (TextView) rowView.findViewById(R.id.field10TV);
                ImageView productImage = (ImageView) rowView.findViewById(R.id.image);

                // Units are appended only to the liquidation and demand values: with units "kg", a
                // volume "120" is shown as "120  kg", with two spaces between.
                String units = "  ";
                String productUnits = products.getProductUnits();
                units = units + productUnits;

                // Found in the activity layout, not the row, so each product overwrites it and the
                // last product's comments are what remains.
                TextView commentsTV = (TextView) findViewById(R.id.comments_TV_purpose);

                if (CommonMethods.stringValidation(products.getComments())) {
                    commentsTV.setText(products.getComments());
                } else {
                    commentsTV.setText("");
                }


                try {
                    System.out.println("______historyCardsDto.getIcon_url : " + historyCardsDto.getIcon_url());
                    // The image path comes from the card's icon, not the product, so every row
                    // shows the same image; the placeholder is shown while it loads.
                    Glide.with(FFTimelineChannelDetailsActivity.this)
                            .load((this)).load(getResources().getString(R.string.activity_common_image_url) + historyCardsDto.getIcon_url())
                            .centerCrop()
                            .placeholder(R.drawable.vector_no_wifi_icon)
                            .into(productImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Every label/value pair below follows one rule: a valid label is shown and its
                // value is set only if that value is also valid, otherwise the value view keeps
                // its layout text; an invalid label hides both views.
                if (CommonMethods.stringValidation(products.getLiquidationStatusLabel())) {
                    liquidationVolumeTV.setText(products.getLiquidationStatusLabel());

                    if (CommonMethods.stringValidation(products.getLiquidationVolume())) {
                        String liquidation = products.getLiquidationVolume();
                        liquidation = liquidation + units;
                        liquidationVolumeValueTV.setText(liquidation);
                    }


                } else {
                    liquidationVolumeTV.setVisibility(View.GONE);
                    liquidationVolumeValueTV.setVisibility(View.GONE);
                }

                // Demand volume gets the same units suffix as liquidation volume.
                if (CommonMethods.stringValidation(products.getDemandVolumeLabel())) {
                    demandVolumeTV.setText(products.getDemandVolumeLabel());
                    if (CommonMethods.stringValidation(products.getDemandVolume())) {
                        String demandVolume = products.getDemandVolume();
                        demandVolume = demandVolume + units;
                        demandVolumeValueTV.setText(demandVolume);
                    }

                } else {
                    demandVolumeTV.setVisibility(View.GONE);
                    demandVolumeValueTV.setVisibility(View.GONE);
                }

                // Season progress is shown as given, without the units suffix.
                if (CommonMethods.stringValidation(products.getSeasonProgressLabel())) {
                    seasonProgressTV.setText(products.getSeasonProgressLabel());

                    if (CommonMethods.stringValidation(products.getSeasonProgress())) {
                        seasonProgressValueTV.setText(products.getSeasonProgress());
                    }
                } else {
                    seasonProgressTV.setVisibility(View.GONE);
                    seasonProgressValueTV.setVisibility(View.GONE);
                }
                // The generic field4 and field5 views carry the target value and actual value
                // pairs.
                if (CommonMethods.stringValidation(products.getTargetValueLabel())) {
                    field4_TV.setText(products.getTargetValueLabel());

                    if (CommonMethods.stringValidation(products.getTargetValue())) {
                        field4_valueTV.setText(products.getTargetValue());
                    }
                } else {
                    field4_TV.setVisibility(View.GONE);
                    field4_valueTV.setVisibility(View.GONE);
                }
                System.out.println("****_________products.getActualValueLabel() : " + products.getActualValueLabel());
                if (CommonMethods.stringValidation(products.getActualValueLabel())) {
                    field5_TV.setText(products.getActualValueLabel());

                    System.out.println("****_________products.getActualValue() : " + products.getActualValue());
                    if (CommonMethods.stringValidation(products.getActualValue())) {
                        field5_valueTV.setText(products.getActualValue());
                    }
                } else {
                    field5_TV.setVisibility(View.GONE);
                    field5_valueTV.setVisibility(View.GONE);
                }
                System.out.println("****_________products.getField6_label() : " + products.getField6_label());
                // Fields 6 to 10 map directly onto the product's numbered label/value pairs.
                if (CommonMethods.stringValidation(products.getField6_label())) {
                    field6_TV.setText(products.getField6_label());
                    System.out.println("****_________products.getField6_value() : " + products.getField6_value());
                    if (CommonMethods.stringValidation(products.getField6_value())) {
                        field6_valueTV.setText(products.getField6_value());
                    }
                } else {
                    field6_TV.setVisibility(View.GONE);
                    field6_valueTV.setVisibility(View.GONE);
                }

                if (CommonMethods.stringValidation(products.getField7_label())) {
                    field7_TV.setText(products.getField7_label());
                    if (CommonMethods.stringValidation(products.getField7_value())) {
                        field7_valueTV.setText(products.getField7_value());
                    }
                } else {
                    field7_TV.setVisibility(View.GONE);
                    field7_valueTV.setVisibility(View.GONE);
                }
                if (CommonMethods.stringValidation(products.getField8_label())) {
                    field8_TV.setText(products.getField8_label());
                    if (CommonMethods.stringValidation(products.getField8_value())) {
                        field8_valueTV.setText(products.getField8_value());
                    }
                } else {
                    field8_TV.setVisibility(View.GONE);
                    field8_valueTV.setVisibility(View.GONE);
                }

                if (CommonMethods.stringValidation(products.getField9_label())) {
                    field9_TV.setText(products.getField9_label());
                    if (CommonMethods.stringValidation(products.getField9_value())) {
                        field9_valueTV.setText(products.getField9_value());
                    }
                } else {
                    field9_TV.setVisibility(View.GONE);
                    field9_valueTV.setVisibility(View.GONE);
                }
                if (CommonMethods.stringValidation(products.getField10_label())) {
                    field10_TV.setText(products.getField10_label());
                    if (CommonMethods.stringValidation(products.getField10_value())) {
                        field10_valueTV.setText(products.getField10_value());
                    }
                } else {
                    field10_TV.setVisibility(View.GONE);
                    field10_valueTV.setVisibility(View.GONE);
                }
                // The product name is set whether or not it passes validation.
                productNameTV.setText(products.getProductName());

                System.out.println("=====products.getProductName() in else : " + products.getProductName());
            }
        }
    }

    /**
     * Sends the plan card request; the reply comes back through jsonObjectResponse or
     * errorResponse on this activity.
     */
    public void hittingWebService(String user_id, String plan_card_id) {

        // The request body is built by HistoryJsonBuilder from the two ids.
        HistoryJsonBuilder.recordshistorydetailsjsonBilder(user_id, plan_card_id);

        // checking Internet connectivity
        boolean isConnected = CommonMethods.isNetworkAvailable(this);
        // No request is sent when offline, so the response callback, and with it UI, does not run
        // from this path.
        if (isConnected) {

            // The stored access token is appended directly to the service URL; when none is stored
            // the empty default is appended.
            String accessToken = PreferenceConnector.readString(FFTimelineChannelDetailsActivity.this,
                    getResources().getString(R.string.access_token), "");

            System.out.println("____Json Builder records history details ______ : " + HistoryJsonBuilder.recordshistorydetailsjsonBilder(user_id, plan_card_id));
            // The activity is passed both as the context and as the JsonResponse listener; the
            // loading text accompanies the request, and the callbacks receive a Dialog that they
            // dismiss.
            VolleyInstance.getInstance(this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, this,
                    HistoryJsonBuilder.recordshistorydetailsjsonBilder(user_id, plan_card_id), this,
                    getResources().getString(R.string.common_url) + getResources().getString(R.string.records_completed_cards_url) + accessToken, getResources().getString(R.string.loading_text)));

        } else {
            CommonMethods.getToastMessage(FFTimelineChannelDetailsActivity.this, "Please connect your Internet");
        }
    }

    /**
     * Fills the card header, feedback and image sections from historyCardsDto; UI calls it only
     * after confirming the card is not null.
     */
    private void populateViews() {
        RelativeLayout topRL = (RelativeLayout) findViewById(R.id.topRL);
        RelativeLayout profile_topRL = (RelativeLayout) findViewById(R.id.profile_topRL);
        TextView activityTV = (TextView) findViewById(R.id.activity_type);
        TextView villageTV = (TextView) findViewById(R.id.village);
        TextView growerNameTV = (TextView) findViewById(R.id.growerName1);
        TextView dateTV = (TextView) findViewById(R.id.date);
        TextView dayTV = (TextView) findViewById(R.id.day);
        TextView monthTV = (TextView) findViewById(R.id.month);
        TextView retailerTV = (TextView) findViewById(R.id.retailerTV);
        TextView growerName = (TextView) findViewById(R.id.growerNameTV);
        ImageView productImage = (ImageView) findViewById(R.id.image);
        TextView feedBackTV = (TextView) findViewById(R.id.feedbackTV);
        TextView feedbackTextTV = (TextView) findViewById(R.id.feedback);
        LinearLayout feedback = (LinearLayout)findViewById(R.id.feedbackLL);
        TextView submittedByTV = (TextView) findViewById(R.id.submitted_by_TV);
        profile_name_TV = (TextView) findViewById(R.id.profile_name_TV);

        activityTV.setText(historyCardsDto.getActivity());
        villageTV.setText(historyCardsDto.getVillageName());
        growerNameTV.setText(historyCardsDto.getHybrid_name());
        retailerTV.setText(historyCardsDto.getFqrName());
        growerName.setText(historyCardsDto.getChannelPartner());
        dayTV.setText(historyCardsDto.getDay());
        dateTV.setText(historyCardsDto.getDate());
        monthTV.setText(historyCardsDto.getMonth());
        TextView imagesLabel = (TextView) findViewById(R.id.images);
        LinearLayout imageViewLL = (LinearLayout) findViewById(R.id.imageViewLL);
        LinearLayout imagesContainer = (LinearLayout) findViewById(R.id.imagesContainer);


        // Each section is wrapped in its own try so that a failure in one still lets the later
        // sections be filled.
        try {
            submittedByTV.setText(historyCardsDto.getSubmitted_by());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            System.out.println("________Village________ : "+historyCardsDto.getVillageName());
            // When the village or FQR name is the text "null" or empty, the profile header
            // replaces the normal top header. An actual null does not match these checks, since
            // equalsIgnoreCase(null) returns false.
            if ("null".equalsIgnoreCase(historyCardsDto.getVillageName()) || "".equalsIgnoreCase(historyCardsDto.getVillageName())
            || "null".equalsIgnoreCase(historyCardsDto.getFqrName()) || "".equalsIgnoreCase(historyCardsDto.getFqrName())) {
                profile_topRL.setVisibility(View.VISIBLE);
                topRL.setVisibility(View.GONE);
                // As with the history cards, only the last dashboard status is kept; with an empty
                // list the field keeps its earlier value.
                dashboardsStatusDTOArrayList = DashboardsVisibilitiesDAO.getInstance().
                        getDashboardStatus(DatabaseContext.getDBObject(1));

                for (int i=0;i<dashboardsStatusDTOArrayList.size();i++) {
                    dashboardsStatusDTO = dashboardsStatusDTOArrayList.get(i);
                }
                // The login company id "210" selects a different header text; any other id shows
                // "Profile".
                if (dashboardsStatusDTO.getLogin_company_id().equalsIgnoreCase("210")) {
                    profile_name_TV.setText("Krishak 2.0");
                } else {
                    profile_name_TV.setText("Profile");
                }
            } else {
                profile_topRL.setVisibility(View.GONE);
                topRL.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The first step3 entry becomes the feedback text and the card's cfeedback, when
            // valid, becomes its label; with no step3 entries the whole feedback block is hidden.
            if (historyCardsDto.getStep3() != null && historyCardsDto.getStep3().size() >= 1) {
                feedbackTextTV.setText(historyCardsDto.getStep3().get(0));

                if (CommonMethods.stringValidation(historyCardsDto.getCfeedback())) {
                    feedBackTV.setText(historyCardsDto.getCfeedback());
                }
            } else {
                feedback.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The images label comes from the first step4 entry and is shown only when the card
            // has at least one image; otherwise the label and its image section are hidden.
            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(0)) && historyCardsDto.getImages().size() > 0) {
                imagesLabel.setText(historyCardsDto.getStep4().get(0));
            } else {
                imageViewLL.setVisibility(View.GONE);
                imagesLabel.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each valid image path gets its own new ImageView; invalid paths add nothing, and the
        // container is not cleared first.
        for (int i = 0; i < historyCardsDto.getImages().size(); i++) {
            ImageView imageView = (ImageView) WidgetSubmissionHelper.gettingWidjetView(this, WidgetTypes.image, null);
            String imagePath = historyCardsDto.getImages().get(i);
            if (CommonMethods.stringValidation(imagePath)) {
                // Cards whose status is not the "submitted" string are read as local file paths
                // and decoded to a bitmap; submitted cards load from the image server URL.
                if (!historyCardsDto.getStatus().equalsIgnoreCase(getString(R.string.submitted))) {
                    Bitmap bitmap = CommonMethods.imagePathTOBitmapConverstion(imagePath);
                    imageView.setImageBitmap(bitmap);
                } else {
                    String imageUrl = getResources().getString(R.string.common_image_url) + imagePath;
                    // The server URL is loaded only if it contains "http"; otherwise the empty
                    // ImageView is still added below.
                    if (imageUrl.contains("http"))
                        Picasso.with(this).load(imageUrl).into(imageView);
                }
                imagesContainer.addView(imageView);
            }
        }
    }


    @Override
    public void onResume() {
        // Always call the superclass method first
        try {
            super.onResume();
            // The map fragment follows the activity lifecycle through the fragment manager; only
            // onLowMemory is forwarded by hand. Exceptions are caught so they cannot break the
            // activity lifecycle.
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
            // Forwards the low-memory signal to the map fragment.
            if (mapFragment != null) {
                mapFragment.onLowMemory();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onClick(View view) {
        // Any click routed here acts as back, whatever view was clicked.
        try {
            onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap mMap) {

        // Kept in the field so that UI can add the marker if the response arrives after this
        // callback.
        map = mMap;

        MapsInitializer.initialize(FFTimelineChannelDetailsActivity.this);
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Adds the marker only if UI has already parsed a location; otherwise UI adds it once the
        // response arrives.
        if (cardLocation != null && historyCardsDto != null) {
            map.addMarker(new MarkerOptions().position(cardLocation)
                    .title(historyCardsDto.getLocationName()));
            map.moveCamera(CameraUpdateFactory.newLatLng(cardLocation));
            map.animateCamera(CameraUpdateFactory.zoomTo(10));
        }
        // The map itself is always set up; only the my-location layer is skipped when neither fine
        // nor coarse location permission is granted.
        if ((ActivityCompat.checkSelfPermission(FFTimelineChannelDetailsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(FFTimelineChannelDetailsActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return;
        }
        // Needs one of the two location permissions checked above.
        map.setMyLocationEnabled(true);

    }

    @Override
    public void jsonObjectResponse(JSONObject response, Dialog dialog) {
        try {
            System.out.println("______Response FFTimelineChannelDeatailsActivity_______ : " + response);

            // Besides returning service details, the parser receives the context and the two file
            // names that UI and offline handling use.
            ArrayList<ServiceDetailsDTO> serviceDetailsDtoList = HistoryJsonParser.historyJsonParser(response, FFTimelineChannelDetailsActivity.this, "HistoryResponse_asd.txt", "offLineData_asd.dat");
            // Image syncing starts only when the parser returned at least one service detail.
            if (serviceDetailsDtoList != null && serviceDetailsDtoList.size() > 0) {
                ImagesSyncServiceRequestUtil imagesSyncServiceRequestUtil = new ImagesSyncServiceRequestUtil();
                imagesSyncServiceRequestUtil.imageServiceRequest(serviceDetailsDtoList, FFTimelineChannelDetailsActivity.this);
            }


            // UI runs only when a dialog came with the response; with a null dialog the data is
            // still handed to the parser, but the screen is not drawn.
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
        // On failure the dialog is dismissed and UI is not called, so no card data is shown.
        if (dialog != null) {
            dialog.dismiss();
        }
        System.out.println("______error_______ : " + error);
        CommonMethods.displayErrorToast(error,FFTimelineChannelDetailsActivity.this);
    }
    public void animateFAB() {
    }
}
