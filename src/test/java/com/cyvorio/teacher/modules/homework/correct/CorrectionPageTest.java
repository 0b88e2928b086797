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
 * 陈思琪 (two pictures); 赵一鸣 has not submitted.
 */
public abstract class CorrectionPageTest extends LoggedInPageTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    /** Logs in and opens the correction; its pages are 原题, the three answers waiting, 小结. */
    protected AnswerCorrectFragment openCorrection() throws Exception {
        logIn();
        openHomework("h1");
        return tapWrittenQuestion();
    }

    /** On h1's overview: taps q5, the correction opens. */
    protected AnswerCorrectFragment tapWrittenQuestion() throws Exception {
        // the groups: the choice q1, the written q5, the fill-in q3
        waitFor(() -> ((ListView) find(R.id.homework_overview_subjective_list)).getChildCount() == 3);
        ((GridView) ((ListView) find(R.id.homework_overview_subjective_list)).getChildAt(1)
                .findViewById(R.id.homework_content_item_gridview)).performItemClick(null, 0, 0);
        waitFor(() -> top() instanceof AnswerCorrectFragment && ((AnswerCorrectFragment) top()).pagerAdapter.getCount() == 5);
        return (AnswerCorrectFragment) top();
    }

    /** The correction's answer page at this index (1 to 3). */
    protected static MultiPictureAnswerItemFragment answerPage(AnswerCorrectFragment correction, int index) {
        return (MultiPictureAnswerItemFragment) correction.pagerAdapter.getItem(index);
    }
}
