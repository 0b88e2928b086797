/*
 * Marks a login in progress: disables submit and shows the fragment helper's loading view until a
 * success or error task undoes it.
 */
package com.cyvorio.teacher.modules.login;

import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;

class LoginStartTask implements Runnable {
    final LoginResultCallback owner;

    LoginStartTask(LoginResultCallback owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.fragment.submitBtn.setEnabled(false);
        ((TeacherFragmentHelper) this.owner.fragment.getUIFragmentHelper()).getLoadingView().showLoading();
    }
}
