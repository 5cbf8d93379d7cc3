package com.cyvelix.asd.widgets;

/**
 * The kinds of field of the dynamic form. Each name is the "dataType" value the server's form
 * gives a field (WidgetTypes.valueOf(fields.getDataType())), so the names must stay as they are.
 */
public enum WidgetTypes {
    /** A single-line text field. */
    edittext,
    /** A multi-line text field. */
    textarea,
    /** A date field that opens a date picker. */
    datepicker,
    /** A drop-down list of the field's values. */
    selectbox,
    /** One choice among the field's values. */
    radio,
    /** Any number of the field's values. */
    checkbox,
    /** A star rating. */
    rating,
    /** Photos, up to the field's numberOfImages. */
    image,
    /** A read-only text, such as a label or a value on the summary. */
    text_view,
    /** The hidden error text shown under a field that fails validation. */
    error_text_view,
    /** A blank gap between steps. */
    emptySpace
}
