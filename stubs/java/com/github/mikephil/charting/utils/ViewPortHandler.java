/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry here serves.
 * Only the members the app calls, plus getters that read back what it was given; written for
 * this project, not the library's code.
 */
package com.github.mikephil.charting.utils;

/**
 * The area a chart draws its values in. The stand-in charts draw nothing, so it holds nothing;
 * it exists because the app subclasses it.
 */
public class ViewPortHandler {

    public ViewPortHandler() {
    }
}
