/*
 * Handler on a given looper that swaps the fragment's recorder microphone image to one frame of
 * its recording animation for each message.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CorrectImageHandler extends Handler {

    final BaseCorrectFragment fragment;

    CorrectImageHandler(BaseCorrectFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    /**
     * msg.what must stay within the bounds of recordAnimFrames.
     */
    @Override
    public void handleMessage(Message msg) {
        // msg.what is the index of the animation frame to show
        fragment.recorderMicImage.setImageDrawable(
                fragment.recordAnimFrames[msg.what]);
    }
}
