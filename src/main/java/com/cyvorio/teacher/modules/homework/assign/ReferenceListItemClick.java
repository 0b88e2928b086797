/*
 * Row click handler for the reference list that routes the tapped section by its level and
 * children.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;
import android.widget.AdapterView;

import com.solsabex.framework.log.Logger;
import com.cyvorio.teacher.base.bean.SectionNode;

class ReferenceListItemClick implements AdapterView.OnItemClickListener {


	final AssignRefenenceFragment fragment;
	
	ReferenceListItemClick(final AssignRefenenceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int position, long l) {
		// Any exception while reading or routing the row, such as a failed cast, is printed and
		// logged instead of escaping the click.
		try {
			SectionNode node = (SectionNode) fragment.referenceAdapter.getItem(position);
			// Level 0 nodes only expand or collapse; deeper nodes with children open the section dialog,
			// leaves open their questions.
			if (node.level == 0)
				fragment.referenceAdapter.selectSection(node);
			else if (node.children != null && node.children.size() != 0)
				fragment.showSectionDialog(node);
			else
				fragment.openSectionQuestions(node);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("", "", e);
		}
	}
}
