/*
 * Collects a channel plan card's form values, filters its products and submits it either to a
 * server or to an offline file. storeData and getStoredValue map numbered field positions onto
 * ProductDto fields or the card's feedback, and stateIcons draws the step indicator. hitService
 * saves the activity, button and card on the single shared instance, disables the button and
 * starts location tracking. onLocationReceived then stamps the card and calls service. When a
 * network is available, service queues a JSON request whose reply reaches jsonObjectResponse or
 * errorResponse; otherwise it prepends the card to a serialized list on disk and opens the
 * dashboard. The callbacks read fields that only hitService sets, so hitService must run first for
 * each submission.
 */
package com.cyvelix.asd.utils;

import android.app.Dialog;
import android.location.Location;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvelix.asd.R;
import com.cyvelix.asd.asd.SeedProd_ChannelSubmissionActivity;
import com.cyvelix.asd.dao.ImagesDAO;
import com.cyvelix.asd.dao.PendingCardDAO;
import com.cyvelix.asd.dao.ProfileMobileNumbersDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.ProductDto;
import com.cyvelix.asd.dto.ProfileMobileNumbersDTO;
import com.cyvelix.asd.dto.ServiceDetailsDTO;
import com.cyvelix.asd.dto.dynamicBuilderDto.Steps;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.helpers.JsonHelper;
import com.cyvelix.asd.jsonbuilders.PlanSubmissionJsonBuilder;
import com.cyvelix.asd.jsonparsers.PlanSubmissionJsonParser;
import com.cyvelix.asd.utils.locationutils.IOnLocationChangeListener;
import com.cyvelix.asd.utils.locationutils.LocationHandler;
import com.cyvelix.asd.utils.locationutils.LocationResponder;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.JsonResponse;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts both as the location listener and as the JSON response callback, so one object handles the
 * location fix and then the server reply for the card given to hitService.
 */
public class SeedProd_ChannelSubmissionHelper  implements IOnLocationChangeListener, JsonResponse {
    /**
     * getInstance creates this on first use. Because it is shared, its fields keep the values from
     * the last hitService call until the next one replaces them.
     */
    public static SeedProd_ChannelSubmissionHelper channelSubmissionHelper;
    /**
     * Created in hitService and destroyed in every branch that ends location handling: date error,
     * retrieval failure, service and the success response.
     */
    public LocationHandler locationHandler;
    private AppCompatActivity activity;
    private SeedProd_ChannelSubmissionActivity channelSubmissionActivity;
    /**
     * Indexed by step position from 0 to 2; stateIcons uses the filled image for the one active
     * step.
     */
    private Integer[] activeImages=new Integer[]{ R.drawable.one_filled_final, R.drawable.two_filled_final,R.drawable.three_filled_final};
    /**
     * Outlined counterparts, also indexed by step position, used for steps that exist but are not
     * active.
     */
    private Integer[] inActiveImages =new Integer[]{R.drawable.one_border_final, R.drawable.two_border_final, R.drawable.three_border_final };
    /**
     * Disabled in hitService; re-enabled only on date error, location failure, the
     * card-creation-status check or a request error.
     */
    private FloatingActionButton nextBtn;
    /**
     * The card being submitted. service and the callbacks read and update it after hitService
     * stores it.
     */
    private HistoryCardsDto historyCardsDto;


    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private SeedProd_ChannelSubmissionHelper(){

    }

    public static SeedProd_ChannelSubmissionHelper getInstance() {

        // Built on the first call only; every later call returns the same object and its stored
        // state.
        if(channelSubmissionHelper==null)
            channelSubmissionHelper =new SeedProd_ChannelSubmissionHelper();

        return channelSubmissionHelper;

    }


