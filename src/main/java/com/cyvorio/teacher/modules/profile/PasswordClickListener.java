/*
 * Handles the save and back buttons in the header of UpdatePasswordFragment. Other view IDs are
 * ignored.
 */
package com.cyvorio.teacher.modules.profile;

import android.view.View;

import com.solsabex.framework.utils.ScreenUtils;
import com.cyvorio.teacher.base.bean.VerifyCodeInfo;
import com.cyvorio.teacher.grammar.R;

/**
 * Callback for handling button clicks in UpdatePasswordFragment.
 */
class PasswordClickListener implements View.OnClickListener {
    final UpdatePasswordFragment passwordFragment;

    PasswordClickListener(UpdatePasswordFragment fragment) {
        this.passwordFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.header_save) {
            // Saving proceeds only when the fragment's static checkInput accepts the fields. The
            // keyboard is hidden before the request is started with a fresh VerifyCodeInfo.
            if (UpdatePasswordFragment.checkInput(this.passwordFragment)) {
                ScreenUtils.hideKeyboard(this.passwordFragment.getActivity());
                // 170 is the request id passed to loadData, with mode 1.
                this.passwordFragment.loadData(170, 1, new Object[]{new VerifyCodeInfo()});
            }
        } else if (view.getId() == R.id.header_back) {
            // Back closes the fragment without checking or saving the input.
            this.passwordFragment.finish();
        }
    }
}
