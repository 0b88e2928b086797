/*
 * Reacts to an empty password on UpdatePasswordFragment by pointing the user at the field that
 * needs input.
 */
package com.cyvorio.teacher.modules.profile;

import android.widget.Toast;

import com.cyvorio.teacher.base.util.InputUtils;
import com.cyvorio.teacher.widgets.CleanableEditText;

/**
 * Callback for handling empty password in UpdatePasswordFragment.
 */
class EmptyPasswordRunnable implements Runnable {
    final UpdatePasswordFragment passwordFragment;
    final CleanableEditText passwordField;

    EmptyPasswordRunnable(UpdatePasswordFragment fragment, CleanableEditText field) {
        this.passwordFragment = fragment;
        this.passwordField = field;
    }

    @Override
    public void run() {
        // Focus moves to the given field before the "password cannot be empty" toast appears, so
        // the user can type straight away.
        InputUtils.focusInput(this.passwordField);
        Toast.makeText(this.passwordFragment.getActivity(), "密码不能为空", Toast.LENGTH_SHORT).show();
    }
}
