/*
 * Carries one history card between JSON and Java. Gson fills the fields from a response object,
 * and callers read or change them through plain getters and setters that store and return
 * references without copying. Keys come from @SerializedName where it is present; otherwise, under
 * Gson's default naming, they come from the Java field name itself. Many String fields start as ""
 * and every list starts empty, so keys missing from the JSON leave those defaults in place rather
 * than null. The class holds no logic beyond field access, and Serializable lets a whole card
 * travel wherever Java serialization is used.
 */
package com.cyvelix.asd.dto.responedto;

import com.google.gson.annotations.SerializedName;
import com.cyvelix.asd.dto.ProductDto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Only the implicit no-arg constructor exists, and Gson calls it, so every field initializer below
 * runs before any JSON value is applied.
 */
public class HistoryCardsDto implements Serializable {

    /**
     * Read from the JSON key plan_card_id_d. The trailing D in the Java name matches the trailing
     * _d in that key, so renaming the field leaves parsing unchanged while editing the annotation
     * changes which key is read.
     */
    @SerializedName("plan_card_id_d")
    private String planCardIdD;
    @SerializedName("mode")
    private String mode;

    @SerializedName("product_id")
    private String productId;
    /**
     * Because this is an int, a missing fqr_id key leaves 0, which cannot be told apart from a
     * sent 0. A non-numeric JSON value makes Gson parsing fail instead of yielding a default.
     */
    @SerializedName("fqr_id")
    private int fqrId;
    @SerializedName("crop_id")
    private String cropId;
    private String spinnerPosition;
    /**
     * Starts as "", so a card built without this key returns "" from getSubActivityID rather than
     * null.
     */
    private String subActivityID = "";
    @SerializedName("activity")
    private String activity;
    @SerializedName("plan_type")
    private String planType;
    private String cardType;
    @SerializedName("channel_partner")
    private String channelPartner;
    private String uniqueId;
    private String day;
    private String mobileTimeStamp;
    /**
     * Unannotated and capitalised, so its JSON key is Comp_id in exactly that case. A missing key
     * leaves 0.
     */
    private int Comp_id;
    @SerializedName("sub_activity_name")
    private String subActivityName = "";
    /**
     * The JSON key activity_card_type differs from the Java name. Code that builds JSON by hand
     * must use the key, not the field name.
     */
    @SerializedName("activity_card_type")
    private String activitycard_type;
    /**
     * Read from key_value. This is another field whose key and Java name differ.
     */
    @SerializedName("key_value")
    private String activity_keyvalue;
    private String startTime;
    private String date;
    /**
     * Defaults to "", so a status-less card reads as an empty string through getStatus, not null.
     */
    @SerializedName("status")
    private String status = "";
    @SerializedName("submitted_by")
    private String submitted_by;
    @SerializedName("coins_name")
    private String coins_name;
    /**
     * Coin amounts are kept as text exactly as sent. Callers that add or compare them must parse
     * them first and handle null or "" themselves.
     */
    @SerializedName("actual_coins")
    private String actual_coins;
    @SerializedName("manager_review")
    private String manager_review;
    @SerializedName("coins_mgr_status")
    private String coins_mgr_status;

