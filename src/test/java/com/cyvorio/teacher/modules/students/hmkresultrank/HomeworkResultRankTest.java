package com.cyvorio.teacher.modules.students.hmkresultrank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvorio.teacher.MainActivity;
import com.cyvorio.teacher.StandInServerRule;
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
 * 一个学生一次作业的结果页（作业提交详情里点学生打开）：正确率、答题卡、点题看解析、班级排名。
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkResultRankTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    private MainActivity activity;

    @Test
    public void showsResultAnswersAndRanking() throws Exception {
        logIn();
        Bundle args = new Bundle();
        args.putString("student_name", "刘子轩");
        args.putString("student_id", "30002");
        args.putString("class_id", "2001");
        args.putString("homework_id", "h0");
        args.putLong("date", 1794500000L);
        ((FragmentNavigator) activity).pushFragment((HomeworkResultRankFragment) Fragment.instantiate(activity,
                HomeworkResultRankFragment.class.getName(), args));
        // the first load (action 0) fills the header: 1 of 2 right, class 50%, second to submit
        waitFor(() -> find(R.id.tv_result_my_right_rate) != null && text(R.id.tv_result_my_right_rate).length() > 0);
        assertEquals("50", text(R.id.tv_result_my_right_rate));
        assertEquals("50", text(R.id.tv_result_class_right_rate));
        assertEquals("2", text(R.id.tv_result_my_submit_no));

        // a cell of the answer sheet opens the answers on that question's page
        ((ViewGroup) find(R.id.result_choice_container)).findViewWithTag("q2|0").performClick();
        waitFor(() -> find(R.id.main_question_analyize_questionindex) != null
                && text(R.id.main_question_analyize_questionindex).length() > 0);
        assertEquals("1", text(R.id.main_question_analyize_questionindex));
        assertEquals("/2", text(R.id.main_question_analyize_questioncnt));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        find(R.id.tv_result_right_label).performClick();
        waitFor(() -> find(R.id.rank_listview) != null && ((ListView) find(R.id.rank_listview)).getChildCount() > 2);
        ListView ranking = (ListView) find(R.id.rank_listview);
        // header spacer, then the students who submitted, best first
        assertEquals("张小雨", ((TextView) ranking.getChildAt(1).findViewById(R.id.rank_item_name)).getText().toString());
        assertEquals(4 + 2, ranking.getAdapter().getCount());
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
