package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;
import android.widget.ExpandableListView;

import com.cyvorio.teacher.base.bean.TeachingNode;

class MaterialGroupClickListener implements ExpandableListView.OnGroupClickListener {


	final AssignSelectMaterialFragment this$0;
	
	MaterialGroupClickListener(final AssignSelectMaterialFragment assignselectmaterialfragment) {
		super();
		this$0 = assignselectmaterialfragment;
	}

	@Override
	public boolean onGroupClick(ExpandableListView expandablelistview, View view, int i, long l) {
		TeachingNode teachingnode = (TeachingNode) this$0.materialAdapter.getGroup(i);
		// Only level-1 groups toggle; returning true below consumes the click, so other levels
		// never expand by default.
		if (teachingnode.level == 1) {
			if (this$0.expandableListView.isGroupExpanded(i))
				this$0.expandableListView.collapseGroup(i);
			else
				this$0.expandableListView.expandGroup(i);
		}
		// collapse every other expanded group
		if (this$0.assistList != null) {
			// assistList indexes must match adapter group positions, since j goes straight to
			// isGroupExpanded and collapseGroup.
			for (int j = 0; j < this$0.assistList.size(); j++) {
				TeachingNode teachingnode1 = (TeachingNode) this$0.assistList.get(j);
				if (teachingnode1.getValue() != teachingnode.getValue() && this$0.expandableListView.isGroupExpanded(j))
					this$0.expandableListView.collapseGroup(j);
			}
		}
		return true;
	}
}