    /**
     * Also text. Any relation to actual_coins or activity_coins is not computed here.
     */
    @SerializedName("total_coins")
    private String total_coins;
    @SerializedName("updated_date")
    private String updatedDate;
    /**
     * Latitude and longitude stay as strings. Converting to a number is the caller's job, and an
     * absent key leaves null, since these fields have no initializer.
     */
    @SerializedName("lat_position")
    private String latPosition;
    @SerializedName("long_position")
    private String longPosition;
    /**
     * Unannotated, so these travel under the keys previousLatPosition and previousLongPosition and
     * start as null.
     */
    private String previousLatPosition;
    private String previousLongPosition;
    @SerializedName("location_name")
    private String locationName;
    @SerializedName("plan_created_by")
    private String planCreatedBy;
    @SerializedName("planned_date")
    private String plannedDate;
    /**
     * Contact details default to "", so display code can use them without a null check when the
     * key is absent.
     */
    @SerializedName("contacted_person_name")
    private String contactedPersonName = "";
    @SerializedName("contacted_person_phone")
    private String contactedPersonPhone = "";
    /**
     * Counts are held as Strings defaulting to "". Integer.parseInt("") throws
     * NumberFormatException, so check for an empty value before parsing any of these.
     */
    @SerializedName("no_of_farmers")
    private String noOfFarmers = "";
    @SerializedName("no_of_female_farmers")
    private String noOfFemaleFarmers = "";
    @SerializedName("no_of_villages")
    private String noOfVillages = "";
    @SerializedName("no_of_retailers")
    private String noOfRetailers = "";
    @SerializedName("no_of_dealers")
    private String noOfDealers = "";
    @SerializedName("feedback")
    private String feedback = "";
    @SerializedName("purpose")
    private String purpose = "";
    @SerializedName("cfeedback")
    private String cfeedback = "";
    @SerializedName("crop_name")
    private String cropName;
    @SerializedName("product_name")
    private String productName;
    @SerializedName("step1")
    private String step1;
    /**
     * Starts as an empty list, so a missing step2 key yields an empty list. The JSON value must be
     * an array of strings, because Gson will not turn a single string into a list and parsing
     * fails instead.
     */
    @SerializedName("step2")
    private ArrayList<String> step2 = new ArrayList<>();
    @SerializedName("step3")
    private ArrayList<String> step3 = new ArrayList<>();
    @SerializedName("step4")
    private ArrayList<String> step4 = new ArrayList<>();
    /**
     * Unlike step2 to step4, step5 is a single String with no initializer, so it is null when the
     * key is absent.
     */
    @SerializedName("step5")
    private String step5;
    /**
     * Filled from the key fqr_value, not fqr_name.
     */
    @SerializedName("fqr_value")
    private String fqrName;

    /**
     * The key is Products with a capital P. A lowercase products key in the JSON would be ignored
     * and leave this list empty.
     */
    @SerializedName("Products")
    private ArrayList<ProductDto> productsList = new ArrayList<>();
    /**
     * Defaults to an empty list of strings. The getter hands out this same list.
     */
    @SerializedName("images")
    private ArrayList<String> images = new ArrayList<>();

    /**
     * This field is public and also has getMonth/setMonth. Direct access and the accessors touch
     * the same field, and with no annotation it maps to the key month.
     */
    public String month;

    /**
     * Each purpose slot starts as "", matching the single purpose field above.
     */
    @SerializedName("purpose1")
    private String purpose1 = "";
    @SerializedName("purpose2")
    private String purpose2 = "";
    @SerializedName("purpose3")
    private String purpose3 = "";
    @SerializedName("purpose4")
    private String purpose4 = "";

    @SerializedName("feedback1")
    private String feedback1 = "";
    @SerializedName("feedback2")
    private String feedback2 = "";
    @SerializedName("feedback3")
    private String feedback3 = "";
    @SerializedName("feedback4")
    private String feedback4 = "";

    /**
     * These step3 values default to "". The step2_FGM values below have no initializer and so stay
     * null when their keys are absent.
     */
    @SerializedName("step3_FHV_value6")
    private String step3_FHV_value6 = "";
    @SerializedName("step3_FHV_value7")
    private String step3_FHV_value7 = "";
    @SerializedName("step3_FGM_value8")
    private String step3_FGM_value8 = "";
    @SerializedName("step3_MC_value9")
    private String step3_MC_value9 = "";
    @SerializedName("step3_DE_value10")
    private String step3_DE_value10 = "";

    /**
     * Null until set or parsed. Callers comparing these need a null check, which the step3 values
     * do not need.
     */
    @SerializedName("step2_FGM_value1")
    private String step2_FGM_value1;
    @SerializedName("step2_FGM_value2")
    private String step2_FGM_value2;
    @SerializedName("step2_FGM_value3")
    private String step2_FGM_value3;
    @SerializedName("step2_FGM_value4")
    private String step2_FGM_value4;
    @SerializedName("village_name")
    private String villageName;
    /**
     * Unannotated, so these map to channel_key, profile_module and cardCreationStatus as written.
     * All start as null.
     */
    private String channel_key;
    private String profile_module;
    private String cardCreationStatus;
    /**
     * These three fields are public and also have getters and setters. Any assignment path changes
     * the same value.
     */
    public String activity_coins;
    public String channel_key_profile;
    public String icon_url;

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getActivity_coins() {
        return activity_coins;
    }

