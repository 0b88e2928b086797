/*
 * Reacts to a toggle. Switching on shows the fragment's content, and switching off hides the empty
 * view held by the fragment's helper, which must be a TeacherFragmentHelper for the cast to
 * succeed.
 */
package com.cyvorio.teacher.modules.homework;

import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;

class QuestionAnalyizeToggleListener implements ToggleCallback {

	final QuestionAnalyizeFragment fragment;
	
	QuestionAnalyizeToggleListener(QuestionAnalyizeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onToggle(boolean on) {
		if(on) {
			fragment.showContent();
		} else {
			((TeacherFragmentHelper) fragment.getUIFragmentHelper()).getEmptyView().hide();
		}
	}
	
}
