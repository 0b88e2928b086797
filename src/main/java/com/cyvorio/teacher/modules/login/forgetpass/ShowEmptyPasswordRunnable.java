/*
 * Posted by checkNotEmpty: focuses whichever password field was empty and shows a short "password
 * must not be empty" toast.
 */
package com.cyvorio.teacher.modules.login.forgetpass;

import android.widget.EditText;
import android.widget.Toast;

import com.cyvorio.teacher.base.util.InputUtils;

class ShowEmptyPasswordRunnable implements Runnable {

    final ForgetPasswordStepUpdatePassFragment fragment;
    /**
     * The field to refocus, either the new password or the confirm password field.
     */
    final EditText editText;

    ShowEmptyPasswordRunnable(ForgetPasswordStepUpdatePassFragment fragment,EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public void run() {
        InputUtils.focusInput(editText);
        Toast.makeText(fragment.getActivity(), "密码不能为空", Toast.LENGTH_SHORT).show();
    }
}
