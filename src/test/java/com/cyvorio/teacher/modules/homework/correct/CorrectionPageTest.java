package com.cyvorio.teacher.modules.homework.correct;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.cyvorio.teacher.LoggedInPageTest;
import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.grammar.R;

import org.json.JSONObject;
import org.junit.Rule;

/**
 * The correction reached as the teacher reaches it: the homework tab, the row of homework h1, its
 * written question q5 in the overview. h1's answers to q5: 张小雨 and 刘子轩 (one picture each),
 * 陈思琪 (two pictures); 赵一鸣 has not submitted. Its other written question, q8 (material and two
 * sub-questions), has their answers in parts (a picture each), all corrected.
 */
public abstract class CorrectionPageTest extends LoggedInPageTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    /** Logs in and opens the correction; its pages are 原题, the three answers waiting, 小结. */
    protected AnswerCorrectFragment openCorrection() throws Exception {
        logIn();
        openHomework("h1");
        return openWritten(0, 5);
    }

    /** On h1's overview: taps its written question at this place (0 q5, 1 q8) and waits for the correction's pages. */
    protected AnswerCorrectFragment openWritten(int place, int pages) throws Exception {
        // the groups: the choice q1, the written q5 and q8, the fill-in q3
        waitFor(() -> ((ListView) find(R.id.homework_overview_subjective_list)).getChildCount() == 3);
        ((GridView) ((ListView) find(R.id.homework_overview_subjective_list)).getChildAt(1)
                .findViewById(R.id.homework_content_item_gridview)).performItemClick(null, place, place);
        waitFor(() -> top() instanceof AnswerCorrectFragment && ((AnswerCorrectFragment) top()).pagerAdapter.getCount() == pages);
        return (AnswerCorrectFragment) top();
    }

    /** The correction's answer page at this index (1 to 3). */
    protected static MultiPictureAnswerItemFragment answerPage(AnswerCorrectFragment correction, int index) {
        return (MultiPictureAnswerItemFragment) correction.pagerAdapter.getItem(index);
    }

    /** The answer page's picture at this index. */
    protected static SinglePictureAnswerItemFragment picture(MultiPictureAnswerItemFragment page, int index) {
        return (SinglePictureAnswerItemFragment) page.adapter.getItem(index);
    }

    /**
     * In the correction: 陈思琪's second picture gets a stroke in the editor, then her answer (an9)
     * is marked 对 and the summary shows. (The pages' fields it reads are this package's.)
     */
    protected void markChensSecondPicture(AnswerCorrectFragment correction) throws Exception {
        tapCorrectionTab(3);
        MultiPictureAnswerItemFragment two = answerPage(correction, 3);
        waitFor(() -> two.adapter.getCount() == 2 && picture(two, 0).isLoaded());
        // a finger up her pictures shows the second
        drag(two.pager, two.pager.getHeight() * 0.9f, two.pager.getHeight() * 0.1f);
        waitFor(() -> two.pager.getCurrentItem() == 1 && picture(two, 1).isLoaded());
        picture(two, 1).drawContainer.performClick();
        waitFor(() -> top() instanceof AnswerCorrectEditFragment && ((AnswerCorrectEditFragment) top()).drawContainer.getDrawingBitmap() != null);
        stroke(find(R.id.answer_correct_edit_drawpanel));
        find(R.id.answer_correct_close).performClick();
        waitFor(() -> top() == correction);
        find(R.id.base_correct_right).performClick();
        JSONObject answer = server.get().state().find("homeworks", "homeworkID", "h1").optJSONArray("answers").optJSONObject(8);
        waitFor(() -> answer.has("correctImages") && correction.pager.getCurrentItem() == 4);
    }

    /** A finger drawn across the middle of the panel, left to right. */
    protected static void stroke(View panel) {
        long now = SystemClock.uptimeMillis();
        float y = panel.getHeight() / 2f;
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, panel.getWidth() * 0.2f, y, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, panel.getWidth() * 0.5f, y, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, panel.getWidth() * 0.8f, y, 0));
    }
}
