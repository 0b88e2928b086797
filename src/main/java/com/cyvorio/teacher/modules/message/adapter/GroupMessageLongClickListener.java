/*
 * Returns true on a long press of a group message, so the press is consumed and no click follows
 * it.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.view.View;

class GroupMessageLongClickListener implements View.OnLongClickListener {
	final GroupMessageAdapter adapter;

	GroupMessageLongClickListener(GroupMessageAdapter groupMessageAdapter) {
		adapter = groupMessageAdapter;
	}

	@Override
	public boolean onLongClick(View v) {
		return true;
	}
}
