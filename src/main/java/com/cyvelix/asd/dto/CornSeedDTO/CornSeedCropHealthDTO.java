/*
 * Holds one crop-health row as three Strings: sown area, a health value and an area. They are
 * stored exactly as set, with no parsing, range check or unit attached.
 */
package com.cyvelix.asd.dto.CornSeedDTO;

public class CornSeedCropHealthDTO {
    public String sownarea;
    public String Crophealth;
    public String area;

    public String getCrophealth() {
        return Crophealth;
    }

    public void setCrophealth(String crophealth) {
        Crophealth = crophealth;
    }

    public String getSownarea() {
        return sownarea;
    }

    public void setSownarea(String sownarea) {
        this.sownarea = sownarea;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
