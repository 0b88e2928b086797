/*
 * Mirrors additions to and removals from the selected question list onto the fragment. Each
 * question id is marked selected (1) or unselected (0), and the count display is then refreshed
 * once per batch.
 */
package com.cyvorio.teacher.modules.homework;

import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.modules.homework.submit.QuestionListListener;

import java.util.List;

class WebListSelectionCallback implements QuestionListListener {

	final HomeworkWebListFragment fragment;

	WebListSelectionCallback(HomeworkWebListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onQuestionsAdded(List list) {
		if (list == null || list.size() == 0)
			return;
		for (int i = 0; i < list.size(); i++) {
			QuestionItem item = (QuestionItem) list.get(i);
			fragment.selectQuestion(item.questionId, 1);
		}
		fragment.updateQuestionCount();
	}

	@Override
	public void onQuestionsRemoved(List list) {
		// An empty removal list still refreshes the count, unlike additions, which return early
		// when the list is empty.
		if (list == null) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			QuestionItem item = (QuestionItem) list.get(i);
			fragment.selectQuestion(item.questionId, 0);
		}
		fragment.updateQuestionCount();
	}
	
}
