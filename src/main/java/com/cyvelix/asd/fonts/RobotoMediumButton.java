package com.cyvelix.asd.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Default Button applied Roboto Medium font type
 *
 */
public class RobotoMediumButton extends AppCompatButton {

    /**
     * Every constructor sets the same asset typeface after super runs; createFromAsset throws if
     * fonts/Roboto-Medium.ttf is missing from assets.
     */
    public RobotoMediumButton(Context context) {
        super(context);
        this.setTypeface(Typeface.createFromAsset(context.getAssets(),
                "fonts/Roboto-Medium.ttf"));
    }

    public RobotoMediumButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setTypeface(Typeface.createFromAsset(context.getAssets(),
                "fonts/Roboto-Medium.ttf"));
    }

    public RobotoMediumButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setTypeface(Typeface.createFromAsset(context.getAssets(),
                "fonts/Roboto-Medium.ttf"));
    }
}
