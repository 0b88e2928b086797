/*
 * Finishes a recording when the MediaRecorder reports its maximum duration, and ignores other info
 * codes. It first resets the button, tip and wake lock as a finger release would. Then, if there
 * is a current user, it stops recording and either adds the clip or explains in a toast why none
 * was kept.
 */
package com.cyvorio.teacher.modules.homework;

import android.media.MediaRecorder;
import android.view.View;
import android.widget.Toast;

import com.cyvorio.teacher.base.bean.LabelValue;
import com.cyvorio.teacher.modules.common.AccountHelper;

class RecorderInfoListener implements MediaRecorder.OnInfoListener{

	final RecorderTouchListener touchListener;
	final View view;
	
	RecorderInfoListener(RecorderTouchListener listener, View view){
		this.touchListener = listener;
		this.view = view;
	}
	@Override
	public void onInfo(MediaRecorder mr, int what, int extra) {
		if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
			view.setSelected(false);
			touchListener.fragment.tipLayout.setVisibility(View.GONE);
			// The release that follows finds the recording over, so the lock is let go here.
			if (touchListener.fragment.wakeLock.isHeld()) {
				touchListener.fragment.wakeLock.release();
			}
			try {
				if (AccountHelper.getCurrentUser() != null) {
					int recordTime = touchListener.fragment.recordPlayer.stopRecording();
					// stopRecording's result decides the outcome. A positive value is the clip
					// length, stored in count with the record path as label. -1 means no recording
					// permission, and any other value, such as 0, means the clip was too short.
					if (recordTime > 0) {
						LabelValue recorder = new LabelValue();
						recorder.label = touchListener.fragment.recordPlayer.getRecordPath();
						recorder.count = recordTime;
						touchListener.fragment.recordersLayout.addRecorder(recorder);
						Toast.makeText(touchListener.fragment.getActivity(), "录音最长时间1分钟时间", Toast.LENGTH_SHORT).show();
					} else if (recordTime == -1) {
						Toast.makeText(touchListener.fragment.getActivity(), "无录音权限", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(touchListener.fragment.getActivity(), "录音时间太短", Toast.LENGTH_SHORT).show();
					}
				}
			} catch (Exception e) {
				Toast.makeText(touchListener.fragment.getActivity(), "发送失败，请检测服务器是否连接", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
