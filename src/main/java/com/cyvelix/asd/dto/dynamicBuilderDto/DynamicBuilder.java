package com.cyvelix.asd.dto.dynamicBuilderDto;

import java.util.ArrayList;

/**
 * Gson model of one campaign form of the dynamic form (the sections fhv, fgm, mc and demo of the
 * sync reply's "dynamic_form", saved in BuilderResponse_asd.txt): {"steps": [step, ...]}. The field
 * name is the JSON key.
 */
public class DynamicBuilder {

    /**
     * The form's pages in order; null when the JSON has no "steps".
     */
    private ArrayList<Steps> steps;

    public ArrayList<Steps> getSteps() {
        return steps;
    }
}
