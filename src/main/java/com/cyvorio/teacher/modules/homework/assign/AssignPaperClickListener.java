/*
 * Sends taps on the paper fragment's three filter controls (zone, question type and time) to the
 * matching menu; a view with any other id is ignored.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;

import com.cyvorio.teacher.grammar.R;

class AssignPaperClickListener implements View.OnClickListener {
	final AssignPaperFragment fragment;

	AssignPaperClickListener(AssignPaperFragment assignPaperFragment) {
		fragment = assignPaperFragment;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id != R.id.assign_paper_zone) {
			if (id == R.id.assign_paper_question_type) {
				fragment.showTypeMenu(view);
			} else if (id == R.id.assign_paper_time) {
				fragment.showTimeMenu(view);
			}
		} else {
			fragment.showZoneMenu(view);
		}
	}

}
