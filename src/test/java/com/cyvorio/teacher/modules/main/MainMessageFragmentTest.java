/*
 * Drives the main page's message tab under Robolectric while student chat clients send to the
 * logged-in teacher. The first test checks the conversation row and its unread count, then opens
 * the chat. It expects the student to get a read receipt and the badge to clear on return. The
 * second test replies in the class group's chat, switches to another teacher's account and back,
 * and expects the group row to be listed again without a badge.
 */
package com.cyvorio.teacher.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvorio.teacher.LoggedInPageTest;
import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.message.EMChatFragment;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 消息tab：学生发来的消息出现在会话列表（标题显示已连接、未读数）；点开会话进入聊天页，
 * 读过后学生收到已读回执，返回时未读数消失；收到的作业链接行不显示发送中和失败标记；班群的会话行打开群聊；别的老师用过后重新登录，会话又列出。
 */
@RunWith(RobolectricTestRunner.class)
public class MainMessageFragmentTest extends LoggedInPageTest {

    /**
     * JUnit makes a new test instance for each test method, and so a new rule, so server state
     * does not carry over between tests.
     */
    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void studentMessageOpensItsChatAndIsRead() throws Exception {
        logIn();
        EMChatManager student = chatClient("30002", "s30002");
        EMMessage link = EMMessage.createSendMessage(EMMessage.Type.TXT);
        link.addBody(new TextMessageBody("作业"));
        // These attributes make the message a homework link, and the chat row later shows the
        // homeworkTitle value as the link's title. setReceipt addresses it to the teacher, 10001.
        link.setAttribute("type", "17");
        link.setAttribute("homeworkTitle", "第一单元练习");
        link.setReceipt("10001");
        student.sendMessage(link);
        // Sent second, so the conversation holds two unread messages. The returned message is kept
        // so its isAcked flag can be watched.
        EMMessage sent = sendText(student, "10001", "老师，我请假一天", "刘子轩");

        // The test also waits for the disconnected title to go, so the client is connected before
        // the row is read.
        waitFor(() -> findText("老师，我请假一天") != null && findText("消息(未连接)") == null);
        View row = find(R.id.list_item_layout);
        assertEquals("刘子轩", text(R.id.name));
        assertEquals("2", ((TextView) row.findViewById(R.id.unread_msg_number)).getText().toString());

        row.performClick();
        // On the student's side, isAcked turns true only after the opened chat page has sent its
        // read receipt.
        waitFor(() -> top() instanceof EMChatFragment && sent.isAcked);
        View linkRow = ((ListView) find(R.id.list)).getChildAt(0);
        assertEquals("第一单元练习", ((TextView) linkRow.findViewById(R.id.chatlist_item_homework_title)).getText().toString());
        // Both markers belong to outgoing messages, so a received row keeps them hidden.
        assertFalse(linkRow.findViewById(R.id.pb_sending).isShown());
        assertFalse(linkRow.findViewById(R.id.msg_status).isShown());

        pressBack();
        waitFor(() -> !find(R.id.list_item_layout).findViewById(R.id.unread_msg_number).isShown());
    }

    /** After another teacher used the app, logging back in lists the teacher's conversations again, the read one read. */
    @Test
    public void conversationsShowAgainAfterLoggingBackIn() throws Exception {
        logIn();
        EMChatManager student = chatClient("30001", "s30001");
        sendToClassGroup(student, EMMessage.Type.TXT, new TextMessageBody("明天考试吗？"));
        waitFor(() -> find(R.id.list_item_layout) != null);
        find(R.id.list_item_layout).performClick();
        waitFor(() -> top() instanceof EMChatFragment);
        // the row opens the group's chat: the answer reaches the group
        ((TextView) find(R.id.et_sendmessage)).setText("明天不考试");
        find(R.id.btn_send).performClick();
        // Two messages, the student's question and the teacher's reply, show that the reply went
        // to group g2001.
        waitFor(() -> student.getConversation("g2001").getMsgCount() == 2);
        pressBack();
        logOut();
        // Another teacher's account uses the app in between, so the conversation list has to be
        // rebuilt at the next login.
        logInFromWelcome("13900139000", "teach456");
        waitFor(() -> mainPage() instanceof MainFragment);
        logOut();
        logInFromWelcome("13800138000", "teach123");
        waitFor(() -> find(R.id.list_item_layout) != null && "初一(3)班".equals(text(R.id.name)));
        // The conversation was opened before logging out, so it comes back read.
        assertFalse(find(R.id.list_item_layout).findViewById(R.id.unread_msg_number).isShown());
    }
}
