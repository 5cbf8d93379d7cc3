package com.cyvelix.asd.fragments;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Half-circle progress gauge of the corn seed dashboard (earthing up, weeding). A grey arc runs
 * from left to right over the top; the coloured arc covers the current value's share of it, as a
 * percentage from 0 to 100.
 */
public class SemiCircleProgressBarView extends View {

    private static final int MAX_VALUE = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int currentValue;

    public SemiCircleProgressBarView(Context context) {
        super(context);
        init();
    }

    public SemiCircleProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SemiCircleProgressBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        float strokeWidth = 10 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.parseColor("#E0E0E0"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#43A047"));
    }

    /**
     * @param value - percentage to show; values outside 0 to 100 are drawn as 0 or 100
     */
    public void setCurrentValues(int value) {
        currentValue = Math.max(0, Math.min(MAX_VALUE, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = trackPaint.getStrokeWidth() / 2;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The half circle's diameter is the width, limited so its radius fits the height.
        float radius = Math.min(width / 2, height) - inset;
        if (radius <= 0) {
            return;
        }
        float centerX = getPaddingLeft() + width / 2;
        float baseY = getPaddingTop() + height - inset;
        arcBounds.set(centerX - radius, baseY - radius, centerX + radius, baseY + radius);
        canvas.drawArc(arcBounds, 180, 180, false, trackPaint);
        if (currentValue > 0) {
            canvas.drawArc(arcBounds, 180, 180f * currentValue / MAX_VALUE, false, progressPaint);
        }
    }
}
