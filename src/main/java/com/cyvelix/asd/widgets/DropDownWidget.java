/*
 * Builds a vertical layout with a header and a Spinner. The spinner is filled from the bundle's
 * serialized SubActivityDTO list ("spinnerArrayDTO"), or from its string list ("spinnerArray")
 * when that list is missing or empty. In both cases a "Select <hint>" entry is placed first in
 * what the spinner shows. For the DTO list this works by appending the placeholder and then
 * reading the names in reverse. The selection callbacks are empty, and nothing here attaches this
 * class to the spinner.
 */
package com.cyvelix.asd.widgets;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.SubActivityDTO;
import com.cyvelix.asd.utils.CommonMethods;

import java.util.ArrayList;

/**
 * This class is used for creating the dynamic dropdown widget
 */

public class DropDownWidget implements Widget, AdapterView.OnItemSelectedListener {
    String hint;
    ArrayList<String> spinnerArray;

    @Override
    public View getWidget(Activity activity, Bundle data) {
        int margin = CommonMethods.dpToPx(20, activity);
        //Setting the layout parameters for liner layout
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //Setting the margin to layout params
        layoutParams.setMargins(0, margin, 0, 0);
        //Setting the layout parameters to linear layout
        final LinearLayout linearLayout = new LinearLayout(activity);
        //Assigning the layout params to linear layout
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        if (data != null) {

            TextView dropDownHeader = new TextView(activity);
            // Kept in a field for the placeholder text; a missing hint makes the placeholder
            // "Select null".
            hint = data.getString("hint");
            if (CommonMethods.stringValidation(hint)) {
                dropDownHeader.setText(hint);
            }

            Typeface typeface = android.graphics.Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Light.ttf");
            Typeface mediumTypeface = android.graphics.Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Medium.ttf");
            dropDownHeader.setTypeface(typeface);
            dropDownHeader.setPadding(10, 10, 10, 10);

            dropDownHeader.setTextSize(16);
            dropDownHeader.setTextColor(activity.getResources().getColor(R.color.text_primary_color));
            // Replaces the light typeface set above, so the header shows in the medium font.
            dropDownHeader.setTypeface(mediumTypeface);
            //Adding the view to the linear layout
            linearLayout.addView(dropDownHeader);
            //Adding the spinner view to the linear layout
            Spinner spinner = new Spinner(activity);
            spinner.setBackgroundResource(R.drawable.dropdown_final_icon);
            int spinnerPadding = CommonMethods.dpToPx(15, activity);
            int spinnerHeight = CommonMethods.dpToPx(60, activity);
            LinearLayout.LayoutParams spinnerLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, spinnerHeight);
            spinnerLayoutParams.setMargins(0, spinnerPadding, 0, 0);
            spinner.setLayoutParams(spinnerLayoutParams);
            //Get the subactivity list if it is available based up on this implement dynamic dropdown
            ArrayList<SubActivityDTO> subActivityList = (ArrayList<SubActivityDTO>) data.getSerializable("spinnerArrayDTO");

            if (subActivityList != null && subActivityList.size() > 0) {

                ArrayList<String> subActNameList = new ArrayList<>();

                System.out.println("====subActivityList.get(0).getSubActivityName()==== : " + subActivityList.get(0).getSubActivityName());

                // The placeholder entry has every id set to 0 and is appended at the end of the
                // list that was read from the bundle, unless that list already ends with it.
                SubActivityDTO zeroDTO = new SubActivityDTO();
                zeroDTO.setSubActivityName("Select " + hint);
                zeroDTO.setActvityId(0);
                zeroDTO.setCompanyId(0);
                zeroDTO.setSubActivityId(0);
                // Compares names only, ignoring case, against the last entry, so a list that
                // already ends with the placeholder does not get a second one.
                if (!zeroDTO.getSubActivityName().equalsIgnoreCase(subActivityList.get(subActivityList.size() - 1).getSubActivityName())) {
                    subActivityList.add(zeroDTO);
                }

                ArrayList<String> temp = new ArrayList<>();
                subActivityList = (ArrayList<SubActivityDTO>) data.getSerializable("spinnerArrayDTO");
                // Reverse order so the "Select" entry added last comes first
                for (int j = subActivityList.size() - 1; j >= 0 ; j--) {
                    // Example: names A, B with hint Site become A, B, Select Site, and the spinner
                    // shows Select Site, B, A.
                    subActNameList.add(subActivityList.get(j).getSubActivityName());
                }

                final ArrayAdapter staffChoiceSpinnerAdapter = new ArrayAdapter<String>(activity,
                        android.R.layout.simple_spinner_dropdown_item, subActNameList);

                // The same simple_spinner_dropdown_item layout serves both the closed spinner and
                // its dropdown rows.
                staffChoiceSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(staffChoiceSpinnerAdapter);

            } else {

                spinnerArray = data.getStringArrayList("spinnerArray");
                // Inserts the placeholder at index 0 unless the first entry already equals it,
                // ignoring case. [A, B] with hint Site becomes [Select Site, A, B], and an empty
                // list becomes just [Select Site]. The add goes into the list object returned by
                // the bundle.
                if (spinnerArray != null
                        && (spinnerArray.isEmpty() || !spinnerArray.get(0).equalsIgnoreCase("Select " + hint))) {
                    spinnerArray.add(0, "Select " + hint);
                }
                // A null list leaves the spinner without an adapter, but the spinner is still
                // added to the layout below.
                if (spinnerArray != null && spinnerArray.size() > 0) {
                    final ArrayAdapter staffChoiceSpinnerAdapter = new ArrayAdapter<String>(activity,
                            android.R.layout.simple_spinner_dropdown_item, spinnerArray);
                    staffChoiceSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(staffChoiceSpinnerAdapter);
                }
            }

            // Every spinner built here gets the same tag, so a tag lookup cannot tell two of them
            // apart.
            spinner.setTag("spinner");
            linearLayout.addView(spinner);

        }

        return linearLayout;

    }

    /**
     * Empty; nothing in getWidget registers this class as a listener, so these callbacks are not
     * reached from here.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
