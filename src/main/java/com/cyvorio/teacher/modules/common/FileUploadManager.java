/*
 * Uploads LabelValue entries, whose label holds a local file path and whose text receives the
 * uploaded URL, one at a time through the upload service looked up from the activity. uploadFiles
 * starts a chain and uploadNext handles the entry at uploadIndex. Each successful upload runs
 * UploadChainCallback, which stores the URL, advances the shared uploadIndex and calls uploadNext
 * again. The caller's listener hears only the first error or one final completion. The index is
 * set to zero only in the constructor, so a second uploadFiles call on the same instance resumes
 * where the previous chain stopped.
 */
package com.cyvorio.teacher.modules.common;

import android.app.Activity;
import android.text.TextUtils;

import com.cyvorio.teacher.base.bean.LabelValue;

import java.io.File;
import java.util.List;

/**
 * 文件上传管理器
 */
public class FileUploadManager {

    /**
     * Position of the next entry to handle; left package-visible because UploadChainCallback
     * advances it after each upload.
     */
    int uploadIndex;
    private com.cyvorio.base.service.upload.UploadService uploadService;
    private Activity activity;

    public FileUploadManager(Activity activity) {
        uploadIndex = 0;
        this.activity = activity;
        uploadService = (com.cyvorio.base.service.upload.UploadService) this.activity
                .getSystemService("com.cyvorio.service.upload_qiniu");
    }

    /**
     * 上传文件，链式上传
     */
    final void uploadNext(final List files, final com.cyvorio.base.service.upload.UploadListener callback) {
        // Running past the end is reported as an error; normal completion is reported by whichever
        // step moves the index onto the end.
        if (uploadIndex >= files.size()) {
            if (callback != null) {
                callback.onUploadError(null, 10002, "未知异常");
            }
            return;
        }

        final LabelValue file = (LabelValue) (files.get(uploadIndex));

        if (file == null) {
            if (callback != null) {
                callback.onUploadError(null, 10002, "未知异常");
            }
            return;
        }

        // A blank path or a file that no longer exists stops the whole chain with ERROR_FILE, and
        // later entries are not tried.
        if (TextUtils.isEmpty(file.label) || !new File(file.label).exists()) {
            if (callback != null) {
                callback.onUploadError(null, com.cyvorio.base.service.upload.UploadTokenProvider.ERROR_FILE, "文件异常");
            }
            return;
        }

        // 已上传, 直接上传下一个
        if (!TextUtils.isEmpty(file.text)) {
            uploadIndex++;
            if (uploadIndex >= files.size()) {
                if (callback != null) {
                    // When the last entry was uploaded earlier, completion carries a new type-2
                    // task for its path and its stored URL.
                    callback.onUploadComplete(new com.cyvorio.base.service.upload.UploadTask(
                            2, file.label), file.text);
                }
            } else {
                uploadNext(files, callback);
            }
            return;
        }

        // 上传文件
        uploadFile(file, new UploadChainCallback(this, file, files, callback));
    }

    /**
     * 上传单个文件
     * 
     * @param file
     *            包含文件路径（label)和url(text)的键值对
     * @param callback
     *            回调
     */
    public void uploadFile(LabelValue file, com.cyvorio.base.service.upload.UploadListener callback) {
        // Makes the same null and file checks as uploadNext but leaves uploadIndex unchanged, so
        // it can upload a single file outside a chain.
        if (file == null) {
            if (callback != null) {
                callback.onUploadError(null, 10002, "未知异常");
            }
            return;
        }

        if (TextUtils.isEmpty(file.label) || !new File(file.label).exists()) {
            if (callback != null) {
                callback.onUploadError(null, com.cyvorio.base.service.upload.UploadTokenProvider.ERROR_FILE, "文件异常");
            }
            return;
        }

        uploadService.upload(new com.cyvorio.base.service.upload.UploadTask(2,
                file.label), callback);
    }

    /**
     * 上传多个文件(链式)
     * 
     * @param files
     *            包含文件路径（label)和url(text)的键值对列表
     * @param callback
     *            回调
     */
    public void uploadFiles(List files, com.cyvorio.base.service.upload.UploadListener callback) {
        // A null list is an error, while an empty list completes at once with a null task and a
        // null URL.
        if (files == null) {
            if (callback != null) {
                callback.onUploadError(null, 10002, "未知异常");
            }
            return;
        }

        if (files.isEmpty()) {
            if (callback != null) {
                callback.onUploadComplete(null, null);
            }
            return;
        }
        uploadNext(files, callback);
    }
}
