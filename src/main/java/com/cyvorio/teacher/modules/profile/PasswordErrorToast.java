package com.cyvorio.teacher.modules.profile;

import android.widget.Toast;

import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.error.ErrorManager;

/**
 * Callback for showing password error toast.
 */
class PasswordErrorToast implements Runnable {
    final UpdatePasswordFragment passwordFragment;
    final ResponseResult response;

    PasswordErrorToast(UpdatePasswordFragment fragment, ResponseResult error) {
        this.passwordFragment = fragment;
        this.response = error;
    }

    /**
     * Three specific error codes show the text ErrorManager maps them to, with an empty default;
     * any other code falls back to a generic retry message.
     */
    @Override
    public void run() {
        // getErrorCode must be non-null here, or equals throws.
        if (this.response.getErrorCode().equals("20201")) {
            Toast.makeText(this.passwordFragment.getActivity(),
                    ErrorManager.getInstance().getErrorHint(this.response.getErrorCode(), ""),
                    Toast.LENGTH_SHORT).show();
        } else if (this.response.getErrorCode().equals("20001")) {
            Toast.makeText(this.passwordFragment.getActivity(),
                    ErrorManager.getInstance().getErrorHint(this.response.getErrorCode(), ""),
                    Toast.LENGTH_SHORT).show();
        } else if (this.response.getErrorCode().equals("20206")) {
            Toast.makeText(this.passwordFragment.getActivity(),
                    ErrorManager.getInstance().getErrorHint(this.response.getErrorCode(), ""),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.passwordFragment.getActivity(), "网络请求失败，请重试",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
