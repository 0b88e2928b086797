package com.cyvorio.teacher.modules.homework.assign;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvorio.teacher.base.bean.TeachingNode;
import com.cyvorio.teacher.grammar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-level adapter: groups are TeachingNode entries and their children form the second level.
 */
class MaterialExpandableAdapter extends BaseExpandableListAdapter {

	
	final AssignSelectMaterialFragment this$0;
	private List groups;
	
	public MaterialExpandableAdapter(final AssignSelectMaterialFragment assignselectmaterialfragment, FragmentActivity fragmentactivity) {
        super();
        // Starts empty so every count is 0 before setGroups is called.
        groups = new ArrayList();
        this$0 = assignselectmaterialfragment;
	}

	public void setGroups(List list) {
		// Does not notify observers; callers re-set the adapter afterwards, as
		// PublisherChangedReceiver does.
		groups = list;
	}

	@Override
	public Object getChild(int i, int j) {
		// A null group or missing children return null rather than throwing.
		Object obj = null;
		TeachingNode teachingnode = (TeachingNode) groups.get(i);
		if (teachingnode != null && teachingnode.children != null)
			obj = teachingnode.children.get(j);
		return obj;
	}

	@Override
	public long getChildId(int i, int j) {
		// Ids are plain positions and hasStableIds is false, so they hold only until the data
		// changes.
		return j;
	}

	@Override
	public View getChildView(int i, int j, boolean flag, View view, ViewGroup viewgroup) {
		MaterialViewHolder materialviewholder;
		if (view == null) {
			view = View.inflate(this$0.getActivity(), R.layout.layout_assign_assists_item, null);
			materialviewholder = new MaterialViewHolder(this$0);
			materialviewholder.nameView = (TextView) view.findViewById(R.id.assign_assist_name);
			materialviewholder.iconView = (ImageView) view.findViewById(R.id.assign_assist_icon);
			materialviewholder.cyvorioIconView = (ImageView) view.findViewById(R.id.assign_assist_iskonwbox_img);
			view.setTag(materialviewholder);
		} else {
			materialviewholder = (MaterialViewHolder) view.getTag();
		}
		TeachingNode teachingnode = (TeachingNode) getChild(i, j);
		materialviewholder.nameView.setText(teachingnode.getName());
		// The selected child gets the highlight colour and a VISIBLE (0) check icon; others get
		// the plain colour and GONE (8), which frees its space.
		if (this$0.selectedAssist != null && this$0.selectedAssist.getValue().equals(teachingnode.getValue())) {
			materialviewholder.nameView.setTextColor(-12140663);
			materialviewholder.iconView.setVisibility(View.VISIBLE);
			materialviewholder.iconView.setImageResource(R.drawable.icon_selected);
		} else {
			materialviewholder.nameView.setTextColor(-10066330);
			materialviewholder.iconView.setVisibility(View.GONE);
		}
		String s = teachingnode.getValue();
		materialviewholder.cyvorioIconView.setImageDrawable(null);
		// Scans every teachingAidGroups entry with this value; a name of "0" picks the true icon,
		// anything else the false one.
		for (int k = 0; k < this$0.teachingAidGroups.size(); k++)
			if (((TeachingNode) this$0.teachingAidGroups.get(k)).getValue().equals(s))
				if ("0".equals(((TeachingNode) this$0.teachingAidGroups.get(k)).getName()))
					materialviewholder.cyvorioIconView.setImageResource(R.drawable.icon_assist_isknowbox_true);
				else
					materialviewholder.cyvorioIconView.setImageResource(R.drawable.icon_assist_isknowbox_false);
		return view;
	}

	@Override
	public int getChildrenCount(int i) {
		int j = 0;
		// A null group or missing children count as zero children.
		TeachingNode teachingnode = (TeachingNode) groups.get(i);
		if (teachingnode != null && teachingnode.children != null)
			j = teachingnode.children.size();
		return j;
	}

	@Override
	public Object getGroup(int i) {
		return groups.get(i);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int i) {
		return i;
	}

	@Override
	public View getGroupView(int i, boolean flag, View view, ViewGroup viewgroup) {
		MaterialViewHolder materialviewholder;
		if (view == null) {
			view = View.inflate(this$0.getActivity(), R.layout.layout_assign_books_item, null);
			materialviewholder = new MaterialViewHolder(this$0);
			materialviewholder.nameView = (TextView) view.findViewById(R.id.assign_book_name);
			materialviewholder.iconView = (ImageView) view.findViewById(R.id.assign_book_icon);
			view.setTag(materialviewholder);
		} else {
			materialviewholder = (MaterialViewHolder) view.getTag();
		}
		TeachingNode teachingnode = (TeachingNode) getGroup(i);
		materialviewholder.nameView.setText(teachingnode.getName());
		// Drawing the selected book's row also expands it, so the current selection is open when
		// shown.
		if (this$0.selectedBook != null && this$0.selectedBook.getValue().equals(teachingnode.getValue()))
			this$0.expandableListView.expandGroup(i);
		return view;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int i, int j) {
		return true;
	}
}
