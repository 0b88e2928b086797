/*
 * Caches a grade row's title and class grid views in the row's tag, so recycled rows skip repeated
 * lookups.
 */
package com.cyvorio.teacher.modules.homework;

import android.widget.GridView;
import android.widget.TextView;

class MakeConfirmGradeHolder {
	public TextView titleView;
	public GridView gridView;
	final MakeConfirmGradeAdapter adapter;

	MakeConfirmGradeHolder(MakeConfirmGradeAdapter adapter) {
		this.adapter = adapter;
	}
}
