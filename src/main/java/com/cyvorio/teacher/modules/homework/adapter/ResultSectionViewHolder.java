/*
 * Holds one section's divider and grid views, together with the adapter given at construction.
 */
package com.cyvorio.teacher.modules.homework.adapter;

import android.view.View;
import android.widget.GridView;

class ResultSectionViewHolder {
	public View divider;
	public GridView gridView;

	/**
	 * Set once in the constructor, so the holder keeps this adapter for its whole life.
	 */
	final ResultSectionAdapter adapter;
	
	ResultSectionViewHolder(ResultSectionAdapter adapter) {
		this.adapter = adapter;
	}
	
}
