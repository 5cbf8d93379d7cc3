/*
 * Holds the submit flow for a profile visit card and the helpers its screens use. It reads and
 * writes numbered form fields on a product or on a history card, lights step icons, keeps only
 * filled products, and parses step definitions out of JSON. hitService stores the activity, the
 * button and the card in shared fields, then asks for a location. onLocationReceived stamps the
 * card and calls service, which either POSTs the card with Volley or queues it in an offline file.
 * The Volley callbacks on this same object finish the flow, so only one submission can be in
 * flight at a time.
 */
package com.cyvelix.asd.utils;

import android.app.Dialog;
import android.location.Location;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.cyvelix.asd.R;
import com.cyvelix.asd.asd.DashboardActivity;
import com.cyvelix.asd.asd.ProfileSubmissionActivity;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * A single shared instance acts as the location listener and the JSON response listener for every
 * submission. Each new hitService call overwrites the per-submission fields.
 */
public class ProfileSubmissionHelper implements IOnLocationChangeListener, JsonResponse {
    /**
     * Created lazily by getInstance. The null check is not synchronized.
     */
    public static ProfileSubmissionHelper channelSubmissionHelper;

    private ProfileSubmissionHelper(){

    }

    public static ProfileSubmissionHelper getInstance(){
        if(channelSubmissionHelper == null){
            channelSubmissionHelper = new ProfileSubmissionHelper();
        }
        return channelSubmissionHelper;
    }

    /**
     * Filled and outlined icons for step bars 0 to 2, indexed by bar position. With three entries
     * each, only the first three bars can take a step icon.
     */
    private Integer[] activeImages = new Integer[]{R.drawable.one_filled_final, R.drawable.two_filled_final, R.drawable.three_filled_final};
    private Integer[] inactiveImages = new Integer[]{R.drawable.one_border_final, R.drawable.two_border_final, R.drawable.three_border_final};

