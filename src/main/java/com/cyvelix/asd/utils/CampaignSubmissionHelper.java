/*
 * Collects answers from a multi-step campaign form into a HistoryCardsDto and submits the card
 * once the device location is known. getStoredValue and storeData share one field table, keyed by
 * step, field position and the card's activity key. hitService saves the activity, button and card
 * on the shared instance and starts a location request. onLocationReceived stamps the position and
 * an order id, then service either posts the card with Volley or prepends it to a serialized
 * offline queue. The callbacks read what hitService saved, so hitService must run first.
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
import com.cyvelix.asd.asd.CampaignSubmissionActivity;
import com.cyvelix.asd.dao.ImagesDAO;
import com.cyvelix.asd.dao.PendingCardDAO;
import com.cyvelix.asd.dao.ProfileMobileNumbersDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.ProfileMobileNumbersDTO;
import com.cyvelix.asd.dto.ServiceDetailsDTO;
import com.cyvelix.asd.dto.dynamicBuilderDto.DynamicBuilder;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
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
 * Implements both callback interfaces itself. The location responder and the Volley request built
 * in service report back to this one object, which holds the card being submitted between calls.
 */
public class CampaignSubmissionHelper implements IOnLocationChangeListener, JsonResponse {

    /**
     * Holds the single shared instance that getInstance creates lazily. The fields below live on
     * it, so values set by one hitService call stay in place until the next call replaces them.
     */
    public static CampaignSubmissionHelper campaignSubmissionHelper;
    /**
     * Set by hitService. onLocationReceived, service and the two Volley callbacks read it for
     * preferences, strings, toasts and the files directory, so it must be set before any of them
     * runs.
     */
    private AppCompatActivity activity;
    /**
     * Set by hitService. Both the offline path and jsonObjectResponse call callDashboard_Submitted
     * on it, and it is also passed on to the response parser.
     */
    private CampaignSubmissionActivity campaignSubmissionActivity;
    /**
     * The card being submitted, saved by hitService. The location and Volley callbacks stamp and
     * read this object rather than one passed to them.
     */
    private HistoryCardsDto historyCardsDto;
    /**
     * The button that hitService makes unclickable. Each failure or abort path sets it clickable
     * again; the success paths move to the dashboard instead.
     */
    private FloatingActionButton nextBtn;
    /**
     * Created anew on each hitService call. Both location callbacks call onDestroy on it, and they
     * check for null first, because hitService assigns it only after other steps that can throw.
     */
    public LocationHandler locationHandler;
    /**
     * Filled step badges, indexed by step position 0 to 4. stateIcons shows one for the current
     * step, and any visible step index past 4 would throw ArrayIndexOutOfBoundsException.
     */
    private Integer[] activeImages = {R.drawable.one_filled_final, R.drawable.two_filled_final, R.drawable.three_filled_final, R.drawable.four_filled_final, R.drawable.five_filled_final};
    /**
     * Outlined badges, parallel to activeImages by index. stateIcons uses them for every visible
     * step that is not the current one.
     */
    private Integer[] inactiveImages = {R.drawable.one_border_final, R.drawable.two_border_final, R.drawable.three_border_final, R.drawable.four_border_final, R.drawable.five_border_final};
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();

    /**
     * The private constructor means getInstance is the only way to obtain the object, so all
     * callers share the fields that hold submission state.
     */
    private CampaignSubmissionHelper() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static CampaignSubmissionHelper getInstance() {
        if (campaignSubmissionHelper == null) {
            campaignSubmissionHelper = new CampaignSubmissionHelper();
        }
        return campaignSubmissionHelper;
    }


