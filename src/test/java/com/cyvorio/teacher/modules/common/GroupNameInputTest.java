package com.cyvorio.teacher.modules.common;

import com.cyvorio.teacher.LoggedInPageTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.cyvorio.teacher.MainActivity;
import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.base.database.table.PushDao;
import com.cyvorio.teacher.base.db.entity.UserItem;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.homework.assign.AssignHomeworkFragment;
import com.solsabex.framework.app.FragmentNavigator;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.database.DatabaseManager;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * 布置作业的“我的题库”里新建分组：输入框交回输入的名称，空名称由回调拒绝。
 */
@RunWith(RobolectricTestRunner.class)
public class GroupNameInputTest extends LoggedInPageTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();


    @Test
    public void newGroupDialogRefusesAnEmptyNameAndCreatesATypedOne() throws Exception {
        UserItem user = new UserItem();
        user.userId = "10001";
        user.token = server.get().state().issueToken("10001");
        ((PushDao) DatabaseManager.getInstance().getTable(PushDao.class)).insert(user);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentNavigator) activity).pushFragment(
                BaseSubFragment.newFragment(activity, AssignHomeworkFragment.class, null));
        waitFor(() -> find(R.id.person_add_group_layout) != null);
        final JSONArray groups = server.get().state().list("groups");
        int before = groups.length();

        Dialog dialog = openNewGroupDialog();
        dialog.findViewById(R.id.dialog_common_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("名称错误", ShadowToast.getTextOfLatestToast());
        assertEquals(before, groups.length());

        dialog = openNewGroupDialog();
        ((EditText) dialog.findViewById(R.id.result_text)).setText("阅读专项");
        dialog.findViewById(R.id.dialog_common_confirm).performClick();
        waitFor(() -> groups.length() == before + 1);
        assertEquals("阅读专项", groups.getJSONObject(before).getString("name"));
    }

    private Dialog openNewGroupDialog() {
        find(R.id.person_add_group_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
