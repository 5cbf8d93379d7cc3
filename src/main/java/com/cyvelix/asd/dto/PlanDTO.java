package com.cyvelix.asd.dto;

/**
 * One plan summary bar (table plan_summary): the two stacked values, the bar's size and maximum,
 * and the counts of selected and rejected plans.
 */
public class PlanDTO {

    private float[] values;
    private float size;
    private float max;
    private int selected;
    private int rejected;

    public float[] getValues() {
        return values;
    }

    public void setValues(float[] values) {
        this.values = values;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getRejected() {
        return rejected;
    }

    public void setRejected(int rejected) {
        this.rejected = rejected;
    }
}
