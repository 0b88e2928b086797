/*
 * Sends one HTTP GET to the teacher log trigger URL on a background thread and hands the response
 * to postResult on the main thread when the task finishes.
 */
package com.cyvorio.teacher;

import android.os.AsyncTask;

import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.cyvorio.teacher.base.api.TeacherApiUrls;

class FetchDataTask extends AsyncTask {
    final MainActivity activity;

    public FetchDataTask(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * 发送请求
     * */
    protected ResponseResult request(Object... values) {
        final String url = TeacherApiUrls.getTeacherLogTrigerUrl();
        HttpProvider net = new HttpProvider();
        ResponseResult urlInfo = new ResponseResult();
        // The request parameters are not read; the URL is the only input.
        return net.get(url, urlInfo, -1L);
    }

    /**
     * 返回结果后，提交处理结果
     * */
    protected void postResult(ResponseResult result) {
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Runs on the background thread, so request makes the network call off the main thread.
        return request(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // The result is the ResponseResult returned by request, so this cast holds.
        postResult((ResponseResult) result);
    }

}
