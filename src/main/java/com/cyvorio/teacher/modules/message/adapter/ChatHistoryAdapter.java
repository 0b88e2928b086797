package com.cyvorio.teacher.modules.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.solsabex.framework.database.DatabaseManager;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.teacher.base.db.entity.ClassInfo;
import com.cyvorio.teacher.base.db.entity.Task;
import com.cyvorio.teacher.base.database.table.ClassDao;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.DateFormatUtil;
import com.cyvorio.teacher.modules.message.utils.SmileUtils;
import com.cyvorio.teacher.widgets.CircleBitmapDisplayer;

import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Conversation list rows, one Task per row. Items are sorted with ConversationComparator when set,
 * and unread count, last message and time come from the chat conversation whose user name is
 * task.title.
 */
public class ChatHistoryAdapter extends BaseListAdapter {

	ConversationSelectListener listener;

	public ChatHistoryAdapter(Context context) {
		super(context);
	}

	/**
	 * Returns the first conversation with messages whose user name equals username. Returns null
	 * when nothing matches or the conversation map is null.
	 */
	EMConversation findConversation(String username) {
		EMConversation conversation = null;
		Hashtable<String, EMConversation> conversations = EMChatManager
				.getInstance().getAllConversations();
		if (conversations != null) {
			Iterator<String> keys = conversations.keySet().iterator();
			while (keys.hasNext()) {
				EMConversation conv = conversations.get(keys.next());
				if (conv.getAllMessages().size() != 0) {
					if (conv.getUserName() != null
							&& conv.getUserName().equals(username)) {
						conversation = conv;
						break;
					}
				}
			}
		}
		return conversation;
	}

	/**
	 * 根据消息内容和消息类型获取消息内容提示
	 */
	private String getMessageDigest(EMMessage message, Context context) {
		// A received location returns early, formatted with the sender. An unknown type returns an
		// empty string. A TXT body flagged is_voice_call gets the voice-call prefix.
		String digest = "";
		switch (message.getType()) {
		case LOCATION: // 位置消息
			if (message.direct == EMMessage.Direct.RECEIVE) {
				digest = String.format(getStringRes(context,
						R.string.location_recv), message.getFrom());
				return digest;
			} else {
				digest = getStringRes(context, R.string.location_prefix);
			}
			break;
		case IMAGE: // 图片消息
			digest = getStringRes(context, R.string.picture);
			break;
		case VOICE:// 语音消息
			digest = getStringRes(context, R.string.voice);
			break;
		case VIDEO: // 视频消息
			digest = getStringRes(context, R.string.video);
			break;
		case TXT: // 文本消息
			if (!message.getBooleanAttribute("is_voice_call", false)) {
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				digest = txtBody.getMessage();
			} else {
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				digest = getStringRes(context, R.string.voice_call)
						+ txtBody.getMessage();
			}
			break;
		case FILE: // 普通文件消息
			digest = getStringRes(context, R.string.file);
			break;
		default:
			System.err.println("error, unknow type");
			return "";
		}

		return digest;
	}

