/*
 * Shows a manager the details of one completed plan card and lets the manager rate it with one of
 * three buttons. onCreate reads user_id and plancard_id from the intent, posts a details request
 * and starts the map asynchronously. jsonObjectResponse hands that reply to HistoryJsonParser
 * together with a file name, and populateViews reads the file of that name back to fill the
 * screen. The same callback also receives the reply to reviewAPI, which it tells apart by a
 * feedback_coins key, and then moves to a list screen. The inherited historyCardsDto field is
 * shared by populateViews, onMapReady and onSaveInstanceState: populateViews places the card
 * marker when the map is already ready, and onMapReady places it when a card is already loaded.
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
 * Volley replies for both the details request and the review request arrive at the same two
 * JsonResponse callbacks, jsonObjectResponse and errorResponse. OnMapReadyCallback delivers the
 * map, and View.OnClickListener gives a plain back action.
 */
public class ManagerTimelineCompletedCardsDetailsActivity extends BaseActivity implements View.OnClickListener, OnMapReadyCallback, JsonResponse {

    /**
     * Row containers of the details table. viewsVisibulityGone hides every one of them, and the
     * activity-specific branch of populateViews shows only the rows whose step3 label passes
     * CommonMethods.stringValidation.
     */
    private LinearLayout farmerNameRow, mobileNumberRow, noOfFarmersRow, noOfFemaleFarmersRow, noOfRetailersRow, noOfVillagesRow, noOfDealersRow;
    private LinearLayout farmer_name_row, mobile_number_row, no_of_farmers_row, no_of_female_farmers_row, no_of_retailers_row, no_of_villages_row, no_of_dealers_row;
    /**
     * Five purpose rows, matched in order to the step2 labels at indices 0 to 4 for every activity
     * type.
     */
    private LinearLayout step2_first_layout, step2_second_layout, step2_third_layout, step2_fourth_layout, step2_fifth_layout;
    /**
     * Five generic detail rows that keep fixed view ids, while their step3 index shifts with the
     * activity type. A demonstration uses indices 5 to 9 for them and a farm and home visit uses 2
     * to 6.
     */
    private LinearLayout step3_FHV_value6_layout, step3_FHV_value7_layout, step3_FGM_value8_layout, step3_MC_value9_layout, step3_DE_value10_layout;
    /**
     * Five feedback rows, matched in order to the step4 labels at indices 0 to 4 for every
     * activity type.
     */
    private LinearLayout feedbackLL_first_layout, feedbackLL_second_layout, feedbackLL_third_layout, feedbackLL_fourth_layout, feedbackLL_fifth_layout;
    private ImageButton backArrowIB;
    /**
     * Section containers. detailsLL, purposeLL and feedbackLL start hidden in viewsVisibulityGone
     * and become visible as soon as any one of their rows is shown.
     */
    private LinearLayout subActivityLL, imagesLL, detailsLL, purposeLL, feedbackLL;
    private MapView mapView;
    /**
     * Filled from the parsed HistoryDto in populateViews. It is cleared only when the file parses,
     * so a failed read keeps the earlier contents, and the last of them is shown again.
     */
    private ArrayList<HistoryCardsDto> completedCardsDtoDBArrayList = new ArrayList<HistoryCardsDto>();
    /**
     * Receives one ImageView for each image entry of the card that passes stringValidation.
     */
    private LinearLayout imagesContainer;
    private LinearLayout step8_FGM_row, step9_MC_row, step10_DEMO_row;
    /**
     * Activity icon view, loaded through Glide from the card's icon_url.
     */
    private ImageView imageView;
    /**
     * Rating buttons. Each one sends a different string resource as the review value through
     * reviewAPI, and none of them changes behaviour with the icon it shows.
     */
    FloatingActionButton like_fab, like_dislike_fab, dislike_fab;
    FrameLayout main_layout_FL;
    /**
     * Both come from the intent extras in onCreate, and plan_card_id is sent again with every
     * review. It is an empty string when the extras bundle is missing and null when only its key
     * is missing.
     */
    String userid, plan_card_id;
    /**
     * Shown only for the role, status and company combination worked out in populateViews. It is
     * hidden again once a review reply containing feedback_coins arrives.
     */
    RelativeLayout relative_include;
    /**
     * Shows the submitter's name after a fixed English label.
     */
    TextView submitted_by_TV;

