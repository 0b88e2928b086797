/*
 * Handles the recorder's info callback and acts only when the maximum duration is reached. It
 * deselects the record button, hides the progress view and releases the wake lock. It then stops
 * the recorder and either uploads the clip or reports the outcome in a toast.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.media.MediaRecorder;
import android.view.View;
import android.widget.Toast;

import com.cyvorio.teacher.base.bean.LabelValue;
import com.cyvorio.teacher.modules.common.AccountHelper;

class RecordInfoListener implements MediaRecorder.OnInfoListener {

    final VoiceRecordTouchListener owner;
    final View view;

    RecordInfoListener(VoiceRecordTouchListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            view.setSelected(false);
            owner.fragment.recorderProgressView.setVisibility(View.GONE);
            // The release that follows finds the recording over, so the lock is let go here.
            if (owner.fragment.wakeLock.isHeld()) {
                owner.fragment.wakeLock.release();
            }
            try {
                // With no signed-in user, the method returns here without stopping or uploading.
                if (AccountHelper.getCurrentUser() == null) return;
                // The returned seconds choose the branch. For example, 45 is uploaded together
                // with a one-minute-limit toast, -1 gives the no-permission toast, and 0 gives the
                // too-short toast.
                int seconds = owner.fragment.voiceRecorder.stopRecording();
                if (seconds > 0) {
                    // The record path and length go into a fresh LabelValue on the fragment before
                    // uploadVoiceRecord is called.
                    owner.fragment.correctTask = new LabelValue();
                    owner.fragment.correctTask.label = owner.fragment.voiceRecorder.getRecordPath();
                    owner.fragment.correctTask.count = seconds;
                    owner.fragment.uploadVoiceRecord();
                    Toast.makeText(owner.fragment.getActivity(),
                            "录音最长时间1分钟时间", 0).show();
                } else {
                    if (seconds == -1) {
                        Toast.makeText(owner.fragment.getActivity(),
                                "无录音权限", 0).show();
                    } else {
                        Toast.makeText(owner.fragment.getActivity(),
                                "录音时间太短", 0).show();
                    }
                }
            } catch (Exception e) {
                // An exception from stopping or uploading becomes a send-failed toast that asks
                // the user to check the server connection.
                Toast.makeText(owner.fragment.getActivity(),
                        "发送失败，请检测服务器是否连接", 0).show();
            }
        }
    }
}
