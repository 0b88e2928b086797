/*
 * In vertical mode each touch event has its x and y swapped, scaled to the view's size, so the
 * horizontal ViewPager logic reacts to up-and-down drags, and a page transformer stacks pages
 * vertically instead of side by side. setOrientation switches both parts together; horizontal mode
 * keeps the stock behaviour.
 */
package com.cyvorio.teacher.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 可以竖着翻页的 ViewPager：setOrientation(VERTICAL) 后，页面上下排列，上下滑动翻页。
 */
public class DirectionalViewPager extends ViewPager {

	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	private int orientation = HORIZONTAL;

	public DirectionalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
		if (orientation == VERTICAL) {
			// The edge glow would appear at the left and right edges, not the top and bottom, so
			// it is turned off.
			setOverScrollMode(OVER_SCROLL_NEVER);
			// Passing true reverses the child drawing order.
			setPageTransformer(true, new VerticalPageTransformer());
		} else {
			setPageTransformer(false, null);
		}
	}

	/**
	 * 竖向时交换触点的横纵坐标，让父类的横向滑动处理上下滑动。
	 */
	private MotionEvent swapXY(MotionEvent ev) {
		float width = getWidth();
		float height = getHeight();
		// Scaled swap: in a 1000x2000 view, a touch at (500, 400) becomes (200, 1000), so a drag
		// down the screen reads as a drag across it.
		float newX = (ev.getY() / height) * width;
		float newY = (ev.getX() / width) * height;
		ev.setLocation(newX, newY);
		return ev;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (orientation != VERTICAL) {
			return super.onInterceptTouchEvent(ev);
		}
		boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
		// Swapping a second time restores the original coordinates on the same event object, which
		// is then dispatched on if not intercepted.
		swapXY(ev);
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (orientation != VERTICAL) {
			return super.onTouchEvent(ev);
		}
		return super.onTouchEvent(swapXY(ev));
	}

	/**
	 * 抵消横向的位移，改为纵向排列页面。
	 */
	private static class VerticalPageTransformer implements PageTransformer {
		@Override
		public void transformPage(View page, float position) {
			// Cancels the horizontal offset the pager applies and moves the page down by its
			// height per position, so position 1 sits directly below the current page.
			page.setTranslationX(page.getWidth() * -position);
			page.setTranslationY(position * page.getHeight());
		}
	}
}