    /**
     * With from 1, positions 0 to 9 read one of ten product values. With from 2, the card's
     * feedback is read and indexValue is ignored. Any other from, or a position outside 0 to 9,
     * returns "". Positions 0 to 4 return the getter's value unchanged, which may be null.
     */
    public  String getStoredValue(int indexValue, int from, ProductDto productDto, HistoryCardsDto historyCardsDto) {
        switch (from) {
            case 1:
                switch (indexValue) {
                    case 0:
                        return productDto.getLiquidationVolume();

                    case 1:
                        return productDto.getDemandVolume();

                    case 2:
                        return productDto.getSeasonProgress();

                    case 3:
                        return productDto.getTargetValue();

                    case 4:
                        return productDto.getActualValue();
                    case 5:
                        try {
                            // A null, empty or literal "null" value is written back as "" and then
                            // returned. This comparison is case-sensitive, unlike those in
                            // positions 6 to 9, so "NULL" is returned as it stands.
                            if (productDto.getField6_value() != null && !productDto.getField6_value().isEmpty() && !productDto.getField6_value().equals("null")) {
                                return productDto.getField6_value();
                            } else {
                                // Writing "" back leaves the dto holding a blank, so later reads
                                // and serialization see "" rather than null or "null".
                                productDto.setField6_value("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                       return productDto.getField6_value();
                    case 6:
                        try {
                            if (productDto.getField7_value() != null && !productDto.getField7_value().isEmpty()
                                    && !productDto.getField7_value().equalsIgnoreCase("null") && !productDto.getField7_value().equalsIgnoreCase("")) {
                                return productDto.getField7_value();
                            } else {
                                productDto.setField7_value("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return productDto.getField7_value();

                    case 7:
                        try {
                            if (productDto.getField8_value() != null && !productDto.getField8_value().isEmpty()
                                    && !productDto.getField8_value().equalsIgnoreCase("null") && !productDto.getField8_value().equalsIgnoreCase("") && !productDto.getField8_value().equalsIgnoreCase("")) {
                                return productDto.getField8_value();
                            } else {
                                productDto.setField8_value("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return productDto.getField8_value();

                    case 8:
                        try {
                            if (productDto.getField9_value() != null && !productDto.getField9_value().isEmpty()
                                    && !productDto.getField9_value().equalsIgnoreCase("null") && !productDto.getField9_value().equalsIgnoreCase("") ) {
                                return productDto.getField9_value();
                            } else {
                                productDto.setField9_value("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return productDto.getField9_value();
                    case 9:
                        try {
                            if (productDto.getField10_value() != null && !productDto.getField10_value().isEmpty()
                                    && !productDto.getField10_value().equalsIgnoreCase("null") && !productDto.getField10_value().equalsIgnoreCase("") ) {
                                return productDto.getField10_value();
                            } else {
                                productDto.setField10_value("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return productDto.getField10_value();


                }
                // Reached only when indexValue is outside 0 to 9, which leads to the final ""
                // return.
                break;
            case 2:
                try {
                    // Applies the same blank rule as the product positions to the card's feedback.
                    // If historyCardsDto is null, the catch returns "".
                    if (historyCardsDto.getCfeedback() != null && !historyCardsDto.getCfeedback().isEmpty() && !historyCardsDto.getCfeedback().equals("null")) {
                        return historyCardsDto.getCfeedback();
                    } else {
                        historyCardsDto.setCfeedback("");
                    }
                    return  historyCardsDto.getCfeedback();//feedback
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
        }
        return "";
    }
    /**
     * Writes into the same slots getStoredValue reads. With type 1, index 0 to 9 sets one product
     * value together with its label. With type 2, the card's feedback is set and its step-3 list
     * is replaced. Other type or index values change nothing.
     */
    public  void  storeData(int index, String value, String label, int type, ProductDto productDto, HistoryCardsDto historyCardsDto) {
        switch (type) {
            case 1:

                System.out.println(" fieldPosition in StoreData ________ :"+index);
                switch (index) {
                    case 0:
                        productDto.setLiquidationVolume(value);
                        productDto.setLiquidationStatusLabel(label);
                        break;
                    case 1:

                        productDto.setDemandVolume(value);
                        productDto.setDemandVolumeLabel(label);
                        System.out.println(" productDto.setDemandVolume ________ :"+value);
                        System.out.println(" productDto.setDemandVolumeLabel ________ :"+label);
                        break;
                    case 2:
                        productDto.setSeasonProgress(value);
                        productDto.setSeasonProgressLabel(label);
                        System.out.println(" productDto.setSeasonProgress ________ :"+value);
                        System.out.println(" productDto.setSeasonProgressLabel ________ :"+label);
                        break;
                    case 3:
                        productDto.setTargetValue(value);
                        productDto.setTargetValueLabel(label);
                        System.out.println(" productDto.setTargetValue ________ :"+value);
                        System.out.println(" productDto.setTargetValueLabel ________ :"+label);
                        break;
                    case 4:
                        productDto.setActualValue(value);
                        productDto.setActualValueLabel(label);
                        System.out.println(" productDto.setActualValue ________ :"+value);
                        System.out.println(" productDto.setActualValueLabel ________ :"+label);
                        break;
                    case 5:
                        productDto.setField6_value(value);
                        productDto.setField6_label(label);
                        System.out.println(" _____ productDto.setField6_value ________ :"+value);
                        System.out.println(" _____ productDto.setField6_label ________ :"+label);
                        break;
                    case 6:
                        productDto.setField7_value(value);
                        productDto.setField7_label(label);
                        System.out.println(" _____ productDto.setField7_value ________ :"+value);
                        System.out.println(" _____ productDto.setField7_label ________ :"+label);
                        break;
                    case 7:
                        productDto.setField8_value(value);
                        productDto.setField8_label(label);
                        System.out.println(" _____ productDto.setField8_value ________ :"+value);
                        System.out.println(" _____ productDto.setField8_label ________ :"+label);
                        break;
                    case 8:
                        productDto.setField9_value(value);
                        productDto.setField9_label(label);
                        System.out.println(" productDto.setField9_value ________ :"+value);
                        System.out.println(" productDto.setField9_label ________ :"+label);

                        break;
                    case 9:
                        productDto.setField10_value(value);
                        productDto.setField10_label(label);
                        System.out.println(" productDto.setField10_value ________ :"+value);
                        System.out.println(" productDto.setField10_label ________ :"+label);

                        break;
                }
                break;
            case 2:
                // A fresh list is made on every call, so the card's step-3 list always holds only
                // the latest label rather than a growing history.
                ArrayList<String> wholeStep3IdLabelList = new ArrayList<>();
                historyCardsDto.setCfeedback(value);//feedback
                wholeStep3IdLabelList.add(label);
                historyCardsDto.setStep3(wholeStep3IdLabelList);
                System.out.println(" Feedback  ________ :"+value);
                break;
        }
    }

    /**
     * Highlights the current step icon and hides the icons the screen does not use. currentState
     * is capped at 3. The icon index is currentState - 1, minus the skipped step count (or minus
     * that count less one when it is above 1), and never below 0. For example, state 3 with 1
     * skipped step gives 2 - 1 = 1, so the second icon is active. State 3 with 0 skipped steps
     * gives 2, and state 1 gives 0.
     */
    public void stateIcons(int currentState, int skipStepCount, List<ImageView> imageViewList, int stepsCount, ArrayList<View> viewLists) {
        if (currentState >= 4) {
            currentState = 3;
        }

        int count = currentState <= 1 ? 0 : (currentState - 1);
        if (count >= 1)
            count = skipStepCount > 1 ? (count - (skipStepCount - 1)) : count - skipStepCount;
        if (count < 1)
            count = 0;

        int size = imageViewList.size();
        // Icons below stepsCount get the filled or outlined image. Each later icon is hidden along
        // with the view at i - 1 in viewLists. For example, with three icons and stepsCount 2,
        // icon 2 and viewLists entry 1 are hidden.
        for (int i = 0; i < size; i++) {
            ImageView tempImage = imageViewList.get(i);
            if (i < stepsCount) {
                if (count == i) {
                    tempImage.setImageResource(activeImages[i]);
                } else {
                    tempImage.setImageResource(inActiveImages[i]);
                }
            } else {
                tempImage.setVisibility(View.GONE);
                // Icon 0 has no earlier view in viewLists, so only its own visibility changes.
                if (i != 0) {
                    View customView = viewLists.get(i - 1);
                    if (customView != null)
                        customView.setVisibility(View.GONE);
                }

            }

        }
    }

    public String setCountString(AppCompatActivity context, int count, int total, String module_name) {
        String toastString = " ";

        return toastString;
    }



    /**
     * Builds a new list holding the same dto objects for products where any of the ten values
     * passes CommonMethods.stringValidation. Each kept dto is marked "unSync", and the list
     * replaces the card's products. An empty input, or one where no product passes, sets an empty
     * list.
     */
    public void addProductDetails(ArrayList<ProductDto> productDtoList, HistoryCardsDto historyCardsDto) {
        ArrayList<ProductDto> productDtoList1 = new ArrayList<>();
        System.out.println("======productDtoList.size======= : " + productDtoList1.size());
        for (ProductDto dto : productDtoList) {
            if (CommonMethods.stringValidation(dto.getDemandVolume())
                    || CommonMethods.stringValidation(dto.getLiquidationVolume())
                    || CommonMethods.stringValidation(dto.getSeasonProgress())
                    || CommonMethods.stringValidation(dto.getTargetValue())
                    || CommonMethods.stringValidation(dto.getActualValue())

                    || CommonMethods.stringValidation(dto.getField6_value())
                    || CommonMethods.stringValidation(dto.getField7_value())
                    || CommonMethods.stringValidation(dto.getField8_value())
                    || CommonMethods.stringValidation(dto.getField9_value())
                    || CommonMethods.stringValidation(dto.getField10_value())
            ) {

                dto.setSyncStatus("unSync");
                System.out.println("======productDtoList.size======= : " + productDtoList1.size());
                productDtoList1.add(dto);
            }
        }
        historyCardsDto.setProductsList(productDtoList1);

    }

    /**
     * Same filter and "unSync" marking as addProductDetails; only the logging differs.
     */
    public void addProductDetails_Profile(ArrayList<ProductDto> productDtoList, HistoryCardsDto historyCardsDto) {
        ArrayList<ProductDto> productDtoList1 = new ArrayList<>();
        for (ProductDto dto : productDtoList) {
            if (CommonMethods.stringValidation(dto.getDemandVolume())
                    || CommonMethods.stringValidation(dto.getLiquidationVolume())
                    || CommonMethods.stringValidation(dto.getSeasonProgress())
                    || CommonMethods.stringValidation(dto.getTargetValue())
                    || CommonMethods.stringValidation(dto.getActualValue())
                    || CommonMethods.stringValidation(dto.getField6_value())
                    || CommonMethods.stringValidation(dto.getField7_value())
                    || CommonMethods.stringValidation(dto.getField8_value())
                    || CommonMethods.stringValidation(dto.getField9_value())
                    || CommonMethods.stringValidation(dto.getField10_value())) {

                dto.setSyncStatus("unSync");
                productDtoList1.add(dto);
            }
        }
        System.out.println("________productDtoList : " + productDtoList1);
        historyCardsDto.setProductsList(productDtoList1);
    }



    /**
     * Returns null when index is 3 or more, jsonObj is null, the key names no object, or parsing
     * throws. An empty key parses the whole object, and a null key throws inside the try, so it
     * also yields null.
     */
    public Steps generateDynamicSteps(int index, String key, JSONObject jsonObj) {
        Steps steps = null;
        if (index < 3) {
            try {

                if (jsonObj != null) {
                    if (!key.equalsIgnoreCase("")) {
                        JSONObject jobj = jsonObj.optJSONObject(key);
                        if (jobj != null)
                            steps = JsonHelper.parseJson(jobj, Steps.class);
                    }else{
                        steps = JsonHelper.parseJson(jsonObj, Steps.class);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return steps;
    }
    /**
     * Fields are stored first because onLocationReceived, service and the response callbacks all
     * read them later. Disabling the button blocks a second submission until a callback re-enables
     * it.
     */
    public void hitService (AppCompatActivity activity, SeedProd_ChannelSubmissionActivity channelSubmissionActivity, FloatingActionButton nextBtn, HistoryCardsDto historyCardsDto){
        try {
            System.out.println("*********** Location Responder in hitService ********** ");
            this.nextBtn = nextBtn;
            this.activity = activity;
            this.channelSubmissionActivity = channelSubmissionActivity;
            this.historyCardsDto = historyCardsDto;
            nextBtn.setClickable(false);
            try {
                ((ApplicationLevelStorage) activity.getApplication()).setLocation(null);
                locationHandler = new LocationHandler(activity);
                locationHandler.startLocationRequest();
                locationHandler.onStart();
                System.out.println("*********** ChannelSubmissionHelper class********** ");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The responder is given this object as its listener, so its result arrives in
            // onLocationReceived or onLocationRetrievalFailed.
            LocationResponder locationResponder = new LocationResponder(activity, this);
            locationResponder.post(locationResponder.getLocationRunnable());
            System.out.println("*********** Location Responder in hitService ChannelSubmissionHelper********** ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onLocationReceived(Location location) {
        // A non-null dialog from CommonMethods.dateErrorDialog stops the submission: the handler
        // is destroyed and the button re-enabled. Only a null dialog lets the card be stamped and
        // sent.
        Dialog dialog = CommonMethods.dateErrorDialog(activity);
        if (dialog == null) {
            // Coordinates are stored as strings by concatenating them with "".
            String latPos = "" + location.getLatitude();
            String longPos = "" + location.getLongitude();
            historyCardsDto.setLatPosition(latPos);
            historyCardsDto.setLongPosition(longPos);
            // Preference-backed counter raised by one for each fix. If it is missing it reads as
            // 0, so the first card gets 1. It is written back before service runs, so the next
            // card gets 2 even if this request later fails.
            int orderId = PreferenceConnector.readInteger(activity, "orderId", 0) + 1;
            historyCardsDto.setOrderId(orderId);
            historyCardsDto.setProfile_module("false");
            PreferenceConnector.writeInteger(activity, "orderId", orderId);
            service();
        } else {
            if (locationHandler != null)
                locationHandler.onDestroy();
            nextBtn.setClickable(true);
        }
    }

    @Override
    public void onLocationRetrievalFailed() {
        if (locationHandler != null)
            locationHandler.onDestroy();
        nextBtn.setClickable(true);
    }

    /**
     * The previous lat, long and start time are read before this card's values overwrite them, so
     * each card carries the previous submission's values. The first card gets "0", "0" and "".
     * Preferences and the database are updated before the network check, so both paths share these
     * effects.
     */
    private void service() {
        ArrayList<Long> imageIdList = new ArrayList<>();
        String previousLatPos = PreferenceConnector.readString(activity, activity.getString(R.string.previousLatPosition), "0");
        String previousLongPos = PreferenceConnector.readString(activity, activity.getString(R.string.previousLongPosition), "0");
        historyCardsDto.setPreviousLatPosition(previousLatPos);
        historyCardsDto.setPreviousLongPosition(previousLongPos);
        historyCardsDto.setStatus(activity.getString(R.string.false_status));
        historyCardsDto.setMode(activity.getString(R.string.online_mode));
        long currentTime = Calendar.getInstance().getTimeInMillis();
        String mobileTimeStamp = currentTime + "";
        historyCardsDto.setMobileTimeStamp(mobileTimeStamp);
        String previousStartTime = PreferenceConnector.readString(activity, activity.getString(R.string.previousStartTime), "");
        historyCardsDto.setStartTime(previousStartTime);
        PreferenceConnector.writeString(activity, activity.getString(R.string.previousLatPosition), historyCardsDto.getLatPosition() + "");
        PreferenceConnector.writeString(activity, activity.getString(R.string.previousLongPosition), historyCardsDto.getLongPosition() + "");
        PreferenceConnector.writeString(activity, activity.getString(R.string.previousStartTime), historyCardsDto.getMobileTimeStamp());
        ArrayList<HistoryCardsDto> insertCardList = new ArrayList<>();
        insertCardList.add(historyCardsDto);
        // Updates the pending card's status in the local database. getPlanCardIdD must hold a
        // number, because Long.parseLong throws otherwise and nothing in this method catches it.
        PendingCardDAO.getInstance().updateStatus(DatabaseContext.getDBObject(1), Long.parseLong(historyCardsDto.getPlanCardIdD()));
        // The location is already on the card, so tracking stops here whichever path follows.
        if (locationHandler != null) {
            locationHandler.onDestroy();
        }

        // Saves one number record for this card, taken from the static
        // WidgetSubmissionHelper.mobilenumber_str and keyed by the plan card id.
        ArrayList<ProfileMobileNumbersDTO> profileNumbers = new ArrayList<>();
        ProfileMobileNumbersDTO profileMobileNumbersDTO = new ProfileMobileNumbersDTO();
        profileMobileNumbersDTO.setPlan_card_id(historyCardsDto.getPlanCardIdD());
        profileMobileNumbersDTO.setContacted_person_phone(WidgetSubmissionHelper.mobilenumber_str);
        System.out.println("_____WidgetSubmissionHelper.mobilenumber_str__ : " + WidgetSubmissionHelper.mobilenumber_str);
        profileNumbers.add(profileMobileNumbersDTO);
        ProfileMobileNumbersDAO.getInstance().insertRecordsMobileNumbers(DatabaseContext.getDBObject(1),profileNumbers);

        // Online path sends the card now; otherwise it is kept locally and the flow ends as if it
        // succeeded.
        if (CommonMethods.isNetworkAvailable(activity)) {
            // getCardCreationStatus must not be null. When it is "false", a toast is shown and the
            // button is re-enabled: no request is sent and the dashboard is not opened.
            if (historyCardsDto.getCardCreationStatus().equalsIgnoreCase("false")) {
                CommonMethods.getToastMessage(activity,
                        activity.getString(R.string.pls_sync_your_offline_data));
                nextBtn.setClickable(true);
            } else {
                String accessToken = PreferenceConnector.readString(activity,
                        activity.getResources().getString(R.string.access_token), "");
                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
                Date date = new Date();
                String myDate = dateFormat.format(date);
                System.out.println("_____Service hitting TIme in Channel Plan Creation______ : " + myDate);
                JSONObject    jsonObject = PlanSubmissionJsonBuilder.channelSubmissionJsonBuilder(historyCardsDto, activity,"offLineData_asd.dat");
                System.out.println("_____Channel Plan Jsonbuilder______ : " + jsonObject);
                // Request type 1 posts the card's JSON to common_url plus channel_card_submit_url,
                // with the access token appended to the end. The reply comes back to
                // jsonObjectResponse or errorResponse on this object, and the button stays
                // disabled until one of them acts.
                VolleyInstance.getInstance(activity).
                        addToRequestQueue(JsonRequest.getInstance().initiateRequest(1, activity, PlanSubmissionJsonBuilder.channelSubmissionJsonBuilder(historyCardsDto, activity,"offLineData_asd.dat"), this,
                                activity.getResources().getString(R.string.common_url) +
                                        activity.getResources().getString(R.string.channel_card_submit_url) + accessToken, activity.getResources().getString(R.string.loading_text)));
            }
        } else {
//offline
            String dt = CommonMethods.getCurrentDate(activity);
            // Offline cards get the current date and the offline mode, replacing the online mode
            // set earlier.
            historyCardsDto.setUpdatedDate(dt);
            historyCardsDto.setMode(activity.getString(R.string.offline_mode));
            // The list is rebuilt to hold only this card, so insertImages stores just this card's
            // images, and only when it has any.
            insertCardList.clear();
            insertCardList.add(historyCardsDto);
            /********** Save card images in the database ********************/
            if (historyCardsDto.getImages().size() > 0) {
                ImagesDAO.getInstance().insertImages(DatabaseContext.getDBObject(1), insertCardList);
            }

            // Cleared so that, if no readable saved list exists, the file ends up holding this
            // card alone. Content that does not deserialize to an ArrayList is ignored in the same
            // way.
            insertCardList.clear();
            File file = activity.getFilesDir();
            File fi = new File(file, "offLineData_asd.dat");
            if (fi.exists()) {
                String obj = SerializeObject.ReadSettings(activity,
                        "offLineData_asd.dat");
                if (obj != null && !obj.equalsIgnoreCase("")) {
                    Object object = SerializeObject.stringToObject(obj);
                    System.out.println("============= : obj  : " + object);
                    if (object instanceof ArrayList)
                        insertCardList = (ArrayList<HistoryCardsDto>) object;
                }
            }
            // The newest card goes first: a saved list [A, B] becomes [C, A, B] after this card C
            // is added.
            insertCardList.add(0, historyCardsDto);

            String offlineStatus = SerializeObject.objectToString(insertCardList);
            // If serialization gives null or "", the file is overwritten with "" and the saved
            // cards are not kept.
            if (offlineStatus != null && !offlineStatus.equalsIgnoreCase(""))
                SerializeObject.WriteSettings(activity, offlineStatus,
                        "offLineData_asd.dat");
            else
                SerializeObject.WriteSettings(activity, "",
                        "offLineData_asd.dat");

            // Offline submission opens the dashboard at once with the success message and the
            // card's coins; nothing waits for a later sync.
            channelSubmissionActivity.callDashboard_Submitted(activity.getString(R.string.submitted_successfully), true, historyCardsDto.getActivity_coins());
        }
    }

    @Override
    public void jsonObjectResponse(JSONObject response, Dialog progressDialog) {
        // The request's progress dialog is closed before parsing, so it goes away even if later
        // steps fail.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // The parser gets both activities along with the response. A non-empty list of service
        // details starts an image upload through ImagesSyncServiceRequestUtil.
        ArrayList<ServiceDetailsDTO> serviceDetailsDTOS =
                PlanSubmissionJsonParser.seedprod_channelSubmissionParser(response,activity,channelSubmissionActivity);
        if (serviceDetailsDTOS != null && serviceDetailsDTOS.size() > 0) {
            new ImagesSyncServiceRequestUtil().imageServiceRequest(serviceDetailsDTOS, activity);
        }
        // service has already destroyed the handler; this null-checked call only repeats that
        // release.
        if (locationHandler != null)
            locationHandler.onDestroy();

        // The dashboard opens whatever the parser returned, including when the list is null or
        // empty.
        channelSubmissionActivity.callDashboard_Submitted(activity.getString(R.string.submitted_successfully), true, historyCardsDto.getActivity_coins());
    }

    @Override
    public void errorResponse(VolleyError error, Dialog progressDialog) {
        if (progressDialog != null)
            progressDialog.dismiss();

        // Shows the error and re-enables the button so the card can be sent again. The stamped
        // card, the order id and the preferences keep the values service already wrote.
        CommonMethods.displayErrorToast(error, activity);
        nextBtn.setClickable(true);
    }
}
