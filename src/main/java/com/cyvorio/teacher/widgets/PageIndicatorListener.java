/*
 * One-method callback that receives the index of the newly selected tab.
 */
package com.cyvorio.teacher.widgets;

/**
 * PagerIndicator 选中的页改变时的回调。
 */
public interface PageIndicatorListener {
	void onPageSelected(int index);
}
