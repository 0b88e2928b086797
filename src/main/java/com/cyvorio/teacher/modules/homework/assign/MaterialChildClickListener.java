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


	final AssignSelectMaterialFragment this$0;
	
	MaterialChildClickListener(final AssignSelectMaterialFragment assignselectmaterialfragment) {
		super();
		this$0 = assignselectmaterialfragment;
	}

	@Override
	public boolean onChildClick(ExpandableListView expandablelistview, View view, int i, int j, long l) {
		TeachingNode teachingnode = (TeachingNode) this$0.materialAdapter.getChild(i, j);
		// Only level-2 children are selectable; other child clicks are consumed with no effect.
		if (teachingnode.level == 2) {
			TextView textview = (TextView) view.findViewById(R.id.assign_assist_name);
			ImageView imageview = (ImageView) view.findViewById(R.id.assign_assist_icon);
			// Marks the row at once, since the fragment finishes right after.
			textview.setTextColor(-12140663);
			imageview.setImageResource(R.drawable.icon_selected);
			// Publisher, book and assist are saved together; assistList positions i and j must
			// match the adapter's group and child.
			PrefsUtil.putString("teachName", this$0.publisherName);
			PrefsUtil.putString("teachValue", this$0.publisherId);
			PrefsUtil.putString("bookName", ((TeachingNode) this$0.assistList.get(i)).getName());
			PrefsUtil.putString("bookValue", ((TeachingNode) this$0.assistList.get(i)).getValue());
			PrefsUtil.putString("assistName", ((TeachingNode) ((TeachingNode) this$0.assistList.get(i)).children.get(j)).getName());
			PrefsUtil.putString("assistValue", ((TeachingNode) ((TeachingNode) this$0.assistList.get(i)).children.get(j)).getValue());
			// Broadcast before finishing so the reference screen reloads and the publisher screen
			// closes.
			BroadcastUtils.sendLocal(new Intent("com.cyvorio.material.changed"));
			this$0.finish();
		}
		return true;
	}
}
