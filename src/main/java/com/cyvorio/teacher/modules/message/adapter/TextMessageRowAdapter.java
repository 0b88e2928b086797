/*
 * Binds one ordinary message row. inflateRow is also used by GroupMessageAdapter, so both adapters
 * share one layout and MessageViewHolder. getView resets the recycled row and shows a time header,
 * name and avatar. It builds the long-press menu, fills the body by type and shows the fail, ack
 * and delivered marks. It sends read receipts for received single-chat messages. It also drives
 * sending: CREATE messages are sent from here, while INPROGRESS attachments get a 500 ms timer
 * task kept in the holder.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.teacher.base.db.entity.Task;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.message.utils.MessageLongClickListener;
import com.cyvorio.teacher.modules.message.utils.SmileUtils;
import com.cyvorio.teacher.modules.message.utils.VoicePlayHelper;
import com.cyvorio.teacher.widgets.CircleBitmapDisplayer;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.DateUtils;
import com.solsabex.framework.app.adapter.BaseRowAdapter;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.info.FragmentArgs;
import com.solsabex.framework.player.audio.SongPlayer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

/**
 * 聊天页中一条普通消息的行（视图类型 0-13）：文字和语音电话显示文字，语音可点击播放，
 * 位置、文件显示类型名（图片、视频的行是 GroupMessageAdapter）；发出的消息未发送时在此发送，发送中/下载中显示进度，失败显示标记（点它重发），
 * 单聊中发出的显示已送达/已读，收到的文字回已读回执；长按可复制文字、删除消息。问题链接行由此派生。
 */
public class TextMessageRowAdapter extends BaseRowAdapter {

    final Context context;
    final BaseUIFragment fragment;
    final Task chatUser;
    /**
     * Position of this message in its conversation; the time header compares it with the message
     * at index - 1.
     */
    private final int index;

    public TextMessageRowAdapter(Context context, BaseAdapter parent, int type, Task chatUser,
                                 BaseUIFragment fragment, EMMessage message, int index) {
        super(context, parent, type, message);
        this.context = context;
        this.fragment = fragment;
        this.chatUser = chatUser;
        this.index = index;
    }

    /** A chat row (layout_message_row_text) with its views in a MessageViewHolder, the row's tag. */
    static View inflateRow(Context context) {
        View row = View.inflate(context, R.layout.layout_message_row_text, null);
        MessageViewHolder holder = new MessageViewHolder();
        holder.timeText = (TextView) row.findViewById(R.id.timestamp);
        holder.avatar = (ImageView) row.findViewById(R.id.iv_userhead);
        holder.titleText = (TextView) row.findViewById(R.id.tv_userid);
        holder.contentContainer = (LinearLayout) row.findViewById(R.id.msg_chatcontent_container);
        holder.detailText = (TextView) row.findViewById(R.id.tv_chatcontent);
        holder.thumbnail = (ImageView) row.findViewById(R.id.iv_sendPicture);
        holder.durationText = (TextView) row.findViewById(R.id.tv_length);
        holder.progressBar = (ProgressBar) row.findViewById(R.id.pb_sending);
        holder.progressText = (TextView) row.findViewById(R.id.percentage);
        holder.failIcon = (ImageView) row.findViewById(R.id.msg_status);
        // The holder rides on the row's tag, so rebinding a recycled row finds its views without
        // calling findViewById again.
        row.setTag(holder);
        return row;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflateRow(context);
        }
        MessageViewHolder holder = (MessageViewHolder) convertView.getTag();
        EMMessage message = (EMMessage) getItem(position);
        boolean received = message.direct == EMMessage.Direct.RECEIVE;

        // 与上一条消息相隔较久时显示时间
        if (index == 0 || !DateUtils.isCloseEnough(message.getMsgTime(),
                EMChatManager.getInstance().getConversation(chatUser.title).getMessage(index - 1).getMsgTime())) {
            holder.timeText.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
            holder.timeText.setVisibility(View.VISIBLE);
        } else {
            holder.timeText.setVisibility(View.GONE);
        }

        // A received message without userName falls back to chatUser.content; a sent one falls
        // back to an empty name.
        String name = received ? message.getStringAttribute("userName", chatUser.content)
                : message.getStringAttribute("userName", "");
        holder.titleText.setText(name);
        ImageLoader.getInstance().displayImage(message.getStringAttribute("userPhoto", null), holder.avatar,
                R.drawable.bt_message_default_head, new CircleBitmapDisplayer());

