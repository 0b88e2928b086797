/*
 * Shows the framework's DialogFragment on a started main activity and checks it. The title and
 * right button carry the texts that were set. The right button reports code 1 and the left code 0
 * to the result listener, which records the code and closes the dialog. A click on the root layout
 * closes the dialog without calling the listener.
 */
package com.solsabex.framework.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvorio.teacher.LoggedInPageTest;
import com.cyvorio.teacher.MainActivity;
import com.cyvorio.teacher.StandInServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * 框架的对话框：显示标题和按钮，点击按钮返回按钮代码，点击外部关闭
 */
@RunWith(RobolectricTestRunner.class)
public class DialogFragmentTest extends LoggedInPageTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    /**
     * Filled by the listener in click order. JUnit builds a new test instance for each test, so
     * each test starts with an empty list.
     */
    private final List<Integer> codes = new ArrayList<>();

    private DialogFragment showDialog(MainActivity activity) {
        final DialogFragment dialog = new DialogFragment();
        dialog.setTitle("删除作业");
        dialog.setButtonTexts("取消", "确定");
        dialog.setDialogResultListener(new DialogResultListener() {
            @Override
            public void onButtonClick(DialogFragment d, int code) {
                // Checks that the listener is handed the same dialog instance that was pushed.
                assertSame(dialog, d);
                codes.add(code);
                // The later isAdded checks rely on this call, which the listener makes after
                // recording the code.
                d.dismissDialog();
            }
        });
        activity.pushFragment(dialog);
        // Idling the main looper for a second runs the push's pending fragment transaction and
        // delayed work before the dialog is inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return dialog;
    }

    @Test
    public void buttonsReturnTheirCodesAndCloseTheDialog() throws Exception {
        start();
        DialogFragment dialog = showDialog(activity);
        assertTrue(dialog.isAdded());
        assertEquals("删除作业", dialog.titleView.getText().toString());
        assertEquals("确定", dialog.rightButton.getText().toString());

        // performClick returns true only when a click listener is set on the button.
        assertTrue(dialog.rightButton.performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, (int) codes.get(0));
        assertFalse(dialog.isAdded());

        // A second dialog on the same activity. Its code lands at index 1, after the right
        // button's 1 at index 0.
        dialog = showDialog(activity);
        dialog.leftButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, (int) codes.get(1));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void tapOutsideClosesWithoutResult() throws Exception {
        start();
        DialogFragment dialog = showDialog(activity);

        // Clicking the dialog's outer layout is the tap outside. The list staying empty shows the
        // listener never ran.
        dialog.rootLayout.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isAdded());
        assertTrue(codes.isEmpty());
    }
}
