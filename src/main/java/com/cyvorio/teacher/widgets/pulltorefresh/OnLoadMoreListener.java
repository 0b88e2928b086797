/*
 * Declares one no-argument callback used to request loading more items.
 */
package com.cyvorio.teacher.widgets.pulltorefresh;

/**
 * 列表滚到最后一项、需要加载更多时的回调。
 */
public interface OnLoadMoreListener {
	void onLoadMore();
}
