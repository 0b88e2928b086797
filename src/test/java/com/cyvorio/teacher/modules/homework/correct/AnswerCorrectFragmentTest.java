package com.cyvorio.teacher.modules.homework.correct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.cyvorio.teacher.base.db.entity.HomeworkItem;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.homework.HomeworkOverviewFragment;
import com.cyvorio.teacher.modules.main.MainFragment;
import com.cyvorio.teacher.modules.message.EMChatFragment;
import com.cyvorio.teacher.widgets.PagerIndicator;
import com.cyvorio.teacher.widgets.RecorderFlowLayout;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.solsabex.framework.app.fragment.BaseUIFragment;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * 解答题批改 from the homework row: the answers waiting are marked one after another and the row
 * shows 已批改 once none waits; the summary (小结) opens the student tapped; chat about an answer
 * sends its question link; a voice explanation recorded on the 原题 page shows there, also on reopening;
 * the last written question's summary tells whether another still waits.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerCorrectFragmentTest extends CorrectionPageTest {

    @Test
    public void marksEveryAnswerAndTheHomeworkRowShowsCorrected() throws Exception {
        AnswerCorrectFragment page = openCorrection();
        assertEquals("开始批改", text(R.id.base_correct_bottom_start));
        assertEquals(3, page.uncorrectedCount);
        // the pages in the pager under the student tabs show no title bar of their own (the 原题 page here, 小结 below)
        assertFalse(((BaseUIFragment) page.pagerAdapter.getItem(0)).getTitleBar().isShown());
        find(R.id.base_correct_bottom_start).performClick();
        waitFor(() -> page.pager.getCurrentItem() == 1);
        // 张小雨's answer: her picture
        MultiPictureAnswerItemFragment hers = answerPage(page, 1);
        waitFor(() -> hers.adapter.getCount() == 1 && picture(hers, 0).isLoaded());
        for (int i = 1; i <= 3; i++) {
            int current = i;
            find(R.id.base_correct_right).performClick();
            waitFor(() -> page.pager.getCurrentItem() == current + 1);
        }
        // the last one marked, the summary shows
        assertEquals(0, page.uncorrectedCount);
        assertFalse(((BaseUIFragment) page.pagerAdapter.getItem(4)).getTitleBar().isShown());
        // 张小雨's tab, not chosen, shows her mark on her picture's corner
        View tab = ((PagerIndicator) find(R.id.base_correct_indicator)).getTabLayout().getChildAt(2);
        assertEquals(tab.findViewById(R.id.correct_student_indicator_icon).getRight(), tab.findViewById(R.id.correct_student_indicator_mark).getRight());
        for (String answerId : new String[] {"an3", "an6", "an9"}) {
            assertEquals(2, answer(answerId).getInt("correctScore"));
        }

        pressBack();
        pressBack();
        waitFor(() -> top() instanceof MainFragment);
        assertEquals(View.GONE, ((ListView) find(R.id.homework_list)).getChildAt(0).findViewById(R.id.homework_summary_correctmark).getVisibility());
        // pull to refresh: the drag starts it; the spinner's animation, at whose end the layout
        // calls its listener, does not run on the host (nothing draws its frames), so the test
        // calls the listener the gesture ends in
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) find(R.id.homework_refreshlayout);
        drag(refresh, 10, refresh.getHeight() - 10);
        assertTrue(refresh.isRefreshing());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitFor(() -> ((ListView) find(R.id.homework_list)).getChildAt(0).findViewById(R.id.homework_summary_correctmark).getVisibility() == View.VISIBLE);
        // h2 and h0 have no written answers: nothing to correct, no mark
        assertEquals(View.GONE, ((ListView) find(R.id.homework_list)).getChildAt(1).findViewById(R.id.homework_summary_correctmark).getVisibility());
    }

    @Test
    public void theSummaryOpensTheStudentTapped() throws Exception {
        AnswerCorrectFragment page = openCorrection();
        tapCorrectionTab(3);
        waitFor(() -> "陈思琪".equals(page.getCurrentAnswerItem().title));
        find(R.id.base_correct_right).performClick();
        waitFor(() -> page.pager.getCurrentItem() == 4);
        tapCorrectionTab(1);
        find(R.id.base_correct_right).performClick();
        waitFor(() -> page.pager.getCurrentItem() == 2);
        tapCorrectionTab(4);
        // waiting: 刘子轩; corrected, in the order marked: 陈思琪, 张小雨
        GridView waiting = (GridView) find(R.id.correct_summary_uncorrect_gridview);
        GridView corrected = (GridView) find(R.id.correct_summary_hascorrect_gridview);
        waitFor(() -> waiting.getChildCount() == 1 && corrected.getChildCount() == 2);
        waiting.performItemClick(waiting.getChildAt(0), 0, 0);
        waitFor(() -> page.pager.getCurrentItem() != 4);
        assertEquals("刘子轩", page.getCurrentAnswerItem().title);

        tapCorrectionTab(4);
        corrected.performItemClick(corrected.getChildAt(1), 1, 0);
        // a correction of the corrected answers opens at that student
        waitFor(() -> top() instanceof AnswerCorrectFragment && top() != page
                && ((AnswerCorrectFragment) top()).getCurrentAnswerItem() != null);
        assertEquals("张小雨", ((AnswerCorrectFragment) top()).getCurrentAnswerItem().title);
    }

    /** The voice explanation recorded through the 原题 page's 添加语音 shows there, and again when the correction is reopened. */
    @Test
    @Config(shadows = Microphone.class)
    public void originalPageShowsTheVoiceExplanation() throws Exception {
        openCorrection();
        assertEquals("添加语音", text(R.id.answer_correct_summary_analyize_voice_add));
        find(R.id.answer_correct_summary_analyize_voice_add).performClick();
        recordClipsAndSend(1);
        waitFor(() -> top() instanceof AnswerCorrectFragment && "编辑语音".equals(text(R.id.answer_correct_summary_analyize_voice_add)));
        pressBack();
        openWritten(0, 5);
        assertEquals("编辑语音", text(R.id.answer_correct_summary_analyize_voice_add));
        assertEquals(1, ((RecorderFlowLayout) find(R.id.answer_correct_summary_analyize_voice_layout)).getRecorders().size());
    }

    /** Chat about 张小雨's answer: she gets the question link; the link row opens the question's summary. */
    @Test
    public void chatAboutAnAnswerSendsItsQuestionLink() throws Exception {
        AnswerCorrectFragment page = openCorrection();
        waitFor(EMChatManager.getInstance()::isConnected);
        EMChatManager student = chatClient("30001", "s30001");
        find(R.id.base_correct_bottom_start).performClick();
        waitFor(() -> page.pager.getCurrentItem() == 1);
        find(R.id.correct_menu_chat).performClick();
        waitFor(() -> top() instanceof EMChatFragment);
        waitFor(() -> student.getConversation("10001").getMsgCount() == 1);
        EMMessage link = student.getConversation("10001").getLastMessage();
        assertEquals("q5", link.getStringAttribute("questionID", ""));
        assertEquals("h1", link.getStringAttribute("homeworkID", ""));
        assertEquals("an3", link.getStringAttribute("answerID", ""));
        assertEquals(2, link.getIntAttribute("questionType"));

        // h1's second question, as the overview numbers it (after the choice q1)
        waitFor(() -> find(R.id.tv_chatcontent_left_no) != null);
        assertEquals("No.2", text(R.id.tv_chatcontent_left_no));
        find(R.id.msg_chatcontent_container).performClick();
        waitFor(() -> top() instanceof AnswerQuestionSummaryFragment && find(R.id.answer_correct_summary_sectionName) != null
                && "第1讲 Section A".equals(text(R.id.answer_correct_summary_sectionName)));

        // the messages tab names the conversation after the student, not after its sender
        while (!(top() instanceof MainFragment)) {
            pressBack();
        }
        activity.findViewById(R.id.main_tab_message).performClick();
        waitFor(() -> findText("[题目] No.2") != null);
        assertEquals("张小雨", text(R.id.name));
    }

    /** h1's last written question, q8 (corrected), says 最后一题已批完 while q5 waits and 解答题已批完 once q5's answers are marked (reached by 下一题, and from the overview loaded again). */
    @Test
    public void theLastWrittenQuestionSaysWhetherAnotherWaits() throws Exception {
        logIn();
        openHomework("h1");
        openWritten(1, 2);
        // 查看结果: the summary
        find(R.id.base_correct_bottom_start).performClick();
        waitFor(() -> "最后一题已批完".equals(text(R.id.base_correct_bottom_text)));
        pressBack();
        AnswerCorrectFragment q5 = openWritten(0, 5);
        find(R.id.base_correct_bottom_start).performClick();
        for (int i = 1; i <= 3; i++) {
            int current = i;
            waitFor(() -> q5.pager.getCurrentItem() == current);
            find(R.id.base_correct_right).performClick();
        }
        // the marks stored before the overview loads again
        waitFor(() -> answer("an3").optInt("correctScore") + answer("an6").optInt("correctScore") + answer("an9").optInt("correctScore") == 6);
        // 下一题 from q5's summary: q8 counts q5's answers as marked
        waitFor(() -> q5.pager.getCurrentItem() == 4);
        q5.getView().findViewById(R.id.base_correct_bottom_next).performClick();
        waitFor(() -> q5.pagerAdapter.getCount() == 2);
        find(R.id.base_correct_bottom_start).performClick();
        waitFor(() -> "解答题已批完".equals(text(R.id.base_correct_bottom_text)));
        pressBack();
        pressBack();
        tapItem(R.id.homework_list, item -> item instanceof HomeworkItem && "h1".equals(((HomeworkItem) item).homeworkId));
        waitFor(() -> top() instanceof HomeworkOverviewFragment);
        // the overview shows its cached copy first: the questions tapped come from the server's
        waitForLoads();
        openWritten(1, 2);
        find(R.id.base_correct_bottom_start).performClick();
        waitFor(() -> "解答题已批完".equals(text(R.id.base_correct_bottom_text)));
    }

    private org.json.JSONObject answer(String answerId) {
        JSONArray answers = server.get().state().find("homeworks", "homeworkID", "h1").optJSONArray("answers");
        for (int i = 0; i < answers.length(); i++) {
            if (answers.optJSONObject(i).optString("answerID").equals(answerId)) {
                return answers.optJSONObject(i);
            }
        }
        throw new AssertionError(answerId);
    }
}
