package com.cyvorio.teacher.modules.homework;

import com.cyvorio.teacher.widgets.OnFinishedListener;

/**
 * Starts playback as soon as the widget reports it has finished.
 */
class RecorderActionListener implements OnFinishedListener {
	final RecorderFragment fragment;

	RecorderActionListener(RecorderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFinished() {
		fragment.play();
	}
}
