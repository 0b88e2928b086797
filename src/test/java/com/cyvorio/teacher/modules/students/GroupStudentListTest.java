package com.cyvorio.teacher.modules.students;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.homework.UploadErrorQuestionFragment;
import com.cyvorio.teacher.modules.homework.correct.AnswerCorrectFragment;
import com.cyvorio.teacher.modules.homework.correct.CorrectionPageTest;
import com.cyvorio.teacher.modules.main.MainFragment;
import com.cyvorio.teacher.modules.students.hmkdetail.StudentAnswerCompFragment;
import com.cyvorio.teacher.modules.students.hmkdetail.StudentAnswerSpecFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * 班群成员页（从班群tab打开）：学生详情页踢出学生后，成员列表少了这个学生，返回后班群tab显示新的人数，作业的提交人数、正确率和答案分析不再算这个学生；
 * 排序方式在下次打开时沿用；分享班群；学生详情页的性别图标和知识点柱状图，从学习动态图打开的作业结果里复合题的答题卡和各小题的解析页，
 * 主观题的答案图片全屏显示批改痕迹；批改页标错的主观题，成员行、学习动态图和答题卡都显示结果。
 */
@RunWith(RobolectricTestRunner.class)
public class GroupStudentListTest extends CorrectionPageTest {

    @Test
    public void kickedStudentLeavesTheList() throws Exception {
        logIn();
        GroupStudentListFragment page = openClass();
        ListView list = (ListView) find(R.id.group_student_list);
        shadowOf(list).performItemClick(0);
        waitFor(() -> find(R.id.student_name) != null);
        // 踢出学生, the first entry of the title bar's menu
        titleMenu(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_confirm).performClick();
        waitFor(() -> ShadowToast.showedToast("踢出学生成功"));
        idle();
        assertEquals(3, page.adapter.getCount());
        assertEquals("3人", text(R.id.group_student_info_count));
        assertEquals(3, server.get().state().classesOf("10001").optJSONObject(0).optInt("studentCount"));
        // each sort keeps the student out
        for (int sort = 0; sort < 3; sort++) {
            find(R.id.group_student_list_rank).performClick();
            idle();
            chooseMenuItem(sort);
            assertEquals(3, page.adapter.getCount());
        }
        // closing the member list tells the class tab, which shows the new count
        pressBack();
        waitFor(() -> "3人".equals(((TextView) ((ListView) find(R.id.main_class_group_myclass_list)).getChildAt(0)
                .findViewById(R.id.class_group_item_count)).getText().toString()));
        // 张小雨 answered h1: its overview counts the class's students who submitted, 2 of the 3 left, and their answers: 4 of 8 right
        openHomework("h1");
        waitFor(() -> "提交 2/3".equals(text(R.id.homework_overview_commitnum)));
        assertEquals("50%", text(R.id.homework_overview_rate));
        // and q1's answer analysis charts the answers of the two who stay: A and B once each (her B left out)
        waitFor(() -> ((ListView) find(R.id.homework_overview_subjective_list)).getChildCount() > 0);
        ((GridView) ((ListView) find(R.id.homework_overview_subjective_list)).getChildAt(0)
                .findViewById(R.id.homework_content_item_gridview)).performItemClick(null, 0, 0);
        waitFor(() -> find(R.id.analyize_answer_chart) != null);
        ViewPager pager = (ViewPager) find(R.id.main_question_analyize_pager);
        View analysis = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        ViewGroup chart = (ViewGroup) analysis.findViewById(R.id.analyize_answer_chart);
        waitFor(() -> chart.getChildCount() == 4);
        assertEquals("1人", text(chart.getChildAt(1), R.id.analyize_answer_chart_item_count));
    }

