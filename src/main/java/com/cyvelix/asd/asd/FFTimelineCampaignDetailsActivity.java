/*
 * Shows the details of one completed history card. onCreate posts a request for the card named by
 * the user_id and plancard_id extras, and asks for the map asynchronously. Volley then calls
 * jsonObjectResponse, which hands the JSON to HistoryJsonParser with a cache file name, starts an
 * image sync when entries come back, and calls populateViews. populateViews reads that cache file
 * back, keeps the last card in historyCardsDto and fills the screen. Each form section lists its
 * row labels by index, and a row appears only when its label passes stringValidation.
 */
package com.cyvelix.asd.asd;

import static com.cyvelix.asd.utils.CommonMethods.stringValidation;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * The activity is its own click listener, map callback and Volley response listener. Request
 * results, map readiness and clicks therefore all arrive in methods of this class, and they share
 * the fields below.
 */
public class FFTimelineCampaignDetailsActivity extends BaseActivity implements View.OnClickListener, OnMapReadyCallback, JsonResponse {
    /**
     * Row and section containers. populateViews assigns all of them with findViewById, and they
     * stay null until then. For that reason viewsVisibulityGone and the per-activity switch are
     * only called after those lookups. The five step3 slot layouts (FHV_value6 to DE_value10) are
     * generic slots: each activity type fills them from different label indices.
     */
    private LinearLayout imagesLL, farmerNameRow, mobileNumberRow, noOfFarmersRow, noOfFemaleFarmersRow, noOfRetailersRow, noOfVillagesRow, noOfDealersRow,
            feedbackLL_first_layout, feedbackLL_second_layout, feedbackLL_third_layout, feedbackLL_fourth_layout, feedbackLL_fifth_layout,
            step3_FHV_value6_layout, step3_FHV_value7_layout, step3_FGM_value8_layout, step3_MC_value9_layout, step3_DE_value10_layout, step10_DEMO_row,
            step8_FGM_row, step9_MC_row, feedbackLL, farmer_name_row, mobile_number_row, no_of_farmers_row, no_of_female_farmers_row, no_of_retailers_row,
            no_of_villages_row, no_of_dealers_row,
            step2_first_layout, step2_second_layout, step2_third_layout, step2_fourth_layout, step2_fifth_layout, detailsLL, subActivityLL, purposeLL;
    /**
     * Ids sent in the request body. They are set to empty strings before the extras are read, and
     * they keep those values only when reading the extras throws.
     */
    String userid, plan_card_id;
    /**
     * Cards parsed from the cache file. populateViews clears and refills it only when the file
     * parses. A missing or unparsable file leaves the previous contents in place.
     */
    private ArrayList<HistoryCardsDto> completedCardsDtoDBArrayList = new ArrayList<>();
    private MapView mapView;
    /**
     * Set only by onMapReady. populateViews tests it for null to decide whether it can draw the
     * marker itself.
     */
    private GoogleMap map;
    private ImageButton backArrowIB;
    /**
     * Either the fragment the layout declares under R.id.map or one that onCreate creates in that
     * container. onLowMemory forwards to it.
     */
    SupportMapFragment mapFragment;
    /**
     * Receives one generated ImageView for each valid image path in populateViews, in list order.
     */
    private LinearLayout imagesContainer;
    /**
     * The icon view found under R.id.image, which Glide fills with the activity icon. Inside the
     * image loop, a local variable of the same name shadows this field.
     */
    private ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialzeAnalytics(getString(R.string.campaign_history_details_screen));
        // The layout must be in place before the map fragment lookup below, which searches it for
        // R.id.map. It must also be in place before populateViews runs its findViewById calls.
        setContentView(R.layout.fragment_completed_cards_details);
        try {
            // If the intent has no extras, bundle is null and the first getString throws into the
            // catch. No request is sent, and both ids keep the empty strings set just before. A
            // bundle that lacks the keys yields null ids, and those are still sent.
            Bundle bundle = getIntent().getExtras();
            userid = "";
            plan_card_id = "";
            userid = bundle.getString("user_id");
            plan_card_id = bundle.getString("plancard_id");
            // The request is started before the map is set up. The response may arrive before or
            // after onMapReady; whichever comes second draws the marker.
            hittingWebService(userid, plan_card_id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Reuses a map fragment already placed in the layout under R.id.map. When there is
            // none, a new SupportMapFragment is created and committed into that container, so
            // getMapAsync has a fragment to call either way.
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            if (mapFragment == null) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                mapFragment = SupportMapFragment.newInstance();
                ft.replace(R.id.map, mapFragment).commit();
            }
            // Registers this activity for onMapReady. The request queued above may or may not have
            // been answered when that callback arrives.
            mapFragment.getMapAsync(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current card under the screen-name string as key. Before any response has
        // been processed, the stored value is null.
        outState.putSerializable(getString(R.string.campaign_history_details_screen), historyCardsDto);
    }

    /**
     * Builds the request body from the two ids with HistoryJsonBuilder. When a network is
     * available, it queues a POST on the shared Volley queue with this activity as listener, so
     * the outcome arrives in jsonObjectResponse or errorResponse. With no network it only shows a
     * toast. Nothing is queued in that case, so populateViews is not reached on this path.
     */
    public void hittingWebService(String userid, String plan_card_id) {
        HistoryJsonBuilder.recordshistorydetailsjsonBilder(userid, plan_card_id);
        if (CommonMethods.isNetworkAvailable(this)) {
            // The saved access token, or an empty string when none is saved, becomes the last part
            // of the URL: common_url, then records_completed_cards_url, then the token. With no
            // saved token, the URL ends right after the records path.
            String accessToken = PreferenceConnector.readString(this, getResources().getString(R.string.access_token), "");
            System.out.println("____Json Builder records history details ______ : " + HistoryJsonBuilder.recordshistorydetailsjsonBilder(userid, plan_card_id));
            // JsonRequest receives the method, this activity as context and listener, the body,
            // the URL and the loading text. Both callbacks below receive a Dialog and dismiss it
            // when it is not null.
            VolleyInstance.getInstance(this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, this,
                    HistoryJsonBuilder.recordshistorydetailsjsonBilder(userid, plan_card_id), this,
                    getResources().getString(R.string.common_url) + getResources().getString(R.string.records_completed_cards_url) + accessToken,
                    getResources().getString(R.string.loading_text)));
        } else {
            CommonMethods.getToastMessage(this, "Please connect your Internet");
        }
    }

