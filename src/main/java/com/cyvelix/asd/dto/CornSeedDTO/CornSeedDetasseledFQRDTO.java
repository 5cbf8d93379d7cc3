/*
 * Holds one detasseled row per FQR: id, name, acres, percentage and a color, all as Strings.
 */
package com.cyvelix.asd.dto.CornSeedDTO;

import java.io.Serializable;

/**
 * Implementing Serializable lets Java object serialization write instances, and every field is a
 * String, which is itself serializable. No version id is declared, so the runtime derives one from
 * the class structure, and adding or removing a field changes it.
 */
public class CornSeedDetasseledFQRDTO implements Serializable {
    public String  fqrid;
    public String  fqrname;
    public String  Acres;
    public String   percentage;
    /**
     * color is a free String with no format check. Of the detasseled types shown, only this
     * per-FQR one carries a color.
     */
    public String color;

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

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
