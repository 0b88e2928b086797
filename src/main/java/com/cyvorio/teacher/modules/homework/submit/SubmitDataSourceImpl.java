/*
 * Holds the latest RemindInfoResponse and the refresh callbacks, and starts a new
 * SubmitDataLoadTask on each load call. The task writes back through setResult and then fires the
 * callbacks.
 */
package com.cyvorio.teacher.modules.homework.submit;

import android.content.Context;

import com.cyvorio.teacher.base.bean.RemindInfoResponse;

public class SubmitDataSourceImpl implements SubmitDataSource {
    RefreshCallbackList callbacks = new RefreshCallbackList();
    private RemindInfoResponse result;
    private SubmitDataLoadTask loadTask;

    @Override
    public RemindInfoResponse getResult() {
        return result;
    }

    @Override
    public void load(Context context) {
        // A cancelled AsyncTask does not run onPostExecute, so a superseded load cannot overwrite
        // the result or fire the callbacks.
        if (loadTask != null)
            loadTask.cancel(true);
        loadTask = new SubmitDataLoadTask(this, context);
        loadTask.execute();
    }


    public void setResult(RemindInfoResponse result) {
        this.result = result;
    }

    @Override
    public RefreshCallbackList getCallbacks() {
        return callbacks;
    }
}
