/*
 * On a long press of a chat message, shows an option list dialog. Item clicks go to
 * MessageMenuItemClickListener, which reads this object's fields.
 */
package com.cyvorio.teacher.modules.message.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.cyvorio.teacher.modules.common.DialogFactory;
import com.cyvorio.teacher.modules.message.adapter.MessageAdapter;

import java.util.List;

public class MessageLongClickListener implements View.OnLongClickListener {

	Context context;
	MessageAdapter adapter;
	EMMessage message;
	List items;
	/**
	 * Kept so the menu listener can dismiss it after handling a choice.
	 */
	Dialog dialog = null;

	public MessageLongClickListener(Context context, MessageAdapter messageAdapter,
			EMMessage message, List items) {
		this.context = context;
		this.adapter = messageAdapter;
		this.message = message;
		this.items = items;
	}

	@Override
	public boolean onLongClick(View view) {
		dialog = DialogFactory.createSingleListDialog(context, "选项",
				items, new MessageMenuItemClickListener(this));
		dialog.show();
		// Returning true consumes the long press.
		return true;
	}
}
