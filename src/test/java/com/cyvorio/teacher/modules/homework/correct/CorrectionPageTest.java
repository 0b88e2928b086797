package com.cyvorio.teacher.modules.homework.correct;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvorio.teacher.LoggedInPageTest;
import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.main.MainFragment;
import com.cyvorio.teacher.modules.webactivity.NewTaskActivityFragment;

import org.junit.Rule;

/**
 * The correction reached as the teacher reaches it: the homework tab, the row of homework h1
 * (newest first), its written question q5 in the overview. h1's answers to q5: 张小雨 (text),
 * 刘子轩 (one picture), 陈思琪 (two pictures); 赵一鸣 has not submitted.
 */
public abstract class CorrectionPageTest extends LoggedInPageTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    /** Logs in and opens the correction; its pages are 原题, the three answers waiting, 小结. */
    protected AnswerCorrectFragment openCorrection() throws Exception {
        logIn();
        activity.findViewById(R.id.main_tab_homework).performClick();
        // the homework reminder opens first; close it
        waitFor(() -> top() instanceof NewTaskActivityFragment);
        pressBack();
        waitFor(() -> top() instanceof MainFragment && homeworks() != null && homeworks().getChildCount() > 1);
        homeworks().performItemClick(homeworks().getChildAt(0), 0, 0);
        waitFor(() -> find(R.id.homework_overview_subjective_list) != null
                && ((ListView) find(R.id.homework_overview_subjective_list)).getChildCount() == 2);
        // the groups: choice questions, written questions
        GridView written = (GridView) ((ListView) find(R.id.homework_overview_subjective_list)).getChildAt(1)
                .findViewById(R.id.homework_content_item_gridview);
        waitFor(() -> written.getChildCount() == 1);
        written.performItemClick(written.getChildAt(0), 0, 0);
        waitFor(() -> top() instanceof AnswerCorrectFragment && ((AnswerCorrectFragment) top()).pagerAdapter.getCount() == 5);
        return (AnswerCorrectFragment) top();
    }

    /** Whether the view, or a view shown in it, shows the text. */
    protected static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    protected ListView homeworks() {
        return (ListView) find(R.id.homework_list);
    }
}
