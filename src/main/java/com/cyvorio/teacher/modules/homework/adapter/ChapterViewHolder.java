/*
 * Caches one ChapterAdapter row's title and icon views, kept in the row's tag so recycled rows
 * skip the lookups.
 */
package com.cyvorio.teacher.modules.homework.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ChapterViewHolder {
	public TextView title;
	public ImageView icon;

	final ChapterAdapter adapter;
	
	ChapterViewHolder(ChapterAdapter adapter) {
		this.adapter = adapter;
	}
	
}
