/*
 * Performs one login as a Runnable: it notifies the start, posts the phone number and password as
 * JSON, then branches on the response. A successful response that carries a user gets the
 * credentials stored on that user and becomes the owner's current user. In that case both the
 * callback and the owner's listeners are told. A success without a user only tells the callback,
 * and a failure passes a message to it.
 */
package com.cyvorio.teacher.modules.login.services;

import com.solsabex.framework.error.ErrorManager;
import com.solsabex.framework.network.HttpProvider;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.bean.ApiResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录：向服务器提交手机号和密码，成功后记下用户并通知监听者。
 */
class LoginTask implements Runnable {
    final LoginManager owner;
    final LoginCallback callback;
    final String userName;
    final String password;

    LoginTask(LoginManager loginManager, LoginCallback loginCallback, String userName, String password) {
        this.owner = loginManager;
        this.callback = loginCallback;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public void run() {
        if (callback != null)
            callback.onLoginStart();
        JSONObject params = new JSONObject();
        try {
            params.put("mobile", userName);
            params.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiResult result = new HttpProvider().post(TeacherApiUrls.getLoginUrl(), params.toString(), new ApiResult());
        // A success without a user is still reported as success, but nothing is stored and the
        // listeners are not told.
        if (result.isAvailable() && result.user == null) {
            if (callback != null)
                callback.onLoginSuccess(result);
        } else if (result.isAvailable()) {
            // 与注册一样，登录名和密码记在返回的用户上
            result.user.loginName = userName;
            result.user.password = password;
            owner.user = result.user;
            if (callback != null)
                callback.onLoginSuccess(result);
            // Listeners are told after the callback, once owner.user has been set.
            owner.getListeners().dispatchLogin(owner.user);
        } else if (callback != null) {
            String message = result.errorDescription;
            // An empty server description falls back to the error manager's hint for the error
            // code, with a default text.
            if (message == null || message.length() == 0)
                message = ErrorManager.getInstance().getErrorHint(result.getErrorCode(), "登录失败，请稍后重试");
            callback.onLoginFailed(message);
        }
    }
}
