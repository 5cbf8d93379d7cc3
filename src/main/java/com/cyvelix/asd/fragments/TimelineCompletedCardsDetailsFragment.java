/*
 * Shows the details of one completed field-activity record, with a map of where it took place.
 * Once the activity exists, the user and plan card ids from the arguments go into a POST request.
 * The success callback hands the response to HistoryJsonParser, starts an image sync for any
 * service images it returns, dismisses the loading dialog and calls populateViews, which reads the
 * history JSON back from the file named in that parse call. populateViews hides every optional
 * row, then shows only the rows whose step labels are present for the record's activity key. The
 * map and the data can arrive in either order, so the card position is kept in a field and applied
 * by whichever of populateViews and onMapReady runs second.
 */
package com.cyvelix.asd.fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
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
import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.ServiceDetailsDTO;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.dto.responedto.HistoryDto;
import com.cyvelix.asd.helpers.JsonHelper;
import com.cyvelix.asd.jsonbuilders.HistoryJsonBuilder;
import com.cyvelix.asd.jsonparsers.HistoryJsonParser;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.FileUtils;
import com.cyvelix.asd.utils.Footer;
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
 * This is a fragment for showing Timeline completed cards details
 */
public class TimelineCompletedCardsDetailsFragment extends BaseFragment implements View.OnClickListener, OnMapReadyCallback,JsonResponse {


    private LinearLayout  farmer_name_row,mobile_number_row, no_of_farmers_row, no_of_female_farmers_row, no_of_retailers_row,
            no_of_villages_row, no_of_dealers_row;

    /**
     * Section containers and per-row layouts, all looked up through the activity in populateViews.
     * viewsVisibulityGone reads every one of them, so they must be assigned before it runs, or it
     * throws a NullPointerException.
     */
    private LinearLayout subActivityLL,purposeLL,feedbackLL,detailsLL, imagesLL,farmerNameRow,mobileNumberRow, noOfFarmersRow, noOfFemaleFarmersRow, noOfRetailersRow,noOfVillagesRow, noOfDealersRow;
    /**
     * Five purpose rows, one for each index 0 to 4 of the record's step2 label list. The mapping
     * is the same in every activity case.
     */
    private LinearLayout step2_first_layout,step2_second_layout,step2_third_layout,step2_fourth_layout,step2_fifth_layout;
    /**
     * Five extra detail rows that every activity case uses, each case at its own step3 indexes.
     * For example, the value6 row takes step3 index 2 for a farm and home visit, index 3 for a
     * farmer group meeting, index 4 for a mass campaign and index 5 for a demonstration.
     */
    private LinearLayout step3_FHV_value6_layout,step3_FHV_value7_layout,step3_FGM_value8_layout,step3_MC_value9_layout,step3_DE_value10_layout;
    /**
     * Five feedback rows, matching step4 indexes 0 to 4 in every activity case.
     */
    private LinearLayout feedbackLL_first_layout,feedbackLL_second_layout,feedbackLL_third_layout,feedbackLL_fourth_layout,feedbackLL_fifth_layout;
    /**
     * imagesContainer receives one ImageView for each non-blank image entry of the shown card.
     */
    private LinearLayout imagesContainer,step8_FGM_row,step9_MC_row,step10_DEMO_row;

    /**
     * Back arrow in the activity header. populateViews shows it and registers this fragment as its
     * click listener.
     */
    private ImageButton backArrowIB;
    /**
     * Assigned in onMapReady and null until then. populateViews checks it before moving the
     * camera, so data that arrives before the map only records the position.
     */
    private GoogleMap map;
    /**
     * Card position parsed in populateViews. onMapReady moves the camera to it when the map
     * becomes ready after the data. While it is null, onMapReady leaves the camera at its default.
     */
    private LatLng cardLatLng;
    private MapView mapView;

    /**
     * Cards from the last successful read of the history file. It is a field, so if the file
     * cannot be read or parsed, the cards from an earlier fill stay in it and are shown again.
     */
    private ArrayList<HistoryCardsDto> completedCardsDtoDBArrayList = new ArrayList<>();
    /**
     * Activity-type icon looked up in populateViews. Each switch case sets its background
     * drawable.
     */
    private ImageView imageView;
    /**
     * Child map fragment, found or created in getLayoutView. onLowMemory forwards to it.
     */
    SupportMapFragment mapFragment;
    /**
     * Ids read from the arguments in onActivityCreated, with an empty string when absent, and sent
     * in the request body by hittingWebService.
     */
    String userid;
    String plan_card_id;

