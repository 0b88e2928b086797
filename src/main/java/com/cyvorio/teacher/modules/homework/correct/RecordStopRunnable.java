/*
 * Deferred stop of a voice recording: it stops the recorder and, depending on the seconds
 * returned, either uploads the clip or shows a toast.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.widget.Toast;

import com.cyvorio.teacher.base.bean.LabelValue;

class RecordStopRunnable implements Runnable {

    final VoiceRecordTouchListener owner;

    RecordStopRunnable(VoiceRecordTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int seconds = owner.fragment.voiceRecorder.stopRecording();
        // Worked cases: 12 seconds builds a LabelValue holding the record path and 12, then
        // uploads it; -1 shows the no-permission toast; 0 shows the too-short toast.
        if (seconds > 0) {
            owner.fragment.correctTask = new LabelValue();
            owner.fragment.correctTask.label = owner.fragment.voiceRecorder.getRecordPath();
            owner.fragment.correctTask.count = seconds;
            owner.fragment.uploadVoiceRecord();
        } else if (seconds == -1) {
            Toast.makeText(owner.fragment.getActivity(),
                    "无录音权限", 0).show();
        } else {
            Toast.makeText(owner.fragment.getActivity(),
                    "录音时间太短", 0).show();
        }
    }
}
