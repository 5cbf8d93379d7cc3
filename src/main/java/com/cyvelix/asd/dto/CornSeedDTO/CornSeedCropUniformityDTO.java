/*
 * Holds one crop-uniformity row with the same three-String shape as the crop-health row, with a
 * uniformity value in place of the health value. Nothing is parsed or checked.
 */
package com.cyvelix.asd.dto.CornSeedDTO;

public class CornSeedCropUniformityDTO {
    public String sownarea;
    public String Cropuniformity;
    public String area;

    public String getCropuniformity() {
        return Cropuniformity;
    }

    public void setCropuniformity(String cropuniformity) {
        Cropuniformity = cropuniformity;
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