    public void setActivity_coins(String activity_coins) {
        this.activity_coins = activity_coins;
    }

    public String getChannel_key_profile() {
        return channel_key_profile;
    }

    public void setChannel_key_profile(String channel_key_profile) {
        this.channel_key_profile = channel_key_profile;
    }

    public String getProfile_module() {
        return profile_module;
    }

    public void setProfile_module(String profile_module) {
        this.profile_module = profile_module;
    }

    public String getChannel_key() {
        return channel_key;
    }

    public void setChannel_key(String channel_key) {
        this.channel_key = channel_key;
    }

    /**
     * Declared among the accessors but still an ordinary field. As an int under the key orderId,
     * it is 0 when absent.
     */
    private int orderId;

    public String getCoins_name() {
        return coins_name;
    }

    public void setCoins_name(String coins_name) {
        this.coins_name = coins_name;
    }

    public String getManager_review() {
        return manager_review;
    }

    public void setManager_review(String manager_review) {
        this.manager_review = manager_review;
    }

    public String getActual_coins() {
        return actual_coins;
    }

    public void setActual_coins(String actual_coins) {
        this.actual_coins = actual_coins;
    }

    public String getSubmitted_by() {
        return submitted_by;
    }

    public void setSubmitted_by(String submitted_by) {
        this.submitted_by = submitted_by;
    }

    public String getTotal_coins() {
        return total_coins;
    }

    public void setTotal_coins(String total_coins) {
        this.total_coins = total_coins;
    }

    public String getCoins_mgr_status() {
        return coins_mgr_status;
    }

    public void setCoins_mgr_status(String coins_mgr_status) {
        this.coins_mgr_status = coins_mgr_status;
    }

    /**
     * Maps to hybrid_name and has no initializer, so it is null when absent.
     */
    @SerializedName("hybrid_name")
    private String hybrid_name;

    public String getHybrid_name() {
        return hybrid_name;
    }

