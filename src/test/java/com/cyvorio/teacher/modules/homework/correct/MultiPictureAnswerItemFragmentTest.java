package com.cyvorio.teacher.modules.homework.correct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvorio.teacher.MainActivity;
import com.cyvorio.teacher.base.db.entity.HomeworkInfo;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MultiPictureAnswerItemFragmentTest {

    /** The page shows its empty view while it creates its content, when the answer has no picture. */
    @Test
    public void answerWithoutPicturesShowsItsEmptyView() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BaseUIFragment host = new BaseUIFragment();
        activity.replaceFragment(host);
        shadowOf(Looper.getMainLooper()).idle();
        HomeworkInfo answer = new HomeworkInfo();
        answer.id = "an3";
        answer.status = "-1";
        answer.subject = "";
        Bundle args = new Bundle();
        args.putSerializable("answerItem", answer);
        MultiPictureAnswerItemFragment page = BaseSubFragment.newFragment(activity, MultiPictureAnswerItemFragment.class, args);
        host.showFragment(page);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        View empty = page.getEmptyView();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(showsText(empty, "答案不存在"));
    }

    private static boolean showsText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
