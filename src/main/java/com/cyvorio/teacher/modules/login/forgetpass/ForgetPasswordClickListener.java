/*
 * Routes clicks in the forget-password flow. The previous button steps back through goPrevious,
 * the next button calls submit, and clicks on any other view do nothing.
 */
package com.cyvorio.teacher.modules.login.forgetpass;

import android.view.View;

/**
 * 点击监听
 */
class ForgetPasswordClickListener implements View.OnClickListener {

    final ForgetPasswordFragment fragment;

    ForgetPasswordClickListener(ForgetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (view == fragment.previousBtn) {
            fragment.goPrevious();
        } else if (view == fragment.nextBtn) {
            fragment.submit();
        }
    }
}
