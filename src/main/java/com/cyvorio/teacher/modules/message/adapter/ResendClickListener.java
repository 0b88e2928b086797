/*
 * Handles a tap on a sent message's failure icon by opening a confirmation dialog, and
 * ResendDialogCallback carries out the resend.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.DialogFactory;

class ResendClickListener implements View.OnClickListener {
    final TextMessageRowAdapter adapter;
    final EMMessage message;
    ResendClickListener(final TextMessageRowAdapter rowAdapter, final EMMessage message) {
        this.adapter = rowAdapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // The title and message come from string resources, and the two buttons are labelled OK
        // (确定) and Cancel (取消).
        DialogFactory.createMessageDialog(adapter.context,
                adapter.context.getString(R.string.resend),
                "确定", "取消",
                adapter.context.getString(R.string.confirm_resend),
                new ResendDialogCallback(this)).show();
    }
}
