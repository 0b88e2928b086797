package com.cyvorio.teacher.modules.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvorio.teacher.MainActivity;
import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.base.db.entity.HomeworkItem;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.login.SplashFragment;
import com.cyvorio.teacher.modules.main.MainFragment;
import com.cyvorio.teacher.widgets.CleanableEditText;
import com.solsabex.framework.app.FragmentNavigator;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * 作业概览：正确率和提交人数来自作业详情；在提交详情里催作业后，回到概览催作业按钮也显示已催。
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkOverviewTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    private MainActivity activity;

    @Test
    public void urgeFromSubmissionDetailMarksTheOverview() throws Exception {
        logIn();
        HomeworkItem item = new HomeworkItem();
        item.homeworkId = "h1";
        item.classId = "2001";
        item.studentCount = 4;
        item.doCount = 3;
        item.endTime = 1798761600L;
        Bundle args = new Bundle();
        args.putSerializable("homeworkItem", item);
        ((FragmentNavigator) activity).pushFragment((HomeworkOverviewFragment) Fragment.instantiate(activity,
                HomeworkOverviewFragment.class.getName(), args));
        // h1: 3 of the class's 4 students answered; 4 of 6 corrected answers are right
        waitFor(() -> find(R.id.homework_overview_rate) != null && "67%".equals(text(R.id.homework_overview_rate)));
        assertEquals("提交 3/4", text(R.id.homework_overview_commitnum));

        find(R.id.homework_overview_commit_layout).performClick();
        waitFor(() -> find(R.id.homework_detail_urge_btn) != null);
        find(R.id.homework_detail_urge_btn).performClick();
        waitFor(() -> "已催作业".equals(text(R.id.homework_detail_urge_btn)));
        assertTrue(server.get().state().find("homeworks", "homeworkID", "h1").has("remindTime"));

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("已催作业", text(R.id.homework_commit_urge_btn));
        assertFalse(find(R.id.homework_commit_urge_btn).isEnabled());
    }

    /** Lets page animations end: NineOldAndroids keeps running animators in static lists across tests. */
    @After
    public void finishAnimations() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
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

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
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
