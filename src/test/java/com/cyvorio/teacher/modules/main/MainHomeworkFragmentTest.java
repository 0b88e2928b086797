package com.cyvorio.teacher.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cyvorio.teacher.MainActivity;
import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.base.db.entity.HomeworkItem;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.login.SplashFragment;
import com.cyvorio.teacher.modules.webactivity.NewTaskActivityFragment;
import com.cyvorio.teacher.widgets.CleanableEditText;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 作业tab：选中时弹出服务器的作业提醒并在tab上显示红点；作业行的更多按钮弹出操作菜单，选删除作业并确认后，服务器删掉该作业，列表少一行。
 */
@RunWith(RobolectricTestRunner.class)
public class MainHomeworkFragmentTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    private MainActivity activity;

    @Test
    public void moreButtonMenuDeletesTheHomework() throws Exception {
        logIn();
        activity.findViewById(R.id.main_tab_homework).performClick();
        // the homework reminder opens first; close it
        waitFor(() -> top() instanceof NewTaskActivityFragment);
        activity.onBackPressed();
        waitFor(() -> top() instanceof MainFragment && list() != null && rows() == 3 && find(R.id.homework_summary_more) != null);
        // newest first: the first row is the homework added last
        String first = firstHomeworkId();
        find(R.id.homework_summary_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_list);
        menu.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_common_confirm).performClick();
        waitFor(() -> rows() == 2);
        assertNull(server.get().state().find("homeworks", "homeworkID", first));
        assertEquals(2, server.get().state().list("homeworks").length());
    }

    @Test
    public void selectingTheTabShowsItsTaskTip() throws Exception {
        logIn();
        assertEquals(View.GONE, activity.findViewById(R.id.main_homework_tips).getVisibility());
        activity.findViewById(R.id.main_tab_homework).performClick();
        // the server's homework reminder: its page opens over the main screen and the tab shows a red dot
        waitFor(() -> top() instanceof NewTaskActivityFragment);
        waitFor(() -> activity.findViewById(R.id.main_homework_tips).getVisibility() == View.VISIBLE);
    }

    /** Lets page animations end: NineOldAndroids keeps running animators in static lists across tests. */
    @After
    public void finishAnimations() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private Fragment top() {
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        return pages.get(pages.size() - 1);
    }

    private String firstHomeworkId() {
        return ((HomeworkItem) list().getItemAtPosition(0)).homeworkId;
    }

    /** Homework rows, without the list's loading footer. */
    private int rows() {
        return list().getCount() - list().getFooterViewsCount();
    }

    private ListView list() {
        return (ListView) find(R.id.homework_list);
    }

    private void logIn() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof SplashFragment));
        activity.findViewById(R.id.quick_login_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((CleanableEditText) find(R.id.login_phone_edit)).getEditText().setText("13800138000");
        ((CleanableEditText) find(R.id.login_password_edit)).getEditText().setText("teach123");
        find(R.id.login_submit_btn).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof MainFragment);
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

    /** The first shown view with this id. */
    private View find(int id) {
        return find(activity.getWindow().getDecorView(), id);
    }

    private static View find(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
