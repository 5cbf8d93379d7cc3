package com.cyvelix.asd.widgets;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvelix.asd.R;

/**
 * This class is used for creating the error text under a form field. It starts hidden; the
 * validation in WidgetSubmissionHelper sets its text and shows it when the field fails.
 */
public class ErrorTextViewWidget implements Widget {

    /**
     * The bundle is not read, so data may be null.
     */
    @Override
    public View getWidget(Activity activity, Bundle data) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView errorTextView = new TextView(activity);
        errorTextView.setLayoutParams(layoutParams);
        errorTextView.setPadding(10, 5, 10, 5);
        errorTextView.setTextSize(14);
        errorTextView.setTextColor(activity.getResources().getColor(R.color.red_color));
        errorTextView.setVisibility(View.GONE);
        return errorTextView;
    }
}
