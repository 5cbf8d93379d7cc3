package com.cyvelix.asd.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {
    private int min, max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Checks the text as it would read after the typed text replaces dest between dstart
            // and dend. A pure deletion is checked against the existing text. With min 10 and
            // max 50, typing a first digit "1" gives 1 and is rejected.
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            int input = Integer.parseInt(start == end ? dest.toString() : result);
            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) {
        }
        // Returning "" drops the typed input. Returning null above keeps it.
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        // Accepts the bounds in either order. Both ends are inclusive.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
