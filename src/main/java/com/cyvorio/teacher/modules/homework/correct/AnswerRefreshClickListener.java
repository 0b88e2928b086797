package com.cyvorio.teacher.modules.homework.correct;

import android.os.Message;
import android.view.View;

/**
 * Shows the toolbars again and restarts the 10 s timer for message 1, which hides them.
 */
class AnswerRefreshClickListener implements View.OnClickListener {

    final AnswerCorrectEditFragment fragment;

    AnswerRefreshClickListener(AnswerCorrectEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showToolbars();
        // Removing pending copies first keeps a single message 1 queued, so each click pushes the
        // timer back to 10 s.
        fragment.handler.removeMessages(1);
        Message message = fragment.handler.obtainMessage(1);
        fragment.handler.sendMessageDelayed(message, 10000L);
    }
}
