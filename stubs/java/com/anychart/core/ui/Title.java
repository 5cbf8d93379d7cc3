/*
 * Stand-in for AnyChart Android (com.anychart), which no registry here serves.
 * Only the members the app calls, plus getters that read back what it was given; written for
 * this project, not the library's code.
 */
package com.anychart.core.ui;

/**
 * A chart title's layout settings; they only affect drawing and are ignored.
 */
public class Title {

    public Title margin(Double margin) {
        return this;
    }
}
