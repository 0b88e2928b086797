/*
 * Acts on the homework link resend dialog: when which is 0 it resends the message to the adapter's
 * chat user and asks for a list refresh.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.app.Dialog;
import android.content.Intent;

import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.teacher.modules.common.DialogActionListener;
import com.cyvorio.teacher.modules.message.utils.MessageUtils;

class ResendConfirmListener implements DialogActionListener {
	final HomeworkLinkResendClickListener parentListener;

	ResendConfirmListener(HomeworkLinkResendClickListener resendClickListener) {
		parentListener = resendClickListener;
	}

	@Override
	public void onButtonClick(Dialog dialog, int which) {
		if (which == 0) {
			MessageUtils.resendMessage(parentListener.adapter.chatUser.title, parentListener.message);
			// Refreshes the list through a local broadcast rather than by notifying the adapter.
			BroadcastUtils.sendLocal(new Intent("com.cyvorio.student.message_refreshlist"));
		}
		// Dismisses on any answer, without checking whether the dialog is still showing.
		dialog.dismiss();
	}
}
