/*
 * Toggles one class in the shared selection list when its enabled cell is tapped, then redraws the
 * grid so the selected state follows. Taps on disabled cells change nothing.
 */
package com.cyvorio.teacher.modules.homework;

import android.view.View;

import com.cyvorio.teacher.base.db.entity.ClassInfo;

class MakeConfirmClassClickListener implements View.OnClickListener {

	final MakeConfirmClassAdapter adapter;
	final ClassInfo item;

	MakeConfirmClassClickListener(MakeConfirmClassAdapter adapter, ClassInfo item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if(v.isEnabled()) {
			if(adapter.selected.contains(item)) {
				adapter.selected.remove(item);
			} else {
				adapter.selected.add(item);
			}
			adapter.notifyDataSetChanged();
		}
	}
	
}
