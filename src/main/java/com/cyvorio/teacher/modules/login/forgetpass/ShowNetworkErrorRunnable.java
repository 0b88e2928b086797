/*
 * Shows a short network-failure retry toast on the SMS-code step and leaves focus on the phone
 * field.
 */
package com.cyvorio.teacher.modules.login.forgetpass;

import android.widget.Toast;

import com.cyvorio.teacher.base.util.InputUtils;

/**
 * 网络错误
 */
class ShowNetworkErrorRunnable implements Runnable {


    final ForgetPasswordStepSmsCodeFragment fragment;

    ShowNetworkErrorRunnable(ForgetPasswordStepSmsCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        InputUtils.focusInput(fragment.phoneEdit);
        // Focus is set through InputUtils and then also requested directly on the same field.
        fragment.phoneEdit.requestFocus();
        Toast.makeText(fragment.getActivity(), "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
    }
}
