/*
 * Implements hold-to-record on a button. A press starts a recording of at most 60 seconds unless
 * storage is missing or five clips exist; moving above the button switches the hint to
 * release-to-cancel. Lifting the finger above the top edge cancels the clip, and lifting it
 * elsewhere stops and keeps it after a delay. While recording, the button is selected, the tip is
 * shown and a wake lock is held, and the release and cancel paths undo all three.
 */
package com.cyvorio.teacher.modules.homework;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.util.FileUtil;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.ToastUtils;

class RecorderTouchListener implements View.OnTouchListener {

	final RecorderFragment fragment;

	RecorderTouchListener(RecorderFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressLint({ "Wakelock", "ClickableViewAccessibility" })
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean eventConsumed = false;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!FileUtil.isSdCardAvailable()) {
				Toast.makeText(fragment.getActivity(), "发送语音需要sdcard支持！", Toast.LENGTH_SHORT).show();
				break;
			}
			// Only exactly five clips blocks a new recording; the press then just shows a toast
			// and is not consumed.
			if (fragment.recordersLayout.getRecorders() != null && fragment.recordersLayout.getRecorders().size() == 5) {
				ToastUtils.showShortToast(BaseApp.getAppContext(), "最多支持5段语音");
			}else{
				try {
					v.setSelected(true);
					fragment.tipLayout.setVisibility(View.VISIBLE);
					fragment.wakeLock.acquire();
					fragment.recordingHint.setText(fragment.getString(R.string.move_up_to_cancel));
					fragment.recordingHint.setBackgroundColor(Color.TRANSPARENT);
					// 60 * 1000 ms is a one-minute limit. Reaching it is reported to
					// RecorderInfoListener, which finishes the clip, and recorder errors go to
					// RecorderErrorListener.
					fragment.recordPlayer.startRecording(60 * 1000, fragment.recorderKey, new RecorderInfoListener(this, v), new RecorderErrorListener(this, v));
					eventConsumed = true;
				} catch (Exception e) {
					// A failed start undoes the selection, tip, wake lock and recorder set up
					// above before showing the failure toast.
					cancelRecording(v);
					Toast.makeText(fragment.getActivity(), R.string.recoding_fail, Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Y is relative to the view, so a negative value means the finger is above the
			// button's top edge.
			if (event.getY() < 0) {
				fragment.recordingHint.setText(fragment.getString(R.string.release_to_cancel));
				fragment.recordingHint.setBackgroundResource(R.drawable.chat_recording_text_hint_bg);
			} else {
				fragment.recordingHint.setText(fragment.getString(R.string.move_up_to_cancel));
				fragment.recordingHint.setBackgroundColor(Color.TRANSPARENT);
			}
			eventConsumed = true;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Up or cancel acts only while recording, so a release after the recorder has already
			// stopped changes nothing and is not consumed.
			if (fragment.recordPlayer.isRecording()) {
				v.setSelected(false);
				fragment.tipLayout.setVisibility(View.GONE);
				if (fragment.wakeLock.isHeld()) {
					fragment.wakeLock.release();
				}
				if (event.getY() < 0) {
					fragment.recordPlayer.cancelRecording();
				} else {
					// stop and keep the recording after a short delay
					try {
						if (AccountHelper.getCurrentUser() != null) {
							// The stop runs 300 ms later; without a current user the clip is
							// cancelled.
							TaskScheduler.postDelayed(new RecorderStopTask(this), 300);
						} else {
							fragment.recordPlayer.cancelRecording();
						}
					} catch (Exception e) {
						Toast.makeText(fragment.getActivity(), "发送失败，请检测服务器是否连接", Toast.LENGTH_SHORT).show();
					}
				}
				eventConsumed = true;
			}
			break;
		// Any other action code cancels the recording outright.
		default:
			cancelRecording(v);
		}
		return eventConsumed;
	}

	/** Ends a recording that was started or failed to start: button, tip, wake lock and recorder. */
	private void cancelRecording(View v) {
		v.setSelected(false);
		fragment.tipLayout.setVisibility(View.GONE);
		if (fragment.wakeLock.isHeld()) {
			fragment.wakeLock.release();
		}
		if (fragment.recordPlayer != null) {
			fragment.recordPlayer.cancelRecording();
		}
	}
}
