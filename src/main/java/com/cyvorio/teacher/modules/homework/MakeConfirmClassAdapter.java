/*
 * Lists the classes of one grade as selectable cells, recycling row views through a holder kept in
 * each view's tag. The selection lives in a list shared by reference with the grade adapter, so
 * toggling a cell here changes the set that the confirm screen later submits. A class matching the
 * homework item's class id is drawn disabled, and the click listener ignores disabled cells.
 */
package com.cyvorio.teacher.modules.homework;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.teacher.base.db.entity.ClassInfo;
import com.cyvorio.teacher.grammar.R;

import java.util.List;

class MakeConfirmClassAdapter extends BaseListAdapter {
	final MakeConfirmFragment fragment;
	/**
	 * This is the same list instance the caller passed in, and the click listener mutates it
	 * directly.
	 */
	List selected;
	
	public MakeConfirmClassAdapter(MakeConfirmFragment fragment, Context context, List selected) {
		super(context);
		this.fragment = fragment;
		this.selected = selected;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MakeConfirmClassHolder holder = null;
		if(convertView == null) {
			convertView = View.inflate(context, R.layout.layout_make_confirm_class_item, null);
			holder = new MakeConfirmClassHolder(this);
			holder.panelView = convertView.findViewById(R.id.classinfo_item_classname_panel);
			holder.nameView = (TextView) convertView.findViewById(R.id.classinfo_item_classname);
			holder.iconView = (ImageView) convertView.findViewById(R.id.icon_newuser_task);
			convertView.setTag(holder);
		} else {
			holder = (MakeConfirmClassHolder) convertView.getTag();
		}
		
		ClassInfo classInfo = (ClassInfo) getItem(position);
		holder.nameView.setText(classInfo.className);
		// Selection is tested with List.contains, so whether a cell shows as selected follows
		// ClassInfo's equals.
		if(selected.contains(classInfo)) {
			holder.panelView.setSelected(true);
		} else {
			holder.panelView.setSelected(false);
		}
		// Only the exact string "1" shows the new-user icon; null or any other value hides it.
		if("1".equals(classInfo.newUserFlag)) {
			holder.iconView.setVisibility(ImageView.VISIBLE);
		} else {
			holder.iconView.setVisibility(ImageView.GONE);
		}
		// The class already tied to the homework item is locked. Disabling the panel is what makes
		// the click listener skip it.
		if(fragment.homeworkItem != null
				&& !TextUtils.isEmpty(fragment.homeworkItem.classId)
				&& fragment.homeworkItem.classId.equals(classInfo.classId)) {
			holder.nameView.setEnabled(false);
			holder.panelView.setEnabled(false);
			holder.iconView.setEnabled(false);
		} else {
			holder.nameView.setEnabled(true);
			holder.panelView.setEnabled(true);
			holder.iconView.setEnabled(true);
		}
		
		// A new listener is bound on every bind, so a recycled panel always toggles the class now
		// at this position.
		holder.panelView.setOnClickListener(new MakeConfirmClassClickListener(this, classInfo));
		
		return convertView;
	}

}
