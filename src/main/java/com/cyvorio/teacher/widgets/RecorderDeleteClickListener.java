/*
 * Click handler bound to one recording; when the view is clicked, it asks its RecorderFlowLayout
 * to remove that recording.
 */
package com.cyvorio.teacher.widgets;

import android.view.View;

import com.cyvorio.teacher.base.bean.LabelValue;

/**
 * 删除一段录音。
 */
class RecorderDeleteClickListener implements View.OnClickListener {

	private final RecorderFlowLayout layout;
	private final LabelValue recorder;

	RecorderDeleteClickListener(RecorderFlowLayout layout, LabelValue recorder) {
		this.layout = layout;
		this.recorder = recorder;
	}

	@Override
	public void onClick(View v) {
		layout.removeRecorder(recorder);
	}
}
