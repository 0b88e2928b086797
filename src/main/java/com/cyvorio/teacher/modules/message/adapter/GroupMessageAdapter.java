/*
 * Binds one message row of the chat list, reusing the layout and MessageViewHolder that
 * TextMessageRowAdapter.inflateRow builds. getView resets the recycled views and shows a time
 * header, the sender's name and avatar, and the body by message type. It attaches listener helpers
 * that are given this adapter. For sent messages it also drives sending: a message still in CREATE
 * is sent from getView. One in INPROGRESS gets a status callback or a 500 ms progress timer kept
 * in the holder.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.teacher.base.db.entity.HomeworkItem;
import com.cyvorio.teacher.base.db.entity.Task;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.homework.HomeworkOverviewFragment;
import com.cyvorio.teacher.modules.homework.ImagePreviewerEditFragment;
import com.cyvorio.teacher.modules.message.utils.SmileUtils;
import com.cyvorio.teacher.widgets.CircleBitmapDisplayer;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.DateUtils;
import com.solsabex.framework.app.adapter.BaseRowAdapter;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.TaskScheduler;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

/**
 * 聊天页的一行：班群的文字消息，单聊和班群的图片、视频消息，作业通知（视图类型 14，点开作业概况）。收到的消息点头像看
 * 发送人的详细资料，图片点开预览，视频点开播放；发出的消息未发送时在此发送（图片显示上传进度），
 * 发送中显示进度，失败显示标记，点标记重发
 */
public class GroupMessageAdapter extends BaseRowAdapter {

    final Context context;
    final Task chatUser;
    final BaseUIFragment callback;
    private final EMConversation conversation;
    /**
     * Position of this message in the conversation, used to find the previous message for the time
     * header.
     */
    private final int index;

    public GroupMessageAdapter(Context context, BaseAdapter parent, int type, Task chatUser,
                               BaseUIFragment callback, EMMessage message, int index) {
        super(context, parent, type, message);
        this.context = context;
        this.callback = callback;
        this.index = index;
        // The conversation id is the title of the chat Task.
        conversation = EMChatManager.getInstance().getConversation(chatUser.title);
        // ContactInfoClickListener writes the sender into chatUser: each row keeps its own copy
        this.chatUser = new Task();
        this.chatUser.title = chatUser.title;
    }

    BaseAdapter getAdapter() {
        return getParentAdapter();
    }

    /** 发送结束后回到主线程刷新这一行 */
    void refreshStatusAsync(EMMessage message, MessageViewHolder holder) {
        TaskScheduler.post(new VideoSendDoneRunnable(this, message, holder));
    }

    /** 作业通知带着作业编号、起止时间和班级，打开这份作业的概况 */
    void openHomeworkOverview(EMMessage message) {
        HomeworkItem item = new HomeworkItem();
        item.homeworkId = message.getStringAttribute("homeworkID", "");
        // Times arrive as strings: a missing one defaults to "0" and parses to 0, while a
        // non-numeric value makes Long.parseLong throw NumberFormatException.
        item.addTime = Long.parseLong(message.getStringAttribute("startTime", "0"));
        item.endTime = Long.parseLong(message.getStringAttribute("endTime", "0"));
        item.classId = message.getStringAttribute("classID", "");
        Bundle args = new Bundle();
        args.putSerializable("homeworkItem", item);
        callback.showFragment(BaseSubFragment.newFragment(context, HomeworkOverviewFragment.class, args));
    }

