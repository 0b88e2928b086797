/*
 * Chat page built around MessageAdapter, which holds the conversation, and refreshRunnable, which
 * clears the unread count, reloads the items and scrolls to the newest message. Text, voice,
 * picked or captured images and videos, and the optional question link all become EMMessages and
 * go through send. send adds the receipt, chat type and name and photo attributes, then either
 * sends the message or adds it to the conversation, and refreshes. New-message and refresh events
 * from ChatService and a local "com.cyvorio.student.message_refreshlist" broadcast also trigger
 * the refresh. These are registered in onCreateImpl and removed in onDestroyImpl, along with
 * clearing the current chat user.
 */
package com.cyvorio.teacher.modules.message;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.cyvorio.teacher.base.audio.AudioRecorder;
import com.cyvorio.teacher.base.db.entity.HomeworkInfo;
import com.cyvorio.teacher.base.db.entity.HomeworkItem;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.base.db.entity.Task;
import com.cyvorio.teacher.base.db.entity.UserItem;
import com.cyvorio.teacher.base.util.StorageUtils;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.message.chat.ChatService;
import com.cyvorio.teacher.modules.message.chat.MessageListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.cyvorio.teacher.modules.message.adapter.MessageAdapter;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.IoUtils;
import com.solsabex.framework.utils.TaskScheduler;

/**
 * 聊天页：参数"chatItem"为对方（title 对方的聊天账号或班群id，state 4 为班群，content 名字，url 头像），
 * 显示与对方的会话消息，输入文字发送，也可发图片、拍照、视频；收到新消息或状态变化时刷新。
 * 从批改页打开时还有"answerItem"、"questionItem"、"homeworkItem"：先发一条这道题的链接消息。
 */
public class EMChatFragment extends BaseUIFragment {

