/*
 * Shows the details of one completed history card: a map centred on the card's position, header
 * texts, feedback, images and one row per product. onActivityCreated reads user_id and plancard_id
 * from the arguments, and hittingWebService posts them through Volley with this fragment as the
 * callback. jsonObjectResponse passes the reply to HistoryJsonParser with the file name
 * HistoryResponse_asd.txt, then calls UI, which reads that same file back, keeps the last card,
 * and fills the screen through populateViews. The map arrives separately through getMapAsync and
 * onMapReady, so the camera is moved by whichever of UI or onMapReady runs second, using the
 * shared map and historyCardsDto.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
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
 * This fragment is used to display the history cards details data
 *
 */
public class TimelineChannelCompletedCardsDetailsFragment extends BaseFragment implements JsonResponse, View.OnClickListener,OnMapReadyCallback {
    /**
     * This is set to the profile header in populateViews, then from each inflated product row.
     */
    TextView profile_name_TV;
    /**
     * This is global variable for  back button in titlebar
     */
    private ImageButton backArrowIB;

    /**
     * Taken from the fragment arguments in onActivityCreated; both are empty strings when their
     * keys are absent.
     */
    String userid,plan_card_id;

    /**
     * This is the layout that holds the inflated product items
     */
    private LinearLayout container;
    /**
     * Set from the activity each time UI runs and used only to inflate the product rows.
     */
    private LayoutInflater inflater;

    /**
     * This are the variable used to show the google maps with the current location
     */
    private MapView mapView;
    /**
     * Null until onMapReady runs; UI checks it before moving the camera.
     */
    private GoogleMap map;
    /**
     * Either found in the child fragment manager or created in getLayoutView; onLowMemory forwards
     * to it.
     */
    SupportMapFragment mapFragment;
    /* dashboard visibility data read from the local database */
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    /**
     * Replaced by a database read in populateViews when the profile header is shown.
     */
    ArrayList<DashboardsStatusDTO> dashboardsStatusDTOArrayList = new ArrayList<>();
    /**
     * After the loop in populateViews this holds the last row read. If the read returns no rows,
     * it stays this default instance.
     */
    DashboardsStatusDTO dashboardsStatusDTO = new DashboardsStatusDTO();
    /**
     * Cards parsed from the saved history response; UI shows only the last one.
     */
    private ArrayList<HistoryCardsDto> completedCardsDtoDBArrayList = new ArrayList<>();
    /**
     * Override method to initialize the analytics for this screen
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen name string passed here is also the key under which onSaveInstanceState
        // stores the card.
        initialzeAnalytics(getString(R.string.records_channel_history_details_screen));
    }

    /**
     * Override method to save the runtime fragment data
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // historyCardsDto is stored as a Serializable; it may be null if UI has not built a card
        // yet.
        savedInstanceState.putSerializable(getString(R.string.records_channel_history_details_screen), historyCardsDto);
    }

    /**
     * Override method to initialize all the required components
     */

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching, so the view returned below is what the fragment shows.
        View view = inflater.inflate(R.layout.records_fragment_channel_completed_cards_details, this.container, false);
        // The title view belongs to the activity's title bar, not to this fragment's layout, so it
        // must already be on screen.
        titleTV = (TextView) activity.findViewById(R.id.titleTV);
        titleTV.setText("Record");
        /* here map is showing in a fragment from google maps*/
        try {
            // The map is looked up first so an existing map fragment is reused. Only when none is
            // found is a new SupportMapFragment committed into R.id.map.
            mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
            if (mapFragment == null) {
                FragmentTransaction fragmentTransaction =
                        getFragmentManager().beginTransaction();
                mapFragment = SupportMapFragment.newInstance();
                fragmentTransaction.replace(R.id.map, mapFragment).commit();
            }

            // The map is delivered later to onMapReady on the main thread, so map stays null until
            // then.
            mapFragment.getMapAsync(this);

        } catch (Exception e) {
            // Any failure here is only logged, and the layout is still returned without a map.
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All view setup goes through getLayoutView; the data is filled in later by UI after the
        // server replies.
        View layoutView = getLayoutView(inflater, container);
        return layoutView;
    }

