/*
 * Serializable holder for one card's data, read and written through plain getters and setters with
 * no validation or derived values. Most string fields start as an empty string, the int ids start
 * at 0, and none of the fields is computed from another. Because no serialVersionUID is declared,
 * the JVM derives one from the class shape, so adding or removing fields changes it.
 */
package com.cyvelix.asd.dto;

import java.io.Serializable;

public class CardDto implements Serializable {

    /**
     * Primitive long, so an unset card reads 0 rather than null.
     */
    private long card_id;
    /**
     * Every string here except cardStatus has an empty-string initializer, so its getter returns
     * "" until a setter runs. cardStatus has no initializer and starts null. Paired names such as
     * village and newVillage, or crop and newCrop, are separate fields, and writing one leaves the
     * other unchanged.
     */
    private String date = "", activityType = "", village = "", crop = "", cardStatus, status = "", product = "", channelPartnerName = "",
            created_by = "", week = "", month = "", day = "", newVillage = "", newCrop = "", newProduct = "", timeStamp = "", newPartner = "", syncStatus = "",
            card_type = "", locationTimeStamp = "", hybridName = "", faqName = "", fqr_name = "", activityCardtype = "", activitykeyvalue = "", activityname = "",
            channel_value = "", channel_key = "", icon_url = "", channel_key_Profile = "", activity_coins = "", ff_access_token = "", ff_name = "", userid = "";
    /**
     * Java sets these ints to 0, so an id that was never set cannot be told apart from an explicit
     * 0.
     */
    private int villageId, cropId, productId, channelPartnerId, faqId, hybridId, activity_id;

    /**
     * Returns the value stored by the setter, or "" if the setter was never called.
     */
    public String getFf_access_token() {
        return ff_access_token;
    }

    public void setFf_access_token(String ff_access_token) {
        this.ff_access_token = ff_access_token;
    }

    public String getFf_name() {
        return ff_name;
    }

    public void setFf_name(String ff_name) {
        this.ff_name = ff_name;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * The coin value is kept as text, and no numeric check is made when it is set.
     */
    public String getActivity_coins() {
        return activity_coins;
    }

    public void setActivity_coins(String activity_coins) {
        this.activity_coins = activity_coins;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    /**
     * channel_key_Profile is separate from channel_key; setting either one leaves the other as it
     * was.
     */
    public String getChannel_key_Profile() {
        return channel_key_Profile;
    }

    public void setChannel_key_Profile(String channel_key_Profile) {
        this.channel_key_Profile = channel_key_Profile;
    }

    public String getChannel_key() {
        return channel_key;
    }

    public void setChannel_key(String channel_key) {
        this.channel_key = channel_key;
    }

    public String getChannel_value() {
        return channel_value;
    }

    public void setChannel_value(String channel_value) {
        this.channel_value = channel_value;
    }

    public String getActivityname() {
        return activityname;
    }

    public void setActivityname(String activityname) {
        this.activityname = activityname;
    }

    /**
     * Plain int, with no link to activityname or activitykeyvalue; each must be set on its own.
     */
    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivityCardtype() {
        return activityCardtype;
    }

    public void setActivityCardtype(String activityCardtype) {
        this.activityCardtype = activityCardtype;
    }

    public String getActivitykeyvalue() {
        return activitykeyvalue;
    }

    public void setActivitykeyvalue(String activitykeyvalue) {
        this.activitykeyvalue = activitykeyvalue;
    }

    public String getFqr_name() {
        return fqr_name;
    }

    public void setFqr_name(String fqr_name) {
        this.fqr_name = fqr_name;
    }

    /**
     * hybridId and hybridName are set independently, so they can disagree.
     */
    public int getHybridId() {
        return hybridId;
    }

    public void setHybridId(int hybridId) {
        this.hybridId = hybridId;
    }

    public String getHybridName() {
        return hybridName;
    }

    public void setHybridName(String hybridName) {
        this.hybridName = hybridName;
    }

    /**
     * faqId and faqName are independent fields, like the other id and name pairs.
     */
    public int getFaqId() {
        return faqId;
    }

    public void setFaqId(int faqId) {
        this.faqId = faqId;
    }

    public String getFaqName() {
        return faqName;
    }

    public void setFaqName(String faqName) {
        this.faqName = faqName;
    }

    public int getChannelPartnerId() {
        return channelPartnerId;
    }

    public void setChannelPartnerId(int channelPartnerId) {
        this.channelPartnerId = channelPartnerId;
    }

    /**
     * villageId is not kept in step with village or newVillage; callers set each one they need.
     */
    public int getVillageId() {
        return villageId;
    }

    public void setVillageId(int villageId) {
        this.villageId = villageId;
    }

    public int getCropId() {
        return cropId;
    }

    public void setCropId(int cropId) {
        this.cropId = cropId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    /**
     * locationTimeStamp is separate from timeStamp, and neither one is filled from the other.
     */
    public String getLocationTimeStamp() {
        return locationTimeStamp;
    }

    public void setLocationTimeStamp(String locationTimeStamp) {
        this.locationTimeStamp = locationTimeStamp;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    /**
     * syncStatus, status and cardStatus are three independent fields.
     */
    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public String getNewVillage() {
        return newVillage;
    }

    public void setNewVillage(String newVillage) {
        this.newVillage = newVillage;
    }

    public String getNewCrop() {
        return newCrop;
    }

    public void setNewCrop(String newCrop) {
        this.newCrop = newCrop;
    }

    public String getNewProduct() {
        return newProduct;
    }

    public void setNewProduct(String newProduct) {
        this.newProduct = newProduct;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getNewPartner() {
        return newPartner;
    }

    public void setNewPartner(String newPartner) {
        this.newPartner = newPartner;
    }

    /**
     * week, month and day are stored as given and are never derived from date.
     */
    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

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

    public String getChannelPartnerName() {
        return channelPartnerName;
    }

    public void setChannelPartnerName(String channelPartnerName) {
        this.channelPartnerName = channelPartnerName;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    /**
     * Unlike the other string getters, this one can return null when setCardStatus was never
     * called.
     */
    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    /**
     * Returns status, which starts as "" and is unrelated to cardStatus.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getCrop() {
        return crop;
    }

    public void setCrop(String crop) {
        this.crop = crop;
    }

    public long getCard_id() {
        return card_id;
    }

    /**
     * The setter accepts any long, including 0 or negative values.
     */
    public void setCard_id(long card_id) {
        this.card_id = card_id;
    }
}
