/*
 * Runs a multi-step form for one planned activity card and submits what the user enters. onCreate
 * builds historyCardsDto from the card passed in the intent. It also picks the builder JSON
 * section for the card's activity key from a stored file and counts the steps that have fields.
 * populateViews fills the header and calls loadUI, which builds widgets for the step at position.
 * The next button validates the step through checkAndSetData and dataValidation, which store
 * values through CampaignSubmissionHelper, and then moves on; position 5 is the read-only summary,
 * from which the same button submits after date and location checks. Photos are kept in the images
 * list as file paths and return through onImageSelected, and each image view's id equals its index
 * in that list.
 */
package com.cyvelix.asd.asd;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvelix.asd.R;
import com.cyvelix.asd.dao.ActivityDAO;
import com.cyvelix.asd.dao.SubActivityDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CardDto;
import com.cyvelix.asd.dto.ImagePathBase64Pair;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.SubActivityDTO;
import com.cyvelix.asd.dto.dynamicBuilderDto.DynamicBuilder;
import com.cyvelix.asd.dto.dynamicBuilderDto.Fields;
import com.cyvelix.asd.dto.dynamicBuilderDto.Steps;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.helpers.JsonHelper;
import com.cyvelix.asd.utils.ApplicationLevelStorage;
import com.cyvelix.asd.utils.CampaignSubmissionHelper;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.FileUtils;
import com.cyvelix.asd.utils.ImageHandler;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.utils.WidgetSubmissionHelper;
import com.cyvelix.asd.utils.customdialogutils.CustomDialog;
import com.cyvelix.asd.widgets.Widget;
import com.cyvelix.asd.widgets.WidgetBuilderFactory;
import com.cyvelix.asd.widgets.WidgetTypes;

import interfaces.OnImageSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

// Presents the dynamic builder steps of a campaign activity card and submits the collected data

public class CampaignSubmissionActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener,OnImageSelectedListener {

