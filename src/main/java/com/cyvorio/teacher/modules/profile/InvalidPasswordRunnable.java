/*
 * Reacts to a password that fails the format check on UpdatePasswordFragment.
 */
package com.cyvorio.teacher.modules.profile;

import android.widget.Toast;

import com.cyvorio.teacher.base.util.InputUtils;
import com.cyvorio.teacher.widgets.CleanableEditText;

/**
 * Callback for handling invalid password in UpdatePasswordFragment.
 */
class InvalidPasswordRunnable implements Runnable {
    final UpdatePasswordFragment passwordFragment;
    final CleanableEditText passwordField;

    InvalidPasswordRunnable(UpdatePasswordFragment fragment, CleanableEditText field) {
        this.passwordFragment = fragment;
        this.passwordField = field;
    }

    @Override
    public void run() {
        // The offending field gets focus first; the toast then states the 6 to 20 letter-and-digit
        // rule.
        InputUtils.focusInput(this.passwordField);
        Toast.makeText(this.passwordFragment.getActivity(), "密码为6-20位字母数字组合", Toast.LENGTH_SHORT).show();
    }
}
