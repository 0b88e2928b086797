/*
 * Maps an error code from a failed SMS-code request to a user message (发送异常). The three recognised
 * codes each show a specific toast and focus the relevant field; anything else gets the generic
 * retry toast.
 */
package com.cyvorio.teacher.modules.login.forgetpass;

import android.text.TextUtils;
import android.widget.Toast;

import com.cyvorio.teacher.base.util.InputUtils;

/**
 * 发送异常
 */
class ShowSendErrorRunnable implements Runnable {


    final ForgetPasswordStepSmsCodeFragment fragment;
    final String code;

    ShowSendErrorRunnable(ForgetPasswordStepSmsCodeFragment fragment,String code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void run() {
        // Codes are compared case-insensitively. Code 20505 shows "phone does not exist" and
        // focuses the phone field. Code 20506 shows "wrong code" and 20507 shows "code expired",
        // both focusing the code field. A null, empty or other code shows the network retry toast
        // without changing focus.
        if (!TextUtils.isEmpty(code) && "20505".equalsIgnoreCase(code)) {
            Toast.makeText(fragment.getActivity(), "手机号码不存在", Toast.LENGTH_SHORT).show();
            InputUtils.focusInput(fragment.phoneEdit);
        } else if (!TextUtils.isEmpty(code) && "20506".equalsIgnoreCase(code)) {
            Toast.makeText(fragment.getActivity(), "验证码错误", Toast.LENGTH_SHORT).show();
            InputUtils.focusInput(fragment.codeEdit);
        } else if (!TextUtils.isEmpty(code) && "20507".equalsIgnoreCase(code)) {
            Toast.makeText(fragment.getActivity(), "验证码已过期", Toast.LENGTH_SHORT).show();
            InputUtils.focusInput(fragment.codeEdit);
        } else {
            Toast.makeText(fragment.getActivity(), "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }
}
