/*
 * Keeps a year title in step with a month picker: the year comes from the stored Calendar, plus
 * one when the picked value is below the calendar's month.
 */
package com.cyvorio.teacher.modules.common;

import android.widget.TextView;

import com.cyvorio.teacher.widgets.numberpicker.NumberPicker;
import com.cyvorio.teacher.widgets.numberpicker.OnValueChangedListener;

import java.util.Calendar;

/**
 * 月份变化时更新标题中的年份：早于当前月份的月份属于下一年
 */
class MonthChangeListener implements OnValueChangedListener {

    final NumberPicker monthPicker;
    final Calendar calendar;
    final TextView titleText;

    MonthChangeListener(NumberPicker monthPicker, Calendar calendar, TextView titleText) {
        this.monthPicker = monthPicker;
        this.calendar = calendar;
        this.titleText = titleText;
    }

    @Override
    public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
        int year = calendar.get(Calendar.YEAR);
        // newVal is compared directly with the zero-based Calendar.MONTH, so with the calendar at
        // MONTH 9 a picked value of 2 adds one year, while 9 or above keeps it.
        if (newVal < calendar.get(Calendar.MONTH)) {
            year++;
        }
        titleText.setText(String.valueOf(year));
    }
}
