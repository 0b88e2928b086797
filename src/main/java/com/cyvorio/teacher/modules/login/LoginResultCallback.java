/*
 * Receives login service events and turns each into a posted task on the login fragment: start
 * shows loading, success stores data and confirms, failure shows a dialog.
 */
package com.cyvorio.teacher.modules.login;

import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.bean.ApiResult;
import com.cyvorio.teacher.base.database.table.ClassDao;
import com.cyvorio.teacher.base.database.table.PushDao;
import com.cyvorio.teacher.modules.login.services.LoginCallback;

class LoginResultCallback implements LoginCallback {
    final LoginFragment fragment;

    LoginResultCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public void onLoginStart() {
        TaskScheduler.post(new LoginStartTask(this));
    }

    public void onLoginSuccess(ApiResult apiResult) {
        // A null result or missing user skips both saves and the success task.
        if (apiResult == null || apiResult.user == null) {
            TaskScheduler.post(new LoginErrorTask(this, "登录失败，请稍后重试"));
        } else {
            ((PushDao) DatabaseManager.getInstance().getTable(PushDao.class)).saveUserInfo(apiResult.user);
            ((ClassDao) DatabaseManager.getInstance().getTable(ClassDao.class)).saveClasses(apiResult.classInfo);
            TaskScheduler.post(new LoginSuccessTask(this));
        }
    }

    public void onLoginFailed(String msg) {
        // The service's message is shown as given.
        TaskScheduler.post(new LoginErrorTask(this, msg));
    }
}
