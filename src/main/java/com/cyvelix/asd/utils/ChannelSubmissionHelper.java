/*
 * Collects the values of a channel plan card across the submission pages and then sends it, either
 * to the server or into a serialized offline file. When flageOrder is 1, getStoredValue and
 * storeData map a field position from 0 to 9 onto a ProductDto value and label; when it is 2, they
 * map onto the card's feedback. Submission starts in hitService, which stores the activity, button
 * and card in fields, disables the button and asks for a location. onLocationReceived then adds
 * coordinates and an order id and calls service. The server's reply comes back through
 * jsonObjectResponse or errorResponse, which read those same stored fields, so hitService must run
 * first on the shared instance.
 */
package com.cyvelix.asd.utils;

import android.app.Dialog;
import android.location.Location;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvelix.asd.R;
import com.cyvelix.asd.asd.ChannelSubmissionActivity;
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

public class ChannelSubmissionHelper implements IOnLocationChangeListener, JsonResponse {

    /**
     * Holds the instance that getInstance creates on its first call and returns from then on. The
     * fields stored by hitService therefore stay on it between submissions until the next call
     * overwrites them.
     */
    public static ChannelSubmissionHelper channelSubmissionHelper;
    /**
     * Null until the first hitService, which replaces it with a new handler each time.
     * stopLocationUpdates, service and jsonObjectResponse shut it down through onDestroy.
     */
    public LocationHandler locationHandler;
    /**
     * Indexed by icon position in stateIcons: the icon for the current step gets activeImages[i],
     * every other shown icon gets inactiveImages[i].
     */
    private Integer[] activeImages = {R.drawable.one_filled_final, R.drawable.two_filled_final, R.drawable.three_filled_final};
    private Integer[] inactiveImages = {R.drawable.one_border_final, R.drawable.two_border_final, R.drawable.three_border_final};
    /**
     * These four fields are set by hitService and used by the location and response callbacks
     * without null checks, so those callbacks depend on hitService having run.
     */
    private FloatingActionButton nextBtn;
    private AppCompatActivity activity;
    private HistoryCardsDto historyCardsDto;
    private ChannelSubmissionActivity channelSubmissionActivity;

    /**
     * Private, so instances come only from getInstance.
     */
    private ChannelSubmissionHelper() {
    }

    public static ChannelSubmissionHelper getInstance() {
        if (channelSubmissionHelper == null) {
            channelSubmissionHelper = new ChannelSubmissionHelper();
        }
        return channelSubmissionHelper;
    }



    public String setCountString(AppCompatActivity appCompatActivity, int position, int listSize, String str) {
        return " ";
    }

