package com.cyvelix.asd.widgets;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.utils.CommonMethods;

/**
 * This class is used for creating a read-only text: a field's label, or on the summary a label
 * and then the stored value (WidgetSubmissionHelper sets the value's text).
 */
public class TextViewWidget implements Widget {

    /**
     * Shows "hint" as the text, in "textColour" (text_primary_color when absent) with "textPadding"
     * pixels of padding (10 when absent). Null data gives an empty text with the defaults.
     */
    @Override
    public View getWidget(Activity activity, Bundle data) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(activity);
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(16);
        textView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Light.ttf"));

        int textColour = activity.getResources().getColor(R.color.text_primary_color);
        int textPadding = 10;
        if (data != null) {
            String hint = data.getString("hint");
            if (CommonMethods.stringValidation(hint)) {
                textView.setText(hint);
            }
            if (data.containsKey("textColour")) {
                textColour = data.getInt("textColour");
            }
            if (data.containsKey("textPadding")) {
                textPadding = data.getInt("textPadding");
            }
        }
        textView.setTextColor(textColour);
        textView.setPadding(textPadding, textPadding, textPadding, textPadding);
        return textView;
    }
}
