/*
 * Callback interface with three methods, each passing the page index concerned.
 */
package com.cyvorio.teacher.widgets;

/**
 * 翻页事件：页码改变、开始滚动、滚动结束。
 */
public interface OnPageEventListener {
	void onPageIndexChanged(int pageIndex);

	void onPageScrollStart(int pageIndex);

	void onPageScrollEnd(int pageIndex);
}
