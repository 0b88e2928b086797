/*
 * Makes the guide overlay visible when run; the hide click listener sets it back to gone.
 */
package com.cyvorio.teacher.modules.homework;

import android.view.View;

class QuestionAnalyizeShowRunnable implements Runnable {

	final QuestionAnalyizeFragment fragment;
	
	QuestionAnalyizeShowRunnable(QuestionAnalyizeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.guideView.setVisibility(View.VISIBLE);
	}
	
}
