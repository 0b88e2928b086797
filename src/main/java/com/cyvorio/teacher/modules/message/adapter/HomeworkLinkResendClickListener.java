/*
 * Asks the user to confirm resending a homework link message; ResendConfirmListener receives this
 * listener and reads its adapter and message when the user answers.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.DialogFactory;

class HomeworkLinkResendClickListener implements View.OnClickListener {
	final HomeworkLinkAdapter adapter;
	final EMMessage message;

	HomeworkLinkResendClickListener(HomeworkLinkAdapter homeworkLinkAdapter, EMMessage message) {
		adapter = homeworkLinkAdapter;
		this.message = message;
	}

	public void onClick(View view) {
		// Uses the same dialog text and button labels as the group resend prompt.
		DialogFactory.createMessageDialog(adapter.context, adapter.context.getString(R.string.resend), "确定", "取消", adapter.context.getString(R.string.confirm_resend), new ResendConfirmListener(this)).show();
	}
}
