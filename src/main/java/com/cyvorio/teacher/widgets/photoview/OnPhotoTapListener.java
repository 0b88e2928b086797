/*
 * One-method callback that receives the tapped view and the tap position on the image.
 */
package com.cyvorio.teacher.widgets.photoview;

import android.view.View;

/**
 * 点中图片时的回调，x、y 是点在图片上的相对位置（0~1）。
 */
public interface OnPhotoTapListener {
	void onPhotoTap(View view, float x, float y);
}
