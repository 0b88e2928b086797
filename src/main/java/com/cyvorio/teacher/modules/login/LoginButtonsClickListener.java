/*
 * Dispatches login-screen clicks by comparing the clicked view with the fragment's submit,
 * forgot-password and register views: submit validates and logs in, the other two open their
 * screens.
 */
package com.cyvorio.teacher.modules.login;

import android.support.v4.app.Fragment;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.teacher.modules.base.BaseClickListener;
import com.cyvorio.teacher.modules.login.forgetpass.ForgetPasswordFragment;
import com.cyvorio.teacher.modules.login.regist.RegistFragment;
import com.umeng.analytics.MobclickAgent;

class LoginButtonsClickListener extends BaseClickListener {
    final LoginFragment fragment;

    LoginButtonsClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // The base listener runs first for every click; the forgot-password view carries a
        // statistics tag that the fragment sets on this listener.
        super.onClick(v);
        if (v == this.fragment.submitBtn) {
            this.fragment.submitLogin();
        } else if (v == this.fragment.forgetPasswordTxt) {
            ForgetPasswordFragment fragment = (ForgetPasswordFragment) Fragment.instantiate(this.fragment.getActivity(), ForgetPasswordFragment.class.getName());
            this.fragment.showFragment((BaseSubFragment) fragment);
        } else if (v == this.fragment.registBtn) {
            RegistFragment fragment = (RegistFragment) Fragment.instantiate(this.fragment.getActivity(), RegistFragment.class.getName());
            this.fragment.showFragment((BaseSubFragment) fragment);
            // The register path also records an analytics event after the screen is shown.
            MobclickAgent.onEvent(BaseApp.getAppContext(),"b_regist_login");
        }
    }
}
