/*
 * Shows the full details of one completed field-activity card, a HistoryCardsDto taken from the
 * fragment arguments under "details" or, failing that, from the saved state. Once the activity is
 * created, populateViews looks up every view through the host activity and hides all optional
 * rows. It then fills the sub-activity row, the image strip, the map and the header, and reveals
 * only the rows whose label is valid in the card's step lists. The step2, step3 and step4 lists
 * carry row labels while separate getters carry values, and the index-to-row mapping depends on
 * the activity key. The map arrives later through onMapReady, which centres it on the card.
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
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.Footer;
import com.cyvelix.asd.utils.WidgetSubmissionHelper;
import com.cyvelix.asd.widgets.WidgetTypes;
import com.squareup.picasso.Picasso;

/**
 * Keeps the looked-up views as fields so populateViews and viewsVisibulityGone work on the same
 * instances; the hide pass must therefore run only after every field it touches has been assigned.
 * The fragment is its own click listener for the back arrow and its own OnMapReadyCallback for the
 * child SupportMapFragment, so both onClick and onMapReady below are driven from populateViews'
 * wiring.
 */
public class CompletedCardsDetailsFragmenttt extends BaseFragment implements View.OnClickListener,
        OnMapReadyCallback {

    /**
     * Assigned near the end of populateViews, and only if nothing earlier in that method's outer
     * try threw; it is then shown and routed to onClick.
     */
    private ImageButton backArrowIB;
    /**
     * Row holding the step1 label and the sub-activity name; hidden directly in populateViews when
     * step1 fails CommonMethods.stringValidation, and not touched by viewsVisibulityGone.
     */
    private LinearLayout subActivityLL;
    /**
     * Container for all step3 detail rows. It starts hidden after the reset pass and becomes
     * visible as soon as any single row in the active switch case has a valid label, so one valid
     * entry is enough to show the section.
     */
    private LinearLayout detailsLL;
    /**
     * Container for the five step2 purpose rows, opened by the first valid purpose label and
     * closed when the step2 list is null or empty.
     */
    private LinearLayout purposeLL;
    /**
     * Shown only in the DEMONSTRATIONS and FARM_AND_HOME_VISIT cases, both times from step3 index
     * 0 with getContactedPersonName as the value.
     */
    private LinearLayout farmerNameRow;
    /**
     * Shown only in the DEMONSTRATIONS and FARM_AND_HOME_VISIT cases, from step3 index 1 with
     * getContactedPersonPhone as the value.
     */
    private LinearLayout mobileNumberRow;
    /**
     * Fed by step3 index 0 for MASS_CAMPAIGN and FARMER_GROUP_MEETING, and by index 2 for
     * DEMONSTRATIONS, always with getNoOfFarmers as the value.
     */
    private LinearLayout noOfFarmersRow;
    /**
     * Fed by step3 index 1 for MASS_CAMPAIGN and FARMER_GROUP_MEETING, and by index 3 for
     * DEMONSTRATIONS, with getNoOfFemaleFarmers as the value.
     */
    private LinearLayout noOfFemaleFarmersRow;
    /**
     * Shown only in the DEMONSTRATIONS case, from step3 index 4 with getNoOfDealers.
     */
    private LinearLayout noOfDealersRow;
    /**
     * Fed by step3 index 2 in the MASS_CAMPAIGN and FARMER_GROUP_MEETING cases, with
     * getNoOfRetailers as the value.
     */
    private LinearLayout noOfRetailersRow;
    /**
     * Shown only in the MASS_CAMPAIGN case, from step3 index 3 with getNoOfVillages.
     */
    private LinearLayout noOfVillagesRow;
    /**
     * Hidden together with the images label when step5 fails validation or the image list is
     * empty; otherwise left at its layout visibility.
     */
    private LinearLayout imagesLL;
    /**
     * Receives one generated ImageView per image path that passes stringValidation, appended in
     * list order.
     */
    private LinearLayout imagesContainer;
    /**
     * Container for the five step4 feedback rows, opened by the first valid feedback label and
     * closed when step4 is null or empty.
     */
    private LinearLayout feedbackLL;
    /**
     * Lifecycle calls are forwarded to this view only when it is non-null; the map that
     * populateViews attaches comes through mapFragment instead.
     */
    private MapView mapView;
    /**
     * Set only in onMapReady. populateViews checks it for null before moving the camera, because
     * the map is delivered asynchronously after getMapAsync.
     */
    private GoogleMap map;

    /**
     * Header icon for the activity type, looked up from R.id.image just before the switch. The
     * image loop declares a local with the same name, which shadows this field only inside that
     * loop.
     */
    private ImageView imageView;

    private LinearLayout farmer_name_row;
    private LinearLayout mobile_number_row;
    private LinearLayout no_of_farmers_row;
    private LinearLayout no_of_female_farmers_row;
    private LinearLayout no_of_retailers_row;
    private LinearLayout no_of_villages_row;
    private LinearLayout no_of_dealers_row;


    /**
     * Rows for step2 indexes 0 to 4 in order. The first row holds purposeTitleTV and
     * purposeOfMeetingTV; the second to fifth hold the purpose_, purpose2_, purpose3_ and
     * purpose4_ label and value pairs.
     */
    private LinearLayout step2_first_layout;
    private LinearLayout step2_second_layout;
    private LinearLayout step2_third_layout;
    private LinearLayout step2_fourth_layout;
    private LinearLayout step2_fifth_layout;

    private LinearLayout step10_DEMO_row;
    private LinearLayout step9_MC_row;
    private LinearLayout step8_FGM_row;



    // Step 3 detail rows


    private LinearLayout step3_FHV_value6_layout;

    /**
     * Extra detail rows shared by all four activity types. The step3 index feeding each row's
     * label changes per case, but its value always comes from the getter of matching name, so
     * getStep3_FGM_value8 fills the FGM_value8 row in every case.
     */
    private LinearLayout step3_FHV_value7_layout;
    private LinearLayout step3_FGM_value8_layout;
    private LinearLayout step3_MC_value9_layout;

    private LinearLayout step3_DE_value10_layout;





    /**
     * Rows for step4 indexes 0 to 4 in order; the first holds feedback_label and feedbackTV, the
     * next four hold the feedback1 to feedback4 pairs.
     */
    private LinearLayout feedbackLL_first_layout;
    private LinearLayout feedbackLL_second_layout;
    private LinearLayout feedbackLL_third_layout;
    private LinearLayout feedbackLL_fourth_layout;
    private LinearLayout feedbackLL_fifth_layout;

    /**
     * Child map fragment, reused when the child fragment manager already holds one at R.id.map and
     * otherwise created and committed there by populateViews.
     */
    SupportMapFragment mapFragment;


    /**
     * Reads the card from the arguments. getArguments() must return a bundle, since it is used
     * without a null check. initialzeAnalytics receives the campaign_history_details_screen
     * string, which also serves as the saved-state key below. historyCardsDto is not declared in
     * this class; when "details" is absent it keeps its current value and onActivityCreated falls
     * back to the saved state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialzeAnalytics(getString(R.string.campaign_history_details_screen));
        Bundle b = getArguments();
        // The entry is read twice, once to test and once to cast; a stored value that is not a
        // HistoryCardsDto fails the cast with a ClassCastException here, outside any try.
        if (b.getSerializable("details") != null) {
            historyCardsDto = (HistoryCardsDto) b.getSerializable("details");
        }
    }

    /**
     * Stores the card under the campaign_history_details_screen string so onActivityCreated can
     * recover it; a null card is stored as null and recovers as null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(getString(R.string.campaign_history_details_screen),
                historyCardsDto);
    }

    /**
     * Calls populateViews here rather than in onCreateView because populateViews searches the
     * activity's hierarchy, which by this point contains the fragment's inflated layout. The
     * method therefore runs every time the activity-created callback fires for this fragment.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (historyCardsDto == null) {
            // Only reached when the arguments gave no card; savedInstanceState must then be
            // non-null, as it is read without a check. A missing entry leaves the card null, and
            // populateViews fails at its first card access, which sits outside any try.
            historyCardsDto = (HistoryCardsDto) savedInstanceState.getSerializable(getString(R.string.campaign_history_details_screen));
        }
        populateViews(savedInstanceState);
    }

    /**
     * Inflates fragment_completed_cards_details without attaching it: the container only supplies
     * layout parameters, and the fragment manager adds the returned view itself.
     */
    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_completed_cards_details, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Delegates to getLayoutView so the layout choice lives in one place.
        return getLayoutView(inflater, container);
    }

    /**
     * Fills the screen in a fixed order: look up views, hide every optional row, fill the
     * sub-activity row, build the image strip, attach the map, then fill the header, run the type
     * switch and adjust the host chrome. The image, map and initializer stages each have their own
     * try, so a failure there is printed and the next stage still runs. The header, switch and
     * chrome share one outer try. savedInstanceState is passed in but not read.
     */
    private void populateViews(Bundle savedInstanceState) {
        // titleTV is an inherited field; the title view belongs to the activity's layout, so the
        // screen title is set on the host rather than in this fragment's own layout.
        titleTV = (TextView) activity.findViewById(R.id.titleTV);
        titleTV.setText(getResources().getString(R.string.details_fragment));
        // Every lookup goes through the activity, so each call returns the first view with that id
        // anywhere in the activity's hierarchy, the attached fragment layout included. A lookup
        // that finds nothing returns null, which only shows up later when that view is first used.
        TextView activityTypeTV = (TextView) activity.findViewById(R.id.activity_type);
        TextView villageTV = (TextView) activity.findViewById(R.id.village);
        TextView cropTypeTV = (TextView) activity.findViewById(R.id.crop_type);
        TextView dateTV = (TextView) activity.findViewById(R.id.date);
        TextView day = (TextView) activity.findViewById(R.id.day);
        TextView month = (TextView) activity.findViewById(R.id.month);
        TextView productTV = (TextView) activity.findViewById(R.id.product);

        TextView purposeOfMeetingTV = (TextView) activity.findViewById(R.id.purpose_of_meetingTV);
        TextView feedbackTV = (TextView) activity.findViewById(R.id.feedbackTV);

        //Image label
        TextView imagesTV = (TextView) activity.findViewById(R.id.images);
        // In the count rows, names ending in Tv receive the row label from a step3 entry, while
        // the matching names ending in TV, found further down, receive the value from the card.
        // For example, noOfFarmersTv gets the label text and noOfFarmersTV gets getNoOfFarmers().
        TextView farmerNameTv = (TextView) activity.findViewById(R.id.farmer_name);
        TextView mobileNumberTv = (TextView) activity.findViewById(R.id.mobile_number);
        TextView noOfFarmersTv = (TextView) activity.findViewById(R.id.no_of_framers);
        TextView noOfFemaleFarmersTv = (TextView) activity.findViewById(R.id.no_of_female_farmers);
        TextView noOfretailersTv = (TextView) activity.findViewById(R.id.no_of_retailers);
        TextView noOfVillagesTv = (TextView) activity.findViewById(R.id.no_of_villages);
        TextView noOfDealersTv = (TextView) activity.findViewById(R.id.no_of_dealers);
        TextView subActivityTitleTV = (TextView) activity.findViewById(R.id.subActivity);
        TextView purposeTitleTV = (TextView) activity.findViewById(R.id.purpose_of_meeting);

        // Step 2 purpose labels and values
        TextView purpose_label = (TextView) activity.findViewById(R.id.purpose1_label_TV);
        // These ids are offset by one from the step2 index: purpose1_label_TV and
        // purpose1_value_TV show step2 index 1 with getPurpose1 inside step2_second_layout, while
        // index 0 uses purposeTitleTV and purposeOfMeetingTV. The same shift holds for purpose2 to
        // purpose4.
        TextView purpose_value = (TextView) activity.findViewById(R.id.purpose1_value_TV);


        TextView purpose2_label = (TextView) activity.findViewById(R.id.purpose2_label_TV);
        TextView purpose2_value = (TextView) activity.findViewById(R.id.purpose2_value_TV);

        TextView purpose3_label = (TextView) activity.findViewById(R.id.purpose3_label_TV);
        TextView purpose3_value = (TextView) activity.findViewById(R.id.purpose3_value_TV);


        TextView purpose4_label = (TextView) activity.findViewById(R.id.purpose4_label_TV);
        TextView purpose4_value = (TextView) activity.findViewById(R.id.purpose4_value_TV);



        // Step 4 feedback labels and values

        TextView feedback_label = (TextView) activity.findViewById(R.id.feedback);

        // feedbackN_label and feedbackN_value show step4 index N with getFeedbackN, for N from 1
        // to 4; index 0 uses feedback_label and feedbackTV.
        TextView feedback1_label = (TextView) activity.findViewById(R.id.feedback1);
        TextView feedback1_value = (TextView) activity.findViewById(R.id.feedbackTV1);

        TextView feedback2_label = (TextView) activity.findViewById(R.id.feedback2);
        TextView feedback2_value = (TextView) activity.findViewById(R.id.feedbackTV2);


        TextView feedback3_label = (TextView) activity.findViewById(R.id.feedback3);
        TextView feedback3_value = (TextView) activity.findViewById(R.id.feedbackTV3);

        TextView feedback4_label = (TextView) activity.findViewById(R.id.feedback4);
        TextView feedback4_value = (TextView) activity.findViewById(R.id.feedbackTV4);

        // Step 3 values

        TextView subActivityTV = (TextView) activity.findViewById(R.id.subActivityTV);
        // These value cells are filled only from card getters, never from the step lists, and only
        // when the matching label entry validates; otherwise they keep their layout text inside a
        // hidden row.
        TextView farmerNameTV = (TextView) activity.findViewById(R.id.farmer_nameTV);
        TextView mobileNumberTV = (TextView) activity.findViewById(R.id.mobile_numberTV);
        TextView noOfFarmersTV = (TextView) activity.findViewById(R.id.no_of_framersTV);
        TextView noOfFemaleFarmersTV = (TextView) activity.findViewById(R.id.no_of_female_farmersTV);
        TextView noOfretailersTV = (TextView) activity.findViewById(R.id.no_of_retailersTV);
        TextView noOfvillagesTV = (TextView) activity.findViewById(R.id.no_of_villagesTV);
        TextView noOfDealersTV = (TextView) activity.findViewById(R.id.no_of_dealersTV);

        // Step 3 extra labels and values

        TextView step3_FHV_value6TV_label = (TextView)activity.findViewById(R.id.step3_FHV_value6_label_TV);
        // The FHV, FGM, MC and DE label and value pairs are reused by all four activity types;
        // only the step3 index that feeds their labels differs between the switch cases.
        TextView step3_FHV_value6TV = (TextView)activity.findViewById(R.id.step3_FHV_value6_value_TV);

        TextView step3_FHV_value7TV_label = (TextView)activity.findViewById(R.id.step3_FHV_value7_label_TV);
        TextView step3_FHV_value7TV = (TextView)activity.findViewById(R.id.step3_FHV_value7_value_TV);

        TextView step3_FGM_value8TV_label = (TextView)activity.findViewById(R.id.step3_FGM_value8_label_TV);
        TextView step3_FGM_value8TV = (TextView)activity.findViewById(R.id.step3_FGM_value8_value_TV);

        TextView step3_MC_value9TV_label = (TextView)activity.findViewById(R.id.step3_MC_value9_label_TV);
        TextView step3_MC_value9TV = (TextView)activity.findViewById(R.id.step3_MC_value9_value_TV);

        TextView step3_DE_value10TV_label = (TextView)activity.findViewById(R.id.step3_DE_value10_label_TV);
        TextView step3_DE_value10TV = (TextView)activity.findViewById(R.id.step3_DE_value10_value_TV);




        // The three section containers are reset to hidden below and reopened by the switch
        // whenever one of their rows is shown, so a section is visible exactly when at least one
        // of its rows is.
        subActivityLL = (LinearLayout) activity.findViewById(R.id.sub_activityLL);
        detailsLL = (LinearLayout) activity.findViewById(R.id.detailsTable);
        purposeLL = (LinearLayout) activity.findViewById(R.id.purposeLL);


        // Step 2 purpose rows
        step2_first_layout = (LinearLayout) activity.findViewById(R.id.step2_first_layout);
        step2_second_layout = (LinearLayout) activity.findViewById(R.id.step2_second_layout);
        step2_third_layout = (LinearLayout) activity.findViewById(R.id.step2_third_layout);
        step2_fourth_layout = (LinearLayout) activity.findViewById(R.id.step2_fourth_layout);
        step2_fifth_layout = (LinearLayout) activity.findViewById(R.id.step2_fifth_layout);

        // Step 3 extra rows
        step3_FHV_value6_layout = (LinearLayout) activity.findViewById(R.id.step3_FHV_value6_layout);

        step3_FHV_value7_layout = (LinearLayout) activity.findViewById(R.id.step3_FHV_value7_layout);
        step3_FGM_value8_layout = (LinearLayout) activity.findViewById(R.id.step3_FGM_value8_layout);
        step3_MC_value9_layout = (LinearLayout) activity.findViewById(R.id.step3_MC_value9_layout);

        step3_DE_value10_layout = (LinearLayout) activity.findViewById(R.id.step3_DE_value10_layout);

        // Step 4 feedback rows
        feedbackLL = (LinearLayout) activity.findViewById(R.id.feedbackLL);

        feedbackLL_second_layout = (LinearLayout) activity.findViewById(R.id.feedbackLL_second_layout);
        feedbackLL_third_layout = (LinearLayout) activity.findViewById(R.id.feedbackLL_third_layout);

        feedbackLL_first_layout = (LinearLayout) activity.findViewById(R.id.feedbackLL_first_layout);
        feedbackLL_fourth_layout = (LinearLayout) activity.findViewById(R.id.feedbackLL_fourth_layout);

        feedbackLL_fifth_layout = (LinearLayout) activity.findViewById(R.id.feedbackLL_fifth_layout);


        // imagesLL is what gets hidden when there is nothing to show, while imagesContainer is
        // where the generated image views are appended.
        imagesLL = (LinearLayout) activity.findViewById(R.id.imageViewLL);
        imagesContainer = (LinearLayout) activity.findViewById(R.id.container);
        farmerNameRow = (LinearLayout) activity.findViewById(R.id.farmer_name_row);
        mobileNumberRow = (LinearLayout) activity.findViewById(R.id.mobile_number_row);
        noOfFarmersRow = (LinearLayout) activity.findViewById(R.id.farmers_row);
        noOfFemaleFarmersRow = (LinearLayout) activity.findViewById(R.id.female_farmers_row);
        noOfRetailersRow = (LinearLayout) activity.findViewById(R.id.retailers_row);
        noOfVillagesRow = (LinearLayout) activity.findViewById(R.id.villages_row);
        noOfDealersRow = (LinearLayout) activity.findViewById(R.id.dealers_row);
        // Must run after all row and section lookups and before any row is revealed, because the
        // switch relies on this pass for rows it never touches, such as the villages row outside
        // MASS_CAMPAIGN. It sits outside every try, so a row id missing from the layout ends
        // populateViews here with an exception.
        viewsVisibulityGone();

        // Sub activity name
        if (CommonMethods.stringValidation(historyCardsDto.getStep1())) {
            // The label gets a trailing separator appended, so a step1 value of "Crop" is shown as
            // "Crop :".
            subActivityTitleTV.setText(historyCardsDto.getStep1() + " :");
            // Only the value is gated here; with an invalid name, the row still shows the label
            // beside whatever text subActivityTV already had in the layout.
            if (CommonMethods.stringValidation(historyCardsDto.getSubActivityName()))
                subActivityTV.setText(historyCardsDto.getSubActivityName());
        } else
            subActivityLL.setVisibility(View.GONE);


        // A null image list or a null status throws inside this try, and the catch prints it.
        // Images already appended stay in the strip and the remaining ones are skipped.
        try {
            // The label and strip are hidden when step5 fails validation or the list is empty.
            // With a valid step5 and a null list, the size call throws before anything is hidden,
            // so the label keeps its layout state.
            if (!CommonMethods.stringValidation(historyCardsDto.getStep5()) || historyCardsDto.getImages().size() <= 0) {
                imagesLL.setVisibility(View.GONE);
                imagesTV.setVisibility(View.GONE);
            } else {
                imagesTV.setText(historyCardsDto.getStep5());
            }

            System.out.println("_______historyCardsDto.getImages()___ : " + historyCardsDto.getImages());
            // Paths failing stringValidation are skipped without adding a view. Each remaining
            // path gets a fresh image widget from WidgetSubmissionHelper, so three valid paths
            // produce three views.
            for (int i = 0; i < historyCardsDto.getImages().size(); i++) {
                final ImageView imageView = (ImageView) WidgetSubmissionHelper.gettingWidjetView(activity, WidgetTypes.image, null);
                String image_path = historyCardsDto.getImages().get(i);
                // The status comparison ignores case, so a status that differs from the submitted
                // string only in letter case still counts as submitted and is loaded from the
                // server address.
                if (CommonMethods.stringValidation(image_path)) {

                    // Cards not yet submitted hold local file paths; submitted ones are loaded from the image server
                    if (!historyCardsDto.getStatus().equalsIgnoreCase(activity.getString(R.string.submitted)))
                        imageView.setImageBitmap(CommonMethods.imagePathTOBitmapConverstion(image_path));
                    else {
                        // The remote address is plain concatenation of the common_image_url string
                        // and the stored path, with no separator added, so any slash between them
                        // has to come from one of the two strings.
                        String fullImageUrl = activity.getResources().getString(R.string.common_image_url);
                        fullImageUrl = fullImageUrl + image_path;
                        // Picasso is called only when the joined address contains "http".
                        // Otherwise the view is still appended below but stays empty. Picasso
                        // fills the view asynchronously once the download completes, so the strip
                        // can appear before its remote images do.
                        if (fullImageUrl.contains("http"))
                            Picasso.with(activity).load(fullImageUrl).into(imageView);
                    }
                    // Appended for both local and remote images in the order of getImages(), so
                    // the strip keeps the list order.
                    imagesContainer.addView(imageView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

// map fragment extraction
        try {
            // Reuses a SupportMapFragment that the child fragment manager already holds at
            // R.id.map, for example one restored after recreation; only when none is found is a
            // new one created and committed into that container.
            mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
            if (mapFragment == null) {
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                mapFragment = SupportMapFragment.newInstance();
                // replace swaps whatever occupies R.id.map for the new map fragment. The commit is
                // scheduled rather than immediate, and getMapAsync below registers this fragment
                // as the callback on the same instance either way.
                ft.replace(R.id.map, mapFragment).commit();
            }
            // onMapReady fires later on the main thread once the map is ready, so it, not the code
            // below, is what reliably centres the camera on a first display.
            mapFragment.getMapAsync(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Initializes the Maps SDK with the host activity; any exception is printed and
            // populateViews continues with the header.
            MapsInitializer.initialize(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The position is computed here as well. The camera move only runs if onMapReady has
            // already stored the map; otherwise onMapReady repeats the same move. A throw from
            // getLatLng lands in the outer catch and skips the header, the switch and the chrome
            // changes below.
            LatLng location = CommonMethods.getLatLng(historyCardsDto.getLatPosition(), historyCardsDto.getLongPosition());
            if (map != null) {
                map.moveCamera(CameraUpdateFactory.newLatLng(location));
                // The zoom of 15 matches onMapReady, so both paths end at the same view of the
                // card's location.
                map.animateCamera(CameraUpdateFactory.zoomTo(15.0f));
            }
            // Header fields are copied from the card as given; day, date and month are three
            // separate strings and no formatting or parsing happens here.
            activityTypeTV.setText(historyCardsDto.getActivity());
            System.out.println("=======activityTypeTV.getText() " + activityTypeTV.getText().toString());
            villageTV.setText(historyCardsDto.getVillageName());
            cropTypeTV.setText(historyCardsDto.getCropName());
            productTV.setText(historyCardsDto.getProductName());
            day.setText(historyCardsDto.getDay());
            dateTV.setText(historyCardsDto.getDate());
            month.setText(historyCardsDto.getMonth());
            imageView = (ImageView) activity.findViewById(R.id.image);
            System.out.println("==========historyCardsDto.getActivity_keyvalue(csdcs) : "+historyCardsDto.getActivity_keyvalue());
            // A null activity key is switched on as "null". Like any key that matches no case, it
            // leaves the type icon unset and every section hidden by viewsVisibulityGone().
            switch (String.valueOf(historyCardsDto.getActivity_keyvalue())) {
                // Mass campaign step3 labels: 0 farmers, 1 female farmers, 2 retailers, 3
                // villages, 4 FHV_value6, 5 FHV_value7, 6 FGM_value8, 7 MC_value9, 8 DE_value10.
                // Each label that passes stringValidation shows its row and the details section,
                // with the value taken from the card getter for that row.
                case "MASS_CAMPAIGN":
                    imageView.setBackgroundResource(R.drawable.mc_filled_new);

                    try {
                        // The size is printed before the null check below, so a null step3 throws
                        // here; the catch leaves the details section hidden from the reset pass.
                        System.out.println("________historyCardsDto.getStep3().size() :  " + historyCardsDto.getStep3().size());
                        // An empty list hides the whole details section. Indexes 0 to 4 are read
                        // without a guard: a list of three entries shows rows for indexes 0 to 2,
                        // then get(3) throws, and the catch at the end of this block leaves the
                        // villages and later rows hidden.
                        if (historyCardsDto.getStep3() != null && historyCardsDto.getStep3().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(0))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfFarmersRow.setVisibility(View.VISIBLE);
                                noOfFarmersTv.setText(historyCardsDto.getStep3().get(0));
                                noOfFarmersTV.setText(historyCardsDto.getNoOfFarmers());
                            } else {
                                try {
                                    noOfFarmersRow.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Each index is decided independently: an entry failing validation
                            // hides only its own row and moves on, so index 1 failing still lets
                            // index 2 show the retailers row.
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(1))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfFemaleFarmersRow.setVisibility(View.VISIBLE);
                                noOfFemaleFarmersTv.setText(historyCardsDto.getStep3().get(1));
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
                                noOfretailersTv.setText(historyCardsDto.getStep3().get(2));
                                noOfretailersTV.setText(historyCardsDto.getNoOfRetailers());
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
                                noOfVillagesTv.setText(historyCardsDto.getStep3().get(3));
                                noOfvillagesTV.setText(historyCardsDto.getNoOfVillages());
                            } else {
                                try {
                                    noOfVillagesRow.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Index 4 is the last one read outside the inner try; it moves the
                            // mass campaign layout from the count rows onto the shared FHV_value6
                            // row.
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(4))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_FHV_value6_layout.setVisibility(View.VISIBLE);
                                step3_FHV_value6TV_label.setText(historyCardsDto.getStep3().get(4));
                                step3_FHV_value6TV.setText(historyCardsDto.getStep3_FHV_value6());
                            } else {
                                try {
                                    step3_FHV_value6_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Indexes 5 to 8 sit in their own try. A list of exactly five entries
                            // throws at get(5) and lands in this try's catch, with rows 0 to 4
                            // already filled and the FHV_value7, FGM, MC and DE rows left hidden.
                            try{
                                if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(5))) {
                                    detailsLL.setVisibility(View.VISIBLE);
                                    step3_FHV_value7_layout.setVisibility(View.VISIBLE);
                                    step3_FHV_value7TV_label.setText(historyCardsDto.getStep3().get(5));
                                    step3_FHV_value7TV.setText(historyCardsDto.getStep3_FHV_value7());
                                } else {
                                    try {
                                        step3_FHV_value7_layout.setVisibility(View.GONE);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }



                                // Index 6 fills the FGM_value8 row with getStep3_FGM_value8; the
                                // label wording comes entirely from the list entry, not from the
                                // layout.
                                if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(6))) {
                                    detailsLL.setVisibility(View.VISIBLE);
                                    step3_FGM_value8_layout.setVisibility(View.VISIBLE);
                                    step3_FGM_value8TV_label.setText(historyCardsDto.getStep3().get(6));
                                    step3_FGM_value8TV.setText(historyCardsDto.getStep3_FGM_value8());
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
                                    step3_MC_value9TV_label.setText(historyCardsDto.getStep3().get(7));
                                    step3_MC_value9TV.setText(historyCardsDto.getStep3_MC_value9());
                                } else {
                                    try {
                                        step3_MC_value9_layout.setVisibility(View.GONE);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                //Demonstration Value

                                if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(8))) {
                                    detailsLL.setVisibility(View.VISIBLE);
                                    step3_DE_value10_layout.setVisibility(View.VISIBLE);
                                    step3_DE_value10TV_label.setText(historyCardsDto.getStep3().get(8));
                                    step3_DE_value10TV.setText(historyCardsDto.getStep3_DE_value10());
                                } else {
                                    try {
                                        step3_DE_value10_layout.setVisibility(View.GONE);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }


                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }


                        } else {
                            detailsLL.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Purpose rows for every type read step2 indexes 0 to 4, each label from the
                    // list and each value from getPurpose and getPurpose1 to getPurpose4. A list
                    // shorter than five entries throws at its first missing index; rows already
                    // shown stay shown and the rest stay hidden.
                    try {
                        if (historyCardsDto.getStep2() != null && historyCardsDto.getStep2().size() > 0) {
                            // Only the label is validated; the value from getPurpose is shown as
                            // stored, so a labelled row appears even when its value is empty.
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(0))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purposeOfMeetingTV.setText(historyCardsDto.getPurpose());
                                purposeTitleTV.setText(historyCardsDto.getStep2().get(0));
                                step2_first_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    step2_first_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();

                                }
                            }

                            //Second
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(1))) {
                                // purpose_value and purpose_label belong to the second row despite
                                // their names; they carry step2 index 1 and getPurpose1.
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose_value.setText(historyCardsDto.getPurpose1());
                                purpose_label.setText(historyCardsDto.getStep2().get(1));
                                step2_second_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    step2_second_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();

                                }
                            }



                            //Third
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(2))) {
                                // The third row uses the purpose2 views with step2 index 2 and
                                // getPurpose2; the label is set before the value here, which has
                                // no effect on the result.
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose2_label.setText(historyCardsDto.getStep2().get(2));
                                purpose2_value.setText(historyCardsDto.getPurpose2());
                                step2_third_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    step2_third_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();

                                }
                            }

                            //Fourth
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(3))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose3_label.setText(historyCardsDto.getStep2().get(3));
                                purpose3_value.setText(historyCardsDto.getPurpose3());
                                step2_fourth_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    step2_fourth_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();

                                }
                            }

                            //Fifth
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(4))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose4_label.setText(historyCardsDto.getStep2().get(4));
                                purpose4_value.setText(historyCardsDto.getPurpose4());
                                step2_fifth_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    step2_fifth_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();

                                }
                            }



                        } else
                            purposeLL.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Feedback rows read step4 indexes 0 to 4 with getFeedback and getFeedback1 to
                    // getFeedback4, under the same rules as the purpose rows: a valid label shows
                    // its row and the section, a null or empty list hides the section, and a short
                    // list stops at its first missing index.
                    try {
                        if (historyCardsDto.getStep4() != null && historyCardsDto.getStep4().size() > 0) {
                            // Index 0 fills the first feedback row, whose label is feedback_label
                            // and whose value is feedbackTV; like the purpose rows, only the label
                            // decides visibility.
                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(0))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedbackTV.setText(historyCardsDto.getFeedback());
                                feedback_label.setText(historyCardsDto.getStep4().get(0));
                                feedbackLL_first_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    feedbackLL_first_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }

                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(1))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback1_label.setText(historyCardsDto.getStep4().get(1));
                                feedback1_value.setText(historyCardsDto.getFeedback1());
                                feedbackLL_second_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    feedbackLL_second_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }

                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(2))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback2_label.setText(historyCardsDto.getStep4().get(2));
                                feedback2_value.setText(historyCardsDto.getFeedback2());
                                feedbackLL_third_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    feedbackLL_third_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }

                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(3))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback3_label.setText(historyCardsDto.getStep4().get(3));
                                feedback3_value.setText(historyCardsDto.getFeedback3());
                                feedbackLL_fourth_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    feedbackLL_fourth_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }

                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(4))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback4_label.setText(historyCardsDto.getStep4().get(4));
                                feedback4_value.setText(historyCardsDto.getFeedback4());
                                feedbackLL_fifth_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    feedbackLL_fifth_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }

                        } else
                            feedbackLL.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Every case ends with break, so exactly one activity type's layout is applied
                    // per populateViews run.
                    break;
                // Demonstration step3 labels: 0 contacted person name, 1 phone, 2 farmers, 3
                // female farmers, 4 dealers, 5 FHV_value6, 6 FHV_value7, 7 FGM_value8, 8
                // MC_value9, 9 DE_value10. The villages and retailers rows are never shown for
                // this type.
                case "DEMONSTRATIONS":
                    imageView.setBackgroundResource(R.drawable.demo_filled_new);
                    try {
                        // There is no inner try here, so all ten indexes share one catch. A
                        // seven-entry list fills rows for indexes 0 to 6, then get(7) throws,
                        // leaving the FGM, MC and DE rows hidden.
                        if (historyCardsDto.getStep3() != null && historyCardsDto.getStep3().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(0))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                farmerNameRow.setVisibility(View.VISIBLE);
                                farmerNameTv.setText(historyCardsDto.getStep3().get(0));
                                farmerNameTV.setText(historyCardsDto.getContactedPersonName());
                            } else {
                                farmerNameRow.setVisibility(View.GONE);
                            }
                            // An entry failing validation only hides this row; for example, a
                            // ten-entry list whose index 1 fails still shows the name row from
                            // index 0 and continues with the farmers row from index 2.
                            if(CommonMethods.stringValidation(historyCardsDto.getStep3().get(1))){
                                detailsLL.setVisibility(View.VISIBLE);
                                mobileNumberRow.setVisibility(View.VISIBLE);
                                mobileNumberTv.setText(historyCardsDto.getStep3().get(1));
                                mobileNumberTV.setText(historyCardsDto.getContactedPersonPhone());
                            }else {
                                mobileNumberRow.setVisibility(View.GONE);
                            }
                            // The farmers count sits at index 2 here, two places later than in the
                            // mass campaign case, because the name and phone rows come first.
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(2))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfFarmersRow.setVisibility(View.VISIBLE);
                                noOfFarmersTv.setText(historyCardsDto.getStep3().get(2));
                                noOfFarmersTV.setText(historyCardsDto.getNoOfFarmers());
                            } else {
                                noOfFarmersRow.setVisibility(View.GONE);
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(3))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfFemaleFarmersRow.setVisibility(View.VISIBLE);
                                noOfFemaleFarmersTv.setText(historyCardsDto.getStep3().get(3));
                                noOfFemaleFarmersTV.setText(historyCardsDto.getNoOfFemaleFarmers());
                            } else {
                                noOfFemaleFarmersRow.setVisibility(View.GONE);
                            }
                            // The dealers row is filled only in this case, from index 4 with
                            // getNoOfDealers.
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(4))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfDealersRow.setVisibility(View.VISIBLE);
                                noOfDealersTv.setText(historyCardsDto.getStep3().get(4));
                                noOfDealersTV.setText(historyCardsDto.getNoOfDealers());
                            } else {
                                noOfDealersRow.setVisibility(View.GONE);
                            }

                            // From index 5 the shared extra rows follow, one index later than in
                            // the mass campaign case, ending with DE_value10 at index 9.
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(5))) {
                                detailsLL.setVisibility(View.VISIBLE);


                                step3_FHV_value6_layout.setVisibility(View.VISIBLE);
                                step3_FHV_value6TV_label.setText(historyCardsDto.getStep3().get(5));
                                step3_FHV_value6TV.setText(historyCardsDto.getStep3_FHV_value6());



                            } else {
                                step3_FHV_value6_layout.setVisibility(View.GONE);
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(6))) {
                                detailsLL.setVisibility(View.VISIBLE);


                                step3_FHV_value7_layout.setVisibility(View.VISIBLE);
                                step3_FHV_value7TV_label.setText(historyCardsDto.getStep3().get(6));
                                step3_FHV_value7TV.setText(historyCardsDto.getStep3_FHV_value7());



                            } else {
                                step3_FHV_value7_layout.setVisibility(View.GONE);
                            }

                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(7))) {
                                detailsLL.setVisibility(View.VISIBLE);


                                step3_FGM_value8_layout.setVisibility(View.VISIBLE);
                                step3_FGM_value8TV_label.setText(historyCardsDto.getStep3().get(7));
                                step3_FGM_value8TV.setText(historyCardsDto.getStep3_FGM_value8());



                            } else {
                                step3_FGM_value8_layout.setVisibility(View.GONE);
                            }


                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(8))) {
                                detailsLL.setVisibility(View.VISIBLE);

                                step3_MC_value9_layout.setVisibility(View.VISIBLE);
                                step3_MC_value9TV_label.setText(historyCardsDto.getStep3().get(8));
                                step3_MC_value9TV.setText(historyCardsDto.getStep3_MC_value9());

                            } else {
                                step3_MC_value9_layout.setVisibility(View.GONE);
                            }

                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(9))) {
                                detailsLL.setVisibility(View.VISIBLE);


                                step3_DE_value10_layout.setVisibility(View.VISIBLE);
                                step3_DE_value10TV_label.setText(historyCardsDto.getStep3().get(9));
                                step3_DE_value10TV.setText(historyCardsDto.getStep3_DE_value10());


                            } else {
                                step3_DE_value10_layout.setVisibility(View.GONE);
                            }

                        } else {
                            detailsLL.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Same purpose mapping as in the mass campaign case; a change to the purpose
                    // rows has to be made in each of the four copies.
                    try {
                        if (historyCardsDto.getStep2() != null && historyCardsDto.getStep2().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(0))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purposeOfMeetingTV.setText(historyCardsDto.getPurpose());
                                purposeTitleTV.setText(historyCardsDto.getStep2().get(0));
                                step2_first_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    step2_first_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();

                                }
                            }

                            //Second
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(1))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose_value.setText(historyCardsDto.getPurpose1());
                                purpose_label.setText(historyCardsDto.getStep2().get(1));
                                step2_second_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    step2_second_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();

                                }
                            }



                            //Third
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(2))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose2_label.setText(historyCardsDto.getStep2().get(2));
                                purpose2_value.setText(historyCardsDto.getPurpose2());
                                step2_third_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    step2_third_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();

                                }
                            }

                            //Fourth
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(3))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose3_label.setText(historyCardsDto.getStep2().get(3));
                                purpose3_value.setText(historyCardsDto.getPurpose3());
                                step2_fourth_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    step2_fourth_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();

                                }
                            }

                            //Fifth
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(4))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose4_label.setText(historyCardsDto.getStep2().get(4));
                                purpose4_value.setText(historyCardsDto.getPurpose4());
                                step2_fifth_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    step2_fifth_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();

                                }
                            }



                        } else
                            purposeLL.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Same feedback mapping as in the mass campaign case, repeated for this
                    // activity type.
                    try {
                        if (historyCardsDto.getStep4() != null && historyCardsDto.getStep4().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(0))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedbackTV.setText(historyCardsDto.getFeedback());
                                feedback_label.setText(historyCardsDto.getStep4().get(0));
                                feedbackLL_first_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    feedbackLL_first_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }

                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(1))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback1_label.setText(historyCardsDto.getStep4().get(1));
                                feedback1_value.setText(historyCardsDto.getFeedback1());
                                feedbackLL_second_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    feedbackLL_second_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }

                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(2))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback2_label.setText(historyCardsDto.getStep4().get(2));
                                feedback2_value.setText(historyCardsDto.getFeedback2());
                                feedbackLL_third_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    feedbackLL_third_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }

                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(3))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback3_label.setText(historyCardsDto.getStep4().get(3));
                                feedback3_value.setText(historyCardsDto.getFeedback3());
                                feedbackLL_fourth_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    feedbackLL_fourth_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }

                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(4))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback4_label.setText(historyCardsDto.getStep4().get(4));
                                feedback4_value.setText(historyCardsDto.getFeedback4());
                                feedbackLL_fifth_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    feedbackLL_fifth_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }

                        } else
                            feedbackLL.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;
                // Farm and home visit step3 labels: 0 contacted person name, 1 phone, 2
                // FHV_value6, 3 FHV_value7, 4 FGM_value8, 5 MC_value9, 6 DE_value10. No count rows
                // are shown for this type.
                case "FARM_AND_HOME_VISIT":
                    imageView.setBackgroundResource(R.drawable.fhv_filled_new);

                    try {
                        // Unlike the first two cases, there is no else branch for a null or empty
                        // list; the details section simply keeps the hidden state from the reset
                        // pass. A null list is caught by this null check, since no print precedes
                        // it.
                        if (historyCardsDto.getStep3() != null && historyCardsDto.getStep3().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(0))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                farmerNameRow.setVisibility(View.VISIBLE);
                                farmerNameTv.setText(historyCardsDto.getStep3().get(0));
                                farmerNameTV.setText(historyCardsDto.getContactedPersonName());
                            } else{
                                try {
                                    farmerNameRow.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The phone row works as in the demonstration case: index 1 for the
                            // label, getContactedPersonPhone for the value.
                            if(CommonMethods.stringValidation(historyCardsDto.getStep3().get(1))){
                                detailsLL.setVisibility(View.VISIBLE);
                                mobileNumberRow.setVisibility(View.VISIBLE);
                                mobileNumberTv.setText(historyCardsDto.getStep3().get(1));
                                mobileNumberTV.setText(historyCardsDto.getContactedPersonPhone());
                            }else {
                                try {
                                    mobileNumberRow.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            // Index 2 already feeds FHV_value6 here, because this type skips every
                            // count row.
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(2))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_FHV_value6_layout.setVisibility(View.VISIBLE);
                                step3_FHV_value6TV_label.setText(historyCardsDto.getStep3().get(2));
                                step3_FHV_value6TV.setText(historyCardsDto.getStep3_FHV_value6());
                            } else{
                                try {
                                    step3_FHV_value6_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(3))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_FHV_value7_layout.setVisibility(View.VISIBLE);
                                step3_FHV_value7TV_label.setText(historyCardsDto.getStep3().get(3));
                                step3_FHV_value7TV.setText(historyCardsDto.getStep3_FHV_value7());
                            } else{
                                try {
                                    step3_FHV_value7_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(4))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                step3_FGM_value8_layout.setVisibility(View.VISIBLE);
                                step3_FGM_value8TV_label.setText(historyCardsDto.getStep3().get(4));
                                step3_FGM_value8TV.setText(historyCardsDto.getStep3_FGM_value8());
                            } else{
                                try {
                                    step3_FGM_value8_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Index 5 fills the MC_value9 row; a list of exactly five entries
                            // throws at this get and leaves the MC and DE rows hidden.
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(5))) {
                                detailsLL.setVisibility(View.VISIBLE);




                                step3_MC_value9_layout.setVisibility(View.VISIBLE);
                                step3_MC_value9TV_label.setText(historyCardsDto.getStep3().get(5));
                                step3_MC_value9TV.setText(historyCardsDto.getStep3_MC_value9());



                            } else{
                                try {
                                    step3_MC_value9_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(6))) {
                                detailsLL.setVisibility(View.VISIBLE);


                                step3_DE_value10_layout.setVisibility(View.VISIBLE);
                                step3_DE_value10TV_label.setText(historyCardsDto.getStep3().get(6));
                                step3_DE_value10TV.setText(historyCardsDto.getStep3_DE_value10());



                            } else{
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


                    // Same purpose mapping as the other cases; its own try keeps a failure here
                    // from affecting the feedback rows below.
                    try {
                        if (historyCardsDto.getStep2() != null && historyCardsDto.getStep2().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(0))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purposeOfMeetingTV.setText(historyCardsDto.getPurpose());
                                purposeTitleTV.setText(historyCardsDto.getStep2().get(0));
                                step2_first_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    step2_first_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();

                                }
                            }

                            //Second
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(1))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose_value.setText(historyCardsDto.getPurpose1());
                                purpose_label.setText(historyCardsDto.getStep2().get(1));
                                step2_second_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    step2_second_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();

                                }
                            }



                            //Third
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(2))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose2_label.setText(historyCardsDto.getStep2().get(2));
                                purpose2_value.setText(historyCardsDto.getPurpose2());
                                step2_third_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    step2_third_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();

                                }
                            }

                            //Fourth
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(3))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose3_label.setText(historyCardsDto.getStep2().get(3));
                                purpose3_value.setText(historyCardsDto.getPurpose3());
                                step2_fourth_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    step2_fourth_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();

                                }
                            }

                            //Fifth
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(4))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose4_label.setText(historyCardsDto.getStep2().get(4));
                                purpose4_value.setText(historyCardsDto.getPurpose4());
                                step2_fifth_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    step2_fifth_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();

                                }
                            }



                        } else
                            purposeLL.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        // The size is printed before the null check, so a null step4 throws into
                        // the catch below and the feedback section stays hidden from the reset
                        // pass.
                        System.out.println("_____________historyCardsDto.getStep4().size() : " + historyCardsDto.getStep4().size());
                        if (historyCardsDto.getStep4() != null && historyCardsDto.getStep4().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(0))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback_label.setText(historyCardsDto.getStep4().get(0));
                                feedbackTV.setText(historyCardsDto.getFeedback());
                                feedbackLL_first_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    feedbackLL_first_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }

                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(1))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback1_label.setText(historyCardsDto.getStep4().get(1));
                                feedback1_value.setText(historyCardsDto.getFeedback1());
                                feedbackLL_second_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    feedbackLL_second_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }

                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(2))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback2_label.setText(historyCardsDto.getStep4().get(2));
                                feedback2_value.setText(historyCardsDto.getFeedback2());
                                feedbackLL_third_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    feedbackLL_third_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }

                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(3))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback3_label.setText(historyCardsDto.getStep4().get(3));
                                feedback3_value.setText(historyCardsDto.getFeedback3());
                                feedbackLL_fourth_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    feedbackLL_fourth_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }

                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(4))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback4_label.setText(historyCardsDto.getStep4().get(4));
                                feedback4_value.setText(historyCardsDto.getFeedback4());
                                feedbackLL_fifth_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    feedbackLL_fifth_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }

                        } else
                            feedbackLL.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;
                // Farmer group meeting step3 labels: 0 farmers, 1 female farmers, 2 retailers, 3
                // FHV_value6, 4 FHV_value7, 5 FGM_value8, 6 MC_value9, 7 DE_value10, which is the
                // mass campaign order without the villages row.
                case "FARMER_GROUP_MEETING":

                    imageView.setBackgroundResource(R.drawable.fgm_filled_new);

                    try {
                        // As in the home-visit case, a null or empty list has no else branch, and
                        // the details section stays hidden from the reset pass.
                        if (historyCardsDto.getStep3() != null && historyCardsDto.getStep3().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(0))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfFarmersRow.setVisibility(View.VISIBLE);
                                noOfFarmersTv.setText(historyCardsDto.getStep3().get(0));
                                noOfFarmersTV.setText(historyCardsDto.getNoOfFarmers());
                            } else {
                                try {
                                    farmerNameRow.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Female farmers at index 1 and retailers at index 2 match the mass
                            // campaign positions, so both types can share the same first three
                            // labels.
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(1))) {
                                detailsLL.setVisibility(View.VISIBLE);
                                noOfFemaleFarmersRow.setVisibility(View.VISIBLE);
                                noOfFemaleFarmersTv.setText(historyCardsDto.getStep3().get(1));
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
                                noOfretailersTv.setText(historyCardsDto.getStep3().get(2));
                                noOfretailersTV.setText(historyCardsDto.getNoOfRetailers());
                            } else {
                                try {
                                    noOfRetailersRow.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // The shared rows start at index 3 here, one position earlier than in
                            // the mass campaign case, because the villages row is absent.
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(3))) {
                                detailsLL.setVisibility(View.VISIBLE);


                                step3_FHV_value6_layout.setVisibility(View.VISIBLE);
                                step3_FHV_value6TV_label.setText(historyCardsDto.getStep3().get(3));
                                step3_FHV_value6TV.setText(historyCardsDto.getStep3_FHV_value6());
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
                                step3_FHV_value7TV_label.setText(historyCardsDto.getStep3().get(4));
                                step3_FHV_value7TV.setText(historyCardsDto.getStep3_FHV_value7());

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
                                step3_FGM_value8TV_label.setText(historyCardsDto.getStep3().get(5));
                                step3_FGM_value8TV.setText(historyCardsDto.getStep3_FGM_value8());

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
                                step3_MC_value9TV_label.setText(historyCardsDto.getStep3().get(6));
                                step3_MC_value9TV.setText(historyCardsDto.getStep3_MC_value9());

                            } else {
                                try {
                                    step3_MC_value9_layout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            //Demonstration Value
                            if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(7))) {
                                // DE_value10 is fed from index 7 here, the last index this case
                                // reads; an eight-entry list is enough to fill every row.
                                detailsLL.setVisibility(View.VISIBLE);


                                step3_DE_value10_layout.setVisibility(View.VISIBLE);
                                step3_DE_value10TV_label.setText(historyCardsDto.getStep3().get(7));
                                step3_DE_value10TV.setText(historyCardsDto.getStep3_DE_value10());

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


                    // The purpose and feedback blocks below repeat the common mapping, each in its
                    // own try, so a short step2 list does not stop the feedback rows from being
                    // filled.
                    try {
                        if (historyCardsDto.getStep2() != null && historyCardsDto.getStep2().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(0))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purposeOfMeetingTV.setText(historyCardsDto.getPurpose());
                                purposeTitleTV.setText(historyCardsDto.getStep2().get(0));
                                step2_first_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    step2_first_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();

                                }
                            }

                            //Second
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(1))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose_value.setText(historyCardsDto.getPurpose1());
                                purpose_label.setText(historyCardsDto.getStep2().get(1));
                                step2_second_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    step2_second_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();

                                }
                            }



                            //Third
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(2))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose2_label.setText(historyCardsDto.getStep2().get(2));
                                purpose2_value.setText(historyCardsDto.getPurpose2());
                                step2_third_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    step2_third_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();

                                }
                            }

                            //Fourth
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(3))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose3_label.setText(historyCardsDto.getStep2().get(3));
                                purpose3_value.setText(historyCardsDto.getPurpose3());
                                step2_fourth_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    step2_fourth_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();

                                }
                            }

                            //Fifth
                            if (CommonMethods.stringValidation(historyCardsDto.getStep2().get(4))) {
                                purposeLL.setVisibility(View.VISIBLE);
                                purpose4_label.setText(historyCardsDto.getStep2().get(4));
                                purpose4_value.setText(historyCardsDto.getPurpose4());
                                step2_fifth_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    step2_fifth_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();

                                }
                            }



                        } else
                            purposeLL.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Feedback rows for this type use the same step4 indexes and getters as every
                    // other case.
                    try {
                        if (historyCardsDto.getStep4() != null && historyCardsDto.getStep4().size() > 0) {
                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(0))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedbackTV.setText(historyCardsDto.getFeedback());
                                feedback_label.setText(historyCardsDto.getStep4().get(0));
                                feedbackLL_first_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    feedbackLL_first_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }

                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(1))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback1_label.setText(historyCardsDto.getStep4().get(1));
                                feedback1_value.setText(historyCardsDto.getFeedback1());
                                feedbackLL_second_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    feedbackLL_second_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }

                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(2))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback2_label.setText(historyCardsDto.getStep4().get(2));
                                feedback2_value.setText(historyCardsDto.getFeedback2());
                                feedbackLL_third_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    feedbackLL_third_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }

                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(3))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback3_label.setText(historyCardsDto.getStep4().get(3));
                                feedback3_value.setText(historyCardsDto.getFeedback3());
                                feedbackLL_fourth_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    feedbackLL_fourth_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }

                            if (CommonMethods.stringValidation(historyCardsDto.getStep4().get(4))) {
                                feedbackLL.setVisibility(View.VISIBLE);
                                feedback4_label.setText(historyCardsDto.getStep4().get(4));
                                feedback4_value.setText(historyCardsDto.getFeedback4());
                                feedbackLL_fifth_layout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                try{
                                    feedbackLL_fifth_layout.setVisibility(View.GONE);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }

                        } else
                            feedbackLL.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;
            }
            // These lines run only when nothing above in the outer try has thrown. A failure while
            // filling the header leaves the back arrow hidden, the footer shown and the drawer
            // unlocked.
            backArrowIB = (ImageButton) activity.findViewById(R.id.back_arrow);
            backArrowIB.setVisibility(View.VISIBLE);
            // The click handler is this fragment's onClick, which passes any click to the
            // activity's back handling.
            backArrowIB.setOnClickListener(this);
            Footer footer = (Footer) activity.findViewById(R.id.footer);
            // The footer and the menu button are hidden for this screen; nothing in this class
            // makes them visible again.
            footer.setVisibility(View.GONE);
            ImageButton menuIB = (ImageButton) activity.findViewById(R.id.menuIB);
            menuIB.setVisibility(View.GONE);
            DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
            // LOCK_MODE_LOCKED_CLOSED keeps the navigation drawer shut and ignores opening swipes
            // until another lock mode is set; this class never unlocks it.
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets every optional row and the details, purpose and feedback sections to GONE, so
     * populateViews starts from an empty layout and only reveals what the card supplies.
     * subActivityLL, imagesLL and the header are not touched here; populateViews handles them
     * directly. Every field used here must already be assigned, and the first null field throws to
     * populateViews, which does not catch it at this point.
     */
    private void viewsVisibulityGone() {
        farmerNameRow.setVisibility(View.GONE);
        mobileNumberRow.setVisibility(View.GONE);
        noOfFarmersRow.setVisibility(View.GONE);
        noOfFemaleFarmersRow.setVisibility(View.GONE);
        noOfRetailersRow.setVisibility(View.GONE);
        noOfVillagesRow.setVisibility(View.GONE);
        noOfDealersRow.setVisibility(View.GONE);
        // Step 3 extra rows
        step3_FHV_value6_layout.setVisibility(View.GONE);
        step3_FHV_value7_layout.setVisibility(View.GONE);
        step3_FGM_value8_layout.setVisibility(View.GONE);
        step3_MC_value9_layout.setVisibility(View.GONE);
        step3_DE_value10_layout.setVisibility(View.GONE);
        // Feedback rows
        feedbackLL_first_layout.setVisibility(View.GONE);
        feedbackLL_second_layout.setVisibility(View.GONE);
        feedbackLL_third_layout.setVisibility(View.GONE);
        feedbackLL_fourth_layout.setVisibility(View.GONE);
        feedbackLL_fifth_layout.setVisibility(View.GONE);


        // Step 2 purpose rows
        step2_first_layout.setVisibility(View.GONE);
        step2_second_layout.setVisibility(View.GONE);
        step2_third_layout.setVisibility(View.GONE);
        step2_fourth_layout.setVisibility(View.GONE);
        step2_fifth_layout.setVisibility(View.GONE);
        // Details section
        detailsLL.setVisibility(View.GONE);
        // Purpose section
        purposeLL.setVisibility(View.GONE);

        feedbackLL.setVisibility(View.GONE);
    }

    /**
     * super.onResume runs inside the try, so a failure there is printed rather than rethrown.
     * mapView receives the call only when it is set, while the child SupportMapFragment follows
     * this fragment's lifecycle through the child fragment manager.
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
     * Same pattern as onResume: the super call and the optional mapView forwarding share one try,
     * so an exception from either is printed and swallowed.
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
     * Forwards low-memory notices to mapView when it is set; the child map fragment receives them
     * through the fragment framework.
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
     * Handles every view that registers this fragment as its listener, which in this class is only
     * the back arrow; v is not inspected.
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
     * Receives the map from getMapAsync and stores it so populateViews' null check can see it on a
     * later run. It then sets the map type and centres on the card at zoom 15. The camera code
     * sits in its own try, so a missing card or a getLatLng failure only skips the move, and the
     * permission step still runs.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        MapsInitializer.initialize(this.getActivity());
        // MAP_TYPE_NORMAL selects the standard road map rather than satellite or terrain tiles.
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        try {
            // Uses the same coordinate conversion as populateViews, so both camera moves target
            // the same point.
            LatLng location = CommonMethods.getLatLng(historyCardsDto.getLatPosition(), historyCardsDto.getLongPosition());
            map.moveCamera(CameraUpdateFactory.newLatLng(location));
            map.animateCamera(CameraUpdateFactory.zoomTo(15.0f));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns early only when both fine and coarse location are denied; for example, coarse
        // granted with fine denied still enables the layer. No permission is requested here, so a
        // denied user simply gets a map without the location dot.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Turns on the device-location layer, which draws the user's position on the map alongside
        // the card's location.
        map.setMyLocationEnabled(true);
    }
}
