package com.cyvorio.teacher.modules.students.hmkresultrank;

import com.cyvorio.teacher.LoggedInPageTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.base.bean.StudentInfo;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.widgets.PagerIndicator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 一个学生一次作业的结果页（作业行、提交详情，点学生打开）：正确率、答题卡、点题看解析、班级排名；待批改的解答题在解析页的题号上不标错。
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkResultRankTest extends LoggedInPageTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();


    @Test
    public void showsResultAnswersAndRanking() throws Exception {
        openResult("h0", "30002");
        // the first load (action 0) fills the header: 2 of 4 right (q7 counts its two parts), class 56%, second to submit
        assertEquals("50", text(R.id.tv_result_my_right_rate));
        assertEquals("56", text(R.id.tv_result_class_right_rate));
        assertEquals("2", text(R.id.tv_result_my_submit_no));
        // the sheet starts below the rates and the tabs over it: its first cell shows
        View first = ((ViewGroup) find(R.id.result_choice_container)).findViewWithTag("q2|0");
        int[] cell = new int[2];
        int[] tabs = new int[2];
        first.getLocationInWindow(cell);
        find(R.id.work_result_switcher).getLocationInWindow(tabs);
        assertTrue(cell[1] >= tabs[1] + find(R.id.work_result_switcher).getHeight());
        // a cell of the answer sheet opens the answers on that question's page
        first.performClick();
        waitFor(() -> find(R.id.main_question_analyize_questionindex) != null
                && text(R.id.main_question_analyize_questionindex).length() > 0);
        assertEquals("1", text(R.id.main_question_analyize_questionindex));
        assertEquals("/4", text(R.id.main_question_analyize_questioncnt)); // q7 has a page for each part
        pressBack();

        find(R.id.tv_result_right_label).performClick();
        waitFor(() -> find(R.id.rank_listview) != null && ((ListView) find(R.id.rank_listview)).getChildCount() > 2);
        ListView ranking = (ListView) find(R.id.rank_listview);
        // header spacer, then the students who submitted, best first
        assertEquals("张小雨", ((TextView) ranking.getChildAt(1).findViewById(R.id.rank_item_name)).getText().toString());
        // her row starts below the header, not under it
        ranking.getChildAt(1).getLocationOnScreen(cell);
        find(R.id.work_result_switcher).getLocationOnScreen(tabs);
        assertTrue(cell[1] >= tabs[1]);
        assertEquals(4 + 2, ranking.getAdapter().getCount());
        // the result and rank pages, in the pager under the page's own title bar, show none of their own
        HomeworkResultRankFragment page = (HomeworkResultRankFragment) top();
        assertFalse(page.resultFragment.getTitleBar().isShown() || page.rankFragment.getTitleBar().isShown());
    }

    /**
     * 陈思琪's answers to h1: q1, q3 and q8's two parts right, her written q5 waiting, which her rate
     * leaves out as the class's does; the class rate is h1's (as its overview shows it), and the
     * answer pages' indicator marks q1 right, leaves q5 unmarked and marks q8 (one cell, 3) right;
     * her class's ranking of three, chosen a second time, keeps the tabs showing.
     */
    @Test
    public void aWrittenAnswerWaitingIsNotMarkedWrong() throws Exception {
        openResult("h1", "30003");
        assertEquals("100", text(R.id.tv_result_my_right_rate));
        // 8 of the 12 answers corrected so far are right
        assertEquals("67", text(R.id.tv_result_class_right_rate));
        // q8, answered in parts (both right), is one green cell, 3, and the fill-in q3 after it is 4
        TextView q8 = ((ViewGroup) find(R.id.result_answer_container)).findViewWithTag("q8|0");
        assertEquals("3", q8.getText().toString());
        assertEquals(R.drawable.shape_circle_icon_question_green, shadowOf(q8.getBackground()).getCreatedFromResId());
        assertEquals("4", ((TextView) ((ViewGroup) find(R.id.result_fillin_container)).findViewWithTag("q3|0")).getText().toString());
        ((ViewGroup) find(R.id.result_answer_container)).findViewWithTag("q5|0").performClick();
        waitFor(() -> find(R.id.main_question_analyize_questionindex) != null
                && "2".equals(text(R.id.main_question_analyize_questionindex)));
        // the tabs follow a spacer
        ViewGroup tabs = ((PagerIndicator) find(R.id.main_question_analyize_indicator)).getTabLayout();
        assertEquals(R.drawable.question_analyize_indicator_item_right, markOf(tabs.getChildAt(1)));
        assertEquals(R.drawable.question_analyize_indicator_item_bg, markOf(tabs.getChildAt(2)));
        assertEquals(R.drawable.question_analyize_indicator_item_right, markOf(tabs.getChildAt(3)));
        // her class's short ranking, chosen a second time, leaves the tabs over it: 作业结果 takes a finger
        pressBack();
        touch(find(R.id.tv_result_right_label));
        touch(find(R.id.tv_result_left_label));
        touch(find(R.id.tv_result_right_label));
        touch(find(R.id.tv_result_left_label));
        assertEquals(0, ((ViewPager) find(R.id.homework_result_pager)).getCurrentItem());
    }

    private static int markOf(View tab) {
        return shadowOf(((ImageView) tab.findViewById(R.id.question_analyize_indicator_item_bg)).getDrawable()).getCreatedFromResId();
    }

    /** Logs in and opens the result of this student from the homework's 提交详情. */
    private void openResult(String homeworkId, String studentId) throws Exception {
        logIn();
        openHomework(homeworkId);
        openSubmissionDetail();
        tapItem(R.id.homework_detail_gridview, student -> studentId.equals(((StudentInfo) student).studentId));
        waitFor(() -> find(R.id.tv_result_my_right_rate) != null && text(R.id.tv_result_my_right_rate).length() > 0);
    }
}
