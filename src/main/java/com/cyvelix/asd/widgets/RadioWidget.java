package com.cyvelix.asd.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.utils.CommonMethods;

import java.util.ArrayList;

/**
 * This class is used for creating the dynamic radio buttons
 */
public class RadioWidget implements Widget {

    /**
     * Builds a header (child 0) followed by a RadioGroup (child 1) with one button per
     * "spinnerArray" entry. A button's id is its index in spinnerArray, which is how
     * WidgetSubmissionHelper checks the stored answer. If data is null, an empty LinearLayout is
     * returned.
     */
    @Override
    public View getWidget(Activity activity, Bundle data) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(activity);
        if (data != null) {
            boolean summaryStatus = data.getBoolean("summaryStatus");
            layoutParams.setMargins(0, summaryStatus ? 0 : CommonMethods.dpToPx(20, activity), 0, 0);
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setBackgroundColor(Color.WHITE);

            //Adding the header of radio group
            TextView radioHeader = new TextView(activity);
            radioHeader.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Medium.ttf"));
            String hint = data.getString("hint");
            if (CommonMethods.stringValidation(hint)) {
                radioHeader.setText(hint);
            }
            radioHeader.setPadding(10, 10, 10, 10);
            radioHeader.setTextSize(16);
            radioHeader.setTextColor(activity.getResources().getColor(R.color.text_primary_color));
            linearLayout.addView(radioHeader);

            RadioGroup radioGroup = new RadioGroup(activity);
            radioGroup.setOrientation(RadioGroup.VERTICAL);
            Typeface lightTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Light.ttf");
            ArrayList<String> arrayList = data.getStringArrayList("spinnerArray");
            if (arrayList != null) {
                for (int i = 0; i < arrayList.size(); i++) {
                    RadioButton radioButton = new RadioButton(activity);
                    radioButton.setId(i);
                    radioButton.setText(arrayList.get(i));
                    radioButton.setPadding(10, 5, 5, 5);
                    radioButton.setTypeface(lightTypeface);
                    radioGroup.addView(radioButton);
                }
            }
            linearLayout.addView(radioGroup);
        }
        return linearLayout;
    }
}
