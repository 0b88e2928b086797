/*
 * Stops the fragment's voice recorder and, depending on the length it returns, either sends the
 * recording as a voice message or shows a toast.
 */
package com.cyvorio.teacher.modules.message;

import android.widget.Toast;

import com.cyvorio.teacher.base.db.entity.UserItem;

/**
 * 语音结束录制
 */
class SummaryListener implements Runnable {
	final VoiceRecordListener listener;
	final UserItem user;

	SummaryListener(VoiceRecordListener listener, UserItem user) {
		this.listener = listener;
		this.user = user;
	}

	@Override
	public void run() {
		int length = listener.fragment.voiceRecorder.stopRecording();
		// Only a positive length sends, passed on as a string, so 5 becomes "5"; -1011 shows the
		// no-permission toast, and zero or any other value shows the too-short one.
		if (length > 0) {
			String path = listener.fragment.voiceRecorder.getRecordPath();
			listener.fragment.sendVoiceMessage(path, new java.io.File(path).getName(),
					Integer.toString(length), false);
		} else if (length == -1011) {
			Toast.makeText(listener.fragment.getActivity(), "无录音权限",
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(listener.fragment.getActivity(), "录音时间太短",
					Toast.LENGTH_SHORT).show();
		}
	}
}
