package com.cyvorio.teacher.modules.students;

import com.cyvorio.teacher.LoggedInPageTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.grammar.R;
import com.solsabex.framework.app.fragment.info.FragmentArgs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * 班群成员页（从班群tab打开）：学生详情页踢出学生后，成员列表少了这个学生，返回后班群tab显示新的人数；
 * 排序方式在下次打开时沿用。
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
