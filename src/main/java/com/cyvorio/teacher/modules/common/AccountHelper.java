/*
 * Looks up the login service registered by TeacherServiceRegistry to get the signed-in user and
 * its token, falling back to null or an empty string when either is missing.
 */
package com.cyvorio.teacher.modules.common;

import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.teacher.base.db.entity.UserItem;
import com.cyvorio.teacher.modules.login.services.LoginApi;

/**
 * 用户相关的辅助类，方便访问
 */
public class AccountHelper {

    /**
     * Fetches the login service by the same key TeacherServiceRegistry registers it under; if that
     * key changes on one side only, the lookup yields null.
     */
    public static UserItem getCurrentUser() {
        LoginApi loginService = (LoginApi) BaseApp.getAppContext()
                .getSystemService("com.knownbox.wb.teacher_login_service");
        return loginService == null ? null : loginService.getUser();
    }

    public static String getCurrentUserId() {
        UserItem user = getCurrentUser();
        // Returns the user's token field, not another id, so callers such as QiniuTokenProvider
        // get an empty string when nobody is signed in.
        return user == null ? "" : user.token;
    }

}
