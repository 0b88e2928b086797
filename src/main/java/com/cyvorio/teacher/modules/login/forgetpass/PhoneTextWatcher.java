/*
 * Checks the SMS-code step's phone field after every edit. If the value, with dashes removed, has
 * exactly 11 characters and passes HtmlTextUtil.isPhoneNumber, it starts the fragment's load 160.
 * Otherwise it marks the phone invalid and disables the send button.
 */
package com.cyvorio.teacher.modules.login.forgetpass;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.solsabex.framework.network.ResponseResult;
import com.cyvorio.teacher.base.util.HtmlTextUtil;
import com.cyvorio.teacher.base.util.InputUtils;

/**
 * 手机输入监听
 */
class PhoneTextWatcher implements TextWatcher {


    final ForgetPasswordStepSmsCodeFragment fragment;
    private int lastLength;

    PhoneTextWatcher(ForgetPasswordStepSmsCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Records the length before each change.
        lastLength = s.length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Dashes are stripped before the length test, so "138-0000-0000" counts as 11 characters.
        String phone = s.toString().replace("-", "");
        if (phone.toString().length() == 11) {
            if (HtmlTextUtil.isPhoneNumber(phone.toString())) {
                // phoneValid is not set to true on this path; the check is left to the load it
                // starts.
                fragment.loadData(160, 0, new Object[]{new ResponseResult()});
            } else {
                // Only an 11-character value that fails the format test gets a toast and refocus.
                // Shorter or longer input just disables sending without a message.
                fragment.phoneValid = false;
                fragment.setSendEnabled(fragment.phoneValid);
                Toast.makeText(fragment.getActivity(), "请填写正确的手机号码", Toast.LENGTH_SHORT)
                        .show();
                InputUtils.focusInput(fragment.phoneEdit);
            }
        } else {
            fragment.phoneValid = false;
            fragment.setSendEnabled(fragment.phoneValid);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