    /**
     * Lays out the screen, styles and wires the rating buttons, sends the details request and then
     * sets up the map. The details area stays empty until jsonObjectResponse calls populateViews.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same screen-name string resource is also used as the bundle key in
        // onSaveInstanceState.
        initialzeAnalytics(getString(R.string.campaign_history_details_screen));
        setContentView(R.layout.fragment_completed_cards_details);

        // The buttons are bound before any details arrive, so a rating can be sent as soon as the
        // screen opens. The listeners read plan_card_id only at click time, after it has been set
        // later in this method.
        like_fab = (FloatingActionButton) findViewById(R.id.like_fab);
        like_dislike_fab = (FloatingActionButton) findViewById(R.id.like_dislike_fab);
        dislike_fab = (FloatingActionButton) findViewById(R.id.dislike_fab);
        relative_include = (RelativeLayout) findViewById(R.id.relative_include);
        submitted_by_TV = (TextView) findViewById(R.id.submitted_by_TV);
        // Snackbars for offline and server messages are attached to this layout, both here and in
        // reviewAPI and jsonObjectResponse.
        main_layout_FL = (FrameLayout) findViewById(R.id.main_layout_FL);

        try {
            // The stored company_id, read with a default of 0, picks the icon set. With 217, all
            // three buttons get the same flag icon. Any other value, including the default 0,
            // gives the star, thumbs-up and thumbs-down icons.
            if (PreferenceConnector.readInteger(ManagerTimelineCompletedCardsDetailsActivity.this, "company_id", 0) == 217) {
                like_fab.setImageResource(R.drawable.vector_white_flag_icon);
                like_dislike_fab.setImageResource(R.drawable.vector_white_flag_icon);
                dislike_fab.setImageResource(R.drawable.vector_white_flag_icon);
            } else {
                like_fab.setImageResource(R.drawable.star_new);
                like_dislike_fab.setImageResource(R.drawable.like_new);
                dislike_fab.setImageResource(R.drawable.dislike_new);
            }
        } catch (Exception e) {
            // A styling failure is only printed, and the buttons keep the icons from the layout.
            e.printStackTrace();
        }


        // Each listener reads its review text from the resources when the button is tapped, so the
        // value sent follows the resources of the current configuration.
        like_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String review = getResources().getString(R.string.Star);
                reviewAPI(review);
            }
        });


        // Takes the same reviewAPI path as the star button and differs only in the string it
        // sends.
        like_dislike_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String review = getResources().getString(R.string.Thumbsup);
                reviewAPI(review);
            }
        });


        // Third rating path, sending the Thumbsdown string through reviewAPI.
        dislike_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String review = getResources().getString(R.string.Thumbsdown);
                reviewAPI(review);
            }
        });


        try {
            // getExtras returns null when the intent carries no extras. The exception that follows
            // is caught below, so no request is sent and both ids stay empty strings.
            Bundle extras = getIntent().getExtras();
            userid = "";
            plan_card_id = "";
            // Bundle.getString returns null for an absent key, and that null is passed unchanged
            // to the JSON builder in hittingWebService.
            userid = extras.getString("user_id");
            plan_card_id = extras.getString("plancard_id");


            // The request is queued before the map fragment is set up, so the network reply and
            // onMapReady can arrive in either order.
            hittingWebService(userid, plan_card_id);

        } catch (Exception e) {
            // Any failure here leaves the screen unfilled, because populateViews is reached only
            // through a successful reply.
            e.printStackTrace();
        }


        try {
            main_layout_FL = (FrameLayout) findViewById(R.id.main_layout_FL);
            // Looks for a map fragment that is already attached under R.id.map, for example one
            // restored by the fragment manager after the activity is recreated.
            mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            // Only create map if does not exists already
            if (mapFragment == null) {
                // A new SupportMapFragment is created only when none is found. commit schedules
                // the transaction instead of running it at once.
                FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                        .beginTransaction();
                mapFragment = SupportMapFragment.newInstance();
                fragmentTransaction.replace(R.id.map, mapFragment).commit();
            }

            // getMapAsync returns at once and calls onMapReady later on the main thread. Until
            // then the map field stays null, and populateViews checks for that before adding its
            // marker.
            mapFragment.getMapAsync(this);
        } catch (Exception e) {
            // If this setup fails, onMapReady is not called, map stays null and the screen shows
            // no marker.
            e.printStackTrace();

        }
    }

    /**
     * Stores the card currently shown under the screen-name key. putSerializable requires
     * HistoryCardsDto to be Serializable, and the stored value is null while no card has been
     * loaded.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(getString(R.string.campaign_history_details_screen), this.historyCardsDto);
    }

    /**
     * Posts the details request for one user and plan card when the network is available, passing
     * the loading text on to JsonRequest. The reply comes back to jsonObjectResponse or
     * errorResponse. Without a network, only a snackbar is shown and nothing is retried.
     */
    public void hittingWebService(String userId, String planCardId) {

        HistoryJsonBuilder.recordshistorydetailsjsonBilder(userId, planCardId);

        if (CommonMethods.isNetworkAvailable(this)) {

            // The token is read from preferences under a key that is itself a string resource.
            // With no stored token, the empty default is appended, so the URL simply ends at the
            // endpoint path.
            String access_token = PreferenceConnector.readString(ManagerTimelineCompletedCardsDetailsActivity.this, getResources().getString(R.string.access_token), "");

            System.out.println("____Json Builder records history details ______ : " + HistoryJsonBuilder.recordshistorydetailsjsonBilder(userId, planCardId));

            // The URL is plain concatenation of common_url, records_completed_cards_url and the
            // token. This activity is passed both as the context and as the JsonResponse listener.
            VolleyInstance.getInstance(this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, this,
                    HistoryJsonBuilder.recordshistorydetailsjsonBilder(userId, planCardId), this, getResources().getString(R.string.common_url)
                            + getResources().getString(R.string.records_completed_cards_url) + access_token, getResources().getString(R.string.loading_text)));
        } else {
            // The offline message is attached to main_layout_FL. The details area stays hidden
            // because populateViews never runs in this case.
            CommonMethods.getSnackMessage(main_layout_FL, getString(R.string.no_internt_connection));
        }
    }

    /**
     * Rebuilds the whole details screen from the history file instead of from the network reply,
     * so it must run after the parser has handled the reply. Every section is hidden first and
     * then reopened row by row according to the card's step label lists and its activity_keyvalue.
     */
    private void populateViews() {
        // Reset so that an empty or unreadable file ends in the early return below instead of
        // showing a card loaded earlier.
        historyCardsDto = null;
        // A null result skips parsing, and the loop below then works on whatever the list already
        // holds.
        JSONObject jsonObject = FileUtils.getInstance().readFromFile(ManagerTimelineCompletedCardsDetailsActivity.this, "HistoryResponse_asd.txt");
        System.out.println("*******Offline json History Response : " + jsonObject);
        if (jsonObject != null) {
            // JsonHelper maps the object onto HistoryDto. A null result leaves the list unchanged.
            HistoryDto historyDto = JsonHelper.parseJson(jsonObject, HistoryDto.class);
            if (historyDto != null) {
                completedCardsDtoDBArrayList.clear();
                System.out.println("*******historyDto json History Response : " + historyDto);

                // A null data list makes addAll throw. The exception escapes to the catch in
                // jsonObjectResponse and leaves the screen unfilled.
                completedCardsDtoDBArrayList.addAll(historyDto.data);
            }
        }

        // The loop leaves the last element in historyCardsDto. With three cards, indices 0, 1 and
        // 2 are visited and the card at index 2 is shown. An empty list leaves the field null.
        for (int i = 0; i < completedCardsDtoDBArrayList.size(); i++) {
            historyCardsDto = completedCardsDtoDBArrayList.get(i);
        }

        System.out.println("________historyCardsDto getting from arraylist_______ : " + historyCardsDto);
        // Without a card, nothing is filled and every optional row keeps the visibility it had
        // from the layout.
        if (historyCardsDto == null) {
            return;
        }

        // companyId defaults to 0 and roleID to an empty string when they are not stored. An empty
        // roleID takes the final else branch, which hides relative_include.
        int companyId = PreferenceConnector.readInteger(this, "company_id", 0);
        String roleID = PreferenceConnector.readString(this, "roleid", "");

        // relative_include becomes visible only when roleID is 3 or 5, coins_mgr_status is false,
        // the role-5 token test does not match and companyId is none of 210, 232, 219 or 217.
        // Example: roleID 3, status false and companyId 0 give VISIBLE, while the same values with
        // companyId 219 give GONE.
        if (roleID.equalsIgnoreCase("3") || roleID.equalsIgnoreCase("5")) {

            // A null coins_mgr_status throws here, before any text is set, and the exception
            // reaches the catch in jsonObjectResponse.
            if (historyCardsDto.getCoins_mgr_status().equalsIgnoreCase("false")) {

                // For role 5, the two static tokens held by FFMTimelineActivity are compared, and
                // equal tokens hide the panel whatever the company is.
                if (roleID.equalsIgnoreCase("5") && FFMTimelineActivity.accessToken.equalsIgnoreCase(FFMTimelineActivity.ff_access_token)) {
                    relative_include.setVisibility(View.GONE);
                } else if (companyId == 210 || companyId == 232 || companyId == 219 || companyId == 217) {
                    relative_include.setVisibility(View.GONE);
                } else {
                    relative_include.setVisibility(View.VISIBLE);
                }


            } else {
                // A status other than false, compared without regard to case, always hides the
                // panel, whatever the role or company.
                relative_include.setVisibility(View.GONE);
            }

        } else {
            relative_include.setVisibility(View.GONE);
        }


        // The header views for activity, village, crop, date and product are filled for every card
        // type. The views below them belong to rows that are shown only for some activity types.
        TextView activityTypeTV = (TextView) findViewById(R.id.activity_type);
        TextView villageTV = (TextView) findViewById(R.id.village);
        TextView cropTypeTV = (TextView) findViewById(R.id.crop_type);
        TextView dateTV = (TextView) findViewById(R.id.date);
        TextView dayTV = (TextView) findViewById(R.id.day);
        TextView monthTV = (TextView) findViewById(R.id.month);
        TextView productTV = (TextView) findViewById(R.id.product);
        TextView purposeOfMeetingTV = (TextView) findViewById(R.id.purpose_of_meetingTV);
        TextView feedbackTV = (TextView) findViewById(R.id.feedbackTV);


        TextView imagesTV = (TextView) findViewById(R.id.images);

        // Each row pairs a label view, filled from a step list entry, with a value view of the
        // same base name plus a ValueTV suffix, filled from the matching getter on the card.
        TextView farmerNameTV = (TextView) findViewById(R.id.farmer_name);
        TextView mobileNumberTV = (TextView) findViewById(R.id.mobile_number);
        TextView no_of_framersTV = (TextView) findViewById(R.id.no_of_framers);
        TextView no_of_female_farmersTV = (TextView) findViewById(R.id.no_of_female_farmers);
        TextView no_of_retailersTV = (TextView) findViewById(R.id.no_of_retailers);
        TextView no_of_villagesTV = (TextView) findViewById(R.id.no_of_villages);
        TextView no_of_dealersTV = (TextView) findViewById(R.id.no_of_dealers);
        TextView subActivityTV = (TextView) findViewById(R.id.subActivity);
        TextView purposeOfMeetingTV1 = (TextView) findViewById(R.id.purpose_of_meeting);
        TextView purpose1 = (TextView) findViewById(R.id.purpose1_label_TV);
        TextView purpose1Value = (TextView) findViewById(R.id.purpose1_value_TV);
        TextView purpose2 = (TextView) findViewById(R.id.purpose2_label_TV);
        TextView purpose2Value = (TextView) findViewById(R.id.purpose2_value_TV);
        TextView purpose3 = (TextView) findViewById(R.id.purpose3_label_TV);
        TextView purpose3Value = (TextView) findViewById(R.id.purpose3_value_TV);
        TextView purpose4 = (TextView) findViewById(R.id.purpose4_label_TV);
        TextView purpose4Value = (TextView) findViewById(R.id.purpose4_value_TV);
        TextView feedback = (TextView) findViewById(R.id.feedback);
        TextView feedback1Label = (TextView) findViewById(R.id.feedback1);
        TextView feedback1Value = (TextView) findViewById(R.id.feedbackTV1);
        TextView feedback2Label = (TextView) findViewById(R.id.feedback2);
        TextView feedback2Value = (TextView) findViewById(R.id.feedbackTV2);
        TextView feedback3Label = (TextView) findViewById(R.id.feedback3);
        TextView feedback3Value = (TextView) findViewById(R.id.feedbackTV3);
        TextView feedback4Label = (TextView) findViewById(R.id.feedback4);
        TextView feedback4Value = (TextView) findViewById(R.id.feedbackTV4);


        TextView subActivityValueTV = (TextView) findViewById(R.id.subActivityTV);
        TextView farmerNameValueTV = (TextView) findViewById(R.id.farmer_nameTV);
        TextView mobileNumberValueTV = (TextView) findViewById(R.id.mobile_numberTV);
        TextView no_of_framersValueTV = (TextView) findViewById(R.id.no_of_framersTV);
        TextView no_of_female_farmersValueTV = (TextView) findViewById(R.id.no_of_female_farmersTV);
        TextView no_of_retailersValueTV = (TextView) findViewById(R.id.no_of_retailersTV);
        TextView no_of_villagesValueTV = (TextView) findViewById(R.id.no_of_villagesTV);
        TextView no_of_dealersValueTV = (TextView) findViewById(R.id.no_of_dealersTV);


        // These five label and value pairs make up the generic rows. Which step3 index fills their
        // labels depends on the activity case in the switch below.
        TextView step3_FHV_value6_TV = (TextView) findViewById(R.id.step3_FHV_value6_label_TV);
        TextView step3_FHV_value6_value_TV = (TextView) findViewById(R.id.step3_FHV_value6_value_TV);

        TextView step3_FHV_value7_TV = (TextView) findViewById(R.id.step3_FHV_value7_label_TV);
        TextView step3_FHV_value7_value_TV = (TextView) findViewById(R.id.step3_FHV_value7_value_TV);

        TextView step3_FGM_value8_TV = (TextView) findViewById(R.id.step3_FGM_value8_label_TV);
        TextView step3_FGM_value8_value_TV = (TextView) findViewById(R.id.step3_FGM_value8_value_TV);

        TextView step3_MC_value9_TV = (TextView) findViewById(R.id.step3_MC_value9_label_TV);
        TextView step3_MC_value9_value_TV = (TextView) findViewById(R.id.step3_MC_value9_value_TV);

        TextView step3_DE_value10_TV = (TextView) findViewById(R.id.step3_DE_value10_label_TV);
        TextView step3_DE_value10_value_TV = (TextView) findViewById(R.id.step3_DE_value10_value_TV);

        // The layout fields are bound here rather than in onCreate, so viewsVisibulityGone and the
        // section code can only run after this point.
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

        // Every optional row and section starts hidden. The switch below only turns rows on or
        // hides them again, so anything it does not reach stays hidden, including everything for
        // an activity key that no case matches.
        viewsVisibulityGone();

        // A null submitter shows as the text null, which is what string concatenation produces for
        // it.
        submitted_by_TV.setText("Submitted by: " + historyCardsDto.getSubmitted_by());

        // CommonMethods.stringValidation decides whether a label counts as present. A present
        // step1 label shows the sub-activity row, and its value is filled only if the sub-activity
        // name also passes the check.
        if (CommonMethods.stringValidation(historyCardsDto.getStep1())) {
            subActivityTV.setText(historyCardsDto.getStep1() + " :");
            if (CommonMethods.stringValidation(historyCardsDto.getSubActivityName())) {
                subActivityValueTV.setText(historyCardsDto.getSubActivityName());
            }
        } else {
            subActivityLL.setVisibility(View.GONE);
        }
        try {
            // With a missing step5 label, || skips the size check. With a present label and a null
            // image list, the call throws and the catch skips the whole image block.
            if (!CommonMethods.stringValidation(historyCardsDto.getStep5()) || historyCardsDto.getImages().size() <= 0) {
                imagesLL.setVisibility(View.GONE);
                imagesTV.setVisibility(View.GONE);
            } else {
                // The step5 label becomes the heading of the images block.
                imagesTV.setText(historyCardsDto.getStep5());
            }

            System.out.println("_______historyCardsDto.getImages()___ : " + historyCardsDto.getImages());

            // One ImageView is created for every entry, but only entries that pass
            // stringValidation are added. Three entries of which two are valid give two images.
            for (int i = 0; i < historyCardsDto.getImages().size(); i++) {
                // WidgetSubmissionHelper builds the view from WidgetTypes.image with no extra
                // data, and the result is cast to ImageView.
                ImageView imageView = (ImageView) WidgetSubmissionHelper.gettingWidjetView(ManagerTimelineCompletedCardsDetailsActivity.this, WidgetTypes.image, null);


                String image_URL = historyCardsDto.getImages().get(i);



                if (CommonMethods.stringValidation(image_URL)) {
                    // Cards whose status differs from the submitted string, compared without
                    // regard to case, are treated as holding local file paths and are decoded to a
                    // bitmap. Submitted cards hold server paths, which are appended to
                    // common_image_url and loaded by Picasso.
                    if (!historyCardsDto.getStatus().equalsIgnoreCase(getString(R.string.submitted))) {
                        imageView.setImageBitmap(CommonMethods.imagePathTOBitmapConverstion(image_URL));
                    } else {
                        String imageUrl = getResources().getString(R.string.common_image_url) + image_URL;
                        // Picasso is called only when the combined URL contains http. Otherwise
                        // the view is still added to the container but stays empty.
                        if (imageUrl.contains("http")) {
                            Picasso.with(this).load(imageUrl).into(imageView);
                        }
                    }
                    imagesContainer.addView(imageView);

                }


            }
        } catch (Exception e) {
            // A failure while adding images stops the image loop, but the text sections below are
            // still filled.
            e.printStackTrace();
        }

        try {
            // A null or non-numeric latitude or longitude only leaves the map without a marker
            // here; the text fields and detail sections below are still filled.
            LatLng cardLatLng = null;
            try {
                cardLatLng = new LatLng(Double.parseDouble(historyCardsDto.getLatPosition()), Double.parseDouble(historyCardsDto.getLongPosition()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The marker is drawn here only if onMapReady has already run when the response
            // arrives. Otherwise onMapReady draws it once the map is ready.
            if (map != null && cardLatLng != null) {
                map.addMarker(new MarkerOptions().position(cardLatLng)
                        .title(historyCardsDto.getLocationName()));
                map.moveCamera(CameraUpdateFactory.newLatLng(cardLatLng));
                map.animateCamera(CameraUpdateFactory.zoomTo(10));
            }


            // Each header field is set straight from its getter, and a null getter result shows as
            // empty text in the TextView.
            activityTypeTV.setText(historyCardsDto.getActivity());
            System.out.println("=======activityTypeTV.getText() " + activityTypeTV.getText().toString());
            villageTV.setText(historyCardsDto.getVillageName());
            cropTypeTV.setText(historyCardsDto.getCropName());
            productTV.setText(historyCardsDto.getProductName());
            dayTV.setText(historyCardsDto.getDay());
            dateTV.setText(historyCardsDto.getDate());
            monthTV.setText(historyCardsDto.getMonth());
            // The activity icon URL is activity_common_image_url followed by icon_url. Glide crops
            // it to fill the view and shows the placeholder drawable while it loads.
            imageView = (ImageView) findViewById(R.id.image);
            String common_activity_url = getResources().getString(R.string.activity_common_image_url) + historyCardsDto.getIcon_url();
            Glide.with(this).load(common_activity_url).centerCrop().placeholder(R.drawable.vector_no_wifi_icon).into(imageView);
            // activity_keyvalue decides which step3 index fills which row. A null key makes the
            // switch throw, and the outer catch then ends populateViews with only the header
            // filled.
            String actvitiyName = historyCardsDto.getActivity_keyvalue();

            System.out.println("==========historyCardsDto.getActivity_keyvalue(csdcs) : " + historyCardsDto.getActivity_keyvalue());


            // Step3 indices per case: DEMONSTRATIONS reads 0 to 9 (name, phone, farmers, female
            // farmers, dealers, then the five generic rows). FARMER_GROUP_MEETING reads 0 to 7
            // (farmers, female farmers, retailers, generic rows). MASS_CAMPAIGN reads 0 to 8
            // (villages added before the generic rows). FARM_AND_HOME_VISIT reads 0 to 6 (name,
            // phone, generic rows). Step2 and step4 use indices 0 to 4 in every case.
            switch (actvitiyName) {
                case "DEMONSTRATIONS":
                    try {
                        // A null or empty step3 list hides the details section. A list with fewer
                        // than ten entries throws at the first missing index, and the catch ends
                        // this block with the earlier rows shown and the later ones still hidden.
                        // Example: a list of five labels shows at most the first five rows.
                        if (historyCardsDto.getStep3() != null && historyCardsDto.getStep3().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(0))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                // Every row that is shown turns detailsLL on, so one valid label
                                // is enough to display the section.
                                farmerNameRow.setVisibility(View.VISIBLE);
                                // The label comes from the step list at this index, and the value
                                // comes from a fixed getter. Reordering the step list changes
                                // which label appears, but not which value.
                                farmerNameTV.setText(historyCardsDto.getStep3().get(0));
                                farmerNameValueTV.setText(historyCardsDto.getContactedPersonName());
                            } else {
                                farmerNameRow.setVisibility(View.GONE);
                            }
                            // Each index is decided on its own, so a missing label at index 0 does
                            // not stop index 1 from being shown.
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(1))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                mobileNumberRow.setVisibility(View.VISIBLE);
                                mobileNumberTV.setText(historyCardsDto.getStep3().get(1));
                                mobileNumberValueTV.setText(historyCardsDto.getContactedPersonPhone());
                            } else {
                                mobileNumberRow.setVisibility(View.GONE);
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(2))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfFarmersRow.setVisibility(View.VISIBLE);
                                no_of_framersTV.setText(historyCardsDto.getStep3().get(2));
                                no_of_framersValueTV.setText(historyCardsDto.getNoOfFarmers());
                            } else {
                                noOfFarmersRow.setVisibility(View.GONE);
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(3))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfFemaleFarmersRow.setVisibility(View.VISIBLE);
                                no_of_female_farmersTV.setText(historyCardsDto.getStep3().get(3));
                                no_of_female_farmersValueTV.setText(historyCardsDto.getNoOfFemaleFarmers());
                            } else {
                                noOfFemaleFarmersRow.setVisibility(View.GONE);
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(4))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfDealersRow.setVisibility(View.VISIBLE);
                                no_of_dealersTV.setText(historyCardsDto.getStep3().get(4));
                                no_of_dealersValueTV.setText(historyCardsDto.getNoOfDealers());
                            } else {
                                noOfDealersRow.setVisibility(View.GONE);
                            }

                            // From index 5 onward, the demonstration labels fill the generic rows
                            // in order, value6 through value10.
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(5))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_FHV_value6_layout.setVisibility(View.VISIBLE);
                                step3_FHV_value6_TV.setText(historyCardsDto.getStep3().get(5));
                                step3_FHV_value6_value_TV.setText(historyCardsDto.getStep3_FHV_value6());
                            } else {
                                step3_FHV_value6_layout.setVisibility(View.GONE);
                            }

                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(6))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_FHV_value7_layout.setVisibility(View.VISIBLE);
                                step3_FHV_value7_TV.setText(historyCardsDto.getStep3().get(6));
                                step3_FHV_value7_value_TV.setText(historyCardsDto.getStep3_FHV_value7());

                            } else {
                                step3_FHV_value7_layout.setVisibility(View.GONE);
                            }

                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(7))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_FGM_value8_layout.setVisibility(View.VISIBLE);
                                step3_FGM_value8_TV.setText(historyCardsDto.getStep3().get(7));
                                step3_FGM_value8_value_TV.setText(historyCardsDto.getStep3_FGM_value8());
                            } else {
                                step3_FGM_value8_layout.setVisibility(View.GONE);
                            }


                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(8))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_MC_value9_layout.setVisibility(View.VISIBLE);
                                step3_MC_value9_TV.setText(historyCardsDto.getStep3().get(8));
                                step3_MC_value9_value_TV.setText(historyCardsDto.getStep3_MC_value9());
                            } else {
                                step3_MC_value9_layout.setVisibility(View.GONE);
                            }


                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(9))) {
                                detailsLL.setVisibility(View.VISIBLE);

                                step3_DE_value10_layout.setVisibility(View.VISIBLE);
                                step3_DE_value10_TV.setText(historyCardsDto.getStep3().get(9));
                                step3_DE_value10_value_TV.setText(historyCardsDto.getStep3_DE_value10());


                            } else {
                                step3_DE_value10_layout.setVisibility(View.GONE);
                            }
                        } else {
                            // This explicit hide matches the state that viewsVisibulityGone has
                            // already set.
                            detailsLL.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Purpose rows: index 0 fills the main purpose row from getPurpose, indices 1
                    // to 4 fill the rows for getPurpose1 to getPurpose4, and a null or empty step2
                    // list hides purposeLL.
                    try {
                        if (historyCardsDto.getStep2() != null && historyCardsDto.getStep2().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(0))) {
                                // Once any row is shown the section stays visible. A later missing
                                // label hides only its own row.
                                purposeLL.setVisibility(View.VISIBLE);
                                purposeOfMeetingTV.setText(historyCardsDto.getPurpose());
                                purposeOfMeetingTV1.setText(historyCardsDto.getStep2().get(0));
                                step2_first_layout.setVisibility(View.VISIBLE);
                            } else {
                                // Hiding a row has its own try, so a failure there does not skip
                                // the rows that follow.
                                try {
                                    step2_first_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(1))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose1Value.setText(historyCardsDto.getPurpose1());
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
                                purpose2Value.setText(historyCardsDto.getPurpose2());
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
                                purpose3Value.setText(historyCardsDto.getPurpose3());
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
                                purpose4Value.setText(historyCardsDto.getPurpose4());
                                step2_fifth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_fifth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Without any step2 labels the whole purpose section is hidden,
                            // whatever the purpose getters hold.
                            purposeLL.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Feedback rows mirror the purpose rows. Index 0 fills the main row with
                    // getFeedback, indices 1 to 4 use getFeedback1 to getFeedback4, and a null or
                    // empty step4 list hides feedbackLL.
                    try {
                        if (historyCardsDto.getStep4() != null && historyCardsDto.getStep4().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(0))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedbackTV.setText(historyCardsDto.getFeedback());
                                feedback.setText(historyCardsDto.getStep4().get(0));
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
                                feedback1Label.setText(historyCardsDto.getStep4().get(1));
                                feedback1Value.setText(historyCardsDto.getFeedback1());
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
                                feedback2Label.setText(historyCardsDto.getStep4().get(2));
                                feedback2Value.setText(historyCardsDto.getFeedback2());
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
                                feedback3Label.setText(historyCardsDto.getStep4().get(3));
                                feedback3Value.setText(historyCardsDto.getFeedback3());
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
                                feedback4Label.setText(historyCardsDto.getStep4().get(4));
                                feedback4Value.setText(historyCardsDto.getFeedback4());
                                feedbackLL_fifth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_fifth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Without step4 labels, no feedback text is shown even if the card
                            // holds feedback values.
                            feedbackLL.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Without this break, execution would fall through into the farmer group
                    // meeting case and refill the same rows from other indices.
                    break;

                // Farmer group meetings read step3 indices 0 to 7 and use no name, phone, village
                // or dealer rows. A null or empty list takes no branch here, and detailsLL stays
                // hidden from viewsVisibulityGone.
                case "FARMER_GROUP_MEETING":
                    try {
                        if (historyCardsDto.getStep3() != null && historyCardsDto.getStep3().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(0))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfFarmersRow.setVisibility(View.VISIBLE);
                                no_of_framersTV.setText(historyCardsDto.getStep3().get(0));
                                no_of_framersValueTV.setText(historyCardsDto.getNoOfFarmers());
                            } else {
                                try {
                                    farmerNameRow.setVisibility(View.GONE);

                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                            }
                            // Female farmers come from index 1 here, not from index 3 as for
                            // demonstrations.
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(1))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfFemaleFarmersRow.setVisibility(View.VISIBLE);
                                no_of_female_farmersTV.setText(historyCardsDto.getStep3().get(1));
                                no_of_female_farmersValueTV.setText(historyCardsDto.getNoOfFemaleFarmers());
                            } else {
                                try {
                                    noOfFemaleFarmersRow.setVisibility(View.GONE);

                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                            }
                            // The retailers row is used only by this case and by mass campaigns.
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(2))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfRetailersRow.setVisibility(View.VISIBLE);
                                no_of_retailersTV.setText(historyCardsDto.getStep3().get(2));
                                no_of_retailersValueTV.setText(historyCardsDto.getNoOfRetailers());
                            } else {
                                try {
                                    noOfRetailersRow.setVisibility(View.GONE);

                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                            }

                            // From index 3 onward the generic rows follow, so a meeting with eight
                            // labels fills value6 to value10 from indices 3 to 7.
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(3))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_FHV_value6_layout.setVisibility(View.VISIBLE);
                                step3_FHV_value6_TV.setText(historyCardsDto.getStep3().get(3));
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
                                step3_FHV_value7_TV.setText(historyCardsDto.getStep3().get(4));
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
                                step3_FGM_value8_TV.setText(historyCardsDto.getStep3().get(5));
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
                                step3_MC_value9_TV.setText(historyCardsDto.getStep3().get(6));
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
                                step3_DE_value10_TV.setText(historyCardsDto.getStep3().get(7));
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

                    // Purpose handling here uses the same indices and getters as for
                    // demonstrations.
                    try {
                        if (historyCardsDto.getStep2() != null && historyCardsDto.getStep2().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(0))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purposeOfMeetingTV.setText(historyCardsDto.getPurpose());
                                purposeOfMeetingTV1.setText(historyCardsDto.getStep2().get(0));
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
                                purpose1Value.setText(historyCardsDto.getPurpose1());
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
                                purpose2Value.setText(historyCardsDto.getPurpose2());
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
                                purpose3Value.setText(historyCardsDto.getPurpose3());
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
                                purpose4Value.setText(historyCardsDto.getPurpose4());
                                step2_fifth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_fifth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // An empty step2 list hides the purpose section for meetings as well.
                            purposeLL.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Feedback handling uses the same step4 indices and getters as for
                    // demonstrations.
                    try {
                        if (historyCardsDto.getStep4() != null && historyCardsDto.getStep4().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(0))) {
                                feedbackLL.setVisibility(View.VISIBLE);

                                feedbackTV.setText(historyCardsDto.getFeedback());
                                feedback.setText(historyCardsDto.getStep4().get(0));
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
                                feedback1Label.setText(historyCardsDto.getStep4().get(1));
                                feedback1Value.setText(historyCardsDto.getFeedback1());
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
                                feedback2Label.setText(historyCardsDto.getStep4().get(2));
                                feedback2Value.setText(historyCardsDto.getFeedback2());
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
                                feedback3Label.setText(historyCardsDto.getStep4().get(3));
                                feedback3Value.setText(historyCardsDto.getFeedback3());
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
                                feedback4Label.setText(historyCardsDto.getStep4().get(4));
                                feedback4Value.setText(historyCardsDto.getFeedback4());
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
                    // Ends the meeting case. Nothing after the switch changes the section
                    // visibility again.
                    break;


                // Mass campaigns read step3 indices 0 to 8. A villages row is added at index 3, so
                // the generic rows move to indices 4 to 8.
                case "MASS_CAMPAIGN":

                    try {
                        System.out.println("________historyCardsDto.getStep3().size() :  " + historyCardsDto.getStep3().size());
                        if (historyCardsDto.getStep3() != null && historyCardsDto.getStep3().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(0))) {
                                detailsLL.setVisibility(View.VISIBLE);

                                noOfFarmersRow.setVisibility(View.VISIBLE);
                                no_of_framersTV.setText(historyCardsDto.getStep3().get(0));
                                no_of_framersValueTV.setText(historyCardsDto.getNoOfFarmers());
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
                                no_of_female_farmersTV.setText(historyCardsDto.getStep3().get(1));
                                no_of_female_farmersValueTV.setText(historyCardsDto.getNoOfFemaleFarmers());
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
                                no_of_retailersTV.setText(historyCardsDto.getStep3().get(2));
                                no_of_retailersValueTV.setText(historyCardsDto.getNoOfRetailers());
                            } else {
                                try {
                                    noOfRetailersRow.setVisibility(View.GONE);

                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                            }

                            // The villages row is filled only in this case, from getNoOfVillages.
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(3))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfVillagesRow.setVisibility(View.VISIBLE);
                                no_of_villagesTV.setText(historyCardsDto.getStep3().get(3));
                                no_of_villagesValueTV.setText(historyCardsDto.getNoOfVillages());
                            } else {
                                try {
                                    noOfVillagesRow.setVisibility(View.GONE);

                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                            }

                            // Index 4 fills the first generic row here, one position later than
                            // for farmer group meetings.
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(4))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_FHV_value6_layout.setVisibility(View.VISIBLE);
                                step3_FHV_value6_TV.setText(historyCardsDto.getStep3().get(4));
                                step3_FHV_value6_value_TV.setText(historyCardsDto.getStep3_FHV_value6());
                            } else {
                                try {
                                    step3_FHV_value6_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The generic rows from index 5 onward sit in an inner try. A list of
                            // exactly five labels keeps the first five rows and the visible
                            // section, and only the later rows stay hidden.
                            try {

                                if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(5))) {
                                    detailsLL.setVisibility(View.VISIBLE);
                                    step3_FHV_value7_layout.setVisibility(View.VISIBLE);
                                    step3_FHV_value7_TV.setText(historyCardsDto.getStep3().get(5));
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
                                    step3_FGM_value8_TV.setText(historyCardsDto.getStep3().get(6));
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
                                    step3_MC_value9_TV.setText(historyCardsDto.getStep3().get(7));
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
                                    step3_DE_value10_TV.setText(historyCardsDto.getStep3().get(8));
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
                            // Here an empty or null list hides detailsLL explicitly, which matches
                            // its state after viewsVisibulityGone.
                            detailsLL.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (historyCardsDto.getStep2() != null && historyCardsDto.getStep2().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(0))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purposeOfMeetingTV.setText(historyCardsDto.getPurpose());
                                purposeOfMeetingTV1.setText(historyCardsDto.getStep2().get(0));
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
                                purpose1Value.setText(historyCardsDto.getPurpose1());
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
                                purpose2Value.setText(historyCardsDto.getPurpose2());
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
                                purpose3Value.setText(historyCardsDto.getPurpose3());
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
                                purpose4Value.setText(historyCardsDto.getPurpose4());
                                step2_fifth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_fifth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // With no step2 labels the purpose section stays hidden for campaigns.
                            purposeLL.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        if (historyCardsDto.getStep4() != null && historyCardsDto.getStep4().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(0))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedbackTV.setText(historyCardsDto.getFeedback());
                                feedback.setText(historyCardsDto.getStep4().get(0));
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
                                feedback1Label.setText(historyCardsDto.getStep4().get(1));
                                feedback1Value.setText(historyCardsDto.getFeedback1());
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
                                feedback2Label.setText(historyCardsDto.getStep4().get(2));
                                feedback2Value.setText(historyCardsDto.getFeedback2());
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
                                feedback3Label.setText(historyCardsDto.getStep4().get(3));
                                feedback3Value.setText(historyCardsDto.getFeedback3());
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
                                feedback4Label.setText(historyCardsDto.getStep4().get(4));
                                feedback4Value.setText(historyCardsDto.getFeedback4());
                                feedbackLL_fifth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_fifth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // With no step4 labels the feedback section stays hidden for
                            // campaigns.
                            feedbackLL.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Ends the campaign case.
                    break;


                // Farm and home visits read step3 indices 0 to 6: the name and phone rows, then
                // the five generic rows from index 2.
                case "FARM_AND_HOME_VISIT":


                    try {
                        // A null or empty list takes no branch, and detailsLL keeps the GONE state
                        // set by viewsVisibulityGone.
                        if (historyCardsDto.getStep3() != null && historyCardsDto.getStep3().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(0))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                farmerNameRow.setVisibility(View.VISIBLE);
                                farmerNameTV.setText(historyCardsDto.getStep3().get(0));
                                // Name and phone values come from the contacted-person fields, the
                                // same ones the demonstration case uses.
                                farmerNameValueTV.setText(historyCardsDto.getContactedPersonName());
                            } else {
                                try {
                                    farmerNameRow.setVisibility(View.GONE);

                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(1))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                mobileNumberRow.setVisibility(View.VISIBLE);
                                mobileNumberTV.setText(historyCardsDto.getStep3().get(1));
                                mobileNumberValueTV.setText(historyCardsDto.getContactedPersonPhone());
                            } else {
                                try {
                                    mobileNumberRow.setVisibility(View.GONE);

                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                            }

                            // Index 2 fills the first generic row, the earliest start of the four
                            // cases.
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(2))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_FHV_value6_layout.setVisibility(View.VISIBLE);
                                step3_FHV_value6_TV.setText(historyCardsDto.getStep3().get(2));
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
                                step3_FHV_value7_TV.setText(historyCardsDto.getStep3().get(3));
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
                                step3_FGM_value8_TV.setText(historyCardsDto.getStep3().get(4));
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
                                step3_MC_value9_TV.setText(historyCardsDto.getStep3().get(5));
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
                                step3_DE_value10_TV.setText(historyCardsDto.getStep3().get(6));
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

                    try {
                        // Purpose rows for visits follow the same step2 mapping as the other
                        // cases.
                        if (historyCardsDto.getStep2() != null && historyCardsDto.getStep2().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(0))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purposeOfMeetingTV.setText(historyCardsDto.getPurpose());
                                purposeOfMeetingTV1.setText(historyCardsDto.getStep2().get(0));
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
                                purpose1Value.setText(historyCardsDto.getPurpose1());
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
                                purpose2Value.setText(historyCardsDto.getPurpose2());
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
                                purpose3Value.setText(historyCardsDto.getPurpose3());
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
                                purpose4Value.setText(historyCardsDto.getPurpose4());
                                step2_fifth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    step2_fifth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // No step2 labels hide the purpose section for visits.
                            purposeLL.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        System.out.println("_____________historyCardsDto.getStep4().size() : " + historyCardsDto.getStep4().size());
                        // Feedback rows for visits follow the same step4 mapping as the other
                        // cases.
                        if (historyCardsDto.getStep4() != null && historyCardsDto.getStep4().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(0))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedbackTV.setText(historyCardsDto.getFeedback());
                                feedback.setText(historyCardsDto.getStep4().get(0));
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
                                feedback1Label.setText(historyCardsDto.getStep4().get(1));
                                feedback1Value.setText(historyCardsDto.getFeedback1());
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
                                feedback2Label.setText(historyCardsDto.getStep4().get(2));
                                feedback2Value.setText(historyCardsDto.getFeedback2());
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
                                feedback3Label.setText(historyCardsDto.getStep4().get(3));
                                feedback3Value.setText(historyCardsDto.getFeedback3());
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
                                feedback4Label.setText(historyCardsDto.getStep4().get(4));
                                feedback4Value.setText(historyCardsDto.getFeedback4());
                                feedbackLL_fifth_layout.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    feedbackLL_fifth_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // No step4 labels hide the feedback section for visits.
                            feedbackLL.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // There is no default case, so any other key leaves every optional section
                    // hidden.
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Resets every optional row and all three sections to GONE. It relies on the fields bound in
     * populateViews and throws if it runs before them. Running it before each fill keeps a row
     * shown for an earlier card from staying visible.
     */
    private void viewsVisibulityGone() {
        farmerNameRow.setVisibility(View.GONE);
        mobileNumberRow.setVisibility(View.GONE);
        noOfFarmersRow.setVisibility(View.GONE);
        noOfFemaleFarmersRow.setVisibility(View.GONE);
        noOfRetailersRow.setVisibility(View.GONE);
        noOfVillagesRow.setVisibility(View.GONE);
        noOfDealersRow.setVisibility(View.GONE);

        // The generic rows are hidden together with the fixed rows because their step3 index
        // differs between activity types.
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

        // The purpose rows are hidden here, and each one is reopened only when its step2 label is
        // present.
        step2_first_layout.setVisibility(View.GONE);
        step2_second_layout.setVisibility(View.GONE);
        step2_third_layout.setVisibility(View.GONE);
        step2_fourth_layout.setVisibility(View.GONE);
        step2_fifth_layout.setVisibility(View.GONE);

        // The sections are hidden last, and the per-row code reopens a section whenever it shows
        // one of its rows.
        detailsLL.setVisibility(View.GONE);
        purposeLL.setVisibility(View.GONE);
        feedbackLL.setVisibility(View.GONE);
    }

    /**
     * The map fragment follows the activity lifecycle through the fragment manager. A failure is
     * only logged, so the activity keeps running.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * A failure in the superclass teardown is printed and swallowed instead of being thrown.
     */
    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Passes the low-memory signal on to the map fragment as well. The null check covers the case
     * where onCreate failed before the fragment was found or created.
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


    /**
     * Handles clicks from any view that registers this activity as its listener by going back. The
     * rating buttons use their own anonymous listeners instead.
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
     * Posts a rating for the current plan card: the stored user id read under the key id,
     * plan_card_id from the intent and the review string. The reply comes back to
     * jsonObjectResponse, where the feedback_coins key separates it from the details reply.
     */
    public void reviewAPI(String review) {

        // A missing id preference becomes the text 0, because String.valueOf is applied to the
        // default integer.
        JSONObject jsonObject = HistoryJsonBuilder.manager_review_jsonBilder(String.valueOf(PreferenceConnector.readInteger(ManagerTimelineCompletedCardsDetailsActivity.this, "id", 0)), plan_card_id, review);

        if (CommonMethods.isNetworkAvailable(this)) {

            // The access token is read the same way as in hittingWebService, so an empty stored
            // token leaves the URL ending at the endpoint path.
            String access_token = PreferenceConnector.readString(ManagerTimelineCompletedCardsDetailsActivity.this, getResources().getString(R.string.access_token), "");

            System.out.println("____Json Builder Manager Review details ______ : " + jsonObject);

            // Follows the same request path as hittingWebService, with manager_review as the
            // endpoint between common_url and the token.
            VolleyInstance.getInstance(this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, this,
                    jsonObject, this, getResources().getString(R.string.common_url)
                            + getResources().getString(R.string.manager_review) + access_token, getResources().getString(R.string.loading_text)));
        } else {
            // Without a network the rating is neither stored nor queued, so it has to be tapped
            // again later.
            CommonMethods.getSnackMessage(main_layout_FL, getString(R.string.no_internt_connection));
        }
    }


    //Map
    private GoogleMap map;
    /**
     * Found or created in onCreate and kept so that onLowMemory can pass the signal on. The map
     * field above is set only in onMapReady and stays null before that.
     */
    SupportMapFragment mapFragment;

    /**
     * Stores the map, places the card marker if populateViews has already loaded a card, and
     * enables the my-location layer only when the fine or the coarse location permission is
     * granted. It does not request any permission itself.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        // MapsInitializer.initialize prepares the Maps SDK so that factories such as
        // CameraUpdateFactory can be used in the lines below.
        MapsInitializer.initialize(ManagerTimelineCompletedCardsDetailsActivity.this);
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // When the reply has not arrived yet, the card is null and populateViews adds the marker
        // later instead.
        if (historyCardsDto != null) {
            try {
                // Null or non-numeric coordinates throw here and only skip the marker. parseDouble
                // accepts text such as 17.38.
                LatLng position = new LatLng(Double.parseDouble(historyCardsDto.getLatPosition()), Double.parseDouble(historyCardsDto.getLongPosition()));
                map.addMarker(new MarkerOptions().position(position)
                        .title(historyCardsDto.getLocationName()));
                map.moveCamera(CameraUpdateFactory.newLatLng(position));
                // The camera moves to the point and then animates to zoom level 10, the same
                // sequence populateViews uses.
                map.animateCamera(CameraUpdateFactory.zoomTo(10));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The method returns only when both checks fail, so either permission alone enables the
        // layer. setMyLocationEnabled throws a SecurityException when neither is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        map.setMyLocationEnabled(true);
    }


    /**
     * Handles the replies to both requests. A status other than true, compared without regard to
     * case and read as empty when absent, shows the message in a snackbar. A true status with
     * feedback_coins is the review reply. Any other true reply is the details reply, which is
     * parsed, may start an image sync and then fills the screen.
     */
    @Override
    public void jsonObjectResponse(JSONObject jsonObject, Dialog progressDialog) {
        try {
            if (jsonObject.optString("status").equalsIgnoreCase("true")) {

                // Only the review reply carries feedback_coins. Its value is not read, only the
                // presence of the key.
                if (jsonObject.has("feedback_coins")) {
                    relative_include.setVisibility(View.GONE);
                    CommonMethods.getSnackMessage(main_layout_FL, jsonObject.optString("message"));


                    // Role 3 goes to ManagerFieldForceListActivity. Any other role, including none
                    // stored, goes to FF_Manager_FFListActivity. NEW_TASK with CLEAR_TASK clears
                    // the existing task so the target becomes its root, and finish closes this
                    // screen.
                    if (PreferenceConnector.readString(this, "roleid", "").equalsIgnoreCase("3")) {
                        Intent intent = new Intent(this, ManagerFieldForceListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(this, FF_Manager_FFListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }


                } else {
                    System.out.println("______Response_______ : " + jsonObject);
                    // The parser gets the reply and two file names. HistoryResponse_asd.txt is the
                    // name populateViews reads back, which is why populateViews is called only
                    // after this line.
                    ArrayList<ServiceDetailsDTO> serviceDetailsDtoArrayList = HistoryJsonParser.historyJsonParser(jsonObject, this, "HistoryResponse_asd.txt", "offLineData_asd.dat");

                    // A non-empty list from the parser is handed to ImagesSyncServiceRequestUtil
                    // for an image request. A null or empty list skips it.
                    if (serviceDetailsDtoArrayList != null && serviceDetailsDtoArrayList.size() > 0) {
                        ImagesSyncServiceRequestUtil imagesSyncServiceRequestUtil = new ImagesSyncServiceRequestUtil();
                        imagesSyncServiceRequestUtil.imageServiceRequest(serviceDetailsDtoArrayList, this);
                    }


                    // populateViews runs only when a progress dialog was passed in. With a null
                    // dialog, the reply is parsed but the screen is not filled.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        populateViews();
                    }
                }
            } else {
                // optString gives an empty string when message is absent, so the snackbar can be
                // blank.
                CommonMethods.getSnackMessage(main_layout_FL, jsonObject.optString("message"));
            }

        } catch (Exception e) {
            // Any exception in either branch, including ones thrown from populateViews outside its
            // own catch blocks, is printed and leaves the screen as it was.
            e.printStackTrace();

        }
    }

    /**
     * Network or server errors from either request dismiss the progress dialog and show a toast
     * built by CommonMethods.displayErrorToast. After a failed details request the screen stays
     * empty, and after a failed review it stays unchanged.
     */
    @Override
    public void errorResponse(VolleyError error, Dialog progressDialog) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        System.out.println("______error_______ : " + error);
        // The toast text is derived from the VolleyError inside CommonMethods, and this activity
        // is passed as its context.
        CommonMethods.displayErrorToast(error, this);
    }
}
