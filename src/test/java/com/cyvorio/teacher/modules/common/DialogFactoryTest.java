package com.cyvorio.teacher.modules.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvorio.teacher.MainActivity;
import com.cyvorio.teacher.base.bean.SectionNode;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.widgets.numberpicker.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogFactoryTest {

    private MainActivity activity;
    private final List<Object> results = new ArrayList<Object>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void messageDialogReturnsThePressedButtonsCode() {
        Dialog dialog = DialogFactory.createMessageDialog(activity, "提示", "确定", "取消", "确认删除该作业?",
                new DialogActionListener() {
                    @Override
                    public void onButtonClick(Dialog dialog, int which) {
                        results.add(which);
                    }
                });
        dialog.show();
        assertEquals("确认删除该作业?", ((TextView) dialog.findViewById(R.id.dialog_message_txt)).getText().toString());
        dialog.findViewById(R.id.dialog_common_cancel).performClick();
        dialog.findViewById(R.id.dialog_common_confirm).performClick();
        assertEquals(1, results.get(0));
        assertEquals(0, results.get(1));
    }

    @Test
    public void datePickerHandsBackThePickedTimeInSeconds() {
        Dialog dialog = DialogFactory.createDatePickerDialog(activity, new TimePickListener() {
            @Override
            public void onTimePicked(long time) {
                results.add(time);
            }
        });
        dialog.show();
        Calendar inThreeDays = Calendar.getInstance();
        inThreeDays.add(Calendar.DAY_OF_MONTH, 3);
        ((NumberPicker) dialog.findViewById(R.id.dialog_makehomework_hour)).setValue(18);
        ((NumberPicker) dialog.findViewById(R.id.dialog_makehomework_minute)).setValue(6);
        dialog.findViewById(R.id.dialog_common_confirm).performClick();

        Calendar picked = Calendar.getInstance();
        picked.setTimeInMillis((Long) results.get(0) * 1000);
        assertEquals(inThreeDays.get(Calendar.DAY_OF_YEAR), picked.get(Calendar.DAY_OF_YEAR));
        assertEquals(18, picked.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, picked.get(Calendar.MINUTE));
        dialog.findViewById(R.id.dialog_common_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void correctMarkReminderHandsBackWhetherNotToRemindAgain() {
        Dialog dialog = DialogFactory.createCorrectMarkRemindDialog(activity, "标记为优秀作答后将通知学生", "确定", "取消", "",
                R.drawable.bt_guide_correct_1, new InputDialogListener() {
                    @Override
                    public void onInputResult(Dialog dialog, boolean confirmed, String input) {
                        results.add(confirmed);
                        results.add(Boolean.valueOf(input));
                    }
                });
        dialog.show();
        ((CheckBox) dialog.findViewById(R.id.dialog_correct_markrmd)).setChecked(true);
        dialog.findViewById(R.id.dialog_common_confirm).performClick();
        assertEquals(true, results.get(0));
        assertEquals(true, results.get(1));
    }

    @Test
    public void twoColumnListTogglesTheTappedRowInTheSelection() {
        List<SectionNode> sections = new ArrayList<SectionNode>();
        for (String id : new String[]{"s1", "s2"}) {
            SectionNode node = new SectionNode();
            node.sectionId = id;
            node.sectionName = "第" + id + "节";
            sections.add(node);
        }
        List<SectionNode> selected = new ArrayList<SectionNode>();
        Dialog dialog = DialogFactory.createTwoColumnListDialog(activity, "知识点", sections, selected, null, null);
        dialog.show();
        ListView list = (ListView) dialog.findViewById(R.id.dialog_common_list);
        list.performItemClick(null, 1, 1);
        assertEquals(1, selected.size());
        assertEquals("s2", selected.get(0).sectionId);
        list.performItemClick(null, 1, 1);
        assertTrue(selected.isEmpty());
    }
}
