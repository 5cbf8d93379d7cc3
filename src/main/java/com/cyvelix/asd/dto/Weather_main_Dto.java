/*
 * Holds one forecast entry as text: day of week, maximum and minimum temperature, narrative and
 * icon code. Each starts as "", so getters never return null unless set to it.
 */
package com.cyvelix.asd.dto;

public class Weather_main_Dto {
    private String dayOfWeek = "";
    /**
     * Temperatures are strings, so comparing or converting them needs parsing by the caller; no
     * unit is recorded in this class.
     */
    private String temperatureMax = "";
    private String temperatureMin = "";
    private String narrative = "";
    private String iconCode = "";

    public String getIconCode() {
        return iconCode;
    }

    public void setIconCode(String iconCode) {
        this.iconCode = iconCode;
    }

    public String getTemperatureMax() {
        return temperatureMax;
    }

    public void setTemperatureMax(String temperatureMax) {
        this.temperatureMax = temperatureMax;
    }

    public String getTemperatureMin() {
        return temperatureMin;
    }

    public void setTemperatureMin(String temperatureMin) {
        this.temperatureMin = temperatureMin;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getNarrative() {
        return narrative;
    }

    public void setNarrative(String narrative) {
        this.narrative = narrative;
    }
}
