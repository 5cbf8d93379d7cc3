/*
 * Runs a multi-stage plan submission screen whose stages come from a builder JSON file: a product
 * list, fields for the chosen product, two further field steps, and a read-only summary that
 * submits the card. The integer position (0 to 4) picks what loadUI draws into the shared
 * container. loadUISteps turns the current Steps fields into widgets through addingDynamicView and
 * skips stages that have no fields in the direction of travel. Before position moves on,
 * checkAndSetData and dataValidation check each value and store it into the selected ProductDto or
 * historyCardsDto. Product counts and three purpose flags decide when the list may be left. Picked
 * images are kept as paths, and their views are rebuilt after every pick or removal.
 */
package com.cyvelix.asd.asd;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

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
import com.cyvelix.asd.utils.ProfileSubmissionHelper;
import com.cyvelix.asd.utils.WidgetSubmissionHelper;
import com.cyvelix.asd.utils.customdialogutils.CustomDialog;
import com.cyvelix.asd.widgets.Widget;
import com.cyvelix.asd.widgets.WidgetBuilderFactory;
import com.cyvelix.asd.widgets.WidgetTypes;

import interfaces.OnImageSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc showing  profile submission  dashboard
 */

public class ProfileSubmissionActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, OnImageSelectedListener {

    /**
     * Header back arrow. loadUI and loadUISteps also call performClick on it to step back past an
     * empty first stage, which reaches the dashboard branch of onClick.
     */
    private ImageButton backArrowIB;
    private Button chooseBT;
    /**
     * Configured steps counted in onCreate. Zero makes populateViews show only a "steps not found"
     * message. The value is also passed to stateIcons with skipStepCount to draw the stage
     * indicators.
     */
    private int stepsCount;
    /**
     * Stages passed over because they had no fields. It rises when moving forward past an empty
     * stage and falls when moving back. It goes to stateIcons with position so the indicator icons
     * line up.
     */
    private int skipStepCount;
    /**
     * The "steps" array of the builder JSON's partner object. Index 0 holds the per-product
     * fields, and indexes 1 and 2 feed positions 2 and 3. It stays null when the file or key is
     * absent.
     */
    private JSONArray totalStepsJsonArray;
    /**
     * The Steps being drawn and then validated. checkAndSetData reads the same object that
     * loadUISteps rendered, so widget order and field order only match while it is not replaced in
     * between.
     */
    private Steps dynamicSteps;
    private WidgetBuilderFactory widgetBuilderFactory;
    /**
     * Non-favourite products for the card's getFqrId value. Here it only adds its size into
     * productMaxCount.
     */
    ArrayList<CropProductDTO> productFavList;
    private LayoutInflater inflater;
    private ImageView oneIV, twoIV, threeIV;
    private TextView summaryTV;
    private TextView productTV;
    private View view;
    private TextView noItemsMessageTV;
    private TextView addCountTv;
    boolean enableNext = false;
    boolean moveNext = true;
    /**
     * Set to true at the start of every dataValidation call. It is public and static, so it is
     * readable without an instance.
     */
    public static boolean MN_validation;
    /**
     * Stage index: 0 is the product list, 1 the fields for the selected product, 2 and 3 further
     * steps, 4 the summary with submit.
     */
    private int position;
    private Button nextBT, listNextBT;
    private ChannelSubmissionListAdapter productListAdapter;
    int purpose_one_by_one = 0;
    /**
     * Set by the yes handler as products are confirmed. All three must be true before nextBtn or a
     * No answer may leave the list for position 2.
     */
    public boolean purpose1 = false, purpose2 = false, purpose3 = false;
    /**
     * Raised on every nextBT press and never reset here. Once it reaches productList size, the
     * confirm dialog asks about editing the list instead of adding another product.
     */
    int count_for_dialog = 0;
    int comsize;


    /**
     * The product last long-pressed. The removeProduct and longClick branches of the yes handler
     * act on this object.
     */
    private ProductDto productDto;
    private ListView listView;
    /**
     * Index into productList of the product being edited, or -1 before one is chosen. summaryPage
     * also moves it over each shown product so stored values are read from that product.
     */
    private int selectedPosition = -1;