    /**
     * Reads back the value that storeData wrote for one form field, selected first by caseFiledID
     * and then by fieldPosition and the card's activity key. Returns an empty string when no
     * branch matches, and getActivity_keyvalue must not be null, since switching on a null String
     * throws NullPointerException. For example, caseFiledID 2, fieldPosition 3 and
     * FARMER_GROUP_MEETING returns getStep3_FHV_value6. This table must stay in step with the one
     * in storeData, or saved answers reload into the wrong fields.
     */
    public String getStoredValue(int caseValue, HistoryCardsDto historyCardsDto, int fieldPosition, int caseFiledID) {
        // caseFiledID: 0 - sub activity name (caseValue 5) or spinner position, 1 - purpose, 2 - step three field, 3 - feedback

        switch (caseFiledID) {
            case 0:
                // caseValue matters only in this branch. When it is 5, the sub-activity name is
                // returned instead of the spinner position.
                if (caseValue == 5) {
                    return historyCardsDto.getSubActivityName();
                }
                return historyCardsDto.getSpinnerPosition();
            case 1:
                System.out.println("________fieldPosition in Case 1 : _____ : " + fieldPosition);
                switch (historyCardsDto.getActivity_keyvalue()) {
                    case "MASS_CAMPAIGN":
                    case "DEMONSTRATIONS":
                    case "FARM_AND_HOME_VISIT":
                    case "FARMER_GROUP_MEETING":
                        // Positions 0 to 4 map to purpose and then purpose1 to purpose4; any other
                        // position, or an activity key not listed, yields an empty string.
                        return fieldPosition == 0 ? historyCardsDto.getPurpose() : fieldPosition == 1 ? historyCardsDto.getPurpose1() : fieldPosition == 2 ? historyCardsDto.getPurpose2() : fieldPosition == 3 ? historyCardsDto.getPurpose3() : fieldPosition == 4 ? historyCardsDto.getPurpose4() : "";
                }
                break;
            // Step three has a different field order for each activity. MASS_CAMPAIGN uses
            // positions 0 to 8, FARM_AND_HOME_VISIT 0 to 6, FARMER_GROUP_MEETING 0 to 7, and
            // DEMONSTRATIONS 0 to 9. The shared step-three slots (FHV_value6, FHV_value7,
            // FGM_value8, MC_value9, DE_value10) are always the last five fields, in that order.
            case 2:
                switch (fieldPosition) {
                    case 0:
                        switch (historyCardsDto.getActivity_keyvalue()) {
                            case "MASS_CAMPAIGN":
                                return historyCardsDto.getNoOfFarmers();
                            case "FARM_AND_HOME_VISIT":
                                return historyCardsDto.getContactedPersonName();
                            case "FARMER_GROUP_MEETING":
                                return historyCardsDto.getNoOfFarmers();
                            case "DEMONSTRATIONS":
                                return historyCardsDto.getContactedPersonName();
                        }
                        break;
                    case 1:
                        switch (historyCardsDto.getActivity_keyvalue()) {
                            case "MASS_CAMPAIGN":
                                return historyCardsDto.getNoOfFemaleFarmers();
                            case "FARM_AND_HOME_VISIT":
                                return historyCardsDto.getContactedPersonPhone();
                            case "FARMER_GROUP_MEETING":
                                return historyCardsDto.getNoOfFemaleFarmers();
                            case "DEMONSTRATIONS":
                                return historyCardsDto.getContactedPersonPhone();
                        }
                        break;
                    case 2:
                        switch (historyCardsDto.getActivity_keyvalue()) {
                            case "MASS_CAMPAIGN":
                                return historyCardsDto.getNoOfRetailers();
                            case "FARM_AND_HOME_VISIT":
                                return historyCardsDto.getStep3_FHV_value6();
                            case "FARMER_GROUP_MEETING":
                                return historyCardsDto.getNoOfRetailers();
                            case "DEMONSTRATIONS":
                                return historyCardsDto.getNoOfFarmers();

                        }
                        break;
                    case 3:
                        switch (historyCardsDto.getActivity_keyvalue()) {
                            case "MASS_CAMPAIGN":
                                return historyCardsDto.getNoOfVillages();
                            case "FARM_AND_HOME_VISIT":
                                return historyCardsDto.getStep3_FHV_value7();
                            case "FARMER_GROUP_MEETING":
                                return historyCardsDto.getStep3_FHV_value6();
                            case "DEMONSTRATIONS":
                                return historyCardsDto.getNoOfFemaleFarmers();

                        }
                        break;
                    case 4:
                        switch (historyCardsDto.getActivity_keyvalue()) {
                            case "MASS_CAMPAIGN":
                                return historyCardsDto.getStep3_FHV_value6();
                            case "FARM_AND_HOME_VISIT":
                                return historyCardsDto.getStep3_FGM_value8();
                            case "FARMER_GROUP_MEETING":
                                return historyCardsDto.getStep3_FHV_value7();
                            case "DEMONSTRATIONS":
                                return historyCardsDto.getNoOfDealers();


                        }
                        break;
                    case 5:
                        switch (historyCardsDto.getActivity_keyvalue()) {
                            case "MASS_CAMPAIGN":
                                return historyCardsDto.getStep3_FHV_value7();
                            case "FARM_AND_HOME_VISIT":
                                return historyCardsDto.getStep3_MC_value9();
                            case "FARMER_GROUP_MEETING":
                                return historyCardsDto.getStep3_FGM_value8();
                            case "DEMONSTRATIONS":
                                return historyCardsDto.getStep3_FHV_value6();


                        }
                        break;
                    case 6:
                        switch (historyCardsDto.getActivity_keyvalue()) {
                            case "MASS_CAMPAIGN":
                                return historyCardsDto.getStep3_FGM_value8();
                            case "FARM_AND_HOME_VISIT":
                                return historyCardsDto.getStep3_DE_value10();
                            case "FARMER_GROUP_MEETING":
                                return historyCardsDto.getStep3_MC_value9();
                            case "DEMONSTRATIONS":
                                return historyCardsDto.getStep3_FHV_value7();


                        }
                        break;
                    case 7:
                        switch (historyCardsDto.getActivity_keyvalue()) {
                            case "MASS_CAMPAIGN":
                                return historyCardsDto.getStep3_MC_value9();
                            case "FARMER_GROUP_MEETING":
                                return historyCardsDto.getStep3_DE_value10();
                            case "DEMONSTRATIONS":
                                return historyCardsDto.getStep3_FGM_value8();


                        }
                        break;
                    case 8:
                        switch (historyCardsDto.getActivity_keyvalue()) {
                            case "MASS_CAMPAIGN":
                                return historyCardsDto.getStep3_DE_value10();
                            case "DEMONSTRATIONS":
                                return historyCardsDto.getStep3_MC_value9();


                        }
                        break;
                    case 9:
                        switch (historyCardsDto.getActivity_keyvalue()) {
                            case "DEMONSTRATIONS":
                                return historyCardsDto.getStep3_DE_value10();


                        }
                        // Any unmatched inner case breaks only out of its own switch, so control
                        // drops into the feedback branch. For example, MASS_CAMPAIGN at position 9
                        // reaches the feedback ternary with 9 and gets an empty string. All four
                        // keys are covered at positions 0 to 4, so only positions 5 and up arrive
                        // here with a known key, and those yield an empty string.
                        break;
                }
                // fields without a stored value fall through to the feedback lookup
            case 3:
                switch (historyCardsDto.getActivity_keyvalue()) {
                    case "MASS_CAMPAIGN":
                    case "DEMONSTRATIONS":
                    case "FARM_AND_HOME_VISIT":
                    case "FARMER_GROUP_MEETING":
                        // Feedback fields use the same 0 to 4 position scheme as the purposes;
                        // other positions return an empty string.
                        return fieldPosition == 0 ? historyCardsDto.getFeedback() : fieldPosition == 1 ? historyCardsDto.getFeedback1() : fieldPosition == 2 ? historyCardsDto.getFeedback2() : fieldPosition == 3 ? historyCardsDto.getFeedback3() : fieldPosition == 4 ? historyCardsDto.getFeedback4() : "";
                }
                break;

        }
        return "";
    }

