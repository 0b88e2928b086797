/*
 * Shows a drawable fitted and centered in the view, then lets the user pinch-zoom between 1x and
 * 4x, double-tap between 1x and 2x, and drag when zoomed. The transform is built from two
 * matrices: baseMatrix fits the drawable to the view, and zoomMatrix holds the user's zoom and pan
 * on top of it. Each gesture edits zoomMatrix and calls applyMatrix, which rebuilds drawMatrix,
 * pulls the image back into bounds and installs it. resetZoom clears the zoom whenever the
 * drawable or the view size changes.
 */
package com.cyvorio.teacher.widgets.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：图片先居中完整显示；双指缩放（1~4 倍），双击在 1 倍和 2 倍之间切换，放大后可拖动。
 * 单击图片时通知 OnPhotoTapListener，给出点在图片上的相对位置。
 */
public class PhotoView extends ImageView {

	private static final float MAX_SCALE = 4f;

	private final Matrix baseMatrix = new Matrix();
	private final Matrix zoomMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private GestureDetector gestureDetector;
	private ScaleGestureDetector scaleDetector;
	private OnPhotoTapListener photoTapListener;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The matrix scale type makes ImageView draw through setImageMatrix, which all the zoom
		// logic relies on.
		super.setScaleType(ScaleType.MATRIX);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				RectF rect = getDisplayRect();
				if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
					// Reports the tap as a fraction of the drawn image: with the image drawn from
					// x=100 to x=300, a tap at x=150 gives 0.25.
					photoTapListener.onPhotoTap(PhotoView.this, (e.getX() - rect.left) / rect.width(),
							(e.getY() - rect.top) / rect.height());
					return true;
				}
				return false;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Any zoom above 1.01 counts as zoomed in and goes back to 1x; otherwise it zooms
				// to 2x around the tap point.
				float target = getScale() > 1.01f ? 1f : 2f;
				zoomBy(target / getScale(), e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				zoomMatrix.postTranslate(-distanceX, -distanceY);
				applyMatrix();
				return true;
			}
		});
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		photoTapListener = listener;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// Field initializers run after the ImageView constructor, which may already set a
		// drawable, so zoomMatrix can still be null here.
		if (zoomMatrix != null) {
			resetZoom();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		resetZoom();
	}

	private float getScale() {
		float[] values = new float[9];
		zoomMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	private void zoomBy(float factor, float focusX, float focusY) {
		// Clamps the resulting zoom to 1..4 and recomputes the factor to apply: at 3x a factor of
		// 2 would give 6x, which is clamped to 4x, so the applied factor becomes 4/3.
		float scale = Math.max(1f, Math.min(MAX_SCALE, getScale() * factor));
		factor = scale / getScale();
		zoomMatrix.postScale(factor, factor, focusX, focusY);
		applyMatrix();
	}

	/**
	 * 图片居中完整显示，缩放归一。
	 */
	private void resetZoom() {
		Drawable drawable = getDrawable();
		zoomMatrix.reset();
		baseMatrix.reset();
		if (drawable != null && getWidth() > 0 && drawable.getIntrinsicWidth() > 0) {
			baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
					new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		}
		applyMatrix();
	}

	/**
	 * 图片在控件上的位置。
	 */
	private RectF getDisplayRect() {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return null;
		}
		RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		drawMatrix.mapRect(rect);
		return rect;
	}

	/**
	 * 限制拖动：图片比控件大时不留空边，比控件小时居中。
	 */
	private void applyMatrix() {
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(zoomMatrix);
		RectF rect = getDisplayRect();
		if (rect != null) {
			float dx = fit(rect.left, rect.right, getWidth());
			float dy = fit(rect.top, rect.bottom, getHeight());
			// The correction is stored in zoomMatrix as well, so the next gesture starts from the
			// clamped position.
			zoomMatrix.postTranslate(dx, dy);
			drawMatrix.postTranslate(dx, dy);
		}
		setImageMatrix(drawMatrix);
	}

	/**
	 * Returns the shift that keeps start..end inside 0..size. Content no larger than size is
	 * centered: start 10, end 60, size 100 gives 15, moving it to 25..75. Larger content is moved
	 * so that neither edge leaves a gap.
	 */
	private static float fit(float start, float end, int size) {
		if (end - start <= size) {
			return (size - (end - start)) / 2 - start;
		}
		if (start > 0) {
			return -start;
		}
		return end < size ? size - end : 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}
}
