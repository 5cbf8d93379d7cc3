/*
 * Holds one product row, built from JSON through Gson's @SerializedName keys and passed around as
 * a Serializable object. Beyond those annotations the class only stores and returns values, with
 * no validation and no derived fields. Server keys come in pairs: a key ending in "1" fills a
 * label field, and the same key without the suffix fills the matching value field. For example,
 * "collection_value_four1" goes to targetValueLabel and "collection_value_four" goes to
 * targetValue. Fields with no annotation, such as companyID, syncStatus, count and
 * villageIdForPartner, are read and written by Gson under their own field names.
 */
package com.cyvelix.asd.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductDto implements Serializable
{
    private int companyID;
    /**
     * Gson maps the JSON key "plan_card_id" here. There is no initializer, so the field is null
     * until the key or the setter supplies a value.
     */
    @SerializedName("plan_card_id")
    private String plan_card_id;

    public String getField6_label() {
        return field6_label;
    }

    public void setField6_label(String field6_label) {
        this.field6_label = field6_label;
    }

    public String getField7_label() {
        return field7_label;
    }

    public void setField7_label(String field7_label) {
        this.field7_label = field7_label;
    }

    public String getField8_label() {
        return field8_label;
    }

    public void setField8_label(String field8_label) {
        this.field8_label = field8_label;
    }

    public String getField9_label() {
        return field9_label;
    }

    public void setField9_label(String field9_label) {
        this.field9_label = field9_label;
    }

    public String getField10_label() {
        return field10_label;
    }

    public void setField10_label(String field10_label) {
        this.field10_label = field10_label;
    }

    public String getField6_value() {
        return field6_value;
    }

    public void setField6_value(String field6_value) {
        this.field6_value = field6_value;
    }

    public String getField7_value() {
        return field7_value;
    }

    public void setField7_value(String field7_value) {
        this.field7_value = field7_value;
    }

    public String getField8_value() {
        return field8_value;
    }

    public void setField8_value(String field8_value) {
        this.field8_value = field8_value;
    }

    public String getField9_value() {
        return field9_value;
    }

    public void setField9_value(String field9_value) {
        this.field9_value = field9_value;
    }

    public String getField10_value() {
        return field10_value;
    }

    public void setField10_value(String field10_value) {
        this.field10_value = field10_value;
    }

    /**
     * Label fields six to ten take the keys ending in "1", and the values under the same keys
     * without the suffix go to field6_value through field10_value below. Neither group has an
     * initializer, so a missing key leaves null rather than "".
     */
    @SerializedName("collection_value_six1")
    private String field6_label;
    /**
     * The blank line after this annotation does not detach it, so it still applies to
     * field7_label.
     */
    @SerializedName("collection_value_seven1")

    private String field7_label;
    @SerializedName("collection_value_eight1")
    private String field8_label;
    @SerializedName("collection_value_nine1")
    private String field9_label;
    @SerializedName("collection_value_ten1")
    private String field10_label;



    /**
     * Each value here pairs with the label of the same number above. For example,
     * {"collection_value_six1":"A","collection_value_six":"5"} gives getField6_label() = "A" and
     * getField6_value() = "5".
     */
    @SerializedName("collection_value_six")
    private String field6_value;
    @SerializedName("collection_value_seven")
    private String field7_value;
    @SerializedName("collection_value_eight")
    private String field8_value;
    @SerializedName("collection_value_nine")
    private String field9_value;
    @SerializedName("collection_value_ten")
    private String field10_value;

    public String getPurpose_coins() {
        return purpose_coins;
    }

    public void setPurpose_coins(String purpose_coins) {
        this.purpose_coins = purpose_coins;
    }

    /**
     * purpose_coins, purpose_feedback_status and comments start null, unlike the "" defaults
     * further down, so callers reading them must allow for null.
     */
    @SerializedName("purpose_coins")
    private String purpose_coins;


    @SerializedName("purpose_feedback_status")
    private String purpose_feedback_status;
    public String getPurpose_feedback_status() {
        return purpose_feedback_status;
    }

    public void setPurpose_feedback_status(String purpose_feedback_status) {
        this.purpose_feedback_status = purpose_feedback_status;
    }


    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    @SerializedName("comments")
    private String comments;

    /**
     * productId is a primitive long, so a response without "product_id" leaves it at 0, which
     * cannot be told apart from a real id of 0.
     */
    @SerializedName("product_id")
    private long productId;
    @SerializedName("product_name")
    private String productName;
    /**
     * The "" initializers run in the implicit no-argument constructor, which Gson uses. So when
     * one of these keys is missing from the JSON, the field reads back as "" instead of null.
     */
    @SerializedName("product_unit")
    private String productUnits = "";
    /**
     * The key "liquidation_status" fills liquidationVolume, and "liquidation_status1" fills
     * liquidationStatusLabel. The getter names follow the field names, not the keys.
     */
    @SerializedName("liquidation_status")
    private String liquidationVolume = "";
    @SerializedName("demand_volume")
    private String demandVolume = "";
    @SerializedName("season_progress")
    private String seasonProgress = "";
    @SerializedName("collection_value_four")
    private String targetValue = "";
    @SerializedName("collection_value_four1")
    private String targetValueLabel = "";
    @SerializedName("collection_value_five")
    private String actualValue = "";
    @SerializedName("collection_value_five1")
    private String actualValueLabel = "";
    /**
     * These three label fields have no default, so each is null when its key ending in "1" is
     * absent, unlike the "" defaults of the value fields they pair with.
     */
    @SerializedName("liquidation_status1")
    private String liquidationStatusLabel;
    @SerializedName("demand_volume1")
    private String demandVolumeLabel;
    @SerializedName("season_progress1")
    private String seasonProgressLabel;

    /**
     * With no annotation, Gson uses the key "syncStatus" for this field. The class never reads the
     * field itself, so it changes only through setSyncStatus or the JSON.
     */
    private String syncStatus = "";

    /**
     * Starts at -1 rather than 0, so a caller can tell whether a village id was ever assigned. It
     * changes only through the setter or a "villageIdForPartner" key.
     */
    private int villageIdForPartner = -1;

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    /**
     * productCount (a String, default "") and count (an int, default 0) are separate fields, and
     * setting one does not update the other.
     */
    private String productCount="";

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    private int  count=0;

    public String getTargetValue()
    {
        return targetValue;
    }

    public int getVillageIdForPartner() {
        return villageIdForPartner;
    }

    public void setVillageIdForPartner(int villageIdForPartner) {
        this.villageIdForPartner = villageIdForPartner;
    }

    public void setTargetValue(String targetValue)
    {
        this.targetValue = targetValue;
    }

    public String getTargetValueLabel()
    {
        return targetValueLabel;
    }

    public void setTargetValueLabel(String targetValueLabel)
    {
        this.targetValueLabel = targetValueLabel;
    }

    public String getActualValue()
    {
        return actualValue;
    }

    public void setActualValue(String actualValue)
    {
        this.actualValue = actualValue;
    }

    public String getActualValueLabel()
    {
        return actualValueLabel;
    }

    public void setActualValueLabel(String actualValueLabel)
    {
        this.actualValueLabel = actualValueLabel;
    }


    public String getLiquidationStatusLabel()
    {
        return liquidationStatusLabel;
    }

    public void setLiquidationStatusLabel(String liquidationStatusLabel)
    {
        this.liquidationStatusLabel = liquidationStatusLabel;
    }


    public String getDemandVolumeLabel()
    {
        return demandVolumeLabel;
    }

    public void setDemandVolumeLabel(String demandVolumeLabel)
    {
        this.demandVolumeLabel = demandVolumeLabel;
    }


    public String getSeasonProgressLabel()
    {
        return seasonProgressLabel;
    }

    public void setSeasonProgressLabel(String seasonProgressLabel)
    {
        this.seasonProgressLabel = seasonProgressLabel;
    }


    public long getProductId()
    {
        return productId;
    }

    public void setProductId(long productId)
    {
        this.productId = productId;
    }

    public String getProductName()
    {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductUnits()
    {
        return productUnits;
    }

    public void setProductUnits(String productUnits)
    {
        this.productUnits = productUnits;
    }

    public String getLiquidationVolume()
    {
        return liquidationVolume;
    }

    public void setLiquidationVolume(String liquidationVolume)
    {
        this.liquidationVolume = liquidationVolume;
    }

    public String getDemandVolume()
    {
        return demandVolume;
    }

    public void setDemandVolume(String demandVolume)
    {
        this.demandVolume = demandVolume;
    }

    public String getSyncStatus()
    {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus)
    {
        this.syncStatus = syncStatus;
    }

    public String getSeasonProgress()
    {
        return seasonProgress;
    }

    public void setSeasonProgress(String seasonProgress)
    {
        this.seasonProgress = seasonProgress;
    }

    public int getCompanyID() {
        return companyID;
    }

    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    public String getPlan_card_id() {
        return plan_card_id;
    }

    public void setPlan_card_id(String plan_card_id) {
        this.plan_card_id = plan_card_id;
    }
}
