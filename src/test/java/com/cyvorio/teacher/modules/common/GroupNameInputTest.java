package com.cyvorio.teacher.modules.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * 布置作业的“我的题库”里新建分组：输入框交回输入的名称，空名称由回调拒绝。
 */
@RunWith(RobolectricTestRunner.class)
public class GroupNameInputTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    private MainActivity activity;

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

    /** Lets page animations end: NineOldAndroids keeps running animators in static lists across tests. */
    @After
    public void finishAnimations() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void waitFor(Callable<Boolean> condition) throws Exception {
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
    private View find(int id) {
        return findLast(activity.getWindow().getDecorView(), id);
    }

    private static View findLast(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        View found = view.getId() == id ? view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = findLast(((ViewGroup) view).getChildAt(i), id);
                if (child != null) {
                    found = child;
                }
            }
        }
        return found;
    }
}
