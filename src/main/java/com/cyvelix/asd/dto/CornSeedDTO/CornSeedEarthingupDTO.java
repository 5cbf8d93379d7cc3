package com.cyvelix.asd.dto.CornSeedDTO;

/**
 * One earthing-up entry of the corn-seed dashboard (table cdashboard_earthing_up_table): its
 * label and its percentage as text.
 */
public class CornSeedEarthingupDTO {

    private String label;
    private String percentage;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }
}
