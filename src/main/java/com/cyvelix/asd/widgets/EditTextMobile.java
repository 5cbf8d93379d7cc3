package com.cyvelix.asd.widgets;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.cyvelix.asd.R;
import com.cyvelix.asd.utils.CommonMethods;

/**
 * Returns the EditText itself, configured from the bundle keys hint, validationType,
 * number_of_chars and textArea.
 */
public class EditTextMobile implements Widget {

    private Typeface robotoLightFont;
    private Typeface robotoMediumFont;

    @Override
    public View getWidget(Activity activity, Bundle data) {

        //getting the fonts from asset folder
        robotoLightFont = android.graphics.Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Light.ttf");
        robotoMediumFont = android.graphics.Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Medium.ttf");

        int margin = CommonMethods.dpToPx(15, activity);
        int imageMargin = CommonMethods.dpToPx(5, activity);
        int padding_24 = CommonMethods.dpToPx(10, activity);
        String hint = null;

        //Setting the layout parameters for linear layout
        final LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        //Adding the edit text and image to linear layout
        final LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);


        //Setting the margin to layout params
        layoutParam.setMargins(0, margin, 0, 0);

        //Setting the layout parameters for edit text
        EditText et = new EditText(activity);
        linearLayout.addView(et);
        et.setLayoutParams(layoutParam);

        //Setting the inline image to edit text
        et.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.contactbook_new, 0);
        et.setTypeface(robotoMediumFont);
        et.setBackgroundResource(R.drawable.plansubmission_edit_text);
        et.setPadding(padding_24, padding_24, padding_24, padding_24);


        final ImageView imageView = new ImageView(activity);
        imageView.getResources().getDrawable(R.drawable.contactbook_new);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        //Adding the image to linear layout
        linearLayout.addView(imageView);

        System.out.println("======================bundle  : " + data);
        if (data != null) {

            //Adding the value to the text field
            hint = data.getString("hint");
            et.setHintTextColor(ContextCompat.getColor(activity, R.color.grey));
            if (hint != null) {
                et.setHint(hint);
            }

            //Assigning the default InputType
            int inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
            et.setSingleLine(true);
            //Getting the validation type to set as InputType
            String validationType = data.getString("validationType");

            //Setting the InputType based up on the validation type
            if ("mobileno".equalsIgnoreCase(validationType)) {
                inputType = InputType.TYPE_CLASS_NUMBER;
            } else if ("numeric".equalsIgnoreCase(validationType)) {
                // "numeric" accepts a sign and a decimal point. "mobileno" accepts digits only.
                inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL;
            } else if ("alphanumeric".equalsIgnoreCase(validationType)) {
                et.setKeyListener(DigitsKeyListener.getInstance(activity.getResources().getString(R.string.restricted_chars)));
            } else if ("alphabets".equalsIgnoreCase(validationType)) {
                et.setKeyListener(DigitsKeyListener.getInstance(activity.getResources().getString(R.string.alphabets_chars)));
            }
            if (et.getKeyListener() instanceof DigitsKeyListener) {
                // Keep the character restriction and only update the keyboard type.
                et.setRawInputType(inputType);
            } else {
                et.setInputType(inputType);
            }


            //Getting the max limit to set as filters
            int maxLength = data.getInt("number_of_chars");

            //Setting the max limit to the filters
            if (maxLength > 0) {
                InputFilter[] filter = new InputFilter[1];
                filter[0] = new InputFilter.LengthFilter(maxLength);
                // setFilters replaces any filters already on the field, so this length filter is
                // the only one.
                et.setFilters(filter);
            }

            //Based upon the value setting the text area property
            boolean textArea = data.getBoolean("textArea");
            // Text area mode overrides the earlier setSingleLine(true) with a fixed five-line box
            // aligned to the start.
            if (textArea) {
                et.setSingleLine(false);
                et.setMaxLines(5);
                et.setLines(5);
                et.setGravity(Gravity.START);
            }
        }
        // This runs after the earlier background call and regardless of data, so edit_text_bg is
        // always the final background.
        et.setBackgroundResource(R.drawable.edit_text_bg);
        linearLayout.removeView(et);
        return et;

    }
}