    /**
     * Builds the UI from the saved history response
     */
    public void UI() {
        // Clearing the card first lets the empty-list check below stop UI before any view is
        // touched.
        historyCardsDto = null;

        /* JSON response saved in a file */
        JSONObject response = FileUtils.getInstance().readFromFile(activity, "HistoryResponse_asd.txt");
        System.out.println("*******Offline json History Response : " + response);
        // When the file yields no JSON, the list is not cleared, so cards from an earlier call to
        // UI stay and the last of them is shown again.
        if (response != null) {
            HistoryDto historyDto = JsonHelper.parseJson(response, HistoryDto.class);
            if (historyDto != null) {
                // Clearing before addAll keeps repeated calls to UI from stacking the same cards
                // twice.
                completedCardsDtoDBArrayList.clear();
                System.out.println("*******historyDto json History Response : " + historyDto);
                /* adding the data to the history dto
                 * taking local database DTO as ArrayList*/
                completedCardsDtoDBArrayList.addAll(historyDto.data);
            }
        }

        // After this loop historyCardsDto holds the last card in the list, so only that card is
        // shown. If the list is empty it stays null from the reset above, and nothing is
        // shown.
        for (int i = 0; i < completedCardsDtoDBArrayList.size(); i++) {
            historyCardsDto = completedCardsDtoDBArrayList.get(i);
        }
        if (historyCardsDto == null)
            return;
        /* Storing the latitude and longitude fields to double values  from the response*/
        LatLng latLng = null;
        try {
            // Both positions arrive as strings. For example, "12.97" and "77.59" become
            // LatLng(12.97, 77.59).
            latLng = new LatLng(Double.parseDouble(historyCardsDto.getLatPosition()),
                    Double.parseDouble(historyCardsDto.getLongPosition()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        /* Condition for setting the values to the latitude and longitude
         * Map will point to the given co-ordinates */
        if (map != null && latLng != null) {
            // This only runs if onMapReady has already delivered the map; otherwise onMapReady
            // moves the camera when the map arrives. Double.parseDouble above throws on a null or non-numeric
            // position; then only the camera move is skipped.
            System.out.println("______historyCardsDto.getLatPosition_________ : " + historyCardsDto.getLatPosition());
            System.out.println("______ historyCardsDto.getLongPosition _________ : " + historyCardsDto.getLongPosition());
            map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            // Zoom in, animating the camera.
            map.animateCamera(CameraUpdateFactory.zoomTo(15));
        }

        /** Shows the basic card details */
        populateViews();

        /* Here we are taken a container as LinearLayout .
         *Here we are adding a view for each product of the card*/

        container = (LinearLayout) activity.findViewById(R.id.container);
        // Rows are appended to whatever the container already holds. Both lookups use the
        // activity, so the container must be in the activity's current layout.
        inflater = LayoutInflater.from(activity);

        // A null or empty products list adds no rows.
        if (historyCardsDto.getProductsList() != null) {
            if (historyCardsDto.getProductsList().size() > 0) {
                for (ProductDto products : historyCardsDto.getProductsList()) {


            /*Here we are inflating the layout items here*/
                    View lnr = inflater.inflate(R.layout.completed_product_list_item, null);
                    // Each row is added before it is filled, so a failure while filling still
                    // leaves the row in the container.
                    container.addView(lnr);

            /*Initializing all the views to values which we are getting from the API depend on the status of that button*/
                    final TextView liquidationVolume = (TextView) lnr.findViewById(R.id.liquidationVolume);
                    final TextView demandVolume = (TextView) lnr.findViewById(R.id.demandVolume);
                    final TextView seasonProgress = (TextView) lnr.findViewById(R.id.seasonProgress);

                    final TextView productNameTV = (PdTextView) lnr.findViewById(R.id.productNameTV);
                    /** these entries will show the values of the views(value entered by the product button) */
                    final TextView liquidationVolumeTV = (TextView) lnr.findViewById(R.id.liquidationVolumeTV);
                    final TextView demandVolumeTV = (TextView) lnr.findViewById(R.id.demandVolumeTV);
                    final TextView seasonProgressTV = (TextView) lnr.findViewById(R.id.seasonProgressTV);
                    profile_name_TV = (TextView) lnr.findViewById(R.id.profile_name_TV);
                    final TextView field4 = (TextView) lnr.findViewById(R.id.field4);
                    final TextView field4TV = (TextView) lnr.findViewById(R.id.field4TV);
                    final TextView field5 = (TextView) lnr.findViewById(R.id.field5);
                    final TextView field5TV = (TextView) lnr.findViewById(R.id.field5TV);
                    final TextView field6 = (TextView) lnr.findViewById(R.id.field6);
                    final TextView field6TV = (TextView) lnr.findViewById(R.id.field6TV);
                    final TextView field7 = (TextView) lnr.findViewById(R.id.field7);
                    final TextView field7TV = (TextView) lnr.findViewById(R.id.field7TV);
                    final TextView field8 = (TextView) lnr.findViewById(R.id.field8);
                    final TextView field8TV = (TextView) lnr.findViewById(R.id.field8TV);
                    final TextView field9 = (TextView) lnr.findViewById(R.id.field9);
                    final TextView field9TV = (TextView) lnr.findViewById(R.id.field9TV);
                    final TextView field10 = (TextView) lnr.findViewById(R.id.field10);
                    final TextView field10TV = (TextView) lnr.findViewById(R.id.field10TV);

                    // The units are prefixed with two spaces and appended only to the liquidation
                    // and demand values. For example, volume "12" and units "kg" show as "12  kg".
                    String productUnits = "  " + products.getProductUnits();
                    // Every field below follows the same rule. A valid label is shown, and its
                    // value is set only when it is valid too, so an invalid value leaves the
                    // layout's default text. An invalid label hides both the label and the value.
                    if (CommonMethods.stringValidation(products.getLiquidationStatusLabel())) {
                        liquidationVolume.setText(products.getLiquidationStatusLabel());
                        if (CommonMethods.stringValidation(products.getLiquidationVolume()))
                            liquidationVolumeTV.setText(products.getLiquidationVolume() + productUnits);
                    } else {
                        liquidationVolume.setVisibility(View.GONE);
                        liquidationVolumeTV.setVisibility(View.GONE);
                    }
                    if (CommonMethods.stringValidation(products.getDemandVolumeLabel())) {
                        demandVolume.setText(products.getDemandVolumeLabel());
                        if (CommonMethods.stringValidation(products.getDemandVolume()))
                            demandVolumeTV.setText(products.getDemandVolume() + productUnits);
                    } else {
                        demandVolume.setVisibility(View.GONE);
                        demandVolumeTV.setVisibility(View.GONE);
                    }

                    if (CommonMethods.stringValidation(products.getSeasonProgressLabel())) {
                        seasonProgress.setText(products.getSeasonProgressLabel());
                        if (CommonMethods.stringValidation(products.getSeasonProgress()))
                            seasonProgressTV.setText(products.getSeasonProgress());
                    } else {
                        seasonProgress.setVisibility(View.GONE);
                        seasonProgressTV.setVisibility(View.GONE);
                    }

                    // field4 holds the target value pair.
                    if (CommonMethods.stringValidation(products.getTargetValueLabel())) {
                       field4.setText(products.getTargetValueLabel());
                        if (CommonMethods.stringValidation(products.getTargetValue()))
                            field4TV.setText(products.getTargetValue());
                    } else {
                        field4.setVisibility(View.GONE);
                        field4TV.setVisibility(View.GONE);
                    }


                    System.out.println("****_________products.getActualValueLabel() : " + products.getActualValueLabel());
                    // field5 holds the actual value pair.
                    if (CommonMethods.stringValidation(products.getActualValueLabel())) {
                        field5.setText(products.getActualValueLabel());
                        System.out.println("****_________products.getActualValue() : " + products.getActualValue());
                        if (CommonMethods.stringValidation(products.getActualValue()))
                            field5TV.setText(products.getActualValue());
                    } else {
                        field5.setVisibility(View.GONE);
                        field5TV.setVisibility(View.GONE);
                    }

                    System.out.println("****_________products.getField6_label() : " + products.getField6_label());
                    if (CommonMethods.stringValidation(products.getField6_label())) {
                        field6.setText(products.getField6_label());
                        System.out.println("****_________products.getField6_value() : " + products.getField6_value());
                        if (CommonMethods.stringValidation(products.getField6_value()))
                            field6TV.setText(products.getField6_value());
                    } else {
                        field6.setVisibility(View.GONE);
                        field6TV.setVisibility(View.GONE);
                    }

                    /** field7 and its corresponding TV will show depend on the api data */
                    if (CommonMethods.stringValidation(products.getField7_label())) {
                        field7.setText(products.getField7_label());
                        if (CommonMethods.stringValidation(products.getField7_value()))
                            field7TV.setText(products.getField7_value());
                    } else {
                        field7.setVisibility(View.GONE);
                        field7TV.setVisibility(View.GONE);
                    }

                    /** field8 and its corresponding TV will show depend on the api data */
                    if (CommonMethods.stringValidation(products.getField8_label())) {
                        field8.setText(products.getField8_label());
                        if (CommonMethods.stringValidation(products.getField8_value()))
                            field8TV.setText(products.getField8_value());
                    } else {
                        field8.setVisibility(View.GONE);
                        field8TV.setVisibility(View.GONE);
                    }

                    /** field9 and its corresponding TV will show depend on the api data */
                    if (CommonMethods.stringValidation(products.getField9_label())) {
                        field9.setText(products.getField9_label());
                        if (CommonMethods.stringValidation(products.getField9_value()))
                            field9TV.setText(products.getField9_value());
                    } else {
                        field9.setVisibility(View.GONE);
                        field9TV.setVisibility(View.GONE);
                    }

                    /** field10 and its corresponding TV will show depend on the api data */
                    if (CommonMethods.stringValidation(products.getField10_label())) {
                        field10.setText(products.getField10_label());
                        if (CommonMethods.stringValidation(products.getField10_value()))
                            field10TV.setText(products.getField10_value());
                    } else {
                        field10.setVisibility(View.GONE);
                        field10TV.setVisibility(View.GONE);
                    }

                    // The product name is set for every row, whatever the other fields contain.
                    productNameTV.setText(products.getProductName());
                    System.out.println("=====products.getProductName() in else : " + products.getProductName());
                }
            }
        }
    }
    /**
     * Requests the history card details from the web service
     */
    public void hittingWebService(String user_id,String plan_card_id) {

        // The builder is called again for the log and for the request; the call passed to
        // initiateRequest builds the body that is sent.
        HistoryJsonBuilder.recordshistorydetailsjsonBilder(user_id,plan_card_id);
        // Without a network only a toast appears. No request is made, so jsonObjectResponse and UI
        // do not run and the screen keeps its layout defaults.
        if (CommonMethods.isNetworkAvailable(activity)) {
            // The token defaults to an empty string and is appended directly to the end of the
            // URL. For example, token "abc" makes the URL common_url + records_completed_cards_url
            // + "abc".
            String accessToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
            System.out.println("____Json Builder records history details ______ : "+HistoryJsonBuilder.recordshistorydetailsjsonBilder(user_id,plan_card_id));
            // This fragment is passed as the JsonResponse, so the reply arrives in
            // jsonObjectResponse or errorResponse.
            VolleyInstance.getInstance(activity).addToRequestQueue
                    (JsonRequest.getInstance().initiateRequest
                            (com.android.volley.Request.Method.POST, activity,
                                    HistoryJsonBuilder.recordshistorydetailsjsonBilder(user_id,plan_card_id), this,
                                    getResources().getString(R.string.common_url) + getResources().getString(R.string.records_completed_cards_url) + accessToken,
                                    getResources().getString(R.string.loading_text)));
        } else {
            CommonMethods.getToastMessage(activity, "Please connect your Internet");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        /* Getting the data from the Bundle
         * Sending the user id and plan card id from that bundle to Webservice Call*/
        Bundle bundle = getArguments();
        // getArguments must not be null here. Missing keys give empty ids, which are still sent to
        // the server.
        userid = bundle.getString("user_id", "");
        plan_card_id = bundle.getString("plancard_id", "");
        System.out.println("_________userId in records history detials page_____ : " + userid);
        System.out.println("_________plancard_id in records history detials page_____ : " + plan_card_id);
        // The request is sent each time onActivityCreated runs, so each run triggers a new
        // response and a new call to UI.
        hittingWebService(userid, plan_card_id);
    }

    /**
     * This method for showing the basic data which we gets from the server
     */
    private void populateViews() {
        RelativeLayout topRL, profileTopRL;
        // Every view here is looked up from the activity, so this only works after the fragment's
        // layout is in the activity's hierarchy.
        topRL = (RelativeLayout) activity.findViewById(R.id.topRL);
        profileTopRL = (RelativeLayout) activity.findViewById(R.id.profile_topRL);
        TextView activity_type = (TextView) activity.findViewById(R.id.activity_type);
        TextView village = (TextView) activity.findViewById(R.id.village);
        TextView date = (TextView) activity.findViewById(R.id.date);
        TextView day = (TextView) activity.findViewById(R.id.day);
        TextView month = (TextView) activity.findViewById(R.id.month);
        TextView retailerTV = (TextView) activity.findViewById(R.id.retailerTV);
        TextView growerNameTV = (TextView) activity.findViewById(R.id.growerNameTV);
        ImageView image = (ImageView) activity.findViewById(R.id.image);
        final TextView feedbackTV = (TextView) activity.findViewById(R.id.feedbackTV);
        final TextView feedback = (TextView) activity.findViewById(R.id.feedback);
        final LinearLayout feedbackLL = (LinearLayout) activity.findViewById(R.id.feedbackLL);
        // These texts are set straight from the card with no validation.
        activity_type.setText(historyCardsDto.getActivity());
        village.setText(historyCardsDto.getVillageName());
        retailerTV.setText(historyCardsDto.getFqrName());
        growerNameTV.setText(historyCardsDto.getChannelPartner());
        day.setText(historyCardsDto.getDay());
        date.setText(historyCardsDto.getDate());
        month.setText(historyCardsDto.getMonth());

        /* dynamic text titles */
        final TextView images = (TextView) activity.findViewById(R.id.images);

        final LinearLayout imageViewLL = (LinearLayout) activity.findViewById(R.id.imageViewLL);
        final LinearLayout imagesContainer = (LinearLayout) activity.findViewById(R.id.imagesContainer);
        try {
            System.out.println("________Village________ : " + historyCardsDto.getVillageName());
            // The top layout is used when the village and FQR name are each neither "" nor "null",
            // in any case. A null value passes both checks, because equalsIgnoreCase(null) is
            // false. For example, village "A" with FQR "" falls to the profile header.
            if (!"null".equalsIgnoreCase(historyCardsDto.getVillageName()) && !"".equalsIgnoreCase(historyCardsDto.getVillageName())
                    && !"null".equalsIgnoreCase(historyCardsDto.getFqrName()) && !"".equalsIgnoreCase(historyCardsDto.getFqrName())) {
                profileTopRL.setVisibility(View.GONE);
                topRL.setVisibility(View.VISIBLE);
            } else {
                profileTopRL.setVisibility(View.VISIBLE);
                topRL.setVisibility(View.GONE);
                // Dashboard status is read from database object 1, and only the last row is kept
                // by the loop below.
                dashboardsStatusDTOArrayList = DashboardsVisibilitiesDAO.getInstance().getDashboardStatus(DatabaseContext.getDBObject(1));
                for (int i = 0; i < dashboardsStatusDTOArrayList.size(); i++) {
                    dashboardsStatusDTO = dashboardsStatusDTOArrayList.get(i);
                }
                profile_name_TV = (TextView) activity.findViewById(R.id.profile_name_TV);
                // The company id is compared with the string "210" to pick between a fixed label
                // and "Profile". A null company id throws here, and the catch leaves the header
                // text unchanged.
                if (dashboardsStatusDTO.getLogin_company_id().equalsIgnoreCase("210")) {
                    profile_name_TV.setText("Krishak 2.0");
                } else {
                    profile_name_TV.setText("Profile");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Feedback needs at least one step3 entry, which becomes its caption. The cfeedback text
        // is set only when valid; otherwise the whole feedback block is hidden.
        try {
            /* show the step value from the server data */
            if (historyCardsDto.getStep3() != null && historyCardsDto.getStep3().size() >= 1) {

                /* sets the feeedback data */
                feedback.setText(historyCardsDto.getStep3().get(0));
                if (CommonMethods.stringValidation(historyCardsDto.getCfeedback()))
                    feedbackTV.setText(historyCardsDto.getCfeedback());
            } else {
                feedbackLL.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        /** To show the images in the list those images are taking from the dto which we are getting from the vendor API*/
        try {
            /* show the step value from the server data and sets the images step data */
            if (historyCardsDto.getStep4() != null && historyCardsDto.getStep4().size() > 0
                    && CommonMethods.stringValidation(historyCardsDto.getStep4().get(0))
                    && historyCardsDto.getImages() != null && historyCardsDto.getImages().size() > 0) {
                images.setText(historyCardsDto.getStep4().get(0));
            } else {
                imageViewLL.setVisibility(View.GONE);
                images.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // This loop is outside any try block. A null image list adds no images.
        for (int i = 0; historyCardsDto.getImages() != null && i < historyCardsDto.getImages().size(); i++) {
            // A new ImageView is built for every path, including paths that are then skipped.
            final ImageView imageView = (ImageView) WidgetSubmissionHelper.gettingWidjetView(activity, WidgetTypes.image, null);
            String historyImagePath = historyCardsDto.getImages().get(i);

            // Invalid paths are skipped, so they add no view.
            if (CommonMethods.stringValidation(historyImagePath)) {
                // When the status is not the submitted string, the path is a local file decoded to
                // a bitmap. When it is submitted, the path is appended to common_image_url and
                // loaded with Picasso only if the result contains "http". The view is added either
                // way.
                if (!activity.getString(R.string.submitted).equalsIgnoreCase(historyCardsDto.getStatus())) {
                    imageView.setImageBitmap(CommonMethods.imagePathTOBitmapConverstion(historyImagePath));
                } else {
                    String url = activity.getResources().getString(R.string.common_image_url) + historyImagePath;
                    if (String.valueOf(url).contains("http"))
                        Picasso.with(activity).load(url).into(imageView);
                }
                imagesContainer.addView(imageView);
            }
        }


        // A missing view here throws, and the remaining steps in this block are skipped.
        try {
            /* set this screen back arrow functionality */
            backArrowIB = (ImageButton) activity.findViewById(R.id.back_arrow);
            // Only the back arrow registers this fragment as its click listener in this code, so
            // onClick always means back.
            backArrowIB.setVisibility(View.VISIBLE);
            backArrowIB.setOnClickListener(this);

            // The footer, menu and drawer are hidden or locked so this detail screen can only be
            // left through back.
            Footer footer = (Footer) activity.findViewById(R.id.footer);
            footer.setVisibility(View.GONE);

            ImageButton menu = (ImageButton) activity.findViewById(R.id.menuIB);
            menu.setVisibility(View.GONE);

            // disable navigation drawer opening option
            DrawerLayout mDrawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        try {

            // Failures in the superclass call are only logged.
            super.onResume();
            // The map fragment follows this fragment's lifecycle through the child fragment
            // manager.
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onDestroy() {
        try {
            // Failures in the superclass call are only logged.
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onLowMemory() {
        try {
            super.onLowMemory();
            // The map fragment may be null if getLayoutView failed before creating it.
            if (mapFragment != null) {
                mapFragment.onLowMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Override method to perform some task
     */
    @Override
    public void onClick(View view) {
        // Any click routed here goes back to the previous screen.
        try {
            //this screen back arrow functionality
            activity.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Initializes the maps library before the map type and camera are used.
        MapsInitializer.initialize(getActivity());
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // If UI has not built a card yet, the camera is left alone and UI moves it later, because
        // map is now set. A null or non-numeric position throws and is only logged.
        if (historyCardsDto != null) {
            try {
                map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(historyCardsDto.getLatPosition()),
                        Double.parseDouble(historyCardsDto.getLongPosition()))));
                // Zoom level 15 is applied with animation after the instant move to the position.
                map.animateCamera(CameraUpdateFactory.zoomTo(15));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // If neither fine nor coarse location is granted, the method returns early and the
        // my-location layer stays off. No permission is requested here.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        map.setMyLocationEnabled(true);
    }
    /**
     * Override method for getting values from server
     */
    @Override
    public void jsonObjectResponse(JSONObject jsonObject, Dialog dialog) {
        try {
            System.out.println("______Response_______ : "+jsonObject);

            // The parser gets the response plus two file names. UI reads the first of these names,
            // so what it shows depends on that file's contents after this call.
            ArrayList<ServiceDetailsDTO> serviceDetailsDTOArrayList = HistoryJsonParser.historyJsonParser
                    (jsonObject, activity, "HistoryResponse_asd.txt", "offLineData_asd.dat");
            if (serviceDetailsDTOArrayList != null && serviceDetailsDTOArrayList.size() > 0) {
                // Image syncing starts only when the parser returns at least one service detail.
                ImagesSyncServiceRequestUtil imagesSyncServiceRequestUtil = new ImagesSyncServiceRequestUtil();
                imagesSyncServiceRequestUtil.imageServiceRequest(serviceDetailsDTOArrayList, activity);
            }

            // UI runs only when a dialog is supplied. With a null dialog the response is parsed
            // but the screen is not built.
            if (dialog != null) {
                dialog.dismiss();
                UI();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Override method for showing error
     */
    @Override
    public void errorResponse(VolleyError error, Dialog dialog) {
        // On error the dialog is closed and a toast is shown; UI does not run, so no card is
        // displayed.
        if (dialog != null) {
            dialog.dismiss();
        }
        System.out.println("______error_______ : "+error);
        CommonMethods.displayErrorToast(error, activity);
    }


}
