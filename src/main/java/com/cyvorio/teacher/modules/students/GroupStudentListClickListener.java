/*
 * Dispatches clicks on the group student list's add, rank and chat buttons by view id. The add
 * button opens the group menu. Rank and chat first check the adapter and show a short toast
 * instead when it holds no students. Chat builds a Task that describes the class group and opens
 * it in a chat fragment.
 */
package com.cyvorio.teacher.modules.students;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.teacher.base.db.entity.Task;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.base.BaseClickListener;
import com.cyvorio.teacher.modules.common.ToastUtils;
import com.cyvorio.teacher.modules.message.EMChatFragment;

class GroupStudentListClickListener extends BaseClickListener {
	
	final GroupStudentListFragment fragment;
	
	GroupStudentListClickListener(GroupStudentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.group_student_list_add:
			fragment.showGroupMenu();
			break;
		case R.id.group_student_list_rank:
			if (fragment.adapter.getCount() == 0) {
				ToastUtils.showShortToast(fragment.getActivity(),"班级暂无学生！");
			} else {
				fragment.showSortMenu();
			}
			break;
		case R.id.group_student_list_chat:
			if (fragment.adapter.getCount() == 0) {
				ToastUtils.showShortToast(fragment.getActivity(), "班级暂无学生！");
			} else {
				// The Task carries the group id as title, state 4, the class name as content, the
				// sortIndex and the image as url. It reaches EMChatFragment under the "chatItem"
				// key.
				Task task = new Task();
				task.title = fragment.groupInfo.groupId;
				task.state = 4;
				task.content = fragment.groupInfo.className;
				task.sortIndex = fragment.groupInfo.sortIndex;
				task.url = fragment.groupInfo.image;
				Bundle args = new Bundle();
				args.putSerializable("chatItem", task);
				EMChatFragment emChatFragment = (EMChatFragment) Fragment.instantiate(fragment.getActivity(), EMChatFragment.class.getName(), args);
				fragment.showFragment((BaseSubFragment) emChatFragment);
			}
			break;
		}
	}
}
