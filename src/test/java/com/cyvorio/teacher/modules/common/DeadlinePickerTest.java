/*
 * Logs in, opens homework h1's overview, picks the start of today as the new deadline, and expects
 * a refusal toast with the picker still open. Cancelling then closes the picker and leaves the
 * shown deadline as it was.
 */
package com.cyvorio.teacher.modules.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.cyvorio.teacher.LoggedInPageTest;
import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.grammar.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 作业概览里重设截止时间：日期选择框选了过去的时间时，由回调拒绝并留在选择框里；取消关闭选择框。
 */
@RunWith(RobolectricTestRunner.class)
public class DeadlinePickerTest extends LoggedInPageTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void overviewRefusesAPastDeadlineAndKeepsThePickerOpen() throws Exception {
        logIn();
        openHomework("h1");
        waitFor(() -> find(R.id.homework_overview_deadline) != null);
        TextView deadlineText = (TextView) find(R.id.homework_overview_deadline);
        // Captured before any pick, to compare with after cancelling.
        String shownDeadline = deadlineText.getText().toString();

        find(R.id.homework_overview_deadline_layout).performClick();
        // The picker is the dialog that the deadline row has just opened.
        Dialog picker = ShadowDialog.getLatestDialog();
        // The start of today has already passed whenever the test runs after midnight, so the pick
        // must be refused.
        pickDeadline(picker, startOfToday());

        assertEquals("无法选择过去的时间", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());
        // 取消 closes it, the deadline unchanged
        picker.findViewById(R.id.dialog_common_cancel).performClick();
        // Idle so that the posted dismissal runs before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.isShowing());
        assertEquals(shownDeadline, deadlineText.getText().toString());
    }
}
