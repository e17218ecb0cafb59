/*
 * Draws a ring: a full track in the divider colour, with an accent arc over it that starts at the
 * top and sweeps progress/max of 360 degrees. The setters only store a value and invalidate, so
 * onDraw works out the square, padded, centred oval again on every draw, and out-of-range progress
 * is clamped there rather than when it is set.
 */
package com.solvovio.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.solvovio.client.R;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to the maximum.
 */
public class CustomCircleProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxProgress = 100;
    private int progress;

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both paints use 4dp turned into pixels, so the arc lies exactly over the track; at
        // density 2 this is 8 px.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.grey_divider));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    /** Values outside 0..max are held at the nearer end. */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so insetting by half its width keeps it inside
        // the square; an 8 px stroke gives a 4 px inset.
        float inset = trackPaint.getStrokeWidth() / 2;
        // The ring fits the smaller padded side; a 200x120 view with no padding gives size 120.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) return;
        // Centres the square along the longer axis: (200 - 120) / 2 = 40 px from the left.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Skipping a max of zero or less avoids a division by zero; float division keeps 50/100 at
        // 0.5 instead of 0. For example, 150 of 100 clamps to 1 and -5 clamps to 0.
        if (maxProgress > 0) {
            float fraction = Math.max(0f, Math.min(1f, progress / (float) maxProgress));
            // -90 degrees is the top, and a positive sweep runs clockwise; 25 of 100 sweeps 90
            // degrees.
            canvas.drawArc(oval, -90, 360 * fraction, false, progressPaint);
        }
    }
}
