/*
 * Shows whatever dialog the fragment's mDialog field holds at the moment the task runs, not when
 * it was built.
 */
package com.cyvorio.teacher.modules.homework.assign;

/**
 * 弹窗展示任务
 */
class PersonListDialogShowTask implements Runnable {
    final AssignPersonListFragment personFragment;

    PersonListDialogShowTask(AssignPersonListFragment fragment) {
        personFragment = fragment;
    }

    @Override
    public void run() {
        personFragment.mDialog.show();
    }
}
