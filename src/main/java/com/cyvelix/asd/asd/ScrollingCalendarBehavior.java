/*
 * App bar behavior for a CoordinatorLayout that never intercepts touch events on the app bar,
 * always returning false from onInterceptTouchEvent.
 */
package com.cyvelix.asd.asd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class ScrollingCalendarBehavior extends AppBarLayout.Behavior {
    /**
     * The Context and AttributeSet constructor is the one CoordinatorLayout calls when the
     * behavior is named in a layout file.
     */
    public ScrollingCalendarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Disable scrolling by swipe gesture
        return false;
    }

}
