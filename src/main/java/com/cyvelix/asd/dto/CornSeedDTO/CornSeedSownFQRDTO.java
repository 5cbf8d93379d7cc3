/*
 * Holds one fqr entry's id, name, Acres and percentage as public Strings and implements
 * Serializable; as all four fields are Strings, Java serialization can write it whole.
 */
package com.cyvelix.asd.dto.CornSeedDTO;

import java.io.Serializable;

public class CornSeedSownFQRDTO implements Serializable {
    public String fqrid;
    public String fqrname;
    /**
     * Area figure kept as text; parse before summing.
     */
    public String Acres;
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
