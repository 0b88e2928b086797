/*
 * Hides the question analysis guide overlay on tap; the show runnable makes it visible again.
 */
package com.cyvorio.teacher.modules.homework;

import android.view.View;

class QuestionAnalyizeHideClickListener implements View.OnClickListener {

	final QuestionAnalyizeFragment fragment;
	
	QuestionAnalyizeHideClickListener(QuestionAnalyizeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.guideView.setVisibility(View.GONE);
	}
	
}