    /**
     * Rebuilds the screen from the cached history file rather than from a response object. It
     * parses the file, takes the last card, looks up every view and hides every row. It then shows
     * the rows whose labels are valid for the card's activity type. The image block and each form
     * section have their own try blocks, so a failure in one leaves the others to be filled.
     */
    private void populateViews() {
        // Reset before the list is read, so an empty list leaves this null instead of holding a
        // card from an earlier call.
        historyCardsDto = null;
        // Reads the same file name that jsonObjectResponse passes to HistoryJsonParser. When
        // readFromFile returns null, the parse is skipped and the list keeps whatever it held
        // before.
        JSONObject historyResponse = FileUtils.getInstance().readFromFile(this, "HistoryResponse_asd.txt");
        System.out.println("*******Offline json History Response : " + historyResponse);
        if (historyResponse != null) {
            HistoryDto historyDto = JsonHelper.parseJson(historyResponse, HistoryDto.class);
            // The list is cleared only after a successful parse, so a parse that returns null
            // keeps the old cards. addAll needs historyDto.data to be non-null.
            if (historyDto != null) {
                completedCardsDtoDBArrayList.clear();
                System.out.println("*******historyDto json History Response : " + historyDto);
                completedCardsDtoDBArrayList.addAll(historyDto.data);
            }
        }
        // Each pass overwrites historyCardsDto, so after the loop it holds the last card. With
        // three cards that is index 2; with none it stays null from the reset above.
        for (int i = 0; i < completedCardsDtoDBArrayList.size(); i++) {
            historyCardsDto = completedCardsDtoDBArrayList.get(i);
        }
        System.out.println("________historyCardsDto getting from arraylist_______ : " + historyCardsDto);

        // These text views are locals looked up on every call. Only the row and section containers
        // are kept in fields, because viewsVisibulityGone needs them.
        TextView activityTypeTV = (TextView) findViewById(R.id.activity_type);
        TextView villageTV = (TextView) findViewById(R.id.village);
        TextView cropTypeTV = (TextView) findViewById(R.id.crop_type);
        TextView dateTV = (TextView) findViewById(R.id.date);
        TextView dayTV = (TextView) findViewById(R.id.day);
        TextView monthTV = (TextView) findViewById(R.id.month);
        TextView productTV = (TextView) findViewById(R.id.product);
        TextView purposeOfMeetingTV = (TextView) findViewById(R.id.purpose_of_meetingTV);
        TextView feedbackTV = (TextView) findViewById(R.id.feedbackTV);
        TextView imagesLabelTV = (TextView) findViewById(R.id.images);
        TextView farmerName = (TextView) findViewById(R.id.farmer_name);
        TextView mobileNumber = (TextView) findViewById(R.id.mobile_number);
        TextView noOfFarmers = (TextView) findViewById(R.id.no_of_framers);
        TextView noOfFemaleFarmers = (TextView) findViewById(R.id.no_of_female_farmers);
        TextView noOfRetailers = (TextView) findViewById(R.id.no_of_retailers);
        TextView noOfVillages = (TextView) findViewById(R.id.no_of_villages);
        TextView noOfDealers = (TextView) findViewById(R.id.no_of_dealers);

        TextView subActivityLabelTV = (TextView) findViewById(R.id.subActivity);
        TextView purposeOfMeetingLabelTV = (TextView) findViewById(R.id.purpose_of_meeting);
        TextView purpose1LabelTV = (TextView) findViewById(R.id.purpose1_label_TV);
        TextView purpose1TV = (TextView) findViewById(R.id.purpose1_value_TV);
        TextView purpose2LabelTV = (TextView) findViewById(R.id.purpose2_label_TV);
        TextView purpose2TV = (TextView) findViewById(R.id.purpose2_value_TV);
        TextView purpose3LabelTV = (TextView) findViewById(R.id.purpose3_label_TV);
        TextView purpose3TV = (TextView) findViewById(R.id.purpose3_value_TV);
        TextView purpose4LabelTV = (TextView) findViewById(R.id.purpose4_label_TV);
        TextView purpose4TV = (TextView) findViewById(R.id.purpose4_value_TV);

        TextView feedbackLabelTV = (TextView) findViewById(R.id.feedback);
        TextView feedback1LabelTV = (TextView) findViewById(R.id.feedback1);
        TextView feedback1TV = (TextView) findViewById(R.id.feedbackTV1);
        TextView feedback2LabelTV = (TextView) findViewById(R.id.feedback2);
        TextView feedback2TV = (TextView) findViewById(R.id.feedbackTV2);
        TextView feedback3LabelTV = (TextView) findViewById(R.id.feedback3);
        TextView feedback3TV = (TextView) findViewById(R.id.feedbackTV3);
        TextView feedback4LabelTV = (TextView) findViewById(R.id.feedback4);
        TextView feedback4TV = (TextView) findViewById(R.id.feedbackTV4);

        TextView subActivityTV = (TextView) findViewById(R.id.subActivityTV);
        TextView farmerNameTV = (TextView) findViewById(R.id.farmer_nameTV);
        TextView mobileNumberTV = (TextView) findViewById(R.id.mobile_numberTV);
        TextView noOfFarmersTV = (TextView) findViewById(R.id.no_of_framersTV);
        TextView noOfFemaleFarmersTV = (TextView) findViewById(R.id.no_of_female_farmersTV);
        TextView noOfRetailersTV = (TextView) findViewById(R.id.no_of_retailersTV);
        TextView noOfVillagesTV = (TextView) findViewById(R.id.no_of_villagesTV);
        TextView noOfDealersTV = (TextView) findViewById(R.id.no_of_dealersTV);

        // The five step3 slot label and value pairs. Which label index lands in which slot depends
        // on the activity type in the switch below.
        TextView step3_FHV_value6_labelTV = (TextView) findViewById(R.id.step3_FHV_value6_label_TV);
        TextView step3_FHV_value6_valueTV = (TextView) findViewById(R.id.step3_FHV_value6_value_TV);
        TextView step3_FHV_value7_labelTV = (TextView) findViewById(R.id.step3_FHV_value7_label_TV);
        TextView step3_FHV_value7_valueTV = (TextView) findViewById(R.id.step3_FHV_value7_value_TV);
        TextView step3_FGM_value8_labelTV = (TextView) findViewById(R.id.step3_FGM_value8_label_TV);
        TextView step3_FGM_value8_valueTV = (TextView) findViewById(R.id.step3_FGM_value8_value_TV);
        TextView step3_MC_value9_labelTV = (TextView) findViewById(R.id.step3_MC_value9_label_TV);
        TextView step3_MC_value9_valueTV = (TextView) findViewById(R.id.step3_MC_value9_value_TV);
        TextView step3_DE_value10_labelTV = (TextView) findViewById(R.id.step3_DE_value10_label_TV);
        TextView step3_DE_value10_valueTV = (TextView) findViewById(R.id.step3_DE_value10_value_TV);
        // Assigns the field, not a local. The Glide call further down loads the activity icon into
        // this view.
        imageView = (ImageView) findViewById(R.id.image);

        //Linear Layouts
        subActivityLL = (LinearLayout) findViewById(R.id.sub_activityLL);
        detailsLL = (LinearLayout) findViewById(R.id.detailsTable);
        purposeLL = (LinearLayout) findViewById(R.id.purposeLL);

        step2_first_layout = (LinearLayout) findViewById(R.id.step2_first_layout);
        step2_second_layout = (LinearLayout) findViewById(R.id.step2_second_layout);
        step2_third_layout = (LinearLayout) findViewById(R.id.step2_third_layout);
        step2_fourth_layout = (LinearLayout) findViewById(R.id.step2_fourth_layout);
        step2_fifth_layout = (LinearLayout) findViewById(R.id.step2_fifth_layout);

        step3_FHV_value6_layout = (LinearLayout) findViewById(R.id.step3_FHV_value6_layout);
        step3_FHV_value7_layout = (LinearLayout) findViewById(R.id.step3_FHV_value7_layout);
        step3_FGM_value8_layout = (LinearLayout) findViewById(R.id.step3_FGM_value8_layout);
        step3_MC_value9_layout = (LinearLayout) findViewById(R.id.step3_MC_value9_layout);
        step3_DE_value10_layout = (LinearLayout) findViewById(R.id.step3_DE_value10_layout);

        feedbackLL = (LinearLayout) findViewById(R.id.feedbackLL);
        feedbackLL_second_layout = (LinearLayout) findViewById(R.id.feedbackLL_second_layout);
        feedbackLL_third_layout = (LinearLayout) findViewById(R.id.feedbackLL_third_layout);
        feedbackLL_first_layout = (LinearLayout) findViewById(R.id.feedbackLL_first_layout);
        feedbackLL_fourth_layout = (LinearLayout) findViewById(R.id.feedbackLL_fourth_layout);
        feedbackLL_fifth_layout = (LinearLayout) findViewById(R.id.feedbackLL_fifth_layout);

        // imagesLL wraps the image area, and imagesContainer takes the generated image views. The
        // image block below uses both.
        imagesLL = (LinearLayout) findViewById(R.id.imageViewLL);
        imagesContainer = (LinearLayout) findViewById(R.id.container);

        farmerNameRow = (LinearLayout) findViewById(R.id.farmer_name_row);
        mobileNumberRow = (LinearLayout) findViewById(R.id.mobile_number_row);
        noOfFarmersRow = (LinearLayout) findViewById(R.id.farmers_row);
        noOfFemaleFarmersRow = (LinearLayout) findViewById(R.id.female_farmers_row);
        noOfRetailersRow = (LinearLayout) findViewById(R.id.retailers_row);
        noOfVillagesRow = (LinearLayout) findViewById(R.id.villages_row);
        noOfDealersRow = (LinearLayout) findViewById(R.id.dealers_row);

        //Make all views visibulity Gone
        viewsVisibulityGone();

        // Runs after viewsVisibulityGone, which dereferences the container fields assigned just
        // above. The sub-activity row is hidden when step1 fails stringValidation; otherwise it
        // gets filled.
        if (!stringValidation(historyCardsDto.getStep1())) {
            subActivityLL.setVisibility(View.GONE);
        } else {
            // The step1 text becomes the row label with " :" appended, so a step1 of Sub activity
            // reads "Sub activity :". The value is left as the layout has it when the sub-activity
            // name fails stringValidation.
            subActivityLabelTV.setText(historyCardsDto.getStep1() + " :");
            if (stringValidation(historyCardsDto.getSubActivityName())) {
                subActivityTV.setText(historyCardsDto.getSubActivityName());
            }
        }

        // Image block. A null image list throws at its first size() call into this block's catch,
        // so no images are added. The coordinates and the sections below still run.
        try {
            // Hides the area and its label when step5 is not a valid label or the list is empty.
            // Because of the short-circuit, the size is only checked when step5 is valid.
            if (!stringValidation(historyCardsDto.getStep5())
                    || historyCardsDto.getImages().size() <= 0) {
                imagesLL.setVisibility(View.GONE);
                imagesLabelTV.setVisibility(View.GONE);
            } else {
                // The step5 text labels the image area. It is set only when step5 is valid and at
                // least one path exists.
                imagesLabelTV.setText(historyCardsDto.getStep5());
            }
            System.out.println("_______historyCardsDto.getImages()___ : " + historyCardsDto.getImages());
            // The loop runs even when the area was just hidden, and still adds views to
            // imagesContainer. Paths that fail stringValidation are skipped without adding a view.
            for (int i = 0; i < historyCardsDto.getImages().size(); i++) {
                // A fresh ImageView from WidgetSubmissionHelper for each image. This local shadows
                // the imageView field for the rest of the loop.
                ImageView imageView = (ImageView) WidgetSubmissionHelper.gettingWidjetView(this, WidgetTypes.image, null);
                String imagePath = historyCardsDto.getImages().get(i);
                if (stringValidation(imagePath)) {
                    // When the card's status is not the submitted string (compared ignoring case),
                    // each path is decoded to a bitmap on the device. For submitted cards, the
                    // path is appended to the common_image_url resource and loaded with Picasso. A
                    // null status throws into this block's catch and ends the loop.
                    if (!historyCardsDto.getStatus().equalsIgnoreCase(getString(R.string.submitted))) {
                        imageView.setImageBitmap(CommonMethods.imagePathTOBitmapConverstion(imagePath));
                    } else {
                        String common_image_url = getResources().getString(R.string.common_image_url) + imagePath;
                        // The http test is on the joined string, so it passes whenever the base
                        // URL resource contains http. When it fails, the view is still added, just
                        // without an image.
                        if (common_image_url.contains("http"))
                            Picasso.with(this).load(common_image_url).into(imageView);
                    }
                    // Views are appended in list order. A list of four paths with one invalid
                    // entry yields three views.
                    imagesContainer.addView(imageView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One try covers the marker, the header fields, the icon and the whole switch. A latitude
        // or longitude that is null or not a number throws here and jumps to the final catch,
        // leaving the text fields and all sections unfilled. For example, a latitude of "12.5x"
        // fails Double.parseDouble, and nothing below runs.
        try {
            LatLng position = new LatLng(Double.parseDouble(historyCardsDto.getLatPosition()),
                    Double.parseDouble(historyCardsDto.getLongPosition()));
            // The marker is placed here only if onMapReady has already stored the map. A map that
            // becomes ready after this call gets the marker from onMapReady instead.
            if (map != null) {
                // The marker title is the location name. moveCamera centers on the position first,
                // then animateCamera zooms to level 10 around that center.
                map.addMarker(new MarkerOptions().position(position).title(historyCardsDto.getLocationName()));
                map.moveCamera(CameraUpdateFactory.newLatLng(position));
                map.animateCamera(CameraUpdateFactory.zoomTo(10.0f));
            }

            // Header fields are copied straight from the card. A null getter result shows as empty
            // text in a TextView.
            activityTypeTV.setText(historyCardsDto.getActivity());
            System.out.println("=======activityTypeTV.getText() " + activityTypeTV.getText().toString());
            villageTV.setText(historyCardsDto.getVillageName());
            cropTypeTV.setText(historyCardsDto.getCropName());
            productTV.setText(historyCardsDto.getProductName());
            // Day, date and month are separate card fields placed in separate views. Nothing here
            // formats or checks them.
            dayTV.setText(historyCardsDto.getDay());
            dateTV.setText(historyCardsDto.getDate());
            monthTV.setText(historyCardsDto.getMonth());
            System.out.println("==========historyCardsDto.getActivity_icon_url(csdcs) : "+historyCardsDto.getIcon_url());
            try {
                // The icon URL is the activity_common_image_url resource followed by the card's
                // icon path. The placeholder drawable shows until the image arrives. An exception
                // thrown while setting up the load is caught here, so the switch still runs.
                Glide.with(this).load(this).load(getResources().getString(R.string.activity_common_image_url)
                        + historyCardsDto.getIcon_url())
                        .centerCrop().placeholder(R.drawable.vector_no_wifi_icon)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Chooses how step3 labels map to rows. All four cases share the same purpose (step2)
            // and feedback (step4) handling. Matching is case-sensitive: any other value matches
            // no case and leaves every section hidden. A null key throws into the final catch.
            String activityKeyValue = historyCardsDto.getActivity_keyvalue();
            switch (activityKeyValue) {
                // Farm and home visit. Step3 index 0 is the farmer name row and 1 the mobile
                // number row. Indices 2 to 6 fill the five generic slots, so a full list has seven
                // labels.
                case "FARM_AND_HOME_VISIT":
                    try {
                        // A null or empty step3 keeps the details table hidden. Otherwise the
                        // indices are read in order. A list shorter than seven throws
                        // IndexOutOfBoundsException at the first missing index, and the catch at
                        // the end of this block takes it. Earlier rows stay as set and later ones
                        // stay hidden from viewsVisibulityGone; for example, three labels show
                        // rows 0 to 2 only.
                        if (historyCardsDto.getStep3() == null || historyCardsDto.getStep3().size() <= 0) {
                            detailsLL.setVisibility(View.GONE);
                        } else {
                            // For each row, a valid label turns on both the table and the row. The
                            // label text comes from the list and the value from the card's
                            // matching field. Every shown row sets the table visible, so one valid
                            // label is enough for it to appear.
                            if (stringValidation(historyCardsDto.getStep3().get(0))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                farmerNameRow.setVisibility(View.VISIBLE);
                                farmerName.setText(historyCardsDto.getStep3().get(0));
                                farmerNameTV.setText(historyCardsDto.getContactedPersonName());
                            } else {
                                try {
                                    // This repeats the hide done by viewsVisibulityGone, so the
                                    // row ends hidden whether or not that earlier call ran.
                                    farmerNameRow.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Index 1 gives the mobile number row its label. The value comes from
                            // the card's contacted-person phone, not from the list.
                            if (stringValidation(historyCardsDto.getStep3().get(1))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                mobileNumberRow.setVisibility(View.VISIBLE);
                                mobileNumber.setText(historyCardsDto.getStep3().get(1));
                                mobileNumberTV.setText(historyCardsDto.getContactedPersonPhone());
                            } else {
                                try {
                                    mobileNumberRow.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Index 2 goes into the FHV_value6 slot and index 3 into FHV_value7,
                            // then 4 to FGM_value8, 5 to MC_value9 and 6 to DE_value10. The same
                            // slots take other indices in the other cases.
                            if (stringValidation(historyCardsDto.getStep3().get(2))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_FHV_value6_layout.setVisibility(View.VISIBLE);
                                step3_FHV_value6_labelTV.setText(historyCardsDto.getStep3().get(2));
                                step3_FHV_value6_valueTV.setText(historyCardsDto.getStep3_FHV_value6());
                            } else {
                                try {
                                    step3_FHV_value6_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep3().get(3))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_FHV_value7_layout.setVisibility(View.VISIBLE);
                                step3_FHV_value7_labelTV.setText(historyCardsDto.getStep3().get(3));
                                step3_FHV_value7_valueTV.setText(historyCardsDto.getStep3_FHV_value7());
                            } else {
                                try {
                                    step3_FHV_value7_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep3().get(4))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_FGM_value8_layout.setVisibility(View.VISIBLE);
                                step3_FGM_value8_labelTV.setText(historyCardsDto.getStep3().get(4));
                                step3_FGM_value8_valueTV.setText(historyCardsDto.getStep3_FGM_value8());
                            } else {
                                try {
                                    step3_FGM_value8_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep3().get(5))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_MC_value9_layout.setVisibility(View.VISIBLE);
                                step3_MC_value9_labelTV.setText(historyCardsDto.getStep3().get(5));
                                step3_MC_value9_valueTV.setText(historyCardsDto.getStep3_MC_value9());
                            } else {
                                try {
                                    step3_MC_value9_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep3().get(6))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_DE_value10_layout.setVisibility(View.VISIBLE);
                                step3_DE_value10_labelTV.setText(historyCardsDto.getStep3().get(6));
                                step3_DE_value10_valueTV.setText(historyCardsDto.getStep3_DE_value10());
                            } else {
                                try {
                                    step3_DE_value10_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Purpose section. step2 holds up to five labels: index 0 labels the main
                        // purpose value, and indices 1 to 4 label purpose1 to purpose4, each in
                        // its own layout. purposeLL is turned on by any valid label. A null or
                        // empty list keeps the whole section hidden.
                        if (historyCardsDto.getStep2() == null || historyCardsDto.getStep2().size() <= 0) {
                            purposeLL.setVisibility(View.GONE);
                        } else {
                            if (stringValidation(historyCardsDto.getStep2().get(0))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purposeOfMeetingTV.setText(historyCardsDto.getPurpose());
                                purposeOfMeetingLabelTV.setText(historyCardsDto.getStep2().get(0));
                                step2_first_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_first_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The same pattern repeats for each index. A step2 with only two
                            // entries throws at get(2), keeps rows 0 and 1 as set, and leaves rows
                            // 2 to 4 hidden.
                            if (stringValidation(historyCardsDto.getStep2().get(1))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose1TV.setText(historyCardsDto.getPurpose1());
                                purpose1LabelTV.setText(historyCardsDto.getStep2().get(1));
                                step2_second_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_second_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep2().get(2))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose2LabelTV.setText(historyCardsDto.getStep2().get(2));
                                purpose2TV.setText(historyCardsDto.getPurpose2());
                                step2_third_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_third_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep2().get(3))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose3LabelTV.setText(historyCardsDto.getStep2().get(3));
                                purpose3TV.setText(historyCardsDto.getPurpose3());
                                step2_fourth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_fourth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep2().get(4))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose4LabelTV.setText(historyCardsDto.getStep2().get(4));
                                purpose4TV.setText(historyCardsDto.getPurpose4());
                                step2_fifth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_fifth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // The size is printed before the null test. A null step4 throws on this
                        // print and lands in the catch below, and the section stays hidden from
                        // viewsVisibulityGone.
                        System.out.println("_____________historyCardsDto.getStep4().size() : "
                                + historyCardsDto.getStep4().size());
                        // Feedback section, same pattern: step4 index 0 labels the main feedback
                        // value, and indices 1 to 4 label feedback1 to feedback4. With three
                        // entries that all pass stringValidation, rows 0 to 2 show and get(3)
                        // throws, leaving rows 3 and 4 hidden.
                        if (historyCardsDto.getStep4() == null || historyCardsDto.getStep4().size() <= 0) {
                            feedbackLL.setVisibility(View.GONE);
                        } else {
                            if (stringValidation(historyCardsDto.getStep4().get(0))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedbackTV.setText(historyCardsDto.getFeedback());
                                feedbackLabelTV.setText(historyCardsDto.getStep4().get(0));
                                feedbackLL_first_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_first_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep4().get(1))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback1LabelTV.setText(historyCardsDto.getStep4().get(1));
                                feedback1TV.setText(historyCardsDto.getFeedback1());
                                feedbackLL_second_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_second_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep4().get(2))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback2LabelTV.setText(historyCardsDto.getStep4().get(2));
                                feedback2TV.setText(historyCardsDto.getFeedback2());
                                feedbackLL_third_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_third_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep4().get(3))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback3LabelTV.setText(historyCardsDto.getStep4().get(3));
                                feedback3TV.setText(historyCardsDto.getFeedback3());
                                feedbackLL_fourth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_fourth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep4().get(4))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback4LabelTV.setText(historyCardsDto.getStep4().get(4));
                                feedback4TV.setText(historyCardsDto.getFeedback4());
                                feedbackLL_fifth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_fifth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Farmer group meeting. Step3 index 0 is the farmers count row, 1 female farmers
                // and 2 retailers. Indices 3 to 7 fill the five generic slots, so a full list has
                // eight labels. The FHV_value6 slot that takes index 2 for a farm and home visit
                // takes index 3 here.
                case "FARMER_GROUP_MEETING":
                    try {
                        // With five labels, indices 0 to 4 are set and get(5) throws into the
                        // catch below. The FGM_value8, MC_value9 and DE_value10 slots then stay
                        // hidden, while the purpose and feedback sections still run in their own
                        // try blocks.
                        if (historyCardsDto.getStep3() == null || historyCardsDto.getStep3().size() <= 0) {
                            detailsLL.setVisibility(View.GONE);
                        } else {
                            if (stringValidation(historyCardsDto.getStep3().get(0))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfFarmersRow.setVisibility(View.VISIBLE);
                                noOfFarmers.setText(historyCardsDto.getStep3().get(0));
                                // The label is the step3 text and the value comes from
                                // getNoOfFarmers, so the row shows whatever wording the card
                                // supplied next to the count.
                                noOfFarmersTV.setText(historyCardsDto.getNoOfFarmers());
                            } else {
                                try {
                                    farmerNameRow.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep3().get(1))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfFemaleFarmersRow.setVisibility(View.VISIBLE);
                                noOfFemaleFarmers.setText(historyCardsDto.getStep3().get(1));
                                noOfFemaleFarmersTV.setText(historyCardsDto.getNoOfFemaleFarmers());
                            } else {
                                try {
                                    noOfFemaleFarmersRow.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Retailers use index 2 in this case and in the mass campaign case,
                            // the only two cases that show that row.
                            if (stringValidation(historyCardsDto.getStep3().get(2))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfRetailersRow.setVisibility(View.VISIBLE);
                                noOfRetailers.setText(historyCardsDto.getStep3().get(2));
                                noOfRetailersTV.setText(historyCardsDto.getNoOfRetailers());
                            } else {
                                try {
                                    noOfRetailersRow.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep3().get(3))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_FHV_value6_layout.setVisibility(View.VISIBLE);
                                step3_FHV_value6_labelTV.setText(historyCardsDto.getStep3().get(3));
                                step3_FHV_value6_valueTV.setText(historyCardsDto.getStep3_FHV_value6());
                            } else {
                                try {
                                    step3_FHV_value6_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep3().get(4))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_FHV_value7_layout.setVisibility(View.VISIBLE);
                                step3_FHV_value7_labelTV.setText(historyCardsDto.getStep3().get(4));
                                step3_FHV_value7_valueTV.setText(historyCardsDto.getStep3_FHV_value7());
                            } else {
                                try {
                                    step3_FHV_value7_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep3().get(5))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_FGM_value8_layout.setVisibility(View.VISIBLE);
                                step3_FGM_value8_labelTV.setText(historyCardsDto.getStep3().get(5));
                                step3_FGM_value8_valueTV.setText(historyCardsDto.getStep3_FGM_value8());
                            } else {
                                try {
                                    step3_FGM_value8_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep3().get(6))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_MC_value9_layout.setVisibility(View.VISIBLE);
                                step3_MC_value9_labelTV.setText(historyCardsDto.getStep3().get(6));
                                step3_MC_value9_valueTV.setText(historyCardsDto.getStep3_MC_value9());
                            } else {
                                try {
                                    step3_MC_value9_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep3().get(7))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_DE_value10_layout.setVisibility(View.VISIBLE);
                                step3_DE_value10_labelTV.setText(historyCardsDto.getStep3().get(7));
                                step3_DE_value10_valueTV.setText(historyCardsDto.getStep3_DE_value10());
                            } else {
                                try {
                                    step3_DE_value10_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Purpose handling is identical to the farm and home visit case. Only the
                        // step3 section differs between activity types.
                        if (historyCardsDto.getStep2() == null || historyCardsDto.getStep2().size() <= 0) {
                            purposeLL.setVisibility(View.GONE);
                        } else {
                            if (stringValidation(historyCardsDto.getStep2().get(0))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purposeOfMeetingTV.setText(historyCardsDto.getPurpose());
                                purposeOfMeetingLabelTV.setText(historyCardsDto.getStep2().get(0));
                                step2_first_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_first_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep2().get(1))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose1TV.setText(historyCardsDto.getPurpose1());
                                purpose1LabelTV.setText(historyCardsDto.getStep2().get(1));
                                step2_second_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_second_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep2().get(2))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose2LabelTV.setText(historyCardsDto.getStep2().get(2));
                                purpose2TV.setText(historyCardsDto.getPurpose2());
                                step2_third_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_third_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep2().get(3))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose3LabelTV.setText(historyCardsDto.getStep2().get(3));
                                purpose3TV.setText(historyCardsDto.getPurpose3());
                                step2_fourth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_fourth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep2().get(4))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose4LabelTV.setText(historyCardsDto.getStep2().get(4));
                                purpose4TV.setText(historyCardsDto.getPurpose4());
                                step2_fifth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_fifth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Feedback handling as in the farm and home visit case, but without the
                        // size print. A null step4 is caught by the explicit test and simply keeps
                        // feedbackLL hidden.
                        if (historyCardsDto.getStep4() == null || historyCardsDto.getStep4().size() <= 0) {
                            feedbackLL.setVisibility(View.GONE);
                        } else {
                            if (stringValidation(historyCardsDto.getStep4().get(0))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedbackTV.setText(historyCardsDto.getFeedback());
                                feedbackLabelTV.setText(historyCardsDto.getStep4().get(0));
                                feedbackLL_first_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_first_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep4().get(1))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback1LabelTV.setText(historyCardsDto.getStep4().get(1));
                                feedback1TV.setText(historyCardsDto.getFeedback1());
                                feedbackLL_second_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_second_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep4().get(2))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback2LabelTV.setText(historyCardsDto.getStep4().get(2));
                                feedback2TV.setText(historyCardsDto.getFeedback2());
                                feedbackLL_third_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_third_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep4().get(3))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback3LabelTV.setText(historyCardsDto.getStep4().get(3));
                                feedback3TV.setText(historyCardsDto.getFeedback3());
                                feedbackLL_fourth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_fourth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep4().get(4))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback4LabelTV.setText(historyCardsDto.getStep4().get(4));
                                feedback4TV.setText(historyCardsDto.getFeedback4());
                                feedbackLL_fifth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_fifth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Mass campaign. Step3 index 0 is farmers, 1 female farmers, 2 retailers and 3
                // villages. Indices 4 to 8 fill the five generic slots, nine labels in all.
                case "MASS_CAMPAIGN":
                    try {

                        // The size is printed before the null test. A null step3 throws here, and
                        // the catch at the end of this block leaves detailsLL hidden from
                        // viewsVisibulityGone.
                        System.out.println("________historyCardsDto.getStep3().size() :  " +
                                historyCardsDto.getStep3().size());
                        if (historyCardsDto.getStep3() == null || historyCardsDto.getStep3().size() <= 0) {
                            detailsLL.setVisibility(View.GONE);
                        } else {
                            if (stringValidation(historyCardsDto.getStep3().get(0))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfFarmersRow.setVisibility(View.VISIBLE);
                                noOfFarmers.setText(historyCardsDto.getStep3().get(0));
                                noOfFarmersTV.setText(historyCardsDto.getNoOfFarmers());
                            } else {
                                try {
                                    noOfFarmersRow.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep3().get(1))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfFemaleFarmersRow.setVisibility(View.VISIBLE);
                                noOfFemaleFarmers.setText(historyCardsDto.getStep3().get(1));
                                noOfFemaleFarmersTV.setText(historyCardsDto.getNoOfFemaleFarmers());
                            } else {
                                try {
                                    noOfFemaleFarmersRow.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            if (stringValidation(historyCardsDto.getStep3().get(2))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfRetailersRow.setVisibility(View.VISIBLE);
                                noOfRetailers.setText(historyCardsDto.getStep3().get(2));
                                noOfRetailersTV.setText(historyCardsDto.getNoOfRetailers());
                            } else {
                                try {
                                    noOfRetailersRow.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The villages row is read only in this case. No other case uses
                            // getNoOfVillages.
                            if (stringValidation(historyCardsDto.getStep3().get(3))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfVillagesRow.setVisibility(View.VISIBLE);
                                noOfVillages.setText(historyCardsDto.getStep3().get(3));
                                noOfVillagesTV.setText(historyCardsDto.getNoOfVillages());
                            } else {
                                try {
                                    noOfVillagesRow.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Index 4 fills the FHV_value6 slot here, one index later than in the
                            // farmer group meeting case, because the villages row takes index 3.
                            if (stringValidation(historyCardsDto.getStep3().get(4))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_FHV_value6_layout.setVisibility(View.VISIBLE);
                                step3_FHV_value6_labelTV.setText(historyCardsDto.getStep3().get(4));
                                step3_FHV_value6_valueTV.setText(historyCardsDto.getStep3_FHV_value6());
                            } else {
                                try {
                                    step3_FHV_value6_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Indices 5 to 8 have their own try. A list of five labels throws at
                            // get(5) inside it: rows 0 to 4 stay shown, the remaining slots stay
                            // hidden, and the outer catch is not reached.
                            try {
                                if (stringValidation(historyCardsDto.getStep3().get(5))) {
                                    detailsLL.setVisibility(View.VISIBLE);
                                    step3_FHV_value7_layout.setVisibility(View.VISIBLE);
                                    step3_FHV_value7_labelTV.setText(historyCardsDto.getStep3().get(5));
                                    step3_FHV_value7_valueTV.setText(historyCardsDto.getStep3_FHV_value7());
                                } else {
                                    try {
                                        step3_FHV_value7_layout.setVisibility(View.GONE);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (stringValidation(historyCardsDto.getStep3().get(6))) {
                                    detailsLL.setVisibility(View.VISIBLE);
                                    step3_FGM_value8_layout.setVisibility(View.VISIBLE);
                                    step3_FGM_value8_labelTV.setText(historyCardsDto.getStep3().get(6));
                                    step3_FGM_value8_valueTV.setText(historyCardsDto.getStep3_FGM_value8());
                                } else {
                                    try {
                                        step3_FGM_value8_layout.setVisibility(View.GONE);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (stringValidation(historyCardsDto.getStep3().get(7))) {
                                    detailsLL.setVisibility(View.VISIBLE);
                                    step3_MC_value9_layout.setVisibility(View.VISIBLE);
                                    step3_MC_value9_labelTV.setText(historyCardsDto.getStep3().get(7));
                                    step3_MC_value9_valueTV.setText(historyCardsDto.getStep3_MC_value9());
                                } else {
                                    try {
                                        step3_MC_value9_layout.setVisibility(View.GONE);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (stringValidation(historyCardsDto.getStep3().get(8))) {
                                    detailsLL.setVisibility(View.VISIBLE);
                                    step3_DE_value10_layout.setVisibility(View.VISIBLE);
                                    step3_DE_value10_labelTV.setText(historyCardsDto.getStep3().get(8));
                                    step3_DE_value10_valueTV.setText(historyCardsDto.getStep3_DE_value10());
                                } else {
                                    try {
                                        step3_DE_value10_layout.setVisibility(View.GONE);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Same purpose handling as the other cases: index 0 labels the main
                        // purpose value and indices 1 to 4 label purpose1 to purpose4.
                        if (historyCardsDto.getStep2() == null || historyCardsDto.getStep2().size() <= 0) {
                            purposeLL.setVisibility(View.GONE);
                        } else {
                            if (stringValidation(historyCardsDto.getStep2().get(0))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purposeOfMeetingTV.setText(historyCardsDto.getPurpose());
                                purposeOfMeetingLabelTV.setText(historyCardsDto.getStep2().get(0));
                                step2_first_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_first_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep2().get(1))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose1TV.setText(historyCardsDto.getPurpose1());
                                purpose1LabelTV.setText(historyCardsDto.getStep2().get(1));
                                step2_second_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_second_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep2().get(2))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose2LabelTV.setText(historyCardsDto.getStep2().get(2));
                                purpose2TV.setText(historyCardsDto.getPurpose2());
                                step2_third_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_third_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep2().get(3))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose3LabelTV.setText(historyCardsDto.getStep2().get(3));
                                purpose3TV.setText(historyCardsDto.getPurpose3());
                                step2_fourth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_fourth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep2().get(4))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose4LabelTV.setText(historyCardsDto.getStep2().get(4));
                                purpose4TV.setText(historyCardsDto.getPurpose4());
                                step2_fifth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_fifth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Same feedback handling as the other cases. A null or empty step4 keeps
                        // feedbackLL hidden, and a short list stops at its first missing index.
                        if (historyCardsDto.getStep4() == null || historyCardsDto.getStep4().size() <= 0) {
                            feedbackLL.setVisibility(View.GONE);
                        } else {
                            if (stringValidation(historyCardsDto.getStep4().get(0))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedbackTV.setText(historyCardsDto.getFeedback());
                                feedbackLabelTV.setText(historyCardsDto.getStep4().get(0));
                                feedbackLL_first_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_first_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep4().get(1))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback1LabelTV.setText(historyCardsDto.getStep4().get(1));
                                feedback1TV.setText(historyCardsDto.getFeedback1());
                                feedbackLL_second_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_second_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep4().get(2))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback2LabelTV.setText(historyCardsDto.getStep4().get(2));
                                feedback2TV.setText(historyCardsDto.getFeedback2());
                                feedbackLL_third_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_third_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep4().get(3))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback3LabelTV.setText(historyCardsDto.getStep4().get(3));
                                feedback3TV.setText(historyCardsDto.getFeedback3());
                                feedbackLL_fourth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_fourth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep4().get(4))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback4LabelTV.setText(historyCardsDto.getStep4().get(4));
                                feedback4TV.setText(historyCardsDto.getFeedback4());
                                feedbackLL_fifth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_fifth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // Demonstrations use the longest list, ten labels. Index 0 is farmer name, 1
                // mobile, 2 farmers, 3 female farmers and 4 dealers; indices 5 to 9 fill the five
                // generic slots. Here the else branches hide rows without their own try blocks,
                // and any throw still lands in the catch at the end of this section.
                case "DEMONSTRATIONS":
                    try {
                        // If a demonstration's step3 has only five labels, the dealers row at
                        // index 4 is the last one set. get(5) then throws, so none of the generic
                        // slots appear.
                        if (historyCardsDto.getStep3() == null || historyCardsDto.getStep3().size() <= 0) {
                            detailsLL.setVisibility(View.GONE);
                        } else {
                            if (stringValidation(historyCardsDto.getStep3().get(0))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                farmerNameRow.setVisibility(View.VISIBLE);
                                farmerName.setText(historyCardsDto.getStep3().get(0));
                                farmerNameTV.setText(historyCardsDto.getContactedPersonName());
                            } else {
                                farmerNameRow.setVisibility(View.GONE);
                            }
                            if (stringValidation(historyCardsDto.getStep3().get(1))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                mobileNumberRow.setVisibility(View.VISIBLE);
                                mobileNumber.setText(historyCardsDto.getStep3().get(1));
                                mobileNumberTV.setText(historyCardsDto.getContactedPersonPhone());
                            } else {
                                mobileNumberRow.setVisibility(View.GONE);
                            }
                            if (stringValidation(historyCardsDto.getStep3().get(2))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfFarmersRow.setVisibility(View.VISIBLE);
                                noOfFarmers.setText(historyCardsDto.getStep3().get(2));
                                noOfFarmersTV.setText(historyCardsDto.getNoOfFarmers());
                            } else {
                                noOfFarmersRow.setVisibility(View.GONE);
                            }
                            if (stringValidation(historyCardsDto.getStep3().get(3))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfFemaleFarmersRow.setVisibility(View.VISIBLE);
                                noOfFemaleFarmers.setText(historyCardsDto.getStep3().get(3));
                                noOfFemaleFarmersTV.setText(historyCardsDto.getNoOfFemaleFarmers());
                            } else {
                                noOfFemaleFarmersRow.setVisibility(View.GONE);
                            }
                            // The dealers row appears only in this case, with its value from
                            // getNoOfDealers.
                            if (stringValidation(historyCardsDto.getStep3().get(4))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfDealersRow.setVisibility(View.VISIBLE);
                                noOfDealers.setText(historyCardsDto.getStep3().get(4));
                                noOfDealersTV.setText(historyCardsDto.getNoOfDealers());
                            } else {
                                noOfDealersRow.setVisibility(View.GONE);
                            }
                            // The FHV_value6 slot takes index 5 here, compared with 2, 3 and 4 in
                            // the other three cases.
                            if (stringValidation(historyCardsDto.getStep3().get(5))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_FHV_value6_layout.setVisibility(View.VISIBLE);
                                step3_FHV_value6_labelTV.setText(historyCardsDto.getStep3().get(5));
                                step3_FHV_value6_valueTV.setText(historyCardsDto.getStep3_FHV_value6());
                            } else {
                                step3_FHV_value6_layout.setVisibility(View.GONE);
                            }
                            if (stringValidation(historyCardsDto.getStep3().get(6))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_FHV_value7_layout.setVisibility(View.VISIBLE);
                                step3_FHV_value7_labelTV.setText(historyCardsDto.getStep3().get(6));
                                step3_FHV_value7_valueTV.setText(historyCardsDto.getStep3_FHV_value7());
                            } else {
                                step3_FHV_value7_layout.setVisibility(View.GONE);
                            }
                            if (stringValidation(historyCardsDto.getStep3().get(7))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_FGM_value8_layout.setVisibility(View.VISIBLE);
                                step3_FGM_value8_labelTV.setText(historyCardsDto.getStep3().get(7));
                                step3_FGM_value8_valueTV.setText(historyCardsDto.getStep3_FGM_value8());
                            } else {
                                step3_FGM_value8_layout.setVisibility(View.GONE);
                            }
                            if (stringValidation(historyCardsDto.getStep3().get(8))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_MC_value9_layout.setVisibility(View.VISIBLE);
                                step3_MC_value9_labelTV.setText(historyCardsDto.getStep3().get(8));
                                step3_MC_value9_valueTV.setText(historyCardsDto.getStep3_MC_value9());
                            } else {
                                step3_MC_value9_layout.setVisibility(View.GONE);
                            }
                            if (stringValidation(historyCardsDto.getStep3().get(9))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_DE_value10_layout.setVisibility(View.VISIBLE);
                                step3_DE_value10_labelTV.setText(historyCardsDto.getStep3().get(9));
                                step3_DE_value10_valueTV.setText(historyCardsDto.getStep3_DE_value10());
                            } else {
                                step3_DE_value10_layout.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Purpose handling identical to the other cases. Each valid label sets
                        // purposeLL visible along with its own layout.
                        if (historyCardsDto.getStep2() == null || historyCardsDto.getStep2().size() <= 0) {
                            purposeLL.setVisibility(View.GONE);
                        } else {
                            if (stringValidation(historyCardsDto.getStep2().get(0))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purposeOfMeetingTV.setText(historyCardsDto.getPurpose());
                                purposeOfMeetingLabelTV.setText(historyCardsDto.getStep2().get(0));
                                step2_first_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_first_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep2().get(1))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose1TV.setText(historyCardsDto.getPurpose1());
                                purpose1LabelTV.setText(historyCardsDto.getStep2().get(1));
                                step2_second_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_second_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep2().get(2))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose2LabelTV.setText(historyCardsDto.getStep2().get(2));
                                purpose2TV.setText(historyCardsDto.getPurpose2());
                                step2_third_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_third_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep2().get(3))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose3LabelTV.setText(historyCardsDto.getStep2().get(3));
                                purpose3TV.setText(historyCardsDto.getPurpose3());
                                step2_fourth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_fourth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep2().get(4))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose4LabelTV.setText(historyCardsDto.getStep2().get(4));
                                purpose4TV.setText(historyCardsDto.getPurpose4());
                                step2_fifth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_fifth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Feedback handling identical to the other cases. Each valid label sets
                        // feedbackLL visible along with its own layout.
                        if (historyCardsDto.getStep4() == null || historyCardsDto.getStep4().size() <= 0) {
                            feedbackLL.setVisibility(View.GONE);
                        } else {
                            if (stringValidation(historyCardsDto.getStep4().get(0))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedbackTV.setText(historyCardsDto.getFeedback());
                                feedbackLabelTV.setText(historyCardsDto.getStep4().get(0));
                                feedbackLL_first_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_first_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep4().get(1))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback1LabelTV.setText(historyCardsDto.getStep4().get(1));
                                feedback1TV.setText(historyCardsDto.getFeedback1());
                                feedbackLL_second_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_second_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep4().get(2))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback2LabelTV.setText(historyCardsDto.getStep4().get(2));
                                feedback2TV.setText(historyCardsDto.getFeedback2());
                                feedbackLL_third_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_third_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep4().get(3))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback3LabelTV.setText(historyCardsDto.getStep4().get(3));
                                feedback3TV.setText(historyCardsDto.getFeedback3());
                                feedbackLL_fourth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_fourth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stringValidation(historyCardsDto.getStep4().get(4))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback4LabelTV.setText(historyCardsDto.getStep4().get(4));
                                feedback4TV.setText(historyCardsDto.getFeedback4());
                                feedbackLL_fifth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_fifth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            // Catches failures from the coordinates, header fields, icon setup or switch key.
            // Whatever was set before the throw stays on screen, and everything after it keeps the
            // state left by viewsVisibulityGone.
            e.printStackTrace();
        }
    }

    /**
     * Hides every row, slot and the three sections, so each activity case only has to turn on what
     * it uses. It dereferences fields assigned in populateViews and must run after those lookups;
     * called earlier, it would throw a NullPointerException. The image area, the sub-activity row
     * and the header text views are not changed here.
     */
    private void viewsVisibulityGone() {
        farmerNameRow.setVisibility(View.GONE);
        mobileNumberRow.setVisibility(View.GONE);
        noOfFarmersRow.setVisibility(View.GONE);
        noOfFemaleFarmersRow.setVisibility(View.GONE);
        noOfRetailersRow.setVisibility(View.GONE);
        noOfVillagesRow.setVisibility(View.GONE);
        noOfDealersRow.setVisibility(View.GONE);
        step3_FHV_value6_layout.setVisibility(View.GONE);
        step3_FHV_value7_layout.setVisibility(View.GONE);
        step3_FGM_value8_layout.setVisibility(View.GONE);
        step3_MC_value9_layout.setVisibility(View.GONE);
        step3_DE_value10_layout.setVisibility(View.GONE);
        feedbackLL_first_layout.setVisibility(View.GONE);
        feedbackLL_second_layout.setVisibility(View.GONE);
        feedbackLL_third_layout.setVisibility(View.GONE);
        feedbackLL_fourth_layout.setVisibility(View.GONE);
        feedbackLL_fifth_layout.setVisibility(View.GONE);
        step2_first_layout.setVisibility(View.GONE);
        step2_second_layout.setVisibility(View.GONE);
        step2_third_layout.setVisibility(View.GONE);
        step2_fourth_layout.setVisibility(View.GONE);
        step2_fifth_layout.setVisibility(View.GONE);
        // The three section containers are hidden last. Each case sets one visible again only when
        // at least one of its rows has a valid label.
        detailsLL.setVisibility(View.GONE);
        purposeLL.setVisibility(View.GONE);
        feedbackLL.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        // super.onResume() is inside the try, so an exception from it is printed rather than
        // propagated. The map fragment follows the activity lifecycle through the fragment manager.
        try {
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // The map fragment is destroyed with the activity through the fragment manager.
        // Exceptions are printed and swallowed.
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLowMemory() {
        // Forwards the low-memory signal to the map fragment after the activity's own handling.
        // The null check covers the case where onCreate threw before the fragment was assigned.
        try {
            super.onLowMemory();
            if (mapFragment != null)
                mapFragment.onLowMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores which view was clicked: every click delivered to this listener goes back.
        try {
            onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stores the map first, so a later populateViews call can draw the marker itself.
        map = googleMap;
        // Initializes the Maps API classes that CameraUpdateFactory and the marker options below
        // use.
        MapsInitializer.initialize(this);
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Skipped when populateViews has not chosen a card yet. A bad coordinate is caught in the
        // inner try, so the map type stays set and the location layer is still enabled below. Zoom
        // level 10 is the same as in populateViews.
        if (historyCardsDto != null) {
            try {
                LatLng position = new LatLng(Double.parseDouble(historyCardsDto.getLatPosition()),
                        Double.parseDouble(historyCardsDto.getLongPosition()));
                map.addMarker(new MarkerOptions().position(position).title(historyCardsDto.getLocationName()));
                map.moveCamera(CameraUpdateFactory.newLatLng(position));
                map.animateCamera(CameraUpdateFactory.zoomTo(10.0f));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The method returns only when both location permissions are denied; either one granted is
        // enough to enable the my-location layer. setMyLocationEnabled without a grant would throw
        // a SecurityException.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        map.setMyLocationEnabled(true);
    }

    @Override
    public void jsonObjectResponse(JSONObject jsonObjectResponse, Dialog progressDialog) {
        try {
            System.out.println("______Response FFTimelineCampaignDetailsActivity_______ : " + jsonObjectResponse);
            ArrayList<ServiceDetailsDTO> simpleList = HistoryJsonParser.historyJsonParser(jsonObjectResponse, this, "HistoryResponse_asd.txt", "offLineData_asd.dat");
            // A null or empty list skips the image sync request. The views are still populated
            // after it.
            if (simpleList!= null && simpleList.size()>0){
                new ImagesSyncServiceRequestUtil().imageServiceRequest(simpleList,this);
            }
            // populateViews is called only inside this branch, so it runs only when a dialog was
            // passed. An exception from the parser or the sync request jumps past it to the catch,
            // leaving the dialog shown and the views unfilled.
            if (progressDialog != null) {
                progressDialog.dismiss();
                populateViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResponse(VolleyError volleyError, Dialog progressDialog) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        System.out.println("______error_______ : " + volleyError);
        CommonMethods.displayErrorToast(volleyError, this);
    }
}
