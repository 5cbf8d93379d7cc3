/*
 * Stand-in for AnyChart Android (com.anychart), which no registry here serves.
 * Only the members the app calls, plus getters that read back what it was given; written for
 * this project, not the library's code.
 */
package com.anychart.scales;

import com.anychart.enums.ScaleStackMode;

/**
 * A linear value scale. Stacking only affects drawing and is ignored.
 */
public class Linear {

    public Linear stackMode(ScaleStackMode stackMode) {
        return this;
    }
}
