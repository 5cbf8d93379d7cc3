package com.cyvelix.asd.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The tab bar at the bottom of the dashboards (R.id.footer), holding the pending-cards and
 * build-plan tabs (pendingRL/pendingBT, buildRL/buildplanBT) declared in the screen's layout.
 * The screen wires the tabs; fragments hide the footer while they are shown and the dashboard
 * shows it again.
 */
public class Footer extends LinearLayout {

    public Footer(Context context) {
        super(context);
    }

    public Footer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Footer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows the footer, which a fragment shown before may have hidden.
     */
    public void initfooter() {
        setVisibility(VISIBLE);
    }
}
