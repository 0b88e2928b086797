/*
 * Click handler for a list built from one section's children. Row i opens the questions of
 * item.children at i, so rows must follow that list's order.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;
import android.widget.AdapterView;

import com.cyvorio.teacher.base.bean.SectionNode;

class ReferenceBookItemClick implements AdapterView.OnItemClickListener {


	final AssignRefenenceFragment fragment;
	final SectionNode item;
	
	ReferenceBookItemClick(final AssignRefenenceFragment fragment, final SectionNode item) {
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		fragment.openSectionQuestions((SectionNode) item.children.get(i));
	}
}
