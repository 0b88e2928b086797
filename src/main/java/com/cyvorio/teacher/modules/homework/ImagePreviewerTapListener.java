/*
 * Closes the preview fragment, reached through the adapter, whenever a photo is tapped, whatever
 * the tap coordinates are.
 */
package com.cyvorio.teacher.modules.homework;

import android.view.View;

import com.cyvorio.teacher.widgets.photoview.OnPhotoTapListener;

class ImagePreviewerTapListener implements OnPhotoTapListener {

	final ImagePreviewerPagerAdapter adapter;
	
	ImagePreviewerTapListener(ImagePreviewerPagerAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onPhotoTap(View view, float x, float y) {
		adapter.fragment.finish();
	}

}
