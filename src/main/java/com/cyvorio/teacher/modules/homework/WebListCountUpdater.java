package com.cyvorio.teacher.modules.homework;

import android.view.View;

/**
 * Updates the selected-question count. The make-sections bar shows only when at least one question
 * is selected; a null list counts as zero.
 */
class WebListCountUpdater implements Runnable {
	final HomeworkWebListFragment fragment;
	
	WebListCountUpdater(HomeworkWebListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		if (fragment.homeworkService.getQuestions() != null && fragment.homeworkService.getQuestions().size() > 0) {
			fragment.questionCountView.setText(fragment.homeworkService.getQuestions().size() + "题");
			fragment.makeSectionsLayout.setVisibility(View.VISIBLE);
		} else {
			fragment.questionCountView.setText("0题");
			fragment.makeSectionsLayout.setVisibility(View.GONE);
		}
		fragment.updateSelectAllButton();
	}
	
}