	private String getStringRes(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	private void sortByTime(List list) {
		if (list != null) {
			Collections.sort(list, new ConversationComparator(this));
		}
	}

	public void setListener(ConversationSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void setItems(List list) {
		// The list is sorted in place before it is handed to super, so the caller's list order
		// changes too.
		if (list != null) {
			sortByTime(list);
		}
		super.setItems(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.layout_message_row_chat_history, null);
		}

		// The holder is created once per inflated view and cached in its tag, so recycled views
		// reuse it.
		ChatRowHolder holder = (ChatRowHolder) convertView.getTag();
		if (holder == null) {
			holder = new ChatRowHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.unreadText = (TextView) convertView
					.findViewById(R.id.unread_msg_number);
			holder.messageText = (TextView) convertView.findViewById(R.id.message);
			holder.timeText = (TextView) convertView.findViewById(R.id.time);
			holder.avatarImage = (ImageView) convertView.findViewById(R.id.avatar);
			holder.stateView = convertView.findViewById(R.id.msg_state);
			holder.disabledIcon = (ImageView) convertView.findViewById(R.id.msg_disabled);
			holder.unreadDisabledIcon = (ImageView) convertView
					.findViewById(R.id.unread_msg_disabled);
			convertView.setTag(holder);
		}

		Task task = (Task) getItem(position);
		// Notice rows fall back to the notice icon. Group chats prefer the head photo of the class
		// stored under task.title and use task.url only when that class is not found.
		if (task.isNotice()) {
			ImageLoader.getInstance().displayImage(task.url, holder.avatarImage,
					R.drawable.icon_msg_notice, new CircleBitmapDisplayer());
		} else if (task.isGroup()) {
			ClassDao classDao = (ClassDao) DatabaseManager.getInstance()
					.getTable(ClassDao.class);
			ClassInfo item = classDao.findByGroupId(task.title);
			String head = task.url;
			if (item != null) {
				head = item.image;
			}
			ImageLoader.getInstance().displayImage(head, holder.avatarImage,
					R.drawable.bt_message_default_head_teacher,
					new CircleBitmapDisplayer());
		} else {
			ImageLoader.getInstance().displayImage(task.url, holder.avatarImage,
					R.drawable.bt_message_default_head,
					new CircleBitmapDisplayer());
		}

		if (TextUtils.isEmpty(task.content)) {
			holder.nameText.setText("未知名称");
		} else {
			holder.nameText.setText(task.content);
		}
		EMConversation conversation = findConversation(task.title);
		if (conversation != null) {
			if (conversation != null
					&& conversation.getUnreadMsgCount() > 0
					&& !task.selected) {
				// For notice rows the badge shows a disabled background with no number.
				if (task.isNotice()) {
					holder.unreadText
							.setBackgroundResource(R.drawable.bg_chat_noread_disabled);
					holder.unreadText.setText("");
				} else {
					holder.unreadText
							.setBackgroundResource(R.drawable.chat_unread_count_bg);
					holder.unreadText.setText(String.valueOf(conversation
							.getUnreadMsgCount()));
				}
				holder.unreadText.setVisibility(View.VISIBLE);
			} else {
				holder.unreadText.setVisibility(View.GONE);
			}
		}

		// Selected rows swap the unread number for the disabled unread icon.
		if (task.selected) {
			holder.disabledIcon.setVisibility(View.VISIBLE);
			if (conversation != null && conversation.getUnreadMsgCount() > 0) {
				holder.unreadDisabledIcon.setVisibility(View.VISIBLE);
				holder.unreadText.setVisibility(View.GONE);
			} else {
				holder.unreadDisabledIcon.setVisibility(View.GONE);
			}
		} else {
			holder.disabledIcon.setVisibility(View.GONE);
			holder.unreadDisabledIcon.setVisibility(View.GONE);
		}

		if (conversation != null && conversation.getMsgCount() != 0) {
			// 把最后一条消息的内容作为item的message内容
			EMMessage lastMessage = conversation.getLastMessage();
			String from = "";
			try {
				// Only group chats prefix the sender's userName attribute. If that attribute is
				// missing, the exception is logged and no prefix is shown.
				if (task.isGroup()) {
					from = lastMessage.getStringAttribute("userName") + ":";
				}
			} catch (EaseMobException e) {
				e.printStackTrace();
			}

			holder.messageText
					.setText(
							from
									+ SmileUtils.getSmiledText(context,
											getMessageDigest(lastMessage, context)),
							TextView.BufferType.SPANNABLE);

			holder.timeText.setText(DateFormatUtil.formatDate(new Date(lastMessage
					.getMsgTime())));

			// The state marker shows only for a sent message whose status is FAIL.
			if (lastMessage.direct == EMMessage.Direct.SEND
					&& lastMessage.status == EMMessage.Status.FAIL) {
				holder.stateView.setVisibility(View.VISIBLE);
			} else {
				holder.stateView.setVisibility(View.GONE);
			}
		} else {
			// Clearing these fields keeps a recycled view from showing the previous row's message
			// and time.
			holder.messageText.setText("");
			holder.stateView.setVisibility(View.GONE);
			holder.timeText.setText("");
		}

		// A new listener is bound on every call, so a recycled row points at its current task.
		convertView.findViewById(R.id.list_item_layout)
				.setOnClickListener(new ConversationClickListener(this, task));
		return convertView;
	}

}
