/*
 * Draws one chat row for a homework link message and lets it be opened or resent. getView reuses a
 * HomeworkLinkViewHolder stored as the view's tag and fills the time and title from message
 * attributes. It then decides whether to show a timestamp, loads an avatar, and either shows read
 * or delivered labels for sent single-chat messages or sends a read receipt for received ones,
 * before mapping the send status to the spinner and failure icon. A sent message whose status is
 * none of SUCCESS, FAIL or INPROGRESS is sent from getView through sendMessage, which gives the
 * SDK a callback holding the adapter, message and holder. openHomeworkOverview turns message
 * attributes into a HomeworkItem and shows the overview screen from the host fragment.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.content.Context;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.util.DateUtils;
import com.solsabex.framework.app.adapter.BaseRowAdapter;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.teacher.base.db.entity.HomeworkItem;
import com.cyvorio.teacher.base.db.entity.Task;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.DateFormatUtil;
import com.cyvorio.teacher.modules.homework.HomeworkOverviewFragment;

import java.util.Date;

public class HomeworkLinkAdapter extends BaseRowAdapter {

    /**
     * Host fragment; it supplies the activity used to build the overview screen and also shows
     * that screen.
     */
    private BaseSubFragment fragment;
    /**
     * Looked up by the chat user's title and may be null, which the timestamp logic checks before
     * reading an earlier message.
     */
    private EMConversation conversation;
    /**
     * Row index captured at construction; the timestamp decision reads this value, not the index
     * getView receives.
     */
    private int position;
    Context context;
    /**
     * Chat partner; its title keys the conversation, and its url is the avatar for received
     * single-chat messages.
     */
    Task chatUser;

    public HomeworkLinkAdapter(Context context, BaseAdapter adapter,
                               int listType, Task chatUser, BaseSubFragment fragment,
                               EMMessage message, int position) {
        super(context, adapter, listType, message);

        this.context = context;
        this.chatUser = chatUser;
        this.position = position;
        this.fragment = fragment;
        conversation = EMChatManager.getInstance().getConversation(
                chatUser.title);
    }

    /**
     * Builds a HomeworkItem from the homeworkID, startTime, endTime and classID attributes and
     * passes it serialized under "homeworkItem". startTime and endTime must be numeric strings,
     * because with the empty default Long.parseLong throws NumberFormatException before any screen
     * is shown.
     */
    final void openHomeworkOverview(EMMessage message) {
        Bundle args = new Bundle();
        HomeworkItem item = new HomeworkItem();
        item.homeworkId = message.getStringAttribute(
                "homeworkID", "");
        String startTime = message.getStringAttribute(
                "startTime", "");
        // The value is stored without scaling, so "120" becomes 120 in addTime.
        item.addTime = Long.parseLong(startTime);
        String endTime = message.getStringAttribute("endTime",
                "");
        item.endTime = Long.parseLong(endTime);
        item.classId = message.getStringAttribute("classID", "");
        args.putSerializable("homeworkItem", item);
        // fragment.getActivity() is read at call time and is null while the host fragment is
        // detached.
        HomeworkOverviewFragment overviewFragment = HomeworkOverviewFragment
                .newFragment(fragment.getActivity(),
                        HomeworkOverviewFragment.class, args);
        fragment.showFragment(overviewFragment);
    }

    /**
     * Queues a SendStatusRunnable for this adapter and message on TaskScheduler, so the row is
     * updated from a posted task rather than inside the send callback.
     */
    final void refreshStatusAsync(EMMessage message, HomeworkLinkViewHolder holder) {
        TaskScheduler.post(new SendStatusRunnable(this, message));
    }


    /**
     * Switches the row to its in-progress look before handing the message to EMChatManager, whose
     * SendCallback receives the adapter, message and holder.
     */
    public void sendMessage(EMMessage message,
                            final HomeworkLinkViewHolder holder) {
        holder.sendStatus.setVisibility(View.GONE);
        holder.sendProgress.setVisibility(View.VISIBLE);
        SendCallback messageSendCallBack = new SendCallback(this, message, holder);
        EMChatManager.getInstance().sendMessage(message, messageSendCallBack);
    }

    @Override
    public View getView(int itemPosition, View convertView, ViewGroup parent) {
        HomeworkLinkViewHolder holder;
        // On first use the layout is inflated and each child view is looked up once, then kept in
        // a holder attached as the tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(context,
                    R.layout.layout_message_homework_link, null);
            holder = new HomeworkLinkViewHolder(this);

            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_userhead);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_userid);
            holder.timeText = (TextView) convertView.findViewById(R.id.chatlist_item_homework_time);
            holder.titleText = (TextView) convertView.findViewById(R.id.chatlist_item_homework_title);
            holder.contentView = convertView.findViewById(R.id.chatlist_item_container);
            holder.bubbleView = convertView.findViewById(R.id.chatlist_item_homework_layout);
            holder.sendProgress = (ProgressBar) convertView.findViewById(R.id.pb_sending);
            holder.sendStatus = (ImageView) convertView.findViewById(R.id.msg_status);
            convertView.setTag(holder);
        } else {
            // A recycled view carries the holder set in the branch above, so the cast assumes this
            // adapter inflated it.
            holder = (HomeworkLinkViewHolder) convertView.getTag();
        }

        EMMessage message = (EMMessage) getItem(itemPosition);

        EMMessage.ChatType chatType = message.getChatType();
        // The time line comes from the "txt" attribute; time and title are written only when their
        // attribute is non-empty.
        String homeworkTime = message.getStringAttribute("txt", "");
        if (!TextUtils.isEmpty(homeworkTime)) {
            holder.timeText.setText(homeworkTime);
        }
        String homeworkTitle = message.getStringAttribute("homeworkTitle", "");
        if (!TextUtils.isEmpty(homeworkTitle)) {
            holder.titleText.setText(homeworkTitle);
        }

        TextView timestamp = (TextView) convertView.findViewById(R.id.timestamp);
        // The first row always shows its time. Later rows hide it when isCloseEnough reports this
        // message close to the conversation message just before the stored position, and show it
        // when the conversation is null or the gap is larger.
        if (position == 0) {
            timestamp.setText(DateFormatUtil.format(new Date(message.getMsgTime())));
            timestamp.setVisibility(View.VISIBLE);
        } else if (conversation != null && DateUtils.isCloseEnough(message.getMsgTime(),
                conversation.getMessage(position - 1).getMsgTime())) {
            // 两条消息时间离得如果稍长，显示时间
            timestamp.setVisibility(View.GONE);
        } else {
            timestamp.setText(DateFormatUtil.format(new Date(message.getMsgTime())));
            timestamp.setVisibility(View.VISIBLE);
        }

        // 设置自己发送消息的头像
        if (message.direct == EMMessage.Direct.SEND) {
            // The failure icon works as the resend button, and a new listener is set on each bind
            // of a sent row so it refers to the current message.
            holder.sendStatus.setOnClickListener(new HomeworkLinkResendClickListener(this, message));

            // Uses an empty URL when AccountHelper has no current user; the avatar is drawn with a
            // rounded displayer of radius 84.
            String userUrl = AccountHelper.getCurrentUser() == null ? "" : AccountHelper.getCurrentUser().headPhoto;
            ImageLoader.getInstance().displayImage(userUrl, holder.avatar,
                    R.drawable.default_img, new RoundedBitmapDisplayer(84));
        } else {
            // Single chats use the partner's url, while group chats take the sender's photo from
            // the message's "userPhoto" attribute.
            String chatUserUrl = chatType != EMMessage.ChatType.GroupChat ? chatUser.url : message.getStringAttribute("userPhoto", ""); // 设置接受到的消息的头像
            ImageLoader.getInstance().displayImage(chatUserUrl,
                    holder.avatar, R.drawable.default_img, new RoundedBitmapDisplayer(84));
        }

        // 是单聊
        if (message.direct == EMMessage.Direct.SEND
                && chatType != EMMessage.ChatType.GroupChat) {
            // Receipt labels are looked up on each bind and may be absent from the layout, hence
            // the null checks. An acked message shows only the read label; otherwise the delivered
            // label follows isDelivered, so a delivered but unread message shows delivered and
            // hides read.
            holder.ackText = (TextView) convertView.findViewById(R.id.tv_ack);
            holder.deliveredText = (TextView) convertView.findViewById(R.id.tv_delivered);

            if (holder.ackText != null) {
                if (message.isAcked) {
                    if (holder.deliveredText != null) {
                        holder.deliveredText.setVisibility(View.INVISIBLE);
                    }
                    holder.ackText.setVisibility(View.VISIBLE);
                } else {
                    holder.ackText.setVisibility(View.INVISIBLE);

                    if (holder.deliveredText != null) {
                        if (message.isDelivered) {
                            holder.deliveredText.setVisibility(View.VISIBLE);
                        } else {
                            holder.deliveredText.setVisibility(View.INVISIBLE);
                        }
                    }

                }
            }

        } else {
            // 文本或位置消息，发送已读回执
            if (message.getType() == EMMessage.Type.TXT
                    || message.getType() == EMMessage.Type.LOCATION) {
                // A received single-chat text or location message not flagged as a voice call gets
                // one read receipt. Setting isAcked afterwards stops later binds from sending it
                // again, while a failed ack leaves isAcked false, so the next bind tries again.
                if (!message.isAcked && chatType != EMMessage.ChatType.GroupChat && !message.getBooleanAttribute("is_voice_call", false)) {
                    try {
                        EMChatManager.getInstance().ackMessageRead(
                                message.getFrom(), message.getMsgId());
                        message.isAcked = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (message.direct == EMMessage.Direct.SEND) {
            // The send status decides which of the spinner and the failure icon is visible.
            switch (message.status) {
                case SUCCESS: // 发送成功
                    holder.sendProgress.setVisibility(View.GONE);
                    holder.sendStatus.setVisibility(View.GONE);
                    break;
                case FAIL: // 发送失败
                    holder.sendProgress.setVisibility(View.GONE);
                    holder.sendStatus.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS: // 发送中
                    holder.sendProgress.setVisibility(View.VISIBLE);
                    holder.sendStatus.setVisibility(View.GONE);
                    break;
                // Any other status starts the send from inside getView; the callback's later
                // refresh redraws the row with the new status.
                default:
                    // 发送消息
                    sendMessage(message, holder);
                    break;
            }
        }

        // Row taps go to MessageClickListener with this adapter and the current message.
        holder.contentView.setOnClickListener(new MessageClickListener(this, message));

        return convertView;
    }
}
