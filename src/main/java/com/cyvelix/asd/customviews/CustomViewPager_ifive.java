package com.cyvelix.asd.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager for the auto-scrolling banners whose page animations can be slowed down.
 * setScrollDurationFactor multiplies the duration of every animated page change
 * (setCurrentItem(item, true) and the settle after a swipe).
 */
public class CustomViewPager_ifive extends ViewPager {

    private DurationScroller scroller;

    public CustomViewPager_ifive(Context context) {
        super(context);
        initScroller(context);
    }

    public CustomViewPager_ifive(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    /**
     * ViewPager offers no setter for its Scroller, so the private mScroller field is replaced by
     * one that scales the durations. If that fails, pages scroll at the default speed.
     */
    private void initScroller(Context context) {
        try {
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            scroller = new DurationScroller(context, (Interpolator) interpolatorField.get(null));
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            scroller = null;
            e.printStackTrace();
        }
    }

    /**
     * @param scrollFactor - 1 keeps the default duration, 2 makes page changes take twice as long
     */
    public void setScrollDurationFactor(double scrollFactor) {
        if (scroller != null) {
            scroller.scrollFactor = scrollFactor;
        }
    }

    /**
     * Scroller that stretches each scroll's duration by scrollFactor.
     */
    private static class DurationScroller extends Scroller {

        double scrollFactor = 1;

        DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
        }
    }
}
