package com.cyvorio.teacher.modules.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvorio.teacher.StandInServerRule;
import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Chat through the chat SDK surface the app calls (ChatServiceImpl's calls; ChatServiceImpl itself
 * does not compile yet), against the chat relay of the server stand-in: the teacher client is the
 * app's EMChatManager, the student and "another device" are further clients in this JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRelayTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    private final List<Object> seen = new CopyOnWriteArrayList<Object>();

    @Test
    public void deliversMessageAcksReadAndDisconnectsOnLoginElsewhere() throws Exception {
        EMChat.getInstance().init(RuntimeEnvironment.getApplication());
        EMChatManager teacher = EMChatManager.getInstance();
        teacher.getChatOptions().setRequireAck(true);
        teacher.registerEventListener(event -> seen.add(event.getEvent()),
                new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage });
        teacher.addConnectionListener(new EMConnectionListener() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onDisconnected(int error) {
                seen.add(error);
            }
        });
        EMChatManager student = newClient();
        student.getChatOptions().setRequireAck(true);
        login(teacher, "10001", "13800138000");
        login(student, "30001", "s30001");
        EMChat.getInstance().setAppInited();

        EMMessage sent = EMMessage.createSendMessage(EMMessage.Type.TXT);
        sent.addBody(new TextMessageBody("老师，作业交了"));
        sent.setAttribute("userName", "张小雨");
        sent.setReceipt("10001");
        student.sendMessage(sent);

        await(() -> seen.contains(EMNotifierEvent.Event.EventNewMessage));
        EMConversation conversation = teacher.getAllConversations().get("30001");
        assertEquals(1, conversation.getUnreadMsgCount());
        EMMessage received = conversation.getLastMessage();
        assertEquals("老师，作业交了", ((TextMessageBody) received.getBody()).getMessage());
        assertEquals("张小雨", received.getStringAttribute("userName", ""));
        assertEquals(EMMessage.Direct.RECEIVE, received.direct);
        await(() -> sent.isDelivered);
        assertFalse(sent.isAcked);

        teacher.ackMessageRead(received.getFrom(), received.getMsgId());
        assertEquals(0, conversation.getUnreadMsgCount());
        await(() -> sent.isAcked);

        EMChatManager otherDevice = newClient();
        login(otherDevice, "10001", "13800138000");
        await(() -> seen.contains(-1014));
        assertFalse(teacher.isConnected());
        assertFalse(EMChat.getInstance().isLoggedIn());
        otherDevice.logout();
        student.logout();
    }

    /** A further chat client in this JVM (the app itself has one: EMChatManager.getInstance()). */
    private static EMChatManager newClient() throws Exception {
        Constructor<EMChatManager> constructor = EMChatManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    private void login(EMChatManager client, String user, String password) {
        List<String> result = new CopyOnWriteArrayList<String>();
        client.login(user, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                result.add("ok");
            }

            @Override
            public void onError(int code, String error) {
                result.add(code + " " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        await(() -> !result.isEmpty());
        assertEquals("ok", result.get(0));
        await(client::isConnected);
    }

    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
