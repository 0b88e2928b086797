/*
 * Send callback for chat messages: success and failure both queue the same refresh runnable
 * through TaskScheduler.post instead of running it inside the callback.
 */
package com.cyvorio.teacher.modules.message;

import com.easemob.EMCallBack;
import com.solsabex.framework.utils.TaskScheduler;

/**
 * 聊天页发出的消息有结果后刷新列表（成功或失败都刷新，失败的行标出）。
 */
class ChatSendCallback implements EMCallBack {

    private final Runnable refreshRunnable;

    ChatSendCallback(Runnable refreshRunnable) {
        this.refreshRunnable = refreshRunnable;
    }

    @Override
    public void onSuccess() {
        TaskScheduler.post(refreshRunnable);
    }

    @Override
    public void onError(int code, String message) {
        TaskScheduler.post(refreshRunnable);
    }

    /**
     * Progress updates are ignored, so the list is refreshed only when a send ends.
     */
    @Override
    public void onProgress(int progress, String status) {
    }
}
