/*
 * Posted by checkMinLength when a password is shorter than 6 characters. It focuses that field and
 * shows the 6–20 alphanumeric password rule as a short toast.
 */
package com.cyvorio.teacher.modules.login.forgetpass;

import android.widget.EditText;
import android.widget.Toast;

import com.cyvorio.teacher.base.util.InputUtils;

class ShowPasswordLengthRunnable implements Runnable {
    final ForgetPasswordStepUpdatePassFragment fragment;
    final EditText editText;
    ShowPasswordLengthRunnable(ForgetPasswordStepUpdatePassFragment fragment,EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public void run() {
        InputUtils.focusInput(editText);
        Toast.makeText(fragment.getActivity(), "密码为6-20位字母数字组合", Toast.LENGTH_SHORT).show();
    }
}
