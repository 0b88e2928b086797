/*
 * Runnable that reloads the group student list with action 2 for the current class id when it
 * runs.
 */
package com.cyvorio.teacher.modules.students;

class DelayedReloadTask implements Runnable {

    final GroupStudentListFragment fragment;

    DelayedReloadTask(GroupStudentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadData(2, 1, fragment.groupInfo.classId);
    }
}
