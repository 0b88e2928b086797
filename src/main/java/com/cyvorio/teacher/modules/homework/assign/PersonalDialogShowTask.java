/*
 * Shows the dialog held in the personal fragment's dialog field at the moment the task runs.
 */
package com.cyvorio.teacher.modules.homework.assign;

/**
 * 弹窗展示
 */
class PersonalDialogShowTask implements Runnable {
    final AssignPersonalFragment personalFragment;

    PersonalDialogShowTask(AssignPersonalFragment fragment) {
        personalFragment = fragment;
    }

    @Override
    public void run() {
        personalFragment.dialog.show();
    }
}
