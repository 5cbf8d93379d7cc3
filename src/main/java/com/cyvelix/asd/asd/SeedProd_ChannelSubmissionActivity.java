/*
 * Drives a multi-page data-capture flow for one activity card: a product list, a per-product field
 * page, up to two configurable step pages, and a read-only summary that submits through
 * SeedProd_ChannelSubmissionHelper.hitService. Page layouts come from the partner steps array of a
 * builder JSON file. Each page's step is turned into Steps and Fields and rendered as widgets by
 * loadUISteps and addingDynamicView. The int field position selects the page: loadUI rebuilds the
 * container for it and skips pages whose steps have no fields, while onClick, onItemClick and the
 * back handlers move position and call loadUI. Entered values are validated by checkAndSetData,
 * stored on the selected ProductDto or on historyCardsDto, and read back whenever a page is
 * redrawn. Image paths live in the images list and are managed through selectImageDialog,
 * ImageHandler and onImageSelected.
 */
package com.cyvelix.asd.asd;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.ChannelSubmissionListAdapter;
import com.cyvelix.asd.dao.ChannelProductsDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CardDto;
import com.cyvelix.asd.dto.CropProductDTO;
import com.cyvelix.asd.dto.ImagePathBase64Pair;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.ProductDto;
import com.cyvelix.asd.dto.dynamicBuilderDto.Fields;
import com.cyvelix.asd.dto.dynamicBuilderDto.Steps;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.enums.CropProductEnum;
import com.cyvelix.asd.helpers.JsonHelper;
import com.cyvelix.asd.utils.ApplicationLevelStorage;
import com.cyvelix.asd.utils.ChannelDialogUtils;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.FileUtils;
import com.cyvelix.asd.utils.ImageHandler;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.utils.SeedProd_ChannelSubmissionHelper;
import com.cyvelix.asd.utils.WidgetSubmissionHelper;
import com.cyvelix.asd.utils.customdialogutils.CustomDialog;
import com.cyvelix.asd.widgets.Widget;
import com.cyvelix.asd.widgets.WidgetBuilderFactory;
import com.cyvelix.asd.widgets.WidgetTypes;

import interfaces.OnImageSelectedListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for clicks, list item clicks, long clicks and selected images.
 * Handlers therefore dispatch on view ids and on dialog button tags rather than on separate
 * per-view listener objects.
 */
public class SeedProd_ChannelSubmissionActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, OnImageSelectedListener {
    /**
     * Static, so every new instance overwrites it in onCreate with the card's profile channel key.
     * It is visible to other classes without an instance.
     */
    public static String activity_channel_key;
    public Location location;
    public static String activity_keyvalue;
    public static String activity_name;
    /**
     * Static flag. checkAndSetData sets it false when a required field fails and true when the
     * current page has no steps loaded.
     */
    public static boolean checkData_inPurpose = true;
    public FloatingActionButton nextBT, add_purpose_FAB, listNextBT;
    /**
     * Number of purposes submitted. displayList shows the list-page next button only once this is
     * above zero. The PROFILE branches of nextBT and nextBtn compare it with a target derived from
     * the size of productList.
     */
    public int count_submit_all_purposes = 0;
    public TextView add_purpose_FAB_text, next_FAB_text;
    int comsize;
    boolean enableNext = false;
    ImageView back_arrow;

    LinearLayout LL_main_layout;
    ImageView image_view;
    Handler handler = new Handler();
    private WidgetBuilderFactory widgetBuilderFactory;
    private Button chooseBT;
    /**
     * Incremented on every press of nextBT, nextBtn and add_purpose_FAB.
     */
    int count_for_dialog = 0;
    boolean moveNext = true;
    private TextView addCountTv;
    /**
     * The partner steps array from the builder file. Index 0 configures the per-product fields;
     * indexes 1 and 2 feed pages 2 and 3 and the later part of the summary. It stays null when the
     * file or either key is absent.
     */
    private JSONArray totalStepsJsonArray;
    /**
     * Steps for the page now on screen. checkAndSetData validates against whatever this holds, so
     * it is regenerated each time a page with its own step is drawn.
     */
    private Steps dynamicSteps;
    /**
     * Index into productList of the product being edited, or -1 before any list row is clicked.
     * While it is -1, storeData and getStoredValue receive null instead of a product.
     */
    private int selectedPosition = -1;
    private TextView summaryTV;
    private ProductDto productDto;
    private ImageView oneIV, twoIV, threeIV;
    private Dialog dialog;
    /**
     * Paths of captured images, in order. Each image view's id is its index here and its tag is
     * the path, which is how the remove option and onImageSelected find the tapped one.
     */
    private ArrayList<String> images;
    /**
     * Number of products with entered data. setCountString shows it together with productMaxCount.
     */
    private int count = 0;
    /**
     * Number of fields with required "0" met so far in the current checkAndSetData pass. loadUI
     * and each button press reset it to zero before validation starts.
     */
    private int skipCount = 0;
    /**
     * Number of configured steps. Step 0 counts when its object is non-empty; later steps count
     * only when their fields array is non-empty. Zero makes populateViews show a not-configured
     * message instead of any page.
     */
    private int stepsCount;
    private LinearLayout container;
    /**
     * Input widgets of the current page, in the order they were added. loadUI clears them together
     * with the container, and the validation helper reads them.
     */
    private ArrayList<View> widgetViews;
    private LayoutInflater inflater;
    private View view;
    private int imageCount = 0;
    /**
     * Current page: 0 is the product list, 1 the per-product fields, 2 and 3 the configurable
     * steps, and 4 the summary with submit.
     */
    private int position;
    /**
     * The three step-indicator icons that stateIcons updates together with imageLines.
     */
    private List<ImageView> imagesList = new ArrayList<>();
    private ArrayList<View> imageLines = new ArrayList<>();
    private TextView productTV;
    /**
     * Id of the image view last tapped, which is also its index in images while it holds a stored
     * image.
     */
    private int selectImage;
    private TextView imageErrorTV;
    /**
     * One error view per widget added on the current page, cleared by loadUI and handed to the
     * validation helper with widgetViews.
     */
    private ArrayList<TextView> errorTextViews;
    private Button yesButton;
    private Button noButton;
    private TextView noItemsMessageTV;
    /**
     * True when the clicked product had no stored values yet. It decides whether saving raises the
     * entry counts.
     */
    private boolean isNewItem;
    private ArrayList<ProductDto> productFavList1;
    private Runnable checkLocationRunnable;
    /**
     * EditText that receives the number picked from contacts. The picker icon's click listener
     * sets it just before starting the picker.
     */
    private EditText mobileET;
    private String productName = "";
    /**
     * Total number of available products, capped at 10 in onCreate.
     */
    private int productMaxCount;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    ArrayList<CropProductDTO> productFavList;
    /**
     * Number of pages skipped for lack of fields. It is passed to stateIcons so the indicators
     * follow only the pages actually shown.
     */
    private int skipStepCount;
    private ListView listView;
    private ArrayList<ProductDto> productList;

