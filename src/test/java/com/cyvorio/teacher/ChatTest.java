/*
 * Robolectric tests of the teacher app's chat screens, run against the StandInServerRule server
 * with LoggedInPageTest helpers such as logIn, find, waitFor and chatClient. The teacher's chat id
 * in these tests is 10001. Each test logs in, drives views by clicks, and polls with waitFor until
 * the expected screen, count or callback appears.
 */
package com.cyvorio.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.homework.ImagePreviewerEditFragment;
import com.cyvorio.teacher.modules.login.IntroduceFragment;
import com.cyvorio.teacher.modules.message.EMChatFragment;
import com.cyvorio.teacher.modules.students.GroupStudentListFragment;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.solsabex.framework.player.audio.SongPlayer;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * 聊天：学生、客服和"另一台设备"是本JVM里的其它聊天客户端，经服务器替身的聊天中转收发。
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends LoggedInPageTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    /** The same teacher logging in on another device: the notice shows; its 确定 logs out here and ends the server session. */
    @Test
    public void loginElsewhereShowsConflictNotice() throws Exception {
        logIn();
        waitFor(EMChatManager.getInstance()::isConnected);
        // A second client signing in with the teacher's own id 10001 and phone number acts as the
        // other device.
        chatClient("10001", "13800138000");
        Dialog notice = dialog("您的账号已在其他设备登录");
        // The conflict has already disconnected this chat client before the notice is confirmed.
        assertFalse(EMChatManager.getInstance().isConnected());
        // the main screen's loads end first: a reply delivered after logging out would store the teacher again
        waitForLoads();
        notice.findViewById(R.id.dialog_common_confirm).performClick();
        waitFor(() -> mainPage() instanceof IntroduceFragment);
        // An empty tokens object in the server state shows that the session ended on the server,
        // not only locally.
        assertEquals(0, server.get().state().root().optJSONObject("tokens").length());
    }

    /**
     * From a student's page: a reply the relay refused is resent; it shows 已送达, then 已读. Only
     * other chats notify meanwhile.
     */
    @Test
    public void replyToStudentIsResentThenShowsDeliveredAndRead() throws Exception {
        logIn();
        openClass();
        // Opens the first student in the class list.
        shadowOf((ListView) find(R.id.group_student_list)).performItemClick(0);
        waitFor(() -> find(R.id.student_talk) != null);
        String name = text(R.id.student_name);
        // Finds the student's server account by the name shown on the page, so its userID can be
        // changed below.
        JSONObject account = server.get().state().find("students", "userName", name);
        String userId = account.optString("userID");
        EMChatManager student = chatClient(userId, "s" + userId);
        find(R.id.student_talk).performClick();
        waitFor(() -> top() instanceof EMChatFragment);

        // While the relay doesn't know the student, it refuses the message.
        synchronized (server.get().state()) {
            account.put("userID", "gone");
        }
        ((TextView) find(R.id.et_sendmessage)).setText("好的，明天见");
        find(R.id.btn_send).performClick();
        waitFor(() -> find(R.id.msg_status) != null);
        synchronized (server.get().state()) {
            // Restoring the id before the resend lets the second attempt be delivered.
            account.put("userID", userId);
        }
        // Tapping the status icon asks whether to resend, and the latest dialog's confirm button
        // accepts.
        find(R.id.msg_status).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The failure icon is gone once the main looper has run the resend.
        assertNull(find(R.id.msg_status));
        waitFor(() -> student.getConversation("10001").getMsgCount() == 1 && find(R.id.tv_delivered) != null);
        // The message is delivered but not yet read until the student acknowledges it.
        assertNull(find(R.id.tv_ack));
        // There is one row in the teacher's list, so the resend reused the failed message instead
        // of adding a row.
        assertEquals(1, ((ListView) find(R.id.list)).getCount());
        EMMessage reply = student.getConversation("10001").getLastMessage();
        assertEquals("好的，明天见", ((TextMessageBody) reply.getBody()).getMessage());
        // The student's read receipt swaps the delivered mark for the read mark.
        student.ackMessageRead("10001", reply.getMsgId());
        waitFor(() -> find(R.id.tv_ack) != null && find(R.id.tv_delivered) == null);

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        sendText(student, "10001", "谢谢老师", name);
        waitFor(() -> findText("谢谢老师") != null);
        // A message in the open conversation raises no notification.
        assertEquals(0, shadowOf(notifications).size());
        // A message from another student, 30011, is the one that notifies.
        sendText(chatClient("30011", "s30011"), "10001", "老师好", "孙佳怡");
        waitFor(() -> shadowOf(notifications).size() == 1);
    }

    /** From the help page's service icon: 客服 gets the message; long-press copies it, then deletes it for good. */
    @Test
    public void customerServiceGetsMessageThatCanBeCopiedAndDeleted() throws Exception {
        logIn();
        // Customer service is chat id 10; on its side, the conversation is keyed by the teacher's
        // id 10001.
        EMChatManager service = chatClient("10", "kefu");
        openProfileTab();
        find(R.id.profile_help_layout).performClick();
        waitFor(() -> find(R.id.activity_menu) != null);
        find(R.id.activity_menu).performClick();
        waitFor(() -> find(R.id.et_sendmessage) != null);
        ((TextView) find(R.id.et_sendmessage)).setText("怎么给班级布置作业？");
        find(R.id.btn_send).performClick();
        waitFor(() -> service.getConversation("10001").getMsgCount() == 1);

        find(R.id.msg_chatcontent_container).performLongClick();
        // Menu item 0 copies the long-pressed message.
        chooseMenuItem(0);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("怎么给班级布置作业？", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        find(R.id.msg_chatcontent_container).performLongClick();
        // Menu item 1 deletes it, both from the list and from the local conversation with 10.
        chooseMenuItem(1);
        assertEquals(0, ((ListView) find(R.id.list)).getCount());
        assertEquals(0, EMChatManager.getInstance().getConversation("10").getMsgCount());
        // it stays deleted when the teacher logs in again (the chat history comes from the relay)
        pressBack();
        pressBack();
        logOut();
        // Logs back in with the teacher's phone number and password; the conversation with 10 must
        // still be empty.
        logInFromWelcome("13800138000", "teach123");
        waitFor(EMChatManager.getInstance()::isConnected);
        assertEquals(0, EMChatManager.getInstance().getConversation("10").getMsgCount());
    }

    /** A student's voice message, recorded on the student's phone, plays from the teacher's own copy, again after it ended; their picture opens. */
    @Test
    public void studentsVoiceMessagePlaysAndPictureOpens() throws Exception {
        logIn();
        EMChatManager student = chatClient("30001", "s30001");
        // The picture body is an empty temporary file; later the test only checks that its row
        // opens.
        File picture = File.createTempFile("picture", ".jpg");
        EMMessage image = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
        image.addBody(new ImageMessageBody(picture));
        image.setReceipt("10001");
        student.sendMessage(image);
        File clip = File.createTempFile("voice", ".amr");
        // The clip holds known bytes, so the teacher's downloaded copy can be compared after the
        // sender's file is deleted.
        Files.write(clip.toPath(), "a voice clip".getBytes("UTF-8"));
        EMMessage voice = EMMessage.createSendMessage(EMMessage.Type.VOICE);
        voice.addBody(new VoiceMessageBody(clip, 3));
        voice.setAttribute("userName", "张小雨");
        voice.setReceipt("10001");
        student.sendMessage(voice);
        // Deleting the sender's file only after sending succeeds shows that playback uses the
        // teacher's own copy.
        waitFor(() -> voice.status == EMMessage.Status.SUCCESS);
        clip.delete();
        // Waits for the conversation row whose preview reads [语音] before opening the chat.
        waitFor(() -> find(R.id.list_item_layout) != null && "[语音]".equals(text(R.id.message)));
        find(R.id.list_item_layout).performClick();
        waitFor(() -> top() instanceof EMChatFragment && find(R.id.msg_chatcontent_container) != null);

        // the player plays a file that is there
        String path = ((VoiceMessageBody) EMChatManager.getInstance().getConversation("30001").getLastMessage().getBody()).getLocalUrl();
        // The media player accepts only the teacher's local path, and only while that file exists,
        // reporting a 60000 ms duration with no preparation delay; any other source gets null.
        ShadowMediaPlayer.setMediaInfoProvider(source -> source.equals(DataSource.toDataSource(path)) && new File(path).isFile()
                ? new ShadowMediaPlayer.MediaInfo(60000, 0) : null);
        // played records the error flag of the last non-null song and stays -1 until one arrives;
        // playing is true only while a song plays without error.
        int[] played = {-1};
        boolean[] playing = {false};
        ((SongPlayer) activity.getSystemService("player_bus")).getPlayStatusManager().addListener((song, error) -> {
            // A null song means playback stopped, so played keeps its last value while playing
            // becomes false.
            if (song != null) {
                played[0] = error;
            }
            playing[0] = song != null && error == 0;
        });
        find(R.id.msg_chatcontent_container).performClick();
        waitFor(() -> played[0] != -1);
        assertEquals(0, played[0]);
        // The local copy holds the same bytes as the deleted original.
        assertEquals("a voice clip", new String(Files.readAllBytes(new File(path).toPath()), "UTF-8"));
        // her text redraws the list; a second tap on the voice row stops it
        sendText(student, "10001", "听到了吗", "张小雨");
        waitFor(() -> findText("听到了吗") != null);
        ((ListView) find(R.id.list)).getChildAt(1).findViewById(R.id.msg_chatcontent_container).performClick();
        // Row 1 is the voice message, after the picture at row 0; a second of looper time lets the
        // stop event arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(playing[0]);
        // played to its end, the clip plays again at the next tap
        ((ListView) find(R.id.list)).getChildAt(1).findViewById(R.id.msg_chatcontent_container).performClick();
        waitFor(() -> playing[0]);
        // 61 s of looper time runs past the 60 s clip, so the player reports it stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(playing[0]);
        ((ListView) find(R.id.list)).getChildAt(1).findViewById(R.id.msg_chatcontent_container).performClick();
        waitFor(() -> playing[0]);

        ((ListView) find(R.id.list)).getChildAt(0).findViewById(R.id.msg_chatcontent_container).performClick();
        // Row 0 holds the picture sent first, and tapping it must open the previewer.
        waitFor(() -> top() instanceof ImagePreviewerEditFragment);
    }

    /** A "student joined" command from the relay reloads the open member list and its count, then the class tab's. */
    @Test
    public void joinCommandReloadsMemberList() throws Exception {
        logIn();
        GroupStudentListFragment page = openClass();
        // Member count before the join, used for the +1 checks below.
        int before = ((ListView) find(R.id.group_student_list)).getCount();
        // Copies an existing student's record through its JSON text, then gives the copy a new
        // userID, class 2001 and loginName.
        JSONObject joined = new JSONObject(server.get().state().find("students", "userID", "30011").toString());
        server.get().state().list("students").put(joined.put("userID", "30099").put("classID", "2001").put("loginName", "s30099"));
        EMMessage command = EMMessage.createSendMessage(EMMessage.Type.CMD);
        // A CMD message with type 3 and classID 2001 is the join notice the app reacts to.
        command.setAttribute("type", "3");
        command.setAttribute("classID", "2001");
        command.setReceipt("10001");
        // Sent from the new member's own client, 30099.
        chatClient("30099", "s30099").sendMessage(command);
        waitFor(() -> ((ListView) find(R.id.group_student_list)).getCount() == before + 1);
        // The header count follows the list, written as the number plus 人; for example, 5 members
        // before gives 6人.
        assertEquals((before + 1) + "人", text(R.id.group_student_info_count));
        // The page is still attached, so the list was reloaded in place rather than by reopening
        // the page.
        assertTrue(page.isAdded());
        // back on the class tab, the class's row counts the new member too
        pressBack();
        waitFor(() -> ((TextView) ((ListView) find(R.id.main_class_group_myclass_list)).getChildAt(0)
                .findViewById(R.id.class_group_item_count)).getText().toString().equals((before + 1) + "人"));
    }
}
