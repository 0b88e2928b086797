package com.cyvorio.teacher.modules.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.cyvorio.teacher.LoggedInPageTest;
import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.base.database.table.PushDao;
import com.cyvorio.teacher.grammar.R;
import com.solsabex.framework.database.DatabaseManager;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 设置（我的tab → 设置）：退出登录回到欢迎页，本机不再存有登录的老师；关于我们的检查更新：服务器提供的旧版本提示已是最新，新版本在对话框里显示。
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends LoggedInPageTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void logoutRowShowsTheWelcomeScreen() throws Exception {
        logIn();
        logOut();
        assertTrue(((PushDao) DatabaseManager.getInstance().getTable(PushDao.class)).queryAll().isEmpty());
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
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        offered.put("version", "2.2.1");
        find(R.id.profile_assist_update).performClick();
        // the stand-in offers 2.2.1
        Dialog dialog = dialog("发现新版本 V2.2.1");
        assertEquals("修复了已知问题", ((TextView) dialog.findViewById(R.id.dialog_message_txt)).getText().toString());
    }
}
