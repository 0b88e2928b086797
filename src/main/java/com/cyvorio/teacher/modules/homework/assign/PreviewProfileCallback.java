/*
 * Result callback for the preview fragment; a retry opens the make-confirm step again.
 */
package com.cyvorio.teacher.modules.homework.assign;

import com.cyvorio.teacher.modules.profile.PairResultListener;

class PreviewProfileCallback implements PairResultListener {

	final AssignPreviewFragment fragment;
	
	PreviewProfileCallback(final AssignPreviewFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Both returned values are ignored.
	 */
	@Override
	public void onResult(String s, String s1) {
	}

	@Override
	public void onRetry() {
		fragment.openMakeConfirm();
	}
}
