package com.cyvorio.teacher.modules.homework.correct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvorio.teacher.grammar.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * An answer page shows the student's pictures, one page each (dots beside two or more); an answer
 * without pictures says 答案不存在. On Wi-Fi the pictures are fetched ahead. Marks drawn
 * on a picture come back on that picture. Praise asks first, until the teacher ticks not to be
 * asked again. An answer in parts has a tab for each part.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiPictureAnswerItemFragmentTest extends CorrectionPageTest {

    @Test
    public void answerPagesShowThePicturesTheStudentsSent() throws Exception {
        JSONArray answers = server.get().state().find("homeworks", "homeworkID", "h1").optJSONArray("answers");
        answers.optJSONObject(2).put("answerImages", new JSONArray());
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AnswerCorrectFragment page = openCorrection();

        tapCorrectionTab(1);
        waitFor(() -> findText("答案不存在") != null);

        tapCorrectionTab(2);
        MultiPictureAnswerItemFragment one = answerPage(page, 2);
        waitFor(() -> one.adapter.getCount() == 1 && picture(one, 0).isLoaded());
        assertEquals(0, ((LinearLayout) one.getView().findViewById(R.id.answer_correct_item_hint_container)).getChildCount());

        tapCorrectionTab(3);
        MultiPictureAnswerItemFragment two = answerPage(page, 3);
        waitFor(() -> two.adapter.getCount() == 2 && picture(two, 0).isLoaded());
        assertEquals(2, ((LinearLayout) two.getView().findViewById(R.id.answer_correct_item_hint_container)).getChildCount());
        // a finger up her pictures shows the second
        drag(two.pager, two.pager.getHeight() * 0.9f, two.pager.getHeight() * 0.1f);
        waitFor(() -> two.pager.getCurrentItem() == 1 && picture(two, 1).isLoaded());
        assertNotNull(picture(two, 1).drawContainer);
        // both of 陈思琪's pictures were fetched ahead
        waitFor(() -> two.getAnswerItem().hasFile);
        assertTrue(one.getAnswerItem().hasFile);
    }

    @Test
    public void aMarkOnTheSecondPictureComesBackOnIt() throws Exception {
        AnswerCorrectFragment page = openCorrection();
        markChensSecondPicture(page);

        // opened again from the summary, her answer shows the marks on the second picture only
        GridView corrected = (GridView) find(R.id.correct_summary_hascorrect_gridview);
        waitFor(() -> corrected.getChildCount() == 1);
        corrected.performItemClick(corrected.getChildAt(0), 0, 0);
        waitFor(() -> top() instanceof AnswerCorrectFragment && top() != page
                && ((AnswerCorrectFragment) top()).getCurrentAnswerItem() != null);
        AnswerCorrectFragment again = (AnswerCorrectFragment) top();
        MultiPictureAnswerItemFragment reopened = answerPage(again, again.pager.getCurrentItem());
        waitFor(() -> reopened.adapter != null && reopened.adapter.getCount() == 2 && picture(reopened, 1).markBitmap != null);
        assertNull(picture(reopened, 0).markBitmap);
        // in the editor, taking back a new stroke keeps her marks
        waitFor(() -> picture(reopened, 1).isLoaded());
        picture(reopened, 1).drawContainer.performClick();
        waitFor(() -> top() instanceof AnswerCorrectEditFragment && ((AnswerCorrectEditFragment) top()).drawContainer.getMarkBitmap() != null);
        stroke(find(R.id.answer_correct_edit_drawpanel));
        find(R.id.answer_correct_revert).performClick();
        assertNotNull(((AnswerCorrectEditFragment) top()).drawContainer.getMarkBitmap());
    }

    /** The first praise (a finger on 张小雨's page) asks; told not to ask again, the next praise goes straight to the server. */
    @Test
    public void praiseAsksUntilToldNotTo() throws Exception {
        JSONArray answers = server.get().state().find("homeworks", "homeworkID", "h1").optJSONArray("answers");
        AnswerCorrectFragment page = openCorrection();
        tapCorrectionTab(1);
        MultiPictureAnswerItemFragment one = answerPage(page, 1);
        waitFor(() -> one.adapter.getCount() == 1 && picture(one, 0).isLoaded());
        touch(one.getView().findViewById(R.id.answer_correct_item_praise));
        Dialog ask = dialog("该题学生作答不错，称赞下?");
        ask.findViewById(R.id.dialog_correct_markrmd).performClick();
        ask.findViewById(R.id.dialog_common_confirm).performClick();
        // 张小雨's answer an3
        waitFor(() -> answers.optJSONObject(2).optInt("isPraise") == 1);

        tapCorrectionTab(3);
        MultiPictureAnswerItemFragment two = answerPage(page, 3);
        waitFor(() -> two.getView() != null);
        two.getView().findViewById(R.id.answer_correct_item_praise).performClick();
        // 陈思琪's answer an9, without asking
        waitFor(() -> answers.optJSONObject(8).optInt("isPraise") == 1);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(shown -> shown.findViewById(R.id.dialog_correct_markrmd) != null).count());
    }

    /** q8's 原题 page shows its material; 张小雨's answer, opened from the summary, has a tab for each of its two parts (both right), which a finger chooses. */
    @Test
    public void aQuestionsMaterialAndAnAnswersPartsShow() throws Exception {
        logIn();
        openHomework("h1");
        openWritten(1, 2);
        waitFor(() -> find(R.id.answer_correct_summary_contentsource) != null
                && shadowOf((WebView) find(R.id.answer_correct_summary_contentsource)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) find(R.id.answer_correct_summary_contentsource)).getLastLoadDataWithBaseURL().data
                .contains("Last summer Amy went to Qingdao"));
        find(R.id.base_correct_bottom_start).performClick();
        GridView corrected = (GridView) find(R.id.correct_summary_hascorrect_gridview);
        waitFor(() -> corrected.getChildCount() == 3);
        corrected.performItemClick(corrected.getChildAt(0), 0, 0);
        waitFor(() -> top() instanceof AnswerCorrectFragment && ((AnswerCorrectFragment) top()).getCurrentAnswerItem() != null);
        AnswerCorrectFragment again = (AnswerCorrectFragment) top();
        assertEquals("张小雨", again.getCurrentAnswerItem().title);
        MultiPictureAnswerItemFragment answer = answerPage(again, again.pager.getCurrentItem());
        waitFor(() -> answer.getView() != null);
        // the tabs between the indicator's two spacers
        ViewGroup tabs = answer.subIndicator.getTabLayout();
        assertEquals(4, tabs.getChildCount());
        for (int i = 1; i <= 2; i++) {
            ImageView mark = (ImageView) tabs.getChildAt(i).findViewById(R.id.correct_sub_answer_indicator_bg);
            assertEquals(R.drawable.answer_indicator_right, shadowOf(mark.getDrawable()).getCreatedFromResId());
        }
        // her pictures, one for each part
        waitFor(() -> answer.adapter.getCount() == 2 && picture(answer, 0).isLoaded());
        touch(tabs.getChildAt(2));
        assertTrue(tabs.getChildAt(2).isSelected());
        // the chosen part's tab is blue
        assertEquals(0xff1fb4f0, ((GradientDrawable) tabs.getChildAt(2).getBackground().getCurrent()).getColor().getDefaultColor());
        touch(tabs.getChildAt(1));
        assertTrue(tabs.getChildAt(1).isSelected() && !tabs.getChildAt(2).isSelected());
    }
}
