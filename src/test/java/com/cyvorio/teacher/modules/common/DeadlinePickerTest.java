package com.cyvorio.teacher.modules.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyvorio.teacher.MainActivity;
import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.base.database.table.PushDao;
import com.cyvorio.teacher.base.db.entity.HomeworkItem;
import com.cyvorio.teacher.base.db.entity.UserItem;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.homework.HomeworkOverviewFragment;
import com.cyvorio.teacher.widgets.numberpicker.NumberPicker;
import com.solsabex.framework.app.FragmentNavigator;
import com.solsabex.framework.database.DatabaseManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

/**
 * 作业概览里重设截止时间：日期选择框选了过去的时间时，由回调拒绝并留在选择框里。
 */
@RunWith(RobolectricTestRunner.class)
public class DeadlinePickerTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void overviewRefusesAPastDeadlineAndKeepsThePickerOpen() {
        UserItem user = new UserItem();
        user.userId = "10001";
        user.token = server.get().state().issueToken("10001");
        ((PushDao) DatabaseManager.getInstance().getTable(PushDao.class)).insert(user);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        HomeworkItem item = new HomeworkItem();
        item.homeworkId = "h0";
        item.classId = "2001";
        item.title = "时态小测";
        item.addTime = 1794500000L;
        item.endTime = 1794800000L;
        Bundle args = new Bundle();
        args.putSerializable("homeworkItem", item);
        ((FragmentNavigator) activity).pushFragment(
                HomeworkOverviewFragment.newFragment(activity, HomeworkOverviewFragment.class, args));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView deadlineText = (TextView) activity.findViewById(R.id.homework_overview_deadline);
        String shownDeadline = deadlineText.getText().toString();

        activity.findViewById(R.id.homework_overview_deadline_layout).performClick();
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

    /** Lets page animations end: NineOldAndroids keeps running animators in static lists across tests. */
    @After
    public void finishAnimations() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