    ImageView  back_arrow;
    /**
     * The step currently shown; checkAndSetData validates against it, and after summaryPage it
     * holds the last step that method visited.
     */
    private Steps steps;
    public FloatingActionButton nextBT;
    private LinearLayout container;
    private LayoutInflater inflater;
    /**
     * Five step indicator icons and, in imageLines, the four lines between them; both are filled
     * once in populateViews and passed to CampaignSubmissionHelper.stateIcons.
     */
    private List<ImageView> imagesList = new ArrayList<>();
    private ArrayList<View> imageLines = new ArrayList<>();
    /**
     * Input views of the shown step, in the order their fields were rendered; errorTextViews gets
     * one error view per entry, so the two lists share indexes and are always cleared together.
     */
    private ArrayList<View> widgetViews;
    private ArrayList<TextView> errorTextViews;
    private WidgetBuilderFactory widgetBuilderFactory;
    private DynamicBuilder dynamicBuilder;
    /**
     * position is the step index, 0 to 4 for form steps and 5 for the summary. skipCount counts
     * the optional fields passed so far in the current validation run. skipStepCount counts steps
     * skipped for having no fields, so stateIcons can number only the steps that are shown.
     */
    private int position = 0, skipCount = 0,skipStepCount;
    private TextView summaryTV;
    private ScrollView scrollView;
    /**
     * File paths of the chosen photos; an image view's id is its index in this list and its tag is
     * its path.
     */
    private ArrayList<String> images;
    private TextView imageErrorTV;
    /**
     * Label lists handed to storeData: stepSecondLabels for position 1, stepThreeLabels for
     * position 2 and stepFourthLabels for position 3.
     */
    private ArrayList<String> stepThreeLabels,stepSecondLabels,stepFourthLabels;
    /**
     * Id, and so list index, of the image view tapped last; the photo dialog and onImageSelected
     * use it to find that view again.
     */
    private int selectImage;
    /**
     * Number of builder steps with at least one field; zero shows an empty message instead of the
     * form.
     */
    private int stepsCount;
    /**
     * Edit text whose contact button was tapped last; contactPicked writes the picked number into
     * it.
     */
    private EditText mobileET;
    public static String activity_channel_key;
    public static boolean ProfileMobileNumberExist = true;
    /**
     * Maximum number of photos for the image field, from its number_of_images entry; addImageView
     * offers an empty slot only below this count.
     */
    private int imageCount = 0;
    /**
     * Last field visited by loadUI's loop; onItemSelected reads its label to build the default
     * spinner entry.
     */
    Fields fields;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS =new ArrayList<>();
    /**
     * Set in onCreate to one of the four activity keys; any other key leaves the previous value.
     */
    public static String Campaign_Activity_STR ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_submission);
        // Expects a SubmissionDetails bundle in the extras; if it or its details entry is absent,
        // historyCardsDto is not built here, and populateViews relies on it being set.
        Bundle bundle = getIntent().getExtras();
        Bundle bundle1 = bundle.getBundle("SubmissionDetails");
        if (bundle1 != null) {
            if (bundle1.getSerializable("details") != null) {
                // Copies the card's fields into the inherited historyCardsDto, which later steps
                // read and fill and which is finally submitted.
                CardDto cardDto = (CardDto) bundle1.getSerializable("details");
                historyCardsDto = new HistoryCardsDto();
                historyCardsDto.setPlanCardIdD(cardDto.getCard_id() + "");
                historyCardsDto.setActivity_coins(cardDto.getActivity_coins());
                historyCardsDto.setActivity(cardDto.getActivityType());
                historyCardsDto.setActivity_coins(cardDto.getActivity_coins());
                historyCardsDto.setIcon_url(cardDto.getIcon_url());
                System.out.println("======Campaign getIcon_url====== : " + historyCardsDto.getIcon_url());
                historyCardsDto.setCardType(cardDto.getCard_type());
                historyCardsDto.setActivitycard_type(cardDto.getActivityCardtype());
                historyCardsDto.setActivity_keyvalue(cardDto.getActivitykeyvalue());
                historyCardsDto.setChannel_key(cardDto.getChannel_key());
                // The channel key is also published through the static field for other classes.
                activity_channel_key = historyCardsDto.getChannel_key();
                historyCardsDto.setCropName(cardDto.getCrop());
                historyCardsDto.setPlannedDate(cardDto.getDate());
                historyCardsDto.setVillageName(cardDto.getVillage());
                historyCardsDto.setPlanCreatedBy(cardDto.getCreated_by());
                historyCardsDto.setProductName(cardDto.getProduct());
                historyCardsDto.setUpdatedDate(cardDto.getDate());
                historyCardsDto.setCardCreationStatus(cardDto.getSyncStatus());
                // CommonMethods.getDate splits the card date into an array read as day, date and
                // month; the day is upper-cased for the header.
                String[] date = CommonMethods.getDate(CampaignSubmissionActivity.this, historyCardsDto.getUpdatedDate());
                historyCardsDto.setDay(date[0].toUpperCase());
                historyCardsDto.setDate(date[1]);
                historyCardsDto.setMonth(date[2]);
            }
        }

        // initialize views and set values
        widgetBuilderFactory = new WidgetBuilderFactory();
        // These lists must exist before populateViews, because loadUI fills them straight away.
        widgetViews = new ArrayList<>();
        errorTextViews = new ArrayList<>();
        images = new ArrayList<>();

        // The builder file holds one JSON object per activity kind; the switch picks the section
        // by the card's key value, and an unmatched key leaves builderJson null, so no builder is
        // parsed and stepsCount stays 0.
        JSONObject jsonObject = FileUtils.getInstance ().readFromFile (CampaignSubmissionActivity.this, "BuilderResponse_asd.txt");
        JSONObject builderJson = null;
        final ActivityDAO activityDAO = ActivityDAO.getInstance();
        activityDAO.getActivitiesKeyValuesList(DatabaseContext.getDBObject(0));
        if (jsonObject != null && historyCardsDto!=null){
            switch (historyCardsDto.getActivity_keyvalue()){
                case "FARM_AND_HOME_VISIT":
                    builderJson = jsonObject.optJSONObject("fhv");
                    Campaign_Activity_STR = "FARM_AND_HOME_VISIT";
                    break;
                case "FARMER_GROUP_MEETING":
                    builderJson = jsonObject.optJSONObject("fgm");
                    Campaign_Activity_STR = "FARMER_GROUP_MEETING";
                    break;
                case "MASS_CAMPAIGN":
                    builderJson = jsonObject.optJSONObject( "mc");
                    Campaign_Activity_STR = "MASS_CAMPAIGN";
                    break;
                case "DEMONSTRATIONS":
                    builderJson = jsonObject.optJSONObject("demo");
                    Campaign_Activity_STR = "DEMONSTRATIONS";
                    break;
            }
            try {
                if (builderJson != null){
                    dynamicBuilder = JsonHelper.parseJson(builderJson, DynamicBuilder.class);
                }
                // Only steps with fields are counted, so stepsCount can be smaller than the number
                // of steps. A step whose field list is null throws here, and the catch ends the
                // count at that point.
                if (dynamicBuilder != null && dynamicBuilder.getSteps() != null) {
                    for (int i = 0; i < dynamicBuilder.getSteps().size(); i++) {
                        if (dynamicBuilder.getSteps().get(i).getFields().size() > 0)
                            stepsCount += 1;
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        populateViews();
    }

    // initialize views
    private void populateViews() {
        container = (LinearLayout) findViewById(R.id.container);
        inflater = LayoutInflater.from(this);
        TextView activityTV = (TextView) findViewById(R.id.activity_type);
        TextView villageTV = (TextView) findViewById(R.id.village);
        back_arrow = (ImageView) findViewById (R.id.back_arrow);
        back_arrow.setOnClickListener (this);
        TextView cropTV = (TextView) findViewById(R.id.crop_type);
        TextView dateTV = (TextView) findViewById(R.id.date);
        TextView dayTV = (TextView) findViewById(R.id.day);
        TextView monthTV = (TextView) findViewById(R.id.month);
        activityTV.setText(historyCardsDto.getActivity());
        villageTV.setText(historyCardsDto.getVillageName());
        cropTV.setText(historyCardsDto.getCropName());
        TextView productTV = (TextView) findViewById(R.id.product);
        productTV.setText(historyCardsDto.getProductName());
        dayTV.setText(historyCardsDto.getDay());
        dateTV.setText(historyCardsDto.getDate());
        monthTV.setText(historyCardsDto.getMonth());
        // Header icon for the activity, loaded in the switch below.
        ImageView image = (ImageView) findViewById(R.id.image);
        ImageView oneIV = (ImageView) findViewById(R.id.oneIV);
        ImageView twoIV = (ImageView) findViewById(R.id.twoIV);
        ImageView threeIV = (ImageView) findViewById(R.id.threeIV);
        ImageView fourIV = (ImageView) findViewById(R.id.fourIV);
        ImageView fiveIV = (ImageView) findViewById(R.id.fiveIV);
        // Fixed order: the first icon stands for the first shown step, and each line joins two
        // neighbouring icons.
        imagesList.add(oneIV);
        imagesList.add(twoIV);
        imagesList.add(threeIV);
        imagesList.add(fourIV);
        imagesList.add(fiveIV);
        View viewOne = findViewById(R.id.view1);
        View viewTwo = findViewById(R.id.view2);
        View viewThree = findViewById(R.id.view3);
        View viewFour = findViewById(R.id.view4);
        imageLines.add(viewOne);
        imageLines.add(viewTwo);
        imageLines.add(viewThree);
        imageLines.add(viewFour);
        // Tapping the background only hides the keyboard (see onClick).
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout);
        layout.setOnClickListener(this);

        summaryTV = (TextView) findViewById(R.id.summaryTV);
        // Each of the four known keys loads the icon the same way, from the common image URL plus
        // the card's icon path; any other key leaves the layout's image.
        switch (historyCardsDto.getActivity_keyvalue()){
            case "FARM_AND_HOME_VISIT":
                Glide.with(this).load(getResources().getString(R.string.common_image_url) + historyCardsDto.getIcon_url()).fitCenter().placeholder(R.drawable.vector_no_wifi_icon).into(image);
                break;
            case "FARMER_GROUP_MEETING":
                Glide.with(this).load(getResources().getString(R.string.common_image_url) + historyCardsDto.getIcon_url()).fitCenter().placeholder(R.drawable.vector_no_wifi_icon).into(image);
                break;
            case "MASS_CAMPAIGN":
                Glide.with(this).load(getResources().getString(R.string.common_image_url) + historyCardsDto.getIcon_url()).fitCenter().placeholder(R.drawable.vector_no_wifi_icon).into(image);
                break;
            case "DEMONSTRATIONS":
                Glide.with(this).load(getResources().getString(R.string.common_image_url) + historyCardsDto.getIcon_url()).fitCenter().placeholder(R.drawable.vector_no_wifi_icon).into(image);
        }
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        nextBT = (FloatingActionButton) findViewById(R.id.nextBt);
        nextBT.setOnClickListener(this);
        imageErrorTV = (TextView) findViewById(R.id.imageErrorTV);

        // With no usable steps only the message is shown, and the next button is hidden so nothing
        // can be submitted.
        if (stepsCount == 0) {
            nextBT.setVisibility(View.GONE);
            RelativeLayout dotsRL = (RelativeLayout) findViewById(R.id.dotRL);
            dotsRL.setVisibility(View.GONE);
            TextView emptyTV = new TextView(this);
            emptyTV.setTextSize(16f);
            emptyTV.setText(getString(R.string.stepsNotFound));
            emptyTV.setGravity(Gravity.CENTER);
            container.addView(emptyTV);
        } else {
            if (dynamicBuilder != null) {
                // stateIcons runs before loadUI, so the indicator reflects step 0 before any empty
                // steps are skipped.
                stateIcons(position);
                loadUI(1);
            }
        }
    }

    @Override
    public void onBackPressed() {
        System.out.println("===========position onBackPressed============ : " + position);
        // Step indices 0 and 1 act as the first page for back navigation: from there the user leaves for
        // the dashboard. On any other step the screen goes back one, and loadUI(0) keeps going
        // back past empty steps.
        if (position > 1) {
            // The views and both lists are cleared together so that indexes into widgetViews and
            // errorTextViews match the views loadUI builds next.
            nextBT.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.colorPrimary));
            widgetViews.clear();
            errorTextViews.clear();
            container.removeAllViews();
            // Only step 4 shows imageErrorTV, so leaving a step hides it.
            imageErrorTV.setVisibility(View.GONE);
            position = position - 1;
            stateIcons(position);
            loadUI(0);
        } else {
            try {
                callDashboard("", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the widgets for the step at position. widgetIncrement sets the direction for skipping
     * a step that has no fields: 1 moves forward, and reaching position 5 opens the summary; 0
     * moves back and stops at step 0. Example: with steps 0 to 4 and step 2 empty, pressing next
     * on step 1 sets position 2. This call finds no fields, sets position 3 and skipStepCount 1,
     * and renders step 3. Going back from 3 lands on 2, skips back to 1 and lowers skipStepCount
     * to 0.
     */
    private void loadUI(int widgetIncrement) {
        // skipCount offsets field indexes within one step, so it must start at zero for the step
        // being shown.
        skipCount = 0;
        scrollView.scrollTo(0, 0);
        if (dynamicBuilder != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                nextBT.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else {
                nextBT.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
            // Restores the arrow icon, undoing the submit icon that summaryPage sets when the user
            // comes back from the summary.
            nextBT.setImageResource(R.drawable.vector_right_arrow);
            summaryTV.setVisibility(View.GONE);
            // A position beyond the builder's step list renders nothing.
            if (dynamicBuilder.getSteps() != null && position < dynamicBuilder.getSteps().size()) {
                steps = dynamicBuilder.getSteps().get(position);
                if (steps != null) {
                    // Steps 1 to 3 get new, empty label lists each time they are shown.
                    if (position == 2 || position == 1 || position == 3) {
                        stepThreeLabels = new ArrayList<>  ();
                        stepSecondLabels = new ArrayList<>();
                        stepFourthLabels = new ArrayList<>();
                    }
                    if (steps.getFields() != null && steps.getFields().size() > 0) {
                        for (int i = 0; i < steps.getFields().size(); i++) {
                            fields = steps.getFields().get(i);
                            // Fields with no data type, or with required "0", get no widget and no
                            // error view; checkAndSetData's skipCount subtracts the required "0"
                            // ones when it looks up error views.
                            if (fields.getDataType() != null && !fields.getDataType().equalsIgnoreCase("") && !fields.getRequired().equalsIgnoreCase("0")) {
                                // havingEnum guards the valueOf call below, which throws for a
                                // name that is not a WidgetTypes constant.
                                if (CommonMethods.havingEnum(fields.getDataType())) {
                                    WidgetTypes widgetTypes = WidgetTypes.valueOf(fields.getDataType());
                                    Bundle bundle = new Bundle();
                                    bundle.putString("hint", fields.getLabel());
                                    bundle.putString("validationType", fields.getValidationType());
                                    bundle.putBoolean("textArea", fields.getDataType().equalsIgnoreCase("textarea") ? true : false);
                                    bundle.putInt("number_of_chars", fields.getNumberOfChars());
                                    bundle.putInt("number_of_chars_min", 2);
                                    bundle.putInt("number_of_images", fields.getNumberOfImages());
                                    // Step 0 is the sub-activity choice: its spinner is filled
                                    // from the sub-activities of the card's activity rather than
                                    // from the field's values.
                                    if (position == 0) {
                                        bundle.putSerializable("spinnerArrayDTO", SubActivityDAO.getInstance().getSubActivitiesListByActvityId(DatabaseContext.getDBObject(1), historyCardsDto.getActivity()));
                                    } else {
                                        bundle.putStringArrayList("spinnerArray", fields.getValues());
                                    }
                                    // The field index i and the current step are passed so that a
                                    // value stored earlier is shown again in the widget.
                                    addingDynamicView(widgetTypes, bundle, i, position, true);
                                }
                            }
                        }
                    } else if (widgetIncrement == 1) {
                        position = position + 1;
                        skipStepCount = skipStepCount + 1;
                        // Skipping past step 4 goes straight to the summary, as the next button
                        // does.
                        if (position == 5) {
                            nextBT.setClickable(true);
                            summaryPage();
                        } else {
                            loadUI(1);
                        }
                    } else if (widgetIncrement == 0) {
                        // Backward skipping never goes below step 0, even when that step has no
                        // fields.
                        if (position != 0) {
                            position = position - 1;
                            if (skipStepCount > 0) {
                                skipStepCount = skipStepCount - 1;
                            }
                            loadUI(0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when the factory has no widget for the type; callers cast the result straight
     * to the view type they expect.
     */
    private View gettingWidjetView(WidgetTypes widgetTypes, Bundle bundle) {
        Widget widget = widgetBuilderFactory.getWidget(widgetTypes);
        if (widget != null) {
            return widget.getWidget(this, bundle);
        } else {
            return null;
        }
    }

    // adding view according to values and widget types
    private void addingDynamicView(WidgetTypes widgetTypes, Bundle bundle, int i, int stepPos, boolean editStatus) {
        String dynamicText = CampaignSubmissionHelper.getInstance().getStoredValue(position, historyCardsDto, i, stepPos);
        if (widgetTypes.equals(WidgetTypes.emptySpace)) {
            LinearLayout emptySpaceView = (LinearLayout) gettingWidjetView(WidgetTypes.emptySpace, null);
            container.addView(emptySpaceView);
        } else if (widgetTypes.equals(WidgetTypes.image)) {
            // In the summary the bundle has no number_of_images entry, so Bundle.getInt returns 0
            // there.
            imageCount = bundle.getInt("number_of_images");
            if (!editStatus && images.size() > 0) {
                bundle.putInt("textColour", getResources().getColor(R.color.text_primary_color));
                TextView imageTV = (TextView) gettingWidjetView(WidgetTypes.text_view, bundle);
                container.addView(imageTV);
                // Set after the caption is built, so it affects only the thumbnails built from
                // this bundle.
                bundle.putBoolean("backgroundColour", true);
            }
            // Outside the summary, loadImages replaces the step's views with the thumbnails, and
            // addImageView then adds an empty slot for one more photo.
            loadImages(widgetTypes, bundle);
            if (position != 5) {
                addImageView(widgetTypes, bundle);
            }
        }
        else {
            View childView = WidgetSubmissionHelper.addingDynamicView(this, widgetTypes, bundle, editStatus, dynamicText);
            // Only single-line edit texts get the contact button. Its image is tagged with its own
            // EditText so the click handler knows which field to fill.
            if (widgetTypes==WidgetTypes.edittext && !bundle.getBoolean("textArea")){
                EditText editText = (EditText) childView.findViewById(R.id.edit_test);
                ImageView image = (ImageView) childView.findViewById(R.id.image);
                image.setTag(editText);
                // pick a phone number from contacts into the tagged field
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mobileET = (EditText) v.getTag();
                        Intent ix = new Intent (Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                        // Request code 101 routes the result to contactPicked in onActivityResult.
                        startActivityForResult (ix, 101);
                    }
                });
            }
            container.addView(childView);
            widgetViews.add(childView);
            // Select boxes report choices to onItemSelected, which acts only on step 0.
            if (widgetTypes.equals(WidgetTypes.selectbox)) {
                LinearLayout spinnerLL = (LinearLayout) childView;
                Spinner spinner = (Spinner) spinnerLL.findViewWithTag("spinner");
                spinner.setOnItemSelectedListener(this);
            }
            // Each input view is followed by its own error view, which keeps widgetViews and
            // errorTextViews aligned by index.
            TextView errorTV = (TextView) gettingWidjetView(WidgetTypes.error_text_view, bundle);
            container.addView(errorTV);
            errorTextViews.add(errorTV);
        }
    }

    /**
     * Handles the back arrow, the next/submit button, background taps and taps on image views; any
     * exception is caught and printed.
     */
    @Override
    public void onClick(View v) {
        try {
            CommonMethods.hideSoftKeyboard(this);
            switch (v.getId()) {
                case R.id.back_arrow:
                    System.out.println("=====position in Campaign====="  + "  : " + position);
                    // Same behaviour as onBackPressed: back one step, or to the dashboard from
                    // step 0 or 1.
                    if (position > 1) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            nextBT.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.colorPrimary));
                        } else {
                            nextBT.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.colorPrimary));
                        }
                        widgetViews.clear();
                        errorTextViews.clear();
                        container.removeAllViews();
                        imageErrorTV.setVisibility(View.GONE);
                        position = position - 1;
                        stateIcons(position);
                        loadUI(0);
                    }else {
                        try {
                            callDashboard("", false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case R.id.nextBt:
                    skipCount = 0;
                    // On steps 0 to 4 the button validates and advances; a failed validation keeps
                    // the step and its error messages on screen.
                    if (position <= 4) {
                        if (checkAndSetData()) {
                            widgetViews.clear();
                            errorTextViews.clear();
                            container.removeAllViews();
                            position = position + 1;
                            if (position == 5) {
                                // At the summary the button must stay clickable, because the next
                                // press submits.
                                nextBT.setClickable(true);
                                summaryPage();
                            } else {
                                stateIcons(position);
                                loadUI(1);
                            }
                        }
                    } else if (position == 5) {
                        // Submission goes ahead only when dateErrorDialog returns null.
                        AlertDialog date = CommonMethods.dateErrorDialog(this);
                        if (date == null) {
                            // A stored start time, read as epoch milliseconds, from a day other
                            // than today resets the start status and opens dateChangeDialog
                            // instead of submitting.
                            String prvsStartTime = PreferenceConnector.readString(this, getString(R.string.startTime), "");
                            if (prvsStartTime != null && CommonMethods.stringValidation(prvsStartTime) && !DateUtils.isToday(Long.parseLong(prvsStartTime))) {
                                System.out.println("prvsStartTime " + CommonMethods.stringValidation(prvsStartTime));
                                System.out.println("DateUtils prvsStartTime " + DateUtils.isToday(Long.parseLong(prvsStartTime)));
                                PreferenceConnector.writeBoolean(this, getString(R.string.start_status), false);
                                CustomDialog.dateChangeDialog(this, dashboardCallListener);
                                return;
                            }
                            // Without fine location permission, checkLocationPermissions is called
                            // and this press ends; submission then resumes only from
                            // onRequestPermissionsResult.
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                checkLocationPermissions();
                                return;
                            }
                            CampaignSubmissionHelper.getInstance().hitService(this, this, nextBT, historyCardsDto);
                        }
                    }
                    break;
                case R.id.layout:
                    CommonMethods.hideSoftKeyboard(this);
                    break;
                // image views get their index as id
                case 0:
                    // Image ids 0 to 2 are caught by these cases without a parent check.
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
                case R.id.mapIB:
                    callDashboard("", false);
                    break;
                // Higher image indexes arrive here and are accepted only for views placed directly
                // in the container.
                default:
                    if (v.getParent() == container) {
                        selectImage = v.getId();
                        selectImageDialog();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders every step read-only at position 5 and turns the next button into the green submit
     * button.
     */
    private void summaryPage() {
        try {
            // The photos are put on the DTO before rendering, so they are part of what is
            // submitted.
            historyCardsDto.setImages(images);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            nextBT.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.green_color));
        } else {
            nextBT.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.green_color));
        }
        nextBT.setImageResource(R.drawable.vector_submit_icon);
        if (dynamicBuilder != null ) {
            // The indicator is set to the last step index, which stateIcons reduces by
            // skipStepCount.
            stateIcons(dynamicBuilder.getSteps().size() - 1);
            summaryTV.setVisibility(View.VISIBLE);
            for (int i = 0; i < dynamicBuilder.getSteps().size(); i++) {
                steps = dynamicBuilder.getSteps().get(i);
                // A spacer separates each step after the first that has fields.
                if (i != 0) {
                    if (steps != null && steps.getFields() != null && steps.getFields().size() > 0) {
                        addingDynamicView(WidgetTypes.emptySpace, null, 0, i, true);
                    }
                }
                if (steps != null && steps.getFields() != null) {
                    for (int j = 0; j < steps.getFields().size(); j++) {
                        Fields fields = steps.getFields().get(j);
                        if (CommonMethods.havingEnum(fields.getDataType())) {
                            if (fields.getDataType() != null && !fields.getDataType().equalsIgnoreCase("") && !fields.getRequired().equalsIgnoreCase("0")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("hint", fields.getLabel());
                                bundle.putString("validationType", fields.getValidationType());
                                bundle.putBoolean("textArea", fields.getDataType().equalsIgnoreCase("textarea") ? true : false);
                                bundle.putStringArrayList("spinnerArray", fields.getValues());
                                WidgetTypes widgetTypes = null;
                                // Text-like fields are shown as two text_view rows. The first call
                                // passes editStatus false, the primary colour and padding 10; the
                                // second reuses the bundle with black text, no padding and
                                // editStatus true. Other types are built as their own widget with
                                // summaryStatus set.
                                if (fields.getDataType().equalsIgnoreCase("selectbox") || fields.getDataType().equalsIgnoreCase("edittext") || fields.getDataType().equalsIgnoreCase("textarea") || fields.getDataType().equalsIgnoreCase("datepicker")) {
                                    widgetTypes = WidgetTypes.valueOf(String.valueOf(WidgetTypes.text_view));
                                    bundle.putInt("textColour", getResources().getColor(R.color.text_primary_color));
                                    bundle.putInt("textPadding", 10);
                                } else {
                                    bundle.putBoolean("summaryStatus", true);
                                    widgetTypes = WidgetTypes.valueOf(fields.getDataType());
                                }
                                addingDynamicView(widgetTypes, bundle, j, i, false);
                                if (fields.getDataType().equalsIgnoreCase("selectbox") || fields.getDataType().equalsIgnoreCase("edittext") || fields.getDataType().equalsIgnoreCase("textarea") || fields.getDataType().equalsIgnoreCase("datepicker")) {
                                    bundle.putInt("textColour", Color.BLACK);
                                    bundle.putInt("textPadding", 0);
                                    addingDynamicView(widgetTypes, bundle, j, i, true);
                                }
                            }
                        }
                    }
                }
            }
        }
        scrollView.scrollTo(0, 0);
    }

    /**
     * Validates every field of the current step and does not stop at the first failure, so every
     * error view is updated. Returns false when any required field fails, and also when the step
     * has no fields. Fields with required "0" only add to skipCount and, on steps 1 to 3, append
     * an empty entry to that step's label list.
     */
    private boolean checkAndSetData() {
        boolean statusTrue = false;
        if (steps != null && steps.getFields() != null && steps.getFields().size() > 0) {
            // The current step's list is emptied first, so entries from an earlier attempt on the
            // same step are dropped.
            if (position == 2&& stepThreeLabels!=null) {
                stepThreeLabels.clear();
            }if (position == 1 && stepSecondLabels!=null) {
                stepSecondLabels.clear();
            }if (position == 3 && stepFourthLabels!=null) {
                stepFourthLabels.clear();
            }
            statusTrue = true;
            for (int i = 0; i < steps.getFields().size(); i++) {
                Fields fields = steps.getFields().get(i);
                if (!fields.getRequired().equalsIgnoreCase("0")) {
                    if (!dataValidation(fields, i))
                        statusTrue = false;
                } else {
                    // Counts optional fields seen so far; dataValidation subtracts this from the
                    // field index to find its error view.
                    skipCount += 1;
                    if (position == 2&& stepThreeLabels!=null) {
                        stepThreeLabels.add("");
                    }if (position == 1&& stepSecondLabels!=null) {
                        stepSecondLabels.add("");
                    }if (position == 3&& stepFourthLabels!=null) {
                        stepFourthLabels.add("");
                    }
                }
            }
        }
        return statusTrue;
    }


    /**
     * count is the field's index in the step. Subtracting skipCount, the number of optional fields
     * before it, gives its error view. Example: for fields required, optional, required, the third
     * has count 2 and skipCount 1, so it uses error view 1.
     */
    private boolean dataValidation(Fields fields, int count) {
        // Step 0 checks the sub-activity that onItemSelected stored on the DTO, not a value read
        // from a view.
        if (position == 0) {
            TextView errorTV = errorTextViews.get(count - skipCount);
            if (fields.getDataType() != null && !fields.getDataType().equalsIgnoreCase("") && !fields.getRequired().equalsIgnoreCase("0")) {
                // Fails when both the sub-activity name and id fail stringValidation, or when the
                // name is empty, "null" or the default "Select" entry.
                if (historyCardsDto != null && (!CommonMethods.stringValidation(historyCardsDto.getSubActivityName()) && !CommonMethods.stringValidation(historyCardsDto.getSubActivityID()))) {
                    errorTV.setText(R.string.sub_activity_error);
                    errorTV.setVisibility(View.VISIBLE);
                    return false;
                } else if (historyCardsDto.getSubActivityName().equalsIgnoreCase("") || historyCardsDto.getSubActivityName().equalsIgnoreCase("null") || historyCardsDto.getSubActivityName().equalsIgnoreCase(null) || historyCardsDto.getSubActivityName().equalsIgnoreCase("Select " + fields.getLabel())) {
                    errorTV.setText(getResources().getString(R.string.selcet_sub_activity_error) + " " + fields.getLabel());
                    errorTV.setVisibility(View.VISIBLE);
                    return false;
                } else {
                    if (errorTV.getVisibility() == View.VISIBLE) {
                        // A valid choice hides an error shown by an earlier attempt.
                        errorTV.setVisibility(View.GONE);
                    }
                    return true;
                }
            } else {
                return true;
            }
        } else {
            // Other steps read the value from the widget through WidgetSubmissionHelper, which
            // also receives the photo count and returns null when the field fails.
            String value = WidgetSubmissionHelper.dataValidation(this, fields, count, widgetViews, errorTextViews, skipCount, images.size(), position);
            try {
                // The spinner placeholder "Select <label>" counts as an empty value. A null value
                // throws here; the exception is caught, and the null is handled below.
                if (value.equals("Select " + fields.getLabel())) {
                    value = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A passing value is stored under the field's index and label for the current step,
            // along with the step label lists.
            if (value != null) {
                CampaignSubmissionHelper.getInstance().storeData(position, historyCardsDto, count, value, fields.getLabel(), stepThreeLabels, stepSecondLabels, stepFourthLabels);
                // On step 4, a failure is also reported in imageErrorTV as the field label plus "
                // mandatory", and a later pass hides it.
                if (position == 4) {
                    if (imageErrorTV.getVisibility() == View.VISIBLE) {
                        imageErrorTV.setVisibility(View.GONE);
                    }
                }
                return  true;
            } else {
                if (position == 4) {
                    imageErrorTV.setVisibility(View.VISIBLE);
                    imageErrorTV.setText(fields.getLabel() + " mandatory");
                }
            }
        }
        return false;
    }

    /**
     * Adds one thumbnail per stored path, with id equal to its index and tag equal to the path.
     * Outside the summary it first clears the container and widgetViews, so the step then shows
     * only the photos. In the summary it appends to the container, and the thumbnails get no click
     * listener.
     */
    private void loadImages(WidgetTypes widgetTypes, Bundle bundle) {
        if (position != 5) {
            container.removeAllViews();
            widgetViews.clear();
        }
        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = (ImageView) gettingWidjetView(widgetTypes, bundle);
            // The index id is what onClick's cases and selectImage rely on to find the tapped
            // thumbnail.
            imageView.setId(i);
            imageView.setTag(images.get(i));
            container.addView(imageView);
            widgetViews.add(imageView);
            imageView.setImageBitmap(CommonMethods.imagePathTOBitmapConverstion(images.get(i)));
            if (position != 5) {
                imageView.setOnClickListener(this);
            }
        }
    }

    /**
     * Adds an empty, clickable slot while fewer than imageCount photos exist. Its id and tag are
     * the container's child count, held in the local position, which leaves the step field
     * unchanged. Example: two photos and imageCount 3 give thumbnails 0 and 1 and a slot with id
     * 2. The slot's tag is an Integer, not a stored path, so onImageSelected appends the next
     * photo.
     */
    private void addImageView(WidgetTypes widgetTypes, Bundle bundle) {
        if (images.size() < imageCount) {
            int position = container.getChildCount();
            ImageView imageView = (ImageView) gettingWidjetView(widgetTypes, bundle);
            imageView.setId(position);
            imageView.setTag(position);
            container.addView(imageView);
            widgetViews.add(imageView);
            imageView.setOnClickListener(this);
        }
    }

    /**
     * At step 0, builds the choice list from the card's sub-activities plus a default "Select
     * <label>" entry that uses the label of the field in fields, then walks it backwards. The
     * spinner index, which is separate from the step field, picks the name and id from these
     * reversed lists. Example: sub-activities A and B give names [Select, B, A]; index 0 stores
     * the default, whose name is then cleared to empty so dataValidation rejects it.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
        if (this.position == 0) {
            TextView textView = (TextView) view.findViewById(R.id.village);
            ArrayList<SubActivityDTO> subActivityDTOList = SubActivityDAO.getInstance().getSubActivitiesListByActvityId(DatabaseContext.getDBObject(1), historyCardsDto.getActivity());
            SubActivityDTO defaultDTO = new SubActivityDTO();
            defaultDTO.setSubActivityName("Select " + fields.getLabel());
            defaultDTO.setActvityId(0);
            defaultDTO.setCompanyId(0);
            defaultDTO.setSubActivityId(0);
            subActivityDTOList.add(defaultDTO);

            ArrayList<String> subActivityDTOListName = new ArrayList<>();
            ArrayList<String> subActivityDTOListID = new ArrayList<>();
            SubActivityDTO subActivityDTO = new SubActivityDTO();
            // reversed so that the default entry comes first
            for (int i = subActivityDTOList.size() - 1; i >= 0; i--) {
                subActivityDTO = subActivityDTOList.get(i);
                subActivityDTOListName.add(subActivityDTO.getSubActivityName());
                subActivityDTOListID.add(String.valueOf(subActivityDTO.getSubActivityId()));
            }

            if (subActivityDTO != null) {
                // The spinner index must match this reversed order for the stored name and id to
                // belong together.
                historyCardsDto.setSubActivityName(subActivityDTOListName.get(position));
                historyCardsDto.setSubActivityID(subActivityDTOListID.get(position));
                if (historyCardsDto.getSubActivityName().equalsIgnoreCase("Select " + fields.getLabel())) {
                    historyCardsDto.setSubActivityName("");
                }
                historyCardsDto.setSpinnerPosition(""+position);
            }
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Subtracts skipped empty steps so the indicator counts only shown steps; the parameter
     * shadows the field, which is not changed. Example: position 3 with one skipped step passes 2
     * to the helper.
     */
    private void stateIcons(int position) {
        position = position - skipStepCount;
        CampaignSubmissionHelper.getInstance().stateIcons(position, dynamicBuilder, imagesList, stepsCount, imageLines);
    }

    /**
     * Offers camera, gallery, remove and cancel for the image view whose id is in selectImage;
     * camera and gallery go through the inherited permission checks.
     */
    private void selectImageDialog() {
        try {
            final CharSequence[] items = {getResources().getString(R.string.take_photo), getResources().getString(R.string.choose_from_library), getResources().getString(R.string.remove), getResources().getString(R.string.cancel)};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.add_photo));
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    if (items[item].equals(getResources().getString(R.string.take_photo))) {
                        checkCameraPermissions();
                        dialog.dismiss();
                    } else if (items[item].equals(getResources().getString(R.string.choose_from_library))) {
                        checkGalleryPermission();
                        dialog.dismiss();
                    } else if (items[item].equals(getResources().getString(R.string.remove))) {
                        try {
                            // Remove deletes the photo only when the view's tag is a stored path,
                            // so choosing it on the empty slot just rebuilds. Rebuilding renumbers
                            // the remaining thumbnails so that their ids again match list indexes.
                            ImageView immageView = (ImageView) container.findViewById(selectImage);
                            String imagePath = immageView.getTag().toString();
                            if (images.contains(imagePath)) {
                                container.removeView(immageView);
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 22:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    appStorage = (ApplicationLevelStorage) this.getApplication();
                    if (appStorage != null) {
                        if (locationHandler != null) {
                            appStorage.setLocation(null);
                            locationHandler.startLocationRequest();
                            locationHandler.onStart();
                            CampaignSubmissionHelper.getInstance().hitService(this, this, nextBT, historyCardsDto);
                        }
                    }
                } else {
                    CommonMethods.getToastMessage(this, getString(R.string.marshmallow_permission));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == 101) {
                    contactPicked(data);
                }
                else {
                    System.out.println("=====resultCode===== : " + resultCode);
                    System.out.println("=====requestCode===== : " + requestCode);
                    System.out.println("=====data===== : " + data);
                    // Any other code is passed to a new ImageHandler built with this activity,
                    // which implements OnImageSelectedListener.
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
                ImageView immageView = (ImageView) container.findViewById(selectImage);
                if (immageView != null) {
                    String imagePath = immageView.getTag().toString();
                    if (CommonMethods.stringValidation(imagePath) && images.contains(imagePath)) {
                        int index = images.indexOf(imagePath);
                        if (index != -1) {
                            images.remove(index);
                            images.add(index, imagePathBase64Pair.getImagePath());
                        }
                    } else {
                        images.add(imagePathBase64Pair.getImagePath());
                    }
                    loadImages(WidgetTypes.image, null);
                    addImageView(WidgetTypes.image, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the first row of the picked phone entry and writes its number into mobileET. Spaces
     * and "+91" are removed, and numbers longer than ten characters keep their last ten. Example:
     * "+91 98765 43210" becomes "9876543210", and "09876543210" loses its leading 0.
     */
    private void contactPicked(Intent data) {
        Cursor phones = null;
        try {
            Uri uri = data.getData ();
            phones = getContentResolver ().query (uri, null, null, null, null);
            phones.moveToFirst ();
            int phoneIndex = phones.getColumnIndex (ContactsContract.CommonDataKinds.Phone.NUMBER);
            int nameIndex = phones.getColumnIndex (ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            String phoneNumber = phones.getString (phoneIndex);
            System.out.println ("PhoneNumber without trim in Campaign : " + phoneNumber);
            String replace = phoneNumber.replace (" ", "").trim ();
            System.out.println ("PhoneNumber with trim in Campaign : " + replace);
            // After "+91" is removed, the length decides below whether to trim to ten characters.
            String phoneNumberF = replace.replace ("+91", "").trim ();
            // keep only the last ten digits
            try {
                if (phoneNumberF.length () == 10) {
                    phoneNumberF = phoneNumberF.trim ();
                } else if (phoneNumberF.length () > 10) {
                    String substring = phoneNumberF.substring (phoneNumberF.length () - 10);
                    phoneNumberF = substring.trim ();
                } else {
                    // A shorter number throws here; the inner catch absorbs it, so the number is
                    // still written unchanged.
                    throw new IllegalArgumentException ("word has less than 11 characters!");
                }
            } catch (Exception e) {
                e.printStackTrace ();
            }
            phones.getString (nameIndex);
            mobileET.setText (phoneNumberF);

        } catch (Exception e) {
            e.printStackTrace ();
        } finally {
            // The cursor is closed in every case, including when the query or reading fails.
            if (phones != null) {
                phones.close ();
            }
        }

    }
}
