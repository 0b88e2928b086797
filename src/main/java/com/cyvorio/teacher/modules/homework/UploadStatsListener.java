/*
 * Upload listener for the recorder fragment that ignores start and progress. On error or
 * completion it posts UploadFailTask or UploadSuccessTask through TaskScheduler and logs an
 * "r_qiniu_upload_file" analytics event. Before each event, the shared stats map gets a "result"
 * entry.
 */
package com.cyvorio.teacher.modules.homework;

import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.base.service.upload.UploadListener;
import com.cyvorio.base.service.upload.UploadTask;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class UploadStatsListener implements UploadListener{

    final RecorderFragment fragment;
    final HashMap stats;

    UploadStatsListener(RecorderFragment fragment, HashMap stats){
        this.fragment = fragment;
        this.stats = stats;
    }

    @Override
    public void onUploadStart(UploadTask task) {

    }

    @Override
    public void onUploadProgress(UploadTask task, double percent) {

    }

    @Override
    public void onUploadError(UploadTask task, int response, String tips) {
        TaskScheduler.post(new UploadFailTask(this));
        // The error tips follow "fail:", so a tips value of "timeout" gives "fail:timeout". The
        // map is changed in place, so the caller's map keeps the latest result.
        stats.put("result", "fail:" + tips);
        MobclickAgent.onEvent(BaseApp.getAppContext(), "r_qiniu_upload_file", stats);
    }

    @Override
    public void onUploadComplete(UploadTask task, String url) {
        TaskScheduler.post(new UploadSuccessTask(this));
        stats.put("result", "success");
        MobclickAgent.onEvent(BaseApp.getAppContext(), "r_qiniu_upload_file", stats);
    }
}
