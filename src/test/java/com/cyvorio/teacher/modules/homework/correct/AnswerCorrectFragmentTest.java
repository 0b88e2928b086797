package com.cyvorio.teacher.modules.homework.correct;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.cyvorio.teacher.MainActivity;
import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.base.database.table.PushDao;
import com.cyvorio.teacher.base.db.entity.HomeworkInfo;
import com.cyvorio.teacher.base.db.entity.HomeworkItem;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.base.db.entity.UserItem;
import com.cyvorio.teacher.grammar.R;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.database.DatabaseManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AnswerCorrectFragmentTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    /** Without answers passed in, the page loads them; marking one right uploads it and moves on. */
    @Test
    public void loadsTheAnswersAndMarkingOneRightMovesToTheNextStudent() throws Exception {
        UserItem user = new UserItem();
        user.userId = "10001";
        user.token = server.get().state().issueToken("10001");
        ((PushDao) DatabaseManager.getInstance().getTable(PushDao.class)).insert(user);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BaseUIFragment host = new BaseUIFragment();
        activity.replaceFragment(host);
        idle(0);

        HomeworkItem homework = new HomeworkItem();
        homework.homeworkId = "h1";
        QuestionItem question = new QuestionItem();
        question.questionId = "q5";
        question.type = 2;
        ArrayList questions = new ArrayList();
        questions.add(question);
        Bundle args = new Bundle();
        args.putSerializable("homeworkItem", homework);
        args.putSerializable("questionItem", question);
        args.putSerializable("questionItems", questions);
        args.putBoolean("hasOriginal", true);
        AnswerCorrectFragment page = BaseSubFragment.newFragment(activity, AnswerCorrectFragment.class, args);
        host.showFragment(page);
        for (int i = 0; i < 500 && page.getAnswerItems() == null; i++) {
            Thread.sleep(10);
            idle(10);
        }
        idle(500);
        // 原题, the three submitted answers waiting to be corrected, 小结
        assertEquals(5, page.pagerAdapter.getCount());

        page.pager.setCurrentItem(1);
        idle(500);
        HomeworkInfo answer = page.getCurrentAnswerItem();
        assertEquals("张小雨", answer.title);
        page.getView().findViewById(R.id.base_correct_right).performClick();
        for (int i = 0; i < 500 && page.pager.getCurrentItem() == 1; i++) {
            Thread.sleep(10);
            idle(10);
        }
        assertEquals("2", answer.status);
        assertEquals(2, page.pager.getCurrentItem());
        assertEquals(2, page.uncorrectedCount);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
