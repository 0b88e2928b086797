/*
 * Stores two clamped float percentages and, on each draw, paints two grey tracks with a coloured
 * arc over each, using one paint whose stroke width also sets the gap between the rings.
 */
package com.cyvorio.teacher.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 两个同心的环形进度（百分数 0~100）：外环（个人）和内环（全班），从顶部顺时针画。
 */
public class DoubleRingProgress extends View {

	private float outterProgress;
	private float innerProgress;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public DoubleRingProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
	}

	public void setOutterProgress(float progress) {
		// Clamped to 0-100, e.g. 120.5 becomes 100.
		outterProgress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	public void setInnerProgress(float progress) {
		innerProgress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float ring = paint.getStrokeWidth();
		float size = Math.min(getWidth(), getHeight());
		// The outer ring insets by half a stroke so it touches the edge; the inner ring insets by
		// two strokes, leaving half a stroke of gap. With an 8dp stroke: outer band 0-8dp, inner
		// band 12-20dp from the edge.
		drawRing(canvas, ring / 2, size, outterProgress, 0xff3cb371);
		drawRing(canvas, ring * 2, size, innerProgress, 0xff4a90d9);
	}

	private void drawRing(Canvas canvas, float inset, float size, float progress, int color) {
		// The shared oval and paint are reset on each call, so the order matters: grey track
		// first, coloured arc on top.
		oval.set(inset, inset, size - inset, size - inset);
		paint.setColor(Color.LTGRAY);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(color);
		// Starts at the top (-90) and sweeps progress * 3.6 degrees, e.g. 50 draws half the ring.
		canvas.drawArc(oval, -90, progress * 360 / 100f, false, paint);
	}
}
