package com.cyvorio.teacher.modules.homework;

import com.cyvorio.teacher.LoggedInPageTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.homework.assign.AssignHomeworkFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/**
 * 出题：布置作业的试卷tab里打开一份试卷，在题目列表页里选中的题目进入出题框，出题框按章节分组列出，编辑模式显示每道题的勾选框，删掉的题在列表页和布置作业页都不再算已选；
 * 布置时服务器拒绝（班级已不存在），提示原因；布置成功后出题框清空，布置作业页不再显示已选题数，作业tab上新作业一行显示题目的章节。
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionBasketTest extends LoggedInPageTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();


    @Test
    public void questionChosenInTheListShowsInTheBasket() throws Exception {
        logIn();
        openAssignHub(3);
        // paper p1 holds q1, q3 and q6
        WebView page = openPaper("p1", 3);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // the page reports a tap on the first question's "set" mark
        client.shouldOverrideUrlLoading(page, "hybird://onSelectQuestion?position=0&qid=q1&select=1");
        waitFor(() -> find(R.id.question_count) != null && "1题".equals(text(R.id.question_count)));
        // a filter reloads the list; the page gets q1 drawn as chosen and q3 not (the type filter names the paper's types)
        find(R.id.assign_question_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dialog_paper_filter_list);
        assertEquals("单选题", ((TextView) options.getChildAt(1).findViewById(R.id.paper_filter_item_name)).getText().toString());
        assertEquals("填空题", ((TextView) options.getChildAt(2).findViewById(R.id.paper_filter_item_name)).getText().toString());
        options.performItemClick(options.getChildAt(0), 0, 0);
        // clearing the rows sends an empty list first, then the reloaded page follows
        waitFor(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:setItems([{"));
        String items = shadowOf(page).getLastLoadedUrl();
        assertTrue(items.indexOf("q_q1") < items.indexOf("set setting"));
        assertTrue(items.indexOf("set setting") < items.indexOf("q_q3"));
        assertEquals(items.indexOf("set setting"), items.lastIndexOf("set setting"));

        // with q3 the basket holds a question of each of two sections, each under its section's name
        client.shouldOverrideUrlLoading(page, "hybird://onSelectQuestion?position=1&qid=q3&select=1");
        find(R.id.sections_make).performClick();
        waitFor(() -> find(R.id.question_num) != null && "2题".equals(text(R.id.question_num)));
        ListView basket = (ListView) find(R.id.homework_make_result_list);
        assertEquals(2, basket.getAdapter().getCount());
        assertEquals("第1讲 Section A", text(basket.getChildAt(0), R.id.homework_make_result_item_type));
        assertEquals("第2讲 Section B", text(basket.getChildAt(1), R.id.homework_make_result_item_type));
        assertEquals(View.GONE, basket.getChildAt(0).findViewById(R.id.type_item_select).getVisibility());

        findText("编辑").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, basket.getChildAt(0).findViewById(R.id.type_item_select).getVisibility());
        assertEquals(View.VISIBLE, find(R.id.question_delete_layout).getVisibility());

        // deleting q1 there unmarks it on the paper's page, and the hub's badge counts the one left
        basket.getChildAt(0).findViewById(R.id.type_item_select).performClick();
        find(R.id.question_delete_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:selectQuestion(\"q1\",\"0\")", shadowOf(page).getLastLoadedUrl());
        pressBack();
        pressBack();
        assertEquals("1", text(R.id.assign_make_num));
    }

    @Test
    public void refusedPublishShowsTheReason() throws Exception {
        logIn();
        assignOneQuestionOfPaperP1();
        waitFor(() -> top() instanceof MakeConfirmFragment && find(R.id.make_confirm_grade_item_classgrid) != null);

        // a chosen class looks unlike the others
        GridView classes = (GridView) find(R.id.make_confirm_grade_item_classgrid);
        View chosen = classes.getChildAt(1).findViewById(R.id.classinfo_item_classname_panel);
        chosen.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(color(classes.getChildAt(0).findViewById(R.id.classinfo_item_classname_panel)),
                color(classes.getChildAt(1).findViewById(R.id.classinfo_item_classname_panel)));
        find(R.id.make_confirm_deadline_oneday).performClick();
        // the class is closed on the server before the teacher publishes
        server.get().state().list("classes").remove(1);
        find(R.id.make_confirm_ok).performClick();
        waitFor(() -> ShadowToast.showedToast("班级不存在，请刷新班级后重试"));
    }

    @Test
    public void publishEmptiesTheHubsBasket() throws Exception {
        logIn();
        publishOneQuestionOfPaperP1ToTheFirstClass();
        waitFor(() -> ShadowToast.showedToast("出题成功!"));
        // back from the paper's list, the hub shows no chosen question
        pressBack();
        assertTrue(top() instanceof AssignHomeworkFragment);
        assertNull(find(R.id.assign_make));
        // on the homework tab the new homework's row names its question's section
        pressBack();
        waitFor(() -> "第1讲 Section A".equals(text(((ListView) find(R.id.homework_list)).getChildAt(0), R.id.homework_summary_knowledgepoint)));
    }

    private static int color(View view) {
        return ((GradientDrawable) view.getBackground().getCurrent()).getColor().getDefaultColor();
    }
}
