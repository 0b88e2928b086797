/*
 * A Handler on the main looper, so a MSG_PLAY_NEXT message sent from any thread makes the layout
 * play its next recording on the main thread; other messages are ignored.
 */
package com.cyvorio.teacher.widgets;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 一段录音放完后，在主线程接着放下一段。
 */
class RecorderHandler extends Handler {

	static final int MSG_PLAY_NEXT = 1;

	private final RecorderFlowLayout layout;

	RecorderHandler(RecorderFlowLayout layout) {
		super(Looper.getMainLooper());
		this.layout = layout;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == MSG_PLAY_NEXT) {
			layout.playNext();
		}
	}
}
