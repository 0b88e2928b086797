/*
 * Forwards a click to the QuestionListAdapter's openQuestionDetail, with the index and question
 * captured when the listener was created.
 */
package com.cyvorio.teacher.modules.homework.adapter;

import android.view.View;

import com.cyvorio.teacher.base.db.entity.QuestionItem;

class QuestionDetailClickListener implements View.OnClickListener {
	final QuestionListAdapter adapter;
	final int index;
	final QuestionItem question;

	QuestionDetailClickListener(QuestionListAdapter adapter, int index, QuestionItem question) {
		this.adapter = adapter;
		this.index = index;
		this.question = question;
	}

	@Override
	public void onClick(View v) {
		adapter.openQuestionDetail(index, question);
	}
}
