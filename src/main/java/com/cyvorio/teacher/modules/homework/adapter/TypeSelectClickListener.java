/*
 * On click, passes the inverse of the captured selectAll state and the question to the
 * QuestionListAdapter's selectQuestions.
 */
package com.cyvorio.teacher.modules.homework.adapter;

import android.view.View;

import com.cyvorio.teacher.base.db.entity.QuestionItem;

class TypeSelectClickListener implements View.OnClickListener {
	final QuestionListAdapter adapter;
	final boolean selectAll;
	final QuestionItem question;

	TypeSelectClickListener(QuestionListAdapter adapter, boolean selectAll, QuestionItem question) {
		this.adapter = adapter;
		this.selectAll = selectAll;
		this.question = question;
	}

	@Override
	public void onClick(View v) {
		adapter.selectQuestions(!selectAll, question);
	}
}
