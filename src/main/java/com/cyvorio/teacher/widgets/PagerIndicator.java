/*
 * A horizontal strip of tabs held in a LinearLayout, which scrolls the selected tab to the middle
 * of the view. Callers add tabs with addTab, then call layoutTabs with the tab width to put equal
 * blank views at both ends, then select a tab with setCurrentItem. That call marks the tab
 * selected, scrolls to it and tells PageIndicatorListener. Callers pass indexes that count tabs
 * only; while the blank views are present, each index is shifted by one to reach the right child.
 */
package com.cyvorio.teacher.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 可横向滚动的一排标签。layoutTabs 在两头各加一个空白，使任一标签都能滚到正中，
 * 所以第 index 个标签是标签栏的第 index + 1 个子控件。
 */
public class PagerIndicator extends HorizontalScrollView {

	private LinearLayout tabLayout;
	private View headSpace;
	private View tailSpace;
	private int currentItem = -1;
	private int tabWidth;
	private PageIndicatorListener pageIndicatorListener;

	public PagerIndicator(Context context) {
		this(context, null);
	}

	public PagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabLayout = new LinearLayout(context);
		tabLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public LinearLayout getTabLayout() {
		return tabLayout;
	}

	public void setPageIndicatorListener(PageIndicatorListener listener) {
		pageIndicatorListener = listener;
	}

	/**
	 * 加入第 index 个标签，宽 width 像素。
	 */
	public void addTab(int index, int width, View tab) {
		// The position skips the head blank view and is capped at the child count. For example,
		// with three tabs laid out, the children are head, t0, t1, t2, tail, and index 3 gives
		// position 4, just before the tail.
		int position = Math.min(tabLayout.getChildCount(), index + (headSpace != null && headSpace.getParent() == tabLayout ? 1 : 0));
		tabLayout.addView(tab, position, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * 标签加完后调用：两头各放一个 (宽度 - width) / 2 的空白，并清空选中状态。
	 */
	public void layoutTabs(int width) {
		tabWidth = width;
		if (headSpace != null) {
			tabLayout.removeView(headSpace);
			tabLayout.removeView(tailSpace);
		}
		int viewWidth = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
		// Example: a 1080 px view and 200 px tabs give 440 px blanks, so the centre of tab 0, at
		// 440 + 100 = 540, is already mid-view at scroll 0.
		int space = Math.max(0, (viewWidth - width) / 2);
		headSpace = new View(getContext());
		tailSpace = new View(getContext());
		tabLayout.addView(headSpace, 0, new LinearLayout.LayoutParams(space, 1));
		tabLayout.addView(tailSpace, new LinearLayout.LayoutParams(space, 1));
		// Reset so that the next setCurrentItem call runs even for the same index.
		currentItem = -1;
	}

	/**
	 * 选中第 index 个标签并把它滚到正中；选中的标签改变时通知 PageIndicatorListener。
	 */
	public void setCurrentItem(int index) {
		if (index == currentItem) {
			return;
		}
		currentItem = index;
		int offset = headSpace != null && headSpace.getParent() == tabLayout ? 1 : 0;
		for (int i = offset; i < tabLayout.getChildCount() - offset; i++) {
			tabLayout.getChildAt(i).setSelected(i - offset == index);
		}
		View tab = tabLayout.getChildAt(index + offset);
		if (tab != null) {
			// Once the tab is laid out this uses its real position; before that it estimates. For
			// example, index 2 with 200 px tabs and 440 px blanks gives 400 + 100 + 440 = 940, so
			// a 1080 px view scrolls to 400.
			int tabCenter = tab.getLeft() > 0 ? tab.getLeft() + tab.getWidth() / 2 : index * tabWidth + tabWidth / 2
					+ (offset > 0 ? headSpace.getLayoutParams().width : 0);
			int viewWidth = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
			smoothScrollTo(Math.max(0, tabCenter - viewWidth / 2), 0);
		}
		if (pageIndicatorListener != null) {
			pageIndicatorListener.onPageSelected(index);
		}
	}
}
