/*
 * Asks the user to confirm resending a group message; GroupResendConfirmListener handles the
 * answer and receives this listener so it can reach the adapter and the message.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.DialogFactory;

class GroupResendClickListener implements View.OnClickListener {
	final GroupMessageAdapter adapter;
	final EMMessage message;

	GroupResendClickListener(GroupMessageAdapter groupMessageAdapter, EMMessage message) {
		adapter = groupMessageAdapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		// The title and body come from string resources, while the two button labels are literals.
		DialogFactory.createMessageDialog(adapter.context, adapter.context.getString(R.string.resend), "确定", "取消", adapter.context.getString(R.string.confirm_resend), new GroupResendConfirmListener(this)).show();
	}
}
