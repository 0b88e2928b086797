/*
 * A drawing surface that keeps everything in the raw bitmap's pixel coordinates. updateMatrix
 * computes a centre-fit matrix and its inverse. onDraw draws the layers through the matrix, while
 * onTouchEvent maps finger points back through the inverse, so strokes stay aligned at any view
 * size. Finished strokes move onto layerStack, undo and redo shift them between the two stacks,
 * and each change notifies the CorrectButtonsListener.
 */
package com.cyvorio.teacher.widgets.correct;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Stack;

/**
 * 批改画板：底图（原图）居中缩放显示，上面是批改图层（已保存的批改图）和这次画的笔迹。
 * 笔迹按原图的坐标存在图层栈里，可以撤销、重做、清除；getDrawingBitmap 按原图大小合成三层。
 * 可编辑时手指在图上画线，否则触摸交给普通的点击处理。
 */
public class DrawContaienr extends View {

	private Bitmap rawBitmap;
	private Bitmap markBitmap;
	// 画过的笔迹（Path，原图坐标），栈顶是最后一笔
	private Stack layerStack = new Stack();
	// 撤销掉的笔迹，可以重做
	private Stack redoStack = new Stack();
	private boolean editable;
	private boolean touchable = true;
	private CorrectButtonsListener revertListener;

	private Path currentPath;
	private final Matrix drawMatrix = new Matrix();
	private final Matrix touchMatrix = new Matrix();
	private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Paint penPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public DrawContaienr(Context context, AttributeSet attrs) {
		super(context, attrs);
		penPaint.setColor(Color.RED);
		penPaint.setStyle(Paint.Style.STROKE);
		penPaint.setStrokeJoin(Paint.Join.ROUND);
		penPaint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setRawBitmap(Bitmap bitmap) {
		rawBitmap = bitmap;
		invalidate();
	}

	public void setMarkBitmap(Bitmap bitmap) {
		markBitmap = bitmap;
		invalidate();
		notifyDrawStateChanged();
	}

	public Bitmap getMarkBitmap() {
		return markBitmap;
	}

	/**
	 * 原图大小的合成图：原图、批改图层、笔迹。没有原图时为 null。
	 */
	public Bitmap getDrawingBitmap() {
		if (rawBitmap == null) {
			return null;
		}
		// Drawn without the view matrix, so the result is at raw pixel size whatever the view size
		// is.
		Bitmap result = Bitmap.createBitmap(rawBitmap.getWidth(), rawBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		drawLayers(canvas);
		return result;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public boolean isEditable() {
		return editable;
	}

	/**
	 * @param touchable false 时不能画线，触摸只当作点击
	 */
	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

	/**
	 * 换成另一组笔迹（例如换到另一张图时带回它的笔迹），重做记录清空。
	 */
	public void setLayerStack(Stack stack) {
		// The given stack itself is used, so later strokes and undos change the caller's stack.
		layerStack = stack != null ? stack : new Stack();
		redoStack.clear();
		invalidate();
		notifyDrawStateChanged();
	}

	public boolean isHistoryEmpty() {
		return layerStack.isEmpty();
	}

	public boolean canRedo() {
		return !redoStack.isEmpty();
	}

	public void undo() {
		if (!layerStack.isEmpty()) {
			redoStack.push(layerStack.pop());
			invalidate();
			notifyDrawStateChanged();
		}
	}

	public void redo() {
		if (!redoStack.isEmpty()) {
			layerStack.push(redoStack.pop());
			invalidate();
			notifyDrawStateChanged();
		}
	}

	/**
	 * 去掉图上所有批改：笔迹、重做记录和批改图层。
	 */
	public void clear() {
		layerStack.clear();
		redoStack.clear();
		markBitmap = null;
		invalidate();
		notifyDrawStateChanged();
	}

	public void setRevertListener(CorrectButtonsListener listener) {
		revertListener = listener;
	}

	/**
	 * 放开图片；笔迹栈属于调用者，不清空。
	 */
	public void release() {
		rawBitmap = null;
		markBitmap = null;
		currentPath = null;
		revertListener = null;
	}

	private void notifyDrawStateChanged() {
		if (revertListener != null) {
			revertListener.onDrawStateChanged();
		}
	}

	/**
	 * 原图居中、等比缩放到控件内的变换。
	 */
	private void updateMatrix() {
		RectF src = new RectF(0, 0, rawBitmap.getWidth(), rawBitmap.getHeight());
		RectF dst = new RectF(0, 0, getWidth(), getHeight());
		// Example: a 2000×1000 image in a 1000×1000 view is scaled by 0.5 and shifted down 250;
		// the inverse maps a touch at (500, 500) to (1000, 500).
		drawMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
		drawMatrix.invert(touchMatrix);
	}

	/**
	 * 在原图坐标下画三层。
	 */
	private void drawLayers(Canvas canvas) {
		canvas.drawBitmap(rawBitmap, 0, 0, bitmapPaint);
		if (markBitmap != null) {
			RectF dst = new RectF(0, 0, rawBitmap.getWidth(), rawBitmap.getHeight());
			// The mark layer is stretched to the raw image size, so it lines up even if it was
			// saved at another size.
			canvas.drawBitmap(markBitmap, null, dst, bitmapPaint);
		}
		// Stroke width scales with the image: a hundredth of its longer side, but at least 3. For
		// example, 2000×1500 gives 20 and 200×150 gives 3.
		penPaint.setStrokeWidth(Math.max(3f, Math.max(rawBitmap.getWidth(), rawBitmap.getHeight()) / 100f));
		for (Object path : layerStack) {
			canvas.drawPath((Path) path, penPaint);
		}
		if (currentPath != null) {
			canvas.drawPath(currentPath, penPaint);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (rawBitmap == null) {
			return;
		}
		// Recomputed on each draw because the view size can change after the bitmap is set.
		updateMatrix();
		canvas.save();
		canvas.concat(drawMatrix);
		drawLayers(canvas);
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!touchable || !editable || rawBitmap == null) {
			// In this case the normal View handling runs, so clicks still work when drawing is
			// off.
			return super.onTouchEvent(event);
		}
		updateMatrix();
		float[] point = {event.getX(), event.getY()};
		touchMatrix.mapPoints(point);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				currentPath = new Path();
				currentPath.moveTo(point[0], point[1]);
				break;
			case MotionEvent.ACTION_MOVE:
				if (currentPath != null) {
					currentPath.lineTo(point[0], point[1]);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (currentPath != null) {
					currentPath.lineTo(point[0], point[1]);
					layerStack.push(currentPath);
					// A new stroke clears redo, so redo cannot bring back strokes that were undone
					// before this one.
					redoStack.clear();
					currentPath = null;
					notifyDrawStateChanged();
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				// A cancelled gesture discards the stroke without adding it to the history.
				currentPath = null;
				break;
			default:
				break;
		}
		invalidate();
		// Returning true keeps the move and up events of the gesture coming to this view.
		return true;
	}
}