    /**
     * Writes one form answer into the card. caseValue picks the step, view_tag the field, value
     * the stored data, and label is appended to that step's list. The list passed in is appended
     * to and then set on the card, so calling twice for the same field appends the label twice.
     * Steps one and five store only the label and ignore value. Cases 1 to 3 switch on the
     * activity key and throw NullPointerException if it is null. The label is appended even when
     * no field matched the key or tag.
     */
    public void storeData(int caseValue, HistoryCardsDto historyCardsDto, int view_tag, String value, String label, ArrayList<String> stepThreeValues, ArrayList<String> stepTwoValues, ArrayList<String> stepForValues) {
        // caseValue: 0 - step one, 1 - purpose, 2 - step three fields, 3 - feedback, 4 - step five
        switch (caseValue) {
            case 0:
                historyCardsDto.setStep1(label);
                System.out.println("historyCardsDto.setStep1(label) :  " + label);
                break;
            case 1:
                switch (view_tag) {
                    case 0:
                        switch (historyCardsDto.getActivity_keyvalue()) {
                            case "MASS_CAMPAIGN":
                            case "FARM_AND_HOME_VISIT":
                            case "FARMER_GROUP_MEETING":
                            case "DEMONSTRATIONS":

                                System.out.println("historyCardsDto.setStep2(label) :  " + label);
                                // Null, empty and the literal text "null" are all stored as an
                                // empty string, so getStoredValue never returns null for purposes.
                                // The same rule applies to feedback.
                                if (value != null && !value.isEmpty() && !value.equals("null") && !value.equals("")) {
                                    historyCardsDto.setPurpose(value);
                                } else {
                                    historyCardsDto.setPurpose("");
                                }
                                break;
                        }
                        break;
                    case 1:
                        switch (historyCardsDto.getActivity_keyvalue()) {
                            case "MASS_CAMPAIGN":
                            case "FARM_AND_HOME_VISIT":
                            case "FARMER_GROUP_MEETING":
                            case "DEMONSTRATIONS":

                                System.out.println("historyCardsDto.setPurpose1_label(label) :  " + label);
                                if (value != null && !value.isEmpty() && !value.equals("null") && !value.equals("")) {
                                    historyCardsDto.setPurpose1(value);
                                } else {
                                    historyCardsDto.setPurpose1("");
                                }
                                break;
                        }
                        break;
                    case 2:
                        switch (historyCardsDto.getActivity_keyvalue()) {
                            case "MASS_CAMPAIGN":
                            case "FARM_AND_HOME_VISIT":
                            case "FARMER_GROUP_MEETING":
                            case "DEMONSTRATIONS":

                                System.out.println("historyCardsDto.setPurpose2_label(label) :  " + label);
                                if (value != null && !value.isEmpty() && !value.equals("null") && !value.equals("")) {
                                    historyCardsDto.setPurpose2(value);
                                } else {
                                    historyCardsDto.setPurpose2("");
                                }
                                break;
                        }
                        break;
                    case 3:

                        switch (historyCardsDto.getActivity_keyvalue()) {
                            case "MASS_CAMPAIGN":
                            case "FARM_AND_HOME_VISIT":
                            case "FARMER_GROUP_MEETING":
                            case "DEMONSTRATIONS":

                                System.out.println("historyCardsDto.setPurpose3_label(label) :  " + label);
                                if (value != null && !value.isEmpty() && !value.equals("null") && !value.equals("")) {
                                    historyCardsDto.setPurpose3(value);
                                } else {
                                    historyCardsDto.setPurpose3("");
                                }
                                break;
                        }
                        break;
                    case 4:
                        switch (historyCardsDto.getActivity_keyvalue()) {
                            case "MASS_CAMPAIGN":
                            case "FARM_AND_HOME_VISIT":
                            case "FARMER_GROUP_MEETING":
                            case "DEMONSTRATIONS":

                                System.out.println("historyCardsDto.setPurpose4_label(label) :  " + label);
                                if (value != null && !value.isEmpty() && !value.equals("null") && !value.equals("")) {
                                    historyCardsDto.setPurpose4(value);
                                } else {
                                    historyCardsDto.setPurpose4("");
                                }
                                break;
                        }
                        break;
                }
                // Runs after the inner switch whatever view_tag was, so a tag outside 0 to 4 still
                // adds the label to the step-two list.
                stepTwoValues.add(label);
                historyCardsDto.setStep2(stepTwoValues);
                break;

            case 2:
                // Step-three values are stored as given, with no null or "null" normalisation.
                // Each (activity, view_tag) pair here maps to the same field that getStoredValue
                // case 2 reads. For example, DEMONSTRATIONS with tag 4 writes the dealer count.
                switch (view_tag) {
                    case 0:
                        switch (historyCardsDto.getActivity_keyvalue()) {
                            case "DEMONSTRATIONS":
                            case "FARM_AND_HOME_VISIT":
                                historyCardsDto.setContactedPersonName(value);
                                break;

                            case "FARMER_GROUP_MEETING":
                            case "MASS_CAMPAIGN":
                                historyCardsDto.setNoOfFarmers(value);
                                break;

                        }
                        break;
                    case 1:
                        switch (historyCardsDto.getActivity_keyvalue()) {
                            case "DEMONSTRATIONS":
                            case "FARM_AND_HOME_VISIT":
                                historyCardsDto.setContactedPersonPhone(value);
                                System.out.println("______CampaignSubmissionHelper Phone Number : " + historyCardsDto.getContactedPersonName());
                                break;
                            case "FARMER_GROUP_MEETING":
                            case "MASS_CAMPAIGN":
                                System.out.println("______CampaignSubmissionHelper value : " + value);
                                historyCardsDto.setNoOfFemaleFarmers(value);
                                break;
                        }
                        break;
                    case 2:
                        switch (historyCardsDto.getActivity_keyvalue()) {
                            case "MASS_CAMPAIGN":
                            case "FARMER_GROUP_MEETING":
                                historyCardsDto.setNoOfRetailers(value);
                                break;
                            case "DEMONSTRATIONS":
                                historyCardsDto.setNoOfFarmers(value);
                                break;
                            case "FARM_AND_HOME_VISIT":
                                historyCardsDto.setStep3_FHV_value6(value);
                                break;
                        }
                        break;
                    case 3:
                        switch (historyCardsDto.getActivity_keyvalue()) {
                            case "MASS_CAMPAIGN":
                                historyCardsDto.setNoOfVillages(value);
                                break;
                            case "FARM_AND_HOME_VISIT":
                                historyCardsDto.setStep3_FHV_value7(value);
                                break;
                            case "FARMER_GROUP_MEETING":
                                historyCardsDto.setStep3_FHV_value6(value);
                                break;

                            case "DEMONSTRATIONS":
                                historyCardsDto.setNoOfFemaleFarmers(value);
                                break;
                        }
                        break;
                    case 4:
                        switch (historyCardsDto.getActivity_keyvalue()) {
                            case "MASS_CAMPAIGN":
                                historyCardsDto.setStep3_FHV_value6(value);
                                break;
                            case "FARM_AND_HOME_VISIT":
                                historyCardsDto.setStep3_FGM_value8(value);
                                break;
                            case "FARMER_GROUP_MEETING":
                                historyCardsDto.setStep3_FHV_value7(value);
                                break;
                            case "DEMONSTRATIONS":
                                historyCardsDto.setNoOfDealers(value);
                                break;
                        }
                        break;
                    case 5:
                        switch (historyCardsDto.getActivity_keyvalue()) {
                            case "MASS_CAMPAIGN":
                                historyCardsDto.setStep3_FHV_value7(value);
                                break;
                            case "FARM_AND_HOME_VISIT":
                                historyCardsDto.setStep3_MC_value9(value);
                                break;
                            case "FARMER_GROUP_MEETING":
                                historyCardsDto.setStep3_FGM_value8(value);
                                break;
                            case "DEMONSTRATIONS":
                                historyCardsDto.setStep3_FHV_value6(value);
                                break;
                        }
                        break;
                    case 6:
                        switch (historyCardsDto.getActivity_keyvalue()) {
                            case "MASS_CAMPAIGN":
                                historyCardsDto.setStep3_FGM_value8(value);
                                break;
                            case "FARM_AND_HOME_VISIT":
                                historyCardsDto.setStep3_DE_value10(value);
                                break;
                            case "FARMER_GROUP_MEETING":
                                historyCardsDto.setStep3_MC_value9(value);
                                break;
                            case "DEMONSTRATIONS":
                                historyCardsDto.setStep3_FHV_value7(value);
                                System.out.println("______CampaignSubmissionHelper Phone Number : " + historyCardsDto.getContactedPersonName());
                                break;
                        }
                        break;
                    case 7:
                        switch (historyCardsDto.getActivity_keyvalue()) {
                            case "MASS_CAMPAIGN":
                                historyCardsDto.setStep3_MC_value9(value);
                                break;
                            case "FARMER_GROUP_MEETING":
                                historyCardsDto.setStep3_DE_value10(value);
                                break;
                            case "DEMONSTRATIONS":
                                historyCardsDto.setStep3_FGM_value8(value);
                                System.out.println("______CampaignSubmissionHelper Phone Number : " + historyCardsDto.getContactedPersonName());
                                break;
                        }
                        break;
                    case 8:
                        switch (historyCardsDto.getActivity_keyvalue()) {
                            case "MASS_CAMPAIGN":
                                historyCardsDto.setStep3_DE_value10(value);
                                break;
                            case "DEMONSTRATIONS":
                                historyCardsDto.setStep3_MC_value9(value);
                                System.out.println("______CampaignSubmissionHelper Phone Number : " + historyCardsDto.getContactedPersonName());
                                break;
                        }
                        break;
                    case 9:
                        switch (historyCardsDto.getActivity_keyvalue()) {
                            case "DEMONSTRATIONS":
                                historyCardsDto.setStep3_DE_value10(value);
                                System.out.println("______CampaignSubmissionHelper Phone Number : " + historyCardsDto.getContactedPersonName());
                                break;
                        }
                        break;
                }
                // The label goes into the step-three list for every call, including tags that no
                // activity uses.
                stepThreeValues.add(label);
                historyCardsDto.setStep3(stepThreeValues);
                break;
            case 3:
                switch (view_tag) {
                    case 0:
                        switch (historyCardsDto.getActivity_keyvalue()) {
                            case "MASS_CAMPAIGN":
                            case "FARM_AND_HOME_VISIT":
                            case "FARMER_GROUP_MEETING":
                            case "DEMONSTRATIONS":

                                // Same normalisation as the purposes, so a missing feedback answer
                                // is saved as an empty string.
                                if (value != null && !value.isEmpty() && !value.equals("null") && !value.equals("")) {
                                    historyCardsDto.setFeedback(value);
                                } else {
                                    historyCardsDto.setFeedback("");
                                }
                                break;
                        }
                        break;
                    case 1:
                        switch (historyCardsDto.getActivity_keyvalue()) {
                            case "MASS_CAMPAIGN":
                            case "FARM_AND_HOME_VISIT":
                            case "FARMER_GROUP_MEETING":
                            case "DEMONSTRATIONS":

                                if (value != null && !value.isEmpty() && !value.equals("null") && !value.equals("")) {
                                    historyCardsDto.setFeedback1(value);
                                } else {
                                    historyCardsDto.setFeedback1("");
                                }
                                break;
                        }
                        break;
                    case 2:
                        switch (historyCardsDto.getActivity_keyvalue()) {
                            case "MASS_CAMPAIGN":
                            case "FARM_AND_HOME_VISIT":
                            case "FARMER_GROUP_MEETING":
                            case "DEMONSTRATIONS":

                                if (value != null && !value.isEmpty() && !value.equals("null") && !value.equals("")) {
                                    historyCardsDto.setFeedback2(value);
                                } else {
                                    historyCardsDto.setFeedback2("");
                                }
                                break;
                        }
                        break;
                    case 3:
                        switch (historyCardsDto.getActivity_keyvalue()) {
                            case "MASS_CAMPAIGN":
                            case "FARM_AND_HOME_VISIT":
                            case "FARMER_GROUP_MEETING":
                            case "DEMONSTRATIONS":

                                if (value != null && !value.isEmpty() && !value.equals("null") && !value.equals("")) {
                                    historyCardsDto.setFeedback3(value);
                                } else {
                                    historyCardsDto.setFeedback3("");
                                }
                                break;
                        }
                        break;
                    case 4:
                        switch (historyCardsDto.getActivity_keyvalue()) {
                            case "MASS_CAMPAIGN":
                            case "FARM_AND_HOME_VISIT":
                            case "FARMER_GROUP_MEETING":
                            case "DEMONSTRATIONS":

                                if (value != null && !value.isEmpty() && !value.equals("null") && !value.equals("")) {
                                    historyCardsDto.setFeedback4(value);
                                } else {
                                    historyCardsDto.setFeedback4("");
                                }
                                break;
                        }
                        break;
                }
                // Feedback labels form the step-four list on the card.
                stepForValues.add(label);
                historyCardsDto.setStep4(stepForValues);
                break;
            case 4:
                // Step five keeps only the label; value and the lists are not touched.
                historyCardsDto.setStep5(label);
                break;

        }

    }


