/*
 * Keeps a submitted date and an area, both as public Strings with plain getters and setters.
 */
package com.cyvelix.asd.dto.CornSeedDTO;

public class CornSeedTravelDTO {


    /**
     * The date stays as text, so its format is whatever the writer supplied.
     */
    public String PurposeValuesSubmittedDate;
    public String area;

    public String getPurposeValuesSubmittedDate() {
        return PurposeValuesSubmittedDate;
    }

    public void setPurposeValuesSubmittedDate(String purposeValuesSubmittedDate) {
        PurposeValuesSubmittedDate = purposeValuesSubmittedDate;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
