package com.cyvorio.teacher.modules.homework.assign;

import com.cyvorio.teacher.modules.profile.PairResultListener;

/**
 * Results are ignored here; only a retry request is passed on to the owning preview fragment.
 */
class PreviewProfileCallback implements PairResultListener {

	final AssignPreviewFragment this$0;
	
	PreviewProfileCallback(final AssignPreviewFragment assignpreviewfragment) {
		super();
		this$0 = assignpreviewfragment;
	}

	@Override
	public void onResult(String s, String s1) {
	}

	@Override
	public void onRetry() {
		this$0.openMakeConfirm();
	}
}
