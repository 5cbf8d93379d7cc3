/*
 * Builds a crop or product summary from one JSON record, taking the name from whichever name key
 * is present and parsing five integer counts. It also packs four of those counts into an array
 * that can later be replaced. The no-argument form builds an empty object.
 */
package com.cyvelix.asd.dto;

import org.json.JSONObject;

public class CropDTO {
    private String name;
    private int fhv, fgm, mc, demo, total;
    private int[] array;


    public CropDTO(JSONObject crops) {
        // Uses crop_name when the key exists; otherwise product_name is read, so
        // {"product_name":"X"} yields the name X.
        this.name = crops.optString(crops.has("crop_name") ? "crop_name" : "product_name");
        // A missing or non-numeric count makes parseInt throw NumberFormatException.
        this.fgm = Integer.parseInt(crops.optString("fgm"));
        this.fhv = Integer.parseInt(crops.optString("fhv"));
        this.mc = Integer.parseInt(crops.optString("mc"));
        this.demo = Integer.parseInt(crops.optString("demo"));
        this.total = Integer.parseInt(crops.optString("total"));
        // Order is fgm, fhv, mc, demo, without total.
        array = new int[]{fgm, fhv, mc, demo};
    }
    /**
     * Leaves name null, the counts 0 and array null until setArray is called.
     */
    public CropDTO()
    {

    }
    public int[] getArray() {
        return array;
    }

    /**
     * Replaces only the array; the individual count getters still return the constructor's values.
     */
    public void setArray(int[] array) {
        this.array = array;
    }

    public int getFgv() {
        return fgm;
    }

    public String getName() {
        return name;
    }

    public int getFhv() {
        return fhv;
    }

    public int getMc() {
        return mc;
    }

    public int getDemo() {
        return demo;
    }

    public int getTotal() {
        return total;
    }
}
