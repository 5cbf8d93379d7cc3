package com.cyvelix.asd.utils;

import android.graphics.Color;

/**
 * Colour sets for the dashboards' ring charts (campaign and crop rings). Chart data sets cycle
 * through a set, so slice i takes colour i modulo its length.
 */
public class ColorTemplate {

    /**
     * Soft pastel colours: the campaign ring.
     */
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(186, 230, 161), Color.rgb(255, 241, 158), Color.rgb(255, 204, 153),
            Color.rgb(153, 214, 234), Color.rgb(255, 168, 168)
    };

    /**
     * Strong, clearly different colours: the crop ring.
     */
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(198, 40, 40), Color.rgb(255, 160, 0), Color.rgb(251, 216, 0),
            Color.rgb(67, 160, 71), Color.rgb(30, 136, 229)
    };
}
