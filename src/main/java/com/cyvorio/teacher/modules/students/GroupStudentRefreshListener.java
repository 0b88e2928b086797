/*
 * Pull-to-refresh handler that marks the class changed and reloads the class's students with
 * action 1.
 */
package com.cyvorio.teacher.modules.students;

class GroupStudentRefreshListener implements RefreshListener {
	
	final GroupStudentListFragment fragment;
	
	GroupStudentRefreshListener(GroupStudentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.classChanged = true;
		fragment.loadData(1, 1, fragment.groupInfo.classId);
	}
}