    private ChannelSubmissionListAdapter productListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_channel_submission);
        initialzeAnalytics(getString(R.string.channel_plan_submit_screen));

        // The card arrives as a Serializable CardDto stored under details, inside the nested
        // SubmissionDetails bundle.
        Intent carddetails = getIntent();
        Bundle bundle = carddetails.getExtras();
        Bundle details = bundle.getBundle("SubmissionDetails");

        if (details != null) {
            Serializable value = details.getSerializable("details");

            if (value != null) {
                CardDto cardDto = (CardDto) value;
                // Every page reads header data from this object and stores step values into it, so
                // it is built before anything else runs.
                historyCardsDto = new HistoryCardsDto();

                historyCardsDto.setActivity(cardDto.getActivityType());
                historyCardsDto.setActivitycard_type(cardDto.getActivityCardtype());
                historyCardsDto.setChannel_key_profile(cardDto.getChannel_key_Profile());
                historyCardsDto.setActivity_coins(cardDto.getActivity_coins());
                historyCardsDto.setIcon_url(cardDto.getIcon_url());
                historyCardsDto.setHybrid_name(cardDto.getHybridName());

                activity_name = cardDto.getActivityType();
                // setActivity is called twice. This second value, the activity name, is the one
                // that remains, while the static activity_name keeps the activity type.
                historyCardsDto.setActivity(cardDto.getActivityname());
                historyCardsDto.setActivity_keyvalue(cardDto.getActivitykeyvalue());

                historyCardsDto.setChannel_key(cardDto.getChannel_key());
                activity_channel_key = cardDto.getChannel_key_Profile();
                System.out.println("==== cardDto..getChannel_key()() in ChannelSubmision Activity : " + cardDto.getChannel_key());
                System.out.println("==== historyCardsDto..getChannel_key()() in ChannelSubmision Activity : " + historyCardsDto.getChannel_key_profile());

                System.out.println("==== activity_channel_key  in online and Offline" + activity_channel_key);
                activity_keyvalue = cardDto.getActivitykeyvalue();
                System.out.println("==== historyCardsDto.getActivityType( in ChannelSubmision Activity : " + cardDto.getActivityType());
                System.out.println("==== historyCardsDto.setActivity_keyvalue( in ChannelSubmision Activity : " + cardDto.getActivitykeyvalue());

                historyCardsDto.setPlanCardIdD("" + cardDto.getCard_id());
                historyCardsDto.setUpdatedDate(cardDto.getDate());
                historyCardsDto.setVillageName(cardDto.getVillage());
                historyCardsDto.setFqrName(cardDto.getFaqName());
                historyCardsDto.setPlanCreatedBy(cardDto.getCreated_by());
                historyCardsDto.setChannelPartner(cardDto.getChannelPartnerName());
                historyCardsDto.setCardType(cardDto.getCard_type());
                historyCardsDto.setUpdatedDate(cardDto.getDate());
                historyCardsDto.setCardCreationStatus(cardDto.getSyncStatus());
                historyCardsDto.setFqrId(cardDto.getFaqId());

            }
        }

        // images must exist before populateViews, because the image widgets and summaryPage read
        // it.
        images = new ArrayList<String>();
        int userId = PreferenceConnector.readInteger(this, "id", 0);
        System.out.println("@@@@@@@@@@FQR ID @@@@@@@@@ : " + historyCardsDto.getFqrId());

        // Favourite products for this user and fqr id are the rows shown on page 0. The
        // non-favourite list loaded next is used here only for the total.
        productList = ChannelProductsDAO.getInstance().getChannelProductFavourites(DatabaseContext.getDBObject(1), CropProductEnum.CHANNEL_PRODUCTS, userId, historyCardsDto.getFqrId() + "");
        System.out.println("__________productList__________  : " + productList.size());
        productFavList = ChannelProductsDAO.getInstance().getNonFevChannelProducts(DatabaseContext.getDBObject(1), historyCardsDto.getFqrId() + "");
        System.out.println("__________productFavList__________  : " + productFavList.size());
        System.out.println("__________productFavList__________  : " + productFavList.size());

        // Caps the total at 10. Example: 4 favourites and 3 others give 7; 8 and 5 give 13, which
        // becomes 10.
        int totat_count = productList.size() + productFavList.size();
        if (totat_count < 10) {
            productMaxCount = productList.size() + productFavList.size();
        } else {
            productMaxCount = 10;
        }

        widgetBuilderFactory = new WidgetBuilderFactory();
        widgetViews = new ArrayList<>();
        errorTextViews = new ArrayList<>();


        // The builder response file supplies both the step configuration and the label names.
        JSONObject jsonObject = FileUtils.getInstance().readFromFile(this, "BuilderResponse_asd.txt");

        if (jsonObject != null) {
            JSONObject partnerJsonObject = jsonObject.optJSONObject("partner");

            if (partnerJsonObject != null) {
                totalStepsJsonArray = partnerJsonObject.optJSONArray("steps");

                if (totalStepsJsonArray != null) {
                    for (int i = 0; i < totalStepsJsonArray.length(); i++) {
                        JSONObject stepsObject = totalStepsJsonArray.optJSONObject(i);

                        // Step 0 counts when its object has any keys. Later steps count only with
                        // a non-empty fields array. Example: steps [{…}, {fields: []}, {fields:
                        // [a]}] give a stepsCount of 2.
                        if (i == 0) {
                            if (stepsObject != null && stepsObject.length() > 0) {
                                stepsCount++;
                            }
                        } else {
                            if (stepsObject != null && stepsObject.optJSONArray("fields") != null && stepsObject.optJSONArray("fields").length() > 0) {
                                stepsCount++;
                            }
                        }


                    }
                }
            }

            JSONObject labelsObject = jsonObject.optJSONObject("label_names");

            if (labelsObject != null) {
                // The product label is looked up in label_names under the key held by the
                // purposeLabel string resource. optString gives an empty string when that key is
                // absent.
                productName = labelsObject.optString(getString(R.string.purposeLabel));
            }
        }

        // populateViews relies on stepsCount, totalStepsJsonArray and productName, so it runs
        // after they are set.
        populateViews();


    }

    @Override
    public void onBackPressed() {

        // Page 2 returns to the list rather than to page 1, since page 1 belongs to one product
        // and is only entered from a list click. loadUI(0) moves further back past pages that have
        // no fields.
        if (position != 0) {
            imageErrorTV.setVisibility(View.GONE);
            if (position == 2) {
                position = 0;
            } else {
                position--;
            }
            loadUI(0);
        } else {
            // On the list page, back leaves for the dashboard.
            callDashboard("", false);
        }


        if (isNewItem) {
            count++;
            count_submit_all_purposes++;
            System.out.println("======count++==== : " + count++);
            System.out.println("======count_submit_all_purposes++==== : " + count_submit_all_purposes++);

        }

    }


    private void populateViews() {
        TextView activityTV = findViewById(R.id.activity_type);
        TextView villageTV = findViewById(R.id.village);
        TextView hybrid_nameTV = findViewById(R.id.hybrid_name_TV);
        TextView dateTV = findViewById(R.id.date);
        TextView dayTV = findViewById(R.id.day);
        TextView monthTV = findViewById(R.id.month);
        TextView retailerTV = findViewById(R.id.retailerTV);
        TextView growerNameTV = findViewById(R.id.growerNameTV);
        summaryTV = findViewById(R.id.summaryTV);
        oneIV = findViewById(R.id.oneIV);
        twoIV = findViewById(R.id.twoIV);
        threeIV = findViewById(R.id.threeIV);

        back_arrow = findViewById(R.id.back_arrow);
        back_arrow.setOnClickListener(this);
        LL_main_layout = findViewById(R.id.LL_main_layout);
        image_view = findViewById(R.id.image);
        imagesList.add(oneIV);
        imagesList.add(twoIV);
        imagesList.add(threeIV);
        View twoView = findViewById(R.id.view1);
        View threeView = findViewById(R.id.view2);
        imageLines.add(twoView);
        imageLines.add(threeView);
        container = findViewById(R.id.container);
        inflater = LayoutInflater.from(this);
        productTV = findViewById(R.id.productNameTV);

        addCountTv = findViewById(R.id.addCountTV);
        imageErrorTV = findViewById(R.id.imageErrorTV);

        retailerTV.setText(historyCardsDto.getFqrName());
        growerNameTV.setText(historyCardsDto.getChannelPartner());
        activityTV.setText(historyCardsDto.getActivity());
        villageTV.setText(historyCardsDto.getVillageName());
        hybrid_nameTV.setText(historyCardsDto.getHybrid_name());
        // getDate is expected to split the date into day, date and month. Any result without
        // exactly three parts leaves the date views unchanged.
        String dateStr[] = CommonMethods.getDate(this, historyCardsDto.getUpdatedDate());


        if (dateStr.length == 3) {
            dayTV.setText(dateStr[0].toUpperCase());
            dateTV.setText(dateStr[1]);
            monthTV.setText(dateStr[2]);
        }

        // Form pages use nextBT and the add-purpose FAB. listNextBT, whose id is nextBtn, belongs
        // to the list page and starts hidden.
        nextBT = findViewById(R.id.nextBT);
        add_purpose_FAB = findViewById(R.id.add_purpose_FAB);
        add_purpose_FAB_text = findViewById(R.id.add_purpose_FAB_text);
        next_FAB_text = findViewById(R.id.next_FAB_text);
        listNextBT = findViewById(R.id.nextBtn);
        nextBT.setVisibility(View.VISIBLE);
        listNextBT.setVisibility(View.GONE);
        chooseBT = findViewById(R.id.chooseBT);
        chooseBT.setText(getString(R.string.add_from_list));
        chooseBT.setOnClickListener(this);
        nextBT.setOnClickListener(this);
        add_purpose_FAB.setOnClickListener(this);
        // Whenever Steps are not configured then this block executes
        // otherwise it goes to else block
        if (stepsCount == 0) {
            nextBT.setVisibility(View.GONE);
            add_purpose_FAB.setVisibility(View.GONE);
            add_purpose_FAB_text.setVisibility(View.GONE);
            next_FAB_text.setVisibility(View.GONE);
            RelativeLayout dotRL = findViewById(R.id.dotRL);
            dotRL.setVisibility(View.GONE);
            chooseBT.setVisibility(View.GONE);
            addCountTv.setVisibility(View.GONE);
            productTV.setVisibility(View.GONE);
            TextView stepsNotConfiguredTV = new TextView(this);
            stepsNotConfiguredTV.setTextSize(16);
            stepsNotConfiguredTV.setText(getString(R.string.stepsNotFound));
            stepsNotConfiguredTV.setGravity(Gravity.CENTER);
            container.addView(stepsNotConfiguredTV);
        } else {
            // loadUI(1) starts at position 0 and moves forward past any page without fields.
            loadUI(1);

        }

    }


    private void displayList(View view) {
        productTV.setText(productName + ":");
        listView = view.findViewById(R.id.listView);
        noItemsMessageTV = view.findViewById(R.id.noItemsMessageTV);
        noItemsMessageTV.setText("No " + productName + "s added");
        // The count text is built from the number of products entered so far and productMaxCount.
        String string = SeedProd_ChannelSubmissionHelper.getInstance().setCountString(SeedProd_ChannelSubmissionActivity.this, count, productMaxCount, productName);
        System.out.println("======string name===== :  " + string);
        addCountTv.setText(string);
        // The adapter is built over productList. setView then hands it the list and the
        // empty-message view used by manageFevouritesEmptyMessage.
        productListAdapter = new ChannelSubmissionListAdapter(SeedProd_ChannelSubmissionActivity.this, R.id.listView, productList);
        listView.setAdapter(productListAdapter);
        productListAdapter.setView(listView, noItemsMessageTV);
        productListAdapter.manageFevouritesEmptyMessage(productList.size());
        listView.setOnItemClickListener(this);
        // Measuring is posted with a 10 ms delay so it runs after the adapter has been set on the
        // list.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonMethods.getListViewSize(listView);
            }
        }, 10);
        // Clears the row position that onItemClick sets on the adapter, before the list is
        // redrawn.
        productListAdapter.position = -1;
        if (listView != null) {
            productListAdapter.notifyDataSetChanged();
        }
        // The card icon URL is the activity_common_image_url string followed by the card's icon
        // path. A placeholder is shown while it loads or when it fails.
        Glide.with(SeedProd_ChannelSubmissionActivity.this).load(getResources().getString(R.string.activity_common_image_url)+historyCardsDto.getIcon_url()).centerCrop().placeholder(R.drawable.vector_no_wifi_icon).into(image_view);
        // The list page hides the form buttons. listNextBT appears only after at least one purpose
        // has been submitted.
        enableNext = false;
        nextBT.setVisibility(View.GONE);
        add_purpose_FAB.setVisibility(View.GONE);
        add_purpose_FAB_text.setVisibility(View.GONE);
        next_FAB_text.setVisibility(View.GONE);
        if (count_submit_all_purposes == 0) {
            listNextBT.setVisibility(View.GONE);

        } else {
            listNextBT.setVisibility(View.VISIBLE);
            listNextBT.setOnClickListener(this);

        }


    }

    @Override
    public void onResume() {

        try {
            // Location polling starts only when this instance already holds a location.
            if (location != null) {
                runHandler();

            }
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void runHandler() {

        // Polls appStorage every 400 ms while it has no location. Once one exists and location
        // permission is present, the runnable removes its callbacks and clears handler so it does
        // not run again.
        checkLocationRunnable = new Runnable() {
            @Override
            public void run() {
                location = appStorage.getLocation();
                // A cleared handler ends the loop, because nothing is reposted.
                if (location == null && handler != null) {
                    handler.postDelayed(this, 400);
                } else {
                    try {
                        LatLng currentLatLng = null;
                        location = appStorage.getLocation();
                        if (location != null) {
                            currentLatLng = new LatLng(location.getLatitude(), location
                                    .getLongitude());
                            if (ActivityCompat.checkSelfPermission(SeedProd_ChannelSubmissionActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(SeedProd_ChannelSubmissionActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                        }

                        if (handler != null) {
                            handler.removeCallbacks(this);
                            handler = null;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // A fresh Handler replaces any earlier one, including one cleared by a previous run.
        handler = new Handler();
        handler.post(checkLocationRunnable);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Request code 22 is handled here as the location request. Every other code goes to
            // the superclass.
            case 22:


                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The stored location is cleared before the request restarts, so pollers such
                    // as runHandler wait for a new fix.
                    appStorage = (ApplicationLevelStorage) getApplication();
                    if (appStorage != null && locationHandler != null) {
                        appStorage.setLocation(null);
                        locationHandler.startLocationRequest();
                        locationHandler.onStart();
                    }
                } else {
                    CommonMethods.getToastMessage(this, getString(R.string.marshmallow_permission));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden first, for every click this class handles.
        CommonMethods.hideSoftKeyboard(this);

        switch (view.getId()) {
            // Same page navigation as onBackPressed, without its new-item counting.
            case R.id.back_arrow:

                if (position != 0) {
                    imageErrorTV.setVisibility(View.GONE);
                    if (position == 2) {
                        position = 0;
                    } else {
                        position--;
                    }
                    loadUI(0);
                } else {
                    callDashboard("", false);
                }

                break;

            case R.id.mapIB:
                callDashboard("", false);
                break;

            // Image widgets use their index as view id
            case 1:
                // Only image slots with ids 0 to 2 are routed here. selectImage records the tapped
                // slot so the dialog's remove option and onImageSelected can find it by id.
                selectImage = 1;
                selectImageDialog();
                break;
            case 2:
                selectImage = 2;
                selectImageDialog();
                break;
            case 0:
                selectImage = 0;
                selectImageDialog();
                break;
            case R.id.nextBT:

                // Cards whose profile channel key is not PROFILE (ignoring case) move on without a
                // purpose check. PROFILE cards must first reach a submitted-purpose target.
                if (!historyCardsDto.getChannel_key_profile().equalsIgnoreCase("PROFILE")) {

                    skipCount = 0;
                    count_for_dialog++;
                    System.out.println("=====position in ChannelActivityyyyy---========= :  " + position);
                    // Page 4 submits. A date error dialog stops it. A start time from another day
                    // resets start_status and shows the date-change dialog. Missing fine location
                    // permission triggers a permission request. Otherwise hitService sends
                    // historyCardsDto.
                    if (position == 4) {
                        if (CommonMethods.dateErrorDialog(this) != null) {

                        } else {
                            String startTimeMili = PreferenceConnector.readString(this, getString(R.string.startTime), "");

                            // startTime is kept as epoch milliseconds in a string. It must pass
                            // stringValidation before it is parsed and compared with today.
                            if (startTimeMili != null && CommonMethods.stringValidation(startTimeMili) && !DateUtils.isToday(Long.parseLong(startTimeMili))) {
                                PreferenceConnector.writeBoolean(this, getString(R.string.start_status), false);
                                CustomDialog.dateChangeDialog(this, dashboardCallListener);

                            } else {
                                if (ContextCompat.checkSelfPermission(this,
                                        Manifest.permission.ACCESS_FINE_LOCATION)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    checkLocationPermissions();

                                } else {

                                    System.out.println("*********** hitService ChannelSubmissionActivity********** ");
                                    SeedProd_ChannelSubmissionHelper.getInstance().hitService(this, this, nextBT, historyCardsDto);



                                }
                            }
                        }

                    } else if (checkAndSetData()) {

                        // Getting here means the page's required fields validated and were stored.
                        // Leaving page 3 leads to the summary, so the button turns into a green
                        // Submit; on other pages it shows Next with an arrow.
                        System.out.println("=====position in ChannelActivity---========= :  " + position);
                        if (position == 3) {
                            nextBT.setBackgroundColor(getResources().getColor(R.color.green_color));
                            next_FAB_text.setText("Submit");
                            nextBT.setImageResource(R.drawable.vector_submit_icon);
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                nextBT.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            } else {
                                nextBT.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            }
                            next_FAB_text.setText("Next");
                            nextBT.setImageResource(R.drawable.vector_right_arrow);
                        }
                        // Leaving page 1 credits the selected product with one more entry and
                        // jumps straight to page 2. The other pages simply advance by one.
                        if (position == 1) {
                            // onItemClick sets selectedPosition before page 1 opens, so it indexes
                            // a real product here.
                            int count = productList.get(selectedPosition).getCount() + 1;
                            productList.get(selectedPosition).setCount(count);

                            int count_fro_dialog = count_for_dialog;
                            int product_list_size = productList.size();
                            boolean isnew = isNewItem;


                            position = 2;
                            loadUI(1);
                        } else {
                            position++;
                            loadUI(1);
                        }
                    } else {
                        System.out.println("=======checkAndSetData status is FALSE======= :  ");
                    }
                    break;

                } else {
                    skipCount = 0;
                    count_for_dialog++;
                    System.out.println("=====position in ChannelActivityyyyy---========= :  " + position);
                    if (position == 4) {
                        if (CommonMethods.dateErrorDialog(this) != null) {

                        } else {
                            String startTimeMili = PreferenceConnector.readString(this, getString(R.string.startTime), "");

                            if (startTimeMili != null && CommonMethods.stringValidation(startTimeMili) && !DateUtils.isToday(Long.parseLong(startTimeMili))) {
                                PreferenceConnector.writeBoolean(this, getString(R.string.start_status), false);
                                CustomDialog.dateChangeDialog(this, dashboardCallListener);

                            } else {
                                if (ContextCompat.checkSelfPermission(this,
                                        Manifest.permission.ACCESS_FINE_LOCATION)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    checkLocationPermissions();

                                } else {

                                    System.out.println("*********** hitService ChannelSubmissionActivity********** ");
                                    SeedProd_ChannelSubmissionHelper.getInstance().hitService(this, this, nextBT, historyCardsDto);



                                }
                            }
                        }

                    } else if (checkAndSetData()) {

                        System.out.println("=======count_submit_all_purposes in nextBT======= :  " + count_submit_all_purposes);
                        System.out.println("=======productList.size() in nextBT======= :  " + productList.size());
                        // PROFILE cards need (products − 1) × 2 submitted purposes before leaving
                        // a form page. Example: 3 products need 4; a single product needs 0.
                        int final_count_purposes = (productList.size() - 1) * 2;
                        System.out.println("=======productList.size()-1 in nextBT======= :  " + (productList.size() - 1));
                        System.out.println("=======final_count_purposes in nextBT======= :  " + final_count_purposes);

                        if (count_submit_all_purposes >= final_count_purposes) {
                            System.out.println("=====position in ChannelActivity---========= :  " + position);
                            if (position == 3) {
                                nextBT.setBackgroundColor(getResources().getColor(R.color.green_color));
                                next_FAB_text.setText("Submit");
                                nextBT.setImageResource(R.drawable.vector_submit_icon);
                            } else {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    nextBT.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                } else {
                                    nextBT.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                }
                                next_FAB_text.setText("Next");
                                nextBT.setImageResource(R.drawable.vector_right_arrow);
                            }
                            if (position == 1) {
                                int count = productList.get(selectedPosition).getCount() + 1;
                                productList.get(selectedPosition).setCount(count);

                                int count_fro_dialog = count_for_dialog;
                                int product_list_size = productList.size();
                                boolean isnew = isNewItem;


                                position = 2;
                                loadUI(1);
                            } else {
                                position++;
                                loadUI(1);
                            }
                        } else {
                            // Below the target the page stays, and a snackbar asks for all
                            // purposes to be submitted.
                            CommonMethods.getSnackMessage(LL_main_layout, getResources().getString(R.string.submit_all_purposes));
                        }
                    } else {
                        System.out.println("=======checkAndSetData status is FALSE======= :  ");
                    }
                    break;
                }

            case R.id.nextBtn:
                System.out.println("=======historyCardsDto.getChannel_key_profile()======= :  " + historyCardsDto.getChannel_key_profile());
                // For non-PROFILE cards, the list page switches to the form buttons and opens page
                // 2 directly, skipping the per-product page.
                if (!historyCardsDto.getChannel_key_profile().equalsIgnoreCase("PROFILE")) {
                    nextBT.setVisibility(View.VISIBLE);
                    add_purpose_FAB.setVisibility(View.VISIBLE);
                    add_purpose_FAB_text.setVisibility(View.VISIBLE);
                    next_FAB_text.setVisibility(View.VISIBLE);
                    listNextBT.setVisibility(View.GONE);

                    // Only a start from the list is redirected to page 2; any other page is
                    // reloaded as it is.
                    if (position == 0) {
                        position = 2;
                    }
                    count_for_dialog++;
                    System.out.println("=======count_for_dialog in normal channel nextBtn======= :  " + count_for_dialog);
                    loadUI(1);
                    break;

                } else {

                    System.out.println("=======count_submit_all_purposes in nextBtn======= :  " + count_submit_all_purposes);
                    System.out.println("=======productList.size() in Channel======= :  " + productList.size());
                    // From the list page, PROFILE cards need twice the product count. Example: 3
                    // products need 6 submitted purposes.
                    int final_count_purposes = productList.size() * 2;
                    System.out.println("=======final_count_purposes in Channel======= :  " + final_count_purposes);


                    if (count_submit_all_purposes >= final_count_purposes) {

                        nextBT.setVisibility(View.VISIBLE);
                        add_purpose_FAB.setVisibility(View.VISIBLE);
                        add_purpose_FAB_text.setVisibility(View.VISIBLE);
                        next_FAB_text.setVisibility(View.VISIBLE);
                        listNextBT.setVisibility(View.GONE);

                        if (position == 0) {
                            position = 2;
                        }
                        count_for_dialog++;
                        System.out.println("=======count_for_dialog in Profile in nextBtn======= :  " + count_for_dialog);
                        loadUI(1);
                        break;

                    } else {
                        CommonMethods.getSnackMessage(LL_main_layout, getResources().getString(R.string.submit_all_purposes));
                    }

                }
                break;

            case R.id.add_purpose_FAB:
                // Holds the checkAndSetData result for the list reload at the end of this case.
                boolean addedPurpose = false;

                skipCount = 0;
                count_for_dialog++;
                System.out.println("=====position in ChannelActivityyyyy---========= :  " + position);
                // Page 4 submits as in nextBT. The date-change and permission paths return at
                // once, so the list reload below does not happen on those paths.
                if (position == 4) {
                    if (CommonMethods.dateErrorDialog(this) != null) {

                    } else {
                        String startTimeMili = PreferenceConnector.readString(this, getString(R.string.startTime), "");

                        if (startTimeMili != null && CommonMethods.stringValidation(startTimeMili) && !DateUtils.isToday(Long.parseLong(startTimeMili))) {
                            PreferenceConnector.writeBoolean(this, getString(R.string.start_status), false);
                            CustomDialog.dateChangeDialog(this, dashboardCallListener);
                            return;

                        } else {
                            if (ContextCompat.checkSelfPermission(this,
                                    Manifest.permission.ACCESS_FINE_LOCATION)
                                    != PackageManager.PERMISSION_GRANTED) {
                                checkLocationPermissions();
                                return;

                            } else {

                                System.out.println("*********** hitService ChannelSubmissionActivity********** ");
                                SeedProd_ChannelSubmissionHelper.getInstance().hitService(this, this, nextBT, historyCardsDto);



                            }
                        }
                    }

                } else if (checkAndSetData()) {

                    System.out.println("=====position in ChannelActivity---========= :  " + position);
                    if (position == 3) {
                        nextBT.setBackgroundColor(getResources().getColor(R.color.green_color));
                        next_FAB_text.setText("Submit");
                        nextBT.setImageResource(R.drawable.vector_submit_icon);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            nextBT.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        } else {
                            nextBT.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        }
                        next_FAB_text.setText("Next");
                        nextBT.setImageResource(R.drawable.vector_right_arrow);
                    }
                    addedPurpose = true;
                    // As with nextBT, saving page 1 credits the selected product and jumps to page
                    // 2.
                    if (position == 1) {
                        int count = productList.get(selectedPosition).getCount() + 1;
                        productList.get(selectedPosition).setCount(count);
                        position = 2;
                        loadUI(1);


                    } else {

                        position++;
                        loadUI(1);
                    }
                    // Only saving a product that had no stored values raises the entered count and
                    // the submitted-purpose count.
                    if (isNewItem) {
                        count++;
                        count_submit_all_purposes++;
                        System.out.println("======count++==== : " + count++);
                        System.out.println("======count_submit_all_purposes++==== : " + count_submit_all_purposes++);

                    }

                } else {
                    System.out.println("=======checkAndSetData status is FALSE======= :  ");
                }

                // checkAndSetData is not read-only. Its earlier result is reused here, because
                // loadUI has already rebuilt the widgets now on screen.
                System.out.println("======checkAndSetData status in add Purpose==== : " + addedPurpose);
                if (addedPurpose) {
                    // On success the list page is reopened.
                    System.out.println("======count111==== : " + count);
                    System.out.println("======productList.size==== : " + productList.size());
                    position = 0;
                    loadUI(1);

                }
                break;
            case R.id.chooseBT:

                CropProductDTO cropProductDTO = new CropProductDTO();
                String ProductCount = productName + (cropProductDTO.getProduct_count());
                // Opens the product picker dialog with the list adapter, the list view, the
                // product label and the fqr id.
                ChannelDialogUtils.getInstance().displayDialog(this, productListAdapter, listView, productName, historyCardsDto.getFqrId() + "");
                break;
            case R.id.yesBT:
                // The Yes and No buttons carry a tag naming the dialog they came from:
                // removeProduct, longClick or liquidation. Each case reacts differently.
                String yesType = yesButton.getTag().toString();

                switch (yesType) {
                    case "removeProduct":
                        // The product is deleted from the stored favourites for this fqr id, then
                        // removed from the adapter. After that the empty message is updated and
                        // pref_having_offline_fev is set true.
                        ChannelProductsDAO.getInstance().deleteFromChannelFavourites(DatabaseContext.getDBObject(1), (int) productDto.getProductId(), historyCardsDto.getFqrId() + "");
                        productListAdapter.remove(productDto);
                        productListAdapter.notifyDataSetChanged();
                        productListAdapter.manageFevouritesEmptyMessage(productList.size());
                        PreferenceConnector.writeBoolean(this, getString(R.string.pref_having_offline_fev), true);
                        dialog.dismiss();
                        // The list is re-measured after its row count changed, posted like in
                        // displayList.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CommonMethods.getListViewSize(listView);
                            }
                        }, 10);
                        break;
                    case "longClick":

                        // Clearing happens only when units are set. It empties units, liquidation
                        // and demand volumes, season progress and fields 6 to 10.
                        if (productDto.getProductUnits() != null) {
                            productDto.setProductUnits("");
                            productDto.setLiquidationVolume("");
                            productDto.setDemandVolume("");
                            productDto.setSeasonProgress("");
                            productDto.setField6_value("");
                            productDto.setField7_value("");
                            productDto.setField8_value("");
                            productDto.setField9_value("");
                            productDto.setField10_value("");
                        }
                        if (listView != null) {
                            productListAdapter.notifyDataSetChanged();
                        }
                        // count never drops below zero, and the page is redrawn only when count
                        // actually changed.
                        if (count > 0) {
                            count--;
                            loadUI(1);
                        }
                        dialog.dismiss();
                        String string1 = SeedProd_ChannelSubmissionHelper.getInstance().setCountString(SeedProd_ChannelSubmissionActivity.this, count, productMaxCount, productName);
                        addCountTv.setText(string1);
                        addCountTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, addCountTv.getTextSize());

                        break;
                    case "liquidation":
                        // A new product counts once. Yes returns to the list, while No on this
                        // dialog continues to page 2.
                        if (isNewItem) {
                            count++;
                        }
                        position = 0;
                        loadUI(1);
                        dialog.dismiss();
                        break;
                }

                break;
            case R.id.NoBT:
                String noType = noButton.getTag().toString();
                switch (noType) {
                    case "removeProduct":
                        dialog.dismiss();
                        break;
                    case "liquidation":
                        if (isNewItem) {
                            count++;
                        }
                        position = 2;
                        loadUI(1);
                        dialog.dismiss();
                        break;
                    case "longClick":
                        dialog.dismiss();
                        break;
                }

                break;
        }
    }


    private void loadUI(int flag) {
        chooseBT.setVisibility(View.GONE);
        skipCount = 0;
        // Container, widgetViews and errorTextViews are cleared together, so the index-based
        // matching of widgets and error views to fields covers only the page now drawn.
        container.removeAllViews();
        widgetViews.clear();
        errorTextViews.clear();
        // Indicators are updated from the page, the skip count and stepsCount before the page is
        // built.
        SeedProd_ChannelSubmissionHelper.getInstance().stateIcons(position, skipStepCount, imagesList, stepsCount, imageLines);
        summaryTV.setVisibility(View.GONE);
        switch (position) {
            case 0:
                // Step 0 holds the per-product configuration. An empty or missing object means
                // there is no list page.
                JSONObject stepsObject = totalStepsJsonArray.optJSONObject(0);
                if (stepsObject != null && stepsObject.length() > 0) {
                    productTV.setVisibility(View.VISIBLE);
                    addCountTv.setVisibility(View.VISIBLE);
                    view = inflater.inflate(R.layout.fragment_channel_one, null);
                    chooseBT.setVisibility(View.GONE);
                    container.addView(view);
                    displayList(view);
                } else {
                    // Going forward advances past the list and counts a skip. Going back only
                    // undoes the count, leaving position at 0.
                    if (flag == 1) {
                        position++;
                        skipStepCount++;
                        loadUI(1);
                    } else {
                        skipStepCount--;
                    }
                    nextBT.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    next_FAB_text.setText("Next");
                    nextBT.setImageResource(R.drawable.vector_right_arrow);
                }
                break;
            case 1:
                try {
                    addCountTv.setVisibility(View.GONE);
                    listNextBT.setVisibility(View.GONE);
                    chooseBT.setVisibility(View.GONE);
                    nextBT.setVisibility(View.VISIBLE);
                    add_purpose_FAB.setVisibility(View.VISIBLE);
                    add_purpose_FAB_text.setVisibility(View.VISIBLE);
                    next_FAB_text.setVisibility(View.VISIBLE);
                    // Exceptions from loadUISteps are caught here on this page.
                    loadUISteps(1, flag);

                    // Page 1 uses the selected product's name as its heading.
                    if (selectedPosition != -1) {
                        productTV.setText(productList.get(selectedPosition).getProductName());
                    }
                    nextBT.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    next_FAB_text.setText("Next");
                    nextBT.setImageResource(R.drawable.vector_right_arrow);
                } catch (Exception e) {

                    e.printStackTrace();

                }

                break;
            case 2:
                addCountTv.setVisibility(View.GONE);
                productTV.setVisibility(View.GONE);
                chooseBT.setVisibility(View.GONE);
                // Product details are added to historyCardsDto only after a product has been
                // chosen.
                if (selectedPosition != -1) {
                    SeedProd_ChannelSubmissionHelper.getInstance().addProductDetails(productList, historyCardsDto);

                }
                try {
                    // If the step is missing, the JSONException is caught and dynamicSteps is
                    // cleared so the page is skipped.
                    dynamicSteps = SeedProd_ChannelSubmissionHelper.getInstance().generateDynamicSteps(1, "", totalStepsJsonArray.getJSONObject(1));
                } catch (JSONException e) {
                    dynamicSteps = null;
                    e.printStackTrace();
                }
                loadUISteps(2, flag);

                nextBT.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                next_FAB_text.setText("Next");
                nextBT.setImageResource(R.drawable.vector_right_arrow);

                break;
            case 3:
                nextBT.setClickable(true);
                add_purpose_FAB.setClickable(true);
                try {
                    dynamicSteps = SeedProd_ChannelSubmissionHelper.getInstance().generateDynamicSteps(2, "", totalStepsJsonArray.getJSONObject(2));
                } catch (JSONException e) {
                    dynamicSteps = null;
                    e.printStackTrace();
                }
                loadUISteps(3, flag);
                nextBT.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                next_FAB_text.setText("Next");
                nextBT.setImageResource(R.drawable.vector_right_arrow);

                break;
            case 4:
                add_purpose_FAB.setClickable(true);
                nextBT.setClickable(true);
                // The summary replaces the form. Both buttons are made clickable again on pages 3
                // and 4.
                summaryPage();
                break;
        }
    }

    private void summaryPage() {
        // The images captured so far are attached to historyCardsDto before the summary is drawn
        // and submitted.
        historyCardsDto.setImages(images);
        SeedProd_ChannelSubmissionHelper.getInstance().stateIcons(position, skipStepCount, imagesList, stepsCount, imageLines);
        summaryTV.setVisibility(View.VISIBLE);
        nextBT.setImageResource(R.drawable.vector_submit_icon);
        ProductDto productDto = new ProductDto();
        for (int x = 0; x < productList.size(); x++) {
            productDto = productList.get(x);
            System.out.println("********* productList in sumamry page size ******************* : " + productList.size());
            // Only products with at least one non-empty value appear. Each gets a heading with its
            // name, followed by its step-0 fields drawn read-only, because position is 4 at this
            // point.
            if (CommonMethods.stringValidation(productDto.getDemandVolume()) || CommonMethods.stringValidation(productDto.getLiquidationVolume()) || CommonMethods.stringValidation(productDto.getSeasonProgress()) || CommonMethods.stringValidation(productDto.getTargetValue()) || CommonMethods.stringValidation(productDto.getActualValue()) || CommonMethods.stringValidation(productDto.getField6_value()) || CommonMethods.stringValidation(productDto.getField7_value()) || CommonMethods.stringValidation(productDto.getField8_value()) || CommonMethods.stringValidation(productDto.getField9_value()) || CommonMethods.stringValidation(productDto.getField10_value())) {


                System.out.println("**************************************************** ");
                System.out.println("********* productDto.getDemandVolume() ******************* : " + productDto.getDemandVolume());
                System.out.println("********* productDto.getLiquidationVolume() ******************* : " + productDto.getLiquidationVolume());
                System.out.println("********* productDto.getSeasonProgress() ******************* : " + productDto.getSeasonProgress());
                System.out.println("********* productDto.getTargetValue() ******************* : " + productDto.getTargetValue());
                System.out.println("********* productDto.getActualValue() ******************* : " + productDto.getActualValue());
                System.out.println("********* productDto.getField6_value() ******************* : " + productDto.getField6_value());
                System.out.println("********* productDto.getField7_value() ******************* : " + productDto.getField7_value());
                System.out.println("********* productDto.getField8_value() ******************* : " + productDto.getField8_value());
                System.out.println("********* productDto.getField9_value() ******************* : " + productDto.getField9_value());
                System.out.println("********* productDto.getField10_value() ******************* : " + productDto.getField10_value());
                System.out.println("****************************************************");

                // selectedPosition is pointed at each product in turn, so getStoredValue inside
                // addingDynamicView reads that product's values.
                selectedPosition = x;
                Bundle bundle = new Bundle();
                bundle.putString("hint", productDto.getProductName());
                bundle.putInt("textColour", getResources().getColor(R.color.text_primary_color));
                bundle.putBoolean("summaryStatus", true);
                bundle.putBoolean("productStatus", true);
                addingDynamicView(WidgetTypes.text_view, bundle, 0, 0, false);
                try {
                    // Step 0 is regenerated per product because its fields are built for a
                    // specific product id.
                    dynamicSteps = SeedProd_ChannelSubmissionHelper.getInstance().generateDynamicSteps(0, String.valueOf(productDto.getProductId()), totalStepsJsonArray.getJSONObject(0));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loadUISteps(1, 1);

                System.out.println("------------historyCardsDto.getProductsList().size()----- : " + historyCardsDto.getProductsList().size());
                // The divider is skipped after the last entry of productList.
                if (x != productList.size() - 1) {
                    View lineView = new View(this);
                    int heightOfLine = CommonMethods.dpToPx(1, this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightOfLine);
                    params.setMargins(0, 5, 0, 0);
                    lineView.setPadding(0, 5, 0, 5);
                    lineView.setLayoutParams(params);
                    lineView.setBackgroundColor(getResources().getColor(R.color.rejected_bg));
                    container.addView(lineView);
                }
            }
            // The scroll view returns to the top after each listed product is drawn.
            ScrollView sv = findViewById(R.id.scrollView);
            sv.scrollTo(0, 0);

        }
        addingDynamicView(WidgetTypes.emptySpace, null, 0, 0, false);
        System.out.println("------------totalStepsJsonArray.length()----- : " + totalStepsJsonArray.length());
        // Steps from index 1 on hold card-level values. Step index i is drawn as stepPos i + 1,
        // matching the page that stored them: step 1 reads what page 2 stored.
        for (int i = 1; i < totalStepsJsonArray.length(); i++) {
            dynamicSteps = JsonHelper.parseJson(totalStepsJsonArray.optJSONObject(i), Steps.class);

            // Steps without fields are skipped together with their spacer.
            if (dynamicSteps != null && dynamicSteps.getFields() != null && dynamicSteps.getFields().size() > 0) {
                loadUISteps(i + 1, 1);


                addingDynamicView(WidgetTypes.emptySpace, null, 0, 0, false);
            }
        }


    }

    private void loadUISteps(int stepPos, int flag) {
        if (dynamicSteps != null && dynamicSteps.getFields() != null && dynamicSteps.getFields().size() > 0) {

            System.out.println("___________dynamicSteps.getFields().size()______ : " + dynamicSteps.getFields().size());
            for (int i = 0; i < dynamicSteps.getFields().size(); i++) {
                Fields fields = dynamicSteps.getFields().get(i);
                System.out.println("___________fields______ : " + fields);
                // Fields with an empty data type, or with required "0", get no widget.
                // checkAndSetData counts the latter in skipCount.
                if (fields.getDataType() != null && !fields.getDataType().equalsIgnoreCase("")) {
                    if (!fields.getRequired().equalsIgnoreCase("0")) {
                        Bundle bundle = new Bundle();

                        // valueOf is called only after havingEnum confirms the data type names a
                        // WidgetTypes constant.
                        if (CommonMethods.havingEnum(fields.getDataType())) {
                            WidgetTypes widgetTypes = WidgetTypes.valueOf(fields.getDataType());
                            bundle.putString("hint", fields.getLabel());
                            bundle.putString("validationType", fields.getValidationType());
                            bundle.putBoolean("textArea", fields.getDataType().equalsIgnoreCase("textarea"));
                            bundle.putInt("number_of_chars", fields.getNumberOfChars());
                            bundle.putInt("number_of_images", fields.getNumberOfImages());
                            System.out.println("==================Value=================  : " + fields.getValues());
                            bundle.putStringArrayList("spinnerArray", fields.getValues());


                            // On input pages each field gets one editable widget, keyed to the
                            // current page for stored values.
                            if (position != 4) {

                                System.out.println("^^^^^^^^^^^^^^^^(i vaue )^^^^^^^^^^^  : " + i);
                                addingDynamicView(widgetTypes, bundle, i, position, true);

                            } else {
                                // In the summary, select boxes, edit texts, text areas and date
                                // pickers become two text views: the label in primary colour with
                                // padding 10, then the stored value in black with no padding.
                                // Other types are drawn once in summary mode.
                                if (fields.getDataType().equalsIgnoreCase("selectbox") ||
                                        fields.getDataType().equalsIgnoreCase("edittext") ||
                                        fields.getDataType().equalsIgnoreCase("textarea") ||
                                        fields.getDataType().equalsIgnoreCase("datepicker")) {
                                    // widgetTypes stays text_view, so the second call below also
                                    // builds a text view, with the recoloured bundle.
                                    widgetTypes = WidgetTypes.valueOf(String.valueOf(WidgetTypes.text_view));
                                    bundle.putInt("textColour", getResources().getColor(R.color.text_primary_color));
                                    bundle.putInt("textPadding", 10);
                                } else {
                                    bundle.putBoolean("summaryStatus", true);
                                    widgetTypes = WidgetTypes.valueOf(fields.getDataType());
                                }


                                System.out.println("^^^^^^^^^^^^^^^^(i vaue second )^^^^^^^^^^^  : " + i);
                                addingDynamicView(widgetTypes, bundle, i, stepPos, false);
                                if (fields.getDataType().equalsIgnoreCase("selectbox") ||
                                        fields.getDataType().equalsIgnoreCase("edittext") ||
                                        fields.getDataType().equalsIgnoreCase("textarea") ||
                                        fields.getDataType().equalsIgnoreCase("datepicker")) {
                                    bundle.putInt("textColour", Color.BLACK);
                                    bundle.putInt("textPadding", 0);
                                    System.out.println("^^^^^^^^^^^^^^^^(i vaue Third )^^^^^^^^^^^  : " + i);
                                    addingDynamicView(widgetTypes, bundle, i, stepPos, true);
                                }

                            }
                        }

                    }
                }
            }
        } else {
            // No fields on this page. Going forward advances and counts a skip, drawing the
            // summary directly when page 4 is reached. Going back moves one page back and undoes
            // one skip, stopping at the list.
            if (flag == 1) {
                position++;
                skipStepCount++;
                if (position == 4) {
                    nextBT.setClickable(true);
                    add_purpose_FAB.setClickable(true);
                    summaryPage();
                } else {
                    loadUI(1);
                }

            } else if (flag == 0) {
                if (position != 0) {
                    position--;
                    if (skipStepCount > 0) {
                        skipStepCount--;
                    }
                    loadUI(0);
                }


            }
        }
    }

    private void addingDynamicView(WidgetTypes widgetTypes, Bundle bundle, int i, int stepPosition, boolean checkFlag) {
        // The stored value for field i of stepPosition, read from the selected product or with a
        // null product when none is selected.
        String value = SeedProd_ChannelSubmissionHelper.getInstance().getStoredValue(i, stepPosition, selectedPosition != -1 ? productList.get(selectedPosition) : null, historyCardsDto);
        if (stepPosition == 1) {
            // Page 1 stores the notMandatoryValue placeholder for empty optional fields (see
            // dataValidation). Here that placeholder is shown as blank.
            if (value.equalsIgnoreCase(getString(R.string.notMandatoryValue))) {
                value = "";
            }
        }
        if (widgetTypes.equals(WidgetTypes.image)) {
            // The field's image limit, which addImageView checks before offering another slot.
            imageCount = bundle.getInt("number_of_images");
            // In the summary, a text heading is added first when any images exist.
            if (!checkFlag) {
                if (images.size() > 0) {
                    bundle.putInt("textColour", getResources().getColor(R.color.text_primary_color));
                    TextView textView = (TextView) gettingWidjetView(WidgetTypes.text_view, bundle);
                    container.addView(textView);
                    bundle.putBoolean("backgroundColour", true);
                }

            }

            // loadImages redraws one view per stored path. Outside the summary it first empties
            // the container and widgetViews, so the image views are drawn on their own.
            // addImageView then adds an empty slot if the limit allows.
            loadImages(widgetTypes, bundle);
            if (position != 4) {
                addImageView(widgetTypes, bundle);
            }
        } else {
            System.out.println("*************value : **  : " + value);
            View view = WidgetSubmissionHelper.addingDynamicView_for_channel(this, widgetTypes, bundle, checkFlag, value);
            System.out.println("9999999999999vzxc xcxvd999 : " + value);
            // Single-line edit texts get a contact-picker icon. Its tag carries the EditText so
            // the click knows where the picked number goes, and request code 101 routes the result
            // to contactPicked.
            if (widgetTypes == WidgetTypes.edittext && !bundle.getBoolean("textArea")) {
                final EditText editText = view.findViewById(R.id.edit_test);

                ImageView imageView = view.findViewById(R.id.image);
                imageView.setTag(editText);
                imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mobileET = (EditText) (v.getTag());
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                        startActivityForResult(intent, 101);
                    }
                });
            }
            container.addView(view);
            widgetViews.add(view);
        }
        // Every call adds an error text view, image fields included, so errorTextViews gains one
        // entry per field drawn.
        TextView errorTextView = (TextView) gettingWidjetView(WidgetTypes.error_text_view, bundle);
        container.addView(errorTextView);
        errorTextViews.add(errorTextView);

    }


    private void contactPicked(Intent data) {
        Cursor cursor = null;
        try {
            Uri uri = data.getData();
            // The picked contact URI is queried and its first row read.
            cursor = getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            String phoneNumber = cursor.getString(phoneIndex);
            // Spaces and "+91" are removed. Example: "+91 98765 43210" becomes "9876543210". "0
            // 98765 43210" gives 11 digits, and the last 10 are kept. Fewer than 10 digits throw
            // inside the inner try, leaving the number as it was.
            phoneNumber = phoneNumber.replace(" ", "").trim().replace("+91", "").trim();
            try {
                if (phoneNumber.length() == 10) {

                    phoneNumber = phoneNumber.trim();
                } else if (phoneNumber.length() > 10) {
                    phoneNumber = phoneNumber.substring(phoneNumber.length() - 10);
                    phoneNumber = phoneNumber.trim();
                } else {
                    throw new IllegalArgumentException("word has less than 11 characters!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("deleted 0 value : " + phoneNumber);
            String name = cursor.getString(nameIndex);
            // Writes into the EditText recorded by the picker icon's click.
            mobileET.setText(phoneNumber);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including a failed query or read.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void loadImages(WidgetTypes widgetTypes, Bundle bundle) {
        if (position != 4) {
            container.removeAllViews();
            widgetViews.clear();
        }
        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = (ImageView) gettingWidjetView(widgetTypes, bundle);
            // Each view's id is its index and its tag its path. selectImageDialog and
            // onImageSelected use these to find the view and replace its image.
            imageView.setId(i);
            imageView.setTag(images.get(i));
            container.addView(imageView);
            widgetViews.add(imageView);
            imageView.setImageBitmap(CommonMethods.imagePathTOBitmapConverstion(images.get(i)));
            // In the summary the images are shown but not clickable.
            if (position != 4) {
                imageView.setOnClickListener(this);
            }
        }
    }

    private void addImageView(WidgetTypes widgetTypes, Bundle bundle) {
        // Adds one empty slot only while fewer than imageCount images exist. Its id and tag are
        // the container's child count. Example: with two image views in the container, the slot
        // gets id 2 and an Integer tag that is not in images.
        if (images.size() < imageCount) {
            int count = container.getChildCount();
            ImageView imageView = (ImageView) gettingWidjetView(widgetTypes, bundle);
            imageView.setId(count);
            imageView.setTag(count);
            container.addView(imageView);
            widgetViews.add(imageView);
            imageView.setOnClickListener(this);
        }

    }

    private View gettingWidjetView(WidgetTypes widgetTypes, Bundle bundle) {
        // Returns null when the factory has no widget for the type.
        Widget widget = widgetBuilderFactory.getWidget(widgetTypes);
        return widget != null ? widget.getWidget(this, bundle) : null;
    }

    private boolean checkAndSetData() {
        // Returns false when no steps are loaded. Otherwise every field is walked, even after a
        // failure, so each required one is validated and stored. The result is false if any of
        // them failed.
        boolean testStatus = false;
        if (dynamicSteps != null) {
            testStatus = true;
            for (int i = 0; i < dynamicSteps.getFields().size(); i++) {
                Fields fields = dynamicSteps.getFields().get(i);
                System.out.println("_________fields . size()   _________: " + dynamicSteps.getFields().size());
                System.out.println("_________fields.getRequired()   _________: " + fields.getRequired());


                if (!fields.getRequired().equalsIgnoreCase("0")) {
                    System.out.println("_________datavalidation Status   _________:  " + dataValidation(fields, i));
                    if (!dataValidation(fields, i)) {
                        System.out.println("_________datavalidation Status FALSE   _________: " + dataValidation(fields, i));
                        checkData_inPurpose = false;
                        testStatus = false;
                    }
                } else {
                    // skipCount is raised before later fields are validated, so the count passed
                    // with i reflects how many earlier fields have no widget.
                    skipCount += 1;
                }
            }
        } else {
            checkData_inPurpose = true;
        }
        return testStatus;
    }

    private boolean dataValidation(Fields fields, int i) {
        String valueName = "";
        try {
            // The helper reads the value of field i from the page's widgets, given skipCount and
            // the image count. A null result is treated as a failed field.
            valueName = WidgetSubmissionHelper.dataValidation_for_channelActivity(this, fields, i, widgetViews, errorTextViews, skipCount, images.size(), -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On page 1, an empty optional field (mandatory "0") is stored as the notMandatoryValue
        // placeholder so it counts as answered. addingDynamicView shows it blank again.
        if (position == 1) {
            if (!CommonMethods.stringValidation(valueName) && fields.getMandatory().equalsIgnoreCase("0")) {
                valueName = getString(R.string.notMandatoryValue);
            }
        }
        try {
            // A select box still on its prompt, "Select " followed by the label, counts as empty.
            if (valueName.equals("Select " + fields.getLabel())) {
                valueName = "";

            }
            System.out.println("____fields.getLabel()_in Channel Activity__ : " + fields.getLabel());
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("_________String name as a value  _________: " + valueName);


        if (valueName != null) {
            // Stored by field index and page, with the selected product or null, together with
            // historyCardsDto.
            SeedProd_ChannelSubmissionHelper.getInstance().storeData(i, valueName, fields.getLabel(), position, selectedPosition != -1 ? productList.get(selectedPosition) : null, historyCardsDto);
            if (position == 3) {
                if (imageErrorTV.getVisibility() == View.VISIBLE) {
                    imageErrorTV.setVisibility(View.GONE);
                }
            }
            System.out.println("_________TRUE in DATAVALIDATION  _________: " + valueName);
            return true;
        } else {
            // Page 3 reports a failure in the shared imageErrorTV, naming the field as mandatory.
            if (position == 3) {
                imageErrorTV.setVisibility(View.VISIBLE);
                imageErrorTV.setText(fields.getLabel() + " mandatory");
            }
            return false;
        }


    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        TextView tv = view.findViewById(R.id.productNameTV);
        // The ProductDto for the row is read from the tag on its name view.
        ProductDto productDto1 = (ProductDto) tv.getTag();
        // A product with any stored value is being edited again and is not new. Otherwise it is
        // new: its row position is set on the adapter and the count text is refreshed.
        if (CommonMethods.stringValidation_with_underscore(productDto1.getDemandVolume()) || CommonMethods.stringValidation_with_underscore(productDto1.getLiquidationVolume()) || CommonMethods.stringValidation_with_underscore(productDto1.getSeasonProgress()) || CommonMethods.stringValidation_with_underscore(productDto1.getTargetValue()) || CommonMethods.stringValidation_with_underscore(productDto1.getActualValue()) || CommonMethods.stringValidation_with_underscore(productDto1.getField6_value()) || CommonMethods.stringValidation_with_underscore(productDto1.getField7_value()) || CommonMethods.stringValidation_with_underscore(productDto1.getField8_value()) || CommonMethods.stringValidation_with_underscore(productDto1.getField9_value()) || CommonMethods.stringValidation_with_underscore(productDto1.getField10_value())) {
            enableNext = true;
            moveNext = true;
            isNewItem = false;
        } else {
            isNewItem = true;
            moveNext = true;
            productListAdapter.position = position;
            enableNext = true;
            String string = SeedProd_ChannelSubmissionHelper.getInstance().setCountString(SeedProd_ChannelSubmissionActivity.this, count, productMaxCount, productName);
            System.out.println("*********string count********* : " + string);
            addCountTv.setText(string);
        }
        productListAdapter.notifyDataSetChanged();


        try {
            // Step 0 fields are generated for this product id. A null result means none are
            // configured, and a toast names the product label instead of opening page 1.
            dynamicSteps = SeedProd_ChannelSubmissionHelper.getInstance().generateDynamicSteps(0, String.valueOf(productDto1.getProductId()), totalStepsJsonArray.getJSONObject(0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (dynamicSteps != null) {
            if (moveNext) {
                // The parameter named position shadows the page field, hence this.position.
                // selectedPosition takes the row index.
                selectedPosition = position;
                this.position = 1;
                loadUI(1);
            }
        } else {
            CommonMethods.getToastMessage(this, getString(R.string.fields_not_configured) + " " + productName);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        TextView tv = view.findViewById(R.id.productNameTV);
        productDto = (ProductDto) tv.getTag();

        // Products with both demand and liquidation volumes set get the longClick dialog, which
        // clears their values. All others get the removeProduct dialog.
        if (CommonMethods.stringValidation(productDto.getDemandVolume()) && CommonMethods.stringValidation(productDto.getLiquidationVolume())) {
            dialog = ChannelDialogUtils.getInstance().displayConfromDialog(this, "longClick", productName);
        } else {
            dialog = ChannelDialogUtils.getInstance().displayConfromDialog(this, "removeProduct", productName);
        }
        yesButton = dialog.findViewById(R.id.yesBT);
        noButton = dialog.findViewById(R.id.NoBT);
        // Both buttons route back to onClick, which dispatches on their tags.
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);

        // Returning true consumes the long press.
        return true;
    }

    private void selectImageDialog() {
        try {
            final CharSequence[] items = {getResources().getString(R.string.take_photo),
                    getResources().getString(R.string.choose_from_library), getResources().getString(R.string.remove), getResources().getString(R.string.cancel)};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.add_photo));
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {

                    // Options are matched by their displayed text.
                    if (items[item].equals(getResources().getString(R.string.take_photo))) {

                        checkCameraPermissions();
                        dialog.dismiss();
                    } else if (items[item].equals(getResources().getString(R.string.choose_from_library))) {
                        checkGalleryPermission();
                        dialog.dismiss();
                    } else if (items[item].equals(getResources().getString(R.string.remove))) {
                        try {

                            // Remove finds the tapped view by selectImage. An empty slot's Integer
                            // tag is not found in images, so nothing is removed from the list.
                            ImageView imageView = container.findViewById(selectImage);
                            String imagePath = imageView.getTag().toString();
                            if (images.contains(imagePath)) {
                                container.removeView(imageView);
                                images.remove(imagePath);
                            }
                            loadImages(WidgetTypes.image, null);
                            addImageView(WidgetTypes.image, null);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (items[item].equals(getResources().getString(R.string.cancel))) {
                        dialog.dismiss();
                    }

                }
            });

            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled. 101 is the contact pick; every other code goes to
        // ImageHandler, which is given this activity as its listener.
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == 101) {
                    contactPicked(data);
                } else {
                    new ImageHandler(this, this).onActivityResult(requestCode, resultCode, data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onImageSelected(ImagePathBase64Pair imagePathBase64Pair) {

        if (imagePathBase64Pair != null) {
            try {
                imageErrorTV.setVisibility(View.GONE);
                // The tapped slot is found by selectImage. A stored path tag means the image is
                // replaced at the same index; an empty slot appends the new path at the end.
                ImageView imageView = container.findViewById(selectImage);

                if (imageView != null) {
                    String imagePath = imageView.getTag().toString();
                    if (CommonMethods.stringValidation(imagePath) && images.contains(imagePath)) {
                        int position = images.indexOf(imagePath);
                        if (position != -1) {
                            images.remove(position);
                            images.add(position, imagePathBase64Pair.getImagePath());
                        }
                    } else {
                        images.add(imagePathBase64Pair.getImagePath());
                    }

                    // The images are redrawn, then another empty slot is added if more may still
                    // be taken.
                    loadImages(WidgetTypes.image, null);
                    addImageView(WidgetTypes.image, null);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
