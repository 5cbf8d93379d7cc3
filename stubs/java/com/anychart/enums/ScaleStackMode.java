/*
 * Stand-in for AnyChart Android (com.anychart), which no registry here serves.
 * Only the members the app calls, plus getters that read back what it was given; written for
 * this project, not the library's code.
 */
package com.anychart.enums;

/**
 * How a scale stacks series values.
 */
public enum ScaleStackMode {
    VALUE
}
