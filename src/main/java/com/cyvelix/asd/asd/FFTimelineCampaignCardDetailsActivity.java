/*
 * Shows the details of one campaign history card: header texts, an activity icon, the card's
 * images, a map marker and up to three step sections whose rows appear only when their labels are
 * present. onCreate takes the card and the user and plan card ids from the intent, posts a request
 * built from the two ids, and asks the map fragment for its map. The response arrives in
 * jsonObjectResponse, which hands it to HistoryJsonParser with a history file name and then calls
 * populateViews; populateViews reads that file back, takes its last card and fills the views,
 * choosing the icon and step rows by the card's activity key. populateViews and onMapReady can
 * finish in either order, so they share the map field and the viewsPopulated flag, and whichever
 * runs second places the marker. errorResponse and the offline branch show a message and do not
 * call populateViews, so the views stay unfilled.
 */
package com.cyvelix.asd.asd;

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
 * The activity is its own click listener, map callback and JSON response listener, so the same
 * instance is passed to getMapAsync and to the request helper and receives onMapReady,
 * jsonObjectResponse and errorResponse. historyCardsDto, the card on screen, is set by onCreate
 * and replaced by populateViews, then read by onMapReady and onSaveInstanceState.
 */
public class FFTimelineCampaignCardDetailsActivity extends BaseActivity implements View.OnClickListener, OnMapReadyCallback, JsonResponse {

    private MapView mapView;
    /**
     * Null until onMapReady stores it. populateViews checks it before adding a marker, and
     * onMapReady adds the marker itself when populateViews has already run.
     */
    private GoogleMap map;
    /**
     * Set to true by populateViews once it has a card to show, just before it fills the views.
     * onMapReady reads it to decide whether the card's coordinates can be used for a marker; it
     * stays false when no card is found or when no successful response arrives.
     */
    private boolean viewsPopulated;
    /**
     * User id and plan card id from the intent extras, both defaulting to an empty string when the
     * key is absent; onCreate passes them straight to hittingWebService.
     */
    String userid;
    String plan_card_id;
    /**
     * Either the fragment already in the layout at R.id.map or one created in onCreate;
     * onLowMemory forwards to it when it is not null.
     */
    SupportMapFragment mapFragment;
    /**
     * Cards parsed from the saved history file. populateViews clears and refills it only after a
     * successful parse, so between calls it can still hold the list from an earlier response.
     */
    private ArrayList<HistoryCardsDto> completedCardsDtoDBArrayList=new ArrayList<HistoryCardsDto>();
    private ImageButton backArrowIB;
    /**
     * Activity icon view, looked up in populateViews; its background drawable is chosen by the
     * card's activity key. The loop over card images declares a local ImageView with the same
     * name, which hides this field inside that loop.
     */
    private ImageView imageView;
    private LinearLayout farmer_name_row, mobile_number_row, no_of_farmers_row, no_of_female_farmers_row, no_of_retailers_row, no_of_villages_row, no_of_dealers_row, step10_DEMO_row, step9_MC_row, step8_FGM_row;
    /**
     * These step3, step2 and first feedback layouts are looked up in populateViews and hidden by
     * viewsVisibulityGone before a card is shown, so they are null until populateViews first
     * reaches that point.
     */
    private LinearLayout step3_FHV_value6_layout, step3_FHV_value7_layout, step3_FGM_value8_layout, step3_MC_value9_layout, step3_DE_value10_layout, feedbackLL_first_layout,step2_first_layout,step2_second_layout,step2_third_layout,step2_fourth_layout,step2_fifth_layout;
    /**
     * detailsLL, purposeLL and feedbackLL hold the step3, step2 and step4 sections; each is shown
     * as soon as one of its rows is shown. imagesContainer receives one generated ImageView per
     * valid image entry, while imagesLL is the block hidden when there are no images.
     */
    private LinearLayout feedbackLL_second_layout, feedbackLL_third_layout, feedbackLL_fourth_layout, feedbackLL_fifth_layout,detailsLL,purposeLL,feedbackLL,subActivityLL,farmerNameRow,mobileNumberRow,imagesLL,imagesContainer,noOfFarmersRow,noOfFemaleFarmersRow,noOfRetailersRow,noOfVillagesRow,noOfDealersRow;



