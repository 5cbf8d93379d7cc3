/*
 * Holds an fqr entry's id, name, Tons and percentage as public Strings and implements
 * Serializable; every field being a String lets Java serialization write it.
 */
package com.cyvelix.asd.dto.CornSeedDTO;

import java.io.Serializable;

public class CornSeedYieldFQRDTO implements Serializable {
    public String fqrid;
    public String fqrname;
    /**
     * Amount in Tons, unlike the Acres used by CornSeedHarvestedFQRDTO and CornSeedSownFQRDTO.
     */
    public String Tons;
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

    public String getTons() {
        return Tons;
    }

    public void setTons(String tons) {
        Tons = tons;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }
}
