/*
 * Closes the picture preview fragment when the view is tapped, whichever view it is.
 */
package com.cyvorio.teacher.modules.homework;

import android.view.View;

class PicturePreviewBackClickListener implements View.OnClickListener {

	final PicturePreviewFragment fragment;
	
	PicturePreviewBackClickListener(PicturePreviewFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.finish();
	}

}
