/*
 * Upload callback for one photo of a photo question. The fragment uploads its photos one at a time
 * and tracks them with uploadIndex. Each successful upload stores the returned URL on its picture
 * item and adds the item to the fragment's result. It then starts the next upload, or resets the
 * index and submits the question data once all photos are uploaded. Every success or failure is
 * also sent as an analytics event.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.text.TextUtils;

import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.base.service.upload.UploadListener;
import com.cyvorio.base.service.upload.UploadTask;
import com.cyvorio.teacher.base.bean.PictureItem;
import com.cyvorio.teacher.modules.common.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class PhotoUploadCallback implements UploadListener {
    @Override
    public void onUploadError(UploadTask task, int code, String msg) {
        fragment.showContent();
        // Resets the index so a new attempt starts from the first photo.
        fragment.uploadIndex = 0;
        ToastUtils.showShortToast(fragment.getActivity(), "提交图片失败");
        Map<String, String> eventLabel = new HashMap<>();
        eventLabel.put("result", "fail:" + msg);
        MobclickAgent.onEvent(BaseApp.getAppContext(), "EVENT_PHONE_PHOTO_QUESTION_UPLOAD", eventLabel);
    }

    /**
     * Start and progress are not shown to the user.
     */
    @Override
    public void onUploadStart(UploadTask task) {
    }

    @Override
    public void onUploadProgress(UploadTask task, double dis) {
    }

    @Override
    public void onUploadComplete(UploadTask task, String result) {
        // An empty result means no picture address came back; it counts as a failure and nothing
        // is added.
        if (TextUtils.isEmpty(result)) {
            fragment.showContent();
            ToastUtils.showShortToast(fragment.getActivity(), "提交图片失败");
            Map<String, String> eventLabel = new HashMap<>();
            eventLabel.put("result", "fail:获取图片地址失败");
            MobclickAgent.onEvent(BaseApp.getAppContext(), "EVENT_PHONE_PHOTO_QUESTION_UPLOAD", eventLabel);
            return;
        }
        question.url = result;
        fragment.uploadResult.pictures.add(question);
        // The index goes back to 0 after the last photo; otherwise it advances by one and the next
        // upload starts, chaining the uploads in order.
        if (fragment.allPhotosUploaded()) {
            fragment.uploadIndex = 0;
            fragment.showContent();
            fragment.submitQuestionData();
        } else {
            fragment.uploadIndex = fragment.uploadIndex + 1;
            fragment.uploadNextPhoto();
        }

        // The success event is sent after the next step has already been started.
        Map<String, String> eventLabel = new HashMap<>();
        eventLabel.put("result", "success");
        MobclickAgent.onEvent(BaseApp.getAppContext(), "EVENT_PHONE_PHOTO_QUESTION_UPLOAD", eventLabel);
    }

    PhotoUploadCallback(AssignPhotoQuestionFragment fragment, PictureItem question) {
        this.fragment = fragment;
        this.question = question;
    }

    private final AssignPhotoQuestionFragment fragment;
    private final PictureItem question;
}