    /**
     * Reads back what storeData saved for the same position and flageOrder. Positions 0 to 4
     * return the named ProductDto getters unchanged, including null. Positions 5 to 9 first turn a
     * null, empty or "null" field into "" on the DTO itself. Position 5 matches "null" exactly,
     * while 6 to 9 ignore case, so "NULL" is kept at 5 but cleared at 6. Any other position or
     * flageOrder returns "".
     */
    public String getStoredValue(int position, int flageOrder, ProductDto productDto, HistoryCardsDto historyCardsDto) {
        String val = "";
        if (flageOrder == 1) {
            switch (position) {
                case 0:
                    val = productDto.getLiquidationVolume();
                    break;
                case 1:
                    val = productDto.getDemandVolume();
                    break;
                case 2:
                    val = productDto.getSeasonProgress();
                    break;
                case 3:
                    val = productDto.getTargetValue();
                    break;
                case 4:
                    val = productDto.getActualValue();
                    break;
                case 5:
                    try {

                        val = productDto.getField6_value();
                        // Writing "" back means later reads of this DTO field get an empty string
                        // rather than null or the text null.
                        if (val == null || val.isEmpty() || val.equals("null")) {
                            productDto.setField6_value("");
                            val = productDto.getField6_value();
                        } else {
                            val = productDto.getField6_value();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        val = productDto.getField6_value();
                    }
                    break;

                case 6:
                    try {

                        val = productDto.getField7_value();
                        if (val == null || val.isEmpty() || val.equalsIgnoreCase("null") || val.equalsIgnoreCase("")) {
                            productDto.setField7_value("");
                            val = productDto.getField7_value();
                        } else {
                            val = productDto.getField7_value();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        val = productDto.getField7_value();
                    }
                    break;


                case 7:
                    try {

                        val = productDto.getField8_value();
                        if (val == null || val.isEmpty() || val.equalsIgnoreCase("null") || val.equalsIgnoreCase("") || val.equalsIgnoreCase("")) {
                            productDto.setField8_value("");
                            val = productDto.getField8_value();
                        } else {
                            val = productDto.getField8_value();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        val = productDto.getField8_value();
                    }
                    break;


                case 8:
                    try {

                        val = productDto.getField9_value();
                        if (val == null || val.isEmpty() || val.equalsIgnoreCase("null") || val.equalsIgnoreCase("")) {
                            productDto.setField9_value("");
                            val = productDto.getField9_value();
                        } else {
                            val = productDto.getField9_value();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        val = productDto.getField9_value();
                    }
                    break;

                case 9:
                    try {

                        val = productDto.getField10_value();
                        if (val == null || val.isEmpty() || val.equalsIgnoreCase("null") || val.equalsIgnoreCase("")) {
                            productDto.setField10_value("");
                            val = productDto.getField10_value();
                        } else {
                            val = productDto.getField10_value();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        val = productDto.getField10_value();
                    }
                    break;
            }
        } else if (flageOrder == 2) {
            // A null historyCardsDto throws inside the try and lands in the catch, which returns
            // "".
            try {
                String feedback = historyCardsDto.getCfeedback();
                if (feedback == null || feedback.isEmpty() || feedback.equals("null")) {
                    historyCardsDto.setCfeedback("");
                    val = historyCardsDto.getCfeedback();
                } else {
                    val = historyCardsDto.getCfeedback();
                }
            } catch (Exception e) {
                e.printStackTrace();
                val = "";
            }

        }
        return val;
    }


    /**
     * Writes a value and its display label into the slot that getStoredValue reads for the same
     * position. With flageOrder 1, positions 0 to 4 map to liquidation, demand, season progress,
     * target and actual, and positions 5 to 9 map to field6 through field10. Other positions
     * change nothing. For example, position 5 sets both field6 value and field6 label.
     */
    public void storeData(int position, String val, String val_label, int flageOrder, ProductDto productDto, HistoryCardsDto historyCardsDto) {
        if (flageOrder == 1) {
            System.out.println(" fieldPosition in StoreData ________ :" + position);
            switch (position) {
                case 0:
                    productDto.setLiquidationVolume(val);
                    productDto.setLiquidationStatusLabel(val_label);
                    break;
                case 1:
                    productDto.setDemandVolume(val);
                    productDto.setDemandVolumeLabel(val_label);
                    System.out.println(" productDto.setDemandVolume ________ :" + val);
                    System.out.println(" productDto.setDemandVolumeLabel ________ :" + val_label);

                    break;
                case 2:
                    productDto.setSeasonProgress(val);
                    productDto.setSeasonProgressLabel(val_label);
                    System.out.println(" productDto.setSeasonProgress ________ :" + val);
                    System.out.println(" productDto.setSeasonProgressLabel ________ :" + val_label);

                    break;
                case 3:
                    productDto.setTargetValue(val);
                    productDto.setTargetValueLabel(val_label);
                    System.out.println(" productDto.setTargetValue ________ :" + val);
                    System.out.println(" productDto.setTargetValueLabel ________ :" + val_label);

                    break;
                case 4:
                    productDto.setActualValue(val);
                    productDto.setActualValueLabel(val_label);
                    System.out.println(" productDto.setActualValue ________ :" + val);
                    System.out.println(" productDto.setActualValueLabel ________ :" + val_label);

                    break;
                case 5:
                    productDto.setField6_value(val);
                    productDto.setField6_label(val_label);
                    System.out.println(" _____ productDto.setField6_value ________ :" + val);
                    System.out.println(" _____ productDto.setField6_label ________ :" + val_label);

                    break;
                case 6:
                    productDto.setField7_value(val);
                    productDto.setField7_label(val_label);
                    System.out.println(" _____ productDto.setField7_value ________ :" + val);
                    System.out.println(" _____ productDto.setField7_label ________ :" + val_label);

                    break;
                case 7:
                    productDto.setField8_value(val);
                    productDto.setField8_label(val_label);
                    System.out.println(" _____ productDto.setField8_value ________ :" + val);
                    System.out.println(" _____ productDto.setField8_label ________ :" + val_label);

                    break;
                case 8:
                    productDto.setField9_value(val);
                    productDto.setField9_label(val_label);
                    System.out.println(" productDto.setField9_value ________ :" + val);
                    System.out.println(" productDto.setField9_label ________ :" + val_label);

                    break;
                case 9:
                    productDto.setField10_value(val);
                    productDto.setField10_label(val_label);
                    System.out.println(" productDto.setField10_value ________ :" + val);
                    System.out.println(" productDto.setField10_label ________ :" + val_label);

                    break;
            }


        } else if (flageOrder == 2) {
            // A new one-item list replaces step3 on each call, so only the latest label is kept;
            // the value goes to the feedback.
            ArrayList<String> step3 = new ArrayList<>();
            historyCardsDto.setCfeedback(val);
            step3.add(val_label);
            historyCardsDto.setStep3(step3);

            System.out.println(" Feedback  ________ :" + val);
        }
    }

    /**
     * Sets the step indicator icons. activeImages and inactiveImages have three entries each, so
     * stepsCount must be at most 3. separatorViews.get(i - 1) is the view before image i.
     */
    public void stateIcons(int position, int skipStepCount, List<ImageView> imageList, int stepsCount, ArrayList<View> separatorViews) {
        // Positions of 4 or more are clamped to 3. Mapped below, positions 0 and 1 give icon 0,
        // position 2 gives icon 1, and 3 gives icon 2, before skipped steps are subtracted.
        if (position >= 4) {
            position = 3;
        }
        int activeImage = 0;
        if (position <= 1) {
            activeImage = 0;
        } else {
            activeImage = position - 1;
        }

        // Skipped pages are removed from the count. Example: position 3 with
        // skipStepCount 1 gives 2 - 1 = 1, so the second icon is active. With skipStepCount 3
        // it gives 2 - 2 = 0, so the first icon is active.
        if (activeImage >= 1) {
            // A skipStepCount of 1 and one of 2 both subtract 1, since counts above 1 subtract one
            // less than the count. For example, position 3 with skipStepCount 2 gives 2 - 1 = 1.
            if (skipStepCount > 1) {
                activeImage = activeImage - (skipStepCount - 1);
            } else {
                activeImage = activeImage - skipStepCount;
            }
            // A negative result is clamped to the first icon. For example, position 2 with
            // skipStepCount 3 gives 1 - 2 = -1, which becomes 0.
            if (activeImage < 1) {
                activeImage = 0;
            }
        }
        // inactiveImage + activeImage + 1 always equals stepsCount. Icons at index stepsCount and
        // above are hidden along with their separators.
        int inactiveImage = stepsCount - activeImage - 1;
        int totalImages = activeImage + inactiveImage + 1;
        // Icons inside the shown range only get a new image here; their visibility is never set
        // back to visible.
        for (int i = 0; i < imageList.size(); i++) {
            ImageView img = imageList.get(i);
            if (i < totalImages) {
                if (activeImage == i) {
                    img.setImageResource(activeImages[i]);
                } else {
                    img.setImageResource(inactiveImages[i]);
                }

            } else {
                img.setVisibility(View.GONE);
                // Icon 0 has no separator before it. For any other icon i, separatorViews.get(i -
                // 1) is hidden, so the list needs at least imageList.size() - 1 entries whenever
                // stepsCount is smaller; null entries are skipped.
                if (i != 0) {
                    View skipLay = separatorViews.get(i - 1);
                    if (skipLay != null) {
                        skipLay.setVisibility(View.GONE);
                    }
                }
            }
        }
    }








    /**
     * Replaces the card's product list with those products for which
     * CommonMethods.stringValidation accepts at least one of the ten field values. Each kept
     * product is marked "unSync". The kept entries are the same objects as in the input, so the
     * mark also shows on the caller's list. An empty input, or one where no product passes, leaves
     * an empty list on the card.
     */
    public void addProductDetails(ArrayList<ProductDto> tempProductDtoList, HistoryCardsDto historyCardsDto) {
        ArrayList<ProductDto> productDtoList = new ArrayList<>();
        System.out.println("======productDtoList.size======= : " + productDtoList.size());
        for (ProductDto productDto : tempProductDtoList) {

            if (CommonMethods.stringValidation(productDto.getDemandVolume()) ||
                    CommonMethods.stringValidation(productDto.getLiquidationVolume()) ||
                    CommonMethods.stringValidation(productDto.getSeasonProgress()) ||
                    CommonMethods.stringValidation(productDto.getTargetValue()) ||
                    CommonMethods.stringValidation(productDto.getActualValue()) ||
                    CommonMethods.stringValidation(productDto.getField6_value()) ||
                    CommonMethods.stringValidation(productDto.getField7_value()) ||
                    CommonMethods.stringValidation(productDto.getField8_value()) ||
                    CommonMethods.stringValidation(productDto.getField9_value()) ||
                    CommonMethods.stringValidation(productDto.getField10_value())) {


                productDto.setSyncStatus("unSync");
                System.out.println("======productDtoList.size======= : " + productDtoList.size());
                productDtoList.add(productDto);
            }
        }
        historyCardsDto.setProductsList(productDtoList);
    }

    /**
     * Applies the same filter and "unSync" marking as addProductDetails and sets the result on the
     * card in the same way.
     */
    public void addProductDetails_Profile(ArrayList<ProductDto> tempProductDtoList, HistoryCardsDto historyCardsDto) {
        ArrayList<ProductDto> productDtoList = new ArrayList<>();
        for (ProductDto productDto : tempProductDtoList) {
            if (CommonMethods.stringValidation(productDto.getDemandVolume()) ||
                    CommonMethods.stringValidation(productDto.getLiquidationVolume()) ||
                    CommonMethods.stringValidation(productDto.getSeasonProgress()) ||
                    CommonMethods.stringValidation(productDto.getTargetValue()) ||
                    CommonMethods.stringValidation(productDto.getActualValue()) ||
                    CommonMethods.stringValidation(productDto.getField6_value()) ||
                    CommonMethods.stringValidation(productDto.getField7_value()) ||
                    CommonMethods.stringValidation(productDto.getField8_value()) ||
                    CommonMethods.stringValidation(productDto.getField9_value()) ||
                    CommonMethods.stringValidation(productDto.getField10_value())) {

                productDto.setSyncStatus("unSync");
                productDtoList.add(productDto);
            }
        }
        System.out.println("________productDtoList : " + productDtoList);
        historyCardsDto.setProductsList(productDtoList);
    }

    /**
     * Returns null for index 3 or more, for a null stepsJson, for a key that is missing, or when
     * parsing throws. A non-empty submitPage parses the object nested under that key, and an empty
     * one parses stepsJson itself. A null submitPage throws inside the try and also yields null.
     */
    public Steps generateDynamicSteps(int index, String submitPage, JSONObject stepsJson) {
        Steps dynamicSteps = null;
        try {
            if (index < 3) {
                if (stepsJson != null) {
                    if (!submitPage.equalsIgnoreCase("")) {
                        JSONObject dynamicStepsJson = stepsJson.optJSONObject(submitPage);
                        if (dynamicStepsJson != null) {
                            dynamicSteps = JsonHelper.parseJson(dynamicStepsJson, Steps.class);
                        }
                    } else {
                        dynamicSteps = JsonHelper.parseJson(stepsJson, Steps.class);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dynamicSteps;
    }



    /**
     * Stores the arguments for the later callbacks, disables nextBtn until a callback re-enables
     * it, and clears the location held by ApplicationLevelStorage. It then sets up a new
     * LocationHandler and posts LocationResponder's runnable, which reports back to this object as
     * its listener. If the application is not an ApplicationLevelStorage, the cast fails inside
     * the inner try and the handler setup is skipped, but the responder is still posted.
     */
    public void hitService(AppCompatActivity activity, ChannelSubmissionActivity channelSubmissionActivity, FloatingActionButton nextBtn, HistoryCardsDto historyCardsDto) {
        try {
            System.out.println("*********** Location Responder in hitService ********** ");
            this.nextBtn = nextBtn;
            this.activity = activity;
            this.channelSubmissionActivity = channelSubmissionActivity;
            this.historyCardsDto = historyCardsDto;
            nextBtn.setClickable(false);

            try {
                ApplicationLevelStorage appStorage = ((ApplicationLevelStorage) activity.getApplication());
                appStorage.setLocation(null);
                // Shuts down the previous submission's handler before the field is overwritten,
                // since after reassignment this class can no longer reach it.
                stopLocationUpdates();
                locationHandler = new LocationHandler(activity);
                locationHandler.startLocationRequest();
                locationHandler.onStart();
                System.out.println("*********** ChannelSubmissionHelper class********** ");
            } catch (Exception e) {
                e.printStackTrace();
            }

            LocationResponder locationResponder = new LocationResponder(activity, this);
            locationResponder.post(locationResponder.getLocationRunnable());
            System.out.println("*********** Location Responder in hitService ChannelSubmissionHelper********** ");


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If CommonMethods.dateErrorDialog returns a dialog, the submission is dropped: updates stop,
     * nextBtn is enabled again, and the card is left untouched.
     */
    @Override
    public void onLocationReceived(Location location) {
        if(CommonMethods.dateErrorDialog(activity) !=null){
            stopLocationUpdates();
            nextBtn.setClickable(true);
            return;
        }
        historyCardsDto.setLatPosition("" + location.getLatitude());
        historyCardsDto.setLongPosition("" + location.getLongitude());
        // The order id is a per-device counter kept in preferences. It is read (0 if absent),
        // incremented, put on the card and written back, so the first card gets 1, the next 2.
        int orderId = PreferenceConnector.readInteger(activity, "orderId", 0);
        orderId = orderId + 1;
        historyCardsDto.setOrderId(orderId);
        historyCardsDto.setProfile_module("false");
        PreferenceConnector.writeInteger(activity, "orderId", orderId);
        service();
    }

    /**
     * Nothing is submitted; the button is enabled again so the user can try once more, which
     * starts a new location request.
     */
    @Override
    public void onLocationRetrievalFailed() {
        stopLocationUpdates();
        nextBtn.setClickable(true);
    }

    /**
     * Does nothing before the first hitService, when no handler exists yet.
     */
    private void stopLocationUpdates() {
        if (locationHandler != null) {
            locationHandler.onDestroy();
        }
    }

    /**
     * Completes the card and sends it. The previous coordinates and start time are read from
     * preferences, defaulting to "0", "0" and "". The card is marked in PendingCardDAO and the
     * contact number is stored against its plan card id. The card is then POSTed if the network is
     * available; otherwise it is prepended to the offline file and reported as submitted at once.
     */
    private void service() {


        ArrayList<HistoryCardsDto> historyCardsDtos = new ArrayList<>();
        historyCardsDto.setPreviousLatPosition(PreferenceConnector.readString(activity, activity.getString(R.string.previousLatPosition), "0"));
        historyCardsDto.setPreviousLongPosition(PreferenceConnector.readString(activity, activity.getString(R.string.previousLongPosition), "0"));
        historyCardsDto.setStatus(activity.getString(R.string.false_status));
        historyCardsDto.setMode(activity.getString(R.string.online_mode));
        historyCardsDto.setMobileTimeStamp(Calendar.getInstance().getTimeInMillis() + "");
        historyCardsDto.setStartTime(PreferenceConnector.readString(activity, activity.getString(R.string.previousStartTime), ""));

        // These writes must follow the reads above. In the opposite order, a card would record its
        // own position and timestamp as its previous ones; written here, the next card receives
        // them.
        PreferenceConnector.writeString(activity, activity.getString(R.string.previousLatPosition), historyCardsDto.getLatPosition() + "");
        PreferenceConnector.writeString(activity, activity.getString(R.string.previousLongPosition), historyCardsDto.getLongPosition() + "");
        PreferenceConnector.writeString(activity, activity.getString(R.string.previousStartTime), historyCardsDto.getMobileTimeStamp());

        historyCardsDtos = new ArrayList<>();
        historyCardsDtos.add(historyCardsDto);

        // getPlanCardIdD must hold a decimal long. Otherwise Long.parseLong throws a
        // NumberFormatException, which nothing in this method catches.
        PendingCardDAO.getInstance().updateStatus(DatabaseContext.getDBObject(1), Long.parseLong(historyCardsDto.getPlanCardIdD()));

        if (locationHandler != null) {
            locationHandler.onDestroy();
        }

        ArrayList<ProfileMobileNumbersDTO> mobileNumbersDTOS = new ArrayList<>();
        ProfileMobileNumbersDTO profileMobileNumbersDTO = new ProfileMobileNumbersDTO();
        profileMobileNumbersDTO.setPlan_card_id(historyCardsDto.getPlanCardIdD());
        // The phone number comes from the static WidgetSubmissionHelper.mobilenumber_str, linked
        // to this card by its plan card id.
        profileMobileNumbersDTO.setContacted_person_phone(WidgetSubmissionHelper.mobilenumber_str);
        System.out.println("_____WidgetSubmissionHelper.mobilenumber_str__ : " + WidgetSubmissionHelper.mobilenumber_str);
        mobileNumbersDTOS.add(profileMobileNumbersDTO);
        ProfileMobileNumbersDAO.getInstance().insertRecordsMobileNumbers(DatabaseContext.getDBObject(1), mobileNumbersDTOS);

        if (CommonMethods.isNetworkAvailable(activity)) {
            // A card with creation status "false" is not sent. Only a toast is shown and the
            // button is enabled again. A null status throws here.
            if (historyCardsDto.getCardCreationStatus().equalsIgnoreCase("false")) {

                CommonMethods.getToastMessage(activity, activity.getString(R.string.pls_sync_your_offline_data));
                nextBtn.setClickable(true);
            } else {


                // The access token defaults to "" and is appended to the end of the request URL.
                String accessToken = PreferenceConnector.readString(activity, activity.getResources().getString(R.string.access_token), "");
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                String servicehittingTime = formatter.format(new Date()).toString();
                System.out.println("_____Service hitting TIme in Channel Plan Creation______ : " + servicehittingTime);


                JSONObject jobj = PlanSubmissionJsonBuilder.channelSubmissionJsonBuilder(historyCardsDto, activity, "offLineData_asd.dat");
                System.out.println("_____Channel Plan Jsonbuilder______ : " + jobj);

                // The URL is common_url, then channel_card_submit_url, then the token. The reply
                // comes to this object: errorResponse re-enables nextBtn, and jsonObjectResponse
                // goes on to the dashboard.
                VolleyInstance.getInstance(activity).addToRequestQueue
                        (JsonRequest.getInstance().initiateRequest
                                (Request.Method.POST, activity, PlanSubmissionJsonBuilder.channelSubmissionJsonBuilder(historyCardsDto, activity, "offLineData_asd.dat"), this, activity.getResources().getString(R.string.common_url)
                                        + activity.getResources().getString(R.string.channel_card_submit_url) + accessToken, activity.getResources().getString(R.string.loading_text)));
            }
        } else {

            // Offline cards carry the current date and offline mode, which tell them apart from
            // cards sent online.
            historyCardsDto.setUpdatedDate(CommonMethods.getCurrentDate(activity));
            historyCardsDto.setMode(activity.getString(R.string.offline_mode));
            historyCardsDtos.clear();
            historyCardsDtos.add(historyCardsDto);

            // Images are stored through ImagesDAO only when the card has some; getImages must not
            // return null.
            if (historyCardsDto.getImages().size() > 0) {
                ImagesDAO.getInstance().insertImages(DatabaseContext.getDBObject(1), historyCardsDtos);
            }
            // Cleared so the list holds only what is read from the file. If the file is missing,
            // empty or not a list, it is rewritten with this card alone.
            historyCardsDtos.clear();
            File filesDir = activity.getFilesDir();
            File offlineFilePath = new File(filesDir, "offLineData_asd.dat");
            if(offlineFilePath.exists()){
                String offLilesStr = SerializeObject.ReadSettings(activity, "offLineData_asd.dat");
                if (offLilesStr != null && !offLilesStr.equalsIgnoreCase("")) {
                    Object obj = SerializeObject.stringToObject(offLilesStr);
                    System.out.println("============= : obj  : " + obj);
                    if (obj instanceof ArrayList) {
                        historyCardsDtos = (ArrayList<HistoryCardsDto>) obj;
                    }
                }
            }

            // The newest card goes at index 0, so the file lists cards newest first. For example,
            // a file holding [A, B] becomes [C, A, B].
            historyCardsDtos.add(0, historyCardsDto);
            String offLilesStr = SerializeObject.objectToString(historyCardsDtos);
            if (offLilesStr != null && !offLilesStr.equalsIgnoreCase("")) {
                SerializeObject.WriteSettings(activity, offLilesStr, "offLineData_asd.dat");
            } else {
                SerializeObject.WriteSettings(activity, "", "offLineData_asd.dat");
            }
            // An offline save counts as a successful submission right away, passing the card's
            // activity coins to the dashboard.
            channelSubmissionActivity.callDashboard_Submitted(activity.getString(R.string.submitted_successfully), true, historyCardsDto.getActivity_coins());
        }

    }

    /**
     * Dismisses the progress dialog and passes the reply to PlanSubmissionJsonParser. A non-empty
     * list of image details then starts an upload through ImagesSyncServiceRequestUtil, while null
     * or empty skips it. After that it stops location updates and shows the success message on the
     * dashboard.
     */
    @Override
    public void jsonObjectResponse(JSONObject jsonObject, Dialog pDialog) {
        if (pDialog != null) {
            pDialog.dismiss();
        }
        ArrayList<ServiceDetailsDTO> imagesInfo = PlanSubmissionJsonParser.channelSubmissionParser(jsonObject, activity, this.channelSubmissionActivity);
        if (imagesInfo != null && imagesInfo.size() > 0) {
            new ImagesSyncServiceRequestUtil().imageServiceRequest(imagesInfo, activity);
        }

        if (locationHandler != null) {
            locationHandler.onDestroy();
        }

        channelSubmissionActivity.callDashboard_Submitted(activity.getString(R.string.submitted_successfully), true, historyCardsDto.getActivity_coins());
    }

    /**
     * The card keeps its fields, including the order id already used. A retry through hitService
     * increments the counter again, so the retried card gets the next id.
     */
    @Override
    public void errorResponse(VolleyError error, Dialog pDialog) {
        if (pDialog != null) {
            pDialog.dismiss();
        }
        CommonMethods.displayErrorToast(error, activity);
        nextBtn.setClickable(true);
    }

}
