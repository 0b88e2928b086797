/*
 * On confirm, reloads the personal fragment's groups with the false flag, unlike the delayed task,
 * which passes true.
 */
package com.cyvorio.teacher.modules.homework.assign;

class PersonalRetryListener implements AssignConfirmCallback {
    final AssignPersonalFragment personalFragment;

    PersonalRetryListener(AssignPersonalFragment fragment) {
        personalFragment = fragment;
    }

    @Override
    public void onConfirm() {
        personalFragment.reloadGroups(false);
    }
}
