/*
 * View that shows an integer as a rolling counter. setNumber stores the value and starts a
 * one-second linear animator from 0 to 1 with BoardValueListener attached. onDraw scrolls a column
 * of 0 up to each digit by animFraction, clipped to one row.
 */
package com.solsabex.framework.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.ValueAnimator;
import com.solsabex.framework.utils.ScreenUtils;

/**
 * 数字跳动记分牌
 */
public class NumberBoard extends View {
    private Paint paint;
    private int number;
    /**
     * Roll progress: at 0 each column shows 0, and at 1 each column shows its final digit. It is
     * package-private so code outside this class can set it.
     */
    float animFraction = 0;

    public NumberBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaint();
    }

    public NumberBoard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(ScreenUtils.dpToPx(20.0F));
    }

    private void startAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setDuration(1000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new BoardValueListener(this));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        char[] chars = String.valueOf(number).toCharArray();
        // Starts x so the whole number is centred horizontally.
        float x = (getWidth() - paint.measureText("" + number)) / 2;

        // The width of "H" is used both as the row height and as the horizontal step between
        // digits.
        float height = paint.measureText("H");
        int padding = ScreenUtils.dpToPx(2.0F);
        float y = (getHeight() - (padding * 2 + height)) / 2;

        canvas.save();
        // The clip leaves one row of height plus twice the padding visible, which hides the rest
        // of each digit column.
        canvas.clipRect(0, y, getWidth(), y + height + padding * 2);

        for (int i = 0; i < chars.length; i++) {
            // Subtracting 48, the character code of '0', turns the digit character into its value.
            int ch = chars[i] - 48;
            // Example: digit 3, a row step of 30 px and animFraction 0.5 shift the column up 45
            // px, halfway from 0 to 3.
            float startY = y - (height + padding * 2) * ch * animFraction;

            for (int j = 0; j <= ch; j++) {
                canvas.drawText("" + j, x, startY + height + padding * 2
                        - padding, paint);
                startY += height + padding * 2;
            }

            x += height;
        }

        canvas.restore();
    }

    public void setNumber(int number) {
        this.number = number;
        // Each call starts a new animator from 0.0, even when the number is unchanged.
        startAnimation();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        postInvalidate();
    }

    public void setTextSize(int size) {
        // The size is taken as dp and converted to pixels, unlike Paint's own pixel sizes.
        paint.setTextSize(ScreenUtils.dpToPx(size));
        postInvalidate();
    }
}
