/*
 * Long-press listener for message bubbles that returns false, leaving the long click unconsumed so
 * the view's default long-press handling still runs.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.view.View;

/**
 * 消息气泡框的长按事件
 */
class MessageLongClickListener implements View.OnLongClickListener {

	final TextMessageRowAdapter owner;

	MessageLongClickListener(TextMessageRowAdapter adapter) {
		this.owner = adapter;
	}

	@Override
	public boolean onLongClick(View v) {
		return false;
	}

}
