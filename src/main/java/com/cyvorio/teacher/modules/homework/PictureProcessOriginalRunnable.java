/*
 * Returns the picture editor to its original mode. The right button reads submit, the current
 * bitmap is shown again, the crop toolbar is hidden, and the left button gets the back icon.
 */
package com.cyvorio.teacher.modules.homework;

import android.view.View;

import com.cyvorio.teacher.grammar.R;

class PictureProcessOriginalRunnable implements Runnable {

	final PictureProcessFragment fragment;
	
	PictureProcessOriginalRunnable(PictureProcessFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.mode = PictureProcessMode.ORIGNAL;
		fragment.setRightButtonText("提交");
		fragment.imageView.setImageBitmap(fragment.bitmap);
		fragment.imageView.setVisibility(View.VISIBLE);
		fragment.cropToolbar.setVisibility(View.GONE);
		fragment.leftButton.setImageResource(R.drawable.header_back_btn_bg);
	}
	
}
