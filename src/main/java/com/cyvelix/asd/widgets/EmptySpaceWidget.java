package com.cyvelix.asd.widgets;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvelix.asd.utils.CommonMethods;

/**
 * This class is used for creating the blank gap that separates the steps of the form.
 */
public class EmptySpaceWidget implements Widget {

    /**
     * An empty LinearLayout 20dp high. The bundle is not read, so data may be null.
     */
    @Override
    public View getWidget(Activity activity, Bundle data) {
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, CommonMethods.dpToPx(20, activity)));
        return linearLayout;
    }
}
