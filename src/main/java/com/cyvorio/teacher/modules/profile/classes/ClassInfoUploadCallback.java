/*
 * Reacts to head photo upload events. The loading view appears on start and content returns on
 * completion. On error, a failure toast is posted through TaskScheduler, and progress reports are
 * ignored.
 */
package com.cyvorio.teacher.modules.profile.classes;

import android.text.TextUtils;

import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.base.service.upload.UploadListener;
import com.cyvorio.base.service.upload.UploadTask;

/**
 * 头像上传回调
 */
class ClassInfoUploadCallback implements UploadListener{
    final ClassInfoFragment fragment;
    ClassInfoUploadCallback(ClassInfoFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onUploadStart(UploadTask uploadTask) {
        fragment.getUIFragmentHelper().showLoaddingView();
    }

    @Override
    public void onUploadProgress(UploadTask uploadTask, double percent) {

    }

    @Override
    public void onUploadComplete(UploadTask uploadTask, String url) {
        fragment.showContent();
        // A null or empty URL still restores the content, but no request is sent and headPhotoUrl
        // is left unchanged.
        if (!TextUtils.isEmpty(url)) {
            // Action 5, page 1, sends the new URL together with the current class id; headPhotoUrl
            // is set right after loadData is called.
            fragment.loadData(5, 1, url, fragment.classItem.classId);
            fragment.headPhotoUrl = url;
        }
    }

    @Override
    public void onUploadError(UploadTask uploadTask, int errCode, String errMsg) {
        //上传失败
        TaskScheduler.post(new ClassInfoUploadFailedRunnable(ClassInfoUploadCallback.this));
    }
}
