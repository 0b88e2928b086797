/*
 * Draws a 90-degree arc whose start angle comes from the uptime clock and requests another frame
 * after each draw while visible, so the arc turns once per second with no timer or animator.
 */
package com.cyvorio.teacher.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 转圈的等待提示：一段圆弧绕中心旋转，每秒一圈，显示时才重画。
 */
public class CircleProgressView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public CircleProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
		paint.setColor(0xff4a90d9);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float half = paint.getStrokeWidth() / 2;
		// Unlike the other ring views it uses the full width and height, so a non-square view gets
		// an elliptical arc.
		oval.set(half, half, getWidth() - half, getHeight() - half);
		// At 250 ms into a second the start angle is 90 degrees, so the arc runs from 90 to 180.
		float start = (SystemClock.uptimeMillis() % 1000) * 360 / 1000f;
		canvas.drawArc(oval, start, 90, false, paint);
		// Only this view's own visibility is checked; once it is not VISIBLE the loop stops until
		// something invalidates it again.
		if (getVisibility() == VISIBLE) {
			postInvalidateOnAnimation();
		}
	}
}
