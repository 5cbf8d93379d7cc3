/*
 * Stand-in for AnyChart Android (com.anychart), which no registry here serves.
 * Only the members the app calls, plus getters that read back what it was given; written for
 * this project, not the library's code.
 */
package com.anychart.core.ui;

import com.anychart.enums.TooltipDisplayMode;

/**
 * What a chart's tooltip shows. Nothing is drawn, so the settings are ignored.
 */
public class Tooltip {

    public Tooltip valuePrefix(String prefix) {
        return this;
    }

    public Tooltip displayMode(TooltipDisplayMode mode) {
        return this;
    }
}
