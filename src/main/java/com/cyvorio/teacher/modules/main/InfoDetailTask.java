/*
 * Posts an info id to the callback endpoint for the current user on a background thread. The main
 * fragment shows its loading state before the request and its content view after it. The id comes
 * from the first execute argument, and the fragment is not given the response itself.
 */
package com.cyvorio.teacher.modules.main;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.modules.common.AccountHelper;

import org.json.JSONException;
import org.json.JSONObject;

class InfoDetailTask extends AsyncTask {
    final MainFragment fragment;

    public InfoDetailTask(MainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Expects params[0] to be a String id. A non-String argument throws ClassCastException and an
     * empty argument array throws ArrayIndexOutOfBoundsException, since only JSONException is
     * caught. Returns null unless the post returns a result marked available.
     */
    protected ResponseResult requestInfoDetail(Object... params) {
        String url = TeacherApiUrls.getCallbackGlobalInfoUrl(AccountHelper.getCurrentUserId());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("info_id", (String) params[0]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        ResponseResult responseResult = null;
        if (!TextUtils.isEmpty(data)) {
            ResponseResult result = new HttpProvider().post(url, data, new ResponseResult());
            if (result != null && result.isAvailable()) {
                responseResult = result;
            }
        }
        return responseResult;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.showLoading();
    }

    /**
     * Runs on the UI thread after the request, whatever its outcome; null results still switch the
     * fragment back to its content view.
     */
    protected void handleResult(ResponseResult result) {
        super.onPostExecute(result);
        fragment.showContent();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return requestInfoDetail(params);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleResult((ResponseResult) o);
    }
}
