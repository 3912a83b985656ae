/*
 * A plain WebView subclass with a teardown method that stops loading, detaches the view from its
 * parent and then destroys it.
 */
package com.brivozo.ad.game.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * The WebView of WebActivity; onDestroy frees it when the screen goes.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onDestroy() {
        stopLoading();
        // The view is detached before destroy() because a WebView should be removed from the view
        // hierarchy before it is destroyed.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        destroy();
    }
}
