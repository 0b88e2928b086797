/*
 * Tracks an avatar upload for the profile edit fragment: start shows the loading view, completion
 * restores content and submits the uploaded path as the head_photo field, and an error posts the
 * failure handling.
 */
package com.cyvorio.teacher.modules.profile;

import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.base.service.upload.UploadListener;
import com.cyvorio.base.service.upload.UploadTask;

class HeadUploadListener implements UploadListener {

    final UserInfoEditFragment fragment;

    HeadUploadListener(UserInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUploadProgress(UploadTask task, double percent) {

    }

    @Override
    public void onUploadError(UploadTask task, int errorType, String msg) {
        TaskScheduler.post(new HeadUploadFailRunnable(this));
    }

    @Override
    public void onUploadStart(UploadTask task) {
        fragment.getLoadingView().showLoading();
    }

    @Override
    public void onUploadComplete(UploadTask task, String path) {
        fragment.showContent();
        // 头像上传成功,更新服务器头像信息
        fragment.submitField("head_photo", path, 1);
    }
}
