package com.cyvorio.teacher.modules.homework.adapter;

import java.util.ArrayList;

import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.modules.homework.ListLoadedCallback;

class ResultListUpdater implements ListLoadedCallback {
	final QuestionListAdapter adapter;
	final QuestionItem question;

	ResultListUpdater(QuestionListAdapter adapter, QuestionItem question) {
		this.adapter = adapter;
		this.question = question;
	}

	@Override
	public void onLoaded(ArrayList list) {
		// Replaces recorders with whatever list the loader delivers, even if it is null or
		// empty.
		question.recorders = list;
	}
}
