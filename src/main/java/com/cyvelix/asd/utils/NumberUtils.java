/*
 * Clamps a long to be non-negative: -5 becomes 0, while 0 and 7 come back unchanged.
 */
package com.cyvelix.asd.utils;

public class NumberUtils {
    public static long numberValidation(long number) {
        if (number < 0) {
            number = 0L;
        }
        return number;
    }
}
