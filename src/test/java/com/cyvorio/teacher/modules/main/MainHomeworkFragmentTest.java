package com.cyvorio.teacher.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.cyvorio.teacher.LoggedInPageTest;
import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.base.db.entity.HomeworkItem;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.webactivity.NewTaskActivityFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/**
 * 作业tab：选中时弹出服务器的作业提醒并在tab上显示红点；作业行的更多按钮弹出操作菜单，选删除作业并确认后，服务器删掉该作业，列表少一行。
 */
@RunWith(RobolectricTestRunner.class)
public class MainHomeworkFragmentTest extends LoggedInPageTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void moreButtonMenuDeletesTheHomework() throws Exception {
        logIn();
        activity.findViewById(R.id.main_tab_homework).performClick();
        // the homework reminder opens first; close it
        waitFor(() -> top() instanceof NewTaskActivityFragment);
        pressBack();
        waitFor(() -> top() instanceof MainFragment && list() != null && rows() == 3 && find(R.id.homework_summary_more) != null);
        // newest first: the first row is the homework added last
        String first = firstHomeworkId();
        list().getChildAt(0).findViewById(R.id.homework_summary_more).performClick();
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
}
