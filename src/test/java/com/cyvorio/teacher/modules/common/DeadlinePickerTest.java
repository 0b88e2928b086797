package com.cyvorio.teacher.modules.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.cyvorio.teacher.LoggedInPageTest;
import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.widgets.numberpicker.NumberPicker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * 作业概览里重设截止时间：日期选择框选了过去的时间时，由回调拒绝并留在选择框里。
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
        String shownDeadline = deadlineText.getText().toString();

        find(R.id.homework_overview_deadline_layout).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar now = Calendar.getInstance();
        ((NumberPicker) picker.findViewById(R.id.dialog_makehomework_month)).setValue(now.get(Calendar.MONTH));
        ((NumberPicker) picker.findViewById(R.id.dialog_makehomework_day)).setValue(now.get(Calendar.DAY_OF_MONTH));
        ((NumberPicker) picker.findViewById(R.id.dialog_makehomework_hour)).setValue(0);
        ((NumberPicker) picker.findViewById(R.id.dialog_makehomework_minute)).setValue(0);
        picker.findViewById(R.id.dialog_common_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("无法选择过去的时间", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());
        assertEquals(shownDeadline, deadlineText.getText().toString());
    }
}
