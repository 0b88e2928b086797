/*
 * Reports a tapped cell in a ResultSectionAdapter row to that adapter's QuestionClickListener. It
 * looks the cell up in the row question's subQuestions and passes that list along with the
 * position.
 */
package com.cyvorio.teacher.modules.homework.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.solsabex.framework.log.Logger;
import com.cyvorio.teacher.base.db.entity.QuestionItem;

class SubItemClickListener implements AdapterView.OnItemClickListener {
	final ResultSectionAdapter adapter;
	final QuestionItem question;

	SubItemClickListener(ResultSectionAdapter adapter, QuestionItem question) {
		this.adapter = adapter;
		this.question = question;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
		if (adapter.listener != null) {
			try {
				QuestionItem item = (QuestionItem) question.subQuestions.get(position);
				adapter.listener.onQuestionClick(item, position, question.subQuestions);
			} catch (Exception e) {
				Logger.e("", "", e);
			}
		}
	}
}
