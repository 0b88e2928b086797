/*
 * Handler that runs on the given Looper's thread and passes every message to the owning
 * AnimationFragment's handleAnimationMessage, after the base handleMessage has run.
 */
package com.solsabex.framework.app.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class AnimationHandler extends Handler {
    final AnimationFragment fragment;

    AnimationHandler(AnimationFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.handleAnimationMessage(msg);
    }
}