        // Only the voice and file cases set these again, so they are reset here for recycled rows.
        holder.durationText.setVisibility(View.GONE);
        holder.contentContainer.setOnClickListener(null);
        // 长按：文字可复制，都可删除
        List<FragmentArgs> menu = new ArrayList<FragmentArgs>();
        if (message.getType() == EMMessage.Type.TXT) {
            menu.add(new FragmentArgs(0, 0, "复制消息", ""));
        }
        menu.add(new FragmentArgs(1, 0, "删除消息", ""));
        // The parent list adapter must be a MessageAdapter, or this cast throws
        // ClassCastException.
        holder.contentContainer.setOnLongClickListener(
                new MessageLongClickListener(context, (MessageAdapter) getParentAdapter(), message, menu));
        switch (message.getType()) {
            case TXT:
                String text = ((TextMessageBody) message.getBody()).getMessage();
                // A voice-call text gets the voice_call label in front and skips SmileUtils; other
                // text goes through it.
                holder.detailText.setText(message.getBooleanAttribute("is_voice_call", false)
                        ? context.getString(R.string.voice_call) + " " + text
                        : SmileUtils.getSmiledText(context, text));
                break;
            case VOICE:
                holder.detailText.setText(context.getString(R.string.voice));
                // The length is shown with a trailing double quote, e.g. 12 becomes 12".
                holder.durationText.setText(((VoiceMessageBody) message.getBody()).getLength() + "\"");
                holder.durationText.setVisibility(View.VISIBLE);
                // The player comes from the context's "player_bus" system service, so the context
                // must supply it.
                holder.contentContainer.setOnClickListener(new VoicePlayHelper(message,
                        (SongPlayer) context.getSystemService("player_bus")));
                break;
            case IMAGE:
                holder.detailText.setText(context.getString(R.string.picture));
                break;
            case LOCATION:
                holder.detailText.setText(context.getString(R.string.location_prefix));
                break;
            case VIDEO:
                holder.detailText.setText(context.getString(R.string.video));
                break;
            default:
                // Every type not listed above is read as a normal file body; its click gets the
                // local URL, the body and the message.
                holder.detailText.setText(context.getString(R.string.file));
                NormalFileMessageBody file = (NormalFileMessageBody) message.getBody();
                holder.contentContainer.setOnClickListener(new FileMessageClickListener(this, file.getLocalUrl(), file, message));
                break;
        }

        // This adapter never shows the percentage text.
        holder.progressText.setVisibility(View.GONE);
        holder.failIcon.setVisibility(message.status == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
        holder.failIcon.setOnClickListener(new ResendClickListener(this, message));
        // 单聊：发出的消息显示已读/已送达，收到的文字、位置消息回已读回执
        boolean single = message.getChatType() == EMMessage.ChatType.Chat;
        // The delivered mark requires not-yet-acked, so at most one of the two marks shows.
        convertView.findViewById(R.id.tv_ack).setVisibility(!received && single && message.isAcked ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.tv_delivered).setVisibility(!received && single && !message.isAcked
                && message.isDelivered ? View.VISIBLE : View.GONE);
        // Receipts go only for received single-chat text or location messages that are not voice
        // calls. Setting isAcked after success keeps later binds from sending again, while a
        // failed ack leaves it false so the next bind retries.
        if (received && single && !message.isAcked && !message.getBooleanAttribute("is_voice_call", false)
                && (message.getType() == EMMessage.Type.TXT || message.getType() == EMMessage.Type.LOCATION)) {
            try {
                EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
                message.isAcked = true;
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
        }
        // A timer left from an earlier bind of this recycled row is cancelled before a new one may
        // start.
        if (holder.progressTimer != null) {
            holder.progressTimer.cancel();
        }
        if (message.status == EMMessage.Status.INPROGRESS) {
            holder.progressBar.setVisibility(View.VISIBLE);
            // In-progress text shows only the bar, with no timer.
            if (message.getType() != EMMessage.Type.TXT) {
                // 附件的上传/下载进度按时刷新，结束时任务自己停止计时
                Timer timer = new Timer();
                holder.progressTimer = timer;
                // Received attachments track the download and sent ones the upload; each 500 ms
                // task is given its own timer.
                timer.schedule(received ? new DownloadProgressTimerTask(this, holder, message, timer)
                        : new SendProgressTimerTask(this, holder, message, timer), 0, 500);
            }
        } else if (!received && message.status == EMMessage.Status.CREATE) {
            holder.progressBar.setVisibility(View.VISIBLE);
            // Sending starts on the first bind of a CREATE message.
            EMChatManager.getInstance().sendMessage(message, new MessageSendCallback(this, holder));
        } else {
            // Messages in any other state hide the bar.
            holder.progressBar.setVisibility(View.GONE);
        }
        return convertView;
    }
}
