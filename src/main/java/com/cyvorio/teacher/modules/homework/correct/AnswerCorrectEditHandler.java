/*
 * Handler that hides the edit fragment's top view and bottom indicator when it receives message
 * code 1; other codes are ignored.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

class AnswerCorrectEditHandler extends Handler {

    final AnswerCorrectEditFragment fragment;
    AnswerCorrectEditHandler(AnswerCorrectEditFragment fragment, Looper looper) {
        // Messages are dispatched on the thread of the looper passed in.
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            fragment.topView.setVisibility(View.GONE);
            fragment.bottomIndicator.setVisibility(View.GONE);
        }
    }
}
