/*
 * Callback that stores a loaded list as the captured question's sub-questions.
 */
package com.cyvorio.teacher.modules.homework.assign;

import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.modules.homework.ListLoadedCallback;

import java.util.ArrayList;

class WebListQuestionCallback implements ListLoadedCallback {


	final AssignWebListFragment fragment;
	final QuestionItem question;
	
	WebListQuestionCallback(final AssignWebListFragment fragment, final QuestionItem question) {
		this.fragment = fragment;
		this.question = question;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onLoaded(ArrayList arraylist) {
		// Replaces any earlier subQuestions list; the list is stored as given, empty or not.
		question.subQuestions = arraylist;
	}
}
