/*
 * Builds a read-only village summary from one JSON record: a name, five integer counts, and an
 * array holding four of those counts in a fixed order.
 */
package com.cyvelix.asd.dto;

import org.json.JSONObject;

public class ActivityVillageDTO {
    private String name;
    private int fhv, fgm, mc, demo, total;

    private int[] array;

    /**
     * Each count key must hold integer text; a missing key or non-numeric value makes parseInt
     * throw NumberFormatException, and no object is built.
     */
    public ActivityVillageDTO(JSONObject villages) {
        this.name = villages.optString("village_name");
        this.fgm = Integer.parseInt(villages.optString("fgm"));
        this.fhv = Integer.parseInt(villages.optString("fhv"));
        this.mc = Integer.parseInt(villages.optString("mc"));
        this.demo = Integer.parseInt(villages.optString("demo"));
        this.total = Integer.parseInt(villages.optString("total"));
        // The order is fgm, fhv, mc, demo, and total is left out; fgm 3, fhv 1, mc 0, demo 2 gives
        // {3, 1, 0, 2}.
        array = new int[]{fgm, fhv, mc, demo};
    }
    public int[] getArray() {
        return array;
    }

    /**
     * Returns the fgm count.
     */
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
