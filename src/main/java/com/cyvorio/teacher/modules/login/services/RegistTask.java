/*
 * Registers an account on a worker thread by posting the session parameters to the register URL.
 * On success it stores the returned user as the manager's current user, calls onSuccess and then
 * dispatches a login to all listeners. On failure it calls onFail. Both paths record an analytics
 * event with the outcome and the request time.
 */
package com.cyvorio.teacher.modules.login.services;

import android.text.TextUtils;

import com.solsabex.framework.error.ErrorManager;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.teacher.base.bean.ApiResult;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class RegistTask implements Runnable {
    final LoginManager owner;
    final com.cyvorio.teacher.modules.login.services.RegistCallback callback;
    RegistTask(LoginManager loginmanager, com.cyvorio.teacher.modules.login.services.RegistCallback registCallback)
    {
        this.owner = loginmanager;
        this.callback = registCallback;
    }

    @Override
    public void run()
    {
        Map event = new HashMap();
        long begin = System.currentTimeMillis();
        if(callback != null)
            callback.onStart();
        String url = TeacherApiUrls.getRegisterUrl();
        HttpProvider ajax = new HttpProvider();
        ApiResult result = ajax.post(url, owner.getSessionInfo().getParams(), new ApiResult());
        if(result.isAvailable())
        {
            event.put("result", "success");
            try
            {
                result.user.loginName = owner.getSessionInfo().getLoginName();
                result.user.password = owner.getSessionInfo().getPassword();
            }
            catch (Exception ex)
            {
            }
            // Only the in-memory cache is set; nothing here writes the user to PushDao.
            owner.user = result.user;
            if(callback != null)
                callback.onSuccess(result);
            owner.getListeners().dispatchLogin(owner.user);
        } else
        {
            // The returned hint is not used.
            ErrorManager.getInstance().getErrorHint(result.getRawResult(), "");
            StringBuilder reason1 = new StringBuilder();
            // For example, status 500 with raw result "x" gives "fail(statusCode = 500 , rawCode =
            // x)", and an empty raw result gives "fail(statusCode = 500)".
            reason1.append("(statusCode = ").append(result.getStatusCode());
            if(!TextUtils.isEmpty(result.getRawResult()))
                reason1.append(" , rawCode = ").append(result.getRawResult()).append(")");
            else
                reason1.append(")");
            event.put("result", "fail" + reason1.toString());
            if(callback != null)
                callback.onFail(result.errorDescription);
        }
        long end = System.currentTimeMillis();
        // Elapsed milliseconds divided by 1000, so 1234 ms is recorded as "1.234".
        event.put("reqTime", (new StringBuilder()).append("").append(((double)(end - begin)) / 1000D).toString());
        MobclickAgent.onEvent(BaseApp.getAppContext(), "EVENT_PHONE_REGIST", event);
    }
}
