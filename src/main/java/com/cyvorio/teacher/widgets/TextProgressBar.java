/*
 * ProgressBar that draws a white percentage label over itself and can step its progress toward a
 * target on each draw. setProgressValue resets progress to 0, builds the label from the value,
 * stores the target and requests a redraw. After startAnimation, every onDraw raises progress by
 * step until it reaches the target. Each setProgress change leads to further redraws, which keeps
 * the animation going.
 */
package com.cyvorio.teacher.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class TextProgressBar extends ProgressBar {
	private String text = "";
	private Paint paint;
	final int step = 2;
	private boolean animating = false;
	private int targetProgress = -1;

	public TextProgressBar(Context context) {
		super(context);
		initPaint();
	}

	public TextProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint(){
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		// The text size is 13 scaled by screen density, converted to pixels.
		paint.setTextSize(getResources().getDisplayMetrics().density * 13);
	}
	
	public void startAnimation(){
		animating = true;
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Rect rect = new Rect();
		// text stays empty until setProgressValue is called, so no label shows before then.
		paint.getTextBounds(text, 0, text.length(), rect);
		int x = 0;
		// Before any target is set (-1), or when the target is 0, the label sits near the left
		// edge. Otherwise it trails the filled width: width 400 at progress 50 of 100 gives 200
		// minus three times the label's centre x.
		if(targetProgress <= 0){
			x = rect.centerX();
		}else{
			x = getWidth() * getProgress()/getMax() - rect.centerX() * 3;
		}
		// centerY of text bounds is negative above the baseline, so subtracting it centres the
		// label vertically.
		int y = getHeight() / 2 - rect.centerY();
		canvas.drawText(text, x,y, paint);
		if(animating){
			int progress = getProgress();
			if(progress < targetProgress){
				progress += step;
				// The step is clamped at the target, so progress 97 toward 98 becomes 98, not 99.
				setProgress(progress >= targetProgress ? targetProgress : progress);
			}
		}
	}

	public void setProgressValue(int progressValue){
		// Progress restarts at 0, so each new value animates up from empty.
		setProgress(0);
		// The label is the value as a percentage of max. Value 45 with max 100 shows "45%", and
		// value 50 with max 200 shows "25%".
		text = String.valueOf((int) (progressValue*1f/getMax() * 100)) + "%";
		if(targetProgress != progressValue){
			targetProgress = progressValue;
		}
		postInvalidate();
	}
}
