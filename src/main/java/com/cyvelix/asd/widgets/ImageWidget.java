package com.cyvelix.asd.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvelix.asd.R;
import com.cyvelix.asd.utils.CommonMethods;

/**
 * This class is used for creating one photo slot of a form or of a card's details. The caller
 * puts the photo into it; until then it shows the default image, which marks an empty slot to tap.
 */
public class ImageWidget implements Widget {

    /**
     * A full-width ImageView 200dp high. With "backgroundColour" true (the summary) it gets a white
     * background. data may be null.
     */
    @Override
    public View getWidget(Activity activity, Bundle data) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, CommonMethods.dpToPx(200, activity));
        layoutParams.setMargins(0, CommonMethods.dpToPx(10, activity), 0, 0);
        ImageView imageView = new ImageView(activity);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.pando_default_image_new);
        if (data != null && data.getBoolean("backgroundColour")) {
            imageView.setBackgroundColor(Color.WHITE);
        }
        return imageView;
    }
}
