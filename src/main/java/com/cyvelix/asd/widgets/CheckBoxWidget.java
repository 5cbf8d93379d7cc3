/*
 * Builds a white vertical panel with a header and one check box for each entry of the bundle's
 * "spinnerArray". Entries whose text appears in the comma-separated "checklist" string start
 * ticked. When "summaryStatus" is true the 20 dp top margin is dropped. With a null bundle an
 * empty LinearLayout is returned, with no params, orientation or children set.
 */
package com.cyvelix.asd.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.utils.CommonMethods;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class is used for creating the dynamic check boxes
 */

public class CheckBoxWidget implements Widget {

    @Override
    public View getWidget(Activity activity, Bundle data) {
        boolean summaryStatus = false;

/*This is used to provide the layout params for checkbox and button views*/
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(activity);
        if (data != null) {
            // getBoolean returns false for a missing key, so the 20 dp top margin applies unless
            // summaryStatus is true.
            summaryStatus = data.getBoolean("summaryStatus");
            //Setting the margins to the layout params
            layoutParams.setMargins(0, summaryStatus ? 0 : CommonMethods.dpToPx(20, activity), 0, 0);
            //Setting the layout params for linear layout
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setBackgroundColor(Color.WHITE);
            List<String> displayList = null;
            String displayContent = data.getString("checklist");

            if (CommonMethods.stringValidation(displayContent)) {
                // Matching is exact and case-sensitive: "a,b" splits into [a, b], but "a, b" gives
                // "a" and " b", so an entry "b" would stay unticked because of the leading space.
                displayList = Arrays.asList(displayContent.split(","));
            }

            //Adding the header of check box
            TextView checkBoxHeader = new TextView(activity);
            Typeface mediumTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Medium.ttf");
            // This local named Typeface shadows the class name, so the full package name is needed
            // on this line; later uses of Typeface in this block mean this light font.
            Typeface Typeface = android.graphics.Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Light.ttf");
            checkBoxHeader.setTypeface(mediumTypeface);

            String hint = data.getString("hint");
            if (CommonMethods.stringValidation(hint)) {
                checkBoxHeader.setText(hint);
            }
            checkBoxHeader.setPadding(10, 10, 10, 10);
            checkBoxHeader.setTextSize(16);
            checkBoxHeader.setTextColor(activity.getResources().getColor(R.color.text_primary_color));


            //Adding the check box header to the linear layout
            linearLayout.addView(checkBoxHeader);

            // The bundle must hold "spinnerArray"; the loop calls size() on it with no null check.
            ArrayList<String> arrayList = data.getStringArrayList("spinnerArray");

            for (int i = 0; i < arrayList.size(); i++) {
                CheckBox checkBox = new CheckBox(activity);
                // Ids run from 1 to n in list order, so the entry at index i has id i + 1 inside
                // this layout.
                checkBox.setId(i + 1);
                checkBox.setText(arrayList.get(i));
                checkBox.setPadding(10, 5, 5, 5);
                checkBox.setTypeface(Typeface);
                checkBox.setButtonDrawable(R.drawable.checkbox_selector);

                if (displayList != null && displayList.contains(arrayList.get(i)))
                    checkBox.setChecked(true);

                linearLayout.addView(checkBox);
            }
        }

        return linearLayout;

    }
}