    /** 学生列表中添加: a student of the teacher's other class joins this one; the list and the class tab count her. */
    @Test
    public void studentOfAnotherClassIsAdded() throws Exception {
        logIn();
        openClass();
        find(R.id.group_student_list_add).performClick();
        idle();
        chooseMenuItem(1);
        waitFor(() -> find(R.id.group_student_add_list) != null && ((ListView) find(R.id.group_student_add_list)).getChildCount() == 7);
        // 孙佳怡 (class 2002) comes after the class's own four, who have joined
        ListView list = (ListView) find(R.id.group_student_add_list);
        assertEquals("已加入", text(list.getChildAt(3), R.id.group_add_student_list_item_add));
        assertEquals("孙佳怡", text(list.getChildAt(4), R.id.group_add_student_list_item_username));
        ShadowToast.reset();
        list.getChildAt(4).findViewById(R.id.group_add_student_list_item_add).performClick();
        waitFor(() -> ShadowToast.showedToast("添加成功"));
        idle();
        assertEquals("已加入", text(list.getChildAt(4), R.id.group_add_student_list_item_add));
        // her row's 已加入 is a label now, not a second add
        assertFalse(list.getChildAt(4).findViewById(R.id.group_add_student_list_item_add).performClick());
        pressBack();
        waitFor(() -> "5人".equals(text(R.id.group_student_info_count)));
        pressBack();
        waitFor(() -> "5人".equals(((TextView) ((ListView) find(R.id.main_class_group_myclass_list)).getChildAt(0)
                .findViewById(R.id.class_group_item_count)).getText().toString()));
    }

    @Test
    public void sortChoiceIsKeptForTheNextVisit() throws Exception {
        logIn();
        openClass();
        find(R.id.group_student_list_rank).performClick();
        idle();
        chooseMenuItem(2);
        pressBack();
        GroupStudentListFragment page = openClass();
        assertEquals(GroupStudentListFragment.ORDER_BY_MONTH, page.sortType);
        // 30天正确率 of the corrected answers of h0 and h1: 8 of 8, 7 of 8, 2 of 8, 0 of 4 right
        String[][] rows = {{"张小雨", "100%"}, {"陈思琪", "87%"}, {"刘子轩", "25%"}, {"赵一鸣", "0%"}};
        for (int i = 0; i < rows.length; i++) {
            View row = ((ListView) find(R.id.group_student_list)).getChildAt(i);
            assertEquals(rows[i][0], text(row, R.id.student_list_item_username));
            assertEquals(rows[i][1], text(row, R.id.student_list_item_sort));
        }
    }

