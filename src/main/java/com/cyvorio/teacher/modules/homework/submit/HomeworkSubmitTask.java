/*
 * Posts an assign-homework JSON body on its own thread and reports the outcome. On success, the
 * direct callback, the owner's dispatcher, owner.clearAll and sendGroupMessages are called in that
 * order. On failure, the callback and dispatcher are told and an error toast appears. Either way,
 * it sends an analytics event with the outcome, the elapsed seconds, the time and the device. All
 * callbacks run on this worker thread.
 */
package com.cyvorio.teacher.modules.homework.submit;

import android.os.Build;
import android.text.TextUtils;

import com.solsabex.framework.error.ErrorManager;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.teacher.base.bean.HomeworkTaskResult;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

class HomeworkSubmitTask extends Thread {
    final HomeworkSubmitManager owner;
    final JSONObject requestBody;
    final SubmitListener callback;
    /**
     * Filled in place with result, reqTime, date and device, then sent as the event's attributes.
     */
    final Map resultParams;
    /**
     * Wall-clock milliseconds at which the caller started the request. It is the base for reqTime.
     */
    final long startTime;

    HomeworkSubmitTask(HomeworkSubmitManager owner, JSONObject requestBody, SubmitListener callback, Map resultParams, long startTime) {
        super();
        this.owner = owner;
        this.requestBody = requestBody;
        this.callback = callback;
        this.resultParams = resultParams;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        // Created without a Runnable, so Thread.run does nothing here.
        super.run();
        String url = TeacherApiUrls.getAssignHomeworkUrl(AccountHelper.getCurrentUserId());
        HomeworkTaskResult result = new HttpProvider().post(url, requestBody.toString(), new HomeworkTaskResult());
        if (result.isSuccess()) {
            if (this.callback != null) {
                this.callback.onSubmitSuccess(result);
            }
            this.owner.getNotifier().notifySubmitSuccess(result);
            this.owner.clearAll();
            resultParams.put("result", "success");
            this.owner.sendGroupMessages(result);
        } else {
            if (this.callback != null) {
                this.callback.onSubmitFailure();
            }
            this.owner.getNotifier().notifySubmitFailure();
            ToastUtils.showShortToast(BaseApp.getAppContext(), ErrorManager.getInstance().getErrorHint(result.getRawCode(), ""));
            // For example, status 500 with raw code "E1" records "fail(statusCode = 500 , rawCode
            // = E1)". An empty raw code records "fail(statusCode = 500)".
            String message = "(statusCode = " + result.getStatusCode();
            if (TextUtils.isEmpty(result.getRawCode())) {
                message += ")";
            } else {
                message += " , rawCode = " + result.getRawCode() + ")";
            }
            resultParams.put("result", "fail" + message);
        }
        long reqTime = System.currentTimeMillis() - startTime;
        // Elapsed time in seconds, so 1530 ms is recorded as "1.53".
        resultParams.put("reqTime", "" + (((double) reqTime) / 1000.0d));
        resultParams.put("submit_homework_date", new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(new Date(System.currentTimeMillis())));
        resultParams.put("submit_homework_device", Build.BRAND + " " + Build.MODEL);
        MobclickAgent.onEvent(BaseApp.getAppContext(), "EVENT_PHONE_SUBMIT_HOMEWORK", resultParams);
    }
}
