package com.cyvorio.teacher.modules.homework;

import com.cyvorio.teacher.LoggedInPageTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.grammar.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 作业概览（点作业行打开）：正确率和提交人数来自作业详情；提交详情列出已交和未交的学生，点催作业后，回到概览催作业按钮也显示已催。
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkOverviewTest extends LoggedInPageTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();


    @Test
    public void urgeFromSubmissionDetailMarksTheOverview() throws Exception {
        logIn();
        openHomework("h1");
        // h1: 3 of the class's 4 students answered; 4 of 6 corrected answers are right
        waitFor(() -> find(R.id.homework_overview_rate) != null && "67%".equals(text(R.id.homework_overview_rate)));
        assertEquals("提交 3/4", text(R.id.homework_overview_commitnum));

        find(R.id.homework_overview_commit_layout).performClick();
        waitFor(() -> find(R.id.homework_detail_gridview) != null && ((GridView) find(R.id.homework_detail_gridview)).getCount() == 3);
        assertEquals(1, ((GridView) find(R.id.homework_detail_unsubmit_gridview)).getCount());
        // opening the detail sends no reminder
        assertFalse(server.get().state().find("homeworks", "homeworkID", "h1").has("remindTime"));
        find(R.id.homework_detail_urge_btn).performClick();
        waitFor(() -> "已催作业".equals(text(R.id.homework_detail_urge_btn)));
        assertTrue(server.get().state().find("homeworks", "homeworkID", "h1").has("remindTime"));

        pressBack();
        assertEquals("已催作业", text(R.id.homework_commit_urge_btn));
        assertFalse(find(R.id.homework_commit_urge_btn).isEnabled());
    }
}
