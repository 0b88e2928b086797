/*
 * Handles a choice from the long-press menu. Type 0 copies the message text to the clipboard. Type
 * 1 removes the message from the adapter's conversation and refreshes the list. Any other type
 * only closes the dialog.
 */
package com.cyvorio.teacher.modules.message.utils;

import android.text.ClipboardManager;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.TextMessageBody;
import com.solsabex.framework.app.fragment.info.FragmentArgs;

class MessageMenuItemClickListener implements AdapterView.OnItemClickListener {
	final MessageLongClickListener parent;
	MessageMenuItemClickListener(MessageLongClickListener messageLongClickListener) {
		parent = messageLongClickListener;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		switch (((FragmentArgs)parent.items.get(position)).type) {
		case 0:
			ClipboardManager clipboard = (ClipboardManager) parent.context.getSystemService("clipboard");
			// The body is cast to a text body, so this option expects a text message.
			clipboard.setText(((TextMessageBody) parent.message.getBody()).getMessage());
			break;
			
		case 1:
			parent.adapter.getConversation().removeMessage(parent.message.getMsgId());
			parent.adapter.refreshItems();
			break;
		}
		if (parent.dialog != null && parent.dialog.isShowing()) {
			parent.dialog.dismiss();
		}
	}
}
