/*
 * Continues a FileUploadManager chain: on each completed upload it saves the URL into the entry,
 * advances the manager's shared uploadIndex and asks the manager for the next entry. Only the last
 * completion and any error reach the caller's listener; start and progress events are dropped.
 */
package com.cyvorio.teacher.modules.common;

import com.cyvorio.teacher.base.bean.LabelValue;

import java.util.List;

/**
 * 上传链回调
 */
class UploadChainCallback implements com.cyvorio.base.service.upload.UploadListener {

    final FileUploadManager manager;
    final LabelValue file;
    final List files;
    final com.cyvorio.base.service.upload.UploadListener callback;

    UploadChainCallback(FileUploadManager amanager, LabelValue afile,
            List afiles, com.cyvorio.base.service.upload.UploadListener acallback) {
        this.manager = amanager;
        this.file = afile;
        this.files = afiles;
        this.callback = acallback;
    }

    @Override
    public void onUploadStart(com.cyvorio.base.service.upload.UploadTask task) {
    }

    @Override
    public void onUploadProgress(com.cyvorio.base.service.upload.UploadTask task, double progress) {
    }

    @Override
    public void onUploadComplete(com.cyvorio.base.service.upload.UploadTask task, String url) {
        // Storing the URL marks the entry as done, so a later uploadNext over the same list skips
        // it instead of uploading it again.
        file.text = url;

        // Advances the index held by the manager, the same field uploadNext reads, so the two
        // classes must move it in step.
        manager.uploadIndex++;

        // For example, with two entries, the second completion moves the index to 2 and the caller
        // receives only that second task and URL.
        if (manager.uploadIndex >= files.size()) {
            if (callback != null) {
                callback.onUploadComplete(task, url);
            }
            return;
        }

        manager.uploadNext(files, callback);
    }

    @Override
    public void onUploadError(com.cyvorio.base.service.upload.UploadTask task, int errorCode, String msg) {
        if (callback != null) {
            callback.onUploadError(task, errorCode, msg);
        }
    }
}
