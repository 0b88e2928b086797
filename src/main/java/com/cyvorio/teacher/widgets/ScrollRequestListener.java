package com.cyvorio.teacher.widgets;

/**
 * CustomScrollView 滚动时的回调，dy 为这次滚动的距离。
 */
public interface ScrollRequestListener {
	void onScrollRequested(int dy);
}
