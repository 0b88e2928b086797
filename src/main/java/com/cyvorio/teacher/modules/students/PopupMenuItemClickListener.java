/*
 * Item click handler for a menu built from a list of FragmentArgs. After the base class's
 * handling, it passes the tapped item's subtitle to the fragment's shareToPlatform and then
 * dismisses the fragment's dialog.
 */
package com.cyvorio.teacher.modules.students;

import android.view.View;
import android.widget.AdapterView;

import com.solsabex.framework.app.fragment.info.FragmentArgs;
import com.cyvorio.teacher.modules.base.TrackedItemListener;

import java.util.List;

class PopupMenuItemClickListener extends TrackedItemListener {

	final List menuItems;
	
	final GroupStudentListFragment fragment;
	
	PopupMenuItemClickListener(GroupStudentListFragment fragment, List menuItems) {
		this.menuItems = menuItems;
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		
		// menuItems must be in the same order as the rows shown, because the position indexes it
		// directly.
		FragmentArgs item = (FragmentArgs) menuItems.get(position);
		fragment.shareToPlatform(item.subtitle);
		fragment.dialog.dismiss();
	}
}
