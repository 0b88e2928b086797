/*
 * Keeps the header of the current section pinned at the top of the list while scrolling, drawn
 * over the rows in dispatchDraw. onScroll, registered on the list itself, finds the section of the
 * first visible row. It rebuilds the header from the adapter's view for that section's first
 * position when the section changes or no header is cached. It also computes an upward offset as
 * the next section's first row comes close.
 */
package com.cyvorio.teacher.widgets.pinned_listview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * 分组列表：滚动时当前分组的标题停在列表顶部，下一组的标题上来时把它顶上去。
 * 适配器实现 SectionIndexer 时才有停靠的标题，标题是该组第一项的视图。
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

	private View header;
	private int headerSection = -1;
	private int headerOffset;

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Drops the cached header so a view from the old adapter is never drawn; section -1 forces
		// a rebuild.
		header = null;
		headerSection = -1;
		super.setAdapter(adapter);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		ListAdapter adapter = getAdapter();
		if (!(adapter instanceof SectionIndexer) || visibleItemCount == 0 || firstVisibleItem >= adapter.getCount()) {
			header = null;
			return;
		}
		SectionIndexer indexer = (SectionIndexer) adapter;
		int section = indexer.getSectionForPosition(firstVisibleItem);
		if (section != headerSection || header == null) {
			int position = indexer.getPositionForSection(section);
			header = adapter.getView(position, null, this);
			// The header is measured at the list's width with free height, because it is only
			// drawn and is never added as a child.
			header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
			headerSection = section;
		}
		// 下一组的第一项碰到标题时，把标题往上推
		headerOffset = 0;
		int nextPosition = indexer.getPositionForSection(section + 1);
		if (nextPosition > firstVisibleItem && nextPosition - firstVisibleItem < getChildCount()
				&& section + 1 < indexer.getSections().length) {
			int nextTop = getChildAt(nextPosition - firstVisibleItem).getTop();
			// This is negative when the next section's row overlaps the header: with a 40-pixel
			// header and that row's top at 25, the header moves up 15.
			headerOffset = Math.min(0, nextTop - header.getHeight());
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (header != null) {
			canvas.save();
			canvas.translate(0, headerOffset);
			header.draw(canvas);
			canvas.restore();
		}
	}
}
