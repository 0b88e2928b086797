package com.cyvorio.teacher.modules.homework.correct;

import android.widget.GridView;
import android.widget.ListView;

import com.cyvorio.teacher.LoggedInPageTest;
import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.grammar.R;

import org.junit.Rule;

/**
 * The correction reached as the teacher reaches it: the homework tab, the row of homework h1, its
 * written question q5 in the overview. h1's answers to q5: 张小雨 (text), 刘子轩 (one picture),
 * 陈思琪 (two pictures); 赵一鸣 has not submitted. Its other written question, q8 (material and two
 * sub-questions), has their answers in parts, all corrected.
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
}
