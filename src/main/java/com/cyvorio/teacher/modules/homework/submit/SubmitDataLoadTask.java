/*
 * Fetches a RemindInfoResponse for the current user off the main thread and stores it in the
 * owning SubmitDataSourceImpl. doInBackground delegates to fetchResult, and onPostExecute passes
 * the response to deliverResult. deliverResult saves the response, or null when the request failed
 * or no user is signed in, and then fires the owner's refresh callbacks.
 */
package com.cyvorio.teacher.modules.homework.submit;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.cyvorio.teacher.base.bean.RemindInfoResponse;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.modules.common.AccountHelper;

class SubmitDataLoadTask extends AsyncTask {

    private Context context;
    final SubmitDataSourceImpl owner;

    public SubmitDataLoadTask(SubmitDataSourceImpl owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    /**
     * With no current user id no request is made, and the null returned here is stored as a
     * missing result.
     */
    protected ResponseResult fetchResult(Object... arg0) {
        RemindInfoResponse result = null;
        if (TextUtils.isEmpty(AccountHelper.getCurrentUserId())) {
            result = null;
        } else {
            final String url = TeacherApiUrls.getTeacherWebUrl(AccountHelper.getCurrentUserId());
            result =
                    new HttpProvider().get(url, new RemindInfoResponse(), -1L);
        }
        return result;
    }

    /**
     * The refresh callbacks fire in every case, failure included, so listeners have to check
     * getResult for null.
     */
    protected void deliverResult(ResponseResult result) {
        super.onPostExecute(result);
        if (result == null || !result.isSuccess())
            owner.setResult(null);
        else
            owner.setResult((RemindInfoResponse) result);
        if (owner.callbacks != null)
            owner.callbacks.notifyRefresh();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchResult(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((ResponseResult) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
