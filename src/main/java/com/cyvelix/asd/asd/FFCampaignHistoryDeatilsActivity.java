/*
 * Shows the details of one completed field activity card: a header, photos, labelled answers for
 * each step, a map marker, and three buttons that send a manager review. onCreate reads the user
 * id, the plan card id and a serialized HistoryCardsDto from the intent extras. It then starts a
 * POST for the card's history when the network is available, wires the review buttons, attaches a
 * map fragment and calls populateViews. populateViews first hides the purpose, details and
 * feedback rows, then re-shows rows chosen by the activity key and by the step label lists held in
 * historyCardsDto. Both network calls report to jsonObjectResponse and errorResponse, which tell a
 * review reply from a history reply by whether it has a feedback_coins key.
 */
package com.cyvelix.asd.asd;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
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
 * Acts as its own Volley result handler (JsonResponse), its own map callback (OnMapReadyCallback)
 * and a click listener whose only action is going back. historyCardsDto is assigned here but
 * declared in the base class. It is the single source for the header text, the step rows, the
 * photos and the map coordinates.
 */
public class FFCampaignHistoryDeatilsActivity extends BaseActivity implements JsonResponse, View.OnClickListener, OnMapReadyCallback {

    /**
     * Target view for the activity icon that Glide loads in populateViews; it is looked up there
     * rather than in onCreate.
     */
    private ImageView imageView;
    /**
     * Section containers. detailsLL, purposeLL and feedbackLL start hidden through
     * viewsVisibulityGone and become visible again as soon as any row inside them passes
     * validation. subActivityLL is hidden only when the step1 label fails validation.
     */
    private LinearLayout subActivityLL, detailsLL, purposeLL, feedbackLL;
    /**
     * Rows for the purpose section, bound in order to entries 0 to 4 of getStep2(), with values
     * taken from getPurpose() and getPurpose1() to getPurpose4().
     */
    private LinearLayout step2_first_layout, step2_second_layout, step2_third_layout, step2_fourth_layout, step2_fifth_layout;
    /**
     * Five extra detail rows shared by all four activity types. Each type reads them from a
     * different offset in getStep3(): entries 2 to 6 for farm and home visits, 3 to 7 for group
     * meetings, 4 to 8 for mass campaigns and 5 to 9 for demonstrations.
     */
    private LinearLayout step3_FHV_value6_layout, step3_FHV_value7_layout, step3_FGM_value8_layout, step3_MC_value9_layout, step3_DE_value10_layout;
    /**
     * Feedback rows bound in order to entries 0 to 4 of getStep4(), with values taken from
     * getFeedback() and getFeedback1() to getFeedback4().
     */
    private LinearLayout feedbackLL_first_layout, feedbackLL_second_layout, feedbackLL_third_layout, feedbackLL_fourth_layout, feedbackLL_fifth_layout;
    /**
     * imagesLL wraps the photo section, and imagesContainer receives one ImageView per usable
     * image path in populateViews.
     */
    private LinearLayout imagesLL, imagesContainer, no_of_farmers_row, no_of_female_farmers_row, no_of_retailers_row, no_of_villages_row, no_of_dealers_row, farmer_name_row, mobile_number_row;
    private LinearLayout step8_FGM_row, step9_MC_row, step10_DEMO_row;
    private ImageButton backArrowIB;
    /**
     * The three review buttons. Each one calls reviewAPI with its own string resource as the
     * review type.
     */
    ImageView like_fab, like_dislike_fab, dislike_fab;

    // Google Map
    private GoogleMap map;
    /**
     * Fragment that hosts the Google map. It is found under or added into the R.id.map container
     * in onCreate, and it calls back into onMapReady.
     */
    SupportMapFragment mapFragment;
    /**
     * The lifecycle overrides below forward calls to this view only when it is non-null.
     */
    private MapView mapView;
    /**
     * Root layout used as the anchor for every snackbar message this screen shows, whether
     * offline, server refusal or review success.
     */
    FrameLayout main_layout_FL;
    RelativeLayout relative_include;

    /**
     * Rows of the details table. Which of them a given activity type may re-show is decided by the
     * switch in populateViews.
     */
    private LinearLayout farmerNameRow,mobileNumberRow, noOfFarmersRow, noOfFemaleFarmersRow,
            noOfVillagesRow,noOfRetailersRow,noOfDealersRow;


    /**
     * Identifiers read from the intent extras in onCreate. hittingWebService and reviewAPI send
     * both of them, so they must be set before any review button can be pressed.
     */
    String userid, plan_card_id;

