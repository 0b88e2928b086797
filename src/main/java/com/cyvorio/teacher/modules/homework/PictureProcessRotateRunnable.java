/*
 * Rotates the fragment's bitmap a quarter turn clockwise on each run and shows the result. The
 * stored bitmap is replaced, so successive runs add up.
 */
package com.cyvorio.teacher.modules.homework;

import android.graphics.Bitmap;
import android.graphics.Matrix;

class PictureProcessRotateRunnable implements Runnable {

	final PictureProcessFragment fragment;
	
	PictureProcessRotateRunnable(PictureProcessFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.mode = PictureProcessMode.ROTATE;
		Matrix matrix = new Matrix();
		matrix.postRotate(90F);
		// Width and height swap: for example, a 400x300 bitmap comes out as 300x400.
		Bitmap bmp = Bitmap.createBitmap(fragment.bitmap, 0, 0, fragment.bitmap.getWidth(),
				fragment.bitmap.getHeight(), matrix, true);
		fragment.bitmap = bmp;
		fragment.imageView.setImageBitmap(fragment.bitmap);
		fragment.imageView.invalidate();
		fragment.imageView.clearAnimation();
	}
	
}
