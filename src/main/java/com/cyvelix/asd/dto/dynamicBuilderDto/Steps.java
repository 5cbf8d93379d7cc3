package com.cyvelix.asd.dto.dynamicBuilderDto;

import java.util.ArrayList;

/**
 * Gson model of one page of the dynamic form: {"fields": [field, ...]}. The field name is the JSON
 * key.
 */
public class Steps {

    /**
     * The page's fields in display order; null when the JSON has no "fields".
     */
    private ArrayList<Fields> fields;

    public ArrayList<Fields> getFields() {
        return fields;
    }
}
