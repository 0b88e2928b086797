package com.cyvorio.teacher.modules.message.adapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

/**
 * Send callback for SentQuestionLinkAdapter: success and error both queue a status refresh for the
 * message and holder, and progress reports are ignored.
 */
class SendMessageCallback implements EMCallBack {
    final SentQuestionLinkAdapter adapter;
    final EMMessage message;
    final SentQuestionViewHolder holder;
    SendMessageCallback(SentQuestionLinkAdapter adapter, EMMessage message, SentQuestionViewHolder holder) {
        this.adapter = adapter;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public void onError(int code, String error) {
        adapter.refreshStatusAsync(this.message, this.holder);
    }

    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onSuccess() {
        adapter.refreshStatusAsync(this.message, this.holder);
    }

}
