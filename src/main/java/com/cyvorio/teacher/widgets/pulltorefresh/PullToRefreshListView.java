/*
 * A ListView that only stores a Mode set through setMode, starting at DISABLED; scrolling and
 * layout are inherited unchanged.
 */
package com.cyvorio.teacher.widgets.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可以设置下拉刷新模式的列表；Mode.DISABLED 时就是普通列表。
 */
public class PullToRefreshListView extends ListView {

	private Mode mode = Mode.DISABLED;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}
}
