/*
 * Completes a successful publish: it restores the content view, sends a local refresh broadcast,
 * shows a success toast and closes the preview fragment.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.content.Intent;
import android.widget.Toast;

import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.BroadcastUtils;

class PublishSuccessRunnable implements Runnable {

    @Override
    public void run() {
        listener.fragment.showContent();
        // Sent as a local broadcast, so only receivers inside this app that listen for this action
        // get it.
        BroadcastUtils.sendLocal(new Intent("com.cyvorio.teacher_refresh"));
        // Uses the app context rather than the fragment's activity.
        Toast.makeText(BaseApp.getAppContext(), "出题成功!", Toast.LENGTH_SHORT).show();
        listener.fragment.finish();
    }

    PublishSuccessRunnable(PreviewCallback listener) {
        this.listener = listener;
    }

    private final PreviewCallback listener;
}
