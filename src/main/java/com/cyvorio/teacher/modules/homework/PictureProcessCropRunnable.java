/*
 * Switches the picture editor into crop mode, relabels the right button to apply, and gives the
 * left button a close icon.
 */
package com.cyvorio.teacher.modules.homework;

import com.cyvorio.teacher.grammar.R;

class PictureProcessCropRunnable implements Runnable {

	final PictureProcessFragment fragment;
	
	PictureProcessCropRunnable(PictureProcessFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.mode = PictureProcessMode.CROP;
		fragment.setRightButtonText("应用");
		fragment.leftButton.setImageResource(R.drawable.ic_scratch_close);
	}
	
}
