package com.cyvorio.teacher.modules.message.adapter;

import android.view.View;

class MessageLongClickListener2 implements View.OnLongClickListener {
	final GroupMessageAdapter adapter;

	MessageLongClickListener2(GroupMessageAdapter groupMessageAdapter) {
		adapter = groupMessageAdapter;
	}

	@Override
	public boolean onLongClick(View v) {
		// Returning true consumes the long press, so no click follows it.
		return true;
	}
}
