/*
 * Opens a detail dialog for one chart answer when its view is tapped. The dialog is stored in the
 * fragment's shared dialog field, and any dialog still showing from an earlier tap is closed
 * first.
 */
package com.cyvorio.teacher.modules.homework;

import android.view.View;

import com.cyvorio.teacher.base.bean.AnswerChartBean;
import com.cyvorio.teacher.modules.common.DialogFactory;

class AnalyizeAnswerScoreClickListener implements View.OnClickListener {

	final AnalyizeAnswerFragment fragment;
	final AnswerChartBean answer;
	final String text;

	AnalyizeAnswerScoreClickListener(AnalyizeAnswerFragment fragment, AnswerChartBean answer, String text) {
		this.fragment = fragment;
		this.answer = answer;
		this.text = text;
		
	}

	@Override
	public void onClick(View v) {
		// Answers that no student gave open nothing.
		if(answer.studentList == null || answer.studentList.size() <= 0) {
			return;
		}
		// The earlier dialog must be dismissed before the field is overwritten; otherwise it would
		// stay on screen with no reference left to close it.
		if(fragment.dialog != null && fragment.dialog.isShowing()) {
			fragment.dialog.dismiss();
		}
		fragment.dialog = DialogFactory.createAnswerDetailDialog(fragment.getActivity(), answer, text);
		fragment.dialog.show();
	}

}
