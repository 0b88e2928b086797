/*
 * Calls reloadGroups(true) on the personal fragment when run; the retry path passes false instead.
 */
package com.cyvorio.teacher.modules.homework.assign;

class PersonalDelayedRefreshTask implements Runnable {
    final AssignPersonalFragment personalFragment;

    PersonalDelayedRefreshTask(AssignPersonalFragment fragment) {
        personalFragment = fragment;
    }

    @Override
    public void run() {
        personalFragment.reloadGroups(true);
    }
}
