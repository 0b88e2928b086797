/*
 * Draws one sent question link row in a chat list and handles its sending and taps. getView reuses
 * a SentQuestionViewHolder from the view tag and either shows read or delivered labels for sent
 * single-chat messages or sends a read receipt for received ones. It then lets bindRow fill the
 * question type, number and assigned time, attach the tap and long-press handlers and reflect the
 * send status, and finally sets the avatar and timestamp. A sent message in none of the SUCCESS,
 * FAIL or INPROGRESS states is sent from bindRow; SendMessageCallback then calls
 * refreshStatusAsync, which posts a RefreshStatusTask that redraws the list. A tap goes through
 * QuestionSummaryClickListener to openQuestionSummary, which shows AnswerQuestionSummaryFragment.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.annotation.SuppressLint;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.util.DateUtils;
import com.solsabex.framework.app.adapter.BaseRowAdapter;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.info.FragmentArgs;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.teacher.base.db.entity.Task;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.InfoFormatter;
import com.cyvorio.teacher.modules.login.services.LoginApi;
import com.cyvorio.teacher.modules.message.utils.MessageLongClickListener;
import com.cyvorio.teacher.modules.homework.correct.AnswerQuestionSummaryFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SentQuestionLinkAdapter extends TextMessageRowAdapter {

    private BaseUIFragment fragment;
    /**
     * Login service fetched from the app context by name; its user supplies the avatar of sent
     * messages.
     */
    private LoginApi loginService;
    Context context;
    Task chatUser;
    /**
     * Row index captured at construction; the timestamp check uses it instead of getView's
     * position parameter.
     */
    private int position;
    /**
     * Conversation keyed by the chat user's title, read to find the message before this row.
     */
    private EMConversation conversation;

    public SentQuestionLinkAdapter(Context context, BaseAdapter adapter, int listType, Task chatUser, BaseUIFragment fragment,
                                   EMMessage message, int position) {
        super(context, adapter, listType, chatUser, fragment, message, position);

        this.context = context;
        this.chatUser = chatUser;
        this.fragment = fragment;
        this.position = position;
        conversation = EMChatManager.getInstance().getConversation(
                chatUser.title);
        // getSystemService returns Object, so the result is cast to LoginApi; the lookup is by a
        // service name string.
        loginService = (LoginApi) BaseApp.getAppContext().getSystemService(
                "com.knownbox.wb.teacher_login_service");
    }

    /**
     * Puts the four ids into a Bundle as Serializable strings under questionID, homeworkID,
     * questionType and answerID, then instantiates AnswerQuestionSummaryFragment by class name
     * with them and shows it from the host fragment. Empty strings from missing attributes are
     * passed on unchanged.
     */
    final void openQuestionSummary(String questionId, String homeworkId,  String questionType, String answerId) {
        Bundle args = new Bundle();
        args.putSerializable("questionID", questionId);
        args.putSerializable("homeworkID", homeworkId);
        args.putSerializable("questionType", questionType);
        args.putSerializable("answerID", answerId);
        AnswerQuestionSummaryFragment summaryFragment = (AnswerQuestionSummaryFragment) Fragment.instantiate(
                context, AnswerQuestionSummaryFragment.class.getName(), args);
        fragment.showFragment(summaryFragment);
    }

    /**
     * Fills the question-specific parts of the row and the send status; getView calls it after the
     * receipt labels are set.
     */
    @SuppressLint("SimpleDateFormat")
    private void bindRow(EMMessage message, SentQuestionViewHolder holder) {
        // The long-press menu has a single delete-message item and is given to
        // MessageLongClickListener along with the parent adapter cast to MessageAdapter.
        ArrayList<FragmentArgs> dialogItems = new ArrayList<FragmentArgs>();
        dialogItems.add(new FragmentArgs(1, 0, "删除消息", ""));
        MessageLongClickListener listener = new MessageLongClickListener(this.context, (MessageAdapter) getParentAdapter(), message, dialogItems);

        // Any exception in this block ends it early, so the labels and listeners after the failing
        // step are not set for this row, though the status switch below still runs.
        try {
            // questionType and questionNo use the getIntAttribute overload with no default, which
            // throws when the attribute is missing or not an int.
            int questionType = message.getIntAttribute("questionType");
            holder.questionTypeText.setText(InfoFormatter.getQuestionTypeName(questionType));
            int questionNo = message.getIntAttribute("questionNo");
            // Shown as "No." followed by the number, so 5 gives No.5.
            holder.questionNoText.setText("No." + questionNo);
            String startTime = message.getStringAttribute("startTime", "0");
            // startTime is scaled by 1000 to milliseconds for Date, so "90" gives 90000. A missing
            // attribute defaults to "0", and a non-numeric value throws and ends the block.
            long startTimeL = Long.parseLong(startTime) * 1000;
            // The pattern prints two-digit month and day, the full weekday name and 24-hour time,
            // and the line is prefixed with 布置 (assigned).
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd EEEE  HH:mm");
            holder.timeText.setText("布置：  " + simpleDateFormat.format(new Date(startTimeL)));
            holder.contentContainer.setOnLongClickListener(listener);

            String questionID = message.getStringAttribute("questionID", "");
            String homeworkID = message.getStringAttribute("homeworkID", "");
            // questionType is read a second time, here as a string, for the summary screen's
            // arguments.
            String questionTypeStr = message.getStringAttribute("questionType", "");
            String answerID = message.getStringAttribute("answerID", "");
            holder.contentContainer.setOnClickListener(new QuestionSummaryClickListener(this, questionID, homeworkID, questionTypeStr, answerID));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A successful send hides the spinner and icon, a failed send shows the tappable failure
        // icon, and a send in progress shows the spinner.
        if (message.direct == EMMessage.Direct.SEND) {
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
                // Any other status starts the send from inside this bind, and the callback's
                // refresh redraws the row later.
                default:
                    // 发送消息
                    sendMessage(message, holder);
                    break;
            }
        }
    }

    /**
     * Send callbacks arrive here, and the view update is deferred to a RefreshStatusTask posted on
     * TaskScheduler.
     */
    final void refreshStatusAsync(EMMessage message, SentQuestionViewHolder holder) {
        TaskScheduler.post(new RefreshStatusTask(this, message, holder));
    }

    /**
     * Shows the spinner and hides the failure icon first so the row looks in progress at once,
     * then sends through EMChatManager with a SendMessageCallback for this message and holder.
     */
    public void sendMessage(EMMessage message,
                            final SentQuestionViewHolder holder) {
        holder.sendStatus.setVisibility(View.GONE);
        holder.sendProgress.setVisibility(View.VISIBLE);
        EMCallBack messageSendCallBack = new SendMessageCallback(this, message, holder);
        EMChatManager.getInstance().sendMessage(message, messageSendCallBack);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = (EMMessage) getItem(position);

        EMMessage.ChatType chatType = message.getChatType();

        SentQuestionViewHolder holder;

        // On first use the layout is inflated and its child views are cached in a new holder
        // stored as the tag; recycled views take the holder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context,
                    R.layout.layout_row_sent_question_link, null);
            holder = new SentQuestionViewHolder();
            holder.sendProgress = (ProgressBar) convertView.findViewById(R.id.pb_sending);
            holder.sendStatus = (ImageView) convertView.findViewById(R.id.msg_status);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_userhead);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_userid);
            holder.contentContainer = (LinearLayout) convertView.findViewById(R.id.msg_chatcontent_container);
            holder.questionTypeText = (TextView) convertView.findViewById(R.id.tv_chatcontent_left);
            holder.questionNoText = (TextView) convertView.findViewById(R.id.tv_chatcontent_left_no);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_chatcontent_below);
            convertView.setTag(holder);
        } else {
            holder = (SentQuestionViewHolder) convertView.getTag();
        }

        // Sent single-chat rows show receipt labels. An acked message shows the read label and
        // hides delivered; otherwise read is hidden and delivered follows isDelivered. Both labels
        // may be absent from the layout, hence the null checks.
        if (message.direct == EMMessage.Direct.SEND
                && chatType != EMMessage.ChatType.GroupChat) {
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
            if (message.getType() == EMMessage.Type.TXT
                    || message.getType() == EMMessage.Type.LOCATION) {
                // A received single-chat text or location message not flagged as a voice call gets
                // one read receipt. isAcked is set only after the call succeeds, so a failed ack
                // is tried again on the next bind.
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

        bindRow(message, holder);

        // 设置自己发送消息的头像
        if (message.direct == EMMessage.Direct.SEND) {
            // The failure icon works as the resend button, and ResendClickListener receives this
            // adapter as its TextMessageRowAdapter.
            holder.sendStatus.setOnClickListener(new ResendClickListener(this, message));

            // A null user from the login service gives an empty URL, and the avatar is drawn with
            // a rounded displayer of radius 84.
            String userUrl = loginService.getUser() == null ? "" : loginService.getUser().headPhoto;
            ImageLoader.getInstance().displayImage(userUrl, holder.avatar,
                    R.drawable.default_img, new RoundedBitmapDisplayer(84));
        } else {
            // Single chats use the partner's url, and group chats use the sender's "userPhoto"
            // attribute.
            String chatUserUrl = chatType != EMMessage.ChatType.GroupChat ? chatUser.url : message.getStringAttribute("userPhoto", "");
            ImageLoader.getInstance().displayImage(chatUserUrl,
                    holder.avatar, R.drawable.default_img, new RoundedBitmapDisplayer(84));
        }

        TextView timestamp = (TextView) convertView.findViewById(R.id.timestamp);
        // The first row always shows its time. Later rows hide it when isCloseEnough finds this
        // message close to the conversation message before the stored position; for example, a
        // stored position of 4 compares with message 3.
        if (this.position == 0) {
            timestamp.setText(DateUtils.getTimestampString(new Date(message
                    .getMsgTime())));
            timestamp.setVisibility(View.VISIBLE);
        } else {
            // 两条消息时间离得如果稍长，显示时间
            EMMessage prevMessage = conversation.getMessage(this.position - 1);
            if (DateUtils.isCloseEnough(message.getMsgTime(),
                    prevMessage.getMsgTime())) {
                timestamp.setVisibility(View.GONE);
            } else {
                timestamp.setText(DateUtils.getTimestampString(new Date(
                        message.getMsgTime())));
                timestamp.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }
}
