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
	final AssignSelectMaterialFragment this$0;
	
	MaterialViewHolder(final AssignSelectMaterialFragment assignselectmaterialfragment) {

		super();

		this$0 = assignselectmaterialfragment;

	}

}
