/*
 * Reports the vertical scroll offset to an optional listener after every scroll change, whether
 * from touch, fling or code.
 */
package com.cyvorio.teacher.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动时把当前的纵向滚动位置交给 ScrollRequestListener。
 */
public class CustomScrollView extends ScrollView {

	private ScrollRequestListener scrollListener;

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(ScrollRequestListener listener) {
		scrollListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			// Only the new top offset t is passed; horizontal and old positions are dropped.
			scrollListener.onScrollRequested(t);
		}
	}
}
