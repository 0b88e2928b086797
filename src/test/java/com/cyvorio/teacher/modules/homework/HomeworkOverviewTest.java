package com.cyvorio.teacher.modules.homework;

import com.cyvorio.teacher.LoggedInPageTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.base.db.entity.HomeworkItem;
import com.cyvorio.teacher.grammar.R;
import com.solsabex.framework.app.FragmentNavigator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * 作业概览：正确率和提交人数来自作业详情；在提交详情里催作业后，回到概览催作业按钮也显示已催。
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkOverviewTest extends LoggedInPageTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();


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

        pressBack();
        assertEquals("已催作业", text(R.id.homework_commit_urge_btn));
        assertFalse(find(R.id.homework_commit_urge_btn).isEnabled());
    }
}
