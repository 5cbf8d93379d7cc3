/*
 * Builds a read-only EditText that opens a DatePickerDialog set to today when tapped and writes
 * the chosen date back as day/month/year. The field and the date listener are instance fields, so
 * one DateWidget writes picks into the field from its most recent getWidget call. Without a bundle
 * the field is styled but not made read-only, and it gets no click handler.
 */
package com.cyvelix.asd.widgets;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyvelix.asd.R;
import com.cyvelix.asd.utils.CommonMethods;

import java.util.Calendar;

/**
 * This class is used for creating the dynamic date widget
 */

public class DateWidget implements Widget {

    /**
     * The date listener writes into whatever field this holds when a date is set, so a later
     * getWidget call redirects picks from fields built earlier.
     */
    TextView textView;
    DatePickerDialog datePickerDialog;

    @Override
    public View getWidget(final Activity activity, Bundle data) {
        int margin = CommonMethods.dpToPx(20, activity);
        int padding_24 = CommonMethods.dpToPx(15, activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, margin, 0, 0);
        //Setting the layout parameters
        textView = new EditText(activity);
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundResource(R.drawable.edit_text_bg);
        textView.setPadding(padding_24, padding_24, padding_24, padding_24);
        Typeface robotoLightFont = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Light.ttf");
        //Setting the ttf
        textView.setTypeface(robotoLightFont);

        if (data != null) {
            String hintTitle = data.getString("hint");
            textView.setHintTextColor(ContextCompat.getColor(activity, R.color.grey));
            if (hintTitle != null) {
                textView.setHint(hintTitle);
            }

            textView.setSingleLine(true);
            // A hidden cursor, no touch focus and TYPE_NULL keep the soft keyboard from opening,
            // so a tap only fires the click listener and text comes only from the picker.
            textView.setCursorVisible(false);
            textView.setFocusableInTouchMode(false);
            textView.setInputType(InputType.TYPE_NULL);

            //This is used to set the onClickListener of Text View
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("====click on datewidget et");
                    textView.clearFocus();

                    final Calendar calendar = Calendar.getInstance();
                    // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects for
                    // its month argument.
                    new DatePickerDialog(activity, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });
        }

        return textView;

    }

    DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // The month arrives zero-based, hence + 1, and there is no zero padding: day 5 with
            // month index 2 gives "5/3/" followed by the year.
            String selectedDate = dayOfMonth + "/" + (month + 1) + "/" + year;
            textView.setText(selectedDate);
        }
    };


}
