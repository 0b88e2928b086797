/*
 * Custom view that draws a filled circle, red by default, centred in its bounds, with optional
 * white text centred on it. The paints are built once in the constructors. setColor and setText
 * change that state and ask for a redraw, and onDraw reads the state on every draw.
 */
package com.solsabex.framework.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.solsabex.framework.utils.ScreenUtils;

/**
 * 包含一个小圆圈以及一个数字的自定义 View。
 */
public class CircleHintView extends View {

    private Paint fillPaint;
    private Paint textPaint;
    private String text;

    public CircleHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CircleHintView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * 初始化所有的 Paint 信息
     */
    private void initPaints() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.RED);
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 12dp is converted to pixels so the text keeps the same physical size on screens of
        // different densities.
        textPaint.setTextSize(ScreenUtils.dpToPx(12.0F));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        // The radius comes from the width alone, so the circle fits vertically only when the
        // height is at least the width.
        int radius = getWidth() / 2;
        canvas.drawCircle(cx, cy, radius, fillPaint);

        if (!TextUtils.isEmpty(text)) {
            int x = getWidth() / 2;
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float fontHeight = metrics.bottom - metrics.top;
            // This centres the font box vertically. Example: height 60, top -28 and bottom 7 give
            // fontHeight 35 and baseline 60 - 12.5 - 7 = 40.5.
            float baseline = getHeight() - (getHeight() - fontHeight) / 2
                    - metrics.bottom;
            canvas.drawText(text, x, baseline, textPaint);
        }
    }

    /**
     * 设置圈圈颜色
     * 
     * @param color
     */
    public void setColor(int color) {
        fillPaint.setColor(color);
        // postInvalidate lets these setters be called from threads other than the UI thread.
        postInvalidate();
    }

    /**
     * 在圆圈中显示数字
     * 
     * @param text
     */
    public void setText(String text) {
        this.text = text;
        postInvalidate();
    }
}
