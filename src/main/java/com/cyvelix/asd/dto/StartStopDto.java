/*
 * Carries one start or stop record as text: a unique id, start time, mode, sync status, location
 * timestamp, current and previous latitude and longitude, and an action type. Only uniqueId and
 * syncStatus lack an initializer and read as null until set; every other field starts as an empty
 * string.
 */
package com.cyvelix.asd.dto;

public class StartStopDto {
    private String uniqueId;

    /**
     * Times and coordinates are all strings, so any parsing into numbers or dates happens in the
     * caller.
     */
    private String startTime = "";
   private String mode = "";

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    private String syncStatus;
    public String getLocationTimeStamp() {

        return locationTimeStamp;
    }

    public void setLocationTimeStamp(String locationTimeStamp) {
        this.locationTimeStamp = locationTimeStamp;
    }

    public String getPreviousLatPosition() {
        return previousLatPosition;
    }

    public void setPreviousLatPosition(String previousLatPosition) {
        this.previousLatPosition = previousLatPosition;
    }

    /**
     * The backing field is spelled PreviousLongPosition with a capital P; the accessors use the
     * usual camel case, so callers never see that spelling.
     */
    public String getPreviousLongPosition() {
        return  PreviousLongPosition;
    }

    public void setPreviousLongPosition(String previousLongPosition) {
        this.PreviousLongPosition = previousLongPosition;
    }

    /**
     * Fields are declared in several places between the accessors; the previous positions here sit
     * beside latPosition and longPosition declared further down.
     */
    private String locationTimeStamp = "";
    private String previousLatPosition = "";
    private String PreviousLongPosition = "";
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

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }
    private String latPosition="";
    private String longPosition="";
    private String actionType="";

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
