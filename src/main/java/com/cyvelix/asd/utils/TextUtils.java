/*
 * Converts strings to int, double or long, returning 0 for null, blank, "null" (any case) or
 * unparseable input, and tests whether an EditText holds something other than empty text or a lone
 * dot.
 */
package com.cyvelix.asd.utils;

import android.widget.EditText;

public class TextUtils {

    public static int paseInt(String value) {

        // The trim applies only to the blank check; the untrimmed value is parsed, so " 42" makes
        // Integer.parseInt throw and the method returns 0.
        if (value != null && !value.trim().equals("") && !value.equalsIgnoreCase("null")) {

            try {
                return Integer.parseInt(value);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        } else {
            return 0;
        }
    }

    public static double parseDouble(String value) {
        if (value != null && !value.trim().equals("") && !value.equalsIgnoreCase("null")) {
            try {
                return Double.parseDouble(value);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        } else {
            return 0;
        }
    }

    public static long parseLong(String value) {
        // As with ints, surrounding spaces are not stripped before parsing, so " 7" gives 0.
        if (value != null && !value.trim().equals("") && !value.equalsIgnoreCase("null")) {
            try {
                return Long.parseLong(value);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        } else {
            return 0;
        }
    }

    public static boolean isValidDecimalNumber(EditText editTxt) {
        String text = editTxt.getText().toString().trim();
        // The check only rejects empty text and ".", so "abc" or "1.2.3" count as valid.
        if (!text.equalsIgnoreCase("") && !text.equals(".")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the opposite of isValidDecimalNumber: true only when the trimmed text is empty or
     * exactly ".".
     */
    public static boolean isValidDecimalNumberWithoutEmptyOrSDot(EditText editTxt) {
        String text = editTxt.getText().toString().trim();
        if (!text.equalsIgnoreCase("") && !text.equals(".")) {
            return false;
        } else {
            return true;
        }
    }


}
