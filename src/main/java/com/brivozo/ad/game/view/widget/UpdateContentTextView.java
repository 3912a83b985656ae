package com.brivozo.ad.game.view.widget;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The update dialog's text; scrolls when it is longer than the view.
 */
public class UpdateContentTextView extends TextView {

    public UpdateContentTextView(Context context) {
        this(context, null);
    }

    public UpdateContentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(ScrollingMovementMethod.getInstance());
    }
}
