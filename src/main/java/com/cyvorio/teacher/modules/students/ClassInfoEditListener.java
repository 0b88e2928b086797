/*
 * Receives the results of the class info edit and writes them into the group list fragment's
 * groupInfo: the first choice sets the image and the second sets the class name. Both then mark
 * the class changed and refresh the group display.
 */
package com.cyvorio.teacher.modules.students;

import com.cyvorio.teacher.modules.profile.classes.ClassInfoOperationListener;

class ClassInfoEditListener implements ClassInfoOperationListener {
	
	final GroupStudentListFragment fragment;
	
	ClassInfoEditListener(GroupStudentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFirstChoice(String input) {
		fragment.groupInfo.image = input;
		fragment.classChanged = true;
        fragment.refreshGroupInfo();
	}

	@Override
	public void onSecondChoice(String input) {
		fragment.groupInfo.className = input;
		fragment.classChanged = true;
        fragment.refreshGroupInfo();
	}
}
