/*
 * Exercises the personal bank tab (hub tab 0). The first test opens the first group and reports
 * the web list's page load, so the host pushes its items. It checks q1's row text, then marks q1
 * in edit mode and moves it to favourites through the transfer menu. Afterwards the group holds 2
 * questions and the favourites count rises from 2 to 3. The second test long-presses a group row
 * with raw touch events and expects the options dialog while the group stays closed.
 */
package com.cyvorio.teacher.modules.homework.assign;

import com.cyvorio.teacher.LoggedInPageTest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.grammar.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * 布置作业的我的题库tab：打开一个分组，题目列表显示每题的正确率和是否布置过；编辑模式选中一题转移到我的收藏，列表少一题，回到题库我的收藏多一题。
 */
@RunWith(RobolectricTestRunner.class)
public class AssignPersonalTest extends LoggedInPageTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void questionMovedToFavouritesLeavesTheGroup() throws Exception {
        logIn();
        openAssignHub(0);
        // Favourites start at 2, so the 3 at the end shows that the moved question arrived.
        waitFor(() -> find(R.id.assign_favourite_num) != null && "2".equals(text(R.id.assign_favourite_num)));
        // 期中复习: q1, q3 and q6
        tapItem(R.id.assign_person_list, group -> group != null);
        waitFor(() -> top() instanceof AssignWebListFragment && find(R.id.assign_person_web_question_list) != null);
        AssignWebListFragment group = (AssignWebListFragment) top();
        WebView page = (WebView) find(R.id.assign_person_web_question_list);
        // the host's web view runs no page: the test reports its load, and its script's taps (hybird://)
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/jens_listview.html");
        waitFor(() -> group.getQuestionList() != null && group.getQuestionList().size() == 3);
        // q1 as the other question lists show it: right 82%, and assigned before (in h1)
        waitFor(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:setItems([{"));
        // Splitting at q3's entry keeps only the script text before it. Because q1 sits at
        // position 0, the checks below see q1's item and not later rows.
        String q1 = shadowOf(page).getLastLoadedUrl().split("q_q3")[0];
        assertTrue(q1.contains("82.0%"));
        assertTrue(q1.contains("布置过"));

        findText("编辑").performClick();
        idle();
        // select=1 marks q1 as chosen for the move while edit mode is on.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "hybird://onDeleteQuestion?position=0&qid=q1&select=1");
        find(R.id.assign_person_question_add_layout).performClick();
        idle();
        // 转移题目到: 我的收藏 first
        chooseMenuItem(0);
        waitFor(() -> group.getQuestionList().size() == 2);
        // Back on the hub, the count is shown again and is expected to include the moved question.
        pressBack();
        waitFor(() -> "3".equals(text(R.id.assign_favourite_num)));
    }

    @Test
    public void longPressedGroupOffersItsOptionsAndStaysClosed() throws Exception {
        logIn();
        openAssignHub(0);
        // Waiting for more than one child ensures that row 1 is laid out and has a size for the
        // touch coordinates.
        waitFor(() -> find(R.id.assign_person_list) != null && ((ListView) find(R.id.assign_person_list)).getChildCount() > 1);
        ListView groups = (ListView) find(R.id.assign_person_list);
        // a finger held on 期中复习's row, past the long press, then lifted
        View row = groups.getChildAt(1);
        float x = row.getWidth() / 2f;
        // The events go to the ListView, so the row's top is added to reach the row's middle in
        // list coordinates.
        float y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        groups.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding the finger down while the clock moves a second passes the long-press timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The lift's event time matches the second that passed.
        groups.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        dialog("修改组");
        // The long press must not also count as a tap that opens the group.
        assertFalse(top() instanceof AssignWebListFragment);
    }
}
