package com.cyvorio.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvorio.teacher.base.database.table.PushDao;
import com.cyvorio.teacher.base.db.entity.UserItem;
import com.cyvorio.teacher.modules.message.chat.ChatServiceImpl;
import com.cyvorio.teacher.modules.message.chat.MessageListener;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.solsabex.framework.database.DatabaseManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 聊天：老师登录后MainActivity经ChatServiceImpl登录聊天；学生的消息经服务器替身的聊天中转送到，
 * 已读回执清掉未读数；同一账号在别处登录时，ChatConnectionListener弹出下线通知。
 * The student and "another device" are further chat clients in this JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void deliversMessageFromStudentAndShowsConflictOnLoginElsewhere() throws Exception {
        // ChatServiceImpl sets up the chat SDK once per process; each test is a new start of the app.
        Field initialized = ChatServiceImpl.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        UserItem user = new UserItem();
        user.userId = "10001";
        user.loginName = "13800138000";
        user.token = "stored";
        ((PushDao) DatabaseManager.getInstance().getTable(PushDao.class)).insert(user);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EMChatManager teacher = EMChatManager.getInstance();
        waitFor(teacher::isConnected);
        List<EMMessage> heard = new CopyOnWriteArrayList<EMMessage>();
        activity.chatLoginHelper.getListenerRegistry().addMessageListener(new MessageListener() {
            @Override
            public void onNewMessage(EMMessage emMessage) {
                heard.add(emMessage);
            }

            @Override
            public void onMessageRefresh() {
            }
        });

        EMChatManager student = newClient();
        login(student, "30001", "s30001");
        EMMessage sent = EMMessage.createSendMessage(EMMessage.Type.TXT);
        sent.addBody(new TextMessageBody("老师，作业交了"));
        sent.setAttribute("userName", "张小雨");
        sent.setReceipt("10001");
        student.sendMessage(sent);

        waitFor(() -> !heard.isEmpty());
        EMMessage received = heard.get(0);
        assertEquals("老师，作业交了", ((TextMessageBody) received.getBody()).getMessage());
        EMConversation conversation = teacher.getConversation("30001");
        assertSame(received, conversation.getLastMessage());
        assertEquals(1, conversation.getUnreadMsgCount());
        waitFor(() -> sent.isDelivered);
        assertFalse(sent.isAcked);

        teacher.ackMessageRead(received.getFrom(), received.getMsgId());
        assertEquals(0, conversation.getUnreadMsgCount());
        waitFor(() -> sent.isAcked);

        EMChatManager otherDevice = newClient();
        login(otherDevice, "10001", "13800138000");
        waitFor(() -> shown("您的账号已在其他设备登录"));
        assertFalse(teacher.isConnected());
        otherDevice.logout();
        student.logout();
    }

    /** A further chat client in this JVM (the app's own is EMChatManager.getInstance()). */
    public static EMChatManager newClient() throws Exception {
        Constructor<EMChatManager> constructor = EMChatManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    public static void login(EMChatManager client, String user, String password) {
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
        waitFor(() -> !result.isEmpty());
        assertEquals("ok", result.get(0));
        waitFor(client::isConnected);
    }

    private static boolean shown(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static String texts(View view) {
        StringBuilder builder = new StringBuilder();
        if (view instanceof TextView) {
            builder.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            builder.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return builder.toString();
    }

    /** Runs the main looper until the condition holds, while the chat threads work. */
    private static void waitFor(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 750; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("condition not met in time");
    }
}
