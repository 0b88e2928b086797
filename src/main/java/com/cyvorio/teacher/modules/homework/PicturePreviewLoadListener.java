/*
 * Reacts to the preview image finishing loading. On failure it shows a toast and closes the
 * fragment, and in either case it posts a setter task through TaskScheduler to hand the bitmap to
 * the view.
 */
package com.cyvorio.teacher.modules.homework;

import android.graphics.Bitmap;

import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.base.image.ImageLoadListener;
import com.cyvorio.teacher.modules.common.ToastUtils;

class PicturePreviewLoadListener extends ImageLoadListener {
	final PicturePreviewFragment fragment;

	PicturePreviewLoadListener(PicturePreviewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadComplete(String url, Bitmap bmp, Object tag) {
		if (bmp == null) {
			ToastUtils.showShortToast(BaseApp.getAppContext(), "加载图片失败");
			fragment.finish();
		}
		TaskScheduler.post(new PicturePreviewBitmapSetter(this, bmp));
	}
}
