/*
 * Stand-in for android.support.v4.view.GestureDetectorCompat (the old support library), which
 * compact-calendar-view 3.0.0 still calls. The support-compat jar repeats classes of androidx
 * core, so this small wrapper of android.view.GestureDetector takes its place.
 */
package android.support.v4.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Passes touch events to a platform GestureDetector.
 */
public class GestureDetectorCompat {

    private final GestureDetector detector;

    public GestureDetectorCompat(Context context, GestureDetector.OnGestureListener listener) {
        detector = new GestureDetector(context, listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
