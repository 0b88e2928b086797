/*
 * Handles a press in the resend dialog and, through its parent listener, reaches the adapter's
 * chat user and the message to resend.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.app.Dialog;
import android.content.Intent;

import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.teacher.modules.common.DialogActionListener;
import com.cyvorio.teacher.modules.message.utils.MessageUtils;

class ResendDialogCallback implements DialogActionListener {
    final ResendClickListener parent;
    ResendDialogCallback(final ResendClickListener resendClickListener) {
        this.parent = resendClickListener;
    }

    @Override
    public void onButtonClick(Dialog dialog, int which) {
        // Only which == 0 resends, keyed by the chat user's title, and then sends the local
        // broadcast; every button press dismisses the dialog.
        if (which == 0) {
            MessageUtils.resendMessage(parent.adapter.chatUser.title, this.parent.message);
            BroadcastUtils.sendLocal(new Intent("com.cyvorio.student.message_refreshlist"));
        }
        dialog.dismiss();
    }
}
