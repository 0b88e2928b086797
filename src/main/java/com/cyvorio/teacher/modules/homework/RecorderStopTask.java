/*
 * Stops the fragment's recording when run and keeps the result. A positive length adds a clip
 * labelled with the record path, -1 toasts that recording permission is missing, and any other
 * value toasts that the clip was too short.
 */
package com.cyvorio.teacher.modules.homework;

import android.widget.Toast;

import com.cyvorio.teacher.base.bean.LabelValue;

class RecorderStopTask implements Runnable{

    final RecorderTouchListener touchListener;

    RecorderStopTask(RecorderTouchListener listener){
        this.touchListener = listener;
    }
    
    @Override
    public void run() {
        int recordTime = touchListener.fragment.recordPlayer.stopRecording();
        if (recordTime > 0) {
            LabelValue recorder = new LabelValue();
            recorder.label = touchListener.fragment.recordPlayer.getRecordPath();
            recorder.count = recordTime;
            touchListener.fragment.recordersLayout.addRecorder(recorder);
        } else if (recordTime == -1) {
            Toast.makeText(touchListener.fragment.getActivity(), "无录音权限", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(touchListener.fragment.getActivity(), "录音时间太短", Toast.LENGTH_SHORT).show();
        }
    }
}
