/*
 * Touch handler for a hold-to-talk button that drives the voiceRecorder owned by EMChatFragment.
 */
package com.cyvorio.teacher.modules.message;

import android.view.MotionEvent;
import android.view.View;

import com.cyvorio.teacher.base.db.entity.UserItem;
import com.solsabex.framework.utils.TaskScheduler;

/**
 * 按住说话：按下开始录音（文件名以用户 id 开头，最长 60 秒），松开交给 SummaryListener 停止并发送，
 * 手指移出后取消则丢弃录音
 */
class VoiceRecordListener implements View.OnTouchListener {

    final EMChatFragment fragment;
    final UserItem user;

    VoiceRecordListener(EMChatFragment fragment, UserItem user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setPressed(true);
                // 60000 ms cap; with no user the file name prefix falls back to "voice".
                fragment.voiceRecorder.startRecording(60000, user != null ? user.userId : "voice", null, null);
                return true;
            case MotionEvent.ACTION_UP:
                view.setPressed(false);
                // The stop-and-send step is posted only while the recorder still reports
                // recording; otherwise releasing just unpresses the button.
                if (fragment.voiceRecorder.isRecording()) {
                    TaskScheduler.post(new SummaryListener(this, user));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                view.setPressed(false);
                fragment.voiceRecorder.cancelRecording();
                return true;
            // Returning true for every action, DOWN included, keeps the view receiving the rest of
            // the gesture, so UP and CANCEL reach this method.
            default:
                return true;
        }
    }
}
