package com.cyvorio.teacher.modules.homework.correct;

import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.base.service.upload.UploadListener;
import com.cyvorio.base.service.upload.UploadTask;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * UI updates are handed to TaskScheduler.post instead of running in the upload callback.
 * eventParams is the caller's map and is changed in place.
 */
class QiniuUploadCallback implements UploadListener {
    final BaseCorrectFragment fragment;

    final HashMap eventParams;

    QiniuUploadCallback(BaseCorrectFragment fragment, HashMap map) {
        this.fragment = fragment;
        eventParams = map;
    }

    @Override
    public void onUploadStart(UploadTask paramUploadTask) {

    }

    @Override
    public void onUploadProgress(UploadTask paramUploadTask,
                  double paramDouble) {

    }

    @Override
    public void onUploadError(UploadTask paramUploadTask,
                  int paramInt, String paramString) {
        TaskScheduler.post(new RefreshRunnable(this));
        // The error text is appended after "fail:". "result" overwrites any earlier value in the
        // shared map.
        eventParams.put("result", "fail:" + paramString);
        MobclickAgent.onEvent(BaseApp.getAppContext(),
                "r_qiniu_upload_file", eventParams);
    }

    @Override
    public void onUploadComplete(UploadTask paramUploadTask,
                  String paramString) {
        TaskScheduler.post(new UploadUrlRunnable(this, paramString));
        eventParams.put("result", "success");
        MobclickAgent.onEvent(BaseApp.getAppContext(),
                "r_qiniu_upload_file", eventParams);
    }
}
