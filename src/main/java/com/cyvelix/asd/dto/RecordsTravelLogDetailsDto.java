/*
 * Holds one travel-log or activity-card detail: a position, distances, start and end times, the
 * activity and its card, the field user who submitted it, and coin and manager-review fields. It
 * is a plain holder with no logic. Strings default to "", and numeric fields default to 0 or 0.0.
 * Some quantities appear in more than one type: distance as a double, an int and a String, and
 * card counts as an int and a String. Each of these is a separate field that only its own setter
 * changes.
 */
package com.cyvelix.asd.dto;

public class RecordsTravelLogDetailsDto {
    /**
     * Set through setDistanceTravelled as a double. It is independent of user_distance_travelled
     * and totalDistance.
     */
    private double distanceTravelled;
    private String locationName="";

    public String getCoins_name() {
        return coins_name;
    }

    public void setCoins_name(String coins_name) {
        this.coins_name = coins_name;
    }

    private String coins_name="";

    public String getTotal_coins() {
        return total_coins;
    }

    public void setTotal_coins(String total_coins) {
        this.total_coins = total_coins;
    }

    private String total_coins="";
    public String getManager_review() {
        return manager_review;
    }

    public void setManager_review(String manager_review) {
        this.manager_review = manager_review;
    }

    private String manager_review="";

    public String getActivity_icon_url() {
        return activity_icon_url;
    }

    public void setActivity_icon_url(String activity_icon_url) {
        this.activity_icon_url = activity_icon_url;
    }

    private String activity_icon_url="";
    public String getSubmitted_by() {
        return submitted_by;
    }

    public void setSubmitted_by(String submitted_by) {
        this.submitted_by = submitted_by;
    }

    private String submitted_by="";
    /**
     * Every String from here down starts as "", so its getter returns "" until it is set.
     */
    private  String activitycard_type="";
    private String activitykey_value="";
    private  String startTime="";
    private  String endTime="";
    private  String plan_card_id="";
    private  String mode="";
    private  String activity="";
    private  String activity_name="";
    private  String ff_name="";
    private String ff_user_id="";
    /**
     * Kept as a String, unlike distanceTravelled. Double.parseDouble on the default "" throws
     * NumberFormatException, so check for empty before converting.
     */
    private  String user_distance_travelled="";
    private String plancount="";
    private String user_updateddate="";

    public String getActual_coins() {
        return actual_coins;
    }

    public void setActual_coins(String actual_coins) {
        this.actual_coins = actual_coins;
    }

    private String actual_coins="";

    public String getCoins_mgr_status() {
        return coins_mgr_status;
    }

    public void setCoins_mgr_status(String coins_mgr_status) {
        this.coins_mgr_status = coins_mgr_status;
    }

    /**
     * actual_coins and coins_mgr_status, like total_coins above, are plain strings, and the class
     * does not relate them to each other.
     */
    private String coins_mgr_status="";


    public String getFf_user_id() {
        return ff_user_id;
    }

    public void setFf_user_id(String ff_user_id) {
        this.ff_user_id = ff_user_id;
    }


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
     * noOfCards and totalDistance are ints that default to 0. They do not follow plancount or
     * distanceTravelled.
     */
    private int noOfCards;
    private int totalDistance;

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

    /**
     * setLatPosition is the only setter for latPosition. Both getLatposition() and
     * getLatPosition() below return the same field.
     */
    public void setLatPosition(double latPosition) {
        this.latPosition = latPosition;
    }

    public double getLatposition() {
        return latPosition;
    }

    public double getLongposition() {
        return longposition;
    }

    public void setLongposition(double longposition) {
        this.longposition = longposition;
    }

    /**
     * Coordinates default to 0.0, so a position that was never set reads as 0.0, 0.0, which is
     * also a valid point.
     */
    private double longposition;
    private double latPosition;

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

    /**
     * Returns the same value as getLatposition(), so either getter may be used.
     */
    public double getLatPosition() {
        return latPosition;
    }

    public String getPlan_card_id() {
        return plan_card_id;
    }

    public void setPlan_card_id(String plan_card_id) {
        this.plan_card_id = plan_card_id;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getFf_name() {
        return ff_name;
    }

    public void setFf_name(String ff_name) {
        this.ff_name = ff_name;
    }

    public String getUser_distance_travelled() {
        return user_distance_travelled;
    }

    public void setUser_distance_travelled(String user_distance_travelled) {
        this.user_distance_travelled = user_distance_travelled;
    }

    public String getPlancount() {
        return plancount;
    }

    public void setPlancount(String plancount) {
        this.plancount = plancount;
    }

    public String getUser_updateddate() {
        return user_updateddate;
    }

    public void setUser_updateddate(String user_updateddate) {
        this.user_updateddate = user_updateddate;
    }
}
