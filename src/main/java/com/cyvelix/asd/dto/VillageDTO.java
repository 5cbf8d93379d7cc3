/*
 * Builds a read-only summary of one village from a JSON object: four crop names, their integer
 * totals and the sum of those totals. All values are fixed at construction and exposed through
 * getters only.
 */
package com.cyvelix.asd.dto;

import org.json.JSONObject;

public class VillageDTO {

    private int cropOneValue;
    private int cropTwoValue;
    private int cropThreeValue;
    private int cropFourValue;
    private int total;
    private String name;
    private String cropOne;
    private String cropTwo;
    private String cropThree;
    private String cropFour;

    /**
     * For each slot N from 1 to 4, crop keys win over product keys: cropN_total is read if
     * present, else productN_total, and likewise cropN over productN for the name. optString gives
     * "" for a missing key, so Integer.parseInt throws NumberFormatException when neither total
     * key exists or the text is not an integer, and the object is never built.
     */
    public VillageDTO(JSONObject object){
        name = object.optString("village_name");
        int agroSowingApp = Integer.parseInt(object.optString(object.has("crop1_total") ? "crop1_total" : "product1_total"));
        int agroCare = Integer.parseInt(object.optString(object.has("crop2_total") ? "crop2_total" : "product2_total"));
        int agroRemix = Integer.parseInt(object.optString(object.has("crop3_total") ? "crop3_total" : "product3_total"));
        int agroBGreen = Integer.parseInt(object.optString(object.has("crop4_total") ? "crop4_total" : "product4_total"));
        cropOneValue = agroSowingApp;
        cropTwoValue = agroCare;
        cropThreeValue = agroRemix;
        cropFourValue = agroBGreen;
        // The sum is plain int addition, so it wraps on overflow; for totals 10, 5, 0 and 7 it is
        // 22.
        total = agroSowingApp+agroCare+agroRemix+agroBGreen;
        cropOne = object.optString(object.has("crop1") ? "crop1" : "product1");
        cropTwo = object.optString(object.has("crop2") ? "crop2" : "product2");
        cropThree = object.optString(object.has("crop3") ? "crop3" : "product3");
        cropFour = object.optString(object.has("crop4") ? "crop4" : "product4");
    }

    public int getCropOneValue() {
        return cropOneValue;
    }

    public int getCropTwoValue() {
        return cropTwoValue;
    }

    public int getCropThreeValue() {
        return cropThreeValue;
    }

    public int getCropFourValue() {
        return cropFourValue;
    }

    public int getTotal() {
        return total;
    }

    public String getCropOne() {
        return cropOne;
    }

    public String getCropTwo() {
        return cropTwo;
    }

    public String getCropThree() {
        return cropThree;
    }

    public String getCropFour() {
        return cropFour;
    }

    public String getName() {
        return name;
    }
}
