/*
 * Handles a tap on a file message row: it opens the local file when it exists, otherwise shows a
 * ShowNormalFileFragment built from the message body, and in both cases sends a read receipt for a
 * received message not yet acknowledged.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.FileUtils;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.teacher.modules.message.ShowNormalFileFragment;

import java.io.File;

/**
 * 文件消息点击事件
 */
class FileMessageClickListener implements View.OnClickListener {

	final TextMessageRowAdapter owner;

	final String filePath;
	final NormalFileMessageBody binaryBody;
	final EMMessage message;

	FileMessageClickListener(TextMessageRowAdapter adapter, String filePath, NormalFileMessageBody binaryBody, EMMessage message) {
		this.owner = adapter;
		this.filePath = filePath;
		this.binaryBody = binaryBody;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		File file = new File(filePath);
		// owner.context must be an Activity on this path, or the cast throws ClassCastException.
		if (file != null && file.exists()) {
			// 文件存在，通过类型查找打开方式并打开
			FileUtils.openFile(file, (Activity) owner.context);
		} else {
			// With no fragment to host it, a tap on a missing file shows nothing.
			if (owner.fragment != null) {
				Bundle args = new Bundle();
				// The body is stored under the key "msgbody" in the bundle passed as the new
				// fragment's arguments.
				args.putParcelable("msgbody", binaryBody);
				BaseSubFragment showFile = (BaseSubFragment) Fragment.instantiate(owner.context,
						ShowNormalFileFragment.class.getName(), args);
				owner.fragment.showFragment(showFile);
			}
		}

		if (message.direct == EMMessage.Direct.RECEIVE && !message.isAcked) {
			try {
				EMChatManager.getInstance().ackMessageRead(message.getFrom(),
						message.getMsgId());
				// Set only after the call returns without an exception, so a failed receipt leaves
				// isAcked false and the next tap tries again.
				message.isAcked = true;
			} catch (EaseMobException e) {
				e.printStackTrace();
			}
		}
	}
}
