/*
 * Holds one fqr entry's id, name, Acres and percentage as public Strings; it implements
 * Serializable, which works because every field is a String.
 */
package com.cyvelix.asd.dto.CornSeedDTO;

import java.io.Serializable;

public class CornSeedHarvestedFQRDTO implements Serializable {
    public String fqrid;
    public String fqrname;
    public String Acres;
    /**
     * Text, not a number, so values are neither range-checked nor rounded here.
     */
    public String percentage;


    public String getFqrid() {
        return fqrid;
    }

    public void setFqrid(String fqrid) {
        this.fqrid = fqrid;
    }

    public String getFqrname() {
        return fqrname;
    }

    public void setFqrname(String fqrname) {
        this.fqrname = fqrname;
    }

    public String getAcres() {
        return Acres;
    }

    public void setAcres(String acres) {
        Acres = acres;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }
}
