/*
 * Saves the tapped grammar book group to preferences, then calls the fragment's callback and posts
 * PersonalRefreshTaskRunner to run 200 ms later. The stored value is the group's own value, or its
 * only child's value when it has exactly one child. The stored name adds the parent's name in
 * parentheses, as "Unit 1(Book A)", when a parent with a non-empty name exists.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.bean.TeachingNode;
import com.cyvorio.teacher.base.util.PrefsUtil;

class AssignGrammarBookGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final AssignGrammarBookFragment fragment;

	AssignGrammarBookGroupClickListener(AssignGrammarBookFragment assignGrammarBookFragment) {
		this.fragment = assignGrammarBookFragment;
	}

	@Override
	public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
		TeachingNode teachingNode = (TeachingNode) fragment.adapter.getGroup(i);
		String bookVal = teachingNode.getValue();
		String childBookVal = bookVal;
		if (teachingNode.children != null && teachingNode.children.size() == 1) {
			childBookVal = ((TeachingNode) teachingNode.children.get(0)).getValue();
		}
		String bookName = teachingNode.getName();

		if (teachingNode.parent == null || TextUtils.isEmpty(teachingNode.parent.getName())) {
			bookName = teachingNode.getName();
		} else {
			bookName = teachingNode.getName() + "(" + teachingNode.parent.getName() + ")";
		}
		PrefsUtil.putString("grammar_bookName", bookName);
		PrefsUtil.putString("grammar_bookValue", childBookVal);
		if (fragment.callback != null) {
			fragment.callback.onFinished();
		}
		TaskScheduler.postDelayed(new PersonalRefreshTaskRunner(this), 200L);
		// Returning false lets the list still expand or collapse the group as usual.
		return false;
	}

}
