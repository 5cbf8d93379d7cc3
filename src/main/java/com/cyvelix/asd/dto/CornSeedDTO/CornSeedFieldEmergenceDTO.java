/*
 * Holds sown area, germination percentage and area as public Strings with plain getters and
 * setters.
 */
package com.cyvelix.asd.dto.CornSeedDTO;

public class CornSeedFieldEmergenceDTO {

    public String sownarea;
    public String GerminationPercentage;
    public String area;


    public String getGerminationPercentage() {
        return GerminationPercentage;
    }

    /**
     * The parameter has the field's name, so this. picks the field; without it the value would
     * never be stored.
     */
    public void setGerminationPercentage(String GerminationPercentage) {
        this.GerminationPercentage = GerminationPercentage;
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
