/*
 * Runs one file upload on the AsyncTask background thread by calling the upload service and
 * blocking until its listener reports completion or error. onPreExecute signals the start,
 * progress reaches the callback through publishProgress on the UI thread, and onPostExecute picks
 * onFinish or onError by whether a file URL came back.
 */
package com.cyvorio.teacher.modules.common;

import android.content.Context;
import android.os.AsyncTask;

import com.cyvorio.base.service.upload.UploadListener;
import com.cyvorio.base.service.upload.UploadService;
import com.cyvorio.base.service.upload.UploadTask;

import java.util.concurrent.CountDownLatch;

/**
 * 后台上传一个文件（execute(文件路径)），经由上传服务 "com.cyvorio.service.upload_qiniu"；
 * 进度（整百分数，由 ProgressPublisher 换算）和结果交给 TaskCallback，结果为文件地址，失败为 null
 */
public class UploadAsyncTask extends AsyncTask<String, Integer, String> {

    private final UploadService uploadService;
    private final TaskCallback callback;

    public UploadAsyncTask(Context context, TaskCallback callback) {
        this.uploadService = (UploadService) context.getSystemService("com.cyvorio.service.upload_qiniu");
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    @Override
    protected String doInBackground(String... paths) {
        final ProgressPublisher publisher = new ProgressPublisher(this);
        // A one-element array lets the anonymous listener hand the URL back to this thread.
        final String[] url = new String[1];
        // The latch turns the asynchronous upload into a blocking call: doInBackground waits until
        // complete or error counts it down.
        final CountDownLatch done = new CountDownLatch(1);
        uploadService.upload(new UploadTask(2, paths[0]), new UploadListener() {
            @Override
            public void onUploadStart(UploadTask task) {
                publisher.onStart();
            }

            @Override
            public void onUploadProgress(UploadTask task, double percent) {
                publisher.onProgress((float) percent);
            }

            @Override
            public void onUploadComplete(UploadTask task, String fileUrl) {
                url[0] = fileUrl;
                publisher.onComplete(fileUrl);
                done.countDown();
            }

            @Override
            public void onUploadError(UploadTask task, int errorCode, String message) {
                // An error leaves url[0] null, so onPostExecute calls onError.
                done.countDown();
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            // An interrupted wait also yields null and thus onError.
            return null;
        }
        return url[0];
    }

    /**
     * 供 ProgressPublisher 发布进度
     */
    void publishProgress(int percent) {
        // Widens access to AsyncTask's protected publishProgress so ProgressPublisher, in the same
        // package, can post values.
        super.publishProgress(percent);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        callback.onProgress(values[0]);
    }

    @Override
    protected void onPostExecute(String url) {
        if (url != null) {
            callback.onFinish();
        } else {
            callback.onError();
        }
    }
}
