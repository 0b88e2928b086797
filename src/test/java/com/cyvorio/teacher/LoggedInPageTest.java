package com.cyvorio.teacher;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.login.SplashFragment;
import com.cyvorio.teacher.modules.main.MainFragment;
import com.cyvorio.teacher.widgets.CleanableEditText;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import org.junit.After;
import org.robolectric.Robolectric;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

/**
 * Pages tested the way the program reaches them, from MainActivity (logIn signs the starting
 * teacher in); helpers to wait for background work and find shown views.
 */
public abstract class LoggedInPageTest {

    protected MainActivity activity;
    private final List<EMChatManager> chatClients = new ArrayList<EMChatManager>();

    /** Lets page animations end: NineOldAndroids keeps running animators in static lists across tests. */
    @After
    public void finishAnimations() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @After
    public void logOutChatClients() {
        for (EMChatManager client : chatClients) {
            client.logout();
        }
    }

    /** Another chat client in this JVM (a student's phone), logged in to the stand-in's chat relay. */
    protected EMChatManager chatClient(String user, String loginName) throws Exception {
        Constructor<EMChatManager> constructor = EMChatManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        EMChatManager client = constructor.newInstance();
        chatClients.add(client);
        client.login(user, loginName, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        waitFor(client::isConnected);
        return client;
    }

    /** The client sends a text to a user, signed with the sender's name as the apps sign them. */
    protected static EMMessage sendText(EMChatManager client, String to, String text, String userName) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(text));
        message.setAttribute("userName", userName);
        message.setReceipt(to);
        client.sendMessage(message);
        return message;
    }

    protected void logIn() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof SplashFragment));
        activity.findViewById(R.id.quick_login_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((CleanableEditText) find(R.id.login_phone_edit)).getEditText().setText("13800138000");
        ((CleanableEditText) find(R.id.login_password_edit)).getEditText().setText("teach123");
        find(R.id.login_submit_btn).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof MainFragment);
    }

    /** Back as the device sends it: NavigativeActivity closes the top page. */
    protected void pressBack() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The page on top: the last fragment added. */
    protected Fragment top() {
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        return pages.get(pages.size() - 1);
    }

    /** The texts of the shown views, one a line. */
    protected String shownTexts() {
        StringBuilder texts = new StringBuilder();
        findLast(activity.getWindow().getDecorView(), view -> {
            if (view instanceof TextView) {
                texts.append(((TextView) view).getText()).append('\n');
            }
            return false;
        });
        return texts.toString();
    }

    protected String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    protected void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** The last shown view with this id: the one on the top page. */
    protected View find(int id) {
        return findLast(activity.getWindow().getDecorView(), view -> view.getId() == id);
    }

    private static View findLast(View view, Predicate<View> match) {
        if (!view.isShown()) {
            return null;
        }
        View found = match.test(view) ? view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = findLast(((ViewGroup) view).getChildAt(i), match);
                if (child != null) {
                    found = child;
                }
            }
        }
        return found;
    }
}
