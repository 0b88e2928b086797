/*
 * Caches the name, panel and icon views of one class cell, so recycled rows skip repeated view
 * lookups.
 */
package com.cyvorio.teacher.modules.homework;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class MakeConfirmClassHolder {
	public TextView nameView;
	public View panelView;
	public ImageView iconView;
	final MakeConfirmClassAdapter adapter;

	MakeConfirmClassHolder(MakeConfirmClassAdapter adapter) {
		this.adapter = adapter;
	}
}
