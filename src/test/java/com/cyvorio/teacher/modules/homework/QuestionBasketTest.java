package com.cyvorio.teacher.modules.homework;

import com.cyvorio.teacher.LoggedInPageTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.base.bean.ItemInfo;
import com.cyvorio.teacher.grammar.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * 出题：布置作业的试卷tab里打开一份试卷，在题目列表页里选中的题目进入出题框，出题框的编辑模式显示每道题的勾选框。
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionBasketTest extends LoggedInPageTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();


    @Test
    public void questionChosenInTheListShowsInTheBasket() throws Exception {
        logIn();
        openAssignHub(3);
        waitFor(() -> find(R.id.assign_paper_list) != null && ((ListView) find(R.id.assign_paper_list)).getCount() > 0);
        tapItem(R.id.assign_paper_list, paper -> "p1".equals(((ItemInfo) paper).title));
        waitFor(() -> find(R.id.question_list) != null);
        WebView page = (WebView) find(R.id.question_list);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // the list page has loaded; paper p1 holds q1, q3 and q6
        client.onPageFinished(page, "file:///android_asset/jens_listview.html");
        waitFor(() -> ((HomeworkWebListFragment) top()).getQuestionList() != null
                && ((HomeworkWebListFragment) top()).getQuestionList().size() == 3);
        // the page reports a tap on the first question's "set" mark
        client.shouldOverrideUrlLoading(page, "hybird://onSelectQuestion?position=0&qid=q1&select=1");
        waitFor(() -> find(R.id.question_count) != null && "1题".equals(text(R.id.question_count)));
        // a filter reloads the list; the page gets q1 drawn as chosen and q3 not
        find(R.id.assign_collect_question).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dialog_paper_filter_list);
        options.performItemClick(options.getChildAt(0), 0, 0);
        // clearing the rows sends an empty list first, then the reloaded page follows
        waitFor(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:setItems([{"));
        String items = shadowOf(page).getLastLoadedUrl();
        assertTrue(items.indexOf("q_q1") < items.indexOf("set setting"));
        assertTrue(items.indexOf("set setting") < items.indexOf("q_q3"));
        assertEquals(items.indexOf("set setting"), items.lastIndexOf("set setting"));

        find(R.id.sections_make).performClick();
        waitFor(() -> find(R.id.question_num) != null && "1题".equals(text(R.id.question_num)));
        ListView basket = (ListView) find(R.id.homework_make_result_list);
        assertEquals(1, basket.getAdapter().getCount());
        assertEquals(View.GONE, basket.getChildAt(0).findViewById(R.id.type_item_select).getVisibility());

        findText("编辑").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, basket.getChildAt(0).findViewById(R.id.type_item_select).getVisibility());
        assertEquals(View.VISIBLE, find(R.id.question_delete_layout).getVisibility());
    }

    /** The last shown text view with this text. */
    private View findText(String text) {
        List<View> found = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText((ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
        View last = null;
        for (View view : found) {
            if (view.isShown()) {
                last = view;
            }
        }
        return last;
    }
}
