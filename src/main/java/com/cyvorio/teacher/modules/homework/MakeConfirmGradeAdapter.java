/*
 * Shows one row per grade, each with a title and a grid of its classes, and owns the single
 * selection list that every row's class adapter shares. Each bind wraps that same list in a new
 * class adapter, so selections survive scrolling and stay consistent across grades.
 * getSelectedClasses returns the live list that the confirm button submits.
 */
package com.cyvorio.teacher.modules.homework;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.InfoFormatter;

import java.util.ArrayList;
import java.util.List;

class MakeConfirmGradeAdapter extends BaseListAdapter {
	final MakeConfirmFragment fragment;
	/**
	 * Never reassigned, so every class adapter built in getView reads and writes the same
	 * selections.
	 */
	private List selected = new ArrayList();

	public MakeConfirmGradeAdapter(MakeConfirmFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public void setItems(List data) {
		// a single group holding a single class is preselected
		if (data != null && data.size() == 1
				&& ((MakeConfirmGradeGroup) data.get(0)).classes != null && ((MakeConfirmGradeGroup) data.get(0)).classes.size() == 1) {
			selected.add(((MakeConfirmGradeGroup) data.get(0)).classes.get(0));
		}
		super.setItems(data);
	}

	/**
	 * This returns the live list, not a copy, so later taps keep changing what a caller holds.
	 */
	public List getSelectedClasses() {
		return selected;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MakeConfirmGradeHolder holder = null;
		if(convertView == null) {
			convertView = View.inflate(context, R.layout.layout_make_confirm_grade_item, null);
			holder = new MakeConfirmGradeHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.make_confirm_grade_item_title);
			holder.gridView = (GridView) convertView.findViewById(R.id.make_confirm_grade_item_classgrid);
			convertView.setTag(holder);
		} else {
			holder = (MakeConfirmGradeHolder) convertView.getTag();
		}
		
		MakeConfirmGradeGroup group = (MakeConfirmGradeGroup) getItem(position);
		// The group title is passed through InfoFormatter.getGradeName rather than shown raw.
		holder.titleView.setText(InfoFormatter.getGradeName(group.title));
		// A fresh class adapter is built on every bind around the shared selection list, so a
		// recycled row never keeps the previous grade's classes.
		MakeConfirmClassAdapter adapter = new MakeConfirmClassAdapter(fragment, context, selected);
		adapter.setItems(group.classes);
		holder.gridView.setAdapter(adapter);
		
		
		return convertView;
	}

}
