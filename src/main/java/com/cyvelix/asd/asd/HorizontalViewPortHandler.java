/*
 * Subclasses the chart library's ViewPortHandler without adding or overriding anything, inheriting
 * its behaviour unchanged.
 */
package com.cyvelix.asd.asd;

import com.github.mikephil.charting.utils.ViewPortHandler;

public class HorizontalViewPortHandler extends ViewPortHandler {

}
