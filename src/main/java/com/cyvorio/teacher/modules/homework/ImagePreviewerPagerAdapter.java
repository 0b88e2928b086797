/*
 * Pages through a list of image paths. One page view per path is inflated up front, and each image
 * is loaded into its page only when the pager attaches that page. Tapping a photo closes the
 * owning fragment.
 */
package com.cyvorio.teacher.modules.homework;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.widgets.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

class ImagePreviewerPagerAdapter extends PagerAdapter {

	final ImagePreviewerEditFragment fragment;
	private List paths;
	private List views;
	
	public ImagePreviewerPagerAdapter(ImagePreviewerEditFragment fragment, Context context, List paths) {
		this.fragment = fragment;
		this.paths = paths;
		
		// The view list is index-aligned with paths, holding one inflated item per path, so
		// position i in either list refers to the same image.
		if(views == null) {
			views = new ArrayList();
		}
		for(int i=0; i<paths.size(); i++) {
			View view = View.inflate(context, R.layout.layout_image_previewer_edit_item, null);
			views.add(view);
		}
	}
	
	/**
	 * The view is detached by position from the cached list rather than through the passed object;
	 * both are the same view, because instantiateItem returns views.get(position).
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) views.get(position));
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every current page as gone whenever the data set
		// changes, so all pages are instantiated again.
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView((View) views.get(position));
		String path = (String) paths.get(position);
		PhotoView photoView = (PhotoView) ((View) views.get(position)).findViewById(R.id.image);
		ImageLoader.getInstance().displayImage(path, photoView, R.drawable.default_image);
		// A new tap listener is attached each time a page is instantiated, and each one closes the
		// fragment through this adapter.
		photoView.setOnPhotoTapListener(new ImagePreviewerTapListener(this));
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
