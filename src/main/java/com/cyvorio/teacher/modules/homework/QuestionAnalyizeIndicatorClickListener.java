/*
 * Turns a tap on a question indicator into a page switch, using the parent index that the
 * indicator carries. Taps from any other view type are ignored.
 */
package com.cyvorio.teacher.modules.homework;

import android.view.View;

import com.cyvorio.teacher.widgets.QuestionAnalyizeIndicatorView;

class QuestionAnalyizeIndicatorClickListener implements View.OnClickListener {

	final QuestionAnalyizeFragment fragment;
	
	QuestionAnalyizeIndicatorClickListener(QuestionAnalyizeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if (v instanceof QuestionAnalyizeIndicatorView) {
			QuestionAnalyizeIndicatorView indicator = (QuestionAnalyizeIndicatorView) v;
			fragment.selectPage(indicator.getParentIndex());
		}
	}

}
