/*
 * A custom AppBarLayout behavior whose only change is to refuse to intercept touch events, so
 * gestures on the bar go to its children.
 */
package com.cyvelix.asd.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class ScrollingCalendarBehavior extends AppBarLayout.Behavior {
    /**
     * CoordinatorLayout needs this (Context, AttributeSet) constructor to create the behavior from
     * a layout_behavior XML attribute.
     */
    public ScrollingCalendarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Returning false keeps the behavior from taking over touch streams, which turns off
        // dragging the app bar by its own touches.
        return false;
    }
}
