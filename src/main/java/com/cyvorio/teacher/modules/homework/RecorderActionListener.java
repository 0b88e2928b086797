package com.cyvorio.teacher.modules.homework;

import com.cyvorio.teacher.widgets.OnFinishedListener;

/**
 * Refreshes the remaining-clips tip whenever the widget reports that its clips changed.
 */
class RecorderActionListener implements OnFinishedListener {
	final RecorderFragment fragment;

	RecorderActionListener(RecorderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFinished() {
		fragment.onRecordersChanged();
	}
}
