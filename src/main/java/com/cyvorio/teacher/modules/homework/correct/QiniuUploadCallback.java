/*
 * Relays the result of a file upload for a BaseCorrectFragment. Success posts a runnable that
 * passes the new URL on, and an error posts one that shows the retry dialog. Each outcome is also
 * logged to MobclickAgent with the shared eventParams map, whose "result" key is overwritten.
 */
package com.cyvorio.teacher.modules.homework.correct;

import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.base.service.upload.UploadListener;
import com.cyvorio.base.service.upload.UploadTask;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class QiniuUploadCallback implements UploadListener {
    final BaseCorrectFragment fragment;

    final HashMap eventParams;

    QiniuUploadCallback(BaseCorrectFragment fragment, HashMap map) {
        this.fragment = fragment;
        eventParams = map;
    }

    @Override
    public void onUploadStart(UploadTask task) {

    }

    @Override
    public void onUploadProgress(UploadTask task,
                  double percent) {

    }

    @Override
    public void onUploadError(UploadTask task,
                  int errorCode, String message) {
        // The fragment is reached only through a runnable handed to TaskScheduler.post, never
        // called directly from this callback.
        TaskScheduler.post(new RefreshRunnable(this));
        eventParams.put("result", "fail:" + message);
        MobclickAgent.onEvent(BaseApp.getAppContext(),
                "r_qiniu_upload_file", eventParams);
    }

    @Override
    public void onUploadComplete(UploadTask task,
                  String url) {
        TaskScheduler.post(new UploadUrlRunnable(this, url));
        eventParams.put("result", "success");
        MobclickAgent.onEvent(BaseApp.getAppContext(),
                "r_qiniu_upload_file", eventParams);
    }
}
