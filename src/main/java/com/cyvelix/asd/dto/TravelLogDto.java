/*
 * Holds a travel summary: number of cards, distance travelled, updated date and first name. The
 * strings start as "" and the numbers as 0, and the class is marked Serializable.
 */
package com.cyvelix.asd.dto;

import java.io.Serializable;

public class TravelLogDto implements Serializable {
    private  int numberOfCards;
    private double distanceTravelled;
    /**
     * updatedDate is plain text, so no date format is enforced; whatever string the caller sets is
     * returned unchanged.
     */
    private  String updatedDate="";
    private String firstname = "";


    public int getNumberOfCards() {
        return numberOfCards;
    }

    public void setNumberOfCards(int numberOfCards) {
        this.numberOfCards = numberOfCards;
    }

    public double getDistanceTravelled() {
        return distanceTravelled;
    }

    public void setDistanceTravelled(double distanceTravelled) {
        this.distanceTravelled = distanceTravelled;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }
}
