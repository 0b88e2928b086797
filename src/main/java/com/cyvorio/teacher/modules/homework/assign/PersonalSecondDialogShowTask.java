/*
 * Shows the personal fragment's dialog field when run, the same way as the other personal dialog
 * task.
 */
package com.cyvorio.teacher.modules.homework.assign;

/**
 * 弹窗展示
 */
class PersonalSecondDialogShowTask implements Runnable {
    final AssignPersonalFragment personalFragment;

    PersonalSecondDialogShowTask(AssignPersonalFragment fragment) {
        personalFragment = fragment;
    }

    @Override
    public void run() {
        personalFragment.dialog.show();
    }
}
