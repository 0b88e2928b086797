/*
 * Holds a publisher row's name view, cached in the row tag by PublisherAdapter.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.widget.TextView;

class PublisherViewHolder {

	public TextView nameView;
	final AssignSelectPublisherFragment fragment;

	PublisherViewHolder(
			final AssignSelectPublisherFragment fragment) {
		this.fragment = fragment;
	}
}
