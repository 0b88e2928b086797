/*
 * Draws one notice message row: a time header, an optional image, a title, body text and a tap
 * listener built from the message's link. The index passed in places the row in the conversation,
 * and the time header shows or hides by comparing with the previous message's time. Every text and
 * image comes from string attributes on the message, and empty ones are hidden.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.util.DateUtils;
import com.solsabex.framework.app.adapter.BaseRowAdapter;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.DateFormatUtil;

import java.util.Date;

/**
 * 通知消息行：时间、图片、标题、正文，点击打开链接
 */
public class NoticeMessageRowAdapter extends BaseRowAdapter {

	Context context;
	BaseSubFragment fragment;
	private EMConversation conversation;
	/**
	 * Index of this message in the conversation, fixed at construction; distinct from getView's
	 * position argument.
	 */
	private int position;

	public NoticeMessageRowAdapter(Context context, BaseAdapter adapter, int itemType, String conversationName, BaseSubFragment fragment,
										EMMessage message, int position) {
		super(context, adapter, itemType, message);
		this.context = context;
		this.fragment = fragment;
		this.position = position;
		conversation = EMChatManager.getInstance().getConversation(conversationName);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RowViewHolder holder = null;
		// A fresh view is inflated and its children cached in a RowViewHolder tag; a recycled view
		// reuses that tag.
		if (convertView == null) {
			convertView = View
					.inflate(context, R.layout.layout_message_notice_item,
							null);
			holder = new RowViewHolder();

			// The holder's title field holds the timestamp view and its time field the notice
			// title view, so below the header is set through title and the notice title through
			// time.
			holder.title = (TextView) convertView.findViewById(R.id.timestamp);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_notice_image);
			holder.time = (TextView) convertView.findViewById(R.id.tv_notice_title);
			holder.content = (TextView) convertView.findViewById(R.id.tv_notice_content);
			holder.contentContainer = convertView.findViewById(R.id.view_notice_divider);
			holder.statusContainer = convertView.findViewById(R.id.layout_notice_content_bottom);
			convertView.setTag(holder);
		} else {
			holder = (RowViewHolder) convertView.getTag();
		}

		EMMessage message = (EMMessage) getItem(position);

		// The first message always shows its time; a later one shows it only when
		// DateUtils.isCloseEnough says it is not close to the previous message's time.
		if (this.position == 0) {
			holder.title.setText(DateFormatUtil
					.formatDate(new Date(message.getMsgTime())));
			holder.title.setVisibility(View.VISIBLE);
		} else {
			EMMessage prevMessage = conversation.getMessage(this.position - 1);
			if (DateUtils.isCloseEnough(
					message.getMsgTime(), prevMessage
							.getMsgTime())) {
				holder.title.setVisibility(View.GONE);
			} else {
				holder.title.setText(DateFormatUtil
						.formatDate(new Date(message.getMsgTime())));
				holder.title.setVisibility(View.VISIBLE);
			}

		}

		// A message with no "img" attribute hides the image; otherwise it is loaded with
		// default_image passed to the loader.
		String icon = message.getStringAttribute("img", null);
		if (TextUtils.isEmpty(icon)) {
			holder.icon.setVisibility(View.GONE);
		} else {
			holder.icon.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(icon, holder.icon, R.drawable.default_image);
		}
		String title = message.getStringAttribute("title", null);
		String content = message.getStringAttribute("txt", null);
		if (TextUtils.isEmpty(title)) {
			holder.time.setVisibility(View.GONE);
		} else {
			holder.time.setVisibility(View.VISIBLE);
			holder.time.setText(title);
		}
		if (TextUtils.isEmpty(content)) {
			holder.content.setVisibility(View.GONE);
		} else {
			holder.content.setVisibility(View.VISIBLE);
			holder.content.setText(content);
		}

		// The divider view is hidden only when both title and body are empty.
		if (TextUtils.isEmpty(title)
				&& TextUtils.isEmpty(content)) {
			holder.contentContainer.setVisibility(View.GONE);
		} else {
			holder.contentContainer.setVisibility(View.VISIBLE);
		}

		// A new listener is set on each bind, so a recycled view carries the current message's
		// link, which may be null.
		String url = message.getStringAttribute("link", null);
		convertView.setOnClickListener(new UrlClickListener(this, url));
		return convertView;
	}
}
