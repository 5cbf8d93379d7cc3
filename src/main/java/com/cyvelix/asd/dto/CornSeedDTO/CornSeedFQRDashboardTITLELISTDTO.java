/*
 * Holds one dashboard entry as ten public String fields, each with a getter and setter that read
 * or write it directly. It implements Serializable, and since every field is a String the whole
 * object can go through Java serialization. Nothing is validated, so any field may be null or hold
 * any text.
 */
package com.cyvelix.asd.dto.CornSeedDTO;

import java.io.Serializable;

public class CornSeedFQRDashboardTITLELISTDTO implements Serializable {

    public String Title;

    /**
     * Day count kept as text; parse it before comparing or adding.
     */
    public String No_of_Days;

    public String colourcode;

    /**
     * One String, not a collection; any split into separate values happens outside this class.
     */
    public String List_of_values;

    /**
     * Percentage kept as text, with no range check here.
     */
    public String SeasonProgressPercentage;


    public String area;
    public String VillageName;
    public String HybridName;
    public String FQRName;
    public String PartnerName;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getNo_of_Days() {
        return No_of_Days;
    }

    public void setNo_of_Days(String no_of_Days) {
        No_of_Days = no_of_Days;
    }

    public String getColourcode() {
        return colourcode;
    }

    public void setColourcode(String colourcode) {
        this.colourcode = colourcode;
    }

    public String getList_of_values() {
        return List_of_values;
    }

    public void setList_of_values(String list_of_values) {
        List_of_values = list_of_values;
    }

    public String getSeasonProgressPercentage() {
        return SeasonProgressPercentage;
    }

    public void setSeasonProgressPercentage(String seasonProgressPercentage) {
        SeasonProgressPercentage = seasonProgressPercentage;
    }

    public String getVillageName() {
        return VillageName;
    }

    public void setVillageName(String villageName) {
        VillageName = villageName;
    }

    public String getHybridName() {
        return HybridName;
    }

    public void setHybridName(String hybridName) {
        HybridName = hybridName;
    }

    public String getFQRName() {
        return FQRName;
    }

    /**
     * The parameter shares the field's name, so this. is needed to assign the field rather than
     * the parameter.
     */
    public void setFQRName(String FQRName) {
        this.FQRName = FQRName;
    }

    public String getPartnerName() {
        return PartnerName;
    }

    public void setPartnerName(String partnerName) {
        PartnerName = partnerName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
