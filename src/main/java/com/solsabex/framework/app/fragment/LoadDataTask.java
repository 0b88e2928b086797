/*
 * AsyncTask that runs one load for a BaseUIFragment. onPreExecute calls onPreLoad on the UI
 * thread, doInBackground calls onLoadInBackground on a worker thread, and onPostExecute sends the
 * result to onLoadSuccess or onLoadFailed. requestCode and loadMode go unchanged to each of these
 * callbacks, so the fragment can tell loads apart. Exceptions thrown by the callbacks are caught
 * and logged, not rethrown.
 */
package com.solsabex.framework.app.fragment;

import android.os.AsyncTask;

import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.log.Logger;

/**
 * 后台加载任务
 */
class LoadDataTask extends AsyncTask {
    final BaseUIFragment fragment;
    private int requestCode;
    private int loadMode;

    public LoadDataTask(BaseUIFragment fragment, int requestCode, int loadMode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
        this.loadMode = loadMode;
    }

    protected ResponseResult loadInBackground(Object... params) {
        ResponseResult data = null;
        try {
            data = this.fragment.onLoadInBackground(requestCode, loadMode, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Called on the UI thread to deliver the results of the load
     * 
     * @param data
     *            the result of the load
     */
    protected void deliverResult(ResponseResult data) {
        super.onPostExecute(data);
        try {
            // Null results and unavailable results both go to onLoadFailed, so that callback must
            // accept null data.
            if (data == null || !data.isAvailable()) {
                fragment.onLoadFailed(requestCode, loadMode, data);
            } else {
                fragment.onLoadSuccess(requestCode, loadMode, data);
            }
        } catch (Exception e) {
            Logger.error("", e);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadInBackground(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((ResponseResult) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            fragment.onPreLoad(requestCode, loadMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
