/*
 * Draws a line chart with a gradient fill as a custom view, over either 12 month slots or a
 * month's days. setDataValues stores the series, colour, mode and grid-line count, sets the number
 * of x slots and the start offset, and then invalidates the view. onDraw draws nothing until the
 * values are non-empty. After that it draws the grid and labels first and the line, points and
 * fill second. That order matters because drawBackground sets the shared paint to white, and
 * drawLineChart reuses that paint for the outer ring of each point. getXPos turns a slot number
 * into a fraction of the padded width, and getYPos scales a value against the series maximum.
 */
package com.cyvelix.asd.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LineChart extends View {
    private Paint paint = new Paint();
    private Paint circlePaint = new Paint();
    private Paint shadePaint = new Paint();
    private Paint linePaint = new Paint();

    DecimalFormat formatter = new DecimalFormat("0.0");

    private float[] values;

    private boolean isYear = true;
    private int noOfLines;
    private int selectedColor;
    private String[] months = new String[]{"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};

    private int xMax;
    private Context context;
    private int startFrom;

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context) {
        super(context);
    }

    public void setDataValues(float[] values, int color, boolean isYear, int noOfLines) {
        this.values = values;
        this.selectedColor = color;
        this.isYear = isYear;
        this.noOfLines = noOfLines;
        this.context = getContext();
        // Year mode uses 12 slots starting at 0. Month mode starts at 1, so day 31 sits at slot 32.
        if (isYear) {
            xMax = 12;
            startFrom = 0;
        } else {
            xMax = 32;
            startFrom = 1;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (values == null || values.length <= 0) {
            return;
        }

        drawBackground(canvas);
        drawLineChart(canvas);
    }

    private void drawLineChart(Canvas canvas) {
        // The int 0xEEB422 has a zero alpha byte, so the fill fades from the selected colour at
        // the top to fully transparent at the bottom.
        Shader heightShader = new LinearGradient(0, 0, 0, getHeight(),
                selectedColor, 0xEEB422,
                Shader.TileMode.CLAMP);


        circlePaint.setColor(selectedColor);
        circlePaint.setAntiAlias(true);

        Path shadePaintPath = new Path();
        Path linePaintPath = new Path();

        float x0 = getXPos(startFrom + 1);
        shadePaintPath.moveTo(x0, getYPos(values[0]));
        // This second moveTo replaces the first, so the filled shape starts at the bottom edge
        // under the first point.
        shadePaintPath.moveTo(x0, getHeight());

        linePaintPath.moveTo(x0, getYPos(values[0]));

        float y0 = getYPos(values[0]);
        canvas.drawCircle(x0, y0, CommonMethods.dpToPx(4, getContext()), paint);
        canvas.drawCircle(x0, y0, CommonMethods.dpToPx(3, getContext()), circlePaint);

        int length = values.length;
        // In year mode the loop starts at 0 and redraws values[0] at x0. In month mode it starts
        // at 1, so values[0] is drawn only as the first point.
        for (int i = startFrom; i < length; i++) {
            // Year mode puts value i at slot i+1, so i=11 lands at slot 12, the right edge. Month
            // mode puts it at slot i+2, so i=30 lands at slot 32.
            float x = getXPos(startFrom + i + 1);
            float y = getYPos(values[i]);

            shadePaintPath.lineTo(x, y);
            linePaintPath.lineTo(x, y);

            canvas.drawCircle(x, y, CommonMethods.dpToPx(4, getContext()), paint);
            canvas.drawCircle(x, y, CommonMethods.dpToPx(3, getContext()), circlePaint);
        }
        // Closes the fill down to the bottom edge at the last point's slot.
        shadePaintPath.lineTo(getXPos(startFrom + length), getHeight());

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3);
        linePaint.setColor(selectedColor);
        linePaint.setAntiAlias(true);

        shadePaint.setColor(selectedColor);
        shadePaint.setAntiAlias(true);
        shadePaint.setShader(heightShader);

        canvas.drawPath(shadePaintPath, shadePaint);
        canvas.drawPath(linePaintPath, linePaint);
    }


    private void drawBackground(Canvas canvas) {

        double maxValues = getMax(values);
        // With a maximum of 10 and 5 lines, the step is 2, giving grid lines at 0, 2, 4, 6, 8 and
        // 10. A step of 0 skips the grid and the x labels.
        float step = (float) (maxValues / noOfLines);

        paint.setColor(0xffffffff);
        paint.setAntiAlias(true);

        int dimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                7,
                getResources().getDisplayMetrics());
        paint.setTextSize(dimension);
        if (step != 0) {
            for (float i = 0; i <= maxValues; i += step) {
                float y = getYPos(i);
                // Shifting by half of descent plus ascent centres the label text vertically on its
                // grid line.
                canvas.drawText(formatter.format(i),
                        getXPos(0), y - (paint.descent() + paint.ascent()) / 2,
                        paint);
                float startX = getXPos(0);
                // The grid line starts 15dp right of the label so that it does not run through the
                // text.
                canvas.drawLine(startX + CommonMethods.dpToPx(15, getContext()), y, getXPos(getWidth()), y, paint);
            }
            // x-axis labels
            Calendar calendar = Calendar.getInstance();
            // The month name comes from the device's current date in the default locale, not from
            // the data.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM");
            String monthName = sdf.format(calendar.getTime());

            for (int i = 0; i < xMax; i++) {
                float textPos = getXPos(startFrom + i + 1);
                if (isYear) {
                    // Every third month is labelled. For example, i=2 writes MAR at slot 3, and
                    // DEC is written at slot 12.
                    if (((i + 1) % 3) == 0) {
                        canvas.drawText(months[i],
                                textPos,
                                getHeight(),
                                paint);
                    }
                } else {
                    // Days 7, 14, 21 and 28 are labelled. Day 7 (i=6) sits at slot 8, where
                    // values[6] is drawn.
                    if ((i + 1) % 7 == 0) {

                        canvas.drawText((i + 1) + "-" + monthName,
                                textPos,
                                getHeight(),
                                paint);
                    }
                }
            }
            // Day 1 is labelled separately at slot 2, where values[0] is drawn.
            if (!isYear)
                canvas.drawText("1" + "-" + monthName,
                        getXPos(startFrom + 1),
                        getHeight(),
                        paint);
        }
    }

    private float getMax(float[] values) {
        // This needs at least one value, which onDraw checks before any drawing starts.
        float max = values[0];
        for (int i = 1; i < values.length; i++) {
            if (values[i] > max)
                max = values[i];
        }
        return max;
    }

    private float getYPos(float val) {
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The value equal to the maximum lands at the top padding and 0 at the bottom. The maximum
        // is recomputed on every call, and with a maximum of 0 every value lands at the bottom.
        float max = getMax(values);
        if (max == 0) {
            return height + getPaddingTop();
        }
        return height - (val / max) * height + getPaddingTop();
    }

    private float getXPos(float num) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // For example, with xMax 12 and a padded width of 600, slot 3 maps to 150 plus the left
        // padding.
        return (num / xMax) * width + getPaddingLeft();
    }
}
