package com.cyvorio.base.service.upload;

/**
 * 上传进度和结果，在主线程上回调
 */
public interface UploadListener {

    void onUploadStart(UploadTask task);

    void onUploadProgress(UploadTask task, double percent);

    /**
     * @param url 上传后文件的地址
     */
    void onUploadComplete(UploadTask task, String url);

    void onUploadError(UploadTask task, int errorCode, String message);
}
