package com.cyvorio.teacher.modules.homework;

import android.view.View;

import com.cyvorio.teacher.base.db.entity.QuestionItem;

/**
 * Hands the fragment's current question list to the homework service for assignment.
 */
class SelectAllClickListener implements View.OnClickListener {
	final HomeworkWebListFragment fragment;

	SelectAllClickListener(HomeworkWebListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored while the service is null.
		if (fragment.homeworkService != null) {
			// each question is added the way a tap on it adds it, so the page and the count follow
			for (Object item : fragment.getQuestionList()) {
				fragment.homeworkService.addQuestion("", (QuestionItem) item);
			}
		}
	}
}
