/*
 * Handler on the given Looper that shows animation frame msg.what from the fragment's animFrames;
 * msg.what must be a valid index into that array.
 */
package com.cyvorio.teacher.modules.homework;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class RecorderHandler extends Handler {
    
    final RecorderFragment fragment;
    
    RecorderHandler(RecorderFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }
    
    @Override
    public void handleMessage(Message msg) {
        fragment.micImage.setImageDrawable(fragment.animFrames[msg.what]);
    }
}
