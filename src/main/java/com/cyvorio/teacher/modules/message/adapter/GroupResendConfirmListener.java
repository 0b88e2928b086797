/*
 * Acts on the resend dialog's answer: when which is 0 it resends the message to the adapter's chat
 * user and redraws the list.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.app.Dialog;

import com.cyvorio.teacher.modules.common.DialogActionListener;
import com.cyvorio.teacher.modules.message.utils.MessageUtils;

class GroupResendConfirmListener implements DialogActionListener {
	final GroupResendClickListener parent;

	GroupResendConfirmListener(GroupResendClickListener groupResendClickListener) {
		parent = groupResendClickListener;
	}

	@Override
	public void onButtonClick(Dialog dialog, int which) {
		if (which == 0) {
			// Needs adapter.chatUser to be set, since its title is the resend target.
			MessageUtils.resendMessage(parent.adapter.chatUser.title, parent.message);
			parent.adapter.getAdapter().notifyDataSetChanged();
		}
		// Dismisses on any button, but only while the dialog is still showing.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
