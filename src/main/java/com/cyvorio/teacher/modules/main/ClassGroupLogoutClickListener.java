/*
 * Click handler that logs the current account out through a login service, which it looks up by
 * name on the hosting activity.
 */
package com.cyvorio.teacher.modules.main;

import android.view.View;

import com.cyvorio.teacher.modules.login.services.LoginApi;
import com.cyvorio.teacher.modules.login.services.LogoutCallback;

/**
 * 体验账号横幅：退出体验账号（退出登录）
 */
class ClassGroupLogoutClickListener implements View.OnClickListener {

    final MainClassGroupFragment fragment;

    ClassGroupLogoutClickListener(MainClassGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LoginApi loginService = (LoginApi) fragment.getActivity().getSystemService("com.knownbox.wb.teacher_login_service");
        // If the lookup returns null the click does nothing; logout is given a null callback, so
        // no result is handled here.
        if (loginService != null) {
            loginService.logout((LogoutCallback) null);
        }
    }
}
