/*
 * Shows the details of one completed campaign activity, a HistoryCardsDto taken from the "details"
 * argument and kept across recreation in the saved instance state. Once the view exists,
 * onActivityCreated calls populateViews. That method fills the text fields, hides the detail rows
 * and re-shows those that the activity type's step3 labels call for, then adds one image view per
 * stored image path. A child SupportMapFragment is found or created and asked for its map
 * asynchronously, and onMapReady centres the camera on the record's coordinates. populateViews
 * also shows the back arrow, hides the footer and menu button, and locks the drawer closed.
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
 * Acts as the click listener for the back arrow, the only view that registers it here, and as the
 * map callback passed to getMapAsync.
 */
public class CompletedCardsDetailsFragment extends BaseFragment implements View.OnClickListener, OnMapReadyCallback {

    /**
     * Holds the activity-type icon set in the switch of populateViews. The image loop there
     * declares a local of the same name, so this field keeps pointing at the icon view.
     */
    private ImageView imageView;
    private ImageButton backArrowIB;

    // Google Map

    private GoogleMap map;
    /**
     * The lifecycle methods below forward to this view only when it is non-null.
     */
    private MapView mapView;
    /**
     * Assigned in populateViews through the host activity. detailsLL and the seven row layouts are
     * hidden by viewsVisibulityGone, and the activity-type switch shows them again one by one.
     */
    private LinearLayout subActivityLL, detailsLL, purposeLL, step2_first_layout, step2_second_layout, step2_third_layout,
            step2_fourth_layout, step2_fifth_layout, feedbackLL,
            farmerNameRow, mobileNumberRow, noOfFarmersRow, noOfFemaleFarmersRow,
            noOfRetailersRow, noOfVillagesRow, noOfDealersRow, step8_FGM_row, step9_MC_row, step10_DEMO_row;

    /**
     * Reused when the child fragment manager already holds a fragment under R.id.map, so a second
     * map fragment is not added into the same container.
     */
    SupportMapFragment mapFragment;
    private LinearLayout farmer_name_row, mobile_number_row, no_of_farmers_row, no_of_female_farmers_row,
            no_of_retailers_row, no_of_villages_row, no_of_dealers_row;

    private LinearLayout feedbackLL_first_layout, feedbackLL_second_layout, feedbackLL_third_layout, feedbackLL_fourth_layout, feedbackLL_fifth_layout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The analytics screen name and the saved-state key in onSaveInstanceState both come from
        // the same string resource.
        initialzeAnalytics(getString(R.string.campaign_history_details_screen));
        Bundle b = getArguments();
        // When the "details" entry is absent, historyCardsDto keeps its current value, and
        // onActivityCreated then tries the saved state instead.
        if (b.getSerializable("details") != null)
            historyCardsDto = (HistoryCardsDto) b.getSerializable("details");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the screen-name string rather than "details". onActivityCreated reads it
        // back with that same key, so the two keys must stay equal.
        outState.putSerializable(getString(R.string.campaign_history_details_screen), historyCardsDto);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Saved state is read only when the arguments gave no record, so a record from the
        // arguments wins when both exist.
        if (historyCardsDto == null)
            historyCardsDto = (HistoryCardsDto) savedInstanceState.getSerializable(getString(R.string.campaign_history_details_screen));

