/*
 * Follows an avatar file upload for UserAuthNotyetFragment. Start shows the loading view, and
 * progress is ignored. On error it shows the content again, posts a failure toast and logs a
 * failed analytics event. On completion with a non-empty URL it submits the auth info and stores
 * the URL; with an empty URL it only logs a failure.
 */
package com.cyvorio.teacher.modules.profile;

import android.text.TextUtils;

import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.base.service.upload.UploadListener;
import com.cyvorio.base.service.upload.UploadTask;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Callback for avatar upload in UserAuthNotyetFragment.
 */
class AvatarUploadCallback implements UploadListener {
    final UserAuthNotyetFragment userAuthFragment;
    /**
     * Analytics parameters supplied by the fragment. Each outcome overwrites the "result" key
     * before the same "r_auth_upload_file" event is sent, so a map reused across uploads only
     * holds the latest result.
     */
    final HashMap params;

    AvatarUploadCallback(UserAuthNotyetFragment fragment, HashMap map) {
        this.userAuthFragment = fragment;
        this.params = map;
    }

    @Override
    public void onUploadStart(UploadTask task) {
        this.userAuthFragment.getLoadingView().showLoading();
    }

    @Override
    public void onUploadProgress(UploadTask task, double progress) {
        // Intentionally left empty
    }

    @Override
    public void onUploadError(UploadTask task, int errorCode, String message) {
        this.userAuthFragment.showContent();
        TaskScheduler.post(new UploadFailToastRunnable(this));
        this.params.put("result", "fail:" + message);
        MobclickAgent.onEvent(BaseApp.getAppContext(), "r_auth_upload_file", this.params);
    }

    @Override
    public void onUploadComplete(UploadTask task, String url) {
        this.userAuthFragment.showContent();
        // A null or empty URL counts as a failure: nothing is submitted, and authInfo.avatar keeps
        // its previous value.
        if (!TextUtils.isEmpty(url)) {
            // A missing remarkView yields an empty remark instead of failing. Example: the text "
            // ok " becomes "ok".
            String remark = this.userAuthFragment.remarkView != null ?
                    this.userAuthFragment.remarkView.getText().toString().trim() : "";
            this.userAuthFragment.submitAuthInfo(1, 2, url, remark);
            // authInfo.avatar is assigned only after submitAuthInfo has been called with the URL.
            this.userAuthFragment.authInfo.avatar = url;
            this.params.put("result", "success");
            MobclickAgent.onEvent(BaseApp.getAppContext(), "r_auth_upload_file", this.params);
        } else {
            this.params.put("result", "fail:图片文件地址为空");
            MobclickAgent.onEvent(BaseApp.getAppContext(), "r_auth_upload_file", this.params);
        }
    }
}
