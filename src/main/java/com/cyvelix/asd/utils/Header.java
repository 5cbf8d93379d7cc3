package com.cyvelix.asd.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The title bar at the top of the dashboard and submission screens (R.id.header). Its children
 * (menuIB, back_arrow, titleTV, mapIB ...) are declared in each screen's layout and wired by the
 * screen itself, so the header is only their container. Fragments also look it up as a
 * RelativeLayout.
 */
public class Header extends RelativeLayout {

    public Header(Context context) {
        super(context);
    }

    public Header(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Header(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows the header. Called once the screen has looked it up; the screen then sets the title
     * and buttons it needs.
     */
    public void initHeader() {
        setVisibility(VISIBLE);
    }
}