    /**
     * Sets up the screen in a fixed order: the layout, then the extras, then the network fetch,
     * then the buttons, then the DTO fallback, then the map, and populateViews last. populateViews
     * depends on historyCardsDto having been resolved by the steps before it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same screen-name string is also used as the key under which onSaveInstanceState
        // stores and this method restores the DTO.
        initialzeAnalytics(getString(R.string.campaign_history_details_screen));

        // All later findViewById calls, including those in populateViews, depend on this layout
        // being set first.
        setContentView(R.layout.fragment_completed_cards_details);

        // The extras are read without a null check, so the launching intent must carry extras with
        // the user_id and plancard_id keys.
        Bundle bundle = this.getIntent().getExtras();
        userid = bundle.getString("user_id");
        plan_card_id = bundle.getString("plancard_id");

        System.out.println("_________userId in records history detials page_____ : " + userid);
        System.out.println("_________plancard_id in records history detials page_____ : " + plan_card_id);

        // The history request is sent only when the network is available. When offline, nothing is
        // sent and no message is shown here, and the screen is still filled from the DTO passed in
        // the extras.
        if (CommonMethods.isNetworkAvailable(this)) {
            hittingWebService(userid, plan_card_id);
        }

        // The card passed by the caller under "details" is the main source of everything
        // populateViews displays.
        if (bundle.getSerializable("details") != null) {
            historyCardsDto = (HistoryCardsDto) bundle.getSerializable("details");
        }

        like_fab = findViewById(R.id.like_fab);
        like_dislike_fab = findViewById(R.id.like_dislike_fab);
        dislike_fab = findViewById(R.id.dislike_fab);

        relative_include = findViewById(R.id.relative_include);

        // All three buttons share reviewAPI and differ only in the type string. For example, a tap
        // on the like button sends the R.string.Star text as the review type.
        like_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = getResources().getString(R.string.Star);
                reviewAPI(type);
            }
        });
        like_dislike_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = getResources().getString(R.string.Thumbsup);
                reviewAPI(type);
            }
        });
        dislike_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = getResources().getString(R.string.Thumbsdown);
                reviewAPI(type);
            }
        });

        // Looked up before any network call can finish, because both offline messages and response
        // messages use it as their snackbar anchor.
        main_layout_FL = findViewById(R.id.main_layout_FL);

        // When the extras lack "details", the DTO is restored from the bundle that
        // onSaveInstanceState wrote under the screen-name key. This path expects a saved bundle,
        // as happens when the activity is recreated.
        if (historyCardsDto == null) {
            historyCardsDto = (HistoryCardsDto) savedInstanceState.getSerializable(getString(R.string.campaign_history_details_screen));
        }

        // Map setup failures are printed and swallowed, so the details are still filled in even if
        // the map cannot be attached.
        try {
            // Map
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            // With no existing fragment, a new one is placed into the R.id.map container. The
            // commit is asynchronous, but getMapAsync can still be called on the new instance
            // right away.
            if (mapFragment == null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                mapFragment = SupportMapFragment.newInstance();
                transaction.replace(R.id.map, mapFragment).commit();
            }

            // Map readiness is asynchronous. onMapReady runs later with the GoogleMap, after
            // populateViews has already returned.
            mapFragment.getMapAsync(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs once, using the intent or restored DTO. The network reply handled in
        // jsonObjectResponse does not call populateViews again.
        populateViews(savedInstanceState);
    }
    /**
     * Serializes the current DTO so that the fallback in onCreate can rebuild the screen after the
     * activity is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(getString(R.string.campaign_history_details_screen), historyCardsDto);
    }


    /**
     * Looks up every label and value view, hides the optional rows, then shows each row whose
     * label from the DTO's step lists passes CommonMethods.stringValidation. Each shown row gets
     * its label from the list and its value from the matching DTO getter. Every section sits in
     * its own try block, so a failure in one section leaves the other sections as already set.
     */
    private void populateViews(Bundle savedInstanceState) {
        TextView activity = findViewById(R.id.activity_type);
        TextView village = findViewById(R.id.village);
        TextView crop = findViewById(R.id.crop_type);
        TextView date = findViewById(R.id.date);
        TextView day = findViewById(R.id.day);
        TextView month_abbriviation = findViewById(R.id.month);
        TextView product = findViewById(R.id.product);
        TextView purposeofmeeting = findViewById(R.id.purpose_of_meetingTV);
        TextView feedback = findViewById(R.id.feedbackTV);
        TextView imagesTV = findViewById(R.id.images);

        // Label views for the fixed detail rows. Their text comes from getStep3() entries, while
        // the matching ...TV views below hold the values.
        TextView farmer_name = findViewById(R.id.farmer_name);
        TextView mobile_number = findViewById(R.id.mobile_number);
        TextView no_of_farmers = findViewById(R.id.no_of_framers);
        TextView no_of_female_farmers = findViewById(R.id.no_of_female_farmers);
        TextView no_of_retailers = findViewById(R.id.no_of_retailers);
        TextView no_of_villages = findViewById(R.id.no_of_villages);
        TextView no_of_dealers = findViewById(R.id.no_of_dealers);

        // Each label/value pair below is filled inside the activity-specific switch. Labels come
        // from the step lists, and values come from DTO getters.
        TextView subActivityLabel = (TextView) findViewById(R.id.subActivity);
        TextView purposeofmeeting_step = (TextView) findViewById(R.id.purpose_of_meeting);
        TextView purpose1 = (TextView) findViewById(R.id.purpose1_label_TV);
        TextView purpose1_value = (TextView) findViewById(R.id.purpose1_value_TV);
        TextView purpose2 = (TextView) findViewById(R.id.purpose2_label_TV);
        TextView purpose2_value = (TextView) findViewById(R.id.purpose2_value_TV);
        TextView purpose3 = (TextView) findViewById(R.id.purpose3_label_TV);
        TextView purpose3_value = (TextView) findViewById(R.id.purpose3_value_TV);
        TextView purpose4 = (TextView) findViewById(R.id.purpose4_label_TV);
        TextView purpose4_value = (TextView) findViewById(R.id.purpose4_value_TV);
        TextView feedback_step = (TextView) findViewById(R.id.feedback);
        TextView feedback1 = (TextView) findViewById(R.id.feedback1);
        TextView feedback1_value = (TextView) findViewById(R.id.feedbackTV1);
        TextView feedback2 = (TextView) findViewById(R.id.feedback2);
        TextView feedback2_value = (TextView) findViewById(R.id.feedbackTV2);
        TextView feedback3 = (TextView) findViewById(R.id.feedback3);
        TextView feedback3_value = (TextView) findViewById(R.id.feedbackTV3);
        TextView feedback4 = (TextView) findViewById(R.id.feedback4);
        TextView feedback4_value = (TextView) findViewById(R.id.feedbackTV4);
        TextView subActivityValue = (TextView) findViewById(R.id.subActivityTV);
        TextView farmer_nameTV = (TextView) findViewById(R.id.farmer_nameTV);
        TextView mobile_numberTV = (TextView) findViewById(R.id.mobile_numberTV);
        TextView no_of_farmersTV = (TextView) findViewById(R.id.no_of_framersTV);
        TextView no_of_female_farmersTV = (TextView) findViewById(R.id.no_of_female_farmersTV);
        TextView no_of_retailersTV = (TextView) findViewById(R.id.no_of_retailersTV);
        TextView no_of_villagesTV = (TextView) findViewById(R.id.no_of_villagesTV);
        TextView no_of_dealersTV = (TextView) findViewById(R.id.no_of_dealersTV);

        //step3
        TextView step3_FHV_value6_label_TV = (TextView) findViewById(R.id.step3_FHV_value6_label_TV);
        TextView step3_FHV_value6_value_TV = (TextView) findViewById(R.id.step3_FHV_value6_value_TV);
        TextView step3_FHV_value7_label_TV = (TextView) findViewById(R.id.step3_FHV_value7_label_TV);
        TextView step3_FHV_value7_value_TV = (TextView) findViewById(R.id.step3_FHV_value7_value_TV);
        TextView step3_FGM_value8_label_TV = (TextView) findViewById(R.id.step3_FGM_value8_label_TV);
        TextView step3_FGM_value8_value_TV = (TextView) findViewById(R.id.step3_FGM_value8_value_TV);
        TextView step3_MC_value9_label_TV = (TextView) findViewById(R.id.step3_MC_value9_label_TV);
        TextView step3_MC_value9_value_TV = (TextView) findViewById(R.id.step3_MC_value9_value_TV);
        TextView step3_DE_value10_label_TV = (TextView) findViewById(R.id.step3_DE_value10_label_TV);
        TextView step3_DE_value10_value_TV = (TextView) findViewById(R.id.step3_DE_value10_value_TV);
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
        imagesLL = (LinearLayout) findViewById(R.id.imageViewLL);
        imagesContainer = (LinearLayout) findViewById(R.id.container);
        farmerNameRow = (LinearLayout) findViewById(R.id.farmer_name_row);
        mobileNumberRow = (LinearLayout) findViewById(R.id.mobile_number_row);
        noOfFarmersRow = (LinearLayout) findViewById(R.id.farmers_row);
        noOfFemaleFarmersRow = (LinearLayout) findViewById(R.id.female_farmers_row);
        noOfRetailersRow = (LinearLayout) findViewById(R.id.retailers_row);
        noOfVillagesRow = (LinearLayout) findViewById(R.id.villages_row);
        noOfDealersRow = (LinearLayout) findViewById(R.id.dealers_row);


        // Resets the rows before the switch, so only rows explicitly re-shown by the matching case
        // become visible. An activity key that matches no case therefore leaves the purpose,
        // details and feedback sections all hidden.
        viewsVisibulityGone();

        // The sub-activity row is handled outside the switch for every type. Its label gets a " :"
        // suffix, so a step1 label of "Stage" is shown as "Stage :". If getSubActivityName() fails
        // validation, the value keeps its layout text.
        if (CommonMethods.stringValidation(historyCardsDto.getStep1())) {
               subActivityLabel.setText(historyCardsDto.getStep1() + " :");
            if (CommonMethods.stringValidation(historyCardsDto.getSubActivityName())) {
                subActivityValue.setText(historyCardsDto.getSubActivityName());
            }
        } else {
            subActivityLL.setVisibility(View.GONE);
        }
        try {
            if (CommonMethods.stringValidation(historyCardsDto.getStep5()) && historyCardsDto.getImages().size() > 0) {
                imagesTV.setText(historyCardsDto.getStep5());
            } else {
                imagesLL.setVisibility(View.GONE);
                imagesTV.setVisibility(View.GONE);
            }
            System.out.println("_______historyCardsDto.getImages()___ : " + historyCardsDto.getImages());
            // Creates one image view per path in list order and appends it to imagesContainer.
            // Paths that fail validation produce a view that is never added, so three paths with
            // one blank entry yield two thumbnails.
            for (int i = 0; i < historyCardsDto.getImages().size(); i++) {
                ImageView itemView = (ImageView) WidgetSubmissionHelper.gettingWidjetView(this, WidgetTypes.image, null);

                String path = historyCardsDto.getImages().get(i);
                if (CommonMethods.stringValidation(path)) {
                    // A card with status equal to the submitted string, compared without regard to
                    // case, has server-side images. Its path is appended to the common image base
                    // URL and loaded with Picasso, but only when the combined string contains
                    // "http".
                    if (historyCardsDto.getStatus().equalsIgnoreCase(getString(R.string.submitted))) {
                        String finalImageUrl = getResources().getString(R.string.common_image_url) + path;
                        if (finalImageUrl.contains("http")) {
                            Picasso.with(FFCampaignHistoryDeatilsActivity.this).load(finalImageUrl).into(itemView);
                        }
                    } else {
                        // Any other status means the path is a local file path. CommonMethods
                        // converts it to a bitmap directly, with no network load.
                        itemView.setImageBitmap(CommonMethods.imagePathTOBitmapConverstion(path));
                    }
                    imagesContainer.addView(itemView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Header text is copied straight from the DTO. This try block also covers the switch,
            // so a failure here skips all the step sections below.
            activity.setText(historyCardsDto.getActivity());
            System.out.println("=======activityTypeTV.getText() " + activity.getText().toString());
            village.setText(historyCardsDto.getVillageName());
            crop.setText(historyCardsDto.getCropName());
            product.setText(historyCardsDto.getProductName());
            day.setText(historyCardsDto.getDay());
            date.setText(historyCardsDto.getDate());
            month_abbriviation.setText(historyCardsDto.getMonth());

            imageView = (ImageView) findViewById(R.id.image);
            TextView submitted_by_TV = findViewById(R.id.submitted_by_TV);
            // Shown as the fixed prefix followed by the submitter value, for example "Submitted
            // by: " plus getSubmitted_by().
            submitted_by_TV.setText("Submitted by: " + historyCardsDto.getSubmitted_by());
            // The icon URL is the activity image base URL followed by getIcon_url(),
            // center-cropped. The placeholder drawable shows while it loads. The inner try keeps
            // an icon failure from stopping the step sections.
            try {
                Glide.with(this).load(FFCampaignHistoryDeatilsActivity.this)
                        .load(getResources().getString(R.string.activity_common_image_url) + historyCardsDto.getIcon_url())
                        .centerCrop()
                        .placeholder(R.drawable.vector_no_wifi_icon)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("==========historyCardsDto.getActivity_keyvalue(csdcs) : " + historyCardsDto.getActivity_keyvalue());
            // Chooses the step layout by the activity key. Java's switch on a String throws on a
            // null key, and that exception is caught at the end of this method. Each case binds
            // getStep3() entries at its own offsets.
            switch (historyCardsDto.getActivity_keyvalue()) {
                // Farm and home visit: purpose rows from step2 entries 0 to 4; details from step3
                // entries 0 (contact name), 1 (contact phone) and 2 to 6 (the shared extra rows);
                // feedback from step4 entries 0 to 4.
                case "FARM_AND_HOME_VISIT":
                    //step2
                    try {
                        // A null or empty step2 list keeps the purpose section hidden. Otherwise
                        // entries 0 to 4 are read one after another, so a list with only three
                        // entries throws at get(3). The catch below then leaves rows 0 to 2 as set
                        // and rows 3 and 4 hidden.
                        if (historyCardsDto.getStep2() != null && historyCardsDto.getStep2().size() > 0) {
                            // Each row follows the same rule: a label that passes validation shows
                            // the row and makes purposeLL visible. For example, labels ["Aim", "",
                            // "Crop", "", ""] show only the first and third rows.
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(0))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purposeofmeeting.setText(historyCardsDto.getPurpose());
                                purposeofmeeting_step.setText(historyCardsDto.getStep2().get(0));
                                step2_first_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_first_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Entry 1 pairs with getPurpose1(), entry 2 with getPurpose2(), and so
                            // on. The value getter index is always one lower than the list index,
                            // because entry 0 uses getPurpose().
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(1))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose1_value.setText(historyCardsDto.getPurpose1());
                                purpose1.setText(historyCardsDto.getStep2().get(1));
                                step2_second_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_second_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(2))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose2.setText(historyCardsDto.getStep2().get(2));
                                purpose2_value.setText(historyCardsDto.getPurpose2());
                                step2_third_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_third_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(3))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose3.setText(historyCardsDto.getStep2().get(3));
                                purpose3_value.setText(historyCardsDto.getPurpose3());
                                step2_fourth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_fourth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(4))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose4.setText(historyCardsDto.getStep2().get(4));
                                purpose4_value.setText(historyCardsDto.getPurpose4());
                                step2_fifth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_fifth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // The explicit hide repeats the reset done by viewsVisibulityGone.
                            purposeLL.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //step3
                    try {
                        // Farm and home visit reads seven step3 entries, 0 to 6. With no else
                        // branch, an empty or null list simply leaves detailsLL hidden from the
                        // earlier reset.
                        if (historyCardsDto.getStep3() != null && historyCardsDto.getStep3().size() > 0) {
                            // Entry 0 labels the contact-name row, and getContactedPersonName()
                            // supplies its value.
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(0))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                farmerNameRow.setVisibility(View.VISIBLE);
                                farmer_name.setText(historyCardsDto.getStep3().get(0));
                                farmer_nameTV.setText(historyCardsDto.getContactedPersonName());
                            } else {
                                try {
                                    farmerNameRow.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Entry 1 labels the phone row, and its value is
                            // getContactedPersonPhone().
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(1))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                mobileNumberRow.setVisibility(View.VISIBLE);
                                mobile_number.setText(historyCardsDto.getStep3().get(1));
                                mobile_numberTV.setText(historyCardsDto.getContactedPersonPhone());
                            } else {
                                try {
                                    mobileNumberRow.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Entries 2 to 6 drive the five shared extra rows in order, from
                            // value6 through value10.
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(2))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_FHV_value6_layout.setVisibility(View.VISIBLE);
                                step3_FHV_value6_label_TV.setText(historyCardsDto.getStep3().get(2));
                                step3_FHV_value6_value_TV.setText(historyCardsDto.getStep3_FHV_value6());
                            } else {
                                try {
                                    step3_FHV_value6_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(3))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_FHV_value7_layout.setVisibility(View.VISIBLE);
                                step3_FHV_value7_label_TV.setText(historyCardsDto.getStep3().get(3));
                                step3_FHV_value7_value_TV.setText(historyCardsDto.getStep3_FHV_value7());
                            } else {
                                try {
                                    step3_FHV_value7_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(4))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_FGM_value8_layout.setVisibility(View.VISIBLE);
                                step3_FGM_value8_label_TV.setText(historyCardsDto.getStep3().get(4));
                                step3_FGM_value8_value_TV.setText(historyCardsDto.getStep3_FGM_value8());
                            } else {
                                try {
                                    step3_FGM_value8_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(5))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_MC_value9_layout.setVisibility(View.VISIBLE);
                                step3_MC_value9_label_TV.setText(historyCardsDto.getStep3().get(5));
                                step3_MC_value9_value_TV.setText(historyCardsDto.getStep3_MC_value9());
                            } else {
                                try {
                                    step3_MC_value9_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(6))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_DE_value10_layout.setVisibility(View.VISIBLE);
                                step3_DE_value10_label_TV.setText(historyCardsDto.getStep3().get(6));
                                step3_DE_value10_value_TV.setText(historyCardsDto.getStep3_DE_value10());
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

                    //step4
                    try {
                        System.out.println("_____________historyCardsDto.getStep4().size() : " + historyCardsDto.getStep4().size());
                        if (historyCardsDto.getStep4() != null && historyCardsDto.getStep4().size() > 0) {
                            // Entry 0 labels the main feedback text from getFeedback(). Entries 1
                            // to 4 pair with getFeedback1() to getFeedback4().
                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(0))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback_step.setText(historyCardsDto.getStep4().get(0));
                                feedback.setText(historyCardsDto.getFeedback());
                                feedbackLL_first_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_first_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(1))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback1.setText(historyCardsDto.getStep4().get(1));
                                feedback1_value.setText(historyCardsDto.getFeedback1());
                                feedbackLL_second_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_second_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(2))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback2.setText(historyCardsDto.getStep4().get(2));
                                feedback2_value.setText(historyCardsDto.getFeedback2());
                                feedbackLL_third_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_third_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(3))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback3.setText(historyCardsDto.getStep4().get(3));
                                feedback3_value.setText(historyCardsDto.getFeedback3());
                                feedbackLL_fourth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_fourth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(4))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback4.setText(historyCardsDto.getStep4().get(4));
                                feedback4_value.setText(historyCardsDto.getFeedback4());
                                feedbackLL_fifth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_fifth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            feedbackLL.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Without this break, control would fall through into the group-meeting case
                    // and overwrite the rows set above.
                    break;
                // Farmer group meeting: the same purpose and feedback handling, but step3 entries
                // 0 to 2 are farmer, female farmer and retailer counts. Entries 3 to 7 drive the
                // shared extra rows, so the list is read up to index 7.
                case "FARMER_GROUP_MEETING":
                    //step2
                    try {
                        if (historyCardsDto.getStep2() != null && historyCardsDto.getStep2().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(0))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purposeofmeeting.setText(historyCardsDto.getPurpose());
                                purposeofmeeting_step.setText(historyCardsDto.getStep2().get(0));
                                step2_first_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_first_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(1))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose1_value.setText(historyCardsDto.getPurpose1());
                                purpose1.setText(historyCardsDto.getStep2().get(1));
                                step2_second_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_second_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(2))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose2.setText(historyCardsDto.getStep2().get(2));
                                purpose2_value.setText(historyCardsDto.getPurpose2());
                                step2_third_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_third_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(3))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose3.setText(historyCardsDto.getStep2().get(3));
                                purpose3_value.setText(historyCardsDto.getPurpose3());
                                step2_fourth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_fourth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(4))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose4.setText(historyCardsDto.getStep2().get(4));
                                purpose4_value.setText(historyCardsDto.getPurpose4());
                                step2_fifth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_fifth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            purposeLL.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    //step3
                    try {
                        if (historyCardsDto.getStep3() != null && historyCardsDto.getStep3().size() > 0) {
                            // Entry 0 labels the farmer-count row, and getNoOfFarmers() supplies
                            // its value.
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(0))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfFarmersRow.setVisibility(View.VISIBLE);
                                no_of_farmers.setText(historyCardsDto.getStep3().get(0));
                                no_of_farmersTV.setText(historyCardsDto.getNoOfFarmers());
                            } else {
                                try {
                                    farmerNameRow.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Entry 1 is the female-farmer count and entry 2 the retailer count.
                            // Each has its own row and DTO getter.
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(1))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfFemaleFarmersRow.setVisibility(View.VISIBLE);
                                no_of_female_farmers.setText(historyCardsDto.getStep3().get(1));
                                no_of_female_farmersTV.setText(historyCardsDto.getNoOfFemaleFarmers());
                            } else {
                                try {
                                    noOfFemaleFarmersRow.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(2))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfRetailersRow.setVisibility(View.VISIBLE);
                                no_of_retailers.setText(historyCardsDto.getStep3().get(2));
                                no_of_retailersTV.setText(historyCardsDto.getNoOfRetailers());
                            } else {
                                try {
                                    noOfRetailersRow.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The shared extra rows begin at entry 3 here, one position later than
                            // for farm and home visits. For example, the value6 row shows
                            // getStep3().get(3) in this case but get(2) in the case above.
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(3))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_FHV_value6_layout.setVisibility(View.VISIBLE);
                                step3_FHV_value6_label_TV.setText(historyCardsDto.getStep3().get(3));
                                step3_FHV_value6_value_TV.setText(historyCardsDto.getStep3_FHV_value6());
                            } else {
                                try {
                                    step3_FHV_value6_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(4))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_FHV_value7_layout.setVisibility(View.VISIBLE);
                                step3_FHV_value7_label_TV.setText(historyCardsDto.getStep3().get(4));
                                step3_FHV_value7_value_TV.setText(historyCardsDto.getStep3_FHV_value7());
                            } else {
                                try {
                                    step3_FHV_value7_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(5))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_FGM_value8_layout.setVisibility(View.VISIBLE);
                                step3_FGM_value8_label_TV.setText(historyCardsDto.getStep3().get(5));
                                step3_FGM_value8_value_TV.setText(historyCardsDto.getStep3_FGM_value8());
                            } else {
                                try {
                                    step3_FGM_value8_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(6))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_MC_value9_layout.setVisibility(View.VISIBLE);
                                step3_MC_value9_label_TV.setText(historyCardsDto.getStep3().get(6));
                                step3_MC_value9_value_TV.setText(historyCardsDto.getStep3_MC_value9());
                            } else {
                                try {
                                    step3_MC_value9_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(7))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_DE_value10_layout.setVisibility(View.VISIBLE);
                                step3_DE_value10_label_TV.setText(historyCardsDto.getStep3().get(7));
                                step3_DE_value10_value_TV.setText(historyCardsDto.getStep3_DE_value10());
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

                    //step4
                    try {
                        // Feedback for group meetings follows the same five-entry mapping used by
                        // every activity type.
                        if (historyCardsDto.getStep4() != null && historyCardsDto.getStep4().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(0))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback.setText(historyCardsDto.getFeedback());
                                feedback_step.setText(historyCardsDto.getStep4().get(0));
                                feedbackLL_first_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_first_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(1))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback1.setText(historyCardsDto.getStep4().get(1));
                                feedback1_value.setText(historyCardsDto.getFeedback1());
                                feedbackLL_second_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_second_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(2))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback2.setText(historyCardsDto.getStep4().get(2));
                                feedback2_value.setText(historyCardsDto.getFeedback2());
                                feedbackLL_third_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_third_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(3))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback3.setText(historyCardsDto.getStep4().get(3));
                                feedback3_value.setText(historyCardsDto.getFeedback3());
                                feedbackLL_fourth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_fourth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(4))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback4.setText(historyCardsDto.getStep4().get(4));
                                feedback4_value.setText(historyCardsDto.getFeedback4());
                                feedbackLL_fifth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_fifth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            feedbackLL.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Ends the group-meeting case so the mass-campaign bindings do not also run.
                    break;
                // Mass campaign: step3 entries 0 to 3 are the farmer, female farmer, retailer and
                // village counts, and entries 4 to 8 drive the shared extra rows. This makes nine
                // entries in total.
                case "MASS_CAMPAIGN":
                    //step2
                    try {
                        if (historyCardsDto.getStep2() != null && historyCardsDto.getStep2().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(0))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purposeofmeeting.setText(historyCardsDto.getPurpose());
                                purposeofmeeting_step.setText(historyCardsDto.getStep2().get(0));
                                step2_first_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_first_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(1))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose1_value.setText(historyCardsDto.getPurpose1());
                                purpose1.setText(historyCardsDto.getStep2().get(1));
                                step2_second_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_second_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(2))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose2.setText(historyCardsDto.getStep2().get(2));
                                purpose2_value.setText(historyCardsDto.getPurpose2());
                                step2_third_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_third_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(3))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose3.setText(historyCardsDto.getStep2().get(3));
                                purpose3_value.setText(historyCardsDto.getPurpose3());
                                step2_fourth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_fourth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(4))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose4.setText(historyCardsDto.getStep2().get(4));
                                purpose4_value.setText(historyCardsDto.getPurpose4());
                                step2_fifth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_fifth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            purposeLL.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //step3
                    try {
                        System.out.println("________historyCardsDto.getStep3().size() :  " + historyCardsDto.getStep3().size());
                        if (historyCardsDto.getStep3() != null && historyCardsDto.getStep3().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(0))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfFarmersRow.setVisibility(View.VISIBLE);
                                no_of_farmers.setText(historyCardsDto.getStep3().get(0));
                                no_of_farmersTV.setText(historyCardsDto.getNoOfFarmers());
                            } else {
                                try {
                                    noOfFarmersRow.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(1))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfFemaleFarmersRow.setVisibility(View.VISIBLE);
                                no_of_female_farmers.setText(historyCardsDto.getStep3().get(1));
                                no_of_female_farmersTV.setText(historyCardsDto.getNoOfFemaleFarmers());
                            } else {
                                try {
                                    noOfFemaleFarmersRow.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(2))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfRetailersRow.setVisibility(View.VISIBLE);
                                no_of_retailers.setText(historyCardsDto.getStep3().get(2));
                                no_of_retailersTV.setText(historyCardsDto.getNoOfRetailers());
                            } else {
                                try {
                                    noOfRetailersRow.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Entry 3 is the village count, a row that only this case shows.
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(3))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfVillagesRow.setVisibility(View.VISIBLE);
                                no_of_villages.setText(historyCardsDto.getStep3().get(3));
                                no_of_villagesTV.setText(historyCardsDto.getNoOfVillages());
                            } else {
                                try {
                                    noOfVillagesRow.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The shared extra rows start at entry 4 here: value6 reads get(4) and
                            // value10 reads get(8).
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(4))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_FHV_value6_layout.setVisibility(View.VISIBLE);
                                step3_FHV_value6_label_TV.setText(historyCardsDto.getStep3().get(4));
                                step3_FHV_value6_value_TV.setText(historyCardsDto.getStep3_FHV_value6());
                            } else {
                                try {
                                    step3_FHV_value6_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            try {
                                if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(5))) {
                                    detailsLL.setVisibility(View.VISIBLE);
                                    step3_FHV_value7_layout.setVisibility(View.VISIBLE);
                                    step3_FHV_value7_label_TV.setText(historyCardsDto.getStep3().get(5));
                                    step3_FHV_value7_value_TV.setText(historyCardsDto.getStep3_FHV_value7());
                                } else {
                                    try {
                                        step3_FHV_value7_layout.setVisibility(View.GONE);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(6))) {
                                    detailsLL.setVisibility(View.VISIBLE);
                                    step3_FGM_value8_layout.setVisibility(View.VISIBLE);
                                    step3_FGM_value8_label_TV.setText(historyCardsDto.getStep3().get(6));
                                    step3_FGM_value8_value_TV.setText(historyCardsDto.getStep3_FGM_value8());
                                } else {
                                    try {
                                        step3_FGM_value8_layout.setVisibility(View.GONE);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(7))) {
                                    detailsLL.setVisibility(View.VISIBLE);
                                    step3_MC_value9_layout.setVisibility(View.VISIBLE);
                                    step3_MC_value9_label_TV.setText(historyCardsDto.getStep3().get(7));
                                    step3_MC_value9_value_TV.setText(historyCardsDto.getStep3_MC_value9());
                                } else {
                                    try {
                                        step3_MC_value9_layout.setVisibility(View.GONE);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(8))) {
                                    detailsLL.setVisibility(View.VISIBLE);
                                    step3_DE_value10_layout.setVisibility(View.VISIBLE);
                                    step3_DE_value10_label_TV.setText(historyCardsDto.getStep3().get(8));
                                    step3_DE_value10_value_TV.setText(historyCardsDto.getStep3_DE_value10());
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
                        } else {
                            detailsLL.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //step4
                    try {
                        // Mass-campaign feedback binding, using the same step4 entries 0 to 4 as
                        // the other types.
                        if (historyCardsDto.getStep4() != null && historyCardsDto.getStep4().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(0))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback_step.setText(historyCardsDto.getStep4().get(0));
                                feedback.setText(historyCardsDto.getFeedback());
                                feedbackLL_first_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_first_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(1))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback1.setText(historyCardsDto.getStep4().get(1));
                                feedback1_value.setText(historyCardsDto.getFeedback1());
                                feedbackLL_second_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_second_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(2))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback2.setText(historyCardsDto.getStep4().get(2));
                                feedback2_value.setText(historyCardsDto.getFeedback2());
                                feedbackLL_third_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_third_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(3))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback3.setText(historyCardsDto.getStep4().get(3));
                                feedback3_value.setText(historyCardsDto.getFeedback3());
                                feedbackLL_fourth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_fourth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(4))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback4.setText(historyCardsDto.getStep4().get(4));
                                feedback4_value.setText(historyCardsDto.getFeedback4());
                                feedbackLL_fifth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_fifth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            feedbackLL.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Ends the mass-campaign case before the demonstration bindings.
                    break;
                // Demonstrations fill details before purpose, but the sections are independent
                // views, so the order has no visible effect. Step3 entries run 0 to 9: contact
                // name, contact phone, farmers, female farmers, dealers, then the five shared
                // extra rows.
                case "DEMONSTRATIONS":
                    //step3
                    try {
                        if (historyCardsDto.getStep3() != null && historyCardsDto.getStep3().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(0))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                farmerNameRow.setVisibility(View.VISIBLE);
                                farmer_name.setText(historyCardsDto.getStep3().get(0));
                                farmer_nameTV.setText(historyCardsDto.getContactedPersonName());
                            } else {
                                farmerNameRow.setVisibility(View.GONE);
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(1))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                mobileNumberRow.setVisibility(View.VISIBLE);
                                mobile_number.setText(historyCardsDto.getStep3().get(1));
                                mobile_numberTV.setText(historyCardsDto.getContactedPersonPhone());
                            } else {
                                mobileNumberRow.setVisibility(View.GONE);
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(2))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfFarmersRow.setVisibility(View.VISIBLE);
                                no_of_farmers.setText(historyCardsDto.getStep3().get(2));
                                no_of_farmersTV.setText(historyCardsDto.getNoOfFarmers());
                            } else {
                                noOfFarmersRow.setVisibility(View.GONE);
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(3))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfFemaleFarmersRow.setVisibility(View.VISIBLE);
                                no_of_female_farmers.setText(historyCardsDto.getStep3().get(3));
                                no_of_female_farmersTV.setText(historyCardsDto.getNoOfFemaleFarmers());
                            } else {
                                noOfFemaleFarmersRow.setVisibility(View.GONE);
                            }
                            // Entry 4 is the dealer count, a row that only demonstrations use.
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(4))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfDealersRow.setVisibility(View.VISIBLE);
                                no_of_dealers.setText(historyCardsDto.getStep3().get(4));
                                no_of_dealersTV.setText(historyCardsDto.getNoOfDealers());
                            } else {
                                noOfDealersRow.setVisibility(View.GONE);
                            }
                            // The shared extra rows start at entry 5 here, the furthest offset of
                            // the four types: value6 reads get(5) and value10 reads get(9).
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(5))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_FHV_value6_layout.setVisibility(View.VISIBLE);
                                step3_FHV_value6_label_TV.setText(historyCardsDto.getStep3().get(5));
                                step3_FHV_value6_value_TV.setText(historyCardsDto.getStep3_FHV_value6());
                            } else {
                                step3_FHV_value6_layout.setVisibility(View.GONE);
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(6))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_FHV_value7_layout.setVisibility(View.VISIBLE);
                                step3_FHV_value7_label_TV.setText(historyCardsDto.getStep3().get(6));
                                step3_FHV_value7_value_TV.setText(historyCardsDto.getStep3_FHV_value7());
                            } else {
                                step3_FHV_value7_layout.setVisibility(View.GONE);
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(7))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_FGM_value8_layout.setVisibility(View.VISIBLE);
                                step3_FGM_value8_label_TV.setText(historyCardsDto.getStep3().get(7));
                                step3_FGM_value8_value_TV.setText(historyCardsDto.getStep3_FGM_value8());
                            } else {
                                step3_FGM_value8_layout.setVisibility(View.GONE);
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(8))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_MC_value9_layout.setVisibility(View.VISIBLE);
                                step3_MC_value9_label_TV.setText(historyCardsDto.getStep3().get(8));
                                step3_MC_value9_value_TV.setText(historyCardsDto.getStep3_MC_value9());
                            } else {
                                step3_MC_value9_layout.setVisibility(View.GONE);
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(9))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_DE_value10_layout.setVisibility(View.VISIBLE);
                                step3_DE_value10_label_TV.setText(historyCardsDto.getStep3().get(9));
                                step3_DE_value10_value_TV.setText(historyCardsDto.getStep3_DE_value10());
                            } else {
                                step3_DE_value10_layout.setVisibility(View.GONE);
                            }
                        } else {
                            // An empty or null step3 list keeps the details table hidden.
                            detailsLL.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //step2
                    try {
                        // Demonstration purpose rows use the same step2 entries 0 to 4 and the
                        // same purpose getters as the other types.
                        if (historyCardsDto.getStep2() != null && historyCardsDto.getStep2().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(0))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purposeofmeeting.setText(historyCardsDto.getPurpose());
                                purposeofmeeting_step.setText(historyCardsDto.getStep2().get(0));
                                step2_first_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_first_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(1))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose1_value.setText(historyCardsDto.getPurpose1());
                                purpose1.setText(historyCardsDto.getStep2().get(1));
                                step2_second_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_second_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(2))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose2.setText(historyCardsDto.getStep2().get(2));
                                purpose2_value.setText(historyCardsDto.getPurpose2());
                                step2_third_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_third_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(3))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose3.setText(historyCardsDto.getStep2().get(3));
                                purpose3_value.setText(historyCardsDto.getPurpose3());
                                step2_fourth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_fourth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(4))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose4.setText(historyCardsDto.getStep2().get(4));
                                purpose4_value.setText(historyCardsDto.getPurpose4());
                                step2_fifth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_fifth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            purposeLL.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //step4
                    try {
                        // Demonstration feedback uses the same five-entry step4 mapping as every
                        // other case.
                        if (historyCardsDto.getStep4() != null && historyCardsDto.getStep4().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(0))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback_step.setText(historyCardsDto.getStep4().get(0));
                                feedback.setText(historyCardsDto.getFeedback());
                                feedbackLL_first_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_first_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(1))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback1.setText(historyCardsDto.getStep4().get(1));
                                feedback1_value.setText(historyCardsDto.getFeedback1());
                                feedbackLL_second_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_second_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(2))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback2.setText(historyCardsDto.getStep4().get(2));
                                feedback2_value.setText(historyCardsDto.getFeedback2());
                                feedbackLL_third_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_third_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(3))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback3.setText(historyCardsDto.getStep4().get(3));
                                feedback3_value.setText(historyCardsDto.getFeedback3());
                                feedbackLL_fourth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_fourth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(4))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback4.setText(historyCardsDto.getStep4().get(4));
                                feedback4_value.setText(historyCardsDto.getFeedback4());
                                feedbackLL_fifth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_fifth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            feedbackLL.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides every row and section that the switch may later re-show: 7 detail rows, 5 shared extra
     * rows, 5 feedback rows, 5 purpose rows and the 3 section containers, 25 views in all. The
     * sub-activity row and the photo section are handled directly in populateViews instead. Every
     * field here must already be assigned, or a call throws.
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
        detailsLL.setVisibility(View.GONE);
        purposeLL.setVisibility(View.GONE);
        feedbackLL.setVisibility(View.GONE);
    }

    /**
     * The map fragment follows the activity through the fragment manager. This override forwards
     * resume only to the separate mapView field, and only when it has been set.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
            if (mapView != null) {
                mapView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Destroy is forwarded to mapView when it exists. The super call sits inside the same try, so
     * an exception from either is printed rather than thrown.
     */
    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            if (mapView != null) {
                mapView.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Low-memory notices reach mapView when it is set, under the same null guard and try as the
     * other lifecycle overrides.
     */
    @Override
    public void onLowMemory() {
        try {
            super.onLowMemory();
            if (mapView != null) {
                mapView.onLowMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serves any view that registers this activity as its click listener. Every such click is
     * treated as a back press.
     */
    @Override
    public void onClick(View v) {
        try {
            onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the map fragment once the map is usable. The marker is placed from the DTO's
     * position, which populateViews does not touch.
     */
    @Override
    public void onMapReady(GoogleMap mMap) {
        map = mMap;
        MapsInitializer.initialize(this);
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // the location layer and marker are only shown with a location permission
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Turns on the blue my-location layer. This call is allowed only after the permission
        // check above.
        map.setMyLocationEnabled(true);
        try {
            MapsInitializer.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("=====historyCardsDto.getLatposition() in Campaign Page===== : " + historyCardsDto.getLatPosition());
        System.out.println("=====historyCardsDto.getLongposition()===== : " + historyCardsDto.getLongPosition());
        // Latitude and longitude are stored as strings and must parse as doubles. For example,
        // "12.5" and "77.25" give LatLng(12.5, 77.25). A null or non-numeric value throws from
        // parseDouble, and this method has no catch around it.
        LatLng latLng = new LatLng(Double.parseDouble(historyCardsDto.getLatPosition()), Double.parseDouble(historyCardsDto.getLongPosition()));
        if (map != null) {
            // The marker title is the DTO's location name.
            map.addMarker(new MarkerOptions().position(latLng).title(historyCardsDto.getLocationName()));
            // The camera is centred on the marker first. The animation then only changes the zoom,
            // to the fixed level 9, whatever zoom the map had before.
            map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            // Zoom in, animating the camera.
            map.animateCamera(CameraUpdateFactory.zoomTo(9));
        }
    }

    //Manager Review
    public void reviewAPI(String type) {
        // Builds the review payload from the stored user id, plan card id and the button's type
        // string. The two ids come from onCreate's extras.
        JSONObject ManagerReviewJSONObject = HistoryJsonBuilder.manager_review_jsonBilder(
                userid,
                plan_card_id,
                type
        );
        // When offline, no request is queued and the user gets the no-connection snackbar on
        // main_layout_FL.
        if (CommonMethods.isNetworkAvailable(this)) {
            // The access token is read from preferences with an empty default. When no token is
            // stored, the URL ends with the review path itself.
            String key_access_token = PreferenceConnector.readString(this, getResources().getString(R.string.access_token), "");
            System.out.println("____Json Builder Manager Review details ______ : " + ManagerReviewJSONObject);
            // The URL is common_url, then the manager_review path, then the token. The loading
            // text is handed to JsonRequest, and the reply comes back to jsonObjectResponse or
            // errorResponse on this activity.
            VolleyInstance.getInstance(this)
                    .addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, FFCampaignHistoryDeatilsActivity.this,
                            ManagerReviewJSONObject,
                            FFCampaignHistoryDeatilsActivity.this,
                            getResources().getString(R.string.common_url) +
                                    getResources().getString(R.string.manager_review)
                                    + key_access_token
                            , getResources().getString(R.string.loading_text)));
        } else {
            CommonMethods.getSnackMessage(main_layout_FL, getString(R.string.no_internt_connection));
        }
    }

    //api
    public void hittingWebService(String userId, String plan_card_id) {
        // Requests the full history for this user and plan card. onCreate calls it only after its
        // own network check, and this method checks again before queuing.
        JSONObject recordshistorydetailsOBJJSONObject = HistoryJsonBuilder.recordshistorydetailsjsonBilder(
                userId,
                plan_card_id
        );
        if (CommonMethods.isNetworkAvailable(this)) {
            String key_access_token = PreferenceConnector.readString(this, getResources().getString(R.string.access_token), "");
            System.out.println("____Json Builder records history details ______ : " + recordshistorydetailsOBJJSONObject);
            // The request body comes from a fresh call to the same builder with the same two ids.
            // The target is common_url, then the completed-cards path, then the stored access
            // token.
            VolleyInstance.getInstance(this)
                    .addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, FFCampaignHistoryDeatilsActivity.this,
                            HistoryJsonBuilder.recordshistorydetailsjsonBilder(userId, plan_card_id),
                            FFCampaignHistoryDeatilsActivity.this,
                            getResources().getString(R.string.common_url) +
                                    getResources().getString(R.string.records_completed_cards_url)
                                    + key_access_token
                            , getResources().getString(R.string.loading_text)));
        } else {
            // Offline handling matches reviewAPI: a snackbar and no queued request.
            CommonMethods.getSnackMessage(main_layout_FL, getString(R.string.no_internt_connection));
        }
    }

    /**
     * Handles the success replies of both requests. The status must be the string "true" in any
     * case; a missing status gives "" and falls to the message snackbar. Exceptions while handling
     * are printed and swallowed.
     */
    @Override
    public void jsonObjectResponse(JSONObject jsonObject, Dialog dialog) {
        try {
            if (jsonObject.optString("status").equalsIgnoreCase("true")) {
                // A reply with a feedback_coins key is treated as the review outcome. Its message
                // is shown, and the app jumps to the timeline screen.
                if (jsonObject.has("feedback_coins")) {
                    CommonMethods.getSnackMessage(main_layout_FL, jsonObject.optString("message"));
                    Intent intent = new Intent(this, FFTimelineLogDetailsActivity.class);
                    // CLEAR_TASK together with NEW_TASK replaces the whole task, so the timeline
                    // activity becomes the only screen on the back stack. finish() then closes
                    // this one as well.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    System.out.println("______Response_______ : " + jsonObject);
                    // Any other successful reply goes to HistoryJsonParser along with two file
                    // names. The list it returns is handed to the image sync utility only when it
                    // is non-null and has at least one item. The fields shown on screen are not
                    // refreshed from this reply.
                    ArrayList<ServiceDetailsDTO> serviceDetailsDTOs = HistoryJsonParser.historyJsonParser(jsonObject, this,
                            "HistoryResponse_asd.txt", "offLineData_asd.dat");
                    if (serviceDetailsDTOs != null && serviceDetailsDTOs.size() > 0) {
                        new ImagesSyncServiceRequestUtil().imageServiceRequest(serviceDetailsDTOs, this);
                    }
                }
            } else {
                // A status other than "true" shows the server's message text, or an empty snackbar
                // when the message is missing.
                CommonMethods.getSnackMessage(main_layout_FL, jsonObject.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Network or server failures from either request arrive here. The progress dialog is closed
     * when one was passed in, and CommonMethods turns the VolleyError into a toast.
     */
    @Override
    public void errorResponse(VolleyError volleyError, Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        System.out.println("______error_______ : " + volleyError);
        CommonMethods.displayErrorToast(volleyError, this);
    }
}
