package com.cyvorio.teacher.modules.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvorio.teacher.MainActivity;
import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.base.database.table.PushDao;
import com.cyvorio.teacher.base.db.entity.UserItem;
import com.cyvorio.teacher.modules.message.chat.ChatServiceImpl;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.solsabex.framework.database.DatabaseManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * 消息tab：学生发来的消息经聊天线程送到后，会话列表在主线程刷新，显示发送人和消息内容。
 */
@RunWith(RobolectricTestRunner.class)
public class MainMessageFragmentTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void incomingMessageShowsInConversationList() throws Exception {
        Field initialized = ChatServiceImpl.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        // The app's chat client is one per process: drop what an earlier test left in this conversation.
        EMChatManager.getInstance().getAllConversations().remove("30002");
        UserItem user = new UserItem();
        user.userId = "10001";
        user.loginName = "13800138000";
        user.token = "stored";
        ((PushDao) DatabaseManager.getInstance().getTable(PushDao.class)).insert(user);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(EMChatManager.getInstance()::isConnected);

        Constructor<EMChatManager> constructor = EMChatManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        EMChatManager student = constructor.newInstance();
        boolean[] loggedIn = new boolean[1];
        student.login("30002", "s30002", new EMCallBack() {
            @Override
            public void onSuccess() {
                loggedIn[0] = true;
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        waitFor(() -> loggedIn[0] && student.isConnected());
        EMMessage sent = EMMessage.createSendMessage(EMMessage.Type.TXT);
        sent.addBody(new TextMessageBody("老师，我请假一天"));
        sent.setAttribute("userName", "刘子轩");
        sent.setReceipt("10001");
        student.sendMessage(sent);

        View root = activity.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("老师，我请假一天"));
        assertTrue(texts(root).contains("刘子轩"));
        student.logout();
        EMChatManager.getInstance().logout();
        EMChatManager.getInstance().getAllConversations().remove("30002");
    }

    private static String texts(View view) {
        StringBuilder builder = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            builder.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            builder.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return builder.toString();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }
}
