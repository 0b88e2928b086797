/*
 * A RelativeLayout that passes every size change, with new and old width and height, to one
 * optional listener.
 */
package com.cyvorio.teacher.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 尺寸改变（例如软键盘弹出、收起）时通知 OnLayoutChangedListener 的布局。
 */
public class ResizeLayout extends RelativeLayout {

	private OnLayoutChangedListener resizeListener;

	public ResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnResizeListener(OnLayoutChangedListener listener) {
		resizeListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The first layout also arrives here, with an old width and height of 0.
		super.onSizeChanged(w, h, oldw, oldh);
		if (resizeListener != null) {
			resizeListener.onLayoutChanged(w, h, oldw, oldh);
		}
	}
}
