/*
 * Holds one travel log entry: latitude and longitude as doubles, distance travelled, card count
 * and total distance. Text fields cover location, plan id, activity card type, activity key value,
 * activity, start and end times, and mode. Numbers default to zero and every string to "", so no
 * getter returns null unless a setter was passed null.
 */
package com.cyvelix.asd.dto;

public class TravelLogDetailsDto {
    private double longposition;

    /**
     * The latitude setter is setLatPosition but its getter is getLatposition with a lower-case p;
     * callers must use each spelling as written.
     */
    public void setLatPosition(double latPosition) {
        this.latPosition = latPosition;
    }

    public double getLatposition() {
        return latPosition;
    }

    private double latPosition;

    public String getActivitycard_type() {
        return activitycard_type;
    }

    public void setActivitycard_type(String activitycard_type) {
        this.activitycard_type = activitycard_type;
    }

    public String getActivitykey_value() {
        return activitykey_value;
    }

    public void setActivitykey_value(String activitykey_value) {
        this.activitykey_value = activitykey_value;
    }
    /**
     * longposition, unlike latPosition, is all lower case in the field and both accessors.
     */
    public double getLongposition() {
        return longposition;
    }

    public void setLongposition(double longposition) {
        this.longposition = longposition;
    }
    /**
     * distanceTravelled is a double while totalDistance is an int, so only distanceTravelled can
     * keep a fractional value. A caller storing a decimal total must round or cast it first.
     */
    private double distanceTravelled;
    private int noOfCards;
    private int totalDistance;
    private String locationName = "";
    private String plan_id = "";
    private String activitycard_type = "";
    private String activitykey_value = "";
    private String activity = "";

    private String startTime = "";
    private String endTime = "";
   private String mode = "";

    public String getPlan_id() {
        return plan_id;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public int getNoOfCards() {
        return noOfCards;
    }

    public void setNoOfCards(int noOfCards) {
        this.noOfCards = noOfCards;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }


    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public double getDistanceTravelled() {
        return distanceTravelled;
    }

    public void setDistanceTravelled(double distanceTravelled) {
        this.distanceTravelled = distanceTravelled;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
