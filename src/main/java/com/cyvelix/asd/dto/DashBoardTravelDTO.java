/*
 * Carries one travel date and one travel distance, both as unparsed strings that start null.
 */
package com.cyvelix.asd.dto;

public class DashBoardTravelDTO {
    private String traveldate, TravelDistance;

    public String getTraveldate() {
        return traveldate;
    }

    public void setTraveldate(String traveldate) {
        this.traveldate = traveldate;
    }

    public String getTravelDistance() {
        return TravelDistance;
    }

    /**
     * Writes the capitalised TravelDistance field; the parameter name differs only in case.
     */
    public void setTravelDistance(String travelDistance) {
        this.TravelDistance = travelDistance;
    }
}
