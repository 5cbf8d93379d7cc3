/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry here serves.
 * Only the members the app calls, plus getters that read back what it was given; written for
 * this project, not the library's code.
 */
package com.github.mikephil.charting.animation;

/**
 * Names of the curves a chart animation can follow.
 */
public class Easing {

    public enum EasingOption {
        EaseInOutQuart
    }

    private Easing() {
    }
}
