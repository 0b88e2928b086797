/*
 * Stores a picked deadline, in seconds, on the fragment and shows it as year-month-day hour:minute
 * text. It then closes the date picker if it is still showing.
 */
package com.cyvorio.teacher.modules.homework;

import com.cyvorio.teacher.modules.common.TimePickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class MakeConfirmDateListener implements TimePickListener {

	final MakeConfirmFragment fragment;

	MakeConfirmDateListener(MakeConfirmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTimePicked(long time) {
		fragment.deadlineTime = time;
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm",Locale.getDefault());
		// The time arrives in seconds and Date needs milliseconds, hence the multiplication by
		// 1000.
		fragment.dateText.setText(format.format(new Date(time*1000)));
		if (fragment.datePickerDialog != null && fragment.datePickerDialog.isShowing()) {
			fragment.datePickerDialog.dismiss();
		}
	}
}
