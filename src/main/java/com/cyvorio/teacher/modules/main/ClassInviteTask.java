/*
 * Sends a class-transfer request to the server off the main thread, showing the fragment's loading
 * state before and its content after. doInBackground builds the JSON body and posts it.
 * onPostExecute treats a missing or unavailable result as a failure, showing a toast and forcing a
 * refresh; otherwise it shows a success toast.
 */
package com.cyvorio.teacher.modules.main;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ClassInviteTask extends AsyncTask {
    final MainFragment fragment;

    public ClassInviteTask(MainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Expects four String params in this order: target teacher id, class id, status and
     * is-my-class flag. A non-String value or fewer than four params fails with a cast or index
     * exception. Returns null when the post gives nothing or an unavailable result.
     */
    protected ResponseResult sendInviteRequest(Object... params) {
        String url = TeacherApiUrls.getTransferClassUrl(AccountHelper.getCurrentUserId());
        String jsonData = null;
        ResponseResult result = null;
        JSONObject obj = new JSONObject();
        try {
            obj.put("to_teacher_id", (String) params[0]);
            obj.put("class_id", (String) params[1]);
            obj.put("status", (String) params[2]);
            obj.put("is_my_class", (String) params[3]);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        jsonData = obj.toString();
        if (!TextUtils.isEmpty(jsonData)) {
            result = new HttpProvider().post(url, jsonData, new ResponseResult());
            if (result == null || !result.isAvailable()) {
                result = null;
            }
        }
        return result;
    }

    protected void handleInviteResult(ResponseResult result) {
        super.onPostExecute(result);
        fragment.showContent();
        if (result == null || !result.isAvailable()) {
            ToastUtils.showShortToast(BaseApp.getAppContext(), "接收失败,请稍后重试");
            // Only the failure path refreshes the fragment; on success the current view stays in
            // place.
            fragment.refresh(true);
            return;
        }
        ToastUtils.showShortToast(BaseApp.getAppContext(), "接收成功");
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return sendInviteRequest(params);
    }

    @Override
    protected void onPostExecute(Object arg0) {
        handleInviteResult((ResponseResult) arg0);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.showLoading();
    }
}
