package com.cyvelix.asd.widgets;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Builds the view of one field of the dynamic form. WidgetBuilderFactory gives the widget for a
 * field's WidgetTypes value.
 */
public interface Widget {

    /**
     * @param activity - the screen the view is built for
     * @param data     - the field's settings (hint, validationType, textArea, number_of_chars,
     *                 spinnerArray, ...); some widgets accept null
     * @return the view to add to the form
     */
    View getWidget(Activity activity, Bundle data);
}
