/*
 * Draws a pair of side-by-side bars for each record, the class rate and the student's own rate, on
 * the grid and scrolling from CoordinateView, and shows a rate popup when a bar is tapped. On
 * ACTION_UP, onTouchEvent works out which bar was hit and sets the pressed flags and anchor. It
 * then passes the event on so the base class scrolls and redraws, and onDraw shows or dismisses
 * the popup.
 */
package com.cyvorio.teacher.modules.students.statistic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.cyvorio.teacher.grammar.R;

/**
 * 统计图表(知识点掌握情况)
 */
public class KnowledgePointsGraphView extends CoordinateView {
	// 绘制柱状图的画笔
	private Paint fillPaint;
	// 每根柱状的宽度
	private float barHalfWidth;

	public KnowledgePointsGraphView(Context context) {
		super(context);
		// Runs before measuring, so the geometry computed here uses zero sizes; setData recomputes
		// it.
		initChart();
	}

	public KnowledgePointsGraphView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initChart();
	}

	public KnowledgePointsGraphView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initChart();
	}

	@Override
	protected void initChart() {
		super.initChart();

		if (null == fillPaint) {
			fillPaint = new Paint();
			fillPaint.setStyle(Paint.Style.FILL);
			fillPaint.setAntiAlias(true);
		}
		
		// Each bar is a fifth of a column wide, so a pair spans two fifths, split at the column's
		// bar position.
		barHalfWidth = columnWidth / 5;
	}

	@Override
	public int getGraphaNameResource() {
		return R.drawable.knowledge_points_graph_name;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (null != dataList && dataList.size() > 0) {
			// Same visible-column range as the base drawDateLabels.
			int start = (int) (-offsetX / columnWidth);
			if (start < 0) {
				start = 0;
			}
			int end = (int) ((getMeasuredWidth() - offsetX) / columnWidth) + 1;
			if (end >= dataList.size()) {
				end = dataList.size() - 1;
			}
			for (int i = start; i <= end; i++) {
				// 画班级的柱状
				float leftX = offsetX + columnWidth * (i + barOffsetRatio);
				float classRate = ((HomeworkRecord) dataList.get(i)).classRightRate;
				// 20 rate points per row, so a rate of 60 reaches the third grid line.
				float classTopY = graphBottom - classRate * rowHeight / 20;
				fillPaint.setColor(greenColor);
				fillPaint.setAlpha(204);
				// The class bar lies left of leftX and the own bar lies right of it.
				canvas.drawRect(leftX - barHalfWidth, classTopY, leftX,
						graphBottom, fillPaint);
				// 画个人柱状
				float selfRate = ((HomeworkRecord) dataList.get(i)).rightRate;
				float selfTopY = graphBottom - selfRate * rowHeight / 20;
				fillPaint.setColor(yellowColor);
				fillPaint.setAlpha(204);
				canvas.drawRect(leftX, selfTopY, leftX + barHalfWidth,
						graphBottom, fillPaint);
			}
			// Both flags lead to the same popup; with neither set, the last popup is dismissed on
			// every redraw.
			if (rightBarPressed) {
				showPopup(canvas, pressedX, pressedY);
			} else if (leftBarPressed) {
				showPopup(canvas, pressedX, pressedY);
			} else {
				currentPopup.dismiss();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// DOWN clears both flags, so a popup closes as soon as the next touch starts and triggers
		// a redraw.
		if (action == MotionEvent.ACTION_DOWN) {
			rightBarPressed = false;
			leftBarPressed = false;
		} else if (action == MotionEvent.ACTION_UP) {
			float touchX = event.getX();
			// Picks the column under the touch; e.g. offsetX 30, columnWidth 100 and touchX 160
			// give index 1, whose bars meet at x 155; with barHalfWidth 20, the class bar centre
			// is at 145 and the own bar centre at 165.
			selectedIndex = (int) ((touchX - offsetX) / columnWidth);
			if (null != dataList && selectedIndex < dataList.size()
					&& selectedIndex >= 0) {
				float touchY = event.getY();
				pressedX = offsetX + (selectedIndex + barOffsetRatio)
						* columnWidth - barHalfWidth / 2;
				pressedY = ((HomeworkRecord) dataList
						.get(selectedIndex)).classRightRate;
				// A negative rate anchors at the axis; otherwise the anchor is the bar's top.
				if (pressedY < 0) {
					pressedY = graphBottom;
				} else {
					pressedY = graphBottom - pressedY * rowHeight / 20;
				}
				// A hit means within touchSlop pixels of the bar centre and between its top and
				// the axis. The class bar is tested first and sets rightBarPressed, so it wins
				// where both zones overlap; the own bar sets leftBarPressed.
				if (touchX > pressedX - touchSlop
						&& touchX < pressedX + touchSlop && touchY < graphBottom
						&& touchY > pressedY) {
					rightBarPressed = true;
					leftBarPressed = false;
				} else {
					rightBarPressed = false;
					pressedX = offsetX + (selectedIndex + barOffsetRatio)
							* columnWidth + barHalfWidth / 2;
					pressedY = ((HomeworkRecord) dataList
							.get(selectedIndex)).rightRate;
					if (pressedY < 0) {
						pressedY = graphBottom;
					} else {
						pressedY = graphBottom - pressedY * rowHeight / 20;
					}
					if (touchX > pressedX - touchSlop
							&& touchX < pressedX + touchSlop
							&& touchY < graphBottom && touchY > pressedY) {
						leftBarPressed = true;
					} else {
						leftBarPressed = false;
					}
				}
			} else {
				rightBarPressed = false;
				leftBarPressed = false;
			}
		}
		// The base class then handles scrolling and clamping and calls invalidate, which lets
		// onDraw show the popup.
		return super.onTouchEvent(event);
	}
}