    private ArrayList<ProductDto> productList;
    private ArrayList<ProductDto> productList_one_by_one;
    /**
     * True when the tapped product had no units, demand or liquidation value yet. It decides
     * whether a confirmation raises count and count_pp.
     */
    private boolean isNewItem;
    /**
     * Confirmed products. setCountString shows it against productMaxCount. It falls when a
     * long-press clears a product's values, and listNextBT appears only while it is above zero.
     */
    private int count = 0;
    /**
     * Counts only new-item confirmations. Its values 1, 2 and 3 switch on purpose1, purpose2 and
     * purpose3 in turn.
     */
    private int count_pp = 0;
    private Dialog dialog;
    private Button yesButton, noButton;
    private LinearLayout container;
    /**
     * Fields skipped during validation because their required flag is "0", and so never rendered.
     * It is reset by every loadUI and every nextBT press.
     */
    private int skipCount = 0;
    /**
     * Maximum image slots, taken from a field's number_of_images. addImageView offers an empty add
     * slot only while images.size() is below this.
     */
    private int imageCount = 0;
    /**
     * Picked image paths in display order. The position of a path in this list equals the id that
     * loadImages gives its view.
     */
    private ArrayList<String> images;
    /**
     * Id of the image view last tapped. onImageSelected and the remove option look that view up in
     * container by this id.
     */
    private int selectImage;
    /**
     * The three stage indicator icons, in step order. They are passed with the two connector lines
     * to stateIcons.
     */
    private List<ImageView> imagesList = new ArrayList<>();
    private ArrayList<View> imageLines = new ArrayList<>();
    private TextView imageErrorTV;
    /**
     * Input views of the current stage in the order they were added. With errorTextViews, it is
     * cleared by loadUI and handed by index to the validation helper.
     */
    private ArrayList<View> widgetViews;
    private ArrayList<TextView> errorTextViews;
    /**
     * Product label read from label_names in the builder JSON. It is appended to the choose
     * button, messages and dialogs, and stays empty when the file or label is missing.
     */
    private String productName = "";
    private LinearLayout content;
    /**
     * EditText whose contact icon was tapped last. contactPicked writes the picked number here.
     */
    private EditText mobileET;
    /**
     * Upper bound shown in the count text: the total of favourite and non-favourite products,
     * capped at 10.
     */
    private int productMaxCount;
    /**
     * Static copies of the card's activity key value, profile channel key and activity type,
     * filled in onCreate from the CardDto.
     */
    public static String activity_keyvalue;
    public static String activity_channel_key;
    public static String activity_name;
    public static boolean purpose_submit_bool = false;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_submission_example);
        initialzeAnalytics(getString(R.string.channel_plan_submit_screen));
        Bundle bundle = getIntent().getExtras();
        // The card arrives in the "SubmissionDetails" bundle. If that bundle or its "details"
        // entry is missing, historyCardsDto is not rebuilt here.
        Bundle data = bundle.getBundle("SubmissionDetails");

        if (data != null) {
            if (data.getSerializable("details") != null) {
                CardDto dto = (CardDto) data.getSerializable("details");
                // Copies the tapped card into a fresh HistoryCardsDto, which later collects stage
                // values and is sent by hitService.
                historyCardsDto = new HistoryCardsDto();
                historyCardsDto.setActivity(dto.getActivityType());
                historyCardsDto.setActivitycard_type(dto.getActivityCardtype());
                historyCardsDto.setChannel_key_profile(dto.getChannel_key_Profile());
                activity_name = dto.getActivityType();
                historyCardsDto.setActivity_keyvalue(dto.getActivitykeyvalue());
                historyCardsDto.setChannel_key(dto.getChannel_key());
                activity_channel_key = dto.getChannel_key_Profile();
                System.out.println("==== cardDto..getChannel_key()() in ChannelSubmision Activity : " + dto.getChannel_key());
                System.out.println("==== historyCardsDto..getChannel_key()() in ChannelSubmision Activity : " + historyCardsDto.getChannel_key_profile());
                System.out.println("==== activity_channel_key  in online and Offline" +activity_channel_key);
                activity_keyvalue = dto.getActivitykeyvalue();
                System.out.println("==== historyCardsDto.getActivityType( in ChannelSubmision Activity : " + dto.getActivityType());
                System.out.println("==== historyCardsDto.setActivity_keyvalue( in ChannelSubmision Activity : " + dto.getActivitykeyvalue());
                historyCardsDto.setPlanCardIdD(dto.getCard_id() + "");
                historyCardsDto.setUpdatedDate(dto.getDate());
                historyCardsDto.setVillageName(dto.getVillage());
                historyCardsDto.setFqrName(dto.getFaqName());
                historyCardsDto.setPlanCreatedBy(dto.getCreated_by());
                historyCardsDto.setChannelPartner(dto.getChannelPartnerName());
                historyCardsDto.setCardType(dto.getCard_type());
                historyCardsDto.setUpdatedDate(dto.getDate());
                historyCardsDto.setCardCreationStatus(dto.getSyncStatus());
                historyCardsDto.setFqrId(dto.getFaqId());
            }
        }

        ArrayList<ProductDto> productDtos = new ArrayList<>();
        long dateInMillSecs = System.currentTimeMillis();
        // Card id is the current milliseconds divided by 10000, so it changes once every ten
        // seconds. For example, 1,234,567,890,000 ms gives 123,456,789.
        dateInMillSecs = dateInMillSecs / 10000;
        cardDto.setCard_id(dateInMillSecs);
        System.out.println("========> Card_id <======= : " + dateInMillSecs);


        images = new ArrayList<>();

        // The channel id comes from the "id" preference, defaulting to 0. Favourites are read for
        // that channel and the card's getFqrId value.
        int channel_id = PreferenceConnector.readInteger(this, "id", 0);
        productList = ChannelProductsDAO.getInstance().
                getChannelProductFavourites(DatabaseContext.getDBObject(1),
                        CropProductEnum.CHANNEL_PRODUCTS, channel_id, historyCardsDto.getFqrId()+"");

        System.out.println("__________productList__________  : " + productList.size());

        //get non fav products
        productFavList = ChannelProductsDAO.getInstance().getNonFevChannelProducts(DatabaseContext.getDBObject(1), historyCardsDto.getFqrId()+"");

        System.out.println("__________productList__________  : " + productList);
        System.out.println("__________productFavList__________  : " + productFavList);

        // Caps the product count at 10. For example, 4 favourites plus 3 others gives 7, while 8
        // plus 5 gives 10.
        if (productList.size() + productFavList.size() < 10) {
            productMaxCount = productList.size() + productFavList.size();
        } else {
            productMaxCount = 10;
        }
        widgetBuilderFactory = new WidgetBuilderFactory();
        widgetViews = new ArrayList<>();
        errorTextViews = new ArrayList<>();

        // If the file cannot be read, stepsCount stays 0 and populateViews shows the not-found
        // message without ever touching totalStepsJsonArray.
        JSONObject jsonObject = FileUtils.getInstance().readFromFile(this, "BuilderResponse_asd.txt");
        if (jsonObject != null) {
            JSONObject partnerObject = jsonObject.optJSONObject("partner");
            if (partnerObject != null) {

                totalStepsJsonArray = partnerObject.optJSONArray("steps");
                if (totalStepsJsonArray != null) {
                    for (int i = 0; i < totalStepsJsonArray.length(); i++) {

                        JSONObject object = totalStepsJsonArray.optJSONObject(i);
                        // Step 0 counts when its object has any key. The later steps count only
                        // when they hold a non-empty fields array. For example, [{…}, {fields:[]},
                        // {fields:[a]}] gives 2.
                        if (i == 0) {
                            if (object != null && object.length() > 0) {
                                stepsCount++;
                            }
                        } else {
                            if (object != null && object.optJSONArray("fields") != null && object.optJSONArray("fields").length() > 0) {
                                stepsCount++;
                            }
                        }
                    }
                }
            }

            JSONObject labelsObject = jsonObject.optJSONObject("label_names");
            if (labelsObject != null) {
                productName = labelsObject.optString(getString(R.string.productLabel));
            }
        }

        // Runs last because it reads stepsCount and productName, which are set above.
        populateViews();
    }

    // for back press
    @Override
    public void onBackPressed() {
        // Position 2 jumps back to 0 because stage 1 belongs to one product picked from the list.
        // loadUI(0) marks the move as backward so empty stages are skipped backwards. At 0 it
        // returns to the dashboard.
        if (position != 0) {
            imageErrorTV.setVisibility(View.GONE);
            if (position == 2) {
                position = 0;
            } else {
                position = position - 1;
            }
            loadUI(0);
        } else {
            callDashboard("", false);
        }
    }

    // populate the views
    private void populateViews() {

        // to retrieve header view.
        header = findViewById(R.id.header);
        // The header object is not declared in this class. Its map button and back arrow both
        // route into onClick.
        header.initHeader();
        findViewById(R.id.mapIB).setOnClickListener(this);
        ((TextView) findViewById(R.id.titleTV)).setText(R.string.plan_submiition);
        backArrowIB = (ImageButton) findViewById(R.id.back_arrow);
        backArrowIB.setVisibility(View.VISIBLE);
        backArrowIB.setOnClickListener(this);
        ((ImageButton) findViewById(R.id.menuIB)).setVisibility(View.GONE);

        // initializing header items.
        TextView activityType_TV = (TextView) findViewById(R.id.activity_type);
        TextView village = (TextView) findViewById(R.id.village);
        TextView date = (TextView) findViewById(R.id.date);
        TextView day = (TextView) findViewById(R.id.day);
        TextView month = (TextView) findViewById(R.id.month);
        TextView retailerTV = (TextView) findViewById(R.id.retailerTV);
        TextView growerNameTV = (TextView) findViewById(R.id.growerNameTV);
        summaryTV = (TextView) findViewById(R.id.summaryTV);
        oneIV = (ImageView) findViewById(R.id.oneIV);
        twoIV = (ImageView) findViewById(R.id.twoIV);
        threeIV = (ImageView) findViewById(R.id.threeIV);
        // Order matters: stateIcons receives these icons and the lines between them as ordered
        // lists for steps one to three.
        imagesList.add(oneIV);
        imagesList.add(twoIV);
        imagesList.add(threeIV);

        View one_two = findViewById(R.id.view1);
        View two_three = findViewById(R.id.view2);
        imageLines.add(one_two);
        imageLines.add(two_three);


        container = (LinearLayout) findViewById(R.id.container);
        inflater = LayoutInflater.from(this);


        // for displaying product count and product list.


        productTV = (TextView) findViewById(R.id.productNameTV);
        addCountTv = (TextView) findViewById(R.id.addCountTV);
        imageErrorTV = (TextView) findViewById(R.id.imageErrorTV);
        nextBT = (Button) findViewById(R.id.nextBT);
        listNextBT = (Button) findViewById(R.id.nextBtn);
        nextBT.setVisibility(View.VISIBLE);
        listNextBT.setVisibility(View.GONE);
        chooseBT = (Button) findViewById(R.id.chooseBT);
        String choose = getString(R.string.choose_products);
        // Button text is the choose_products string, a space, then productName. It shows the bare
        // string and a trailing space when no label was read.
        choose = choose + " " + productName;
        chooseBT.setText(choose);


        chooseBT.setOnClickListener(this);
        nextBT.setOnClickListener(this);

        // for loading ui based on the steps count.
        if (stepsCount == 0) {
            nextBT.setVisibility(View.GONE);
            ((RelativeLayout) findViewById(R.id.dotRL)).setVisibility(View.GONE);
            chooseBT.setVisibility(View.GONE);
            addCountTv.setVisibility(View.GONE);
            productTV.setVisibility(View.GONE);
            TextView tv = new TextView(this);
            tv.setTextSize(16);
            tv.setText(getString(R.string.stepsNotFound));
            tv.setGravity(Gravity.CENTER);
            container.addView(tv);
        } else {
            // Opens position 0 moving forward, so an empty step 0 is skipped on to the next stage.
            loadUI(1);
        }
    }

    // for displaying list view.
    private void displayList(View view) {

        // Binds the inflated list layout to an adapter over productList. It refreshes the count
        // text and resets the adapter's position to -1, which onItemClick later sets to the tapped
        // row.
        productTV.setText("" + getResources().getString(R.string.section));
        listView = (ListView) view.findViewById(R.id.listView);

        noItemsMessageTV = view.findViewById(R.id.noItemsMessageTV);

        String noitemsMessage = getString(R.string.please_select_from_products);
        noitemsMessage = noitemsMessage + " " + productName;
        noItemsMessageTV.setText(noitemsMessage);

        String countText = ProfileSubmissionHelper.getInstance().setCountString(this, count, productMaxCount, productName);
        addCountTv.setText(countText);

        // The adapter receives the list view and empty-message view so
        // manageFevouritesEmptyMessage can toggle the message from the list size.
        productListAdapter = new ChannelSubmissionListAdapter(this, R.id.listView, productList);
        listView.setAdapter(productListAdapter);
        productListAdapter.setView(listView, noItemsMessageTV);
        productListAdapter.manageFevouritesEmptyMessage(productList.size());

        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        // for list view size
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonMethods.getListViewSize(listView);
            }
        }, 10);
        productListAdapter.position = -1;
        if (listView != null) {
            productListAdapter.notifyDataSetChanged();
        }
        // nextBT is hidden on the list stage. listNextBT replaces it only after at least one
        // product has been confirmed.
        enableNext = false;
        nextBT.setVisibility(View.GONE);
        if (count == 0) {
            listNextBT.setVisibility(View.GONE);
        } else {
            listNextBT.setVisibility(View.VISIBLE);
            listNextBT.setOnClickListener(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {

        // Request code 22 restarts location updates on grant and shows a toast on refusal. Other
        // codes go to the superclass.
        switch (requestCode) {
            case 22:
                // Only the first result is checked. The stored location is reset to null before
                // the location handler restarts its requests.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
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

    // for handle on click events
    @Override
    public void onClick(View view) {
        // The soft keyboard is hidden before any click is handled, so an open input never covers
        // the next stage or a dialog.
        CommonMethods.hideSoftKeyboard(this);
        switch (view.getId()) {
            case R.id.nextBtn:
                System.out.println("_______purpose1_____ : " + purpose1);
                System.out.println("_______purpose2 _____ : " + purpose2);
                System.out.println("_______purpose3 _____ : " + purpose3);
                System.out.println("_______productList.size() _____ : " + productList.size());
                // Leaving the list needs exactly three products in productList and all three
                // purpose flags set. For example, three products with only purpose1 and purpose2
                // set shows the toast and stays.
                if (productList.size() == 3) {
                    if (purpose1 == true && purpose2 == true && purpose3 == true) {
                        nextBT.setVisibility(View.VISIBLE);
                        listNextBT.setVisibility(View.GONE);
                        // From the list, the move skips stage 1, which only applies to a single
                        // tapped product, and lands on position 2.
                        if (position == 0) {
                            position = 2;
                        }
                        loadUI(1);
                    } else {
                        CommonMethods.getToastMessage(ProfileSubmissionActivity.this, getResources().getString(R.string.submit_all_purposes_to_proceed));
                    }
                } else {
                    CommonMethods.getToastMessage(ProfileSubmissionActivity.this, getResources().getString(R.string.submit_all_purposes_to_proceed));
                }


                break;

            case R.id.chooseBT:


                {
                    CropProductDTO dto = new CropProductDTO();
                    String product_count = productName + dto.getProduct_count();
                    // Opens the product chooser with the adapter and list view so chosen products
                    // can be shown in the list.
                    ChannelDialogUtils.getInstance().displayDialog_Profile(this, productListAdapter, listView, productName, "");
                }
                break;
            case R.id.mapIB:

                callDashboard("", false);
                break;
            case R.id.nextBT:

                // skipCount is recounted from zero by checkAndSetData for the fields of the stage
                // being left.
                skipCount = 0;
                count_for_dialog = count_for_dialog + 1;

                // On the summary, nextBT submits. The date check, then the start-day check, then
                // the location permission must each pass, in that order, before hitService runs.
                if (position == 4) {
                    // A null return from dateErrorDialog is the go-ahead. Any other return stops
                    // the submit.
                    if (CommonMethods.dateErrorDialog(this) == null) {

                        String time = PreferenceConnector.readString(this, getString(R.string.startTime), "");
                        if (time != null && CommonMethods.stringValidation(time)) {
                            // startTime holds epoch milliseconds as text. When that moment is not
                            // today, the start status is cleared and the date-change dialog
                            // replaces the submit.
                            if (!(DateUtils.isToday(Long.parseLong(time)))) {
                                PreferenceConnector.writeBoolean(this, getString(R.string.start_status), false);
                                CustomDialog.dateChangeDialog(this, dashboardCallListener);
                                return;
                            }
                        }
                        // Without fine location permission, the request is made and the submit
                        // stops. The user presses submit again after granting.
                        if (ContextCompat.checkSelfPermission(this,
                                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            checkLocationPermissions();
                            return;
                        }
                        // Sends historyCardsDto, which by now holds every value stored by
                        // dataValidation, along with the product details added on position 2.
                        ProfileSubmissionHelper.getInstance().hitService(this, this, nextBT, historyCardsDto);

                    }
                } else if (checkAndSetData()) {
                    if (WidgetSubmissionHelper.mn_check) {

                        System.out.println("______Testing position______ : " + position);
                        // On stage 1, the tapped product's count is raised and a yes/no dialog
                        // asks whether to add another product. Other stages simply move forward.
                        if (position == 1) {
                            {
                                // increment the selected product's count
                                int count = productList.get(selectedPosition).getCount();
                                count = count + 1;

                                productList.get(selectedPosition).setCount(count);
                                dialog = new Dialog(this);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.custom_product_dialog);
                                TextView text = (TextView) dialog.findViewById(R.id.text);
                                count = count + 1;

                                System.out.println("______Testing countt_____ : " + count_for_dialog);
                                System.out.println("______Testing  productList.size()_____ : " + productList.size());

                                // The dialog asks about editing the list once count_for_dialog
                                // reaches the list size. Otherwise it asks about adding another
                                // product, unless the branch below returns first.
                                if (count_for_dialog >= productList.size())
                                    text.setText(getString(R.string.do_you_want_to_edit) + " " + "list?");
                                else if (productList.size() + 1 == count) {
                                    switch (noButton.getTag().toString()) {
                                        case "liquidation":
                                            if (purpose1 == true && purpose2 == true && purpose3 == true) {
                                                position = 2;
                                                loadUI(1);
                                                dialog.dismiss();
                                            } else {
                                                CommonMethods.getToastMessage(ProfileSubmissionActivity.this, getResources().getString(R.string.submit_all_purposes_to_proceed));
                                            }

                                            break;
                                        case "longClick":

                                            dialog.dismiss();
                                            break;
                                        case "removeProduct":
                                            dialog.dismiss();
                                            break;
                                    }
                                    return;
                                } else
                                    text.setText(getString(R.string.do_you_want_add) + " " + productName + "?");

                                // Both buttons carry the "liquidation" tag, so the yesBT and NoBT
                                // cases take their liquidation branches.
                                yesButton = (Button) dialog.findViewById(R.id.yesBT);
                                yesButton.setTag("liquidation");
                                yesButton.setOnClickListener(this);
                                noButton = (Button) dialog.findViewById(R.id.NoBT);
                                noButton.setTag("liquidation");
                                noButton.setOnClickListener(this);
                                dialog.show();

                            }
                        } else {
                            // Stages 2 and 3 move forward. loadUI(1) may skip further if the next
                            // stage has no fields.
                            position = position + 1;
                            loadUI(1);
                        }
                    }
                }

                break;
            case R.id.yesBT:
                // The button tag picks the action. It is "liquidation" from the stage 1 dialog, or
                // "removeProduct" or "longClick" from a long press.
                switch (yesButton.getTag().toString()) {
                    case "liquidation":
                        // While count is 0 to 3, a new product raises count and count_pp. The
                        // first three new confirmations switch on purpose1, purpose2 and purpose3.
                        // For example, a second new product sets purpose2.
                        if (count == 0 || count == 1 || count == 2 || count == 3) {
                            if (isNewItem) {

                                count++;
                                count_pp++;
                                System.out.println("_______count++ _____ : " + count);
                                System.out.println("_______purpose1_____ : " + purpose1);
                                System.out.println("_______purpose2 _____ : " + purpose2);
                                System.out.println("_______purpose3 _____ : " + purpose3);
                                if (count_pp == 1) {
                                    purpose1 = true;
                                } else if (count_pp == 2) {
                                    purpose2 = true;
                                } else if (count_pp == 3) {
                                    purpose3 = true;
                                }
                            } else {
                                // Re-confirming an already filled product only raises count once
                                // it is above 2. It sets all three purposes once count reaches 3.
                                if (count > 2) {
                                    count++;
                                    System.out.println("=========No Button else part >=2 : " + count);
                                }
                                if (count >= 3) {
                                    purpose1 = true;
                                    purpose2 = true;
                                    purpose3 = true;
                                    System.out.println("=========No Button else part >=3 : " + count);
                                }
                            }
                        } else {
                            // Above three confirmations, every purpose counts as met. count still
                            // rises for a new product.
                            if (isNewItem) {
                                count++;
                            }
                            purpose1 = true;
                            purpose2 = true;
                            purpose3 = true;
                        }
                        // Every liquidation confirmation returns to the product list so another
                        // product can be tapped.
                        position = 0;
                        loadUI(1);
                        dialog.dismiss();
                        break;

                    case "removeProduct":

                        // Removes the long-pressed product from channel favourites in the database
                        // and from the adapter. It then refreshes the empty message and flags that
                        // offline favourites changed.
                        ChannelProductsDAO.getInstance().deleteFromChannelFavourites_Profile(DatabaseContext.getDBObject(1), (int) productDto.getProductId(), "");
                        productListAdapter.remove(productDto);
                        productListAdapter.notifyDataSetChanged();
                        productListAdapter.manageFevouritesEmptyMessage(productList.size());

                        PreferenceConnector.writeBoolean(this, getString(R.string.pref_having_offline_fev), true);
                        dialog.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CommonMethods.getListViewSize(listView);
                            }
                        }, 10);

                        break;

                    case "longClick":
                        // Clears the long-pressed product's entered values so it counts as new
                        // again. Values are cleared only when units were set, and count drops only
                        // when above zero.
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
                        if (listView != null)
                            productListAdapter.notifyDataSetChanged();
                        if (count > 0) {
                            count--;
                            loadUI(1);
                        }
                        dialog.dismiss();

                        // The count text is refreshed, and its size is reset to its current pixel
                        // size.
                        String countText = ProfileSubmissionHelper.getInstance().setCountString(this, count, productMaxCount, productName);
                        addCountTv.setText(countText);
                        addCountTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, addCountTv.getTextSize());
                        break;

                    default:
                        break;
                }
                break;

            case R.id.NoBT:

                // A No answer on the stage 1 dialog moves on to position 2, but only when all
                // three purposes are met. It also counts the product if it was new.
                switch (noButton.getTag().toString()) {
                    case "liquidation":

                        if (purpose1 == true && purpose2 == true && purpose3 == true) {
                            if (isNewItem) {
                                count++;
                            }
                            position = 2;
                            loadUI(1);
                            dialog.dismiss();
                        } else {
                            CommonMethods.getToastMessage(ProfileSubmissionActivity.this, getResources().getString(R.string.submit_all_purposes_to_proceed));
                        }

                        break;
                    case "longClick":

                        dialog.dismiss();
                        break;
                    case "removeProduct":
                        dialog.dismiss();
                        break;
                }

                break;
            case R.id.back_arrow:
                // Same stepping as the hardware back key: 2 goes to 0, other stages step back one,
                // and 0 returns to the dashboard.
                if (position != 0) {
                    imageErrorTV.setVisibility(View.GONE);
                    if (position == 2) {
                        position = 0;
                    } else {
                        position = position - 1;
                    }
                    loadUI(0);
                } else {
                    callDashboard("", false);
                }
                break;

            // Image views get ids 0, 1 and 2 from loadImages and addImageView. Only these ids
            // record selectImage and open the picker.
            case 0:
                selectImage = 0;
                selectImageDialog();
                break;

            case 1:
                selectImage = 1;
                selectImageDialog();
                break;

            case 2:
                selectImage = 2;
                selectImageDialog();
                break;

            default:
                break;
        }
    }

    private void loadUI(int isNextClicked) {
        // Every stage starts from an empty container and empty view lists. The indicator icons are
        // redrawn before the stage content.
        skipCount = 0;
        container.removeAllViews();
        widgetViews.clear();
        errorTextViews.clear();
        ProfileSubmissionHelper.getInstance().stateIcons(position, skipStepCount, imagesList, stepsCount, imageLines);
        summaryTV.setVisibility(View.GONE);

        switch (position) {
            case 0:

                // Stage 0 shows the product list when step 0 exists. Otherwise it skips forward,
                // or backward when arriving from a later stage.
                JSONObject object = totalStepsJsonArray.optJSONObject(0);
                if (object != null && object.length() > 0) {

                    productTV.setVisibility(View.VISIBLE);
                    addCountTv.setVisibility(View.VISIBLE);
                    nextBT.setText(getString(R.string.next));
                    view = inflater.inflate(R.layout.fragment_channel_one, null);
                    chooseBT.setVisibility(View.VISIBLE);
                    container.addView(view);
                    displayList(view);
                } else {
                    if (isNextClicked == 1) {
                        position++;
                        skipStepCount++;
                        loadUI(1);
                    } else {
                        // Moving backward into an empty stage 0 clicks the back arrow. Since
                        // position is still 0, that leaves for the dashboard.
                        skipStepCount--;
                        backArrowIB.performClick();
                    }
                }
                break;

            case 1:
                // Uses the dynamicSteps that onItemClick built for the tapped product, then shows
                // that product's name above the fields.
                try {
                    addCountTv.setVisibility(View.GONE);
                    listNextBT.setVisibility(View.GONE);
                    chooseBT.setVisibility(View.GONE);
                    nextBT.setVisibility(View.VISIBLE);
                    loadUISteps(1, isNextClicked);
                    if (selectedPosition != -1)
                        productTV.setText(productList.get(selectedPosition).getProductName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                addCountTv.setVisibility(View.GONE);
                productTV.setVisibility(View.GONE);
                nextBT.setText(getString(R.string.next));
                chooseBT.setVisibility(View.GONE);
                // Before stage 2 is drawn, the helper receives the whole product list with
                // historyCardsDto, but only once a product has been selected.
                if (selectedPosition != -1)
                    ProfileSubmissionHelper.getInstance().addProductDetails(productList, historyCardsDto);
                try {
                    // Position 2 draws JSON step 1. On a parse failure dynamicSteps becomes null,
                    // which loadUISteps treats as an empty stage and skips.
                    dynamicSteps = ProfileSubmissionHelper.getInstance().generateDynamicSteps(1, "", totalStepsJsonArray.getJSONObject(1));
                } catch (JSONException e) {
                    dynamicSteps = null;
                    e.printStackTrace();
                }
                loadUISteps(2, isNextClicked);
                break;

            case 3:
                nextBT.setText(getString(R.string.next));
                nextBT.setClickable(true);
                nextBT.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrows_right, 0);
                try {
                    // Position 3 draws JSON step 2 in the same way.
                    dynamicSteps = ProfileSubmissionHelper.getInstance().generateDynamicSteps(2, "", totalStepsJsonArray.getJSONObject(2));
                } catch (JSONException e) {
                    dynamicSteps = null;
                    e.printStackTrace();
                }
                loadUISteps(3, isNextClicked);
                break;

            case 4:

                nextBT.setText(getString(R.string.submit));
                nextBT.setClickable(true);
                nextBT.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // The summary stage turns nextBT into the submit button with no arrow icon.
                summaryPage();
                break;
        }
    }


    private void summaryPage() {

        try {
            // The picked image paths are attached to the card before the summary reads them.
            historyCardsDto.setImages(images);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ProfileSubmissionHelper.getInstance().stateIcons(position, skipStepCount, imagesList, stepsCount, imageLines);
        summaryTV.setVisibility(View.VISIBLE);
        System.out.println("***********productList.size()** in Summary ** ** : " + productList.size());
        for (int i = 0; i < productList.size(); i++) {
            ProductDto dto = productList.get(i);
            boolean showProduct = false;
            // A product appears in the summary when any of its ten value fields passes
            // stringValidation. Untouched products are left out.
            if (CommonMethods.stringValidation(dto.getDemandVolume()) || CommonMethods.stringValidation(dto.getLiquidationVolume())
                    || CommonMethods.stringValidation(dto.getSeasonProgress()) || CommonMethods.stringValidation(dto.getTargetValue())
                    || CommonMethods.stringValidation(dto.getActualValue())

                    || CommonMethods.stringValidation(dto.getField6_value()) || CommonMethods.stringValidation(dto.getField7_value())
                    || CommonMethods.stringValidation(dto.getField8_value()) || CommonMethods.stringValidation(dto.getField9_value())
                    || CommonMethods.stringValidation(dto.getField10_value())

            ) {
                showProduct = true;
            } else {
                showProduct = false;
            }

            if (showProduct) {
                // Pointing selectedPosition at this product makes addingDynamicView read its
                // stored values.
                selectedPosition = i;

                Bundle bundle = new Bundle();
                bundle.putString("hint", dto.getProductName());
                bundle.putInt("textColour", getResources().getColor(R.color.village_name_colour));
                bundle.putBoolean("summaryStatus", true);
                bundle.putBoolean("productStatus", true);
                addingDynamicView(WidgetTypes.text_view, bundle, 0, 0, false);
                try {
                    // Rebuilds the per-product fields of step 0 for this product's id. Then
                    // loadUISteps draws them while position is 4, which gives read-only label and
                    // value pairs.
                    dynamicSteps = ProfileSubmissionHelper.getInstance().generateDynamicSteps(0, String.valueOf(dto.getProductId()), totalStepsJsonArray.getJSONObject(0));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loadUISteps(1, 1);

                try {
                    // The separator is skipped after the last entry of productList.
                    if (i != productList.size() - 1) {
                        View viewLine = new View(ProfileSubmissionActivity.this);
                        int height = CommonMethods.dpToPx(1, ProfileSubmissionActivity.this);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                height
                        );
                        layoutParams.setMargins(0, 5, 0, 0);
                        viewLine.setPadding(0, 5, 0, 5);
                        viewLine.setLayoutParams(layoutParams);

                        viewLine.setBackgroundColor(getResources().getColor(R.color.rejected_bg));
                        container.addView(viewLine);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Scrolls to the top on each pass of the loop, so the summary opens at its first
            // entry.
            ScrollView view = (ScrollView) findViewById(R.id.scrollView);
            view.scrollTo(0, 0);
        }

        // loading the remaining steps
        addingDynamicView(WidgetTypes.emptySpace, null, 0, 0, false);
        System.out.println("------------totalStepsJsonArray.length()----- : " + totalStepsJsonArray.length());
        // Steps 1 onward are parsed directly from JSON. JSON index i is drawn as step i + 1,
        // matching the step numbers used when the values were stored; for example, JSON step 1 is
        // read as step 2.
        for (int i = 1; i < totalStepsJsonArray.length(); i++) {

            Steps dynStep = JsonHelper.parseJson(totalStepsJsonArray.optJSONObject(i), Steps.class);
            dynamicSteps = dynStep;
            if (dynamicSteps != null) {
                if (dynamicSteps.getFields() != null && dynamicSteps.getFields().size() > 0) {
                    loadUISteps(i + 1, 1);
                    addingDynamicView(WidgetTypes.emptySpace, null, 0, 0, false);
                }
            }
        }
    }

    // for steps
    private void loadUISteps(int step_pos, int isNextClicked) {

        // Draws one widget per usable field. When the step is missing or has no fields, it moves
        // on in the direction given by isNextClicked instead.
        if (dynamicSteps != null) {
            if (dynamicSteps.getFields() != null && dynamicSteps.getFields().size() > 0) {
                System.out.println("___________dynamicSteps.getFields().size()______ : " + dynamicSteps.getFields().size());
                for (int i = 0; i < dynamicSteps.getFields().size(); i++) {

                    Fields field = dynamicSteps.getFields().get(i);
                    System.out.println("___________fields______ : " + field);
                    // Fields with an empty data type or a required flag of "0" get no widget.
                    // checkAndSetData counts the latter in skipCount so indexes stay aligned.
                    if (field.getDataType() != null && !field.getDataType().equalsIgnoreCase("")) {
                        if (!field.getRequired().equalsIgnoreCase("0")) {
                            WidgetTypes widgetTypes;
                            Bundle bundle = new Bundle();
                            widgetTypes = WidgetTypes.valueOf(field.getDataType());
                            if (CommonMethods.havingEnum(field.getDataType())) {
                                bundle.putString("hint", field.getLabel());
                                bundle.putString("validationType", field.getValidationType());
                                // A textarea field is drawn as an edittext type flagged with
                                // textArea. That flag also stops the contact picker from being
                                // attached.
                                bundle.putBoolean("textArea", field.getDataType().equalsIgnoreCase("textarea") ? true : false);
                                bundle.putInt("number_of_chars", field.getNumberOfChars());
                                bundle.putInt("number_of_images", field.getNumberOfImages());
                                bundle.putStringArrayList("spinnerArray", field.getValues());
                                // On input stages, the field index and current position pick the
                                // stored value, so earlier entries reappear when returning.
                                if (position != 4) {
                                    System.out.println("^^^^^^^^^^^^^^^^(i vaue )^^^^^^^^^^^  : " + i);
                                    addingDynamicView(widgetTypes, bundle, i, position, true);
                                } else {
                                    // In the summary, text-like fields become two text views: a
                                    // coloured, padded label followed by a black, unpadded value.
                                    // The same bundle is reused with colour and padding
                                    // overwritten.
                                    if (field.getDataType().equalsIgnoreCase("selectbox") ||
                                            field.getDataType().equalsIgnoreCase("edittext") ||
                                            field.getDataType().equalsIgnoreCase("textarea") ||
                                            field.getDataType().equalsIgnoreCase("datepicker")) {
                                        widgetTypes = WidgetTypes.valueOf(String.valueOf(WidgetTypes.text_view));
                                        bundle.putInt("textColour", getResources().getColor(R.color.village_name_colour));
                                        bundle.putInt("textPadding", 10);

                                    } else {
                                        // Other types, such as images, are drawn once in their
                                        // summary form.
                                        bundle.putBoolean("summaryStatus", true);
                                        widgetTypes = WidgetTypes.valueOf(field.getDataType());
                                    }
                                    System.out.println("^^^^^^^^^^^^^^^^(i vaue second )^^^^^^^^^^^  : " + i);
                                    addingDynamicView(widgetTypes, bundle, i, step_pos, false);
                                    if (field.getDataType().equalsIgnoreCase("selectbox") ||
                                            field.getDataType().equalsIgnoreCase("edittext") ||
                                            field.getDataType().equalsIgnoreCase("textarea") ||
                                            field.getDataType().equalsIgnoreCase("datepicker")) {
                                        bundle.putInt("textColour", Color.BLACK);
                                        bundle.putInt("textPadding", 0);
                                        System.out.println("^^^^^^^^^^^^^^^^(i vaue Third )^^^^^^^^^^^  : " + i);
                                        addingDynamicView(widgetTypes, bundle, i, step_pos, true);
                                    }

                                }
                            }
                        }
                    }
                }
            } else {
                if (isNextClicked == 1) {
                    position++;
                    skipStepCount++;
                    // Skipping forward onto position 4 goes straight to summaryPage, so the submit
                    // button setup from loadUI's case 4 is repeated here.
                    if (position == 4) {
                        nextBT.setClickable(true);
                        nextBT.setText(getString(R.string.submit));
                        nextBT.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        summaryPage();

                    } else {

                        loadUI(1);
                    }
                } else if (isNextClicked == 0) {
                    // Moving backward over an empty stage steps position down and lowers
                    // skipStepCount without letting it drop below zero.
                    if (position != 0) {
                        position = position - 1;
                        if (skipStepCount > 0) {
                            skipStepCount = skipStepCount - 1;
                        }
                        loadUI(0);
                    } else {
                        backArrowIB.performClick();
                    }
                }
            }
        } else {
            // A step that could not be built is skipped exactly like one with no fields.
            if (isNextClicked == 1) {
                position++;
                skipStepCount++;
                if (position == 4) {
                    nextBT.setClickable(true);
                    nextBT.setText(getString(R.string.submit));
                    nextBT.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    summaryPage();

                } else {

                    loadUI(1);
                }
            } else if (isNextClicked == 0) {
                if (position != 0) {
                    position = position - 1;
                    if (skipStepCount > 0) {
                        skipStepCount = skipStepCount - 1;
                    }
                    loadUI(0);
                } else {
                    backArrowIB.performClick();
                }
            }
        }
    }


    //adding dynamic views to the parent view
    private void addingDynamicView(WidgetTypes widgetTypes, Bundle bundle, int i, int stepPosition, boolean isInput) {


        // The helper finds the saved text for field i of the stage, using the selected product
        // when there is one.
        String storedValue = ProfileSubmissionHelper.getInstance().getStoredValue(i, stepPosition, selectedPosition != -1 ? productList.get(selectedPosition) : null, historyCardsDto);
        //clearing the stored value if it is the not-mandatory placeholder
        if (stepPosition == 1) {
            if (storedValue.equalsIgnoreCase(getString(R.string.notMandatoryValue)))
                storedValue = "";
        }

        // Image fields draw one view per stored path, plus an add slot outside the summary. In the
        // summary, a label goes first when any image exists.
        if (widgetTypes.equals(WidgetTypes.image)) {
            imageCount = bundle.getInt("number_of_images");
            if (!isInput) {
                if (images.size() > 0) {
                    bundle.putInt("textColour", getResources().getColor(R.color.village_name_colour));
                    TextView summaryTV = (TextView) gettingWidjetView(WidgetTypes.text_view, bundle);
                    container.addView(summaryTV);
                    bundle.putBoolean("backgroundColour", true);
                }
            }
            loadImages(widgetTypes, bundle);
            if (position != 4)
                addImageView(widgetTypes, bundle);

        } else {

            // Other types come from the helper with the stored value filled in. Each one is added
            // both to the container and to widgetViews.
            View view = WidgetSubmissionHelper.addingDynamicView_for_channel(this, widgetTypes, bundle, isInput, storedValue);
            if (widgetTypes == WidgetTypes.edittext) {
                // A single-line edittext gets a contact icon. Its tag holds the EditText so the
                // picked number lands in the right field.
                if (!bundle.getBoolean("textArea")) {
                    EditText phoneTV = (EditText) view.findViewById(R.id.edit_test);
                    ImageView image = (ImageView) view.findViewById(R.id.image);
                    image.setTag(phoneTV);
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mobileET = (EditText) view.getTag();
                            Intent contactPickerIntent =
                                    new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                            // Request code 101 comes back through onActivityResult to
                            // contactPicked.
                            startActivityForResult(contactPickerIntent, 101);
                        }
                    });
                }
            }
            container.addView(view);
            widgetViews.add(view);
        }
        // An error view follows every widget, so errorTextViews stays index-aligned with the
        // fields that were drawn.
        TextView errorTextView = (TextView) gettingWidjetView(WidgetTypes.error_text_view, bundle);
        container.addView(errorTextView);
        errorTextViews.add(errorTextView);

    }

    private void contactPicked(Intent data) {
        try {
            Uri uri = data.getData();
            // Reads the first row of the picked phone entry. Failures anywhere are caught and
            // printed, and mobileET is left unchanged.
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);

            String phone = cursor.getString(phoneIndex);
            // Spaces and "+91" are removed and only the last ten characters are kept. For example,
            // a 12-character remainder keeps its final 10.
            String strippednumber = phone.replace(" ", "");
            strippednumber = strippednumber.trim();
            strippednumber = strippednumber.replace("+91", "");
            strippednumber = strippednumber.trim();
            try {
                if (strippednumber.length() == 10) {
                    strippednumber = strippednumber.trim();
                } else if (strippednumber.length() > 10) {
                    strippednumber = strippednumber.substring(strippednumber.length() - 10);
                    strippednumber = strippednumber.trim();
                } else
                    throw new IllegalArgumentException("word has less than 11 characters!");

            } catch (Exception e) {
                e.printStackTrace();

            }
            System.out.println("deleted 0 value : " + strippednumber);
            String name = cursor.getString(nameIndex);
            cursor.close();

            mobileET.setText(strippednumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // for loading dynamic images
    private void loadImages(WidgetTypes widgetTypes, Bundle bundle) {
        // Outside the summary, the container and widgetViews are emptied first, so the image row
        // replaces whatever the stage held before it.
        if (position != 4) {
            container.removeAllViews();
            widgetViews.clear();
        }
        for (int j = 0; j < images.size(); j++) {
            ImageView imageView = (ImageView) gettingWidjetView(widgetTypes, bundle);
            // Id is the index and tag is the path, so a tap can find the path that onImageSelected
            // should replace.
            imageView.setId(j);
            imageView.setTag(images.get(j));
            container.addView(imageView);
            widgetViews.add(imageView);
            imageView.setImageBitmap(CommonMethods.imagePathTOBitmapConverstion(images.get(j)));
            // Images are tappable only outside the summary.
            if (position != 4)
                imageView.setOnClickListener(this);
        }
    }

    //image pickup add
    private void addImageView(WidgetTypes widgetTypes, Bundle bundle) {
        // The add slot's id is the container's child count, which right after loadImages equals
        // images.size(). For example, two images with ids 0 and 1 give the slot id 2.
        if (images.size() < imageCount) {
            int id = container.getChildCount();
            ImageView imageView = (ImageView) gettingWidjetView(widgetTypes, bundle);
            imageView.setId(id);
            // The tag is the Integer id rather than a path, so onImageSelected does not find it in
            // images and appends the new path.
            imageView.setTag(id);
            container.addView(imageView);
            widgetViews.add(imageView);
            imageView.setOnClickListener(this);
        }
    }

    //for widget creaction with the help of data
    private View gettingWidjetView(WidgetTypes widgetTypes, Bundle bundle) {
        // Returns null when the factory has no widget for the type.
        View view = null;
        Widget widget = widgetBuilderFactory.getWidget(widgetTypes);
        if (widget != null) {
            view = widget.getWidget(this, bundle);
        }
        return view;
    }

    // check previous step data and storing the data
    private boolean checkAndSetData() {
        // Returns false when no stage was built. Otherwise every field is checked even after a
        // failure, so each error view gets updated.
        boolean isDataValid = false;
        if (dynamicSteps != null) {
            isDataValid = true;
            for (int x = 0; x < dynamicSteps.getFields().size(); x++) {
                Fields field = dynamicSteps.getFields().get(x);
                if (!field.getRequired().equalsIgnoreCase("0")) {
                    if (!dataValidation(field, x)) {
                        isDataValid = false;
                    }
                } else {
                    // Fields with required "0" were never drawn and are only counted here.
                    skipCount++;
                }
            }
        }
        return isDataValid;
    }


    private boolean dataValidation(Fields field, int pos) {
        MN_validation = true;

        // The helper reads the widget for this field from widgetViews and errorTextViews, using
        // the index together with skipCount and the image count.
        String text = WidgetSubmissionHelper.dataValidation_for_channelActivity(this, field, pos, widgetViews, errorTextViews,
                skipCount, images.size(), -1);
        // On stage 1, an empty optional field is stored as the notMandatoryValue placeholder,
        // which addingDynamicView turns back into empty text.
        if (position == 1) {
            if (!CommonMethods.stringValidation(text)) {
                if (field.getMandatory().equalsIgnoreCase("0")) {
                    text = getString(R.string.notMandatoryValue);
                }
            }
        }

        try {
            // The literal "Select" is stored as empty. text may be null here; the try keeps the
            // comparison from throwing, and null then falls through to the failure branch.
            if (text.equals("Select")) {
                text = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("_________String name as a value_________ : " + text);
        // A null result means the field failed. Any other text is stored against the field label,
        // the stage and the selected product.
        if (text != null) {
            ProfileSubmissionHelper.getInstance().storeData(pos, text, field.getLabel(), position,
                    (selectedPosition != -1) ? productList.get(selectedPosition) : null, historyCardsDto);
            if (position == 3) {
                if (imageErrorTV.getVisibility() == View.VISIBLE)
                    imageErrorTV.setVisibility(View.GONE);
            }
            return true;
        } else {
            // On stage 3 a failure also fills imageErrorTV with the field label followed by "
            // mandatory".
            if (position == 3) {
                imageErrorTV.setVisibility(View.VISIBLE);
                String error_message = field.getLabel() + " mandatory";
                imageErrorTV.setText(error_message);
            }
        }
        return false;
    }

    // for select list item
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The ProductDto is read from the tag on the row's name view rather than from productList
        // by index.
        ProductDto dto = (ProductDto) ((TextView) view.findViewById(R.id.productNameTV)).getTag();
        isNewItem = true;
        // A product with units, demand or liquidation already entered is being edited, not added.
        // Only a new product updates the adapter's highlighted position and the count text.
        if (CommonMethods.stringValidation(dto.getProductUnits()) ||
                CommonMethods.stringValidation(dto.getDemandVolume()) ||
                CommonMethods.stringValidation(dto.getLiquidationVolume())) {
            isNewItem = false;
            enableNext = true;
            moveNext = true;
        } else {
            moveNext = true;
            productListAdapter.position = position;
            enableNext = true;
            String countText = ProfileSubmissionHelper.getInstance().setCountString(this, count, productMaxCount, productName);
            addCountTv.setText(countText);
        }
        productListAdapter.notifyDataSetChanged();

        try {
            // Builds step 0 for this product's id. If no steps can be built, a toast says fields
            // are not configured and the list stays.
            dynamicSteps = ProfileSubmissionHelper.getInstance().generateDynamicSteps(0, String.valueOf(dto.getProductId()), totalStepsJsonArray.getJSONObject(0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (dynamicSteps != null) {
            if (moveNext) {
                selectedPosition = position;
                // The parameter position shadows the field, so the field is set through the outer
                // instance to enter stage 1.
                ProfileSubmissionActivity.this.position = 1;
                loadUI(1);
            }
        } else {
            CommonMethods.getToastMessage(ProfileSubmissionActivity.this, getString(R.string.fields_not_configured) + " " + productName);
        }
    }

    // for ListViiew on all items long click remove item
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // Products with both demand and liquidation filled get a dialog tagged "longClick", which
        // clears their values. Others get "removeProduct". The yes and no handlers in onClick
        // switch on these same strings.
        productDto = (ProductDto) ((TextView) view.findViewById(R.id.productNameTV)).getTag();
        if (CommonMethods.stringValidation(productDto.getDemandVolume()) && CommonMethods.stringValidation(productDto.getLiquidationVolume())) {
            dialog = ChannelDialogUtils.getInstance().displayConfromDialog(this, "longClick", productName);
        } else {
            dialog = ChannelDialogUtils.getInstance().displayConfromDialog(this, "removeProduct", productName);
        }
        yesButton = (Button) dialog.findViewById(R.id.yesBT);
        noButton = (Button) dialog.findViewById(R.id.NoBT);

        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);


        // Returning true consumes the long press, so onItemClick does not also fire for it.
        return true;
    }

    // image picker dialog
    private void selectImageDialog() {
        try {
            final CharSequence[] items = {getResources().getString(R.string.take_photo),
                    getResources().getString(R.string.choose_from_library), getResources().getString(R.string.remove),
                    getResources().getString(R.string.cancel)};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.add_photo));
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    // Options are matched by their localized labels. Take photo and choose from
                    // library first check the camera or gallery permission.
                    if (items[item].equals(getResources().getString(R.string.take_photo))) {
                        checkCameraPermissions();
                        dialog.dismiss();
                    } else if (items[item].equals(getResources().getString(R.string.choose_from_library))) {
                        checkGalleryPermission();
                        dialog.dismiss();
                    } else if (items[item].equals(getResources().getString(R.string.remove))) {

                        try {
                            // Remove drops the tapped view's path from images and rebuilds the
                            // row, so the following images get shifted ids matching their new
                            // positions.
                            ImageView iv = (ImageView) container.findViewById(selectImage);
                            String imagePath = iv.getTag().toString();
                            if (images.contains(imagePath)) {
                                container.removeView(iv);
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

    // send the image path to imagehandler class
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled. Code 101 is the contact picker; any other code goes
        // to ImageHandler, which is given this activity as its OnImageSelectedListener.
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


    // on image selected
    @Override
    public void onImageSelected(ImagePathBase64Pair imagePathBase64Pair) {
        if (imagePathBase64Pair != null) {
            try {
                imageErrorTV.setVisibility(View.GONE);
                // The tapped view decides the outcome: an existing image's path is replaced in
                // place, while the add slot appends the new path.
                ImageView iv = (ImageView) container.findViewById(selectImage);
                if (iv != null) {
                    String imagePath = iv.getTag().toString();
                    if (CommonMethods.stringValidation(imagePath) && images.contains(imagePath)) {
                        int index = images.indexOf(imagePath);
                        if (index != -1) {
                            images.remove(index);
                            images.add(index, imagePathBase64Pair.getImagePath());
                        }
                    } else {
                        images.add(imagePathBase64Pair.getImagePath());
                    }
                    // Rebuilds the image row and add slot so view ids again equal path positions.
                    loadImages(WidgetTypes.image, null);
                    addImageView(WidgetTypes.image, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
