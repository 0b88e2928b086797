/*
 * Exercises the class group chat page with a student client in the same group. It covers message
 * rows, a failed send and its resend, a picture upload, opening a received video and file, a
 * sender's details page, and a published homework's notice. openGroupChat logs in, connects the
 * student and opens the chat, storing the client in the student field that received() reads. row()
 * searches the teacher's chat list for a row by its text. One test makes the relay refuse a
 * message by editing the server's group record, then restores the record before resending.
 */
package com.cyvorio.teacher.modules.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.cyvorio.teacher.LoggedInPageTest;
import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.homework.HomeworkOverviewFragment;
import com.cyvorio.teacher.modules.homework.HomeworkWebListFragment;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Random;

/**
 * 班群聊天（班群tab → 班级 → 群聊），学生张小雨（30001）经聊天中转在群里：群消息显示在群聊的行里（没有已读标记），
 * 发送失败的可重发；老师发的图片带着上传进度送到学生；收到的视频在 ShowVideoActivity 播放，文件在
 * ShowNormalFileFragment 下载后打开；点发送人的头像看详细资料；布置作业后群里的作业通知点开作业概况。
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest extends LoggedInPageTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();
    /**
     * Holds the files the student sends; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder studentFiles = new TemporaryFolder();

    /**
     * Set by openGroupChat. The homework-notice test never calls that method, so the field stays
     * null there and received() cannot be used in it.
     */
    private EMChatManager student;

    @Test
    public void groupMessagesShowInRowsAndAFailedSendIsResent() throws Exception {
        openGroupChat();
        sendToClassGroup(student, EMMessage.Type.TXT, new TextMessageBody("老师好"));
        waitFor(() -> row("老师好") != null);
        assertEquals("张小雨", ((TextView) row("老师好").findViewById(R.id.tv_userid)).getText().toString());
        // Group rows carry no read or delivered mark, unlike single chats.
        assertFalse(readMarkShown(row("老师好")));

        // While the group doesn't have the teacher, the relay refuses the message.
        JSONObject group = server.get().state().find("classes", "groupID", "g2001");
        // The edit holds the state object's lock, so it does not interleave with other code that
        // synchronizes on that object.
        synchronized (server.get().state()) {
            group.put("teacherID", "10009");
        }
        ((EditText) find(R.id.et_sendmessage)).setText("明天交作业");
        find(R.id.btn_send).performClick();
        waitFor(() -> row("明天交作业").findViewById(R.id.msg_status).isShown());
        assertFalse(readMarkShown(row("明天交作业")));
        synchronized (server.get().state()) {
            // Restored before the resend, so the second attempt goes through.
            group.put("teacherID", "10001");
        }
        // Tapping the failure mark opens a dialog, and its confirm button resends.
        row("明天交作业").findViewById(R.id.msg_status).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_confirm).performClick();
        // received() keeps only RECEIVE messages on the student's side, so the student's own 老师好
        // is not counted and this waits for the resent text alone.
        waitFor(() -> received(EMMessage.Type.TXT) != null);
        assertEquals("明天交作业", ((TextMessageBody) received(EMMessage.Type.TXT).getBody()).getMessage());
        waitFor(() -> !row("明天交作业").findViewById(R.id.msg_status).isShown());
        assertFalse(readMarkShown(row("明天交作业")));
    }

    @Test
    public void teacherSendsAPictureThatTheStudentReceives() throws Exception {
        openGroupChat();
        // 40 KiB from a seeded Random, so the bytes are the same on every run and can be compared
        // after the upload.
        byte[] picture = new byte[40 * 1024];
        new Random(7).nextBytes(picture);
        Uri chosen = Uri.parse("content://media/external/images/media/7");
        // The content resolver returns these bytes for the chosen URI, so they are what the app
        // reads when it loads the picked image.
        shadowOf(activity.getContentResolver()).registerInputStream(chosen, new ByteArrayInputStream(picture));
        find(R.id.btn_picture).performClick();
        // Robolectric records the picker that the app starts for a result instead of showing it.
        // The test answers with the chosen URI as if the user had picked it.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(chosen));

        waitFor(() -> received(EMMessage.Type.IMAGE) != null);
        // Downloads from the remote URL carried by the student's copy, showing the upload reached
        // the file host with its bytes unchanged.
        try (InputStream in = new URL(((ImageMessageBody) received(EMMessage.Type.IMAGE).getBody()).getRemoteUrl()).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }
        ListView list = (ListView) find(R.id.list);
        // The last child is the newest row, the teacher's picture.
        View row = list.getChildAt(list.getChildCount() - 1);
        assertTrue(row.findViewById(R.id.iv_sendPicture).isShown());
        waitFor(() -> !row.findViewById(R.id.pb_sending).isShown());
        // Once sending ends, the progress text keeps its final value.
        assertEquals("100%", ((TextView) row.findViewById(R.id.percentage)).getText().toString());
    }

    @Test
    public void aReceivedVideoPlaysAndAReceivedFileOpens() throws Exception {
        openGroupChat();
        File video = studentFiles.newFile("clip.mp4");
        Files.write(video.toPath(), "a short clip".getBytes("UTF-8"));
        sendToClassGroup(student, EMMessage.Type.VIDEO, new VideoMessageBody(video));
        File notes = studentFiles.newFile("notes.txt");
        Files.write(notes.toPath(), "第三单元的单词表".getBytes("UTF-8"));
        sendToClassGroup(student, EMMessage.Type.FILE, new NormalFileMessageBody(notes));
        // The chat rows show these placeholders in place of the video and file content.
        waitFor(() -> row("[视频]") != null && row("[文件]") != null);

        row("[视频]").findViewById(R.id.msg_chatcontent_container).performClick();
        // Robolectric only records the started activity, so the test builds ShowVideoActivity from
        // that intent itself.
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowVideoActivity.class.getName(), play.getComponent().getClassName());
        ShowVideoActivity player = Robolectric.buildActivity(ShowVideoActivity.class, play).setup().get();
        // The video view is the first child of the activity's content root.
        VideoView videoView = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        // The path is set once the clip is on the device, and its bytes must then match the
        // student's file.
        waitFor(() -> shadowOf(videoView).getVideoPath() != null);
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(new File(shadowOf(videoView).getVideoPath()).toPath()));

        // ShowNormalFileFragment downloads the file into the app's own folder, opens it there and closes.
        row("[文件]").findViewById(R.id.msg_chatcontent_container).performClick();
        // A one-element array lets the lambda keep the intent it polls for, because a lambda can
        // only capture effectively final locals. Each getNextStartedActivity call takes an intent
        // off the queue, so the one found must be kept.
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        File copy = new File(opened[0].getData().getPath());
        // A different path shows the opened file is a downloaded copy, not the sender's file.
        assertNotEquals(notes, copy);
        assertArrayEquals(Files.readAllBytes(notes.toPath()), Files.readAllBytes(copy.toPath()));
        // The chat page shows again once the file page has closed.
        waitFor(() -> find(R.id.et_sendmessage) != null);
    }

    @Test
    public void aSendersAvatarOpensTheirDetails() throws Exception {
        openGroupChat();
        sendToClassGroup(student, EMMessage.Type.TXT, new TextMessageBody("我有个问题"));
        waitFor(() -> row("我有个问题") != null);
        row("我有个问题").findViewById(R.id.iv_userhead).performClick();
        // The details load asynchronously, so the test waits until the sender's name shows.
        waitFor(() -> find(R.id.user_name_text) != null && "张小雨".equals(text(R.id.user_name_text)));
        assertEquals("城南实验中学", text(R.id.user_school_text));
        // The first entry of the class list is the sender's class.
        assertEquals("初一(3)班", ((ListView) find(R.id.class_list_view)).getAdapter().getItem(0));

        // Back in the chat, the page still talks to the group.
        pressBack();
        ((EditText) find(R.id.et_sendmessage)).setText("请讲");
        find(R.id.btn_send).performClick();
        // The student receiving the reply shows the page still sends to g2001.
        waitFor(() -> received(EMMessage.Type.TXT) != null);
    }

    @Test
    public void aPublishedHomeworksNoticeOpensItsOverview() throws Exception {
        logIn();
        publishOneQuestionOfPaperP1ToTheFirstClass();
        waitFor(() -> top() instanceof HomeworkWebListFragment);
        // Publishing ends on the homework web list, and pressing back twice leaves it before the
        // class is opened.
        pressBack();
        pressBack();
        openClass();
        find(R.id.group_student_list_chat).performClick();
        // The notice text joins the teacher's name and the homework's title.
        waitFor(() -> row("王老师布置了新作业：作业") != null);
        row("王老师布置了新作业：作业").findViewById(R.id.msg_chatcontent_container).performClick();
        waitFor(() -> top() instanceof HomeworkOverviewFragment);
    }

    /** Logs in, puts the student on the relay and opens class 2001's group chat from the class tab. */
    private void openGroupChat() throws Exception {
        logIn();
        // Waits for the teacher's chat client to connect before the student client starts.
        waitFor(EMChatManager.getInstance()::isConnected);
        student = chatClient("30001", "s30001");
        openClass();
        find(R.id.group_student_list_chat).performClick();
        // The input box appearing means the group chat page is open.
        waitFor(() -> find(R.id.et_sendmessage) != null);
    }

    /** The last message of this type that the student got in the group. */
    private EMMessage received(EMMessage.Type type) {
        EMMessage last = null;
        // Walks the messages in order and keeps the last match, so it returns null if the student
        // has received none of that type.
        for (EMMessage message : student.getConversation("g2001").getAllMessages()) {
            // Only RECEIVE messages count, so the student's own sends are skipped.
            if (message.direct == EMMessage.Direct.RECEIVE && message.getType() == type) {
                last = message;
            }
        }
        return last;
    }

    /** Whether the row shows 已读 or 已送达, which only single chats have. */
    private static boolean readMarkShown(View row) {
        // Either mark counts. isShown is true only if the view and all its ancestors are visible.
        return row.findViewById(R.id.tv_ack).isShown() || row.findViewById(R.id.tv_delivered).isShown();
    }

    /** The chat page's row that shows this text. */
    private View row(String content) {
        ListView list = (ListView) find(R.id.list);
        // Returns null while no list is shown, so waitFor can poll before the chat page loads.
        // Only laid-out children are searched, and the first match is returned.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            // Rows without this text view give null and are skipped.
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.tv_chatcontent);
            if (text != null && content.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
