/*
 * Refreshes the selected-question count label and the selection panel from the homework service.
 * The panel is shown only when at least one question is selected, and the select-all button is
 * updated afterwards.
 */
package com.cyvorio.teacher.modules.homework;

import android.view.View;

class WebListCountUpdater implements Runnable {
	final HomeworkWebListFragment fragment;
	
	WebListCountUpdater(HomeworkWebListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		if (fragment.homeworkService.getSelectedList() != null && fragment.homeworkService.getSelectedList().size() > 0) {
			// For example, three selected questions show "3题".
			fragment.mQuestionCount.setText(fragment.homeworkService.getSelectedList().size() + "题");
			fragment.mSelectionPanel.setVisibility(View.VISIBLE);
		} else {
			fragment.mQuestionCount.setText("0题");
			fragment.mSelectionPanel.setVisibility(View.GONE);
		}
		fragment.updateSelectAllButton();
	}
	
}
