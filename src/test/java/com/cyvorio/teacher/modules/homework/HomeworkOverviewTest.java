package com.cyvorio.teacher.modules.homework;

import com.cyvorio.teacher.LoggedInPageTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.widgets.PagerIndicator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 作业概览（点作业行打开）：正确率和提交人数来自作业详情，题目按题型分组、以题型名为标题，点题打开它的答题详情；提交详情列出已交、未交和迟交的学生，点催作业后，回到概览催作业按钮也显示已催。
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkOverviewTest extends LoggedInPageTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();


    @Test
    public void urgeFromSubmissionDetailMarksTheOverview() throws Exception {
        logIn();
        openHomework("h1");
        // h1: 3 of the class's 4 students answered; 8 of 12 corrected answers are right
        waitFor(() -> find(R.id.homework_overview_rate) != null && "67%".equals(text(R.id.homework_overview_rate)));
        assertEquals("提交 3/4", text(R.id.homework_overview_commitnum));

        openSubmissionDetail();
        assertEquals(3, ((GridView) find(R.id.homework_detail_gridview)).getCount());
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

    /** 提交详情 lists a student who answered after the deadline apart, and his result opens from there. */
    @Test
    public void lateAnswersAreListedApart() throws Exception {
        // h2 closed on 2026-11-24 at 14:00 (the data's times are UTC+8): 吴雨桐 answered at 13:00, 周浩然 now at 15:00
        JSONArray answers = server.get().state().find("homeworks", "homeworkID", "h2").optJSONArray("answers");
        answers.put(new JSONObject().put("studentID", "30013").put("questionID", "q3").put("answer", "boxes").put("isRight", 1)
                .put("submitTime", "2026-11-24 13:00:00"));
        answers.optJSONObject(2).put("submitTime", "2026-11-24 15:00:00");
        answers.optJSONObject(3).put("submitTime", "2026-11-24 15:00:00");
        logIn();
        openHomework("h2");
        openSubmissionDetail();
        assertEquals(2, ((GridView) find(R.id.homework_detail_gridview)).getCount());
        GridView late = (GridView) find(R.id.homework_detail_lastsubmit_gridview);
        assertEquals(1, late.getCount());
        late.performItemClick(null, 0, 0);
        waitFor(() -> find(R.id.tv_result_my_right_rate) != null && text(R.id.tv_result_my_right_rate).length() > 0);
        // 周浩然's: q3 right, q4 wrong
        assertEquals("50", text(R.id.tv_result_my_right_rate));
    }

    @Test
    public void choiceAndFillInQuestionsShowUnderTheirTypes() throws Exception {
        logIn();
        openHomework("h2");
        // h2: the fill-in q3 and the multiple-choice q4, a group each in type order, headed by the type
        waitFor(() -> ((ListView) find(R.id.homework_overview_subjective_list)).getChildCount() == 2);
        ListView groups = (ListView) find(R.id.homework_overview_subjective_list);
        assertEquals("多选题", ((TextView) groups.getChildAt(0).findViewById(R.id.homework_content_item_title)).getText().toString());
        assertEquals("填空题", ((TextView) groups.getChildAt(1).findViewById(R.id.homework_content_item_title)).getText().toString());
        ((GridView) groups.getChildAt(0).findViewById(R.id.homework_content_item_gridview)).performItemClick(null, 0, 0);

        // the analysis opens on its first page, q4's: 1/2, its dot marked (the indicator's first child is a spacer)
        waitFor(() -> top() instanceof QuestionAnalyizeFragment && find(R.id.analyize_answer_right) != null);
        ViewPager pager = (ViewPager) find(R.id.main_question_analyize_pager);
        View page = ((FragmentListPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        assertEquals("正确答案：A,B,D", ((TextView) page.findViewById(R.id.analyize_answer_right)).getText().toString());
        assertEquals("1", text(R.id.main_question_analyize_questionindex));
        assertEquals("/2", text(R.id.main_question_analyize_questioncnt));
        assertTrue(((PagerIndicator) find(R.id.main_question_analyize_indicator)).getTabLayout().getChildAt(1).isSelected());
    }

    /** The error report (the title bar's menu) tapped before the analysis has built its pages does nothing; they then show. */
    @Test
    public void errorReportTappedBeforeTheAnalysisIsBuiltDoesNothing() throws Exception {
        logIn();
        openHomework("h2");
        waitFor(() -> ((ListView) find(R.id.homework_overview_subjective_list)).getChildCount() == 2);
        ((GridView) ((ListView) find(R.id.homework_overview_subjective_list)).getChildAt(0)
                .findViewById(R.id.homework_content_item_gridview)).performItemClick(null, 0, 0);
        idle();
        assertTrue(top() instanceof QuestionAnalyizeFragment);
        titleMenu(0).performClick();
        waitFor(() -> top() instanceof QuestionAnalyizeFragment && find(R.id.analyize_answer_right) != null);
    }

    @Test
    public void subQuestionCellOpensTheCompositePage() throws Exception {
        logIn();
        openHomework("h0");
        // h0: the choice questions q2 and q6, then the composite q7 as a row of its two sub-questions
        waitFor(() -> ((ListView) find(R.id.homework_overview_subjective_list)).getChildCount() == 2);
        ListView composite = (ListView) ((ListView) find(R.id.homework_overview_subjective_list)).getChildAt(1)
                .findViewById(R.id.homework_content_item_listview);
        GridView subQuestions = (GridView) composite.getChildAt(0).findViewById(R.id.homework_content_item_gridview);
        assertEquals(2, subQuestions.getCount());
        subQuestions.performItemClick(null, 1, 1);

        // the pager's third page is q7's: its stem over a page per sub-question, the tapped one shown
        waitFor(() -> top() instanceof QuestionAnalyizeFragment && find(R.id.analyize_multi_pager) != null);
        assertEquals("3", text(R.id.main_question_analyize_questionindex));
        assertEquals("/3", text(R.id.main_question_analyize_questioncnt));
        ViewPager pager = (ViewPager) find(R.id.analyize_multi_pager);
        assertEquals(1, pager.getCurrentItem());
        View page = ((FragmentListPagerAdapter) pager.getAdapter()).getItem(1).getView();
        waitFor(() -> ((TextView) page.findViewById(R.id.analyize_answer_rate)).length() > 0);
        assertEquals("正确答案：C", ((TextView) page.findViewById(R.id.analyize_answer_right)).getText().toString());
        assertEquals("正确率：75%", ((TextView) page.findViewById(R.id.analyize_answer_rate)).getText().toString());
        // its chart: a row for each option in order, B chosen by nobody
        ViewGroup chart = (ViewGroup) page.findViewById(R.id.analyize_answer_chart);
        assertEquals(3, chart.getChildCount());
        assertEquals("A", text(chart.getChildAt(0), R.id.analyize_answer_chart_item_option));
        assertEquals("0人", text(chart.getChildAt(1), R.id.analyize_answer_chart_item_count));
        assertEquals("3人", text(chart.getChildAt(2), R.id.analyize_answer_chart_item_count));
    }
}