    /**
     * Reads the card and ids from the intent, starts the history request and then sets up the map.
     * The extras bundle is read without a null check, so the screen needs an intent carrying
     * extras. The card from the "details" extra serves only as a fallback: populateViews prefers
     * the last card from the saved history file.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the history details screen name string to initialzeAnalytics before the layout is
        // set.
        initialzeAnalytics(getString(R.string.campaign_history_details_screen));
        setContentView(R.layout.fragment_completed_cards_details);
        Bundle bundle = getIntent().getExtras();
        // The card is taken only when the "details" extra is present; otherwise historyCardsDto
        // keeps its current value until populateViews replaces it.
        if (bundle.getSerializable("details") != null) {
            historyCardsDto = (HistoryCardsDto) bundle.getSerializable("details");
        }
        // Missing keys give empty strings, which are still passed to hittingWebService and built
        // into the request body.
        userid = bundle.getString("user_id", "");
        plan_card_id = bundle.getString("plancard_id", "");
        System.out.println("_________userId in records history detials page_____ : " + userid);
        System.out.println("_________plancard_id in records history detials page_____ : " + plan_card_id);

        // Sends the POST request, or shows a toast when offline; the outcome comes back later in
        // jsonObjectResponse or errorResponse, not here.
        hittingWebService(userid, plan_card_id);

        // Any exception during map setup is only logged, so the screen can still fill its text
        // views when the response arrives, just without a map.
        try {
            // MAP FRAGMENT
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            // No fragment at R.id.map means one is created: a new SupportMapFragment is put into
            // that container with replace and committed, and getMapAsync is then called on it just
            // as for a fragment found in the layout.
            if (mapFragment == null) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                mapFragment = SupportMapFragment.newInstance();
                ft.replace(R.id.map, mapFragment).commit();
            }
            // getMapAsync calls onMapReady on this activity once the map is ready; no marker or
            // camera work can happen before that callback.
            mapFragment.getMapAsync(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Saves the current card under a key equal to the history details screen name string;
     * HistoryCardsDto is Serializable, as putSerializable requires.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(getString(R.string.campaign_history_details_screen), historyCardsDto);
    }

    /**
     * Builds a JSON body from the user id and plan card id with HistoryJsonBuilder and posts it
     * through the shared Volley queue when CommonMethods reports a network. The URL is the
     * common_url string, then the records_completed_cards_url string, then the stored access
     * token, joined with no separator, so with no stored token nothing follows the path. The
     * activity is passed both as context and as listener, together with the loading_text string.
     */
    public void hittingWebService(String str_userid, String str_plan_card_id) {


        HistoryJsonBuilder.recordshistorydetailsjsonBilder(str_userid, str_plan_card_id);


        if (CommonMethods.isNetworkAvailable(FFTimelineCampaignCardDetailsActivity.this)) {
            // The token is read through PreferenceConnector under the access_token key name, with
            // an empty string as default.
            String accesstoken = PreferenceConnector.readString(this, getResources().getString(R.string.access_token), "");

            System.out.println("____Json Builder records history details ______ : " + HistoryJsonBuilder.recordshistorydetailsjsonBilder(str_userid, str_plan_card_id));
            // JsonRequest.getInstance().initiateRequest builds the request and VolleyInstance adds
            // it to its queue; the response or error is delivered to this activity's
            // jsonObjectResponse or errorResponse.
            VolleyInstance.getInstance(FFTimelineCampaignCardDetailsActivity.this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, FFTimelineCampaignCardDetailsActivity.this, HistoryJsonBuilder.recordshistorydetailsjsonBilder(str_userid, str_plan_card_id), FFTimelineCampaignCardDetailsActivity.this, getResources().getString(R.string.common_url) + getResources().getString(R.string.records_completed_cards_url) + accesstoken, getResources().getString(R.string.loading_text)));
        } else {
            // Offline, no request is sent, so neither callback runs and populateViews is not
            // called; the screen keeps its layout defaults, and a map that becomes ready gets no
            // marker because viewsPopulated stays false.
            CommonMethods.getToastMessage(FFTimelineCampaignCardDetailsActivity.this, "Please connect your Internet");
        }
    }

    /**
     * Called from jsonObjectResponse after a successful response. It picks the card to show, looks
     * up every view, hides all optional rows with viewsVisibulityGone, and then shows the
     * sub-activity line, the images, the map marker, the header texts and the step sections. Each
     * step section is driven by a list of labels on the card: a row appears only when its label
     * passes CommonMethods.stringValidation, and its value comes from a separate getter.
     */
    private void populateViews() {

            // This method shows the last card from the saved history file. It clears the field
            // and then takes that card. If the file is missing or
            // cannot be parsed, the list keeps whatever an earlier call loaded. If the list is
            // empty, the card held before, such as the one passed in through the intent, is kept.
            HistoryCardsDto previousCard = historyCardsDto;
            // Clearing first makes a null after the loop mean the list was empty, which the check
            // below uses to restore previousCard.
            historyCardsDto= null;
            // The file name matches the one jsonObjectResponse hands to HistoryJsonParser, so this
            // reads back the history handled by the parser for the response just received; a null
            // result skips parsing entirely.
            JSONObject jobj = FileUtils.getInstance().readFromFile(this, "HistoryResponse_asd.txt");
            System.out.println("*******Offline json History Response : "+jobj);
            if (jobj != null) {
                HistoryDto historyDto = JsonHelper.parseJson(jobj, HistoryDto.class);
                if (historyDto != null) {
                    completedCardsDtoDBArrayList.clear();
                    System.out.println( "*******historyDto json History Response : "+historyDto);

                    // If historyDto.data is null, addAll throws a NullPointerException after the
                    // list has been cleared; the exception leaves this method and is logged by the
                    // catch in jsonObjectResponse, so no views are filled.
                    completedCardsDtoDBArrayList.addAll(historyDto.data);
                }
            }

        // the last card of the saved history is the one shown
        for (int i = 0; i < completedCardsDtoDBArrayList.size(); i++) {
            // Each pass overwrites the field, so after the loop it holds the element at size minus
            // one: with three cards it holds index 2, and with none it stays null.
            historyCardsDto = completedCardsDtoDBArrayList.get(i);
        }
        System.out.println( "________historyCardsDto getting from arraylist_______ : "+historyCardsDto);
        if (historyCardsDto == null) {
            historyCardsDto = previousCard;
        }
        // With no card from the file and none held before, the method returns before setting
        // viewsPopulated, so onMapReady adds no marker and every view keeps its layout state.
        if (historyCardsDto == null) {
            return;
        }
        // Set before any view work so that an onMapReady arriving later places the marker for this
        // card, even if an exception stops the filling below.
        viewsPopulated = true;

        // The view lookups below rely on setContentView having run in onCreate; they are repeated
        // on every call.
        TextView activityTypeTV, villageTV, cropTypeTV, dateTV, dayTV, monthTV, productTV, purposeOfMeetingTV, purposeOfMeetingLabelTV, feedbackTV, imagesTV, farmerNameTV, mobileNumberTV, noOfFarmersTV, noOfFemaleFarmersTV, noOfRetailersTV, noOfVillagesTV, noOfDealersTV, subActivityTV;
        activityTypeTV = (TextView) findViewById(R.id.activity_type);
        villageTV = (TextView) findViewById(R.id.village);
        cropTypeTV = (TextView) findViewById(R.id.crop_type);
        dateTV = (TextView) findViewById(R.id.date);
        dayTV = (TextView) findViewById(R.id.day);
        monthTV = (TextView) findViewById(R.id.month);
        productTV = (TextView) findViewById(R.id.product);
        purposeOfMeetingTV = (TextView) findViewById(R.id.purpose_of_meetingTV);
        feedbackTV = (TextView) findViewById(R.id.feedbackTV);
        imagesTV = (TextView) findViewById(R.id.images);


        // For each row the code writes a label from a step list into one view and a value from a
        // card getter into another; for example farmerNameTextView gets a step3 label and
        // farmerNameTV the contacted person's name.
        TextView farmerNameTextView, mobileNumberTextView, noOfFarmersTextView, noOfFemaleFarmersTextView, noOfRetailersTextView, noOfVillagesTextView, noOfDealersTextView, step3_FHV_value6_label_TV, step3_FHV_value6_value_TV, step3_FHV_value7_label_TV, step3_FHV_value7_value_TV, step3_FGM_value8_label_TV, step3_FGM_value8_value_TV, step3_MC_value9_label_TV, step3_MC_value9_value_TV, step3_DE_value10_label_TV, step3_DE_value10_value_TV;
        farmerNameTextView = (TextView) findViewById(R.id.farmer_name);
        mobileNumberTextView = (TextView) findViewById(R.id.mobile_number);
        noOfFarmersTextView = (TextView) findViewById(R.id.no_of_framers);
        noOfFemaleFarmersTextView = (TextView) findViewById(R.id.no_of_female_farmers);
        noOfRetailersTextView = (TextView) findViewById(R.id.no_of_retailers);
        noOfVillagesTextView = (TextView) findViewById(R.id.no_of_villages);
        noOfDealersTextView = (TextView) findViewById(R.id.no_of_dealers);
        // subActivityTV holds the step1 label, subActivityValueTV the sub-activity name, and
        // purposeOfMeetingLabelTV the step2 index 0 label.
        subActivityTV=(TextView) findViewById(R.id.subActivity);
        purposeOfMeetingLabelTV=(TextView) findViewById(R.id.purpose_of_meeting);

        // purpose1TV to purpose4TV and feedbackOneTV to feedbackFourTV take labels from step2 and
        // step4 indexes 1 to 4; their value partners take getPurpose1 to getPurpose4 and
        // getFeedback1 to getFeedback4.
        TextView purpose1TV, purpose1ValueTV, purpose2TV, purpose2ValueTV, purpose3TV, purpose3ValueTV, purpose4TV, purpose4ValueTV,feedbackTextViewTV, feedbackOneTV, feedbackOneValueTV, feedbackTwoTV, feedbackTwoValueTV, feedbackThreeTV, feedbackThreeValueTV, feedbackFourTV, feedbackFourValueTV,subActivityValueTV;
        purpose1TV = (TextView) findViewById(R.id.purpose1_label_TV);
        purpose1ValueTV = (TextView) findViewById(R.id.purpose1_value_TV);
        purpose2TV = (TextView) findViewById(R.id.purpose2_label_TV);
        purpose2ValueTV = (TextView) findViewById(R.id.purpose2_value_TV);
        purpose3TV = (TextView) findViewById(R.id.purpose3_label_TV);
        purpose3ValueTV = (TextView) findViewById(R.id.purpose3_value_TV);
        purpose4TV = (TextView) findViewById(R.id.purpose4_label_TV);
        purpose4ValueTV = (TextView) findViewById(R.id.purpose4_value_TV);
        feedbackTextViewTV = (TextView) findViewById(R.id.feedback);

        feedbackOneTV = (TextView) findViewById(R.id.feedback1);
        feedbackOneValueTV = (TextView) findViewById(R.id.feedbackTV1);
        feedbackTwoTV = (TextView) findViewById(R.id.feedback2);
        feedbackTwoValueTV = (TextView) findViewById(R.id.feedbackTV2);
        feedbackThreeTV = (TextView) findViewById(R.id.feedback3);
        feedbackThreeValueTV = (TextView) findViewById(R.id.feedbackTV3);
        feedbackFourTV = (TextView) findViewById(R.id.feedback4);
        feedbackFourValueTV = (TextView) findViewById(R.id.feedbackTV4);

        subActivityValueTV=(TextView)findViewById(R.id.subActivityTV);
        farmerNameTV = (TextView) findViewById(R.id.farmer_nameTV);
        mobileNumberTV = (TextView) findViewById(R.id.mobile_numberTV);
        noOfFarmersTV = (TextView) findViewById(R.id.no_of_framersTV);
        noOfFemaleFarmersTV = (TextView) findViewById(R.id.no_of_female_farmersTV);
        noOfRetailersTV = (TextView) findViewById(R.id.no_of_retailersTV);
        noOfVillagesTV = (TextView) findViewById(R.id.no_of_villagesTV);
        noOfDealersTV = (TextView) findViewById(R.id.no_of_dealersTV);

        // The five step3 value rows, value6 to value10, are used by all four activity types; only
        // the step3 index that feeds each one differs by type.
        step3_FHV_value6_label_TV = (TextView) findViewById(R.id.step3_FHV_value6_label_TV);
        step3_FHV_value6_value_TV = (TextView) findViewById(R.id.step3_FHV_value6_value_TV);
        step3_FHV_value7_label_TV = (TextView) findViewById(R.id.step3_FHV_value7_label_TV);
        step3_FHV_value7_value_TV = (TextView) findViewById(R.id.step3_FHV_value7_value_TV);

        step3_FGM_value8_label_TV = (TextView) findViewById(R.id.step3_FGM_value8_label_TV);
        step3_FGM_value8_value_TV = (TextView) findViewById(R.id.step3_FGM_value8_value_TV);
        step3_MC_value9_label_TV = (TextView) findViewById(R.id.step3_MC_value9_label_TV);
        step3_MC_value9_value_TV = (TextView) findViewById(R.id.step3_MC_value9_value_TV);
        step3_DE_value10_label_TV = (TextView) findViewById(R.id.step3_DE_value10_label_TV);
        step3_DE_value10_value_TV = (TextView) findViewById(R.id.step3_DE_value10_value_TV);

        // Assigned to fields rather than locals because viewsVisibulityGone reads them.
        step3_FHV_value6_layout = (LinearLayout) findViewById(R.id.step3_FHV_value6_layout);
        step3_FHV_value7_layout = (LinearLayout) findViewById(R.id.step3_FHV_value7_layout);
        step3_FGM_value8_layout = (LinearLayout) findViewById(R.id.step3_FGM_value8_layout);
        step3_MC_value9_layout = (LinearLayout) findViewById(R.id.step3_MC_value9_layout);
        step3_DE_value10_layout = (LinearLayout) findViewById(R.id.step3_DE_value10_layout);

        feedbackLL_second_layout = (LinearLayout) findViewById(R.id.feedbackLL_second_layout);
        feedbackLL_third_layout = (LinearLayout) findViewById(R.id.feedbackLL_third_layout);
        feedbackLL_first_layout = (LinearLayout) findViewById(R.id.feedbackLL_first_layout);
        feedbackLL_fourth_layout = (LinearLayout) findViewById(R.id.feedbackLL_fourth_layout);
        feedbackLL_fifth_layout = (LinearLayout) findViewById(R.id.feedbackLL_fifth_layout);

        step2_first_layout= (LinearLayout) findViewById(R.id.step2_first_layout);
        step2_second_layout= (LinearLayout) findViewById(R.id.step2_second_layout);
        step2_third_layout= (LinearLayout) findViewById(R.id.step2_third_layout);
        step2_fourth_layout= (LinearLayout) findViewById(R.id.step2_fourth_layout);
        step2_fifth_layout= (LinearLayout) findViewById(R.id.step2_fifth_layout);
        // subActivityLL and imagesLL are hidden only by the checks below, not by
        // viewsVisibulityGone.
        subActivityLL =(LinearLayout)findViewById(R.id.sub_activityLL);
        detailsLL =(LinearLayout)findViewById(R.id.detailsTable);
        purposeLL=(LinearLayout)findViewById(R.id.purposeLL);
        feedbackLL=(LinearLayout)findViewById(R.id.feedbackLL);
        imagesLL =(LinearLayout)findViewById(R.id.imageViewLL);
        imagesContainer =(LinearLayout) findViewById(R.id.container);
        farmerNameRow = (LinearLayout) findViewById(R.id.farmer_name_row);
        mobileNumberRow = (LinearLayout) findViewById(R.id.mobile_number_row);
        noOfFarmersRow = (LinearLayout) findViewById(R.id.farmers_row);
        noOfFemaleFarmersRow = (LinearLayout) findViewById(R.id.female_farmers_row);
        noOfRetailersRow = (LinearLayout) findViewById(R.id.retailers_row);
        noOfVillagesRow = (LinearLayout) findViewById(R.id.villages_row);
        noOfDealersRow = (LinearLayout) findViewById(R.id.dealers_row);

        // Hides 25 rows and sections so that each branch below only has to show what the card has;
        // without it a second call could leave rows visible from the previous card.
        viewsVisibulityGone();
        // With a valid step1 label the sub-activity line reads the label plus " :", for example
        // "Crop" becomes "Crop :"; the value is written only when the sub-activity name is also
        // valid, otherwise the value view keeps its current text.
        if(CommonMethods.stringValidation(historyCardsDto.getStep1())){
            subActivityTV.setText(historyCardsDto.getStep1()+" :");

            if(CommonMethods.stringValidation(historyCardsDto.getSubActivityName()))
            subActivityValueTV.setText(historyCardsDto.getSubActivityName());
        }
        else {
            subActivityLL.setVisibility(View.GONE);

        }
        // Images have their own try block: a null image list or a null status throws here and is
        // logged, while the map, header and step sections below are still filled.
        try{
            // The images title is shown only with a valid step5 label and at least one image;
            // otherwise both the images block and its title are hidden, though the loop below
            // still runs over the list.
            if(CommonMethods.stringValidation(historyCardsDto.getStep5())&&historyCardsDto.getImages().size()>0){
                imagesTV.setText(historyCardsDto.getStep5());
            }else{
                imagesLL.setVisibility(View.GONE);
                imagesTV.setVisibility(View.GONE);
            }
            System.out.println("_______historyCardsDto.getImages()___ : "+historyCardsDto.getImages());


            // One ImageView is created per list entry through WidgetSubmissionHelper with the
            // image widget type; an entry failing stringValidation creates a view that is not
            // added anywhere.
            for (int i = 0; i < historyCardsDto.getImages().size(); i++) {
                ImageView imageView   = (ImageView) WidgetSubmissionHelper.gettingWidjetView(FFTimelineCampaignCardDetailsActivity.this, WidgetTypes.image, null);
                String img_url = null;

                img_url = historyCardsDto.getImages().get(i);

                if (CommonMethods.stringValidation(img_url)) {
                    // cards not yet submitted keep their images as local file paths
                    if (!historyCardsDto.getStatus().equalsIgnoreCase(getString(R.string.submitted))) {
                        // An unsubmitted card's entry is a local file path, which CommonMethods
                        // converts to a bitmap synchronously inside populateViews before it is
                        // set.
                        imageView.setImageBitmap(CommonMethods.imagePathTOBitmapConverstion(img_url));
                    } else {
                        // Submitted cards hold server paths: the common_image_url string is
                        // prefixed, and Picasso loads the image only when the joined string
                        // contains "http"; otherwise the view is still added below but stays
                        // empty.
                        String imageUrl = getResources().getString(R.string.common_image_url) + img_url;
                        if (imageUrl.contains("http")) {
                            Picasso.with(FFTimelineCampaignCardDetailsActivity.this).load(imageUrl).into(imageView);
                        }
                    }

                    // Each valid entry adds one view to imagesContainer in list order, so three
                    // valid entries give three views.
                    imagesContainer.addView(imageView);

                }


            }

        }
        catch (Exception e){
            e.printStackTrace();
        }

        // This try covers the map marker, header texts, icon and all four activity branches; an
        // exception inside a branch's own try blocks is logged there, while one outside them, such
        // as a null activity key, ends the rest of the method here.
        try {

            // Both coordinates are parsed from decimal strings, for example "17.38" becomes 17.38.
            // A null or unparsable value only leaves the map without a marker here; the header
            // texts, the activity icon and the step sections are still filled.
            LatLng cardLocation = null;
            try {
                cardLocation = new LatLng(Double.parseDouble(historyCardsDto.getLatPosition()), Double.parseDouble(historyCardsDto.getLongPosition()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The map field is set only in onMapReady. onCreate starts the request before asking
            // for the map, so the response can arrive first. In that case the map is still null,
            // no marker is placed here, and onMapReady adds it once the map is ready.
            if (map != null && cardLocation != null) {
                // The marker title is the card's location name; the map type was already set in
                // onMapReady.
                map.addMarker(new MarkerOptions().position(cardLocation).title(historyCardsDto.getLocationName()));
                map.moveCamera(CameraUpdateFactory.newLatLng(cardLocation));
                map.animateCamera(CameraUpdateFactory.zoomTo(13));
            }

            // Header texts are copied straight from the card getters; a null result is passed to
            // setText, which shows it as empty text.
            activityTypeTV.setText(historyCardsDto.getActivity());

            System.out.println("=======activityTypeTV.getText() " + activityTypeTV.getText().toString());

            villageTV.setText(historyCardsDto.getVillageName());

            cropTypeTV.setText(historyCardsDto.getCropName());

            productTV.setText(historyCardsDto.getProductName());

            dayTV.setText(historyCardsDto.getDay());

            dateTV.setText(historyCardsDto.getDate());

            monthTV.setText(historyCardsDto.getMonth());

            // The icon view is looked up here, just before its background drawable is chosen by
            // activity key.
            imageView = (ImageView) findViewById(R.id.image);

            System.out.println("==========historyCardsDto.getActivity_keyvalue(csdcs) : " + historyCardsDto.getActivity_keyvalue());

            // The activity key picks one of four layouts of step3 rows and an icon drawable.
            // equals is called on the key, so a null key throws and the outer catch ends the
            // method; a key outside the four leaves the icon unchanged and every step section
            // hidden.
            if(historyCardsDto.getActivity_keyvalue().equals("FARM_AND_HOME_VISIT")){

                // Sets the icon view's background, not its image source, to this key's drawable;
                // the other branches do the same with their own drawables.
                imageView.setBackgroundResource(R.drawable.fhv_filled_new);

                    // For farm and home visits step3 labels map by index: 0 farmer name, 1 mobile
                    // number, 2 to 6 the value6 to value10 rows. A step3 with fewer than seven
                    // labels makes get throw IndexOutOfBoundsException, caught below; with five
                    // labels, for example, indexes 0 to 4 are handled and the value9 and value10
                    // rows stay hidden.
                    try {
                        if (historyCardsDto.getStep3() != null && historyCardsDto.getStep3().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(0))) {
                                // detailsLL is shown by the first valid row; when no label is
                                // valid it stays hidden from the reset.
                                detailsLL.setVisibility(View.VISIBLE);
                                farmerNameRow.setVisibility(View.VISIBLE);
                                farmerNameTextView.setText(historyCardsDto.getStep3().get(0));
                                farmerNameTV.setText(historyCardsDto.getContactedPersonName());
                            } else {

                                try {
                                    farmerNameRow.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Index 1 is read even when index 0 was invalid, so rows are
                            // independent: a blank farmer name label hides only that row.
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(1))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                mobileNumberRow.setVisibility(View.VISIBLE);
                                mobileNumberTextView.setText(historyCardsDto.getStep3().get(1));
                                mobileNumberTV.setText(historyCardsDto.getContactedPersonPhone());
                            } else {

                                try {
                                    mobileNumberRow.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }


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


                    // step2 drives the purpose section the same way in every branch: index 0
                    // labels the main purpose, indexes 1 to 4 label purpose1 to purpose4, and
                    // purposeLL shows once any of them is valid. A null or empty step2 hides
                    // purposeLL; a shorter list stops at its first missing index, caught below.
                    try {
                        if (historyCardsDto.getStep2() != null && historyCardsDto.getStep2().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(0))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                // For index 0 the value from getPurpose goes to purposeOfMeetingTV
                                // and the label to purposeOfMeetingLabelTV; the numbered rows set
                                // label and value in varying order, which does not change the
                                // result.
                                purposeOfMeetingTV.setText(historyCardsDto.getPurpose());
                                purposeOfMeetingLabelTV.setText((historyCardsDto.getStep2().get(0)));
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
                                purpose1ValueTV.setText(historyCardsDto.getPurpose1());
                                purpose1TV.setText(historyCardsDto.getStep2().get(1));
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
                                purpose2TV.setText(historyCardsDto.getStep2().get(2));
                                purpose2ValueTV.setText(historyCardsDto.getPurpose2());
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
                                purpose3TV.setText(historyCardsDto.getStep2().get(3));
                                purpose3ValueTV.setText(historyCardsDto.getPurpose3());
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
                                purpose4TV.setText(historyCardsDto.getStep2().get(4));
                                purpose4ValueTV.setText(historyCardsDto.getPurpose4());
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
                    // step4 drives the feedback section: index 0 labels the main feedback and
                    // indexes 1 to 4 label feedback1 to feedback4. The size is printed before the
                    // null check, so a null step4 throws at the print and the catch skips the
                    // section, leaving feedbackLL hidden from the reset.
                    try {
                        System.out.println("_____________historyCardsDto.getStep4().size() : " + historyCardsDto.getStep4().size());
                        if (historyCardsDto.getStep4() != null && historyCardsDto.getStep4().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(0))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedbackTextViewTV.setText((historyCardsDto.getStep4().get(0)));
                                feedbackTV.setText(historyCardsDto.getFeedback());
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
                                feedbackOneTV.setText(historyCardsDto.getStep4().get(1));
                                feedbackOneValueTV.setText(historyCardsDto.getFeedback1());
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
                                feedbackTwoTV.setText(historyCardsDto.getStep4().get(2));
                                feedbackTwoValueTV.setText(historyCardsDto.getFeedback2());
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
                                feedbackThreeTV.setText(historyCardsDto.getStep4().get(3));
                                feedbackThreeValueTV.setText(historyCardsDto.getFeedback3());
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
                                feedbackFourTV.setText(historyCardsDto.getStep4().get(4));
                                feedbackFourValueTV.setText(historyCardsDto.getFeedback4());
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

            }else if(historyCardsDto.getActivity_keyvalue().equals("FARMER_GROUP_MEETING")){

                imageView.setBackgroundResource(R.drawable.fgm_filled_new);

                // As in the visit branch, a null or empty step3 has no else here, so detailsLL
                // stays hidden from the reset.
                try {
                    if (historyCardsDto.getStep3() != null && historyCardsDto.getStep3().size() > 0) {
                        if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(0))) {
                            detailsLL.setVisibility(View.VISIBLE);
                            noOfFarmersRow.setVisibility(View.VISIBLE);
                            noOfFarmersTextView.setText(historyCardsDto.getStep3().get(0));
                            noOfFarmersTV.setText(historyCardsDto.getNoOfFarmers());
                        } else {

                            try {
                                farmerNameRow.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(1))) {
                            detailsLL.setVisibility(View.VISIBLE);
                            noOfFemaleFarmersRow.setVisibility(View.VISIBLE);
                            noOfFemaleFarmersTextView.setText(historyCardsDto.getStep3().get(1));
                            noOfFemaleFarmersTV.setText(historyCardsDto.getNoOfFemaleFarmers());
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
                            noOfRetailersTextView.setText(historyCardsDto.getStep3().get(2));
                            noOfRetailersTV.setText(historyCardsDto.getNoOfRetailers());
                        } else {
                            try {
                                noOfRetailersRow.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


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


                // Same step2 handling and index-to-row mapping as the visit branch.
                try {
                    if (historyCardsDto.getStep2() != null && historyCardsDto.getStep2().size() > 0) {
                        if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(0))) {
                            purposeLL.setVisibility(View.VISIBLE);
                            purposeOfMeetingTV.setText(historyCardsDto.getPurpose());
                            purposeOfMeetingLabelTV.setText((historyCardsDto.getStep2().get(0)));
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
                            purpose1ValueTV.setText(historyCardsDto.getPurpose1());
                            purpose1TV.setText(historyCardsDto.getStep2().get(1));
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
                            purpose2TV.setText(historyCardsDto.getStep2().get(2));
                            purpose2ValueTV.setText(historyCardsDto.getPurpose2());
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
                            purpose3TV.setText(historyCardsDto.getStep2().get(3));
                            purpose3ValueTV.setText(historyCardsDto.getPurpose3());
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
                            purpose4TV.setText(historyCardsDto.getStep2().get(4));
                            purpose4ValueTV.setText(historyCardsDto.getPurpose4());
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


                // Same step4 handling as the visit branch but without the size print, so a null
                // step4 reaches the else and hides feedbackLL directly.
                try {
                    if (historyCardsDto.getStep4() != null && historyCardsDto.getStep4().size() > 0) {
                        if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(0))) {
                            feedbackLL.setVisibility(View.VISIBLE);
                            feedbackTV.setText( historyCardsDto.getFeedback());
                            feedbackTextViewTV.setText((historyCardsDto.getStep4().get(0)));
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
                            feedbackOneTV.setText(historyCardsDto.getStep4().get(1));
                            feedbackOneValueTV.setText(historyCardsDto.getFeedback1());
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
                            feedbackTwoTV.setText(historyCardsDto.getStep4().get(2));
                            feedbackTwoValueTV.setText(historyCardsDto.getFeedback2());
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
                            feedbackThreeTV.setText(historyCardsDto.getStep4().get(3));
                            feedbackThreeValueTV.setText(historyCardsDto.getFeedback3());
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
                            feedbackFourTV.setText(historyCardsDto.getStep4().get(4));
                            feedbackFourValueTV.setText(historyCardsDto.getFeedback4());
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

            }else if(historyCardsDto.getActivity_keyvalue().equals("DEMONSTRATIONS")){

                imageView.setBackgroundResource(R.drawable.demo_filled_new);


                // This section has no inner try blocks, so any exception from a row ends the step3
                // section at this try's catch; the purpose and feedback sections below still run.
                try {
                    if (historyCardsDto.getStep3() != null && historyCardsDto.getStep3().size() > 0) {
                        if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(0))) {
                            detailsLL.setVisibility(View.VISIBLE);
                            farmerNameRow.setVisibility(View.VISIBLE);
                            farmerNameTextView.setText(historyCardsDto.getStep3().get(0));
                            farmerNameTV.setText(historyCardsDto.getContactedPersonName());
                        } else {
                            farmerNameRow.setVisibility(View.GONE);
                        }


                        if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(1))) {
                            detailsLL.setVisibility(View.VISIBLE);
                            mobileNumberRow.setVisibility(View.VISIBLE);
                            mobileNumberTextView.setText(historyCardsDto.getStep3().get(1));
                            mobileNumberTV.setText(historyCardsDto.getContactedPersonPhone());
                        } else {
                            mobileNumberRow.setVisibility(View.GONE);
                        }

                        if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(2))) {
                            detailsLL.setVisibility(View.VISIBLE);
                            noOfFarmersRow.setVisibility(View.VISIBLE);
                            noOfFarmersTextView.setText(historyCardsDto.getStep3().get(2));
                            noOfFarmersTV.setText(historyCardsDto.getNoOfFarmers());
                        } else {
                            noOfFarmersRow.setVisibility(View.GONE);
                        }

                        if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(3))) {
                            detailsLL.setVisibility(View.VISIBLE);
                            noOfFemaleFarmersRow.setVisibility(View.VISIBLE);
                            noOfFemaleFarmersTextView.setText(historyCardsDto.getStep3().get(3));
                            noOfFemaleFarmersTV.setText(historyCardsDto.getNoOfFemaleFarmers());
                        } else {
                            noOfFemaleFarmersRow.setVisibility(View.GONE);
                        }

                        if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(4))) {
                            detailsLL.setVisibility(View.VISIBLE);
                            noOfDealersRow.setVisibility(View.VISIBLE);
                            noOfDealersTextView.setText(historyCardsDto.getStep3().get(4));
                            noOfDealersTV.setText(historyCardsDto.getNoOfDealers());
                        } else {
                            noOfDealersRow.setVisibility(View.GONE);
                        }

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
                        // A null or empty step3 hides detailsLL here, the same state the reset
                        // already left.
                        detailsLL.setVisibility(View.GONE);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Same step2 handling as the other branches.
                try {
                    if (historyCardsDto.getStep2() != null && historyCardsDto.getStep2().size() > 0) {
                        if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(0))) {
                            purposeLL.setVisibility(View.VISIBLE);
                            purposeOfMeetingTV.setText(historyCardsDto.getPurpose());
                            purposeOfMeetingLabelTV.setText((historyCardsDto.getStep2().get(0)));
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
                            purpose1ValueTV.setText(historyCardsDto.getPurpose1());
                            purpose1TV.setText(historyCardsDto.getStep2().get(1));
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
                            purpose2TV.setText(historyCardsDto.getStep2().get(2));
                            purpose2ValueTV.setText(historyCardsDto.getPurpose2());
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
                            purpose3TV.setText(historyCardsDto.getStep2().get(3));
                            purpose3ValueTV.setText(historyCardsDto.getPurpose3());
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
                            purpose4TV.setText(historyCardsDto.getStep2().get(4));
                            purpose4ValueTV.setText(historyCardsDto.getPurpose4());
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

                // Same step4 handling: a null or empty list hides feedbackLL, and a short one
                // stops at its first missing index.
                try {
                    if (historyCardsDto.getStep4() != null && historyCardsDto.getStep4().size() > 0) {
                        if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(0))) {
                            feedbackLL.setVisibility(View.VISIBLE);
                            feedbackTV.setText( historyCardsDto.getFeedback());
                            feedbackTextViewTV.setText((historyCardsDto.getStep4().get(0)));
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
                            feedbackOneTV.setText(historyCardsDto.getStep4().get(1));
                            feedbackOneValueTV.setText( historyCardsDto.getFeedback1());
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
                            feedbackTwoTV.setText(historyCardsDto.getStep4().get(2));
                            feedbackTwoValueTV.setText( historyCardsDto.getFeedback2());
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
                            feedbackThreeTV.setText(historyCardsDto.getStep4().get(3));
                            feedbackThreeValueTV.setText( historyCardsDto.getFeedback3());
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
                            feedbackFourTV.setText(historyCardsDto.getStep4().get(4));
                            feedbackFourValueTV.setText( historyCardsDto.getFeedback4());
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

            }else if(historyCardsDto.getActivity_keyvalue().equals("MASS_CAMPAIGN")){

                imageView.setBackgroundResource(R.drawable.mc_filled_new);


                try {
                    // The size print comes before the null check, so a null step3 throws here and
                    // this section's catch logs it, leaving detailsLL hidden.
                    System.out.println("________historyCardsDto.getStep3().size() :  " + historyCardsDto.getStep3().size());
                    if (historyCardsDto.getStep3() != null && historyCardsDto.getStep3().size() > 0) {
                        if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(0))) {
                            detailsLL.setVisibility(View.VISIBLE);
                            noOfFarmersRow.setVisibility(View.VISIBLE);
                            noOfFarmersTextView.setText(historyCardsDto.getStep3().get(0));
                            noOfFarmersTV.setText(historyCardsDto.getNoOfFarmers());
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
                            noOfFemaleFarmersTextView.setText(historyCardsDto.getStep3().get(1));
                            noOfFemaleFarmersTV.setText(historyCardsDto.getNoOfFemaleFarmers());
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
                            noOfRetailersTextView.setText(historyCardsDto.getStep3().get(2));
                            noOfRetailersTV.setText(historyCardsDto.getNoOfRetailers());
                        } else {

                            try {
                                noOfRetailersRow.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(3))) {
                            detailsLL.setVisibility(View.VISIBLE);
                            noOfVillagesRow.setVisibility(View.VISIBLE);
                            noOfVillagesTextView.setText(historyCardsDto.getStep3().get(3));
                            noOfVillagesTV.setText(historyCardsDto.getNoOfVillages());
                        } else {
                            try {
                                noOfVillagesRow.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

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

                        // Indexes 5 to 8 sit in their own try: with six labels, for example, the
                        // value7 row is handled and get(6) throws into this catch, while the
                        // purpose and feedback sections still run.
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

                // Same step2 handling as the other branches.
                try {
                    if (historyCardsDto.getStep2() != null && historyCardsDto.getStep2().size() > 0) {
                        if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(0))) {
                            purposeLL.setVisibility(View.VISIBLE);
                            purposeOfMeetingTV.setText(historyCardsDto.getPurpose());
                            purposeOfMeetingLabelTV.setText((historyCardsDto.getStep2().get(0)));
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
                            purpose1ValueTV.setText(historyCardsDto.getPurpose1());
                            purpose1TV.setText(historyCardsDto.getStep2().get(1));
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
                            purpose2TV.setText(historyCardsDto.getStep2().get(2));
                            purpose2ValueTV.setText(historyCardsDto.getPurpose2());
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
                            purpose3TV.setText(historyCardsDto.getStep2().get(3));
                            purpose3ValueTV.setText(historyCardsDto.getPurpose3());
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
                            purpose4TV.setText(historyCardsDto.getStep2().get(4));
                            purpose4ValueTV.setText(historyCardsDto.getPurpose4());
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

                // Same step4 handling as the other branches.
                try {
                    if (historyCardsDto.getStep4() != null && historyCardsDto.getStep4().size() > 0) {
                        if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(0))) {
                            feedbackLL.setVisibility(View.VISIBLE);
                            feedbackTV.setText(historyCardsDto.getFeedback());
                            feedbackTextViewTV.setText((historyCardsDto.getStep4().get(0)));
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
                            feedbackOneTV.setText(historyCardsDto.getStep4().get(1));
                            feedbackOneValueTV.setText(historyCardsDto.getFeedback1());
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
                            feedbackTwoTV.setText(historyCardsDto.getStep4().get(2));
                            feedbackTwoValueTV.setText(historyCardsDto.getFeedback2());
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
                            feedbackThreeTV.setText(historyCardsDto.getStep4().get(3));
                            feedbackThreeValueTV.setText(historyCardsDto.getFeedback3());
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
                            feedbackFourTV.setText(historyCardsDto.getStep4().get(4));
                            feedbackFourValueTV.setText(historyCardsDto.getFeedback4());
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

            }
        } catch (Exception e) {
            // Logs anything not caught by the section try blocks, such as a null activity key;
            // views already filled keep their content.
            e.printStackTrace();
        }


    }

    /**
     * Hides 7 detail rows, the 5 shared step3 value rows, 5 feedback rows, 5 purpose rows and the
     * three section containers. It reads fields that populateViews assigns just before calling it,
     * so a call before that point would meet null fields.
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
     * The map fragment follows the activity lifecycle through the fragment manager. Any exception
     * is logged and not rethrown.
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
     * The map fragment is destroyed with the activity through the fragment manager. Exceptions
     * are logged only.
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
     * Forwards the low memory signal to the map fragment when one was set in onCreate; any
     * exception is logged.
     */
    @Override
    public void onLowMemory() {
        try {
            super.onLowMemory();
            // mapFragment stays null when map setup in onCreate threw before it was assigned.
            if (mapFragment != null)
                mapFragment.onLowMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every click routed here is treated as back, whatever view was clicked.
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
     * Keeps the map for populateViews and sets the normal map type. The location layer is added
     * only with permission, and the card's marker is placed here when populateViews ran first.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Stored first so that populateViews, if it runs after this callback, can add its marker.
        this.map = googleMap;

        // Initializes the Maps SDK with this activity as context before the map type is set.
        MapsInitializer.initialize(this);
        this.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // True only when populateViews already ran, and its marker step then found map null, so
        // the marker is placed here from the same card. A coordinate that fails to parse is logged
        // and leaves the map without a marker.
        if (viewsPopulated) {
            try {
                // As in populateViews, moveCamera centres on the card first and animateCamera then
                // zooms to level 13.
                LatLng position = new LatLng(Double.parseDouble(historyCardsDto.getLatPosition()), Double.parseDouble(historyCardsDto.getLongPosition()));
                this.map.addMarker(new MarkerOptions().position(position).title(historyCardsDto.getLocationName()));
                this.map.moveCamera(CameraUpdateFactory.newLatLng(position));
                this.map.animateCamera(CameraUpdateFactory.zoomTo(13));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The location layer needs fine or coarse location permission; only when both are denied
        // does the method return without it, and no permission is requested here.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Turns on the device location layer on top of any card marker.
        this.map.setMyLocationEnabled(true);

    }

    /**
     * Hands the response to HistoryJsonParser with the history file name that populateViews reads
     * and a second offline data file name, then requests image sync for any returned service
     * details. populateViews runs only when a progress dialog was passed, right after it is
     * dismissed; with a null dialog the parsing still happens but nothing is shown.
     */
    @Override
    public void jsonObjectResponse(JSONObject jsonObject, Dialog progressDialog) {
        try {
            System.out.println("______Response_______ : " + jsonObject);
            // The parser gets the activity as context and the two file names; the returned
            // ServiceDetailsDTO list feeds the image sync request.
            ArrayList<ServiceDetailsDTO> arrayList = HistoryJsonParser.historyJsonParser(jsonObject, FFTimelineCampaignCardDetailsActivity.this, "HistoryResponse_asd.txt", "offLineData_asd.dat");
            // A null or empty list skips the image sync step.
            if (arrayList != null && arrayList.size() > 0) {
                new ImagesSyncServiceRequestUtil().imageServiceRequest(arrayList, FFTimelineCampaignCardDetailsActivity.this);
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
                // Called after dismiss so the views are filled once the loading dialog is gone.
                populateViews();

            }
        } catch (Exception e) {
            // An exception before dismiss leaves the dialog showing, and one from populateViews
            // leaves the screen partly filled; both are only logged.
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the dialog when present and shows an error toast through CommonMethods;
     * populateViews is not called, so even a card from the intent is not shown and the map gets no
     * marker.
     */
    @Override
    public void errorResponse(VolleyError volleyError, Dialog progressDialog) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        System.out.println("______error_______ : " + volleyError);
        CommonMethods.displayErrorToast(volleyError, FFTimelineCampaignCardDetailsActivity.this);
    }
}
