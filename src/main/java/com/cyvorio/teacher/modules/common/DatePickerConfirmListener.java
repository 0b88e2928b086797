/*
 * Turns the month, day, hour and minute picked in the date-time dialog into epoch seconds for the
 * TimePickListener. The date is placed in the current year, or in the next year for a month
 * earlier than now.
 */
package com.cyvorio.teacher.modules.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.widgets.numberpicker.NumberPicker;

import java.util.Calendar;

/**
 * 日期时间选择的按钮：确认时把所选月、日、时、分（5分钟间隔）换算成秒交给 TimePickListener，取消时关闭对话框。
 * 年份与标题的规则相同（见 MonthChangeListener）：早于当前月份的月份属于下一年
 */
class DatePickerConfirmListener implements View.OnClickListener {

    final TimePickListener listener;
    final Dialog dialog;
    final NumberPicker monthPicker;
    final NumberPicker dayPicker;
    final NumberPicker hourPicker;
    final NumberPicker minutePicker;

    DatePickerConfirmListener(TimePickListener listener, Dialog dialog, TextView titleText, NumberPicker monthPicker,
                              NumberPicker dayPicker, NumberPicker hourPicker, NumberPicker minutePicker, Context context) {
        this.listener = listener;
        this.dialog = dialog;
        this.monthPicker = monthPicker;
        this.dayPicker = dayPicker;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
    }

    @Override
    public void onClick(View v) {
        // Views other than confirm dismiss the dialog; confirm leaves dismissal to the listener.
        if (v.getId() != R.id.dialog_common_confirm) {
            dialog.dismiss();
            return;
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Both values are 0-based months; for example, in November (10), picking February (1)
        // gives next year, while the current month stays in this year.
        if (monthPicker.getValue() < calendar.get(Calendar.MONTH)) {
            year++;
        }
        calendar.clear();
        // clear() first zeroes seconds and milliseconds; the minute picker counts steps of five,
        // so value 3 means minute 15.
        calendar.set(year, monthPicker.getValue(), dayPicker.getValue(),
                hourPicker.getValue(), minutePicker.getValue() * 5);
        // Milliseconds are truncated to whole seconds.
        listener.onTimePicked(calendar.getTimeInMillis() / 1000);
    }
}
