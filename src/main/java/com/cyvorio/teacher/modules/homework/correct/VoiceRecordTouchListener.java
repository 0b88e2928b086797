/*
 * Drives hold-to-talk voice recording from touches on the record button. A press checks
 * preconditions, marks the button selected, shows the progress view, takes the wake lock and
 * starts the recorder. Moving above the button's top edge switches the hint to release-to-cancel.
 * Releasing above that edge cancels the recording, while releasing elsewhere schedules
 * RecordStopRunnable to stop and upload it. Any other action cancels the recording and resets the
 * button.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.util.FileUtil;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.ToastUtils;

class VoiceRecordTouchListener implements View.OnTouchListener {

    final BaseCorrectFragment fragment;

    VoiceRecordTouchListener(BaseCorrectFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint({"Wakelock", "ClickableViewAccessibility"})
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // ACTION_DOWN: start recording
            case 0:
                // Three checks run in order before anything changes: the fragment must allow
                // recording, external storage must be available, and the extra items must not
                // number five, with a null list passing. Failing any check shows a toast and
                // returns false.
                if (!fragment.canRecord()) {
                    ToastUtils.showShortToast(BaseApp.getAppContext(),
                            "学生还没有提交作业");
                    return false;
                }
                if (!FileUtil.isSdCardAvailable()) {
                    Toast.makeText(fragment.getActivity(), "发送语音需要sdcard支持！",
                            0).show();
                    return false;
                }
                if (fragment.getExtraItems() != null
                        && fragment.getExtraItems().size() == 5) {
                    Toast.makeText(fragment.getActivity(), "最多支持录制5段语音",
                            0).show();
                    return false;
                }
                try {
                    v.setSelected(true);
                    fragment.recorderProgressView
                            .setVisibility(View.VISIBLE);
                    fragment.recorderHint.setText(
                            fragment.getString(R.string.move_up_to_cancel));
                    fragment.recorderHint.setBackgroundColor(0);
                    // This lock is released by the stop paths below and by RecordInfoListener, and
                    // each of them checks isHeld first.
                    fragment.wakeLock.acquire();
                    // The current item's id is passed with commas swapped, so "12,7" becomes
                    // "12_7". The 60000 goes with a RecordInfoListener, which handles the
                    // max-duration event, and a RecordErrorListener.
                    String itemId = fragment.getCurrentAnswerItem().id;
                    fragment.voiceRecorder.startRecording(60000,
                            itemId.replace(",", "_"), new RecordInfoListener(this, v),
                            new RecordErrorListener(this));
                    return true;
                } catch (Exception e) {
                    // A failed start undoes the selection, drops the wake lock and cancels the
                    // recorder, and the method then returns false.
                    v.setSelected(false);
                    if (fragment.wakeLock.isHeld()) {
                        fragment.wakeLock.release();
                    }
                    if (fragment.voiceRecorder != null) {
                        fragment.voiceRecorder.cancelRecording();
                    }
                    Toast.makeText(fragment.getActivity(),
                            R.string.recoding_fail, 0).show();
                }
                break;
            // ACTION_UP / ACTION_CANCEL: stop, or cancel when released above the button
            case 1:
            case 3:
                // Only an active recording is stopped; otherwise the event falls through to return
                // false.
                if (fragment.voiceRecorder.isRecording()) {
                    v.setSelected(false);
                    fragment.recorderProgressView
                            .setVisibility(View.GONE);
                    if (fragment.wakeLock.isHeld()) {
                        fragment.wakeLock.release();
                    }
                    // Touch coordinates are relative to the view, so a y below 0 means the finger
                    // was lifted above the button's top edge, which discards the recording.
                    if (event.getY() < 0.0f) {
                        fragment.voiceRecorder.cancelRecording();
                    } else {
                        try {
                            // With no current user the recording is cancelled rather than uploaded,
                            // but the event is still consumed.
                            if (AccountHelper.getCurrentUser() == null) {
                                fragment.voiceRecorder.cancelRecording();
                                return true;
                            }
                            // The stop itself waits 300 ms in RecordStopRunnable, which then
                            // uploads the clip or shows a toast.
                            TaskScheduler.postDelayed(new RecordStopRunnable(this), 300L);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    return true;
                }
                break;
            // ACTION_MOVE: update the cancel hint
            case 2:
                // Uses the same y test as release, so the hint always matches what letting go
                // would do.
                if (event.getY() < 0.0f) {
                    fragment.recorderHint.setText(
                            fragment.getString(R.string.release_to_cancel));
                    fragment.recorderHint.setBackgroundResource(
                            R.drawable.chat_recording_text_hint_bg);
                } else {
                    fragment.recorderHint.setText(
                            fragment.getString(R.string.move_up_to_cancel));
                    fragment.recorderHint.setBackgroundColor(0);
                }
                return true;
            default:
                // Other action codes, such as extra-pointer events, cancel any recording and reset
                // the button, progress view and wake lock, then return false.
                if (fragment.voiceRecorder != null) {
                    fragment.voiceRecorder.cancelRecording();
                }
                v.setSelected(false);
                fragment.recorderProgressView.setVisibility(View.GONE);
                if (fragment.wakeLock.isHeld()) {
                    fragment.wakeLock.release();
                }
                break;
        }
        return false;
    }
}
