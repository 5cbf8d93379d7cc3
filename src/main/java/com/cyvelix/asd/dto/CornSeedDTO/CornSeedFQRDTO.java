/*
 * Wraps a single list of CornSeedFQRDashboardTITLELISTDTO rows behind a getter and setter.
 */
package com.cyvelix.asd.dto.CornSeedDTO;

import java.util.ArrayList;

public class CornSeedFQRDTO {
    /**
     * Null until set; the setter stores the caller's list itself, and the getter returns that same
     * list, so edits to it change the held rows.
     */
    private ArrayList<CornSeedFQRDashboardTITLELISTDTO> cornSeedFQRDashboardTITLELISTDTOS;

    public ArrayList<CornSeedFQRDashboardTITLELISTDTO> getCornSeedFQRDashboardTITLELISTDTOS() {
        return cornSeedFQRDashboardTITLELISTDTOS;
    }

    public void setCornSeedFQRDashboardTITLELISTDTOS(ArrayList<CornSeedFQRDashboardTITLELISTDTO> cornSeedFQRDashboardTITLELISTDTOS) {
        this.cornSeedFQRDashboardTITLELISTDTOS = cornSeedFQRDashboardTITLELISTDTOS;
    }
}