    /**
     * Records the analytics screen name and takes the card passed under the "details" argument.
     * getArguments() is read without a null check, so the fragment must be created with arguments.
     * A card set here does not decide what is shown: populateViews starts by clearing it and
     * reloading from the history file.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialzeAnalytics(getString(R.string.campaign_history_details_screen));
        Bundle bundle = getArguments();
        if (bundle.getSerializable("details") != null) {
            // The serialized value must be a HistoryCardsDto, or this cast throws a
            // ClassCastException.
            historyCardsDto = (HistoryCardsDto) bundle.getSerializable("details");
        }

    }

    /**
     * Saves the current card under the analytics screen-name string as the key. After
     * populateViews the card is the last one loaded from the file, or null when the file held no
     * cards.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(getString(R.string.campaign_history_details_screen), historyCardsDto);
    }
    /**
     * Runs after the host activity exists. The response path finds every view through the
     * activity, so the request is started here, where the fragment's layout is already inflated.
     * Missing ids become empty strings and are still sent rather than skipping the request.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle imgBundle = getArguments();
        userid =imgBundle.getString("user_id","");
        plan_card_id =imgBundle.getString("plancard_id","");
        System.out.println("_________userId in records history detials page_____ : "+userid);
        System.out.println("_________plancard_id in records history detials page_____ : "+plan_card_id);
        hittingWebService(userid,plan_card_id);


    }

    /**
     * Inflates the detail layout without attaching it and makes sure a SupportMapFragment sits in
     * the R.id.map container. A map fragment the child manager already holds, such as one restored
     * after recreation, is reused so a second one is not stacked on top. getMapAsync registers
     * this fragment, and onMapReady is called later on the main thread. An exception during map
     * setup is printed and the view is still returned, so the screen shows without a map.
     */
    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_completed_cards_details, container, false);

        try {

            // Looks for an existing child map fragment before creating one.
            mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
            if (mapFragment == null) {
                FragmentTransaction fragmentTransaction =
                        getChildFragmentManager().beginTransaction();
                mapFragment = SupportMapFragment.newInstance();
                // commit() schedules the attach instead of running it at once, and mapFragment
                // already holds the new instance, so getMapAsync below is called on it directly.
                fragmentTransaction.replace(R.id.map, mapFragment).commit();

            }
            mapFragment.getMapAsync(this);



        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Delegates to getLayoutView, so the map lookup or creation runs each time the view is
     * created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getLayoutView(inflater,container);
    }



    /**
     * Posts the records history details request for one user and plan card. The body comes from
     * HistoryJsonBuilder. The URL is common_url followed by records_completed_cards_url, with the
     * stored access token appended at the end. This fragment is passed as the JsonResponse, so the
     * outcome arrives in jsonObjectResponse or errorResponse. Without a network, only a toast is
     * shown, neither callback runs, and the screen keeps its unfilled layout.
     */
    public void hittingWebService(String userId,String plan_card_id){
        HistoryJsonBuilder.recordshistorydetailsjsonBilder(userId,plan_card_id);

        if (CommonMethods.isNetworkAvailable(activity)) {
            // Access token read from preferences, with an empty string when none is stored. It is
            // appended to the URL as it is, with no encoding.
            String accesToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token),"");

            System.out.println("____Json Builder records history details ______ : "+HistoryJsonBuilder.recordshistorydetailsjsonBilder(userId,plan_card_id));

            // The last argument is the loading text. Both callbacks receive a dialog and dismiss
            // it themselves, so the request's loading indicator is closed from this class.
            VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST,
                    activity, HistoryJsonBuilder.recordshistorydetailsjsonBilder(userId,plan_card_id), this,
                    getResources().getString(R.string.common_url)+getResources().getString(R.string.records_completed_cards_url)+accesToken,
                    getResources().getString(R.string.loading_text)));
        } else {

            CommonMethods.getToastMessage(activity, "Please connect your Internet");
        }
    }


    /**
     * Success callback. The parser gets the response and two file names and returns a list of
     * service images. That list goes to ImagesSyncServiceRequestUtil only when it is non-empty.
     * populateViews then rereads "HistoryResponse_asd.txt", the first of those names, so the parse
     * must come before the fill. The screen is filled only when a dialog was passed: with a null
     * dialog nothing is dismissed and populateViews does not run.
     */
    @Override
    public void jsonObjectResponse(JSONObject response, Dialog dialog) {
        try {
            System.out.println("______Response_______ : " + response);

            ArrayList<ServiceDetailsDTO> serviceImagesDtoDBArrayList = HistoryJsonParser.historyJsonParser(response,
                    activity,"HistoryResponse_asd.txt","offLineData_asd.dat");

            // A null or empty list skips the sync. For example, a list of two entries starts one
            // imageServiceRequest carrying both.
            if (serviceImagesDtoDBArrayList != null && serviceImagesDtoDBArrayList.size() > 0) {
                new ImagesSyncServiceRequestUtil().imageServiceRequest(serviceImagesDtoDBArrayList, activity);

            }

            if (dialog != null) {
                dialog.dismiss();
                // The dialog is dismissed before filling. If populateViews throws, the catch below
                // dismisses it again and shows the error toast.
                populateViews();
            }
        } catch (Exception e) {

            // Any exception from parsing, syncing or filling is printed. One thrown by the parser
            // lands here before the dismiss, so the dialog is dismissed here and an error shown.
            e.printStackTrace();
            if (dialog != null) {
                dialog.dismiss();
            }
            CommonMethods.getToastMessage(activity, activity.getString(R.string.something_went_wrong));
        }


    }

    /**
     * Fills the whole screen from the saved history response, not from the network object passed
     * to the callback. The card shown is the last entry of the card list. Every optional row is
     * hidden first. The record's activity key then decides which step labels map to which rows,
     * and a row is shown only when its label passes CommonMethods.stringValidation. Each section
     * is wrapped in its own try, so one failing block leaves the others filled.
     */
    private void populateViews() {
        // Drops the card from the arguments, so only the file contents decide what is shown.
        historyCardsDto = null;

        //  read from file

        JSONObject jsonObject = FileUtils.getInstance().readFromFile(activity, "HistoryResponse_asd.txt");
        System.out.println("*******Offline json History Response : "+jsonObject);

        // A null read skips the update, and so does a null parse result. In both cases the card
        // list keeps whatever an earlier fill put in it.
        if (jsonObject != null) {
            HistoryDto historyDto = JsonHelper.parseJson(jsonObject, HistoryDto.class);
            if (historyDto != null) {
                // Cleared before addAll so cards from an earlier fill are not mixed in. addAll
                // throws when data is null. That exception leaves populateViews and reaches the
                // catch in jsonObjectResponse, which shows the error toast.
                completedCardsDtoDBArrayList.clear();
                System.out.println("*******historyDto json History Response : "+historyDto);
                completedCardsDtoDBArrayList.addAll(historyDto.data);
            }
        }

        // Each pass overwrites the card, so the last one wins: with three cards, the screen shows
        // the one at index 2. With no cards, the card stays null from the reset above, and the
        // first getter call below throws into jsonObjectResponse's catch.
        for (int i = 0; i < completedCardsDtoDBArrayList.size(); i++) {
            historyCardsDto = completedCardsDtoDBArrayList.get(i);
        }
        System.out.println("________historyCardsDto getting from arraylist_______ : "+historyCardsDto);

        // Views are looked up through the activity rather than this fragment's root view. The
        // header title and the detail rows therefore both come from the activity's whole
        // hierarchy, which includes this fragment's attached layout.
        titleTV = (TextView) activity.findViewById(R.id.titleTV);
        titleTV.setText(getResources().getString(R.string.record));

        TextView activityTypeTV = (TextView) activity.findViewById(R.id.activity_type);

        TextView villageTV = (TextView) activity.findViewById(R.id.village);
        TextView cropTypeTV = (TextView) activity.findViewById(R.id.crop_type);

        TextView dateTV = (TextView) activity.findViewById(R.id.date);
        TextView dayTV = (TextView) activity.findViewById(R.id.day);
        TextView monthTV = (TextView) activity.findViewById(R.id.month);
        TextView productTV = (TextView) activity.findViewById(R.id.product);
        TextView purposeOfMeetingTV = (TextView) activity.findViewById(R.id.purpose_of_meetingTV);
        TextView feedbackTV = (TextView) activity.findViewById(R.id.feedbackTV);
        TextView imagesTV = (TextView) activity.findViewById(R.id.images);

        // Label views for the detail rows. Each case writes a step3 label into one of these and
        // the matching card value into the ValueTV view of the same row.
        TextView farmerNameTV = (TextView) activity.findViewById(R.id.farmer_name);
        TextView mobileNumberTV = (TextView) activity.findViewById(R.id.mobile_number);
        TextView noOfFarmersTV = (TextView) activity.findViewById(R.id.no_of_framers);
        TextView noOfFemaleFarmersTV= (TextView) activity.findViewById(R.id.no_of_female_farmers);
        TextView noOfRetailersTV = (TextView) activity.findViewById(R.id.no_of_retailers);
        TextView noOfVillagesTV= (TextView) activity.findViewById(R.id.no_of_villages);
        TextView noOfDealersTV = (TextView) activity.findViewById(R.id.no_of_dealers);


        TextView subActivityLabelTV = (TextView) activity.findViewById(R.id.subActivity);

        TextView purposeMeetingTV = (TextView) activity.findViewById(R.id.purpose_of_meeting);
        // Purpose label and value pairs 1 to 4 take step2 indexes 1 to 4. Index 0 puts its label
        // in purpose_of_meeting and its value in purpose_of_meetingTV.
        TextView purpose1LabelTV = (TextView) activity.findViewById(R.id.purpose1_label_TV);
        TextView purpose1ValueTV = (TextView) activity.findViewById(R.id.purpose1_value_TV);
        TextView purpose2LabelTV = (TextView) activity.findViewById(R.id.purpose2_label_TV);
        TextView purpose2ValueTV = (TextView) activity.findViewById(R.id.purpose2_value_TV);
        TextView purpose3LabelTV = (TextView) activity.findViewById(R.id.purpose3_label_TV);
        TextView purpose3ValueTV = (TextView) activity.findViewById(R.id.purpose3_value_TV);
        TextView purpose4LabelTV = (TextView) activity.findViewById(R.id.purpose4_label_TV);
        TextView purpose4ValueTV = (TextView) activity.findViewById(R.id.purpose4_value_TV);
        // Feedback label and value pairs: step4 index 0 goes to feedback and feedbackTV, and
        // indexes 1 to 4 go to feedback1 to feedback4 and feedbackTV1 to feedbackTV4.
        TextView feedbackLabelTV = (TextView) activity.findViewById(R.id.feedback);
        TextView feedback1LabelTV = (TextView) activity.findViewById(R.id.feedback1);
        TextView feedback1TV = (TextView) activity.findViewById(R.id.feedbackTV1);
        TextView feedback2LabelTV = (TextView) activity.findViewById(R.id.feedback2);
        TextView feedback2TV = (TextView) activity.findViewById(R.id.feedbackTV2);
        TextView feedback3LabelTV = (TextView) activity.findViewById(R.id.feedback3);
        TextView feedback3TV = (TextView) activity.findViewById(R.id.feedbackTV3);
        TextView feedback4LabelTV = (TextView) activity.findViewById(R.id.feedback4);
        TextView feedback4TV = (TextView) activity.findViewById(R.id.feedbackTV4);
        TextView subActivityTV = (TextView) activity.findViewById(R.id.subActivityTV);

        //Text Views from details xml

        TextView farmerNameValueTV = (TextView) activity.findViewById(R.id.farmer_nameTV);
        TextView mobileNumberValueTV = (TextView) activity.findViewById(R.id.mobile_numberTV);
        TextView noOfFarmersValueTV = (TextView) activity.findViewById(R.id.no_of_framersTV);
        TextView noOfFemaleFarmersValueTV= (TextView) activity.findViewById(R.id.no_of_female_farmersTV);
        TextView noOfRetailersValueTV = (TextView) activity.findViewById(R.id.no_of_retailersTV);
        TextView noOfVillagesValueTV= (TextView) activity.findViewById(R.id.no_of_villagesTV);
        TextView noOfDealersValueTV= (TextView) activity.findViewById(R.id.no_of_dealersTV);

        // Label and value views for the five extra rows. Each case binds them at its own step3
        // indexes, with the label from step3 and the value from the matching card getter.
        TextView step3_FHV_value6_label_TV= (TextView) activity.findViewById(R.id.step3_FHV_value6_label_TV);
        TextView step3_FHV_value6_value_TV= (TextView) activity.findViewById(R.id.step3_FHV_value6_value_TV);
        TextView step3_FHV_value7_label_TV= (TextView) activity.findViewById(R.id.step3_FHV_value7_label_TV);
        TextView step3_FHV_value7_value_TV= (TextView) activity.findViewById(R.id.step3_FHV_value7_value_TV);
        TextView step3_FGM_value8_label_TV= (TextView) activity.findViewById(R.id.step3_FGM_value8_label_TV);
        TextView step3_FGM_value8_value_TV= (TextView) activity.findViewById(R.id.step3_FGM_value8_value_TV);
        TextView step3_MC_value9_label_TV= (TextView) activity.findViewById(R.id.step3_MC_value9_label_TV);
        TextView step3_MC_value9_value_TV= (TextView) activity.findViewById(R.id.step3_MC_value9_value_TV);
        TextView step3_DE_value10_label_TV= (TextView) activity.findViewById(R.id.step3_DE_value10_label_TV);
        TextView step3_DE_value10_value_TV= (TextView) activity.findViewById(R.id.step3_DE_value10_value_TV);

        // These lookups fill the fields that viewsVisibulityGone and the switch cases use, so they
        // must stay ahead of the reset call.
        subActivityLL = (LinearLayout) activity.findViewById(R.id.sub_activityLL);
        detailsLL = (LinearLayout) activity.findViewById(R.id.detailsTable);
        purposeLL = (LinearLayout) activity.findViewById(R.id.purposeLL);

        step2_first_layout = (LinearLayout) activity.findViewById(R.id.step2_first_layout);
        step2_second_layout = (LinearLayout) activity.findViewById(R.id.step2_second_layout);
        step2_third_layout = (LinearLayout) activity.findViewById(R.id.step2_third_layout);
        step2_fourth_layout = (LinearLayout) activity.findViewById(R.id.step2_fourth_layout);
        step2_fifth_layout = (LinearLayout) activity.findViewById(R.id.step2_fifth_layout);

        step3_FHV_value6_layout=(LinearLayout) activity.findViewById(R.id.step3_FHV_value6_layout);
        step3_FHV_value7_layout=(LinearLayout) activity.findViewById(R.id.step3_FHV_value7_layout);
        step3_FGM_value8_layout=(LinearLayout) activity.findViewById(R.id.step3_FGM_value8_layout);
        step3_MC_value9_layout=(LinearLayout) activity.findViewById(R.id.step3_MC_value9_layout);
        step3_DE_value10_layout=(LinearLayout) activity.findViewById(R.id.step3_DE_value10_layout);

        feedbackLL = (LinearLayout) activity.findViewById(R.id.feedbackLL);
        feedbackLL_second_layout = (LinearLayout) activity.findViewById(R.id.feedbackLL_second_layout);
        feedbackLL_third_layout = (LinearLayout) activity.findViewById(R.id.feedbackLL_third_layout);
        feedbackLL_first_layout = (LinearLayout) activity.findViewById(R.id.feedbackLL_first_layout);
        feedbackLL_fourth_layout = (LinearLayout) activity.findViewById(R.id.feedbackLL_fourth_layout);
        feedbackLL_fifth_layout = (LinearLayout) activity.findViewById(R.id.feedbackLL_fifth_layout);

        imagesLL = (LinearLayout) activity.findViewById(R.id.imageViewLL);
        imagesContainer = (LinearLayout) activity.findViewById(R.id.container);

        farmerNameRow = (LinearLayout) activity.findViewById(R.id.farmer_name_row);
        mobileNumberRow = (LinearLayout) activity.findViewById(R.id.mobile_number_row);
        noOfFarmersRow = (LinearLayout) activity.findViewById(R.id.farmers_row);
        noOfFemaleFarmersRow = (LinearLayout) activity.findViewById(R.id.female_farmers_row);
        noOfRetailersRow = (LinearLayout) activity.findViewById(R.id.retailers_row);
        noOfVillagesRow= (LinearLayout) activity.findViewById(R.id.villages_row);
        noOfDealersRow= (LinearLayout) activity.findViewById(R.id.dealers_row);
        // Hides every detail, purpose and feedback row, and the three sections, before the switch.
        // Each case then only has to show what its labels cover. A row whose label is blank, or
        // whose index the list is too short to reach, stays hidden.
        viewsVisibulityGone();


        // Step1 is the sub-activity label, shown with a trailing " :". A blank step1 hides the
        // whole sub-activity row, even when a sub-activity name exists. A valid label with a blank
        // name keeps the row, and subActivityTV is left with the text the layout gave it.
        if (CommonMethods.stringValidation(historyCardsDto.getStep1())) {
            subActivityLabelTV.setText(historyCardsDto.getStep1() + " :");
            if (CommonMethods.stringValidation(historyCardsDto.getSubActivityName())) {
                subActivityTV.setText(historyCardsDto.getSubActivityName());
            }

        } else {
            subActivityLL.setVisibility(View.GONE);
        }
        try {

            // The images label shows only when step5 is non-blank and at least one image entry
            // exists. The && stops before getImages() when step5 is blank. A null image list still
            // throws at the print or the loop below, and this try's catch then skips all images.
            if (CommonMethods.stringValidation(historyCardsDto.getStep5())
                    && historyCardsDto.getImages().size() > 0) {

                imagesTV.setText(historyCardsDto.getStep5());
            } else {
                imagesLL.setVisibility(View.GONE);
                imagesTV.setVisibility(View.GONE);
            }
            System.out.println("_______historyCardsDto.getImages()___ : "+ historyCardsDto.getImages());



            // One image view per non-blank entry. For example, three entries with one blank add
            // two views, in list order.
            for (int i = 0; i < historyCardsDto.getImages().size(); i++) {
                ImageView imageView = (ImageView) WidgetSubmissionHelper.gettingWidjetView(activity, WidgetTypes.image,
                        null);
                String imageString = historyCardsDto.getImages().get(i);
                if (CommonMethods.stringValidation(imageString)) {
                    // A record whose status equals the submitted string, ignoring case, loads its
                    // images remotely. Any other status treats the entry as a local file path.
                    // getStatus() must be non-null, or this throws and the loop stops at this
                    // entry.
                    if (historyCardsDto.getStatus().equalsIgnoreCase(activity.getString(R.string.submitted))) {
                        String imageURL = activity.getResources().getString(R.string.common_image_url);
                        // The entry is appended to common_image_url. Picasso loads the result only
                        // when it contains "http"; otherwise the view is still added, with no
                        // image.
                        String completeURL = imageURL + imageString;
                        if (completeURL.contains("http")) {
                            Picasso.with(activity).load(completeURL).into(imageView);
                        }

                    } else {
                        // A non-submitted record keeps its images on the device, so the entry is
                        // decoded from its path into a bitmap.
                        imageView.setImageBitmap(CommonMethods.imagePathTOBitmapConverstion(imageString));
                    }

                    // Added in both branches, even when the remote load was skipped, so the
                    // container holds one view for each non-blank entry.
                    imagesContainer.addView(imageView);

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Both coordinates must parse as doubles. A null value or a non-numeric one throws
            // and skips only the camera move; the rest of the screen is still filled.
            try {
                LatLng latLng = new LatLng(Double.parseDouble(historyCardsDto.getLatPosition()), Double.parseDouble(historyCardsDto.getLongPosition()));
                cardLatLng = latLng;
                // The camera moves here when the map is already ready; a map that becomes ready
                // later is moved to this position in onMapReady.
                if (map != null) {
                    map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                    map.animateCamera(CameraUpdateFactory.zoomTo(15));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            activityTypeTV.setText(historyCardsDto.getActivity());
            System.out.println("=======activityTypeTV.getText() "+activityTypeTV.getText().toString());
            villageTV.setText(historyCardsDto.getVillageName());
            cropTypeTV.setText(historyCardsDto.getCropName());
            productTV.setText(historyCardsDto.getProductName());
            dayTV.setText(historyCardsDto.getDay());
            dateTV.setText(historyCardsDto.getDate());
            monthTV.setText(historyCardsDto.getMonth());


            imageView = (ImageView) activity.findViewById(R.id.image);

            System.out.println("==========historyCardsDto.getActivity_keyvalue(csdcs) : "+historyCardsDto.getActivity_keyvalue());


            // A null key is switched on as "null". Like any key matching no case, it leaves every
            // section hidden but still runs the header setup after the switch.
            switch (String.valueOf(historyCardsDto.getActivity_keyvalue())) {

                // Farm and home visit. Step3 maps index 0 to the farmer name row with the
                // contacted person's name and index 1 to the mobile number row with the contacted
                // person's phone. Index 2 goes to value6, 3 to value7, 4 to value8, 5 to value9
                // and 6 to value10, so seven entries are needed to reach every row.
                case "FARM_AND_HOME_VISIT":

                    imageView.setBackgroundResource(R.drawable.fhv_filled_new);

                    try {

                        // A null or empty step3 list has no else here, so the details section
                        // stays hidden from the reset. A shorter list, such as four entries, sets
                        // rows 0 to 3 and then throws at get(4). The catch leaves rows 4 to 6
                        // hidden.
                        if (historyCardsDto.getStep3() != null && historyCardsDto.getStep3().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(0))) {

                                // Every visible row also turns on the details section, so one
                                // non-blank label is enough to show it.
                                detailsLL.setVisibility(View.VISIBLE);
                                farmerNameRow.setVisibility(View.VISIBLE);
                                farmerNameTV.setText(historyCardsDto.getStep3().get(0));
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

                    try {

                        // Step2 labels drive the purpose section. Index 0 labels the main purpose
                        // value, and indexes 1 to 4 label purpose1 to purpose4. With only three
                        // entries, rows 0 to 2 are set and get(3) throws into the catch, leaving
                        // rows 3 and 4 hidden. A null or empty list hides the section explicitly.
                        if (historyCardsDto.getStep2() != null && historyCardsDto.getStep2().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(0))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                // The main purpose is the only pair whose value view is
                                // purpose_of_meetingTV and whose label view is purpose_of_meeting.
                                // The label comes from step2 index 0.
                                purposeOfMeetingTV.setText(historyCardsDto.getPurpose());
                                purposeMeetingTV.setText(historyCardsDto.getStep2().get(0));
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
                                purpose1LabelTV.setText(historyCardsDto.getStep2().get(1));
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
                                purpose2LabelTV.setText(historyCardsDto.getStep2().get(2));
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
                                purpose3LabelTV.setText(historyCardsDto.getStep2().get(3));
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
                                purpose4LabelTV.setText(historyCardsDto.getStep2().get(4));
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

                    try {
                        // This print reads step4's size before the null check. A null step4
                        // therefore throws here, and the catch leaves the feedback section hidden,
                        // the same result as the else branch below.
                        System.out.println("_____________historyCardsDto.getStep4().size() : "+historyCardsDto.getStep4().size());
                        // Step4 labels drive the feedback section. Index 0 labels the main
                        // feedback, and indexes 1 to 4 label feedback1 to feedback4. As with
                        // purposes, five entries are needed, and a short list fills the rows up to
                        // its length before throwing into the catch.
                        if (historyCardsDto.getStep4() != null && historyCardsDto.getStep4().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(0))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedbackLabelTV.setText(historyCardsDto.getStep4().get(0));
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

                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(2))) {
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

                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(3))) {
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

                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(4))) {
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
                        } else {
                            feedbackLL.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // Mass campaign. Step3 maps index 0 to number of farmers, 1 to female farmers, 2
                // to retailers and 3 to villages. Index 4 goes to value6 and so on up to index 8
                // for value10, so nine entries are needed. This is the only case that shows the
                // villages row.
                case "MASS_CAMPAIGN":

                    imageView.setBackgroundResource(R.drawable.mc_filled_new);

                    try {
                        // The size is read before the null check, so a null step3 throws here. The
                        // catch leaves the details section hidden from the reset.
                        System.out.println("________historyCardsDto.getStep3().size() :  "+historyCardsDto.getStep3().size());
                        // An empty list hides the details section explicitly here. The reset
                        // already did so, so the outcome matches the cases without an else.
                        if (historyCardsDto.getStep3() != null && historyCardsDto.getStep3().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(0))) {

                                detailsLL.setVisibility(View.VISIBLE);
                                noOfFarmersRow.setVisibility(View.VISIBLE);
                                noOfFarmersTV.setText(historyCardsDto.getStep3().get(0));
                                noOfFarmersValueTV.setText(historyCardsDto.getNoOfFarmers());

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
                                noOfFemaleFarmersTV.setText(historyCardsDto.getStep3().get(1));
                                noOfFemaleFarmersValueTV.setText(historyCardsDto.getNoOfFemaleFarmers());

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
                                noOfRetailersTV.setText(historyCardsDto.getStep3().get(2));
                                noOfRetailersValueTV.setText(historyCardsDto.getNoOfRetailers());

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
                                noOfVillagesTV.setText(historyCardsDto.getStep3().get(3));
                                noOfVillagesValueTV.setText(historyCardsDto.getNoOfVillages());

                            } else {
                                try {

                                    noOfVillagesRow.setVisibility(View.GONE);


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Index 4 is the first extra row in this case. The same value6 row
                            // sits at index 2 for farm and home visits, because this case has four
                            // count rows before the extra rows instead of two.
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
                        } else {
                            detailsLL.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Purpose rows with the same mapping as the other cases: five step2 entries,
                    // and the section hidden when the list is null or empty. The checks are
                    // independent, so a blank label in the middle hides only its own row.
                    try {

                        if (historyCardsDto.getStep2() != null && historyCardsDto.getStep2().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(0))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purposeOfMeetingTV.setText(historyCardsDto.getPurpose());
                                purposeMeetingTV.setText(historyCardsDto.getStep2().get(0));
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
                                purpose1LabelTV.setText(historyCardsDto.getStep2().get(1));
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
                                purpose2LabelTV.setText(historyCardsDto.getStep2().get(2));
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
                                purpose3LabelTV.setText(historyCardsDto.getStep2().get(3));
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
                                purpose4LabelTV.setText(historyCardsDto.getStep2().get(4));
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

                    // Feedback rows with the same mapping as the other cases. Here a null step4
                    // reaches the null check directly and takes the else branch instead of
                    // throwing.
                    try {

                        if (historyCardsDto.getStep4() != null && historyCardsDto.getStep4().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(0))) {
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

                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(1))) {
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

                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(2))) {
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

                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(3))) {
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

                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(4))) {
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
                        } else {
                            feedbackLL.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Farmer group meeting. Step3 maps index 0 to farmers, 1 to female farmers and 2
                // to retailers. Index 3 goes to value6 and so on up to index 7 for value10, so
                // eight entries are needed. No villages, dealers, name or phone row is shown in
                // this case.
                case "FARMER_GROUP_MEETING":

                    imageView.setBackgroundResource(R.drawable.fgm_filled_new);

                    try {

                        // A null or empty step3 has no else in this case, so the details section
                        // stays hidden from the reset in viewsVisibulityGone.
                        if (historyCardsDto.getStep3() != null && historyCardsDto.getStep3().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(0))) {

                                detailsLL.setVisibility(View.VISIBLE);
                                noOfFarmersRow.setVisibility(View.VISIBLE);
                                noOfFarmersTV.setText(historyCardsDto.getStep3().get(0));
                                noOfFarmersValueTV.setText(historyCardsDto.getNoOfFarmers());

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
                                noOfFemaleFarmersTV.setText(historyCardsDto.getStep3().get(1));
                                noOfFemaleFarmersValueTV.setText(historyCardsDto.getNoOfFemaleFarmers());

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
                                noOfRetailersTV.setText(historyCardsDto.getStep3().get(2));
                                noOfRetailersValueTV.setText(historyCardsDto.getNoOfRetailers());

                            } else {
                                try {

                                    noOfRetailersRow.setVisibility(View.GONE);


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Index 3 is the first extra row here, one earlier than for mass
                            // campaigns, because the villages count is not part of this case.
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

                    // Purpose rows with the same five-entry step2 mapping as the other cases. A
                    // throw on a short list only stops this block; the feedback block below still
                    // runs.
                    try {

                        if (historyCardsDto.getStep2() != null && historyCardsDto.getStep2().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(0))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purposeOfMeetingTV.setText(historyCardsDto.getPurpose());
                                purposeMeetingTV.setText(historyCardsDto.getStep2().get(0));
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
                                purpose1LabelTV.setText(historyCardsDto.getStep2().get(1));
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
                                purpose2LabelTV.setText(historyCardsDto.getStep2().get(2));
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
                                purpose3LabelTV.setText(historyCardsDto.getStep2().get(3));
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
                                purpose4LabelTV.setText(historyCardsDto.getStep2().get(4));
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

                    // Feedback rows with the same five-entry step4 mapping. The label and value
                    // for index 0 are written in the reverse order from the farm and home visit
                    // case, with the same result.
                    try {

                        if (historyCardsDto.getStep4() != null && historyCardsDto.getStep4().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(0))) {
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

                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(1))) {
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

                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(2))) {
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

                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(3))) {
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

                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(4))) {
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
                        } else {
                            feedbackLL.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Demonstrations. Step3 maps index 0 to farmer name, 1 to mobile number, 2 to
                // farmers, 3 to female farmers and 4 to dealers. Index 5 goes to value6 and so on
                // up to index 9 for value10, so ten entries are needed. Only this case shows the
                // dealers row.
                case "DEMONSTRATIONS":
                    imageView.setBackgroundResource(R.drawable.demo_filled_new);

                    try {

                        // The hide branches here carry no inner try. A shorter list, such as six
                        // entries, sets rows 0 to 5 and then throws at get(6) into the outer
                        // catch, leaving value7 to value10 hidden.
                        if (historyCardsDto.getStep3() != null && historyCardsDto.getStep3().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(0))) {

                                detailsLL.setVisibility(View.VISIBLE);
                                farmerNameRow.setVisibility(View.VISIBLE);
                                farmerNameTV.setText(historyCardsDto.getStep3().get(0));
                                farmerNameValueTV.setText(historyCardsDto.getContactedPersonName());

                            } else {
                                farmerNameRow.setVisibility(View.GONE);
                            }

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
                                noOfFarmersTV.setText(historyCardsDto.getStep3().get(2));
                                noOfFarmersValueTV.setText(historyCardsDto.getNoOfFarmers());

                            } else {
                                noOfFarmersRow.setVisibility(View.GONE);
                            }

                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(3))) {

                                detailsLL.setVisibility(View.VISIBLE);
                                noOfFemaleFarmersRow.setVisibility(View.VISIBLE);
                                noOfFemaleFarmersTV.setText(historyCardsDto.getStep3().get(3));
                                noOfFemaleFarmersValueTV.setText(historyCardsDto.getNoOfFemaleFarmers());

                            } else {
                                noOfFemaleFarmersRow.setVisibility(View.GONE);
                            }

                            // Dealers take index 4 here, and the extra rows start right after it
                            // at index 5.
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(4))) {

                                detailsLL.setVisibility(View.VISIBLE);
                                noOfDealersRow.setVisibility(View.VISIBLE);
                                noOfDealersTV.setText(historyCardsDto.getStep3().get(4));
                                noOfDealersValueTV.setText(historyCardsDto.getNoOfDealers());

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
                            detailsLL.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Purpose rows as in the other cases. The section is hidden only when step2 is
                    // null or empty; a list of five blank labels keeps the container visible with
                    // every row hidden.
                    try {

                        if (historyCardsDto.getStep2() != null && historyCardsDto.getStep2().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(0))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purposeOfMeetingTV.setText(historyCardsDto.getPurpose());
                                purposeMeetingTV.setText(historyCardsDto.getStep2().get(0));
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
                                purpose1LabelTV.setText(historyCardsDto.getStep2().get(1));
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
                                purpose2LabelTV.setText(historyCardsDto.getStep2().get(2));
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
                                purpose3LabelTV.setText(historyCardsDto.getStep2().get(3));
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
                                purpose4LabelTV.setText(historyCardsDto.getStep2().get(4));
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

                    // Feedback rows as in the other cases. A null step4 takes the else branch, and
                    // five blank labels leave the section visible with all five rows hidden.
                    try {

                        if (historyCardsDto.getStep4() != null && historyCardsDto.getStep4().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(0))) {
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

                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(1))) {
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

                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(2))) {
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

                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(3))) {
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

                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(4))) {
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
                        } else {
                            feedbackLL.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

            // Header for this details screen: the back arrow is shown and wired to onClick, the
            // footer and menu button are hidden, and the drawer is locked closed so it cannot be
            // swiped open. These lines follow the switch in the same try, so an earlier failure
            // leaves the header as it was.
            backArrowIB = (ImageButton) activity.findViewById(R.id.back_arrow);
            backArrowIB.setVisibility(View.VISIBLE);
            backArrowIB.setOnClickListener(this);

            Footer footer = (Footer) activity.findViewById(R.id.footer);
            footer.setVisibility(View.GONE);

            ImageButton menuIB = (ImageButton) activity.findViewById(R.id.menuIB);
            menuIB.setVisibility(View.GONE);

            DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets to GONE every optional row of the details, purpose and feedback sections, plus the
     * three section containers. It reads the fields populateViews has just looked up, so it must
     * run after those lookups. The sub-activity and images rows are not touched here;
     * populateViews sets them itself from step1 and step5.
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

        // Hiding the containers as well means a case that shows no row, or an activity key that
        // matches no case, leaves the whole section collapsed.
        detailsLL.setVisibility(View.GONE);
        purposeLL.setVisibility(View.GONE);
        feedbackLL.setVisibility(View.GONE);
    }

    /**
     * The map fragment follows this fragment's lifecycle through the child fragment manager. An
     * exception from super is printed.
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
     * The map fragment is destroyed with this fragment through the child fragment manager.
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
     * Passes the low-memory signal on to the child map fragment when one exists. Any exception is
     * printed rather than thrown.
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
     * In this class, only the back arrow registers this listener, so any click here goes through
     * the activity's back handling, which leaves this screen.
     */
    @Override
    public void onClick(View v) {
        try {
            activity.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the map for populateViews and sets the normal map type. MapsInitializer.initialize is
     * given the host activity. If the data arrived first, the camera moves to the card position.
     * The my-location layer is turned on only when fine or coarse location is granted. With both
     * denied, the method returns after the camera move, so the card position still shows.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        MapsInitializer.initialize(getActivity());

        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // Null when populateViews has not run yet or the position failed to parse. In that case
        // the camera stays at its default view.
        if (cardLatLng != null) {
            map.moveCamera(CameraUpdateFactory.newLatLng(cardLatLng));
            // Zoom level 15 matches the zoom populateViews uses, so the view is the same whichever
            // side applies the position.
            map.animateCamera(CameraUpdateFactory.zoomTo(15));
        }

        // Returns only when both permissions are denied. Either one granted is enough to reach the
        // my-location call.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        map.setMyLocationEnabled(true);

    }


    /**
     * Failure callback for the request from hittingWebService. It dismisses the loading dialog
     * when there is one, logs the error, and shows a toast built by
     * CommonMethods.displayErrorToast. populateViews does not run, so the rows keep their inflated
     * state and the map keeps its default camera.
     */
    @Override
    public void errorResponse(VolleyError error, Dialog dialog) {

        if (dialog != null) {
            dialog.dismiss();
        }
        System.out.println("______error_______ : " + error);
        CommonMethods.displayErrorToast(error, activity);

    }
}
