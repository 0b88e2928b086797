/*
 * Holds one clamped integer percentage and, on each onDraw, paints a grey full ring, a green arc
 * of proportional sweep and the number with a percent sign centred inside, all within the square
 * of the view's shorter side.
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
 * 环形进度（0~100）：灰色底环上从顶部顺时针画出进度，中间写百分比。
 */
public class CircleProgressBar extends View {

	private int progress;
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public CircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(3 * density);
		textPaint.setColor(0xff5f5f5f);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(12 * density);
	}

	public void setProgress(int progress) {
		// Out-of-range values are clamped, e.g. 150 becomes 100 and -5 becomes 0; invalidate
		// schedules a redraw.
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Insetting by half the stroke keeps the ring's outer edge inside the view, since a stroke
		// straddles its path.
		float half = ringPaint.getStrokeWidth() / 2;
		// The shorter side keeps the ring circular; in a non-square view it sits at the top-left.
		float size = Math.min(getWidth(), getHeight());
		oval.set(half, half, size - half, size - half);
		ringPaint.setColor(Color.LTGRAY);
		canvas.drawArc(oval, 0, 360, false, ringPaint);
		ringPaint.setColor(0xff3cb371);
		// Angle -90 is the top, and the sweep is progress * 3.6 degrees, so 25 draws a 90-degree
		// arc ending at the right.
		canvas.drawArc(oval, -90, progress * 360 / 100f, false, ringPaint);
		// Shifting the baseline by half of ascent plus descent centres the text vertically on the
		// ring's centre.
		canvas.drawText(progress + "%", size / 2, size / 2 - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
	}
}
