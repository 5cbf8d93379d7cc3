/*
 * Draws a donut chart with a percentage label beside each slice. init must run first: it builds
 * the paints and paths, stores the values array and its length, and requests a redraw; until then
 * values is null and onDraw draws nothing. onDraw sizes the chart from the view height, cuts a 30
 * dp hole out of the canvas and paints a white disc. Then, for each value, it draws a wedge, a
 * short white tick at the wedge's middle angle and the integer percentage next to it.
 */
package com.cyvelix.asd.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.cyvelix.asd.R;

public class PieChartView extends View {
    /**
     * Slice i is filled with colors[i], resolved at draw time.
     */
    int[] colors = {
            R.color.bar_blue,
            R.color.bar_green,
            R.color.bar_yellow,
            R.color.bar_purple
    };
    private RectF rectF;
    private int innerRadious;
    private Path path, path1;
    private Paint slicePaint, linePaint;
    private float[] values;
    private int imageGap;
    private int length;
    /**
     * Half the length of each label tick: 9 dp in pixels.
     */
    private int lineLength = CommonMethods.dpToPx(9, getContext());

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int margin = CommonMethods.dpToPx(20, getContext());
        if (values != null && values.length > 0) {
            // A square whose side is the height minus two margins, placed a margin in from the
            // top-left, so the chart's size follows the height only.
            rectF = new RectF(margin, margin, getHeight() - margin, getHeight() - margin);
            float[] angles = scale(values);
            // Draw the Arc parts
            float startAngle = 0;

            path1.addCircle(rectF.centerX(), rectF.centerY(), CommonMethods.dpToPx(30, getContext()), Path.Direction.CW);
            // DIFFERENCE removes the 30 dp centre circle from the drawable area, so everything
            // drawn after this leaves a hole in the middle.
            canvas.clipPath(path1, Region.Op.DIFFERENCE);

            double outerRadious;
            // Half the square's side, i.e. the radius; used for the white backing disc (1 dp
            // larger) and for label positions.
            int height = (getHeight() - margin * 2) / 2;
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setAntiAlias(true);
            int pxval = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, getResources().getDisplayMetrics());
            paint.setTextSize(pxval);
            canvas.drawCircle(rectF.centerX(), rectF.centerY(), (float) height + CommonMethods.dpToPx(1, getContext()), paint);
            outerRadious = height;
            for (int i = 0; i < length; i++) {
                slicePaint.setColor((getResources().getColor(colors[i])));
                path.reset();
                path.addArc(rectF, startAngle, angles[i]);
                /**
                 * return the points to center of circle
                 */
                path.lineTo(rectF.centerX(), rectF.centerY());
                canvas.drawPath(path, slicePaint);
                float sweepangle = startAngle + angles[i];
                // The share is truncated to an integer: values {1, 2} are labelled 33 and 66.
                int precentage = (int) ((values[i] * 100) / getTotal());

                // sweepangle is the slice's end angle, so this is its middle: a slice from 90 to
                // 180 gives 135.
                float angle = (startAngle + sweepangle) / 2;

                // Converts degrees to radians with 3.14 for pi; x and y are offsets from the
                // centre to the outer edge.
                double x = (outerRadious * Math.cos(angle * 3.14 / 180));
                double y = (outerRadious * Math.sin(angle * 3.14 / 180));

                // The centre sits at radius plus margin on both axes, so adding that turns the
                // offsets into view coordinates.
                float x2 = (float) (x + outerRadious + margin);
                float y2 = (float) (y + outerRadious + margin);

                // Canvas angles run clockwise from 3 o'clock, so up to 90 is the lower-right
                // quarter; each branch slants the tick outward and shifts the text by ascent plus
                // descent, a negative value.
                if (angle <= 90) {
                    canvas.drawLine(x2 - lineLength, y2 - lineLength, x2 + lineLength, y2 + lineLength, linePaint);
                    canvas.drawText(precentage + "", x2 + lineLength, y2 + lineLength - (paint.descent() + paint.ascent()), paint);
                } else if (angle > 90 && angle <= 180) {
                    canvas.drawLine(x2 + lineLength, y2 - lineLength, x2 - lineLength, y2 + lineLength, linePaint);
                    canvas.drawText(precentage + "", x2 - lineLength + (paint.descent() + paint.ascent()) * 2, y2 + lineLength * 2, paint);
                } else if (angle > 180 && angle <= 270) {
                    canvas.drawLine(x2 + lineLength, y2 + lineLength, x2 - lineLength, y2 - lineLength, linePaint);
                    canvas.drawText(precentage + "", x2 - lineLength + (paint.descent() + paint.ascent()) * 3, y2 - lineLength, paint);
                } else if (angle > 270 && angle <= 360) {
                    canvas.drawLine(x2 - lineLength, y2 + lineLength, x2 + lineLength, y2 - lineLength, linePaint);
                    canvas.drawText(precentage + "", x2 + lineLength, y2 - lineLength, paint);
                }

                startAngle += angles[i];
            }
        }
    }

    /**
     * Uses the length field and getTotal over the stored values, so {1, 1, 2} becomes {90, 90,
     * 180}.
     */
    private float[] scale(float[] values) {
        float[] out = new float[length];
        float total = getTotal();
        for (int i = 0; i < length; i++) {
            out[i] = (values[i] / total) * 360;
        }
        return out;
    }

    private float getTotal() {
        float out = 0;
        for (float f : values) {
            out += f;
        }
        return out;
    }

    /**
     * Swaps in an empty path and redraws; values stay set, so the next onDraw draws the chart
     * again.
     */
    public void clear() {
        path = new Path();
        invalidate();
    }

    /**
     * Keeps the array reference and fixes length from it; the paints and paths created here are
     * used directly in onDraw.
     */
    public void init(float[] percentage) {
        slicePaint = new Paint();
        slicePaint.setAntiAlias(true);
        slicePaint.setDither(true);
        slicePaint.setStyle(Paint.Style.FILL);
        slicePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        path1 = new Path();
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(CommonMethods.dpToPx(1, getContext()));
        linePaint.setStyle(Paint.Style.STROKE);
        this.values = percentage;
        this.length = this.values.length;
        invalidate();
    }
}
