/*
 * Lets the caller follow one login: its start, success with the server result, or failure with a
 * message to show.
 */
package com.cyvorio.teacher.modules.login.services;

import com.cyvorio.teacher.base.bean.ApiResult;

/**
 * 登录回调，在登录的后台线程里调用。onLoginStart在请求发出之前调用。
 */
public interface LoginCallback {

    void onLoginStart();

    void onLoginSuccess(ApiResult result);

    void onLoginFailed(String message);
}
