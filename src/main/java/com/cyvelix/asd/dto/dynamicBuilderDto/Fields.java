package com.cyvelix.asd.dto.dynamicBuilderDto;

import java.util.ArrayList;

/**
 * Gson model of one field of the dynamic form. Each field name is its JSON key, e.g.
 * {"dataType": "edittext", "label": "Farmer name", "required": "1", "mandatory": "1",
 * "validationType": "alphabets", "numberOfChars": 30, "numberOfCharsMin": 2, "numberOfImages": 0,
 * "values": []}. A key left out gives null (0 for the numbers).
 */
public class Fields {

    /**
     * A WidgetTypes name: edittext, textarea, datepicker, selectbox, radio, checkbox, rating, image,
     * text_view, error_text_view or emptySpace.
     */
    private String dataType;

    /**
     * The text shown with the field (hint or header).
     */
    private String label;

    /**
     * "0" hides the field; any other value shows it.
     */
    private String required;

    /**
     * "1" makes the field mandatory; "0" makes it optional.
     */
    private String mandatory;

    /**
     * For text fields: mobileno, numeric, alphanumeric, alphabets, or "" for any text.
     */
    private String validationType;

    /**
     * The most characters a text field takes; 0 for no limit.
     */
    private int numberOfChars;

    /**
     * The fewest characters a mandatory text field needs.
     */
    private int numberOfCharsMin;

    /**
     * The most photos an image field takes.
     */
    private int numberOfImages;

    /**
     * The options of a selectbox, radio or checkbox field.
     */
    private ArrayList<String> values;

    public String getDataType() {
        return dataType;
    }

    public String getLabel() {
        return label;
    }

    public String getRequired() {
        return required;
    }

    public String getMandatory() {
        return mandatory;
    }

    public String getValidationType() {
        return validationType;
    }

    public int getNumberOfChars() {
        return numberOfChars;
    }

    public int getNumberOfCharsMin() {
        return numberOfCharsMin;
    }

    public int getNumberOfImages() {
        return numberOfImages;
    }

    public ArrayList<String> getValues() {
        return values;
    }
}
