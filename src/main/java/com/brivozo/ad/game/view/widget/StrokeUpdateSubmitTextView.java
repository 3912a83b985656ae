/*
 * A variant of StrokeUpdateCancelTextView that only changes the stroke colour by overriding the
 * protected strokeColor method. The one- and two-argument constructors chain to the three-argument
 * one, so the parent is set up the same way each time.
 */
package com.brivozo.ad.game.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * StrokeUpdateCancelTextView with its own stroke colour.
 */
public class StrokeUpdateSubmitTextView extends StrokeUpdateCancelTextView {

    public StrokeUpdateSubmitTextView(Context context) {
        this(context, null);
    }

    public StrokeUpdateSubmitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeUpdateSubmitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int strokeColor() {
        return Color.parseColor("#C25700");
    }
}
