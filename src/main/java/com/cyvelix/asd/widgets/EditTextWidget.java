/*
 * Builds a text input from the edittext_phone_widget layout, wrapped in a horizontal LinearLayout
 * with a 20 dp top margin. The bundle sets the hint, the keyboard type from "validationType", the
 * allowed characters, a length limit and multi-line mode from "textArea". For "mobileno" the
 * layout's image is shown on single-line fields and input is capped at 10 characters whatever
 * "number_of_chars" says. The wrapper is returned, so the EditText is reached through it. Without
 * a bundle only the font, padding and layout are applied.
 */
package com.cyvelix.asd.widgets;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.cyvelix.asd.R;
import com.cyvelix.asd.utils.CommonMethods;

public class EditTextWidget implements Widget {

    private Typeface robotoLightFont;
    private Typeface robotoMediumFont;

    @Override
    public View getWidget(Activity activity, Bundle data) {

        //getting the fonts from asset folder
        robotoLightFont = android.graphics.Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Light.ttf");
        robotoMediumFont = android.graphics.Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Medium.ttf");

        int margin = CommonMethods.dpToPx(20, activity);
        int padding_24 = CommonMethods.dpToPx(15, activity);
        final LinearLayout linearLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, margin, 0, 0);
        layoutParams.weight = 2;
        linearLayout.setLayoutParams(layoutParams);

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // Inflated with a null root, so the RelativeLayout's own layout_ attributes are not
        // applied as params; it gets default params when added to linearLayout below.
        RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(R.layout.edittext_phone_widget, null, false);
        EditText et = (EditText) layout.findViewById(R.id.edit_test);
        et.setPadding(padding_24, padding_24, padding_24, padding_24);
        et.setTypeface(robotoLightFont);


        linearLayout.addView(layout);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        ImageView imageView = (ImageView) layout.findViewById(R.id.image);
        imageView.setPadding(10, 10, 10, 10);

        if (data != null) {
            // getBoolean returns false for a missing key, so the field stays single-line unless
            // textArea is true.
            boolean textArea = data.getBoolean("textArea");

            //Adding the value to the text field
            String hint = data.getString("hint");
            et.setHintTextColor(ContextCompat.getColor(activity, R.color.grey));
            if (hint != null) {
                et.setHint(hint);
            }

            //Assigning the default InputType
            int inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
            et.setSingleLine(true);
            //Getting the validation type to set as InputType
            String validationType = data.getString("validationType");
            String allowedChars = null;

            //Setting the InputType based up on the validation type

            if ("mobileno".equalsIgnoreCase(validationType)) {
                // The image is shown only for single-line mobile fields; otherwise its visibility
                // stays as the inflated layout sets it.
                if (!textArea) {
                    imageView.setVisibility(View.VISIBLE);
                }
                inputType = InputType.TYPE_CLASS_NUMBER;
            } else if ("numeric".equalsIgnoreCase(validationType)) {
                inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL;
            } else if ("alphanumeric".equalsIgnoreCase(validationType)) {
                allowedChars = activity.getResources().getString(R.string.restricted_chars);
            } else if ("alphabets".equalsIgnoreCase(validationType)) {
                allowedChars = activity.getResources().getString(R.string.alphabets_chars);
            }
            // The input type is set first and the key listener after it, so for alphanumeric and
            // alphabets the typed characters are limited to allowedChars while the keyboard is the
            // default sentence-capitalised text type.
            et.setInputType(inputType);
            if (allowedChars != null) {
                et.setKeyListener(DigitsKeyListener.getInstance(allowedChars));
            }

            //Getting the max limit to set as filters
            int maxLength = data.getInt("number_of_chars");

            //Setting the max limit to the filters
            if ("mobileno".equalsIgnoreCase(validationType)) {
                InputFilter[] filter = new InputFilter[1];
                filter[0] = new InputFilter.LengthFilter(10);
                et.setFilters(filter);
            } else if (maxLength > 0) {
                InputFilter[] filter = new InputFilter[1];
                filter[0] = new InputFilter.LengthFilter(maxLength);
                et.setFilters(filter);
            }


            //Based upon the value setting the text area property

            if (textArea) {
                // Undoes the single-line setting above: the field is 5 lines tall, allows at most
                // 5 lines, and its text starts at the start edge.
                et.setSingleLine(false);
                et.setMaxLines(5);
                et.setLines(5);
                et.setGravity(Gravity.START);
            }

            // Both the wrapper and the field get edit_text_bg only when a bundle is given;
            // otherwise the field keeps its background from the layout file.
            linearLayout.setBackgroundResource(R.drawable.edit_text_bg);
            et.setBackgroundResource(R.drawable.edit_text_bg);
        }
        return linearLayout;

    }
}
