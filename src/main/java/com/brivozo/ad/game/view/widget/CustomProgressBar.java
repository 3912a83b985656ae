/*
 * A custom-drawn progress bar. setPercent clamps its input to 0..1 and requests a redraw, and
 * onDraw paints a full-width rounded track, then a rounded bar over it whose width is that
 * fraction of the view's width.
 */
package com.brivozo.ad.game.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal progress bar: a grey track and an orange bar filled to the percent (0..1).
 */
public class CustomProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The filled fraction, kept in 0..1 by setPercent; it starts at 0, so at first only the track
     * shows.
     */
    private double percent;

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#E0E0E0"));
        barPaint.setColor(Color.parseColor("#FF9800"));
    }

    public void setPercent(double percent) {
        // Example: 1.3 becomes 1 and -0.2 becomes 0; invalidate schedules onDraw for the new
        // value.
        this.percent = Math.max(0, Math.min(1, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A radius of half the height gives semicircular ends; a 200x20 view at 0.25 draws the bar
        // over x 0..50 with radius 10.
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, trackPaint);
        canvas.drawRoundRect(0, 0, (float) (getWidth() * percent), getHeight(), radius, radius, barPaint);
    }
}
