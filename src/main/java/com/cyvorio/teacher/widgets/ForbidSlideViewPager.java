/*
 * Turns finger paging of the ViewPager on or off with one flag; setCurrentItem still changes pages
 * because it does not go through touch handling.
 */
package com.cyvorio.teacher.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以禁止手指滑动翻页的 ViewPager（setCurrentItem 仍然可以翻页）。
 */
public class ForbidSlideViewPager extends ViewPager {

	private boolean scrollable = true;

	public ForbidSlideViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When not scrollable, this returns false without asking ViewPager, so a drag is never
		// taken away from child views.
		return scrollable && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return scrollable && super.onTouchEvent(ev);
	}
}