    /**
     * Returns the stored text for a form field. In mode 1, key 0 to 9 selects a product field; in
     * mode 2 the card's feedback is returned and the key is ignored. Any other mode, or a key
     * outside 0 to 9, gives "".
     */
    public String getStoredValue(int key, int mode, ProductDto widget, HistoryCardsDto historyCardsDto){
        if(mode == 1) {
            switch (key){
                // Keys 0 to 4 are returned as stored, with no normalising, so they may be null.
                case 0:
                    return widget.getLiquidationVolume();
                case 1:
                    return widget.getDemandVolume();
                case 2:
                    return widget.getSeasonProgress();
                case 3:
                    return widget.getTargetValue();
                case 4:
                    return widget.getActualValue();
                case 5:
                    // For keys 5 to 9, a null, empty or literal "null" value is replaced by "" on
                    // the product itself before being returned. So a later read, or a JSON build,
                    // sees "" instead.
                    try{
                        if(widget.getField6_value() != null && !widget.getField6_value().isEmpty() && !widget.getField6_value().equals("null")){
                            return widget.getField6_value();
                        }else {
                            widget.setField6_value("");
                            return widget.getField6_value();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                case 6:
                    try{
                        if(widget.getField7_value() != null && !widget.getField7_value().isEmpty() && !widget.getField7_value().equals("null")){
                            return widget.getField7_value();
                        }else {
                            widget.setField7_value("");
                            return widget.getField7_value();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                case 7:
                    try{
                        if(widget.getField8_value() != null && !widget.getField8_value().isEmpty() && !widget.getField8_value().equals("null")){
                            return widget.getField8_value();
                        }else {
                            widget.setField8_value("");
                            return widget.getField8_value();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                case 8:
                    try{
                        if(widget.getField9_value() != null && !widget.getField9_value().isEmpty() && !widget.getField9_value().equals("null")){
                            return widget.getField9_value();
                        }else {
                            widget.setField9_value("");
                            return widget.getField9_value();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                case 9:
                    try{
                        if(widget.getField10_value() != null && !widget.getField10_value().isEmpty() && !widget.getField10_value().equals("null")){
                            return widget.getField10_value();
                        }else {
                            widget.setField10_value("");
                            return widget.getField10_value();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

            }
        }else if(mode == 2){
            try{
                // If the feedback is null, the first equalsIgnoreCase throws. The catch then lets
                // the method return "" without resetting the field.
                String step3Strings = historyCardsDto.getCfeedback();
                System.out.println("+++++++++feedback+++++++ : "+step3Strings);
                if(!step3Strings.equalsIgnoreCase("") && !step3Strings.isEmpty() && !step3Strings.equalsIgnoreCase("null")){
                    System.out.println("+++++++++feedback else+++++++ : "+historyCardsDto.getCfeedback());
                    return historyCardsDto.getCfeedback();
                }else {
                    historyCardsDto.setCfeedback("");
                    System.out.println("+++++++++feedback if +++++++ : "+historyCardsDto.getCfeedback());
                    return  historyCardsDto.getCfeedback();

                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Writes a form field's value, and its hint as the label, using the same key and mode scheme
     * as getStoredValue. Keys outside 0 to 9 in mode 1 are ignored.
     */
    public void storeData(int key, String value, String hint, int mode, ProductDto widget, HistoryCardsDto historyCardsDto){
        if(mode == 1) {
            switch (key){
                case 0:
                    widget.setLiquidationVolume(value);
                    widget.setLiquidationStatusLabel(hint);
                    break;

                case 1:
                    widget.setDemandVolume(value);
                    widget.setDemandVolumeLabel(hint);
                    System.out.println(" productDto.setDemandVolume ________ :"+value);
                    System.out.println(" productDto.setDemandVolumeLabel ________ :"+hint);
                    break;

                case 2:
                    widget.setSeasonProgress(value);
                    widget.setSeasonProgressLabel(hint);
                    System.out.println(" productDto.setSeasonProgress ________ :"+value);
                    System.out.println(" productDto.setSeasonProgressLabel ________ :"+hint);
                    break;

                case 3:
                    widget.setTargetValue(value);
                    widget.setTargetValueLabel(hint);
                    System.out.println(" productDto.setTargetValue ________ :"+value);
                    System.out.println(" productDto.setTargetValueLabel ________ :"+hint);
                    break;

                case 4:
                    widget.setActualValue(value);
                    widget.setActualValueLabel(hint);
                    System.out.println(" productDto.setActualValue ________ :"+value);
                    System.out.println(" productDto.setActualValueLabel ________ :"+hint);
                    break;

                case 5:
                    widget.setField6_value(value);
                    widget.setField6_label(hint);
                    System.out.println(" productDto.setField6_value ________ :"+value);
                    System.out.println(" productDto.setField6_label ________ :"+hint);
                    break;

                case 6:
                    widget.setField7_value(value);
                    widget.setField7_label(hint);
                    System.out.println(" productDto.setField7_value ________ :"+value);
                    System.out.println(" productDto.setField7_label ________ :"+hint);
                    break;

                case 7:
                    widget.setField8_value(value);
                    widget.setField8_label(hint);
                    System.out.println(" productDto.setField8_value ________ :"+value);
                    System.out.println(" productDto.setField8_label ________ :"+hint);
                    break;

                case 8:
                    widget.setField9_value(value);
                    widget.setField9_label(hint);
                    System.out.println(" productDto.setField9_value ________ :"+value);
                    System.out.println(" productDto.setField9_label ________ :"+hint);
                    break;

                case 9:
                    widget.setField10_value(value);
                    widget.setField10_label(hint);
                    System.out.println(" productDto.setField10_value ________ :"+value);
                    System.out.println(" productDto.setField10_label ________ :"+hint);
                    break;

            }
        }else if(mode == 2){
            // In mode 2 the hint is a photo URI. A fresh list is built each call, so step3 ends up
            // holding only the latest URI and never adds to earlier ones.
            ArrayList<String> photoUri = new ArrayList<>();
            try{
                // A value of "" or "null" is stored as "". A null value throws, and the catch
                // leaves both feedback and step3 unchanged.
                if(!value.equalsIgnoreCase("") && !value.equalsIgnoreCase("null") && !value.isEmpty()){
                    historyCardsDto.setCfeedback(value);
                }else {
                    historyCardsDto.setCfeedback("");
                }
                photoUri.add(hint);
                historyCardsDto.setStep3(photoUri);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    /**
     * Marks which step bar is current, and hides bars, and the line before each, beyond
     * screenCount. distanceLines.get(i-1) is the connector drawn before bar i.
     */
    public void stateIcons(int step, int topBarIndex, List<ImageView> topBars, int screenCount, ArrayList<View> distanceLines) {

        int length = topBars.size();
        // Steps of 4 or more are capped at 3, so the computed index below never goes past 2 from
        // the step alone.
        step = step>=4 ? 3 : step;
        int tempStep = step;

        // Steps are 1-based: step 0 or 1 maps to index 0, and step 2 or 3 maps to index 1 or 2.
        if(step <= 1)
            tempStep = 0;
        else
            tempStep = step -1;

        // The offset is topBarIndex minus 1 when topBarIndex is above 1, and topBarIndex itself
        // otherwise. Example: step 3 and topBarIndex 2 give 2 - 1 = 1, so bar 1 is lit. Step 2 and
        // topBarIndex 1 give 1 - 1 = 0.
        if(tempStep>=1){
            tempStep -= (topBarIndex>1?topBarIndex-1:topBarIndex);

            // Clamped at 0, so a large topBarIndex lights the first bar and never leaves none lit.
            if(tempStep <1)
                tempStep = 0;
        }

        for(int i=0; i<length; i++) {

            ImageView topBar = topBars.get(i);
            // Only bars below screenCount are drawn. Each one is filled when it matches the
            // computed index and outlined otherwise.
            if (i < screenCount){
                if(tempStep == i)
                    topBar.setImageResource(activeImages[i]);
                else
                    topBar.setImageResource(inactiveImages[i]);
            }
            else {
                topBar.setVisibility(View.GONE);
                // Bar 0 has no connector before it, so only bars from index 1 hide a line. A null
                // entry in distanceLines is skipped.
                if(i!=0){
                    View line = distanceLines.get(i-1);
                    if(line != null){
                        line.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Only accept_success is used. For example, 4 gives "4 added.", and the other arguments have
     * no effect.
     */
    public  String setCountString(AppCompatActivity activity, int accept_success, int reject, String bitmapUri){
        return accept_success+" added.";
    }

    /**
     * Replaces the card's product list with the products that have at least one of their ten value
     * fields passing CommonMethods.stringValidation. If none pass, the card gets an empty list.
     */
    public void addProductDetails(ArrayList<ProductDto> productDtoList, HistoryCardsDto historyCardsDto) {

        ArrayList<ProductDto> selectedProductList = new ArrayList<>();

        for(ProductDto productsDto:productDtoList){
            if(CommonMethods.stringValidation(productsDto.getDemandVolume()) || CommonMethods.stringValidation(productsDto.getLiquidationVolume())  || CommonMethods.stringValidation(productsDto.getSeasonProgress())
                    || CommonMethods.stringValidation(productsDto.getTargetValue()) || CommonMethods.stringValidation(productsDto.getActualValue())  || CommonMethods.stringValidation(productsDto.getField6_value())
                    || CommonMethods.stringValidation(productsDto.getField7_value()) || CommonMethods.stringValidation(productsDto.getField8_value())  || CommonMethods.stringValidation(productsDto.getField9_value())
                    || CommonMethods.stringValidation(productsDto.getField10_value())){
                // Each kept product is flagged "unSync" on the same object that stays in
                // productDtoList, so the caller's list sees the flag too.
                productsDto.setSyncStatus("unSync");

                selectedProductList.add(productsDto);

            }
        }
        try{
            System.out.println("________productDtoList : "+selectedProductList);

            historyCardsDto.setProductsList(selectedProductList);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Builds a Steps object from JSON for indexes below 3 only; a higher index, or a null object,
     * gives null.
     */
    public Steps generateDynamicSteps(int index, String key, JSONObject jsonObject) {
        Steps step = null;
        if(index<3 && jsonObject != null){
            try {
                // An empty key parses the whole object. Otherwise only the nested object under
                // that key is parsed, and a missing key gives null. A null key or a parse failure
                // is caught and also gives null.
                if(!key.equalsIgnoreCase("")){
                    JSONObject outer = jsonObject.optJSONObject(key);
                    if(outer != null){
                        step = JsonHelper.parseJson(outer, Steps.class);
                    }
                }else {
                    step = JsonHelper.parseJson(jsonObject, Steps.class);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return step;
    }


    /**
     * Per-submission state set by hitService and read later by the location and Volley callbacks.
     */
    private Button nextBtn;
    private ProfileSubmissionActivity profileSubmissionActivity;
    private HistoryCardsDto historyCardsDto;
    private LocationHandler locationHandler;
    private AppCompatActivity activity;

    /**
     * Starts a submission. It saves the arguments for the callbacks, then either restarts the
     * dashboard's location handler or posts a LocationResponder runnable that later calls back
     * into onLocationReceived or onLocationRetrievalFailed.
     */
    public void hitService(AppCompatActivity activity, ProfileSubmissionActivity profileSubmissionActivity, Button nextBtn, HistoryCardsDto historyCardsDto) {
        try{
            this.nextBtn = nextBtn;
            this.activity = activity;
            this.profileSubmissionActivity = profileSubmissionActivity;
            this.historyCardsDto = historyCardsDto;
            // The button stays disabled until a location failure, an error response, a date
            // error, or an unsent card. The location-mode-0 branch turns it back on straight away
            // without submitting.
            nextBtn.setClickable(false);
            // In location mode 0 the activity must be a DashboardActivity, or the cast throws and
            // the exception is only printed. The app-wide stored location is cleared first, so an
            // old fix is not reused.
            if (CommonMethods.getLocationMode(activity) == 0) {

                ((ApplicationLevelStorage) activity.getApplication()).setLocation(null);
                ((DashboardActivity) activity).locationHandler.startLocationRequest();
                ((DashboardActivity) activity).locationHandler.onStart();
                nextBtn.setClickable(true);
            } else {
                // The responder gets this object as its listener, so the card is stamped and sent
                // from the callback and not here.
                LocationResponder locationResponder = new LocationResponder(activity, this);
                locationResponder.post(locationResponder.getLocationRunnable());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * A non-null result from the date check means a date error dialog was shown. The card is then
     * not sent and the button is made usable again.
     */
    @Override
    public void onLocationReceived(Location location) {
        if (CommonMethods.dateErrorDialog(activity) != null) {
            nextBtn.setClickable(true);
            return;
        }
        // Coordinates are kept as decimal strings, built by string concatenation.
        historyCardsDto.setLatPosition(location.getLatitude() + "");
        historyCardsDto.setLongPosition(location.getLongitude() + "");

        // Order ids come from a counter in preferences that starts at 0, so the first card gets 1.
        // The new value is saved before service runs, so a failed send still uses up that number.
        int orderId = PreferenceConnector.readInteger(activity, "orderId", 0);
        orderId++;

        historyCardsDto.setOrderId(orderId);
        historyCardsDto.setProfile_module("true");


        PreferenceConnector.writeInteger(activity, "orderId", orderId);
        service();
    }
    @Override
    public void onLocationRetrievalFailed() {
        nextBtn.setClickable(true);
    }

    /**
     * Fills in the rest of the card, records the phone number, then sends the card online or
     * appends it to the offline file. On the online path the outcome arrives in jsonObjectResponse
     * or errorResponse.
     */
    private void service(){
        ArrayList<HistoryCardsDto> historyCardsDtoArrayList = new ArrayList<>();
        // The previous position and start time are read before being overwritten below, so this
        // card carries the prior visit's values. With no earlier visit it gets "0" for each
        // coordinate and "" for the start time.
        historyCardsDto.setPreviousLatPosition(PreferenceConnector.readString(activity, activity.getString(R.string.previousLatPosition),"0"));
        historyCardsDto.setPreviousLongPosition(PreferenceConnector.readString(activity, activity.getString(R.string.previousLongPosition),"0"));
        historyCardsDto.setStatus(activity.getString(R.string.false_status));
        historyCardsDto.setMobileTimeStamp(Calendar.getInstance().getTimeInMillis()+"");

        historyCardsDto.setStartTime(PreferenceConnector.readString(activity, activity.getString(R.string.previousStartTime),""));

        // This card's position and timestamp become the "previous" values for the next submission,
        // whether or not this send succeeds.
        PreferenceConnector.writeString(activity, activity.getString(R.string.previousLatPosition),historyCardsDto.getLatPosition()+"");
        PreferenceConnector.writeString(activity, activity.getString(R.string.previousLongPosition),historyCardsDto.getLongPosition()+"");
        PreferenceConnector.writeString(activity, activity.getString(R.string.previousStartTime),historyCardsDto.getMobileTimeStamp());

        historyCardsDtoArrayList.add(historyCardsDto);


        // The plan card id must be a numeric string: Long.parseLong throws NumberFormatException
        // otherwise, and service has no catch around it.
        PendingCardDAO.getInstance().updateStatus(DatabaseContext.getDBObject(1), Long.parseLong(historyCardsDto.getPlanCardIdD()));

        if (locationHandler != null) {
            locationHandler.onDestroy();
        }

        ArrayList<ProfileMobileNumbersDTO> dtoArrayList = new ArrayList<>();
        ProfileMobileNumbersDTO dto = new ProfileMobileNumbersDTO();

        dto.setPlan_card_id(historyCardsDto.getPlanCardIdD());
        // The phone number comes from a static field on WidgetSubmissionHelper. It is saved
        // locally for this card on both the online and offline paths.
        dto.setContacted_person_phone(WidgetSubmissionHelper.mobilenumber_str);

        System.out.println("_____WidgetSubmissionHelper.mobilenumber_str__ : "+WidgetSubmissionHelper.mobilenumber_str);

        dtoArrayList.add(dto);

        ProfileMobileNumbersDAO.getInstance().insertRecordsMobileNumbers(DatabaseContext.getDBObject(1), dtoArrayList);


        if (CommonMethods.isNetworkAvailable(activity)) {

            // A card whose creation status is "false" is not sent while online. The user is asked
            // to sync offline data first, and the button is made usable again.
            if (historyCardsDto.getCardCreationStatus().equalsIgnoreCase("false")) {
                CommonMethods.getToastMessage(activity, activity.getString(R.string.pls_sync_your_offline_data));
                nextBtn.setClickable(true);
            } else {
                // The access token is added to the end of the submit URL. The request body is
                // built from the card and the offline file name, and this object receives the
                // response.
                String accessToken = PreferenceConnector.readString(activity, activity.getResources().getString(R.string.access_token), "");
                VolleyInstance.getInstance(activity).addToRequestQueue(
                        JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity,
                                PlanSubmissionJsonBuilder.channelSubmissionJsonBuilder(historyCardsDto, activity, "offLineData_asd.dat"),
                                this, activity.getResources().getString(R.string.common_url) + activity.getResources().getString(R.string.channel_card_submit_url) + accessToken,
                                activity.getResources().getString(R.string.loading_text)));
            }
        } else {
            // Offline: keep images in the database and queue the card in the offline data file
            historyCardsDto.setActivity("Profile");
            historyCardsDto.setActivity_keyvalue("PARTNER_VISIT");
            historyCardsDto.setUpdatedDate(CommonMethods.getCurrentDate(activity));
            historyCardsDtoArrayList.clear();
            historyCardsDtoArrayList.add(historyCardsDto);


            // Images go to the database only when the card has some. The list is cleared
            // afterwards so it can be reused to hold the queued cards read from the file.
            if (historyCardsDto.getImages().size() > 0) {
                ImagesDAO.getInstance().insertImages(DatabaseContext.getDBObject(1), historyCardsDtoArrayList);
            }
            historyCardsDtoArrayList.clear();

            File file = activity.getFilesDir();
            File sentMessagesFile = new File(file, "offLineData_asd.dat");
            // If the file is missing or empty, or does not deserialize to an ArrayList, the queue
            // starts empty and holds only this card.
            if (sentMessagesFile.exists()) {
                String json = SerializeObject.ReadSettings(activity, "offLineData_asd.dat");
                if (json != null && !json.equalsIgnoreCase("")) {
                    Object value = SerializeObject.stringToObject(json);
                    System.out.println("============= : obj  : " + value);
                    if (value instanceof ArrayList<?>)
                        historyCardsDtoArrayList = (ArrayList<HistoryCardsDto>) value;
                }
            }

            // Inserting at index 0 keeps the queue newest-first.
            historyCardsDtoArrayList.add(0, historyCardsDto);
            String json = SerializeObject.objectToString(historyCardsDtoArrayList);
            // If serialization gives null or "", the file is overwritten with "", which empties
            // the whole queue.
            if (json != null && !json.equalsIgnoreCase(""))
                SerializeObject.WriteSettings(activity, json, "offLineData_asd.dat");
            else
                SerializeObject.WriteSettings(activity, "", "offLineData_asd.dat");
            // The offline path reports success to the user straight away, even though the card is
            // only queued.
            profileSubmissionActivity.callDashboard(activity.getResources()
                    .getString(R.string.plan_submit_successfully), true);
        }
    }

    /**
     * Handles a successful submit response. The loading dialog is dismissed before parsing, and
     * the button is not re-enabled here.
     */
    @Override
    public void jsonObjectResponse(JSONObject jsonObject, Dialog loadingDialog) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        // The parser gets both activities and returns the image uploads still needed for this
        // card. A null or empty result starts no image sync.
        ArrayList<ServiceDetailsDTO> imageDetailsList = PlanSubmissionJsonParser.profileSubmissionParser(jsonObject, activity, profileSubmissionActivity);

        if (imageDetailsList != null && imageDetailsList.size() > 0) {
            new ImagesSyncServiceRequestUtil().imageServiceRequest(imageDetailsList, activity);
        }
        if (locationHandler != null) {
            locationHandler.onDestroy();
        }
    }

    /**
     * A failed request shows an error toast and re-enables the button, so the user can submit
     * again.
     */
    @Override
    public void errorResponse(VolleyError error, Dialog loadingDialog) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        CommonMethods.displayErrorToast(error, activity);
        nextBtn.setClickable(true);
    }
}
