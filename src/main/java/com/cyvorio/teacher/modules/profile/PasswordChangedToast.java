/*
 * Shows the short "changed successfully" toast on UpdatePasswordFragment's activity.
 */
package com.cyvorio.teacher.modules.profile;

import android.widget.Toast;

/**
 * Callback for showing password changed toast.
 */
class PasswordChangedToast implements Runnable {
    final UpdatePasswordFragment passwordFragment;

    PasswordChangedToast(UpdatePasswordFragment fragment) {
        this.passwordFragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(this.passwordFragment.getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
    }
}
