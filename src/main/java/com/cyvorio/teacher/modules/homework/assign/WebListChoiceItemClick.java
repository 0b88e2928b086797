/*
 * Item click handler for the move dialog's list; the last row opens group creation, and any other
 * row moves questions to the chosen group.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;
import android.widget.AdapterView;

import com.cyvorio.teacher.base.bean.GroupInfo;

import java.util.List;

class WebListChoiceItemClick implements AdapterView.OnItemClickListener {


	final AssignWebListFragment fragment;
	final List items;
	final List choices;
	
	WebListChoiceItemClick(final AssignWebListFragment fragment, final List items, final List choices) {
		this.fragment = fragment;
		this.items = items;
		this.choices = choices;
	}


	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// the last entry creates a new group
		if (i == items.size() - 1) {
			fragment.showCreateGroupDialog();
		} else {
			// choices is read at the same position, so it needs an entry for each row but the
			// last. With 3 items, rows 0 and 1 move and row 2 creates.
			GroupInfo groupInfo = (GroupInfo) choices.get(i);
			fragment.moveQuestionsTo(groupInfo.groupId);
		}
		fragment.dialog.dismiss();
	}
}
