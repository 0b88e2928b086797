/*
 * A ListView that watches its own scrolling and calls OnLoadMoreListener when the last row comes
 * into view, unless the caller has marked a load as running with setLoadStatus. A footer text row
 * sits below the rows and stays hidden until setLoadingFootVisible shows it.
 */
package com.cyvorio.teacher.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvorio.teacher.widgets.pulltorefresh.OnLoadMoreListener;
import com.solsabex.framework.utils.ScreenUtils;

/**
 * 滚到最后一项时通知加载更多的列表，底部有一条"正在加载"的提示。
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

	private OnLoadMoreListener loadMoreListener;
	private TextView loadingFoot;
	// 正在加载时不再通知
	private boolean loading;
	// 上次检查时最后一项是否已经可见，只在它变为可见时通知一次
	private boolean lastItemVisible;

	public LoadMoreListView(Context context) {
		this(context, null);
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadingFoot = new TextView(context);
		loadingFoot.setText("正在加载...");
		loadingFoot.setGravity(Gravity.CENTER);
		int padding = ScreenUtils.dpToPx(context, 12);
		loadingFoot.setPadding(0, padding, 0, padding);
		loadingFoot.setVisibility(View.GONE);
		// Added in the constructor so the footer is already in place before any adapter is set; it
		// cannot be selected.
		addFooterView(loadingFoot, null, false);
		// Registers the list as its own scroll listener; a later setOnScrollListener call would
		// replace it and stop load-more notices.
		super.setOnScrollListener(this);
	}

	public void setOnLastItemVisibleListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	/**
	 * @param loading true 表示正在加载更多，这期间滚到底部不再通知
	 */
	public void setLoadStatus(boolean loading) {
		this.loading = loading;
	}

	public void setLoadingFootVisible(boolean visible) {
		loadingFoot.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 只有底部提示一项（列表为空）时不算滚到最后
		boolean atLast = totalItemCount > getFooterViewsCount()
				&& firstVisibleItem + visibleItemCount >= totalItemCount;
		// Example: 20 rows plus the footer give a total of 21; with row 15 first and 6 rows
		// visible, 15 + 6 >= 21 counts as the end.
		if (atLast && !lastItemVisible && !loading && loadMoreListener != null) {
			loadMoreListener.onLoadMore();
		}
		// This is updated even while a load runs, so reaching the end during a load triggers
		// nothing until the last row leaves view and comes back.
		lastItemVisible = atLast;
	}
}
