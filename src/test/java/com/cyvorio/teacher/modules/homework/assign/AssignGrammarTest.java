/*
 * Walks grammar assignment from the homework tab: it picks a book's exercises, adds the first
 * section's questions, opens q1 from the preview basket to check its right rate, and publishes to
 * the first class. The server's last homework is then read back for its class and question order.
 * The test also checks that the section's added count drops back to 0 after publishing.
 */
package com.cyvorio.teacher.modules.homework.assign;

import com.cyvorio.teacher.LoggedInPageTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.homework.HomeworkContentInfoFragment;
import com.cyvorio.teacher.modules.homework.MakeConfirmFragment;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 语法出题（作业tab右下角）：先选课本，在它的章节里加题，出题框列出题目（点开的题显示它的正确率），确认出题后布置给所选班级。
 */
@RunWith(RobolectricTestRunner.class)
public class AssignGrammarTest extends LoggedInPageTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void sectionQuestionsChosenInTheBookArePublished() throws Exception {
        logIn();
        openHomeworkTab();
        ExpandableListView books = openGrammarBooks();
        // 七年级上册's 同步练习
        books.performItemClick(books.getChildAt(0), 0, 0);
        idle();
        books.performItemClick(books.getChildAt(1), 1, 0);
        waitFor(() -> top() instanceof AssignGrammarFragment && find(R.id.assign_grammar_increase) != null);
        // the first section's + adds its questions (up to 5)
        ((ExpandableListView) find(R.id.assign_grammar_listview)).getChildAt(1).findViewById(R.id.assign_grammar_increase).performClick();
        // Three questions came from that section, the same three that are published below.
        waitFor(() -> "3道".equals(text(R.id.assign_make_num)));
        find(R.id.assign_make).performClick();
        waitFor(() -> top() instanceof AssignPreviewFragment);
        // The preview's loads must finish before its web view is driven.
        waitForLoads();

        // q1 opened from the basket: its right rate as the question lists show it
        WebView basket = (WebView) find(R.id.assign_basket_question_list);
        shadowOf(basket).getWebViewClient().shouldOverrideUrlLoading(basket, "hybird://onOpenQuestion?qid=q1");
        waitFor(() -> top() instanceof HomeworkContentInfoFragment && find(R.id.question_info_rightrate) != null);
        assertEquals("82.0%", text(R.id.question_info_rightrate));
        pressBack();

        find(R.id.assignint_layout).performClick();
        waitFor(() -> top() instanceof MakeConfirmFragment && find(R.id.make_confirm_grade_item_classgrid) != null);
        ((GridView) find(R.id.make_confirm_grade_item_classgrid)).getChildAt(0).findViewById(R.id.classinfo_item_classname_panel).performClick();
        find(R.id.make_confirm_ok).performClick();
        waitFor(() -> ShadowToast.showedToast("出题成功!"));
        JSONObject homework = lastHomework(server);
        assertEquals("2001", homework.optString("classID"));
        // The IDs keep the order in which they were added to the basket.
        assertEquals("[\"q1\",\"q2\",\"q5\"]", homework.optJSONArray("questionIDs").toString());
        // back on the book's sections, the published questions count no more: the first section shows 0
        waitFor(() -> top() instanceof AssignGrammarFragment && "0".equals(
                text(((ExpandableListView) find(R.id.assign_grammar_listview)).getChildAt(1), R.id.assign_grammar_add_num)));
    }
}
