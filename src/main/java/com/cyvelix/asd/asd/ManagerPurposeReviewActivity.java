/*
 * Shows one purpose record for a manager to rate and comment on. onCreate requests the record
 * using ids taken from Purpose_list_Activity's static fields, and jsonObjectResponse receives
 * every server reply, telling them apart only by their JSON keys. A history reply is saved to
 * files by HistoryJsonParser, and offlineData then reads those files back, sets historyCardsDto
 * and drives populateViews, the product list and onMapReady. A rating tap posts the rating and
 * keeps it in review_status; a reply carrying only "message" opens the comments dialog, whose
 * submit sends the comments with that kept rating, and a "msg" reply returns to the purpose list.
 */
package com.cyvelix.asd.asd;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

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
import com.cyvelix.asd.adapters.Purpose_deatails_adapter;
import com.cyvelix.asd.dao.DashboardsVisibilitiesDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.DashboardsStatusDTO;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.ProductDto;
import com.cyvelix.asd.dto.ServiceDetailsDTO;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.dto.responedto.HistoryDto;
import com.cyvelix.asd.helpers.JsonHelper;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class ManagerPurposeReviewActivity extends BaseActivity implements View.OnClickListener, OnMapReadyCallback, JsonResponse {

    FloatingActionButton like_fab,like_dislike_fab, dislike_fab;
    /**
     * Group toggled together with the three rating buttons; it is hidden once a rating exists or
     * after a rating reply opens the comments dialog.
     */
    RelativeLayout relative_include;
    private LinearLayout container;
    private LayoutInflater inflater;
    /**
     * Set only in onMapReady, so it stays null until the map fragment has delivered its map.
     */
    private GoogleMap map;
    SupportMapFragment mapFragment;
    /**
     * Only null-checked here: the lifecycle forwarding in onResume, onDestroy and onLowMemory runs
     * just when it has been set.
     */
    private MapView mapView;
    /**
     * Rating chosen by the last button tap ("Star", "Thumbsup" or "Thumbsdown");
     * manager_purpose_comments_API later sends it as the "status" field, so it must be set before
     * the comments dialog submits.
     */
    String review_status;
    EditText comments_TV;
    TextView error_TV;
    String comments_Str;
    Purpose_deatails_adapter purpose_deatails_adapter;

    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    ArrayList<DashboardsStatusDTO> dashboardsStatusDTOArrayList = new ArrayList<>();
    DashboardsStatusDTO dashboardsStatusDTO = new DashboardsStatusDTO();

    TextView profile_name_TV;

    /**
     * Cards gathered by offlineData from the offline data file and the saved history response;
     * only the first entry is shown.
     */
    private ArrayList<HistoryCardsDto> completedCardsDtoDBArrayList = new ArrayList<>();
    /**
     * Created in onCreate and reused by showDialog and by the "msg" reply handler, which dismisses
     * it before returning to the list.
     */
    Dialog comments_dialog;

    ImageView skip_IV, submit_IV;

    private ImageButton backArrowIB;
    ListView purpose_details_listview;
    RelativeLayout manager_purpose_review_RL;
    ImageView imageView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The history request is queued first, and the layout is set right after. The reply is
        // handled later through jsonObjectResponse, which fills views found in this layout.
        super.onCreate(savedInstanceState);
        initialzeAnalytics(getString(R.string.channel_history_details_screen));
        if (CommonMethods.isNetworkAvailable(ManagerPurposeReviewActivity.this)) {
            // The four ids are static fields of Purpose_list_Activity, so that screen must set
            // them before opening this one.
            fqr_history_service_call(Purpose_list_Activity.user_id,Purpose_list_Activity.plancard_id,Purpose_list_Activity.fqr_id,Purpose_list_Activity.purpose_id);
        } else {
            CommonMethods.getToastMessage(ManagerPurposeReviewActivity.this,getResources().getString(R.string.no_internt_connection));
        }
        setContentView(R.layout.manager_purpose_review_layout);

        comments_dialog = new Dialog(ManagerPurposeReviewActivity.this);
        container = (LinearLayout) findViewById(R.id.container);
        inflater = LayoutInflater.from(ManagerPurposeReviewActivity.this);

        like_fab = (FloatingActionButton) findViewById(R.id.like_fab);
        like_dislike_fab = (FloatingActionButton) findViewById(R.id.like_dislike_fab);
        dislike_fab = (FloatingActionButton) findViewById(R.id.dislike_fab);
        relative_include = (RelativeLayout) findViewById(R.id.relative_include);

        // Only when the stored company_id is 217 are the rating bar and its three buttons shown,
        // with the flag icon on each button; otherwise all of them are hidden and cannot be
        // tapped.
        if (PreferenceConnector.readInteger(ManagerPurposeReviewActivity.this, "company_id", 0) == 217) {
            relative_include.setVisibility(View.VISIBLE);
            like_fab.setImageResource(R.drawable.vector_white_flag_icon);
            like_dislike_fab.setImageResource(R.drawable.vector_white_flag_icon);
            dislike_fab.setImageResource(R.drawable.vector_white_flag_icon);
        } else {
            relative_include.setVisibility(View.GONE);
            like_fab.setVisibility(View.GONE);
            like_dislike_fab.setVisibility(View.GONE);
            dislike_fab.setVisibility(View.GONE);
        }


        try {
            // Reuses a map fragment already in the layout. If none is found, a new one is put into
            // the map container so getMapAsync always has a fragment to call back from.
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            if (mapFragment == null) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                        .beginTransaction();
                mapFragment = SupportMapFragment.newInstance();
                fragmentTransaction.replace(R.id.map, mapFragment).commit();
            }
            mapFragment.getMapAsync(this);
            try {
                // Each button posts its fixed rating word and then records the same word in
                // review_status, which the comments dialog reads later. The localized string read
                // into status is not sent; the English literal is.
                like_fab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String status = getResources().getString(R.string.Star);
                        System.out.println("=====products.getProductId() in star :===== " + historyCardsDto.getProductId());
                        reviewAPI(Purpose_list_Activity.purpose_id,"Star");
                        review_status = "";
                        review_status = "Star";
                    }
                });
                like_dislike_fab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String status = getResources().getString(R.string.Thumbsup);
                        System.out.println("=====products.getProductId() in Thumbsup :===== " + historyCardsDto.getProductId());
                        reviewAPI(Purpose_list_Activity.purpose_id,"Thumbsup");
                        review_status = "";
                        review_status = "Thumbsup";
                    }
                });
                dislike_fab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String status = getResources().getString(R.string.Thumbsdown);
                        System.out.println("=====products.getProductId() in Thumbsdown :===== " + historyCardsDto.getProductId());
                        reviewAPI(Purpose_list_Activity.purpose_id,"Thumbsdown");
                        review_status = "";
                        review_status = "Thumbsdown";
                    }
                });
            }catch (Exception e){ e.printStackTrace(); }
        }catch (Exception e){ e.printStackTrace(); }


    }

    /**
     * Posts a rating for the current card. The body uses the key plan_card_id from
     * historyCardsDto, while the other two requests send plancard_id taken from
     * Purpose_list_Activity.
     */
    public void reviewAPI(String purpose_id,String status) {

        if (CommonMethods.isNetworkAvailable(ManagerPurposeReviewActivity.this)) {
            // The access token from preferences, defaulting to empty, is appended straight onto
            // the endpoint URL rather than sent in the body.
            String auth_toke = PreferenceConnector.readString(ManagerPurposeReviewActivity.this, getResources().getString(R.string.access_token), "");
            String url = getResources().getString(R.string.common_url) + getResources().getString(R.string.activitycoins_feedbackdetails) + auth_toke;
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObject_mainarray = new JSONObject();

            try {
                jsonObject.put("plan_card_id", historyCardsDto.getPlanCardIdD());
                jsonObject.put("purpose_id", purpose_id);
                jsonObject.put("feedback", status);

            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("-----purpose_review_url----- : " + getResources().getString(R.string.common_url) + getResources().getString(R.string.activitycoins_feedbackdetails));
            System.out.println("-----purpose_review_jsonobject----- : " + jsonObject);

            // The reply comes back through jsonObjectResponse, which has to tell it apart from the
            // other replies by its keys alone.
            VolleyInstance.getInstance(ManagerPurposeReviewActivity.this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(1, ManagerPurposeReviewActivity.this, jsonObject, ManagerPurposeReviewActivity.this, url, getResources().getString(R.string.loading_text)));
        } else {
            CommonMethods.getToastMessage(ManagerPurposeReviewActivity.this, getResources().getString(R.string.connect_your_internet));

        }

    }
    /**
     * Requests the purpose details for one user, record and purpose. A reply with "data" leads to
     * offlineData, which fills the screen.
     */
    public void fqr_history_service_call(String user_id,String plancard_id,String fqr_id,String purpose_id) {
        System.out.println("*******seedprodPendingResponseDTO.getUserId******* : " + user_id);
        System.out.println("*******seedprodPendingResponseDTO.channel_partner_name******* : " + fqr_id);
        try {
            String auth_toke = PreferenceConnector.readString(ManagerPurposeReviewActivity.this, getResources().getString(R.string.access_token), "");
            String url = getResources().getString(R.string.common_url) + getResources().getString(R.string.purpose_list_details) + auth_toke;
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("user_id", user_id);
            jsonObject.put("fqr_id", fqr_id);
            jsonObject.put("purpose_id", purpose_id);
            jsonObject.put("plancard_id", plancard_id);

            VolleyInstance.getInstance(ManagerPurposeReviewActivity.this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(1, ManagerPurposeReviewActivity.this, jsonObject, ManagerPurposeReviewActivity.this, url, getResources().getString(R.string.loading_text)));
            System.out.println("====jsonObject fqr history==== :" + jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
         // The superclass call runs first and finishes this screen; the list screen is then
         // started in a fresh task.
         super.onBackPressed();
        Intent intent = new Intent(this, Purpose_list_Activity.class);
        // The flags are combined in one set, so the task is cleared and the list opens in a new
        // task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Rebuilds the screen from stored data. It reads the offline card file and the saved history
     * response, which are the same two file names jsonObjectResponse passes to HistoryJsonParser,
     * so it must run after that parser has written them.
     */
    private void offlineData() {
        if (completedCardsDtoDBArrayList != null) {
            completedCardsDtoDBArrayList.clear();
        }
        ArrayList<HistoryCardsDto> completedCardsDtos = getOfflineData("offLineData_asd.dat");
        if ((completedCardsDtos != null) && (completedCardsDtos.size() != 0)) {
            completedCardsDtoDBArrayList.addAll(completedCardsDtos);
        }

        HistoryDto data = JsonHelper.parseJson(FileUtils.getInstance().readFromFile(ManagerPurposeReviewActivity.this, "purpose_HistoryResponse_asd_seed.txt"), HistoryDto.class);
        if (data != null) {
            System.out.println("*******historyDto json History Response : " + data);
            // Cards from the saved history response are appended after any offline cards, so an
            // offline card, if present, comes first and is the one shown.
            completedCardsDtoDBArrayList.addAll(data.data);
            ArrayList<HistoryCardsDto> totalCardsPerDate = new ArrayList<HistoryCardsDto>();
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

            String formattedDate = df.format(c.getTime());
            System.out.println("++++++completedCardsDtoDBArrayList.size+++++++ : " + completedCardsDtoDBArrayList.size());
        }

        // The first card becomes the shown record. The list must not be empty here, since get(0)
        // on an empty list throws outside any catch.
        historyCardsDto = completedCardsDtoDBArrayList.get(0);
        if (map != null) {
            // If the map was ready before the data arrived, the marker step is repeated now that
            // historyCardsDto is set; otherwise the later map callback adds it.
            onMapReady(map);
        }
        ArrayList<ProductDto> productsList = new ArrayList<>();
        productsList = historyCardsDto.getProductsList();
        ProductDto products = new ProductDto();
        products = productsList.get(0);

        try {
            // The first product's feedback status decides the rating bar: any of the three rating
            // words, in any case, hides it, and any other value shows it. A null status throws and
            // is caught, which leaves the bar as onCreate set it.
            if (products.getPurpose_feedback_status().equalsIgnoreCase("Star") || products.getPurpose_feedback_status().equalsIgnoreCase("Thumbsup") || products.getPurpose_feedback_status().equalsIgnoreCase("Thumbsdown")) {

                relative_include.setVisibility(View.GONE);

            } else {
                relative_include.setVisibility(View.VISIBLE);

            }
        }catch (Exception e){
            e.printStackTrace();
        }
        populateViews();

        if( historyCardsDto.getProductsList()!=null && historyCardsDto.getProductsList().size()>0) {
           System.out.println("&&&&&&&&&&& plan cradid &&&&&&&&& : " + historyCardsDto.getPlanCardIdD());

            purpose_details_listview = (ListView) findViewById(R.id.purpose_details_listview);
            purpose_deatails_adapter = new Purpose_deatails_adapter(ManagerPurposeReviewActivity.this, R.id.purpose_details_listview, historyCardsDto.getProductsList(), historyCardsDto.getPlanCardIdD());
            purpose_details_listview.setAdapter(purpose_deatails_adapter);
            // The list gets its height from the sum of its rows, so every product row is shown at
            // full height.
            justifyListViewHeightBasedOnChildren(purpose_details_listview);
        }
     }

    /**
     * Sets the list height to the sum of all row heights plus the dividers between them. For
     * example, 3 rows of 100px with 2px dividers give 300 + 2 × 2 = 304px. Each getView call with
     * a null recycled view builds a fresh row. The caller here passes only a non-empty product
     * list.
     */
    public static void justifyListViewHeightBasedOnChildren(ListView listView) {

        ListAdapter adapter = listView.getAdapter();

        if (adapter == null) {
            return;
        }
        ViewGroup vg = listView;
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, vg);
            // Measuring with 0, 0 asks each row for its unconstrained size, so wrapping text is
            // not limited by the list's width.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams par = listView.getLayoutParams();
        par.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(par);
        listView.requestLayout();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The card is saved under the same string that names the analytics channel.
        outState.putSerializable(getString(R.string.channel_history_details_screen), historyCardsDto);
    }

    /**
     * Fills the header, icon, feedback, action text and image strip from historyCardsDto, so
     * offlineData must set that card before calling this.
     */
    public void populateViews() {

        RelativeLayout topRL = (RelativeLayout) findViewById(R.id.topRL);
        RelativeLayout profile_topRL = (RelativeLayout) findViewById(R.id.profile_topRL);
        TextView activityTV = (TextView) findViewById(R.id.activity_type);
        TextView villageTV = (TextView) findViewById(R.id.village);
        TextView hybridTV = (TextView) findViewById(R.id.growerName1);
        TextView dateTV = (TextView) findViewById(R.id.date);
        TextView dayTV = (TextView) findViewById(R.id.day);
        TextView monthTV = (TextView) findViewById(R.id.month);
        TextView retailerTV = (TextView) findViewById(R.id.retailerTV);
        TextView growerNameTV = (TextView) findViewById(R.id.growerNameTV);
        ImageView iconImageView = (ImageView) findViewById(R.id.image);
        TextView feedback_name_TV=(TextView) findViewById(R.id.feedbackTV);
        TextView feedbackTV = (TextView) findViewById(R.id.feedback);
        LinearLayout feedbackLL = (LinearLayout) findViewById(R.id.feedbackLL);
        activityTV.setText(historyCardsDto.getActivity());
        villageTV.setText(historyCardsDto.getVillageName());
        hybridTV.setText(historyCardsDto.getHybrid_name());
        retailerTV.setText(historyCardsDto.getChannelPartner());
        growerNameTV.setText(historyCardsDto.getFqrName());
        dayTV.setText(historyCardsDto.getDay());
        dateTV.setText(historyCardsDto.getDate());
        monthTV.setText(historyCardsDto.getMonth());
        TextView actionTV = (TextView) findViewById(R.id.images);
        LinearLayout register_farmer_heading_LL = (LinearLayout) findViewById(R.id.imageViewLL);
        LinearLayout images_container = (LinearLayout) findViewById(R.id.imagesContainer);

        try {
            System.out.println("________Village________ : " + historyCardsDto.getVillageName());
            // A village or grower name that is empty or the literal text "null" switches to the
            // profile header instead of the activity header.
            if ("null".equalsIgnoreCase(historyCardsDto.getVillageName()) || "".equalsIgnoreCase(historyCardsDto.getVillageName()) || "null".equalsIgnoreCase(historyCardsDto.getFqrName()) || "".equalsIgnoreCase(historyCardsDto.getFqrName()))  {
                profile_topRL.setVisibility(View.VISIBLE);
                topRL.setVisibility(View.GONE);
                dashboardsStatusDTOArrayList = DashboardsVisibilitiesDAO.getInstance().getDashboardStatus(DatabaseContext.getDBObject(1));
                // The loop leaves the last dashboard row in dashboardsStatusDTO. An empty result
                // keeps the instance the field already held.
                for (int i = 0; i < dashboardsStatusDTOArrayList.size(); i++) {
                    dashboardsStatusDTO = dashboardsStatusDTOArrayList.get(i);
                }
                profile_name_TV = (TextView) findViewById(R.id.profile_name_TV);
                // Login company id "210" gets its own header title; every other id shows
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
            // The icon URL is the common activity image base plus the card's icon path, and the
            // placeholder shows until the load completes.
            Glide.with(ManagerPurposeReviewActivity.this).load(getResources().getString(R.string.activity_common_image_url) + historyCardsDto.getIcon_url()).fitCenter().placeholder(R.drawable.vector_no_wifi_icon).into(iconImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Only the first step3 entry is shown as feedback text. A valid customer feedback
            // value replaces the label above it. No step3 data hides the whole feedback section.
            if (historyCardsDto.getStep3() != null && historyCardsDto.getStep3().size() >= 1) {
                feedbackTV.setText((historyCardsDto.getStep3()).get(0));

                if (CommonMethods.stringValidation(historyCardsDto.getCfeedback())) {
                        feedback_name_TV.setText(historyCardsDto.getCfeedback());
                    }


            }
            else {
                feedbackLL.setVisibility(View.GONE);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The action heading shows the first step4 entry only when that entry is valid and the
            // card has images. If step4 is null or empty, the lookup throws and is caught, and
            // neither branch runs.
            if (CommonMethods.stringValidation((historyCardsDto.getStep4()).get(0)) && (historyCardsDto.getImages()).size()>0) {
                    actionTV.setText((historyCardsDto.getStep4()).get(0));
            }
            else {
                register_farmer_heading_LL.setVisibility(View.GONE);
                actionTV.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        /**
         * To get images into ImagesViewContainer dynamically
         */
        int y = historyCardsDto.getImages().size();
        // One image view is added per non-blank path; blank paths are skipped and add no view.
        for (int i = 0; i < y; i++) {
            ImageView imageView_dynamic = (ImageView) WidgetSubmissionHelper.gettingWidjetView(ManagerPurposeReviewActivity.this, WidgetTypes.image, null);

            String imagePath = historyCardsDto.getImages().get(i);
            if (CommonMethods.stringValidation(imagePath)) {
                // Cards not yet marked submitted hold local file paths, which are decoded into
                // bitmaps. Submitted cards hold server paths, which are loaded from the common
                // image base URL.
                if (!historyCardsDto.getStatus().equalsIgnoreCase(getString(R.string.submitted))) {
                    Bitmap bitmap = CommonMethods.imagePathTOBitmapConverstion(imagePath);
                    imageView_dynamic.setImageBitmap(bitmap);
                } else {
                    String imgUrl = getResources().getString(R.string.common_image_url) + imagePath;
                    // The remote load starts only if the built URL contains "http", but the empty
                    // view is still added to the strip either way.
                    if (imgUrl.contains("http")) {
                        Picasso.with(ManagerPurposeReviewActivity.this).load(imgUrl).into(imageView_dynamic);
                    }
                }
                images_container.addView(imageView_dynamic);
            }
        }
    }

    @Override
    public void onResume() {
        // The superclass call sits inside the try, so an exception it throws is only printed.
        try {
            super.onResume();
            if (mapView != null) {
                mapView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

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

    @Override
    public void onClick(View v) {
        try {
            onBackPressed();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Called by the map fragment and again from offlineData. The map is kept so offlineData
        // can call this once the card is loaded.
        map = googleMap;
        MapsInitializer.initialize(ManagerPurposeReviewActivity.this);
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // The marker is added when at least one of fine or coarse location permission is granted.
        if (ActivityCompat.checkSelfPermission(ManagerPurposeReviewActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ManagerPurposeReviewActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // No location permission: leave the map without the activity marker
            return;
        }
        map.setMyLocationEnabled(true);
        try {
            MapsInitializer.initialize(ManagerPurposeReviewActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            System.out.println("=====historyCardsDto.getLatposition() in Channel Page===== : " + historyCardsDto.getLatPosition());
            System.out.println("=====historyCardsDto.getLongposition()===== : " + historyCardsDto.getLongPosition());

            try {
                // Latitude and longitude arrive as strings. A null or non-numeric value throws
                // here and is caught, so no marker is added and the camera does not move.
                LatLng latLng = new LatLng(Double.parseDouble(historyCardsDto.getLatPosition()), Double.parseDouble(historyCardsDto.getLongPosition()));
                if (map != null) {
                    map.addMarker(new MarkerOptions().position(latLng).title(historyCardsDto.getLocationName()));
                    map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                    // The camera centres on the marker first and then animates to zoom level 9.
                    map.animateCamera(CameraUpdateFactory.zoomTo(9));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void jsonObjectResponse(JSONObject jsonObject, Dialog pd) {
        try {
            // A reply with "msg" still falls through to the "data" and "message" checks below,
            // since nothing here returns.
            if (jsonObject.has("msg") ) {
                CommonMethods.getToastMessage(this, jsonObject.optString("msg"));
                comments_dialog.dismiss();
                Intent intent = new Intent(ManagerPurposeReviewActivity.this, Purpose_list_Activity.class);
                // As in onBackPressed, the task is cleared before the list opens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (jsonObject.has("data")) {
                if (jsonObject.has("message")) {

                    CommonMethods.getToastMessage(ManagerPurposeReviewActivity.this, "No history available");
                    return;
                }
                // The parser is given the two file names that offlineData reads back, and it
                // returns the image entries to sync.
                ArrayList<ServiceDetailsDTO> arrayList = HistoryJsonParser.historyJsonParser(jsonObject, ManagerPurposeReviewActivity.this, "purpose_HistoryResponse_asd_seed.txt", "offLineData_asd.dat");
                if (arrayList != null && arrayList.size() > 0) {
                    ImagesSyncServiceRequestUtil imagesSyncServiceRequestUtil = new ImagesSyncServiceRequestUtil();
                    // Image sync starts only when the parser returned at least one entry, and
                    // offlineData runs either way.
                    imagesSyncServiceRequestUtil.imageServiceRequest(arrayList, ManagerPurposeReviewActivity.this);
                }

                offlineData();
                return;
            }
            if (jsonObject.has("message")) {
                relative_include.setVisibility(View.GONE);
                showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void errorResponse(VolleyError volleyError, Dialog pd) {
        pd.dismiss();
    }


    /**
     * Shows the comments dialog, which cannot be cancelled with back or an outside tap, so skip
     * and submit are the only ways out.
     */
    public void showDialog()
    {
        comments_dialog.setCancelable(false);
        comments_dialog.setContentView(R.layout.purpose_comments_dialog);
        skip_IV=(ImageView)comments_dialog.findViewById(R.id.skip_IV);
        submit_IV=(ImageView)comments_dialog.findViewById(R.id.submit_IV);
        comments_TV=(EditText)comments_dialog.findViewById(R.id.comments_TV);
        error_TV=(TextView)comments_dialog.findViewById(R.id.error_TV);

        skip_IV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comments_dialog.dismiss();
                // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK, and
                // CLEAR_TASK drops this screen as the list opens.
                Intent intent = new Intent(getApplicationContext(), Purpose_list_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getApplicationContext().startActivity(intent);
            }
        });

        submit_IV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                comments_Str=comments_TV.getText().toString();
                // Only a completely empty comment is rejected. Text made only of spaces passes and
                // is sent.
                if(comments_Str.equalsIgnoreCase("")){
                    error_TV.setVisibility(View.VISIBLE);
                }
                else
                {
                    try {
                        error_TV.setVisibility(View.GONE);
                        manager_purpose_comments_API(comments_Str,Purpose_list_Activity.plancard_id,Purpose_list_Activity.purpose_id);

                    }catch (Exception ex){ ex.printStackTrace();}
                }

            }
        });

        comments_dialog.show();
    }

    /**
     * Posts the manager's comments for the record, together with the rating kept in review_status.
     * That value is whatever the last rating tap stored, or null if none was made. The reply
     * carries "msg", which returns the screen to the list.
     */
    public void manager_purpose_comments_API(String comments_Str,String plancard_id,String purpose_id) {
        System.out.println("*******plancard_id******* : " + plancard_id);
        System.out.println("*******purpose_id******* : " + purpose_id);
        try {
            String auth_toke = PreferenceConnector.readString(ManagerPurposeReviewActivity.this, getResources().getString(R.string.access_token), "");
            String url = getResources().getString(R.string.common_url) + getResources().getString(R.string.purpose_comments) + auth_toke;
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("plancard_id", plancard_id);
            jsonObject.put("purpose_id", purpose_id);
            jsonObject.put("comments", comments_Str);
            jsonObject.put("status", review_status);

            VolleyInstance.getInstance(ManagerPurposeReviewActivity.this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(1, ManagerPurposeReviewActivity.this, jsonObject, ManagerPurposeReviewActivity.this, url, getResources().getString(R.string.loading_text)));
            System.out.println("====jsonObject fqr history==== :" + jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
