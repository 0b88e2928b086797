/*
 * Runnable for a successful submit: it restores the fragment's content view, sends a local refresh
 * broadcast, shows a success toast, and then closes the fragment with its animation.
 */
package com.cyvorio.teacher.modules.homework;

import android.content.Intent;
import android.widget.Toast;

import com.solsabex.framework.utils.BaseApp;

class PublishSuccessTask implements Runnable {
    final PreviewCallback callback;

    PublishSuccessTask(PreviewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.showContent();
        com.solsabex.framework.utils.BroadcastUtils.sendLocal(new Intent("com.cyvorio.teacher_refresh"));
        Toast.makeText(BaseApp.getAppContext(), "出题成功!", Toast.LENGTH_SHORT).show();
        callback.fragment.closeWithAnimation();
    }
}
