/*
 * Group click handler for the material list. It toggles level-1 groups, then collapses other
 * expanded groups listed in fragment.assistList.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;
import android.widget.ExpandableListView;

import com.cyvorio.teacher.base.bean.TeachingNode;

class MaterialGroupClickListener implements ExpandableListView.OnGroupClickListener {


	final AssignSelectMaterialFragment fragment;
	
	MaterialGroupClickListener(final AssignSelectMaterialFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onGroupClick(ExpandableListView expandablelistview, View view, int i, long l) {
		TeachingNode node = (TeachingNode) fragment.materialAdapter.getGroup(i);
		if (node.level == 1) {
			if (fragment.expandableListView.isGroupExpanded(i))
				fragment.expandableListView.collapseGroup(i);
			else
				fragment.expandableListView.expandGroup(i);
		}
		// collapse every other expanded group
		if (fragment.assistList != null) {
			// Positions in assistList are used as group positions, so it must match the adapter's
			// groups.
			for (int j = 0; j < fragment.assistList.size(); j++) {
				TeachingNode other = (TeachingNode) fragment.assistList.get(j);
				if (other.getValue() != node.getValue() && fragment.expandableListView.isGroupExpanded(j))
					fragment.expandableListView.collapseGroup(j);
			}
		}
		// Returning true marks the click as handled, so the list does not run its own expand or
		// collapse on top of the toggle above.
		return true;
	}
}
