/*
 * Posted by checkSame when the two passwords differ. It focuses both password fields in turn and
 * shows a short "passwords do not match, please re-enter" toast.
 */
package com.cyvorio.teacher.modules.login.forgetpass;

import android.widget.EditText;
import android.widget.Toast;

import com.cyvorio.teacher.base.util.InputUtils;

class ShowPasswordMismatchRunnable implements Runnable {

    final ForgetPasswordStepUpdatePassFragment fragment;
    final EditText firstEdit;
    final EditText secondEdit;

    ShowPasswordMismatchRunnable(ForgetPasswordStepUpdatePassFragment fragment,EditText editPsd, EditText confirmPsd) {
        this.fragment = fragment;
        this.firstEdit = editPsd;
        this.secondEdit = confirmPsd;
    }

    @Override
    public void run() {
        InputUtils.focusInput(firstEdit);
        // The confirm field is focused last, so it is the one left with focus.
        InputUtils.focusInput(secondEdit);
        Toast.makeText(fragment.getActivity(), "两次输入的密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
    }
}
