/*
 * Mutable holder for one crop or product entry. The JSON constructor fills only the name and an
 * integer value, and every other field comes from a setter or keeps its default. Most ints default
 * to 0, the two lookup ids start at -1, and four strings start empty.
 */
package com.cyvelix.asd.dto;

import org.json.JSONObject;

public class CropProductDTO {
    private String loggedin_mobilenumber = "";
    private int activity_id, fqr_id;
    private String name, fqr_name, product_count = "", fqr_value = "", fqr = "";
    private int id, companyID, isFavourite, fevId, userId, value, isChannelFav;
    private String moduleName;
    /**
     * These start at -1, unlike the other int fields, which start at 0.
     */
    private int cropIdForProduct = -1, villageIdForPartner = -1;

    /**
     * Picks crop_name if that key exists, else product_name. The value key must hold integer text,
     * or parseInt throws NumberFormatException. activity_id, fqr_id and the remaining fields keep
     * their defaults.
     */
    public CropProductDTO(JSONObject crops) {
        this.name = crops.optString(crops.has("crop_name") ? "crop_name" : "product_name");
        this.value = Integer.parseInt(crops.optString("value"));
    }

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public String getLoggedin_mobilenumber() {
        return loggedin_mobilenumber;
    }

    public void setLoggedin_mobilenumber(String loggedin_mobilenumber) {
        this.loggedin_mobilenumber = loggedin_mobilenumber;
    }

    public String getFqr_value() {
        return fqr_value;
    }

    public void setFqr_value(String fqr_value) {
        this.fqr_value = fqr_value;
    }

    public String getFqr() {
        return fqr;
    }

    public void setFqr(String fqr) {
        this.fqr = fqr;
    }

    public String getFqr_name() {
        return fqr_name;
    }

    public void setFqr_name(String fqr_name) {
        this.fqr_name = fqr_name;
    }

    public int getFqr_id() {
        return fqr_id;
    }

    public void setFqr_id(int fqr_id) {
        this.fqr_id = fqr_id;
    }

    /**
     * No range check is made, and unlike the constructor this takes an int directly, so nothing is
     * parsed.
     */
    public void setValue(int value) {
        this.value = value;
    }

    public String getProduct_count() {
        return product_count;
    }

    public void setProduct_count(String product_count) {
        this.product_count = product_count;
    }

    /**
     * Returns -1 until setCropIdForProduct is called.
     */
    public int getCropIdForProduct() {
        return cropIdForProduct;
    }

    public void setCropIdForProduct(int cropIdForProduct) {
        this.cropIdForProduct = cropIdForProduct;
    }

    /**
     * Returns -1 until setVillageIdForPartner is called.
     */
    public int getVillageIdForPartner() {
        return villageIdForPartner;
    }

    public void setVillageIdForPartner(int villageIdForPartner) {
        this.villageIdForPartner = villageIdForPartner;
    }

    /**
     * Stored as an int, not a boolean; the code gives no meaning to any value.
     */
    public int getIsChannelFav() {
        return isChannelFav;
    }

    public void setIsChannelFav(int isChannelFav) {
        this.isChannelFav = isChannelFav;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCompanyID() {
        return companyID;
    }

    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    public int getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(int isFavourite) {
        this.isFavourite = isFavourite;
    }

    public int getFevId() {
        return fevId;
    }

    public void setFevId(int fevId) {
        this.fevId = fevId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Returns null until set, because moduleName has no initializer.
     */
    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getValue() {
        return value;
    }

    /**
     * Null only after the no-argument constructor; the JSON constructor always assigns it.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * Builds an entry with name and moduleName null, value 0 and the other defaults above.
     */
    public CropProductDTO() {

    }


}
