/*
 * Starts the clicked recording through the layout. If another recording was already playing, it
 * clears the layout's playing flag after the call; RecorderPlayListener checks that flag before
 * queuing the next recording.
 */
package com.cyvorio.teacher.widgets;

import android.view.View;
import android.widget.ImageView;

import com.cyvorio.teacher.base.bean.LabelValue;

/**
 * 点一段录音：播放它；点正在放的那段则暂停。
 * 点击打断的播放不算放完，所以不会接着放下一段。
 */
class RecorderImageClickListener implements View.OnClickListener {

	private final RecorderFlowLayout layout;
	private final LabelValue recorder;
	private final ImageView playIcon;

	RecorderImageClickListener(RecorderFlowLayout layout, LabelValue recorder, ImageView playIcon) {
		this.layout = layout;
		this.recorder = recorder;
		this.playIcon = playIcon;
	}

	@Override
	public void onClick(View v) {
		boolean interrupted = layout.playing;
		layout.playRecorder(recorder, playIcon);
		if (interrupted) {
			layout.playing = false;
		}
	}
}
