package com.cyvelix.asd.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.utils.CommonMethods;

/**
 * This class is used for creating the dynamic star rating
 */
public class RatingWidget implements Widget {

    /**
     * Builds a header (child 0) followed by a five-star RatingBar in half-star steps (child 1),
     * starting at 0, which validation reads as "not rated". If data is null, an empty LinearLayout
     * is returned.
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

            //Adding the header of rating bar
            TextView ratingHeader = new TextView(activity);
            ratingHeader.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Medium.ttf"));
            String hint = data.getString("hint");
            if (CommonMethods.stringValidation(hint)) {
                ratingHeader.setText(hint);
            }
            ratingHeader.setPadding(10, 10, 10, 10);
            ratingHeader.setTextSize(16);
            ratingHeader.setTextColor(activity.getResources().getColor(R.color.text_primary_color));
            linearLayout.addView(ratingHeader);

            RatingBar ratingBar = new RatingBar(activity);
            ratingBar.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ratingBar.setNumStars(5);
            ratingBar.setStepSize(0.5f);
            ratingBar.setRating(0);
            linearLayout.addView(ratingBar);
        }
        return linearLayout;
    }
}