        // populateViews runs here, after onCreateView, so the inflated layout exists when views
        // are looked up.
        populateViews(savedInstanceState);
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_completed_cards_details, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Delegates to getLayoutView, so the layout choice lives in that one override.
        return getLayoutView(inflater, container);
    }

    private void populateViews(Bundle savedInstanceState) {
        // Views are looked up through the host activity, not the fragment's own view. Any id in
        // the activity's hierarchy resolves this way, including the title, back arrow, footer,
        // menu button and drawer used further down.
        titleTV = (TextView) activity.findViewById(R.id.titleTV);
        titleTV.setText(getResources().getString(R.string.details_fragment));

        // text views
        TextView activityTypeTV = (TextView) activity.findViewById(R.id.activity_type);
        TextView villageTV = (TextView) activity.findViewById(R.id.village);
        TextView cropTypeTV = (TextView) activity.findViewById(R.id.crop_type);
        TextView dateTV = (TextView) activity.findViewById(R.id.date);
        TextView dayTV = (TextView) activity.findViewById(R.id.day);
        TextView monthTV = (TextView) activity.findViewById(R.id.month);
        TextView productTV = (TextView) activity.findViewById(R.id.product);
        TextView purposeOfMeetingTV = (TextView) activity.findViewById(R.id.purpose_of_meetingTV);
        TextView feedbackTV = (TextView) activity.findViewById(R.id.feedbackTV);

        TextView imagesLabelTV = (TextView) activity.findViewById(R.id.images);

        TextView farmerNameLabelTV = (TextView) activity.findViewById(R.id.farmer_name);
        TextView mobileNumberLabelTV = (TextView) activity.findViewById(R.id.mobile_number);
        TextView noOfFarmersLabelTV = (TextView) activity.findViewById(R.id.no_of_framers);
        TextView noOfFemaleFarmersLabelTV = (TextView) activity.findViewById(R.id.no_of_female_farmers);
        TextView noOfRetailersLabelTV = (TextView) activity.findViewById(R.id.no_of_retailers);
        TextView noOfVillagesLabelTV = (TextView) activity.findViewById(R.id.no_of_villages);
        TextView noOfDealersLabelTV = (TextView) activity.findViewById(R.id.no_of_dealers);
        TextView subActivityLabelTV = (TextView) activity.findViewById(R.id.subActivity);
        TextView purposeOfMeetingLabelTV = (TextView) activity.findViewById(R.id.purpose_of_meeting);

        TextView purpose1LabelTV = (TextView) activity.findViewById(R.id.purpose1_label_TV);
        TextView purpose1ValueTV = (TextView) activity.findViewById(R.id.purpose1_value_TV);
        TextView purpose2LabelTV = (TextView) activity.findViewById(R.id.purpose2_label_TV);
        TextView purpose2ValueTV = (TextView) activity.findViewById(R.id.purpose2_value_TV);
        TextView purpose3LabelTV = (TextView) activity.findViewById(R.id.purpose3_label_TV);
        TextView purpose3ValueTV = (TextView) activity.findViewById(R.id.purpose3_value_TV);
        TextView purpose4LabelTV = (TextView) activity.findViewById(R.id.purpose4_label_TV);
        TextView purpose4ValueTV = (TextView) activity.findViewById(R.id.purpose4_value_TV);


        TextView feedbackLabelTV = (TextView) activity.findViewById(R.id.feedback);
        TextView feedback1LabelTV = (TextView) activity.findViewById(R.id.feedback1);
        TextView feedbackTV1 = (TextView) activity.findViewById(R.id.feedbackTV1);
        TextView feedback2LabelTV = (TextView) activity.findViewById(R.id.feedback2);
        TextView feedbackTV2 = (TextView) activity.findViewById(R.id.feedbackTV2);
        TextView feedback3LabelTV = (TextView) activity.findViewById(R.id.feedback3);
        TextView feedbackTV3 = (TextView) activity.findViewById(R.id.feedbackTV3);
        TextView feedback4LabelTV = (TextView) activity.findViewById(R.id.feedback4);
        TextView feedbackTV4 = (TextView) activity.findViewById(R.id.feedbackTV4);

        TextView subActivityTV = (TextView) activity.findViewById(R.id.subActivityTV);
        TextView farmerNameTV = (TextView) activity.findViewById(R.id.farmer_nameTV);
        TextView mobileNumberTV = (TextView) activity.findViewById(R.id.mobile_numberTV);
        TextView noOfFarmersTV = (TextView) activity.findViewById(R.id.no_of_framersTV);
        TextView noOfFemaleFarmersTV = (TextView) activity.findViewById(R.id.no_of_female_farmersTV);
        TextView noOfRetailersTV = (TextView) activity.findViewById(R.id.no_of_retailersTV);
        TextView noOfVillagesTV = (TextView) activity.findViewById(R.id.no_of_villagesTV);
        TextView noOfDealersTV = (TextView) activity.findViewById(R.id.no_of_dealersTV);

        subActivityLL = (LinearLayout) activity.findViewById(R.id.sub_activityLL);
        detailsLL = (LinearLayout) activity.findViewById(R.id.detailsTable);

        purposeLL = (LinearLayout) activity.findViewById(R.id.purposeLL);
        step2_first_layout = (LinearLayout) activity.findViewById(R.id.step2_first_layout);
        step2_second_layout = (LinearLayout) activity.findViewById(R.id.step2_second_layout);
        step2_third_layout = (LinearLayout) activity.findViewById(R.id.step2_third_layout);
        step2_fourth_layout = (LinearLayout) activity.findViewById(R.id.step2_fourth_layout);
        step2_fifth_layout = (LinearLayout) activity.findViewById(R.id.step2_fifth_layout);


        feedbackLL = (LinearLayout) activity.findViewById(R.id.feedbackLL);

        final LinearLayout imageViewLL = (LinearLayout) activity.findViewById(R.id.imageViewLL);
        LinearLayout container = (LinearLayout) activity.findViewById(R.id.container);

        farmerNameRow = (LinearLayout) activity.findViewById(R.id.farmer_name_row);
        mobileNumberRow = (LinearLayout) activity.findViewById(R.id.mobile_number_row);

        noOfFarmersRow = (LinearLayout) activity.findViewById(R.id.farmers_row);
        noOfFemaleFarmersRow = (LinearLayout) activity.findViewById(R.id.female_farmers_row);
        noOfRetailersRow = (LinearLayout) activity.findViewById(R.id.retailers_row);
        noOfVillagesRow = (LinearLayout) activity.findViewById(R.id.villages_row);
        noOfDealersRow = (LinearLayout) activity.findViewById(R.id.dealers_row);
        step8_FGM_row = (LinearLayout) activity.findViewById(R.id.step8_FGM_row);
        step9_MC_row = (LinearLayout) activity.findViewById(R.id.step9_MC_row);
        step10_DEMO_row = (LinearLayout) activity.findViewById(R.id.step10_DEMO_row);

        // step1 supplies the label for the sub-activity row: for example "Crop" becomes "Crop :".
        // The value text is replaced only when the sub-activity name passes validation. When step1
        // itself fails, the whole row is hidden.
        if (CommonMethods.stringValidation(historyCardsDto.getStep1())) {
            subActivityLabelTV.setText(historyCardsDto.getStep1() + " :");
            if (CommonMethods.stringValidation(historyCardsDto.getSubActivityName())) {
                subActivityTV.setText(historyCardsDto.getSubActivityName());
            }
        } else {
            subActivityLL.setVisibility(View.GONE);
        }
        // Debug output of the purpose values to standard output; it has no effect on the screen.
        System.out.println("historyCardsDto.getPurpose() : "+historyCardsDto.getPurpose());
        System.out.println("historyCardsDto.getPurpose1() : "+historyCardsDto.getPurpose1());
        System.out.println("historyCardsDto.getPurpose2() : "+historyCardsDto.getPurpose2());
        System.out.println("historyCardsDto.getPurpose3() : "+historyCardsDto.getPurpose3());


        // The images section appears only when the step5 label is valid and at least one image
        // path exists, and step5 becomes its heading. This check runs outside any try block.
        if (CommonMethods.stringValidation(historyCardsDto.getStep5()) && historyCardsDto.getImages().size() > 0) {
            imagesLabelTV.setText(historyCardsDto.getStep5());
        } else {
            imageViewLL.setVisibility(View.GONE);
            imagesLabelTV.setVisibility(View.GONE);
        }


        // Google Map

        try {
            // START GOOGLE MAP FRAGMENT...
            mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);

            if (mapFragment == null) {
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                mapFragment = SupportMapFragment.newInstance();
                // The commit runs asynchronously. getMapAsync can still be called on the new
                // instance, and the callback arrives once the map is ready.
                ft.replace(R.id.map, mapFragment).commit();
            }
            mapFragment.getMapAsync(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Prepares the Maps library so CameraUpdateFactory can be used before a map instance
            // has been handed over. onMapReady calls it again.
            MapsInitializer.initialize(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Everything from here to the image loop shares one try block, so a failure above the
        // back-arrow setup also skips the back-arrow, footer, drawer and image setup further down.
        try {

            LatLng latLng = CommonMethods.getLatLng(historyCardsDto.getLatPosition(), historyCardsDto.getLongPosition());

            // map is assigned only in onMapReady, which getMapAsync delivers later. While it is
            // still null, this camera move is skipped, and onMapReady then moves the camera
            // itself. zoomTo(15) animates to zoom level 15.
            if (map != null) {
                map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                map.animateCamera(CameraUpdateFactory.zoomTo(15));
            }
            // These fields are set without validation. A null value gives an empty TextView,
            // because setText treats null as empty text.
            activityTypeTV.setText(historyCardsDto.getActivity());

            System.out.println("=======activityTypeTV.getText() " + activityTypeTV.getText().toString());
            villageTV.setText(historyCardsDto.getVillageName());
            cropTypeTV.setText(historyCardsDto.getCropName());
            productTV.setText(historyCardsDto.getProductName());
            dayTV.setText(historyCardsDto.getDay());
            dateTV.setText(historyCardsDto.getDate());
            monthTV.setText(historyCardsDto.getMonth());

            // Assigned to the field so the switch below can set the icon for the activity type.
            imageView = (ImageView) activity.findViewById(R.id.image);

            // Each contact or count value replaces the layout's text only when it passes
            // validation. A value shows only if the switch below makes its row visible.
            if (CommonMethods.stringValidation(historyCardsDto.getContactedPersonName())) {
                farmerNameTV.setText(historyCardsDto.getContactedPersonName());
            }

            if (CommonMethods.stringValidation(historyCardsDto.getContactedPersonPhone())) {
                mobileNumberTV.setText(historyCardsDto.getContactedPersonPhone());
            }

            if (CommonMethods.stringValidation(historyCardsDto.getNoOfFarmers())) {
                noOfFarmersTV.setText(historyCardsDto.getNoOfFarmers());
            }

            if (CommonMethods.stringValidation(historyCardsDto.getNoOfFemaleFarmers())) {
                noOfFemaleFarmersTV.setText(historyCardsDto.getNoOfFemaleFarmers());
            }

            if (CommonMethods.stringValidation(historyCardsDto.getNoOfRetailers())) {
                noOfRetailersTV.setText(historyCardsDto.getNoOfRetailers());
            }

            if (CommonMethods.stringValidation(historyCardsDto.getNoOfVillages())) {
                noOfVillagesTV.setText(historyCardsDto.getNoOfVillages());
            }

            if (CommonMethods.stringValidation(historyCardsDto.getNoOfDealers())) {
                noOfDealersTV.setText(historyCardsDto.getNoOfDealers());
            }
            // Must run before the switch. It resets the details table and all seven rows to GONE,
            // and the matching case then re-shows only the rows whose labels are present.
            viewsVisibulityGone();
            // A null or blank purpose and the literal text "null" (any case) leave the existing
            // text in place.
            if (CommonMethods.stringValidation(historyCardsDto.getPurpose()))
                purposeOfMeetingTV.setText(historyCardsDto.getPurpose());

            if (CommonMethods.stringValidation(historyCardsDto.getPurpose1()))
                purpose1ValueTV.setText(historyCardsDto.getPurpose1());

            if (CommonMethods.stringValidation(historyCardsDto.getPurpose2()))
                purpose2ValueTV.setText(historyCardsDto.getPurpose2());

            if (CommonMethods.stringValidation(historyCardsDto.getPurpose3()))
                purpose3ValueTV.setText(historyCardsDto.getPurpose3());

            if (CommonMethods.stringValidation(historyCardsDto.getPurpose4()))
                purpose4ValueTV.setText(historyCardsDto.getPurpose4());

            System.out.println("==========historyCardsDto.getActivity_keyvalue(csdcs) : "+historyCardsDto.getActivity_keyvalue());
            // A null key is switched on as "null". Like any unknown key, it leaves the icon unset
            // and, after viewsVisibulityGone, the details table hidden.
            switch (String.valueOf(historyCardsDto.getActivity_keyvalue())) {

                // Needs at least two step3 entries: entry 0 labels the farmer-name row and entry 1
                // the mobile row. For example, ["Farmer", ""] shows the table and the farmer-name
                // row, keeps the mobile row hidden, and sets both labels.
                case "FARM_AND_HOME_VISIT":
                    imageView.setBackgroundResource(R.drawable.fhv_filled_new);
                    // Visibility depends on the label entries in step3, not on the values set
                    // earlier. A row with a valid value but a blank label stays hidden.
                    if (historyCardsDto.getStep3() != null && historyCardsDto.getStep3().size() > 1) {

                        if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(0))) {
                            detailsLL.setVisibility(View.VISIBLE);
                            farmerNameRow.setVisibility(View.VISIBLE);
                        }

                        if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(1))) {
                            detailsLL.setVisibility(View.VISIBLE);
                            mobileNumberRow.setVisibility(View.VISIBLE);
                        }

                        try {

                            farmerNameLabelTV.setText(historyCardsDto.getStep3().get(0));
                            mobileNumberLabelTV.setText(historyCardsDto.getStep3().get(1));
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                    break;


                // Needs at least three step3 entries, which label the farmer, female-farmer and
                // retailer count rows in that order. With only two entries, nothing but the icon
                // changes and the table stays hidden.
                case "FARMER_GROUP_MEETING":
                    imageView.setBackgroundResource(R.drawable.fgm_filled_new);
                    if (historyCardsDto.getStep3() != null && historyCardsDto.getStep3().size() > 2) {

                        if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(0))) {
                            detailsLL.setVisibility(View.VISIBLE);
                            noOfFarmersRow.setVisibility(View.VISIBLE);
                        }

                        if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(1))) {
                            detailsLL.setVisibility(View.VISIBLE);
                            noOfFemaleFarmersRow.setVisibility(View.VISIBLE);
                        }

                        if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(2))) {
                            detailsLL.setVisibility(View.VISIBLE);
                            noOfRetailersRow.setVisibility(View.VISIBLE);
                        }

                        try {
                            noOfFarmersLabelTV.setText(historyCardsDto.getStep3().get(0));
                            noOfFemaleFarmersLabelTV.setText(historyCardsDto.getStep3().get(1));
                            noOfRetailersLabelTV.setText(historyCardsDto.getStep3().get(2));
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }

                    break;

                // Needs at least four step3 entries: the same three count rows as the group
                // meeting, plus the villages row from entry 3.
                case "MASS_CAMPAIGN":
                    imageView.setBackgroundResource(R.drawable.mc_filled_new);
                    if (historyCardsDto.getStep3() != null && historyCardsDto.getStep3().size() > 3) {

                        if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(0))) {
                            detailsLL.setVisibility(View.VISIBLE);
                            noOfFarmersRow.setVisibility(View.VISIBLE);
                        }

                        if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(1))) {
                            detailsLL.setVisibility(View.VISIBLE);
                            noOfFemaleFarmersRow.setVisibility(View.VISIBLE);
                        }

                        if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(2))) {
                            detailsLL.setVisibility(View.VISIBLE);
                            noOfRetailersRow.setVisibility(View.VISIBLE);
                        }

                        if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(3))) {
                            detailsLL.setVisibility(View.VISIBLE);
                            noOfVillagesRow.setVisibility(View.VISIBLE);
                        }

                        try {
                            noOfFarmersLabelTV.setText(historyCardsDto.getStep3().get(0));
                            noOfFemaleFarmersLabelTV.setText(historyCardsDto.getStep3().get(1));
                            noOfRetailersLabelTV.setText(historyCardsDto.getStep3().get(2));
                            noOfVillagesLabelTV.setText(historyCardsDto.getStep3().get(3));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;

                // Needs at least five step3 entries, mapped in order to farmer name, mobile
                // number, farmer count, female-farmer count and dealer count. A four-entry list
                // shows none of these rows.
                case "DEMONSTRATIONS":
                    imageView.setBackgroundResource(R.drawable.demo_filled_new);
                    if (historyCardsDto.getStep3() != null && historyCardsDto.getStep3().size() > 4) {

                        if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(0))) {
                            detailsLL.setVisibility(View.VISIBLE);
                            farmerNameRow.setVisibility(View.VISIBLE);
                        }

                        if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(1))) {
                            detailsLL.setVisibility(View.VISIBLE);
                            mobileNumberRow.setVisibility(View.VISIBLE);
                        }

                        if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(2))) {
                            detailsLL.setVisibility(View.VISIBLE);
                            noOfFarmersRow.setVisibility(View.VISIBLE);
                        }


                        if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(3))) {
                            detailsLL.setVisibility(View.VISIBLE);
                            noOfFemaleFarmersRow.setVisibility(View.VISIBLE);
                        }

                        if (CommonMethods.stringValidation(historyCardsDto.getStep3().get(4))) {
                            detailsLL.setVisibility(View.VISIBLE);
                            noOfDealersRow.setVisibility(View.VISIBLE);
                        }


                        try {
                            farmerNameLabelTV.setText(historyCardsDto.getStep3().get(0));
                            mobileNumberLabelTV.setText(historyCardsDto.getStep3().get(1));
                            noOfFarmersLabelTV.setText(historyCardsDto.getStep3().get(2));
                            noOfFemaleFarmersLabelTV.setText(historyCardsDto.getStep3().get(3));
                            noOfDealersLabelTV.setText(historyCardsDto.getStep3().get(4));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;

                default:
                    break;
            }

            // Lets the user leave by the back arrow instead of the menu. LOCK_MODE_LOCKED_CLOSED
            // keeps the drawer shut and stops gestures from opening it.
            backArrowIB = (ImageButton) activity.findViewById(R.id.back_arrow);
            backArrowIB.setVisibility(View.VISIBLE);
            backArrowIB.setOnClickListener(this);
            Footer footer=(Footer)activity.findViewById(R.id.footer);
            footer.setVisibility(View.GONE);
            ImageButton menuImg = (ImageButton) activity.findViewById(R.id.menuIB);
            menuImg.setVisibility(View.GONE);
            DrawerLayout mDrawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

            // Adds one image widget to the container for each path that passes validation, in list
            // order. Invalid paths add nothing.
            for (int i = 0; i < historyCardsDto.getImages().size(); i++) {

                ImageView imageView = (ImageView) WidgetSubmissionHelper.gettingWidjetView(activity, WidgetTypes.image, null);

                String path = historyCardsDto.getImages().get(i);
                if (CommonMethods.stringValidation(path)) {
                    // For a record whose status matches the submitted string, ignoring case, the
                    // image is remote. Otherwise the path is read as a local file and decoded into
                    // a bitmap.
                    if (historyCardsDto.getStatus().equalsIgnoreCase(activity.getString(R.string.submitted))) {
                        // The URL is the common base URL resource followed by the stored path, so
                        // a path "a.jpg" is appended directly with no separator added.
                        String imgUrl = activity.getResources().getString(R.string.common_image_url) + path;
                        // Picasso loads only when the combined URL contains "http" somewhere.
                        // Otherwise the widget is still added below, but it stays empty.
                        if (imgUrl.contains("http")) {
                            Picasso.with(activity).
                                    load(imgUrl)
                                    .into(imageView);
                        }
                    } else {
                        imageView.setImageBitmap(CommonMethods.imagePathTOBitmapConverstion(path));
                    }

                    // Added whether or not an image was actually loaded into it, so the number of
                    // widgets equals the number of valid paths.
                    container.addView(imageView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides only detailsLL and the seven detail rows. The step8, step9 and step10 rows and the
     * purpose and feedback layouts keep their visibility.
     */
    private void viewsVisibulityGone() {

        detailsLL.setVisibility(View.GONE);
        farmerNameRow.setVisibility(View.GONE);
        mobileNumberRow.setVisibility(View.GONE);
        noOfFarmersRow.setVisibility(View.GONE);
        noOfFemaleFarmersRow.setVisibility(View.GONE);
        noOfRetailersRow.setVisibility(View.GONE);
        noOfVillagesRow.setVisibility(View.GONE);
        noOfDealersRow.setVisibility(View.GONE);
    }


    @Override
    public void onResume() {
        try {
            // super is called inside the try, so an exception from the base class is only printed
            // and does not propagate.
            super.onResume();
            if (mapView != null)
                mapView.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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

    @Override
    public void onClick(View view) {
        try {
            // Every click routed here goes back, whichever view sent it.
            activity.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Storing the map lets the camera block in populateViews use it if that method runs after
        // this callback.
        map = googleMap;
        MapsInitializer.initialize(getActivity());
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        try {
            // Centres on the record's coordinates and animates to zoom level 15. A failure here is
            // printed and does not stop the permission check below.
            LatLng latLng = CommonMethods.getLatLng(historyCardsDto.getLatPosition(), historyCardsDto.getLongPosition());
            map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            map.animateCamera(CameraUpdateFactory.zoomTo(15));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Either fine or coarse location permission is enough; only when both are denied does the
        // method return before enabling the layer.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // the my-location layer needs a granted location permission
            return;
        }
        map.setMyLocationEnabled(true);
    }
}