    public void setHybrid_name(String hybrid_name) {
        this.hybrid_name = hybrid_name;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Returns the stored list itself, so adding to the result changes this card's step4. setStep4
     * likewise keeps the caller's list reference, null included.
     */
    public ArrayList<String> getStep4() {
        return step4;
    }

    public void setStep4(ArrayList<String> step4) {
        this.step4 = step4;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The same list is shared as with step4, so edits made through the returned list show up on
     * the card.
     */
    public ArrayList<String> getStep2() {
        return step2;
    }

    public void setStep2(ArrayList<String> step2) {
        this.step2 = step2;
    }

    public String getStep3_FHV_value6() {
        return step3_FHV_value6;
    }

    public void setStep3_FHV_value6(String step3_FHV_value6) {
        this.step3_FHV_value6 = step3_FHV_value6;
    }

    public String getStep3_FHV_value7() {
        return step3_FHV_value7;
    }

    public void setStep3_FHV_value7(String step3_FHV_value7) {
        this.step3_FHV_value7 = step3_FHV_value7;
    }

    public String getStep3_MC_value9() {
        return step3_MC_value9;
    }

    public void setStep3_MC_value9(String step3_MC_value9) {
        this.step3_MC_value9 = step3_MC_value9;
    }

    public String getStep3_DE_value10() {
        return step3_DE_value10;
    }

    public void setStep3_DE_value10(String step3_DE_value10) {
        this.step3_DE_value10 = step3_DE_value10;
    }

    public String getStep3_FGM_value8() {
        return step3_FGM_value8;
    }

    public void setStep3_FGM_value8(String step3_FGM_value8) {
        this.step3_FGM_value8 = step3_FGM_value8;
    }

    public String getStep2_FGM_value1() {
        return step2_FGM_value1;
    }

    public void setStep2_FGM_value1(String step2_FGM_value1) {
        this.step2_FGM_value1 = step2_FGM_value1;
    }

    public String getStep2_FGM_value2() {
        return step2_FGM_value2;
    }

    public void setStep2_FGM_value2(String step2_FGM_value2) {
        this.step2_FGM_value2 = step2_FGM_value2;
    }

    public String getStep2_FGM_value3() {
        return step2_FGM_value3;
    }

    public void setStep2_FGM_value3(String step2_FGM_value3) {
        this.step2_FGM_value3 = step2_FGM_value3;
    }

    public String getStep2_FGM_value4() {
        return step2_FGM_value4;
    }

    public void setStep2_FGM_value4(String step2_FGM_value4) {
        this.step2_FGM_value4 = step2_FGM_value4;
    }

    public String getFeedback1() {
        return feedback1;
    }

    public void setFeedback1(String feedback1) {
        this.feedback1 = feedback1;
    }

    public String getFeedback2() {
        return feedback2;
    }

    public void setFeedback2(String feedback2) {
        this.feedback2 = feedback2;
    }

    public String getFeedback3() {
        return feedback3;
    }

    public void setFeedback3(String feedback3) {
        this.feedback3 = feedback3;
    }

    public String getFeedback4() {
        return feedback4;
    }

    public void setFeedback4(String feedback4) {
        this.feedback4 = feedback4;
    }

    public int getComp_id() {
        return Comp_id;
    }

    /**
     * The parameter differs from the field only in letter case, so this bare assignment reaches
     * the field without needing this.
     */
    public void setComp_id(int comp_id) {
        Comp_id = comp_id;
    }

    public int getFqrId() {
        return fqrId;
    }

    public void setFqrId(int fqrId) {
        this.fqrId = fqrId;
    }

    public String getActivitycard_type() {
        return activitycard_type;
    }

    public void setActivitycard_type(String activitycard_type) {
        this.activitycard_type = activitycard_type;
    }

    public String getActivity_keyvalue() {
        return activity_keyvalue;
    }

    public void setActivity_keyvalue(String activity_keyvalue) {
        this.activity_keyvalue = activity_keyvalue;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns the live product list rather than a copy. Changes made by the caller persist on this
     * card.
     */
    public ArrayList<ProductDto> getProductsList() {
        return productsList;
    }

    public void setProductsList(ArrayList<ProductDto> productsList) {
        this.productsList = productsList;
    }

    public String getFqrName() {
        return fqrName;
    }

    public void setFqrName(String fqrName) {
        this.fqrName = fqrName;
    }

    /**
     * Returns the live image list. Replacing it goes through setImages, which stores the given
     * reference.
     */
    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    /**
     * Reads the public month field, which may also have been set directly rather than through
     * setMonth.
     */
    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMobileTimeStamp() {
        return mobileTimeStamp;
    }

    public void setMobileTimeStamp(String mobileTimeStamp) {
        this.mobileTimeStamp = mobileTimeStamp;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getPreviousLatPosition() {
        return previousLatPosition;
    }

    public void setPreviousLatPosition(String previousLatPosition) {
        this.previousLatPosition = previousLatPosition;
    }

    public String getPreviousLongPosition() {
        return previousLongPosition;
    }

    public void setPreviousLongPosition(String previousLongPosition) {
        this.previousLongPosition = previousLongPosition;
    }

    public String getCardCreationStatus() {
        return cardCreationStatus;
    }

    public void setCardCreationStatus(String cardCreationStatus) {
        this.cardCreationStatus = cardCreationStatus;
    }

    /**
     * Returns "" for a card that never received a sub-activity ID, because of the field's
     * initializer.
     */
    public String getSubActivityID() {
        return subActivityID;
    }

    public void setSubActivityID(String subActivityID) {
        this.subActivityID = subActivityID;
    }

    public String getSpinnerPosition() {
        return spinnerPosition;
    }

    public void setSpinnerPosition(String spinnerPosition) {
        this.spinnerPosition = spinnerPosition;
    }

    public String getPlanCardIdD() {
        return planCardIdD;
    }

    public void setPlanCardIdD(String planCardIdD) {
        this.planCardIdD = planCardIdD;
    }

    public String getPlanCreatedBy() {
        return planCreatedBy;
    }

    public void setPlanCreatedBy(String planCreatedBy) {
        this.planCreatedBy = planCreatedBy;
    }

    public String getPlannedDate() {
        return plannedDate;
    }

    public void setPlannedDate(String plannedDate) {
        this.plannedDate = plannedDate;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCropId() {
        return cropId;
    }

    public void setCropId(String cropId) {
        this.cropId = cropId;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getChannelPartner() {
        return channelPartner;
    }

    public void setChannelPartner(String channelPartner) {
        this.channelPartner = channelPartner;
    }

    /**
     * Returns "" unless JSON or a caller supplied another value.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getLatPosition() {
        return latPosition;
    }

    public void setLatPosition(String latPosition) {
        this.latPosition = latPosition;
    }

    public String getLongPosition() {
        return longPosition;
    }

    public void setLongPosition(String longPosition) {
        this.longPosition = longPosition;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getContactedPersonName() {
        return contactedPersonName;
    }

    public void setContactedPersonName(String contactedPersonName) {
        this.contactedPersonName = contactedPersonName;
    }

    public String getContactedPersonPhone() {
        return contactedPersonPhone;
    }

    public void setContactedPersonPhone(String contactedPersonPhone) {
        this.contactedPersonPhone = contactedPersonPhone;
    }

    /**
     * The value is text such as "" or a number sent as a string. Parse it with an emptiness check,
     * as noted at the field.
     */
    public String getNoOfFarmers() {
        return noOfFarmers;
    }

    public void setNoOfFarmers(String noOfFarmers) {
        this.noOfFarmers = noOfFarmers;
    }

    public String getNoOfFemaleFarmers() {
        return noOfFemaleFarmers;
    }

    public void setNoOfFemaleFarmers(String noOfFemaleFarmers) {
        this.noOfFemaleFarmers = noOfFemaleFarmers;
    }

    public String getNoOfVillages() {
        return noOfVillages;
    }

    public void setNoOfVillages(String noOfVillages) {
        this.noOfVillages = noOfVillages;
    }

    public String getNoOfRetailers() {
        return noOfRetailers;
    }

    public void setNoOfRetailers(String noOfRetailers) {
        this.noOfRetailers = noOfRetailers;
    }

    public String getNoOfDealers() {
        return noOfDealers;
    }

    public void setNoOfDealers(String noOfDealers) {
        this.noOfDealers = noOfDealers;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getCfeedback() {
        return cfeedback;
    }

    public void setCfeedback(String cfeedback) {
        this.cfeedback = cfeedback;
    }

    public String getSubActivityName() {
        return subActivityName;
    }

    public void setSubActivityName(String subActivityName) {
        this.subActivityName = subActivityName;
    }

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getStep1() {
        return step1;
    }

    public void setStep1(String step1) {
        this.step1 = step1;
    }

    /**
     * Like the step2 and step4 getters, this exposes the internal list for in-place edits.
     */
    public ArrayList<String> getStep3() {
        return step3;
    }

    public void setStep3(ArrayList<String> step3) {
        this.step3 = step3;
    }

    public String getStep5() {
        return step5;
    }

    public void setStep5(String step5) {
        this.step5 = step5;
    }

    public String getPurpose1() {
        return purpose1;
    }

    public void setPurpose1(String purpose1) {
        this.purpose1 = purpose1;
    }

    public String getPurpose2() {
        return purpose2;
    }

    public void setPurpose2(String purpose2) {
        this.purpose2 = purpose2;
    }

    public String getPurpose3() {
        return purpose3;
    }

    public void setPurpose3(String purpose3) {
        this.purpose3 = purpose3;
    }

    public String getPurpose4() {
        return purpose4;
    }

    /**
     * Like every setter here, this stores the argument as given, so passing null replaces the ""
     * default with null.
     */
    public void setPurpose4(String purpose4) {
        this.purpose4 = purpose4;
    }
}