    private Task chatItem;
    private ChatService chatService;
    private EditText inputText;
    private ListView messageList;
    private MessageAdapter adapter;
    /** 按住说话的录音机，松开时由 SummaryListener 停止并发送 */
    AudioRecorder voiceRecorder;
    /** 图片、拍照、视频：选好或拍好后发送 */
    private static final int REQUEST_PICTURE = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_VIDEO = 3;
    /**
     * Set by pickFile before the camera starts and read back in onActivityResult as the file for
     * the captured photo.
     */
    private File cameraFile;

    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // The unread count is cleared on every refresh, so messages that arrive while the page
            // is open are not counted as unread.
            adapter.getConversation().resetUnreadMsgCount();
            adapter.refreshItems();
            adapter.notifyDataSetChanged();
            // messageList only exists once the view is created, so a refresh that runs before then
            // skips the scroll. For example, with 5 messages the selection moves to index 4.
            if (messageList != null) {
                messageList.setSelection(adapter.getCount() - 1);
            }
        }
    };

    private final MessageListener messageListener = new MessageListener() {
        @Override
        public void onNewMessage(EMMessage emMessage) {
            // Listener events are posted instead of run inline, so the refresh goes through
            // TaskScheduler rather than the caller's thread.
            TaskScheduler.post(refreshRunnable);
        }

        @Override
        public void onMessageRefresh() {
            TaskScheduler.post(refreshRunnable);
        }
    };

    /** 重发消息后(ResendDialogCallback)刷新 */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs the refresh immediately, not posted, on the thread that delivers the broadcast.
            refreshRunnable.run();
        }
    };

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        chatItem = (Task) getArguments().getSerializable("chatItem");
        adapter = new MessageAdapter(getActivity(), chatItem, this);
        // The unread count is cleared before the first load, so the list starts with the
        // conversation marked as read.
        adapter.getConversation().resetUnreadMsgCount();
        adapter.refreshItems();
        chatService = (ChatService) getActivity().getSystemService("com.cyvorio.wb.student_emchatservice");
        // Added here and removed in onDestroyImpl, so the listener lives as long as the fragment,
        // not just its view.
        chatService.getListenerRegistry().addMessageListener(messageListener);
        // 正在聊天的人发来的消息不再通知
        chatService.setCurrentUser(chatItem.title);
        BroadcastUtils.registerLocal(refreshReceiver, new IntentFilter("com.cyvorio.student.message_refreshlist"));
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle(chatItem.content);
        return View.inflate(getActivity(), R.layout.layout_em_chat, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        messageList = (ListView) view.findViewById(R.id.list);
        inputText = (EditText) view.findViewById(R.id.et_sendmessage);
        messageList.setAdapter(adapter);
        // Starts scrolled to the last message; the selection is the item count minus one.
        messageList.setSelection(adapter.getCount() - 1);
        voiceRecorder = new AudioRecorder(new Handler());
        // The touch listener gets the current user when the view is built, and voiceRecorder must
        // be created before this line so the listener can use it.
        view.findViewById(R.id.btn_press_to_speak).setOnTouchListener(
                new VoiceRecordListener(this, AccountHelper.getCurrentUser()));
        // One listener serves the picture, camera and video buttons; pickFile tells them apart by
        // view id.
        View.OnClickListener fileListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFile(v.getId());
            }
        };
        view.findViewById(R.id.btn_picture).setOnClickListener(fileListener);
        view.findViewById(R.id.btn_take_picture).setOnClickListener(fileListener);
        view.findViewById(R.id.btn_video).setOnClickListener(fileListener);
        view.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before sending, so input made only of spaces is dropped by
                // sendText's empty check.
                sendText(inputText.getText().toString().trim());
            }
        });
        // The question link is sent only after the views exist, because send clears inputText and
        // refreshes the list.
        if (getArguments().containsKey("answerItem")) {
            sendQuestionLink((HomeworkInfo) getArguments().getSerializable("answerItem"),
                    (QuestionItem) getArguments().getSerializable("questionItem"),
                    (HomeworkItem) getArguments().getSerializable("homeworkItem"));
        }
    }

    /** 题目链接消息（type "12"，SentQuestionLinkAdapter 显示，点开是这道题和这份作答的小结） */
    private void sendQuestionLink(HomeworkInfo answer, QuestionItem question, HomeworkItem homework) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        // The body text ends with the question number; question 3, for example, gives "[题目] No.3".
        message.addBody(new TextMessageBody("[题目] No." + question.number));
        message.setAttribute("type", "12");
        message.setAttribute("questionID", question.questionId);
        message.setAttribute("questionType", question.type);
        message.setAttribute("questionNo", question.number);
        message.setAttribute("homeworkID", homework.homeworkId);
        // addTime is sent as a string, while the other ids are set as they are stored on the
        // items.
        message.setAttribute("startTime", String.valueOf(homework.addTime));
        message.setAttribute("answerID", answer.id);
        send(message);
    }

    /** 发送一条文字消息，带上双方的名字和头像 */
    void sendText(String text) {
        // Empty input, including input that was only spaces before trimming, sends nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(text));
        send(message);
    }

    /**
     * 发送一条录好的语音消息：filePath 录音文件（消息体从它取文件名），length 秒数；此页不区分重发
     */
    void sendVoiceMessage(String filePath, String fileName, String length, boolean resend) {
        File voiceFile = new File(filePath);
        // A recording file that does not exist is dropped silently, and nothing is sent or
        // refreshed.
        if (!voiceFile.exists()) {
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
        // length must be a whole number string; "5", for example, gives a 5-second voice body, and
        // text that is not a number throws NumberFormatException.
        message.addBody(new VoiceMessageBody(voiceFile, Integer.parseInt(length)));
        send(message);
    }

    /** 从相册选图片、拍照或选视频 */
    void pickFile(int id) {
        if (id == R.id.btn_take_picture) {
            // The capture file is named by the current time in milliseconds under the camera
            // directory, and the camera app is asked to write to it.
            cameraFile = new File(StorageUtils.getCameraDir(), System.currentTimeMillis() + ".jpg");
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)), REQUEST_CAMERA);
        } else if (id == R.id.btn_video) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), REQUEST_VIDEO);
        } else {
            // Any id that is neither the camera nor the video button opens the image picker.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICTURE);
        }
    }

    /** 拍好的照片，或选中的图片、视频（先复制到本应用的图片目录）作为消息发送 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick or capture returns here, and no message is made.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // A camera result uses the file chosen in pickFile, because the camera wrote its output
        // there.
        File file = cameraFile;
        if (requestCode != REQUEST_CAMERA) {
            // Picker results must carry a content URI; without one, nothing is sent.
            if (data == null || data.getData() == null) {
                return;
            }
            // Video copies get a .mp4 name and image copies a .jpg name, both under the image
            // directory and named by the current time in milliseconds.
            file = new File(StorageUtils.getImageDir(), System.currentTimeMillis() + (requestCode == REQUEST_VIDEO ? ".mp4" : ".jpg"));
            // Both streams are closed by try-with-resources; if the copy fails, the message is not
            // sent.
            try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                IoUtils.copyStream(in, out);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        // Camera and picture requests both become image messages; only REQUEST_VIDEO makes a video
        // message.
        EMMessage message = EMMessage.createSendMessage(requestCode == REQUEST_VIDEO ? EMMessage.Type.VIDEO : EMMessage.Type.IMAGE);
        message.addBody(requestCode == REQUEST_VIDEO ? new VideoMessageBody(file) : new ImageMessageBody(file));
        send(message);
    }

    private void send(EMMessage message) {
        // chatItem.title is always the receipt, and only a state of 4 switches the message to a
        // group chat.
        message.setReceipt(chatItem.title);
        if (chatItem.state == 4) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        UserItem user = AccountHelper.getCurrentUser();
        // Sender name and photo are attached only when a current user exists, while the receiver's
        // name and photo are always attached.
        if (user != null) {
            message.setAttribute("userName", user.userName);
            message.setAttribute("userPhoto", user.headPhoto);
        }
        message.setAttribute("toUserName", chatItem.content);
        message.setAttribute("toUserPhoto", chatItem.url);
        if (message.getType() == EMMessage.Type.IMAGE || message.getType() == EMMessage.Type.VIDEO) {
            // 图片和视频由它的行发送，显示上传进度
            EMChatManager.getInstance().getConversation(chatItem.title).addMessage(message);
        } else {
            // Other message types are sent right away, and ChatSendCallback refreshes the list
            // when the send succeeds or fails.
            EMChatManager.getInstance().sendMessage(message, new ChatSendCallback(refreshRunnable));
        }
        // Only text messages clear the input, and that includes the question link, which is also a
        // text message.
        if (message.getType() == EMMessage.Type.TXT) {
            inputText.setText("");
        }
        // The list is refreshed at once so the new message appears before the send finishes.
        refreshRunnable.run();
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // Any voice message still playing in the adapter is stopped before the listeners are
        // removed.
        adapter.stopPlaying();
        chatService.getListenerRegistry().removeMessageListener(messageListener);
        // Reverses the setCurrentUser call from onCreateImpl, so messages from this peer are no
        // longer treated as the open chat.
        chatService.setCurrentUser(null);
        // 会话列表随之刷新(未读数)
        chatService.getListenerRegistry().notifyMessageRefresh();
        // Matches the registration in onCreateImpl.
        BroadcastUtils.unregisterLocal(refreshReceiver);
    }
}
