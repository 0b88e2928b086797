package com.cyvorio.teacher.modules.students;

import com.cyvorio.teacher.LoggedInPageTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvorio.teacher.MainActivity;
import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.base.db.entity.ClassInfo;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.login.SplashFragment;
import com.cyvorio.teacher.modules.main.MainFragment;
import com.cyvorio.teacher.widgets.CleanableEditText;
import com.solsabex.framework.app.FragmentNavigator;
import com.solsabex.framework.app.fragment.info.FragmentArgs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * 班群成员页：学生详情页踢出学生后，成员列表少了这个学生；排序方式在下次打开时沿用。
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
        StudentInfoFragment info = (StudentInfoFragment) activity.getSupportFragmentManager().getFragments()
                .get(activity.getSupportFragmentManager().getFragments().size() - 1);
        info.onMenuItemClick(new FragmentArgs(1, 0, "", ""));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_confirm).performClick();
        waitFor(() -> "踢出学生成功".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        assertEquals(3, page.adapter.getCount());
        assertEquals(3, server.get().state().classesOf("10001").optJSONObject(0).optInt("studentCount"));
    }

    @Test
    public void sortChoiceIsKeptForTheNextVisit() throws Exception {
        openClass();
        find(R.id.group_student_list_rank).performClick();
        idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        shadowOf((ListView) menu.findViewById(R.id.dialog_common_list)).performItemClick(2);
        idle();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GroupStudentListFragment page = openClass();
        assertEquals(GroupStudentListFragment.ORDER_BY_MONTH, page.sortType);
        assertEquals("张小雨", ((TextView) ((ListView) find(R.id.group_student_list)).getChildAt(0)
                .findViewById(R.id.student_list_item_username)).getText().toString());
    }

    /** Logs in (once) and opens class 2001's member list, as the class tab does. */
    private GroupStudentListFragment openClass() throws Exception {
        if (activity == null) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> !(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof SplashFragment));
            activity.findViewById(R.id.quick_login_btn).performClick();
            idle();
            ((CleanableEditText) find(R.id.login_phone_edit)).getEditText().setText("13800138000");
            ((CleanableEditText) find(R.id.login_password_edit)).getEditText().setText("teach123");
            find(R.id.login_submit_btn).performClick();
            waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof MainFragment);
        }
        ClassInfo classInfo = new ClassInfo();
        classInfo.classId = "2001";
        classInfo.className = "初一(3)班";
        classInfo.classCode = "583021";
        classInfo.grade = "7";
        classInfo.studentCount = "4";
        Bundle args = new Bundle();
        args.putSerializable("class", classInfo);
        GroupStudentListFragment page = (GroupStudentListFragment) Fragment.instantiate(activity,
                GroupStudentListFragment.class.getName(), args);
        ((FragmentNavigator) activity).pushFragment(page);
        waitFor(() -> find(R.id.group_student_list) != null && ((ListView) find(R.id.group_student_list)).getChildCount() > 0);
        // the first load (no cache) hands on to a second one that fills the list again
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return page;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