    /** 分享班群 in the title bar's menu: 微信好友 shares the class; 复制链接 puts its link on the clipboard. */
    @Test
    public void shareMenuSharesTheClassAndCopiesItsLink() throws Exception {
        logIn();
        openClass();
        titleMenu(1).performClick();
        shadowOf((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_gridview)).performItemClick(2);
        waitFor(() -> ShadowToast.showedToast("分享成功"));
        titleMenu(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_confirm).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("page/show/class-share?code=583021"));
    }

    @Test
    public void studentPageShowsKnowledgePointBars() throws Exception {
        logIn();
        openClass();
        View page = openStudent("张小雨");
        // her sex as the app reads it ("2" a boy's) gives the girl's icon
        assertEquals(R.drawable.profile_icon_woman, shadowOf(((ImageView) page.findViewById(R.id.student_sex)).getDrawable()).getCreatedFromResId());
        View graph = page.findViewById(R.id.knowledge_point_graph);
        // a tap on the first point's bars (介词: q6 and q7-2 of h0; she got both, the class 5 of 8) shows its rates
        tapChart(graph, 0.25f + 0.1f, 1);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("介词", ((TextView) popup.findViewById(R.id.section_name_text)).getText().toString());
        assertEquals("平均63%", ((TextView) popup.findViewById(R.id.class_rate_text)).getText().toString());
        assertEquals("我的100%", ((TextView) popup.findViewById(R.id.personal_rate_text)).getText().toString());
    }

    /** A tap right of her last homework on the learning chart leaves the chart drawn: its open popup closes. */
    @Test
    public void tapPastTheLastHomeworkClosesThePopup() throws Exception {
        logIn();
        openClass();
        View graph = openStudent("张小雨").findViewById(R.id.learing_dynamic_graph);
        tapChart(graph, 0.25f, 100);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        tapChart(graph, 3.25f, 50);
        assertFalse(popup.isShowing());
    }

    @Test
    public void compositeAnswersFillTheSheetAndTheirOwnPages() throws Exception {
        logIn();
        openClass();
        // h0, the oldest homework (she got all four parts right), from its point on the learning chart
        openResult(openStudent("张小雨"), 0, 100);
        TextView cell = ((ViewGroup) find(R.id.result_rational_container)).findViewWithTag("q7|q7-2");
        assertEquals("4", cell.getText().toString());
        // the composite's second part opens on its own page
        cell.performClick();
        Fragment shown = shownAnswerPage();
        assertEquals("4", text(R.id.main_question_analyize_questionindex));
        assertEquals("/4", text(R.id.main_question_analyize_questioncnt));
        assertTrue(shown instanceof StudentAnswerSpecFragment);
        assertEquals("Who goes to school with Tom?", text(shown.getView(), R.id.layout_english_analysis_compre_title));
        assertEquals("C", text(shown.getView(), R.id.layout_english_analysis_your_answer_right));
        // the error report (the title bar's menu) is about the question on the page
        titleMenu(0).performClick();
        idle();
        assertEquals("q7-2", ((UploadErrorQuestionFragment) top()).getArguments().getString("question_id"));
    }

    /** The error report (the title bar's menu) tapped before the answers have loaded does nothing; they then load. */
    @Test
    public void errorReportTappedWhileTheAnswersLoadDoesNothing() throws Exception {
        logIn();
        openClass();
        openResult(openStudent("张小雨"), 0, 100);
        ((ViewGroup) find(R.id.result_rational_container)).findViewWithTag("q7|q7-2").performClick();
        idle();
        titleMenu(0).performClick();
        idle();
        assertTrue(shownAnswerPage() instanceof StudentAnswerSpecFragment);
        assertEquals("4", text(R.id.main_question_analyize_questionindex));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void writtenAnswerPictureOpensFullScreenWithItsMarks() throws Exception {
        // the teacher corrects 陈思琪's written answer to h1, marking its second picture
        markChensSecondPicture(openCorrection());
        pressBack();
        pressBack();
        waitFor(() -> top() instanceof MainFragment);
        openClass();
        openResult(openStudent("陈思琪"), 1, 100);
        ((ViewGroup) find(R.id.result_answer_container)).findViewWithTag("q5|0").performClick();
        Fragment shown = shownAnswerPage();
        assertTrue(shown instanceof StudentAnswerCompFragment);
        assertEquals("已批改", text(shown.getView(), R.id.analysis_correct_state));
        ViewGroup pictures = (ViewGroup) shown.getView().findViewById(R.id.analysis_photo_list_container);
        assertEquals(2, pictures.getChildCount());
        // the second picture, once shown, opens the previewer
        waitFor(() -> ((ImageView) pictures.getChildAt(0)).getDrawable() != null && ((ImageView) pictures.getChildAt(1)).getDrawable() != null);
        pictures.getChildAt(1).performClick();
        waitFor(() -> find(R.id.image_view_pager) != null);
        assertEquals("2", text(R.id.cur_index_text));
        assertEquals(" / 2", text(R.id.count_text));
        // of the two pictures, the second is shown with the marks drawn over it
        ViewGroup pager = (ViewGroup) find(R.id.image_view_pager);
        waitFor(() -> marked(pager) == 1 && pager.getChildCount() == 2);
    }

    @Test
    public void aWrongMarkOnAWrittenAnswerShowsOnHerRowChartAndSheet() throws Exception {
        // 张小雨's written answer to h1 (q5) waits; marked 错, she has four of her five answers right (q8's two parts among them)
        AnswerCorrectFragment correction = openCorrection();
        find(R.id.base_correct_bottom_start).performClick();
        waitFor(() -> correction.getCurrentAnswerItem() != null && "张小雨".equals(correction.getCurrentAnswerItem().title));
        find(R.id.base_correct_wrong).performClick();
        JSONObject answer = server.get().state().find("homeworks", "homeworkID", "h1").optJSONArray("answers").optJSONObject(2); // an3
        waitFor(() -> answer.optInt("correctScore") == 0);
        pressBack();
        pressBack();
        waitFor(() -> top() instanceof MainFragment);
        openClass();
        View row = ((ListView) find(R.id.group_student_list)).getChildAt(0);
        assertEquals("张小雨", ((TextView) row.findViewById(R.id.student_list_item_username)).getText().toString());
        assertEquals("80%", ((TextView) row.findViewById(R.id.student_list_item_sort)).getText().toString());
        // her page: of her month's eight corrected answers and q5 now eight of nine right, still first in the class (陈思琪 7 of 8), q5's point her weak one
        View page = openStudent("张小雨");
        assertEquals("1", text(page, R.id.student_rank));
        assertEquals("88", text(page, R.id.student_rate));
        assertEquals("一般过去时", ((TextView) ((ViewGroup) page.findViewById(R.id.student_info_rl)).getChildAt(0)).getText().toString());
        // h1 on her chart, then its answer sheet: q5 is red (wrong)
        openResult(page, 1, 80);
        View cell = ((ViewGroup) find(R.id.result_answer_container)).findViewWithTag("q5|0");
        assertEquals(R.drawable.shape_circle_icon_question_red, shadowOf(cell.getBackground()).getCreatedFromResId());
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

    /** Taps the student's point (at her rate) of a homework (oldest first) on the learning chart, then its popup: the homework's result opens. */
    private void openResult(View studentPage, int homework, float rate) throws Exception {
        tapChart(studentPage.findViewById(R.id.learing_dynamic_graph), homework + 0.25f, rate);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        waitFor(() -> find(R.id.layout_result_container) != null && ((ViewGroup) find(R.id.layout_result_container)).getChildCount() > 0);
    }

    /** The answer page the homework detail pager shows, once loaded. */
    private Fragment shownAnswerPage() throws Exception {
        waitFor(() -> find(R.id.question_viewpager) != null && ((ViewPager) find(R.id.question_viewpager)).getAdapter() != null);
        ViewPager pager = (ViewPager) find(R.id.question_viewpager);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        waitFor(() -> page.getView() != null);
        return page;
    }

    /** How many pictures of the previewer carry the red stroke across their middle. */
    private static int marked(ViewGroup pager) {
        int count = 0;
        for (int i = 0; i < pager.getChildCount(); i++) {
            Drawable picture = ((ImageView) pager.getChildAt(i).findViewById(R.id.image)).getDrawable();
            if (picture instanceof BitmapDrawable) {
                Bitmap shown = ((BitmapDrawable) picture).getBitmap();
                int middle = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
                count += Color.red(middle) > 200 && Color.green(middle) < 80 && Color.blue(middle) < 80 ? 1 : 0;
            }
        }
        return count;
    }

    /**
     * Taps a chart at this column and rate, as CoordinateView lays them out: five columns right of
     * 30dp, rates 0 to 100 from 35dp above the bottom up to 45dp below the top.
     */
    private void tapChart(View graph, float column, float rate) {
        float dp = graph.getResources().getDisplayMetrics().density;
        float bottom = graph.getHeight() - 35 * dp;
        float x = 30 * dp + (graph.getWidth() - 30 * dp) / 5 * column;
        float y = bottom - (bottom - 45 * dp) * rate / 100;
        graph.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        graph.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // the chart shows its popup when it draws, which the host leaves to the test
        graph.draw(new Canvas(Bitmap.createBitmap(graph.getWidth(), graph.getHeight(), Bitmap.Config.ARGB_8888)));
        idle();
    }
}
