/*
 * A text view that sets Roboto Light, read from the app's assets, as its typeface in each of its
 * three constructors, so the font applies whether it is built in code or inflated from a layout.
 */
package com.cyvelix.asd.fonts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Default TextView applied Roboto Light font type
 *
 */
public class RobotoLightTextView extends AppCompatTextView {

    public RobotoLightTextView(Context context) {
        super(context);
        // Each instance loads the font file again, and a missing asset makes createFromAsset
        // throw.
        this.setTypeface(Typeface.createFromAsset(context.getAssets(),
                "fonts/Roboto-Light.ttf"));
    }

    public RobotoLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setTypeface(Typeface.createFromAsset(context.getAssets(),
                "fonts/Roboto-Light.ttf"));

    }

    public RobotoLightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setTypeface(Typeface.createFromAsset(context.getAssets(),
                "fonts/Roboto-Light.ttf"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
