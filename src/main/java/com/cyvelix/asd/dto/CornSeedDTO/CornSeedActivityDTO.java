/*
 * Carries five text values for one activity entry: a label, a main value, a progress-bar value and
 * two corner texts. All are Strings kept exactly as set, so any number formatting is done by
 * whoever fills them.
 */
package com.cyvelix.asd.dto.CornSeedDTO;

public class CornSeedActivityDTO {
    /**
     * All five fields are public and start as null, so callers can read or write them directly as
     * well as through the accessors below.
     */
    public String label;
    public String MainValue;
    public String Progressbar;
    public String leftbottom;
    public String RightBottom;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getMainValue() {
        return MainValue;
    }

    public void setMainValue(String mainValue) {
        MainValue = mainValue;
    }

    public String getProgressbar() {
        return Progressbar;
    }

    public void setProgressbar(String progressbar) {
        Progressbar = progressbar;
    }

    public String getLeftbottom() {
        return leftbottom;
    }

    public void setLeftbottom(String leftbottom) {
        this.leftbottom = leftbottom;
    }

    public String getRightBottom() {
        return RightBottom;
    }

    public void setRightBottom(String rightBottom) {
        RightBottom = rightBottom;
    }
}
