/*
 * Draws a scrollable chart with two filled series on top of CoordinateView, using that base
 * class's dataList, offsetX, columnWidth, rowHeight, graphBottom and selection fields. Each
 * HomeworkRecord is one column: its classRightRate is a green area with ringed points, and its
 * rightRate a yellow area drawn over it. On touch release, onTouchEvent picks the column under the
 * finger and tests whether either point was hit. onDraw then highlights that point and calls
 * showPopup. getOnClickListener supplies a GraphClickListener, which reads the same selection.
 */
package com.cyvorio.teacher.modules.students.statistic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.solsabex.framework.utils.ScreenUtils;
import com.cyvorio.teacher.grammar.R;

public class LearningDynamicGraphView extends CoordinateView{

	private Path areaPath;
	
	private Path secondAreaPath;
	
	private Paint areaPaint;
	
	private Paint secondAreaPaint;
	
	private Paint pointFillPaint;
	
	private Paint pointStrokePaint;
	
	/**
	 * Built with this view itself, so the listener sees the live dataList, selectedIndex and
	 * pointInfo when a click happens.
	 */
	private OnClickListener clickListener = new GraphClickListener(this);
	
	public LearningDynamicGraphView(Context context) {
		super(context);
		initChart();
	}

	public LearningDynamicGraphView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initChart();
	}

	public LearningDynamicGraphView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initChart();
	}
	
	@SuppressLint({ "InlinedApi", "NewApi" })
	@Override
	protected void initChart() {
		super.initChart();
		// From API 11 upwards, drawing for this view is forced onto a software layer.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
		areaPath = new Path();
		secondAreaPath = new Path();
		if (areaPaint == null) {
			areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			areaPaint.setStyle(Paint.Style.FILL);
			CornerPathEffect effect = new CornerPathEffect(3); 
			areaPaint.setPathEffect(effect);
			areaPaint.setColor(greenColor);
			// Alpha 204 of 255 leaves the fill about 80% opaque, so the green class area still
			// shows through the yellow personal area painted over it.
			areaPaint.setAlpha(204);
		}
		if (secondAreaPaint == null) {
			secondAreaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			secondAreaPaint.setStyle(Paint.Style.FILL);
			CornerPathEffect effect = new CornerPathEffect(3); 
			secondAreaPaint.setPathEffect(effect);
			secondAreaPaint.setColor(yellowColor);
			secondAreaPaint.setAlpha(204);
		}
		if (pointFillPaint == null) {
			pointFillPaint = new Paint();
			pointFillPaint.setStyle(Paint.Style.FILL);
			pointFillPaint.setStrokeWidth(1);
			pointFillPaint.setAntiAlias(true);
		}
		if (pointStrokePaint == null) {
			pointStrokePaint = new Paint();
			pointStrokePaint.setStyle(Paint.Style.STROKE);
			pointStrokePaint.setStrokeWidth(1);
			pointStrokePaint.setAntiAlias(true);
		}
	}
	
	@Override
	public int getGraphaNameResource() {
		return R.drawable.learning_dynamic_graph_name;
	}

	@Override
	public OnClickListener getOnClickListener() {
		return clickListener;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// The superclass draws first and the date labels come next, so everything plotted below is
		// painted over both.
		super.onDraw(canvas);
        
        drawDateLabels(canvas);

        // Nothing is plotted for an empty list or an out-of-range selectedIndex, and in that case
        // the popup is not dismissed either.
        if (dataList != null && dataList.size() > 0 && selectedIndex < dataList.size() && selectedIndex >=0) {
        	
        	// only the columns that are currently visible are drawn
        	int startIndex = (int) (-offsetX / columnWidth);
        	if (startIndex < 0) {
        		startIndex = 0;
        	}
        	
        	// With width 400, offsetX -250 and columnWidth 100, start is 2 and end is
        	// (400+250)/100+1 = 7, then clamped to size-1 so get(i) stays in range.
        	int endIndex = (int) ((getMeasuredWidth() - offsetX) / columnWidth) + 1;
        	if (endIndex >= dataList.size()) {
        		endIndex = dataList.size() - 1;
        	}
            
        	areaPath.reset();
        	// The area starts at the bottom of the scrolled content's left edge. After the points,
        	// it runs down to the bottom at column size-0.5, so it closes past the last visible
        	// point.
        	areaPath.moveTo(offsetX, graphBottom);
        	for (int i = startIndex; i <= endIndex; i++) {
            	// Each point sits a quarter column into its column; with the numbers above, column
            	// 2 lands at -250 + 100*2.25 = -25.
            	float columnX = offsetX + columnWidth * (i + 0.25f);
            	float columnY = ((HomeworkRecord)dataList.get(i)).classRightRate;
                // Every row height spans 20 units, so a rate of 60 lands 3 rows above graphBottom.
                // A zero or negative rate sits on graphBottom.
                if (columnY <= 0){
            		columnY = graphBottom;
            	} else {
            		columnY = graphBottom - columnY * rowHeight / 20.0f;
            	}
                areaPath.lineTo(columnX, columnY);
            }
        	areaPath.lineTo(offsetX + columnWidth * (dataList.size() - 0.5f), graphBottom);
        	areaPath.close();
			canvas.drawPath(areaPath, areaPaint);
			
        	// Reset to white on every frame because the pressed-point highlight below leaves this
        	// paint green or yellow.
        	pointFillPaint.setColor(whiteColor);
			for (int i = startIndex; i <= endIndex; i++) {
            	float columnX = offsetX + columnWidth * (i + 0.25f);
            	float columnY = ((HomeworkRecord)dataList.get(i)).classRightRate;
                if (columnY <= 0){
            		columnY = graphBottom;
            	} else {
            		columnY = graphBottom - columnY * rowHeight / 20.0f;
            	}
                // Each point is a 4dp white disc ringed in its series colour.
                canvas.drawCircle(columnX, columnY, ScreenUtils.dpToPx(4.0f), pointFillPaint);
                pointStrokePaint.setColor(greenColor);
				canvas.drawCircle(columnX, columnY, ScreenUtils.dpToPx(4.0f), pointStrokePaint);
            }
			
	        // Same path and point steps for rightRate in yellow, drawn after the class series so
	        // it lies on top.
	        secondAreaPath.reset();
	        secondAreaPath.moveTo(offsetX, graphBottom);
        	for (int i = startIndex; i <= endIndex; i++) {
        		float columnX = offsetX + columnWidth * (i + 0.25f);
                float columnY = ((HomeworkRecord)dataList.get(i)).rightRate;
                if (columnY <= 0){
                	columnY = graphBottom;
            	} else {
            		columnY = graphBottom - columnY * rowHeight / 20.0f;
            	}
                secondAreaPath.lineTo(columnX, columnY);
            }        	
        	secondAreaPath.lineTo(offsetX + columnWidth * (dataList.size() - 0.5f), graphBottom);
	        secondAreaPath.close();
	        canvas.drawPath(secondAreaPath, secondAreaPaint);        
	        
        	for (int i = startIndex; i <= endIndex; i++) {
        		float columnX = offsetX + columnWidth * (i + 0.25f);
                float columnY = ((HomeworkRecord)dataList.get(i)).rightRate;
                if (columnY <= 0){
                	columnY = graphBottom;
            	} else {
            		columnY = graphBottom - columnY * rowHeight / 20.0f;
            	}
                canvas.drawCircle(columnX, columnY, ScreenUtils.dpToPx(4.0f), pointFillPaint);
                pointStrokePaint.setColor(yellowColor);
				canvas.drawCircle(columnX, columnY, ScreenUtils.dpToPx(4.0f), pointStrokePaint);
            }

	        // pressedX and pressedY come from onTouchEvent. After showPopup, the hit point gets a
	        // white 4dp ring and a 3dp disc in its series colour.
	        if (leftBarPressed) {
	        	showPopup(canvas, pressedX, pressedY);
	        	pointStrokePaint.setColor(whiteColor);
				canvas.drawCircle(pressedX, pressedY, ScreenUtils.dpToPx(4.0f), pointStrokePaint);
	        	pointFillPaint.setColor(greenColor);
				canvas.drawCircle(pressedX, pressedY, ScreenUtils.dpToPx(3.0f), pointFillPaint);
	        } else if (rightBarPressed) {
	        	showPopup(canvas, pressedX, pressedY);
	        	pointStrokePaint.setColor(whiteColor);
				canvas.drawCircle(pressedX, pressedY, ScreenUtils.dpToPx(4.0f), pointStrokePaint);
	        	pointFillPaint.setColor(yellowColor);
				canvas.drawCircle(pressedX, pressedY, ScreenUtils.dpToPx(3.0f), pointFillPaint);
	        } else {
	        	// With neither point pressed, currentPopup is dismissed on every redraw.
	        	currentPopup.dismiss();
	        }
        }
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			// A new touch clears the previous highlight until the release decides again.
			leftBarPressed = false;
			rightBarPressed = false;
			break;
		case MotionEvent.ACTION_UP:
			float eventX = event.getX();
			// Finds the column under the finger: offsetX -250, columnWidth 100 and eventX 90 give
			// index 3. The cast truncates toward zero, so a release less than one column left of
			// offsetX also gives 0.
			int index = (int) ((eventX - offsetX) / columnWidth);
			if (dataList != null && index < dataList.size() && index >= 0) {
				// selectedIndex moves only for an in-range index, so a release past the data keeps
				// the old selection, which GraphClickListener then uses.
				selectedIndex = index;
			}
			pressedX = offsetX + (index + 0.25f) * columnWidth;
			// The hit test uses a fixed 25-pixel window around the point's x. The index-3 point
			// sits at x 75, so eventX 90 passes.
			if (eventX > pressedX - 25 && eventX < pressedX + 25 ) {
				float eventY = event.getY();
				if (dataList != null && index < dataList.size() && index >=0) {
					// The class point is tested first, so when both points lie within 25 pixels
					// the class series wins. Its y uses the same scaling as onDraw.
					pressedY = ((HomeworkRecord)dataList.get(selectedIndex)).classRightRate;
					if (pressedY < 0) {
						pressedY = graphBottom;
					} else {
						pressedY = graphBottom - pressedY * rowHeight / 20.0f;
					}
					if (eventY > pressedY - 25 && eventY < pressedY + 25) {
						leftBarPressed = true;
						rightBarPressed = false;
					} else {
						leftBarPressed = false;
						// On a miss, pressedY is recomputed for the personal point and keeps that
						// value even if this test also fails.
						pressedY = ((HomeworkRecord)dataList.get(selectedIndex)).rightRate;
						if (pressedY < 0) {
							pressedY = graphBottom;
						} else {
							pressedY = graphBottom - pressedY * rowHeight / 20.0f;
						}
						if (eventY > pressedY - 25 && eventY < pressedY + 25) {
							rightBarPressed = true;
						} else {
							rightBarPressed = false;
						}
					}
				}
			} else {
				leftBarPressed = false;
				rightBarPressed = false;
			}
			break;
		}
		return super.onTouchEvent(event);
	}
	
}
