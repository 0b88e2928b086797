/*
 * Handles the birthday dialog's buttons: button 0 converts the picked date to epoch seconds for
 * the TimePickListener, and any other button dismisses the dialog.
 */
package com.cyvorio.teacher.modules.common;

import android.app.Dialog;

import com.cyvorio.teacher.widgets.numberpicker.NumberPicker;

import java.util.Calendar;

/**
 * 生日选择的按钮：确认时把所选年月日换算成秒交给 TimePickListener，取消时关闭对话框
 */
class BirthdayConfirmListener implements DialogActionListener {

    final NumberPicker yearPicker;
    final NumberPicker monthPicker;
    final NumberPicker dayPicker;
    final TimePickListener listener;

    BirthdayConfirmListener(NumberPicker yearPicker, NumberPicker monthPicker, NumberPicker dayPicker, TimePickListener listener) {
        this.yearPicker = yearPicker;
        this.monthPicker = monthPicker;
        this.dayPicker = dayPicker;
        this.listener = listener;
    }

    @Override
    public void onButtonClick(Dialog dialog, int which) {
        // Only index 0 confirms, and the confirm path does not dismiss, leaving that to the
        // listener.
        if (which != 0) {
            dialog.dismiss();
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // clear zeroes the time fields, so the result is local midnight of the chosen date.
        calendar.clear();
        // Calendar months are 0-based, so the month picker's values must run from 0 to 11.
        calendar.set(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
        // Milliseconds divided by 1000 give seconds.
        listener.onTimePicked(calendar.getTimeInMillis() / 1000);
    }
}