    /**
     * Redraws the step badges for the current step. stepsSize is the number of steps in the
     * builder, or 5 when its step list is null; nothing happens when the builder itself is null.
     * Indexes below no_of_steps get a filled or outlined badge, and the rest are hidden with the
     * separator before them. imageViewList needs at least stepsSize entries, and separatorViews at
     * least stepsSize minus 1.
     */
    public void stateIcons(int step_number, DynamicBuilder dynamicBuilder, List<ImageView> imageViewList, int no_of_steps, ArrayList<View> separatorViews) {
        if (dynamicBuilder != null) {
            int stepsSize = dynamicBuilder.getSteps() != null ? dynamicBuilder.getSteps().size() : 5;
            // past the last step, keep the last icon highlighted
            if (step_number == stepsSize) {
                // With 5 steps, step_number 5 becomes 4, so the last badge is filled instead of
                // none. If no_of_steps is 3, that badge is hidden anyway and badges 0 to 2 all
                // show outlined.
                step_number = step_number - 1;
            }
            for (int i = 0; i < stepsSize; i++) {
                final ImageView imageView = imageViewList.get(i);
                if (i < no_of_steps) {

                    if (step_number == i) {
                        imageView.setImageResource(activeImages[i]);
                    } else {
                        imageView.setImageResource(inactiveImages[i]);
                    }
                } else {
                    imageView.setVisibility(View.GONE);
                    // Separator i-1 sits before badge i, so badge 0 has none to hide. With 5 steps
                    // and no_of_steps 3, badges 3 and 4 and separators 2 and 3 are hidden.
                    if (i != 0) {
                        View separatorView = separatorViews.get(i - 1);
                        if (separatorView != null)
                            separatorView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }


    /**
     * Begins a submission. It saves the references the callbacks need, makes the next button
     * unclickable, clears the location held in application storage, and starts location updates.
     * The responder is given this object as its listener, so the flow continues in
     * onLocationReceived or onLocationRetrievalFailed. If any step throws, the button becomes
     * clickable again and no callback is expected.
     */
    public void hitService(AppCompatActivity appCompatActivity, CampaignSubmissionActivity campaignSubmissionActivity, FloatingActionButton next_faBtn, HistoryCardsDto historyCardsDto) {
        try {
            nextBtn = next_faBtn;
            activity = appCompatActivity;
            this.campaignSubmissionActivity = campaignSubmissionActivity;
            this. historyCardsDto = historyCardsDto;
            next_faBtn.setClickable(false);
            ((ApplicationLevelStorage) appCompatActivity.getApplication()).setLocation(null);
            locationHandler = new LocationHandler(appCompatActivity);
            locationHandler.startLocationRequest();
            locationHandler.onStart();
            LocationResponder responder = new LocationResponder(appCompatActivity, this);
            // Posts the responder's runnable rather than waiting here, so this method returns at
            // once and the result arrives later through the listener methods.
            responder.post(responder.getLocationRunnable());

        } catch (Exception e) {
            e.printStackTrace();
            next_faBtn.setClickable(true);
        }
    }


    @Override
    public void onLocationReceived(Location location) {
        // Stops location updates first, whichever way the method then ends.
        if (locationHandler != null)
            locationHandler.onDestroy();

        // A non-null dialog from dateErrorDialog aborts the submission. The button is re-enabled
        // and no coordinates, order id or request are produced.
        if (CommonMethods.dateErrorDialog(activity) != null) {

            nextBtn.setClickable(true);
            return;
        }
        historyCardsDto.setLatPosition("" + location.getLatitude());
        historyCardsDto.setLongPosition("" + location.getLongitude());
        // The order id is a counter kept in preferences, starting from 0, so the first card gets
        // 1. If the stored value is 41, this card gets 42 and 42 is written back. The write
        // happens before service runs, so an id is used up even if the request later fails.
        int orderId = PreferenceConnector.readInteger(activity, "orderId", 0);
        orderId = orderId + 1;
        historyCardsDto.setOrderId(orderId);
        PreferenceConnector.writeInteger(activity, "orderId", orderId);
        service();
    }

    @Override
    public void onLocationRetrievalFailed() {
        if (locationHandler != null)
            locationHandler.onDestroy();
        nextBtn.setClickable(true);
    }

    /**
     * Prepares the card and sends it. First it copies the previous submission's position and start
     * time from preferences into the card, with defaults "0", "0" and an empty string. Then it
     * overwrites those preferences with this card's position and timestamp. The reads must come
     * before the writes, or the card would record itself as its own previous position. It then
     * marks the pending card in the database, records the contact number, and picks the online or
     * offline path.
     */
    private void service() {

        historyCardsDto.setPreviousLatPosition(PreferenceConnector.readString(activity, activity.getString(R.string.previousLatPosition), "0"));
        historyCardsDto.setPreviousLongPosition(PreferenceConnector.readString(activity, activity.getString(R.string.previousLongPosition), "0"));
        historyCardsDto.setStartTime(PreferenceConnector.readString(activity, activity.getString(R.string.previousStartTime), ""));
        historyCardsDto.setStatus(activity.getString(R.string.false_status));
        historyCardsDto.setMode(activity.getString(R.string.online_mode));
        // The mobile timestamp is epoch milliseconds as text, and the same text becomes the next
        // card's start time.
        historyCardsDto.setMobileTimeStamp("" + Calendar.getInstance().getTimeInMillis());
        PreferenceConnector.writeString(activity, activity.getString(R.string.previousLatPosition), "" + historyCardsDto.getLatPosition());
        System.out.println("");
        PreferenceConnector.writeString(activity, activity.getString(R.string.previousLongPosition), "" + historyCardsDto.getLongPosition());
        PreferenceConnector.writeString(activity, activity.getString(R.string.previousStartTime), historyCardsDto.getMobileTimeStamp());
        ArrayList<HistoryCardsDto> pendingCardsDtos = new ArrayList<>();
        // Long.parseLong throws NumberFormatException if the plan card id is null or not numeric,
        // which stops the submission before the network check.
        PendingCardDAO.getInstance().updateStatus(DatabaseContext.getDBObject(1), Long.parseLong(historyCardsDto.getPlanCardIdD()));

        //for inserting into Profile_Mobile_Numbers Table
        ArrayList<ProfileMobileNumbersDTO> mobileNumbersDTOS = new ArrayList<>();
        ProfileMobileNumbersDTO mobileNumbersDTO = new ProfileMobileNumbersDTO();
        mobileNumbersDTO.setPlan_card_id(historyCardsDto.getPlanCardIdD());
        // The phone number comes from a static field on WidgetSubmissionHelper, so it is whatever
        // that field holds when this runs, not a value on the card.
        mobileNumbersDTO.setContacted_person_phone(WidgetSubmissionHelper.mobilenumber_str);

        System.out.println("_____WidgetSubmissionHelper.mobilenumber_str__ : " + WidgetSubmissionHelper.mobilenumber_str);
        mobileNumbersDTOS.add(mobileNumbersDTO);
        ProfileMobileNumbersDAO.getInstance().insertRecordsMobileNumbers(DatabaseContext.getDBObject(1), mobileNumbersDTOS);

        if (CommonMethods.isNetworkAvailable(activity)) {
            // A card whose creation status is "false" in any letter case is not sent online. The
            // user is asked to sync offline data and the button is re-enabled; equalsIgnoreCase
            // throws if the status is null.
            if (historyCardsDto.getCardCreationStatus().equalsIgnoreCase("false")) {
                CommonMethods.getToastMessage(activity, activity.getString(R.string.pls_sync_your_offline_data));
                nextBtn.setClickable(true);
            } else {
                // The access token is appended to the submit URL. The response comes back to
                // jsonObjectResponse or errorResponse, because this object is passed as the
                // JsonResponse.
                String accessToken = PreferenceConnector.readString(activity, activity.getResources().getString(R.string.access_token), "");
                String timeForService = new SimpleDateFormat("HH:mm:ss").format(new Date());
                System.out.println("_____Service hitting TIme in Campaign Plan Creation______ : " + timeForService);
                JSONObject jsonObject = PlanSubmissionJsonBuilder.planSubmissionJsonBuilder(historyCardsDto, activity, "offLineData_asd.dat");
                System.out.println("_____Camiagn Plan Jsonbuilder______ : " + jsonObject);
                // The request body comes from its own call to planSubmissionJsonBuilder; the
                // object built just above is only printed.
                VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity, PlanSubmissionJsonBuilder.planSubmissionJsonBuilder(historyCardsDto, activity, "offLineData_asd.dat"), this, activity.getResources().getString(R.string.common_url) + activity.getResources().getString(R.string.pending_cards_submit_url) + accessToken, activity.getResources().getString(R.string.loading_text)));
            }
        } else {
            // With no network, the card is marked offline and queued locally, and the flow reports
            // success at once without waiting for a server.
            historyCardsDto.setUpdatedDate(CommonMethods.getCurrentDate(activity));
            historyCardsDto.setMode(activity.getString(R.string.offline_mode));
            pendingCardsDtos.clear();
            pendingCardsDtos.add(historyCardsDto);
            // The temporary one-card list lets ImagesDAO store this card's images. It is then
            // cleared and reused to hold the queue read from the file.
            if (historyCardsDto.getImages().size() > 0) {
                ImagesDAO.getInstance().insertImages(DatabaseContext.getDBObject(1), pendingCardsDtos);
            }
            pendingCardsDtos.clear();
            File file = activity.getFilesDir();
            File fileCheck = new File(file, "offLineData_asd.dat");
            if (fileCheck.exists()) {
                String output = SerializeObject.ReadSettings(activity, "offLineData_asd.dat");
                if (output != null && !output.equalsIgnoreCase("")) {
                    Object object = SerializeObject.stringToObject(output);
                    // If the file is missing, empty, or does not decode to an ArrayList, the list
                    // stays empty and the rewritten file holds only this card.
                    if (object instanceof ArrayList)
                        pendingCardsDtos = (ArrayList<HistoryCardsDto>) object;
                }
            }
            // The new card goes in at index 0, so the queue is newest first. A file holding [A, B]
            // becomes [current, A, B].
            pendingCardsDtos.add(0, historyCardsDto);
            String fileToWrite = SerializeObject.objectToString(pendingCardsDtos);
            if (fileToWrite != null && !fileToWrite.equalsIgnoreCase("")) {
                SerializeObject.WriteSettings(activity, fileToWrite, "offLineData_asd.dat");
            } else {
                SerializeObject.WriteSettings(activity, "", "offLineData_asd.dat");
            }
            // Offline submission leads to the same success screen as the online response, passing
            // the card's activity coins.
            campaignSubmissionActivity.callDashboard_Submitted(activity.getString(R.string.submitted_successfully), true,historyCardsDto.getActivity_coins());
        }

    }


    /**
     * Handles a successful reply by dismissing the progress dialog and parsing the response
     * against the saved card. If the parser returns service details, an image sync request starts.
     * The dashboard call runs whether or not the parser returned anything.
     */
    @Override
    public void jsonObjectResponse(JSONObject response, Dialog pd) {
        if (pd != null)
            pd.dismiss();
        ArrayList<ServiceDetailsDTO> serviceDetailsDTOS = PlanSubmissionJsonParser.planSubmissionParser(response, historyCardsDto, activity,campaignSubmissionActivity);
        if (serviceDetailsDTOS != null && serviceDetailsDTOS.size() > 0) {
            new ImagesSyncServiceRequestUtil().imageServiceRequest(serviceDetailsDTOS, activity);
        }
        campaignSubmissionActivity.callDashboard_Submitted(activity.getString(R.string.submitted_successfully), true,historyCardsDto.getActivity_coins());
    }

    @Override
    public void errorResponse(VolleyError error, Dialog pd) {
        if (pd != null)
            pd.dismiss();
        CommonMethods.displayErrorToast(error, activity);
        nextBtn.setClickable(true);
    }


}
