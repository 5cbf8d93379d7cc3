/*
 * Draws up to four small pie charts in a square view, one per quadrant, from the plan list held by
 * MonthSingleton. On each draw, loadData rereads the list and rebuilds the quadrant boxes and
 * paints from the current size, and then white lines split the view. For each plan, scale turns
 * its values into degrees, each value becomes a filled wedge, and the pie is inset by the plan's
 * size against its max.
 */
package com.cyvelix.asd.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.PlanDTO;

import java.util.ArrayList;

public class MonthPlanSummary extends View {
    /**
     * Boxes indexed by plan position: 0 top-right, 1 top-left, 2 bottom-left, 3 bottom-right, each
     * 20 px off the edges and centre lines; on a 400 px square, box 1 is (20, 20, 180, 180).
     */
    RectF[] rectangles = new RectF[4];
    private ArrayList<PlanDTO> planList;
    private Paint paint;
    private Paint slicePaint;

    /**
     * Colour resource ids resolved at draw time; wedge i of every plan takes colors[i].
     */
    private int[] colors = {R.color.planned, R.color.ad_hoc};

    public MonthPlanSummary(Context context) {
        super(context);
    }

    public MonthPlanSummary(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonthPlanSummary(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Uses getWidth and getHeight, so the boxes are only meaningful after layout; onDraw calls it
     * on every pass.
     */
    public void loadData() {
        planList = MonthSingleton.getInstance().getPlanList();
        rectangles[0] = new RectF(getWidth() / 2 + 20, 20, getWidth() - 20, getHeight() / 2 - 20);
        rectangles[1] = new RectF(20, 20, getWidth() / 2 - 20, getHeight() / 2 - 20);
        rectangles[2] = new RectF(20, getHeight() / 2 + 20, getWidth() / 2 - 20, getHeight() - 20);
        rectangles[3] = new RectF(getWidth() / 2 + 20, getHeight() / 2 + 20, getWidth() - 20, getHeight() - 20);
        slicePaint = new Paint();
        slicePaint.setAntiAlias(true);
        slicePaint.setDither(true);
        slicePaint.setStyle(Paint.Style.FILL);
        slicePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        int pxval = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, getResources().getDisplayMetrics());
        paint.setTextSize(pxval);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path;
        loadData();

        // With no list stored nothing is drawn, not even the dividing lines.
        if (planList != null) {
            int ll = planList.size();
            canvas.drawLine(getWidth() / 2, 0, getWidth() / 2, getHeight(), paint);
            canvas.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2, paint);

            for (int k = 0; k < ll; k++) {
                PlanDTO planDTO = planList.get(k);
                float[] values = scale(planDTO.getValues());
                RectF rectangle = rectangles[k];

                path = new Path();
                // Draw the Arc parts
                float startAngle = 0;
                float percentVal = planDTO.getMax();
                for (int i = 0; i < values.length; i++) {
                    slicePaint.setColor((getResources().getColor(colors[i])));
                    path.reset();
                    /*
                     * shrink the pie by size / max, with an inset of at most 65 px
                     */
                    float ratio = planDTO.getSize() / percentVal;
                    float xx = rectangle.width();
                    // Example: a 160 px box with size 50 and max 100 gives ratio 0.5 and inset 40,
                    // so the pie is 80 px across; size 10 gives 72, capped to 65; a ratio above 1
                    // makes the inset negative.
                    float val = (xx - (xx * ratio)) / 2;
                    if ((val > 65)) {
                        val = 65;
                    }
                    RectF arcRect = new RectF(rectangle.left + val,
                            rectangle.top + val,
                            rectangle.right - val,
                            rectangle.bottom - val);
                    path.addArc(arcRect, startAngle, values[i]);
                    // The box centre is also the inset rect's centre, so this closes the arc into
                    // a wedge.
                    path.lineTo(rectangle.centerX(), rectangle.centerY());
                    canvas.drawPath(path, slicePaint);
                    // Angles accumulate, so wedges follow each other clockwise from 3 o'clock.
                    startAngle += values[i];
                }
            }
        }
    }

    /**
     * Each value becomes its share of 360 degrees, e.g. {3, 1} gives {270, 90}; an all-zero array
     * gives 0/0, so NaN angles.
     */
    private float[] scale(float[] values) {
        int length = values.length;
        float[] out = new float[length];
        float total = 0;
        for (float value : values) {
            total += value;
        }
        for (int i = 0; i < length; i++) {
            out[i] = (values[i] / total) * 360;
        }
        return out;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the width spec for both dimensions to keep the view square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    /**
     * Sums into an int; the compound += truncates after every addition, so {1.5, 1.5} gives 1,
     * then 2.
     */
    private int getTotal(float[] values) {
        int out = 0;
        for (int length = values.length, i = 0; i < length; i++) {
            out += values[i];
        }
        return out;
    }
}
