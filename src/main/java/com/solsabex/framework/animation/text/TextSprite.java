/*
 * Draws one line of text as a sprite, sizing its box from the paint's font metrics and measured
 * text width so the base class can anchor it; an optional drawable is drawn behind the text.
 */
package com.solsabex.framework.animation.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.solsabex.framework.animation.base.AnchorSprite;

/**
 * 文字动画
 */
public class TextSprite extends AnchorSprite {

    private Drawable background;
    private Paint paint;
    private String text;

    @Override
    public synchronized int getHeight() {
        int height = 0;

        if (null != paint) {
            // Paint ascent is negative, so this difference is the full line height; without a
            // paint the height is 0.
            height = (int) (paint.descent() - paint.ascent());
        }

        return height;
    }

    @Override
    public synchronized void draw(Canvas canvas) {
        super.draw(canvas);

        if (!TextUtils.isEmpty(text) && null != paint) {
            if (null != background) {
                int left = getPosition().x;
                int top = getPosition().y;
                background.setBounds(left, top, left + getWidth(),
                        top + getHeight());
                background.draw(canvas);
            }
            // drawText treats the y coordinate as the text baseline.
            canvas.drawText(this.text, getPosition().x, getPosition().y, paint);
        }
    }

    public synchronized void setText(String text) {
        this.text = text;
    }

    @Override
    public synchronized int getWidth() {
        int width = 0;

        // Null or empty text, or no paint, gives width 0, which anchoring then treats as a
        // zero-width box.
        if (null != paint && !TextUtils.isEmpty(text)) {
            width = (int) paint.measureText(this.text);
        }

        return width;
    }


}
