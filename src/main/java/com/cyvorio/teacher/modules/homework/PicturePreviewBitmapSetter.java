/*
 * Puts a loaded bitmap into the preview fragment's view when run. It does nothing if the bitmap is
 * null or the view is no longer there.
 */
package com.cyvorio.teacher.modules.homework;

import android.graphics.Bitmap;

class PicturePreviewBitmapSetter implements Runnable {

	final PicturePreviewLoadListener holder;
	final Bitmap bitmap;
	
	PicturePreviewBitmapSetter(PicturePreviewLoadListener holder, Bitmap bitmap) {
		this.holder = holder;
		this.bitmap = bitmap;
	}
	
	@Override
	public void run() {
		if (bitmap != null && holder.fragment.previewView != null) {
			holder.fragment.previewView.setRawBitmap(bitmap);
		}
	}
	
}
