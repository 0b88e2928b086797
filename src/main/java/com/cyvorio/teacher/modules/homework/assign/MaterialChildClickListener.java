/*
 * Handles a tap on a child row of the material list. Only level-2 nodes count as a pick: the row
 * is marked, the pick is saved to preferences with the current publisher and book, a local
 * broadcast announces it, and the screen closes. Taps on other levels do nothing, but they are
 * still consumed.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.teacher.base.bean.TeachingNode;
import com.cyvorio.teacher.base.util.PrefsUtil;
import com.cyvorio.teacher.grammar.R;

class MaterialChildClickListener implements ExpandableListView.OnChildClickListener {


	final AssignSelectMaterialFragment fragment;
	
	MaterialChildClickListener(final AssignSelectMaterialFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onChildClick(ExpandableListView expandablelistview, View view, int i, int j, long l) {
		TeachingNode node = (TeachingNode) fragment.materialAdapter.getChild(i, j);
		if (node.level == 2) {
			TextView textview = (TextView) view.findViewById(R.id.assign_assist_name);
			ImageView imageview = (ImageView) view.findViewById(R.id.assign_assist_icon);
			// Same highlight colour the adapter uses for the selected row.
			textview.setTextColor(-12140663);
			imageview.setImageResource(R.drawable.icon_selected);
			PrefsUtil.putString("teachName", fragment.publisherName);
			PrefsUtil.putString("teachValue", fragment.publisherId);
			// Book and assist are read from fragment.assistList at group i and child j, so that
			// list must be in the same order as the adapter's groups.
			PrefsUtil.putString("bookName", ((TeachingNode) fragment.assistList.get(i)).getName());
			PrefsUtil.putString("bookValue", ((TeachingNode) fragment.assistList.get(i)).getValue());
			PrefsUtil.putString("assistName", ((TeachingNode) ((TeachingNode) fragment.assistList.get(i)).children.get(j)).getName());
			PrefsUtil.putString("assistValue", ((TeachingNode) ((TeachingNode) fragment.assistList.get(i)).children.get(j)).getValue());
			// Receivers such as MaterialChangedReceiver and PublisherMaterialChangedReceiver act
			// on this action.
			BroadcastUtils.sendLocal(new Intent("com.cyvorio.material.changed"));
			fragment.finish();
		}
		return true;
	}
}
