/*
 * Two-level list adapter for the material screen. Groups are book nodes set through setGroups, and
 * each group's rows are its TeachingNode children. Row views are cached in MaterialViewHolder
 * tags. Drawing reads the fragment's selectedBook, selectedAssist and teachingAidGroups to mark
 * the current choice and each assist's icon.
 */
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

class MaterialExpandableAdapter extends BaseExpandableListAdapter {

	
	final AssignSelectMaterialFragment fragment;
	private List groups;
	
	public MaterialExpandableAdapter(final AssignSelectMaterialFragment fragment, FragmentActivity fragmentactivity) {
        super();
        // Starts as an empty list, so the list shows no rows until setGroups is called.
        groups = new ArrayList();
        this.fragment = fragment;
	}

	/**
	 * Replaces the list reference without notifying observers; PublisherChangedReceiver calls
	 * setAdapter afterwards so the view rebuilds.
	 */
	public void setGroups(List list) {
		groups = list;
	}

	@Override
	public Object getChild(int i, int j) {
		Object obj = null;
		TeachingNode node = (TeachingNode) groups.get(i);
		// Returns null when the group or its children list is null.
		if (node != null && node.children != null)
			obj = node.children.get(j);
		return obj;
	}

	@Override
	public long getChildId(int i, int j) {
		// Ids are plain positions, which matches hasStableIds returning false.
		return j;
	}

	@Override
	public View getChildView(int i, int j, boolean flag, View view, ViewGroup viewgroup) {
		MaterialViewHolder holder;
		// A new row is inflated only when there is no view to recycle; recycled rows reuse the
		// holder from their tag.
		if (view == null) {
			view = View.inflate(fragment.getActivity(), R.layout.layout_assign_assists_item, null);
			holder = new MaterialViewHolder(fragment);
			holder.nameView = (TextView) view.findViewById(R.id.assign_assist_name);
			holder.iconView = (ImageView) view.findViewById(R.id.assign_assist_icon);
			holder.cyvorioIconView = (ImageView) view.findViewById(R.id.assign_assist_iskonwbox_img);
			view.setTag(holder);
		} else {
			holder = (MaterialViewHolder) view.getTag();
		}
		TeachingNode node = (TeachingNode) getChild(i, j);
		holder.nameView.setText(node.getName());
		// A row shows as selected when its value equals the selected assist's value; otherwise its
		// icon is hidden.
		if (fragment.selectedAssist != null && fragment.selectedAssist.getValue().equals(node.getValue())) {
			holder.nameView.setTextColor(-12140663);
			holder.iconView.setVisibility(View.VISIBLE);
			holder.iconView.setImageResource(R.drawable.icon_selected);
		} else {
			holder.nameView.setTextColor(-10066330);
			holder.iconView.setVisibility(View.GONE);
		}
		String s = node.getValue();
		// Cleared first, so a recycled row keeps no icon from its previous item when no
		// teaching-aid group matches; if several match, the last one decides.
		holder.cyvorioIconView.setImageDrawable(null);
		// A matching group named "0" gets the true icon, and any other name gets the false icon.
		for (int k = 0; k < fragment.teachingAidGroups.size(); k++)
			if (((TeachingNode) fragment.teachingAidGroups.get(k)).getValue().equals(s))
				if ("0".equals(((TeachingNode) fragment.teachingAidGroups.get(k)).getName()))
					holder.cyvorioIconView.setImageResource(R.drawable.icon_assist_isknowbox_true);
				else
					holder.cyvorioIconView.setImageResource(R.drawable.icon_assist_isknowbox_false);
		return view;
	}

	@Override
	public int getChildrenCount(int i) {
		int j = 0;
		TeachingNode node = (TeachingNode) groups.get(i);
		if (node != null && node.children != null)
			j = node.children.size();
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
		MaterialViewHolder holder;
		if (view == null) {
			view = View.inflate(fragment.getActivity(), R.layout.layout_assign_books_item, null);
			holder = new MaterialViewHolder(fragment);
			holder.nameView = (TextView) view.findViewById(R.id.assign_book_name);
			holder.iconView = (ImageView) view.findViewById(R.id.assign_book_icon);
			view.setTag(holder);
		} else {
			holder = (MaterialViewHolder) view.getTag();
		}
		TeachingNode node = (TeachingNode) getGroup(i);
		holder.nameView.setText(node.getName());
		// Drawing the selected book's group expands it, so that group reopens whenever it is
		// rendered.
		if (fragment.selectedBook != null && fragment.selectedBook.getValue().equals(node.getValue()))
			fragment.expandableListView.expandGroup(i);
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
