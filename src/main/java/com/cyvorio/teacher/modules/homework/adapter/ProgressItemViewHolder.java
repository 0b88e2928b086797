/*
 * Caches a ResultGridAdapter cell's index text and circular progress bar, kept in the cell's tag
 * for reuse.
 */
package com.cyvorio.teacher.modules.homework.adapter;

import android.widget.TextView;

import com.cyvorio.teacher.widgets.CircleProgressBar;

class ProgressItemViewHolder {
	public TextView index;
	public CircleProgressBar progressBar;
	
	final ResultGridAdapter adapter;
	
	ProgressItemViewHolder(ResultGridAdapter adapter) {
		this.adapter = adapter;
	}
	
}
