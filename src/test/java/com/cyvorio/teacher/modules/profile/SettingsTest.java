package com.cyvorio.teacher.modules.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvorio.teacher.LoggedInPageTest;
import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.base.database.table.PushDao;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.login.IntroduceFragment;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.solsabex.framework.database.DatabaseManager;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * 设置（我的tab → 设置）：退出登录回到欢迎页，本机不再存有登录的老师，聊天断开；关于我们的检查更新：服务器提供的旧版本提示已是最新，新版本在对话框里显示；
 * 意见反馈只发送写了的内容；清除缓存清空应用的缓存目录。
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends LoggedInPageTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void logoutRowShowsTheWelcomeScreen() throws Exception {
        logIn();
        waitFor(EMChatManager.getInstance()::isConnected);
        openSettings();
        waitForLoads();
        find(R.id.exit_app_layout).performClick();
        // the server's logout is done (in real time: the looper waits)
        for (int i = 0; i < 100 && !((PushDao) DatabaseManager.getInstance().getTable(PushDao.class)).queryAll().isEmpty(); i++) {
            Thread.sleep(50);
        }
        // the chat logs out (posted to the main looper) while the teacher's next poll waits at the
        // server, and doesn't reach the relay
        synchronized (server.get().state()) {
            Thread.sleep(500);
            String relay = System.clearProperty(EMChatManager.RELAY_PROPERTY);
            waitFor(() -> mainPage() instanceof IntroduceFragment && find(R.id.quick_login_btn) != null);
            System.setProperty(EMChatManager.RELAY_PROPERTY, relay);
        }
        assertTrue(((PushDao) DatabaseManager.getInstance().getTable(PushDao.class)).queryAll().isEmpty());
        // the chat stays disconnected: a student's message no longer reaches the teacher
        EMMessage message = sendText(chatClient("30001", "s30001"), "10001", "老师在吗", "张小雨");
        waitFor(() -> message.status == EMMessage.Status.SUCCESS);
        Thread.sleep(500);
        idle();
        assertFalse(EMChatManager.getInstance().isConnected());
        assertEquals(0, EMChatManager.getInstance().getConversation("30001").getMsgCount());
    }

    @Test
    public void aboutPageShowsTheOfferedVersion() throws Exception {
        logIn();
        openSettings();
        find(R.id.settings_ablout_layout).performClick();
        waitFor(() -> find(R.id.profile_assist_update) != null);
        // the app is 1.0: an older version offered is no update
        JSONObject offered = server.get().state().root().optJSONObject("version");
        offered.put("version", "0.9.8");
        find(R.id.profile_assist_update).performClick();
        waitFor(() -> ShadowToast.showedToast("当前已是最新版本"));
        offered.put("version", "2.2.1");
        find(R.id.profile_assist_update).performClick();
        // the stand-in offers 2.2.1
        Dialog dialog = dialog("发现新版本 V2.2.1");
        assertEquals("修复了已知问题", ((TextView) dialog.findViewById(R.id.dialog_message_txt)).getText().toString());
        // a build tag on a segment: still compared by its number
        offered.put("version", "1.1-beta");
        find(R.id.profile_assist_update).performClick();
        dialog("发现新版本 V1.1-beta");
    }

    /** 意见反馈 (one title bar): 发送 with nothing typed sends nothing; the typed text reaches the server, then the page closes. */
    @Test
    public void feedbackSendsTheTypedTextOnly() throws Exception {
        logIn();
        openSettings();
        find(R.id.settings_feedback_layout).performClick();
        waitFor(() -> find(R.id.suggestion_text) != null);
        // one title bar: the page's own (返回, 发送), not the framework's
        assertFalse(((SuggestionFragment) top()).getTitleBar().isShown());
        ShadowToast.reset();
        find(R.id.header_send).performClick();
        waitForLoads();
        // nothing sent: the server has no suggestion, and no failure notice shows (it refuses an empty one)
        assertEquals(0, server.get().state().list("suggestions").length());
        assertNull(ShadowToast.getTextOfLatestToast());
        ((EditText) find(R.id.suggestion_text)).setText("希望能按知识点导出错题");
        find(R.id.header_send).performClick();
        dialog("已收录您的宝贵意见，谢谢您的反馈！").findViewById(R.id.dialog_common_confirm).performClick();
        waitFor(() -> find(R.id.exit_app_layout) != null);
        JSONObject suggestion = server.get().state().list("suggestions").getJSONObject(0);
        assertEquals("10001", suggestion.optString("userID"));
        assertEquals("希望能按知识点导出错题", suggestion.optString("suggestion"));
    }

    /** 清除缓存 empties the app's cache folder (its sub-folders too) and shows what is left. */
    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        logIn();
        // a picture the app has cached, in a folder of the cache
        File cache = activity.getCacheDir();
        File pictures = new File(cache, "uil-images");
        pictures.mkdirs();
        Files.write(new File(pictures, "1234567").toPath(), new byte[4096]);
        openSettings();
        assertEquals("当前缓存4.10 kB", text(R.id.settings_cache_size));
        find(R.id.settings_clear_cache).performClick();
        waitFor(() -> "当前缓存0 B".equals(text(R.id.settings_cache_size)));
        assertEquals(0, cache.listFiles().length);
    }
}
