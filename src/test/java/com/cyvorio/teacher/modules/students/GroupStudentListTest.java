package com.cyvorio.teacher.modules.students;

import com.cyvorio.teacher.LoggedInPageTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.grammar.R;
import com.solsabex.framework.app.fragment.info.FragmentArgs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * 班群成员页（从班群tab打开）：学生详情页踢出学生后，成员列表少了这个学生，返回后班群tab显示新的人数；
 * 排序方式在下次打开时沿用；学生详情页的知识点柱状图。
 */
@RunWith(RobolectricTestRunner.class)
public class GroupStudentListTest extends LoggedInPageTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();


    @Test
    public void kickedStudentLeavesTheList() throws Exception {
        GroupStudentListFragment page = openClass();
        ListView list = (ListView) find(R.id.group_student_list);
        shadowOf(list).performItemClick(0);
        waitFor(() -> find(R.id.student_name) != null);
        StudentInfoFragment info = (StudentInfoFragment) top();
        info.onMenuItemClick(new FragmentArgs(1, 0, "", ""));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_confirm).performClick();
        waitFor(() -> "踢出学生成功".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        assertEquals(3, page.adapter.getCount());
        assertEquals(3, server.get().state().classesOf("10001").optJSONObject(0).optInt("studentCount"));
        // closing the member list tells the class tab, which shows the new count
        pressBack();
        waitFor(() -> "3人".equals(((TextView) ((ListView) find(R.id.main_class_group_myclass_list)).getChildAt(0)
                .findViewById(R.id.class_group_item_count)).getText().toString()));
    }

    @Test
    public void sortChoiceIsKeptForTheNextVisit() throws Exception {
        openClass();
        find(R.id.group_student_list_rank).performClick();
        idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        shadowOf((ListView) menu.findViewById(R.id.dialog_common_list)).performItemClick(2);
        idle();
        pressBack();
        GroupStudentListFragment page = openClass();
        assertEquals(GroupStudentListFragment.ORDER_BY_MONTH, page.sortType);
        assertEquals("张小雨", ((TextView) ((ListView) find(R.id.group_student_list)).getChildAt(0)
                .findViewById(R.id.student_list_item_username)).getText().toString());
    }

    @Test
    public void studentPageShowsKnowledgePointBars() throws Exception {
        openClass();
        View graph = openStudent("张小雨").findViewById(R.id.knowledge_point_graph);
        // the oldest homework's first point (h0: 介词 in q6 and q7-2; the student got both, the class 5 of 8): her bar, right of the class's
        tapBar(graph, 0, true);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("介词", ((TextView) popup.findViewById(R.id.section_name_text)).getText().toString());
        assertEquals("平均63%", ((TextView) popup.findViewById(R.id.class_rate_text)).getText().toString());
        assertEquals("我的100%", ((TextView) popup.findViewById(R.id.personal_rate_text)).getText().toString());
    }

    /** Opens the page of the member with this name from the member list, once its charts are loaded. */
    private View openStudent(String name) throws Exception {
        ListView list = (ListView) find(R.id.group_student_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.student_list_item_username)).getText().toString())) {
                shadowOf(list).performItemClick(i);
            }
        }
        waitFor(() -> find(R.id.student_name) != null);
        StudentInfoFragment page = (StudentInfoFragment) top();
        waitFor(() -> page.getLoadingView().getVisibility() == View.GONE);
        return page.getView();
    }

    /** Taps the middle of the class's (or the student's) bar of column i of a chart, as laid out by CoordinateView. */
    private void tapBar(View graph, int i, boolean own) {
        float dp = graph.getResources().getDisplayMetrics().density;
        float column = (graph.getWidth() - 30 * dp) / 5;
        float x = 30 * dp + column * (i + 0.25f) + (own ? column / 10 : -column / 10);
        float y = graph.getHeight() - 35 * dp - 2;
        graph.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        graph.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // the chart shows its popup when it draws, which the host leaves to the test
        graph.draw(new Canvas(Bitmap.createBitmap(graph.getWidth(), graph.getHeight(), Bitmap.Config.ARGB_8888)));
        idle();
    }

    /** Logs in (once) and opens class 2001's member list from the class tab. */
    private GroupStudentListFragment openClass() throws Exception {
        if (activity == null) {
            logIn();
            find(R.id.main_tab_student).performClick();
            waitFor(() -> find(R.id.main_class_group_myclass_list) != null
                    && ((ListView) find(R.id.main_class_group_myclass_list)).getChildCount() > 0);
        }
        shadowOf((ListView) find(R.id.main_class_group_myclass_list)).performItemClick(0);
        waitFor(() -> find(R.id.group_student_list) != null && ((ListView) find(R.id.group_student_list)).getChildCount() > 0);
        // the first load (no cache) hands on to a second one that fills the list again
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return (GroupStudentListFragment) top();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
