/*
 * Toggles a question in the QuestionListAdapter's selectedQuestions, using the state captured at
 * bind time. It tells the adapter's selectListener about the question on either change, then
 * refreshes the list.
 */
package com.cyvorio.teacher.modules.homework.adapter;

import android.view.View;

import com.cyvorio.teacher.base.db.entity.QuestionItem;

class SelectQuestionClickListener implements View.OnClickListener {
	final QuestionListAdapter adapter;
	final boolean selected;
	final QuestionItem question;

	SelectQuestionClickListener(QuestionListAdapter adapter, boolean selected, QuestionItem question) {
		this.adapter = adapter;
		this.selected = selected;
		this.question = question;
	}

	@Override
	public void onClick(View v) {
		if (!selected) {
			adapter.selectedQuestions.add(question);
		} else {
			adapter.selectedQuestions.remove(question);
		}
		// Fires for both adding and removing, so the listener gets no hint of which change
		// happened.
		if (adapter.selectListener != null)
			adapter.selectListener.onQuestionSelected(question);
		adapter.notifyDataSetChanged();
	}
}
