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

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.ChannelSubmissionListAdapter;
import com.cyvelix.asd.dao.ChannelProductsDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CardDto;
import com.cyvelix.asd.dto.ImagePathBase64Pair;
import com.cyvelix.asd.dto.ProductDto;
import com.cyvelix.asd.dto.dynamicBuilderDto.Fields;
import com.cyvelix.asd.dto.dynamicBuilderDto.Steps;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.enums.CropProductEnum;
import com.cyvelix.asd.utils.ChannelDialogUtils;
import com.cyvelix.asd.utils.ChannelSubmissionHelper;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.FileUtils;
import com.cyvelix.asd.utils.ImageHandler;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.utils.WidgetSubmissionHelper;
import com.cyvelix.asd.utils.customdialogutils.CustomDialog;
import com.cyvelix.asd.widgets.WidgetTypes;

import interfaces.OnImageSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Submission screen for a partner (channel) visit, the cards whose activity key is PARTNER_VISIT.
 * The pages come from the "partner" section of the builder file (BuilderResponse_asd.txt), whose
 * "steps" array is shared with the seed and profile channel screens: position 0 is the partner's
 * product list, 1 is steps[0] for the tapped product (steps[0] is keyed by product id), 2 is
 * steps[1] (the feedback), 3 is steps[2] (photos and any other fields) and 4 is the summary, where
 * the button submits through ChannelSubmissionHelper (channel_card_submit_url, or the offline file
 * without network). Pages whose step has no fields are skipped, and skipStepCount records how many
 * were skipped so the step icons stay in line.
 */
public class ChannelSubmissionActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, OnImageSelectedListener {
    /**
     * Taken from the card opened last and shared by every instance. WidgetSubmissionHelper reads
     * them while validating a mobile number: a PROFILE channel key on a PARTNER_VISIT card means
     * the number must not be on file yet.
     */
    public static String activity_name;
    public static String activity_keyvalue;
    public static String activity_channel_key;

    /**
     * Channel key of a profiling visit. Such a card can leave the product list only when every
     * listed product has been recorded.
     */
    private static final String PROFILE_KEY = "PROFILE";
    /**
     * Request code of the contact picker opened from a mobile-number field.
     */
    private static final int PICK_CONTACT = 101;

    public FloatingActionButton nextBT, add_purpose_FAB, listNextBT;
    public TextView add_purpose_FAB_text, next_FAB_text;
    private LinearLayout LL_main_layout;
    private ImageView image_view;
    private Button chooseBT;
    private TextView addCountTv, summaryTV, productTV, imageErrorTV, noItemsMessageTV;
    private LinearLayout container;
    private LayoutInflater inflater;
    private ListView listView;
    private ChannelSubmissionListAdapter productListAdapter;
    /**
     * The partner's favourite products for the card's FQR. The list adapter holds the same list,
     * so products picked with the choose button are added to it.
     */
    private ArrayList<ProductDto> productList;
    /**
     * Index into productList of the product being edited on page 1; -1 means none.
     */
    private int selectedPosition = -1;
    /**
     * Product that was long-pressed, for the yes/no dialog.
     */
    private ProductDto productDto;
    private Dialog dialog;
    private Button yesButton, noButton;

    private JSONArray totalStepsJsonArray = new JSONArray();
    private Steps dynamicSteps;
    private int stepsCount;
    private int skipStepCount;
    /**
     * Current page, 0 to 4 (see the class comment).
     */
    private int position;
    /**
     * Number of fields met so far in one validation pass that have no widget on the page. Fields
     * with required "0" (or without a known data type) are not drawn, so the helper uses this to
     * find the widget of each later field in widgetViews.
     */
    private int skipCount;
    private ArrayList<View> widgetViews = new ArrayList<>();
    private ArrayList<TextView> errorTextViews = new ArrayList<>();
    private List<ImageView> imagesList = new ArrayList<>();
    private ArrayList<View> imageLines = new ArrayList<>();

