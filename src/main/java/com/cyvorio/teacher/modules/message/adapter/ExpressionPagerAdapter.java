/*
 * Pages a fixed list of views in a ViewPager, using each view itself as the page key.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ExpressionPagerAdapter extends PagerAdapter {
	/**
	 * Raw list; every element must be a View, or the casts below throw ClassCastException.
	 */
	private List views;

	public ExpressionPagerAdapter(List views) {
		this.views = views;
	}

	@Override
	public void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView((View) views.get(position));
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(View view, int position) {
		((ViewPager) view).addView((View) views.get(position));
		// Returning the view itself as the key is what lets isViewFromObject compare by identity.
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		return view == object;
	}

}
