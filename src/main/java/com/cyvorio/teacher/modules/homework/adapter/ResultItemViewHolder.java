/*
 * Caches one HomeworkResultAdapter row's title, count, nested list and grid, kept in the row's tag
 * for reuse.
 */
package com.cyvorio.teacher.modules.homework.adapter;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

class ResultItemViewHolder {
	public TextView title;
	public TextView count;
	public ListView listView;
	public GridView gridView;

	final HomeworkResultAdapter adapter;
	
	ResultItemViewHolder(HomeworkResultAdapter adapter) {
		this.adapter = adapter;
	}
	
}
