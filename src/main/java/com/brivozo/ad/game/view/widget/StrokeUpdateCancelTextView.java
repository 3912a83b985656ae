/*
 * Cancel-button text view that draws an 8 px outline under its text, both drawn with a font loaded
 * from assets. A hidden TextView built from the same attributes holds the outline: it copies this
 * view's text, layout params, measure specs and bounds, and is painted before the normal text.
 * Subclasses can change only the outline colour by overriding strokeColor.
 */
package com.brivozo.ad.game.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivozo.ad.game.view.widget.round.RoundTextView;

public class StrokeUpdateCancelTextView extends RoundTextView {


    /**
     * Never added to a parent; onDraw draws it directly onto this view's canvas.
     */
    private final TextView backGroundText;
    private Context mContext;

    public StrokeUpdateCancelTextView(Context context) {

        this(context, null);


    }

    public StrokeUpdateCancelTextView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);

    }

    public StrokeUpdateCancelTextView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        mContext = context;
        backGroundText = new TextView(context, attrs, defStyle);
    }




    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {

        backGroundText.setLayoutParams(params);
        super.setLayoutParams(params);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        CharSequence outerText = backGroundText.getText();
        // The text is copied only when it differs, then a redraw is requested so the outline keeps
        // up.
        if (outerText == null || !outerText.equals(this.getText())) {
            backGroundText.setText(getText());
            postInvalidate();
        }
        backGroundText.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // The hidden view gets the same bounds this view receives.
        backGroundText.layout(left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Styling is reapplied on every draw, and the outline is drawn before super.onDraw so the
        // fill sits on top.
        init();

        backGroundText.draw(canvas);
        super.onDraw(canvas);
    }


    public void init() {

        // The font is loaded from assets on every draw and applied to both views, so the outline
        // and the fill use the same glyph shapes.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/updateFont.TTF");//创建字体
        setTypeface(typeface);
        TextPaint tp = backGroundText.getPaint();
        tp.setStrokeWidth(8); //描边宽度
        tp.setStyle(Paint.Style.FILL_AND_STROKE); //填充并描边

        backGroundText.setTextColor(strokeColor());
        backGroundText.setTypeface(typeface);
        backGroundText.setGravity(getGravity());
    }

    /**
     * Colour of the outline only; overriding this leaves the font, stroke width and fill
     * unchanged.
     */
    protected int strokeColor() {
        return Color.parseColor("#646464");
    }
}
