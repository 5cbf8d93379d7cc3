/*
 * Carries one entry of an id, a name, an acreage and a percentage as strings, through public
 * fields or matching accessors. It implements Serializable without declaring a serialVersionUID,
 * so the runtime derives one from the class shape.
 */
package com.cyvelix.asd.dto.CornSeedDTO.CornSeedVillageFilterDTO;

import java.io.Serializable;

public class CornSeedSownFQRDTOVillageFilter implements Serializable {
    public  String fqridd;
    public  String fqrnamee;
    public  String Acress;
    /**
     * Being a string, the percentage is not checked against 0 to 100 or against Acress.
     */
    public  String percentagee;

    public String getFqridd() {
        return fqridd;
    }

    public void setFqridd(String fqridd) {
        this.fqridd = fqridd;
    }

    public String getFqrnamee() {
        return fqrnamee;
    }

    public void setFqrnamee(String fqrnamee) {
        this.fqrnamee = fqrnamee;
    }

    public String getAcress() {
        return Acress;
    }

    public void setAcress(String acress) {
        Acress = acress;
    }

    public String getPercentagee() {
        return percentagee;
    }

    public void setPercentagee(String percentagee) {
        this.percentagee = percentagee;
    }
}
