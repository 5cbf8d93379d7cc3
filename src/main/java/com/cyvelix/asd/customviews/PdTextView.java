package com.cyvelix.asd.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView for a product name in the product rows of the channel detail screens. It adds nothing
 * to AppCompatTextView; the rows style it in their layouts.
 */
public class PdTextView extends AppCompatTextView {

    public PdTextView(Context context) {
        super(context);
    }

    public PdTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PdTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
