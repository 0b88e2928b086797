/*
 * Draws a received text row as a timestamp line and a content line, reusing a
 * CreateClassViewHolder kept in the view tag. The timestamp shows for the first row, or when this
 * message is not close in time to the previous message in the conversation. The content line is
 * hidden when the text body is empty.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.DateUtils;
import com.solsabex.framework.app.adapter.BaseRowAdapter;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.teacher.grammar.R;

import java.util.Date;

public class ReceivedCreateClassAdapter extends BaseRowAdapter {

    private Context context;
    /**
     * Row index captured at construction; getView's own position parameter shadows it, so the
     * timestamp check uses this.position.
     */
    private int position;
    /**
     * Looked up by chatUserName and read for every row past the first to find the previous
     * message.
     */
    private EMConversation conversation;

    public ReceivedCreateClassAdapter(Context context, BaseAdapter adapter,
                                      int listType, String chatUserName, BaseSubFragment fragment,
                                      EMMessage message, int position) {
        super(context, adapter, listType, message);

        this.context = context;
        this.position = position;
        this.conversation = EMChatManager.getInstance().getConversation(
                chatUserName);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CreateClassViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context,
                    R.layout.layout_message_row_received_createclass, null);
            holder = new CreateClassViewHolder();
            holder.timeText = (TextView) convertView.findViewById(R.id.timestamp);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_create_chatcontent);
            convertView.setTag(holder);
        } else {
            holder = (CreateClassViewHolder) convertView.getTag();
        }

        EMMessage message = (EMMessage) getItem(position);

        // 比较两条消息的时间距离，如果时间超过一定范围 显示消息的时间
        if (this.position == 0) {
            holder.timeText.setText(DateUtils.getTimestampString(new Date(
                    message.getMsgTime())));
            holder.timeText.setVisibility(View.VISIBLE);
        } else {
            // 两条消息时间离得如果稍长，显示时间
            EMMessage prevMessage = conversation.getMessage(this.position - 1);
            if (DateUtils.isCloseEnough(message.getMsgTime(),
                    prevMessage.getMsgTime())) {
                holder.timeText.setVisibility(View.GONE);
            } else {
                holder.timeText.setText(DateUtils.getTimestampString(new Date(
                        message.getMsgTime())));
                holder.timeText.setVisibility(View.VISIBLE);
            }
        }

        // Assumes a text body, because any other body type makes this cast throw
        // ClassCastException. Empty or null text hides the content view rather than showing a
        // blank line.
        String content = ((TextMessageBody) message.getBody()).getMessage();
        if (TextUtils.isEmpty(content)) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(content);
        }

        return convertView;
    }
}
