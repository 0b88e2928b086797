package com.cyvorio.teacher.modules.homework.assign;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached row views; cyvorioIconView is only filled for child rows.
 */
class MaterialViewHolder {

	public TextView nameView;
	public ImageView iconView;
	public ImageView cyvorioIconView;
	final AssignSelectMaterialFragment fragment;
	
	MaterialViewHolder(final AssignSelectMaterialFragment fragment) {

		this.fragment = fragment;

	}

}