    /**
     * Paths of the photos taken or picked; they are put on the card on the summary page.
     */
    private ArrayList<String> images = new ArrayList<>();
    /**
     * Holds the photo slots of the image field on the current page, and the bundle they are built
     * with. imageCount is the field's maximum number of photos.
     */
    private LinearLayout imagesLayout;
    private Bundle imageBundle;
    private int imageCount;
    /**
     * Index of the photo slot that was tapped. A slot past the last photo adds a new one.
     */
    private int selectImage;
    private EditText mobileET;
    /**
     * Singular product word from label_names, used in the list title and messages.
     */
    private String productName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_submission);
        initialzeAnalytics(getString(R.string.channel_plan_submit_screen));

        // Every caller passes the card as "details" inside the "SubmissionDetails" bundle.
        Bundle details = getIntent().getExtras().getBundle("SubmissionDetails");
        historyCardsDto = new HistoryCardsDto();
        if (details != null && details.getSerializable("details") != null) {
            CardDto card = (CardDto) details.getSerializable("details");

            historyCardsDto.setActivity(card.getActivityType());
            historyCardsDto.setActivitycard_type(card.getActivityCardtype());
            historyCardsDto.setActivity_keyvalue(card.getActivitykeyvalue());
            historyCardsDto.setChannel_key(card.getChannel_key());
            // The pending cards carry the server's channel_key in this field.
            historyCardsDto.setChannel_key_profile(card.getChannel_key_Profile());
            historyCardsDto.setActivity_coins(card.getActivity_coins());
            historyCardsDto.setIcon_url(card.getIcon_url());
            historyCardsDto.setHybrid_name(card.getHybridName());
            historyCardsDto.setPlanCardIdD("" + card.getCard_id());
            historyCardsDto.setUpdatedDate(card.getDate());
            historyCardsDto.setVillageName(card.getVillage());
            historyCardsDto.setFqrName(card.getFaqName());
            historyCardsDto.setFqrId(card.getFaqId());
            historyCardsDto.setPlanCreatedBy(card.getCreated_by());
            historyCardsDto.setChannelPartner(card.getChannelPartnerName());
            historyCardsDto.setCardType(card.getCard_type());
            // "false" marks a card created offline; ChannelSubmissionHelper will not send it
            // before the offline data is synced.
            historyCardsDto.setCardCreationStatus(card.getSyncStatus());

            activity_name = card.getActivityType();
            activity_keyvalue = card.getActivitykeyvalue();
            activity_channel_key = card.getChannel_key_Profile();
        }

        int userId = PreferenceConnector.readInteger(this, "id", 0);
        productList = ChannelProductsDAO.getInstance().getChannelProductFavourites(DatabaseContext.getDBObject(1), CropProductEnum.CHANNEL_PRODUCTS, userId, historyCardsDto.getFqrId() + "");

        // The "partner" section supplies the steps. Step 0 counts as configured if its object
        // has any key (one per product id); later steps only with a non-empty "fields" array.
        JSONObject jsonObject = FileUtils.getInstance().readFromFile(this, "BuilderResponse_asd.txt");
        if (jsonObject != null) {
            JSONObject partnerJsonObject = jsonObject.optJSONObject("partner");
            if (partnerJsonObject != null && partnerJsonObject.optJSONArray("steps") != null) {
                totalStepsJsonArray = partnerJsonObject.optJSONArray("steps");
                for (int i = 0; i < totalStepsJsonArray.length(); i++) {
                    JSONObject stepsObject = totalStepsJsonArray.optJSONObject(i);
                    if (i == 0) {
                        if (stepsObject != null && stepsObject.length() > 0) {
                            stepsCount++;
                        }
                    } else if (stepsObject != null && stepsObject.optJSONArray("fields") != null && stepsObject.optJSONArray("fields").length() > 0) {
                        stepsCount++;
                    }
                }
            }

            JSONObject labelsObject = jsonObject.optJSONObject("label_names");
            if (labelsObject != null) {
                productName = labelsObject.optString(getString(R.string.productLabel));
            }
        }

        populateViews();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Binds the header card and the buttons. If no step is configured, a centred message replaces
     * the whole flow; otherwise page 0 opens.
     */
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
        imagesList.add((ImageView) findViewById(R.id.oneIV));
        imagesList.add((ImageView) findViewById(R.id.twoIV));
        imagesList.add((ImageView) findViewById(R.id.threeIV));
        imageLines.add(findViewById(R.id.view1));
        imageLines.add(findViewById(R.id.view2));

        ImageView back_arrow = findViewById(R.id.back_arrow);
        back_arrow.setOnClickListener(this);
        LL_main_layout = findViewById(R.id.LL_main_layout);
        image_view = findViewById(R.id.image);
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
        // The date parts are filled only when getDate returns day, date and month.
        String[] dateStr = CommonMethods.getDate(this, historyCardsDto.getUpdatedDate());
        if (dateStr.length == 3) {
            dayTV.setText(dateStr[0].toUpperCase());
            dateTV.setText(dateStr[1]);
            monthTV.setText(dateStr[2]);
        }
        Glide.with(this).load(getResources().getString(R.string.activity_common_image_url) + historyCardsDto.getIcon_url()).centerCrop().placeholder(R.drawable.vector_no_wifi_icon).into(image_view);

        nextBT = findViewById(R.id.nextBT);
        add_purpose_FAB = findViewById(R.id.add_purpose_FAB);
        add_purpose_FAB_text = findViewById(R.id.add_purpose_FAB_text);
        next_FAB_text = findViewById(R.id.next_FAB_text);
        listNextBT = findViewById(R.id.nextBtn);
        chooseBT = findViewById(R.id.chooseBT);
        chooseBT.setText(getString(R.string.add_from_list));
        chooseBT.setOnClickListener(this);
        nextBT.setOnClickListener(this);
        add_purpose_FAB.setOnClickListener(this);
        listNextBT.setOnClickListener(this);

        if (stepsCount == 0) {
            nextBT.setVisibility(View.GONE);
            add_purpose_FAB.setVisibility(View.GONE);
            add_purpose_FAB_text.setVisibility(View.GONE);
            next_FAB_text.setVisibility(View.GONE);
            listNextBT.setVisibility(View.GONE);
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
            loadUI(1);
        }
    }

    /**
     * Back from page 2 returns straight to the list, passing over the per-product page 1; other
     * pages step back by one, and the list leaves the screen.
     */
    private void goBack() {
        if (position == 0) {
            callDashboard("", false);
            return;
        }
        imageErrorTV.setVisibility(View.GONE);
        if (position == 2) {
            position = 0;
        } else {
            position--;
        }
        loadUI(0);
    }

    @Override
    public void onClick(View view) {
        CommonMethods.hideSoftKeyboard(this);

        switch (view.getId()) {
            case R.id.back_arrow:
                goBack();
                break;

            case R.id.chooseBT:
                // Picked products become favourites and are added to the list through the
                // adapter.
                ChannelDialogUtils.getInstance().displayDialog(this, productListAdapter, listView, productName, historyCardsDto.getFqrId() + "");
                break;

            // Leaves the list for the shared steps; page 1 belongs to a single product, so it
            // goes to page 2.
            case R.id.nextBtn:
                if (isProfileVisit() && recordedCount() < productList.size()) {
                    CommonMethods.getSnackMessage(LL_main_layout, getResources().getString(R.string.submit_all_purposes));
                } else {
                    position = 2;
                    loadUI(1);
                }
                break;

            case R.id.nextBT:
                if (position == 4) {
                    submit();
                } else if (checkAndSetData()) {
                    // A profiling visit goes on from the product page only once every product
                    // has been recorded; until then the values are kept and the user goes back to
                    // the list with the add button.
                    if (position == 1 && isProfileVisit() && recordedCount() < productList.size()) {
                        CommonMethods.getSnackMessage(LL_main_layout, getResources().getString(R.string.submit_all_purposes));
                    } else {
                        position++;
                        loadUI(1);
                    }
                }
                break;

            // Shown on the product page only: keeps this product's values and returns to the
            // list to record another one.
            case R.id.add_purpose_FAB:
                if (checkAndSetData()) {
                    position = 0;
                    loadUI(1);
                }
                break;

            case R.id.yesBT:
                // The dialog's tag says what confirming means.
                String yesType = yesButton.getTag().toString();
                if (yesType.equals("removeProduct")) {
                    ChannelProductsDAO.getInstance().deleteFromChannelFavourites(DatabaseContext.getDBObject(1), (int) productDto.getProductId(), historyCardsDto.getFqrId() + "");
                    productListAdapter.remove(productDto);
                    productListAdapter.notifyDataSetChanged();
                    productListAdapter.manageFevouritesEmptyMessage(productList.size());
                    PreferenceConnector.writeBoolean(this, getString(R.string.pref_having_offline_fev), true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonMethods.getListViewSize(listView);
                        }
                    }, 10);
                } else if (yesType.equals("longClick")) {
                    // Clears every stored answer, so the product reads as not recorded again.
                    productDto.setProductUnits("");
                    productDto.setLiquidationVolume("");
                    productDto.setDemandVolume("");
                    productDto.setSeasonProgress("");
                    productDto.setTargetValue("");
                    productDto.setActualValue("");
                    productDto.setField6_value("");
                    productDto.setField7_value("");
                    productDto.setField8_value("");
                    productDto.setField9_value("");
                    productDto.setField10_value("");
                    loadUI(1);
                }
                dialog.dismiss();
                break;

            case R.id.NoBT:
                dialog.dismiss();
                break;
        }
    }

    /**
     * Submits from the summary. A date error dialog, or a day started on an earlier date, blocks
     * it; fine location permission is asked for first when missing.
     */
    private void submit() {
        if (CommonMethods.dateErrorDialog(this) != null) {
            return;
        }
        // startTime holds the start of the day in epoch milliseconds.
        String startTimeMili = PreferenceConnector.readString(this, getString(R.string.startTime), "");
        if (CommonMethods.stringValidation(startTimeMili) && !DateUtils.isToday(Long.parseLong(startTimeMili))) {
            PreferenceConnector.writeBoolean(this, getString(R.string.start_status), false);
            CustomDialog.dateChangeDialog(this, dashboardCallListener);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            checkLocationPermissions();
        } else {
            ChannelSubmissionHelper.getInstance().hitService(this, this, nextBT, historyCardsDto);
        }
    }

    /**
     * Rebuilds the container for the current position. flag 1 means moving forward and 0 moving
     * back; a page with nothing to show moves on in the same direction.
     */
    private void loadUI(int flag) {
        skipCount = 0;
        container.removeAllViews();
        widgetViews.clear();
        errorTextViews.clear();
        imagesLayout = null;
        ChannelSubmissionHelper.getInstance().stateIcons(position, skipStepCount, imagesList, stepsCount, imageLines);
        summaryTV.setVisibility(View.GONE);
        showButtons();

        switch (position) {
            case 0:
                JSONObject stepsObject = totalStepsJsonArray.optJSONObject(0);
                if (stepsObject != null && stepsObject.length() > 0) {
                    selectedPosition = -1;
                    View view = inflater.inflate(R.layout.fragment_channel_one, null);
                    container.addView(view);
                    displayList(view);
                } else if (flag == 1) {
                    // No per-product step: the list and the product page are both skipped.
                    position = 2;
                    skipStepCount += 2;
                    loadUI(1);
                } else {
                    callDashboard("", false);
                }
                break;
            case 1:
                if (selectedPosition != -1) {
                    productTV.setText(productList.get(selectedPosition).getProductName());
                }
                loadUISteps(1, flag);
                break;
            case 2:
                // The recorded products are put on the card before the shared steps.
                if (isProfileVisit()) {
                    ChannelSubmissionHelper.getInstance().addProductDetails_Profile(productList, historyCardsDto);
                } else {
                    ChannelSubmissionHelper.getInstance().addProductDetails(productList, historyCardsDto);
                }
                dynamicSteps = ChannelSubmissionHelper.getInstance().generateDynamicSteps(1, "", totalStepsJsonArray.optJSONObject(1));
                loadUISteps(2, flag);
                break;
            case 3:
                dynamicSteps = ChannelSubmissionHelper.getInstance().generateDynamicSteps(2, "", totalStepsJsonArray.optJSONObject(2));
                loadUISteps(3, flag);
                break;
            case 4:
                summaryPage();
                break;
        }
    }

    /**
     * Shows the buttons of the current page: the list has its own next button (once a product is
     * recorded) and the choose button, the product page has next and add, the later pages next
     * only, which submits on the summary.
     */
    private void showButtons() {
        int listPage = position == 0 ? View.VISIBLE : View.GONE;
        int stepPage = position == 0 ? View.GONE : View.VISIBLE;
        int productPage = position == 1 ? View.VISIBLE : View.GONE;

        chooseBT.setVisibility(listPage);
        addCountTv.setVisibility(listPage);
        listNextBT.setVisibility(position == 0 && recordedCount() > 0 ? View.VISIBLE : View.GONE);
        nextBT.setVisibility(stepPage);
        next_FAB_text.setVisibility(stepPage);
        add_purpose_FAB.setVisibility(productPage);
        add_purpose_FAB_text.setVisibility(productPage);
        productTV.setVisibility(position <= 1 ? View.VISIBLE : View.GONE);

        if (position == 4) {
            nextBT.setBackgroundColor(getResources().getColor(R.color.green_color));
            next_FAB_text.setText("Submit");
            nextBT.setImageResource(R.drawable.vector_submit_icon);
        } else {
            nextBT.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            next_FAB_text.setText("Next");
            nextBT.setImageResource(R.drawable.vector_right_arrow);
        }
    }

    /**
     * Builds page 0, the partner's product list. Recorded products are highlighted by the
     * adapter; tapping one opens its page, long-pressing offers to clear or remove it.
     */
    private void displayList(View view) {
        productTV.setText(productName + ":");
        listView = view.findViewById(R.id.listView);
        noItemsMessageTV = view.findViewById(R.id.noItemsMessageTV);
        noItemsMessageTV.setText("No " + productName + "s added");
        addCountTv.setText(ChannelSubmissionHelper.getInstance().setCountString(this, recordedCount(), productList.size(), productName));
        productListAdapter = new ChannelSubmissionListAdapter(this, R.id.listView, productList);
        listView.setAdapter(productListAdapter);
        productListAdapter.setView(listView, noItemsMessageTV);
        productListAdapter.manageFevouritesEmptyMessage(productList.size());
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        // Sized once the rows have been laid out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonMethods.getListViewSize(listView);
            }
        }, 10);
    }

    /**
     * Adds one widget (and its error text) per field that has one, filled with the value stored
     * for that step. A step without fields moves one page in the flag's direction and counts the
     * skip; reaching page 4 opens the summary.
     */
    private void loadUISteps(int stepPos, int flag) {
        if (dynamicSteps != null && dynamicSteps.getFields() != null && dynamicSteps.getFields().size() > 0) {
            for (int i = 0; i < dynamicSteps.getFields().size(); i++) {
                Fields fields = dynamicSteps.getFields().get(i);
                if (hasWidget(fields)) {
                    addingDynamicView(WidgetTypes.valueOf(fields.getDataType()), fieldBundle(fields), i, stepPos);
                }
            }
        } else if (flag == 1) {
            position++;
            skipStepCount++;
            loadUI(1);
        } else {
            position = position == 2 ? 0 : position - 1;
            if (skipStepCount > 0) {
                skipStepCount--;
            }
            loadUI(0);
        }
    }

    /**
     * Fields with required "0", or without a data type the widgets know, are not drawn.
     */
    private boolean hasWidget(Fields fields) {
        return !"0".equalsIgnoreCase(fields.getRequired()) && CommonMethods.havingEnum(fields.getDataType());
    }

    private Bundle fieldBundle(Fields fields) {
        Bundle bundle = new Bundle();
        bundle.putString("hint", fields.getLabel());
        bundle.putString("validationType", fields.getValidationType());
        bundle.putBoolean("textArea", fields.getDataType().equalsIgnoreCase("textarea"));
        bundle.putInt("number_of_chars", fields.getNumberOfChars());
        bundle.putInt("number_of_images", fields.getNumberOfImages());
        bundle.putStringArrayList("spinnerArray", fields.getValues());
        return bundle;
    }

    /**
     * Adds the editable widget of field i. An image field adds one slot per photo plus an empty
     * slot while the field's maximum is not reached.
     */
    private void addingDynamicView(WidgetTypes widgetTypes, Bundle bundle, int i, int stepPosition) {
        if (widgetTypes == WidgetTypes.image) {
            imageCount = bundle.getInt("number_of_images");
            imageBundle = bundle;
            imagesLayout = new LinearLayout(this);
            imagesLayout.setOrientation(LinearLayout.VERTICAL);
            container.addView(imagesLayout);
            widgetViews.add(imagesLayout);
            loadImages(true);
        } else {
            String value = ChannelSubmissionHelper.getInstance().getStoredValue(i, stepPosition, selectedProduct(), historyCardsDto);
            // An empty optional product answer is stored as the notMandatoryValue marker; the
            // field shows it blank again.
            if (stepPosition == 1 && getString(R.string.notMandatoryValue).equalsIgnoreCase(value)) {
                value = "";
            }
            View view = WidgetSubmissionHelper.addingDynamicView_for_channel(this, widgetTypes, bundle, true, value);
            // A single-line edit text has an icon that fills it from a picked contact.
            if (widgetTypes == WidgetTypes.edittext && !bundle.getBoolean("textArea")) {
                ImageView contactIV = view.findViewById(R.id.image);
                contactIV.setTag(view.findViewById(R.id.edit_test));
                contactIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mobileET = (EditText) v.getTag();
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                        startActivityForResult(intent, PICK_CONTACT);
                    }
                });
            }
            container.addView(view);
            widgetViews.add(view);
        }
        TextView errorTextView = (TextView) WidgetSubmissionHelper.gettingWidjetView(this, WidgetTypes.error_text_view, bundle);
        container.addView(errorTextView);
        errorTextViews.add(errorTextView);
    }

    /**
     * Redraws the photo slots; each slot's tag is its index. Slots on the summary are not
     * clickable and get no empty slot.
     */
    private void loadImages(boolean editable) {
        imagesLayout.removeAllViews();
        int slots = images.size();
        if (editable && images.size() < imageCount) {
            slots++;
        }
        for (int i = 0; i < slots; i++) {
            ImageView imageView = (ImageView) WidgetSubmissionHelper.gettingWidjetView(this, WidgetTypes.image, imageBundle);
            imageView.setTag(i);
            if (i < images.size()) {
                imageView.setImageBitmap(CommonMethods.imagePathTOBitmapConverstion(images.get(i)));
            }
            if (editable) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectImage = (Integer) v.getTag();
                        selectImageDialog();
                    }
                });
            }
            imagesLayout.addView(imageView);
        }
    }

    private void selectImageDialog() {
        final CharSequence[] items = {getResources().getString(R.string.take_photo),
                getResources().getString(R.string.choose_from_library), getResources().getString(R.string.remove), getResources().getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.add_photo));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals(getResources().getString(R.string.take_photo))) {
                    checkCameraPermissions();
                } else if (items[item].equals(getResources().getString(R.string.choose_from_library))) {
                    checkGalleryPermission();
                } else if (items[item].equals(getResources().getString(R.string.remove))) {
                    // Later photos move down one slot.
                    if (selectImage < images.size()) {
                        images.remove(selectImage);
                        loadImages(true);
                    }
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Validates and stores every drawn field of the current page through the helpers. Returns
     * false when any field fails; the failing fields show their errors.
     */
    private boolean checkAndSetData() {
        if (dynamicSteps == null || dynamicSteps.getFields() == null) {
            return false;
        }
        boolean valid = true;
        skipCount = 0;
        for (int i = 0; i < dynamicSteps.getFields().size(); i++) {
            Fields fields = dynamicSteps.getFields().get(i);
            if (!hasWidget(fields)) {
                skipCount += 1;
            } else if (!dataValidation(fields, i)) {
                valid = false;
            }
        }
        return valid;
    }

    /**
     * Stores one field's value, or shows why it failed. The helper returns null for a failed
     * field; the photo page reports it in the shared image error text.
     */
    private boolean dataValidation(Fields fields, int i) {
        String valueName = "";
        try {
            valueName = WidgetSubmissionHelper.dataValidation_for_channelActivity(this, fields, i, widgetViews, errorTextViews, skipCount, images.size(), -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (valueName == null) {
            if (position == 3) {
                imageErrorTV.setVisibility(View.VISIBLE);
                imageErrorTV.setText(fields.getLabel() + " mandatory");
            }
            return false;
        }
        // An untouched select box shows "Select <label>", which is no answer.
        if (valueName.equals("Select " + fields.getLabel())) {
            valueName = "";
        }
        // On the product page an empty optional answer is stored as the notMandatoryValue marker,
        // so the product still counts as recorded.
        if (position == 1 && !CommonMethods.stringValidation(valueName) && fields.getMandatory().equalsIgnoreCase("0")) {
            valueName = getString(R.string.notMandatoryValue);
        }
        ChannelSubmissionHelper.getInstance().storeData(i, valueName, fields.getLabel(), position, selectedProduct(), historyCardsDto);
        if (position == 3) {
            imageErrorTV.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * Read-only summary: each recorded product with its answers, then the shared steps. The
     * photos are put on the card here.
     */
    private void summaryPage() {
        historyCardsDto.setImages(images);
        summaryTV.setVisibility(View.VISIBLE);

        for (int x = 0; x < productList.size(); x++) {
            ProductDto product = productList.get(x);
            if (!isRecorded(product)) {
                continue;
            }
            // getStoredValue reads the selected product's answers.
            selectedPosition = x;
            Bundle bundle = new Bundle();
            bundle.putString("hint", product.getProductName());
            bundle.putInt("textColour", getResources().getColor(R.color.text_primary_color));
            bundle.putBoolean("summaryStatus", true);
            bundle.putBoolean("productStatus", true);
            container.addView(WidgetSubmissionHelper.addingDynamicView_for_channel(this, WidgetTypes.text_view, bundle, false, ""));
            dynamicSteps = ChannelSubmissionHelper.getInstance().generateDynamicSteps(0, String.valueOf(product.getProductId()), totalStepsJsonArray.optJSONObject(0));
            if (dynamicSteps != null && dynamicSteps.getFields() != null) {
                summarySteps(1);
            }

            View lineView = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonMethods.dpToPx(1, this));
            params.setMargins(0, 5, 0, 0);
            lineView.setLayoutParams(params);
            lineView.setBackgroundColor(getResources().getColor(R.color.rejected_bg));
            container.addView(lineView);
        }
        selectedPosition = -1;
        container.addView(WidgetSubmissionHelper.addingDynamicView_for_channel(this, WidgetTypes.emptySpace, null, false, ""));

        // Steps 1 and 2 are shown with the values of pages 2 and 3.
        for (int i = 1; i < 3; i++) {
            dynamicSteps = ChannelSubmissionHelper.getInstance().generateDynamicSteps(i, "", totalStepsJsonArray.optJSONObject(i));
            if (dynamicSteps != null && dynamicSteps.getFields() != null && dynamicSteps.getFields().size() > 0) {
                summarySteps(i + 1);
                container.addView(WidgetSubmissionHelper.addingDynamicView_for_channel(this, WidgetTypes.emptySpace, null, false, ""));
            }
        }
        ScrollView sv = findViewById(R.id.scrollView);
        sv.scrollTo(0, 0);
    }

    /**
     * Adds the read-only views of dynamicSteps: text-like fields as a label and a value line,
     * choices as disabled widgets, and the photos under their label.
     */
    private void summarySteps(int stepPos) {
        for (int i = 0; i < dynamicSteps.getFields().size(); i++) {
            Fields fields = dynamicSteps.getFields().get(i);
            if (!hasWidget(fields)) {
                continue;
            }
            WidgetTypes widgetTypes = WidgetTypes.valueOf(fields.getDataType());
            Bundle bundle = fieldBundle(fields);
            String value = ChannelSubmissionHelper.getInstance().getStoredValue(i, stepPos, selectedProduct(), historyCardsDto);

            if (widgetTypes == WidgetTypes.image) {
                if (images.size() > 0) {
                    bundle.putInt("textColour", getResources().getColor(R.color.text_primary_color));
                    container.addView(WidgetSubmissionHelper.addingDynamicView_for_channel(this, WidgetTypes.text_view, bundle, false, ""));
                    bundle.putBoolean("backgroundColour", true);
                    imageBundle = bundle;
                    imagesLayout = new LinearLayout(this);
                    imagesLayout.setOrientation(LinearLayout.VERTICAL);
                    container.addView(imagesLayout);
                    loadImages(false);
                }
            } else if (widgetTypes == WidgetTypes.selectbox || widgetTypes == WidgetTypes.edittext
                    || widgetTypes == WidgetTypes.textarea || widgetTypes == WidgetTypes.datepicker) {
                bundle.putInt("textColour", getResources().getColor(R.color.text_primary_color));
                bundle.putInt("textPadding", 10);
                container.addView(WidgetSubmissionHelper.addingDynamicView_for_channel(this, WidgetTypes.text_view, bundle, false, value));
                bundle.putInt("textColour", Color.BLACK);
                bundle.putInt("textPadding", 0);
                container.addView(WidgetSubmissionHelper.addingDynamicView_for_channel(this, WidgetTypes.text_view, bundle, true, value));
            } else {
                bundle.putBoolean("summaryStatus", true);
                container.addView(WidgetSubmissionHelper.addingDynamicView_for_channel(this, widgetTypes, bundle, false, value));
            }
        }
    }

    private ProductDto selectedProduct() {
        return selectedPosition != -1 ? productList.get(selectedPosition) : null;
    }

    private boolean isProfileVisit() {
        return PROFILE_KEY.equalsIgnoreCase(historyCardsDto.getChannel_key_profile());
    }

    /**
     * A product counts as recorded when any of its ten answers holds a value, the same rule the
     * helper uses to put products on the card.
     */
    private boolean isRecorded(ProductDto product) {
        return CommonMethods.stringValidation(product.getLiquidationVolume())
                || CommonMethods.stringValidation(product.getDemandVolume())
                || CommonMethods.stringValidation(product.getSeasonProgress())
                || CommonMethods.stringValidation(product.getTargetValue())
                || CommonMethods.stringValidation(product.getActualValue())
                || CommonMethods.stringValidation(product.getField6_value())
                || CommonMethods.stringValidation(product.getField7_value())
                || CommonMethods.stringValidation(product.getField8_value())
                || CommonMethods.stringValidation(product.getField9_value())
                || CommonMethods.stringValidation(product.getField10_value());
    }

    private int recordedCount() {
        int count = 0;
        for (ProductDto product : productList) {
            if (isRecorded(product)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Opens the product's page with steps[0] for its product id, or says that no fields are
     * configured for it.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int row, long id) {
        ProductDto product = (ProductDto) view.findViewById(R.id.productNameTV).getTag();
        dynamicSteps = ChannelSubmissionHelper.getInstance().generateDynamicSteps(0, String.valueOf(product.getProductId()), totalStepsJsonArray.optJSONObject(0));
        if (dynamicSteps != null) {
            productListAdapter.position = row;
            productListAdapter.notifyDataSetChanged();
            selectedPosition = productList.indexOf(product);
            position = 1;
            loadUI(1);
        } else {
            CommonMethods.getToastMessage(this, getString(R.string.fields_not_configured) + " " + productName);
        }
    }

    /**
     * A recorded product offers to clear its answers; any other offers to remove it from the
     * partner's favourites.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int row, long id) {
        productDto = (ProductDto) view.findViewById(R.id.productNameTV).getTag();
        if (isRecorded(productDto)) {
            dialog = ChannelDialogUtils.getInstance().displayConfromDialog(this, "longClick", productName);
        } else {
            dialog = ChannelDialogUtils.getInstance().displayConfromDialog(this, "removeProduct", productName);
        }
        yesButton = dialog.findViewById(R.id.yesBT);
        noButton = dialog.findViewById(R.id.NoBT);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        return true;
    }

    /**
     * Request 101 is the contact pick; other results go to ImageHandler, which calls back
     * onImageSelected.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == PICK_CONTACT) {
                    contactPicked(data);
                } else {
                    new ImageHandler(this, this).onActivityResult(requestCode, resultCode, data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts the picked contact's number into the field whose icon was tapped, without spaces and
     * "+91", keeping the last 10 digits of a longer number.
     */
    private void contactPicked(Intent data) {
        Uri uri = data.getData();
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                phoneNumber = phoneNumber.replace(" ", "").trim().replace("+91", "").trim();
                if (phoneNumber.length() > 10) {
                    phoneNumber = phoneNumber.substring(phoneNumber.length() - 10);
                }
                mobileET.setText(phoneNumber);
            }
            cursor.close();
        }
    }

    /**
     * Replaces the photo of the tapped slot, or adds one from the empty slot, and redraws the
     * slots.
     */
    @Override
    public void onImageSelected(ImagePathBase64Pair imagePathBase64Pair) {
        if (imagePathBase64Pair != null && imagesLayout != null) {
            imageErrorTV.setVisibility(View.GONE);
            if (selectImage < images.size()) {
                images.set(selectImage, imagePathBase64Pair.getImagePath());
            } else {
                images.add(imagePathBase64Pair.getImagePath());
            }
            loadImages(true);
        }
    }
}