    /** 图片点开预览；预览页里的删改与聊天无关 */
    void previewImage(String path) {
        Bundle args = new Bundle();
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(path);
        args.putStringArrayList("list", paths);
        ImagePreviewerEditFragment preview = BaseSubFragment.newFragment(context, ImagePreviewerEditFragment.class, args);
        preview.setEditListener(new HomeworkListListener(this));
        callback.showFragment(preview);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = TextMessageRowAdapter.inflateRow(context);
            // 已读/已送达只在单聊里显示
            convertView.findViewById(R.id.tv_ack).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_delivered).setVisibility(View.GONE);
        }
        MessageViewHolder holder = (MessageViewHolder) convertView.getTag();
        final EMMessage message = (EMMessage) getItem(position);
        boolean received = message.direct == EMMessage.Direct.RECEIVE;

        // A header shows for the first message (index 0), or when DateUtils finds this message's
        // time not close enough to the previous one, read from the conversation at index - 1
        // rather than from this adapter.
        if (index == 0 || !DateUtils.isCloseEnough(message.getMsgTime(), conversation.getMessage(index - 1).getMsgTime())) {
            holder.timeText.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
            holder.timeText.setVisibility(View.VISIBLE);
        } else {
            holder.timeText.setVisibility(View.GONE);
        }
        holder.titleText.setText(message.getStringAttribute("userName", ""));
        // Without userName the title is empty; bt_message_default_head is the default image passed
        // for the avatar.
        ImageLoader.getInstance().displayImage(message.getStringAttribute("userPhoto", null), holder.avatar,
                R.drawable.bt_message_default_head, new CircleBitmapDisplayer());
        // Only received messages open the sender's details; sent rows get null, which also clears
        // a listener left by a recycled row.
        holder.avatar.setOnClickListener(received ? new ContactInfoClickListener(this, message) : null);

        // The recycled row may have shown another type, so the thumbnail and click are reset
        // before the type branch; the long click is always consumed and does nothing more.
        holder.thumbnail.setVisibility(View.GONE);
        holder.contentContainer.setOnClickListener(null);
        holder.contentContainer.setOnLongClickListener(new GroupMessageLongClickListener(this));
        if (message.getType() == EMMessage.Type.IMAGE) {
            ImageMessageBody image = (ImageMessageBody) message.getBody();
            final String path = received ? image.getRemoteUrl() : "file://" + image.getLocalUrl();
            holder.detailText.setText("");
            holder.thumbnail.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(path, holder.thumbnail, R.drawable.default_image);
            holder.contentContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    previewImage(path);
                }
            });
        } else if (message.getType() == EMMessage.Type.VIDEO) {
            holder.detailText.setText(context.getString(R.string.video));
            holder.contentContainer.setOnClickListener(new VideoClickListener(this, message));
        } else {
            // Every type other than image and video is read as a text body and passed through
            // SmileUtils.
            holder.detailText.setText(SmileUtils.getSmiledText(context, ((TextMessageBody) message.getBody()).getMessage()));
            // Only view type 14, the homework notice, gets a content click.
            if (getItemViewType(position) == 14) {
                holder.contentContainer.setOnClickListener(new ImageClickListener(this, message));
            }
        }

        boolean image = message.getType() == EMMessage.Type.IMAGE;
        // The resend listener is always attached, but the icon shows only for FAIL status.
        holder.failIcon.setOnClickListener(new GroupResendClickListener(this, message));
        holder.failIcon.setVisibility(message.status == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
        // Progress views are hidden and a timer from an earlier bind is cancelled first, so an old
        // timer cannot keep writing into a holder that now shows another message.
        holder.progressText.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
        if (holder.progressTimer != null) {
            holder.progressTimer.cancel();
        }
        if (!received && message.status == EMMessage.Status.INPROGRESS) {
            // 发送中：图片的上传进度来自消息的状态回调，视频的按时查看，其它等发送结果
            holder.progressBar.setVisibility(View.VISIBLE);
            if (image) {
                holder.progressText.setText(message.progress + "%");
                holder.progressText.setVisibility(View.VISIBLE);
                message.setMessageStatusCallback(new ImageUploadCallback(this, message, holder));
            } else if (message.getType() == EMMessage.Type.VIDEO) {
                // The timer is kept in the holder so the next bind of this row can cancel it; it
                // fires at once, then every 500 ms.
                Timer timer = new Timer();
                holder.progressTimer = timer;
                timer.schedule(new ProgressTimerTask(this, holder, message, timer), 0, 500);
            } else {
                message.setMessageStatusCallback(new GroupSendCallback(this, message, holder));
            }
        } else if (!received && message.status == EMMessage.Status.CREATE) {
            holder.progressBar.setVisibility(View.VISIBLE);
            if (image) {
                holder.progressText.setText("0%");
                holder.progressText.setVisibility(View.VISIBLE);
            }
            // Images report through ImageSendCallback, which gets only the holder; other types use
            // GroupSendCallback.
            EMChatManager.getInstance().sendMessage(message, image ? new ImageSendCallback(this, holder)
                    : new GroupSendCallback(this, message, holder));
        }
        return convertView;
    }
}
