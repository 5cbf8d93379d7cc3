/*
 * Draws a row of filled circles, one per value, each labelled with its whole-number percentage of
 * the total. Circles sit at the centres of equal-width slots and are sized relative to the largest
 * value. Nothing is drawn until setDataValues(float[]) supplies a non-empty array.
 */
package com.cyvelix.asd.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.cyvelix.asd.R;

public class CircleView extends View {

    private float value;
    private int color;
    private float[] values;

    /**
     * One colour resource per circle index, so values may hold at most four entries.
     */
    int[] colors = new int[]{R.color.bar_blue, R.color.bar_green, R.color.bar_yellow, R.color.bar_purple};

    public CircleView(Context context) {
        super(context);
    }

    public CircleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CircleView(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
    }

    public void setDataValues(float value, int color) {
        this.value = value;
        this.color = color;
        invalidate();
    }

    /**
     * The array is kept by reference; invalidate schedules a redraw with it.
     */
    public void setDataValues(float[] values) {
        this.values = values;
        invalidate();
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (values != null && values.length > 0) {
            drawCircles(canvas);
        }
    }

    private void drawCircles(Canvas canvas) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        float max = getMax(values);
        int length = values.length;


        Paint paintText = new Paint();
        paintText.setColor(Color.WHITE);
        paintText.setTextAlign(Paint.Align.CENTER);
        // Labels are 9dp, converted to pixels for the screen density.
        int value = 9;
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
        paintText.setTextSize(px);

        for (int i = 0; i < length; i++) {
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(colors[i]));
            paint.setAntiAlias(true);
            float radius;
            float factor = values[i] / max;
            // With several values, the radius is factor times width divided by twice the count,
            // and factors below 0.2 use 0.2. For example, width 400 with 4 values gives 25 for
            // factor 0.5 and 10 for factor 0.1. A single value uses the height instead, which
            // gives a radius of half the height.
            if (values.length > 1) {
                if (factor < 0.2) {
                    radius = (float) ((viewWidth * 0.2) / (length * 2));
                } else {
                    radius = (viewWidth * factor) / (length * 2);
                }
            } else {
                radius = (viewHeight * factor) / (length * 2);
            }
            // Integer division puts each centre in the middle of its slot; width 400 with 4 values
            // gives 50, 150, 250 and 350.
            float centerX = (((i * 2) + 1) * viewWidth / (length * 2));
            float centerY = viewHeight / 2;
            canvas.drawCircle(centerX, centerY, radius, paint);
            // The percentage is truncated: values 1, 1, 1 give 33 each.
            int fillPercentage = (int) ((values[i] * 100) / getTotal());
            // Shifting the baseline by half of ascent plus descent centres the text vertically on
            // centerY.
            float textY = centerY - ((paintText.descent() + paintText.ascent()) / 2);
            canvas.drawText(fillPercentage + "", centerX, textY, paintText);
        }
    }

    private float getTotal() {
        float total = 0;
        for (float val : values) {
            total += val;
        }
        return total;
    }

    /**
     * Reads values[0] without a check, so the array must be non-empty; onDraw ensures this before
     * drawCircles runs.
     */
    private float getMax(float[] values) {
        float max = values[0];
        for (int i = 1; i < values.length; i++)
            if (values[i] > max) max = values[i];
        return max;
    }
}
