/*
 * Opens the matching filter popup for the question list by view id: question type, difficulty or
 * collection. The tapped view is passed along, and any other id is ignored.
 */
package com.cyvorio.teacher.modules.homework;

import android.view.View;

import com.cyvorio.teacher.grammar.R;

class WebListAssignClickListener implements View.OnClickListener {

	final HomeworkWebListFragment fragment;
	
	WebListAssignClickListener(HomeworkWebListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id) {
		case R.id.assign_question_type:
			fragment.showTypeFilter(v);
			break;
		case R.id.assign_difficulty_question:
			fragment.showDifficultyFilter(v);
			break;
		case R.id.assign_collect_question:
			fragment.showCollectFilter(v);
			break;
		}
	}
	
}
